/*
 * Picks one CaseControllers value for a live entry and pushes it to every registered view: objects
 * whose id the case lists are disabled and hidden, the rest enabled and shown. After executeCase,
 * setVisibilityLook only changes looks the case left enabled.
 */
package com.valroto.playerv2.controllers

import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.olympics.multicamera.FeatureFlagMultiCam
import com.valroto.olympics.utils.services.Tools
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB
import com.valroto.playerv2.UI.look.LookBase

class ControllersManager(listObjects: List<ObjectController>) {
    var listObjects: List<ObjectController> = listObjects

    /**
     * Checks run in order and the first match wins: with timeshift off, an AFA channel entry still
     * yields TIME_SHIFTING_DISABLE; DEFAULT only when none match.
     */
    private fun executeCondition(entry: Entry): CaseControllers {
        val config = ConfigurationDB.getConfig(MasterBaseApplication.getContext())

        return when {
            !config.timeshift_status -> {
                return CaseControllers.TIME_SHIFTING_DISABLE
            }
            FeatureFlagMultiCam.isCameraSelectedByItem(entry) -> {
                return CaseControllers.CAMERA
            }
            Tools.isChannelAFA(entry) -> {
                return CaseControllers.PREMIUM
            }
            !entry.hasDVR() -> {
                return CaseControllers.DVR
            }
            //aquí comienzan los demás casos...
            else -> {
                CaseControllers.DEFAULT
            }
        }
    }

    fun executeCase(entry: Entry) {
        val case = executeCondition(entry)
        // Every object is re-enabled unless listed, so a case change restores objects an earlier
        // case hid.
        listObjects.map {
            if (case.getListDisableResourcesId().contains(it.objectId())) {
                it.enabledObject(false)
            } else {
                it.enabledObject(true)
            }

            //actualizar visibilidad de cada uno de los objetos para llevar un control
            it.updateVisibility()
        }
    }

    fun setVisibilityLook(lastVisibility: Int) {
        listObjects.map {
            if (it is LookBase) {
                it.visibility = lastVisibility
            }
        }
    }

}
