/*
 * Handles an incoming deep link by logging its action and data and then routing on login state. A
 * logged-in user goes to GalviLorFragmentActivity with the help screen chosen through the
 * "menuFragment" extra. Anyone else is sent to the support screen. The activity finishes in both
 * branches, so it does not stay in the back stack.
 */
package com.galvilor.alldevice.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils

class DeepLinkingActivity : Activity() {

    companion object {
        var TAG: String = "DeepLinkingActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_splash_screen)
        val intent = intent
        val action = intent.action
        val data = intent.data

        AndroidLog.i(TAG, "Action.." + action + " Data : " + data)

        if (AppPreferences.isLogin()) {
            AndroidLog.i(TAG, "User is logged in")

            val launchIntent = Intent(this, GalviLorFragmentActivity::class.java)
            launchIntent.putExtra("menuFragment", AppConstants.NAVIGATE_HELP_SCREEN)
            startActivity(launchIntent)
            finish()

        } else {
            AndroidLog.i(TAG, "User is not logged in")
            // finish only takes effect after onCreate returns, so the support screen can still be
            // opened from this context afterwards.
            finish()
            Utils.openSupportActivity(this)
        }
    }

}
