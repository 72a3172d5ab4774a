/*
 * Saves each uncaught exception, with date, device and app version, as a report file and mails the
 * saved reports on request. Init stores the handler already installed and puts this object in its
 * place. uncaughtException writes the file and then hands the crash on to that stored handler.
 * CheckErrorAndSendMail joins all saved reports into one message, deletes their files and opens a
 * chooser to send it to the recipients.
 */
package com.galvilor.alldevice

import android.content.Context
import android.content.Intent
import android.os.Build
import com.library.galvilor.AndroidLog
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Date

/**
 * Keeps a report of each crash (the uncaught exception with device details) in the app's files,
 * and offers the stored reports by email to the given recipients.
 */
class ErrorReporter(private val recipients: Array<String>) : Thread.UncaughtExceptionHandler {

    private var previousHandler: Thread.UncaughtExceptionHandler? = null
    private var reportDir: File? = null

    /** Becomes the handler of uncaught exceptions, after the one already set. */
    fun Init(context: Context) {
        reportDir = context.applicationContext.filesDir
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // When Init runs again, the current handler is an earlier ErrorReporter. Its predecessor
        // is taken instead, so one crash writes one report.
        if (current is ErrorReporter) {
            previousHandler = current.previousHandler
        } else {
            previousHandler = current
        }
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            val stackTrace = StringWriter()
            throwable.printStackTrace(PrintWriter(stackTrace))
            val report = "Date: " + Date() + "\n" +
                "Device: " + Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")\n" +
                "Version: " + BuildConfig.VERSION_NAME + "\n\n" + stackTrace
            // The millisecond time gives each report its own file; the prefix and suffix are the
            // filter CheckErrorAndSendMail lists by.
            File(reportDir, REPORT_PREFIX + System.currentTimeMillis() + REPORT_SUFFIX).writeText(report)
        } catch (e: Exception) {
            // A failed write is only logged, so the previous handler below still gets the crash.
            AndroidLog.i(TAG, "Exception in saving error report.." + e.message)
        }
        previousHandler?.uncaughtException(thread, throwable)
    }

    /** Sends the stored reports by email (the user picks the mail app), then deletes them. */
    fun CheckErrorAndSendMail(context: Context) {
        try {
            // Uses Init's directory, or the given context's files directory if Init has not run.
            val reports = (reportDir ?: context.filesDir).listFiles { _, name ->
                name.startsWith(REPORT_PREFIX) && name.endsWith(REPORT_SUFFIX)
            } ?: return
            if (reports.isEmpty()) return
            val body = StringBuilder()
            for (report in reports) {
                body.append(report.readText()).append("\n\n")
                // Each file is deleted once it has been read, before the chooser opens, so a
                // report is offered once even if no mail is sent.
                report.delete()
            }
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "message/rfc822"
            intent.putExtra(Intent.EXTRA_EMAIL, recipients)
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " error report")
            intent.putExtra(Intent.EXTRA_TEXT, body.toString())
            context.startActivity(Intent.createChooser(intent, "Send error report"))
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in sending error report.." + e.message)
        }
    }

    companion object {
        private const val TAG = "ErrorReporter"
        private const val REPORT_PREFIX = "stack-"
        private const val REPORT_SUFFIX = ".stacktrace"
    }
}
