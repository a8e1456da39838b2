/*
 * Loads text files bundled in the app's assets as strings. One path wraps each script's content in
 * script tags, and the other returns JSON content unchanged. getWebScripts joins two wrapped asset
 * scripts and a remote embed script tag into one HTML fragment. On an IOException both readers log
 * it and return whatever text was built so far.
 */
package com.weldelix.expcore.util

import android.content.Context
import com.orhanobut.logger.Logger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object AssetReader {
    fun getWebScripts(context: Context): String {
        return getTextFileFromAssets(context, "webscripts/script_facebook.js") + getTextFileFromAssets(
            context,
            "webscripts/script_twitter.js"
        ) + "<script async=\"\" defer=\"\" src=\"https://platform.instagram.com/en_US/embeds.js\"></script>"
    }

    private fun getTextFileFromAssets(context: Context, filename: String): String {
        val sb = StringBuilder()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(context.assets.open(filename)))
            sb.append("<script>")
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                sb.append(line)
            }
            sb.append("</script>")
        } catch (e: IOException) {
            Logger.e(e, "AssetReader")
        } finally {
            // reader is null only when opening the asset or building the reader failed. Closing
            // the BufferedReader also closes the underlying asset stream.
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: IOException) {
                    Logger.e(e, "AssetReader")
                }
            }
        }
        return sb.toString()
    }

    fun getJsonFileFromAssets(context: Context, filename: String?): String {
        val sb = StringBuilder()
        var reader: BufferedReader? = null
        try {
            // A null filename throws NullPointerException here. The IOException handler does not
            // catch it, so it reaches the caller.
            reader = BufferedReader(InputStreamReader(context.assets.open(filename!!)))
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                sb.append(line)
            }
        } catch (e: IOException) {
            Logger.e(e, "AssetReader")
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: IOException) {
                    Logger.e(e, "AssetReader")
                }
            }
        }
        return sb.toString()
    }
}
