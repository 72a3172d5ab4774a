/*
 * Shows the signed-in account's points summary as a paged list, a year-to-date total and a line
 * chart. Each fetch starts in callShowPoints, which builds a GET request for one page and hands it
 * to ServiceCallHelper; the reply arrives in onTaskComplete. That method appends date, title,
 * point and total rows to pointsListItems and hands the adapter a copy without the first row,
 * draws the chart once per refresh, and shows the info icon. The scroll listener reads the same
 * list and flags to request the next page and to keep the sticky month header in step. Refresh,
 * resume and load-more all share page, isLoadingDone and isReachedToend, so they must be reset
 * together.
 */
package com.galvilor.alldevice.fragment.newui

import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.newui.PointsNewUIRecyclerAdpater
import com.galvilor.alldevice.bean.PointGraphBean
import com.galvilor.alldevice.bean.PointsCalendarItem
import com.galvilor.alldevice.bean.PointsDateItem
import com.galvilor.alldevice.bean.PointsItem
import com.galvilor.alldevice.bean.PointsListItem
import com.galvilor.alldevice.bean.PointsTitleItem
import com.galvilor.alldevice.databinding.LayoutPointsScreenNewUiBinding
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.PointsProgramInfoFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import org.json.JSONObject

class PointsNewFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>,
    OnChartValueSelectedListener, View.OnClickListener {

    private var mContentView: View? = null
    /**
     * Kept across view re-creation so the inflated layout, adapter and loaded rows survive when
     * the fragment returns from the back stack.
     */
    private var binding: LayoutPointsScreenNewUiBinding? = null

    private var pointListAdapter: PointsNewUIRecyclerAdpater? = null
    var screenTitle: String? = null
    /**
     * Full row list across all loaded pages, including the leading date row that pointsBeans
     * leaves out; adapter position p maps to index p + 1 here.
     */
    var pointsListItems: ArrayList<PointsListItem>? = ArrayList()
    /**
     * Page number sent to the service; reset to 1 for a fresh load, raised before a load-more and
     * lowered again if that request brings no data.
     */
    private var page = 1
    /**
     * Gate for load-more: cleared while a page request is in flight and set again once a reply is
     * handled, so scrolling cannot fire a second request for the same page.
     */
    var isLoadingDone = false
    /**
     * Set once a page parses to no date groups; after that, scrolling never asks for more pages
     * until a pull-to-refresh clears it.
     */
    var isReachedToend = false
    /**
     * First visible adapter position from the previous scroll event; a larger value now means the
     * user is scrolling down.
     */
    var firstVisibleInListview = 0
    /**
     * The list actually bound to the adapter: a copy of pointsListItems rebuilt after every reply,
     * minus its first element.
     */
    var pointsBeans: ArrayList<PointsListItem>? = ArrayList()
    var pointGraphBeans: ArrayList<PointGraphBean>? = ArrayList()
    /**
     * Keeps the chart from being rebuilt on every reply; set by drawPointGraph and cleared only by
     * pull-to-refresh, so onResume reloads keep the first drawing.
     */
    var isPointsgraphShown = false
    /**
     * Text from the points_info field, passed to the info screen when the info icon is tapped.
     */
    var pointsInfo: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate and wire the views only once; later calls reuse the kept binding.
        if (binding == null) {
            binding = LayoutPointsScreenNewUiBinding.inflate(layoutInflater)
            getIntent()
            initializeViews()
        } else {
            // A reused root may still be attached to the previous container, and adding a view
            // that already has a parent throws, so it is detached first.
            val parent = binding!!.root.parent
            if (parent is ViewGroup) {
                parent.removeView(binding!!.root)
            }
        }
        return binding!!.root
    }

    private fun getIntent() {
        val arg = arguments
        if (arg != null && arg.containsKey(AppConstants.SCREEN_TITLE)) {
            screenTitle = arg.getString(AppConstants.SCREEN_TITLE)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen becomes visible, page 1 is reloaded with caching allowed, so
        // returning to the screen may be served from the cache keyed by method and page.
        callShowPoints(false, false)
    }

    private fun initializeViews() {
        binding!!.imgPointsInfo.setOnClickListener(this)
        binding!!.refreshView.setColorSchemeColors(
            *resources.getIntArray(
                R.array.swipeRefreshColors
            )
        )
        // Pull-to-refresh clears all paging and chart flags and forces a network load of page 1
        // that bypasses the cache.
        binding!!.refreshView.setOnRefreshListener {
            isLoadingDone = false
            isReachedToend = false
            isPointsgraphShown = false
            AndroidLog.i(TAG, "onRefresh called..")
            callShowPoints(true, false)
        }
        binding!!.rvPoints.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    val layoutManager =
                        binding!!.rvPoints.layoutManager as LinearLayoutManager?
                    layoutManager!!.findFirstVisibleItemPosition()
                    // Despite its name this holds the first visible position, which both drives
                    // the scroll-direction test and the header lookup below.
                    val visibleItemCount = layoutManager.findFirstVisibleItemPosition()
                    var lastInScreen = layoutManager.findLastVisibleItemPosition()
                    val total = if (pointsBeans != null) pointsBeans!!.size else 0
                    try {
                        if (isLoadingDone && !isReachedToend && visibleItemCount > firstVisibleInListview) {
                            // Load the next page when the last visible row is within six rows of
                            // the end. Example: 40 rows loaded and row 34 is last on screen, 34 +
                            // 6 = 40 >= 40, so page 2 is requested.
                            lastInScreen += 6
                            if (lastInScreen >= total) {
                                // request page
                                if (Connectivity.isConnectedActual(mActivity)) {
                                    if (Connectivity.checkWIFIor3GConnectivityActual(
                                            mActivity
                                        )
                                    ) {
                                        // Cleared before page++ and the request, so further scroll
                                        // events wait for onTaskComplete to set it again.
                                        isLoadingDone = false
                                        page++
                                        callShowPoints(true, true)
                                    } else {
                                        Utils.displayNoInternetToast(mActivity)
                                    }
                                } else {
                                    Utils.displayNoInternetToast(mActivity)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in disabling refresh.." + e.message + e.cause
                        )
                    }
                    firstVisibleInListview = visibleItemCount
                    // Adapter rows are shifted one behind pointsListItems, so first visible
                    // position + 1 is that row's index there; walking back to index 0 finds the
                    // nearest date row above it.
                    var i = firstVisibleInListview + 1
                    while (i >= 0) {
                        // Type 0 marks a PointsDateItem; its date text is turned from a short
                        // month-year form into the full month name with year for the header.
                        if (pointsListItems!![i].type == 0) {
                            val date = (pointsListItems!![i] as PointsDateItem).date
                            AndroidLog.i(TAG, "Date :$date")
                            binding!!.txtHeader.text = Utils.convertTime(
                                "MMM-yyyy", "MMMM yyyy",
                                date!!
                            )
                            // An index past the end throws here and is absorbed by the outer
                            // catch, leaving the header unchanged.
                            break
                        }
                        i--
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in changing header.." + e.message + e.cause)
                }
                try {
                    val scrollup = binding!!.rvPoints.canScrollVertically(-1)
                    val scrollDwn = binding!!.rvPoints.canScrollVertically(0)
                    Utils.handleOnScrolled(mActivity, scrollup, scrollDwn)
                    AndroidLog.i(TAG, "scrollup : $scrollup")
                    // Swipe-to-refresh is only enabled while the list is at its top, so a downward
                    // drag in the middle of the list scrolls instead of refreshing.
                    if (scrollup) {
                        binding!!.refreshView.isEnabled = false
                    } else {
                        binding!!.refreshView.isEnabled = true
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in disabling refresh.." + e.message + e.cause
                    )
                }
            }
        })
        try {
            // The adapter starts with the current pointsBeans list; onTaskComplete later replaces
            // that list on the adapter directly.
            pointListAdapter = PointsNewUIRecyclerAdpater(mActivity, pointsBeans)
            binding!!.rvPoints.layoutManager = LinearLayoutManager(mActivity)
            binding!!.rvPoints.adapter = pointListAdapter

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onPause() {
        Utils.hideKeyboard(mActivity, binding!!.root)
        super.onPause()
    }

    /**
     * ignoreCaching bypasses the stored reply for this page; isLoadMore keeps the current page and
     * rows so the reply is appended instead of replacing them.
     */
    fun callShowPoints(ignoreCaching: Boolean, isLoadMore: Boolean) {
        // A fresh load empties both the adapter and the row list so old pages are not repeated
        // after the reply arrives.
        if (!isLoadMore) {
            page = 1
            if (pointListAdapter != null) {
                pointListAdapter!!.clear()
            }
            if (pointsListItems != null) {
                pointsListItems!!.clear()
            }
        }
        val method = "account/current/point-summary"
        AndroidLog.i(
            TAG,
            "callPoints called..."
        )
        val request = APIRequest(WsConstants.SERVICE_URL + method)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)

        // The page is sent as a query parameter and is also part of the cache id, so each page is
        // cached separately, e.g. "account/current/point-summary/2".
        request.addParam("page", Integer.toString(page))
        val useCacheId = "$method/$page"
        // This fragment is passed as the listener, so the result comes back through onTaskComplete
        // with the same method string used here.
        val shelper = ServiceCallHelper(
            mActivity, request, method, this, useCacheId,
            ignoreCaching
        )
        shelper.setShowProgressDialog(true, null)
        shelper.callServiceAsyncTask()
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        try {
            // The spinner is stopped first so it never stays on, whatever the outcome of the
            // parsing below.
            binding!!.refreshView.isRefreshing = false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        // A failed or empty load-more undoes the page increment and reopens the gate, so the next
        // scroll retries the same page.
        if (serviceResponse == null || serviceResponse.data == null) {
            if (page > 1) {
                page--
                isLoadingDone = true
            }
        }
        if (serviceResponse != null) {
            if (serviceResponse.data != null) {
                binding!!.llyPointTop.visibility = View.VISIBLE
                // Only replies for the points summary method are handled; any other method string
                // is ignored.
                if (method.equals("account/current/point-summary", ignoreCase = true)) {
                    AndroidLog.i(
                        TAG,
                        "points show response : " + serviceResponse.data
                    )
                    try {
                        val jsonObject: JSONObject
                        try {
                            jsonObject = JSONObject(serviceResponse.data.toString())
                            // The year-to-date total goes to two views: the one above the list and
                            // the one inside the chart area.
                            if (jsonObject.has("ytd_points") && !jsonObject.isNull("ytd_points")) {
                                val yearTotal = jsonObject.optString("ytd_points")
                                binding!!.txtYearTotal.text = yearTotal
                                binding!!.txtYearTotalGraph.text = yearTotal
                            }
                        } catch (e: Exception) {
                            Utils.logException(TAG, e)
                        }
                        // Each key is a date group; for each one the rows are added in a fixed
                        // order: date, column titles, point entries, then a total row.
                        val pointsMap = JSONParser.parsePointsResponse(
                            serviceResponse.data
                                .toString()
                        )
                        for (key in pointsMap.keys) {
                            val pointsDateItem = PointsDateItem()
                            AndroidLog.i(TAG, "Date : $key")
                            pointsDateItem.date = key
                            pointsListItems!!.add(pointsDateItem)
                            val pointsTitleItem = PointsTitleItem()
                            try {
                                // The reply is parsed again for each group so every group gets its
                                // own title row carrying the same table_headers texts.
                                val jsonObjectNew = JSONObject(serviceResponse.data.toString())
                                if (jsonObjectNew.has("table_headers") && !jsonObjectNew.isNull(
                                        "table_headers"
                                    )
                                ) {
                                    val tableHeaderObject =
                                        jsonObjectNew.optJSONObject("table_headers")
                                    pointsTitleItem.points = tableHeaderObject.optString("points")
                                    pointsTitleItem.daily_activity =
                                        tableHeaderObject.optString("daily_activity")
                                    pointsTitleItem.formula = tableHeaderObject.optString("formula")
                                }
                            } catch (e: Exception) {
                            }
                            pointsListItems!!.add(pointsTitleItem)
                            var totalPoints = 0
                            var position = 0
                            // Positions restart at 0 in each group and count every bean, including
                            // those dropped below.
                            for (pointsBean in pointsMap[key]!!) {
                                AndroidLog.i(
                                    TAG,
                                    "pointsBean :$pointsBean"
                                )
                                val pointsItem = PointsItem()
                                pointsBean.position = position++
                                pointsItem.pointsBean = pointsBean
                                try {
                                    // An entry is added only if its pointsAwarded parses as an
                                    // Int; otherwise it is skipped but keeps its position.
                                    // Example: awards "5", "10", "x" give positions 0, 1, 2, two
                                    // rows and a total of 15.
                                    totalPoints += pointsBean.pointsAwarded!!.toInt()
                                    pointsListItems!!.add(pointsItem)
                                } catch (e: Exception) {
                                    AndroidLog.i(
                                        TAG,
                                        "Exception.." + e.message + e.cause
                                    )
                                }
                            }
                            val pointsCalendarItem = PointsCalendarItem()
                            // The group total row holds the sum of the parsed awards as text,
                            // alongside the group's date.
                            pointsCalendarItem.total = "" + totalPoints
                            pointsCalendarItem.date = key
                            pointsListItems!!.add(pointsCalendarItem)
                        }
                        AndroidLog.i(
                            TAG,
                            "list :$pointsListItems"
                        )
                        // The adapter list is rebuilt from every loaded row, so after a load-more
                        // it holds earlier pages too.
                        pointsBeans = ArrayList()
                        for (listItem in pointsListItems!!) {
                            pointsBeans!!.add(listItem)
                        }
                        // The first date row is left out of the list because the sticky header
                        // shows that month instead. With no rows at all this throws, and control
                        // jumps to the outer catch, so the adapter, end flag and isLoadingDone are
                        // not updated.
                        pointsBeans!!.removeAt(0)

                        pointListAdapter!!.pointsListItems = pointsBeans
                        pointListAdapter!!.notifyDataSetChanged()
                        // A page with no date groups marks the end of the data so scrolling stops
                        // asking for more.
                        if (pointsMap == null || pointsMap.size <= 0) {
                            isReachedToend = true
                        }
                        // Reopens the load-more gate now that this page is in the list.
                        isLoadingDone = true
                        // graph
                        try {
                            pointGraphBeans = JSONParser.parsePointsGraphResponse(
                                serviceResponse.data
                                    .toString()
                            )
                            if (pointGraphBeans != null) {
                                if (pointGraphBeans!!.size > 0) {
                                    // A non-empty graph list shows the chart and hides the plain
                                    // year total; an empty or missing one does the reverse.
                                    if (!isPointsgraphShown) {
                                        showOrHideGraphView(View.VISIBLE, View.GONE)
                                        drawPointGraph()
                                    }
                                } else {
                                    showOrHideGraphView(View.GONE, View.VISIBLE)
                                }
                            } else {
                                showOrHideGraphView(View.GONE, View.VISIBLE)
                            }
                        } catch (e: Exception) {
                            AndroidLog.i(
                                TAG,
                                "Exception in showing graph.." + e.message + e.cause
                            )
                        }
                        try {
                            val obj = JSONObject(serviceResponse.data.toString())
                            if (obj.has("points_info") && !obj.isNull("points_info")) {
                                pointsInfo = obj.optString("points_info")
                                // The info icon is shown only when the text is not blank; when
                                // points_info is absent the icon keeps its earlier visibility.
                                if (!Utils.checkNullorBlank(pointsInfo)) {
                                    binding!!.imgPointsInfo.visibility = View.VISIBLE
                                } else {
                                    binding!!.imgPointsInfo.visibility = View.GONE
                                }
                            }
                        } catch (e: Exception) {
                            Utils.logException(TAG, e)
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "exception in handling response of show points..." + e.message + e.cause
                        )
                    }
                }
            }
        }

    }

    /**
     * Configures the chart for white, grid-free drawing with drag and pinch zoom, then loads the
     * data and sizes the view from its labels; any exception leaves the chart as far as it got.
     */
    fun drawPointGraph() {
        try {
            // Set at the start, so a failure while drawing still keeps later replies from trying
            // again before a refresh.
            isPointsgraphShown = true
            binding!!.pointGraph.setBackgroundColor(
                ContextCompat.getColor(
                    mActivity!!,
                    R.color.transparent
                )
            )
            binding!!.pointGraph.description.isEnabled = false

            // enable touch gestures
            binding!!.pointGraph.setTouchEnabled(true)

            // set listeners
            binding!!.pointGraph.setOnChartValueSelectedListener(this)
            binding!!.pointGraph.setDrawGridBackground(false)
            // enable scaling and dragging
            binding!!.pointGraph.isDragEnabled = true
            binding!!.pointGraph.setPinchZoom(true)
            binding!!.pointGraph.setScaleEnabled(true)
            // Extra side and bottom padding leaves room for x labels, which may be rotated below.
            binding!!.pointGraph.setExtraOffsets(30f, 0f, 30f, 30f)

            val xAxis = binding!!.pointGraph.xAxis
            xAxis.setDrawGridLines(false)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.axisLineColor = Color.WHITE
            xAxis.textColor = Color.WHITE
            xAxis.isGranularityEnabled = true

            val leftAxis = binding!!.pointGraph.axisLeft
            val rightAxis = binding!!.pointGraph.axisRight
            rightAxis.isEnabled = false

            leftAxis.setDrawGridLines(false)
            leftAxis.axisMinimum = 0f
            // Headroom of one tenth above the highest point, in integer division. Example: max 250
            // gives 250 + 25 = 275; max 5 gives 5 + 0 = 5.
            leftAxis.axisMaximum = (getyAxisMax() + getyAxisMax() / 10).toFloat()
            leftAxis.setDrawLabels(false)
            leftAxis.setDrawAxisLine(false)

            // setting data
            setData()
            try {
                // Short or blank labels stay horizontal in a 90dp chart; anything longer than
                // three characters is rotated -50 degrees and the chart is made 150dp tall so the
                // slanted labels fit.
                if (Utils.checkNullorBlank(xAxis.longestLabel) || xAxis.longestLabel.length <= 3) {
                    xAxis.labelRotationAngle = 0f
                    try {
                        val params =
                            binding!!.pointGraph
                                .getLayoutParams() as LinearLayout.LayoutParams
                        params.height = Utils.dpToPx(90)
                        binding!!.pointGraph.layoutParams = params
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception..." + e.message + e.cause
                        )
                    }
                } else {
                    xAxis.labelRotationAngle = -50f
                    try {
                        val params =
                            binding!!.pointGraph
                                .getLayoutParams() as LinearLayout.LayoutParams
                        params.height = Utils.dpToPx(150)
                        binding!!.pointGraph.layoutParams = params
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception..." + e.message + e.cause
                        )
                    }
                }
            } catch (e: Exception) {
                try {
                    AndroidLog.i(
                        TAG,
                        "Exception..." + e.message + e.cause
                    )
                } catch (e: Exception) {
                    AndroidLog.i(

                        TAG,
                        "exception in drawing graph..." + e.message + e.cause
                    )
                }
            }
            // Draws the line in from left to right over 1500 ms.
            binding!!.pointGraph.animateX(1500)

            // get the legend (only possible after setting data)
            val l = binding!!.pointGraph.legend

            // modify the legend ...
            l.isEnabled = false
            l.form = Legend.LegendForm.LINE
        } catch (e: Exception) {
            AndroidLog.i(TAG, "exception in drawing graph..." + e.message + e.cause)
        }
    }

    /**
     * Turns each PointGraphBean into a chart point at x = index, y = points, and either updates
     * the chart's first data set in place or creates a styled one.
     */
    private fun setData() {
        var values: ArrayList<Entry>? = null
        try {
            values = ArrayList()
            for (graphBean in pointGraphBeans!!) {
                values.add(Entry(graphBean.index.toFloat(), graphBean.points.toFloat()))
            }
            // Labels are looked up by list position, so a bean's label lines up with its point
            // only when its index equals its position in pointGraphBeans; out-of-range values get
            // an empty label.
            binding!!.pointGraph.xAxis.valueFormatter = object : IndexAxisValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    var label = ""
                    try {
                        label = pointGraphBeans!![value.toInt()].label
                    } catch (e: Exception) {
                    }
                    return label
                }
            }
            val set1: LineDataSet
            // When the chart already holds a data set only its values are swapped and the chart
            // told to recompute, which keeps the style set on first creation.
            if (binding!!.pointGraph.data != null && binding!!.pointGraph.data!!.dataSetCount > 0
            ) {
                set1 = binding!!.pointGraph.data!!.getDataSetByIndex(0) as LineDataSet
                set1.values = values
                set1.notifyDataSetChanged()
                binding!!.pointGraph.data!!.notifyDataChanged()
                binding!!.pointGraph.notifyDataSetChanged()
            } else {
                set1 = LineDataSet(values, "DataSet 1")
                set1.setDrawIcons(false)
                set1.color = Color.WHITE
                set1.setCircleColor(Color.WHITE)
                set1.lineWidth = 1f
                set1.circleRadius = 0f
                set1.setDrawCircleHole(false)
                set1.formLineWidth = 1f
                set1.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
                set1.formSize = 15f
                set1.setDrawValues(false)
                // The fill area is drawn down to the left axis minimum, which drawPointGraph sets
                // to 0.
                set1.fillFormatter = IFillFormatter { dataSet, dataProvider ->
                    binding!!.pointGraph.axisLeft
                        .axisMinimum
                }
                set1.fillColor = Color.BLACK
                val dataSets: ArrayList<ILineDataSet> = ArrayList()
                dataSets.add(set1)
                val data = LineData(dataSets)
                binding!!.pointGraph.data = data
                // Highlighting is turned off, so tapping a point does not mark it.
                binding!!.pointGraph.data!!.isHighlightEnabled = false
            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in setdata of points graph.." + e.message + e.cause
            )
        }
    }

    /**
     * Only logs the selected entry and the visible and overall axis ranges; it changes nothing on
     * screen.
     */
    override fun onValueSelected(e: Entry, h: Highlight) {
        AndroidLog.i("Entry selected", e.toString())
        val low = binding!!.pointGraph.lowestVisibleX
        val high = binding!!.pointGraph.highestVisibleX
        AndroidLog.i("LOW HIGH", "low: $low, high: $high")
        val xMin = binding!!.pointGraph.xChartMin
        val xMax = binding!!.pointGraph.xChartMax
        val yMin = binding!!.pointGraph.yChartMin
        val yMax = binding!!.pointGraph.yChartMax
        AndroidLog.i(
            "MIN MAX",
            "xMin: $xMin, xMax: $xMax, yMin: $yMin, yMax: $yMax"
        )
    }

    override fun onNothingSelected() {
        AndroidLog.i("Nothing selected", "Nothing selected.")
    }

    /**
     * The two arguments set the chart block's and the plain year total's visibility in that order,
     * so callers pass VISIBLE and GONE in opposite pairs.
     */
    fun showOrHideGraphView(isVisile: Int, isGone: Int) {
        binding!!.llPointGraph.visibility = isVisile
        binding!!.txtYearTotal.visibility = isGone
    }

    /**
     * Scans the graph beans for the largest points value, starting from 0; null or empty lists, or
     * all values at or below 0, give 0.
     */
    fun getyAxisMax(): Long {
        var max: Long = 0
        try {
            if (pointGraphBeans != null) {
                if (pointGraphBeans!!.size > 0) {
                    for (pointGraph in pointGraphBeans!!) {
                        if (pointGraph.points > max) {
                            max = pointGraph.points.toLong()
                        }
                    }
                } else {
                    max = 0
                }
            } else {
                max = 0
            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in getyAxisMax..." + e.message + e.cause
            )
        }
        return max
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opens the program info screen with the last points_info text under the "Info" key;
            // if no reply has set it, an empty string is passed.
            R.id.imgPointsInfo -> try {
                val programInfoFragment = PointsProgramInfoFragment()
                val args = Bundle()
                args.putString("Info", pointsInfo)
                programInfoFragment.arguments = args
                mActivity.pushFragments(programInfoFragment)
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in clicking points info..." + e.message + e.cause
                )
            }
        }
    }


    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    companion object {
        private const val TAG = "PointsNewFragment"

    }


}
