/*
 * Routes a friends deep link only when the saved last opened screen is 0, which the code treats as
 * registration being finished. A logged-in user opens GalviLorFragmentActivity on the buddie
 * screen, and anyone else is sent to MainActivity. Any other saved value is logged and the
 * activity closes without navigating anywhere.
 */
package com.galvilor.alldevice.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences

class FriendsDeepLinkingActivity : Activity() {

    companion object {
        var TAG: String = "FriendsDeepLinkingActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GalviLor.trackScreen(this, TAG)
        // A nonzero value means the user is partway through registration, and the link is dropped
        // to avoid leaving that flow.
        if (AppPreferences.getLastOpenedScreen() == 0) {
            if (AppPreferences.isLogin()) {
                val launchIntent = Intent(this, GalviLorFragmentActivity::class.java)
                launchIntent.putExtra("menuFragment", AppConstants.NAVIGATE_BUDDIE_SCREEN)
                startActivity(launchIntent)
                finish()
            } else {
                finish()
                startActivity(Intent(this, MainActivity::class.java))
            }
        } else {
            AndroidLog.i(TAG, "User is in between of registration process.." + AppPreferences.getLastOpenedScreen())
            finish()
        }
    }
}
