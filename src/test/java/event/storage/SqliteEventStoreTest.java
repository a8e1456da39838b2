/*
 * Creates the Event table through a test SQLiteOpenHelper, writes three OfflineEvent rows through
 * SqliteEventStore and reads them back by offline_id. queryAll gives every matching row, while
 * query gives a single row or null when none match.
 */
package event.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.OfflineEvent;

@RunWith(RobolectricTestRunner.class)
public class SqliteEventStoreTest {

	private static SQLiteOpenHelper helper() {
		// With version 1 and an empty onUpgrade, the table comes only from onCreate.
		return new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "events.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE Event (uid INTEGER PRIMARY KEY AUTOINCREMENT, json_events TEXT, date_update INTEGER, offline_id INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	@Test
	public void eventsAreFoundByTheirOfflineView() {
		final SQLiteOpenHelper helper = helper();
		final SqliteEventStore store = new SqliteEventStore(helper);
		store.insertAll(Arrays.asList(new OfflineEvent("{\"request\":\"start\"}", 0, 1),
				new OfflineEvent("{\"request\":\"stop\"}", 0, 1), new OfflineEvent("{\"request\":\"start\"}", 0, 2)));

		// The fifth argument, "uid", is expected to order rows by their autoincremented key, that
		// is by insertion, so index 1 of the two offline_id 1 rows is the stop event.
		final List<OfflineEvent> first = store.queryAll(new String[] {"offline_id"}, new String[] {"1"}, null, null, "uid", null);
		assertEquals(2, first.size());
		assertEquals("{\"request\":\"stop\"}", first.get(1).getJsonEvents());
		assertEquals(2, store.query(new String[] {"offline_id"}, new String[] {"2"}, null, null, null, null).getOfflineId());
		// No row has offline_id 3.
		assertNull(store.query(new String[] {"offline_id"}, new String[] {"3"}, null, null, null, null));
		helper.close();
	}
}
