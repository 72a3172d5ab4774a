package com.galvilor.alldevice.bean

import java.io.Serializable

class PointsCalendarItem : PointsListItem(), Serializable {
    var total: String? = null
    var date: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
