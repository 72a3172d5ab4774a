/*
 * Declares a started service that refuses binding by returning null from onBind. It implements the
 * web-service completion callback with an empty body, so a finished request causes no action.
 */
package com.galvilor.alldevice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;

public class DashboardGetUserPadometerDataService extends Service implements AsyncTaskCompleteListener<ServiceResponse>{
    public DashboardGetUserPadometerDataService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskComplete(ServiceResponse result, String webservicetoCall) {
    }
}
