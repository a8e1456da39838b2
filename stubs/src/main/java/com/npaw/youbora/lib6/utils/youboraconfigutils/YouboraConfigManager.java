// Stand-in for the NPAW analytics library lib6 (com.npaw.youbora.lib6, not served by the Maven
// registry): the options holder of its config utilities, only the members this code calls.
// There is no saved configuration: every call gives the default options.
package com.npaw.youbora.lib6.utils.youboraconfigutils;

import android.content.Context;

import com.npaw.youbora.lib6.plugin.Options;

public class YouboraConfigManager {
    private static YouboraConfigManager instance;

    public static synchronized YouboraConfigManager getInstance() {
        if (instance == null) {
            instance = new YouboraConfigManager();
        }
        return instance;
    }

    /**
     * Each call builds a fresh Options, so changes made to one are lost.
     */
    public Options getOptions(Context context) {
        return new Options();
    }
}
