/*
 * Gson target for the service's reply inside ResponseSubscription; all four fields stay strings
 * and are null when the reply lacks their key.
 */
package com.valroto.cores.billing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddSubscriptionResponseMessage {

	@Expose
	@SerializedName("orderID")
	public String orderID;
	@Expose
	@SerializedName("responseCode")
	public String responseCode;
	@Expose
	@SerializedName("validityTill")
	public String validityTill;
	@Expose
	@SerializedName("message")
	public String message;

}
