/*
 * List row that carries one PointsBean and reports the points-details row type.
 */
package com.galvilor.alldevice.bean

class PointsItem : PointsListItem() {
    var pointsBean: PointsBean? = null

    override val type: Int get() {
        return PointsListItem.TYPE_POINTS_DETAILS
    }
}
