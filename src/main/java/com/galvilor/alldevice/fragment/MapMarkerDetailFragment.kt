/*
 * Shows an HTML fragment passed under the "Info" argument in a web view. It can also set the
 * screen header from a "challengeName" argument. The arguments are read and the page is loaded
 * only when the view is first inflated. Later calls detach the cached view from its old parent and
 * return it.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.views.ObservableWebView

class MapMarkerDetailFragment : BaseFragment() {

    private var mContentView: View? = null
    private var webViewContent: ObservableWebView? = null
    private var info: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_map_marker_detail, container, false)
            // Arguments are read only on this first pass. New arguments given to a reused instance
            // are not applied.
            val args = arguments
            if (args != null) {
                if (args.containsKey("Info"))
                    info = args.getString("Info")

                try {
                    // Any failure while setting the header is logged and leaves the header as it
                    // was.
                    if (args.get("challengeName") != null) {
                        val challengeName = args.getSerializable("challengeName") as String?
                        mActivity!!.changeScreenHeader(challengeName!!)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(ChallengeMapDetailsFragment.TAG, "Exception in setting challenge name.." + e.message + e.cause)
                }

            }
            initializeViews()
        } else {
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }

        return mContentView
    }

    private fun initializeViews() {
        webViewContent = mContentView!!.findViewById<View>(R.id.webViewContent) as ObservableWebView
        // The inline style shrinks wide images to the view width and keeps their aspect ratio.
        // With no base URL, relative links in the HTML cannot resolve.
        webViewContent!!.loadDataWithBaseURL(null, "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + info, "text/html", "UTF-8", null)
        // A transparent background lets the container show through behind the page.
        webViewContent!!.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        val TAG = "MapMarkerDetailFragment"
    }
}
