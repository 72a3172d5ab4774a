/*
 * Backs a list view of team users, where each row shows the user's name and a circular image
 * loaded through Utils.loadImage. The adapter keeps the constructor's list in its own
 * alteamDetails field, and getCount, getItem and getView all read that field. Rows are reused
 * through a ViewHolder kept in each view's tag, so the view lookups run only when a row is first
 * inflated.
 */
package com.galvilor.alldevice.adapter.newui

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

class TeamUserListNewUIAdapter(context: Activity, textViewResourceId: Int, alteamDetails: ArrayList<TeamUserBean>) : ArrayAdapter<TeamUserBean>(context, textViewResourceId, alteamDetails) {

    private var mContext: Activity? = null
    /**
     * When this is null, getCount reports 0 rows and getView skips binding.
     */
    var alteamDetails: ArrayList<TeamUserBean>? = null
    private var mInflater: LayoutInflater? = null

    init {
        try {
            this.mContext = context
            this.alteamDetails = alteamDetails
            // getView dereferences mInflater with !!, so it must be set here before any row is
            // built.
            mInflater = LayoutInflater.from(context)
        } catch (ex: Exception) {
        }

    }

    override fun getCount(): Int {
        return if (this.alteamDetails != null) this.alteamDetails!!.size else {
            0
        }
    }

    override fun getItem(position: Int): TeamUserBean {
        return alteamDetails!![position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so the same user gets a different id after items move.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val holder: ViewHolder
        val view: View
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are looked up once.
        if (convertView == null) {
            holder = ViewHolder()
            view = mInflater!!.inflate(R.layout.row_new_ui_team_user_list, parent, false)

            holder.textCompanyName = view.findViewById(R.id.txtCompanyName)
            holder.groupImage = view.findViewById(R.id.groupImage)
            holder.llMainLayout = view.findViewById(R.id.llMainLayout)

            // Storing the holder in the tag lets a recycled row skip findViewById in the else
            // branch.
            view.tag = holder
        } else {
            // The cast holds only if every convertView passed back was built by this getView.
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        if (alteamDetails != null) {

            val teamDetailsBean = this.alteamDetails!![position]

            // Blank or whitespace-only names are shown as empty text
            if (teamDetailsBean.name != null
                    && !teamDetailsBean.name!!.trim { it <= ' ' }.equals("", ignoreCase = true))
                holder.textCompanyName!!.text = teamDetailsBean.name
            else
                holder.textCompanyName!!.text = ""
            try {
                // Any exception from loading the image is caught, so the row is still returned
                // with its name set.
                Utils.loadImage(context, holder.groupImage, teamDetailsBean.image)
            } catch (ee: Exception) {
            }

        }

        return view
    }

    inner class ViewHolder {
        var groupImage: CircularImageView? = null
        var textCompanyName: TextView? = null
        var llMainLayout: LinearLayout? = null
    }
}
