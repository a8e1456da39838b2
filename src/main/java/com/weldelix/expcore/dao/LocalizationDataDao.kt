/*
 * Stores translated strings per language in the localizationData table. Both setNewValues helpers
 * delete every row, across all languages, before inserting, so the table holds only the last batch
 * written. The queries read rows for one language.
 */
package com.weldelix.expcore.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.weldelix.expcore.dao.model.LocalizationData

@Dao
interface LocalizationDataDao {

    // Replaces all stored values with the given map for the language
    suspend fun setNewValues(data: HashMap<String, String>?, lang: String) {
        deleteAll()
        val localizationList = arrayListOf<LocalizationData>()
        // A null map adds no rows, so the table is left empty after the delete.
        data?.forEach { entry ->
            localizationList.add(LocalizationData(entry.key, entry.value, lang))
        }
        // An empty list still reaches insertAll, which then writes nothing.
        insertAll(*localizationList.toTypedArray())
    }

    suspend fun setNewValues(data: Array<LocalizationData>) {
        deleteAll()
        insertAll(*data)
    }

    @Query("SELECT * FROM localizationData WHERE lang = :lang")
    fun getAll(lang: String): List<LocalizationData>

    @Query("SELECT * FROM localizationData WHERE id = :id AND lang = :lang")
    fun findById(id: String, lang: String): LocalizationData

    /**
     * Gives 0 when no values are stored for that language, for example after another language's
     * batch replaced the table.
     */
    @Query("SELECT count(*) FROM localizationData WHERE lang = :lang")
    fun amountValueByLang(lang: String): Int

    /**
     * REPLACE overwrites any row with the same id and lang pair, so when one call repeats a key,
     * the later entry wins.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertAll(vararg localizationData: LocalizationData)

    @Query("DELETE FROM localizationData")
    suspend fun deleteAll()

    @Delete
    suspend fun delete(sessionData: LocalizationData)

}
