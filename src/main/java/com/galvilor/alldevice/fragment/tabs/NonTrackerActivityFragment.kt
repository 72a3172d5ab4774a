package com.galvilor.alldevice.fragment.tabs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.NonTrackerActivityListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.fragment.AddNonTrackerActivityFragment
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.LogManualStepsFragment
import com.galvilor.alldevice.fragment.NonTrackerActivityGraphFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.util.GregorianCalendar
import java.util.HashMap

/**
 * @Description This Fragment handles the logic for non-tracker activities such as logging activities,
 * displaying activities in a list, and navigating through dates.
 */
class NonTrackerActivityFragment : BaseFragment(), View.OnClickListener,
    AsyncTaskCompleteListener<ServiceResponse>, AbsListView.OnScrollListener {

    private var mApplicationContext: Context? = null
    private var mContentView: View? = null

    private var imgBtnLeft: ImageButton? = null
    private var imgBtnRight: ImageButton? = null

    private var txtCalDate: TextView? = null
    private var btnAddActivity: CustomButton? = null
    private var btnGraphicalView: CustomButton? = null
    private var btnLogSteps: CustomButton? = null
    private var llLogSteps: LinearLayout? = null

    private var refreshView: SwipeRefreshLayout? = null

    private var lvActivity: ExpandableListView? = null
    private var nonTrackerActivityListAdapter: NonTrackerActivityListAdapter? = null

    private var userProfileBean: UserBean? = null
    private var versionName: String? = null

    private var isLeftClicked: Boolean = false
    private var isRightClicked: Boolean = false

    var currentSelectedCal: GregorianCalendar? = null
    var currentDate: GregorianCalendar? = null
    private var dateBeforeWeek: GregorianCalendar? = null
    var unit: String? = ""

    var listDataChild: HashMap<String, List<String>>? = null
    private var lastExpandedPosition = -1

    companion object {
        private const val TAG = "NonTrackerActivityFragment"
    }

    /**
     * @Description Called when the fragment is attached to an activity.
     * @param activity The activity that this fragment is attached to.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mApplicationContext = activity.applicationContext
    }

    /**
     * @Description Called to have the fragment instantiate its user interface view.
     * This method is responsible for creating the view hierarchy of the fragment.
     * It initializes and retrieves various UI elements, handles data fetching,
     * and sets up the display for non-tracker activities.
     * @param inflater LayoutInflater object used to inflate the view.
     * @param container Parent view that the fragment's UI should attach to.
     * @param savedInstanceState Previous state of the fragment.
     * @return The View for the fragment's UI.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            versionName = mActivity.packageManager.getPackageInfo(mActivity.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // The view is inflated only once and kept across view recreation, so calendar state and
        // listeners survive. A reused view must be detached from its old parent first, because
        // adding a view that still has a parent throws IllegalStateException.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_non_tracker_activity_screen, container, false)
            initializeViews()
        } else {
            val parent = mContentView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(mContentView)
            }
        }
        // unit keeps its initial empty string when there is no user, no corporate profile, or no
        // unit. The adapter and the add screen then receive that empty value.
        userProfileBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(true)
        if (userProfileBean != null) {
            if (userProfileBean!!.corporateProfileBean != null) {
                try {
                    if (userProfileBean!!.corporateProfileBean!!.unit != null) {
                        unit = userProfileBean!!.corporateProfileBean!!.unit
                    }
                } catch (e: Exception) {
                }
            }
        }
        // This refetches on every onCreateView for the day kept in currentSelectedCal, not
        // necessarily today. initializeViews runs only on the first inflation.
        callServiceGetActivities(false)
        hideShowManualStepsButton()
        return mContentView
    }

    /**
     * @Description Initializes all UI elements and sets up listeners for the fragment.
     */
    fun initializeViews() {
        // All three calendars are taken from "now" once, on the first inflation. A fragment kept
        // past midnight keeps the earlier day as "today".
        currentSelectedCal = GregorianCalendar.getInstance() as GregorianCalendar
        currentDate = GregorianCalendar.getInstance() as GregorianCalendar
        dateBeforeWeek = GregorianCalendar.getInstance() as GregorianCalendar
        // dateBeforeWeek marks seven days before the first-inflation day and is compared against
        // when stepping back.
        dateBeforeWeek!!.add(GregorianCalendar.DATE, -7)

        imgBtnLeft = mContentView!!.findViewById(R.id.imgbtnLeft) as ImageButton
        imgBtnRight = mContentView!!.findViewById(R.id.imgbtnRight) as ImageButton

        txtCalDate = mContentView!!.findViewById(R.id.txtCalDate) as TextView
        btnAddActivity = mContentView!!.findViewById(R.id.btnAddActivity) as CustomButton
        btnLogSteps = mContentView!!.findViewById(R.id.btnLogSteps) as CustomButton?
        llLogSteps = mContentView!!.findViewById(R.id.llLogSteps) as LinearLayout?
        btnGraphicalView = mContentView!!.findViewById(R.id.btnGraphicalView) as CustomButton
        lvActivity = mContentView!!.findViewById(R.id.lvActivity) as ExpandableListView
        // Only one group stays expanded at a time, and -1 means none has been expanded yet. For
        // example, expanding group 2 and then group 4 collapses group 2.
        lvActivity!!.setOnGroupExpandListener { groupPosition ->
            if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                lvActivity!!.collapseGroup(lastExpandedPosition)
            }
            lastExpandedPosition = groupPosition
        }

        btnAddActivity!!.setOnClickListener(this)
        btnLogSteps!!.setOnClickListener(this)
        btnGraphicalView!!.setOnClickListener(this)
        imgBtnLeft!!.setOnClickListener(this)
        imgBtnRight!!.setOnClickListener(this)

        // The screen opens on today, and there is no later day to step to, so the next-day arrow
        // starts disabled and dimmed.
        imgBtnRight!!.isEnabled = false
        imgBtnRight!!.alpha = 0.5f

        txtCalDate!!.text = "" + getString(R.string.today) + DateFormat.format("MMM d, yyyy", currentSelectedCal!!.time)

        refreshView = mContentView!!.findViewById(R.id.refreshView) as SwipeRefreshLayout
        // The spread operator turns the IntArray resource into the varargs that
        // setColorSchemeColors expects.
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            callServiceGetActivities(true)
        }

        lvActivity!!.setOnScrollListener(this)

    }

    /**
     * @Description Called when a view has been clicked.
     * This method handles clicks on various UI elements in the fragment,
     * performing actions like adding a new activity, logging steps, viewing a graph,
     * or navigating through dates.
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        if (!Utils.lockedView(v)) {
            return
        }
        when (v.id) {
            R.id.btnLogSteps -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.LOG_MANUAL_STEPS)
                val fragment = LogManualStepsFragment()
                mActivity.pushFragments(fragment)
            }
            R.id.btnAddActivity -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.ADD_ACTIVITY)
                AndroidLog.i(TAG, "Add Activity clicked..")
                val fragment = AddNonTrackerActivityFragment()
                AndroidLog.i(TAG, "Unit before passing to add: $unit")
                val bundle = Bundle()
                // The unit is handed over under the key "Unit", so the add screen can use the same
                // measure as this list.
                bundle.putString("Unit", unit)
                fragment.arguments = bundle
                mActivity.pushFragments(fragment)
            }
            R.id.btnGraphicalView -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.LOG_ACTIVITY_GRAPH)
                AndroidLog.i(TAG, "Graphical View Clicked..")
                val fragment = NonTrackerActivityGraphFragment()
                mActivity.pushFragments(fragment)
            }

            R.id.imgbtnLeft -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.PREVIOUS_DAY)
                isRightClicked = false
                isLeftClicked = true
                currentSelectedCal!!.add(GregorianCalendar.DATE, -1)
                if (currentSelectedCal!!.after(dateBeforeWeek) && !isSameDay(currentSelectedCal!!, dateBeforeWeek!!)) { //7 days before
                    if (currentSelectedCal!!.get(GregorianCalendar.DATE) == currentDate!!.get(GregorianCalendar.DATE) && currentSelectedCal!!.get(GregorianCalendar.MONTH) == currentDate!!.get(GregorianCalendar.MONTH)) {
                        txtCalDate!!.text = Utils.getTodayDate()
                        imgBtnRight!!.isEnabled = false
                        imgBtnRight!!.alpha = 0.5f
                    } else {
                        imgBtnRight!!.isEnabled = true
                        imgBtnRight!!.alpha = 1.0f
                        txtCalDate!!.text = "" + DateFormat.format("MMM d, yyyy", currentSelectedCal!!.time)
                    }
                    val dayAfterWeekBefore = dateBeforeWeek!!.clone() as GregorianCalendar
                    dayAfterWeekBefore.add(GregorianCalendar.DATE, 1)
                    if (isSameDay(currentSelectedCal!!, dayAfterWeekBefore)) { //week before
                        imgBtnLeft!!.isEnabled = false
                        imgBtnLeft!!.alpha = 0.5f
                    }
                    callServiceGetActivities(false)

                }
            }

            R.id.imgbtnRight -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.NEXT_DAY)
                isLeftClicked = false
                isRightClicked = true
                // Any step forward leaves at least one earlier day reachable, so the previous-day
                // arrow is always re-enabled here.
                imgBtnLeft!!.isEnabled = true
                imgBtnLeft!!.alpha = 1.0f
                currentSelectedCal!!.add(GregorianCalendar.DATE, +1)
                if (currentSelectedCal!!.get(GregorianCalendar.DATE) == currentDate!!.get(GregorianCalendar.DATE)) {
                    imgBtnRight!!.isEnabled = false
                    imgBtnRight!!.alpha = 0.5f
                    txtCalDate!!.text = "" + getString(R.string.today) + DateFormat.format("MMM d, yyyy", currentSelectedCal!!.time)
                } else {
                    txtCalDate!!.text = "" + DateFormat.format("MMM d, yyyy", currentSelectedCal!!.time)
                }
                callServiceGetActivities(false)
            }
            else -> {
            }
        }
    }

    /**
     * @Description Makes a service call to fetch non-tracker activities for the selected date.
     * @param ignoreCaching If true, the service call will ignore any cached data and fetch fresh data.
     */
    private fun callServiceGetActivities(ignoreCaching: Boolean) {
        // The selected day is sent in the path as year-month-day (yyyy-MM-dd), and the token is
        // sent as a request parameter.
        val request: APIRequest = APIRequest(WsConstants.SERVICE_URL + "nonpedometer/activities/" + DateFormat.format("yyyy-MM-dd", currentSelectedCal))
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        // The cache key includes the formatted date, so each day is cached separately. The plain
        // "nonpedometer/activities" name is what onTaskComplete matches to route the response.
        val serviceCallHelper = ServiceCallHelper(mActivity, request, "nonpedometer/activities", this, "nonpedometer/activities/" + DateFormat.format("yyyy-MM-dd", currentSelectedCal), ignoreCaching)
        // Pull-to-refresh already shows its own spinner, so the progress dialog is suppressed
        // there to avoid showing two indicators.
        if (ignoreCaching) {
            serviceCallHelper.setShowProgressDialog(false, null)
        }
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * @Description Called when an asynchronous task completes.
     * This method handles the response from service calls, updating the UI with fetched data
     * or displaying error messages.
     * @param response The data returned by the task.
     * @param methodName Name of the method that was called.
     */
    override fun onTaskComplete(response: ServiceResponse?, methodName: String?) {
        try {
            // The swipe spinner is stopped for every callback, including null and failed
            // responses. Otherwise it would keep spinning after an error.
            refreshView!!.isRefreshing = false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        if (response != null) {
            if (response.getData() != null) {
                if (methodName == "nonpedometer/activities") {
                    AndroidLog.i(TAG, "Response : " + response.getData())
                    val list = JSONParser.parseNonTrackerActivity(response.getData().toString())
                    AndroidLog.i(TAG, "Activity Array : $list")
                    // A new adapter is built for every successful response, replacing the previous
                    // day's rows entirely.
                    nonTrackerActivityListAdapter = NonTrackerActivityListAdapter(mActivity, list, mActivity, unit!!)
                    lvActivity!!.setAdapter(nonTrackerActivityListAdapter)
                    // The day's reply has come, so a later failed fetch (a refresh) undoes no step.
                    isLeftClicked = false
                    isRightClicked = false
                }
            } else {
                if (response.getResponseExceptionType() === ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT || response.getResponseExceptionType() === ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT || response.getResponseExceptionType() === ServiceResponse.ResponseExceptionType.IOEXCEPTION || response.getResponseExceptionType() === ServiceResponse.ResponseExceptionType.NOCONNECTION) {
                    // isAdded is false once the fragment is detached. The alert needs the attached
                    // activity, so the toast falls back to the application context captured in
                    // onAttach.
                    if (isAdded) {
                        com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, mActivity.getString(R.string.app_name), mActivity.getString(R.string.inernet_connection_lost))
                    } else {
                        Toast.makeText(mApplicationContext, mApplicationContext!!.getString(R.string.inernet_connection_lost), Toast.LENGTH_LONG).show()
                    }
                } else if (response.getResponseExceptionType() === ServiceResponse.ResponseExceptionType.SETTING_OFF) {
                } else {
                    if (isAdded) {
                        com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), "Error, please try again later!!")
                    } else {
                        Toast.makeText(mApplicationContext, "Error, please try again later!!", Toast.LENGTH_LONG).show()
                    }
                }
                // A failed fetch after a day step undoes that step by clicking the opposite arrow,
                // which issues a new fetch for the restored day. The flag that this click sets is
                // cleared, so a failure of a later fetch does not undo the undo. This also runs for
                // SETTING_OFF, but never when the response itself is null.
                if (isLeftClicked) {
                    isLeftClicked = false
                    imgBtnRight!!.performClick()
                    isRightClicked = false
                } else if (isRightClicked) {
                    isRightClicked = false
                    imgBtnLeft!!.performClick()
                    isLeftClicked = false
                }
            }
        }
    }

    /**
     * @Description Callback method to be invoked when the list or grid has been scrolled.
     * This method determines whether the list can scroll up or down and enables/disables
     * the swipe-to-refresh functionality accordingly.
     * @param view The view whose scroll state is being reported.
     * @param firstVisibleItem The index of the first visible cell.
     * @param visibleItemCount The number of visible cells.
     * @param totalItemCount The number of items in the list adapter.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        try {
            AndroidLog.i(TAG, "onScroll called...")
            // canScrollList(-1) is true while the list is not at its top. Refresh is enabled only
            // at the top so that a downward drag scrolls the list instead of starting a refresh.
            val scrollUp: Boolean = lvActivity!!.canScrollList(-1)
            Utils.handleOnScrolled(mActivity, scrollUp)
            AndroidLog.i(TAG, "scrollUp : $scrollUp")
            if (scrollUp) {
                refreshView!!.isEnabled = false
            } else {
                refreshView!!.isEnabled = true
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    private fun isSameDay(a: GregorianCalendar, b: GregorianCalendar): Boolean {
        return a.get(GregorianCalendar.YEAR) == b.get(GregorianCalendar.YEAR) &&
                a.get(GregorianCalendar.DAY_OF_YEAR) == b.get(GregorianCalendar.DAY_OF_YEAR)
    }

    /**
     * @Description Shows or hides the manual steps logging button based on user preferences.
     */
    private fun hideShowManualStepsButton() {
        // Visibility is re-read from preferences on every onCreateView, so a changed setting shows
        // up when the screen is rebuilt.
        try {
            if (AppPreferences.isManualStepsEnabled()) {
                llLogSteps!!.visibility = View.VISIBLE
            } else {
                llLogSteps!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in hideShowManualStepsButton..." + e.message + e.cause)
        }
    }

    /**
     * @Description Called when an activity you launched exits.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * @Description Called when a back-press is detected.
     */
    override fun onBackPressed(): Boolean {
        // Returning false leaves back handling to the caller.
        return false
    }
}
