/*
 * Top-level Gson target for the reply, which nests the response message under one named key.
 */
package com.valroto.cores.billing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseSubscription {

	@Expose
	@SerializedName("AddSubscriptionResponseMessage")
	public AddSubscriptionResponseMessage addSubscriptionResponseMessage;

}
