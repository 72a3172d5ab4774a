/*
 * Holds one team's standing figures, look and two flags, all defaulting to null, 0 or false.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class BeTheBestTeamDataBean : Serializable {
    var name: String? = null
    var id: Int = 0
    var rank: Int = 0
    var order: Int = 0
    var total: Long = 0
    var picture: String? = null
    var percent: Double = 0.0
    var color: String? = null
    /**
     * Java callers see this as isMyTeam() and setMyTeam().
     */
    var isMyTeam: Boolean = false
    var isExecutive: Boolean = false

    companion object {
        private const val serialVersionUID = 1L
    }
}
