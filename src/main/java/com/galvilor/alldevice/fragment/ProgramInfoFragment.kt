/*
 * Shows program information from a web service, either as HTML in a web view or as up to two
 * images scaled to fit the screen, with a tier selector and pull-to-refresh above it. onCreateView
 * inflates the layout once, wires the views, then starts the program-info request and the
 * tier-options request. Every service reply comes back through onTaskComplete, which picks a
 * branch by the method name it is handed. Picking a tier or pulling to refresh hides the current
 * content and calls callServiceProgramInfo again. selectedTierKey is the shared state: it is sent
 * as the request parameter and also forms part of the cache key.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.TierBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.utils.ZoomageView
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.MySwipeRefreshLayout
import com.galvilor.alldevice.views.ObservableWebView
import com.galvilor.alldevice.views.TierView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.TierOptionClickedListener

/**
 * One object is the listener for both service replies and tier clicks, so onTaskComplete must tell
 * the program-info reply apart from the tier-options reply by its method string.
 */
class ProgramInfoFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>, TierOptionClickedListener {

    private var txtNoData: CustomTextView? = null
    private var llAll: LinearLayout? = null
    private var webViewContent: ObservableWebView? = null
    private var llMain: LinearLayout? = null
    /**
     * The inflated root is kept across onCreateView calls, so the views, listeners and loaded
     * content survive when the fragment's view is rebuilt.
     */
    private var mContentView: View? = null
    private var refreshView: MySwipeRefreshLayout? = null
    private var image1: ZoomageView? = null
    private var image2: ZoomageView? = null
    var tierView: TierView? = null
    /**
     * Sent unchanged as the "button" parameter and appended to the cache key, so each tier has its
     * own cache entry. For example, a key of "gold" gives the cache key "start/program-info/gold".
     */
    var selectedTierKey: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first call inflates the layout and starts the requests. Later calls reuse the
        // cached root, which must first be detached from its old parent because a view can have
        // only one parent.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_program_info_screen, container, false)
            initializeViews()
            callServiceProgramInfo(false)
            // This fragment is passed as the listener, and onTaskComplete parses a reply named
            // "data/subgroup/information" as tier options.
            Utils.getTierOptions(mActivity, this)
        } else {
            val parentViewGroup = mContentView!!.parent as? ViewGroup
            parentViewGroup?.removeView(mContentView)
        }
        return mContentView
    }


    /**
     * Must run after mContentView is inflated, since every lookup goes through it and uses !!.
     */
    private fun initializeViews() {

        txtNoData = mContentView!!.findViewById(R.id.txtNoData)
        llAll = mContentView!!.findViewById(R.id.llAll)
        llMain = mContentView!!.findViewById(R.id.llMain)
        webViewContent = mContentView!!.findViewById(R.id.webViewContent)
        image1 = mContentView!!.findViewById(R.id.image1)
        image2 = mContentView!!.findViewById(R.id.image2)

        refreshView = mContentView!!.findViewById(R.id.refreshView)

        // The spread operator turns the resource IntArray into the vararg list that
        // setColorSchemeColors expects.
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        // A pull hides the old content first, then requests again with ignoreCaching = true, so
        // the reply comes from the network and no progress dialog covers the swipe spinner.
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")

            //hide web view content and images
            image1!!.visibility = View.GONE
            image2!!.visibility = View.GONE
            webViewContent!!.visibility = View.GONE
            callServiceProgramInfo(true)
        }


        // Pull-to-refresh is turned on only while the web view is at its top.
        // canScrollVertically(-1) is true when there is content above, and in that case a downward
        // swipe must scroll the page instead of starting a refresh.
        webViewContent!!.setOnScrollChangedCallback(object : ObservableWebView.OnScrollChangedCallback {
            override fun onScroll(l: Int, t: Int) {
                try {
                    AndroidLog.i(TAG, "onScroll called...")


                    val scrollUp = this@ProgramInfoFragment.webViewContent!!.canScrollVertically(-1)
                    AndroidLog.i(TAG, "scrollup : $scrollUp")

                    if (scrollUp) {
                        refreshView!!.isEnabled = false
                    } else {
                        refreshView!!.isEnabled = true
                    }


                } catch (e: Exception) {
                    // Any failure in the toggle is logged, so the refresh enabled state simply
                    // stays as it was.
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                }

            }

        })

        // Every link tapped inside the HTML opens in a new ProgramInfoLinkFragment, which receives
        // the URL under the "url" argument. Returning true stops the web view from loading the
        // link itself, so this screen's content stays in place.
        webViewContent!!.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val programInfoLinkFragment = ProgramInfoLinkFragment()
                val bundle = Bundle()
                bundle.putString("url", url)
                programInfoLinkFragment.arguments = bundle
                mActivity.pushFragments(programInfoLinkFragment)
                return true
            }
        }

        webViewContent!!.settings.builtInZoomControls = true

        tierView = mContentView!!.findViewById(R.id.tierView)
        tierView!!.tierOptionClickedListener = this
    }

    /**
     * calling web-service for getting program info fragment
     */
    private fun callServiceProgramInfo(ignoreCaching: Boolean) {
        // The endpoint never changes; only the "button" parameter and the cache key vary with the
        // selected tier.
        val url = WsConstants.SERVICE_URL + "start/program-info"
        val cacheKey = "start/program-info/" + selectedTierKey

        val request = APIRequest(url)
        request.addParam("button", selectedTierKey)
        request.addParam("access_token", AppPreferences.getAccessToken())

        request.requestMethod = APIRequest.RequestMethod.GET

        // The literal "start/program-info" is the method name that onTaskComplete compares
        // against, so the two strings must stay identical.
        val serviceCallHelper = ServiceCallHelper(mActivity, request, "start/program-info", this, cacheKey, ignoreCaching)
        // The progress dialog is suppressed only on forced reloads; a normal tier change or first
        // load still shows it.
        if (ignoreCaching)
            serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * callback of web-service
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // The swipe spinner is stopped for every reply, including null or failed ones, so it never
        // stays spinning.
        try {
            refreshView!!.isRefreshing = false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        // A null reply or null data is dropped with no message shown, and the previous visibility
        // state remains.
        if (serviceResponse != null && serviceResponse.data != null) {
            if (method == "start/program-info") {
                AndroidLog.e(TAG, "Response :: " + serviceResponse.data)
                val bean = JSONParser.parseProgramInfo(serviceResponse.data.toString())

                if (bean != null) {


                    val viewType = bean.viewType

                    // The "no data" view is shown in three cases: everything is blank; the view
                    // type is image and both image URLs are blank; or the view type is text and
                    // the content is blank. For example, a view type of "image" with blank image
                    // URLs shows "no data" even when content is present.
                    if (Utils.checkNullorBlank(viewType) && Utils.checkNullorBlank(bean.content) && Utils.checkNullorBlank(bean.image_1) && Utils.checkNullorBlank(bean.image_2) || viewType != null && viewType.equals(WsConstants.PROGRAM_INFO_KEYS.VIEW_TYPE_IMAGE, ignoreCase = true) && Utils.checkNullorBlank(bean.image_1) && Utils.checkNullorBlank(bean.image_2) || viewType != null && viewType.equals(WsConstants.PROGRAM_INFO_KEYS.VIEW_TYPE_TEXT, ignoreCase = true) && Utils.checkNullorBlank(bean.content)) {
                        //No data found
                        txtNoData!!.visibility = View.VISIBLE
                        llMain!!.visibility = View.GONE
                    } else {
                        // From here at least one of the blocks below can show something. If none
                        // can, for example with an unknown view type, llMain becomes visible with
                        // its children still hidden.
                        txtNoData!!.visibility = View.GONE
                        llMain!!.visibility = View.VISIBLE

                        try {

                            // HTML is shown when the view type is blank or text (case-insensitive)
                            // and the content is not blank; an image view type never loads the web
                            // view.
                            if ((Utils.checkNullorBlank(viewType) || viewType != null && viewType.equals(WsConstants.PROGRAM_INFO_KEYS.VIEW_TYPE_TEXT, ignoreCase = true)) && !Utils.checkNullorBlank(bean.content)) {
                                webViewContent!!.visibility = View.VISIBLE
                                webViewContent!!.settings.useWideViewPort = true
                                // Together with the wide viewport, a scale of 1 starts the page at
                                // the smallest zoom the web view allows, so wide content fits the
                                // screen width at first.
                                webViewContent!!.setInitialScale(1)

                                // A null base URL means relative links in the HTML have no base to
                                // resolve against; absolute links still reach
                                // shouldOverrideUrlLoading.
                                webViewContent!!.loadDataWithBaseURL(null, bean.content!!, "text/html; charset=utf-8", "utf-8", null)
                                webViewContent!!.setBackgroundColor(Color.TRANSPARENT)
                                // Resets the outer container to wrap its content, so it
                                // re-measures after the web view becomes visible.
                                updateHeight()
                            }
                        } catch (e: Exception) {
                            AndroidLog.e(TAG, "Exception in displaying webview.." + e.message + " : " + e.cause)
                        }


                        // image1 loads when the view type is blank or image and its URL is not
                        // blank; with a blank view type both the HTML and the images can appear
                        // together.
                        if ((Utils.checkNullorBlank(viewType) || viewType != null && viewType.equals(WsConstants.PROGRAM_INFO_KEYS.VIEW_TYPE_IMAGE, ignoreCase = true)) && !Utils.checkNullorBlank(bean.image_1)) {
                            Utils.loadImageWithCallback(mActivity, image1, bean.image_1, object : RequestListener<Drawable> {

                                // On failure the view is cleared and hidden; returning false lets
                                // Glide continue its default failure handling.
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                    image1!!.setImageBitmap(null)
                                    image1!!.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {

                                    // The view stays hidden until its layout size has been set;
                                    // each sizing branch below makes it visible again.
                                    image1!!.visibility = View.GONE
                                    val loadedImage = Utils.convertDrawableToBitmap(drawable)!!

                                    image1!!.setImageBitmap(loadedImage)
                                    try {
                                        AndroidLog.i(TAG, "onLoadingComplete called.")

                                        val ht = loadedImage.height
                                        val wd = loadedImage.width

                                        image1!!.setImageBitmap(loadedImage)

                                        AndroidLog.i(TAG, "height : $ht width : $wd")


                                        //converting it into pixels
                                        val density = mActivity.resources.displayMetrics.density
                                        // Bitmap dimensions are multiplied by screen density and
                                        // rounded by +0.5. For example, a 400×300 bitmap at
                                        // density 2.0 becomes 800×600.
                                        val pixelsHeight = (ht * density + 0.5f).toInt()
                                        val pixelsWidth = (wd * density + 0.5f).toInt()
                                        AndroidLog.i(TAG, "pixelsHeight : $pixelsHeight PixelsWidth : $pixelsWidth")

                                        //comparing height and width to current screen width and height
                                        val displayMetrics = DisplayMetrics()
                                        mActivity.windowManager.getDefaultDisplay().getMetrics(displayMetrics)
                                        // The limits are the screen size minus about 20dp. For
                                        // example, a 1080-pixel-wide screen at density 3.0 gives
                                        // 1080 − 60.5 = 1019.5, truncated to a maxWidth of 1019.
                                        val maxHeight = (displayMetrics.heightPixels - (20 * density + 0.5f)).toInt()
                                        val maxWidth = (displayMetrics.widthPixels - (20 * density + 0.5f)).toInt()

                                        AndroidLog.i(TAG, "Density : " + density + "max height : " + maxHeight + "max width : " + maxWidth)

                                        val percent: Float


                                        // Width is checked first. When width is capped, the
                                        // height param is reduced by the same percent.
                                        if (pixelsWidth > maxWidth) {
                                            AndroidLog.i(TAG, "width is bigger")
                                            val params1 = image1!!.layoutParams as LinearLayout.LayoutParams
                                            params1.width = maxWidth

                                            // The integer division happens before toFloat, so
                                            // percent is a truncated whole number. For example,
                                            // pixelsWidth 1200 and maxWidth 1019 give 18100 / 1200
                                            // = 15, and a height of 900 then loses 135, leaving
                                            // 765.
                                            percent = (100 * (pixelsWidth - maxWidth) / pixelsWidth).toFloat()
                                            AndroidLog.i(TAG, "percent : $percent")

                                            val reduceHeight = (pixelsHeight * percent / 100).toInt()
                                            AndroidLog.i(TAG, "reduceHeight : $reduceHeight")
                                            params1.height = pixelsHeight - reduceHeight

                                            image1!!.layoutParams = params1

                                            //show views
                                            image1!!.visibility = View.VISIBLE
                                            AndroidLog.i(TAG, "new height : " + image1!!.layoutParams.height + " width : " + image1!!.layoutParams.width)
                                        } else if (pixelsHeight > maxHeight) {
                                            AndroidLog.i(TAG, "Height is bigger")
                                            val params1 = image1!!.layoutParams as LinearLayout.LayoutParams
                                            params1.height = maxHeight

                                            // This uses the same truncated integer percentage as
                                            // the width branch, measured against the height.
                                            percent = (100 * (pixelsHeight - maxHeight) / pixelsHeight).toFloat()
                                            AndroidLog.i(TAG, "percent : $percent")

                                            val reduceWidth = (pixelsWidth * percent / 100).toInt()
                                            AndroidLog.i(TAG, "reduceWidth : $reduceWidth")

                                            image1!!.layoutParams = params1

                                            //show views
                                            image1!!.visibility = View.VISIBLE
                                            AndroidLog.i(TAG, "new height : " + image1!!.layoutParams.height + " width : " + image1!!.layoutParams.width)
                                        } else {
                                            // When the image fits both limits it gets exactly its
                                            // density-scaled size, with no reduction.
                                            AndroidLog.i(TAG, "Image size is ok")

                                            val params1 = image1!!.layoutParams as LinearLayout.LayoutParams
                                            params1.width = pixelsWidth
                                            params1.height = pixelsHeight

                                            image1!!.layoutParams = params1
                                            AndroidLog.i(TAG, "new height : " + image1!!.layoutParams.height + " width : " + image1!!.layoutParams.width)

                                            //show views
                                            image1!!.visibility = View.VISIBLE
                                        }


                                        // The outer container is re-measured after this image's
                                        // size changes.
                                        updateHeight()

                                    } catch (e: Exception) {
                                        AndroidLog.i(TAG, "Exception in resizing program in fo image1 : " + e.message + e.cause)
                                    }

                                    // Returning false also lets Glide deliver the drawable to its
                                    // target as it normally would.
                                    return false
                                }

                            })
                        }

                        // image2 follows the same view-type and blank-URL rules as image1, but
                        // independently, so either image can appear without the other.
                        if ((Utils.checkNullorBlank(viewType) || viewType != null && viewType.equals(WsConstants.PROGRAM_INFO_KEYS.VIEW_TYPE_IMAGE, ignoreCase = true)) && !Utils.checkNullorBlank(bean.image_2)) {

                            Utils.loadImageWithCallback(mActivity, image2, bean.image_2, object : RequestListener<Drawable> {

                                // A failure here hides only image2 and leaves image1 and the web
                                // view untouched.
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                    image2!!.setImageBitmap(null)
                                    image2!!.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    // Same hide, size, then show sequence as image1, using the
                                    // same screen limits.
                                    image2!!.visibility = View.GONE
                                    val loadedImage = Utils.convertDrawableToBitmap(drawable)!!

                                    image2!!.setImageBitmap(loadedImage)
                                    try {
                                        AndroidLog.i(TAG, "onLoadingComplete called.")

                                        val ht = loadedImage.height
                                        val wd = loadedImage.width

                                        image2!!.setImageBitmap(loadedImage)

                                        AndroidLog.i(TAG, "height : $ht width : $wd")


                                        //converting it into pixels
                                        val density = mActivity.resources.displayMetrics.density
                                        val pixelsHeight = (ht * density + 0.5f).toInt()
                                        val pixelsWidth = (wd * density + 0.5f).toInt()
                                        AndroidLog.i(TAG, "pixelsHeight : $pixelsHeight PixelsWidth : $pixelsWidth")

                                        //comparing height and width to current screen width and height
                                        val displayMetrics = DisplayMetrics()
                                        mActivity.windowManager.getDefaultDisplay().getMetrics(displayMetrics)
                                        val maxHeight = (displayMetrics.heightPixels - (20 * density + 0.5f)).toInt()
                                        val maxWidth = (displayMetrics.widthPixels - (20 * density + 0.5f)).toInt()

                                        AndroidLog.i(TAG, "Density : " + density + "max height : " + maxHeight + "max width : " + maxWidth)

                                        val percent: Float


                                        // Width overflow is checked first, as for image1, and the
                                        // height is reduced by the same truncated percentage.
                                        if (pixelsWidth > maxWidth) {
                                            AndroidLog.i(TAG, "width is bigger")
                                            val params1 = image2!!.layoutParams as LinearLayout.LayoutParams
                                            params1.width = maxWidth

                                            percent = (100 * (pixelsWidth - maxWidth) / pixelsWidth).toFloat()
                                            AndroidLog.i(TAG, "percent : $percent")

                                            val reduceHeight = (pixelsHeight * percent / 100).toInt()
                                            AndroidLog.i(TAG, "reduceHeight : $reduceHeight")
                                            params1.height = pixelsHeight - reduceHeight

                                            image2!!.layoutParams = params1

                                            //show views
                                            image2!!.visibility = View.VISIBLE
                                            AndroidLog.i(TAG, "new height : " + image2!!.layoutParams.height + " width : " + image2!!.layoutParams.width)
                                        } else if (pixelsHeight > maxHeight) {
                                            AndroidLog.i(TAG, "Height is bigger")
                                            val params1 = image2!!.layoutParams as LinearLayout.LayoutParams
                                            params1.height = maxHeight

                                            percent = (100 * (pixelsHeight - maxHeight) / pixelsHeight).toFloat()
                                            AndroidLog.i(TAG, "percent : $percent")

                                            val reduceWidth = (pixelsWidth * percent / 100).toInt()
                                            AndroidLog.i(TAG, "reduceWidth : $reduceWidth")

                                            image2!!.layoutParams = params1

                                            //show views
                                            image2!!.visibility = View.VISIBLE
                                            AndroidLog.i(TAG, "new height : " + image2!!.layoutParams.height + " width : " + image2!!.layoutParams.width)
                                        } else {
                                            AndroidLog.i(TAG, "Image size is ok")

                                            val params1 = image2!!.layoutParams as LinearLayout.LayoutParams
                                            params1.width = pixelsWidth
                                            params1.height = pixelsHeight

                                            image2!!.layoutParams = params1
                                            AndroidLog.i(TAG, "new height : " + image2!!.layoutParams.height + " width : " + image2!!.layoutParams.width)

                                            //show views
                                            image2!!.visibility = View.VISIBLE
                                        }


                                        // The outer container is re-measured after image2 is
                                        // sized.
                                        updateHeight()

                                    } catch (e: Exception) {
                                        AndroidLog.i(TAG, "Exception in resizing program in fo image2 : " + e.message + e.cause)
                                    }
                                    return false
                                }

                            })
                        }
                    }
                } else {
                    AndroidLog.i(TAG, "Program Info bean is null..")

                }

            } else if (method == "data/subgroup/information") {
                try {
                    val tierOptionsStr = serviceResponse.data.toString()
                    AndroidLog.i(TAG, "tier options$tierOptionsStr")
                    // The tier options are parsed under the "program_info" key. A null result
                    // hides the tier selector, and a parse failure is logged while the selector
                    // keeps its current state.
                    val tierOptions = JSONParser.parseTierOptions(tierOptionsStr, "program_info")
                    if (tierOptions != null) {
                        tierView!!.visibility = View.VISIBLE
                        tierView!!.setMyTierBeans(tierOptions)
                    } else {
                        tierView!!.visibility = View.GONE
                    }

                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }

            }
        }
    }


    /**
     * Intentionally empty; this screen starts no activity for a result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Always returns false; this fragment does nothing special on back.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Replaces llAll's params with match-parent width and wrap-content height, which forces a
     * fresh measure. The FrameLayout params require llAll's parent to be a FrameLayout.
     */
    fun updateHeight() {
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        llAll!!.layoutParams = params
    }


    /**
     * A null bean clears the key to an empty string. A bean with a null key throws at !!, and that
     * is caught below, so the tier key stays unchanged and no request is made.
     */
    override fun onTierOptionClicked(tierBean: TierBean?) {

        try {

            val tierKey = if (tierBean != null) {
                AndroidLog.i(TAG, "TierBean :$tierBean")
                tierBean.key!!
            } else {
                ""
            }

            selectedTierKey = tierKey

            // The previous tier's content is hidden before its replacement arrives; the no-data
            // text is left as it was until the reply decides.
            image1!!.visibility = View.GONE
            image2!!.visibility = View.GONE
            webViewContent!!.visibility = View.GONE

            // Passes false, so a cached reply for the new tier's cache key can be reused and the
            // progress dialog is shown.
            callServiceProgramInfo(false)

        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    companion object {
        /**
         * The log tag is used for every AndroidLog call in this fragment.
         */
        val TAG = "ProgramInfoFragment"

    }

}
