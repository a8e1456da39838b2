/*
 * Contract for reporting taps on tracked controls; only subscriptionSelected takes data.
 */
package com.valroto.trackers.clicks;

public interface TrackClicks {
    void subscriptionSelected(String product);

    void vefifySubscription();

    void profileEditing();

    void closeProfile();

    void openProfile();

    void directLogIn();

    void emailLogIn();

    void facebookLogIn();

    void loginButton();
}
