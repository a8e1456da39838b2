/*
 * Turns the ad events of an IMA AdsManager into the adapter's start, join, pause, resume, click,
 * stop, error and all-ads-completed calls, and answers playhead, duration, title and position from
 * the manager's current ad. It can be built from an AdsManager, which registers listeners and
 * starts playhead monitoring at once, or from an AdsLoader, whose loaded callback hands the
 * manager over through setPlayer. The adServed flag, set only on CONTENT_PAUSE_REQUESTED, decides
 * whether a completion is also reported as an AD_NOT_SERVED error.
 */
package com.npaw.ima;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.npaw.youbora.lib6.adapter.PlayerAdapter;

import java.util.HashMap;

public class ImaAdapter extends PlayerAdapter<AdsManager>  {

    private String adTag;
    private AdsLoader loader;
    private AdPosition lastPosition;

    private boolean adServed;

    /**
     * Adapter constructor.
     *
     * @param player ima player.
     */
    public ImaAdapter(AdsManager player) {
        super(player);
        registerListeners();

        // Only this constructor turns on playhead monitoring; the loader-based constructor does
        // not call it.
        monitorPlayhead(true, false, 800);

        adServed = false;
    }

    /**
     * No AdsManager exists yet, so the superclass gets null until the loader reports one.
     */
    public ImaAdapter(AdsLoader loader) {
        super(null);
        this.loader = loader;
        this.loader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {
            @Override
            public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
                // Each loaded event replaces the player with the newly delivered manager.
                setPlayer(event.getAdsManager());
            }
        });
    }

    @Override
    public void registerListeners() {
        super.registerListeners();

        // With the loader-based constructor the player can still be null here, so no IMA listeners
        // are added in that case.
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
                switch (event.getType()) {
                    // LOADED and CONTENT_PAUSE_REQUESTED both start the ad view, but only the
                    // latter marks the ad as served.
                    case LOADED:
                        fireStart();
                        break;
                    case CONTENT_PAUSE_REQUESTED:
                        adServed = true;
                        fireStart();
                        break;
                    case STARTED:
                        fireJoin();
                        break;
                    case PAUSED:
                        firePause();
                        break;
                    case RESUMED:
                        fireResume();
                        break;
                    case CLICKED:
                        fireClick();
                        break;
                    case CONTENT_RESUME_REQUESTED:
                    case COMPLETED:
                        // Once POST has been recorded it sticks; otherwise the position of the
                        // current ad is taken.
                        lastPosition = lastPosition == AdPosition.POST ? AdPosition.POST : getPosition();

                        // A completion that was never preceded by CONTENT_PAUSE_REQUESTED is
                        // reported as an ad not served before the stop.
                        if(!adServed) {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("errorCode", "AD_NOT_SERVED");
                            params.put("errorMsg", "Ad not served");
                            params.put("errorSeverity", "AdsNotServed");
                            fireError(params);
                        }
                        // The int 0 and the Double are promoted to double, so a 15-second ad sends
                        // "15.0" and no current ad sends "0.0".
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
                    case LOG:
                        // Only LOG events carrying an error code other than "1009" count as
                        // errors; they also set ads-after-stop to 0.
                        if (event.getAdData().get("errorCode") != null && !event.getAdData().get("errorCode").equals("1009")) {
                            fireError(event.getAdData().get("errorMessage"), event.getAdData().get("errorCode"), null);

                            getPlugin().getOptions().setAdsAfterStop(0);
                        }
                        break;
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
        // Null when no ad is playing; otherwise the current time from the manager's ad progress.
        return getPlayer().getCurrentAd() == null ? null : Double.valueOf(getPlayer().getAdProgress().getCurrentTime());
    }

    @Override
    public Double getDuration() {
        return getPlayer().getCurrentAd() == null ? null : getPlayer().getCurrentAd().getDuration();
    }

    @Override
    public String getTitle() {
        return getPlayer().getCurrentAd() == null ? null : getPlayer().getCurrentAd().getTitle();
    }

    @Override
    public AdPosition getPosition() {
        if (getPlayer().getCurrentAd() == null) {
            return AdPosition.UNKNOWN;
        }
        // Pod index 0 gives PRE, -1 gives POST, any positive index such as 2 gives MID, and any
        // other negative value gives UNKNOWN.
        int index = getPlayer().getCurrentAd().getAdPodInfo().getPodIndex();
        if (index == 0) {
            return AdPosition.PRE;
        } if (index == -1) {
            return AdPosition.POST;
        } if (index > 0) {
            return AdPosition.MID;
        } else {
            return AdPosition.UNKNOWN;
        }
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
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
