package com.galvilor.alldevice.webservice.listener

/**
 * One no-argument callback for the enable-notification action of an alert.
 */
interface EnableNotificationAlertShown {
    fun onEnableNotificationClicked()
}
