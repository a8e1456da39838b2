/*
 * Dispatches a "visualSeekSupported" event with the player uid and time unit. Its payload holds
 * one boolean, "supported", copied from the seekSupported argument.
 */
package app.event;

import com.facebook.react.bridge.Arguments;

import app.event.base.PlayerEvent;

/**
 * A {@link PlayerEvent} with event type "visualSeekSupported".
 */
public class VisualSeekSupportedEvent extends PlayerEvent {

    public VisualSeekSupportedEvent(String playerUid, int timeUnit, boolean seekSupported) {
        super("visualSeekSupported", playerUid, timeUnit);

        var eventData = Arguments.createMap();
        eventData.putBoolean("supported", seekSupported);

        dispatch(eventData);
    }

}
