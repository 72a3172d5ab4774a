/*
 * Shows a custom-styled dialog with the stored Twilio mobile error message and two choices. The
 * yes button notifies the given TwilioErrorMessageListener. The other button pushes a new
 * CorporateProfileFragment onto the host activity. Both then dismiss the dialog. The views are
 * looked up in onCreate, so they stay null until the dialog is first shown.
 */
package com.galvilor.alldevice.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.fragment.CorporateProfileFragment
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.webservice.listener.TwilioErrorMessageListener

class TwilioMessageErrorDialogClass(mActivity: GalviLorFragmentActivity, var twilioErrorMessageListener: TwilioErrorMessageListener)
    : Dialog(mActivity, R.style.AlertDialogCustom), DialogInterface.OnClickListener {
    var mActivity: GalviLorFragmentActivity
    var d: Dialog? = null
    var btnOkMobile: TextView? = null
    var btnCancleMobile: TextView? = null
    var txtTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_twilio_message)
        btnOkMobile = findViewById<View>(R.id.txtMobileYes) as TextView
        btnCancleMobile = findViewById<View>(R.id.txtMobileNo) as TextView
        txtTitle = findViewById<View>(R.id.txtMobileTitle) as TextView
        btnOkMobile!!.setOnClickListener {
            twilioErrorMessageListener.onYesClicked()
            dismiss()
        }
        // The title text is read from preferences each time onCreate runs.
        txtTitle!!.text = AppPreferences.getTwilioMobileErrorMessage()
        btnCancleMobile!!.setOnClickListener {
            val fragment: Fragment = CorporateProfileFragment()
            mActivity.pushFragments(fragment)
            dismiss()
        }
    }

    /**
     * Left empty; button taps are handled by the view click listeners set in onCreate, not by this
     * callback.
     */
    override fun onClick(dialogInterface: DialogInterface, i: Int) {}

    companion object {
        val TAG = "TwilioMessageErrorDialogClass"
    }

    init {
        // Keeps the activity so the second button can push the profile fragment onto it.
        this.mActivity = mActivity
    }
}
