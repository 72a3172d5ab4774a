/*
 * Reads Google Fit history for a date range on a background thread and folds it into per-day,
 * per-source totals of steps, distance and active seconds. Sessions for the whole range are read
 * once first and turned into JSON manual activities, and each session's start time is recorded so
 * that matching data points are skipped later. Then, day by day, it chains step, distance and
 * activity-segment reads, feeds each response through processData into the shared summary map, and
 * rebuilds highestStepsMap and dateWiseDeviceSources with sortData. Throttled progress messages go
 * to the Handler while steps accumulate, and onPostExecute sends FIT_DATA_PROCESSED when the work
 * is finished.
 */
package com.galvilor.alldevice.webservice.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Device;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.library.galvilor.AndroidLog;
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
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs with no parameters, no progress values and no result value. Every output is left in fields
 * (summary, highestStepsMap, dateWiseDeviceSources, manualActiviteis), which the getters expose.
 * The Handler is told when the work has finished, and it also receives step-progress messages
 * along the way.
 */
public class ReadGoogleFitDataTaskOld1 extends AsyncTask<Void, Void, Void> {
    public static final String TAG = "ReadGoogleFitDataTaskOld1";
    /**
     * Holds the latest activity-segment response. Each day's read overwrites it, and processData
     * reads it in the same loop pass.
     */
    protected DataReadResponse activeTimeReadResult;
    /**
     * Holds source names to drop. It is checked for null before every use. A matching name leaves
     * the session or data point with no source name, and every parser rejects a point that has no
     * source name.
     */
    protected ArrayList<String> blackList;
    /**
     * Holds the latest distance response. It is overwritten by each day's chained read and
     * consumed by processData in the same pass.
     */
    protected DataReadResponse distanceReadResult;
    /**
     * Holds the session response for the whole date range. It is filled once, before the per-day
     * loop, and processed once.
     */
    protected SessionReadResponse manualActReadResult;
    /**
     * Holds the latest step response for the current day's window. requestStepData sets it to null
     * before each read, so a failed await leaves null here instead of the previous day's data.
     */
    protected DataReadResponse stepsReadResult;
    /**
     * Maps each kept session's start time to its end time, both in epoch milliseconds. Only the
     * keys are consulted. A data point is skipped when its start time equals a key exactly. For
     * example, a step point starting at a session's start is dropped, while one starting a
     * millisecond later is counted.
     */
    protected HashMap<Long, Long> ignoreActivityTime = new HashMap<>();
    /**
     * Shared formatter used by printTime for log lines. doInBackground also uses it to parse the
     * end date plus " 23:59:59", so its pattern must accept that text, or the whole fetch is
     * abandoned through the outer catch.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat(AppConstants.DATE_FORMAT.YMDHMS);
    /**
     * Maps a date string to one merged map holding the keys steps, distance and active_time. Every
     * sortData call rebuilds it from scratch, so it reflects all of summary at the time of the
     * last rebuild.
     */
    Map<String, HashMap> highestStepsMap;
    /**
     * Maps a date string to the source names that contributed to that date's merged totals. Like
     * highestStepsMap, it is reset on every sortData call.
     */
    Map<String, ArrayList<String>> dateWiseDeviceSources;
    /**
     * The constructor replaces this from stored preferences. It maps a source package to activity
     * names; sessions of those activities from that source are skipped.
     */
    protected HashMap<String, CustomStringArrayList> appWiseMapping = new HashMap<>();/// fetching from local
    /**
     * Nested map from date (yyyy-MM-dd) to source name to field name to a Float total. It is a
     * TreeMap, so dates iterate in string order, which for this zero-padded pattern is calendar
     * order. It is never cleared during a run, so totals accumulate across every processed day.
     */
    protected Map<String, HashMap> summary = new TreeMap<>();
    /**
     * Collects one JSON object per kept session. processManualActivities appends to it, and
     * printData logs it in onPostExecute.
     */
    protected JSONArray manualActiviteis = new JSONArray();
    protected String startDate;
    protected String endDate;
    /**
     * Wall-clock start of the background work. onPostExecute subtracts it from the current time to
     * log the total sync duration.
     */
    protected long syncStartTime;
    /**
     * Time of the last progress message sent to the Handler. The constructor overwrites this
     * initial value with a backdated one, so the first step update is sent right away.
     */
    long lastTimeOfUpdate = Calendar.getInstance().getTimeInMillis();
    private Context mActivity;
    private Handler handler;
    /**
     * Source names the user selected, loaded from preferences. Null or empty counts as no
     * selection and leads to the all-sources rule or the highest-steps rule in sortData.
     */
    private ArrayList<String> googleFitAppsList;
    /**
     * asynctask to read google fit data
     * sequence of fetching data is like:
     * first all manual activities from all sources
     * then fetch steps, distances and activities with data types --> step_count,
     * distance, activity.segment
     * * steps and distance give data with data source as google fit
     * * manual activity with data source as google fit/manual tracker app.
     * * activity.segment with data sources as fitbit tracker etc.
     *
     * @param context   google fit data will be fetched with the help of this context.
     * @param zhandler  handler will be sent empty message when asynctask is done.
     * @param startDate date from which data will be fetched.
     * @param endDate   date till which data will be fetched.
     */
    public ReadGoogleFitDataTaskOld1(Context context, Handler zhandler, String startDate, String endDate) {
        summary.clear();
        ignoreActivityTime.clear();
        manualActiviteis = new JSONArray();
        this.startDate = startDate;
        this.endDate = endDate;
        this.handler = zhandler;
        this.mActivity = context;
        // Loading the selection here fixes it for the whole run. Later preference changes do not
        // affect which sortData branch the per-day loop picks.
        this.googleFitAppsList = AppPreferences.getUserGoogleFitAppsList();
        // This overwrites the empty map from the field initializer. The session filter in
        // processManualActivities checks for null before looking up a source, so a null value from
        // preferences means nothing is ignored.
        this.appWiseMapping = AppPreferences.getManualPackageAppsList();

        // Updating time by subtracting some seconds for syncing steps for the first time.
        lastTimeOfUpdate = Calendar.getInstance().getTimeInMillis() - AppConstants.GOOGLE_FIT_STEPS_UPDATE_TIME;
    }

    /**
     * Returns the map built by the most recent sortData call. It is null until the first day has
     * been sorted, unless the setter has stored a map.
     */
    public Map<String, HashMap> getHighestStepsMap() {
        return highestStepsMap;
    }

    public void setHighestStepsMap(Map<String, HashMap> highestStepsMap) {
        this.highestStepsMap = highestStepsMap;
    }

    /**
     * Returns the per-date source lists from the most recent sortData call. addDeviceSource
     * creates the map on demand, so the map is non-null once any source has been added.
     */
    public Map<String, ArrayList<String>> getDateWiseDeviceSources() {
        return dateWiseDeviceSources;
    }

    public void setDateWiseDeviceSources(Map<String, ArrayList<String>> dateWiseDeviceSources) {
        this.dateWiseDeviceSources = dateWiseDeviceSources;
    }

    /**
     * Runs off the main thread and blocks on each Fit task in turn with Tasks.await. The order is
     * required: sessions are read and processed before any daily data, because
     * processManualActivities fills ignoreActivityTime, which every parser consults. Each stage
     * has its own try/catch, so failures are logged and the method still returns normally, which
     * lets onPostExecute send the completion message.
     */
    @Override
    protected Void doInBackground(Void... params) {
        AndroidLog.i(TAG, "doInBackground of read task called..");
        AndroidLog.i(TAG, "Start Date: " + startDate);
        AndroidLog.i(TAG, "End Date: " + endDate);

        // This only logs the signed-in account. A failure here is logged and does not stop the
        // sync.
        try {
            //Printing google account detail
            Utils.printGoogleAccountDetail(TAG, mActivity);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in getting google fit account.." + e.getMessage() + e.getCause());
        }

        //Setting start time for sum sync
        syncStartTime = System.currentTimeMillis();

        // Added logic to sync 10 days previous data.
        try {

            //if Difference of Days is more than 10 days, then update the startDate and endDate.
            if (Utils.getDaysDifference(startDate, endDate) >= 10) {
                // Window shrink, worked through: if the start and end dates are 14 days apart, the
                // end date minus 9 days becomes the new start. The loop below then runs i from 0
                // to 9, which is exactly 10 days with the end date included. Ranges under 10 days
                // are left untouched.
                Calendar calStartDate = Calendar.getInstance();
                Calendar calEndDate = Calendar.getInstance();
                SimpleDateFormat tempFormat = new SimpleDateFormat("yyyy-MM-dd");

                // Parsing start Date and end date into Calender.
                try {
                    // If either date fails to parse, only the stack trace is printed and both
                    // calendars keep the current time. The shift below then counts back from today
                    // instead of from the end date.
                    calStartDate.setTime(tempFormat.parse(this.startDate));
                    calEndDate.setTime(tempFormat.parse(this.endDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //Updating End date [previous 10 days]
                calEndDate.add(Calendar.DATE, -9);
                // calEndDate now holds the end date minus 9 days. Its formatted value replaces
                // this.startDate, which the session window, the per-day loop and the loop's day
                // count all read from here on.
                this.startDate = tempFormat.format(calEndDate.getTimeInMillis());
                AndroidLog.i(TAG, "new start Date : " + this.startDate);

                // Updating previous date upto 10 days.
                Utils.addpreviousDays((Calendar) calStartDate.clone(), (Calendar) calEndDate.clone());
            }
        } catch (Exception e) {
            // A failure anywhere in the window shrink, including in Utils.getDaysDifference, is
            // logged, and the fetch continues with whatever startDate now holds.
            AndroidLog.i(TAG, "Exception in adding previous dates.." + e.getMessage() + e.getCause());
        }

        // The session read covers the whole range, from 00:00:00 of the start date to 23:59:59 of
        // the end date, in the device's default time zone.
        try {
            Calendar calEndTime = Calendar.getInstance();
            // A ParseException here jumps to the outer catch below, so neither sessions nor daily
            // data are fetched.
            calEndTime.setTime(dateFormat.parse(this.endDate + " 23:59:59"));
            long endTime = calEndTime.getTimeInMillis();

            // Looping to fetch google data for each day.
            DateFormat sdfYMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
            // This local Date shadows the startDate field. The field is still reached as
            // this.startDate, and only the field is used for the day count.
            Date startDate = sdfYMDHMS.parse(this.startDate +" 00:00:00");
            Calendar calStartTime = Calendar.getInstance();
            calStartTime.setTime(startDate);

            //Fetch manual actviities.
            long startTime = calStartTime.getTimeInMillis();
            // Sessions for the whole range come from one request, made before the daily loop. This
            // guarantees ignoreActivityTime is complete before the first data point is parsed. The
            // loop then runs i from 0 to the day difference inclusive, so a difference of 3 gives
            // 4 daily passes.
            requestManualActivities(startTime, endTime);

            //Processing manual activities
            processManualActivities(manualActReadResult);

            // Looping through all days and fetching data from google fit.
            for (int i = 0; i <= Utils.getDaysDifference(this.startDate, this.endDate); i++) {
                // Calculating start time and end time by setting hours, minutes and seconds to 0 amd 59.
                String strNewStartDate = sdfYMD.format(calStartTime.getTime());
                // On the first pass calStartTime holds the start date's midnight. On later passes
                // it holds 23:59:59 of the previous day plus one day. Formatting to yyyy-MM-dd and
                // parsing again snaps it to 00:00:00 of the current day either way.
                calStartTime.setTime(sdfYMDHMS.parse(strNewStartDate + " 00:00:00"));
                startTime = calStartTime.getTimeInMillis();
                AndroidLog.i(TAG, "new start date : " + sdfYMDHMS.format(calStartTime.getTime()));
                // The same calendar is moved to 23:59:59, which gives a one-day window. It stays
                // there until the end of the pass, where one day is added, and the next pass snaps
                // it back to midnight.
                calStartTime.setTime(sdfYMDHMS.parse(strNewStartDate + " 23:59:59"));
                endTime = calStartTime.getTimeInMillis();
                AndroidLog.i(TAG, "new end date : " + sdfYMDHMS.format(calStartTime.getTime()));

                // Fetching steps for each day
                requestStepData(startTime, endTime);

                // requestStepData chains the distance and activity-time reads, so all three
                // responses are in place before this block runs. Each response adds to summary,
                // which still holds earlier days. sortData then rebuilds highestStepsMap from
                // every date seen so far, so after the last pass it covers the whole range.
                try {
                    AndroidLog.i(TAG, "doInBackground of process task called..");

                    ////Processing steps data
                    processData(stepsReadResult);

                    ////Processing distance data
                    processData(distanceReadResult);

                    //Processing activity time data
                    processData(activeTimeReadResult);

                    //If apps are selected then we need to sort data with respect to apps selected.
                    if (googleFitAppsList != null && googleFitAppsList.size() > 0) {
                        // sortData picks its branch from the all-sources preference first. With
                        // apps selected and that preference off, only the selected apps are
                        // summed. With the preference on, every source is summed even though a
                        // selection exists.
                        sortData(googleFitAppsList);
                    } else {
                        // IF apps are not selected and max steps from apps is checked then we need to sort data from all apps with highest steps ( search highest steps )
                        // else will get data from all apps
                        if (!AppPreferences.isMaxStepsFromAppGF()) {
                            // With no selection and the max-steps option off, the all-sources
                            // preference is turned on and saved, so sortData sums every source.
                            // With max-steps on, the stored all-sources flag decides between
                            // summing every source and keeping the single source with the most
                            // steps.
                            AppPreferences.setStepsFromAllSourcesGF(true);
                        }
                        sortData(null);
                    }
                } catch (Exception e) {
                    // A failure while processing one day is logged. The loop then moves on to the
                    // next day, and summary keeps everything added before the failure.
                    AndroidLog.i(TAG, "Exception in processing google fit data: " + e.getMessage());
                    e.printStackTrace();
                }

                // Incrementing date for looping
                calStartTime.add(Calendar.DATE, 1);

            }

        } catch (Exception e) {
            // This is reached when the range bounds fail to parse or when a request outside the
            // per-day try throws. The remaining days are not fetched, but onPostExecute still
            // runs.
            AndroidLog.i(TAG, "Exception in reading google fit data: " + e.getMessage() + e.getCause());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the main thread after doInBackground returns, including after a logged failure, so
     * the Handler always receives FIT_DATA_PROCESSED. The logging reads summary, highestStepsMap
     * and dateWiseDeviceSources directly, with null checks for the latter two.
     */
    @Override
    protected void onPostExecute(Void nothing) {
        super.onPostExecute(nothing);
        AndroidLog.i(TAG, "onPostExecute of read task called..");
        printData();
        AndroidLog.e(TAG, "----------Sorted Data------------");
        // highestStepsMap is still null when no day reached sortData, for example when the range
        // bounds failed to parse.
        if (highestStepsMap != null) {
            for (String date : highestStepsMap.keySet()) {

                AndroidLog.e(TAG, "Sort Date: " + date);
                HashMap appSteps = (HashMap) highestStepsMap.get(date);
                Iterator it = appSteps.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    AndroidLog.e(TAG, "----SORT: " + pair.getKey() + " = " + pair.getValue());
                }
            }
        } else {
            AndroidLog.i(TAG, "highestStepsMap is null");
        }

        //Printing source information
        printDeviceSources();
        AndroidLog.e(TAG, "*** Total Sync Time: " + Math.ceil((System.currentTimeMillis() - syncStartTime) / 1000) + " secs");
        AndroidLog.e(TAG, "*** Start: " + syncStartTime);
        AndroidLog.e(TAG, "*** End: " + System.currentTimeMillis());
        // This is sent last, after all logging, as the completion signal. Progress messages sent
        // earlier by sendStepUpdateToDashboard use FIT_STEPS_DATA_UPDATE on the same Handler.
        handler.sendEmptyMessage(AppConstants.FIT_DATA_PROCESSED);
    }


    /**
     * reads manual activities from the specified time interval.
     *
     * @param startTime device time in milliseconds from which activities will be fetched.
     * @param endTime   device time in milliseconds upto which activities will be fetched.
     */
    protected void requestManualActivities(long startTime, long endTime) {
        // Blocks on the Sessions client for the given window. If the await fails,
        // manualActReadResult keeps its previous value, which is null on a fresh task. A timeout
        // status is only logged, so processManualActivities still receives that response.
        AndroidLog.i(TAG, "Fetching manual activities...");
        SessionReadRequest readRequest = queryManualActivityData(startTime, endTime);
        try {
            // The account comes from the activity fitness options. A SecurityException thrown
            // while building the client or starting the read is caught below.
            Task<SessionReadResponse> task = Fitness.getSessionsClient(mActivity, GoogleSignIn.getAccountForExtension(mActivity, Utils.getActivityFitnessOptions())).readSession(readRequest);
            try {
                manualActReadResult = Tasks.await(task);
            } catch (ExecutionException e) {
                AndroidLog.i(TAG, "Exception in waiting for activity result" + e.getMessage() + e.getCause());
            } catch (InterruptedException e) {
                AndroidLog.i(TAG, "Exception in waiting for activity result" + e.getMessage() + e.getCause());

            }

            if (isResultTimeOut(manualActReadResult)) {
                AndroidLog.i(TAG, "manual activities... timeout");
            }
        } catch (SecurityException e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
            // Fallback on SecurityException: steps are requested for the whole range as a single
            // window, and through the chain so are distance and activity time. The per-day loop
            // later overwrites these responses with each day's own reads.
            requestStepData(startTime, endTime);
        }
    }

    /**
     * Generates a {@link SessionReadRequest} for sessions of all apps with
     * step count, calories and distance data.
     */
    protected SessionReadRequest queryManualActivityData(long startTime, long endTime) {
        // Sessions from every app are requested together with their step, calorie and distance
        // data sets, with server queries enabled. processManualActivities sums only the distance
        // points; the step and calorie data sets come back with each session but are not read.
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
     * reads steps from the specified time interval.
     *
     * @param startTime device time in milliseconds from which steps will be fetched.
     * @param endTime   device time in milliseconds upto which steps will be fetched.
     */
    protected void requestStepData(long startTime, long endTime) {
        // Reads the step stream for one window and retries once with a capped request if the
        // status is a timeout. It then always calls requestDistanceData, which in turn calls
        // requestActivityTimeData, so one call refreshes all three per-day responses in that
        // order.
        AndroidLog.i(TAG, "Fetching steps...");
        DataReadRequest readRequest = queryStepData(startTime, endTime);
        Task<DataReadResponse> task = Fitness.getHistoryClient(mActivity, GoogleSignIn.getAccountForExtension(mActivity, Utils.getStepFitnessOptions())).readData(readRequest);
        // This is cleared first so that a failed await leaves null rather than the previous day's
        // response.
        stepsReadResult = null;
        try {
            stepsReadResult = Tasks.await(task);
        } catch (ExecutionException e) {
            AndroidLog.i(TAG, "Exception in waiting for steps result" + e.getMessage() + e.getCause());
        } catch (InterruptedException e) {
            AndroidLog.i(TAG, "Exception in waiting for steps result" + e.getMessage() + e.getCause());
        }
        if (isResultTimeOut(stepsReadResult)) {
            AndroidLog.i(TAG, "steps... timeout");
            // Timeout retry: the same source is read again with at most 500 points and without
            // server queries. Its data points are only written to the log. stepsReadResult keeps
            // the first response, and processData reads that response afterwards.
            DataReadRequest readRequest1 = queryStepDataWithLimit(startTime, endTime);
            Task<DataReadResponse> task1 = Fitness.getHistoryClient(mActivity, GoogleSignIn.getAccountForExtension(mActivity, Utils.getStepFitnessOptions())).readData(readRequest1);

            DataReadResponse stepsResult1 = null;
            try {
                stepsResult1 = Tasks.await(task1);
            } catch (ExecutionException e) {
                AndroidLog.i(TAG, "Exception in waiting for steps result" + e.getMessage() + e.getCause());
            } catch (InterruptedException e) {
                AndroidLog.i(TAG, "Exception in waiting for steps result" + e.getMessage() + e.getCause());
            }
            if (isResultTimeOut(stepsResult1)) {
                AndroidLog.i(TAG, "steps... timeout again");
            } else {
                AndroidLog.i(TAG, "steps... result " + stepsResult1);
                try {
                    AndroidLog.i(TAG, "data sets : " + stepsResult1.getDataSets());
                    for (DataSet dataSet : stepsResult1.getDataSets()) {

                        if (dataSet.getDataPoints() != null) {
                            AndroidLog.i(TAG, "Number of returned DataPoints is : " + dataSet.getDataPoints().size());
                        } else {
                            AndroidLog.i(TAG, "Number of returned DataPoints is : 0 ");
                        }
                        for (DataPoint dp : dataSet.getDataPoints()) {

                            AndroidLog.e(TAG, "Source - " + dp.getOriginalDataSource());

                            for (Field field : dp.getDataType().getFields()) {
                                AndroidLog.e(TAG, "Value - " + dp.getValue(field).toString());

                            }

                            AndroidLog.e(TAG, "Start Time - " + printTime(dp.getStartTime(TimeUnit.MILLISECONDS)));
                            AndroidLog.e(TAG, "End Time - " + printTime(dp.getEndTime(TimeUnit.MILLISECONDS)));
                        }
                    }

                } catch (Exception e) {
                    AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
                }
            }

        }

        // This runs whether or not the step read succeeded, which keeps the chain to distance and
        // activity time intact for every day.
        requestDistanceData(startTime, endTime);

    }

    /**
     * Generates {@link DataReadRequest} for {@link DataType#TYPE_STEP_COUNT_DELTA}.
     */
    protected DataReadRequest queryStepData(long startTime, long endTime) {
        // The request names one derived step stream owned by the Google Play services package,
        // rather than the step type in general, so only that stream's points are returned. Server
        // queries are enabled.
        DataSource estimatedStepsSource = new DataSource.Builder()
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .setAppPackageName("com.google.android.gms")
                .build();

        DataReadRequest readRequest = new DataReadRequest.Builder()
                .read(estimatedStepsSource)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .enableServerQueries()
                .build();

        return readRequest;
    }

    /**
     * Generates {@link DataReadRequest} for {@link DataType#TYPE_STEP_COUNT_DELTA}.
     */
    protected DataReadRequest queryStepDataWithLimit(long startTime, long endTime) {
        // Uses the same source as queryStepData, but caps the result at 500 data points and does
        // not enable server queries. requestStepData uses it only as the timeout retry.
        DataSource estimatedStepsSource = new DataSource.Builder()
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .setAppPackageName("com.google.android.gms")
                .build();

        DataReadRequest readRequest = new DataReadRequest.Builder()
                .read(estimatedStepsSource)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .setLimit(500)
                .build();

        return readRequest;
    }

    /**
     * reads distance from the specified time interval.
     *
     * @param startTime device time in milliseconds from which distance will be fetched.
     * @param endTime   device time in milliseconds upto which distance will be fetched.
     */
    protected void requestDistanceData(long startTime, long endTime) {
        // Any exception thrown while building the client or waiting still leads to
        // requestActivityTimeData, so the chain always reaches the activity-segment read.
        AndroidLog.i(TAG, "Fetching distance...");
        DataReadRequest readRequest = queryDistanceData(startTime, endTime);
        try {
            Task<DataReadResponse> task = Fitness.getHistoryClient(mActivity, GoogleSignIn.getAccountForExtension(mActivity, Utils.getDistanceFitnessOptions())).readData(readRequest);
            try {
                distanceReadResult = Tasks.await(task);
            } catch (ExecutionException e) {
                AndroidLog.i(TAG, "Exception in waiting for distance result" + e.getMessage() + e.getCause());
            } catch (InterruptedException e) {
                AndroidLog.i(TAG, "Exception in waiting for distance result" + e.getMessage() + e.getCause());
            }
            if (isResultTimeOut(distanceReadResult)) {
                AndroidLog.i(TAG, "distance... timeout");
            }
            requestActivityTimeData(startTime, endTime);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception..." + e.getMessage() + e.getCause());
            requestActivityTimeData(startTime, endTime);
        }
    }

    /**
     * Generates {@link DataReadRequest} for {@link DataType#TYPE_DISTANCE_DELTA}.
     */
    protected DataReadRequest queryDistanceData(long startTime, long endTime) {
        // Reads distance points from every source, with no specific stream named. The source-name
        // resolution in parseData then decides which source each point is counted under.
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .read(DataType.TYPE_DISTANCE_DELTA)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .enableServerQueries()
                .build();
        return readRequest;
    }

    /**
     * reads active time from the specified time interval.
     *
     * @param startTime device time in milliseconds from which active time will be fetched.
     * @param endTime   device time in milliseconds upto which active time will be fetched.
     */
    protected void requestActivityTimeData(long startTime, long endTime) {
        // This is the last link of the chain and makes no further request. A timeout status is
        // only logged, and processData still reads the response.
        AndroidLog.i(TAG, "Featching activity time...");
        DataReadRequest readRequest = queryActiveTimeData(startTime, endTime);
        Task<DataReadResponse> task = Fitness.getHistoryClient(mActivity, GoogleSignIn.getAccountForExtension(mActivity, Utils.getActiveMinutesFitnessOptions())).readData(readRequest);
        try {
            activeTimeReadResult = Tasks.await(task);
        } catch (ExecutionException e) {
            AndroidLog.i(TAG, "Exception in waiting for active time result" + e.getMessage() + e.getCause());
        } catch (InterruptedException e) {
            AndroidLog.i(TAG, "Exception in waiting for active time result" + e.getMessage() + e.getCause());
        }
        if (isResultTimeOut(activeTimeReadResult)) {
            AndroidLog.i(TAG, "activity time... timeout");
        }
    }

    /**
     * Generates {@link DataReadRequest} for {@link DataType#TYPE_ACTIVITY_SEGMENT}.
     */
    protected DataReadRequest queryActiveTimeData(long startTime, long endTime) {
        // Activity segments are read from every source with server queries enabled. Which segments
        // actually add active time is decided later in parseActiveTimeData.
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .read(DataType.TYPE_ACTIVITY_SEGMENT)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .enableServerQueries()
                .build();
        return readRequest;
    }

    /**
     * Checks if a {@link DataReadResponse} timed out.
     *
     * @param response
     * @return true if the result status is timeout
     * else return false
     */
    public boolean isResultTimeOut(DataReadResponse response) {
        // Returns false for a null response, which is what a failed await leaves, and for a
        // missing status. Only an explicit TIMEOUT status code counts as a timeout.
        return response != null && response.getStatus() != null && response.getStatus().getStatusCode() == CommonStatusCodes.TIMEOUT;
    }

    /**
     * Checks if a manual activity result {@link SessionReadResponse} timed out.
     *
     * @param response
     * @return true if the result status is timeout
     * else return false
     */
    public boolean isResultTimeOut(SessionReadResponse response) {
        // Applies the same rule as the DataReadResponse overload, for the session response.
        return response != null && response.getStatus() != null && response.getStatus().getStatusCode() == CommonStatusCodes.TIMEOUT;
    }

    /**
     * Method to reduce cache time on the time of activities syncing finished.
     * Responsible to update/reduce cache time while syncing is going on.
     */
    public void updateCache() {
        //Updating reducing cache time of nonpedometer/activities

        Calendar cal = Calendar.getInstance();
        // Covers seven date-keyed cache entries, today and the six days before it, and sets each
        // one's expiration to the delta configured for the base path. If no delta is configured,
        // nothing is touched. Errors are logged and not passed on.
        try {

            //getting expiration time of the url
            Integer timeDelta = WsConstants.getURLExpirationMap().get("nonpedometer/activities");

            if (timeDelta != null) {
                //Updating Expiration time to past 7 days
                for (int i = 6; i >= 0; i--) {
                    // The fully qualified android.text.format.DateFormat is used because
                    // java.text.DateFormat is imported. The yyyy-MM-dd string is appended to the
                    // base path to form each cache key.
                    String currDate = android.text.format.DateFormat.format("yyyy-MM-dd", cal).toString();

                    GalviLor.getDBHelper().updateCacheExpirationTime("nonpedometer/activities/" + currDate, timeDelta);
                    cal.add(Calendar.DATE, -1);
                }
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception while updating cache on activities syncing finished...");
        }
    }

    /**
     * process the google fit response for data sets and buckets.
     *
     * @param dataReadResult
     */
    protected void processData(DataReadResponse dataReadResult) {
        // Handles either response shape. For bucketed data it parses each bucket's data sets; for
        // plain data it parses each data set. A null response throws inside the try and is only
        // logged, so that day gains nothing from this response.
        AndroidLog.i(TAG, "Processing data...");
        try {
            // If the DataReadRequest object specified aggregated data,dataReadResult will be returned
            // as buckets containing DataSets, instead of just DataSets.
            if (dataReadResult.getBuckets().size() > 0) {
                AndroidLog.i(TAG, "Number of returned buckets of DataSets is: "
                        + dataReadResult.getBuckets().size());
                for (Bucket bucket : dataReadResult.getBuckets()) {
                    // Buckets with a null activity are skipped along with still, unknown and
                    // in_vehicle buckets, because the test requires a non-null activity.
                    if (bucket.getActivity() != null && !(bucket.getActivity().equalsIgnoreCase("still") || bucket.getActivity().equalsIgnoreCase("unknown") || bucket.getActivity().equalsIgnoreCase("in_vehicle"))) {

                        List<DataSet> dataSets = bucket.getDataSets();
                        for (DataSet dataSet : dataSets) {
                            parseData(dataSet);
                        }
                    }
                }
            } else if (dataReadResult.getDataSets().size() > 0) {
                AndroidLog.i(TAG, "Number of returned DataSets is: "
                        + dataReadResult.getDataSets().size());
                for (DataSet dataSet : dataReadResult.getDataSets()) {
                    parseData(dataSet);
                }
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
    }

    /**
     * Turns each session into a JSON manual activity and records its start in ignoreActivityTime,
     * so it must run before processData. Sessions are dropped when their package is null or
     * exactly "com.galvilor", when the source is blacklisted, or when appWiseMapping lists the
     * session's activity for that source. An exception outside the JSON step ends processing of
     * the remaining sessions.
     */
    protected void processManualActivities(SessionReadResponse sessionReadResult) {
        try {
            AndroidLog.i(TAG, "Processing manual activities...");
            List<Session> sessions = null;
            if (sessionReadResult != null) {
                sessions = sessionReadResult.getSessions();
                AndroidLog.i(TAG, "Manual activity, total sessions: " + sessions.size());
            }

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdfMMDDYYYY = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdfHHmm = new SimpleDateFormat("HH:mm");
            String dataSourceAppName;
            for (Session session : sessions) {

                if (session == null) {
                    AndroidLog.e(TAG, "Manual activity, session is NULL");
                    continue;
                }

                AndroidLog.i(TAG, "Start time : " + printTime(session.getStartTime(TimeUnit.MILLISECONDS)));
                AndroidLog.i(TAG, "Etart time : " + printTime(session.getEndTime(TimeUnit.MILLISECONDS)));
                AndroidLog.i(TAG, "Activity : " + session.getActivity());

                // Source mapping: the Google Fit app's package is stored under the Play services
                // name, which keeps sessions and data points under one source key. Any other
                // package except "com.galvilor" is used as it stands and recorded in preferences.
                dataSourceAppName = null;
                //Adding google fit app or manual tracker from where steps are coming in App Preference.
                if (session.getAppPackageName() != null && !session.getAppPackageName().equalsIgnoreCase("com.galvilor")) {
                    if (session.getAppPackageName().equalsIgnoreCase("com.google.android.apps.fitness")) {
                        dataSourceAppName = "com.google.android.gms";
                    } else {
                        dataSourceAppName = session.getAppPackageName();
                    }
                    //adding google fit or manual tracker app in App Preference
                    AppPreferences.addGoogleFitApp(dataSourceAppName, mActivity);
                    AndroidLog.i(TAG, "Manual activity, dataSourceAppName :" + dataSourceAppName);
                }

                // checking if the app is in blacklist
                if (blackList != null && blackList.contains(dataSourceAppName)) {
                    AndroidLog.e(TAG, "Manual activity, app " + dataSourceAppName + " is in blacklist");
                    dataSourceAppName = null;
                }

                // A null name at this point means the package was null, was "com.galvilor", or was
                // blacklisted.
                if (dataSourceAppName == null) {
                    AndroidLog.e(TAG, "Manual activity, dataSourceAppName is NULL");
                    continue;
                }

                // checking if the app and activity of activity is in ignore list.
                if (appWiseMapping != null && appWiseMapping.get(dataSourceAppName) != null) {
                    // Ignored activities are skipped before their start time is recorded. As a
                    // result, step and distance points overlapping them are still counted by the
                    // parsers.
                    if (appWiseMapping.get(dataSourceAppName).contains(session.getActivity())) {
                        AndroidLog.i(TAG, "ignoring session as this activity is in ignore list");
                        continue;
                    }
                }
                // The map is keyed by start time only. Two sessions starting in the same
                // millisecond keep one entry, and since only the keys are looked up, both starts
                // are still filtered.
                ignoreActivityTime.put(session.getStartTime(TimeUnit.MILLISECONDS), session.getEndTime(TimeUnit.MILLISECONDS));

                //Gets a user-friendly name of this activity.
                String activityName = session.getActivity();
                cal.setTimeInMillis(session.getStartTime(TimeUnit.MILLISECONDS));
                long startTime = cal.getTimeInMillis();
                cal.setTimeInMillis(session.getEndTime(TimeUnit.MILLISECONDS));
                long endTime = cal.getTimeInMillis();
                // Duration example: a 95-minute session gives diffMinutes 95, hour 1 and minutes
                // 35, so timeSpent is "01:35". Leftover seconds are dropped by the integer
                // division. Durations of 100 hours or more print with three hour digits.
                long diff = endTime - startTime;
                long diffMinutes = diff / (60 * 1000);

                int hour = (int) (diffMinutes / 60);
                int minutes = (int) (diffMinutes % 60);
                String timeSpent = String.format("%02d:%02d", hour, minutes);
                // Both the date and the time come from the session start in the default time zone,
                // so a session that crosses midnight is filed under its start date.
                String activityDate = sdfMMDDYYYY.format(session.getStartTime(TimeUnit.MILLISECONDS));
                String activityTime = sdfHHmm.format(session.getStartTime(TimeUnit.MILLISECONDS));
                float distance = 0;

                // Fetching distance from distance Data Type of the session's data sets.
                List<DataSet> dataSets1 = sessionReadResult.getDataSet(session);
                for (DataSet dataSet : dataSets1) {
                    for (DataPoint dp : dataSet.getDataPoints()) {
                        for (Field field : dp.getDataType().getFields()) {
                            String value = dp.getValue(field).toString();

                            if (dp.getDataType().getName().equals("com.google.distance.delta")) {
                                distance += Float.parseFloat(value);
                            }
                        }
                    }
                }

                // The meter total is cast to int before conversion, so fractions of a meter are
                // dropped. For example, 1609.9 m is passed to Utils.meterToMiles as 1609.
                distance = (float) Utils.meterToMiles((int) distance);

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("activity_name", activityName);
                    jsonObject.put("activity_date", activityDate);
                    jsonObject.put("activity_time", activityTime);
                    jsonObject.put("time_spent", timeSpent);
                    jsonObject.put("distance", distance);
                    // Every manual activity gets the same source value, whichever app recorded the
                    // session.
                    jsonObject.put("source", "google:fit");
                    manualActiviteis.put(jsonObject);
                } catch (Exception e) {
                    AndroidLog.e(TAG, "Error while adding manual activity to JSON");
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }

    }

    /**
     * Formats epoch milliseconds with the shared dateFormat pattern. It is used only for log
     * lines.
     */
    protected String printTime(long time) {
        return dateFormat.format(time);
    }

    /**
     * Rebuilds highestStepsMap and dateWiseDeviceSources from the whole of summary, one date at a
     * time, using one of three rules. If the all-sources preference is on, every source is summed.
     * Otherwise, with a non-null list, only the listed sources are summed. With a null list, the
     * single source with the most steps is kept.
     */
    protected void sortData(ArrayList<String> googleFitAppsList) {
        AndroidLog.i(TAG, "sortData called...");
        highestStepsMap = new TreeMap<>();
        dateWiseDeviceSources = new HashMap<>();//To store device category wise data.
        //Looping date
        for (String date : summary.keySet()) {

            HashMap appSteps = summary.get(date);
            // The all-sources preference takes precedence over a non-null app list.
            if (AppPreferences.getStepsFromAllSourcesGF()) {

                AndroidLog.i(TAG, "Data from all app will be taken");
                //Looping all the apps wrt date to sum them
                Iterator app = appSteps.keySet().iterator();
                while (app.hasNext()) {
                    Object key = app.next();
                    //Getting the current data object of app that we are traveling through loop.
                    HashMap currentAppData = (HashMap) appSteps.get(key);

                    //Makes value to by default 0 if value is null
                    if (currentAppData != null && currentAppData.get("steps") == null) {
                        // The zero defaults are written into summary's own source maps. This lets
                        // sumAppsData unbox every field, so a source that reported only distance
                        // still sums with steps 0.
                        currentAppData.put("steps", 0f);
                    }
                    if (currentAppData != null && currentAppData.get("distance") == null) {
                        currentAppData.put("distance", 0f);
                    }
                    if (currentAppData != null && currentAppData.get("active_time") == null) {
                        currentAppData.put("active_time", 0f);
                    }


                    //Obtaining stored sum data from map over previous traveled app on this date.
                    HashMap storedSumAppData = highestStepsMap.get(date);


                    // Adding first app with highest steps map if max steps map is null.
                    if (storedSumAppData == null) {
                        AndroidLog.e(TAG, "Adding data of 1st app " + key + " for date " + date);
                        // The first source's map is stored as-is, which is the same object that
                        // sits in summary. Each later source replaces it with a new map from
                        // sumAppsData, so the summing never changes summary itself. Example:
                        // sources with 3000 and 2000 steps give steps 5000.0.
                        highestStepsMap.put(date, currentAppData);

                    }
                    // Summing the current app's data with the stored data.
                    else {
                        AndroidLog.e(TAG, "Adding data of App" + key + " for date " + date);
                        highestStepsMap.put(date, sumAppsData(storedSumAppData, currentAppData));
                    }

                    //Adding device source for syncing message.
                    addDeviceSource(date, (String) key);
                }

            } else if (googleFitAppsList != null) {

                // Each date starts at 0 for all three fields, and only the selected sources
                // present on that date are added. Example: with [A, B] selected, A at 1000 steps
                // and B absent, the date gets steps 1000.0 and only A is listed as a source. A
                // date where no selected source reported still gets an all-zero entry.
                HashMap appSumSet2Map = new HashMap();

                //Makes value to by default 0 if value is null
                if (appSumSet2Map.get("steps") == null) {
                    appSumSet2Map.put("steps", 0f);
                }
                if (appSumSet2Map.get("distance") == null) {
                    appSumSet2Map.put("distance", 0f);
                }
                if (appSumSet2Map.get("active_time") == null) {
                    appSumSet2Map.put("active_time", 0f);
                }

                //Getting data from all the selected apps
                for (String currentApp : googleFitAppsList) {
                    AndroidLog.i(TAG, "appName : " + currentApp);

                    //Skipping the app when the result doesn't have data for it
                    if (currentApp != null && appSteps.get(currentApp) == null) {
                        AndroidLog.e(TAG, "No data for app " + currentApp + " for date " + date);
                        continue;
                    } else if (currentApp != null) {
                        AndroidLog.e(TAG, "getting data for " + currentApp + " for date " + date);
                        //Obtaining stored data for each app from data map.
                        HashMap app2Map = (HashMap) appSteps.get(currentApp);

                        //Adding its steps & distance data to Set2 Sum Map.
                        if (app2Map != null && app2Map.get("steps") != null) {

                            //Adding steps data of all the apps to current sum app
                            Float steps = (Float) app2Map.get("steps");
                            appSumSet2Map.put("steps", ((Float) appSumSet2Map.get("steps") + steps));
                        }
                        if (app2Map != null && app2Map.get("distance") != null) {

                            //Adding distance data of all the apps to current sum app
                            Float distance = (Float) app2Map.get("distance");
                            appSumSet2Map.put("distance", ((Float) appSumSet2Map.get("distance") + distance));
                        }
                        if (app2Map != null && app2Map.get("active_time") != null) {

                            //Adding active time data of all the apps to current sum app
                            Float activeTime = (Float) app2Map.get("active_time");
                            appSumSet2Map.put("active_time", ((Float) appSumSet2Map.get("active_time") + activeTime));
                        }

                        //Adding device source for syncing message.
                        addDeviceSource(date, currentApp);
                    }
                }

                highestStepsMap.put(date, appSumSet2Map);

            } else {

                // An empty key means no source was picked for the date. In that case no device
                // source is added, which the blank check after the loop enforces.
                Object key = "";

                for (Object keyApp : appSteps.keySet()) {

                    //Getting steps & distance data from each app
                    HashMap app2Map = (HashMap) appSteps.get(keyApp);

                    //Makes value to by default 0 if value is null
                    if (app2Map != null && app2Map.get("steps") == null) {
                        // These checks are chained with else-if, so at most one missing field is
                        // defaulted per source, tested in the order steps, distance, active_time.
                        // This guarantees steps is present for the comparison below.
                        app2Map.put("steps", 0f);
                    } else if (app2Map != null && app2Map.get("distance") == null) {
                        app2Map.put("distance", 0f);
                    } else if (app2Map != null && app2Map.get("active_time") == null) {
                        app2Map.put("active_time", 0f);
                    }

                    //Obtaining stored highest step data from map over previous traveled app on this date.
                    HashMap storedHighestStepMap = highestStepsMap.get(date);

                    //Adding first app with highest steps map if max steps map is null.
                    if (storedHighestStepMap == null) {
                        AndroidLog.e(TAG, "App with highest steps: adding data for app " + keyApp + " for date " + date);
                        // The first source seen becomes the baseline. A later source replaces it
                        // only when it has strictly more steps, so on a tie the one reached
                        // earlier in HashMap iteration order stays. Example: A 3000, B 5000, C
                        // 5000 visited in that order keeps B.
                        highestStepsMap.put(date, app2Map);
                        key = keyApp;
                    }
                    //If current step map value is highest than the stored max steps map then storing and updating current app's steps data in max steps map
                    else if ((Float) storedHighestStepMap.get("steps") < (Float) app2Map.get("steps")) {
                        AndroidLog.e(TAG, "App with highest steps: app " + keyApp + " for date " + date + " has higher steps");
                        highestStepsMap.put(date, app2Map);
                        key = keyApp;
                    }
                }

                //Adding device source for syncing message.
                if (!Utils.checkNullorBlank((String) key)) {
                    addDeviceSource(date, (String) key);
                }
            }
        }
    }

    /**
     * Sum two app using their hashmap containing its steps, distance and activity time data .
     *
     * @param app1Map
     * @param app2Map
     * @return
     */
    public HashMap<String, Float> sumAppsData(HashMap<String, Float> app1Map, HashMap<String, Float> app2Map) {
        // Always returns a new map. If either input is null, the result is empty. A missing field
        // throws inside the try, which is logged, and the result keeps only the fields summed
        // before it. Example: steps 3000 and 2000 with distance 1.5 and 0.5 give 5000.0 and 2.0.
        HashMap<String, Float> appNewSum = new HashMap<>();
        if (app1Map != null && app2Map != null) {
            //Checking for null data
            try {
                appNewSum.put("steps", app1Map.get("steps") + app2Map.get("steps"));
                appNewSum.put("distance", app1Map.get("distance") + app2Map.get("distance"));
                appNewSum.put("active_time", app1Map.get("active_time") + app2Map.get("active_time"));
            } catch (Exception e) {
                AndroidLog.i(TAG, "Exception in summing the data : " + e.getMessage() + e.getCause());
            }
        }
        return appNewSum;
    }

    /**
     * Writes summary to the log three levels deep (date, source, field), then the manual-activity
     * JSON.
     */
    private void printData() {
        //Looping date
        Iterator it = summary.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            AndroidLog.e(TAG, "Date: " + key);
            HashMap appSteps = (HashMap) summary.get(key);
            Iterator it2 = appSteps.keySet().iterator();

            while (it2.hasNext()) {
                Object key2 = it2.next();
                AndroidLog.e(TAG, "--App: " + key2);
                HashMap app2Steps = (HashMap) appSteps.get(key2);
                Iterator it3 = app2Steps.entrySet().iterator();
                while (it3.hasNext()) {
                    Map.Entry pair = (Map.Entry) it3.next();
                    AndroidLog.e(TAG, "----" + pair.getKey() + " = " + pair.getValue());
                }
            }
        }

        AndroidLog.i(TAG, "Manual Activities:");
        AndroidLog.i(TAG, manualActiviteis.toString());
    }

    /**
     * Parsing steps, distance and active time data.
     *
     * @param dataSet
     */
    private void parseData(DataSet dataSet) {

        // Resolves one source name per data point, then passes the point to the parser for its
        // data type. Null points are skipped, and points of any other type are only logged.
        if (dataSet.getDataPoints() != null) {
            AndroidLog.i(TAG, "Number of returned DataPoints is : " + dataSet.getDataPoints().size());
        } else {
            AndroidLog.i(TAG, "Number of returned DataPoints is : 0 ");
        }

        for (DataPoint dp : dataSet.getDataPoints()) {
            if (dp == null) {
                AndroidLog.i(TAG, "DataPoin dp is NULL");
                continue;
            }

            String dataSourceAppName = null;
            // Source resolution for each point: a watch counts under its device model, and any
            // package other than "com.galvilor" counts under itself. The Google Fit app,
            // "com.galvilor", a null package and a non-watch without a package all count under the
            // Play services name. Every resolved name is recorded in preferences before the
            // blacklist check.
            if (dp.getOriginalDataSource() != null) {
                Device device = dp.getOriginalDataSource().getDevice();
                String appName = "com.google.android.gms";
                if (device != null && device.getType() == Device.TYPE_WATCH) {
                    appName = device.getModel();
                    //adding device model in App Preference
                    AppPreferences.addGoogleFitApp(appName, mActivity);
                } else if (dp.getOriginalDataSource().getAppPackageName() != null && !dp.getOriginalDataSource().getAppPackageName().equals("com.galvilor")) {
                    if (!dp.getOriginalDataSource().getAppPackageName().equalsIgnoreCase("com.google.android.apps.fitness")) {
                        appName = dp.getOriginalDataSource().getAppPackageName();
                    }
                    //adding google fit app in App Preference
                    AppPreferences.addGoogleFitApp(appName, mActivity);
                } else {
                    AppPreferences.addGoogleFitApp("com.google.android.gms", mActivity);
                }

                // A blacklisted name leaves dataSourceAppName null, and each parser then rejects
                // the point.
                if (blackList != null && blackList.contains(appName)) {
                    AndroidLog.i(TAG, "dataSourceAppName: " + appName + " is in Blacklist");
                } else {
                    AndroidLog.i(TAG, "dataSourceAppName: " + appName);
                    dataSourceAppName = appName;
                }

            } else {
                AndroidLog.i(TAG, "dp.getOriginalDataSource() is NULL, DataType: " + dp.getDataType().getName());
            }
            AndroidLog.i(TAG, "Data Type: " + dp.getDataType().getName());

            // These are three independent checks on exact type names, and a point matches at most
            // one of them.
            if (dp.getDataType().getName().equals("com.google.step_count.delta")) {
                AndroidLog.i(TAG, "Processing steps...");
                parseData("steps", dp, dataSourceAppName);
            }

            if (dp.getDataType().getName().equals("com.google.distance.delta")) {
                AndroidLog.i(TAG, "Processing distance...");
                parseDistanceData("distance", dp, dataSourceAppName);
            }

            if (dp.getDataType().getName().equals("com.google.activity.segment")) {
                AndroidLog.i(TAG, "Processing active time...");
                parseActiveTimeData("active_time", dp, dataSourceAppName);
            }
        }

    }

    /**
     * Parses the input data points and adds to the daily summary for updating.
     *
     * @param field
     * @param dp
     * @param dataSourceAppName
     */
    private void parseData(String field, DataPoint dp, String dataSourceAppName) {

        // Step parser. Points are rejected in this order: a start time equal to a recorded session
        // start, then a stream identifier containing user_input, then a null source name. Each
        // accepted field value is added into summary[date][source][field], and a throttled
        // progress message follows each addition.
        if (ignoreActivityTime != null && !ignoreActivityTime.isEmpty() && ignoreActivityTime.get(dp.getStartTime(TimeUnit.MILLISECONDS)) != null) {
            AndroidLog.e(TAG, field + ": Ignoring as manual activity");
            AndroidLog.e(TAG, field + ": Ignore Source - " + dp.getOriginalDataSource());

            for (Field fr : dp.getDataType().getFields()) {
                AndroidLog.e(TAG, field + ": Ignore Value - " + dp.getValue(fr).toString());
            }

            AndroidLog.e(TAG, field + ": Ignore Start Time - " + printTime(dp.getStartTime(TimeUnit.MILLISECONDS)));
            AndroidLog.e(TAG, field + ": Ignore End Time - " + printTime(dp.getEndTime(TimeUnit.MILLISECONDS)));

        } else if (!dp.getOriginalDataSource().getStreamIdentifier().contains("user_input") &&
                dataSourceAppName != null) {
            // Values are read through toString and Float.parseFloat, so a field whose value does
            // not print as a number throws here. The step count prints as a whole number, so 250
            // becomes 250.0.
            AndroidLog.i(TAG, field + ": Source - " + dp.getOriginalDataSource());
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdfMMDDYYYY = new SimpleDateFormat("yyyy-MM-dd");
            //loop over fields to get values
            for (Field fr : dp.getDataType().getFields()) {
                AndroidLog.i(TAG, field + ": Value - " + dp.getValue(fr).toString());
                AndroidLog.i(TAG, field + ": Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
                AndroidLog.i(TAG, field + ": End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
                String value = dp.getValue(fr).toString();
                if (value != null) {
                    float parsedData = Float.parseFloat(value);
                    String date = "";
                    cal.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
                    String startDate = cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DAY_OF_MONTH);
                    cal.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
                    String endDate = cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DAY_OF_MONTH);
                    if (startDate != endDate) {
                        cal.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
                        date = sdfMMDDYYYY.format(cal.getTime());
                    } else {
                        cal.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
                        date = sdfMMDDYYYY.format(cal.getTime());
                    }

                    //Now checking if there is map available for this date
                    HashMap dateAppSteps = null;
                    //Checking there is already an entry on this date value
                    if (!summary.containsKey(date)) {
                        AndroidLog.i(TAG, field + ": Initializing Map for Date: " + date);
                        //Initializing
                        dateAppSteps = new HashMap();
                        summary.put(date, dateAppSteps);
                    } else {
                        dateAppSteps = (HashMap) summary.get(date);
                    }

                    HashMap app2StepsMap;

                    //Initializing a map containing object<APP, Map> data over the date entry
                    if (!dateAppSteps.containsKey(dataSourceAppName)) {
                        // A new source entry starts at this point's value. Later points for the
                        // same date, source and field add to it, so points of 250 and 400 steps
                        // give 650.0.
                        AndroidLog.i(TAG, field + ": Initializing Map for App: " + dataSourceAppName);
                        app2StepsMap = new HashMap<>();
                        app2StepsMap.put(field, parsedData);
                    } else {
                        app2StepsMap = (HashMap) dateAppSteps.get(dataSourceAppName);

                        Float previousFieldValue = (Float) app2StepsMap.get(field);
                        // Value is added in case of same date and App
                        if (previousFieldValue == null) {
                            app2StepsMap.put(field, parsedData);
                        } else {

                            app2StepsMap.put(field, previousFieldValue + parsedData);
                        }
                    }


                    // Attaching the source map is needed when it was just created. For an existing
                    // source it puts the same map back. The progress message that follows reads
                    // the updated total back from summary.
                    dateAppSteps.put(dataSourceAppName, app2StepsMap);
                    summary.put(date, dateAppSteps);
                    //Sending step update to dashboard
                    sendStepUpdateToDashboard(date, dataSourceAppName);
                } else {
                    AndroidLog.e(TAG, field + ": Ignoring as Field Value unexpected - " + value);
                }
            }

        } else if (dp.getOriginalDataSource().getStreamIdentifier().contains("user_input")) {
            // Stream identifiers containing user_input are excluded from steps. The distance
            // parser has no such check.
            AndroidLog.e(TAG, field + ": Ignoring as it is user input");

            AndroidLog.e(TAG, field + ": Ignore Source - " + dp.getOriginalDataSource());

            for (Field fr : dp.getDataType().getFields()) {
                AndroidLog.e(TAG, field + ": Ignore Value - " + dp.getValue(fr).toString());
            }

            AndroidLog.e(TAG, field + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
            AndroidLog.e(TAG, field + ": Ignore End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
        } else if (dataSourceAppName == null) {
            AndroidLog.e(TAG, field + ": Ignoring as it is DataSource is NULL");

            AndroidLog.e(TAG, field + ": Ignore Source - " + dp.getOriginalDataSource());

            for (Field fr : dp.getDataType().getFields()) {
                AndroidLog.e(TAG, field + ": Ignore Value - " + dp.getValue(fr).toString());
            }

            AndroidLog.e(TAG, field + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
            AndroidLog.e(TAG, field + ": Ignore End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
        } else {
            AndroidLog.e(TAG, field + ": Ignoring due to UNKNOWN reasons");

            AndroidLog.e(TAG, field + ": Ignore Source - " + dp.getOriginalDataSource());

            for (Field fr : dp.getDataType().getFields()) {
                AndroidLog.e(TAG, field + ": Ignore Value - " + dp.getValue(fr).toString());
            }

            AndroidLog.e(TAG, field + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
            AndroidLog.e(TAG, field + ": Ignore End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
        }
    }


    /**
     * Distance parser. It uses the same manual-session filter and the same accumulation as the
     * step parser, but it has no user_input filter and sends no progress message. Values are added
     * in the field's own unit, meters.
     */
    private void parseDistanceData(String field, DataPoint dp, String dataSourceAppName) {

        if (ignoreActivityTime != null && !ignoreActivityTime.isEmpty() && ignoreActivityTime.get(dp.getStartTime(TimeUnit.MILLISECONDS)) != null) {
            AndroidLog.e(TAG, field + ": Ignoring as manual activity");
            AndroidLog.e(TAG, field + ": Ignore Source - " + dp.getOriginalDataSource());

            for (Field fr : dp.getDataType().getFields()) {
                AndroidLog.e(TAG, field + ": Ignore Value - " + dp.getValue(fr).toString());
            }

            AndroidLog.e(TAG, field + ": Ignore Start Time - " + printTime(dp.getStartTime(TimeUnit.MILLISECONDS)));
            AndroidLog.e(TAG, field + ": Ignore End Time - " + printTime(dp.getEndTime(TimeUnit.MILLISECONDS)));

        } else if (dataSourceAppName != null) {
            AndroidLog.i(TAG, field + ": Source - " + dp.getOriginalDataSource());
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdfMMDDYYYY = new SimpleDateFormat("yyyy-MM-dd");
            //loop over fields to get values
            for (Field fr : dp.getDataType().getFields()) {
                AndroidLog.i(TAG, field + ": Value - " + dp.getValue(fr).toString());
                AndroidLog.i(TAG, field + ": Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
                AndroidLog.i(TAG, field + ": End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
                String value = dp.getValue(fr).toString();
                String date = "";
                if (value != null) {
                    float parsedData = Float.parseFloat(value);
                    cal.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
                    String startDate = cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DAY_OF_MONTH);
                    cal.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
                    String endDate = cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DAY_OF_MONTH);
                    if (startDate != endDate) {
                        cal.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
                        date = sdfMMDDYYYY.format(cal.getTime());
                    } else {
                        cal.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
                        date = sdfMMDDYYYY.format(cal.getTime());
                    }

                    //Now checking if there is map available for this date
                    HashMap dateAppSteps = null;
                    //Checking there is already an entry on this date value
                    if (!summary.containsKey(date)) {
                        AndroidLog.i(TAG, field + ": Initializing Map for Date: " + date);
                        //Initializing
                        dateAppSteps = new HashMap();
                        summary.put(date, dateAppSteps);
                    } else {
                        dateAppSteps = (HashMap) summary.get(date);
                    }

                    HashMap app2StepsMap;

                    //Initializing a map containing object<APP, Map> data over the date entry
                    if (!dateAppSteps.containsKey(dataSourceAppName)) {
                        AndroidLog.i(TAG, field + ": Initializing Map for App: " + dataSourceAppName);
                        app2StepsMap = new HashMap<>();
                        app2StepsMap.put(field, parsedData);
                    } else {
                        app2StepsMap = (HashMap) dateAppSteps.get(dataSourceAppName);
                        Float previousFieldValue = (Float) app2StepsMap.get(field);
                        // Value is added in case of same date and App
                        if (previousFieldValue == null) {
                            app2StepsMap.put(field, parsedData);
                        } else {

                            app2StepsMap.put(field, previousFieldValue + parsedData);
                        }
                    }

                    dateAppSteps.put(dataSourceAppName, app2StepsMap);
                    summary.put(date, dateAppSteps);
                } else {
                    AndroidLog.e(TAG, field + ": Ignoring as Field Value unexpected - " + value);

                }
            }

        } else {
            AndroidLog.e(TAG, field + ": Ignoring as it is DataSource is NULL");

            AndroidLog.e(TAG, field + ": Ignore Source - " + dp.getOriginalDataSource());

            for (Field fr : dp.getDataType().getFields()) {
                AndroidLog.e(TAG, field + ": Ignore Value - " + dp.getValue(fr).toString());
            }

            AndroidLog.e(TAG, field + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
            AndroidLog.e(TAG, field + ": Ignore End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
        }
    }


    /**
     * Active-time parser. Points whose stream identifier contains activity_from_steps are skipped.
     * For the remaining segments, only those whose activity is not still, unknown or in_vehicle
     * add their duration, in whole seconds, under the active_time field.
     */
    private void parseActiveTimeData(String field, DataPoint dp, String dataSourceAppName) {

        if (ignoreActivityTime != null && !ignoreActivityTime.isEmpty() && ignoreActivityTime.get(dp.getStartTime(TimeUnit.MILLISECONDS)) != null) {
            AndroidLog.e(TAG, field + ": Ignoring as manual activity");
            AndroidLog.e(TAG, field + ": Ignore Source - " + dp.getOriginalDataSource());

            for (Field fr : dp.getDataType().getFields()) {
                AndroidLog.e(TAG, field + ": Ignore Value - " + dp.getValue(fr).toString());
            }

            AndroidLog.e(TAG, field + ": Ignore Start Time - " + printTime(dp.getStartTime(TimeUnit.MILLISECONDS)));
            AndroidLog.e(TAG, field + ": Ignore End Time - " + printTime(dp.getEndTime(TimeUnit.MILLISECONDS)));

        } else if (!dp.getOriginalDataSource().getStreamIdentifier().contains("activity_from_steps") &&
                dataSourceAppName != null) {
            AndroidLog.i(TAG, field + ": Source - " + dp.getOriginalDataSource());
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdfMMDDYYYY = new SimpleDateFormat("yyyy-MM-dd");

            //loop over fields to get values
            for (Field fr : dp.getDataType().getFields()) {
                AndroidLog.i(TAG, field + ": Value - " + dp.getValue(fr).toString());
                AndroidLog.i(TAG, field + ": Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
                AndroidLog.i(TAG, field + ": End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
                String activityValue = dp.getValue(fr).toString();
                // The activity field holds an integer code. asActivity turns it into the activity
                // name string that the checks below compare against.
                if (fr.getName().equals("activity")) {
                    activityValue = dp.getValue(fr).asActivity();
                }
                String activity = activityValue;
                // still, unknown and in_vehicle activities are not counted as active time
                if (activity != null &&
                        !(activity == null || activity.equalsIgnoreCase("still") ||
                                activity.equalsIgnoreCase("unknown") || activity.equalsIgnoreCase("in_vehicle"))) {
                    // Getting time period in whole seconds
                    float totalTime = (dp.getEndTime(TimeUnit.MILLISECONDS) - dp.getStartTime(TimeUnit.MILLISECONDS)) / 1000L;

                    // The duration is computed in long milliseconds and divided by 1000 before it
                    // becomes a float, so fractions are dropped: 90,500 ms gives 90.0, and a
                    // 25-minute segment gives 1500.0.
                    String date = "";
                    cal.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
                    String startDate = cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DAY_OF_MONTH);
                    cal.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
                    String endDate = cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DAY_OF_MONTH);
                    if (startDate != endDate) {
                        cal.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
                        date = sdfMMDDYYYY.format(cal.getTime());
                    } else {
                        cal.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
                        date = sdfMMDDYYYY.format(cal.getTime());
                    }

                    //Now checking if there is map available for this date
                    HashMap dateAppSteps = null;
                    //Checking there is already an entry on this date value
                    if (!summary.containsKey(date)) {
                        AndroidLog.i(TAG, field + ": Initializing Map for Date: " + date);
                        //Initializing
                        dateAppSteps = new HashMap();
                        summary.put(date, dateAppSteps);
                    } else {
                        dateAppSteps = (HashMap) summary.get(date);
                    }

                    HashMap app2StepsMap;

                    //Initializing a map containing object<APP, Map> data over the date entry
                    if (!dateAppSteps.containsKey(dataSourceAppName)) {
                        AndroidLog.i(TAG, field + ": Initializing Map for App: " + dataSourceAppName);
                        app2StepsMap = new HashMap<>();
                        // Stores seconds, unlike the step and distance totals, which keep the raw
                        // field value.
                        app2StepsMap.put(field, totalTime);
                    } else {
                        app2StepsMap = (HashMap) dateAppSteps.get(dataSourceAppName);

                        Float previousFieldValue = (Float) app2StepsMap.get(field);
                        // Value is added in case of same date and App
                        if (previousFieldValue == null) {
                            app2StepsMap.put(field, totalTime);
                        } else {

                            app2StepsMap.put(field, previousFieldValue + totalTime);
                        }
                    }

                    dateAppSteps.put(dataSourceAppName, app2StepsMap);
                    summary.put(date, dateAppSteps);
                } else {
                    // Still, unknown and in_vehicle segments end up here and add nothing.
                    AndroidLog.e(TAG, field + ": Ignoring as Field Value unexpected - " + activity);

                }
            }

        } else if (dp.getOriginalDataSource().getStreamIdentifier().contains("activity_from_steps")) {
            AndroidLog.e(TAG, field + ": Ignoring as it is activity from steps");

            AndroidLog.e(TAG, field + ": Ignore Source - " + dp.getOriginalDataSource());

            for (Field fr : dp.getDataType().getFields()) {
                AndroidLog.e(TAG, field + ": Ignore Value - " + dp.getValue(fr).toString());
            }

            AndroidLog.e(TAG, field + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
            AndroidLog.e(TAG, field + ": Ignore End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
        } else if (dataSourceAppName == null) {
            AndroidLog.e(TAG, field + ": Ignoring as it is DataSource is NULL");

            AndroidLog.e(TAG, field + ": Ignore Source - " + dp.getOriginalDataSource());

            for (Field fr : dp.getDataType().getFields()) {
                AndroidLog.e(TAG, field + ": Ignore Value - " + dp.getValue(fr).toString());
            }

            AndroidLog.e(TAG, field + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
            AndroidLog.e(TAG, field + ": Ignore End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
        } else {
            AndroidLog.e(TAG, field + ": Ignoring due to UNKNOWN reasons");

            AndroidLog.e(TAG, field + ": Ignore Source - " + dp.getOriginalDataSource());

            for (Field fr : dp.getDataType().getFields()) {
                AndroidLog.e(TAG, field + ": Ignore Value - " + dp.getValue(fr).toString());
            }

            AndroidLog.e(TAG, field + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
            AndroidLog.e(TAG, field + ": Ignore End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));
        }
    }


    /**
     * Method to send step update to dashboard.
     *
     * @param date,         syncing date
     * @param dataSourceApp syncing device source
     */
    public void sendStepUpdateToDashboard(String date, String dataSourceApp) {
        // Throttled: a message goes out only after at least GOOGLE_FIT_STEPS_UPDATE_TIME ms have
        // passed since the last one. The constructor backdates lastTimeOfUpdate by that same
        // interval, so the first accepted step point already qualifies.
        try {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            //Checking that the time since the last step update has reached the update interval
            if ((Long.valueOf(currentTime) - lastTimeOfUpdate) >= AppConstants.GOOGLE_FIT_STEPS_UPDATE_TIME) {
                Message msgObj = new Message();
                msgObj.what = AppConstants.FIT_STEPS_DATA_UPDATE;
                Bundle bundle = new Bundle();

                long totSteps = getStepsValueUpdate(date, dataSourceApp);
                String dateValue = formateDate(date);
                // Message text cases: with a non-zero total and a date label, such as 1235 steps
                // for yesterday, the main key reads " syncing 1235 steps from yesterday". With a
                // zero total, only the date label is sent. With neither, the bundle is empty but
                // the message is still sent.
                if (totSteps != 0) {
                    // The key for two devices never includes the date label.
                    bundle.putString("google_fit_steps_update_msg_key_for_2_devices", " syncing " + totSteps + " steps");
                    if (!Utils.checkNullorBlank(dateValue)) {
                        bundle.putString("google_fit_steps_update_msg_key", " syncing " + totSteps + " steps from " + dateValue);
                    } else {
                        bundle.putString("google_fit_steps_update_msg_key", " syncing " + totSteps + " steps");
                    }
                } else if (!Utils.checkNullorBlank(dateValue)) {
                    bundle.putString("google_fit_steps_update_msg_key", " syncing steps from " + dateValue);
                }
                msgObj.setData(bundle);
                handler.sendMessage(msgObj);

                // The timer is reset after sending, so the interval is measured from the last
                // message, not from the last data point.
                lastTimeOfUpdate = Calendar.getInstance().getTimeInMillis();
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in sending step message to dashboard..." + e.getMessage() + e.getCause());
        }
    }


    /**
     * Method to get step value to display on syncing screen.
     *
     * @param date, syncing data date
     * @param dataSourceApp, syncing data device source
     * @return step value displayed on syncing screen
     */
    public long getStepsValueUpdate(String date, String dataSourceApp) {
        // Rounds the stored float total to the nearest whole step, so 1234.6 gives 1235. A missing
        // date, source or steps entry throws inside the try and yields 0, which the caller treats
        // as no total.
        long totSteps = 0;
        try {
            HashMap appSteps = summary.get(date);
            HashMap appSumSteps = (HashMap) appSteps.get(dataSourceApp);
            float steps_float = (Float) appSumSteps.get("steps");
            totSteps = Math.round(steps_float);

        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in getting steps updated value from Google Fit" + e.getMessage() + e.getCause());
        }
        return totSteps;
    }

    /**
     * Method to get date to display on syncing screen. It converts date to yesterday/today.
     *
     * @param date, syncing data date
     * @return date displayed on syncing screen
     */
    public String formateDate(String date) {
        // Both dates are truncated to midnight before subtracting, so the whole-day difference
        // picks the label: 0 gives "today", 1 gives "yesterday", and anything else gives the MMM
        // dd form in the default locale. Any failure in the outer steps yields an empty string,
        // which the caller treats as no date label.
        String formatedDate = "";
        try {
            long timeDiff = 0;
            Calendar nowDate = Calendar.getInstance();
            nowDate.set(Calendar.HOUR_OF_DAY, 0);
            nowDate.set(Calendar.MINUTE, 0);
            nowDate.set(Calendar.SECOND, 0);
            nowDate.set(Calendar.MILLISECOND, 0);
            Date givenDate = null;
            Calendar syncedDate = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outFormat = new SimpleDateFormat("MMM dd");
            AndroidLog.i(TAG, "syncing date " + date);
            try {
                givenDate = dateFormat.parse(date);
                syncedDate.setTime(givenDate);
                syncedDate.set(Calendar.HOUR_OF_DAY, 0);
                syncedDate.set(Calendar.MINUTE, 0);
                syncedDate.set(Calendar.SECOND, 0);
                syncedDate.set(Calendar.MILLISECOND, 0);
            } catch (Exception e) {
                AndroidLog.i(TAG, "Exception in last sync time parsing" + e.getMessage() + e.getCause());
            }
            try {
                timeDiff = nowDate.getTimeInMillis() - syncedDate.getTimeInMillis();
                // There are 86,400,000 ms in a day, and the integer division drops any remainder.
                timeDiff = timeDiff / (1000 * 60 * 60 * 24);
                if (timeDiff == 0) {
                    formatedDate = "today";
                } else if (timeDiff == 1) {
                    formatedDate = "yesterday";
                } else {
                    formatedDate = outFormat.format(givenDate);
                }
            } catch (Exception e) {
                AndroidLog.i(TAG, "Exception in parsing last sync time" + e.getMessage() + e.getCause());
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in getting updated date value from Google Fit" + e.getMessage() + e.getCause());
        }
        return formatedDate;
    }

    /**
     * Method to print all devices(source) for debugging purpose.
     */
    public void printDeviceSources() {
        // Writes dateWiseDeviceSources to the log. A null map is logged as such instead of being
        // iterated.
        try {
            if (dateWiseDeviceSources != null) {
                for (String date : dateWiseDeviceSources.keySet()) {
                    AndroidLog.e(TAG, "Date: " + date);
                    ArrayList<String> devices = dateWiseDeviceSources.get(date);
                    for (String device : devices) {
                        AndroidLog.e(TAG, "Source : " + device);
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
     * Method to add device in the map.
     * Map is required to send device source to server for expected data when apps are not selected
     *
     * @param date
     * @param source
     */
    public void addDeviceSource(String date, String source) {
        // Creates the outer map and each per-date list on demand, and appends without checking for
        // duplicates. Because sortData resets the map on every call, the lists reflect only the
        // latest rebuild.
        try {
            if (dateWiseDeviceSources == null) {
                dateWiseDeviceSources = new HashMap<>();
            }
            ArrayList<String> devices = dateWiseDeviceSources.get(date);
            if (devices == null) {
                devices = new ArrayList<>();
            }
            devices.add(source);
            dateWiseDeviceSources.put(date, devices);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in addDeviceSource...." + e.getMessage() + e.getCause());
        }
    }

    /**
     * Task used to process the fetched Google Fit data in background.
     */
    private class ProcessGoogleFitDataTask extends AsyncTask<Void, Void, Void> {
        /**
         * Processes whatever responses the outer fields currently hold, in one pass. Sessions go
         * first so that ignoreActivityTime is filled before the parsers run, and sortData then
         * uses the same branch choice as the outer loop. As an inner class, it reads and changes
         * the outer task's summary and maps directly.
         */
        @Override
        protected Void doInBackground(Void... nothing) {
            try {
                AndroidLog.i(TAG, "doInBackground of process task called..");
                processManualActivities(manualActReadResult);
                processData(stepsReadResult);
                processData(distanceReadResult);
                processData(activeTimeReadResult);
                if (googleFitAppsList != null && googleFitAppsList.size() > 0) {
                    sortData(googleFitAppsList);
                } else {
                    if (!AppPreferences.isMaxStepsFromAppGF()) {
                        AppPreferences.setStepsFromAllSourcesGF(true);
                    }
                    sortData(null);
                }
            } catch (Exception e) {
                AndroidLog.i(TAG, "Exception in processing google fit data: " + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Repeats the outer onPostExecute logging and signals completion through the outer task's
         * Handler.
         */
        @Override
        protected void onPostExecute(Void nothing) {
            AndroidLog.i(TAG, "onPostExecute of process task called..");
            printData();
            AndroidLog.e(TAG, "----------Sorted Data------------");
            if (highestStepsMap != null) {
                for (String date : highestStepsMap.keySet()) {
                    AndroidLog.e(TAG, "Sort Date: " + date);
                    HashMap appSteps = (HashMap) highestStepsMap.get(date);
                    Iterator it = appSteps.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry pair = (Map.Entry) it.next();
                        AndroidLog.e(TAG, "----SORT: " + pair.getKey() + " = " + pair.getValue());
                    }
                }
            } else {
                AndroidLog.i(TAG, "highestStepsMap is null");
            }
            printDeviceSources();
            AndroidLog.e(TAG, "*** Total Sync Time: " + Math.ceil((System.currentTimeMillis() - syncStartTime) / 1000) + " secs");
            AndroidLog.e(TAG, "*** Start: " + syncStartTime);
            AndroidLog.e(TAG, "*** End: " + System.currentTimeMillis());
            // The handler field belongs to the outer instance, so it is reached through
            // ReadGoogleFitDataTaskOld1.this.
            ReadGoogleFitDataTaskOld1.this.handler.sendEmptyMessage(AppConstants.FIT_DATA_PROCESSED);
        }
    }
}
