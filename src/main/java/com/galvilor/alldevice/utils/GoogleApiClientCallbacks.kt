package com.galvilor.alldevice.utils

import android.os.Bundle
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.DataMap
import com.library.galvilor.AndroidLog

/**
 * Connection callbacks of the wearable client made by Utils.sendDataToWear: once connected, the
 * user's login state is put on the wearable data layer, so a watch app follows login and logout.
 */
class GoogleApiClientCallbacks : GoogleApiClient.ConnectionCallbacks {

    override fun onConnected(bundle: Bundle?) {
        AndroidLog.i(TAG, "onConnected : wearable client connected")
        val dataMap = DataMap()
        dataMap.putBoolean(AppPreferences.IS_LOGIN, AppPreferences.isLogin)
        // The time makes every put a change, so the watch is told even when the state is the same.
        dataMap.putLong("time", System.currentTimeMillis())
        Utils.SendToDataLayerThread(WEAR_DATA_PATH, dataMap).start()
    }

    override fun onConnectionSuspended(cause: Int) {
        AndroidLog.i(TAG, "onConnectionSuspended : $cause")
    }

    companion object {
        private const val TAG = "GoogleApiClientCallbacks"
        private const val WEAR_DATA_PATH = "/galvilor/user"
    }
}
