/*
 * Groups one tournament week with its order, label, start and end dates as text, and its matches.
 * Flags mark whether it is the current week and whether the final match was won.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable
import java.util.ArrayList

class TournamentWeekDataBean : Serializable {
    var order: Int = 0
    var week: String? = null
    var weekStartDate: String? = null
    var weekEndDate: String? = null
    var matches: ArrayList<TournamentMatchDataBean>? = null
    var isCurrentWeek: Boolean = false
    /**
     * The setter is private, so other classes can change this flag only through
     * setIsFinalMatchWinning.
     */
    var isFinalMatchWinning: Boolean = false
        private set

    override fun toString(): String {
        return "order$order week : $week weekStartDate : $weekStartDate weekEndDate :$weekEndDate matches :$matches"
    }

    fun setIsFinalMatchWinning(is_final_match_winning: Boolean) {
        this.isFinalMatchWinning = is_final_match_winning
    }

    companion object {

        private const val serialVersionUID = 1L
    }

}
