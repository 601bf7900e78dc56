/*
 * Stand-in for the ads SDK (not served here). load() answers on the main thread a moment after
 * the request, as the SDK does once the network has answered, with a loaded ad. show() displays
 * nothing: it reports the ad shown, then dismissed, to the FullScreenContentCallback set on it; an
 * ad that has waited longer than an hour fails to show instead.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    /** How long a request takes here before the ad is handed over. */
    private static final long REQUEST_MILLIS = 1000;
    /** How long a loaded ad stays fit to show. */
    private static final long VALID_MILLIS = 3600000;

    private final long loadedAt = SystemClock.elapsedRealtime();

    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> loadCallback.onAdLoaded(new InterstitialAd()), REQUEST_MILLIS);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (fullScreenContentCallback != null && SystemClock.elapsedRealtime() - loadedAt > VALID_MILLIS) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("The ad has expired."));
        } else if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
