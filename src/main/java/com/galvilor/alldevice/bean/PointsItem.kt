package com.galvilor.alldevice.bean

class PointsItem : PointsListItem() {
    var pointsBean: PointsBean? = null

    /**
     * Marks this row as a points-detail entry holding pointsBean.
     */
    override fun getType(): Int {
        return PointsListItem.TYPE_POINTS_DETAILS
    }
}
