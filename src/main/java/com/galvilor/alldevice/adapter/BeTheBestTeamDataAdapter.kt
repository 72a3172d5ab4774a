/*
 * Binds a list of team beans to rows showing name, formatted step total, rank and an optional
 * picture. The init block copies the list into arrayTeams and creates the inflater. getCount,
 * getItem and getView all read arrayTeams rather than the list ArrayAdapter holds, so reassigning
 * that public property changes what is shown once the adapter is notified. Rows are recycled
 * through a ViewHolder kept in each view's tag.
 */
package com.galvilor.alldevice.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.BeTheBestDataBean
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RoundedImageView

class BeTheBestTeamDataAdapter(// Your sent context
        context: Activity?, textViewResourceId: Int,
        beTheBestDataBean: BeTheBestDataBean,
        allTeamsBeans: ArrayList<BeTheBestTeamDataBean>?) : ArrayAdapter<BeTheBestTeamDataBean>(context!!, textViewResourceId, allTeamsBeans!!) {
    var mode: String = ""
    var arrayTeams: ArrayList<BeTheBestTeamDataBean>? = null
    private var mInflater: LayoutInflater? = null

    override fun getCount(): Int {
        return arrayTeams?.size ?: 0
    }

    override fun getItem(position: Int): BeTheBestTeamDataBean {
        return arrayTeams!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val vi: View
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()

            // mInflater is set in init before mode is read, so a null mode does not leave it null.
            vi = mInflater!!.inflate(R.layout.row_be_the_best_all_team, parent, false)

            holder.tvTeamSteps = vi.findViewById(R.id.tvTeamSteps) as CustomTextView
            holder.txtTeamName = vi.findViewById(R.id.txtTeamName) as CustomTextView
            holder.txtRank = vi.findViewById(R.id.txtRank) as CustomTextView
            holder.ivTeamIcon = vi.findViewById(R.id.ivTeamIcon) as RoundedImageView

            vi.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            vi = convertView
        }
        // Any failure while binding, such as an out-of-range position, is logged. The row is then
        // returned with whatever it already showed, which on a recycled view may be another team's
        // values.
        try {
            if (arrayTeams != null) {
                val bean = arrayTeams!![position]
                holder.txtTeamName!!.text = bean.name
                holder.tvTeamSteps!!.text = "" + Utils.formateNumber(bean.total)
                if (!Utils.checkNullorBlank(bean.picture)) {
                    Utils.loadImage(context, holder.ivTeamIcon, bean.picture)
                } else {
                    // Clearing the drawable stops a recycled row from keeping the previous team's
                    // icon when this team has no picture.
                    holder.ivTeamIcon!!.setImageDrawable(null)
                }
                // The rank gets a "#" prefix, so rank 3 shows as #3.
                holder.txtRank!!.text = "#" + bean.rank
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return vi
    }

    inner class ViewHolder {
        var tvTeamSteps: CustomTextView? = null
        var txtTeamName: CustomTextView? = null
        var txtRank: CustomTextView? = null
        var ivTeamIcon: RoundedImageView? = null
    }

    companion object {

        val TAG = "BeTheBestTeamDataAdapter"
    }

    /**
     * This block must stay after the property declarations. Kotlin runs property initialisers and
     * init blocks in source order, so if it were placed above them, their null initialisers would
     * overwrite these assignments.
     */
    init {
        try {
            arrayTeams = allTeamsBeans
            mInflater = LayoutInflater.from(context)
            // A null mode throws here after mInflater is set. The exception is logged, and
            // arrayTeams and the inflater are already assigned.
            mode = beTheBestDataBean.mode!!
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }
}
