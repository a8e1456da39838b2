/*
 * Gson-mapped avatar record holding an id and a src, both mutable, keyed by the same JSON names.
 */
package com.weldelix.expcore.model.unity

import com.google.gson.annotations.SerializedName

data class Avatar(@SerializedName("id") var id: String, @SerializedName("src") var src: String)
