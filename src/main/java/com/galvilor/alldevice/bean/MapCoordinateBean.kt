/*
 * Serializable point: double latitude and longitude, long gps_id, a nullable coordinates_type and
 * an int order.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class MapCoordinateBean : Serializable {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var gps_id: Long = 0
    var coordinates_type: String? = null
    var order: Int = 0

    companion object {
        private const val serialVersionUID = 1L
    }
}
