/*
 * Decides whether multi-camera features apply, per country and per content entry. An instance
 * passes the configuration's multicamera value to the base class as its country list. The static
 * checks need no instance: they read the entry held in static fields by the phone player and the
 * TV player, or an entry passed in.
 */
package com.valroto.olympics.multicamera;

import com.valroto.cores.utils.featureflag.FeatureFlagBase;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.PlayerActivity;
import com.valroto.tv.playerv2.ExoPlayerTV;

public class FeatureFlagMultiCam extends FeatureFlagBase {
    private Configuration configuration;

    public FeatureFlagMultiCam(Configuration configuration, String masterListName) {
        super(masterListName);

        this.configuration = configuration;
    }

    /**
     * A null multicamera value ends the check before the country test runs.
     */
    public boolean isMultiCamAvailable() {
        return configuration.multicamera != null && isCountryAvailable();
    }

    @Override
    public String getCountries() {
        return configuration.multicamera;
    }

    /**
     * True when either player's entry is flagged multicam and has a non-empty camera list. The
     * phone player is tested first.
     */
    public static boolean isMultiCameraItem() {
        return (PlayerActivity.entry != null && PlayerActivity.entry.multicam
                && PlayerActivity.entry.getCameras() != null && !PlayerActivity.entry.getCameras().isEmpty())
                || (ExoPlayerTV.mEntry != null && ExoPlayerTV.mEntry.multicam
                && ExoPlayerTV.mEntry.getCameras() != null && !ExoPlayerTV.mEntry.getCameras().isEmpty());
    }

    /**
     * A selected camera index of 0 counts as no camera chosen. The TV branch checks only that the
     * entry exists and its index.
     */
    public static boolean isCameraInPlayer() {
        return (isMultiCameraItem() && PlayerActivity.entry != null && PlayerActivity.entry.getCamSelected() != 0)
                || (ExoPlayerTV.mEntry != null && ExoPlayerTV.mEntry.getCamSelected() != 0);
    }

    /**
     * Same test as isMultiCameraItem, applied to a given entry; a null entry gives false.
     */
    public static boolean isMultiCameraByItem(Entry entry) {
        return entry != null && entry.multicam && entry.getCameras() != null && !entry.getCameras().isEmpty();
    }

    public static boolean isCameraSelectedByItem(Entry entry) {
        return entry != null && entry.multicam && entry.getCamSelected() != 0;
    }
}
