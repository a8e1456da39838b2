/*
 * Inflates the player's watch-and-listen layout, hands its ripple view and pause button ids to an
 * AnimationRadioManager, and checks that each tap toggles both the ripple and the button's icon.
 * The listener logs every notification, so the final string shows that resume() notifies it too,
 * before the two taps pause and resume.
 */
package com.valroto.playerv2.sharedPropieties.AnimationRadio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.skyfishjy.library.RippleBackground;
import com.valroto.olympics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationRadioManagerTest {

    @Test
    public void tappingTheRadioButtonPausesThenResumesTheRipple() {
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.player_watch_listen, null);
        StringBuilder calls = new StringBuilder();
        // The listener only appends to a log; the entries' order is the order of the calls.
        AnimationRadioManager manager = new AnimationRadioManager(view, R.id.content, R.id.buttonPause, new AnimationRadioListener() {
            @Override public void onPauseAnimationRadio() { calls.append("pause;"); }
            @Override public void onResumeAnimationRadio() { calls.append("resume;"); }
        });
        RippleBackground ripple = view.findViewById(R.id.content);
        ImageView button = view.findViewById(R.id.buttonPause);

        manager.resume();
        assertTrue(ripple.isRippleAnimationRunning());

        button.performClick();
        assertFalse(ripple.isRippleAnimationRunning());
        // While paused the button shows the play drawable; once running again it shows the pause
        // drawable.
        assertEquals(R.drawable.vc_playerplaybutton, shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();
        assertTrue(ripple.isRippleAnimationRunning());
        assertEquals(R.drawable.vc_playerpausebutton, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals("resume;pause;resume;", calls.toString());
    }
}
