/*
 * Carries one team's id, name and image as nullable strings.
 */
package com.galvilor.alldevice.bean

class TeamDataBean {
    var gId: String? = null
    var name: String? = null
    var groupImage: String? = null

    /**
     * Adds getgId and setgId spellings alongside the getGId and setGId that Kotlin generates for
     * the property.
     */
    fun getgId(): String? {
        return gId
    }

    fun setgId(gId: String?) {
        this.gId = gId
    }

    override fun toString(): String {
        return "$gId : $name"
    }

}
