/*
 * Shows challenge templates of a single mode, friends or club, in a list with pull-to-refresh. The
 * view is inflated once and reused. Each onCreateView asks the view model to load the templates,
 * and a swipe calls it again with true. Each list the view model delivers is split by mode, and a
 * new adapter is installed over the chosen subset. The mode choice comes from the
 * "isFriendTemplate" argument and defaults to friends.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ChallengeTemplatesAdapter
import com.galvilor.alldevice.bean.ChallengeTemplateBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.viewmodel.vm.ChallengeTemplatesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChallengeTemplatesFragment : BaseFragment() {

    private var mContentView: View? = null

    private var rvFriendsChallenges: RecyclerView? = null

    private var refreshView: SwipeRefreshLayout? = null

    private var friendsChallengeTemplatesAdapter: ChallengeTemplatesAdapter? = null

    var challengeTemplateBeans: ArrayList<ChallengeTemplateBean> = ArrayList()
    private var friendsTemplates:ArrayList<ChallengeTemplateBean> = ArrayList()
    private var clubsTemplates:ArrayList<ChallengeTemplateBean> = ArrayList()
    /**
     * True selects the friends subset and false the club subset. It is only overwritten from the
     * "isFriendTemplate" argument, and only on the first inflation.
     */
    private var isFriendTemplate = true

    private val viewModel by viewModel<ChallengeTemplatesViewModel>()

    var invitesBeans: ArrayList<CompareTeamsBean> = ArrayList()

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is built and the observer registered only once. On later calls the cached view
        // is detached from its old parent first, since a view with a parent cannot be added to
        // another container.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_challenge_templates, container, false)
            initViews()
            observer()
            if (arguments?.containsKey("isFriendTemplate") == true){
                isFriendTemplate = arguments?.getBoolean("isFriendTemplate")!!
            }

        } else {
            (mContentView?.parent as? ViewGroup)?.apply {
                removeView(mContentView)
            }
        }
        // This runs on every onCreateView, whether or not the view was cached, and passes false.
        // The swipe listener passes true.
        viewModel.callChallengeTemplates(false)
        return mContentView
    }

    private fun initViews() {

        rvFriendsChallenges = mContentView!!.findViewById(R.id.rvFriendsChallenges)
        refreshView = mContentView!!.findViewById(R.id.refreshView)
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            try {
                viewModel.callChallengeTemplates(true)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val manager = LinearLayoutManager(mActivity)
        rvFriendsChallenges!!.layoutManager = manager


    }

    private fun observer() {
        // Bound to the fragment's lifecycle, so updates arrive while the fragment lives.
        viewModel.challengeTemplateBeansObserver.observe(this) {  challengeTemplateBeans->
            try {
                // Stops the refresh spinner on every delivered list, whether the load came from a
                // swipe or from onCreateView.
                refreshView!!.isRefreshing = false
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }

            this.challengeTemplateBeans = challengeTemplateBeans
            // The subsets are rebuilt on each update so earlier results do not pile up. Modes
            // match case-insensitively, so "Friends", "CLUB" and "solo" give one friend template
            // and one club template. The "solo" bean, and any bean with a null mode, lands in
            // neither subset.
            friendsTemplates = ArrayList()
            clubsTemplates = ArrayList()
            for (bean in this.challengeTemplateBeans){
                if (bean.mode != null && "friends".equals(bean.mode,true)){
                    friendsTemplates.add(bean)
                } else if (bean.mode != null && "club".equals(bean.mode,true)){
                    clubsTemplates.add(bean)
                }
            }

            // Each update installs a fresh adapter rather than changing the current one, so the
            // list shows only the latest subset.
            if (isFriendTemplate){
                friendsChallengeTemplatesAdapter = ChallengeTemplatesAdapter(mActivity, friendsTemplates,isFriendTemplate)
                rvFriendsChallenges!!.adapter = friendsChallengeTemplatesAdapter
            } else {
                friendsChallengeTemplatesAdapter = ChallengeTemplatesAdapter(mActivity, clubsTemplates,isFriendTemplate)
                rvFriendsChallenges!!.adapter = friendsChallengeTemplatesAdapter
            }

        }

    }


    companion object {
        private const val TAG = "ChallengeTemplatesFragment"
    }
}
