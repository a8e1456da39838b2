/*
 * Sends custom analytics events to New Relic under the category names held in EventType. The
 * payment helpers build string attribute maps and pass them through setCustomEventNR, which
 * records the event and logs the call's result.
 */
package com.weldelix.expcore.managers

import com.newrelic.agent.android.NewRelic
import com.orhanobut.logger.Logger
import kotlin.jvm.JvmStatic

object NewRelicManager {

    enum class EventType(val eventName : String) { SERVICE("Services"), PLAYER("Player"), AUTH("Auth"), PAYMENT("Payment") }

    @JvmStatic
    fun setCustomEventNR(eventType: EventType, name: String, attributes: Map<String, Any?>) {
        NewRelic.recordCustomEvent(eventType.eventName, name, attributes).also {
            // Logged at error level whatever the result, so these entries show up in filtered
            // logs.
            Logger.e("EVENT LOGGED: $it -- ${eventType.eventName} -- $name")
        }
    }

    @JvmStatic
    fun reportIAPErrorMessage(errorMessage: String, eventName: String){
        val data: MutableMap<String, String> = HashMap()

        data["errorMessage"] = errorMessage

        setCustomEventNR(EventType.PAYMENT, eventName, data)
    }

    @JvmStatic
    fun reportGoogleBillingPurchaseResponseError(success: Boolean, errorCode: String? = null, description: String? = null, purchaseData: String? = null){
        val data: MutableMap<String, String> = HashMap()

        // The flag is always sent as "true" or "false", while null or blank optional fields are
        // left out of the map.
        data["success"] = success.toString()
        errorCode?.let { if (it.isNotBlank()) data["errorCode"] = it }
        description?.let { if (it.isNotBlank()) data["description"] = it }
        purchaseData?.let { if (it.isNotBlank()) data["purchaseData"] = it }

        setCustomEventNR(EventType.PAYMENT, "billing_response_purchase", data)
    }
}
