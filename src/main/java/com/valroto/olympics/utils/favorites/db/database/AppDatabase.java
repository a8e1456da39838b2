/*
 * Holds one process-wide Room database over the Item, FavoriteCompetition, Team and FavoriteTeam
 * tables, stored in the file named by DATABASE_NAME. Four abstract getters hand out the DAOs, and
 * AppDatabase_Impl supplies their bodies. Callers reach the database only through getInstance,
 * which builds it on first use and returns the same object after that.
 */
package com.valroto.olympics.utils.favorites.db.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.content.Context;
import android.support.annotation.VisibleForTesting;

import com.valroto.olympics.utils.competitions.CompetitionsDao;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteCompetition;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteCompetitionDao;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteTeam;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteTeamDao;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.ListStringSerializableType;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.valroto.olympics.utils.teams.TeamsDao;

/**
 * Column conversions go through ListStringSerializableType. Raising version without a matching
 * migration makes Room drop and rebuild these tables, because getInstance turns on the destructive
 * fallback.
 */
@Database(entities = {Item.class, FavoriteCompetition.class, Team.class, FavoriteTeam.class}, version = 9, exportSchema = true)
@TypeConverters({ListStringSerializableType.class})
public abstract class AppDatabase extends RoomDatabase
{
    @VisibleForTesting
    public static final String DATABASE_NAME = "fox-db";
    private static AppDatabase sInstance;

    public abstract CompetitionsDao competitionsDao();

    public abstract TeamsDao teamsDao();
    public abstract FavoriteCompetitionDao favoriteCompetitionsDao();
    public abstract FavoriteTeamDao favoriteTeamDao();

    public static AppDatabase getInstance(final Context context) {

        // The check runs once without the lock and once inside it, so concurrent first calls build
        // only one database. allowMainThreadQueries lets DAO calls run on the UI thread. The
        // destructive fallback discards all stored rows when no migration covers a version change.
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return sInstance;
    }
}
