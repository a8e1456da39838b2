/*
 * Starts FavoritesAddActivity with setup() and runs whatever it posted to the main looper. It then
 * checks that the fragment placed in clear_content is a CompetitionsCardFragment whose arguments
 * turn on showCheckBox.
 */
package com.valroto.olympics.activies;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.CompetitionsCardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesAddActivityTest {

    @Test
    public void theAddScreenShowsTheCompetitionsWithCheckBoxes() {
        FavoritesAddActivity activity = Robolectric.buildActivity(FavoritesAddActivity.class).setup().get();
        // Idling first lets work the screen posted, such as a fragment transaction, finish before
        // clear_content is read.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.clear_content);
        assertTrue(shown instanceof CompetitionsCardFragment);
        // getArguments() is dereferenced directly, so a fragment added without arguments fails
        // with a NullPointerException instead of an assertion.
        assertTrue(shown.getArguments().getBoolean("showCheckBox"));
    }
}
