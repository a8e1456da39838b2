/*
 * Gson model holding a code string and the JSON "csscode" value.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class ComponentParameters(@SerializedName("code") val code: String,
                               @SerializedName("csscode") val cssCode: String)
