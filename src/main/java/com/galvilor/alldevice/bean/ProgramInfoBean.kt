/*
 * Serializable block of program info, with text content, two image strings and a view type string.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class ProgramInfoBean : Serializable {

    var content: String? = null
    var image_1: String? = null
    var image_2: String? = null
    var viewType: String? = null

    companion object {

        private val serialVersionUID: Long = 1
    }
}
