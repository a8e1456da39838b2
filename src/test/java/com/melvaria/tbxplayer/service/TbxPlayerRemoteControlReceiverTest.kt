/*
 * Calls TbxPlayerRemoteControlReceiver.onReceive directly with noisy-audio and media-button
 * intents. Robolectric's shadow of the application then shows which service intents the receiver
 * started. Each forwarded event should start TbxPlayerService with one extra: PAUSE_ACTION for
 * noisy audio, PLAY_PAUSE_ACTION 0 for a headset-hook press, and 1 for a play-key press.
 */
package com.melvaria.tbxplayer.service

import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TbxPlayerRemoteControlReceiverTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call pops the oldest recorded start, so the assertions must follow the order of the
     * onReceive calls.
     */
    private fun nextServiceIntent(): Intent = shadowOf(app).nextStartedService

    @Test
    fun headsetKeysReachThePlayerServiceAsTheExtrasItReads() {
        val receiver = TbxPlayerRemoteControlReceiver()

        // The receiver is never registered; onReceive runs synchronously here, so the started
        // intent is recorded before the next line reads it.
        receiver.onReceive(app, Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        val pause = nextServiceIntent()
        assertEquals(TbxPlayerService::class.java.name, pause.component?.className)
        assertTrue(pause.getBooleanExtra(TbxBasePlayerService.PAUSE_ACTION, false))

        receiver.onReceive(app, Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)))
        // The default of -1 tells a missing extra apart from the expected value 0.
        assertEquals(0, nextServiceIntent().getIntExtra(TbxBasePlayerService.PLAY_PAUSE_ACTION, -1))

        receiver.onReceive(app, Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)))
        assertEquals(1, nextServiceIntent().getIntExtra(TbxBasePlayerService.PLAY_PAUSE_ACTION, -1))

        // the key-up of the same press forwards nothing, so one press toggles once
        receiver.onReceive(app, Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)))
        assertNull(shadowOf(app).nextStartedService)
    }
}
