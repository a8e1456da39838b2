/*
 * Models an error body from the HTTP API and holds the error code strings the client checks
 * against. Gson maps the JSON keys code, message and details onto the fields. Every code check
 * goes through the list form of isErrorCodeIn, which matches without regard to case.
 * createWithErrorCode builds an error locally, as ApiRequestBase does when a token is missing.
 */
package com.melvaria.tbxcore.http

import com.google.gson.annotations.SerializedName

open class ApiError {
    companion object {
        const val CP_006 = "CP-006"
        const val CP_004 = "CP-004"
        const val CP_037 = "CP-037"
        const val CP_137 = "CP-137"

        const val CP_042 = "CP-042"
        const val CP_002 = "CP-002"
        const val SE_001 = "SE-001"
        const val SE_002 = "SE-002"
        const val SE_003 = "SE-003"
        const val SE_004 = "SE-004"
        const val SE_005 = "SE-005"
        const val SE_006 = "SE-006"
        const val SE_007 = "SE-007"
        const val CP_500 = "CP-500"

        const val PD_405 = "PD-405"
        const val PA_004 = "PA-004"
        const val CS_011 = "CS-011"
        const val CS_012 = "CS-012"
        const val UN_020 = "UN-020"
        const val CIB_001 = "CIB-001"
        const val CPAY_022 = "CPAY-022"
        const val IDP_005 = "IDP-005"
        const val CPAY_015 = "CPAY-015"
        const val CPAY_006 = "CPAY-006"
        const val CPAY_008 = "CPAY-008"
        const val CPAY_029 = "CPAY-029"
        const val CPAY_001 = "CPAY-001"
        const val CPAY_019 = "CPAY-019"
        const val CPAY_020 = "CPAY-020"
        const val CPAY_026 = "CPAY-026"
        const val CPAY_004 = "CPAY-004"
        const val GE_001 = "GE-001"
        const val IDP_AUTH_EMPTY_DATA = "IDP_AUTH_EMPTY_DATA"
        const val IDP_AUTH_WRONG_PARAM = "IDP_AUTH_WRONG_PARAM"
        const val CLOUD_PAY_NO_KEY = "CLOUD_PAY_NO_KEY"
        const val CLOUD_PAY_DISABLED = "CLOUD_PAY_DISABLED"
        const val CLOUD_PAY_NO_TOKEN = "CLOUD_PAY_NO_TOKEN"
        const val EMPTY_RESPONSE = "EMPTY_RESPONSE"
        const val APP_FAILURE_STATE = "APP_FAILURE_STATE"
        const val IP_001 = "IP-001"
        const val IP_002  = "IP-002"
        const val PS_002  = "PS-0024"
        const val IDP_046 = "IDP-046"
        const val IDP_MISSING_SHORT_NAME = "IDP_MISSING_SHORT_NAME"
        const val SP_AUTH_ASSERT_CODE_MISSING= "SP_AUTH_ASSERT_CODE_MISSING"
        const val SP_AUTH_MISSING_TOKEN = "SP_AUTH_MISSING_TOKEN"
        const val SP_AUTH_DATA_REQUEST_NOT_REDIRECT = "SP_AUTH_DATA_REQUEST_NOT_REDIRECT"
        const val SP_AUTH_DATA_REQUEST_URL_OR_STATE_MISSING = "SP_AUTH_DATA_REQUEST_URL_OR_STATE_MISSING"
        const val ICL_001 = "ICL-001"
        const val ICL_002 = "ICL-002"
        const val UNITY_NO_TOKEN = "UNITY_NO_TOKEN"
        const val MISSING_PARAMS = "MISSING_PARAMS"

        /**
         * Scans the list and returns true on the first match that ignores case. A null errorCode
         * never matches, because every entry is non-null. An empty list gives false.
         */
        fun isErrorCodeIn(errorCode: String?, errorCodeList : List<String>): Boolean {
            for (errCode in errorCodeList) {
                if (errCode.equals(errorCode, ignoreCase = true)) {
                    return true
                }
            }
            return false
        }

        /**
         * Wraps the single code in a one-element list, so the same case-insensitive rule applies;
         * for example, isErrorCodeIn("cp-004", CP_004) is true.
         */
        fun isErrorCodeIn(errorCode: String?, errorCodeToCheck : String): Boolean {
           val checkList : MutableList<String> = mutableListOf()
            checkList.add(errorCodeToCheck)
            return isErrorCodeIn(errorCode, checkList)
        }

        /**
         * This set is exactly the union of the isAuthTokenError and isDeviceError sets, but it
         * takes a raw code and so works without an ApiError instance.
         */
        fun isWrongDeviceError(errorCode: String?) : Boolean {
            val wrongDeviceErrorCodes = listOf(CP_006, CP_037, CP_137, CP_004, ICL_001)
            return isErrorCodeIn(errorCode, wrongDeviceErrorCodes)
        }

        /**
         * Only errorCode is set. Message and details stay null because their setters are private,
         * so toString prints null for them.
         */
        fun createWithErrorCode(code: String) : ApiError {
            val error = ApiError()
            error.errorCode = code

            return error
        }

    }

    @SerializedName("code")
    var errorCode: String? = null

    var responseCode: Int? = null

    /**
     * The private setter makes message and details read-only to callers; Gson still fills them
     * through reflection when it deserializes.
     */
    @SerializedName("message")
    var errorMessage: String? = null
        private set

    @SerializedName("details")
    var errorDetails: String? = null
        private set

    override fun toString(): String {
        return String.format("Code: %s, Message: %s, Details: %s", errorCode, errorMessage, errorDetails)
    }

    /**
     * Kotlin's nullable equals treats two nulls as equal, so this returns true when both errorCode
     * and code are null.
     */
    fun isErrorCode(code: String?): Boolean {
        return errorCode.equals(code, ignoreCase = true)
    }

    fun isAuthTokenError(): Boolean {
        val authTokenErrorCodes = listOf(CP_037, CP_137, ICL_001)
        return isErrorCodeIn(errorCode, authTokenErrorCodes)
    }

    fun isDeviceError() : Boolean {
        val deviceErrorCodes = listOf(CP_004, CP_006)
        return isErrorCodeIn(errorCode, deviceErrorCodes)
    }

    /**
     * Unlike the other checks, this comparison is case-sensitive, so "cs-011" does not match.
     */
    fun isUserHasNoAccessURNError(): Boolean {
        return errorCode == CS_011
    }
}
