/*
 * Operations for a manager that puts a mini controller into a fragment container and binds to or
 * unbinds from a service. It also controls and stops playback and reports the current title,
 * subtitle, image URL, last state and whether a radio is selected.
 */
package com.valroto.olympics.radio.contracts;

import android.content.ServiceConnection;
import android.support.v4.app.FragmentManager;

import com.valroto.olympics.radio.callbacks.RadioStop;
import com.valroto.olympics.radio.enums.RadioStatesEnum;

public interface RadioManagerContract {

    void setMiniController(int id, FragmentManager fragmentManager);

    void onDestroy();

    void bind(ServiceConnection connection);

    void unBind();

    boolean getServiceBound();

    void stopPlayer();

    void stopPlayer(RadioStop radioStop);

    void playOrPause();

    RadioStatesEnum getLastState();

    String getTitle();

    String getSubtitle();

    String getUrlImage();

    boolean isPlaying();

    boolean radioIsSelected();

    void radioSelected();

    void radioUnSelected();
}
