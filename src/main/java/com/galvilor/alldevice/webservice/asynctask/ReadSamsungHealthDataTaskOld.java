/*
 * Reads step records for a range of days from the Samsung Health store and sums steps, distance,
 * calories and active time per day and per source. It then reduces them to one set of figures per
 * day. doInBackground posts a one-second test read to the main looper, and that read's answer
 * starts doActualSyncing, which issues one step read per day. Each read callback parses its
 * records into the shared summary map and bumps the static daysProcessed counter; the callback
 * that pushes the counter past the day difference launches ProcessSamsungHealthDataTask. That task
 * runs sortData to fill highestStepsMap and dateWiseDeviceSources, then sends
 * SAMSUNG_DATA_PROCESSED to the handler. Google Fit helpers for session requests, DataPoint
 * parsing and status checks work on the same summary and ignoreActivityTime maps.
 */
package com.galvilor.alldevice.webservice.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;
import com.google.android.gms.fitness.result.SessionReadResult;
import com.library.galvilor.AndroidLog;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDevice;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.views.CustomStringArrayList;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The task's own doInBackground only schedules work on the main looper and returns at once.
 * Results arrive later through Samsung result listeners, so this task finishing says nothing about
 * the data. Completion is signalled only by the inner task's SAMSUNG_DATA_PROCESSED message.
 */
public class ReadSamsungHealthDataTaskOld extends AsyncTask<Void, Void, Void> {

    public static final String TAG = "ReadSamsungHealthDataTaskOld";
    /**
     * Maps a yyyy-MM-dd date to the source names whose figures were used for that date. sortData
     * replaces it with a new map on each run, and addDeviceSource appends to it.
     */
    Map<String, ArrayList<String>> dateWiseDeviceSources;
    /**
     * Built once in the constructor from mStore and shared by every read this task issues,
     * including the test read and the per-day reads.
     */
    HealthDataResolver resolver;
    HealthDataStore mStore = null;
    HealthDataResolver.ReadResult stepsReadResult;
    HealthDataResolver.ReadResult distanceReadResult;
    HealthDataResolver.ReadResult activeTimeReadResult;
    protected SessionReadResult manualActReadResult;
    protected ArrayList<String> blackList;
    /**
     * Maps a manual session's start time in ms to its end time, filled by processManualActivities.
     * The parsers skip a record only when its start time equals a key exactly, so a record
     * starting even 1 ms later is still counted.
     */
    protected HashMap<Long, Long> ignoreActivityTime = new HashMap<Long, Long>();
    /**
     * Maps a source package name to activity names whose sessions processManualActivities skips.
     * The constructor replaces this empty map with the list stored in preferences.
     */
    protected HashMap<String, CustomStringArrayList> appWiseMapping = new HashMap<String, CustomStringArrayList>();
    /**
     * Layout is date (yyyy-MM-dd) → source name → metric key (steps, distance, calorie,
     * active_time) → Float running total. A TreeMap is used so dates iterate in calendar order,
     * because the zero-padded format sorts the same way as the dates it encodes.
     */
    protected Map<String, HashMap> summary = new TreeMap<String, HashMap>();
    /**
     * Shared yyyy-MM-dd HH:mm:ss style formatter used for log output through printTime and the
     * request logs. It is also used in doActualSyncing to parse the end of the last day.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat(AppConstants.DATE_FORMAT.YMDHMS);
    /**
     * Collects one JSON object per manual session accepted by processManualActivities, in session
     * order. printData logs it.
     */
    protected JSONArray manualActiviteis = new JSONArray();
    /**
     * Both dates are yyyy-MM-dd strings. doActualSyncing may move startDate forward, and the
     * completion check in requestStepData reads the moved value, so the loop count and the
     * expected callback count match.
     */
    protected String startDate;
    protected String endDate;
    /**
     * When this list is non-empty, ProcessSamsungHealthDataTask passes it to sortData, which
     * restricts the sum to these sources unless the all-sources preference is on.
     */
    private ArrayList<String> samsungHealthAppsList;
    private Context mActivity;
    /**
     * Counts step-read callbacks that have arrived. It is static, so every instance of the class
     * shares it, and the constructor resets it to zero.
     */
    public static int daysProcessed;
    private Handler handler;
    /**
     * Set when doInBackground starts; the inner task's onPostExecute logs the elapsed sync time
     * against it.
     */
    protected long syncStartTime;
    /**
     * Time of the last dashboard step message, compared in sendStepUpdateToDashboard to throttle
     * messages to one per SAMSUNG_HEALTH_STEPS_UPDATE_TIME.
     */
    long lastTimeOfUpdate = Calendar.getInstance().getTimeInMillis();
    /**
     * Final per-date figures (steps, distance, active_time) chosen by sortData. It is a TreeMap
     * for date order and stays null until sortData runs.
     */
    Map<String, HashMap> highestStepsMap;

    /**
     * @return the highestStepsMap
     */
    public Map<String, HashMap> getHighestStepsMap() {
        return highestStepsMap;
    }

    /**
     * @param highestStepsMap the highestStepsMap to set
     */
    public void setHighestStepsMap(Map<String, HashMap> highestStepsMap) {
        this.highestStepsMap = highestStepsMap;
    }

    /**
     * Returns the per-date source lists, which are null until sortData or addDeviceSource has run.
     */
    public Map<String, ArrayList<String>> getDateWiseDeviceSources() {
        return dateWiseDeviceSources;
    }

    public void setDateWiseDeviceSources(
            Map<String, ArrayList<String>> dateWiseDeviceSources) {
        this.dateWiseDeviceSources = dateWiseDeviceSources;
    }

    /**
     * Prepares a fresh run: resets the shared day counter and summary, keeps the date range and
     * store, builds the resolver, and loads the source list and activity ignore mapping from
     * preferences. lastTimeOfUpdate is set one full update interval in the past. That lets the
     * first steps record parsed send a dashboard message at once instead of waiting a whole
     * interval.
     */
    public ReadSamsungHealthDataTaskOld(Context mActivity, Handler handler, String startDate,
                                         String endDate, HealthDataStore mStore) {
        daysProcessed = 0;
        summary.clear();
        ignoreActivityTime.clear();
        manualActiviteis = new JSONArray();
        this.startDate = startDate;
        this.endDate = endDate;
        this.mStore = mStore;
        resolver = new HealthDataResolver(mStore, null);
        this.handler = handler;
        this.mActivity = mActivity;
        samsungHealthAppsList = AppPreferences.getUserSamsungHealthAppsList();

        appWiseMapping = AppPreferences.getManualPackageAppsList();
        lastTimeOfUpdate = Calendar.getInstance().getTimeInMillis() - AppConstants.SAMSUNG_HEALTH_STEPS_UPDATE_TIME;
    }

    @Override
    protected Void doInBackground(Void... params) {
        AndroidLog.i(TAG, "doInBackground of read task called..");
        AndroidLog.i(TAG, "Start Date: " + startDate);
        AndroidLog.i(TAG, "End Date: " + endDate);

        // Taken before the reads are posted, so the logged total includes waiting for the test
        // read, every per-day read and the processing task.
        syncStartTime = System.currentTimeMillis();

        try {

            // The test read is issued from a Runnable on the main looper rather than on this
            // background thread. doInBackground then returns null straight away, while the read is
            // still pending.
            new Handler(mActivity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // a short test read first; the real sync starts once it answers
                        HealthDataResolver.ReadRequest queryTestStep = queryStepData(Calendar.getInstance().getTimeInMillis(), Calendar.getInstance().getTimeInMillis() + 1000);
                        resolver.read(queryTestStep).setResultListener(new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {
                            @Override
                            public void onResult(HealthDataResolver.ReadResult result) {
                                AndroidLog.i(TAG, "we got test step result..");
                                try {
                                    doActualSyncing();
                                } finally {
                                    // Closing in finally releases the test result even if
                                    // doActualSyncing throws part way through its loop.
                                    result.close();
                                }
                            }
                        });


                    } catch (SecurityException e1) {
                        // A SecurityException thrown while issuing the read is reported to the
                        // handler as SAMSUNG_DEVELOPER_MODE_OFF. Any other exception is only
                        // logged, so in that case no per-day read is ever issued and no completion
                        // message is sent.
                        AndroidLog.i(TAG, "Security Exception111111.." + e1.getMessage() + e1.getCause());
                        handler.sendEmptyMessage(AppConstants.SAMSUNG_DEVELOPER_MODE_OFF);
                    } catch (Exception e1) {
                        AndroidLog.i(TAG, "Exception.." + e1.getMessage() + e1.getCause());
                    }
                }
            });
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }


        return null;
    }

    /**
     * Runs inside the test read's callback and issues one step read per day from startDate to
     * endDate inclusive. For long ranges it first trims the range read here to the last ten days
     * and hands the older span to Utils. It only issues the reads; their results arrive later in
     * requestStepData.
     */
    public void doActualSyncing() {
        try {
            // only the last 10 days are read here, the older days are handed to Utils
            if (Utils.getDaysDifference(startDate, endDate) >= 10) {
                Calendar sd = Calendar.getInstance();
                Calendar ed = Calendar.getInstance();
                // Both dates must be yyyy-MM-dd. If either parse fails, that calendar keeps the
                // current time, and the shift below is then applied to now.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    sd.setTime(sdf.parse(startDate));
                    ed.setTime(sdf.parse(endDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Worked example: with a day difference of 14 and end date E, ed becomes E minus 9
                // days and startDate takes that value. That leaves a difference of 9, so the loop
                // reads the ten days E−9 through E, and Utils receives the original start and E−9.
                ed.add(Calendar.DAY_OF_MONTH, -9);
                startDate = sdf.format(ed.getTimeInMillis());
                AndroidLog.i(TAG, "new start Date : " + startDate);
                // Clones are passed so that anything the callee does to its calendars cannot move
                // sd or ed here.
                Utils.addpreviousDaysSamsung((Calendar) sd.clone(), (Calendar) ed.clone());
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in adding previous dates.." + e.getMessage() + e.getCause());
        }
        try {
            Calendar ed = Calendar.getInstance();
            ed.setTime(dateFormat.parse(endDate + " 23:59:59"));
            long endTime = ed.getTimeInMillis();
            SimpleDateFormat sourceFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateFormat targetFormatter = new SimpleDateFormat("yyyy-MM-dd");
            Date startD = sourceFormatter.parse(startDate + " 00:00:00");
            Calendar st = Calendar.getInstance();
            st.setTime(startD);
            long startTime = st.getTimeInMillis();
            // Computed after the possible shift of startDate. The loop runs d + 1 times, once per
            // calendar day including both ends; for example, a difference of 2 gives three reads.
            long d = Utils.getDaysDifference(startDate, endDate);

            for (int i = 0; i <= d; i++) {
                // Formatting to yyyy-MM-dd and parsing back strips the time of day. The previous
                // pass left st at 23:59:59 and then added a day, so this yields the next day's
                // date at midnight.
                String finalS = targetFormatter.format(st.getTime());
                st.setTime(sourceFormatter.parse(finalS + " 00:00:00"));
                startTime = st.getTimeInMillis();
                AndroidLog.i(TAG, "new start date : " + sourceFormatter.format(st.getTime()));
                // The day's window is 00:00:00 to 23:59:59 local time, so the final second's
                // milliseconds past 23:59:59.000 fall outside every window.
                st.setTime(sourceFormatter.parse(finalS + " 23:59:59"));
                endTime = st.getTimeInMillis();
                AndroidLog.i(TAG, "new end date : " + sourceFormatter.format(st.getTime()));
                // This only posts the request; the loop does not wait for an answer, so all days
                // are requested back to back and are counted as their callbacks arrive.
                requestStepData(mStore, startTime, endTime);
                st.add(Calendar.DATE, 1);
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in reading samsung health data: " + e.getMessage() + e.getCause());
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        AndroidLog.i(TAG, "onPostExecute of read task called..");
    }

    /**
     * Builds a Google Fit session request for the window that reads step count, calories expended
     * and distance deltas for sessions from every app, with server queries enabled. A result of
     * this request is what processManualActivities expects.
     */
    protected SessionReadRequest queryManualActivityData(long startTime, long endTime) {

        return new SessionReadRequest.Builder()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                .read(DataType.TYPE_STEP_COUNT_DELTA)
                .read(DataType.TYPE_CALORIES_EXPENDED)
                .read(DataType.TYPE_DISTANCE_DELTA)
                .readSessionsFromAllApps()
                .enableServerQueries()
                .build();
    }

    /**
     * Posts one Samsung step_count read for a single day's window to the main looper. Its callback
     * resolves a source name per record, feeds the four metric parsers, and counts the day. The
     * callback that completes the expected number of days starts the processing task.
     */
    protected void requestStepData(final HealthDataStore mStore, final long startTime, final long endTime) {
        AndroidLog.i(TAG, "Fetching steps...");
        final HealthDataResolver.ReadRequest stepReadReq = queryStepData(startTime, endTime);
        try {
            new Handler(mActivity.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    try {
                        resolver.read(stepReadReq).setResultListener(new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {

                            @Override
                            public void onResult(HealthDataResolver.ReadResult result) {
                                try {
                                    AndroidLog.i(TAG, "we got step result..");

                                    // The day is counted before its records are parsed, so the
                                    // completion check below sees this day included.
                                    daysProcessed++;
                                    AndroidLog.i(TAG, "No of days processed..." + daysProcessed);
                                    AndroidLog.i(TAG, "Total days..." + Utils.getDaysDifference(startDate,endDate));
                                    Iterator<HealthData> iterator = result.iterator();
                                    String healthPackageName;
                                    while (iterator.hasNext()) {
                                        HealthData data = iterator.next();
                                        if (data != null) {
                                            // pkg_name names the app that wrote the record, and
                                            // deviceuuid identifies the device; both are Samsung
                                            // Health record properties read by key.
                                            healthPackageName = data.getString("pkg_name");
                                            String applicationName = null;
                                            HealthDeviceManager mHealthDeviceManager;
                                            HealthDevice healthDevice = null;
                                            try {
                                                // A fresh device manager is created for each record.
                                                // If the lookup throws, healthDevice stays null and
                                                // the source falls back to the package name below.
                                                mHealthDeviceManager = new HealthDeviceManager(mStore);
                                                String deviceUuid = data.getString("deviceuuid");
                                                AndroidLog.i(TAG, "Device UUID : " + deviceUuid);

                                                healthDevice = mHealthDeviceManager.getDeviceByUuid(deviceUuid);

                                                if (healthDevice != null) {
                                                    AndroidLog.i(TAG, "Device Name : " + healthDevice.getCustomName() + "Manufacture : " + healthDevice.getManufacturer() + " Model : " + healthDevice.getModel() + " Group : " + healthDevice.getGroup());
                                                } else {
                                                    AndroidLog.i(TAG, "Device is null...");
                                                }

                                            } catch (Exception e) {
                                                AndroidLog.i(TAG, "Exception in getting source from Samsung Health.." + e.getMessage() + e.getCause());
                                            }
                                            try {
                                                // Records written by the package
                                                // com.sec.android.app.shealth from a device whose
                                                // group is not 360001 are named after the device,
                                                // using its model first and then its custom name.
                                                // Every other record, including one whose device
                                                // could not be found, is named after its package.
                                                // When both model and custom name are null,
                                                // applicationName stays null and the parsers drop
                                                // the record as having no source.
                                                if (healthPackageName != null && healthPackageName.equalsIgnoreCase("com.sec.android.app.shealth") && healthDevice != null && healthDevice.getGroup() != 360001) {
                                                    AndroidLog.i(TAG, "Group is not mobile");
                                                    if (healthDevice.getModel() != null) {
                                                        applicationName = healthDevice.getModel();
                                                    } else if (healthDevice.getCustomName() != null) {
                                                        applicationName = healthDevice.getCustomName();
                                                    }
                                                } else {
                                                    applicationName = healthPackageName;
                                                }
                                            } catch (Exception e) {
                                                AndroidLog.i(TAG, "Exception in getting source(mobile,watch) from Samsung Health.." + e.getMessage() + e.getCause());
                                                applicationName = healthPackageName;
                                            }
                                            // The resolved source name is added to the stored list
                                            // of sources seen, which the user-facing source list
                                            // can draw on.
                                            AppPreferences.addSamsungHealthApp(applicationName);
                                            AndroidLog.i(TAG, "Package Name :" + healthPackageName);
                                            AndroidLog.i(TAG, "Source Name: " + applicationName);
                                            // Each record feeds four metrics under the same
                                            // source: steps from count, distance, calorie, and
                                            // active time computed from the record's own start and
                                            // end.
                                            parseData("steps", data, applicationName);
                                            parseData("distance", data, applicationName);
                                            parseData("calorie", data, applicationName);
                                            parseActiveTimeData("active_time", data.getLong("start_time"), data.getLong("end_time"), applicationName);
                                        } else {
                                            AndroidLog.i(TAG, "Health data is null..");
                                        }
                                    }
                                    // Worked example: if startDate equals endDate, the difference
                                    // is 0 and one read is issued. Its callback makes
                                    // daysProcessed 1, which is greater than 0, so processing
                                    // starts. For a difference of 9, the tenth callback triggers
                                    // it.
                                    if (daysProcessed > Utils.getDaysDifference(startDate, endDate)) {
                                        // sortData runs on the new task's background thread, while
                                        // the read callbacks have already written every day into
                                        // summary.
                                        ProcessSamsungHealthDataTask task = new ProcessSamsungHealthDataTask();
                                        task.execute();
                                    }
                                } finally {
                                    result.close();
                                }
                            }

                        });
                    } catch (SecurityException e1) {
                        // Same handling as the test read: a SecurityException sends
                        // SAMSUNG_DEVELOPER_MODE_OFF, and other errors are logged. In either case
                        // this day is never counted, so the completion check is never reached.
                        AndroidLog.i(TAG, "Security Exception.." + e1.getMessage() + e1.getCause());
                        handler.sendEmptyMessage(AppConstants.SAMSUNG_DEVELOPER_MODE_OFF);
                    } catch (Exception e1) {
                        AndroidLog.i(TAG, "Exception.." + e1.getMessage() + e1.getCause());
                    }

                }
            });
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
    }

    /**
     * Builds the Samsung step_count read for a window. The window is first shifted so that the
     * local wall-clock times become the same wall-clock times read as UTC. If that conversion
     * throws, the window is used unchanged.
     */
    protected HealthDataResolver.ReadRequest queryStepData(long startTime, long endTime) {
        AndroidLog.i(TAG, "queryStepData called..");
        AndroidLog.i(TAG, "startTime in Req.: " + dateFormat.format(new Date(startTime)) + " EndTime : " + dateFormat.format(new Date(endTime)));
        try {
            SimpleDateFormat f = new SimpleDateFormat(AppConstants.DATE_FORMAT.YMDHMS);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat f1 = new SimpleDateFormat(AppConstants.DATE_FORMAT.YMDHMS);
            f1.setTimeZone(TimeZone.getDefault());
            // Worked example: in a zone at UTC+5:30, local midnight is formatted as 00:00:00 and
            // parsed back as 00:00:00 UTC, which is an instant 5.5 hours later than the input. In
            // a zone west of UTC the shift is earlier.
            startTime = f.parse(f1.format(new Date(startTime))).getTime();
            endTime = f.parse(f1.format(new Date(endTime))).getTime();

            AndroidLog.i(TAG, "UTC startTime in Req.: " + dateFormat.format(new Date(startTime)) + " EndTime : " + dateFormat.format(new Date(endTime)));

        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
        // setLocalTimeRange filters on the record's start_time together with its time_offset
        // property, so the range is matched against each record's local time.
        HealthDataResolver.ReadRequest reqStep = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.step_count")
                .setLocalTimeRange("start_time", "time_offset", startTime, endTime)
                .build();
        AndroidLog.i(TAG, "queryStepData request.." + reqStep.toString());
        return reqStep;
    }

    /**
     * Builds a Google Fit read of the derived estimated_steps stream owned by
     * com.google.android.gms for the window, returning at most 500 data points.
     */
    protected DataReadRequest queryStepDataWithLimit(long startTime, long endTime) {

        DataSource estimatedStepDeltas = new DataSource.Builder()
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .setAppPackageName("com.google.android.gms")
                .build();

        DataReadRequest readRequest = new DataReadRequest.Builder()
                .read(estimatedStepDeltas)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .setLimit(500)
                .build();

        return readRequest;
    }

    /**
     * Samsung step_count read for the window that requests only the distance property.
     */
    protected HealthDataResolver.ReadRequest queryDistanceData(long startTime, long endTime) {
        return new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.step_count")
                .setProperties(new String[]{"distance"})
                .setLocalTimeRange("start_time", "time_offset", startTime, endTime)
                .build();
    }

    /**
     * Samsung step_count read for the window that requests only the count property.
     */
    protected HealthDataResolver.ReadRequest queryActiveTimeData(long startTime, long endTime) {
        return new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.step_count")
                .setProperties(new String[]{"count"})
                .setLocalTimeRange("start_time", "time_offset", startTime, endTime)
                .build();
    }

    /**
     * Returns true only when the result and its status are both present and the status code equals
     * 15. A null result or a null status gives false.
     */
    public boolean isResultTimeOut(DataReadResult result) {
        boolean isStatusTimeOut = false;
        if (result == null ||
                result.getStatus() == null) {
            // do nothing
        } else if (result.getStatus().getStatusCode() == 15) {
            isStatusTimeOut = true;
        }
        return isStatusTimeOut;
    }

    /**
     * Same check as the DataReadResult overload, applied to a session read result.
     */
    public boolean isResultTimeOut(SessionReadResult result) {
        boolean isStatusTimeOut = false;
        if (result == null ||
                result.getStatus() == null) {
            // do nothing
        } else if (result.getStatus().getStatusCode() == 15) {
            isStatusTimeOut = true;
        }
        return isStatusTimeOut;
    }

    /**
     * Refreshes the cache expiry of the per-day nonpedometer/activities entries for today and the
     * six days before it. The duration comes from the URL expiration map, and nothing is updated
     * when that map has no entry for the path.
     */
    public void updateCache() {
        Calendar c = Calendar.getInstance();
        try {
            Integer updateDuration = (Integer) WsConstants.getURLExpirationMap().get("nonpedometer/activities");
            if (updateDuration != null) {
                for (int i = 6; i >= 0; i--) {
                    // Keys are built as nonpedometer/activities/ followed by the yyyy-MM-dd date,
                    // and the calendar steps back one day after each update.
                    String dateString = android.text.format.DateFormat.format("yyyy-MM-dd", c).toString();
                    GalviLor.getDBHelper().updateCacheExpirationTime("nonpedometer/activities/" + dateString, updateDuration);
                    c.add(Calendar.DATE, -1);
                }
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception while updating cache on activities syncing finished...");
        }
    }

    /**
     * Walks every record in a Samsung read result and hands it to the single-argument parseData,
     * which only logs it. Any exception stops the walk and is logged.
     */
    protected void processData(HealthDataResolver.ReadResult result) {
        AndroidLog.i(TAG, "Processing data...");
        try {
            Iterator<HealthData> baseDataIterator = result.iterator();
            while (baseDataIterator.hasNext()) {
                parseData(baseDataIterator.next());
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }

    }

    /**
     * Turns Google Fit sessions into manual-activity JSON entries. A session is accepted only if
     * it has a source, is not from com.galvilor, is not blacklisted and its activity is not in
     * that source's ignore list. Each accepted session's start and end are recorded in
     * ignoreActivityTime, so that records starting at the same instant are kept out of the
     * automatic totals.
     */
    protected void processManualActivities(final SessionReadResult result) {
        try {
            AndroidLog.i(TAG, "Processing manual activities...");
            List<Session> sessions = null;
            if (result != null) {
                sessions = result.getSessions();
                AndroidLog.i(TAG, "Manual activity, total sessions: " + sessions.size());
            }
            Calendar c = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat timeFormat = new SimpleDateFormat("HH:mm");
            String dataSourceAppName;

            for (Session se : sessions) {
                if (se == null) {
                    AndroidLog.e(TAG, "Manual activity, session is NULL");
                    continue;
                }

                AndroidLog.i(TAG, "Start time : " + printTime(se.getStartTime(TimeUnit.MILLISECONDS)));
                AndroidLog.i(TAG, "Etart time : " + printTime(se.getEndTime(TimeUnit.MILLISECONDS)));
                AndroidLog.i(TAG, "Activity : " + se.getActivity());

                dataSourceAppName = null;
                // Sessions from com.galvilor get no source and are skipped below. The Google
                // Fit app is mapped to the gms package name so its sessions match that source.
                if (se.getAppPackageName() != null && !se.getAppPackageName().equalsIgnoreCase(
                        "com.galvilor")) {
                    if (se.getAppPackageName().equalsIgnoreCase("com.google.android.apps.fitness")) {
                        dataSourceAppName = "com.google.android.gms";
                    } else {
                        dataSourceAppName = se.getAppPackageName();
                    }
                    AppPreferences.addSamsungHealthApp(dataSourceAppName);
                    AndroidLog.i(TAG, "Manual activity, dataSourceAppName :" + dataSourceAppName);
                }

                // blackList is checked only when it is set; a listed source clears the name, so
                // the null check below drops the session.
                if (blackList != null && blackList.contains(dataSourceAppName)) {
                    AndroidLog.e(TAG, "Manual activity, app " + dataSourceAppName +
                            " is in blacklist");
                    dataSourceAppName = null;
                }

                if (dataSourceAppName == null) {
                    AndroidLog.e(TAG, "Manual activity, dataSourceAppName is NULL");
                    continue;
                }
                // Sessions whose activity appears in appWiseMapping for their source are skipped
                // before their times are recorded, so records overlapping them are still counted.
                if (appWiseMapping != null && appWiseMapping.get(dataSourceAppName) != null &&
                        appWiseMapping.get(dataSourceAppName).contains(se.getActivity())) {
                    AndroidLog.i(TAG, "ignoring session as this activity is in ignore list");
                    continue;
                }

                // Keyed by exact start millisecond. A later session with the same start replaces
                // the end time, which does not matter because the parsers only test for the key.
                ignoreActivityTime.put(se.getStartTime(TimeUnit.MILLISECONDS),
                        se.getEndTime(TimeUnit.MILLISECONDS));

                String activityName = se.getActivity();
                c.setTimeInMillis(se.getStartTime(TimeUnit.MILLISECONDS));
                long startTime = c.getTimeInMillis();
                c.setTimeInMillis(se.getEndTime(TimeUnit.MILLISECONDS));
                long endTime = c.getTimeInMillis();

                //find time spent
                long diff = (endTime - startTime) / 60000;
                int hours = (int) (diff / 60);
                int minutes = (int) (diff % 60);
                String sTimeSpent = String.format("%02d:%02d", hours, minutes);

                // Date and time of day come from the session start in the device time zone, as
                // yyyy-MM-dd and HH:mm.
                String activityDate = dateFormat.format(se.getStartTime(TimeUnit.MILLISECONDS));
                String activityTime = timeFormat.format(se.getStartTime(TimeUnit.MILLISECONDS));

                // find distance covered in this activity
                List<DataSet> ds = result.getDataSet(se);
                float totalDistance = 0.0F;
                // Adds every field value of every data point whose type name is
                // com.google.distance.delta; points of other types in the session's data sets add
                // nothing.
                for (DataSet dSet : ds) {
                    for (DataPoint dp : dSet.getDataPoints()) {
                        DataType dt = dp.getDataType();
                        for (Field field : dt.getFields()) {
                            String value = dp.getValue(field).toString();
                            if (dp.getDataType().getName().equals("com.google.distance.delta")) {
                                totalDistance = totalDistance + Float.parseFloat(value);
                            }
                        }
                    }
                }
                // The total is cut to whole metres before conversion; for example, 1609.9 becomes
                // 1609 before Utils.meterToMiles.
                float distance = (float) Utils.meterToMiles((int) totalDistance);

                try {
                    JSONObject manualActivityJson = new JSONObject();
                    manualActivityJson.put("activity_name", activityName);
                    manualActivityJson.put("activity_date", activityDate);
                    manualActivityJson.put("activity_time", activityTime);
                    manualActivityJson.put("time_spent", sTimeSpent);
                    manualActivityJson.put("distance", distance);
                    // Each entry is tagged with the fixed source google:fit, whatever app produced
                    // the session.
                    manualActivityJson.put("source", "google:fit");
                    manualActiviteis.put(manualActivityJson);
                } catch (Exception e) {
                    AndroidLog.e(TAG, "Error while adding manual activity to JSON");
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
    }

    protected String printTime(long millis) {
        return dateFormat.format(millis);
    }

    /**
     * Reduces summary to one figure set per date in highestStepsMap and records which sources were
     * used. If the all-sources preference is on, every source is summed. Otherwise a non-null
     * appList sums only the listed sources, and a null appList keeps the single source with the
     * most steps. Both output maps are replaced at the start, so each call starts from empty.
     */
    protected void sortData(ArrayList<String> appList) {
        AndroidLog.i(TAG, "sortData called..." + appList);
        highestStepsMap = new TreeMap<String, HashMap>();
        dateWiseDeviceSources = new HashMap<String, ArrayList<String>>();

        for (String date : summary.keySet()) {
            HashMap appMap = summary.get(date);
            // The preference is read again for each date, and it wins over appList, so a list is
            // only honoured while the preference is off.
            if (AppPreferences.getStepsFromAllSourcesSH()) {
                AndroidLog.i(TAG, "Data from all app will be taken");
                HashMap dateData;
                for (Object app : appMap.keySet()) {
                    dateData = ((HashMap) appMap.get(app));
                    if (dateData != null && dateData.get("steps") == null) {
                        dateData.put("steps", 0f);
                    } else if (dateData != null && dateData.get("distance") == null) {
                        dateData.put("distance", 0f);
                    } else if (dateData != null && dateData.get("active_time") == null) {
                        dateData.put("active_time", 0f);
                    }

                    HashMap finalMap = highestStepsMap.get(date);
                    if (finalMap == null) {
                        AndroidLog.e(TAG, "Adding data of 1st app " + app + " for date " + date);
                        // The first source's map is stored as the same object held in summary.
                        // Later sources go through sumAppsData, which returns a new map, so
                        // summing does not alter the summary entry.
                        highestStepsMap.put(date, dateData);
                    } else {
                        AndroidLog.e(TAG, "Adding data of App" + app + " for date " + date);
                        finalMap = sumAppsData(finalMap, dateData);
                        highestStepsMap.put(date, finalMap);
                    }
                    // In this mode every source present for the date is recorded, even one that
                    // added zero.
                    addDeviceSource(date, (String) app);
                }

            } else {
                if (appList != null) {
                    HashMap dateData;
                    // Starts from zero for all three metrics, so a date where no listed source has
                    // data still gets an all-zero entry.
                    dateData = new HashMap();
                    if (dateData.get("steps") == null) {
                        dateData.put("steps", 0f);
                    }
                    if (dateData.get("distance") == null) {
                        dateData.put("distance", 0f);
                    }
                    if (dateData.get("active_time") == null) {
                        dateData.put("active_time", 0f);
                    }
                    for (String appName : appList) {
                        AndroidLog.i(TAG, "appName : " + appName);
                        // Listed sources with no data on this date are only logged and are not
                        // recorded as sources.
                        if (appName != null && appMap.get(appName) == null) {
                            AndroidLog.e(TAG, "No data for app " + appName + " for date " + date);
                        } else if (appName != null) {
                            AndroidLog.e(TAG, "getting data for " + appName + " for date " + date);
                            HashMap tempMap = ((HashMap) appMap.get(appName));
                            // Worked example: with appList A and B, where A has 100 steps and B
                            // has 250, the date ends with 350 steps and both A and B recorded; if
                            // B is absent, it ends with 100 steps and only A recorded.
                            if (tempMap != null && tempMap.get("steps") != null) {
                                Float steps = (Float) tempMap.get("steps");
                                dateData.put("steps", (Float) dateData.get("steps") + steps);
                            }
                            if (tempMap != null && tempMap.get("distance") != null) {
                                Float distance = (Float) tempMap.get("distance");
                                dateData.put("distance", (Float) dateData.get("distance") + distance);
                            }
                            if (tempMap != null && tempMap.get("active_time") != null) {
                                Float at = (Float) tempMap.get("active_time");
                                dateData.put("active_time", (Float) dateData.get("active_time") + at);
                            }
                            addDeviceSource(date, appName);
                        }
                    }
                    highestStepsMap.put(date, dateData);
                } else {
                    // Keeps the map of the source with the most steps for the date; the first
                    // source seen starts as the leader.
                    String appNameWithHighestSteps = "";
                    for (Object app : appMap.keySet()) {
                        HashMap dateData = ((HashMap) appMap.get(app));
                        if (dateData != null && dateData.get("steps") == null) {
                            dateData.put("steps", 0f);
                        } else if (dateData != null && dateData.get("distance") == null) {
                            dateData.put("distance", 0f);
                        } else if (dateData != null && dateData.get("active_time") == null) {
                            dateData.put("active_time", 0f);
                        }
                        HashMap finalMap = highestStepsMap.get(date);

                        if (finalMap == null) {
                            AndroidLog.e(TAG, "App with highest steps: adding data for app " + app + " for date " + date);
                            highestStepsMap.put(date, dateData);
                            appNameWithHighestSteps = (String) app;
                        } else {
                            // Strict comparison: a later source with equal steps does not replace
                            // the leader, so a tie goes to whichever source the HashMap returns
                            // first.
                            if ((Float) finalMap.get("steps") < (Float) dateData.get("steps")) {
                                AndroidLog.e(TAG, "App with highest steps: app " + app + " for date " + date + " has higher steps");
                                highestStepsMap.put(date, dateData);
                                appNameWithHighestSteps = (String) app;
                            }
                        }
                    }
                    // add device source for this date
                    if (!Utils.checkNullorBlank(appNameWithHighestSteps)) {
                        addDeviceSource(date, appNameWithHighestSteps);
                    }
                }
            }

        }
    }

    /**
     * Returns a new map holding the sum of steps, distance and active_time from both inputs. If
     * either input is null, the map comes back empty. If a key is missing in either input, the sum
     * throws, the exception is logged, and only the keys summed before it remain.
     */
    public HashMap<String, Float> sumAppsData(HashMap<String, Float> App1, HashMap<String, Float> App2) {
        HashMap<String, Float> data = new HashMap<String, Float>();
        if (App1 != null && App2 != null) {
            try {
                data.put("steps", App1.get("steps") + App2.get("steps"));
                data.put("distance", App1.get("distance") + App2.get("distance"));
                data.put("active_time", App1.get("active_time") + App2.get("active_time"));
            } catch (Exception e) {
                AndroidLog.i(TAG, "Exception in summing the data : " + e.getMessage() + e.getCause());
            }
        }
        return data;
    }

    /**
     * Logs every date, source and metric in summary, followed by the manual activities JSON;
     * called from the processing task's onPostExecute.
     */
    private void printData() {
        for (String date : summary.keySet()) {
            AndroidLog.e(TAG, "Date: " + date);
            HashMap appMap = summary.get(date);
            for (Object app : appMap.keySet()) {
                AndroidLog.e(TAG, "--App: " + app);
                HashMap tempMap = ((HashMap) appMap.get(app));
                if (tempMap != null) {
                    for (Object key : tempMap.entrySet()) {
                        AndroidLog.e(TAG, "----" + (String) ((Map.Entry) key).getKey() + " = " + ((Map.Entry) key).getValue());
                    }
                }
            }
        }
        AndroidLog.i(TAG, "Manual Activities:");
        AndroidLog.i(TAG, manualActiviteis.toString());
    }

    /**
     * Logging-only handler for a single Samsung record; it writes nothing to summary.
     */
    private void parseData(HealthData data) {
        AndroidLog.i(TAG, "Dataset.." + data);
    }


    /**
     * Google Fit DataPoint parser: skips points whose start time matches a manual session, points
     * from a user_input stream and points without a source. For every other point, each field
     * value is parsed as a float and added to summary under the point's date, the source and key.
     */
    private void parseData(String key, DataPoint dp, String dataSourceAppName) {
        if (ignoreActivityTime != null && !ignoreActivityTime.isEmpty() && ignoreActivityTime.get(dp.getStartTime(TimeUnit.MILLISECONDS)) != null) {
            AndroidLog.e(TAG, key + ": Ignoring as manual activity");
            AndroidLog.e(TAG, key + ": Ignore Source - " + dp.getOriginalDataSource());
            for (Field field : dp.getDataType().getFields()) {
                AndroidLog.e(TAG, key + ": Ignore Value - " + dp.getValue(field).toString());
            }
            AndroidLog.e(TAG, key + ": Ignore Start Time - " + printTime(dp.getStartTime(TimeUnit.MILLISECONDS)));
            AndroidLog.e(TAG, key + ": Ignore End Time - " + printTime(dp.getEndTime(TimeUnit.MILLISECONDS)));

        } else {
            if (!dp.getOriginalDataSource().getStreamIdentifier().contains("user_input") && dataSourceAppName != null) {
                AndroidLog.i(TAG, key + ": Source - " + dp.getOriginalDataSource());
                Calendar c = Calendar.getInstance();
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                float value;
                // A summary update is made once per field, so a data type with several fields adds
                // each field's value to the same key.
                for (Field field : dp.getDataType().getFields()) {
                    AndroidLog.i(TAG, key + ": Value - " + dp.getValue(field).toString());
                    AndroidLog.i(TAG, key + ": Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
                    AndroidLog.i(TAG, key + ": End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
                    String tempValue = dp.getValue(field).toString();
                    if (tempValue != null) {
                        value = Float.parseFloat(tempValue);
                    } else {
                        AndroidLog.e(TAG, key + ": Ignoring as Field Value unexpected - " + tempValue);
                        continue;
                    }
                    String date;
                    HashMap appMap;
                    HashMap tempMap;
                    c.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
                    String sDate1 = c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);
                    c.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
                    String sDate2 = c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);
                    if (sDate1 != sDate2) {
                        c.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
                        date = formatter.format(c.getTime());
                    } else {
                        c.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
                        date = formatter.format(c.getTime());
                    }
                    // date wise
                    if (!summary.containsKey(date)) {
                        AndroidLog.i(TAG, key + ": Initializing Map for Date: " + date);
                        appMap = new HashMap();
                        summary.put(date, appMap);
                    } else {
                        appMap = summary.get(date);
                    }

                    // A new source gets a fresh metric map, which is attached to the date map just
                    // after this branch; an existing one is updated in place.
                    if (!appMap.containsKey(dataSourceAppName)) {
                        AndroidLog.i(TAG, key + ": Initializing Map for App: " + dataSourceAppName);
                        tempMap = new HashMap();
                        tempMap.put(key, value);
                    } else {
                        tempMap = (HashMap) appMap.get(dataSourceAppName);
                        Float tempVal = (Float) tempMap.get(key);
                        if (tempVal == null) {
                            tempMap.put(key, value);
                        } else {
                            tempMap.put(key, tempVal + value);
                        }
                    }
                    appMap.put(dataSourceAppName, tempMap);
                    summary.put(date, appMap);
                }
            } else if (dp.getOriginalDataSource().getStreamIdentifier().contains("user_input")) {
                AndroidLog.e(TAG, key + ": Ignoring as it is user input");
                AndroidLog.e(TAG, key + ": Ignore Source - " + dp.getOriginalDataSource());
                for (Field field : dp.getDataType().getFields()) {
                    AndroidLog.e(TAG, key + ": Ignore Value - " + dp.getValue(field).toString());
                }
                AndroidLog.e(TAG, key + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
                AndroidLog.e(TAG, key + ": Ignore End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
            } else if (dataSourceAppName == null) {
                AndroidLog.e(TAG, key + ": Ignoring as it is DataSource is NULL");
                AndroidLog.e(TAG, key + ": Ignore Source - " + dp.getOriginalDataSource());
                for (Field field : dp.getDataType().getFields()) {
                    AndroidLog.e(TAG, key + ": Ignore Value - " + dp.getValue(field).toString());
                }
                AndroidLog.e(TAG, key + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
                AndroidLog.e(TAG, key + ": Ignore End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
            } else {
                AndroidLog.e(TAG, key + ": Ignoring due to UNKNOWN reasons");
                AndroidLog.e(TAG, key + ": Ignore Source - " + dp.getOriginalDataSource());
                for (Field field : dp.getDataType().getFields()) {
                    AndroidLog.e(TAG, key + ": Ignore Value - " + dp.getValue(field).toString());
                }
                AndroidLog.e(TAG, key + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
                AndroidLog.e(TAG, key + ": Ignore End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
            }
        }
    }

    /**
     * Samsung record parser for one metric: reads count as steps, or the distance or calorie
     * property. Any other key is counted as 0. The record is skipped if its start time matches a
     * manual session or it has no source; otherwise the value is added to summary under its date,
     * the source and key.
     */
    private void parseData(String key, HealthData data, String dataSourceAppName) {
        long startTime = data.getLong("start_time");
        long endTime = data.getLong("end_time");
        float value = 0;
        if ("steps".equals(key)) {
            value = (float) data.getInt("count");
        } else if ("distance".equals(key)) {
            value = data.getFloat("distance");
        } else if ("calorie".equals(key)) {
            value = data.getFloat("calorie");
        }

        // The exact-start lookup in ignoreActivityTime keeps records that coincide with an
        // accepted manual session out of the totals.
        if (ignoreActivityTime != null && !ignoreActivityTime.isEmpty() && ignoreActivityTime.get(startTime) != null) {
            AndroidLog.e(TAG, key + ": Ignoring as manual activity");
            AndroidLog.e(TAG, key + ": Ignore Source - " + dataSourceAppName);
            AndroidLog.e(TAG, key + ": Ignore Start Time - " + printTime(startTime));
            AndroidLog.e(TAG, key + ": Ignore End Time - " + printTime(endTime));

        } else {
            if (dataSourceAppName != null) {
                AndroidLog.i(TAG, key + ": Source - " + dataSourceAppName);
                String date;
                HashMap appMap;
                HashMap tempMap;
                Calendar c = Calendar.getInstance();
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

                AndroidLog.i(TAG, key + ": Value - " + value);
                AndroidLog.i(TAG, key + ": Start Time - " + printTime(startTime));
                AndroidLog.i(TAG, key + ": End Time - " + printTime(endTime));
                try {
                    // Creation and update times are only logged; a failure reading them is caught
                    // so that it cannot stop the record from being counted.
                    long createdTime = data.getLong("create_time");
                    AndroidLog.i(TAG, key + ": Create Time - " + printTime(createdTime));
                    AndroidLog.i(TAG, key + ": Update Time - " + printTime(data.getLong("update_time")));
                } catch (Exception e) {
                    AndroidLog.i(TAG, "Exception in logging creation and update time" + e.getMessage() + e.getCause());
                }

                c.setTimeInMillis(startTime);
                String sDate1 = c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);
                c.setTimeInMillis(endTime);
                String sDate2 = c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);

                if (sDate1 != sDate2) {
                    c.setTimeInMillis(endTime);
                    date = formatter.format(c.getTime());
                } else {
                    c.setTimeInMillis(startTime);
                    date = formatter.format(c.getTime());
                }

                // date wise
                if (!summary.containsKey(date)) {
                    AndroidLog.i(TAG, key + ": Initializing Map for Date: " + date);
                    appMap = new HashMap();
                    summary.put(date, appMap);
                } else {
                    appMap = summary.get(date);
                }

                // Worked example: two records for the same source and day with counts 300 and 450
                // leave steps at 750; the first record creates the map, and the second finds 300
                // and stores 750.
                if (!appMap.containsKey(dataSourceAppName)) {
                    AndroidLog.i(TAG, key + ": Initializing Map for App: " + dataSourceAppName);
                    tempMap = new HashMap();
                    tempMap.put(key, value);
                } else {
                    tempMap = (HashMap) appMap.get(dataSourceAppName);
                    Float tempVal = (Float) tempMap.get(key);
                    if (tempVal == null) {
                        tempMap.put(key, value);
                    } else {
                        tempMap.put(key, tempVal + value);
                    }
                }
                appMap.put(dataSourceAppName, tempMap);
                summary.put(date, appMap);

                // Only steps records trigger a dashboard update, and that method throttles them,
                // so most calls send nothing.
                if ("steps".equals(key)) {
                    sendStepUpdateToDashboard(date, dataSourceAppName);
                }
            } else {
                AndroidLog.e(TAG, key + ": Ignoring as it is DataSource is NULL");
                AndroidLog.e(TAG, key + ": Ignore Source - " + dataSourceAppName);
                AndroidLog.e(TAG, key + ": Ignore Start Time - " + printTime(startTime));
                AndroidLog.e(TAG, key + ": Ignore End Time - " + printTime(endTime));
            }
        }
    }

    /**
     * Counts a record's span as active seconds for its source and date, with the same
     * manual-session and null-source skips as the metric parser.
     */
    private void parseActiveTimeData(String key, long startTime, long endTime, String dataSourceAppName) {
        // The whole-second span is computed in long arithmetic before widening to float; for
        // example, 90,500 ms gives 90.
        float value = (endTime - startTime) / 1000L;
        AndroidLog.i(TAG, "startTime : " + dateFormat.format(new Date(startTime)) + " EndTime : " + dateFormat.format(new Date(endTime)) + " Type : " + key + " Value :" + value + " Package : " + dataSourceAppName);
        if (ignoreActivityTime != null && !ignoreActivityTime.isEmpty() && ignoreActivityTime.get(startTime) != null) {
            AndroidLog.e(TAG, key + ": Ignoring as manual activity");
            AndroidLog.e(TAG, key + ": Ignore Source - " + dataSourceAppName);
            AndroidLog.e(TAG, key + ": Ignore Start Time - " + printTime(startTime));
            AndroidLog.e(TAG, key + ": Ignore End Time - " + printTime(endTime));

        } else {
            if (dataSourceAppName != null) {
                AndroidLog.i(TAG, key + ": Source - " + dataSourceAppName);
                String date;
                HashMap appMap;
                HashMap tempMap;
                Calendar c = Calendar.getInstance();
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                AndroidLog.i(TAG, key + ": Value - " + value);
                AndroidLog.i(TAG, key + ": Start Time - " + printTime(startTime));
                AndroidLog.i(TAG, key + ": End Time - " + printTime(endTime));

                c.setTimeInMillis(startTime);
                String sDate1 = c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);
                c.setTimeInMillis(endTime);
                String sDate2 = c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);

                if (sDate1 != sDate2) {
                    c.setTimeInMillis(endTime);
                    date = formatter.format(c.getTime());
                } else {
                    c.setTimeInMillis(startTime);
                    date = formatter.format(c.getTime());
                }

                // date wise
                if (!summary.containsKey(date)) {
                    AndroidLog.i(TAG, key + ": Initializing Map for Date: " + date);
                    appMap = new HashMap();
                    summary.put(date, appMap);
                } else {
                    appMap = summary.get(date);
                }

                if (!appMap.containsKey(dataSourceAppName)) {
                    AndroidLog.i(TAG, key + ": Initializing Map for App: " + dataSourceAppName);
                    tempMap = new HashMap();
                    tempMap.put(key, value);
                } else {
                    tempMap = (HashMap) appMap.get(dataSourceAppName);
                    Float tempVal = (Float) tempMap.get(key);
                    if (tempVal == null) {
                        tempMap.put(key, value);
                    } else {
                        tempMap.put(key, tempVal + value);
                    }
                }
                appMap.put(dataSourceAppName, tempMap);
                summary.put(date, appMap);
            } else {
                AndroidLog.e(TAG, key + ": Ignoring as it is DataSource is NULL");
                AndroidLog.e(TAG, key + ": Ignore Source - " + dataSourceAppName);
                AndroidLog.e(TAG, key + ": Ignore Start Time - " + printTime(startTime));
                AndroidLog.e(TAG, key + ": Ignore End Time - " + printTime(endTime));
            }
        }
    }

    /**
     * DataPoint distance parser: like the other DataPoint parser, but it has no user_input filter,
     * so any point with a source and no manual-session match is added.
     */
    private void parseDistanceData(String key, DataPoint dp, String dataSourceAppName) {
        if (ignoreActivityTime != null && !ignoreActivityTime.isEmpty() && ignoreActivityTime.get(dp.getStartTime(TimeUnit.MILLISECONDS)) != null) {
            AndroidLog.e(TAG, key + ": Ignoring as manual activity");
            AndroidLog.e(TAG, key + ": Ignore Source - " + dp.getOriginalDataSource());
            for (Field field : dp.getDataType().getFields()) {
                AndroidLog.e(TAG, key + ": Ignore Value - " + dp.getValue(field).toString());
            }
            AndroidLog.e(TAG, key + ": Ignore Start Time - " + printTime(dp.getStartTime(TimeUnit.MILLISECONDS)));
            AndroidLog.e(TAG, key + ": Ignore End Time - " + printTime(dp.getEndTime(TimeUnit.MILLISECONDS)));

        } else {
            if (dataSourceAppName != null) {
                AndroidLog.i(TAG, key + ": Source - " + dp.getOriginalDataSource());
                Calendar c = Calendar.getInstance();
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                float value;
                for (Field field : dp.getDataType().getFields()) {
                    AndroidLog.i(TAG, key + ": Value - " + dp.getValue(field).toString());
                    AndroidLog.i(TAG, key + ": Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
                    AndroidLog.i(TAG, key + ": End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
                    String tempValue = dp.getValue(field).toString();
                    if (tempValue != null) {
                        value = Float.parseFloat(tempValue);
                    } else {
                        AndroidLog.e(TAG, key + ": Ignoring as Field Value unexpected - " + tempValue);
                        continue;
                    }
                    String date;
                    HashMap appMap;
                    HashMap tempMap;
                    c.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
                    String sDate1 = c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);
                    c.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
                    String sDate2 = c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);
                    if (sDate1 != sDate2) {
                        c.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
                        date = formatter.format(c.getTime());
                    } else {
                        c.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
                        date = formatter.format(c.getTime());
                    }
                    // date wise
                    if (!summary.containsKey(date)) {
                        AndroidLog.i(TAG, key + ": Initializing Map for Date: " + date);
                        appMap = new HashMap();
                        summary.put(date, appMap);
                    } else {
                        appMap = summary.get(date);
                    }

                    if (!appMap.containsKey(dataSourceAppName)) {
                        AndroidLog.i(TAG, key + ": Initializing Map for App: " + dataSourceAppName);
                        tempMap = new HashMap();
                        tempMap.put(key, value);
                    } else {
                        tempMap = (HashMap) appMap.get(dataSourceAppName);
                        Float tempVal = (Float) tempMap.get(key);
                        if (tempVal == null) {
                            tempMap.put(key, value);
                        } else {
                            tempMap.put(key, tempVal + value);
                        }
                    }
                    appMap.put(dataSourceAppName, tempMap);
                    summary.put(date, appMap);
                }
            } else {
                AndroidLog.e(TAG, key + ": Ignoring as it is DataSource is NULL");
                AndroidLog.e(TAG, key + ": Ignore Source - " + dp.getOriginalDataSource());
                for (Field field : dp.getDataType().getFields()) {
                    AndroidLog.e(TAG, key + ": Ignore Value - " + dp.getValue(field).toString());
                }
                AndroidLog.e(TAG, key + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
                AndroidLog.e(TAG, key + ": Ignore End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
            }
        }
    }

    /**
     * DataPoint active-time parser: skips points from an activity_from_steps stream, points
     * without a source, and manual-session matches. Each remaining field whose value is not still,
     * unknown or in_vehicle adds the point's duration in whole seconds under the date, source and
     * key.
     */
    private void parseActiveTimeData(String key, DataPoint dp, String dataSourceAppName) {
        if (ignoreActivityTime != null && !ignoreActivityTime.isEmpty() && ignoreActivityTime.get(dp.getStartTime(TimeUnit.MILLISECONDS)) != null) {
            AndroidLog.e(TAG, key + ": Ignoring as manual activity");
            AndroidLog.e(TAG, key + ": Ignore Source - " + dp.getOriginalDataSource());
            for (Field field : dp.getDataType().getFields()) {
                AndroidLog.e(TAG, key + ": Ignore Value - " + dp.getValue(field).toString());
            }
            AndroidLog.e(TAG, key + ": Ignore Start Time - " + printTime(dp.getStartTime(TimeUnit.MILLISECONDS)));
            AndroidLog.e(TAG, key + ": Ignore End Time - " + printTime(dp.getEndTime(TimeUnit.MILLISECONDS)));

        } else {
            if (!dp.getOriginalDataSource().getStreamIdentifier().contains("activity_from_steps") && dataSourceAppName != null) {
                AndroidLog.i(TAG, key + ": Source - " + dp.getOriginalDataSource());
                Calendar c = Calendar.getInstance();
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                float value;
                for (Field field : dp.getDataType().getFields()) {
                    AndroidLog.i(TAG, key + ": Value - " + dp.getValue(field).toString());
                    AndroidLog.i(TAG, key + ": Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
                    AndroidLog.i(TAG, key + ": End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
                    String tempValue = dp.getValue(field).toString();
                    // For the activity field the raw value is replaced by its activity name, so
                    // the exclusion test below compares names such as still.
                    if (field.getName().equals("activity")) {
                        tempValue = dp.getValue(field).asActivity();
                    }
                    if (tempValue != null && (tempValue == null ||
                            (!tempValue.equalsIgnoreCase("still") && !tempValue.equalsIgnoreCase("unknown")
                                    && !tempValue.equalsIgnoreCase("in_vehicle")))) {
                        // The point's full duration is added once for each accepted field, not
                        // once per point.
                        value = (dp.getEndTime(TimeUnit.MILLISECONDS) - dp.getStartTime(TimeUnit.MILLISECONDS)) / 1000L;
                    } else {
                        AndroidLog.e(TAG, key + ": Ignoring as Field Value unexpected - " + tempValue);
                        continue;
                    }


                    String date;
                    HashMap appMap;
                    HashMap tempMap;
                    c.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
                    String sDate1 = c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);
                    c.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
                    String sDate2 = c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);
                    if (sDate1 != sDate2) {
                        c.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
                        date = formatter.format(c.getTime());
                    } else {
                        c.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
                        date = formatter.format(c.getTime());
                    }
                    // date wise
                    if (!summary.containsKey(date)) {
                        AndroidLog.i(TAG, key + ": Initializing Map for Date: " + date);
                        appMap = new HashMap();
                        summary.put(date, appMap);
                    } else {
                        appMap = summary.get(date);
                    }

                    if (!appMap.containsKey(dataSourceAppName)) {
                        AndroidLog.i(TAG, key + ": Initializing Map for App: " + dataSourceAppName);
                        tempMap = new HashMap();
                        tempMap.put(key, value);
                    } else {
                        tempMap = (HashMap) appMap.get(dataSourceAppName);
                        Float tempVal = (Float) tempMap.get(key);
                        if (tempVal == null) {
                            tempMap.put(key, value);
                        } else {
                            tempMap.put(key, tempVal + value);
                        }
                    }
                    appMap.put(dataSourceAppName, tempMap);
                    summary.put(date, appMap);
                }
            } else if (dp.getOriginalDataSource().getStreamIdentifier().contains("activity_from_steps")) {
                AndroidLog.e(TAG, key + ": Ignoring as it is activity from steps");
                AndroidLog.e(TAG, key + ": Ignore Source - " + dp.getOriginalDataSource());
                for (Field field : dp.getDataType().getFields()) {
                    AndroidLog.e(TAG, key + ": Ignore Value - " + dp.getValue(field).toString());
                }
                AndroidLog.e(TAG, key + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
                AndroidLog.e(TAG, key + ": Ignore End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
            } else if (dataSourceAppName == null) {
                AndroidLog.e(TAG, key + ": Ignoring as it is DataSource is NULL");
                AndroidLog.e(TAG, key + ": Ignore Source - " + dp.getOriginalDataSource());
                for (Field field : dp.getDataType().getFields()) {
                    AndroidLog.e(TAG, key + ": Ignore Value - " + dp.getValue(field).toString());
                }
                AndroidLog.e(TAG, key + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
                AndroidLog.e(TAG, key + ": Ignore End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));

            } else {
                AndroidLog.e(TAG, key + ": Ignoring due to UNKNOWN reasons");
                AndroidLog.e(TAG, key + ": Ignore Source - " + dp.getOriginalDataSource());
                for (Field field : dp.getDataType().getFields()) {
                    AndroidLog.e(TAG, key + ": Ignore Value - " + dp.getValue(field).toString());
                }
                AndroidLog.e(TAG, key + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
                AndroidLog.e(TAG, key + ": Ignore End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
            }
        }
    }

    /**
     * Sends at most one steps progress message per SAMSUNG_HEALTH_STEPS_UPDATE_TIME. Worked
     * example: with a 5-second interval, a call 3 seconds after the last message is dropped, while
     * one 6 seconds after sends and resets the clock. The message carries the source's running
     * step total for the date and a relative date label.
     */
    public void sendStepUpdateToDashboard(String date, String key) {
        try {
            Long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastTimeOfUpdate >= AppConstants.SAMSUNG_HEALTH_STEPS_UPDATE_TIME) {
                AndroidLog.i(TAG, "currentTime steps update will be sent...");
                Message msg = new Message();
                msg.what = AppConstants.SAMSUNG_HEALTH_STEPS_DATA_UPDATE;
                Bundle b = new Bundle();
                // This is the running total so far for this date and source, not the value of the
                // record just parsed.
                long stepsValue = getStepsValueUpdate(date, key);
                String formattedDate = formateDate(date);
                // With a non-zero total, two texts are set: one without a date and one with the
                // date label when one exists. With a zero total only the labelled text is set, and
                // with no label the bundle is empty.
                if (stepsValue != 0) {
                    b.putString("samsung_health_steps_update_msg_key_for_2_devices", " syncing " + stepsValue + " steps");
                    if (!Utils.checkNullorBlank(formattedDate)) {
                        b.putString("samsung_health_steps_update_msg_key", " syncing " + stepsValue + " steps from " + formattedDate);
                    } else {
                        b.putString("samsung_health_steps_update_msg_key", " syncing " + stepsValue + " steps");
                    }
                } else if (!Utils.checkNullorBlank(formattedDate)) {
                    b.putString("samsung_health_steps_update_msg_key", " syncing steps from " + formattedDate);
                }
                msg.setData(b);
                handler.sendMessage(msg);
                // The clock is reset only after a message is actually sent; dropped calls leave it
                // unchanged.
                lastTimeOfUpdate = Calendar.getInstance().getTimeInMillis();
            } else {
                AndroidLog.i(TAG, "currentTime steps update will not be sent...");
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in sending step message to dashboard..." + e.getMessage() + e.getCause());
        }
    }

    /**
     * To get updated value of steps for given date and source
     */
    public long getStepsValueUpdate(String date, String key) {
        long s = 0;
        try {
            HashMap appMap = summary.get(date);
            HashMap tempMap = ((HashMap) appMap.get(key));
            Float steps = (Float) tempMap.get("steps");
            s = Math.round(steps);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in getting steps updated value from Google Fit" + e.getMessage() + e.getCause());
            s = 0;
        }
        return s;
    }

    /**
     * Date format required is yyyy-MM-dd
     *
     * @param date
     * @return "today", "yesterday" or the date as "MMM dd"
     */
    public String formateDate(String date) {
        String value = "";
        try {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.HOUR_OF_DAY, 0);
            calendar1.set(Calendar.MINUTE, 0);
            calendar1.set(Calendar.SECOND, 0);
            calendar1.set(Calendar.MILLISECOND, 0);

            Calendar calendar2 = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("MMM dd");
            Date lastSyncDate = null;
            AndroidLog.i(TAG, "syncing date " + date);
            try {
                lastSyncDate = dateFormat.parse(date);
                calendar2.setTime(lastSyncDate);
                calendar2.set(Calendar.HOUR_OF_DAY, 0);
                calendar2.set(Calendar.MINUTE, 0);
                calendar2.set(Calendar.SECOND, 0);
                calendar2.set(Calendar.MILLISECOND, 0);
            } catch (Exception e) {
                AndroidLog.i(TAG, "Exception in last sync time parsing" + e.getMessage() + e.getCause());
            }
            try {
                long diff = calendar1.getTimeInMillis() - calendar2.getTimeInMillis();
                // Rounding, rather than truncating, absorbs an hour gained or lost to a
                // daylight-saving change; for example, a 23-hour gap still rounds to 1, giving
                // yesterday.
                long days = Math.round(diff / (24 * 60 * 60 * 1000.0));
                if (days == 0) {
                    value = "today";
                } else if (days == 1) {
                    value = "yesterday";
                } else {
                    value = dateFormat2.format(lastSyncDate);
                }
            } catch (Exception e) {
                AndroidLog.i(TAG, "Exception in parsing last sync time" + e.getMessage() + e.getCause());
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in getting  updated date value from Google Fit" + e.getMessage() + e.getCause());
        }
        return value;
    }

    /**
     * Logs each date's recorded sources, or a note when sortData has not yet built the map.
     */
    public void printDeviceSources() {
        try {
            if (dateWiseDeviceSources != null) {
                for (Object date : dateWiseDeviceSources.keySet()) {
                    AndroidLog.e(TAG, "Date: " + date);
                    ArrayList<String> deviceSources = (ArrayList<String>) dateWiseDeviceSources.get(date);
                    for (String source : deviceSources) {
                        AndroidLog.e(TAG, "Source : " + source);
                    }
                }

            } else {
                AndroidLog.i(TAG, "dateWiseDeviceSources is null");
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in printDeviceSources" + e.getMessage() + e.getCause());
        }
    }

    /**
     * Appends the source to the date's list, creating the map and list when missing. Duplicates
     * are kept, so calling it twice with the same pair lists the source twice.
     */
    public void addDeviceSource(String date, String applicationName) {
        try {
            if (dateWiseDeviceSources == null) {
                dateWiseDeviceSources = new HashMap<String, ArrayList<String>>();
            }
            ArrayList<String> deviceSources = dateWiseDeviceSources.get(date);
            if (deviceSources == null) {
                deviceSources = new ArrayList<String>();
            }
            deviceSources.add(applicationName);
            dateWiseDeviceSources.put(date, deviceSources);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in addDeviceSource...." + e.getMessage() + e.getCause());
        }
    }

    /**
     * Runs sortData off the main thread after every day's callback has filled summary, then
     * reports completion to the handler on the main thread.
     */
    private class ProcessSamsungHealthDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                AndroidLog.i(TAG, "doInBackground of process task called..");
                if (samsungHealthAppsList != null && samsungHealthAppsList.size() > 0) {
                    sortData(samsungHealthAppsList);
                } else {
                    // With no stored source list, the all-sources preference is switched on unless
                    // the most-steps preference is set. Therefore sortData(null) sums every source
                    // in the first case and keeps the highest-step source in the second, provided
                    // all-sources was not already on.
                    if (!AppPreferences.isMaxStepsFromAppSH()) {
                        AppPreferences.setStepsFromAllSourcesSH(true);
                    }
                    sortData(null);
                }
            } catch (Exception e) {
                AndroidLog.i(TAG, "Exception in processing samsung health data: " + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            AndroidLog.i(TAG, "onPostExecute of process task called..");
            printData();
            AndroidLog.e(TAG, "----------Sorted Data------------");
            if (highestStepsMap != null) {
                for (Object date : highestStepsMap.keySet()) {
                    AndroidLog.e(TAG, "Sort Date: " + date);
                    HashMap map = (HashMap) highestStepsMap.get(date);
                    if (map != null) {
                        for (Object key : map.entrySet()) {
                            AndroidLog.e(TAG, "----SORT: " + (String) ((Map.Entry) key).getKey() + " = " + ((Map.Entry) key).getValue());
                        }
                    }
                }
            } else {
                AndroidLog.i(TAG, "highestStepsMap is null");
            }
            printDeviceSources();
            AndroidLog.e(TAG, "*** Total Sync Time: " + Math.ceil((System.currentTimeMillis() - syncStartTime) / 1000) + " secs");
            AndroidLog.e(TAG, "*** Start: " + syncStartTime);
            AndroidLog.e(TAG, "*** End: " + System.currentTimeMillis());

            // The only completion signal: highestStepsMap and dateWiseDeviceSources are fully
            // built when this message is sent, and the getters read them from here on.
            handler.sendEmptyMessage(AppConstants.SAMSUNG_DATA_PROCESSED);
        }
    }

}
