/*
 * Holds companion string constants for attribute keys; each value equals its property name except
 * userProviderID, whose value is userProviderId.
 */
package com.valroto.trackers.utils

class LocalyticsAttributes {
    companion object {
        val userStatusId = "userStatusId"
        val userProviderID = "userProviderId"
        val providerType = "providerType"
        val packages = "packages"
        val country = "country"
        val personalization = "personalization"



    }

}
