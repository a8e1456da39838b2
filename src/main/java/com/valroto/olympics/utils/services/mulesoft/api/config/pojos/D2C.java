/*
 * Exposes two public fields that Gson fills from "android" and "sync_attempts_per_day". Both stay
 * null when their key is absent, so the Integer must be checked before it is unboxed.
 */
package com.valroto.olympics.utils.services.mulesoft.api.config.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The configuration's D2C section: for Android, the countries where direct purchase is on, keyed
 * by "all", by app version code or "inactives"; and how often a failed invoice is sent again.
 */
public class D2C {

    @SerializedName("android")
    @Expose
    public Map<String, String> android;

    @SerializedName("sync_attempts_per_day")
    @Expose
    public Integer sync_attempts_per_day;
}
