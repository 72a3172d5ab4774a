/*
 * Shows a title-less popup from the popup_samsung_health_info layout. Its description is rendered
 * as HTML from the samsung_health_popup_info string resource, and a press of the single OK button
 * is reported to the DialogListener given to the constructor.
 */
package com.galvilor.alldevice.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.Window
import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.webservice.listener.DialogListener

class SamsungHealthInfoDialog(var mActivity: Activity, var dialogListener: DialogListener) :
    Dialog(mActivity), View.OnClickListener {

    //UI OBJECT

    var d: Dialog? = null

    var btnOK: TextView? = null

    var txtPopupDescription: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_samsung_health_info)

        btnOK = findViewById(R.id.btnOK) as TextView
        txtPopupDescription = findViewById(R.id.txtPopupDescription) as TextView

        //Html text
        txtPopupDescription!!.text =
            Html.fromHtml(mActivity.resources.getString(R.string.samsung_health_popup_info))

        btnOK!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnOK -> {
                dismiss()
                // Dismiss is requested before onOk is called, so the listener does its work with
                // the popup already on its way out.
                dialogListener.onOk()
            }
        }
        dismiss()
    }

    companion object {
        //LOG TAG
        val TAG = "SamsungHealthInfoDialog"
    }
}
