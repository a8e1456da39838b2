/*
 * Checks that key presses and actions sent through NativeActionsModule reach JavaScript as
 * NativeActionEvent emissions recorded by the JsHost. Three calls give three events in call order.
 * The first is a key-down with keyState, keyCode, action and repeat, the second a key-up without
 * repeat, and the third a bare action without mediaData. KeyMappingPackage is registered alongside
 * the module.
 */
package com.bratator.react.nativeActionEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratator.JsHost;
import com.facebook.react.bridge.ReadableMap;

import java.util.Collections;

import keymapping.KeyMappingPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeActionsModuleTest {

    @Test
    public void keysAndActionsReachJavaScriptAsNativeActionEvents() {
        final JsHost host = new JsHost(RuntimeEnvironment.getApplication())
                .addPackages(Collections.singletonList(new KeyMappingPackage()));
        final NativeActionsModule module = host.module(NativeActionsModule.class);

        module.forwardKeyDownEvent(21, true);
        module.forwardKeyUpEvent(21);
        module.sendNativeAction(7);

        assertEquals(3, host.events().size());
        // The args of each recorded call hold the event name first and the payload map second.
        final ReadableMap down = (ReadableMap) host.events().get(0).args.get(1);
        assertEquals("NativeActionEvent", host.events().get(0).args.get(0));
        assertEquals("keyDown", down.getString("keyState"));
        assertEquals(21, down.getInt("keyCode"));
        // For code 21 the mapped action equals the key code, so the same number appears in both
        // fields.
        assertEquals(21, down.getInt("action"));
        assertTrue(down.getBoolean("repeat"));
        final ReadableMap up = (ReadableMap) host.events().get(1).args.get(1);
        assertEquals("keyUp", up.getString("keyState"));
        assertFalse(up.hasKey("repeat"));
        final ReadableMap action = (ReadableMap) host.events().get(2).args.get(1);
        assertEquals(7, action.getInt("action"));
        assertFalse(action.hasKey("mediaData"));
    }
}
