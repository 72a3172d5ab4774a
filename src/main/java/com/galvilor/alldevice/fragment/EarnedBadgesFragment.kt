/*
 * Builds a vertical list of earned badges from a category map passed in the fragment arguments,
 * adding one inflated row for each awarded badge. Categories appear in map order, and the badges
 * within each category are sorted first. The content view is inflated once and reused, and its
 * rows are rebuilt on each onCreateView. Icons are loaded from a URL chosen by screen density.
 * Scrolling is tied to the parent fragment's SwipeRefreshLayout, so pull-to-refresh works only
 * when the list is at its top.
 */
package com.galvilor.alldevice.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import android.graphics.drawable.Drawable
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.BadgeCategoryBean
import com.galvilor.alldevice.bean.BadgesBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomScrollView
import java.util.Collections

class EarnedBadgesFragment : BaseFragment() {
    private var mContentView: View? = null

    /**
     * Containing all keys of hashmapBadges
     */
    private lateinit var keys: Array<String>

    /**
     * Line limit for a collapsed description; a description that lays out to more lines than this
     * is cut to this many and gets a toggle.
     */
    private var maxLinesForDesc = 3

    /**
     * Stays null if the arguments lack a usable map, and then loadBadges is skipped and no rows
     * are shown.
     */
    private var hashmapBadges: LinkedHashMap<String, BadgeCategoryBean>? = null
    /**
     * This field and the one below are scratch state that loadBadges overwrites for each category,
     * so after the loop they hold the last category seen.
     */
    private var catBean: BadgeCategoryBean? = null
    private var arrayListEarnedBadges: ArrayList<BadgesBean>? = null
    private var llBadgesRoot: LinearLayout? = null
    private var inflater: LayoutInflater? = null


    private var displayMetrics: DisplayMetrics? = null

    private var mainScroll: CustomScrollView? = null
    /**
     * Belongs to the parent fragment's view; if the lookup fails it stays null, and the scroll
     * listener's !! then throws inside its own try.
     */
    private var refreshView: SwipeRefreshLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Arguments are parsed only on the first inflation, so later calls reuse the map and keys
        // taken then.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_earned_badges_screen, container, false)
            val args = arguments
            if (args != null) {
                try {
                    if (args.containsKey("badges")
                        && args.getSerializable("badges") != null) {
                        // Unchecked cast: if the stored object is not a LinkedHashMap the cast
                        // throws, the catch below logs it, and hashmapBadges stays null.
                        hashmapBadges =
                                args.getSerializable("badges") as LinkedHashMap<String, BadgeCategoryBean>
                        // Taken right after the map is set, so loadBadges can index categories by
                        // position with the same size as the map.
                        keys = hashmapBadges!!.keys.toTypedArray()
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
            }
        } else {
            // A reused view still attached to its old container must be detached, since a View
            // cannot be added to a second parent.
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        this.inflater = inflater
        llBadgesRoot = mContentView!!.findViewById<View>(R.id.llBadgesRoot) as LinearLayout
        mainScroll = mContentView!!.findViewById<View>(R.id.mainScroll) as CustomScrollView
        mainScroll!!.setOnScrollChangedListener(mOnScrollChangedListener)

        displayMetrics = DisplayMetrics()
        val display = (mActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        // Save the metrics
        display.getMetrics(displayMetrics)

        // The reused view still holds the rows from the last build, and without clearing them
        // every recreation would duplicate the list.
        if (llBadgesRoot!!.childCount > 0) {
            llBadgesRoot!!.removeAllViews()
        }

        if (hashmapBadges != null) {
            loadBadges()
        }

        // requireParentFragment throws when there is no parent fragment; the catch then leaves
        // refreshView null.
        try {
            val parentView = requireParentFragment().view
            refreshView = parentView!!.findViewById<View>(R.id.refreshView) as SwipeRefreshLayout
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting parent.." + e.message + e.cause)
        }
        return mContentView
    }

    private fun loadBadges() {
        // A category whose awarded list is null or empty adds no rows.
        for (i in 0 until hashmapBadges!!.size) {
            catBean = hashmapBadges!![keys[i]]
            arrayListEarnedBadges = catBean!!.arrayListAwardedBadges
            if (arrayListEarnedBadges != null && arrayListEarnedBadges!!.size > 0) {
                // Sorts the bean's own list in place, so the order also changes inside the map
                // held by this fragment.
                Collections.sort(arrayListEarnedBadges!!, Utils.bageComparator)
                for (j in arrayListEarnedBadges!!.indices) {
                    val awardedBadge = arrayListEarnedBadges!![j]
                    val view = inflater!!.inflate(R.layout.layout_item_badge, null, false)

                    val txtBadgeName = view.findViewById<View>(R.id.txtBadgeName) as TextView
                    val txtBadgeDesc = view.findViewById<View>(R.id.txtBadgeDesc) as TextView
                    val txtBadgeDescMore = view.findViewById<View>(R.id.txtBadgeDescMore) as TextView
                    val txtNoOfSteps = view.findViewById<View>(R.id.txtNoOfSteps) as TextView
                    val imgBadge = view.findViewById<View>(R.id.imgBadge) as ImageView

                    txtBadgeName.text = awardedBadge.badgeName
                    txtBadgeDesc.text = Html.fromHtml(awardedBadge.badgeDesc)

                    // Collapse long descriptions once laid out and offer a show more / show less toggle
                    try {
                        // Deferred until after layout, because lineCount reads 0 before the text
                        // has been laid out.
                        txtBadgeDesc.post {
                            val noOfLines = txtBadgeDesc.lineCount
                            if (noOfLines > maxLinesForDesc) {
                                txtBadgeDesc.maxLines = maxLinesForDesc
                                txtBadgeDescMore.setVisibility(View.VISIBLE)
                                txtBadgeDescMore.setOnClickListener(View.OnClickListener {
                                    // Toggle state lives only in the button text. For a 5-line
                                    // text with a limit of 3, a tap while it reads "show more"
                                    // sets maxLines to 5, and the next tap sets it back to 3.
                                    if (txtBadgeDescMore.text == getString(R.string.badge_desc_show_more)) {
                                        txtBadgeDescMore.text = getString(R.string.badge_desc_show_less)
                                        txtBadgeDesc.maxLines = noOfLines
                                    } else {
                                        txtBadgeDescMore.text = getString(R.string.badge_desc_show_more)
                                        txtBadgeDesc.maxLines = maxLinesForDesc
                                    }
                                })
                            } else {
                                AndroidLog.i(TAG, "linecount < maxlines")
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }

                    txtNoOfSteps.text = awardedBadge.badgeCount

                    // Icon size follows screen density. Up to 240 dpi (HIGH) uses the 64 URL, and
                    // anything denser uses the 96 URL.
                    if (displayMetrics!!.densityDpi <= DisplayMetrics.DENSITY_HIGH) {
                        displayImage(WsConstants.IMAGE_BASE_URL_64 + awardedBadge.imageIcon, awardedBadge, imgBadge)
                    } else if (displayMetrics!!.densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
                        displayImage(WsConstants.IMAGE_BASE_URL_96 + awardedBadge.imageIcon, awardedBadge, imgBadge)
                    } else if (displayMetrics!!.densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
                        displayImage(WsConstants.IMAGE_BASE_URL_96 + awardedBadge.imageIcon, awardedBadge, imgBadge)
                    } else {
                        AndroidLog.i(TAG, "density other than HDPI,XHDPI,XXHDPI..")
                        displayImage(WsConstants.IMAGE_BASE_URL_96 + awardedBadge.imageIcon, awardedBadge, imgBadge)
                    }

                    // The row carries its bean as a tag, so the badge can be read back from the
                    // view.
                    view.tag = awardedBadge
                    llBadgesRoot!!.addView(view)
                }
            }
        }
    }


    /**
     * Loads the icon through the Utils helper. On success the drawable becomes the view's
     * background, and a tag on the ImageView, if present, is parsed as an int resource id and
     * shown as the foreground image.
     */
    private fun displayImage(smallImageUrl: String?, awardedBadge: BadgesBean, imgBadge: ImageView) {
        Utils.loadImageWithCallback(mActivity, imgBadge, smallImageUrl, object : RequestListener<Drawable> {
            override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                imgBadge.background = drawable
                if (imgBadge.tag != null) {
                    imgBadge.setImageResource(Integer.parseInt(imgBadge.tag.toString()))
                }
                // Returning false lets Glide go on with its normal handling of the loaded
                // resource.
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                // Returning false leaves failure handling to Glide; nothing is shown in place of
                // the icon here.
                return false
            }
        })
    }


    private val mOnScrollChangedListener = object : CustomScrollView.OnScrollChangedListener {
        override fun onScrollChanged(scrollView: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
            try {
                AndroidLog.i(TAG, "onScroll called...")
                // canScrollVertically(-1) is true when the content can still move up, meaning the
                // list is not at its top. In that case refresh is disabled so a downward swipe
                // scrolls the list, and at the top (false) refresh is enabled again.
                val status = mainScroll!!.canScrollVertically(-1)
                Utils.handleOnScrolled(mActivity, status)
                AndroidLog.i(TAG, "scrollup : $status")
                if (status) {
                    refreshView!!.isEnabled = false
                } else {
                    refreshView!!.isEnabled = true
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
            }

        }
    }


    /**
     * Any activity result sent to this fragment is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        /**
         * Log tag for all AndroidLog calls in this class.
         */
        private val TAG = "EarnedBadgesFragment"
    }
}
