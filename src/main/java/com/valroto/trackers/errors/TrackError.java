/*
 * Contract for error reporting, with one method per failure kind. The methods that take a String
 * err receive detail from the caller, and it is up to the implementation whether that detail is
 * sent.
 */
package com.valroto.trackers.errors;

public interface TrackError {

    void authFailed();

    void emptyPaymentMethod();

    void invalidAmount();

    void invalidLabel();

    void idRequired();

    void serviceTypeShouldPackage();

    void invalidSessionToken();

    void genericFailure();

    //Google Error
    void receiptExpired();

    void receiptValidationFailed();

    void googleReceiptAlreadyUsed();

    /**
     * HelperTrackingErrors appends err to fixed text through String.concat, so a null err fails
     * there, as it does in responseError.
     */
    void jsonMainKeysNotFound(String err);

    void jsonErrorFormat();

    void featureNotSupported();

    void userCanceled();

    void serviceUnavailable();

    void billingUnavailable();

    void itemUnavailable();

    void errorPurchase();

    void itemAlreadyOwned();

    void itemNotOwned();

    void invalidToken(String err);

    void cpidUserTokenRequired(String err);

    void responseError(String err);

    void reponseDiff200(String err);

    void notLinked();

    void playbackstateid();
}
