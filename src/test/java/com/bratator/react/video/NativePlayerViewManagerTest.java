/*
 * Checks that a player view registered under an id through NativePlayerViewManager leaves
 * PlayerManager's map of views once the React host is destroyed. The map is private, so the test
 * reads it by reflection and looks for key 5 before and after onHostDestroy.
 */
package com.bratator.react.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.player2.PlayerManager;

import com.bratator.JsHost;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NativePlayerViewManagerTest {

    @Test
    public void aPlayerViewGivenAnIdIsUnregisteredWhenTheHostIsDestroyed() throws Exception {
        final JsHost host = new JsHost(RuntimeEnvironment.getApplication());
        final PlayerManager playerManager = new PlayerManager();
        final NativePlayerViewManager manager = new NativePlayerViewManager();
        manager.setPlayerController(playerManager);
        final NativePlayerView view = manager.createViewInstance(new ThemedReactContext(host.context, host.context));
        manager.setViewId(view, 5);
        // The field is looked up by its name, so renaming it in PlayerManager makes
        // getDeclaredField throw NoSuchFieldException before any assertion runs.
        final Field views = PlayerManager.class.getDeclaredField("playerViews");
        views.setAccessible(true);
        assertTrue(((Map<?, ?>) views.get(playerManager)).containsKey(5));

        host.context.onHostDestroy();

        assertFalse(((Map<?, ?>) views.get(playerManager)).containsKey(5));
    }
}
