/*
 * Header row holding points, formula and daily activity text, typed as TYPE_TITLE.
 */
package com.galvilor.alldevice.bean

class PointsTitleItem : PointsListItem() {
    var points: String? = null
    var formula: String? = null
    var daily_activity: String? = null

    override val type: Int get() {
        return PointsListItem.TYPE_TITLE
    }
}
