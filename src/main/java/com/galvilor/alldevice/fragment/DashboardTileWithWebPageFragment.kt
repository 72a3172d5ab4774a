/*
 * Shows a web page inside a pull-to-refresh WebView, optionally adding the stored access token to
 * the URL given in the fragment arguments. The first onCreateView reads the arguments, builds
 * tokenURL, wires the views through initializeViews and loads tokenURL; later calls reuse the
 * cached view after detaching it from its old parent. A WebViewClient sends PDF links, Spotify
 * links and new-window requests to the external browser, shows a progress dialog while tokenURL
 * loads, and clears back history once tokenURL finishes. The inner ChromeClient handles fullscreen
 * video and file uploads, whose picked files return through onActivityResult. Downloads first ask
 * for storage permission, and onRequestPermissionsResult then hands them to DownloadManager.
 */
package com.galvilor.alldevice.fragment

import android.Manifest
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.BroadcastReceiverUtil
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.ObservableWebView

import java.util.Locale

class DashboardTileWithWebPageFragment : BaseFragment() {

  /**
   * Kept across onCreateView calls, so the WebView and its loaded page outlive the fragment's view
   * being torn down and rebuilt.
   */
  private var mContentView: View? = null
  /**
   * Assigned in initializeViews, which runs only on the first onCreateView.
   */
  private lateinit var webViewContent: ObservableWebView
  private var refreshView: SwipeRefreshLayout? = null
  var url: String? = ""
  var tokenURL: String? = ""
  var shouldPassAccessToken = true
  private var progressDialog: ProgressDialog? = null
  /**
   * These three fields hold the latest download request's details until the permission result
   * arrives in onRequestPermissionsResult.
   */
  private var downloadURL = ""
  private var contentDisposition = ""
  private var mimeType = ""

  /**
   * Pending callback from onShowFileChooser; only one is kept at a time.
   */
  var uploadMessage: ValueCallback<Array<Uri>>? = null
  val REQUEST_SELECT_FILE = 100

  companion object {
    val TAG = "DashboardTileWithWebPageFragment"
    /**
     * Companion field, so it is shared by every instance; it is set on each page finish.
     */
    var lastURL = ""
    private const val REQUEST_WRITE_STORAGE = 106
  }

  private val FILECHOOSER_RESULTCODE = 1
  /**
   * Set by the openFileChooser overloads in ChromeClient.
   */
  private var mUploadMessage: ValueCallback<Uri?>? = null


  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    // The view is inflated and the arguments are read only once per fragment instance.
    if (mContentView == null) {
      mContentView = inflater.inflate(
          R.layout.layout_dashboard_tile_web_page, container, false
      )
      try {

        val bundle = arguments
        // shouldPassAccessToken stays true when the argument is absent.
        if (null != bundle && bundle.containsKey("should_pass_access_token")) {
          shouldPassAccessToken = bundle.getBoolean("should_pass_access_token")
        }

        if (null != bundle && bundle.containsKey("url")) {
          url = bundle.getString("url")
          // For a blank or null url, tokenURL keeps its initial empty value.
          if (!Utils.checkNullorBlank(url)) {
            tokenURL = if (shouldPassAccessToken) "$url${getToken()}" else url
          }
        }

      } catch (e: Exception) {
        AndroidLog.logException(TAG, e)
      }

      initializeViews()
    } else {
      (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
    }

    // Runs for the reused view too, so coming back to the fragment reloads the start page.
    webViewContent.loadUrl(tokenURL!!)

    return mContentView
  }

  override fun onDestroy() {
    super.onDestroy()
    webViewContent.loadUrl("")
  }

  private fun initializeViews() {
    webViewContent = mContentView!!.findViewById(R.id.webViewContent)
    refreshView = mContentView!!.findViewById(R.id.refreshView)

    // Refresh colors...
    refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))


    // The URL is rebuilt on each refresh, so the token is read again from preferences.
    refreshView!!.setOnRefreshListener {
      AndroidLog.i(TAG, "onRefresh called.." + url)

      if (!Utils.checkNullorBlank(url)) {
        tokenURL = if (shouldPassAccessToken) "$url${getToken()}" else url
      }

      webViewContent.settings.domStorageEnabled = true
      webViewContent.settings.allowContentAccess = true
      webViewContent.settings.allowFileAccess = true
      webViewContent.settings.javaScriptEnabled = true
      // With no tokenURL, the current page is reloaded through JavaScript instead.
      if (!Utils.checkNullorBlank(tokenURL)) webViewContent.loadUrl(tokenURL!!)
      else webViewContent.loadUrl("javascript:window.location.reload( true )")

    }

    webViewContent.setOnScrollChangedCallback(object :
        ObservableWebView.OnScrollChangedCallback {
      override fun onScroll(l: Int, t: Int) {
        try {
          AndroidLog.i(TAG, "onScroll called...")
          val view = webViewContent

          // Pull-to-refresh is only enabled while the page is scrolled to the top
          val canScrollUp = view.canScrollVertically(-1)
          AndroidLog.i(TAG, "scrollup : " + canScrollUp)
          // Pull-to-refresh is enabled only when the WebView cannot scroll further up, i.e. it
          // sits at the very top.
          if (canScrollUp) {
            refreshView!!.isEnabled = false
          } else {
            refreshView!!.isEnabled = true
          }

        } catch (ex: Exception) {
          AndroidLog.i(TAG, "Exception in disabling refresh.." + ex.message + ex.cause)
        }
      }
    })

    // PDF and Spotify links are opened in the browser
    webViewContent.webViewClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {


        if ((!Utils.checkNullorBlank(url)) && (url.lowercase(
                Locale.getDefault()
            ).endsWith(".pdf"))
        ) {
          Utils.openBrowser(url, mActivity)
          return true
        }

        // This match is case-sensitive and hits "spotify" anywhere in the URL.
        if ((!Utils.checkNullorBlank(url)) && (url.contains("spotify"))) {
          try {
            // The fragment stack is popped before the browser opens; a failure here is only
            // logged, and the browser still opens.
            mActivity.popFragments()
          } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
          }
          Utils.openBrowser(url, mActivity)
          return true
        }

        return false
      }

      override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)
        lastURL = url
        refreshView!!.isRefreshing = false
        hideProgress()

        try {
          // Clearing history when the start URL finishes stops back navigation from going to pages
          // before it, and the comparison ignores case.
          if ((!Utils.checkNullorBlank(url)) && (url.equals(
                  tokenURL,
                  ignoreCase = true
              ))
          ) {
            webViewContent.clearHistory()
          }
        } catch (e: Exception) {
          AndroidLog.logException(TAG, e)
        }
      }

      override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        try {
          // The dialog appears only for the start URL, not for in-page navigation, and
          // onPageFinished dismisses it.
          if ((!Utils.checkNullorBlank(url)) && (url.equals(tokenURL, ignoreCase = true))) {
            showProgress()
          }
        } catch (e: Exception) {

          AndroidLog.logException(TAG, e)
        }

      }
    }
    // With multiple windows on, new-window requests from the page reach
    // ChromeClient.onCreateWindow.
    webViewContent.settings.setSupportMultipleWindows(true)
    webViewContent.webChromeClient = ChromeClient()

    // The listener only records the download details; the download itself starts after the
    // permission flow.
    webViewContent.setDownloadListener(DownloadListener { url, _, contentDisposition, mimeType, _ ->
      try {
        downloadURL = url
        this.contentDisposition = contentDisposition
        this.mimeType = mimeType
        checkDownloadPermission()
      } catch (e: Exception) {
        AndroidLog.logException(TAG, e)
      }
    })

    webViewContent.settings.javaScriptEnabled = true
    webViewContent.settings.allowFileAccess = true
  }

  /**
   * Returns true when a history step was taken, and false lets the caller handle back. Because
   * history is cleared at tokenURL, back from the start page returns false.
   */
  override fun onBackPressed(): Boolean {
    try {
      var isHandledBackPress = false
      if (webViewContent.canGoBack()) {
        webViewContent.goBack()
        isHandledBackPress = true
      }
      return isHandledBackPress
    } catch (ex: Exception) {
      AndroidLog.i(TAG, "Exception.." + ex.message + ex.cause)
    }

    return false
  }

  // handling the file chooser from the Webview
  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    // Results for other request codes, or with no pending callback, are ignored.
    if (requestCode != REQUEST_SELECT_FILE || uploadMessage == null) {
      return
    }
    // parseResult turns the picker result into a Uri array, or null when cancelled. The callback
    // is then cleared so the next chooser request starts fresh.
    uploadMessage!!.onReceiveValue(
        WebChromeClient.FileChooserParams.parseResult(
            resultCode, intent
        )
    )
    uploadMessage = null
  }


  /**
   * Example: a stored token abc yields "?access_token=abc".
   */
  private fun getToken(): String {
    return "?access_token=" + AppPreferences.getAccessToken()
  }

  /**
   * An inner class, so it can reach the fragment's uploadMessage, mActivity and
   * startActivityForResult.
   */
  inner class ChromeClient : WebChromeClient() {


    private var mCustomView: View? = null
    private var mCustomViewCallback: CustomViewCallback? = null
    protected var mFullscreenContainer: FrameLayout? = null
    private var mOriginalOrientation = 0

    override fun onCreateWindow(
        view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message
    ): Boolean {
      try {
        // This WebView is never added to the layout; its first onPageStarted just passes the URL
        // to the browser.
        val newWebView = WebView(mActivity)
        newWebView.webViewClient = object : WebViewClient() {
          override fun onPageStarted(
              view: WebView?,
              url: String,
              favicon: Bitmap?,
          ) {
            AndroidLog.i(TAG, "new URL : $url")
            Utils.openBrowser(url, mActivity)
            super.onPageStarted(view, url, favicon)
          }
        }

        (resultMsg.obj as WebView.WebViewTransport).webView = newWebView
        // The transport must carry the new WebView before sendToTarget, or the page's new-window
        // request gets no window.
        resultMsg.sendToTarget()
        return true
      } catch (e: Exception) {
        AndroidLog.logException(TAG, e)
      }

      return false
    }

    /**
     * A poster bitmap is supplied only while a custom view is showing.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
      return if (mCustomView == null) {
        null
      } else BitmapFactory.decodeResource(
          mActivity.resources, R.mipmap.default_video_poster
      )
    }

    /**
     * Undoes onShowCustomView: it removes the view, restores the system bars and orientation, then
     * tells WebView the view is gone.
     */
    override fun onHideCustomView() {
      try {
        (mActivity.window.decorView as FrameLayout).removeView(mCustomView)
        mCustomView = null
        Utils.showSystemBars(mActivity)
        mActivity.requestedOrientation = mOriginalOrientation
        mCustomViewCallback!!.onCustomViewHidden()
        mCustomViewCallback = null
      } catch (e: Exception) {
        AndroidLog.logException(TAG, e)
      }
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
      try {
        // A second show request while one is already showing hides the current view instead of
        // stacking another.
        if (mCustomView != null) {
          onHideCustomView()
          return
        }
        mCustomView = view
        // The saved orientation is restored in onHideCustomView.
        mOriginalOrientation = mActivity.requestedOrientation
        mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        mCustomViewCallback = callback
        (mActivity.window.decorView as FrameLayout).addView(
            mCustomView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        Utils.hideSystemBars(mActivity)
      } catch (e: Exception) {
        AndroidLog.logException(TAG, e)
      }
    }

    /**
     * Stores the callback in mUploadMessage and starts an image picker with
     * FILECHOOSER_RESULTCODE.
     */
    protected fun openFileChooser(uploadMsg: ValueCallback<Uri?>, acceptType: String?) {
      mUploadMessage = uploadMsg
      val intent = Intent(Intent.ACTION_GET_CONTENT)
      intent.addCategory(Intent.CATEGORY_OPENABLE)
      intent.setType("image/*")
      startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE)
    }

    override fun onShowFileChooser(
        mWebView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams
    ): Boolean {
      // An older pending callback is answered with null before being replaced, so its page is not
      // left waiting.
      if (uploadMessage != null) {
        uploadMessage!!.onReceiveValue(null)
        uploadMessage = null
      }

      uploadMessage = filePathCallback!!

      val intent = fileChooserParams.createIntent()
      // The extra limits the picker to images, PDF and Word documents.
      intent.putExtra(
          Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "application/pdf", "application/msword")
      )

      try {
        startActivityForResult(intent, REQUEST_SELECT_FILE)
      } catch (e: ActivityNotFoundException) {
        // Clearing it keeps the next chooser request from answering this one with null.
        uploadMessage = null
        Toast.makeText(requireActivity(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show()
        // false tells WebView that no chooser was shown.
        return false
      }

      return true
    }

    /**
     * Like the overload above, but the single type string lists images, PDF and Word types
     * separated by pipes.
     */
    override fun openFileChooser(uploadMsg: ValueCallback<Uri?>, acceptType: String?, capture: String?) {
      mUploadMessage = uploadMsg
      val intent = Intent(Intent.ACTION_GET_CONTENT)
      intent.addCategory(Intent.CATEGORY_OPENABLE)
      intent.setType("image/*|application/pdf|application/msword")
      startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE)
    }

    /**
     * Sets no type and passes the allowed MIME types through EXTRA_MIME_TYPES instead.
     */
    protected fun openFileChooser(uploadMsg: ValueCallback<Uri?>) {
      mUploadMessage = uploadMsg
      val intent = Intent(Intent.ACTION_GET_CONTENT)
      intent.addCategory(Intent.CATEGORY_OPENABLE)
      intent.putExtra(
          Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "application/pdf", "application/msword")
      )
      startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE)
    }
  }


  /**
   * Builds a new dialog on each call that cannot be cancelled by back or an outside touch, then
   * stores it for hideProgress.
   */
  fun showProgress() {
    try {
      progressDialog = ProgressDialog(mActivity)
      progressDialog!!.setCancelable(false)
      progressDialog!!.setCanceledOnTouchOutside(false)
      progressDialog!!.setMessage(getString(R.string.please_wait))
      progressDialog!!.show()
    } catch (e: Exception) {
      AndroidLog.logException(TAG, e)
    }
  }


  /**
   * Dismisses only the last dialog created by showProgress, and only if it is still showing.
   */
  fun hideProgress() {
    try {
      if (null != progressDialog) {
        if (progressDialog!!.isShowing) {
          progressDialog!!.dismiss()
        }
      }
    } catch (ex: Exception) {
      AndroidLog.logException(TAG, ex)
    }
  }

  /**
   * When a rationale should be shown, the user gets only a toast and no request is made. Otherwise
   * the system request is made, and its answer arrives in onRequestPermissionsResult with
   * REQUEST_WRITE_STORAGE.
   */
  private fun checkDownloadPermission() {
    try {
      //If the permission is not provided, then we will request..
      if (ActivityCompat.shouldShowRequestPermissionRationale(
              mActivity,
              Manifest.permission.WRITE_EXTERNAL_STORAGE
          )
      ) {
        Toast.makeText(
            mActivity,
            getString(R.string.download_file_save_permission),
            Toast.LENGTH_LONG
        ).show()
      } else {
        ActivityCompat.requestPermissions(
            mActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            REQUEST_WRITE_STORAGE
        )
      }
    } catch (e: Exception) {
      AndroidLog.logException(TAG, e)
    }
  }

  override fun onRequestPermissionsResult(
      requestCode: Int, permissions: Array<String?>,
      grantResults: IntArray
  ) {

    // Only the storage request is handled here; other request codes are ignored.
    if (requestCode == REQUEST_WRITE_STORAGE) {
      try {
        // grantResults is empty when the permission dialog was interrupted, and that case falls to
        // the denial toast.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          val request = DownloadManager.Request(
              Uri.parse(downloadURL)
          )
          request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
          // The file name is guessed from the URL, content disposition and MIME type saved by the
          // download listener.
          request.setDestinationInExternalPublicDir(
              Environment.DIRECTORY_DOWNLOADS,
              URLUtil.guessFileName(downloadURL, contentDisposition, mimeType)
          )
          val dm = mActivity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
          val downloadId = dm.enqueue(request)
          Toast.makeText(
              mActivity, getString(R.string.download_started), Toast.LENGTH_SHORT
          ).show()
          // ACTION_DOWNLOAD_COMPLETE fires for every download, so the receiver acts only on this
          // downloadId and unregisters itself after the first match.
          val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(ctxt: Context, intent: Intent) {
              if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
              try {
                mActivity.unregisterReceiver(this)
              } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
              }
              Toast.makeText(
                  ctxt,
                  ctxt.getString(R.string.download_completed),
                  Toast.LENGTH_SHORT
              ).show()
            }
          }
          BroadcastReceiverUtil.registerReceiver(
              mActivity,
              onComplete,
              IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
          )
        } else {
          Toast.makeText(
              mActivity, getString(R.string.download_file_save_permission), Toast.LENGTH_LONG
          ).show()
        }
      } catch (e: Exception) {
        AndroidLog.logException(TAG, e)
      }
    }
  }

}
