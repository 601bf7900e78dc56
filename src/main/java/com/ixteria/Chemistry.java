/*
 * Shows fourteen chapter cards and opens the matching chapter activity on a tap, putting an
 * interstitial ad in front of the chapter when one is ready. onStart loads the ad and attaches a
 * full-screen callback to it. When an ad is ready, a card tap saves the card's view id to shared
 * preferences and shows the ad, and the callback later reads that id back to decide which chapter
 * to start. With no ad ready, the tap starts the chapter directly. A shown or failed ad clears the
 * ad field, so later taps go straight through until the next onStart loads another ad, and a
 * connectivity receiver is active only between onStart and onStop.
 */
package com.ixteria;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

/**
 * Chapter menu. A tap on a card opens that chapter's activity. If an interstitial is loaded, the
 * ad is shown first and the chapter opens once the ad is dismissed or fails to show, using the
 * card id saved in preferences.
 */
public class Chemistry extends AppCompatActivity  implements View.OnClickListener{
/**
 * Card views bound in onCreate. Each one shares its name with a chapter activity class, but the
 * X.class literals in this file always name the activity class, never the field, because a class
 * literal can only take a type name.
 */
CardView ChemistryChapter1,ChemistryChapter2,ChemistryChapter3,ChemistryChapter4,ChemistryChapter5,ChemistryChapter6,ChemistryChapter7,
        ChemistryChapter8,ChemistryChapter9,ChemistryChapter10,ChemistryChapter11,ChemistryChapter12,ChemistryChapter13,ChemistryChapter14;
    /**
     * Registered in onStart and unregistered in onStop, so it receives connectivity broadcasts
     * only while the activity is started.
     */
    InternetConnectionChecker networkChangeListener = new InternetConnectionChecker();
    /**
     * Holds the interstitial that is ready to show, or null when none has loaded or the last one
     * was shown or failed to show; every card listener branches on this value.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chemistry);
        // Objects.requireNonNull throws a NullPointerException here if the theme supplies no
        // action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle("CHEMISTRY IMP Q&A");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // These lookups must run after setContentView because the cards live in
        // activity_chemistry; an id missing from that layout would leave the field null and make
        // its setOnClickListener call below throw.
        ChemistryChapter1 = findViewById(R.id.ChemistryChapter1);
        ChemistryChapter2 = findViewById(R.id.ChemistryChapter2);
        ChemistryChapter3 = findViewById(R.id.ChemistryChapter3);
        ChemistryChapter4 = findViewById(R.id.ChemistryChapter4);
        ChemistryChapter5 = findViewById(R.id.ChemistryChapter5);
        ChemistryChapter6 = findViewById(R.id.ChemistryChapter6);
        ChemistryChapter7 = findViewById(R.id.ChemistryChapter7);
        ChemistryChapter8 = findViewById(R.id.ChemistryChapter8);
        ChemistryChapter9 = findViewById(R.id.ChemistryChapter9);
        ChemistryChapter10 = findViewById(R.id.ChemistryChapter10);
        ChemistryChapter11 = findViewById(R.id.ChemistryChapter11);
        ChemistryChapter12 = findViewById(R.id.ChemistryChapter12);
        ChemistryChapter13 = findViewById(R.id.ChemistryChapter13);
        ChemistryChapter14 = findViewById(R.id.ChemistryChapter14);
        // All fourteen listeners follow one pattern. When an ad is ready, the card id is saved
        // before show is called, so it is already in place when the dismiss callback set in
        // onStart reads it back. When no ad is ready, the chapter starts at once.
        ChemistryChapter1.setOnClickListener(view ->{

                        if(mInterstitialAd!=null){
                            save_id(ChemistryChapter1.getId());
                            mInterstitialAd.show(this);
                        }else{
                            // The listener is attached to the card found by this same id, so this
                            // check holds for every tap that reaches it.
                            if(view.getId()==R.id.ChemistryChapter1){
                                Intent intent= new Intent(this, ChemistryChapter1.class);
                                startActivity(intent);

                            }
                        }

                });
        ChemistryChapter2.setOnClickListener(view ->{

            if(mInterstitialAd!=null){
                save_id(ChemistryChapter2.getId());
                mInterstitialAd.show(this);
            }else{
                if(view.getId()==R.id.ChemistryChapter2){
                    Intent intent= new Intent(this, ChemistryChapter2.class);
                    startActivity(intent);

                }
            }

        });
        ChemistryChapter3.setOnClickListener(view ->{

            if(mInterstitialAd!=null){
                save_id(ChemistryChapter3.getId());
                mInterstitialAd.show(this);
            }else{
                if(view.getId()==R.id.ChemistryChapter3){
                    Intent intent= new Intent(this, ChemistryChapter3.class);
                    startActivity(intent);

                }
            }

        });
        ChemistryChapter4.setOnClickListener(view ->{

            if(mInterstitialAd!=null){
                save_id(ChemistryChapter4.getId());
                mInterstitialAd.show(this);
            }else{
                if(view.getId()==R.id.ChemistryChapter4){
                    Intent intent= new Intent(this, ChemistryChapter4.class);
                    startActivity(intent);

                }
            }

        });
        ChemistryChapter5.setOnClickListener(view ->{

            if(mInterstitialAd!=null){
                save_id(ChemistryChapter5.getId());
                mInterstitialAd.show(this);
            }else{
                if(view.getId()==R.id.ChemistryChapter5){
                    Intent intent= new Intent(this, ChemistryChapter5.class);
                    startActivity(intent);
                }
            }

        });
        ChemistryChapter6.setOnClickListener(view ->{

            if(mInterstitialAd!=null){
                save_id(ChemistryChapter6.getId());
                mInterstitialAd.show(this);
            }else{
                if(view.getId()==R.id.ChemistryChapter6){
                    Intent intent= new Intent(this, ChemistryChapter6.class);
                    startActivity(intent);

                }
            }

        });
        ChemistryChapter7.setOnClickListener(view ->{

            if(mInterstitialAd!=null){
                save_id(ChemistryChapter7.getId());
                mInterstitialAd.show(this);
            }else{
                if(view.getId()==R.id.ChemistryChapter7){
                    Intent intent= new Intent(this, ChemistryChapter7.class);
                    startActivity(intent);

                }
            }

        });
        ChemistryChapter8.setOnClickListener(view ->{

            if(mInterstitialAd!=null){
                save_id(ChemistryChapter8.getId());
                mInterstitialAd.show(this);
            }else{
                if(view.getId()==R.id.ChemistryChapter8){
                    Intent intent= new Intent(this, ChemistryChapter8.class);
                    startActivity(intent);

                }
            }

        });
        ChemistryChapter9.setOnClickListener(view ->{

            if(mInterstitialAd!=null){
                save_id(ChemistryChapter9.getId());
                mInterstitialAd.show(this);
            }else{
                if(view.getId()==R.id.ChemistryChapter9){
                    Intent intent= new Intent(this, ChemistryChapter9.class);
                    startActivity(intent);

                }
            }

        });
        ChemistryChapter10.setOnClickListener(view ->{

            if(mInterstitialAd!=null){
                save_id(ChemistryChapter10.getId());
                mInterstitialAd.show(this);
            }else{
                if(view.getId()==R.id.ChemistryChapter10){
                    Intent intent= new Intent(this, ChemistryChapter10.class);
                    startActivity(intent);
                }
            }

        });
        ChemistryChapter11.setOnClickListener(view ->{

            if(mInterstitialAd!=null){
                save_id(ChemistryChapter11.getId());
                mInterstitialAd.show(this);
            }else{
                if(view.getId()==R.id.ChemistryChapter11){
                    Intent intent= new Intent(this, ChemistryChapter11.class);
                    startActivity(intent);

                }
            }

        });
        ChemistryChapter12.setOnClickListener(view ->{

            if(mInterstitialAd!=null){
                save_id(ChemistryChapter12.getId());
                mInterstitialAd.show(this);
            }else{
                if(view.getId()==R.id.ChemistryChapter12){
                    Intent intent= new Intent(this, ChemistryChapter12.class);
                    startActivity(intent);

                }
            }

        });
        ChemistryChapter13.setOnClickListener(view ->{

            if(mInterstitialAd!=null){
                save_id(ChemistryChapter13.getId());
                mInterstitialAd.show(this);
            }else{
                if(view.getId()==R.id.ChemistryChapter13){
                    Intent intent= new Intent(this, ChemistryChapter13.class);
                    startActivity(intent);

                }
            }

        });
        // This is the last card. Adding a card needs a listener like this one plus a matching
        // branch in the dismiss callback in onStart, or the ad path would show the ad and then
        // open nothing.
        ChemistryChapter14.setOnClickListener(view ->{

            if(mInterstitialAd!=null){
                save_id(ChemistryChapter14.getId());
                mInterstitialAd.show(this);
            }else{
                if(view.getId()==R.id.ChemistryChapter14){
                    Intent intent= new Intent(this, ChemistryChapter14.class);
                    startActivity(intent);

                }
            }

        });
    }


    /**
     * Stores the tapped card's view id under one fixed key, overwriting any earlier value, so only
     * the latest tap is remembered. apply updates the in-memory preferences at once and writes to
     * disk later, so load_id in the ad callback already sees the new value.
     */
    private void save_id(int mid){
        //store
        SharedPreferences sp = getSharedPreferences("SAVING",MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("mID",mid);  // value to store
        editor.apply();
    }

    /**
     * Returns the id last saved by save_id, or the fallback 0 if nothing was saved; 0 matches none
     * of the card ids, so the dismiss callback would then start no chapter.
     */
    private int load_id(){
        // load
        SharedPreferences sp = getSharedPreferences("SAVING",MODE_PRIVATE);
        return sp.getInt("mID",0);
    }
    public void onClick(View view) {

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start with an empty completion callback, and the ad load below is issued
        // without waiting for it to finish.
        MobileAds.initialize(this, initializationStatus -> {

        });

        // A fresh ad is requested on each onStart. Opening a chapter stops this activity, so
        // coming back from a chapter brings a new ad for the next tap.
        AdRequest adRequest =new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.interstitial_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The full-screen callback is attached only here, so every ad this activity shows
                // carries the chapter navigation below.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        // Reads the id saved by the card listener and starts the chapter whose
                        // card matches. Card ids are distinct, so at most one branch fires.
                        // Example: tapping card 5 with an ad ready saves card 5's id, the ad shows
                        // and clears the field, and on dismiss only the fifth comparison is true,
                        // so ChemistryChapter5 starts.
                        if(load_id()==R.id.ChemistryChapter1) {
                            Intent intent = new Intent(Chemistry.this, ChemistryChapter1.class);
                            startActivity(intent);
                        }
                        if(load_id()==R.id.ChemistryChapter2) {
                            Intent intent = new Intent(Chemistry.this, ChemistryChapter2.class);
                            startActivity(intent);
                        }
                        if(load_id()==R.id.ChemistryChapter3) {
                            Intent intent = new Intent(Chemistry.this, ChemistryChapter3.class);
                            startActivity(intent);
                        }
                        if(load_id()==R.id.ChemistryChapter4) {
                            Intent intent = new Intent(Chemistry.this, ChemistryChapter4.class);
                            startActivity(intent);
                        }
                        if(load_id()==R.id.ChemistryChapter5) {
                            Intent intent = new Intent(Chemistry.this, ChemistryChapter5.class);
                            startActivity(intent);
                        }
                        if(load_id()==R.id.ChemistryChapter6) {
                            Intent intent = new Intent(Chemistry.this, ChemistryChapter6.class);
                            startActivity(intent);
                        }
                        if(load_id()==R.id.ChemistryChapter7) {
                            Intent intent = new Intent(Chemistry.this, ChemistryChapter7.class);
                            startActivity(intent);
                        }
                        if(load_id()==R.id.ChemistryChapter8) {
                            Intent intent = new Intent(Chemistry.this, ChemistryChapter8.class);
                            startActivity(intent);
                        }
                        if(load_id()==R.id.ChemistryChapter9) {
                            Intent intent = new Intent(Chemistry.this, ChemistryChapter9.class);
                            startActivity(intent);
                        }
                        if(load_id()==R.id.ChemistryChapter10) {
                            Intent intent = new Intent(Chemistry.this, ChemistryChapter10.class);
                            startActivity(intent);
                        }
                        if(load_id()==R.id.ChemistryChapter11) {
                            Intent intent = new Intent(Chemistry.this, ChemistryChapter11.class);
                            startActivity(intent);
                        }
                        if(load_id()==R.id.ChemistryChapter12) {
                            Intent intent = new Intent(Chemistry.this, ChemistryChapter12.class);
                            startActivity(intent);
                        }
                        if(load_id()==R.id.ChemistryChapter13) {
                            Intent intent = new Intent(Chemistry.this, ChemistryChapter13.class);
                            startActivity(intent);
                        }
                        if(load_id()==R.id.ChemistryChapter14) {
                            Intent intent = new Intent(Chemistry.this, ChemistryChapter14.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                        // Clearing the field makes later taps skip the ad. The dismiss handler is
                        // then called directly so the tapped chapter still opens even though no ad
                        // appeared.
                        mInterstitialAd = null;
                        onAdDismissedFullScreenContent();
                    }

                    // Clearing the field on show means each loaded ad is shown at most once, and
                    // card taps then navigate directly until the next onStart loads another ad.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // On a failed load the field stays null, so every tap opens its chapter directly.
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
        //For Internet Connection Check;
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with the unregister in onStop. Registering here rather than in onCreate keeps
        // each registration matched by exactly one stop.
        registerReceiver(networkChangeListener,filter);
    }

    @Override
    protected void onStop() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this call relies on the register in onStart having run.
        unregisterReceiver(networkChangeListener);
        super.onStop();
    }
}
