/*
 * Extends MainChallengeBean with a tournament's rules, display dates, current-week details, next
 * game, matches, winners and a completed flag. The matches hold TournamentMatchDataBean objects,
 * which are Serializable as well.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable
import java.util.ArrayList

class TournamentDataBean : MainChallengeBean(), Serializable {

    var name: String? = null
    var rules: String? = null
    var nid: String? = null
    /**
     * Start and end dates are kept as ready-to-show strings, not as parsed dates or timestamps.
     */
    var startDate_display: String? = null
    var endDate_display: String? = null
    var currentWeekNo: String? = null
    var currentWeek: String? = null
    var currentWeekStartDate: String? = null
    var currentWeekEndDate: String? = null
    var nextGame: String? = null
    var matches: ArrayList<TournamentMatchDataBean>? = null
    var isCompleted: Boolean = false

    var winners: ArrayList<TournamentWinnerDataBean>? = null

    /**
     * Prints the fields down to the completed flag but leaves out winners. Matches print through
     * each match's own toString.
     */
    override fun toString(): String {
        return "Tournament Challenge -> name :$name rules :$rules nid : $nid startDate_display :$startDate_display endDate_display :$endDate_display currentWeekNo : $currentWeekNo currentWeek :$currentWeek currentWeekStartDate :$currentWeekStartDate currentWeekEndDate : $currentWeekEndDate nextGame :$nextGame matches : $matches Completed : $isCompleted"
    }

    companion object {

        private const val serialVersionUID = 1L
    }
}
