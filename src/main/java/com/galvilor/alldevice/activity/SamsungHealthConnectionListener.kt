/*
 * Handles the Samsung Health connection result for the fragment activity by clearing its popup
 * flag, then registering Samsung Health only when a data store arrived.
 */
package com.galvilor.alldevice.activity

import com.library.galvilor.AndroidLog
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener

class SamsungHealthConnectionListener(private val activity: GalviLorFragmentActivity) : SamsungHealthListener {
    override fun onConnectedWithPermission(mStore: HealthDataStore?, isPermissionErrorOnly: Boolean) {
        // Cleared before the null check, so the popup flag resets on success and failure alike.
        activity.isDeviceConnectPopupShowing = false
        if(mStore != null) {
            activity.registerSamsungHealth()
        } else{
            AndroidLog.i( activity.TAG,"Samsung health connection failed...")
        }
    }
}
