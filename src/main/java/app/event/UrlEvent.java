/*
 * Dispatches a payload holding only a "url" string. The event name comes from the chosen EventType
 * constant, so this one class serves all eight event kinds listed below.
 */
package app.event;

import com.facebook.react.bridge.Arguments;

import app.event.base.PlayerEvent;

public class UrlEvent extends PlayerEvent {

    public UrlEvent(String playerUid, String url, EventType type, int timeUnit) {
        super(type.getEventName(), playerUid, timeUnit);

        var eventData = Arguments.createMap();
        eventData.putString("url", url);

        dispatch(eventData);
    }

    /**
     * Each constant stores the exact event name that is dispatched; for example, EOS gives
     * "endOfContent".
     */
    public enum EventType {
        AUDIO_ENABLED("audioEnabled"),
        BOS("beginOfContent"),
        BUFFERING("buffering"),
        BUFFERED("buffered"),
        DRM_KEY_SET("drmKeySet"),
        EOS("endOfContent"),
        READY("ready"),
        STOPPED("stopped");

        private final String eventName;

        EventType(String eventName) {
            this.eventName = eventName;
        }

        public String getEventName() {
            return eventName;
        }
    }

}
