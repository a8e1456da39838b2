/*
 * Gson maps the JSON status key into a nullable Boolean.
 */
package com.melvaria.tbxcore.model.unity.api

import com.google.gson.annotations.SerializedName

data class UnityStatusResponse(
    @SerializedName("status")
    val status: Boolean?
)
