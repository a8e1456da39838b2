/*
 * Declares callbacks for player events, player and provider errors, a missing URN package and
 * redirect URLs, each with an empty default body, so implementers override only what they use.
 */
package com.melvaria.tbxplayer.util

import com.melvaria.tbxplayer.model.TbxPlayerEvent
import com.melvaria.tbxplayer.model.TbxPlayerEventError
import com.melvaria.tbxplayer.model.TbxPlayerProviderError

/**
 * Tbx Player interface that defines the list of player events.
 *
 */

interface ITbxPlayerEventListener {
  fun onPlayerEvent(event: TbxPlayerEvent) {}
  fun onPlayerError(error: TbxPlayerEventError) {}
  fun onProviderError(error: TbxPlayerProviderError) {}
  fun onUrnPackageMissing(urn: String) {}
  fun onRedirectOpen(redirectUrl: String) {}
}
