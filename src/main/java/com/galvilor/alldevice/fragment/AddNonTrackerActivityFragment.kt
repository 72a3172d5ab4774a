/*
 * Lets the user add a new activity entry or edit an existing one. The entry is an activity type, a
 * date from the last 13 days up to today, and a start and end time, sent to the server as JSON.
 * onCreateView inflates the binding once and reads optional "Unit" and "activityBean" arguments; a
 * bean switches the form to update mode and prefills it. It then requests the activity type list.
 * Picker callbacks set the selected hour and minute fields, check that start comes before end, and
 * call calculateDuration to refresh the duration and step texts. Submitting runs validateFields,
 * an optional long-duration confirmation and doApiCall, and onTaskComplete routes each response by
 * its request key.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.library.galvilor.gcm.utils.Utils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.NonTrackerActivityTypeListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.NonTrackerActivityBean
import com.galvilor.alldevice.bean.NonTrackerActivityTypeBean
import com.galvilor.alldevice.bean.SyncedDeviceBean
import com.galvilor.alldevice.databinding.LayoutAddNonTrackerActivityScreenBinding
import com.galvilor.alldevice.dbhelper.GalviLorDBHelper
import com.galvilor.alldevice.fragment.tabs.ActivityFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.AddNonTrackerActivityStepsNoDeviceAlert
import com.galvilor.alldevice.views.AddNonTrackerActivityStepsWithDeviceAlert
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as its own click listener, spinner selection listener and service completion listener, so
 * every callback runs on this instance and shares its fields.
 */
class AddNonTrackerActivityFragment : BaseFragment(), View.OnClickListener,
        AsyncTaskCompleteListener<ServiceResponse>, AdapterView.OnItemSelectedListener {

    private val TAG = "AddNonTrackerActivityFragment"
    private var mContentView: View? = null
    /**
     * Kept across view recreations: onCreateView inflates only while this is null, so form
     * contents survive when the fragment's view is rebuilt.
     */
    private var binding: LayoutAddNonTrackerActivityScreenBinding? = null

    /**
     * Day chosen for the activity, shown in txtStartDate; set to now in initializeViews and
     * replaced by the date picker or by the edited bean's date.
     */
    private var startDate: Calendar? = null
    /**
     * Calendar built fresh on each date picker opening; after an accepted pick startDate refers to
     * this same object, and the next opening builds a new one, which leaves startDate untouched.
     */
    private var tmpDate: Calendar? = null
    /**
     * Set to the current date and time in initializeViews and used as the upper bound for picked
     * dates.
     */
    private var currDate: Calendar? = null
    /**
     * Submitted date in yyyy-MM-dd form; written by getJSONPayload and read by updateCache.
     */
    private var activityDate: String? = null
    /**
     * Edited bean's original date string, used by updateCache to build the cache key; stays null
     * in add mode or if that date fails to parse.
     */
    private var activityDateActual: String? = null

    lateinit var myAdapter: ArrayAdapter<NonTrackerActivityTypeBean>
    lateinit var alNonTrackerActivityTypeBeans: ArrayList<NonTrackerActivityTypeBean>

    /**
     * 24-hour start and end values that mirror the pickers; they start at 0, so a picker opens at
     * 00:00 unless an edited bean prefilled them.
     */
    private var selectedStartHour: Int = 0
    private var selectedStartMin: Int = 0
    private var selectedEndHour: Int = 0
    private var selectedEndMin: Int = 0
    /**
     * Recomputed by calculateDuration and read by saveNonTrackerActivity and
     * displayConfirmDurationAlert to decide on and fill the confirmation dialog.
     */
    var durationHour: Int = 0
    var durationMin: Int = 0
    private var dateDialog: DatePickerDialogFragment? = null
    private var activityBean: NonTrackerActivityBean? = null
    var activityTypeListAdapter: NonTrackerActivityTypeListAdapter? = null
    /**
     * Filled from the "Unit" argument; the code here only logs it.
     */
    var unit: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates and wires the form only on the first call; later calls reuse the existing
        // binding through the else branch.
        if (binding == null) {
            binding = LayoutAddNonTrackerActivityScreenBinding.inflate(layoutInflater, container, false)

            val bundle: Bundle? = arguments
            AndroidLog.i(TAG, "bundle data :" + bundle)
            // The "Unit" argument is optional; without it unit keeps its empty default.
            if (bundle != null && bundle.containsKey("Unit")) {
                unit = bundle.getString("Unit")
                AndroidLog.i(TAG, "bundle unit :" + unit)
                AndroidLog.i(TAG, "Unit :" + unit)
            }
            // Must run before the bean branch below, because it creates startDate, which that
            // branch writes through startDate!!.
            initializeViews()

            if (bundle != null && bundle.containsKey("activityBean")) {

                AndroidLog.i(TAG, "activity :" + bundle.getSerializable("activityBean"))
                // Update mode: fields are prefilled from the serialized bean passed in the
                // arguments.
                activityBean = bundle.getSerializable("activityBean") as NonTrackerActivityBean?
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                var date: Date = Calendar.getInstance().time
                try {
                    // If parsing fails, date stays today and activityDateActual stays null, but
                    // the form still shows a date.
                    date = sdf.parse(activityBean!!.activityDate)
                    activityDateActual = activityBean!!.activityDate
                    startDate!!.time = date
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // Uses the same "MMM d, yyyy" pattern that getJSONPayload parses back when
                // building the payload.
                binding?.txtStartDate?.text = DateFormat.format("MMM d, yyyy", date)
                binding?.txtStartTime?.text = activityBean!!.activityTime

                try {
                    binding?.txtEndTime?.text = activityBean!!.activityEndTime
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "exception in setting end time.." + e.message + e.cause)
                }
                // The end time is read as "HH:mm" by position, e.g. "07:45" gives hour 7 and
                // minute 45; a shorter or non-numeric string throws, and the hour and minute are
                // left as set before.
                try {
                    val endTime = activityBean!!.activityEndTime!!
                    val hourText = endTime.substring(0, 2)
                    selectedEndHour = hourText.toInt()
                    val minuteText = endTime.substring(3, 5)
                    selectedEndMin = minuteText.toInt()

                } catch (e: Exception) {

                }
                // Same positional parsing for the start time, so the pickers and validation start
                // from the stored values.
                try {
                    val time = activityBean!!.activityTime!!
                    val hourText = time.substring(0, 2)
                    selectedStartHour = hourText.toInt()
                    val minuteText = time.substring(3, 5)
                    selectedStartMin = minuteText.toInt()
                } catch (e: Exception) {

                }
                // Shows the stored duration as is; once the spinner loads, calculateDuration
                // recomputes it from the prefilled times.
                binding?.txtDuration?.text = activityBean!!.timeSpent

                // Swaps the add button for the update button and retitles the screen; both buttons
                // lead to the same save path.
                binding!!.btnUpdateActivity.visibility = View.VISIBLE
                binding!!.btnAddActivity.visibility = View.GONE
                binding!!.txtAddTitle.text = mActivity.getString(R.string.btn_update_activity)

            }

        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)


        }

        // Runs on every onCreateView, including reuse, so the spinner list is reloaded, possibly
        // from cache.
        callServiceGetActivityTypes(false)
        return binding!!.root
    }

    /**
     * Adds the bean's timeSpent ("HH:mm") to its start time on a Calendar, e.g. start "22:30" with
     * "02:15" gives "00:45", since only hour and minute are printed after the day rolls over. It
     * returns an empty string if either value is missing or malformed.
     */
    fun getEndTime(): String {
        var strEnd = ""
        try {
            val time = activityBean!!.activityTime!!
            val hourText = time.substring(0, 2)
            val hr = hourText.toInt()
            val minuteText = time.substring(3, 5)
            val min = minuteText.toInt()
            val duration = activityBean!!.timeSpent!!

            val durationHourText = duration.substring(0, 2)
            val hrDur = durationHourText.toInt()
            val durationMinuteText = duration.substring(3, 5)
            val minDur = durationMinuteText.toInt()

            val c = Calendar.getInstance()
            c.set(Calendar.HOUR_OF_DAY, hr);
            c.set(Calendar.MINUTE, min);

            if (hrDur != 0)
                c.add(Calendar.HOUR_OF_DAY, hrDur)

            c.add(Calendar.MINUTE, minDur);
            val sTime = String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE))

            AndroidLog.i(TAG, "end time :: " + sTime)
            strEnd = String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE))
        } catch (e: Exception) {
        }
        return strEnd
    }

    /**
     * Sets up listeners and the default dates; onCreateView calls it only when it first inflates
     * the binding.
     */
    fun initializeViews() {
        binding!!.spnrActivity.onItemSelectedListener = this

        alNonTrackerActivityTypeBeans = ArrayList<NonTrackerActivityTypeBean>()
        binding?.txtStartDate?.setOnClickListener(this)
        binding?.txtStartTime?.setOnClickListener(this)
        binding?.txtEndTime?.setOnClickListener(this)
        binding?.btnAddActivity?.setOnClickListener(this)
        binding?.btnUpdateActivity?.setOnClickListener(this)

        // currDate keeps the current time of day, while picked dates are cut to midnight, so
        // picking today always passes the "not in the future" check.
        currDate = Calendar.getInstance()
        startDate = Calendar.getInstance()

        val srlLayout = binding!!.refreshView
        srlLayout.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        // Pull-to-refresh reloads activity types with ignoreCache true; onTaskComplete stops the
        // spinner indicator when the response arrives.
        srlLayout.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            callServiceGetActivityTypes(true)
        }
    }

    /**
     * Requests the activity type list with a GET call; the result comes back to onTaskComplete
     * under the key "nonpedometer/activity_types_new".
     */
    private fun callServiceGetActivityTypes(ignoreCache: Boolean) {
        val url = WsConstants.SERVICE_URL + "nonpedometer/activity_types_new"
        val apiRequest = APIRequest(url)
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)

        var serviceCallHelper: ServiceCallHelper = ServiceCallHelper(mActivity, apiRequest, "nonpedometer/activity_types_new",
                this@AddNonTrackerActivityFragment, ignoreCache)

        // When JSONParser reports changed settings, the helper is rebuilt with ignoreCache true,
        // whatever the caller passed.
        if (JSONParser.shouldRefreshActivityListAPIAsAllStepsSettingsChanged()) {
            serviceCallHelper = ServiceCallHelper(mActivity, apiRequest, "nonpedometer/activity_types_new",
                    this@AddNonTrackerActivityFragment, true)
        }

        // Loads in the background without a progress dialog; the refresh layout is the only
        // loading indicator.
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Add and update take the same path; the only difference sent is the ID, which
            // getJSONPayload includes when activityBean is set.
            R.id.btnAddActivity -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.ADD_ACTIVITY)
                AndroidLog.i(TAG, "Add Activity clicked..")
                saveNonTrackerActivity()
            }
            R.id.btnUpdateActivity -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.UPDATE_ACTIVITY)
                AndroidLog.i(TAG, "Update Activity clicked..")
                saveNonTrackerActivity()
            }


            R.id.txtEndTime -> {

                AndroidLog.i(TAG, "end time clicked..")
                // The picked end time is assigned first, because checkValidEndTime reads the
                // fields; if the check fails, the old values are restored and a toast is shown.
                // The picker opens at the current selection in 24-hour mode.
                val timePickerDialog = TimePickerDialog(mActivity, { view, hourOfDay, minute ->
                    var oldHr = selectedEndHour
                    var oldMin = selectedEndMin

                    selectedEndHour = hourOfDay
                    selectedEndMin = minute
                    if (checkValidEndTime()) {

                        val sTime = String.format("%02d:%02d", hourOfDay, minute)

                        // The text view is updated before calculateDuration, which reads the times
                        // from the text views rather than from the fields.
                        binding?.txtEndTime?.text = sTime
                        calculateDuration()
                    } else {
                        selectedEndHour = oldHr
                        selectedEndMin = oldMin

                        AndroidLog.i(TAG, "please select valid end time...")
                        Toast.makeText(mActivity, getString(R.string.end_time_should_be_greater), Toast.LENGTH_LONG).show()
                    }
                }, selectedEndHour, selectedEndMin, true)
                timePickerDialog.setTitle(getString(R.string.select_end_time))
                timePickerDialog.show()
            }

            R.id.txtStartDate -> {
                AndroidLog.i(TAG, "start date clicked..")
                // A fresh Calendar per opening means a rejected or cancelled pick never changes
                // startDate.
                tmpDate = Calendar.getInstance()
                dateDialog = DatePickerDialogFragment(mActivity, object : ActivityFragment.OnDialogButtonClick {
                    override fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
                        // The pick is cut to midnight so it can be compared with currDate by day;
                        // e.g. today at 00:00 is not after now, but tomorrow at 00:00 is, and that
                        // shows the alert.
                        tmpDate!!.set(year, monthOfYear, dayOfMonth)
                        tmpDate!!.set(Calendar.SECOND, 0)
                        tmpDate!!.set(Calendar.MILLISECOND, 0)
                        tmpDate!!.set(Calendar.MINUTE, 0)
                        tmpDate!!.set(Calendar.HOUR_OF_DAY, 0)
                        if (tmpDate!!.compareTo(currDate) > 0) {
                            Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.start_date_greater_msg))
                        } else {
                            binding?.txtStartDate?.text = DateFormat.format("MMM d, yyyy", tmpDate)
                            startDate = tmpDate
                        }
                    }

                    override fun onCancel() {

                    }
                }, startDate, true)

                AndroidLog.e("", startDate.toString())

                // Sets the earliest selectable day to 13 days before now; any failure reaching the
                // picker is logged, and the dialog is still shown without that limit.
                try {
                    val cal: Calendar = Calendar.getInstance()
                    cal.add(Calendar.DATE, -13)

                    dateDialog!!.datePickerDialog!!.datePicker.minDate = cal.timeInMillis
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
                dateDialog!!.show(mActivity.supportFragmentManager, null)
            }

            R.id.txtStartTime -> {
                AndroidLog.i(TAG, "start time clicked..")
                val calendar = Calendar.getInstance()

                // Same tentative-assign, validate and rollback pattern as the end time, this time
                // with checkValidStartTime.
                val timePickerDialog = TimePickerDialog(mActivity, { view, hourOfDay, minute ->

                    val oldHr = selectedStartHour
                    val oldMin = selectedStartMin

                    selectedStartHour = hourOfDay
                    selectedStartMin = minute
                    if (checkValidStartTime()) {

                        val sTime = String.format("%02d:%02d", hourOfDay, minute)

                        binding?.txtStartTime?.text = sTime
                        calculateDuration()
                    } else {
                        selectedStartHour = oldHr
                        selectedStartMin = oldMin
                        AndroidLog.i(TAG, "please select valid start time...")
                        Toast.makeText(mActivity, getString(R.string.start_time_should_be_less), Toast.LENGTH_LONG).show()
                    }


                }, selectedStartHour, selectedStartMin, true)
                timePickerDialog.setTitle(getString(R.string.select_start_time))
                timePickerDialog.show()
            }
        }

    }

    /**
     * A duration longer than two hours needs confirmation: 02:00 goes straight to the API, while
     * 02:01 or 03:00 shows the dialog first.
     */
    fun saveNonTrackerActivity() {
        //Validate fields..
        if (validateFields()) {
            if (durationHour > 2 || (durationHour == 2 && durationMin > 0)) {
                displayConfirmDurationAlert()
            } else {
                doApiCall()
            }
        }
    }


    fun displayConfirmDurationAlert() {
        var steps: String = ""
        var cals: String = ""
        try {
            // Total minutes feed both formatted figures, e.g. 2 h 30 min gives 150, so
            // formateNumber gets 15000 for cals and 22500 for steps.
            val value: Long = ( ( ( ( durationHour * 60) + durationMin) ) ).toLong()
            cals =  com.galvilor.alldevice.utils.Utils.formateNumber(value*100)
            steps =  com.galvilor.alldevice.utils.Utils.formateNumber(value*150)

        } catch (e: Exception) {
            AndroidLog.logException(TAG,e)
        }

        val dialogBuilder = AlertDialog.Builder(mActivity)

        dialogBuilder.setTitle(mActivity.resources.getString(R.string.app_name))
        // The confirm_duration text gets three arguments: the whole hours, cals and steps.
        val text =
            mActivity.resources.getString(R.string.confirm_duration, durationHour,cals,steps)
        dialogBuilder.setMessage(text)
            .setCancelable(false)
            .setPositiveButton(
                R.string.str_submit_log_activity,
                DialogInterface.OnClickListener { dialog, id ->
                    dialog.dismiss()
                    // Only the positive button submits; the negative button just closes the dialog
                    // and leaves the form as it is.
                    doApiCall()
                })
            .setNegativeButton(R.string.str_go_back, DialogInterface.OnClickListener { dialog, id -> dialog.dismiss() })
        val alert = dialogBuilder.create()
        alert.show()
    }

    /**
     * POSTs the JSON payload with the access token in the query string; the response reaches
     * onTaskComplete under "nonpedometer/activity/add". Calling getJSONPayload also sets
     * activityDate, which updateCache later needs.
     */
    fun doApiCall() {
        AndroidLog.e("JSONPayload :: ", getJSONPayload())
        val activityAddUrl = WsConstants.SERVICE_URL + "nonpedometer/activity/add?access_token=" + AppPreferences.getAccessToken()
        val addActivityApiRequest = APIRequest(activityAddUrl)
        addActivityApiRequest.setRequestMethod(APIRequest.RequestMethod.POST)

        addActivityApiRequest.setStringEntity(getJSONPayload())
        ServiceCallHelper(mActivity, addActivityApiRequest, "nonpedometer/activity/add",
                this@AddNonTrackerActivityFragment).callServiceAsyncTask()
    }

    /**
     * Both times are parsed as "HH:mm" on the same base day, so their millisecond difference is
     * the span, e.g. 09:15 to 11:40 gives 8,700,000 ms, which is 145 minutes, shown as 02:25. If
     * either text is blank or unparsable, the duration shows 00:00.
     */
    fun calculateDuration() {
        AndroidLog.i(TAG, "start time " + selectedStartHour + ":" + selectedStartMin + " end time: " + selectedEndHour + ":" + selectedEndMin)
        durationHour = 0
        durationMin = 0
        if (!com.galvilor.alldevice.utils.Utils.checkNullorBlank(binding?.txtStartTime?.text.toString())) {
            if (!com.galvilor.alldevice.utils.Utils.checkNullorBlank(binding?.txtEndTime?.text.toString())) {
                val format = SimpleDateFormat("HH:mm")

                try {
                    val date1 = format.parse(binding?.txtStartTime?.text.toString())
                    val date2 = format.parse(binding?.txtEndTime?.text.toString())
                    var difference = date2!!.time - date1!!.time
                    // Minutes are the remainder of total minutes after whole hours, and hours are
                    // total hours modulo 24; start-before-end validation keeps the difference
                    // positive.
                    durationMin = ((difference / (1000 * 60)) % 60).toInt()
                    durationHour = (difference.toInt() / (1000 * 60 * 60)) % 24
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "exception.." + e.message + e.cause)
                }
            }
        }
        val sTime = String.format("%02d:%02d", durationHour, durationMin)

        binding?.txtDuration?.text = sTime

        // Steps are minutes / 10 × the selected type's stepsPer10Minutes, truncated, e.g. 145
        // minutes at 100 gives 1450. Failures such as a non-bean selection are logged, and the
        // step text stays as it was.
        try {
            val durationInMin = ((durationHour * 60) + durationMin).toFloat()
            val activityType = binding!!.spnrActivity.selectedItem as NonTrackerActivityTypeBean
            val steps = (durationInMin / 10 * activityType.stepsPer10Minutes).toInt().toLong()
            binding!!.txtSteps.text = "" + steps
        }catch (e:Exception){e.printStackTrace()
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * With no end time set, any start is accepted; otherwise the start must be strictly earlier,
     * so start 10:30 with end 10:30 is rejected.
     */
    fun checkValidStartTime(): Boolean {
        var selEndHour = selectedEndHour
        var selEndMin = selectedEndMin
        if (com.galvilor.alldevice.utils.Utils.checkNullorBlank(binding!!.txtEndTime.text.toString())) {
            return true

        }
        return selectedStartHour < selEndHour || (selectedStartHour == selEndHour && selectedStartMin < selEndMin)
    }

    /**
     * Mirror of checkValidStartTime: with no start time set, any end is accepted; otherwise the
     * end must be strictly later.
     */
    fun checkValidEndTime(): Boolean {
        if (com.galvilor.alldevice.utils.Utils.checkNullorBlank(binding!!.txtStartTime.text.toString())) {

            return true
        }
        return selectedStartHour < selectedEndHour || (selectedStartHour == selectedEndHour && selectedStartMin < selectedEndMin)
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, requestType: String?) {
        // A response missing data or a request key is ignored entirely.
        if (serviceResponse != null && serviceResponse.data != null && requestType != null) {
            when (requestType) {
                "nonpedometer/activity_types_new" -> {
                    try {
                        // Stops the pull-to-refresh indicator that onRefresh may have started.
                        binding!!.refreshView.isRefreshing = false
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }
                    val responseReceived = serviceResponse.data.toString()
                    AndroidLog.i(TAG, "Response : " + responseReceived)
                    try {
                        val currentResponse = JSONObject(responseReceived)
                        // An optional message in the type-list response is shown as a banner when
                        // it is not blank, and hidden when it is blank.
                        if (currentResponse.has(WsConstants.NON_TRACKER_ACTIVITY_TYPE_KEYS.MSG)) {
                            val msgStr = currentResponse.optString(WsConstants.NON_TRACKER_ACTIVITY_TYPE_KEYS.MSG)

                            if (!com.galvilor.alldevice.utils.Utils.checkNullorBlank(msgStr)) {
                                binding!!.txtAllStepsMsg.visibility = View.VISIBLE
                                binding!!.txtAllStepsMsg.text = msgStr
                            } else {
                                binding!!.txtAllStepsMsg.visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.logException(TAG,e)
                    }
                    // Position 0 is always a placeholder bean named "select activity"; the adapter
                    // disables it and validateFields rejects it, so real types start at index 1.
                    alNonTrackerActivityTypeBeans = JSONParser.parseNonTrackerActivityTypeList(responseReceived)
                    val nonTrackerActivityTypeBean = NonTrackerActivityTypeBean()
                    nonTrackerActivityTypeBean.name = mActivity.resources.getString(R.string.select_activity)
                    alNonTrackerActivityTypeBeans.add(0, nonTrackerActivityTypeBean)
                    AndroidLog.i(TAG, "Activity Type Array : " + alNonTrackerActivityTypeBeans)

                    if (alNonTrackerActivityTypeBeans != null) {
                        // The adapter's isEnabled keeps the placeholder from being picked in the
                        // drop-down, and getDropDownView shows it in gray to mark it as a hint.
                        myAdapter = object : ArrayAdapter<NonTrackerActivityTypeBean>(mActivity, R.layout.row_non_tracker_activity_type_list_item
                                , alNonTrackerActivityTypeBeans) {
                            override fun isEnabled(position: Int): Boolean {
                                // Disable the first item from Spinner
                                // First item will be use for hint
                                return position != 0
                            }

                            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                                val mView = super.getDropDownView(position, convertView, parent)
                                val mTextView = mView as TextView
                                if (position == 0) {
                                    // Set the hint text color gray
                                    mTextView.setTextColor(Color.GRAY)
                                } else {
                                    mTextView.setTextColor(Color.BLACK)
                                }
                                return mView
                            }
                        }
                    }
                    if (binding?.spnrActivity != null) {
                        if (myAdapter != null) {
                            binding!!.spnrActivity.adapter = myAdapter
                            // In update mode the edited activity is found by a case-insensitive
                            // name match, and the first match wins.
                            if (activityBean != null) {
                                var spnrActPos = 0
                                for (i in 0 until alNonTrackerActivityTypeBeans.size) {
                                    val nBean = alNonTrackerActivityTypeBeans.get(i)

                                    if (activityBean!!.activityName.equals(nBean.name, true)) {
                                        spnrActPos = i
                                        break
                                    }
                                }
                                // Index 0 here means no match, so a bean with the edited entry's
                                // id and name is appended and selected, keeping its activity shown
                                // even when the server list lacks it.
                                if (spnrActPos == 0) {
                                    try {
                                        val nBean = NonTrackerActivityTypeBean()
                                        nBean.id = activityBean!!.id
                                        nBean.name = activityBean!!.activityName
                                        alNonTrackerActivityTypeBeans.add(nBean)
                                        spnrActPos = alNonTrackerActivityTypeBeans.size - 1
                                        myAdapter.notifyDataSetChanged()
                                    } catch (e: Exception) {
                                        AndroidLog.i(TAG, "exception in adding activity to list.." + e.message + e.cause)
                                    }
                                }
                                // Selecting the item and recomputing brings the duration and step
                                // texts in line with the prefilled times and the chosen type.
                                binding!!.spnrActivity.setSelection(spnrActPos)
                                calculateDuration()
                            }
                        }
                    }
                }
                "nonpedometer/activity/add" -> {
                    AndroidLog.i(TAG, "Response : " + serviceResponse.data)
                    try {
                        val responseJSON: JSONObject = JSONObject(serviceResponse.data.toString())
                        try {
                            // getInt throws when "failure" is missing or not numeric, which leads
                            // to the catch below and the same message-or-general-error fallback,
                            // without a cache update.
                            AndroidLog.i(TAG, "failure :" + responseJSON.getInt("failure"))
                            if (responseJSON.getInt("failure") == 0) {
                                displaySuccessAlerts()
                            } else if(responseJSON.getInt("failure") == 100){
                                updateCache()
                                displayConfirmDurationAlertWhenError()
                            }

                            else {
                                updateCache()

                                var isMsgValid = false
                                if (responseJSON.has("message")) {
                                    if (!responseJSON.isNull("message")) {
                                        try {
                                            isMsgValid = true
                                            // The message must be a JSON array whose first element
                                            // is a String; anything else throws and falls back to
                                            // handleGeneralError.
                                            val msgStr = responseJSON.getJSONArray("message").get(0) as String
                                            Utils.displayAlert(mActivity, getString(R.string.app_name), msgStr)
                                        } catch (e: Exception) {
                                            AndroidLog.i(TAG, "Exception in showing alert..." + e.message)
                                            isMsgValid = false
                                        }
                                    }
                                }

                                if (!isMsgValid) {
                                    handleGeneralError()
                                }

                            }
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "exception.." + e.message)

                            var isMsgValid = false
                            if (responseJSON.has("message")) {
                                if (!responseJSON.isNull("message")) {
                                    try {
                                        isMsgValid = true
                                        val msgStr = responseJSON.getJSONArray("message").get(0) as String
                                        Utils.displayAlert(mActivity, getString(R.string.app_name), msgStr)
                                    } catch (e: Exception) {
                                        AndroidLog.i(TAG, "Exception in showing alert..." + e.message)
                                        isMsgValid = false
                                    }
                                }
                            }

                            if (!isMsgValid) {
                                handleGeneralError()
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        handleGeneralError()
                    }
                }
                "data/steps/syncbar" -> {
                    // A parse failure is treated like an empty list.
                    val syncedList: ArrayList<SyncedDeviceBean>? = try {
                        JSONParser.parseSyncedDeviceDataResponse(serviceResponse.data.toString())
                    } catch (e: Exception) {
                        AndroidLog.logException(TAG, e)
                        null
                    }

                    var isSyncedListEmpty = false
                    if (syncedList == null) {
                        isSyncedListEmpty = true
                    } else {
                        if (syncedList.size > 0) {
                            isSyncedListEmpty = false
                        } else {
                            isSyncedListEmpty = true
                        }
                    }

                    try {

                        // No synced devices shows the no-device alert, and one or more shows the
                        // with-device alert.
                        if (isSyncedListEmpty) {
                            AddNonTrackerActivityStepsNoDeviceAlert(mActivity).show()
                        } else {
                            AddNonTrackerActivityStepsWithDeviceAlert(mActivity).show()
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in parsing synced device data" + e.message + e.cause)
                    }
                }
            }

        }
    }

    /*
	 * AdapterView.OnItemSelectedListener methods
	 */

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
            if (position == 0) {
                (view as TextView).setTextColor(Color.GRAY)
            } else {
                (view as TextView).setTextColor(Color.BLACK)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        calculateDuration()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Validates the fields of the activity form.
     *
     * @return boolean value true if all fields are valid else false
     */

    fun validateFields(): Boolean {
        // Checks run in order and the first failure shows its alert: activity chosen and not the
        // placeholder, then date, start, end and duration texts, then a duration other than
        // "00:00".
        if (binding?.spnrActivity?.getSelectedItem() == null
                || (binding?.spnrActivity?.getSelectedItem().toString()
                        .trim { it <= ' ' }.length <= 0) || (binding?.spnrActivity?.getSelectedItemPosition() == 0)
        ) {
            Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_fill_all_fields))
            return false
        } else if (!com.galvilor.alldevice.utils.Utils.checkDateStringLength(binding?.txtStartDate?.text.toString())) {
            Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_fill_all_fields))
            return false
        } else if (!com.galvilor.alldevice.utils.Utils.checkDateStringLength(binding?.txtStartTime?.text.toString())) {
            Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_fill_all_fields))
            return false
        } else if (!com.galvilor.alldevice.utils.Utils.checkDateStringLength(binding?.txtEndTime?.text.toString())) {
            Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_fill_all_fields))
            return false
        } else if (!com.galvilor.alldevice.utils.Utils.checkDateStringLength(binding?.txtDuration?.text.toString())) {
            Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_fill_all_fields))
            return false
        } else if ((binding?.txtDuration?.text?.toString()?.trim { it <= ' ' } != null) && binding?.txtDuration?.text?.toString()!!.trim { it <= ' ' }.equals("00:00", true)) {
            Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.duration_cannot_be_zero))
            return false
        }

        return true
    }

    /**
     * Returns the activity form as a JSON string.
     *
     * @return the activity form as a JSON string
     */
    private fun getJSONPayload(): String {
        // Builds the submit body from what the form shows, not from the selected fields; JSON
        // errors are only printed, and whatever was put before the error is returned.
        var jsonObject: JSONObject = JSONObject()
        try {

            var date: Date = Calendar.getInstance().time
            var formatter: SimpleDateFormat = SimpleDateFormat("MMM d, yyyy")
            try {
                // Reads back the "MMM d, yyyy" display date; if parsing fails, today's date is
                // sent.
                date = formatter.parse(binding?.txtStartDate?.text.toString().trim { it <= ' ' })
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            if (activityBean != null) {
                // The ID is present only in update mode, which is how an update request differs
                // from an add request.
                jsonObject.put(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ID, activityBean!!.id)
            }
            // Sends the selected bean's toString as the activity name.
            jsonObject.put(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_NAME, binding?.spnrActivity?.selectedItem.toString())

            // Side effect: activityDate is stored here and later used by updateCache to expire
            // data for the submitted day.
            activityDate = DateFormat.format("yyyy-MM-dd", date).toString()
            jsonObject.put(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_DATE, activityDate)

            jsonObject.put(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_TIME, binding?.txtStartTime?.text.toString()
                    .trim { it <= ' ' })
            jsonObject.put(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_END_TIME, binding?.txtEndTime?.text.toString().trim { it <= ' ' })
            jsonObject.put(WsConstants.NON_TRACKER_ACTIVITY_KEYS.SOURCE, "")
            jsonObject.put(WsConstants.NON_TRACKER_ACTIVITY_KEYS.TIME_SPENT, binding?.txtDuration?.text.toString().trim { it <= ' ' })
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonObject.toString()
    }

    /**
     * Shows a non-cancelable alert whose OK button also pops the fragment stack, leaving the form.
     */
    private fun displayAlert(msg: String) {
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(mActivity.resources.getString(R.string.app_name))
        builder.setMessage(msg).setCancelable(false).setPositiveButton(R.string.text_ok) { dialog, which ->
            dialog.dismiss()
            mActivity.popFragments()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * The cache is updated before the alert; the message depends on whether this was an edit or a
     * new entry.
     */
    fun displaySuccessAlerts() {
        updateCache()
        if (activityBean != null) {
            displayAlert(getString(R.string.activity_updated_successfully))
        } else {
            displayAlert(getString(R.string.activity_added_successfully))
        }
    }

    /**
     * Expires cached activity data for the submitted date, then resets the cache expiration for
     * the entry keyed by the original date. Any exception, such as activityDate still being null,
     * is logged and skipped.
     */
    fun updateCache() {
        try {
            com.galvilor.alldevice.utils.Utils.expireNonTrackerData(activityDate!!)
            val serviceURLExpirationMap = WsConstants.URLExpirationMap!!
            // Expiration is refreshed only when the "nonpedometer/activities" expiry value exists
            // in the map.
            val expiryDays = serviceURLExpirationMap.get("nonpedometer/activities")
            AndroidLog.i(TAG, "activityDateActual : $activityDateActual")
            if (expiryDays != null) {
                val dbHelper: GalviLorDBHelper = GalviLor.getDBHelper()!!
                dbHelper.updateCacheExpirationTime("nonpedometer/activities/$activityDateActual", expiryDays)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "exception..9" + e.message + e.cause)
        }
    }

    /**
     * Only starts the synced-device request; the dialog itself is chosen and shown in the
     * "data/steps/syncbar" branch of onTaskComplete.
     */
    fun displayConfirmDurationAlertWhenError() {
        callSyncedDeviceData()
    }

    /**
     * Its response reaches onTaskComplete under the key "data/steps/syncbar", with no progress
     * dialog shown.
     */
    private fun callSyncedDeviceData() {
        val url = WsConstants.SERVICE_URL + "data/steps/syncbar"
        val apiRequest = APIRequest(url)
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest, "data/steps/syncbar", this@AddNonTrackerActivityFragment,
                "data/steps/syncbar")
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * The isAdded check avoids calling getString on a detached fragment, where it would throw; the
     * message depends on add or update mode.
     */
    fun handleGeneralError() {
        if (isAdded) {
            if (activityBean != null) {
                Utils.displayAlert(mActivity, getString(R.string.app_name),
                        getString(R.string.activity_update_failure))
            } else {
                Utils.displayAlert(mActivity, getString(R.string.app_name),
                        getString(R.string.activity_add_failure))
            }
        }

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }
}
