/*
 * Declares callbacks for cast launch and session events, each with an empty default body, so an
 * implementer overrides only the events it needs.
 */
package com.melvaria.tbxplayer.util

import com.melvaria.tbxplayer.model.TbxPlayerCastEventError

/**
 * Tbx Cast interface that defines the list of cast events.
 *
 */

interface ITbxCastEventListener {
  fun onCastContentLaunchAttempt() {}
  fun onCastContentSuccessfullyLaunched() {}
  fun onCastSessionStarting(castDeviceName: String?) {}
  fun onCastSessionSuccessfullyConnected() {}
  fun onCastSessionCorrectlyDisconnected() {}
  /**
   * Failure callbacks receive a TbxPlayerCastEventError for the failure.
   */
  fun onCastSessionConnectionBroken(errorType: TbxPlayerCastEventError) {}
  fun onCastContentLaunchAttemptFailed(errorType: TbxPlayerCastEventError) {}
}
