/*
 * Gson model of a token request body with four string fields. @SerializedName fixes each JSON key,
 * and @Expose keeps the fields when Gson is built with excludeFieldsWithoutExposeAnnotation. Unset
 * fields stay null, and default Gson leaves null fields out of the output.
 */
package com.valroto.olympics.utils.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTokenBody {

    @SerializedName("authLevel")
    @Expose
    private String authLevel;
    @SerializedName("urn")
    @Expose
    private String urn;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("userToken")
    @Expose
    private String userToken;

    public String getUrn() {
        return urn;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public String getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
