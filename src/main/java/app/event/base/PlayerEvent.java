/*
 * Builds a fresh React map on each toWritableMap call, with keys type, playerType and streamId.
 * The data key is added only once a subclass has called dispatch. Subclasses fix the three
 * identifiers in the constructor and set the payload through dispatch; a later dispatch replaces
 * the earlier payload.
 */
package app.event.base;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * A playback event for JS: its type, the player type key, the stream id and the event data.
 */
public class PlayerEvent {
    private final String type;
    private final String playerUid;
    private final int streamId;
    private WritableMap data;

    protected PlayerEvent(String type, String playerUid, int streamId) {
        this.type = type;
        this.playerUid = playerUid;
        this.streamId = streamId;
    }

    protected void dispatch(WritableMap data) {
        this.data = data;
    }

    public WritableMap toWritableMap() {
        WritableMap map = Arguments.createMap();
        map.putString("type", type);
        map.putString("playerType", playerUid);
        map.putInt("streamId", streamId);
        if (data != null) {
            map.putMap("data", data);
        }
        return map;
    }
}
