/*
 * Shows a paged, searchable leaderboard of walkers, with spinners for the statistic and the date
 * range, a tier bar and an optional default-team filter. onCreateView builds the view once and
 * fires the options, date-range, tier and, when needed, default-team requests. Every response
 * comes back through onTaskComplete, which dispatches on the method string handed to
 * ServiceCallHelper. Spinner changes, search, refresh, tier clicks, resume and scrolling all go
 * through callTopWalkers, which skips any request whose key equals lastCallURL, so callers clear
 * that field and the paging flags before asking for a fresh first page. When the first row of the
 * results belongs to the logged user, that row is moved out of the list into a separate "you"
 * panel.
 */
package com.galvilor.alldevice.fragment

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

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.TeamDataListAdapter
import com.galvilor.alldevice.adapter.TopWalkersListAdapter
import com.galvilor.alldevice.bean.CompareTeamOptionBean
import com.galvilor.alldevice.bean.TeamDataBean
import com.galvilor.alldevice.bean.TierBean
import com.galvilor.alldevice.bean.TopWalkersBean
import com.galvilor.alldevice.databinding.LayoutTopWalkersScreenBinding
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.RectangleProgressbar
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.TierOptionClickedListener

import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import org.json.JSONException

/**
 * Acts as its own listener for service results, both spinners, clicks, list scrolling, team-box
 * text changes and tier clicks, so each shared callback below checks which view or method fired
 * it.
 */
class TopWalkersFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>,
    AdapterView.OnItemSelectedListener, View.OnClickListener, AbsListView.OnScrollListener, TextWatcher, TierOptionClickedListener {

    private val TAG = "TopWalkersFragment"
    /**
     * Kept across view recreation: onCreateView inflates it only when null and otherwise reuses
     * the same root.
     */
    private var binding: LayoutTopWalkersScreenBinding? = null
    var stepsProgress: RectangleProgressbar? = null
    var topWalkersBeanss: ArrayList<TopWalkersBean>? = null
    private var topWalkersOptionBeans: ArrayList<CompareTeamOptionBean>? = null

    var dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
    /**
     * Parses the yyyy-MM-dd start and end strings of the custom date range response.
     */
    var dateFormatYMD = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Range used for custom mode; for preset ranges getParamterString overwrites both values so
     * setDate can show the preset span.
     */
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    /**
     * Initial values handed to DateRangeSelectionFragment when the range spinner switches to
     * custom; onResume copies the stored range into them.
     */
    private var lastSelectedStartCustomDate: Calendar? = null
    private var lastSelectedEndCustomDate: Calendar? = null
    private var currentDate: Calendar? = null

    /**
     * Set when the server supplied a custom range; the next custom selection then loads directly
     * instead of opening the picker, and clears this flag.
     */
    var isCustomDateReceived = false
    /**
     * Zero-based page index; reset by every non-load-more call and raised by one in onScroll.
     */
    private var page = 0

    /**
     * Request key built from the service path, page and tier; passed to ServiceCallHelper and
     * compared with lastCallURL. The search term is not part of it.
     */
    private var uniQueParamString = ""

    private var topWalkersListAdapter: TopWalkersListAdapter? = null

    /**
     * Compared with the stored group id; a match swaps the meaning of range positions 0 and 1 in
     * getParamterString.
     */
    private val groupId = "87054"

    /**
     * Set when a page comes back empty and stops onScroll from requesting more pages.
     */
    var isReachedToend = false

    /**
     * True only after a top walkers page has been handled; onScroll sets it false before
     * requesting, so at most one load-more is in flight.
     */
    var isLoadingDone = false
    /**
     * Tier key appended to the request key and sent as the "button" parameter; empty means no tier
     * is chosen.
     */
    var selectedTierKey: String = ""

    private var teamId: String? = "default"
    private var alTeamsDetails: ArrayList<TeamDataBean>? = null
    private var teamListAdapter: TeamDataListAdapter? = null
    private var teamDataBean: TeamDataBean? = null
    @JvmField
    var defaultTeamDataBean: TeamDataBean? = null
    /**
     * Counts spinner selections since onResume reset it. The first two selections (usually the
     * initial events from both spinners) keep lastCallURL, so they are deduplicated against the
     * load onResume already started; from the third on, lastCallURL is cleared and a reload always
     * goes out.
     */
    private var count = 0
    /**
     * Set by updateTeamSelected so that the setText it performs does not start another team search
     * in onTextChanged.
     */
    private var ifTeamSelected: Boolean = false
    /**
     * True while range position 3 is active; getParamterString then uses startDate and endDate as
     * they stand.
     */
    private var isCustomDateSelected:Boolean = false
    /**
     * Key of the last request sent; an empty string guarantees the next callTopWalkers goes
     * through.
     */
    private var lastCallURL : String? = ""
    /**
     * Once the user's row has been shown, hideYou leaves the panel visible; callTopWalkers resets
     * it on every fresh load.
     */
    var isYouFound = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // First creation inflates and wires everything and starts the initial requests; their
        // results arrive later in onTaskComplete.
        if (binding == null) {
            binding = LayoutTopWalkersScreenBinding.inflate(layoutInflater)
            initviews()
            callTopWalkersOptions()
            getRangeOptions()
            Utils.getTierOptions(mActivity, this)
        } else {
            // The reused root can still be attached to the previous container, and returning an
            // attached view from onCreateView would fail, so it is detached first.
            val parent: ViewGroup? = binding?.root?.parent as? ViewGroup
            parent?.removeView(binding?.root)
        }

        binding!!.edtTeam?.visibility = View.GONE
        // The default team is requested only once per fragment (while it is still null) and only
        // when team mode is enabled in preferences.
        if(defaultTeamDataBean ==null && AppPreferences.isTopWalkersByTeamEnabled()) {
            callGetUserDefaultTeam()
        }
        return binding!!.root
    }

    private fun initviews() {
        // Must run before anything that reads startDate, endDate or the last-selected dates, which
        // are all dereferenced with !! later.
        calenderInit()

        binding!!.imgBtnClear.setOnClickListener(this)
        binding!!.llTeamName?.setOnClickListener(this)
        binding!!.spinnerStatsType.onItemSelectedListener = this
        binding!!.spinnerRange.onItemSelectedListener = this
        binding!!.txtDateTitle.setOnClickListener(this)


        // Local defaults until the options response replaces them: statsTypeArgArray holds the
        // keys sent to the server, statsTypeArray holds the labels shown, matched by index with
        // the spinner position.
        try {
            statsTypeArgArray = resources.getStringArray(R.array.stats_type_top_walkers_arg_without_points)
            statsTypeArray = resources.getStringArray(R.array.stats_type_top_walkers_without_points)

            val statsTypeAdapter = ArrayAdapter(
                mActivity!!, R.layout.row_spinner_item, statsTypeArray
            )
            binding!!.spinnerStatsType.adapter = statsTypeAdapter
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }


        // Positions as read by getParamterString: 0 and 1 are presets whose meaning depends on
        // groupId, 2 is from January 1 of the current year, and 3 is the custom range.
        val rangeArray = resources.getStringArray(R.array.compare_teams_range)
        val rangeAdapter = ArrayAdapter(requireActivity(), R.layout.row_spinner_item, rangeArray)
        binding!!.spinnerRange.adapter = rangeAdapter


        binding!!.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) binding!!.imgBtnClear.visibility =
                    View.VISIBLE else binding!!.imgBtnClear.visibility =
                    View.GONE
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // Accepts an IME search action, an Enter key-down, or an action delivered without a key
        // event. Because the search term is not part of the request key, lastCallURL must be
        // cleared here or a new term on the same range would be deduplicated away.
        binding!!.edtSearch.setOnEditorActionListener { v, actionId, event ->
            if ((event == null || event.action == KeyEvent.ACTION_DOWN) &&
                (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        event == null || event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                Utils.hideKeyboard(
                    mActivity,
                    v!!
                )
                isLoadingDone = false
                isReachedToend = false
                lastCallURL =""
                callTopWalkers(isCustomDateSelected, false)
                return@setOnEditorActionListener true
            }
            false
        }

        binding!!.refreshView.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        // A pull-to-refresh reloads page 0 with the same settings; clearing lastCallURL forces the
        // request even though its key is unchanged.
        binding!!.refreshView.setOnRefreshListener {
            isLoadingDone = false
            isReachedToend = false
            lastCallURL =""
            callTopWalkers(isCustomDateSelected, false)
        }


        // onScroll drives paging and only enables pull-to-refresh while the list is at its top.
        binding!!.listTopWalkers.setOnScrollListener(this)

        alTeamsDetails = ArrayList()
        teamListAdapter = TeamDataListAdapter(
            mActivity, 0,
            alTeamsDetails!!, null
        )
        binding!!.edtTeam?.setAdapter(teamListAdapter)
        binding!!.edtTeam?.addTextChangedListener(this)
        // Choosing a suggestion records the team (which suppresses the search that the resulting
        // text change would start) and reloads.
        binding!!.edtTeam.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, position, id ->
            try {
                teamDataBean = TeamDataBean()
                teamDataBean =  (adapterView.adapter as TeamDataListAdapter).getItem(position)
                updateTeamSelected( teamDataBean)
                callTopWalkers(isCustomDateSelected, false)

            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in showing code/employee id field.." + e.message + e.cause
                )
            }
        }

        // top walker list
        topWalkersBeanss = ArrayList()
        // The adapter shares topWalkersBeanss, so responses add to that list and call
        // notifyDataSetChanged instead of rebuilding the adapter.
        topWalkersListAdapter = TopWalkersListAdapter(
            mActivity, R.layout.row_top_walkers_child_item,
            topWalkersBeanss, true
        )
        binding!!.listTopWalkers.adapter = topWalkersListAdapter
        binding!!.tierView.tierOptionClickedListener = this
    }

    /**
     * Starts the default range six days before today and ends it today, a seven-day span counting
     * both ends; for example, on the 10th it runs from the 4th to the 10th. The last-selected
     * dates get the same span, and the time fields below are set to zero.
     */
    fun calenderInit() {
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

    private fun callTopWalkers(isCustomDateSelected : Boolean, isLoadMore: Boolean) {
        // A fresh load restarts from page 0, empties the shared list, and resets isYouFound first
        // so that hideYou really hides the panel.
        if (!isLoadMore) {
            page = 0
            if (topWalkersListAdapter != null) topWalkersListAdapter!!.clear()
            if (topWalkersBeanss != null) topWalkersBeanss!!.clear()
            isYouFound = false
            hideYou()
        }

        var serviceName = ""
        // Path shape: account/topwalkers/KEY/START/END, followed by /TEAM when a default team with
        // an id is known.
        if (defaultTeamDataBean != null && defaultTeamDataBean!!.getgId() != null) {
            serviceName = "account/topwalkers/" + getParamterString(isCustomDateSelected) + "/" + defaultTeamDataBean!!.getgId()
        } else {
            serviceName = "account/topwalkers/" + getParamterString(isCustomDateSelected)
        }



        // The page and tier are added only to the key, not to the path; with page 2 and no tier
        // the key ends in "/2/".
        uniQueParamString = serviceName;
        uniQueParamString += "/$page"

        uniQueParamString += "/$selectedTierKey"

        // The request goes out only when lastCallURL is non-null and differs from the new key,
        // ignoring case; a matching key is only logged.
        if (lastCallURL != null && !lastCallURL!!.equals(uniQueParamString, ignoreCase = true)) {
            lastCallURL = uniQueParamString

            val request = APIRequest(WsConstants.SERVICE_URL + serviceName)
            request.addParam("access_token", AppPreferences.getAccessToken())

            // The trimmed search term is sent only when it is non-blank.
            if (binding!!.edtSearch.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                request.addParam(
                    WsConstants.TOP_WALKERS_KEY.TERM,
                    binding!!.edtSearch.text.toString().trim { it <= ' ' }
                )
            }
            request.addParam("button", selectedTierKey);
            request.addParam("page", page.toString())
            request.setRequestMethod(APIRequest.RequestMethod.POST)
            // The third argument is the method string that onTaskComplete later matches, and
            // uniQueParamString is passed along as the request key.
            val helper = ServiceCallHelper(
                mActivity, request,
                "account/topwalkers/", this,
                WsConstants.KEY_TOP_WALKERS_REPORT, uniQueParamString, true
            )
            helper.callServiceAsyncTask()

        } else
            AndroidLog.i(
                TAG,
                "Last call is same as current,so new call will not be performed.."
            )
    }

    override fun onTaskComplete(response: ServiceResponse?, method: String?) {
        try {
            // The refresh indicator is stopped for every response, whatever its method.
            binding!!.refreshView.isRefreshing = false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        // Responses without data or without a method string are dropped with no UI change.
        if (response != null && response.getData() != null && method != null) {
            when (method) {
                "challenge/team/cdaterange" -> {
                    AndroidLog.i(TAG, "Custom date range response :" + response.getData())
                    val dateRepodateRes = JSONParser.parseCustomDateRangeTopWalkers(response.getData().toString())
                    if (dateRepodateRes != null) {
                        isCustomDateReceived = true

                        try {
                            startDate!!.time = dateFormatYMD
                                .parse(dateRepodateRes[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START])
                            endDate!!.time = dateFormatYMD
                                .parse(dateRepodateRes[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END])
                            AppPreferences.setStartDate(startDate!!.getTimeInMillis())
                            AppPreferences.setEndtDate(endDate!!.getTimeInMillis())

                            AndroidLog.i(
                                TAG,
                                "Start date : " + dateRepodateRes[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START]
                            )
                            AndroidLog.i(
                                TAG,
                                "End date : " + dateRepodateRes[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END]
                            )
                            binding!!.spinnerRange.setSelection(3)


                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                }

                "challenges/topwalkers_options" -> try {
                    AndroidLog.i(TAG, "top walkers options response : " + response.getData())
                    topWalkersOptionBeans =
                        JSONParser.parseTopWalkersOptions(response.getData().toString())
                    if (topWalkersOptionBeans != null) {
                        if (topWalkersOptionBeans!!.size > 0) {
                            val statsTypeOnlyArray = ArrayList<String>()
                            val statsTypeArgOnlyArray = ArrayList<String>()
                            for (topWalkersOptionBean in topWalkersOptionBeans!!) {
                                val order = topWalkersOptionBean.getOrder()
                                statsTypeArgOnlyArray.add(order, topWalkersOptionBean.getKey())
                                statsTypeOnlyArray.add(order, topWalkersOptionBean.getValue())
                            }
                            statsTypeArray = statsTypeOnlyArray.toTypedArray()
                            statsTypeArgArray = statsTypeArgOnlyArray.toTypedArray()
                            val statsTypeAdapter = ArrayAdapter(
                                mActivity!!,
                                R.layout.row_spinner_item,
                                statsTypeArray
                            )
                            binding!!.spinnerStatsType.adapter = statsTypeAdapter
                            // Resetting to the first option makes the spinner listener reload the
                            // list with the new keys.
                            binding!!.spinnerStatsType.setSelection(0)
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG, "Exception in creating compare teams options" + e.message +
                                e.cause
                    )
                    val statsTypeAdapter = ArrayAdapter(
                        mActivity!!, R.layout.row_spinner_item, statsTypeArray
                    )
                    binding!!.spinnerStatsType.adapter = statsTypeAdapter
                }
                "account/topwalkers/" -> try {
                    AndroidLog.i(TAG, "top walkers response : " + response.getData())
                    setDate()
                    val topWalkerBeans =
                        JSONParser.parseTopWalkersResponse(
                            mActivity,
                            response.getData().toString()
                        )
                    for (i in topWalkerBeans.indices) {
                        topWalkersBeanss!!.add(topWalkerBeans[i])
                    }

                    try {
                        topWalkersListAdapter!!.statsType = statsTypeArray[binding!!.spinnerStatsType.selectedItemPosition]
                    } catch (e: Exception) {
                        AndroidLog.logException(TAG, e)
                    }
                    topWalkersListAdapter!!.notifyDataSetChanged()
                    // An empty page marks the end so that onScroll stops paging.
                    if (topWalkerBeans == null || topWalkerBeans.size <= 0) {
                        isReachedToend = true
                    }

                    // Only the first row of the accumulated list is checked. If it is the logged
                    // user, the total of the second row, or "0" when there is none, becomes the
                    // comparison value for the progress bar, and the row is removed from the list
                    // and shown in the "you" panel instead.
                    try {
                        if (topWalkersBeanss != null) {
                            if (topWalkersBeanss!!.size >= 1) {
                                if (topWalkersBeanss!![0].isLoggedUser) {
                                    isYouFound = true

                                    var nextTotal: String? = "0";
                                    try{
                                        nextTotal =  topWalkersBeanss!![1].getTotal();
                                    }catch (e: Exception) {
                                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                                    }

                                    updateYou(
                                        topWalkersBeanss!![0],
                                        topWalkersListAdapter!!.statsType,
                                        nextTotal
                                    )
                                    topWalkersBeanss!!.removeAt(0)
                                    topWalkersListAdapter!!.notifyDataSetChanged()
                                }
                            } else {
                                hideYou()
                            }
                        } else {
                            hideYou()
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }

                    // Set only after a fully handled page; onScroll requires it before loading the
                    // next page.
                    isLoadingDone = true
                } catch (e: JSONException) {
                    if (topWalkersBeanss == null) topWalkersBeanss = ArrayList()
                    if (topWalkersBeanss!!.size <= 0) {
                        topWalkersListAdapter =
                            TopWalkersListAdapter(
                                mActivity,
                                R.layout.row_top_walkers_child_item,
                                topWalkersBeanss, true
                            )

                        try {
                            topWalkersListAdapter!!.statsType = statsTypeArray[binding!!.spinnerStatsType.selectedItemPosition]
                        } catch (e: Exception) {
                            AndroidLog.logException(TAG, e)
                        }
                        binding!!.listTopWalkers.adapter = topWalkersListAdapter
                        if (isAdded) com.library.galvilor.gcm.utils.Utils.displayAlert(
                            mActivity, getString(R.string.app_name),
                            getString(R.string.no_walker_found)
                        )
                        hideYou()
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in handling response of top walkers" + e.message + e.cause
                    )
                }


                "data/subgroup/information" ->
                    try {

                        val tierOptions = response.getData().toString()
                        AndroidLog.i(TAG, "tier options" + tierOptions)
                        val myTierBeans: ArrayList<TierBean>? = JSONParser.parseTierOptions(
                            tierOptions,
                            "top_walkers"
                        );
                        if (myTierBeans != null) {
                            binding!!.tierView.visibility = (View.VISIBLE);
                            binding!!.tierView!!.setMyTierBeans(myTierBeans);
                        } else {
                            binding!!.tierView.visibility = (View.GONE);
                        }
                    } catch (e: Exception) {
                        AndroidLog.logException(TAG, e);
                    }



                "account/team/search" -> {
                    AndroidLog.i(TAG, "team response : " + response.getData())
                    alTeamsDetails = JSONParser.parseTeamList(response.getData().toString())
                    try {
                        teamListAdapter = TeamDataListAdapter(mActivity, 0, alTeamsDetails!!, null)
                        binding!!.edtTeam!!.setAdapter(teamListAdapter)
                        teamListAdapter?.notifyDataSetChanged()
                    }catch (e : Exception){

                    }


                }
                "account/user/default_team" -> {
                    AndroidLog.i(TAG, "user default team response: " + response.getData())
                    defaultTeamDataBean =
                        JSONParser.parseUserDefaultTeam(response.getData().toString())
                }
            }
        }
    }

    /**
     * Fills the "you" panel. Minute statistics, detected by the exact label text, show
     * displayMinutes, and the others show the formatted total. The progress bar is the percentage
     * of this total against maxSteps. A failure in either step is swallowed, so the name, rank,
     * image and label still appear.
     */
    fun updateYou(topWalkersBean: TopWalkersBean?, stateType: String?, maxSteps: String?) {
        if (topWalkersBean != null) {

            binding!!.llYou.llYouMain.visibility = View.VISIBLE
            binding!!.loggedUserIndicator1.visibility = View.VISIBLE
            binding!!.llYou.imgAddFriend.visibility = View.INVISIBLE

            binding!!.llYou.txtViewName.text = topWalkersBean.name
            binding!!.llYou.txtRank.text = "#" + topWalkersBean.rank
            binding!!.llYou.llTopWalkers.setBackgroundColor(mActivity.resources.getColor(R.color.me_indicator))

            try {
                if (stateType == "Total Active Minutes" || stateType == "Average Active Minutes") {

                    binding!!.llYou.txtSteps.text = topWalkersBean.displayMinutes
                } else {
                    var stepsStr = Utils.formateNumberDouble(topWalkersBean.getTotal()!!.toDouble())
                    binding!!.llYou.txtSteps.text = stepsStr
                }
                stepsProgress!!.setProgress(Utils.calculatePercentage(topWalkersBean.getTotal(), maxSteps))
            } catch (e: Exception) {
            }
            Utils.loadImage(
                mActivity, binding!!.llYou.image,
                "https://cdn.stepsapp.example/images/avatar/" + topWalkersBean.image
            )
            binding!!.llYou.txtViewStatsType.text = stateType
        }
    }

    /**
     * Does nothing once the user's row was found, so paging never hides a panel that an earlier
     * page filled.
     */
    fun hideYou() {

        if(!isYouFound) {

            binding!!.llYou.llYouMain.visibility = View.GONE
            binding!!.loggedUserIndicator1.visibility = View.GONE
        }
    }

    /**
     * Both spinners share this listener and are told apart by view id.
     */
    override fun onItemSelected(adapter: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Utils.changeRightPadding(adapter!!)

        if ((adapter as Spinner).id == R.id.spinnerStatsType) {

            if (count > 1) {
                lastCallURL = ""
            }
            count++

            isCustomDateSelected = binding!!.spinnerRange.selectedItemPosition == 3
            isLoadingDone = false;
            isReachedToend = false;
            callTopWalkers(isCustomDateSelected, false)

        } else if (adapter.id == R.id.spinnerRange) {
            if (count > 1) {
                lastCallURL = ""
            }
            count++

            if (binding!!.spinnerRange.selectedItemPosition == 3) {

                // Without a server-supplied range, the listener is detached while the picker is
                // open, so further range events are not handled; onResume reattaches it and loads
                // whatever range the picker stored.
                if (!isCustomDateReceived) {

                    binding!!.spinnerRange.onItemSelectedListener = null
                    val fragment = DateRangeSelectionFragment()
                    val bundle = Bundle()
                    if (lastSelectedStartCustomDate == null) {

                        lastSelectedStartCustomDate = Calendar.getInstance();
                        lastSelectedStartCustomDate?.set(Calendar.DAY_OF_MONTH, 1);
                        lastSelectedStartCustomDate?.set(Calendar.HOUR, 0);
                        lastSelectedStartCustomDate?.set(Calendar.MINUTE, 0);
                        lastSelectedStartCustomDate?.set(Calendar.SECOND, 0);
                        lastSelectedStartCustomDate?.set(Calendar.MILLISECOND, 0);
                    }
                    if (lastSelectedEndCustomDate == null) {
                        lastSelectedEndCustomDate = Calendar.getInstance();
                        lastSelectedEndCustomDate?.set(Calendar.HOUR, 0);
                        lastSelectedEndCustomDate?.set(Calendar.MINUTE, 0);
                        lastSelectedEndCustomDate?.set(Calendar.SECOND, 0);
                        lastSelectedEndCustomDate?.set(Calendar.MILLISECOND, 0);
                    }
                    bundle.putSerializable("StartDate", lastSelectedStartCustomDate);
                    bundle.putSerializable("EndDate", lastSelectedEndCustomDate);
                    fragment.arguments = bundle
                    mActivity.pushFragments(fragment)
                } else {
                    isCustomDateReceived = false
                    isCustomDateSelected = true
                    callTopWalkers(isCustomDateSelected, false)
                }
            } else {
                // Leaving custom mode clears the stored dates so that onResume will not reapply
                // them.
                isCustomDateSelected = false
                AppPreferences.setStartDate(0L)
                AppPreferences.setEndtDate(0L)
                isLoadingDone = false;
                isReachedToend = false;
                callTopWalkers(isCustomDateSelected, false)
            }
        }
    }

    /**
     * Must be assigned in initviews before getParamterString runs; a position is read from the
     * stats spinner and used as an index into both arrays.
     */
    lateinit var statsTypeArgArray: Array<String>
    lateinit var statsTypeArray: Array<String>

    /**
     * Returns "KEY/START/END" with yyyy-MM-dd dates. Presets end today: position 0 starts on the
     * first of the month when the group id matches and six days back otherwise, position 1 the
     * reverse, and position 2 on January 1. For example, on the 15th with a non-matching group,
     * position 0 gives the 9th to the 15th. Each preset also writes startDate and endDate for
     * setDate.
     */
    fun getParamterString(isCustomDateSelected: Boolean): String {
        val statsType =
            statsTypeArgArray[binding!!.spinnerStatsType.selectedItemPosition]

        // Both strings default to today, so an unmatched position yields a one-day range.
        val displayDate = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        var endDateStr = sdf.format(displayDate.timeInMillis)
        var startDateStr = sdf.format(displayDate.timeInMillis)
        if (isCustomDateSelected) {
            endDateStr = sdf.format(endDate!!.timeInMillis)
            startDateStr = sdf.format(startDate!!.timeInMillis)
        } else {
            endDate!!.timeInMillis = displayDate.timeInMillis
            when (binding!!.spinnerRange.selectedItemPosition) {
                0 -> if ((AppPreferences.getGroupId() != null
                            && AppPreferences.getGroupId()
                        .equals(groupId, ignoreCase = true))
                ) {
                    displayDate.set(Calendar.DAY_OF_MONTH, 1)
                    startDate!!.timeInMillis = displayDate.timeInMillis
                    startDateStr = sdf.format(displayDate.timeInMillis)
                } else {
                    displayDate.add(Calendar.DAY_OF_MONTH, -6)
                    startDate!!.timeInMillis = displayDate.timeInMillis
                    startDateStr = sdf.format(displayDate.timeInMillis)
                }
                1 -> if ((AppPreferences.getGroupId() != null
                            && AppPreferences.getGroupId()
                        .equals(groupId, ignoreCase = true))
                ) {
                    displayDate.add(Calendar.DAY_OF_MONTH, -6)
                    startDate!!.timeInMillis = displayDate.timeInMillis
                    startDateStr = sdf.format(displayDate.timeInMillis)
                } else {
                    displayDate.set(Calendar.DAY_OF_MONTH, 1)

                    startDate!!.timeInMillis = displayDate.timeInMillis
                    startDateStr = sdf.format(displayDate.timeInMillis)
                }
                2 -> {
                    displayDate.set(Calendar.DAY_OF_MONTH, 1)
                    displayDate.set(Calendar.MONTH, 0)
                    startDate!!.timeInMillis = displayDate.timeInMillis
                    startDateStr = sdf.format(displayDate.timeInMillis)
                }
                3 -> {
                    endDateStr = sdf.format(endDate!!.timeInMillis)
                    startDateStr = sdf.format(startDate!!.timeInMillis)
                }
                else -> {
                }
            }
        }
        return "$statsType/$startDateStr/$endDateStr"
    }

    override fun onNothingSelected(adapter: AdapterView<*>?) {
    }

    /**
     * The spinner listener is reattached because it is removed while the picker is open. Non-zero
     * stored dates, from the picker or the server range, are applied and loaded once, then
     * cleared. Otherwise the paging state is reset and the current settings reload.
     */
    override fun onResume() {
        super.onResume()
        binding!!.spinnerRange.onItemSelectedListener = this
        AndroidLog.i(TAG, "onresume called..")


        if (AppPreferences.getStartDate() != 0L && AppPreferences.getEndDate() != 0L) {
            AndroidLog.i(TAG, "date not zero")
            startDate!!.timeInMillis = AppPreferences.getStartDate()
            endDate!!.timeInMillis = AppPreferences.getEndDate()
            lastSelectedStartCustomDate!!.timeInMillis = AppPreferences.getStartDate()
            lastSelectedEndCustomDate!!.timeInMillis = AppPreferences.getEndDate()

            setDate()
            isCustomDateSelected = true
            callTopWalkers(isCustomDateSelected, false)
            AppPreferences.setStartDate(0L)
            AppPreferences.setEndtDate(0L)
        } else {
            count = 0
            isLoadingDone = false;
            isReachedToend = false;
            lastCallURL = ""
            callTopWalkers(isCustomDateSelected, false)
        }

        try{
            // This may call callTopWalkers a second time; the request goes out only if the default
            // team changed the key.
            updateDefaultTeamView()
        }catch (e:Exception){
            AndroidLog.logException(TAG,e)
        }

    }

    /**
     * Shows the default team's name and asks for a reload. It does not clear lastCallURL, so the
     * reload happens only when the team id changes the key.
     */
    fun updateDefaultTeamView() {

        try {

            AndroidLog.i(TAG, "" + defaultTeamDataBean)
            if (defaultTeamDataBean != null && defaultTeamDataBean!!.getgId() != null) {
                binding!!.llTeamName.visibility = View.VISIBLE
                binding!!.txtDefaultTeamName.setText(defaultTeamDataBean!!.name)

                // update data
                callTopWalkers(isCustomDateSelected, false)
                binding!!.txtDateTitle.setPadding(0, 15, 0, 10)
            } else {
                AndroidLog.i(TAG, "txtDefaultTeamName is null")
            }

        } catch (e: Exception) {
            AndroidLog.i(TAG, "exception in updating default team view" + e.message + e.cause)
        }
    }

    /**
     * When endDate equals currentDate, the end of the title uses Utils.getTodayDate instead of the
     * formatted end date.
     */
    fun setDate() {

        if (endDate == currentDate) {
            binding!!.txtDateTitle.text = DateFormat.format(
                "MMM d, yyyy", startDate
            ).toString() + " - " + Utils.getTodayDate()
        } else binding!!.txtDateTitle.text = DateFormat.format(
            "MMM d, yyyy",
            startDate
        ).toString() + " - " + DateFormat.format("MMM d, yyyy", endDate)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Clearing the search term reloads page 0; lastCallURL is cleared because the term is
            // not part of the key.
            R.id.imgBtnClear -> {
                binding!!.edtSearch.setText("")

                isLoadingDone = false;
                isReachedToend = false;
                lastCallURL = ""
                callTopWalkers(isCustomDateSelected, false)
            }
            R.id.txtDateTitle ->{
                // Reopening the picker is possible only in custom mode, starting from the current
                // range. lastCallURL is cleared so that the returned range reloads even when it is
                // unchanged.
                if (binding!!.spinnerRange.selectedItemPosition == 3) {
                    lastCallURL = ""
                    val fragment = DateRangeSelectionFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("StartDate", startDate)
                    bundle.putSerializable("EndDate", endDate)
                    fragment.arguments = bundle
                    mActivity.pushFragments(fragment)
                }
            }

            R.id.llTeamName -> {
                // The team list screen receives this fragment as parentContext.
                val fragment = TeamListFragment()
                fragment.parentContext = this
                mActivity.pushFragments(fragment)
            }
        }
    }

    override fun onScrollStateChanged(list: AbsListView, scrollState: Int) {
    }

    /**
     * Loads the next page when the last row is visible, the previous page is done and the end was
     * not reached. For example, first 10 + visible 8 >= total 18 requests the next page with
     * load-more, which keeps the rows already shown.
     */
    override fun onScroll(list: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

        try {

            if (isLoadingDone && !isReachedToend) {
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    page += 1;
                    isLoadingDone = false;
                    lastCallURL = ""
                    callTopWalkers(isCustomDateSelected, true);
                }
            }

            // Pull-to-refresh is enabled only when the list cannot scroll further up, so a
            // downward drag in mid-list scrolls instead of refreshing.
            val canScrollUp = binding!!.listTopWalkers.canScrollList(-1)
            Utils.handleOnScrolled(mActivity, canScrollUp)
            if (canScrollUp)
                binding!!.refreshView.setEnabled(false);
            else
                binding!!.refreshView.setEnabled(true);

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }


    /**
     * Asks for a server-defined custom range; the result is handled under
     * "challenge/team/cdaterange" in onTaskComplete.
     */
    fun getRangeOptions() {
        val serviceName = "challenge/team/cdaterange"
        val request = APIRequest(WsConstants.SERVICE_URL + serviceName)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val helper = ServiceCallHelper(
            mActivity, request,
            serviceName, this
        )
        helper.setShowProgressDialog(true, null)
        helper.callServiceAsyncTask()
    }


    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * Handles team-box edits. Completion and the setText from updateTeamSelected are skipped; any
     * other edit drops the chosen team and sends one search request. The URL-encoded, trimmed
     * input is appended directly after "account/team/search", with the token in the query string.
     */
    override fun onTextChanged(userInput: CharSequence, start: Int, before: Int, count: Int) {

        try {

            if (binding!!.edtTeam.isPerformingCompletion()) {
                return
            }


            if (ifTeamSelected) {
                ifTeamSelected = false
                return
            }
            teamDataBean = null
            teamId = "default"

            AndroidLog.e("textchanged", "User input: $userInput")

            try {

                val serviceUrl =WsConstants.SERVICE_URL + "account/team/search" +  URLEncoder.encode(userInput.toString().trim { it <= ' ' }, "UTF-8") + "?access_token=" +AppPreferences.getAccessToken()
                val request = APIRequest(serviceUrl)
                request.setRequestMethod(APIRequest.RequestMethod.POST)
                val helper = ServiceCallHelper(
                    mActivity, request,
                    "account/team/search", this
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
     * The flag is set before setText so that the text change it triggers does not start a search.
     * A null bean throws at the !! here.
     */
    fun updateTeamSelected(teamDataBean: TeamDataBean?) {
        ifTeamSelected = true
        AndroidLog.i(TAG,"selected company : $teamDataBean")
        binding!!.edtTeam.setText(teamDataBean!!.name)
        teamId = teamDataBean.getgId()
        AndroidLog.i(TAG, "team id after select :$teamId")
    }

    override fun onBackPressed(): Boolean {
        return false
    }


    /**
     * Result is stored in defaultTeamDataBean by onTaskComplete.
     */
    fun callGetUserDefaultTeam() {

        AndroidLog.i(TAG, "callGetUserDefaultTeam call will be performed")
        val serviceName = "account/user/default_team"
        val request = APIRequest(WsConstants.SERVICE_URL + serviceName)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val helper = ServiceCallHelper(
            mActivity, request,
            serviceName, this
        )
        helper.setShowProgressDialog(true, null)
        helper.callServiceAsyncTask()
    }


    /**
     * The options received replace the stats keys and labels and reset the stats spinner to its
     * first option.
     */
    fun callTopWalkersOptions() {
        val serviceName = "challenges/topwalkers_options"
        val request = APIRequest(WsConstants.SERVICE_URL + serviceName)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val helper = ServiceCallHelper(
            mActivity, request,
            serviceName, this
        )
        helper.setShowProgressDialog(true, null)
        helper.callServiceAsyncTask()
    }

    /**
     * A null tier clears the filter; either case reloads from page 0. A tier with a null key
     * throws at the !!, which is logged, and no reload happens.
     */
    override fun onTierOptionClicked(tierBean: TierBean?) {
        try {
            if (tierBean != null) {
                AndroidLog.i(TAG, "TierBean :$tierBean");
                selectedTierKey = tierBean.getKey()!!;
            } else
                selectedTierKey = "";

            isLoadingDone = false;
            isReachedToend = false;
            lastCallURL = ""
            callTopWalkers(isCustomDateSelected, false);
        } catch (e: java.lang.Exception) {
            AndroidLog.logException(TAG, e);
        }
    }
}
