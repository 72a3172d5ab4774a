/*
 * Shows the user's challenges, with a row of tier filter chips above the list, a banner for an
 * upcoming challenge and a floating menu for creating challenges. onCreateView builds the view
 * once, then starts the challenge, tier-option and pending-invite requests. Every service reply
 * returns to onTaskComplete, which branches on the method string. The challenges reply refills the
 * list and banner. The pending_invites reply updates clubCount, rebuilds the floating menu and
 * passes the invite count to the activity. The tier reply builds chips whose taps change
 * selectedTierKey and fetch the challenges again.
 */
package com.galvilor.alldevice.fragment.tabs

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.adapter.ChallengeNewAdapter
import com.galvilor.alldevice.adapter.FlexboxAdapter
import com.galvilor.alldevice.bean.ChallengeBean
import com.galvilor.alldevice.bean.MainChallengeBean
import com.galvilor.alldevice.bean.PendingChallengeBean
import com.galvilor.alldevice.bean.TierBean
import com.galvilor.alldevice.bean.UpcomingChallengeBean
import com.galvilor.alldevice.databinding.LayoutNewChallengesScreenBinding
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.ChallengeTeamsFragment
import com.galvilor.alldevice.fragment.ChallengeTemplatesFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.TierOptionClickedListener
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList
import com.wangjie.rapidfloatingactionbutton.util.RFABTextUtil

/**
 * Acts as the listener for every request it starts, so all replies, including the tier options,
 * arrive in onTaskComplete. The tier-click callback only records the chosen key.
 */
class ChallengesNewFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>, TierOptionClickedListener {

    var screenTitle: String? = null
    /**
     * Kept after the first onCreateView so that later calls reuse the same inflated view instead
     * of inflating it again.
     */
    private var mContentView: View? = null
    private lateinit var binding: LayoutNewChallengesScreenBinding
    private var flexboxAdapter: FlexboxAdapter? = null
    private var upcomingChallengeBean: UpcomingChallengeBean? = null


    /**
     * Replaced by a fresh list on each challenges reply and handed to a new ChallengeNewAdapter.
     */
    var beans: ArrayList<MainChallengeBean>? = null

    private var refreshView: SwipeRefreshLayout? = null
    private var challengesList: ArrayList<ChallengeBean>? = null
    private var challengeNewAdapter: ChallengeNewAdapter? = null
    /**
     * Stays 0 until a pending_invites reply is parsed. While it is 0, the floating menu leaves out
     * the club challenge item.
     */
    var clubCount = 0

    /**
     * Replaced each time generateFloatingMenu runs; the menu item click handlers use it to close
     * the menu.
     */
    private var rFabHelper: RapidFloatingActionHelper? = null
    private var flexBboxStrList: ArrayList<String> = ArrayList()
    /**
     * The empty value means no tier filter. callCheckChallenge sends "main" in that case and
     * stores "main" back into this field.
     */
    private var selectedTierKey: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated and wired only on the first call. On later calls the cached view is
        // detached from its old parent so it can be returned again.
        if (mContentView == null) {

            binding = LayoutNewChallengesScreenBinding.inflate(layoutInflater)
            mContentView = binding.root
            getIntent()
            initViews()
            generateFloatingMenu()
            setClickListener()
            // Passes this fragment as the listener, so the tier options reach onTaskComplete and
            // build the filter row.
            Utils.getTierOptions(mActivity, this)
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
        }

        // Runs on every onCreateView, including when the cached view is reused, so the
        // pending-invite count and club count refresh each time the screen is shown.
        callPendingInvites()
        return mContentView
    }

    private fun setClickListener() {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Sets screenTitle only when the arguments carry SCREEN_TITLE; otherwise the field keeps its
     * previous value, which starts as null.
     */
    private fun getIntent() {
        val bundle = arguments
        if (bundle != null && bundle.containsKey(AppConstants.SCREEN_TITLE)) {
            screenTitle = bundle.getString(AppConstants.SCREEN_TITLE)
        }
    }


    private fun initViews() {


        // A row-direction flexbox lays the tier chips out left to right and wraps them onto new
        // lines instead of scrolling sideways.
        val flexboxLayoutManager = FlexboxLayoutManager(mActivity)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rcvFilter.layoutManager = flexboxLayoutManager


        binding.rcvChallenges.layoutManager = LinearLayoutManager(requireActivity(), LinearLayout.VERTICAL, false)


        // The first challenges fetch bypasses the cache and shows the progress dialog. The reply
        // clears the spinner through binding.refreshView, so it does not depend on the refreshView
        // field assigned below.
        callCheckChallenge(true)

        refreshView = mContentView!!.findViewById<View>(R.id.refreshView) as SwipeRefreshLayout
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        // A pull-to-refresh reloads both the challenges, bypassing the cache, and the pending
        // invites. The spinner stops when whichever reply arrives first reaches onTaskComplete.
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            callCheckChallenge(true)
            callPendingInvites()
        }
    }


    /**
     * Runs with no progress dialog. The "pending_invites" tag passed to the helper is the method
     * string that onTaskComplete matches.
     */
    private fun callPendingInvites() {
        val r = APIRequest(WsConstants.KEY_CHALLENGE + "pending_invites")
        r.addParam("access_token", AppPreferences.getAccessToken())
        r.setRequestMethod(APIRequest.RequestMethod.GET)

        val task = ServiceCallHelper(mActivity, r, "pending_invites", this)
        task.setShowProgressDialog(false, null)
        task.callServiceAsyncTask()
    }

    /**
     * Builds the speed-dial menu from clubCount as it stands. At creation the count is 0, so only
     * the friend item appears. A pending_invites reply calls this again and adds the club item.
     * Each call builds a new helper on the same layout views.
     */
    private fun generateFloatingMenu() {

        val mFloatingActionContentLabelList = RapidFloatingActionContentLabelList(mActivity)
        mFloatingActionContentLabelList.setOnRapidFloatingActionContentLabelListListener(
            object : RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener<Any> {
                override fun onRFACItemIconClick(position: Int, item: RFACLabelItem<Any>?) {

                    val mChallengeTemplatesFragment = ChallengeTemplatesFragment()
                    val bundle = Bundle()
                    // The friend item is always added first, so position 0 means a friend template
                    // and any other position means the club template. The label click below
                    // applies the same rule.
                    if (position == 0) {
                        bundle.putBoolean("isFriendTemplate", true)
                    } else {
                        bundle.putBoolean("isFriendTemplate", false)
                    }
                    mChallengeTemplatesFragment.arguments = bundle
                    mActivity.pushFragments(mChallengeTemplatesFragment)
                    // Closes the expanded menu after the new fragment is pushed.
                    rFabHelper!!.toggleContent()
                }

                override fun onRFACItemLabelClick(position: Int, item: RFACLabelItem<Any>?) {
                    val mChallengeTemplatesFragment = ChallengeTemplatesFragment()
                    val bundle = Bundle()
                    if (position == 0) {
                        bundle.putBoolean("isFriendTemplate", true)
                    } else {
                        bundle.putBoolean("isFriendTemplate", false)
                    }
                    mChallengeTemplatesFragment.arguments = bundle
                    mActivity.pushFragments(mChallengeTemplatesFragment)
                    rFabHelper!!.toggleContent()
                }
            })

        val items: MutableList<RFACLabelItem<Any>> = ArrayList()
        items.add(
            RFACLabelItem<Any>()
                .setLabel(getString(R.string.challenge_a_friend))
                .setResId(R.drawable.friends_dashboard)
                .setIconNormalColor(Color.WHITE)
                .setIconPressedColor(Color.WHITE)
                .setLabelColor(Color.BLACK)
                .setWrapper(0)
        )

        // The club challenge entry is only offered when the user belongs to a club
        if (clubCount != 0) {
            items.add(
                RFACLabelItem<Any>()
                    .setLabel(getString(R.string.create_a_club_challenge))
                    .setResId(R.drawable.compare_clubs_sub_menu_icon)
                    .setIconNormalColor(Color.WHITE)
                    .setIconPressedColor(Color.WHITE)
                    .setLabelColor(Color.BLACK)
                    .setWrapper(1)
            )
        }
        mFloatingActionContentLabelList.setItems(items)
            .setIconShadowRadius(RFABTextUtil.dip2px(mActivity, 5f))
            .setIconShadowColor(Color.GRAY)
        // build() attaches the label list to the activityMainRfal layout and the floatingMenuIcon
        // button. The result is kept so the click handlers can toggle it.
        rFabHelper = RapidFloatingActionHelper(
            mActivity, binding.activityMainRfal,
            binding.floatingMenuIcon, mFloatingActionContentLabelList
        ).build()


    }

    /**
     * ignoreCaching goes to ServiceCallHelper together with a cache key. The progress dialog shows
     * only on forced reloads. Tier taps pass false, so a cached result may be used silently.
     */
    fun callCheckChallenge(ignoreCaching: Boolean) {


        val r = APIRequest(WsConstants.SERVICE_URL + "challenges/all-new")
        // The cache key is built from selectedTierKey before the empty-to-main default below is
        // applied. On the very first call the key ends in "/"; after that it ends in "/main".
        val key = "challenges/all-new/" + selectedTierKey
        AndroidLog.i(TAG, "URL : " + WsConstants.SERVICE_URL + "challenges/all-new")

        // For example, with no tier chosen the request goes out with button=main, and
        // selectedTierKey then holds "main".
        if (selectedTierKey.isEmpty()) selectedTierKey = "main"

        Log.e("challenges selected", selectedTierKey)
        r.addParam("button", selectedTierKey)
        r.addParam("access_token", AppPreferences.getAccessToken())
        r.setRequestMethod(APIRequest.RequestMethod.GET)

        val task = ServiceCallHelper(
            mActivity, r, "challenges/all-new",
            this, key, ignoreCaching
        )
        // Set so that the helper still returns to onTaskComplete when there is no connection.
        task.isReturnWhenNoInternet = true
        if (ignoreCaching) task.setShowProgressDialog(true, null)
        task.callServiceAsyncTask()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        try {
            binding.refreshView.isRefreshing = false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        if (serviceResponse!!.data != null) {
            // This branch matches the method without regard to case; the other branches need an
            // exact match.
            if (method.equals("challenges/all-new", ignoreCase = true)) {

                Log.e("challenges", serviceResponse.data.toString())
                AndroidLog.e(
                    TAG, "Challenge check response : " + serviceResponse.data
                )
                challengesList = JSONParser.parseCheckChallengesResponse(
                    serviceResponse.data.toString()
                )
                // The same response body is parsed three ways: the challenge list, the
                // upcoming-challenge banner and the grouped MainChallengeBean list that the
                // adapter shows.
                upcomingChallengeBean = JSONParser.parseUpcomingChallengesResponse(
                    serviceResponse.data.toString()
                )
                refreshUpcomingChallenge()
                AndroidLog.e("respose", serviceResponse.toString())

                beans = ArrayList(JSONParser.parseChallengesAll(serviceResponse.data.toString()))

                // A new adapter is created and attached on every reply, so the list always
                // reflects only the latest tier selection.
                challengeNewAdapter = ChallengeNewAdapter(
                    mActivity,
                    beans!!
                )
                binding.rcvChallenges.adapter = challengeNewAdapter
                challengeNewAdapter!!.notifyDataSetChanged()

            } else if (method == "pending_invites") {

                AndroidLog.i(
                    TAG, "pending invite response : "
                            + serviceResponse.data
                )

                try {
                    // If parsing throws, the catch only logs. clubCount and the existing menu stay
                    // as they were, and the pending-count step below still runs.
                    clubCount = JSONParser.parseClubCount(
                        serviceResponse.data.toString()
                    )
                    // The menu is rebuilt on every response, so the club item follows the latest
                    // count.
                    generateFloatingMenu()
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG, "Exception in getting club count.." + e.message
                                + e.cause
                    )
                }
                try {
                    val pendingList: List<PendingChallengeBean?>? = JSONParser.parsePendingChallengeInvites(serviceResponse.data.toString())
                    var count = 0
                    // A null or empty list leaves the count at 0, so the activity's badge is reset
                    // rather than left stale.
                    if (pendingList != null && pendingList.size > 0) count = pendingList.size
                    try {
                        // Called on the activity class rather than on mActivity. Its own failure
                        // is caught separately so it is only logged.
                        GalviLorFragmentActivity.updatePendingChallengeCount(count)
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG, ("Exception in updating count..." + e.message
                                    + e.cause)
                        )
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG, "Exception in getting pending count.." + e.message
                                + e.cause
                    )
                }
            } else {
                // The "challenges" argument selects which tier options the parser returns for this
                // screen.
                if (method == "data/subgroup/information") {
                    try {
                        val response = serviceResponse.data.toString()
                        AndroidLog.i(TAG, "tier options" + response)
                        val tierList = JSONParser.parseTierOptions(response, "challenges")
                        // A null or empty tier list hides the whole filter row.
                        if (tierList != null && tierList.size > 0) {

                            binding.rlyTier.visibility = View.VISIBLE

                            flexboxAdapter = FlexboxAdapter(mActivity,
                                tierList,
                                object : FlexboxAdapter.OnActionClick {
                                    override fun onItemClick(
                                        position: Int,
                                        tierBean: TierBean,
                                        selectedItem: Int
                                    ) {
                                        try {
                                            Log.e("position", position.toString() + " " + selectedItem)
                                            // Tapping the selected tier again clears the filter
                                            if (position == selectedItem) {
                                                flexboxAdapter!!.selectItem(-1)
                                                flexboxAdapter!!.notifyDataSetChanged()
                                                selectedTierKey = ""
                                            } else {
                                                flexboxAdapter!!.selectItem(position)
                                                AndroidLog.i(
                                                    TAG,
                                                    "TierBean :$tierBean"
                                                )
                                                // A tier with a null key throws here. The catch logs
                                                // it, and the highlight set above stays even though
                                                // no new fetch is made.
                                                selectedTierKey = tierBean.key!!
                                            }

                                            // Passes false, so a tier switch may be served from
                                            // the cache for the key built from the previous
                                            // selectedTierKey value.
                                            callCheckChallenge(false)
                                        } catch (e: Exception) {
                                            AndroidLog.logException(TAG, e)
                                        }
                                    }
                                })


                            binding.rcvFilter.adapter = flexboxAdapter
                        } else binding.rlyTier.visibility = View.GONE

                    } catch (e: Exception) {
                        AndroidLog.logException(TAG, e)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Only records the chosen key without fetching. The next callCheckChallenge, from a refresh or
     * a chip tap, uses it. A null bean or key is caught and logged.
     */
    override fun onTierOptionClicked(tierBean: TierBean?) {
        try {
            AndroidLog.i(TAG, "TierBean :$tierBean")
            selectedTierKey = tierBean!!.key!!
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Hides the banner when there is no upcoming challenge or its message is null or blank. The
     * click listener is cleared before the team check, so only team challenges leave the banner
     * clickable.
     */
    private fun refreshUpcomingChallenge() {
        try {
            if (upcomingChallengeBean == null) {
                binding.llChallengeMessage.visibility = View.GONE
            } else {
                if (Utils.checkNullorBlank(upcomingChallengeBean!!.msg)) {
                    binding.llChallengeMessage.visibility = View.GONE
                } else {
                    binding.llChallengeMessage.visibility = View.VISIBLE
                    binding.txtMsg.text = upcomingChallengeBean!!.msg
                    binding.llChallengeMessage.setOnClickListener(null)
                    if (upcomingChallengeBean!!.isTeamChallenge) {

                        // For team challenges the text gets " Click here." appended, and a tap
                        // opens ChallengeTeamsFragment for that challenge's nId.
                        binding.txtMsg.text = upcomingChallengeBean!!.msg + " Click here."

                        binding.llChallengeMessage.setOnClickListener { v: View? ->

                            AndroidLog.i(TAG, "upcoming challenge clicked..")

                            // Reads upcomingChallengeBean when the banner is tapped, not when the
                            // listener is set. A newer reply in between therefore changes which
                            // nId opens.
                            val nId = upcomingChallengeBean!!.nId
                            val mChallengeTeamsFragment =
                                ChallengeTeamsFragment(nId)
                            mActivity.pushFragments(mChallengeTeamsFragment)
                        }
                    }
                }
            }

            // The close button only hides the banner. The next challenges reply shows it again if
            // the message is still present.
            binding.imgChallengeClose.setOnClickListener { v: View? -> binding.llChallengeMessage.visibility = View.GONE }
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }
    }

    companion object {
        private const val TAG = "ChallengesNewFragment"
    }
}
