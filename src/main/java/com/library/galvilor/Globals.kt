package com.library.galvilor

import android.content.Context
import java.io.File

object Globals {

    var context: Context? = null
    var isTest: Boolean = false
    var debug: Boolean = true
    /**
     * isTest enables Logcat output and logAll file output; AndroidLog reads both on every call.
     */
    var logAll: Boolean = true

    @JvmField var FOLDER_MAIN_DIR: File ? = null
    @JvmField var FOLDER_NAME: String = "CrashLog"
    /**
     * Names the per-version log subfolder, e.g. "1.0" gives CrashLog/V1.0.
     */
    @JvmField var APP_VERSION: String = "1.0"

    /* Number of log lines kept in the buffer
     * before writing it to the log file */
    var MAX_LOG_BUFFER_LINES: Int = 100
    /* The allowed size of the log file
     * before it is renamed and a new one is started
     */
    var MAX_LOGFILE_SIZE_BYTES: Long = 1024L * 1024L * 10L
    /* Number of log files to be kept in
     * the log folder. Oldest deleted first
     */
    var MAX_LOGFILE_TO_KEEP: Int = 6

    var SIGN_IN_MODE_CONST: Int = 2

}
