/*
 * Holds a sync response mapped by Gson: a status code, a message and the team and competition ids
 * the server did not find.
 */
package com.valroto.olympics.utils.favorites.db.sync.holder;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncResponseSubscription {

    @SerializedName("code")
    @Expose
    public Integer code;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("teamIdsNotFound")
    @Expose
    public List<String> teamIdsNotFound = null;
    @SerializedName("competitionIdsNotFound")
    @Expose
    public List<String> competitionIdsNotFound = null;


    private boolean existCompetitionsNotFounds(){
        return competitionIdsNotFound!=null && competitionIdsNotFound.size()>0;
    }

    private boolean existTeamsNotFound(){
        return teamIdsNotFound!=null && teamIdsNotFound.size()>0;
    }

    /**
     * True when either id list has at least one entry; null and empty lists count the same.
     */
    public boolean existData(){
        return existCompetitionsNotFounds() || existTeamsNotFound();
    }


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
