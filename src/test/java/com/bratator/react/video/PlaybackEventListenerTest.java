package com.bratator.react.video;

import static org.junit.Assert.assertEquals;

import app.core.PlayerError;
import app.player.PlayerListener;
import app.player2.PlayerManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaybackEventListenerTest {
    @Test
    public void playerErrorReachesJsAsPlaybackEventWithCodeAndDetails() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        List<Object[]> emitted = new ArrayList<>();
        context.setJSCallHandler((module, method, args) -> emitted.add(args));

        PlayerListener listener = new PlaybackEventEmitter(context)
                .createListener(3, "session-1", PlayerManager.PlayerType.MAIN);
        PlayerError error = PlayerError.ERR_MAPPLAYER_DRM_DVB_KEY_ERROR;
        error.setDetails("4001");
        listener.onError(error);

        assertEquals(1, emitted.size());
        assertEquals("playbackEvent", emitted.get(0)[0]);
        ReadableMap event = (ReadableMap) emitted.get(0)[1];
        assertEquals("error", event.getString("type"));
        assertEquals("main", event.getString("playerType"));
        assertEquals(3, event.getInt("streamId"));
        assertEquals(error.getCode(), event.getMap("data").getInt("error"));
        assertEquals("4001", event.getMap("data").getString("extra"));
    }
}
