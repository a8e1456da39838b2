/*
 * Contract for one-off tracking of the welcome screen, pending subscriptions, the
 * value-proposition screen, product added, order completed and three login routes;
 * HelperTrackingEvent sends each of these through Segment.
 */
package com.valroto.trackers.events;

import com.valroto.olympics.utils.d2c.paramspurchase.ParamsPurchaseManager;

public interface TrackEvents {


    void welcomeScreenOpen();

    void pendingSubscription(String user);

    void inappValuepropositionStart(String component);

    void productAdded(ParamsPurchaseManager params);

    void orderCompleted(ParamsPurchaseManager params, String orderId);

    void loginSuccessEmail(String subscriberId, String subscriberVix);

    void loginSuccessFacebook(String subscriberId, String subscriberVix);

    void loginSuccessMSO(String subscriberId, String subscriberVix);

}
