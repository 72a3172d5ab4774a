/*
 * Requests a password reset by POSTing an email address as the "mail" parameter to the service's
 * account/password/reset path, run asynchronously through ServiceCallHelper without a progress
 * dialog. The object registers itself as the helper's callback and passes results on to the
 * listener it was built with, so executeForgotPasswordRequest is the entry point that stores the
 * address before sending.
 */
package com.galvilor.alldevice.webservice.asynctask;

import android.content.Context;

import com.library.galvilor.APIRequest;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;

public class ForgotPasswordApiRequestAsyncTask implements AsyncTaskCompleteListener<ServiceResponse> {


    private static final String TAG = "ForgotPasswordApiRequestAsyncTask";
    private Context context;

    private AsyncTaskCompleteListener<ServiceResponse> asyncTaskCompleteListener;

    private String emailAddress;


    public ForgotPasswordApiRequestAsyncTask(Context context,
            AsyncTaskCompleteListener<ServiceResponse> asyncTaskCompleteListener) {
        this.context = context;
        this.asyncTaskCompleteListener = asyncTaskCompleteListener;
    }

    public void executeForgotPasswordRequest(String emailAddress) {
        this.emailAddress = emailAddress;
        callForgotPasswordWs();
    }


    private void callForgotPasswordWs() {
        APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "account/password/reset");
        request.setRequestMethod(APIRequest.RequestMethod.POST);
        request.addParam("mail", emailAddress);

        ServiceCallHelper helper = new ServiceCallHelper(context, request, "account/password/reset", this);
        helper.setShowProgressDialog(false, null);
        helper.callServiceAsyncTask();
    }


    /**
     * @param result  ServiceResponse
     * @param wsPath  WS Path
     */
    @Override
    public void onTaskComplete(ServiceResponse result, String wsPath) {
        // A null result is dropped without telling the caller. A result with data is passed on
        // only when the path matches the reset path, ignoring case; a result without data is
        // passed on for any path.
        if (result != null) {
            if (result.getData() != null) {
                if (wsPath.equalsIgnoreCase("account/password/reset")) {
                    asyncTaskCompleteListener.onTaskComplete(result, wsPath);
                }
            } else {
                asyncTaskCompleteListener.onTaskComplete(result, wsPath);
            }
        }
    }
}
