/*
 * Turns hardware media-button presses and notification actions into player commands. A play/pause
 * or headset key press chooses pause or play from the shared PlayerConstants.SONG_PAUSED flag. The
 * custom play and pause actions set that flag, drive the background audio player and then update
 * Controls, while the cancel and open actions are forwarded straight to Controls.
 */
package com.valroto.olympics.utils.radio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.valroto.olympics.utils.radio.BackgroundAudioService;
import com.valroto.olympics.utils.radio.PlayerConstants;
import com.valroto.olympics.utils.radio.controls.Controls;

public class NotificationBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            // A single key press sends both a down and an up event, so only the down event is
            // handled; otherwise each press would toggle twice and cancel itself out.
            if (event.getAction() != KeyEvent.ACTION_DOWN) return;

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                    // The flag is only read here, so the playback state flips: while playing it
                    // pauses, and once paused it plays.
                    if (!PlayerConstants.SONG_PAUSED) {
                        Controls.pauseControl(context);
                    } else {
                        Controls.playControl(context);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        } else if (intent.getAction().equals("com.ixtarex.foxsports.FoxSportsRadio.play")) {
            // The flag is set before the player and the controls are told, so the toggle above
            // sees the new state on the next button press.
            PlayerConstants.SONG_PAUSED = false;
            BackgroundAudioService.ExoplayerResume();
            Controls.playControl(context);
        } else if (intent.getAction().equals("com.ixtarex.foxsports.FoxSportsRadio.pause")) {
            PlayerConstants.SONG_PAUSED = true;
            BackgroundAudioService.ExoplayerPause();
            Controls.pauseControl(context);
        } else if (intent.getAction().equals("com.ixtarex.foxsports.FoxSportsRadio.cancel")) {
            Controls.cancelControl(context);
        } else if (intent.getAction().equals("com.ixtarex.foxsports.FoxSportsRadio.FoxRadioPlayActivity")) {
            Controls.openControl(context);
        }
    }

    /**
     * Returns the fully qualified name of the runtime class.
     */
    public String ComponentName() {
        return this.getClass().getName();
    }

}
