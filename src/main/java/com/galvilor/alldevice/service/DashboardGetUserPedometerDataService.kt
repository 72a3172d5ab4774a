/*
 * A service that cannot be bound, since onBind returns null, and that registers as a completion
 * listener for service responses but does nothing with any completed task.
 */
package com.galvilor.alldevice.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class DashboardGetUserPedometerDataService : Service(),
    AsyncTaskCompleteListener<ServiceResponse> {
    override fun onBind(intent: Intent): IBinder? {
        return null
    }


    override fun onTaskComplete(response: ServiceResponse?, requestTag: String?) {
    }
}
