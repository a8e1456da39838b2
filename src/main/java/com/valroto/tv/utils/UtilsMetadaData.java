/*
 * Builds player metadata for a live stream from an event entry. Fixed fields are set first: live
 * type, basic level, HLS, the stream path and the home-live ad tag. Event fields are added only
 * when an entry is given. A null entry therefore still yields metadata with the stream path and ad
 * tag, but with no id, title or channel.
 */
package com.valroto.tv.utils;

import android.content.Context;

import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.data.MasterMetaData;

public class UtilsMetadaData {

    public static MasterMetaData entryToMetadata(Entry entryEvent, Context context, Item playerData, String streamUrl) {
        MasterMetaData metaData = new MasterMetaData();
        // The ad tag for the home live section is resolved before any entry field is read.
        String roll            = Tools.getDFPTag(context, UIAManager.getRoll(UIAManager.Section.HOME_LIVE, null));

        metaData.setVideoType(MasterMetaData.VIDEO_TYPE.LIVE);
        metaData.setVideoLevel(MasterMetaData.VIDEO_LEVEL.BASIC);
        metaData.setContentType(MasterMetaData.CONTENT_TYPE.live);
        metaData.setDrmType(MasterMetaData.DRM_TYPE.HLS);
        metaData.setVideoPath(streamUrl);
        metaData.setDeck("");
        metaData.setSlug("event");
        metaData.setDfpTag(roll);

        if (entryEvent != null) {
            metaData.setContentId(entryEvent.getId());
            metaData.setTitle(entryEvent.getTitle());
            // The event title fills both the title and the subtitle. Duration is fixed at "0" for
            // live content.
            metaData.setSubTitle(entryEvent.getTitle());
            metaData.setDuration("0");
            // When an entry is passed, getChannelInfo is dereferenced here and again for the
            // channel code.
            metaData.setChannelName(entryEvent.getChannelInfo().getDisplayName());
            metaData.setAuthLevel(entryEvent.getAuthLevel());
            metaData.setUrn(entryEvent.getChannel());
            metaData.setCodeChannel(entryEvent.getChannelInfo().code);
            // Camera fields are set only for multicam events whose selected camera index is not
            // zero. Otherwise they keep MasterMetaData's defaults.
            if(entryEvent.multicam && entryEvent.getCamSelected() != 0){
                metaData.setCamera(true);
                metaData.setNameCamera(entryEvent.getCameraSelected().name);
                metaData.setIdCamera(entryEvent.getCameraSelected().id);
            }
        }

        return metaData;

    }
}
