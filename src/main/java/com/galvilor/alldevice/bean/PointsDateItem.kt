/*
 * List item holding date text whose type always reports TYPE_DATE.
 */
package com.galvilor.alldevice.bean

class PointsDateItem : PointsListItem() {
    var date: String? = null

    override val type: Int get() {
        return PointsListItem.TYPE_DATE
    }
}
