/*
 * Sends one-off analytics events for the welcome screen, pending subscriptions, the in-app
 * value-proposition screen, purchase steps and logins. Each method builds a map of string
 * properties and hands it to a new SegmentApi made from the application context. The three login
 * methods also send a second event through UIAManager with the application's default tracker.
 * Purchase events put the SKU into the event name and take the currency from the stored
 * configuration. Apart from the context taken when the instance is built, nothing is kept between
 * calls.
 */
package com.valroto.trackers.events;

import android.content.Context;

import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.d2c.paramspurchase.ParamsPurchaseManager;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.segment.SegmentKeys;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import java.util.HashMap;
import java.util.Map;

public class HelperTrackingEvent implements TrackEvents {

    /**
     * Read once from MasterBaseApplication when the instance is created, so the application
     * context must already be set before this class is built.
     */
    Context context = MasterBaseApplication.getContext();

    public void welcomeScreenOpen() {
        getSegment().profile(SegmentKeys.ProfileAction.authentication_service, SegmentKeys.event_welcome_screen_open);
    }


    public void pendingSubscription(String user) {

        Map<String, String> properties = new HashMap<>();
        properties.put("event_p1", user);
        // The country description comes from whichever user UserData currently holds for this
        // context.
        properties.put("event_p2", UserData.getCurrentUserData(context).getCurrentUser().getCountry_desc());
        getSegment().logged(SegmentKeys.ProfileAction.authentication_service, SegmentKeys.event_pending_subscription, properties);

    }

    @Override
    public void inappValuepropositionStart(String component) {
        Map<String, String> properties = new HashMap<>();
        properties.put("event", SegmentKeys.event_inapp_valueproposition.getName());
        properties.put("event_component", SegmentKeys.event_inapp_d2c.getName());
        properties.put("event_source", SegmentKeys.event_webview.getName());
        properties.put("event_p1", component);
        properties.put("label", component);
        properties.put("action", SegmentKeys.event_inapp_valueproposition.getName());
        // The same SegmentKeys name is sent as the event name and in the "event" and "action"
        // properties, and the component is repeated as "event_p1" and "label".
        getSegment().eventsD2C(SegmentKeys.event_inapp_valueproposition.getName(), properties);

    }

    @Override
    public void productAdded(ParamsPurchaseManager params) {
        Map<String, String> properties = new HashMap<String, String>();
        // The event name is the key's name, a space, then the SKU; for example a name "Product
        // Added" with SKU "gold" gives "Product Added gold". It fills "event" and "action" and is
        // also the name passed to eventsD2C.
        String name = SegmentKeys.event_product_added.getName().concat(" " + params.getSKU());
        properties.put("event", name);
        properties.put("event_component", SegmentKeys.event_inapp_d2c.getName());
        properties.put("event_source", SegmentKeys.event_webview.getName());
        properties.put("event_p1", params.getSKU());
        properties.put("category", params.getServiceType());
        properties.put("currency", getCurrency());
        properties.put("price", params.getPrice());
        properties.put("product_id", params.getSKU());
        // Each call reports exactly one unit, as a string like every other property.
        properties.put("quantity", "1");
        properties.put("label", params.getSKU());
        properties.put("action", name);
        getSegment().eventsD2C(name, properties);

    }

    @Override
    public void orderCompleted(ParamsPurchaseManager params, String orderId) {
        Map<String, String> properties = new HashMap<String, String>();
        String name = SegmentKeys.event_order_completed.getName().concat(" " + params.getSKU());
        properties.put("event", name);
        properties.put("event_component", SegmentKeys.event_inapp_d2c.getName());
        properties.put("event_source", SegmentKeys.event_webview.getName());
        properties.put("event_p1", params.getSKU());
        properties.put("category", params.getServiceType());
        properties.put("currency", getCurrency());
        properties.put("price", params.getPrice());
        properties.put("product_id", params.getSKU());
        properties.put("quantity", "1");
        // Besides the productAdded fields, an order carries the given order ID and a "revenue"
        // that is the same value as "price".
        properties.put("order_id", orderId);
        properties.put("revenue", params.getPrice());
        properties.put("label", params.getSKU());
        properties.put("action", name);
        getSegment().eventsD2C(name, properties);


    }


    @Override
    public void loginSuccessEmail(String subscriberId, String subscriberVix) {
        // Segment gets the login with the email action first, then UIAManager gets a success event
        // labelled email in the authentication category; the Facebook and MSO methods below differ
        // only in action and label.
        getSegment().logIn(subscriberId, SegmentKeys.LoginAction.successEmail, subscriberVix);
        UIAManager.sendEvent(context, MasterBaseApplication.getDefaultTracker(context), UIAManager.Events.ACTION_SUCCESS.getNomenclature(), UIAManager.Events.LABEL_EMAIL.getNomenclature(), UIAManager.Events.CATEGORY_AUTHENTICATION.getNomenclature());
    }

    @Override
    public void loginSuccessFacebook(String subscriberId, String subscriberVix) {
        getSegment().logIn(subscriberId, SegmentKeys.LoginAction.successFB, subscriberVix);
        UIAManager.sendEvent(context, MasterBaseApplication.getDefaultTracker(context), UIAManager.Events.ACTION_SUCCESS.getNomenclature(), UIAManager.Events.LABEL_FACEBOOK.getNomenclature(), UIAManager.Events.CATEGORY_AUTHENTICATION.getNomenclature());
    }

    @Override
    public void loginSuccessMSO(String subscriberId, String subscriberVix) {
        getSegment().logIn(subscriberId, SegmentKeys.LoginAction.successMSO, subscriberVix);
        UIAManager.sendEvent(context, MasterBaseApplication.getDefaultTracker(context), UIAManager.Events.ACTION_SUCCESS.getNomenclature(), UIAManager.Events.LABEL_MSO.getNomenclature(), UIAManager.Events.CATEGORY_AUTHENTICATION.getNomenclature());
    }


    /**
     * Gives "" when the configuration's currency map is null or empty; otherwise it looks up the
     * device country code in lower case, so a code "MX" is looked up as "mx".
     */
    private String getCurrency() {
        if (ConfigurationDB.getConfig(context).countryCurrency != null && !ConfigurationDB.getConfig(context).countryCurrency.isEmpty() ) {
            return ConfigurationDB.getConfig(context).countryCurrency.get(SmartCountryCode.getCountryCode(context).toLowerCase());
        }

        return "";
    }


    /**
     * Builds a new SegmentApi on every call; no instance is cached here.
     */
    private SegmentApi getSegment() {
        return new SegmentApi(context);
    }
}
