/*
 * Gson-mapped profile whose avatar identifier is kept in its nested Props.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

/**
 * Represents a profile for the Unity platform
 */
data class Profile(
    @SerializedName("id") val id: String,
    @SerializedName("clientId") val clientId: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("name") var name: String?,
    @SerializedName("max_rating") val maxRating: Int?,
    @SerializedName("isMain") var isMain: Boolean,
    @SerializedName("props") val props: Props,
    @SerializedName("created") val created: String,
    @SerializedName("updated") val updated: String,
    @SerializedName("hasPIN") var hasPin: Boolean,
) {
    fun getAvatarID(): String? {
        // A null or empty avatarId falls back to the avatar's id, so the result is null only if
        // that is missing too.
        return if (props.avatarId.isNullOrEmpty().not()) props.avatarId else {
            props.avatar?.id
        }
    }

    /**
     * The avatar object is left unchanged, and a non-empty value set here takes precedence in
     * getAvatarID.
     */
    fun setAvatarID(avatarID: String?) {
        props.avatarId = avatarID
    }
}
