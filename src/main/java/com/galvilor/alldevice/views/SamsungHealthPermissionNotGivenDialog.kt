/*
 * Shows a popup from the popup_samsung_health_permission_not_given layout that the user can leave
 * only through one of its three text buttons. Each button maps to one callback on the
 * SamsungHealthPermissionNotGivenDialogResponse passed in: try again, help, or do not connect.
 * onClick fires the matching callback, logs any exception it throws instead of letting it escape,
 * and then dismisses the dialog in every case.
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
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse

class SamsungHealthPermissionNotGivenDialog(
    var mActivity: Activity,
    var samsungHealthPermissionNotGivenDialogResponse: SamsungHealthPermissionNotGivenDialogResponse
) : Dialog(mActivity), View.OnClickListener {

    //UI OBJECT

    var d: Dialog? = null

    var txtTryAgain: TextView? = null
    var txtDoNotConnect: TextView? = null
    var txtHelp: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Because the dialog is not cancelable, the back key and touches outside the popup do not
        // close it, so the user has to choose a button.
        setCancelable(false)
        setContentView(R.layout.popup_samsung_health_permission_not_given)

        txtTryAgain = findViewById(R.id.txtTryAgain)
        txtTryAgain!!.setOnClickListener(this)
        txtHelp = findViewById(R.id.txtHelp)
        txtHelp!!.setOnClickListener(this)
        txtDoNotConnect = findViewById(R.id.txtDoNotConnect)
        txtDoNotConnect!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Each callback is wrapped so that a failure in the listener is only logged and cannot
            // skip the dismiss below.
            R.id.txtTryAgain -> try {
                samsungHealthPermissionNotGivenDialogResponse.onTryAgainClicked()
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in try again" + e.message + e.cause)
            }

            R.id.txtHelp -> try {
                samsungHealthPermissionNotGivenDialogResponse.onHelpClicked()
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in help" + e.message + e.cause)
            }

            R.id.txtDoNotConnect -> try {
                samsungHealthPermissionNotGivenDialogResponse.onDoNotConnectClicked()
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in clicking do not connect" + e.message + e.cause)
            }
        }
        // The callbacks run while the dialog is still showing; it closes only after the chosen one
        // returns or fails.
        dismiss()
    }

    companion object {
        //LOG TAG
        val TAG = "SamsungHealthPermissionNotGivenDialog"
    }
}
