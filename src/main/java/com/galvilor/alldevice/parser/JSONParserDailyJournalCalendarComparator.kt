package com.galvilor.alldevice.parser

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date

/**
 * Class Compare the Dates
 */
class JSONParserDailyJournalCalendarComparator : Comparator<String> {
    /**
     * Compare the lhs and rhs values
     *
     * @param lhs String data 1
     * @param rhs String data 2
     * @return compared Value
     */
    override fun compare(lhs: String, rhs: String): Int {
        var date_1: Date? = null
        var date_2: Date? = null
        try {
            // Formats are built per call because SimpleDateFormat is not thread-safe.
            val formatter_1 = SimpleDateFormat("yyyy-MM-dd")
            date_1 = formatter_1.parse(lhs)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        try {
            val formatter_2 = SimpleDateFormat("yyyy-MM-dd")
            date_2 = formatter_2.parse(rhs)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Orders dates oldest first. Strings that fail to parse are placed after the dates
        // and ordered by their text.
        return when {
            date_1 != null && date_2 != null -> date_1.compareTo(date_2)
            date_1 != null -> -1
            date_2 != null -> 1
            else -> lhs.compareTo(rhs)
        }
    }

}
