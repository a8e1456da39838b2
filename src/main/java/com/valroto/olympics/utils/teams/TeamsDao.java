/*
 * Defines the Room queries for the Team table: a bulk insert that replaces rows with a conflicting
 * key, a single-row delete by entity, clearing the whole table, and reading all rows or one row by
 * id.
 */
package com.valroto.olympics.utils.teams;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;

import java.util.List;

@Dao
public interface TeamsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Team> teams);

    @Delete
    void delete(Team team);

    @Query("DELETE FROM Team")
    void deleteAll();

    @Query("SELECT * FROM Team")
    List<Team> getAll();

    @Query("SELECT * FROM Team WHERE id = (:idTeam)")
    Team getTeam(String idTeam);

}
