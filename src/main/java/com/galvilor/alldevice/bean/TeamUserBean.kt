/*
 * Serializable pair of nullable strings, name and image, with no logic.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class TeamUserBean : Serializable {
    var name: String? = null
    var image: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
