/*
 * Shows the user's challenge list, fetched from the server, with pull-to-refresh, a tier filter, a
 * floating menu for starting new challenges, an upcoming-challenge banner and a prompt to turn
 * notifications on. onCreateView inflates the layout once, asks for tier options and always
 * requests pending invites; onResume shows the notification prompt when needed and requests the
 * challenge list. Every server reply returns through onTaskComplete, which branches on the method
 * string: "challenges/all" rebuilds the list and banner, "pending_invites" updates the club count
 * and pending-invite badge, and "data/subgroup/information" fills the tier view. Choosing a tier
 * stores its key in selectedTierKey and fetches the list again for that tier.
 */
package com.galvilor.alldevice.fragment

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.adapter.AllChallengeAdapter
import com.galvilor.alldevice.bean.ChallengeBean
import com.galvilor.alldevice.bean.MainChallengeBean
import com.galvilor.alldevice.bean.TierBean
import com.galvilor.alldevice.bean.UpcomingChallengeBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.DividerItemDecoration
import com.galvilor.alldevice.views.EnableNotificationDialog
import com.galvilor.alldevice.views.TierView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.EnableNotificationAlertShown
import com.galvilor.alldevice.webservice.listener.TierOptionClickedListener
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList
import com.wangjie.rapidfloatingactionbutton.util.RFABTextUtil

/**
 * Acts as the callback for server replies, for the notification dialog's enable button and for
 * tier selections, so all of these arrive back on this one fragment.
 */
class AllChallengesFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>,
        View.OnClickListener,
        EnableNotificationAlertShown, TierOptionClickedListener {

    private var adapter: AllChallengeAdapter? = null
    /**
     * Replaced by every "challenges/all" reply and handed whole to a new adapter.
     */
    var beans: List<MainChallengeBean>? = null
    private var mContentView: View? = null
    private var enableNotificationDialog: EnableNotificationDialog? = null
    /**
     * Set when the user taps enable in the notification dialog and cleared in onCreateView; the
     * next onResume reads it to mark the new dialog's message as one to show again.
     */
    private var isNotificationNotEnabledByUserFromSettings = false
    private var challengesList: ArrayList<ChallengeBean>? = null
    private var rfaLayout: RapidFloatingActionLayout? = null
    private var rfaBtn: RapidFloatingActionButton? = null
    private var rFabHelper: RapidFloatingActionHelper? = null
    private var refreshView: SwipeRefreshLayout? = null
    private var txtMsg: CustomTextView? = null
    private var imgChallengeClose: ImageButton? = null
    private var llChallengeMessage: LinearLayout? = null
    /**
     * A null bean, or one with a blank message, keeps the banner hidden.
     */
    private var upcomingChallengeBean: UpcomingChallengeBean? = null
    /**
     * Sent as the "button" parameter and built into the cache tag; it stays empty until a tier is
     * picked, so the first fetch goes out with an empty key.
     */
    private var selectedTierKey = ""
    var tierView:TierView?=null
    var listChallenge: RecyclerView? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The inflated view is kept and reused when the fragment's view is recreated. A reused
        // view must first be detached from its old parent, because adding a view that still has a
        // parent throws.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_all_challenges_screen, container, false)

            initViews()
            // Tier options are requested only on the first inflation, since the tier view keeps
            // its options while the view is reused.
            Utils.getTierOptions(mActivity,this)
        } else {

            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        // Runs on every onCreateView, so the enable-tap flag is cleared and pending invites are
        // fetched again each time the view is shown.
        isNotificationNotEnabledByUserFromSettings = false
        callPendingInvites()
        return mContentView

    }

    /**
     * Sends a GET request with the access token and tags the reply "pending_invites".
     * onTaskComplete reads both the club count and the pending-invite list from that one reply.
     */
    private fun callPendingInvites() {
        val URL = WsConstants.KEY_CHALLENGE + "pending_invites"
        val request = APIRequest(URL)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)

        val call = ServiceCallHelper(mActivity, request, "pending_invites", this)
        call.setShowProgressDialog(true, null)
        call.callServiceAsyncTask()

    }

    /**
     * Fetches the challenge list for the current tier. The reply is always routed under
     * "challenges/all", but the cache tag includes the tier key, so each tier is cached on its
     * own: key "gold" gives the tag "challenges/all/gold", and an empty key gives
     * "challenges/all/".
     */
    fun callCheckChallenge(ignoreCaching: Boolean) {

        val URL = WsConstants.SERVICE_URL + "challenges/all"
        val tag = "challenges/all/$selectedTierKey"

        AndroidLog.i(TAG, "URL : $URL")


        val request = APIRequest(URL)
        request.addParam("button", selectedTierKey)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)

        val call = ServiceCallHelper(mActivity, request,
                "challenges/all", this, tag, ignoreCaching)
        call.isReturnWhenNoInternet = true
        // A swipe refresh passes true, and the swipe spinner already shows progress, so the dialog
        // is turned off. With false the helper's default dialog setting is left as it is.
        if (ignoreCaching) {
            call.setShowProgressDialog(false, null)
        }
        call.callServiceAsyncTask()

    }
    /**
     * Shows or hides the banner from upcomingChallengeBean. It also runs from initViews before any
     * reply has arrived; the bean is still null then, so the banner starts hidden.
     */
    private fun refreshUpcomingChallenge() {

        if (upcomingChallengeBean == null) {
            llChallengeMessage!!.visibility = View.GONE


        } else {
            if (Utils.checkNullorBlank(upcomingChallengeBean!!.msg)) {
                llChallengeMessage!!.visibility = View.GONE
            } else {

                llChallengeMessage!!.visibility = View.VISIBLE

                txtMsg!!.text = upcomingChallengeBean!!.msg

                if (upcomingChallengeBean!!.isTeamChallenge) {
                    // The text "Click here." is joined straight onto the message with no space
                    // between them.
                    txtMsg!!.text = upcomingChallengeBean!!.msg + "Click here."
                    // The listener reads upcomingChallengeBean when it is clicked, not when it is
                    // set, so it opens the teams screen for the latest bean's nId.
                    llChallengeMessage!!.setOnClickListener {
                        AndroidLog.i(TAG,"upcoming challenge clicked..")
                        val nId = upcomingChallengeBean!!.nId
                        val frag = ChallengeTeamsFragment(nId)
                        mActivity.pushFragments(frag)
                    }
                } else {
                    // Clears any listener left by an earlier team-challenge reply, so a plain
                    // message does not open the teams screen.
                    llChallengeMessage!!.setOnClickListener(null)
                }

            }

        }
        // This only hides the banner for now; the next challenge reply runs this method again and
        // can show it.
        imgChallengeClose!!.setOnClickListener {
            llChallengeMessage!!.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        AndroidLog.i(TAG, "onResume called..")


        // A failure while building or showing the dialog is logged and swallowed, so the refresh
        // below still runs.
        try {
            if (!isNotificationChannelEnabled() &&
                    Utils.checkIsEnableNotificationTime()) {

                enableNotificationDialog = EnableNotificationDialog(mActivity, this)

                if (isNotificationNotEnabledByUserFromSettings) {
                    enableNotificationDialog!!.isMessageShouldShownAgain = true
                }
                enableNotificationDialog!!.show()
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in showing enable notification dialog..." + e.message + e.cause)
        }

        // Passing false allows a cached reply, so returning to this screen does not force a
        // network round trip.
        callOnRefresh(false)
    }

    override fun onPause() {
        super.onPause()
        // Closes the dialog when the fragment pauses, so it is not left over another screen;
        // onResume builds a new one if it is still needed.
        try {
            if (enableNotificationDialog != null) {
                if (enableNotificationDialog!!.isShowing) {
                    enableNotificationDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in dismissing enable notification dialog.." + e.message + e.cause)
        }

    }

    /**
     * Returns false when the app's notifications are off as a whole. On Android O and later it
     * also returns false when the "GeneralChannelId" channel has importance NONE. A missing
     * channel leaves the result true. On an exception, the value reached so far is returned, which
     * starts as true.
     */
    private fun isNotificationChannelEnabled(): Boolean {
        var isEnabled = true
        try {
            isEnabled = NotificationManagerCompat.from(mActivity).areNotificationsEnabled()
            if (!isEnabled) {
                return false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mNotificationManager = mActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val notificationChannel = mNotificationManager.getNotificationChannel("GeneralChannelId")
                if (notificationChannel != null) {
                    isEnabled = notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in isNotificationChannelEnabled.." + e.message + e.cause)
        }

        return isEnabled
    }

    /**
     * The order matters: the banner views must be found before refreshUpcomingChallenge runs, and
     * the floating-action layout and button must be assigned before generateFloatingMenu builds
     * its helper from them.
     */
    private fun initViews() {
        listChallenge = mContentView!!.findViewById(R.id.listChallenge)
        val divider = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL_LIST,

                mActivity.resources.getDrawable(R.drawable.challenge_divider))

        listChallenge!!.addItemDecoration(divider)

        rfaLayout = mContentView!!.findViewById(R.id.activity_main_rfal) as RapidFloatingActionLayout
        rfaBtn = mContentView!!.findViewById(R.id.activity_main_rfab) as RapidFloatingActionButton

        imgChallengeClose =
                mContentView!!.findViewById<View>(R.id.imgChallengeClose) as ImageButton
        llChallengeMessage =
                mContentView!!.findViewById(R.id.llChallengeMessage) as LinearLayout
        txtMsg = mContentView!!.findViewById(R.id.txtMsg) as CustomTextView
        refreshUpcomingChallenge()
        // This local shadows the field with the same name, and the scroll listener below captures
        // the local.
        val refreshView = mContentView!!.findViewById<SwipeRefreshLayout>(R.id.refreshView)
        this.refreshView = refreshView
        // The spread operator passes the color IntArray as the varargs the method expects.
        this.refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        this.refreshView!!.setOnRefreshListener { callOnRefresh(true) }

        generateFloatingMenu()

        listChallenge!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    // canScrollVertically(-1) is true whenever the list is not at its top.
                    // Pull-to-refresh is enabled only at the top, so a downward drag in mid-list
                    // scrolls the list instead of refreshing it.
                    val scrollUp = listChallenge!!.canScrollVertically(-1)
                    Utils.handleOnScrolled(mActivity, scrollUp)
                    AndroidLog.i(TAG, "scrollUp : $scrollUp")

                    refreshView!!.isEnabled = !scrollUp
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                }


                try {

                    val manager = recyclerView.layoutManager as LinearLayoutManager?
                    val firstItem = manager!!.findFirstVisibleItemPosition()
                    AndroidLog.i(TAG, "firstItem : $firstItem")

                    // The animation starts only when the first visible item changes.
                    // lastVisiblePosition starts at -1, which is also what
                    // findFirstVisibleItemPosition returns for an empty list, so an empty list
                    // never tries to animate.
                    if (lastVisiblePosition != firstItem) {
                        lastVisiblePosition = firstItem

                        // Only holders of the StarWarsHolder type animate. The cast is nullable,
                        // so a first item with no bound holder yields null and is skipped.
                        val holder = listChallenge!!.findViewHolderForLayoutPosition(firstItem) as AllChallengeAdapter.MyViewHolder?
                        if (holder is AllChallengeAdapter.StarWarsHolder) {
                            holder.startStarWarsAnimation()
                        }
                    }

                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                }

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {


            }
        })
        tierView=mContentView!!.findViewById(R.id.tierView)
        tierView!!.tierOptionClickedListener=this
    }

    private fun callOnRefresh(ignoreCaching: Boolean) {
        callCheckChallenge(ignoreCaching)
    }

    /**
     * Builds the floating menu. The "challenge a friend" item is always first; the club item is
     * added only when clubCount is nonzero. The first build, from initViews, runs while clubCount
     * is still 0, and the menu is rebuilt when the pending-invites reply reports clubs.
     */
    private fun generateFloatingMenu() {
        val fabContent = RapidFloatingActionContentLabelList(mActivity)
        fabContent.setOnRapidFloatingActionContentLabelListListener(
                object : RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener<Any> {
                    override fun onRFACItemLabelClick(position: Int, item: RFACLabelItem<Any>) {
                        val frag = ChallengeTemplatesFragment()
                        val bundle = Bundle()
                        // Position 0 is the friend item, so it opens friend templates; any other
                        // position, here only the club item, opens club templates.
                        if (position == 0) {
                            bundle.putBoolean("isFriendTemplate", true)
                        } else {
                            bundle.putBoolean("isFriendTemplate", false)
                        }
                        frag.setArguments(bundle)
                        mActivity!!.pushFragments(frag)
                        // Closes the expanded menu after the templates screen is pushed.
                        rFabHelper!!.toggleContent()
                    }

                    // A tap on the icon does the same as a tap on the label.
                    override fun onRFACItemIconClick(position: Int, item: RFACLabelItem<Any>) {
                        val frag = ChallengeTemplatesFragment()
                        val bundle = Bundle()
                        if (position == 0) {
                            bundle.putBoolean("isFriendTemplate", true)
                        } else {
                            bundle.putBoolean("isFriendTemplate", false)
                        }
                        frag.setArguments(bundle)
                        mActivity!!.pushFragments(frag)
                        rFabHelper!!.toggleContent()
                    }
                }
        )

        val items = ArrayList<RFACLabelItem<*>>()

        var rfaLabelItem = RFACLabelItem<Any>()
                .setLabel(getString(R.string.challenge_a_friend))
                .setResId(R.drawable.friends_dashboard)
                .setIconNormalColor(Color.WHITE)
                .setIconPressedColor(Color.WHITE)
                .setLabelColor(Color.BLACK)
                .setWrapper(0)

        items.add(rfaLabelItem)


        if (clubCount != 0) {
            rfaLabelItem = RFACLabelItem<Any>()
                    .setLabel(getString(R.string.create_a_club_challenge))
                    .setResId(R.drawable.compare_clubs_sub_menu_icon)
                    .setIconNormalColor(Color.WHITE)
                    .setIconPressedColor(Color.WHITE)
                    .setLabelColor(Color.BLACK)
                    .setWrapper(1)

            items.add(rfaLabelItem)
        }

        fabContent.setItems(items)
                .setIconShadowRadius(RFABTextUtil.dip2px(mActivity, 5f))
                .setIconShadowColor(Color.GRAY)
        rFabHelper = RapidFloatingActionHelper(
                mActivity!!,
                rfaLayout!!,
                rfaBtn,
                fabContent
        ).build()
    }

    var clubCount = 0
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {

        // The swipe spinner is stopped for every challenge list response, even one without data.
        if (method.equals("challenges/all", ignoreCase = true)) {
            refreshView?.isRefreshing = false
        }
        // Replies without data are otherwise ignored, so the list, banner and counts keep their
        // earlier state.
        if (serviceResponse!!.data != null) {
            if (method.equals("challenges/all", ignoreCase = true)) {
                refreshView!!.isRefreshing = false
                AndroidLog.e(TAG, "Challenge check response : " + serviceResponse.data)
                // The same payload is parsed three times: for the check list, for the banner and
                // for the list rows.
                challengesList = JSONParser.parseCheckChallengesResponse(serviceResponse.data.toString())

                upcomingChallengeBean = JSONParser.parseUpcomingChallengesResponse(serviceResponse.data.toString())
                refreshUpcomingChallenge()
                AndroidLog.e("respose", serviceResponse.toString())
                beans = JSONParser.parseChallengesAll(serviceResponse.data.toString())

                // A new adapter and layout manager are set on every reply, so the list is rebuilt
                // in full and not patched.
                adapter = AllChallengeAdapter(mActivity, beans!!)
                listChallenge!!.layoutManager = LinearLayoutManager(mActivity)
                listChallenge!!.adapter = adapter
            } else if (method == "pending_invites") {
                AndroidLog.i(TAG, "pending invite response : " + serviceResponse.data)

                try {
                    // The menu is rebuilt only for a nonzero count, which adds the club item.
                    clubCount = JSONParser.parseClubCount(serviceResponse.data.toString())
                    if (clubCount != 0) {
                        generateFloatingMenu()
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in getting club count.." + e.message + e.cause)
                }


                // The badge count is the size of the parsed invite list, and 0 when that list is
                // null or empty. The update has its own try, so a failed badge update is logged
                // apart from a failed parse.
                try {
                    val beans = JSONParser.parsePendingChallengeInvites(serviceResponse.data.toString())
                    var count = 0
                    if (beans != null && beans.isNotEmpty()) {
                        count = beans.size
                    }
                    try {

                        GalviLorFragmentActivity.updatePendingChallengeCount(count)
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in updating count..." + e.message + e.cause)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in getting pending count.." + e.message + e.cause)
                }
            }else if(method == "data/subgroup/information"){
                try {
                    val response = serviceResponse.data.toString()
                    AndroidLog.i(TAG,"tier options"+response)
                    // A null list hides the tier view, and a non-null one shows it with those
                    // options.
                    val tierList= JSONParser.parseTierOptions(response,"challenges")
                    if(tierList!=null){
                        tierView!!.visibility=View.VISIBLE
                        tierView!!.setMyTierBeans(tierList)
                    }else{
                        tierView!!.visibility=View.GONE
                    }
                }catch (e:Exception){
                    AndroidLog.logException(TAG,e)
                }
            }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Only sets the flag; onResume acts on it the next time the fragment resumes.
     */
    override fun onEnableNotificationClicked() {
        isNotificationNotEnabledByUserFromSettings = true
    }

    /**
     * Stores the chosen key and fetches that tier's list with caching allowed. A null bean or key
     * throws, and the throw is caught and logged, so the earlier key stays and no request is sent.
     */
    override fun onTierOptionClicked(tierBean: TierBean?) {
        try{
            AndroidLog.i(TAG,"TierBean :"+tierBean)
            selectedTierKey = tierBean!!.key!!
            callOnRefresh(false)
        }catch (e:Exception){
            AndroidLog.logException(TAG,e)
        }
    }

    /**
     * The first visible position at the last scroll that changed it, starting at -1 so the first
     * real position counts as a change.
     */
    var lastVisiblePosition = -1

    companion object {
        private const val TAG = "AllChallengesFragment"
    }

}
