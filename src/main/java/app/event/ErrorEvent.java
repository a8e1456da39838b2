/*
 * Wraps an integer error code, and optionally an extra text, into a payload map and dispatches it
 * under the event name "error".
 */
package app.event;

import com.facebook.react.bridge.Arguments;

import app.event.base.PlayerEvent;

/**
 * A {@link PlayerEvent} with event type "error".
 */
public class ErrorEvent extends PlayerEvent {

    public ErrorEvent(String playerUid, int errorCode, int timeUnit, String errorString) {
        super("error", playerUid, timeUnit);

        var eventData = Arguments.createMap();

        eventData.putInt("error", errorCode);
        // When errorString is null, the "extra" key is left out, so the payload holds only
        // "error".
        if (errorString != null) {
            eventData.putString("extra", errorString);
        }

        dispatch(eventData);
    }

}
