/*
 * Declares the callback interfaces of the side panels; the player fragment implements
 * CallbackViews.
 */
package com.valroto.tv.statistics;

/**
 * Callbacks of the TV player's side panels.
 */
public interface Callback {

    /** a side panel tells whether it is on screen */
    interface CallbackViews {
        void showView(boolean visible);
    }
}
