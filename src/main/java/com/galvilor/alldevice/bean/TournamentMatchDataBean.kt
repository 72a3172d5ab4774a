/*
 * Describes one match: its teams, colour, title, order and winning team.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable
import java.util.ArrayList

class TournamentMatchDataBean : Serializable {

    var name: String? = null
    var teams: ArrayList<TournamentTeamDataBean>? = null
    var matchColor: String? = null
    var matchTitle: String? = null
    var matchOrder: Int = 0
    var winnerTeam: String? = null


    /**
     * Prints only the name and the teams, so colour, title, order and winner never show in this
     * text.
     */
    override fun toString(): String {
        return "Match -> name : $name Teams : $teams"
    }

    companion object {

        private const val serialVersionUID = 1L
    }
}
