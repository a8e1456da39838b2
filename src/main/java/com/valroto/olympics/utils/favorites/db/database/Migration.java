/*
 * Moves stored favorites into a format that carries an alert level, and records in a shared
 * preference flag whether the move is done. migrationStepSetFoxId walks the competition list one
 * index at a time. Each competition is looked up in CompetitionsDB, given an alert level and saved
 * again through FavoriteDB. After the last competition it takes a copy of the team items, deletes
 * every team and hands the copy to migrationStepSetObjectLevel, which saves each team back with an
 * alert level. Both steps read the flag first and report onComplete at once if it is set;
 * migrationSuccess and migrationFailed are the methods that write it.
 */
package com.valroto.olympics.utils.favorites.db.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.competitions.CompetitionsDB;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.Item;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.valroto.playerv2.Helpers.NewRelicHelper;

import java.util.List;

public class Migration {

    /**
     * Used both as the log tag and as the boolean key inside the KEY_MIGRATION preferences.
     */
    private static final String MIGRATION = "MIGRATION";

    /**
     * Handles the item at indice, then calls itself with indice + 1 from inside the async
     * callbacks, so only one lookup or save runs at a time and items go in list order; callers
     * start at 0. For a list of size 2, indices 0 and 1 are handled, and at 2 the team phase
     * begins.
     */
    public static void migrationStepSetFoxId(final List<Item> itemsListCompetitions, final int indice, final Callback listener, final Context context){
        // Checked on every step, so a flag set while the chain is running stops it at the next
        // index with onComplete.
        if(getMigrationStatus(context)){
            listener.onComplete();
            return;
        }
        if(indice < itemsListCompetitions.size()) {
            final com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item competition = itemsListCompetitions.get(indice).getCompetition();
            CompetitionsDB competitionDB = new CompetitionsDB(context);
            // A null result means the id is not in CompetitionsDB; the stored copy is used because
            // it carries the type the alert profile depends on.
            competitionDB.getCompetition(competition.getId(), storedCompetition -> {
                if(storedCompetition != null) {
                    // A known type gets the master profile from Builder; otherwise an empty
                    // AlertLevel (level "" and an empty list) is stored.
                    if (storedCompetition.getType() != null)
                        storedCompetition.setAlertLevelObject(Builder.getMasterProfileCompetitions(context, storedCompetition.getType()));
                    else
                        storedCompetition.setAlertLevelObject(new AlertLevel());

                    FavoriteDB.addCompetition(context, storedCompetition, new FavoriteDB.SaveCallback() {
                        @Override
                        public void saveOk() {
                            migrationStepSetFoxId(itemsListCompetitions, indice + 1, listener, context);
                        }

                        @Override
                        public void saveError(Errors errors) {
                            migrationStepSetFoxId(itemsListCompetitions, indice + 1, listener, context);
                        }
                    });
                }
                else {
                    // A missing competition is only reported, and only when it has an id; the
                    // chain then moves on without saving it.
                    if (competition.getId() != null)
                        NewRelicHelper.sendErrorNotificationMigration(context, "id not exist: " + competition.getId() + " - " + competition.getCompetitionName());
                    migrationStepSetFoxId(itemsListCompetitions, indice + 1, listener, context);
                }
            });
        }
        else{
            // The teams are read before the delete, so after deleteOk this list is the only copy
            // left to save back.
            List<Item> teams = FavoriteDB.getTeamItems(context).getItems();
            FavoriteDB.deleteTeams(context, new FavoriteDB.DeleteCallback() {
                @Override
                public void deleteOk() {
                    migrationStepSetObjectLevel(teams, 0,listener, context);
                }
                @Override
                public void deleteError(Errors errors) {
                    // A failed team delete ends the run with onError, as does a team that is not
                    // saved back; a failed competition save does not.
                    listener.onError();
                }
            });

        }
    }

    /**
     * Uses the same index recursion as the competition step and ends with onComplete once indice
     * reaches teams.size(); an empty list completes at once.
     */
    public static void migrationStepSetObjectLevel(final List<Item> teams , final int indice, final Callback listener,final  Context context) {
        if(getMigrationStatus(context)) {
            listener.onComplete();
            return;
        }
        Log.e(MIGRATION,"iniciando migracion de equipos indice " + indice);
        if (indice < teams.size()) {
            final Item team = teams.get(indice);
            // Either a null competition or a null type falls back to an empty AlertLevel.
            if (team.getCompetition() != null && team.getCompetition().getType() != null)
                team.getTeam().setAlertLevelObject(Builder.getMasterProfileTeams(context, team.getCompetition().getType()));
            else
                team.getTeam().setAlertLevelObject(new AlertLevel());

            Log.e(MIGRATION,"Intentando guardar team " + team.getTeam().getTeamName());
            FavoriteDB.addTeam(context, team.getCompetition(), team.getTeam(), new FavoriteDB.SaveCallback() {
                @Override
                public void saveOk() {
                    Log.e(MIGRATION,"Guardado! team " + team.getTeam().getTeamName());
                    migrationStepSetObjectLevel(teams, indice + 1, listener, context);
                }
                @Override
                public void saveError(Errors errors) {
                    Log.e(MIGRATION,"Error al intentar guardar! team " + team.getTeam().getTeamName());
                    // The team was deleted with the others and is not back in the store: the other
                    // teams are still saved, but the run ends with onError so it is not marked done.
                    migrationStepSetObjectLevel(teams, indice + 1, errors == Errors.ITEM_EXIST ? listener : new Callback() {
                        @Override
                        public void onComplete() {
                            listener.onError();
                        }
                        @Override
                        public void onError() {
                            listener.onError();
                        }
                    }, context);
                }
            });

        }
        else {
            listener.onComplete();
        }
    }

    public interface Callback {
        void onComplete();
        void onError();
    }

    /**
     * apply() writes in the background, so a read right after this may still see the old value in
     * a new process.
     */
    public static void migrationSuccess(Context context) {
        SharedPreferences prefs = CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.KEY_MIGRATION);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(MIGRATION, true).apply();
    }

    public static void migrationFailed(Context context) {
        SharedPreferences prefs = CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.KEY_MIGRATION);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(MIGRATION, false).apply();
    }

    /**
     * Returns false when the key has never been written, so a fresh install runs the migration.
     */
    public static boolean getMigrationStatus(Context context) {
        SharedPreferences prefs = CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.KEY_MIGRATION);
        return prefs.getBoolean(MIGRATION, false);
    }
}
