// Stand-in for the NPAW analytics library lib6 (com.npaw.youbora.lib6, not served by the Maven
// registry): only the members this code calls.
package com.npaw.youbora.lib6.adapter;

public class PlaybackFlags {
    private boolean started;
    private boolean joined;
    private boolean paused;

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void reset() {
        started = false;
        joined = false;
        paused = false;
    }
}
