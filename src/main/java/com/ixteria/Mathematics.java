/*
 * Lists sixteen mathematics chapter cards and sends each tap to that chapter's activity, with an
 * interstitial ad in between when one is loaded. The tapped card's view id carries the choice
 * across the ad. The card listener writes the id to the "SAVING" preferences just before showing
 * the ad, and the full-screen callback reads it back once the ad closes to pick which chapter
 * activity to start. The mInterstitialAd field is the shared switch: non-null routes taps through
 * the ad, null opens the chapter directly, and the callbacks clear it once an ad is shown or
 * fails. onStart requests a fresh ad and registers the connectivity receiver each time the screen
 * becomes visible, and onStop unregisters it, so the two must stay paired.
 */
package com.ixteria;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
 * Chapter menu. A tap on a card either shows a pending interstitial and opens that chapter once
 * the ad is dismissed or fails to show, or opens the chapter at once when no ad is loaded.
 */
public class Mathematics extends AppCompatActivity implements View.OnClickListener{

    /**
     * Null until onAdLoaded assigns it, and set back to null when the ad is shown, fails to show
     * or fails to load; every card listener branches on whether it is null.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Bound in onCreate. Inside the listeners, a bare name such as MathematicsChapter1 followed by
     * getId() refers to one of these fields, while the same name followed by .class refers to the
     * chapter activity type.
     */
    CardView MathematicsChapter1,MathematicsChapter2,MathematicsChapter3,MathematicsChapter4,MathematicsChapter5,MathematicsChapter6,MathematicsChapter7, MathematicsChapter8,MathematicsChapter9,MathematicsChapter10,MathematicsChapter11, MathematicsChapter12,MathematicsChapter13,MathematicsChapter14,MathematicsChapter15,MathematicsChapter16;
    /**
     * The same instance is passed to registerReceiver in onStart and unregisterReceiver in onStop,
     * so unregistering matches the earlier registration.
     */
    InternetConnectionChecker networkChangeListener = new InternetConnectionChecker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_mathematics);
        // requireNonNull throws a NullPointerException if the activity's theme provides no support
        // action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle("MATHEMATICS IMP Q&A");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Each id must exist in activity_mathematics; a missing one leaves the field null, and its
        // setOnClickListener call below then throws.
        MathematicsChapter1 = findViewById(R.id.MathematicsChapter1);
        MathematicsChapter2 = findViewById(R.id.MathematicsChapter2);
        MathematicsChapter3 = findViewById(R.id.MathematicsChapter3);
        MathematicsChapter4 = findViewById(R.id.MathematicsChapter4);
        MathematicsChapter5 = findViewById(R.id.MathematicsChapter5);
        MathematicsChapter6 = findViewById(R.id.MathematicsChapter6);
        MathematicsChapter7 = findViewById(R.id.MathematicsChapter7);
        MathematicsChapter8 = findViewById(R.id.MathematicsChapter8);
        MathematicsChapter9 = findViewById(R.id.MathematicsChapter9);
        MathematicsChapter10 = findViewById(R.id.MathematicsChapter10);
        MathematicsChapter11 = findViewById(R.id.MathematicsChapter11);
        MathematicsChapter12 = findViewById(R.id.MathematicsChapter12);
        MathematicsChapter13 = findViewById(R.id.MathematicsChapter13);
        MathematicsChapter14 = findViewById(R.id.MathematicsChapter14);
        MathematicsChapter15 = findViewById(R.id.MathematicsChapter15);
        MathematicsChapter16 = findViewById(R.id.MathematicsChapter16);

        // With an ad loaded, the card id is saved first because the navigation happens later, in
        // onAdDismissedFullScreenContent, which only sees the stored value. For example, a tap on
        // chapter 1 stores R.id.MathematicsChapter1, the ad shows, and after it is dismissed the
        // first if in that callback matches and starts MathematicsChapter1.
        MathematicsChapter1.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(MathematicsChapter1.getId());
                mInterstitialAd.show(Mathematics.this);
            } else {

                // v is the card this lambda was attached to, so this check compares the card's id
                // with its own resource id before starting the chapter directly.
                if (v.getId()==R.id.MathematicsChapter1) {
                    // Here MathematicsChapter1 names the activity class, because a class literal
                    // needs a type, not the CardView field of the same name.
                    Intent intent = new Intent(this, MathematicsChapter1.class);
                    startActivity(intent);
                }

            }
        });


        // Same flow as chapter 1; each card keeps its own literal id and target class, so a copy
        // that pairs the wrong ones opens the wrong chapter.
        MathematicsChapter2.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(MathematicsChapter2.getId());
                mInterstitialAd.show(Mathematics.this);
            } else {

                if (v.getId()==R.id.MathematicsChapter2) {
                    Intent intent = new Intent(this, MathematicsChapter2.class);
                    startActivity(intent);
                }

            }
        });

        MathematicsChapter3.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(MathematicsChapter3.getId());
                mInterstitialAd.show(Mathematics.this);
            } else {

                if (v.getId()==R.id.MathematicsChapter3) {
                    Intent intent = new Intent(this, MathematicsChapter3.class);
                    startActivity(intent);
                }

            }
        });


        MathematicsChapter4.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(MathematicsChapter4.getId());
                mInterstitialAd.show(Mathematics.this);
            } else {

                if (v.getId()==R.id.MathematicsChapter4) {
                    Intent intent = new Intent(this, MathematicsChapter4.class);
                    startActivity(intent);
                }

            }
        });


        MathematicsChapter5.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(MathematicsChapter5.getId());
                mInterstitialAd.show(Mathematics.this);
            } else {

                if (v.getId()==R.id.MathematicsChapter5) {
                    Intent intent = new Intent(this, MathematicsChapter5.class);
                    startActivity(intent);
                }

            }
        });


        MathematicsChapter6.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(MathematicsChapter6.getId());
                mInterstitialAd.show(Mathematics.this);
            } else {

                if (v.getId()==R.id.MathematicsChapter6) {
                    Intent intent = new Intent(this, MathematicsChapter6.class);
                    startActivity(intent);
                }

            }
        });


        MathematicsChapter7.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(MathematicsChapter7.getId());
                mInterstitialAd.show(Mathematics.this);
            } else {

                if (v.getId()==R.id.MathematicsChapter7) {
                    Intent intent = new Intent(this, MathematicsChapter7.class);
                    startActivity(intent);
                }

            }
        });



        // save_id overwrites a single key, so only the most recent tap is remembered; a second tap
        // before the first ad closes replaces the stored chapter.
        MathematicsChapter8.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(MathematicsChapter8.getId());
                mInterstitialAd.show(Mathematics.this);
            } else {

                if (v.getId()==R.id.MathematicsChapter8) {
                    Intent intent = new Intent(this, MathematicsChapter8.class);
                    startActivity(intent);
                }

            }
        });


        MathematicsChapter9.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(MathematicsChapter9.getId());
                mInterstitialAd.show(Mathematics.this);
            } else {

                if (v.getId()==R.id.MathematicsChapter9) {
                    Intent intent = new Intent(this, MathematicsChapter9.class);
                    startActivity(intent);
                }

            }
        });



        MathematicsChapter10.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(MathematicsChapter10.getId());
                mInterstitialAd.show(Mathematics.this);
            } else {

                if (v.getId()==R.id.MathematicsChapter10) {
                    Intent intent = new Intent(this, MathematicsChapter10.class);
                    startActivity(intent);
                }

            }
        });



        MathematicsChapter11.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(MathematicsChapter11.getId());
                mInterstitialAd.show(Mathematics.this);
            } else {
                if (v.getId()==R.id.MathematicsChapter11) {
                    Intent intent = new Intent(this, MathematicsChapter11.class);
                    startActivity(intent);
                }

            }
        });



        MathematicsChapter12.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(MathematicsChapter12.getId());
                mInterstitialAd.show(Mathematics.this);
            } else {

                if (v.getId()==R.id.MathematicsChapter12) {
                    Intent intent = new Intent(this, MathematicsChapter12.class);
                    startActivity(intent);
                }

            }
        });

        MathematicsChapter13.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(MathematicsChapter13.getId());
                mInterstitialAd.show(Mathematics.this);
            } else {
                if (v.getId()==R.id.MathematicsChapter13) {
                    Intent intent = new Intent(this, MathematicsChapter13.class);
                    startActivity(intent);
                }

            }
        });

        MathematicsChapter14.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(MathematicsChapter14.getId());
                mInterstitialAd.show(Mathematics.this);
            } else {

                if (v.getId()==R.id.MathematicsChapter14) {
                    Intent intent = new Intent(this, MathematicsChapter14.class);
                    startActivity(intent);
                }

            }
        });

        MathematicsChapter15.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(MathematicsChapter15.getId());
                mInterstitialAd.show(Mathematics.this);
            } else {

                if (v.getId()==R.id.MathematicsChapter15) {
                    Intent intent = new Intent(this, MathematicsChapter15.class);
                    startActivity(intent);
                }

            }
        });

        // A new card needs its own listener here and its own branch in
        // onAdDismissedFullScreenContent; without the branch, a tap made while an ad is loaded
        // opens nothing after the ad closes.
        MathematicsChapter16.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(MathematicsChapter16.getId());
                mInterstitialAd.show(Mathematics.this);
            } else {

                if (v.getId()==R.id.MathematicsChapter16) {
                    Intent intent = new Intent(this, MathematicsChapter16.class);
                    startActivity(intent);
                }

            }
        });

    }


    /**
     * Stores the tapped card id under "mID" in the private "SAVING" preferences. apply() updates
     * the in-memory preferences at once and writes to disk in the background, so load_id in the ad
     * callback sees the new value.
     */
    private void save_id(int id) {

        SharedPreferences sharedPreferences = this.getSharedPreferences("SAVING", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("mID", id);
        editor.apply();
    }

    /**
     * Returns the last saved card id, or 0 if none has ever been saved. The value is kept on disk,
     * so it survives a restart of the app.
     */
    private int load_id() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("SAVING", MODE_PRIVATE);
        return sharedPreferences.getInt("mID", 0);
    }


    @Override
    protected void onStart() {
        // Runs each time this screen becomes visible again, including on return from a chapter, so
        // a new ad request is made after every visit.
        super.onStart();

        // The empty completion listener means the load below does not wait for initialization to
        // finish.
        MobileAds.initialize(this, initializationStatus -> {
        });

        //Ad Request
        AdRequest adRequest = new AdRequest.Builder().build();
        //load Ad
        InterstitialAd.load(this, getString(R.string.interstitial_ad), adRequest, new InterstitialAdLoadCallback() {
            // The full-screen callback is attached here, at load time, so it is already in place
            // before any card can call show().
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                // TAG is the static constant imported from ContentValues.
                Log.i(TAG, "onAdLoaded");
                // The dismissal handler set here navigates after an ad; a failed show runs it too.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    // Each if calls load_id again and compares the result with one card id.
                    // Because the sixteen ids are distinct, at most one branch starts an activity;
                    // a stored value that matches none, such as the default 0, leaves the user on
                    // this screen.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");

                        // Example: after a tap on chapter 1 the stored value equals
                        // R.id.MathematicsChapter1, so only this branch runs.
                        if (load_id()==R.id.MathematicsChapter1)
                        {
                            Intent intent = new Intent(Mathematics.this,
                                    MathematicsChapter1.class);
                            startActivity(intent);
                        }
                        if (load_id()==R.id.MathematicsChapter2)
                        {
                            Intent intent = new Intent(Mathematics.this,
                                    MathematicsChapter2.class);
                            startActivity(intent);
                        }
                        if (load_id()==R.id.MathematicsChapter3)
                        {
                            Intent intent = new Intent(Mathematics.this,
                                    MathematicsChapter3.class);
                            startActivity(intent);
                        }
                        if (load_id()==R.id.MathematicsChapter4)
                        {
                            Intent intent = new Intent(Mathematics.this,
                                    MathematicsChapter4.class);
                            startActivity(intent);
                        }
                        if (load_id()==R.id.MathematicsChapter5)
                        {
                            Intent intent = new Intent(Mathematics.this,
                                    MathematicsChapter5.class);
                            startActivity(intent);
                        }
                        if (load_id()==R.id.MathematicsChapter6)
                        {
                            Intent intent = new Intent(Mathematics.this,
                                    MathematicsChapter6.class);
                            startActivity(intent);
                        }
                        if (load_id()==R.id.MathematicsChapter7)
                        {
                            Intent intent = new Intent(Mathematics.this,
                                    MathematicsChapter7.class);
                            startActivity(intent);
                        }
                        if (load_id()==R.id.MathematicsChapter8)
                        {
                            Intent intent = new Intent(Mathematics.this,
                                    MathematicsChapter8.class);
                            startActivity(intent);
                        }
                        if (load_id()==R.id.MathematicsChapter9)
                        {
                            Intent intent = new Intent(Mathematics.this,
                                    MathematicsChapter9.class);
                            startActivity(intent);
                        }
                        if (load_id()==R.id.MathematicsChapter10)
                        {
                            Intent intent = new Intent(Mathematics.this,
                                    MathematicsChapter10.class);
                            startActivity(intent);
                        }
                        if (load_id()==R.id.MathematicsChapter11)
                        {
                            Intent intent = new Intent(Mathematics.this,
                                    MathematicsChapter11.class);
                            startActivity(intent);
                        }
                        if (load_id()==R.id.MathematicsChapter12)
                        {
                            Intent intent = new Intent(Mathematics.this,
                                    MathematicsChapter12.class);
                            startActivity(intent);
                        }
                        if (load_id()==R.id.MathematicsChapter13)
                        {
                            Intent intent = new Intent(Mathematics.this,
                                    MathematicsChapter13.class);
                            startActivity(intent);
                        }
                        if (load_id()==R.id.MathematicsChapter14)
                        {
                            Intent intent = new Intent(Mathematics.this,
                                    MathematicsChapter14.class);
                            startActivity(intent);
                        }
                        if (load_id()==R.id.MathematicsChapter15)
                        {
                            Intent intent = new Intent(Mathematics.this,
                                    MathematicsChapter15.class);
                            startActivity(intent);
                        }

                        // Last branch; the order of the branches does not matter because at most
                        // one can match.
                        if (load_id()==R.id.MathematicsChapter16)
                        {
                            Intent intent = new Intent(Mathematics.this,
                                    MathematicsChapter16.class);
                            startActivity(intent);
                        }

                    }

                    // Clearing the field makes later taps open chapters directly. Calling the
                    // dismissal handler still opens the chapter the user picked, even though no ad
                    // appeared.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                        mInterstitialAd = null;
                        onAdDismissedFullScreenContent();
                    }

                    // Clearing the field here keeps the same ad from being shown twice. Until
                    // onStart loads another one, taps open chapters directly.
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

            // With no ad loaded, the field stays null and every tap takes the direct branch.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });


        //Internet checker code
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered in every onStart; the matching unregister is in onStop.
        registerReceiver(networkChangeListener, filter);
    }


    @Override
    protected void onStop() {
        // Unregistering before super.onStop keeps the registration paired with the one made in
        // onStart. Unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        unregisterReceiver(networkChangeListener);
        super.onStop();
    }

    @Override
    public void onClick(View v) {

    }

}
