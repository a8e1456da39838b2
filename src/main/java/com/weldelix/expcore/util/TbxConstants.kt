/*
 * Shared string constants for profile, PIN, PIN remember and device values.
 */
package com.weldelix.expcore.util

object TbxConstants {
    const val PROFILE = "profile"
    const val PIN = "pin"
    const val PIN_REMEMBER = "pin_remember"
    const val DEVICE = "device"
}
