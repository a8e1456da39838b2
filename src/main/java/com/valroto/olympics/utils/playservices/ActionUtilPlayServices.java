package com.valroto.olympics.utils.playservices;

/**
 * Interface to handle change activity
 */
public interface ActionUtilPlayServices {

    /**
     * Called when the app should go on without an update.
     */
    void onContinue();

    void onUpdate();
}
