/*
 * Sends a subscription-authorized tracking event through SegmentApi. The event carries the session
 * id, the package list from PackageBIInfoRepository and its last URN update. It is sent only when
 * the stored configuration enables package BI info tracking and a current user exists. The
 * application context is taken once per instance and reused for each lookup and each new
 * SegmentApi.
 */
package com.valroto.trackers.packagebiinfo

import android.content.Context

import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.olympics.utils.packagebiinfo.PackageBIInfoRepository
import com.valroto.olympics.utils.segment.SegmentApi
import com.valroto.olympics.utils.segment.SegmentKeys
import com.valroto.olympics.utils.services.foxplay.UserData
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB

class HelperTrackingPackageBiInfo : TrackPackageBiInfo {
    val mContext: Context = MasterBaseApplication.getContext()

    override fun subscriberAuthorized(sessionId: String?) {
        val userExist = UserData.getCurrentUserData(mContext).userExist()
        if (packageBiInfoAccess() && userExist) {
            val repository = PackageBIInfoRepository()
            val packages = repository.getListStringUrns()
            // A missing stored object or a missing urnLastUpdate both fall back to an empty
            // string.
            val urnLastUpdate = if (repository.getObjectPackageBiInfo() != null) repository.getObjectPackageBiInfo()?.urnLastUpdate ?: "" else ""
            segment().packageBiInfo(SegmentKeys.subcription_authorized, sessionId, urnLastUpdate, packages)
            return
        }
    }


    /**
     * Returns false when no configuration is stored or its trackingSdkStatus is null.
     */
    private fun packageBiInfoAccess(): Boolean {
        val config = ConfigurationDB.getConfig(mContext)
        return config != null && config.trackingSdkStatus != null && config.trackingSdkStatus.isPackageBiinfoEnabled
    }

    private fun segment() = SegmentApi(mContext)
}
