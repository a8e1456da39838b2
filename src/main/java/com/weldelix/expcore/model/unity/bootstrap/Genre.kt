/*
 * Gson model for a key and its JSON "doc_count", both nullable.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class Genre(@SerializedName("doc_count") val docCount: Int?,
                 @SerializedName("key") val key: String?)
