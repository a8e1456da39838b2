package com.valroto.olympics.playbackflowv2

class PlaybackFlowUtils {
  companion object {
      /**
       * startDate is in seconds, so it is scaled to milliseconds before comparing with the clock.
       */
      fun isPreEvent(startDate: Long) = startDate*1000>System.currentTimeMillis()

      fun isFreeEvent(authLevel: String) = authLevel.equals("free",true)

      /**
       * Both bounds are in seconds, like startDate above, and both ends count as live.
       */
      fun isLive(startDate: Long, endDate: Long): Boolean {
          val time = System.currentTimeMillis()
          return startDate*1000 <= time && endDate*1000 >= time
      }
  }
}
