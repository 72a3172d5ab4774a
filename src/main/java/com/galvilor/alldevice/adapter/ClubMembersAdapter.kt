/*
 * Binds a list of TopWalkersBean entries to ranked member rows. A row_club_member_child_item
 * layout is inflated only when no row is recycled, and its child views are cached in a ViewHolder
 * kept as the row's tag. The init block stores the context, inflater, list and three progress
 * colors, and getView reads all of them for each row. Each row's bar length comes from
 * calculatePercentage, which compares that row's total with the total of item 0. Tapping the
 * add-friend image for a non-friend sends a GET request through ServiceCallHelper; a response with
 * data updates the buddy-list cache expiry and shows a confirmation dialog.
 */
package com.galvilor.alldevice.adapter

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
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

class ClubMembersAdapter(context: GalviLorFragmentActivity,
                                            textViewResourceId: Int, topWalkersBeans: ArrayList<TopWalkersBean>, private val showFriendRequest: Boolean) : ArrayAdapter<TopWalkersBean>(context, textViewResourceId, topWalkersBeans) {

    /**
     * Backs getCount and getItem and is set from the constructor argument in init; while it is
     * null, getCount returns 0 and no rows are shown.
     */
    var topWalkersBeans:ArrayList<TopWalkersBean>? = null
    private lateinit var mContext: GalviLorFragmentActivity
    private lateinit var mInflater: LayoutInflater
    /**
     * Chooses how txtSteps is filled and is also shown as-is in txtViewStatsType; only two exact
     * strings select the minutes display.
     */
    var statsType: String?=null
    /**
     * Filled in init with green, red and yellow; getView picks colors[position % 3], so positions
     * 0, 3 and 6 are green, 1, 4 and 7 red, and 2, 5 and 8 yellow.
     */
    private val colors=ArrayList<Int>()
    private val TAG = "ClubMembersAdapter"

    override fun getCount(): Int {
        return if (topWalkersBeans != null) topWalkersBeans!!.size else 0
    }

    override fun getItem(position: Int): TopWalkersBean? {
        // Indexes topWalkersBeans directly; calculatePercentage calls this with 0 to read the top
        // entry.
        return topWalkersBeans!![position]
    }

    /**
     * The position doubles as the id, so ids follow row order, not member identity.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view: View?
        val holder: ViewHolder

        // A null convertView means there is nothing to recycle, so the layout is inflated and its
        // views are looked up once; the holder is then stored in the view's tag so later recycles
        // skip findViewById.
        if (convertView == null) {
            holder = ViewHolder()
            view = mInflater.inflate(R.layout.row_club_member_child_item, parent, false)
            holder.txtSteps = view.findViewById<View>(R.id.txtSteps) as CustomTextView
            holder.txtViewName = view.findViewById<View>(R.id.txtViewName) as CustomTextView
            holder.image = view.findViewById(R.id.image) as RoundedImageView
            holder.imgAddFriend = view.findViewById(R.id.imgAddFriend) as RoundedImageView
            holder.stepsProgress = view.findViewById<View>(R.id.stepsProgress) as RectangleProgressbar
            holder.txtRank = view.findViewById<View>(R.id.txtRank) as CustomTextView
            holder.txtViewStatsType = view.findViewById<View>(R.id.txtViewStatsType) as CustomTextView
            holder.llTopWalkers = view
                    .findViewById<View>(R.id.llTopWalkers) as LinearLayout
            holder.loggedUserIndicator = view.findViewById<View>(R.id.loggedUserIndicator) as ImageView
            view!!.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        val topWalkers = getItem(position)

        if (topWalkers != null) {
            // Visibility, icon and tag are set on every bind because a recycled row may still
            // carry the previous member's state.
            if(showFriendRequest){
                holder.imgAddFriend.visibility=View.VISIBLE
            }else{
                holder.imgAddFriend.visibility=View.GONE
            }
            holder.txtViewName.text = topWalkers.name
            holder.txtRank.text = "#" + topWalkers.rank
            // The tag records friend status for the click listener below; for example, isFriend
            // true sets the already_friend image and tag true, so a tap sends nothing.
            if(topWalkers.isFriend){
                holder.imgAddFriend.background=mContext.resources.getDrawable(R.drawable.already_friend)
                holder.imgAddFriend.tag=true

            }else{
                holder.imgAddFriend.background=mContext.resources.getDrawable(R.drawable.add_friend)
                holder.imgAddFriend.tag=false
            }

            // The logged-in user's row gets the my_team_indicator background; every other row is
            // reset to _FFFFFF so a recycled row does not keep the highlight.
            if (topWalkers.isLoggedUser)
                holder.llTopWalkers
                        .setBackgroundColor(mContext.resources
                                .getColor(R.color.my_team_indicator))
            else
                holder.llTopWalkers
                        .setBackgroundColor(mContext.resources
                                .getColor(R.color._FFFFFF))
            // Both minutes stat types show displayMinutes. Any other type parses total as a
            // double. If total is null or not numeric, the text is cleared and the progress is
            // set to 0.
            try {
                if ("Total Active Minutes" == statsType || "Average Active Minutes" == statsType) {
                        holder.txtSteps.setText(topWalkers.displayMinutes)
                    
                } else {
                    // For example, a total of "1234.0" is parsed to 1234.0 and then formatted by
                    // Utils.formateNumberDouble.
                    holder.txtSteps.text = Utils.formateNumberDouble(
                            java.lang.Double.parseDouble(topWalkers.total!!))
                }
                // Runs for both branches, so for the minutes types the bar still uses total rather
                // than displayMinutes.
                var percentage=calculatePercentage(topWalkers.total)
                holder.stepsProgress.setProgress(percentage)
                
            } catch (e: Exception) {
                holder.txtSteps.text = ""
                holder.stepsProgress.setProgress(0)
            }

            // The avatar path is the member's image value appended to a fixed base address.
            Utils.loadImage(context,
                    holder.image, "https://s3.amazonaws.com/cdn.example/images/avatar/"+topWalkers.image)

            holder.txtViewStatsType.text = statsType
            try{
                // If fewer than three colors were added in init, this lookup throws and is only
                // logged, and no color is set on this bind.
                holder.stepsProgress.setProgressColor(colors.get(position%3))
            }catch (e:Exception){
                AndroidLog.i(TAG, "Exception in setting progress color");
            }

            // A new listener replaces the old one on each bind and captures this row's topWalkers,
            // so a recycled row sends its request for the member now shown.
            holder.imgAddFriend.setOnClickListener {
                var alreadyFriend:Boolean
                AndroidLog.i(TAG, "Add Friend Clicked..")
                try{
                    // Reads the tag set during binding; if the tag is not a Boolean, the tap is
                    // treated as not a friend and the request is sent.
                    alreadyFriend=holder.imgAddFriend.tag as Boolean
                }catch (e:Exception){
                    AndroidLog.i(TAG, "Exception in getting tag from friend image");
                    alreadyFriend=false
                }
                AndroidLog.i(TAG, "Add Friend Clicked.. already friend ? "+alreadyFriend)
                if(!alreadyFriend){
                    GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SEND_FRIEND_REQUEST)
                    // Requests PARTNER_BUDDY/<uId> with the stored access token passed as a query
                    // parameter.
                    val apiRequest=APIRequest(WsConstants.PARTNER_BUDDY+"/"+topWalkers.uId+"?access_token="+ AppPreferences.getAccessToken())
                    apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
                    val listener= object : AsyncTaskCompleteListener<ServiceResponse> {

                        override fun onTaskComplete(result: ServiceResponse?, actionId: String?) {
                            // A null result or null data ends silently, with no cache update and
                            // no dialog.
                            if(result!=null && result.getData()!=null){
                                updateCacheBuddie()
                                displaySuccessAlert()
                            }
                        }
                    }
                    val serviceCallHelper= ServiceCallHelper(mContext, apiRequest, WsConstants.PARTNER_BUDDY, listener);
                    // Shows a progress dialog while the request runs.
                    serviceCallHelper.setShowProgressDialog(true, null);
                    serviceCallHelper.callServiceAsyncTask();
                }
            }
        }

        return view!!
    }
    /**
     * Builds a non-cancelable dialog titled with the app name; only its OK button closes it.
     */
    fun displaySuccessAlert() {

        val builder = AlertDialog.Builder(mContext);
        builder.setTitle(mContext.resources.getString(R.string.app_name));
        builder.setMessage(mContext.resources.getString(R.string.friend_request_sent))
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok, { dialog, id ->
                    dialog.dismiss();
                });

        val alert = builder.create();
        alert.show();

    }
    /**
     * Looks up the configured expiry for GET_BUDDY_LIST and writes it to that cache entry in the
     * database; if no expiry is mapped for the key, nothing is written.
     */
    fun updateCacheBuddie() {
        val expirationTime = WsConstants.URLExpirationMap!!.get(WsConstants.GET_BUDDY_LIST);
        if(expirationTime!=null) {
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.GET_BUDDY_LIST, expirationTime);
        }
    }
    // Progress relative to the first (highest) entry in the list
    private fun calculatePercentage(steps:String?):Int{
        // Stays 0.0 if item 0 or its total is null or not numeric.
        var highestStepCount= 0.0;
        try{
            highestStepCount=getItem(0)!!.total!!.toDouble()
        }catch (e:Exception){
            AndroidLog.i(TAG, "Exception in getting highest steps");
        }
        var percentage=0f;
            try {
                // For example, steps "500" against a top total of "2000" gives 500 * 100 / 2000 =
                // 25.0, returned as 25; a null or non-numeric steps value leaves the result at 0.
                percentage = ((steps!!.toDouble()*100) /highestStepCount).toFloat();
            }catch (e:Exception){
                AndroidLog.i(TAG, "Exception in calculating percentage of friend's steps");
            }
        // toInt truncates, so 33.9 becomes 33.
        return percentage.toInt();
    }
    /**
     * Must finish before the first getView, which reads mContext, mInflater and colors; the
     * constructor's list is stored here as topWalkersBeans.
     */
    init {
        try {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(context);
            this.topWalkersBeans = topWalkersBeans;
            colors.add(context.resources.getColor(R.color.compare_team_graph_green))
            colors.add(context.resources.getColor(R.color.graph_red))
            colors.add(context.resources.getColor(R.color.graph_yellow))
        } catch (e: Exception) {

        }
    }
    /**
     * Holds one row's child views and is stored as that row view's tag so getView can rebind
     * without looking the views up again.
     */
    inner class ViewHolder {
        lateinit var txtViewName: CustomTextView
        lateinit var txtRank: CustomTextView
        lateinit var txtSteps: CustomTextView
        lateinit var image: RoundedImageView
        lateinit var imgAddFriend: RoundedImageView
        lateinit var stepsProgress: RectangleProgressbar
        lateinit var txtViewStatsType: CustomTextView
        lateinit var llTopWalkers: LinearLayout
        var loggedUserIndicator: ImageView? = null

    }
}
