/*
 * Gson-mapped playback response with content, optional bookmark and next content, and
 * entitlements; an HBO check and a per-language list are derived from the entitlements.
 */
package com.melvaria.tbxcore.model.contenturl

import com.google.gson.annotations.SerializedName
import com.melvaria.tbxcore.model.Bookmark
import com.melvaria.tbxcore.model.content.Content

data class ContentUrl(
    @SerializedName("network")
    val network: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("content")
    val content: Content,
    @SerializedName("bookmark")
    val bookmark: Bookmark?,
    @SerializedName("entitlements")
    val entitlementList: List<Entitlement>,
    @SerializedName("nextContent")
    val nextContent: Content?
) {
    /**
     * Recomputed on every read; it is false for an empty list.
     */
    val hasHboEntitlement: Boolean
        get() {
            return entitlementList.any { !it.hboAuthUrl.isNullOrBlank() }
        }

    // "{esCO:[EntitlementWithDRM], ptBR:[EntitlementWithoutDRM]}"

    var entitlementLanguageFilteredList: List<Entitlement>? = null
        get() {
            // Null means not built yet; an empty result is stored as an empty list, so it is built
            // once.
            if (field == null) {
                populateLanguageList()
            }
            return field
        }
        private set

    /**
     * Remove language repetitions
     * stores a copy of entitlementList without repeated language, preferring entitlements with DRM
     */
    private fun populateLanguageList() {

        val groupedEntitlements: MutableMap<String, Entitlement> = mutableMapOf()

        // Entitlements whose language is null are left out.
        entitlementList.forEach { entitlement ->
            if (entitlement.language != null) {
                // A later entry replaces an earlier one only when it has DRM, so [plain esCO, DRM
                // esCO] keeps the DRM one.
                if (groupedEntitlements.containsKey(entitlement.language)) {
                    if (entitlement.hasDRM) {
                        groupedEntitlements[entitlement.language] = entitlement
                    }
                } else {
                    groupedEntitlements[entitlement.language] = entitlement
                }
            }
        }

        val languageEntitlements : MutableList<Entitlement> = mutableListOf()
        // mutableMapOf keeps insertion order, so languages appear in order of first occurrence.
        for (entry in groupedEntitlements.entries) {
            languageEntitlements.add(entry.value)
        }

        entitlementLanguageFilteredList = languageEntitlements.toList()
    }
}
