package com.melvaria.tbxplayer.util

import com.melvaria.tbxcore.model.TbxNetParams
import com.melvaria.tbxcore.repository.UnityPlayerRepository
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * AuthStatusWatchdog
 *
 *  This class is responsible of observing auth status changes and running
 *  the method _onUserLogout when user has been disconnected.
 *
 */
internal class AuthStatusWatchdog(
  private val _scope: CoroutineScope,
  netParams: TbxNetParams,
  private val _onUserLogout: () -> Unit
) {
  private var _userLoggedCheckerTimer: Timer? = null // Repeating timer to check if user logged every 1 minute
  @Volatile private var _isDestroyed = false

  /**
   * This method will create and run a new repeating timer, cancelling
   * any timer created if it was created before
   *
   * @param netParams TbxNetParams used for the isUserLogged call
   */
  private fun createUserLoggedCheckerTimer(netParams: TbxNetParams) {
    // Cancelling first keeps only one timer running, since this is also called again on retries.
    _userLoggedCheckerTimer?.cancel()
    _userLoggedCheckerTimer = Timer()
    val task = object : TimerTask() {
      override fun run() { checkIsUserLoggedIn(netParams) }
    }
    // The first check runs immediately (delay 0), then every 60000 ms.
    _userLoggedCheckerTimer?.schedule(task, 0, TimeUnit.MINUTES.toMillis(1))
  }

  /**
   * This method subscribes to the result of isUserLogged remote API call and when the user has been
   * logged out, it cancels the timer and execute the callback.
   *
   * @param netParams TbxNetParams used for the isUserLogged call
   */
  private fun checkIsUserLoggedIn(netParams: TbxNetParams) {
    // The timer thread only launches the work. The remote call and callback run in _scope.
    _scope.launch {
      val isUserLoggedResponse = UnityPlayerRepository.isUserLogged(netParams)
      if (isUserLoggedResponse.isSuccess()) {
        // A missing or false status counts as logged out.
        if (isUserLoggedResponse.responseData?.status != true) {
          _userLoggedCheckerTimer?.cancel()
          _onUserLogout()
        }
      } else if (!isUserLoggedResponse.isNoConnection() && !isUserLoggedResponse.isNetworkIssues()) {
        // Failures other than no-connection or network issues are also treated as a logout.
        _userLoggedCheckerTimer?.cancel()
        _onUserLogout()
      } else {
        // On connectivity failures the timer is recreated, so the next check runs at once and the
        // one-minute cycle restarts.
        if (!_isDestroyed) createUserLoggedCheckerTimer(netParams)
      }
    }
  }

  /**
   * Only stops future checks. Coroutines already launched in _scope are not cancelled here.
   */
  fun destroy() {
    _isDestroyed = true
    _userLoggedCheckerTimer?.cancel()
  }

  init {
    createUserLoggedCheckerTimer(netParams)
  }
}
