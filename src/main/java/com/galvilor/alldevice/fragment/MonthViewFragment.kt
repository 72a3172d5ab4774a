/*
 * Shows one buddy's step data for a chosen calendar month: a calendar grid, a label for the
 * selected day, that day's goal, its step count and two progress bars. On every resume and on each
 * month change, callStepsTaken posts a request for daily step and calorie totals over the month.
 * When that response parses, callGoalSpan asks for the daily goals over the same range. The goals
 * response rebuilds the parallel lists, replaces the records in the calendar content provider,
 * refreshes the grid and calls setData for the day held in calendar. A token-expired error on
 * either response expires cached entries and fetches the buddy list for a new token, then runs the
 * same sequence again.
 */
package com.galvilor.alldevice.fragment

import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.text.format.Time
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ProgressBar

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.bean.Day
import com.galvilor.alldevice.bean.DayWiseStepsCalsBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.CalendarProvider
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.ExtendedCalendarView
import com.galvilor.alldevice.views.RectangleProgressbar
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements AsyncTaskCompleteListener so that ServiceCallHelper hands every response to
 * onTaskComplete. There are three kinds: steps, goals and buddy list. onTaskComplete tells them
 * apart by the method key that was given when each request was built.
 */
class MonthViewFragment : BaseFragment, AsyncTaskCompleteListener<ServiceResponse>{
    private val TAG = "MonthViewFragment"
    /**
     * Set only through the second constructor. It receives the month's total step count after each
     * steps response that has no error, so with the no-argument constructor the safe call skips
     * the notification.
     */
    private var monviewUpdateListener: BuddyProfileFragment.MonviewUpdateListener? = null

    constructor() : super()


    constructor(monviewUpdateListener: BuddyProfileFragment.MonviewUpdateListener?) {
        this.monviewUpdateListener = monviewUpdateListener
    }

    private var calenderView: ExtendedCalendarView? = null
    private var mContentView: View? = null
    private var buddyBean: BuddyBean? = null
    /**
     * alDate holds "yyyy-MM-dd" strings, and alSteps[i] and alCals[i] belong to alDate[i].
     * alGoalSteps is indexed by day of month minus one instead, so the goal for the 5th is always
     * alGoalSteps[4], whatever position that date has in alDate.
     */
    private var alDate: ArrayList<String>? = null
    private var alSteps: ArrayList<String>? = null
    private var alGoalSteps: ArrayList<String>? = null
    private var alCals: ArrayList<String>? = null
    private var dayWiseStepsCalsBean: DayWiseStepsCalsBean? = null
    private var txtCount: CustomTextView? = null
    private var txtSelectedDate: CustomTextView? = null
    private var txtSelectedDateData: CustomTextView? = null
    private var stepsProgress: RectangleProgressbar? = null
    private var stepsProgressCircle: ProgressBar? = null
    private val minRPMDegree = 15f
    private val maxRPMDegree = 340f
    private val targetMaxDegree = 270f
    /**
     * Holds the month and day being shown. It is created once in onCreateView and replaced by the
     * calendar passed to onMonthClicked. Both request builders read its month and year, and
     * setData reads its day, so it must be set before onResume triggers the first request.
     */
    private var calendar: Calendar? = null
    private val RPM_MAX_VALUE = 5000f
    private var isProgressShowing = false
    /**
     * Created and shown by initView. It is dismissed when a steps or goals response arrives or a
     * response is null or empty, and shown again by TakeNewToken while a new token is fetched.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Cache key of the last steps request, and UniqueParamStringGoal is the same for goals.
     * updateCache passes these exact strings to the database helper, so they must match what
     * ServiceCallHelper received.
     */
    private var UniqueParamStringSteps = ""
    private var UniqueParamStringGoal = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment was created without an arguments bundle. When
        // the bean or its dayWiseStepsCalsBean is missing, the four lists stay null, and the click
        // handler and setData then take their branches without data.
        buddyBean = requireArguments().getSerializable("buddyBean") as BuddyBean?

        if (buddyBean != null) {
            dayWiseStepsCalsBean = buddyBean!!.dayWiseStepsCalsBean
            if (dayWiseStepsCalsBean != null) {
                alDate = dayWiseStepsCalsBean!!.date
                alSteps = dayWiseStepsCalsBean!!.stepsTaken
                alGoalSteps = dayWiseStepsCalsBean!!.alGoalSteps
                alCals = dayWiseStepsCalsBean!!.calsBurned
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to this fragment requests the month's data again, so the lists and calendar
        // colours are rebuilt from fresh responses rather than from the bean alone.
        callOnResume()
    }

    fun callOnResume() {
        // Public so the buddy-list response can restart the steps-then-goals sequence with a bean
        // that carries a new token.
        AndroidLog.i(TAG, "callOnResume called..")
        callStepsTaken(buddyBean)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated and initialised only on the first call. Later calls detach the kept
        // view from its old parent so it can be returned and attached again, which also keeps the
        // month the user last chose in calendar.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_month_view, container, false)
            calendar = Calendar.getInstance()
            initView()
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
        }

        return mContentView
    }

    private fun initView() {
        // The dialog is shown at once and cannot be cancelled by touch or back, so it stays up
        // until a response handler dismisses it.
        progressDialog = ProgressDialog(mActivity)
        progressDialog!!.setMessage(mActivity.resources.getString(R.string.please_wait))
        progressDialog!!.isIndeterminate = true
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
        calenderView = mContentView!!.findViewById<View>(R.id.calendar) as ExtendedCalendarView
        txtCount = mContentView!!.findViewById<View>(R.id.txtCount) as CustomTextView
        txtSelectedDate = mContentView!!.findViewById<View>(R.id.txtSelectedDate) as CustomTextView
        txtSelectedDateData = mContentView!!.findViewById<View>(R.id.txtSelectedDateData) as CustomTextView
        stepsProgress = mContentView!!.findViewById<View>(R.id.stepsProgress) as RectangleProgressbar
        stepsProgressCircle = mContentView!!.findViewById<View>(R.id.stepsProgressCircle) as ProgressBar

        // Turns the circular bar a quarter turn counter-clockwise. Its progress is set to the same
        // percentage as the rectangular bar everywhere below.
        stepsProgressCircle!!.rotation = -90f
        // The label is the day with its suffix, the weekday abbreviation in the default locale,
        // and the year, e.g. "21st " then "Tue " then the year. No month name is included.
        txtSelectedDate!!.text =
            returnPostFix(calendar!!.get(Calendar.DAY_OF_MONTH)) + SimpleDateFormat("EEE").format(
                calendar!!.time
            ) + " " + calendar!!.get(Calendar.YEAR)

        calenderView!!.setOnDayClickListener(object : ExtendedCalendarView.OnDayClickListener {
            override fun onDayClicked(
                adapter: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
                day: Day?
            ) {
                // Starts from the current instant and overwrites day, month and year, so the time
                // of day is now. Day.month is a zero-based month index, as Calendar.MONTH expects.
                val date = Calendar.getInstance()
                date[Calendar.DAY_OF_MONTH] = day!!.day
                date[Calendar.MONTH] = day.month
                date[Calendar.YEAR] = day.year
                // All four lists must exist for any data to be shown. Without them the labels are
                // left as they were, and only setPOS runs.
                if (buddyBean != null && alDate != null && alSteps != null && alGoalSteps != null) {
                    // Rebuilds the "yyyy-MM-dd" key with zero padding: month index 2 and day 5
                    // give "-03-05" after the year. That key is what alDate entries are compared
                    // against.
                    if (alDate!!.contains(
                            day.year.toString()
                                    + "-" + (if (day.month + 1 < 10) "0" + (day.month + 1) else day.month + 1) + "-" + (if (day.day < 10) "0" + day.day else day.day)
                        )
                    ) {
                        // Scans every entry, so a date listed twice updates the labels twice and
                        // the later index wins.
                        for (i in alDate!!.indices) {
                            val currentDate = alDate!![i]
                            if (currentDate.equals(
                                    day.year.toString()
                                            + "-" + (if (day.month + 1 < 10) "0" + (day.month + 1) else day.month + 1) + "-" + (if (day.day < 10) "0" + day.day else day.day),
                                    true
                                )
                            ) {
                                txtSelectedDate!!.text =
                                    returnPostFix(day.day) + SimpleDateFormat("EEE").format(date.time) + " " + date.get(
                                        Calendar.YEAR
                                    )
                                // The goal text comes from alGoalSteps at day minus one (day 5
                                // reads index 4). An empty entry shows "0".
                                if (alGoalSteps!![date[Calendar.DAY_OF_MONTH] - 1].length > 0) {
                                    try {
                                        txtSelectedDateData!!.text =
                                            Utils.formateNumberDouble(alGoalSteps!![date[Calendar.DAY_OF_MONTH] - 1].toDouble())
                                    } catch (exc: IndexOutOfBoundsException) {
                                        txtSelectedDateData!!.text = "0"
                                        AndroidLog.logException(TAG, exc)
                                    }
                                } else {
                                    txtSelectedDateData!!.text = "0"
                                }
                                val mSteps = alSteps!![i]
                                txtCount!!.text = Utils.formateNumberDouble(mSteps.toDouble())

                                if (alGoalSteps != null && alGoalSteps!![date[Calendar.DAY_OF_MONTH] - 1].length > 0) {
                                    val goalCount: Int = try {
                                        Integer.parseInt(alGoalSteps!![date[Calendar.DAY_OF_MONTH] - 1])
                                    }catch (ex : Exception){
                                        ex.printStackTrace()
                                        0
                                    }
                                    val currentCount=try {
                                        Integer.parseInt(alSteps!![i])
                                    }catch (ex : Exception){
                                        ex.printStackTrace()
                                        0
                                    }


                                    // Utils picks a drawable id from goal and count, and both bars
                                    // get matching styles, so the colour reflects how far the goal
                                    // was reached.
                                    stepsProgressCircle!!.progressDrawable = mActivity.resources.getDrawable(
                                        Utils.getProgressColor(goalCount,currentCount))
                                    stepsProgress!!.progressDrawable = mActivity.resources.getDrawable(
                                        Utils.getRectangleProgressColor(goalCount,currentCount))

                                    try {
                                        // The partial branch runs only when the goal is strictly
                                        // greater than the steps. Equal counts, or a goal of "0",
                                        // go to the full-bar branch. Text that does not parse as a
                                        // float throws into the catch below and leaves the bars as
                                        // they were.
                                        if (alGoalSteps!![date[Calendar.DAY_OF_MONTH] - 1].toFloat() > alSteps!![i].toFloat()) {
                                            val scale: Float =
                                                alGoalSteps!![date[Calendar.DAY_OF_MONTH] - 1].toFloat() / targetMaxDegree
                                            AndroidLog.e(TAG, "scale-----> $scale")
                                            val degree: Float =
                                                alSteps!![i].toFloat() / scale
                                            // Percent is steps times 100 over goal, e.g. 2000 of
                                            // 8000 gives 25.0. It is passed through Utils.round
                                            // and cut to an Int, so both bars show 25.
                                            val percentValue = (alSteps!![i].toFloat() * 100) / alGoalSteps!![date[Calendar.DAY_OF_MONTH] - 1].toFloat()
                                            stepsProgress!!.progress = Utils.round(percentValue,2).toInt()
                                            stepsProgressCircle!!.progress = Utils.round(percentValue,2).toInt()
                                            AndroidLog.e(TAG, "Degree-----> $degree")
                                        } else {
                                            val scale: Float =
                                                alGoalSteps!![date[Calendar.DAY_OF_MONTH] - 1].toFloat() / targetMaxDegree
                                            AndroidLog.e(TAG, "scale-----> $scale")
                                            val degree: Float =
                                               alSteps!![i].toFloat()
                                            // the goal is reached, so the bars are shown full
                                            stepsProgress!!.progress = 100
                                            stepsProgressCircle!!.progress = 100
                                        }
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                } else {
                                    // The goal entry for this day is empty, so the step count is
                                    // still shown but both bars drop to 0.
                                    txtCount!!.text =
                                        if (alSteps != null) Utils.formateNumberDouble(mSteps.toDouble()) else "0"
                                    stepsProgress!!.progress = 0
                                    stepsProgressCircle!!.progress = 0
                                }
                            }
                        }
                    } else {
                        // The clicked date has no data entry. The label is still updated and the
                        // day's goal shown, while count and bars reset to 0.
                        txtSelectedDate!!.text =
                            returnPostFix(day.day) + SimpleDateFormat("EEE").format(date.time) + " " + date.get(
                                Calendar.YEAR
                            )
                        // The list read sits inside the try, so a day past the end of the goal
                        // list, e.g. day 31 with 30 goals, shows "0" and logs the exception.
                        try {
                            val goalSteps = alGoalSteps!![date[Calendar.DAY_OF_MONTH] - 1]
                            txtSelectedDateData!!.text =
                                if (alGoalSteps != null && alGoalSteps!!.size > 0 && alGoalSteps!![date[Calendar.DAY_OF_MONTH] - 1].length > 0) Utils.formateNumberDouble(
                                    goalSteps.toDouble()
                                ) else "" + 0
                        } catch (exc: IndexOutOfBoundsException) {
                            txtSelectedDateData!!.text = "0"
                            AndroidLog.logException(TAG, exc)
                        }
                        txtCount!!.text = "0"
                        stepsProgress!!.progress = 0
                        stepsProgressCircle!!.progress = 0
                    }
                }
                // Runs on every click, with or without data, passing the clicked position to the
                // calendar view. onMonthClicked passes -1 instead.
                calenderView!!.setPOS(position)
            }
        })
        calenderView!!.setOnMonthClicked(object : ExtendedCalendarView.OnMonthChangedListener {
            override fun onMonthClicked(calendar: Calendar?) {
                // A month change first resets the calendar position and both bars. It then stores
                // the new calendar, which the next request reads for its month range.
                calenderView!!.setPOS(-1)
                stepsProgress!!.progress = 0
                stepsProgressCircle!!.progress = 0
                this@MonthViewFragment.calendar = calendar
                AndroidLog.e(
                    TAG,
                    "DD-MM-YYYY  =>>" + DateFormat.format("dd MMM yyyy   EEE", calendar)
                )
                // Only the MONTH field is compared with today, so the same month in another year
                // also takes the second branch. Other months show "1st" with the weekday of the
                // passed calendar.
                if (calendar!!.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
                    txtSelectedDate!!.text =
                        "1st " + SimpleDateFormat("EEE").format(calendar.time) + " " + calendar.get(
                            Calendar.YEAR
                        )
                } else {
                    txtSelectedDate!!.text =
                        returnPostFix(Calendar.getInstance()[Calendar.DAY_OF_MONTH]) + SimpleDateFormat(
                            "EEE"
                        ).format(calendar.time) + " " + calendar.get(
                            Calendar.YEAR
                        )
                }
                // A fresh request is made only when the buddy has a non-empty token. Otherwise the
                // labels change but the lists keep the previous month's data.
                if (buddyBean != null) {
                    if (buddyBean!!.tokenValue != null && !buddyBean!!.tokenValue.equals(
                            "",
                            true
                        )
                    ) {
                        callStepsTaken(buddyBean)
                    }
                }
            }
        })
    }

    /**
     * Fills count, goal and bars for the day held in calendar. It runs after each goals response
     * and after null or empty responses. It follows the same matching and percentage rules as the
     * day-click handler, adding a pass that lets today's entry override the count.
     */
    private fun setData() {
        stepsProgress!!.progress = 0
        stepsProgressCircle!!.progress = 0
        if (buddyBean != null && alDate != null && alSteps != null) {
            // Outside the current month the label is rewritten from calendar. Inside it, the label
            // set by onMonthClicked or initView is kept.
            if (calendar!!.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
                txtSelectedDate!!.text = returnPostFix(calendar!!.get(Calendar.DAY_OF_MONTH)) + SimpleDateFormat(
                    "EEE"
                ).format(calendar!!.time) + " " + calendar!!.get(
                    Calendar.YEAR
                )
            }
            // Same zero-padded "yyyy-MM-dd" key as in the click handler, built from calendar's day
            // instead of a clicked Day.
            if (alDate!!.contains(
                    calendar!!.get(Calendar.YEAR).toString() + "-" + (if (calendar!!.get(
                            Calendar.MONTH
                        ) + 1 < 10
                    ) "0" + (calendar!!.get(Calendar.MONTH) + 1) else calendar!!.get(
                        Calendar.MONTH
                    ) + 1) + "-" + (if (calendar!!.get(Calendar.DAY_OF_MONTH) < 10) "0" + calendar!!.get(
                        Calendar.DAY_OF_MONTH
                    ) else calendar!!.get(Calendar.DAY_OF_MONTH))
                )
            ) {
                for (i in alDate!!.indices) {
                    val currentDate = alDate!![i]
                    if (currentDate.equals(
                            calendar!!.get(Calendar.YEAR)
                                .toString() + "-" + (if (calendar!!.get(
                                Calendar.MONTH
                            ) + 1 < 10
                        ) "0" + (calendar!!.get(Calendar.MONTH) + 1) else calendar!!.get(
                            Calendar.MONTH
                        ) + 1) + "-" + (if (calendar!!.get(Calendar.DAY_OF_MONTH) < 10) "0" + calendar!!.get(
                                Calendar.DAY_OF_MONTH
                            ) else calendar!!.get(Calendar.DAY_OF_MONTH)),
                            true
                        )
                    ) {
                        try {
                            txtSelectedDateData!!.text =
                                "" + if (alGoalSteps!![calendar!![Calendar.DAY_OF_MONTH] - 1].length > 0) Utils.formateNumberDouble(
                                    alGoalSteps!![calendar!![Calendar.DAY_OF_MONTH] - 1].toDouble()
                                ) else "0"
                        } catch (exc: IndexOutOfBoundsException) {
                            txtSelectedDateData!!.text = "0"
                            AndroidLog.logException(TAG, exc)
                        }
                        val mSteps = alSteps!![i]
                        txtCount!!.text = Utils.formateNumberDouble(mSteps.toDouble())
                        // Unparsable goal or step text gives 0 here, which only affects the
                        // drawable choice.
                        val goalCount: Int = try {
                            Integer.parseInt(alGoalSteps!![calendar!![Calendar.DAY_OF_MONTH] - 1])
                        }catch (ex : Exception){
                            ex.printStackTrace()
                            0
                        }
                        val currentCount=try {
                            Integer.parseInt(alSteps!![i])
                        }catch (ex : Exception){
                            ex.printStackTrace()
                            0
                        }
                        stepsProgressCircle!!.progressDrawable = mActivity.resources.getDrawable(
                            Utils.getProgressColor(goalCount,currentCount))
                        stepsProgress!!.progressDrawable = mActivity.resources.getDrawable(
                            Utils.getRectangleProgressColor(goalCount,currentCount))
                        if (alGoalSteps!![calendar!![Calendar.DAY_OF_MONTH] - 1].length > 0) {
                            try {
                                // Same rule as the click handler: strictly lower steps give a
                                // percentage such as 6000 of 8000 giving 75, otherwise both bars
                                // are full. Non-numeric text is caught and leaves the bars
                                // unchanged.
                                if (alGoalSteps!![calendar!![Calendar.DAY_OF_MONTH] - 1].toFloat() > alSteps!![i].toFloat()) {
                                    val scale: Float =
                                        alGoalSteps!![calendar!![Calendar.DAY_OF_MONTH] - 1].toFloat() / targetMaxDegree
                                    AndroidLog.e(TAG, "scale-----> $scale")
                                    val degree: Float =
                                        alSteps!![i].toFloat() / scale
                                    val percentValue = (alSteps!![i].toFloat() * 100) / alGoalSteps!![calendar!![Calendar.DAY_OF_MONTH] - 1].toFloat()
                                    stepsProgress!!.progress = Utils.round(percentValue,2).toInt()
                                    stepsProgressCircle!!.progress = Utils.round(percentValue,2).toInt()
                                } else {
                                    val scale: Float =
                                        alGoalSteps!![calendar!![Calendar.DAY_OF_MONTH] - 1].toFloat() / targetMaxDegree
                                    AndroidLog.e(TAG, "scale-----> $scale")
                                    val degree: Float =
                                        alSteps!![i].toFloat()
                                    stepsProgress!!.progress = 100
                                    stepsProgressCircle!!.progress = 100
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        } else {
                            stepsProgress!!.progress = 0
                            stepsProgressCircle!!.progress = 0
                        }
                    }
                    // today's entry always drives the step count and progress
                    if (alDate != null && alGoalSteps != null && alSteps != null && alCals != null) {
                        // Runs for every index, whether or not it matched calendar's day. Each
                        // entry is parsed back to a date and compared with today's day, month and
                        // year. A ParseException skips only that entry.
                        val date = Calendar.getInstance()
                        val currentDate = Calendar.getInstance()
                        try {
                            val sdf = SimpleDateFormat("yyyy-MM-dd")
                            date.time = sdf.parse(alDate!![i])
                            if (currentDate[Calendar.DAY_OF_MONTH] == date[Calendar.DAY_OF_MONTH] &&
                                (currentDate[Calendar.MONTH] == date[Calendar.MONTH] &&
                                        currentDate[Calendar.YEAR] == date[Calendar.YEAR])
                            ) {
                                run {
                                    val mSteps = alSteps!![i]
                                    txtCount!!.text = Utils.formateNumberDouble(mSteps.toDouble())
                                    // Today's goal is read at today's day of month minus one, e.g.
                                    // index 13 on the 14th. An empty goal sets both bars to 0.
                                    if (alGoalSteps!![currentDate[Calendar.DAY_OF_MONTH] - 1].length > 0) {
                                        if (alGoalSteps!![currentDate[Calendar.DAY_OF_MONTH] - 1].toFloat() > alSteps!![i].toFloat()) {
                                            val scale: Float =
                                                alGoalSteps!![currentDate[Calendar.DAY_OF_MONTH] - 1].toFloat() / targetMaxDegree
                                            val degree: Float =
                                                alSteps!![i].toFloat()
                                            val percentValue = (alSteps!![i].toFloat() * 100) / alGoalSteps!![currentDate[Calendar.DAY_OF_MONTH] - 1].toFloat()
                                            stepsProgress!!.progress = Utils.round(percentValue,2).toInt()
                                            stepsProgressCircle!!.progress = Utils.round(percentValue,2).toInt()
                                        } else {
                                            val degree: Float =
                                                alGoalSteps!![currentDate[Calendar.DAY_OF_MONTH] - 1].toFloat()
                                            stepsProgress!!.progress = 100
                                            stepsProgressCircle!!.progress = 100
                                        }
                                    } else {
                                        stepsProgress!!.progress = 0
                                        stepsProgressCircle!!.progress = 0
                                    }
                                }
                            }
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                }
                // If today has no entry while the current month is shown, the count and bars are
                // reset to 0. Without this, a value set earlier in the loop would remain.
                if (!alDate!!.contains(
                        SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
                    ) && calendar!![Calendar.MONTH] == Calendar.getInstance()[Calendar.MONTH]
                ) {
                    txtCount!!.text = "0"
                    stepsProgress!!.progress = 0
                    stepsProgressCircle!!.progress = 0
                }
            } else {
                // Calendar's day has no entry. The goal for that day is shown if present, and
                // count and bars are 0.
                try {
                    val goalSteps = alGoalSteps!![calendar!![Calendar.DAY_OF_MONTH] - 1]
                    txtSelectedDateData!!.text =
                        "" + if (alGoalSteps != null && alGoalSteps!![calendar!![Calendar.DAY_OF_MONTH] - 1].length > 0) Utils.formateNumberDouble(
                            goalSteps.toDouble()
                        ) else 0
                } catch (exc: IndexOutOfBoundsException) {
                    txtSelectedDateData!!.text = "0"
                    AndroidLog.logException(TAG, exc)
                }
                txtCount!!.text = "0"
                stepsProgress!!.progress = 0
                stepsProgressCircle!!.progress = 0
            }
        } else {
            // The buddy or a list is missing. The same goal lookup and zero reset run.
            try {
                val goalSteps = alGoalSteps!![calendar!![Calendar.DAY_OF_MONTH] - 1]
                txtSelectedDateData!!.text =
                    "" + if (alGoalSteps != null && alGoalSteps!![calendar!![Calendar.DAY_OF_MONTH] - 1].length > 0) Utils.formateNumberDouble(
                        goalSteps.toDouble()
                    ) else 0
            } catch (exc: IndexOutOfBoundsException) {
                txtSelectedDateData!!.text = "0"
                AndroidLog.logException(TAG, exc)
            }
            txtCount!!.text = "0"
            stepsProgress!!.progress = 0
            stepsProgressCircle!!.progress = 0
        }
    }

    var dateFormat = SimpleDateFormat("EEE", Locale.US)
    var i = 1

    // Returns the day number followed by its ordinal suffix and a space, e.g. "21st "
    fun returnPostFix(date1: Int): String {
        // Suffix rules, traced: one digit gives 1 "st", 2 "nd", 3 "rd", 0 and 4 to 9 "th". With
        // two digits, 11 to 13 and 14 to 20 all give "th", and 21 "st", 22 "nd", 23 "rd", 30 "th",
        // 31 "st" follow the second digit.
        var outDate = ""
        outDate = "" + date1
        if (outDate.length > 1) {
            // The second digit is below 4 and the value is not 11 to 20. Only then does the suffix
            // follow the second digit, which keeps 11, 12 and 13 on "th".
            if (Integer.parseInt("" + outDate.get(1)) < 4 && (Integer.parseInt(outDate) <= 10 || Integer.parseInt(
                    outDate
                ) >= 21)
            ) {
                if (Integer.parseInt("" + outDate.get(1)) == 0) {
                    outDate += "th "
                } else if (Integer.parseInt("" + outDate.get(1)) == 1) {
                    outDate += "st "
                } else if (Integer.parseInt("" + outDate.get(1)) == 2) {
                    outDate += "nd "
                } else if (Integer.parseInt("" + outDate.get(1)) == 3) {
                    outDate += "rd "
                }
            } else {
                outDate += "th "
            }
        } else {
            if (Integer.parseInt("" + outDate.get(0)) >= 4) {
                outDate += "th "
            } else if (Integer.parseInt("" + outDate.get(0)) == 0) {
                outDate += "th "
            } else if (Integer.parseInt("" + outDate.get(0)) == 1) {
                outDate += "st "
            } else if (Integer.parseInt("" + outDate.get(0)) == 2) {
                outDate += "nd "
            } else if (Integer.parseInt("" + outDate.get(0)) == 3) {
                outDate += "rd "
            }
        }
        return outDate
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    private fun callStepsTaken(buddyBean: BuddyBean?) {
        // Builds one POST body with two named queries, "buddy0" for steps and "buddy1" for
        // calories burned. Each has a total statistic, daily sampling and grouping, a date range
        // covering calendar's whole month, and the buddy's token.
        this.showProgress()
        val bodyJson = JSONObject()
        var reqJson: JSONObject
        try {
            var i = 0
            while (i < 2) {
                reqJson = JSONObject()
                reqJson.put(WsConstants.GET_ACTIVITY_DATA.STATISTIC, "total")
                if(i==0){
                    reqJson.put(WsConstants.GET_ACTIVITY_DATA.MEASURABLE, "steps")
                }else{
                    reqJson.put(WsConstants.GET_ACTIVITY_DATA.MEASURABLE, "calories burned")
                }
                var sampling = JSONObject()
                sampling.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time")
                sampling.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "day")
                reqJson.put(WsConstants.GET_ACTIVITY_DATA.SAMPLING, sampling)
                sampling = JSONObject()
                sampling.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time")
                sampling.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "day")
                reqJson.put(WsConstants.GET_ACTIVITY_DATA.GROUPING, sampling)
                var restrict = JSONObject()
                val timeRestrict = JSONObject()
                val betweenRestrict = JSONArray()
                // Start and end dates are built on fresh instances. All three fields are set
                // before any read, so setting day 31 while the instance still holds a 30-day month
                // does not roll over. getActualMaximum gives 28 or 29 for February depending on
                // the year.
                val selectedCalS = Calendar.getInstance()
                selectedCalS[Calendar.DATE] = 1
                selectedCalS[Calendar.MONTH] = calendar!![Calendar.MONTH]
                selectedCalS[Calendar.YEAR] = calendar!![Calendar.YEAR]
                val selectedCalE = Calendar.getInstance()
                selectedCalE[Calendar.DATE] = calendar!!.getActualMaximum(Calendar.DATE)
                selectedCalE[Calendar.MONTH] = calendar!![Calendar.MONTH]
                selectedCalE[Calendar.YEAR] = calendar!![Calendar.YEAR]
                // Only the "yyyy-MM-dd" part is sent. The time of day copied from now does not
                // reach the request.
                betweenRestrict.put(android.text.format.DateFormat.format("yyyy-MM-dd", selectedCalS).toString())
                betweenRestrict.put(android.text.format.DateFormat.format("yyyy-MM-dd", selectedCalE).toString())
                timeRestrict.put(WsConstants.GET_ACTIVITY_DATA.BETWEEN_ON, betweenRestrict)
                restrict.put(WsConstants.GET_ACTIVITY_DATA.TIME, timeRestrict)
                reqJson.put(WsConstants.GET_ACTIVITY_DATA.RESTRICTIONS, restrict)
                // A null buddy throws here inside the try. That is only logged, so no request is
                // sent and the dialog shown by initView stays up.
                reqJson.put("token", buddyBean!!.tokenValue)
                bodyJson.put("buddy" + i, reqJson)
                i++
            }

            AndroidLog.e("Log", "Json Object to POst ::  ==> " + bodyJson.names())

            val request =
                APIRequest(WsConstants.SERVICE_URL + "data/pedometer?access_token=" + AppPreferences.getAccessToken())
            request.setRequestMethod(APIRequest.RequestMethod.POST)
            request.setStringEntity(bodyJson.toString())
            // The key is the method key, the zero-based month index, the year and the buddy entity
            // id, e.g. month index 0 gives ".../0/" then the year and id. Each buddy and month
            // therefore has its own cache entry.
            UniqueParamStringSteps = WsConstants.STEP_TAKEN_BUDDIE + "/" + calendar!!.get(Calendar.MONTH)+"/"+calendar!!.get(Calendar.YEAR)+"/"+buddyBean!!.entityId
            AndroidLog.i(TAG, "url ::" + UniqueParamStringSteps)
            val helper = ServiceCallHelper(
                mActivity,
                request,
                WsConstants.STEP_TAKEN_BUDDIE,
                this,
                UniqueParamStringSteps
            )
            // The helper's own dialog is turned off. This fragment's progressDialog is the only
            // one used.
            helper.setShowProgressDialog(false, null)
            helper.callServiceAsyncTask()
        } catch (e: Exception) {
            AndroidLog.e("Log", "Exception ==> " + e.message)
        }
    }

    /**
     * Called only after a steps response has parsed, so the bean already holds the new
     * dayWiseStepsCalsBean when the goals arrive. It sends the same month range under
     * "personal-cs", with the token.
     */
    private fun callGoalSpan() {
        val bodyJson = JSONObject()
        try {
            val betweenRestrict = JSONArray()
            val selectedCalS = Calendar.getInstance()
            selectedCalS[Calendar.DATE] = 1
            selectedCalS[Calendar.MONTH] = calendar!![Calendar.MONTH]
            selectedCalS[Calendar.YEAR] = calendar!![Calendar.YEAR]
            val selectedCalE = Calendar.getInstance()
            selectedCalE[Calendar.DATE] = calendar!!.getActualMaximum(Calendar.DATE)
            selectedCalE[Calendar.MONTH] = calendar!![Calendar.MONTH]
            selectedCalE[Calendar.YEAR] = calendar!![Calendar.YEAR]
            AndroidLog.e(
                TAG,
                "DD-MM-YYYY  =>>" + DateFormat.format("dd MMM yyyy   EEE", calendar)
            )
            betweenRestrict.put(
                SimpleDateFormat("yyyy-MM-dd").format(selectedCalS.time)
                    .toString()
            )
            betweenRestrict.put(
                SimpleDateFormat("yyyy-MM-dd").format(selectedCalE.time).toString()
            )
            bodyJson.put("token", buddyBean!!.tokenValue)
            bodyJson.put("personal-cs", betweenRestrict)
            val request =
                APIRequest(WsConstants.GOALS_SPAN + "?access_token=" + AppPreferences.getAccessToken())
            request.setRequestMethod(APIRequest.RequestMethod.POST)
            request.setStringEntity(bodyJson.toString())
            AndroidLog.i(TAG, "req.$betweenRestrict")
            // Built from selectedCalS, whose month and year equal calendar's. The key therefore
            // matches the steps key pattern for the same month.
            UniqueParamStringGoal = WsConstants.GOALS_SPAN + "/" + selectedCalS.get(Calendar.MONTH)+"/"+selectedCalS.get(Calendar.YEAR)+"/"+buddyBean!!.entityId
            AndroidLog.i(TAG, "url goal::$UniqueParamStringGoal")
            val helper = ServiceCallHelper(
                mActivity,
                request,
                WsConstants.GOALS_SPAN,
                this,
                UniqueParamStringGoal
            )
            helper.setShowProgressDialog(false, null)
            helper.callServiceAsyncTask()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Routes by the method key given to ServiceCallHelper. A null response or null data dismisses
     * the dialog and redraws from the lists already held.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null) {
            if (serviceResponse.data != null) {
                if (method.equals(WsConstants.STEP_TAKEN_BUDDIE, true)) {
                    try {
                        var stepsCount = 0
                        AndroidLog.i(TAG, "steps res " + serviceResponse.data)
                        if (progressDialog != null) {
                            if (progressDialog!!.isShowing) {
                                progressDialog!!.dismiss()
                            }
                        }
                        val responseJson = JSONObject(serviceResponse.data.toString())
                        // Only a token-expired error starts TakeNewToken. Any other error leaves
                        // the dialog dismissed and the screen unchanged.
                        if (responseJson.has("error")) {
                            if (Utils.isTokenExpired(
                                    responseJson
                                )
                            ) {
                                AndroidLog.i(
                                    TAG,
                                    "error in STEP_TAKEN_BUDDIE response"
                                )
                                TakeNewToken()
                            }
                        } else {
                            // A null parse result leaves an empty DayWiseStepsCalsBean in the
                            // buddy, so the goals branch never meets a null bean after this.
                            var dayWiseStepsData: DayWiseStepsCalsBean? = DayWiseStepsCalsBean()
                            dayWiseStepsData = JSONParser.parseBuddyStepsCals(serviceResponse.data.toString())
                            if (dayWiseStepsData != null) {
                                buddyBean!!.dayWiseStepsCalsBean = dayWiseStepsData
                            } else {
                                buddyBean!!.dayWiseStepsCalsBean = DayWiseStepsCalsBean()
                            }
                            if (dayWiseStepsData != null) {
                                // Adds up every day's steps for the month, e.g. "1200" and "800"
                                // give 2000. This total goes to the listener.
                                var i = 0
                                while (i < dayWiseStepsData.stepsTaken!!.size) {
                                    val mSteps = dayWiseStepsData.stepsTaken!![i]
                                    stepsCount += mSteps.toInt()
                                    i++
                                }
                                callGoalSpan()
                            } else {
                                // No steps parsed: the lists are emptied in place, the grid
                                // refreshed and the count set to "0", and no goals request
                                // follows.
                                showProgress()
                                alDate?.clear()
                                alGoalSteps?.clear()
                                alSteps?.clear()
                                alCals?.clear()
                                calenderView!!.refreshCalendar()
                                txtCount!!.text = "0"
                            }

                            monviewUpdateListener?.onMonthDataChanged(stepsCount)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else if (method.equals(WsConstants.GOALS_SPAN, true)) {
                    try {
                        AndroidLog.i(TAG, "goal respo" + serviceResponse.data)
                        if (progressDialog != null) {
                            if (progressDialog!!.isShowing) {
                                progressDialog!!.dismiss()
                            }
                        }
                        val responseJson = JSONObject(serviceResponse.data.toString())
                        if (responseJson.has("error")) {
                            if (Utils.isTokenExpired(
                                    responseJson
                                )
                            ) {
                                AndroidLog.i(
                                    TAG,
                                    "error in GOALS_SPAN response"
                                )
                                TakeNewToken()
                            }
                        } else {

                            val goalSpanList =
                                JSONParser.parseGoalsSpan(serviceResponse.data.toString())
                            // Writes the goals into the bean's dayWiseStepsCalsBean, which the
                            // steps branch always sets before callGoalSpan runs.
                            buddyBean!!.dayWiseStepsCalsBean!!.alGoalSteps = goalSpanList

                            // Each clear empties the list the field held before the field is
                            // pointed at the bean's current list. The four fields then match what
                            // was just parsed.
                            alDate?.clear()
                            alDate = buddyBean!!.dayWiseStepsCalsBean!!.date

                            alGoalSteps?.clear()
                            alGoalSteps = goalSpanList

                            alSteps?.clear()
                            alSteps = buddyBean!!.dayWiseStepsCalsBean!!.stepsTaken

                            alCals?.clear()
                            alCals = buddyBean!!.dayWiseStepsCalsBean!!.calsBurned
                            // Every row in the provider is deleted before inserting, so the
                            // calendar only ever holds colours for the month last loaded.
                            mActivity.contentResolver.delete(CalendarProvider.CONTENT_URI,null,null)

                            // one calendar record per day, coloured by how far the goal was reached
                            if(alDate !=null){
                                // One record per dated entry. The colour comes from the goal at
                                // that date's day minus one and the steps at the same index i.
                                // Start and end are the same instant and the same Julian day.
                                for(i in 0..alDate!!.size-1){
                                    try {
                                        var dateGoal = Calendar.getInstance()
                                        var s = SimpleDateFormat("yyyy-MM-dd")

                                        dateGoal.setTime(s.parse(alDate!![i]))


                                        val values = ContentValues()

                                        val goalCount: Int = try {
                                            Integer.parseInt(alGoalSteps!![dateGoal.get(Calendar.DAY_OF_MONTH) - 1])
                                        }catch (ex : Exception){
                                            ex.printStackTrace()
                                            0
                                        }
                                        val currentCount=try {
                                            Integer.parseInt(alSteps!![i])
                                        }catch (ex : Exception){
                                            ex.printStackTrace()
                                            0
                                        }
                                        values.put(
                                            "color",
                                            Utils.getCalenderDatecolor(goalCount,currentCount)
                                        )
                                        values.put("event", "Event name")
                                        values.put(
                                            "description",
                                            "Some Description"
                                        )
                                        values.put("location", "Some location")
                                        val beginEvent = Calendar.getInstance()

                                        val tz =
                                            TimeZone.getDefault()
                                        // Calendar.set(year, month, day) keeps the current time of
                                        // day, so start and end are that date at the present clock
                                        // time.
                                        beginEvent[dateGoal[Calendar.YEAR], dateGoal[Calendar.MONTH]] =
                                            dateGoal[Calendar.DAY_OF_MONTH]

                                        // The offset is converted to seconds because getJulianDay
                                        // takes the timezone offset in seconds. The day is then
                                        // counted in local time.
                                        var startDay = Time.getJulianDay(
                                            beginEvent.timeInMillis,
                                            TimeUnit.MILLISECONDS.toSeconds(
                                                tz.getOffset(beginEvent.getTimeInMillis())
                                                    .toLong()
                                            )
                                        )
                                        var endDay = Time.getJulianDay(
                                            beginEvent.timeInMillis,
                                            TimeUnit.MILLISECONDS.toSeconds(
                                                tz.getOffset(beginEvent.getTimeInMillis())
                                                    .toLong()
                                            )
                                        )

                                        values.put(
                                            "start",
                                            beginEvent.getTimeInMillis()
                                        )
                                        values.put("start_day", startDay)

                                        values.put(
                                            "end",
                                            beginEvent.getTimeInMillis()
                                        )
                                        values.put("end_day", endDay)


                                        val uri = mActivity.contentResolver
                                            .insert(CalendarProvider.CONTENT_URI, values)

                                        AndroidLog.e(TAG, "Inserted Record uri ==> $uri")

                                    }catch (ex:Exception){
                                        ex.printStackTrace()
                                    }
                                }
                            }

                        }
                        // Placed outside the error check, so the grid is redrawn even when the
                        // response carried an error.
                        calenderView!!.refreshCalendar()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // Runs after the goals branch, whether or not parsing succeeded, so the labels
                    // always reflect the current lists.
                    setData()
                    showProgress()
                }else if(method==WsConstants.GET_BUDDY_LIST){
                    val buddieBean = JSONParser.getBuddyWithNewTokenValue(serviceResponse.data.toString(),buddyBean)
                    AndroidLog.i(TAG,"New buddieBean : "+buddieBean)
                    if(buddieBean ==null){
                        AndroidLog.i(TAG,"New buddieBean : is null")
                        if(progressDialog!=null && progressDialog!!.isShowing){
                            progressDialog!!.dismiss()
                        }
                        // No buddy came back, so the dialog is dismissed and the navigation stack
                        // is popped to its first fragment.
                        mActivity.popFragmentToFirst()
                    }else{
                        AndroidLog.i(TAG,"New buddieBean : is not null")
                        buddyBean =buddieBean
                        // Restarts the steps-then-goals sequence with the new token.
                        callOnResume()
                    }

                }
            } else {
                if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
                setData()
                showProgress()
            }
        } else {
            if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
            setData()
            showProgress()
        }
    }

    /**
     * Shows the dialog and expires the cached entries before asking for the buddy list. The
     * buddy-list entry is therefore already expired when that request goes out.
     */
    fun TakeNewToken(){
        if(progressDialog!=null && !progressDialog!!.isShowing){
            progressDialog!!.show()
        }
        AndroidLog.i(TAG,"TakeNewToken called..")
        updateCache()
        callBuddyListService()
    }

    private fun callBuddyListService(){
        AndroidLog.i(TAG,"callBuddyListService called..")
        // A GET with the access token as a parameter and no unique key. Its response arrives in
        // onTaskComplete under GET_BUDDY_LIST.
        val request = APIRequest(
            WsConstants.GET_BUDDY_LIST
        )
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val helper = ServiceCallHelper(mActivity, request, WsConstants.GET_BUDDY_LIST,this)
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }

    // Expires the cached responses so the next calls reach the service again
    fun updateCache() {
        // Each key is updated only when URLExpirationMap has a time for it. The goals key also
        // needs a buddy. A last call passes the bare STEP_TAKEN_BUDDIE key to the multiple-key
        // update, beside the per-month key.
        val expirationTime = WsConstants.URLExpirationMap!!.get(WsConstants.GET_BUDDY_LIST)
        if (expirationTime != null) {
          GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.GET_BUDDY_LIST, expirationTime)
        }
        val expirationTime2 = WsConstants.URLExpirationMap!!.get(WsConstants.STEP_TAKEN_BUDDIE)
        if (expirationTime2 != null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(UniqueParamStringSteps, expirationTime2)
        }
        val expirationTime3 = WsConstants.URLExpirationMap!!.get(WsConstants.GOALS_SPAN)
        if (expirationTime3 != null && buddyBean != null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(UniqueParamStringGoal, expirationTime3)
        }
        val expirationTime4 = WsConstants.URLExpirationMap!!.get(WsConstants.STEP_TAKEN_BUDDIE)
        if (expirationTime4 != null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTimeForMultipleKey(WsConstants.STEP_TAKEN_BUDDIE, expirationTime4)
        }
    }


    private fun showProgress() {

    }

}
