package com.valroto.olympics.utils.services.foxsportsla.ws.team.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The coach of a team.
 */
public class ManagerInfo {

    @SerializedName("manager-name")
    @Expose
    private String managerName;

    public String getManagerName() {
        return managerName;
    }
}
