/*
 * Translates screen-off and screen-on broadcasts into onPause and onResume on a ScreenListener.
 * Once intiAudioListener has run, it also turns audio focus loss into onInitCall and focus regain
 * into onFinishCall. setListener must run before intiAudioListener, because the focus callback
 * calls the listener without a null check. deleteAudioListener gives up the focus that
 * intiAudioListener requested.
 */
package com.valroto.playerv2.miniplayer.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class ScreenReceiver extends BroadcastReceiver {

    ScreenListener listener;
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener afChangeListener;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before a listener is set are dropped, and other actions are
        // ignored.
        if (listener!=null) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                listener.onPause();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                listener.onResume();
            }
        }
    }

    public void setListener(ScreenListener listener) {
        this.listener = listener;
    }

    public void intiAudioListener(Context context){
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            public void onAudioFocusChange(int focusChange) {
                // Permanent, transient and duckable losses are all treated alike, as the start of
                // an interruption.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {

                    listener.onInitCall();

                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {

                    listener.onInitCall();


                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {

                    listener.onInitCall();

                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN
                        || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                        || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
                        || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) {

                    listener.onFinishCall();

                }


            }
        };

        // Focus is requested for the music stream with a lasting gain; the callback above then
        // reports later changes.
        audioManager.requestAudioFocus(afChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);


    }


    public void deleteAudioListener(){
        // afChangeListener is set only by intiAudioListener, together with audioManager, so this
        // does nothing if that method never ran.
        if (afChangeListener!= null) {
            audioManager.abandonAudioFocus(afChangeListener);
        }
    }

}
