/*
 * Reports playback events for one Entry to several analytics helpers: HelperAnalytics, SegmentApi
 * screen events, AWSFireHose, HelperComscoreTracking and NewRelicHelper. The constructor or init
 * sets the entry and stream URL, and every track method does nothing while the entry is null. init
 * also drops the Comscore helper, so the next start or ad call rebuilds its metadata for the new
 * entry. The AWSFireHose and Comscore helpers are created on first use and reused across calls.
 * The Segment events go through SegmentApi.getApi on each call.
 */
package com.valroto.trackers.video;

import android.content.Context;

import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.segment.SegmentKeys;
import com.valroto.olympics.utils.services.firehose.AWSFireHose;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.Helpers.HelperAnalytics;
import com.valroto.playerv2.Helpers.HelperComscoreTracking;
import com.valroto.playerv2.Helpers.NewRelicHelper;
import com.valroto.playerv2.Helpers.SuccessPlaybackNewRelic;
import com.valroto.trackers.HelperTracking;
import com.valroto.trackers.packagebiinfo.HelperTrackingPackageBiInfo;
import com.valroto.tv.utils.UtilsMetadaData;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.gms.analytics.Tracker;

public class HelperTrackingVideo implements TrackVideo {

    private Entry mEntry;
    private String mUrl;
    private Context mContext;
    /**
     * Holds metadata built from the entry and URL current when it was created; init sets it back
     * to null.
     */
    private HelperComscoreTracking helperComscoreTracking;
    private AWSFireHose awsFireHose;
    private SegmentApi segmentApi;

    private HelperAnalytics helperAnalytics = new HelperAnalytics();

    /**
     * No helper is built here; each one is created the first time a track method needs it.
     */
    public HelperTrackingVideo(Context context, Entry entry, String url) {
        mEntry = entry;
        mUrl = url;
        mContext = context;

    }

    @Override
    public void init(Entry entry, String url) {
        mEntry = entry;
        mUrl = url;
        // Clearing the helper makes the next getCurrentHelperComscoreTracking build metadata from
        // the new entry and URL. The AWSFireHose helper is kept, because it depends only on the
        // context.
        helperComscoreTracking = null;
    }

    @Override
    public void trackStart(String id) {
        if (mEntry != null) {
            // Comscore content metadata starts first, then a Start event goes to AWSFireHose, and
            // finally the given ID is reported as an authorized subscriber.
            getCurrentHelperComscoreTracking().startContentMetadata();
            getAwsFireHose().sendTrackTv(AWSFireHose.FireHoseType.Start, mEntry);
            HelperTrackingPackageBiInfo helperTrackingPackageBiInfo = new HelperTrackingPackageBiInfo();
            helperTrackingPackageBiInfo.subscriberAuthorized(id);
        }

    }

    @Override
    public void trackStop(Long millis) {
        if (mEntry != null) {
            // The playback time in milliseconds is sent to AWSFireHose before Comscore content
            // metadata is stopped.
            getAwsFireHose().sendTrackTv(AWSFireHose.FireHoseType.Playbacktime, mEntry, millis);
            getCurrentHelperComscoreTracking().stopContentMetadata();
        }

    }

    @Override
    public void trackSuccess() {
        // Like the other methods, nothing is sent while mEntry is null.
        if (mEntry != null) {
        NewRelicHelper.saveSuccess(new SuccessPlaybackNewRelic(
                        SuccessPlaybackNewRelic.TypeSuccess.Playback.getValue(),
                        mEntry.getTitle(),
                        mEntry.getId()), mContext
        );
        }
    }

    @Override
    public void trackPlay() {

        if (mEntry != null) {
            // Each user-control method follows this pattern: a HelperAnalytics TV event, then a
            // Segment event whose label template has "{category-content}" replaced by MATCH or
            // SHOW and "{content}" replaced by the title. For example, a template
            // "{category-content}|{content}" for a match titled "Final" becomes "MATCH|Final".
            // Play reports a Resume event to AWSFireHose.
            helperAnalytics.sendTrackTV(mContext, getTrackerAnalytics(), HelperAnalytics.FoxApiType.PLAY, mEntry);
            SegmentApi.getApi(mContext).trackScreensEventsTv(SegmentKeys.label_category_content.getName().replace("{category-content}", getCategoryContent(mEntry)).replace("{content}", mEntry.getTitle()), SegmentKeys.action_play.getName(), SegmentKeys.category_player_interaction.getName());
            getAwsFireHose().sendTrack(AWSFireHose.FireHoseType.Resume, mEntry);

        }
    }

    @Override
    public void trackPause() {
        if (mEntry!= null) {
            helperAnalytics.sendTrackTV(mContext, getTrackerAnalytics(), HelperAnalytics.FoxApiType.PAUSE, mEntry);
            SegmentApi.getApi(mContext).trackScreensEventsTv(SegmentKeys.label_category_content.getName().replace("{category-content}", getCategoryContent(mEntry)).replace("{content}", mEntry.getTitle()), SegmentKeys.action_pause.getName(), SegmentKeys.category_player_interaction.getName());
            // Pause also reports a Pause event to AWSFireHose, through sendTrack rather than the
            // sendTrackTv used by start and stop.
            getAwsFireHose().sendTrack(AWSFireHose.FireHoseType.Pause, mEntry);

        }
    }

    @Override
    public void trackLive() {
        if (mEntry!= null) {

            helperAnalytics.sendTrackTV(mContext, getTrackerAnalytics(), HelperAnalytics.FoxApiType.GOTOLIVE, mEntry);
            SegmentApi.getApi(mContext).trackScreensEventsTv(SegmentKeys.label_category_content.getName().replace("{category-content}", getCategoryContent(mEntry)).replace("{content}", mEntry.getTitle()), SegmentKeys.action_go_to_live.getName(), SegmentKeys.category_player_interaction.getName());
            getAwsFireHose().sendTrack(AWSFireHose.FireHoseType.GoToLive, mEntry);

        }
    }

    @Override
    public void trackRewindThirtySecond() {

        if (mEntry!= null) {

            // Rewind and forward send only the HelperAnalytics and Segment events, with no
            // AWSFireHose event.
            helperAnalytics.sendTrackTV(mContext, getTrackerAnalytics(), HelperAnalytics.FoxApiType.REWIND, mEntry);
            SegmentApi.getApi(mContext).trackScreensEventsTv(SegmentKeys.label_category_content.getName().replace("{category-content}", getCategoryContent(mEntry)).replace("{content}", mEntry.getTitle()), SegmentKeys.action_rewind.getName(), SegmentKeys.category_player_interaction.getName());

        }
    }

    @Override
    public void trackForwardThirtySecond() {

        if (mEntry!= null) {

            helperAnalytics.sendTrackTV(mContext, getTrackerAnalytics(), HelperAnalytics.FoxApiType.FORWARD, mEntry);
            SegmentApi.getApi(mContext).trackScreensEventsTv(SegmentKeys.label_category_content.getName().replace("{category-content}", getCategoryContent(mEntry)).replace("{content}", mEntry.getTitle()), SegmentKeys.action_forward.getName(), SegmentKeys.category_player_interaction.getName());

        }
    }

    @Override
    public void trackBackToStart() {

        if (mEntry!= null) {

            helperAnalytics.sendTrackTV(mContext, getTrackerAnalytics(), HelperAnalytics.FoxApiType.BACKTOSTAR, mEntry);
            SegmentApi.getApi(mContext).trackScreensEventsTv(SegmentKeys.label_category_content.getName().replace("{category-content}", getCategoryContent(mEntry)).replace("{content}", mEntry.getTitle()), SegmentKeys.action_backtostar.getName(), SegmentKeys.category_player_interaction.getName());
            // Back-to-start is reported to AWSFireHose as GoToBegin.
            getAwsFireHose().sendTrack(AWSFireHose.FireHoseType.GoToBegin, mEntry);

        }
    }

    @Override
    public void initAd(AdEvent event) {

        if (mEntry != null) {
            // Ads use the same Comscore helper as the content, so an ad arriving before trackStart
            // creates it here with the current entry's metadata.
            getCurrentHelperComscoreTracking().startAdvertisementMetadata(event);
        }
    }

    @Override
    public void stopAd() {

        if (mEntry != null) {
            getCurrentHelperComscoreTracking().stopAdvertisementMetadata();
        }
    }

    /**
     * Uses the same test as getCategoryContent, a non-null and non-empty stats ID, but reads
     * mEntry directly, so it needs a non-null entry.
     */
    private Boolean isMatch() {
        return mEntry.getStatsid() != null && !mEntry.getStatsid().isEmpty();
    }

    private String getCategoryContent(Entry entry) {
        // A null or empty stats ID both give "SHOW"; any other stats ID gives "MATCH".
        return (entry.getStatsid() != null && !entry.getStatsid().isEmpty()) ? "MATCH" : "SHOW";
    }

    private String getUserId(){
        // Gives "" when UserData holds no user for this context.
        return  UserData.getCurrentUserData(mContext).userExist() ? UserData.getCurrentUserData(mContext).getCurrentUser().getId() : "";
    }

    private void sendAnalytics(String name) {
        long startAnalytics = System.currentTimeMillis();
        String analyticsTitle = HelperTracking.class.getSimpleName();
        // A screen view is sent only for a non-null name, with this class's sibling
        // HelperTracking's simple name as the title.
        if (name != null)
            ContentTools.sendScreenView(getTrackerAnalytics(), name, analyticsTitle, mContext);
    }

    /**
     * Looked up from MasterBaseApplication on every call rather than stored.
     */
    public Tracker getTrackerAnalytics() {
        return MasterBaseApplication.getDefaultTracker(mContext);
    }

    private HelperComscoreTracking getCurrentHelperComscoreTracking() {
        // Created lazily on first use. The metadata is built from whatever mEntry and mUrl hold at
        // that moment and is then kept until init sets a new entry.
        if (helperComscoreTracking == null) {

            helperComscoreTracking = new HelperComscoreTracking(mContext,
                    UtilsMetadaData.entryToMetadata(mEntry, mContext, null, mUrl));
        }

        return helperComscoreTracking;
    }

    private AWSFireHose getAwsFireHose() {
        // Built once per instance and kept across init calls, since it takes only the context.
        if (awsFireHose == null) {

            awsFireHose = new AWSFireHose(mContext);
        }

        return awsFireHose;
    }

    private SegmentApi getSegment() {
        // Cached after the first call, unlike the track methods, which fetch SegmentApi.getApi
        // each time.
        if (segmentApi == null) {

            segmentApi = new SegmentApi(mContext);
        }

        return segmentApi;
    }


}
