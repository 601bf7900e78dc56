/*
 * Builds a portrait, light-themed home screen of cards. Each card opens a subject activity, a Play
 * Store listing, a mail composer or a developer-info screen, possibly after an interstitial ad.
 * When an ad is loaded, a card click saves the card's view id to shared preferences and shows the
 * ad; the ad's dismiss callback reads that id back and performs the same navigation the click
 * would have done directly. onStart requests a fresh ad and registers a connectivity receiver that
 * onStop unregisters. onCreate also starts an in-app update check whose install listener onDestroy
 * removes.
 */
package com.ixteria;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Objects;

/**
 * Cards get their own lambda listeners in onCreate, so their clicks do not come through onClick.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate by findViewById. Each card's view id doubles as the value stored by
     * save_id and matched in the ad dismiss callback.
     */
    CardView Physics, Chemistry, Mathematics, Biology, ComputerCourse, EnglishSpeakingCourse, gmailicon,developerinfo;
    /**
     * Passed to startUpdateFlowForResult as the request code for the update screen's result.
     */
    private static final int MY_REQUEST_CODE = 17326;

    /**
     * The same instance must be passed to registerReceiver in onStart and unregisterReceiver in
     * onStop, or the unregister call cannot find it.
     */
    InternetConnectionChecker networkChangeListener = new InternetConnectionChecker();


    /**
     * Non-null only while an ad has loaded but not yet shown. It is cleared on show, on failure to
     * show and on failure to load.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Created inside checkUpdate. The listener is kept in a field so onDestroy can unregister the
     * same object that was registered.
     */
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fixes the screen to portrait for this activity, whatever the device orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // setDefaultNightMode is process-wide, so every activity in the app is held to the light
        // theme, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // The update query is asynchronous, so the rest of onCreate runs without waiting for its
        // answer.
        checkUpdate();
        // requireNonNull throws at once if the theme supplies no action bar, instead of failing
        // later on setTitle.
        Objects.requireNonNull(getSupportActionBar()).setTitle("CLASS 11 IMP Q&A");

        /*  ---------- TOAST MESSAGES ---------   */
        String message = "APP DEVELOPED BY ALEX RIVERA";
        Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();


        // Each lookup must find a CardView with that id in activity_main, or the
        // setOnClickListener calls below throw NullPointerException.
        Physics = findViewById(R.id.Physics);
        Chemistry = findViewById(R.id.Chemistry);
        Mathematics = findViewById(R.id.Mathematics);
        Biology = findViewById(R.id.Biology);
        ComputerCourse = findViewById(R.id.ComputerCourse);
        EnglishSpeakingCourse = findViewById(R.id.EnglishSpeakingCourse);
        gmailicon = findViewById(R.id.gmailicon);
        developerinfo = findViewById(R.id.developerinfo);


        // When an interstitial is ready, remember the clicked card and show the ad;
        // navigation then happens once the ad is dismissed or fails to show.
        Physics.setOnClickListener(v -> {
            // mInterstitialAd is non-null only from onAdLoaded until the ad shows or fails to show.
            // The id must be saved before show(), because the dismiss callback reads it.
            if (mInterstitialAd != null) {
                save_id(Physics.getId());
                mInterstitialAd.show(MainActivity.this);

            } else {
                // v is the Physics card itself, so this comparison matches whenever this listener
                // runs.
                if (v.getId() == R.id.Physics) {
                    // Physics.class names the activity class Physics, not the CardView field of
                    // the same name, because a .class literal always resolves to a type.
                    Intent intent = new Intent(MainActivity.this, Physics.class);
                    startActivity(intent);
                }
            }
        });

        // Chemistry, Mathematics and Biology repeat the Physics pattern: save the id and show the
        // ad if one is loaded, otherwise start the matching activity directly.
        Chemistry.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(Chemistry.getId());
                mInterstitialAd.show(MainActivity.this);

            } else {
                if (v.getId() == R.id.Chemistry) {
                    Intent intent = new Intent(MainActivity.this, Chemistry.class);
                    startActivity(intent);
                }
            }
        });

        Mathematics.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(Mathematics.getId());
                mInterstitialAd.show(MainActivity.this);

            } else {
                if (v.getId() == R.id.Mathematics) {
                    Intent intent = new Intent(MainActivity.this, Mathematics.class);
                    startActivity(intent);
                }
            }
        });

        Biology.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(Biology.getId());
                mInterstitialAd.show(MainActivity.this);

            } else {
                if (v.getId() == R.id.Biology) {
                    Intent intent = new Intent(MainActivity.this, Biology.class);
                    startActivity(intent);
                }
            }
        });

        // Instead of starting an activity, this card and the next one open Play Store listings
        // through gotoUrl.
        ComputerCourse.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(ComputerCourse.getId());
                mInterstitialAd.show(MainActivity.this);

            } else {
                if (v.getId() == R.id.ComputerCourse) {
                    gotoUrl("https://play.google.com/store/apps/details?id=com.computercourseinhindiandenglish");
                }
            }
        });

        EnglishSpeakingCourse.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(EnglishSpeakingCourse.getId());
                mInterstitialAd.show(MainActivity.this);

            } else {
                if (v.getId() == R.id.EnglishSpeakingCourse) {
                    gotoUrl("https://play.google.com/store/apps/details?id=imp.englishspeakingcourse");
                }
            }
        });

        gmailicon.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(gmailicon.getId());
                mInterstitialAd.show(MainActivity.this);

            } else {
                if (v.getId() == R.id.gmailicon) {
                    // The mail intent carries recipient and CC arrays as required by EXTRA_EMAIL
                    // and EXTRA_CC. setPackage limits the handlers to the Gmail package, and
                    // createChooser wraps it in a chooser titled Send mail.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"alexrivera@mail.example"});
                    i.putExtra(Intent.EXTRA_SUBJECT, "App Related Query (Class 11 Imp Questions with Solutions)...");
                    i.putExtra(Intent.EXTRA_CC, new String[]{"cc@mail.example"});
                    i.setType("text/html");
                    i.setPackage("com.google.android.gm");
                    startActivity(Intent.createChooser(i, "Send mail"));
                }
            }
        });

        // This card reuses the save-then-show pattern and, with no ad loaded, starts DeveloperInfo
        // directly.
        developerinfo.setOnClickListener(v -> {
            if (mInterstitialAd != null) {
                save_id(developerinfo.getId());
                mInterstitialAd.show(MainActivity.this);

            } else {
                if (v.getId() == R.id.developerinfo) {
                    Intent intent = new Intent(MainActivity.this, DeveloperInfo.class);
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the item ids that onOptionsItemSelected tests.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Independent if statements are used rather than else-if; the item ids are distinct, so at
        // most one branch runs per selection.
        if (item.getItemId() == R.id.shareButton) {
            Intent shareIntentMain = new Intent(Intent.ACTION_SEND);
            shareIntentMain.setType("text/plain");
            shareIntentMain.putExtra(Intent.EXTRA_SUBJECT, "Check Out This Cool Application");
            shareIntentMain.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.ixteria");
            startActivity(Intent.createChooser(shareIntentMain, "Share Via"));
        }

        // The checkupdates and rateapp items both open this app's own store listing.
        if (item.getItemId() == R.id.checkupdates) {
            gotoUrl("https://play.google.com/store/apps/details?id=com.ixteria");
        }

        if (item.getItemId() == R.id.rateapp) {
            gotoUrl("https://play.google.com/store/apps/details?id=com.ixteria");
        }

        if (item.getItemId() == R.id.moreapps) {
            gotoUrl("https://play.google.com/store/apps/developer?id=ALEX+RIVERA");
        }

        // The menu item and the card share the value of R.id.developerinfo, because resource ids
        // with the same name have one value.
        if (item.getItemId() == R.id.developerinfo) {
            Intent intent = new Intent(MainActivity.this, DeveloperInfo.class);
            startActivity(intent);
        }


        // super's result is returned even when a branch above has already handled the item.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Parses the string into a Uri and starts an ACTION_VIEW intent for it. The installed handlers
     * decide whether the store app or a browser opens, and startActivity throws
     * ActivityNotFoundException if nothing can handle the Uri.
     */
    private void gotoUrl(String s) {
        Uri uri = Uri.parse(s);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    //Creat method for saving ID
    private void save_id(int id) {
        //shared preferences
        //file name
        SharedPreferences mSharedPreferences = getSharedPreferences("SAVING", MODE_PRIVATE);
        //put value in file
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        // putInt overwrites any earlier id under the same key. apply writes to disk in the
        // background, but the in-memory value changes at once, so load_id in the dismiss callback
        // sees the new id immediately.
        mEditor.putInt("mID", id);
        // Values saved
        mEditor.apply();
    }

    //Creat method for resiving ID
    private int load_id() {
        //get sharedPreferences value
        SharedPreferences mSharedPreferences = getSharedPreferences("SAVING", MODE_PRIVATE);
        //get value from file and return
        return mSharedPreferences.getInt("mID", 0);
    }


    @Override
    protected void onStart() {
        // Each time the activity becomes visible, onStart initializes the ads SDK and requests a
        // new interstitial. A newly loaded ad replaces any earlier one still held in
        // mInterstitialAd.
        super.onStart();


        /*  ----------   INTERSTITIAL ADS CODE  ----------  */

        MobileAds.initialize(this, initializationStatus -> {
        });


        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from the interstitial_ad string resource. The callbacks below
        // decide whether card clicks show an ad or navigate directly.
        InterstitialAd.load(this, getString(R.string.interstitial_ad), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd
                                                   interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // The full-screen callback is attached right after the assignment, so any
                        // ad a click can show already has its dismiss handling in place.
                        Log.i("ContentValues", "onAdLoaded");

                        // Callback methods  --for Ads
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");


                                // Exactly one saved id is compared against every destination, and
                                // the ids are distinct, so at most one branch runs. For example,
                                // tapping Biology with an ad loaded saves R.id.Biology; on
                                // dismissal only the fourth test matches and Biology starts. If
                                // nothing was ever saved, load_id returns 0, which matches no
                                // resource id, so nothing opens.
                                if (load_id() == R.id.Physics) {
                                    Intent intent = new Intent(MainActivity.this, Physics.class);
                                    startActivity(intent);
                                }
                                if (load_id() == R.id.Chemistry) {
                                    Intent intent = new Intent(MainActivity.this, Chemistry.class);
                                    startActivity(intent);
                                }
                                if (load_id() == R.id.Mathematics) {
                                    Intent intent = new Intent(MainActivity.this, Mathematics.class);
                                    startActivity(intent);
                                }
                                if (load_id() == R.id.Biology) {
                                    Intent intent = new Intent(MainActivity.this, Biology.class);
                                    startActivity(intent);
                                }
                                if (load_id() == R.id.ComputerCourse) {
                                    gotoUrl("https://play.google.com/store/apps/details?id=com.computercourseinhindiandenglish");
                                }
                                if (load_id() == R.id.EnglishSpeakingCourse) {
                                    gotoUrl("https://play.google.com/store/apps/details?id=imp.englishspeakingcourse");
                                }
                                // Rebuilds the same Gmail-restricted intent used by the mail
                                // card's direct path.
                                if (load_id() == R.id.gmailicon) {

                                    Intent i = new Intent(Intent.ACTION_SEND);
                                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"alexrivera@mail.example"});
                                    i.putExtra(Intent.EXTRA_SUBJECT, "App Related Query (Class 11 Imp Questions with Solutions)...");
                                    i.putExtra(Intent.EXTRA_CC, new String[]{"cc@mail.example"});
                                    i.setType("text/html");
                                    i.setPackage("com.google.android.gm");
                                    startActivity(Intent.createChooser(i, "Send mail"));

                                }
                                if (load_id() == R.id.developerinfo) {

                                    Intent intent = new Intent(MainActivity.this, DeveloperInfo.class);
                                    startActivity(intent);

                                }
                            }

                            // Drops the ad and opens the saved destination as a dismissal would.
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // Clearing the reference sends later clicks down the
                                // direct-navigation path. Calling the dismissal routine still
                                // takes the user to the saved destination even though no ad
                                // appeared.
                                mInterstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                // Between this moment and the next successful load, clicks
                                // navigate without an ad.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("ContentValues", loadAdError.getMessage());
                        // Keeps clicks on the direct path until a later onStart loads an ad.
                        mInterstitialAd = null;
                    }
                });


        /*  ----------  INTERNET CONNECTION CHECKER   ----------  */

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onStop, so the receiver is active only while the
        // activity is started.
        registerReceiver(networkChangeListener, intentFilter);
    }

    /**
     * Cards use their own lambdas, so card clicks do not arrive here.
     */
    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onStop() {
        // The receiver is unregistered before super.onStop, balancing the registration made in
        // onStart.
        unregisterReceiver(networkChangeListener);
        super.onStop();
    }



    private void resume() {

            appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener((AppUpdateInfo appUpdateInfo) -> {

                        appUpdateInfo.installStatus();
                    });


    }


    private void checkUpdate() {

        // The listener only logs when an update has finished downloading; it takes no further
        // action.
        listener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                Log.d("InstallDownloaded", "InstallStatus success");
            }
        };
        // The listener is registered before update info is requested, so install state changes
        // during a started flow reach it.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(listener);

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            String message = ("packageName :" + appUpdateInfo.packageName()
                    + ", availableVersionCode :" + appUpdateInfo.availableVersionCode()
                    + ", updateAvailability :" + appUpdateInfo.updateAvailability()
                    + ", installStatus :" + appUpdateInfo.installStatus() + ", ");


            // The log precedes a three-way choice. UPDATE_AVAILABLE with IMMEDIATE allowed starts
            // the update flow. DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS is only logged. Any other
            // availability, including no update, falls to the final branch.
            Log.e("appUpdateInfo :", "" + message);


            // Checks that the platform will allow the specified type of update.
            if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Request the update.
                requestUpdate(appUpdateInfo);
                Log.d("UpdateAvailable", "update is there ");

            }else if(appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS){
                // Logs the constant's integer value rather than a name.
                Log.d("Update", "" + UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS);
            }else  {
                Log.e("NoUpdateAvailable", "update is not there ");
            }

        });

    }

    private void requestUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            // Launches the immediate-update screen with MY_REQUEST_CODE, so its outcome arrives in
            // onActivityResult.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo,AppUpdateType.IMMEDIATE,this,MY_REQUEST_CODE);
            resume();
        } catch (IntentSender.SendIntentException e) {
            // If the update screen cannot be launched, the stack trace is printed and the app
            // continues on its current version.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only super is called here, so this activity takes no action on the result of the
        // MY_REQUEST_CODE update flow, including a cancelled one.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any RuntimeException is swallowed, such as a NullPointerException if the manager was
            // never created, so teardown still completes.
            appUpdateManager.unregisterListener(listener);
        } catch (RuntimeException ignored) {
        }
    }
}
