// Stand-in for the NPAW analytics library lib6 (com.npaw.youbora.lib6, not served by the Maven
// registry): only the members this code calls.
// It holds the options and links the content and ads adapters to it; it reports nothing.
package com.npaw.youbora.lib6.plugin;

import com.npaw.youbora.lib6.adapter.PlayerAdapter;

public class Plugin {
    private Options options;
    private PlayerAdapter adapter;
    private PlayerAdapter adsAdapter;

    public Plugin(Options options) {
        this.options = options != null ? options : new Options();
    }

    public Options getOptions() {
        return options;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public Boolean getIsLive() {
        return options.getContentIsLive();
    }

    public void setAdapter(PlayerAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) adapter.setPlugin(this);
    }

    public PlayerAdapter getAdapter() {
        return adapter;
    }

    public void setAdsAdapter(PlayerAdapter adsAdapter) {
        this.adsAdapter = adsAdapter;
        if (adsAdapter != null) adsAdapter.setPlugin(this);
    }

    public PlayerAdapter getAdsAdapter() {
        return adsAdapter;
    }
}
