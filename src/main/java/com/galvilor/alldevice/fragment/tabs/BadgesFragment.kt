package com.galvilor.alldevice.fragment.tabs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.BadgeCategoryBean
import com.galvilor.alldevice.bean.TierBean
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.EarnedBadgesFragment
import com.galvilor.alldevice.fragment.ProgramInfoFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.viewmodel.vm.BadgesViewModel
import com.galvilor.alldevice.views.TierView
import com.galvilor.alldevice.webservice.listener.TierOptionClickedListener
import java.util.LinkedHashMap
import org.koin.androidx.viewmodel.ext.android.viewModel

class BadgesFragment : BaseFragment(), TierOptionClickedListener {
    val viewModel by viewModel<BadgesViewModel>()

    private var mContentView: View? = null
    private var flMainBadges: FrameLayout? = null
    private var refreshView: SwipeRefreshLayout? = null
    var tierView: TierView? = null
    private var hashmapBadges: LinkedHashMap<String, BadgeCategoryBean> = LinkedHashMap()
    private val isLeft = true
    var selectedTierKey: String = ""

    companion object {
        private val TAG = "BadgesFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is cached for the fragment's lifetime. A reused view is detached from
        // its old parent first, because a View can have only one parent. initViews() and
        // observer() therefore run once per instance, so listeners and the observer are never
        // registered twice.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_badges_screen, container, false)
            initViews()
            observer()
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
        }
        return mContentView
    }

    override fun onResume() {
        super.onResume()
        // This reloads on every resume with the current tier. Passing false marks it as not a
        // pull-to-refresh, unlike the listener below.
        viewModel.callServiceGetBadges(false, selectedTierKey)
    }

    /**
     * This method is use to initialise the views.
     * */
    private fun initViews() {
        flMainBadges = mContentView!!.findViewById<View>(R.id.flMainBadges) as FrameLayout
        refreshView = mContentView!!.findViewById<View>(R.id.refreshView) as SwipeRefreshLayout
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))

        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            viewModel.callServiceGetBadges(true, selectedTierKey)
        }

        tierView = mContentView!!.findViewById<TierView>(R.id.tierView)
        // When the selector is hidden, onTierOptionClicked is never wired, so selectedTierKey
        // stays empty.
        if (Utils.checkIfLathamUser()) tierView!!.visibility = View.GONE else {
            tierView!!.setMyTierBeans(Utils.getBadgesCategories())
            tierView!!.tierOptionClickedListener = this
        }
    }

    /**
     * This method is use to observe the ViewModel Observer.
     * */
    private fun observer() {
        // This observation is tied to the fragment's lifecycle, not the fragment view's, so it
        // keeps receiving updates while the fragment lives.
        viewModel.hashmapBadges.observe(this) {
            try {
                // The spinner stops on every emission, including null or empty results.
                refreshView!!.isRefreshing = false
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }
            // A null map leaves the current child fragment and its badges in place; an empty map
            // removes it.
            it?.let { it1 ->
                if (it1.size > 0) changeFragment(
                    EarnedBadgesFragment(),
                    it1
                ) else childFragmentManager.findFragmentById(R.id.flMainBadges)?.let { old ->
                    childFragmentManager.beginTransaction().remove(old).commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * This method is use to replace the badges container with the given fragment.
     * @param fragment -> new instance of fragment.
     * @param hashmapBadges -> badge categories passed to the fragment as the "badges" argument.
     * */
    private fun changeFragment(
        fragment: Fragment,
        hashmapBadges: LinkedHashMap<String, BadgeCategoryBean>
    ) {
        try {
            flMainBadges!!.removeAllViews()
            val bundle = Bundle()
            bundle.putSerializable("badges", hashmapBadges)
            fragment.arguments = bundle
            childFragmentManager.beginTransaction().apply {
                replace(R.id.flMainBadges, fragment)
                // This commits even after state is saved, so the replacement can be lost if the
                // activity is restored.
                commitAllowingStateLoss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            AndroidLog.i(TAG, "Exception in changing fragment changeFragment() : " + ex.message)
        }
    }

    /**
     * This method is use to get called When a tier option is clicked.
     * The badges are loaded again for the selected tier.
     *
     * @param tierBean TierBean! object
     */
    override fun onTierOptionClicked(tierBean: TierBean?) {
        try {
            // A null tier resets to the empty key. A null key throws before the assignment, so the
            // previous key is kept and no reload happens.
            selectedTierKey = if (tierBean != null) {
                AndroidLog.i(TAG, "TierBean :" + tierBean)
                tierBean.key!!
            } else ""
            viewModel.callServiceGetBadges(false, selectedTierKey)
        } catch (e: Exception) {
            AndroidLog.logException(ProgramInfoFragment.TAG, e)
        }
    }

    /**
     * Use to handle on back pressed.
     * */
    override fun onBackPressed(): Boolean = false

    /**
     * Use to handle the on activity result.
     * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}


}
