/*
 * Describes a badge category with its order and two lists of badges, all badges and awarded ones,
 * which stay null until assigned.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class BadgeCategoryBean : Serializable {
    var categoryId: String? = null
    var categoryName: String? = null
    var categoryDesc: String? = null
    var order: Int = 0
    var arrayListAllBadges: ArrayList<BadgesBean>? = null
    var arrayListAwardedBadges: ArrayList<BadgesBean>? = null
    var key: String = ""

    companion object {
        private const val serialVersionUID = 1L
    }
}
