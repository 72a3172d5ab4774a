/*
 * Shows a list of teams compared by a chosen stat type, date range, tier and optional search term,
 * loading the list one page at a time from the server. onCreateView builds the views, wires the
 * listeners and sends three startup requests: stat options, custom date range and tier options.
 * Each answer comes back through onTaskComplete, which picks a branch by its method string.
 * Spinner picks, search, clear, refresh, tier clicks, scrolling and onResume all end in
 * callCompareTeams. That method builds a key from the stat key, dates, tier and page, and skips
 * the request when the key equals lastCallURL.
 */
package com.galvilor.alldevice.fragment.newui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.AbsListView.OnScrollListener
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.newui.CompareTeamListNewUIAdapter
import com.galvilor.alldevice.bean.CacheDataBean
import com.galvilor.alldevice.bean.CompareTeamOptionBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.bean.TierBean
import com.galvilor.alldevice.databinding.LayoutNewUiCompareTeamsScreenBinding
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.DateRangeSelectionFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.TierOptionClickedListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.HashMap

/**
 * One instance acts as the listener for the spinners, clicks, list scrolling, tier clicks and
 * network callbacks. The range spinner position decides the dates in getParamterString: 0 starts
 * six days back, 1 starts on the first of the month, 2 starts on 1 January, 3 uses startDate and
 * endDate as stored, and 4 starts on 1 January 2006.
 */
class CompareTeamsNewUIFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>, OnItemSelectedListener, OnClickListener, OnScrollListener, TierOptionClickedListener {
    var screenTitle: String? = null
    private val TAG = "CompareTeamsNewUIFragment"
    /**
     * This list backs the adapter. Each page response is appended to it, and it is cleared
     * whenever callCompareTeams starts a fresh load (isLoadMore false).
     */
    private var compareTeamsBeans: ArrayList<CompareTeamsBean>? = null
    /**
     * Set to true only after a page response has been handled. onScroll asks for the next page
     * only while this is true, and it sets it back to false at once so one scroll burst cannot
     * send two requests.
     */
    var isLoadingDone = false
    /**
     * Set once a page comes back with no rows, which stops paging. Every fresh load, refresh or
     * resume resets it.
     */
    var isReachedToend = false
    private var compareTeamListAdapter: CompareTeamListNewUIAdapter? = null
    /**
     * Updated from the range spinner in onItemSelected. The previous position is copied over
     * whenever it differs.
     */
    var currentRangeSelectionPosition = 0
    var previousRangeSelectionPosition = 0
    /**
     * When true, getParamterString sends startDate and endDate unchanged instead of working dates
     * out from the range position.
     */
    private var isCustomDateSelected = false
    /**
     * Set when a server custom range has arrived, or when position 4 is forced back to 3. The next
     * selection of position 3 then loads data straight away instead of opening the date picker,
     * and clears this flag.
     */
    var isCustomDateReceived = false
    /**
     * Counts spinner selections since the last plain resume. Once it is above 1, a selection
     * clears lastCallURL so the request is always sent. The first two selections can still be
     * skipped as duplicates.
     */
    private var count = 0

    /**
     * Display labels for the stat spinner. They match StatsTypeArgArray index for index, and the
     * options response replaces both arrays together to keep that match.
     */
    lateinit var statsTypeArray: Array<String>

    /**
     * Keys sent as the first path segment of the compare-teams URL, read at the stat spinner's
     * selected position.
     */
    lateinit var StatsTypeArgArray: Array<String>
    private var startDate: Calendar? = null

    private var currentDate: Calendar? = null
    private var endDate: Calendar? = null
    /**
     * The start and end dates handed to DateRangeSelectionFragment when position 3 opens the
     * picker from the range spinner.
     */
    private var lastSelectedStartCustomDate: Calendar? = null
    private var lastSelectedEndCustomDate: Calendar? = null
    private var binding: LayoutNewUiCompareTeamsScreenBinding? = null
    var dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
    /**
     * Parses the custom range strings sent by the server, which use the form year-month-day.
     */
    var dateFormatYMD = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Duplicate-check key with the form "challenges/compareteamp/<stat>/<from>/<to><tier>/<page>".
     * The tier is joined straight onto the end date with no slash. For example, stat k, tier t and
     * page 2 give ".../k/<from>/<to>t/2".
     */
    private var uniQueParamString: String? = ""
    /**
     * Key of the last request sent. Setting it to the empty string forces the next
     * callCompareTeams to send, because no built key is empty.
     */
    private var lastCallURL: String? = ""
    var toDate: String? = null
    var fromDate: String? = null
    /**
     * Compare-teams requests still in flight. A fresh load cancels them so that an older page
     * cannot append to the new list.
     */
    var compareTeamListCallToBeTerminated: ArrayList<ServiceCallHelper>? = null

    var rangeArray = arrayOf<String>()
    /**
     * Custom range from the server, holding the START and END keys. It stays null until the
     * cdaterange response parses.
     */
    var compareTeamsMap: HashMap<String, String>? = HashMap()
    /**
     * Zero-based page index. Fresh loads reset it to 0 and onScroll increments it before each
     * load-more request.
     */
    private var page = 0
    /**
     * Creates the list on first use. A null helper throws at the non-null assertion, and that
     * exception is only logged.
     */
    fun addtoTerminateList(serviceCallHelper: ServiceCallHelper?) {
        try {
            if (compareTeamListCallToBeTerminated == null) {
                compareTeamListCallToBeTerminated = ArrayList()
            }
            compareTeamListCallToBeTerminated!!.add(serviceCallHelper!!)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Tasks already cancelled are skipped. The list is cleared afterwards, so each helper is
     * visited once.
     */
    fun TerminatePreviousAPICallsAsSelectionChanges() {
        // cancel(true) may interrupt a running task. If anything throws partway through, the clear
        // below is skipped and the remaining helpers stay in the list.
        try {
            if (compareTeamListCallToBeTerminated != null) {
                for (callhelper in compareTeamListCallToBeTerminated!!) {
                    if (callhelper.apiReqTask != null) {
                        if (!callhelper.apiReqTask!!.isCancelled) {
                            callhelper.apiReqTask!!.cancel(true)
                        }
                    }
                }
                compareTeamListCallToBeTerminated!!.clear()
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in cancelling Dashboard API call")
        }
    }

    /**
     * Server stat options. isMiamiOption and the cdaterange branch both read it, and it is still
     * null if the options response has not been handled yet.
     */
    private var compareTeamOptionBeans: ArrayList<CompareTeamOptionBean>? = null
    /**
     * Sent as the "button" parameter and appended to the duplicate-check key. It is empty when no
     * tier is chosen or the chosen tier is cleared.
     */
    var selectedTierKey = ""
    /**
     * Stat keys for which range position 4 may stay selected. With any other stat, position 4 is
     * moved back to 3.
     */
    var enableLifeToDateFor = arrayOf("registered_of_eligible", "no_of_registrants")
    var enableLifeToDateForList = Arrays.asList(*enableLifeToDateFor)

    /**
     * The binding is kept across view re-creation. On later calls the old root is removed from its
     * previous parent so it can be returned again, because a view that already has a parent cannot
     * be added to a new one. The startup requests run only on the first call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = LayoutNewUiCompareTeamsScreenBinding.inflate(layoutInflater)
            getIntent()
            initviews()
            listener()
            // The options, custom range and tier requests are all started here without waiting on
            // each other. Each answer is handled separately in onTaskComplete.
            callCompareTeamsOptions()
            getRangeOptions()
            Utils.getTierOptions(mActivity, this)
        } else {
            val parent = binding!!.root.parent as? ViewGroup
            parent?.removeView(binding!!.root)
        }
        AndroidLog.i(TAG, "oncreate compare team will be calle...")
        return binding!!.root
    }

    /**
     * A GET request that shows a progress dialog. It is not added to the cancel list, so a change
     * of selection never cancels it.
     */
    fun callCompareTeamsOptions() {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "challenges/compareteam_options")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest, "challenges/compareteam_options", this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * Reads only SCREEN_TITLE. With no arguments or no such key, screenTitle stays null.
     */
    private fun getIntent() {
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey(AppConstants.SCREEN_TITLE)) {
                screenTitle = bundle.getString(AppConstants.SCREEN_TITLE)
            }
        }
    }

    /**
     * Loads the stat arrays from resources as defaults, used until the server options arrive. The
     * range array without life-to-date is used unless the top-walkers-by-team preference is on.
     */
    private fun initviews() {
        calenderInit()
        StatsTypeArgArray = resources.getStringArray(R.array.stats_type_arg)
        statsTypeArray = resources.getStringArray(R.array.stats_type)
        rangeArray = resources.getStringArray(R.array.only_compare_teams_range_with_out_life_to_date)
        val statsTypeAdapter = ArrayAdapter(mActivity, R.layout.row_spinner_item_new_ui, statsTypeArray)
        binding!!.spinnerStatsType.setAdapter(statsTypeAdapter)
        if (AppPreferences.isTopWalkersByTeamEnabled()) {
            rangeArray = resources.getStringArray(R.array.only_compare_teams_range)
        }
        val rangeAdpter = ArrayAdapter(mActivity, R.layout.row_spinner_item_new_ui, rangeArray)
        binding!!.spinnerRange.setAdapter(rangeAdpter)
        compareTeamsBeans = ArrayList()
        // Opening details clears lastCallURL, so the next callCompareTeams is not skipped as a
        // duplicate.
        compareTeamListAdapter = CompareTeamListNewUIAdapter(mActivity, R.layout.row_new_ui_compare_team_child_item, compareTeamsBeans, object : detailsListenerNew {
            override fun onDetailsClicked() {
                lastCallURL = ""
            }
        })
        binding!!.listTeams.setAdapter(compareTeamListAdapter)
    }

    /**
     * Sets the default range to the last seven days, counting today. startDate is six days back,
     * so on the 10th it is the 4th. The hour, minute, second and millisecond fields of both dates
     * are set to 0.
     */
    private fun calenderInit() {
        currentDate = Calendar.getInstance()
        startDate = Calendar.getInstance()
        endDate = Calendar.getInstance()
        startDate!!.add(Calendar.DAY_OF_MONTH, -6)
        startDate!![Calendar.HOUR] = 0
        startDate!![Calendar.MINUTE] = 0
        startDate!![Calendar.SECOND] = 0
        startDate!![Calendar.MILLISECOND] = 0
        endDate!![Calendar.HOUR] = 0
        endDate!![Calendar.MINUTE] = 0
        endDate!![Calendar.SECOND] = 0
        endDate!![Calendar.MILLISECOND] = 0
        // Gives the picker's remembered dates the same seven-day default, so its first opening
        // shows that range.
        lastSelectedStartCustomDate = Calendar.getInstance()
        lastSelectedEndCustomDate = Calendar.getInstance()
        lastSelectedStartCustomDate!!.add(Calendar.DAY_OF_MONTH, -6)
        lastSelectedStartCustomDate!![Calendar.HOUR] = 0
        lastSelectedStartCustomDate!![Calendar.MINUTE] = 0
        lastSelectedStartCustomDate!![Calendar.SECOND] = 0
        lastSelectedStartCustomDate!![Calendar.MILLISECOND] = 0
        lastSelectedEndCustomDate!![Calendar.HOUR] = 0
        lastSelectedEndCustomDate!![Calendar.MINUTE] = 0
        lastSelectedEndCustomDate!![Calendar.SECOND] = 0
        lastSelectedEndCustomDate!![Calendar.MILLISECOND] = 0
    }

    private fun listener() {
        binding!!.spinnerStatsType.onItemSelectedListener = this
        binding!!.spinnerRange.onItemSelectedListener = this
        binding!!.txtDateTitle.setOnClickListener(this)
        binding!!.listTeams.setOnScrollListener(this)
        binding!!.imgBtnClear.setOnClickListener(this)
        binding!!.refreshView.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        // A pull-to-refresh clears the list and lastCallURL, so page 0 is always fetched again
        // even when the key has not changed.
        binding!!.refreshView.setOnRefreshListener(OnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            isLoadingDone = false
            isReachedToend = false
            compareTeamsBeans!!.clear()
            lastCallURL = ""
            callCompareTeams(isCustomDateSelected, false)
        })
        // Shows the clear button only while the search box holds text.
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
        // A search runs on the IME search action, on an Enter key press, or when the editor sends
        // no key event. Returning true consumes the action.
        binding!!.edtSearch.setOnEditorActionListener { v, actionId, event ->
            var handled = false
            // Requiring ACTION_DOWN, unless the event is null, means the Enter key's up event does
            // not start a second search.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    Utils.hideKeyboard(mActivity, v)
                    isLoadingDone = false
                    isReachedToend = false
                    lastCallURL = ""
                    callCompareTeams(isCustomDateSelected, false)
                    handled = true
                }
            }
            handled
        }
        binding!!.tierView.tierOptionClickedListener = this
    }

    /**
     * Builds the request from the spinners, dates, search term, tier and page. Load-more calls
     * keep the rows already shown, and fresh calls start again from page 0.
     */
    private fun callCompareTeams(isCustomDateSelected: Boolean, isLoadMore: Boolean) {
        AndroidLog.i(TAG, "isLoadMore$isLoadMore")
        // A fresh load clears both the adapter and the backing list before the request, so the
        // response replaces the rows rather than adding to them.
        if (!isLoadMore) {
            page = 0
            if (compareTeamListAdapter != null) {
                compareTeamListAdapter!!.clear()
            }
            if (compareTeamsBeans != null) {
                compareTeamsBeans!!.clear()
            }
        }
        AndroidLog.i(TAG, "isCustomDateSelected.." + isCustomDateSelected)
        // This call also sets toDate, fromDate, startDate and endDate as a side effect, and
        // setDate and the adapter read those values afterwards.
        val paramterString = getParamterString(isCustomDateSelected)
        uniQueParamString = "challenges/compareteamp/$paramterString"
        uniQueParamString = uniQueParamString + selectedTierKey + "/" + page
        AndroidLog.i(TAG, "selectedTierKey===>$selectedTierKey  uniQueParamString : $uniQueParamString")
        AndroidLog.i(TAG, "lastCallURL : $lastCallURL")
        // The request is skipped when the key matches the last one, ignoring case. Callers that
        // must reload clear lastCallURL first.
        if (lastCallURL != null && uniQueParamString != null && !lastCallURL!!.equals(uniQueParamString, ignoreCase = true)) {
            if (!isLoadMore) {
                // Only fresh loads cancel earlier requests. Load-more keeps the earlier pages,
                // which belong to the same list.
                TerminatePreviousAPICallsAsSelectionChanges()
            }
            lastCallURL = uniQueParamString
            val apiRequest = APIRequest(WsConstants.SERVICE_URL + "challenges/compareteamp/" + paramterString)
            apiRequest.addParam("access_token", AppPreferences.getAccessToken())
            // The search term is trimmed and sent only when something is left. A blank box sends
            // no term parameter.
            if (binding!!.edtSearch.text.toString().trim { it <= ' ' }.length > 0) {
                apiRequest.addParam(WsConstants.COMPARE_TEAMS.TERM, binding!!.edtSearch.text.toString().trim { it <= ' ' })
            }
            apiRequest.addParam("button", selectedTierKey)
            apiRequest.addParam("page", page.toString())
            AndroidLog.i(TAG, "Page : $page")
            apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
            AndroidLog.i(TAG, "compare team url::" + apiRequest.url)
            // The method string passed here is the one that routes the response to the
            // compare-teams branch of onTaskComplete.
            val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest, "challenges/compareteamp/", this, WsConstants.KEY_COMPARE_TEAMS_REPORT,
                    uniQueParamString)
            serviceCallHelper.callServiceAsyncTask()
            // Registered after the request starts, so that a later fresh selection can cancel it.
            addtoTerminateList(serviceCallHelper)
        } else {
            AndroidLog.i(TAG, "Last call is the same as the current one, so a new call will not be performed.")
        }
    }

    /**
     * Wraps the cached value in a ServiceResponse and routes it through the compare-teams branch.
     * Its rows are appended just like a network page.
     */
    fun sendCachedData(cacheDataBean: CacheDataBean) {
        AndroidLog.i(TAG, "Cached Data :$cacheDataBean")
        val serviceResponse = ServiceResponse()
        serviceResponse.data = cacheDataBean.value
        onTaskComplete(serviceResponse, "challenges/compareteamp/")
    }

    /**
     * Every response stops the refresh spinner, even a null one. The data is then handled only
     * when the response, its data and the method are all non-null.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        try {
            binding!!.refreshView.isRefreshing = false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        if (serviceResponse != null && serviceResponse.data != null && method != null) {
            when (method) {
                "data/subgroup/information" -> {
                    try {
                        val jsonString: String = serviceResponse.data.toString()
                        AndroidLog.i(TAG, "tier options$jsonString")
                        // Parses the tier options for "compare_teams". A null result hides the
                        // tier view.
                        val tierArray: ArrayList<TierBean>? = JSONParser.parseTierOptions(jsonString, "compare_teams")
                        if (tierArray != null) {
                            binding!!.tierView.setMyTierBeans(tierArray)
                        } else {
                            binding!!.tierView.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        AndroidLog.logException(TAG, e)
                    }
                }
                "challenges/compareteamp/" -> {
                    try {
                        AndroidLog.i(TAG, "compare teams response : " + serviceResponse.data.toString())
                        // Updates the title from startDate and endDate, which getParamterString
                        // set when the request was built.
                        setDate()
                        val compareTeamsBeansTemp = JSONParser.parseCompareTeamsResponse(serviceResponse.data.toString())
                        AndroidLog.i(TAG, "array size : " + compareTeamsBeansTemp!!.size)
                        val size = compareTeamsBeansTemp.size
                        // Rows are appended so that pages add up. Only a fresh load in
                        // callCompareTeams clears the earlier rows.
                        for (i in 0 until size) {
                            compareTeamsBeans!!.add(compareTeamsBeansTemp[i])
                        }
                        AndroidLog.i(TAG, "compareTeamsBeans : $compareTeamsBeans")
                        AndroidLog.i(TAG, "compareTeamsBeansTemp : $compareTeamsBeansTemp")
                        try {
                            // The adapter gets labels for the current spinner positions. If an
                            // index is out of range, the exception is caught and the adapter keeps
                            // its old labels, but the list is still refreshed below.
                            compareTeamListAdapter!!.statsType = statsTypeArray[binding!!.spinnerStatsType.selectedItemPosition]
                            compareTeamListAdapter!!.statsTypeArg = StatsTypeArgArray[binding!!.spinnerStatsType.selectedItemPosition]
                            compareTeamListAdapter!!.rangeString = rangeArray[binding!!.spinnerRange.selectedItemPosition]
                            compareTeamListAdapter!!.toDate = toDate
                            compareTeamListAdapter!!.fromDate = fromDate
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in setting selected value in adapter")
                        }
                        compareTeamListAdapter!!.notifyDataSetChanged()
                        // An empty page ends paging. For example, if page 3 returns no rows,
                        // onScroll stops asking for more until a fresh load resets the flag.
                        if (compareTeamsBeansTemp.size <= 0) {
                            isReachedToend = true
                        }
                        // Switches between the list and the "not found" text, based on the total
                        // rows in the adapter rather than on this page alone.
                        if (compareTeamListAdapter!!.count > 0) {
                            binding!!.listTeams.visibility = View.VISIBLE
                            binding!!.txtNotFound.visibility = View.GONE
                        } else {
                            binding!!.listTeams.visibility = View.GONE
                            binding!!.txtNotFound.visibility = View.VISIBLE
                        }
                        AndroidLog.i(TAG, "isLoadingDone =true ")
                        // If parsing throws first, this stays false. Paging then stays stopped
                        // until a fresh load succeeds.
                        isLoadingDone = true
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in handling response of compare teams")
                    }
                }
                "challenges/compareteam_options" -> try {
                    AndroidLog.i(TAG, "compare teams options response : " + serviceResponse.data.toString())
                    compareTeamOptionBeans = JSONParser.parseCompareTeamsOptions(serviceResponse.data.toString())
                    if (compareTeamOptionBeans != null) {
                        val optionArray = ArrayList<String>()
                        val keyArray = ArrayList<String>()
                        for (bean in compareTeamOptionBeans!!) {
                            // The parser sorts the options by order, so appending keeps the lists
                            // in order, whatever values the orders have.
                            keyArray.add(bean.key)
                            optionArray.add(bean.value)
                        }
                        // Both arrays are replaced together, so that label i and key i still refer
                        // to the same option.
                        statsTypeArray = optionArray.toTypedArray()
                        StatsTypeArgArray = keyArray.toTypedArray()
                        val statsTypeAdapter = ArrayAdapter(mActivity, R.layout.row_spinner_item_new_ui, statsTypeArray)
                        binding!!.spinnerStatsType.adapter = statsTypeAdapter
                        // Resets the stat spinner to the first server option after the new adapter
                        // is set.
                        binding!!.spinnerStatsType.setSelection(0)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in creating compare teams options" + e.message + e.cause)
                    // If the options fail to parse, the spinner is rebound with whatever arrays it
                    // already had.
                    val statsTypeAdapter = ArrayAdapter(mActivity, R.layout.row_spinner_item_new_ui, statsTypeArray)
                    binding!!.spinnerStatsType.adapter = statsTypeAdapter
                }
                "challenge/team/cdaterange" -> {
                    AndroidLog.i(TAG, "Custom date range response :" + serviceResponse.data.toString())
                    compareTeamsMap = JSONParser.parseCustomDateRangeCompareTeams(serviceResponse.data.toString())
                    if (compareTeamsMap != null) {
                        // Set before the spinner is moved to a custom position, so that the range
                        // branch of onItemSelected loads data instead of opening the picker.
                        isCustomDateReceived = true
                        try {
                            // A ParseException leaves isCustomDateReceived true and the spinner
                            // where it was.
                            startDate!!.time = dateFormatYMD.parse(compareTeamsMap!![WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START])
                            endDate!!.time = dateFormatYMD.parse(compareTeamsMap!![WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END])
                            // Storing the range makes onResume treat it as a custom range while
                            // both values are non-zero.
                            AppPreferences.setStartDate(startDate!!.timeInMillis)
                            AppPreferences.setEndtDate(endDate!!.timeInMillis)
                            AndroidLog.i(TAG, "Start date : " + compareTeamsMap!![WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START])
                            AndroidLog.i(TAG, "End date : " + compareTeamsMap!![WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END])
                            try {
                                for (bean in compareTeamOptionBeans!!) {
                                    val order = bean.order
                                    AndroidLog.i(TAG, "key : " + bean.key)
                                    AndroidLog.i(TAG, "value : " + bean.value)
                                }
                                // If compareTeamOptionBeans is still null, the loop above throws
                                // and the catch selects position 3. Position 4 is chosen only when
                                // a registered_of_eligible option exists and the top-walkers
                                // preference is on.
                                if (isMiamiOption() && AppPreferences.isTopWalkersByTeamEnabled()) {
                                    AndroidLog.i(TAG, "option contains registered_of_eligible")
                                    binding!!.spinnerRange.setSelection(4)
                                } else {
                                    binding!!.spinnerRange.setSelection(3)
                                }
                            } catch (e: Exception) {
                                binding!!.spinnerRange.setSelection(3)
                            }
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a stat option's key equals "registered_of_eligible". If the option
     * list is null, the exception is caught and the result is false.
     */
    fun isMiamiOption(): Boolean {
        try {
            if (compareTeamsBeans != null) {
                for (bean in compareTeamOptionBeans!!) {
                    if ("registered_of_eligible" == bean.key) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in checking options" + e.message + e.cause)
        }
        return false
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        AndroidLog.i(TAG, "spinner item selected..")
        Utils.changeRightPadding(parent!!)
        val spinner = parent as Spinner
        if (spinner.id == R.id.spinnerStatsType) {
            // From the third selection on, the duplicate check is bypassed.
            if (count > 1) {
                lastCallURL = ""
            }
            // Position 4 is not kept for stats outside enableLifeToDateFor. Moving to 3 with
            // isCustomDateReceived set triggers the range branch, which loads data without the
            // picker. Returning here avoids sending a second request.
            if (binding!!.spinnerRange.selectedItemPosition == 4 && shouldDisableLifeToDate()) {
                isCustomDateReceived = true
                isCustomDateSelected = true
                binding!!.spinnerRange.setSelection(3)
                return
            }
            // The count goes up only when the selection is not forced back from position 4, since
            // that path returns above.
            ++count
            AndroidLog.i(TAG, "item selected Count : $count")
            AndroidLog.i(TAG, "Stats Type position : $position")
            // Position 3 is the only custom position, so every other position loads dates worked
            // out from today.
            isCustomDateSelected = if (binding!!.spinnerRange.selectedItemPosition == 3) true else false
            isLoadingDone = false
            isReachedToend = false
            callCompareTeams(isCustomDateSelected, false)
        } else if (spinner.id == R.id.spinnerRange) {
            if (count > 1) {
                lastCallURL = ""
            }
            ++count
            try {
                currentRangeSelectionPosition = binding!!.spinnerRange.selectedItemPosition
                AndroidLog.i(TAG, "currentRangeSelectionPosition..." + currentRangeSelectionPosition + "...previousRangeSelectionPosition..." + previousRangeSelectionPosition)
                if (previousRangeSelectionPosition != currentRangeSelectionPosition) {
                    previousRangeSelectionPosition = currentRangeSelectionPosition
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
            // Same guard as in the stat branch. A range change to 4 with a stat that does not
            // allow it is sent back to 3.
            if (binding!!.spinnerRange.selectedItemPosition == 4 && shouldDisableLifeToDate()) {
                isCustomDateReceived = true
                isCustomDateSelected = true
                binding!!.spinnerRange.setSelection(3)
                return
            }
            AndroidLog.i(TAG, "Range position : $position")
            if (binding!!.spinnerRange.selectedItemPosition == 3) {
                // Whenever position 3 is chosen, a server range that has arrived overwrites
                // startDate and endDate, and is also stored in preferences.
                if (compareTeamsMap != null) {
                    try {
                        AndroidLog.i(TAG,
                                "custom date will be set" + compareTeamsMap!![WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START] + " : " + compareTeamsMap!![WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END])
                        startDate!!.time = dateFormatYMD.parse(compareTeamsMap!![WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START])
                        endDate!!.time = dateFormatYMD.parse(compareTeamsMap!![WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END])
                        AppPreferences.setStartDate(startDate!!.timeInMillis)
                        AppPreferences.setEndtDate(endDate!!.timeInMillis)
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }
                }
                // With no pending custom range, the picker opens. The range listener is detached
                // until onResume attaches it again.
                if (!isCustomDateReceived) {
                    binding!!.spinnerRange.onItemSelectedListener = null
                    val dateRangeSelectionFragment = DateRangeSelectionFragment()
                    val args = Bundle()
                    // If the remembered dates are null, the picker opens on the first of this
                    // month through today.
                    if (lastSelectedStartCustomDate == null) {
                        lastSelectedStartCustomDate = Calendar.getInstance()
                        lastSelectedStartCustomDate!![Calendar.DAY_OF_MONTH] = 1
                        lastSelectedStartCustomDate!![Calendar.HOUR] = 0
                        lastSelectedStartCustomDate!![Calendar.MINUTE] = 0
                        lastSelectedStartCustomDate!![Calendar.SECOND] = 0
                        lastSelectedStartCustomDate!![Calendar.MILLISECOND] = 0
                    }
                    if (lastSelectedEndCustomDate == null) {
                        lastSelectedEndCustomDate = Calendar.getInstance()
                        lastSelectedEndCustomDate!![Calendar.HOUR] = 0
                        lastSelectedEndCustomDate!![Calendar.MINUTE] = 0
                        lastSelectedEndCustomDate!![Calendar.SECOND] = 0
                        lastSelectedEndCustomDate!![Calendar.MILLISECOND] = 0
                    }
                    args.putSerializable("StartDate", lastSelectedStartCustomDate)
                    args.putSerializable("EndDate", lastSelectedEndCustomDate)
                    dateRangeSelectionFragment.arguments = args
                    mActivity.pushFragments(dateRangeSelectionFragment)
                } else {
                    // Uses up the flag, so the next selection of position 3 opens the picker. Even
                    // if isCustomDateSelected is false here, position 3 makes getParamterString
                    // read startDate and endDate.
                    isCustomDateReceived = false
                    callCompareTeams(isCustomDateSelected, false)
                }
            } else {
                // Clearing the stored dates stops onResume from treating this non-custom choice as
                // a custom range.
                isCustomDateSelected = false
                AppPreferences.setStartDate(0)
                AppPreferences.setEndtDate(0)
                isLoadingDone = false
                isReachedToend = false
                callCompareTeams(isCustomDateSelected, false)
            }
        }
    }

    /**
     * Returns false only when the current stat key is in enableLifeToDateForList. An out-of-range
     * index is caught and gives true.
     */
    fun shouldDisableLifeToDate(): Boolean {
        try {
            AndroidLog.i(TAG, "selected state type value : " + StatsTypeArgArray[binding!!.spinnerStatsType.selectedItemPosition])
            return if (enableLifeToDateForList.contains(StatsTypeArgArray[binding!!.spinnerStatsType.selectedItemPosition])) {
                false
            } else true
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting state type value" + e.message + e.cause)
        }
        return true
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
    /**
     * Returns "<stat key>/<from>/<to>" with dates in year-month-day form. If the stat index is out
     * of range, the key part is empty. In the non-custom case it also moves endDate to now and
     * startDate to the range start.
     */
    fun getParamterString(isCustomDateSelected: Boolean): String {
        var selection = ""
        val selectedItemPosition = binding!!.spinnerStatsType.selectedItemPosition
        try {
            selection = StatsTypeArgArray[selectedItemPosition]
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting options")
        }
        val currentDate = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        toDate = dateFormat.format(currentDate.timeInMillis)
        fromDate = dateFormat.format(currentDate.timeInMillis)
        // A custom range sends the stored dates unchanged, whatever the range position is.
        if (isCustomDateSelected) {
            toDate = dateFormat.format(endDate!!.timeInMillis)
            fromDate = dateFormat.format(startDate!!.timeInMillis)
        } else {
            endDate!!.timeInMillis = currentDate.timeInMillis
            when (binding!!.spinnerRange.selectedItemPosition) {
                0 -> {
                    // Last seven days, counting today. If today is the 10th, the from date is the
                    // 4th.
                    currentDate.add(Calendar.DAY_OF_MONTH, -6)
                    startDate!!.timeInMillis = currentDate.timeInMillis
                    fromDate = dateFormat.format(currentDate.timeInMillis)
                }
                1 -> {
                    // Month to date: the from date is the first of the current month.
                    currentDate[Calendar.DAY_OF_MONTH] = 1
                    startDate!!.timeInMillis = currentDate.timeInMillis
                    fromDate = dateFormat.format(currentDate.timeInMillis)
                }
                2 -> {
                    // Year to date: the from date is 1 January of the current year.
                    currentDate[Calendar.DAY_OF_MONTH] = 1
                    currentDate[Calendar.MONTH] = Calendar.JANUARY
                    startDate!!.timeInMillis = currentDate.timeInMillis
                    fromDate = dateFormat.format(currentDate.timeInMillis)
                }
                3 -> {
                    toDate = dateFormat.format(endDate!!.timeInMillis)
                    fromDate = dateFormat.format(startDate!!.timeInMillis)
                }
                4 -> {
                    currentDate[Calendar.DAY_OF_MONTH] = 1
                    currentDate[Calendar.MONTH] = Calendar.JANUARY
                    // The from date is fixed at 1 January 2006, whatever today's date is.
                    currentDate[Calendar.YEAR] = 2006
                    startDate!!.timeInMillis = currentDate.timeInMillis
                    fromDate = dateFormat.format(currentDate.timeInMillis)
                }
            }
        }
        return "$selection/$fromDate/$toDate"
    }

    /**
     * The range listener is attached again here because opening the picker detached it.
     */
    override fun onResume() {
        super.onResume()
        AndroidLog.i(TAG, "on resume called...")
        binding!!.spinnerRange.onItemSelectedListener = this
        AndroidLog.i(TAG, "onresume called..")
        // Stored dates that are both non-zero are applied once as a custom range and then reset to
        // 0. Otherwise the count, paging flags and duplicate key are reset, and the current
        // selection is loaded again.
        if (AppPreferences.getStartDate() != 0L && AppPreferences.getEndDate() != 0L) {
            AndroidLog.i(TAG, "date not zero")
            startDate!!.timeInMillis = AppPreferences.getStartDate()
            endDate!!.timeInMillis = AppPreferences.getEndDate()
            lastSelectedStartCustomDate!!.timeInMillis = AppPreferences.getStartDate()
            lastSelectedEndCustomDate!!.timeInMillis = AppPreferences.getEndDate()
            setDate()
            isCustomDateSelected = true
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
     * Calendar equality compares the instant and the calendar settings. So Utils.getTodayDate() is
     * shown only when endDate and currentDate match exactly.
     */
    fun setDate() {
        if (endDate == currentDate) {
            binding!!.txtDateTitle.text = DateFormat.format("MMM d, yyyy", startDate).toString() + " - " + Utils.getTodayDate()
        } else {
            binding!!.txtDateTitle.text = DateFormat.format("MMM d, yyyy", startDate).toString() + " - " + DateFormat.format("MMM d, yyyy", endDate)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The date title opens the picker only in custom mode. Clearing lastCallURL means the
            // reload after returning is always sent.
            R.id.txtDateTitle -> if (binding!!.spinnerRange.selectedItemPosition == 3) {
                lastCallURL = ""
                val dateRangeSelectionFragment = DateRangeSelectionFragment()
                val args = Bundle()
                args.putSerializable("StartDate", startDate)
                args.putSerializable("EndDate", endDate)
                dateRangeSelectionFragment.arguments = args
                mActivity.pushFragments(dateRangeSelectionFragment)
            }
            // Clearing the search box reloads page 0 without the term parameter.
            R.id.imgBtnClear -> {
                binding!!.edtSearch.setText("")
                Utils.hideKeyboard(mActivity, v)
                isLoadingDone = false
                isReachedToend = false
                lastCallURL = ""
                callCompareTeams(isCustomDateSelected, false)
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
    /**
     * Fetches the next page once the last row is visible. For example, first 10 plus 8 visible is
     * at least 18 total, so page becomes page + 1.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        try {
            AndroidLog.i(TAG, "onScroll called. isLoadingDone===> " + isLoadingDone + ".isReachedToend==>." + !isReachedToend)
            if (isLoadingDone && !isReachedToend) {
                AndroidLog.i(TAG, "firstVisibleItem : $firstVisibleItem")
                AndroidLog.i(TAG, "visibleItemCount : $visibleItemCount")
                AndroidLog.i(TAG, "totalItemCount : $totalItemCount")
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    AndroidLog.i(TAG, "---- here is page===>$page-----")
                    page++
                    AndroidLog.i(TAG, "----Search Buddies From onScroll-----")
                    isLoadingDone = false
                    lastCallURL = ""
                    callCompareTeams(isCustomDateSelected, true)
                }
            }
            // Tells Utils whether the list can still scroll upward.
            val canScroll: Boolean = binding!!.listTeams.canScrollList(-1)
            Utils.handleOnScrolled(mActivity, canScroll)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Each call sends a new cdaterange request.
     */
    fun getRangeOptions() {
        // Shows a progress dialog. The response moves the range spinner to position 3 or 4 when it
        // parses.
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "challenge/team/cdaterange")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest, "challenge/team/cdaterange", this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * A null bean clears the tier filter. A bean with a null key throws at the assertion, which is
     * caught and logged, and no reload happens.
     */
    override fun onTierOptionClicked(tierBean: TierBean?) {
        try {
            selectedTierKey = tierBean?.let {
                AndroidLog.i(TAG, "TierBean :$it")
                tierBean.key!!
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
     * The adapter uses this callback to report that details were opened.
     */
    interface detailsListenerNew {
        fun onDetailsClicked()
    }
}
