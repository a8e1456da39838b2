/*
 * Checks URNs against runtime data held by manager singletons. getPackageUpgrade walks the
 * bootstrap client configuration and returns the first package upgrade message whose urn matches
 * case-insensitively. clientHastUpgradePackageUrn reduces that lookup to a boolean.
 * isSubscriptionUrn searches CloudPayManager plan urns. A null or empty urn, or any missing level,
 * gives null or false.
 */
package com.weldelix.expcore.util

import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.CloudPayManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.model.unity.bootstrap.PackageUpgradeMessage

object UrnUtils {
    fun clientHastUpgradePackageUrn(urn: String?): Boolean {
        return getPackageUpgrade(urn) != null
    }

    fun getPackageUpgrade(urn: String?): PackageUpgradeMessage? {
        if (urn == null || urn.isEmpty()) {
            return null
        }

        val bootstrap = ExpRuntimeDataManager.bootstrap ?: return null
        val clientConfig = bootstrap.clientConfig ?: return null
        val packageUpgradeMessages = clientConfig.packageUpgradeMessages ?: return null

        for (packageUpgradeMessage in packageUpgradeMessages) {

            if (packageUpgradeMessage.urn.equals(urn, ignoreCase = true)) {
                return packageUpgradeMessage
            }
        }

        return null
    }

    fun isSubscriptionUrn(urn: String?): Boolean {
        if (urn == null || urn.isEmpty()) {
            return false
        }

        // Plans are consulted only when AuthManager.d2cIdp equals loggedIdp and CloudPayManager is
        // enabled. Otherwise the result is false.
        if (AuthManager.d2cIdp == AuthManager.loggedIdp) {
            if (CloudPayManager.enabled) {
                val data = CloudPayManager.data ?: return false
                val client = data.client ?: return false
                val plans = client.plans ?: return false

                for (plan in plans) {
                    // A plan with null urns is skipped without ending the search.
                    val urns = plan.urns ?: continue

                    for (u in urns) {
                        // Blank entries never match. compareTo with ignoreCase true returns 0 for
                        // case-only differences, so "ABC" matches "abc".
                        if ((u.isNotBlank()) && u.compareTo(urn, true) == 0) {
                            return true
                        }
                    }
                }
            }
        }

        return false
    }
}
