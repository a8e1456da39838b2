/*
 * Gson model holding one value, read from the "token" key; a reply without that key leaves
 * getToken returning null.
 */
package com.valroto.olympics.utils.services.mulesoft.api.webentitlement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of the web entitlement service: the play token of the signed-in user.
 */
public class WebEntitlement {

    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }
}
