/*
 * Reads and writes favorite-team rows in the FavoriteTeam table through a Room database. Each
 * row's teamID, level and customAlert columns map to a FavoriteTeam with a nested AlertLevel, and
 * the customAlert list passes through ListStringSerializableType in both directions. Writes use an
 * insertion adapter and a shared delete statement, both built in the constructor and run inside a
 * transaction. Each read opens a cursor, resolves column indexes once and builds objects row by
 * row. The two TeamsWithAlerts queries first register each teamID in a map of empty Team lists,
 * then one relation fetch fills those lists from the Team table before the result is returned.
 */
package com.valroto.olympics.utils.favorites.db.newcompetitionsdb;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FavoriteTeamDao_Impl implements FavoriteTeamDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call. INSERT OR REPLACE replaces a
   * row that conflicts on a key instead of failing the insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFavoriteTeam;

  /**
   * Kept as a shared statement so deleteAll can acquire and release the same compiled DELETE
   * rather than preparing it on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteTeamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteTeam = new EntityInsertionAdapter<FavoriteTeam>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FavoriteTeam`(`teamID`,`level`,`customAlert`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteTeam value) {
        // Placeholders are 1-based and follow the column list: 1 is teamID, 2 is level and 3 is
        // customAlert.
        if (value.teamID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.teamID);
        }

        // A null alertLevel writes NULL to both level and customAlert. The readers treat a row
        // with both columns NULL as having no AlertLevel, so this also holds for an AlertLevel
        // whose two fields are null: it reads back as null.
        final AlertLevel _tmpAlertLevel = value.alertLevel;
        if (_tmpAlertLevel != null) {
          if (_tmpAlertLevel.level == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpAlertLevel.level);
          }

          // The list is stored as one comma-joined string, so ["goal","game_start"] becomes
          // "goal,game_start,". A null list converts to null and binds NULL.
          final String _tmp = ListStringSerializableType.someObjectListToString(_tmpAlertLevel.customAlert);
          if (_tmp == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmp);
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavoriteTeam";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<FavoriteTeam> favoriteteams) {
    // The whole list is inserted in one transaction. If any row throws, endTransaction runs
    // without setTransactionSuccessful and the earlier rows of the same call roll back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteTeam.insert(favoriteteams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned to the shared holder even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<FavoriteTeam> getAllFavoriteTeams() {
    final String _sql = "SELECT * FROM FavoriteTeam";
    // The 0 is the number of bind arguments. The pooled query object is released in finally, after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved once before the loop, and getColumnIndexOrThrow fails immediately if
      // a column is missing.
      final int _cursorIndexOfTeamID = _cursor.getColumnIndexOrThrow("teamID");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfCustomAlert = _cursor.getColumnIndexOrThrow("customAlert");
      final List<FavoriteTeam> _result = new ArrayList<FavoriteTeam>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteTeam _item;
        final AlertLevel _tmpAlertLevel;
        // AlertLevel stays null only when both level and customAlert are NULL. If only customAlert
        // is NULL, the converter gives an empty list: a row with level set and customAlert NULL
        // yields that level with an empty list.
        if (_cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCustomAlert)) {
          _tmpAlertLevel = null;
        } else {
          _tmpAlertLevel = new AlertLevel();
          _tmpAlertLevel.level = _cursor.getString(_cursorIndexOfLevel);
          _tmpAlertLevel.customAlert = ListStringSerializableType.stringToSomeObjectList(_cursor.getString(_cursorIndexOfCustomAlert));
        }
        _item = new FavoriteTeam();
        _item.teamID = _cursor.getString(_cursorIndexOfTeamID);
        _item.alertLevel = _tmpAlertLevel;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FavoriteTeam getFavoriteTeam(final String teamID) {
    // Only the first matching row is read, and no match returns null instead of throwing. A null
    // teamID binds NULL, and "teamID = NULL" matches no row in SQL, so it also returns null.
    final String _sql = "SELECT * FROM FavoriteTeam WHERE teamID = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (teamID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTeamID = _cursor.getColumnIndexOrThrow("teamID");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfCustomAlert = _cursor.getColumnIndexOrThrow("customAlert");
      final FavoriteTeam _result;
      if(_cursor.moveToFirst()) {
        final AlertLevel _tmpAlertLevel;
        if (_cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCustomAlert)) {
          _tmpAlertLevel = null;
        } else {
          _tmpAlertLevel = new AlertLevel();
          _tmpAlertLevel.level = _cursor.getString(_cursorIndexOfLevel);
          _tmpAlertLevel.customAlert = ListStringSerializableType.stringToSomeObjectList(_cursor.getString(_cursorIndexOfCustomAlert));
        }
        _result = new FavoriteTeam();
        _result.teamID = _cursor.getString(_cursorIndexOfTeamID);
        _result.alertLevel = _tmpAlertLevel;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getFavoriteCount() {
    final String _sql = "SELECT COUNT(*) FROM FavoriteTeam";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) produces one row even for an empty table, so the fallback to 0 only covers a
      // cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TeamsWithAlerts teamWithAlert(final String teamID) {
    final String _sql = "SELECT * FROM FavoriteTeam WHERE teamID=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (teamID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The map is keyed by teamID. Each value is the same list object placed in the result, so
      // filling it later in the relation fetch updates the returned TeamsWithAlerts in place.
      final ArrayMap<String, ArrayList<Team>> _collectionListlocalTeam = new ArrayMap<>();
      final int _cursorIndexOfTeamID = _cursor.getColumnIndexOrThrow("teamID");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfCustomAlert = _cursor.getColumnIndexOrThrow("customAlert");
      final TeamsWithAlerts _result;
      if(_cursor.moveToFirst()) {
        final FavoriteTeam _tmpLocalFavoriteTeam;
        final AlertLevel _tmpAlertLevel;
        // The embedded FavoriteTeam is null only when all three columns are NULL. Otherwise it is
        // built as in getFavoriteTeam.
        if (_cursor.isNull(_cursorIndexOfTeamID) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCustomAlert)) {
          _tmpLocalFavoriteTeam = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCustomAlert)) {
            _tmpAlertLevel = null;
          } else {
            _tmpAlertLevel = new AlertLevel();
            _tmpAlertLevel.level = _cursor.getString(_cursorIndexOfLevel);
            _tmpAlertLevel.customAlert = ListStringSerializableType.stringToSomeObjectList(_cursor.getString(_cursorIndexOfCustomAlert));
          }
          _tmpLocalFavoriteTeam = new FavoriteTeam();
          _tmpLocalFavoriteTeam.teamID = _cursor.getString(_cursorIndexOfTeamID);
          _tmpLocalFavoriteTeam.alertLevel = _tmpAlertLevel;
        }
        _result = new TeamsWithAlerts();
        // A row whose teamID is NULL gets no entry, so its teams field stays null rather than
        // becoming an empty list.
        if (!_cursor.isNull(_cursorIndexOfTeamID)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfTeamID);
          ArrayList<Team> _tmpLocalTeamsCollection = _collectionListlocalTeam.get(_tmpKey);
          if (_tmpLocalTeamsCollection == null) {
            _tmpLocalTeamsCollection = new ArrayList<Team>();
            _collectionListlocalTeam.put(_tmpKey, _tmpLocalTeamsCollection);
          }
          _result.teams = _tmpLocalTeamsCollection;
        }
        _result.favoriteTeam = _tmpLocalFavoriteTeam;
      } else {
        _result = null;
      }
      // Runs after the row has been registered, because it fills lists that are already attached
      // to the result. When no row matched, the map is empty and the call returns at once.
      __fetchRelationshipTeamAscomFoxOlympicsUtilsServicesFoxsportslaWsCompetitionsTeam(_collectionListlocalTeam);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TeamsWithAlerts> teamsWithAlert() {
    final String _sql = "SELECT * FROM FavoriteTeam";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final ArrayMap<String, ArrayList<Team>> _collectionListlocalTeam = new ArrayMap<>();
      final int _cursorIndexOfTeamID = _cursor.getColumnIndexOrThrow("teamID");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfCustomAlert = _cursor.getColumnIndexOrThrow("customAlert");
      // Works like teamWithAlert but for every row. Rows with equal teamID values would share one
      // list in the map.
      final List<TeamsWithAlerts> _result = new ArrayList<TeamsWithAlerts>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeamsWithAlerts _item;
        final FavoriteTeam _tmpLocalFavoriteTeam;
        final AlertLevel _tmpAlertLevel;
        if (_cursor.isNull(_cursorIndexOfTeamID) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCustomAlert)) {
          _tmpLocalFavoriteTeam = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCustomAlert)) {
            _tmpAlertLevel = null;
          } else {
            _tmpAlertLevel = new AlertLevel();
            _tmpAlertLevel.level = _cursor.getString(_cursorIndexOfLevel);
            _tmpAlertLevel.customAlert = ListStringSerializableType.stringToSomeObjectList(_cursor.getString(_cursorIndexOfCustomAlert));
          }
          _tmpLocalFavoriteTeam = new FavoriteTeam();
          _tmpLocalFavoriteTeam.teamID = _cursor.getString(_cursorIndexOfTeamID);
          _tmpLocalFavoriteTeam.alertLevel = _tmpAlertLevel;
        }
        _item = new TeamsWithAlerts();
        if (!_cursor.isNull(_cursorIndexOfTeamID)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfTeamID);
          ArrayList<Team> _tmpLocalTeamsCollection = _collectionListlocalTeam.get(_tmpKey);
          if (_tmpLocalTeamsCollection == null) {
            _tmpLocalTeamsCollection = new ArrayList<Team>();
            _collectionListlocalTeam.put(_tmpKey, _tmpLocalTeamsCollection);
          }
          _item.teams = _tmpLocalTeamsCollection;
        }
        _item.favoriteTeam = _tmpLocalFavoriteTeam;
        _result.add(_item);
      }
      // Loads the teams for all rows with one query per batch of keys, not one query per row.
      __fetchRelationshipTeamAscomFoxOlympicsUtilsServicesFoxsportslaWsCompetitionsTeam(_collectionListlocalTeam);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fills each list in the map with the Team rows whose id equals its key, using one IN query over
   * the map's keys.
   */
  private void __fetchRelationshipTeamAscomFoxOlympicsUtilsServicesFoxsportslaWsCompetitionsTeam(
      final ArrayMap<String, ArrayList<Team>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to query. This also ends the recursion for an empty chunk.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters per statement, so a larger map is split into
    // chunks of MAX_BIND_PARAMETER_CNT keys, each handled by a recursive call. The chunks hold the
    // caller's list objects, so the results land in the original map. With 2.5 times the limit,
    // the loop sends two full chunks and the remaining half chunk is sent after it.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Team>> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTeamAscomFoxOlympicsUtilsServicesFoxsportslaWsCompetitionsTeam(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk. It is skipped when the size is an exact multiple of the
      // limit, because the loop has already sent everything.
      if (_tmpIndex > 0) {
        __fetchRelationshipTeamAscomFoxOlympicsUtilsServicesFoxsportslaWsCompetitionsTeam(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`country`,`countryLogoUrl`,`teamLogoUrl`,`teamName`,`intellicore`,`alertLevel`,`disabled` FROM `Team` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one "?" per key, so three keys give "IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in keySet iteration order, starting at 1. There is one argument for each
    // placeholder.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      final int _itemKeyIndex = _cursor.getColumnIndex("id");
      // Without an id column, no row can be matched to a key, so the lists are left as they are.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfCountryLogoUrl = _cursor.getColumnIndexOrThrow("countryLogoUrl");
      final int _cursorIndexOfTeamLogoUrl = _cursor.getColumnIndexOrThrow("teamLogoUrl");
      final int _cursorIndexOfTeamName = _cursor.getColumnIndexOrThrow("teamName");
      final int _cursorIndexOfIntellicore = _cursor.getColumnIndexOrThrow("intellicore");
      final int _cursorIndexOfAlertLevel = _cursor.getColumnIndexOrThrow("alertLevel");
      final int _cursorIndexOfDisabled = _cursor.getColumnIndexOrThrow("disabled");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // A Team row whose id is not a key in this map is skipped.
          final ArrayList<Team> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Team _item;
            _item = new Team();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
            _item.setCountryLogoUrl(_cursor.getString(_cursorIndexOfCountryLogoUrl));
            _item.setTeamLogoUrl(_cursor.getString(_cursorIndexOfTeamLogoUrl));
            _item.setTeamName(_cursor.getString(_cursorIndexOfTeamName));
            _item.setIntellicore(_cursor.getString(_cursorIndexOfIntellicore));
            _item.setAlertLevel(_cursor.getString(_cursorIndexOfAlertLevel));
            // disabled is read as an integer, and any nonzero value becomes true.
            _item.setDisabled(_cursor.getInt(_cursorIndexOfDisabled) != 0);
            _tmpRelation.add(_item);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
