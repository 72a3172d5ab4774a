/*
 * Serializable food entry that keeps its calorie, serving and size values as strings. toString
 * shows only food_id and size.
 */
package com.galvilor.alldevice.bean

class FoodItemDetailsBean : java.io.Serializable {
    var kcal: String? = null
    var serving: String? = null
    var size: String? = null
    var food_id: String? = null
    var food_type: String? = null
    var type_id: Int = 0
    var calGoal: String? = null
    var calsConsumed: String? = null
    var meal: String? = null
    var measureId: String? = null
    /**
     * JvmName fixes the Java accessor names as getfId and setfId.
     */
    @get:JvmName("getfId")
    @set:JvmName("setfId")
    var fId: String? = null

    override fun toString(): String {
        return "$food_id : size : $size"
    }
}
