/*
 * Holds one club member's id, names and image, plus a leader flag Java reads via isLeader().
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class ClubMemberBean : Serializable {
    var uid: String? = null
    var screenName: String? = null
    var name: String? = null
    var image: String? = null
    var isLeader: Boolean = false

    companion object {
        private const val serialVersionUID = 1L
    }
}
