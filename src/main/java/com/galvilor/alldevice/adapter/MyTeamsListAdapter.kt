/*
 * Binds a list of MyTeamBean items to rows that show each team's name, member count and group
 * image. The constructor stores the activity, the list and a LayoutInflater, and getCount, getItem
 * and getView all read that same list. getView inflates row_my_teams_child_item only when no
 * recycled row is given. It caches the row's child views in a ViewHolder kept in the row's tag, so
 * a reused row is rebound without looking its views up again.
 */
package com.galvilor.alldevice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.MyTeamBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RoundedImageView

class MyTeamsListAdapter(context: GalviLorFragmentActivity?, textViewResourceId: Int,
                         myTeamBeans: ArrayList<MyTeamBean>?) : ArrayAdapter<MyTeamBean>(context!!, textViewResourceId, myTeamBeans!!) {

    private val tag = "MyTeamsListAdapter"

    private var mContext: GalviLorFragmentActivity? = null
    private var myTeamBeans: ArrayList<MyTeamBean>? = null
    private var mInflater: LayoutInflater? = null

    init {
        try {
            mContext = context
            this.myTeamBeans = myTeamBeans
            mInflater = LayoutInflater.from(mContext)
        } catch (e: Exception) {
        }

    }

    /**
     * When no list was stored this returns 0, so the list shows no rows.
     */
    override fun getCount(): Int {

        return if (myTeamBeans != null)
            myTeamBeans!!.size
        else
            0
    }

    override fun getItem(position: Int): MyTeamBean? {
        return myTeamBeans!![position]
    }

    /**
     * The row position is used as the id, so an item's id changes if the list order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        var holder: ViewHolder

        // A null convertView means no row is free for reuse, so a new one is inflated against
        // parent with attachToRoot false, because the list view attaches the row itself.
        if (convertView == null) {
            holder = ViewHolder()
            convertView = mInflater!!.inflate(R.layout.row_my_teams_child_item, parent, false)
            holder.name = convertView.findViewById(R.id.name) as CustomTextView
            holder.totalMembers = convertView.findViewById(R.id.totalMembers) as CustomTextView
            holder.groupImage = convertView.findViewById(R.id.groupImage) as RoundedImageView
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        try {

            val myTeamBean = getItem(position)

            if (myTeamBean != null) {
                holder.name!!.text = myTeamBean.name
                // Prefixing an empty string turns the member count into a string before it is
                // shown.
                holder.totalMembers!!.text = "" + myTeamBean.totalMembers
                Utils.loadImage(context, holder.groupImage, myTeamBean.groupImage)
            }

        } catch (e: Exception) {
            AndroidLog.i(tag, "Exception.." + e.message + e.cause)
        }

        return convertView!!
    }


    /**
     * Holds one row's child views so a recycled row can be refilled directly.
     */
    inner class ViewHolder {
        var name: CustomTextView? = null
        var totalMembers: CustomTextView? = null
        var groupImage: RoundedImageView? = null
    }
}
