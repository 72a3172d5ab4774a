/*
 * Sends log lines to Android's logcat when Globals.isTest is set and, separately, when
 * Globals.logAll is set, queues them in an in-memory buffer that is written to a Log.txt file
 * under Globals.FOLDER_MAIN_DIR/FOLDER_NAME/V<APP_VERSION> on external storage. Every level method
 * (v, d, i, w, e) and the exception helpers funnel file output through appendLog(tag, text,
 * printImmediatly), which is synchronized on this object and so serializes access to the shared
 * buffer. The buffer is flushed once it grows past MAX_LOG_BUFFER_LINES or when a caller forces
 * it. After each flush, an oversized log file is renamed with a timestamp, and the oldest files
 * beyond MAX_LOGFILE_TO_KEEP are deleted.
 */
package com.library.galvilor

import android.os.Environment
import android.text.TextUtils
import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date

object AndroidLog {

    private const val MSG_PREFIX = "[AndroidLog] "
    private const val TAG_PREFIX = ""
    private const val EXCEPTION_PREFIX = "Exception..."

    /**
     * Lines waiting to be written; filled and cleared only inside the synchronized appendLog
     * overload.
     */
    private val bufferList = ArrayList<String>()

    @JvmStatic
    fun printStackTrace(tag: String?, e: Exception?) {
        if (e != null && e.stackTrace != null) {
            val stringBuilder = StringBuilder()
            val elements = e.stackTrace
            if (e.toString() != null) AndroidLog.e(tag, "------ $e -----")

            if (e.cause != null) AndroidLog.e(tag, "------ " + e.cause!!.message + " -----")

            if (e.message != null) AndroidLog.e(tag, "------ " + e.message + " -----")

            // One error line is logged per stack frame, formatted as "class - method - line".
            for (element in elements) {
                AndroidLog.e(
                    tag,
                    stringBuilder.append(element.className)
                        .append(" - ")
                        .append(element.methodName)
                        .append(" - ")
                        .append(element.lineNumber)
                        .toString()
                )
                // Resets the builder so each frame's text does not carry over into the next line.
                stringBuilder.setLength(0)
            }
        }
    }

    @JvmStatic
    fun v(tag: String?, message: String?) {
        // The two flags are checked independently, so a message can go to logcat, to the file
        // buffer, to both, or to neither.
        if (Globals.isTest) Log.v(TAG_PREFIX + tag, "$MSG_PREFIX$message")
        if (Globals.logAll) appendLog(tag, message)
    }

    @JvmStatic
    fun d(tag: String?, message: String?) {
        if (Globals.isTest) Log.d(TAG_PREFIX + tag, "$MSG_PREFIX$message")
        if (Globals.logAll) appendLog(tag, message)
    }

    @JvmStatic
    fun i(tag: String?, message: String?) {
        if (Globals.isTest) Log.i(TAG_PREFIX + tag, "$MSG_PREFIX$message")
        if (Globals.logAll) appendLog(tag, message)
    }

    @JvmStatic
    fun w(tag: String?, message: String?) {
        if (Globals.isTest) Log.w(TAG_PREFIX + tag, "$MSG_PREFIX$message")
        if (Globals.logAll) appendLog(tag, message)
    }

    @JvmStatic
    fun e(tag: String?, message: String?) {
        if (Globals.isTest) Log.e(TAG_PREFIX + tag, "$MSG_PREFIX$message")
        if (Globals.logAll) appendLog(tag, message)
    }

    @JvmStatic
    fun v(tag: String?, message: String?, tr: Throwable) {
        if (Globals.isTest) Log.v(TAG_PREFIX + tag, "$MSG_PREFIX$message", tr)
        // Only the throwable's message reaches the file; its stack trace is given to logcat alone.
        if (Globals.logAll) appendLog(tag, message + " : " + tr.message)
    }

    @JvmStatic
    fun d(tag: String?, message: String?, tr: Throwable) {
        if (Globals.isTest) Log.d(TAG_PREFIX + tag, "$MSG_PREFIX$message", tr)
        if (Globals.logAll) appendLog(tag, message + " : " + tr.message)
    }

    @JvmStatic
    fun i(tag: String?, message: String?, tr: Throwable) {
        if (Globals.isTest) Log.i(TAG_PREFIX + tag, "$MSG_PREFIX$message", tr)
        if (Globals.logAll) appendLog(tag, message + " : " + tr.message)
    }

    @JvmStatic
    fun w(tag: String?, message: String?, tr: Throwable) {
        if (Globals.isTest) Log.w(TAG_PREFIX + tag, "$MSG_PREFIX$message", tr)
        if (Globals.logAll) appendLog(tag, message + " : " + tr.message)
    }

    @JvmStatic
    fun e(tag: String?, message: String?, tr: Throwable) {
        if (Globals.isTest) Log.e(TAG_PREFIX + tag, "$MSG_PREFIX$message", tr)
        if (Globals.logAll) appendLog(tag, message + " : " + tr.message)
    }

    @JvmStatic
    @Synchronized fun appendLog(tag: String?, text: String, e: Exception) {
        // Concatenating with "" turns a null tag into the text "null" instead of passing null on.
        appendLog("" + tag, Globals.FOLDER_NAME + " : " + text + "  " + e.message)
    }

    @JvmStatic
    @Synchronized
    fun appendLog(tag: String?, text: String?, printImmediatly: Boolean) {
        try {
            // Each entry has the form "<Date.toString()> - tag - text", with the date in the
            // default time zone.
            bufferList.add(Date().toString() + " - " + tag + " - " + text)
            // With MAX_LOG_BUFFER_LINES = 100, the 101st buffered line triggers a write, because
            // the check is strictly greater than.
            if (bufferList.size > Globals.MAX_LOG_BUFFER_LINES || printImmediatly) {
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    /* Check and create the Log Folder and the log file */
                    val f = File(Globals.FOLDER_MAIN_DIR, Globals.FOLDER_NAME + "/V" + Globals.APP_VERSION)
                    // If the folder cannot be created, creating the file fails with an IOException
                    // that is swallowed, and the exists() check before writing then skips the
                    // write.
                    if (!f.exists()) f.mkdirs()
                    val logFilePathTxt = f.toString() + "/Log.txt"
                    val logFileTxt = File(logFilePathTxt)
                    if (!logFileTxt.exists()) {
                        try {
                            logFileTxt.createNewFile()
                        } catch (e: IOException) { /* Nothing to do here */
                        }
                    }

                    /* For appending lines in existing file */
                    try {
                        if (logFileTxt.exists() && logFileTxt.canWrite()) {
                            val bufWriter = FileWriter(logFileTxt, true)
                            val buf = BufferedWriter(bufWriter)
                            try {
                                // The join puts "\r\n" only between entries; a trailing separator
                                // is added only on forced flushes.
                                buf.append(TextUtils.join("\r\n", bufferList))
                                if (printImmediatly) buf.append("\r\n")
                            } finally {
                                buf.close()
                            }
                        }
                    } catch (ioe: IOException) { /* Nothing to do here */
                    }


                    /* If the log file is too big, rename it with the
                     * current time and date and delete the oldest
                     * files beyond the number to keep
                     */
                    try {
                        if (logFileTxt.exists() && logFileTxt.length() > Globals.MAX_LOGFILE_SIZE_BYTES) {
                            // The rotated name has the form Log-yyyyMMddHHmmss.txt, so a new
                            // Log.txt is started on the next flush.
                            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                            val dateNow = System.currentTimeMillis()
                            val fileName = "Log-" + dateFormat.format(Date(dateNow)) + ".txt"
                            val newFilePath = f.toString() + File.separator + fileName
                            logFileTxt.renameTo(File(newFilePath))

                            val files = f.listFiles()!!
                            if (files.size > Globals.MAX_LOGFILE_TO_KEEP) {
                                // Sorting by last-modified time in ascending order puts the oldest
                                // files first. For example, with 8 files and MAX_LOGFILE_TO_KEEP =
                                // 6, the loop deletes files[0] and files[1].
                                Arrays.sort(files) { f1, f2 -> f1.lastModified().compareTo(f2.lastModified()) }
                                val deleteElements = files.size - Globals.MAX_LOGFILE_TO_KEEP
                                for (i in 0 until deleteElements) files[i].delete()
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("JDOE", "Error in renaming log file: ", e)
                    }
                } else {
                    Log.e("JDOE", "NO SD CARD")
                }
                // The buffer is cleared after every flush attempt, including when storage is not
                // mounted or the write failed, so those lines are dropped.
                bufferList.clear()
            }
        } catch (e: Exception) {
            Log.e("JDOE", "Exception in getting storage")
        }
    }

    /**
     * Formats the current time with the pattern yyyy-MM-dd HH:mm:ss in the default locale and time
     * zone.
     */
    fun getDate(): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
    }

    @JvmStatic
    fun logException(tag: String?, e: Exception?) {
        if (e != null) {
            // Logcat receives this message at info level, and the text is the prefix followed
            // directly by the message and the cause, with no separator.
            if (Globals.isTest) Log.i(TAG_PREFIX + tag, EXCEPTION_PREFIX + e.message + e.cause)
            if (Globals.logAll) appendLog(tag, EXCEPTION_PREFIX + e.message + e.cause)
        }
    }

    fun logDebugException(tag: String, e: Exception?) {
        if (e != null) {
            if (Globals.isTest) Log.i(TAG_PREFIX + tag, EXCEPTION_PREFIX + e.message + e.cause)
            // Unlike logException, this forces an immediate flush of the whole buffer along with
            // this entry.
            if (Globals.logAll) appendLog(tag, EXCEPTION_PREFIX + e.message + e.cause, true)
        }
    }

    fun addDebugLog(tag: String, message: String) {
        if (Globals.isTest) Log.i(TAG_PREFIX + tag, "$MSG_PREFIX$message")
        // Forces a flush, so every earlier buffered line is written together with this message.
        if (Globals.logAll) appendLog(tag, message, true)
    }

    /**
     * Passes false, so the line only accumulates until the size threshold is crossed.
     */
    @JvmStatic
    @Synchronized fun appendLog(tag: String?, text: String?) {
        // A null text is passed on as is and written to the buffer as "null".
        appendLog(tag, text, false)
    }

}
