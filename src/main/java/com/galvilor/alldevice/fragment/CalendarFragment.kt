/*
 * Shows one month of a user's daily step counts against daily step goals in a calendar view, with
 * a label, a bar and a circle for the picked day and an optional daily points total. Each resume
 * or month change sends a steps-and-calories request for the selected month and a points request
 * for the selected date. When the steps reply arrives, a goals request for the same month follows.
 * The goals reply rebinds the shared day lists, rewrites the colored day rows in CalendarProvider
 * and redraws the labels through setData. An expired-token reply refetches the buddy list and then
 * repeats the whole chain.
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
import android.widget.LinearLayout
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
import com.galvilor.alldevice.views.CalendarView
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RectangleProgressbar
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Receives every web reply through onTaskComplete, told apart by the method string passed to
 * ServiceCallHelper, so each request and the branch that handles its reply must use the same
 * string.
 */
class CalendarFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> {

    private val TAG = "CalendarFragment"
    /**
     * Inflated once and kept, so later onCreateView calls return the same view with its listeners
     * and progress dialog still attached.
     */
    private var mContentView: View? = null
    private var progressDialog: ProgressDialog? = null
    private var txtCount: CustomTextView? = null
    private var txtSelectedDateData: CustomTextView? = null
    private var txtTotalPoints: CustomTextView? = null
    private var txtSelectedDate: CustomTextView? = null
    /**
     * The selected date; its month and year set the range of every month request, and its day
     * picks the goal entry and the row shown on the labels.
     */
    private var calendar: Calendar? = null
    private var buddyBean: BuddyBean? = null
    private var dayWiseStepsCalsBean: DayWiseStepsCalsBean? = null
    /**
     * Dates as yyyy-MM-dd strings; the entry at index i belongs to the step count at index i of
     * alSteps, and there may be fewer entries than days in the month.
     */
    private var alDate: ArrayList<String>? = null
    private var alSteps: ArrayList<String>? = null
    /**
     * One goal string per day of the month, read at day-of-month minus one rather than at the
     * index of the matching alDate entry; an empty string stands for no goal that day.
     */
    private var alGoalSteps: ArrayList<String>? = null
    private var alCals: ArrayList<String>? = null

    private var stepsProgress: RectangleProgressbar? = null
    private var stepsProgressCircle: ProgressBar? = null
    private val minRPMDegree = 15f
    private val maxRPMDegree = 340f
    /**
     * Divisor that turns a goal into degrees per step for the scale value that is logged; for a
     * goal of 8100 the scale is 8100 / 270 = 30.
     */
    private val targetMaxDegree = 270f
    private val RPM_MAX_VALUE = 5000f
    /**
     * Key sent with the last steps request; updateCache reuses it, so it is empty until
     * callStepsTaken has run once.
     */
    private var UniqueParamStringSteps = ""
    /**
     * User id of the current user, added to the end of each request key so cached replies of
     * different users do not mix.
     */
    var entityId: String? = null
    private var llPoints: LinearLayout? = null
    private var calenderView: CalendarView? = null
    /**
     * Abbreviated weekday name in US English.
     */
    var dateFormat = SimpleDateFormat("EEE", Locale.US)
    /**
     * Format for the bottom date label: short month name, unpadded day, four-digit year, in the
     * default locale.
     */
    var dateFormatnew = SimpleDateFormat("MMM d, yyyy")
    /**
     * Raw body of the last points reply; updatePointsUI looks the shown day up in it, so before
     * the first reply it is searched as an empty string.
     */
    var response = ""
    private var isProgressShowing: Boolean = false
    var i = 1

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * A fresh BuddyBean supplies the starting lists; when it has no day-wise bean, all four lists
     * stay null and the click handler and setData fall back to showing zeros.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buddyBean = BuddyBean()
        dayWiseStepsCalsBean = buddyBean!!.dayWiseStepsCalsBean
        if (dayWiseStepsCalsBean != null) {
            alDate = dayWiseStepsCalsBean!!.date
            alSteps = dayWiseStepsCalsBean!!.stepsTaken
            alGoalSteps = dayWiseStepsCalsBean!!.alGoalSteps
            alCals = dayWiseStepsCalsBean!!.calsBurned
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * Each resume runs both month requests again, so coming back to the screen reloads the data.
     */
    override fun onResume() {
        super.onResume()
        callOnResume()
    }

    /**
     * Also called after a new buddy bean arrives with a fresh token, which restarts the request
     * chain.
     */
    fun callOnResume() {
        AndroidLog.i(TAG, "callOnResume called..")
        refreshData()
    }

    /**
     * Reads an optional "date" argument in MMM-yyyy form to open on that month; a missing or
     * unparsable value leaves the calendar at the current moment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        if (null == mContentView) {
            mContentView = inflater.inflate(R.layout.layout_calendar_view, container, false)
            if (arguments != null) {
                if (arguments!!.containsKey("date")) {
                    if (arguments!!.getString("date") != null) {
                        val date = arguments!!.getString("date")
                        AndroidLog.i(TAG, "date : $date")
                        calendar = Calendar.getInstance()
                        // Parsing MMM-yyyy sets day 1 of that month at midnight; if parse throws,
                        // the instance from getInstance stays at the current moment.
                        val sdf = SimpleDateFormat("MMM-yyyy")
                        try {
                            calendar!!.time = sdf.parse(date)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Covers a missing argument, so calendar is non-null before initView reads it with !!.
            if (null == calendar) {
                calendar = Calendar.getInstance()
            }
            initView()
        } else {
            val parent = mContentView!!.parent
            if (parent is ViewGroup)
                parent.removeView(mContentView)
        }
        try {
            // Runs on every onCreateView; if loading the user fails, the exception is only logged
            // and entityId keeps its earlier value, which is null the first time.
            val userInfo = GalviLor.DBHelper!!.getCurrentUserInfo(true)
            entityId = userInfo!!.userId
        } catch (e: Exception) {
            AndroidLog.i(TAG, "exception.." + e.message + e.cause)
        }
        return mContentView
    }

    /**
     * Wires up the views and the calendar listeners once per kept view, and shows the blocking
     * progress dialog that the reply handlers dismiss later.
     */
    private fun initView() {
        // The dialog cannot be cancelled by touch or back, so it stays up until a reply branch
        // dismisses it.
        progressDialog = ProgressDialog(mActivity)
        progressDialog!!.setMessage(mActivity.resources.getString(R.string.please_wait))
        progressDialog!!.isIndeterminate = true
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
        llPoints = mContentView!!.findViewById(R.id.llPoints) as LinearLayout?
        txtTotalPoints = mContentView!!.findViewById(R.id.txtTotalPoints) as CustomTextView?
        calenderView = mContentView!!.findViewById(R.id.calendar) as CalendarView
        // The calendar view gets a clone, so paging it does not move this.calendar; the month
        // listener sets calendar explicitly.
        calenderView!!.init(calendar!!.clone() as Calendar)
        txtCount = mContentView!!.findViewById(R.id.txtCount) as CustomTextView?
        txtSelectedDate = mContentView!!.findViewById(R.id.txtSelectedDate) as CustomTextView?
        txtSelectedDateData = mContentView!!.findViewById(R.id.txtSelectedDateData) as CustomTextView?
        stepsProgress = mContentView!!.findViewById(R.id.stepsProgress) as RectangleProgressbar
        stepsProgressCircle = mContentView!!.findViewById(R.id.stepsProgressCircle) as ProgressBar
        // Turns the circle a quarter turn counterclockwise, which moves where its progress starts.
        stepsProgressCircle!!.rotation = -90f
        setDateInBottom(calendar)
        // A day tap looks up that day's step entry, shows its goal, count and progress, and then
        // always updates the bottom date, the highlighted cell and the points total.
        calenderView!!.setOnDayClickListener(object : CalendarView.OnDayClickListener {
            override fun onDayClicked(adapter: AdapterView<*>?, view: View?, position: Int, id: Long, day: Day?) {
                // Starts from the current moment and overwrites day, month and year, so the time
                // of day stays the current one.
                val clickedDate = Calendar.getInstance()
                clickedDate.set(Calendar.DAY_OF_MONTH, day!!.day)
                clickedDate.set(Calendar.MONTH, day.month)
                clickedDate.set(Calendar.YEAR, day.year)
                // With any list still null, only the common steps at the end of the handler run
                // and the labels keep their old values.
                if (buddyBean != null && alDate != null && alSteps != null && alGoalSteps != null) {
                    // Builds the yyyy-MM-dd key from the 0-based Day month: month 0 and day 9 give
                    // -01-09, month 10 and day 25 give -11-25.
                    if (alDate!!.contains("" + day.year + "-" + (if (day.month + 1 < 10) "0" + (day.month + 1) else day.month + 1) + "-" + if (day.day < 10) "0" + day.day else day.day)) {
                        // Scans for the index whose date equals the key, because the step count is
                        // read by that index while the goal is read by day of month.
                        for (i in alDate!!.indices) {
                            if (alDate!!.get(i).equals(day.year.toString() + "-" + (if (day.month + 1 < 10) "0" + (day.month + 1) else (day.month + 1).toString() + "") + "-" + if (day.day < 10) "0" + day.day else day.day.toString() + "", ignoreCase = true)) {
                                setDateInBottom(clickedDate)
                                // Goal entries are per day of the month, so day 5 reads index 4 of
                                // alGoalSteps.
                                if (alGoalSteps!!.get(clickedDate[Calendar.DAY_OF_MONTH] - 1).length > 0) {
                                    val goalSteps = alGoalSteps!!.get(clickedDate[Calendar.DAY_OF_MONTH] - 1)
                                    txtSelectedDateData!!.setText(Utils.formateNumberDouble(goalSteps.toDouble()))
                                } else {
                                    txtSelectedDateData!!.text = "0"
                                }
                                val steps = alSteps!!.get(i)
                                txtCount!!.text = Utils.formateNumberDouble(steps.toDouble())

                                if (alGoalSteps != null && alGoalSteps!!.get(clickedDate[Calendar.DAY_OF_MONTH] - 1).length > 0) {
                                    var targetSteps: Int
                                    var stepsCount: Int
                                    // Parse failures of the goal or the count fall back to 0
                                    // before both are passed to the color helpers.
                                    try {
                                        targetSteps = Integer.parseInt(alGoalSteps!!.get(clickedDate[Calendar.DAY_OF_MONTH] - 1))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        targetSteps = 0
                                    }

                                    try {
                                        stepsCount = Integer.parseInt(alSteps!!.get(i))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        stepsCount = 0
                                    }

                                    // Both drawables are chosen from the goal and count pair, and
                                    // they are set before the progress values.
                                    stepsProgressCircle!!.progressDrawable = mActivity.resources.getDrawable(Utils.getProgressColor(targetSteps, stepsCount))
                                    stepsProgress!!.progressDrawable = mActivity.resources.getDrawable(Utils.getRectangleProgressColor(targetSteps, stepsCount))

                                    // Below goal the bars show the share reached: goal 8000 and
                                    // 6000 steps give 6000 * 100 / 8000 = 75. At or above goal
                                    // both show 100.
                                    if (alGoalSteps!!.get(clickedDate[Calendar.DAY_OF_MONTH] - 1).toFloat() > alSteps!!.get(i).toFloat()) {
                                        val scale = alGoalSteps!!.get(clickedDate[Calendar.DAY_OF_MONTH] - 1).toFloat() / targetMaxDegree
                                        AndroidLog.e(TAG, "scale-----> " + scale)
                                        val Degree = alSteps!!.get(i).toFloat() / scale
                                        var percent = 0f
                                        percent = alSteps!!.get(i).toFloat() * 100 / alGoalSteps!!.get(clickedDate[Calendar.DAY_OF_MONTH] - 1).toFloat()
                                        stepsProgress!!.progress = Utils.round(percent, 2).toInt()
                                        stepsProgressCircle!!.progress = Utils.round(percent, 2).toInt()
                                        AndroidLog.e(TAG, "Degree-----> $Degree")

                                    } else {
                                        val scale = alGoalSteps!!.get(clickedDate[Calendar.DAY_OF_MONTH] - 1).toFloat() / targetMaxDegree
                                        AndroidLog.e(TAG, "scale-----> " + scale)
                                        val Degree = alSteps!!.get(i).toFloat()

                                        stepsProgress!!.progress = 100
                                        stepsProgressCircle!!.progress = 100
                                    }
                                } else {
                                    // With no goal for that day the count is still shown but both
                                    // bars go to zero.
                                    txtCount!!.text = if (alSteps != null) Utils.formateNumberDouble(alSteps!!.get(i).toDouble()) else "0"
                                    stepsProgress!!.progress = 0
                                    stepsProgressCircle!!.progress = 0
                                }
                            }
                        }
                    } else {
                        // The tapped day has no step entry: the goal is still looked up by day of
                        // month, and the count and bars show zero.
                        setDateInBottom(clickedDate)
                        val goalSteps = alGoalSteps!!.get(clickedDate[Calendar.DAY_OF_MONTH] - 1)
                        txtSelectedDateData!!.text = "" + (if (alGoalSteps != null && alGoalSteps!!.size > 0 && alGoalSteps!!.get(clickedDate[Calendar.DAY_OF_MONTH] - 1).length > 0) Utils.formateNumberDouble(goalSteps.toDouble()) else 0)
                        txtCount!!.text = "0"
                        stepsProgress!!.progress = 0
                        stepsProgressCircle!!.progress = 0
                    }
                }
                // Runs for every tap, whether or not the day had data.
                calenderView!!.setPos(position)
                setDateInBottom(clickedDate)
                // Reads the stored points reply for the tapped day without a new request.
                updatePointsUI(clickedDate)
            }
        })
        // A month change clears the highlighted cell and the bars, makes the given month the
        // selection, shows the dialog and reloads both requests for it.
        calenderView!!.setOnMonthClicked(object : CalendarView.OnMonthChangedListener {
            override fun onMonthClicked(c: Calendar?) {
                calenderView!!.setPos(-1)
                stepsProgress!!.progress = 0
                stepsProgressCircle!!.progress = 0
                // The listener's Calendar becomes the shared selection, so callStepsTaken,
                // callGoalSpan and callPoints all build their ranges from it.
                calendar = c
                val df = DateFormat.format("dd MMM yyyy   EEE", c)
                AndroidLog.e(TAG, "DD-MM-YYYY  =>>$df")
                setDateInBottom(c)
                if (progressDialog != null && !progressDialog!!.isShowing) {
                    progressDialog!!.show()
                }
                refreshData()

            }
        })
    }

    /**
     * Redraws the labels and bars for calendar's date from the lists held at that moment; runs
     * after the goals reply, and after a reply with no data.
     */
    private fun setData() {
        // Bars start at zero, so any path below that sets no value leaves them empty.
        stepsProgress!!.progress = 0
        stepsProgressCircle!!.progress = 0
        // Without step data the goal is still shown if the goal list exists; the count and bars
        // stay at zero.
        if (buddyBean == null || alDate == null || alSteps == null) {
            val goalSteps = alGoalSteps?.get(calendar!![Calendar.DAY_OF_MONTH] - 1)
            txtSelectedDateData!!.text = "" + (if (alGoalSteps != null && alGoalSteps!!.get(calendar!![Calendar.DAY_OF_MONTH] - 1).length > 0) Utils.formateNumberDouble(goalSteps!!.toDouble()) else 0)
            txtCount!!.text = "0"
            stepsProgress!!.progress = 0
            stepsProgressCircle!!.progress = 0
        } else {
            // The bottom label is rewritten only for a month other than the current one; for the
            // current month the earlier label stays.
            if (calendar!![Calendar.MONTH] != Calendar.getInstance()[Calendar.MONTH]) {
                setDateInBottom(calendar)
            }
            var percent = 0f
            // Same zero-padded yyyy-MM-dd key as in the click handler, built from the shared
            // calendar's fields.
            if (alDate!!.contains("" + calendar!![Calendar.YEAR] + "-" + (if (calendar!![Calendar.MONTH] + 1 < 10) "0" + (calendar!![Calendar.MONTH] + 1) else calendar!![Calendar.MONTH] + 1) + "-" + if (calendar!![Calendar.DAY_OF_MONTH] < 10) "0" + calendar!![Calendar.DAY_OF_MONTH] else calendar!![Calendar.DAY_OF_MONTH].toString() + "")) {
                for (i in alDate!!.indices) {
                    if (alDate!!.get(i).equals("" + calendar!![Calendar.YEAR] + "-" + (if (calendar!![Calendar.MONTH] + 1 < 10) "0" + (calendar!![Calendar.MONTH] + 1) else calendar!![Calendar.MONTH] + 1) + "-" + if (calendar!![Calendar.DAY_OF_MONTH] < 10) "0" + calendar!![Calendar.DAY_OF_MONTH] else calendar!![Calendar.DAY_OF_MONTH].toString() + "", ignoreCase = true)) {

                        // Goal comes from the selected day of month, the step count from the
                        // matching alDate index.
                        val goalSteps = alGoalSteps!!.get(calendar!![Calendar.DAY_OF_MONTH] - 1)
                        txtSelectedDateData!!.text = "" + if (alGoalSteps!!.get(calendar!![Calendar.DAY_OF_MONTH] - 1).length > 0) Utils.formateNumberDouble(goalSteps.toDouble()) else "0"
                        val steps = alSteps!!.get(i)
                        txtCount!!.text = Utils.formateNumberDouble(steps.toDouble())

                        // A goal or count that is not an integer is treated as 0 when the bar
                        // colors are chosen.
                        var targetSteps: Int
                        var stepsCount: Int
                        try {
                            targetSteps = Integer.parseInt(alGoalSteps!!.get(calendar!![Calendar.DAY_OF_MONTH] - 1))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            targetSteps = 0
                        }

                        try {
                            stepsCount = Integer.parseInt(alSteps!!.get(i))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            stepsCount = 0
                        }

                        stepsProgressCircle!!.progressDrawable = mActivity.resources.getDrawable(Utils.getProgressColor(targetSteps, stepsCount))
                        stepsProgress!!.progressDrawable = mActivity.resources.getDrawable(Utils.getRectangleProgressColor(targetSteps, stepsCount))
                        // Exceptions from float parsing of the goal or count are caught here,
                        // leaving the bars at whatever was set before.
                        try {
                            if (alGoalSteps!!.get(calendar!![Calendar.DAY_OF_MONTH] - 1).length > 0) {
                                if (alGoalSteps!!.get(calendar!![Calendar.DAY_OF_MONTH] - 1).toFloat() > alSteps!!.get(i).toFloat()) {
                                    val scale = alGoalSteps!!.get(calendar!![Calendar.DAY_OF_MONTH] - 1).toFloat() / targetMaxDegree
                                    AndroidLog.e(TAG, "scale-----> $scale")
                                    val Degree = alSteps!!.get(i).toFloat()
                                    // percent is declared outside the loop, so a later step that
                                    // cannot compute it keeps this value.
                                    percent = alSteps!!.get(i).toFloat() * 100 / alGoalSteps!!.get(calendar!![Calendar.DAY_OF_MONTH] - 1).toFloat()
                                    stepsProgress!!.progress = Utils.round(percent, 2).toInt()
                                    stepsProgressCircle!!.progress = Utils.round(percent, 2).toInt()

                                } else {
                                    val scale = alGoalSteps!!.get(calendar!![Calendar.DAY_OF_MONTH] - 1).toFloat() / targetMaxDegree
                                    AndroidLog.e(TAG, "scale-----> $scale")
                                    val Degree = alSteps!!.get(i).toFloat()

                                    // Reaching or passing the goal caps both bars at 100.
                                    stepsProgress!!.progress = 100
                                    stepsProgressCircle!!.progress = 100
                                }
                            } else {
                                stepsProgress!!.progress = 0
                                stepsProgressCircle!!.progress = 0
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    // Inside this block, the local calendar is today, while this.calendar is still
                    // the selected date. The percent uses today's goal entry.
                    if (alDate != null && alGoalSteps != null && alSteps != null && alCals != null) {
                        // Both instances start at the current moment; txtDate is then moved to the
                        // alDate entry so the two can be compared field by field.
                        val txtDate = Calendar.getInstance()
                        val calendar = Calendar.getInstance()
                        try {
                            val sdf = SimpleDateFormat("yyyy-MM-dd")
                            // An alDate entry that is not yyyy-MM-dd throws ParseException, which
                            // is caught below and skips only this entry.
                            txtDate.time = sdf.parse(alDate!!.get(i))
                            if (calendar[Calendar.DAY_OF_MONTH] == txtDate[Calendar.DAY_OF_MONTH] && calendar[Calendar.MONTH] == txtDate[Calendar.MONTH] && calendar[Calendar.YEAR] == txtDate[Calendar.YEAR]) {
                                val steps = alSteps!!.get(i)
                                txtCount!!.text = Utils.formateNumberDouble(steps.toDouble())
                                if (alGoalSteps!!.get(calendar[Calendar.DAY_OF_MONTH] - 1).length > 0) {

                                    if (alGoalSteps!!.get(calendar[Calendar.DAY_OF_MONTH] - 1).toFloat() > alSteps!!.get(i).toFloat()) {
                                        alGoalSteps!!.get(calendar[Calendar.DAY_OF_MONTH] - 1).toFloat()
                                        alSteps!!.get(i).toFloat()
                                        try {

                                            // For today's entry the count shown is today's, and
                                            // the percent is recomputed from today's steps and
                                            // today's goal; 3000 of 12000 gives 25.
                                            percent = alSteps!!.get(i).toFloat() * 100 / alGoalSteps!!.get(calendar[Calendar.DAY_OF_MONTH] - 1).toFloat()
                                        } catch (ae: Exception) {
                                            AndroidLog.i(TAG, "Exception in %" + ae.message + ae.cause)
                                        }

                                        stepsProgress!!.progress = Utils.round(percent, 2).toInt()
                                        stepsProgressCircle!!.progress = Utils.round(percent, 2).toInt()
                                    } else {
                                        alGoalSteps!!.get(calendar[Calendar.DAY_OF_MONTH] - 1).toFloat()
                                        alSteps!!.get(i).toFloat()
                                        stepsProgress!!.progress = 100
                                        stepsProgressCircle!!.progress = 100
                                    }
                                } else {
                                    stepsProgress!!.progress = 0
                                    stepsProgressCircle!!.progress = 0
                                }
                            }
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }

                    }
                }
                // If today has no entry and the selected month and year equal the current ones,
                // the count and bars are shown as zero.
                if (!alDate!!.contains(SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time))) {

                    if (calendar!![Calendar.MONTH] == Calendar.getInstance().get(Calendar.MONTH) && calendar!![Calendar.YEAR] == Calendar.getInstance().get(Calendar.YEAR)) {
                        txtCount!!.text = "0"
                        stepsProgress!!.progress = 0
                        stepsProgressCircle!!.progress = 0
                    }
                }
            } else {


                // The selected date has no step entry: the goal is still read by day of month, and
                // the count and bars are zero.
                val goalSteps = alGoalSteps?.get(calendar!![Calendar.DAY_OF_MONTH] - 1)
                txtSelectedDateData!!.text = "" + (if (alGoalSteps != null && alGoalSteps!!.get(calendar!![Calendar.DAY_OF_MONTH] - 1).length > 0) Utils.formateNumberDouble(goalSteps!!.toDouble())  else 0)
                txtCount!!.text = "0"
                stepsProgress!!.progress = 0
                stepsProgressCircle!!.progress = 0
            }
        }
    }

    /**
     * Dispatches each reply by its method string; the steps reply triggers the goals request, the
     * goals reply rebuilds the lists and calendar rows, a buddy-list reply carries a new token,
     * and a points reply stores its body.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // A null reply or null data skips every branch and just redraws from the current lists.
        if (serviceResponse != null && serviceResponse.data != null) {
            if (method.equals(WsConstants.STEP_TAKEN_BUDDIE, ignoreCase = true)) {
                try {
                    AndroidLog.i(TAG, "steps res " + serviceResponse.data)
                    val json = JSONObject(serviceResponse.data.toString())
                    // An error body with an expired token starts TakeNewToken; any other error
                    // only closes the dialog, and the goals request is not sent.
                    if (json.has("error")) {
                        if (Utils.isTokenExpired(json)) {
                            AndroidLog.i(TAG, "error in STEP_TAKEN_BUDDIE response")
                            TakeNewToken()
                        } else if (progressDialog != null && progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                    } else {
                        // A null parse result still leaves the buddy bean with an empty day-wise
                        // bean, so the goals reply can assign into it with !!.
                        val dayWiseStepsCalsBean = JSONParser.parseBuddyStepsCals(serviceResponse.data.toString())
                        if (dayWiseStepsCalsBean != null) {
                            buddyBean!!.dayWiseStepsCalsBean = dayWiseStepsCalsBean
                        } else {
                            buddyBean!!.dayWiseStepsCalsBean = DayWiseStepsCalsBean()
                        }
                        // Nothing parsed: the dialog closes, the lists the fragment holds are
                        // cleared in place, the calendar redraws and the count shows zero.
                        if (dayWiseStepsCalsBean == null) {
                            showProgress()
                            if (progressDialog != null) {
                                if (progressDialog!!.isShowing) {
                                    progressDialog!!.dismiss()
                                }
                            }

                            if (alDate != null) {
                                alDate!!.clear()
                            }
                            if (alGoalSteps != null) {
                                alGoalSteps!!.clear()
                            }
                            if (alSteps != null) {
                                alSteps!!.clear()
                            }
                            if (alCals != null) {
                                alCals!!.clear()
                            }
                            calenderView!!.refreshCalendar()
                            txtCount!!.text = "0"
                        } else {
                            // The parsed values are discarded. A non-integer entry gives null.
                            for (stepsStr in dayWiseStepsCalsBean.stepsTaken!!) {
                                stepsStr.toIntOrNull()
                            }
                        }
                        // The goals request follows on both the parsed and the empty path, so the
                        // goals reply is where the lists are finally rebound.
                        callGoalSpan()
                    }

                } catch (e: JSONException) {
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                    }
                    e.printStackTrace()
                }
            } else if (method.equals(WsConstants.GOALS_SPAN, ignoreCase = true)) {
                try {
                    AndroidLog.i(TAG, "goal respo" + serviceResponse.data)
                    // The dialog is closed before the body is parsed, so an error body still
                    // leaves it closed.
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                    }
                    val json = JSONObject(serviceResponse.data.toString())
                    if (json.has("error")) {
                        if (Utils.isTokenExpired(json)) {
                            AndroidLog.i(TAG, "error in GOALS_SPAN response")
                            TakeNewToken()
                        }
                    } else {
                        // Goals go both into the buddy bean and into alGoalSteps, so later lookups
                        // by day of month read the new list.
                        val alNewGoals: ArrayList<String>? = JSONParser.parseGoalsSpan(serviceResponse.data.toString())

                        buddyBean!!.dayWiseStepsCalsBean!!.alGoalSteps = alNewGoals
                        // Each old list is cleared before the field is pointed at the buddy bean's
                        // list; alSteps is only repointed when the bean's step list is not null,
                        // otherwise it stays as the cleared list.
                        if (alDate != null) {
                            alDate!!.clear()
                        }
                        alDate = buddyBean!!.dayWiseStepsCalsBean!!.date
                        if (alGoalSteps != null) {
                            alGoalSteps!!.clear()
                        }
                        alGoalSteps = alNewGoals

                        if (alSteps != null) {
                            alSteps!!.clear()
                        }
                        if (buddyBean!!.dayWiseStepsCalsBean!!.stepsTaken != null) {
                            alSteps = buddyBean!!.dayWiseStepsCalsBean!!.stepsTaken
                        }
                        if (alCals != null) {
                            alCals!!.clear()
                        }
                        alCals = buddyBean!!.dayWiseStepsCalsBean!!.calsBurned
                        // All rows are deleted first, so the table only holds rows for the dates
                        // in this reply.
                        mActivity.contentResolver.delete(CalendarProvider.CONTENT_URI, null, null)
                        if (alDate != null) {
                            // One row is inserted per alDate entry, colored by that day's goal and
                            // step count.
                            for (i in alDate!!.indices) {
                                try {
                                    val calDate = Calendar.getInstance()
                                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                                    calDate.time = sdf.parse(alDate!!.get(i))
                                    val values = ContentValues()
                                    // The goal is again read by day of month of the parsed date
                                    // and the count by index i.
                                    val colorCode = Utils.getTargetRatio(alGoalSteps!!.get(calDate[Calendar.DAY_OF_MONTH] - 1), alSteps!!.get(i))
                                    var goalStep = 0
                                    var totalSteps = 0
                                    try {
                                        // Either value that is not an integer stays 0 for the
                                        // color choice.
                                        goalStep = Integer.parseInt(alGoalSteps!!.get(calDate[Calendar.DAY_OF_MONTH] - 1))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    try {
                                        totalSteps = Integer.parseInt(alSteps!!.get(i))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    values.put("color", Utils.getCalenderDatecolor(goalStep, totalSteps))
                                    values.put("description", "Some Description")
                                    values.put("location", "Some location")
                                    values.put("event", "Event name")

                                    // A new instance keeps the current time of day and takes the
                                    // year, month and day of the parsed date.
                                    val calDateEvent = Calendar.getInstance()
                                    val timeZone = TimeZone.getDefault()
                                    // Indexed set on a Calendar sets year and month together, and
                                    // the assigned value goes to DAY_OF_MONTH.
                                    calDateEvent[calDate.get(Calendar.YEAR), calDate.get(Calendar.MONTH)] = calDate.get(Calendar.DAY_OF_MONTH)
                                    // Julian day from the instant and the zone offset turned from
                                    // milliseconds into seconds; start and end get the same day
                                    // since each row covers one day.
                                    val startDay = Time.getJulianDay(calDateEvent.timeInMillis, TimeUnit.MILLISECONDS.toSeconds(timeZone.getOffset(calDateEvent.timeInMillis).toLong()))
                                    val endDay = Time.getJulianDay(calDateEvent.timeInMillis, TimeUnit.MILLISECONDS.toSeconds(timeZone.getOffset(calDateEvent.timeInMillis).toLong()))

                                    values.put("start", calDateEvent.timeInMillis)
                                    values.put("start_day", startDay)
                                    values.put("end", calDateEvent.timeInMillis)
                                    values.put("end_day", endDay)

                                    val uri = mActivity.contentResolver.insert(CalendarProvider.CONTENT_URI, values)
                                    AndroidLog.e(TAG, "Inserted Record uri ==> " + uri)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        }
                    }
                    // Runs after both the error and the success body, so the calendar redraws from
                    // whatever rows are stored.
                    calenderView!!.refreshCalendar()

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // Runs even when the JSON could not be parsed, so the labels are redrawn from the
                // lists held at that point.
                setData()
                showProgress()
            } else if (method == WsConstants.GET_BUDDY_LIST) {

                // Parses the buddy-list reply against the current bean; a null result pops back to
                // the first fragment instead of retrying.
                val tempBuddieBean = JSONParser.getBuddyWithNewTokenValue(serviceResponse.data.toString(), buddyBean)
                AndroidLog.i(TAG, "New buddieBean : $tempBuddieBean")
                if (tempBuddieBean == null) {
                    AndroidLog.i(TAG, "New buddieBean : is null")
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                    }
                    mActivity.popFragmentToFirst()

                } else {
                    AndroidLog.i(TAG, "New buddieBean : is not null")
                    // The new bean replaces the current one and callOnResume sends both month
                    // requests again.
                    buddyBean = tempBuddieBean
                    callOnResume()
                }

            } else if (method == "pointsDaily/") {
                try {

                    // The body is kept as text; updatePointsUI reads the selected date from it on
                    // each redraw and on each tap.
                    response = serviceResponse.data.toString()
                    updatePointsUI(calendar)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in getting points of date.." + e.message + e.cause)
                }

            }
        } else {
            // Without a reply the labels are drawn from the lists held before the request.
            setData()
            showProgress()
        }
    }

    /**
     * Shows the dialog, refreshes the cache expiration entries and asks for the buddy list again;
     * its reply replaces the buddy bean and reruns the requests.
     */
    fun TakeNewToken() {

        if (progressDialog != null) {
            if (!progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
        }
        AndroidLog.i(TAG, "TakeNewToken called..")
        // Runs before the buddy-list request is sent.
        updateCache();

        callBuddyListService();
    }

    /**
     * GET request for the buddy list with the current access token; its reply comes back to
     * onTaskComplete under GET_BUDDY_LIST.
     */
    private fun callBuddyListService() {
        AndroidLog.i(TAG, "callBuddyListService called..")
        val req = APIRequest(WsConstants.GET_BUDDY_LIST)
        req.addParam("access_token", AppPreferences.accessToken)
        req.requestMethod = APIRequest.RequestMethod.GET
        val service = ServiceCallHelper(mActivity, req, WsConstants.GET_BUDDY_LIST, this)
        // ServiceCallHelper is told not to show a dialog, because TakeNewToken already shows this
        // fragment's own one.
        service.setShowProgressDialog(false, null)
        service.callServiceAsyncTask()
    }

    /**
     * Posts one JSON body with two queries, buddy0 for total steps and buddy1 for total calories
     * burned, each sampled and grouped by day over the first through last day of the selected
     * month.
     */
    private fun callStepsTaken() {
        showProgress()
        var postData2 = JSONObject()
        try {
            var postData: JSONObject
            var sampling: JSONObject
            var grouping: JSONObject
            var restrictions: JSONObject
            var calCal: Calendar? = null
            // k 0 builds the steps query and k 1 the calories query; all other fields are the
            // same.
            for (k in 0..1) {
                postData = JSONObject()
                postData.put(WsConstants.GET_ACTIVITY_DATA.STATISTIC, "total")
                if (k == 0) {
                    postData.put(WsConstants.GET_ACTIVITY_DATA.MEASURABLE, "steps")
                } else {
                    postData.put(WsConstants.GET_ACTIVITY_DATA.MEASURABLE, "calories burned")
                }
                sampling = JSONObject()
                sampling.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time")
                sampling.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "day")
                postData.put(WsConstants.GET_ACTIVITY_DATA.SAMPLING, sampling)

                grouping = JSONObject()
                grouping.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time")
                grouping.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "day")
                postData.put(WsConstants.GET_ACTIVITY_DATA.GROUPING, grouping)

                restrictions = JSONObject()
                val timeInfo = JSONObject()
                val array: JSONArray = JSONArray()
                // First day of the selected month: for a 30-day month the range runs from day 01
                // to day 30.
                calCal = Calendar.getInstance()
                calCal.set(Calendar.DAY_OF_MONTH, 1)
                calCal.set(Calendar.MONTH, calendar!!.get(Calendar.MONTH))
                calCal.set(Calendar.YEAR, calendar!!.get(Calendar.YEAR))
                val tillCal = Calendar.getInstance()
                // Last day comes from getActualMaximum of the selected month, so February gives 28
                // or 29.
                tillCal.set(Calendar.DAY_OF_MONTH, calendar!!.getActualMaximum(Calendar.DAY_OF_MONTH))
                tillCal.set(Calendar.MONTH, calendar!!.get(Calendar.MONTH))
                tillCal.set(Calendar.YEAR, calendar!!.get(Calendar.YEAR))

                array.put(DateFormat.format("yyyy-MM-dd", calCal).toString())
                array.put(DateFormat.format("yyyy-MM-dd", tillCal).toString())
                timeInfo.put(WsConstants.GET_ACTIVITY_DATA.BETWEEN_ON, array)
                restrictions.put(WsConstants.GET_ACTIVITY_DATA.TIME, timeInfo)
                postData.put(WsConstants.GET_ACTIVITY_DATA.RESTRICTIONS, restrictions)
                // The two queries go under the keys buddy0 and buddy1 of the one body.
                postData2.put("buddy" + k, postData)
            }
            AndroidLog.e("Log", "Json Object to POst ::  ==> $postData2")

            // The access token goes in the query string while the queries go in the POST body.
            val req = APIRequest(WsConstants.SERVICE_URL + "data/pedometer" + "?access_token=" + AppPreferences.accessToken)
            req.requestMethod = APIRequest.RequestMethod.POST
            req.setStringEntity(postData2.toString())
            // Key made of the method, the 0-based month of calCal, the year and entityId, so each
            // month and user gets its own key; updateCache reuses it.
            UniqueParamStringSteps = WsConstants.STEP_TAKEN_BUDDIE + "/" + calCal!!.get(Calendar.MONTH) + "/" + calCal.get(Calendar.YEAR) + "/" + entityId
            AndroidLog.i(TAG, "url ::$UniqueParamStringSteps")
            val client = ServiceCallHelper(mActivity, req, WsConstants.STEP_TAKEN_BUDDIE, this, UniqueParamStringSteps)
            client.setShowProgressDialog(false, null)
            client.callServiceAsyncTask()


        } catch (e: Exception) {
            // Any failure while building the body is only logged, and no request is sent.
            AndroidLog.e("Log", "Exception ==> " + e.message)
        }

    }

    /**
     * Posts the first and last day of the selected month under personal-cs; the reply goes to the
     * GOALS_SPAN branch, which rebuilds the lists and rows.
     */
    private fun callGoalSpan() {
        try {
            val postData2 = JSONObject()
            val goals = JSONArray()
            val start = Calendar.getInstance()
            // Same month range as the steps request, built from the same shared calendar.
            start.set(Calendar.DAY_OF_MONTH, 1)
            start.set(Calendar.MONTH, calendar!!.get(Calendar.MONTH))
            start.set(Calendar.YEAR, calendar!!.get(Calendar.YEAR))
            val til = Calendar.getInstance()
            til.set(Calendar.DAY_OF_MONTH, calendar!!.getActualMaximum(Calendar.DAY_OF_MONTH))
            til.set(Calendar.MONTH, calendar!!.get(Calendar.MONTH))
            til.set(Calendar.YEAR, calendar!!.get(Calendar.YEAR))
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            goals.put(sdf.format(start.time))
            goals.put(sdf.format(til.time))
            postData2.put("personal-cs", goals)
            val request1 = APIRequest(WsConstants.GOALS_SPAN + "?access_token=" + AppPreferences.accessToken)
            request1.requestMethod = APIRequest.RequestMethod.POST
            request1.setStringEntity(postData2.toString())
            AndroidLog.i(TAG, "req.$postData2")
            // Key uses the 0-based month from start, the year and entityId.
            val UniqueParamString = WsConstants.GOALS_SPAN + "/" + start.get(Calendar.MONTH) + "/" + start.get(Calendar.YEAR) + "/" + entityId
            val request = ServiceCallHelper(mActivity, request1, WsConstants.GOALS_SPAN, this, UniqueParamString)
            request.setShowProgressDialog(false, null)
            request.callServiceAsyncTask()

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends the steps request, whose reply sends the goals request, and the points request; the
     * replies can arrive in any order.
     */
    fun refreshData() {
        callStepsTaken()
        callPoints()
    }

    /**
     * GET of the points for the selected date; the reply lands in the pointsDaily/ branch and is
     * stored in response.
     */
    private fun callPoints() {
        try {
            // The path carries the full selected date, and the cache key below carries the
            // 1-based month, the year and the user.
            val request1 = APIRequest(WsConstants.KEY_ACCOUNT_CURRENT + "pointsDaily/" + getYMDDate(calendar))
            request1.addParam("access_token", AppPreferences.accessToken)
            request1.requestMethod = APIRequest.RequestMethod.GET
            val newkey = "pointsDaily/" + (calendar!!.get(Calendar.MONTH) + 1) + "/" + calendar!!.get(Calendar.YEAR) + "/" + entityId
            AndroidLog.i(TAG, "newkey ::" + newkey)
            val request = ServiceCallHelper(mActivity, request1, "pointsDaily/", this,
                    newkey)
            // Unlike the other requests, this one lets ServiceCallHelper show its own progress
            // dialog.
            request.setShowProgressDialog(true, null)
            request.callServiceAsyncTask()
        } catch (ae: Exception) {
            AndroidLog.i(TAG, "Exception in callPoints..." + ae.message + ae.cause)
        }

    }

    /**
     * Formats a copy of the given Calendar as yyyy-MM-dd; callPoints and updatePointsUI use it for
     * the same date text.
     */
    fun getYMDDate(calendar: Calendar?): String {
        // A null argument throws here, before the try, so the caller's own handler sees it.
        val calendarCopy = calendar!!.clone() as Calendar
        try {
            return SimpleDateFormat("yyyy-MM-dd").format(calendarCopy.timeInMillis)
        } catch (ae: Exception) {
            AndroidLog.i(TAG, "Exception in callPoints..." + ae.message + ae.cause)
            Utils.checkNullorBlank("")
            return ""
        }

    }

    /**
     * For each method that has an entry in URLExpirationMap, passes that entry's value to DBHelper
     * for that method's cache keys.
     */
    fun updateCache() {
        if (WsConstants.URLExpirationMap!![WsConstants.GET_BUDDY_LIST] != null) {

            GalviLor.DBHelper!!.updateCacheExpirationTime(WsConstants.GET_BUDDY_LIST, WsConstants.URLExpirationMap!![WsConstants.GET_BUDDY_LIST]!!)
        }
        if (WsConstants.URLExpirationMap!![WsConstants.STEP_TAKEN_BUDDIE] != null) {

            // Uses the key of the last steps request, so only the month and user last asked for
            // are updated by this call.
            GalviLor.DBHelper!!.updateCacheExpirationTime(UniqueParamStringSteps, WsConstants.URLExpirationMap!![WsConstants.STEP_TAKEN_BUDDIE]!!)
        }
        if (WsConstants.URLExpirationMap!![WsConstants.GOALS_SPAN] != null && buddyBean != null) {
            GalviLor.DBHelper!!.updateCacheExpirationTimeForMultipleKey(WsConstants.GOALS_SPAN, WsConstants.URLExpirationMap!![WsConstants.GOALS_SPAN]!!)

        }
        // Steps entries are also updated through the multiple-key call, after the single-key one
        // above.
        if (WsConstants.URLExpirationMap!![WsConstants.STEP_TAKEN_BUDDIE] != null) {
            GalviLor.DBHelper!!.updateCacheExpirationTimeForMultipleKey(WsConstants.STEP_TAKEN_BUDDIE, WsConstants.URLExpirationMap!![WsConstants.STEP_TAKEN_BUDDIE]!!)
        }
    }

    /**
     * Shows the points row only when the preference allows it, and fills it with the stored
     * reply's value for the given day.
     */
    fun updatePointsUI(calendar: Calendar?) {
        try {
            val calendarCopy = calendar!!.clone() as Calendar
            AndroidLog.i(TAG, "Points daily response..." + response)
            val showPoints = AppPreferences.isPointsEnabled()
            AndroidLog.i(TAG, "showPoints::" + showPoints)
            if (showPoints) {
                llPoints!!.visibility = View.VISIBLE
                AndroidLog.i(TAG, "getYMDDate::" + getYMDDate(calendarCopy))

                // Reads the given day out of the last stored points reply; no request is sent
                // here.
                val dayPoint = JSONParser.getDayPoint(response, getYMDDate(calendarCopy))
                AndroidLog.i(TAG, "dayPoint::" + dayPoint)
                txtTotalPoints!!.text = "" + dayPoint
            } else {
                // With points turned off the row is removed from the layout, not only hidden.
                llPoints!!.visibility = View.GONE
            }
        } catch (ae: Exception) {
            AndroidLog.i(TAG, "Exception in updatePointsUI..." + ae.message + ae.cause)
        }

    }

    /**
     * Writes the given date in MMM d, yyyy form under the calendar; any failure, such as a null
     * Calendar, leaves the label blank.
     */
    fun setDateInBottom(c: Calendar?) {
        try {
            // The day is not padded, so day 5 prints as 5.
            val currentDate = dateFormatnew.format(c!!.timeInMillis)
            if (!Utils.checkNullorBlank(currentDate)) {
                txtSelectedDate!!.text = currentDate
            } else {
                txtSelectedDate!!.text = ""
            }
        } catch (e: Exception) {
            txtSelectedDate!!.text = ""
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    private fun showProgress() {}

    /**
     * Returns the day number followed by its English ordinal suffix and a space.
     */
    fun returnPostFix(day: Int): String {
        // Works on the digits of the decimal text of day: for two digits the second digit decides,
        // for one digit that digit decides.
        var dateWithPostFix = "" + day
        // Two-digit days: 21 gives 21st, 22 gives 22nd, 23 gives 23rd, 10 and 30 give th.
        if (dateWithPostFix.length > 1) {

            val lastDigit = ("" + dateWithPostFix.get(1)).toInt()
            // The range test sends 11, 12 and 13 to th, since they fall between 10 and 21.
            if (lastDigit < 4 && (dateWithPostFix.toInt() <= 10 || dateWithPostFix.toInt() >= 21)) {
                if (("" + dateWithPostFix.get(1)).toInt() == 0) {
                    dateWithPostFix += "th "
                } else if (("" + dateWithPostFix.get(1)).toInt() == 1) {
                    dateWithPostFix += "st "
                } else if (("" + dateWithPostFix.get(1)).toInt() == 2) {
                    dateWithPostFix += "nd "
                } else if (("" + dateWithPostFix.get(1)).toInt() == 3) {
                    dateWithPostFix += "rd "
                }
            } else {
                // Also reached for any last digit from 4 to 9, so 14 and 29 both get th.
                dateWithPostFix += "th "
            }

        } else {
            // One-digit days: 1 gives 1st, 2 gives 2nd, 3 gives 3rd, 0 and 4 to 9 give th.
            if (("" + dateWithPostFix.get(0)).toInt() >= 4) {
                dateWithPostFix += "th "
            } else {
                if (("" + dateWithPostFix.get(0)).toInt() == 0) {
                    dateWithPostFix += "th "
                } else if (("" + dateWithPostFix.get(0)).toInt() == 1) {
                    dateWithPostFix += "st "
                } else if (("" + dateWithPostFix.get(0)).toInt() == 2) {
                    dateWithPostFix += "nd "
                } else if (("" + dateWithPostFix.get(0)).toInt() == 3) {
                    dateWithPostFix += "rd "
                }
            }
        }
        return dateWithPostFix
    }

}
