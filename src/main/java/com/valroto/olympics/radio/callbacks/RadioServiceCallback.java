/*
 * Callback a radio service uses to report playback state changes, errors with a message, and
 * timeline changes.
 */
package com.valroto.olympics.radio.callbacks;

import com.valroto.olympics.radio.enums.RadioStatesEnum;
import com.valroto.olympics.radio.models.RadioStates;

public interface RadioServiceCallback {
    void error(RadioStates error);

    void state(RadioStatesEnum state);

    void changeTimeLine();
}
