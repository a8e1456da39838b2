/*
 * Keeps tab maps keyed by slug in one map held by the companion, so every caller shares the same
 * entries for the life of the process.
 */
package com.valroto.multisports.network.cache

import com.valroto.multisports.network.json.Tab

class TabsCache {
    companion object {
        /**
         * Storing a slug again replaces its old map, and none of the companion's methods remove
         * entries.
         */
        private var memoryTabsCache = HashMap<String, Map<String, Tab>>()

        fun isTabCached(slug: String): Boolean {
            return memoryTabsCache[slug] != null
        }

        fun catchTab(slug: String, map: Map<String, Tab>) {
            memoryTabsCache[slug] = map
        }

        fun getTabFromCache(slug: String): Map<String, Tab>? {
            return memoryTabsCache[slug]
        }
    }
}
