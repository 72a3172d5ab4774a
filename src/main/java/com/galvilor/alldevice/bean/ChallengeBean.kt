/*
 * Holds a challenge entry's text details and sort order; title is non-nullable while the other
 * text fields may be null.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class ChallengeBean : Serializable {
    var key: String? = null
    var title: String = ""
    var startDate: String? = null
    var apiUrl: String? = null
    var order: Int = 0

    companion object {
        private const val serialVersionUID = 1L
    }
}
