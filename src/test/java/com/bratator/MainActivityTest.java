/*
 * Drives MainActivity under Robolectric and checks what reaches JavaScript. Each test builds the
 * activity, then puts a JsHost's context into the React instance manager with startedReactContext.
 * It then sends a key press or a deep-link intent and reads the emitted events back from the host.
 * The host is put in place after setup, so only what is sent after that is recorded, and each test
 * starts from zero events.
 */
package com.bratator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReadableMap;

import java.lang.reflect.Field;
import java.util.Collections;

import keymapping.KeyMappingPackage;
import keymapping.RcuKeyMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MainActivityTest {

    /** Makes the host's context the React context, as React Native does once JavaScript runs. */
    private static JsHost startedReactContext(MainApplication app) throws Exception {
        // Only KeyMappingPackage's modules are registered on this host.
        final JsHost host = new JsHost(app).addPackages(Collections.singletonList(new KeyMappingPackage()));
        final ReactInstanceManager manager = app.getReactNativeHost().getReactInstanceManager();
        // mCurrentReactContext is private, so it is set by reflection. If React Native has no such
        // field, getDeclaredField throws NoSuchFieldException and the test fails here.
        final Field current = ReactInstanceManager.class.getDeclaredField("mCurrentReactContext");
        current.setAccessible(true);
        current.set(manager, host.context);
        return host;
    }

    @Test
    public void remoteKeysReachJavaScriptAsMappedActions() throws Exception {
        final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The device is put in TV mode before the activity is built.
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final JsHost host = startedReactContext(app);

        final boolean handled = activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // The volume key must not add an event, since exactly one event is expected below.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));

        assertTrue(handled);
        assertEquals(1, host.events().size());
        // args index 1 of the emit call is the payload map; index 0 is the event name.
        final ReadableMap event = (ReadableMap) host.events().get(0).args.get(1);
        // The expected code comes from the mapper, so the test holds for whatever number Ok maps
        // to.
        final int ok = RcuKeyMapper.getInstance().getActionCode("Ok");
        assertEquals(ok, event.getInt("keyCode"));
        assertEquals("keyDown", event.getString("keyState"));
    }

    @Test
    public void aDeepLinkToContentOpensItThroughTheSearchAction() throws Exception {
        final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final JsHost host = startedReactContext(app);

        // newIntent delivers the intent to the running activity. The assertions expect the
        // StartPlayback action code, plus a mediaData map built from the id and type extras.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("bratator://bratator/content"))
                .putExtra("task", "openContent")
                .putExtra("action", "startPlayback")
                .putExtra("type", "Channel")
                .putExtra("id", "c1"));

        assertEquals(1, host.events().size());
        final ReadableMap event = (ReadableMap) host.events().get(0).args.get(1);
        assertEquals(RcuKeyMapper.getInstance().getActionCode("StartPlayback").intValue(), event.getInt("action"));
        assertEquals("c1", event.getMap("mediaData").getString("id"));
        assertEquals("Channel", event.getMap("mediaData").getString("type"));
    }

    @Test
    public void aDeepLinkWithoutATaskIsIgnored() throws Exception {
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final JsHost host = startedReactContext((MainApplication) RuntimeEnvironment.getApplication());

        // The same URI with no extras: without a task extra, nothing may be emitted.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("bratator://bratator/content")));

        assertEquals(0, host.events().size());
    }
}
