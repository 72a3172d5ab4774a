/*
 * Explains why the Fitbit app must be opened and offers Open and Back. Open launches the Fitbit
 * package through Utils and then closes with a report to the listener. Back rebuilds
 * PermissionNotRevokedFitbitDialog from the same activity, model and listener and closes this
 * window without reporting, so control returns to the earlier prompt.
 */
package com.galvilor.alldevice.views.deviceerrors

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.touchlistener.DeviceErrorClosed
import com.galvilor.alldevice.utils.Utils

class WhyIDoNeedFitbitDialog (
    var mActivity: GalviLorFragmentActivity,
    var deviceModel: String?,
    var deviceErrorClosed: DeviceErrorClosed?
) :
    Dialog(mActivity), View.OnClickListener {

    var txtOpen: TextView? = null
    var txtBack: TextView? = null
    var txtPopupDescription: TextView? = null
    var d: Dialog? = null

    /**
     * Unlike the prompt it came from, this has no null check on deviceModel, so the layout is
     * always built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The back key and outside touches do not close it, so it closes through Open or Back.
        setCancelable(false)
        setContentView(R.layout.popup_why_i_need_open_fitbit)
        txtOpen = findViewById<View>(R.id.txtOpen) as TextView
        txtOpen!!.setOnClickListener(this)
        txtBack = findViewById<View>(R.id.txtBack) as TextView
        txtBack!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtOpen -> {
                try {
                    Utils.openOtherApp(mActivity, "com.fitbit.FitbitMobile")
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in opening fitbit." + e.message + e.cause
                    )
                }
            }
            R.id.txtBack -> {
                try {
                    PermissionNotRevokedFitbitDialog(mActivity,deviceModel,deviceErrorClosed).show()
                    super.dismiss()
                    return
                } catch (e: Exception) {
                    // If the prompt fails to show, the error is logged and the method falls
                    // through to dismiss, which reports the close to the listener.
                    AndroidLog.i(
                        TAG,
                        "Exception in clicking back.." + e.message + e.cause
                    )
                }
            }
            else -> {
            }
        }
        // This fires onDeviceErrorClosed; Back returns before it once another dialog sharing the
        // same listener is showing.
        dismiss()
    }

    companion object {
        val TAG = "WhyIDoNeedFitbitDialog"
    }

    /**
     * Same order as in the prompt dialogs: the window closes first, then the optional listener is
     * called.
     */
    override fun dismiss() {
        super.dismiss()
        deviceErrorClosed?.onDeviceErrorClosed()
    }
}
