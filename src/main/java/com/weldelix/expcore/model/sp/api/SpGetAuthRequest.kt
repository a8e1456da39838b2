/*
 * Carries an authorize request naming an idp and turns it into query parameters.
 */
package com.weldelix.expcore.model.sp.api

data class SpGetAuthRequest (
    val clientId: String?,
    val idp: String?,
    val redirectUri: String?,
    val country: String?,
    val response_type: String = "code"
){
    /**
     * Each null field becomes an empty string, and response_type defaults to "code", so all five
     * keys are always present.
     */
    fun getQueryMap() = mapOf(
        "client_id" to clientId.orEmpty(),
        "idp" to idp.orEmpty(),
        "redirect_uri" to redirectUri.orEmpty(),
        "country" to country.orEmpty(),
        "response_type" to response_type
    )
}
