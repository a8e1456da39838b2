/*
 * Room generates the implementation of these queries.
 */
package com.valroto.olympics.EPG.database

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

/**
 * The stored programming: one Meta per channel and day (date as yyyyMMdd, so dates compare as
 * text). Saving the same channel and day again replaces the row.
 */
@Dao
interface EPGDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(meta: Meta)

    @Query("SELECT * FROM Meta WHERE date = :date AND idChannel = :idChannel")
    fun getMetaByDay(date: String, idChannel: String): Meta

    @Query("SELECT COUNT(*) FROM Meta WHERE date = :date AND idChannel = :idChannel")
    fun countProgrammingByDay(date: String, idChannel: String): Int

    /**
     * Removes every day before the given one; with the fixed-width yyyyMMdd form, text order is
     * the same as calendar order.
     */
    @Query("DELETE FROM Meta WHERE date < :date")
    fun deleteEntriesBeforeThanDate(date: String)
}
