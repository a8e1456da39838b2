/*
 * Reports content and ad playback to comScore streaming analytics for one player session. Each
 * public start/stop call first checks that comScore is enabled in the stored configuration, then
 * asks the EVENTS state machine whether the move is allowed: a content start must be followed by a
 * content end, an ad start by an ad end, and after either end the next may be a content or an ad
 * start. Content labels are built once from MasterMetaData and cached, and the StreamingAnalytics
 * instance and its playback session are created lazily on first use.
 */
package com.valroto.player.v1.PlayerHelpersFIC;

import android.content.Context;
import android.util.Log;

import com.comscore.streaming.AdvertisementMetadata;
import com.comscore.streaming.AdvertisementType;
import com.comscore.streaming.ContentMetadata;
import com.comscore.streaming.ContentType;
import com.comscore.streaming.StreamingAnalytics;
import com.valroto.playerv2.data.MasterMetaData;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.util.HashMap;

public class HelperComscoreTracking
{
    private static String TAG = HelperComscoreTracking.class.getSimpleName();

    private Context context;
    private HashMap<String,String> content_metadata;
    private MasterMetaData playerMetaData;
    private StreamingAnalytics myStreamingTag;
    private boolean playbackSessionCreated;

    /**
     * Each constant has its own step number and the list of step numbers allowed next;
     * nextEventIsValid looks for the intended event's step in the current event's list.
     */
    private enum EVENTS
    {
        START_CONTENT(0,new int[]{1}),
        END_CONTENT(1,new int[]{0,2}),
        START_ROLL(2,new int[]{3}),
        END_ROLL(3,new int[]{0,2});

        private EVENTS(int current_step,int[] valid_step)
        {
            this.current_step = current_step;
            this.valid_step = valid_step;
        }

        int current_step;
        int[] valid_step;

        public int getCurrent_step(){return this.current_step;}
        public int[] getValid_step(){return this.valid_step;}
    }
    /**
     * Last accepted event; it is null until the first accepted call, which lets any event go
     * first.
     */
    private EVENTS current_event;

    public HelperComscoreTracking(Context context, MasterMetaData playerMetaData)
    {
        this.context = context;
        this.playerMetaData = playerMetaData;
    }

    private StreamingAnalytics getStreamingTag()
    {
        if(myStreamingTag == null)
            myStreamingTag = new StreamingAnalytics();

        return myStreamingTag;
    }

    /**
     * Builds the label map on the first call only, so later changes to playerMetaData do not reach
     * the labels.
     */
    private HashMap<String,String> getContentMetadata()
    {
        if(content_metadata == null)
        {
            content_metadata = new HashMap<>();
            prepareContentMetadata(content_metadata);
        }

        return content_metadata;
    }

    /**
     * Leaves the map empty when playerMetaData is null; the brand label is read from
     * ConfigurationDB.
     */
    private void prepareContentMetadata(HashMap<String,String> map)
    {
        if(playerMetaData != null)
        {
            int ns_st_ia = 0;
            // ns_st_ia ends up 1 only for an episode that is not live; a live episode is set back
            // to 0 by the next check.
            if (playerMetaData.getContentType()== MasterMetaData.CONTENT_TYPE.episode)
                ns_st_ia = 1;

            if (playerMetaData.getVideoType() == MasterMetaData.VIDEO_TYPE.LIVE)
                ns_st_ia = 0;

            map.put("ns_st_ci", playerMetaData.getContentId());
            map.put("ns_st_cl", playerMetaData.getDuration());
            map.put("ns_st_st", playerMetaData.getChannelName());
            map.put("ns_st_pu", ConfigurationDB.getConfig(context).getTrackingSdkInfo().getComscoreBrandName());
            map.put("ns_st_pr", playerMetaData.getSubTitle());
            map.put("ns_st_ep", "");
            map.put("ns_st_sn", "");
            map.put("ns_st_en", "");
            map.put("ns_st_ge", "*null");
            map.put("ns_st_ti", "*null");
            map.put("ns_st_ia", String.valueOf(ns_st_ia));
            map.put("ns_st_ce", "1");
            map.put("ns_st_ddt", "*null");
            map.put("ns_st_tdt", "*null");
            map.put("c3", "FOXSports");
            map.put("c4", "*null");
            map.put("c6", "*null");

            FoxLogger.d(TAG,"prepareContentMetadata "+playerMetaData.toString());
        }
    }
    /**
     * A rejected intent leaves current_event unchanged. Example: after START_ROLL only END_ROLL
     * (step 3) passes, so a startContentMetadata call is dropped until the ad ends.
     */
    private boolean nextEventIsValid(EVENTS intent)
    {
        Log.d(TAG,"nextEventIsValid current_event["+current_event+"] - intent["+intent+"]");
        boolean is_valid = true;
        if(current_event != null)
        {
            is_valid = false;
            for (int i = 0; i < current_event.getValid_step().length; i++)
            {
                if(current_event.getValid_step()[i] == intent.getCurrent_step())
                {
                    is_valid = true;
                    break;
                }
            }
        }
        return is_valid;
    }

    public void startContentMetadata()
    {
        if(ComscoreTrackingHasAccess()
                && nextEventIsValid(EVENTS.START_CONTENT))
        {
            // The state advances before the comScore calls, so even if they throw, the content
            // counts as started and the next accepted call is an end.
            current_event = EVENTS.START_CONTENT;

            int contentType;
            if (playerMetaData.getVideoType() == MasterMetaData.VIDEO_TYPE.LIVE)
                contentType = ContentType.LIVE;
            else
                contentType = ContentType.LONG_FORM_ON_DEMAND;

            FoxLogger.d(TAG,"startContentMetadata "+getContentMetadata().toString() + " contentType "+contentType);
            try
            {
                // The playback session is created once per instance; later content starts only
                // replace the metadata and notify play.
                if(!playbackSessionCreated)
                {
                    getStreamingTag().createPlaybackSession();
                    playbackSessionCreated = true;
                }
                getStreamingTag().setMetadata(new ContentMetadata.Builder().customLabels(getContentMetadata()).mediaType(contentType).build());
                getStreamingTag().notifyPlay();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                FoxLogger.e(TAG, "startContentMetadata "+ex.getMessage());
            }
        }
    }

    public void stopContentMetadata()
    {
        if(ComscoreTrackingHasAccess()
                && nextEventIsValid(EVENTS.END_CONTENT))
        {
            current_event = EVENTS.END_CONTENT;
            FoxLogger.d(TAG, "stopContentMetadata");

            // Unlike the content start, this call and the ad calls are not wrapped in try/catch,
            // so SDK exceptions reach the caller.
            getStreamingTag().notifyEnd();
        }
    }

    public void startAdvertisementMetadata(AdEvent event)
    {
        if(ComscoreTrackingHasAccess()
                && nextEventIsValid(EVENTS.START_ROLL))
        {
            current_event = EVENTS.START_ROLL;

            int contentType;
            // Live playback always reports a live ad; otherwise pod index 0 means pre-roll, -1 or
            // less means post-roll and anything else mid-roll, so pod index 2 in an on-demand
            // video gives a mid-roll.
            if (playerMetaData.getVideoType() == MasterMetaData.VIDEO_TYPE.LIVE)
                contentType = AdvertisementType.LIVE;
            else if (event.getAd().getAdPodInfo().getPodIndex() == 0)
                contentType = AdvertisementType.ON_DEMAND_PRE_ROLL;
            else if (event.getAd().getAdPodInfo().getPodIndex() <= -1)
                contentType = AdvertisementType.ON_DEMAND_POST_ROLL;
            else
                contentType = AdvertisementType.ON_DEMAND_MID_ROLL;

            HashMap<String,String> metadata = new HashMap<>();
            // The cast applies to the max duration before the multiply, so the fraction is
            // dropped: 15.7 seconds becomes 15 and then 15000.
            metadata.put("ns_st_cl", String.valueOf((int) event.getAd().getAdPodInfo().getMaxDuration() * 1000));

            FoxLogger.d(TAG, "startAdvertisementMetadata " + metadata.toString() + " contentType " + contentType);
            getStreamingTag().setMetadata(new AdvertisementMetadata.Builder().customLabels(metadata).mediaType(contentType).build());
            getStreamingTag().notifyPlay();
        }
    }

    public void stopAdvertisementMetadata()
    {
        if(ComscoreTrackingHasAccess()
                && nextEventIsValid(EVENTS.END_ROLL))
        {
            current_event = EVENTS.END_ROLL;
            FoxLogger.d(TAG, "stopAdvertisementMetadata");
            getStreamingTag().notifyEnd();
        }
    }

    /**
     * Read from the configuration on every call; when disabled, the call is logged as an error and
     * the state machine does not advance.
     */
    private boolean ComscoreTrackingHasAccess()
    {
        boolean has_access = ConfigurationDB.getConfig(context).getTrackingSdkStatus().isComscoreEnabled();
        if(!has_access)
            FoxLogger.e(TAG, "Comscore.HasAccess[" + has_access + "]");

        return has_access;
    }
}
