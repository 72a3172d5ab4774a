/*
 * Base for rows in a points list. Each subclass reports one of the integer type constants below,
 * so a list can tell its rows apart.
 */
package com.galvilor.alldevice.bean

abstract class PointsListItem {
    abstract val type: Int

    /**
     * Row type codes; each must stay distinct.
     */
    companion object {
        const val TYPE_DATE = 0
        const val TYPE_POINTS_DETAILS = 1
        const val TYPE_CALENDAR = 2
        const val TYPE_TITLE = 3
    }
}
