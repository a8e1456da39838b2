/*
 * Room access to the stored competitions table, whose entity is Item: bulk insert, single and full
 * delete, full read, and lookup of one competition by an id.
 */
package com.valroto.olympics.utils.competitions;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;

import java.util.List;

@Dao
public interface CompetitionsDao {
    /**
     * Rows whose primary key already exists are replaced, so inserting a fresh list updates stored
     * competitions instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Item> products);

    @Delete
    void delete(Item product);

    @Query("DELETE FROM Item")
    void deleteAll();

    @Query("SELECT * FROM Item")
    List<Item> getAll();

    /**
     * Both lookups match either the id or the fox_id column, so either kind of id finds the row.
     * Room returns null when no row matches.
     */
    @Query("SELECT * FROM Item WHERE id = (:id) or fox_id = (:id)")
    Item getCompetition(String id);

    @Query("SELECT * FROM Item WHERE fox_id = (:foxId) or id = (:foxId)")
    Item getCompetitionByFoxId(String foxId);
}
