/*
 * Gson model of a broadcast in which every field may be null.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

data class Broadcast(
        @SerializedName("id") val id: String?,
        @SerializedName("images") val images: ArrayList<Image>?,
        @SerializedName("networks") val networks: List<Network>?,
        @SerializedName("hasCatchUp") val hasCatchUp: Boolean?,
        @SerializedName("liveprogressbar") val isLiveProgressbar: Boolean?
    ) {
    /**
     * These getters read only the first network or image and return null when the list is null or
     * empty.
     */
    fun getNetworkName(): String? = networks?.firstOrNull()?.name
    fun getNetworkCode(): String? = networks?.firstOrNull()?.network
    fun getFirstImage(): Image? = images?.firstOrNull()
}
