/*
 * Robolectric tests that start each of the four subject screens and check its action bar title,
 * its card count and the chapter each card opens: with no ad, with a loaded ad, and with an ad
 * loaded and then outwaited. Each card's chapter is derived from its resource id name, so a card's
 * position, its id and the class it opens must all agree.
 */
package com.ixteria;

import static com.ixteria.MainActivityTest.loadAd;
import static com.ixteria.MainActivityTest.opened;
import static com.ixteria.MainActivityTest.outwaitAd;
import static com.ixteria.MainActivityTest.savedId;
import static com.ixteria.MainActivityTest.start;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubjectScreensTest {
    /**
     * The three collections are parallel: index s holds a screen class, its expected title and its
     * card count, so reordering one means reordering all.
     */
    private static final List<Class<? extends AppCompatActivity>> SCREENS =
            List.of(Physics.class, Chemistry.class, Mathematics.class, Biology.class);
    private static final String[] TITLES =
            {"PHYSICS IMP Q&A", "CHEMISTRY IMP Q&A", "MATHEMATICS IMP Q&A", "BIOLOGY IMP Q&A"};
    private static final int[] CHAPTERS = {15, 14, 16, 22};

    /**
     * Depth-first walk that appends cards in layout order without looking inside a card, so a card
     * nested in another is never collected; the given list is filled and returned.
     */
    static List<CardView> cards(View view, List<CardView> found) {
        if (view instanceof CardView) {
            found.add((CardView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cards(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The chapter activity that a card stands for: its id name is the class name. */
    private static String chapterOf(CardView card) {
        // A card with no resource id makes getResourceEntryName throw, which fails the test.
        return "com.ixteria." + card.getResources().getResourceEntryName(card.getId());
    }

    @Test
    public void screensShowTheirTitleAndEachCardOpensItsChapterAtOnce() {
        for (int s = 0; s < SCREENS.size(); s++) {
            AppCompatActivity screen = start(SCREENS.get(s));
            assertEquals(TITLES[s], screen.getSupportActionBar().getTitle());
            List<CardView> cards = cards(screen.getWindow().getDecorView(), new ArrayList<>());
            assertEquals(CHAPTERS[s], cards.size());
            for (int c = 0; c < cards.size(); c++) {
                // Layout order fixes the id name: on Physics, card index 0 must be named
                // PhysicsChapter1, giving com.ixteria.PhysicsChapter1.
                assertEquals(SCREENS.get(s).getName() + "Chapter" + (c + 1), chapterOf(cards.get(c)));
                cards.get(c).performClick();
                assertEquals(chapterOf(cards.get(c)), opened(screen));
            }
        }
    }

    @Test
    public void eachCardShowsTheLoadedAdAndOpensItsChapterWhenItIsDismissed() {
        for (Class<? extends AppCompatActivity> screenClass : SCREENS) {
            // The count comes from a throwaway start; each card then gets a freshly started screen
            // and its own loadAd, so no click runs on state an earlier click left behind.
            int count = cards(start(screenClass).getWindow().getDecorView(), new ArrayList<>()).size();
            for (int c = 0; c < count; c++) {
                AppCompatActivity screen = start(screenClass);
                loadAd();
                CardView card = cards(screen.getWindow().getDecorView(), new ArrayList<>()).get(c);
                card.performClick();
                assertEquals(card.getId(), savedId(screen));
                assertEquals(chapterOf(card), opened(screen));
            }
        }
    }

    @Test
    public void aCardWhoseAdFailsToShowStillOpensItsChapterAndTheAdIsDropped() {
        for (Class<? extends AppCompatActivity> screenClass : SCREENS) {
            AppCompatActivity screen = start(screenClass);
            loadAd();
            outwaitAd();
            List<CardView> cards = cards(screen.getWindow().getDecorView(), new ArrayList<>());
            cards.get(0).performClick();
            assertEquals(chapterOf(cards.get(0)), opened(screen));
            cards.get(1).performClick();
            assertEquals(chapterOf(cards.get(1)), opened(screen));
            // The saved id must still be the first card's after the second click, so the second
            // click must not store its own id.
            assertEquals(cards.get(0).getId(), savedId(screen));
        }
    }
}
