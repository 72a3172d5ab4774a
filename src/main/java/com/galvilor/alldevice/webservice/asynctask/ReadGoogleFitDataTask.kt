/*
 * Reads a range of days of Google Fit history on a background thread and reduces it to per-day
 * step and active-time totals for each source app. doInBackground first reads sessions for the
 * whole range once. It turns them into manual-activity JSON and into a table of session start
 * times that later point parsing skips. It then walks the range one day at a time, reading the
 * estimated step stream and activity segments, folding each point into summary and rebuilding the
 * per-day result in sortData, so summary must hold data before sortData runs. While points are
 * parsed, throttled step counts go to the handler, and onPostExecute sends the final completion
 * message.
 */
package com.galvilor.alldevice.webservice.asynctask

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.format.DateFormat

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessActivities
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Device
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.SessionReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.fitness.result.SessionReadResponse
import com.google.android.gms.tasks.Tasks
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.MyCustomStringArrayList

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TreeMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import org.json.JSONArray
import org.json.JSONObject

/**
 * AsyncTask whose doInBackground blocks on Fitness client tasks, so the reads must stay off the
 * main thread. The handler receives both the throttled step updates and the completion message.
 * Start and end dates are strings in yyyy-MM-dd form, which is the form the parsing in
 * doInBackground expects.
 */
class ReadGoogleFitDataTask(mActivity: Context, handler: Handler, startDate: String?, endDate: String?) : AsyncTask<Void, Void, Void>() {
    private val handler: Handler
    private val mActivity: Context
    /**
     * Maps a session's start time in milliseconds to its end time. A step or segment point is
     * skipped when its own start time equals one of these keys exactly.
     */
    protected var ignoreActivityTime: HashMap<Long, Long>? = HashMap()
    /**
     * Hold the latest step response. requestStepData resets this and activeTimeReadResult to null
     * before each day's reads, so a failed read leaves null rather than the previous day's data.
     */
    protected var stepsReadResult: DataReadResponse? = null
    protected var activeTimeReadResult: DataReadResponse? = null
    /**
     * App name to activity names. Sessions from that app with a listed activity are neither
     * recorded as manual activities nor added to ignoreActivityTime.
     */
    protected var appWiseMapping: HashMap<String, MyCustomStringArrayList>? = HashMap()
    /**
     * Gets one JSON object for each accepted session; within this class it is only written to the
     * log in onPostExecute.
     */
    protected var manualActiviteis = JSONArray()
    /**
     * Date string to app name to a map holding "steps" and "active_time" totals. As a TreeMap with
     * yyyy-MM-dd keys it iterates dates in calendar order, and it keeps growing across every day
     * of the loop instead of being reset per day.
     */
    protected var summary: MutableMap<String, HashMap<*, *>?>? = TreeMap()
    /**
     * Shared by printTime and by the parse of the end-of-range timestamp in doInBackground.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Result of sortData: each date maps to the chosen or summed steps map. sortData replaces it
     * with a new TreeMap on every call.
     */
    var myHighestStepsMap: MutableMap<String, HashMap<*, *>?>? = null
    /**
     * Date to the app names that fed that date's result; sortData also recreates it on every call.
     */
    var myDateWiseDeviceSources: MutableMap<String, ArrayList<String>>? = null
    /**
     * Apps the user picked as step sources, read once in init; a non-empty list selects the mode
     * that sums only those apps.
     */
    private val googleFitAppsList: ArrayList<String>?
    protected var blackList: ArrayList<String>? = null
    protected var manualActReadResult: SessionReadResponse? = null
    protected var syncStartTime: Long = 0
    /**
     * Time of the last dashboard update. init moves it back by one update interval so that the
     * first qualifying point is sent at once.
     */
    var lastTimeOfUpdate: Long = Calendar.getInstance().timeInMillis
    protected var startDate: String?
    protected var endDate: String?

    fun getHighestStepsMap(): MutableMap<String, HashMap<*, *>?>? {
        return myHighestStepsMap
    }

    fun setHighestStepsMap(highestStepsMap: MutableMap<String, HashMap<*, *>?>?) {
        myHighestStepsMap = highestStepsMap
    }

    fun getDateWiseDeviceSources(): MutableMap<String, ArrayList<String>>? {
        return myDateWiseDeviceSources
    }

    fun setDateWiseDeviceSources(dateWiseDeviceSources: MutableMap<String, ArrayList<String>>?) {
        myDateWiseDeviceSources = dateWiseDeviceSources
    }

    /**
     * Runs the whole read. It corrects the dates, shortens a long range, reads sessions once for
     * the range, then loops one day at a time reading and processing steps and activity segments.
     * Read and processing failures are caught and logged, and the method returns null either way.
     */
    override fun doInBackground(vararg params: Void): Void? {
        AndroidLog.i(TAG, "doInBackground of read task called..")
        AndroidLog.i(TAG, "Start Date: $startDate")
        AndroidLog.i(TAG, "End Date: $endDate")
        // The !! calls run before any try block. A null start or end date therefore throws here
        // and ends the background work with an exception.
        startDate = Utils.getCorrectedDateBasedOnActivation(startDate!!)
        endDate = Utils.getCorrectedDateBasedOnActivation(endDate!!)
        AndroidLog.i(TAG, "Corrected Start Date: $startDate")
        AndroidLog.i(TAG, "Corrected End Date: $endDate")
        try {
            // Failures while logging account details are caught so they cannot stop the read.
            Utils.printGoogleAccountDetail(TAG, mActivity)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting google fit account.." + e.message + e.cause)
        }
        syncStartTime = System.currentTimeMillis()
        try {
            // A range of ten or more days is cut to its last ten days: the end date minus nine
            // days becomes the new start. The day loop below runs from 0 to the reported
            // difference inclusive, so a range now reported as 9 days apart gives 10 daily reads.
            if (Utils.getDaysDifference(startDate, endDate) >= 10) {
                val cal1 = Calendar.getInstance()
                val cal2 = Calendar.getInstance()
                val dateFormatForNewStartDate = SimpleDateFormat("yyyy-MM-dd")
                try {
                    cal1.time = dateFormatForNewStartDate.parse(startDate)
                    cal2.time = dateFormatForNewStartDate.parse(endDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                cal2.add(Calendar.DAY_OF_MONTH, -9)
                startDate = dateFormatForNewStartDate.format(cal2.timeInMillis)
                AndroidLog.i(TAG, "new start Date : $startDate")
                // Utils.addpreviousDays receives clones of the original start and the new start,
                // so cal1 and cal2 are not changed by anything it does.
                val calCopy1 = cal1.clone() as Calendar
                val calCopy2 = cal2.clone() as Calendar
                Utils.addpreviousDays(calCopy1, calCopy2)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in adding previous dates.." + e.message + e.cause)
        }
        try {
            val cal = Calendar.getInstance()
            // The range ends at the last second of the end date. Both end and start are reassigned
            // inside the loop for each day.
            cal.time = dateFormat.parse("$endDate 23:59:59")
            var end = cal.timeInMillis
            // This local formatter shadows the field of the same name and pattern for the rest of
            // the block.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val dateFormatForNewStartDate = SimpleDateFormat("yyyy-MM-dd")
            val startformatted = dateFormat.parse("$startDate 00:00:00")
            cal.time = startformatted
            var start = cal.timeInMillis
            // Must run before the loop, because parseData and parseActiveTimeData consult the
            // ignoreActivityTime table that processManualActivities fills from these sessions.
            requestManualActivities(start, end)
            processManualActivities(manualActReadResult)
            val diff = Utils.getDaysDifference(startDate, endDate)
            // cal starts at midnight of the start date and gains one day at the end of each pass,
            // so pass i covers the start date plus i days. Each pass narrows start and end to
            // 00:00:00 and 23:59:59 of that day.
            for (i in 0..diff) {
                val date = dateFormatForNewStartDate.format(cal.time) // returns date in YYYY-MM-dd
                cal.time = dateFormat.parse("$date 00:00:00") // converting date to correct Calendar format
                start = cal.timeInMillis
                AndroidLog.i(TAG, "new start date : " + dateFormat.format(cal.time)) // logging the date being synced
                cal.time = dateFormat.parse("$date 23:59:59")
                // try to sync and process google fit data as per dates in each iteration
                end = cal.timeInMillis
                AndroidLog.i(TAG, "new end date : " + dateFormat.format(cal.time))
                // requestStepData also reads the activity segments, so both responses belong to
                // this day when they are processed.
                requestStepData(start, end)
                try {
                    AndroidLog.i(TAG, "doInBackground of process task called..")
                    processData(stepsReadResult)
                    processData(activeTimeReadResult)
                    // Picks the sortData mode. A non-empty chosen-app list is passed on. Otherwise
                    // the all-sources preference is switched on, unless the preference read by
                    // isMaxStepsFromAppGF is set, and sortData gets null. sortData checks the
                    // all-sources preference first, so once it is set a chosen-app list is not
                    // used.
                    val dataFromApp = googleFitAppsList
                    if (dataFromApp != null && dataFromApp.size > 0) {
                        // sortData rebuilds its maps from all of summary on each pass, so the
                        // result after the last day covers the whole range.
                        sortData(googleFitAppsList)
                    } else {
                        if (!AppPreferences.isMaxStepsFromAppGF()) {
                            AppPreferences.setStepsFromAllSourcesGF(true)
                        }
                        sortData(null)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in processing google fit data: " + e.message)
                    e.printStackTrace()
                }
                cal.add(Calendar.DAY_OF_MONTH, 1)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in reading google fit data: " + e.message + e.cause)
            e.printStackTrace()
        }
        return null
    }

    /**
     * Runs on the main thread after doInBackground. It logs summary, the manual-activity JSON, the
     * sorted result and the sources, then sends FIT_DATA_PROCESSED whether or not any read
     * succeeded.
     */
    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        AndroidLog.i(TAG, "onPostExecute of read task called..")
        printData()
        AndroidLog.e(TAG, "----------Sorted Data------------")
        if (myHighestStepsMap != null) {
            for (date in myHighestStepsMap!!.keys) {
                AndroidLog.e(TAG, "Sort Date: $date")
                // This unchecked cast matches the shape of the maps that sortData stores per date.
                val appDetail = myHighestStepsMap!![date] as HashMap<String, Float>?
                for ((key, value) in appDetail!!) {
                    AndroidLog.e(TAG, "----SORT: $key = $value")
                }
            }
        } else {
            AndroidLog.i(TAG, "highestStepsMap is null")
        }
        printDeviceSources()
        // Converts elapsed milliseconds to seconds and rounds up. For example, 12,300 ms gives
        // 12.3 and then 13.0.
        AndroidLog.e(TAG, "*** Total Sync Time: " + Math.ceil(((System.currentTimeMillis() - syncStartTime) / 1000.0).toDouble()) + " secs")
        AndroidLog.e(TAG, "*** Start: $syncStartTime")
        AndroidLog.e(TAG, "*** End: " + System.currentTimeMillis())
        handler.sendEmptyMessage(AppConstants.FIT_DATA_PROCESSED)
    }

    /**
     * Reads all sessions in the range from every app into manualActReadResult, waiting up to three
     * minutes. If the wait fails, the field keeps its earlier value, which is null on the first
     * call. If the sessions client throws SecurityException, the step and segment reads for the
     * same range are made instead.
     */
    protected fun requestManualActivities(start: Long, end: Long) {
        AndroidLog.i(TAG, "Fetching manual activities...")
        val readRequest: SessionReadRequest
        readRequest = queryManualActivityData(start, end)
        try {
            val task = Fitness.getSessionsClient(mActivity, GoogleSignIn.getAccountForExtension(mActivity, Utils.getActivityFitnessOptions())).readSession(readRequest)
            try {
                // Tasks.await throws on a timeout, a failed task or an interrupt. Each case is
                // logged and leaves manualActReadResult unchanged.
                manualActReadResult = Tasks.await(task, 3, TimeUnit.MINUTES)
            } catch (e: ExecutionException) {
                AndroidLog.i(TAG, "Exception in waiting for activity result" + e.message + e.cause)
            } catch (e: InterruptedException) {
                AndroidLog.i(TAG, "Exception in waiting for activity result" + e.message + e.cause)
            } catch (e: TimeoutException) {
                AndroidLog.i(TAG, "manual activities await... timeout")
            }
            // A response can also arrive carrying a TIMEOUT status instead of an exception. That
            // case is only logged, and the response is still processed.
            if (isResultTimeOut(manualActReadResult)) {
                AndroidLog.i(TAG, "manual activities... timeout")
            }
        } catch (e: SecurityException) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            requestStepData(start, end)
        }
    }

    /**
     * Builds a session read across all apps, including sessions held on the server, with
     * step-count deltas attached.
     */
    protected fun queryManualActivityData(
            startTime: Long, endTime: Long): SessionReadRequest {
        return SessionReadRequest.Builder()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                .read(DataType.TYPE_STEP_COUNT_DELTA)
                .readSessionsFromAllApps()
                .enableServerQueries()
                .build()
    }

    /**
     * Reads the derived estimated step stream for the range with a one-minute wait. It calls
     * handleStepsReqTimeOut on a timeout exception or a TIMEOUT status, then always reads activity
     * segments for the same range.
     */
    protected fun requestStepData(start: Long, end: Long) {
        AndroidLog.i(TAG, "Fetching steps...")
        // Cleared first so that a failed read leaves null, which processData then treats as no
        // data. After a timeout exception stepsReadResult stays null, so the status check below
        // does not call the retry a second time.
        stepsReadResult = null
        activeTimeReadResult = null
        val readRequest = queryStepData(start, end)
        try {
            stepsReadResult = Tasks.await(Fitness.getHistoryClient(mActivity, GoogleSignIn.getAccountForExtension(mActivity, Utils.getStepFitnessOptions())).readData(readRequest), 1, TimeUnit.MINUTES)
        } catch (e: ExecutionException) {
            AndroidLog.i(TAG, "Exception in waiting for steps result" + e.message + e.cause)
        } catch (e: InterruptedException) {
            AndroidLog.i(TAG, "Exception in waiting for steps result" + e.message + e.cause)
        } catch (e: TimeoutException) {
            handleStepsReqTimeOut(start, end)
        }
        if (isResultTimeOut(stepsReadResult)) {
            handleStepsReqTimeOut(start, end)
        }
        requestActivityTimeData(start, end)
    }

    //Analyzing Timeout
    fun handleStepsReqTimeOut(start: Long, end: Long) {
        AndroidLog.i(TAG, "steps... timeout")
        val readRequest = queryStepDataWithLimit(start, end)

        var timeOutRespponse: DataReadResponse? = null
        try {
            timeOutRespponse = Tasks.await(Fitness.getHistoryClient(mActivity, GoogleSignIn.getAccountForExtension(mActivity, Utils.getStepFitnessOptions())).readData(readRequest), 1, TimeUnit.MINUTES)
        } catch (e: ExecutionException) {
            AndroidLog.i(TAG, "Exception in waiting for steps result" + e.message + e.cause)
        } catch (e: InterruptedException) {
            AndroidLog.i(TAG, "Exception in waiting for steps result" + e.message + e.cause)
        } catch (e: TimeoutException) {
            AndroidLog.i(TAG, "steps await... timeout again")
        }

        if (isResultTimeOut(timeOutRespponse)) {
            AndroidLog.i(TAG, "steps... timeout again")
        } else {
            AndroidLog.i(TAG, "steps... result " + timeOutRespponse)

            try {
                // When the retry threw, timeOutRespponse is null and isResultTimeOut returns
                // false, so this branch is entered and the !! throws; the catch below logs it.
                AndroidLog.i(TAG, "data sets : " + timeOutRespponse!!.dataSets)
                for (dataSet in timeOutRespponse.dataSets) {
                    if (dataSet.dataPoints != null) {
                        AndroidLog.i(TAG, "Number of returned DataPoints is : " + dataSet.dataPoints.size)
                    } else {
                        AndroidLog.i(TAG, "Number of returned DataPoints is : 0 ")
                    }
                    for (dp in dataSet.dataPoints) {
                        AndroidLog.e(TAG, "Source - " + dp.originalDataSource)
                        for (field in dp.dataType.fields) {
                            AndroidLog.e(TAG, "Value - " + dp.getValue(field))
                        }
                        AndroidLog.e(TAG, "Start Time - " + printTime(dp.getStartTime(TimeUnit.MILLISECONDS)))
                        AndroidLog.e(TAG, "End Time - " + printTime(dp.getEndTime(TimeUnit.MILLISECONDS)))
                    }
                }
            } catch (e : Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }
        }
    }

    /**
     * Names the derived "estimated_steps" delta stream of the Google Play services package, the
     * merged step stream Google Fit reports. Server queries are allowed so that history not kept
     * on the device can also be returned.
     */
    protected fun queryStepData(startTime: Long, endTime: Long): DataReadRequest {
        val srcActive = DataSource.Builder()
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .setAppPackageName("com.google.android.gms")
                .build()

        return DataReadRequest.Builder()
                .read(srcActive)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .enableServerQueries()
                .build()
    }

    /**
     * Uses the same source as queryStepData, but caps the result at 500 points. Because no server
     * query is enabled, only data held on the device is read.
     */
    protected fun queryStepDataWithLimit(startTime: Long, endTime: Long): DataReadRequest {
        val srcActive = DataSource.Builder()
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .setAppPackageName("com.google.android.gms")
                .build()

        return DataReadRequest.Builder()
                .read(srcActive)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .setLimit(500)
                .build()
    }

    /**
     * Reads activity segments for the range with a one-minute wait. activeTimeReadResult was
     * already set to null in requestStepData, so any failure here leaves it null.
     */
    protected fun requestActivityTimeData(start: Long, end: Long) {
        AndroidLog.i(TAG, "Featching activity time...")
        val readRequest = queryActiveTimeData(start, end)
        try {
            activeTimeReadResult = Tasks.await(Fitness.getHistoryClient(mActivity, GoogleSignIn.getAccountForExtension(mActivity, Utils.getActiveMinutesFitnessOptions())).readData(readRequest), 1, TimeUnit.MINUTES)
        } catch (e: ExecutionException) {
            AndroidLog.i(TAG, "Exception in waiting for active time result" + e.message + e.cause)
        } catch (e: InterruptedException) {
            AndroidLog.i(TAG, "Exception in waiting for active time result" + e.message + e.cause)
        } catch (e: TimeoutException) {
            AndroidLog.i(TAG, "activity time await... timeout")
        }
        if (isResultTimeOut(activeTimeReadResult)) {
            AndroidLog.i(TAG, "activity time... timeout")
        }
    }

    /**
     * Reads TYPE_ACTIVITY_SEGMENT without a data-source filter; parseActiveTimeData later drops
     * the segments derived from steps.
     */
    protected fun queryActiveTimeData(startTime: Long, endTime: Long): DataReadRequest {
        return DataReadRequest.Builder()
                .read(DataType.TYPE_ACTIVITY_SEGMENT)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .enableServerQueries()
                .build()
    }

    /**
     * True only when a response exists, carries a status and that status is TIMEOUT. A null
     * response returns false, so callers still have to handle null on their own.
     */
    fun isResultTimeOut(dataReadResult: DataReadResponse?): Boolean {
        return when {
            dataReadResult != null && dataReadResult.status != null && dataReadResult.status.statusCode == CommonStatusCodes.TIMEOUT -> true
            else -> false
        }
    }

    /**
     * Same check for session responses: false for null or for any status other than TIMEOUT.
     */
    fun isResultTimeOut(sessionReadResult: SessionReadResponse?): Boolean {
        return when {
            sessionReadResult != null && sessionReadResult.status != null && sessionReadResult.status.statusCode == CommonStatusCodes.TIMEOUT -> true
            else -> false
        }
    }

    /**
     * Moves forward the cache expiration of seven date-keyed activity entries, today and the six
     * days before it. Nothing is updated when the map has no "nonpedometer/activities" entry. A
     * null map or database helper throws inside the try and is only logged.
     */
    fun updateCache() {
        val cal = Calendar.getInstance()
        try {
            val pattern = "yyyy-MM-dd"
            val activitiesExpirationTime = WsConstants.URLExpirationMap!!["nonpedometer/activities"]
            if (activitiesExpirationTime != null) {
                // refresh the cache expiration of the last seven days
                for (i in 6 downTo 0) {
                    GalviLor.getDBHelper()!!.updateCacheExpirationTime("nonpedometer/activities/" + DateFormat.format(pattern, cal),
                            activitiesExpirationTime)
                    cal.add(Calendar.DAY_OF_MONTH, -1)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception while updating cache on activities syncing finished...")
        }
    }

    /**
     * Hands each data set in a response to parseData. Bucketed responses skip buckets whose
     * activity is still, unknown or in vehicle. The requests built here call no bucketing method,
     * so their data arrives through the plain data-set branch. A null response throws at the !!,
     * is logged, and leaves summary unchanged.
     */
    protected fun processData(dataReadResult: DataReadResponse?) {
        AndroidLog.i(TAG, "Processing data...")
        try {
            if (dataReadResult!!.buckets.size > 0) {
                AndroidLog.i(TAG, "Number of returned buckets of DataSets is: " + dataReadResult.buckets.size)
                for (bucket in dataReadResult.buckets) {
                    // Buckets with a null activity are skipped as well, since only non-null
                    // activities reach the filter.
                    if (bucket.activity != null) {
                        if (!bucket.activity.equals(FitnessActivities.STILL, ignoreCase = true) && !bucket.activity.equals(FitnessActivities.UNKNOWN, ignoreCase = true) && !bucket.activity.equals(FitnessActivities.IN_VEHICLE, ignoreCase = true)) {
                            // Skip still, unknown and in-vehicle buckets
                            val dataSets = bucket.getDataSets()
                            for (dataSet in dataSets) {
                                parseData(dataSet)
                            }
                        }
                    }
                }
            } else if (dataReadResult.getDataSets().size > 0) {
                AndroidLog.i(TAG, "Number of returned DataSets is: " + dataReadResult.getDataSets().size)
                for (dataSet in dataReadResult.getDataSets()) {
                    parseData(dataSet)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    /**
     * Turns each session from an accepted source into a JSON entry and records its time span in
     * ignoreActivityTime. parseData then drops points that start at that same instant. A null
     * response leaves sessions null, so the !! in the loop throws, nothing is processed and the
     * exception is logged.
     */
    protected fun processManualActivities(manualActResult: SessionReadResponse?) {
        try {
            AndroidLog.i(TAG, "Processing manual activities...")
            var sessions: List<Session>? = null
            if (manualActResult != null) {
                sessions = manualActResult.sessions
                AndroidLog.i(TAG, "Manual activity, total sessions: " + sessions!!.size)
            }
            val calendar = Calendar.getInstance()
            val df = SimpleDateFormat("yyyy-MM-dd")
            val timeFormat = SimpleDateFormat("HH:mm")
            var hours: Int
            var minutes: Int
            for (session in sessions!!) {
                if (session != null) {
                    AndroidLog.i(TAG, "Start time : " + printTime(session.getStartTime(TimeUnit.MILLISECONDS)))
                    AndroidLog.i(TAG, "Etart time : " + printTime(session.getEndTime(TimeUnit.MILLISECONDS)))
                    AndroidLog.i(TAG, "Activity : " + session.activity)
                    var dataSourceAppName: String? = null
                    // Sessions with no package, or written by com.galvilor, keep a null source
                    // and are logged and skipped below.
                    if (session.appPackageName != null && !session.appPackageName.equals("com.galvilor", ignoreCase = true)) {
                        // Sessions from the Google Fit app are stored under the Play services
                        // package name, so they share a source key with points from that stream.
                        if (session.appPackageName.equals("com.google.android.apps.fitness", ignoreCase = true)) {
                            dataSourceAppName = "com.google.android.gms"
                        } else {
                            dataSourceAppName = session.appPackageName
                        }
                        AppPreferences.addGoogleFitApp(dataSourceAppName!!, mActivity)
                        AndroidLog.i(TAG, "Manual activity, dataSourceAppName :" + dataSourceAppName)
                    }
                    // A blacklisted app is removed from the saved app list, and its sessions are
                    // treated like sessions with no source.
                    if (blackList != null) {
                        if (blackList!!.contains(dataSourceAppName)) {
                            AndroidLog.e(TAG, "Manual activity, app " + dataSourceAppName + " is in blacklist")
                            AppPreferences.removeGoogleFitApp(dataSourceAppName)
                            dataSourceAppName = null
                        }
                    }
                    if (dataSourceAppName == null) {
                        AndroidLog.e(TAG, "Manual activity, dataSourceAppName is NULL")
                    } else {
                        // A session whose activity is listed for its app is skipped before it
                        // reaches ignoreActivityTime, so the step points that start with it are
                        // still counted.
                        if (appWiseMapping != null && appWiseMapping!![dataSourceAppName] != null) {
                            val activities = appWiseMapping!![dataSourceAppName]!!
                            if (activities.contains(session.activity)) {
                                AndroidLog.i(TAG, "ignoring session as this activity is in ignore list")
                                continue
                            }
                        }
                        // Keyed by start time only. A second session with the same start replaces
                        // the end time, and the stored end time is never read back in this class.
                        ignoreActivityTime!![session.getStartTime(TimeUnit.MILLISECONDS)] = session.getEndTime(TimeUnit.MILLISECONDS)

                        val activity = session.activity
                        calendar.timeInMillis = session.getStartTime(TimeUnit.MILLISECONDS)
                        val start = calendar.timeInMillis
                        calendar.timeInMillis = session.getEndTime(TimeUnit.MILLISECONDS)
                        val end = calendar.timeInMillis
                        // Splits the duration into whole hours and minutes and drops leftover
                        // seconds. For example, a session of 95 min 40 s gives 95 minutes, then
                        // hours 1 and minutes 35, formatted as "01:35".
                        val duration = end - start
                        val diffInMinutes = duration / (1000 * 60)
                        hours = (diffInMinutes / 60).toInt()
                        minutes = (diffInMinutes % 60).toInt()
                        val timeSpent = String.format("%02d:%02d", hours, minutes)
                        // Date and time both come from the session start, in the default time zone
                        // that SimpleDateFormat uses.
                        val activityDate = df.format(session.getStartTime(TimeUnit.MILLISECONDS))
                        val activityTime = timeFormat.format(session.getStartTime(TimeUnit.MILLISECONDS))
                        try {
                            val manualActivityJson = JSONObject()
                            manualActivityJson.put(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_NAME, activity)
                            manualActivityJson.put(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_DATE, activityDate)
                            manualActivityJson.put(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_TIME, activityTime)
                            manualActivityJson.put(WsConstants.NON_TRACKER_ACTIVITY_KEYS.TIME_SPENT, timeSpent)
                            manualActiviteis.put(manualActivityJson)
                        } catch (e: Exception) {
                            AndroidLog.e(TAG, "Error while adding manual activity to JSON")
                            e.printStackTrace()
                        }
                    }
                } else {
                    AndroidLog.e(TAG, "Manual activity, session is NULL")
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    /**
     * Formats epoch milliseconds with the shared yyyy-MM-dd HH:mm:ss formatter for log lines.
     */
    protected fun printTime(time: Long): String {
        return dateFormat.format(time)
    }

    /**
     * Rebuilds myHighestStepsMap and myDateWiseDeviceSources from all of summary in one of three
     * modes. When the all-sources preference is set, every app's map for a date is summed.
     * Otherwise, with a chosen-app list, only those apps are summed into a fresh map. With
     * neither, the app with the most steps is taken as the day's map. The apps that fed each date
     * are recorded through addDeviceSource.
     */
    protected fun sortData(dataFromApp: ArrayList<String>?) {
        AndroidLog.i(TAG, "sortData called...")
        myHighestStepsMap = TreeMap()
        myDateWiseDeviceSources = HashMap()
        for (date in summary!!.keys) {
            val appDetail = summary!![date] as HashMap<String, HashMap<String, Float>?>?
            if (AppPreferences.getStepsFromAllSourcesGF()) {
                AndroidLog.i(TAG, "Data from all app will be taken")
                for (appName in appDetail!!.keys) {
                    val stepsObject = appDetail[appName]
                    if (stepsObject != null && stepsObject["steps"] == null) {
                        stepsObject["steps"] = 0.0f
                    } else if (stepsObject != null && stepsObject["active_time"] == null) {
                        stepsObject["active_time"] = 0.0f
                    }
                    // The first app's map is stored itself as the day's entry, and each later app
                    // replaces it with a new map from sumAppsData. For example, A with 3000 steps
                    // and 600 s plus B with 2000 and 300 gives 5000 and 900.
                    val dataFromFirstApp = getHighestStepsMap()!![date] as HashMap<String, Float>?
                    if (dataFromFirstApp == null) {
                        AndroidLog.e(TAG, "Adding data of 1st app $appName for date $date")
                        getHighestStepsMap()!![date] = stepsObject
                    } else {
                        AndroidLog.e(TAG, "Adding data of App$appName for date $date")
                        getHighestStepsMap()!![date] = sumAppsData(dataFromFirstApp, stepsObject)
                    }
                    addDeviceSource(date, appName)
                }
            } else if (dataFromApp != null) {
                // Both totals start at 0 so the sums below work when an app supplies only one of
                // the two keys.
                var finalStepsObject = HashMap<String, Float>()
                if (finalStepsObject["steps"] == null) {
                    finalStepsObject["steps"] = 0.0f
                }
                if (finalStepsObject["active_time"] == null) {
                    finalStepsObject["active_time"] = 0.0f
                }
                // Listed apps with no entry for this date are skipped, but the date still gets a
                // map, holding zeros if none matched. For example, a list of A and C where only A
                // has 4000 steps gives 4000.
                for (appName in dataFromApp) {
                    AndroidLog.i(TAG, "appName : $appName")
                    if (appDetail!![appName] == null) {
                        AndroidLog.e(TAG, "No data for app $appName for date $date")
                        continue
                    }
                    AndroidLog.e(TAG, "getting data for $appName for date $date")
                    val stepsObject = appDetail[appName]
                    if (stepsObject != null && stepsObject["steps"] != null) {
                        finalStepsObject["steps"] = finalStepsObject["steps"]!! + stepsObject["steps"]!!
                    }
                    if (stepsObject != null && stepsObject["active_time"] != null) {
                        finalStepsObject["active_time"] = finalStepsObject["active_time"]!! + stepsObject["active_time"]!!
                    }
                    addDeviceSource(date, appName)
                }
                getHighestStepsMap()!![date] = finalStepsObject
            } else {
                // Holds the app whose map is currently chosen; it stays empty when the date has no
                // apps.
                var dataSourceName = ""
                for (appName in appDetail!!.keys) {
                    val stepsObject = appDetail[appName]
                    if (stepsObject != null && stepsObject["steps"] == null) {
                        stepsObject["steps"] = 0f
                    } else if (stepsObject != null && stepsObject["active_time"] == null) {
                        stepsObject["active_time"] = 0f
                    }
                    val highStepsValue = getHighestStepsMap()!![date] as HashMap<String, Float>?
                    if (highStepsValue == null) {
                        //Add App with highest steps.
                        AndroidLog.e(TAG, "App with highest steps: adding data for app $appName for date $date")
                        getHighestStepsMap()!![date] = stepsObject
                        dataSourceName = appName
                    } else if (highStepsValue["steps"]!! < stepsObject!!["steps"]!!) {
                        //Add App with highest steps.
                        AndroidLog.e(TAG, "App with highest steps: app $appName for date $date has higher steps")
                        getHighestStepsMap()!![date] = stepsObject
                        dataSourceName = appName
                    }
                }
                // Only the winning app is recorded as the date's source.
                if (!Utils.checkNullorBlank(dataSourceName)) {
                    addDeviceSource(date, dataSourceName)
                }
            }
        }
    }

    /**
     * Returns a new map with both totals added; if either input is null the result is empty. A
     * missing key in either input makes !! throw, the exception is logged, and the map built so
     * far is returned, holding only steps or nothing.
     */
    fun sumAppsData(app1: HashMap<String, Float>?, app2: HashMap<String, Float>?): HashMap<String, Float> {
        val retVal = HashMap<String, Float>()
        if (app1 != null && app2 != null) {
            try {
                retVal["steps"] = app1["steps"]!! + app2["steps"]!!
                retVal["active_time"] = app1["active_time"]!! + app2["active_time"]!!
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in summing the data : " + e.message + e.cause)
            }
        }
        return retVal
    }

    /**
     * Logs every date, app and total in summary, followed by the manual-activity JSON.
     */
    private fun printData() {
        for (date in summary!!.keys) {
            AndroidLog.e(TAG, "Date: $date")
            val appDetail = summary!![date] as HashMap<String, HashMap<String, Float>?>?
            for (appName in appDetail!!.keys) {
                AndroidLog.e(TAG, "--App: $appName")
                val stepsObject = appDetail[appName] as HashMap<String, Float>
                for ((key, value) in stepsObject) {
                    AndroidLog.e(TAG, "----$key = $value")
                }
            }
        }
        AndroidLog.i(TAG, "Manual Activities:")
        AndroidLog.i(TAG, manualActiviteis.toString())
    }

    /**
     * Works out a source name for each point, then sends step-delta points to the steps parser and
     * activity-segment points to the active-time parser. Watch points are named by device model
     * and other points by app package. The Google Fit app, com.galvilor and points with no package
     * are all counted under the Play services package. A blacklisted source or a missing original
     * data source leaves the name null, and the parsers then ignore the point.
     */
    private fun parseData(dataSet: DataSet) {
        // The null check only changes what is logged; the loop below still reads dataPoints.
        if (dataSet.dataPoints != null) {
            AndroidLog.i(TAG, "Number of returned DataPoints is : " + dataSet.dataPoints.size)
        } else {
            AndroidLog.i(TAG, "Number of returned DataPoints is : 0 ")
        }
        for (dp in dataSet.dataPoints) {
            if (dp == null) {
                AndroidLog.i(TAG, "DataPoin dp is NULL")
            } else {
                var dataSourceAppName: String? = null
                if (dp.originalDataSource != null) {
                    if (dp.originalDataSource.device != null && dp.originalDataSource.device.type == Device.TYPE_WATCH) {
                        dataSourceAppName = dp.originalDataSource.device.model
                        // addGoogleFitApp saves every source name seen; blacklisted names are
                        // removed again just below.
                        AppPreferences.addGoogleFitApp(dataSourceAppName!!, mActivity)
                    } else if (dp.originalDataSource.appPackageName != null && dp.originalDataSource.appPackageName != "com.galvilor") {
                        if (dp.originalDataSource.appPackageName.equals("com.google.android.apps.fitness", ignoreCase = true)) {
                            dataSourceAppName = "com.google.android.gms"
                        } else {
                            dataSourceAppName = dp.originalDataSource.appPackageName
                        }
                        AppPreferences.addGoogleFitApp(dataSourceAppName!!, mActivity)
                    } else {
                        //Add GoogleFit it self.
                        AppPreferences.addGoogleFitApp("com.google.android.gms", mActivity)
                        dataSourceAppName = "com.google.android.gms"
                    }
                    if (blackList != null && blackList!!.contains(dataSourceAppName)) {
                        AndroidLog.i(TAG, "dataSourceAppName: $dataSourceAppName is in Blacklist")
                        AppPreferences.removeGoogleFitApp(dataSourceAppName)
                        dataSourceAppName = null
                    } else {
                        AndroidLog.i(TAG, "dataSourceAppName: $dataSourceAppName")
                    }
                } else {
                    AndroidLog.i(TAG, "dp.getOriginalDataSource() is NULL, DataType: " + dp.dataType.name)
                }

                //Steps parsing
                AndroidLog.i(TAG, "Data Type: " + dp.dataType.name)
                // Matching is on the data type name string, so each point goes to at most one
                // parser.
                if (dp.dataType.name == "com.google.step_count.delta") {
                    AndroidLog.i(TAG, "Processing steps...")
                    parseData("steps", dp, dataSourceAppName)
                }


                //Active time data
                if (dp.dataType.name == "com.google.activity.segment") {
                    AndroidLog.i(TAG, "Processing active time...")
                    parseActiveTimeData("active_time", dp, dataSourceAppName)
                }
            }
        }
    }

    /**
     * Adds a step point's value to summary under the point's date and source app, checking in this
     * order. A point starting at a session start is dropped. A point with a source and a stream
     * name without "user_input" is counted. User-input points and points with no source name are
     * only logged. The null-name check comes before streamIdentifier is read, so a point without
     * an original data source never reaches that call.
     */
    private fun parseData(act: String, dp: DataPoint, dataSourceAppName: String?) {
        if (ignoreActivityTime != null && ignoreActivityTime!!.isNotEmpty() && ignoreActivityTime!![dp.getStartTime(TimeUnit.MILLISECONDS)] != null) {
            AndroidLog.e(TAG, "$act: Ignoring as manual activity")
            AndroidLog.e(TAG, "$act: Ignore Source - ${dp.originalDataSource}")
            for (field in dp.dataType.fields) {
                AndroidLog.e(TAG, "$act: Ignore Value - ${dp.getValue(field)}")
            }
            AndroidLog.e(TAG, "$act: Ignore Start Time - ${printTime(dp.getStartTime(TimeUnit.MILLISECONDS))}")
            AndroidLog.e(TAG, "$act: Ignore End Time - ${printTime(dp.getEndTime(TimeUnit.MILLISECONDS))}")
        } else if (dataSourceAppName != null && !dp.originalDataSource.streamIdentifier.contains("user_input")) {
            AndroidLog.i(TAG, "$act: Source - ${dp.originalDataSource}")
            val calendar = Calendar.getInstance()
            val df = SimpleDateFormat("yyyy-MM-dd")
            // Each field of the data type adds its value. A step-count delta carries one field, so
            // each point is added once.
            for (field in dp.dataType.fields) {
                AndroidLog.i(TAG, "$act: Value - ${dp.getValue(field)}")
                AndroidLog.i(TAG, "$act: Start Time - ${dp.getStartTime(TimeUnit.MILLISECONDS)}")
                AndroidLog.i(TAG, "$act: End Time - ${dp.getEndTime(TimeUnit.MILLISECONDS)}")
                // Values pass through their string form to Float; for example, an int value 250
                // becomes "250" and then 250.0.
                val valueOfSteps = dp.getValue(field).toString().toFloat()
                calendar.timeInMillis = dp.getStartTime(TimeUnit.MILLISECONDS)
                val start = "" + calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) +
                        "-" + calendar.get(Calendar.DAY_OF_MONTH)

                calendar.timeInMillis = dp.getEndTime(TimeUnit.MILLISECONDS)
                val end = "" + calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) +
                        "-" + calendar.get(Calendar.DAY_OF_MONTH)

                var date: String? = null
                if (start !== end) {
                    // saving next date
                    calendar.timeInMillis = dp.getEndTime(TimeUnit.MILLISECONDS)
                    date = df.format(calendar.time)
                } else {
                    // saving current date only..
                    calendar.timeInMillis = dp.getStartTime(TimeUnit.MILLISECONDS)
                    date = df.format(calendar.time)
                }

                //1. Add date
                var appDetail: HashMap<String, HashMap<String, Float>?>? = null
                var stepsObject: HashMap<String, Float>? = null
                // The date map and the app map are created on first use and written back each
                // time. For example, a first point of 120 steps and then one of 80 for the same
                // app and date leave "steps" at 200.0.
                appDetail = if (!summary!!.containsKey(date)) {
                    AndroidLog.i(TAG, "$act: Initializing Map for Date: $date")
                    HashMap()
                } else {
                    summary!![date] as HashMap<String, HashMap<String, Float>?>?
                }

                //2. App Data
                if (!appDetail!!.containsKey(dataSourceAppName)) {
                    AndroidLog.i(TAG, "$act: Initializing Map for App: $dataSourceAppName")
                    stepsObject = HashMap()
                    stepsObject[act] = valueOfSteps
                } else {
                    stepsObject = appDetail[dataSourceAppName]
                    if (stepsObject!![act] == null) {
                        stepsObject[act] = valueOfSteps
                    } else {
                        stepsObject[act] = stepsObject[act]!! + valueOfSteps
                    }
                }
                appDetail[dataSourceAppName] = stepsObject
                summary!![date] = appDetail

                // After each added value the running total is offered to the throttled dashboard
                // update.
                sendStepUpdateToDashboard(date, dataSourceAppName)
            }
        } else if (dp.originalDataSource != null && dp.originalDataSource.streamIdentifier.contains("user_input")) {
            AndroidLog.e(TAG, "$act: Ignoring as it is user input")
            AndroidLog.e(TAG, "$act: Ignore Source - ${dp.originalDataSource}")
            for (field in dp.dataType.fields) {
                AndroidLog.e(TAG, "$act: Ignore Value - ${dp.getValue(field)}")
            }
            AndroidLog.e(TAG, "$act: Ignore Start Time - ${dp.getStartTime(TimeUnit.MILLISECONDS)}")
            AndroidLog.e(TAG, "$act: Ignore End Time - ${dp.getEndTime(TimeUnit.MILLISECONDS)}")
        } else if (dataSourceAppName == null) {
            AndroidLog.e(TAG, "$act: Ignoring as it is DataSource is NULL")
            AndroidLog.e(TAG, "$act: Ignore Source - ${dp.originalDataSource}")
            for (field in dp.dataType.fields) {
                AndroidLog.e(TAG, "$act: Ignore Value - ${dp.getValue(field)}")
            }
            AndroidLog.e(TAG, "$act: Ignore Start Time - ${dp.getStartTime(TimeUnit.MILLISECONDS)}")
            AndroidLog.e(TAG, "$act: Ignore End Time - ${dp.getEndTime(TimeUnit.MILLISECONDS)}")
        } else {
            AndroidLog.e(TAG, "$act: Ignoring due to UNKNOWN reasons")
            AndroidLog.e(TAG, "$act: Ignore Source - ${dp.originalDataSource}")
            for (field in dp.dataType.fields) {
                AndroidLog.e(TAG, "$act: Ignore Value - ${dp.getValue(field)}")
            }
            AndroidLog.e(TAG, "$act: Ignore Start Time - ${dp.getStartTime(TimeUnit.MILLISECONDS)}")
            AndroidLog.e(TAG, "$act: Ignore End Time - ${dp.getEndTime(TimeUnit.MILLISECONDS)}")
        }
    }

    /**
     * Adds the length of each activity segment, in seconds, to "active_time" under its date and
     * source. Only activities other than still, unknown and in vehicle are kept. Segments starting
     * at a session start are dropped, and segments whose stream name contains
     * "activity_from_steps" are only logged.
     */
    private fun parseActiveTimeData(act: String, dp: DataPoint, dataSourceAppName: String?) {
        if (ignoreActivityTime != null && ignoreActivityTime!!.isNotEmpty() && ignoreActivityTime!![dp.getStartTime(TimeUnit.MILLISECONDS)] != null) {
            AndroidLog.e(TAG, "$act: Ignoring as manual activity")
            AndroidLog.e(TAG, "$act: Ignore Source - ${dp.originalDataSource}")
            for (field in dp.dataType.fields) {
                AndroidLog.e(TAG, "$act: Ignore Value - ${dp.getValue(field)}")
            }
            AndroidLog.e(TAG, "$act: Ignore Start Time - ${printTime(dp.getStartTime(TimeUnit.MILLISECONDS))}")
            AndroidLog.e(TAG, "$act: Ignore End Time - ${printTime(dp.getEndTime(TimeUnit.MILLISECONDS))}")
        } else if (dataSourceAppName != null && !dp.originalDataSource.streamIdentifier.contains("activity_from_steps")) {
            AndroidLog.i(TAG, "$act: Source - ${dp.originalDataSource}")
            val calendar = Calendar.getInstance()
            val df = SimpleDateFormat("yyyy-MM-dd")
            for (field in dp.dataType.fields) {
                AndroidLog.i(TAG, "$act: Value - ${dp.getValue(field)}")
                AndroidLog.i(TAG, "$act: Start Time - ${dp.getStartTime(TimeUnit.MILLISECONDS)}")
                AndroidLog.i(TAG, "$act: End Time - ${dp.getEndTime(TimeUnit.MILLISECONDS)}")
                var fieldValue: String? = dp.getValue(field).toString()

                // Activity segments store the activity as an integer code. asActivity turns it
                // into the name that the FitnessActivities constants below are compared with.
                if (field.name == "activity") {
                    fieldValue = dp.getValue(field).asActivity()
                }

                // Skip still, unknown and in-vehicle activities
                if (fieldValue != null && !fieldValue.equals(FitnessActivities.STILL, ignoreCase = true) && !fieldValue.equals(FitnessActivities.UNKNOWN, ignoreCase = true) && !fieldValue.equals(FitnessActivities.IN_VEHICLE, ignoreCase = true)) {
                    // Whole seconds from start to end; for example, a walking segment of 30 min 20
                    // s gives 1820 and adds 1820.0.
                    val d = (dp.getEndTime(TimeUnit.MILLISECONDS) - dp.getStartTime(TimeUnit.MILLISECONDS)) / 1000
                    val duration = d.toFloat()
                    calendar.timeInMillis = dp.getStartTime(TimeUnit.MILLISECONDS)
                    val start = "" + calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) +
                            "-" + calendar.get(Calendar.DAY_OF_MONTH)
                    calendar.timeInMillis = dp.getEndTime(TimeUnit.MILLISECONDS)
                    val end = "" + calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) +
                            "-" + calendar.get(Calendar.DAY_OF_MONTH)

                    var date: String? = null
                    if (start !== end) {
                        calendar.timeInMillis = dp.getEndTime(TimeUnit.MILLISECONDS)
                        date = df.format(calendar.time)
                    } else {
                        calendar.timeInMillis = dp.getStartTime(TimeUnit.MILLISECONDS)
                        date = df.format(calendar.time)
                    }

                    //1. Add date
                    var appDetail: HashMap<String, HashMap<String, Float>?>?
                    var stepsObject: HashMap<String, Float>?
                    appDetail = if (!summary!!.containsKey(date)) {
                        AndroidLog.i(TAG, "$act: Initializing Map for Date: $date")
                        HashMap()
                    } else {
                        summary!![date] as HashMap<String, HashMap<String, Float>?>?
                    }


                    //2. App Data
                    if (!appDetail!!.containsKey(dataSourceAppName)) {
                        AndroidLog.i(TAG, "$act: Initializing Map for App: $dataSourceAppName")
                        stepsObject = HashMap()
                        stepsObject[act] = duration
                    } else {
                        stepsObject = appDetail[dataSourceAppName]
                        if (stepsObject!![act] == null) {
                            stepsObject[act] = duration
                        } else {
                            stepsObject[act] = stepsObject[act]!! + duration
                        }
                    }
                    appDetail[dataSourceAppName] = stepsObject
                    summary!![date] = appDetail
                } else {
                    AndroidLog.e(TAG, "$act: Ignoring as Field Value unexpected - $fieldValue")
                }
            }
        } else if (dp.originalDataSource != null && dp.originalDataSource.streamIdentifier.contains("activity_from_steps")) {
            AndroidLog.e(TAG, "$act: Ignoring as it is activity from steps")
            AndroidLog.e(TAG, "$act: Ignore Source - ${dp.originalDataSource}")
            for (field in dp.dataType.fields) {
                AndroidLog.e(TAG, "$act: Ignore Value - ${dp.getValue(field)}")
            }
            AndroidLog.e(TAG, "$act: Ignore Start Time - ${dp.getStartTime(TimeUnit.MILLISECONDS)}")
            AndroidLog.e(TAG, "$act: Ignore End Time - ${dp.getEndTime(TimeUnit.MILLISECONDS)}")
        } else if (dataSourceAppName == null) {
            AndroidLog.e(TAG, "$act: Ignoring as it is DataSource is NULL")
            AndroidLog.e(TAG, "$act: Ignore Source - ${dp.originalDataSource}")
            for (field in dp.dataType.fields) {
                AndroidLog.e(TAG, "$act: Ignore Value - ${dp.getValue(field)}")
            }
            AndroidLog.e(TAG, "$act: Ignore Start Time - ${dp.getStartTime(TimeUnit.MILLISECONDS)}")
            AndroidLog.e(TAG, "$act: Ignore End Time - ${dp.getEndTime(TimeUnit.MILLISECONDS)}")
        } else {
            AndroidLog.e(TAG, "$act: Ignoring due to UNKNOWN reasons")
            AndroidLog.e(TAG, "$act: Ignore Source - ${dp.originalDataSource}")
            for (field in dp.dataType.fields) {
                AndroidLog.e(TAG, "$act: Ignore Value - ${dp.getValue(field)}")
            }
            AndroidLog.e(TAG, "$act: Ignore Start Time - ${dp.getStartTime(TimeUnit.MILLISECONDS)}")
            AndroidLog.e(TAG, "$act: Ignore End Time - ${dp.getEndTime(TimeUnit.MILLISECONDS)}")
        }
    }

    /**
     * Sends the current step total for a date and source to the handler at most once per
     * GOOGLE_FIT_STEPS_UPDATE_TIME. A total of 0, including a missing entry, sends nothing and
     * leaves lastTimeOfUpdate unchanged, so the next point can try again straight away.
     */
    fun sendStepUpdateToDashboard(date: String, source: String?) {
        try {
            val currentTime = Calendar.getInstance().timeInMillis
            if (currentTime - lastTimeOfUpdate >= AppConstants.GOOGLE_FIT_STEPS_UPDATE_TIME) {
                val msg = Message()
                msg.what = AppConstants.FIT_STEPS_DATA_UPDATE
                val bundle = Bundle()
                var steps: Long = getStepsValueUpdate(date, source)
                formateDate(date)
                if (steps != 0L) {
                    // The message carries what FIT_STEPS_DATA_UPDATE and the rounded total under
                    // this bundle key.
                    bundle.putLong("google_fit_steps_update_msg_key_for_steps", steps)
                    msg.data = bundle
                    handler.sendMessage(msg)
                    lastTimeOfUpdate = Calendar.getInstance().timeInMillis
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in sending step message to dashboard..." + e.message + e.cause)
        }
    }

    /**
     * Reads the "steps" value stored in summary for this date and source and rounds it to a Long;
     * for example, 1234.6 gives 1235. A missing date, app or key throws inside the try, is logged,
     * and the method returns 0.
     */
    fun getStepsValueUpdate(date: String, source: String?): Long {
        var retVal: Long = 0
        try {
            val appDetail = summary!![date] as HashMap<String, HashMap<String, Float>?>?
            val stepsObject = appDetail!![source] as HashMap<String, Float>
            val steps = stepsObject["steps"]
            retVal = Math.round(steps!!).toLong()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting steps updated value from Google Fit" + e.message + e.cause)
            retVal = 0
        }
        return retVal
    }

    /**
     * Returns "today", "yesterday" or a "MMM dd" label. The day difference is the milliseconds
     * from midnight to midnight plus half a day, divided by 86,400,000, so a 23- or 25-hour day
     * still counts as one.
     */
    fun formateDate(date: String): String {
        var retVal = ""
        try {
            val currentDate = Calendar.getInstance()
            currentDate.set(Calendar.HOUR_OF_DAY, 0)
            currentDate.set(Calendar.MINUTE, 0)
            currentDate.set(Calendar.SECOND, 0)
            currentDate.set(Calendar.MILLISECOND, 0)
            val lastSyncedTime = Calendar.getInstance()
            val parser = SimpleDateFormat("yyyy-MM-dd")
            val format = SimpleDateFormat("MMM dd")
            AndroidLog.i(TAG, "syncing date $date")
            var lastSyncedDate: Date? = null
            try {
                lastSyncedDate = parser.parse(date)
                lastSyncedTime.time = lastSyncedDate
                lastSyncedTime[Calendar.HOUR_OF_DAY] = 0
                lastSyncedTime[Calendar.MINUTE] = 0
                lastSyncedTime[Calendar.SECOND] = 0
                lastSyncedTime[Calendar.MILLISECOND] = 0
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in last sync time parsing" + e.message + e.cause)
            }
            try {
                // If the date failed to parse, lastSyncedTime keeps the current time, so diff lies
                // between minus one day and zero. After half a day is added, the integer division
                // gives 0 and the label is "today".
                val diff = currentDate.timeInMillis - lastSyncedTime.timeInMillis
                val diffDays = (diff + 12 * 60 * 60 * 1000) / (24 * 60 * 60 * 1000)
                // A date one day ahead gives minus 86,400,000 plus 43,200,000, which divides to 0,
                // so it also reads "today".
                if (diffDays == 0L) {
                    retVal = "today"
                } else if (diffDays == 1L) {
                    retVal = "yesterday"
                } else {
                    // A date two days back gives 172,800,000 plus 43,200,000 over 86,400,000,
                    // which is 2, so the label is the parsed date in "MMM dd" form.
                    retVal = format.format(lastSyncedDate)
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in parsing last sync time" + e.message + e.cause)
                //Do nothing.
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting updated date value from Google Fit" + e.message + e.cause)
        }
        return retVal
    }

    /**
     * Logs each date's recorded sources. A date whose list is null throws at the !! and is logged
     * by the catch.
     */
    fun printDeviceSources() {
        try {
            if (myDateWiseDeviceSources != null) {
                for (d in myDateWiseDeviceSources!!.keys) {
                    AndroidLog.e(TAG, "Date: $d")
                    val sources = myDateWiseDeviceSources!![d]
                    for (source in sources!!) {
                        AndroidLog.e(TAG, "Source : $source")
                    }
                }
            } else {
                AndroidLog.i(TAG, "dateWiseDeviceSources is null")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in printDeviceSources" + e.message + e.cause)
        }
    }

    /**
     * Appends source to the date's list, creating the map and the list when absent. There is no
     * duplicate check, so an app that appears twice in the chosen-app list is recorded twice for a
     * date.
     */
    fun addDeviceSource(date: String, source: String) {
        try {
            if (myDateWiseDeviceSources == null) {
                myDateWiseDeviceSources = HashMap()
            }
            var oldSources = myDateWiseDeviceSources!![date]
            if (oldSources == null) {
                oldSources = ArrayList()
            }
            oldSources.add(source)
            myDateWiseDeviceSources!![date] = oldSources
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in addDeviceSource...." + e.message + e.cause)
        }
    }

    companion object {
        val TAG = "ReadGoogleFitDataTask"
    }

    /**
     * Runs after the property initializers, so the clear calls act on maps that were just created.
     * It then copies the constructor arguments and loads the chosen apps, the per-app ignored
     * activities and the blacklist from AppPreferences, once per task.
     */
    init {
        summary!!.clear()
        ignoreActivityTime!!.clear()
        manualActiviteis = JSONArray()
        this.startDate = startDate
        this.endDate = endDate
        this.handler = handler
        this.mActivity = mActivity
        googleFitAppsList = AppPreferences.getUserGoogleFitAppsList()
        appWiseMapping = AppPreferences.getManualPackageAppsList()
        // Moving the time back by exactly one interval makes the first check in
        // sendStepUpdateToDashboard see at least that much elapsed time.
        lastTimeOfUpdate = Calendar.getInstance().timeInMillis - AppConstants.GOOGLE_FIT_STEPS_UPDATE_TIME
        blackList = AppPreferences.getBlackList()
        AndroidLog.i(TAG, "blackList.." + blackList)
    }
}
