package com.galvilor.alldevice.views

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.Window
import android.widget.TextView
import com.galvilor.alldevice.R
import com.library.galvilor.AndroidLog

/**
 * Asks the user to let the app run without battery optimisation, so background step syncing is
 * not stopped. "Allow" opens the system's battery optimisation settings.
 */
class AllowBatteryOptimisationDialog(var mActivity: Activity) : Dialog(mActivity), View.OnClickListener {

    var btnAllow: TextView? = null
    var btnCancel: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_allow_battery_optimisation)

        btnAllow = findViewById(R.id.btnAllow)
        btnCancel = findViewById(R.id.btnCancel)
        btnAllow!!.setOnClickListener(this)
        btnCancel!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnAllow -> {
                try {
                    mActivity.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
            }
        }
        dismiss()
    }

    companion object {
        val TAG = "AllowBatteryOptimisationDialog"
    }
}
