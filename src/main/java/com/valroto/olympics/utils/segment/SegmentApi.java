/*
 * Sends analytics events through the Segment library, turning app actions such as login, profile,
 * onboarding, search, video playback and purchases into track, identify and screen calls with
 * fixed property keys. Every public method first checks Tools.isSegmentEnabled and returns when it
 * is off, then runs initSegment if the init flag is still false. Each builds a Properties or
 * Traits object and hands it to trackSegment, trackSegmentTv, identifySegment or screenSegment.
 * The track and screen helpers add a country_code, all of them refresh shared context values
 * through analiticsContext, and then they call Analytics.with(context). getApi shares one
 * instance, so the flag and context are common to all callers.
 */
package com.valroto.olympics.utils.segment;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.segment.analytics.Analytics;
import com.segment.analytics.AnalyticsContext;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class SegmentApi implements ContractSegmentApi {

    /**
     * Becomes true in initSegment only after the enabled check passes; each public method reads it
     * to decide whether to initialize first. Only setInit can turn it back to false.
     */
    private boolean init = false;
    /**
     * Shared instance handed out by getApi, created on the first request.
     */
    private static ContractSegmentApi API;
    /**
     * Context given at construction; used for the Analytics instance, resources, configuration and
     * country lookups.
     */
    private Context context;

    public SegmentApi(Context context) {
        this.context = context;
    }


    /**
     * While Segment is disabled this does nothing and leaves init false, so a later call tries
     * again. Otherwise it marks the instance initialized and delegates library setup to the
     * application object, which must be a MasterBaseApplication or the cast throws
     * ClassCastException.
     */
    @Override
    public void initSegment() {
        if (!Tools.isSegmentEnabled(context))
            return;
        setInit(true);
        ((MasterBaseApplication) context.getApplicationContext()).initSegment();
    }

    @Override
    public void logOut(final String category) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        // The category is the caller's value, not the one built by getCategory.
        Properties properties = new Properties()
                .putCategory(category);
        // The logout event is sent before reset, so it still carries the current user identity;
        // reset then clears the stored user id and traits for later events.
        trackSegment(SegmentKeys.logOut, properties);
        Analytics.with(context).reset();
    }

    @Override
    public void logIn(String action, SegmentKeys.LoginAction label, String category) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        // The login track event goes out first, then identify runs with the action string as the
        // user id, a profile id trait of "0" and the category as providerType.
        logIn(label);
        Traits traits = new Traits();
        traits.put(SegmentKeys.keyProfileId.getName(), "0");
        traits.put("providerType", category);

        identifySegment(action, traits, null);
    }

    @Override
    public void logIn(SegmentKeys.LoginAction label) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        // Label and action come from the LoginAction fields; the category is always the login
        // category name.
        Properties properties = new Properties()
                .putValue("label", label.label)
                .putValue("action", label.action)
                .putCategory(SegmentKeys.category_login.getName());
        trackSegment(SegmentKeys.logIn, properties);
    }

    @Override
    public void logIn(SegmentKeys.LoginAction label, final SegmentKeys keySegment, SegmentKeys component) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        Properties properties;
        // The login button event differs only by an event_p1 of "app" and a label of "app"; any
        // other key gets an empty label and no event_p1. In both branches the component name
        // doubles as category, while the event name sent is keySegment's name.
        if (keySegment != SegmentKeys.event_login_button) {
            properties = new Properties()
                    .putValue("event_name", label.action.getName())
                    .putValue("event_component", component.getName())
                    .putValue("event_source", label.label)
                    .putValue("action", keySegment.getName())
                    .putValue("label", "")
                    .putCategory(component.getName());
        } else {
            properties = new Properties()
                    .putValue("event_name", label.action.getName())
                    .putValue("event_component", component.getName())
                    .putValue("event_source", label.label)
                    .putValue("event_p1", "app")
                    .putValue("action", keySegment.getName())
                    .putValue("label", "app")
                    .putCategory(component.getName());
        }
        trackSegment(keySegment, properties);
    }

    @Override
    public void logged(SegmentKeys.ProfileAction action, final SegmentKeys keySegment, Map<String, String> params) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        Properties properties;
        // Only listed keys send anything: these three send p1 to p3, the next group sends p1 and
        // p2, and event_fail_login sends p1 alone, so any other key reaches no track call. params
        // must be non-null for those keys. The label joins the values with "|", so p1 "email", p2
        // "ok" and an absent p3 give "email|ok|null".
        if (keySegment == SegmentKeys.event_facebook_Logged || keySegment == SegmentKeys.event_email_Logged || keySegment == SegmentKeys.event_account_updated) {
            properties = new Properties()
                    .putValue("event_name", keySegment.getName())
                    .putValue("event_component", action.action.getName())
                    .putValue("event_source", action.label)
                    .putValue("event_p1", params.get("event_p1"))
                    .putValue("event_p2", params.get("event_p2"))
                    .putValue("event_p3", params.get("event_p3"))
                    .putValue("action", keySegment.getName())
                    .putValue("label", params.get("event_p1") + "|" + params.get("event_p2") + "|" + params.get("event_p3"))
                    .putCategory(action.action.getName());
            trackSegment(keySegment, properties);
        } else if (keySegment == SegmentKeys.event_logeed_out || keySegment == SegmentKeys.event_pending_subscription || keySegment == SegmentKeys.event_subscription_selected) {
            properties = new Properties()
                    .putValue("event_name", keySegment.getName())
                    .putValue("event_component", action.action.getName())
                    .putValue("event_source", action.label)
                    .putValue("event_p1", params.get("event_p1"))
                    .putValue("event_p2", params.get("event_p2"))
                    .putValue("action", keySegment.getName())
                    .putValue("label", params.get("event_p1") + "|" + params.get("event_p2"))
                    .putCategory(action.action.getName());
            trackSegment(keySegment, properties);
        }

        // This is a separate if rather than part of the chain above; event_fail_login matches
        // neither earlier group, so at most one event is sent per call.
        if (keySegment == SegmentKeys.event_fail_login) {
            properties = new Properties()
                    .putValue("event_name", keySegment.getName())
                    .putValue("event_component", action.action.getName())
                    .putValue("event_source", action.label)
                    .putValue("event_p1", params.get("event_p1"))
                    .putValue("action", keySegment.getName())
                    .putValue("label", params.get("event_p1"))
                    .putCategory(action.action.getName());
            trackSegment(keySegment, properties);
        }


    }

    @Override
    public void profile(SegmentKeys.ProfileAction action, final SegmentKeys keySegment) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        // The label is always empty; event_component and category both come from the action's enum
        // name.
        Properties properties = new Properties()
                .putValue("event_name", keySegment.getName())
                .putValue("event_component", action.action.getName())
                .putValue("event_source", action.label)
                .putValue("action", keySegment.getName())
                .putValue("label", "")
                .putCategory(action.action.getName());
        trackSegment(keySegment, properties);
    }

    @Override
    public void eventsD2C(String action, Map<String, String> params) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();

        // Values arrive as strings. quantity is parsed to int, and price and revenue to double, so
        // they go out as numbers: quantity "2" and price "9.99" become 2 and 9.99. A value that
        // does not parse throws and nothing is sent. All other keys are copied as text.
        Properties properties = new Properties();

        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();

            if (entry.getKey().equals("quantity")) {
                properties.putValue((String) entry.getKey(), Integer.parseInt((String) entry.getValue()));
            } else if (entry.getKey().equals("price")) {
                properties.putValue((String) entry.getKey(), Double.parseDouble((String) entry.getValue()));
            } else if (entry.getKey().equals("revenue")) {
                properties.putValue((String) entry.getKey(), Double.parseDouble((String) entry.getValue()));
            } else {
                properties.putValue((String) entry.getKey(), (String) entry.getValue());
            }
        }


        // Sent with the raw action string as the event name instead of a SegmentKeys name.
        trackSegmentTv(action, properties);
    }

    @Override
    public void activateTv(String category, SegmentKeys.LoginAction label) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        // Identifies with the category as the user id. The activate trait is "1" here and "0" in
        // deactivateTv, and the brand is the device manufacturer.
        Traits traits = new Traits();
        traits.put(SegmentKeys.keyProfileId.getName(), "0");
        traits.put(SegmentKeys.keyActivate.getName(), "1");
        traits.put(SegmentKeys.keyBrand.getName(), Build.MANUFACTURER);

        identifySegment(category, traits, null);
    }

    @Override
    public void deactivateTv(String category, SegmentKeys.LoginAction label) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        // Same traits as activateTv except that activate is "0".
        Traits traits = new Traits();
        traits.put(SegmentKeys.keyProfileId.getName(), "0");
        traits.put(SegmentKeys.keyActivate.getName(), "0");
        traits.put(SegmentKeys.keyBrand.getName(), Build.MANUFACTURER);
        identifySegment(category, traits, null);
    }

    @Override
    public void backgrounded() {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        // The category comes from getCategory, which fills the OS version and device type into a
        // template.
        trackSegment(SegmentKeys.applicationBackgrounded, new Properties()
                .putCategory(getCategory()));
    }


    @Override
    public void openedFromBackground() {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        // Marks the open as a return from background and adds fixed build and version values;
        // build is the same literal 284 that analiticsContext stores as the app version.
        trackSegment(SegmentKeys.applicationOpened, new Properties()
                .putValue(SegmentKeys.keyFromBackground.getName(), true)
                .putValue("build", 284)
                .putValue("version", "8.5.1")
                .putCategory(getCategory()));
    }

    @Override
    public void onBoardingStarted() {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        // All three onboarding events share the onboarding category; only the step event adds
        // properties.
        Properties properties = new Properties()
                .putCategory(SegmentKeys.category_onboarding.getName());
        trackSegment(SegmentKeys.keyOnboardingStarted, properties);
    }

    @Override
    public void onBoardingStepCompleted(SegmentKeys key) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        // step_id uses the key's getName value and step_name its enum constant name, so both
        // identifiers of the same key are sent.
        Properties properties = new Properties()
                .putValue("step_id", key.getName())
                .putValue("step_name", key.name())
                .putCategory(SegmentKeys.category_onboarding.getName());
        trackSegment(SegmentKeys.keyOnboardingStepCompleted, properties);
    }

    @Override
    public void onboardingCompleted() {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        Properties properties = new Properties()
                .putCategory(SegmentKeys.category_onboarding.getName());
        trackSegment(SegmentKeys.keyOnboardingCompleted, properties);
    }

    @Override
    public void userSearched(String searchKeyword) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        // The keyword is sent as given; the category comes from getCategory.
        Properties properties = new Properties()
                .putValue("search_keyword", searchKeyword)
                .putCategory(getCategory());
        trackSegment(SegmentKeys.keyUserSearched, properties);
    }

    @Override
    public void notificationsUpdated(String name, String newSetting, String oldSetting) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        // The notification name is sent both as notification_name and as label, next to the old
        // and new settings.
        trackSegment(SegmentKeys.KeyNotificationsUpdated, new Properties()
                .putValue("notification_name", name)
                .putValue("old_setting", oldSetting)
                .putValue("new_setting", newSetting)
                .putValue("label", name)
                .putCategory(getCategory()));
    }

    @Override
    public void addFavorite(String name) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();

        // The addFavorite key supplies both the event name and the category; the favourite's name
        // goes in as label.
        Properties properties = new Properties()
                .putValue("label", name)
                .putCategory(SegmentKeys.addFavorite.getName());
        trackSegment(SegmentKeys.addFavorite, properties);
    }

    @Override
    public void trackScreensEvents(String label, String action, SegmentKeys segmentKey) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();

        // The category is the segment key's own name, so the event name and category match.
        trackSegment(segmentKey, new Properties()
                .putValue("label", label)
                .putValue("action", action)
                .putCategory(segmentKey.getName()));
    }

    @Override
    public void playBack(SegmentKeys keySegment, PropertiesPlayBackSegment videoParameters) {
        if (!Tools.isSegmentEnabled(context))
            return;

        // Video events have a second gate, the video flag in the configuration read from
        // ConfigurationDB; when it is off nothing is sent even with Segment enabled.
        if(!videoSegmentStatus()) return;

        if (!isInit())
            initSegment();

        String keyId;

        // The buffer-started event uses the singular key content_asset_id; every other playback
        // event uses content_asset_ids for the same value.
        if (keySegment != SegmentKeys.videoPlayBackBufferStarted)
            keyId = "content_asset_ids";
        else
            keyId = "content_asset_id";
        
        // total_length is the string held in the holder and may be null.
        Properties properties = new Properties()
                .putValue("session_id", videoParameters.sessionId)
                .putValue(keyId, videoParameters.contentAssetId)
                .putValue("ad_asset_ids", videoParameters.adAssetId)
                .putValue("ad_types", videoParameters.adType)
                .putValue("position", videoParameters.position)
                .putValue("total_length", videoParameters.totalLength)
                .putValue("video_player", videoParameters.videoPlayer)
                .putValue("sound", videoParameters.sound)
                .putValue("full_screen", videoParameters.fullScreen)
                .putValue("ad_enabled", videoParameters.adEnabled)
                .putValue("quality", videoParameters.quality)
                .putValue("multicam", videoParameters.multicam)
                .putValue("multicam_title", videoParameters.multicamTitle);
        trackSegment(keySegment, properties);
    }

    @Override
    public void videoContent(SegmentKeys keySegment, PropertiesContentSegment videoParameters) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if(!videoSegmentStatus()) return;

        if (!isInit())
            initSegment();
        // The multicamTitle value goes out under the multicam_id key; position is a long here,
        // while the ad event uses a double.
        Properties properties = new Properties()
                .putValue("session_id", videoParameters.sessionId)
                .putValue("asset_id", videoParameters.assetId)
                .putValue("title", videoParameters.title)
                .putValue("program", videoParameters.program)
                .putValue("position", videoParameters.position)
                .putValue("total_length", videoParameters.totalLength)
                .putValue("channel", videoParameters.channel)
                .putValue("full_episode", videoParameters.fullEpisode)
                .putValue("livestream", videoParameters.livestream)
                .putValue("multicam", videoParameters.multicam)
                .putValue("multicam_id", videoParameters.multicamTitle);

        trackSegment(keySegment, properties);
    }

    @Override
    public void videoAdd(SegmentKeys keySegment, PropertiesAdSegment videoParameters) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if(!videoSegmentStatus()) return;

        if (!isInit())
            initSegment();

        Properties properties = new Properties()
                .putValue("session_id", videoParameters.sessionId)
                .putValue("asset_id", videoParameters.assetId)
                .putValue("type", videoParameters.type)
                .putValue("title", videoParameters.title)
                .putValue("position", keySegment == SegmentKeys.videoAdStarted ? 0.0 : videoParameters.position)
                .putValue("total_length", videoParameters.totalLength)
                .putValue("load_type", videoParameters.loadType);

        trackSegment(keySegment, properties);
    }

    @Override
    public void trackScreensEventsTv(String label, String action, String category) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        // The action is both the event name and the action property, and the category is the
        // caller's rather than a derived one.
        trackSegmentTv(action, new Properties()
                .putValue("label", label)
                .putValue("action", action)
                .putCategory(category));
    }

    @Override
    public void packageBiInfo(SegmentKeys keySegment, String sessionId, String lastUpdate, ArrayList<String> urnsAuthorized) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        // Writes the key to the debug log under the SEGMENT_ tag; this is separate from logApi,
        // whose body is empty.
        Log.d("SEGMENT_", "" + keySegment);

        // The whole list of URNs is stored as one property value.
        Properties properties = new Properties()
                .putValue("session_id", sessionId)
                .putValue("urn_last_update", lastUpdate)
                .putValue("authorized_urns", urnsAuthorized);

        trackSegment(keySegment, properties);
    }


    @Override
    public void identifySegment(final String userId, Traits traits, Options options) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();
        // Unlike track and screen, identify adds no country_code; the empty screen name means
        // analiticsContext leaves the title entry untouched.
        logApi("TYPE: identify USER_ID: " + userId + " | TRAITS: " + traits);
        analiticsContext("");
        Analytics.with(context).identify(userId, traits, options);
    }

    @Override
    public void screenSegment(final String screenName, Properties properties) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();

        //setup region
        properties.putValue("country_code", SmartCountryCode.getCountryCode(context));

        logApi("TYPE: screen   SCREEN_NAME: " + screenName + " | PROPERTIES: " + properties);
        // Passing the screen name makes analiticsContext also set the title context value.
        analiticsContext(screenName);
        Analytics.with(context).screen(screenName, properties);
    }

    // Logging is disabled.
    public void logApi(String logs) {
    }

    /**
     * Track helper for free-form event names; it takes a String, so callers can send names that
     * have no SegmentKeys constant. The repeated enable and init checks let it run on its own.
     */
    private void trackSegmentTv(String label, Properties properties) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();

        //setup region
        properties.putValue("country_code", SmartCountryCode.getCountryCode(context));

        logApi("TYPE: track    LABEL: " + label + " | PROPERTIES: " + properties);
        analiticsContext("");
        Analytics.with(context).track(label, properties);
    }

    /**
     * Common end point for keyed track events: it adds country_code, refreshes the context and
     * sends keySegment's getName value as the event name.
     */
    private void trackSegment(SegmentKeys keySegment, Properties properties) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();

        //setup region
        properties.putValue("country_code", SmartCountryCode.getCountryCode(context));

        logApi("TYPE: track    LABEL: " + keySegment.getName() + "| PROPERTIES: " + properties);
        analiticsContext("");
        Analytics.with(context).track(keySegment.getName(), properties);
    }

    public boolean isInit() {
        return init;
    }

    /**
     * Public, so outside code can change the flag; setting it false makes the next call run
     * initSegment again.
     */
    public void setInit(boolean init) {
        this.init = init;
    }

    /**
     * Before each library call, writes fixed business unit, app name, platform and app version
     * entries into the library's analytics context. The title entry is written only for a
     * non-empty screenName, and the track and identify helpers pass an empty string.
     */
    private void analiticsContext(String screenName) {
        if (!Tools.isSegmentEnabled(context))
            return;

        if (!isInit())
            initSegment();

        AnalyticsContext ctx = Analytics.with(context).getAnalyticsContext();
        ctx.putValue(SegmentKeys.keyPrimaryBusinessUnit.getName(), SegmentKeys.international.getName());
        ctx.putValue(SegmentKeys.keySecondaryBusinessUnit.getName(), SegmentKeys.latam.getName());
        ctx.putValue(SegmentKeys.keyAppName.getName(), SegmentKeys.foxsports.getName());
        ctx.putValue(SegmentKeys.keyPlatform.getName(), SegmentKeys.android);
        ctx.putValue(SegmentKeys.keyAppVersion.getName(), 284);

        if (!screenName.isEmpty()) {
            ctx.putValue(SegmentKeys.keyTitle.getName(), screenName);
        }
    }

    /**
     * Fills the player category template's two placeholders. The OS one becomes "Android " plus
     * the release, so release 13 gives "Android 13". The device one becomes "Android Tablet" or
     * "Android Phone" depending on the isTablet resource. A placeholder missing from the template
     * is simply not replaced.
     */
    private String getCategory() {
        return UIAManager.Events.MASTER_PLAYER_CATEGORY.getNomenclature()
                .replace("{Sistema operativo}", "Android " + Build.VERSION.RELEASE)
                .replace("{dispositivo}", (context.getResources().getBoolean(R.bool.isTablet) ? "Android Tablet" : "Android Phone"));
    }

    /**
     * Creates the shared instance on first use; the context passed on that first call is kept, and
     * later contexts are ignored.
     */
    public static ContractSegmentApi getApi(Context context) {
        if (API == null) API = new SegmentApi(context);
        return API;
    }

    /**
     * Reads the video tracking flag from the stored configuration on each call, so each video
     * event sees the current setting.
     */
    private boolean videoSegmentStatus(){
        return ConfigurationDB.getConfig(context).getTrackingSdkStatus().isVideoSegmentStatus();
    }

}
