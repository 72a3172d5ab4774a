/*
 * Serves SubDashboardFragment pages to a pager from a map keyed by integer position, filled by
 * addFragment or replaced wholesale by setFragments. getItem reads the keys in reverse pager
 * order, so the keys must run contiguously from 0 to count minus 1. Whenever a new page becomes
 * primary, its view is passed to CustomPager.measureCurrentView. Because getItemPosition returns
 * POSITION_NONE, each notifyDataSetChanged rebuilds every page.
 */
package com.galvilor.alldevice.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.fragment.tabs.DashboardFragment
import com.galvilor.alldevice.fragment.tabs.SubDashboardFragment
import com.galvilor.alldevice.views.CustomPager
import java.util.HashMap

class SubDashboardAdapter(fm: FragmentManager?, var dateChangeListener: DashboardFragment.DateChange) : FragmentStatePagerAdapter(fm!!) {
    private var fragMap = HashMap<Int, SubDashboardFragment>()
    /**
     * Starts at -1 so the first primary page is always measured.
     */
    private var mCurrentPosition = -1

    fun setFragments(fragments: HashMap<Int, SubDashboardFragment>) {
        fragMap = fragments
    }


    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        if (position != mCurrentPosition) {
            val fragment = `object` as Fragment
            val pager = container as CustomPager
            if (fragment.view != null) {
                // Recorded only once the view exists, so a call made before the view is created is
                // retried on a later call.
                mCurrentPosition = position
                pager.measureCurrentView(fragment.view!!)
            }
        }

    }

    override fun getItem(position: Int): Fragment {
        AndroidLog.i(TAG, "getItem position : " + position)
        // Pages are shown in reverse order of their keys
        return fragMap[(count - 1 - position)]!!
    }

    override fun getCount(): Int {
        return fragMap.size
    }

    fun addFragment(position: Int) {
        AndroidLog.i(TAG, "addFragment position :: " + position)
        val fragment = SubDashboardFragment()
        fragment.position = position
        fragment.dateChangeListener = dateChangeListener
        val bundle = Bundle()
        bundle.putInt("position", position)
        fragment.arguments = bundle
        // An existing key is overwritten.
        fragMap[position] = fragment
        this.notifyDataSetChanged()
    }

    fun removeAll() {
        // The pager sees this only after the next notifyDataSetChanged, such as the one
        // addFragment makes.
        fragMap = HashMap<Int, SubDashboardFragment>()
    }

    fun getFragment(position: Int): SubDashboardFragment? {
        AndroidLog.i(TAG, "get fragment : " + position + " : fragment position" + fragMap[position]?.position)
        // Looks up by map key, not by pager index.
        return fragMap[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        AndroidLog.i(TAG, "getItemPosition called..")

        return POSITION_NONE
    }

    companion object {
        val TAG = "SubDashboardAdapter"
    }

}
