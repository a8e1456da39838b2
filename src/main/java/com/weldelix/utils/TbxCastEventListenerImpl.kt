/*
 * Forwards cast player events to one registered listener. setListener stores it and removeListener
 * clears it. Session start and connect events pass straight through. Launch failures and broken
 * connections go through processError, which calls userLoggedOut at once for a logout. For any
 * other error it shows an error dialog chosen by the error type and notifies the listener only
 * when the dialog is dismissed. Events that arrive while no listener is set are dropped.
 */
package com.weldelix.utils

import android.content.Context

import com.melvaria.tbxplayer.model.TbxPlayerCastEventError
import com.melvaria.tbxplayer.util.ITbxCastEventListener
import com.weldelix.R
import com.weldelix.expcore.view.ui.util.UiDialogs

object TbxCastEventListenerImpl : ITbxCastEventListener {

  /**
   * Only one listener is held at a time, so a later setListener replaces the earlier one. The
   * singleton keeps it, and its Context, until removeListener is called.
   */
  private var listener: ICastEventListener? = null

  interface ICastEventListener {
    /**
     * Used in processError as the context the error dialog is shown in.
     */
    val context: Context
    fun castSessionStartConnectionWithReceiver(castDeviceName: String?) {}
    fun onCastSessionSuccessfullyConnected() {}
    fun castSessionConnected() {}
    fun userLoggedOut() {}
    fun castLaunchError(errorType: TbxPlayerCastEventError) {}
    fun castConnectionBroken(errorType: TbxPlayerCastEventError) {}
  }

  fun setListener(listener: ICastEventListener) {
    this.listener = listener
  }

  fun removeListener() {
    this.listener = null
  }

  override fun onCastSessionStarting(castDeviceName: String?) {
    this.listener?.castSessionStartConnectionWithReceiver(castDeviceName)
  }

  override fun onCastContentLaunchAttempt() {
    super.onCastContentLaunchAttempt()
  }

  override fun onCastContentSuccessfullyLaunched() {
    super.onCastContentSuccessfullyLaunched()
  }

  override fun onCastSessionSuccessfullyConnected() {
    this.listener?.onCastSessionSuccessfullyConnected()
  }

  override fun onCastContentLaunchAttemptFailed(errorType: TbxPlayerCastEventError) {
    this.listener?.let {
      processError(it, errorType, false)
    }
  }

  override fun onCastSessionConnectionBroken(errorType: TbxPlayerCastEventError) {
    this.listener?.let {
      processError(it, errorType, true)
    }
  }

  override fun onCastSessionCorrectlyDisconnected() {
    super.onCastSessionCorrectlyDisconnected()
  }

  /**
   * suspend picks the callback run after the dialog: true (a broken connection) calls
   * castConnectionBroken, false (a launch failure) calls castLaunchError.
   */
  private fun processError(listener: ICastEventListener, errorType: TbxPlayerCastEventError, suspend: Boolean) {
    if (errorType == TbxPlayerCastEventError.USER_LOGOUT) {
      listener.userLoggedOut()
    } else {
      val res = when(errorType) {
        // For example, CAST_SESSION_NOT_READY shows the connection error text, while
        // MEDIA_DATA_ERROR shows the content error text.
        TbxPlayerCastEventError.DEVICE_DISAPPEAR_NOT_RESPONDING,
        TbxPlayerCastEventError.CAST_SESSION_NOT_READY -> R.string.tbxplayer_cast_connection_error
        TbxPlayerCastEventError.NOT_CASTABLE_CONTENT,
        TbxPlayerCastEventError.MEDIA_DATA_ERROR,
        TbxPlayerCastEventError.UNKNOWN -> R.string.tbxplayer_cast_content_error
        // This branch is never reached, because logout returns through the if above. It keeps the
        // when expression exhaustive over the enum.
        TbxPlayerCastEventError.USER_LOGOUT -> -1
      }
      // The listener is notified only once the user dismisses the dialog
      UiDialogs.showSimpleAlertDialogWithDismissAction(
        context = listener.context,
        msgResId = res,
        error = true
      ) {
        if (suspend) {
          listener.castConnectionBroken(errorType)
        } else {
            listener.castLaunchError(errorType)
        }
      }
    }
  }
}
