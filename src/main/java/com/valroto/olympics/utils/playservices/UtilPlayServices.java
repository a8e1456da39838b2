package com.valroto.olympics.utils.playservices;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import com.valroto.olympics.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.concurrent.TimeUnit;

/**
 * An util class to handle play services
 */
public class UtilPlayServices {


    static final String namePreferences = "fox_play_services";


    /**
     * Request for fast validation.
     */
    public static final int REQUEST_GOOGLE_PLAY_SERVICES = 2404;

    /**
     * This method checks Google Play Services are available.
     *
     * @param activity The current context
     * @return isAvailable
     */
    @SuppressWarnings("unused")
    public static boolean isAvailable(Context activity) {


        return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;

    }

    /**
     * This method checks Google Play Services are available.
     * If the error can be resolved by the user,
     * a dialog asks the user to update Google Play Services.
     *
     * @param activity The current context
     * @param actions  Interface to handle change activity
     */
    public static void isAvailableDialog(final Activity activity, final ActionUtilPlayServices actions) {


        // The check is skipped while fewer than 20 seconds have passed since the last recorded
        // failure, e.g. last at 1000 ms and now at 15000 ms continues at once.
        long now = System.currentTimeMillis();
        long last = getLastTime(activity);
        //Time of Verification Between Updates in millis
        long frequency = TimeUnit.SECONDS.toMillis(20L);

        // On the first run getLastTime returns 0, so now minus last is large and the real check
        // always runs.
        if (now != 0 && now - last < frequency) {
            actions.onContinue();
        } else {

            GoogleApiAvailability api = GoogleApiAvailability.getInstance();
            int code = api.isGooglePlayServicesAvailable(activity);

            if (code == ConnectionResult.SUCCESS) { //play services installed
                actions.onContinue();
            } else {
                // The time is stored only on failure, so a success never starts the 20 second
                // quiet window.
                updateLastTime(activity);
                if (api.isUserResolvableError(code)) {  //resolvable error -> dialog
                    dialog(activity, actions);
                } else {  //unrecoverable error -> continue app
                    actions.onContinue();
                }
            }
        }
    }


    /**
     * To handle the update time Play Services SharedPreferences
     *
     * @param context
     * @return last saved time, or 0 on the first call
     */
    private static long getLastTime(Context context) {
        // The stored time falls back to 0 when absent, and the first call returns 0 as well.
        SharedPreferences preferences = context.getSharedPreferences(
                namePreferences, Context.MODE_PRIVATE);
        final long currentTime = System.currentTimeMillis();
        long lastTime = preferences.getLong("time", 0L);


        boolean firstTime = preferences.getBoolean("first", true);

        // The first flag is cleared on the first call so only that call reports 0.
        if (firstTime) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("first", false);

            editor.apply();
            editor.commit();
        }
        return firstTime ? 0 : lastTime;
    }

    /**
     * To save the update time Play Services SharedPreferences
     *
     * @param context
     */
    private static void updateLastTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                namePreferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("time", System.currentTimeMillis());
        editor.apply();
        editor.commit();
    }

    /**
     * To handle android dialog
     *
     * @param activity
     * @param actions  Interface to change activity
     */
    private static void dialog(final Activity activity, final ActionUtilPlayServices actions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);

        builder
                .setPositiveButton(activity.getString(R.string.update_google_play_services_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is left to the caller here; onUpdate decides what happens
                        // next.
                        actions.onUpdate();

                    }

                })
                .setNegativeButton(activity.getString(R.string.update_google_play_services_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        actions.onContinue();
                    }
                });

        builder.setTitle(activity.getString(R.string.update_google_play_services_title));
        // Not cancelable, so the user must pick update or continue and one callback always fires.
        builder.setCancelable(false);
        builder.setMessage(activity.getString(R.string.update_google_play_services_msg));
        builder.show();

    }


}
