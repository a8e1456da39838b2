/*
 * Implements AppDatabase for Room. createOpenHelper wires a RoomOpenHelper whose delegate creates,
 * drops and validates the four entity tables, plus room_master_table, which records the schema
 * hash. The platform open helper calls into that delegate as the file is created, opened or
 * upgraded. Each SQL statement goes through an instrumentation wrapper when the handle is a
 * platform SQLiteDatabase, and through the support interface otherwise. The invalidation tracker
 * watches the same four tables, clearAllTables empties them in one transaction, and the four DAO
 * getters build their DAO once and reuse it.
 */
package com.valroto.olympics.utils.favorites.db.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.database.sqlite.SQLiteDatabase;

import com.valroto.olympics.utils.competitions.CompetitionsDao;
import com.valroto.olympics.utils.competitions.CompetitionsDao_Impl;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteCompetitionDao;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteCompetitionDao_Impl;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteTeamDao;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteTeamDao_Impl;
import com.valroto.olympics.utils.teams.TeamsDao;
import com.valroto.olympics.utils.teams.TeamsDao_Impl;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so that the unlocked null check in its getter sees a fully built
   * instance published by another thread.
   */
  private volatile CompetitionsDao _competitionsDao;

  private volatile FavoriteCompetitionDao _favoriteCompetitionDao;

  private volatile FavoriteTeamDao _favoriteTeamDao;

  private volatile TeamsDao _teamsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 9 must equal the version in AppDatabase's annotation. The first hash string is the
    // value createAllTables writes into room_master_table, and RoomOpenHelper checks the stored
    // value against the hash strings passed here when a file opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Statements go through the New Relic instrumentation when the database is a platform SQLiteDatabase
        if ((Object) _db instanceof SQLiteDatabase) {
          // The cast through Object lets instanceof and the cast compile, because
          // SupportSQLiteDatabase and the platform SQLiteDatabase class are unrelated types. In
          // Item, id is the only key column, and isFav and onboarding_order are NOT NULL. These
          // constraints must match the validateMigration entries exactly.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `Item` (`id` TEXT NOT NULL, `fox_id` TEXT, `isFav` INTEGER NOT NULL, `intellicoreSeason` TEXT, `intellicoreId` TEXT, `shield` TEXT, `categoryNewsEs` TEXT, `categoryIdEs` TEXT, `categoryNewsPt` TEXT, `middlewareIdBr` TEXT, `middlewareId` TEXT, `competitionAdName` TEXT, `competitionParameters` TEXT, `competitionLogoUrl` TEXT, `competitionSlug` TEXT, `competitionName` TEXT, `competitionNamePt` TEXT, `countryName` TEXT, `category` TEXT, `onboarding_order` INTEGER NOT NULL, `type` TEXT, `hexcode` TEXT, `competitionShieldAlternative` TEXT, `alertLevel` TEXT, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Item` (`id` TEXT NOT NULL, `fox_id` TEXT, `isFav` INTEGER NOT NULL, `intellicoreSeason` TEXT, `intellicoreId` TEXT, `shield` TEXT, `categoryNewsEs` TEXT, `categoryIdEs` TEXT, `categoryNewsPt` TEXT, `middlewareIdBr` TEXT, `middlewareId` TEXT, `competitionAdName` TEXT, `competitionParameters` TEXT, `competitionLogoUrl` TEXT, `competitionSlug` TEXT, `competitionName` TEXT, `competitionNamePt` TEXT, `countryName` TEXT, `category` TEXT, `onboarding_order` INTEGER NOT NULL, `type` TEXT, `hexcode` TEXT, `competitionShieldAlternative` TEXT, `alertLevel` TEXT, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // FavoriteCompetition keys each row by competitionID, so a second row with the same
          // competitionID violates the primary key.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `FavoriteCompetition` (`competitionID` TEXT NOT NULL, `level` TEXT, `customAlert` TEXT, PRIMARY KEY(`competitionID`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteCompetition` (`competitionID` TEXT NOT NULL, `level` TEXT, `customAlert` TEXT, PRIMARY KEY(`competitionID`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Besides id, disabled is the only NOT NULL column in Team, matching its true flag in
          // validateMigration.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `Team` (`id` TEXT NOT NULL, `country` TEXT, `countryLogoUrl` TEXT, `teamLogoUrl` TEXT, `teamName` TEXT, `intellicore` TEXT, `alertLevel` TEXT, `disabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Team` (`id` TEXT NOT NULL, `country` TEXT, `countryLogoUrl` TEXT, `teamLogoUrl` TEXT, `teamName` TEXT, `intellicore` TEXT, `alertLevel` TEXT, `disabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // FavoriteTeam keys each row by teamID, mirroring FavoriteCompetition with a team
          // identifier in place of a competition one.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `FavoriteTeam` (`teamID` TEXT NOT NULL, `level` TEXT, `customAlert` TEXT, PRIMARY KEY(`teamID`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteTeam` (`teamID` TEXT NOT NULL, `level` TEXT, `customAlert` TEXT, PRIMARY KEY(`teamID`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // room_master_table is created last and dropAllTables leaves it in place. The INSERT OR
          // REPLACE below therefore keeps a single row under its fixed id instead of adding a new
          // row on every rebuild.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Writing the hash marks the file as holding exactly this schema. On later opens the
          // stored value is compared with the hash given to RoomOpenHelper, so a schema change
          // without a version bump is detected.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0efdfe562ab089a051eb59c521f896a6\")");
        } else {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0efdfe562ab089a051eb59c521f896a6\")");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables. With AppDatabase's destructive fallback, a version
        // change with no migration path runs this and then createAllTables, discarding every row.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `Item`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `Item`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `FavoriteCompetition`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `FavoriteCompetition`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `Team`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `Team`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `FavoriteTeam`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `FavoriteTeam`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks registered with Room for this database and is null when
        // none were added. On a new file these run after all tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open handle is stored for RoomDatabase before anything else. Change tracking is then
        // set up on it, so user onOpen callbacks already see tracking in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Rebuilds the expected schema of each table and compares it with what TableInfo.read
        // finds in the file after a migration. Any difference in column name, type, not-null flag
        // or primary key position throws, naming the entity and printing both schemas. The Column
        // arguments are name, type, not-null and key position, where 0 means the column is not
        // part of the key.
        final HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(24);
        // The trailing 1 marks id as the first and only primary key column, matching PRIMARY
        // KEY(`id`) in createAllTables.
        _columnsItem.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsItem.put("fox_id", new TableInfo.Column("fox_id", "TEXT", false, 0));
        // notNull true mirrors the NOT NULL on isFav in the CREATE statement. Changing only one
        // side makes validation throw on the next migration.
        _columnsItem.put("isFav", new TableInfo.Column("isFav", "INTEGER", true, 0));
        _columnsItem.put("intellicoreSeason", new TableInfo.Column("intellicoreSeason", "TEXT", false, 0));
        _columnsItem.put("intellicoreId", new TableInfo.Column("intellicoreId", "TEXT", false, 0));
        _columnsItem.put("shield", new TableInfo.Column("shield", "TEXT", false, 0));
        _columnsItem.put("categoryNewsEs", new TableInfo.Column("categoryNewsEs", "TEXT", false, 0));
        _columnsItem.put("categoryIdEs", new TableInfo.Column("categoryIdEs", "TEXT", false, 0));
        _columnsItem.put("categoryNewsPt", new TableInfo.Column("categoryNewsPt", "TEXT", false, 0));
        _columnsItem.put("middlewareIdBr", new TableInfo.Column("middlewareIdBr", "TEXT", false, 0));
        _columnsItem.put("middlewareId", new TableInfo.Column("middlewareId", "TEXT", false, 0));
        _columnsItem.put("competitionAdName", new TableInfo.Column("competitionAdName", "TEXT", false, 0));
        _columnsItem.put("competitionParameters", new TableInfo.Column("competitionParameters", "TEXT", false, 0));
        _columnsItem.put("competitionLogoUrl", new TableInfo.Column("competitionLogoUrl", "TEXT", false, 0));
        _columnsItem.put("competitionSlug", new TableInfo.Column("competitionSlug", "TEXT", false, 0));
        _columnsItem.put("competitionName", new TableInfo.Column("competitionName", "TEXT", false, 0));
        _columnsItem.put("competitionNamePt", new TableInfo.Column("competitionNamePt", "TEXT", false, 0));
        _columnsItem.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0));
        _columnsItem.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsItem.put("onboarding_order", new TableInfo.Column("onboarding_order", "INTEGER", true, 0));
        _columnsItem.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsItem.put("hexcode", new TableInfo.Column("hexcode", "TEXT", false, 0));
        _columnsItem.put("competitionShieldAlternative", new TableInfo.Column("competitionShieldAlternative", "TEXT", false, 0));
        _columnsItem.put("alertLevel", new TableInfo.Column("alertLevel", "TEXT", false, 0));
        // Both sets are empty because the table declares no foreign keys or indices. An index
        // added to the file but not listed here would also fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItem = new TableInfo("Item", _columnsItem, _foreignKeysItem, _indicesItem);
        // Reads the live table's columns from the file. If a migration left the table missing, the
        // result holds no columns, equals fails, and the exception below is thrown.
        final TableInfo _existingItem = TableInfo.read(_db, "Item");
        if (! _infoItem.equals(_existingItem)) {
          throw new IllegalStateException("Migration didn't properly handle Item(com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item).\n"
                  + " Expected:\n" + _infoItem + "\n"
                  + " Found:\n" + _existingItem);
        }
        // The same check for FavoriteCompetition: three columns, with competitionID as the sole
        // key column.
        final HashMap<String, TableInfo.Column> _columnsFavoriteCompetition = new HashMap<String, TableInfo.Column>(3);
        _columnsFavoriteCompetition.put("competitionID", new TableInfo.Column("competitionID", "TEXT", true, 1));
        _columnsFavoriteCompetition.put("level", new TableInfo.Column("level", "TEXT", false, 0));
        _columnsFavoriteCompetition.put("customAlert", new TableInfo.Column("customAlert", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteCompetition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteCompetition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteCompetition = new TableInfo("FavoriteCompetition", _columnsFavoriteCompetition, _foreignKeysFavoriteCompetition, _indicesFavoriteCompetition);
        final TableInfo _existingFavoriteCompetition = TableInfo.read(_db, "FavoriteCompetition");
        if (! _infoFavoriteCompetition.equals(_existingFavoriteCompetition)) {
          throw new IllegalStateException("Migration didn't properly handle FavoriteCompetition(com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteCompetition).\n"
                  + " Expected:\n" + _infoFavoriteCompetition + "\n"
                  + " Found:\n" + _existingFavoriteCompetition);
        }
        // The same check for Team: eight columns, with id as the key and disabled as the other
        // not-null column.
        final HashMap<String, TableInfo.Column> _columnsTeam = new HashMap<String, TableInfo.Column>(8);
        _columnsTeam.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsTeam.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsTeam.put("countryLogoUrl", new TableInfo.Column("countryLogoUrl", "TEXT", false, 0));
        _columnsTeam.put("teamLogoUrl", new TableInfo.Column("teamLogoUrl", "TEXT", false, 0));
        _columnsTeam.put("teamName", new TableInfo.Column("teamName", "TEXT", false, 0));
        _columnsTeam.put("intellicore", new TableInfo.Column("intellicore", "TEXT", false, 0));
        _columnsTeam.put("alertLevel", new TableInfo.Column("alertLevel", "TEXT", false, 0));
        _columnsTeam.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeam = new TableInfo("Team", _columnsTeam, _foreignKeysTeam, _indicesTeam);
        final TableInfo _existingTeam = TableInfo.read(_db, "Team");
        if (! _infoTeam.equals(_existingTeam)) {
          throw new IllegalStateException("Migration didn't properly handle Team(com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team).\n"
                  + " Expected:\n" + _infoTeam + "\n"
                  + " Found:\n" + _existingTeam);
        }
        // The same check for FavoriteTeam, keyed by teamID.
        final HashMap<String, TableInfo.Column> _columnsFavoriteTeam = new HashMap<String, TableInfo.Column>(3);
        _columnsFavoriteTeam.put("teamID", new TableInfo.Column("teamID", "TEXT", true, 1));
        _columnsFavoriteTeam.put("level", new TableInfo.Column("level", "TEXT", false, 0));
        _columnsFavoriteTeam.put("customAlert", new TableInfo.Column("customAlert", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteTeam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteTeam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteTeam = new TableInfo("FavoriteTeam", _columnsFavoriteTeam, _foreignKeysFavoriteTeam, _indicesFavoriteTeam);
        final TableInfo _existingFavoriteTeam = TableInfo.read(_db, "FavoriteTeam");
        if (! _infoFavoriteTeam.equals(_existingFavoriteTeam)) {
          throw new IllegalStateException("Migration didn't properly handle FavoriteTeam(com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteTeam).\n"
                  + " Expected:\n" + _infoFavoriteTeam + "\n"
                  + " Found:\n" + _existingFavoriteTeam);
        }
      }
    }, "0efdfe562ab089a051eb59c521f896a6", "a7e9fe742cd15da6709408ca4dcd4393");
    // The helper takes configuration.name, which AppDatabase sets to DATABASE_NAME. It gets the
    // RoomOpenHelper as its callback, so opening the file runs the create, upgrade and validation
    // steps above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration picks the concrete open helper. The file is opened later,
    // on the first request for a readable or writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the CREATE TABLE names exactly. The tracker watches writes to these
    // tables so that observers of queries reading them are notified.
    return new InvalidationTracker(this, "Item","FavoriteCompetition","Team","FavoriteTeam");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls unless the builder allowed main-thread queries, which AppDatabase
    // does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETE statements share one transaction. If any statement throws,
      // setTransactionSuccessful is never reached and endTransaction rolls every delete back.
      super.beginTransaction();
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `Item`");
      } else {
        _db.execSQL("DELETE FROM `Item`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `FavoriteCompetition`");
      } else {
        _db.execSQL("DELETE FROM `FavoriteCompetition`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `Team`");
      } else {
        _db.execSQL("DELETE FROM `Team`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `FavoriteTeam`");
      } else {
        _db.execSQL("DELETE FROM `FavoriteTeam`");
      }
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded. The checkpoint moves write-ahead log content
      // into the main file before VACUUM reclaims the freed pages.
      super.endTransaction();
      // The cursor is closed at once because only the checkpoint's side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. The step is skipped when the caller still has
      // an outer transaction open after endTransaction.
      if (!_db.inTransaction()) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "VACUUM");
        } else {
          _db.execSQL("VACUUM");
        }
      }
    }
  }

  @Override
  public CompetitionsDao competitionsDao() {
    // The unlocked read lets later calls skip synchronization. The second check inside the lock
    // stops two threads that both saw null from building two DAOs. The other three getters repeat
    // this pattern on their own fields, all locking on this database object.
    if (_competitionsDao != null) {
      return _competitionsDao;
    } else {
      synchronized(this) {
        if(_competitionsDao == null) {
          _competitionsDao = new CompetitionsDao_Impl(this);
        }
        return _competitionsDao;
      }
    }
  }

  @Override
  public FavoriteCompetitionDao favoriteCompetitionsDao() {
    if (_favoriteCompetitionDao != null) {
      return _favoriteCompetitionDao;
    } else {
      synchronized(this) {
        if(_favoriteCompetitionDao == null) {
          _favoriteCompetitionDao = new FavoriteCompetitionDao_Impl(this);
        }
        return _favoriteCompetitionDao;
      }
    }
  }

  @Override
  public FavoriteTeamDao favoriteTeamDao() {
    if (_favoriteTeamDao != null) {
      return _favoriteTeamDao;
    } else {
      synchronized(this) {
        if(_favoriteTeamDao == null) {
          _favoriteTeamDao = new FavoriteTeamDao_Impl(this);
        }
        return _favoriteTeamDao;
      }
    }
  }

  @Override
  public TeamsDao teamsDao() {
    if (_teamsDao != null) {
      return _teamsDao;
    } else {
      synchronized(this) {
        if(_teamsDao == null) {
          _teamsDao = new TeamsDao_Impl(this);
        }
        return _teamsDao;
      }
    }
  }
}
