/*
 * Builds the home tab from three separate web requests: the selected day's dashboard, the main
 * carousel and the category tiles. Each reply comes back through onTaskComplete and is routed by
 * its API key. The dashboard reply fills the arc pager and can force fresh loads of the tiles and
 * the carousel. The carousel and tile replies rebuild their views and start java.util.Timer
 * sliders. Each of the three category rows passes property references to its own recycler,
 * counter, dot row and timer, so one showCategory/startCategoryTimer pair serves all rows. Timers
 * and the sync receiver start in onResume and stop in onPause.
 */
package com.galvilor.alldevice.fragment.tabs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ArcDateChangeAdapter
import com.galvilor.alldevice.adapter.CategoryListAdapter
import com.galvilor.alldevice.adapter.newui.CarouselNewUIAdapter
import com.galvilor.alldevice.bean.DashboardDataBean
import com.galvilor.alldevice.bean.MainCarouselBean
import com.galvilor.alldevice.bean.MobileTilesBean
import com.galvilor.alldevice.databinding.LayoutHomeBinding
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.CategoryListFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.BroadcastReceiverUtil
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomRecyclerView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Timer
import java.util.TimerTask
import kotlin.reflect.KMutableProperty0

/**
 * The home tab: steps and points arcs of the selected day, the main carousel and up to three rows
 * of dashboard tiles grouped by category, each with a "See all" screen.
 */
class HomeFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> {

    /**
     * Kept across onCreateView calls, so the requests and the view setup run only on the first
     * inflation and later calls return the same view.
     */
    private var mContentView: View? = null
    private lateinit var binding: LayoutHomeBinding
    /**
     * Created with the current time of day, which every later clone keeps. changeSelectedDay moves
     * it one day at a time, never past today, and it is handed to the activity through
     * updateCurrentCal.
     */
    private var currentSelectedCal = GregorianCalendar.getInstance() as GregorianCalendar
    private var arcDateChangeAdapter: ArcDateChangeAdapter? = null
    private var mainCarouselList: ArrayList<MainCarouselBean> = ArrayList()
    /**
     * Seconds between carousel slides as parsed from the reply; startMainCarouselTimer multiplies
     * it by 1000 for the Timer.
     */
    private var mainCarouselScrollTime: Long = 0
    /**
     * Held so that a later carousel reply can detach the old mediator before a new one is attached
     * to the same pager.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * One bean per category number, in ascending order; only indices 0 to 2 are ever shown.
     */
    private var categoryList: ArrayList<MobileTilesBean> = ArrayList()

    /**
     * Public mutable properties so that references such as ::rcvCateOne can be passed around.
     * getTimerOfCategoryCarousel also compares against them to find a row's timer.
     */
    var rcvCateOne: CustomRecyclerView? = null
    var rcvCateSecond: CustomRecyclerView? = null
    var rcvCateThree: CustomRecyclerView? = null
    lateinit var llyDotIndicatorOne: LinearLayout
    lateinit var llyDotIndicatorSecond: LinearLayout
    lateinit var llyDotIndicatorThree: LinearLayout
    /**
     * Reset to 0 each time a row is built; the slider task receives them by reference.
     */
    var counterCatOne: Int? = 0
    var counterCatSecond: Int? = 0
    var counterCatThree: Int? = 0
    /**
     * Each start replaces the timer with a new one. onPause only cancels them, so the fields may
     * hold cancelled timers until the next start.
     */
    var timerCatOne: Timer? = null
    var timerCatSecond: Timer? = null
    var timerCatThree: Timer? = null
    var timerMainCarousel: Timer? = null

    /**
     * GLFA sends this once a sync has uploaded new steps: today's cached dashboard is expired and
     * fetched again.
     */
    private val syncDoneReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == WsConstants.BROADCAST_SYNC_DONE_UPDATE_HOME) {
                // The expiry is keyed to the current time, while the reload below is for
                // currentSelectedCal and skips the cache.
                Utils.expireDashboardDataAfterSync(Calendar.getInstance())
                callDashboardData(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            binding = LayoutHomeBinding.inflate(inflater, container, false)
            mContentView = binding.root
            initViews()
            // The three requests are independent and may use the cache; their replies can arrive
            // in any order.
            callDashboardData(false)
            callMainCarousel(false)
            callCategoryTiles(false)
            // the periodic steps sync, cache clean-up and notification status, as the old dashboard did
            DashboardFragment.scheduleBackgroundWork(mActivity)
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
        }
        // On reuse, the else branch has first removed the view from its old parent, since a view
        // can have only one parent; nothing is fetched again.
        return mContentView
    }

    private fun initViews() {
        rcvCateOne = binding.rcvCateOne
        rcvCateSecond = binding.rcvCateSecond
        rcvCateThree = binding.rcvCateThree
        llyDotIndicatorOne = binding.llyDotIndicatorOne
        llyDotIndicatorSecond = binding.llyDotIndicatorSecond
        llyDotIndicatorThree = binding.llyDotIndicatorThree

        // The activity learns the day before the first request goes out.
        mActivity.updateCurrentCal(currentSelectedCal)
        // Built from cached data, or from an empty bean when nothing is cached. The adapter is not
        // attached to the pager here; handleDashboardResponse attaches it.
        arcDateChangeAdapter = ArcDateChangeAdapter(mActivity, R.layout.layout_arc_date_chage,
            Utils.getDashbaordDataForDate(currentSelectedCal) ?: DashboardDataBean(), currentSelectedCal)
        binding.imgBtnLeft.setOnClickListener { changeSelectedDay(-1) }
        binding.imgBtnRight.setOnClickListener { changeSelectedDay(1) }
        // The day starts at today, so there is no next day yet; refreshArcs decides this from then
        // on.
        binding.imgBtnRight.visibility = View.INVISIBLE
        // Stays hidden until showCategories finds at least one category.
        binding.llcatAll.visibility = View.GONE
    }

    /**
     * Moves the selected day; no day after today. Going back also lets GLFA sync the days around
     * it.
     */
    private fun changeSelectedDay(days: Int) {
        // A clone, so a rejected move leaves the current day untouched.
        val newCal = currentSelectedCal.clone() as GregorianCalendar
        newCal.add(Calendar.DATE, days)
        // Example: today at 10:00 plus one day gives tomorrow at 10:00, which is after now, so the
        // move is ignored. Backward moves are never limited.
        if (days > 0 && newCal.after(Calendar.getInstance())) return
        currentSelectedCal = newCal
        mActivity.updateCurrentCal(currentSelectedCal)
        refreshArcs()
        callDashboardData(false)
        if (days < 0) mActivity.syncAsUserNavigates(true)
    }

    /**
     * The arcs show the cached dashboard data of the selected day (zeros while none is cached).
     */
    private fun refreshArcs() {
        try {
            // If the adapter were still null, the !! would throw into the catch below and the
            // refresh would only be logged.
            arcDateChangeAdapter!!.currentSelectedCal = currentSelectedCal
            arcDateChangeAdapter!!.dashboardDataBean = Utils.getDashbaordDataForDate(currentSelectedCal) ?: DashboardDataBean()
            arcDateChangeAdapter!!.notifyDataSetChanged()
            val nextDay = currentSelectedCal.clone() as GregorianCalendar
            nextDay.add(Calendar.DATE, 1)
            // Example: the selected day is yesterday, so nextDay is today at the creation time of
            // day, which is before now, and the arrow is shown. When the selected day is today,
            // nextDay is tomorrow and the arrow is hidden.
            binding.imgBtnRight.visibility = if (nextDay.after(Calendar.getInstance())) View.INVISIBLE else View.VISIBLE
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Dashboard data comes in blocks of three days, cached per block.
     */
    private fun callDashboardData(ignoreCache: Boolean) {
        // The path suffix is derived from the selected day by Utils.getDashboardURL. The same
        // string is also passed to ServiceCallHelper next to the API key.
        val dashboardUrl = WsConstants.KEY_DASHBOARD_DETAIL + Utils.getDashboardURL(currentSelectedCal)
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + dashboardUrl)
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        // The API key given here is the apiName that onTaskComplete switches on.
        val serviceHelper = ServiceCallHelper(mActivity, apiRequest, WsConstants.KEY_DASHBOARD_DETAIL, this, dashboardUrl, ignoreCache)
        serviceHelper.setShowProgressDialog(false, null)
        serviceHelper.callServiceAsyncTask()
    }

    /**
     * The URL does not depend on the day. ignoreCache is true only when a dashboard reply asks for
     * a carousel update.
     */
    private fun callMainCarousel(ignoreCache: Boolean) {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + WsConstants.KEY_DASHBOARD_MAIN_CAROUSEL)
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val serviceHelper = ServiceCallHelper(mActivity, apiRequest, WsConstants.KEY_DASHBOARD_MAIN_CAROUSEL, this, ignoreCache)
        serviceHelper.setShowProgressDialog(false, null)
        serviceHelper.callServiceAsyncTask()
    }

    /**
     * As with the carousel, a forced load comes only from handleDashboardResponse.
     */
    private fun callCategoryTiles(ignoreCache: Boolean) {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + WsConstants.KEY_DASHBOARD_TILES_NEW)
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val serviceHelper = ServiceCallHelper(mActivity, apiRequest, WsConstants.KEY_DASHBOARD_TILES_NEW, this, ignoreCache)
        serviceHelper.setShowProgressDialog(false, null)
        serviceHelper.callServiceAsyncTask()
    }

    override fun onTaskComplete(mServiceResponse: ServiceResponse?, apiName: String?) {
        // Replies without data, or arriving after the fragment is detached, are dropped, because
        // every handler uses binding and mActivity.
        if (mServiceResponse?.data == null || !isAdded) return
        val response = mServiceResponse.data.toString()
        AndroidLog.i(TAG, "$apiName response : $response")
        // Any other apiName is ignored.
        when (apiName) {
            WsConstants.KEY_DASHBOARD_DETAIL -> handleDashboardResponse(response)
            WsConstants.KEY_DASHBOARD_MAIN_CAROUSEL -> showMainCarousel(response)
            WsConstants.KEY_DASHBOARD_TILES_NEW -> showCategories(response)
        }
    }

    /**
     * Besides the day values, the dashboard response carries the corporate logo, the update times
     * of tiles and carousel and the program settings other screens read from the preferences.
     * Each part has its own try, so one failure does not skip the others.
     */
    private fun handleDashboardResponse(response: String) {
        try {
            JSONParser.setPointsDashboardEnabled(response)
            // When points are off, the stored dashboard view type falls back to 0.
            if (!AppPreferences.isPointsDashboardEnabled) AppPreferences.setDashboardViewType(0)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        // the arcs keep the sizes of their first layout: they are shown once the points flag is known
        if (binding.vpArcStep.adapter == null) binding.vpArcStep.adapter = arcDateChangeAdapter
        // Runs after the adapter is attached; it rereads the day's data from Utils and sets the
        // right arrow.
        refreshArcs()
        try {
            val logoUrl = JSONParser.getCorporateLogoURL(response)
            // A null or blank URL leaves the logo view as it was.
            if (!Utils.checkNullorBlank(logoUrl)) Utils.loadImage(mActivity, binding.imgCorporateLogo, logoUrl)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        try {
            // A forced reload, bypassing the cache, whose reply is handled by showCategories.
            if (JSONParser.shouldDoTileUpdate(response)) callCategoryTiles(true)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        try {
            if (JSONParser.shouldDoMainCarouselUpdate(response)) callMainCarousel(true)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        try {
            JSONParser.parseProgramInfoTimeStamp(response)
            // The activity is told only after the timestamp has been parsed.
            mActivity.programInfoUpdated()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        try {
            JSONParser.setManualStepsEnabled(response)
            JSONParser.getTopWalkersByTeamEnabled(response)
            JSONParser.getCreateClubPermission(response)
            JSONParser.checkIfPoints(response)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    private fun showMainCarousel(response: String) {
        try {
            // If parsing throws, the previous list and scroll time stay, and the views below are
            // rebuilt from them.
            mainCarouselList = JSONParser.parseMainCarouselResponse(response)
            mainCarouselScrollTime = JSONParser.getMainCarouselScrollTimer(response)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        val carousel = binding.viewMainCaroussel
        // An empty list hides the whole carousel.
        carousel.root.visibility = if (mainCarouselList.isEmpty()) View.GONE else View.VISIBLE
        // A new adapter is created for every reply. Long presses come back through onLongPress to
        // stop or restart the timer.
        carousel.viewPager.adapter = CarouselNewUIAdapter(mActivity, mainCarouselList, object : CarouselNewUIAdapter.OnActionClick {
            override fun onChallengeClick(mainCarouselBean: MainCarouselBean) {
                mActivity.redirectToMainChallengeScreen(mainCarouselBean.nextTileTitle)
            }

            // A held card stops the sliding until it is released.
            override fun onLongPress(isLongPress: Boolean) {
                if (isLongPress) stopScroll(timerMainCarousel) else startMainCarouselTimer()
            }
        })
        // Detaching first means only one mediator keeps the tabs in step with the pager.
        tabLayoutMediator?.detach()
        // The tab configuration lambda is empty, so tabs get no text or icon.
        tabLayoutMediator = TabLayoutMediator(carousel.tabLayout, carousel.viewPager) { _, _ -> }
        tabLayoutMediator!!.attach()
        // Started after the adapter is set, so the posted slide sees the new item count.
        startMainCarouselTimer()
    }

    /**
     * Slides the main carousel every scroll_time seconds; 0 means it does not slide.
     */
    private fun startMainCarouselTimer() {
        // Cancelling first means repeated calls, from onResume, a new reply or a long-press
        // release, never leave two timers running.
        stopScroll(timerMainCarousel)
        timerMainCarousel = null
        // Fewer than two items give nothing to slide.
        if (mainCarouselScrollTime <= 0 || mainCarouselList.size < 2) return
        val timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                val viewPager = binding.viewMainCaroussel.viewPager
                // The TimerTask runs on the Timer's thread, so the page change is posted to the
                // view's thread.
                viewPager.post {
                    val count = viewPager.adapter?.itemCount ?: 0
                    // Example: with 4 items and current item 3, (3 + 1) % 4 = 0 wraps back to the
                    // first card.
                    if (count > 0) viewPager.currentItem = (viewPager.currentItem + 1) % count
                }
            }
        }, mainCarouselScrollTime * 1000, mainCarouselScrollTime * 1000)
        timerMainCarousel = timer
    }

    /**
     * Groups the tiles by their category number, in category order; the first three categories
     * fill the three rows.
     */
    private fun showCategories(response: String) {
        // Sorted by key, so categories 5, 2 and 9 fill rows one, two and three as 2, 5 and 9.
        val categories = sortedMapOf<Int, MobileTilesBean>()
        try {
            for (menuModel in Utils.dashboardTilesNew(response, false)) {
                // The first tile of a category supplies its title, color and scroll time; later
                // tiles of that category are only appended.
                val category = categories.getOrPut(menuModel.category) {
                    val bean = MobileTilesBean()
                    bean.categoryTitle = menuModel.categoryTitle
                    bean.categoryColor = menuModel.categoryColor
                    bean.scrollTime = menuModel.scrollTime ?: 0.0
                    bean.istitle = !Utils.checkNullorBlank(menuModel.categoryTitle)
                    bean
                }
                category.menuModel.add(menuModel)
            }
        } catch (e: Exception) {
            // If parsing stops partway, the categories gathered so far are still shown.
            AndroidLog.logException(TAG, e)
        }
        // Categories past the third are kept here but have no row.
        categoryList = ArrayList(categories.values)
        binding.llcatAll.visibility = if (categoryList.isEmpty()) View.GONE else View.VISIBLE
        // Each row gets references to its own fields, so the shared code reads and writes the
        // right recycler, counter, dots and timer.
        showCategory(0, binding.llyCateOne, binding.txtCategoryTitle, binding.txtSeeAll,
            ::rcvCateOne, ::counterCatOne, ::llyDotIndicatorOne, ::timerCatOne)
        showCategory(1, binding.llyCateSecond, binding.txtCategorySecondTitle, binding.txtSeeAllSecond,
            ::rcvCateSecond, ::counterCatSecond, ::llyDotIndicatorSecond, ::timerCatSecond)
        showCategory(2, binding.llyCateThree, binding.txtCategoryThirdTitle, binding.txtSeeAllThird,
            ::rcvCateThree, ::counterCatThree, ::llyDotIndicatorThree, ::timerCatThree)
    }

    private fun showCategory(
        index: Int, layout: LinearLayout, txtTitle: TextView, txtSeeAll: TextView,
        rcvCategory: KMutableProperty0<CustomRecyclerView?>, counter: KMutableProperty0<Int?>,
        dotIndicator: KMutableProperty0<LinearLayout>, timer: KMutableProperty0<Timer?>
    ) {
        // The row's old timer is stopped whether or not the row is shown again.
        stopScroll(timer.get())
        timer.set(null)
        // Example: with two categories, the third row and its dots are hidden.
        if (index >= categoryList.size) {
            layout.visibility = View.GONE
            dotIndicator.get().visibility = View.GONE
            return
        }
        val category = categoryList[index]
        layout.visibility = View.VISIBLE
        dotIndicator.get().visibility = View.VISIBLE
        txtTitle.text = category.categoryTitle
        try {
            // Color.parseColor throws IllegalArgumentException on an unknown format; the catch
            // leaves the title in its current color.
            if (!Utils.checkNullorBlank(category.categoryColor)) txtTitle.setTextColor(Color.parseColor(category.categoryColor))
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        // The click captures this category, so the list screen gets the row's data as it was when
        // the row was built.
        txtSeeAll.setOnClickListener { openCategoryList(category) }

        // Set in initViews from the binding.
        val recyclerView = rcvCategory.get()!!
        recyclerView.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = CategoryListAdapter(mActivity, category.menuModel, false, object : CategoryListAdapter.OnActionClick {
            // Reported when a press turns into a long press: the row stops sliding.
            override fun onItemClick(actionEvent: Int) {
                stopScroll(timer.get())
            }

            override fun onLongPress(isLongPress: Boolean) {
                if (!isLongPress) startCategoryTimer(category, rcvCategory, counter, dotIndicator, timer)
            }
        })
        // Clearing old listeners keeps rebuilt rows from stacking one scroll listener per reply.
        recyclerView.removeAllScrollListeners()
        recyclerView.addOnScrollListener(HomeFragmentCategoryScrollListener(rcvCategory, this, dotIndicator))

        val dots = dotIndicator.get()
        dots.removeAllViews()
        dots.orientation = LinearLayout.HORIZONTAL
        // 8 dp in pixels; at density 2.0 this is 16 px, with 8 px of margin on each side.
        val size = (8 * resources.displayMetrics.density).toInt()
        // One dot per tile; bottomDotsTransaction sets their images.
        for (i in category.menuModel.indices) {
            val dot = ImageView(mActivity)
            val params = LinearLayout.LayoutParams(size, size)
            params.setMargins(size / 2, 0, size / 2, 0)
            dot.layoutParams = params
            dots.addView(dot)
        }
        // The counter is reset, the first dot highlighted and the timer started, in that order.
        counter.set(0)
        bottomDotsTransaction(0, dotIndicator)
        startCategoryTimer(category, rcvCategory, counter, dotIndicator, timer)
    }

    /**
     * Slides a category row every scroll_time seconds of its category; 0 means it does not slide.
     */
    private fun startCategoryTimer(
        category: MobileTilesBean, rcvCategory: KMutableProperty0<CustomRecyclerView?>,
        counter: KMutableProperty0<Int?>, dotIndicator: KMutableProperty0<LinearLayout>, timer: KMutableProperty0<Timer?>
    ) {
        stopScroll(timer.get())
        timer.set(null)
        // scrollTime is in seconds: 2.5 gives 2500 ms. Values under 1 ms truncate to 0, so the row
        // does not slide.
        val period = ((category.scrollTime ?: 0.0) * 1000).toLong()
        if (period <= 0 || category.menuModel.size < 2) return
        val newTimer = Timer()
        // The task gets references, not values, so it always reads the row's current recycler,
        // counter and dots.
        newTimer.scheduleAtFixedRate(HomeFragmentSliderTimerTask(rcvCategory, counter, category.menuModel, this, dotIndicator), period, period)
        timer.set(newTimer)
    }

    private fun openCategoryList(category: MobileTilesBean) {
        val categoryListFragment = CategoryListFragment()
        val bundle = Bundle()
        // A null title becomes an empty string; the color is passed as it is, null included.
        bundle.putString("screenTitle", category.categoryTitle ?: "")
        bundle.putString("titleColor", category.categoryColor)
        // putSerializable takes a Serializable, so the whole category bean, with its tiles,
        // travels in the arguments.
        bundle.putSerializable("data", category)
        categoryListFragment.arguments = bundle
        mActivity.pushFragments(categoryListFragment)
    }

    /**
     * A cancelled Timer cannot be scheduled again, which is why each start creates a new Timer.
     */
    fun stopScroll(timer: Timer?) {
        timer?.cancel()
    }

    /**
     * Matches the given recycler against the three row fields; any other recycler gets null.
     */
    fun getTimerOfCategoryCarousel(recyclerView: RecyclerView): Timer? {
        return when (recyclerView) {
            rcvCateOne -> timerCatOne
            rcvCateSecond -> timerCatSecond
            rcvCateThree -> timerCatThree
            else -> null
        }
    }

    /**
     * Highlights the dot of the given row position; a position outside the row (-1 when no item is
     * fully visible) leaves the dots as they are.
     */
    fun bottomDotsTransaction(position: Int, dotIndicator: KMutableProperty0<LinearLayout>) {
        val dots = dotIndicator.get()
        // Bounds are checked against the dots actually present, not against the tile list.
        if (position < 0 || position >= dots.childCount) return
        for (i in 0 until dots.childCount) {
            (dots.getChildAt(i) as ImageView).setImageResource(if (i == position) R.drawable.ic_orange_circle else R.drawable.ic_gray_circle)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and unregistered on every pause, so the pair stays balanced.
        BroadcastReceiverUtil.registerReceiver(mActivity, syncDoneReceiver, IntentFilter(WsConstants.BROADCAST_SYNC_DONE_UPDATE_HOME))
        mActivity.updateCurrentCal(currentSelectedCal)
        refreshArcs()
        startMainCarouselTimer()
        // Only rows that have a category are restarted; indices past 2 match no branch.
        for (index in categoryList.indices) {
            when (index) {
                0 -> startCategoryTimer(categoryList[0], ::rcvCateOne, ::counterCatOne, ::llyDotIndicatorOne, ::timerCatOne)
                1 -> startCategoryTimer(categoryList[1], ::rcvCateSecond, ::counterCatSecond, ::llyDotIndicatorSecond, ::timerCatSecond)
                2 -> startCategoryTimer(categoryList[2], ::rcvCateThree, ::counterCatThree, ::llyDotIndicatorThree, ::timerCatThree)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        BroadcastReceiverUtil.unregisterReceiver(mActivity, syncDoneReceiver)
        // Each timer is cancelled without clearing its field; the next start replaces it.
        for (timer in listOf(timerMainCarousel, timerCatOne, timerCatSecond, timerCatThree)) stopScroll(timer)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    companion object {
        /**
         * The log tag for every AndroidLog call in this class.
         */
        const val TAG = "HomeFragment"
    }
}
