/*
 * Shows a list of TeamDataBean items as rows, one row_team_list_item layout per row, and reuses
 * recycled rows through a ViewHolder kept in each row's tag. The list passed to the constructor is
 * stored in alteamDetails, and that field drives the count, item lookup and row binding, while
 * item ids are simply positions. Each bound row shows the team name and group image, and a tap on
 * its main layout passes that row's bean to the TeamSelectedListener.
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
import com.galvilor.alldevice.bean.TeamDataBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CircularImageView
import com.galvilor.alldevice.webservice.listener.TeamSelectedListener

class TeamDataListAdapter(context: Activity, textViewResourceId: Int, alteamDetails: ArrayList<TeamDataBean>, private var teamSelectedListener: TeamSelectedListener?) : ArrayAdapter<TeamDataBean>(context, textViewResourceId, alteamDetails) {
    /**
     * This holds the same list reference given to the superclass, so later changes to that list
     * show up in getCount, getItem and getView.
     */
    var alteamDetails: ArrayList<TeamDataBean>? = null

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
    override fun getItem(position: Int): TeamDataBean {
        return alteamDetails!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val vi: View

        // With no recycled row, inflate a new one and cache its child views in a holder on the
        // tag, so reuse skips findViewById.
        if (convertView == null) {
            holder = ViewHolder()
            vi = mInflater!!.inflate(R.layout.row_team_list_item, parent, false)
            holder.textCompanyName = vi.findViewById<View>(R.id.txtCompanyName) as TextView
            holder.groupImage = vi.findViewById<View>(R.id.groupImage) as CircularImageView
            holder.llMainLayout = vi.findViewById<View>(R.id.llMainLayout) as LinearLayout
            vi.tag = holder
        } else {
            // Recycled rows always carry the holder set in the branch above.
            holder = convertView.tag as ViewHolder
            vi = convertView
        }

        /************ Set Model values in Holder elements */
        if (alteamDetails != null) {
            val bean = alteamDetails!![position]
            // A name that is null or only characters up to ' ' shows as empty, for example "  "
            // gives "". The text is set in both branches so a recycled row never keeps a previous
            // name.
            if (bean.name != null && bean.name!!.trim { it <= ' ' } != "") {
                holder.textCompanyName!!.text = bean.name
            } else {
                holder.textCompanyName!!.text = ""
            }
            // Image-loading exceptions are swallowed so a bad image still leaves the row
            // displayed.
            try {
                Utils.loadImage(context, holder.groupImage, bean.groupImage)
            }catch (e:Exception){}

            // The listener is reset on every bind, so a recycled row reports the bean now at its
            // position.
            holder.llMainLayout!!.setOnClickListener {
                teamSelectedListener?.onTeamSelected(bean)
            }
        }
        return vi
    }

    inner class ViewHolder {

        var textCompanyName: TextView? = null
        var llMainLayout: LinearLayout? = null
        var groupImage: CircularImageView? = null

    }
}
