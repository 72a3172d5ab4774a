/*
 * Shows one buddy's figures for today: steps or calories burned, a target line and a progress
 * ring. onCreateView reads a serialized BuddyBean from the arguments. The bean supplies parallel
 * lists of dates, calories burned and steps, plus a goal-steps list indexed by day of month. If
 * the buddy has a token, it also asks the service for today's calories consumed. That reply
 * arrives in onTaskComplete, which stores calsConsumed and redraws through setCompletionValue. The
 * inflated view is cached in mContentView, so the bean and lists are read only on the first
 * onCreateView call.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.bean.DayWiseStepsCalsBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.util.ArrayList
import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

class DayViewFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> {

    /**
     * Built once and reused. Later onCreateView calls return this same view instead of inflating
     * again.
     */
    private var mContentView: View? = null
    private val clickListener = View.OnClickListener { v -> }
    private lateinit var txtDate: CustomTextView
    private lateinit var txtTarget: TextView
    private lateinit var progressCircle: ProgressBar
    private lateinit var txtCompletionValue: CustomTextView
    private lateinit var txtCalsSteps: CustomTextView

    private var dayWiseStepsCalsBean: DayWiseStepsCalsBean? = null

    private var buddyBean: BuddyBean? = null

    /**
     * alDate, alCals and alSteps are read by the same index, the position of today's date in
     * alDate. alGoalSteps is indexed separately, by day of month minus one.
     */
    private var alCals: ArrayList<String>? = null
    private var alDate: ArrayList<String>? = null
    private var alSteps: ArrayList<String>? = null
    private var alGoalSteps: ArrayList<String>? = null

    /**
     * Stays 0.0 until a "food/" reply with status "200" arrives. In calories mode it is the
     * denominator of the ring's percentage.
     */
    private var calsConsumed = 0.0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_buddies_day_view, container, false)

            // Keeps buddyBean non-null even without arguments. In that case the lists stay null,
            // and setCompletionValue takes its all-zero branch.
            buddyBean = BuddyBean()

            if (arguments != null) {
                buddyBean = requireArguments().getSerializable("buddyBean") as BuddyBean
                dayWiseStepsCalsBean = buddyBean!!.dayWiseStepsCalsBean
                AndroidLog.i(TAG, "dayWiseStepsCalsBean ::$dayWiseStepsCalsBean")
                if (dayWiseStepsCalsBean != null) {
                    alDate = dayWiseStepsCalsBean!!.date
                    alCals = dayWiseStepsCalsBean!!.calsBurned
                    alSteps = dayWiseStepsCalsBean!!.stepsTaken
                    alGoalSteps = dayWiseStepsCalsBean!!.alGoalSteps
                } else {
                    // Empty lists rather than nulls, so setCompletionValue takes the
                    // date-not-found branch, which can still show today's goal.
                    alDate = ArrayList()
                    alSteps = ArrayList()
                    alCals = ArrayList()
                    alGoalSteps = ArrayList()
                }
            }
            // One Calendar supplies both the shown date and the date sent in the food request, so
            // both name the same day.
            val calendar = Calendar.getInstance()
            txtDate = mContentView!!.findViewById(R.id.txtDate)
            txtDate.setText(DateFormat.format("MMM d, yyyy", calendar))

            txtTarget = mContentView!!.findViewById(R.id.txtTargetDay)
            progressCircle = mContentView!!.findViewById(R.id.progressCircle)
            txtCompletionValue = mContentView!!.findViewById(R.id.txtCompletionValue)
            txtCalsSteps = mContentView!!.findViewById(R.id.txtCalsSteps)

            // Without a non-empty token no request is made, so calsConsumed stays 0.0 and only the
            // steps view is drawn.
            if (buddyBean!!.tokenValue != null && !buddyBean!!.tokenValue.equals("", ignoreCase = true)) {
                callGetCalsConsumed(calendar)
            }

            progressCircle.rotation = -90f
            // The steps view is drawn first; the food reply then draws the calories view, which
            // shows calsConsumed.
            setCompletionValue(false)
        } else {
            // A view can have only one parent. The cached view must be detached from its old
            // container before the fragment's new container adds it again.
            val parent = mContentView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(mContentView)
            }
        }
        return mContentView
    }

    private fun callGetCalsConsumed(calendar: Calendar) {
        // The URL ends in the day as "yyyy-MM-dd", so the reply covers only that one day.
        var url = WsConstants.SERVICE_URL + "food/"

        val sequence = DateFormat.format("yyyy-MM-dd", calendar)

        url = url + sequence

        val request = APIRequest(url)
        request.addParam("access_token", buddyBean!!.tokenValue)
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        // The method tag "food/" must equal the string checked in this fragment's onTaskComplete,
        // which takes the reply.
        val callHelper = ServiceCallHelper(mActivity, request, "food/", this, "food/$sequence/" + buddyBean!!.entityId)
        // Runs in the background with no progress dialog. The answer comes back through
        // onTaskComplete on this fragment.
        callHelper.setShowProgressDialog(false, null)
        callHelper.callServiceAsyncTask()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * isCal chooses calories mode (alCals, calsConsumed) or steps mode (alSteps, today's goal). It
     * also switches the label above the target between the two strings.
     */
    private fun setCompletionValue(isCal: Boolean) {
        val calendar = Calendar.getInstance()
        mContentView!!.findViewById<TextView>(R.id.txtViewTarget).text = getString(if (isCal) R.string.calories_consumed else R.string.target)

        // Only reached when the fragment had no arguments, since otherwise the lists are set to
        // real or empty lists.
        if (buddyBean == null || alCals == null || alDate == null || alGoalSteps == null || alSteps == null) {
            txtCompletionValue.text = if (isCal) "0.00" else "0"
            txtCalsSteps.text = getString(if (isCal) R.string.calories else R.string.steps)

            if (!isCal && alGoalSteps != null) {
                // Goal lists hold one entry per day of month. On the 5th, for example, index 4 is
                // read.
                val goalToday = calendar[Calendar.DAY_OF_MONTH] - 1
                if (goalToday < alGoalSteps!!.size) {
                    txtTarget.text = "" + alGoalSteps!![goalToday]
                } else {
                    txtTarget.text = "0"
                }
            } else if (isCal) {
                txtTarget.text = "Calorie Consumed: $calsConsumed"
            } else {
                txtTarget.text = "0"
            }
            progressCircle.progress = 0

            return
        } else {
            // Today's key is padded to match "yyyy-MM-dd" entries. Calendar months count from 0,
            // hence the +1, so MONTH 2 becomes "03", and day 7 becomes "07".
            if (alDate!!.contains(calendar[Calendar.YEAR].toString() + "-" + (if (calendar[Calendar.MONTH] + 1 > 9) calendar[Calendar.MONTH] + 1 else "0" + (calendar[Calendar.MONTH] + 1)) + "-" + if (calendar[Calendar.DAY_OF_MONTH] > 9) calendar[Calendar.DAY_OF_MONTH] else "0" + calendar[Calendar.DAY_OF_MONTH])) {
                // Entries before the match take the else branch and write zeros. The matching
                // entry then overwrites them and returns, and contains above guarantees a match
                // exists.
                for (i in alDate!!.indices) {
                    val listDate = alDate!![i]
                    if (listDate.equals(calendar[Calendar.YEAR].toString() + "-" + (if (calendar[Calendar.MONTH] + 1 > 9) calendar[Calendar.MONTH] + 1 else "0" + (calendar[Calendar.MONTH] + 1)) + "-" + if (calendar[Calendar.DAY_OF_MONTH] > 9) calendar[Calendar.DAY_OF_MONTH] else "0" + calendar[Calendar.DAY_OF_MONTH], ignoreCase = true)) {
                        try {
                            if (isCal) {
                                // Values over 9999 shrink the number to 20dip so it fits. An
                                // unparseable value is only logged and keeps the current size.
                                if (Utils.round(alCals!![i].toDouble(), 2) > 9999) {
                                    txtCompletionValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                                }
                            } else {
                                if (alSteps!![i].toDouble() > 9999) {
                                    txtCompletionValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                                }
                            }
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in setting text size")
                        }
                        val stepsValue = alSteps!![i].toString()
                        // Calories are shown rounded to two decimals, and an unparseable entry
                        // shows as 0.0.
                        txtCompletionValue.text = if (isCal) "" + Utils.round(alCals!![i].toDoubleOrNull() ?: 0.0, 2) else Utils.formateNumberDouble(stepsValue.toDoubleOrNull() ?: 0.0)
                        txtCalsSteps.text = getString(if (isCal) R.string.calories else R.string.steps)

                        if (isCal) {
                            txtTarget.text = "Calorie Consumed: $calsConsumed"
                            // The ring shows burned as a share of consumed. For example, 300
                            // burned of 1200 consumed gives 25. Nothing consumed gives 0, and
                            // burned at or above consumed gives 100.
                            if (calsConsumed > (alCals!![i].toDoubleOrNull() ?: 0.0)) {
                                progressCircle.progress = (100 * (alCals!![i].toDoubleOrNull() ?: 0.0) / calsConsumed).toInt()
                            } else if (calsConsumed == 0.0) {
                                progressCircle.progress = 0
                            } else {
                                progressCircle.progress = 100
                            }
                        } else {
                            val goalToday = calendar[Calendar.DAY_OF_MONTH] - 1
                            // The goal is used only when today's index exists and its entry is
                            // non-empty. Otherwise the target reads "0".
                            if (alGoalSteps != null && goalToday < alGoalSteps!!.size && alGoalSteps!![goalToday].isNotEmpty()) {
                                val goalVal = alGoalSteps!![goalToday].toString()
                                txtTarget.text = Utils.formateNumberDouble(goalVal.toDouble())
                                progressCircle.progress = getProgress(alGoalSteps!![goalToday].toString(), alSteps!![i].toString())
                            } else {
                                txtTarget.text = "0"
                                // A target of "0" makes getProgress return 0, so the ring stays
                                // empty.
                                progressCircle.progress = getProgress("0", alSteps!![i].toString())
                            }
                        }
                        return
                    } else {
                        txtCompletionValue.text = if (isCal) "0.00" else "0"
                        txtCalsSteps.text = getString(if (isCal) R.string.calories else R.string.steps)
                        if (isCal) {
                            txtTarget.text = "Calorie Consumed: $calsConsumed"
                        } else {
                            val goalToday = calendar[Calendar.DAY_OF_MONTH] - 1
                            if (alGoalSteps != null && goalToday < alGoalSteps!!.size && alGoalSteps!![goalToday].isNotEmpty()) {
                                val goalVal = alGoalSteps!![goalToday].toString()
                                txtTarget.text = Utils.formateNumberDouble(goalVal.toDouble())
                            } else {
                                txtTarget.text = "0"
                            }
                        }

                        progressCircle.progress = 0
                    }
                }
            } else {
                txtCompletionValue.text = if (isCal) "0.00" else "0"
                txtCalsSteps.text = getString(if (isCal) R.string.calories else R.string.steps)
                // The !! holds here because the null check above already returned for a null
                // alGoalSteps.
                if (!isCal && alGoalSteps!!.size > 0) {
                    val goalToday = calendar[Calendar.DAY_OF_MONTH] - 1
                    if (alGoalSteps != null && goalToday < alGoalSteps!!.size && alGoalSteps!![goalToday].isNotEmpty()) {
                        val goalVal = alGoalSteps!![goalToday].toString()
                        txtTarget.text = Utils.formateNumberDouble(goalVal.toDouble())
                    } else {
                        txtTarget.text = "0"
                    }
                } else {
                    if (isCal) {
                        txtTarget.text = "Calorie Consumed: $calsConsumed"
                    } else {
                        txtTarget.text = "0"
                    }
                }
                progressCircle.progress = 0
            }
        }

    }

    /**
     * Returns the integer percentage of steps against the target, capped at 100. For example,
     * target 8000 with 2000 steps gives 25, and 9000 steps gives 100. A value that fails toInt
     * (such as "1234.5") counts as 0, and a zero on either side gives 0.
     */
    private fun getProgress(target: String, stepsTaken: String): Int {
        var targetValue = 0

        try {
            targetValue = target.toInt()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "target steps exception..." + e.message + e.cause)
        }

        var stepsTakenValue = 0
        try {
            stepsTakenValue = stepsTaken.toInt()
        } catch (e: Exception) {
            AndroidLog.i(TAG, " steps exception..." + e.message + e.cause)
        }

        return if (stepsTakenValue != 0 && targetValue != 0) {
            if (targetValue >= stepsTakenValue) {
                (100 * stepsTakenValue) / targetValue
            } else {
                100
            }
        } else {
            0
        }
    }

    /**
     * calsConsumed only changes for a "food/" response whose status is "200". A "food/" response
     * then draws the calories view, any other non-null response the steps view.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null && serviceResponse.data != null) {
            // method is the tag passed to ServiceCallHelper, and "food/" is the only tag this
            // fragment sends.
            if (method == "food/") {
                try {
                    val jsonObject = JSONObject(serviceResponse.data.toString())
                    // status is read as a string, so both a numeric and a string 200 in the JSON
                    // pass this check.
                    if (jsonObject.optString("status").equals("200", ignoreCase = true)) {
                        calsConsumed = Utils.round(jsonObject.optDouble("CalsConsumed"), 2)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Redraws even when the status was not "200" or parsing failed. In that case it uses
            // the previous calsConsumed, starting at 0.0.
            setCompletionValue(method == "food/")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    companion object {
        private const val TAG = "DayViewFragment"
    }
}
