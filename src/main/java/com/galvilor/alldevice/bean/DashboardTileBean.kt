/*
 * Serializable property holder with no logic; every field has a default and is set by callers.
 */
package com.galvilor.alldevice.bean

import android.os.Bundle
import java.io.Serializable

class DashboardTileBean : Serializable {
    var order: Int = 0
    var name: String? = null
    var key: String? = null
    var shouldPassAccessToken: Boolean = false
    var url: String? = null
    var icon: String? = null
    var description: String? = null
    /**
     * Skipped by Java serialization, so it is null after a serialize and read-back round trip.
     */
    @Transient
    var extras: Bundle? = null
    var category: Int = 0
    var categoryTitle: String? = null
    var categoryColor: String? = null
    var scrollTime: Double = 0.0

    companion object {
        private const val serialVersionUID = 1L
    }
}
