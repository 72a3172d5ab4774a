/*
 * Search result with a required id, an optional title and image, and a selection flag that starts
 * false.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class MemberSearchBean : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    lateinit var id: String
    var title: String? = null
    var image: String? = null
    /**
     * JvmName fixes the Java accessor names as isselected and setIsselected.
     */
    @get:JvmName("isselected")
    @set:JvmName("setIsselected")
    var isselected = false

}
