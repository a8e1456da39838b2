/*
 * Collects optional error-string resource ids and a rooted-device flag through chainable setters,
 * then applies them to shared static state when initialize is called. Nothing is written before
 * initialize runs, so setters called afterwards take effect only if it is called again. The
 * companion object exposes helpers that write directly to the same static state and delegate
 * entitlement checks to TbxPlayerUtils.
 */
package com.melvaria.tbxplayer.util

import android.content.Context
import androidx.annotation.StringRes
import com.melvaria.tbxcore.model.unity.player.UnityGetEntitlementsRequest
import com.melvaria.tbxplayer.manager.ResStringsManager
import com.melvaria.tbxplayer.manager.StrName
import com.melvaria.tbxplayer.model.TbxPlayerParams
import com.melvaria.tbxplayer.model.TbxPlayerProviderError

open class TbxBasePlayerLib(protected var context: Context) {

    /**
     * Null means the caller never supplied an override, and initialize then leaves the existing
     * string mapping as it is.
     */
    private var stringErrorGenericForbidden: Int? = null
    private var stringErrorConnectionIssues: Int? = null
    private var stringErrorGeneralUnknown: Int? = null
    private var bAllowRootedDevices: Boolean = false

    fun stringErrorGenericForbidden(@StringRes value: Int): TbxBasePlayerLib {
        stringErrorGenericForbidden = value
        return this
    }

    fun stringErrorConnectionIssues(@StringRes value: Int): TbxBasePlayerLib {
        stringErrorConnectionIssues = value
        return this
    }

    fun stringErrorGeneralUnknown(@StringRes value: Int): TbxBasePlayerLib {
        stringErrorGeneralUnknown = value
        return this
    }

    fun allowRootedDevices(value: Boolean): TbxBasePlayerLib {
        bAllowRootedDevices = value
        return this
    }

    /**
     * Only supplied string ids are written into the override map, but the rooted-device flag is
     * always written, so a value set through overrideAllowDeviceRootValue is reset to false unless
     * allowRootedDevices(true) was called first.
     */
    open fun initialize() {
        stringErrorGenericForbidden?.let {
            ResStringsManager.overrideStringResIdAvailable[StrName.ERROR_GENERAL_FORBIDDEN] = it
        }

        stringErrorConnectionIssues?.let {
            ResStringsManager.overrideStringResIdAvailable[StrName.ERROR_GENERAL_CONNECTION_ISSUES] = it
        }

        stringErrorGeneralUnknown?.let {
            ResStringsManager.overrideStringResIdAvailable[StrName.ERROR_GENERAL_UNKNOWN] = it
        }

        TbxPlayerUtils.allowRootedDevices = bAllowRootedDevices
    }

    interface ITbxBasePlayerLibCompanion {
        fun overrideAllowDeviceRootValue(forceAllow: Boolean) {
            TbxPlayerUtils.allowRootedDevices = forceAllow
        }

        /**
         * Empty default bodies; implementers of the interface can replace them.
         */
        fun abortCurrentCastDeviceConnectionAttempt(context: Context) {}
        fun terminate(context: Context) {}
        fun overrideStrNameWithString(strName: StrName, string: String) {
            //You can use this with your player instances
            //but you should override the String values from your app with your own versions
            ResStringsManager.overrideStrNameWithString(strName, string)
        }

        /**
         * Builds an entitlement request from the params' content id, network, time window and live
         * flag, then lets TbxPlayerUtils decide which of the three callbacks runs.
         */
        suspend fun validateTbxParamsBeforeCallPlayer(tbxParams: TbxPlayerParams, onSuccess: () -> Unit, onError: (TbxPlayerProviderError) -> Unit, onUrnError: (urn: String) -> Unit) {
            with(tbxParams) {
                val params = UnityGetEntitlementsRequest(contentId, network, startTime, endTime, isLiveProgressBar, true)
                TbxPlayerUtils.getEntitlementAndCanPlay(tbxParams, params, { onSuccess() }, onError, onUrnError)
            }
        }
    }

    /**
     * Implementing the interface with no overrides gives the companion every default body, so
     * calls such as TbxBasePlayerLib.terminate do nothing.
     */
    companion object : ITbxBasePlayerLibCompanion
}
