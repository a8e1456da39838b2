/*
 * Checks the PIN dialog shown at start when the cached profile is PIN-protected. setUp writes a
 * signed-in bootstrap whose one profile has hasPIN true, caches that profile id, boots, and waits
 * for the PIN dialog's fragment. send types a PIN, taps send, and waits until the server receives
 * the PIN check. A wrong PIN must leave the dialog added with its error visible and add no PUT to
 * the current-profile path. The right PIN must remove the dialog and add such a PUT.
 */
package com.weldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.weldelix.dialog.DialogPinProfile;
import com.weldelix.expcore.managers.PreferencesManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Profile PIN: a returning user's PIN-protected profile asks its PIN at start; a wrong one is refused, the right one lets in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ProfilePinTest {

    @Rule
    public final TvAppSetup app = new TvAppSetup();
    private DialogPinProfile pinDialog;

    @Before
    public void setUp() throws Exception {
        app.signedIn("device-1", "[" + TvAppSetup.profile("p-1", "Ann", true) + "]");
        // Set before boot, so the start already finds p-1 as the cached profile.
        PreferencesManager.INSTANCE.setCachedProfile("p-1");
        MainActivity activity = app.boot();
        app.idleUntil("the PIN dialog", () -> activity.getSupportFragmentManager().findFragmentByTag(com.weldelix.config.Config.TAG_DIALOG_PIN) != null);
        pinDialog = (DialogPinProfile) activity.getSupportFragmentManager().findFragmentByTag(com.weldelix.config.Config.TAG_DIALOG_PIN);
    }

    private long send(String pin) {
        Dialog dialog = pinDialog.getDialog();
        ((EditText) dialog.findViewById(R.id.pinInput)).setText(pin);
        // The count of current-profile PUTs is taken before the click and returned as a baseline.
        // For example, 0 before; a right PIN must then raise it above 0, and a wrong one must
        // leave it at 0.
        long currents = app.requests().stream().filter(r -> r.equals("PUT /v0/profiles/p-1/current")).count();
        dialog.findViewById(R.id.pinSend).performClick();
        // This only proves the check was sent with the PIN in its query. Each test then waits for
        // its own result on screen.
        app.awaitRequest("GET /v0/profiles/p-1/pin?pin=" + pin);
        return currents;
    }

    @Test
    public void aWrongPinIsRefused() {
        long currents = send("9999");
        app.idleUntil("the PIN's error", () -> pinDialog.getDialog().findViewById(R.id.pinError).getVisibility() == View.VISIBLE);

        assertTrue(pinDialog.isAdded());
        assertEquals(currents, app.requests().stream().filter(r -> r.equals("PUT /v0/profiles/p-1/current")).count());
    }

    @Test
    public void theRightPinSelectsTheProfileAndClosesTheDialog() {
        long currents = send("1234");
        app.idleUntil("the profile selected", () -> !pinDialog.isAdded()
                && app.requests().stream().filter(r -> r.equals("PUT /v0/profiles/p-1/current")).count() > currents);

        assertNull(pinDialog.getDialog());
        assertEquals("p-1", PreferencesManager.INSTANCE.getCachedProfile());
    }
}
