/*
 * Shows the challenges tab: it requests the available challenges and the pending invites, then
 * lets the user step left and right through challenge titles, loading a DifferentChallengeFragment
 * into a child container for each title with that challenge's API URL. onCreateView inflates the
 * layout once and reuses it. The pending-invites request is sent on every onCreateView call, but
 * the challenges request is sent only on first inflation. Both requests give this fragment as
 * listener with a tag, and onTaskComplete branches on that tag to fill the challenge list, the
 * banner, the club count and the floating menu. The text in txtTitle serves as the current
 * position: navigation, onResume and the initial load all read it back and map it to a URL through
 * getURL. A "refreshDone" broadcast re-applies the arrow states and stops the swipe-refresh
 * spinner.
 */
package com.galvilor.alldevice.fragment.tabs

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.ChallengeBean
import com.galvilor.alldevice.bean.PendingChallengeBean
import com.galvilor.alldevice.bean.UpcomingChallengeBean
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.ChallengeTeamsFragment
import com.galvilor.alldevice.fragment.ChallengeTemplatesFragment
import com.galvilor.alldevice.fragment.CompareTeamsFragment
import com.galvilor.alldevice.fragment.DifferentChallengeFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.BroadcastReceiverUtil
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList
import com.wangjie.rapidfloatingactionbutton.util.RFABTextUtil

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * fragment class for Challenges module
 */
@Suppress("unused")
class ChallengesFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> , View.OnClickListener
{
    // Root view cached across onCreateView calls, so a returning tab reuses the inflated views and
    // their listeners instead of inflating again.
    private var mContentView: View? = null

    private var rfaBtn: RapidFloatingActionButton? = null
    private var rfaLayout: RapidFloatingActionLayout? = null
    private var rFabHelper: RapidFloatingActionHelper? = null
    private var refreshView: SwipeRefreshLayout? = null
    // Club count parsed from the pending-invites response; while it is non-zero,
    // generateFloatingMenu adds the club challenge item.
    var clubCount = 0

    private var rlNavigation: RelativeLayout? = null
    private var imgLeft: ImageView? = null
    private var imgRight: ImageView? = null

    // Child last loaded by changeFragment; a swipe refresh is forwarded to it only if it
    // implements OnRefreshListener.
    private var currentFragment: Fragment? = null

    // Challenge titles in the insertion order of hashmapChallenges; currentIndex and setVisibility
    // index into this list.
    private var challengeArray: ArrayList<String>? = null

    private var btnCompareTeams: CustomButton? = null

    private var flMainChallenges: FrameLayout? = null
    private var flCompareTeams: FrameLayout? = null

    private var imgChallengeClose: ImageButton? = null

    private var llChallengeMessage: LinearLayout? = null

    // Parsed challenges from the available_new response; getURL searches it to turn a title into
    // its apiUrl.
    private var challengesList: ArrayList<ChallengeBean>? = null

    private var upcomingChallengeBean: UpcomingChallengeBean? = null

    private var txtTitle: TextView? = null

    private var fragmentMapping: HashMap<String, Fragment>? = null
    // Maps each challenge's order, as a string, to its title. A repeated order overwrites the
    // title but keeps the first slot, e.g. orders 1,2,1 with titles A,B,C give {1=C, 2=B} and
    // challengeArray [C, B].
    private var hashmapChallenges: LinkedHashMap<String,String>? = LinkedHashMap()
    // Position of the shown title in challengeArray, recomputed from the title on each arrow
    // click.
    var currentIndex = 0

    private var txtMsg: CustomTextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View?
    {
        // First creation only: inflate, wire views and request the challenge list.
        if (mContentView == null)
        {
            mContentView = inflater.inflate(R.layout.layout_challenges_screen, container, false)
            initViews()

            this.fragmentMapping = HashMap()
            fragmentMapping!!["Individual"] = DifferentChallengeFragment()
            callCheckChallenge()
        } else
        {
            // The cached view still belongs to the previous container; Android throws if a view
            // with a parent is added again, so it is detached first.
            val parent = mContentView!!.parent
            (parent as? ViewGroup)?.removeView(mContentView)
        }

        // Runs on every onCreateView, including reuse, so the club count and pending badge are
        // refreshed each time the tab is shown.
        callPendingInvites()

        return mContentView
    }

    private fun callPendingInvites()
    {
        // GET with the access token; the "pending_invites" tag is the key onTaskComplete uses to
        // pick the parsing branch, and this request shows a progress dialog.
        val serviceRequest = APIRequest(WsConstants.KEY_CHALLENGE + "pending_invites")
        serviceRequest.addParam("access_token", AppPreferences.accessToken)
        serviceRequest.requestMethod = APIRequest.RequestMethod.GET
        val serviceCallHelper = ServiceCallHelper(mActivity,
                serviceRequest, "pending_invites", this)
        serviceCallHelper.setShowProgressDialog(true,null)
        serviceCallHelper.callServiceAsyncTask()
    }

    fun callCheckChallenge()
    {
        // The tag passed to the helper equals the path, and onTaskComplete compares it without
        // case; unlike the invites call, no progress dialog is configured.
        val serviceRequest = APIRequest(WsConstants.SERVICE_URL + "challenges/available_new")
        serviceRequest.addParam("access_token", AppPreferences.accessToken)
        serviceRequest.requestMethod = APIRequest.RequestMethod.GET
        val serviceCallHelper = ServiceCallHelper(mActivity,
                serviceRequest, "challenges/available_new", this)
        serviceCallHelper.callServiceAsyncTask()
    }

    companion object
    {
        private val TAG = "ChallengesFragment"
    }

    private fun refreshUpcomingChallenge()
    {
        // The banner is hidden when there is no upcoming bean (the case from initViews, before any
        // response) or its message is blank.
        if (upcomingChallengeBean == null)
        {
            llChallengeMessage!!.visibility = View.GONE
        }
        else
        {
            if(Utils.checkNullorBlank(upcomingChallengeBean!!.msg))
            {
                llChallengeMessage!!.visibility = View.GONE
            }
            else
            {
                llChallengeMessage!!.visibility = View.VISIBLE
                txtMsg!!.text = upcomingChallengeBean!!.msg

                // Team challenges get the extra prompt and a click that opens
                // ChallengeTeamsFragment for the bean's nId.
                if(upcomingChallengeBean!!.isTeamChallenge)
                {
                    txtMsg!!.text = upcomingChallengeBean!!.msg + "Click here."

                    llChallengeMessage!!.setOnClickListener {
                        AndroidLog.i(TAG, "upcoming challenge clicked..")
                        val nId = upcomingChallengeBean!!.nId
                        val loadFragment: Fragment = ChallengeTeamsFragment(nId)
                        mActivity.pushFragments(loadFragment)
                    }
                }
                else
                {
                    // Clears a listener left from an earlier team bean, so a non-team message is
                    // not clickable.
                    llChallengeMessage!!.setOnClickListener(null)
                }
            }
        }

        // The close button only hides the banner; the next refreshUpcomingChallenge call shows it
        // again if the message is still set.
        imgChallengeClose!!.setOnClickListener { llChallengeMessage!!.visibility = View.GONE }
    }

    private fun initViews()
    {
        rfaLayout = mContentView!!.findViewById<View>(R.id.activity_main_rfal) as RapidFloatingActionLayout
        rfaBtn = mContentView!!.findViewById<View>(R.id.activity_main_rfab) as RapidFloatingActionButton
        rlNavigation = mContentView!!.findViewById(R.id.rlNavigation) as RelativeLayout

        flMainChallenges = mContentView!!.findViewById(R.id.flMainChallenges) as FrameLayout
        flCompareTeams = mContentView!!.findViewById(R.id.flCompareTeams) as FrameLayout

        imgChallengeClose = mContentView!!.findViewById(R.id.imgChallengeClose) as ImageButton
        llChallengeMessage = mContentView!!.findViewById(R.id.llChallengeMessage) as LinearLayout
        txtMsg = mContentView!!.findViewById(R.id.txtMsg) as CustomTextView
        txtTitle = mContentView!!.findViewById(R.id.txtTitle) as TextView

        imgRight = mContentView!!.findViewById(R.id.imgRight) as ImageView
        imgLeft = mContentView!!.findViewById(R.id.imgLeft) as ImageView

        btnCompareTeams = mContentView!!.findViewById(R.id.btnCompareTeams) as CustomButton

        imgRight!!.setOnClickListener(clickListener)
        imgLeft!!.setOnClickListener(clickListener)
        // The first title shown is index 0, so the left arrow starts disabled.
        imgLeft!!.isEnabled = false
        imgLeft!!.alpha = .5f

        btnCompareTeams!!.setOnClickListener(this)

        refreshUpcomingChallenge()

        refreshView = mContentView!!.findViewById(R.id.refreshView) as SwipeRefreshLayout
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        // This fragment does not stop the spinner here; it stays on until the "refreshDone"
        // broadcast reaches mReceiver.
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            try
            {
                (currentFragment as? SwipeRefreshLayout.OnRefreshListener)?.onRefresh()
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Built with the current clubCount, which is 0 on first creation, so only the friend item
        // appears until the invites response arrives.
        generateFloatingMenu()

    }

    private fun generateFloatingMenu() {

        var label: RapidFloatingActionContentLabelList = RapidFloatingActionContentLabelList(mActivity)
        // Icon and label clicks behave the same: position 0 opens friend templates, any other
        // position opens club templates.
        label.setOnRapidFloatingActionContentLabelListListener(object : RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener<Any> {
            override fun onRFACItemIconClick(position: Int, item: RFACLabelItem<Any>?) {
                val challengeTemplatesFragment = ChallengeTemplatesFragment()
                val bundle = Bundle()
                if (position == 0) {
                    bundle.putBoolean("isFriendTemplate", true)
                } else {
                    bundle.putBoolean("isFriendTemplate", false)
                }
                challengeTemplatesFragment.arguments = bundle
                mActivity.pushFragments(challengeTemplatesFragment)
                // Toggles the menu content, which is open when an item is clicked.
                rFabHelper!!.toggleContent()
            }

            override fun onRFACItemLabelClick(position: Int, item: RFACLabelItem<Any>?) {
                val challengeTemplatesFragment = ChallengeTemplatesFragment()
                val bundle = Bundle()
                if (position == 0) {
                    bundle.putBoolean("isFriendTemplate", true)
                } else {
                    bundle.putBoolean("isFriendTemplate", false)
                }
                challengeTemplatesFragment.arguments = bundle
                mActivity.pushFragments(challengeTemplatesFragment)
                rFabHelper!!.toggleContent()
            }
        })


        val menuItems = ArrayList<RFACLabelItem<*>>()
        val label1 = "Challenge a Friend"
        menuItems.add(RFACLabelItem<Any>()
                .setLabel(label1)
                .setResId(R.drawable.friends_dashboard)
                .setIconNormalColor(Color.WHITE)
                .setIconPressedColor(Color.WHITE)
                .setLabelColor(Color.BLACK)
                .setWrapper(0)
        )
        // The club item is added only when the invites response reported clubs, making it position
        // 1.
        if (clubCount != 0) {
            val label2 = "Create a Club Challenge"
            menuItems.add(RFACLabelItem<Any>()
                    .setLabel(label2)
                    .setResId(R.drawable.compare_clubs_sub_menu_icon)
                    .setIconNormalColor(Color.WHITE)
                    .setIconPressedColor(Color.WHITE)
                    .setLabelColor(Color.BLACK)
                    .setWrapper(1)
            )
        }
        label.setItems(menuItems)
                .setIconShadowRadius(RFABTextUtil.dip2px(mActivity, 5f))
                .setIconShadowColor(Color.GRAY)

        // A new helper replaces the previous one on each rebuild.
        rFabHelper = RapidFloatingActionHelper(
                mActivity,
                rfaLayout,
                rfaBtn,
                label
        ).build()
    }

    // Handles both arrows: logs an analytics event, moves one title, updates the arrows and
    // reloads the child fragment for the new title.
    private val clickListener = View.OnClickListener { view ->

        if(view === imgRight)
            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.NEXT_CHALLENGE)
        if(view === imgLeft)
            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.PREVIOUS_CHALLENGE)
        if (view === imgRight || view === imgLeft)
        {
            try
            {
                // Index is re-read from the shown title, trimmed of spaces and control characters.
                // Example: [A, B, C] with title B gives 1; a right click moves to 2 and shows C.
                currentIndex = challengeArray!!.indexOf(txtTitle!!.text.toString().trim({ it <= ' ' }))
                AndroidLog.i(TAG, "current index : " + currentIndex)
                if (view === imgLeft)
                {
                    currentIndex -= 1
                    AndroidLog.i(TAG, "previous index : " + currentIndex)
                    // If the step leaves the list, get throws, the catch logs it, the title stays
                    // and the same challenge is loaded again below.
                    txtTitle!!.text = challengeArray!!.get(currentIndex)
                } else
                {
                    currentIndex += 1
                    AndroidLog.i(TAG, "next index : " + currentIndex)
                    txtTitle!!.text = challengeArray!!.get(currentIndex)
                }
                setVisibility()
            }
            catch (e: Exception) {
                AndroidLog.i(TAG, "Exception : onclick of left or right " + e.message)
            }

            AndroidLog.i(TAG, "title :" + txtTitle!!.text.toString().trim({ it <= ' ' }))

            val loadFragment = DifferentChallengeFragment()
            changeFragment(loadFragment, getURL(txtTitle!!.text.toString().trim({ it <= ' ' })))
        }
    }

    // Scans every challenge with a non-null title and compares without case; the loop does not
    // stop, so the last match wins, and "" is returned when nothing matches or the list is null.
    fun getURL(title: String): String
    {
        var returnURL = ""
        if (challengesList != null)
        {
            for (i in challengesList!!.indices)
            {
                if (challengesList!![i].title != null)
                {
                    if (challengesList!![i].title!!.equals(title, ignoreCase = true))
                    {
                        returnURL = challengesList!![i].apiUrl!!
                    }
                }
            }
        }

        return returnURL
    }

    override fun onResume()
    {
        super.onResume()

        AndroidLog.i(TAG, "onResume called..")

        try
        {
            // The filter listens only for "refreshDone", the broadcast that ends a swipe refresh.
            mIntentFilter = IntentFilter()
            mIntentFilter!!.addAction("refreshDone")
            BroadcastReceiverUtil.registerReceiver(mActivity, mReceiver, mIntentFilter!!)
        } catch (e: Exception)
        {
            AndroidLog.i(TAG, "Exception in registering receiver.." + e.message + e.cause)
        }


        try
        {
            // Reloads the child for the shown title on every resume; before the first challenges
            // response the title is blank and nothing is loaded.
            val title = txtTitle!!.text.toString().trim({ it <= ' ' })
            if (!Utils.checkNullorBlank(title))
            {
                val loadFragment = DifferentChallengeFragment()
                changeFragment(loadFragment, getURL(title))
            }
            else
            {
                AndroidLog.i(TAG, "onResume title is null")
            }
        } catch (e: Exception)
        {
            AndroidLog.i(TAG, "")
        }

    }

    private fun changeFragment(loadFragment: Fragment?, url: String)
    {

        // Set before the transaction, so refresh forwarding targets the new child even if the
        // commit throws.
        currentFragment = loadFragment

        try
        {
            flMainChallenges!!.removeAllViews()
            val bundle = Bundle()
            AndroidLog.i(TAG, "URL : $url")
            // The child reads its endpoint from the "url" argument; an unmatched title passes "".
            bundle.putString("url", url)
            loadFragment!!.arguments = bundle
            val fragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.flMainChallenges, loadFragment)
            // commit throws if the fragment state is already saved; the catch below logs that
            // case.
            fragmentTransaction.commit()
        } catch (e: Exception)
        {
            e.printStackTrace()
            AndroidLog.i(TAG, "Exception in changing fragments..." + e.message)
        }

    }

    // Runs on "refreshDone": re-applies the arrow states, then stops the spinner in a separate
    // try, so a failure in the first step still ends the refresh unless logging it also throws.
    private var mReceiver: BroadcastReceiver = object : BroadcastReceiver()
    {
        override fun onReceive(context: Context, intent: Intent)
        {
            try
            {
                setVisibility()
            } catch (e: Exception) {
                try {
                    AndroidLog.i(TAG, "Exception in disabling buttons : " + e.message + e.cause)
                } catch (e2: Exception) {
                    AndroidLog.i(TAG, "Exception in receiver... " + e2.message + e2.cause)
                    return
                }

            }

            try
            {
                refreshView!!.isRefreshing = false
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in receiver... " + e.message + e.cause)
            }

        }
    }

    private var mIntentFilter: IntentFilter? = null

    override fun onDestroy()
    {
        super.onDestroy()
        AndroidLog.i(TAG, "onDestroy called..")
        try
        {
            // Unregistered in onDestroy, paired with the registration made in onResume.
            BroadcastReceiverUtil.unregisterReceiver(mActivity, mReceiver)
        } catch (e: Exception)
        {
            AndroidLog.i(TAG, "Exception in unregistering receiver.." + e.message + e.cause)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onBackPressed(): Boolean
    {
        return false
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?)
    {
        // Only responses carrying data are handled; each branch is chosen by the tag given when
        // the request was made.
        if (serviceResponse!!.data != null)
        {
            // Kotlin's equals on a nullable String returns false for a null method, so that case
            // skips this branch.
            if (method.equals("challenges/available_new", ignoreCase = true))
            {
                AndroidLog.i(TAG, "Challenge check response : " + serviceResponse.data!!)
                // The same response body is parsed twice: once for the challenge list, once for
                // the upcoming-challenge banner.
                challengesList = JSONParser.parseCheckChallengesResponse(serviceResponse.data!!.toString())

                upcomingChallengeBean = JSONParser.parseUpcomingChallengesResponse(serviceResponse.data!!.toString())

                refreshUpcomingChallenge()

                // Rebuilt on each response, so titles from an earlier load do not remain.
                this.hashmapChallenges = LinkedHashMap()
                for (i in challengesList!!.indices)
                {
                    hashmapChallenges!![(challengesList!![i]).order.toString()] = challengesList!![i].title!!
                }

                if (hashmapChallenges != null)
                {
                    // With no challenges the arrows and title are hidden and a dialog that cannot
                    // be cancelled reports it.
                    if (hashmapChallenges!!.size == 0)
                    {
                        rlNavigation!!.visibility = View.GONE
                        var builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
                        builder.setTitle(resources.getString(R.string.app_name))
                        builder.setMessage(resources.getString(R.string.no_challenges))
                                .setCancelable(false)
                                .setPositiveButton(R.string.text_ok) { dialog, id -> dialog.dismiss() }
                        val alert: AlertDialog = builder.create()

                        alert.show()
                    }
                    else
                    {
                        rlNavigation!!.visibility = View.VISIBLE
                        this.challengeArray = ArrayList(hashmapChallenges!!.values)

                        // With a single challenge both arrows are off: the left one was disabled
                        // in initViews and the right one is disabled here.
                        if (challengeArray!!.size == 1)
                        {
                            imgRight!!.isEnabled = false
                            imgRight!!.alpha = .5f
                        }

                        AndroidLog.i(TAG, "Challenges : $challengeArray")

                        AndroidLog.i(TAG, "Latest challenge : " + challengeArray!!.get(0))
                        // The first title in map order is shown and its fragment loaded
                        // immediately.
                        txtTitle!!.text = challengeArray!!.get(0)

                        val loadFragment = DifferentChallengeFragment()
                        changeFragment(loadFragment, getURL(txtTitle!!.text.toString().trim({ it <= ' ' })))
                    }
                }
            }

            // Exact, case-sensitive match, unlike the challenges branch.
            if (method == "pending_invites")
            {
                AndroidLog.i(TAG,"pending invite response : "+serviceResponse.data!!)

                try
                {
                    // The menu is rebuilt only for a non-zero count; when the count is zero, the
                    // menu built earlier stays as it is.
                    clubCount = JSONParser.parseClubCount(serviceResponse.data!!.toString())

                    if (clubCount != 0) {
                        generateFloatingMenu()
                    }

                }catch (e : Exception)
                {
                    AndroidLog.i(TAG,"Exception in getting club count.."+e.message+e.cause)
                }

                try
                {
                    val pendingChallengeBeans: ArrayList<PendingChallengeBean>? =
                            JSONParser.parsePendingChallengeInvites(serviceResponse.data!!.toString())
                    // Null or empty invite lists both give a badge count of 0.
                    var count = 0
                    if (pendingChallengeBeans != null && pendingChallengeBeans.size > 0)
                        count = pendingChallengeBeans.size
                    try
                    {
                        // Called on the activity class, not on mActivity.
                        GalviLorFragmentActivity.updatePendingChallengeCount(count)
                    }catch (e : Exception)
                    {
                        AndroidLog.i(TAG,"Exception in updating count..."+e.message+e.cause)
                    }
                }catch (e : Exception)
                {
                    AndroidLog.i(TAG,"Exception in getting pending count.."+e.message+e.cause)
                }

            }
        }

    }

    override fun onClick(v: View)
    {
        if (v.id == R.id.btnCompareTeams)
        {
            AndroidLog.i(TAG, "compare teams button clicked...")
            // The compare container is made visible before its child is placed in it.
            flCompareTeams!!.visibility = View.VISIBLE
            val loadFragment = CompareTeamsFragment()
            changeFragmentCompareTeams(loadFragment)
        }
    }

    private fun changeFragmentCompareTeams(loadFragment: Fragment?)
    {
        try
        {
            // Does not change currentFragment, so swipe refresh keeps targeting the challenge
            // child.
            flCompareTeams!!.removeAllViews()
            val fragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.flCompareTeams, loadFragment!!)
            // commitAllowingStateLoss does not throw after the fragment state has been saved,
            // unlike the commit in changeFragment.
            fragmentTransaction.commitAllowingStateLoss()
        }catch (e : Exception)
        {
            e.printStackTrace()
            AndroidLog.i(TAG,"Exception in changing compare team fragment..."+e.message)
        }
    }

    // Arrow states from currentIndex: with 3 titles, index 0 enables right only, 2 enables left
    // only, 1 enables both, and a single title disables both. Disabled arrows are dimmed to half
    // alpha.
    fun setVisibility()
    {
        if (challengeArray != null && challengeArray!!.size == 1)
        {
            imgLeft!!.isEnabled = false
            imgLeft!!.alpha = .5f

            imgRight!!.isEnabled = false
            imgRight!!.alpha = .5f
        } else if (currentIndex == 0)
        {
            imgLeft!!.isEnabled = false
            imgLeft!!.alpha = .5f
            imgRight!!.isEnabled = true
            imgRight!!.alpha = 1f
        } else if (currentIndex == challengeArray!!.size - 1)
        {
            imgRight!!.isEnabled = false
            imgRight!!.alpha = .5f
            imgLeft!!.isEnabled = true
            imgLeft!!.alpha = 1f
        } else
        {
            imgLeft!!.isEnabled = true
            imgLeft!!.alpha = 1f
            imgRight!!.isEnabled = true
            imgRight!!.alpha = 1f
        }
    }

}
