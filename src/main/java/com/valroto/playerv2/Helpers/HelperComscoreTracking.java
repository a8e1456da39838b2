/*
 * Reports a player's content and ad playback to comScore streaming analytics. Every public call
 * first checks a remote config flag. It then checks the EVENTS state machine and drops, without
 * notice, a step that may not follow the current one. Accepted steps update current_event and call
 * the shared StreamingAnalytics instance. That instance and the content label map are each created
 * on first use and then reused, so the labels reflect playerMetaData as it was when first built.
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

public class HelperComscoreTracking {

    private static String TAG = "HelperComscoreTracking";

    private Context context;

    private MasterMetaData playerMetaData;

    private StreamingAnalytics myStreamingTag;

    /**
     * Tracking states; each one lists the steps that may follow it.
     */
    private enum EVENTS {
        /**
         * START_CONTENT may be followed only by END_CONTENT; END_CONTENT and END_ROLL by
         * START_CONTENT or START_ROLL; START_ROLL only by END_ROLL. Example: after START_CONTENT,
         * a START_ROLL (step 2) is not in {1}, so the ad start is ignored until content is
         * stopped.
         */
        START_CONTENT(0, new int[]{1}), END_CONTENT(1, new int[]{0, 2}), START_ROLL(2, new int[]{3}), END_ROLL(3, new int[]{0, 2});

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
     * Null until the first accepted step, which lets any step through first.
     */
    private EVENTS current_event;

    public HelperComscoreTracking(Context context, MasterMetaData playerMetaData) {
        this.context = context;
        this.playerMetaData = playerMetaData;
    }

    private StreamingAnalytics getStreamingTag() {
        if (myStreamingTag == null) {
            myStreamingTag = new StreamingAnalytics();
        }

        return myStreamingTag;
    }

    /**
     * Built once; later changes to playerMetaData do not reach the labels.
     */
    private HashMap<String, String> content_metadata;

    private HashMap<String, String> getContentMetadata() {
        if (content_metadata == null) {
            content_metadata = new HashMap<>();

            prepareContentMetadata(content_metadata);
        }

        return content_metadata;
    }

    /**
     * Does nothing when playerMetaData is null, which leaves the map empty. ns_st_ia is 1 for an
     * episode, but live video forces 0. Example: a live episode gives 1, then 0.
     */
    private void prepareContentMetadata(HashMap<String, String> content_metadata) {
        if (playerMetaData != null) {

            int mediaType = (playerMetaData.getContentType() == MasterMetaData.CONTENT_TYPE.episode)
            ?1
                    :0;

            mediaType = (playerMetaData.getVideoType() == MasterMetaData.VIDEO_TYPE.LIVE)
            ?0
                    :mediaType;

            content_metadata.put("ns_st_ci", playerMetaData.getContentId());
            content_metadata.put("ns_st_cl", playerMetaData.getDuration());
            content_metadata.put("ns_st_st", playerMetaData.getChannelName());

            content_metadata.put("ns_st_pu", ConfigurationDB.getConfig(context).getTrackingSdkInfo().getComscoreBrandName());
            content_metadata.put("ns_st_pr", playerMetaData.getSubTitle());

            content_metadata.put("ns_st_ep", "");
            content_metadata.put("ns_st_sn", "");
            content_metadata.put("ns_st_en", "");

            content_metadata.put("ns_st_ge", "*null");
            content_metadata.put("ns_st_ti", "*null");

            content_metadata.put("ns_st_ia", String.valueOf(mediaType));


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
     * Accepts the step when its number appears in the current state's valid_step list, or when no
     * step has been taken yet.
     */
    private boolean nextEventIsValid(EVENTS next_step) {
        Log.d(TAG, "nextEventIsValid current_event[" + current_event + "] - intent[" + next_step + "]");
        if (current_event != null) {
            for (int i = 0; i < current_event.getValid_step().length; i++) {
            if (current_event.getValid_step()[i] == next_step.getCurrent_step())
                return true;
            }
            return false;
        }else
            return true;
    }



    /**
     * Live video uses media type 113, anything else 112. A session is created, labelled and then
     * played, in that order. current_event moves to START_CONTENT before the try, so a failure
     * inside it is only logged and still counts as started.
     */
    public void startContentMetadata() {
        if (!ComscoreTrackingHasAccess()) return;

        if (nextEventIsValid(EVENTS.START_CONTENT)) {
            current_event = EVENTS.START_CONTENT;


            int mediaType = (playerMetaData.getVideoType() == MasterMetaData.VIDEO_TYPE.LIVE)
                    ?113
                    :112;

            FoxLogger.d(TAG, "startContentMetadata " + getContentMetadata().toString() + " contentType " + current_event.name());

            try {
                getStreamingTag().createPlaybackSession();
                getStreamingTag().setMetadata(new ContentMetadata.Builder().customLabels(getContentMetadata()).mediaType(mediaType).build());
                getStreamingTag().notifyPlay();
            } catch (Exception e) {
                e.printStackTrace();
                FoxLogger.e(TAG, "startContentMetadata " + e.getMessage());
            }
        }
    }

    /**
     * Same sequence and state step as startContentMetadata, with the content also classified as an
     * audio stream.
     */
    public void startAudioContentMetadata() {
        if (!ComscoreTrackingHasAccess()) return;

        if (nextEventIsValid(EVENTS.START_CONTENT)) {
            current_event = EVENTS.START_CONTENT;

            int mediaType = (playerMetaData.getVideoType() == MasterMetaData.VIDEO_TYPE.LIVE)
                    ?113
                    :112;

            FoxLogger.d(TAG, "startContentMetadata " + getContentMetadata().toString() + " contentType " + current_event.name());

            try {
                getStreamingTag().createPlaybackSession();
                getStreamingTag().setMetadata(new ContentMetadata.Builder().customLabels(getContentMetadata()).mediaType(mediaType).classifyAsAudioStream(true).build());
                getStreamingTag().notifyPlay();
            } catch (Exception e) {
                e.printStackTrace();
                FoxLogger.e(TAG, "startContentMetadata " + e.getMessage());
            }
        }
    }

    /**
     * Ends on the same streaming tag; unlike the start methods, no exception is caught here.
     */
    public void stopContentMetadata() {
        if (!ComscoreTrackingHasAccess()) return;

        if (nextEventIsValid(EVENTS.END_CONTENT)) {
            current_event = EVENTS.END_CONTENT;

            FoxLogger.d(TAG, "stopContentMetadata");

            getStreamingTag().notifyEnd();
        }
    }

    /**
     * Ad media type: live always gives 221. Otherwise pod index 0 gives 211, any index above 0
     * gives 212, and -1 or lower keeps 213. The ad is labelled on the existing session without
     * creating a new one.
     */
    public void startAdvertisementMetadata(AdEvent event) {
        if (!ComscoreTrackingHasAccess()) return;

        if (nextEventIsValid(EVENTS.START_ROLL)) {
            current_event = EVENTS.START_ROLL;

            int contentType = 213;

            contentType = (playerMetaData.getVideoType() == MasterMetaData.VIDEO_TYPE.LIVE)
            ?221
                    :contentType;

            if(playerMetaData.getVideoType() != MasterMetaData.VIDEO_TYPE.LIVE) {
                contentType = event.getAd().getAdPodInfo().getPodIndex() == 0
                        ? 211
                        : (event.getAd().getAdPodInfo().getPodIndex() > -1)
                        ? 212
                        : contentType;
            }

            HashMap<String, String> metadata = new HashMap<>();
            // The cast binds before the multiply, so a max duration of 15.7 becomes 15 and then
            // 15000.
            metadata.put("ns_st_cl", String.valueOf((int)event.getAd().getAdPodInfo().getMaxDuration()*1000));

            FoxLogger.d(TAG, "startAdvertisementMetadata " + metadata.toString() + " contentType " + contentType);

            getStreamingTag().setMetadata(new AdvertisementMetadata.Builder().customLabels(metadata).mediaType(contentType).build());
            getStreamingTag().notifyPlay();
        }
    }

    public void stopAdvertisementMetadata() {
        if (!ComscoreTrackingHasAccess()) return;

        if (nextEventIsValid(EVENTS.END_ROLL)) {
            current_event = EVENTS.END_ROLL;

            FoxLogger.d(TAG, "stopAdvertisementMetadata");

            getStreamingTag().notifyEnd();
        }
    }

    /**
     * Read on every call; when disabled it logs, and the calling method returns without changing
     * current_event.
     */
    private boolean ComscoreTrackingHasAccess() {
        boolean hasComscoreEnabled = ConfigurationDB.getConfig(context).getTrackingSdkStatus().isComscoreEnabled();

        if (!hasComscoreEnabled) {
            FoxLogger.e(TAG, "Comscore.HasAccess[" + hasComscoreEnabled + "]");
        }

        return hasComscoreEnabled;
    }
}
