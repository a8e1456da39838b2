/*
 * Gson reads a JSON object whose single key auth nests an Auth.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class User(

        @SerializedName("auth") val auth: Auth
)
