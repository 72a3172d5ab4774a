/*
 * Logs a manual step count for a chosen day by posting it to the server. A tap on the date label
 * opens a picker that accepts today or up to 13 days back and writes the date into the label. A
 * tap on the log button runs validateFields and then doApiCall, which reads the date back from the
 * label. The server reply comes in through onTaskComplete, which expires cached data for that date
 * and shows an alert; on success the alert pops the fragment. stepsDate is set in doApiCall and
 * read again in updateCache, so the reply must follow a doApiCall on this instance.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.library.galvilor.gcm.utils.Utils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.fragment.tabs.ActivityFragment
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

class LogManualStepsFragment : BaseFragment(), View.OnClickListener,
        AsyncTaskCompleteListener<ServiceResponse> {

    private var mContentView: View? = null
    var txtStartDate: CustomTextView? = null
    private var edtSteps: CustomEditText? = null
    private var btnLogSteps: CustomButton? = null
    /**
     * The date the picker opens on; it is replaced by the picked Calendar only when that pick
     * passes the not-in-the-future check.
     */
    private var startDate: Calendar? = null
    private var tmpDate: Calendar? = null
    /**
     * Captured once when the views are built, keeping its time of day. It is the upper bound for a
     * pick, and a picked day is set to midnight. Today's midnight is earlier than currDate, so
     * today is accepted; tomorrow's midnight is later, so tomorrow is rejected.
     */
    private var currDate: Calendar? = null
    /**
     * A yyyy-MM-dd date string built in doApiCall. It is sent as the "date" parameter and later
     * used to expire cached data for that day.
     */
    private var stepsDate: String? = null
    private var dateDialog: DatePickerDialogFragment? = null
    private val TAG = "LogManualStepsFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_log_manual_steps, container, false)
            initializeViews()
        } else {
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        return mContentView
    }

    fun initializeViews() {
        txtStartDate = mContentView!!.findViewById<View>(R.id.txtStartDate) as CustomTextView
        btnLogSteps = mContentView!!.findViewById<View>(R.id.btnLogSteps) as CustomButton

        txtStartDate!!.setOnClickListener(this)
        btnLogSteps!!.setOnClickListener(this)
        edtSteps = mContentView!!.findViewById(R.id.edtSteps)

        // Both start as the current moment, so the picker opens on today until the user picks
        // something else.
        currDate = Calendar.getInstance()
        startDate = Calendar.getInstance()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtStartDate -> {
                AndroidLog.i(TAG, "start date clicked..")
                // A new Calendar for each opening means edits in a later dialog do not change the
                // Calendar already held in startDate until that pick is accepted.
                tmpDate = Calendar.getInstance()
                dateDialog = DatePickerDialogFragment(mActivity,
                        object : ActivityFragment.OnDialogButtonClick {
                            override fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
                                tmpDate!!.set(year, monthOfYear, dayOfMonth)
                                // Clearing the time fields makes the comparison with currDate work
                                // per day instead of per instant.
                                tmpDate!!.set(Calendar.SECOND, 0)
                                tmpDate!!.set(Calendar.MILLISECOND, 0)
                                tmpDate!!.set(Calendar.MINUTE, 0)
                                tmpDate!!.set(Calendar.HOUR_OF_DAY, 0)
                                if (tmpDate!!.compareTo(currDate) > 0) {
                                    Utils.displayAlert(mActivity, getString(R.string.app_name),
                                            getString(R.string.start_date_greater_msg))
                                } else {
                                    // This pattern must match the SimpleDateFormat in doApiCall,
                                    // which parses the label text back into a date.
                                    txtStartDate!!.text = DateFormat.format("MMM d, yyyy", tmpDate)
                                    startDate = tmpDate
                                }

                            }

                            override fun onCancel() {

                            }
                        }, startDate, true)
                AndroidLog.e("", startDate.toString())
                try {
                    val cal = Calendar.getInstance()
                    // The minimum is 13 days before now. If today is the 20th, the earliest day
                    // offered is the 7th, so 14 days can be chosen in all.
                    cal.add(Calendar.DATE, -13)
                    dateDialog!!.datePickerDialog!!.datePicker.minDate = cal.getTimeInMillis()
                } catch (e: Exception) {
                    // If the minimum cannot be set, the failure is only logged and the dialog is
                    // still shown without the limit.
                    AndroidLog.logException(TAG, e)
                }

                dateDialog!!.show(mActivity.supportFragmentManager, null)
            }
            R.id.btnLogSteps -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.LOG_MANUAL_STEPS)
                saveNonTrackerActivity()
                try {
                    com.galvilor.alldevice.utils.Utils.hideSoftKeyboard(mActivity)
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }

            }
        }
    }

    /**
     * The request is sent only when every field check passes; each failed check shows its own
     * alert.
     */
    fun saveNonTrackerActivity() {
        if (validateFields()) doApiCall()
    }

    fun doApiCall() {
        val request = APIRequest(WsConstants.SERVICE_URL +
                "nonpedometer/activity/steps/log?access_token=" + AppPreferences.accessToken)

        try {
            // The label is the source of the date. If parsing fails, date keeps the current time,
            // so today's date is sent.
            val format = SimpleDateFormat("MMM d, yyyy")
            var date = Calendar.getInstance().time
            try {
                date = format.parse(txtStartDate!!.text.toString().trim { it <= ' ' })

            } catch (e: ParseException) {
                e.printStackTrace()
            }

            stepsDate = DateFormat.format("yyyy-MM-dd", date).toString()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing date..." + e.message + e.cause)
            e.printStackTrace()
        }

        request.addParam("date", stepsDate)

        if (edtSteps!!.text != null)
            request.addParam("steps", edtSteps!!.text.toString().trim { it <= ' ' })
        request.requestMethod = APIRequest.RequestMethod.POST
        // This tag must equal the string compared in onTaskComplete, or the reply is ignored.
        ServiceCallHelper(mActivity, request, "nonpedometer/activity/steps/log",
                this).callServiceAsyncTask()
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {

        // A missing response or missing data ends the callback without any message to the user.
        if (serviceResponse == null || serviceResponse.data == null) return
        if (method == "nonpedometer/activity/steps/log") {
            AndroidLog.i(TAG, "Response : " + serviceResponse.data)

            try {
                val rootObj = JSONObject(serviceResponse.data!!.toString())
                try {
                    // A reply with no "status" key shows nothing. Otherwise status picks between
                    // the success and failure paths.
                    if (rootObj.has("status")) {
                        if (rootObj.optBoolean("status")) {
                            val message = getString(R.string.manual_steps_added_successfully)

                            // A non-null server "message" takes priority over the local string.
                            // Only the success path passes redirect as true.
                            displaySuccessAlerts(
                                    if (rootObj.has("message") && !rootObj.isNull("message"))
                                        rootObj.optString("message") else message, true)

                        } else {
                            val message = getString(R.string.manual_steps_adding_failed)
                            displaySuccessAlerts(
                                    if (rootObj.has("message") && !rootObj.isNull("message"))
                                        rootObj.optString("message") else message, false)
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "exception.." + e.message)
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Checks run in order: the date label, then the steps text, then a Long parse. "abc" or a
     * number past the Long range gives "Enter Valid steps", and "0" or "-5" gives the
     * greater-than-0 alert. Trimming removes every character up to and including a space.
     */
    fun validateFields(): Boolean {
        if (txtStartDate!!.text.toString().trim { it <= ' ' }.length > 0) {
            if (edtSteps!!.text.toString().trim { it <= ' ' }.length > 0) {
                try {
                    val value = java.lang.Long.parseLong(
                            edtSteps!!.text.toString().trim { it <= ' ' })

                    if (value > 0)
                        return true
                    else {
                        Utils.displayAlert(mActivity, getString(R.string.app_name),
                                "Steps should be greater than 0")
                        return false
                    }
                } catch (e: Exception) {
                    Utils.displayAlert(mActivity, getString(R.string.app_name),
                            "Enter Valid steps")

                    return false
                }

            } else {
                Utils.displayAlert(mActivity, getString(R.string.app_name),
                        getString(R.string.please_fill_all_fields))

                return false
            }
        } else {
            Utils.displayAlert(mActivity, getString(R.string.app_name),
                    getString(R.string.please_fill_all_fields))

            return false
        }

    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. OK leaves the screen through
     * popFragments only when redirect is true.
     */
    private fun displayAlert(message: String, redirect: Boolean) {
        val alertBuilder = AlertDialog.Builder(mActivity)
        alertBuilder.setTitle(mActivity.resources.getString(R.string.app_name))
        alertBuilder.setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.text_ok) { dialog, which ->
                    dialog.dismiss()
                    if (redirect) mActivity.popFragments()
                }

        val mAlert = alertBuilder.create()
        mAlert.show()
    }

    fun displaySuccessAlerts(message: String, redirect: Boolean) {
        // The cache is expired before the dialog is shown, on both the success and the failure
        // path.
        updateCache()
        displayAlert(message, redirect)
    }

    fun updateCache() {
        try {
            // An exception here, including the one from a null stepsDate, is only logged, so the
            // alert is still shown.
            com.galvilor.alldevice.utils.Utils
                    .expireNonTrackerData(stepsDate!!)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "exception..9" + e.message + e.cause)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

}
