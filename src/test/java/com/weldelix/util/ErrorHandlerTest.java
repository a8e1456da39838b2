/*
 * Runs ErrorHandler.handleError inside a Robolectric activity and expects code CS-011 with status
 * 403 to return BLOCKED without showing any dialog.
 */
package com.weldelix.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    @Test
    public void noAccessToTheContentsUrnIsLeftToThePackageUpgradeFlowWithoutAMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        int result = ErrorHandler.handleError(activity, "CS-011", "403");

        assertEquals(ErrorHandler.BLOCKED, result);
        // A null latest dialog means none was shown during this test.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
