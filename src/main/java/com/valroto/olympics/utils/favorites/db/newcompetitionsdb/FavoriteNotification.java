/*
 * Gson payload holding the favorite teams and competitions under the "teams" and "competitions"
 * keys. Both lists start empty, so a new object serializes to empty arrays instead of dropping the
 * keys.
 */
package com.valroto.olympics.utils.favorites.db.newcompetitionsdb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class FavoriteNotification {

    @SerializedName("teams")
    @Expose
    public List<FavoriteTeam> teams = new ArrayList<>();
    @SerializedName("competitions")
    @Expose
    public List<FavoriteCompetition> competitions = new ArrayList<>();

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("teams", teams).append("competitions", competitions).toString();
    }
}
