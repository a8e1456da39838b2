/*
 * Records taps on the login, profile and subscription controls as analytics events. Each method
 * makes a new SegmentApi through segment() and logs one or two SegmentKeys events. The
 * profile-edit, close and three login-option methods also send a click event through
 * UIAManager.sendEvent. The Context is read once from MasterBaseApplication when the object is
 * built and reused for every call, so the application context must exist before an instance is
 * created. No other state is kept, so the methods can be called in any order.
 */
package com.valroto.trackers.clicks;

import android.content.Context;

import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.segment.SegmentKeys;

import java.util.HashMap;
import java.util.Map;

public class HelperTrackingClicks implements TrackClicks {

    /**
     * Application-wide context read in the constructor and passed unchanged to every SegmentApi
     * and UIAManager call.
     */
    Context context;

    public HelperTrackingClicks() {
        this.context = MasterBaseApplication.getContext();
    }

    @Override
    public void subscriptionSelected(String product) {
        // The event_p1 key always holds "D2C" and event_p2 holds the product given, so
        // subscriptionSelected("monthly") logs {event_p1=D2C, event_p2=monthly}; a null product is
        // stored as is, since HashMap accepts null values.
        Map<String, String> properties = new HashMap<>();
        properties.put("event_p1", "D2C");
        properties.put("event_p2", product);
        // Only this method logs through logged with a ProfileAction key; every other method uses
        // logIn with LoginAction keys.
        segment().logged(SegmentKeys.ProfileAction.authentication_service, SegmentKeys.event_subscription_selected, properties);
    }

    @Override
    public void vefifySubscription() {
        segment().logIn(SegmentKeys.LoginAction.autentication_service,
                SegmentKeys.event_vefify_subscription, SegmentKeys.event_authentication);
    }

    @Override
    public void profileEditing() {
        segment().logIn(SegmentKeys.LoginAction.autentication_service,
                SegmentKeys.event_profile_edit, SegmentKeys.event_authentication);

        // Second and third events for one edit tap: a single-key SegmentApi event followed by a
        // UIAManager click event, so one call sends three events in all.
        segment().logIn(SegmentKeys.LoginAction.clickSelfcare);
        // Arguments go in the order action, label, category, and a tracker is fetched from
        // getDefaultTracker on every call rather than kept in a field.
        UIAManager.sendEvent(context, MasterBaseApplication.getDefaultTracker(context),
                UIAManager.Events.ACTION_CLICK.getNomenclature(),
                UIAManager.Events.LABEL_SELFCARE.getNomenclature(),
                UIAManager.Events.CATEGORY_AUTHENTICATION.getNomenclature());
    }

    @Override
    public void closeProfile() {
        segment().logIn(SegmentKeys.LoginAction.close);
        UIAManager.sendEvent(context, MasterBaseApplication.getDefaultTracker(context),
                UIAManager.Events.ACTION_CLICK.getNomenclature(),
                UIAManager.Events.LABEL_CLOSE.getNomenclature(),
                UIAManager.Events.CATEGORY_AUTHENTICATION.getNomenclature());
    }

    @Override
    public void openProfile() {
        segment().logIn(SegmentKeys.LoginAction.autentication_service,
                SegmentKeys.event_profile, SegmentKeys.event_authentication);
    }

    @Override
    public void directLogIn() {
        // emailLogIn and facebookLogIn follow this same three-event sequence, differing only in
        // the SegmentKeys and the UIAManager label.
        segment().logIn(SegmentKeys.LoginAction.clickMSO);
        segment().logIn(SegmentKeys.LoginAction.mso_direct_login_button, SegmentKeys.event_direct_login,
                SegmentKeys.event_login_options_screen);
        UIAManager.sendEvent(context, MasterBaseApplication.getDefaultTracker(context),
                UIAManager.Events.ACTION_CLICK.getNomenclature(),
                UIAManager.Events.LABEL_WITH_MSO.getNomenclature(),
                UIAManager.Events.CATEGORY_AUTHENTICATION.getNomenclature());
    }

    @Override
    public void emailLogIn() {
        segment().logIn(SegmentKeys.LoginAction.clickEmail);
        segment().logIn(SegmentKeys.LoginAction.email_login_button, SegmentKeys.event_email_login,
                SegmentKeys.event_login_options_screen);
        UIAManager.sendEvent(context, MasterBaseApplication.getDefaultTracker(context),
                UIAManager.Events.ACTION_CLICK.getNomenclature(),
                UIAManager.Events.LABEL_WITH_EMAIL.getNomenclature(),
                UIAManager.Events.CATEGORY_AUTHENTICATION.getNomenclature());
    }

    @Override
    public void facebookLogIn() {
        segment().logIn(SegmentKeys.LoginAction.clickFB);
        segment().logIn(SegmentKeys.LoginAction.facebook_login_button, SegmentKeys.event_facebook_login,
                SegmentKeys.event_login_options_screen);
        UIAManager.sendEvent(context, MasterBaseApplication.getDefaultTracker(context),
                UIAManager.Events.ACTION_CLICK.getNomenclature(),
                UIAManager.Events.LABEL_WITH_FACEBOOK.getNomenclature(),
                UIAManager.Events.CATEGORY_AUTHENTICATION.getNomenclature());
    }

    @Override
    public void loginButton() {
        // Like openProfile and vefifySubscription, this sends a single SegmentApi event and no
        // UIAManager event.
        segment().logIn(SegmentKeys.LoginAction.login_button, SegmentKeys.event_login_button,
                SegmentKeys.event_profile_screen);
    }

    /**
     * Builds a new SegmentApi bound to the shared context on each call, so no SegmentApi instance
     * is reused between events.
     */
    private SegmentApi segment() {
        return new SegmentApi(context);
    }
}
