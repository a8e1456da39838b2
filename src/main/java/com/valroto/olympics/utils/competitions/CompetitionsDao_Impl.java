/*
 * Stores competition Item records in a SQLite table named Item through a Room database and
 * implements the CompetitionsDao operations over it. The constructor builds three reusable write
 * helpers once: an insert-or-replace adapter that binds 24 columns from an Item, a delete adapter
 * keyed on id, and a shared statement that empties the table. Each write method wraps its helper
 * in its own transaction. Each read method runs a SELECT, maps cursor rows column by column onto
 * new Item objects, and closes the cursor and releases the query in a finally block. The two
 * single-row lookups match one string against both id and fox_id.
 */
package com.valroto.olympics.utils.competitions;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides the four final fields set in the constructor, so the adapters and the
 * shared statement are reused by every call on the same instance.
 */
public class CompetitionsDao_Impl implements CompetitionsDao {
  /**
   * Database every query and transaction runs against; each beginTransaction here is paired with
   * endTransaction on this same object.
   */
  private final RoomDatabase __db;

  /**
   * Because its SQL is INSERT OR REPLACE, an Item that collides with an existing row on a unique
   * or primary key constraint replaces that row instead of making the insert fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfItem;

  /**
   * Deletes by the id column alone, so no other field of the passed Item affects which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfItem;

  /**
   * Prepared DELETE statement used by deleteAll; callers must acquire it before use and release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CompetitionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list fixes placeholder positions 1 to 24 in bind below and must
        // match the column names read back in the query methods. Adding a column means changing
        // the list, the placeholder count, bind and all three mappers together.
        return "INSERT OR REPLACE INTO `Item`(`id`,`fox_id`,`isFav`,`intellicoreSeason`,`intellicoreId`,`shield`,`categoryNewsEs`,`categoryIdEs`,`categoryNewsPt`,`middlewareIdBr`,`middlewareId`,`competitionAdName`,`competitionParameters`,`competitionLogoUrl`,`competitionSlug`,`competitionName`,`competitionNamePt`,`countryName`,`category`,`onboarding_order`,`type`,`hexcode`,`competitionShieldAlternative`,`alertLevel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.fox_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fox_id);
        }
        final int _tmp;
        // The boolean is stored as the integer 1 or 0, and the readers turn any nonzero value back
        // into true. For example, a favourite is written as 1 and read as true.
        _tmp = value.isIsFav() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getIntellicoreSeason() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIntellicoreSeason());
        }
        if (value.getIntellicoreId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIntellicoreId());
        }
        if (value.getShield() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShield());
        }
        if (value.getCategoryNewsEs() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategoryNewsEs());
        }
        if (value.categoryIdEs == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.categoryIdEs);
        }
        if (value.getCategoryNewsPt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategoryNewsPt());
        }
        if (value.getMiddlewareIdBr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMiddlewareIdBr());
        }
        if (value.getMiddlewareId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMiddlewareId());
        }
        if (value.getCompetitionAdName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCompetitionAdName());
        }
        if (value.getCompetitionParameters() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCompetitionParameters());
        }
        if (value.getCompetitionLogoUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCompetitionLogoUrl());
        }
        if (value.getCompetitionSlug() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompetitionSlug());
        }
        if (value.getCompetitionName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCompetitionName());
        }
        if (value.getCompetitionNamePt() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCompetitionNamePt());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCountryName());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCategory());
        }
        // Bound with no null branch, so this column always gets a number; the readers get it back
        // with getInt.
        stmt.bindLong(20, value.getOnboarding_order());
        if (value.getType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getType());
        }
        if (value.getHexcode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getHexcode());
        }
        if (value.getCompetitionShieldAlternative() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCompetitionShieldAlternative());
        }
        if (value.getAlertLevel() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAlertLevel());
        }
      }
    };
    // Binds only id. An Item whose id is null binds NULL, and because id = NULL is never true in
    // SQL, that call deletes nothing.
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Item` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Has no WHERE clause, so executing it removes every row in Item.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Item";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Item> products) {
    // The whole list is written in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row from this call, so a batch is never half
    // written. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfItem.insert(products);
      // Has to come after the insert and before endTransaction; endTransaction commits only if
      // this was called.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Item product) {
    __db.beginTransaction();
    try {
      // handle binds the item's id into the delete statement and executes it; a missing id leaves
      // the table unchanged.
      __deletionAdapterOfItem.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is handed back even when the delete throws.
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
  public List<Item> getAll() {
    // There is no ORDER BY, so list order is whatever SQLite returns and is not guaranteed to be
    // stable.
    final String _sql = "SELECT * FROM Item";
    // Zero arguments because the SQL has no placeholders; release in the finally block returns the
    // query object for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column, so a renamed column fails before any row is mapped.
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
      // Presized to the row count; an empty table produces an empty list, not null.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Item _item;
        _item = new Item();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFoxId;
        _tmpFoxId = _cursor.getString(_cursorIndexOfFoxId);
        _item.fox_id = _tmpFoxId;
        final boolean _tmpIsFav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFav);
        // Any nonzero stored value becomes true. For example, 1 maps to true and 0 maps to false.
        _tmpIsFav = _tmp != 0;
        _item.setIsFav(_tmpIsFav);
        final String _tmpIntellicoreSeason;
        _tmpIntellicoreSeason = _cursor.getString(_cursorIndexOfIntellicoreSeason);
        _item.setIntellicoreSeason(_tmpIntellicoreSeason);
        final String _tmpIntellicoreId;
        _tmpIntellicoreId = _cursor.getString(_cursorIndexOfIntellicoreId);
        _item.setIntellicoreId(_tmpIntellicoreId);
        final String _tmpShield;
        _tmpShield = _cursor.getString(_cursorIndexOfShield);
        _item.setShield(_tmpShield);
        final String _tmpCategoryNewsEs;
        _tmpCategoryNewsEs = _cursor.getString(_cursorIndexOfCategoryNewsEs);
        _item.setCategoryNewsEs(_tmpCategoryNewsEs);
        final String _tmpCategoryIdEs;
        _tmpCategoryIdEs = _cursor.getString(_cursorIndexOfCategoryIdEs);
        _item.categoryIdEs = _tmpCategoryIdEs;
        final String _tmpCategoryNewsPt;
        _tmpCategoryNewsPt = _cursor.getString(_cursorIndexOfCategoryNewsPt);
        _item.setCategoryNewsPt(_tmpCategoryNewsPt);
        final String _tmpMiddlewareIdBr;
        _tmpMiddlewareIdBr = _cursor.getString(_cursorIndexOfMiddlewareIdBr);
        _item.setMiddlewareIdBr(_tmpMiddlewareIdBr);
        final String _tmpMiddlewareId;
        _tmpMiddlewareId = _cursor.getString(_cursorIndexOfMiddlewareId);
        _item.setMiddlewareId(_tmpMiddlewareId);
        final String _tmpCompetitionAdName;
        _tmpCompetitionAdName = _cursor.getString(_cursorIndexOfCompetitionAdName);
        _item.setCompetitionAdName(_tmpCompetitionAdName);
        final String _tmpCompetitionParameters;
        _tmpCompetitionParameters = _cursor.getString(_cursorIndexOfCompetitionParameters);
        _item.setCompetitionParameters(_tmpCompetitionParameters);
        final String _tmpCompetitionLogoUrl;
        _tmpCompetitionLogoUrl = _cursor.getString(_cursorIndexOfCompetitionLogoUrl);
        _item.setCompetitionLogoUrl(_tmpCompetitionLogoUrl);
        final String _tmpCompetitionSlug;
        _tmpCompetitionSlug = _cursor.getString(_cursorIndexOfCompetitionSlug);
        _item.setCompetitionSlug(_tmpCompetitionSlug);
        final String _tmpCompetitionName;
        _tmpCompetitionName = _cursor.getString(_cursorIndexOfCompetitionName);
        _item.setCompetitionName(_tmpCompetitionName);
        final String _tmpCompetitionNamePt;
        _tmpCompetitionNamePt = _cursor.getString(_cursorIndexOfCompetitionNamePt);
        _item.setCompetitionNamePt(_tmpCompetitionNamePt);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        _item.setCountryName(_tmpCountryName);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final int _tmpOnboarding_order;
        // Read as an int to match the bindLong write in the insertion adapter.
        _tmpOnboarding_order = _cursor.getInt(_cursorIndexOfOnboardingOrder);
        _item.setOnboarding_order(_tmpOnboarding_order);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpHexcode;
        _tmpHexcode = _cursor.getString(_cursorIndexOfHexcode);
        _item.setHexcode(_tmpHexcode);
        final String _tmpCompetitionShieldAlternative;
        _tmpCompetitionShieldAlternative = _cursor.getString(_cursorIndexOfCompetitionShieldAlternative);
        _item.setCompetitionShieldAlternative(_tmpCompetitionShieldAlternative);
        final String _tmpAlertLevel;
        _tmpAlertLevel = _cursor.getString(_cursorIndexOfAlertLevel);
        _item.setAlertLevel(_tmpAlertLevel);
        // Each row becomes a separate new Item, so callers never share instances between rows or
        // calls.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both the normal and the exception path: the cursor is closed first, then the query
      // is released.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Item getCompetition(String id) {
    // The same value is tested against both id and fox_id, so either identifier finds the row. For
    // example, "abc" matches a row whose id is "abc" or whose fox_id is "abc". If several rows
    // match, the first one the unordered query returns is used.
    final String _sql = "SELECT * FROM Item WHERE id = (?) or fox_id = (?)";
    // Two arguments because the one input fills both placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id binds NULL to both placeholders. Since = NULL never matches, a null argument
    // always yields a null result.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final Item _result;
      // Only the first matching row is mapped; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Item();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFoxId;
        _tmpFoxId = _cursor.getString(_cursorIndexOfFoxId);
        _result.fox_id = _tmpFoxId;
        final boolean _tmpIsFav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFav);
        _tmpIsFav = _tmp != 0;
        _result.setIsFav(_tmpIsFav);
        final String _tmpIntellicoreSeason;
        _tmpIntellicoreSeason = _cursor.getString(_cursorIndexOfIntellicoreSeason);
        _result.setIntellicoreSeason(_tmpIntellicoreSeason);
        final String _tmpIntellicoreId;
        _tmpIntellicoreId = _cursor.getString(_cursorIndexOfIntellicoreId);
        _result.setIntellicoreId(_tmpIntellicoreId);
        final String _tmpShield;
        _tmpShield = _cursor.getString(_cursorIndexOfShield);
        _result.setShield(_tmpShield);
        final String _tmpCategoryNewsEs;
        _tmpCategoryNewsEs = _cursor.getString(_cursorIndexOfCategoryNewsEs);
        _result.setCategoryNewsEs(_tmpCategoryNewsEs);
        final String _tmpCategoryIdEs;
        _tmpCategoryIdEs = _cursor.getString(_cursorIndexOfCategoryIdEs);
        _result.categoryIdEs = _tmpCategoryIdEs;
        final String _tmpCategoryNewsPt;
        _tmpCategoryNewsPt = _cursor.getString(_cursorIndexOfCategoryNewsPt);
        _result.setCategoryNewsPt(_tmpCategoryNewsPt);
        final String _tmpMiddlewareIdBr;
        _tmpMiddlewareIdBr = _cursor.getString(_cursorIndexOfMiddlewareIdBr);
        _result.setMiddlewareIdBr(_tmpMiddlewareIdBr);
        final String _tmpMiddlewareId;
        _tmpMiddlewareId = _cursor.getString(_cursorIndexOfMiddlewareId);
        _result.setMiddlewareId(_tmpMiddlewareId);
        final String _tmpCompetitionAdName;
        _tmpCompetitionAdName = _cursor.getString(_cursorIndexOfCompetitionAdName);
        _result.setCompetitionAdName(_tmpCompetitionAdName);
        final String _tmpCompetitionParameters;
        _tmpCompetitionParameters = _cursor.getString(_cursorIndexOfCompetitionParameters);
        _result.setCompetitionParameters(_tmpCompetitionParameters);
        final String _tmpCompetitionLogoUrl;
        _tmpCompetitionLogoUrl = _cursor.getString(_cursorIndexOfCompetitionLogoUrl);
        _result.setCompetitionLogoUrl(_tmpCompetitionLogoUrl);
        final String _tmpCompetitionSlug;
        _tmpCompetitionSlug = _cursor.getString(_cursorIndexOfCompetitionSlug);
        _result.setCompetitionSlug(_tmpCompetitionSlug);
        final String _tmpCompetitionName;
        _tmpCompetitionName = _cursor.getString(_cursorIndexOfCompetitionName);
        _result.setCompetitionName(_tmpCompetitionName);
        final String _tmpCompetitionNamePt;
        _tmpCompetitionNamePt = _cursor.getString(_cursorIndexOfCompetitionNamePt);
        _result.setCompetitionNamePt(_tmpCompetitionNamePt);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        _result.setCountryName(_tmpCountryName);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final int _tmpOnboarding_order;
        _tmpOnboarding_order = _cursor.getInt(_cursorIndexOfOnboardingOrder);
        _result.setOnboarding_order(_tmpOnboarding_order);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpHexcode;
        _tmpHexcode = _cursor.getString(_cursorIndexOfHexcode);
        _result.setHexcode(_tmpHexcode);
        final String _tmpCompetitionShieldAlternative;
        _tmpCompetitionShieldAlternative = _cursor.getString(_cursorIndexOfCompetitionShieldAlternative);
        _result.setCompetitionShieldAlternative(_tmpCompetitionShieldAlternative);
        final String _tmpAlertLevel;
        _tmpAlertLevel = _cursor.getString(_cursorIndexOfAlertLevel);
        _result.setAlertLevel(_tmpAlertLevel);
      } else {
        // No matching row gives null rather than an empty Item, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup happens even if mapping throws, so the cursor is never left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Item getCompetitionByFoxId(String foxId) {
    // Uses the same OR predicate as getCompetition with the two tests swapped, so it matches the
    // same set of rows. Which row is first is still not fixed, because there is no ORDER BY.
    final String _sql = "SELECT * FROM Item WHERE fox_id = (?) or id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null foxId binds NULL to both placeholders, and the lookup then returns null.
    if (foxId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, foxId);
    }
    _argIndex = 2;
    if (foxId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, foxId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final Item _result;
      // As in getCompetition, only the first returned row is mapped.
      if(_cursor.moveToFirst()) {
        _result = new Item();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFoxId;
        _tmpFoxId = _cursor.getString(_cursorIndexOfFoxId);
        _result.fox_id = _tmpFoxId;
        final boolean _tmpIsFav;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFav);
        _tmpIsFav = _tmp != 0;
        _result.setIsFav(_tmpIsFav);
        final String _tmpIntellicoreSeason;
        _tmpIntellicoreSeason = _cursor.getString(_cursorIndexOfIntellicoreSeason);
        _result.setIntellicoreSeason(_tmpIntellicoreSeason);
        final String _tmpIntellicoreId;
        _tmpIntellicoreId = _cursor.getString(_cursorIndexOfIntellicoreId);
        _result.setIntellicoreId(_tmpIntellicoreId);
        final String _tmpShield;
        _tmpShield = _cursor.getString(_cursorIndexOfShield);
        _result.setShield(_tmpShield);
        final String _tmpCategoryNewsEs;
        _tmpCategoryNewsEs = _cursor.getString(_cursorIndexOfCategoryNewsEs);
        _result.setCategoryNewsEs(_tmpCategoryNewsEs);
        final String _tmpCategoryIdEs;
        _tmpCategoryIdEs = _cursor.getString(_cursorIndexOfCategoryIdEs);
        _result.categoryIdEs = _tmpCategoryIdEs;
        final String _tmpCategoryNewsPt;
        _tmpCategoryNewsPt = _cursor.getString(_cursorIndexOfCategoryNewsPt);
        _result.setCategoryNewsPt(_tmpCategoryNewsPt);
        final String _tmpMiddlewareIdBr;
        _tmpMiddlewareIdBr = _cursor.getString(_cursorIndexOfMiddlewareIdBr);
        _result.setMiddlewareIdBr(_tmpMiddlewareIdBr);
        final String _tmpMiddlewareId;
        _tmpMiddlewareId = _cursor.getString(_cursorIndexOfMiddlewareId);
        _result.setMiddlewareId(_tmpMiddlewareId);
        final String _tmpCompetitionAdName;
        _tmpCompetitionAdName = _cursor.getString(_cursorIndexOfCompetitionAdName);
        _result.setCompetitionAdName(_tmpCompetitionAdName);
        final String _tmpCompetitionParameters;
        _tmpCompetitionParameters = _cursor.getString(_cursorIndexOfCompetitionParameters);
        _result.setCompetitionParameters(_tmpCompetitionParameters);
        final String _tmpCompetitionLogoUrl;
        _tmpCompetitionLogoUrl = _cursor.getString(_cursorIndexOfCompetitionLogoUrl);
        _result.setCompetitionLogoUrl(_tmpCompetitionLogoUrl);
        final String _tmpCompetitionSlug;
        _tmpCompetitionSlug = _cursor.getString(_cursorIndexOfCompetitionSlug);
        _result.setCompetitionSlug(_tmpCompetitionSlug);
        final String _tmpCompetitionName;
        _tmpCompetitionName = _cursor.getString(_cursorIndexOfCompetitionName);
        _result.setCompetitionName(_tmpCompetitionName);
        final String _tmpCompetitionNamePt;
        _tmpCompetitionNamePt = _cursor.getString(_cursorIndexOfCompetitionNamePt);
        _result.setCompetitionNamePt(_tmpCompetitionNamePt);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        _result.setCountryName(_tmpCountryName);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final int _tmpOnboarding_order;
        _tmpOnboarding_order = _cursor.getInt(_cursorIndexOfOnboardingOrder);
        _result.setOnboarding_order(_tmpOnboarding_order);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpHexcode;
        _tmpHexcode = _cursor.getString(_cursorIndexOfHexcode);
        _result.setHexcode(_tmpHexcode);
        final String _tmpCompetitionShieldAlternative;
        _tmpCompetitionShieldAlternative = _cursor.getString(_cursorIndexOfCompetitionShieldAlternative);
        _result.setCompetitionShieldAlternative(_tmpCompetitionShieldAlternative);
        final String _tmpAlertLevel;
        _tmpAlertLevel = _cursor.getString(_cursorIndexOfAlertLevel);
        _result.setAlertLevel(_tmpAlertLevel);
      } else {
        // Returned when neither id nor fox_id matched.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query whether or not mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }
}
