/*
 * Room result type that pairs a FavoriteCompetition row with the competitions Item rows whose id
 * equals its competitionID.
 */
package com.valroto.olympics.utils.favorites.db.newcompetitionsdb;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Relation;

import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;

import java.util.List;

public class CompetitionsWithAlerts {
    @Embedded
    FavoriteCompetition favoriteCompetition;

    /**
     * Room fills this list with a second query, so it is empty rather than absent when no
     * competition matches.
     */
    @Relation(parentColumn = "competitionID", entityColumn = "id", entity = Item.class)
    public List<com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item> competition;

}
