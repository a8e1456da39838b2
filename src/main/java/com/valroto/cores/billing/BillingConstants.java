/*
 * String values for the subscription call: fixed request fields that InvoiceFactory copies in, and
 * key names used in the response.
 */
package com.valroto.cores.billing;

public final class BillingConstants {
	public final static String LABEL = "Google Wallet";
	public final static String MAKE_AUTO_PAYMENT = "true";
	public final static String TX_MSG = "Success";
	/**
	 * Matches the JSON keys on ResponseSubscription and AddSubscriptionResponseMessage, so rename
	 * them together.
	 */
	public final static String ROOT_NODE_RESPONSE_NAME = "AddSubscriptionResponseMessage";
	public final static String NODE_RESPONSE_NAME = "responseCode";
	public final static String SERVICE_TYPE = "PACKAGE";
	public final static String CHANNEL_PARTNER_ID = "FOX";
	public final static String API_USER = "API_USER_PLACEHOLDER";
	public final static String API_PASSWORD = "API_PASSWORD_PLACEHOLDER";
	public final static String ERROR_CODE = "errorCode";
	public final static String ERROR_MESSAGE = "errorMessage";
	public final static String FAILURE_NODE = "failureMessage";

}
