/*
 * Implements FavoriteCompetitionDao over Room. Rows of the FavoriteCompetition table are written
 * through an INSERT OR REPLACE adapter and read back by hand from cursors, with the alert level
 * split into the level and customAlert columns. The two competitionWithAlert queries also collect
 * each row's competitionID into a shared map of empty Item lists. After the main cursor is read,
 * one relationship loader fills those lists from the Item table, so the returned objects only hold
 * their items once that second step has run. Every read closes its cursor and releases its query
 * in a finally block.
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

import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class FavoriteCompetitionDao_Impl implements FavoriteCompetitionDao {
  /**
   * Database handle shared by every method; all queries and transactions go through it.
   */
  private final RoomDatabase __db;

  /**
   * Binds a FavoriteCompetition into the three-column insert and is reused on every insertAll
   * call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFavoriteCompetition;

  /**
   * Reusable DELETE statement; deleteAll hands it back with release after each use so the next
   * call can acquire it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteCompetitionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteCompetition = new EntityInsertionAdapter<FavoriteCompetition>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing key replaces the old row instead of
        // making the insert fail, so saving the same favorite again overwrites its alert settings.
        return "INSERT OR REPLACE INTO `FavoriteCompetition`(`competitionID`,`level`,`customAlert`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteCompetition value) {
        // Placeholder 1 is competitionID, 2 is level and 3 is customAlert, matching the column
        // order in createQuery.
        if (value.competitionID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.competitionID);
        }
        if (value.alertLevel != null) {
          if (value.alertLevel.level == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.alertLevel.level);
          }
          // The customAlert list is stored as one string produced by ListStringSerializableType; a
          // null result is bound as SQL NULL.
          final String _tmp = ListStringSerializableType.someObjectListToString(value.alertLevel.customAlert);
          if (_tmp == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmp);
          }
        } else {
          // A missing alert level is stored as NULL in both columns, and the readers map that pair
          // back to a null alertLevel. So an AlertLevel whose level is null and whose list
          // serializes to null also reads back as null.
          stmt.bindNull(2);
          stmt.bindNull(3);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavoriteCompetition";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<FavoriteCompetition> favoriteCompetitions) {
    // All entities go in one transaction: if any insert throws, setTransactionSuccessful is never
    // reached and endTransaction rolls back the whole list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteCompetition.insert(favoriteCompetitions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after it ends, so the statement is
    // returned even when the delete throws.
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
  public CompetitionsWithAlerts competitionWithAlert(final String idCompetition) {
    // A null id binds NULL, and competitionID = NULL is never true in SQL, so a null argument
    // always yields a null result.
    final String _sql = "SELECT * from FavoriteCompetition WHERE competitionID = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idCompetition == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idCompetition);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Maps each competitionID to the list that will receive its Item rows. The list is put into
      // the result now and filled only by the relationship loader at the end.
      final ArrayMap<String, ArrayList<Item>> _collectionCompetition = new ArrayMap<String, ArrayList<Item>>();
      final int _cursorIndexOfCompetitionID = _cursor.getColumnIndexOrThrow("competitionID");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfCustomAlert = _cursor.getColumnIndexOrThrow("customAlert");
      final CompetitionsWithAlerts _result;
      // Only the first matching row is read. With no row the result is null, but the loader is
      // still called and returns at once on the empty map.
      if(_cursor.moveToFirst()) {
        final FavoriteCompetition _tmpFavoriteCompetition;
        // A row whose three columns are all NULL gives a null favoriteCompetition rather than an
        // object with null fields.
        if (_cursor.isNull(_cursorIndexOfCompetitionID) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCustomAlert)) {
          _tmpFavoriteCompetition = null;
        } else {
          final AlertLevel _tmpAlertLevel;
          // alertLevel is built when either level or customAlert is non-null; both NULL gives
          // null, the reverse of how bind stores a missing alert level.
          if (!(_cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCustomAlert))) {
            _tmpAlertLevel = new AlertLevel();
            _tmpAlertLevel.level = _cursor.getString(_cursorIndexOfLevel);
            _tmpAlertLevel.customAlert = ListStringSerializableType.stringToSomeObjectList(_cursor.getString(_cursorIndexOfCustomAlert));
          }  else  {
            _tmpAlertLevel = null;
          }
          _tmpFavoriteCompetition = new FavoriteCompetition();
          _tmpFavoriteCompetition.competitionID = _cursor.getString(_cursorIndexOfCompetitionID);
          _tmpFavoriteCompetition.alertLevel = _tmpAlertLevel;
        }
        _result = new CompetitionsWithAlerts();
        // A NULL competitionID leaves competition unassigned, since there is no key to match Item
        // rows against.
        final String _tmpKey = _cursor.isNull(_cursorIndexOfCompetitionID) ? null : _cursor.getString(_cursorIndexOfCompetitionID);
        if (_tmpKey != null) {
          // Rows that share an id share one list, so each fetched Item is added once and is seen
          // by all of them.
          ArrayList<Item> _tmpCompetitionsCollection = _collectionCompetition.get(_tmpKey);
          if (_tmpCompetitionsCollection == null) {
            _tmpCompetitionsCollection = new ArrayList<Item>();
            _collectionCompetition.put(_tmpKey, _tmpCompetitionsCollection);
          }
          _result.competition = _tmpCompetitionsCollection;
        }
        _result.favoriteCompetition = _tmpFavoriteCompetition;
      }  else  {
        _result = null;
      }
      // Must run after the row is read: it appends Item objects into the very lists referenced by
      // the result, so skipping it leaves every competition list empty.
      __fetchRelationshipItemAscomFoxOlympicsUtilsServicesFoxsportslaWsCompetitionsItem(_collectionCompetition);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CompetitionsWithAlerts> competitionWithAlert() {
    final String _sql = "SELECT * from FavoriteCompetition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final ArrayMap<String, ArrayList<Item>> _collectionCompetition = new ArrayMap<String, ArrayList<Item>>();
      final int _cursorIndexOfCompetitionID = _cursor.getColumnIndexOrThrow("competitionID");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfCustomAlert = _cursor.getColumnIndexOrThrow("customAlert");
      // Pre-sized to the row count. The loop mirrors the single-id version but keeps every row,
      // including those whose favoriteCompetition is null.
      final List<CompetitionsWithAlerts> _result = new ArrayList<CompetitionsWithAlerts>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteCompetition _tmpFavoriteCompetition;
        if (_cursor.isNull(_cursorIndexOfCompetitionID) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCustomAlert)) {
          _tmpFavoriteCompetition = null;
        } else {
          final AlertLevel _tmpAlertLevel;
          if (!(_cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCustomAlert))) {
            _tmpAlertLevel = new AlertLevel();
            _tmpAlertLevel.level = _cursor.getString(_cursorIndexOfLevel);
            _tmpAlertLevel.customAlert = ListStringSerializableType.stringToSomeObjectList(_cursor.getString(_cursorIndexOfCustomAlert));
          }  else  {
            _tmpAlertLevel = null;
          }
          _tmpFavoriteCompetition = new FavoriteCompetition();
          _tmpFavoriteCompetition.competitionID = _cursor.getString(_cursorIndexOfCompetitionID);
          _tmpFavoriteCompetition.alertLevel = _tmpAlertLevel;
        }
        final CompetitionsWithAlerts _item;
        _item = new CompetitionsWithAlerts();
        final String _tmpKey = _cursor.isNull(_cursorIndexOfCompetitionID) ? null : _cursor.getString(_cursorIndexOfCompetitionID);
        if (_tmpKey != null) {
          ArrayList<Item> _tmpCompetitionsCollection = _collectionCompetition.get(_tmpKey);
          if (_tmpCompetitionsCollection == null) {
            _tmpCompetitionsCollection = new ArrayList<Item>();
            _collectionCompetition.put(_tmpKey, _tmpCompetitionsCollection);
          }
          _item.competition = _tmpCompetitionsCollection;
        }
        _item.favoriteCompetition = _tmpFavoriteCompetition;
        _result.add(_item);
      }
      // One loader call covers the keys of all rows together and splits them into batches only
      // when the key count exceeds the bind limit.
      __fetchRelationshipItemAscomFoxOlympicsUtilsServicesFoxsportslaWsCompetitionsItem(_collectionCompetition);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavoriteCompetition> getAllFavoriteCompetitions() {
    // Plain read without the Item relationship. Unlike competitionWithAlert, an all-NULL row still
    // becomes a FavoriteCompetition with null fields here.
    final String _sql = "SELECT * from FavoriteCompetition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCompetitionID = _cursor.getColumnIndexOrThrow("competitionID");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfCustomAlert = _cursor.getColumnIndexOrThrow("customAlert");
      final List<FavoriteCompetition> _result = new ArrayList<FavoriteCompetition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteCompetition _item;
        final AlertLevel _tmpAlertLevel;
        if (_cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCustomAlert)) {
          _tmpAlertLevel = null;
        } else {
          _tmpAlertLevel = new AlertLevel();
          _tmpAlertLevel.level = _cursor.getString(_cursorIndexOfLevel);
          _tmpAlertLevel.customAlert = ListStringSerializableType.stringToSomeObjectList(_cursor.getString(_cursorIndexOfCustomAlert));
        }
        _item = new FavoriteCompetition();
        _item.competitionID = _cursor.getString(_cursorIndexOfCompetitionID);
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
  public FavoriteCompetition getFavoriteCompetition(final String idCompetition) {
    // Same lookup as competitionWithAlert(String) but returns the bare entity; no matching row, or
    // a null id, gives null.
    final String _sql = "SELECT * from FavoriteCompetition WHERE competitionID = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idCompetition == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idCompetition);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCompetitionID = _cursor.getColumnIndexOrThrow("competitionID");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfCustomAlert = _cursor.getColumnIndexOrThrow("customAlert");
      final FavoriteCompetition _result;
      if(_cursor.moveToFirst()) {
        final AlertLevel _tmpAlertLevel;
        if (_cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfCustomAlert)) {
          _tmpAlertLevel = null;
        } else {
          _tmpAlertLevel = new AlertLevel();
          _tmpAlertLevel.level = _cursor.getString(_cursorIndexOfLevel);
          _tmpAlertLevel.customAlert = ListStringSerializableType.stringToSomeObjectList(_cursor.getString(_cursorIndexOfCustomAlert));
        }
        _result = new FavoriteCompetition();
        _result.competitionID = _cursor.getString(_cursorIndexOfCompetitionID);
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
    // COUNT(*) yields one row, so the 0 fallback is reached only if the cursor comes back empty.
    final String _sql = "SELECT COUNT(*) from FavoriteCompetition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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

  /**
   * Fills each list in _map with the Item rows whose id equals its key. The lists are the same
   * objects already stored in the caller's results, so the data shows up there without any return
   * value.
   */
  private void __fetchRelationshipItemAscomFoxOlympicsUtilsServicesFoxsportslaWsCompetitionsItem(final ArrayMap<String, ArrayList<Item>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Keys are copied in index order into sub-maps of at most MAX_BIND_PARAMETER_CNT entries,
      // and each sub-map is passed back into this method. The sub-maps hold the same list objects,
      // so items still land in the caller's lists. For example, with a limit of 999, 2100 keys run
      // as batches of 999, 999 and 102.
      ArrayMap<String, ArrayList<Item>> _tmpInnerMap = new ArrayMap<String, ArrayList<Item>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipItemAscomFoxOlympicsUtilsServicesFoxsportslaWsCompetitionsItem(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Item>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch. When the key count is an exact multiple of the limit this
      // step is skipped, because the loop already sent that batch.
      if (_tmpIndex > 0) {
        __fetchRelationshipItemAscomFoxOlympicsUtilsServicesFoxsportslaWsCompetitionsItem(_tmpInnerMap);
      }
      // Every batch has already been handled by the recursive calls, so the single-query path
      // below must not also run for the full map.
      return;
    }
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT `id`,`fox_id`,`isFav`,`intellicoreSeason`,`intellicoreId`,`shield`,`categoryNewsEs`,`categoryIdEs`,`categoryNewsPt`,`middlewareIdBr`,`middlewareId`,`competitionAdName`,`competitionParameters`,`competitionLogoUrl`,`competitionSlug`,`competitionName`,`competitionNamePt`,`countryName`,`category`,`onboarding_order`,`type`,`hexcode`,`competitionShieldAlternative`,`alertLevel` FROM `Item` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key, so the IN list has exactly as many parameters as the loop
    // below binds.
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows the key set's iteration order; IN matching ignores order, so any order gives
    // the same rows.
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
      // Without an id column no row can be matched to a key, so the lists stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Column positions are looked up by name, so the order of the SELECT list does not matter
      // here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFoxId = _cursor.getColumnIndexOrThrow("fox_id");
      final int _cursorIndexOfIsFav = _cursor.getColumnIndexOrThrow("isFav");
      final int _cursorIndexOfIntellicoreSeason = _cursor.getColumnIndexOrThrow("intellicoreSeason");
      final int _cursorIndexOfIntellicoreId = _cursor.getColumnIndexOrThrow("intellicoreId");
      final int _cursorIndexOfShield = _cursor.getColumnIndexOrThrow("shield");
      final int _cursorIndexOfCategoryNewsEs = _cursor.getColumnIndexOrThrow("categoryNewsEs");
      final int _cursorIndexOfCategoryIdEs = _cursor.getColumnIndexOrThrow("categoryIdEs");
      final int _cursorIndexOfCategoryNewsPt = _cursor.getColumnIndexOrThrow("categoryNewsPt");
      final int _cursorIndexOfMiddlewareIdBr = _cursor.getColumnIndexOrThrow("middlewareIdBr");
      final int _cursorIndexOfMiddlewareId = _cursor.getColumnIndexOrThrow("middlewareId");
      final int _cursorIndexOfCompetitionAdName = _cursor.getColumnIndexOrThrow("competitionAdName");
      final int _cursorIndexOfCompetitionParameters = _cursor.getColumnIndexOrThrow("competitionParameters");
      final int _cursorIndexOfCompetitionLogoUrl = _cursor.getColumnIndexOrThrow("competitionLogoUrl");
      final int _cursorIndexOfCompetitionSlug = _cursor.getColumnIndexOrThrow("competitionSlug");
      final int _cursorIndexOfCompetitionName = _cursor.getColumnIndexOrThrow("competitionName");
      final int _cursorIndexOfCompetitionNamePt = _cursor.getColumnIndexOrThrow("competitionNamePt");
      final int _cursorIndexOfCountryName = _cursor.getColumnIndexOrThrow("countryName");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfOnboardingOrder = _cursor.getColumnIndexOrThrow("onboarding_order");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfHexcode = _cursor.getColumnIndexOrThrow("hexcode");
      final int _cursorIndexOfCompetitionShieldAlternative = _cursor.getColumnIndexOrThrow("competitionShieldAlternative");
      final int _cursorIndexOfAlertLevel = _cursor.getColumnIndexOrThrow("alertLevel");
      while(_cursor.moveToNext()) {
        // Rows are routed by id. A row with a NULL id, or with an id that has no list in this map,
        // is skipped.
        final String _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : _cursor.getString(_itemKeyIndex);
        if (_tmpKey != null) {
          final ArrayList<Item> _tmpCompetitionsCollection = _map.get(_tmpKey);
          if (_tmpCompetitionsCollection != null) {
            final Item _item_1;
            _item_1 = new Item();
            _item_1.setId(_cursor.getString(_cursorIndexOfId));
            _item_1.fox_id = _cursor.getString(_cursorIndexOfFoxId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFav);
            // isFav is stored as an integer, and any non-zero value reads as true.
            _item_1.setIsFav(_tmp != 0);
            _item_1.setIntellicoreSeason(_cursor.getString(_cursorIndexOfIntellicoreSeason));
            _item_1.setIntellicoreId(_cursor.getString(_cursorIndexOfIntellicoreId));
            _item_1.setShield(_cursor.getString(_cursorIndexOfShield));
            _item_1.setCategoryNewsEs(_cursor.getString(_cursorIndexOfCategoryNewsEs));
            _item_1.categoryIdEs = _cursor.getString(_cursorIndexOfCategoryIdEs);
            _item_1.setCategoryNewsPt(_cursor.getString(_cursorIndexOfCategoryNewsPt));
            _item_1.setMiddlewareIdBr(_cursor.getString(_cursorIndexOfMiddlewareIdBr));
            _item_1.setMiddlewareId(_cursor.getString(_cursorIndexOfMiddlewareId));
            _item_1.setCompetitionAdName(_cursor.getString(_cursorIndexOfCompetitionAdName));
            _item_1.setCompetitionParameters(_cursor.getString(_cursorIndexOfCompetitionParameters));
            _item_1.setCompetitionLogoUrl(_cursor.getString(_cursorIndexOfCompetitionLogoUrl));
            _item_1.setCompetitionSlug(_cursor.getString(_cursorIndexOfCompetitionSlug));
            _item_1.setCompetitionName(_cursor.getString(_cursorIndexOfCompetitionName));
            _item_1.setCompetitionNamePt(_cursor.getString(_cursorIndexOfCompetitionNamePt));
            _item_1.setCountryName(_cursor.getString(_cursorIndexOfCountryName));
            _item_1.setCategory(_cursor.getString(_cursorIndexOfCategory));
            _item_1.setOnboarding_order(_cursor.getInt(_cursorIndexOfOnboardingOrder));
            _item_1.setType(_cursor.getString(_cursorIndexOfType));
            _item_1.setHexcode(_cursor.getString(_cursorIndexOfHexcode));
            _item_1.setCompetitionShieldAlternative(_cursor.getString(_cursorIndexOfCompetitionShieldAlternative));
            _item_1.setAlertLevel(_cursor.getString(_cursorIndexOfAlertLevel));
            // Each matching Item row adds one element, so a list ends up with one entry per Item
            // row carrying that id.
            _tmpCompetitionsCollection.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
