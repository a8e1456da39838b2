/*
 * Top-level bootstrap response; its client, user and subscriber sections are each null when absent
 * from the JSON.
 */
package com.weldelix.expcore.model.cloudPay

import com.google.gson.annotations.SerializedName

data class ClientBootstrapResp(
    @SerializedName("client") val client: ClientBootstrapClient?,
    @SerializedName("user") val user: ClientBootstrapUser?,
    @SerializedName("subscriber") val subscriber: ClientBootstrapSubscriber?
)
