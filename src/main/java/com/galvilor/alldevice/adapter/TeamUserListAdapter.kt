/*
 * Shows a list of TeamUserBean items as rows, one row_team_user_list layout per row, and reuses
 * recycled rows through a ViewHolder stored in each row's tag. The list passed to the constructor
 * is kept in alteamDetails, which drives the count, item lookup and binding, while ids are just
 * positions. Each row shows the user's name and image, and no click handling is attached.
 */
package com.galvilor.alldevice.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.TeamUserBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CircularImageView

class TeamUserListAdapter(context: Activity, textViewResourceId: Int, alteamDetails: ArrayList<TeamUserBean>) : ArrayAdapter<TeamUserBean>(context, textViewResourceId, alteamDetails) {
    /**
     * This holds the same list reference given to the superclass, so changes to that list are seen
     * on the next count or bind.
     */
    var alteamDetails: ArrayList<TeamUserBean>? = null

    private var mInflater: LayoutInflater? = null
    private var mContext: Activity? = null

    init {
        try {
            mContext = context
            this.alteamDetails = alteamDetails
            mInflater = LayoutInflater.from(context)
        } catch (e: Exception) {
        }

    }

    /**
     * Returns 0 when alteamDetails is null.
     */
    override fun getCount(): Int {
        return alteamDetails?.size ?: 0
    }

    /**
     * Throws if alteamDetails is null or position is out of range.
     */
    override fun getItem(position: Int): TeamUserBean {
        return alteamDetails!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val vi: View

        // A null convertView means a new row is inflated, and its child views are cached in a
        // holder on the tag.
        if (convertView == null) {
            holder = ViewHolder()
            vi = mInflater!!.inflate(R.layout.row_team_user_list, parent, false)
            holder.textCompanyName = vi.findViewById<View>(R.id.txtCompanyName) as TextView
            holder.groupImage = vi.findViewById<View>(R.id.groupImage) as CircularImageView
            holder.llMainLayout = vi.findViewById<View>(R.id.llMainLayout) as LinearLayout
            vi.tag = holder
        } else {
            // Recycled rows carry the holder set in the branch above.
            holder = convertView.tag as ViewHolder
            vi = convertView
        }

        /************ Set Model values in Holder elements */
        if (alteamDetails != null) {
            val bean = alteamDetails!![position]
            // A null or blank name, such as " ", clears the text so a recycled row does not show a
            // stale name.
            if (bean.name != null && bean.name!!.trim { it <= ' ' } != "") {
                holder.textCompanyName!!.text = bean.name
            } else {
                holder.textCompanyName!!.text = ""
            }
            // Failures while loading the image are swallowed so the row is still returned.
            try {
                Utils.loadImage(context, holder.groupImage, bean.image)
            }catch (e:Exception){}

         }
        return vi
    }

    inner class ViewHolder {

        var textCompanyName: TextView? = null
        var llMainLayout: LinearLayout? = null
        var groupImage: CircularImageView? = null

    }
}
