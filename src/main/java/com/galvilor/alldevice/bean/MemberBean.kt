/*
 * Serializable member row holding rank, title, steps and image as strings.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class MemberBean : Serializable {
    var rank: String? = null
    var title: String? = null
    var steps: String? = null
    var image: String? = null
}
