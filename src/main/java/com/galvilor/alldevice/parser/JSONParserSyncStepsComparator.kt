package com.galvilor.alldevice.parser

import com.galvilor.alldevice.bean.StepsDetailsBean
import java.util.Comparator

/**
 * Class compare the Steps by order
 */
class JSONParserSyncStepsComparator : Comparator<Map.Entry<String, StepsDetailsBean>> {

    /**
     * Compare the data with Order values
     */
    override fun compare(o1: Map.Entry<String, StepsDetailsBean>,
                         o2: Map.Entry<String, StepsDetailsBean>): Int {
        // Ascending by order; entries with equal order compare as 0 and keep their relative order.
        return o1.value.order.compareTo(o2.value.order)
    }
}
