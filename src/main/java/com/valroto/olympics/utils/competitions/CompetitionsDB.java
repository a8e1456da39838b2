/*
 * Stores competition items and favorite competitions in a shared app database. Most calls wrap the
 * database work in an AsyncTask, so it runs off the calling thread and results come back through
 * the nested Callback interfaces on the main thread. Callers get the shared instance from
 * getInstance, then save, query or clear competitions, and save or list favorites. The alert and
 * count queries are the exception: they return their results directly on whatever thread calls
 * them.
 */
package com.valroto.olympics.utils.competitions;

import android.content.Context;
import android.os.AsyncTask;

import com.valroto.olympics.utils.favorites.db.database.AppDatabase;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.CompetitionsWithAlerts;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteCompetition;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.ManagerCompetitionFavoritesDB;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;

import java.util.List;

public class CompetitionsDB implements ContractCompetitionsDB {

    /**
     * Created lazily on the first getInstance call. The Context passed then is the one used to
     * open the database; contexts passed on later calls are ignored.
     */
    private static CompetitionsDB INSTANCE;

    AppDatabase db;

    public CompetitionsDB(Context context) {
        db = AppDatabase.getInstance(context);
    }

    public static CompetitionsDB getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new CompetitionsDB(context);
        }
        return INSTANCE;
    }

    @Override
    public void saveCompetitions(List<Item> competitions, final Callback.OperationComplete callback) {
        // A null list skips the background task and reports success at once, on the caller's
        // thread, instead of later from onPostExecute.
        if (competitions != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // Each item gets its own insertAll call with a one-element list, so three
                    // items mean three separate inserts. The callback fires only after the whole
                    // loop has finished.
                    for (Item competition : competitions) {
                        db.competitionsDao().insertAll(java.util.Collections.singletonList(competition));
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    callback.success();
                }
            }.execute();
        } else {
            callback.success();
        }
    }

    @Override
    public void removeCompetitions() {
        // Takes no callback, so callers cannot learn when the delete finishes. The default
        // execute() runs AsyncTasks one at a time, so a query started afterwards through this
        // class runs after the delete.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                db.competitionsDao().deleteAll();
                return null;
            }
        }.execute();
    }

    @Override
    public void getCompetitions(final Callback.AllCompetitions callback) {
        new AsyncTask<Void, Void, List<Item>>() {
            @Override
            protected List<Item> doInBackground(Void... params) {
                return db.competitionsDao().getAll();
            }

            @Override
            protected void onPostExecute(List<Item> competitions) {
                callback.onAllCompetitions(competitions);
            }
        }.execute();
    }

    /**
     * Looks the competition up by its foxId, while getCompetition below looks it up by uid. Both
     * pass the result to the same SingleCompetition callback.
     */
    @Override
    public void getCompetitionByFoxId(final String foxId, final Callback.SingleCompetition callback) {
        new AsyncTask<Void, Void, Item>() {
            @Override
            protected Item doInBackground(Void... params) {
                return db.competitionsDao().getCompetitionByFoxId(foxId);
            }

            @Override
            protected void onPostExecute(Item item) {
                callback.onSingleCompetition(item);
            }
        }.execute();
    }

    @Override
    public void getCompetition(final String uid, final Callback.SingleCompetition callback) {
        new AsyncTask<Void, Void, Item>() {
            @Override
            protected Item doInBackground(Void... params) {
                return db.competitionsDao().getCompetition(uid);
            }

            @Override
            protected void onPostExecute(Item item) {
                callback.onSingleCompetition(item);
            }
        }.execute();
    }

    @Override
    public void saveFavorite(final List<FavoriteCompetition> favoriteCompetition) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Favorites are also inserted one per insertAll call, and completion is never
                // reported.
                for (FavoriteCompetition favoriteCompetition: favoriteCompetition) {
                    db.favoriteCompetitionsDao().insertAll(java.util.Collections.singletonList(favoriteCompetition));
                }
                return null;
            }
        }.execute();
    }

    @Override
    public void getAllFavorites(final ManagerCompetitionFavoritesDB.Callback.AllFavorites callback) {
        new AsyncTask<Void, Void, List<FavoriteCompetition>>() {
            @Override
            protected List<FavoriteCompetition> doInBackground(Void... params) {
                return db.favoriteCompetitionsDao().getAllFavoriteCompetitions();
            }

            @Override
            protected void onPostExecute(List<FavoriteCompetition> favoriteCompetition) {
                callback.onResult(favoriteCompetition);
            }
        }.execute();
    }

    @Override
    public List<CompetitionsWithAlerts> getCompetitionWithAlert() {
        // Unlike the other queries, this runs synchronously on the calling thread and returns the
        // DAO result directly. The same holds for getFavoritesCount below.
        return db.favoriteCompetitionsDao().competitionWithAlert();
    }

    @Override
    public int getFavoritesCount() {
        return db.favoriteCompetitionsDao().getFavoriteCount();
    }

    /**
     * These callbacks are invoked from onPostExecute, on the main thread. The one exception is the
     * null-list success path in saveCompetitions.
     */
    public interface Callback {
        interface OperationComplete {
            void success();
        }

        interface SingleCompetition {
            void onSingleCompetition(Item item);
        }

        interface AllCompetitions {
            void onAllCompetitions(List<Item> competitions);
        }
    }

    private enum KeyCompetitions {
        KEY_COMPETITIONS
        ;
    }
}
