package com.melvaria.tbxplayer.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Parcelable
import android.view.KeyEvent
import com.melvaria.tbxcore.util.ExceptionAndLogReporter

/**
 * Remote control receiver
 *
 *  This receiver will be used for receiving changes in the headphones/headsets connected to the device:
 *  - Observes headphone disconnection
 *  - Observes play, pause and stop buttons pressed in order to forward the action to the player service
 *
 */
internal class TbxPlayerRemoteControlReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    // Sent when audio output is about to fall back to the device speaker, such as when headphones
    // are unplugged, so playback is paused instead of playing aloud.
    if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
      context.startService(Intent(context, TbxPlayerService::class.java).putExtra(TbxBasePlayerService.PAUSE_ACTION, true))
    } else if (Intent.ACTION_MEDIA_BUTTON == intent.action) {
      (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT) as KeyEvent).let {
        // Key codes not listed here are ignored. Each action is forwarded to the service as the
        // extra it reads.
        if (it.action == KeyEvent.ACTION_DOWN) when (it.keyCode) {
          KeyEvent.KEYCODE_MEDIA_PLAY -> {
            ExceptionAndLogReporter.logD("Detected play event")
            context.startService(Intent(context, TbxPlayerService::class.java).putExtra(TbxBasePlayerService.PLAY_PAUSE_ACTION, 1))
          }
          KeyEvent.KEYCODE_MEDIA_PAUSE -> context.startService(Intent(context, TbxPlayerService::class.java).putExtra(TbxBasePlayerService.PAUSE_ACTION, true))
          // Single-button headsets send HEADSETHOOK, so it toggles like the play/pause key.
          KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK -> {
            ExceptionAndLogReporter.logD("Detected play/pause event")
            context.startService(Intent(context, TbxPlayerService::class.java).putExtra(TbxBasePlayerService.PLAY_PAUSE_ACTION, 0))
          }
          KeyEvent.KEYCODE_MEDIA_STOP -> {
            ExceptionAndLogReporter.logD("Detected stop event")
            context.startService(Intent(context, TbxPlayerService::class.java).putExtra(TbxBasePlayerService.STOP_ACTION, true))
          }
        }
      }
    }
  }
}
