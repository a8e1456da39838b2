/*
 * Gson request body that pairs a mute flag with per-team alert levels, both fixed at construction.
 */
package com.valroto.olympics.utils.notification.center.alertas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.util.List;

/**
 * The body sent to the alerts service: whether notifications are muted and the alert level of
 * each favourite team.
 */
public class TeamsAlerts {

    @Expose
    @SerializedName("mute")
    private boolean mute;
    @Expose
    @SerializedName("teams")
    private List<Team> teams;

    /**
     * The list is kept as passed. Gson writes it under "teams" and the flag under "mute" when the
     * body is serialized.
     */
    public TeamsAlerts(boolean mute, List<Team> teams) {
        this.mute = mute;
        this.teams = teams;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
