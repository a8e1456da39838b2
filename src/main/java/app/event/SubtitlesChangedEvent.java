/*
 * Turns a list of Subtitle objects into a "subtitleLanguageList" payload: the current track index
 * plus an array of maps, one per subtitle in list order. Each map has a "language" taken from the
 * label and a "type". The result goes to the inherited dispatch as "subtitlesChanged".
 */
package app.event;

import com.facebook.react.bridge.Arguments;

import app.event.base.PlayerEvent;
import app.player.Subtitle;
import app.util.TextUtils2;

import java.util.List;

public class SubtitlesChangedEvent extends PlayerEvent {
    public SubtitlesChangedEvent(String playerUid, List<Subtitle> subtitles, int currentTrack, int timeUnit) {
        super("subtitlesChanged", playerUid, timeUnit);

        var subtitleLanguageList = Arguments.createMap();

        // currentTrack is stored as given, with no check against the list's size.
        subtitleLanguageList.putInt("currentTrack", currentTrack);

        var subtitlesArray = Arguments.createArray();
        // An empty list still yields a "tracks" key, holding an empty array.
        for (var subtitle : subtitles) {
            var textTrack = Arguments.createMap();

            textTrack.putString("language", TextUtils2.safeString(subtitle.getLabel()));
            textTrack.putString("type", TextUtils2.safeString(subtitle.getType()));

            subtitlesArray.pushMap(textTrack);
        }

        subtitleLanguageList.putArray("tracks", subtitlesArray);

        var eventData = Arguments.createMap();
        eventData.putMap("subtitleLanguageList", subtitleLanguageList);

        dispatch(eventData);
    }
}
