package com.galvilor.alldevice.bean

class PointsCalendarItem : PointsListItem() {
    var total: String? = null
    var date: String? = null

    override fun getType(): Int {
        return PointsListItem.TYPE_CALENDAR
    }
}
