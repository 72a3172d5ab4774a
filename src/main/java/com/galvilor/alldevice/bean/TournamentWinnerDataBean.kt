/*
 * Serializable winner summary with label, teamName and text strings, a long wonBySteps and a
 * nullable list of TournamentTeamDataBean.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class TournamentWinnerDataBean : Serializable {
    var label: String? = null
    var teamName: String? = null
    var wonBySteps: Long = 0
    var teams: ArrayList<TournamentTeamDataBean>? = null
    var text: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
