/*
 * Shows one day's food entries in a sticky-header list, with a header row giving their summed
 * calories, and lets the user step back up to six days from today with left and right arrows. Each
 * arrow click moves the shared calendar one day and asks FoodViewModel for details; onResume does
 * the same with caching allowed, and a swipe refresh forces a fetch. Results come back through two
 * observers: a list is sorted, given to the adapter and summed into the header, while an error is
 * shown and the last arrow step is undone. The companion holds the displayed day, the header view
 * and the list, so setServerCalsHeaderViewText needs initViews to have run first.
 */
package com.galvilor.alldevice.fragment.tabs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.galvilor.AndroidLog
import com.library.galvilor.gcm.utils.Utils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.FoodStickyListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.FoodItemDetailsBean
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.galvilor.alldevice.viewmodel.vm.FoodViewModel
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

class FoodFragment : BaseFragment(), View.OnClickListener,
    StickyListHeadersListView.OnStickyHeaderOffsetChangedListener,
    StickyListHeadersListView.OnStickyHeaderChangedListener, AbsListView.OnScrollListener {

    companion object {
        private val TAG = "FoodFragment"

        @JvmField
        var currentCategory = 0
        /**
         * The day on screen; initViews resets it to today, and only the arrow handlers move it,
         * one day per click.
         */
        var gregCalendar: GregorianCalendar? = null
        var txtCaloriesConsumed: CustomTextView? = null
        /**
         * After the first result this is the same list object the view model delivered, not a
         * copy, so sorting it also reorders that list.
         */
        var mArrayListFoods: ArrayList<FoodItemDetailsBean>? = null

        @JvmStatic
        fun setServerCalsHeaderViewText() {
            // Sums kcal over entries whose calsConsumed is neither null nor the text "null" and
            // whose kcal is not blank; e.g. kcal "120.5" and "80" give 200.5, and an empty list
            // shows 0.0.
            var calsConsumed = 0f
            if (mArrayListFoods != null && mArrayListFoods!!.size > 0) {
                for (i in mArrayListFoods!!.indices) {
                    if (mArrayListFoods!![i].calsConsumed != null && !mArrayListFoods!![i].calsConsumed.equals(
                            "null",
                            ignoreCase = true
                        )
                    ) {
                        if (mArrayListFoods!![i].kcal!!.trim { it <= ' ' }.isNotEmpty()) {
                            // A kcal that is not a number makes toFloat throw
                            // NumberFormatException, which this loop does not catch.
                            calsConsumed += mArrayListFoods!![i].kcal!!.toFloat()
                        }
                    }
                }
            }
            // Throws if called before initViews has set the header view.
            txtCaloriesConsumed!!.text =
                "" + com.galvilor.alldevice.utils.Utils.round(calsConsumed, 2)
        }
    }

    /**
     * Kept across view recreation, so the layout is inflated only once per fragment instance.
     */
    private var mContentView: View? = null
    private lateinit var stickyListView: StickyListHeadersListView
    private lateinit var txtDateTitle: TextView
    /**
     * Fixed at today when initViews runs; the arrows compare the displayed day against it.
     */
    private lateinit var currentDate: GregorianCalendar
    /**
     * Seven days before today; used only to decide when the left arrow stops.
     */
    private lateinit var dateBeforeWeek: GregorianCalendar
    private lateinit var leftArrow: ImageView
    private lateinit var rightArrow: ImageView
    private lateinit var refreshView: SwipeRefreshLayout
    private lateinit var mHeaderView: View
    private lateinit var foodAdapter: FoodStickyListAdapter

    /**
     * Mark which arrow made the fetch now pending, so a failed fetch can be undone by the opposite
     * step.
     */
    var isLeftClicked = false
    var isRightClciked = false
    private var mApplicationContext: Context? = null

    private val viewModel: FoodViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initViews and getObserver run only on the first call, so observers are not registered
        // twice.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_food_screen, null)
            initViews()
            getObserver()
        } else {
            // A view can have only one parent, so the reused view is detached from its old
            // container before being returned again.
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        return mContentView
    }

    override fun onResume() {
        super.onResume()
        // Fetches with caching allowed each time the fragment resumes.
        viewModel.getFoodDetails(false)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Kept for the Toast shown when an error arrives while the fragment is not added.
        mApplicationContext = activity.getApplicationContext()
    }

    private fun initViews() {
        txtDateTitle = mContentView!!.findViewById<View>(R.id.txtDateTitle) as TextView
        gregCalendar = GregorianCalendar.getInstance() as GregorianCalendar
        currentDate = GregorianCalendar.getInstance() as GregorianCalendar
        dateBeforeWeek = GregorianCalendar.getInstance() as GregorianCalendar
        dateBeforeWeek.add(Calendar.DAY_OF_MONTH, -7)
        leftArrow = mContentView!!.findViewById<View>(R.id.imgLeft) as ImageView
        rightArrow = mContentView!!.findViewById<View>(R.id.imgRight) as ImageView
        stickyListView = mContentView!!.findViewById<View>(R.id.stickyList) as StickyListHeadersListView
        mHeaderView = mActivity.layoutInflater.inflate(R.layout.row_calorie_in_sticky_list, null)
        // The header row scrolls with the list and holds the calorie total.
        stickyListView.addHeaderView(mHeaderView)
        var str = getString(R.string.today)
        var formatter: CharSequence = "MMM d, yyyy"
        txtDateTitle.text = str + DateFormat.format(formatter, gregCalendar!!.time)
        txtCaloriesConsumed = mHeaderView.findViewById<View>(R.id.txtCaloriesConsumed) as CustomTextView
        mArrayListFoods = ArrayList()
        // formatter now holds the formatted day, not a pattern; the adapter gets the starting day
        // as yyyy-MM-dd text, and the arrow handlers never pass it a new one.
        formatter = DateFormat.format("yyyy-MM-dd", gregCalendar)
        str = formatter.toString()
        foodAdapter = FoodStickyListAdapter(mActivity, str)
        foodAdapter.setList(mArrayListFoods)
        stickyListView.areHeadersSticky = true
        stickyListView.setAdapter(foodAdapter)
        leftArrow.setOnClickListener(this)
        rightArrow.setOnClickListener(this)

        //right arrow disabled when activity starts
        rightArrow.isEnabled = false
        rightArrow.alpha = 0.5f
        refreshView = mContentView!!.findViewById(R.id.refreshView)
        refreshView.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        refreshView.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            // A pull forces a fetch that ignores caching.
            viewModel.getFoodDetails(true)
        }
        stickyListView.setOnScrollListener(this)
    }

    private fun getObserver() {
        // Observers are tied to the fragment's lifecycle, not its view's, since the view is
        // reused; they go when the fragment is destroyed.
        viewModel.mArrayListFoods.observe(
            this,
            object : Observer<ArrayList<FoodItemDetailsBean>?> {
                override fun onChanged(foodItemDetailsBeans: ArrayList<FoodItemDetailsBean>?) {
                    try {
                        refreshView.isRefreshing = false
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }
                    // The day's reply has come, so a later failed fetch (a refresh) undoes no step.
                    isLeftClicked = false
                    isRightClciked = false
                    // A null result leaves the previous list and calorie total unchanged; an empty
                    // one (a day with no meals) empties them.
                    if (foodItemDetailsBeans != null) {
                        // Sorted with MyComparator only when non-empty, then the adapter and
                        // header total are refreshed from the new list.
                        mArrayListFoods = foodItemDetailsBeans
                        if (mArrayListFoods!!.size > 0) {
                            Collections.sort(mArrayListFoods, MyComparator())
                        }
                        foodAdapter.setList(mArrayListFoods)
                        foodAdapter.notifyDataSetChanged()
                        setServerCalsHeaderViewText()
                    }
                }
            })
        // An error stops the refresh spinner and is shown as a dialog on the activity while added,
        // otherwise as a Toast on the application context.
        viewModel.erroStr.observe(this, object : Observer<String?> {
            override fun onChanged(s: String?) {
                refreshView.isRefreshing = false
                if (isAdded) {
                    Utils.displayAlert(mActivity, mActivity.getString(R.string.app_name), s)
                } else {
                    Toast.makeText(mApplicationContext, s, Toast.LENGTH_LONG).show()
                }
                // On a failed fetch, the day step is undone by clicking the opposite arrow, which
                // moves gregCalendar back and fetches again. The flag that the opposite click sets
                // is cleared, so a failure of that fetch does not undo the undo.
                if (isLeftClicked) {
                    isLeftClicked = false
                    rightArrow.performClick()
                    isRightClciked = false
                } else {
                    if (isRightClciked) {
                        isRightClciked = false
                        leftArrow.performClick()
                        isLeftClicked = false
                    }
                }
            }
        })
    }

    /**
     * Lets code holding this fragment trigger a fetch, with or without caching.
     */
    fun getFoodDetails(ignoreCaching: Boolean) {
        viewModel.getFoodDetails(ignoreCaching)
    }

    override fun onStickyHeaderOffsetChanged(
        l: StickyListHeadersListView,
        header: View,
        offset: Int
    ) {
        // The header fades as it is pushed; e.g. offset 25 on a 100-pixel header gives alpha 0.75.
        header.alpha = 1 - offset.toFloat() / header.getMeasuredHeight()
    }

    override fun onStickyHeaderChanged(
        l: StickyListHeadersListView,
        header: View,
        itemPosition: Int,
        headerId: Long
    ) {
        // A newly stuck header starts fully opaque.
        header.alpha = 1f
    }

    override fun onBackPressed(): Boolean {
        // Always returns false, so back presses are not consumed here.
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgLeft -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.PREVIOUS_DAY)
                isRightClciked = false
                isLeftClicked = true
                //left arrow clicked
                gregCalendar!!.add(Calendar.DAY_OF_MONTH, -1)
                var day = gregCalendar!![Calendar.DAY_OF_MONTH]
                // Compares day-of-month numbers only; e.g. with today the 20th, a step to the 19th
                // gives 19 > 13, so the title and limits update.
                if (day > currentDate[Calendar.DAY_OF_MONTH] - 7) {
                    // The month is checked too, so the same day number in another month is not
                    // taken for today.
                    if (gregCalendar!![Calendar.DAY_OF_MONTH] == currentDate[Calendar.DAY_OF_MONTH] && gregCalendar!![Calendar.MONTH] == currentDate[Calendar.MONTH]) {
                        //current date
                        txtDateTitle.text = com.galvilor.alldevice.utils.Utils.getTodayDate()
                        rightArrow.isEnabled = false
                        rightArrow.alpha = 0.5f
                    } else {
                        rightArrow.isEnabled = true
                        rightArrow.alpha = 1f
                        val myFormat = "MMM d, yyyy"
                        txtDateTitle.text = DateFormat.format(myFormat, gregCalendar!!.time)
                                .toString()
                    }
                    day = gregCalendar!![Calendar.DAY_OF_MONTH]
                    // When dateBeforeWeek is the 8th, the left arrow is disabled on reaching the
                    // 9th; when it is the last day of its month, on reaching the 1st.
                    if (day == dateBeforeWeek[Calendar.DAY_OF_MONTH] % dateBeforeWeek.getActualMaximum(Calendar.DAY_OF_MONTH) + 1) {
                        leftArrow.isEnabled = false
                        leftArrow.alpha = 0.5f
                    }
                }

                // Fetched even when the limit checks above are skipped.
                viewModel.getFoodDetails(false)
            }
            R.id.imgRight -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.NEXT_DAY)
                isLeftClicked = false
                isRightClciked = true
                //right arrow clicked
                leftArrow.isEnabled = true
                leftArrow.alpha = 1f
                gregCalendar!!.add(Calendar.DAY_OF_MONTH, 1)
                val day2 = gregCalendar!![Calendar.DAY_OF_MONTH]
                // Only the day number is compared; within the six days the arrows allow, that
                // number matches only on today.
                if (day2 == currentDate[Calendar.DAY_OF_MONTH]) {
                    //current date
                    rightArrow.isEnabled = false
                    rightArrow.alpha = 0.5f
                    val str = getString(R.string.today)
                    val myFormat = "MMM d, yyyy"
                    txtDateTitle.text =
                        str + DateFormat.format(myFormat, gregCalendar!!.time)
                } else {
                    val myFormat = "MMM d, yyyy"
                    txtDateTitle.text = "" + DateFormat.format(myFormat, gregCalendar!!.time)
                }
                viewModel.getFoodDetails(false)
            }
            else -> {
            }
        }
    }

    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        try {
            AndroidLog.i(TAG, "onScroll called...")
            // True when the list is not at its top; pull to refresh is then disabled so a downward
            // drag scrolls the list instead of refreshing.
            val scrollUp = stickyListView.canScrollVertically(-1)
            // Passes the same flag on to Utils.handleOnScrolled.
            com.galvilor.alldevice.utils.Utils.handleOnScrolled(mActivity, scrollUp)
            AndroidLog.i(TAG, "scrollup : $scrollUp")
            if (scrollUp) {
                refreshView.isEnabled = false
            } else {
                refreshView.isEnabled = true
            }
        } catch (ex: Exception) {
            // Any exception here is logged, and scrolling goes on.
            AndroidLog.i(TAG, "Exception in disabling refresh.." + ex.message + ex.cause)
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
