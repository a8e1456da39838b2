/*
 * Parses a subscription-add response body as JSON and reports the outcome through
 * CallbackResponseDecode. decode checks for the AddSubscriptionResponseMessage root and its
 * responseCode. The string "1" means success; any other code goes to trackErrors, which reports
 * every failure entry through sendErrors and returns the first error code for the callback.
 * sendErrors maps known error codes to HelperTrackingErrors calls built on the application
 * context.
 */
package com.valroto.olympics.utils.d2c

import android.content.Context

import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.playerv2.Helpers.NewRelicHelper
import com.valroto.trackers.errors.HelperTrackingErrors
import com.google.gson.Gson

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

class ResponseAddSubscriptionDecode {

    fun decode(responseSubscription: ResponseBody, callback: CallbackResponseDecode) {
        try {
            // string() reads the whole body; any exception in this block, including a
            // JSONException from trackErrors when failureMessage is missing, lands in the catch
            // below.
            val responseToJson = JSONObject(responseSubscription.string())
            if (responseToJson.has("AddSubscriptionResponseMessage")) {
                val checkRespondeRoot = responseToJson.getJSONObject("AddSubscriptionResponseMessage")
                if (checkRespondeRoot.has("responseCode") as Boolean) {
                    // get returns the raw value and == uses equals, so only the string "1"
                    // succeeds; a numeric 1 takes the error branch.
                    if (checkRespondeRoot.get("responseCode") == "1") {
                        callback.onSuccess();
                    } else {
                        val errorEVNew: String = trackErrors(responseToJson.getJSONObject("AddSubscriptionResponseMessage"))

                        callback.onError(Throwable("Error in evergent response"), errorEVNew)
                    }
                } else {
                    callback.onError(Throwable("evergent no response code"),null);
                }
            } else {
                // The missing root is tracked under the d2c_keys_not_found code, whose branch in
                // sendErrors is the only one that passes the message on.
                sendErrors(splitMessageError(responseToJson), NewRelicHelper.CodeErrorNewRelic.d2c_keys_not_found.value)
                callback.onError(Throwable("evergent no root"),null);
            }
        } catch (e: Exception) {
            sendErrors("", NewRelicHelper.CodeErrorNewRelic.d2c_json_error_format.value)
            callback.onError(Throwable("evergent no JSON response"),null);
        }
    }

    // Keeps only the first 30 characters of the serialized response
    private fun splitMessageError(responseToJson: JSONObject): String {
        val json = Gson()
        // chunked(30) splits the text into 30-character pieces, so 75 characters give 30, 30 and
        // 15, and first() keeps the leading piece.
        return json.toJson(responseToJson).chunked(30).first()
    }

    @Throws(JSONException::class)
    fun trackErrors(failureNode: JSONObject): String {
        var errorCode = ""
        when {
            // failureMessage may be a single object or an array; a missing key throws
            // JSONException to the caller.
            failureNode.get("failureMessage") is JSONObject -> {
                val failureMessage = failureNode.getJSONObject("failureMessage")
                errorCode = failureMessage.get("errorCode").toString()
                sendErrors(failureMessage.get("errorMessage").toString(), errorCode)
            }
            else -> {
                val failureMessageArray = failureNode.getJSONArray("failureMessage")
                if (failureMessageArray.length() > 0){
                    // With an array, the first entry's code is returned while every entry is
                    // reported; an empty array returns the empty string and reports nothing.
                    errorCode = failureMessageArray.getJSONObject(0).getString("errorCode")
                    for (i in 0 until failureMessageArray.length()) {
                        val evergentError = failureMessageArray.getJSONObject(i)
                        sendErrors(evergentError.getString("errorMessage"), evergentError.getString("errorCode"))
                    }
                }
            }
        }
        return errorCode
    }

    fun sendErrors(errorMessage: String, errorCode: String) {
        val context: Context = MasterBaseApplication.getContext()
        val helper = HelperTrackingErrors(context)
        // Codes not listed here are ignored; eV1663 and eV2374 both map to idRequired, and eV1668
        // and eV2378 both map to serviceTypeShouldPackage.
        when (errorCode) {
            "111111111" -> {
                helper.authFailed()
            }
            "eV1108" -> {
                helper.emptyPaymentMethod()

            }
            "eV1317" -> {
                helper.invalidAmount()

            }
            "eV1513" -> {
                helper.invalidLabel()

            }
            "eV1663" -> {
                helper.idRequired()

            }
            "eV1668" -> {
                helper.serviceTypeShouldPackage()

            }
            "eV2124" -> {
                helper.invalidSessionToken()

            }
            "eV2138" -> {
                helper.genericFailure()

            }
            "eV2292" -> {
                helper.receiptExpired()

            }
            "eV2293" -> {
                helper.receiptValidationFailed()

            }
            "eV2365" -> {
                helper.googleReceiptAlreadyUsed()


            }
            "eV2374" -> {
                helper.idRequired()

            }
            "eV2378" -> {
                helper.serviceTypeShouldPackage()

            }
            NewRelicHelper.CodeErrorNewRelic.d2c_keys_not_found.value -> {
                helper.jsonMainKeysNotFound(errorMessage)

            }
            NewRelicHelper.CodeErrorNewRelic.d2c_json_error_format.value -> {
                helper.jsonErrorFormat()

            }
        }
    }

    /**
     * errorEV carries a code only when responseCode is present but not "1"; every other failure
     * passes null.
     */
    interface CallbackResponseDecode {
        fun onError(throwable: Throwable, errorEV: String?)
        fun onSuccess()
    }
}
