/*
 * Holds the app's single Room database and tells one listener, on the main thread, when it is
 * usable. `initialize` builds the database with a callback, then reads the "default" session row;
 * that first query makes Room open the database, and on first run create it. On creation the
 * callback inserts the default row and then notifies; on later opens it notifies directly.
 * `initialize` must run before any other member touches `db`.
 */
package com.weldelix.expcore.managers

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.weldelix.expcore.dao.AppDatabase
import com.weldelix.expcore.dao.model.SessionData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DataBaseManager {

	interface DBListener {
		fun becameReady()
	}

	private const val DATABASE_NAME = "tbx_db"
	lateinit var db: AppDatabase
	var listener: DBListener? = null
	/**
	 * Replaceable, but only `getSessionData` uses it; the default-row insert always runs on
	 * `Dispatchers.IO`.
	 */
	var dispatcher: CoroutineDispatcher = Dispatchers.IO

	// PROPERTIES
	// --------------------------------------------------------------------------------------------
	private val isInitialized: Boolean
		get() = ::db.isInitialized

	/**
	 * False before `initialize` assigns `db`, instead of throwing, and stays false until Room has
	 * actually opened the database.
	 */
	val isReady: Boolean
		get() = isInitialized && db.isOpen

	// PUBLIC METHODS
	// --------------------------------------------------------------------------------------------

	suspend fun getSessionData() =
		withContext(dispatcher) {
			db.sessionDataDao().getSessionData("default")
		}

	// LIFE CYCLE
	// --------------------------------------------------------------------------------------------

	fun destroy() {
		// Throws if `initialize` has never assigned `db`.
		if (this.db.isOpen) {
			this.db.close()
		}
	}

	suspend fun initialize(
		context: Context,
		scope: CoroutineScope
	) {
		db =
			Room.databaseBuilder(
				context,
				AppDatabase::class.java,
				DATABASE_NAME
			)
				.addCallback(DatabaseCallback(scope))
				.build()
		getSessionData()
	}

	internal suspend fun populateDefaultSessionData() {
		withContext(Dispatchers.IO) {
			db.sessionDataDao().insert(
				SessionData("default", null)
			)
		}
	}

	// NESTED CLASSES
	// --------------------------------------------------------------------------------------------

	private class DatabaseCallback(
		private val scope: CoroutineScope
	) : RoomDatabase.Callback() {
		/**
		 * Room calls `onOpen` right after `onCreate` for a new database, so this flag marks that
		 * case.
		 */
		private var created = false

		override fun onCreate(db: SupportSQLiteDatabase) {
			super.onCreate(db)
			created = true
			scope.launch {
				val populateJob = async { populateDefaultSessionData() }
				// `becameReady` is sent only once the default row's insert has returned.
				populateJob.await()
				withContext(Dispatchers.Main) {
					listener?.becameReady()
				}
			}
		}

		override fun onOpen(db: SupportSQLiteDatabase) {
			super.onOpen(db)
			// On first creation onCreate already delivers becameReady after the insert.
			if (created) return
			scope.launch {
				withContext(Dispatchers.Main) {
					listener?.becameReady()
				}
			}
		}
	}
}
