/*
 * Displays one chapter PDF bundled in the app assets while requesting an interstitial ad. onCreate
 * starts both loads, the ad callbacks set or clear mInterstitialAd, and onBackPressed reads it to
 * decide whether to show the ad before normal Back handling.
 */
package com.ixteria;

import static android.content.ContentValues.TAG;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

/**
 * Shows one chapter's PDF from the app assets. It also loads an interstitial that is shown when
 * the user leaves with Back.
 */
public class BiologyChapter2 extends AppCompatActivity {
    PDFView pdfView;
    /**
     * Null until the ad load succeeds, and set back to null when loading fails.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biology_chapter2);
        Objects.requireNonNull(getSupportActionBar()).setTitle("CLASS 11 IMP QUESTIONS");
        pdfView = findViewById(R.id.pdfBiologyChapter2);
        // The asset name must match the bundled file exactly, spaces included.
        pdfView.fromAsset("Biology Chapter 2 Biological Classification.pdf").load();
        MobileAds.initialize(this, initializationStatus -> {

        });

        AdRequest adRequest =new AdRequest.Builder().build();
        // The load is asynchronous, so a Back press before the callback fires finds no ad and gets
        // plain Back behavior.
        InterstitialAd.load(this,getString(R.string.interstitial_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Both branches end in the normal Back handling; only a loaded ad adds the show call.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
