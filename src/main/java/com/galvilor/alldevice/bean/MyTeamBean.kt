/*
 * Plain team or group record with ids, name, member count and image. Unlike its neighbours, it is
 * not Serializable.
 */
package com.galvilor.alldevice.bean

class MyTeamBean {

    var gId: Long = 0
    var nId: Long = 0
    var name: String? = null
    var totalMembers: Int = 0
    var groupImage: String? = null

    /**
     * Explicit accessors for gId and nId; they read and write the same fields as the properties.
     */
    fun getgId(): Long {
        return gId
    }

    fun setgId(gId: Long) {
        this.gId = gId
    }

    fun getnId(): Long {
        return nId
    }

    fun setnId(nId: Long) {
        this.nId = nId
    }
}
