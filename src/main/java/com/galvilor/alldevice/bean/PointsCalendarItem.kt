/*
 * List item adding total and date text whose type always reports TYPE_CALENDAR.
 */
package com.galvilor.alldevice.bean

class PointsCalendarItem : PointsListItem() {
    var total: String? = null
    var date: String? = null

    override val type: Int get() {
        return PointsListItem.TYPE_CALENDAR
    }
}
