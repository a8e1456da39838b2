/*
 * Gson-mapped user body holding one nullable profileId string.
 */
package com.melvaria.tbxcore.model.unity.api

import com.google.gson.annotations.SerializedName

data class UnityEventsUser(

    @SerializedName(value = "profileId")
    val profileId: String?
)
