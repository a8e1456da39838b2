/*
 * Maps the JSON strings newQr, newCode and login to constants; UNKNOWN has no such mapping, and
 * each getter tests for one constant.
 */
package com.weldelix.expcore.model.websocket

import com.google.gson.annotations.SerializedName

enum class LoginCodeQrType {
    @SerializedName("newQr")
    NEW_QR,

    @SerializedName("newCode")
    NEW_CODE,

    @SerializedName("login")
    LOGIN,

    UNKNOWN;

    val isNewQr: Boolean
        get() = this == NEW_QR

    val isNewCode: Boolean
        get() = this == NEW_CODE

    val isLogin: Boolean
        get() = this == LOGIN
}
