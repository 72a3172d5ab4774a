/*
 * Two no-argument callbacks to start a Google Fit or Samsung Health connection.
 */
package com.galvilor.alldevice.webservice.listener

interface ConnectOtherDeviceListener {
    fun onConnectGoogleFit()
    fun onConnectSamsungHealth()
}
