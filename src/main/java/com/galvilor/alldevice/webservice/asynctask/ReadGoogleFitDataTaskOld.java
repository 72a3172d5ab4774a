/*
 * Reads Google Fit data for a date range on a background thread and folds it, day by day, into
 * per-date, per-source totals of steps, distance and active time. doInBackground first shortens a
 * range of ten or more days to its last ten days. It then reads sessions once for the whole range,
 * which fills the session-time map the parsers use to skip points. For each day it chains the
 * step, distance and activity-segment reads, parses each result into the shared summary map, and
 * reduces summary into highestStepsMap and dateWiseDeviceSources with sortData. Step parsing posts
 * throttled progress messages to the handler, and onPostExecute logs the results and sends
 * FIT_DATA_PROCESSED.
 */
package com.galvilor.alldevice.webservice.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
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
import com.google.android.gms.fitness.result.DataReadResult;
import com.google.android.gms.fitness.result.SessionReadResult;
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
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadGoogleFitDataTaskOld extends AsyncTask<Void, Void, Void> {

	public static final String TAG = "ReadGoogleFitDataTaskOld";
	
	/**
	 * Source names in this list are turned into a null source, so their data points and sessions
	 * are dropped; when the list is null no filtering happens. It is only read in this class.
	 */
	protected ArrayList<String> blackList;
	/**
	 * Maps a session's start time in milliseconds to its end time; filled by
	 * processManualActivities. The parsers look up only the key, so a data point is skipped only
	 * when its start time equals a session start to the millisecond.
	 */
	protected HashMap<Long, Long> ignoreActivityTime = new HashMap<Long, Long>();
	/**
	 * Maps an app name to the activity names whose sessions from that app are skipped. The
	 * constructor replaces this empty map with the one loaded from preferences.
	 */
	protected HashMap<String, CustomStringArrayList> appWiseMapping = new HashMap<String, CustomStringArrayList>();
	/**
	 * Maps a yyyy-MM-dd date to a source name, and that to a map from "steps", "distance" or
	 * "active_time" to a float total. A TreeMap keeps dates in ascending order, because this date
	 * format sorts lexicographically. It is shared by all days of the loop and is not cleared
	 * between days.
	 */
	protected Map<String, HashMap> summary = new TreeMap<String, HashMap>();
	/**
	 * Formats times for logs, and parses the end-of-range string in doInBackground, so its pattern
	 * must accept a date followed by a time.
	 */
	public SimpleDateFormat dateFormat = new SimpleDateFormat(AppConstants.DATE_FORMAT.YMDHMS);
	/**
	 * Collects one JSON object per accepted session; it is only logged in this class.
	 */
	protected JSONArray manualActiviteis = new JSONArray();
	/**
	 * The four result fields hold only the latest read. They are overwritten on each loop day, so
	 * after the loop they refer to the last day.
	 */
	protected DataReadResult stepsReadResult;
	protected DataReadResult distanceReadResult;
	protected DataReadResult activeTimeReadResult;
	protected SessionReadResult manualActReadResult;
	/**
	 * Maps a date to the source names whose data went into that date's chosen totals; sortData
	 * rebuilds it on each call.
	 */
	Map<String, ArrayList<String>> dateWiseDeviceSources; 
	/**
	 * Maps a date to its chosen totals map; it is null until the first sortData call and is
	 * replaced on each call.
	 */
	Map<String, HashMap> highestStepsMap;
	protected long syncStartTime;
	
	/**
	 * Used for every Fitness read. The reads block with await, which is why they run inside
	 * doInBackground.
	 */
	final GoogleApiClient mFitClient;
	private Context mActivity;
	private Handler handler;
	protected String startDate;
	protected String endDate;
	/**
	 * Time of the last progress message, used by sendStepUpdateToDashboard to throttle messages.
	 */
	long lastTimeOfUpdate = Calendar.getInstance().getTimeInMillis();
	/**
	 * Source names the user selected; when non-empty, sortData sums only these sources.
	 */
	private ArrayList<String> googleFitAppsList;

	/**
	 * Returns the map built by the latest sortData call, or null before the first call.
	 */
	public Map<String, HashMap> getHighestStepsMap() {
		return highestStepsMap;
	}

	public void setHighestStepsMap(Map<String, HashMap> highestStepsMap) {
		this.highestStepsMap = highestStepsMap;
	}
	/**
	 * Returns the sources recorded by the latest sortData call, or null before the first call
	 * unless set through the setter.
	 */
	public Map<String, ArrayList<String>> getDateWiseDeviceSources() {
		return dateWiseDeviceSources;
	}

	public void setDateWiseDeviceSources(Map<String, ArrayList<String>> dateWiseDeviceSources) {
		this.dateWiseDeviceSources = dateWiseDeviceSources;
	}

	/**
	 * Keeps the range as yyyy-MM-dd strings and loads the user's app selection and the activity
	 * ignore mapping from preferences. The task does no work until it is executed.
	 */
	public ReadGoogleFitDataTaskOld(Context mActivity, Handler handler, String startDate,String endDate, GoogleApiClient mFitClient){
		summary.clear();
		ignoreActivityTime.clear();
		manualActiviteis = new JSONArray();
		this.startDate = startDate;
		this.endDate = endDate;
		this.mFitClient = mFitClient;
		this.handler = handler;
		this.mActivity = mActivity;
		this.googleFitAppsList = AppPreferences.getUserGoogleFitAppsList();
		this.appWiseMapping = AppPreferences.getManualPackageAppsList();
		// Starting one update interval in the past makes the first parsed step point pass the
		// throttle check in sendStepUpdateToDashboard at once.
		lastTimeOfUpdate = Calendar.getInstance().getTimeInMillis()  - AppConstants.GOOGLE_FIT_STEPS_UPDATE_TIME;
	}


	/**
	 * Runs off the main thread and fills summary, manualActiviteis, highestStepsMap and
	 * dateWiseDeviceSources. Each stage catches its own exceptions, so one failing stage does not
	 * abort the task, and the method always returns null.
	 */
	@Override
	protected Void doInBackground(Void... params) {
		AndroidLog.i(TAG, "doInBackground of read task called..");
		AndroidLog.i(TAG, "Start Date: "+startDate);
		AndroidLog.i(TAG, "End Date: "+endDate);
		try {
			// A failure while logging account details is only logged, so the sync goes on.
			Utils.printGoogleAccountDetail(TAG, mActivity);
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in getting google fit account.." +e.getMessage() + e.getCause());
		}
		this.syncStartTime = System.currentTimeMillis();
		try {
			// For example, if the start lies thirty days before the end, the difference is at
			// least ten, so the start is moved to nine days before the end. That leaves ten days
			// counting both ends.
			if (Utils.getDaysDifference(  this.startDate, this.endDate) >= 10) {
				Calendar epoch = Calendar.getInstance();
				Calendar date = Calendar.getInstance();
				SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
				try {
					epoch.setTime(sdf2.parse( this.startDate));
					date.setTime(sdf2.parse( this.endDate));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				date.add(Calendar.DATE, -9);
				this.startDate = sdf2.format(date.getTimeInMillis());
				AndroidLog.i(TAG, "new start Date : " + this.startDate);
				// Clones are passed so the helper cannot change epoch or date.
				Utils.addpreviousDays((Calendar) epoch.clone(),
						(Calendar) date.clone());

			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in adding previous dates.." + e.getMessage() + e.getCause());
		}
		try {
			Calendar cal1 = Calendar.getInstance();

			// The range ends at 23:59:59 of the end date; this end time is used only for the
			// session read.
			cal1.setTime(dateFormat.parse(this.endDate + " 23:59:59"));
			long endTime = cal1.getTimeInMillis();

			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");

			DateFormat df = sdf2;
	        // Despite its name, this holds midnight at the start of the range, and cal then walks
	        // forward from it one day per iteration.
	        Date endDate = df.parse(this.startDate + " 00:00:00");
	        Calendar cal = Calendar.getInstance();
	        cal.setTime(endDate);
			long startTime = cal.getTimeInMillis();
			// Sessions are read and processed once, before the per-day loop, so ignoreActivityTime
			// is complete before any data point is parsed.
			requestManualActivities(mFitClient, startTime, endTime);
			processManualActivities(manualActReadResult);
			
			// The loop bound is recomputed each time from fields that do not change inside the
			// loop. It runs difference plus one times, so both ends are included: a shortened
			// range with a difference of nine gives ten iterations.
			for (int i = 0; i <= Utils.getDaysDifference(this.startDate, this.endDate) ; i++)
			{
				// cal is reset to midnight of its current date, then to 23:59:59 of that date.
				// After the reads, adding one day moves it to 23:59:59 of the next day, and the
				// next iteration formats and resets that to midnight.
				String date = sdf3.format(cal.getTime());
				cal.setTime(df.parse(date + " 00:00:00"));
				startTime = cal.getTimeInMillis();
				AndroidLog.i(TAG, "new start date : " +df.format(cal.getTime()));
				cal.setTime(df.parse(date+ " 23:59:59"));
				endTime = cal.getTimeInMillis();
				AndroidLog.i(TAG, "new end date : " +df.format(cal.getTime()));
				// This call chains the distance and activity-time reads, so one call fills all
				// three result fields for the day.
				requestStepData(mFitClient, startTime, endTime);
				try {
					AndroidLog.i(TAG, "doInBackground of process task called..");
					processData(stepsReadResult);
					processData(distanceReadResult);
					processData(activeTimeReadResult);
					// sortData runs on every iteration over the whole cumulative summary, so the
					// last call yields totals for every date read so far.
					if (googleFitAppsList != null && googleFitAppsList.size() > 0) {
						sortData(googleFitAppsList);
					} else {
						// With no selected apps, the all-sources mode is switched on unless the
						// preference for the highest-step app is set. sortData(null) then either
						// sums every source or keeps the highest one.
						if (!AppPreferences.isMaxStepsFromAppGF()) {
							AppPreferences.setStepsFromAllSourcesGF(true);
						}
						sortData(null);
					}
				} catch (Exception e) {
					AndroidLog.i(TAG,
							"Exception in processing google fit data: "
									+ e.getMessage());
					e.printStackTrace();
				}
				
				cal.add(Calendar.DATE, 1);
			}			
			
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in reading google fit data: " +e.getMessage()+e.getCause());
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Runs on the main thread after doInBackground. It logs the summary, the chosen totals and
	 * their sources, and the elapsed time, then tells the handler that processing is done. The
	 * cast assumes every totals map holds Float values.
	 */
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		AndroidLog.i(TAG, "onPostExecute of read task called..");

		printData();
		AndroidLog.e(TAG, "----------Sorted Data------------");
		if(highestStepsMap != null){
			for (String date : highestStepsMap.keySet()) {
				AndroidLog.e(TAG, "Sort Date: "+date);
				for (Map.Entry<String, Float> entry : ((HashMap<String, Float>)highestStepsMap.get(date)).entrySet()) {
					AndroidLog.e(TAG, "----SORT: "+entry.getKey() +" = " + entry.getValue());
				}
			}
		}else{
			AndroidLog.i(TAG, "highestStepsMap is null");
		}
		
		printDeviceSources();
		double totalSyncTime = Math.ceil((System.currentTimeMillis() - this.syncStartTime)/1000);
		AndroidLog.e(TAG, "*** Total Sync Time: "+totalSyncTime +" secs");
		AndroidLog.e(TAG, "*** Start: " +this.syncStartTime);
		AndroidLog.e(TAG, "*** End: " +System.currentTimeMillis());
		this.handler.sendEmptyMessage(AppConstants.FIT_DATA_PROCESSED);
	}
	
	/*
	 * Fetch manual activities
	 */
	protected void requestManualActivities(GoogleApiClient mFitClient, long startTime, long endTime) {
		// Blocks for up to three minutes for sessions from all apps, and keeps the result even
		// when it timed out. If a SecurityException is thrown, it falls back to reading steps,
		// distance and activity time for the same range. manualActReadResult then stays as it was
		// before.
		AndroidLog.i(TAG, "Fetching manual activities...");
		SessionReadRequest readRequest = queryManualActivityData(startTime, endTime);
		try {
			// On timeout, await returns a result whose status carries the timeout code instead of
			// throwing, and isResultTimeOut checks for that code.
			manualActReadResult = Fitness.SessionsApi.readSession(mFitClient, readRequest).await(3, TimeUnit.MINUTES);
			boolean isTimeOut = isResultTimeOut(manualActReadResult);
			if(isTimeOut){
				AndroidLog.i(TAG, "manual activities... timeout");
			}
		} catch (SecurityException s) {
			AndroidLog.i(TAG, "Exception.." +s.getMessage()+s.getCause());
			requestStepData(mFitClient, startTime, endTime);
		}
	}
	
	/*
	 * Preparing individual activities query
	 */
	protected SessionReadRequest queryManualActivityData(long startTime, long endTime) {
		// Asks for each session in the range from all apps, with its step, calorie and distance
		// data. enableServerQueries lets the read include data held on the server.
		// processManualActivities uses only the distance points.
		SessionReadRequest request = new SessionReadRequest.Builder()
        .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
        .read(DataType.TYPE_STEP_COUNT_DELTA)
        .read(DataType.TYPE_CALORIES_EXPENDED)
        .read(DataType.TYPE_DISTANCE_DELTA)
        .readSessionsFromAllApps()
        .enableServerQueries()
        .build();
		
		return request;
	}
	
	/*
	 * Fetch steps data
	 */
	protected void requestStepData(GoogleApiClient mFitClient, long startTime, long endTime) {
		// Waits up to one minute for the estimated-steps stream. On a timeout it tries again with
		// queryStepDataWithLimit, but the retry's data points are only logged, and stepsReadResult
		// keeps the first result. Distance is read next in every case.
		AndroidLog.i(TAG, "Fetching steps...");
		DataReadRequest readRequest = queryStepData(startTime, endTime);
		stepsReadResult = Fitness.HistoryApi.readData(mFitClient, readRequest).await(1, TimeUnit.MINUTES);
		boolean isTimeOut = isResultTimeOut(stepsReadResult);
		if(isTimeOut){		
			AndroidLog.i(TAG, "steps... timeout");
			DataReadRequest readRequest1 = queryStepDataWithLimit(startTime, endTime);
			DataReadResult dataReadResult = Fitness.HistoryApi.readData(mFitClient, readRequest1).await(1, TimeUnit.MINUTES);
			boolean isTimeOut1 = isResultTimeOut(dataReadResult);
			if(isTimeOut1){		
				AndroidLog.i(TAG, "steps... timeout again");
			}else{
				AndroidLog.i(TAG, "steps... result "+dataReadResult);
				try {
					AndroidLog.i(TAG, "data sets : "+dataReadResult.getDataSets());
					for (DataSet ds : dataReadResult.getDataSets()) {
						if(ds.getDataPoints() != null){
							AndroidLog.i(TAG, "Number of returned DataPoints is : " + ds.getDataPoints().size() );
						}else{
							AndroidLog.i(TAG, "Number of returned DataPoints is : 0 ");
						}
						for (DataPoint dp : ds.getDataPoints()) {	  
				      		AndroidLog.e(TAG, "Source - "+dp.getOriginalDataSource());
				      		for(Field field : dp.getDataType().getFields()) {
				      			AndroidLog.e(TAG, "Value - "+ dp.getValue(field).toString());
				      		}
				      		AndroidLog.e(TAG, "Start Time - "+printTime(dp.getStartTime(TimeUnit.MILLISECONDS)));
				      		AndroidLog.e(TAG, "End Time - "+printTime(dp.getEndTime(TimeUnit.MILLISECONDS)));
				      	}
				    }
			      } catch (Exception e) {
			    	  AndroidLog.i(TAG, "Exception.." + e.getMessage()+e.getCause());
			      }
			}
		}
		
		requestDistanceData(mFitClient, startTime, endTime);
	}
	
	/*
	 * Preparing step query
	 */
	protected DataReadRequest queryStepData(long startTime, long endTime) {
		// Reads the derived estimated_steps stream published by the Google Play services package,
		// not the raw step streams of each app.
		DataSource ESTIMATED_STEP_DELTAS = new DataSource.Builder()
		        .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
		        .setType(DataSource.TYPE_DERIVED)
		        .setStreamName("estimated_steps")
		        .setAppPackageName("com.google.android.gms")
		        .build();
		
        DataReadRequest readRequest = new DataReadRequest.Builder()
        .read(ESTIMATED_STEP_DELTAS)
        .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
        .enableServerQueries()
        .build();
        
        return readRequest;
	}
	
	/*
	 * Preparing step query with limit
	 */
	protected DataReadRequest queryStepDataWithLimit(long startTime, long endTime) {
		// Builds the same request as queryStepData, but capped at 500 data points and without
		// enableServerQueries, so only data stored on the device is read.
		DataSource ESTIMATED_STEP_DELTAS = new DataSource.Builder()
		        .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
		        .setType(DataSource.TYPE_DERIVED)
		        .setStreamName("estimated_steps")
		        .setAppPackageName("com.google.android.gms")
		        .build();

        DataReadRequest readRequest = new DataReadRequest.Builder()
        .read(ESTIMATED_STEP_DELTAS)
        .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
        .setLimit(500)
        .build();
        
        return readRequest;
	}
	
	/*
	 * Fetch distance data
	 */
	protected void requestDistanceData(final GoogleApiClient mFitClient, long startTime, long endTime) {		
		// Waits up to one minute for distance. After a timeout or an exception, it still goes on
		// to the activity-time read, so that stage runs whenever this one is reached.
		AndroidLog.i(TAG, "Fetching distance...");
		DataReadRequest readRequest = queryDistanceData(startTime, endTime);
		try {
			distanceReadResult = Fitness.HistoryApi.readData(mFitClient, readRequest).await(1, TimeUnit.MINUTES);
			boolean isTimeOut = isResultTimeOut(distanceReadResult);
			if(isTimeOut){
				AndroidLog.i(TAG, "distance... timeout");
			}
			requestActivityTimeData(mFitClient, startTime, endTime);
		} catch (Exception e){
			AndroidLog.i(TAG, "Exception..."+e.getMessage()+e.getCause());			
			requestActivityTimeData(mFitClient, startTime, endTime);
		}
	}

	/*
	 * Preparing distance query
	 */
	protected DataReadRequest queryDistanceData(long startTime, long endTime) {		
		// Reads raw distance deltas without bucketing. The result therefore comes back as data
		// sets, and processData handles it in its DataSets branch.
		DataReadRequest readRequest = new DataReadRequest.Builder()
		.read(DataType.TYPE_DISTANCE_DELTA)
        .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
        .enableServerQueries()
        .build();
		
		return readRequest;
	}
	
	/*
	 * Fetch activity time
	 */
	protected void requestActivityTimeData(GoogleApiClient mFitClient, long startTime, long endTime) {
		// Waits up to one minute for activity segments; a timeout is only logged, and the result
		// is kept for processData.
		AndroidLog.i(TAG, "Featching activity time...");
		DataReadRequest readRequest = queryActiveTimeData(startTime, endTime);
		activeTimeReadResult = Fitness.HistoryApi.readData(mFitClient, readRequest).await(1, TimeUnit.MINUTES);
		boolean isTimeOut = isResultTimeOut(activeTimeReadResult);
		if(isTimeOut){
			AndroidLog.i(TAG, "activity time... timeout");
		}
	}
	
	/*
	 * Preparing activity time query
	 */
	protected DataReadRequest queryActiveTimeData(long startTime, long endTime) {
		// Reads activity segments without bucketing; parseActiveTimeData turns each segment into
		// its length in seconds.
		DataReadRequest readRequest = new DataReadRequest.Builder()
		.read(DataType.TYPE_ACTIVITY_SEGMENT)
        .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
        .enableServerQueries()
        .build();
		
		return readRequest;
	}
	
	/**
	 * Check if time out occurred.
	 */
	public boolean isResultTimeOut(DataReadResult readResult) {
		// Returns true only when the status code equals TIMEOUT. A null result or a null status
		// returns false, so callers then treat the read as if it had not timed out.
		return readResult != null && readResult.getStatus() != null
				&& readResult.getStatus().getStatusCode() == CommonStatusCodes.TIMEOUT;
	}
	
	/**
	 * Check if time out occurred for session read.
	 */
	public boolean isResultTimeOut(SessionReadResult readResult) {
		// Does the same check as the DataReadResult overload, for session reads.
		return readResult != null && readResult.getStatus() != null
				&& readResult.getStatus().getStatusCode() == CommonStatusCodes.TIMEOUT;
	}
	
	/*
	 * Expires the cached activities responses of the last seven days.
	 */
	public void updateCache(){
		// Walks from today back six days, seven days in all, and updates the cache entry keyed
		// "nonpedometer/activities/" plus each yyyy-MM-dd date. It uses the expiry value stored
		// for "nonpedometer/activities". When that value is missing nothing is updated, and any
		// exception, such as a non-Integer value, is only logged.
		Calendar cal = Calendar.getInstance();
		try{
			Integer time = (Integer) WsConstants.getURLExpirationMap().get("nonpedometer/activities");
			if(time != null){
				for(int i = 6; i >= 0; i --){
					GalviLor.getDBHelper().updateCacheExpirationTime("nonpedometer/activities/"+android.text.format.DateFormat.format("yyyy-MM-dd", cal), time);
					cal.add(Calendar.DATE, -1);
				}
			}
		}catch(Exception e){
			AndroidLog.i(TAG, "Exception while updating cache on activities syncing finished...");
		}
	}	
	
	/**
	 * Processes all four stored results in one pass and reports the same way as the outer
	 * onPostExecute. It only reads the outer fields, so the reads must have filled them before it
	 * is executed. Manual activities are processed first so that ignoreActivityTime is ready
	 * before the parsers run.
	 */
	private class ProcessGoogleFitDataTask extends AsyncTask<Void, Void, Void> {	
		
		/**
		 * Runs the same processing steps as one day of the outer loop, including the fallback to
		 * all sources when no app is selected. Any exception is logged, and the task still reports
		 * completion.
		 */
		@Override
		protected Void doInBackground(Void... params) {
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
            }catch(Exception e){
            	AndroidLog.i(TAG, "Exception in processing google fit data: "+e.getMessage());
            	e.printStackTrace();
            }
			
			return null;
		}
		
		/**
		 * Mirrors the outer onPostExecute. It reads syncStartTime and handler from the enclosing
		 * task and sends FIT_DATA_PROCESSED on the main thread.
		 */
		@Override
		protected void onPostExecute(Void result) {
			
			AndroidLog.i(TAG, "onPostExecute of process task called..");
			printData();
			AndroidLog.e(TAG, "----------Sorted Data------------");
			if(highestStepsMap != null){
				for (String date : highestStepsMap.keySet()) {
					AndroidLog.e(TAG, "Sort Date: "+date);
					for (Map.Entry<String, Float> entry : ((HashMap<String, Float>)highestStepsMap.get(date)).entrySet()) {
						AndroidLog.e(TAG, "----SORT: "+entry.getKey() +" = " + entry.getValue());
					}
				}
			}else{
				AndroidLog.i(TAG, "highestStepsMap is null");
			}
			
			printDeviceSources();
			double totalSyncTime = Math.ceil((System.currentTimeMillis() - syncStartTime)/1000);
			AndroidLog.e(TAG, "*** Total Sync Time: "+totalSyncTime +" secs");
			AndroidLog.e(TAG, "*** Start: " +syncStartTime);
			AndroidLog.e(TAG, "*** End: " +System.currentTimeMillis());
			handler.sendEmptyMessage(AppConstants.FIT_DATA_PROCESSED);
		}
	}

	/**
	 * Get DataReadResult and Read Buckets from it.
	 * @param result
	 */
	protected void processData(DataReadResult result) {
		// Bucketed results are parsed only for buckets whose activity is non-null and not still,
		// unknown or in_vehicle. Unbucketed results are parsed data set by data set. A null
		// result, as well as any exception from parsing, is caught and logged, and the rest of
		// that result is abandoned.
		AndroidLog.i(TAG, "Processing data...");

		try {

			if (result.getBuckets().size() > 0) {

				AndroidLog.i(TAG, "Number of returned buckets of DataSets is: "
						+ result.getBuckets().size());
				for (Bucket bucket : result.getBuckets()) {
					if (bucket.getActivity() != null
							&& !(bucket.getActivity().equalsIgnoreCase(
									"still")
									|| bucket.getActivity().equalsIgnoreCase(
											"unknown") || bucket.getActivity()
										.equalsIgnoreCase("in_vehicle"))) {
						List<DataSet> dataSets = bucket.getDataSets();

						for (DataSet dataSet : dataSets) {
							parseData(dataSet);
						}
					}
				}
			} else if (result.getDataSets().size() > 0) {
				AndroidLog.i(TAG, "Number of returned DataSets is: "
						+ result.getDataSets().size());
				for (DataSet dataSet : result.getDataSets()) {
					parseData(dataSet);
				}
			}
      	} catch (Exception e) {
			AndroidLog.i(TAG, "Exception.." +e.getMessage()+e.getCause());
		}
	}
	
	/**
	 * Turns each accepted session into a JSON entry and records its start and end in
	 * ignoreActivityTime, so the later step, distance and activity parsing skips points that start
	 * at the same time. A session is dropped when its app is this app's own package, is
	 * blacklisted, or lists the session's activity in appWiseMapping.
	 */
	protected void processManualActivities(SessionReadResult sessionResult) {
		try{
			AndroidLog.i(TAG, "Processing manual activities...");
			List<Session> sessions = null;	
			if (sessionResult != null) {	
				sessions = sessionResult.getSessions();
				AndroidLog.i(TAG, "Manual activity, total sessions: " + sessions.size());
			}
			
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat outputDate = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat outputTime = new SimpleDateFormat("HH:mm");
			
			for (Session session : sessions) {
				
				if(session == null){
					AndroidLog.e(TAG, "Manual activity, session is NULL");
					continue;
				}
				AndroidLog.i(TAG, "Start time : "+ printTime(session.getStartTime(TimeUnit.MILLISECONDS)));
				AndroidLog.i(TAG, "Etart time : "+ printTime(session.getEndTime(TimeUnit.MILLISECONDS)));
				AndroidLog.i(TAG, "Activity : " +session.getActivity());
				
				String dataSourceAppName = null;
				// Sessions from the Google Fit app are attributed to the Play services package, so
				// both count as one source. Sessions with a null package or this app's own package
				// keep a null name and are skipped below.
				if (session.getAppPackageName() != null && !session.getAppPackageName().equalsIgnoreCase("com.galvilor")) {
					if (session.getAppPackageName().equalsIgnoreCase("com.google.android.apps.fitness")) {
						dataSourceAppName = "com.google.android.gms";
					} else {
						dataSourceAppName = session.getAppPackageName();
					}
					// The app is registered in preferences before the blacklist check, so
					// blacklisted apps are still registered.
					AppPreferences.addGoogleFitApp(dataSourceAppName, mActivity);
					AndroidLog.i(TAG, "Manual activity, dataSourceAppName :" + dataSourceAppName);
				}
				
				if (blackList != null && blackList.contains(dataSourceAppName)) {
					AndroidLog.e(TAG, "Manual activity, app " + dataSourceAppName+ " is in blacklist");
					dataSourceAppName = null;
				}
				
				if (dataSourceAppName == null) {
					AndroidLog.e(TAG, "Manual activity, dataSourceAppName is NULL");
					continue;
				}
				
				if (appWiseMapping!= null && appWiseMapping.get(dataSourceAppName) != null
						&& appWiseMapping.get(dataSourceAppName).contains(
								session.getActivity())) {
					AndroidLog.i(TAG, "ignoring session as this activity is in ignore list");
					continue;
				}

				// The time is recorded only for sessions that pass every filter above.
				ignoreActivityTime.put(session.getStartTime(TimeUnit.MILLISECONDS), session.getEndTime(TimeUnit.MILLISECONDS));

				String activityName = session.getActivity();
				cal.setTimeInMillis(session.getStartTime(TimeUnit.MILLISECONDS));
				long startMillis = cal.getTimeInMillis();
				cal.setTimeInMillis(session.getEndTime(TimeUnit.MILLISECONDS));				
				// Duration is truncated to whole minutes. For example, 95 minutes and 40 seconds
				// gives 95, so hours is 1, mins is 35, and timeSpent is "01:35".
				long duration = ((cal.getTimeInMillis() - startMillis) /1000) / 60;
				int hours = (int) (duration / 60);
				int mins = (int) (duration % 60);
				String timeSpent = String.format("%02d:%02d", hours, mins);
				// Date and time come from the session start, formatted in the device's default
				// time zone.
				String date = outputDate.format(session.getStartTime(TimeUnit.MILLISECONDS));
				String time = outputTime.format(session.getStartTime(TimeUnit.MILLISECONDS));
				
				// Only distance-delta values are summed, in meters, across all data sets returned
				// for this session; step and calorie points are ignored.
				List<DataSet> dataSets = sessionResult.getDataSet(session);
			    float distanceMeter = 0;
			    float distance =0;
				
			    for (DataSet dataSet : dataSets) {
				    for (DataPoint dp : dataSet.getDataPoints()) {
				    	for(Field field : dp.getDataType().getFields()) {
							String fieldValue = dp.getValue(field).toString();
							if (dp.getDataType().getName().equals("com.google.distance.delta")) {
								distanceMeter = distanceMeter + Float.parseFloat(fieldValue);
							}
				    	}
				    }
		      }
			    
			    // Fractional meters are cut off by the int cast before the value is passed to
			    // Utils.meterToMiles.
			    distance = (float) Utils.meterToMiles((int)distanceMeter);
			    
			    try{
					JSONObject obj = new JSONObject();
					obj.put("activity_name", activityName);
					obj.put("activity_date", date);
					obj.put("activity_time", time);
					obj.put("time_spent", timeSpent);
					obj.put("distance", distance);
					obj.put("source", "google:fit");

					// A failure to build one entry is logged, and the loop goes on to the next
					// session.
					manualActiviteis.put(obj);					
				}catch(Exception e){
					AndroidLog.e(TAG, "Error while adding manual activity to JSON");
					e.printStackTrace();
				}
			}
		}catch(Exception e){
			AndroidLog.i(TAG, "Exception.." +e.getMessage()+e.getCause());
		}
	}

	/**
	 * Formats epoch milliseconds with the shared dateFormat for logs.
	 */
	protected String printTime(long milisecond) {
		return dateFormat.format(milisecond);
	}

	/**
	 * Picks the data to use for each date: the sum of all apps, the sum of the
	 * apps selected by the user, or the app with the highest steps.
	 */
	protected void sortData(ArrayList<String> userAppSelection) {

		// Rebuilds both output maps from scratch over every date in summary. When the all-sources
		// preference is set, every source is summed. Otherwise the selected sources are summed
		// when a list is given, and with a null list only the source with the most steps is kept.
		AndroidLog.i(TAG, "sortData called...");
		highestStepsMap = new TreeMap<String, HashMap>();
		dateWiseDeviceSources = new HashMap< String, ArrayList<String> >();

		for (String date : summary.keySet())
		{
			HashMap<String, HashMap> appSteps = summary.get(date);
			String highestStepsAppName = "";

			// Missing metrics are set to 0f inside summary's own maps, so the unboxing in
			// sumAppsData finds a value. The first source's map is stored by reference, and each
			// later source replaces it with a new summed map. For example, sources with 1000 and
			// 500 steps give 1500.
			if (AppPreferences.getStepsFromAllSourcesGF()) {

				AndroidLog.i(TAG, "Data from all app will be taken");
				for (String appName : appSteps.keySet()) {
					HashMap currDateAppWiseSteps = appSteps.get(appName);
					if (currDateAppWiseSteps != null
							&& currDateAppWiseSteps.get("steps") == null) {
						currDateAppWiseSteps.put("steps", 0f);
					}
					if (currDateAppWiseSteps != null
							&& currDateAppWiseSteps.get("distance") == null) {
						currDateAppWiseSteps.put("distance", 0f);
					}
					if (currDateAppWiseSteps != null
							&& currDateAppWiseSteps.get("active_time") == null) {
						currDateAppWiseSteps.put("active_time", 0f);
					}
					HashMap<String, Float> currentDateMap = highestStepsMap.get(date);
					if (currentDateMap == null) {
						AndroidLog.e(TAG, "Adding data of 1st app "+appName+" for date "+date);
						highestStepsMap.put(date, currDateAppWiseSteps);
					} else {
						AndroidLog.e(TAG, "Adding data of App"+appName+" for date "+date);						
						highestStepsMap.put(date, sumAppsData(highestStepsMap.get(date), currDateAppWiseSteps));
					}
					
					//add this appname and date to the list
					addDeviceSource(date,appName);
					
				}
			} else {
				// data is summed up from the apps selected by the user
				if (userAppSelection != null) {

					// A new zeroed map is used per date, so a date where none of the selected
					// sources has data still gets an entry of zeros.
					HashMap<String, Float> currentDateMap = new HashMap<String, Float>();
					if (currentDateMap.get("steps") == null) {
						currentDateMap.put("steps", 0f);
					}
					if (currentDateMap.get("distance") == null) {
						currentDateMap.put("distance", 0f);
					}
					if (currentDateMap.get("active_time") == null) {
						currentDateMap.put("active_time", 0f);
					}

					// For example, a selection of A and C on a date where A has 1000 steps and B
					// has 2000 gives 1000 steps. C is logged as having no data, and only A is
					// recorded as a source.
					for (String appName : userAppSelection) {
						AndroidLog.i(TAG, "appName : "+appName);

						if (appName != null && appSteps.get(appName) == null) {

							AndroidLog.e(TAG, "No data for app " + appName
									+ " for date " + date);
						} else if (appName != null) {

							AndroidLog.e(TAG, "getting data for " + appName
									+ " for date " + date);

							HashMap<String, Float> fitnessReading = appSteps.get(appName);
							if (fitnessReading != null
									&& fitnessReading.get("steps") != null) {
								Float currentAppStep = fitnessReading
										.get("steps");
								currentDateMap.put("steps",
										currentDateMap.get("steps")
												+ currentAppStep);
							}
							if (fitnessReading != null
									&& fitnessReading.get("distance") != null) {
								Float currentAppStep = fitnessReading.get("distance");
								currentDateMap.put("distance", currentDateMap
										.get("distance") + currentAppStep);
							}
							if (fitnessReading != null
									&& fitnessReading.get("active_time") != null) {
								Float currentAppStep = fitnessReading
										.get("active_time");
								currentDateMap.put("active_time", currentDateMap
										.get("active_time") + currentAppStep);
							}
							//add this appname and date to the list
							addDeviceSource(date,appName);
						}
					}
					highestStepsMap.put(date, currentDateMap);
				} else {

					// The first source is taken as is, and a later one replaces it only with
					// strictly more steps. Ties keep the earlier source in HashMap iteration
					// order. A source that does not replace the current one skips the name update,
					// so highestStepsAppName names the source kept last.
					for (String appName : appSteps.keySet()) {

						HashMap currDateAppWiseSteps = appSteps.get(appName);

						if (currDateAppWiseSteps != null
								&& currDateAppWiseSteps.get("steps") == null) {
							currDateAppWiseSteps.put("steps", 0f);
						} 
						else if (currDateAppWiseSteps != null
								&& currDateAppWiseSteps.get("distance") == null) {
							currDateAppWiseSteps.put("distance", 0f);
						}
						else if (currDateAppWiseSteps != null
								&& currDateAppWiseSteps.get("active_time") == null) {
							currDateAppWiseSteps.put("active_time", 0f);
						}

						
						HashMap<String, Float> currentDateMap = highestStepsMap.get(date);
						if (currentDateMap == null) {
							AndroidLog.e(TAG, "App with highest steps: adding data for app "+appName+" for date "+date);
							highestStepsMap.put(date, currDateAppWiseSteps);
						} else {
							// The comparison unboxes the stored steps, so both maps need a steps
							// entry at this point.
							float currentDateStep = currentDateMap.get("steps");
							float currAppWiseStep = (Float) currDateAppWiseSteps
									.get("steps");

							if (currentDateStep < currAppWiseStep) {
								AndroidLog.e(TAG, "App with highest steps: app "+appName+" for date "+date+" has higher steps");
								highestStepsMap.put(date, currDateAppWiseSteps);
							} else {
								continue;
							}
						}

						highestStepsAppName = appName;
					}
					
					//add max appname and date to the list
					if(!Utils.checkNullorBlank(highestStepsAppName))
						addDeviceSource(date,highestStepsAppName);

				}
			}

		}
	}

	/**
	 * Returns a new map and never changes its inputs. If either input is null, the result is
	 * empty. If a metric is missing, unboxing throws, which is caught, and the map keeps only the
	 * sums made so far. For example, steps 1000, distance 800, active_time 600 plus steps 500 with
	 * zero distance and active time gives 1500, 800 and 600.
	 */
	public HashMap<String, Float> sumAppsData(HashMap<String, Float> previousAppData, HashMap<String, Float> currentAppData) {

		HashMap<String, Float> currentDateMap = new HashMap<String, Float>();

		if (previousAppData != null && currentAppData != null) {
			try {
				float prevSteps = previousAppData.get("steps");
				float currentSteps = currentAppData.get("steps");
				currentDateMap.put("steps", (prevSteps + currentSteps));

				float prevDistance = previousAppData.get("distance");
				float currDistance = currentAppData.get("distance");
				currentDateMap.put("distance", (prevDistance + currDistance));

				float prevActiveTime = previousAppData.get("active_time");
				float currActiveTime = currentAppData.get("active_time");
				currentDateMap.put("active_time", (prevActiveTime + currActiveTime));

			} catch (Exception e) {
				AndroidLog.i(TAG, "Exception in summing the data : " + e.getMessage() + e.getCause());
			}
		}
		return currentDateMap;
	}


	/**
	 * Logs every date, source and metric in summary, and then the manual activities as one JSON
	 * string.
	 */
	private void printData() {
		for (String date : summary.keySet()) {
			AndroidLog.e(TAG, "Date: "+date);
			HashMap<String, HashMap> appSteps = summary.get(date);
			for (String appName : appSteps.keySet()) {
				AndroidLog.e(TAG, "--App: "+appName);
				HashMap<String, Float> steps = appSteps.get(appName);
				for (Map.Entry<String, Float> entry : steps.entrySet()) {
					AndroidLog.e(TAG, "----"+entry.getKey() +" = " + entry.getValue());
				}
			}
		}
		AndroidLog.i(TAG, "Manual Activities:");
		AndroidLog.i(TAG, manualActiviteis.toString());		
	}

	/* Parsing */
	private void parseData(DataSet dataSet) {
		// Finds a source name for each point. A watch is named by its device model. Otherwise a
		// package other than this app's own is used, with the Google Fit app folded into the Play
		// services package. A null package or this app's own package is also credited to the Play
		// services package. A null original data source leaves the name null, so the parsers log
		// the point and skip it.
		String dataSourceAppName;		
		
		if (dataSet.getDataPoints() != null) {
			AndroidLog.i(TAG, "Number of returned DataPoints is : " + dataSet.getDataPoints().size());
		}else{
			AndroidLog.i(TAG, "Number of returned DataPoints is : 0 ");
		}
			

		// Null points are skipped, and the source name is reset for each point so none carries
		// over from the previous one.
		for (DataPoint dp : dataSet.getDataPoints()) {
			dataSourceAppName = null;
			if(dp == null){
				AndroidLog.i(TAG, "DataPoin dp is NULL");
				continue;
			}
			if(dp.getOriginalDataSource() != null){
				if (dp.getOriginalDataSource().getDevice() != null && dp.getOriginalDataSource().getDevice().getType() == Device.TYPE_WATCH) {
					dataSourceAppName = dp.getOriginalDataSource().getDevice().getModel();
					AppPreferences.addGoogleFitApp(dataSourceAppName, mActivity);
				} else if (dp.getOriginalDataSource().getAppPackageName() != null && !dp.getOriginalDataSource().getAppPackageName().equals("com.galvilor")) {
					if (dp.getOriginalDataSource().getAppPackageName().equalsIgnoreCase("com.google.android.apps.fitness")) {
						dataSourceAppName = "com.google.android.gms";
					} else {
						dataSourceAppName = dp.getOriginalDataSource().getAppPackageName();
					}
					AppPreferences.addGoogleFitApp(dataSourceAppName, mActivity);
				} else {			
					dataSourceAppName = "com.google.android.gms";
					AppPreferences.addGoogleFitApp(dataSourceAppName, mActivity);
				}

				// A blacklisted name becomes null, so the parsers log the point as having no
				// source and skip it.
				if (blackList != null && blackList.contains(dataSourceAppName)) {
					AndroidLog.i(TAG, "dataSourceAppName: "+ dataSourceAppName + " is in Blacklist");
					dataSourceAppName = null;
				}
				else{
					AndroidLog.i(TAG, "dataSourceAppName: "+ dataSourceAppName);
				}				
			}else{
				AndroidLog.i(TAG, "dp.getOriginalDataSource() is NULL, DataType: "+dp.getDataType().getName());
			}
			
			AndroidLog.i(TAG, "Data Type: "+dp.getDataType().getName() );
			
			// The point is sent to the parser for its type name; points of other types are not
			// counted.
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
	 * Adds step values into summary under the point's date and source, then may post a progress
	 * message. Points that start at a recorded session start are skipped, as are user_input
	 * streams and points with no source. A non-null source is only ever set when the original data
	 * source exists, so the stream check cannot fail on null.
	 */
	private void parseData(String dataType, DataPoint dp, String dataSource) {
		
		if(ignoreActivityTime != null && !ignoreActivityTime.isEmpty() && ignoreActivityTime.get(dp.getStartTime(TimeUnit.MILLISECONDS)) != null){			
			AndroidLog.e(TAG, dataType + ": Ignoring as manual activity" );
			AndroidLog.e(TAG, dataType + ": Ignore Source - "+dp.getOriginalDataSource());
			for (Field field : dp.getDataType().getFields()) {
				AndroidLog.e(TAG, dataType + ": Ignore Value - " + dp.getValue(field).toString());
			}
			AndroidLog.e(TAG, dataType + ": Ignore Start Time - " + printTime(dp.getStartTime(TimeUnit.MILLISECONDS)));
			AndroidLog.e(TAG, dataType + ": Ignore End Time - " + printTime(dp.getEndTime(TimeUnit.MILLISECONDS)));
			return;
		}
		
		if(dataSource != null && !dp.getOriginalDataSource().getStreamIdentifier().contains("user_input")){
			AndroidLog.i(TAG, dataType + ": Source - "+dp.getOriginalDataSource());
			Calendar cal = Calendar.getInstance();

			SimpleDateFormat outputDate = new SimpleDateFormat("yyyy-MM-dd");			

			for (Field field : dp.getDataType().getFields()) {
				AndroidLog.i(TAG, dataType + ": Value - " + dp.getValue(field).toString());
				AndroidLog.i(TAG, dataType + ": Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
				AndroidLog.i(TAG, dataType + ": End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));

				// A value that does not parse as a float throws NumberFormatException. Nothing
				// here catches it, so processData logs it and drops the rest of that result.
				String valueString = dp.getValue(field).toString();

				if(valueString == null){
					AndroidLog.e(TAG, dataType + ": Ignoring as Field Value unexpected - " + valueString);
					continue;
				}
				float value = Float.parseFloat(valueString);
				
				// Calendar.MONTH is zero-based; these strings are only compared, never stored.
				cal.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
				String startSplit = cal.get(Calendar.YEAR) + "-" + 
						cal.get(Calendar.MONTH) + "-" +
						cal.get(Calendar.DAY_OF_MONTH);
				
				cal.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
				
				String endSplit = cal.get(Calendar.YEAR) + "-" + 
						cal.get(Calendar.MONTH) + "-" +
						cal.get(Calendar.DAY_OF_MONTH);
				
				// The date key uses yyyy-MM-dd in the device's time zone, matching the keys
				// sortData and getStepsValueUpdate read.
				String date;
				if(startSplit != endSplit){
					cal.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
					date = outputDate.format(cal.getTime());					
				}else{
					cal.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
					date = outputDate.format(cal.getTime());
				}
				
				HashMap<String, HashMap> appWiseSteps;

				// The date's map and then the source's map are created when absent, and later
				// values are added to the stored total. For example, points of 300 and 450 steps
				// for the same date and source leave 750.
				if (!summary.containsKey(date)) {

					AndroidLog.i(TAG, dataType + ": Initializing Map for Date: " + date );
					appWiseSteps = new HashMap<String, HashMap>();
					summary.put(date, appWiseSteps);
				}else{
					appWiseSteps = summary.get(date);
				}

				HashMap<String, Float> steps;
				if (!appWiseSteps.containsKey(dataSource)) {
					AndroidLog.i(TAG, dataType + ": Initializing Map for App: " + dataSource);
					steps = new HashMap<String, Float>();
					steps.put(dataType, value);
				}
				else{
					steps = appWiseSteps.get(dataSource);
					Float currentStep = steps.get(dataType);
					if(currentStep == null){
						steps.put(dataType, value);
					}else{
						steps.put(dataType, currentStep + value);
					}
				}
				
				// This puts back the same map objects that were changed above, so summary's
				// entries stay the same instances.
				appWiseSteps.put(dataSource, steps);
				summary.put(date, appWiseSteps);
				// Only step points trigger progress messages; the distance and active-time parsers
				// do not call this.
				sendStepUpdateToDashboard(date,dataSource);				
			}				
		}else{
			// These branches only log the reason a point was skipped; nothing is added to summary.
			if(dp.getOriginalDataSource() != null && dp.getOriginalDataSource().getStreamIdentifier().contains("user_input")){
				AndroidLog.e(TAG, dataType + ": Ignoring as it is user input");
				AndroidLog.e(TAG, dataType + ": Ignore Source - "+dp.getOriginalDataSource());
				for (Field field : dp.getDataType().getFields()) {
					AndroidLog.e(TAG, dataType + ": Ignore Value - " + dp.getValue(field).toString());
				}
				AndroidLog.e(TAG, dataType + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
				AndroidLog.e(TAG, dataType + ": Ignore End Time - " +  dp.getEndTime(TimeUnit.MILLISECONDS));

			}
			else if(dataSource == null){
				AndroidLog.e(TAG, dataType + ": Ignoring as it is DataSource is NULL");
				AndroidLog.e(TAG, dataType + ": Ignore Source - "+dp.getOriginalDataSource());
				for (Field field : dp.getDataType().getFields()) {
					AndroidLog.e(TAG, dataType + ": Ignore Value - " + dp.getValue(field).toString());
				}
				AndroidLog.e(TAG, dataType + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
				AndroidLog.e(TAG, dataType + ": Ignore End Time - " +  dp.getEndTime(TimeUnit.MILLISECONDS));
			}else{
				AndroidLog.e(TAG, dataType + ": Ignoring due to UNKNOWN reasons");
				AndroidLog.e(TAG, dataType + ": Ignore Source - "+dp.getOriginalDataSource());
				for (Field field : dp.getDataType().getFields()) {
					AndroidLog.e(TAG, dataType + ": Ignore Value - " + dp.getValue(field).toString());
				}
				AndroidLog.e(TAG, dataType + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
				AndroidLog.e(TAG, dataType + ": Ignore End Time - " +  dp.getEndTime(TimeUnit.MILLISECONDS));
			}
		}
	}
	
	/**
	 * Works like the step parser, but it does not exclude user_input streams and sends no progress
	 * message. Distance values are added as they come, in meters per the Fit distance-delta type,
	 * under "distance".
	 */
	private void parseDistanceData(String dataType, DataPoint dp, String dataSource) {
		
		if(ignoreActivityTime != null && !ignoreActivityTime.isEmpty() && ignoreActivityTime.get(dp.getStartTime(TimeUnit.MILLISECONDS)) != null){			
			AndroidLog.e(TAG, dataType + ": Ignoring as manual activity" );
			AndroidLog.e(TAG, dataType + ": Ignore Source - "+dp.getOriginalDataSource());
			for (Field field : dp.getDataType().getFields()) {
				AndroidLog.e(TAG, dataType + ": Ignore Value - " + dp.getValue(field).toString());
			}
			AndroidLog.e(TAG, dataType + ": Ignore Start Time - " + printTime(dp.getStartTime(TimeUnit.MILLISECONDS)));
			AndroidLog.e(TAG, dataType + ": Ignore End Time - " + printTime(dp.getEndTime(TimeUnit.MILLISECONDS)));
			return;
		}
		
		if(dataSource != null){
			AndroidLog.i(TAG, dataType + ": Source - "+dp.getOriginalDataSource());
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat outputDate = new SimpleDateFormat("yyyy-MM-dd");

			for (Field field : dp.getDataType().getFields()) {
				AndroidLog.i(TAG, dataType + ": Value - " + dp.getValue(field).toString());
				AndroidLog.i(TAG, dataType + ": Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
				AndroidLog.i(TAG, dataType + ": End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));

				String valueString = dp.getValue(field).toString();

				if(valueString == null){
					AndroidLog.e(TAG, dataType + ": Ignoring as Field Value unexpected - " + valueString);
					continue;
				}
				float value = Float.parseFloat(valueString);
				
				cal.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
				String startSplit = cal.get(Calendar.YEAR) + "-" + 
									cal.get(Calendar.MONTH) + "-" +
									cal.get(Calendar.DAY_OF_MONTH);
				
				cal.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
				String endSplit = cal.get(Calendar.YEAR) + "-" + 
						cal.get(Calendar.MONTH) + "-" +
						cal.get(Calendar.DAY_OF_MONTH);
				
				String date;
				if(startSplit != endSplit){
					cal.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
					date = outputDate.format(cal.getTime());					
				}else{
					cal.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
					date = outputDate.format(cal.getTime());
				}
				
				HashMap<String, HashMap> appWiseSteps;

				if (!summary.containsKey(date)) {
					AndroidLog.i(TAG, dataType + ": Initializing Map for Date: " + date );
					appWiseSteps = new HashMap<String, HashMap>();
					summary.put(date, appWiseSteps);
				}else{
					appWiseSteps = summary.get(date);
				}

				HashMap<String, Float> steps;
				if (!appWiseSteps.containsKey(dataSource)) {
					AndroidLog.i(TAG, dataType + ": Initializing Map for App: " + dataSource);
					steps = new HashMap<String, Float>();
					steps.put(dataType, value);
				}
				else{
					steps = appWiseSteps.get(dataSource);
					Float currentStep = steps.get(dataType);
					if(currentStep == null){
						steps.put(dataType, value);
					}else{
						steps.put(dataType, currentStep + value);
					}
				}
				
				appWiseSteps.put(dataSource, steps);
				summary.put(date, appWiseSteps);				
			}				
		}else{
			AndroidLog.e(TAG, dataType + ": Ignoring as it is DataSource is NULL");
			AndroidLog.e(TAG, dataType + ": Ignore Source - "+dp.getOriginalDataSource());
			for (Field field : dp.getDataType().getFields()) {
				AndroidLog.e(TAG, dataType + ": Ignore Value - " + dp.getValue(field).toString());
			}
			AndroidLog.e(TAG, dataType + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
			AndroidLog.e(TAG, dataType + ": Ignore End Time - " +  dp.getEndTime(TimeUnit.MILLISECONDS));			
		}
	}
	
	/*
	 * Get active time from an activity
	 */	
	private void parseActiveTimeData(String dataType, DataPoint dp, String dataSource) {
		
		// Adds each activity segment's length in seconds under "active_time", not the field's
		// value. Segments from activity_from_steps streams are skipped, as are segments whose
		// activity is still, unknown or in_vehicle, and the session-start and null-source skips of
		// the other parsers also apply.
		if(ignoreActivityTime != null && !ignoreActivityTime.isEmpty() && ignoreActivityTime.get(dp.getStartTime(TimeUnit.MILLISECONDS)) != null){			
			AndroidLog.e(TAG, dataType + ": Ignoring as manual activity" );
			AndroidLog.e(TAG, dataType + ": Ignore Source - "+dp.getOriginalDataSource());
			for (Field field : dp.getDataType().getFields()) {
				AndroidLog.e(TAG, dataType + ": Ignore Value - " + dp.getValue(field).toString());
			}
			AndroidLog.e(TAG, dataType + ": Ignore Start Time - " + printTime(dp.getStartTime(TimeUnit.MILLISECONDS)));
			AndroidLog.e(TAG, dataType + ": Ignore End Time - " + printTime(dp.getEndTime(TimeUnit.MILLISECONDS)));
			return;
		}
		
		if(dataSource != null && !dp.getOriginalDataSource().getStreamIdentifier().contains("activity_from_steps")){
			AndroidLog.i(TAG, dataType + ": Source - "+dp.getOriginalDataSource());
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat outputDate = new SimpleDateFormat("yyyy-MM-dd");

			for (Field field : dp.getDataType().getFields()) {
				AndroidLog.i(TAG, dataType + ": Value - " + dp.getValue(field).toString());
				AndroidLog.i(TAG, dataType + ": Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
				AndroidLog.i(TAG, dataType + ": End Time - " + dp.getEndTime(TimeUnit.MILLISECONDS));

				String valueString = dp.getValue(field).toString();
				// For the activity field, the numeric value is replaced by the activity's name, so
				// the filter below can match names such as still.
				if(field.getName().equals("activity")){
					valueString = dp.getValue(field).asActivity();
				}

				if(valueString == null || (valueString != null && (valueString.equalsIgnoreCase("still") || valueString.equalsIgnoreCase("unknown") ||  valueString.equalsIgnoreCase("in_vehicle")))){
					AndroidLog.e(TAG, dataType + ": Ignoring as Field Value unexpected - " + valueString);
					continue;
				}
				
				// Integer division truncates to whole seconds. For example, a segment of 25
				// minutes 30.9 seconds adds 1530.
				float value = (dp.getEndTime(TimeUnit.MILLISECONDS) - dp.getStartTime(TimeUnit.MILLISECONDS))/1000L; 
				
				cal.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
				String startSplit = cal.get(Calendar.YEAR) + "-" + 
									cal.get(Calendar.MONTH) + "-" +
									cal.get(Calendar.DAY_OF_MONTH);
				
				cal.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
				String endSplit = cal.get(Calendar.YEAR) + "-" + 
						cal.get(Calendar.MONTH) + "-" +
						cal.get(Calendar.DAY_OF_MONTH);
				
				String date;
				if(startSplit != endSplit){
					cal.setTimeInMillis(dp.getEndTime(TimeUnit.MILLISECONDS));
					date = outputDate.format(cal.getTime());					
				}else{
					cal.setTimeInMillis(dp.getStartTime(TimeUnit.MILLISECONDS));
					date = outputDate.format(cal.getTime());
				}
				
				HashMap<String, HashMap> appWiseSteps;

				if (!summary.containsKey(date)) {
					AndroidLog.i(TAG, dataType + ": Initializing Map for Date: " + date );
					appWiseSteps = new HashMap<String, HashMap>();
					summary.put(date, appWiseSteps);
				}else{
					appWiseSteps = summary.get(date);
				}

				HashMap<String, Float> steps;
				if (!appWiseSteps.containsKey(dataSource)) {
					AndroidLog.i(TAG, dataType+ ": Initializing Map for App: " + dataSource);
					steps = new HashMap<String, Float>();
					steps.put(dataType, value);
				}
				else{
					steps = appWiseSteps.get(dataSource);
					Float currentStep = steps.get(dataType);
					if(currentStep == null){
						steps.put(dataType, value);
					}else{
						steps.put(dataType, currentStep + value);
					}
				}
				
				appWiseSteps.put(dataSource, steps);
				summary.put(date, appWiseSteps);				
			}				
		}else{
			if(dp.getOriginalDataSource() != null && dp.getOriginalDataSource().getStreamIdentifier().contains("activity_from_steps")){
				AndroidLog.e(TAG, dataType + ": Ignoring as it is activity from steps");
				AndroidLog.e(TAG, dataType + ": Ignore Source - "+dp.getOriginalDataSource());
				for (Field field : dp.getDataType().getFields()) {
					AndroidLog.e(TAG, dataType + ": Ignore Value - " + dp.getValue(field).toString());
				}
				AndroidLog.e(TAG, dataType + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
				AndroidLog.e(TAG, dataType + ": Ignore End Time - " +  dp.getEndTime(TimeUnit.MILLISECONDS));
			}
			else if(dataSource == null){
				AndroidLog.e(TAG, dataType + ": Ignoring as it is DataSource is NULL");
				AndroidLog.e(TAG, dataType + ": Ignore Source - "+dp.getOriginalDataSource());
				for (Field field : dp.getDataType().getFields()) {
					AndroidLog.e(TAG, dataType + ": Ignore Value - " + dp.getValue(field).toString());
				}
				AndroidLog.e(TAG, dataType + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
				AndroidLog.e(TAG, dataType + ": Ignore End Time - " +  dp.getEndTime(TimeUnit.MILLISECONDS));
			}else{
				AndroidLog.e(TAG, dataType + ": Ignoring due to UNKNOWN reasons");
				AndroidLog.e(TAG, dataType + ": Ignore Source - "+dp.getOriginalDataSource());
				for (Field field : dp.getDataType().getFields()) {
					AndroidLog.e(TAG, dataType + ": Ignore Value - " + dp.getValue(field).toString());
				}
				AndroidLog.e(TAG, dataType + ": Ignore Start Time - " + dp.getStartTime(TimeUnit.MILLISECONDS));
				AndroidLog.e(TAG, dataType + ": Ignore End Time - " +  dp.getEndTime(TimeUnit.MILLISECONDS));
			}
		}
	}
	
	  /**
	 * this method sends step update dashboard...
	 */
	public void sendStepUpdateToDashboard(String date,String appName){
		
		// Sends at most one message per GOOGLE_FIT_STEPS_UPDATE_TIME milliseconds;
		// lastTimeOfUpdate is reset only after a message is sent. The step count is the running
		// total for this date and source so far, not the whole day. Calls that fall inside the
		// interval send nothing.
		try{
			long currentTime = Calendar.getInstance().getTimeInMillis();
		  	if(currentTime-lastTimeOfUpdate>=AppConstants.GOOGLE_FIT_STEPS_UPDATE_TIME){
		  		Message msg = new Message();
				msg.what = AppConstants.FIT_STEPS_DATA_UPDATE;						
		  		Bundle bundle = new Bundle();
		  		long updatedSteps = getStepsValueUpdate(date, appName);
		  		String updateDate = formateDate(date);
		  		// For example, 1234 steps for the current day gives " syncing 1234 steps from
		  		// today". With zero steps and a blank date label, the bundle is empty, but the
		  		// message is still sent.
		  		if(updatedSteps != 0){
		  			bundle.putString("google_fit_steps_update_msg_key_for_2_devices"," syncing " + updatedSteps + " steps");
		  			if(!Utils.checkNullorBlank(updateDate)){
		  				bundle.putString("google_fit_steps_update_msg_key"," syncing " + updatedSteps + " steps from "+ updateDate);
		  			}else{
		  				bundle.putString("google_fit_steps_update_msg_key"," syncing " + updatedSteps + " steps");
		  			}
		  		}else {
		  			if(!Utils.checkNullorBlank(updateDate))
		  			bundle.putString("google_fit_steps_update_msg_key"," syncing steps from "+ updateDate);
				}
						
			    msg.setData(bundle);
			    handler.sendMessage(msg);
			    lastTimeOfUpdate = Calendar.getInstance().getTimeInMillis();
        }
		}catch(Exception e){
			AndroidLog.i(TAG, "Exception in sending step message to dashboard..."+e.getMessage()+e.getCause());
		}

	}
	
	/*
	 * this method returns the step value for particular date and app
	 */
	public long getStepsValueUpdate(String date,String appName) {
		// Returns the current step total for the date and source, rounded, so 1234.6 becomes 1235.
		// A missing date, source or steps entry throws inside the try and yields 0.
		long updatedSteps = 0l;
		Float stepTotalUpdate = 0f;
		try{
			HashMap<String, HashMap> fullDataMap = summary.get(date);
			HashMap<String, Float> stelsMap = fullDataMap.get(appName);
			stepTotalUpdate = stelsMap.get("steps");
			updatedSteps = Math.round(stepTotalUpdate);
		}catch (Exception e) {
			AndroidLog.i(TAG, "Exception in getting steps updated value from Google Fit" + e.getMessage() + e.getCause());
		}
		return updatedSteps;
	}
	
	/*
	 * return the date formate as today , yesterday for sync update.
	 */

	public String formateDate(String date) {
		// Compares midnight today with midnight of the given yyyy-MM-dd date and counts whole days
		// between them. Zero gives "today", one gives "yesterday", and any other count gives the
		// date as "MMM dd". Exceptions are logged and return whatever label has been set so far,
		// starting from an empty string.
		Calendar calMidnight = Calendar.getInstance();
		calMidnight.set(Calendar.HOUR_OF_DAY, 0);
		calMidnight.set(Calendar.MINUTE, 0);
		calMidnight.set(Calendar.SECOND, 0);
		calMidnight.set(Calendar.MILLISECOND, 0);
		String updatedDate = "";
		try {
		
			Calendar syncDate = Calendar.getInstance();
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd");
			Date syncDateInsdf = null;
			AndroidLog.i(TAG, "syncing date " + date);
			try {
				syncDateInsdf = inputFormat.parse(date);
				syncDate.setTime(syncDateInsdf);
				syncDate.set(Calendar.HOUR_OF_DAY, 0);
				syncDate.set(Calendar.MINUTE, 0);
				syncDate.set(Calendar.SECOND, 0);
				syncDate.set(Calendar.MILLISECOND, 0);

			} catch (Exception e) {

				AndroidLog.i(TAG, "Exception in last sync time parsing" +
								e.getMessage() + e.getCause());
			}

			try {
				long diff = calMidnight.getTimeInMillis() - syncDate.getTimeInMillis();// result in millis
				// For example, a date three days back gives a difference of 259,200,000 ms. That
				// divides to 3, so the "MMM dd" form is returned.
				long diffdays = diff / (24 * 60 * 60 * 1000);
				if (diffdays == 0) {
					updatedDate = "today";
				} else if (diffdays == 1) {
					updatedDate = "yesterday";
				} else {
					updatedDate = outputFormat.format(syncDateInsdf);
				}
			} catch (Exception e) {
				AndroidLog.i(TAG, "Exception in parsing last sync time" +
								e.getMessage() + e.getCause());
			}

		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in getting  updated date value from Google Fit" + e.getMessage()
							+ e.getCause());
		}

		return updatedDate;

	}
	
	/**
	 * this method prints the {date,appname} sources
	 */
	public void printDeviceSources() {
		// Logs each date and its recorded sources; if the map is null, it logs that and returns.
		try{
			if(dateWiseDeviceSources != null){
				for(String date : dateWiseDeviceSources.keySet()){
					AndroidLog.e(TAG, "Date: " + date);
					ArrayList<String> sources = dateWiseDeviceSources.get(date);
					for(String source : sources){
						AndroidLog.e(TAG, "Source : "+ source);
					}
				}
				
			}else{
				AndroidLog.i(TAG , "dateWiseDeviceSources is null");
			}
			
		}catch(Exception e){
			AndroidLog.i(TAG , "Exception in printDeviceSources" +e.getMessage()+ e.getCause());
		}
	}
	/**
	 * to add {date, appname} in list as it contain data
	 */
	public void addDeviceSource(String date, String source) {
		// Creates the map on first use and appends the source without checking for duplicates.
		// Since sortData rebuilds the map before adding, each call records a source at most once
		// per date in the all-sources and highest-steps modes. In the selected-apps mode a name
		// listed twice in the selection is recorded twice.
		try {
			if (dateWiseDeviceSources == null){
				dateWiseDeviceSources = new HashMap< String, ArrayList<String>>();
			}
				
			ArrayList<String> sourceList = dateWiseDeviceSources.get(date);
			if (sourceList == null)
				sourceList = new ArrayList<String>();
			sourceList.add(source);
			dateWiseDeviceSources.put(date, sourceList);
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in addDeviceSource...." + e.getMessage()
							+ e.getCause());
		}
	}
}
