/*
 * Handles a WDT status response by logging the user out on the UI thread, showing the WDT_ERROR
 * alert and then dismissing every open AppCompat dialog fragment held by the activity.
 */
package com.weldelix.action.wdt;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import com.weldelix.MainActivity;
import com.weldelix.util.ErrorHandler;

public class WDTStatusAction
{

    public static void getAction(final MainActivity activity)
    {
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                activity.logout();
            }
        });

        ErrorHandler.displayAlertCodeMsg(activity, "WDT_ERROR", null);
        clearDialogFragments(activity);

    }

    private static void clearDialogFragments(MainActivity activity)
    {
        // Clear dialogs
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
        {
            // Only fragments held directly by the activity's support fragment manager are checked,
            // so dialogs owned by child fragment managers are not reached here.
            if (fragment instanceof AppCompatDialogFragment)
            {
                ((AppCompatDialogFragment) fragment).dismiss();
            }
        }
    }
}
