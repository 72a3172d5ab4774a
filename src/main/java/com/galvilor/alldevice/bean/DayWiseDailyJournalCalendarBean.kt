/*
 * Holds a list of date strings and a list of answered counts. Only the list references are read
 * and replaced under the bean's lock.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class DayWiseDailyJournalCalendarBean : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    @get:Synchronized
    @set:Synchronized
    var date: ArrayList<String>? = null

    @get:Synchronized
    @set:Synchronized
    var queAnswered: ArrayList<Int>? = null
}
