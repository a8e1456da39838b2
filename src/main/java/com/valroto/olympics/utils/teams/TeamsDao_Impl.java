/*
 * Carries out the Team table operations with prepared SQL against a RoomDatabase. An insertion
 * adapter and a deletion adapter bind Team fields to statement parameters, a shared statement
 * clears the table, and the two reads map cursor rows back into Team objects column by column.
 * Every write runs inside a transaction that is marked successful only after the statement
 * completes, and every read closes its cursor and releases its query in a finally block. The
 * column order in the insert statement must match the parameter positions bound for each field.
 */
package com.valroto.olympics.utils.teams;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;

import java.util.ArrayList;
import java.util.List;

public class TeamsDao_Impl implements TeamsDao {
  /**
   * Database used to begin transactions and run queries; the adapters and shared statement are
   * built against this same instance.
   */
  private final RoomDatabase db;

  /**
   * Binds each Team to INSERT OR REPLACE, so a Team whose key already exists overwrites the stored
   * row instead of failing.
   */
  private final EntityInsertionAdapter insertionAdapterOfTeam;

  /**
   * Binds only the id, so a delete matches stored rows by id regardless of the other fields held
   * by the passed Team.
   */
  private final EntityDeletionOrUpdateAdapter deletionAdapterOfTeam;

  /**
   * One reusable DELETE statement, acquired and released around each deleteAll call.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  public TeamsDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfTeam = new EntityInsertionAdapter<Team>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Team`(`id`,`country`,`countryLogoUrl`,`teamLogoUrl`,`teamName`,`intellicore`,`alertLevel`,`disabled`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Team value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountry());
        }
        if (value.getCountryLogoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryLogoUrl());
        }
        if (value.getTeamLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTeamLogoUrl());
        }
        if (value.getTeamName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTeamName());
        }
        if (value.getIntellicore() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntellicore());
        }
        if (value.getAlertLevel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlertLevel());
        }
        // A boolean has no SQLite type, so it is stored as an integer: disabled true binds 1 at
        // position 8, false binds 0.
        final int _tmp;
        _tmp = value.isDisabled() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.deletionAdapterOfTeam = new EntityDeletionOrUpdateAdapter<Team>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Team` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Team value) {
        // A null id binds NULL, and since id = NULL is never true in SQL, such a delete removes no
        // rows.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Team";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Team> teams) {
    // One transaction covers the whole list: if any row fails, endTransaction runs without
    // setTransactionSuccessful and rolls back every row inserted so far, so the list is stored
    // entirely or not at all.
    db.beginTransaction();
    try {
      insertionAdapterOfTeam.insert(teams);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(Team team) {
    db.beginTransaction();
    try {
      deletionAdapterOfTeam.handle(team);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so the next call can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Team> getAll() {
    final String _sql = "SELECT * FROM Team";
    // No parameters are bound, hence an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop; getColumnIndexOrThrow throws
      // if the Team table lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfCountryLogoUrl = _cursor.getColumnIndexOrThrow("countryLogoUrl");
      final int _cursorIndexOfTeamLogoUrl = _cursor.getColumnIndexOrThrow("teamLogoUrl");
      final int _cursorIndexOfTeamName = _cursor.getColumnIndexOrThrow("teamName");
      final int _cursorIndexOfIntellicore = _cursor.getColumnIndexOrThrow("intellicore");
      final int _cursorIndexOfAlertLevel = _cursor.getColumnIndexOrThrow("alertLevel");
      final int _cursorIndexOfDisabled = _cursor.getColumnIndexOrThrow("disabled");
      // Sized from the row count so the list does not grow while filling; an empty table yields an
      // empty list, not null.
      final List<Team> _result = new ArrayList<Team>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Team _item;
        _item = new Team();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setCountry(_tmpCountry);
        final String _tmpCountryLogoUrl;
        _tmpCountryLogoUrl = _cursor.getString(_cursorIndexOfCountryLogoUrl);
        _item.setCountryLogoUrl(_tmpCountryLogoUrl);
        final String _tmpTeamLogoUrl;
        _tmpTeamLogoUrl = _cursor.getString(_cursorIndexOfTeamLogoUrl);
        _item.setTeamLogoUrl(_tmpTeamLogoUrl);
        final String _tmpTeamName;
        _tmpTeamName = _cursor.getString(_cursorIndexOfTeamName);
        _item.setTeamName(_tmpTeamName);
        final String _tmpIntellicore;
        _tmpIntellicore = _cursor.getString(_cursorIndexOfIntellicore);
        _item.setIntellicore(_tmpIntellicore);
        final String _tmpAlertLevel;
        _tmpAlertLevel = _cursor.getString(_cursorIndexOfAlertLevel);
        _item.setAlertLevel(_tmpAlertLevel);
        final boolean _tmpDisabled;
        final int _tmp;
        // Any nonzero integer reads back as true, the inverse of the 1/0 binding in the insertion
        // adapter.
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        _tmpDisabled = _tmp != 0;
        _item.setDisabled(_tmpDisabled);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Team getTeam(String idTeam) {
    final String _sql = "SELECT * FROM Team WHERE id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method then returns null.
    if (idTeam == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idTeam);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfCountryLogoUrl = _cursor.getColumnIndexOrThrow("countryLogoUrl");
      final int _cursorIndexOfTeamLogoUrl = _cursor.getColumnIndexOrThrow("teamLogoUrl");
      final int _cursorIndexOfTeamName = _cursor.getColumnIndexOrThrow("teamName");
      final int _cursorIndexOfIntellicore = _cursor.getColumnIndexOrThrow("intellicore");
      final int _cursorIndexOfAlertLevel = _cursor.getColumnIndexOrThrow("alertLevel");
      final int _cursorIndexOfDisabled = _cursor.getColumnIndexOrThrow("disabled");
      final Team _result;
      // Only the first matching row is read; with no match the result is null, which TeamsDB
      // passes straight to its SingleTeam callback.
      if(_cursor.moveToFirst()) {
        _result = new Team();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _result.setCountry(_tmpCountry);
        final String _tmpCountryLogoUrl;
        _tmpCountryLogoUrl = _cursor.getString(_cursorIndexOfCountryLogoUrl);
        _result.setCountryLogoUrl(_tmpCountryLogoUrl);
        final String _tmpTeamLogoUrl;
        _tmpTeamLogoUrl = _cursor.getString(_cursorIndexOfTeamLogoUrl);
        _result.setTeamLogoUrl(_tmpTeamLogoUrl);
        final String _tmpTeamName;
        _tmpTeamName = _cursor.getString(_cursorIndexOfTeamName);
        _result.setTeamName(_tmpTeamName);
        final String _tmpIntellicore;
        _tmpIntellicore = _cursor.getString(_cursorIndexOfIntellicore);
        _result.setIntellicore(_tmpIntellicore);
        final String _tmpAlertLevel;
        _tmpAlertLevel = _cursor.getString(_cursorIndexOfAlertLevel);
        _result.setAlertLevel(_tmpAlertLevel);
        final boolean _tmpDisabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        _tmpDisabled = _tmp != 0;
        _result.setDisabled(_tmpDisabled);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
