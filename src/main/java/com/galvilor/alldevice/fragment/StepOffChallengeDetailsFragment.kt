/*
 * Shows the details of one step-off challenge as a list of teams. On the first view creation it
 * reads a serialized BeTheBestDataBean from the fragment arguments and binds it through
 * StarWarsTeamDataAdapter. Later calls reuse the cached view and do not read the arguments again.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.StarWarsTeamDataAdapter
import com.galvilor.alldevice.bean.BeTheBestDataBean

class StepOffChallengeDetailsFragment : BaseFragment() {
    companion object {
        private val TAG = "StepOffChallengeDetailsFragment"
    }

    private var mContentView: View? = null
    private var llTeams: ListView? = null
    var beTheBestDataBean: BeTheBestDataBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The arguments are read and the adapter is built only here, on first inflation.
        if (mContentView == null) {
            // Inflate the layout for this fragment
            mContentView = inflater.inflate(R.layout.layout_step_off_details, container, false)
            initializeViews()

            val bundle = this.arguments
            if (bundle != null) {
                // The key and a non-null value are both checked before the nullable cast.
                if (bundle.containsKey("BeTheBestDataBean") && bundle.get("BeTheBestDataBean") != null) {
                    beTheBestDataBean = bundle.getSerializable("BeTheBestDataBean") as BeTheBestDataBean?
                }

                // With no bean, the list gets no adapter and stays empty.
                if (beTheBestDataBean != null) {
                    // For example, stateType "Daily" gives the title "Daily steps". The mode!!
                    // that follows throws if the bean has no mode.
                    val title = beTheBestDataBean!!.stateType + " steps"
                    val listAdapter = StarWarsTeamDataAdapter(mActivity, 0, beTheBestDataBean!!, title,
                        beTheBestDataBean!!.mode!!, true)

                    listAdapter.notifyDataSetChanged()
                    llTeams!!.adapter = listAdapter
                }
            }
        } else {
            // The reused view is detached from its old parent before it is returned again.
            val parent = mContentView!!.parent
            if (parent != null && parent is ViewGroup) parent.removeView(mContentView)
        }
        return mContentView
    }

    private fun initializeViews() {
        llTeams = mContentView!!.findViewById<View>(R.id.llTeams) as ListView
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }
}
