/*
 * Logs each media source load error in one debug line under the TbxPlayerEventDebug tag, giving
 * the exception, the load event info and the media load data.
 */
package com.melvaria.tbxplayer.util

import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.melvaria.tbxcore.util.ExceptionAndLogReporter
import java.io.IOException

/**
 * Debug listener that logs the media source load errors.
 */
internal class DebugMediaSourceEventListener : MediaSourceEventListener {
  override fun onLoadError(
    windowIndex: Int,
    mediaPeriodId: MediaSource.MediaPeriodId?,
    loadEventInfo: LoadEventInfo,
    mediaLoadData: MediaLoadData,
    error: IOException,
    wasCanceled: Boolean
  ) {
    // Calls the interface's default handling before logging; wasCanceled is passed on there but is
    // not part of the logged message.
    super.onLoadError(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled)
    ExceptionAndLogReporter.logD(
      "TbxPlayerEventDebug",
      "error: $error | eventInfo: $loadEventInfo | mediaLoadData: $mediaLoadData"
    )
  }
}
