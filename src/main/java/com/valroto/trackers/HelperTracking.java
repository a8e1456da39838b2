/*
 * Implements GeneralTracking by sending each user action to two back ends. One is a Google
 * Analytics Tracker through UIAManager.sendEvent, with action, label and category. The other is
 * SegmentApi.trackScreensEventsTv, which receives the label first and the action second. Names
 * come from EventNameTrackers and SegmentKeys, with {category-content} filled by MATCH or SHOW
 * depending on the entry's stats id. Activation and deactivation also report the user id to
 * SegmentApi and send an AWSFireHose record, and every screen-view method goes through
 * sendAnalytics.
 */
package com.valroto.trackers;

import android.content.Context;

import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.segment.SegmentKeys;
import com.valroto.olympics.utils.services.firehose.AWSFireHose;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.Helpers.HelperAnalytics;
import com.valroto.playerv2.Helpers.HelperComscoreTracking;
import com.valroto.trackers.EventNameTrackers.Event;
import com.valroto.tv.utils.UtilsMetadaData;
import com.google.android.gms.analytics.Tracker;

public class HelperTracking implements GeneralTracking {

    /**
     * The same context is passed to the Tracker lookup, SegmentApi.getApi, UserData and the
     * Firehose client.
     */
    private Context mContext;
    private AWSFireHose awsFireHose;
    private HelperComscoreTracking helperComscoreTracking;
    private Entry mEntry;
    private SegmentApi segmentApi;
    private String mUrl;
    public HelperTracking(Context context) {
        this.mContext = context;
    }

    private HelperAnalytics helperAnalytics = new HelperAnalytics();

    /**
     * The action is view-MATCH or view-SHOW from the entry's stats id, the label is the entry
     * title and the category is live. SegmentApi gets the same title and content type under its
     * own keys. entry must be non-null, because its title and stats id are read.
     */
    @Override
    public void trackSelectEventLive(Entry entry) {
        UIAManager.sendEvent(
                mContext,
                getTrackerAnalytics(),
                Event.VIEW_CATEGORY.getEventName().replace(Event.CATEGORY_CONTENT.getEventName(), getCategoryContent(entry)),
                entry.getTitle(),
                Event.LIVE.getEventName());

        SegmentApi.getApi(mContext).trackScreensEventsTv(entry.getTitle(),
                SegmentKeys.action_view_content.getName().replace(Event.CATEGORY_CONTENT.getEventName(), getCategoryContent(entry)),
                SegmentKeys.category_live.getName());
    }

    /**
     * Same as trackSelectEventLive, except both categories are the programming ones.
     */
    @Override
    public void trackSelectEventPrograming(Entry entry) {
        UIAManager.sendEvent(
                mContext,
                getTrackerAnalytics(),
                Event.VIEW_CATEGORY.getEventName().replace(Event.CATEGORY_CONTENT.getEventName(), getCategoryContent(entry)),
                entry.getTitle(),
                Event.PROGRAMMING.getEventName());

        SegmentApi.getApi(mContext).trackScreensEventsTv(entry.getTitle(),
                SegmentKeys.action_view_content.getName().replace(Event.CATEGORY_CONTENT.getEventName(), getCategoryContent(entry)),
                SegmentKeys.category_programming.getName());
    }

    /**
     * The channel name fills {category-content}, so a channel named sports gives the action
     * view-sports, and the name is also the label. A null channel makes replace throw.
     */
    @Override
    public void trackChannel(String channel) {
        UIAManager.sendEvent(
                mContext,
                getTrackerAnalytics(),
                Event.VIEW_CATEGORY.getEventName().replace(Event.CATEGORY_CONTENT.getEventName(), channel),
                channel,
                Event.PROGRAMMING.getEventName());

        SegmentApi.getApi(mContext).trackScreensEventsTv(channel,
                SegmentKeys.action_view_content.getName().replace(Event.CATEGORY_CONTENT.getEventName(), channel),
                SegmentKeys.category_programming.getName());
    }

    /**
     * The raw day string is converted by ContentTools.getRelativeNumberInBaseDate first, and the
     * converted value, not the input, becomes the label in both events.
     */
    @Override
    public void trackSelectDay(String dayNumber) {
        dayNumber = ContentTools.getRelativeNumberInBaseDate(dayNumber).toString();

        UIAManager.sendEvent(
                mContext,
                getTrackerAnalytics(),
                Event.SELECT_DAY.getEventName(),
                dayNumber,
                Event.PROGRAMMING.getEventName());

        SegmentApi.getApi(mContext).trackScreensEventsTv(dayNumber,
                SegmentKeys.action_select_day.getName(),
                SegmentKeys.category_programming.getName());
    }

    /*
    * Metodos para vincular o activar servicios del usuario.
    * */
    @Override
    public void trackActivate() {
        // Sends the click to both back ends, then gives SegmentApi the user id with the activeTv
        // action, sends a Login record to Firehose, and last pushes the current user data to
        // ContentTools.updateCustomerLocalytics.
        UIAManager.sendEvent(
                mContext,
                getTrackerAnalytics(),
                Event.CLICK.getEventName(),
                EventNameTrackers.Event.ACTIVATE.getEventName(),
                EventNameTrackers.Event.ACTIVATION.getEventName());

        SegmentApi.getApi(mContext).trackScreensEventsTv(SegmentKeys.label_activate.getName(),
                SegmentKeys.action_click.getName(),
                SegmentKeys.category_activation.getName());

        SegmentApi.getApi(mContext).activateTv(getUserId(),
                SegmentKeys.LoginAction.activeTv);
        getAwsFireHose().sendTrack(AWSFireHose.FireHoseType.Login);

        ContentTools.updateCustomerLocalytics(UserData.getCurrentUserData(mContext));
    }

    /**
     * Mirrors trackActivate with deactivate names and a Logout Firehose record, but does not
     * update the customer data.
     */
    @Override
    public void trackDeactivate() {
        UIAManager.sendEvent(
                mContext,
                getTrackerAnalytics(),
                Event.CLICK.getEventName(),
                EventNameTrackers.Event.DEACTIVATE.getEventName(),
                EventNameTrackers.Event.ACTIVATION.getEventName());
        SegmentApi.getApi(mContext).trackScreensEventsTv(SegmentKeys.label_deactivate.getName(),
                SegmentKeys.action_click.getName(),
                SegmentKeys.category_activation.getName());

        SegmentApi.getApi(mContext).deactivateTv(getUserId(),
                SegmentKeys.LoginAction.deactiveTv);
        getAwsFireHose().sendTrack(AWSFireHose.FireHoseType.Logout);
    }

    /*
    * Funciones para interaccion con las diferentes interfases de fallback.
    * */
    @Override
    public void trackFallbackCountdown(Entry entry) {
        // The label is filled in two steps: {category-content} becomes MATCH or SHOW, then
        // {content} becomes the title. A show titled Final therefore gives SHOW/Final. Because the
        // category is replaced first, a title that itself contains {category-content} keeps it
        // literally. A null title makes the second replace throw.
        UIAManager.sendEvent(
                mContext,
                getTrackerAnalytics(),
                Event.ACTION_FALLBACK_COUNTDOWN.getEventName(),
                Event.LABEL_CATEGORY_CONTENT.getEventName()
                        .replace(Event.CATEGORY_CONTENT.getEventName(), getCategoryContent(entry))
                        .replace("{content}", entry.getTitle()),
                Event.CATEGORY_FALLBACK.getEventName());

        SegmentApi.getApi(mContext).trackScreensEventsTv(SegmentKeys.label_category_content.getName()
                        .replace(Event.CATEGORY_CONTENT.getEventName(), getCategoryContent(entry))
                        .replace("{content}", entry.getTitle()),
                SegmentKeys.action_fallback_countdown.getName(),
                SegmentKeys.category_fallback.getName());
    }

    /**
     * Same label construction as trackFallbackCountdown, with the activar action.
     */
    @Override
    public void trackFallbackActivar(Entry entry) {
        UIAManager.sendEvent(
                mContext,
                getTrackerAnalytics(),
                Event.ACTION_FALLBACK_ACTIVAR.getEventName(),
                Event.LABEL_CATEGORY_CONTENT.getEventName()
                        .replace(Event.CATEGORY_CONTENT.getEventName(), getCategoryContent(entry))
                        .replace("{content}", entry.getTitle()),
                Event.CATEGORY_FALLBACK.getEventName());

        SegmentApi.getApi(mContext).trackScreensEventsTv(SegmentKeys.label_category_content.getName()
                        .replace(Event.CATEGORY_CONTENT.getEventName(), getCategoryContent(entry))
                        .replace("{content}", entry.getTitle()),
                SegmentKeys.action_fallback_activar.getName(),
                SegmentKeys.category_fallback.getName());
    }

    /**
     * Same label construction as trackFallbackCountdown, with the premium action.
     */
    @Override
    public void trackFallbackPremium(Entry entry) {
        UIAManager.sendEvent(
                mContext,
                getTrackerAnalytics(),
                Event.ACTION_FALLBACK_PREMIUM.getEventName(),
                Event.LABEL_CATEGORY_CONTENT.getEventName()
                        .replace(Event.CATEGORY_CONTENT.getEventName(), getCategoryContent(entry))
                        .replace("{content}", entry.getTitle()),
                Event.CATEGORY_FALLBACK.getEventName());

        SegmentApi.getApi(mContext).trackScreensEventsTv(SegmentKeys.label_category_content.getName()
                        .replace(Event.CATEGORY_CONTENT.getEventName(), getCategoryContent(entry))
                        .replace("{content}", entry.getTitle()),
                SegmentKeys.action_fallback_premium.getName(),
                SegmentKeys.category_fallback.getName());
    }

    /*
    * Funciones para tracker sobre los Activacion de dispositivos.
    * */
    @Override
    public void trackActivationSuccess() {
        // Action, label and category are fixed strings, so the three device-activation methods
        // take no arguments and differ only in success, error or remove.
        UIAManager.sendEvent(
                mContext,
                getTrackerAnalytics(),
                Event.ACTION_SUCCESS.getEventName(),
                Event.LABEL_SUCCESS.getEventName(),
                EventNameTrackers.Event.CATEGORY_DEVICE_ACTIVATION.getEventName());

        SegmentApi.getApi(mContext).trackScreensEventsTv(SegmentKeys.label_success.getName(),
                SegmentKeys.action_success.getName(),
                SegmentKeys.category_device_activation.getName());
    }

    @Override
    public void trackActivationError() {
        UIAManager.sendEvent(
                mContext,
                getTrackerAnalytics(),
                Event.ACTION_ERROR.getEventName(),
                Event.LABEL_ERROR.getEventName(),
                EventNameTrackers.Event.CATEGORY_DEVICE_ACTIVATION.getEventName());

        SegmentApi.getApi(mContext).trackScreensEventsTv(SegmentKeys.label_error.getName(),
                SegmentKeys.action_error.getName(),
                SegmentKeys.category_device_activation.getName());
    }

    @Override
    public void trackActivationRemove() {
        UIAManager.sendEvent(
                mContext,
                getTrackerAnalytics(),
                Event.ACTION_REMOVE.getEventName(),
                Event.LABEL_REMOVE.getEventName(),
                EventNameTrackers.Event.CATEGORY_DEVICE_ACTIVATION.getEventName());

        SegmentApi.getApi(mContext).trackScreensEventsTv(SegmentKeys.label_remove.getName(),
                SegmentKeys.action_remove.getName(),
                SegmentKeys.category_device_activation.getName());
    }

    /**
     * All eight screen methods forward only the title, so the screen views they send are told
     * apart by title alone.
     */
    @Override
    public void trackScreenFallbackCountdown(String title) {
        sendAnalytics(title);
    }

    @Override
    public void trackScreenFallbackActivate(String title) {
        sendAnalytics(title);
    }

    @Override
    public void trackScreenFallbackPremium(String title) {
        sendAnalytics(title);
    }

    @Override
    public void trackScreenSuccessActivation(String title) {
        sendAnalytics(title);
    }

    @Override
    public void trackScreenDevices(String title) {
        sendAnalytics(title);
    }

    @Override
    public void trackScreenLogin(String title) {
        sendAnalytics(title);
    }

    @Override
    public void trackScreenSubcription(String title) {
        sendAnalytics(title);
    }

    @Override
    public void trackScreenAdd(String title) {
        sendAnalytics(title);
    }

    private Boolean isMatch() {
        return mEntry.getStatsid() != null && !mEntry.getStatsid().isEmpty();
    }

    /**
     * Returns MATCH when the stats id is non-null and non-empty, and SHOW when it is null or
     * empty. The result replaces {category-content} in event names.
     */
    private String getCategoryContent(Entry entry) {
        return entry.getStatsid() != null && !entry.getStatsid().isEmpty() ? "MATCH" : "SHOW";
    }

    /**
     * Returns the current user's id, or an empty string when no user exists.
     */
    private String getUserId() {
        return UserData.getCurrentUserData(mContext).userExist() ? UserData.getCurrentUserData(mContext).getCurrentUser().getId() : "";
    }

    /**
     * Reports a screen view named by title, tagged with this class's simple name. A null title
     * sends nothing.
     */
    private void sendAnalytics(String title) {
        long init = System.currentTimeMillis();
        String tag = HelperTracking.class.getSimpleName();
        if (title != null) {
            ContentTools.sendScreenView(getTrackerAnalytics(), title, tag, mContext);
        }
    }

    /**
     * The tracker is looked up from the application on every call rather than cached, so each
     * event uses whatever tracker MasterBaseApplication returns at that moment.
     */
    public Tracker getTrackerAnalytics() {
        return MasterBaseApplication.getDefaultTracker(mContext);
    }

    private HelperComscoreTracking getCurrentHelperComscoreTracking() {
        if (helperComscoreTracking == null)
            helperComscoreTracking = new HelperComscoreTracking(mContext, UtilsMetadaData.entryToMetadata(mEntry, mContext, null, mUrl));
        return helperComscoreTracking;
    }

    /**
     * Builds one AWSFireHose on first use and reuses it for later Login and Logout records.
     */
    private AWSFireHose getAwsFireHose() {
        if (awsFireHose == null) {
            awsFireHose = new AWSFireHose(mContext);
        }
        return awsFireHose;
    }

    private SegmentApi getSegment() {
        if (segmentApi == null)
            segmentApi = new SegmentApi(mContext);
        return segmentApi;
    }
}
