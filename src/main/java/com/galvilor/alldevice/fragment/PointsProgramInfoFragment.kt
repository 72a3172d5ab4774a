/*
 * Shows an HTML-formatted text passed in the fragment arguments under the key "Info" inside a
 * TextView. The root view is inflated once and cached in mContentView. Later onCreateView calls
 * detach the cached view from its old parent and return it again, so the arguments are read only
 * on first creation.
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

class PointsProgramInfoFragment : BaseFragment() {

    /**
     * Cached root view, reused across view recreations so the text is set only once.
     */
    private var mContentView: View? = null
    private var info: String? = null
    private var txtInfo: TextView? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            parentview: ViewGroup?,
            savedBundle: Bundle?): View? {

        if (mContentView == null) {
            mContentView = inflater.inflate(
                    R.layout.layout_points_program_info, parentview, false)

            val arguments = arguments
            if (arguments != null && arguments.containsKey("Info")) {
                info = arguments.getString("Info")
            }
            // Runs after inflation and after info is read, because it looks up txtInfo in the
            // cached view and renders info.
            initializeViews()
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView!!)
        }
        return mContentView
    }


    private fun initializeViews() {
        txtInfo = mContentView!!.findViewById(R.id.txtInfo)
        // A null or blank info leaves the TextView with whatever text the layout gives it.
        if (!Utils.checkNullorBlank(info)) {
            txtInfo!!.text = Html.fromHtml(info)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        private const val TAG = "PointsProgramInfoFragment"
    }

}
