/*
 * Reads daily step trend records from Samsung Health for a range of days, sums them per day and
 * source, and reports progress and completion to a Handler. doInBackground first tests read access
 * with a one-second query on the main looper. That query's result callback starts doActualSyncing,
 * which issues one read per day. Each read result is parsed into the shared summary map and
 * counted in daysProcessed. When that count exceeds the day difference, the inner
 * ProcessSamsungHealthDataTask merges the sources of each day into myHighestStepsMap off the main
 * thread and then sends SAMSUNG_DATA_PROCESSED, while step values are also pushed to the handler
 * during reading at intervals of at least SAMSUNG_HEALTH_STEPS_UPDATE_TIME.
 */
package com.galvilor.alldevice.webservice.asynctask

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.format.DateFormat
import com.library.galvilor.AndroidLog
import com.samsung.android.sdk.healthdata.HealthData
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthDevice
import com.samsung.android.sdk.healthdata.HealthDeviceManager
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.TreeMap

/**
 * The handler receives the SAMSUNG_DEVELOPER_MODE_OFF, SAMSUNG_HEALTH_STEPS_DATA_UPDATE and
 * SAMSUNG_DATA_PROCESSED messages, and mActivity only supplies the main looper. Both dates are
 * corrected by Utils and later parsed with the yyyy-MM-dd pattern. mStore backs the resolver and
 * the device lookups.
 */
class ReadSamsungHealthDataTask(private val mActivity: Context, private val handler: Handler, startDate: String?, endDate: String?, mStore: HealthDataStore?) : AsyncTask<Void, Void, Void>() {

    companion object {
        val TAG = "ReadSamsungHealthDataTask"
    }

    /**
     * Shared formatter in the default time zone, used for logging and for parsing the end date in
     * doActualSyncing.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Totals written by parseData, keyed by yyyy-MM-dd date, then source name (which may be null),
     * then steps, distance or calorie. It is a TreeMap, and that date pattern sorts
     * chronologically, so dates iterate oldest first.
     */
    protected var summary: MutableMap<String, HashMap<*, *>>? = TreeMap()
    /**
     * Set when doInBackground starts and used by the process task to log the total sync time.
     */
    protected var syncStartTime: Long = 0
    /**
     * Each task counts its own results: each result callback adds one, and processing starts once
     * it exceeds the day difference. For example, start and end three days apart give four reads,
     * so processing starts on the fourth result, even if some results are empty.
     */
    private var daysProcessed = 0    // number of days whose step result has been received
    /**
     * Time of the last dashboard step message. The init block moves it back by one update
     * interval, so the first steps record may send a message at once.
     */
    var lastTimeOfUpdate : Long = Calendar.getInstance().timeInMillis

    /**
     * Rebuilt from scratch by each sortData call.
     */
    var myHighestStepsMap: MutableMap<String, HashMap<*, *>?>? = null  // summed step data of all sources for each day
    /**
     * Lists the source names of records whose source_type is not -2, per date, filled by
     * addDeviceSource. It stays null until the first such record, and a source is appended once
     * per record, so repeats are kept.
     */
    var myDateWiseDeviceSources: MutableMap<String, ArrayList<String>>? = null

    fun getHighestStepsMap(): MutableMap<String, HashMap<*, *>?>? {
        return myHighestStepsMap
    }

    fun setHighestStepsMap(value: MutableMap<String, HashMap<*, *>?>?) {
        myHighestStepsMap = value
    }

    fun getDateWiseDeviceSources(): MutableMap<String, ArrayList<String>>? {
        return myDateWiseDeviceSources
    }

    fun setDateWiseDeviceSources(value: MutableMap<String, ArrayList<String>>?) {
        myDateWiseDeviceSources = value
    }
    protected var startDate: String? = null
    protected var endDate: String? = null
    var mStore: HealthDataStore? = null
    /**
     * Built once in init over mStore and used for every read, including the access probe.
     */
    var resolver: HealthDataResolver

    init{
        daysProcessed = 0    // making it zero again so that it can be started counting again
        summary!!.clear()
        this.startDate = startDate
        this.endDate = endDate
        this.mStore = mStore
        resolver = HealthDataResolver(mStore, null)
        lastTimeOfUpdate = Calendar.getInstance().timeInMillis - AppConstants.SAMSUNG_HEALTH_STEPS_UPDATE_TIME
    }

    /**
     * Only corrects the dates and posts work to the main looper, so this method and onPostExecute
     * finish without waiting for any data. Completion is signalled instead by
     * SAMSUNG_DATA_PROCESSED from the process task.
     */
    override fun doInBackground(vararg params: Void?): Void? {
        AndroidLog.i(TAG, "doInBackground of read task called..")
        AndroidLog.i(TAG, "Start Date: " + startDate)
        AndroidLog.i(TAG, "End Date: " + endDate)
        syncStartTime = System.currentTimeMillis()
        // Both dates are replaced by the Utils correction before anything else reads them. A null
        // date throws NullPointerException here, outside the try.
        startDate = Utils.getCorrectedDateBasedOnActivation(startDate!!)
        endDate = Utils.getCorrectedDateBasedOnActivation(endDate!!)
        AndroidLog.i(TAG, "Corrected Start Date: " + startDate)
        AndroidLog.i(TAG, "Corrected End Date: " + endDate)
        try {
            Handler(mActivity.mainLooper).post {
                try {
                    // A probe read of the one-second window starting now. Its content is
                    // discarded, and its callback only starts doActualSyncing. If issuing it
                    // throws SecurityException, the handler gets SAMSUNG_DEVELOPER_MODE_OFF and no
                    // day is read.
                    val request = queryStepData(Calendar.getInstance().timeInMillis, (Calendar.getInstance().timeInMillis + 1000))
                    resolver.read(request).setResultListener { healthData: HealthDataResolver.ReadResult ->
                        AndroidLog.i(TAG, "we got test step result..")
                        healthData.close()
                        doActualSyncing()
                    }
                } catch (e: SecurityException) {
                    AndroidLog.i(TAG, "Security Exception111111.." + e.message + e.cause)
                    handler.sendEmptyMessage(AppConstants.SAMSUNG_DEVELOPER_MODE_OFF)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return null
    }

    /**
     * Shortens long ranges, then issues one read per day from startDate to endDate inclusive.
     * Rewriting startDate also changes the day difference that the result callbacks compare
     * daysProcessed with.
     */
    fun doActualSyncing() {
        // for ranges of ten days or more only the last ten days are read here, the earlier days are handed to Utils
        try{
            if(Utils.getDaysDifference(startDate, endDate) >= 10) {
                val startDateCal = Calendar.getInstance()
                val endDateCal = Calendar.getInstance()
                val sdf = SimpleDateFormat("yyyy-MM-dd")

                try {
                    startDateCal.time = sdf.parse(startDate)
                    endDateCal.time = sdf.parse(endDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // Example: with start and end 14 days apart, the new start is the end minus 9
                // days, so 10 days are read below, and Utils receives the original start and that
                // new start. If parsing failed, both calendars still hold the current time.
                endDateCal.add(Calendar.DATE, -9)
                startDate = sdf.format(endDateCal.timeInMillis)
                AndroidLog.i(ReadSamsungHealthDataTask.Companion.TAG, "new start Date : $startDate")

                val startCal = startDateCal.clone() as Calendar
                val endCal = endDateCal.clone() as Calendar
                Utils.addpreviousDaysSamsung(startCal, endCal)
            }
        }catch (e : Exception){
            AndroidLog.i(ReadSamsungHealthDataTask.Companion.TAG, "Exception in adding previous dates.." + e.message + e.cause)
        }

        try {
            val fromDate = Calendar.getInstance()
            fromDate.time = dateFormat.parse(endDate + " 23:59:59")
            fromDate.timeInMillis

            var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var dateFormatYMD = SimpleDateFormat("yyyy-MM-dd")

            var newStartDate = dateFormat.parse(startDate + " 00:00:00")
            var calNewStartDate = Calendar.getInstance()
            calNewStartDate.time = newStartDate
            // An end before the start gives a negative difference. Then no read is issued,
            // daysProcessed never advances and SAMSUNG_DATA_PROCESSED is never sent.
            var numDays = Utils.getDaysDifference(startDate, endDate)
            if (numDays >= 0) {
                for (i in 0..numDays) {
                    // Each day's bounds are parsed again from its date text, as 00:00:00 and
                    // 23:59:59 local time. Adding one day after the end bound lands on 23:59:59 of
                    // the next day, whose date text gives the next pass its bounds.
                    var date = dateFormatYMD.format(calNewStartDate.time)

                    calNewStartDate.time = dateFormat.parse(date + " 00:00:00")
                    var apiStartTime = calNewStartDate.timeInMillis
                    AndroidLog.i(TAG, "new start date : " + dateFormat.format(calNewStartDate.time))

                    calNewStartDate.time = dateFormat.parse(date + " 23:59:59")
                    var apiEndTime = calNewStartDate.timeInMillis
                    AndroidLog.i(TAG, "new end date : " + dateFormat.format(calNewStartDate.time))

                    // Each call posts its own read, whose result is handled and counted by its own
                    // callback.
                    requestStepData(mStore, apiStartTime, apiEndTime)
                    calNewStartDate.add(Calendar.DAY_OF_MONTH, 1)
                }

            }
        }catch (e: Exception){
            AndroidLog.i(TAG, "Exception in reading samsung health data: " + e.message + e.cause)
            e.printStackTrace()
        }
    }
    /**
     * Only logs, and runs without waiting for the posted reads.
     */
    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        AndroidLog.i(TAG, "onPostExecute of read task called..")
    }

    /**
     * Posts one day's read to the main looper. The callback adds each record to summary or to the
     * device sources, then starts the process task once more results than the day difference have
     * arrived. The device manager is built from the mStore parameter.
     */
    protected fun requestStepData(mStore: HealthDataStore?, fromTime: Long, toTime: Long) {
        AndroidLog.i(TAG, "Fetching steps...")
        val request = queryStepData(fromTime, toTime)
        try {
            Handler(mActivity.mainLooper).post {
                try {
                    resolver.read(request).setResultListener { healthData: HealthDataResolver.ReadResult ->
                        try {
                            AndroidLog.i(TAG, "we got step result..")
                            // Counted before any record is parsed, so an empty result still counts
                            // towards starting the process task.
                            ++daysProcessed
                            AndroidLog.i(TAG, "No of days processed..." + daysProcessed)
                            AndroidLog.i(TAG, "Total days..." + Utils.getDaysDifference(startDate, endDate))
                            val it = healthData.iterator()
                            while (it.hasNext()) {
                                val data = it.next()
                                if (data == null) {
                                    AndroidLog.i(TAG, "Health data is null..")
                                } else {
                                    var packageName: String? = data.getString("source_pkg_name")
                                    AndroidLog.i(TAG, "packageName :$packageName")
                                    var device : HealthDevice? = null
                                    try {
                                        // If the device lookup throws, device stays null and the
                                        // source name stays the package name.
                                        val manager  = HealthDeviceManager(mStore)
                                        val deviceUuid = data.getString("deviceuuid")
                                        AndroidLog.i(TAG, "Device UUID : $deviceUuid" )
                                        device = manager.getDeviceByUuid(deviceUuid)
                                        if (device != null) {
                                            AndroidLog.i(TAG, "Device Name : ${device.customName}" + "Manufacture : ${device.manufacturer}" + " Model : ${device.model}"+" Group : ${device.group}" )
                                        }
                                        else{
                                            AndroidLog.i(TAG, "Device is null..." )
                                        }

                                    }catch (e: Exception){
                                        AndroidLog.i(TAG, "Exception in getting source from Samsung Health.."+e.message+e.cause)
                                    }
                                    try {
                                        // Records from the Samsung Health app whose device group
                                        // is not 360001 are renamed to the device model, otherwise
                                        // its custom name, otherwise null. Each such device then
                                        // has its own source entry in summary.
                                        if (packageName != null && packageName.equals(
                                                "com.sec.android.app.shealth",
                                                ignoreCase = true
                                            ) && device != null && device.group != 360001 ) {
                                            AndroidLog.i(TAG, "Group is not mobile" )
                                            packageName = if(device.model!=null) device.model!! else if(device.customName!=null) device.customName!! else null

                                        }
                                    } catch (e: Exception) {
                                        AndroidLog.i(TAG, "Exception in getting source(mobile,watch) from Samsung Health.."+e.message+e.cause)
                                    }
                                    AndroidLog.i(TAG, "sourceName : $packageName")
                                    try {
                                        // Utils converts the UTC day_time to local time, and that
                                        // local time formatted as yyyy-MM-dd is the date key in
                                        // summary.
                                        val startTimeUTC = data.getLong("day_time")
                                        val startTimeLocal = Utils.getLocalTimeFromUTC(startTimeUTC)
                                        AndroidLog.i(TAG, "startTimeUTC : $startTimeUTC startTimeLocal : $startTimeLocal")
                                        val cal = Calendar.getInstance()
                                        cal.timeInMillis = startTimeLocal
                                        val actDate = SimpleDateFormat("yyyy-MM-dd").format(cal.time)

                                        val sourceType = data.getInt("source_type")

                                        try{
                                            AndroidLog.i(TAG, "actDate : "+actDate+" Source Type : "+sourceType+" Source Name : "+packageName+" Steps :"+data.getInt("count"))
                                        }catch (e : Exception){
                                            AndroidLog.logException(TAG,e)
                                        }
                                        // Only records with source_type -2 feed the totals, adding
                                        // steps, distance and calorie under the same date and
                                        // source. Other records only name their source, and a null
                                        // name makes packageName!! throw, which the catch below
                                        // logs.
                                        if (sourceType == -2) {
                                            parseData(
                                                "steps",
                                                data,
                                                packageName,
                                                actDate
                                            )
                                            parseData(
                                                "distance",
                                                data,
                                                packageName,
                                                actDate
                                            )
                                            parseData(
                                                "calorie",
                                                data,
                                                packageName,
                                                actDate
                                            )
                                        } else {
                                            addDeviceSource(actDate, packageName!!)
                                        }
                                    } catch (e: Exception) {
                                        AndroidLog.i(TAG, "Exception in getting source Type" + e.message + e.cause)
                                    }
                                }
                            }
                            // Compared with the range as doActualSyncing may have shortened it.
                            // For ten days read the difference is 9, so the tenth result starts
                            // the process task, and no later result exceeds the count again.
                            if (daysProcessed > Utils.getDaysDifference(startDate, endDate)) {
                                val task = ProcessSamsungHealthDataTask()
                                task.execute()
                            }
                        } finally {
                            // Closed whether or not parsing threw.
                            healthData.close()
                        }
                    }
                } catch (e: SecurityException) {
                    AndroidLog.i(TAG, "Security Exception.." + e.message + e.cause)
                    handler.sendEmptyMessage(AppConstants.SAMSUNG_DEVELOPER_MODE_OFF)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
            }

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    /**
     * Builds a read of the daily step trend type that matches the record whose day_time equals the
     * start time. The local wall-clock reading is reformatted and parsed as UTC, giving the
     * instant with that same clock reading in UTC. For example, in a zone two hours ahead, local
     * midnight becomes midnight UTC of the same date, two hours later as an instant. If the
     * conversion throws, the unconverted local start is used, and the end time is converted only
     * for the log.
     */
    protected fun queryStepData(startTime: Long, endTime: Long): HealthDataResolver.ReadRequest {
        AndroidLog.i(TAG, "queryStepData called..")
        AndroidLog.i(TAG, "startTime in Req.: " + dateFormat.format(Date(startTime)) + " EndTime : " + dateFormat.format(Date(endTime)))
        var startTime = startTime
        try{
            val dateFormatUTC = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            dateFormatUTC.timeZone = TimeZone.getTimeZone("UTC")

            val dateFormatLocal = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            dateFormatLocal.timeZone = TimeZone.getDefault()

            startTime = dateFormatUTC.parse(dateFormatLocal.format(Date(startTime))).time
            val endTimeUTC = dateFormatUTC.parse(dateFormatLocal.format(Date(endTime))).time

            AndroidLog.i(TAG, "UTC startTime in Req.: " + dateFormat.format(Date(startTime)) + " EndTime : " + dateFormat.format(Date(endTimeUTC)))
        }catch (e : Exception){
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        // filter on the day's start time, read as UTC
        val filter = HealthDataResolver.Filter.and(HealthDataResolver.Filter.eq("day_time", startTime ))
        val request = HealthDataResolver.ReadRequest.Builder()
            .setDataType("com.samsung.shealth.step_daily_trend")
            .setFilter(filter)
            .build()

        AndroidLog.i(TAG, "queryStepData request.." + request)
        return request
    }

    /**
     * Renews the cache expiration of the activities entries of today and the six days before, each
     * keyed nonpedometer/activities/ plus the date. Nothing is renewed when no window is
     * configured for nonpedometer/activities.
     */
    fun updateCache(){
        val calendar = Calendar.getInstance()
        try {
            val expiryTimeWindow = WsConstants.URLExpirationMap!!["nonpedometer/activities"]
            if (expiryTimeWindow != null) {
                // The calendar starts at now and steps back one day per pass, covering seven
                // dates.
                for (i in 6 downTo 0) {
                    // refresh the cache expiration of the activities of the last seven days
                    val date = DateFormat.format("yyyy-MM-dd", calendar)

                    GalviLor.getDBHelper()!!.updateCacheExpirationTime("nonpedometer/activities/" + date, expiryTimeWindow )
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                }

            }
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception while updating cache on activities syncing finished...")
        }
    }

    protected fun printTime(time: Long): String {
        return dateFormat.format(time)
    }

    /**
     * Starts once daysProcessed exceeds the day difference. It runs sortData in the background,
     * then logs and sends SAMSUNG_DATA_PROCESSED from onPostExecute.
     */
    private inner class ProcessSamsungHealthDataTask : AsyncTask<Void, Void, Void>() {

        override fun doInBackground(vararg params: Void?): Void? {
            // A failure in sortData is only logged, and onPostExecute still sends
            // SAMSUNG_DATA_PROCESSED.
            try{
                AndroidLog.i(TAG, "doInBackground of process task called..")
                sortData()
            } catch (e: Exception){
                AndroidLog.i(TAG, "Exception in processing samsung health data: " + e.message)
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            AndroidLog.i(TAG, "onPostExecute of process task called..")

            printData()
            printDeviceSources()
            // Time from the outer doInBackground to now, rounded up to whole seconds: 4200 ms logs
            // 5.0.
            AndroidLog.e(TAG, "*** Total Sync Time: " + Math.ceil(((System.currentTimeMillis() - syncStartTime) / 1000.0).toDouble()) + " secs")
            AndroidLog.e(TAG, "*** Start: " + syncStartTime)
            AndroidLog.e(TAG, "*** End: " + System.currentTimeMillis())

            handler.sendEmptyMessage(AppConstants.SAMSUNG_DATA_PROCESSED)
        }
    }

    /**
     * Rebuilds myHighestStepsMap by summing the sources of each date in summary. The first
     * source's map is stored as is, the same object that summary holds. Later sources go through
     * sumAppsData, whose result keeps only steps, distance and active_time.
     */
    protected fun sortData() {
        myHighestStepsMap = TreeMap()
        for (date in summary!!.keys) {
            val dateData = summary!![date] as HashMap<String, HashMap<String, Float>>
            AndroidLog.i(TAG, "Data from all app will be taken")
            //all apps data
            var appData: HashMap<String, Float>? = null
            for (app in dateData.keys) {
                appData = dateData[app]

                // This fills at most one missing key per source, the first one in the order steps,
                // distance, active_time. When parseData has written steps, distance and calorie,
                // active_time is the key set to 0, which sumAppsData needs.
                if (appData != null && appData["steps"] == null) {
                    appData.put("steps", 0f)
                } else if (appData != null && appData["distance"] == null) {
                    appData.put("distance", 0f)
                } else if (appData != null && appData["active_time"] == null) {
                    appData.put("active_time", 0f)
                }
                // Example: two sources with 1000 and 500 steps on one date give 1500 steps for
                // that date.
                val alreadyAddedAppData = myHighestStepsMap!![date] as HashMap<String, Float>?
                if (alreadyAddedAppData == null) {
                    AndroidLog.e(TAG, "Adding data of 1st app $app for date $date")
                    myHighestStepsMap!!.put(date,appData)
                } else {
                    AndroidLog.e(TAG, "Adding data of App$app for date $date")
                    myHighestStepsMap!!.put(date,sumAppsData(alreadyAddedAppData, appData))
                }
            }
        }
    }

    /**
     * Adds steps, distance and active_time of both maps into a new map. A key missing in either
     * map throws and is logged, so the result keeps only the keys added before it; with
     * active_time missing, it holds steps and distance. If either map is null, the result is
     * empty.
     */
    fun sumAppsData(placeToGetDataFrom: HashMap<String, Float>?, addedIntoThis: HashMap<String, Float>?): HashMap<String, Float> {
        val summedData = HashMap<String, Float>()
        if (placeToGetDataFrom != null && addedIntoThis != null) {
            try {
                val steps = placeToGetDataFrom["steps"]!!.toFloat() + addedIntoThis["steps"]!!.toFloat()
                summedData.put("steps", steps)

                val dist = placeToGetDataFrom["distance"]!!.toFloat() + addedIntoThis["distance"]!!.toFloat()
                summedData.put("distance", dist)

                val activeTime = placeToGetDataFrom["active_time"]!!.toFloat() + addedIntoThis["active_time"]!!.toFloat()
                summedData.put("active_time", activeTime)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in summing the data : " + e.message + e.cause)
            }
        }
        return summedData
    }

    /**
     * Logs every date, source and metric in summary. The closing label is logged whatever summary
     * holds.
     */
    private fun printData() {
        try {
            for (dateEntry in summary!!.entries) {
                val date = dateEntry.key
                AndroidLog.e(TAG, "Date: $date")
                val appData = dateEntry.value as HashMap<String, HashMap<String, Float>>
                //all apps data
                for (app in appData.keys) {
                    AndroidLog.e(TAG, "--App: $app")
                    val dataMap = appData[app]
                    if (dataMap != null) {
                        for (entry in dataMap.entries) {
                            val dataType = entry.key
                            val dataValue = entry.value
                            AndroidLog.e(TAG, "----$dataType = $dataValue")
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }

        AndroidLog.i(TAG, "Manual Activities:")
    }

    /**
     * Adds one metric of a record to summary under its date and source. It reads count for steps,
     * distance or calorie for those names, and uses 0 for any other name. The first value for a
     * date, source and metric is stored and later ones are added, so several records of one day
     * sum up. Each steps value also tries a dashboard update.
     */
    private fun parseData(act: String, data: HealthData, packageName: String?, actDate: String) {
        var value: Float
        if (act == "steps") {
            value = data.getInt("count").toFloat()
        }else if (act == "distance") {
            value = data.getFloat("distance")
        } else if (act == "calorie") {
            value = data.getFloat("calorie")
        } else {
            value = 0f
        }
        AndroidLog.i(TAG, "$act: Value - $value")
        AndroidLog.i(TAG, "$act: date Time - $actDate")

        var dateEntry: HashMap<String?, HashMap<String, Float>>?

        var appData: HashMap<String, Float>?
        if (!summary!!.containsKey(actDate)) {
            AndroidLog.i(TAG, "$act: Initializing Map for Date: $actDate")

            dateEntry = HashMap()
            summary!!.put(actDate,dateEntry)
        } else {
            dateEntry = summary!![actDate] as HashMap<String?, HashMap<String, Float>>?
        }

        // A null packageName is a valid HashMap key, so records without a source share one entry
        // per date.
        if (!dateEntry!!.containsKey(packageName)) {
            AndroidLog.i(TAG, "$act: Initializing Map for App: $packageName")

            appData = HashMap()
            appData.put(act, value)
        } else {
            appData = dateEntry[packageName]

            var actValue: Float? = appData!![act]

            if (actValue == null) {
                actValue = value
            } else {
                actValue = actValue + value
            }
            appData.put(act, actValue)
        }
        dateEntry.put(packageName, appData)
        summary!!.put(actDate,dateEntry)
        if(act == "steps")
            sendStepUpdateToDashboard(actDate, packageName)

    }

    /**
     * Sends the running step total of this date and source only, not of all sources, as
     * SAMSUNG_HEALTH_STEPS_DATA_UPDATE, and only if SAMSUNG_HEALTH_STEPS_UPDATE_TIME has passed
     * since the last message. A zero total sends nothing and leaves lastTimeOfUpdate unchanged, so
     * the next steps record may try again at once.
     */
    fun sendStepUpdateToDashboard(date: String, source: String?){
        try{
            val currentTime = Calendar.getInstance()
            if ((currentTime.timeInMillis - lastTimeOfUpdate)>= AppConstants.SAMSUNG_HEALTH_STEPS_UPDATE_TIME){
                AndroidLog.i(TAG, "currentTime steps update will be sent..." )
                val msg = Message()
                msg.what = AppConstants.SAMSUNG_HEALTH_STEPS_DATA_UPDATE
                val bundle = Bundle()
                val stepsUpdate = getStepsValueUpdate(date, source)
                formateDate(date)
                if(stepsUpdate!=0L){
                    // sending data to home screen of dashboard
                    bundle.putLong("samsung_health_steps_update_msg_key_for_steps", stepsUpdate)

                    msg.data = bundle
                    handler.sendMessage(msg)
                    lastTimeOfUpdate = Calendar.getInstance().timeInMillis
                }
            }
            else{
                AndroidLog.i(TAG, "currentTime steps update will not be sent..." )
            }
        }catch (e : Exception){
            AndroidLog.i(TAG, "Exception in sending step message to dashboard..."+e.message+e.cause)
        }
    }

    /**
     * Reads the steps total of the date and source from summary and rounds it, so 1234.5 gives
     * 1235. If any level is missing, the caught exception leaves the result at 0.
     */
    fun getStepsValueUpdate(date: String, source: String?): Long{
        var finalSteps: Long = 0L
        try{
            val appDateData = summary!!.get(date) as HashMap<String?, HashMap<String, Float>>
            val appData = appDateData.get(source)
            val stepsValue = appData!!.get("steps")!!
            finalSteps = Math.round(stepsValue).toLong()
        }catch (e : Exception){
            AndroidLog.i(TAG,"Exception in getting steps updated value from Google Fit"+e.message+e.cause)
        }
        return finalSteps
    }

    /**
     * Names a yyyy-MM-dd date as today, yesterday, or in MMM dd form, by counting whole days
     * between local midnights. A date one day ahead also gives 0, because minus 24 h plus 12 h,
     * divided by 24 h, truncates to 0.
     */
    fun formateDate(date: String):String{
        try {
            val todayDateCal = Calendar.getInstance()
            todayDateCal[Calendar.HOUR_OF_DAY] = 0
            todayDateCal[Calendar.MINUTE] = 0
            todayDateCal[Calendar.SECOND] = 0
            todayDateCal[Calendar.MILLISECOND] = 0
            val compareDateCal = Calendar.getInstance()
            val inputFormat = SimpleDateFormat("yyyy-MM-dd")
            val outputFormat = SimpleDateFormat("MMM dd")
            var newDate: Date? = null
            AndroidLog.i(TAG, "syncing date "+date)
            try {
                // If parsing fails, compareDateCal keeps the current time without zeroing. The
                // difference plus half a day then lies between minus 12 and plus 12 hours, which
                // divides to 0, so the result is today.
                newDate = inputFormat.parse(date)
                compareDateCal.time = newDate
                compareDateCal[Calendar.HOUR_OF_DAY] = 0
                compareDateCal[Calendar.MINUTE] = 0
                compareDateCal[Calendar.SECOND] = 0
                compareDateCal[Calendar.MILLISECOND] = 0
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in last sync time parsing" + e.message + e.cause)
            }


            // number of days between today and the given date
            try {
                val timeDiff = todayDateCal.timeInMillis - compareDateCal.timeInMillis
                // Whole days between the two local midnights. Half a day is added so that a 23-
                // or 25-hour day still counts as one.
                val diffDays = (timeDiff + 12 * 60 * 60 * 1000) / (24 * 60 * 60 * 1000)

                if (diffDays == 0L) return "today"
                else if (diffDays == 1L) return "yesterday"
                else return outputFormat.format(newDate)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in parsing last sync time" + e.message + e.cause)
            }
        }catch(e: Exception){
            AndroidLog.i(TAG, "Exception in getting  updated date value from Google Fit"+e.message+e.cause)
        }
        return ""

    }
    /**
     * Logs each date of myDateWiseDeviceSources with its sources. A null map means no record of
     * another source type was read.
     */
    fun printDeviceSources(){
        try {
            if(myDateWiseDeviceSources!=null){
                for (date in myDateWiseDeviceSources!!.keys) {
                    AndroidLog.e(TAG, "Date: $date")
                    val appData = myDateWiseDeviceSources!![date]!!
                    for (source in appData){
                        AndroidLog.e(TAG, "Source : $source")
                    }

                }
            }
            else{
                AndroidLog.i(TAG, "dateWiseDeviceSources is null")
            }

        }catch (e: Exception){
            AndroidLog.i(TAG, "Exception in printDeviceSources"+e.message+e.cause)
        }

    }
    /**
     * Appends the source to the date's list, creating the map and the list on first use.
     * Duplicates are kept.
     */
    fun addDeviceSource(date: String, source: String){
        try {
            if(myDateWiseDeviceSources==null){
                myDateWiseDeviceSources = HashMap()
            }
            var dateWiseDeviceSourcesValues = myDateWiseDeviceSources!![date]
            if(dateWiseDeviceSourcesValues==null) dateWiseDeviceSourcesValues = ArrayList()
            dateWiseDeviceSourcesValues.add(source)
            myDateWiseDeviceSources!!.put(date, dateWiseDeviceSourcesValues)
        }catch (e: Exception){
            AndroidLog.i(TAG, "Exception in addDeviceSource...."+e.message+e.cause)
        }
    }
}
