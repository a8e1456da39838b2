/*
 * Holds the connection settings for network calls, read and written by Gson under the given JSON
 * keys, and Java-serializable so it can be passed as one object.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The base URL and token are required; the three ids are nullable and default to null when left
 * out.
 */
data class TbxNetParams(
    @SerializedName("baseUrl") var baseUrl: String,
    @SerializedName("jwt") var jwt: String,
    @SerializedName("projectId") var projectId: String? = null,
    @SerializedName("playerId") var playerId: String? = null,
    @SerializedName("profileId") var profileId: String? = null
): Serializable
