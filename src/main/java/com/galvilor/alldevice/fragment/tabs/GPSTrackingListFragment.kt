/*
 * Shows the user's recorded GPS walks, fetched from the server, and lets the user start a new
 * walk. When the view is created, the fragment reads the distance unit from the stored corporate
 * profile and requests the walk list. onTaskComplete parses the reply and swaps in a fresh
 * RecyclerView adapter. Pull-to-refresh repeats the request with caching ignored and no progress
 * dialog, and it is enabled only while the list sits at its top. Starting a walk needs the GPS
 * provider on; otherwise a dialog offers the system location settings. The Play services settings
 * check uses request code 1007, which onActivityResult answers with the same fragment push as the
 * button.
 */
package com.galvilor.alldevice.fragment.tabs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.adapter.GPSTrackingActivityAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.CorporateProfileBean
import com.galvilor.alldevice.bean.GPSTrackingActivityBean
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.TrackGPSActivityFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class GPSTrackingListFragment() : BaseFragment(), View.OnClickListener,
    AsyncTaskCompleteListener<ServiceResponse?> {
    private val TAG: String = "GPSTrackingListFragment"
    /**
     * Application context saved in onAttach, so error toasts can still be shown after the fragment
     * is detached, when mActivity alerts are skipped.
     */
    private var mApplicationContext: Context? = null
    /**
     * Kept across onCreateView calls so the inflated layout and its bound views are reused instead
     * of rebuilt.
     */
    private var mContentView: View? = null
    private var userProfileBean: UserBean? = null
    private lateinit var btnStartWalk: CustomButton
    private lateinit var lvActivity: RecyclerView
    private lateinit var adapter: GPSTrackingActivityAdapter
    var listDataHeader: MutableList<String>? = null
    var listDataChild: HashMap<String, MutableList<String>>? = null

    private lateinit var refreshView: SwipeRefreshLayout
    private var versionName: String? = null
    /**
     * 1 when the corporate profile unit equals "1", ignoring case, else 0. It is passed to both
     * the parser and the adapter, so parsed values and display agree.
     */
    private var distanceUnit = 0

    /**
     * The application context is taken rather than the activity, so it stays valid independently
     * of this activity instance.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mApplicationContext = activity.getApplicationContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // If the package lookup fails, versionName stays null and only the stack trace is
            // printed.
            versionName =
                mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName
        } catch (e1: PackageManager.NameNotFoundException) {
            e1.printStackTrace()
        }
        // On first creation the layout is inflated and views are bound. On later calls the cached
        // view may still belong to the old container, and a View can have only one parent, so it
        // is detached first or adding it again would throw.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_gps_tracking_list, container, false)
            initializeViews()
        } else {
            val parent: ViewParent? = mContentView!!.getParent()
            if (parent is ViewGroup) {
                parent.removeView(mContentView)
            }
        }
        // Any failure here (no helper, no user, no profile) is logged and leaves distanceUnit
        // unchanged. For example, unit "1" gives 1, while "2" or null gives 0.
        try {
            userProfileBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(true)
            val bean: CorporateProfileBean = userProfileBean!!.getCorporateProfileBean()!!
            distanceUnit = if ("1".equals(bean.getUnit(), ignoreCase = true)) 1 else 0
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        // Each view creation starts a cache-allowed fetch with its progress dialog; the list fills
        // in later through onTaskComplete.
        getGPSTrakingList(false)
        return mContentView
    }

    fun initializeViews() {
        btnStartWalk = mContentView!!.findViewById(R.id.btnStartWalk)
        lvActivity = mContentView!!.findViewById(R.id.lvActivity)
        btnStartWalk.setOnClickListener(this)
        refreshView = mContentView!!.findViewById<SwipeRefreshLayout>(R.id.refreshView)
        refreshView.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        refreshView.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            getGPSTrakingList(true) // Get new data
        }

        // The adapter starts with an empty list so the RecyclerView has an adapter before any data
        // arrives. It is replaced wholesale when the response is parsed.
        val societies: ArrayList<GPSTrackingActivityBean> = ArrayList()
        adapter = GPSTrackingActivityAdapter(mActivity, societies, distanceUnit)
        lvActivity.setLayoutManager(LinearLayoutManager(mActivity))
        lvActivity.setAdapter(adapter)

        lvActivity.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    // canScrollVertically(-1) is true when content lies above the visible rows.
                    // Refresh is then disabled, so a downward drag scrolls the list instead of
                    // triggering a reload. At the top, scrollup is false and refresh is
                    // re-enabled.
                    val scrollup = lvActivity.canScrollVertically(-1)
                    Utils.handleOnScrolled(mActivity, scrollup)
                    AndroidLog.i(TAG, "scrollup : $scrollup")
                    refreshView.isEnabled = !scrollup
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in disabling refresh.." + e.message + e.cause
                    )
                }

            }
        })
    }

    override fun onClick(v: View) {
        // When Utils.lockedView returns false, the click is dropped before any handling.
        if (!Utils.lockedView(v)) return

        when (v.getId()) {
            R.id.btnStartWalk -> {
                // Only the GPS provider is tested, so a device with only network location enabled
                // still gets the turn-on-location dialog.
                if (checkIfLocationOn()) {
                    GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.START_NEW_WALK)
                    val trackGPSActivityFragment = TrackGPSActivityFragment()
                    var bundle = Bundle()
                    // The startWalk flag tells TrackGPSActivityFragment to begin a walk;
                    // LocationSettingsDone passes the same argument.
                    bundle.putBoolean("startWalk", true)
                    trackGPSActivityFragment.setArguments(bundle)
                    mActivity.pushFragments(trackGPSActivityFragment)
                } else {
                    showAlertToTurnOnLocation()
                }
            }
        }

    }

    /**
     * Reads whether the GPS provider is enabled right now. Nothing is cached, so every button tap
     * re-checks the setting.
     */
    private fun checkIfLocationOn(): Boolean {
        var locationManager: LocationManager? = null
        var isGPSEnabled = false
        locationManager =
            mActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        // getting GPS status
        isGPSEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return isGPSEnabled
    }

    /**
     * Asks Play services whether the current settings satisfy Utils.getLocationRequest. If they do
     * and location is present, the walk screen opens at once. If the failure can be resolved, the
     * system dialog is launched on the activity with code 1007. Any other failure shows a
     * try-again toast.
     */
    private fun showEnableLocationSetting() {
        val activity: GalviLorFragmentActivity = mActivity

        val mLocationRequest: LocationRequest = Utils.getLocationRequest()
        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest).setAlwaysShow(true)
        val client: SettingsClient = LocationServices.getSettingsClient(activity)
        val task: Task<LocationSettingsResponse> =
            client.checkLocationSettings(builder.build())

        task.addOnSuccessListener(object : com.google.android.gms.tasks.OnSuccessListener<LocationSettingsResponse?> {
            override fun onSuccess(locationSettingsResponse: LocationSettingsResponse?) {
                try {
                    val locationSettingsStates: LocationSettingsStates =
                        locationSettingsResponse!!.getLocationSettingsStates()!!
                    if (locationSettingsStates.isLocationPresent()) {
                        LocationSettingsDone()
                    }
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
            }
        })

        task.addOnFailureListener(object :
            com.google.android.gms.tasks.OnFailureListener {
            override fun onFailure(e: Exception) {
                try {
                    if (e is ResolvableApiException) {
                        //Handle result in onActivityResult()
                        try {
                            // The request code must match the 1007 checked in onActivityResult.
                            // Because the activity launches the dialog, the result reaches this
                            // fragment only through that callback.
                            e.startResolutionForResult(activity, 1007)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            AndroidLog.logException(TAG, sendEx)
                        }
                    } else {
                        AndroidLog.i(
                            TAG,
                            "location settings are not proper and we can't redirect to proper settings page"
                        )
                        Utils.displayToast(
                            activity,
                            activity.getString(R.string.str_try_again)
                        )
                    }
                } catch (ex: Exception) {
                    AndroidLog.logException(TAG, ex)
                }
            }
        })
    }

    /**
     * Reads the secure LOCATION_MODE setting and throws SettingNotFoundException if the value is
     * absent.
     */
    @Throws(Settings.SettingNotFoundException::class)
    fun getLocationMode(): Int {
        return Settings.Secure.getInt(
            mActivity.getContentResolver(),
            Settings.Secure.LOCATION_MODE
        )
    }

    /**
     * The dialog cannot be cancelled by tapping outside it. Yes opens the system location
     * settings, and nothing re-checks on return, so the next button tap runs checkIfLocationOn
     * again.
     */
    private fun showAlertToTurnOnLocation() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
        builder.setMessage(R.string.turn_on_location)
            .setCancelable(false)
            .setPositiveButton(
                R.string.text_yes,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, id: Int) {
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                })
            .setNegativeButton(
                R.string.text_no,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, id: Int) {
                        dialog?.cancel()
                    }
                })
        val builderAlert: AlertDialog = builder.create()
        builderAlert.show()
    }

    /**
     * Builds a GET to SERVICE_URL plus "nonpedometer/walks" carrying the access token. apiUrl is
     * also passed as the method tag that onTaskComplete compares against.
     */
    private fun getGPSTrakingList(ignoreCcahing: Boolean) {
        val webServicesUrl: String = WsConstants.SERVICE_URL
        val apiUrl: String = "nonpedometer/walks"

        val request: APIRequest = APIRequest((webServicesUrl + apiUrl))
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)

        val apiCall = ServiceCallHelper(
            mActivity,
            request,
            apiUrl,
            this,
            ignoreCcahing
        )
        // A refresh already shows the swipe spinner, so the progress dialog is suppressed only for
        // the ignore-cache path.
        if (ignoreCcahing) apiCall.setShowProgressDialog(false, null)
        apiCall.callServiceAsyncTask()
    }

    /**
     * The refresh spinner is stopped first in every case, including a null response, which does
     * nothing else. Data with a matching method rebuilds the list. The four network-type failures
     * show a connection-lost message. SETTING_OFF is ignored, and any other failure shows a
     * generic error.
     */
    override fun onTaskComplete(
        serviceResponse: ServiceResponse?,
        method: String?
    ) {
        try {
            refreshView.setRefreshing(false) // Make your refresh cycle disappear
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        if (serviceResponse != null) {
            if (serviceResponse.getData() != null) {
                // Must equal apiUrl from getGPSTrakingList, or the response is ignored.
                if ("nonpedometer/walks" == method) {
                    AndroidLog.i(TAG, "Response : " + serviceResponse.getData())
                    val societies: ArrayList<GPSTrackingActivityBean> =
                        JSONParser.parseGPSActivityList(
                            serviceResponse.getData().toString(),
                            distanceUnit
                        )
                    // A new adapter replaces the old one instead of updating its list, using the
                    // distanceUnit read during view creation.
                    adapter = GPSTrackingActivityAdapter(mActivity, societies, distanceUnit)
                    lvActivity.setAdapter(adapter)
                }
            } else if (serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT || serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT || serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.IOEXCEPTION || serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.NOCONNECTION) {
                // An alert needs the fragment attached to mActivity. When detached, a toast from
                // the saved application context is used instead.
                if (isAdded()) {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        mActivity,
                        mActivity.getString(R.string.app_name),
                        mActivity.getString(R.string.inernet_connection_lost)
                    )
                } else {
                    Toast.makeText(
                        mApplicationContext,
                        mApplicationContext!!.getString(R.string.inernet_connection_lost),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else if (serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.SETTING_OFF) {
                // Do nothing
            } else {
                if (isAdded()) {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        mActivity,
                        getString(R.string.app_name),
                        "Error, please try again later!!"
                    )
                } else {
                    Toast.makeText(
                        mApplicationContext,
                        "Error, please try again later!!",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AndroidLog.i(
            TrackGPSActivityFragment.Companion.TAG,
            "onActivityResult called..." + resultCode + " : " + resultCode
        )
        // Only the code launched by showEnableLocationSetting is handled. RESULT_OK means the user
        // accepted the settings change; any other result shows a toast and no walk starts.
        if (requestCode == 1007) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    LocationSettingsDone()
                } else {
                    Utils.displayToast(mActivity, getString(R.string.location_settings_not_proper))
                }
            } catch (e: Exception) {
                AndroidLog.i(
                    TrackGPSActivityFragment.Companion.TAG,
                    "Exception.." + e.message + e.cause
                )
            }
        }
    }

    /**
     * Repeats the button's start path: the same analytics event, the startWalk argument set to
     * true, and a push onto mActivity.
     */
    fun LocationSettingsDone() {
        GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.START_NEW_WALK)
        val trackGPSActivityFragment = TrackGPSActivityFragment()
        var bundle = Bundle()
        bundle.putBoolean("startWalk", true)
        trackGPSActivityFragment.setArguments(bundle)
        mActivity.pushFragments(trackGPSActivityFragment)
    }

    /**
     * No back-press handling of its own; it returns false in every case.
     */
    override fun onBackPressed(): Boolean {
        return false
    }
}
