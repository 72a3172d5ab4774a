/*
 * Binds the connect-device menu rows to a list and runs what each row's button does. For the
 * DEVICE_FITBIT and DEVICE_GARMIN rows it opens a server-supplied page in a custom tab; for Google
 * Fit and Samsung Health it runs a one-shot read, upload and unlink cycle. Service replies return
 * through onTaskComplete, keyed by the method string each request was built with, so those strings
 * must match its branches. A sync queues a delayed handler message and starts a reader task whose
 * handler starts the upload; the upload's reply or the delayed message then runs the local
 * disconnect, and whichever comes second finds nothing pending. deviceName and deviceStatus carry
 * the clicked row into the custom-tab fallback, while pDialog and progressDialog are the shared
 * spinners that later steps dismiss.
 */
package com.galvilor.alldevice.adapter

import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.AutoConfigureBean
import com.galvilor.alldevice.bean.MenuModel
import com.galvilor.alldevice.bean.OtherDeviceInfoBean
import com.galvilor.alldevice.broadcastreceiver.CctBroadcastReceiver
import com.galvilor.alldevice.customtab.CustomTabActivityHelper
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.ConnectDeviceFragment
import com.galvilor.alldevice.fragment.GoogleFitSourcesFragment
import com.galvilor.alldevice.fragment.SamsungHealthSourcesFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.SamsungHealthClient
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.DownloadGoogleFitDialog
import com.galvilor.alldevice.views.SamsungHealthInfoDialog
import com.galvilor.alldevice.webservice.asynctask.ReadGoogleFitDataTask
import com.galvilor.alldevice.webservice.asynctask.ReadSamsungHealthDataTask
import com.galvilor.alldevice.webservice.asynctask.UploadGoogleFitDataAsyncTask
import com.galvilor.alldevice.webservice.asynctask.UploadSamsungHealthDataAsyncTask
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DialogListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONObject

/**
 * ArrayAdapter behind the connect-device list. It is also the listener for each service call it
 * starts itself, and the fallback CustomTabActivityHelper uses. mContext is forced non-null in the
 * superclass call, so a null activity fails at construction. fragment is cast to
 * ConnectDeviceFragment wherever Samsung Health or the label refresh needs it.
 */
class ConnectDeviceAdapter(private val fragment: BaseFragment?, private val mContext: GalviLorFragmentActivity?,
                           textViewResourceId: Int, subMenus: ArrayList<MenuModel>) : ArrayAdapter<MenuModel>(mContext!!, textViewResourceId, subMenus), AsyncTaskCompleteListener<ServiceResponse>, CustomTabActivityHelper.CustomTabFallback {
    private val TAG = "ConnectDeviceAdapter"
    /**
     * The same list object handed to the superclass; getCount, getItem and getView read it
     * directly.
     */
    var subMenus: ArrayList<MenuModel>? = null
    private var mInflater: LayoutInflater? = null
    /**
     * Name and button label of the row last clicked. openUri reads both to pick its message, so
     * they are set in the click listener before any custom tab is opened.
     */
    var deviceName: String? = ""
    var deviceStatus: String? = ""
    /**
     * Parsed autoconfigure reply, stored in onTaskComplete before the Google Fit read starts and
     * passed to the upload in readFitHandler.
     */
    private var beanAutoConfigure: AutoConfigureBean? = null
    /**
     * Kept so readFitHandler can take the highest-steps map and the per-date sources from the
     * finished read; readFitHandler skips the upload while this is null.
     */
    private var readGoogleFitDataTask: ReadGoogleFitDataTask? = null
    /**
     * Spinner shown during a Google Fit or Samsung Health sync. Only DisconnectGoogleFit and
     * DisconnectSamsungHealth dismiss it, so it stays up until the unlink step runs.
     */
    private var pDialog: ProgressDialog? = null
    private var uploadGoogleFitDataAsyncTask: UploadGoogleFitDataAsyncTask? = null
    private var uploadSamsungHealthDataAsyncTask: UploadSamsungHealthDataAsyncTask? = null

    /**
     * Samsung Health store used by the latest sync, copied from GalviLor.samsungHealthStore when
     * syncAllSFData starts.
     */
    var mStore: HealthDataStore? = null
    private var readSamsungHealthDataTask: ReadSamsungHealthDataTask? = null
    /**
     * Spinner for the Google sign-in step. The no-argument connectGoogleFit shows it, and only
     * dismissDialog removes it.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Logs each row model and prepares the inflater that getView uses for new rows.
     */
    init {
        try {
            this.subMenus = subMenus
            for (menuModel in subMenus) {
                AndroidLog.i(TAG, "menuModel : $menuModel")
            }
            mInflater = LayoutInflater.from(mContext)
        } catch (e: Exception) {
        }
    }

    /**
     * Reports zero rows when the list is null, so getView and getItem, which force the list
     * non-null, are not reached in that case.
     */
    override fun getCount(): Int {
        return subMenus?.size ?: 0
    }

    override fun getItem(position: Int): MenuModel {
        return subMenus!![position]
    }

    /**
     * The position itself serves as the id; rows carry no stable id of their own.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Uses the view-holder pattern: a new row is inflated once and its child views are looked up
     * once, then stored in the tag so a recycled convertView skips the lookups. The row's look
     * follows its connectStatus label: dimmed with a not-connected line, or styled as connected
     * with email, last sync and, for Google Fit, a sources line. Click listeners are set on each
     * bind so that a recycled view acts for its current row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View
        if (convertView == null) {
            holder = ViewHolder()
            view = mInflater!!.inflate(R.layout.row_connect_device_child_item, parent, false)
            holder.subMenuName = view.findViewById<View>(R.id.subMenuName) as CustomTextView
            holder.subMenuIcon = view.findViewById<View>(R.id.subMenuIcon) as ImageView
            holder.txtLastSyncTime = view.findViewById<View>(R.id.txtLastSyncTime) as CustomTextView
            holder.connectStatus = view.findViewById<View>(R.id.connectStatus) as CustomButton
            holder.txtEmail = view.findViewById<View>(R.id.connectEmail) as CustomTextView
            holder.llSources = view.findViewById<View>(R.id.llSources) as ConstraintLayout
            holder.txtSources = view.findViewById<View>(R.id.txtSources) as CustomTextView
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }
        val menuModel = getItem(position)
        if (menuModel != null) {
            holder.subMenuName!!.text = menuModel.name
            holder.subMenuIcon!!.setImageResource(menuModel.icon)
            try {
                // Styling and visibility are only written when the row has a status label; with
                // none, only the name and the icon are set for this position.
                if (menuModel.connectStatus != null && menuModel.connectStatus != "") {
                    holder.connectStatus!!.text = menuModel.connectStatus
                    // The button label decides the connected state, so the label text and the
                    // check in Utils.isDeviceConnected must agree.
                    if (!Utils.isDeviceConnected(mContext!!, menuModel.connectStatus)) {
                        holder.connectStatus!!.setBackgroundResource(R.drawable.connect_device_screen_disconnected_button)
                        holder.connectStatus!!.setTextColor(mContext!!.resources.getColor(R.color.alpha_black))
                        holder.subMenuName!!.setTextColor(mContext!!.resources.getColor(R.color.alpha_black))
                        holder.txtEmail!!.visibility = View.GONE
                        holder.txtLastSyncTime!!.visibility = View.VISIBLE
                        holder.txtLastSyncTime!!.text = mContext!!.resources.getString(R.string.not_connected)
                        holder.llSources!!.visibility = View.GONE
                    } else {
                        holder.connectStatus!!.setBackgroundResource(R.drawable.connect_device_screen_connected_button)
                        holder.connectStatus!!.setTextColor(mContext!!.resources.getColor(R.color._FFFFFF))
                        holder.subMenuName!!.setTextColor(mContext!!.resources.getColor(R.color._000000))
                        // The email line is shown only when there is an address. Otherwise it is
                        // hidden, so a recycled view does not keep another row's text.
                        if (!Utils.checkNullorBlank(menuModel.email)) {
                            holder.txtEmail!!.visibility = View.VISIBLE
                            holder.txtEmail!!.text = menuModel.email
                        } else {
                            holder.txtEmail!!.visibility = View.GONE
                        }
                        // A blank sync time hides the line. Otherwise getFormattedLastSyncTime
                        // turns the UTC timestamp into a relative label such as 'Last Sync:
                        // yesterday'.
                        if (Utils.checkNullorBlank(menuModel.lastSyncTime)) {
                            holder.txtLastSyncTime!!.visibility = View.GONE
                        } else {
                            try {
                                holder.txtLastSyncTime!!.visibility = View.VISIBLE
                                holder.txtLastSyncTime!!.setText(getFormattedLastSyncTime(menuModel.lastSyncTime))
                            } catch (e: Exception) {
                                AndroidLog.i(TAG, "Exception in setting last sync time" + e.message + e.cause)
                            }
                        }
                        try {
                            if (menuModel.name != null) {
                                // Only the Google Fit row shows the sources line; every other
                                // connected row hides it.
                                if (menuModel.name.equals(AppConstants.TAB_CONNECT_GOOGLE_FIT, true)) {
                                    holder.llSources!!.visibility = View.VISIBLE
                                } else {
                                    holder.llSources!!.visibility = View.GONE
                                }
                                if (menuModel.name.equals(AppConstants.TAB_CONNECT_GOOGLE_FIT, true)) {
                                    // Preferences pick the sources text in order. The
                                    // max-steps-from-app flag wins over the all-sources flag, and
                                    // the selected app list is spelled out only when both flags
                                    // are off.
                                    if (AppPreferences.isMaxStepsFromAppGF) {
                                        holder.txtSources!!.setText(mContext!!.getString(R.string.gf_steps_from_app_with_max_steps_label))
                                    } else if (AppPreferences.stepsFromAllSourcesGF) {
                                        holder.txtSources!!.setText(mContext!!.getString(R.string.gf_all_sources_label))
                                    } else {
                                        // Joins app names with ' , ', so packages whose apps are
                                        // named A and B give 'A , B', shown after the steps_from
                                        // string. An empty list leaves just the prefix. A null
                                        // list throws into the catch below, leaving whatever text
                                        // the view already held.
                                        val selectedSources = AppPreferences.userGoogleFitAppsList
                                        var sourcesLabel = ""
                                        for (s in selectedSources!!) {
                                            if (!Utils.checkNullorBlank(sourcesLabel)) {
                                                sourcesLabel = "$sourcesLabel , "
                                            }
                                            sourcesLabel = sourcesLabel + Utils.getAppNameFromPackage(mContext!!, s)
                                        }
                                        holder.txtSources!!.text = "${mContext!!.getString(R.string.steps_from)} $sourcesLabel"
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in setting last sync time" + e.message + e.cause)
                        }
                    }
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }
            // Only rows with a name get a button listener. A click records the row in deviceName
            // and deviceStatus for openUri, then branches on the name. The DEVICE_FITBIT and
            // DEVICE_GARMIN rows fetch their page when connected, or first show an account alert
            // when not. Google Fit and Samsung Health read the global connected flags in Utils
            // rather than the row label.
            if (!Utils.checkNullorBlank(menuModel.name)) {
                holder.connectStatus!!.setOnClickListener {
                    try {
                        deviceName = menuModel.name
                        deviceStatus = menuModel.connectStatus
                        if (menuModel.name.equals(AppConstants.DEVICE_FITBIT, true)) {
                            if (Utils.isDeviceConnected(mContext!!, menuModel.connectStatus)) {
                                callServiceFitbitInfo()
                            } else {
                                showUserShouldHaveFitbitAccountAlert()
                            }
                        } else if (menuModel.name.equals(AppConstants.DEVICE_GARMIN, true)) {
                            if (Utils.isDeviceConnected(mContext!!, menuModel.connectStatus)) {
                                callServiceGarminInfo()
                            } else {
                                showUserShouldHaveGarminAccountAlert()
                            }
                        } else if (menuModel.name.equals(AppConstants.TAB_CONNECT_GOOGLE_FIT, true)) {
                            connectGoogleFit(Utils.isGFConnected)
                        } else if (menuModel.name.equals(AppConstants.TAB_CONNECT_S_HEALTH, true)) {
                            connectSamsungHealth(Utils.isSHConnected)
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in clicking connection.." + e.message + e.cause)
                    }
                }
            }
            // Opens the matching sources screen by pushing a new fragment through the activity.
            holder.llSources!!.setOnClickListener {
                if (menuModel.name.equals(AppConstants.TAB_CONNECT_GOOGLE_FIT, true)) {
                    val fragment: Fragment = GoogleFitSourcesFragment()
                    mContext!!.pushFragments(fragment)
                } else if (menuModel.name.equals(AppConstants.TAB_CONNECT_S_HEALTH, true)) {
                    val fragment: Fragment = SamsungHealthSourcesFragment()
                    mContext!!.pushFragments(fragment)
                }
            }
        } else {
            AndroidLog.i(TAG, "Menu model null..")
        }
        return view
    }

    /**
     * holder for populating all the components of ListView row
     */
    inner class ViewHolder {
        var subMenuName: CustomTextView? = null
        var subMenuIcon: ImageView? = null
        var txtLastSyncTime: CustomTextView? = null
        var connectStatus: CustomButton? = null
        var txtEmail: CustomTextView? = null
        var llSources: ConstraintLayout? = null
        var txtSources: CustomTextView? = null
    }

    /**
     * Turns a 'yyyy-MM-dd HH:mm:ss' UTC timestamp into 'Last Sync: ...'. Both now and the sync
     * moment are cut to local midnight, so the difference counts calendar days. Days become months
     * by dividing by 30, and months become years by dividing by 12. So 45 days reads 'a month
     * ago', 359 days reads '11 months ago' and 360 days reads 'a year ago'. A sync on the same day
     * shows the local clock time, such as '03:15 PM'. Null input returns an empty string.
     */
    fun getFormattedLastSyncTime(lastSncTime: String?): String {
        var lastSyncTime = ""
        if (lastSncTime != null) {
            try {
                // Today at local midnight, the reference point for the day count.
                val now = Calendar.getInstance()
                now[Calendar.HOUR_OF_DAY] = 0
                now[Calendar.MINUTE] = 0
                now[Calendar.SECOND] = 0
                now[Calendar.MILLISECOND] = 0
                val lastSyncCal = Calendar.getInstance()
                val utcSDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val localSDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                // The input is read as UTC. Formatting and re-parsing it through localSDF in the
                // default zone gives the same instant back as localDate, which lastSyncCal then
                // cuts to midnight in local time.
                utcSDF.timeZone = TimeZone.getTimeZone("UTC")
                // Format of the date to display to the user.
                val displaySdf = SimpleDateFormat("hh:mm aa")
                AndroidLog.i(TAG, "last sync date string $lastSncTime")
                var localDate: Date? = null
                try {
                    val lastSyncDate = utcSDF.parse(lastSncTime)
                    localSDF.timeZone = TimeZone.getDefault()
                    val localDateString: String? = localSDF.format(lastSyncDate)
                    AndroidLog.i(TAG, "last sync date string localTime$localDateString")
                    localDate = localSDF.parse(localDateString)
                    lastSyncCal.time = localDate
                    // The sync day is cut to midnight too. If parsing failed, lastSyncCal keeps the
                    // current time, the difference comes out between zero and minus one day, and
                    // formatting the null localDate throws into the catch below, leaving the label
                    // empty.
                    lastSyncCal[Calendar.HOUR_OF_DAY] = 0
                    lastSyncCal[Calendar.MINUTE] = 0
                    lastSyncCal[Calendar.SECOND] = 0
                    lastSyncCal[Calendar.MILLISECOND] = 0
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in last sync time parsing" + e.message + e.cause)
                }

                try {
                    // A sync time in the future makes diff negative. Integer division then leaves
                    // months and years at zero or below, so the result falls through to the
                    // clock-time branch.
                    val diff = (now.timeInMillis - lastSyncCal.timeInMillis)
                    // Rounding instead of truncating keeps a 23-hour or 25-hour day across a clock
                    // change counted as one day.
                    val diffDays = Math.round(diff / (24 * 60 * 60 * 1000.0))
                    val months = diffDays / 30
                    val years = months / 12
                    // The largest unit is checked first, so 400 days gives years 1 and reads 'a
                    // year ago' rather than '13 months ago'.
                    if (years > 0) {
                        lastSyncTime = if (years == 1L) {
                            "a year ago"
                        } else {
                            "$years years ago"
                        }
                    } else if (months > 0) {
                        lastSyncTime = if (months == 1L) {
                            "a month ago"
                        } else {
                            "$months months ago"
                        }
                    } else if (diffDays > 0) {
                        lastSyncTime = if (diffDays == 1L) {
                            "yesterday"
                        } else {
                            "$diffDays days ago"
                        }
                    } else {
                        // Same day, or a time later than today: shows the sync's local time of
                        // day.
                        lastSyncTime = displaySdf.format(localDate)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in parsing last sync time" + e.message + e.cause)
                }
                // The prefix is added only to a non-empty label, so any failure above returns an
                // empty string and the row's line shows nothing.
                if (!Utils.checkNullorBlank(lastSyncTime)) {
                    lastSyncTime = "Last Sync: $lastSyncTime"
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "exception in formatting tiem..." + e.message + e.cause)
            }
        }
        return lastSyncTime
    }

    /**
     * Single callback for every ServiceCallHelper request and upload task built with this adapter
     * as listener; the method string picks the step. Replies with no response or no data are
     * ignored, so a failed call ends the chain at that point.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        //If response is not null and data is present on server.
        if (serviceResponse != null && serviceResponse.getData() != null) {
            // Info replies for the DEVICE_FITBIT and DEVICE_GARMIN rows are handled the same way.
            // The parsed bean carries the href of the page, the device-list related caches are
            // expired through updateCache, and the page then opens in a custom tab.
            if (method == "fitbit/getinfo") {
                AndroidLog.i(TAG, "Response : " + serviceResponse.getData())
                val deviceInfoBean = JSONParser.parseOtherDeviceInfoResponse(serviceResponse.getData().toString())
                updateCache()
                connectDisconnectDevice(deviceInfoBean)
            } else if (method == "garmin/getinfo") {
                AndroidLog.i(TAG, "Response : " + serviceResponse.getData())
                val deviceInfoBean = JSONParser.parseOtherDeviceInfoResponse(serviceResponse.getData().toString())
                updateCache()
                connectDisconnectDevice(deviceInfoBean)
            } else if (method.equals("dataupload/pedometer/jp1303/autoconfigure", ignoreCase = true)) {
                try {
                    beanAutoConfigure = JSONParser.parseAutoConfigureWs(serviceResponse.getData().toString())
                    readGoogleFitDataTask = ReadGoogleFitDataTask(mContext!!, readFitHandler, Utils.getLastSyncTimeString(), Utils.getCurrentTimeString())
                    readGoogleFitDataTask!!.execute()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception : " + e.message + e.cause)
                }
            } else if (method.equals(WsConstants.KEY_GOOGLE_FIT_TRANSMIT, ignoreCase = true)) {
                try {
                    //Remove message from the handler...
                    if (handler.hasMessages(AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED_GOOGLE_FIT_DISCONNECT)) {
                        handler.removeMessages(AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED_GOOGLE_FIT_DISCONNECT)
                        DisconnectGoogleFitLocal()
                    }
                    Utils.updateCacheDataAfterDisconnect()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception : " + e.message + e.cause)
                }
            } else if (method.equals(WsConstants.KEY_SAMSUNG_HEALTH_TRANSMIT, ignoreCase = true)) {
                try {
                    // Cancels the pending Samsung timed disconnect before disconnecting here, so
                    // it does not run a second time. If it already ran, nothing is disconnected.
                    if (handler.hasMessages(AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED_SAMSUNG_HEALTH_DISCONNECT)) {
                        handler.removeMessages(AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED_SAMSUNG_HEALTH_DISCONNECT)
                        DisconnectSamsungHealthLocal()
                    }
                    Utils.updateCacheDataAfterDisconnect()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "exception.." + e.message + e.cause)
                }
            }
        }
    }

    /**
     * Expires the device-list related caches through Utils. It is called after an info reply and
     * after a successful unlink.
     */
    fun updateCache() {
        Utils.expireDeviceListRelatedCache()
    }

    /**
     * CustomTabActivityHelper calls this as its fallback. It does not open the uri; it shows a
     * not-supported alert picked from the row stored in deviceName. The install wording is used
     * when deviceStatus equals the btn_install_connect_device label, and the uninstall wording
     * otherwise. Rows other than DEVICE_FITBIT and DEVICE_GARMIN get no message.
     */
    override fun openUri(activity: Activity, uri: Uri) {
        try {
            if (deviceName.equals(AppConstants.DEVICE_FITBIT, ignoreCase = true)) {
                if (deviceStatus.equals(mContext!!.getString(R.string.btn_install_connect_device), ignoreCase = true)) {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), mContext!!.getString(R.string.custom_tab_not_supported))
                } else {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), mContext!!.getString(R.string.custom_tab_not_supported_unistall))
                }
            } else if (deviceName.equals(AppConstants.DEVICE_GARMIN, ignoreCase = true)) {
                if (deviceStatus.equals(mContext!!.getString(R.string.btn_install_connect_device), ignoreCase = true)) {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), mContext!!.getString(R.string.custom_tab_not_supported_garmin))
                } else {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), mContext!!.getString(R.string.custom_tab_not_supported_unistall_garmin))
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in showing chrome not supported message" + e.message + e.cause)
        }
    }

    /**
     * Requests the DEVICE_FITBIT info with the access token. Both the general check and the
     * WIFI-or-mobile check must pass, and either failure shows the same no-internet alert. The
     * reply reaches onTaskComplete under 'fitbit/getinfo', which must match the branch there.
     */
    private fun callServiceFitbitInfo() {
        if (Connectivity.isConnectedActual(mContext!!)) {
            if (Connectivity.checkWIFIor3GConnectivityActual(mContext!!)) {
                val url = WsConstants.SERVICE_URL + "fitbit/getinfo"
                val request = APIRequest(url)
                request.addParam("access_token", AppPreferences.accessToken)
                request.requestMethod = APIRequest.RequestMethod.GET
                val callHelper = ServiceCallHelper(mContext!!, request, "fitbit/getinfo", this)
                callHelper.callServiceAsyncTask()
            } else {
                com.library.galvilor.gcm.utils.Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), mContext!!.getString(R.string.no_internet_connection))
            }
        } else {
            com.library.galvilor.gcm.utils.Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), mContext!!.getString(R.string.no_internet_connection))
        }
    }

    /**
     * Same flow as callServiceFitbitInfo for the DEVICE_GARMIN row, with the reply arriving under
     * 'garmin/getinfo'.
     */
    private fun callServiceGarminInfo() {
        if (Connectivity.isConnectedActual(mContext!!)) {
            if (Connectivity.checkWIFIor3GConnectivityActual(mContext!!)) {
                val url = WsConstants.SERVICE_URL + "garmin/getinfo"
                val request = APIRequest(url)
                request.addParam("access_token", AppPreferences.accessToken)
                request.requestMethod = APIRequest.RequestMethod.GET
                val callHelper = ServiceCallHelper(mContext!!, request, "garmin/getinfo", this)
                callHelper.callServiceAsyncTask()
            } else {
                com.library.galvilor.gcm.utils.Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), mContext!!.getString(R.string.no_internet_connection))
            }
        } else {
            com.library.galvilor.gcm.utils.Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), mContext!!.getString(R.string.no_internet_connection))
        }
    }

    /**
     * Shown when the DEVICE_FITBIT row is not connected. Back and outside touches cannot close it.
     * OK runs the same info call a connected row would make, which leads on to the custom tab;
     * Cancel only closes the dialog.
     */
    fun showUserShouldHaveFitbitAccountAlert() {
        val builder = AlertDialog.Builder(mContext!!)
        builder.setTitle(mContext!!.resources.getString(R.string.app_name))
        builder.setMessage(mContext!!.resources.getString(R.string.fitbit_account_necessary)).setCancelable(
                false).setPositiveButton(R.string.str_ok
        ) { _, _ ->
            callServiceFitbitInfo()

        }.setNegativeButton(R.string.str_cancel
        ) { dialog, _ -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * DEVICE_GARMIN counterpart of the alert above, leading to callServiceGarminInfo on OK.
     */
    fun showUserShouldHaveGarminAccountAlert() {
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(mContext!!.resources.getString(R.string.app_name))
        builder.setMessage(mContext!!.resources.getString(R.string.garmin_account_necessary)).setCancelable(
                false).setPositiveButton(R.string.str_ok
        ) { _, _ -> callServiceGarminInfo() }.setNegativeButton(R.string.str_cancel
        ) { dialog, _ -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Opens the device's install/uninstall page in a custom tab.
     */
    fun connectDisconnectDevice(deviceInfoBean: OtherDeviceInfoBean?) {
        if (Connectivity.isConnectedActual(mContext!!) && Connectivity.isConnectedFastActual(mContext!!)) {
            AndroidLog.i(TAG, "install/unistall button clicked...")
            var url: String? = null
            if (deviceInfoBean != null) {
                url = WsConstants.BASE_UPLOAD_URL_1 + deviceInfoBean.href + "?access_token=" + AppPreferences.accessToken
            }
            // Logs only the part before the token, so the access token does not reach the log.
            AndroidLog.i(TAG, "url to be called : ${url?.substringBefore("?access_token=")}")
            val builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(mContext!!.resources.getColor(R.color.actionbar_blue))
            val label = mContext!!.getString(R.string.fitibit_done)
            val icon = BitmapFactory.decodeResource(mContext!!.resources,
                    R.drawable.done_custom_image)
            builder.setStartAnimations(mContext!!, R.anim.swipe_left_new_activity,
                    R.anim.swipe_left_current_activity)
            builder.setExitAnimations(mContext!!, android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right)
            try {
                // Done action button that returns to the connect device screen
                val pendingIntent = createPendingIntent()
                builder.setActionButton(icon, label, pendingIntent)
                try {
                    // The same action is also shown in the menu
                    builder.addMenuItem(label, pendingIntent)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in adding done button" + e.message + e.cause)
                }

                val uri = Uri.parse(url)
                CustomTabActivityHelper.openCustomTab(mContext!!, builder.build(), uri, this)
            } catch (e: Exception) {
                Toast.makeText(mContext!!, mContext!!.getString(R.string.str_try_again), Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(mContext!!, mContext!!.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Builds an intent back to GalviLorFragmentActivity with menuFragment set to
     * NAVIGATE_CONNECT_DEVICE_SCREEN. CLEAR_TOP with NEW_TASK brings an existing instance forward
     * and clears activities above it. NO_HISTORY keeps the launched screen off the back stack once
     * the user leaves it. FLAG_IMMUTABLE is required for PendingIntents on recent Android
     * releases. UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
     * request code.
     */
    private fun createPendingIntent(): PendingIntent {
        Intent(mContext!!, CctBroadcastReceiver::class.java)
        val intent = Intent(mContext!!, GalviLorFragmentActivity::class.java)
        intent.putExtra("menuFragment", AppConstants.NAVIGATE_CONNECT_DEVICE_SCREEN)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        return PendingIntent.getActivity(mContext!!, 101, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * If Google Fit is not connected, shows the Google Fit info (or download) alert;
     * else syncs the data and schedules the disconnect after the sync time.
     */
    fun connectGoogleFit(isGFConnected: Boolean) {
        AndroidLog.i(TAG, "connectGoogleFit called...")
        if (AppPreferences.isFitBlocked) {
            displayFitBlockedAlert()
        } else if (!Connectivity.isConnectedActual(mContext!!)) {
            com.library.galvilor.gcm.utils.Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), mContext!!.getString(R.string.no_internet_connection))
        } else if (!isGFConnected) {
            displayGoogleFitInfoAlert()
        } else if (isGFConnected) {
            val message = Message()
            message.what = AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED_GOOGLE_FIT_DISCONNECT
            handler.sendMessageDelayed(message, 10000)
            syncAllGFData()
        }
    }

    /**
     * the disconnection from fit api occurs
     */
    fun DisconnectGoogleFitLocal() {
        GalviLorFragmentActivity.calledAfterPermission = true
        try {
            if (GoogleSignIn.getLastSignedInAccount(mContext!!) == null) {
                doDisconnectAndSignout()
            } else {
                Fitness.getConfigClient(mContext!!, GoogleSignIn.getAccountForExtension(mContext!!, Utils.getAllGoogleFitPermissionsOrFitnessOptions()))
                        // Disable the Fitness API for the authenticated Google account
                        .disableFit()
                        .addOnCompleteListener {
                            //do the disconnect and signout actions
                            doDisconnectAndSignout()
                        }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    /**
     * Resets the Fit preferences to the not-connected state, unlinks the google:fit device on the
     * server, and signs out of Google. The unlink runs asynchronously, so signOut starts before
     * its reply arrives.
     */
    fun doDisconnectAndSignout() {
        AppPreferences.setFitLabelSlider(AppConstants.CONNECT_FIT)
        AndroidLog.i(TAG, "doDisconnectAndSignout")
        AppPreferences.setUserHasFitDevice(false)
        AppPreferences.setFitDeviceRegistered(false)
        DisconnectGoogleFit()
        signOut()
    }

    /**
     * Non-cancelable notice whose message string is rendered as HTML.
     */
    fun displaySamsungHealthAlreadyConnectedAlert() {
        val builder = AlertDialog.Builder(mContext!!)
        builder.setTitle(mContext!!.getString(R.string.app_name))
                .setMessage(Html.fromHtml(mContext!!.getString(R.string.samsung_health_already_connected)))
                .setCancelable(false)
                .setPositiveButton(R.string.str_ok
                ) { dialog, _ -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Shown instead of any connect or sync while AppPreferences.isFitBlocked is set.
     */
    fun displayFitBlockedAlert() {
        AndroidLog.i(TAG, "Fit blocked...")
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(mContext!!.getString(R.string.app_name))
        builder.setMessage(mContext!!.getString(R.string.fit_blocked))
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok
                ) { dialog, _ -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Goes on to the sign-in flow only when the Google Fit app package is installed; otherwise
     * offers its download.
     */
    fun displayGoogleFitInfoAlert() {
        if (Utils.appInstalledOrNot(mContext!!, "com.google.android.apps.fitness")) {
            connectGoogleFit()
        } else {
            showDownloadGoogleFitAlert()
        }
    }

    fun showDownloadGoogleFitAlert() {
        val downloadGoogleFitDialog = DownloadGoogleFitDialog(mContext!!)
        downloadGoogleFitDialog.show()
    }

    /**
     * Unlinks the Google Fit device on the server.
     */
    fun DisconnectGoogleFit() {
        if (pDialog != null) {
            if (pDialog!!.isShowing) {
                AndroidLog.w(TAG, "pDialog: Dismiss")
                pDialog!!.dismiss()
            }
        }
        try {
            AndroidLog.i(TAG, "Disconnect Google Fit called..")
            val url = WsConstants.BASE_URL + "service/data/device/unlink"
            val request = APIRequest(url)
            var userId = GalviLor.getDBHelper()!!.getCurrentUserInfo(false)!!.userId!!
            userId = userId.replace(":", "")
            // Set all parameters
            val deviceSerial = userId.lowercase(Locale.getDefault())
            request.addParam("model", "google:fit")
            request.addParam("serial", deviceSerial)
            request.addParam("access_token", AppPreferences.accessToken)
            request.requestMethod = APIRequest.RequestMethod.POST
            val listener: AsyncTaskCompleteListener<ServiceResponse> = object : AsyncTaskCompleteListener<ServiceResponse> {
                override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
                    AndroidLog.i(TAG, "Google fit disconnect response : " + serviceResponse!!.data)
                    val deviceLinkBean = JSONParser.parseDeviceLinkResponse(serviceResponse.data.toString())
                    if (deviceLinkBean != null) { // success
                        if (deviceLinkBean.error == null) { //Successful response...
                            AppPreferences.setFitLabelSlider(AppConstants.CONNECT_FIT)
                            updateCache()
                            updateLable()
                            Utils.updateConnectNextDeviceReminderTime(true)
                        } else { //Display the particular error..
                            com.library.galvilor.gcm.utils.Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), deviceLinkBean.error)
                        }
                    } else { //show try again
                        com.library.galvilor.gcm.utils.Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), mContext!!.getString(R.string.str_try_again))
                    }
                }
            }
            val helper = ServiceCallHelper(mContext, request, "service/data/device/unlink", listener)
            helper.setShowProgressDialog(true, null)
            helper.callServiceAsyncTask()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    /**
     * Call the signout method
     */
    private fun signOut() {
        try {
            Utils.getGoogleSignInClient(mContext!!).signOut()
                    .addOnCompleteListener(mContext!!) {
                        // Do nothing
                    }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in Google Sign Out..." + e.message + e.cause)
        }
    }

    /**
     * the connection call to the fit and api...
     */
    fun connectGoogleFit() {
        GalviLorFragmentActivity.calledAfterPermission = true
        AndroidLog.i(TAG, "connect to fit clicked...")
        progressDialog = ProgressDialog(mContext)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setMessage(mContext!!.getString(R.string.please_wait))
        progressDialog!!.show()
        doGoogleSignIn()
    }

    /**
     * This method is used to update the device label
     * along with the connect button or the disconnect button
     */
    fun updateLable() {
        try {
            (fragment as ConnectDeviceFragment?)!!.onResume()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * If Samsung Health is not connected, shows the Samsung Health info alert;
     * else syncs the data and schedules the disconnect after the sync time.
     */
    fun connectSamsungHealth(isSHConnected: Boolean) {
        AndroidLog.i(TAG, "connectSamsungHealth called...")
        if (AppPreferences.isSamsungBlocked) {
            displaySamsungBlockedAlert()
        } else if (!Connectivity.isConnectedActual(mContext!!)) {
            com.library.galvilor.gcm.utils.Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), mContext!!.getString(R.string.no_internet_connection))
        } else if (Connectivity.checkWIFIor3GConnectivityActual(mContext!!)) {

            //Check samsung health connection
            if (!isSHConnected) { //Samsung health device connection should happen
                displaySamsungHealthInfoAlert()
            } else if (isSHConnected) {
                val message = Message()
                message.what = AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED_SAMSUNG_HEALTH_DISCONNECT
                handler.sendMessageDelayed(message, 10000)
                syncAllSFData()
            }
        } else {
            com.library.galvilor.gcm.utils.Utils.displayAlert(mContext!!, mContext!!.getString(R.string.app_name), mContext!!.getString(R.string.no_internet_connection))
        }
    }

    /**
     * Shown instead of any connect or sync while AppPreferences.isSamsungBlocked is set.
     */
    fun displaySamsungBlockedAlert() {
        AndroidLog.i(TAG, "Samsung blocked...")
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(mContext!!.resources.getString(R.string.app_name))
        builder.setMessage(mContext!!.resources.getString(R.string.samsung_blocked))
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok
                ) { dialog, _ -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Shows the Samsung Health info dialog; on OK the connection happens
     */
    fun displaySamsungHealthInfoAlert() {
        try {
            val dialogListener: DialogListener = object : DialogListener {
                override fun onOk() {
                    connectSamsungHealth()
                }
            }
            val samsungHealthInfoDialog = SamsungHealthInfoDialog(mContext!!, dialogListener)
            samsungHealthInfoDialog.show()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Builds the Samsung Health store; the connect device fragment
     * receives the results as the Samsung Health listener
     */
    fun connectSamsungHealth() {
        AndroidLog.i(TAG, "connect to samsung health clicked...")
        SamsungHealthClient(mContext, (fragment as ConnectDeviceFragment?)!!, false).buildSamsungStore()
    }

    fun displayGoogleFitAlreadyConnectedAlert() {
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(mContext!!.resources.getString(R.string.app_name))
                .setMessage(Html.fromHtml(mContext!!.resources.getString(R.string.google_fit_already_connected)))
                .setCancelable(false)
                .setPositiveButton(R.string.str_ok
                ) { dialog, _ -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Local side of a Samsung Health disconnect. It closes the store and resets the label and
     * device preferences. It then clears the app-wide store, so the next sync finds none until one
     * is built again. Last, it unlinks the device on the server. It is reached from the delayed
     * handler message or from the transmit reply.
     */
    fun DisconnectSamsungHealthLocal() {
        AndroidLog.i(TAG, "DisconnectSamsungHealthLocal called...")
        try {
            SamsungHealthClient(mContext, (fragment as ConnectDeviceFragment?)!!, false).disconnectSamsungStore()

            AppPreferences.setSamsungLabelSlider(AppConstants.CONNECT_SAMSUNG)

            AndroidLog.i(TAG, "Samsung lable  slider 2" + AppPreferences.getSamsungLabelSlider())

            AppPreferences.setUserHasSamsungDevice(false)
            AppPreferences.setSamsungDeviceRegistered(false)
            GalviLor.samsungHealthStore = null
            DisconnectSamsungHealth()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }


    /**
     * Unlinks the Samsung Health device on the server.
     */
    fun DisconnectSamsungHealth() {
        if (pDialog != null) {
            if (pDialog!!.isShowing) {
                AndroidLog.w(TAG, "pDialog: Dismiss")
                pDialog!!.dismiss()
            }
        }
        try {
            AndroidLog.i(TAG, "Disconnect Samsung Health called..")
            val url = WsConstants.BASE_URL + "service/data/device/unlink"
            val request = APIRequest(url)
            var userId = GalviLor.getDBHelper()!!.getCurrentUserInfo(false)!!.userId!!
            userId = userId.replace(":", "")
            // Set all parameters
            val deviceSerial = userId.lowercase(Locale.getDefault())
            request.addParam("model", "samsung:health")
            request.addParam("serial", deviceSerial)
            request.addParam("access_token", AppPreferences.accessToken)
            request.requestMethod = APIRequest.RequestMethod.POST
            val listener: AsyncTaskCompleteListener<ServiceResponse> = object : AsyncTaskCompleteListener<ServiceResponse> {
                override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
                    AndroidLog.i(TAG, "samsung health disconnect response : " + serviceResponse!!.data)
                    val deviceLinkBean = JSONParser.parseDeviceLinkResponse(serviceResponse.data.toString())
                    //Getting response from the server.
                    if (deviceLinkBean != null) { // success
                        if (deviceLinkBean.error == null) {
                            AppPreferences.setSamsungLabelSlider(AppConstants.CONNECT_SAMSUNG)
                            updateCache()
                            updateLable()
                            Utils.updateConnectNextDeviceReminderTime(true)
                        } else {
                            com.library.galvilor.gcm.utils.Utils.displayAlert(mContext!!, mContext!!.resources.getString(R.string.app_name),
                                    deviceLinkBean.error)
                        }
                    } else { //show try again
                        com.library.galvilor.gcm.utils.Utils.displayAlert(mContext!!, mContext!!.resources.getString(R.string.app_name), mContext!!.resources.getString(R.string.str_try_again))
                    }
                }
            }
            val helper = ServiceCallHelper(mContext, request, "service/data/device/unlink", listener)
            helper.setShowProgressDialog(true, null)
            helper.callServiceAsyncTask()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    /**
     * Expires today's dashboard data. When URLExpirationMap has an entry for STEP_TAKEN_BUDDIE,
     * that cache's expiration is reset to the mapped value. The key is
     * STEP_TAKEN_BUDDIE/month/year/userId and uses Calendar's zero-based month, so the third month
     * of a year gives '/2/'.
     */
    fun updateCacheData() {
        try {
            Utils.expireDashboardDataAfterSync(Calendar.getInstance())
            val currentUserId = GalviLor.getDBHelper()!!.getCurrentUserInfo(true)!!.userId
            //For expiring buddie step data
            val stepTakenBuddiesExpirationHours = WsConstants.URLExpirationMap!![WsConstants.STEP_TAKEN_BUDDIE]
            if (stepTakenBuddiesExpirationHours != null) {
                GalviLor.getDBHelper()!!.updateCacheExpirationTime(
                        (WsConstants.STEP_TAKEN_BUDDIE + "/" + Calendar.getInstance()[Calendar.MONTH] + "/" + Calendar.getInstance()[Calendar.YEAR]) + "/" + currentUserId,
                        stepTakenBuddiesExpirationHours)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "exception.." + e.message + e.cause)
        }
    }

    /**
     * Marks Fit as connected in preferences, shows the sync spinner and starts autoconfigure. The
     * spinner stays up until DisconnectGoogleFit dismisses it, at the end of the chain or on the
     * timed disconnect.
     */
    fun connectGoogleClient() {
        try {
            AppPreferences.setUserHasFitDevice(true)
            AppPreferences.setFitDeviceRegistered(true)
            AppPreferences.setFitLabelSlider(AppConstants.FIT_CONNECTED)
            pDialog = ProgressDialog(mContext)
            pDialog!!.setCancelable(false)
            pDialog!!.setCanceledOnTouchOutside(false)
            pDialog!!.setMessage(mContext!!.getString(R.string.please_wait))
            pDialog!!.show()
            callAutoConfig()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception :" + e.message + e.cause)
        }
    }

    /**
     * Signs in to Google, or asks for the Google Fit permissions
     * if the user is already signed in
     */
    fun doGoogleSignIn() {
        try {
            if (GoogleSignIn.getLastSignedInAccount(mContext!!) == null) {
                doActualGooglesignIn()
            } else {
                dismissDialog()
                if (fragment is ConnectDeviceFragment) {
                    fragment.askGFPermissions()
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in doGoogleSignIn " + e.message + e.cause)
        }
    }

    /**
     * The sign-in result arrives in the activity's onActivityResult under
     * WsConstants.GOOGLE_SIGN_IN; this adapter does not see it.
     */
    private fun doActualGooglesignIn() {
        dismissDialog()
        val signInClient = Utils.getGoogleSignInClient(mContext)
        val intent = signInClient.signInIntent
        mContext!!.startActivityForResult(intent, WsConstants.GOOGLE_SIGN_IN)
    }

    /**
     * Delivers the timed-disconnect messages on the looper of the thread that built the adapter,
     * and each message code maps to one local disconnect. Calling removeMessages before delivery
     * is what cancels a disconnect.
     */
    private val handler: Handler = object : Handler() {

        override fun toString(): String {
            return "MY DISCONNECT GOOGLE FIT HANDLER"
        }

        override fun handleMessage(msg: Message) {
            if (msg.what == AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED_GOOGLE_FIT_DISCONNECT) {
                //Disconnect the google fit...
                try {
                    AndroidLog.i(TAG, "Sync time exceeded..Disconnect Google Fit Called..")
                    DisconnectGoogleFitLocal()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
            } else if (msg.what == AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED_SAMSUNG_HEALTH_DISCONNECT) { //Sync time exceeded...disconnect samsung health...
                try {
                    AndroidLog.i(TAG, "Sync time exceeded..Disconnect Samsung Health Called..")
                    DisconnectSamsungHealthLocal()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
            }
        }
    }

    fun syncAllGFData() {
        connectGoogleClient()
    }

    /**
     * Calls the auto configure service for the Google Fit device
     */
    private fun callAutoConfig() {
        try {
            val bluetoothDevice = Utils.getGoogleFitDevice(
                    JSONObject(GalviLor.getDBHelper()!!.getCachedData("account/current/device/list")!!.value))
            AndroidLog.i(TAG, "bluetooth device : $bluetoothDevice")
            val url = WsConstants.BASE_UPLOAD_URL + "dataupload/pedometer/jp1303/autoconfigure?access_token=" + AppPreferences.accessToken
            val request = APIRequest(url)
            val info = mContext!!.packageManager
                    .getPackageInfo(mContext!!.packageName, 0)
            val version = info.versionName
            request.addHeader("User-Agent", "Stepmark Client App AllDevice(Android)/$version")
            AndroidLog.i(TAG, "serial :: " + bluetoothDevice!!.serial + " model : " + bluetoothDevice.model)
            request.addParam("serial", bluetoothDevice.serial)
            request.addParam("model", bluetoothDevice.model)
            request.requestMethod = APIRequest.RequestMethod.POST
            val callHelper = ServiceCallHelper(mContext, request, "dataupload/pedometer/jp1303/autoconfigure", this)
            callHelper.setShowProgressDialog(false, null)
            callHelper.callServiceAsyncTask()
        } catch (e: Exception) {
            AndroidLog.e(TAG, "Exception ==> " + e.message + " cause : " + e.cause)
        }
    }

    /**
     * Runs when the Google Fit read finishes. On FIT_DATA_PROCESSED it looks up the Google Fit
     * device's upKey and model in the cached device list. It then uploads with the user id, the
     * autoconfigure bean and the read task's step maps, and the upload reports to onTaskComplete.
     * Other message codes are only logged, and a missing device stops the chain with a log line.
     */
    private val readFitHandler: Handler = object : Handler() {
        override fun toString(): String {
            return "MY CONNECT GOOGLE FIT HANDLER"
        }

        override fun handleMessage(msg: Message) {
            try {
                AndroidLog.e(TAG, "Message Received : " + msg.what)
                if (msg.what == AppConstants.FIT_DATA_PROCESSED) {
                    AndroidLog.i(TAG, "Fit data processed...")
                    // The read task must still be set, because the upload's step maps come from
                    // it.
                    if (readGoogleFitDataTask != null) {
                        val cachedDataBean = GalviLor.getDBHelper()!!.getCachedData("account/current/device/list")
                        val deviceListObj = JSONObject(cachedDataBean!!.value)
                        val googleFitDeviceBean = Utils.getGoogleFitDevice(deviceListObj)
                        if (googleFitDeviceBean != null) { //Read the data from google fit and then upload...
                            val upKey = googleFitDeviceBean.upKey
                            AndroidLog.appendLog(TAG, "upKey: $upKey")
                            val model = googleFitDeviceBean.model
                            AndroidLog.appendLog(TAG, "model: $model")
                            AndroidLog.appendLog(TAG, "device name: " + googleFitDeviceBean.deviceName)
                            AndroidLog.i(TAG, "Uploading Fit data ...")
                            uploadGoogleFitDataAsyncTask = UploadGoogleFitDataAsyncTask(mContext, this@ConnectDeviceAdapter)
                            uploadGoogleFitDataAsyncTask!!.executeRequest(GalviLor.getDBHelper()!!.getCurrentUserInfo(false)!!.userId, upKey, model, beanAutoConfigure, readGoogleFitDataTask!!.myHighestStepsMap, readGoogleFitDataTask!!.myDateWiseDeviceSources)
                        } else { //No google fit device is found..
                            AndroidLog.appendLog(TAG, "**************FIT upKey and Model not found***********")
                        }
                    }
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }
        }
    }

    /**
     * Dismisses only the sign-in spinner; pDialog is dismissed by the server unlink methods.
     */
    fun dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                AndroidLog.w(TAG, "ProgressDialog: Dismiss")
                progressDialog!!.dismiss()
            }
        }
    }

    /**
     * Shows the sync spinner and reads Samsung Health data from the last sync time to now, using
     * the app-wide store; samsungHealthHandler receives the result. If an earlier disconnect
     * cleared that store, mStore is null and is passed on as null.
     */
    fun syncAllSFData() {
        try {
            pDialog = ProgressDialog(mContext)
            pDialog!!.setCancelable(false)
            pDialog!!.setCanceledOnTouchOutside(false)
            pDialog!!.setMessage(mContext!!.getString(R.string.please_wait))
            pDialog!!.show()
            //Read data...
            mStore = GalviLor.samsungHealthStore
            readSamsungHealthDataTask = ReadSamsungHealthDataTask(mContext!!, samsungHealthHandler, Utils.getLastSyncTimeString(), Utils.getCurrentTimeString(), mStore)
            readSamsungHealthDataTask!!.execute()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    /**
     * Samsung Health counterpart of readFitHandler. On SAMSUNG_DATA_PROCESSED it uploads with the
     * device's upKey and model and the read task's maps, but with no autoconfigure bean. The
     * upload reports to onTaskComplete, and a missing device only logs and stops.
     */
    private val samsungHealthHandler: Handler = object : Handler() {
        override fun toString(): String {
            return "MY SAMSUNG HEALTH HANDLER"
        }

        override fun handleMessage(msg: Message) {
            AndroidLog.e(TAG, " Message Received : " + msg.what)
            try {
                if (msg.what == AppConstants.SAMSUNG_DATA_PROCESSED) {
                    AndroidLog.i(TAG, "Samsung data processed...")
                    if (readSamsungHealthDataTask != null) {
                        val cachedDataBean = GalviLor.getDBHelper()!!.getCachedData("account/current/device/list")
                        val deviceListObj = JSONObject(cachedDataBean!!.value)
                        val samsungHealthDeviceBean = Utils.getSamsungHealthDevice(deviceListObj)
                        if (samsungHealthDeviceBean != null) { //Read the data from samsung health and then upload...
                            val upKey = samsungHealthDeviceBean.upKey
                            AndroidLog.appendLog(TAG, "upKey: $upKey")
                            val model = samsungHealthDeviceBean.model
                            AndroidLog.appendLog(TAG, "model: $model")
                            AndroidLog.appendLog(TAG, "device name: " + samsungHealthDeviceBean.deviceName)
                            AndroidLog.i(TAG, "Uploading Samsung data ...")
                            uploadSamsungHealthDataAsyncTask = UploadSamsungHealthDataAsyncTask(mContext, this@ConnectDeviceAdapter)
                            uploadSamsungHealthDataAsyncTask!!.executeRequest(GalviLor.getDBHelper()!!.getCurrentUserInfo(false)!!.userId, upKey, model, readSamsungHealthDataTask!!.myHighestStepsMap, readSamsungHealthDataTask!!.myDateWiseDeviceSources)
                        } else { //No samsung health device is found..
                            AndroidLog.appendLog(TAG, "**************SAMSUNG upKey and Model not found***********")
                        }
                    }
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception :" + e.message + e.cause)
            }
        }
    }
}
