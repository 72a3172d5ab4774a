package com.galvilor.alldevice.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

/**
 * Checks of the device's network connection, as the web-service calls make them before sending.
 */
object Connectivity {

    @JvmStatic
    fun getNetworkInfo(context: Context?): NetworkInfo? {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return cm?.activeNetworkInfo
    }

    /** True when a network is connected. */
    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        val info = getNetworkInfo(context)
        return info != null && info.isConnected
    }

    /** True when the active network is connected (not just connecting). */
    @JvmStatic
    fun isConnectedActual(context: Context?): Boolean {
        val info = getNetworkInfo(context)
        return info != null && info.isConnected && info.state == NetworkInfo.State.CONNECTED
    }

    @JvmStatic
    fun isConnectedWifi(context: Context?): Boolean {
        val info = getNetworkInfo(context)
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    @JvmStatic
    fun isConnectedMobile(context: Context?): Boolean {
        val info = getNetworkInfo(context)
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_MOBILE
    }

    /** True when the active network is connected and fast enough for the calls (not 2G). */
    @JvmStatic
    fun isConnectedFastActual(context: Context?): Boolean {
        val info = getNetworkInfo(context)
        return info != null && info.isConnected && isConnectionFast(info.type, info.subtype)
    }

    /** True when a network is connected through Wi-Fi or mobile data. */
    @JvmStatic
    fun checkWIFIor3GConnectivity(context: Context?): Boolean {
        return isConnectedWifi(context) || isConnectedMobile(context)
    }

    /** True when connected through Wi-Fi or mobile data. */
    @JvmStatic
    fun checkWIFIor3GConnectivityActual(context: Context?): Boolean {
        return isConnectedActual(context) && (isConnectedWifi(context) || isConnectedMobile(context))
    }

    /** Only the 2G mobile network types count as slow. */
    @JvmStatic
    fun isConnectionFast(type: Int, subType: Int): Boolean {
        if (type != ConnectivityManager.TYPE_MOBILE) return true
        return when (subType) {
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_IDEN -> false
            else -> true
        }
    }
}
