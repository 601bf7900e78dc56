/*
 * Shows one chapter's question PDF from the app's assets and loads an interstitial ad while the
 * user reads. When back is pressed, the ad is shown if it has loaded, and the default back
 * handling runs either way.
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

public class MathematicsChapter1 extends AppCompatActivity {

    /**
     * Null until onAdLoaded fires, and left null if the load fails; onBackPressed checks it to
     * decide whether to call show().
     */
    private InterstitialAd mInterstitialAd;
    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mathematics_chapter1);
        Objects.requireNonNull(getSupportActionBar()).setTitle("CLASS 11 IMP QUESTIONS");

        pdfView = findViewById(R.id.pdfMathematicsChapter1);
        // The name must match the file in the assets folder exactly, spaces included, for the
        // PDFView to load it.
        pdfView.fromAsset("Maths Chapter 1 Sets.pdf").load();

        MobileAds.initialize(this, initializationStatus -> {
        });

        //Ad Request
        AdRequest adRequest = new AdRequest.Builder().build();
        //load Ad
        InterstitialAd.load(this, getString(R.string.interstitial_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs in both branches, right after show() when an ad is loaded, so
        // the ad only decides whether show() is called first.
        if (mInterstitialAd != null) {

            mInterstitialAd.show(MathematicsChapter1.this);
            super.onBackPressed();

        } else {
            super.onBackPressed();
        }
    }


}
