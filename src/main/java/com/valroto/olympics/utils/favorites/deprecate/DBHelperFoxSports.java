/*
 * Opens the SQLite file foxbase.db at schema version 7 through ORMLite, creates the favourites
 * table when it is missing, and caches the DAO that DBFoxPlayFavorites asks for.
 */
package com.valroto.olympics.utils.favorites.deprecate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DBHelperFoxSports extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "foxbase.db";
    /**
     * Raising this number runs onUpgrade, which only creates the table if it is absent, so
     * existing rows and columns stay as they are.
     */
    private static final int DATABASE_VERSION = 7;

    private Dao<DBFoxPlayFavorites, Integer> DBFoxPlayFavoritesDao;

    public DBHelperFoxSports(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connection_source) {
        try {
            TableUtils.createTableIfNotExists(connection_source, DBFoxPlayFavorites.class);
        } catch (SQLException e) {
            // onCreate cannot throw the checked SQLException, so it is wrapped, and a failure here
            // aborts opening the database.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Log.i(DBHelperFoxSports.class.getName(), "onUpgrade");
        onCreate(sqLiteDatabase, connectionSource);
    }

    @Override
    public void close() {
        super.close();
        // Clearing the cache makes the next getDBFoxPlayFavorites call ask ORMLite for a new DAO.
        DBFoxPlayFavoritesDao = null;
    }

    public Dao<DBFoxPlayFavorites, Integer> getDBFoxPlayFavorites() throws SQLException {
        if (DBFoxPlayFavoritesDao == null) {
            DBFoxPlayFavoritesDao = getDao(DBFoxPlayFavorites.class);
        }
        return DBFoxPlayFavoritesDao;
    }
}
