package com.weldelix.expcore.model.iap

/**
 * Wraps a billing response code and its message, using the same numeric codes as Google Play
 * Billing.
 */
data class TbxBillingResult(val responseCode: ResponseCode, val debugMessage: String) {
    enum class ResponseCode(val value: Int) {
        /**
         * The request has reached the maximum timeout before Google Play responds.
         */
        SERVICE_TIMEOUT(-3),

        /**
         * Required feature is not supported by api version
         */
        FEATURE_NOT_SUPPORTED(-2),
        SERVICE_DISCONNECTED(-1),

        /**
         * Success
         */
        OK(0),

        /**
         * User pressed back or canceled the dialog
         */
        USER_CANCELED(1),
        SERVICE_UNAVAILABLE(2),

        /**
         * Billing API version is not supported for the type requested
         */
        BILLING_UNAVAILABLE(3),

        /**
         * Requested product is not available for purchase
         */
        ITEM_UNAVAILABLE(4),

        /**
         * Invalid arguments provided to the API. This error can also indicate that the application was not correctly
         * signed or properly set up for in-app billing in Google Play, or does not have the necessary permissions in
         * its manifest
         */
        DEVELOPER_ERROR(5),
        ERROR(6),

        /**
         * Failure to purchase since item is already owned
         */
        ITEM_ALREADY_OWNED(7),
        /**
         * ITEM_NOT_OWNED shares value 0 with OK, so fromInt(0) always returns OK and never returns
         * this constant.
         */
        ITEM_NOT_OWNED(0);

        companion object {
            /**
             * Returns the first constant in declaration order whose value matches; an unmatched
             * code throws NoSuchElementException.
             */
            fun fromInt(value: Int): ResponseCode {
                return values().first { it.value == value }
            }
        }
    }
}
