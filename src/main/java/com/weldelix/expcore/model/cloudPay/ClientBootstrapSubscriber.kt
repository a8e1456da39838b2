/*
 * Wraps the subscription object of the bootstrap response's subscriber section.
 */
package com.weldelix.expcore.model.cloudPay

import com.google.gson.annotations.SerializedName

data class ClientBootstrapSubscriber(
    @SerializedName("subscription") val subscription: ClientBootstrapSubscription?
)
