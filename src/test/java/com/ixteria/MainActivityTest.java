/*
 * Robolectric tests of the main screen's cards and menu, plus helpers that the other tests reuse:
 * start builds a screen through setup, loadAd and outwaitAd advance the main looper's clock,
 * savedId reads the preference an ad-gated click writes, and opened turns the next started intent
 * into one comparable string. Cards and menu items are checked against expected strings in the
 * same format that opened produces.
 */
package com.ixteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Ends with a space because opened joins a view intent's action and data with one space.
     */
    private static final String VIEW = "android.intent.action.VIEW ";
    private static final String APP_PAGE = VIEW + "https://play.google.com/store/apps/details?id=com.ixteria";
    /**
     * Matched to OPENS by index: clicking CARDS[i] must start what OPENS[i] describes.
     */
    private static final int[] CARDS = {R.id.Physics, R.id.Chemistry, R.id.Mathematics, R.id.Biology,
            R.id.ComputerCourse, R.id.EnglishSpeakingCourse, R.id.gmailicon, R.id.developerinfo};
    private static final String[] OPENS = {"com.ixteria.Physics", "com.ixteria.Chemistry",
            "com.ixteria.Mathematics", "com.ixteria.Biology",
            VIEW + "https://play.google.com/store/apps/details?id=com.computercourseinhindiandenglish",
            VIEW + "https://play.google.com/store/apps/details?id=imp.englishspeakingcourse",
            "Send mail | android.intent.action.SEND | com.google.android.gm | text/html"
                    + " | [alexrivera@mail.example] | App Related Query (Class 11 Imp Questions with Solutions)..."
                    + " | [cc@mail.example] | null",
            "com.ixteria.DeveloperInfo"};

    /**
     * setup drives the activity through create, start and resume, so it is ready to be clicked.
     */
    static <T extends AppCompatActivity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Lets the ad request that the screen made come back with its ad. */
    static void loadAd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Leaves the loaded ad waiting until it is too old to show. */
    static void outwaitAd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
    }

    /** The card id that the last ad-gated click saved. */
    static int savedId(Context context) {
        // Returns 0 when no ad-gated click has saved an id yet.
        return context.getSharedPreferences("SAVING", Context.MODE_PRIVATE).getInt("mID", 0);
    }

    /** What the activity started last: a screen's class, a URL to view, or a chooser and its mail. */
    static String opened(AppCompatActivity activity) {
        // Each call removes the intent it returns, so a second call reports the next start, or
        // null if there was none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // A chooser wraps the real send intent in EXTRA_INTENT, so its fields are read from the
        // inner intent.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            // String.join writes a missing extra as the word null, which is why the expected
            // strings contain null parts.
            return String.join(" | ", intent.getCharSequenceExtra(Intent.EXTRA_TITLE), send.getAction(),
                    send.getPackage(), send.getType(),
                    Arrays.toString(send.getStringArrayExtra(Intent.EXTRA_EMAIL)),
                    send.getStringExtra(Intent.EXTRA_SUBJECT), Arrays.toString(send.getStringArrayExtra(Intent.EXTRA_CC)),
                    send.getStringExtra(Intent.EXTRA_TEXT));
        }
        // Explicit intents name a class; others fall through to action plus data, as with the
        // store page links.
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        return intent.getAction() + " " + intent.getData();
    }

    @Test
    public void startUpShowsTitleAndDeveloperToast() {
        MainActivity activity = start(MainActivity.class);
        assertEquals("CLASS 11 IMP Q&A", activity.getSupportActionBar().getTitle());
        assertEquals("APP DEVELOPED BY ALEX RIVERA", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardsOpenAtOnceBeforeTheAdHasLoaded() {
        // Without loadAd the looper never runs the ad callback, so each click opens its target
        // directly and nothing is saved.
        MainActivity activity = start(MainActivity.class);
        for (int i = 0; i < CARDS.length; i++) {
            activity.findViewById(CARDS[i]).performClick();
            assertEquals(OPENS[i], opened(activity));
        }
        assertEquals(0, savedId(activity));
    }

    @Test
    public void cardsShowTheLoadedAdAndOpenWhenItIsDismissed() {
        for (int i = 0; i < CARDS.length; i++) {
            // A fresh activity on each pass gives every card its own loaded ad.
            MainActivity activity = start(MainActivity.class);
            loadAd();
            activity.findViewById(CARDS[i]).performClick();
            assertEquals(CARDS[i], savedId(activity));
            assertEquals(OPENS[i], opened(activity));
            // Null here shows that the click and the ad dismissal together started exactly one
            // activity.
            assertNull(opened(activity));
        }
    }

    @Test
    public void anAdIsShownOnceThenCardsOpenAtOnce() {
        MainActivity activity = start(MainActivity.class);
        loadAd();
        activity.findViewById(R.id.Physics).performClick();
        assertEquals("com.ixteria.Physics", opened(activity));
        activity.findViewById(R.id.Biology).performClick();
        assertEquals("com.ixteria.Biology", opened(activity));
        // The saved id is still Physics, so the Biology click skipped the ad path.
        assertEquals(R.id.Physics, savedId(activity));
    }

    @Test
    public void anAdThatFailsToShowStillOpensTheCardAndIsDropped() {
        MainActivity activity = start(MainActivity.class);
        loadAd();
        // Advances the clock by 61 minutes after the ad has loaded.
        outwaitAd();
        activity.findViewById(R.id.Physics).performClick();
        assertEquals("com.ixteria.Physics", opened(activity));
        activity.findViewById(R.id.Biology).performClick();
        assertEquals("com.ixteria.Biology", opened(activity));
        // As after a shown ad, the first click saves its id and later clicks open at once without
        // saving.
        assertEquals(R.id.Physics, savedId(activity));
    }

    @Test
    public void menuItemsShareOpenTheStoreAndDeveloperInfo() {
        MainActivity activity = start(MainActivity.class);
        // A PopupMenu is used only as a source of an empty Menu for onCreateOptionsMenu to fill.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        int[] items = {R.id.shareButton, R.id.checkupdates, R.id.rateapp, R.id.moreapps, R.id.developerinfo};
        String[] titles = {"Share", "Check for Updates", "Rate App", "More Apps", "Developer Info"};
        String[] opens = {"Share Via | android.intent.action.SEND | null | text/plain | null"
                + " | Check Out This Cool Application | null | https://play.google.com/store/apps/details?id=com.ixteria",
                APP_PAGE, APP_PAGE, VIEW + "https://play.google.com/store/apps/developer?id=ALEX+RIVERA",
                "com.ixteria.DeveloperInfo"};
        // The size check fails if the menu gains or loses an item beyond these five.
        assertEquals(items.length, menu.size());
        for (int i = 0; i < items.length; i++) {
            assertEquals(titles[i], menu.findItem(items[i]).getTitle());
            activity.onOptionsItemSelected(menu.findItem(items[i]));
            assertEquals(opens[i], opened(activity));
        }
    }
}
