/*
 * Pairs a Belvedere media result with its Zendesk upload response.
 */
package com.galvilor.alldevice.bean

import zendesk.belvedere.MediaResult
import zendesk.support.UploadResponse

class FileAndResponse {
    var file: MediaResult? = null
    var uploadResponse: UploadResponse? = null
}
