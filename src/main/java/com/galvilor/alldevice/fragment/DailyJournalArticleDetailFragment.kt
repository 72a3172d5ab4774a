/*
 * Shows one article in a WebView whose address comes from the fragment arguments, with an access
 * token query parameter appended when the "token" argument is 1. Arguments are read and tokenURL
 * is built before initializeViews wires up the WebView, and the page is then loaded from that
 * tokenURL. Swipe-to-refresh rebuilds tokenURL and reloads it, and is allowed only while the page
 * is scrolled to the top. A progress dialog covers loads of tokenURL itself, and history is
 * cleared once it finishes so back navigation stops at the article. PDF links and new-window
 * requests go to an external browser, and the nested ChromeClient handles fullscreen custom views.
 */
package com.galvilor.alldevice.fragment

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.ObservableWebView

import java.util.Locale

class DailyJournalArticleDetailFragment : BaseFragment() {

    /**
     * Cached across onCreateView calls, so the inflated layout and its WebView are reused when the
     * fragment's view is recreated.
     */
    private var mContentView: View? = null
    private var webViewContent: ObservableWebView? = null
    /**
     * Stays "" when the arguments carry no "url" key, and becomes null if the key maps to null.
     */
    var url: String? = ""
    /**
     * Address actually loaded; remains "" when url is null or blank, so nothing meaningful is
     * requested.
     */
    var tokenURL: String = ""
    /**
     * Defaults to 1, meaning the access token is appended; any other value leaves tokenURL equal
     * to url.
     */
    var token: Int = 1

    private var progressDialog: ProgressDialog? = null

    private var refreshView: SwipeRefreshLayout? = null

    companion object {
        val TAG = "DailyJournalArticleDetailFragment"
        /**
         * Shared by every instance; holds the last address any instance finished loading.
         */
        var lastURL = ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mContentView == null) {
            // Inflate the layout for this fragment
            mContentView =
                inflater.inflate(R.layout.layout_daily_journal_article_detail_page, container, false)
                try {
                val mArgs = arguments
                if (mArgs != null) {
                    if(mArgs.containsKey("url")) {
                        url = mArgs.getString("url")
                        // Example: url "/a?id=3" with token 1 gives "/a?id=3&access_token=…",
                        // while "/a" gives "/a?access_token=…".
                        if(!Utils.checkNullorBlank(url))
                            tokenURL = url + getAccessTokenSuffix()
                    }
                    if(mArgs.containsKey("token"))
                        token = mArgs.getInt("token")
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
            initializeViews()
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
        }
        println("********************* Article Url::::===========================================")
        println(url)
        // Runs on every onCreateView, so returning to this fragment reloads the article.
        webViewContent!!.loadUrl(tokenURL)
        return mContentView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        webViewContent!!.loadUrl("")
    }

    private fun initializeViews() {
        webViewContent = mContentView!!.findViewById<View>(R.id.webViewContent) as ObservableWebView
        refreshView = mContentView!!.findViewById<View>(R.id.refreshView) as SwipeRefreshLayout
        val mArr = resources.getIntArray(R.array.swipeRefreshColors)
        refreshView!!.setColorSchemeColors(*mArr)
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..$url")
            // Rebuilt on each refresh so the current stored access token is used.
            if(!Utils.checkNullorBlank(url))
                tokenURL = url + getAccessTokenSuffix()
            webViewContent!!.loadUrl(tokenURL)
        }
        val mScroll = object : ObservableWebView.OnScrollChangedCallback {
            override fun onScroll(l: Int, t: Int) {
                try {
                    AndroidLog.i(TAG,"onScroll called...")
                    // canScrollVertically(-1) is true when the page is not at its top; refresh is
                    // disabled then so a downward swipe scrolls the page instead.
                    val scrollUp = webViewContent!!.canScrollVertically(-1)
                    AndroidLog.i(TAG,"scrollup : $scrollUp");
                    if (scrollUp) {
                        refreshView!!.isEnabled = false
                    }
                    else {
                        refreshView!!.isEnabled = true
                    }
                } catch (e: java.lang.Exception) {
                    AndroidLog.i(TAG,"Exception in disabling refresh.." + e.message + e.cause)
                }
            }
        }
        webViewContent!!.setOnScrollChangedCallback(mScroll)
        webViewContent!!.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                mView: WebView,
                mURL: String
            ): Boolean {
                // Returning true cancels the WebView's own load; PDFs are matched
                // case-insensitively by suffix, everything else loads in place.
                return if(!Utils.checkNullorBlank(mURL)) {
                    if(mURL.lowercase(Locale.getDefault()).endsWith(".pdf")) { //if resource is PDF opening in external browser.
                        Utils.openBrowser(mURL, mActivity)
                        true
                    } else false
                } else false
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Records every finished page, including redirects and in-page navigation, not
                // only the article.
                DailyJournalArticleDetailFragment.lastURL = url
                refreshView!!.isRefreshing = false
                hideProgress()
                try {
                    // Clearing history at the article address means onBackPressed cannot step back
                    // to pages visited before it.
                    if(!Utils.checkNullorBlank(url) && url.equals(tokenURL, true))
                        webViewContent!!.clearHistory()
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
            }

            override fun onPageStarted(
                view: WebView,
                url: String,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                try {
                    // Only loads of tokenURL itself show the dialog; other navigations load
                    // without it, though hideProgress runs on every finish.
                    if(!Utils.checkNullorBlank(url) && url.equals(tokenURL, true))
                        showProgress()
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
            }
        }
        // With multiple windows enabled, links that ask for a new window reach
        // ChromeClient.onCreateWindow instead of loading here.
        webViewContent!!.settings.setSupportMultipleWindows(true)
        webViewContent!!.webChromeClient = ChromeClient()
        webViewContent!!.settings.javaScriptEnabled = true
        webViewContent!!.settings.allowFileAccess = true
    }

    /**
     * Returns true when the WebView consumed the press by going back, false to let the caller
     * handle it.
     */
    override fun onBackPressed(): Boolean {
        return try {
            if (webViewContent!!.canGoBack()) {
                webViewContent!!.goBack()
                true
            } else false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            false
        }

    }

    // Builds the access token query part appended to the article URL
    private fun getAccessTokenSuffix(): String {
        println(url)
        return if (token == 1) {
            // Chooses "&" when url already has a query string, otherwise "?" starts one.
            if (url!!.contains("?"))
                "&access_token=${AppPreferences.getAccessToken()}"
            else
                "?access_token=${AppPreferences.getAccessToken()}"
        } else ""
    }

    fun showProgress() {
        try {
            // Each call builds a fresh dialog and overwrites the reference held for hideProgress.
            progressDialog = ProgressDialog(mActivity)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setMessage(getString(R.string.please_wait))
            progressDialog!!.show()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    fun hideProgress() {
        try {
            // The null check covers pages finishing before any showProgress call.
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Opens new-window requests in an external browser and places fullscreen custom views, such as
     * video, over the activity's decor view.
     */
    private inner class ChromeClient : WebChromeClient()
    {
        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            try {
                // The hit test extra holds the address of the element just tapped; returning false
                // means no new window is created.
                val result = view.hitTestResult
                val data = result.extra
                AndroidLog.i(TAG, "Data : $data")
                Utils.openBrowser(data, mActivity)
            } catch(e : Exception) {
                AndroidLog.logException(TAG, e)
            }
            return false
        }

        private var mCustomView : View? = null
        private var mCustomViewCallback : CustomViewCallback? = null
        protected var mFullscreenContainer : FrameLayout? = null
        private var mOriginalOrientation = 0

        override fun getDefaultVideoPoster(): Bitmap? {
            // A poster is supplied only while a custom view is showing.
            return if(mCustomView == null) {
                null
            } else {
                BitmapFactory.decodeResource(mActivity.resources, 2130837573)
            }
        }


        override fun onHideCustomView()
        {
            try {
                // Undoes onShowCustomView in reverse order: removes the view, restores system bars
                // and orientation, then notifies the WebView through its callback.
                val decor = mActivity.window.decorView as FrameLayout
                decor.removeView(mCustomView)
                mCustomView = null
                Utils.showSystemBars(mActivity)
                mActivity.requestedOrientation = mOriginalOrientation
                mCustomViewCallback!!.onCustomViewHidden()
                mCustomViewCallback = null
            } catch(e: Exception) {
                AndroidLog.logException(TAG, e)
            }
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback)
        {
            try {
                // A second show request while one is already up hides the current view and does
                // not display the new one.
                if (mCustomView != null) {
                    onHideCustomView()
                    return
                }
                mCustomView = view
                // Saved so onHideCustomView can restore the orientation the activity had before
                // fullscreen.
                mOriginalOrientation =  mActivity.requestedOrientation
                mCustomViewCallback = callback
                val decor = mActivity.window.decorView as FrameLayout
                decor.addView(mCustomView,  FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                Utils.hideSystemBars(mActivity)
            } catch(e : Exception) {
                AndroidLog.logException(TAG, e)
            }
        }
    }
}
