/*
 * Shows and edits the user's steps goal, and a points goal when the points dashboard preference is
 * on, for the date chosen in GoalsFragment. On first inflation it decides whether the fields are
 * editable and requests the dashboard detail. When that response arrives, the fields are filled
 * from dashboard data that Utils looks up for the date. Pressing update validates the input,
 * requests the device list, stores the matching device, and only then posts the goals. The success
 * branch expires cached data, writes the typed values back and shows a confirmation. All three
 * requests return through onTaskComplete, which picks a branch by comparing the method key string
 * given to ServiceCallHelper.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.DashboardBean
import com.galvilor.alldevice.bean.UserGoalsBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar

import org.json.JSONObject

class GoalsPersonalGoalFragment : BaseFragment(), View.OnClickListener,
    AsyncTaskCompleteListener<ServiceResponse> {
    private val TAG = "GoalsPersonalGoalFragment"
    private var mContentView: View? = null
    private var txtGoalSteps: CustomEditText? = null
    private var txtGoalPoints: CustomEditText? = null
    private var btnUpdateGoal: CustomButton? = null
    private var llPointsGoal: LinearLayout? = null
    private var today: GregorianCalendar? = null
    private var dashboardBean: DashboardBean? = null
    private var personalGoalBean: UserGoalsBean? = null
    private var caloriesGoalBean: UserGoalsBean? = null
    private val arrLisUserGoalsBeans = ArrayList<UserGoalsBean>()
    /**
     * Holds the raw steps text captured on click; it is read later by the goals POST body and
     * written back into the field after success. goalPoints works the same way.
     */
    private var goalSteps: String? = null

    private var goalPoints:String? = null
    var dateFormatYMD =SimpleDateFormat("yyyy-MM-dd")

    /**
     * The inflated view is cached, so initialization and the dashboard request happen only once
     * per fragment instance. On later calls the view is detached from its old parent first,
     * because a View can have only one parent and adding it again would throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_goals_personalgoals_screen, container, false)
            initializeViews()
            callDashboardData()
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
        }
        return mContentView
    }

    /**
     * The key "dashboard/detail/" must match the first branch in onTaskComplete. The access token
     * is appended to the query string, and the logged URL leaves it out.
     * GoalsFragment.currentSelectedDate must be non-null here, or the !! throws.
     */
    private fun callDashboardData() {
        AndroidLog.i(TAG, "callDashboardData called..")
        val date = GoalsFragment.currentSelectedDate
        val strDate = "dashboard/detail/" + Utils.getDashboardURL(date!!)
        AndroidLog.i(TAG, "dashboard url :$strDate")
        var strURL = WsConstants.SERVICE_URL + strDate
        strURL += "?access_token=" + AppPreferences.getAccessToken()
        AndroidLog.i(TAG, "merged dashboard URL: " + WsConstants.SERVICE_URL + strDate)

        val request = APIRequest(strURL)
        request.setRequestMethod(APIRequest.RequestMethod.GET)

        val service =
            ServiceCallHelper(mActivity, request, "dashboard/detail/", this, strDate)
        service.setShowProgressDialog(false, null)
        service.callServiceAsyncTask()
    }

    private fun initializeViews() {
        txtGoalSteps = mContentView!!.findViewById<View>(R.id.txtGoalSteps) as CustomEditText
        txtGoalPoints = mContentView!!.findViewById(R.id.txtGoalPoints)
        llPointsGoal = mContentView!!.findViewById(R.id.llPointsGoal)
        // The today check runs only on first inflation, so a cached view keeps the editable state
        // computed at that moment.
        today = GregorianCalendar.getInstance() as GregorianCalendar
        btnUpdateGoal = mContentView!!.findViewById<View>(R.id.btnUpdateGoal) as CustomButton
        btnUpdateGoal!!.setOnClickListener(this)
        // Goals can only be edited when the selected date is today
        val todayDay = today!!.get(Calendar.DAY_OF_MONTH)
        val currentSelectedDate = GoalsFragment.currentSelectedDate
        if (today!!.get(Calendar.YEAR) != currentSelectedDate!![Calendar.YEAR] ||
            today!!.get(Calendar.MONTH) != currentSelectedDate[Calendar.MONTH] ||
            todayDay != currentSelectedDate[Calendar.DAY_OF_MONTH]) {
            btnUpdateGoal!!.visibility = View.GONE
            txtGoalSteps!!.isEnabled = false
            txtGoalPoints!!.isEnabled = false
        } else {
            btnUpdateGoal!!.visibility = View.VISIBLE
            txtGoalSteps!!.isEnabled = true
            txtGoalPoints!!.isEnabled = true
        }
        // The points-goal row is shown only when isPointsDashboardEnabled is set. The same flag decides
        // whether points are validated and sent.
        if (AppPreferences.isPointsDashboardEnabled) {
            llPointsGoal!!.visibility = View.VISIBLE
        } else {
            llPointsGoal!!.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Checks run in this order: steps blank, then steps zero, then points blank, then points zero.
     * The points checks apply only when isPointsDashboardEnabled is set. Only the first failing check shows
     * an alert.
     */
    override fun onClick(v: View) {
        // A passing check does not post the goals directly. It requests the device list, and that
        // response triggers callServiceUpdateUserGoal.
        when (v.id) {
            R.id.btnUpdateGoal -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.UPDATE_GOAL)
                goalSteps = txtGoalSteps!!.text.toString()
                goalPoints = txtGoalPoints!!.text.toString()

                if (!goalSteps.equals("", ignoreCase = true)) {
                    if (goalSteps!!.toInt() == 0) {
                        com.library.galvilor.gcm.utils.Utils.displayAlert(
                            mActivity,
                            getString(R.string.app_name), "Steps should not be zero!!"
                        )
                    } else {
                        // When the points dashboard is off, the points text is never checked, so a
                        // blank points field passes.
                        if (goalPoints.equals("", ignoreCase = true) && AppPreferences.isPointsDashboardEnabled) {
                            com.library.galvilor.gcm.utils.Utils.displayAlert(
                                mActivity,
                                getString(R.string.app_name), getString(R.string.points_blank)
                            )
                        } else {
                            if (AppPreferences.isPointsDashboardEnabled && goalPoints!!.toInt() == 0) {
                                com.library.galvilor.gcm.utils.Utils.displayAlert(
                                    mActivity,
                                    getString(R.string.app_name), getString(R.string.points_zero)
                                )
                            } else {
                                callDeviceListWs()
                            }
                        }
                    }
                } else {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        mActivity,
                        getString(R.string.app_name), "Steps should not be blank!!"
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Sends the goalSteps and goalPoints captured by the last valid click. This is the only
     * request here that shows a progress dialog. Its key "account/current/goals" is compared
     * case-sensitively in onTaskComplete.
     */
    private fun callServiceUpdateUserGoal() {
        var strURL = WsConstants.SERVICE_URL + "account/current/goals"
        strURL += "?access_token=" + AppPreferences.getAccessToken()

        val request = APIRequest(strURL)
        request.setStringEntity(getUpdateGoalJsonObj(goalSteps, goalPoints))
        request.setRequestMethod(APIRequest.RequestMethod.POST)

        val service = ServiceCallHelper(mActivity, request, "account/current/goals", this)
        service.setShowProgressDialog(true, null)
        service.callServiceAsyncTask()
    }

    /**
     * Produces {GOAL_NAME: {TARGET: steps}} and, when isPointsDashboardEnabled is set, also
     * {POINTS_GOAL_NAME: {TARGET: points}}. Targets are sent as the raw strings typed in, for
     * example "8000", not as numbers. On an exception, whatever had been built so far is returned.
     */
    private fun getUpdateGoalJsonObj(stepsGoal: String?, pointsGoal: String?): String {
        val jsonObject = JSONObject()
        try {
            val jsonObjectTarget = JSONObject()
            // With org.json, putting a null value removes the key, so a null steps string would
            // leave TARGET out of the body.
            jsonObjectTarget.put(WsConstants.UPDATE_USER_GOALS.TARGET, stepsGoal)

            jsonObject.put(WsConstants.UPDATE_USER_GOALS.GOAL_NAME, jsonObjectTarget)
            if (AppPreferences.isPointsDashboardEnabled) {
                val jsonObjectPointsTarget = JSONObject()
                jsonObjectPointsTarget.put(WsConstants.UPDATE_USER_GOALS.TARGET, pointsGoal)
                jsonObject.put(WsConstants.UPDATE_USER_GOALS.POINTS_GOAL_NAME,
                    jsonObjectPointsTarget)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AndroidLog.i(TAG, "updateGoalJsonObj.toString() : $jsonObject")
        return jsonObject.toString()
    }

    private fun callCaloriesGoals() {
        val strDate = DateFormat.format("yyyy-MM-dd", GoalsFragment.currentSelectedDate)
        val strUrl = WsConstants.SERVICE_URL + "food/" + strDate
        val request = APIRequest(strUrl)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val service = ServiceCallHelper(mActivity, request, "food/", this,
            "food/" + DateFormat.format("yyyy-MM-dd",
                GoalsFragment.currentSelectedDate))
        service.setShowProgressDialog(false, null)
        service.callServiceAsyncTask()
    }

    /**
     * This is the first step of the update chain. The token is added with addParam rather than
     * concatenated into the URL. The key must match the device-list branch in onTaskComplete.
     */
    private fun callDeviceListWs() {
        val strURL = WsConstants.SERVICE_URL + "account/current/device/list"
        val mRequest = APIRequest(strURL)
        mRequest.addParam("access_token", AppPreferences.getAccessToken())
        mRequest.setRequestMethod(APIRequest.RequestMethod.GET)

        val service = ServiceCallHelper(mActivity, mRequest,
            "account/current/device/list", this)
        service.setShowProgressDialog(false, null)
        service.callServiceAsyncTask()
    }

    /**
     * The fields are filled from Utils.getDashbaordDataForDate for the selected date, not from a
     * response passed in. "" + value turns a goal of 8000 into "8000". Missing data sets both
     * fields to "0". Any exception is logged, and the fields keep their previous text.
     */
    fun refreshGoalUI() {
        try {
            val date = GoalsFragment.currentSelectedDate
            val dashboardDataBean = Utils.getDashbaordDataForDate(date!!)
            if (dashboardDataBean != null) {
                txtGoalSteps!!.setText("" + dashboardDataBean.personalGoal)

                txtGoalPoints!!.setText("" + dashboardDataBean.personalPointsGoal)

            } else {
                txtGoalSteps!!.setText("0")
                txtGoalPoints!!.setText("0")
            }
            AndroidLog.i(TAG, "dashboardDataBean is null")
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in refreshing dashboard UI" + e.message + e.cause)
        }

    }

    /**
     * A null response is dropped without any alert. The dashboard and device-list keys are matched
     * ignoring case, and the goals key is matched exactly.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse == null) {
            return
        }
        if (serviceResponse.data != null) {
            if (method.equals("dashboard/detail/", ignoreCase = true)) {
                try {
                    refreshGoalUI()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in parsing dashboard data" + e.message +
                                                e.cause)
                }

            } else if (method == "account/current/goals") {
                // The cache is expired before the fields are rewritten, so the next dashboard load
                // for this date does not show the old goal.
                updateCache()
                txtGoalSteps!!.setText(goalSteps)
                txtGoalPoints!!.setText(goalPoints)
                // setSelection uses the length after setText, which puts the cursor at the end of
                // each field, for example index 4 for "8000".
                txtGoalSteps!!.setSelection(txtGoalSteps!!.text!!.length)
                txtGoalPoints!!.setSelection(txtGoalPoints!!.text!!.length)
                // The dialog is built only while the fragment is attached, since getString needs a
                // host. The field updates above still run either way.
                if (this.isAdded) {
                    val builder = AlertDialog.Builder(mActivity)
                    builder.setTitle(mActivity.resources.getString(R.string.app_name))
                    builder.setMessage(getString(R.string.personal_goal_updated_successfully)).setCancelable(false).setPositiveButton(R.string.text_ok) { dialog, id -> dialog.dismiss() }

                    val dialog = builder.create()
                    dialog.show()
                }
            } else if (method.equals("account/current/device/list", ignoreCase = true)) {
                // The goals POST is sent whether or not a device is found. A found device is first
                // created or updated in the local database.
                val arrayList = JSONParser.parseDeviceListWsNew(serviceResponse.data.toString())
                val device = Utils.getDevice(arrayList, serviceResponse.data.toString())
                if (device != null) {
                    GalviLor.getDBHelper()!!.createOrUpdateBluetoothDevice(device)
                    callServiceUpdateUserGoal()
                } else {
                    AndroidLog.appendLog(TAG, "No Device found......")
                    callServiceUpdateUserGoal()
                }
            }
        } else {
            // All four network failure types show the connection-lost alert. It uses
            // mActivity.getString, so it runs even when the fragment is not added.
            if (serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT || serviceResponse
                    .responseExceptionType == ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT || serviceResponse
                    .responseExceptionType == ServiceResponse.ResponseExceptionType.IOEXCEPTION || serviceResponse
                            .responseExceptionType == ServiceResponse.ResponseExceptionType.NOCONNECTION) {
                com.library.galvilor.gcm.utils.Utils.displayAlert(
                    mActivity,
                    mActivity.getString(R.string.app_name), mActivity.getString(R.string.inernet_connection_lost)
                )

            } else if (serviceResponse.responseExceptionType != ServiceResponse.ResponseExceptionType.SETTING_OFF && this.isAdded) {

                com.library.galvilor.gcm.utils.Utils.displayAlert(
                    mActivity,
                    getString(R.string.app_name), "Error, please try again later!!"
                )

            }
        }

    }

    /**
     * First expires the dashboard data for the selected date; this call is outside the try, so its
     * exceptions propagate. It then sets the expiration entry keyed GOALS_SPAN/month/year/userId
     * using the current clock, not the selected date. Calendar.MONTH is zero-based, so March gives
     * "2" in the key.
     */
    fun updateCache() {
        val date = GoalsFragment.currentSelectedDate
        Utils.expireDashboardData(date!!)
        try {
            val userBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(true)
            val userID = userBean!!.userId

            // If URLExpirationMap has no entry for GOALS_SPAN, the expiration update is skipped.
            val iCahceInt = WsConstants.URLExpirationMap!!.get(WsConstants.GOALS_SPAN)
            if (iCahceInt != null) {
                GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.GOALS_SPAN + "/" +
                                                                        Calendar.getInstance()
                                                                            .get(Calendar.MONTH) + "/" +
                                                                        Calendar.getInstance()
                                                                            .get(Calendar.YEAR) + "/" +
                                                                        userID, iCahceInt)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "exception.." + e.message + e.cause)
        }

    }

}
