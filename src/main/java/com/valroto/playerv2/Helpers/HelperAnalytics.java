/*
 * Sends player analytics events through UIAManager.sendEvent to a Google Analytics Tracker. Each
 * method picks an action, a label template and a category from the event type. It then fills the
 * label with the title and competition name, and with the orientation or bitrate where the
 * template needs them. When a Result is passed, the MasterMetaData subtitle is overwritten with
 * "Home vs. Visiting" before the label is built, so later calls on the same data also see that
 * title. The instance keeps live-progress state across calls, and every send method is
 * synchronized so that state is updated by one call at a time. sendTrackTV is a separate path
 * driven by an Entry and EventNameTrackers names.
 */
package com.valroto.playerv2.Helpers;

import android.content.Context;
import android.content.res.Configuration;

import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.data.MasterMetaData;
import com.valroto.trackers.EventNameTrackers;
import com.google.android.gms.analytics.Tracker;

import org.jetbrains.annotations.Nullable;

public class HelperAnalytics {

    private static final int ANALYTICS_UPDATE_INTERVAL = 30000;

    private long lastAnalyticsTime = 0L;
    /**
     * Time in milliseconds of the last live progress event sent; -1 means none has been sent yet.
     */
    private long liveNow = -1L;
    /**
     * Value put into the progress label: 0 on the first live progress event and 10 more on each
     * later one.
     */
    private int percentage = 0;

    public static String TAG = "HelperAnalytics";

    public HelperAnalytics() {
    }

    /**
     * Sends the bitrate event. competitionName stays null when resultsData is null, and the label
     * then uses the subtitle already on data. A non-null result must have its competition and both
     * teams set, since they are read without checks.
     */
    public synchronized void sendTrack(Context context,
                                       Tracker tracker,
                                       MasterMetaData data,
                                       Result resultsData,
                                       String bitrate) {
        String competitionName = null;
        if (resultsData != null) {
            competitionName = resultsData.getCompetition().getCompetitionName();
            data.setSubTitle(resultsData.getHomeTeam().getTeamName() + " vs. " + resultsData.getVisitingTeam().getTeamName());
        }
        UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_VIDEO_BITRATE.getNomenclature(), UIAManager.replaceSportTitleAndBitRate(UIAManager.Events.LABEL_VIDEO_BITRATE.getNomenclature(), data.getSubTitle(), competitionName, bitrate), UIAManager.Events.CATEGORY_VIDEO.getNomenclature());

    }

    /**
     * Same flow as the bitrate sendTrack, but it uses the bitrate-selected action and label, which
     * also carry the current screen orientation.
     */
    public synchronized void sendTrackBitrate(Context context,
                                              Tracker tracker,
                                              MasterMetaData data,
                                              Result resultsData,
                                              String bitrate) {
        String competitionName = null;
        if (resultsData != null) {
            competitionName = resultsData.getCompetition().getCompetitionName();
            data.setSubTitle(resultsData.getHomeTeam().getTeamName() + " vs. " + resultsData.getVisitingTeam().getTeamName());
        }
        UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_VIDEO_BITRATE_SELECTED.getNomenclature(), UIAManager.replaceSportTitleOrientationAndBitrate(UIAManager.Events.LABEL_VIDEO_BITRATE_SELECTED.getNomenclature(), data.getSubTitle(), competitionName, orientation(context), bitrate), UIAManager.Events.CATEGORY_VIDEO.getNomenclature());
    }

    public synchronized void sendTrack(Context context,
                                       Tracker tracker,
                                       FoxApiType eventType,
                                       MasterMetaData data,
                                       @Nullable Result resultsData) {

        // "match" when a result is given, otherwise "show"; only the player-interaction cases
        // below use it, as the event category.
        String resultsDataCastType;
        String competitionName = null;
        if (resultsData != null && !resultsData.equals("")) {
            resultsDataCastType = "match";
            competitionName = resultsData.getCompetition().getCompetitionName();
            data.setSubTitle(resultsData.getHomeTeam().getTeamName() + " vs. " + resultsData.getVisitingTeam().getTeamName());
        } else {
            resultsDataCastType = "show";
        }


        // PLAY, NEXT_EPISODE, BITRATE, BACKTOSTAR, REWIND, FORWARD and GOTOLIVE have no case here,
        // so they send nothing through this method.
        switch (eventType) {

            case START:
                UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_VIDEO_START.getNomenclature(), UIAManager.replaceSportTitle(UIAManager.Events.LABEL_VIDEO.getNomenclature(), data.getSubTitle(), competitionName), UIAManager.Events.CATEGORY_VIDEO.getNomenclature());
                FoxLogger.d(TAG, "sendTrack " + eventType);
                break;
            case PAUSE:
                UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_VIDEO_PAUSE.getNomenclature(), UIAManager.replaceSportTitle(UIAManager.Events.LABEL_VIDEO.getNomenclature(), data.getSubTitle(), competitionName), UIAManager.Events.CATEGORY_VIDEO.getNomenclature());
                FoxLogger.d(TAG, "sendTrack " + eventType);
                break;
            case LOAD:
                UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_VIDEO_LOAD.getNomenclature(), UIAManager.replaceSportTitle(UIAManager.Events.LABEL_VIDEO.getNomenclature(), data.getSubTitle(), competitionName), UIAManager.Events.CATEGORY_VIDEO.getNomenclature());
                FoxLogger.d(TAG, "sendTrack " + eventType);
                break;
            case RESUME:
                UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_VIDEO_RESUME.getNomenclature(), UIAManager.replaceSportTitle(UIAManager.Events.LABEL_VIDEO.getNomenclature(), data.getSubTitle(), competitionName), UIAManager.Events.CATEGORY_VIDEO.getNomenclature());
                break;

            // Only live video reports progress, and the check is throttled to at most one event
            // per Countdown.getMinuteToMilliseconds(10) interval since liveNow. The braceless
            // outer if governs the whole inner block.
            case PROGRESS:

                if(data.getVideoType() == MasterMetaData.VIDEO_TYPE.LIVE)
                    if (liveNow < 0 || System.currentTimeMillis() - liveNow >= Countdown.getMinuteToMilliseconds(10)) {
                    // The first send (liveNow still -1) keeps 0; later sends add 10 first.
                    // Example: calls at minute 0, 4 and 10 send 0, skip, then send 10.
                    if (liveNow > 0)
                        percentage += 10;

                    liveNow = System.currentTimeMillis();
                    // The progress event reuses the RESUME action; its resume label gets
                    // percentage through replaceMinutes, then the title and competition.
                    UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_VIDEO_RESUME.getNomenclature(), UIAManager.replaceSportTitle(UIAManager.replaceMinutes(UIAManager.Events.LABEL_VIDEO_RESUME.getNomenclature(), String.valueOf(percentage)), data.getSubTitle(), competitionName), UIAManager.Events.CATEGORY_VIDEO.getNomenclature());
                    FoxLogger.d(TAG, "sendTrack " + eventType + " " + percentage);

                }
                break;
            // MINIPLAYER, RADIO, VIDEO and STARTOVER share the orientation label and differ only
            // in action.
            case MINIPLAYER:
                UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_VIDEO_MINIPLAYER.getNomenclature(), UIAManager.replaceSportTitleAndOrientation(UIAManager.Events.LABEL_VIDEO_ORIENTATION.getNomenclature(), data.getSubTitle(), competitionName, orientation(context)), UIAManager.Events.CATEGORY_VIDEO.getNomenclature());
                break;
            case RADIO:
                UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_VIDEO_STARTRADIO.getNomenclature(), UIAManager.replaceSportTitleAndOrientation(UIAManager.Events.LABEL_VIDEO_ORIENTATION.getNomenclature(), data.getSubTitle(), competitionName, orientation(context)), UIAManager.Events.CATEGORY_VIDEO.getNomenclature());
                break;
            case VIDEO:
                UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_VIDEO_STARTVIDEO.getNomenclature(), UIAManager.replaceSportTitleAndOrientation(UIAManager.Events.LABEL_VIDEO_ORIENTATION.getNomenclature(), data.getSubTitle(), competitionName, orientation(context)), UIAManager.Events.CATEGORY_VIDEO.getNomenclature());
                break;
            case STARTOVER:
                UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_VIDEO_STAR_OVER.getNomenclature(), UIAManager.replaceSportTitleAndOrientation(UIAManager.Events.LABEL_VIDEO_ORIENTATION.getNomenclature(), data.getSubTitle(), competitionName, orientation(context)), UIAManager.Events.CATEGORY_VIDEO.getNomenclature());
                break;
            // From here on, each case sends the shared player-interaction action with the
            // match/show category instead of the video category.
            case LOOPBACK:
                UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_PLAYER_INTERACTION.getNomenclature(), UIAManager.replaceSportTitleAndOrientation(UIAManager.Events.LABEL_VIDEO_LOOK_BACK.getNomenclature(), data.getSubTitle(), competitionName, orientation(context)), resultsDataCastType);
                break;
            case SCRUBBING:
                UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_PLAYER_INTERACTION.getNomenclature(), UIAManager.replaceSportTitle(UIAManager.Events.LABEL_VIDEO_SCRUBBING.getNomenclature(), data.getSubTitle(), competitionName), resultsDataCastType);
                break;
            case VIDEOLIVE:
                UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_PLAYER_INTERACTION.getNomenclature(), UIAManager.replaceSportTitle(UIAManager.Events.LABEL_VIDEO_LIVE.getNomenclature(), data.getSubTitle(), competitionName), resultsDataCastType);
                break;
            case GOFULLSCREEN:
                UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_PLAYER_INTERACTION.getNomenclature(), UIAManager.replaceSportTitleAndOrientation(UIAManager.Events.LABEL_VIDEO_GO_FULL_SCREEN.getNomenclature(), data.getSubTitle(), competitionName, orientation(context)), resultsDataCastType);
                break;
            case STOPFULLSCREEN:
                UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_PLAYER_INTERACTION.getNomenclature(), UIAManager.replaceSportTitleAndOrientation(UIAManager.Events.LABEL_VIDEO_STOP_FULL_SCREEN.getNomenclature(), data.getSubTitle(), competitionName, orientation(context)), resultsDataCastType);
                break;
        }
    }

    /**
     * Reports TV player controls for an Entry. The category is filled with "SHOW" or "MATCH", and
     * each handled type maps to one event name.
     */
    public synchronized void sendTrackTV(Context context,
                                         Tracker tracker,
                                         FoxApiType eventType,
                                         Entry data
    ) {
        String categoryContent = "";
        // "SHOW" only when statsid is non-null and empty; a null or non-empty statsid gives
        // "MATCH".
        if ((data.getStatsid() != null) && (data.getStatsid().isEmpty())) {
            categoryContent = "SHOW";
        } else {
            categoryContent = "MATCH";
        }

        // Only PAUSE, PLAY, REWIND, FORWARD, BACKTOSTAR and GOTOLIVE send here; any other type
        // sends nothing.
        switch (eventType) {
            case PAUSE:
                UIAManager.sendEvent(context, tracker, EventNameTrackers.Event.PLAYER_INTERACTION.getEventName(), EventNameTrackers.Event.VIDEO_PAUSE.getEventName(), EventNameTrackers.replaceCategoryContent(EventNameTrackers.Event.CATEGORY_CONTENT.getEventName(), categoryContent));
                break;
            case PLAY:
                UIAManager.sendEvent(context, tracker, EventNameTrackers.Event.PLAYER_INTERACTION.getEventName(), EventNameTrackers.Event.VIDEO_PLAY.getEventName(), EventNameTrackers.replaceCategoryContent(EventNameTrackers.Event.CATEGORY_CONTENT.getEventName(), categoryContent));
                break;
            case REWIND:
                UIAManager.sendEvent(context, tracker, EventNameTrackers.Event.PLAYER_INTERACTION.getEventName(), EventNameTrackers.Event.VIDEO_REWIND.getEventName(), EventNameTrackers.replaceCategoryContent(EventNameTrackers.Event.CATEGORY_CONTENT.getEventName(), categoryContent));
                break;
            case FORWARD:
                UIAManager.sendEvent(context, tracker, EventNameTrackers.Event.PLAYER_INTERACTION.getEventName(), EventNameTrackers.Event.VIDEO_FORWARD.getEventName(), EventNameTrackers.replaceCategoryContent(EventNameTrackers.Event.CATEGORY_CONTENT.getEventName(), categoryContent));
                break;
            case BACKTOSTAR:
                UIAManager.sendEvent(context, tracker, EventNameTrackers.Event.PLAYER_INTERACTION.getEventName(), EventNameTrackers.Event.VIDEO_BACK_START.getEventName(), EventNameTrackers.replaceCategoryContent(EventNameTrackers.Event.CATEGORY_CONTENT.getEventName(), categoryContent));
                break;
            case GOTOLIVE:
                UIAManager.sendEvent(context, tracker, EventNameTrackers.Event.PLAYER_INTERACTION.getEventName(), EventNameTrackers.Event.VIDEO_LIVE.getEventName(), EventNameTrackers.replaceCategoryContent(EventNameTrackers.Event.CATEGORY_CONTENT.getEventName(), categoryContent));
                break;
        }
    }

    /**
     * Any orientation other than portrait, including an undefined one, yields "Landscape".
     */
    public String orientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "Portrait" : "Landscape";
    }

    /**
     * Shared by both send paths; each path handles only its own subset of these values.
     */
    public enum FoxApiType {
        START,
        PLAY,
        PAUSE,
        RESUME,
        PROGRESS,
        SCRUBBING,
        NEXT_EPISODE,
        LOAD,
        MINIPLAYER,
        RADIO,
        VIDEO,
        GOFULLSCREEN,
        STOPFULLSCREEN,
        LOOPBACK,
        STARTOVER,
        VIDEOLIVE,
        BITRATE,
        BACKTOSTAR,
        REWIND,
        FORWARD,
        GOTOLIVE
    }
}
