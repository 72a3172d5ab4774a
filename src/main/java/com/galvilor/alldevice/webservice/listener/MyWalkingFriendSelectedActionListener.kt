package com.galvilor.alldevice.webservice.listener

import com.galvilor.alldevice.bean.BuddyBean

/**
 * Callbacks to add or remove a friend, each given an action string and a BuddyBean.
 */
interface MyWalkingFriendSelectedActionListener {
    fun addFriend(action :String, buddyBean: BuddyBean)
    fun removeFriend(action: String, buddyBean: BuddyBean)
}
