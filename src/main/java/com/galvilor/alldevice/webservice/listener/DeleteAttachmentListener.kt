/*
 * Callback asking to delete the attachment at a given list position.
 */
package com.galvilor.alldevice.webservice.listener

interface DeleteAttachmentListener{
    fun onDelete(position: Int)
}
