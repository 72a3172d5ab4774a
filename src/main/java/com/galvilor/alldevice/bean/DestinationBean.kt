/*
 * Serializable holder with no logic: an int id and eight nullable strings, distance and
 * coordinates included, so callers parse any numbers they need.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class DestinationBean : Serializable {
    var id: Int = 0
    var distance: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var info: String? = null
    var markerImage: String? = null
    var type: String? = null
    var title: String? = null
    var steps: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
