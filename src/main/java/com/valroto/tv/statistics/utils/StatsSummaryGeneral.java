/*
 * Maps a sport type key to the enum constants listing its stats items. Only the "futbol" key is
 * registered here.
 */
package com.valroto.tv.statistics.utils;

import android.support.annotation.Nullable;

import com.valroto.tv.statistics.enums.ListItemsSoccer;

import java.util.HashMap;

public class StatsSummaryGeneral {

    protected HashMap<String, Enum[]> enumMap;

    StatsSummaryGeneral() {
        enumMap = new HashMap<>();
        enumMap.put("futbol", ListItemsSoccer.values());
    }

    @Nullable
    protected Enum[] getListItemsBySportType(String sportType) {
        // Returns null for any sport type that is not registered.
        return this.enumMap.get(sportType);
    }
}
