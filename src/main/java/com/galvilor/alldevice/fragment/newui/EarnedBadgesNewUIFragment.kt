/*
 * Shows a vertical list of earned badges built from a category map passed in the arguments under
 * "badges". onCreateView inflates the layout once and keeps it, reading the map and its key order
 * on that first pass. Every call after that detaches the kept view from its old parent. Each call
 * clears the rows and rebuilds them through loadBadges. loadBadges walks the categories in key
 * order, sorts each category's awarded badges and inflates one row per badge, loading each icon
 * through displayImage. A scroll listener enables the parent fragment's SwipeRefreshLayout only
 * while the list is at its top.
 */
package com.galvilor.alldevice.fragment.newui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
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
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.BadgeCategoryBean
import com.galvilor.alldevice.bean.BadgesBean
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomScrollView

import java.util.Collections
import java.util.LinkedHashMap

class EarnedBadgesNewUIFragment : BaseFragment() {
    private var mContentView: View? = null
    /**
     * Holds the map's keys in insertion order and is set in the same step as hashmapBadges, so
     * loadBadges can read keys[i] only when the map is non-null.
     */
    private lateinit var keys: Array<String>
    private var inflater: LayoutInflater? = null
    private var hashmapBadges: LinkedHashMap<String, BadgeCategoryBean>? = null
    private var catBean: BadgeCategoryBean? = null
    private var arrayListEarnedBadges: ArrayList<BadgesBean>? = null
    private var llBadgesRoot: LinearLayout? = null
    private var displayMetrics: DisplayMetrics? = null
    /**
     * Number of lines shown while a description is collapsed; a longer description gets a
     * show-more toggle.
     */
    private var maxLinesForDesc = 3

    private var mainScroll: CustomScrollView? = null
    private var refreshView: SwipeRefreshLayout? = null

    companion object {
        private val TAG = "EarnedBadgesNewUIFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is kept across calls, so the arguments are parsed only on the first call. Later
        // calls detach it in the else branch, because a view can have only one parent.
        if (mContentView == null) {
            mContentView = inflater.inflate(
                R.layout.layout_earned_new_ui_badges_screen,
                container,
                false
            )
            if (arguments != null) {
                try {
                    // If the cast fails, the exception is caught and logged, hashmapBadges stays
                    // null, and no rows are built.
                    if (arguments!!.containsKey("badges") && arguments!!.getSerializable("badges") != null) {
                        hashmapBadges =
                            arguments!!.getSerializable("badges") as LinkedHashMap<String, BadgeCategoryBean>
                        keys = hashmapBadges!!.keys.toTypedArray()
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
            }
        } else {
            (mContentView?.parent as? ViewGroup)?.removeView(mContentView)
        }
        this.inflater = inflater
        this.llBadgesRoot = mContentView!!.findViewById<View>(R.id.llBadgesRoot) as LinearLayout
        mainScroll = mContentView!!.findViewById<View>(R.id.mainScroll) as CustomScrollView
        mainScroll!!.setOnScrollChangedListener(mOnScrollChangedListener)

        this.displayMetrics = DisplayMetrics()
        (mActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
        // The kept view still holds rows from an earlier call, so clearing them here stops badges
        // from appearing twice after the view is recreated.
        if (llBadgesRoot!!.childCount > 0) {
            llBadgesRoot!!.removeAllViews()
        }
        if (hashmapBadges != null) {
            loadBadges()
        }
        try {
            // requireParentFragment throws when there is no parent fragment. The catch then leaves
            // refreshView null, and the scroll listener's own catch absorbs the resulting failure.
            refreshView = requireParentFragment().view!!.findViewById<View>(R.id.refreshView) as SwipeRefreshLayout
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG,"Exception in getting parent.."+e.message+e.cause)
        }
        return mContentView
    }
    private fun loadBadges(){
        for (i in 0 until hashmapBadges!!.size) {
            catBean = hashmapBadges!![keys[i]]
            arrayListEarnedBadges = catBean!!.arrayListAwardedBadges
            // Categories whose awarded list is null or empty add no rows.
            if (arrayListEarnedBadges != null && arrayListEarnedBadges!!.size > 0) {
                // Sorts in place, which reorders the list held by the bean from the arguments;
                // rows are added in this sorted order.
                Collections.sort(arrayListEarnedBadges, Utils.bageComparator)
                for (badge in arrayListEarnedBadges!!) {
                    val ll = inflater!!.inflate(R.layout.layout_item_new_ui_badge, null, false)
                    val txtBadgeName = ll.findViewById<TextView>(R.id.txtBadgeName)
                    val txtBadgeDesc = ll.findViewById<TextView>(R.id.txtBadgeDesc)
                    val txtBadgeDescMore = ll.findViewById<TextView>(R.id.txtBadgeDescMore)
                    val txtNoOfSteps: TextView = ll.findViewById<TextView>(R.id.txtNoOfSteps)
                    val imgBadge = ll.findViewById<ImageView>(R.id.imgBadge)
                    txtBadgeName.text = badge.badgeName
                    // The description is parsed as HTML, so markup in badgeDesc is rendered rather
                    // than shown as text.
                    txtBadgeDesc.text = Html.fromHtml(badge.badgeDesc)
                    try {
                        // Line count is only known after layout, so the check runs posted
                        txtBadgeDesc.post {
                            // Captured before any truncation, so it is the full line count and
                            // later serves as the expanded limit. For example, 5 lines are
                            // collapsed to 3, and show-more restores all 5.
                            val linescount = txtBadgeDesc.lineCount
                            if(linescount > maxLinesForDesc)
                            {
                                txtBadgeDesc.maxLines = maxLinesForDesc
                                txtBadgeDescMore.visibility = View.VISIBLE

                                txtBadgeDescMore.setOnClickListener {
                                    // The toggle keeps its state in the label text. If the label
                                    // reads show-more, the description expands and the label
                                    // switches to show-less; otherwise the description collapses
                                    // back to maxLinesForDesc.
                                    if(txtBadgeDescMore.text == getString(R.string.badge_desc_show_more)){
                                        txtBadgeDescMore.text = getString(R.string.badge_desc_show_less)
                                        txtBadgeDesc.maxLines = linescount
                                    }else{
                                        txtBadgeDescMore.text = getString(R.string.badge_desc_show_more)
                                        txtBadgeDesc.maxLines = maxLinesForDesc
                                    }

                                }
                            }else{
                                AndroidLog.i(TAG,"linecount < maxlines")
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }
                    txtNoOfSteps.setText(badge.badgeCount)
                    AndroidLog.i(
                        TAG,
                        "density other than HDPI,XHDPI,XXHDPI.."
                    )
                    // The icon URL is IMAGE_BASE_URL_64 with the badge's imageIcon appended to it.
                    displayImage(
                        WsConstants.IMAGE_BASE_URL_64 + badge.imageIcon, badge,
                        imgBadge
                    )
                    // Each row carries its badge bean as a tag, so the bean can be recovered from
                    // the view.
                    ll.tag = badge
                    llBadgesRoot!!.addView(ll)
                }
            }
        }
    }

    /**
     * Loads the badge icon through Utils.loadImageWithCallbackNew and reacts to the outcome
     * through a Glide RequestListener.
     */
    private fun displayImage(imgUrl: String, mBadgesBean: BadgesBean, imgBadge: ImageView) {
        Utils.loadImageWithCallbackNew(
            mActivity,
            imgBadge,
            imgUrl,
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide's normal path for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    drawable: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The loaded drawable becomes the view's background. If the ImageView has a
                    // tag, its string form is parsed as an int resource ID and set as the image
                    // source, and a non-numeric tag would throw here.
                    imgBadge.background = drawable
                    if (imgBadge.tag != null) {
                        imgBadge.setImageResource(imgBadge.tag.toString().toInt())
                    }
                    // Returning false lets Glide go on to deliver the drawable to the target as
                    // well.
                    return false
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    /**
     * Returns false, so back presses are never consumed here.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    // Pull-to-refresh is only enabled while the list is scrolled to the top
    private val mOnScrollChangedListener =
        object : CustomScrollView.OnScrollChangedListener {
            override fun onScrollChanged(who: ScrollView?, l: Int, t: Int, oldl: Int, oldt: Int) {

                try{
                    AndroidLog.i(TAG, "onScroll called...")
                    // canScrollVertically(-1) is true when the content can still move up, meaning
                    // the list is not at its top. In that case refresh is disabled, so a downward
                    // drag scrolls the list instead of triggering a refresh.
                    val scrollup = mainScroll!!.canScrollVertically(-1)
                    Utils.handleOnScrolled(mActivity, scrollup)
                    AndroidLog.i(TAG, "scrollup : $scrollup")
                    if (scrollup) {
                        refreshView!!.isEnabled = false
                    } else {
                        refreshView!!.isEnabled = true
                    }

                }catch(e:Exception){
                    // Also catches a null mainScroll or refreshView, so a missing parent refresh
                    // layout only logs.
                    AndroidLog.i(TAG,"Exception in disabling refresh.."+e.message+e.cause)
                }
            }
        }
}
