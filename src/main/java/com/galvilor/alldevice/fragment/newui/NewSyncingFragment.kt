/*
 * Shows a dialog listing four device sources, each with its connection status, last sync time and
 * step count. onCreateView builds the row models or resets them. onResume then sends two
 * background requests, and their replies come back through onTaskComplete, routed by the method
 * string: the device-list reply refreshes the connection flags and status text, and the sync-time
 * reply merges timings into the rows. Each update makes a new adapter over the same deviceModels
 * list. Row order is fixed by index across connectDeviceTitle, connectDeviceModel and
 * getConnectArray, and outside callers drive sync progress through the adapter of the static
 * listDevices.
 */
package com.galvilor.alldevice.fragment.newui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.adapter.newui.NewSyncingAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.DeviceModel
import com.galvilor.alldevice.fragment.HelpFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.TextViewUtils
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class NewSyncingFragment : DialogFragment(), AsyncTaskCompleteListener<ServiceResponse>, View.OnClickListener {
    private var mContentView : View? = null
    lateinit  var mActivity : GalviLorFragmentActivity
    private  var imgClose : AppCompatImageView ? =null
    private  var tvNeedHelp : CustomTextView ? =null
    /**
     * Rows shown by the adapter; filled only while empty, so they survive view re-creation on the
     * same instance.
     */
    var deviceModels : ArrayList<DeviceModel> = ArrayList()
    /**
     * Stays null until the first sync-time reply has been parsed.
     */
    var deviceModelsWithTimings : ArrayList<DeviceModel> ?= null
    /**
     * Key for each row, matched against parsed timing entries in getDeviceModelWithTiming; index i
     * must line up with connectDeviceTitle[i] and getConnectArray()[i].
     */
    val connectDeviceModel = arrayOf("fitbit","garmin","google:fit","samsung:health")
    private var ConnectDeviceAdapter : NewSyncingAdapter? = null
    /**
     * Once set to true it is never reset, and every new adapter copies it.
     */
    private var deviceTimeResponseReceived = false

    val connectDeviceTitle = arrayOf(AppConstants.DEVICE_FITBIT,
        AppConstants.DEVICE_GARMIN,
        AppConstants.TAB_CONNECT_GOOGLE_FIT,
        AppConstants.TAB_CONNECT_S_HEALTH)

    /**
     * Companion values are shared by all instances, so the connection flags and listDevices keep
     * their last values across dialogs.
     */
    companion object{
        private val TAG = "NewSyncingFragment"
        private var doesUserHasGarminDevice : Boolean = false
        // Static so that OnStepsUpdate, OnStartSyncing and the other callbacks reach the current
        // list's adapter.
        var listDevices : ListView ?= null
        private const val REQUEST_ACTIVITY = 5
        private var doesUserHasFitbitDevice : Boolean = false
        private  var deviceModels : ArrayList<DeviceModel> ?= null
        var IS_SHOWN = false
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated once and kept; on reuse it is first detached from its old parent,
        // because a View can have only one parent and adding it again would throw.
        if(mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_connect_device_screen_new, container, false)
            mActivity = activity as GalviLorFragmentActivity
            initviews()
        }
        else{
            val parent = mContentView!!.parent
            if(parent is ViewGroup) parent.removeView(mContentView)
        }
        // Runs on every view creation, so row states go back to STARTING each time the dialog is
        // shown.
        populuteDefaultDeviceList()
        updateListUI()
        return mContentView
    }

    fun populuteDefaultDeviceList(){
        // On the first build the cached device-list reply sets the two device flags before the
        // status text is computed, so rows start from the last known connection state.
        if(deviceModels.isEmpty()) {
            val deviceListWrapper = GalviLor.getDBHelper()!!.getCachedData("account/current/device/list")
            if (deviceListWrapper != null) {
                updateDeviceConnectionVariables(deviceListWrapper.value!!)
            }

            val connectDeviceStatus = getConnectArray()

            for (i in connectDeviceTitle.indices) {
                val deviceModel = DeviceModel()
                deviceModel.name = connectDeviceTitle.get(i)
                deviceModel.model = connectDeviceModel.get(i)
                deviceModel.connectStatus = connectDeviceStatus[i]
                deviceModel.deviceState = DeviceModel.DEVICE_STATE.STARTING
                deviceModels.add(deviceModel)
            }
        }
        else{
            // Later builds keep the statuses and timings already in the rows and reset only their
            // state.
            for (deviceModel in deviceModels){
                deviceModel.deviceState = DeviceModel.DEVICE_STATE.STARTING
            }
        }
    }

    /**
     * Assumes deviceModels holds at least as many rows as getConnectArray returns (4), in the same
     * order.
     */
    fun updateDeviceConnectionStatusInList(){
        val connectDeviceStatus = getConnectArray()

        for (i in 0 until getConnectArray().size) {
            deviceModels.get(i).connectStatus = connectDeviceStatus[i]
        }
    }

    /**
     * Rows without a matching timing entry keep their previous lastSyncTime and steps.
     */
    fun mergeDeviceTimingWithList(){
        for (deviceModel in deviceModels){
            val timedDeviceModel = getDeviceModelWithTiming(deviceModel.model)
            if(timedDeviceModel != null) {
                deviceModel.lastSyncTime = timedDeviceModel.lastSyncTime
                deviceModel.steps = timedDeviceModel.steps
            }
        }
    }

    /**
     * Linear scan that returns the first entry with an equal model key. It throws if no timings
     * have been parsed yet, and onTaskComplete catches and logs that.
     */
    fun getDeviceModelWithTiming(deviceModel : String?) : DeviceModel?{
        for (timingDeviceModel in deviceModelsWithTimings!!){
            if(timingDeviceModel.model.equals(deviceModel)){
                return timingDeviceModel
            }
        }
        return null
    }

    /**
     * The first two messages depend on the companion flags set by updateDeviceConnectionVariables;
     * the fragment's attached state is passed along with each.
     */
    fun getConnectArray(): Array<String> {
        return arrayOf(
            Utils.getConnectMsg(mActivity, doesUserHasFitbitDevice,isAdded),
            Utils.getConnectMsg(mActivity, doesUserHasGarminDevice,isAdded),
            Utils.googleFitConnectMsg(mActivity, isAdded), Utils.samsungConnectMsg(mActivity, isAdded))
    }

    /**
     * Both click listeners lead to onClick, which tells the views apart by id.
     */
    private fun initviews() {
        listDevices = mContentView!!.findViewById(R.id.listDevices)
        imgClose = mContentView!!.findViewById(R.id.imgClose)
        imgClose!!.setOnClickListener(this)

        tvNeedHelp = mContentView!!.findViewById(R.id.tvNeedHelp)
        tvNeedHelp!!.setOnClickListener(this)
        // A failure to underline is only logged, and the dialog stays usable.
        try {
            TextViewUtils.underlineText(tvNeedHelp!!, mActivity.resources.getString(R.string.str_help))
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWidthToMatchParent()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        if (listDevices === mContentView?.findViewById<ListView>(R.id.listDevices)) listDevices = null
        // The activity shows this same instance again, so the next onCreateView inflates anew and
        // initviews assigns listDevices again.
        mContentView = null
        super.onDestroy()
    }

    /**
     * When no dialog window exists, the method returns without resizing.
     */
    fun setupWidthToMatchParent() {
        val dialog = dialog
        val window = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Both requests are sent on every resume. Their replies may arrive in either order, and each
     * one updates the list on its own.
     */
    override fun onResume() {
        super.onResume()
        AndroidLog.i(TAG, "connect device..")
        callDeviceList()
        callDeviceSyncTime()
    }

    /**
     * The tag string doubles as the method key checked in onTaskComplete, and it is the same key
     * read from the cache in populuteDefaultDeviceList.
     */
    private fun callDeviceList() {
        val request = APIRequest(WsConstants.SERVICE_URL + "account/current/device/list")
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.requestMethod = APIRequest.RequestMethod.GET
        val helper = ServiceCallHelper(mActivity, request, "account/current/device/list", this)
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }

    private fun callDeviceSyncTime() {
        try {
            val request = APIRequest(WsConstants.SERVICE_URL + "data/steps/syncbar/new")
            request.addParam("access_token", AppPreferences.getAccessToken())
            request.requestMethod = APIRequest.RequestMethod.GET
            val helper = ServiceCallHelper(mActivity, request, "data/steps/syncbar/new", this)
            helper.setShowProgressDialog(false, null)
            helper.callServiceAsyncTask()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * A reply with a null response or null data is ignored. Handling errors are logged and never
     * rethrown.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if(serviceResponse!= null
            && serviceResponse.data != null){
            if(method == "account/current/device/list"){
                AndroidLog.i(TAG, "device list response : " + serviceResponse.data)
                try {
                    updateDeviceConnectionVariables(serviceResponse.data!!.toString())
                    updateDeviceConnectionStatusInList()
                    updateListUI()
                }
                catch (e : Exception){
                    AndroidLog.i(TAG, "exception in handling response of show points...")
                }
            }
            else if(method == "data/steps/syncbar/new"){
                AndroidLog.i(TAG, "device sync time response : " + serviceResponse.data)
                try {
                    // Set before parsing, so even a reply that fails to parse marks the timings as
                    // received.
                    deviceTimeResponseReceived = true
                    deviceModelsWithTimings = JSONParser.parseDeviceSyncTime(serviceResponse.data.toString())
                    mergeDeviceTimingWithList()
                    updateListUI()
                }
                catch (e : Exception){
                    AndroidLog.i(TAG, "exception in handling response of sync time    ...")
                }
            }
        }
    }

    /**
     * Both flags live in the companion, so later instances build their status text from them too.
     * The preference flags are only ever set to true here, never cleared.
     */
    fun  updateDeviceConnectionVariables(response : String){
        try {
            doesUserHasFitbitDevice = JSONParser.doesUserHasFitbitDevice(response)
            doesUserHasGarminDevice = JSONParser.doesUserHasGarminDevice(response)
            if (AppPreferences.isFitDeviceRegistered())
                AppPreferences.setUserHasFitDevice(true)
            if (AppPreferences.isSamsungDeviceRegistered())
                AppPreferences.setUserHasSamsungDevice(true)
        }
        catch (e : Exception){
            AndroidLog.logException(TAG, e)
        }
    }


    /**
     * Builds a new adapter over the same deviceModels list and copies the flag in before attaching
     * it. Throws if listDevices is null.
     */
    fun updateListUI(){
        ConnectDeviceAdapter = NewSyncingAdapter(this, mActivity, R.layout.row_connect_device_child_item, deviceModels)
        ConnectDeviceAdapter!!.deviceTimeResponseReceived = deviceTimeResponseReceived
        ConnectDeviceAdapter!!.notifyDataSetChanged()
        listDevices!!.adapter = ConnectDeviceAdapter
    }

    /**
     * Only logs; the result is not acted on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AndroidLog.i(TAG, "onActivityResult called..." + requestCode + " : " + resultCode)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvNeedHelp -> {
                dialog!!.dismiss()
                mActivity.pushFragments(HelpFragment())
            }
            R.id.imgClose -> dialog!!.dismiss()
        }
    }

    /**
     * A second show while IS_SHOWN is true is ignored; for example, two quick calls open one
     * dialog, and the next call works only after onDismiss.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!IS_SHOWN) {
            super.show(manager, tag)
            IS_SHOWN = true
        }
    }

    /**
     * Clears the guard so that a later show can open the dialog again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        IS_SHOWN = false
        super.onDismiss(dialog)
    }

    /**
     * Position is a row index. Errors from a null listDevices or a different adapter reach the
     * caller, because this method catches nothing.
     */
    fun OnStepsUpdate(steps: Long, position:Int) {
        val ConnectDeviceAdapter = listDevices!!.adapter as NewSyncingAdapter
        AndroidLog.i(TAG, "onstepsUpdate called..")
        ConnectDeviceAdapter.OnStepsUpdate(position, steps)
    }

    /**
     * Safe calls make this a no-op when the list or its adapter is absent.
     */
    fun OnStartSyncing() {
        val ConnectDeviceAdapter = listDevices?.adapter as NewSyncingAdapter?
        AndroidLog.i(TAG, "OnStartSyncing called..")
        if(ConnectDeviceAdapter != null){
            ConnectDeviceAdapter.OnStartSyncing()
        }
    }

    fun OnStopSyncing() {
        try {
            val ConnectDeviceAdapter = listDevices!!.adapter as NewSyncingAdapter?
            AndroidLog.i(TAG, "OnStopSyncing called..")
            if (ConnectDeviceAdapter != null) {
                ConnectDeviceAdapter.OnStopSyncing()
            }
        }
        catch (e: Exception){
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Position indexes both the row and the status array; for example, 2 passes the third status
     * string. A position outside 0 to 3 throws, and the error is logged.
     */
    fun onGForSHConnnectedLocally(position: Int) {
        try {
            val adapter = listDevices!!.adapter as NewSyncingAdapter?
            AndroidLog.i(TAG, "onGForSHConnnectedLocally called..")
            if (adapter != null) {
                adapter.onGForSHConnnectedLocally(position, getConnectArray()[position])
            }
        }
        catch (e: Exception){
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Fetches the timings again; the reply is merged through onTaskComplete.
     */
    fun OnUploadSuccess() {
        callDeviceSyncTime()
    }

}
