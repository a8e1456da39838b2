/*
 * Turns a pinch gesture into one boolean callback. The direction of the latest scale step is
 * remembered, and when the gesture ends the listener learns whether the fingers were spreading.
 */
package com.valroto.playerv2.utils;

import android.view.ScaleGestureDetector;

/**
 * clase utilitaria para hacer pinch.
 */

public class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private boolean isOut = false;

    public interface OnPinchListener{
        void onPinch(boolean isOut);
    }

    private OnPinchListener mPinchListener;

    public PinchListener (OnPinchListener pinchListener){
        mPinchListener = pinchListener;
    }

    /**
     * Only the last onScale call before the gesture ends counts. A factor above 1, such as 1.05,
     * sets isOut, and 1 or below clears it.
     */
    public boolean onScale(ScaleGestureDetector detector) {
        if (detector.getScaleFactor() > 1) {   // zoom ON
            isOut = true;
        } else {  // zoom OFF
            isOut = false;
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);

        if (mPinchListener != null) {
            mPinchListener.onPinch(isOut);
        }

    }

    /**
     * Returning true accepts the gesture, so onScale and onScaleEnd are delivered.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }


}
