/*
 * Adds a nullable storeURL, read from the JSON "storeURL" field, to the shared ApiError fields.
 */
package com.weldelix.expcore.model.unity.api

import com.google.gson.annotations.SerializedName
import com.melvaria.tbxcore.http.ApiError

class BootstrapErrorResponse(
        @SerializedName("storeURL") val storeURL: String?
) : ApiError()
