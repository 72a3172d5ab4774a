/*
 * Serializable bean holding one menu entry: display text and icon ids, sync status, category
 * styling and an optional fragment reference. It has no logic beyond toString.
 */
package com.galvilor.alldevice.bean

import com.galvilor.alldevice.fragment.BaseFragment

import java.io.Serializable

class MenuModel : Serializable {

    /**
     * Must be set before use, because reading it earlier (toString included) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var name: String
    var connectStatus: String? = null
    var icon: Int = 0
    var type: Int = 0
    var uniqueId: Int = 0
    var description: String? = null
    var lastSyncTime: String? = null
    var scrollTime: Double? = null
    var key: String? = null
    var email: String? = null
    var disabled: Boolean? = null
    var category: Int = 0
    var categoryColor: String? = null
    var serverIcon: String? = null
    /**
     * Transient, so Java serialization skips it and a deserialized copy has a null fragment.
     */
    @Transient
    var fragment: BaseFragment? = null
    var categoryTitle: String? = null
    // The old UI's tab whose stack the item's fragment is pushed onto
    var tabName: String? = null

    override fun toString(): String {
        return "$name : $lastSyncTime  : $fragment"
    }

}
