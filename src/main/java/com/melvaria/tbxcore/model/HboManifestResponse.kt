package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

data class HboManifestResponse(@SerializedName(value = "MPD") var mpd: HboManifestResponseMpd) {
    /**
     * Function that retrieves the DRM SKD Key
     *
     * @return [String] with the DRM SKD Key.
     */
    fun getSkd(): String? {
        val adaptationSets = mpd.period.adaptationSet ?: return null

        // Matches "video" case-insensitively; only the first matching set is read.
        val adaptationSet = adaptationSets.firstOrNull { it.contentType.equals("video", true) } ?: return null

        val contentProtection = adaptationSet.contentProtection ?: return null

        // Only the first protection entry counts; an empty list yields null.
        val contentProtect = contentProtection.firstOrNull() ?: return null

        return contentProtect.defaultKid
    }
}
