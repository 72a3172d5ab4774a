/*
 * Holds an article's id, text and link, plus an int token defaulting to 0.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class DailyJournalArticle : Serializable {
    var id: String? = null
    var text: String? = null
    var url: String? = null
    var token: Int = 0

    companion object {
        private const val serialVersionUID = 1L
    }
}
