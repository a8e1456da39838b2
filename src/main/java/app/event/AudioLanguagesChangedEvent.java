/*
 * Converts a list of Track objects into an "audioLanguageList" payload and dispatches it as
 * "audioLanguagesChanged". The payload holds the current track index as given, with no range
 * check, and a "tracks" array with one map per track, in list order.
 */
package app.event;

import com.facebook.react.bridge.Arguments;

import app.event.base.PlayerEvent;
import app.player.Track;
import app.util.TextUtils2;

import java.util.List;

public class AudioLanguagesChangedEvent extends PlayerEvent {

    public AudioLanguagesChangedEvent(String playerUid, List<Track> tracks, int currentTrack, int timeUnit) {
        super("audioLanguagesChanged", playerUid, timeUnit);

        var audioLanguageList = Arguments.createMap();

        audioLanguageList.putInt("currentTrack", currentTrack);

        var tracksArray = Arguments.createArray();
        for (var track : tracks) {
            var audioTrack = Arguments.createMap();

            // Each string passes through TextUtils2.safeString before it is stored. The keys
            // differ from the getters they read: "language" takes the label, "codec" the track
            // language and "supported" the selection flag.
            audioTrack.putString("language", TextUtils2.safeString(track.getLabel()));
            audioTrack.putString("type", TextUtils2.safeString(track.getType()));
            audioTrack.putString("codec", TextUtils2.safeString(track.getLanguage()));
            audioTrack.putBoolean("supported", track.isSelected());

            tracksArray.pushMap(audioTrack);
        }

        audioLanguageList.putArray("tracks", tracksArray);

        // The list map is nested under a single top-level key.
        var eventData = Arguments.createMap();
        eventData.putMap("audioLanguageList", audioLanguageList);

        dispatch(eventData);
    }

}
