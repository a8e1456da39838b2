/*
 * Each Tabs entry pairs a live-tab page with the class of the screen that shows it.
 */
package com.valroto.olympics.EPG.view

/**
 * The pages of the live tab (EPGGeneral), in tab order: what is on now, then the channels'
 * schedules.
 */
class EPGTabsGeneral {
    enum class Tabs(val instance: Class<*>) {
        ON_NOW(EPGLive::class.java),
        CHANNELS(EPGFragmentChannels::class.java)
    }
}
