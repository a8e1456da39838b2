/*
 * Checks that the pip_media_control broadcast becomes a native action only while
 * picture-in-picture mode is on. The test turns the mode on, sends a Pause broadcast, turns the
 * mode off and sends the same broadcast again. The host records three events: the mode change, one
 * action with RcuKeyMapper's code for Pause, and the mode change with enabled false. The second
 * broadcast adds no event.
 */
package com.bratator.react.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bratator.JsHost;
import com.facebook.react.bridge.ReadableMap;

import java.util.Arrays;

import keymapping.KeyMappingPackage;
import keymapping.RcuKeyMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PictureInPictureModuleTest {

    @Test
    public void theWindowsControlsBecomeNativeActionsOnlyWhileInPictureInPicture() {
        final Application app = RuntimeEnvironment.getApplication();
        // The key mapper singleton is initialised with the application first, so Pause has a code
        // when the module and the assertion look it up.
        RcuKeyMapper.getInstance().init(app);
        final JsHost host = new JsHost(app).addPackages(Arrays.asList(new VideoPackage(), new KeyMappingPackage()));
        final PictureInPictureModule pip = host.module(PictureInPictureModule.class);
        // setPackage makes the broadcast explicit to the app's own package, and the nativeAction
        // extra names the action to map.
        final Intent pause = new Intent("pip_media_control").putExtra("nativeAction", "Pause").setPackage(app.getPackageName());

        pip.onPictureInPictureModeChanged(host.context, true);
        app.sendBroadcast(pause);
        // Broadcasts are delivered on the main looper, so it is idled after each send before the
        // mode changes again.
        shadowOf(Looper.getMainLooper()).idle();
        pip.onPictureInPictureModeChanged(host.context, false);
        app.sendBroadcast(pause);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, host.events().size());
        assertEquals("pipModeChangedEvent", host.events().get(0).args.get(0));
        final ReadableMap action = (ReadableMap) host.events().get(1).args.get(1);
        assertEquals(RcuKeyMapper.getInstance().getActionCode("Pause").intValue(), action.getInt("action"));
        assertEquals(false, ((ReadableMap) host.events().get(2).args.get(1)).getBoolean("enabled"));
    }
}
