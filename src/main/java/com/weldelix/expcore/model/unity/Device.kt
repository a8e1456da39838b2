/*
 * Gson-mapped device record whose JSON "token" field fills the id property, with a nested type
 * object that has its own code and description.
 */
package com.weldelix.expcore.model.unity

import com.google.gson.annotations.SerializedName

data class Device(
        @SerializedName("token") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("description") var description: String,
        @SerializedName("type") val type: Type,
        @SerializedName("createdAt") val created: String?
) {
    /**
     * Both fields have private setters, so outside code can read them but only Gson's reflection
     * fills them.
     */
    inner class Type {
        @SerializedName("code")
        var code : String? = null
            private set

        @SerializedName("description")
        var description: String? = null
            private set
    }
}
