/*
 * Shows the physics chapter 11 questions from a bundled PDF asset and preloads an interstitial ad
 * that is offered when the user presses back. onCreate draws the PDF and starts the ad load. The
 * load callback sets or clears mInterstitialAd, and onBackPressed checks that field, so the ad
 * appears only if it finished loading before back was pressed.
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public class PhysicsChapter11 extends AppCompatActivity {
    PDFView pdfView;
    /**
     * Null before the load completes and after a failed load. onBackPressed is its only reader.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physics_chapter11);
        // Throws a NullPointerException during onCreate if the activity's theme supplies no action
        // bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle("CLASS 11 IMP QUESTIONS");
        pdfView = findViewById(R.id.pdfPhysicsChapter11);
        // The asset path must match the bundled PDF's name exactly, spaces included, or the viewer
        // has nothing to display.
        pdfView.fromAsset("Physics Chapter 11 Thermal Properties of Matter.pdf").load();
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //admob interstitial ads
        AdRequest interadRequest = new AdRequest.Builder().build();
        // The load is asynchronous and is issued straight after initialize() without waiting for
        // its callback. The unit id is read from the interstitial_ad string resource.
        InterstitialAd.load(this,getString(R.string.interstitial_ad), interadRequest,
                new InterstitialAdLoadCallback() {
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
        // When an ad is loaded, show() runs and then the default back handling runs in the same
        // call. With no ad, only the default runs.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
