/*
 * Turns track language codes into display names for ExoPlayer's track selection UI, falling back
 * to a localized unknown label for formats.
 */
package com.melvaria.tbxplayer.util

import android.annotation.TargetApi
import android.content.res.Resources
import android.os.Build
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.util.Util
import com.melvaria.tbxplayer.R
import java.util.Locale

class TrackNameProvider(val resources: Resources): com.google.android.exoplayer2.ui.TrackNameProvider{
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getTrackName(format: Format): String {
        return buildLanguageString(format.language).let {
            if (it.isEmpty()) resources.getString(R.string.exo_track_unknown) else it
        }
    }

    /**
     * Unlike the Format variant, this returns an empty string for missing or undetermined
     * languages.
     */
    fun getTrackName(language: String?): String {
        return buildLanguageString(language)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun buildLanguageString(language: String?): String {

        return if (!language.isNullOrBlank() && C.LANGUAGE_UNDETERMINED != language) {
            // From Lollipop on, a BCP 47 tag such as en-US is parsed into language and region;
            // older releases treat the whole string as a language.
            val locale = if (Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) Locale.forLanguageTag(language) else Locale(
                language
            )
            locale.displayName
        } else ""
    }
}
