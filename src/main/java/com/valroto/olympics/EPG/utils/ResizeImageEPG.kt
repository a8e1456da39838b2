/*
 * Builds an image URL for a requested size from the last "/"-separated segment of the given URL,
 * placed after the base URL of the EPG resizer service read from the configuration database.
 */
package com.valroto.olympics.EPG.utils

import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.olympics.utils.services.mulesoft.api.config.Service
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB

class ResizeImageEPG {
    companion object {
        fun resizeImage(size: String, url: String): String {
            var context = MasterBaseApplication.getContext()
            //Split the URL by /
            val splitURL = url.split("/")

            if (splitURL.isNotEmpty()) {
                val imageWithExtension = splitURL.last()
                val resizeService: Service = ConfigurationDB.getService(
                        context,
                        ConfigurationDB.Services.epg_resizer
                )
                // No separator is added after the service URL, so "a/b/img.jpg" with size "300"
                // yields the service URL directly followed by "300/img.jpg".
                return "${resizeService.url}${size}/$imageWithExtension"
            } else {
                throw Throwable("Your url need to contain /")
            }
        }
    }
}
