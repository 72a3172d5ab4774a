/*
 * Loads the signed-in user's data in the background by chaining three GET requests, each sent with
 * the stored access token: the account, then the profile, then the device list. Each result
 * arrives in onTaskComplete, which saves the parsed data to the database or preferences and starts
 * the next request only after the previous one parsed. The chain starts in onCreate, while
 * onStartCommand keeps the caller's Messenger in a field. Success is reported from onDestroy after
 * the device-list step. A failed response is reported at once with a status bundle, and then the
 * service stops itself.
 */
package com.galvilor.alldevice.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.bean.UserBean;
import com.galvilor.alldevice.parser.JSONParser;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;

public class DashboardGetUserDataService extends Service implements AsyncTaskCompleteListener<ServiceResponse> {

    private final String TAG = "DashboardGetUserDataService";
    private UserBean userBean;
    /**
     * Reply channel supplied by the starter through the intent extras; it stays null if no intent
     * carried one, and then sendStatus sends nothing.
     */
    private Messenger messanger;
    /**
     * Set only after the device-list response is parsed; onDestroy reads it to decide whether to
     * report success.
     */
    private boolean isLoadCompeted = false;
    /**
     * Guards the error branch so the failure bundle is sent and stopSelf is called at most once
     * per service instance.
     */
    private boolean isStop=false;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound; results go back through
        // the Messenger instead.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidLog.e(TAG, "======== Start service ==========");
        // onCreate runs once per service instance, so a repeated startService call while the
        // service is alive only refreshes the messenger and does not reload the data.
        callUserAccountWs();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The messenger is read on every start command, so the most recent caller's messenger is
        // the one that receives the result.
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey(AppConstants.KEY_MESSANGER)) {
            messanger = (Messenger) intent.getExtras().get(AppConstants.KEY_MESSANGER);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void callUserAccountWs() {
        APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "account/current");
        request.addParam("access_token", AppPreferences.getAccessToken());
        request.setRequestMethod(APIRequest.RequestMethod.GET);
        // The endpoint path is also passed as the tag that onTaskComplete matches to pick its
        // parsing branch, so the URL suffix and the tag must stay identical.
        ServiceCallHelper serviceCallHelper = new ServiceCallHelper(DashboardGetUserDataService.this, request, "account/current", this);
        serviceCallHelper.setShowProgressDialog(false, null);
        // Runs asynchronously; the response comes back through onTaskComplete on this object,
        // which was passed as the listener.
        serviceCallHelper.callServiceAsyncTask();
    }

    private void callUserProfileWs(){
        APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "account/current/profile");
        request.addParam("access_token", AppPreferences.getAccessToken());
        request.setRequestMethod(APIRequest.RequestMethod.GET);
        ServiceCallHelper serviceCallHelper = new ServiceCallHelper(DashboardGetUserDataService.this, request, "account/current/profile", this);
        serviceCallHelper.setShowProgressDialog(false, null);
        serviceCallHelper.callServiceAsyncTask();
    }

    private void callDeviceListWs(){
        APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "account/current/device/list");
        request.addParam("access_token", AppPreferences.getAccessToken());
        request.setRequestMethod(APIRequest.RequestMethod.GET);
        ServiceCallHelper serviceCallHelper = new ServiceCallHelper(DashboardGetUserDataService.this, request, "account/current/device/list", this);
        serviceCallHelper.setShowProgressDialog(false, null);
        serviceCallHelper.callServiceAsyncTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AndroidLog.e(TAG, "======== End service ==========");


        // Success is sent only when the device-list step ran. A stop after a failed parse leaves
        // isLoadCompeted false, so no success is sent.
        if (isLoadCompeted) {
            sendStatus(true);
        }

    }

    /** Tells the waiting caller, if one passed a messenger, whether the load completed. */
    private void sendStatus(boolean completed) {
        if (messanger != null) {

            Bundle bundle = new Bundle();
            bundle.putBoolean(AppConstants.KEY_STATUS_COMPLETED, completed);

            // The Bundle travels in the message data while what and arg stay at their defaults, so
            // the receiver must read KEY_STATUS_COMPLETED from getData().
            Message msg = new Message();
            msg.setData(bundle);
            try {
                // A RemoteException means the receiving side is gone; it is logged and the service
                // carries on.
                messanger.send(msg);
            } catch (RemoteException e) {
                AndroidLog.e(TAG, "Exception ==> " + e.getMessage());
            }
        }
    }

    @Override
    public void onTaskComplete(ServiceResponse result, String webservicetoCall) {
        if (result != null) {
            if (result.getData() != null) {

                // The branch is chosen by the tag given to ServiceCallHelper, compared ignoring
                // case.
                if (webservicetoCall.equalsIgnoreCase("account/current")) {
                    userBean = JSONParser.parseUserAccount(result.getData().toString());
                    // A null bean means the account JSON did not parse; the caller is told false
                    // and the chain ends before the profile request.
                    if (userBean != null) {
                        userBean.setPass(AppPreferences.getUserPass());
                        userBean.setActive(true);
                        GalviLor.getDBHelper().createOrUpdateUser(userBean);
                        //Call to user profile
                        callUserProfileWs();
                    } else {
                        sendStatus(false);
                        this.stopSelf();
                    }

                } else if (webservicetoCall.equalsIgnoreCase("account/current/profile")) {
                    // userBean is replaced by the profile result, so the password and active flag
                    // set above are no longer held here; they were already saved with the account.
                    userBean = JSONParser.parseUserProfile(result.getData().toString());
                    if (userBean != null) {

                        // The profile and address records are saved only when present; a missing
                        // corporate profile skips both but still moves on to the device list.
                        if(userBean.getCorporateProfileBean() != null){
                            GalviLor.getDBHelper().createOrUpdateUserProfile(userBean);
                        }
                        if(userBean.getCorporateProfileBean() != null
                                && userBean.getCorporateProfileBean().getAddressBean() != null){
                            GalviLor.getDBHelper().createOrUpdateAddress(userBean.getCorporateProfileBean());
                        }
                        //Call to Device list
                        callDeviceListWs();
                    } else {
                        // A profile parse failure stops without sendStatus, and isLoadCompeted is
                        // still false, so the caller receives no message at all.
                        this.stopSelf();
                    }
                }
                else if (webservicetoCall.equalsIgnoreCase("account/current/device/list")) {
                    // The parser returns a device type code, and only 0 and 3 get special
                    // handling; for example, type 1 sets the has-device flag to true.
                    int deviceType = JSONParser.parseDeviceListWsNew(result.getData().toString());

                    // Device type 0 (no device) clears the has-device flag. Type 3 (Google Fit)
                    // leaves the flag as it was. Both branches mark the load complete.
                    if(deviceType != 0){
                        if(deviceType != 3){
                            AppPreferences.setUserHasDevice(true);
                        }
                        isLoadCompeted = true;
                        // stopSelf leads to onDestroy, which sends the success status.
                        this.stopSelf();
                    }
                   else {
                        AppPreferences.setUserHasDevice(false);
                        isLoadCompeted = true;
                        this.stopSelf();
                    }
                }

                else if(webservicetoCall.equalsIgnoreCase("dataupload/pedometer/jp1303/autoconfigure")){

                    // A response tagged with this endpoint only stops the service; nothing is
                    // parsed or reported.
                    this.stopSelf();
                }
            } else {
                // Reached when a response arrived without data. The bundle carries status false,
                // the exception message and, for known types, a category code.
                if(!isStop){
                    isStop=true;
                    isLoadCompeted = false;

                    Bundle bundle = new Bundle();
                    bundle.putBoolean(AppConstants.KEY_STATUS_COMPLETED, false);
                    bundle.putString(AppConstants.KEY_EXCEPTION_MESSAGE, result.getExceptionMessage());


                    // Category 0 covers timeouts, no connection and I/O errors. Category 1 covers
                    // bad requests, protocol errors, OTHER and SETTING_OFF. TOKEN_EXPIRED and any
                    // other type put no KEY_EXCEPTION_TYPE, so the receiver must handle its
                    // absence.
                    if(result.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT || result.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT || result.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.NOCONNECTION || result.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.IOEXCEPTION){
                        bundle.putInt(AppConstants.KEY_EXCEPTION_TYPE, 0);
                    } else if(result.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.BAD_REQUEST || result.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.CLIENT_PROTOCOL_EXCEPTION || result.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.OTHER || result.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.SETTING_OFF){
                        bundle.putInt(AppConstants.KEY_EXCEPTION_TYPE, 1);
                    } else if(result.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.TOKEN_EXPIRED){
                        AndroidLog.i(TAG, "Token Expired");
                    }

                    Message msg = new Message();
                    msg.setData(bundle);
                    try {
                        // Sent directly rather than through sendStatus so the exception details go
                        // along. Any exception here, including one from a null messenger, is
                        // logged, and the service still stops.
                        messanger.send(msg);
                    } catch (Exception e) {
                        AndroidLog.e(TAG, "Exception ==> " + e.getMessage());
                        e.printStackTrace();
                    }

                    this.stopSelf();
                }

            }
        } else {
            // A null result stops the service without sending the caller any message.
            this.stopSelf();
        }
    }
}
