/*
 * Implements MultisportsDatabase as an SQLite store of two tables, SeasonEntity and
 * CompetitionEntity. createOpenHelper builds a RoomOpenHelper delegate that creates, drops and
 * checks this schema at version 3 and records the schema hash in room_master_table. clearAllTables
 * later reaches that helper through super.getOpenHelper(). Each statement goes either straight
 * through execSQL or, when the handle is a framework SQLiteDatabase, through
 * SQLiteInstrumentation. The invalidation tracker watches the same two tables, and the two DAO
 * accessors lazily build one DAO each per database instance and hand it out on every later call.
 */
package com.valroto.multisports.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;

public class MultisportsDatabase_Impl extends MultisportsDatabase {
  /**
   * Cached DAO built on first use. It is volatile so that a thread reading it non-null outside the
   * lock in seasonDao sees a fully constructed SeasonDao_Impl.
   */
  private volatile SeasonDao _seasonDao;

  /**
   * Cached DAO for competitions, with the same volatile rule as _seasonDao, used by
   * competitionDao.
   */
  private volatile CompetitionDao _competitionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 3. RoomOpenHelper compares the first hash string with
    // the one stored in room_master_table, so the CREATE statements, validateMigration and the
    // hashes must describe the same schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Statements on a framework SQLiteDatabase go through the New Relic instrumentation.
        if (!((Object) db instanceof SQLiteDatabase)) {
          // SeasonEntity keeps the competition fields flattened under a competition_ prefix, all
          // of them nullable; only id is NOT NULL and is the primary key.
          db.execSQL("CREATE TABLE IF NOT EXISTS `SeasonEntity` (`link` TEXT, `enable` INTEGER, `name` TEXT, `sportType` TEXT, `year` TEXT, `id` TEXT NOT NULL, `competition_link` TEXT, `competition_adName` TEXT, `competition_foxId` TEXT, `competition_shield` TEXT, `competition_shieldAlternative` TEXT, `competition_logoUrl` TEXT, `competition_name` TEXT, `competition_namePt` TEXT, `competition_parameters` TEXT, `competition_slug` TEXT, `competition_source` TEXT, `competition_sportType` TEXT, `competition_categoryNewsEs` TEXT, `competition_categoryNewsPT` TEXT, `competition_categoryId` TEXT, `competition_thumbnail` TEXT, `competition_id` TEXT, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `SeasonEntity` (`link` TEXT, `enable` INTEGER, `name` TEXT, `sportType` TEXT, `year` TEXT, `id` TEXT NOT NULL, `competition_link` TEXT, `competition_adName` TEXT, `competition_foxId` TEXT, `competition_shield` TEXT, `competition_shieldAlternative` TEXT, `competition_logoUrl` TEXT, `competition_name` TEXT, `competition_namePt` TEXT, `competition_parameters` TEXT, `competition_slug` TEXT, `competition_source` TEXT, `competition_sportType` TEXT, `competition_categoryNewsEs` TEXT, `competition_categoryNewsPT` TEXT, `competition_categoryId` TEXT, `competition_thumbnail` TEXT, `competition_id` TEXT, PRIMARY KEY(`id`))");
        }
        if (!((Object) db instanceof SQLiteDatabase)) {
          // Unlike its prefixed copy in SeasonEntity, thumbnail is NOT NULL here, so a competition
          // row cannot be stored without one.
          db.execSQL("CREATE TABLE IF NOT EXISTS `CompetitionEntity` (`link` TEXT, `adName` TEXT, `foxId` TEXT, `shield` TEXT, `shieldAlternative` TEXT, `logoUrl` TEXT, `name` TEXT, `namePt` TEXT, `parameters` TEXT, `slug` TEXT, `source` TEXT, `sportType` TEXT, `categoryNewsEs` TEXT, `categoryNewsPT` TEXT, `categoryId` TEXT, `thumbnail` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `CompetitionEntity` (`link` TEXT, `adName` TEXT, `foxId` TEXT, `shield` TEXT, `shieldAlternative` TEXT, `logoUrl` TEXT, `name` TEXT, `namePt` TEXT, `parameters` TEXT, `slug` TEXT, `source` TEXT, `sportType` TEXT, `categoryNewsEs` TEXT, `categoryNewsPT` TEXT, `categoryId` TEXT, `thumbnail` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!((Object) db instanceof SQLiteDatabase)) {
          // room_master_table is created alongside the entity tables so the hash can be written in
          // the same creation pass.
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) db instanceof SQLiteDatabase)) {
          // Because id is the INTEGER PRIMARY KEY and the insert uses OR REPLACE, running creation
          // again overwrites the single row with id 42 instead of adding a second one.
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1f6eeb7e15988a3acb88f436afc0dbc9\")");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1f6eeb7e15988a3acb88f436afc0dbc9\")");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped; room_master_table stays, and createAllTables
        // rewrites its row afterwards.
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSQL("DROP TABLE IF EXISTS `SeasonEntity`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `SeasonEntity`");
        }
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSQL("DROP TABLE IF EXISTS `CompetitionEntity`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `CompetitionEntity`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        // mCallbacks is null when no callbacks were registered, so the loop runs only when a list
        // exists, calling each callback in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before internalInitInvalidationTracker so the tracker uses this handle.
        // User callbacks run last, after the database is ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase db) {
        // Each Column holds name, SQL type, not-null flag and primary-key position. For example,
        // id is ("TEXT", true, 1) and link is ("TEXT", false, 0). The initial capacity of 23
        // equals the column count, so the map never resizes.
        final HashMap<String, TableInfo.Column> _columnsSeasonEntity = new HashMap<String, TableInfo.Column>(23);
        _columnsSeasonEntity.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsSeasonEntity.put("enable", new TableInfo.Column("enable", "INTEGER", false, 0));
        _columnsSeasonEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSeasonEntity.put("sportType", new TableInfo.Column("sportType", "TEXT", false, 0));
        _columnsSeasonEntity.put("year", new TableInfo.Column("year", "TEXT", false, 0));
        _columnsSeasonEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSeasonEntity.put("competition_link", new TableInfo.Column("competition_link", "TEXT", false, 0));
        _columnsSeasonEntity.put("competition_adName", new TableInfo.Column("competition_adName", "TEXT", false, 0));
        _columnsSeasonEntity.put("competition_foxId", new TableInfo.Column("competition_foxId", "TEXT", false, 0));
        _columnsSeasonEntity.put("competition_shield", new TableInfo.Column("competition_shield", "TEXT", false, 0));
        _columnsSeasonEntity.put("competition_shieldAlternative", new TableInfo.Column("competition_shieldAlternative", "TEXT", false, 0));
        _columnsSeasonEntity.put("competition_logoUrl", new TableInfo.Column("competition_logoUrl", "TEXT", false, 0));
        _columnsSeasonEntity.put("competition_name", new TableInfo.Column("competition_name", "TEXT", false, 0));
        _columnsSeasonEntity.put("competition_namePt", new TableInfo.Column("competition_namePt", "TEXT", false, 0));
        _columnsSeasonEntity.put("competition_parameters", new TableInfo.Column("competition_parameters", "TEXT", false, 0));
        _columnsSeasonEntity.put("competition_slug", new TableInfo.Column("competition_slug", "TEXT", false, 0));
        _columnsSeasonEntity.put("competition_source", new TableInfo.Column("competition_source", "TEXT", false, 0));
        _columnsSeasonEntity.put("competition_sportType", new TableInfo.Column("competition_sportType", "TEXT", false, 0));
        _columnsSeasonEntity.put("competition_categoryNewsEs", new TableInfo.Column("competition_categoryNewsEs", "TEXT", false, 0));
        _columnsSeasonEntity.put("competition_categoryNewsPT", new TableInfo.Column("competition_categoryNewsPT", "TEXT", false, 0));
        _columnsSeasonEntity.put("competition_categoryId", new TableInfo.Column("competition_categoryId", "TEXT", false, 0));
        _columnsSeasonEntity.put("competition_thumbnail", new TableInfo.Column("competition_thumbnail", "TEXT", false, 0));
        _columnsSeasonEntity.put("competition_id", new TableInfo.Column("competition_id", "TEXT", false, 0));
        // No foreign keys or indices are expected on SeasonEntity.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeasonEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeasonEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeasonEntity = new TableInfo("SeasonEntity", _columnsSeasonEntity, _foreignKeysSeasonEntity, _indicesSeasonEntity);
        // TableInfo.read takes the schema as it now exists in the file. For example, if a
        // migration left out competition_id, the equality check fails and the exception message
        // prints both the expected and the found schema.
        final TableInfo _existingSeasonEntity = TableInfo.read(db, "SeasonEntity");
        if (! _infoSeasonEntity.equals(_existingSeasonEntity)) {
          throw new IllegalStateException("Migration didn't properly handle SeasonEntity(com.valroto.multisports.database.entity.SeasonEntity).\n"
                  + " Expected:\n" + _infoSeasonEntity + "\n"
                  + " Found:\n" + _existingSeasonEntity);
        }
        // Capacity 17 matches the 17 CompetitionEntity columns put below.
        final HashMap<String, TableInfo.Column> _columnsCompetitionEntity = new HashMap<String, TableInfo.Column>(17);
        _columnsCompetitionEntity.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsCompetitionEntity.put("adName", new TableInfo.Column("adName", "TEXT", false, 0));
        _columnsCompetitionEntity.put("foxId", new TableInfo.Column("foxId", "TEXT", false, 0));
        _columnsCompetitionEntity.put("shield", new TableInfo.Column("shield", "TEXT", false, 0));
        _columnsCompetitionEntity.put("shieldAlternative", new TableInfo.Column("shieldAlternative", "TEXT", false, 0));
        _columnsCompetitionEntity.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0));
        _columnsCompetitionEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCompetitionEntity.put("namePt", new TableInfo.Column("namePt", "TEXT", false, 0));
        _columnsCompetitionEntity.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0));
        _columnsCompetitionEntity.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsCompetitionEntity.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsCompetitionEntity.put("sportType", new TableInfo.Column("sportType", "TEXT", false, 0));
        _columnsCompetitionEntity.put("categoryNewsEs", new TableInfo.Column("categoryNewsEs", "TEXT", false, 0));
        _columnsCompetitionEntity.put("categoryNewsPT", new TableInfo.Column("categoryNewsPT", "TEXT", false, 0));
        _columnsCompetitionEntity.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0));
        // Marked not-null to match the NOT NULL in the CREATE statement; a migration that adds
        // thumbnail as nullable fails the check below.
        _columnsCompetitionEntity.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0));
        _columnsCompetitionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompetitionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompetitionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompetitionEntity = new TableInfo("CompetitionEntity", _columnsCompetitionEntity, _foreignKeysCompetitionEntity, _indicesCompetitionEntity);
        // Same check as for SeasonEntity: any difference in a column's type, nullability or key
        // position throws before the database is used.
        final TableInfo _existingCompetitionEntity = TableInfo.read(db, "CompetitionEntity");
        if (! _infoCompetitionEntity.equals(_existingCompetitionEntity)) {
          throw new IllegalStateException("Migration didn't properly handle CompetitionEntity(com.valroto.multisports.database.entity.CompetitionEntity).\n"
                  + " Expected:\n" + _infoCompetitionEntity + "\n"
                  + " Found:\n" + _existingCompetitionEntity);
        }
      }
    }, "1f6eeb7e15988a3acb88f436afc0dbc9", "cfc423894d6ed6d9e36265c9c008ee7f");
    // The configuration's name and context reach the open helper unchanged, and the RoomOpenHelper
    // above becomes its callback, so it drives creation, migration and opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration picks the actual SQLite implementation; that choice decides
    // which branch each instanceof check in this class takes.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above; observers are told about changes only for
    // tables listed here.
    return new InvalidationTracker(this, "SeasonEntity","CompetitionEntity");
  }

  @Override
  public void clearAllTables() {
    // The thread check runs before the writable database is opened, so a rejected call does no
    // database work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction. If either throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back, so neither table is left half cleared.
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `SeasonEntity`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `SeasonEntity`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `CompetitionEntity`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `CompetitionEntity`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead log pages into the main file before VACUUM. The cursor is
      // closed at once because its rows are not read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller still holds an outer
      // transaction the deleted rows are removed but the file is not compacted.
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"VACUUM");
        }
      }
    }
  }

  @Override
  public SeasonDao seasonDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null test
    // inside the lock stops two threads that both saw null from each building a SeasonDao_Impl.
    if (_seasonDao != null) {
      return _seasonDao;
    } else {
      synchronized(this) {
        if(_seasonDao == null) {
          _seasonDao = new SeasonDao_Impl(this);
        }
        return _seasonDao;
      }
    }
  }

  @Override
  public CompetitionDao competitionDao() {
    // Same double-checked scheme as seasonDao, so each database instance hands out a single
    // CompetitionDao_Impl.
    if (_competitionDao != null) {
      return _competitionDao;
    } else {
      synchronized(this) {
        if(_competitionDao == null) {
          _competitionDao = new CompetitionDao_Impl(this);
        }
        return _competitionDao;
      }
    }
  }
}
