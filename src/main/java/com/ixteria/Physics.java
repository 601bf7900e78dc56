/*
 * Shows a menu of fifteen physics chapter cards. A tap opens that chapter's activity, or first
 * shows an interstitial when one is loaded. Before showing the ad, the click stores the card's
 * view id in the "SAVING" preferences. The full-screen callback attached to each loaded ad later
 * reads that id back and starts the matching chapter when the ad is dismissed or fails to show, so
 * that stored id is the only link between the tap and the later navigation. onStart requests a
 * fresh ad and registers the connectivity receiver each time the screen becomes visible, and
 * onStop unregisters the receiver, so these two must stay paired.
 */
package com.ixteria;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

/**
 * Chapter menu. If an interstitial is ready, a card shows the ad first and opens its chapter once
 * the ad is dismissed or fails to show; otherwise the card opens its chapter at once.
 */
public class Physics extends AppCompatActivity implements View.OnClickListener {
    /**
     * One card per chapter, each looked up in onCreate. Each field shares its name with the
     * chapter activity class it opens. PhysicsChapterN.class below still names the class, because
     * a class literal only accepts a type name.
     */
    CardView PhysicsChapter1, PhysicsChapter2, PhysicsChapter3, PhysicsChapter4, PhysicsChapter5, PhysicsChapter6,
            PhysicsChapter7, PhysicsChapter8, PhysicsChapter9, PhysicsChapter10, PhysicsChapter11, PhysicsChapter12,
            PhysicsChapter13, PhysicsChapter14, PhysicsChapter15;
    /**
     * Used as the receiver for connectivity broadcasts, registered in onStart and unregistered in
     * onStop, so it hears them only while this screen is visible.
     */
    InternetConnectionChecker networkChangeListener = new InternetConnectionChecker();
    /**
     * Null until a load succeeds, and set back to null once the ad shows, fails to show or fails
     * to load. Every card click branches on it, so a non-null value means the next tap is spent on
     * the ad.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physics);
        // requireNonNull fails fast with a NullPointerException if the theme provides no action
        // bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle("PHYSICS IMP Q&A");
        // Keeps this menu in portrait whatever the device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The ids must exist in activity_physics. Otherwise findViewById returns null and the
        // matching setOnClickListener call below throws.
        PhysicsChapter1 = findViewById(R.id.PhysicsChapter1);
        PhysicsChapter2 = findViewById(R.id.PhysicsChapter2);
        PhysicsChapter3 = findViewById(R.id.PhysicsChapter3);
        PhysicsChapter4 = findViewById(R.id.PhysicsChapter4);
        PhysicsChapter5 = findViewById(R.id.PhysicsChapter5);
        PhysicsChapter6 = findViewById(R.id.PhysicsChapter6);
        PhysicsChapter7 = findViewById(R.id.PhysicsChapter7);
        PhysicsChapter8 = findViewById(R.id.PhysicsChapter8);
        PhysicsChapter9 = findViewById(R.id.PhysicsChapter9);
        PhysicsChapter10 = findViewById(R.id.PhysicsChapter10);
        PhysicsChapter11 = findViewById(R.id.PhysicsChapter11);
        PhysicsChapter12 = findViewById(R.id.PhysicsChapter12);
        PhysicsChapter13 = findViewById(R.id.PhysicsChapter13);
        PhysicsChapter14 = findViewById(R.id.PhysicsChapter14);
        PhysicsChapter15 = findViewById(R.id.PhysicsChapter15);

        // Each of the fifteen listeners follows this pattern. With an ad ready, the card's own id
        // is saved before show(), because navigation happens later in the dismissal callback,
        // which does not receive the clicked view. With no ad, the chapter opens at once. The id
        // test in the else branch compares the clicked view with the card the listener was
        // attached to.
        PhysicsChapter1.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(PhysicsChapter1.getId());
                mInterstitialAd.show(Physics.this);
            } else if (v.getId() == R.id.PhysicsChapter1) {
                Intent intent = new Intent(Physics.this, PhysicsChapter1.class);
                startActivity(intent);
            }
        });
        PhysicsChapter2.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(PhysicsChapter2.getId());
                mInterstitialAd.show(Physics.this);
            } else if (v.getId() == R.id.PhysicsChapter2) {
                Intent intent = new Intent(Physics.this, PhysicsChapter2.class);
                startActivity(intent);
            }
        });
        PhysicsChapter3.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(PhysicsChapter3.getId());
                mInterstitialAd.show(Physics.this);
            } else if (v.getId() == R.id.PhysicsChapter3) {
                Intent intent = new Intent(Physics.this, PhysicsChapter3.class);
                startActivity(intent);
            }
        });
        PhysicsChapter4.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(PhysicsChapter4.getId());
                mInterstitialAd.show(Physics.this);
            } else if (v.getId() == R.id.PhysicsChapter4) {
                Intent intent = new Intent(Physics.this, PhysicsChapter4.class);
                startActivity(intent);
            }
        });
        PhysicsChapter5.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(PhysicsChapter5.getId());
                mInterstitialAd.show(Physics.this);
            } else if (v.getId() == R.id.PhysicsChapter5) {
                Intent intent = new Intent(Physics.this, PhysicsChapter5.class);
                startActivity(intent);
            }
        });
        PhysicsChapter6.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(PhysicsChapter6.getId());
                mInterstitialAd.show(Physics.this);
            } else if (v.getId() == R.id.PhysicsChapter6) {
                Intent intent = new Intent(Physics.this, PhysicsChapter6.class);
                startActivity(intent);
            }
        });
        PhysicsChapter7.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(PhysicsChapter7.getId());
                mInterstitialAd.show(Physics.this);
            } else if (v.getId() == R.id.PhysicsChapter7) {
                Intent intent = new Intent(Physics.this, PhysicsChapter7.class);
                startActivity(intent);
            }
        });
        PhysicsChapter8.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(PhysicsChapter8.getId());
                mInterstitialAd.show(Physics.this);
            } else if (v.getId() == R.id.PhysicsChapter8) {
                Intent intent = new Intent(Physics.this, PhysicsChapter8.class);
                startActivity(intent);
            }
        });
        PhysicsChapter9.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(PhysicsChapter9.getId());
                mInterstitialAd.show(Physics.this);
            } else if (v.getId() == R.id.PhysicsChapter9) {
                Intent intent = new Intent(Physics.this, PhysicsChapter9.class);
                startActivity(intent);
            }
        });
        PhysicsChapter10.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(PhysicsChapter10.getId());
                mInterstitialAd.show(Physics.this);
            } else if (v.getId() == R.id.PhysicsChapter10) {
                Intent intent = new Intent(Physics.this, PhysicsChapter10.class);
                startActivity(intent);
            }
        });
        PhysicsChapter11.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(PhysicsChapter11.getId());
                mInterstitialAd.show(Physics.this);
            } else if (v.getId() == R.id.PhysicsChapter11) {
                Intent intent = new Intent(Physics.this, PhysicsChapter11.class);
                startActivity(intent);
            }
        });
        PhysicsChapter12.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(PhysicsChapter12.getId());
                mInterstitialAd.show(Physics.this);
            } else if (v.getId() == R.id.PhysicsChapter12) {
                Intent intent = new Intent(Physics.this, PhysicsChapter12.class);
                startActivity(intent);
            }
        });
        PhysicsChapter13.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(PhysicsChapter13.getId());
                mInterstitialAd.show(Physics.this);
            } else if (v.getId() == R.id.PhysicsChapter13) {
                Intent intent = new Intent(Physics.this, PhysicsChapter13.class);
                startActivity(intent);
            }
        });
        PhysicsChapter14.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(PhysicsChapter14.getId());
                mInterstitialAd.show(Physics.this);
            } else if (v.getId() == R.id.PhysicsChapter14) {
                Intent intent = new Intent(Physics.this, PhysicsChapter14.class);
                startActivity(intent);
            }
        });
        PhysicsChapter15.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(PhysicsChapter15.getId());
                mInterstitialAd.show(Physics.this);
            } else if (v.getId() == R.id.PhysicsChapter15) {
                Intent intent = new Intent(Physics.this, PhysicsChapter15.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Stores the tapped card's view id under key "mID". apply() updates the in-memory preferences
     * immediately and writes to disk in the background, so load_id in the dismissal callback
     * already sees the new value. Each save overwrites the last, so only the latest tap is
     * remembered.
     */
    private void save_id(int mID) {
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = getSharedPreferences("SAVING", Context.MODE_PRIVATE).edit();
        editor.putInt("mID", mID);
        editor.apply();
    }

    /**
     * Returns the id written by save_id, or 0 if nothing has ever been saved under "mID".
     */
    private int load_id() {
        SharedPreferences pref = getSharedPreferences("SAVING", Context.MODE_PRIVATE);
        return pref.getInt("mID", 0); //0 is the default value.
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Runs every time the activity becomes visible, including on return from a chapter. That lets
     * a new interstitial be requested after the previous one was shown or dropped.
     */
    @Override
    protected void onStart() {
        super.onStart();

        //admob interstitial ads
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });
        AdRequest interadRequest = new AdRequest.Builder().build();
        // The load is asynchronous. Until onAdLoaded fires, mInterstitialAd keeps its current
        // value (null on the first start), and taps open chapters directly.
        InterstitialAd.load(this,getString(R.string.interstitial_ad), interadRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                        // Attached to each newly loaded ad. While an ad is ready, a card click leads
                        // to its chapter once the ad is dismissed or fails to show.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // Clears the ad so later taps go straight to chapters. It then
                                // reuses the dismissal handler, so the user still reaches the
                                // chapter they tapped even though the ad never appeared.
                                mInterstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed; opens the chapter saved before showing the ad.
                                Log.d("TAG", "The ad was dismissed.");

                                // Example: tapping card 3 with an ad ready saves
                                // R.id.PhysicsChapter3 and shows the ad. On close, load_id returns
                                // that id, only this third test matches, and PhysicsChapter3
                                // starts. The fifteen tests are independent ifs that each reread
                                // preferences, and because the card ids differ, at most one of
                                // them matches.
                                if (load_id() == R.id.PhysicsChapter1) {
                                    startActivity(new Intent(Physics.this, PhysicsChapter1.class));
                                }
                                if (load_id() == R.id.PhysicsChapter2) {
                                    startActivity(new Intent(Physics.this, PhysicsChapter2.class));
                                }
                                if (load_id() == R.id.PhysicsChapter3) {
                                    startActivity(new Intent(Physics.this, PhysicsChapter3.class));
                                }
                                if (load_id() == R.id.PhysicsChapter4) {
                                    startActivity(new Intent(Physics.this, PhysicsChapter4.class));
                                }
                                if (load_id() == R.id.PhysicsChapter5) {
                                    startActivity(new Intent(Physics.this, PhysicsChapter5.class));
                                }
                                if (load_id() == R.id.PhysicsChapter6) {
                                    startActivity(new Intent(Physics.this, PhysicsChapter6.class));
                                }
                                if (load_id() == R.id.PhysicsChapter7) {
                                    startActivity(new Intent(Physics.this, PhysicsChapter7.class));
                                }
                                if (load_id() == R.id.PhysicsChapter8) {
                                    startActivity(new Intent(Physics.this, PhysicsChapter8.class));
                                }
                                if (load_id() == R.id.PhysicsChapter9) {
                                    startActivity(new Intent(Physics.this, PhysicsChapter9.class));
                                }
                                if (load_id() == R.id.PhysicsChapter10) {
                                    startActivity(new Intent(Physics.this, PhysicsChapter10.class));
                                }
                                if (load_id() == R.id.PhysicsChapter11) {
                                    startActivity(new Intent(Physics.this, PhysicsChapter11.class));
                                }
                                if (load_id() == R.id.PhysicsChapter12) {
                                    startActivity(new Intent(Physics.this, PhysicsChapter12.class));
                                }
                                if (load_id() == R.id.PhysicsChapter13) {
                                    startActivity(new Intent(Physics.this, PhysicsChapter13.class));
                                }
                                if (load_id() == R.id.PhysicsChapter14) {
                                    startActivity(new Intent(Physics.this, PhysicsChapter14.class));
                                }
                                if (load_id() == R.id.PhysicsChapter15) {
                                    startActivity(new Intent(Physics.this, PhysicsChapter15.class));
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                // From here until the next successful load, which is requested in
                                // onStart, taps open chapters without an ad.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // A failed load is not retried until the next onStart, so taps open
                        // chapters directly until then.
                        mInterstitialAd = null;
                    }
                });


        // CONNECTIVITY_ACTION broadcasts reach networkChangeListener only between this
        // registration and the unregister call in onStop.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeListener, filter);
    }

    @Override
    protected void onStop() {
        // Matches the registration in onStart. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the register and unregister calls must stay paired
        // across the lifecycle.
        unregisterReceiver(networkChangeListener);
        super.onStop();
    }
}
