package com.galvilor.alldevice.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.galvilor.alldevice.R

/**
 * Shows the help text for the company field; OK closes it.
 */
class CompanyHelpDialog(var mActivity: Activity) : Dialog(mActivity), View.OnClickListener {

    var btnOK: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_company_help)

        btnOK = findViewById(R.id.btnOK)
        btnOK!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        dismiss()
    }

    companion object {
        val TAG = "CompanyHelpDialog"
    }
}
