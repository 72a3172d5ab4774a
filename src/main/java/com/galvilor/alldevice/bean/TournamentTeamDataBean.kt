package com.galvilor.alldevice.bean

import java.io.Serializable

class TournamentTeamDataBean : Serializable {
    var name: String? = null
    var gid: String? = null
    var icon: String? = null
    var isMyTeam: Boolean = false
    var steps: String? = null
    var label: String? = null
    var order: Int = 0
    var isGroupPrivacy: Boolean = false
    var isMessage: Boolean = false

    companion object {
        private const val serialVersionUID = 1L
    }
}
