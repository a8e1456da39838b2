/*
 * Gson maps the JSON key "audio" onto this single string, which getAudio returns, or null if the
 * key is absent.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.radio.stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A radio feed's audio stream.
 */
public class Item {

    @SerializedName("audio")
    @Expose
    private String audio;

    public String getAudio() {
        return audio;
    }
}
