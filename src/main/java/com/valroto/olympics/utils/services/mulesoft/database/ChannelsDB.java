/*
 * Stores, per top tab, the matching channel's fields in the CHANNELS preferences file and reads
 * them back. save walks every ChannelTabs.TopTabs value, resolves the tab's string resource as its
 * id, and writes eight keys formed from that id plus a DBTAG name. get, getPosition, isEnable and
 * exist read those keys with defaults. Tabs with no matching channel still get their keys written,
 * holding default values.
 */
package com.valroto.olympics.utils.services.mulesoft.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.enums.ChannelTabs;
import com.valroto.olympics.utils.services.mulesoft.api.channels.Channels;

public class ChannelsDB {

    /**
     * Suffixes appended to a tab id to form preference keys; for a tab id "7", the name is stored
     * under "7_name".
     */
    public enum DBTAG {
        _channels,
        _id,
        _name,
        _urn,
        _mediaUrl,
        _enable,
        _exist,
        _slug,
        _order;
    }
    private static String TAG = "ChannelsDB";

    private static SharedPreferences getDataBese(Context context) {
        return CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.CHANNELS);
    }

    /**
     * Overwrites the stored data for each tab in one pass; a null or empty channels argument
     * leaves every tab in its default, non-existing state.
     */
    public static void save(Context context, Channels channel) {
        for (int i = 0; i < ChannelTabs.TopTabs.values().length; i++) {
            saveChannels(context, ChannelTabs.TopTabs.values()[i], channel);
        }
    }

    /**
     * Finds the first entry whose id, as text, equals the tab's resource string and copies its
     * fields; _order is that entry's index in the list, so with entry ids [5, 7] and tab id "7"
     * the order is 1.
     */
    private static void saveChannels(Context context, ChannelTabs.TopTabs channelTab, Channels channels) {
        String tabId = context.getResources().getString(channelTab.getResource());

        // Defaults used when no entry matches: the id stays the tab id, the text fields stay null,
        // order is 0, and enable and exist are false.
        String _id = tabId;
        String _name = null;
        String _urn = null;
        String _mediaUrl = null;
        String _slug = null;
        boolean _enable = false;
        int _order = 0;
        boolean _exist = false;

        if (channels != null && channels.getEntries() != null && channels.getEntries().size() > 0) {
            for (int pos = 0; pos < channels.getEntries().size(); pos++) {
                if (String.valueOf(channels.getEntries().get(pos).getId()).equals(tabId)) {
                    FoxLogger.d(TAG, "update channel data " + String.valueOf(channels.getEntries().get(pos)));
                    _id = String.valueOf(channels.getEntries().get(pos).getId());
                    _name = channels.getEntries().get(pos).getName();
                    _urn = channels.getEntries().get(pos).getUrn();
                    _mediaUrl = channels.getEntries().get(pos).getMediaUrl();
                    _slug = channels.getEntries().get(pos).getSlug();
                    _exist = true;
                    _enable = channels.getEntries().get(pos).isEnable();
                    _order = pos;
                    break;
                }
            }
        }

        // Each key goes through its own editor and a synchronous commit; a null string value
        // removes the key, so get then returns its "" default.
        getDataBese(context).edit().putString(tabId + DBTAG._id.name(), _id).commit();
        getDataBese(context).edit().putString(tabId + DBTAG._name.name(), _name).commit();
        getDataBese(context).edit().putString(tabId + DBTAG._urn.name(), _urn).commit();
        getDataBese(context).edit().putString(tabId + DBTAG._mediaUrl.name(), _mediaUrl).commit();
        getDataBese(context).edit().putString(tabId + DBTAG._slug.name(), _slug).commit();
        getDataBese(context).edit().putInt(tabId + DBTAG._order.name(), _order).commit();
        getDataBese(context).edit().putBoolean(tabId + DBTAG._enable.name(), _enable).commit();
        getDataBese(context).edit().putBoolean(tabId + DBTAG._exist.name(), _exist).commit();
    }

    /**
     * Removes every key in the channels file, for all tabs at once.
     */
    public static void clear(Context context) {
        FoxLogger.d(TAG, "clearConfig");
        getDataBese(context).edit().clear().commit();
    }

    /**
     * idTag must be the same tab id that was used when saving; a missing key yields "".
     */
    public static String get(Context context, String idTag, ChannelsDB.DBTAG TAG) {
        return getDataBese(context).getString(idTag + TAG.name(),"");
    }

    /**
     * Returns 0 both for an unsaved tab and for a channel at index 0, so check exist to tell them
     * apart.
     */
    public static int getPosition(Context context, String idTag) {
        return getDataBese(context).getInt(idTag + DBTAG._order.name(), 0);
    }

    public static boolean isEnable(Context context, String idTag) {
        return getDataBese(context).getBoolean(idTag + DBTAG._enable.name(), false);
    }

    public static boolean exist(Context context, String idTag) {
        return getDataBese(context).getBoolean(idTag + DBTAG._exist.name(), false);
    }

}
