/*
 * Offers Google Fit and Samsung Health as extra data sources. Unlike the other popups here, this
 * one can be cancelled. onCreate checks whether each app's package is installed and labels its
 * button either with a connect text or with an install text. onClick then reads that label back
 * and compares it, ignoring case, with the connect string to choose between the app's connect flow
 * and its Play Store listing. The button text is the only state the two methods share. The
 * listeners and the possibly null progress dialog are passed on to the Utils helpers unchanged.
 */
package com.galvilor.alldevice.views

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.webservice.listener.GoogleFitConnectionListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener

class AnotherDeviceDialog(
    var mActivity: Activity,
    var samsungHealthListener: SamsungHealthListener,
    var progressDialog: ProgressDialog?,
    var googleFitConnectionListener: GoogleFitConnectionListener
) : Dialog(mActivity), View.OnClickListener {
    var d: Dialog? = null
    var btnGoogleFit: TextView? = null;
    var btnSamsungHealth: TextView? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_another_device)
        // The casts assume both ids are TextViews in the layout, and the cast throws otherwise.
        btnGoogleFit = findViewById<View>(R.id.btnGoogleFit) as TextView
        btnSamsungHealth = findViewById<View>(R.id.btnSamsungHealth) as TextView

        btnGoogleFit!!.setOnClickListener(this)
        btnSamsungHealth!!.setOnClickListener(this)

        // Offer to connect installed apps, otherwise to install them
        try {
            if (!Utils.appInstalledOrNot(mActivity, "com.google.android.apps.fitness")) {
                btnGoogleFit!!.setText(R.string.install_google_fit_popup_title)
            } else {
                btnGoogleFit!!.setText(R.string.connect_google_fit)
            }
            if (!Utils.appInstalledOrNot(mActivity, "com.sec.android.app.shealth")) {
                btnSamsungHealth!!.setText(R.string.install_samsung_health_popup_title)
            } else {
                btnSamsungHealth!!.setText(R.string.connect_samsung_health)
            }
        }catch (e:Exception){
            AndroidLog.logException(TAG,e)
        }
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.btnGoogleFit -> {
                // The dialog closes before the helper is called, so it is gone even if the helper
                // throws. The dismiss after the when block is then called a second time.
                dismiss()
                try {
                    // For example, if Google Fit was installed when onCreate ran, the label equals
                    // connect_google_fit and the sign-up connect flow starts. If it was missing,
                    // the label differs and the Play Store page opens instead.
                    if (btnGoogleFit!!.text.toString()
                            .equals(mActivity.resources.getString(R.string.connect_google_fit), true)
                    ) {
                        Utils.connectGoogleFitDuringSignUp(
                            mActivity,
                            googleFitConnectionListener,
                            progressDialog
                        )
                    } else {
                        Utils.openAppInPlayStore(
                            mActivity,
                            "com.google.android.apps.fitness"
                        )
                    }
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
            }
            R.id.btnSamsungHealth -> {
                dismiss()
                try {
                    // This uses the same label test as Google Fit. A match shows the Samsung
                    // Health info alert, and anything else opens the store listing for its
                    // package.
                    if (btnSamsungHealth!!.text.toString()
                            .equals(
                                mActivity.resources.getString(R.string.connect_samsung_health),
                                true
                            )
                    ) {
                        Utils.displaySamsungHealthInfoAlert(
                            mActivity,
                            samsungHealthListener,
                            false
                        )
                    } else {
                        Utils.openAppInPlayStore(
                            mActivity,
                            "com.sec.android.app.shealth"
                        )
                    }
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
            }

        }
        // This also runs for a tap on any other view, so every click closes the popup.
        dismiss()
    }



    companion object {
        val TAG = "AnotherDeviceDialog"
    }
}
