package com.galvilor.alldevice.bean

import java.io.Serializable

class PointsDateItem : PointsListItem(), Serializable {
    var date: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
