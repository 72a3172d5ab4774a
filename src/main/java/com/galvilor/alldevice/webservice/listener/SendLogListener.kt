package com.galvilor.alldevice.webservice.listener

/**
 * Two no-argument callbacks choosing to send recent logs or all logs.
 */
interface SendLogListener {
    fun onSendRecent()
    fun onSendAll()
}
