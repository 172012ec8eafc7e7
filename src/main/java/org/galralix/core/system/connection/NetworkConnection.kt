/*
 * Reports whether the device's active network can reach the internet.
 */
package org.galralix.core.system.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkConnection(private val context: Context) {

    fun isOnline(): Boolean {
        // Returns false when the system has no connectivity service, no active network, or no
        // capabilities for that network.
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
