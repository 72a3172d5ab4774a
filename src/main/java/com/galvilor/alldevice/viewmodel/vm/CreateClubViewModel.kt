/*
 * Creates a club in two chained requests. callCreateClubAPI posts the club JSON, and when the
 * reply succeeds with an nid and an image was supplied, callUploadClubImage PUTs the stored
 * encoded image for that nid. The encodedImage and message fields carry state between the two
 * calls: the image step reuses the image given to the create call, and the success alert shows the
 * create reply's message. loading is set true at the start and cleared as the flow finishes; when
 * an image is sent, it stays true until the image reply arrives.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import org.json.JSONException
import org.json.JSONObject

class CreateClubViewModel(private val context: Context) : ViewModel(), AsyncTaskCompleteListener<ServiceResponse> {

    private val TAG = "CreateClubViewModel"
    val loading = MutableLiveData<Boolean>()
    val alertMessage = MutableLiveData<String>()
    val showSuccessAlert = MutableLiveData<String>()
    val showFailureAlert = MutableLiveData<String>()
    /**
     * Set by each callCreateClubAPI call and read later when the image body is built.
     */
    var encodedImage: String? = ""
    /**
     * Only overwritten when a create reply has a non-null message, so it can keep the text of an
     * earlier call.
     */
    var message: String = ""

    fun callCreateClubAPI(createClub: String, encodedImage: String) {
        this.loading.value = true
        this.encodedImage = encodedImage
        var urlStr: String = WsConstants.SERVICE_URL + "create_club?access_token=" + AppPreferences.getAccessToken()
        var apiRequest = APIRequest(urlStr)
        AndroidLog.i(TAG, "create club url :" + urlStr)
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        apiRequest.setStringEntity(createClub)

        // Call webservice
        var serviceCallHelper = ServiceCallHelper(context, apiRequest, "create_club", this)
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()

    }

    fun callUploadClubImage(nid: String) {

        var urlStr: String = WsConstants.SERVICE_URL + "add_club_image?access_token=" + AppPreferences.getAccessToken()

        var apiRequest = APIRequest(urlStr)
        AndroidLog.i(TAG, "add club image url :" + urlStr)
        apiRequest.setRequestMethod(APIRequest.RequestMethod.PUT)

        // Body is {"nid": nid, "data": encodedImage}, built from the image saved by the create
        // call.
        apiRequest.setStringEntity(getUploadClubImage(nid))

        // Call webservice
        var serviceCallHelper = ServiceCallHelper(context, apiRequest, "add_club_image", this)
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    private fun getUploadClubImage(nid: String): String {

        val uploadClubImage = JSONObject()

        try {
            uploadClubImage.put("nid", nid)
            uploadClubImage.put("data", encodedImage)

        } catch (e: JSONException) {
            AndroidLog.e(TAG, "Exception ==> " + e.message)
        }

        AndroidLog.i(TAG, "upload club image request.." + uploadClubImage)
        return uploadClubImage.toString()
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // Check if service provided proper response
        if (serviceResponse != null && serviceResponse.data != null) {
            // Exact, case-sensitive match on the key passed to ServiceCallHelper.
            if (method == "create_club") {
                AndroidLog.i(TAG, "create club response..." + serviceResponse.data)
                try {
                    val jo = JSONObject(serviceResponse.data.toString())

                    if (jo.has("message") && !jo.isNull("message")) {
                        message = jo.optString("message")
                    }
                    if (jo.has("status")) {
                        // optBoolean is true only for a JSON true or the string "true" in any
                        // case; a missing or other value counts as failure.
                        if (jo.optBoolean("status")) {
                            // create club successful , now check for image and if there is one then call add_club_image API
                            if (jo.has("nid") && !jo.isNull("nid")) {
                                // optString turns a numeric nid into text, so 42 becomes "42".
                                // With the reply {"status":true,"nid":42,"message":"Created"} and
                                // an image, the upload is sent with nid "42", loading stays true,
                                // and "Created" is shown once the image reply comes back.
                                val nid = jo.optString("nid")
                                if (!Utils.checkNullorBlank(encodedImage)) {
                                    // call club add image
                                    callUploadClubImage(nid)
                                } else {
                                    this.loading.value = false
                                    this.showSuccessAlert.value = message
                                    AndroidLog.i(TAG, "user has not choosen any image")
                                }
                            } else {
                                this.loading.value = false
                                AndroidLog.i(TAG, "nid is null")
                            }
                        } else {
                            this.loading.value = false
                            showFailureAlert.value = message
                        }

                    }
                } catch (e: Exception) {
                    // A parse error in the create reply ends the flow without any alert.
                    this.loading.value = false
                    AndroidLog.i(TAG, "Exception in handling create club response..." + e.message + e.cause)
                }


            } else if (method == "add_club_image") {
                AndroidLog.i(TAG, "Add club image response..." + serviceResponse.data)
                try {
                    val jo = JSONObject(serviceResponse.data.toString())
                    if (jo.has("status")) {
                        if (!jo.optBoolean("status")) {
                            AndroidLog.i(TAG, "club image not uploaded...")
                            // A failed image upload only adds this alert; the club itself was
                            // already created.
                            alertMessage.value = "Club image not uploaded"
                        }
                    }
                } catch (e: Exception) {
                    this.loading.value = false
                    AndroidLog.i(TAG, "Exception in handling create club response..." + e.message + e.cause)
                }
                // Runs whatever the image reply said and whether or not it parsed, so the create
                // success message is always shown at the end of this branch.
                this.loading.value = false
                showSuccessAlert.value = message
            }

        }
    }

}
