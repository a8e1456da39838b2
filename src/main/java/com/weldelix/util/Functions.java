/*
 * Static helpers with no shared state: each one reads what it needs from the Activity or Context
 * passed in. Dates are formatted with Joda. System services are fetched on each call and checked
 * for null. The navigation helpers only build and start intents.
 */
package com.weldelix.util;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.weldelix.BuildConfig;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Small helpers shared by the screens: the app's id, dates, tints, navigation and device checks.
 */
public class Functions {

    /** The application id of this build (the flavour's package), which the screens branch on. */
    public static String getPackageName() {
        // This is a constant of the generated BuildConfig, so it is fixed at build time and needs
        // no Context.
        return BuildConfig.APPLICATION_ID;
    }

    /** An ISO-8601 date as year-month-day; empty for null or unreadable text. */
    public static String getDateinFormatYMD(String isoDate) {
        if (isoDate == null) return "";
        try {
            // new DateTime throws IllegalArgumentException on unreadable text, which the catch
            // turns into an empty string. An offset in the text is converted to the default time
            // zone before printing, so the printed day can differ from the day written in the
            // text.
            return DateTimeFormat.forPattern("yyyy-MM-dd").print(new DateTime(isoDate));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public static void setTint(Context context, ImageView imageView, int colorResId) {
        imageView.setColorFilter(ContextCompat.getColor(context, colorResId));
    }

    public static void openUrlInExternalNavigator(Activity activity, String url) {
        if (activity == null || url == null) return;
        // Uri.parse does not validate the text, and the system chooses which app receives the view
        // intent.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void changeActivity(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    public static void hideKeyword(Activity activity) {
        if (activity == null) return;
        // Hiding the keyboard needs the window token of the focused view. With nothing focused,
        // the keyboard is left as it is.
        View focus = activity.getCurrentFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && inputManager != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static boolean isAndroidTV(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // Returns true only when the UI mode type is television. A missing service counts as not a
        // TV.
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, which counts as offline, the
        // same as a missing service.
        NetworkInfo netInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
