package com.galvilor.alldevice.bean

import android.graphics.Bitmap
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A description of an event from the calendar
 */
class Event(
    val eventId: Long, // The event ID
    private val start: Long, // The start time of the event
    private val end: Long
) {

    var title: String? = null  // The title of the event
        private set
    var description: String? = null // The description of the event
    var location: String? = null // The location of the event
    /**
     * Defaults to 0, which equals COLOR_GREEN rather than NO_COLOR.
     */
    var color: Int = 0 // The color of the event
    var image: Bitmap? = null // The image of the event
        private set

    /**
     * title has a private setter, so this is the only way to set it from outside.
     */
    fun setName(name: String?) {
        this.title = name
    }

    fun getStartDate(dateFormat: String): String {
        // A fresh formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared.
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        // The Long is formatted as epoch milliseconds in the default time zone.
        return sdf.format(start)
    }

    fun getEndDate(dateFormat: String): String {
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        return sdf.format(end)
    }

    override fun toString(): String {
        return "$color : $description : $title : $location"
    }

    companion object {

        // Some predefined color constants
        const val COLOR_GREEN = 0
        const val COLOR_RED = 1
        const val COLOR_VERY_BAD = 2
        const val COLOR_BAD = 3
        const val COLOR_GOOD = 4
        const val COLOR_VERY_GOOD = 5
        const val NO_COLOR = 6
        const val COLOR_RED_STAR = 7
        const val COLOR_GREEN_STAR = 8
        const val COLOR_YELLOW = 9
    }
}
