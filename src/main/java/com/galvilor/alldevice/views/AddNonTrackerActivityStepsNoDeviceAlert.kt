/*
 * Shows an untitled popup that cannot be cancelled and offers four choices: open the
 * connect-device screen in the host activity, open the supported-device list in a browser, open a
 * store, or just close. onCreate binds the four views and makes the dialog their click listener,
 * so it has to run (through show) before any tap can arrive. onClick runs the chosen action and
 * then always dismisses the dialog.
 */
package com.galvilor.alldevice.views

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.fragment.ConnectDeviceFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants

/**
 * The host activity is kept so that taps can push a fragment onto it, and so it can be passed as
 * the context to the Utils helpers.
 */
class AddNonTrackerActivityStepsNoDeviceAlert(var mActivity: GalviLorFragmentActivity) : Dialog(mActivity), View.OnClickListener {
    var d: Dialog? = null
    var txtPopupDescription: TextView? = null;
    var btnOK: TextView? = null;
    var txtConnect: TextView? = null
    var txtList: TextView? = null
    var txtBuy: TextView? = null
    var txtClose: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and taps outside cannot close the popup, so the only way out is one of the
        // four views.
        setCancelable(false);
        setContentView(R.layout.popup_add_non_tracker_activity_steps_no_device)

        txtConnect = findViewById(R.id.txtConnect)
        txtList = findViewById(R.id.txtList)
        txtBuy = findViewById(R.id.txtBuy)
        txtClose = findViewById(R.id.txtClose)

        // The !! assume the layout contains all four ids, and a missing one throws here.
        txtConnect!!.setOnClickListener(this)
        txtList!!.setOnClickListener(this)
        txtBuy!!.setOnClickListener(this)
        txtClose!!.setOnClickListener(this)


    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.txtConnect -> {
                try {
                    val connectFragmentM: Fragment =
                        ConnectDeviceFragment()
                    mActivity.pushFragments(connectFragmentM);
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in redirecting to connect device screen from tap to connect" + e.message + e.cause
                    )
                }
            }
            R.id.txtList -> {
                Utils.openBrowser(WsConstants.SUPPORTED_DEVICE_LIST, mActivity)
            }
            R.id.txtBuy -> {
                Utils.openStore(mActivity)
            }
            // Close does nothing of its own and relies on the shared dismiss below.
            R.id.txtClose -> {

            }

        }
        dismiss()
    }

    companion object {
        val TAG = "AddNonTrackerActivityStepsNoDeviceAlert"
    }
}
