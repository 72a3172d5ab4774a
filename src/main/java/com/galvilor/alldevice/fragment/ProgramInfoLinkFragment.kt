/*
 * Loads a web page, whose address comes from the "url" argument, into an ObservableWebView wrapped
 * in a SwipeRefreshLayout. Pulling down reloads the same url. A scroll callback enables pulling
 * only when the page is scrolled to the top. The WebViewClient keeps link navigation inside the
 * view and stops the refresh spinner when each page finishes. Like the other info fragment, it
 * inflates its root view once and returns the cached view on later calls.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.ObservableWebView

class ProgramInfoLinkFragment : BaseFragment() {

    /**
     * Keeps its default when the argument is missing or blank.
     */
    var url: String? = ""
    private var mContentView: View? = null
    private var webViewContent: ObservableWebView? = null
    private var refreshView: SwipeRefreshLayout? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            parentview: ViewGroup?,
            savedBundle: Bundle?): View? {

        if (mContentView == null) {
            mContentView = inflater.inflate(
                    R.layout.layout_program_info_link_screen, parentview, false)

            // Any exception while reading the arguments is only logged; url keeps its default and
            // the views are still initialized.
            try {
                val arguments = arguments
                if (arguments != null && arguments.containsKey("url")) {
                    val value = arguments.getString("url")
                    if (!Utils.checkNullorBlank(value)) {
                        url = value
                    }
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
            initializeViews()
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView!!)
        }
        return mContentView
    }

    private fun initializeViews() {
        webViewContent = mContentView!!.findViewById(R.id.webViewContent)
        refreshView = mContentView!!.findViewById(R.id.refreshView)
        // Spreads the color resource array into the vararg parameter.
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        // Reloads the url field, not whatever page the user navigated to afterwards.
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called.." + url)
            webViewContent!!.loadUrl(url!!)
        }

        val onScrollChangedCallback: ObservableWebView.OnScrollChangedCallback = object : ObservableWebView.OnScrollChangedCallback {
            override fun onScroll(l: Int, t: Int) {

                // Code to disable refresh swipe view

                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    // True when the content can still scroll up, meaning the page is not at its
                    // top. At a scroll offset of 200 it is true and refresh is disabled, so a
                    // downward swipe scrolls the page. At offset 0 it is false and pulling
                    // refreshes.
                    val scrollup = webViewContent!!.canScrollVertically(-1)
                    AndroidLog.i(TAG, "scrollup : $scrollup")
                    if (scrollup) {
                        refreshView!!.isEnabled = false
                    } else {
                        refreshView!!.isEnabled = true
                    }
                } catch (ex: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + ex.message + ex.cause)
                }
            }
        }
        webViewContent!!.setOnScrollChangedCallback(onScrollChangedCallback)

        webViewContent!!.webViewClient = object : WebViewClient() {
            // Loads the clicked link in this same view and returns false, so navigation stays in
            // the fragment.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Clears the spinner after every finished load, including loads from clicked
                // links.
                refreshView!!.isRefreshing = false
            }
        }

        AndroidLog.i(TAG, "URL : $url")
        webViewContent!!.loadUrl(url!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        val TAG = "ProgramInfoLinkFragment"
    }

}
