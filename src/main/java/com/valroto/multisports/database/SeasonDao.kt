/*
 * Room DAO for the seasonentity table, with lookups by competition foxId, id or slug, each
 * returning at most one row because of LIMIT 1.
 */
package com.valroto.multisports.database

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.valroto.multisports.database.entity.SeasonEntity

@Dao
interface SeasonDao {
    /**
     * Room re-runs LiveData queries and notifies observers when the seasonentity table changes,
     * while the List variant below reads once on the calling thread.
     */
    @Query("SELECT * FROM seasonentity")
    fun getAll(): LiveData<List<SeasonEntity>>

    @Query("SELECT * FROM seasonentity")
    fun getSeasonsList(): List<SeasonEntity>

    @Query("SELECT * FROM seasonentity WHERE competition_foxId=:foxIdCompetition LIMIT 1")
    fun getSeason(foxIdCompetition:String):LiveData<SeasonEntity>

    @Query("SELECT * FROM seasonentity WHERE competition_id=:id LIMIT 1")
    fun getSeasonByCompetitionId(id:String):SeasonEntity

    @Query("SELECT * FROM seasonentity WHERE competition_foxId=:foxIdCompetition LIMIT 1")
    fun getSeasonEntity(foxIdCompetition:String):SeasonEntity

    /**
     * Declared nullable, so a slug with no matching row gives null here.
     */
    @Query("SELECT * FROM seasonentity WHERE competition_slug=:slugCompetition LIMIT 1")
    fun getSeasonEntityBySlug(slugCompetition:String):SeasonEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg seasonEntity:SeasonEntity)

    /**
     * Delete matches the row to remove by the entity's primary key.
     */
    @Delete
    fun delete(seasonEntity: SeasonEntity)
}
