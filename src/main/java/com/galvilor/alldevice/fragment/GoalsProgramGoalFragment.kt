/*
 * Shows the program step goal for the date selected in GoalsFragment. When the view is first
 * created, it inflates the layout, finds the goal text view and starts an asynchronous GET for
 * that date's dashboard detail. When the helper reports completion under the matching method tag,
 * refreshGoalUI reads the goal for the date through Utils, not from the response object, and
 * writes it to the text view. GoalsFragment.currentSelectedDate must be non-null before the view
 * is created.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.DashboardBean
import com.galvilor.alldevice.bean.UserGoalsBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.text.SimpleDateFormat

class GoalsProgramGoalFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> {

    private val TAG = "GoalsProgramGoalFragment"

    private var mContentView: View? = null

    private var txtGoalSteps: TextView? = null
    private var dashboardBean: DashboardBean? = null
    private val arrListUserGoalsBeans: ArrayList<UserGoalsBean> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept when the view is recreated, so inflation and the dashboard
        // request run once per fragment instance. On later calls the cached view is only detached
        // from its old parent so it can be attached again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_goals_programgoal_screen, null)
            initializeViews()
            callDashboardData()
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
        }
        return mContentView
    }

    var dateFormatYMD = SimpleDateFormat("yyyy-MM-dd")

    private fun callDashboardData() {
        AndroidLog.i(TAG, "callDashboardData called..")

        // Throws if no date is selected, and nothing in this method catches it.
        var date = GoalsFragment.currentSelectedDate!!
        var dashboardURL = "dashboard/detail/" + Utils.getDashboardURL(date)

        AndroidLog.i(TAG, "dashboard url :" + dashboardURL)

        // The access token travels as a query parameter; the log line below prints the URL without
        // it.
        var dashboardDetailsURL = WsConstants.SERVICE_URL + dashboardURL + "?access_token=" + AppPreferences.getAccessToken()

        AndroidLog.i(TAG, "merged dashboard URL: " + WsConstants.SERVICE_URL + dashboardURL)

        val apiRequest = APIRequest(dashboardDetailsURL)
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)

        // The method tag passed here is the string onTaskComplete compares against, so the two
        // must stay equal apart from letter case.
        val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest, "dashboard/detail/", this, dashboardURL)
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    private fun initializeViews() {
        txtGoalSteps = mContentView!!.findViewById<View>(R.id.txtGoalSteps) as TextView
    }

    fun refreshGoalUI() {
        try {
            var date = GoalsFragment.currentSelectedDate!!
            var dashboardDataBean = Utils.getDashbaordDataForDate(date)

            if (dashboardDataBean != null) {
                // The goal is turned into text and parsed as a Double before formatting. A value
                // whose text is not a number, such as a null goal, throws and is caught below,
                // which leaves the previous text in place.
                txtGoalSteps!!.text = Utils.formateNumberDouble(("" + dashboardDataBean.programGoal).toDouble())
            } else {
                txtGoalSteps!!.text = "0"
            }

            AndroidLog.i(TAG, "dashboardDataBean is null")
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in refreshing dashboard UI" + e.message + e.cause)
        }

    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // A null response or null data leaves the view untouched.
        if (serviceResponse != null && serviceResponse.data != null) {
            if (method.equals("dashboard/detail/", ignoreCase = true)) {
                try {
                    refreshGoalUI()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in parsing dashboard data" + e.message + e.cause)
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
