/*
 * Routes a food deep link only when the saved last opened screen is 0, which the code treats as
 * registration being complete. A logged-in user then gets GalviLorFragmentActivity on the food
 * screen, and anyone else gets MainActivity. Any other saved value is logged and the activity
 * closes without navigating.
 */
package com.galvilor.alldevice.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences

class FoodDeepLinkingActivity : Activity() {

    companion object {
        var TAG: String = "FoodDeepLinkingActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GalviLor.trackScreen(this, TAG)
        if (AppPreferences.getLastOpenedScreen() == 0) {
            if (AppPreferences.isLogin()) {
                // Calling finish before startActivity still works, because the activity is only
                // torn down once onCreate returns.
                finish()
                val launchIntent = Intent(this, GalviLorFragmentActivity::class.java)
                launchIntent.putExtra("menuFragment", AppConstants.NAVIGATE_FOOD_SCREEN)
                startActivity(launchIntent)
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
