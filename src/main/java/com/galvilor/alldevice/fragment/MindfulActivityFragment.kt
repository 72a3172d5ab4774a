/*
 * Runs a screen for logging mindfulness activities: a form with an activity-type spinner, a start
 * date and an HH:mm duration, above a paged list of activities already logged. onCreateView loads
 * the type list, onResume loads page 0 of the logged list, and scrolling near the bottom loads
 * further pages; the add and update buttons both validate the form and then post one JSON payload.
 * Every service reply comes back through onTaskComplete, which branches on the API string that the
 * call was made with. The activityBean field holds the mode: the list adapter's update callback
 * sets it to edit an entry, and clearView resets it to null for a new entry.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.LoggedMindfulnessActivitiesAdapter
import com.galvilor.alldevice.adapter.NonTrackerActivityTypeListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.MindfulnessActivityBean
import com.galvilor.alldevice.bean.MindfulnessActivityTypeBean
import com.galvilor.alldevice.fragment.tabs.ActivityFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.MyTimePickerDialogWithInterval
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.MindfulnessActivityListener

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the click, spinner-selection, service-completion and list-row listener for its own
 * views, so each of these callbacks changes the same form fields and flags.
 */
class MindfulActivityFragment : BaseFragment(), View.OnClickListener,
        AsyncTaskCompleteListener<ServiceResponse>, AdapterView.OnItemSelectedListener, MindfulnessActivityListener {

    private val TAG = "MindfulActivityFragment"

    /**
     * Inflated once and kept, so the form and list state survive when onCreateView is called again
     * for the same fragment instance.
     */
    private var mContentView: View? = null
    lateinit var spnrActivity: Spinner
    /**
     * Index 0 always holds the placeholder "select activity" entry once the types response has
     * been parsed; real types start at index 1.
     */
    private var alMindfulnessActivityTypeBeans: ArrayList<MindfulnessActivityTypeBean>? = null
    lateinit var txtStartDate: CustomTextView
    lateinit var txtDescription: CustomTextView
    private lateinit var txtAddTitle: CustomTextView
    lateinit var llDesc: LinearLayout
    lateinit var txtDuration: CustomTextView
    private lateinit var btnAddActivity: CustomButton
    /**
     * Holds every loaded page of logged activities; the list adapter is built on this same list,
     * so it must be changed in place and followed by notifyDataSetChanged.
     */
    private val loggedMindfulnessActivityBeans = ArrayList<MindfulnessActivityBean>()
    private lateinit var dateDialog: DatePickerDialogFragment
    /**
     * Captured once in initializeViews with the current time of day, and used as the upper limit
     * for a picked start date.
     */
    private lateinit var currDate: Calendar
    /**
     * Holds the date shown in txtStartDate; the date picker opens on it, and clearView or
     * onUpdateClicked replace it.
     */
    private lateinit var startDate: Calendar
    /**
     * Created fresh each time the date picker opens, so a rejected pick never changes startDate.
     */
    private lateinit var tmpDate: Calendar
    lateinit var llAdd: LinearLayout
    lateinit var llUpdate: LinearLayout
    private lateinit var btnCancel: CustomButton
    /**
     * Set as a side effect of reading jsonPayload, as the date sent to the server in yyyy-MM-dd
     * form.
     */
    private var activityDate: String? = null
    private var selectedMindfulnessActivityTypeBean: MindfulnessActivityTypeBean? = null
    /**
     * Non-null only while an existing logged entry is being edited; it adds the entry's ID to the
     * payload and stops onItemSelected from overwriting the duration.
     */
    private var activityBean: MindfulnessActivityBean? = null
    private var rvActivities: RecyclerView? = null
    private var loggedMindfulnessActivityListAdapter: LoggedMindfulnessActivitiesAdapter? = null
    var activityTypeListAdapter: NonTrackerActivityTypeListAdapter? = null
    var refreshView: SwipeRefreshLayout? = null
    /**
     * Zero-based page of logged activities most recently requested;
     * callLoggedMindfulnessActivities(false) resets it to 0 and scrolling raises it by one.
     */
    private var page: Int = 0
    /**
     * Set when a page comes back empty, which stops any more scroll-triggered loads until a full
     * reload.
     */
    var isReachedToend: Boolean = false
    /**
     * False while a page request is in flight, so that scroll events fired during the wait do not
     * request the same page again.
     */
    var isLoadingDone: Boolean = false
    private lateinit var btnUpdateActivity: CustomButton

    /**
     * Reuses the view it already inflated, detaching it from its old parent first, because a view
     * cannot be added to a second parent. The activity types are requested again on every call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_mindfulness_activity_screen, container, false)
            initializeViews()
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
        }
        // Runs on every onCreateView, so the spinner is rebuilt with fresh types each time the
        // view is shown again.
        callServiceGetActivityTypes()
        return mContentView
    }

    /**
     * Looks up every view and attaches the listeners; it must run before any callback that uses
     * the lateinit view fields, which onCreateView makes sure of on first inflation.
     */
    fun initializeViews() {

        spnrActivity = mContentView!!.findViewById(R.id.spnrActivity)
        spnrActivity.onItemSelectedListener = this
        // Starts as an empty list, so onUpdateClicked can search it without a null error even
        // before the types response arrives.
        alMindfulnessActivityTypeBeans = ArrayList()

        txtStartDate = mContentView!!.findViewById(R.id.txtStartDate)
        txtAddTitle = mContentView!!.findViewById(R.id.txtAddTitle)
        txtStartDate.setOnClickListener(this)

        txtDescription = mContentView!!.findViewById(R.id.txtDescription)
        llDesc = mContentView!!.findViewById(R.id.llDesc)

        txtDuration = mContentView!!.findViewById(R.id.txtDuration)
        txtDuration.setOnClickListener(this)

        btnAddActivity = mContentView!!.findViewById(R.id.btnAddActivity)
        btnAddActivity.setOnClickListener(this)

        btnUpdateActivity = mContentView!!.findViewById(R.id.btnUpdateActivity)
        btnUpdateActivity.setOnClickListener(this)

        btnCancel = mContentView!!.findViewById(R.id.btnCancel)
        btnCancel.setOnClickListener(this)

        llAdd = mContentView!!.findViewById(R.id.llAdd)
        llUpdate = mContentView!!.findViewById(R.id.llUpdate)

        // Both calendars start at the current moment; startDate is what the form shows as the
        // default date, today.
        currDate = Calendar.getInstance()
        startDate = Calendar.getInstance()
        txtStartDate.text = DateFormat.format("MMM d, yyyy", startDate)

        // Pull-to-refresh expires the cached mindfulness data and reloads from page 0, which
        // clears the list first.
        refreshView = mContentView!!.findViewById(R.id.refreshView)
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        refreshView!!.setOnRefreshListener {
            Utils.expireMindfulnessRelatedCache()
            AndroidLog.i(TAG, "onRefresh called..")
            callLoggedMindfulnessActivities(false)
        }

        rvActivities = mContentView!!.findViewById(R.id.rvActivities)
        val layoutManager = LinearLayoutManager(mActivity)
        rvActivities!!.layoutManager = layoutManager
        // Combines two jobs: paging in more logged activities near the bottom, and enabling
        // pull-to-refresh only when the list is scrolled to its very top.
        rvActivities!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    // Only checks for another page when the previous request has finished and the
                    // last page was not empty.
                    if (isLoadingDone && !isReachedToend) {
                        val linearLayoutManager = rvActivities!!.layoutManager as LinearLayoutManager
                        var itemCount = 0
                        if (loggedMindfulnessActivityBeans != null) {
                            itemCount = loggedMindfulnessActivityBeans.size
                        }
                        // The first visible position is looked up but not used; only the last
                        // visible position affects paging.
                        linearLayoutManager.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                        AndroidLog.i(TAG, "totalItemCount : $itemCount")
                        // load the next page when the end of the list is near
                        if (lastVisibleItemPosition + 2 >= itemCount) {
                            // For example, with 20 items loaded and position 18 as the last
                            // visible row, 18 + 2 >= 20 starts a request for the next page.
                            page += 1
                            AndroidLog.i(TAG, "----Search Buddies From onScroll-----")
                            // Cleared before the request so further scroll events do nothing until
                            // the response sets it back to true.
                            isLoadingDone = false
                            callLoggedMindfulnessActivities(true)
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                }
                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    // canScrollVertically(-1) is true when the list can still move up, meaning it
                    // is not at the top; refresh is turned off then, so a swipe down scrolls the
                    // list instead of refreshing.
                    Utils.handleOnScrolled(mActivity, rvActivities!!.canScrollVertically(-1))
                    if (rvActivities!!.canScrollVertically(-1)) {
                        refreshView!!.isEnabled = false
                    } else {
                        refreshView!!.isEnabled = true
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                }

            }
        })
        // The adapter gets this fragment as its MindfulnessActivityListener, which is how the row
        // update and delete actions reach onUpdateClicked and onDeleteClicked.
        loggedMindfulnessActivityListAdapter = LoggedMindfulnessActivitiesAdapter(mActivity,
                loggedMindfulnessActivityBeans, this)
        rvActivities!!.adapter = loggedMindfulnessActivityListAdapter
    }

    /**
     * GET request for the selectable activity types; no progress dialog is shown, and the reply is
     * handled by the "nonpedometer/mindful_activity_types" branch of onTaskComplete.
     */
    private fun callServiceGetActivityTypes() {
        val request = APIRequest(WsConstants.SERVICE_URL + "nonpedometer/mindful_activity_types")
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)

        val serviceCallHelper = ServiceCallHelper(mActivity, request,
                "nonpedometer/mindful_activity_types", this)
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * Sends each clickable view to its action; the add and update buttons differ only in the
     * analytics event, since both end in saveMindfulnessActivity.
     */
    override fun onClick(view: View) {
        val id = view.id
        when (id) {
            R.id.txtStartDate -> {
                AndroidLog.i(TAG, "start date clicked..")
                // A new Calendar for each dialog, so the picked day is written into tmpDate and
                // copied into startDate only if it passes the check below.
                tmpDate = Calendar.getInstance()
                dateDialog = DatePickerDialogFragment(mActivity, object : ActivityFragment.OnDialogButtonClick {
                    override fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
                        // Sets the picked day at midnight, so any day up to and including today
                        // compares as not after currDate, and a later day fails.
                        tmpDate.set(year, monthOfYear, dayOfMonth)
                        tmpDate.set(Calendar.SECOND, 0)
                        tmpDate.set(Calendar.MILLISECOND, 0)
                        tmpDate.set(Calendar.MINUTE, 0)
                        tmpDate.set(Calendar.HOUR_OF_DAY, 0)

                        // A future date shows an alert and leaves both the label and startDate
                        // unchanged.
                        if (tmpDate.compareTo(currDate) > 0) {
                            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name),
                                    getString(R.string.start_date_greater_msg))
                        } else {
                            txtStartDate.text = DateFormat.format("MMM d, yyyy", tmpDate)
                            // startDate now refers to the same Calendar object as tmpDate; because
                            // the next dialog opening creates a new tmpDate, later picks do not
                            // change it.
                            startDate = tmpDate
                        }
                    }

                    override fun onCancel() {

                    }
                }, startDate, true)
                AndroidLog.e("", startDate.toString())
                // The dialog opens on startDate, the date currently shown.
                dateDialog.show(mActivity.supportFragmentManager, null)
            }

            R.id.btnAddActivity -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.ADD_MINDFULNESS_ACTIVITY)
                saveMindfulnessActivity()
            }

            R.id.btnUpdateActivity -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.UPDATE_MINDFULNESS_ACTIVITY)
                AndroidLog.i(TAG, "Update Activity clicked..")
                saveMindfulnessActivity()
            }

            R.id.txtDuration -> {
                AndroidLog.i(TAG, "duration clicked..")

                // Prefills the picker from the HH:mm text in txtDuration, e.g. "01:30" gives hour
                // 1 and minute 30; empty or short text throws inside the try, and the picker
                // starts at 00:00.
                var oldHour = 0
                var oldMinute = 0
                try {
                    val duration = txtDuration.text.toString()
                    oldHour = Integer.parseInt(duration.substring(0, 2))
                    oldMinute = Integer.parseInt(duration.substring(3, 5))
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }

                AndroidLog.i(TAG, "duration hour :$oldHour minute : $oldMinute")

                // A 24-hour picker used to choose a length of time rather than a clock time; the
                // choice is written back as zero-padded HH:mm, the same form that the parsing
                // above and validateFields expect.
                val mTimePicker = MyTimePickerDialogWithInterval(mActivity,
                        AlertDialog.THEME_HOLO_LIGHT, { timePicker, hour, minute ->
                            val selectedTime = String.format("%02d:%02d", hour, minute)
                            txtDuration.text = selectedTime
                        }, oldHour, oldMinute, true)

                mTimePicker.setTitle("Select Duration")
                mTimePicker.show()
            }

            // Leaves update mode and resets the form without sending anything.
            R.id.btnCancel -> {
                clearView()
            }
        }

    }

    /**
     * Runs validateFields first, then checks the chosen type's minimum duration: a duration below
     * the minimum opens a confirmation dialog rather than sending, and any other duration is sent
     * right away.
     */
    fun saveMindfulnessActivity() {
        if (validateFields()) {
            var isProceed = true
            if (selectedMindfulnessActivityTypeBean != null) {
                // A plain string comparison, which orders zero-padded HH:mm values by time:
                // "00:15" compared with "00:10" is greater, so a 10-minute entry against a
                // 15-minute minimum asks for confirmation.
                if (selectedMindfulnessActivityTypeBean!!.minDuration!!.compareTo(
                                txtDuration.text.toString()) > 0) {
                    isProceed = false
                    displayConfirmDurationAlert()
                }
            }
            if (isProceed) {
                doApiCall()
            }
        }

    }

    /**
     * Builds the message from three string resources joined with the type's minimum-duration text,
     * reward type and name; any exception while building or showing the dialog is logged and no
     * dialog appears.
     */
    fun displayConfirmDurationAlert() {
        try {
            val message = mActivity.resources.getString(R.string.confirm_mindfulness_duration_1) + selectedMindfulnessActivityTypeBean!!.minDurationText + mActivity.resources.getString(
                    R.string.confirm_mindfulness_duration_2) + selectedMindfulnessActivityTypeBean!!.rewardType + mActivity.resources.getString(
                    R.string.confirm_mindfulness_duration_3) + selectedMindfulnessActivityTypeBean!!.name + "."
            val builder = android.app.AlertDialog.Builder(mActivity)
            builder.setTitle(mActivity.resources.getString(R.string.app_name))
            builder.setMessage(message).setCancelable(false)
                    .setNegativeButton(R.string.btn_update_activity_minfulness_activity_popup) { dialog, which ->
                        dialog.dismiss()
                    }.setPositiveButton(R.string.btn_add_anyways_minfulness_activity_popup) { dialog, which ->
                        dialog.dismiss()
                        // "Add anyways" sends the activity despite the short duration; the
                        // negative button only closes the dialog so that the user can edit.
                        doApiCall()
                    }
            val alert = builder.create()
            alert.show()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    /**
     * Posts the form as a JSON body; the same add endpoint is used for both new and edited
     * entries, and the payload carries the existing entry's ID only when activityBean is set.
     */
    fun doApiCall() {
        // Reading jsonPayload runs its getter, so the payload is built once here for the log and
        // once more for the request body below.
        AndroidLog.e("JSONPayload :: ", jsonPayload)
        // The access token is put into the URL query here, because the body is taken by the JSON
        // string.
        val request = APIRequest(WsConstants.SERVICE_URL + "nonpedometer/mindfulactivity/add?access_token=" + AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.POST)
        request.setStringEntity(jsonPayload)
        val serviceCallHelper = ServiceCallHelper(mActivity, request, "nonpedometer/mindfulactivity/add", this)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * Stops the refresh spinner for any reply, then dispatches on the API string; a reply with
     * null data or a null API name is ignored apart from stopping the spinner.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, mAPI: String?) {

        try {
            refreshView!!.isRefreshing = false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        if (serviceResponse?.data != null && mAPI != null) {
            when (mAPI) {
                "nonpedometer/mindful_activity_types" -> {
                    AndroidLog.i(TAG, "Response : " + serviceResponse.data!!)
                    // Replaces the whole type list with the parsed response, so any entry appended
                    // earlier by onUpdateClicked is dropped until it is added again below.
                    alMindfulnessActivityTypeBeans = JSONParser.parseMindfulnessActivityTypeList(
                            serviceResponse.data!!.toString())

                    // Position the spinner will select; 0 means the placeholder row.
                    var assign_pos = 0
                    val mindfulnessActivityTypeBean = MindfulnessActivityTypeBean()
                    mindfulnessActivityTypeBean.name = getString(R.string.select_activity)
                    // The placeholder has only a name, so its id, description and minimum duration
                    // stay unset.
                    alMindfulnessActivityTypeBeans!!.add(0, mindfulnessActivityTypeBean)
                    AndroidLog.i(TAG, "Activity Type Array : $alMindfulnessActivityTypeBeans")
                    val mAdapter: ArrayAdapter<MindfulnessActivityTypeBean>
                    // The custom adapter, with its greyed and disabled first row, is used only
                    // when at least one real type follows the placeholder; otherwise a plain
                    // adapter shows the placeholder alone.
                    if (alMindfulnessActivityTypeBeans != null && alMindfulnessActivityTypeBeans!!.size > 1) {
                        // the first entry is the "select activity" hint and cannot be picked
                        mAdapter = object : ArrayAdapter<MindfulnessActivityTypeBean>(mActivity,
                                R.layout.row_non_tracker_activity_type_list_item,
                                alMindfulnessActivityTypeBeans!!) {
                            // Greys the placeholder row in the dropdown and shows the real types
                            // in black, matching the colours that onItemSelected gives the closed
                            // spinner.
                            override fun getDropDownView(position: Int, convertView: View?,
                                    parent: ViewGroup): View {
                                val view = super.getDropDownView(position, convertView, parent)
                                val tv = view as TextView
                                if (position == 0) {
                                    tv.setTextColor(Color.GRAY)
                                } else {
                                    tv.setTextColor(Color.BLACK)
                                }
                                return view
                            }

                            // Returning false for position 0 makes the placeholder row
                            // unselectable in the dropdown.
                            override fun isEnabled(position: Int): Boolean {
                                return if (position == 0) {
                                    false
                                } else true
                            }
                        }
                    } else {
                        // Plain adapter for a list holding only the placeholder.
                        mAdapter = ArrayAdapter(mActivity, R.layout.row_non_tracker_activity_type_list_item,
                                alMindfulnessActivityTypeBeans!!)
                    }
                    if (spnrActivity != null) {
                        spnrActivity.adapter = mAdapter
                        // When an entry is being edited, selects its type in the freshly built
                        // spinner by a case-insensitive name match.
                        if (activityBean != null) {
                            for (i in alMindfulnessActivityTypeBeans!!.indices) {
                                if (activityBean!!.activityName.equals(
                                                alMindfulnessActivityTypeBeans!![i].name, ignoreCase = true)) {
                                    assign_pos = i
                                    break
                                }
                            }
                            // No match means the logged activity's type is not among the returned
                            // types, so an entry built from the logged activity's name and ID is
                            // appended and selected.
                            if (assign_pos == 0) {
                                try {
                                    val newAddedMinfulnessActivityTypeBean = MindfulnessActivityTypeBean()
                                    newAddedMinfulnessActivityTypeBean.id = "" + activityBean!!.id
                                    newAddedMinfulnessActivityTypeBean.name = activityBean!!.activityName
                                    alMindfulnessActivityTypeBeans!!.add(newAddedMinfulnessActivityTypeBean)
                                    // The appended entry is last, so its index is size minus one.
                                    assign_pos = alMindfulnessActivityTypeBeans!!.size - 1
                                    mAdapter.notifyDataSetChanged()
                                } catch (e: Exception) {
                                    AndroidLog.i(TAG, "exception in adding activity to list.." + e.message + e.cause)
                                }

                            }
                            // Setting the selection fires onItemSelected, which updates the
                            // description for the chosen type.
                            spnrActivity.setSelection(assign_pos)
                        }
                    }
                }

                "nonpedometer/mindfulactivity/add" -> {
                    AndroidLog.i(TAG, "Response : " + serviceResponse.data!!)
                    try {
                        // A reply that is not valid JSON is caught by the outer catch and shows
                        // nothing to the user.
                        val respo = JSONObject(serviceResponse.data!!.toString())
                        try {
                            // Any saved add or update makes the cached mindfulness data stale,
                            // whatever the outcome field says.
                            Utils.expireMindfulnessRelatedCache()
                            var message = ""
                            // The server message is optional; when it is missing or null the text
                            // stays empty, and the alerts below are then skipped.
                            if (respo.has("message") && !respo.isNull("message")) {
                                try {
                                    message = respo.optString("message")
                                } catch (e: Exception) {
                                    AndroidLog.i(TAG, "Exception in showing alert..." + e.message)
                                }

                            }

                            // getInt throws when "failure" is missing; the inner catch logs it and
                            // no alert is shown.
                            if (respo.getInt("failure") == 0) {
                                clearView()
                                // After a save the form returns to add mode and the list is
                                // reloaded from page 0, so the new or changed entry appears.
                                callLoggedMindfulnessActivities(false)
                                displaySuccessAlerts(message)
                            } else {
                                // Errors are shown only when the server sent a message text.
                                handleGeneralError(message)
                            }
                        } catch (e: Exception) {
                            AndroidLog.logException(TAG, e)
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
                "nonpedometer/mindfulactivities" -> {
                    try {
                        AndroidLog.i(TAG, "logged mindfulness activity response : " + serviceResponse.data!!)
                        // Appends this page to the loaded list rather than replacing it; a reload
                        // from page 0 has already cleared the list in
                        // callLoggedMindfulnessActivities.
                        val activitiesArray = JSONParser.parseLoggedMindfulnessActivitiesResponse(serviceResponse.data!!.toString())
                        AndroidLog.i(TAG, "array size : " + activitiesArray.size)
                        for (i in activitiesArray.indices) {
                            loggedMindfulnessActivityBeans.add(activitiesArray[i])
                        }
                        loggedMindfulnessActivityListAdapter!!.notifyDataSetChanged()
                        // An empty page marks the end of the list, and the scroll listener then
                        // stops asking for more.
                        if (activitiesArray.size <= 0) {
                            isReachedToend = true
                        }
                        // Set on success only; if parsing throws, the flag stays false and scroll
                        // paging stays blocked until the next reload.
                        isLoadingDone = true
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in parsing synced device data" + e.message + e.cause)
                    }

                }
            }
        }

    }

    /**
     * Greys the closed spinner's text for the placeholder, then shows the chosen type's
     * description, hiding that panel when the description is blank.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
            if (position == 0) {
                (view as TextView).setTextColor(Color.GRAY) //Change selected text color
            } else {
                (view as TextView).setTextColor(Color.BLACK) //Change selected text color
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        try {
            // Fails with a ClassCastException if the adapter holds anything other than
            // MindfulnessActivityTypeBean; the catch below logs it.
            selectedMindfulnessActivityTypeBean = adapterView!!.getItemAtPosition(position) as MindfulnessActivityTypeBean

            if (selectedMindfulnessActivityTypeBean != null) {
                if (!Utils.checkNullorBlank(selectedMindfulnessActivityTypeBean!!.desc)) {
                    llDesc.visibility = View.VISIBLE
                    txtDescription.text = selectedMindfulnessActivityTypeBean!!.desc
                } else {
                    llDesc.visibility = View.GONE
                    txtDescription.text = ""
                }
                // Only in add mode: the duration is prefilled with the type's minimum, and cleared
                // when that minimum is blank or "0". In update mode the logged duration is kept.
                if (activityBean == null) {
                    if (!Utils.checkNullorBlank(selectedMindfulnessActivityTypeBean!!.minDuration) && !selectedMindfulnessActivityTypeBean!!.minDuration!!.equals(
                                    "0", ignoreCase = true)) {
                        txtDuration.text = selectedMindfulnessActivityTypeBean!!.minDuration
                    } else {
                        txtDuration.text = ""
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }

    /**
     * Returns true only when a real type (not position 0) is selected, the date text is not blank,
     * and the duration is neither blank nor "00:00"; otherwise it shows the matching alert and
     * returns false.
     */
    fun validateFields(): Boolean {
        // trim { it <= ' ' } removes all leading and trailing characters up to and including the
        // space character, control characters included.
        if (spnrActivity.selectedItem != null && spnrActivity.selectedItem.toString().trim { it <= ' ' }.isNotEmpty()
                && spnrActivity.selectedItemPosition != 0 && txtStartDate.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            if (txtDuration.text != null && !Utils.checkNullorBlank(txtDuration.text.toString().trim { it <= ' ' })
                    && !txtDuration.text.toString().trim { it <= ' ' }.equals("00:00", ignoreCase = true)) {
                return true
            } else {
                com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.duration_cannot_be_zero))
            }
        } else {
            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_fill_all_fields))
        }
        return false
    }

    /**
     * Builds the request body each time it is read. The shown date text is parsed back with the
     * "MMM d, yyyy" pattern that the rest of the class uses for display, and sent as yyyy-MM-dd;
     * if parsing fails, the current date is sent.
     */
    private val jsonPayload: String
        get() {
            val payloadJson = JSONObject()
            try {
                // Uses the default locale, the same one that DateFormat.format used to write the
                // month name, so the text parses back.
                val sdf = SimpleDateFormat("MMM d, yyyy")
                var date: Date? = Calendar.getInstance().time
                try {
                    date = sdf.parse(txtStartDate.text.toString().trim { it <= ' ' })
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // The type ID is included only when a spinner item has been selected; an ID-less
                // entry appended for an unmatched edit carries the logged activity's own ID here.
                if (selectedMindfulnessActivityTypeBean != null) {
                    payloadJson.put(WsConstants.MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_ID,
                            selectedMindfulnessActivityTypeBean!!.id)
                }

                // The entry ID is present only in update mode, and this is the only payload field
                // that differs between adding and updating.
                if (activityBean != null) {
                    payloadJson.put(WsConstants.MINDFULNESS_ACTIVITY_KEYS.ID, activityBean!!.id)
                }
                payloadJson.put(WsConstants.MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_NAME, spnrActivity.selectedItem.toString())

                // Also stores the formatted date in the activityDate field as a side effect of
                // reading the payload.
                activityDate = DateFormat.format("yyyy-MM-dd", date).toString()
                payloadJson.put(WsConstants.MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DATE, activityDate)

                payloadJson.put(WsConstants.MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DURATION, txtDuration.text.toString().trim({ it <= ' ' }))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return payloadJson.toString()
        }

    /**
     * Shows a non-cancelable dialog with a single OK button that only closes it.
     */
    private fun displayAlert(msg: String) {
        val builder = android.app.AlertDialog.Builder(mActivity)
        builder.setTitle(mActivity.resources.getString(R.string.app_name))
        builder.setMessage(msg).setCancelable(false).setPositiveButton(R.string.text_ok
        ) { dialog, which -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Returns false on every back press.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Shows the success alert only when the server gave a non-blank message.
     */
    fun displaySuccessAlerts(msg: String) {
        if (!Utils.checkNullorBlank(msg)) {
            displayAlert(msg)
        }
    }

    /**
     * Uses the library alert helper and shows nothing for a blank message.
     */
    fun handleGeneralError(msg: String) {
        if (!Utils.checkNullorBlank(msg)) {
            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), msg)
        }
    }

    /**
     * Requests one page of logged activities. With isLoadMore false it first resets to page 0,
     * clears the paging flags and empties the loaded list, so the reply fully replaces the list;
     * with true it requests the page value already raised by the scroll listener.
     */
    private fun callLoggedMindfulnessActivities(isLoadMore: Boolean) {
        AndroidLog.i(TAG, "isLoadMore$isLoadMore")
        if (!isLoadMore) {
            page = 0
            isReachedToend = false
            isLoadingDone = false
            loggedMindfulnessActivityBeans.clear()
        }

        // This string with the page number is passed as an extra argument to the helper, while the
        // third argument is the plain endpoint name that onTaskComplete matches on.
        val mAPI = "nonpedometer/mindfulactivities/" + page
        val request = APIRequest(WsConstants.SERVICE_URL + "nonpedometer/mindfulactivities")
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.addParam("page", "" + page)
        AndroidLog.i(TAG, "Page : $page")
        request.setRequestMethod(APIRequest.RequestMethod.POST)
        val helper = ServiceCallHelper(mActivity, request,
                "nonpedometer/mindfulactivities", this, mAPI)
        helper.callServiceAsyncTask()
    }

    /**
     * Reloads the logged list from page 0 each time the fragment resumes, so changes made
     * elsewhere appear.
     */
    override fun onResume() {
        super.onResume()
        callLoggedMindfulnessActivities(false)
    }

    /**
     * Switches the form to update mode for the tapped entry: selects its type, appending one built
     * from the entry if no name matches, and fills in the date and duration, then shows the update
     * buttons in place of add.
     */
    override fun onUpdateClicked(mindfulnessActivityBean: MindfulnessActivityBean) {
        AndroidLog.i(TAG, "onUpdateClicked clicked...")
        activityBean = mindfulnessActivityBean
        if (mindfulnessActivityBean != null) {
            try {
                var assign_pos = 0
                // A case-insensitive name match against the current type list; if the types have
                // not arrived yet, the list is empty and the entry is appended after no match.
                for (i in alMindfulnessActivityTypeBeans!!.indices) {
                    if (activityBean!!.activityName.equals(alMindfulnessActivityTypeBeans!![i].name,
                                    ignoreCase = true)) {
                        assign_pos = i
                        break
                    }
                }
                // Index 0 is the placeholder, so 0 here means no real type matched and the logged
                // entry's own type is added at the end of the list.
                if (assign_pos == 0) {
                    val newAddedMinfulnessActivityTypeBean = MindfulnessActivityTypeBean()
                    newAddedMinfulnessActivityTypeBean.id = "" + activityBean!!.id
                    newAddedMinfulnessActivityTypeBean.name = activityBean!!.activityName
                    alMindfulnessActivityTypeBeans!!.add(newAddedMinfulnessActivityTypeBean)
                    assign_pos = alMindfulnessActivityTypeBeans!!.size - 1
                    (spnrActivity.adapter as? ArrayAdapter<*>)?.notifyDataSetChanged()
                }
                spnrActivity.setSelection(assign_pos)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "exception in adding activity to list.." + e.message + e.cause)
            }

            // Logged dates arrive as yyyy-MM-dd; on a parse failure the label shows the current
            // date and startDate is left as it was.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            var date: Date? = Calendar.getInstance().time
            try {
                date = sdf.parse(activityBean!!.activityDate)
                startDate.time = date
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            txtStartDate.text = DateFormat.format("MMM d, yyyy", date)
            txtDuration.text = activityBean!!.activityDuration
            // Showing llUpdate and hiding llAdd is undone only by clearView.
            llUpdate.visibility = View.VISIBLE
            llAdd.visibility = View.GONE
            txtAddTitle.text = mActivity.getString(R.string.btn_update_activity)
        }
    }

    /**
     * Resets the form and expires the cached mindfulness data; the list itself is not reloaded
     * here.
     */
    override fun onDeleteClicked(mindfulnessActivityBean: MindfulnessActivityBean) {
        try {
            clearView()
            Utils.expireMindfulnessRelatedCache()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Returns the form to add mode: placeholder selected, date set to today, duration emptied.
     * Clearing activityBean lets later type selections prefill the duration again and drops the ID
     * from the next payload.
     */
    fun clearView() {
        try {

            txtAddTitle.text = mActivity.getString(R.string.btn_add_activity)
            llAdd.visibility = View.VISIBLE
            llUpdate.visibility = View.GONE
            // Selecting position 0 fires onItemSelected with the placeholder, which hides the
            // description panel because the placeholder has no description.
            spnrActivity.setSelection(0)
            try {
                startDate = Calendar.getInstance()
                txtStartDate.text = DateFormat.format("MMM d, yyyy", startDate)
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

            txtDuration.text = ""
            activityBean = null
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    /**
     * Ignores every result it receives.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }
}
