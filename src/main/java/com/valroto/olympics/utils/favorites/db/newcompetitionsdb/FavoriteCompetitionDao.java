/*
 * Room queries for the FavoriteCompetition table. It offers a bulk insert that replaces rows on
 * conflict, and reads of all rows or one row by id, either as plain rows or with their related
 * competitions. It also has a count and a delete of every row.
 */
package com.valroto.olympics.utils.favorites.db.newcompetitionsdb;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface FavoriteCompetitionDao {
    /**
     * On a duplicate competitionID the stored row is replaced, alert level included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<FavoriteCompetition> favoriteCompetitions);

    @Query("SELECT * from FavoriteCompetition")
    List<FavoriteCompetition> getAllFavoriteCompetitions();

    /**
     * Same query as getAllFavoriteCompetitions, but each row's related competitions are also
     * loaded.
     */
    @Query("SELECT * from FavoriteCompetition")
    List<CompetitionsWithAlerts> competitionWithAlert();

    @Query("SELECT COUNT(*) from FavoriteCompetition")
    int getFavoriteCount();

    @Query("DELETE FROM FavoriteCompetition")
    void deleteAll();

    /**
     * Room returns null when no row has this id.
     */
    @Query("SELECT * from FavoriteCompetition WHERE competitionID = (:idCompetition)")
    FavoriteCompetition getFavoriteCompetition(String idCompetition);

    @Query("SELECT * from FavoriteCompetition WHERE competitionID = (:idCompetition)")
    CompetitionsWithAlerts competitionWithAlert(String idCompetition);
}
