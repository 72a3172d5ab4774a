/*
 * Builds a scrolling list of badge categories from a map passed in the fragment arguments under
 * "badges". Each category with a non-empty badge list gets one inflated row, and each badge in it
 * gets one item view. onCreateView inflates the layout once and reuses it on later calls. It sorts
 * the map keys so categories appear in key order, and fills the rows only on the first creation.
 * Screen density picks the image base URL for each icon, and a scroll listener turns the parent
 * fragment's pull-to-refresh on only while the content is at the top.
 */
package com.galvilor.alldevice.fragment

import android.app.Dialog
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

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.BadgeCategoryBean
import com.galvilor.alldevice.bean.BadgesBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomScrollView

class AllBadgesFragment : BaseFragment() {

    companion object {
        private val TAG = "AllBadgesFragment"
    }

    private var mainScroll: CustomScrollView? = null
    private var mContentView: View? = null
    private var inflater: LayoutInflater? = null
    private var llBadgesRoot: LinearLayout? = null
    private var hashmapBadges: HashMap<String, BadgeCategoryBean>? = null
    /**
     * Sorted copy of the map's keys; loadBadges indexes it from 0 until the map size, so it must
     * be rebuilt whenever hashmapBadges is replaced.
     */
    private var keys: Array<String> = emptyArray()
    private var catBean: BadgeCategoryBean? = null
    private var arrayListAllBadges: ArrayList<BadgesBean>? = null
    private var next: Int = 0
    private var badgeDetailsDialog: Dialog? = null
    private var llRow1: LinearLayout? = null
    private var llRow2: LinearLayout? = null
    private var txtBadgeName: TextView? = null
    private var txtbadgeDesc: TextView? = null
    private var imgBadgePopup: ImageView? = null
    // display metrics
    private var displayMetrics: DisplayMetrics? = null
    private var imgClose: ImageView? = null
    private var refreshView: SwipeRefreshLayout? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        
    }

    /**
     * canScrollVertically(-1) is true while the content can still move up, meaning it is not at
     * the top, so the refresh gesture is disabled then. If refreshView is null because the parent
     * lookup failed, the resulting exception is caught and logged on every scroll.
     */
    private val mOnScrollChangedListener = object : CustomScrollView.OnScrollChangedListener {
        override fun onScrollChanged(who: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
            try {
                AndroidLog.i(TAG, "onScroll called...")
                val scrollup = mainScroll!!.canScrollVertically(-1)
                AndroidLog.i(TAG, "scrollup : $scrollup")
                if (scrollup) {
                    refreshView!!.isEnabled = false
                } else {
                    refreshView!!.isEnabled = true
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Captured before inflation so loadBadges runs only for a freshly inflated view; the
        // retained view already holds its rows, and a second call would append duplicate
        // categories.
        val firstCreate = mContentView == null
        if (mContentView == null) {
            /*
            * Inflate only when mContentView is null.
            * When mContentView has some value it means fragment is initiated before
             */
            mContentView = inflater.inflate(R.layout.layout_earned_badges_screen, container, false)
            if (getArguments() != null) {
                if (getArguments()!!.containsKey("badges") && getArguments()!!.getSerializable("badges") != null) {
                    hashmapBadges = getArguments()!!.getSerializable("badges") as HashMap<String, BadgeCategoryBean>
                    keys = hashmapBadges!!.keys.toTypedArray()
                    // Sorting is plain string order, so for example "Activity" comes before
                    // "Nutrition" and "Social".
                    keys.sort()
                }
            }
        } else {
            // The retained view may still be attached to the previous container, and Android
            // refuses to add a view that already has a parent, so it is detached before being
            // returned again.
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        this.inflater = inflater
        llBadgesRoot = mContentView!!.findViewById(R.id.llBadgesRoot)
        mainScroll = mContentView!!.findViewById(R.id.mainScroll)
        mainScroll!!.setOnScrollChangedListener(mOnScrollChangedListener)
        // Metrics of the default display are read on every onCreateView; loadBadges uses
        // densityDpi from them to choose icon sizes.
        displayMetrics = DisplayMetrics()
        val windowmanager = mActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowmanager.defaultDisplay
        display.getMetrics(displayMetrics)
        if (hashmapBadges != null && firstCreate) {
            loadBadges()
        }
        try {
            // requireParentFragment throws when this fragment is not nested, and the parent's view
            // may lack the id; either failure is logged and leaves refreshView null.
            refreshView = requireParentFragment().view!!.findViewById(R.id.refreshView)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting parent.." + e.message + e.cause)
        }

        return mContentView
    }

    /**
     * This method is used to load the badges
     */
    private fun loadBadges() {
        // Categories whose badge list is null or empty are skipped entirely, so no header row
        // appears for them.
        for ( i in 0 until hashmapBadges!!.size) {
            catBean = hashmapBadges!![keys[i]]
            arrayListAllBadges = catBean!!.arrayListAllBadges
            if (arrayListAllBadges != null) {
                if (arrayListAllBadges!!.size > 0) {
                    val view = inflater!!.inflate(R.layout.layout_row_badges, null, false)
                    val txtCategory = view.findViewById(R.id.txtBadgeCategory) as TextView
                    val imgBadgeCategory = view.findViewById(R.id.imgBadgeCatIcon) as ImageView
                    // Names are matched exactly against five values; any other name gets no
                    // background icon but still shows its "<name> Badges" header.
                    if (catBean!!.categoryName == "Activity") {
                        imgBadgeCategory.setBackgroundResource(R.drawable.activity_badges)
                    } else if (catBean!!.categoryName == "Social") {
                        imgBadgeCategory.setBackgroundResource(R.drawable.social_badges)
                    } else if (catBean!!.categoryName == "Nutrition") {
                        imgBadgeCategory.setBackgroundResource(R.drawable.nutrition_badges)
                    } else if (catBean!!.categoryName == "Weight Loss") {
                        imgBadgeCategory.setBackgroundResource(R.drawable.weight_loss_badges)
                    } else if (catBean!!.categoryName == "Prestige") {
                        imgBadgeCategory.setBackgroundResource(R.drawable.prestige_badges)
                    }
                    txtCategory.text = catBean!!.categoryName + " Badges"
                    val llBadgeItems = view.findViewById(R.id.llhorizontalRow) as LinearLayout
                    for (j in arrayListAllBadges!!.indices) {
                        val badgesBean = arrayListAllBadges!![j]
                        val itemView = inflater!!.inflate(R.layout.layout_item_badge, null, false)
                        val txtBadgeName = itemView.findViewById(R.id.txtBadgeName) as TextView
                        val txtBadgeDescription = itemView.findViewById(R.id.txtBadgeDesc) as TextView
                        val txtBadgeSteps = itemView.findViewById(R.id.txtNoOfSteps) as TextView
                        val llNoOfTimesEarned = itemView.findViewById(R.id.llNoOfTimesEarned) as LinearLayout
                        // The times-earned section of the shared item layout is hidden in this
                        // list.
                        llNoOfTimesEarned.visibility = View.GONE
                        val imgBadge = itemView.findViewById(R.id.imgBadge) as ImageView
                        txtBadgeName.text = badgesBean.badgeName
                        // The description is parsed as HTML, so markup such as bold tags is
                        // rendered instead of shown as text.
                        txtBadgeDescription.text = Html.fromHtml(badgesBean.badgeDesc)
                        txtBadgeSteps.text = badgesBean.badgeCount
                        // Only densities at or below DENSITY_HIGH (240 dpi) use the 64 base URL;
                        // every higher density falls through to the 96 URL. For example, 320 dpi
                        // (xhdpi) takes the second branch and gets the 96 variant.
                        if (displayMetrics!!.densityDpi <= DisplayMetrics.DENSITY_HIGH ) {
                            displayImage( WsConstants.IMAGE_BASE_URL_64 +badgesBean.imageIcon, imgBadge)
                        }
                        else if (displayMetrics!!.densityDpi <= DisplayMetrics.DENSITY_XHIGH){
                            displayImage( WsConstants.IMAGE_BASE_URL_96+badgesBean.imageIcon, imgBadge)
                        }
                        else if (displayMetrics!!.densityDpi <= DisplayMetrics.DENSITY_XXHIGH){
                            displayImage( WsConstants.IMAGE_BASE_URL_96+badgesBean.imageIcon, imgBadge)
                        }
                        else{
                            displayImage( WsConstants.IMAGE_BASE_URL_96+badgesBean.imageIcon, imgBadge)
                        }

                        // The badge bean is stored as the view's tag so code holding the item view
                        // can recover its badge.
                        itemView.setTag(arrayListAllBadges!![j])
                        llBadgeItems.addView(itemView)
                    }
                    llBadgesRoot!!.addView(view)
                }
            }
        }
    }


    /**
     * This method is used to load the image from the given url into the view
     *
     * @param url          String
     * @param imgProfilePic ImageView
     */
    private fun displayImage(url: String, imgProfilePic: ImageView) {
        // Loading is delegated to Utils.loadImage with the host activity as context.
        Utils.loadImage( mActivity,  imgProfilePic,  url)
    }

    override fun onBackPressed(): Boolean {
        
        return false
    }
}
