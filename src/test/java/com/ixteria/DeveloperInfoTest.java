/*
 * Checks that clicking the developer-info card starts the developer screen. The test takes the
 * intent Robolectric recorded, builds that activity from it, and checks the title and that exactly
 * one view shows the developer's name.
 */
package com.ixteria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DeveloperInfoTest {
    @Test
    public void developerInfoCardOpensTheScreenWithTheDevelopersName() {
        MainActivity main = MainActivityTest.start(MainActivity.class);
        main.findViewById(R.id.developerinfo).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building from the recorded intent passes along whatever the main screen put into it.
        DeveloperInfo info = Robolectric.buildActivity(DeveloperInfo.class, intent).setup().get();
        assertEquals("DEVELOPER INFO", info.getSupportActionBar().getTitle());
        ArrayList<View> found = new ArrayList<>();
        info.getWindow().getDecorView().findViewsWithText(found, "ALEX RIVERA", TextView.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so a second view containing the name would also fail the
        // test.
        assertEquals(1, found.size());
    }
}
