/*
 * Operations a radio playback service exposes: start a stream by URL, toggle or control playback,
 * and report its playing flag, status and media session.
 */
package com.valroto.olympics.radio.contracts;

import android.support.v4.media.session.MediaSessionCompat;

import com.valroto.olympics.radio.enums.RadioStatesEnum;
import com.valroto.olympics.radio.models.RadioItem;

public interface ContractRadioService {

    void play(String url);

    void playOrPause(RadioItem item);

    void resume();

    void pause();

    void stop();

    boolean isPlaying();

    MediaSessionCompat getMediaSession();

    RadioStatesEnum getStatus();
}
