/*
 * Builds one shared Room database for Meta rows on the first getInstance call and returns the same
 * object on later calls, which ignore their context. The null check is repeated inside a lock on
 * the class, so two threads cannot both build it. When the version changes, the tables are dropped
 * and recreated instead of migrated, and queries may run on the main thread.
 */
package com.valroto.olympics.EPG.database

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context

/**
 * EPGDatabase singleton class, used for create,or get existing database
 */

@Database(entities = [Meta::class], version = 3, exportSchema = false)
abstract class EPGDatabase : RoomDatabase() {

    abstract fun epgDao(): EPGDao

    companion object {

        private var INSTANCE: EPGDatabase? = null
        private const val DATABASE_NAME: String = "epg-db"

        fun getInstance(context: Context): EPGDatabase {

            if (INSTANCE == null) {
                synchronized(EPGDatabase::class.java) {
                    if (INSTANCE == null) {

                        INSTANCE = Room.databaseBuilder(context, EPGDatabase::class.java, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build()
                    }
                }
            }

            return INSTANCE!!
        }

    }
}
