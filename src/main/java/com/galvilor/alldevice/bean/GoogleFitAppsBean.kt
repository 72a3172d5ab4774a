/*
 * Serializable pair of an app's package name and app name, both printed by toString.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class GoogleFitAppsBean : Serializable {
    var packageName: String? = null
    var appName: String? = null

    override fun toString(): String {
        return "package name : $packageName app name : $appName"
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
