/*
 * Parses three nav groups from JSON, two sharing id g1, and expects the map to return the later
 * title for g1, the only title for g2, and null for an unknown or null id.
 */
package com.weldelix.expcore.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SectionNavGroupHashMapTest {

    @Test
    fun groupsFromTheComponentJsonNameTheirItemsAndTheLastTitleOfAnIdWins() {
        val groups = Gson().fromJson(
            """[{"id":"g1","title":"Leagues"},{"id":"g2","title":"Teams"},{"id":"g1","title":"Cups"}]""",
            Array<SectionNavGroup>::class.java
        )

        val map = SectionNavGroupHashMap(groups)

        assertEquals("Cups", map.getGroupNameForId("g1"))
        assertEquals("Teams", map.getGroupNameForId("g2"))
        assertNull(map.getGroupNameForId("g3"))
        assertNull(map.getGroupNameForId(null))
    }
}
