/*
 * A ContentProvider over one SQLite table. onCreate makes the helper, and query, insert, update
 * and delete pass the caller's projection, selection and arguments straight to that table. The Uri
 * passed in is never matched, so every Uri reaching this provider works on the same table.
 */
package com.galvilor.alldevice.utils

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

/**
 * The days shown coloured in the friend's calendar: one row per day (event, description, location,
 * color, start/end time and Julian start/end day), written and read through CONTENT_URI.
 */
class CalendarProvider : ContentProvider() {

    private var dbHelper: CalendarDBHelper? = null

    override fun onCreate(): Boolean {
        dbHelper = CalendarDBHelper(context!!)
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? =
        dbHelper!!.readableDatabase.query(TABLE_EVENTS, projection, selection, selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val id = dbHelper!!.writableDatabase.insert(TABLE_EVENTS, null, values)
        // SQLiteDatabase.insert returns -1 on failure, so a failed insert gives null instead of a
        // Uri. A new row id of 7 gives CONTENT_URI with /7 appended.
        return if (id < 0) null else ContentUris.withAppendedId(CONTENT_URI, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        dbHelper!!.writableDatabase.update(TABLE_EVENTS, values, selection, selectionArgs)

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        dbHelper!!.writableDatabase.delete(TABLE_EVENTS, selection, selectionArgs)

    /**
     * The MIME type of a row set, built from the authority and the table name.
     */
    override fun getType(uri: Uri): String = "vnd.android.cursor.dir/vnd.$AUTHORITY.$TABLE_EVENTS"

    private class CalendarDBHelper(context: Context) : SQLiteOpenHelper(context, "calendar_events.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE $TABLE_EVENTS (_id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT, description TEXT, " +
                    "location TEXT, color INTEGER, start INTEGER, end INTEGER, start_day INTEGER, end_day INTEGER)"
            )
        }

        /**
         * Any version change drops the table and recreates it, so every stored row is lost on
         * upgrade.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.execSQL("DROP TABLE IF EXISTS $TABLE_EVENTS")
            onCreate(db)
        }
    }

    companion object {
        const val AUTHORITY = "com.galvilor.alldevice.calendarprovider"
        private const val TABLE_EVENTS = "events"

        @JvmField
        val CONTENT_URI: Uri = Uri.parse("content://$AUTHORITY/$TABLE_EVENTS")
    }
}
