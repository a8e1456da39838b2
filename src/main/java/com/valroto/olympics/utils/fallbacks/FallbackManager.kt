/*
 * Decides once, during construction, how to proceed before an event whose start time is given in
 * epoch seconds, and reports the choice through exactly one FallbackListener callback. It
 * continues if the event has started, and counts down for a logged-in user or for an event still
 * far enough ahead; otherwise it forces login.
 */
package com.valroto.olympics.utils.fallbacks

import android.content.Context

import com.valroto.olympics.utils.services.foxplay.UserData
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB

class FallbackManager(private val mContext: Context,
                      timeStart: Long,
                      private val listener: FallbackListener)  {


    private fun initFlow(timeStart: Long) {
        if (isPre(timeStart)) {
            if (UserData.getCurrentUserData(mContext).userExist()){
                listener.onCountDown()
            } else {
                // The threshold is configured in seconds; with 300, an event 4 minutes away
                // (240000 ms) forces login.
                if (timeLeft(timeStart) < ConfigurationDB.getConfig(mContext).time_fallback_pre_event*1000){
                    listener.forceLogin()
                } else {
                    listener.onCountDown()
                }
            }
        } else {
            listener.onContinue()
        }
    }

    init {
        initFlow(timeStart)
    }

    // startTime is in seconds, the result in milliseconds
    private fun timeLeft(startTime: Long) : Long {
        return Math.abs((startTime*1000) - System.currentTimeMillis())
    }

    private fun isPre(startDate: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        return (startDate*1000) > currentTime
    }



}
