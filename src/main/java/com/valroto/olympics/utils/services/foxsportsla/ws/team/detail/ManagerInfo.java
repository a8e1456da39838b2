/*
 * Wraps the name Gson reads from "manager-name"; as a Serializable it goes into a Parcel whole,
 * through Java serialization, when passed to writeValue.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.team.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The coach of a team; serializable, so a line-up (FormationTeam) can carry it in a Parcel.
 */
public class ManagerInfo implements Serializable {

    @SerializedName("manager-name")
    @Expose
    private String managerName;

    public String getManagerName() {
        return managerName;
    }
}
