/*
 * Backs a list of top walkers. getView inflates the row layout once per recycled view and caches
 * its child views in a ViewHolder stored as the view's tag. It then fills in the name, avatar and
 * background from the TopWalkersBean at that position. Row count and items come from the
 * topWalkersBeans property rather than from ArrayAdapter's own list, and mContext supplies the
 * resources for the row colors.
 */
package com.galvilor.alldevice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.TopWalkersBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RoundedImageView

/**
 * Shows one row per TopWalkersBean with name and avatar, highlighting the logged-in user's row.
 * The constructor throws if context is null, because it is passed on with !!; null
 * topWalkersBeans (a team without walkers yet) shows no rows.
 */
class ChallengeWalkersListAdapter
/**
 *
 * @param context context
 * @param textViewResourceId text view resource id
 * @param topWalkersBeans top walkers beans
 * @param showFriendRequest show friend request
 */
(context: GalviLorFragmentActivity?, textViewResourceId: Int,
 /**
  * Getter for top walkers bean
  * @return top walkers bean
  */
 var topWalkersBeans: ArrayList<TopWalkersBean>?, showFriendRequest: Boolean) : ArrayAdapter<TopWalkersBean>(context!!, textViewResourceId, topWalkersBeans ?: ArrayList()) {

    private var mInflater: LayoutInflater? = null
    private var mContext: GalviLorFragmentActivity? = null
    private var colors: ArrayList<Int>? = null

    init {

        // Exceptions here are logged rather than rethrown, so the adapter is still constructed,
        // but any field not yet assigned when one occurs stays null.
        try {
            mContext = context
            this.topWalkersBeans = topWalkersBeans
            mInflater = LayoutInflater.from(context)
            colors = ArrayList()
            colors!!.add(R.drawable.compare_team_progress_red)
            colors!!.add(R.drawable.compare_team_progress_yellow)
            colors!!.add(R.drawable.compare_team_progress_green)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    override fun getCount(): Int {
        // Reads the property, not the list handed to ArrayAdapter, so assigning a new list to
        // topWalkersBeans changes the rows shown while the superclass keeps the list it was built
        // with. A null property gives zero rows.
        return if (topWalkersBeans != null) topWalkersBeans!!.size else 0
    }

    override fun getItem(position: Int): TopWalkersBean {
        // Only called for positions below getCount, so the list is non-null whenever this runs
        // from the list view.
        return topWalkersBeans!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View?
        if (convertView == null) {

            holder = ViewHolder()
            view = mInflater!!.inflate(R.layout.row_challenge_walkers_child_item, parent, false)

            holder.txtViewName = view.findViewById<View>(R.id.txtViewName) as CustomTextView
            holder.image = view.findViewById<View>(R.id.image) as RoundedImageView
            holder.llTopWalkers = view.findViewById<View>(R.id.llTopWalkers) as LinearLayout
            holder.loggedUserIndicator = view.findViewById<View>(R.id.loggedUserIndicator) as ImageView
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        val topWalkersBean = getItem(position)

        // Any exception while binding is logged and the rest of this row's binding is skipped, so
        // the row can keep values from the item it showed before being recycled.
        try {
            holder.txtViewName!!.text = topWalkersBean.name
            // Both branches set the background, so a recycled row never keeps the highlight from a
            // previous logged-in user's row.
            if (topWalkersBean.isLoggedUser()) {
                holder.llTopWalkers!!.setBackgroundColor(mContext!!.resources.getColor(R.color.my_team_indicator))
            } else {
                holder.llTopWalkers!!.setBackgroundColor(mContext!!.resources.getColor(R.color._FFFFFF))
            }

            // context here is ArrayAdapter's context, the same activity passed to the constructor,
            // and the bean's image value is appended to a fixed avatar base path.
            Utils.loadImage(context, holder.image, "https://s3.amazonaws.com/cdn.example/images/avatar/" + topWalkersBean.image)

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)

        }

        return view!!
    }

    /**
     * View holder class for holding view of listview
     */
    inner class ViewHolder {
        var txtViewName: CustomTextView? = null
        var image: RoundedImageView? = null
        var llTopWalkers: LinearLayout? = null
        var loggedUserIndicator: ImageView? = null
    }

    companion object {

        private val TAG = "ChallengeWalkersListAdapter"
    }
}
