/*
 * Orders food items by food_type alphabetically, ignoring letter case; if either type is null, the
 * pair counts as equal.
 */
package com.galvilor.alldevice.adapter

import com.galvilor.alldevice.bean.FoodItemDetailsBean
import java.util.Comparator

class MyComparator : Comparator<FoodItemDetailsBean?> {
    override fun compare(e1: FoodItemDetailsBean?, e2: FoodItemDetailsBean?): Int {
        return if (e1!!.food_type != null && e2!!.food_type != null) {
            e1.food_type!!.compareTo(e2.food_type!!, ignoreCase = true)
        } else 0
    }
}
