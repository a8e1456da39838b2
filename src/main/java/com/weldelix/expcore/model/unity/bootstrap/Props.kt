/*
 * Gson-mapped profile properties in which both avatarId and avatar hold avatar data, with Profile
 * reading avatarId first and falling back to avatar's id.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName
import com.weldelix.expcore.model.unity.Avatar

/**
 * Profile.setAvatarID changes avatarId here in place.
 */
data class Props(
    @SerializedName("email") var email: String?,
    @SerializedName("isValidEmail") val isValidEmail: Boolean,
    @SerializedName("validationMailSent") val validationMailSent: Boolean,
    @SerializedName("isAdmin") var isAdmin: Boolean,
    @SerializedName("modified") val modified: Boolean,
    @SerializedName("avatarId") var avatarId: String?,
    @SerializedName("avatar") var avatar: Avatar?
)
