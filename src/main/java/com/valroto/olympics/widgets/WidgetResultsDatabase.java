/*
 * Persists the widget's result list in its own SharedPreferences file. Each result is stored as a
 * Gson JSON string under "_RESULTS_0", "_RESULTS_1" and so on, with the count under "_COUNT".
 * update writes the list, and get rebuilds it in the same order for the list factory.
 */
package com.valroto.olympics.widgets;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WidgetResultsDatabase {

    private static String TAG = WidgetResultsDatabase.class.getSimpleName();

    private static String _COUNT = "_COUNT";
    private static String _RESULTS = "_RESULTS";

    private static SharedPreferences getDataBese(Context context) {
        return CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.WIDGET_RESULTS_DATABASE);
    }

    public static void update(Context context, List<Result> results) {
        // i is kept after the loop so the stored count equals results.size(). For example, three
        // results write _RESULTS_0 to _RESULTS_2 and then a count of 3.
        int i = 0;
        for (; i < results.size(); i++) {
            SharedPreferences.Editor editor = getDataBese(context).edit();
            String key = _RESULTS + "_" + i;
            // commit writes each entry synchronously before the next one.
            editor.putString(key, new Gson().toJson(results.get(i))).commit();
        }
        getDataBese(context).edit().putInt(_COUNT, i).commit();
    }

    public static List<Result> get(Context context) {
        try {
            List<Result> results = new ArrayList<Result>();

            // Defaults to 0 when nothing has been written, which yields an empty list and then
            // null.
            int size = getDataBese(context).getInt(_COUNT, 0);
            for (int i = 0; i < size; i++) {
                String key = _RESULTS + "_" + i;
                String objectJson = getDataBese(context).getString(key, null);
                results.add(new Gson().fromJson(objectJson, Result.class));
            }

            // An empty list, or any exception while reading or parsing, makes this return null
            // rather than an empty list.
            if (results.size() != 0) return results;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
