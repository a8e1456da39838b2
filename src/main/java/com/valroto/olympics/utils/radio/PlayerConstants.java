/*
 * Process-wide static flags and handlers for player state; every field is static, so all readers
 * and writers share one copy.
 */
package com.valroto.olympics.utils.radio;

import android.os.Handler;

public class PlayerConstants {

    /**
     * Boolean variable to store the state of the Media player
     */
    public static boolean SONG_PAUSED = true;

    public static boolean SONG_CHANGED = false;

    /**
     * Handler is viewable to all observers
     */
    public static Handler SONG_CHANGE_HANDLER;
    public static Handler PLAY_PAUSE_HANDLER;
}
