package com.galvilor.alldevice.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.galvilor.alldevice.R

/**
 * Shows the help text of a sign-up or profile field from the given layout; OK closes it.
 */
open class HelpDialog(var mActivity: Activity, private val layoutRes: Int) : Dialog(mActivity), View.OnClickListener {

    var btnOK: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutRes)

        btnOK = findViewById(R.id.btnOK)
        btnOK!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        dismiss()
    }
}
