/*
 * Holds a country's name, flag, code and dial code as nullable text.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class CountryCode : Serializable {
    var name: String? = null
    var flag: String? = null
    var code: String? = null
    var dialCode: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
