/*
 * Builds PlayerErrorLoadDialog on a resumed Activity with a title and an action whose reload
 * counts its calls. It then checks that the dialog is showing right after construction, that
 * updateTitle puts the title into video_title, and that a click on fallback_reload calls reload
 * once and dismisses the dialog.
 */
package com.valroto.olympics.utils.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.valroto.olympics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** The player's error screen: it shows itself, and reload asks the player again and closes it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerErrorLoadDialogTest {

    @Test
    public void reloadCallsTheActionAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger reloads = new AtomicInteger();
        PlayerErrorLoadDialog dialog = new PlayerErrorLoadDialog(activity, "Final", new PlayerErrorLoadDialog.PlayerErrorLoadDialogAction() {
            @Override
            public void reload() {
                reloads.incrementAndGet();
            }

            @Override
            public void cancel() {
            }
        });
        assertTrue(dialog.isShowing());
        // The title is checked only after updateTitle, so the test does not rely on the
        // constructor filling it in.
        dialog.updateTitle();
        assertEquals("Final", ((TextView) dialog.findViewById(R.id.video_title)).getText().toString());

        dialog.findViewById(R.id.fallback_reload).performClick();
        // Draining the main looper lets anything the click posted run before the count and the
        // showing state are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reloads.get());
        assertFalse(dialog.isShowing());
    }
}
