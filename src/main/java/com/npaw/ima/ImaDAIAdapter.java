/*
 * Turns the ad events of an IMA DAI StreamManager into the adapter's lifecycle calls, keeping the
 * current ad and its progress in fields instead of asking the manager each time. currentAd is
 * taken from every event that carries an ad, and the stop override clears it together with
 * adProgress. adProgress changes only on AD_PROGRESS events, which also call join. Position comes
 * from the pod's time offset compared with the content adapter's duration, with live content
 * always treated as mid-roll.
 */
package com.npaw.ima;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.adapter.PlayerAdapter;

import java.util.HashMap;
import java.util.Map;

public class ImaDAIAdapter extends PlayerAdapter<StreamManager>  {
    private Ad currentAd;
    private boolean hasStarted = false;
    private double adProgress = 0;

    /**
     * Adapter constructor.
     *
     * @param player ima dai player.
     */
    public ImaDAIAdapter(StreamManager player) {
        super(player);
        registerListeners();

        monitorPlayhead(false, false, 800);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();

        if (getPlayer() == null) {
            return;
        }

        getPlayer().addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            @Override
            public void onAdError(AdErrorEvent event) {
                String msg = event.getError().getMessage();
                int code = event.getError().getErrorCode().getErrorNumber();
                fireError(msg, String.valueOf(code), null);
            }
        });

        getPlayer().addAdEventListener(new AdEvent.AdEventListener() {
            @Override
            public void onAdEvent(AdEvent event) {
                YouboraLog.debug("Ad event: "+event.getType().toString());

                // Events without an ad keep the previous one, so a COMPLETED event still has a
                // duration to report.
                if (event.getAd() != null) {
                    currentAd = event.getAd();
                }

                switch (event.getType()) {
                    case STARTED:
                        hasStarted =  true;

                        // A new ad starting while a view is still open ends that view first; the
                        // new ad is saved and restored in case the stop path cleared currentAd, so
                        // fireStart still sees it.
                        if (getFlags().isStarted()) {
                            Ad startingAd = currentAd;
                            fireStop();
                            currentAd = startingAd;
                        }

                        fireStart();
                        break;
                    case CLICKED:
                        fireClick();
                        break;
                    case COMPLETED:
                        fireStop(new HashMap<String, String>() {{
                            put("adPlayhead", String.valueOf(getDuration() == null ? 0 : getDuration()));
                        }});
                        break;
                    case SKIPPED:
                        fireStop(new HashMap<String, String>() {{
                            put("skipped", "true");
                        }});
                        break;
                    case ALL_ADS_COMPLETED:
                        fireAllAdsCompleted();
                        break;
                    case AD_PROGRESS:
                        // Records the progress that getPlayhead returns and calls join on each
                        // progress event.
                        adProgress = getPlayer().getAdProgressInfo().getCurrentTime();
                        fireJoin();
                        break;
                    case LOG:
                        // LOG errors other than code "1009" are reported and set ads-after-stop to
                        // 0.
                        if (event.getAdData().get("errorCode") != null && !event.getAdData().get("errorCode").equals("1009")) {
                            fireError(event.getAdData().get("errorMessage"), event.getAdData().get("errorCode"), null);

                            getPlugin().getOptions().setAdsAfterStop(0);
                        }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
    }

    @Override
    public Double getPlayhead() {
        // Last time recorded by AD_PROGRESS, reset to 0 by every stop.
        return adProgress;
    }

    @Override
    public Double getDuration() {
        // Returns -1 rather than null when there is no current ad.
        return currentAd == null ? -1 : currentAd.getDuration();
    }

    @Override
    public String getTitle() {
        return currentAd == null ? super.getTitle() : currentAd.getTitle();
    }

    @Override
    public AdPosition getPosition() {
        if (currentAd == null || getDuration() == null) {
            return AdPosition.UNKNOWN;
        }

        // Live content reports every ad as MID, whatever its offset.
        if (getPlugin() != null && getPlugin().getIsLive() != null && getPlugin().getIsLive().equals(true)) {
            return AdPosition.MID;
        }

        double timeOffset = currentAd.getAdPodInfo().getTimeOffset();
        if (timeOffset == 0) {
            return AdPosition.PRE;
        } else {
            // Offsets are compared after rounding: content 600.4 s and ad 29.6 s round to 600 and
            // 30, so an offset of 570 gives POST.
            if (getPlugin().getAdapter() != null && timeOffset == Math.round(getPlugin().getAdapter().getDuration()) - Math.round(getDuration())) {
                return AdPosition.POST;
            } else {
                return AdPosition.MID;
            }
        }
    }

    @Override
    public void fireStart() {
        // Before the ad starts, the content adapter is joined if it has not joined yet and the ad
        // is pre-roll or the content is live.
        if (getPlugin() != null && getPlugin().getAdapter() != null && !getPlugin().getAdapter().getFlags().isJoined() && (getPosition() == AdPosition.PRE || (getPlugin().getIsLive() != null && getPlugin().getIsLive().equals(true)))) {
            getPlugin().getAdapter().fireJoin();
        }
        super.fireStart();
    }

    @Override
    public void fireStop(Map<String, String> params) {
        super.fireStop(params);

        // Cleared only after the superclass call, so anything read during the stop still sees the
        // ending ad; afterwards getDuration gives -1 and getPlayhead gives 0.
        currentAd = null;
        adProgress = 0;
    }

    @Override
    public String getPlayerName() {
        return "IMA";
    }

    @Override
    public String getPlayerVersion() {
        return "IMA";
    }

    @Override
    public String getVersion() {
        return "6.0.8-IMA";
    }
}
