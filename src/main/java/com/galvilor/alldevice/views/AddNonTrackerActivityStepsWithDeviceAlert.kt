/*
 * Shows an untitled popup that cannot be cancelled and offers two choices: open the connect-device
 * screen in the host activity, or close. onCreate binds both views and makes the dialog their
 * listener, so taps only work after the dialog is shown. Every tap ends in dismiss.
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

class AddNonTrackerActivityStepsWithDeviceAlert(var mActivity: GalviLorFragmentActivity) :
    Dialog(mActivity), View.OnClickListener {
    var d: Dialog? = null
    var txtPopupDescription: TextView? = null;
    var btnOK: TextView? = null;
    var txtReview: TextView? = null
    var txtClose: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and taps outside are ignored, so review or close are the only exits.
        setCancelable(false);
        setContentView(R.layout.popup_add_non_tracker_activity_steps_with_device)

        txtReview = findViewById(R.id.txtReview)
        txtClose = findViewById(R.id.txtClose)

        // The !! assume the layout contains txtReview and txtClose.
        txtReview!!.setOnClickListener(this)
        txtClose!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.txtReview -> {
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
            R.id.txtClose -> {

            }
        }
        // This runs for both views, so close needs no code of its own.
        dismiss()
    }

    companion object {
        val TAG = "AddNonTrackerActivityStepsWithDeviceAlert"
    }
}
