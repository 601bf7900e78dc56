/*
 * Tests the no-internet toast. A helper sets the active network on Robolectric's
 * ConnectivityManager shadow, and another helper sends the connectivity broadcast, runs the main
 * looper and counts the toasts. The tests expect one toast from each started screen while there is
 * no connection, and none while connected or after the screen has stopped.
 */
package com.ixteria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InternetConnectionCheckerTest {
    private static void network(Context context, NetworkInfo.State state) {
        // A null state gives no active network at all; otherwise it builds a Wi-Fi network whose
        // detailed state has the same enum name, so only names found in both enums, such as
        // CONNECTED and DISCONNECTED, can be used.
        NetworkInfo info = state == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state);
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    /** Sends the connectivity change and returns how many toasts it brought. */
    private static int toastsOnChange(Context context) {
        ShadowToast.reset();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is queued on the main looper, so the receivers run, and toast, only once
        // it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.shownToastCount();
    }

    @Test
    public void startedScreensSayNoInternetWhenDisconnected() {
        for (Class<? extends AppCompatActivity> screen :
                List.of(MainActivity.class, Physics.class, Chemistry.class, Mathematics.class, Biology.class)) {
            ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(screen).setup();
            AppCompatActivity activity = controller.get();
            network(activity, NetworkInfo.State.DISCONNECTED);
            // Exactly one toast per broadcast; a receiver still registered by an earlier screen
            // would push this count to 2.
            assertEquals(screen.getName(), 1, toastsOnChange(activity));
            assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
            // Having no network at all must toast too, not just a disconnected one.
            network(activity, null);
            assertEquals(1, toastsOnChange(activity));
            // Stopping each screen before the next keeps its receiver from adding toasts to the
            // next screen's counts, as the second test shows.
            controller.pause().stop();
        }
    }

    @Test
    public void saysNothingWhileConnectedOrOnceTheScreenHasStopped() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        network(controller.get(), NetworkInfo.State.CONNECTED);
        assertEquals(0, toastsOnChange(controller.get()));
        controller.pause().stop();
        network(controller.get(), NetworkInfo.State.DISCONNECTED);
        // Stopping the screen silences it, so its receiver does not react after onStop.
        assertEquals(0, toastsOnChange(controller.get()));
    }
}
