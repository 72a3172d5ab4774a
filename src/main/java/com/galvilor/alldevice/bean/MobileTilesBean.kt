/*
 * Serializable group of menu tiles under one category title and colour, with a flag marking title
 * rows.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable
import java.util.ArrayList

class MobileTilesBean : Serializable {
    var istitle: Boolean = false
    /**
     * Starts as an empty list, never null, so callers can add without a check.
     */
    var menuModel: ArrayList<MenuModel> = ArrayList()
    var categoryTitle: String? = null
    var categoryColor: String? = null
    var scrollTime: Double? = 0.0

}
