/*
 * Holds the "countryCode" string from the geo-IP response as sent; this class does no checking or
 * mapping of the code.
 */
package com.valroto.olympics.utils.services.mulesoft.api.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The geo-IP answer: the country of the device's address ("--" when unknown).
 */
public class Location {

    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
