/*
 * Holds one upcoming challenge's name, ids, type, info and message, with its date kept as a Long
 * rather than as text.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class UpcomingChallengeBean : Serializable {
    var challengeName: String? = null
    var challengeDate: Long = 0
    var nId: String? = null
    var info: String? = null
    var type: String? = null
    var isTeamChallenge: Boolean = false
    var gId: String? = null
    var msg: String? = null

    companion object {

        private const val serialVersionUID = 1L
    }
}
