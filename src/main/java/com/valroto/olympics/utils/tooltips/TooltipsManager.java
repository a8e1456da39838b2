/*
 * Keeps show-once flags in private SharedPreferences: one file holds a boolean per TooltipType and
 * a second file holds the first-launch flag. canShow and getLaunch default to true when nothing is
 * stored, while markScreen and firstLaunch store false through commit. Nothing here sets a flag
 * back to true, so each flag moves from true to false at most once.
 */
package com.valroto.olympics.utils.tooltips;

import android.content.Context;
import android.content.SharedPreferences;

public class TooltipsManager {

    final static String preferences_key       = "tooltip_key";
    final static String preferences_key_launch = "first_launch";

    //Devuelve true si se puede mostrar o false si ya fue mostrado
    public static boolean canShow ( Context context, TooltipType tooltipType ) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferences_key, Context.MODE_PRIVATE);
        // The key is the constant's name. For example, if MAIN_FAV_TAB is absent the result is
        // true, and after markScreen it is false.
        return sharedPreferences.getBoolean(tooltipType.name(), true);
    }

    public static void markScreen ( Context context, TooltipType tooltipType ) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferences_key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(tooltipType.name(), false);
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }

    //Se utiliza para determinar si la app se inicializo por primera vez
    public static boolean getLaunch(Context context){
        // The launch flag lives in its own file, so its key cannot collide with a tooltip
        // constant's name.
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferences_key_launch, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(preferences_key_launch, true);
    }

    public static void firstLaunch (Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferences_key_launch, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(preferences_key_launch, false);
        editor.commit();
    }
}
