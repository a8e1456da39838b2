package com.melvaria.tbxcore.model

/**
 * Interface containing the common values needed by ContentProvider implementers
 */
interface ContentProvider {
    /**
     * Both members are nullable, so implementers may leave either unset.
     */
    val brandPresenceImage: Image?
    val name: String?
}
