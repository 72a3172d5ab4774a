package com.galvilor.alldevice.bean

class PointsDateItem : PointsListItem() {
    var date: String? = null

    override fun getType(): Int {
        return PointsListItem.TYPE_DATE
    }
}
