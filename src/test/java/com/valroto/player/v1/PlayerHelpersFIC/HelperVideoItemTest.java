/*
 * Checks how HelperVideoItem.make turns a MasterMetaData into the ad player's VideoListItem: title
 * and URL are copied as given. The video type is HLS only when the DRM type is HLS; a null DRM
 * type gives MP4 even for an .m3u8 URL.
 */
package com.valroto.player.v1.PlayerHelpersFIC;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixtarex.ima.exoplayer.adplayer.PlayerFIC;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.Video;
import com.valroto.playerv2.data.MasterMetaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelperVideoItemTest {

    @Test
    public void metadataBecomesTheAdPlayersItemHlsOnlyForTheHlsDrmType() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        MasterMetaData metaData = new MasterMetaData();
        metaData.setVideoPath("http://127.0.0.1/live.m3u8");
        metaData.setTitle("Final");
        metaData.setDrmType(MasterMetaData.DRM_TYPE.HLS);

        PlayerFIC.VideoListItem hls = HelperVideoItem.make(activity, metaData);
        // The same metadata object is reused, so the DRM type is the only difference between the
        // two items.
        metaData.setDrmType(null);
        PlayerFIC.VideoListItem other = HelperVideoItem.make(activity, metaData);

        assertEquals("Final", hls.title);
        assertEquals("http://127.0.0.1/live.m3u8", hls.video.getUrl());
        assertEquals(Video.VideoType.HLS, hls.video.getVideoType());
        assertEquals(Video.VideoType.MP4, other.video.getVideoType());
    }
}
