/*
 * Callback for a view showing radio playback: it receives errors with their message, state changes
 * and the entry now playing.
 */
package com.valroto.olympics.radio.callbacks;

import com.valroto.olympics.radio.enums.RadioStatesEnum;
import com.valroto.olympics.radio.models.RadioStates;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

public interface RadioViewCallback {

    void error(RadioStates error);

    void state(RadioStatesEnum state);

    void updateEntry(Entry entry);
}
