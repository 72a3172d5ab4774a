package com.galvilor.alldevice.webservice.listener

import com.galvilor.alldevice.bean.MemberSearchBean

/**
 * Callbacks for member selection; addFriend returns a Boolean result, while removeFriend takes
 * only an action string.
 */
interface MemberSelectedActionListener {
    fun addFriend(action: String, memberSearchBean: MemberSearchBean):Boolean
    fun removeFriend(action :String)
    fun removeAll()
}
