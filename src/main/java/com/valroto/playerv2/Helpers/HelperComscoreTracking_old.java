/*
 * Reports content playback and ad breaks to comScore streaming analytics through one lazily
 * created StreamingAnalytics object. Each of the four public calls first reads the comScore flag
 * from the stored configuration, then asks nextEventIsValid whether the requested event may follow
 * the one held in current_event; only then does it record the event and send a play or end
 * notification. Content labels are built from the player metadata on first use and cached for the
 * life of the instance. Calls must alternate start and end: a content start opens a new playback
 * session, a content end may lead to another content start or an ad, and an ad start must be
 * closed by an ad end.
 */
package com.valroto.playerv2.Helpers;

import android.content.Context;
import android.util.Log;

import com.comscore.streaming.AdvertisementMetadata;
import com.comscore.streaming.ContentMetadata;
import com.comscore.streaming.StreamingAnalytics;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.playerv2.data.MasterMetaData;
import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.util.HashMap;

/**
 * Comment: Manage all comscore events
 * Use: To add events just add the new event into apart of the state flow
 */
public class HelperComscoreTracking_old {

    private MasterMetaData playerMetaData;
    private Context context;
    private static String TAG = "HelperComscoreTracking_old";
    private StreamingAnalytics myStreamingTag;
    /**
     * Null until getContentMetadata first runs; after that the same map is reused for every later
     * content start.
     */
    private HashMap<String, String> content_metadata;
    /**
     * Last accepted event; null means nothing has been tracked yet, so any first event is
     * accepted.
     */
    private EVENTS current_event;

    public HelperComscoreTracking_old(Context mContext, MasterMetaData playerMetaData) {
        this.context = mContext;
        this.playerMetaData = playerMetaData;
    }

    // Each event lists the steps that may follow it
    private enum EVENTS {

        /**
         * Numbers in valid_step refer to the current_step of other constants, e.g. END_CONTENT
         * lists 0 and 2, so it may be followed by START_CONTENT or START_ROLL. START_CONTENT
         * allows only END_CONTENT, so an ad start during content is rejected until the content
         * ends.
         */
        START_CONTENT(0, new int[]{1}),
        END_CONTENT(1, new int[]{0, 2}),
        START_ROLL(2, new int[]{3}),
        END_ROLL(3, new int[]{0, 2});

        int current_step;
        int[] valid_step;

        EVENTS(int current_step, int[] valid_step) {
            this.current_step = current_step;
            this.valid_step = valid_step;
        }

        public int getCurrent_step() {
            return current_step;
        }

        public int[] getValid_step() {
            return valid_step;
        }
    }

    /**
     * Init Comscore
     */
    private StreamingAnalytics getStreamingTag() {
        // Created on first use and kept, so every notification goes to the same analytics instance
        // and its current playback session.
        if (myStreamingTag == null) {
            myStreamingTag = new StreamingAnalytics();
        }
        return myStreamingTag;
    }

    private HashMap<String, String> getContentMetadata() {
        // When playerMetaData is null the map stays empty but is still cached, so the labels are
        // never filled later.
        if (content_metadata == null) {
            content_metadata = new HashMap<>();
            prepareContentMetadata(content_metadata);
        }
        return content_metadata;
    }

    private void prepareContentMetadata(HashMap<String, String> content_metadata) {

        if (playerMetaData != null) {
            // is_episode ends as 1 only for non-live episodes: an on-demand episode gives 1, a
            // live episode is forced to 0 by the next line, and any other content type gives 0.
            int is_episode = playerMetaData.getContentType() == MasterMetaData.CONTENT_TYPE.episode ? 1 : 0;
            is_episode = playerMetaData.getVideoType() == MasterMetaData.VIDEO_TYPE.LIVE ? 0 : is_episode;
            content_metadata.put("ns_st_ci", playerMetaData.getContentId());
            content_metadata.put("ns_st_cl", playerMetaData.getDuration());
            content_metadata.put("ns_st_st", playerMetaData.getChannelName());
            // The publisher label comes from the stored configuration, not the player metadata, so
            // building the map needs the context.
            content_metadata.put("ns_st_pu", ConfigurationDB.getConfig(context).getTrackingSdkInfo().getComscoreBrandName());
            content_metadata.put("ns_st_pr", playerMetaData.getSubTitle());
            content_metadata.put("ns_st_ep", "");

            content_metadata.put("ns_st_sn", "");
            content_metadata.put("ns_st_en", "");
            content_metadata.put("ns_st_ge", "*null");
            content_metadata.put("ns_st_ti", "*null");
            content_metadata.put("ns_st_ia", String.valueOf(is_episode));
            content_metadata.put("ns_st_ce", "1");
            content_metadata.put("ns_st_ddt", "*null");

            content_metadata.put("ns_st_tdt", "*null");
            content_metadata.put("c3", "FOXSports");
            content_metadata.put("c4", "*null");
            content_metadata.put("c6", "*null");


            FoxLogger.d(TAG, "prepareContentMetadata " + playerMetaData.toString());
        }

    }

    /**
     * Step flow
     */
    private boolean nextEventIsValid(EVENTS intent) {
        // Scans the valid_step list of current_event for the intent's current_step. Example: after
        // END_CONTENT, START_ROLL (2) is found and true is returned; after START_CONTENT,
        // START_ROLL is not in {1} and false is returned. With no current event every intent
        // passes, including an end.
        Log.d(TAG, "nextEventIsValid current_event[" + current_event + "] - intent[" + intent + "]");
        if (current_event != null) {
            for (int i = 0; i < current_event.getValid_step().length; i++) {
                if (current_event.getValid_step()[i] == intent.getCurrent_step()) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    //------------------------------------------------------------------caller events--------------------------->>

    /**
     * Start content
     */
    public void startContentMetadata() {

        //Check if comscore has access, current_event is a state machine and initial state is null
        if (!ComscoreTrackingHasAccess())
            return;

        //Check if the next step is valid
        if (nextEventIsValid(EVENTS.START_CONTENT)) {

            // The state moves to START_CONTENT before the analytics calls, so it advances even if
            // they throw, and the next accepted call is then END_CONTENT.
            current_event = EVENTS.START_CONTENT;
            int streamType;

            // comScore content type codes: 113 live, 112 on demand
            if (playerMetaData.getVideoType() == MasterMetaData.VIDEO_TYPE.LIVE) {
                streamType = 113;
            } else {
                streamType = 112;
            }

            try {
                // A new playback session is created on every accepted content start, before its
                // metadata is set and play is notified.
                getStreamingTag().createPlaybackSession();
                // Content labels come from the cached map; the media type is the code chosen
                // above.
                getStreamingTag().setMetadata(new ContentMetadata.Builder().customLabels(getContentMetadata()).mediaType(streamType).build());
                getStreamingTag().notifyPlay();
            } catch (Exception ex) {
                ex.printStackTrace();
                FoxLogger.e(TAG, "startContentMetadata " + ex.getMessage());
            }

        }
    }

    /**
     * Stop content
     */
    public void stopContentMetadata() {

        //Check if comscore has access
        if (!ComscoreTrackingHasAccess())
            return;

        if (nextEventIsValid(EVENTS.END_CONTENT)) {
            current_event = EVENTS.END_CONTENT;
            FoxLogger.d(TAG, "stopContentMetadata");
            // Unlike the content start, this notification is not wrapped in a try block.
            getStreamingTag().notifyEnd();
        }
    }

    /**
     * Start Ad
     */
    public void startAdvertisementMetadata(AdEvent ad) {

        //Check if comscore has access
        if (!ComscoreTrackingHasAccess())
            return;

        if (nextEventIsValid(EVENTS.START_ROLL)) {
            current_event = EVENTS.START_ROLL;
            int streamType;
            // comScore ad type codes: 221 live, 211 pre-roll, 212 mid-roll, 213 post-roll
            if (playerMetaData.getVideoType() == MasterMetaData.VIDEO_TYPE.LIVE) {
                streamType = 221;
            } else {
                // For on-demand video the code follows the ad's pod index: 0 gives 211, any
                // negative index gives 213 and any positive one 212, so an index of 3 reports 212.
                // Live video ignores the index.
                if (ad.getAd().getAdPodInfo().getPodIndex() == 0) {
                    streamType = 211;
                } else if (ad.getAd().getAdPodInfo().getPodIndex() <= -1) {
                    streamType = 213;
                } else {
                    streamType = 212;
                }
            }
            double duration = ad.getAd().getAdPodInfo().getMaxDuration();
            HashMap<String, String> stats = new HashMap<String, String>();
            // The cast binds to duration before the multiply, so a pod maximum of 30.7 seconds
            // becomes 30 and the label reads 30000.
            stats.put("ns_st_cl", String.valueOf((int) duration * 1000));
            // Ad metadata carries only this length label; none of the content labels are sent with
            // it.
            getStreamingTag().setMetadata(new AdvertisementMetadata.Builder().customLabels(stats).mediaType(streamType).build());
            getStreamingTag().notifyPlay();
        }
    }

    /**
     * End Ad
     */
    public void stopAdvertisementMetadata() {

        //Check if comscore has access
        if (!ComscoreTrackingHasAccess())
            return;

        if (nextEventIsValid(EVENTS.END_ROLL)) {
            // END_ROLL then allows either a content start or another ad start.
            current_event = EVENTS.END_ROLL;
            FoxLogger.d(TAG, "stopAdvertisementMetadata");
            getStreamingTag().notifyEnd();
        }
    }

    //--------------------------------------------------------------------------------------------------------->>

    private boolean ComscoreTrackingHasAccess() {
        // The flag is read from the configuration on every call, so turning it off takes effect on
        // the next event; while it is off, every public method returns without touching
        // current_event.
        boolean access = ConfigurationDB.getConfig(context).getTrackingSdkStatus().isComscoreEnabled();
        if (!access) {
            FoxLogger.e(TAG, "Comscore." + "HasAccess[" + access + "]");
        }
        return access;
    }
}
