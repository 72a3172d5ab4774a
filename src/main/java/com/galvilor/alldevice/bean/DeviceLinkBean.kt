/*
 * Serializable holder of seven nullable strings and no logic, each null until a caller sets it.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class DeviceLinkBean : Serializable {
    var error: String? = null
    var id: String? = null
    var deviceid: String? = null
    var model: String? = null
    var serial: String? = null
    var scanName: String? = null
    var upKey: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
