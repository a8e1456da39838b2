/*
 * Room database holding the season and competition tables at schema version 3 and handing out
 * SeasonDao and CompetitionDao; Room generates the implementation of this abstract class.
 */
package com.valroto.multisports.database

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase

import com.valroto.multisports.database.entity.CompetitionEntity
import com.valroto.multisports.database.entity.SeasonEntity

@Database (entities = [SeasonEntity::class, CompetitionEntity::class], version = 3)
abstract class MultisportsDatabase: RoomDatabase() {

    abstract fun seasonDao(): SeasonDao
    abstract fun competitionDao(): CompetitionDao
}
