/*
 * Maps each constant to its exact JSON key; use getValue rather than name(), which differs in
 * case, as TOKENRESPONSE does from tokenResponse.
 */
package com.valroto.olympics.utils.vr;

/**
 * The keys of the web entitlement and secure token answers: status (allow, temporal, deny), the
 * token inside tokenResponse, and the error list and messages of a refusal.
 */
public enum JsonKeys {
    STATUS("status"),
    TOKENRESPONSE("tokenResponse"),
    TOKEN("token"),
    ERRORS("errors"),
    ERRORDESCRIPTION("errorDescription"),
    ERRORMESSAGE("errorMessage"),
    MESSAGE("message");

    private final String value;

    JsonKeys(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
