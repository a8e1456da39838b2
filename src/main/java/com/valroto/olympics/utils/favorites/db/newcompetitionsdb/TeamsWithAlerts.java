package com.valroto.olympics.utils.favorites.db.newcompetitionsdb;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Relation;

import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;

import java.util.List;

/**
 * <p> definition: Class to join information of a favorite team and its alerts</p>
 */
public class TeamsWithAlerts {
    /**
     * Embedding puts teamID, level and customAlert straight into this object's columns.
     */
    @Embedded
    FavoriteTeam favoriteTeam;

    /**
     * Matches teamID to Team.id; a team missing from the Team table yields an empty list, not
     * null.
     */
    @Relation(parentColumn = "teamID", entityColumn = "id", entity = Team.class)
    public List<Team> teams;
}
