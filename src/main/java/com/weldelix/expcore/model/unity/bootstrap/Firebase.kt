/*
 * Maps one nullable JSON string under the key "token" through Gson.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class Firebase(@SerializedName("token") val w: String?)
