package com.galvilor.alldevice.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.maps.android.SphericalUtil
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.fragment.TrackGPSActivityFragment
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.roundToInt

class TrackActivityService : Service() {

    private var mHandler: Handler? = null
    /**
     * This is the tick period in milliseconds. It also sets how often notifications and broadcasts
     * are sent.
     */
    private val mInterval = 1000

    var distanceUnit = 0
    private var timeInSeconds: Long = 0L
    /**
     * This is the total path length in whole meters, summed from the rounded segments.
     */
    private var distance = 0

    var isPhoneMoving = false

    companion object {
        var isServiceRunning = false

        val TAG = "TrackActivityService"

        var activityName: String? = "My Walk"
    }

    private val client: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }

    private val locations = ArrayList<LatLng>()

    val liveLocations = MutableLiveData<List<LatLng>>()
    val liveLocation = MutableLiveData<LatLng>()
    val isPhoneMovingLive = MutableLiveData<Boolean>()

    data class LocationModel(
        var startCal: Calendar?,
        var activityTime: String,
        var timeInSeconds: Long,
        var distance: String,
        var userPath: ArrayList<LatLng>,
        var isPhoneMoving: Boolean
    ) : Parcelable {
        // Fields must be read in exactly the order writeToParcel writes them.
        constructor(parcel: Parcel) : this(
            parcel.readSerializable() as Calendar?,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.createTypedArrayList(LatLng.CREATOR)!!,
            parcel.readByte() != 0.toByte()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(startCal)
            parcel.writeString(activityTime)
            parcel.writeLong(timeInSeconds)
            parcel.writeString(distance)
            parcel.writeTypedList(userPath)
            parcel.writeByte(if (isPhoneMoving) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LocationModel> {
            override fun createFromParcel(parcel: Parcel): LocationModel {
                return LocationModel(parcel)
            }

            override fun newArray(size: Int): Array<LocationModel?> {
                return arrayOfNulls(size)
            }

            fun getDefaultLocationModel(): LocationModel {
                return LocationModel(Calendar.getInstance(), "", 0, "0", ArrayList(), false)
            }
        }

    }

    var locationModel = LocationModel.getDefaultLocationModel()

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        try {
            if (intent.action == "start_track_activity_foreground_action") {
                isServiceRunning = true
                AndroidLog.i(TAG, "onStartCommand called")
                distanceUnit =
                    intent.getIntExtra("update_data_track_activity_distance_unit", 0)
                createNotificationChannel()
                val notification = getNotification().build()
                // The notification id 12 must match the one in updateNotification, so each update
                // replaces the foreground notification instead of adding a new one.
                startForeground(12, notification)
                AndroidLog.i(TAG, "Received Start track activity Foreground Intent ")
                trackUser()
            } else if (intent.action == "stop_track_activity_foreground_action") {
                AndroidLog.i(TAG, "Received Stop track activity Foreground Intent")
                stopTracking()
                stopForeground(true)
                stopSelfResult(startId)
                // This flag is cleared only after the stop has been requested, so code that reads
                // it still sees the service as running while it shuts down.
                isServiceRunning = false
            } else if (intent.action == "update_data_track_activity_foreground_action") {
                AndroidLog.i(TAG, "Received update data track activity Foreground Intent")
                // A missing name extra keeps the current name. The data is still resent.
                intent.getStringExtra("update_data_track_activity_activity_name")
                    ?.let { activityName = it }
                sendUpdatedData()
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in updating location" + e.message + e.cause)
        }
        // The service is not recreated after the system kills it. The elapsed time, path and
        // distance held here are then lost.
        return START_NOT_STICKY
    }

    fun getNotification(): NotificationCompat.Builder {

        val channelID = "TrackActivityChannelId"
        val message = getNotificationMessage()

        val notifyIntent = Intent(this, GalviLorFragmentActivity::class.java)
        notifyIntent.putExtra("menuFragment", AppConstants.NAVIGATE_TRACK_ACTIVITY_SCREEN)
        notifyIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        // Android 12 and later require an explicit mutability flag. CLEAR_TOP with SINGLE_TOP
        // reuses an existing activity instance instead of stacking a new one.
        val notifyPendingIntent = PendingIntent.getActivity(
            this, 12, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT.or(
                PendingIntent.FLAG_IMMUTABLE
            )
        )

        var title = activityName
        // A null or blank activity name falls back to the app name as the title.
        title = if (Utils.checkNullorBlank(title))
            getString(R.string.app_name)
        else
            title


        return NotificationCompat.Builder(
            this,
            channelID
        )
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_notify_new)
            .setContentIntent(notifyPendingIntent)
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Track Activity"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("TrackActivityChannelId", name, importance)

            channel.setSound(null, null)
            // LOW importance posts without sound, so the per-second updates stay silent.
            channel.importance = NotificationManager.IMPORTANCE_LOW

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun trackUser() {
        initialiseTheStartTime()
        startTimer()
        locationModel.distance = "0"
        getUserLocation()
        val locationRequest = Utils.getLocationRequest()
        client.requestLocationUpdates(
            locationRequest, locationCallback, Looper.getMainLooper()
        )
        startactivityTracking()
    }

    private fun initialiseTheStartTime() {
        // A failure here is only logged. The start time then keeps its previous value.
        try {
            val TIME_FORMAT = "dd MMM yyyy hh:mm aa"
            val dateFormat = SimpleDateFormat(TIME_FORMAT)
            locationModel.startCal = Calendar.getInstance()
            val startTime = dateFormat.format(locationModel.startCal!!.time)
            locationModel.activityTime = startTime;
        } catch (e: Exception) {
            AndroidLog.logException(TrackGPSActivityFragment.TAG, e)
        }
    }

    private fun startTimer() {
        try {
            // Any pending tick is removed first, so restarting never leaves two tickers that would
            // each add a second.
            stopTimer()
            mHandler = Handler(Looper.getMainLooper())
            mStatusChecker.run()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in updating location" + e.message + e.cause)
        }
    }

    private fun stopTimer() {
        try {
            if (mHandler != null)
                mHandler!!.removeCallbacks(mStatusChecker)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in updating location" + e.message + e.cause)
        }
    }

    // Ticks once per interval, counting elapsed seconds and pushing updates
    private var mStatusChecker: Runnable = object : Runnable {
        override fun run() {
            try {
                // This counts ticks, not wall-clock time. If the main thread delays a callback,
                // elapsed time falls behind.
                timeInSeconds += 1
                sendUpdatedData()
            } finally {
                // This is in `finally` so the tick is rescheduled even if sending data throws.
                // Only stopTimer ends the loop. mHandler is set in startTimer before the first
                // run.
                mHandler!!.postDelayed(this, mInterval.toLong())
            }
        }
    }

    fun sendUpdatedData() {
        try {
            updateLocationModel()
            updateNotification(null)
            updateBroadcast()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in updating location" + e.message + e.cause)
        }
    }

    fun updateLocationModel() {
        try {
            locationModel.timeInSeconds = timeInSeconds
            // This assigns the same list object, not a copy. Clearing `locations` in stopTracking
            // also empties the model's path.
            locationModel.userPath = locations
            locationModel.isPhoneMoving = isPhoneMoving
            // The model keeps distance as a string of whole meters. Unit conversion happens only
            // when the notification text is built.
            locationModel.distance = distance.toString()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in updating location model" + e.message + e.cause)
        }
    }

    fun updateNotification(msg: String?) {
        try {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(12, getNotification().build())
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in updating location notification" + e.message + e.cause)
        }
    }

    fun getNotificationMessage(): String {
        try {
            return "${
                Utils.formateDecimal(
                    Utils.getDistanceInUnit(
                        locationModel.distance,
                        distanceUnit
                    )
                )
            } ${Utils.getDistanceUnitInString(distanceUnit)}   ${Utils.secondsToTime(timeInSeconds)}"
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in updating location model" + e.message + e.cause)
        }
        // This is reached only when building the message throws, which leaves the notification
        // text empty.
        return ""
    }

    fun updateBroadcast() {
        try {

            val localBroadcast = Intent().apply {
                action = "track_activity_update_action"
                putExtra(
                    "location_model",
                    locationModel
                )
                // Setting the package delivers the broadcast only to receivers in this app.
                `package` = applicationContext.packageName
            }

            sendBroadcast(localBroadcast)

        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    fun getUserLocation() {
        // This seeds the path with the last known position, which skips the accuracy and movement
        // checks. The first accepted fix then measures its distance from this point. A null result
        // adds nothing.
        val task = client.lastLocation

        task.addOnSuccessListener { location ->
            location?.let {
                val latLong = LatLng(it.latitude, it.longitude)
                locations.add(latLong)
                liveLocation.value = latLong
                liveLocations.value = locations
            }
        }
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            try {

                val updatedLocation: Location? = result.lastLocation

                // Read whether the phone is currently detected as moving
                isPhoneMoving = AppPreferences.isPhoneMoving
                // This is read from preferences on each location result, so a moving state takes
                // effect from the next fix.
                isPhoneMovingLive.value = isPhoneMoving

                updatedLocation?.let {
                    AndroidLog.i(
                        TAG,
                        "location update" + updatedLocation?.latitude + " : " + updatedLocation?.longitude + " : " + updatedLocation?.accuracy + " : " + isPhoneMoving
                    )
                }

                val accuracy = updatedLocation?.accuracy ?: 30f

                // A fix only counts when the phone is reported moving and its accuracy radius is
                // at most 20 m. A missing fix falls back to 30 m, so it never passes.
                if (updatedLocation != null &&
                    (accuracy <= 20) &&
                    isPhoneMoving
                ) {
                    val latLong = LatLng(updatedLocation.latitude, updatedLocation.longitude)
                    // The first accepted point adds no distance. Each later segment is rounded to
                    // whole meters before it is summed, so a 12.6 m step adds 13 and a 0.4 m step
                    // adds 0.
                    locations.lastOrNull()?.let { previousLocation ->
                        distance += SphericalUtil.computeDistanceBetween(
                            previousLocation,
                            latLong
                       ).roundToInt()
                    }
                    locations.add(latLong)
                    liveLocations.value = locations

                    sendUpdatedData()
                }

            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in updating location" + e.message + e.cause)
            }
        }
    }

    fun startactivityTracking() {
        val client = ActivityRecognition.getClient(this)
        val task = client.requestActivityUpdates(
            1000L, getActivityDetectionPendingIntent()
        )

        task.addOnSuccessListener {
            AndroidLog.i(
                TAG,
                "success AU"
            )
        }
        task.addOnFailureListener {
            AndroidLog.i(
                TAG,
                "failure AU"
            )
        }
    }

    fun getActivityDetectionPendingIntent(): PendingIntent {
        // Send the activity data to our DetectedActivitiesIntentService class
        return PendingIntent.getService(
            this,
            1,
            Intent(
                this,
                DetectedActivitiesIntentService::class.java
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    fun stopTracking() {
        try {
            stopTimer()
            client.removeLocationUpdates(locationCallback)
            // These resets keep a later start from continuing the old path and total.
            // timeInSeconds is not reset here.
            locations.clear()
            distance = 0
            stopActivityTracking()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in updating location model" + e.message + e.cause)
        }
    }

    fun stopActivityTracking() {
        val client = ActivityRecognition.getClient(this)
        val task: Task<Void> = client.removeActivityUpdates(getActivityDetectionPendingIntent())
        task.addOnSuccessListener {
            AndroidLog.i(
                TAG,
                "success AU"
            )
        }
        task.addOnFailureListener {
            AndroidLog.i(
                TAG,
                "failure AU"
            )
        }
    }

}
