/*
 * Callback contracts for Cognito work: a sign-in result, a fetch of Tokens, and a fetch of an
 * authorization string.
 */
package com.valroto.cognito

import com.amazonaws.mobile.client.results.Tokens

interface CognitoCallback {

    interface SignIn {
        fun response()
        fun fail()
    }

    interface getToken {
        fun response(token : Tokens)
        fun fail(e: Exception)
    }

    interface getAutorizationToken {
        fun response(token : String)
        fun error(e: String?)
    }
}
