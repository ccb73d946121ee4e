/*
 * True only when an active network exists and reports connected; no active network yields false.
 */
package com.galvato.plus.utilities

import android.content.Context
import android.net.ConnectivityManager

object NetManager {

    fun hasInternetConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
