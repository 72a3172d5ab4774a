package com.library.galvilor.gcm.utils

import android.app.AlertDialog
import android.content.Context
import com.library.galvilor.AndroidLog

/**
 * The library's helpers. The app's `com.galvilor.alldevice.utils.Utils` extends this class; the
 * library itself (ServiceCallHelper's error alerts among others) calls them statically.
 */
open class Utils {

    companion object {
        private const val TAG = "Library-Utils"

        /**
         * Shows a non-cancelable alert with one OK button. A context that can't host a window only
         * logs the failure.
         */
        @JvmStatic
        fun displayAlert(context: Context?, title: String?, message: String?) {
            try {
                AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
            } catch (e: Exception) {
                AndroidLog.e(TAG, "Exception while showing alert box: " + e.message, e)
            }
        }
    }
}
