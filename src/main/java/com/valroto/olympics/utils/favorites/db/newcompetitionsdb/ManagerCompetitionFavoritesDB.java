/*
 * Builds the Room database that holds favorite competitions and teams, and declares the callback
 * interfaces used to hand back query results. It also provides a sample favorite competition
 * parsed from fixed JSON.
 */
package com.valroto.olympics.utils.favorites.db.newcompetitionsdb;

import android.arch.persistence.room.Room;

import com.facebook.FacebookSdk;
import com.valroto.olympics.utils.favorites.db.database.AppDatabase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.lang.reflect.Modifier;
import java.util.List;

/**
 * class to manage data from favorites database
 */

public class ManagerCompetitionFavoritesDB {

    /*************************************************************************
     * VARIABLES
     *************************************************************************/
    /**
     * AppDatabase representation
     */
    private final AppDatabase db;

    /*************************************************************************
     * CONSTRUCTORS
     *************************************************************************/
    public ManagerCompetitionFavoritesDB() {

        // The database is named "FoxDB" and is built with the application context taken from the
        // Facebook SDK. Each instance builds its own database object.
        // fallbackToDestructiveMigration drops and recreates the tables when the schema version
        // changes and no migration exists, which discards stored favorites.
        db = Room.databaseBuilder(FacebookSdk.getApplicationContext(),
                AppDatabase.class, "FoxDB")
                .fallbackToDestructiveMigration()
                .build();
    }


    /**
     * interface to send the result
     */
    public interface Callback {
        /**
         * Competition callbacks: one for the full favorites list, one for the count and one for
         * the favorites joined with their alerts.
         */
        interface AllFavorites {
            void onResult(List<FavoriteCompetition> results);
        }

        interface CountFavorites {
            void onResult(int results);
        }

        interface AllFavoritesWithAlert {
            void onResult(List<CompetitionsWithAlerts> results);
        }
    }

    /**
     * interface to send the result
     */
    public interface CallbackTeam {
        /**
         * Team callbacks mirror the competition ones, for the team list and the count.
         */
        interface AllFavorite {
            void onResult(List<FavoriteTeam> results);
        }

        interface CountFavorites {
            void onResult(int results);
        }

    }

    /**
     * Builds a sample favorite competition from a fixed JSON document.
     */
    public static FavoriteCompetition getMock(){
        // Fields marked final, transient or static are all skipped when parsing, which widens
        // Gson's default exclusion of transient and static fields.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .create();
        String mockJson = " {  \n" +
                "            \"competitionID\":\"e53c9d872eef08bcb8b30a5f\",\n" +
                "            \"alertLevel\":{  \n" +
                "               \"level\":\"custom\",\n" +
                "               \"customAlert\":[  \n" +
                "                  \"goal\",\n" +
                "                  \"game_start\"\n" +
                "               ]\n" +
                "            }\n" +
                "         }";
        // Parsed through the New Relic GsonInstrumentation wrapper using the Gson configured
        // above. The JSON gives one competition id and a custom alert level with two alert names.
        return GsonInstrumentation.fromJson(gson, mockJson, FavoriteCompetition.class);
    }
}
