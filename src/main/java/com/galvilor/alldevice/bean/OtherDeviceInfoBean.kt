package com.galvilor.alldevice.bean

import java.io.Serializable

class OtherDeviceInfoBean : Serializable {
    var description: String? = null
    var appid: String? = null
    var isInstall: Boolean = false
    var href: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
