/*
 * Orders FoodItemDetailsBean values by ascending type_id. Equal ids compare as 0, so a stable sort
 * keeps their original order.
 */
package com.galvilor.alldevice.fragment.tabs

import com.galvilor.alldevice.bean.FoodItemDetailsBean

class MyComparator : Comparator<FoodItemDetailsBean> {
    override fun compare(e1: FoodItemDetailsBean, e2: FoodItemDetailsBean): Int {
        return if (e1.type_id < e2.type_id) -1 else if (e1.type_id > e2.type_id) 1 else 0
    }
}
