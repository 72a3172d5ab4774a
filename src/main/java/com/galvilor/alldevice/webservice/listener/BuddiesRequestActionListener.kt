/*
 * Callback that hands its implementer a request action as a string.
 */
package com.galvilor.alldevice.webservice.listener

interface BuddiesRequestActionListener {
    fun onRequestAction(action: String)
}
