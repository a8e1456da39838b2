/*
 * Receives notice when the radio ripple animation is paused or resumed.
 */
package com.valroto.playerv2.sharedPropieties.AnimationRadio;

public interface AnimationRadioListener {
    void onPauseAnimationRadio();
    void onResumeAnimationRadio();
}
