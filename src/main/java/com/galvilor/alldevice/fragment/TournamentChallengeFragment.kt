/*
 * Shows one tournament's challenge screen. It reads a TournamentDataBean from the "tournamentBean"
 * argument, puts the bean's name in a text view and the activity header, and hosts a two-page
 * ViewPager (scores and rankings) linked to a TabLayout. Both pages receive the bean's nid. A
 * selected tab's title is made bold by walking the TabLayout's child views. An always-shown
 * options item opens ChallengeRulesFragment with the bean's rules, so the argument must be read
 * before initializeViews and before the menu is created.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.TournamentDataBean
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class TournamentChallengeFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> {

    private var mContentView: View? = null
    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null
    private var yourFragmentManager: FragmentManager? = null
    private var txtName: CustomTextView? = null
    private var tournamentDataBean: TournamentDataBean? = null
    var adapter: ViewPagerAdapter? = null
    var rules: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With retainInstance false, the fragment is destroyed and recreated along with its
        // activity on a configuration change, so every field here starts over from the arguments.
        retainInstance = false

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AndroidLog.i(TAG, "onCreateView called....")
        mContentView = inflater.inflate(R.layout.layout_tournament_challenge_screen, container, false)
        AndroidLog.i(TAG, "onCreateView view null")
        // When the key is absent, tournamentDataBean stays null: the header and name are then left
        // unchanged, and both pages are given nid "0".
        if (arguments != null && arguments!!.containsKey("tournamentBean")) {
            tournamentDataBean = arguments!!.getSerializable("tournamentBean") as TournamentDataBean?
        }

        initializeViews()

        // Without this call the host never invokes onCreateOptionsMenu for this fragment, and the
        // rules item would not appear.
        setHasOptionsMenu(true)

        return mContentView
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // The item is added with a title only. SHOW_AS_ACTION_ALWAYS places its icon directly in
        // the action bar instead of the overflow menu.
        rules = menu.add("Gameplay & Rules")
        rules!!.isVisible = true
        rules!!.setIcon(R.drawable.challenge_rules_i_icon)
        rules!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        rules!!.setOnMenuItemClickListener {

            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.RULES)
            AndroidLog.i(TAG, "Rules button clicked...")
            val fragmentRules= ChallengeRulesFragment()
            val bundle = Bundle()
            // Rules are only available when the fragment was opened with a tournamentBean argument;
            // otherwise null is passed.
            bundle.putString("Rules", tournamentDataBean?.rules)
            fragmentRules.arguments = bundle
            mActivity.pushFragments(fragmentRules)
            // Returning true marks the click as handled, so it is not passed on to other menu
            // handlers.
            true
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun initializeViews() {

        AndroidLog.i(TAG, "initializeViews called.")
        viewPager = mContentView!!.findViewById(R.id.viewpager) as ViewPager
        // The adapter must be attached before setupWithViewPager, which builds the tabs from the
        // adapter's count and getPageTitle.
        setupViewPager(viewPager!!)

        tabLayout = mContentView!!.findViewById(R.id.tabs) as TabLayout
        tabLayout!!.setupWithViewPager(viewPager)


        txtName = mContentView!!.findViewById(R.id.txtName) as CustomTextView

        if (tournamentDataBean != null) {
            txtName!!.text = tournamentDataBean!!.name
            mActivity.changeScreenHeader(tournamentDataBean!!.name)
        }

        try {
            // Tab strip -> tab view -> title text at index 1
            tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // The tab view is looked up by tab.position inside the strip, and its child at
                // index 1 is taken as the title; only its typeface changes, not its text.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val vg = tabLayout!!.getChildAt(0) as ViewGroup
                    val vgTab = vg.getChildAt(tab.position) as LinearLayout

                    val tabTextView = vgTab.getChildAt(1) as TextView
                    tabTextView.setTypeface(null, Typeface.BOLD)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val vg = tabLayout!!.getChildAt(0) as ViewGroup
                    val vgTab = vg.getChildAt(tab.position) as LinearLayout

                    val tabTextView = vgTab.getChildAt(1) as TextView
                    tabTextView.setTypeface(null, Typeface.NORMAL)
                }

                // Reselecting a tab leaves its already-bold title unchanged.
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in setting bold text to tab.." + e.message + e.cause)
        }

    }

    private fun setupViewPager(viewPager: ViewPager) {

        AndroidLog.i(TAG, "setupViewPager called.")
        // childFragmentManager nests the page fragments inside this fragment, so their lifecycle
        // follows this fragment and not the activity.
        adapter = ViewPagerAdapter(childFragmentManager)
        AndroidLog.i(TAG, "adapter : $adapter")
        viewPager.adapter = adapter

    }

    inner class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        init {
            AndroidLog.i(TAG, "manager : $manager")
        }

        /**
         * FragmentPagerAdapter calls this only when the manager holds no fragment for the position
         * yet. The nid falls back to "0" when either the bean or its nid is null. Position 0
         * returns TournamentScoresFragment; any other position returns TornamentStandingsFragment.
         * Both fragments share the same bundle.
         */
        override fun getItem(position: Int): Fragment {

            val bundle = Bundle()
            if (tournamentDataBean != null) {
                if (tournamentDataBean!!.nid != null)
                    bundle.putSerializable("nid", tournamentDataBean!!.nid)
                else
                    bundle.putSerializable("nid", "0")
            } else {
                bundle.putSerializable("nid", "0")
            }
            val scoresFragment = TournamentScoresFragment()
            scoresFragment.arguments = bundle
            val standingsFragment = TornamentStandingsFragment()
            standingsFragment.arguments = bundle
            AndroidLog.i(TAG, "getItem position.$position")
            return if (position == 0) scoresFragment else standingsFragment
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles follow the same position split as getItem, so tab 0 is "Scores" and tab 1 is
            // "Rankings".
            return if (position == 0) "Scores" else "Rankings"
        }

        override fun getCount(): Int {
            // The count is fixed at two pages, so getItem and getPageTitle only ever see positions
            // 0 and 1.
            return 2
        }

        override fun saveState(): Parcelable? {
            return null
        }
    }


    override fun onResume() {
        super.onResume()
        AndroidLog.i(TAG, "onResume called.")

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {

        if (serviceResponse != null) {
            serviceResponse.data
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    companion object {
        /**
         * The inner adapter also logs under this tag.
         */
        val TAG = "TournamentChallengeFragment"
    }
}
