/*
 * Shows a two-tab screen in which a TabLayout mirrors a ViewPager whose pages come from an inner
 * FragmentPagerAdapter. onCreateView inflates the layout and calls initializeViews, which installs
 * the adapter on the pager before binding the tabs to it. Position 0 holds
 * PendingChallengesFragment and position 1 holds MyChallengesFragment, both hosted in this
 * fragment's child fragment manager.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R

class ChallengeNotificationsFragment : BaseFragment() {


    private var mContentView: View? = null

    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null

    var adapter: ViewPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not retained across configuration changes, so the views, pager and adapter are built
        // again with each new instance.
        retainInstance = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AndroidLog.i(TAG, "onCreateView called....")

        // A new view is inflated on each call, and nothing from an earlier view is reused.
        mContentView = inflater.inflate(R.layout.layout_challenge_notification_screen, container, false)
        AndroidLog.i(TAG, "onCreateView view null")
        initializeViews()

        return mContentView
    }

    /**
     * initialize views
     */
    private fun initializeViews() {
        AndroidLog.i(TAG, "initializeViews called.")

        viewPager = mContentView!!.findViewById(R.id.viewpager) as ViewPager
        setupViewPager(viewPager!!)

        tabLayout = mContentView!!.findViewById(R.id.tabs) as TabLayout
        // The adapter must already be set, because setupWithViewPager builds one tab per page from
        // getCount and getPageTitle.
        tabLayout!!.setupWithViewPager(viewPager)
    }

    /**
     * setup view pager
     * @param viewPager viewpager
     */
    private fun setupViewPager(viewPager: ViewPager) {
        AndroidLog.i(TAG, "setupViewPager called.")
        // childFragmentManager makes the page fragments children of this fragment, so they are
        // attached and destroyed along with it.
        adapter = ViewPagerAdapter(childFragmentManager)
        AndroidLog.i(TAG, "adapter : $adapter")
        viewPager.adapter = adapter

    }

    inner class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        init {
            AndroidLog.i(TAG, "manager : $manager")
        }

        /**
         * Returning null means the adapter hands no state to the pager for saving.
         */
        override fun saveState(): Parcelable? {
            return null
        }

        /**
         * Both pages share one empty Bundle as arguments, and only one of them is returned.
         * Position 0 gives the pending list, and every other position gives my challenges; in
         * practice that is only 1, since TAB_COUNT is 2.
         */
        override fun getItem(position: Int): Fragment {
            val bundle = Bundle()
            val pendingChallengesFragment = PendingChallengesFragment()
            pendingChallengesFragment.arguments = bundle

            val myChallengesFragment = MyChallengesFragment()
            myChallengesFragment.arguments = bundle

            AndroidLog.i(TAG, "getItem position.$position")
            return if (position == 0) {
                pendingChallengesFragment
            } else {
                myChallengesFragment
            }

        }

        override fun getPageTitle(position: Int): CharSequence {
            return if (position == 0) {
                // mActivity comes from BaseFragment, and the titles follow the same 0/else split
                // as getItem.
                mActivity.resources.getString(R.string.challenge_notification_pending)

            } else {
                mActivity.resources.getString(R.string.challenge_notification_my_challenge)
            }
        }

        override fun getCount(): Int {
            return TAB_COUNT
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


    }

    override fun onResume() {
        super.onResume()
        AndroidLog.i(TAG, "onResume called.")
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        val TAG = ChallengeNotificationsFragment::class.java.simpleName

        private val TAB_COUNT = 2
    }
}
