/*
 * Keeps a ripple animation and a pause/play button in step. Clicking the button flips between
 * pause and resume, and each of those swaps the button icon, stops or starts the ripple, and
 * notifies the listener.
 */
package com.valroto.playerv2.sharedPropieties.AnimationRadio;

import android.view.View;
import android.widget.ImageView;

import com.valroto.olympics.R;
import com.skyfishjy.library.RippleBackground;

public class AnimationRadioManager implements View.OnClickListener {
    private ImageView buttonPause;
    private RippleBackground rippleBackground;
    private boolean isPaused;
    private AnimationRadioListener listener;

    /**
     * Both views are looked up under root by resource id. The button must exist, because a click
     * listener is set on it right away.
     */
    public AnimationRadioManager(View root, int rippleBackground, int buttonPause, AnimationRadioListener listener) {
        this.rippleBackground = root.findViewById(rippleBackground);
        this.buttonPause = root.findViewById(buttonPause);
        this.buttonPause.setOnClickListener(this);
        this.listener = listener;
    }

    public void pause() {
        // When either view was not found, the call does nothing, so isPaused stays as it was and
        // the listener is not told.
        if (rippleBackground != null && buttonPause != null) {
            isPaused = true;
            buttonPause.setImageResource(R.drawable.vc_playerplaybutton);
            rippleBackground.stopRippleAnimation();
            listener.onPauseAnimationRadio();
        }
    }

    public void resume() {
        if (rippleBackground != null && buttonPause != null) {
            isPaused = false;
            buttonPause.setImageResource(R.drawable.vc_playerpausebutton);
            rippleBackground.startRippleAnimation();
            listener.onResumeAnimationRadio();
        }
    }

    @Override
    public void onClick(View v) {
        // isPaused starts false, so the first click pauses.
        if (isPaused) {
            resume();
        } else {
            pause();
        }
    }
}
