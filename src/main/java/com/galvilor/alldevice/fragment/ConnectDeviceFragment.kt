/*
 * Shows a list of fitness sources (Fitbit, Garmin, Google Fit, Samsung Health), each with its
 * connect status, last sync time and, when connected, an account name, and handles connecting and
 * disconnecting them. Each onResume builds the list from values cached so far, then fetches the
 * account's device list from the server, parses per-device flags, account names and sync times,
 * and rebuilds the adapter. Device flags, the row list and the ListView live in the companion
 * object, so they are shared by every instance and outlive each fragment. Google Fit connects
 * through onActivityResult: sign-in, then askGFPermissions, then RegisterFitDeviceAsyncTask.
 * Samsung Health connects through onConnectedWithPermission, and a failed connection opens a
 * dialog whose buttons call back into this fragment.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ConnectDeviceAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.MenuModel
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.SamsungHealthPermissionNotGivenDialog
import com.galvilor.alldevice.webservice.asynctask.RegisterFitDeviceAsyncTask
import com.galvilor.alldevice.webservice.asynctask.RegisterSamsungHealthAsyncTask
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse
import java.util.Locale
import org.json.JSONObject

/**
 * The fragment passes itself as the listener to the registration tasks, the permission dialog and
 * the adapter, so their results arrive in onTaskComplete, onConnectedWithPermission and the three
 * dialog callbacks below.
 */
class ConnectDeviceFragment : BaseFragment(), AdapterView.OnItemClickListener, AsyncTaskCompleteListener<ServiceResponse>, View.OnClickListener, SamsungHealthListener, SamsungHealthPermissionNotGivenDialogResponse {
    /**
     * Kept across view recreation so the same inflated layout is reused instead of inflated again.
     */
    private var mContentView: View? = null
    private var txtMaxStepsAppMsg: CustomTextView? = null
    private var btnSyncSummary: CustomButton? = null
    private var connectDeviceAdapter: ConnectDeviceAdapter? = null
    /**
     * Filled only by the device-list response and empty until it arrives; getLastSyncTimeArray
     * must return them in the same order as the device names.
     */
    private var lastSyncTimeFitbit = ""
    private var lastSyncTimeGarmin = ""
    private var lastSyncTimeGoogleFit = ""
    private var lastSyncTimeSamsungHealth = ""
    /**
     * Set from the server's connectedAs value; shown as a row's email only when that row's status
     * text is the uninstall label.
     */
    private var connectedAsFitbit = ""
    private var connectedAsGarmin = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_connect_device_screen, container, false)
        } else {
            // A reused view may still be attached to its old container, and adding a view that
            // already has a parent throws IllegalStateException, so it is detached first.
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        return mContentView
    }

    /**
     * Builds one row per index from parallel arrays, which must stay the same length and order;
     * for example, index 2 takes the Google Fit name and icon, googleFitConnectMsg and
     * lastSyncTimeGoogleFit.
     */
    fun generateConnectDeviceList(): ArrayList<MenuModel> {
        val deviceNameArray: Array<String> = arrayOf(
                AppConstants.DEVICE_FITBIT, AppConstants.DEVICE_GARMIN, AppConstants.TAB_CONNECT_GOOGLE_FIT, AppConstants.TAB_CONNECT_S_HEALTH)
        val subMenuIconImageArray: IntArray = intArrayOf(
                R.drawable.fitbit_sub_menu_icon, R.drawable.garmin_sub_menu_icon, R.drawable.google_fit_sub_menu_icon, R.drawable.samsung_health_sub_menu_icon)
        val subMenuArray = getConnectArray()
        val lastSyncTimeArray = getLastSyncTimeArray()
        val subMenus = ArrayList<MenuModel>()
        for (i in deviceNameArray.indices) {
            var deviceType = ""
            val model = MenuModel()
            model.name = deviceNameArray[i]
            model.icon = subMenuIconImageArray[i]
            model.connectStatus = subMenuArray[i]
            // A failure here is logged and the row is still added without a sync time.
            try {
                model.lastSyncTime = lastSyncTimeArray[i]
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in setting last sync time" + e.message + e.cause)
            }
            try {
                // The account name is attached only when the status string equals
                // btn_un_install_connect_device, compared without case.
                if (deviceNameArray[i] == AppConstants.DEVICE_FITBIT && subMenuArray[i].equals(getString(R.string.btn_un_install_connect_device), ignoreCase = true)) {
                    deviceType = connectedAsFitbit
                    model.email = deviceType
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Fitbit Account Detail : ", e)
            }
            try {
                if (deviceNameArray[i] == AppConstants.DEVICE_GARMIN && subMenuArray[i].equals(getString(R.string.btn_un_install_connect_device), ignoreCase = true)) {
                    deviceType = connectedAsGarmin
                    model.email = deviceType
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Fitbit Account Detail : ", e)
            }
            try {
                if (deviceNameArray[i] == AppConstants.TAB_CONNECT_GOOGLE_FIT && subMenuArray[i].equals(getString(R.string.btn_un_install_connect_device), ignoreCase = true)) {
                    // The Google Fit account comes from the signed-in Google account on the
                    // device, not from the server response; the Samsung Health row never gets an
                    // email.
                    if (!Utils.checkNullorBlank(Utils.printGoogleAccountDetail(TAG, mActivity))) {
                        deviceType = Utils.printGoogleAccountDetail(TAG, mActivity)!!
                        model.email = deviceType
                    }
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Fitbit Account Detail : ", e)
            }
            subMenus.add(model)
        }
        return subMenus
    }

    /**
     * Fitbit and Garmin status depend on the companion flags set by the device-list response;
     * Google Fit and Samsung Health status are worked out by Utils without those flags.
     */
    fun getConnectArray(): Array<String> {
        return arrayOf(Utils.getConnectMsg(mActivity, doesUserHasFitbitDevice, isAdded), Utils.getConnectMsg(mActivity, doesUserHasGarminDevice, isAdded), Utils.googleFitConnectMsg(mActivity, isAdded), Utils.samsungConnectMsg(mActivity, isAdded))
    }

    fun getLastSyncTimeArray(): Array<String> {
        return arrayOf(lastSyncTimeFitbit, lastSyncTimeGarmin, lastSyncTimeGoogleFit, lastSyncTimeSamsungHealth)
    }

    /**
     * listSubMenu is shared through the companion object, so it is cleared only if it still points
     * at this fragment's own list and not at a newer instance's.
     */
    override fun onDestroy() {
        if (mContentView?.findViewById<View>(R.id.listSubMenu) === listSubMenu) {
            listSubMenu = null
        }
        super.onDestroy()
    }

    /**
     * Must run after onCreateView has set mContentView; it also points the shared listSubMenu at
     * this fragment's list.
     */
    private fun initviews() {
        listSubMenu = mContentView!!.findViewById<View>(R.id.listSubMenu) as ListView
        txtMaxStepsAppMsg = mContentView!!.findViewById<View>(R.id.txtMaxStepsAppMsg) as CustomTextView
        btnSyncSummary = mContentView!!.findViewById<View>(R.id.btnSyncSummary) as CustomButton
        btnSyncSummary!!.setOnClickListener(this)
    }

    /**
     * initviews must come first because the adapter is attached to listSubMenu; the first render
     * uses flags left by any earlier response, the server call then refreshes them, and
     * clickSubMenu relies on the subMenus just built.
     */
    public override fun onResume() {
        super.onResume()
        initviews()
        subMenus = generateConnectDeviceList()
        connectDeviceAdapter = ConnectDeviceAdapter(this,
                mActivity, R.layout.row_connect_device_child_item, subMenus!!)
        listSubMenu!!.adapter = connectDeviceAdapter
        listSubMenu!!.onItemClickListener = this
        try {
            // Any failure here is logged so the rest of onResume still runs.
            Utils.setListViewHeightBasedOnChildren(listSubMenu!!, 1)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        AndroidLog.i(TAG, "connect device..")
        callDeviceListWsForInspire()
        clickSubMenu()
    }

    /**
     * The GET request runs without a progress dialog and reports to its own callback, not to this
     * fragment's onTaskComplete.
     */
    private fun callDeviceListWsForInspire() {
        val aRequest = APIRequest(WsConstants.SERVICE_URL + "account/current/device/list")
        aRequest.addParam("access_token", AppPreferences.getAccessToken())
        aRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val callResult: AsyncTaskCompleteListener<ServiceResponse?> = object : AsyncTaskCompleteListener<ServiceResponse?> {
            override fun onTaskComplete(serviceResponse: ServiceResponse?, WS_METHOD: String?) {
                if (null != serviceResponse && null != serviceResponse.data) {
                    AndroidLog.i(TAG, "device list response : " + serviceResponse.data)
                    try {
                        // These flags live in the companion object, so they also feed the first
                        // render of the next onResume.
                        doesUserHasFitbitDevice = JSONParser.doesUserHasFitbitDevice(serviceResponse.data.toString())
                        doesUserHasGarminDevice = JSONParser.doesUserHasGarminDevice(serviceResponse.data.toString())
                        doesUserHasGoogleFitDevice = JSONParser.doesUserHasGoogleFitDevice(serviceResponse.data.toString())
                        try {
                            val data = serviceResponse.data.toString()
                            if (doesUserHasFitbitDevice) {
                                // Reads fitbit.device.connectedAs; if either object is missing,
                                // optJSONObject returns null, the dereference throws, and the
                                // catch leaves connectedAsFitbit unchanged.
                                val jsonObject = JSONObject(data)
                                val deviceJson = jsonObject.optJSONObject("fitbit")
                                val deviceInfo = deviceJson.optJSONObject("device")
                                val connectedAs = deviceInfo.optString("connectedAs")
                                connectedAsFitbit = JSONParser.getConnectedAs(connectedAs)
                            }
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "exception in handling email of fitbit..." + e.message + e.cause)
                        }
                        try {
                            val data = serviceResponse.data.toString()
                            if (doesUserHasGarminDevice) {
                                val jsonObject = JSONObject(data)
                                val deviceJson = jsonObject.optJSONObject("garmin")
                                val deviceInfo = deviceJson.optJSONObject("device")
                                val connectedAs = deviceInfo.optString("connectedAs")
                                connectedAsGarmin = JSONParser.getConnectedAs(connectedAs)
                            }
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "exception in handling email of garmin..." + e.message + e.cause)
                        }
                        try {
                            // The server keys are "fitbit", "garmin", "google:fit" and
                            // "samsung:health"; if one lookup throws, the lookups after it are
                            // skipped while earlier ones keep their new values.
                            lastSyncTimeFitbit = JSONParser.getLastSyncTimeOfDevice(serviceResponse.data.toString(), "fitbit")
                            lastSyncTimeGarmin = JSONParser.getLastSyncTimeOfDevice(serviceResponse.data.toString(), "garmin")
                            lastSyncTimeGoogleFit = JSONParser.getLastSyncTimeOfDevice(serviceResponse.data.toString(), "google:fit")
                            lastSyncTimeSamsungHealth = JSONParser.getLastSyncTimeOfDevice(serviceResponse.data.toString(), "samsung:health")
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in getting last sync time" + e.message + e.cause)
                        }
                        AndroidLog.i(TAG, " doesUserHasFitbitDevice : " + doesUserHasFitbitDevice + "  doesUserHasGarminDevice : "
                                + doesUserHasGarminDevice + "doesUserHasGoogleFitDevice : " + doesUserHasGoogleFitDevice)
                        // The list is rebuilt only after every field above is updated; an
                        // exception anywhere earlier in this block skips the rebuild.
                        updateList(generateConnectDeviceList())
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "exception in handling response of show points...")
                    }
                }
            }
        }
        val serviceRequest = ServiceCallHelper(mActivity, aRequest, "account/current/device/list", callResult)
        serviceRequest.setShowProgressDialog(false, null)
        serviceRequest.callServiceAsyncTask()
    }

    /**
     * Only logs, for every row; clickSubMenu reaches this method through performItemClick.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        AndroidLog.i(TAG, "onItemClick clicked... position :: $position")
        val subMenu = subMenus!![position]
        AndroidLog.i(TAG, "subMenu : $subMenu")
        if (null == subMenu.name || subMenu.name.equals(AppConstants.DEVICE_FITBIT, ignoreCase = true)
                || subMenu.name.equals(AppConstants.DEVICE_GARMIN, ignoreCase = true)) {
            AndroidLog.i(TAG, "in Connect device screen device is clicked but it is null or fitbit or garmin")
        }
    }

    /**
     * The rows are rebuilt from current state without refetching, and the registration preferences
     * are copied into the has-device preferences only when the method name matches the device-list
     * path.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (null != serviceResponse && null != serviceResponse.data && null != serviceResponse.data) {
            if (method.equals("account/current/device/list", ignoreCase = true)) {
                updateList(generateConnectDeviceList())
                if (AppPreferences.isFitDeviceRegistered()) {
                    AppPreferences.setUserHasFitDevice(true)
                }
                if (AppPreferences.isSamsungDeviceRegistered()) {
                    AppPreferences.setUserHasSamsungDevice(true)
                }
            }
        }
    }

    /**
     * Serial is the user id with colons removed and lowercased, for example "AB:CD:12" becomes
     * "abcd12". The request goes to BASE_URL, while the device list uses SERVICE_URL.
     */
    fun disconnectSamsungHealth() {
        try {
            AndroidLog.i(TAG, "Disconnect Samsung Health called..")
            val aRequest = APIRequest(WsConstants.BASE_URL + "service/data/device/unlink")
            val user = GalviLor.getDBHelper()!!.getCurrentUserInfo(false)
            val userId = user!!.userId
            var deviceSerialNumber = userId!!.replace(":", "")
            deviceSerialNumber = deviceSerialNumber.lowercase(Locale.getDefault())
            aRequest.addParam("model", "samsung:health")
            aRequest.addParam("serial", deviceSerialNumber)
            aRequest.addParam("access_token", AppPreferences.getAccessToken())
            aRequest.setRequestMethod(APIRequest.RequestMethod.POST)
            val callResult: AsyncTaskCompleteListener<ServiceResponse?> = object : AsyncTaskCompleteListener<ServiceResponse?> {
                override fun onTaskComplete(serviceResponse: ServiceResponse?, WS_METHOD: String?) {
                    // On completion the Samsung slider label is set back to CONNECT_SAMSUNG and
                    // the device-list cache is expired; the visible list is not rebuilt here.
                    AndroidLog.i(TAG, "Samsung health disconnect response : " + serviceResponse!!.data)
                    AppPreferences.setSamsungLabelSlider(AppConstants.CONNECT_SAMSUNG)
                    updateCache()
                }
            }
            val serviceRequest = ServiceCallHelper(mActivity, aRequest, "service/data/device/unlink", callResult)
            serviceRequest.setShowProgressDialog(true, null)
            serviceRequest.callServiceAsyncTask()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    fun updateCache() {
        Utils.expireDeviceListRelatedCache()
    }

    /**
     * Also replaces the shared subMenus, so getSubMenuPosition and onItemClick index the new rows.
     */
    fun updateList(newSubMenu: ArrayList<MenuModel>?) {
        subMenus = newSubMenu
        AndroidLog.i(TAG, "show : true 0 ")
        // A new adapter is created each time; the list refreshes when it is attached to
        // listSubMenu.
        connectDeviceAdapter = ConnectDeviceAdapter(this,
                mActivity, R.layout.row_connect_device_child_item, newSubMenu!!)
        AndroidLog.i(TAG, "show : true 1 ")
        connectDeviceAdapter!!.notifyDataSetChanged()
        AndroidLog.i(TAG, "show : true 2")
        listSubMenu!!.adapter = connectDeviceAdapter
    }

    /**
     * GOOGLE_SIGN_IN leads on to the permission request, and GOOGLE_FIT_PERMISSION leads on to
     * registration; any other result code for either shows the same error toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AndroidLog.i(TAG, "onActivityResult called..." + requestCode + " : " + resultCode)
        if (requestCode == WsConstants.GOOGLE_FIT_PERMISSION) {
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(mActivity, "Error occurred while connecting with Google Fit", Toast.LENGTH_LONG).show()
                return
            }
            try {
                AndroidLog.i(TAG, "sign in result received....")
                signInDoneDoFurtherProcessing()
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in signing in..." + e.message + e.cause)
            }
        } else if (requestCode == WsConstants.GOOGLE_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                askGFPermissions()
            } else {
                Toast.makeText(mActivity, "Error occurred while connecting with Google Fit", Toast.LENGTH_LONG).show()
            }
        }
    }

    fun askGFPermissions() {
        try {
            val fitnessOptions = Utils.getAllGoogleFitPermissionsOrFitnessOptions()
            // Permissions are checked against the account tied to these fitness options; if they
            // are already granted, registration starts at once without another round trip.
            val account = GoogleSignIn.getAccountForExtension(mActivity, fitnessOptions)
            if (!GoogleSignIn.hasPermissions(
                            account,
                            fitnessOptions)) {
                // Request new Google Fit Permissions for the user
                GoogleSignIn.requestPermissions(
                        mActivity,
                        WsConstants.GOOGLE_FIT_PERMISSION,
                        account,
                        fitnessOptions)
            } else {
                signInDoneDoFurtherProcessing()
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in doGoogleSignIn " + e.message + e.cause)
        }
    }

    fun signInDoneDoFurtherProcessing() {
        syncGoogleFit()
    }

    fun syncGoogleFit() {
        // The registration outcome comes back to this fragment's onTaskComplete because the
        // fragment is passed as the listener.
        RegisterFitDeviceAsyncTask(mActivity, this).executeRequest()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opens the sync details screen through the host activity's fragment stack.
            R.id.btnSyncSummary -> mActivity.pushFragments(SyncDetailsFragment())
        }
    }

    /**
     * Only a null store is treated as failure; a non-null store starts registration whatever
     * isPermissionErrorOnly is.
     */
    override fun onConnectedWithPermission(mStore: HealthDataStore?, isPermissionErrorOnly: Boolean) {
        if (null != mStore) {
            syncSamsungHealth()
        } else {
            AndroidLog.i(TAG, "Samsung health connection failed...")
            SamsungHealthPermissionNotGivenDialog(mActivity, this)
                    .show()
        }
    }

    fun syncSamsungHealth() {
        AndroidLog.i(TAG, "samsung lable  slider 1" + AppPreferences.getSamsungLabelSlider())
        // The outcome returns to onTaskComplete, as with Google Fit.
        RegisterSamsungHealthAsyncTask(mActivity, this).executeRequest()
    }

    /**
     * Retries through the adapter, which needs onResume to have created it; a null adapter throws
     * here and is logged.
     */
    override fun onTryAgainClicked() {
        try {
            connectDeviceAdapter!!.connectSamsungHealth()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    override fun onHelpClicked() {
        try {
            mActivity.pushFragments(HelpFragment())
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Removes this screen from the host's stack when the user declines.
     */
    override fun onDoNotConnectClicked() {
        try {
            mActivity.popFragments()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Returns false for every back press.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * These values are shared by all instances and kept after a fragment is destroyed.
     */
    companion object {
        private val TAG = "ConnectDeviceFragment"
        var listSubMenu: ListView? = null
        private var doesUserHasFitbitDevice = false
        private var doesUserHasGarminDevice = false
        private var doesUserHasGoogleFitDevice = false
        private var subMenus: ArrayList<MenuModel>? = null
        /**
         * Name of a row to open on the next resume; clickSubMenu clears it after reading it, so it
         * is used once.
         */
        var submenuFragment = ""
        /**
         * A name that is not in the list gives position -1, and whatever the adapter then throws
         * is caught and logged.
         */
        fun clickSubMenu() {
            try {
                val subMenuPosition = getSubMenuPosition(submenuFragment)
                submenuFragment = ""
                AndroidLog.i(TAG, "sub menu position :: $subMenuPosition")
                // getView with null arguments builds a new row view only so it can be passed to
                // performItemClick, which calls onItemClick.
                val view = listSubMenu!!.getAdapter().getView(subMenuPosition, null, null)
                listSubMenu!!.performItemClick(view, subMenuPosition, listSubMenu!!.getAdapter().getItemId(subMenuPosition))
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + " : " + e.cause)
            }
        }

        /**
         * indexOf gives -1 when no row matches; 0 is returned only when the lookup throws, for
         * example when subMenus is null. Matching is exact and case-sensitive, unlike onItemClick.
         */
        fun getSubMenuPosition(menuName: String): Int {
            var position = 0
            try {
                val subMenuArray = ArrayList<String?>()
                for (subMenu in subMenus!!) {
                    subMenuArray.add(subMenu.name)
                }
                position = subMenuArray.indexOf(menuName)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in finding position of menu item when notification is clicked.." + e.message)
            }
            return position
        }
    }
}
