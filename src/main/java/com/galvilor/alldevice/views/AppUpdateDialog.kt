/*
 * Asks the user to update the app, in a popup that cannot be cancelled. Update opens the Play
 * Store listing for this app's own package name, and close does nothing extra. Both taps end in
 * dismiss. dismiss is overridden to report back through appUpdateDialogClicked, so the caller is
 * notified on every dismissal, whichever view was tapped and even if dismiss is called from
 * outside the dialog.
 */
package com.galvilor.alldevice.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.touchlistener.AppUpdateDialogClicked
import com.galvilor.alldevice.utils.Utils

/**
 * Dialog asking the user to update the app.
 * @param appUpdateDialogClicked call back for app update dialog clicked.
 *
 **/
class AppUpdateDialog(var mActivity: Activity, var appUpdateDialogClicked: AppUpdateDialogClicked) : Dialog(mActivity), View.OnClickListener {
    var d: Dialog? = null
    var txtClose: TextView? = null;
    var txtUpdate: TextView? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With cancelling off, back presses cannot bypass dismiss, so the callback is not skipped
        // that way.
        setCancelable(false);
        setContentView(R.layout.popup_app_update)
        txtClose = findViewById(R.id.txtClose)
        txtClose!!.setOnClickListener(this)
        txtUpdate = findViewById(R.id.txtUpdate)
        txtUpdate!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.txtClose -> {

            }
            R.id.txtUpdate -> {
                try {
                    // getPackageName means the listing opened is always the one for the running
                    // app. A failure is logged, and the dialog still dismisses.
                    Utils.openAppInPlayStore(mActivity, mActivity.getPackageName())
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in update" + e.message + e.cause
                    )
                }
            }

        }
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        // The callback runs after super.dismiss, once per call. Any exception it throws is logged
        // rather than passed on to whoever called dismiss.
        try {
            appUpdateDialogClicked.onAppUpdateDialogClicked()
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in giving click callback.." + e.message + e.cause
            )
        }
    }

    companion object {
        val TAG = "AppUpdateDialog"
    }
}
