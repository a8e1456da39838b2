/*
 * Reports whether the device currently has a connected network, given a possibly null Context. On
 * API 29 and later it reads the active network's capabilities. Below that it uses the deprecated
 * NetworkInfo connection state. A null context, service or capabilities all yield false.
 */
package com.weldelix.expcore.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.melvaria.tbxcore.util.ExceptionAndLogReporter

class NetworkUtil {

    companion object {
        fun isNetworkAvailable(context: Context?): Boolean {
            if (context == null) {
                return false
            }

            val connMgr =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    ?: return false

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val network = connMgr.activeNetwork
                // No active network or no capabilities means offline.
                val capabilities = connMgr.getNetworkCapabilities(network) ?: return false
                // Only the transport type is checked, not validated internet access. Any transport
                // other than these four counts as unavailable.
                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            } else {
                @Suppress("DEPRECATION")
                try {
                    val networkInfo = connMgr.activeNetworkInfo
                    if (networkInfo != null && networkInfo.isConnected) {
                        return true
                    }
                } catch (e: Exception) {
                    // Exceptions are reported and the result falls through to false.
                    ExceptionAndLogReporter.onException(e)
                }

                return false
            }
        }
    }

}
