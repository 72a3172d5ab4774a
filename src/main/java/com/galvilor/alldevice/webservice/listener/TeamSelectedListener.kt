package com.galvilor.alldevice.webservice.listener

import com.galvilor.alldevice.bean.TeamDataBean

/**
 * Callback delivering the selected TeamDataBean, which its type keeps non-null.
 */
interface TeamSelectedListener {
    fun onTeamSelected(teamBean: TeamDataBean)
}
