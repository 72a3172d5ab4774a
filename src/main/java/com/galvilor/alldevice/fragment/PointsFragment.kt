/*
 * Shows a paged history of points as a flat list of date, header, entry and total rows, with a
 * line chart and a year-to-date total above it. Each load, whether from onResume, a
 * pull-to-refresh or the scroll listener, calls viewModel.callShowPoints with the current page.
 * The view model's loadMore observer empties the row list, and its jsonStr observer hands each
 * JSON response to fillPointData. fillPointData appends rows, refreshes the adapter and draws the
 * chart at most once until the next refresh. The fields page, isLoadingDone, isReachedToend and
 * isPointsgraphShown are shared between these paths and keep one page request in flight at a time.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.PointsRecyclerAdpater
import com.galvilor.alldevice.bean.PointGraphBean
import com.galvilor.alldevice.bean.PointsBean
import com.galvilor.alldevice.bean.PointsCalendarItem
import com.galvilor.alldevice.bean.PointsDateItem
import com.galvilor.alldevice.bean.PointsItem
import com.galvilor.alldevice.bean.PointsListItem
import com.galvilor.alldevice.bean.PointsTitleItem
import com.galvilor.alldevice.databinding.LayoutPointsScreenBinding
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.viewmodel.vm.PointViewModel
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PointsFragment : BaseFragment(), OnChartValueSelectedListener, View.OnClickListener {
    private var binding: LayoutPointsScreenBinding? = null
    private var mContentView: View? = null
    private var pointAdapter: PointsRecyclerAdpater? = null
    /**
     * Every row built from every response so far, in display order; the scroll listener treats a
     * row whose type is 0 as a PointsDateItem.
     */
    var pointsListItems: ArrayList<PointsListItem>? = arrayListOf()
    /**
     * Rebuilt by fillPointData as a copy of pointsListItems without its first row, so its size is
     * one less than the row count; the scroll listener reads only that size.
     */
    var pointsBeans: ArrayList<PointsListItem>? = arrayListOf()
    /**
     * One-based page number sent to callShowPoints; reset to 1 on resume and on refresh, and
     * incremented only by scroll paging.
     */
    private var page: Int = 1
    /**
     * False while a page request is outstanding and true once fillPointData has processed a
     * response; scroll paging runs only while it is true.
     */
    var isLoadingDone = false
    /**
     * Set by fillPointData when a response parses to no dates, which stops further scroll paging
     * until a resume or refresh clears it.
     */
    var isReachedToend = false
    /**
     * Set by drawPointGraph, so later pages do not redraw the chart; only pull-to-refresh clears
     * it.
     */
    var isPointsgraphShown = false
    /**
     * First visible position at the previous scroll event; a next page is requested only when the
     * current first position is larger, that is, while scrolling down.
     */
    var firstVisibleInListview = 0
    var pointGraphBeans: ArrayList<PointGraphBean>? = arrayListOf()
    private val viewModel: PointViewModel by viewModel()
    /**
     * Text from the response's points_info key, passed to PointsProgramInfoFragment when the info
     * icon is tapped.
     */
    var pointsInfo: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives the view, so setup and observers run only on the first call. A
        // reused root is first detached from its old parent, because a View with a parent cannot
        // be added to another one.
        if (binding == null) {
            binding = LayoutPointsScreenBinding.inflate(layoutInflater)
            initializeViews()
            getObserver()
        } else {
            val parent: ViewGroup? = binding?.root?.parent as? ViewGroup
            parent?.removeView(binding?.root)
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Starts again from the first page, since scroll loading may already have advanced it.
        page = 1
        isReachedToend = false
        // The second argument is false here and on refresh, and true only for scroll paging.
        viewModel.callShowPoints(false, false, page)
    }

    private fun initializeViews() {
        binding?.imgPointsInfo?.setOnClickListener(this)
        // The spread operator passes the IntArray resource as the vararg of colors.
        binding?.refreshView?.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        // Refresh clears every paging and chart flag so the list and the graph are rebuilt from
        // page 1.
        binding?.refreshView?.setOnRefreshListener {
            isLoadingDone = false
            isReachedToend = false
            isPointsgraphShown = false
            AndroidLog.i(TAG, "onRefresh called..")
            page = 1
            viewModel.callShowPoints(true, false, page)
        }
        binding?.rvPoints?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    try {
                        // The cast relies on the LinearLayoutManager set below in initializeViews;
                        // any other manager throws and the outer catch logs it.
                        val layoutManager = binding?.rvPoints?.layoutManager as LinearLayoutManager
                        // jlast and pos hold the same first visible position; jlast is where the
                        // header search starts.
                        var jlast: Int = layoutManager.findFirstVisibleItemPosition()
                        var pos: Int = layoutManager.findFirstVisibleItemPosition()
                        var last: Int = layoutManager.findLastVisibleItemPosition()
                        val count: Int = if (pointsBeans != null) {
                            pointsBeans!!.size
                        } else {
                            0
                        }
                        try {
                            if (isLoadingDone) {
                                if (!isReachedToend) {
                                    if (pos > firstVisibleInListview) {
                                        // load the next page once the list is within 6 items of its end
                                        last += 6;
                                        // Example: last visible 14 plus 6 is 20; with a count of
                                        // 20 or less the next page is requested, while a count of
                                        // 25 waits for more scrolling.
                                        if (last >= count) {
                                            // Both connectivity checks must pass. Otherwise a
                                            // toast is shown and page is left unchanged, so a
                                            // later scroll event tries the same page again.
                                            if (Connectivity.isConnectedActual(mActivity)) {
                                                if (Connectivity.checkWIFIor3GConnectivityActual(mActivity)) {
                                                    // page is advanced and isLoadingDone cleared before
                                                    // the request, so further scroll events send nothing
                                                    // until fillPointData sets the flag again.
                                                    page++
                                                    isLoadingDone = false
                                                    viewModel.callShowPoints(
                                                        true,
                                                        true,
                                                        page
                                                    )
                                                } else {
                                                    Utils.displayNoInternetToast(mActivity)
                                                }
                                            } else {
                                                Utils.displayNoInternetToast(mActivity)
                                            }
                                        }
                                    }
                                }
                            }

                        } catch (e: java.lang.Exception) {
                            AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                        }

                        // Saved after the paging check so the next event compares against this
                        // one.
                        firstVisibleInListview = pos
                        // Walks back from the first visible row to the nearest date row and shows
                        // its date, parsed as MMM-yyyy, as MMMM yyyy in the header. If no date row
                        // is found, the header is left as it was. An index past the end of
                        // pointsListItems is caught below.
                        for (i in jlast downTo 0) {
                            if (pointsListItems!!.get(i).type == 0) {
                                val date = (pointsListItems!!.get(i) as PointsDateItem).date
                                AndroidLog.i(TAG, "Date :$date")
                                binding?.txtHeader?.text =
                                    Utils.convertTime("MMM-yyyy", "MMMM yyyy", date)
                                break
                            }

                        }

                    }catch (e:java.lang.Exception){
                        AndroidLog.i(TAG, "Exception in changing header.." + e.message + e.cause)
                    }

                    try{
                        // The list can scroll up whenever it is not at the top; both results are
                        // passed to Utils.handleOnScrolled.
                        val scrollUp = binding!!.rvPoints.canScrollVertically(-1)
                        val scrollDown = binding!!.rvPoints.canScrollVertically(0)
                        Utils.handleOnScrolled(
                            mActivity,
                            scrollUp, scrollDown
                        )
                        AndroidLog.i(TAG, "scrollup : " + scrollUp)
                        // Pull-to-refresh is enabled only when the list is at its top, so a
                        // downward drag in the middle of the list scrolls instead of refreshing.
                        if (scrollUp == true) {
                            binding?.refreshView?.isEnabled = false
                        } else {
                            binding?.refreshView?.isEnabled = true
                        }

                    }catch (e:java.lang.Exception){
                        AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                    }

                } catch (e: java.lang.Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }
        })
        // The adapter starts with the initial pointsBeans list, but fillPointData later points it
        // at pointsListItems.
        pointAdapter = PointsRecyclerAdpater(mActivity,pointsBeans)
        binding?.rvPoints?.layoutManager = LinearLayoutManager(mActivity)
        binding?.rvPoints?.adapter = pointAdapter
    }

    private fun getObserver() {
        // Both observers use the activity as lifecycle owner. This one empties the adapter and the
        // row list whatever value arrives, before the next response's rows are appended.
        viewModel.loadMore.observe(mActivity, Observer { isLoadMore ->
                pointAdapter?.clear()
                pointsListItems?.clear()
        })
        // Stops the refresh spinner and then builds rows from the response; a null value throws at
        // the !! here, outside any catch.
        viewModel.jsonStr.observe(mActivity, Observer { jsonData ->
            try {
                binding?.refreshView?.isRefreshing = false
            } catch (e: java.lang.Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }
            fillPointData(jsonData!!)
        })

    }

    /**
     * For each date key from JSONParser.parsePointsResponse, it appends a date row, a title row
     * built from table_headers, one row per entry and a total row. It then updates the adapter,
     * the end-of-data flag, the chart and the info icon. The response string is parsed again as
     * JSON in several separate steps, so a failure in one step does not stop the others; only the
     * outer catch ends the whole method.
     */
    private fun fillPointData(responsePoint: String) {
        try {
            try {
                val dashBoard: JSONObject = JSONObject(responsePoint)
                // ytd_points goes to both the year-total text and the graph's total text.
                if (dashBoard.has("ytd_points") && !dashBoard.isNull("ytd_points")) {
                    binding?.txtYearTotal?.text = dashBoard.optString("ytd_points")
                    binding?.txtYearTotalGraph?.text = dashBoard.optString("ytd_points")

                }

            } catch (e: java.lang.Exception) {
                Utils.logException(TAG, e);
            }

            // Rows follow the map's key iteration order.
            val datewisePointMap: HashMap<String, ArrayList<PointsBean>> = JSONParser.parsePointsResponse(responsePoint)
            val iterator = datewisePointMap.keys.iterator()
            while (true) {
                if (!iterator.hasNext()) break
                val date = iterator.next()
                val pointsDateItem = PointsDateItem()
                AndroidLog.i(TAG, "Date : " + date)
                pointsDateItem.date = date
                pointsListItems!!.add(pointsDateItem)

                val pointsTitleItem = PointsTitleItem()
                try {
                    // The same table_headers object is read again for every date. A failure is
                    // ignored silently and leaves the title row's fields at their defaults.
                    val dashBoard: JSONObject = JSONObject(responsePoint)
                    if (dashBoard.has("table_headers") && !dashBoard.isNull("table_headers")) {
                        val jsontableheader: JSONObject = dashBoard.optJSONObject("table_headers")
                        pointsTitleItem.points = jsontableheader.optString("points")
                        pointsTitleItem.daily_activity = jsontableheader.optString("daily_activity")
                        pointsTitleItem.formula = jsontableheader.optString("formula")
                    }

                } catch (e: java.lang.Exception) {
                }
                pointsListItems!!.add(pointsTitleItem)


                val pointsBeans = datewisePointMap.get(date)
                var total = 0
                var i = 0
                // position counts every entry of the date, including ones skipped below.
                for (pointsBean in pointsBeans!!) {
                    AndroidLog.i(TAG, "pointsBean :" + pointsBean)
                    val pointsItem = PointsItem()
                    pointsBean.position = i++
                    pointsItem.pointsBean = pointsBean
                    try {
                        // Example: awarded values 5 and 10 give a total of 15. A value that is
                        // null or not an integer throws, so that entry gets no row and adds
                        // nothing to the total.
                        total += pointsBean.pointsAwarded!!.toInt()
                        pointsListItems!!.add(pointsItem)
                    } catch (e: java.lang.Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }
                }


                // The total row closes each date's block and carries the summed points.
                val pointsCalenderItem = PointsCalendarItem()
                pointsCalenderItem.total = total.toString()
                pointsCalenderItem.date = date
                pointsListItems!!.add(pointsCalenderItem)

            }
            AndroidLog.i(TAG, "list :" + pointsListItems)
            // Example: after 10 rows, pointsBeans holds rows 1 to 9, so the scroll listener's
            // count is 9.
            pointsBeans = arrayListOf()
            (0..(pointsListItems!!.size - 1)).forEach { index -> pointsBeans!!.add(pointsListItems!!.get(index)) }
            if (pointsBeans!!.isNotEmpty()) pointsBeans!!.removeAt(0)
            // The adapter shares the same list object, so the rows cleared by the loadMore
            // observer disappear from it as well.
            pointAdapter!!.pointsListItems = pointsListItems
            pointAdapter!!.notifyDataSetChanged()

            // An empty page marks the end of the data.
            if (datewisePointMap == null || datewisePointMap!!.size <= 0) {
                isReachedToend = true
            }
            // Scroll paging is allowed again only once the rows are in place.
            isLoadingDone = true
            try {
                // Graph data is replaced by each response. A non-empty set shows the graph and
                // hides the plain year total, but it is drawn only if not yet shown. An empty or
                // null set hides the graph and shows the year total.
                pointGraphBeans = JSONParser.parsePointsGraphResponse(responsePoint)
                if (pointGraphBeans != null) {
                    if (pointGraphBeans!!.size > 0) {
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

            } catch (e: java.lang.Exception) {
                AndroidLog.i(TAG, "Exception in showing graph.." + e.message + e.cause)
            }

            try {
                val dashBoard: JSONObject = JSONObject(responsePoint)
                // If the key is missing or null, the icon's visibility stays as it was; otherwise
                // the icon shows only for non-blank text.
                if (dashBoard.has("points_info") && !dashBoard.isNull("points_info")) {
                    pointsInfo = dashBoard.optString("points_info")
                    if (!Utils.checkNullorBlank(pointsInfo)) {
                        binding?.imgPointsInfo?.visibility = View.VISIBLE
                    } else {
                        binding?.imgPointsInfo?.visibility = View.GONE
                    }
                }
            } catch (e: java.lang.Exception) {
                Utils.logException(TAG, e)
            }

        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "exception in handling response of show points..." + e.message + e.cause)
        }

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onPause() {
        // The keyboard is hidden using the root view before the fragment pauses.
        Utils.hideKeyboard(mActivity, binding!!.root)
        super.onPause()
    }

    /**
     * Configures the chart and fills it from pointGraphBeans. The flag is set first, so even if
     * drawing fails it is not tried again until a refresh.
     */
    fun drawPointGraph() {
        try {
            isPointsgraphShown = true
            binding?.pointGraph?.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparent))

            binding?.pointGraph?.description?.isEnabled = false



            binding?.pointGraph?.setTouchEnabled(true)

            binding?.pointGraph?.setOnChartValueSelectedListener(this)
            binding?.pointGraph?.setDrawGridBackground(false)
            binding?.pointGraph?.setDragEnabled(true)
            binding?.pointGraph?.setPinchZoom(true)
            binding?.pointGraph?.setScaleEnabled(true)
            binding?.pointGraph?.setExtraOffsets(30f, 0f, 30f, 10f)

            val xAxis: XAxis = binding?.pointGraph?.xAxis!!
            xAxis.setDrawGridLines(false)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setAxisLineColor(Color.WHITE)
            xAxis.textColor = Color.WHITE
            xAxis.isGranularityEnabled = true

            val leftAxis: YAxis = binding!!.pointGraph.axisLeft
            val rightAxis: YAxis = binding?.pointGraph?.axisRight!!
            rightAxis.isEnabled = false
            leftAxis.setDrawGridLines(false)
            // The top of the axis is 10 percent above the largest value, using Long division.
            // Example: a max of 200 gives 220, while a max of 5 gives 5 + 0 = 5.
            leftAxis.axisMaximum = (getyAxisMax() + (getyAxisMax() / 10)).toFloat()
            leftAxis.axisMinimum = 0f
            leftAxis.setDrawLabels(false)
            leftAxis.setDrawAxisLine(false)

            // Data and the label formatter must be set before longestLabel is read below.
            setData()

            try {
                // Labels longer than 3 characters are turned -50 degrees and the chart is made 150
                // dp tall to fit them; otherwise the labels stay level and the chart is 90 dp
                // tall. The cast assumes a LinearLayout parent, and any failure is only logged.
                if (!Utils.checkNullorBlank(xAxis.longestLabel) && xAxis.longestLabel.length > 3) {
                    xAxis.labelRotationAngle = -50f
                    try {
                        val params: LinearLayout.LayoutParams = binding?.pointGraph?.layoutParams as LinearLayout.LayoutParams
                        params.height = Utils.dpToPx(150)
                        binding?.pointGraph?.layoutParams = params
                    } catch (e: java.lang.Exception) {
                        AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
                    }
                } else {
                    xAxis.labelRotationAngle = 0f
                    try {
                        val params: LinearLayout.LayoutParams = binding?.pointGraph?.layoutParams as LinearLayout.LayoutParams
                        params.height = Utils.dpToPx(90)
                        binding?.pointGraph?.layoutParams = params
                    } catch (e: java.lang.Exception) {
                        AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
                    }
                }
            } catch (e: java.lang.Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
            // The line is revealed left to right over 1500 milliseconds.
            binding?.pointGraph?.animateX(1500)

            // get the legend (only possible after setting data)
            val legend: Legend = binding?.pointGraph?.legend!!
            legend.isEnabled = false
            legend.form = Legend.LegendForm.LINE

        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "exception in drawing graph..." + e.message + e.cause)
        }

    }

    /**
     * Each graph bean becomes an Entry with x = its index and y = its points.
     */
    private fun setData() {
        try {
            val values1 = ArrayList<Entry>()
            for (pointGraphBean in pointGraphBeans!!) {
                values1.add(Entry(pointGraphBean.getIndex().toFloat(), pointGraphBean.getPoints().toFloat()))
            }

            binding?.pointGraph?.xAxis?.valueFormatter =
                object : IndexAxisValueFormatter() {
                    // The axis value is used as a position in pointGraphBeans, so labels line up
                    // only where each bean's index equals its position. An out-of-range value
                    // gives an empty label.
                    override fun getFormattedValue(value: Float): String {
                        var label = ""
                        try {
                            label = pointGraphBeans!![value.toInt()].getLabel()
                        } catch (e: java.lang.Exception) {
                        }
                        return label
                    }
                }

            // If the chart already holds a dataset, only its values are swapped and the chart is
            // told to recompute. Otherwise a white line dataset is built with no values, icons or
            // circle holes.
            if (binding?.pointGraph?.data != null && binding?.pointGraph?.data!!.dataSetCount > 0) {
                val set1 = binding?.pointGraph?.data!!.getDataSetByIndex(0) as LineDataSet
                set1.values = values1
                set1.notifyDataSetChanged()
                binding?.pointGraph?.data!!.notifyDataChanged()
                binding?.pointGraph?.notifyDataSetChanged()
            } else {
                // create a dataset and give it a type
                val set1 = LineDataSet(values1, "DataSet 1")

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

                // The fill baseline is the left axis minimum, which drawPointGraph sets to 0.
                set1.fillFormatter = IFillFormatter { dataSet: ILineDataSet?, dataProvider: LineDataProvider? -> binding?.pointGraph?.axisLeft?.axisMinimum!! }
                set1.fillColor = Color.BLACK

                val dataSets = ArrayList<ILineDataSet>()
                dataSets.add(set1) // add the data sets

                // create a data object with the data sets
                val data = LineData(dataSets)

                // set data
                binding?.pointGraph?.setData(data)
                binding?.pointGraph?.data!!.setHighlightEnabled(false)
            }

        } catch (exception: Exception) {
            AndroidLog.i(TAG, "Exception in setdata of points graph.." + exception.message + exception.cause)
        }
    }


    /**
     * Only logs the selected entry and the visible and full axis ranges.
     */
    override fun onValueSelected(e: Entry, h: Highlight) {
        AndroidLog.i("Entry selected", e.toString())
        AndroidLog.i(
            "LOW HIGH", "low: " + binding?.pointGraph?.getLowestVisibleX()
                    + ", high: " + binding?.pointGraph?.getHighestVisibleX()
        )
        AndroidLog.i(
            "MIN MAX", "xMin: " + binding?.pointGraph?.getXChartMin()
                    + ", xMax: " + binding?.pointGraph?.getXChartMax()
                    + ", yMin: " + binding?.pointGraph?.getYChartMin()
                    + ", yMax: " + binding?.pointGraph?.getYChartMax()
        )
    }

    override fun onNothingSelected() {
        AndroidLog.i("Nothing selected", "Nothing selected.")
    }

    /**
     * The graph block and the plain year-total text are shown as alternatives.
     */
    fun showOrHideGraphView(graphVisibility: Int, yearTotalVisibility: Int) {

        binding?.llPointGraph?.visibility = graphVisibility
        binding?.txtYearTotal?.visibility = yearTotalVisibility
    }

    /**
     * Returns the largest points value, or 0 when the list is null or empty. Because the search
     * starts at 0, all-negative values also give 0. Example: 40, 120 and 75 give 120.
     */
    fun getyAxisMax(): Long {
        var ymax: Long = 0
        try{
            if (pointGraphBeans != null) {
                if (pointGraphBeans!!.size > 0) {
                    for (pointGraphBean in pointGraphBeans!!) {
                        if ((pointGraphBean).getPoints() > ymax) {
                            ymax = (pointGraphBean).getPoints()
                        }
                    }
                }
            }
        } catch (e : java.lang.Exception){
            AndroidLog.i(TAG, "Exception in getyAxisMax..." + e.message + e.cause)
        }
        return ymax
    }

    companion object {
        private const val TAG = "PointsFragment"
    }

    /**
     * The info icon opens PointsProgramInfoFragment with pointsInfo under the "Info" argument key,
     * pushed through the activity.
     */
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.imgPointsInfo -> {
                try {
                    val fragment = PointsProgramInfoFragment()
                    val bundle = Bundle()
                    bundle.putString("Info",pointsInfo)
                    fragment.setArguments(bundle)
                    mActivity.pushFragments(fragment)
                }catch (e : java.lang.Exception) {
                    AndroidLog.i(TAG, "Exception in clicking points info..." + e.message + e.cause)
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
