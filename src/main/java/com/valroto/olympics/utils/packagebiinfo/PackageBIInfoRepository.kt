/*
 * Fetches package data for the signed-in user through RetrofitHelper, keeps only packages whose
 * access flag is true, and stores the result as JSON in a private SharedPreferences file.
 * setPackageBiInfo starts the request and writes the preferences only when a response arrives.
 * Until then the readers return null or empty results. Each reader parses the stored string again
 * on every call, and returns an object, a comma-joined string of package names, or a list of
 * names.
 */
package com.valroto.olympics.utils.packagebiinfo

import android.content.Context
import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.olympics.utils.ContentTools
import com.valroto.olympics.utils.packagebiinfo.model.PackageBiInfo
import com.valroto.olympics.utils.services.RetrofitHelper
import com.valroto.olympics.utils.services.RetrofitSubscriber
import com.valroto.olympics.utils.services.foxplay.UserData
import com.google.gson.Gson

class PackageBIInfoRepository {

    /**
     * Used both as the SharedPreferences file name and as the key of the stored JSON string.
     */
    internal val PACKAGEBIINFO = "packagebiinfo"
    private val context: Context = MasterBaseApplication.getContext()

    /**
     * Get infoPackageBiInfo from service
     */
    private fun getPackageBIInfoFromService(callback: CallbackPackageBiInfo) {
        // With no current user the method returns before any request is made, so neither callback
        // method is called.
        val authToken: String =
            if (UserData.getCurrentUserData(context).userExist()) {
                // A user with a null or empty token still triggers the request, with an empty
                // string as the token.
                if (!UserData.getCurrentUserData(context).currentUser.authtoken.isNullOrEmpty()) UserData.getCurrentUserData(
                    context
                ).currentUser.authtoken else ""
            } else return
        RetrofitHelper.getPackagebiinfo(context, authToken, object : RetrofitSubscriber<PackageBiInfo>() {
            override fun onCompleted() {
                super.onCompleted()
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                if (e != null) callback.onError(e)
            }

            override fun onNext(t: PackageBiInfo?) {
                super.onNext(t)
                if (t != null) {
                    // Only urnLastUpdate and the filtered packages are carried into the new object
                    // passed to the callback.
                    val newPackageBiInfo = PackageBiInfo()
                    newPackageBiInfo.urnLastUpdate = t.urnLastUpdate
                    //filter access true
                    newPackageBiInfo.packages = t.packages.filter { it.access }
                    callback.onResponse(newPackageBiInfo)
                }
            }
        })
    }


    /**
     * Set packagebiinfo and urnLastUpdate SharedPreferences
     */
    fun setPackageBiInfo() {
        getPackageBIInfoFromService(object : CallbackPackageBiInfo {
            override fun onResponse(packagebiinfo: PackageBiInfo) {
                //setting last update
                packagebiinfo.urnLastUpdate = ContentTools.getDateISO8601()
                val objectgson = Gson().toJson(packagebiinfo)
                val editor = context.getSharedPreferences(PACKAGEBIINFO, Context.MODE_PRIVATE).edit()
                editor.putString(PACKAGEBIINFO, objectgson)
                editor.apply()
            }

            // Failures are dropped here, so any previously stored JSON stays in place.
            override fun onError(error: Throwable) {

            }
        })
    }

    /**
     * Retrieve and return json formatted String from SharedPreferences
     */
    private fun getPackageInfoFromSharedPreference(): String {
        val sharedPreference = context.getSharedPreferences(PACKAGEBIINFO, Context.MODE_PRIVATE)
        return sharedPreference.getString(PACKAGEBIINFO, "")
    }

    /**
     * get object PackageBiInfo from SharedPreferences
     */
    fun getObjectPackageBiInfo(): PackageBiInfo? {
        val gson = Gson()
        // A missing key reads as the empty default and gives null rather than a parse attempt.
        return if (getPackageInfoFromSharedPreference().isNotEmpty())
            gson.fromJson(getPackageInfoFromSharedPreference(), PackageBiInfo::class.java)
        else null
    }

    /**
     * get StringUrins from SharepReferences
     */
    fun getStringUrns(): String {
        val packageBiInfo = getObjectPackageBiInfo()
        var urns = ""
        packageBiInfo?.let {
            // joinToString uses its default separator, so packages named a and b give "a, b"; with
            // nothing stored the result stays empty.
            urns = it.packages.joinToString { obj -> obj.name }
        }
        return urns
    }

    fun getListStringUrns(): ArrayList<String> {
        val packageBiInfo = getObjectPackageBiInfo()
        var urns: ArrayList<String> = ArrayList()

        packageBiInfo?.let {
            for(pack in it.packages){
                // Null entries and empty names are skipped, so the list may be shorter than
                // packages.
                if(pack != null && !pack.name.equals("")){
                    urns.add(pack.name)
                }
            }
        }
        return urns
    }

    /**
     * Interface
     */
    interface CallbackPackageBiInfo {
        fun onResponse(packagebiinfo: PackageBiInfo)
        fun onError(error: Throwable)
    }

}
