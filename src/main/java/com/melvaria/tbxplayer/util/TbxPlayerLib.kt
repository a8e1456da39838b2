/*
 * Adds Cast support on top of the base player setup. Callers chain castAppId and castListener,
 * then call initialize. That runs the base initialization, then initializes TbxCastManager with
 * whichever app id form was given. It then registers one TbxCastManager listener that passes each
 * cast event on to the supplied ITbxCastEventListener. The companion functions end the cast
 * session or abort a pending device connection without needing an instance.
 */
package com.melvaria.tbxplayer.util

import android.content.Context
import com.melvaria.tbxplayer.manager.TbxCastManager
import com.melvaria.tbxplayer.model.TbxPlayerCastEventError

class TbxPlayerLib constructor(context: Context) :
    TbxBasePlayerLib(context) {

    companion object : TbxBasePlayerLib.ITbxBasePlayerLibCompanion{
        const val ACTIVITY_CAST_CONTROL_RESULT_LOGOUT_ID = 1
        const val ACTIVITY_CAST_CONTROL_RESULT_ERROR_ID = 2

        @JvmStatic
        override fun terminate(context: Context){
            TbxCastManager.finishCastSession(context)
        }

        @JvmStatic
        override fun abortCurrentCastDeviceConnectionAttempt(context: Context) {
            TbxCastManager.abortCurrentDeviceCastConnectionAttempt(context)
        }
    }

    private var bCastListener: ITbxCastEventListener? = null
    private var bCastAppIdUnit: (()-> String)? = null
    private var bCastAppId: String? = null

    /**
     * Stores a lazily evaluated app id; TbxCastManager.initialize receives the function itself,
     * not its result.
     */
    fun castAppId(castAppId: (()-> String)): TbxPlayerLib {
        bCastAppIdUnit = castAppId
        return this
    }

    fun castAppId(castAppId: String): TbxPlayerLib {
        bCastAppId = castAppId
        return this
    }

    fun castListener(listener: ITbxCastEventListener): TbxPlayerLib {
        bCastListener = listener
        return this
    }

    override fun initialize(){
        super.initialize()

        // If both app id forms were set, TbxCastManager.initialize runs twice, first with the
        // lambda and then with the string.
        bCastAppIdUnit?.let {
            TbxCastManager.initialize(context, it)
        }
        bCastAppId?.let {
            TbxCastManager.initialize(context, it)
        }

        // The forwarding listener is added only if castListener was called before initialize; the
        // lambdas read bCastListener when each event arrives, so replacing it later redirects
        // events.
        if (bCastListener != null) {
            TbxCastManager.addListener(object : TbxCastManager.ITbxCastManagerListener{
                override fun onCastContentSuccessfullyLaunched(id: String) {
                    bCastListener?.onCastContentSuccessfullyLaunched()
                }

                override fun onCastContentLaunchAttempt() {
                    bCastListener?.onCastContentLaunchAttempt()
                }

                override fun onCastContentLaunchAttemptFailed(errorType: TbxPlayerCastEventError) {
                    bCastListener?.onCastContentLaunchAttemptFailed(errorType)
                }

                override fun onCastSessionStarting(castDeviceName: String?) {
                    bCastListener?.onCastSessionStarting(castDeviceName)
                }

                override fun onCastSessionSuccessfullyConnected() {
                    bCastListener?.onCastSessionSuccessfullyConnected()
                }

                override fun onCastSessionConnectionBroken(errorType: TbxPlayerCastEventError) {
                    bCastListener?.onCastSessionConnectionBroken(errorType)
                }

                // The manager's disconnected event reaches the client as a correct disconnection.
                override fun onCastSessionDisconnected() {
                    bCastListener?.onCastSessionCorrectlyDisconnected()
                }
            })
        }
    }

}
