/*
 * Sends playback analytics events for a live VR event through a lazily created AWSFireHose.
 * processMetaData builds the MasterMetaData, marked live, basic and HLS and filled from the entry;
 * until it runs, every event is dropped. onStart starts a clock, onStop and onNewIntent send the
 * elapsed milliseconds as Playbacktime, and onNewIntent also restarts the clock. Each player
 * control callback sends its own event type with a time of 0.
 */
package com.valroto.olympics.utils.vr;

import android.content.Context;

import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.services.firehose.AWSFireHose;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.data.MasterMetaData;
import com.google.android.gms.analytics.Tracker;

public class TrackersVR implements ContractTrackersVR {

    private Context context;
    private AWSFireHose mFireHose;
    private MasterMetaData metaData;

    /**
     * Wall-clock milliseconds of the last onStart or onNewIntent; holds 0 until one of them runs.
     */
    private long initPlayback;
    private Entry mEntry;
    private String tag_dfp;


    public TrackersVR(Context context, String tag_dfp, Entry mEntry) {
        this.context = context;
        this.tag_dfp = tag_dfp;
        this.mEntry = mEntry;
    }

    /**
     * Builds the metadata at once, so events can be sent without a separate processMetaData call.
     */
    public TrackersVR(Context context, String url_video, String tag_dfp, Entry mEntry) {
        this.context = context;
        this.tag_dfp = tag_dfp;
        this.mEntry = mEntry;
        processMetaData(url_video);
    }

    private Tracker getTrackerAnalytics() {
        return MasterBaseApplication.getDefaultTracker(context);
    }


    private void setInitPlayback() {
        this.initPlayback = System.currentTimeMillis();
    }

    /**
     * Only Playbacktime carries the time value; other types use the overload without it. With null
     * metaData, the event is dropped silently.
     */
    private void fireHoseSendTracker(AWSFireHose.FireHoseType fireHoseType, long time) {

        if (metaData != null) {
            if (fireHoseType == AWSFireHose.FireHoseType.Playbacktime) {
                getFirehose().sendTrack(fireHoseType, metaData, time);
            } else {
                getFirehose().sendTrack(fireHoseType, metaData);
            }
        }

    }


    /**
     * Created on first use and reused for all later events.
     */
    private AWSFireHose getFirehose() {
        if (mFireHose == null)
            mFireHose = new AWSFireHose(context);
        return mFireHose;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //                                  LifeCycle Trackers                                  //
    //////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onNewIntent(MasterMetaData metaData) {
        // The metadata is replaced before sending, so the previous segment's time goes out with
        // the new metadata. For example, onStart at 1000 and onNewIntent at 61000 send 60000, then
        // the clock resets to 61000.
        this.metaData = metaData;
        long playbackTime = System.currentTimeMillis() - initPlayback;
        fireHoseSendTracker(AWSFireHose.FireHoseType.Playbacktime, playbackTime);
        setInitPlayback();
    }

    @Override
    public void onStart() {
        setInitPlayback();
        fireHoseSendTracker(AWSFireHose.FireHoseType.Start, 0);
    }

    @Override
    public void onStop() {
        // Does not reset the clock, so a second onStop measures again from the same start.
        long playbackTime = System.currentTimeMillis() - initPlayback;
        fireHoseSendTracker(AWSFireHose.FireHoseType.Playbacktime, playbackTime);
    }


    //////////////////////////////////////////////////////////////////////////////////////////
    //                              Trackers Player Controls                                //
    //////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void loadSucess() {

    }

    @Override
    public void loadError(String error) {

    }

    @Override
    public void playVideo() {
        fireHoseSendTracker(AWSFireHose.FireHoseType.Resume, 0);
    }

    @Override
    public void pauseVideo() {
        fireHoseSendTracker(AWSFireHose.FireHoseType.Pause, 0);
    }


    @Override
    public void goToLive() {
        fireHoseSendTracker(AWSFireHose.FireHoseType.GoToLive, 0);
    }

    @Override
    public void rewToStartEvent() {
        fireHoseSendTracker(AWSFireHose.FireHoseType.GoToBegin, 0);
    }

    @Override
    public void rewThirty() {
        fireHoseSendTracker(AWSFireHose.FireHoseType.Rewind_Thirty, 0);
    }


    //////////////////////////////////////////////////////////////////////////////////////////
    //                                  Build metadata                                      //
    //////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void processMetaData(String url_video) {

        // Each call replaces the whole object, including any metadata set by onNewIntent.
        metaData = new MasterMetaData();
        metaData.setVideoType(MasterMetaData.VIDEO_TYPE.LIVE);
        metaData.setVideoLevel(MasterMetaData.VIDEO_LEVEL.BASIC);
        metaData.setContentType(MasterMetaData.CONTENT_TYPE.live);
        metaData.setDrmType(MasterMetaData.DRM_TYPE.HLS);
        metaData.setVideoPath(url_video);
        metaData.setDeck("");
        metaData.setSlug("event");
        metaData.setDfpTag(tag_dfp);

        // Without an entry, only the fixed fields, the video path and the DFP tag are set.
        if (mEntry != null) {
            metaData.setContentId(mEntry.getId());
            metaData.setTitle(mEntry.getTitle());
            metaData.setSubTitle(mEntry.getTitle());
            metaData.setDuration("0");
            // The entry's channel info must be non-null here, or this line throws.
            metaData.setChannelName(mEntry.getChannelInfo().getDisplayName());
            metaData.setAuthLevel(mEntry.getAuthLevel());
        }
    }


}
