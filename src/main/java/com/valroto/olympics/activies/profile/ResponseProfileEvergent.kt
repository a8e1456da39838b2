/*
 * Parses a profile service response body into a success or error callback and logs failures
 * through HelperTrackingErrors. decode first checks the body with isJSONValid. It then branches on
 * a "main" object (responseCode and authToken) or on a top-level "code" field. Error details go to
 * sendError, which picks the tracker method from the error code. The key names are instance
 * properties shared by these branches.
 */
package com.valroto.olympics.activies.profile

import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.playerv2.Helpers.NewRelicHelper
import com.valroto.trackers.errors.HelperTrackingErrors

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ResponseProfileEvergent {

    /**
     * These are the keys read from the response. NODE_MAIN and CODE select the response shape, and
     * the other keys are read inside it.
     */
    val NODE_MAIN = "main"
    val RESPONSE_CODE = "responseCode"
    val NODE_FAILURE_MESSAGE = "failureMessage"
    val ERROR_MESSAGE = "errorMessage"
    val ERROR_CODE = "errorCode"
    val AUTH_TOKEN = "authToken"

    val CODE = "code"
    val MESSAGE = "message"

    fun decode(body: String,callback: CallbackResponseDecode) {
        try {
            if(isJSONValid(body)){
                val jsonObject = JSONObject(body)
                if (jsonObject.has(NODE_MAIN)) {
                    val main = jsonObject.getJSONObject(NODE_MAIN)
                    // A responseCode of "0" ends decoding here whether or not failureMessage is
                    // present. For example, {"main":{"responseCode":"0","authToken":"x"}} returns
                    // without any callback.
                    if (main.has(RESPONSE_CODE) && !main.getString(RESPONSE_CODE).isNullOrEmpty() && main.getString(RESPONSE_CODE) == "0") {
                        if (main.has(NODE_FAILURE_MESSAGE)) {
                            val failure_message = main.getJSONObject(NODE_FAILURE_MESSAGE)
                            var erroMessage = ""
                            var errorCode = ""
                            if (failure_message.has(ERROR_MESSAGE) && !failure_message.getString(ERROR_MESSAGE).isNullOrEmpty()) {
                                erroMessage = failure_message.getString(ERROR_MESSAGE)
                            }
                            if (failure_message.has(ERROR_CODE) && !failure_message.getString(ERROR_CODE).isNullOrEmpty()) {
                                errorCode = failure_message.getString(ERROR_CODE)
                            }
                            // The Throwable carries only the fixed tag, and the message and code
                            // collected above go only to the tracker.
                            callback.onError(Throwable("invalid_token"))
                            sendError(NewRelicHelper.CodeErrorNewRelic.invalid_token.value,"$erroMessage $errorCode")
                        }
                        return
                    }
                    // If authToken is absent or empty, decode returns without calling the
                    // callback.
                    if (main.has(AUTH_TOKEN) && !main.getString(AUTH_TOKEN).isNullOrEmpty()) {
                        callback.onSuccess()
                    }
                }else if(jsonObject.has(CODE) && !jsonObject.getString(CODE).isNullOrEmpty()) {

                    // getString throws if message is absent; the catch below then reports it
                    // through onError.
                    if (!jsonObject.getString(MESSAGE).isNullOrEmpty()) {
                        sendError(NewRelicHelper.CodeErrorNewRelic.cpid_user_token.value,"${jsonObject.getString(MESSAGE)} ${jsonObject.getString(CODE)}")
                    }

                    callback.onError(Throwable("cpid_user_token"))
                }
            }else{
                // Only the first 50 characters of the body are tracked, so a long HTML error page
                // is cut to its opening.
                sendError(NewRelicHelper.CodeErrorNewRelic.response_error.value,"${body.take(50)}")
                callback.onError(Throwable("response_error"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            callback.onError(e)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Accepts a JSON array too, but decode then builds a JSONObject from it, which throws and is
     * reported through onError.
     */
    fun isJSONValid(test: String): Boolean {
        try {
            JSONObject(test)
        } catch (ex: JSONException) {
            // e.g. in case JSONArray is valid as well...
            try {
                JSONArray(test)
            } catch (ex1: JSONException) {
                // Returns false only when the text parses as neither a JSON object nor a JSON
                // array.
                return false
            }
        }
        return true
    }

    fun sendError(errorCode:String, errorMessage:String){
        // The application-wide context lets this run without a context from the caller.
        val context = MasterBaseApplication.getContext()
        val error = HelperTrackingErrors(context)
        // Codes not matched below are dropped, and the not_linked and playback_stated_1 branches
        // ignore errorMessage.
        if(errorCode == NewRelicHelper.CodeErrorNewRelic.invalid_token.value) {
            error.invalidToken("$errorMessage")
        } else if(errorCode == NewRelicHelper.CodeErrorNewRelic.cpid_user_token.value){
            error.cpidUserTokenRequired("$errorMessage")
        } else if(errorCode == NewRelicHelper.CodeErrorNewRelic.response_error.value){
            error.responseError("$errorMessage")
        } else if(errorCode == NewRelicHelper.CodeErrorNewRelic.code_diff_200.value){
            error.reponseDiff200("$errorMessage")
        }else if(errorCode == NewRelicHelper.CodeErrorNewRelic.not_linked.value){
            error.notLinked()
        } else if(errorCode == NewRelicHelper.CodeErrorNewRelic.playback_stated_1.value){
            error.playbackstateid()
        }
    }
    /**
     * Callers of decode implement this interface. Some inputs, as noted above, reach neither
     * method.
     */
    interface CallbackResponseDecode {
        fun onSuccess()
        fun onError(throwable: Throwable)
    }
}
