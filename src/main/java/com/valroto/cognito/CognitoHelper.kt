/*
 * Adapts the asynchronous token request to the app's own callback. getTokenCognito gives the
 * client an anonymous Callback: onResult passes on only the id token's string, and onError passes
 * on only the exception's message.
 */
package com.valroto.cognito

import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.results.Tokens
import standin.cognito.CognitoUserPoolClient

/**
 * Reads the Cognito tokens of the signed-in user through the user pool's client (the stand-in
 * CognitoUserPoolClient, in place of AWSMobileClient, which nothing signs in here).
 */
class CognitoHelper {

    /**
     * Gives the id token of the signed-in user, which callers send as a Bearer authorization.
     * error is called when there is no signed-in user; it arrives on a background thread either way.
     */
    fun getTokenCognito(callback: CognitoCallback.getAutorizationToken) {
        CognitoUserPoolClient.getInstance().getTokens(object : Callback<Tokens> {
            override fun onResult(result: Tokens) {
                // Only the id token is forwarded; the access and refresh tokens in the result are
                // not used.
                callback.response(result.idToken.tokenString)
            }

            override fun onError(e: Exception) {
                // An exception's message may be null, so error can receive null.
                callback.error(e.message)
            }
        })
    }
}
