/*
 * Gson maps the JSON key "token" onto the one field getToken returns; it is null when the key is
 * absent.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.radio.token;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A radio play token.
 */
public class Item {

    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }
}
