/*
 * Shows challenge templates in a two-column grid from an ArrayList passed in the arguments under
 * "challengeTemplateBeans". An optional "isFriendTemplate" boolean, defaulting to true, is
 * forwarded to the adapter. The layout is inflated and the adapter attached only on the first
 * onCreateView. Later calls detach the retained view from its old parent and return it unchanged.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ChallengeTemplatesAdapter
import com.galvilor.alldevice.bean.ChallengeTemplateBean

class AllChallengeTemplateFragment : BaseFragment() {

    companion object {
        private val TAG = "AllChallengeTemplateFragment"
    }

    private var rvChallenges: RecyclerView? = null
    private var mContentView: View? = null
    private var challengeTemplatesAdapter: ChallengeTemplatesAdapter? = null
    /**
     * Publicly visible; starts as an empty list and is replaced by the argument list, which the
     * adapter receives as the same reference.
     */
    var challengeTemplateBeans: ArrayList<ChallengeTemplateBean>? = ArrayList()
    private var isFriendTemplate = true
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_all_challenge_template, container, false)
            // Must run before the adapter is set up, because it assigns rvChallenges, which is
            // dereferenced below.
            initViews()
            if (arguments != null) {
                try {
                    // The flag is read only when a non-null template list is present; otherwise
                    // the grid stays without an adapter.
                    if (arguments!!.containsKey("challengeTemplateBeans")
                            && arguments!!.getSerializable("challengeTemplateBeans") != null
                    ) {
                        if (arguments!!.containsKey("isFriendTemplate")) {
                            isFriendTemplate = arguments!!.getBoolean("isFriendTemplate")
                        }
                        challengeTemplateBeans =
                            arguments!!.getSerializable("challengeTemplateBeans") as ArrayList<ChallengeTemplateBean>?
                        challengeTemplatesAdapter =
                            ChallengeTemplatesAdapter(mActivity, challengeTemplateBeans!!, isFriendTemplate)
                        rvChallenges!!.adapter = challengeTemplatesAdapter

                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
            }
        } else {
            // Detaching is needed because Android will not add a view that already has a parent to
            // the new container.
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        return mContentView
    }

    private fun initViews() {
        rvChallenges = mContentView!!.findViewById(R.id.rvChallenges)
        // The span count of 2 lays the templates out two per row.
        val gridLayoutManager = GridLayoutManager(mActivity, 2)
        rvChallenges!!.layoutManager = gridLayoutManager
    }

    override fun onBackPressed(): Boolean {
        
        return false
    }
}
