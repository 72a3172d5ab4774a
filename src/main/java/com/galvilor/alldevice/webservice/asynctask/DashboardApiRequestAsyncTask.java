/*
 * Acts as a ServiceResponse completion callback whose body is empty, so every result and path
 * delivered to it is ignored.
 */
package com.galvilor.alldevice.webservice.asynctask;

import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;

public class DashboardApiRequestAsyncTask implements AsyncTaskCompleteListener<ServiceResponse> {

    @Override
    public void onTaskComplete(ServiceResponse result, String wsPath) {
    }
}
