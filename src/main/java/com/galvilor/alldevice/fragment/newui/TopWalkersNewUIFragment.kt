/*
 * Shows a ranked, paged list of walkers for the chosen stat, date range, tier, search term and
 * default team. Spinners, the search box, the clear button, the tier view, pull-to-refresh and
 * list scrolling each reset the paging flags and call callTopWalkers. That method builds the
 * request path and skips the call when the path, page and tier key match lastCallURL. Every reply
 * returns through onTaskComplete and is routed by the method name given to its ServiceCallHelper;
 * the logged user's row is moved out of the list into the "you" card. Custom dates pass through
 * AppPreferences: onResume applies any nonzero stored range once, then zeroes it.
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
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.TeamDataListAdapter
import com.galvilor.alldevice.adapter.newui.TopWalkersNewUIListAdapter
import com.galvilor.alldevice.bean.CompareTeamOptionBean
import com.galvilor.alldevice.bean.TeamDataBean
import com.galvilor.alldevice.bean.TierBean
import com.galvilor.alldevice.bean.TopWalkersBean
import com.galvilor.alldevice.databinding.LayoutTopWalkersScreenNewUiBinding
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.DateRangeSelectionFragment
import com.galvilor.alldevice.fragment.TeamListFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.TierOptionClickedListener
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import org.json.JSONException

class TopWalkersNewUIFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>,
    AdapterView.OnItemSelectedListener, View.OnClickListener, AbsListView.OnScrollListener, TextWatcher,
    TierOptionClickedListener {
    /**
     * Set once in calenderInit; setDate compares endDate against it with Kotlin ==, which calls
     * Calendar.equals.
     */
    private var currentDate: Calendar? = null
    /**
     * Range shown in the date title and sent for custom queries; getParamterString also overwrites
     * both fields for preset ranges.
     */
    private var endDate: Calendar? = null
    private var startDate: Calendar? = null
    /**
     * Start and end dates handed to DateRangeSelectionFragment when the custom range is picked;
     * onResume copies stored dates into them.
     */
    private var lastSelectedStartCustomDate: Calendar? = null
    private var lastSelectedEndCustomDate: Calendar? = null
    private val TAG = "TopWalkersNewUIFragment"
    /**
     * True when the range spinner is at position 3 (custom); passed to every callTopWalkers call
     * made from listeners.
     */
    private var isCustomDateSelected = false
    /**
     * Set when the cdaterange reply has filled the dates and moved the range spinner to 3, so the
     * resulting onItemSelected loads with them instead of opening the picker; cleared after that
     * one use.
     */
    var isCustomDateReceived = false
    /**
     * Sent as the "button" parameter and appended to the dedupe key; empty when no tier is chosen.
     */
    var selectedTierKey = ""

    private var isPageBeingProcessed = false
    private var _binding: LayoutTopWalkersScreenNewUiBinding? = null
    /**
     * Throws when _binding is null; the shown code never sets it back to null, so the inflated
     * view is kept across onCreateView calls.
     */
    private val binding get() = _binding!!
    /**
     * Labels and server keys in matching order; both are indexed by the stats spinner position, so
     * they must stay the same length.
     */
    lateinit var statsTypeArray: Array<String>
    lateinit var statsTypeArgArray: Array<String>
    /**
     * Number of spinner selection events seen; once it exceeds 1, each selection clears
     * lastCallURL so the request is not deduplicated.
     */
    private var count = 0
    /**
     * Set when a page comes back with no rows; stops onScroll from asking for more pages.
     */
    var isReachedToend = false
    /**
     * Set after a page reply is handled; onScroll only requests the next page while it is true, so
     * at most one page load is pending from scrolling.
     */
    var isLoadingDone = false
    /**
     * Zero-based page index sent with each request; reset to 0 on every load that is not a
     * load-more.
     */
    private var page = 0
    /**
     * True once the logged user's row was moved into the card; hideYou does nothing while it is
     * set. Reset on each fresh load.
     */
    var isYouFound = false
    /**
     * Makes onTextChanged skip exactly one team search after updateTeamSelected.
     */
    private var ifTeamSelected = false
    /**
     * Backing list shared with topWalkersListAdapter; page replies append to it and the logged
     * user's row is removed from index 0.
     */
    var topWalkersBeanss: ArrayList<TopWalkersBean>? = null
    var dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
    /**
     * Parses the yyyy-MM-dd start and end strings of the cdaterange reply.
     */
    var dateFormatYMD = SimpleDateFormat("yyyy-MM-dd")
    private var alTeamsDetails: ArrayList<TeamDataBean>? = null
    /**
     * Request path plus page and tier key; the dedupe key also handed to ServiceCallHelper.
     */
    private var uniQueParamString = ""
    var defaultTeamDataBean: TeamDataBean? = null
    /**
     * Compared with AppPreferences.groupId to swap the meaning of range positions 0 and 1 in
     * getParamterString.
     */
    private val groupId = "87054"
    private var teamDataBean: TeamDataBean? = null
    /**
     * Holds "default" until a team is picked; a new team search resets it.
     */
    private var teamId: String? = "default"
    private var teamListAdapter: TeamDataListAdapter? = null
    private var topWalkersListAdapter: TopWalkersNewUIListAdapter? = null
    val stepsProgress: ProgressBar? get() = binding.llYou.stepsProgress
    private var topWalkersOptionBeans: ArrayList<CompareTeamOptionBean>? = null
    /**
     * Key of the last request sent; an equal key makes callTopWalkers return early, so paths that
     * must reload clear it first.
     */
    private var lastCallURL = ""
    /**
     * Collects each top walkers helper so a fresh selection can cancel their tasks.
     */
    var TopWalkerListCallToBeTerminated: ArrayList<ServiceCallHelper>? = null

    /**
     * Chooses the spinner row layout in returnView.
     */
    private var isShowView = true

    /**
     * Wires listeners, spinners, search, refresh and the list adapter; needs _binding already
     * inflated and is called once from onCreateView.
     */
    private fun initviews() {
        calenderInit()
        binding.imgBtnClear.setOnClickListener(this)
        binding.llTeamName.setOnClickListener(this)
        binding.spinnerStatsType.onItemSelectedListener = this
        binding.spinnerRange.onItemSelectedListener = this
        binding.txtDateTitle.setOnClickListener(this)

        try {
            if (topWalkersBeanss != null) {
                if (topWalkersBeanss!!.size > 0) {
                    topWalkersBeanss = ArrayList()
                }
            }
            // Local string arrays serve as the stat labels and keys until the topwalkers_options
            // reply replaces them.
            statsTypeArgArray = resources.getStringArray(R.array.stats_type_top_walkers_arg_without_points)
            statsTypeArray = resources.getStringArray(R.array.stats_type_top_walkers_without_points)
            // A null mActivity throws here and lands in the catch, leaving the stats spinner
            // without an adapter.
            val statsTypeAdapter = ArrayAdapter(mActivity!!, returnView(), statsTypeArray)
            binding.spinnerStatsType.adapter = statsTypeAdapter
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        val alCompareTeamRange = resources.getStringArray(R.array.compare_teams_range)
        val rangeAdapter = ArrayAdapter(requireActivity(), returnView(), alCompareTeamRange)
        binding.spinnerRange.adapter = rangeAdapter


        // This inner watcher only shows or hides the clear button; it does not start any search.
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    binding.imgBtnClear.visibility = View.VISIBLE
                } else {
                    binding.imgBtnClear.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Some keyboards send a null event, so a null event or a key-down counts; the search runs
        // on the IME search action, a null event or Enter.
        binding.edtSearch.setOnEditorActionListener { v, actionId, event ->
            var handled = false
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    event == null ||
                    event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    Utils.hideKeyboard(mActivity, v)
                    isLoadingDone = false
                    isReachedToend = false
                    // The search term is not part of the dedupe key, so the key is cleared to
                    // force a request even when the filters are unchanged.
                    lastCallURL = ""
                    callTopWalkers(isCustomDateSelected, false)
                    handled = true
                }
            }
            handled
        }

        // copyOf gives a new IntArray that the spread operator passes as varargs.
        binding.refreshView.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors).copyOf())
        binding.refreshView.setOnRefreshListener {
            isLoadingDone = false
            isReachedToend = false
            lastCallURL = ""
            callTopWalkers(isCustomDateSelected, false)
        }
        binding.listTopWalkers.setOnScrollListener(this)
        alTeamsDetails = ArrayList()
        teamListAdapter = TeamDataListAdapter(
            mActivity,
            0, alTeamsDetails!!, null
        )
        // Fresh list bound to the adapter; later loads clear and refill this same instance through
        // callTopWalkers and onTaskComplete.
        topWalkersBeanss = ArrayList()
        topWalkersListAdapter =
            TopWalkersNewUIListAdapter(
                mActivity, R.layout.row_top_walkers_child_item_new_ui,
                topWalkersBeanss!!, true
            )
        binding.listTopWalkers.adapter = topWalkersListAdapter
        binding.tierView.tierOptionClickedListener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates and starts the initial calls (stat options, custom range, tier options) only
        // the first time; later calls reuse the kept view.
        if (_binding == null) {
            _binding = LayoutTopWalkersScreenNewUiBinding.inflate(layoutInflater)
            initviews()
            callTopWalkersOptions()
            getRangeOptions()
            Utils.getTierOptions(mActivity, this)
        } else {
            (binding.root.parent as? ViewGroup)?.removeView(
                binding.root
            )
        }

        // The default team is fetched only while none is loaded and the team feature is enabled in
        // AppPreferences.
        if (defaultTeamDataBean == null && AppPreferences.isTopWalkersByTeamEnabled)
            callGetUserDefaultTeam()
        return binding!!.root
    }

    /**
     * A null helper throws on the !! and is only logged; entries are never removed, so the list
     * grows with each request.
     */
    fun addtoTerminateList(helper: ServiceCallHelper?) {
        try {
            if (TopWalkerListCallToBeTerminated == null)
                TopWalkerListCallToBeTerminated = ArrayList()
            TopWalkerListCallToBeTerminated!!.add(helper!!)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    /**
     * Calls cancel(true) on each stored task that is not cancelled yet; tasks already cancelled
     * are skipped.
     */
    fun TerminatePreviousAPICallsAsSelectionChanges() {
        try {
            if (TopWalkerListCallToBeTerminated != null)
                for (h in TopWalkerListCallToBeTerminated!!) {
                    if (h.apiReqTask != null) {
                        if (!h.apiReqTask!!.isCancelled)
                            h.apiReqTask!!.cancel(true)
                    }
                }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in cancelling Dashboard API call")
        }

    }

    /**
     * Calendar class init to provide current date
     */
    fun calenderInit() {
        // The default range is seven days inclusive: startDate is today minus 6, so on the 10th it
        // starts on the 4th.
        currentDate = Calendar.getInstance()
        startDate = Calendar.getInstance()
        endDate = Calendar.getInstance()
        startDate!!.add(Calendar.DAY_OF_MONTH, -6)
        // Calendar.HOUR is the 12-hour field, so this zeroes the hour within the current AM/PM
        // half: 15:40 becomes 12:00.
        startDate!!.set(Calendar.HOUR, 0)
        startDate!!.set(Calendar.MINUTE, 0)
        startDate!!.set(Calendar.SECOND, 0)
        startDate!!.set(Calendar.MILLISECOND, 0)
        endDate!!.set(Calendar.HOUR, 0)
        endDate!!.set(Calendar.MINUTE, 0)
        endDate!!.set(Calendar.SECOND, 0)
        endDate!!.set(Calendar.MILLISECOND, 0)


        lastSelectedStartCustomDate = Calendar.getInstance()
        lastSelectedEndCustomDate = Calendar.getInstance()
        lastSelectedStartCustomDate!!.add(Calendar.DAY_OF_MONTH, -6)
        lastSelectedStartCustomDate!!.set(Calendar.HOUR, 0)
        lastSelectedStartCustomDate!!.set(Calendar.MINUTE, 0)
        lastSelectedStartCustomDate!!.set(Calendar.SECOND, 0)
        lastSelectedStartCustomDate!!.set(Calendar.MILLISECOND, 0)
        lastSelectedEndCustomDate!!.set(Calendar.HOUR, 0)
        lastSelectedEndCustomDate!!.set(Calendar.MINUTE, 0)
        lastSelectedEndCustomDate!!.set(Calendar.SECOND, 0)
        lastSelectedEndCustomDate!!.set(Calendar.MILLISECOND, 0)
    }

    /**
     * API call to get list of top walkers.
     *
     * @param isCustomDateSelected
     * @param isLoadMore
     */
    private fun callTopWalkers(isCustomDateSelected: Boolean, isLoadMore: Boolean) {
        // A fresh load empties both the adapter and the backing list, restarts at page 0 and lets
        // hideYou clear the card.
        if (!isLoadMore) {
            page = 0
            topWalkersListAdapter?.clear()
            topWalkersBeanss?.clear()
            isYouFound = false
            hideYou()
        }

        val topWalkersUrl: String
        // The path is account/topwalkers/{stat}/{start}/{end}, plus /{gId} when a default team
        // with an id is loaded.
        if (defaultTeamDataBean != null && defaultTeamDataBean!!.getgId() != null)
            topWalkersUrl = "account/topwalkers/" + getParamterString(isCustomDateSelected) + "/" + defaultTeamDataBean!!.getgId()
        else
            topWalkersUrl = "account/topwalkers/" + getParamterString(isCustomDateSelected)

        uniQueParamString = topWalkersUrl
        // With no tier selected the key ends in a slash, for example account/topwalkers/k/S/E/0/
        // for stat key k and page 0.
        uniQueParamString = "$uniQueParamString/$page/$selectedTierKey"
        AndroidLog.i(TAG, "uniQueParamString 312: $uniQueParamString")
        // The comparison ignores case.
        if (lastCallURL.equals(uniQueParamString, ignoreCase = true)) {

            AndroidLog.i(TAG, "Last call is same as current,so new call will not be performed..")
            return
        }
        /** Calling TerminatePreviousAPICallsAsSelectionChanges() when it comes from a selection terminates
         * any previous API calls as the selection changes, but not when it comes from scrolling.
         */
        if (!isLoadMore) {
            // Load-more keeps earlier page requests running; only a changed selection cancels
            // them.
            TerminatePreviousAPICallsAsSelectionChanges()
        }
        // The key is stored before the reply, so a failed request still blocks an identical call
        // until some path clears lastCallURL.
        lastCallURL = uniQueParamString

        val request = APIRequest(WsConstants.SERVICE_URL + topWalkersUrl)
        request.addParam("access_token", AppPreferences.accessToken)
        // The term is sent only when non-blank; trimming with it <= ' ' also strips control
        // characters.
        if (binding.edtSearch.text.toString().trim { it <= ' ' }.length > 0)
            request.addParam(WsConstants.TOP_WALKERS_KEY.TERM, binding.edtSearch.text.toString().trim { it <= ' ' })

        request.addParam("button",selectedTierKey)
        request.addParam("page", page.toString())
        request.requestMethod = APIRequest.RequestMethod.POST
        // The "account/topwalkers/" method name is what routes the reply to the matching branch of
        // onTaskComplete.
        val helper = ServiceCallHelper(
            mActivity,
            request,
            "account/topwalkers/",
            this,
            WsConstants.KEY_TOP_WALKERS_REPORT,
            uniQueParamString,
            true
        )
        helper.callServiceAsyncTask()
        addtoTerminateList(helper)

    }

    /**
     * Handles the responses of the API calls made from this screen.
     *
     * @param response
     */
    override fun onTaskComplete(response: ServiceResponse?, methodName: String?) {
        // The refresh indicator is stopped for every reply, including ones that carry no data.
        try {
            binding.refreshView.isRefreshing = false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        // A reply without data or without a method name changes nothing else.
        if (response?.data == null || methodName == null)
            return
        when (methodName) {
            "account/topwalkers/" -> {
                try {
                    AndroidLog.i(TAG, "top walkers response : " + response.data)
                    // The title uses startDate and endDate, which getParamterString already set
                    // for the range requested.
                    setDate()

                    val topWalkersBeans = JSONParser.parseTopWalkersResponse(mActivity, response.data.toString())
                    for (i in topWalkersBeans.indices) {
                        topWalkersBeanss!!.add(topWalkersBeans[i])
                    }


                    try {
                        // The adapter gets the label at the current stats position; an
                        // out-of-range position is caught and logged.
                        topWalkersListAdapter!!.statsType =
                            statsTypeArray[binding.spinnerStatsType.selectedItemPosition]
                    } catch (e: Exception) {
                        AndroidLog.logException(TAG, e)
                    }

                    topWalkersListAdapter!!.notifyDataSetChanged()
                    // An empty page marks the end of the list, which stops further scroll paging.
                    if (topWalkersBeans == null || topWalkersBeans.size <= 0) {
                        isReachedToend = true
                    }

                    try {
                        topWalkersBeanss?.let {
                            // Only the first row of the whole list is checked; when it is the
                            // logged user it moves into the card and is removed from the list.
                            if (it.size >= 1) {
                                if (topWalkersBeanss!![0].isLoggedUser) {

                                    isYouFound = true
                                    var previousSteps: String? = "0"
                                    try {
                                        // The next walker's total becomes the maximum for the
                                        // progress bar; with no second row it stays "0".
                                        previousSteps = topWalkersBeanss!![1].total
                                    } catch (e: Exception) {
                                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                                    }

                                    updateYou(
                                        topWalkersBeanss!![0], topWalkersListAdapter!!
                                            .statsType, previousSteps
                                    )
                                    topWalkersBeanss!!.removeAt(0)
                                }
                            } else {
                                // An empty list hides the card unless the user was already found.
                                hideYou()
                            }
                        } ?: run {
                            hideYou()
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }

                    // Lets onScroll request the next page.
                    isLoadingDone = true
                } catch (e: JSONException) {
                    // On a parse error with no rows shown, a new adapter over an empty list is
                    // bound and an alert is shown only while the fragment is attached. With rows
                    // already listed nothing changes and isLoadingDone stays false, so scroll
                    // paging stays off until a reset.
                    if (topWalkersBeanss == null)
                        topWalkersBeanss = ArrayList()
                    if (topWalkersBeanss!!.size <= 0) {
                        topWalkersListAdapter =
                            TopWalkersNewUIListAdapter(
                                mActivity, R.layout.row_top_walkers_child_item_new_ui,
                                topWalkersBeanss!!, true
                            )
                        try {
                            topWalkersListAdapter!!.statsType =
                                statsTypeArray[binding.spinnerStatsType.selectedItemPosition]
                        } catch (ex: Exception) {
                            AndroidLog.logException(TAG, ex)
                        }

                        binding.listTopWalkers.adapter = topWalkersListAdapter
                        if (isAdded) {
                            com.library.galvilor.gcm.utils.Utils.displayAlert(
                                mActivity, getString(R.string.app_name), getString(R.string.no_walker_found)
                            )
                        }
                        hideYou()
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in handling response of top walkers" + e.message + e.cause)
                }

            }

            "account/team/search" -> {
                AndroidLog.i(TAG, "team response : " + response.data)
                // Replaces alTeamsDetails with the parsed team search results.
                alTeamsDetails = JSONParser.parseTeamList(response.data.toString())
            }

            "challenges/topwalkers_options" -> try {
                AndroidLog.i(TAG, "top walkers options response : " + response.data)
                // Each option is inserted at its order index, keeping labels and keys aligned.
                // Orders must be insertable in arrival order: 0,1 works, but 1 then 0 makes add(1)
                // on an empty list throw, and the catch rebinds the previous labels.
                topWalkersOptionBeans = JSONParser.parseTopWalkersOptions(response.data.toString())
                if (topWalkersOptionBeans != null) {
                    if (topWalkersOptionBeans!!.size > 0) {
                        val alOptions = ArrayList<String>()
                        val alKeyz = ArrayList<String>()
                        for (options in topWalkersOptionBeans!!) {
                            alKeyz.add(options.order, options.key)
                            alOptions.add(options.order, options.value)
                        }
                        statsTypeArray = Array(alOptions.size) { alOptions[it] }
                        statsTypeArgArray = Array(alKeyz.size) { alKeyz[it] }
                        val statsTypeAdapter = ArrayAdapter(
                            mActivity!!,
                            returnView(),
                            statsTypeArray
                        )
                        binding.spinnerStatsType.adapter = statsTypeAdapter
                        binding.spinnerStatsType.setSelection(0)
                    }
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in creating compare teams options" + e.message + e.cause)
                val statsTypeAdapter = ArrayAdapter(mActivity!!, returnView(), statsTypeArray)
                binding.spinnerStatsType.adapter = statsTypeAdapter
            }

            "account/user/default_team" -> {
                AndroidLog.i(TAG, "user default team response: " + response.data)
                // Applied at once, as onResume applies it.
                defaultTeamDataBean = JSONParser.parseUserDefaultTeam(response.data.toString())
                updateDefaultTeamView()
            }

            "challenge/team/cdaterange" -> {
                AndroidLog.i(TAG, "Custom date range response :" + response.data)
                // A parsed range sets both dates, stores them in AppPreferences and moves the
                // range spinner to custom; onItemSelected then loads with them because
                // isCustomDateReceived is set.
                val customDateRange = JSONParser.parseCustomDateRangeTopWalkers(response.data.toString())
                if (customDateRange!=null) {
                    isCustomDateReceived = true
                    try {
                        startDate!!.time = dateFormatYMD.parse(customDateRange[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START])
                        endDate!!.time = dateFormatYMD.parse(customDateRange[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END])
                        AppPreferences.setStartDate(startDate!!.timeInMillis)
                        AppPreferences.setEndtDate(endDate!!.timeInMillis)
                        AndroidLog.i(TAG, "Start date : " + customDateRange[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START])
                        AndroidLog.i(TAG, "End date : " + customDateRange[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END])
                        binding.spinnerRange.setSelection(3)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }

            }

            "data/subgroup/information" -> try {
                val tierResponse = response.data.toString()
                AndroidLog.i(TAG, "tier options$tierResponse")
                // Tier options are parsed for "top_walkers"; a null result hides the tier view.
                val tierOptions = JSONParser.parseTierOptions(tierResponse, "top_walkers")
                if (tierOptions!=null) {
                    binding.tierView.setMyTierBeans(tierOptions)
                } else {
                    binding.tierView.visibility = View.GONE
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
        }
    }

    /**
     * Fills the card with name, rank, fonts, avatar and stat value; nothing happens for a null
     * bean.
     */
    fun updateYou(topWalkersBean: TopWalkersBean?, stateType: String?, maxSteps: String?) {
        if (topWalkersBean != null) {
            binding.llYou.llYouMain.visibility = View.VISIBLE
            binding.llYou.imgAddFriend.visibility = View.INVISIBLE
            binding.llYou.txtViewName.text = topWalkersBean.name
            binding.llYou.txtRank.text = "# ${topWalkersBean.rank}"
            binding.llYou.txtViewName.setTextColor(ContextCompat.getColor(requireActivity(), R.color.blue_800))
            val montserratBold = ResourcesCompat.getFont(requireActivity(), R.font.montserrat_bold)
            binding.llYou.txtViewName.typeface = montserratBold
            binding.llYou.txtSteps.typeface = montserratBold
            binding.llYou.txtRank.typeface = montserratBold
            val montserratMedium = ResourcesCompat.getFont(requireActivity(), R.font.montserrat_medium)
            binding.llYou.txtViewStatsType.typeface = montserratMedium
            try {
                // The label text decides the format: the two active-minutes labels show
                // displayMinutes, any other label shows the formatted total.
                if ("Total Active Minutes".equals(stateType) || "Average Active Minutes".equals(stateType)) {
                    binding.llYou.txtSteps.text = topWalkersBean.displayMinutes
                } else {
                    // A null or non-numeric total throws here, which skips the progress bar update
                    // as well.
                    val result = Utils.formateNumberDouble(topWalkersBean.total!!.toDouble())
                    binding.llYou.txtSteps.text = result
                }

                stepsProgress!!.progressDrawable = mActivity.getDrawable(R.drawable.my_progressbar)
                stepsProgress!!.progressTintList =
                    ContextCompat.getColorStateList(mActivity, R.color.blue_800)
                // Progress is computed from the user's total against maxSteps, the next walker's
                // total.
                stepsProgress!!.progress = Utils.calculatePercentage(topWalkersBean.total, maxSteps)
            } catch (e: Exception) {

            }

            // The avatar is loaded from a fixed base path followed by topWalkersBean.image.
            Utils.loadImage(
                mActivity,
                binding.llYou.image,
                "https://s3.amazonaws.com/cdn.galvilor.com/images/avatar/" + topWalkersBean.image
            )
            binding.llYou.txtViewStatsType.text = stateType
        }
    }

    /**
     * Does nothing once the user was found; a fresh load resets isYouFound so the card can be
     * hidden again.
     */
    fun hideYou() {
        if (!isYouFound) {
            binding.llYou.llYouMain.visibility = View.GONE
            binding.loggedUserIndicator1.visibility = View.GONE
        }
    }

    //Spinner listener
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // Events 1 and 2 (count 0 and 1) keep lastCallURL, so a repeated identical load is
        // skipped; from event 3 on the key is cleared and each selection reloads.
        Utils.changeRightPadding(parent!!)
        if ((parent as Spinner).id == R.id.spinnerStatsType) {
            if (count > 1) {
                lastCallURL = ""
            }
            count++
            isCustomDateSelected = binding.spinnerRange.selectedItemPosition == 3
            isLoadingDone = false
            isReachedToend = false
            callTopWalkers(isCustomDateSelected, false)
        } else if (parent.id == R.id.spinnerRange) {
            if (count > 1) {
                lastCallURL = ""
            }
            count++
            if (binding.spinnerRange.selectedItemPosition == 3) {

                if (!isCustomDateReceived) {
                    binding.spinnerRange.onItemSelectedListener = null
                    val dateRangeSelectionFragment = DateRangeSelectionFragment()
                    val bundle = Bundle()

                    // The fallback starts on day 1 of the current month; calenderInit normally
                    // leaves both fields set.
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
                    bundle.putSerializable("StartDate", lastSelectedStartCustomDate)
                    bundle.putSerializable("EndDate", lastSelectedEndCustomDate)

                    dateRangeSelectionFragment.setArguments(bundle)
                    mActivity.pushFragments(dateRangeSelectionFragment)

                } else {
                    // Consumes the server range: loads once with the dates it set.
                    isCustomDateReceived = false
                    isCustomDateSelected = true
                    callTopWalkers(isCustomDateSelected, false)
                }

            } else {
                // A preset range zeroes the stored dates so onResume will not apply an old custom
                // range.
                isCustomDateSelected = false
                AppPreferences.setStartDate(0)
                AppPreferences.setEndtDate(0)
                isLoadingDone = false
                isReachedToend = false
                callTopWalkers(false, false)
            }
        }
    }

    /**
     * A helping method to return API parameter string according to
     * filters selected.
     *
     * @param isCustomDateSelected
     * @return
     */
    fun getParamterString(isCustomDateSelected: Boolean): String {

        // Reads the stat key at the spinner position, so statsTypeArgArray must be at least as
        // long as the spinner's list.
        val selectedUserFilter = binding.spinnerStatsType.selectedItemPosition
        val statTypeKey = statsTypeArgArray[selectedUserFilter]

        val selectedRangeFilter: Int
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // These locals shadow the Calendar fields, so the fields are reached as this.startDate and
        // this.endDate. Both default to today.
        var endDate: String
        var startDate: String
        endDate = sdf.format(calendar.timeInMillis)
        startDate = sdf.format(calendar.timeInMillis)

        if (isCustomDateSelected) {
            endDate = sdf.format(this.endDate!!.timeInMillis)
            startDate = sdf.format(this.startDate!!.timeInMillis)
        } else {

            // Preset ranges end now; the field is updated so setDate shows the same range.
            this.endDate!!.timeInMillis = calendar.timeInMillis
            selectedRangeFilter = binding.spinnerRange.selectedItemPosition
            when (selectedRangeFilter) {

                // For the matching group, position 0 is month-to-date and position 1 the last
                // seven days; other groups get them swapped. On the 15th, month-to-date starts on
                // the 1st and seven days starts on the 9th.
                0 -> if (AppPreferences.groupId != null && AppPreferences.groupId.equals(groupId, ignoreCase = true)) {
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    this.startDate!!.timeInMillis = calendar.timeInMillis
                    startDate = sdf.format(calendar.timeInMillis)
                } else {
                    calendar.add(Calendar.DAY_OF_MONTH, -6)
                    this.startDate!!.timeInMillis = calendar.timeInMillis
                    startDate = sdf.format(calendar.timeInMillis)
                }
                1 -> if (AppPreferences.groupId != null && AppPreferences.groupId.equals(groupId, ignoreCase = true)) {
                    calendar.add(Calendar.DAY_OF_MONTH, -6)
                    this.startDate!!.timeInMillis = calendar.timeInMillis
                    startDate = sdf.format(calendar.timeInMillis)
                } else {
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    this.startDate!!.timeInMillis = calendar.timeInMillis
                    startDate = sdf.format(calendar.timeInMillis)
                }


                // Year-to-date: start is January 1 of the current year.
                2 -> {
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    calendar.set(Calendar.MONTH, Calendar.JANUARY)
                    this.startDate!!.timeInMillis = calendar.timeInMillis
                    startDate = sdf.format(calendar.timeInMillis)
                }

                // Position 3 without the custom flag reuses the stored range as is.
                3 -> {
                    endDate = sdf.format(this.endDate!!.timeInMillis)
                    startDate = sdf.format(this.startDate!!.timeInMillis)
                }
                else -> {
                }
            }
        }
        return "$statTypeKey/$startDate/$endDate"
    }

    /**
     * Restores the range listener removed before the picker opened.
     */
    override fun onResume() {
        super.onResume()
        binding.spinnerRange.onItemSelectedListener = this
        AndroidLog.i(TAG, "onresume called..")
        // Nonzero stored dates are applied to both the query range and the picker defaults, loaded
        // as custom, then zeroed so they are used only once.
        if (AppPreferences.startDate != 0L && AppPreferences.endDate != 0L) {
            AndroidLog.i(TAG, "date not zero")
            startDate!!.timeInMillis = AppPreferences.startDate
            endDate!!.timeInMillis = AppPreferences.endDate
            lastSelectedStartCustomDate!!.timeInMillis = AppPreferences.startDate
            lastSelectedEndCustomDate!!.timeInMillis = AppPreferences.endDate
            setDate()
            isCustomDateSelected = true
            callTopWalkers(isCustomDateSelected, false)
            AppPreferences.setStartDate(0)
            AppPreferences.setEndtDate(0)
        } else {
            // Otherwise all paging and dedupe state is reset and the current selection reloads.
            count = 0
            isLoadingDone = false
            isReachedToend = false
            lastCallURL = ""
            callTopWalkers(isCustomDateSelected, false)
        }

        try {
            updateDefaultTeamView()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    /**
     * Shows the team name and reloads only when the default team has an id; otherwise the row is
     * left as laid out.
     */
    fun updateDefaultTeamView() {
        try {
            AndroidLog.i(TAG, "" + defaultTeamDataBean)
            if (defaultTeamDataBean != null && defaultTeamDataBean!!.getgId() != null) {
                binding.llTeamName.visibility = View.VISIBLE
                binding.txtDefaultTeamName.text = defaultTeamDataBean!!.name
                // Right after onResume's own call this usually has the same key, so lastCallURL
                // makes it a no-op. On the reply, the gId makes the key new and the team's list
                // replaces what was shown.
                isLoadingDone = false
                isReachedToend = false
                callTopWalkers(isCustomDateSelected, false)
                binding.txtDateTitle.setPadding(0, 15, 0, 10)
            } else {
                AndroidLog.i(TAG, "txtDefaultTeamName is null")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "exception in updating default team view" + e.message + e.cause)
        }

    }

    fun setDate() {
        // Kotlin == calls Calendar.equals; when it holds, the end of the title is
        // Utils.getTodayDate instead of endDate.
        if (endDate == currentDate) {
            binding.txtDateTitle.text =
                DateFormat.format("MMM d, yyyy", startDate).toString() + " - " + Utils.getTodayDate()
        } else {
            binding.txtDateTitle.text =
                DateFormat.format("MMM d, yyyy", startDate)
                    .toString() + " - " + DateFormat.format("MMM d, yyyy", endDate).toString()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Clearing the text also fires the inner watcher, which hides the clear button; the
            // key is cleared because the term is not part of it.
            R.id.imgBtnClear -> {
                binding.edtSearch.setText("")
                isLoadingDone = false
                isReachedToend = false
                lastCallURL = ""
                callTopWalkers(isCustomDateSelected, false)
            }

            // Opens the team list with this fragment set as its parentContext.
            R.id.llTeamName -> {
                val teamListFragment = TeamListFragment()
                teamListFragment.parentContext = this
                mActivity.pushFragments(teamListFragment)
            }

            // The title opens the picker only for the custom range, starting from the current
            // startDate and endDate.
            R.id.txtDateTitle -> if (binding.spinnerRange.selectedItemPosition == 3) {
                lastCallURL = ""

                val dateRangeSelectionFragment = DateRangeSelectionFragment()
                val bundle = Bundle()
                bundle.putSerializable("StartDate", startDate)
                bundle.putSerializable("EndDate", endDate)

                dateRangeSelectionFragment.setArguments(bundle)
                mActivity.pushFragments(dateRangeSelectionFragment)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onBackPressed(): Boolean {
        // When back pressed nothing to do any thing so returning false
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Next page loads when the last item is visible: with 20 items, first visible 12 and 8
     * visible, 12 + 8 >= 20 requests page 1. Clearing isLoadingDone blocks repeats until the
     * reply.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        try {
            if (isLoadingDone && !isReachedToend) {
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    page = page + 1
                    isLoadingDone = false
                    lastCallURL = ""
                    callTopWalkers(isCustomDateSelected, true)
                }
            }

            // canScrollList(-1) is true when the list is not at the top; pull-to-refresh is
            // enabled only at the top.
            val handled = binding.listTopWalkers.canScrollList(-1)
            Utils.handleOnScrolled(mActivity, handled)
            if (handled) {
                binding.refreshView.isEnabled = false
            } else {
                binding.refreshView.isEnabled = true
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
        }

    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    /**
     * API call to get the custom date range
     */
    fun getRangeOptions() {
        // GET of the server's custom date range with a progress dialog; the reply may switch the
        // range spinner to custom.
        val request = APIRequest(WsConstants.SERVICE_URL + "challenge/team/cdaterange")
        request.addParam("access_token", AppPreferences.accessToken)
        request.requestMethod = APIRequest.RequestMethod.GET

        val helper = ServiceCallHelper(
            mActivity, request, "challenge/team/cdaterange",
            this
        )
        helper.setShowProgressDialog(true, null)
        helper.callServiceAsyncTask()

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * Team search as the user types: one call right after a team pick is skipped, otherwise the
     * picked team is reset and the trimmed text is URL-encoded and appended to the path.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        try {
            if (ifTeamSelected) {
                ifTeamSelected = false
                return
            }
            teamDataBean = null
            teamId = "default"
            AndroidLog.e("textchanged", "User input: $s")
            try {
                //generate url to make HTTP call after user onTextChanged listener
                val url =
                    WsConstants.SERVICE_URL + "account/team/search" + URLEncoder.encode(s.toString().trim { it <= ' ' },
                        "UTF-8"
                    ) + "?access_token=" +
                            AppPreferences.accessToken

                // POST with no body parameters; the token travels in the query string of the URL.
                val request = APIRequest(url)
                request.requestMethod = APIRequest.RequestMethod.POST
                val helper = ServiceCallHelper(
                    mActivity, request, "account/team/search",
                    this
                )
                helper.setShowProgressDialog(false, null)
                helper.callServiceAsyncTask()
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception : " + e.message + " Cause : " + e.cause)
            }

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception : " + e.message + " Cause : " + e.cause)
        }

    }

    override fun afterTextChanged(s: Editable) {

    }

    /**
     * Needs a non-null bean, since the !! throws otherwise; it sets the flag that makes the next
     * onTextChanged skip its search.
     */
    fun updateTeamSelected(teamDataBean: TeamDataBean?) {
        ifTeamSelected = true
        AndroidLog.i(TAG, "selected company : $teamDataBean")
        teamId = teamDataBean!!.getgId()
        AndroidLog.i(TAG, "team id after select :$teamId")
    }

    /**
     * GET of the user's default team; the reply stores it and calls updateDefaultTeamView.
     */
    fun callGetUserDefaultTeam() {
        AndroidLog.i(TAG, "callGetUserDefaultTeam call will be performed")
        val request = APIRequest(WsConstants.SERVICE_URL + "account/user/default_team")
        request.addParam("access_token", AppPreferences.accessToken)
        request.requestMethod = APIRequest.RequestMethod.GET

        val helper = ServiceCallHelper(
            mActivity, request,
            "account/user/default_team", this
        )
        helper.setShowProgressDialog(true, null)
        helper.callServiceAsyncTask()
    }

    /**
     * GET of the stat options that replace the local label and key arrays.
     */
    fun callTopWalkersOptions() {
        val request = APIRequest(WsConstants.SERVICE_URL + "challenges/topwalkers_options")
        request.addParam("access_token", AppPreferences.accessToken)
        request.requestMethod = APIRequest.RequestMethod.GET
        val helper = ServiceCallHelper(
            mActivity, request, "challenges/topwalkers_options",
            this
        )
        helper.setShowProgressDialog(true, null)
        helper.callServiceAsyncTask()
    }

    /**
     * A null bean clears the tier key; a bean with a null key throws on !!, which is logged and
     * leaves the previous key.
     */
    override fun onTierOptionClicked(tierBean: TierBean?) {
        try {
            if (tierBean!=null){
                AndroidLog.i(TAG, "TierBean :$tierBean")
            }
            selectedTierKey = if (tierBean != null) tierBean.key!! else ""
            isLoadingDone = false
            isReachedToend = false
            lastCallURL = ""
            callTopWalkers(isCustomDateSelected, false)

        }catch (e:Exception){
            AndroidLog.logException(TAG,e)
        }
    }

    /**
     * Returns the new-style spinner row layout while isShowView is true, else the older one.
     */
    fun returnView(): Int {
        return if (isShowView) {
            R.layout.row_spinner_item_new_ui
        } else
            R.layout.row_spinner_item
    }
}
