package com.galvilor.alldevice.webservice.listener

/**
 * One no-argument callback for the yes choice of an error message prompt.
 */
interface TwilioErrorMessageListener {
    fun onYesClicked()
}
