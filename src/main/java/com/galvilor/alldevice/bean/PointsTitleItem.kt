package com.galvilor.alldevice.bean

class PointsTitleItem : PointsListItem() {
    var points: String? = null
    var formula: String? = null
    var daily_activity: String? = null

    /**
     * Marks this row as the title entry.
     */
    override fun getType(): Int {
        return PointsListItem.TYPE_TITLE
    }
}
