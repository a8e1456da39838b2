// Stand-in for the NPAW analytics library lib6 (com.npaw.youbora.lib6, not served by the Maven
// registry): only the members this code calls.
// It keeps the view's flags (started, joined, paused) as the fire methods change them and logs
// each event; it sends nothing.
package com.npaw.youbora.lib6.adapter;

import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.plugin.Plugin;

import java.util.HashMap;
import java.util.Map;

public class PlayerAdapter<PlayerT> {

    public enum AdPosition {
        PRE,
        MID,
        POST,
        UNKNOWN
    }

    private PlayerT player;
    private Plugin plugin;
    private final PlaybackFlags flags = new PlaybackFlags();

    public PlayerAdapter(PlayerT player) {
        this.player = player;
    }

    public PlayerT getPlayer() {
        return player;
    }

    /**
     * Moves the listeners from the old player to the new one.
     */
    public void setPlayer(PlayerT player) {
        unregisterListeners();
        this.player = player;
        registerListeners();
    }

    public void registerListeners() {
    }

    public void unregisterListeners() {
    }

    /**
     * Empty here, whereas the real adapter starts a playhead monitor that detects buffering and
     * seeks from playhead changes.
     */
    public void monitorPlayhead(boolean monitorBuffers, boolean monitorSeeks, int interval) {
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public void setPlugin(Plugin plugin) {
        this.plugin = plugin;
    }

    public PlaybackFlags getFlags() {
        return flags;
    }

    public Double getPlayhead() {
        return null;
    }

    public Double getDuration() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public AdPosition getPosition() {
        return AdPosition.UNKNOWN;
    }

    public String getPlayerName() {
        return null;
    }

    public String getPlayerVersion() {
        return null;
    }

    public String getVersion() {
        return null;
    }

    public void fireStart() {
        fireStart(new HashMap<String, String>());
    }

    /**
     * The fire methods only change flags and log; nothing reaches the plugin, whereas the real
     * adapter hands each event to its plugin to report.
     */
    public void fireStart(Map<String, String> params) {
        if (!flags.isStarted()) {
            flags.setStarted(true);
            YouboraLog.debug("start " + params);
        }
    }

    public void fireJoin() {
        if (flags.isStarted() && !flags.isJoined()) {
            flags.setJoined(true);
            YouboraLog.debug("join");
        }
    }

    public void firePause() {
        if (flags.isJoined() && !flags.isPaused()) {
            flags.setPaused(true);
            YouboraLog.debug("pause");
        }
    }

    public void fireResume() {
        if (flags.isJoined() && flags.isPaused()) {
            flags.setPaused(false);
            YouboraLog.debug("resume");
        }
    }

    public void fireClick() {
        YouboraLog.debug("click");
    }

    public void fireStop() {
        fireStop(new HashMap<String, String>());
    }

    public void fireStop(Map<String, String> params) {
        if (flags.isStarted()) {
            flags.reset();
            YouboraLog.debug("stop " + params);
        }
    }

    public void fireError(String message, String code, String errorMetadata) {
        Map<String, String> params = new HashMap<>();
        params.put("errorMsg", message);
        params.put("errorCode", code);
        params.put("errorMetadata", errorMetadata);
        fireError(params);
    }

    public void fireError(Map<String, String> params) {
        YouboraLog.error("error " + params);
    }

    public void fireAllAdsCompleted() {
        YouboraLog.debug("all ads completed");
    }
}
