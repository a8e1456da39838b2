/*
 * Builds a new HashMap on every call, so callers may change it freely. Keys must match exactly, so
 * a name in different case or with extra spaces finds no logo.
 */
package com.valroto.olympics.EPG.utils;

import com.valroto.olympics.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The tab logo of each channel, by the channel's name in lower case as the EPG gives it (the same
 * logos EPGActivity picks by channel id).
 */
public class NameChannelsMap {

    public static Map<String, Integer> listNameChannels() {
        Map<String, Integer> channels = new HashMap<>();
        channels.put("fox sports", R.drawable.chtab_foxsports_selector);
        channels.put("fox sports 2", R.drawable.chtab_foxsports2_selector);
        channels.put("fox sports 3", R.drawable.chtab_foxsports3_selector);
        channels.put("fox sports hd", R.drawable.chtab_foxsports_hd_selector);
        channels.put("fox sports premium", R.drawable.chtab_foxsports_premium_selector);
        return channels;
    }
}
