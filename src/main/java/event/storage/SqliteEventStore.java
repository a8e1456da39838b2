/*
 * Reads and writes OfflineEvent rows in the single SQLite table "Event" through the given
 * SQLiteOpenHelper. queryAll turns a list of column names into a "column = ?" selection, binds
 * whereValues to it in order, and maps every cursor row through readEvent. query keeps only the
 * first of those rows. insert wraps one event in a list for insertAll, which stamps each row with
 * the current time. Failures to open the database or run the query are logged rather than thrown,
 * so callers see an empty list, null or -1 instead.
 */
package event.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.Log2;
import model.OfflineEvent;

/**
 * An event store backed by a single SQLite table.
 *
 * Events are stored with a JSON representation.
 */
public class SqliteEventStore implements EventStore<OfflineEvent> {

    private final SQLiteOpenHelper dbHelper;

    /**
     * @param dbHelper must be ready to be used.
     */
    public SqliteEventStore(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Joins one "column = ?" term per column with AND, then cuts the trailing 5 characters " AND
     * ". For example, {"uid", "offline_id"} becomes "uid = ? AND offline_id = ?". A null or empty
     * array yields "".
     */
    private String buildSelection(String[] where) {
        final StringBuilder sbSelection = new StringBuilder();

        if (where == null) {
            return sbSelection.toString();
        }

        for (String column : where) {
            sbSelection.append(column)
                    .append(" = ? AND ");
        }
        // remove last separator
        return (sbSelection.length() == 0) ?
                sbSelection.toString() :
                sbSelection.toString().substring(0, sbSelection.length() - 5);
    }

    /**
     * If any column lookup throws, the exception is logged and an event is still returned, built
     * from the fields read so far plus the defaults 0 and "" for the rest.
     */
    private OfflineEvent readEvent(Cursor cursor) {
        int uid = 0, offlineId = 0;
        long dateUpdate = 0;
        String jsonEvent = "";
        try {
            uid = cursor.getInt(cursor.getColumnIndexOrThrow("uid"));
            jsonEvent = cursor.getString(cursor.getColumnIndexOrThrow("json_events"));
            dateUpdate = cursor.getLong(cursor.getColumnIndexOrThrow("date_update"));
            offlineId = cursor.getInt(cursor.getColumnIndexOrThrow("offline_id"));
        } catch (Exception e) {
            Log2.logException(e);
        }
        return new OfflineEvent(uid, jsonEvent, dateUpdate, offlineId);
    }

    /**
     * readEvent finds columns by name, so this order does not have to match the order in which it
     * reads them.
     */
    private String[] getColumns() {
        return new String[]{
                "uid",
                "json_events",
                "date_update",
                "offline_id"
        };
    }

    @Override
    public OfflineEvent query(String[] where, String[] whereValues, String groupBy, String having,
                                   String orderBy, String limit) {
        // Every matching row is loaded, and the first is picked here. The result depends on
        // orderBy when several rows match.
        final List<OfflineEvent> events = queryAll(where, whereValues, groupBy, having, orderBy, limit);

        if (events == null || events.size() == 0) {
            return null;
        } else {
            if (events.size() != 1) {
                Log2.warn(String.format("More than one event was found for %s with value %s, only first will be returned",
                        Arrays.toString(where), Arrays.toString(whereValues)));
            }

            return events.get(0);
        }
    }

    /**
     * whereValues is bound positionally, one value per "?", so it must have as many entries as
     * where has columns. The list is empty when the database cannot be opened. If reading fails
     * part way, the rows read so far are returned.
     */
    public List<OfflineEvent> queryAll(String[] where, String[] whereValues, String groupBy, String having, String orderBy, String limit) {
        String selection = buildSelection(where);
        String[] selectionArgs = whereValues;

        List<OfflineEvent> events = new ArrayList<>();

        try {
            SQLiteDatabase db = openDatabase();
            if (db == null) return events;

            // try-with-resources closes the cursor even when readEvent or moveToNext throws.
            try (Cursor cursor = db.query(
                    "Event",
                    getColumns(),
                    selection,
                    selectionArgs,
                    groupBy,
                    having,
                    orderBy,
                    limit
            )) {
                while (cursor.moveToNext()) {
                    events.add(readEvent(cursor));
                }
            }
        } catch (Exception e) {
            Log2.logException(e);
        }
        return events;
    }

    /**
     * getWritableDatabase is used for reads too. A failure is logged and returns null, and every
     * caller checks for that before using the result.
     */
    public synchronized SQLiteDatabase openDatabase() {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            Log2.warn("Could not open database");
            Log2.logException(e);
        }
        return db;
    }

    /**
     * uid is not written, so the table decides the row key. date_update is always the current
     * time, not the event's own value. Only the row id of the last insert is returned. For
     * example, rows 7, 8 and 9 give 9. An empty list, or a database that cannot be opened, gives
     * -1.
     */
    public synchronized Long insertAll(List<OfflineEvent> events) {
        long id = -1L;

        final SQLiteDatabase db = openDatabase();

        if (db == null) return id;

        for (OfflineEvent event : events) {
                // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            values.put("json_events", event.getJsonEvents());
            values.put("date_update", System.currentTimeMillis());
            values.put("offline_id", event.getOfflineId());
            // Insert the new row, returning the primary key value of the new row
            id = db.insert("Event", null, values);
        }

        return id;
    }

    /**
     * Uses the same synchronized path as insertAll, so the single insert is serialized with batch
     * inserts. The lock is reentrant, so calling insertAll from here is fine.
     */
    @Override
    public synchronized Long insert(OfflineEvent event) {
        List<OfflineEvent> events = new ArrayList<>(1);
        events.add(event);
        return insertAll(events);
    }
}
