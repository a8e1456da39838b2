/*
 * Callback contract for event rows covering row taps, schedule taps with the row view and
 * notification tag, and a nullable player status.
 */
package com.valroto.olympics.EPG.view.recyclerview.adapters

import android.view.View

import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry

interface EventClickListener {
    fun onEventClicked(entry: Entry)
    fun onScheduleEventClicked(entry: Entry, root: View, tag : String)
    fun getPlayerStatus() : FallbackCase?
}
