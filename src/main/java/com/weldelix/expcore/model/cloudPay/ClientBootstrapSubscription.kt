/*
 * Subscription state inside the subscriber section.
 */
package com.weldelix.expcore.model.cloudPay

import com.google.gson.annotations.SerializedName

/**
 * active is non-nullable, unlike currentPlan.
 */
data class ClientBootstrapSubscription(
    @SerializedName("active") val active: Boolean,
    @SerializedName("currentPlan") val currentPlan: String?
)
