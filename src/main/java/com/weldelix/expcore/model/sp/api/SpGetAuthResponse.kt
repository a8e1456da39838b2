/*
 * Holds a redirect URL and a state value, either of which may be null.
 */
package com.weldelix.expcore.model.sp.api

data class SpGetAuthResponse (
    val redirectUrl: String?,
    val state: String?,
)
