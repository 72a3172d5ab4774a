/*
 * Shows rule text passed in through the arguments and rendered from HTML, and can swap a label for
 * an info string. The content view is inflated and filled once, then reused on later onCreateView
 * calls.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView

/**
 * Class to diaplay challenge rules
 */
class ChallengeRulesFragment : BaseFragment() {

    private var rules: String? = null
    private var mContentView: View? = null
    private var txtRules: TextView? = null
    private var txtViewRules: CustomTextView? = null
    private var isInfo: Boolean = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The arguments are read only on first inflation, so changes made to them after that are
        // never shown.
        if (null == mContentView) {
            mContentView = inflater.inflate(R.layout.layout_rules_screen, container, false)

            val bundle = arguments
            if (bundle != null) {
                if (bundle.containsKey("Rules")) {
                    rules = bundle.getString("Rules")
                }
                if (bundle.containsKey("isInfo")) {
                    isInfo = bundle.getBoolean("isInfo")
                }
            }
            initializeViews()

        } else {
            // A reused view may still be attached to the previous container. Detaching it lets the
            // caller add it again without Android throwing because the child already has a parent.
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        return mContentView
    }

    /**
     * initialize views
     */
    private fun initializeViews() {
        txtRules = mContentView!!.findViewById(R.id.txtRules) as TextView
        txtViewRules = mContentView!!.findViewById<CustomTextView>(R.id.txtViewRules)

        // When Utils.checkNullorBlank(rules) is true, the layout's own text stays in place.
        if (!Utils.checkNullorBlank(rules)) {
            txtRules!!.text = Html.fromHtml(rules)
        }
        // isInfo defaults to false, so the info label appears only when the arguments set it to
        // true.
        if (isInfo) {
            txtViewRules!!.text = getString(R.string.txt_info)
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {

        private val TAG: String = ChallengeRulesFragment::class.java.simpleName
    }


}
