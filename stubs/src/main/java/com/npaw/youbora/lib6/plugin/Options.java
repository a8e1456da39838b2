// Stand-in for the NPAW analytics library lib6 (com.npaw.youbora.lib6, not served by the Maven
// registry): only the members this code calls.
package com.npaw.youbora.lib6.plugin;

public class Options {
    private int adsAfterStop = 0;
    private Boolean contentIsLive;

    public void setAdsAfterStop(int adsAfterStop) {
        this.adsAfterStop = adsAfterStop;
    }

    public int getAdsAfterStop() {
        return adsAfterStop;
    }

    public void setContentIsLive(Boolean contentIsLive) {
        this.contentIsLive = contentIsLive;
    }

    public Boolean getContentIsLive() {
        return contentIsLive;
    }
}
