/*
 * Binds a ranked list of walkers into rows. Each row shows a name, a rank, a formatted total, a
 * progress bar scaled against the first entry's total, an avatar and an add-friend button.
 * getCount and getItem read the adapter's own list field, so setTopWalkersBeans changes what the
 * rows show. getView reuses inflated rows through ViewHolder tags, and statsType, set from
 * outside, picks how the total is displayed. Tapping the button on a non-friend row opens a
 * confirmation dialog. It then sends a GET request, and a response that carries data updates the
 * buddy-list cache time and shows a success dialog.
 */
package com.galvilor.alldevice.adapter.newui

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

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
 * The list is passed to ArrayAdapter with !!, so a null list throws before init runs.
 * showFriendRequest sets the button's visibility for every row.
 */
class TopTwentyWalkersListAdapter(context: GalviLorFragmentActivity, textViewResourceId: Int, topWalkersBeans: ArrayList<TopWalkersBean>?, showFriendRequest: Boolean) :
        ArrayAdapter<TopWalkersBean>(context, textViewResourceId, topWalkersBeans!!) {
    private val TAG: String = "TopTwentyWalkersListAdapter"
    private var mInflater: LayoutInflater? = null
    private var mContext: GalviLorFragmentActivity? = null
    /**
     * getCount and getItem read this field. It starts as the same list handed to the superclass,
     * but setTopWalkersBeans replaces only this field, so ArrayAdapter's own add and remove
     * methods act on the old list after a swap.
     */
    private var topWalkersBeans: ArrayList<TopWalkersBean>? = null

    private var showFriendRequest = false
    /**
     * Compared by exact, case-sensitive match against two labels. Any other value, null included,
     * shows getTotal as a formatted number. The value is also written into each row's stats label.
     */
    var statsType: String? = null
    /**
     * Filled in init in the order green, red, yellow.
     */
    private val colors: ArrayList<Int> = ArrayList<Int>()

    /**
     * The empty catch hides any failure. Because mInflater is assigned before the colors, a failed
     * color lookup only leaves the colors list short.
     */
    init {
        try {
            mContext = context
            this.topWalkersBeans = topWalkersBeans
            this.showFriendRequest = showFriendRequest
            mInflater = LayoutInflater.from(context)
            colors.add(context.getResources().getColor(R.color.compare_team_graph_green))
            colors.add(context.getResources().getColor(R.color.graph_red))
            colors.add(context.getResources().getColor(R.color.graph_yellow))
        } catch (e: Exception) {
        }
    }

    fun getTopWalkersBeans(): ArrayList<TopWalkersBean>? {
        return topWalkersBeans
    }

    /**
     * Swaps only the field and does not call notifyDataSetChanged, so the caller must do that for
     * the list to redraw.
     */
    fun setTopWalkersBeans(topWalkersBeans: ArrayList<TopWalkersBean>?) {
        this.topWalkersBeans = topWalkersBeans
    }

    /**
     * A null list yields zero rows instead of throwing.
     */
    override fun getCount(): Int {
        var count = 0
        if (topWalkersBeans != null) {
            count = topWalkersBeans!!.size
        }
        return count
    }

    /**
     * Throws for a null list or an index out of range. calculatePercentage calls this with index 0
     * to get the scale.
     */
    override fun getItem(position: Int): TopWalkersBean {
        return topWalkersBeans!![position]
    }

    /**
     * The id is just the position, so it does not follow a walker when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var row: View?
        if (convertView == null) {
            // This a new view we inflate the new layout
            holder = ViewHolder()
            row = mInflater!!.inflate(R.layout.row_top_walkers_child_item_new_ui, parent, false)
            holder.txtSteps = (row.findViewById<View>(R.id.txtSteps) as CustomTextView)
            holder.txtViewName = (row.findViewById<View>(R.id.txtViewName) as CustomTextView)
            holder.image = (row.findViewById<View>(R.id.image) as RoundedImageView)
            holder.imgAddFriend = (row.findViewById<View>(R.id.imgAddFriend) as RoundedImageView)
            holder.stepsProgress = (row.findViewById<View>(R.id.stepsProgress) as ProgressBar)
            holder.txtRank = (row.findViewById<View>(R.id.txtRank) as CustomTextView)
            holder.txtViewStatsType = (row.findViewById<View>(R.id.txtViewStatsType) as CustomTextView)
            holder.llTopWalkers = row.findViewById<View>(R.id.llTopWalkers) as LinearLayout
            holder.loggedUserIndicator = row.findViewById<View>(R.id.loggedUserIndicator) as ImageView

            // Storing the holder as the tag lets recycled rows skip every findViewById call.
            row.setTag(holder)
        } else {
            holder = convertView.getTag() as ViewHolder
            row = convertView
        }

        val topWalkersBean: TopWalkersBean? = getItem(position)
        if (topWalkersBean != null) {
            var name = topWalkersBean.getName()

            // The colors are set on each bind, so a recycled row always shows the same blue.
            holder.txtViewName!!.setTextColor(ContextCompat.getColor(context, R.color.blue_500))
            holder.txtRank!!.setTextColor(ContextCompat.getColor(context, R.color.blue_500))
            holder.txtSteps!!.setTextColor(ContextCompat.getColor(context, R.color.blue_500))
            val addFriendImage: RoundedImageView? = holder.imgAddFriend
            if (showFriendRequest) {
                addFriendImage!!.setVisibility(View.VISIBLE)
            } else {
                addFriendImage!!.setVisibility(View.GONE)
            }

            holder.txtViewName!!.setText(name)
            holder.txtRank!!.setText("#" + topWalkersBean.getRank())
            // The button's tag records friend state, and the click listener reads the tag rather
            // than the bean. The tag and the background image must therefore always be set
            // together.
            val friends: Boolean = topWalkersBean.isFriend()
            if (friends) {
                addFriendImage.setBackground(mContext!!.getResources().getDrawable(R.drawable.already_friend))
                addFriendImage.setTag(true)
            } else {
                addFriendImage.setBackground(ContextCompat.getDrawable(mContext!!, R.drawable.ic_user_plus))
                addFriendImage.setTag(false)
            }

            // Cleared before the try, so a failure below leaves blank text and an empty bar rather
            // than the values of the row this view showed before.
            holder.txtSteps!!.setText("")
            holder.stepsProgress!!.setProgress(0)
            try {
                if (statsType == "Total Active Minutes" || statsType == "Average Active Minutes") {
                    holder.txtSteps!!.setText(topWalkersBean.getDisplayMinutes())
                } else {
                    // getTotal must be non-null numeric text. For example "1234.5" parses to
                    // 1234.5 and is passed to Utils.formateNumberDouble. A null or non-numeric
                    // total is caught below and the text stays blank.
                    var totalText = topWalkersBean.getTotal()!!
                    var total = totalText.toDouble()
                    val stepsAmt: String? = Utils.formateNumberDouble(total)
                    holder.txtSteps!!.setText(stepsAmt)
                }
                // The bar is computed from getTotal even in the minutes modes. If getTotal is
                // null, the exception is caught after the minutes text is set and the bar stays at
                // 0.
                holder.stepsProgress!!.setProgress(calculatePercentage(topWalkersBean.getTotal()!!))
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in binding walker's total")
            }


            // The image name is appended to a fixed base URL. A null name becomes the text "null"
            // in Kotlin string concatenation.
            Utils.loadImageWithCallback(context, holder.image,
                "https://cdn.example/images/avatar/" + topWalkersBean.getImage(),
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide go on with its default failure handling.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The drawable is turned into a bitmap and set on the holder's image
                        // directly. Returning false lets Glide also finish its normal handling of
                        // the target.
                        var profileImage = Utils.convertDrawableToBitmap(resource)
                        holder.image!!.setImageBitmap(profileImage)
                        return false
                    }

                })


            holder.txtViewStatsType!!.setText(statsType)
            // A new listener replaces the old one on each bind. It captures this position's
            // topWalkersBean, so a recycled row sends the request for the walker it now shows.
            addFriendImage.setOnClickListener(View.OnClickListener {
                AndroidLog.i(TAG, "Add Friend Clicked..")
                var isFriend: Boolean
                try {
                    // A missing or non-Boolean tag falls back to false, which means the
                    // confirmation dialog opens.
                    isFriend = holder.imgAddFriend!!.getTag() as Boolean
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in getting tag from friend image")
                    isFriend = false
                }
                AndroidLog.i(TAG, "Add Friend Clicked.. already friend ? $isFriend")
                // For rows already marked as friends, the click only writes a log line.
                if (!isFriend) {
                    GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SEND_FRIEND_REQUEST)
                    // setCancelable(false) means the user must pick Yes or No to close the dialog.
                    val alertBuilder = AlertDialog.Builder(mContext)
                    alertBuilder.setTitle(mContext!!.getResources().getString(R.string.app_name))
                    alertBuilder.setMessage(mContext!!.getResources().getString(R.string.confirm_send_friend_request, topWalkersBean.getName())).setCancelable(false)
                        .setPositiveButton(R.string.text_yes, DialogInterface.OnClickListener { dialog, id ->
                            //send friend request
                            val sendRequestToBuddy = APIRequest((WsConstants.PARTNER_BUDDY + "/"
                                    + topWalkersBean.getuId()) + "?access_token=" + AppPreferences.getAccessToken())
                            // The request goes to PARTNER_BUDDY/uId with the access token as a
                            // query parameter, sent as a GET.
                            sendRequestToBuddy.setRequestMethod(APIRequest.RequestMethod.GET)
                            val asyncListener = object : AsyncTaskCompleteListener<ServiceResponse> {
                                override fun onTaskComplete(result: ServiceResponse?, apiName: String?) {
                                    // A null result or null data shows nothing, not even an error
                                    // dialog. The cache is updated before the success dialog
                                    // appears.
                                    if (result != null && result.getData() != null) {
                                        updateCacheBuddie()
                                        displaySuccessAlert()
                                    }
                                }
                            }
                            // The helper gets the activity so it can show a progress dialog while
                            // the call runs.
                            val task = ServiceCallHelper(mContext, sendRequestToBuddy, WsConstants.PARTNER_BUDDY, asyncListener)
                            task.setShowProgressDialog(true, null)
                            task.callServiceAsyncTask()
                        })
                        .setNegativeButton(R.string.text_no, DialogInterface.OnClickListener { dialog, id -> dialog.dismiss() })
                    val alert = alertBuilder.create()
                    alert.show()
                }
            })
        }
        return row!!
    }

    /**
     * Holds the views looked up once per inflated row, so getView can rebind without searching the
     * layout.
     */
    inner class ViewHolder {
        var txtViewStatsType: CustomTextView? = null
        var txtSteps: CustomTextView? = null
        var txtViewName: CustomTextView? = null
        var image: RoundedImageView? = null
        var imgAddFriend: RoundedImageView? = null
        var stepsProgress: ProgressBar? = null
        var txtRank: CustomTextView? = null
        var llTopWalkers: LinearLayout? = null
        var loggedUserIndicator: ImageView? = null
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its single OK button.
     */
    fun displaySuccessAlert() {
        val alertBuilder = AlertDialog.Builder(mContext)
        alertBuilder.setTitle(mContext!!.getResources().getString(R.string.app_name))
        alertBuilder.setMessage(mContext!!.getResources().getString(R.string.friend_request_sent)).setCancelable(false)
            .setPositiveButton(R.string.text_ok, DialogInterface.OnClickListener { dialog, id ->
                dialog.dismiss()
            })
        val alert = alertBuilder.create()
        alert.show()
    }

    /**
     * Reads the stored expiration value for the buddy-list URL and passes it to the database
     * helper. If no entry exists nothing is written. A null URLExpirationMap throws.
     */
    fun updateCacheBuddie() {
        val lastExpirationTime = WsConstants.URLExpirationMap!!.get(WsConstants.GET_BUDDY_LIST)
        if (lastExpirationTime != null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.GET_BUDDY_LIST, lastExpirationTime)
        }
    }

    /**
     * Scales a total against the first item's total. For example, with a first total of 10000 and
     * steps of 2500, 2500 * 100 / 10000 = 25. Double division by zero does not throw: a zero first
     * total gives Infinity, which becomes Int.MAX_VALUE, or gives NaN for 0/0, which becomes 0. A
     * parse failure leaves the result at 0.
     */
    private fun calculatePercentage(steps: String): Int {
        var highestSteps: Double
        var stepsPercentage = 0f
        try {
            highestSteps = getItem(0).getTotal()!!.toDouble()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting highest steps")
            highestSteps = 0.0
        }
        try {
            stepsPercentage = (steps.toDouble() * 100 / highestSteps).toFloat()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in calculating percentage of friend's steps")
        }
        // toInt truncates, so 33.9 becomes 33.
        return stepsPercentage.toInt()
    }
}
