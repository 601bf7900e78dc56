/*
 * Shows 22 chapter cards and opens the chosen chapter's activity, sometimes after a full-screen
 * interstitial ad. Each card's listener checks the shared mInterstitialAd field: when it is null
 * the chapter starts at once; otherwise the card's view id is written to SharedPreferences and the
 * ad is shown. The ad's dismissal callback then reads that id back and starts the matching
 * chapter, so the id crosses from click to callback through preferences rather than a field.
 * onStart loads the ad and registers a connectivity receiver; onStop unregisters it, so the two
 * lifecycle methods must stay paired.
 */
package com.ixteria;

import android.annotation.SuppressLint;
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
 * Lists the Biology chapters as cards. A click opens the chapter straight away, unless an
 * interstitial ad is ready: then the ad is shown first and the chapter opens once the ad is
 * dismissed or fails to show.
 */
public class Biology extends AppCompatActivity implements View.OnClickListener {

    /**
     * The 22 cards, each bound by findViewById in onCreate; each one gets its own lambda listener,
     * and the chapter it opens is chosen by which card was clicked.
     */
    CardView BiologyChapter1,BiologyChapter2,BiologyChapter3,BiologyChapter4,BiologyChapter5,BiologyChapter6,
            BiologyChapter7,BiologyChapter8,BiologyChapter9,BiologyChapter10,BiologyChapter11,BiologyChapter12,
            BiologyChapter13,BiologyChapter14,BiologyChapter15,BiologyChapter16,BiologyChapter17,BiologyChapter18,
            BiologyChapter19,BiologyChapter20,BiologyChapter21,BiologyChapter22;
    /**
     * Non-null only between onAdLoaded and the moment the ad is shown or a load or show fails;
     * click listeners read it to decide between showing the ad and opening the chapter directly,
     * and the ad callbacks write it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * One receiver instance is created per activity so the same object is passed to
     * registerReceiver in onStart and unregisterReceiver in onStop; a different instance would not
     * be found when unregistering.
     */
    InternetConnectionChecker networkChangeListener = new InternetConnectionChecker();

    /**
     * The lint suppression covers the fixed portrait orientation requested below in onCreate.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a view for each of the 22 BiologyChapter ids; if one is missing,
        // findViewById returns null and its setOnClickListener call below throws a
        // NullPointerException.
        setContentView(R.layout.activity_biology);
        // requireNonNull makes onCreate throw if the activity's theme supplies no action bar,
        // instead of failing later on a null title call.
        Objects.requireNonNull(getSupportActionBar()).setTitle("BIOLOGY IMP Q&A");

        // Requested on every creation, so rotating the device keeps this screen in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Card lookups must finish before any listener is attached below, because each listener
        // block dereferences its card field.
        BiologyChapter1 = findViewById(R.id.BiologyChapter1);
        BiologyChapter2 = findViewById(R.id.BiologyChapter2);
        BiologyChapter3 = findViewById(R.id.BiologyChapter3);
        BiologyChapter4 = findViewById(R.id.BiologyChapter4);
        BiologyChapter5 = findViewById(R.id.BiologyChapter5);
        BiologyChapter6 = findViewById(R.id.BiologyChapter6);
        BiologyChapter7 = findViewById(R.id.BiologyChapter7);
        BiologyChapter8 = findViewById(R.id.BiologyChapter8);
        BiologyChapter9 = findViewById(R.id.BiologyChapter9);
        BiologyChapter10 = findViewById(R.id.BiologyChapter10);
        BiologyChapter11 = findViewById(R.id.BiologyChapter11);
        BiologyChapter12 = findViewById(R.id.BiologyChapter12);
        BiologyChapter13 = findViewById(R.id.BiologyChapter13);
        BiologyChapter14 = findViewById(R.id.BiologyChapter14);
        BiologyChapter15 = findViewById(R.id.BiologyChapter15);
        BiologyChapter16 = findViewById(R.id.BiologyChapter16);
        BiologyChapter17 = findViewById(R.id.BiologyChapter17);
        BiologyChapter18 = findViewById(R.id.BiologyChapter18);
        BiologyChapter19 = findViewById(R.id.BiologyChapter19);
        BiologyChapter20 = findViewById(R.id.BiologyChapter20);
        BiologyChapter21 = findViewById(R.id.BiologyChapter21);
        BiologyChapter22 = findViewById(R.id.BiologyChapter22);

        // Worked path with an ad loaded: clicking chapter 1 stores R.id.BiologyChapter1, shows the
        // ad, and nothing opens yet; BiologyChapter1 starts only when
        // onAdDismissedFullScreenContent matches the stored id. With no ad loaded, v is this card
        // itself, so the id test holds and the chapter opens at once.
        BiologyChapter1.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                // The id is saved before show is called because the dismissal callback has no
                // other way to learn which card was clicked; apply updates the in-memory
                // preferences immediately, so the later load_id sees it.
                save_id(BiologyChapter1.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter1){
                startActivity(new Intent(Biology.this, BiologyChapter1.class));
            }
        });

        // Same two-way branch as the first card; only the stored id and the target chapter class
        // change, and they must match each other and the dismissal chain.
        BiologyChapter2.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter2.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter2){
                startActivity(new Intent(Biology.this, BiologyChapter2.class));
            }
        });

        BiologyChapter3.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter3.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter3){
                startActivity(new Intent(Biology.this, BiologyChapter3.class));
            }
        });

        BiologyChapter4.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter4.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter4){
                startActivity(new Intent(Biology.this, BiologyChapter4.class));
            }
        });

        BiologyChapter5.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter5.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter5){
                startActivity(new Intent(Biology.this, BiologyChapter5.class));
            }
        });

        BiologyChapter6.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter6.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter6){
                startActivity(new Intent(Biology.this, BiologyChapter6.class));
            }
        });

        BiologyChapter7.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter7.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter7){
                startActivity(new Intent(Biology.this, BiologyChapter7.class));
            }
        });

        BiologyChapter8.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter8.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter8){
                startActivity(new Intent(Biology.this, BiologyChapter8.class));
            }
        });

        // Worked example for chapter 9 with an ad ready: save_id(R.id.BiologyChapter9), ad shown,
        // user closes it, load_id returns that id, and only the ninth if in the dismissal chain
        // fires.
        BiologyChapter9.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter9.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter9){
                startActivity(new Intent(Biology.this, BiologyChapter9.class));
            }
        });

        BiologyChapter10.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter10.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter10){
                startActivity(new Intent(Biology.this, BiologyChapter10.class));
            }
        });

        BiologyChapter11.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter11.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter11){
                startActivity(new Intent(Biology.this, BiologyChapter11.class));
            }
        });

        BiologyChapter12.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter12.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter12){
                startActivity(new Intent(Biology.this, BiologyChapter12.class));
            }
        });

        BiologyChapter13.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter13.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter13){
                startActivity(new Intent(Biology.this, BiologyChapter13.class));
            }
        });

        BiologyChapter14.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter14.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter14){
                startActivity(new Intent(Biology.this, BiologyChapter14.class));
            }
        });

        BiologyChapter15.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter15.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter15){
                startActivity(new Intent(Biology.this, BiologyChapter15.class));
            }
        });

        BiologyChapter16.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter16.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter16){
                startActivity(new Intent(Biology.this, BiologyChapter16.class));
            }
        });

        BiologyChapter17.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter17.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter17){
                startActivity(new Intent(Biology.this, BiologyChapter17.class));
            }
        });

        BiologyChapter18.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter18.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter18){
                startActivity(new Intent(Biology.this, BiologyChapter18.class));
            }
        });

        BiologyChapter19.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter19.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter19){
                startActivity(new Intent(Biology.this, BiologyChapter19.class));
            }
        });

        BiologyChapter20.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter20.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter20){
                startActivity(new Intent(Biology.this, BiologyChapter20.class));
            }
        });

        BiologyChapter21.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter21.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter21){
                startActivity(new Intent(Biology.this, BiologyChapter21.class));
            }
        });

        // Last of the 22 cards; adding a chapter needs a field, a lookup, a listener like this one
        // and a matching branch in the dismissal chain, or the ad path would open nothing for it.
        BiologyChapter22.setOnClickListener(v ->{
            if (mInterstitialAd != null){
                save_id(BiologyChapter22.getId());
                mInterstitialAd.show(Biology.this);
            }

            else if (v.getId() == R.id.BiologyChapter22){
                startActivity(new Intent(Biology.this, BiologyChapter22.class));
            }
        });



    }

    @Override
    public void onClick(View view) {
    }
    /**
     * Persists the clicked card's view id in the private "SAVING" preferences under "mID",
     * overwriting any earlier value, so only the most recent click is remembered and it survives
     * process restarts.
     */
    private void save_id(int id) {
        SharedPreferences sharedPreferences = getSharedPreferences("SAVING",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("mID", id);
        editor.apply();
    }

    /**
     * Returns 0 when "mID" was never written; resource ids are never 0, so in that case no branch
     * of the dismissal chain matches and no chapter opens.
     */
    private int load_id() {
        SharedPreferences sharedPreferences = getSharedPreferences("SAVING",MODE_PRIVATE);
        return sharedPreferences.getInt("mID", 0);
    }
    /**
     * Runs each time the activity becomes visible again, including after returning from a chapter,
     * so each return issues a fresh ad load request and a fresh receiver registration.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Initialization is started with an empty completion callback and the load below is issued
        // right after it, without waiting for initialization to finish.
        MobileAds.initialize(this, initializationStatus -> {
        });

        // A default request with no extra targeting; built fresh on every onStart.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource; loading is asynchronous, and the callback
        // below runs later, after onStart has already returned and clicks may already be arriving.
        InterstitialAd.load(this,getString(R.string.interstitial_ad), adRequest,
                new InterstitialAdLoadCallback() {
                    // The full-screen callback is attached here, before the ad reference can be
                    // used by any click, so every show of this ad has dismissal handling in place.
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // Logged under the tag "ContentValues" at info level; only the failure
                        // path below logs under the same tag.
                        Log.i("ContentValues", "onAdLoaded");

                        // This callback object reads the saved id through load_id and starts
                        // activities from this activity, so it relies on the activity still being
                        // alive when the ad closes.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            // Runs after the user closes the ad and also when called from the
                            // failure handler below; in both cases the chapter to open comes only
                            // from the value saved by the last click.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");

                                // The chain is a series of independent ifs, each calling load_id
                                // again; because the 22 view ids are distinct, at most one branch
                                // starts an activity for a given stored value.
                                if (load_id() == R.id.BiologyChapter1){
                                    Intent intent = new Intent(Biology.this,BiologyChapter1.class);
                                    startActivity(intent);
                                }
                                if (load_id() == R.id.BiologyChapter2){
                                    Intent intent = new Intent(Biology.this,BiologyChapter2.class);
                                    startActivity(intent);
                                }

                                // Branch order does not matter here, since no two branches can
                                // match the same stored id.
                                if (load_id() == R.id.BiologyChapter3){
                                    Intent intent = new Intent(Biology.this,BiologyChapter3.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter4){
                                    Intent intent = new Intent(Biology.this,BiologyChapter4.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter5){
                                    Intent intent = new Intent(Biology.this,BiologyChapter5.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter6){
                                    Intent intent = new Intent(Biology.this,BiologyChapter6.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter7){
                                    Intent intent = new Intent(Biology.this,BiologyChapter7.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter8){
                                    Intent intent = new Intent(Biology.this,BiologyChapter8.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter9){
                                    Intent intent = new Intent(Biology.this,BiologyChapter9.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter10){
                                    Intent intent = new Intent(Biology.this,BiologyChapter10.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter11){
                                    Intent intent = new Intent(Biology.this,BiologyChapter11.class);
                                    startActivity(intent);
                                }


                                // Each branch pairs a card id with its own chapter class; a
                                // mismatched pair would open the wrong chapter only on the ad
                                // path, while the direct click path would still be right.
                                if (load_id() == R.id.BiologyChapter12){
                                    Intent intent = new Intent(Biology.this,BiologyChapter12.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter13){
                                    Intent intent = new Intent(Biology.this,BiologyChapter13.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter14){
                                    Intent intent = new Intent(Biology.this,BiologyChapter14.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter15){
                                    Intent intent = new Intent(Biology.this,BiologyChapter15.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter16){
                                    Intent intent = new Intent(Biology.this,BiologyChapter16.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter17){
                                    Intent intent = new Intent(Biology.this,BiologyChapter17.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter18){
                                    Intent intent = new Intent(Biology.this,BiologyChapter18.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter19){
                                    Intent intent = new Intent(Biology.this,BiologyChapter19.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter20){
                                    Intent intent = new Intent(Biology.this,BiologyChapter20.class);
                                    startActivity(intent);
                                }

                                if (load_id() == R.id.BiologyChapter21){
                                    Intent intent = new Intent(Biology.this,BiologyChapter21.class);
                                    startActivity(intent);
                                }

                                // If the stored id matches none of the 22 cards, for example the 0
                                // default, the method falls through and the user stays on this
                                // list.
                                if (load_id() == R.id.BiologyChapter22){
                                    Intent intent = new Intent(Biology.this,BiologyChapter22.class);
                                    startActivity(intent);
                                }

                            }

                            // The chapter still opens for this click, and later clicks open
                            // chapters directly.
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // The reference is cleared before delegating so that, after this
                                // failed show, clicks take the direct path instead of trying the
                                // same ad again.
                                mInterstitialAd = null;
                                // Calling the dismissal method reuses its id-to-chapter chain, so
                                // a failed show still ends with the clicked chapter opening.
                                onAdDismissedFullScreenContent();

                            }

                            // Once shown the ad cannot be reused, so mInterstitialAd stays null
                            // and clicks go straight to chapters until the next onStart loads
                            // another ad.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                // Debug-level log under the tag "TAG", shared with the dismissal
                                // and show-failure messages.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }

                    // On load failure the field is left null, so every click in this visit opens
                    // its chapter directly and the next attempt happens only at the next onStart.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // The SDK's error message is logged at info level under "ContentValues",
                        // the same tag as the success log above.
                        Log.i("ContentValues", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
        // The filter matches connectivity change broadcasts, so the receiver is notified of
        // network changes only while the activity is started.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered at the end of onStart, after the ad request is sent; it must be matched by
        // the unregister call in onStop.
        registerReceiver(networkChangeListener,filter);
    }
    @Override
    protected void onStop() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // call depends on onStart having registered the same instance first.
        unregisterReceiver(networkChangeListener);
        // super.onStop is called after the receiver is removed, so no broadcast is delivered
        // during the rest of the stop.
        super.onStop();
    }
}
