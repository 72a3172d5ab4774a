/*
 * Shows a stored HTML text in a single TextView. The view is inflated and filled only on the first
 * onCreateView call. Later calls hand back the same cached view.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.galvilor.alldevice.R
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils

class InformationFragment : BaseFragment() {

    private var mContentView: View? = null
    private var txtInfo: TextView? = null
    private var information: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On a repeat call the cached view is detached from its old parent first, because a View
        // can have only one parent and adding it again would throw.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_information_screen, container, false)
            initializeViews()
        } else {
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        return mContentView
    }

    private fun initializeViews() {
        txtInfo = mContentView!!.findViewById<View>(R.id.txtInfo) as TextView
        information = AppPreferences.dailyJournalInformation
        // When the stored text is null or blank the label keeps its layout text; otherwise the
        // HTML is rendered with clickable links.
        if (!Utils.checkNullorBlank(information)) Utils.setClickableHTMLTextView(txtInfo!!, information, mActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        private val TAG = "InformationFragment"
    }
}
