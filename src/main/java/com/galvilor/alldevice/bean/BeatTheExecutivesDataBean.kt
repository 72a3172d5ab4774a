/*
 * Adds to the shared challenge bean one challenge's text details, the caller's own name and steps,
 * its teams and a winner.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class BeatTheExecutivesDataBean : MainChallengeBean(), Serializable {
    var name: String? = null
    var rules: String? = null
    var nid: String? = null
    var stateType: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var myDisplayName: String? = null
    var mySteps: Long = 0
    var mode: String? = null
    var syncDate: String? = null
    var notify: String? = null
    /**
     * Null until assigned, which readers must handle apart from an empty list.
     */
    var teams: ArrayList<BeTheBestTeamDataBean>? = null
    var isCompleted: Boolean = false
    var winner: TournamentWinnerDataBean? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
