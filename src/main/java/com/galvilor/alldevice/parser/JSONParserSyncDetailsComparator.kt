package com.galvilor.alldevice.parser

import com.galvilor.alldevice.bean.SyncDetailsBean
import java.util.Comparator

/**
 * Class compare SyncDetail data by order
 */
class JSONParserSyncDetailsComparator : Comparator<Map.Entry<String, SyncDetailsBean>> {
    /**
     * Compare the data by order value
     */
    override fun compare(o1: Map.Entry<String, SyncDetailsBean>,
                         o2: Map.Entry<String, SyncDetailsBean>): Int {
        // Ascending by order; entries with equal order compare as 0 and keep their relative order.
        return o1.value.order.compareTo(o2.value.order)
    }
}
