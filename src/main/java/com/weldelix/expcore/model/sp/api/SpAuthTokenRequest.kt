/*
 * Carries an authorization-code token exchange and turns it into query parameters.
 */
package com.weldelix.expcore.model.sp.api

data class SpAuthTokenRequest (
    val clientId: String?,
    val code: String,
    val redirectUri: String?,
    val grantType: String = "authorization_code"
){
    /**
     * A null clientId or redirectUri becomes an empty string, so all four keys are always present.
     */
    fun getQueryMap() = mapOf(
        "client_id" to clientId.orEmpty(),
        "code" to code,
        "redirect_uri" to redirectUri.orEmpty(),
        "grant_type" to grantType,
    )
}
