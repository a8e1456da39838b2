/*
 * Decides whether an entry offers camera switching: true only when its multicam flag is set and it
 * lists at least two cameras.
 */
package com.valroto.tv.multicamara.adapters

import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry

class CamerasHelper {

    companion object{

        fun hasCamera(entry:Entry) : Boolean{

            // A null camera list counts as size -1, so it fails like an empty one.
            if(entry.multicam && (entry.cameras?.size?:-1) > 1){
                return true
            }else{
                return false
            }

        }

    }

}
