/*
 * Navigation entry made of a name, a kind, an argument Bundle and a persistence flag.
 */
package com.weldelix.model

import android.os.Bundle

class TbxNavItem(
    val name: String,
    val type: TbxNavItemType = TbxNavItemType.UNKNOWN,
    val bundle: Bundle = Bundle.EMPTY,
    val persistent: Boolean = false
) {
    enum class TbxNavItemType {
        INNER,
        SETTINGS,
        SECTION,
        CONTENT_PAGE,
        UNKNOWN
    }

    fun isContentPage() = type == TbxNavItemType.CONTENT_PAGE
    fun isSection() = type == TbxNavItemType.SECTION
    fun createNewItemWithBackEnabled(): TbxNavItem {
        // Bundle.EMPTY is shared and must not be written to, so a fresh Bundle is used in that
        // case. A non-empty bundle is reused, so the "isBack" flag also shows up on this item's
        // own bundle.
        val newBundle = if (bundle.isEmpty) Bundle() else bundle
        newBundle.putBoolean("isBack", true)
        return TbxNavItem(
            this.name,
            this.type,
            newBundle,
            this.persistent
        )
    }
}
