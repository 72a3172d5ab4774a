package com.galvilor.alldevice.bean

import java.io.Serializable

class TournamentTeamStandingDataBean : Serializable {
    var wins: String? = null
    var rank: String? = null
    var bgColor: String? = null
    var name: String? = null
    var gid: String? = null
    var icon: String? = null
    var loss: String? = null
    var steps: String? = null
    var order: Int = 0
    var top: Boolean = false
    var groupPrivacy: Boolean = false
    var message: Boolean = false

    companion object {
        private const val serialVersionUID = 1L
    }
}
