/*
 * Builds an "availableVideoResolutionList" payload from a list of VideoSize values and dispatches
 * it as "videoResolutionsChanged". Each size is rendered as a "WIDTHxHEIGHT" string, in list
 * order.
 */
package app.event;

import com.facebook.react.bridge.Arguments;

import app.event.base.PlayerEvent;
import app.player.VideoSize;

import java.util.List;

public class VideoResolutionsChangedEvent extends PlayerEvent {

    public VideoResolutionsChangedEvent(String playerUid, List<VideoSize> videoSizes, int currentResolution, int timeUnit) {
        super("videoResolutionsChanged", playerUid, timeUnit);

        var availableVideoResolutionList = Arguments.createMap();

        // The current index is kept only when it points inside the list. For three sizes, -1 or 3
        // drops the "currentResolution" key, while 0 to 2 keep it.
        if (currentResolution >= 0 && currentResolution < videoSizes.size()) {
            availableVideoResolutionList.putInt("currentResolution", currentResolution);
        }

        var videoResolutionsArray = Arguments.createArray();
        for (var videoSize : videoSizes) {
            videoResolutionsArray.pushString(formatResolution(videoSize));
        }

        availableVideoResolutionList.putArray("videoResolutions", videoResolutionsArray);

        var eventData = Arguments.createMap();
        eventData.putMap("availableVideoResolutionList", availableVideoResolutionList);

        dispatch(eventData);
    }

    /**
     * A width of 1920 and a height of 1080 give "1920x1080".
     */
    private String formatResolution(VideoSize videoSize) {
        return videoSize.getWidth() + "x" + videoSize.getHeight();
    }

}
