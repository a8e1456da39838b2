/*
 * Room DAO for the competitionentity table: reads all rows or the first row matching a foxId,
 * inserts or replaces rows, and deletes a row by its primary key.
 */
package com.valroto.multisports.database

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.valroto.multisports.database.entity.CompetitionEntity

@Dao
interface CompetitionDao {
    @Query("SELECT * FROM competitionentity")
    fun getCompetitionsList(): List<CompetitionEntity>

    @Query("SELECT * FROM competitionentity WHERE foxId =:foxIdCompetition LIMIT 1")
    fun getCompetitionEntityByFoxID(foxIdCompetition:String):CompetitionEntity

    /**
     * REPLACE means a row whose id already exists is overwritten instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg competitionEntity:CompetitionEntity)

    @Delete
    fun delete(competitionEntity: CompetitionEntity)
}
