/*
 * Shows a bar chart of one activity measure over a chosen period, built from a nonpedometer
 * web-service reply or from a cached copy of one. onCreateView first asks the steps_conversion
 * service whether the activity list gains an extra entry, and that reply may replace the activity
 * spinner's adapter; spinner selections and the date-range screen, whose result returns through
 * AppPreferences in onResume, start fetches. createURLString turns the two selections into a path,
 * callServiceGetActivityData answers it from the cache or the network, and onTaskComplete parses
 * the reply into arrListActivity. A draw method then sorts the rows, sets axis labels on a fresh
 * renderer, has getBarDemoDataset add one stacked series per bar through setBarColor, and adds the
 * chart view to graphView. The CurrentSelection and DailyRangeResponseFormate enum values are
 * shared state read by the comparator, the label code and the dispatchers, so the order in which
 * they are set matters.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ActivityDataListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.ActivityDataBean
import com.galvilor.alldevice.bean.CacheDataBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.NewSpinner
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.achartengine.ChartFactory
import org.achartengine.chart.BarChart
import org.achartengine.model.CategorySeries
import org.achartengine.model.XYMultipleSeriesDataset
import org.achartengine.renderer.XYMultipleSeriesRenderer
import org.achartengine.renderer.XYSeriesRenderer
import org.json.JSONObject

class NonTrackerActivityGraphFragment : BaseFragment(), View.OnClickListener,
    AsyncTaskCompleteListener<ServiceResponse>, AdapterView.OnItemSelectedListener {
    private val TAG = "NonTrackerActivityGraphFragment"
    /**
     * Inflated once and kept across onCreateView calls, so the views, renderers and listeners set
     * up in initviews survive when the fragment's view is recreated.
     */
    private var mContentView: View? = null
    private var spinnerActivity: Spinner? = null
    private var spinnerRange: NewSpinner? = null
    private var graphView: LinearLayout? = null
    private var txtNoDataFound: TextView? = null
    private var lvActivityData: ListView? = null
    private var activities: Array<String>? = null
    private var dateDialog: DatePickerDialogFragment? = null
    /**
     * Start and end of the requested range. initializeDates creates them only when they are null,
     * and onResume overwrites them with a range from the date-range screen, so a chosen range
     * stays in place across later period changes.
     */
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    private var currentDate: Calendar? = null
    private var selectedDate: Calendar? = null
    private var activityDataListAdapter: ActivityDataListAdapter? = null
    private var listHeaderView: View? = null
    /**
     * Parsed rows of the latest activity_summary reply. It is replaced on every reply, becomes an
     * empty list on an error or a parse failure, and is sorted in place by the draw methods.
     */
    private var arrListActivity: ArrayList<ActivityDataBean>? = ArrayList()
    /**
     * Second list that updateQuaterAvg pairs index by index with arrListActivity.
     */
    private val arrListActivity1 = ArrayList<ActivityDataBean>()
    /**
     * Four averaged quarter rows built by drawQuarterRangeGraph for the first activity.
     * drawActualQarterlyGraph reads them for that activity, so they must be filled first.
     */
    var arrListActivityTmp = ArrayList<ActivityDataBean>()
    /**
     * Index into seriesArrayList of the colour for the next bar above zero, cycling 0, 1, 2. It is
     * a field, so the cycle continues from wherever the previous chart stopped.
     */
    var lastColor = 0
    /**
     * Rebuilt by setChartSettings for each reply. The range methods set its axes and labels, and
     * setBarColor adds one series renderer per bar.
     */
    private var xyMultipleSeriesRenderer: XYMultipleSeriesRenderer? = null
    /**
     * Recreated by getBarDemoDataset and filled by setBarColor, which appends to this field rather
     * than to a local.
     */
    private var dataset: XYMultipleSeriesDataset? = null
    /**
     * Parsers for the date strings of the different periods: full timestamps for hourly rows, and
     * day, month and year strings for the others.
     */
    var dateTimeSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    var dateSdfYMD = SimpleDateFormat("yyyy-MM-dd")
    var dateSdfYM = SimpleDateFormat("yyyy-MM")
    var dateSdfY = SimpleDateFormat("yyyy")
    /**
     * The first three renderers are cycled for bars above zero. seriesRenderer4 takes bars at or
     * below zero and is given the same colour resource as the chart background in onCreateView.
     */
    var seriesRenderer1 = XYSeriesRenderer()
    var seriesRenderer2 = XYSeriesRenderer()
    var seriesRenderer3 = XYSeriesRenderer()
    var seriesRenderer4 = XYSeriesRenderer()
    /**
     * Parses the date stored with a cached response when its expiry is checked.
     */
    var dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
    var seriesArrayList = ArrayList<XYSeriesRenderer>()
    /**
     * Last path built by createURLString. onTaskComplete stores it in the cache when a reply
     * without an error arrives.
     */
    var URLString = ""
    /**
     * Set from the steps_conversion reply. When true, the activity list has one more entry, and
     * the position whose values are converted to hours moves from 0 to 1 in calculateYLables and
     * setBarColor.
     */
    private var includeSteps = false
    /**
     * Number of week buckets filled by drawActualMultipleWeekGraph, reset to 0 at the start of
     * each call.
     */
    var weekCount = 0
    var mActivityAdapter: ArrayAdapter<String>? = null

    /**
     * Sends a GET request with the access token. The reply returns through onTaskComplete under
     * the steps_conversion name and decides which activity list the spinner offers.
     */
    private fun callServiceStepsConversion() {
        val url = WsConstants.SERVICE_URL + "nonpedometer/steps_conversion"
        val apiRequest = APIRequest(url)
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        ServiceCallHelper(mActivity, apiRequest, "nonpedometer/steps_conversion", this).callServiceAsyncTask()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated and wired only the first time. Later calls reuse it and only detach
        // it from its previous parent, because a view that still has a parent cannot be added to
        // another.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_non_tracker_activity_graph_screen, container, false)
            // Colours go into seriesArrayList in yellow, green, red order, and setBarColor cycles
            // through them in that order. seriesRenderer4 is kept out of the list so it is used
            // only for zero bars.
            seriesRenderer1.color = resources.getColor(R.color.graph_yellow)
            seriesRenderer2.color = resources.getColor(R.color.graph_green)
            seriesRenderer3.color = resources.getColor(R.color.graph_red)
            seriesRenderer4.color = resources.getColor(R.color._FFFFFF)
            seriesArrayList.add(seriesRenderer1)
            seriesArrayList.add(seriesRenderer2)
            seriesArrayList.add(seriesRenderer3)
            // initviews looks its views up in mContentView, so it must run after the inflate
            // above.
            initviews()
        } else {
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        // Runs on every view creation, so each time the fragment is shown the activity spinner is
        // reset from a fresh steps_conversion reply.
        callServiceStepsConversion()
        return mContentView
    }

    private fun initviews() {
        // Both spinners get this fragment as listener. The activity spinner starts with the list
        // without steps until the steps_conversion reply replaces it.
        activities = resources.getStringArray(R.array.nonTrackerDataWithOutSteps)
        txtNoDataFound = mContentView!!.findViewById<View>(R.id.txtNoDataFound) as TextView
        graphView = mContentView!!.findViewById<View>(R.id.graphView) as LinearLayout
        lvActivityData = mContentView!!.findViewById<View>(R.id.lvActivityData) as ListView
        spinnerActivity = mContentView!!.findViewById<View>(R.id.spinnerActivity) as Spinner
        spinnerRange = mContentView!!.findViewById<View>(R.id.spinnerRange) as NewSpinner
        // The list header is inflated once and reused; showDataList removes and re-adds this same
        // view rather than inflating a new one.
        listHeaderView = LayoutInflater.from(mActivity)
            .inflate(R.layout.row_activity_list_header, null, false)
        spinnerActivity!!.onItemSelectedListener = this
        spinnerRange!!.onItemSelectedListener = this
        val activties = resources.getStringArray(R.array.nonTrackerDataWithOutSteps)
        val range = resources.getStringArray(R.array.nonTrackerWheel)
        mActivityAdapter = ArrayAdapter(requireActivity(), R.layout.row_spinner_item, activties)
        val adapter = ArrayAdapter(requireActivity(), R.layout.row_spinner_item, range)

        spinnerActivity!!.adapter = mActivityAdapter
        spinnerRange!!.adapter = adapter
        // Resets both shared selections to the first entries to match the freshly set adapters.
        setActivitySpinner()
    }

    override fun onResume() {
        super.onResume()
        // The range listener is detached before the date-range screen is pushed, so it is
        // reattached here once this fragment is resumed.
        spinnerRange!!.onItemSelectedListener = this
        // a date range chosen in DateRangeSelectionFragment is handed back through the preferences
        if (AppPreferences.getStartDate() != 0L && AppPreferences.getEndDate() != 0L) {
            // The range is applied only when this fragment already has its own start and end
            // calendars. The preference values are then cleared to 0, so the same range is not
            // fetched again on the next resume.
            if (startDate != null && endDate != null) {
                startDate!!.setTimeInMillis(AppPreferences.getStartDate())
                endDate!!.setTimeInMillis(AppPreferences.getEndDate())
                callServiceGetActivityData(createURLString())
                AppPreferences.setStartDate(0)
                AppPreferences.setEndtDate(0)
            }
        }
    }

    private fun setActivitySpinner() {
        // These values live on enum constants, so they are shared by every instance of the
        // fragment and outlast its recreation; this reset is what starts each new view at the
        // first entries.
        CurrentSelection.ACTIVITIES.value = 0
        CurrentSelection.PERIOD.value = 0
        AndroidLog.i(TAG, "on start activity value : " + CurrentSelection.ACTIVITIES.value)
        AndroidLog.i(TAG, "on start period value : " + CurrentSelection.PERIOD.value)
    }

    // Positions currently selected in the activity and range spinners
    private enum class CurrentSelection(var value: Int) {
        /**
         * Each constant is one shared object, so value acts as process-wide state. onTaskComplete
         * temporarily rewrites PERIOD while it draws a custom range.
         */
        ACTIVITIES(0), PERIOD(0);
    }

    private fun showDataList(arrListActivity: ArrayList<ActivityDataBean>?) {
        // Only relabels the two header columns of the list; no rows are set here. Each branch
        // removes the header if one is present before re-adding it, so the list keeps a single
        // copy. An ACTIVITIES value above 4, or a PERIOD above 5, leaves that column's text as it
        // was.
        AndroidLog.e(TAG, "Selected Activity ID ==> " + CurrentSelection.ACTIVITIES.value)
        when (CurrentSelection.ACTIVITIES.value) {
            0 -> {
                if (lvActivityData!!.headerViewsCount > 0) {
                    lvActivityData!!.removeHeaderView(listHeaderView)
                }
                val txtSteps = listHeaderView!!.findViewById<View>(R.id.txtSteps) as TextView
                txtSteps.setText(R.string.average_steps_)
                lvActivityData!!.addHeaderView(listHeaderView)
            }
            1 -> {
                if (lvActivityData!!.headerViewsCount > 0) {
                    lvActivityData!!.removeHeaderView(listHeaderView)
                }
                val txtSteps = listHeaderView!!.findViewById<View>(R.id.txtSteps) as TextView
                txtSteps.text = getString(R.string.steps)
                lvActivityData!!.addHeaderView(listHeaderView)
            }
            2 -> {
                if (lvActivityData!!.headerViewsCount > 0) {
                    lvActivityData!!.removeHeaderView(listHeaderView)
                }
                val txtSteps = listHeaderView!!.findViewById<View>(R.id.txtSteps) as TextView
                txtSteps.text = getString(R.string.active_time_)
                lvActivityData!!.addHeaderView(listHeaderView)
            }
            3 -> {
                if (lvActivityData!!.headerViewsCount > 0) {
                    lvActivityData!!.removeHeaderView(listHeaderView)
                }
                val txtSteps = listHeaderView!!.findViewById<View>(R.id.txtSteps) as TextView
                txtSteps.text = getString(R.string.distance_)
                lvActivityData!!.addHeaderView(listHeaderView)
            }
            4 -> {
                if (lvActivityData!!.headerViewsCount > 0) {
                    lvActivityData!!.removeHeaderView(listHeaderView)
                }
                val txtSteps = listHeaderView!!.findViewById<View>(R.id.txtSteps) as TextView
                txtSteps.text = getString(R.string.calories_)
                lvActivityData!!.addHeaderView(listHeaderView)
            }
        }

        // The period column is labelled separately from the activity column, using PERIOD as it
        // stands when the method is called.
        when (CurrentSelection.PERIOD.value) {
            0 -> {
                if (lvActivityData!!.headerViewsCount > 0) {
                    lvActivityData!!.removeHeaderView(listHeaderView)
                }
                val txtTime = listHeaderView!!.findViewById<View>(R.id.txtTime) as TextView
                txtTime.text = getString(R.string.year_)
                lvActivityData!!.addHeaderView(listHeaderView)
            }
            1 -> {
                if (lvActivityData!!.headerViewsCount > 0) {
                    lvActivityData!!.removeHeaderView(listHeaderView)
                }
                val txtTime = listHeaderView!!.findViewById<View>(R.id.txtTime) as TextView
                txtTime.text = getString(R.string.date_range_)
                lvActivityData!!.addHeaderView(listHeaderView)
            }
            2 -> {
                if (lvActivityData!!.headerViewsCount > 0) {
                    lvActivityData!!.removeHeaderView(listHeaderView)
                }
                val txtTime = listHeaderView!!.findViewById<View>(R.id.txtTime) as TextView
                txtTime.text = getString(R.string.hour_)
                lvActivityData!!.addHeaderView(listHeaderView)
            }
            3 -> {
                if (lvActivityData!!.headerViewsCount > 0) {
                    lvActivityData!!.removeHeaderView(listHeaderView)
                }
                val txtTime = listHeaderView!!.findViewById<View>(R.id.txtTime) as TextView
                txtTime.text = getString(R.string.week_)
                lvActivityData!!.addHeaderView(listHeaderView)
            }
            4 -> {
                if (lvActivityData!!.headerViewsCount > 0) {
                    lvActivityData!!.removeHeaderView(listHeaderView)
                }
                val txtTime = listHeaderView!!.findViewById<View>(R.id.txtTime) as TextView
                txtTime.setText(R.string.month_)
                lvActivityData!!.addHeaderView(listHeaderView)
            }
            5 -> {
                if (lvActivityData!!.headerViewsCount > 0) {
                    lvActivityData!!.removeHeaderView(listHeaderView)
                }
                val txtTime = listHeaderView!!.findViewById<View>(R.id.txtTime) as TextView
                txtTime.text = getString(R.string.quarter_)
                lvActivityData!!.addHeaderView(listHeaderView)
            }
        }
    }

    private fun initializeDates() {
        // current and selected are reset to today at midnight on every call. Start and end are
        // created only when missing: start six days back and end today, both at midnight, a
        // seven-day span that matches the weekly query in createURLString.
        currentDate = Calendar.getInstance()
        selectedDate = Calendar.getInstance()
        if (startDate == null) {
            startDate = Calendar.getInstance()
            startDate!!.add(Calendar.DATE, -6)
            startDate!!.set(Calendar.HOUR_OF_DAY, 0)
            startDate!!.set(Calendar.MINUTE, 0)
            startDate!!.set(Calendar.SECOND, 0)
            startDate!!.set(Calendar.MILLISECOND, 0)
        }
        if (endDate == null) {
            endDate = Calendar.getInstance()
            endDate!!.set(Calendar.HOUR_OF_DAY, 0)
            endDate!!.set(Calendar.MINUTE, 0)
            endDate!!.set(Calendar.SECOND, 0)
            endDate!!.set(Calendar.MILLISECOND, 0)
        }
        currentDate!!.set(Calendar.HOUR_OF_DAY, 0)
        currentDate!!.set(Calendar.MINUTE, 0)
        currentDate!!.set(Calendar.SECOND, 0)
        currentDate!!.set(Calendar.MILLISECOND, 0)
        selectedDate!!.set(Calendar.HOUR_OF_DAY, 0)
        selectedDate!!.set(Calendar.MINUTE, 0)
        selectedDate!!.set(Calendar.SECOND, 0)
        selectedDate!!.set(Calendar.MILLISECOND, 0)
    }

    private fun calculateYLables(renderer: XYMultipleSeriesRenderer, maxi: Double) {
        var max = maxi
        // Values are passed through Utils.convertToHour for the same activity position that
        // setBarColor converts, so the axis and the bars use the same unit.
        if ((CurrentSelection.ACTIVITIES.value == 0 && !includeSteps) || includeSteps && CurrentSelection.ACTIVITIES.value == 1) {
            // convert value into hours
            max = Utils.convertToHour(max)
        }
        // The y axis gets three labelled lines above an unlabelled zero.
        val parts = 3.0

        val interval = max / parts
        renderer.setYLabels(0)
        AndroidLog.e("max-", "" + max)
        // Below 3000 the labels are whole numbers. A max of 2400 gives an interval of 800, an axis
        // top of 2401 and labels 800, 1600 and 2400, so the tallest bar sits 1 below the top.
        if (max <= 2999) {
            renderer.setYAxisMin(0.0)
            renderer.setYAxisMax(parts * interval + 1)
            AndroidLog.e("max-", "" + renderer.getYAxisMax())
            renderer.clearYTextLabels()
            renderer.addYTextLabel(0.0, "")
            // Small maxima get a fixed axis from 0 to 4 with labels 1, 2 and 3. A max of 1.5 gives
            // a top of 2.5, which is raised to 4.
            if (renderer.getYAxisMax() <= 4) {
                renderer.setYAxisMax(4.0)
                for (i in 1 until parts.toInt() + 1) {
                    renderer.addYTextLabel(
                        Utils.round(i.toFloat(), 0).toDouble(), Utils.round(
                            i.toFloat(), 0
                        ).toInt().toString() + " "
                    )
                }
            } else {
                for (i in 1 until parts.toInt() + 1) {
                    renderer.addYTextLabel(
                        Utils.round(i * interval, 0)
                            .toDouble(), Utils.round((i * interval), 0).toInt().toString() + " "
                    )
                }
            }
        } else if (max > 2999 && max <= 999999) {
            // From 3000 up to 999999 the labels are in thousands. A max of 12000 gives an interval
            // of 4000, an axis top of 12010, and labels of 4000, 8000 and 12000 divided by 1000,
            // each rounded by Utils.round to one place and followed by k.
            renderer.setYAxisMin(0.0)
            renderer.setYAxisMax(parts * interval + 10)
            renderer.clearYTextLabels()
            renderer.addYTextLabel(0.0, "")
            for (i in 1 until parts.toInt() + 1) {
                renderer.addYTextLabel(
                    Utils.round(i * interval, 1).toDouble(), "" + Utils.round(
                        (i * interval / 1000),
                        1
                    ) + "k "
                )
            }
        } else if (max > 999999 && max <= 9999999) {
            // Millions use the same scheme with an m suffix and no headroom above the max. A max
            // above 9999999 matches no branch, so setYLabels(0) is the only y change made.
            renderer.setYAxisMin(0.0)
            renderer.setYAxisMax((parts * interval).toDouble())
            renderer.clearYTextLabels()
            renderer.addYTextLabel(0.0, "")
            for (i in 1 until parts.toInt() + 1) {
                renderer.addYTextLabel(
                    Utils.round(i * interval, 1).toDouble(), "" + Utils.round(
                        (i * interval / 1000000),
                        1
                    ) + "m "
                )
            }
        }
    }

    /**
     * Returns the largest count, or 0.0 for an empty list. Counts equal to the text null, in any
     * case, are rewritten to 0 in the bean itself, so later code reading the same beans sees 0.
     * Any other non-numeric count throws NumberFormatException.
     */
    private fun returnMax(arrListActivity: ArrayList<ActivityDataBean>): Double {
        var max = 0.0
        var value: Double
        for (i in arrListActivity.indices) {
            var bean = ActivityDataBean()
            bean = arrListActivity[i]
            if (bean.count.equals("null", ignoreCase = true)) {
                bean.count = "0"
            }
            value = bean.count!!.toDouble()
            if (max == 0.0 || value > max) {
                max = value
            }
        }
        return max
    }

    /**
     * Counts the rows whose count parses above zero, so zero rows do not count toward the
     * more-than-ten test that enables zooming in getDateRange.
     */
    private fun getXAxisCount(arrListActivity: ArrayList<ActivityDataBean>): Int {
        var data = 0
        for (i in arrListActivity.indices) {
            if (arrListActivity[i].count!!.toDouble() > 0) {
                data += 1
            }
        }
        return data
    }

    private fun getYearlyRange(
        renderer: XYMultipleSeriesRenderer,
        arrListActivity: ArrayList<ActivityDataBean>
    ) {
        // Each bar is labelled with its month name and the year modulo 100, so a year ending in 05
        // shows as 5. The x axis spans 0 to 5, so about four bars show at once and the rest are
        // reached by horizontal panning.
        val max = returnMax(arrListActivity)
        calculateYLables(renderer, max)
        renderer.xAxisMin = 0.0
        renderer.setXAxisMax(5.0)
        renderer.setXLabels(0)
        val months = resources.getStringArray(R.array.months)
        for (i in arrListActivity.indices) {
            val calendar = Calendar.getInstance()
            try {
                // A date that fails to parse leaves the calendar at the current time, so that bar
                // is labelled with the current month.
                calendar.time = dateSdfYM.parse(arrListActivity[i].date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Labels go at i + 1 because setBarColor places the bar for row i after i leading
            // zeros, which puts it at x = i + 1.
            renderer.addXTextLabel(
                (i + 1).toDouble(),
                months[calendar[Calendar.MONTH]] + " " + calendar[Calendar.YEAR] % 100
            )
        }
        renderer.setPanEnabled(true, false)
    }

    private fun getMultipleYearRange(
        renderer: XYMultipleSeriesRenderer,
        arrListActivity: ArrayList<ActivityDataBean>
    ) {
        // Same layout as the yearly range, but with one label per year and an x axis from 0 to 7;
        // the dates must be plain yyyy strings.
        val max = returnMax(arrListActivity)
        calculateYLables(renderer, max)
        renderer.xAxisMin = 0.0
        renderer.setXAxisMax(7.0)
        renderer.setXLabels(0)
        for (i in arrListActivity.indices) {
            val calendar = Calendar.getInstance()
            try {
                calendar.time = dateSdfY.parse(arrListActivity[i].date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            renderer.addXTextLabel((i + 1).toDouble(), "" + calendar[Calendar.YEAR])
        }
        renderer.setPanEnabled(true, false)
    }

    private fun getDateRange(
        renderer: XYMultipleSeriesRenderer,
        arrListActivity: ArrayList<ActivityDataBean>
    ) {
        val max = returnMax(arrListActivity)
        calculateYLables(renderer, max)
        renderer.xAxisMin = 0.0
        renderer.setXAxisMax(8.0)
        renderer.setPanEnabled(true, false)
        // Horizontal zoom is enabled only when more than ten rows are above zero.
        if (getXAxisCount(arrListActivity) > 10) {
            renderer.setZoomEnabled(true, false)
            renderer.zoomRate = 1f
        }
        renderer.setXLabels(0)
        // Labels are placed by list position, so the rows are sorted before labelling. The
        // comparator chooses its date format from PERIOD.
        Collections.sort(arrListActivity, CustomComparator())
        var counter = 1
        for (i in arrListActivity.indices) {
            try {
                val calendar = Calendar.getInstance()
                calendar.time = dateSdfYMD.parse(arrListActivity[i].date)
                renderer.addXTextLabel(
                    (counter++).toDouble(),
                    "" + calendar[Calendar.DAY_OF_MONTH]
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // With fewer than seven labelled rows, blank labels fill positions counter through 8.
        // Three rows leave counter at 4, so blank labels go at 4 to 8 and every slot up to 8
        // carries a label.
        if (counter < 8) {
            for (j in counter..8) {
                renderer.addXTextLabel(j.toDouble(), "")
            }
        }
    }

    private fun getDailyRange(
        renderer: XYMultipleSeriesRenderer,
        arrListActivity: ArrayList<ActivityDataBean>
    ) {
        // Labels hours in 12-hour form: 00:30 gives 12AM and 13:00 gives 1PM. The counter advances
        // only for rows that parse, so a row that fails to parse takes no label slot.
        val max = returnMax(arrListActivity)
        calculateYLables(renderer, max)
        renderer.setPanEnabled(true, false)
        renderer.setXAxisMax(7.0)
        // Unlike getDateRange, this zoom test counts every row, zero or not.
        if (arrListActivity.size > 10) {
            renderer.setZoomEnabled(true, false)
            renderer.zoomRate = 1f
        }
        renderer.setXLabels(0)
        Collections.sort(arrListActivity, CustomComparator())
        var counter = 1
        for (i in arrListActivity.indices) {
            try {
                val calendar = Calendar.getInstance()
                calendar.time = dateTimeSdf.parse(arrListActivity[i].date)
                val isAM = calendar[Calendar.AM_PM] == Calendar.AM
                if (calendar[Calendar.HOUR] == 0) {
                    renderer.addXTextLabel(
                        (counter++).toDouble(),
                        "12" + if (isAM) "AM" else "PM"
                    )
                } else {
                    renderer.addXTextLabel(
                        (counter++).toDouble(),
                        calendar[Calendar.HOUR].toString() + if (isAM) "AM" else "PM"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getWeeklyRange(
        renderer: XYMultipleSeriesRenderer,
        arrListActivity: ArrayList<ActivityDataBean>
    ) {
        // Computes the y maximum inline, with the same null-to-0 rewrite as returnMax.
        var max = 0.0
        var value: Double
        for (i in arrListActivity.indices) {
            var bean = ActivityDataBean()
            bean = arrListActivity[i]
            if (bean.count.equals("null", ignoreCase = true)) {
                bean.count = "0"
            }
            value = bean.count!!.toDouble()
            if (max == 0.0 || value > max) {
                max = value
            }
        }
        calculateYLables(renderer, max)
        renderer.xAxisMin = 0.0
        // The x axis runs to size + 1, so every row fits without panning.
        renderer.xAxisMax = arrListActivity.size.toDouble() + 1
        renderer.setXLabels(0)
        for (i in arrListActivity.indices) {
            val calendar = Calendar.getInstance()
            try {
                calendar.time = dateSdfYMD.parse(arrListActivity[i].date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Calendar months start at 0, hence the + 1: month index 2, day 5 reads 3/5.
            renderer.addXTextLabel(
                (i + 1).toDouble(),
                (calendar[Calendar.MONTH] + 1).toString() + "/" + calendar[Calendar.DAY_OF_MONTH]
            )
        }
        renderer.setPanEnabled(true, false)
    }

    private fun getMonthlyRange(
        renderer: XYMultipleSeriesRenderer,
        arrListActivity: ArrayList<ActivityDataBean>
    ) {
        val max = returnMax(arrListActivity)
        // Horizontal zoom is enabled for more than ten rows. The 0 to 7 axis shows about six bars,
        // and panning reaches the rest.
        if (arrListActivity.size > 10) {
            renderer.setZoomEnabled(true, false)
            renderer.zoomRate = 1f
        }
        renderer.setXAxisMax(7.0)
        calculateYLables(renderer, max)
        renderer.xAxisMin = 0.0
        renderer.setXAxisMax(7.0)
        renderer.setXLabels(0)
        for (i in arrListActivity.indices) {
            val calendar = Calendar.getInstance()
            try {
                calendar.time = dateSdfYMD.parse(arrListActivity[i].date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            renderer.addXTextLabel(
                (i + 1).toDouble(),
                (calendar[Calendar.MONTH] + 1).toString() + "/" + calendar[Calendar.DAY_OF_MONTH]
            )
        }
        renderer.setPanEnabled(true, false)
    }

    private fun updateQuaterAvg(
        arrListActivity: ArrayList<ActivityDataBean>,
        arrListActivity1: ArrayList<ActivityDataBean>
    ): ArrayList<ActivityDataBean> {
        // For each row, the second list's count is added to its quarter's total, and that count
        // divided by the first list's count is added to the quarter's ratio sum. The second list
        // must have an entry at every index of the first.
        val quaterlyTotal = doubleArrayOf(0.0, 0.0, 0.0, 0.0)
        val quaterlySum = doubleArrayOf(0.0, 0.0, 0.0, 0.0)
        for (i in arrListActivity.indices) {
            val calendar = Calendar.getInstance()
            try {
                calendar.time = dateSdfYM.parse(arrListActivity[i].date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Months 0 to 2, 3 to 5, 6 to 8 and 9 to 11 map to quarters one to four. A date that
            // fails to parse leaves the current month, and so the current quarter.
            if (calendar[Calendar.MONTH] < 3) {
                val steps = arrListActivity[i].count!!.toDouble()
                val calories = arrListActivity1[i].count!!.toDouble()
                quaterlyTotal[0] = quaterlyTotal[0] + calories
                quaterlySum[0] = quaterlySum[0] + calories / steps
            } else if (calendar[Calendar.MONTH] >= 3 && calendar[Calendar.MONTH] < 6) {
                val calories = arrListActivity1[i].count!!.toDouble()
                quaterlyTotal[1] = quaterlyTotal[1] + calories
                val steps = arrListActivity[i].count!!.toDouble()
                quaterlySum[1] = quaterlySum[1] + calories / steps
            } else if (calendar[Calendar.MONTH] >= 6 && calendar[Calendar.MONTH] < 9) {
                val calories = arrListActivity1[i].count!!.toDouble()
                quaterlyTotal[2] = quaterlyTotal[2] + calories
                val steps = arrListActivity[i].count!!.toDouble()
                quaterlySum[2] = quaterlySum[2] + calories / steps
            } else {
                val calories = arrListActivity1[i].count!!.toDouble()
                quaterlyTotal[3] = quaterlyTotal[3] + calories
                val steps = arrListActivity[i].count!!.toDouble()
                quaterlySum[3] = quaterlySum[3] + calories / steps
            }
        }

        val array = ArrayList<ActivityDataBean>()
        var bean: ActivityDataBean?
        var value: Double
        for (j in 0..3) {
            // Each quarter's value is its total divided by its ratio sum, or 0 when the sum is 0.
            // Two rows with first counts 10 and 20 and second counts 100 and 100 give 200 / 15,
            // about 13.33.
            value = if (quaterlySum[j] == 0.0) 0.0 else quaterlyTotal[j] / quaterlySum[j]
            // The first four beans of the first list are reused with their counts overwritten, so
            // the caller's list changes. With fewer than four rows, new beans get a date of 1-
            // followed by j + 1 as two digits.
            if (j < arrListActivity.size) {
                bean = arrListActivity[j]
                bean.count = value.toString()
            } else {
                bean = ActivityDataBean()
                val month = String.format("%02d", j + 1)
                bean.date = "1-$month"
                bean.count = value.toString()
            }
            array.add(bean)
            AndroidLog.i(TAG, "j :sum : " + quaterlyTotal[j] + "ratio : " + quaterlySum[j])
        }
        return array
    }

    private fun getQuarterlyRange(
        renderer: XYMultipleSeriesRenderer,
        arrListActivity: ArrayList<ActivityDataBean>
    ) {
        // The four labels Quarter1 to Quarter4 are fixed, and panning is off because the 0 to 5
        // axis shows all four.
        val quaterlyTotal = doubleArrayOf(0.0, 0.0, 0.0, 0.0)
        for (i in arrListActivity.indices) {
            val calendar = Calendar.getInstance()
            try {
                calendar.time = dateSdfYM.parse(arrListActivity[i].date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            if (calendar[Calendar.MONTH] < 3) {
                quaterlyTotal[0] = quaterlyTotal[0] + arrListActivity[i].count!!.toDouble()
            } else if (calendar[Calendar.MONTH] in 3..5) {
                quaterlyTotal[1] = quaterlyTotal[1] + arrListActivity[i].count!!.toDouble()
            } else if (calendar[Calendar.MONTH] in 6..8) {
                quaterlyTotal[2] = quaterlyTotal[2] + arrListActivity[i].count!!.toDouble()
            } else {
                quaterlyTotal[3] = quaterlyTotal[3] + arrListActivity[i].count!!.toDouble()
            }
        }
        var max = 0.0
        var value: Double
        // The y scale comes from the largest single row, not from a quarter's sum.
        for (i in arrListActivity.indices) {
            value = arrListActivity[i].count!!.toDouble()
            if (max == 0.0 || value > max) {
                max = value
            }
        }
        calculateYLables(renderer, max)
        renderer.xAxisMin = 0.0
        renderer.setXAxisMax(5.0)
        renderer.setXLabels(0)
        for (i in 0..3) {
            renderer.addXTextLabel((i + 1).toDouble(), "Quarter" + (i + 1))
        }
        renderer.setPanEnabled(false, false)
    }

    private fun getBarDemoDataset(arrListActivity: ArrayList<ActivityDataBean>?): XYMultipleSeriesDataset {
        // Starts a new dataset in the dataset field, which the drawActual method for the current
        // PERIOD fills from arrListActivity through setBarColor. PERIOD 3 and 5 add no series and
        // return an empty dataset, which is why onTaskComplete switches PERIOD away from 3 before
        // drawing.
        dataset = XYMultipleSeriesDataset()
        CategorySeries("" + CurrentSelection.PERIOD.value)
        when (CurrentSelection.PERIOD.value) {
            0 -> drawActualWeeklyGraph()
            1 -> drawActualMonthlyGraph()
            2 -> drawActualYearlyGraph()
            4 -> drawActualMultipleYearGraph()
        }
        return dataset!!
    }

    private fun setBarColor(position: Int, count: Double) {
        var count = count
        // Each call adds one series and one renderer, so the renderer count equals the bar count;
        // the draw methods use that count for pan limits. A bar at position 2 with value 5 becomes
        // the series 0, 0, 5.
        val s1 = CategorySeries("series")
        // The same activity position is converted here as in calculateYLables, keeping bars and
        // axis in one unit.
        if (CurrentSelection.ACTIVITIES.value == 0 && !includeSteps) {
            // convert value into hours
            count = Utils.convertToHour(count)
        } else if (includeSteps && CurrentSelection.ACTIVITIES.value == 1) {
            // convert value into hours
            count = Utils.convertToHour(count)
        }
        // leading zero values shift the bar to its position on the stacked chart
        for (i in 0 until position) {
            if (position > 0) {
                s1.add(0.0)
            } else {
                break
            }
        }
        // Bars above zero take the next colour, cycling yellow, green, red through lastColor. Zero
        // and negative values get seriesRenderer4 and do not advance the cycle.
        if (count > 0) {
            s1.add(count)
            xyMultipleSeriesRenderer!!.addSeriesRenderer(seriesArrayList[lastColor])
            if (lastColor == 2) {
                lastColor = 0
            } else {
                lastColor += 1
            }
        } else {
            s1.add(count)
            xyMultipleSeriesRenderer!!.addSeriesRenderer(seriesRenderer4)
        }
        dataset!!.addSeries(s1.toXYSeries())
    }

    private fun setChartSettings(): XYMultipleSeriesRenderer {
        // A fresh renderer is built for each reply, so labels and series renderers from the
        // previous chart are dropped.
        val renderer = XYMultipleSeriesRenderer()
        renderer.setBackgroundColor(resources.getColor(R.color._FFFFFF))
        renderer.setMarginsColor(resources.getColor(R.color._FFFFFF))
        renderer.setGridColor(resources.getColor(R.color._A5A5A5))
        // The axes are transparent, so only the grid lines show.
        renderer.setAxesColor(Color.TRANSPARENT)
        renderer.setShowCustomTextGrid(true)
        renderer.setYLabelsAlign(Paint.Align.RIGHT)
        renderer.setYLabelsColor(0, resources.getColor(R.color._000000))
        renderer.setXLabelsAlign(Paint.Align.CENTER)
        renderer.setXLabelsColor(resources.getColor(R.color._000000))
        renderer.setShowGrid(true)
        renderer.setShowLabels(true)
        renderer.setShowLegend(false)
        renderer.setAntialiasing(true)
        renderer.setTextTypeface(
            Typeface.createFromAsset(
                mActivity.assets, "fonts/HelveticaNeue_Medium.otf"
            )
        )
        renderer.setApplyBackgroundColor(true)
        // Zoom starts off; the range methods turn horizontal zoom on for long lists.
        renderer.setZoomEnabled(false, false)
        val density = resources.displayMetrics.density
        // Density is turned into dots per inch. A density of 2.0 gives 320 and the XHDPI sizes,
        // 3.0 gives 480 and the larger sizes, 1.5 gives 240 and the smallest, and anything above
        // 480 reuses the XXHDPI sizes. Margins are top, left, bottom, right.
        val actualXDPI = (160 * density).toInt()
        if (actualXDPI > 240 && actualXDPI <= 320) { // XHDPI
            renderer.setLabelsTextSize(30f)
            renderer.barWidth = 40f
            renderer.setMargins(intArrayOf(90, 90, 30, 0))
        } else if (actualXDPI > 320 && actualXDPI <= 480) { // XXHDPI
            renderer.setLabelsTextSize(40f)
            renderer.barWidth = 60f
            renderer.setMargins(intArrayOf(110, 110, 35, 0))
        } else if (actualXDPI <= 240) { //HDPI
            renderer.setLabelsTextSize(15f)
            renderer.barWidth = 30f
            renderer.setMargins(intArrayOf(60, 60, 25, 0))
        } else {
            renderer.setLabelsTextSize(40f)
            renderer.barWidth = 60f
            renderer.setMargins(intArrayOf(110, 110, 35, 0))
        }
        return renderer
    }

    override fun onItemSelected(
        adapterView: AdapterView<*>?, view: View?,
        position: Int, id: Long
    ) {
        // Both spinners report here and are told apart by id; Utils.changeRightPadding runs first
        // on every selection.
        Utils.changeRightPadding(adapterView!!)
        val spinner = adapterView as Spinner
        if (spinner.id == R.id.spinnerActivity) {
            AndroidLog.i(TAG, "Activity spinner item selected.. position :$position")
            // An activity change keeps the period and dates and refetches with the new path.
            CurrentSelection.ACTIVITIES.value = position
            callServiceGetActivityData(createURLString())
        } else if (spinner.id == R.id.spinnerRange) {
            AndroidLog.i(TAG, "Range spinner item selected.. position :$position")
            CurrentSelection.PERIOD.value = position
            // initializeDates runs before the period check, so startDate and endDate exist both
            // for the query and for the date-range screen.
            initializeDates()
            // Position 3 opens the date-range screen with the current range instead of fetching.
            // The range listener is detached while it is open, and onResume later fetches the
            // chosen range.
            if (CurrentSelection.PERIOD.value == 3) {
                spinnerRange!!.onItemSelectedListener = null
                val dateRangeSelectionFragment = DateRangeSelectionFragment()
                val bundle = Bundle()
                bundle.putSerializable("StartDate", startDate)
                bundle.putSerializable("EndDate", endDate)
                dateRangeSelectionFragment.arguments = bundle
                mActivity.pushFragments(dateRangeSelectionFragment)
            } else {
                callServiceGetActivityData(createURLString())
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Shared value chosen by getGroupingPrecision and read by drawDifferentGraph and
     * drawActualDifferentGraph to pick a layout; it starts at 2.
     */
    enum class DailyRangeResponseFormate(var value: Int) {
        RESPONSETYPE(2) // 0-hours 1-days 2-weeks 3,4-months 5-years
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Tapping txtDateTitle opens the date-range screen only while PERIOD is 1, in the same
            // way as choosing position 3 in the range spinner.
            R.id.txtDateTitle -> if (CurrentSelection.PERIOD.value == 1) {
                spinnerRange!!.onItemSelectedListener = null
                val dateRangeSelectionFragment = DateRangeSelectionFragment()
                val bundle = Bundle()
                bundle.putSerializable("StartDate", startDate)
                bundle.putSerializable("EndDate", endDate)
                dateRangeSelectionFragment.arguments = bundle
                mActivity.pushFragments(dateRangeSelectionFragment)
            }
            else -> {
            }
        }
    }

    inner class YearComparator : Comparator<ActivityDataBean> {
        override fun compare(date1: ActivityDataBean, date2: ActivityDataBean): Int {
            // Orders rows by their date text read as an integer, so it needs plain year strings
            // and throws NumberFormatException on anything else.
            return date1.date!!.toInt().compareTo(date2.date!!.toInt())
        }
    }

    inner class CustomComparator : Comparator<ActivityDataBean> {
        override fun compare(date1: ActivityDataBean, date2: ActivityDataBean): Int {
            // Parses both dates with the format that PERIOD implies: day strings for 0 and 1,
            // month strings for 2, and year strings for 4. For any other PERIOD both calendars
            // stay null and the final !! throws, so callers sort only while PERIOD holds one of
            // these values. If date1 fails to parse, calendar2 is still null when compareTo runs;
            // if only date2 fails, it is compared as the current time.
            var calendar1: Calendar? = null
            var calendar2: Calendar? = null
            try {
                when (CurrentSelection.PERIOD.value) {
                    0, 1 -> {
                        calendar1 = Calendar.getInstance()
                        calendar1.time = dateSdfYMD.parse(date1.date)
                        calendar2 = Calendar.getInstance()
                        calendar2.time = dateSdfYMD.parse(date2.date)
                    }
                    2 -> {
                        calendar1 = Calendar.getInstance()
                        calendar1.time = dateSdfYM.parse(date1.date)
                        calendar2 = Calendar.getInstance()
                        calendar2.time = dateSdfYM.parse(date2.date)
                    }
                    4 -> {
                        calendar1 = Calendar.getInstance()
                        calendar1.time = dateSdfY.parse(date1.date)
                        calendar2 = Calendar.getInstance()
                        calendar2.time = dateSdfY.parse(date2.date)
                    }
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return calendar1!!.compareTo(calendar2)
        }
    }

    interface OnDialogButtonClick {
        fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int)
        fun onCancel()
    }

    private fun createURLString(): String {
        // Builds the activity/from/to path that serves both as the request path and as the cache
        // lookup value. The activity part comes from comparing the spinner text with four string
        // resources, ignoring case; text that matches none leaves that part blank. The to part is
        // today unless the period is 3.
        val fromCal = Calendar.getInstance()
        val toCal = Calendar.getInstance()
        val df = SimpleDateFormat("yyyy-MM-dd")
        var fromString = ""
        var toString = df.format(fromCal.time)
        URLString = ""
        val selection = spinnerActivity!!.selectedItem.toString()
        if (selection.lowercase(Locale.getDefault()) == getString(R.string.steps_s).lowercase(
                Locale.getDefault()
            )
        ) {
            URLString = "steps"
        } else if (selection.lowercase(Locale.getDefault()) == getString(R.string.active_time).lowercase(
                Locale.getDefault()
            )
        ) {
            URLString = "duration"
        } else if (selection.lowercase(Locale.getDefault()) == getString(R.string.distance).lowercase(
                Locale.getDefault()
            )
        ) {
            URLString = "distance"
        } else if (selection.lowercase(Locale.getDefault()) == getString(R.string.calories_s).lowercase(
                Locale.getDefault()
            )
        ) {
            URLString = "calories"
        }
        // Period 0 goes back 6 days and period 1 back 30, so with today as the end the path covers
        // 7 and 31 days, counting both ends. Period 2 goes back a year, and period 3 uses
        // startDate and endDate. Periods 4 and 5 leave the from part blank.
        when (CurrentSelection.PERIOD.value) {
            0 -> {
                toCal.add(Calendar.DAY_OF_MONTH, -6)
                fromString = getFromString(toCal)
            }
            1 -> {
                toCal.add(Calendar.DAY_OF_MONTH, -30)
                fromString = getFromString(toCal)
            }
            2 -> {
                toCal.add(Calendar.YEAR, -1)
                fromString = getFromString(toCal)
            }
            3 -> {
                toCal.setTime(startDate!!.getTime())
                fromString = getFromString(toCal)
                toString = getToString(endDate)
            }
        }
        // The result is also kept in URLString, which onTaskComplete later caches. For steps on
        // the weekly period it reads steps, then the date six days ago, then today, both as
        // yyyy-MM-dd.
        URLString = "$URLString/$fromString/$toString"
        AndroidLog.i(TAG, "URL String : $URLString")
        return URLString
    }

    fun getFromString(fromCal: Calendar): String {
        // Formats only the date, so the time of day in the calendar does not affect the result.
        val df = SimpleDateFormat("yyyy-MM-dd")
        return df.format(fromCal.getTime())
    }

    fun getToString(fromCal: Calendar?): String {
        val df = SimpleDateFormat("yyyy-MM-dd")
        // Same format as getFromString, but it takes a nullable calendar and throws on null.
        return df.format(fromCal!!.getTime())
    }

    private fun callServiceGetActivityData(urlString: String) {
        // Tries the local cache before the network. A cached reply is used only when a row matches
        // this path and the row stored under KEY_GET_LOG_ACTIVITIES_REPORT is younger than its
        // expiry minutes; that keyed row's value is the one replayed.
        val dataBaseHelper = GalviLor.getDBHelper()
        val cacheDataBean = dataBaseHelper!!.getCachedDataFromValue(urlString)
        if (cacheDataBean != null) {
            AndroidLog.i(TAG, "cache data not null..")
            try {
                val dbHelper = GalviLor.getDBHelper()
                val cachedDataBean1 = dbHelper!!.getCachedData(WsConstants.KEY_GET_LOG_ACTIVITIES_REPORT)
                val cal = Calendar.getInstance()
                val cal1 = Calendar.getInstance()
                if (cachedDataBean1 != null) {
                    cal.time = dateFormat.parse(cachedDataBean1.date)
                    val minutes = WsConstants.URLExpirationMap!![WsConstants.KEY_GET_LOG_ACTIVITIES_REPORT]
                    if (minutes != null) {
                        AndroidLog.i(TAG, "Expiration minutes :$minutes")
                        // Example: a row saved at 10:00 with 15 expiry minutes is reused through
                        // 10:15. At 10:16 the computed time is before now, and the request goes
                        // out.
                        cal.add(Calendar.MINUTE, minutes)
                        if (!cal.before(cal1)) {
                            AndroidLog.i(TAG, "data was not expired..")
                            sendCachedData(cachedDataBean1)
                            return
                        } else {
                            AndroidLog.i(TAG, "data was expired..")
                        }
                    } else {
                        // Without an expiry setting for the key, the cached row is not used and
                        // the request goes out.
                        AndroidLog.i(TAG, "Expiration minutes not found..")
                    }
                }
            } catch (e: Exception) {
                // Any failure while reading the cache, such as a stored date that does not fit
                // dateFormat's pattern, falls through to the network request.
                e.printStackTrace()
            }
        }
        // The token travels in the query string of a POST. The helper also receives the cache key
        // and the path.
        val wsUrl = WsConstants.SERVICE_URL + "nonpedometer/activity_summary/" + urlString +
                "?access_token=" + AppPreferences.getAccessToken()
        val apiRequest = APIRequest(wsUrl)

        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        val mServiceCallHelper = ServiceCallHelper(
            mActivity, apiRequest,
            "nonpedometer/activity_summary", this,
            WsConstants.KEY_GET_LOG_ACTIVITIES_REPORT, urlString
        )
        mServiceCallHelper.callServiceAsyncTask()
    }

    fun sendCachedData(cacheDataBean: CacheDataBean) {
        // Replays a cached body through onTaskComplete under the activity_summary name, so cached
        // and fresh replies are parsed and drawn by the same code.
        AndroidLog.i(TAG, "Cached Data :$cacheDataBean")
        val serviceResponse = ServiceResponse()
        serviceResponse.data = cacheDataBean.value
        onTaskComplete(serviceResponse, "nonpedometer/activity_summary")
    }

    // Returns {weeks in the month, days in the first week, day of week of the month's last day}
    fun getNumberOfWeeks(arrListActivity1: ArrayList<ActivityDataBean>?): IntArray {
        // Works from the month of the first row and treats weeks as Sunday to Saturday. A 30-day
        // month whose first day is a Wednesday (DAY_OF_WEEK 4) has 4 days in its first week; its
        // last day is a Thursday (5), so weeks = (30 - (4 + 5)) / 7 + 2 = 5. A null or empty list,
        // or a first date that fails to parse, returns 0, 0, 0.
        val result: IntArray
        val calendarStartDate: Calendar
        var weeks = 0
        var day = 0
        var remDays = 0
        if (arrListActivity1 != null && arrListActivity1.size > 0) {
            calendarStartDate = Calendar.getInstance()
            try {
                calendarStartDate.time = dateSdfYMD.parse(arrListActivity1[0].date)
                calendarStartDate[Calendar.DAY_OF_MONTH] = 1
                val actualMaximum = calendarStartDate.getActualMaximum(Calendar.DAY_OF_MONTH)
                day = calendarStartDate[Calendar.DAY_OF_WEEK]
                remDays = 0
                for (i in day..7) {
                    remDays++
                }
                calendarStartDate[Calendar.DAY_OF_MONTH] = actualMaximum
                day = calendarStartDate[Calendar.DAY_OF_WEEK]
                weeks = (actualMaximum - (remDays + day)) / 7 + 2
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        result = intArrayOf(weeks, remDays, day)
        return result
    }

    fun getWeekNoOfCurrentDay(daysInFirstWeek: Int): Int {
        // Counts the 7-day steps needed to cover today's day of month after the first-week days.
        // Day 20 with 4 days in the first week leaves 16, which takes 3 steps, so 3 is returned. A
        // day inside the first week gives 0, so the first week is number 0.
        val currentDay = Calendar.getInstance()[Calendar.DAY_OF_MONTH] - daysInFirstWeek
        var weekNoOfCurrentDay = 0
        var daysLeft = currentDay
        while (daysLeft > 0) {
            weekNoOfCurrentDay++
            daysLeft -= 7
        }
        return weekNoOfCurrentDay
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // Handles both service replies and cached replays from sendCachedData; a null response or
        // null data is ignored.
        if (serviceResponse != null && serviceResponse.data != null) {
            if (method == "nonpedometer/steps_conversion") {
                includeSteps = false
                AndroidLog.i(TAG, "steps conversion response : " + serviceResponse.data)
                includeSteps =
                    JSONParser.parseStepsConversionResponse(serviceResponse.data.toString())
                AndroidLog.i(TAG, "iclude steps :$includeSteps")

                // The adapter is replaced only while the fragment is attached, since resources and
                // requireActivity need a host. The saved selection is then restored on whichever
                // adapter is in place.
                if (includeSteps && isAdded) {
                    val activties = resources.getStringArray(R.array.nonTrackerData)
                    AndroidLog.i(TAG, "array : $activties")
                    mActivityAdapter =
                        ArrayAdapter(requireActivity(), R.layout.row_spinner_item, activties)
                    spinnerActivity!!.adapter = mActivityAdapter
                }
                spinnerActivity!!.setSelection(CurrentSelection.ACTIVITIES.value)
            } else if (method == "nonpedometer/activity_summary") {
                AndroidLog.i(TAG, "activity data response : " + serviceResponse.data)
                // Activity replies that arrive after the fragment is detached are dropped.
                if (isAdded) {
                    try {
                        val errors = JSONObject(serviceResponse.data.toString())
                        // An error response, or one that fails to parse, clears the list, so
                        // the no-data view is shown.
                        if (errors.has("error")) {
                            arrListActivity = ArrayList()
                            AndroidLog.i(TAG, "Response contains error")
                        } else {
                            val cacheData =
                                CacheDataBean()
                            // Only replies without an error store the current URLString under
                            // KEY_LOG_ACTIVITY_REPORT_INPUTS.
                            cacheData.key = WsConstants.KEY_LOG_ACTIVITY_REPORT_INPUTS
                            cacheData.value = URLString
                            GalviLor.getDBHelper()!!.insertCache(cacheData)
                            arrListActivity =
                                JSONParser.parseNonTrackerActivityDataResponse(serviceResponse.data.toString())
                        }
                    } catch (e: Exception) {
                        arrListActivity = ArrayList()
                        AndroidLog.i(
                            TAG,
                            "Exception in parseNonTrackerActivityDataResponse"
                        )
                    }
                    // A local copy is read so that the null check and the size test apply to one
                    // value.
                    val arrListActivity = this.arrListActivity
                    if (arrListActivity != null && arrListActivity.size > 0) {
                        // The previous chart is removed, so graphView holds at most one chart.
                        if (graphView!!.childCount > 0) {
                            graphView!!.removeAllViews()
                        }
                        graphView!!.visibility = View.VISIBLE
                        txtNoDataFound!!.visibility = View.GONE
                        xyMultipleSeriesRenderer = setChartSettings()
                        AndroidLog.i(
                            TAG,
                            "perid value : " + CurrentSelection.PERIOD.value
                        )
                        // PERIOD 4 and 5 match no branch and draw nothing into the emptied graph.
                        when (CurrentSelection.PERIOD.value) {
                            0 -> drawWeekRangeGraph()
                            1 -> drawMonthRangeGraph()
                            2 -> drawYearlyGraph()
                            3 -> {
                                // The day count is the number of whole days between start and end.
                                // The year count is the difference of calendar years, so a range
                                // that crosses a year boundary counts as 1. For example, 45 days
                                // within one year gives 45 and 0 and takes the monthly-bars path,
                                // while 10 days takes the daily path.
                                val differenceInDays = endDate!!.timeInMillis - startDate!!.timeInMillis
                                val differenceInYears =
                                    (endDate!![Calendar.YEAR] - startDate!![Calendar.YEAR]).toLong()
                                val differenceDay = differenceInDays / (24 * 60 * 60 * 1000)
                                AndroidLog.i(
                                    TAG,
                                    "days diffrence : $differenceDay total year : $differenceInYears"
                                )
                                // a custom range is drawn like the matching fixed range
                                if (differenceDay > 30 && differenceInYears < 2) {
                                    AndroidLog.i(
                                        TAG,
                                        "response in month case"
                                    )
                                    // PERIOD is switched to the matching fixed period while
                                    // drawing, because CustomComparator and getBarDemoDataset
                                    // handle only 0, 1, 2 and 4. It is set back to 3 afterwards,
                                    // so later requests still build the custom-range path.
                                    CurrentSelection.PERIOD.value = 2
                                    drawYearlyGraph()
                                } else if (differenceInYears >= 2) {
                                    AndroidLog.i(
                                        TAG,
                                        "response in year case"
                                    )
                                    CurrentSelection.PERIOD.value = 4
                                    drawMultipleYearGraph()
                                } else {
                                    AndroidLog.i(
                                        TAG,
                                        "response in day case"
                                    )
                                    CurrentSelection.PERIOD.value = 1
                                    drawMonthRangeGraph()
                                }
                                CurrentSelection.PERIOD.value = 3
                            }
                            else -> {}
                        }
                    } else {
                        // With no rows, the list header is still set up, and the graph is hidden
                        // in favour of the no-data text.
                        showDataList(this.arrListActivity)
                        graphView!!.removeAllViews()
                        graphView!!.visibility = View.GONE
                        txtNoDataFound!!.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun drawDailyGraph() {
        // Axis labels are set before the dataset is built, and pan limits after it, because the
        // limit of renderer count + 1 is known only once setBarColor has added a renderer per bar.
        // Twelve bars give x pan limits of 0 to 13.
        getDailyRange(xyMultipleSeriesRenderer!!, arrListActivity!!)
        val barDemoDataset = getBarDemoDataset(arrListActivity)
        AndroidLog.i(
            TAG, "case 2 render size" + xyMultipleSeriesRenderer!!.seriesRendererCount
        )
        AndroidLog.i(TAG, "case 2 dataset size" + barDemoDataset.seriesCount)
        xyMultipleSeriesRenderer!!.setPanLimits(
            doubleArrayOf(
                0.0,
                xyMultipleSeriesRenderer!!.seriesRendererCount + 1.toDouble(),
                0.0, 0.0
            )
        )
        graphView!!.addView(ChartFactory.getBarChartView(mActivity, barDemoDataset, xyMultipleSeriesRenderer, BarChart.Type.STACKED))
        showDataList(arrListActivity)
    }

    fun drawYearlyGraph() {
        // Sorts while PERIOD is 2, so dates parse as yyyy-MM. Sorting comes before both labelling
        // and bar building, so labels and bars follow the same order.
        Collections.sort(arrListActivity, CustomComparator())
        getYearlyRange(xyMultipleSeriesRenderer!!, arrListActivity!!)
        val barDemoDataset = getBarDemoDataset(arrListActivity)
        AndroidLog.i(
            TAG, "case 0 render size" + xyMultipleSeriesRenderer!!.seriesRendererCount
        )
        AndroidLog.i(TAG, "case 0 dataset size" + barDemoDataset.seriesCount)
        xyMultipleSeriesRenderer!!.setPanLimits(
            doubleArrayOf(
                0.0,
                xyMultipleSeriesRenderer!!.seriesRendererCount + 1.toDouble(),
                0.0, 0.0
            )
        )
        graphView!!.addView(ChartFactory.getBarChartView(mActivity, barDemoDataset, xyMultipleSeriesRenderer, BarChart.Type.STACKED))
    }

    fun drawMultipleYearGraph() {
        // Same sequence as drawYearlyGraph. It relies on PERIOD being 4, so the comparator parses
        // plain years and getBarDemoDataset picks drawActualMultipleYearGraph.
        Collections.sort(arrListActivity, CustomComparator())
        getMultipleYearRange(xyMultipleSeriesRenderer!!, arrListActivity!!)
        val barDemoDataset = getBarDemoDataset(arrListActivity)
        AndroidLog.i(
            TAG, "case 0 render size" + xyMultipleSeriesRenderer!!.seriesRendererCount
        )
        AndroidLog.i(TAG, "case 0 dataset size" + barDemoDataset.seriesCount)
        xyMultipleSeriesRenderer!!.setPanLimits(
            doubleArrayOf(
                0.0,
                xyMultipleSeriesRenderer!!.seriesRendererCount + 1.toDouble(),
                0.0, 0.0
            )
        )
        graphView!!.addView(ChartFactory.getBarChartView(mActivity, barDemoDataset, xyMultipleSeriesRenderer, BarChart.Type.STACKED))
    }

    fun drawDifferentGraph() {
        // Chooses the layout from the response type set by getGroupingPrecision. Types 3 and 4
        // share the multi-month layout, and any other value draws nothing.
        AndroidLog.i(TAG, "response type : " + DailyRangeResponseFormate.RESPONSETYPE.value)
        if (DailyRangeResponseFormate.RESPONSETYPE.value == 0) {
            drawDailyGraph()
        } else if (DailyRangeResponseFormate.RESPONSETYPE.value == 1) {
            drawDateRangeGraph()
        } else if (DailyRangeResponseFormate.RESPONSETYPE.value == 2) {
            drawMultipleWeeksGraph()
        } else if (DailyRangeResponseFormate.RESPONSETYPE.value == 3) {
            drawMultipleMonthsGraph()
        } else if (DailyRangeResponseFormate.RESPONSETYPE.value == 4) {
            drawMultipleMonthsGraph()
        } else if (DailyRangeResponseFormate.RESPONSETYPE.value == 5) {
            drawYearlyGraph()
        }
    }

    fun drawDateRangeGraph() {
        // getDateRange sorts before labelling, and the list is sorted once more after the chart is
        // added, before the header is set.
        getDateRange(xyMultipleSeriesRenderer!!, arrListActivity!!)
        val barDemoDataset = getBarDemoDataset(arrListActivity)
        AndroidLog.i(
            TAG, "case 1 render size" + xyMultipleSeriesRenderer!!.seriesRendererCount
        )
        AndroidLog.i(TAG, "case 1 dataset size" + barDemoDataset.seriesCount)
        xyMultipleSeriesRenderer!!.setPanLimits(
            doubleArrayOf(
                0.0,
                xyMultipleSeriesRenderer!!.seriesRendererCount + 1.toDouble(),
                0.0, 0.0
            )
        )
        graphView!!.addView(ChartFactory.getBarChartView(mActivity, barDemoDataset, xyMultipleSeriesRenderer, BarChart.Type.STACKED))
        Collections.sort(arrListActivity, CustomComparator())
        showDataList(arrListActivity)
    }

    fun drawWeekRangeGraph() {
        AndroidLog.i(TAG, "weekly arraylist size" + arrListActivity!!.size)
        // Used for PERIOD 0. Sorting first keeps the month/day labels and the bars from
        // drawActualWeeklyGraph in the same order.
        Collections.sort(arrListActivity, CustomComparator())
        getWeeklyRange(xyMultipleSeriesRenderer!!, arrListActivity!!)
        val barDemoDataset = getBarDemoDataset(arrListActivity)
        AndroidLog.i(
            TAG, "case 3 render size" + xyMultipleSeriesRenderer!!.seriesRendererCount
        )
        AndroidLog.i(TAG, "case 3 dataset size" + barDemoDataset.seriesCount)
        xyMultipleSeriesRenderer!!.setPanLimits(
            doubleArrayOf(
                0.0,
                xyMultipleSeriesRenderer!!.seriesRendererCount + 1.toDouble(),
                0.0, 0.0
            )
        )
        graphView!!.addView(ChartFactory.getBarChartView(mActivity, barDemoDataset, xyMultipleSeriesRenderer, BarChart.Type.STACKED))
    }

    fun drawMultipleWeeksGraph() {
        AndroidLog.i(TAG, "weekly arraylist size" + arrListActivity!!.size)
        // Unlike the other draw methods, it sets no axis range or labels itself; the chart shows
        // whatever the renderer holds plus what getBarDemoDataset's branch adds.
        Collections.sort(arrListActivity, CustomComparator())
        val barDemoDataset = getBarDemoDataset(arrListActivity)
        AndroidLog.i(
            TAG, "case 3 render size" + xyMultipleSeriesRenderer!!.seriesRendererCount
        )
        AndroidLog.i(TAG, "case 3 dataset size" + barDemoDataset.seriesCount)
        xyMultipleSeriesRenderer!!.setPanLimits(
            doubleArrayOf(
                0.0,
                xyMultipleSeriesRenderer!!.seriesRendererCount + 1.toDouble(),
                0.0, 0.0
            )
        )
        graphView!!.addView(ChartFactory.getBarChartView(mActivity, barDemoDataset, xyMultipleSeriesRenderer, BarChart.Type.STACKED))
        for (i in arrListActivity!!.indices) {
            AndroidLog.i(
                TAG, "week data" + arrListActivity!![i]
                    .date + " : : " + arrListActivity!![i].count
            )
        }
        showDataList(arrListActivity)
    }

    fun drawMonthRangeGraph() {
        AndroidLog.i(TAG, "month arraylist size" + arrListActivity!!.size)
        // Used for PERIOD 1 and for custom ranges of 30 days or less; sorting first keeps the
        // labels and the bars in the same order.
        Collections.sort(arrListActivity, CustomComparator())
        getMonthlyRange(xyMultipleSeriesRenderer!!, arrListActivity!!)
        val barDemoDataset = getBarDemoDataset(arrListActivity)
        AndroidLog.i(
            TAG, "case 4 render size" + xyMultipleSeriesRenderer!!.seriesRendererCount
        )
        AndroidLog.i(TAG, "case 4 dataset size" + barDemoDataset.seriesCount)
        xyMultipleSeriesRenderer!!.setPanLimits(
            doubleArrayOf(
                0.0,
                xyMultipleSeriesRenderer!!.seriesRendererCount + 1.toDouble(),
                0.0, 0.0
            )
        )
        graphView!!.addView(ChartFactory.getBarChartView(mActivity, barDemoDataset, xyMultipleSeriesRenderer, BarChart.Type.STACKED))
    }

    fun drawQuarterRangeGraph() {
        // For any activity but the first, the raw rows are labelled and drawn. For the first,
        // updateQuaterAvg turns them into four averaged rows, kept in arrListActivityTmp, and
        // those rows are used for the labels and the header.
        if (CurrentSelection.ACTIVITIES.value != 0) {
            getQuarterlyRange(xyMultipleSeriesRenderer!!, arrListActivity!!)
            val barDemoDataset = getBarDemoDataset(arrListActivity)
            AndroidLog.i(
                TAG,
                "case 5 render size" + xyMultipleSeriesRenderer!!.seriesRendererCount
            )
            AndroidLog.i(TAG, "case 5 dataset size" + barDemoDataset.seriesCount)
            xyMultipleSeriesRenderer!!.setPanLimits(
                doubleArrayOf(
                    0.0,
                    xyMultipleSeriesRenderer!!.seriesRendererCount + 1.toDouble(),
                    0.0, 0.0
                )
            )
            graphView!!.addView(ChartFactory.getBarChartView(mActivity, barDemoDataset, xyMultipleSeriesRenderer, BarChart.Type.STACKED))
            showDataList(arrListActivity)
        } else {
            arrListActivityTmp = updateQuaterAvg(arrListActivity!!, arrListActivity1)
            AndroidLog.i(TAG, "array size : " + arrListActivityTmp.size)
            getQuarterlyRange(xyMultipleSeriesRenderer!!, arrListActivityTmp)
            val barDemoDataset = getBarDemoDataset(arrListActivityTmp)
            AndroidLog.i(
                TAG,
                "case 5 : else  render size" + xyMultipleSeriesRenderer!!.seriesRendererCount
            )
            AndroidLog.i(TAG, "case 5 :else dataset size" + barDemoDataset.seriesCount)
            xyMultipleSeriesRenderer!!.setPanLimits(
                doubleArrayOf(
                    0.0,
                    xyMultipleSeriesRenderer!!.seriesRendererCount + 1.toDouble(),
                    0.0, 0.0
                )
            )
            graphView!!.addView(ChartFactory.getBarChartView(mActivity, barDemoDataset, xyMultipleSeriesRenderer, BarChart.Type.STACKED))
            showDataList(arrListActivityTmp)
        }
    }

    fun getGroupingPrecision(): String {
        // Splits the span into days, 30-day months and 360-day years using integer division,
        // returns the grouping the range needs, and stores a matching layout in RESPONSETYPE. For
        // example, 800 days is 26 months and 2 years, giving type 4 and month; 100 days gives type
        // 3 and month; 20 days gives type 2 and day; 10 days gives type 1 and day.
        val differenceInDays = endDate!!.timeInMillis - startDate!!.timeInMillis
        // The second, minute and hour parts are only logged.
        val differenceInSeconds = differenceInDays / 1000 % 60
        val differenceInMinutes = differenceInDays / (60 * 1000) % 60
        val differenceInHours = differenceInDays / (60 * 60 * 1000) % 24
        val differenceInDate = differenceInDays / (24 * 60 * 60 * 1000)
        val differenceInMonths = differenceInDate / 30
        val differenceInYears = differenceInMonths / 12
        AndroidLog.i(
            TAG,
            "date difference : " + differenceInYears + "years " + differenceInMonths +
                    "months " + differenceInDate + "days " + differenceInHours + "hours " +
                    differenceInMinutes + "Minutes"
        )
        var precision = ""
        if (differenceInYears > 2) { // more than 2 years
            AndroidLog.i(TAG, "Case : year >2")
            DailyRangeResponseFormate.RESPONSETYPE.value = 5
            precision = "year"
        } else if (differenceInYears in 1..2) { // between 1 and 2 years
            AndroidLog.i(TAG, "Case : year 0<year<=2 ")
            DailyRangeResponseFormate.RESPONSETYPE.value = 4
            precision = "month"
        } else if (differenceInMonths in 3..11) { // between 3 and 11 months
            AndroidLog.i(TAG, "Case : month 2<month<=11")
            DailyRangeResponseFormate.RESPONSETYPE.value = 3
            precision = "month"
        } else if (differenceInMonths >= 1 && differenceInMonths < 3) { // 1 or 2 months
            AndroidLog.i(TAG, "Case : month 0<month<=2")
            DailyRangeResponseFormate.RESPONSETYPE.value = 2
            precision = "day"
        } else if (differenceInDate >= 16 && differenceInDate < 31) { // between 16 and 30 days
            AndroidLog.i(TAG, "Case : days 15<day<=30")
            DailyRangeResponseFormate.RESPONSETYPE.value = 2
            precision = "day"
        } else if (differenceInDate >= 1 && differenceInDate < 16) { // between 1 and 15 days
            AndroidLog.i(TAG, "Case : days 1<day<=15")
            DailyRangeResponseFormate.RESPONSETYPE.value = 1
            precision = "day"
        } else { // a single day: hourly data
            AndroidLog.i(TAG, "Case : day=1")
            DailyRangeResponseFormate.RESPONSETYPE.value = 0
            precision = "hour"
            // For a same-day range, the bounds are widened to the whole day: start at midnight,
            // end at 23:59:59 with 59 milliseconds.
            startDate!![Calendar.HOUR_OF_DAY] = 0
            startDate!![Calendar.MINUTE] = 0
            startDate!![Calendar.SECOND] = 0
            startDate!![Calendar.MILLISECOND] = 0
            endDate!![Calendar.HOUR_OF_DAY] = 23
            endDate!![Calendar.MINUTE] = 59
            endDate!![Calendar.SECOND] = 59
            endDate!![Calendar.MILLISECOND] = 59
        }
        return precision
    }

    fun drawActualDailyGraph() {
        // Sorts, then draws one bar per row in list order.
        Collections.sort(arrListActivity, CustomComparator())
        for (i in arrListActivity!!.indices) {
            setBarColor(i, arrListActivity!![i].count!!.toDouble())
        }
    }

    fun drawActualWeeklyGraph() {
        // Draws one bar per row in list order and relies on the caller having sorted the list, as
        // drawWeekRangeGraph does.
        for (i in arrListActivity!!.indices) {
            val value = arrListActivity!![i].count!!.toDouble()
            AndroidLog.i(TAG, "key :" + arrListActivity!![i].date + "value :" + arrListActivity!![i].count)
            setBarColor(i, value)
        }
    }

    fun drawActualMonthlyGraph() {
        // Like the weekly version, it draws in list order; drawMonthRangeGraph sorts before it
        // runs.
        for (i in arrListActivity!!.indices) {
            val value = arrListActivity!![i].count!!.toDouble()
            AndroidLog.i(TAG, "key :" + arrListActivity!![i].date + "value :" + arrListActivity!![i].count)
            setBarColor(i, value)
        }
    }

    fun drawActualQarterlyGraph() {
        // Totals the rows per quarter. For any activity but the first, it draws the four totals,
        // with empty quarters drawn as zero bars. For the first activity, it draws the averaged
        // rows in arrListActivityTmp instead, so drawQuarterRangeGraph's update must have run
        // first.
        val quaterlyTotal = doubleArrayOf(0.0, 0.0, 0.0, 0.0)
        for (i in arrListActivity!!.indices) {
            val calendar = Calendar.getInstance()
            try {
                calendar.time = dateSdfYM.parse(arrListActivity!![i].date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            if (calendar[Calendar.MONTH] < 3) {
                quaterlyTotal[0] = quaterlyTotal[0] + arrListActivity!![i].count!!.toDouble()
            } else if (calendar[Calendar.MONTH] in 3..5) {
                quaterlyTotal[1] = quaterlyTotal[1] + arrListActivity!![i].count!!.toDouble()
            } else if (calendar[Calendar.MONTH] in 6..8) {
                quaterlyTotal[2] = quaterlyTotal[2] + arrListActivity!![i].count!!.toDouble()
            } else {
                quaterlyTotal[3] = quaterlyTotal[3] + arrListActivity!![i].count!!.toDouble()
            }
        }
        if (CurrentSelection.ACTIVITIES.value != 0) {
            AndroidLog.i(TAG, "activity value not 0 :quarterly")
            setBarColor(0, quaterlyTotal[0])
            setBarColor(1, quaterlyTotal[1])
            setBarColor(2, quaterlyTotal[2])
            setBarColor(3, quaterlyTotal[3])
        } else {
            for (i in arrListActivityTmp.indices) {
                val value = arrListActivityTmp[i].count!!.toDouble()
                setBarColor(i, value)
            }
        }
    }

    fun drawActualYearlyGraph() {
        // One bar per month row, in the order that drawYearlyGraph's sort left.
        for (i in arrListActivity!!.indices) {
            val value = arrListActivity!![i].count!!.toDouble()
            AndroidLog.i(TAG, "key :" + arrListActivity!![i].date + "value :" + arrListActivity!![i].count)
            setBarColor(i, value)
        }
    }

    fun drawActualMultipleYearGraph() {
        // One bar per year row, in the order that drawMultipleYearGraph's sort left.
        for (i in arrListActivity!!.indices) {
            val value = arrListActivity!![i].count!!.toDouble()
            AndroidLog.i(TAG, "key :" + arrListActivity!![i].date + "value :" + arrListActivity!![i].count)
            setBarColor(i, value)
        }
    }

    fun drawActualDailyRangeGraph() {
        // Sorts itself before drawing, so the bar order does not depend on the caller.
        Collections.sort(arrListActivity, CustomComparator())
        for (i in arrListActivity!!.indices) {
            AndroidLog.e("Date--", arrListActivity!![i].date)
            setBarColor(i, arrListActivity!![i].count!!.toDouble())
        }
    }

    fun drawActualDifferentGraph() {
        // Mirrors drawDifferentGraph's choice of layout, but only adds series to the dataset.
        if (DailyRangeResponseFormate.RESPONSETYPE.value == 0) {
            drawActualDailyGraph()
        } else if (DailyRangeResponseFormate.RESPONSETYPE.value == 1) {
            drawActualDailyRangeGraph()
        } else if (DailyRangeResponseFormate.RESPONSETYPE.value == 2) {
            drawActualMultipleWeekGraph()
        } else if (DailyRangeResponseFormate.RESPONSETYPE.value == 3) {
            drawActualMultipleMonthGraph()
        } else if (DailyRangeResponseFormate.RESPONSETYPE.value == 4) {
            drawActualMultipleMonthGraph()
        } else if (DailyRangeResponseFormate.RESPONSETYPE.value == 5) {
            drawActualYearlyGraph()
        }
    }

    fun drawActualMultipleWeekGraph() {
        // Groups the rows into weeks ending on Saturday, from startDate until endDate, and draws
        // one bar per week: the mean per day with rows for the first activity, and the total for
        // the others. The arrays hold 12 weeks; a thirteenth raises an index exception that the
        // outer catch logs, and then no labels or bars are added.
        try {
            weekCount = 0
            val aveReportLast = DoubleArray(12)
            val totalReportlast = IntArray(12)
            val startDateWeek = IntArray(12)
            val endDateWeek = IntArray(12)
            val tempcal2 = Calendar.getInstance()
            tempcal2.time = startDate!!.time
            var position = 0
            // sum the values of each calendar week between startDate and endDate
            while (endDate!!.compareTo(tempcal2) > 0) {
                // dateData is the number of days up to and including Saturday. A Wednesday
                // (DAY_OF_WEEK 4) gives 4, so endSecondCal becomes the following Sunday at
                // midnight.
                val dateData = 8 - tempcal2[Calendar.DAY_OF_WEEK]
                val endSecondCal = Calendar.getInstance()
                endSecondCal.time = tempcal2.time
                endSecondCal.add(Calendar.DATE, dateData)
                endSecondCal[Calendar.HOUR_OF_DAY] = 0
                endSecondCal[Calendar.MINUTE] = 0
                endSecondCal[Calendar.SECOND] = 0
                endSecondCal[Calendar.MILLISECOND] = 0
                // Today at midnight; a row with today's date ends the inner loop without being
                // counted.
                val nullCal = Calendar.getInstance()
                nullCal[Calendar.HOUR_OF_DAY] = 0
                nullCal[Calendar.MINUTE] = 0
                nullCal[Calendar.SECOND] = 0
                nullCal[Calendar.MILLISECOND] = 0
                // Rows are consumed in order while they fall before endSecondCal, and at most
                // dateData rows are taken per week, so the list must already be sorted in
                // ascending order.
                for (i in 0 until dateData) {
                    if (position >= arrListActivity!!.size) {
                        break
                    }
                    val stepsCal = Calendar.getInstance()
                    stepsCal.time =
                        dateSdfYMD.parse(arrListActivity!![position].date)
                    if (stepsCal < endSecondCal && !nullCal.compareTo(stepsCal).equals(0)) {
                        aveReportLast[weekCount] += arrListActivity!![position]
                            .count!!.toDouble()
                        totalReportlast[weekCount]++
                        position += 1
                    } else {
                        break
                    }
                }
                // Labels use days of the month: a week starting on Wednesday the 3rd reads 3-6.
                // The end is clamped to endDate's day when the week runs past it.
                startDateWeek[weekCount] = tempcal2[Calendar.DAY_OF_MONTH]
                tempcal2.add(Calendar.DATE, dateData)
                endSecondCal.add(Calendar.DATE, -1)
                if (endSecondCal.compareTo(endDate) > 0) {
                    endDateWeek[weekCount] = endDate!![Calendar.DAY_OF_MONTH]
                } else {
                    endDateWeek[weekCount] = endSecondCal[Calendar.DAY_OF_MONTH]
                }

                weekCount++
            }
            var avgMax = 0.0
            var maxAvg = 0.0
            for (i in 0 until weekCount) {
                if (CurrentSelection.ACTIVITIES.value == 0) {
                    if (totalReportlast[i] != 0) {
                        avgMax = aveReportLast[i] / totalReportlast[i]
                    }
                } else {
                    avgMax = aveReportLast[i]
                }
                if (maxAvg == 0.0 || avgMax > maxAvg) {
                    maxAvg = avgMax
                }
            }
            calculateYLables(xyMultipleSeriesRenderer!!, maxAvg)
            xyMultipleSeriesRenderer!!.xAxisMin = 0.0
            xyMultipleSeriesRenderer!!.xAxisMax = weekCount.toDouble()
            xyMultipleSeriesRenderer!!.setXLabels(0)
            for (i in 0 until weekCount) {
                // A week covering a single day, such as one that starts on a Saturday, gets a
                // single number.
                if (startDateWeek[i] == endDateWeek[i]) {
                    xyMultipleSeriesRenderer!!.addXTextLabel(
                        (i + 1).toDouble(),
                        "" + startDateWeek[i]
                    )
                } else {
                    xyMultipleSeriesRenderer!!.addXTextLabel(
                        (i + 1).toDouble(),
                        "" + startDateWeek[i].toString() + "-" + endDateWeek[i]
                    )
                }
            }
            xyMultipleSeriesRenderer!!.setPanEnabled(true, false)
            // For the first activity, weeks without rows get no bar; later bars still sit at their
            // own positions because setBarColor adds leading zeros.
            if (CurrentSelection.ACTIVITIES.value == 0) {
                for (i in 0 until weekCount) {
                    try {
                        if (totalReportlast[i] != 0) {
                            setBarColor(i, aveReportLast[i] / totalReportlast[i])
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "error in avg calcuation" + e.message + "cause :" + e.cause
                        )
                    }
                }
            } else {
                for (i in 0 until weekCount) {
                    setBarColor(i, aveReportLast[i])
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun drawMultipleMonthsGraph() {
        AndroidLog.i(TAG, "month arraylist size" + arrListActivity!!.size)
        // This first pan limit of 0 to 13 is replaced once the dataset exists, by renderer count +
        // 1.
        xyMultipleSeriesRenderer!!.setPanLimits(doubleArrayOf(0.0, 12 + 1.toDouble(), 0.0, 0.0))
        Collections.sort(arrListActivity, CustomComparator())
        val barDemoDataset = getBarDemoDataset(arrListActivity)
        AndroidLog.i(
            TAG, "case 4 render size" + xyMultipleSeriesRenderer!!.seriesRendererCount
        )
        AndroidLog.i(TAG, "case 4 dataset size" + barDemoDataset.seriesCount)
        xyMultipleSeriesRenderer!!.setPanLimits(
            doubleArrayOf(
                0.0, xyMultipleSeriesRenderer!!.seriesRendererCount + 1.toDouble(), 0.0, 0.0
            )
        )
        graphView!!.addView(ChartFactory.getBarChartView(mActivity, barDemoDataset, xyMultipleSeriesRenderer, BarChart.Type.STACKED))
        showDataList(arrListActivity)
    }

    fun drawActualMultipleMonthGraph() {
        // Draws a bar per month row with month-name labels and sets the y scale from the largest
        // row. The arrays have 24 slots, one per row, so more than 24 rows raises an index
        // exception that the ParseException handler does not catch. A row whose date fails to
        // parse keeps 0 and is drawn with the zero-bar renderer.
        Collections.sort(arrListActivity, CustomComparator())

        var actualYearlyData = doubleArrayOf(
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0
        )

        for (i in arrListActivity!!.indices) {
            val calendar = Calendar.getInstance()
            try {
                calendar.time = dateSdfYM.parse(arrListActivity!![i].date)
                actualYearlyData[i] = arrListActivity!![i].count!!.toDouble()
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        for (i in arrListActivity!!.indices) {
            setBarColor(i, actualYearlyData[i])
        }
        val max = returnMax(arrListActivity!!)
        calculateYLables(xyMultipleSeriesRenderer!!, max)
        val yearlyData = doubleArrayOf(
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0
        )
        val months = resources.getStringArray(R.array.months)
        // Labels show only the month name, so rows from two different years can share a label.
        for (i in arrListActivity!!.indices) {
            val calendar = Calendar.getInstance()
            try {
                calendar.time = dateSdfYM.parse(arrListActivity!![i].date)
                yearlyData[i] = arrListActivity!![i].count!!.toDouble()
                xyMultipleSeriesRenderer!!.addXTextLabel(
                    (i + 1).toDouble(),
                    months[calendar[Calendar.MONTH]]
                )
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        var LabelSeries = 0
        for (i in arrListActivity!!.indices) {
            if (yearlyData[i] > 0) {
                LabelSeries = i
                break
            }
        }

        xyMultipleSeriesRenderer!!.setXLabels(0)
        xyMultipleSeriesRenderer!!.setPanEnabled(true, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        fun getDateDiff(date1: Calendar, date2: Calendar, timeUnit: TimeUnit): Long {
            // Subtracts date1 from date2, so an earlier date2 gives a negative result, and
            // TimeUnit.convert truncates toward zero: 36 hours in DAYS is 1.
            val diffInMillis = date2.timeInMillis - date1.timeInMillis
            return timeUnit.convert(diffInMillis, TimeUnit.MILLISECONDS)
        }
    }
}
