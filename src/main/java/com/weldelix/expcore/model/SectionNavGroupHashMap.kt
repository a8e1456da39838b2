/*
 * Maps each SectionNavGroup id to its title; when ids repeat, the later entry's title wins.
 */
package com.weldelix.expcore.model

class SectionNavGroupHashMap(list: Array<SectionNavGroup>) : HashMap<String, String>() {

    init {
        for (item in list) {
            put(item.id, item.title)
        }
    }

    fun getGroupNameForId(id: String?): String?{
        if (containsKey(id)) {
            return this[id]
        }
        return null
    }
}
