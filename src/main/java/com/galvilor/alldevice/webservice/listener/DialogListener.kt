package com.galvilor.alldevice.webservice.listener

/**
 * One no-argument callback for a dialog's OK action, with no result passed.
 */
interface DialogListener {
    fun onOk()
}
