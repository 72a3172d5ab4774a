/*
 * Shows a seven-row weekday list for a buddy whose data arrives as a serialized BuddyBean under
 * the "buddyBean" argument. onCreateView inflates the layout once and copies the bean's day-wise
 * dates, calories, steps and goal steps into fields. It then calls initView, which builds the list
 * and passes the bean and the update listener to WeekViewListAdapter. Each scroll reports to
 * Utils.handleOnScrolled, with mActivity, whether the list can still scroll up.
 */
package com.galvilor.alldevice.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.adapter.WeekViewListAdapter
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.bean.DayWiseStepsCalsBean
import com.galvilor.alldevice.utils.Utils

class WeekViewFragment(
        private var weekviewUpdateListener: BuddyProfileFragment.WeekviewUpdateListener? = null,
        var mActivity: GalviLorFragmentActivity? = null) : Fragment(), AbsListView.OnScrollListener {
    /**
     * Root view kept after the first inflate so later onCreateView calls return the same instance.
     */
    private var mContentView: View? = null
    private var adapterWeekView: WeekViewListAdapter? = null
    private var mWeekDataList: ArrayList<String>? = null
    private var buddyBean: BuddyBean? = null
    private var dayWiseStepsCalsBean: DayWiseStepsCalsBean? = null
    private var lstWeek: ListView? = null
    private var alSteps: ArrayList<String>? = null
    private var alCals: ArrayList<String>? = null
    private var alGoalSteps: ArrayList<String>? = null
    private var alDate: ArrayList<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first call inflates and reads arguments; later calls reuse the view and keep
        // the earlier bean and list state.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_week_view, container, false)
            if (arguments != null) {
                buddyBean = requireArguments().getSerializable("buddyBean") as BuddyBean?
            }
            // With no bean in the arguments, the day-wise fields stay null and initView attaches
            // no adapter.
            if (buddyBean != null) {
                buddyBean = requireArguments().getSerializable("buddyBean") as BuddyBean?
                dayWiseStepsCalsBean = buddyBean!!.dayWiseStepsCalsBean
                if (dayWiseStepsCalsBean != null) {
                    alDate = dayWiseStepsCalsBean!!.date
                    alCals = dayWiseStepsCalsBean!!.calsBurned
                    alSteps = dayWiseStepsCalsBean!!.stepsTaken
                    alGoalSteps = dayWiseStepsCalsBean!!.alGoalSteps
                } else {
                    alDate = ArrayList()
                    alSteps = ArrayList()
                    alCals = ArrayList()
                    alGoalSteps = ArrayList()
                }
            }
            initView()
        } else {
            // Reuse the cached view; detach it from its previous parent first
            val parent = mContentView!!.parent as ViewGroup?
            parent?.removeView(mContentView)
        }
        return mContentView
    }

    private fun initView() {
        lstWeek = mContentView!!.findViewById(R.id.lstWeek)
        // Row order is fixed: position 0 is Sunday and position 6 is Saturday.
        mWeekDataList = ArrayList()
        mWeekDataList!!.add("Sunday")
        mWeekDataList!!.add("Monday")
        mWeekDataList!!.add("Tuesday")
        mWeekDataList!!.add("Wednesday")
        mWeekDataList!!.add("Thursday")
        mWeekDataList!!.add("Friday")
        mWeekDataList!!.add("Saturday")
        if (buddyBean != null) {
            // Without a bean the list shows no rows, but the scroll listener below is still
            // registered.
            adapterWeekView = WeekViewListAdapter(activity, R.layout.row_week_view, mWeekDataList, buddyBean!!, weekviewUpdateListener)
            lstWeek!!.adapter = adapterWeekView
        }
        lstWeek!!.setOnScrollListener(this)
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // canScrollVertically(-1) is true when rows are hidden above the top edge, and false once
        // the list sits at its top.
        val canScrollVertically = lstWeek!!.canScrollVertically(-1)
        Utils.handleOnScrolled(mActivity, canScrollVertically)
    }

    companion object {
        private const val TAG = "WeekViewFragment"
    }
}
