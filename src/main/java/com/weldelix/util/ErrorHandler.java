/*
 * Maps server error codes to user messages and shows them as dialogs on the given activity.
 * handleError and displayAlertCodeMsg both look up known codes through messageFor. A known code is
 * shown through UiDialogs. An unknown code falls back to the generic error text with the code
 * appended, shown in an AlertDialog. Every dialog path stops when the activity is null or
 * finishing.
 */
package com.weldelix.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.melvaria.tbxcore.http.ApiError;
import com.weldelix.R;
import com.weldelix.expcore.view.ui.util.UiDialogs;

/**
 * Shows the message for an error code of an entitlement or platform reply.
 */
public class ErrorHandler {

    /** The caller shows nothing more. */
    public static final int HANDLED = 1;
    /** The content is blocked for the user's package: the caller handles it (package upgrade). */
    public static final int BLOCKED = 2;

    /**
     * Shows the message of a known code and returns HANDLED; a code that blocks the content (no
     * access to its urn) shows nothing and returns BLOCKED; any other code gets the generic message.
     */
    public static int handleError(Activity activity, String code, String errorCode) {
        // This check runs before messageFor, so the blocking code never leads to a dialog here.
        if (ApiError.CS_011.equals(code)) {
            return BLOCKED;
        }
        Integer message = messageFor(code);
        if (message == null) {
            // When code is empty, errorCode is shown instead. For example, code "" with errorCode
            // "500" gives the generic text followed by " (500)".
            displayErrorMessage(activity, TextUtils.isEmpty(code) ? errorCode : code);
        } else {
            showMessage(activity, message);
        }
        // Every path except the blocking one returns HANDLED, including when the activity was null
        // and nothing was shown.
        return HANDLED;
    }

    public static void displayCustomErrorMessage(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.alert_dialog_error_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** The generic error, followed by the code when there is one. */
    public static void displayErrorMessage(Activity activity, String code) {
        if (activity == null) return;
        String message = activity.getString(R.string.general_error_player_content_error);
        // With an empty code only the generic text appears, with no empty parentheses.
        displayCustomErrorMessage(activity, TextUtils.isEmpty(code) ? message : message + " (" + code + ")");
    }

    /** The given message, or else the one of the code. */
    public static void displayAlertCodeMsg(Activity activity, String code, String message) {
        if (!TextUtils.isEmpty(message)) {
            displayCustomErrorMessage(activity, message);
            return;
        }
        // WDT_ERROR is checked only here, so handleError gives that code the generic message
        // instead.
        Integer known = "WDT_ERROR".equals(code) ? Integer.valueOf(R.string.general_error_device_logout) : messageFor(code);
        if (known != null) {
            showMessage(activity, known);
        } else {
            displayErrorMessage(activity, code);
        }
    }

    private static Integer messageFor(String code) {
        // Null or empty codes map to no message, so callers take the generic path.
        if (TextUtils.isEmpty(code)) return null;
        // Two different codes share the same geo-blocking text.
        if (ApiError.GE_001.equals(code) || ApiError.CIB_001.equals(code)) return R.string.general_error_player_geo_blocking;
        if (ApiError.Companion.isWrongDeviceError(code)) return R.string.general_error_wrong_device;
        return null;
    }

    private static void showMessage(Activity activity, int message) {
        if (activity == null || activity.isFinishing()) return;
        UiDialogs.INSTANCE.showSimpleAlertDialog(activity, message, null, true);
    }
}
