/*
 * Holds the "version" and "enabled" values Gson reads; because the fields are primitives, they
 * default to 0 and false when their keys are missing.
 */
package com.valroto.olympics.utils.services.mulesoft.api.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The configuration's "what's new" entry: shown when enabled and its version is newer than the one
 * the user has seen.
 */
public class WhatsNew {

    @SerializedName("version")
    @Expose
    private int version;
    @SerializedName("enabled")
    @Expose
    private boolean enabled;

    public int getVersion() {
        return version;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
