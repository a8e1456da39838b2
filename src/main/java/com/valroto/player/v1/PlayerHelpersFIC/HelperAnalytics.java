/*
 * Sends video-playback analytics events through UIAManager to a Google Analytics Tracker.
 * sendTrack maps each FoxApiType to one event: START and PAUSE send on every call, while RESUME
 * and PROGRESS send only for live video, at most once per ten minutes. The instance keeps the last
 * live send time and a running counter across calls, so one instance should serve one playback;
 * the method is synchronized so concurrent player callbacks do not race on that state.
 */
package com.valroto.player.v1.PlayerHelpersFIC;

import android.content.Context;

import com.valroto.playerv2.data.MasterMetaData;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.google.android.gms.analytics.Tracker;

public class HelperAnalytics
{
    public static String TAG = HelperAnalytics.class.getSimpleName();

    private static final int ANALYTICS_UPDATE_INTERVAL = 1000 * 30;
    private long lastAnalyticsTime = 0;
    /**
     * Epoch milliseconds of the last live RESUME/PROGRESS send; -1 means nothing has been sent
     * yet, so the next live call always sends.
     */
    private long liveNow = -1;
    /**
     * Counter placed in the live event label; it starts at 0 and grows by 10 on each throttled
     * send after the first.
     */
    private int percentage = 0;

    public enum FoxApiType
    {
        START,
        PAUSE,
        RESUME,
        PROGRESS,
        NEXT_EPISODE;
    }

    public synchronized void sendTrack(Context context, Tracker tracker, FoxApiType type, MasterMetaData metaData)
    {
        switch (type)
        {
            case RESUME:
            case PROGRESS:
                if (metaData.getVideoType() == MasterMetaData.VIDEO_TYPE.LIVE)
                {
                    // Example: the first live call sends at once with 0; a call 4 minutes later is
                    // skipped; a call 10 minutes after the first sends with 10.
                    boolean sendAnalitycs = liveNow < 0
                            || (System.currentTimeMillis() - liveNow) >= Countdown.getMinuteToMilliseconds(10);
                    if (sendAnalitycs)
                    {
                        // Skipped on the first send because liveNow is still -1, so the first
                        // label carries 0.
                        if(liveNow > 0) percentage += 10;
                        liveNow = System.currentTimeMillis();
                        UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_VIDEO_RESUME.getNomenclature(),
                                UIAManager.replaceSportTitle(
                                UIAManager.replaceMinutes(
                                UIAManager.Events.LABEL_VIDEO_RESUME.getNomenclature(),
                                String.valueOf(percentage)),
                                metaData.getSubTitle(), null), UIAManager.Events.CATEGORY_VIDEO.getNomenclature());
                        FoxLogger.d(TAG, "sendTrack " + type +" "+ percentage);
                    }
                }
                break;
            case START:
                UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_VIDEO_START.getNomenclature(),
                        UIAManager.replaceSportTitle(UIAManager.Events.LABEL_VIDEO.getNomenclature(),
                        metaData.getSubTitle(), null), UIAManager.Events.CATEGORY_VIDEO.getNomenclature());
                FoxLogger.d(TAG, "sendTrack " + type);
                break;
            case PAUSE:
                UIAManager.sendEvent(context, tracker, UIAManager.Events.ACTION_VIDEO_PAUSE.getNomenclature(),
                        UIAManager.replaceSportTitle(UIAManager.Events.LABEL_VIDEO.getNomenclature(),
                        metaData.getSubTitle(), null), UIAManager.Events.CATEGORY_VIDEO.getNomenclature());
                FoxLogger.d(TAG, "sendTrack " + type);
                break;
            // NEXT_EPISODE lands here and sends nothing.
            default:
                break;
        }
    }
}
