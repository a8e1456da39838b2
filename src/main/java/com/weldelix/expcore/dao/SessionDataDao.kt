/*
 * Reads and writes session rows keyed by id, and reads one session's embedded language, expiry and
 * creation columns as a Localization.
 */
package com.weldelix.expcore.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.weldelix.expcore.dao.model.Localization
import com.weldelix.expcore.dao.model.SessionData

@Dao
interface SessionDataDao {

    @Query("SELECT * FROM sessionData WHERE id = :id")
    fun getSessionData(id: String): SessionData?

    @Insert(onConflict = REPLACE)
    suspend fun insert(sessionData: SessionData)

    /**
     * Update changes only a row whose id already exists. It inserts nothing when no row matches.
     */
    @Update(onConflict = REPLACE)
    suspend fun update(sessionData: SessionData)

    @Delete
    suspend fun delete(sessionData: SessionData)

    /**
     * Without ORDER BY, LIMIT 1 takes whichever session row SQLite returns first. The selected
     * columns match the fields of Localization.
     */
    @Query("SELECT lang, expireMinutes, created FROM sessionData LIMIT 1")
    fun getLocalizationInfo(): Localization

}
