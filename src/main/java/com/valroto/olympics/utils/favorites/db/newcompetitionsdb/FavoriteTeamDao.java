/*
 * Room DAO for the FavoriteTeam table, with the same shape as the competition DAO. insertAll
 * replaces any row whose teamID already exists. The single-id queries give null when nothing
 * matches, and the two teamWithAlert queries map rows into TeamsWithAlerts. getFavoriteCount
 * returns the row count, and deleteAll empties the table.
 */
package com.valroto.olympics.utils.favorites.db.newcompetitionsdb;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface FavoriteTeamDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<FavoriteTeam> teams);

    @Query("SELECT * FROM FavoriteTeam WHERE teamID=(:idTeam)")
    TeamsWithAlerts teamWithAlert(final String idTeam);

    @Query("SELECT * FROM FavoriteTeam")
    List<TeamsWithAlerts> teamsWithAlert();

    @Query("SELECT * FROM FavoriteTeam")
    List<FavoriteTeam> getAllFavoriteTeams();

    @Query("SELECT * FROM FavoriteTeam WHERE teamID = (:idTeam)")
    FavoriteTeam getFavoriteTeam(String idTeam);

    @Query("SELECT COUNT(*) FROM FavoriteTeam")
    int getFavoriteCount();

    @Query("DELETE FROM FavoriteTeam")
    void deleteAll();




}
