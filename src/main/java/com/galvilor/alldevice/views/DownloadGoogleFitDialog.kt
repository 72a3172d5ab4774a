/*
 * Shows a title-less dialog that explains how to set up step tracking and offers to open the store
 * page of the fitness app whose package id is passed to Utils. onCreate inflates the layout, binds
 * the views, and chooses one of two HTML texts from isOnboarding. It registers the dialog as the
 * click listener for both buttons, so both clicks go to onClick. Either button dismisses the
 * dialog, and only the download button goes on to the store.
 */
package com.galvilor.alldevice.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.Window
import android.widget.ImageView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.utils.Utils

class DownloadGoogleFitDialog @JvmOverloads constructor(var mActivity: Activity, var isOnboarding: Boolean = false) :
    Dialog(mActivity),
    View.OnClickListener {
    var btnDownload: CustomButton? = null
    var btnok: ImageView? = null
    var txtConfigGoogleFitSteps: CustomTextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_download_google_fit)

        btnDownload = findViewById<View>(R.id.btnDownload) as CustomButton
        btnok = findViewById<View>(R.id.btnok) as ImageView
        txtConfigGoogleFitSteps = findViewById<View>(R.id.txtConfigGoogleFitSteps) as CustomTextView
        // Html.fromHtml turns the markup in the string resource into styled text, so the resource
        // may contain tags.
        if (isOnboarding) {
            txtConfigGoogleFitSteps!!.text =
                Html.fromHtml(mActivity.resources.getString(R.string.config_google_fit_onboarding_steps))
        } else {
            txtConfigGoogleFitSteps!!.text =
                Html.fromHtml(mActivity.resources.getString(R.string.config_google_fit_steps))
        }
        btnDownload!!.setOnClickListener(this)
        btnok!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The dialog is dismissed before the store request, so it is already closed when the
            // store page opens.
            R.id.btnDownload -> {
                dismiss()
                Utils.openAppInPlayStore(mActivity, "com.google.android.apps.fitness")
            }
            R.id.btnok -> {
                dismiss()
            }
        }
    }

    companion object {
        val TAG = "DownloadGoogleFitDialog"
    }
}
