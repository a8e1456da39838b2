/*
 * Data access for the session_data table, storing a SessionData and its embedded Localization in
 * four columns: id, loc_lang, loc_expiration_minutes and loc_created. The constructor builds three
 * statement adapters, one each for insert, delete and update. Each write method runs its adapter
 * inside a transaction through CoroutinesRoom.execute, so the caller suspends on the given
 * continuation. The two reads run synchronously over a cursor, and they close the cursor and
 * release the pooled query in finally. Dates pass in both directions through the single shared
 * DBConverters instance, as Long timestamps.
 */
package com.weldelix.expcore.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldelix.expcore.dao.model.Localization;
import com.weldelix.expcore.dao.model.SessionData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;

@SuppressWarnings("unchecked")
public final class SessionDataDao_Impl implements SessionDataDao {
  /**
   * Database that every adapter and query is bound to; the adapters are built once here and reused
   * for every call.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SessionData> __insertionAdapterOfSessionData;

  private final EntityDeletionOrUpdateAdapter<SessionData> __deletionAdapterOfSessionData;

  private final EntityDeletionOrUpdateAdapter<SessionData> __updateAdapterOfSessionData;

  private final DBConverters __dBConverters = new DBConverters();

  public SessionDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionData = new EntityInsertionAdapter<SessionData>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite replace a conflicting existing row instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `session_data` (`id`,`loc_lang`,`loc_expiration_minutes`,`loc_created`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final Localization _tmpLocalization = value.getLocalization();
        if (_tmpLocalization != null) {
          if (_tmpLocalization.getLang() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpLocalization.getLang());
          }
          // Bound as a primitive, so whenever a Localization is present this column is never NULL;
          // zero minutes is stored as 0.
          stmt.bindLong(3, _tmpLocalization.getExpireMinutes());
          // A null result from the converter is stored as NULL instead of a number.
          final Long _tmp = __dBConverters.dateToTimestamp(_tmpLocalization.getCreated());
          if (_tmp == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindLong(4, _tmp);
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
        }
      }
    };
    this.__deletionAdapterOfSessionData = new EntityDeletionOrUpdateAdapter<SessionData>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, so the other fields of the passed object play no part. A
        // null id binds NULL, and in SQL `id = NULL` matches no row.
        return "DELETE FROM `session_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSessionData = new EntityDeletionOrUpdateAdapter<SessionData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement on a constraint violation. Parameter 5 feeds the WHERE
        // clause from the same getId() as parameter 1, so this update never changes a row's id.
        return "UPDATE OR ABORT `session_data` SET `id` = ?,`loc_lang` = ?,`loc_expiration_minutes` = ?,`loc_created` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final Localization _tmpLocalization = value.getLocalization();
        if (_tmpLocalization != null) {
          if (_tmpLocalization.getLang() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpLocalization.getLang());
          }
          stmt.bindLong(3, _tmpLocalization.getExpireMinutes());
          final Long _tmp = __dBConverters.dateToTimestamp(_tmpLocalization.getCreated());
          if (_tmp == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindLong(4, _tmp);
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
      }
    };
  }

  @Override
  public Object insert(final SessionData sessionData, final Continuation<? super Unit> continuation) {
    // The true flag marks the block as transactional work for Room's coroutine executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful comes only after the insert succeeds, so if insert throws,
        // endTransaction in finally rolls the work back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSessionData.insert(sessionData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final SessionData sessionData, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is ignored, so deleting a row that does not exist
          // is not an error.
          __deletionAdapterOfSessionData.handle(sessionData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final SessionData sessionData, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An update that matches no id changes nothing and raises no error.
          __updateAdapterOfSessionData.handle(sessionData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public SessionData getSessionData(final String id) {
    // The id is matched by exact equality; LIMIT 1 returns only the first matching row.
    final String _sql = "SELECT * FROM session_data WHERE id = ? LIMIT 1";
    // Query taken from Room's pool with one bind slot; it must be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; `id = NULL` is never true, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // This read blocks the calling thread; Room's assertion throws if it is called inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_lang");
      final int _cursorIndexOfExpireMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_expiration_minutes");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_created");
      final SessionData _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Localization _tmpLocalization;
        // The Localization is rebuilt when at least one loc_ column is non-NULL. If all three are
        // NULL, as written for a null Localization, it stays null. Example: lang NULL, minutes 30,
        // created NULL gives Localization(null, 30, converted null).
        if (!(_cursor.isNull(_cursorIndexOfLang) && _cursor.isNull(_cursorIndexOfExpireMinutes) && _cursor.isNull(_cursorIndexOfCreated))) {
          final String _tmpLang;
          if (_cursor.isNull(_cursorIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
          }
          final int _tmpExpireMinutes;
          _tmpExpireMinutes = _cursor.getInt(_cursorIndexOfExpireMinutes);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreated)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreated);
          }
          final DateTime _tmpCreated;
          // The converter receives null when loc_created is NULL.
          _tmpCreated = __dBConverters.fromTimestamp(_tmp);
          _tmpLocalization = new Localization(_tmpLang,_tmpExpireMinutes,_tmpCreated);
        } else {
          _tmpLocalization = null;
        }
        _result = new SessionData(_tmpId,_tmpLocalization);
      } else {
        // With no matching row the result is null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Localization getLocalizationInfo() {
    // There is no WHERE or ORDER BY, so with several rows only the first row the cursor yields is
    // used. The aliases must match the names looked up below.
    final String _sql = "SELECT loc_lang as lang, loc_expiration_minutes as expiration_minutes, loc_created as created FROM session_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfExpirationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_minutes");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final Localization _result;
      // Unlike getSessionData, a row whose loc_ columns are all NULL still yields a non-null
      // Localization here; only an empty table gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final int _tmpExpirationMinutes;
        _tmpExpirationMinutes = _cursor.getInt(_cursorIndexOfExpirationMinutes);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreated);
        }
        final DateTime _tmpCreated;
        _tmpCreated = __dBConverters.fromTimestamp(_tmp);
        _result = new Localization(_tmpLang,_tmpExpirationMinutes,_tmpCreated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converter classes are listed, because DBConverters is created directly as a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
