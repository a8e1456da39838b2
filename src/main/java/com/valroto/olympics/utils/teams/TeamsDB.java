/*
 * Implements the team storage contract on top of an app database obtained when each instance is
 * built, passing teams to the teams DAO and favorites to the favorite-team DAO. Writes, deletes
 * and callback reads each run in their own AsyncTask, so the DAO work happens off the calling
 * thread and callbacks fire on the main thread once the query finishes. The alert and count reads
 * instead query directly on the caller's thread. Tasks started with execute() run one at a time in
 * submission order, so removeTeams followed by saveTeams clears the table before inserting.
 */
package com.valroto.olympics.utils.teams;

import android.content.Context;
import android.os.AsyncTask;

import com.valroto.olympics.utils.favorites.db.database.AppDatabase;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteTeam;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.ManagerCompetitionFavoritesDB;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.TeamsWithAlerts;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;

import java.util.List;

public class TeamsDB implements ContractTeamsDB {
    /**
     * Lazily created shared instance returned by getInstance; the public constructor still lets
     * other instances be made directly.
     */
    private static TeamsDB INSTANCE;
    AppDatabase db;

    public TeamsDB(Context context) {
        db = AppDatabase.getInstance(context);
    }

    public static TeamsDB getInstance(Context context) {
        if (INSTANCE == null) INSTANCE = new TeamsDB(context);
        return INSTANCE;
    }

    @Override
    public void saveTeams(List<Team> teams) {
        // A null list is ignored and no task is started; an empty list still starts a task.
        if (teams != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    db.teamsDao().insertAll(teams);
                    return null;
                }
            }.execute();
        }
    }

    @Override
    public void saveFavorite(List<FavoriteTeam> favoriteTeams) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                db.favoriteTeamDao().insertAll(favoriteTeams);
                return null;
            }
        }.execute();
    }

    @Override
    public void getAllFavorites(ManagerCompetitionFavoritesDB.CallbackTeam.AllFavorite allFavoritesCallback) {
        // The query result is handed from doInBackground to onPostExecute, which runs on the main
        // thread, so the callback can touch UI state.
        new AsyncTask<Void, Void, List<FavoriteTeam>>() {
            @Override
            protected List<FavoriteTeam> doInBackground(Void... voids) {
                return db.favoriteTeamDao().getAllFavoriteTeams();
            }

            @Override
            protected void onPostExecute(List<FavoriteTeam> favoriteTeams) {
                super.onPostExecute(favoriteTeams);
                allFavoritesCallback.onResult(favoriteTeams);
            }
        }.execute();
    }

    @Override
    public void removeTeams() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                db.teamsDao().deleteAll();
                return null;
            }
        }.execute();
    }

    @Override
    public void getTeams(Callback.AllTeams allTeamsCallback) {
        new AsyncTask<Void, Void, List<Team>>() {
            @Override
            protected List<Team> doInBackground(Void... voids) {
                return db.teamsDao().getAll();
            }

            @Override
            protected void onPostExecute(List<Team> teams) {
                super.onPostExecute(teams);
                allTeamsCallback.onAllTeams(teams);
            }
        }.execute();
    }

    @Override
    public void getTeam(String teamId, Callback.SingleTeam singleTeamCallback) {
        // The callback receives null when no row has the given id, since the DAO lookup returns
        // null for an empty result.
        new AsyncTask<Void, Void, Team>() {
            @Override
            protected Team doInBackground(Void... voids) {
                return db.teamsDao().getTeam(teamId);
            }

            @Override
            protected void onPostExecute(Team team) {
                super.onPostExecute(team);
                singleTeamCallback.onSingleTeam(team);
            }
        }.execute();
    }

    @Override
    public TeamsWithAlerts getTeamWithAlert(String teamId) {
        return db.favoriteTeamDao().teamWithAlert(teamId);
    }

    @Override
    public List<TeamsWithAlerts> getTeamsWithAlert() {
        return db.favoriteTeamDao().teamsWithAlert();
    }
    @Override
    public int getFavoriteCount() {
        return db.favoriteTeamDao().getFavoriteCount();
    }

    public interface Callback {
        interface SingleTeam {
            void onSingleTeam(Team team);
        }

        interface AllTeams {
            void onAllTeams(List<Team> teams);
        }
    }
}
