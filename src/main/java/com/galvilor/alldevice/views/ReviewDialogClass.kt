/*
 * Shows a review prompt with no title bar, whose message comes from AppPreferences. Each of its
 * three buttons dismisses the dialog and then calls the matching ReviewAppListener callback:
 * onRateUS, onRemindMeLater or onNoThanks.
 */
package com.galvilor.alldevice.views

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.webservice.listener.ReviewAppListener

class ReviewDialogClass(var mActivity: GalviLorFragmentActivity, var reviewAppListener: ReviewAppListener) : Dialog(mActivity), View.OnClickListener {

    var d: Dialog? = null
    var txtMsg: CustomTextView? = null
    var  btnRateUs: CustomTextView? = null
    var btnRemindMeLater: CustomTextView? = null
    var btnNoThanks: CustomTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_review)

        // Each lookup is cast without a null check, so a layout missing one of these ids, or
        // holding another view type, throws during onCreate.
        txtMsg = findViewById<View>(R.id.txtMsg) as CustomTextView
        btnRateUs = findViewById<View>(R.id.btnRateUs) as CustomTextView
        btnRemindMeLater = findViewById<View>(R.id.btnRemindMeLater) as CustomTextView
        btnNoThanks = findViewById<View>(R.id.btnNoThanks) as CustomTextView

        btnRateUs!!.setOnClickListener(this)
        btnRemindMeLater!!.setOnClickListener(this)
        btnNoThanks!!.setOnClickListener(this)

        txtMsg!!.text = AppPreferences.getReviewMessage()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnNoThanks -> {
                // Dismissing before the callback means the dialog is already closing whatever the
                // listener does next.
                dismiss()
                reviewAppListener.onNoThanks()
            }
            R.id.btnRateUs ->{
                dismiss()
                reviewAppListener.onRateUS()
            }
            R.id.btnRemindMeLater ->{
                dismiss()
                reviewAppListener.onRemindMeLater()
            }
            else -> {
            }
        }
        // Runs for every click, including ids not matched above, so any click closes the dialog.
        dismiss()
    }
    companion object{
        val TAG: String = "ReviewDialogClass"
    }
}
