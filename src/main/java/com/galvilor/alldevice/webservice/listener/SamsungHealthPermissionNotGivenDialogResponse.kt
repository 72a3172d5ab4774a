package com.galvilor.alldevice.webservice.listener

/**
 * Three no-argument callbacks for a dialog's try-again, help and do-not-connect choices.
 */
interface SamsungHealthPermissionNotGivenDialogResponse {
    fun onTryAgainClicked()
    fun onHelpClicked()
    fun onDoNotConnectClicked()
}
