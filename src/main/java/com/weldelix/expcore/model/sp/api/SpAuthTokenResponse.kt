/*
 * Gson maps the JSON keys access_token and token_type onto these nullable, mutable fields.
 */
package com.weldelix.expcore.model.sp.api

import com.google.gson.annotations.SerializedName

data class SpAuthTokenResponse (
    @SerializedName("access_token")
    var accessToken: String?,
    @SerializedName("token_type")
    var tokenType: String?,
)
