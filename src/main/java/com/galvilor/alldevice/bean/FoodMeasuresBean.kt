/*
 * Holds a measure id, its name and its calorie count as strings.
 */
package com.galvilor.alldevice.bean

class FoodMeasuresBean {
    var measure_id: String? = null
    var name: String? = null
    var calorie_count: String? = null
}
