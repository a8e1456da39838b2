/*
 * Two no-argument callbacks, one for foreground entry and one for background.
 */
package com.valroto.olympics.utils.interfaces;

/**
 * interfaces de focus
 */
public interface ApplicationFocusStatus {

    void AppIsInForeground();
    void AppIsGoingToBackground();

}
