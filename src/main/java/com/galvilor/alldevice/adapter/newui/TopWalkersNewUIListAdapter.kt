/*
 * Binds a list of TopWalkersBean entries to leaderboard rows. Each row shows the name, rank, the
 * steps or active-minutes value, a progress bar scaled against the first entry's total, an avatar
 * and an add-friend icon. getView either inflates a new row or reuses a recycled one, using a
 * ViewHolder kept in the view's tag. The friend icon's own tag holds the row's friend state, which
 * the click handler reads back. Tapping the icon for a non-friend asks for confirmation and sends
 * a GET to the PARTNER_BUDDY endpoint; a response with data refreshes the buddy-list cache expiry
 * and shows a success alert.
 */
package com.galvilor.alldevice.adapter.newui

import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.TopWalkersBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RoundedImageView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

/**
 * The list is forced non-null with !! for the superclass, so passing null throws here. getCount
 * and getItem read the topWalkersBeans field rather than the superclass storage.
 */
class TopWalkersNewUIListAdapter(
    context: GalviLorFragmentActivity, textViewResourceId: Int,
    topWalkersBeans: ArrayList<TopWalkersBean>?, showFriendRequest: Boolean
) :
    ArrayAdapter<TopWalkersBean>(context, textViewResourceId, topWalkersBeans!!) {

    private val TAG = "TopWalkersNewUIListAdapter"

    /**
     * Holds the row's child views after one lookup, so recycled rows skip findViewById.
     */
    inner class ViewHolder {
        var txtViewName: CustomTextView? = null
        var txtSteps: CustomTextView? = null
        var image: RoundedImageView? = null
        var imgAddFriend: RoundedImageView? = null
        var stepsProgress: ProgressBar? = null
        var txtRank: CustomTextView? = null
        var txtViewStatsType: CustomTextView? = null
        var llTopWalkers: LinearLayout? = null
        var loggedUserIndicator: ImageView? = null
    }

    private var mContext: GalviLorFragmentActivity? = null
    private var mInflater: LayoutInflater? = null

    private var showFriendRequest: Boolean = false
    private val colors = ArrayList<Int>()
    /**
     * Set by the caller. getView compares it with the two active-minutes labels to pick the
     * displayed value, and also shows it as each row's label.
     */
    var statsType: String? = null
    /**
     * Backing data for getCount and getItem. calculatePercentage treats item 0's total as the 100%
     * reference for every row.
     */
    var topWalkersBeans: ArrayList<TopWalkersBean>? = null

    /**
     * Any exception here is swallowed, so fields set after the failing step keep their defaults.
     */
    init {
        try {
            mContext = context
            this.topWalkersBeans = topWalkersBeans
            this.showFriendRequest = showFriendRequest
            mInflater = LayoutInflater.from(context)
            colors.add(context.resources.getColor(R.color.compare_team_graph_green))
            colors.add(context.resources.getColor(R.color.graph_red))
            colors.add(context.resources.getColor(R.color.graph_yellow))
        } catch (ex: Exception) {

        }

    }

    /**
     * Returns 0 when the list is null, so the list view shows no rows.
     */
    override fun getCount(): Int {
        return topWalkersBeans?.size ?: 0
    }

    /**
     * Throws if the list is null or the position is out of range.
     */
    override fun getItem(position: Int): TopWalkersBean {
        return topWalkersBeans!![position]
    }

    /**
     * Ids are positions, so they change when items are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View?

        if (convertView == null) {
            // New row: it is inflated with attachToRoot false because the list view attaches it
            // itself, and the holder is stored in the tag for reuse.
            holder = ViewHolder()
            view = mInflater!!.inflate(
                R.layout.row_top_walkers_child_item_new_ui, parent,
                false
            )
            holder.txtSteps = view.findViewById(R.id.txtSteps) as CustomTextView
            holder.txtViewName = view.findViewById(R.id.txtViewName) as CustomTextView
            holder.image = view.findViewById(R.id.image) as RoundedImageView
            holder.imgAddFriend = view.findViewById(R.id.imgAddFriend) as RoundedImageView
            holder.stepsProgress = view.findViewById(R.id.stepsProgress) as ProgressBar
            holder.txtRank = view.findViewById(R.id.txtRank) as CustomTextView
            holder.txtViewStatsType = view.findViewById(R.id.txtViewStatsType) as CustomTextView
            holder.llTopWalkers = view.findViewById(R.id.llTopWalkers) as LinearLayout
            holder.loggedUserIndicator = view.findViewById(R.id.loggedUserIndicator) as ImageView
            view.tag = holder
        } else {
            view = convertView
            // Recycled row: the holder comes from the tag, and every field below is rebound
            // because it still shows the previous item.
            holder = view.tag as ViewHolder
        }

        val bean = getItem(position)
        if (bean != null) {
            // Visibility is reset on every bind from the constructor flag, so recycled rows never
            // keep a stale state.
            if (showFriendRequest)
                holder.imgAddFriend!!.visibility = View.VISIBLE
            else
                holder.imgAddFriend!!.visibility = View.GONE

            holder.txtViewName!!.text = bean.name
            holder.txtRank!!.text = "#" + bean.rank
            // The tag mirrors the drawable choice, so the click listener can tell friends from
            // non-friends without the bean.
            if (bean.isFriend) {
                holder.imgAddFriend!!.background = mContext!!.resources.getDrawable(R.drawable.already_friend)
                holder.imgAddFriend!!.tag = true
            } else {
                holder.imgAddFriend!!.background = mContext!!.resources.getDrawable(R.drawable.ic_add_friend)
                holder.imgAddFriend!!.tag = false
            }

            // If total is missing or not numeric, the steps text and progress bar stay cleared
            // rather than showing the recycled row's values.
            holder.txtSteps!!.text = ""
            holder.stepsProgress!!.progress = 0
            try {
                // For example, statsType "Total Active Minutes" shows displayMinutes, while any
                // other value parses total "12345" as a double and formats it. The progress bar
                // uses total in both cases.
                if (("Total Active Minutes" == statsType || "Average Active Minutes" == statsType)) {
                    holder.txtSteps!!.text = bean.displayMinutes
                } else {
                    holder.txtSteps!!.text = Utils.formateNumberDouble(java.lang.Double.parseDouble(bean.total!!))
                }
                // For example, a total of 5000 with item 0 at 10000 gives progress 50.
                holder.stepsProgress!!.progress = calculatePercentage(bean.total!!)
            } catch (ex: Exception) {

            }

            //Load glide image
            Utils.loadImageWithCallback(context, holder.image,
                "https://cdn.example/images/avatar/" + bean.image,
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    // The drawable is converted to a bitmap and set on the view directly.
                    // Returning false still lets Glide handle the target.
                    override fun onResourceReady(
                        drawable: Drawable, model: Any, target: Target<Drawable>?,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {

                        //convert drawable to bitmap
                        val bitmap = Utils.convertDrawableToBitmap(drawable)
                        holder.image!!.setImageBitmap(bitmap)
                        return false
                    }
                })
            holder.txtViewStatsType!!.text = statsType
            // The listener is replaced on every bind and captures this bean, so a recycled row
            // sends the request for the user it currently shows.
            holder.imgAddFriend!!.setOnClickListener { view ->
                AndroidLog.i(TAG, "Add Friend Clicked..")
                var isFriend = false
                try {
                    // If the tag is missing or not a Boolean, isFriend stays false and the request
                    // dialog appears.
                    isFriend = holder.imgAddFriend!!.tag as Boolean
                } catch (ex: Exception) {
                    AndroidLog.i(TAG, "Exception in getting tag from friend image")
                }

                AndroidLog.i(TAG, "Add Friend Clicked.. already friend ? $isFriend")
                // For existing friends the click only logs.
                if (!isFriend) {
                    GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SEND_FRIEND_REQUEST)
                    val alertDialog = AlertDialog.Builder(mContext)
                    alertDialog.setTitle(mContext!!.resources.getString(R.string.app_name))
                    alertDialog.setMessage(
                        mContext!!.resources.getString(R.string.confirm_send_friend_request, bean.name)
                    )
                        .setCancelable(false)
                        .setPositiveButton(
                            R.string.text_yes
                        ) { dialogY, id ->
                            val request = APIRequest(
                                WsConstants.PARTNER_BUDDY + "/" + bean.getuId() + "?access_token="
                                        + AppPreferences.getAccessToken()
                            )
                            // The URL embeds the buddy's uId and passes the access token as a
                            // query parameter.
                            request.setRequestMethod(APIRequest.RequestMethod.GET)
                            val helper = ServiceCallHelper(mContext, request,
                                WsConstants.PARTNER_BUDDY,
                                object : AsyncTaskCompleteListener<ServiceResponse> {
                                    // Only a non-null result with data refreshes the cache and
                                    // shows the alert; otherwise nothing happens here.
                                    override fun onTaskComplete(result: ServiceResponse?, methodName: String?) {
                                        if (result != null && result.data != null) {
                                            updateCacheBuddie()
                                            displaySuccessAlert()
                                        }
                                    }
                                })
                            // A progress dialog is shown while the async call runs.
                            helper.setShowProgressDialog(true, null)
                            helper.callServiceAsyncTask()
                        }
                        .setNegativeButton(
                            R.string.text_no
                        ) { dialog, id -> dialog.dismiss() }
                    val alert = alertDialog.create()
                    alert.show()
                }
            }
        }
        return view!!
    }

    /**
     * Non-cancelable alert that only the OK button dismisses.
     */
    fun displaySuccessAlert() {
        val alertDialog = AlertDialog.Builder(mContext)
        alertDialog.setTitle(mContext!!.resources.getString(R.string.app_name))
        alertDialog.setMessage(mContext!!.resources.getString(R.string.friend_request_sent))
            .setCancelable(false)
            .setPositiveButton(
                R.string.text_ok
            ) { dialogY, id -> dialogY.dismiss() }
        val alert = alertDialog.create()
        alert.show()
    }

    /**
     * Takes the configured expiration for the buddy-list URL and writes it to the database cache
     * entry, so the next buddy-list fetch uses the updated expiry. If the map has no entry,
     * nothing is written.
     */
    fun updateCacheBuddie() {
        val cacheExpirationTime = WsConstants.URLExpirationMap!!.get(WsConstants.GET_BUDDY_LIST)
        if (cacheExpirationTime != null)
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(
                WsConstants.GET_BUDDY_LIST,
                cacheExpirationTime
            )
    }

    /**
     * Scales a row's total against item 0's total. For example, steps "2500" with a top total of
     * 7500 gives 33.3, which is returned as 33. If steps cannot be parsed, 0 is returned.
     */
    private fun calculatePercentage(steps: String): Int {
        var highestSteps = 0.0
        try {
            highestSteps = getItem(0).total!!.toDouble()
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in getting highest steps")
        }

        var value = 0f
        try {
            value = (steps.toDouble() * 100 / highestSteps).toFloat()
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in calculating percentage of friend's steps")
        }

        // toInt truncates toward zero rather than rounding.
        return value.toInt()
    }
}
