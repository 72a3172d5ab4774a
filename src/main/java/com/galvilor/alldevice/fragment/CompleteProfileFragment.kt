/*
 * Offers a choice after registration: go to the full profile form or skip to Home. The view is
 * inflated once and reused, and each time the fragment resumes, the Skip button is shown or hidden
 * from Utils.diffDays.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.fragment.tabs.HomeFragment
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomButton

class CompleteProfileFragment : BaseFragment(), View.OnClickListener {

    private var mContentView: View? = null

    private var btnSkip: CustomButton? = null
    private var btnCompleteProfile: CustomButton? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Later calls detach the kept view from its old parent instead of inflating it again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_complete_profile_screen, container, false)
            initializeViews()
        } else {
            val parent = mContentView!!.parent
            if (parent is ViewGroup)
                parent.removeView(mContentView)
        }
        return mContentView
    }

    private fun initializeViews() {
        btnSkip = mContentView!!.findViewById<View>(R.id.btnSkip) as CustomButton
        btnCompleteProfile = mContentView!!.findViewById<View>(R.id.btnCompleteProfile) as CustomButton

        btnSkip!!.setOnClickListener(this)
        btnCompleteProfile!!.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()

        try {
            val diffDays = Utils.diffDays
            AndroidLog.i(TAG, "diff days : " + diffDays)

            // Skip is shown only while diffDays is negative; at 0 or above it is hidden. An
            // exception from Utils.diffDays is logged and leaves the button as it was.
            if (diffDays >= 0)
                btnSkip!!.visibility = View.GONE
            else
                btnSkip!!.visibility = View.VISIBLE

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in displaying complete profile dialogue.." + e.message + e.cause)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.btnSkip -> {
                val homeFragment = HomeFragment()
                // Skipping clears the registration flag, which CompanyCorporateProfileFragment
                // checks before pushing this screen.
                AppPreferences.setRegistration(false)
                mActivity.pushFragments(homeFragment)
            }

            // The fragment comes from Utils; if building or pushing it throws, the error is only
            // logged and the screen stays.
            R.id.btnCompleteProfile -> try {
                val completeProfileFragment = Utils.getCompleteProfileFragment();
                mActivity.pushFragments(completeProfileFragment)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }
        }

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    companion object {
        val TAG = "CompleteProfileFragment"
    }
}
