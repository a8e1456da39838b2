/*
 * Resolves player text for a StrName key in three layers: an override resource id first, then a
 * string set at runtime, then the enum's bundled resource.
 */
package com.melvaria.tbxplayer.manager

import android.content.Context
import android.content.res.Resources

import java.util.EnumMap

object ResStringsManager {

    private var resStringAvailable: EnumMap<StrName, String> = EnumMap(StrName::class.java)
    var overrideStringResIdAvailable: EnumMap<StrName, Int> = EnumMap(StrName::class.java)

    /**
     * A missing id, an id of -1 or below, or an id the resources cannot find all yield null, so
     * lookup falls through to the next layer.
     */
    private fun getOverrideString(context: Context, strName: StrName): String? = overrideStringResIdAvailable[strName]?.let { resId ->
        if (resId > -1) {
            try {
                context.resources.getString(resId)
            } catch (ex: Resources.NotFoundException) {
                null
            }
        } else null
    }

    fun getString(context: Context, strName: StrName): String {
        return getOverrideString(context, strName) ?: resStringAvailable[strName] ?: context.resources.getString(strName.resId)
    }

    fun getString(context: Context, strName: StrName, vararg formatArgs: Any?): String {
        val textString = getOverrideString(context, strName) ?: resStringAvailable[strName]
        // Runtime and override strings are formatted with String.format in the default locale; the
        // bundled resource is formatted by Resources.getString with the same arguments.
        return textString?.let { String.format(textString, *formatArgs) }
                ?: context.resources.getString(strName.resId, *formatArgs)
    }

    fun getResId(strName: StrName): Int {
        return strName.resId
    }

    fun overrideStrNameWithString(strName: StrName, string: String) {
        resStringAvailable[strName] = string
    }
}
