package com.galvilor.alldevice.webservice.listener

/**
 * One no-argument callback for a Google Fit connection with permission granted.
 */
interface GoogleFitConnectionListener {
    fun onConnectedWithPermission()
}
