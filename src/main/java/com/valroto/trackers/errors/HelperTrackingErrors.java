/*
 * Reports billing, subscription, receipt and response failures by sending each one to its own
 * NewRelicHelper method, together with a message. The earlier methods pass literal texts, while
 * the later ones pass ErrorsDescription constants. Only jsonMainKeysNotFound and responseError add
 * the caller's err text to the message; the other methods that take err send only the fixed
 * constant. The Context given to the constructor is the only state and is passed on with every
 * report.
 */
package com.valroto.trackers.errors;

import android.content.Context;

import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.playerv2.Helpers.NewRelicHelper;

public class HelperTrackingErrors implements TrackError {

    /**
     * Context supplied by the caller; it is not checked for null and is forwarded as given to
     * every NewRelicHelper call.
     */
    private Context mContext;

    public HelperTrackingErrors(Context context) {
        this.mContext = context;
    }

    @Override
    public void authFailed() {
        NewRelicHelper.sendErrorD2CAuthFailed(mContext, "Authentication Failed");
    }

    @Override
    public void emptyPaymentMethod() {
        NewRelicHelper.sendErrorD2CEmptyPayment(mContext, "Label cannot be empty in Payment Method Info");
    }

    @Override
    public void invalidAmount() {
        NewRelicHelper.sendErrorD2CInvalidAmount(mContext, "Invalid amount");
    }

    @Override
    public void invalidLabel() {
        NewRelicHelper.sendErrorD2CInvalidLabel(mContext, "Invalid label");
    }

    @Override
    public void idRequired() {
        NewRelicHelper.sendErrorD2CIdRequired(mContext, "Either ServiceId or ServiceName is required");
    }

    @Override
    public void serviceTypeShouldPackage() {
        // Uses the same sender and the same text as idRequired, so the two methods produce
        // identical reports.
        NewRelicHelper.sendErrorD2CIdRequired(mContext, "Either ServiceId or ServiceName is required");
    }

    @Override
    public void invalidSessionToken() {
        NewRelicHelper.sendErrorD2CInvalidSessionToken(mContext, "Invalid Session Token");
    }

    @Override
    public void genericFailure() {
        NewRelicHelper.sendErrorD2CGenericFailure(mContext, "Generic Failure");
    }

    //Google errors
    @Override
    public void receiptExpired() {
        // These three receipt methods pass literal texts rather than ErrorsDescription constants.
        NewRelicHelper.sendErrorD2CReceiptExpired(mContext, "Google Wallet receipt expired");
    }

    @Override
    public void receiptValidationFailed() {
        NewRelicHelper.sendErrorD2CReceiptValidationFailed(mContext, "Google Wallet receipt validation failed");
    }

    @Override
    public void googleReceiptAlreadyUsed() {
        NewRelicHelper.sendErrorD2CGoogleReceiptAlreadyUsed(mContext, "The Receipt is already used by another customer");
    }

    @Override
    public void jsonMainKeysNotFound(String err) {
        // String.concat joins the constant and err with no extra separator, relying on the
        // constant's trailing space; a null err throws NullPointerException before anything is
        // sent.
        NewRelicHelper.sendErrorD2CJsonMainKeysNotFound(mContext, ErrorsDescription.JSON_MAIN_KEYS_NOT_FOUND.concat(err));
    }

    @Override
    public void jsonErrorFormat() {
        // Goes through the same sender as jsonMainKeysNotFound, so only the JSON_ERROR_FORMAT
        // text, sent with nothing added, tells the two reports apart.
        NewRelicHelper.sendErrorD2CJsonMainKeysNotFound(mContext, ErrorsDescription.JSON_ERROR_FORMAT);
    }

    @Override
    public void featureNotSupported() {
        NewRelicHelper.sendErrorFeatureNotSupported(mContext, ErrorsDescription.FEATURE_NOT_SUPPORTED);
    }

    @Override
    public void userCanceled() {
        NewRelicHelper.sendErrorUserCanceled(mContext, ErrorsDescription.USER_CANCELED);
    }

    @Override
    public void serviceUnavailable() {
        NewRelicHelper.sendErrorServiceUnavailable(mContext, ErrorsDescription.SERVICE_UNAVAILABLE);
    }

    @Override
    public void billingUnavailable() {
        NewRelicHelper.sendErrorBillingUnavailable(mContext, ErrorsDescription.BILLING_UNAVAILABLE);
    }

    @Override
    public void itemUnavailable() {
        NewRelicHelper.sendErrorItemUnavailable(mContext, ErrorsDescription.ITEM_UNAVAILABLE);
    }

    @Override
    public void errorPurchase() {
        NewRelicHelper.sendErrorErrorPurchase(mContext, ErrorsDescription.ERROR_PURCHASE);
    }

    @Override
    public void itemAlreadyOwned() {
        NewRelicHelper.sendErrorItemAlreadyOwned(mContext, ErrorsDescription.ITEM_ALREADY_OWNED);
    }

    @Override
    public void itemNotOwned() {
        NewRelicHelper.sendErrorItemNotOwned(mContext, ErrorsDescription.ITEM_NOT_OWNED);
    }

    @Override
    public void invalidToken(String err) {
        // The message is always INVALID_SESSION_TOKEN, whatever err holds; cpidUserTokenRequired
        // and reponseDiff200 likewise send only their constant.
        NewRelicHelper.sendErrorInvalidToken(mContext, ErrorsDescription.INVALID_SESSION_TOKEN);
    }

    @Override
    public void cpidUserTokenRequired(String err) {
        NewRelicHelper.sendErrorCPIDUserTokenRequired(mContext, ErrorsDescription.CPID_USERSTOKEN_REQUIRED);
    }

    @Override
    public void responseError(String err) {
        // Appends err straight after the colon, so "bad body" gives "Response error (status code
        // 200):bad body"; a null err throws NullPointerException.
        NewRelicHelper.sendErrorResponseError(mContext, ErrorsDescription.RESPONSE_ERROR.concat(err));
    }

    @Override
    public void reponseDiff200(String err) {
        NewRelicHelper.sendErrorResponseDiff200(mContext, ErrorsDescription.RESPONSE_DIFF_200);
    }

    @Override
    public void notLinked() {
        NewRelicHelper.sendErrorNotLinked(mContext, ErrorsDescription.USER_NOT_LINKED);
    }

    @Override
    public void playbackstateid() {
        NewRelicHelper.sendErrorPlaybackStated1(mContext, ErrorsDescription.PLAYBACK_ERROR_STATED1);
    }

    /**
     * Returns a new SegmentApi bound to the stored context on each call.
     */
    public SegmentApi segment() {
        return new SegmentApi(mContext);
    }
}
