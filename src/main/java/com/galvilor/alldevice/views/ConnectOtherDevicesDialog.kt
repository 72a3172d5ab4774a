/*
 * Prompts the user to connect a health data app. At construction it reads which apps are installed
 * and the title and message text from `Utils`. `onCreate` shows Connect buttons for the installed
 * apps, or Download buttons when neither app is installed. Clicks go to the supplied listener, to
 * a Play Store page, or to a reminder update, and every click then dismisses the dialog.
 */
package com.galvilor.alldevice.views

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.ProfileActivity
import com.galvilor.alldevice.bean.ConnectOtherDeviceMessage
import com.galvilor.alldevice.enums.ConnectDeviceTypeEnum
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.webservice.listener.ConnectOtherDeviceListener

class ConnectOtherDevicesDialog(var mActivity: Activity, var connectOtherDeviceListener: ConnectOtherDeviceListener) : Dialog(mActivity), View.OnClickListener {
    var btnConnectSH: TextView? = null
    var btnConnectGF: TextView? = null
    var txtTitle: TextView? = null
    var txtMessage: TextView? = null
    var btnDownloadSH: TextView? = null
    var btnDownloadGF: TextView? = null
    var btnRemindLater: TextView? = null
    var d: Dialog? = null
    /**
     * Both values are read when the dialog object is built, before `onCreate`. Changes made after
     * construction are not reflected.
     */
    private val deviceInstalled: ConnectDeviceTypeEnum = Utils.getDeviceOptionsOnboardingNew(mActivity)
    private val connectOtherDeviceMessage: ConnectOtherDeviceMessage = Utils.getOtherDeviceMessage(mActivity)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_connect_other_devices)

        setCancelable(false)
        txtTitle = findViewById(R.id.txtTitle)
        txtMessage = findViewById(R.id.txtMessage)
        btnConnectSH = findViewById(R.id.btnConnectSH)
        btnConnectGF = findViewById(R.id.btnConnectGF)
        btnDownloadSH = findViewById(R.id.btnDownloadSH)
        btnDownloadGF = findViewById(R.id.btnDownloadGF)
        btnRemindLater = findViewById(R.id.btnRemindLater)
        btnConnectSH!!.setOnClickListener(this)
        btnConnectGF!!.setOnClickListener(this)
        btnDownloadSH!!.setOnClickListener(this)
        btnDownloadGF!!.setOnClickListener(this)
        btnRemindLater!!.setOnClickListener(this)
        // Any other enum value leaves the Connect and Download buttons with the visibility the
        // layout gives them.
        when (deviceInstalled) {
            ConnectDeviceTypeEnum.SamsungHealth -> btnConnectSH!!.visibility = View.VISIBLE
            ConnectDeviceTypeEnum.GoogleFit -> btnConnectGF!!.visibility = View.VISIBLE
            ConnectDeviceTypeEnum.BothInstall -> {
                btnConnectSH!!.visibility = View.VISIBLE
                btnConnectGF!!.visibility = View.VISIBLE
            }
            ConnectDeviceTypeEnum.BothNotInstall -> {
                btnDownloadGF!!.visibility = View.VISIBLE
                btnDownloadSH!!.visibility = View.VISIBLE
            }
            else -> {
            }
        }
        // The message object must be non-null here, because its fields are read directly.
        txtTitle!!.text = connectOtherDeviceMessage.title
        txtMessage!!.text = connectOtherDeviceMessage.message
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnConnectSH -> {
                // Both connect paths update the reminder time with `false` before handing control
                // to the listener.
                Utils.updateConnectNextDeviceReminderTime(false)
                connectOtherDeviceListener.onConnectSamsungHealth()
            }
            R.id.btnConnectGF -> {
                Utils.updateConnectNextDeviceReminderTime(false)
                connectOtherDeviceListener.onConnectGoogleFit()
            }
            // Each Download button opens the Play Store listing for the matching package name.
            R.id.btnDownloadGF -> Utils.openAppInPlayStore(mActivity, "com.google.android.apps.fitness")
            R.id.btnDownloadSH -> Utils.openAppInPlayStore(mActivity, "com.sec.android.app.shealth")
            // Remind Later only updates the reminder time. The listener is not called.
            R.id.btnRemindLater -> Utils.updateConnectNextDeviceReminderTime(false)
        }
        // Runs after every click, including ids not matched above.
        dismiss()
    }

    /**
     * Starts `ProfileActivity` using the host activity as context, without closing the dialog.
     */
    fun redirectToProfile() {
        val i = Intent(mActivity, ProfileActivity::class.java)
        mActivity.startActivity(i)
    }

    companion object {
        val TAG = "ConnectOtherDevicesDialog"
    }
}
