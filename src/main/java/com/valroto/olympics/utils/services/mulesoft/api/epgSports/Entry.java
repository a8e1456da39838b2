/*
 * Holds a program's title and its start and end times as boxed Long values, so either time is null
 * rather than 0 when the JSON omits it, and callers must check before unboxing.
 */
package com.valroto.olympics.utils.services.mulesoft.api.epgSports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One program of the sports EPG; start and end are epoch seconds.
 */
public class Entry {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("startTime")
    @Expose
    private Long startTime;
    @SerializedName("endTime")
    @Expose
    private Long endTime;

    public String getTitle() {
        return title;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }
}
