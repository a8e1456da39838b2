// Stand-in for the NPAW analytics library lib6 (com.npaw.youbora.lib6, not served by the Maven
// registry): only the members this code calls.
// It holds the options and links the content and ads adapters to it; it reports nothing.
package com.npaw.youbora.lib6.plugin;

import android.app.Activity;
import android.content.Context;

import com.npaw.youbora.lib6.adapter.PlayerAdapter;
import com.npaw.youbora.lib6.infinity.Infinity;

public class Plugin {
    private Options options;
    private PlayerAdapter adapter;
    private PlayerAdapter adsAdapter;
    private Activity activity;
    private Context applicationContext;
    private final Infinity infinity = new Infinity();

    public Plugin(Options options) {
        this.options = options != null ? options : new Options();
    }

    /**
     * The context is dropped here, while the real Plugin keeps it as its application context.
     */
    public Plugin(Options options, Context context) {
        this(options);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setApplicationContext(Context context) {
        this.applicationContext = context;
    }

    public String getAccountCode() {
        return options.getAccountCode();
    }

    public String getAppName() {
        return options.getAppName();
    }

    public String getAppReleaseVersion() {
        return options.getAppReleaseVersion();
    }

    public String getUsername() {
        return options.getUsername();
    }

    public Infinity getInfinity() {
        return infinity;
    }

    public void removeAdapter() {
        setAdapter(null);
    }

    /**
     * stopPings is ignored, because this stub sends no pings; the ads adapter is only unlinked.
     */
    public void removeAdsAdapter(boolean stopPings) {
        setAdsAdapter(null);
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
