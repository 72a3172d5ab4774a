/*
 * Shows a walk route on a map in one of two modes: live tracking backed by TrackActivityService,
 * or read-only display of a saved GPSTrackingActivityBean passed in the arguments. onCreateView
 * reads the "startWalk" flag, the bean and the distance unit. onResume requests the map and
 * registers a receiver, and the first onMapReady calls startOrLoadWalk, which either runs the
 * permission chain ending in a start intent to the service or draws the saved route. While live,
 * each service broadcast replaces locationModel and refreshes duration, distance, pace and the
 * route. End Walk serialises the latest model to JSON and posts it; a "200" status stops the
 * service, refreshes cache expiry and closes the fragment after the alert.
 */
package com.galvilor.alldevice.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.GPSTrackingActivityBean
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.service.TrackActivityService
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.BroadcastReceiverUtil
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.utils.WsConstants.TRACKED_GPS_ACTIVITY_KEYS
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.SimpleDateFormat
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own map-ready, marker-click and web-call listener, so getMapAsync,
 * setOnMarkerClickListener and ServiceCallHelper all report back to this instance.
 */
class TrackGPSActivityFragment : BaseFragment(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, AsyncTaskCompleteListener<ServiceResponse> {
    private lateinit var edtName: CustomEditText
    private var txtDuration: CustomTextView? = null
    private var txtDistance: CustomTextView? = null
    private var txtPace: CustomTextView? = null
    private var txtStartTime: CustomTextView? = null
    private var txtViewDistance: CustomTextView? = null
    private var btnEndWalk: CustomButton? = null
    private var btnCancel: CustomButton? = null
    private var llStopEnd: LinearLayout? = null
    private var llBottomView: LinearLayout? = null
    private var mContentView: View? = null
    private var userProfileBean: UserBean? = null
    private var map: GoogleMap? = null
    /**
     * Set only from the "GPSTrackingActivityBean" argument; when non-null in view mode, its title,
     * times, distance and coordinates fill the screen.
     */
    var GPSTrackingActivityBean: GPSTrackingActivityBean? = null
    var mapView: View? = null

    /**
     * True only when the arguments carry startWalk=true. It decides whether name edits are sent to
     * the service, whether broadcasts are applied, whether back asks for confirmation, and which
     * icon marks the route end.
     */
    private var startWalk = false
    /**
     * Starts as the service's default model so requestObject and the update methods have something
     * to read before the first broadcast arrives; each broadcast replaces it entirely.
     */
    private var locationModel: TrackActivityService.LocationModel? =
        TrackActivityService.LocationModel.getDefaultLocationModel()
    /**
     * Copied from every broadcast model and stays 0 until the first one arrives; it drives the
     * duration label, the pace calculations and the posted DURATION.
     */
    private var timeInSeconds: Long = 0
    /**
     * onResume calls getMapAsync on every resume, so onMapReady can run many times; this flag
     * keeps startOrLoadWalk to the first call for this fragment instance.
     */
    private var isMapAlreadyLoaded: Boolean? = false

    /**
     * 1 when the corporate profile unit is "1", otherwise 0; view mode treats 0 as kilometres and
     * converts the stored miles before display.
     */
    var distanceUnit = 0
    private var startButtonClicked = false
    /**
     * Lazy, so the same receiver object is registered in onResume and unregistered in onPause.
     */
    private val locationUpdateReceiver by lazy { LocationUpdateReceiver() }
    /**
     * Request code for the activity recognition prompt; onRequestPermissionsResult treats any
     * other code as a location result.
     */
    private val REQUEST_ACTIVITY = 101
    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created; requestLocationPermission launches it.
     */
    private val locationPermissionRequest: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bundle = arguments
        try {
            // If there are no arguments, bundle!! throws, the exception is logged, and startWalk
            // stays false, which means view mode.
            if (bundle!!.containsKey("startWalk")) {
                startWalk = bundle.getBoolean("startWalk")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting arguments" + e.message + e.cause)
        }
        try {
            if (bundle != null && bundle.containsKey(
                    "GPSTrackingActivityBean"
                )
            ) {
                AndroidLog.i(
                    TAG, "GPSTrackingActivityBean :"
                            + bundle.getSerializable(
                        "GPSTrackingActivityBean"
                    )
                )
                // A value of another type makes the cast throw; this is caught, so the bean stays
                // null and view mode shows empty fields.
                GPSTrackingActivityBean = bundle.getSerializable(
                    "GPSTrackingActivityBean"
                ) as GPSTrackingActivityBean
            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in getting arguments" + e.message + e.cause
            )
        }
        try {
            // A null anywhere in the user/profile chain throws and is logged, which leaves
            // distanceUnit at 0.
            userProfileBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(true)
            val corporateProfileBean = userProfileBean!!.corporateProfileBean!!
            distanceUnit = if (corporateProfileBean.unit.equals("1", ignoreCase = true)) {
                1
            } else {
                0
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        // The inflated view is kept across view re-creation. On reuse it is detached from its old
        // parent, because a view that still has a parent cannot be added to the new container.
        // initializeViews runs only on first inflation, so listeners are never attached twice.
        if (mContentView == null) {
            mContentView = inflater.inflate(
                R.layout.layout_track_gps_activity, container, false
            )
            initializeViews()
        } else {
            if (mContentView!!.parent != null && mContentView!!.parent is ViewGroup) {
                (mContentView!!.parent as ViewGroup).removeView(mContentView)
            }
        }
        return mContentView
    }

    override fun onResume() {
        super.onResume()
        // The map fragment is looked up again on every resume, and getMapAsync delivers the map to
        // onMapReady.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapView = mapFragment.view
        mapFragment.getMapAsync(this)
        // The filter action must match the action string checked in
        // LocationUpdateReceiver.onReceive, or updates are dropped.
        BroadcastReceiverUtil.registerReceiver(
            mActivity, locationUpdateReceiver,
            IntentFilter("track_activity_update_action")
        )
    }

    override fun onPause() {
        try {
            // Unregistering a receiver that is not registered throws; the catch keeps onPause from
            // failing.
            mActivity.unregisterReceiver(locationUpdateReceiver)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        super.onPause()
    }

    private fun initializeViews() {
        edtName = mContentView!!.findViewById(R.id.edtName)
        txtStartTime = mContentView!!.findViewById(R.id.txtStartTime)
        txtDuration = mContentView!!.findViewById(R.id.txtDuration)
        txtDistance = mContentView!!.findViewById(R.id.txtDistance)
        txtPace = mContentView!!.findViewById(R.id.txtPace)
        txtViewDistance = mContentView!!.findViewById(R.id.txtViewDistance)
        btnEndWalk = mContentView!!.findViewById(R.id.btnEndWalk)
        btnCancel = mContentView!!.findViewById(R.id.btnCancel)
        llStopEnd = mContentView!!.findViewById(R.id.llStopEnd)
        llBottomView = mContentView!!.findViewById(R.id.llBottomView)
        // Cancel goes through onBackPressed, so during a live walk it shows the same stop
        // confirmation as the back key.
        btnEndWalk!!.setOnClickListener(View.OnClickListener { submitWalk() })
        btnCancel!!.setOnClickListener(View.OnClickListener {
            onBackPressed()
            return@OnClickListener
        })
        edtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // During a live walk, every keystroke sends the whole current name to the service with
            // an update action, so the service keeps the latest title. In view mode the field is
            // disabled and nothing is sent.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    if (startWalk) {
                        val trackingService = Intent(activity, TrackActivityService::class.java)
                        trackingService.action =
                            "update_data_track_activity_foreground_action"
                        trackingService.putExtra(
                            "update_data_track_activity_activity_name",
                            s.toString()
                        )
                        mActivity.startService(trackingService)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, e.message + e.cause)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Live mode first copies the service's static activity name into the field. If the service is
     * already running, defaults and permissions are skipped and broadcasts fill the UI. Otherwise
     * it resets the labels and starts the chain checkPermission, then getActivityPermission, then
     * startTracking.
     */
    private fun startOrLoadWalk() {
        if (startWalk) {
            edtName.setText(TrackActivityService.activityName)
            val isRunning = TrackActivityService.isServiceRunning
            if (!isRunning) {
                LoadViewDefaultValues()
                checkPermission()
            }
        } else {
            LoadViewWithAlreadyTrackerActivity()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // For the activity recognition code, only the first result is checked: a grant starts
        // tracking, and a denial shows a toast without starting.
        if (requestCode == REQUEST_ACTIVITY) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ALLPermissionGiven()
            } else {
                Utils.displayToast(
                    mActivity,
                    getString(R.string.activity_permission_required)
                )
            }
        } else {
            var isFineGranted = false
            var isCoarseGranted = false
            // Permissions and results are paired by index. Example: [FINE, COARSE] with [DENIED,
            // GRANTED] sets only isCoarseGranted, which is still enough to continue to the
            // activity permission step.
            for ((index, key) in permissions.withIndex()) {
                val value = grantResults[index]
                if (!Utils.checkNullorBlank(key) && key == Manifest.permission.ACCESS_FINE_LOCATION && value == PackageManager.PERMISSION_GRANTED) {
                    isFineGranted = true
                }
                if (!Utils.checkNullorBlank(key) && key == Manifest.permission.ACCESS_COARSE_LOCATION && value == PackageManager.PERMISSION_GRANTED) {
                    isCoarseGranted = true
                }
            }
            AndroidLog.i(
                TAG, "isFineGranted : " + isFineGranted
                        + " isCoarseGranted: " + isCoarseGranted
            )
            if (isFineGranted || isCoarseGranted) {
                AllNeededLocationPermissionGiven()
            } else {
                showAlertToGiveLocationPermission()
            }
        }
    }

    private fun startTracking() {
        // Clearing first removes any route drawn before the new recording starts.
        if (map != null) {
            map!!.clear()
        }
        try {
            val trackingService = Intent(activity, TrackActivityService::class.java)
            trackingService.action = "start_track_activity_foreground_action"
            // The service receives the display unit together with the start action.
            trackingService.putExtra(
                "update_data_track_activity_distance_unit",
                distanceUnit
            )
            mActivity.startService(trackingService)
        } catch (e: Exception) {
            AndroidLog.i(TAG, e.message + e.cause)
        }
    }

    private fun LoadViewDefaultValues() {
        // Shows a zero distance in the profile's unit, and a pace computed from the current
        // timeInSeconds over a distance of "0".
        val strDistance =
            (Utils.formateDecimal(0.0) + " "
                    + Utils.getDistanceUnitInString(
                distanceUnit
            ))
        txtDistance!!.setText(strDistance)
        txtPace!!.setText(
            Utils.getFormattedPace(
                Utils.calculatePaceTime(
                    timeInSeconds,
                    Utils.getDistanceInUnit("0", distanceUnit)
                ), Utils.getDistanceUnitInString(distanceUnit)
            )
        )
        txtDuration?.setText("00:00:00")
    }

    private fun LoadViewWithAlreadyTrackerActivity() {
        try {
            // View mode hides the stop/end bar. The bottom panel gets height 0 and weight 0.25, so
            // its height comes from its weight share inside the parent LinearLayout.
            llStopEnd!!.visibility = View.GONE
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.25f
            )
            llBottomView!!.layoutParams = layoutParams
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        try {
            // The title cannot be edited for a saved activity.
            edtName.isEnabled = false
            if (GPSTrackingActivityBean != null) {
                try {
                    // The bean's own formatted pace is shown first; the calculation below
                    // overwrites it and leaves it in place only if that calculation throws.
                    txtPace!!.setText(
                        GPSTrackingActivityBean!!.getFormattedPace(
                            distanceUnit
                        )
                    )
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
                try {
                    // The stored distance is in miles. With unit 0 it is converted for display, so
                    // 3.0 miles shows as about 4.83 km.
                    var dist = GPSTrackingActivityBean!!.distance
                    if (distanceUnit == 0) {
                        // Convert mile to KM
                        dist = Utils.milesToKm(dist)
                    }
                    val strDistance = (Utils.formateDecimal(dist) + " "
                            + Utils.getDistanceUnitInString(distanceUnit))
                    txtDistance!!.setText(strDistance)
                    txtPace!!.setText(
                        Utils.getFormattedPace(
                            Utils.calculatePaceTime(
                                GPSTrackingActivityBean!!.duration, dist
                            ), Utils.getDistanceUnitInString(distanceUnit)
                        )
                    )
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
                txtStartTime!!.text = GPSTrackingActivityBean!!.dateTime
                edtName.setText(GPSTrackingActivityBean!!.title)
                txtDuration?.text = GPSTrackingActivityBean!!.getFormattedDuration(
                )
                try {
                    val coordinates: MutableList<LatLng> = ArrayList()
                    // A null coordinate list throws here and is caught, so neither zoom nor route
                    // drawing happens.
                    for (pointObj in GPSTrackingActivityBean!!.coordinates!!) {
                        coordinates.add(LatLng(pointObj.latitude, pointObj.longitude))
                    }
                    // This runs from onMapReady, so map is already set when zoomRoute and
                    // drawRoute use it.
                    zoomRoute(map, coordinates)
                    drawRoute(coordinates)
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Sent when the user confirms leaving a live walk and after a successful post, so the
     * foreground service stops in both cases.
     */
    private fun stopTracking() {
        try {
            val trackingService = Intent(activity, TrackActivityService::class.java)
            trackingService.action = "stop_track_activity_foreground_action"
            mActivity.startService(trackingService)
        } catch (e: Exception) {
            AndroidLog.i(TAG, e.message + e.cause)
        }
    }

    private fun submitWalk() {
        // The access token travels as a query parameter. The response arrives in onTaskComplete
        // tagged with "key_gps_activities_post".
        val url = (WsConstants.SERVICE_URL + "nonpedometer/walks?" + "access_token=" + AppPreferences.getAccessToken())
        val apiRequest = APIRequest(url)
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        apiRequest.setStringEntity(requestObject)
        val helper = ServiceCallHelper(
            mActivity, apiRequest,
            "key_gps_activities_post", this
        )
        helper.callServiceAsyncTask()
    }

    /**
     * Rebuilt from locationModel and timeInSeconds on every read. It returns "" if building the
     * outer object fails, while a failure in a single inner section only leaves that field out.
     */
    private val requestObject: String
        get() {
            var request = ""
            try {
                val json = JSONObject()
                json.put(
                    TRACKED_GPS_ACTIVITY_KEYS.TITLE,
                    edtName.text!!.trim())
                // locationModel.distance is converted from metres to miles, which matches the
                // fixed "unit_type" of "miles" sent next.
                json.put(
                    TRACKED_GPS_ACTIVITY_KEYS.DISTANCE,
                    Utils.MetersToMiles(
                        locationModel!!.distance
                            .toDouble()
                    )
                )
                json.put("unit_type", "miles")
                var datetime: String
                try {
                    val dateFormatter = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss"
                    )
                    // The start time is sent in UTC; if startCal is null, DATE_TIME is sent as an
                    // empty string.
                    dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
                    datetime = dateFormatter.format(
                        locationModel!!.startCal!!.time
                    )
                } catch (e: Exception) {
                    datetime = ""
                    AndroidLog.logException(TAG, e)
                }
                json.put(TRACKED_GPS_ACTIVITY_KEYS.DATE_TIME, datetime)
                json.put(
                    TRACKED_GPS_ACTIVITY_KEYS.DURATION,
                    timeInSeconds
                )
                try {
                    // The posted pace always uses unit 1, whatever the profile's distanceUnit; the
                    // label below uses distanceUnit instead.
                    val paceSeconds = Utils
                        .calculatePaceSeconds(
                            timeInSeconds, Utils.getDistanceInUnit(
                                locationModel!!.distance, 1
                            )
                        )
                    val strPace = Utils.getFormattedPace(
                        Utils.calculatePaceTime(
                            timeInSeconds,
                            Utils.getDistanceInUnit(
                                locationModel!!.distance,
                                distanceUnit
                            )
                        ), Utils.getDistanceUnitInString(distanceUnit)
                    )
                    // Reading requestObject also updates the pace label, so a submit refreshes the
                    // screen.
                    txtPace!!.setText(strPace)
                    json.put(
                        TRACKED_GPS_ACTIVITY_KEYS.PACE,
                        paceSeconds
                    )
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
                AndroidLog.i(
                    TAG, "userpath "
                            + locationModel!!.userPath
                )
                try {
                    val arrayPath = JSONArray()
                    var i = 0
                    for (latLng in locationModel!!.userPath) {
                        var pointType = "points"
                        // The first point is "start", the last is "end" and the rest are "points".
                        // With one point only "start" is used, because the index-0 check comes
                        // first. With three points the types are start, points, end, with orders
                        // 0, 1, 2.
                        if (i == 0) {
                            pointType = "start"
                        } else if (i == locationModel!!.userPath.size - 1) {
                            pointType = "end"
                        }
                        val jsonObjPoint1 = JSONObject()
                        jsonObjPoint1.put(
                            TRACKED_GPS_ACTIVITY_KEYS.COORDINATES_TYPE,
                            pointType
                        )
                        jsonObjPoint1.put(
                            TRACKED_GPS_ACTIVITY_KEYS.LATITUDE,
                            latLng.latitude
                        )
                        jsonObjPoint1.put(
                            TRACKED_GPS_ACTIVITY_KEYS.LONGITUDE,
                            latLng.longitude
                        )
                        // Post-increment stores the current index as ORDER and then advances it
                        // for the next point.
                        jsonObjPoint1.put(
                            TRACKED_GPS_ACTIVITY_KEYS.ORDER,
                            i++
                        )
                        arrayPath.put(jsonObjPoint1)
                    }
                    json.put(
                        TRACKED_GPS_ACTIVITY_KEYS.COORDINATES,
                        arrayPath
                    )
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
                AndroidLog.i(TAG, "request : $json")
                request = json.toString()
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
            return request
        }

    override fun onBackPressed(): Boolean {
        try {
            // Only a live walk intercepts back. Returning true consumes the event while the dialog
            // waits, Yes stops the service and pops the fragment, and No just dismisses.
            if (startWalk) {
                val builder = AlertDialog.Builder(
                    mActivity
                )
                builder.setTitle(mActivity.resources.getString(R.string.app_name))
                builder.setMessage(mActivity.resources.getString(R.string.confirm_stop_gps_track))
                    .setCancelable(false)
                    .setPositiveButton(
                        R.string.text_yes
                    ) { dialog, id ->
                        stopTracking()
                        mActivity.popFragments()
                    }
                    .setNegativeButton(
                        R.string.text_no
                    ) { dialog, id -> dialog.dismiss() }
                val alert = builder.create()
                alert.show()
                return true
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        // View mode, or a failure while building the dialog, returns false so back is handled
        // normally.
        return false
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Rotation is turned off and zoom buttons turned on each time a map is delivered; loading
        // the walk happens only the first time.
        map!!.uiSettings.isRotateGesturesEnabled = false
        map!!.setOnMarkerClickListener(this)
        map!!.uiSettings.isZoomControlsEnabled = true
        if (isMapAlreadyLoaded == false) {
            startOrLoadWalk()
            isMapAlreadyLoaded = true
        }
    }

    /**
     * Update walk tracking UI
     */
    private fun updateUi() {
        // Each step has its own try, so a failed camera move does not stop the labels or the route
        // from updating.
        try {
            zoomRoute(
                map,
                locationModel!!.userPath
            )
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        try {
            val strDistance = (Utils.formateDecimal(
                Utils.getDistanceInUnit(
                    locationModel!!.distance, distanceUnit
                )
            ) + " " + Utils.getDistanceUnitInString(distanceUnit))
            txtDistance!!.setText(strDistance)
            txtPace!!.setText(
                Utils.getFormattedPace(
                    Utils.calculatePaceTime(
                        timeInSeconds,
                        Utils.getDistanceInUnit(
                            locationModel!!.distance,
                            distanceUnit
                        )
                    ), Utils.getDistanceUnitInString(distanceUnit)
                )
            )
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        drawRoute(
            locationModel!!.userPath
        )
    }

    /**
     * Does the same work as updateUi and also sets the duration and start-time labels from the
     * latest broadcast model.
     */
    private fun updateUiThroughBroadcast() {
        updateDuration(timeInSeconds)
        txtStartTime!!.text = locationModel!!.activityTime
        try {
            zoomRoute(
                map,
                locationModel!!.userPath
            )
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        try {
            val strDistance = (Utils.formateDecimal(
                Utils.getDistanceInUnit(
                    locationModel!!.distance, distanceUnit
                )
            ) + " " + Utils.getDistanceUnitInString(distanceUnit))
            txtDistance!!.setText(strDistance)
            txtPace!!.setText(
                Utils.getFormattedPace(
                    Utils.calculatePaceTime(
                        timeInSeconds,
                        Utils.getDistanceInUnit(locationModel!!.distance, distanceUnit)
                    ), Utils.getDistanceUnitInString(distanceUnit)
                )
            )
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        drawRoute(
            locationModel!!.userPath
        )
    }

    fun zoomRoute(googleMap: GoogleMap?, lstLatLngRoute: List<LatLng?>?) {
        try {
            // A null map, or a null or empty route, leaves the camera unchanged.
            if (googleMap == null || lstLatLngRoute == null || lstLatLngRoute.isEmpty()) return
            val boundsBuilder = LatLngBounds.Builder()
            // The bounds cover every point. A null element throws through !!, which is caught and
            // logged, and the camera does not move.
            for (latLngPoint in lstLatLngRoute) boundsBuilder.include(latLngPoint!!)
            val routePadding = 100
            val latLngBounds = boundsBuilder.build()
            // 100 px padding keeps the route away from the map edges; newLatLngBounds throws if
            // the map has not been laid out yet, and that is caught below.
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngBounds(latLngBounds, routePadding)
            )
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Draws the route as a polyline with start and end markers.
     *
     * @param locations route points, first is the start and last the end
     */
    private fun drawRoute(locations: List<LatLng>) {
        // The map is cleared and the whole path redrawn on each call, so markers never pile up
        // across updates.
        try {
            val polylineOptions = PolylineOptions()
            polylineOptions.width(5f)
            polylineOptions.color(Color.RED)
            if (map != null) {
                map!!.clear()
            }
            polylineOptions.points.addAll(locations)
            if (map != null) {
                map!!.addPolyline(polylineOptions)
            }
            try {
                // With an empty list, locations[0] throws after the empty polyline is added, so no
                // markers are drawn. With one point, the start and end markers share a position.
                val startLocation = locations[0]
                map!!.addMarker(
                    MarkerOptions()
                        .position(LatLng(startLocation.latitude, startLocation.longitude))
                        .anchor(0.5f, 0.5f)
                        .icon(
                            Utils.getMarkerIconFromDrawable(
                                resources.getDrawable(
                                    R.drawable.walk_start
                                )
                            )
                        )
                )
                val endLocation = locations[locations.size - 1]
                // While live, the last point shows the user's current position; in view mode it
                // shows the route end.
                if (startWalk) {
                    map!!.addMarker(
                        MarkerOptions()
                            .position(LatLng(endLocation.latitude, endLocation.longitude))
                            .anchor(0.5f, 0.5f)
                            .icon(
                                Utils.getMarkerIconFromDrawable(
                                    resources.getDrawable(
                                        R.drawable.walk_user_position
                                    )
                                )
                            )
                    )
                } else {
                    map!!.addMarker(
                        MarkerOptions()
                            .position(LatLng(endLocation.latitude, endLocation.longitude))
                            .anchor(0.5f, 0.5f)
                            .icon(
                                Utils.getMarkerIconFromDrawable(
                                    resources.getDrawable(R.drawable.walk_end)
                                )
                            )
                    )
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Registered only between onResume and onPause, so broadcasts sent while the fragment is
     * paused are not seen.
     */
    inner class LocationUpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == "track_activity_update_action") {
                // In view mode broadcasts are ignored, so a running service cannot overwrite a
                // saved route.
                if (startWalk) {
                    locationModel = intent.getParcelableExtra("location_model")
                    timeInSeconds = locationModel!!.timeInSeconds
                    updateUiThroughBroadcast()
                }
            }
        }
    }

    /**
     * Handles only the walk POST key. MESSAGE defaults to "" when absent or null, and status is
     * compared as the string "200".
     */
    override fun onTaskComplete(result: ServiceResponse?, key: String?) {
        if (result!!.data != null && key == "key_gps_activities_post") {
            val data = result.data
            AndroidLog.i(TAG, "activity response$data")
            try {
                val responseJson = JSONObject(data.toString())
                var message = ""
                if (responseJson.has(TRACKED_GPS_ACTIVITY_KEYS.MESSAGE)
                    && !responseJson.isNull(
                        TRACKED_GPS_ACTIVITY_KEYS.MESSAGE
                    )
                ) {
                    message = responseJson.optString(
                        TRACKED_GPS_ACTIVITY_KEYS.MESSAGE
                    )
                }
                if (responseJson.has("status") && !responseJson.isNull("status")) {
                    val success = responseJson.optString("status")
                    if (success == "200") {
                        // On success the service is stopped before the cache update, and the alert
                        // pops the fragment when dismissed. A blank message shows no alert, so the
                        // fragment stays open.
                        stopTracking()
                        updateGPSActivityCache()
                        displayAlert(message, true)
                    } else {
                        displayAlert(message, false)
                    }
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
        }
    }

    /**
     * Looks up the configured expiration for the "nonpedometer/walks" path and writes it to the
     * database cache; if that path has no entry, nothing changes.
     */
    fun updateGPSActivityCache() {
        try {
            val cacheDuration =
                WsConstants.URLExpirationMap!!["nonpedometer/walks"]
            if (cacheDuration != null) {
                GalviLor.getDBHelper()!!.updateCacheExpirationTime(
                    "nonpedometer/walks",
                    cacheDuration
                )
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * A null or blank message shows nothing. With isCross true, pressing OK also pops the
     * fragment, and a failed pop is ignored.
     */
    private fun displayAlert(msg: String?, isCross: Boolean) {
        try {
            if (!Utils.checkNullorBlank(msg)) {
                val builder = AlertDialog.Builder(mActivity)
                builder.setTitle(mActivity.resources.getString(R.string.app_name))
                builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(
                        R.string.text_ok
                    ) { dialog, _ ->
                        dialog.dismiss()
                        if (isCross) {
                            try {
                                mActivity.popFragments()
                            } catch (e: Exception) {
                            }
                        }
                    }
                val alert = builder.create()
                alert.show()
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Formats whole seconds with Utils.secondsToTime; "00:00:00" in LoadViewDefaultValues is the
     * starting value.
     */
    private fun updateDuration(timeInSeconds: Long) {
        val time = Utils.secondsToTime(timeInSeconds)
        txtDuration?.text = time
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Returning false keeps the map's default marker-click behaviour.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return false
    }


    /**
     * Runs once location access is known, either already granted or granted in the result handler,
     * and moves on to the activity recognition check.
     */
    fun AllNeededLocationPermissionGiven() {
        getActivityPermission()
    }

    fun getActivityPermission() {
        // If ACTIVITY_RECOGNITION is missing, it is requested under REQUEST_ACTIVITY, and the
        // matching branch of onRequestPermissionsResult continues. Otherwise tracking starts at
        // once.
        if (ContextCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.ACTIVITY_RECOGNITION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            AndroidLog.i(TAG, "Ask user for activity permission")
            ActivityCompat.requestPermissions(
                mActivity, arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                REQUEST_ACTIVITY
            )
        } else {
            ALLPermissionGiven()
        }
    }



    /**
     * Last step of the permission chain; the only caller of startTracking in this class.
     */
    fun ALLPermissionGiven() {
        startTracking()
    }


    private fun checkPermission() {
        // Only fine location counts here; a coarse-only grant still goes through
        // askForLocationPermission.
        val pLocation = ContextCompat.checkSelfPermission(
            mActivity,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        if (pLocation == PackageManager.PERMISSION_GRANTED) {
            AllNeededLocationPermissionGiven()

        } else {
            askForLocationPermission()

        }
    }

    private fun askForLocationPermission() {
        // Rechecks the grant, then shows a rationale dialog when the platform says the user
        // declined before. OK requests again and CANCEL shows the required-permission alert.
        val pLocation = ContextCompat.checkSelfPermission(
            mActivity,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        if (pLocation == PackageManager.PERMISSION_GRANTED) {
            AllNeededLocationPermissionGiven()

        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    mActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                // Show dialog and ask for permission
                AlertDialog.Builder(mActivity)
                    .setTitle(getString(R.string.permission_rationale_dialog_title))
                    .setMessage(
                        getString(R.string.location_permission_rationale_dialog_message)
                    )
                    .setPositiveButton("OK") { dialog, which ->
                        requestLocationPermission()
                    }.setNegativeButton("CANCEL") { dialog, which ->
                        // Show dialog that app can't operate without location permission
                        showAlertToGiveLocationPermission()
                    }
                    .create().show()
            } else {
                // Ask for permission here
                requestLocationPermission()
            }
        }
    }

    fun requestLocationPermission() {
        // Fine and coarse are requested together so the user can choose approximate location.
        locationPermissionRequest.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )

    }

    fun showAlertToGiveLocationPermission() {
        // Uses the library's alert helper rather than the app's Utils.
        com.library.galvilor.gcm.utils.Utils.displayAlert(
            mActivity,
            getString(R.string.app_name),
            getString(R.string.location_permission_required)
        )
    }

    private fun isGranted(key: String) {
    }

    companion object {
        /**
         * Tag for every log line written by this fragment.
         */
        val TAG = "TrackGPSActivityFragment"
    }
}
