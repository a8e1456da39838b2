/*
 * Receives the outcome of a purchase flow: success, or a PurchaseError with an optional message.
 */
package com.valroto.olympics.utils.d2c;

import org.jetbrains.annotations.Nullable;

public interface PurchaseCallback {

    void onSuccessPurchase();

    void onError(PurchaseError purchaseError, @Nullable String message);

    enum PurchaseError {
        EVERGENT_FAIL,
        STORE_IS_NOT_AVAILABLE,
        ERROR_IN_PURCHASE,
        ERROR_IN_UPDATE_USER,
        ERROR_NO_USER,
        PRODUCT_DOES_NOT_AVAILABLE
    }
}
