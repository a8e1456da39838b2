/*
 * Checks that SamsungGalaxyFeatures reacts to the phone's call state through its listener. With
 * the phone state permission granted and the features resumed, a ringing call must call pause and
 * the return to idle must call prepare, in that order, with no play or stop.
 */
package com.valroto.player.v1.PlayerHelpersFIC.SamsungGalaxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SamsungGalaxyFeaturesTest {

    @Test
    public void aRingingCallPausesTheVideoAndTheEndOfTheCallPreparesItAgain() {
        // Granted before the activity and features are built so call state can be read from the
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder calls = new StringBuilder();
        SamsungGalaxyFeatures features = new SamsungGalaxyFeatures(activity, new SamsungGalaxyFeatures.SamsungGalaxyListeners() {
            @Override public void SamsungGalaxyPrepareVideo() { calls.append("prepare;"); }
            @Override public void SamsungGalaxyPlayVideo() { calls.append("play;"); }
            @Override public void SamsungGalaxyPauseVideo() { calls.append("pause;"); }
            @Override public void SamsungGalaxyStopVideo() { calls.append("stop;"); }
        });

        // Resumed first, as on a playing screen, before any call state change is sent.
        features.resume();
        // The broadcast and looper drain deliver a phone state change to any receiver the features
        // registered.
        activity.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        // Robolectric's telephony shadow reports each new call state to registered listeners:
        // ringing then idle.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);

        // Each callback appends its name, so the string records both the order and the count of
        // calls.
        assertEquals("pause;prepare;", calls.toString());
    }
}
