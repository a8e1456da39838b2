/*
 * Maps CompetitionEntity objects to and from rows of the CompetitionEntity table through a
 * RoomDatabase. Writes go through two adapters built once in the constructor: one binds all
 * seventeen fields for an insert-or-replace, the other binds only the id for a delete, and each
 * write runs inside its own transaction. Reads run a SQL query, look up column positions by name,
 * and copy each row into a new entity through its id constructor and setters. Every read closes
 * its cursor and releases its statement, even when mapping throws.
 */
package com.valroto.multisports.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.valroto.multisports.database.entity.CompetitionEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CompetitionDao_Impl implements CompetitionDao {
  /**
   * The database every query and transaction runs against; both adapters are built on it as well.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by every insertAll call, holding the insert SQL and
   * its binding logic.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCompetitionEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCompetitionEntity;

  public CompetitionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompetitionEntity = new EntityInsertionAdapter<CompetitionEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder k binds the k-th column in this list, so bind below must keep the same
        // order, with id last at 17. A row that clashes on a unique or primary key is replaced
        // instead of raising an error.
        return "INSERT OR REPLACE INTO `CompetitionEntity`(`link`,`adName`,`foxId`,`shield`,`shieldAlternative`,`logoUrl`,`name`,`namePt`,`parameters`,`slug`,`source`,`sportType`,`categoryNewsEs`,`categoryNewsPT`,`categoryId`,`thumbnail`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompetitionEntity value) {
        // Every field is bound as text, with a null getter mapped to SQL NULL; for example an
        // entity named "Cup" with no slug binds "Cup" at 7 and NULL at 10.
        if (value.getLink() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLink());
        }
        if (value.getAdName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAdName());
        }
        if (value.getFoxId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFoxId());
        }
        if (value.getShield() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShield());
        }
        if (value.getShieldAlternative() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShieldAlternative());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogoUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getNamePt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNamePt());
        }
        if (value.getParameters() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getParameters());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSlug());
        }
        if (value.getSource() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSource());
        }
        if (value.getSportType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSportType());
        }
        if (value.getCategoryNewsEs() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategoryNewsEs());
        }
        if (value.getCategoryNewsPT() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCategoryNewsPT());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCategoryId());
        }
        // thumbnail is read as a field rather than through a getter, matching the direct
        // assignment used when rows are read back.
        if (value.thumbnail == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.thumbnail);
        }
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getId());
        }
      }
    };
    // Only the id is bound, so delete matches rows by id alone and ignores every other field of
    // the passed entity.
    this.__deletionAdapterOfCompetitionEntity = new EntityDeletionOrUpdateAdapter<CompetitionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CompetitionEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompetitionEntity value) {
        // A null id binds NULL, and id = NULL is never true in SQL, so such a delete removes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertAll(CompetitionEntity... competitionEntities) {
    // The transaction makes a multi-entity insert all or nothing: if any row fails, endTransaction
    // runs without the success mark and every row of this call is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompetitionEntity.insert(competitionEntities);
      // Reached only when insert returned normally; this mark is what lets endTransaction commit.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction is always closed; without the
      // success mark it rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CompetitionEntity competition) {
    __db.beginTransaction();
    try {
      // The affected row count is discarded, so deleting an entity whose id is absent gives the
      // caller no signal.
      __deletionAdapterOfCompetitionEntity.handle(competition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CompetitionEntity> getCompetitionsList() {
    final String _sql = "SELECT * FROM competitionentity";
    // Takes a query object from Room's shared pool with zero bind arguments; it must be released
    // after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Positions are looked up by name once per query, so the table's column order does not
      // matter; a missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfAdName = _cursor.getColumnIndexOrThrow("adName");
      final int _cursorIndexOfFoxId = _cursor.getColumnIndexOrThrow("foxId");
      final int _cursorIndexOfShield = _cursor.getColumnIndexOrThrow("shield");
      final int _cursorIndexOfShieldAlternative = _cursor.getColumnIndexOrThrow("shieldAlternative");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNamePt = _cursor.getColumnIndexOrThrow("namePt");
      final int _cursorIndexOfParameters = _cursor.getColumnIndexOrThrow("parameters");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfSportType = _cursor.getColumnIndexOrThrow("sportType");
      final int _cursorIndexOfCategoryNewsEs = _cursor.getColumnIndexOrThrow("categoryNewsEs");
      final int _cursorIndexOfCategoryNewsPT = _cursor.getColumnIndexOrThrow("categoryNewsPT");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<CompetitionEntity> _result = new ArrayList<CompetitionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CompetitionEntity _item;
        // The id goes through the constructor and every other column through a setter, with
        // thumbnail assigned directly.
        _item = new CompetitionEntity(_cursor.getString(_cursorIndexOfId));
        _item.setLink(_cursor.getString(_cursorIndexOfLink));
        _item.setAdName(_cursor.getString(_cursorIndexOfAdName));
        _item.setFoxId(_cursor.getString(_cursorIndexOfFoxId));
        _item.setShield(_cursor.getString(_cursorIndexOfShield));
        _item.setShieldAlternative(_cursor.getString(_cursorIndexOfShieldAlternative));
        _item.setLogoUrl(_cursor.getString(_cursorIndexOfLogoUrl));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setNamePt(_cursor.getString(_cursorIndexOfNamePt));
        _item.setParameters(_cursor.getString(_cursorIndexOfParameters));
        _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
        _item.setSource(_cursor.getString(_cursorIndexOfSource));
        _item.setSportType(_cursor.getString(_cursorIndexOfSportType));
        _item.setCategoryNewsEs(_cursor.getString(_cursorIndexOfCategoryNewsEs));
        _item.setCategoryNewsPT(_cursor.getString(_cursorIndexOfCategoryNewsPT));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both steps run even
      // if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CompetitionEntity getCompetitionEntityByFoxID(String foxId) {
    // LIMIT 1 keeps at most one row; when several rows share a foxId, which one comes back is left
    // to SQLite since no ORDER BY is given.
    final String _sql = "SELECT * FROM competitionentity WHERE foxId =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null foxId binds NULL, and foxId = NULL never matches, so a null argument yields a null
    // result rather than rows whose foxId is null.
    if (foxId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, foxId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfAdName = _cursor.getColumnIndexOrThrow("adName");
      final int _cursorIndexOfFoxId = _cursor.getColumnIndexOrThrow("foxId");
      final int _cursorIndexOfShield = _cursor.getColumnIndexOrThrow("shield");
      final int _cursorIndexOfShieldAlternative = _cursor.getColumnIndexOrThrow("shieldAlternative");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNamePt = _cursor.getColumnIndexOrThrow("namePt");
      final int _cursorIndexOfParameters = _cursor.getColumnIndexOrThrow("parameters");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfSportType = _cursor.getColumnIndexOrThrow("sportType");
      final int _cursorIndexOfCategoryNewsEs = _cursor.getColumnIndexOrThrow("categoryNewsEs");
      final int _cursorIndexOfCategoryNewsPT = _cursor.getColumnIndexOrThrow("categoryNewsPT");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final CompetitionEntity _result;
      // moveToFirst is false on an empty result, which is how an unknown foxId turns into a null
      // return.
      if(_cursor.moveToFirst()) {
        _result = new CompetitionEntity(_cursor.getString(_cursorIndexOfId));
        _result.setLink(_cursor.getString(_cursorIndexOfLink));
        _result.setAdName(_cursor.getString(_cursorIndexOfAdName));
        _result.setFoxId(_cursor.getString(_cursorIndexOfFoxId));
        _result.setShield(_cursor.getString(_cursorIndexOfShield));
        _result.setShieldAlternative(_cursor.getString(_cursorIndexOfShieldAlternative));
        _result.setLogoUrl(_cursor.getString(_cursorIndexOfLogoUrl));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setNamePt(_cursor.getString(_cursorIndexOfNamePt));
        _result.setParameters(_cursor.getString(_cursorIndexOfParameters));
        _result.setSlug(_cursor.getString(_cursorIndexOfSlug));
        _result.setSource(_cursor.getString(_cursorIndexOfSource));
        _result.setSportType(_cursor.getString(_cursorIndexOfSportType));
        _result.setCategoryNewsEs(_cursor.getString(_cursorIndexOfCategoryNewsEs));
        _result.setCategoryNewsPT(_cursor.getString(_cursorIndexOfCategoryNewsPT));
        _result.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Same cleanup as the list query: the cursor closes and the pooled statement is released on
      // every exit path.
      _cursor.close();
      _statement.release();
    }
  }
}
