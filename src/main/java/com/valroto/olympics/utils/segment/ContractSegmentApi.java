/*
 * Declares the analytics calls the app makes: lifecycle, login and logout, profile and
 * subscription events, onboarding, search, notification settings, favourites, purchases, TV
 * activation and video playback, content and ad events. SegmentApi implements it, and getApi hands
 * out one shared instance typed as this interface, so callers depend only on these methods.
 */
package com.valroto.olympics.utils.segment;

import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import java.util.ArrayList;
import java.util.Map;

public interface ContractSegmentApi {

    void initSegment();

    void logIn(SegmentKeys.LoginAction action);

    void identifySegment(String userId, Traits traits, Options options);

    void profile(SegmentKeys.ProfileAction action, SegmentKeys keySegment);

    void screenSegment(final String screenName, Properties properties);

    void trackScreensEvents(final String label, final String action, final SegmentKeys segmentKey);

    void trackScreensEventsTv(final String label, final String action, final String category);

    void logged(SegmentKeys.ProfileAction action, SegmentKeys keySegment, Map<String, String> params);

    /**
     * Three logIn overloads exist: this one tracks a login and then identifies, the single-label
     * one only tracks, and the three-argument one sends a keyed event with component details.
     */
    void logIn(String action, SegmentKeys.LoginAction label, String category);

    void logOut(final String category);

    void backgrounded();

    void openedFromBackground();

    void eventsD2C(String action, Map<String, String> params);

    void activateTv(String category, SegmentKeys.LoginAction label);

    void deactivateTv(String category, SegmentKeys.LoginAction label);

    void onBoardingStarted();

    void onBoardingStepCompleted(SegmentKeys key);

    void onboardingCompleted();

    void userSearched(String searchKeyword);

    void notificationsUpdated(String name, String newSetting, String oldSetting);

    void addFavorite(String name);

    void logIn(SegmentKeys.LoginAction label, SegmentKeys keySegment, SegmentKeys component);

    /**
     * Video methods take holder objects whose public fields are copied into event properties.
     */
    void playBack(SegmentKeys keySegment, PropertiesPlayBackSegment videoParameters);

    void videoContent(SegmentKeys keySegment, PropertiesContentSegment videoParameters);

    void videoAdd(SegmentKeys keySegment, PropertiesAdSegment videoParameters);

    void packageBiInfo(SegmentKeys keySegment, String sessionId, String lastUpdate, ArrayList<String> urnsAuthorized);
}
