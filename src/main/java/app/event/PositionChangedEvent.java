/*
 * Copies a PlaybackPosition's begin, position and end values, plus a buffered duration, into a map
 * of doubles and dispatches it as "positionChanged".
 */
package app.event;

import com.facebook.react.bridge.Arguments;

import app.event.base.PlayerEvent;
import app.player.PlaybackPosition;

/**
 * A {@link PlayerEvent} with event type "positionChanged".
 */
public class PositionChangedEvent extends PlayerEvent {

    public PositionChangedEvent(String playerUid, int timeUnit, PlaybackPosition pp, long bufferedDuration) {
        super("positionChanged", playerUid, timeUnit);

        var eventData = Arguments.createMap();

        eventData.putDouble("beginPosition", pp.begin);
        eventData.putDouble("position", pp.position);
        eventData.putDouble("endPosition", pp.end);
        // The long bufferedDuration is widened to a double and sent under the key
        // "bufferedPosition".
        eventData.putDouble("bufferedPosition", bufferedDuration);

        dispatch(eventData);
    }

}
