/*
 * Turns the player's MasterMetaData into a PlayerFIC.VideoListItem that wraps a VideoFIC holding
 * the video path, title and ad tag. The two-argument make delegates with false. Any exception
 * during construction is printed and yields null, so callers must handle a null item.
 */
package com.valroto.player.v1.PlayerHelpersFIC;

import android.app.Activity;

import com.ixtarex.ima.exoplayer.adplayer.PlayerFIC;
import com.ixtarex.ima.exoplayer.adplayer.VideoFIC;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.Video;
import com.valroto.playerv2.data.MasterMetaData;

public class HelperVideoItem {
    public static String TAG = HelperVideoItem.class.getSimpleName();

    public static PlayerFIC.VideoListItem make(final Activity activity, final MasterMetaData playerMetaData) {
        return make(activity, playerMetaData, false);
    }

    public static PlayerFIC.VideoListItem make(final Activity activity, final MasterMetaData playerMetaData, final boolean isMozart) {
        PlayerFIC.VideoListItem videoListItem;
        try {
            // HLS is chosen only when the DRM type is HLS; every other DRM type, including null,
            // becomes MP4.
            final VideoFIC custom_video = new VideoFIC(playerMetaData.getVideoPath(),
                    playerMetaData.getDrmType() == MasterMetaData.DRM_TYPE.HLS ? Video.VideoType.HLS : Video.VideoType.MP4,
                    playerMetaData.getTitle(), playerMetaData.getDfpTag());
            videoListItem = new PlayerFIC.
                    VideoListItem<>(
                    playerMetaData.getTitle(),
                    custom_video
            );
            return videoListItem;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
