/*
 * Boots the app with a signed-in device listing one profile that has no PIN. It opens the
 * add-profile dialog, dismisses it, then opens the edit dialog for that profile. Each time it
 * waits until the dialog found under its fragment tag is actually showing.
 */
package com.weldelix;

import androidx.fragment.app.DialogFragment;

import com.weldelix.config.Config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile add and edit dialogs, with the stand-in's bootstrap (no suggested rating levels). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = App.class)
public class ProfileDialogTest {

    @Rule
    public final TvAppSetup app = new TvAppSetup();

    /**
     * True only when a fragment exists under the tag, its Dialog has been created, and that Dialog
     * is showing. The fragment can be found before its dialog exists, so all three checks are
     * needed.
     */
    private boolean shown(MainActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    @Test
    public void theAddAndEditDialogsOpenWithNoRatingLevels() throws Exception {
        app.signedIn("device-1", "[" + TvAppSetup.profile("p-1", "Ann", false) + "]");
        MainActivity activity = app.boot();

        activity.launchAddProfileDialog();
        app.idleUntil("the add dialog", () -> shown(activity, Config.TAG_DIALOG_ADD_PROFILE));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(Config.TAG_DIALOG_ADD_PROFILE)).dismiss();
        activity.launchEditProfileDialog("p-1", true);
        app.idleUntil("the edit dialog", () -> shown(activity, Config.TAG_DIALOG_EDIT_PROFILE));
    }
}
