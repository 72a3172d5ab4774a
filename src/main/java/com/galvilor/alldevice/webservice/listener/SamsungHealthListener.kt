package com.galvilor.alldevice.webservice.listener

import com.samsung.android.sdk.healthdata.HealthDataStore

/**
 * Callback with a nullable HealthDataStore and a flag for a permission-error-only outcome.
 */
interface SamsungHealthListener {
    fun onConnectedWithPermission(mStore: HealthDataStore?, isPermissionErrorOnly: Boolean)
}
