/*
 * Static actions behind the radio notification's buttons. play and pause post a message carrying
 * the command string to the shared PlayerConstants handler. cancel flags the song as paused and
 * stops BackgroundAudioService, and open brings up the radio screen.
 */
package com.valroto.olympics.utils.radio.controls;

import android.content.Context;
import android.content.Intent;

import com.valroto.olympics.activies.FoxSportsRadioActivity;
import com.valroto.olympics.utils.radio.BackgroundAudioService;
import com.valroto.olympics.utils.radio.PlayerConstants;

/**
 * The radio notification's commands: play and pause are told to the player's observer
 * (PlayerConstants.PLAY_PAUSE_HANDLER, when one is set), cancel stops the audio service and open
 * shows the radio screen.
 */
public class Controls {

    public static final String PLAY = "play";
    public static final String PAUSE = "pause";

    public static void playControl(Context context) {
        sendMessage(PLAY);
    }

    public static void pauseControl(Context context) {
        sendMessage(PAUSE);
    }

    public static void cancelControl(Context context) {
        PlayerConstants.SONG_PAUSED = true;
        context.stopService(new Intent(context, BackgroundAudioService.class));
    }

    public static void openControl(Context context) {
        Intent intent = new Intent(context, FoxSportsRadioActivity.class);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK, and these calls may come from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void sendMessage(String message) {
        if (PlayerConstants.PLAY_PAUSE_HANDLER != null) {
            // The message's what is 0 and its obj is the command string, "play" or "pause". With
            // no handler set, the command is dropped.
            PlayerConstants.PLAY_PAUSE_HANDLER.sendMessage(PlayerConstants.PLAY_PAUSE_HANDLER.obtainMessage(0, message));
        }
    }
}
