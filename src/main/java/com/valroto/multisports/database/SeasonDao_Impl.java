/*
 * Maps SeasonEntity objects, each with an optional embedded CompetitionEntity, to and from rows of
 * the seasonentity table through Room's SupportSQLite API. Writes go through two adapters built
 * once in the constructor: an INSERT OR REPLACE statement that flattens the season and its
 * competition into 23 columns, and a DELETE keyed on id, each run inside its own transaction.
 * Reads either return plain objects on the calling thread or return LiveData whose compute step
 * reruns whenever the table is invalidated. Every read rebuilds objects with the same steps: look
 * up the 23 column indexes by name, build the competition only if any competition_ column is
 * non-null, then fill the season and attach the competition.
 */
package com.valroto.multisports.database;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.valroto.multisports.database.entity.CompetitionEntity;
import com.valroto.multisports.database.entity.SeasonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements SeasonDao against a single RoomDatabase. The only state is three final fields set in
 * the constructor, so one instance can serve many calls. The four one-shot readers each acquire
 * and release their own pooled query. The two LiveData readers keep their query until the LiveData
 * wrapper is finalized.
 */
public class SeasonDao_Impl implements SeasonDao {
    /**
     * Database used for transactions, every query and the invalidation tracker. The adapters below
     * are bound to it too, so every method here works against the same connection pool and the
     * same tracker.
     */
    private final RoomDatabase db;
    /**
     * Reusable insert helper. Its SQL is built once and its bind step is run for each entity
     * passed to insertAll. Because it is final and built in the constructor, it exists before any
     * insert call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSeasonEntity;
    /**
     * Reusable delete helper keyed only on the season id. The other 22 columns play no part in
     * which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSeasonEntity;
    /**
     * Builds both adapters up front so insertAll and delete can just hand entities to them. The
     * anonymous classes capture db and implement createQuery and bind. Changing a column name in
     * one of the SQL strings means changing the matching bind index, and the readers' column
     * names, in the same way.
     */
    public SeasonDao_Impl(RoomDatabase db) {
        this.db = db;
        this.__insertionAdapterOfSeasonEntity = new EntityInsertionAdapter<SeasonEntity>(db) {
            // Column order in this string sets the placeholder indexes used by bind: the six
            // season columns take indexes 1 to 6 and the seventeen competition_ columns take 7 to
            // 23. With OR REPLACE, a row that collides with an existing row on a unique or primary
            // key constraint replaces that row instead of failing.
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SeasonEntity`(`link`,`enable`,`name`,`sportType`,`year`,`id`,`competition_link`,`competition_adName`,`competition_foxId`,`competition_shield`,`competition_shieldAlternative`,`competition_logoUrl`,`competition_name`,`competition_namePt`,`competition_parameters`,`competition_slug`,`competition_source`,`competition_sportType`,`competition_categoryNewsEs`,`competition_categoryNewsPT`,`competition_categoryId`,`competition_thumbnail`,`competition_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills all 23 placeholders for one season. Each nullable value is bound as SQL NULL
            // when absent, so no placeholder is left holding a value bound for the previous
            // entity. This matters because the adapter reuses one compiled statement across items.
            public void bind(SupportSQLiteStatement stmt, SeasonEntity value) {
                // Index 1 pairs with `link`, the first column in the insert list.
                if (value.getLink() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLink());
                }

                // Stores the tri-state Boolean as an INTEGER column: true becomes 1, false becomes
                // 0 and null stays null. For example, getEnable() returning false binds the long 0
                // at index 2, while a null leaves index 2 as SQL NULL.
                final Integer _tmp;
                if (value.getEnable() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getEnable() ? 1 : 0;
                }
                // The second null check is needed because _tmp is an Integer. Unboxing a null into
                // bindLong would throw a NullPointerException.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                // Season-level sportType at index 4. The competition has its own sportType, bound
                // separately at index 18 into competition_sportType.
                if (value.getSportType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSportType());
                }
                // year is stored as a string, not a number. It is bound with bindString and read
                // back with getString, so its value is passed through unchanged.
                if (value.getYear() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getYear());
                }
                // The season id goes to index 6. It is the same value the delete adapter and the
                // readers use to identify a season.
                if (value.getId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getId());
                }

                // The embedded competition is flattened into competition_-prefixed columns of the
                // same row rather than a separate table. The getter result is read once into a
                // local so every field below comes from the same object.
                CompetitionEntity _tmpCompetition = value.getCompetitionEntity();
                if (_tmpCompetition != null) {
                    if (_tmpCompetition.getLink() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpCompetition.getLink());
                    }
                    if (_tmpCompetition.getAdName() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpCompetition.getAdName());
                    }
                    if (_tmpCompetition.getFoxId() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpCompetition.getFoxId());
                    }
                    if (_tmpCompetition.getShield() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpCompetition.getShield());
                    }
                    if (_tmpCompetition.getShieldAlternative() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpCompetition.getShieldAlternative());
                    }
                    if (_tmpCompetition.getLogoUrl() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpCompetition.getLogoUrl());
                    }
                    if (_tmpCompetition.getName() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpCompetition.getName());
                    }
                    if (_tmpCompetition.getNamePt() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpCompetition.getNamePt());
                    }
                    if (_tmpCompetition.getParameters() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpCompetition.getParameters());
                    }
                    if (_tmpCompetition.getSlug() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpCompetition.getSlug());
                    }
                    if (_tmpCompetition.getSource() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpCompetition.getSource());
                    }
                    if (_tmpCompetition.getSportType() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpCompetition.getSportType());
                    }
                    if (_tmpCompetition.getCategoryNewsEs() == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmpCompetition.getCategoryNewsEs());
                    }
                    if (_tmpCompetition.getCategoryNewsPT() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmpCompetition.getCategoryNewsPT());
                    }
                    if (_tmpCompetition.getCategoryId() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindString(21, _tmpCompetition.getCategoryId());
                    }
                    // thumbnail is read as a field, not through a getter. This matches the way the
                    // readers assign it directly when rebuilding the competition.
                    if (_tmpCompetition.thumbnail == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, _tmpCompetition.thumbnail);
                    }
                    // The competition's own id is bound last, at index 23, matching
                    // `competition_id` at the end of the column list.
                    if (_tmpCompetition.getId() == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmpCompetition.getId());
                    }
                } else {
                    // With no competition, all seventeen competition columns from 7 to 23 are set
                    // to NULL. This all-null pattern is exactly what the readers test for to bring
                    // the competition back as null. The catch is that a competition whose
                    // seventeen values are all null is stored the same way, and it too reads back
                    // as null rather than as an empty object.
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                }
            }
        };
        this.__deletionAdapterOfSeasonEntity = new EntityDeletionOrUpdateAdapter<SeasonEntity>(db) {
            public String createQuery() {
                // Matches on `id` alone. A season whose id is null binds NULL here, and `id =
                // NULL` is never true in SQL, so that call deletes nothing.
                return "DELETE FROM `SeasonEntity` WHERE `id` = ?";
            }

            // Binds only the id. Other fields of the passed entity are ignored, so a stale copy
            // with the right id still removes the stored row.
            public void bind(SupportSQLiteStatement stmt, SeasonEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
    }

    /**
     * Inserts every passed season in one transaction, so either all rows are written or none are.
     * With no arguments the transaction commits without writing anything. The same entity twice,
     * or two entities that clash on a key, leaves the one written last, because of OR REPLACE.
     */
    public void insertAll(SeasonEntity... items) {
        // Begins the transaction before any insert so a failure part way through the array can be
        // rolled back as a whole.
        db.beginTransaction();
        try {
            // The adapter binds and executes its shared statement once per element, in array
            // order.
            __insertionAdapterOfSeasonEntity.insert(items);
            // Marks success only after every insert has returned. If any insert throws, this line
            // is skipped and endTransaction rolls back the earlier rows from this call.
            db.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is always closed, whether it commits or rolls back,
            // and the connection is not left inside an open transaction.
            db.endTransaction();
        }
    }

    /**
     * Removes the row whose id equals item.getId(), inside a transaction that commits only if the
     * delete statement completes. If no row matches, the call still succeeds and changes nothing.
     */
    public void delete(SeasonEntity item) {
        db.beginTransaction();
        try {
            // handle binds the id and runs the DELETE. The count of affected rows it returns is
            // discarded here.
            __deletionAdapterOfSeasonEntity.handle(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns LiveData over every season row, which recomputes whenever the seasonentity table is
     * reported as changed. Row order is whatever SQLite yields, since the query has no ORDER BY.
     * An empty table produces an empty list, not null.
     */
    public LiveData<List<SeasonEntity>> getAll() {
        // The query has zero arguments and is acquired once, outside compute. Every recompute
        // reruns this same statement, and it goes back to the pool only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM seasonentity", 0);
        return new ComputableLiveData<List<SeasonEntity>>() {
            // Keeps a strong reference to the observer. The tracker holds observers registered
            // with addWeakObserver only weakly, so without this field the observer could be
            // collected and updates would stop.
            private InvalidationTracker.Observer _observer;

            // Runs the query and maps all rows; ComputableLiveData calls it for the first value
            // and again after each invalidate().
            protected List<SeasonEntity> compute() {
                // Registers the observer on the first compute only. Later recomputes find
                // _observer set and skip this, so the tracker never gets duplicate observers from
                // one LiveData.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("seasonentity") {
                        // Fires on any change reported for seasonentity, including the inserts and
                        // deletes above. invalidate() makes this LiveData run compute again and
                        // publish a freshly read list.
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    // A weak registration lets the observer, and this LiveData, be collected once
                    // nothing else refers to them, instead of being pinned by the database's
                    // tracker.
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Each compute opens a new cursor on the shared statement. Only the cursor is
                // closed per run; the statement stays alive for the next run.
                final Cursor _cursor = db.query(_statement);
                try {
                    // Indexes are looked up by name once per query rather than per row.
                    // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a
                    // column, so a schema out of step with these names fails here, before any row
                    // is read.
                    final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
                    final int _cursorIndexOfEnable = _cursor.getColumnIndexOrThrow("enable");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfSportType = _cursor.getColumnIndexOrThrow("sportType");
                    final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    // Suffix _1 marks the competition copy of a name that also exists at season
                    // level: link, name, sportType and id each appear twice, once with the
                    // competition_ prefix.
                    final int _cursorIndexOfLink_1 = _cursor.getColumnIndexOrThrow("competition_link");
                    final int _cursorIndexOfAdName = _cursor.getColumnIndexOrThrow("competition_adName");
                    final int _cursorIndexOfFoxId = _cursor.getColumnIndexOrThrow("competition_foxId");
                    final int _cursorIndexOfShield = _cursor.getColumnIndexOrThrow("competition_shield");
                    final int _cursorIndexOfShieldAlternative = _cursor.getColumnIndexOrThrow("competition_shieldAlternative");
                    final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("competition_logoUrl");
                    final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("competition_name");
                    final int _cursorIndexOfNamePt = _cursor.getColumnIndexOrThrow("competition_namePt");
                    final int _cursorIndexOfParameters = _cursor.getColumnIndexOrThrow("competition_parameters");
                    final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("competition_slug");
                    final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("competition_source");
                    final int _cursorIndexOfSportType_1 = _cursor.getColumnIndexOrThrow("competition_sportType");
                    final int _cursorIndexOfCategoryNewsEs = _cursor.getColumnIndexOrThrow("competition_categoryNewsEs");
                    final int _cursorIndexOfCategoryNewsPT = _cursor.getColumnIndexOrThrow("competition_categoryNewsPT");
                    final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("competition_categoryId");
                    final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("competition_thumbnail");
                    final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("competition_id");
                    // Sized from the cursor's row count, so the list never has to grow while rows
                    // are added.
                    final List<SeasonEntity> _result = new ArrayList<SeasonEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SeasonEntity _item;
                        final String _tmpId;
                        // The season id is read first because SeasonEntity is built through its
                        // constructor, which takes the id. The other season fields are applied
                        // with setters afterwards.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final CompetitionEntity _tmpCompetition;
                        // A competition is built only when at least one of the seventeen
                        // competition_ columns is non-null. For example, a row whose only non-null
                        // competition value is competition_name yields a CompetitionEntity with
                        // that name and a null id. A row with all seventeen null yields no
                        // competition at all, which mirrors how insert stores a null competition.
                        if (!(_cursor.isNull(_cursorIndexOfLink_1) && _cursor.isNull(_cursorIndexOfAdName) && _cursor.isNull(_cursorIndexOfFoxId) && _cursor.isNull(_cursorIndexOfShield) && _cursor.isNull(_cursorIndexOfShieldAlternative) && _cursor.isNull(_cursorIndexOfLogoUrl) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfNamePt) && _cursor.isNull(_cursorIndexOfParameters) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfSportType_1) && _cursor.isNull(_cursorIndexOfCategoryNewsEs) && _cursor.isNull(_cursorIndexOfCategoryNewsPT) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfId_1))) {
                            final String _tmpId_1;
                            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                            // competition_id feeds the constructor, and the remaining sixteen
                            // columns are applied by setters. Any of them may be null whenever the
                            // all-null test above did not pass.
                            _tmpCompetition = new CompetitionEntity(_tmpId_1);
                            final String _tmpLink;
                            _tmpLink = _cursor.getString(_cursorIndexOfLink_1);
                            _tmpCompetition.setLink(_tmpLink);
                            final String _tmpAdName;
                            _tmpAdName = _cursor.getString(_cursorIndexOfAdName);
                            _tmpCompetition.setAdName(_tmpAdName);
                            final String _tmpFoxId;
                            _tmpFoxId = _cursor.getString(_cursorIndexOfFoxId);
                            _tmpCompetition.setFoxId(_tmpFoxId);
                            final String _tmpShield;
                            _tmpShield = _cursor.getString(_cursorIndexOfShield);
                            _tmpCompetition.setShield(_tmpShield);
                            final String _tmpShieldAlternative;
                            _tmpShieldAlternative = _cursor.getString(_cursorIndexOfShieldAlternative);
                            _tmpCompetition.setShieldAlternative(_tmpShieldAlternative);
                            final String _tmpLogoUrl;
                            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                            _tmpCompetition.setLogoUrl(_tmpLogoUrl);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName_1);
                            _tmpCompetition.setName(_tmpName);
                            final String _tmpNamePt;
                            _tmpNamePt = _cursor.getString(_cursorIndexOfNamePt);
                            _tmpCompetition.setNamePt(_tmpNamePt);
                            final String _tmpParameters;
                            _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
                            _tmpCompetition.setParameters(_tmpParameters);
                            final String _tmpSlug;
                            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                            _tmpCompetition.setSlug(_tmpSlug);
                            final String _tmpSource;
                            _tmpSource = _cursor.getString(_cursorIndexOfSource);
                            _tmpCompetition.setSource(_tmpSource);
                            final String _tmpSportType;
                            _tmpSportType = _cursor.getString(_cursorIndexOfSportType_1);
                            _tmpCompetition.setSportType(_tmpSportType);
                            final String _tmpCategoryNewsEs;
                            _tmpCategoryNewsEs = _cursor.getString(_cursorIndexOfCategoryNewsEs);
                            _tmpCompetition.setCategoryNewsEs(_tmpCategoryNewsEs);
                            final String _tmpCategoryNewsPT;
                            _tmpCategoryNewsPT = _cursor.getString(_cursorIndexOfCategoryNewsPT);
                            _tmpCompetition.setCategoryNewsPT(_tmpCategoryNewsPT);
                            final String _tmpCategoryId;
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                            _tmpCompetition.setCategoryId(_tmpCategoryId);
                            // thumbnail is assigned directly to the field, mirroring the way the
                            // insert adapter reads it.
                            _tmpCompetition.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        } else {
                            _tmpCompetition = null;
                        }
                        // The season is built after its competition, and the competition is
                        // attached at the end. Because nothing between depends on it, the order of
                        // the setters does not affect the result.
                        _item = new SeasonEntity(_tmpId);
                        final String _tmpLink_1;
                        _tmpLink_1 = _cursor.getString(_cursorIndexOfLink);
                        _item.setLink(_tmpLink_1);
                        final Boolean _tmpEnable;
                        final Integer _tmp;
                        // Reverses the insert conversion and keeps three states. NULL maps to
                        // null, 0 maps to false and any other integer maps to true; for example a
                        // stored 1 or 7 both give true.
                        if (_cursor.isNull(_cursorIndexOfEnable)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfEnable);
                        }
                        if (_tmp == null) {
                            _tmpEnable = null;
                        } else {
                            _tmpEnable = _tmp != 0;
                        }
                        _item.setEnable(_tmpEnable);
                        final String _tmpName_1;
                        _tmpName_1 = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName_1);
                        final String _tmpSportType_1;
                        _tmpSportType_1 = _cursor.getString(_cursorIndexOfSportType);
                        _item.setSportType(_tmpSportType_1);
                        final String _tmpYear;
                        _tmpYear = _cursor.getString(_cursorIndexOfYear);
                        _item.setYear(_tmpYear);
                        // Attaches the competition, which is null when all its columns were null,
                        // so callers must allow a season with no competition.
                        _item.setCompetitionEntity(_tmpCompetition);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor even if mapping throws. The statement is not released
                    // here, because it is reused by later compute calls.
                    _cursor.close();
                }
            }

            // Returns the held statement to Room's pool when this ComputableLiveData is garbage
            // collected, which is the only place its query is released.
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Reads every season once, synchronously, on the calling thread. It uses the same mapping as
     * getAll but returns a plain list that does not update. An empty table gives an empty list.
     */
    public List<SeasonEntity> getSeasonsList() {
        final String _sql = "SELECT * FROM seasonentity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Unlike the LiveData readers, this query is acquired, run and released within one call,
        // so nothing outlives the method.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
            final int _cursorIndexOfEnable = _cursor.getColumnIndexOrThrow("enable");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfSportType = _cursor.getColumnIndexOrThrow("sportType");
            final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLink_1 = _cursor.getColumnIndexOrThrow("competition_link");
            final int _cursorIndexOfAdName = _cursor.getColumnIndexOrThrow("competition_adName");
            final int _cursorIndexOfFoxId = _cursor.getColumnIndexOrThrow("competition_foxId");
            final int _cursorIndexOfShield = _cursor.getColumnIndexOrThrow("competition_shield");
            final int _cursorIndexOfShieldAlternative = _cursor.getColumnIndexOrThrow("competition_shieldAlternative");
            final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("competition_logoUrl");
            final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("competition_name");
            final int _cursorIndexOfNamePt = _cursor.getColumnIndexOrThrow("competition_namePt");
            final int _cursorIndexOfParameters = _cursor.getColumnIndexOrThrow("competition_parameters");
            final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("competition_slug");
            final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("competition_source");
            final int _cursorIndexOfSportType_1 = _cursor.getColumnIndexOrThrow("competition_sportType");
            final int _cursorIndexOfCategoryNewsEs = _cursor.getColumnIndexOrThrow("competition_categoryNewsEs");
            final int _cursorIndexOfCategoryNewsPT = _cursor.getColumnIndexOrThrow("competition_categoryNewsPT");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("competition_categoryId");
            final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("competition_thumbnail");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("competition_id");
            final List<SeasonEntity> _result = new ArrayList<>(_cursor.getCount());
            // Each pass maps one row into a new SeasonEntity; moveToNext returns false after the
            // last row, and at once on an empty cursor.
            while (_cursor.moveToNext()) {
                final SeasonEntity _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final CompetitionEntity _tmpCompetition;
                // Same all-null test as getAll: a competition is created only if at least one
                // competition_ column holds a value.
                if (!(_cursor.isNull(_cursorIndexOfLink_1) && _cursor.isNull(_cursorIndexOfAdName) && _cursor.isNull(_cursorIndexOfFoxId) && _cursor.isNull(_cursorIndexOfShield) && _cursor.isNull(_cursorIndexOfShieldAlternative) && _cursor.isNull(_cursorIndexOfLogoUrl) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfNamePt) && _cursor.isNull(_cursorIndexOfParameters) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfSportType_1) && _cursor.isNull(_cursorIndexOfCategoryNewsEs) && _cursor.isNull(_cursorIndexOfCategoryNewsPT) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfId_1))) {
                    final String _tmpId_1;
                    _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                    _tmpCompetition = new CompetitionEntity(_tmpId_1);
                    final String _tmpLink;
                    _tmpLink = _cursor.getString(_cursorIndexOfLink_1);
                    _tmpCompetition.setLink(_tmpLink);
                    final String _tmpAdName;
                    _tmpAdName = _cursor.getString(_cursorIndexOfAdName);
                    _tmpCompetition.setAdName(_tmpAdName);
                    final String _tmpFoxId;
                    _tmpFoxId = _cursor.getString(_cursorIndexOfFoxId);
                    _tmpCompetition.setFoxId(_tmpFoxId);
                    final String _tmpShield;
                    _tmpShield = _cursor.getString(_cursorIndexOfShield);
                    _tmpCompetition.setShield(_tmpShield);
                    final String _tmpShieldAlternative;
                    _tmpShieldAlternative = _cursor.getString(_cursorIndexOfShieldAlternative);
                    _tmpCompetition.setShieldAlternative(_tmpShieldAlternative);
                    final String _tmpLogoUrl;
                    _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                    _tmpCompetition.setLogoUrl(_tmpLogoUrl);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName_1);
                    _tmpCompetition.setName(_tmpName);
                    final String _tmpNamePt;
                    _tmpNamePt = _cursor.getString(_cursorIndexOfNamePt);
                    _tmpCompetition.setNamePt(_tmpNamePt);
                    final String _tmpParameters;
                    _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
                    _tmpCompetition.setParameters(_tmpParameters);
                    final String _tmpSlug;
                    _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                    _tmpCompetition.setSlug(_tmpSlug);
                    final String _tmpSource;
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                    _tmpCompetition.setSource(_tmpSource);
                    final String _tmpSportType;
                    _tmpSportType = _cursor.getString(_cursorIndexOfSportType_1);
                    _tmpCompetition.setSportType(_tmpSportType);
                    final String _tmpCategoryNewsEs;
                    _tmpCategoryNewsEs = _cursor.getString(_cursorIndexOfCategoryNewsEs);
                    _tmpCompetition.setCategoryNewsEs(_tmpCategoryNewsEs);
                    final String _tmpCategoryNewsPT;
                    _tmpCategoryNewsPT = _cursor.getString(_cursorIndexOfCategoryNewsPT);
                    _tmpCompetition.setCategoryNewsPT(_tmpCategoryNewsPT);
                    final String _tmpCategoryId;
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                    _tmpCompetition.setCategoryId(_tmpCategoryId);
                    _tmpCompetition.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                } else {
                    _tmpCompetition = null;
                }
                _item = new SeasonEntity(_tmpId);
                final String _tmpLink_1;
                _tmpLink_1 = _cursor.getString(_cursorIndexOfLink);
                _item.setLink(_tmpLink_1);
                final Boolean _tmpEnable;
                final Integer _tmp;
                // enable decoding: NULL gives null, 0 gives false, any other value gives true.
                if (_cursor.isNull(_cursorIndexOfEnable)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfEnable);
                }
                if (_tmp == null) {
                    _tmpEnable = null;
                } else {
                    _tmpEnable = _tmp != 0;
                }
                _item.setEnable(_tmpEnable);
                final String _tmpName_1;
                _tmpName_1 = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName_1);
                final String _tmpSportType_1;
                _tmpSportType_1 = _cursor.getString(_cursorIndexOfSportType);
                _item.setSportType(_tmpSportType_1);
                final String _tmpYear;
                _tmpYear = _cursor.getString(_cursorIndexOfYear);
                _item.setYear(_tmpYear);
                _item.setCompetitionEntity(_tmpCompetition);
                _result.add(_item);
            }
            // The list is built in full before the cursor is closed, so callers hold plain objects
            // that do not depend on the database.
            return _result;
        } finally {
            // The cursor is closed before the statement is released, and both run in finally so
            // neither leaks when a column lookup or a setter throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData holding the first season whose competition_foxId equals the argument, or
     * null when none matches. It recomputes on any change to seasonentity, so a matching row
     * inserted later appears without a new call.
     */
    public LiveData<SeasonEntity> getSeason(String foxId) {
        // LIMIT 1 with no ORDER BY: if several rows share the value, SQLite does not specify which
        // one comes back.
        final String _sql = "SELECT * FROM seasonentity WHERE competition_foxId=? LIMIT 1";
        // Acquired with one argument slot and bound once, here, so every recompute searches for
        // the same foxId. A different value needs a new getSeason call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null foxId binds SQL NULL, and `competition_foxId = NULL` matches no row, so the
        // LiveData then holds null.
        if (foxId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, foxId);
        }
        // Same lifecycle as getAll: lazy weak observer, reused statement and release in finalize,
        // but it produces one entity instead of a list.
        return new ComputableLiveData<SeasonEntity>() {
            private InvalidationTracker.Observer _observer;

            // Called for the first value and after each invalidation. Each run reads the table
            // afresh with the bound foxId.
            protected SeasonEntity compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("seasonentity") {
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    // The strong reference in _observer keeps this weakly registered observer
                    // alive for as long as the LiveData exists.
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // A new cursor per compute; the statement and its bound argument are shared across
                // runs.
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
                    final int _cursorIndexOfEnable = _cursor.getColumnIndexOrThrow("enable");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfSportType = _cursor.getColumnIndexOrThrow("sportType");
                    final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfLink_1 = _cursor.getColumnIndexOrThrow("competition_link");
                    final int _cursorIndexOfAdName = _cursor.getColumnIndexOrThrow("competition_adName");
                    final int _cursorIndexOfFoxId = _cursor.getColumnIndexOrThrow("competition_foxId");
                    final int _cursorIndexOfShield = _cursor.getColumnIndexOrThrow("competition_shield");
                    final int _cursorIndexOfShieldAlternative = _cursor.getColumnIndexOrThrow("competition_shieldAlternative");
                    final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("competition_logoUrl");
                    final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("competition_name");
                    final int _cursorIndexOfNamePt = _cursor.getColumnIndexOrThrow("competition_namePt");
                    final int _cursorIndexOfParameters = _cursor.getColumnIndexOrThrow("competition_parameters");
                    final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("competition_slug");
                    final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("competition_source");
                    final int _cursorIndexOfSportType_1 = _cursor.getColumnIndexOrThrow("competition_sportType");
                    final int _cursorIndexOfCategoryNewsEs = _cursor.getColumnIndexOrThrow("competition_categoryNewsEs");
                    final int _cursorIndexOfCategoryNewsPT = _cursor.getColumnIndexOrThrow("competition_categoryNewsPT");
                    final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("competition_categoryId");
                    final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("competition_thumbnail");
                    final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("competition_id");
                    final SeasonEntity _result;
                    // moveToFirst is false on an empty result, which sends control to the null
                    // branch, so no match gives null rather than an exception.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final CompetitionEntity _tmpCompetition;
                        // A matched row has a non-null competition_foxId, since only a non-null
                        // value can equal the bound argument. That means this test is true for any
                        // matched row and the competition is always built here.
                        if (!(_cursor.isNull(_cursorIndexOfLink_1) && _cursor.isNull(_cursorIndexOfAdName) && _cursor.isNull(_cursorIndexOfFoxId) && _cursor.isNull(_cursorIndexOfShield) && _cursor.isNull(_cursorIndexOfShieldAlternative) && _cursor.isNull(_cursorIndexOfLogoUrl) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfNamePt) && _cursor.isNull(_cursorIndexOfParameters) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfSportType_1) && _cursor.isNull(_cursorIndexOfCategoryNewsEs) && _cursor.isNull(_cursorIndexOfCategoryNewsPT) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfId_1))) {
                            final String _tmpId_1;
                            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                            _tmpCompetition = new CompetitionEntity(_tmpId_1);
                            final String _tmpLink;
                            _tmpLink = _cursor.getString(_cursorIndexOfLink_1);
                            _tmpCompetition.setLink(_tmpLink);
                            final String _tmpAdName;
                            _tmpAdName = _cursor.getString(_cursorIndexOfAdName);
                            _tmpCompetition.setAdName(_tmpAdName);
                            final String _tmpFoxId;
                            _tmpFoxId = _cursor.getString(_cursorIndexOfFoxId);
                            _tmpCompetition.setFoxId(_tmpFoxId);
                            final String _tmpShield;
                            _tmpShield = _cursor.getString(_cursorIndexOfShield);
                            _tmpCompetition.setShield(_tmpShield);
                            final String _tmpShieldAlternative;
                            _tmpShieldAlternative = _cursor.getString(_cursorIndexOfShieldAlternative);
                            _tmpCompetition.setShieldAlternative(_tmpShieldAlternative);
                            final String _tmpLogoUrl;
                            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                            _tmpCompetition.setLogoUrl(_tmpLogoUrl);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName_1);
                            _tmpCompetition.setName(_tmpName);
                            final String _tmpNamePt;
                            _tmpNamePt = _cursor.getString(_cursorIndexOfNamePt);
                            _tmpCompetition.setNamePt(_tmpNamePt);
                            final String _tmpParameters;
                            _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
                            _tmpCompetition.setParameters(_tmpParameters);
                            final String _tmpSlug;
                            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                            _tmpCompetition.setSlug(_tmpSlug);
                            final String _tmpSource;
                            _tmpSource = _cursor.getString(_cursorIndexOfSource);
                            _tmpCompetition.setSource(_tmpSource);
                            final String _tmpSportType;
                            _tmpSportType = _cursor.getString(_cursorIndexOfSportType_1);
                            _tmpCompetition.setSportType(_tmpSportType);
                            final String _tmpCategoryNewsEs;
                            _tmpCategoryNewsEs = _cursor.getString(_cursorIndexOfCategoryNewsEs);
                            _tmpCompetition.setCategoryNewsEs(_tmpCategoryNewsEs);
                            final String _tmpCategoryNewsPT;
                            _tmpCategoryNewsPT = _cursor.getString(_cursorIndexOfCategoryNewsPT);
                            _tmpCompetition.setCategoryNewsPT(_tmpCategoryNewsPT);
                            final String _tmpCategoryId;
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                            _tmpCompetition.setCategoryId(_tmpCategoryId);
                            _tmpCompetition.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        } else {
                            _tmpCompetition = null;
                        }
                        _result = new SeasonEntity(_tmpId);
                        final String _tmpLink_1;
                        _tmpLink_1 = _cursor.getString(_cursorIndexOfLink);
                        _result.setLink(_tmpLink_1);
                        final Boolean _tmpEnable;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfEnable)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfEnable);
                        }
                        if (_tmp == null) {
                            _tmpEnable = null;
                        } else {
                            _tmpEnable = _tmp != 0;
                        }
                        _result.setEnable(_tmpEnable);
                        final String _tmpName_1;
                        _tmpName_1 = _cursor.getString(_cursorIndexOfName);
                        _result.setName(_tmpName_1);
                        final String _tmpSportType_1;
                        _tmpSportType_1 = _cursor.getString(_cursorIndexOfSportType);
                        _result.setSportType(_tmpSportType_1);
                        final String _tmpYear;
                        _tmpYear = _cursor.getString(_cursorIndexOfYear);
                        _result.setYear(_tmpYear);
                        // The competition is attached last, as in the list readers.
                        _result.setCompetitionEntity(_tmpCompetition);
                    } else {
                        // A null result is published to observers just like a found season, so
                        // they must handle null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; the statement stays for the next compute.
                    _cursor.close();
                }
            }

            // Returns the statement to the pool once this LiveData wrapper is collected.
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * One-shot form of getSeason: same query and mapping, run synchronously on the calling thread.
     * It returns null when no row has that competition_foxId or when foxId is null.
     */
    public SeasonEntity getSeasonEntity(String foxId) {
        // LIMIT 1 with no ORDER BY, so the row returned when several match is not specified.
        final String _sql = "SELECT * FROM seasonentity WHERE competition_foxId=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding NULL yields no match under SQL equality, and the method then returns null.
        if (foxId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, foxId);
        }
        // The query runs at once and its result is mapped before returning; no observer is
        // registered, so later changes are not seen.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
            final int _cursorIndexOfEnable = _cursor.getColumnIndexOrThrow("enable");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfSportType = _cursor.getColumnIndexOrThrow("sportType");
            final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLink_1 = _cursor.getColumnIndexOrThrow("competition_link");
            final int _cursorIndexOfAdName = _cursor.getColumnIndexOrThrow("competition_adName");
            final int _cursorIndexOfFoxId = _cursor.getColumnIndexOrThrow("competition_foxId");
            final int _cursorIndexOfShield = _cursor.getColumnIndexOrThrow("competition_shield");
            final int _cursorIndexOfShieldAlternative = _cursor.getColumnIndexOrThrow("competition_shieldAlternative");
            final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("competition_logoUrl");
            final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("competition_name");
            final int _cursorIndexOfNamePt = _cursor.getColumnIndexOrThrow("competition_namePt");
            final int _cursorIndexOfParameters = _cursor.getColumnIndexOrThrow("competition_parameters");
            final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("competition_slug");
            final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("competition_source");
            final int _cursorIndexOfSportType_1 = _cursor.getColumnIndexOrThrow("competition_sportType");
            final int _cursorIndexOfCategoryNewsEs = _cursor.getColumnIndexOrThrow("competition_categoryNewsEs");
            final int _cursorIndexOfCategoryNewsPT = _cursor.getColumnIndexOrThrow("competition_categoryNewsPT");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("competition_categoryId");
            final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("competition_thumbnail");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("competition_id");
            final SeasonEntity _result;
            // An empty result skips all mapping and leaves _result null.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final CompetitionEntity _tmpCompetition;
                // The competition is built if any of its seventeen columns is non-null. For a
                // matched row competition_foxId is non-null, so this test passes.
                if (!(_cursor.isNull(_cursorIndexOfLink_1) && _cursor.isNull(_cursorIndexOfAdName) && _cursor.isNull(_cursorIndexOfFoxId) && _cursor.isNull(_cursorIndexOfShield) && _cursor.isNull(_cursorIndexOfShieldAlternative) && _cursor.isNull(_cursorIndexOfLogoUrl) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfNamePt) && _cursor.isNull(_cursorIndexOfParameters) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfSportType_1) && _cursor.isNull(_cursorIndexOfCategoryNewsEs) && _cursor.isNull(_cursorIndexOfCategoryNewsPT) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfId_1))) {
                    final String _tmpId_1;
                    _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                    _tmpCompetition = new CompetitionEntity(_tmpId_1);
                    final String _tmpLink;
                    _tmpLink = _cursor.getString(_cursorIndexOfLink_1);
                    _tmpCompetition.setLink(_tmpLink);
                    final String _tmpAdName;
                    _tmpAdName = _cursor.getString(_cursorIndexOfAdName);
                    _tmpCompetition.setAdName(_tmpAdName);
                    final String _tmpFoxId;
                    _tmpFoxId = _cursor.getString(_cursorIndexOfFoxId);
                    _tmpCompetition.setFoxId(_tmpFoxId);
                    final String _tmpShield;
                    _tmpShield = _cursor.getString(_cursorIndexOfShield);
                    _tmpCompetition.setShield(_tmpShield);
                    final String _tmpShieldAlternative;
                    _tmpShieldAlternative = _cursor.getString(_cursorIndexOfShieldAlternative);
                    _tmpCompetition.setShieldAlternative(_tmpShieldAlternative);
                    final String _tmpLogoUrl;
                    _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                    _tmpCompetition.setLogoUrl(_tmpLogoUrl);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName_1);
                    _tmpCompetition.setName(_tmpName);
                    final String _tmpNamePt;
                    _tmpNamePt = _cursor.getString(_cursorIndexOfNamePt);
                    _tmpCompetition.setNamePt(_tmpNamePt);
                    final String _tmpParameters;
                    _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
                    _tmpCompetition.setParameters(_tmpParameters);
                    final String _tmpSlug;
                    _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                    _tmpCompetition.setSlug(_tmpSlug);
                    final String _tmpSource;
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                    _tmpCompetition.setSource(_tmpSource);
                    final String _tmpSportType;
                    _tmpSportType = _cursor.getString(_cursorIndexOfSportType_1);
                    _tmpCompetition.setSportType(_tmpSportType);
                    final String _tmpCategoryNewsEs;
                    _tmpCategoryNewsEs = _cursor.getString(_cursorIndexOfCategoryNewsEs);
                    _tmpCompetition.setCategoryNewsEs(_tmpCategoryNewsEs);
                    final String _tmpCategoryNewsPT;
                    _tmpCategoryNewsPT = _cursor.getString(_cursorIndexOfCategoryNewsPT);
                    _tmpCompetition.setCategoryNewsPT(_tmpCategoryNewsPT);
                    final String _tmpCategoryId;
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                    _tmpCompetition.setCategoryId(_tmpCategoryId);
                    _tmpCompetition.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                } else {
                    _tmpCompetition = null;
                }
                _result = new SeasonEntity(_tmpId);
                final String _tmpLink_1;
                _tmpLink_1 = _cursor.getString(_cursorIndexOfLink);
                _result.setLink(_tmpLink_1);
                final Boolean _tmpEnable;
                // enable decoding: NULL gives null, 0 gives false, any other value gives true.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfEnable)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfEnable);
                }
                if (_tmp == null) {
                    _tmpEnable = null;
                } else {
                    _tmpEnable = _tmp != 0;
                }
                _result.setEnable(_tmpEnable);
                final String _tmpName_1;
                _tmpName_1 = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName_1);
                final String _tmpSportType_1;
                _tmpSportType_1 = _cursor.getString(_cursorIndexOfSportType);
                _result.setSportType(_tmpSportType_1);
                final String _tmpYear;
                _tmpYear = _cursor.getString(_cursorIndexOfYear);
                _result.setYear(_tmpYear);
                _result.setCompetitionEntity(_tmpCompetition);
            } else {
                // No matching row: null is returned after the finally block closes the cursor.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and then the statement released, in finally, so the pooled
            // statement goes back on both the normal and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds the first season whose competition_slug equals slug, synchronously. It returns null
     * for no match, an empty table or a null slug. It is the same as getSeasonEntity except for
     * the column searched.
     */
    public SeasonEntity getSeasonEntityBySlug(String slug) {
        // LIMIT 1 with no ORDER BY; when two seasons share a slug, either may be returned.
        final String _sql = "SELECT * FROM seasonentity WHERE competition_slug=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null slug is bound as SQL NULL, which no row equals, so the method returns null.
        if (slug == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, slug);
        }
        // Runs on the calling thread with no change tracking.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
            final int _cursorIndexOfEnable = _cursor.getColumnIndexOrThrow("enable");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfSportType = _cursor.getColumnIndexOrThrow("sportType");
            final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLink_1 = _cursor.getColumnIndexOrThrow("competition_link");
            final int _cursorIndexOfAdName = _cursor.getColumnIndexOrThrow("competition_adName");
            final int _cursorIndexOfFoxId = _cursor.getColumnIndexOrThrow("competition_foxId");
            final int _cursorIndexOfShield = _cursor.getColumnIndexOrThrow("competition_shield");
            final int _cursorIndexOfShieldAlternative = _cursor.getColumnIndexOrThrow("competition_shieldAlternative");
            final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("competition_logoUrl");
            final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("competition_name");
            final int _cursorIndexOfNamePt = _cursor.getColumnIndexOrThrow("competition_namePt");
            final int _cursorIndexOfParameters = _cursor.getColumnIndexOrThrow("competition_parameters");
            final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("competition_slug");
            final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("competition_source");
            final int _cursorIndexOfSportType_1 = _cursor.getColumnIndexOrThrow("competition_sportType");
            final int _cursorIndexOfCategoryNewsEs = _cursor.getColumnIndexOrThrow("competition_categoryNewsEs");
            final int _cursorIndexOfCategoryNewsPT = _cursor.getColumnIndexOrThrow("competition_categoryNewsPT");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("competition_categoryId");
            final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("competition_thumbnail");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("competition_id");
            final SeasonEntity _result;
            // moveToFirst returns false when nothing matched, which sends control to the null
            // branch.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final CompetitionEntity _tmpCompetition;
                // For any matched row competition_slug is non-null, so this test passes and a
                // CompetitionEntity is always attached to the result.
                if (!(_cursor.isNull(_cursorIndexOfLink_1) && _cursor.isNull(_cursorIndexOfAdName) && _cursor.isNull(_cursorIndexOfFoxId) && _cursor.isNull(_cursorIndexOfShield) && _cursor.isNull(_cursorIndexOfShieldAlternative) && _cursor.isNull(_cursorIndexOfLogoUrl) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfNamePt) && _cursor.isNull(_cursorIndexOfParameters) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfSportType_1) && _cursor.isNull(_cursorIndexOfCategoryNewsEs) && _cursor.isNull(_cursorIndexOfCategoryNewsPT) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfId_1))) {
                    final String _tmpId_1;
                    _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                    _tmpCompetition = new CompetitionEntity(_tmpId_1);
                    final String _tmpLink;
                    _tmpLink = _cursor.getString(_cursorIndexOfLink_1);
                    _tmpCompetition.setLink(_tmpLink);
                    final String _tmpAdName;
                    _tmpAdName = _cursor.getString(_cursorIndexOfAdName);
                    _tmpCompetition.setAdName(_tmpAdName);
                    final String _tmpFoxId;
                    _tmpFoxId = _cursor.getString(_cursorIndexOfFoxId);
                    _tmpCompetition.setFoxId(_tmpFoxId);
                    final String _tmpShield;
                    _tmpShield = _cursor.getString(_cursorIndexOfShield);
                    _tmpCompetition.setShield(_tmpShield);
                    final String _tmpShieldAlternative;
                    _tmpShieldAlternative = _cursor.getString(_cursorIndexOfShieldAlternative);
                    _tmpCompetition.setShieldAlternative(_tmpShieldAlternative);
                    final String _tmpLogoUrl;
                    _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                    _tmpCompetition.setLogoUrl(_tmpLogoUrl);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName_1);
                    _tmpCompetition.setName(_tmpName);
                    final String _tmpNamePt;
                    _tmpNamePt = _cursor.getString(_cursorIndexOfNamePt);
                    _tmpCompetition.setNamePt(_tmpNamePt);
                    final String _tmpParameters;
                    _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
                    _tmpCompetition.setParameters(_tmpParameters);
                    final String _tmpSlug;
                    _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                    _tmpCompetition.setSlug(_tmpSlug);
                    final String _tmpSource;
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                    _tmpCompetition.setSource(_tmpSource);
                    final String _tmpSportType;
                    _tmpSportType = _cursor.getString(_cursorIndexOfSportType_1);
                    _tmpCompetition.setSportType(_tmpSportType);
                    final String _tmpCategoryNewsEs;
                    _tmpCategoryNewsEs = _cursor.getString(_cursorIndexOfCategoryNewsEs);
                    _tmpCompetition.setCategoryNewsEs(_tmpCategoryNewsEs);
                    final String _tmpCategoryNewsPT;
                    _tmpCategoryNewsPT = _cursor.getString(_cursorIndexOfCategoryNewsPT);
                    _tmpCompetition.setCategoryNewsPT(_tmpCategoryNewsPT);
                    final String _tmpCategoryId;
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                    _tmpCompetition.setCategoryId(_tmpCategoryId);
                    _tmpCompetition.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                } else {
                    _tmpCompetition = null;
                }
                _result = new SeasonEntity(_tmpId);
                final String _tmpLink_1;
                _tmpLink_1 = _cursor.getString(_cursorIndexOfLink);
                _result.setLink(_tmpLink_1);
                final Boolean _tmpEnable;
                // enable decoding: NULL gives null, 0 gives false, any other value gives true.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfEnable)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfEnable);
                }
                if (_tmp == null) {
                    _tmpEnable = null;
                } else {
                    _tmpEnable = _tmp != 0;
                }
                _result.setEnable(_tmpEnable);
                final String _tmpName_1;
                _tmpName_1 = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName_1);
                final String _tmpSportType_1;
                _tmpSportType_1 = _cursor.getString(_cursorIndexOfSportType);
                _result.setSportType(_tmpSportType_1);
                final String _tmpYear;
                _tmpYear = _cursor.getString(_cursorIndexOfYear);
                _result.setYear(_tmpYear);
                _result.setCompetitionEntity(_tmpCompetition);
            } else {
                // No row had this slug; null is the only not-found signal, and no exception is
                // thrown.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released in finally, on every exit path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds the first season whose embedded competition has the given id, synchronously. It
     * returns null for no match or a null id. The search is on competition_id, not the season's
     * own id column.
     */
    public SeasonEntity getSeasonByCompetitionId(String id) {
        // LIMIT 1 with no ORDER BY, so which match is returned is not specified when several
        // seasons share a competition id.
        final String _sql = "SELECT * FROM seasonentity WHERE competition_id=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds SQL NULL, which matches nothing, so the call returns null. Seasons
        // stored without a competition cannot be found through this method.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // One synchronous query with no observer; the result is a snapshot.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
            final int _cursorIndexOfEnable = _cursor.getColumnIndexOrThrow("enable");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfSportType = _cursor.getColumnIndexOrThrow("sportType");
            final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLink_1 = _cursor.getColumnIndexOrThrow("competition_link");
            final int _cursorIndexOfAdName = _cursor.getColumnIndexOrThrow("competition_adName");
            final int _cursorIndexOfFoxId = _cursor.getColumnIndexOrThrow("competition_foxId");
            final int _cursorIndexOfShield = _cursor.getColumnIndexOrThrow("competition_shield");
            final int _cursorIndexOfShieldAlternative = _cursor.getColumnIndexOrThrow("competition_shieldAlternative");
            final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("competition_logoUrl");
            final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("competition_name");
            final int _cursorIndexOfNamePt = _cursor.getColumnIndexOrThrow("competition_namePt");
            final int _cursorIndexOfParameters = _cursor.getColumnIndexOrThrow("competition_parameters");
            final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("competition_slug");
            final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("competition_source");
            final int _cursorIndexOfSportType_1 = _cursor.getColumnIndexOrThrow("competition_sportType");
            final int _cursorIndexOfCategoryNewsEs = _cursor.getColumnIndexOrThrow("competition_categoryNewsEs");
            final int _cursorIndexOfCategoryNewsPT = _cursor.getColumnIndexOrThrow("competition_categoryNewsPT");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("competition_categoryId");
            final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("competition_thumbnail");
            final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("competition_id");
            final SeasonEntity _result;
            // Only the first row is read. An empty cursor makes moveToFirst false and leads to the
            // null result.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final CompetitionEntity _tmpCompetition;
                // A matched row has a non-null competition_id, so this test passes. The
                // competition is always rebuilt, with its id equal to the searched value.
                if (!(_cursor.isNull(_cursorIndexOfLink_1) && _cursor.isNull(_cursorIndexOfAdName) && _cursor.isNull(_cursorIndexOfFoxId) && _cursor.isNull(_cursorIndexOfShield) && _cursor.isNull(_cursorIndexOfShieldAlternative) && _cursor.isNull(_cursorIndexOfLogoUrl) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfNamePt) && _cursor.isNull(_cursorIndexOfParameters) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfSportType_1) && _cursor.isNull(_cursorIndexOfCategoryNewsEs) && _cursor.isNull(_cursorIndexOfCategoryNewsPT) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfId_1))) {
                    final String _tmpId_1;
                    _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                    _tmpCompetition = new CompetitionEntity(_tmpId_1);
                    final String _tmpLink;
                    _tmpLink = _cursor.getString(_cursorIndexOfLink_1);
                    _tmpCompetition.setLink(_tmpLink);
                    final String _tmpAdName;
                    _tmpAdName = _cursor.getString(_cursorIndexOfAdName);
                    _tmpCompetition.setAdName(_tmpAdName);
                    final String _tmpFoxId;
                    _tmpFoxId = _cursor.getString(_cursorIndexOfFoxId);
                    _tmpCompetition.setFoxId(_tmpFoxId);
                    final String _tmpShield;
                    _tmpShield = _cursor.getString(_cursorIndexOfShield);
                    _tmpCompetition.setShield(_tmpShield);
                    final String _tmpShieldAlternative;
                    _tmpShieldAlternative = _cursor.getString(_cursorIndexOfShieldAlternative);
                    _tmpCompetition.setShieldAlternative(_tmpShieldAlternative);
                    final String _tmpLogoUrl;
                    _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                    _tmpCompetition.setLogoUrl(_tmpLogoUrl);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName_1);
                    _tmpCompetition.setName(_tmpName);
                    final String _tmpNamePt;
                    _tmpNamePt = _cursor.getString(_cursorIndexOfNamePt);
                    _tmpCompetition.setNamePt(_tmpNamePt);
                    final String _tmpParameters;
                    _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
                    _tmpCompetition.setParameters(_tmpParameters);
                    final String _tmpSlug;
                    _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                    _tmpCompetition.setSlug(_tmpSlug);
                    final String _tmpSource;
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                    _tmpCompetition.setSource(_tmpSource);
                    final String _tmpSportType;
                    _tmpSportType = _cursor.getString(_cursorIndexOfSportType_1);
                    _tmpCompetition.setSportType(_tmpSportType);
                    final String _tmpCategoryNewsEs;
                    _tmpCategoryNewsEs = _cursor.getString(_cursorIndexOfCategoryNewsEs);
                    _tmpCompetition.setCategoryNewsEs(_tmpCategoryNewsEs);
                    final String _tmpCategoryNewsPT;
                    _tmpCategoryNewsPT = _cursor.getString(_cursorIndexOfCategoryNewsPT);
                    _tmpCompetition.setCategoryNewsPT(_tmpCategoryNewsPT);
                    final String _tmpCategoryId;
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                    _tmpCompetition.setCategoryId(_tmpCategoryId);
                    _tmpCompetition.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                } else {
                    _tmpCompetition = null;
                }
                _result = new SeasonEntity(_tmpId);
                final String _tmpLink_1;
                _tmpLink_1 = _cursor.getString(_cursorIndexOfLink);
                _result.setLink(_tmpLink_1);
                final Boolean _tmpEnable;
                // enable decoding: NULL gives null, 0 gives false, any other value gives true.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfEnable)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfEnable);
                }
                if (_tmp == null) {
                    _tmpEnable = null;
                } else {
                    _tmpEnable = _tmp != 0;
                }
                _result.setEnable(_tmpEnable);
                final String _tmpName_1;
                _tmpName_1 = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName_1);
                final String _tmpSportType_1;
                _tmpSportType_1 = _cursor.getString(_cursorIndexOfSportType);
                _result.setSportType(_tmpSportType_1);
                final String _tmpYear;
                _tmpYear = _cursor.getString(_cursorIndexOfYear);
                _result.setYear(_tmpYear);
                _result.setCompetitionEntity(_tmpCompetition);
            } else {
                // No season has this competition id; null is returned.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, on both normal and
            // exception exits.
            _cursor.close();
            _statement.release();
        }
    }
}
