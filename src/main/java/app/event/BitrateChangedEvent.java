/*
 * Builds a payload holding one integer, "bitrate", and passes it to the inherited dispatch under
 * the event name "bitrateChanged", with the player uid and time unit.
 */
package app.event;

import com.facebook.react.bridge.Arguments;

import app.event.base.PlayerEvent;

/**
 * A {@link PlayerEvent} with event type "bitrateChanged".
 */
public class BitrateChangedEvent extends PlayerEvent {

    public BitrateChangedEvent(String playerUid, int bitrate, int timeUnit) {
        super("bitrateChanged", playerUid, timeUnit);

        var eventData = Arguments.createMap();
        eventData.putInt("bitrate", bitrate);

        dispatch(eventData);
    }

}
