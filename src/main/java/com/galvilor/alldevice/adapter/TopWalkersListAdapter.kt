/*
 * Binds a ranked list of walkers into list rows, each showing a name, a rank, a total, a progress
 * bar scaled against the first entry's total and an avatar. Rows are reused through a ViewHolder
 * kept in the row's tag, so each bind resets text, progress, icons and backgrounds. The add-friend
 * icon carries a Boolean tag set during binding. Tapping it while the tag is false asks for
 * confirmation, then sends a GET request through ServiceCallHelper. A non-null response refreshes
 * the buddy-list cache expiry and shows a success dialog.
 */
package com.galvilor.alldevice.adapter

import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.galvilor.alldevice.views.RectangleProgressbar
import com.galvilor.alldevice.views.RoundedImageView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

/**
 * The list is passed to the superclass with !!, so a null list throws during construction.
 * showFriendRequest decides, for every row, whether the add-friend icon is shown or removed from
 * layout.
 */
class TopWalkersListAdapter(context: GalviLorFragmentActivity, textViewResourceId: Int, var topWalkersBeans: ArrayList<TopWalkersBean>?, private var showFriendRequest: Boolean) : ArrayAdapter<TopWalkersBean>(context, textViewResourceId, topWalkersBeans!!)
{

    private val TAG = "TopWalkersListAdapter"
    /**
     * The inflater and the context are assigned only in init. colors receives exactly three
     * entries there.
     */
    private var mInflater: LayoutInflater? = null
    private val colors = ArrayList<Int>()
    private var mContext: GalviLorFragmentActivity? = null
    /**
     * Shown as text on every row. It is also compared against two exact labels to choose between a
     * minutes display and a numeric total.
     */
    var statsType: String? = null

    /**
     * Counts the property itself rather than the superclass's list and returns 0 when the property
     * is null.
     */
    override fun getCount(): Int
    {
        return if (topWalkersBeans != null)
        {
            topWalkersBeans!!.size
        }
        else
        {
            0
        }
    }

    /**
     * Throws when the list is null or the position is out of range. calculatePercentage relies on
     * this for position 0.
     */
    override fun getItem(position: Int): TopWalkersBean
    {
        return topWalkersBeans!![position]
    }

    override fun getItemId(position: Int): Long
    {
        // The position doubles as the id, so ids follow row order rather than the walker.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View
    {
        val holder: ViewHolder
        val retval: View
        // A fresh row is inflated and its views are looked up once. The holder is then stored as
        // the tag so later binds can skip findViewById.
        if (convertView == null)
        {
            holder = ViewHolder()
            retval = mInflater!!.inflate(R.layout.row_top_walkers_child_item, parent, false)
            holder.txtSteps = retval.findViewById(R.id.txtSteps) as CustomTextView
            holder.txtViewName = retval.findViewById(R.id.txtViewName) as CustomTextView
            holder.image = retval.findViewById(R.id.image) as RoundedImageView
            holder.imgAddFriend = retval.findViewById(R.id.imgAddFriend) as RoundedImageView
            holder.stepsProgress = retval.findViewById(R.id.stepsProgress) as RectangleProgressbar
            holder.txtRank = retval.findViewById(R.id.txtRank) as CustomTextView
            holder.txtViewStatsType = retval.findViewById(R.id.txtViewStatsType) as CustomTextView
            holder.llTopWalkers = retval.findViewById(R.id.llTopWalkers) as LinearLayout
            holder.loggedUserIndicator=retval.findViewById(R.id.loggedUserIndicator) as ImageView

            retval.setTag(holder)
        }
        else
        {
            retval = convertView
            // A reused row brings back the holder that was stored when it was first inflated.
            holder = convertView.getTag() as ViewHolder
        }

        val data = getItem(position)
        if (data != null)
        {
            if(showFriendRequest)
            {
                holder.imgAddFriend!!.visibility=View.VISIBLE
            }
            else
            {
                holder.imgAddFriend!!.visibility=View.GONE
            }
            holder.txtViewName!!.text = data.name
            holder.txtRank!!.text = "#" + data.rank

            // Both branches set the icon and the tag because a reused row may still carry the
            // previous walker's friend state. The click listener reads this tag.
            if (data.isFriend)
            {
                holder.imgAddFriend!!.background = mContext!!.resources.getDrawable(R.drawable.already_friend)
                holder.imgAddFriend!!.tag = true

            }
            else
            {
                holder.imgAddFriend!!.background = mContext!!.resources.getDrawable(R.drawable.add_friend)
                holder.imgAddFriend!!.tag = false
            }

            // The logged-in user's highlight takes precedence over the friend highlight. Every
            // other row is set back to white.
            if(data.isLoggedUser)
            {
                holder.llTopWalkers!!.setBackgroundColor(mContext!!.resources.getColor(R.color.me_indicator))
            }
            else if(data.isFriend)
            {
                holder.llTopWalkers!!.setBackgroundColor(mContext!!.resources.getColor(R.color.my_friend_indicator))
            }
            else
            {
                holder.llTopWalkers!!.setBackgroundColor(mContext!!.resources.getColor(R.color._FFFFFF))
            }

            // Reset before the try block so a failed parse leaves an empty text and zero progress
            // instead of values from a reused row.
            holder.txtSteps!!.text = ""
            holder.stepsProgress!!.progress = 0
            try
            {
                var stepStr = ""

                // For example, with "Average Active Minutes" the text comes from
                // getDisplayMinutes. Any other statsType parses total, such as "12345", as a
                // Double and formats it with Utils. In both cases progress is computed from total.
                if("Total Active Minutes".equals(statsType) || "Average Active Minutes".equals(statsType))
                {
                    stepStr=data.getDisplayMinutes()
                }
                else
                {
                    val total = data.total

                    // A null or non-numeric total throws here. The empty catch leaves the reset
                    // values in place.
                    val steps = java.lang.Double.parseDouble(total!!)
                    stepStr = Utils.formateNumberDouble(steps)
                }

                holder.txtSteps!!.text = stepStr
                holder.stepsProgress!!.progress = calculatePercentage(data.total!!)
            }
            catch (e: Exception)
            {
            }

            // The avatar path is appended to a fixed base URL. onResourceReady sets a bitmap copy
            // on the holder's image and returns false, so Glide still delivers the drawable to its
            // target. onLoadFailed also returns false, leaving failure handling to Glide.
            Utils.loadImageWithCallback(context, holder.image, "https://avatars.example/images/avatar/" + data.image, object : RequestListener<Drawable>
            {

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    val icon = Utils.convertDrawableToBitmap(resource)
                    holder.image!!.setImageBitmap(icon)
                    return false
                }
            })


            holder.txtViewStatsType!!.text = statsType

            try
            {
                // Colors cycle by position: 0, 3, 6 get green, 1, 4 get red and 2, 5 get yellow.
                // If init left colors empty, the lookup throws and is only logged.
                holder.stepsProgress!!.setProgressColor(colors[position % 3])
            }
            catch (e: Exception)
            {
                AndroidLog.i(TAG, "Exception in setting progress color")
            }

            // The listener is replaced on every bind, so it captures this position's data and
            // holder rather than a previous item's.
            holder.imgAddFriend!!.setOnClickListener(View.OnClickListener {

                AndroidLog.i(TAG, "Add Friend Clicked..")

                var isFriend: Boolean
                try
                {
                    // A tag that is not a Boolean falls back to false, which means a confirmation
                    // dialog is offered.
                    isFriend = holder.imgAddFriend!!.getTag() as Boolean
                }
                catch (e: Exception)
                {
                    isFriend = false
                    AndroidLog.i(TAG, "Exception in getting tag from friend image")
                }

                AndroidLog.i(TAG, "Add Friend Clicked.. already friend ? $isFriend")

                // A tap on an already-friend row is only logged.
                if (!isFriend)
                {
                    GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SEND_FRIEND_REQUEST)

                    val alertDialogBuilder = AlertDialog.Builder(mContext)
                    alertDialogBuilder.setTitle(mContext!!.resources.getString(R.string.app_name))
                    val message = mContext!!.resources.getString(R.string.confirm_send_friend_request, data.name)
                    // The request is built only after Yes is chosen. It targets PARTNER_BUDDY
                    // followed by the walker's uId, with the access token as a query parameter.
                    alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton(R.string.text_yes) { dialog, id ->

                        val partnerRequest = APIRequest(WsConstants.PARTNER_BUDDY + "/" + data.getuId() + "?access_token=" + AppPreferences.getAccessToken())
                        partnerRequest.requestMethod = APIRequest.RequestMethod.GET

                        val asyncListener = object : AsyncTaskCompleteListener<ServiceResponse>
                        {
                            override fun onTaskComplete(result: ServiceResponse?, apiUrl: String?)
                            {
                                // Both the result and its data must be non-null before anything
                                // happens. Otherwise no cache update and no dialog follow.
                                if (result != null)
                                {
                                    val response = result.data
                                    if (response != null)
                                    {
                                        // The buddy-list cache expiry is updated before the
                                        // confirmation, so the next buddy-list load can see the
                                        // new state.
                                        updateCacheBuddie();
                                        displaySuccessAlert()
                                    }
                                }
                            }
                        }

                        val serviceCallHelper = ServiceCallHelper(mContext, partnerRequest, WsConstants.PARTNER_BUDDY, asyncListener)

                        // A progress dialog stays up while the asynchronous call runs.
                        serviceCallHelper.setShowProgressDialog(true, null)
                        serviceCallHelper.callServiceAsyncTask()

                    }.setNegativeButton(R.string.text_no) { dialog, id -> dialog.dismiss() }
                    val alert = alertDialogBuilder.create()
                    alert.show()
                }
            })
        }
        return retval
    }

    /**
     * The dialog is not cancelable, so only OK dismisses it.
     */
    fun displaySuccessAlert()
    {
        val alertDialogBuilder = AlertDialog.Builder(mContext)
        alertDialogBuilder.setTitle(mContext!!.resources.getString(R.string.app_name))
        val message = mContext!!.resources.getString(R.string.friend_request_sent)
        alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton(R.string.text_ok) { dialog, id -> dialog.dismiss() }
        val alert = alertDialogBuilder.create()
        alert.show()
    }

    /**
     * Looks up the configured expiry days for the buddy-list URL and passes them to the database
     * helper. When the map has no entry for that URL, nothing is updated.
     */
    fun updateCacheBuddie()
    {
        val expDays = WsConstants.URLExpirationMap!!.get(WsConstants.GET_BUDDY_LIST)
        if (expDays != null)
        {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.GET_BUDDY_LIST, expDays!!)
        }
    }

    // Progress relative to the first (highest) walker's total
    private fun calculatePercentage(steps: String): Int
    {
        // Stays 0.0 when the first item's total is missing or cannot be parsed. The failure is
        // logged rather than thrown.
        var highSteps = 0.0
        try
        {
            val highStep = getItem(0).getTotal()
            highSteps = java.lang.Double.parseDouble(highStep!!)
        }
        catch (e: Exception)
        {
            AndroidLog.i(TAG, "Exception in getting highest steps")
        }

        var percentage = 0f
        try
        {
            // For example, a first total of "8000" and steps of "2000" give 2000 * 100 / 8000 =
            // 25.0. The first row itself always gets 100 when its total parses.
            percentage = (java.lang.Double.parseDouble(steps) * 100 / highSteps).toFloat()
        }
        catch (e: Exception)
        {
            AndroidLog.i(TAG, "Exception in calculating percentage of friend's steps")
        }

        // toInt truncates, so 33.9 becomes 33.
        return percentage.toInt()
    }

    /**
     * Holds one row's views. Every field starts null and is filled only when the row is inflated.
     */
    inner class ViewHolder
    {
        var txtSteps: CustomTextView? = null
        var txtViewName: CustomTextView? = null
        var txtViewStatsType: CustomTextView? = null
        var image: RoundedImageView? = null
        var imgAddFriend: RoundedImageView? = null
        var stepsProgress: RectangleProgressbar? = null
        var txtRank: CustomTextView? = null
        var llTopWalkers: LinearLayout? = null
        var loggedUserIndicator: ImageView? = null
    }

    /**
     * Runs after the property initializers, so colors already exists. The order of the three
     * additions fixes the color cycle. Any exception is swallowed, which can leave mContext and
     * mInflater null.
     */
    init
    {
        try
        {
            mContext = context
            mInflater = LayoutInflater.from(context)
            colors.add(context.getResources().getColor(R.color.compare_team_graph_green))
            colors.add(context.getResources().getColor(R.color.graph_red))
            colors.add(context.getResources().getColor(R.color.graph_yellow))
        }
        catch (e: Exception)
        {
        }

    }
}
