package com.galvilor.alldevice.bean

import java.io.Serializable

class BadgesBean : Serializable {
    /**
     * pk and badgeId are separate Long keys that both start at 0, so 0 cannot be told apart from
     * an unassigned id.
     */
    var pk: Long = 0
    var badgeId: Long = 0
    /**
     * @param order the order to set
     */
    /**
     * @return the order
     */
    var order: Int = 0
    /**
     * @param imageIcon the imageIcon to set
     */
    /**
     * @return the imageIcon
     */
    var imageIcon: String? = null
    /**
     * @return the lastDateAwarded
     */
    /**
     * @param lastDateAwarded the lastDateAwarded to set
     */
    var lastDateAwarded: String? = null
    /**
     * @param badgeName the badgeName to set
     */
    /**
     * @return the badgeName
     */
    var badgeName: String? = null
    /**
     * @return the badgeDesc
     */
    /**
     * @param badgeDesc the badgeDesc to set
     */
    var badgeDesc: String? = null
    /**
     * @param badgeCount the badgeCount to set
     */
    /**
     * @return the badgeCount
     */
    var badgeCount: String? = null

    /**
     * Java serialization checks this id when reading a stored bean.
     */
    companion object {
        private val serialVersionUID: Long = 1L
    }

}
