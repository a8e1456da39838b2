package com.valroto.cognito

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.results.Tokens

/**
 * Reads the Cognito tokens of the signed-in user through AWSMobileClient.
 */
class CognitoHelper {

    /**
     * Gives the id token of the signed-in user, which callers send as a Bearer authorization.
     * error is called when there is no signed-in user or the tokens can't be had (the client not
     * initialized, a refresh refused); it arrives on a background thread either way.
     */
    fun getTokenCognito(callback: CognitoCallback.getAutorizationToken) {
        AWSMobileClient.getInstance().getTokens(object : Callback<Tokens> {
            override fun onResult(result: Tokens) {
                callback.response(result.idToken.tokenString)
            }

            override fun onError(e: Exception) {
                callback.error(e.message)
            }
        })
    }
}
