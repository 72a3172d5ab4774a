/*
 * Shows a paged, searchable list of team comparison rows, filtered by stats type, date range and
 * tier, and fetched through CompareTeamsViewModel. The two spinners, the search field, the tier
 * view, pull-to-refresh and list scrolling all lead into callCompareTeams. That method builds a
 * request key from the stats type, from and to dates, tier key and page, skips the request when
 * the key equals lastCallURL, and otherwise passes it to the view model. LiveData observers append
 * each returned page to compareTeamsBeans and refresh the adapter, and an empty page stops further
 * paging. Custom dates travel through AppPreferences: a DateRangeSelectionFragment is pushed, and
 * onResume reads the stored start and end millis, clears them and reloads.
 */
package com.galvilor.alldevice.fragment

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner


import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.CompareTeamListAdapter
import com.galvilor.alldevice.bean.CacheDataBean
import com.galvilor.alldevice.bean.CompareTeamOptionBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.bean.TierBean
import com.galvilor.alldevice.databinding.LayoutCompareTeamsScreenBinding
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.viewmodel.vm.CompareTeamsViewModel
import com.galvilor.alldevice.webservice.listener.TierOptionClickedListener

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The fragment acts as its own spinner, click, scroll and tier listener, so onItemSelected and
 * onClick must branch on the view id to tell their sources apart.
 */
class CompareTeamsFragment : BaseFragment(), AdapterView.OnItemSelectedListener, View.OnClickListener, AbsListView.OnScrollListener, TierOptionClickedListener {

    private val TAG = "CompareTeamsFragment"

    /**
     * Kept across view recreation, so onCreateView runs its setup only the first time for a given
     * fragment instance.
     */
    private var binding: LayoutCompareTeamsScreenBinding? = null

    /**
     * The same list object is handed to CompareTeamListAdapter; the compareTeamsBean observer
     * appends to it, and callCompareTeams clears it before any request that is not a load-more.
     */
    private var compareTeamsBeans: ArrayList<CompareTeamsBean>? = null

    /**
     * True after a custom range is picked or while range position 3 is active; getParamterString
     * then uses startDate and endDate as they stand instead of computing a preset window.
     */
    private var isCustomDateSelected = false
    /**
     * One-shot flag: when true, the next selection of range position 3 loads data directly instead
     * of opening the date picker, and the flag is reset to false.
     */
    var isCustomDateReceived = false
    private var compareTeamListAdapter: CompareTeamListAdapter? = null

    var dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
    /**
     * Parses the START and END values of compareTeamsMap, which must be in yyyy-MM-dd form.
     */
    var dateFormatYMD = SimpleDateFormat("yyyy-MM-dd")
    private var currentDate: Calendar? = null
    /**
     * startDate and endDate hold the window of the last request; getParamterString overwrites them
     * for preset ranges, and setDate shows them in the title.
     */
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null

    /**
     * These seed the date picker opened from the range spinner; they are separate Calendar
     * objects, so getParamterString changing startDate does not move them.
     */
    private var lastSelectedStartCustomDate: Calendar? = null
    private var lastSelectedEndCustomDate: Calendar? = null
    /**
     * yyyy-MM-dd strings written by getParamterString and copied into the adapter with each page
     * of results.
     */
    var fromDate: String? = null
    var toDate: String? = null


    private var progressDialog: ProgressDialog? = null
    /**
     * Counts spinner selections since the last plain onResume; once it is above 1, any selection
     * clears lastCallURL, so even an unchanged request key is sent again.
     */
    private var count = 0

    /**
     * Parallel to statsTypeArray: the same index gives the label shown in the spinner and the path
     * segment sent in the URL; the view model can replace both.
     */
    lateinit var StatsTypeArgArray: Array<String>
    lateinit var statsTypeArray: Array<String>
    /**
     * Range labels; getParamterString maps positions 0 to 4 to date windows, and position 3 is the
     * custom range.
     */
    var rangeArray = arrayOf<String>()

    /**
     * Full request key: base URL plus "/tier" and "/page". It is compared with lastCallURL to
     * suppress duplicate requests.
     */
    private var uniQueParamString = ""
    /**
     * An empty string never matches a built key, so setting it to "" forces the next
     * callCompareTeams to hit the view model.
     */
    private var lastCallURL: String? = ""

    /**
     * Custom date range from the server, keyed by CUSTOM_DATE_RANGE_DATA_KEYS.START and END.
     */
    var compareTeamsMap: HashMap<String, String>? = HashMap()

    var currentRangeSelectionPosition: Int = 0
    var previousRangeSelectionPosition: Int = 0

    /**
     * Options from the view model; isMiamiOption scans their keys.
     */
    private var compareTeamOptionBeans: ArrayList<CompareTeamOptionBean>? = null

    /**
     * An empty key still adds a path segment, giving keys such as "…/<to>//0".
     */
    var selectedTierKey = ""

    private val viewModel: CompareTeamsViewModel by viewModel()

    /**
     * Stats type args for which range position 4 may stay selected; for any other arg,
     * shouldDisableLifeToDate makes the range spinner fall back to position 3.
     */
    var enableLifeToDateFor = arrayOf("registered_of_eligible", "no_of_registrants")
    var enableLifeToDateForList: List<String>? = listOf(*enableLifeToDateFor)
    /**
     * Zero-based page index: reset to 0 on each fresh load and incremented by onScroll for a
     * load-more.
     */
    private var page = 0
    /**
     * Set when a page comes back empty; it blocks onScroll paging until a refresh, search,
     * selection or tier change resets it.
     */
    var isReachedToend = false

    /**
     * @isLoadingDone : Flag check whether response received and need to continue on scroll
     *
     * **/
    var isLoadingDone = false
    /**
     * Inflates the view once and reuses it afterwards, so the list contents and the spinner state
     * survive when the view is recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: initviews creates the calendars and adapters that the observers and
        // listeners use, listeners attach only after the spinner adapters exist, and the option
        // and date range requests go out last.
        if (binding == null) {
            binding = LayoutCompareTeamsScreenBinding.inflate(getLayoutInflater())
            initviews()
            getObserver()
            listener()
            viewModel.callCompareTeamsOptions()
            getRangeOptions()

        } else {
            // A reused root may still be attached to its old container; it must be detached first,
            // because Android refuses to add a view that already has a parent.
            if (binding!!.root.parent is ViewGroup) {
                (binding!!.root.parent as ViewGroup).removeView(binding!!.root);
            }
        }
        AndroidLog.i(TAG, "oncreate compare team will be calle...")
        return binding!!.root
    }

    /**
     * Creates the calendars, loads the label and arg arrays, and binds the spinner and list
     * adapters.
     */
    private fun initviews() {
        calenderInit()
        StatsTypeArgArray = resources.getStringArray(R.array.stats_type_arg)
        statsTypeArray = resources.getStringArray(R.array.stats_type)
        rangeArray = resources.getStringArray(R.array.only_compare_teams_range_with_out_life_to_date)
        // Default values set in spinners
        var adapter = ArrayAdapter<String>(mActivity, R.layout.row_spinner_item, statsTypeArray)
        binding!!.spinnerStatsType.adapter = adapter
        // When this preference is on, the range spinner uses the other range array, which the rest
        // of the code treats as having a position 4.
        if (AppPreferences.isTopWalkersByTeamEnabled()) {
            rangeArray = resources.getStringArray(R.array.only_compare_teams_range)
        }

        adapter = ArrayAdapter<String>(mActivity, R.layout.row_spinner_item, rangeArray)
        binding!!.spinnerRange.adapter = adapter



        compareTeamsBeans = ArrayList()
        // The details callback clears lastCallURL, so the next callCompareTeams after returning
        // from details is not dropped as a duplicate.
        compareTeamListAdapter =
            CompareTeamListAdapter(mActivity, R.layout.row_compare_team_child_item, compareTeamsBeans!!, object : detailsListener {
                override fun onDetailsClicked() {
                    lastCallURL = ""
                }

            })
        binding!!.listTeams.adapter = compareTeamListAdapter
    }

    /**
     * Observers are registered with the fragment as lifecycle owner, so they follow the fragment
     * rather than its view.
     */
    private fun getObserver() {
        // Observers use this fragment as lifecycle owner, so they stay registered as long as the
        // fragment, not just this view.
        viewModel.loading.observe(this, { isLoading: Boolean ->
            if (isLoading) {
                // A failure while creating or showing the dialog, such as the activity no longer
                // being usable, is only logged.
                try {
                    progressDialog = ProgressDialog(mActivity)
                    progressDialog!!.setCancelable(false)
                    progressDialog!!.setCanceledOnTouchOutside(false)
                    progressDialog!!.setMessage(getString(R.string.please_wait))
                    if (!progressDialog!!.isShowing) {
                        progressDialog!!.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AndroidLog.e("", e.message)
                }
            } else {
                try {
                    // The null check covers a loading=false signal that arrives before any dialog
                    // was ever created.
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                    }
                } catch (ex: Exception) {
                    AndroidLog.e("", ex.message)
                }
            }
        })

        //observing Compare team option bean
        viewModel.compareTeamOptionBeans.observe(this, { compareTeamOptionBeans: ArrayList<CompareTeamOptionBean>? ->
            this.compareTeamOptionBeans = compareTeamOptionBeans
        })

        //observing Compare team custom date range option
        viewModel.compareTeamsMap.observe(this, { compareTeamsMap: HashMap<String, String>? ->
            if (compareTeamsMap != null) {
                // The map is stored first, because setCustomDateRange reads it from the field
                // rather than from the observer argument.
                this.compareTeamsMap = compareTeamsMap
                setCustomDateRange()
            }
        })

        // Observing State Type Arg Array
        viewModel.StatsTypeArgArray.observe(this, { strings: ArrayList<String> ->
            this.StatsTypeArgArray = (strings.toTypedArray())
        })

        // Observing State Type Array
        viewModel.statsTypeArray.observe(this, { typeArray: ArrayList<String>? ->
            if (typeArray != null) {
                // The new labels replace the adapter and the selection goes back to 0; index 0
                // must match the StatsTypeArgArray delivered by its own observer.
                val adapter: ArrayAdapter<String> = ArrayAdapter<String>(mActivity, R.layout.row_spinner_item, typeArray)
                binding!!.spinnerStatsType.adapter = adapter
                binding!!.spinnerStatsType.setSelection(0)
            }
        })

        // Appends one page of rows; clearing is left to callCompareTeams, which empties the list
        // before page 0 is requested.
        viewModel.compareTeamsBean.observe(this, { compareTeamsBeans: ArrayList<CompareTeamsBean>? ->
            setDate()
            if (compareTeamsBeans != null) {
                val totalSize = compareTeamsBeans.size
                for (i in 0 until totalSize) {
                    this.compareTeamsBeans!!.add(compareTeamsBeans.get(i))
                }
                try {
                    // Gives the adapter the labels, arg and dates the rows were fetched with; an
                    // out-of-range index is caught and logged, and the adapter keeps its previous
                    // values.
                    compareTeamListAdapter!!.statsType = statsTypeArray[binding!!.spinnerStatsType.selectedItemPosition]
                    compareTeamListAdapter!!.statsTypeArg = StatsTypeArgArray[binding!!.spinnerStatsType.selectedItemPosition]
                    compareTeamListAdapter!!.rangeString = rangeArray[binding!!.spinnerRange.selectedItemPosition]
                    compareTeamListAdapter!!.toDate = toDate
                    compareTeamListAdapter!!.fromDate = fromDate
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in setting selected value in adapter")
                }


                compareTeamListAdapter!!.notifyDataSetChanged()
                // An empty page ends paging: if page 3 returns 0 rows, isReachedToend turns true
                // and onScroll stops asking for more.
                if (compareTeamsBeans!!.size <= 0) {
                    isReachedToend = true
                }
                // Uses the accumulated adapter count, so an empty later page still leaves the
                // earlier rows visible.
                if (compareTeamListAdapter!!.getCount() > 0) {
                    binding!!.listTeams.visibility = View.VISIBLE
                    binding!!.txtNotFound.visibility = View.GONE
                } else {
                    binding!!.listTeams.visibility = View.GONE
                    binding!!.txtNotFound.visibility = View.VISIBLE
                }

                // Just flag set to true which for handle on scroll
                isLoadingDone = true

            }
        })

    }

    /**
     * Copies the server's custom range into startDate, endDate and AppPreferences, then moves the
     * range spinner. isCustomDateReceived is set first, so when that selection lands on position 3
     * it loads directly instead of opening the picker.
     */
    private fun setCustomDateRange() {
        if (this.compareTeamsMap != null) {
            isCustomDateReceived = true
            try {
                startDate!!.setTime(dateFormatYMD.parse(this.compareTeamsMap!!.get(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START)))
                endDate!!.setTime(dateFormatYMD.parse(this.compareTeamsMap!!.get(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END)))

                // Both values are non-zero here, so the next onResume takes its custom-date branch
                // and reloads with these dates.
                AppPreferences.setStartDate(startDate!!.getTimeInMillis())
                AppPreferences.setEndtDate(endDate!!.getTimeInMillis())

                AndroidLog.i(TAG, "Start date : " + this.compareTeamsMap!!.get(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START))
                AndroidLog.i(TAG, "End date : " + this.compareTeamsMap!!.get(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END))

                // Select the default range option in the spinner
                try {
                    // This loop only logs each option.
                    for (option in compareTeamOptionBeans!!) {
                        val order: Int = option.order
                        AndroidLog.i(TAG, "key : ${option.key}")
                        AndroidLog.i(TAG, "value : ${option.value}")
                    }

                    // A missing options list makes the !! throw, and the catch below then falls
                    // back to position 3.
                    if (isMiamiOption() && AppPreferences.isTopWalkersByTeamEnabled()) {
                        AndroidLog.i(TAG, "option contains registered_of_eligible")
                        binding!!.spinnerRange.setSelection(4)      // Default spinner selection to life to date
                    } else {
                        binding!!.spinnerRange.setSelection(3)      // Default spinner selection to custom date range
                    }
                } catch (e: Exception) {
                    binding!!.spinnerRange.setSelection(3)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
    }


    /**
     * The default window is today and the 6 days before it; on the 10th, startDate is the 4th.
     * startDate and endDate are set to midnight, so 15:20 becomes 00:00:00.000.
     */
    private fun calenderInit() {
        currentDate = Calendar.getInstance()
        startDate = Calendar.getInstance()
        endDate = Calendar.getInstance()
        startDate!!.add(Calendar.DATE, -6)

        startDate!![Calendar.HOUR_OF_DAY] = 0
        startDate!![Calendar.MINUTE] = 0
        startDate!![Calendar.SECOND] = 0
        startDate!![Calendar.MILLISECOND] = 0

        endDate!![Calendar.HOUR_OF_DAY] = 0
        endDate!![Calendar.MINUTE] = 0
        endDate!![Calendar.SECOND] = 0
        endDate!![Calendar.MILLISECOND] = 0

        // Separate instances hold the same default window, so the picker seed is independent of
        // startDate and endDate.
        lastSelectedStartCustomDate = Calendar.getInstance()
        lastSelectedEndCustomDate = Calendar.getInstance()
        lastSelectedStartCustomDate!!.add(Calendar.DATE, -6)
        lastSelectedStartCustomDate!![Calendar.HOUR_OF_DAY] = 0
        lastSelectedStartCustomDate!![Calendar.MINUTE] = 0
        lastSelectedStartCustomDate!![Calendar.SECOND] = 0
        lastSelectedStartCustomDate!![Calendar.MILLISECOND] = 0
        lastSelectedEndCustomDate!![Calendar.HOUR_OF_DAY] = 0
        lastSelectedEndCustomDate!![Calendar.MINUTE] = 0
        lastSelectedEndCustomDate!![Calendar.SECOND] = 0
        lastSelectedEndCustomDate!![Calendar.MILLISECOND] = 0
    }

    /*
    * declaration of click listener
    * */
    private fun listener() {
        // Both spinners share this listener, and onItemSelected tells them apart by view id.
        binding!!.spinnerStatsType.onItemSelectedListener = this
        binding!!.spinnerRange.onItemSelectedListener = this
        binding!!.txtDateTitle.setOnClickListener(this)
        binding!!.listTeams.setOnScrollListener(this)
        binding!!.imgBtnClear.setOnClickListener(this)
        binding!!.refreshView.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        // Pull-to-refresh resets the paging flags and lastCallURL, so page 0 is fetched again even
        // when the key is unchanged.
        binding!!.refreshView.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            isLoadingDone = false
            isReachedToend = false
            lastCallURL = ""
            callCompareTeams(isCustomDateSelected, false)
        }

        // The clear button is shown only while the search field has text.
        binding!!.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    binding!!.imgBtnClear.visibility = View.VISIBLE

                } else {
                    binding!!.imgBtnClear.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        // Accepts the IME search action, a null event (sent by soft keyboard actions) or Enter on
        // key down; it consumes the event and reloads with the current text, and returns false for
        // anything else.
        binding!!.edtSearch.setOnEditorActionListener { v, actionId, event ->
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    event == null || event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    Utils.hideKeyboard(mActivity, v)

                    isLoadingDone = false
                    isReachedToend = false
                    lastCallURL = ""
                    callCompareTeams(isCustomDateSelected, false)
                    return@setOnEditorActionListener true
                }
            }

            false
        }
        binding!!.tierView.tierOptionClickedListener = this;
    }

    /**
     * The request key is "challenges/compareteamp/<arg>/<from>/<to>/<tier>/<page>". If the key
     * matches lastCallURL, ignoring case, nothing is sent; otherwise, for a fresh load, in-flight
     * requests are ended through the view model before the new request goes out.
     */
    private fun callCompareTeams(isCustomDateSelected: Boolean, isLoadMore: Boolean) {
        AndroidLog.i(TAG, "isLoadMore$isLoadMore")
        // A fresh load restarts at page 0 with an empty list, so the observer's appends start from
        // nothing.
        if (!isLoadMore) { // Not loading more: reset the page and clear the list
            page = 0
            if (compareTeamListAdapter != null)
                compareTeamListAdapter!!.clear()
            if (compareTeamsBeans != null)
                compareTeamsBeans!!.clear()
        }

        AndroidLog.i(TAG, "isCustomDateSelected.." + isCustomDateSelected)

        /*
        * implementation of restful url
        * */
        val url = "challenges/compareteamp/" + getParamterString(isCustomDateSelected)
        uniQueParamString = url


        uniQueParamString += "/$selectedTierKey"        // Tier key, may be empty
        uniQueParamString += "/$page"                   // Page Param
        val queryText: String = uniQueParamString
        AndroidLog.i(TAG, "uniQueParamString : $queryText")
        AndroidLog.i(TAG, "lastCallURL : $lastCallURL")
        // A null lastCallURL would fail this check and block every request.
        if (lastCallURL != null && !lastCallURL!!.equals(uniQueParamString, ignoreCase = true)) {
            if (!isLoadMore) {
                viewModel.TerminatePreviousAPICallsAsSelectionChanges()
            }
            lastCallURL = uniQueParamString

            // The base URL goes in without tier or page; those travel as separate arguments, and
            // the full key goes in as queryText.
            viewModel.callCompareTeams(url, binding!!.edtSearch.text.toString(), selectedTierKey, page, queryText)

        } else {
            AndroidLog.i(TAG, "Last call is same as current,so new call will not be performed..")
        }


    }

    /**
     * Wraps a cached value in a ServiceResponse as if it were server data and logs it.
     */
    fun sendCachedData(cacheDataBean: CacheDataBean) {
        AndroidLog.i(TAG, "Cached Data :$cacheDataBean")
        // Here we are assigning the cached data as server response.
        val serviceResponse = ServiceResponse()
        serviceResponse.setData(cacheDataBean.value)
    }


    fun callCompareTeamsOptions() {

    }

    /**
     * Returns true when any option key equals "registered_of_eligible". It returns false when the
     * key is absent, and also when a null list throws, because the exception is caught.
     */
    fun isMiamiOption(): Boolean {
        try {
            if (compareTeamsBeans != null) {
                for (option in compareTeamOptionBeans!!) {
                    if ("registered_of_eligible" == (option.key)) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in checking options" + e.message + e.cause)
        }

        return false
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
    /**
     * Handles both spinners. Either one can pull the range back from position 4 to 3 when the
     * stats type does not allow life to date. Otherwise a range change picks a preset window,
     * reapplies the custom range, or opens the picker.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        AndroidLog.i(TAG, "spinner item selected..")
        // Adjusts the spinner's right padding through Utils on every selection.
        Utils.changeRightPadding(parent!!)

        if ((parent as Spinner).id == R.id.spinnerStatsType) {
            // The check comes before count is incremented, so only the third and later selections
            // force a resend.
            if (count > 1) {
                lastCallURL = ""
            }
            // Setting both flags before setSelection(3) means the range branch, reached through
            // that selection, loads at once with custom dates instead of opening the picker.
            if (binding!!.spinnerRange.getSelectedItemPosition() == 4 && shouldDisableLifeToDate()) {
                isCustomDateReceived = true
                isCustomDateSelected = true

                binding!!.spinnerRange.setSelection(3) // Fall back to custom date range
                return
            }
            // Incremented only when there was no fallback, because the fallback returns early.
            AndroidLog.i(TAG, "item selected Count : " + ++count)


            AndroidLog.i(TAG, "Stats Type position : $position")
            // Position 3 is the custom range, so only that position sends the stored startDate and
            // endDate unchanged.
            isCustomDateSelected = binding!!.spinnerRange.getSelectedItemPosition() == 3
            isLoadingDone = false
            isReachedToend = false
            callCompareTeams(isCustomDateSelected, false)
        } else if ((parent as Spinner).id == R.id.spinnerRange) {
            if (count > 1) {
                lastCallURL = ""
            }
            count += 1
            try {
                currentRangeSelectionPosition = binding!!.spinnerRange.getSelectedItemPosition()
                AndroidLog.i(TAG, "currentRangeSelectionPosition..." + currentRangeSelectionPosition + "...previousRangeSelectionPosition..." + previousRangeSelectionPosition)

                if (previousRangeSelectionPosition != currentRangeSelectionPosition) {
                    previousRangeSelectionPosition = currentRangeSelectionPosition
                }
            } catch (e: java.lang.Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
            if (binding!!.spinnerRange.getSelectedItemPosition() == 4 && shouldDisableLifeToDate()) {
                isCustomDateReceived = true
                isCustomDateSelected = true
                binding!!.spinnerRange.setSelection(3) // Fall back to custom date range
                return
            }
            AndroidLog.i(TAG, "Range position : $position")


            // Position 3 first reapplies any server custom range, then either loads directly (flag
            // set) or opens the picker.
            if (binding!!.spinnerRange.selectedItemPosition == 3) {
                if (this.compareTeamsMap != null) {
                    try {
                        AndroidLog.i(TAG, "custom date will be set" + this.compareTeamsMap!!.get(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START) + " : " + this.compareTeamsMap!!.get(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END))

                        startDate!!.setTime(dateFormatYMD.parse(this.compareTeamsMap!!.get(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START)))
                        endDate!!.setTime(dateFormatYMD.parse(this.compareTeamsMap!!.get(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END)))

                        AppPreferences.setStartDate(startDate!!.getTimeInMillis())
                        AppPreferences.setEndtDate(endDate!!.getTimeInMillis())

                    } catch (e: java.lang.Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }
                }
                if (!isCustomDateReceived) {
                    // The listener is detached while the picker is pushed so that spinner events
                    // do not fire meanwhile; onResume attaches it again.
                    binding!!.spinnerRange.onItemSelectedListener = null
                    val startDateFragment = DateRangeSelectionFragment()
                    val bundle = Bundle()

                    // The fallback seed runs from the first of this month to today at midnight,
                    // for example the 1st to the 17th.
                    if (lastSelectedStartCustomDate == null) {
                        lastSelectedStartCustomDate = Calendar.getInstance()
                        lastSelectedStartCustomDate!![Calendar.DAY_OF_MONTH] = 1
                        lastSelectedStartCustomDate!![Calendar.HOUR_OF_DAY] = 0
                        lastSelectedStartCustomDate!![Calendar.MINUTE] = 0
                        lastSelectedStartCustomDate!![Calendar.SECOND] = 0
                        lastSelectedStartCustomDate!![Calendar.MILLISECOND] = 0
                    }
                    if (lastSelectedEndCustomDate == null) {
                        lastSelectedEndCustomDate = Calendar.getInstance()

                        lastSelectedEndCustomDate!![Calendar.HOUR_OF_DAY] = 0
                        lastSelectedEndCustomDate!![Calendar.MINUTE] = 0
                        lastSelectedEndCustomDate!![Calendar.SECOND] = 0
                        lastSelectedEndCustomDate!![Calendar.MILLISECOND] = 0
                    }
                    bundle.putSerializable("StartDate", lastSelectedStartCustomDate)
                    bundle.putSerializable("EndDate", lastSelectedEndCustomDate)
                    startDateFragment.arguments = bundle

                    // The picked dates come back through AppPreferences and are applied in
                    // onResume.
                    mActivity.pushFragments(startDateFragment)


                } else {
                    // Consumes the one-shot flag, so the next selection of position 3 opens the
                    // picker again.
                    isCustomDateReceived = false
                    callCompareTeams(isCustomDateSelected, false)
                }
            } else {
                // Preset ranges zero the stored dates so that onResume does not mistake old values
                // for a new pick.
                isCustomDateSelected = false
                AppPreferences.setStartDate(0)
                AppPreferences.setEndtDate(0)
                isLoadingDone = false
                isReachedToend = false
                callCompareTeams(false, false)
            }
        }
    }

    /**
     * Returns false only when the current stats type arg is in enableLifeToDateForList; a failed
     * lookup also yields true.
     */
    fun shouldDisableLifeToDate(): Boolean {
        try {
            AndroidLog.i(TAG, "selected state type value : " + StatsTypeArgArray[binding!!.spinnerStatsType.getSelectedItemPosition()])
            if (enableLifeToDateForList!!.contains(StatsTypeArgArray[binding!!.spinnerStatsType.getSelectedItemPosition()])) {
                return false
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception in getting state type value" + e.message + e.cause)
        }
        return true
    }


    /**
     * Returns "<arg>/<from>/<to>" with dates in yyyy-MM-dd, using Locale.US for stable digits. As
     * side effects it sets fromDate and toDate, and for preset ranges it also moves startDate and
     * endDate. An arg lookup failure leaves the arg empty.
     */
    fun getParamterString(isCustomDateSelected: Boolean): String {
        /*
       * getParamterString contains date
       * */
        var statsTypeArg = ""
        val statsType = binding!!.spinnerStatsType.selectedItemPosition
        try {
            statsTypeArg = StatsTypeArgArray[statsType]
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception in getting options")
        }
        val calendarToday = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        toDate = dateFormat.format(calendarToday.timeInMillis)
        fromDate = dateFormat.format(calendarToday.timeInMillis) // Setting from date initially as to date.
        // The custom path sends the stored window as is, for example startDate the 4th and endDate
        // the 10th give "…/<4th>/<10th>".
        if (isCustomDateSelected) {

            //Setting End Date.
            toDate = dateFormat.format(endDate!!.timeInMillis)
            fromDate = dateFormat.format(startDate!!.timeInMillis)

        } else {

            // Preset ranges end at the current moment rather than at midnight.
            endDate!!.setTimeInMillis(calendarToday.timeInMillis)
            when (binding!!.spinnerRange.getSelectedItemPosition()) {
                // Position 0 covers the last 7 days including today: on the 10th, from is the 4th.
                0 -> {
                    calendarToday.add(Calendar.DATE, -6)
                    startDate!!.setTimeInMillis(calendarToday.timeInMillis)
                    fromDate = dateFormat.format(calendarToday.timeInMillis)
                }
                // Position 1 starts on the first of this month: on the 17th, from is the 1st.
                1 -> {
                    calendarToday[Calendar.DAY_OF_MONTH] = 1
                    startDate!!.setTimeInMillis(calendarToday.timeInMillis)
                    fromDate = dateFormat.format(calendarToday.timeInMillis)
                }
                // Position 2 starts on January 1 of the current year.
                2 -> {
                    calendarToday[Calendar.DAY_OF_MONTH] = 1
                    calendarToday[Calendar.MONTH] = Calendar.JANUARY
                    startDate!!.setTimeInMillis(calendarToday.timeInMillis)
                    fromDate = dateFormat.format(calendarToday.timeInMillis)

                }
                // Reached when the spinner is at 3 but isCustomDateSelected is false; it reuses
                // the stored window.
                3 -> {
                    toDate = dateFormat.format(endDate!!.timeInMillis)
                    fromDate = dateFormat.format(startDate!!.timeInMillis)
                }
                // Position 4 starts on January 1, 2006 and runs to today.
                4 -> {
                    calendarToday[Calendar.DAY_OF_MONTH] = 1
                    calendarToday[Calendar.MONTH] = Calendar.JANUARY
                    calendarToday[Calendar.YEAR] = 2006
                    startDate!!.setTimeInMillis(calendarToday.timeInMillis)
                    fromDate = dateFormat.format(calendarToday.timeInMillis)
                }
            }
        }
        val urlBuilder = StringBuilder(statsTypeArg)
        urlBuilder.append("/")
        urlBuilder.append(fromDate)
        urlBuilder.append("/")
        urlBuilder.append(toDate)
        return urlBuilder.toString()
    }

    /**
     * If a picker result is stored in both preference values, it applies that result as a custom
     * range and loads. Otherwise it resets count and the paging flags and forces a reload of the
     * current selection.
     */
    override fun onResume() {
        super.onResume()
        AndroidLog.i(TAG, "on resume called...")
        // Reattaches the range listener that was removed before the picker was pushed.
        binding!!.spinnerRange.onItemSelectedListener = this
        AndroidLog.i(TAG, "onresume called..")
        if (AppPreferences.getStartDate() != 0L && AppPreferences.getEndDate() != 0L) {
            AndroidLog.i(TAG, "date not zero")
            startDate!!.setTimeInMillis(AppPreferences.getStartDate())
            endDate!!.setTimeInMillis(AppPreferences.getEndDate())

            lastSelectedStartCustomDate!!.setTimeInMillis(AppPreferences.getStartDate())
            lastSelectedEndCustomDate!!.setTimeInMillis(AppPreferences.getEndDate())
            setDate()
            isCustomDateSelected = true
            // Clearing makes the stored pick one-shot, so a later resume does not apply it again.
            AppPreferences.setStartDate(0)
            AppPreferences.setEndtDate(0)
            callCompareTeams(isCustomDateSelected, false)
        } else {
            count = 0
            isLoadingDone = false
            isReachedToend = false
            lastCallURL = ""
            AndroidLog.i(TAG, "resume Count : $count")
            callCompareTeams(isCustomDateSelected, false)
        }
    }

    /**
     * Uses Calendar.equals to test endDate against currentDate; on a match the right side shows
     * Utils.getTodayDate(), otherwise endDate formatted as "MMM d, yyyy".
     */
    fun setDate() {
        if (endDate == currentDate) {
            binding!!.txtDateTitle.text = "${DateFormat.format("MMM d, yyyy", startDate)} - ${Utils.getTodayDate()}"
        } else {
            binding!!.txtDateTitle.text = "${DateFormat.format("MMM d, yyyy", startDate)} - ${DateFormat.format("MMM d, yyyy", endDate)}"
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Clearing the search resets paging and forces a reload without the filter.
            R.id.imgBtnClear -> {
                binding!!.edtSearch.setText("")
                Utils.hideKeyboard(mActivity, v)
                isLoadingDone = false
                isReachedToend = false
                lastCallURL = ""
                callCompareTeams(isCustomDateSelected, false)
            }
            R.id.txtDateTitle -> {
                // The title opens the picker only while the custom range is selected, and it seeds
                // the picker with the current window rather than the last picked one.
                if (binding!!.spinnerRange.getSelectedItemPosition() == 3) {
                    // Cleared so that picking the same dates again still reloads.
                    lastCallURL = ""
                    val startDateFragment = DateRangeSelectionFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("StartDate", startDate)
                    bundle.putSerializable("EndDate", endDate)
                    startDateFragment.arguments = bundle

                    mActivity.pushFragments(startDateFragment)
                }
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Loads the next page when the last row is visible. For example, first 10, visible 8 and total
     * 18 give 18 >= 18, so page goes up by 1. isLoadingDone stays false until the observer
     * delivers that page, so repeated scroll events cause no further request.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

        try {
            AndroidLog.i(TAG, "onScroll called...")
            if (isLoadingDone && !isReachedToend) {
                AndroidLog.i(TAG, "firstVisibleItem : $firstVisibleItem")
                AndroidLog.i(TAG, "visibleItemCount : $visibleItemCount")
                AndroidLog.i(TAG, "totalItemCount : $totalItemCount")

                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Last item is visible: load the next page
                    page++

                    AndroidLog.i(TAG, "----Search Buddies From onScroll-----")
                    isLoadingDone = false
                    lastCallURL = ""
                    callCompareTeams(isCustomDateSelected, true)
                }
            }
            // canScrollList(-1) is true while the list can still scroll up, so pull-to-refresh is
            // enabled only at the top.
            val canScroll = binding!!.listTeams.canScrollList(-1)
            Utils.handleOnScrolled(mActivity, canScroll)
            if (canScroll) {
                binding!!.refreshView.isEnabled = false
            } else {
                binding!!.refreshView.isEnabled = true
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
        }
    }

    /**
     * Requests the custom date range from the view model; the result arrives through the
     * compareTeamsMap observer.
     */
    fun getRangeOptions(): Unit? {
        viewModel.callDateRange()
        return Unit
    }

    /**
     * A null bean clears the tier filter. A bean with a null key throws at !!, and the catch only
     * logs it, so the tier and the list stay unchanged.
     */
    override fun onTierOptionClicked(tierBean: TierBean?) {
        try {
            selectedTierKey = tierBean?.let {
                AndroidLog.i(TAG, "TierBean :$tierBean")
                it.key!!
            } ?: ""

            isLoadingDone = false
            isReachedToend = false
            lastCallURL = ""

            callCompareTeams(isCustomDateSelected, false)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Callback the adapter uses when a row's details are opened.
     */
    interface detailsListener {
        fun onDetailsClicked()
    }
}
