/*
 * Analytics calls for user actions: selecting live or scheduled events, channels and days,
 * activating and deactivating, fallback choices, device activation results, and screen views.
 */
package com.valroto.trackers;

import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

public interface GeneralTracking {

    void trackSelectEventLive(Entry entry);
    void trackSelectEventPrograming(Entry entry);
    void trackChannel(String channel);
    void trackSelectDay(String dayNumber);
    void trackActivate();
    void trackDeactivate();
    void trackFallbackCountdown(Entry entry);
    void trackFallbackActivar(Entry entry);
    void trackFallbackPremium(Entry entry);
    void trackActivationSuccess();
    void trackActivationError();
    void trackActivationRemove();

    /**
     * The trackScreen methods take only a screen title; HelperTracking reports each one as a
     * screen view and sends nothing for a null title.
     */
    void trackScreenFallbackCountdown(String title);
    void trackScreenFallbackActivate(String title);
    void trackScreenFallbackPremium(String title);
    void trackScreenSuccessActivation(String title);
    void trackScreenDevices(String title);
    void trackScreenLogin(String title);
    void trackScreenSubcription(String title);
    void trackScreenAdd(String title);
}
