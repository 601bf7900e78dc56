/*
 * Robolectric tests that start every chapter screen of four subjects by reflection, checking each
 * one's action bar title and that no PDF load error was logged, and that Back finishes a chapter
 * screen both with and without a loaded ad. The log checks read ShadowLog, so each result depends
 * on what was logged since the last clear.
 */
package com.ixteria;

import static com.ixteria.MainActivityTest.loadAd;
import static com.ixteria.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChapterScreensTest {
    private static final String[] SUBJECTS = {"Physics", "Chemistry", "Mathematics", "Biology"};
    /**
     * Chapter counts matched to SUBJECTS by index; for example, index 1 pairs Chemistry with 14
     * chapters, numbered 1 to 14.
     */
    private static final int[] CHAPTERS = {15, 14, 16, 22};

    private static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(log -> message.equals(log.msg));
    }

    @Test
    public void everyChapterOpensWithItsTitleAndLoadsItsPdf() throws ClassNotFoundException {
        for (int s = 0; s < SUBJECTS.length; s++) {
            for (int n = 1; n <= CHAPTERS[s]; n++) {
                // For example, s = 1 and n = 3 give com.ixteria.ChemistryChapter3, so every class
                // must follow this naming exactly or Class.forName throws.
                String name = "com.ixteria." + SUBJECTS[s] + "Chapter" + n;
                // Cleared for each chapter so that a log left by an earlier screen cannot fail a
                // later one.
                ShadowLog.clear();
                AppCompatActivity chapter = start(Class.forName(name).asSubclass(AppCompatActivity.class));
                assertEquals(name, "CLASS 11 IMP QUESTIONS", chapter.getSupportActionBar().getTitle());
                assertFalse(name, logged("load pdf error"));
            }
        }
    }

    @Test
    public void backWithoutAnAdJustLeaves() {
        PhysicsChapter1 chapter = start(PhysicsChapter1.class);
        chapter.onBackPressed();
        assertFalse(logged("onAdLoaded"));
        assertTrue(chapter.isFinishing());
    }

    @Test
    public void backWithALoadedAdShowsItAndLeaves() {
        BiologyChapter22 chapter = start(BiologyChapter22.class);
        // Idles the main looper so the ad callback runs and logs onAdLoaded before Back is
        // pressed.
        loadAd();
        assertTrue(logged("onAdLoaded"));
        chapter.onBackPressed();
        assertTrue(chapter.isFinishing());
    }
}
