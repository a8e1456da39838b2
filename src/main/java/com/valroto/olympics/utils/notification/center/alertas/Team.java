/*
 * Gson model sent to the alerts service: a team id and its AlertLevel, both set once in the
 * constructor.
 */
package com.valroto.olympics.utils.notification.center.alertas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A favourite team and the alerts chosen for it.
 */
public class Team {

    /**
     * There are no getters; the fields are read only by Gson and by toString's reflection.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("alertLevel")
    private AlertLevel alertLevel;

    public Team(String id, AlertLevel alertLevel) {
        this.id = id;
        this.alertLevel = alertLevel;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
