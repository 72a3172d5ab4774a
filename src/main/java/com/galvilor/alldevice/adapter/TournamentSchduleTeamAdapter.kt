/*
 * Binds each tournament match to one list row that shows up to two teams side by side, each with a
 * name, an icon and a background colour that marks the user's own team. The adapter keeps the
 * match list and the week's start and end dates it receives from the week card. The dates are used
 * only when a team panel is tapped, to build the path passed to a TopTwentyWalkersFragment that
 * the hosting activity pushes. Rows are recycled through a ViewHolder kept in the view's tag, so
 * each bind overwrites the team fields again. Failures during binding are logged, and the row is
 * returned as far as it was built.
 */
package com.galvilor.alldevice.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.TournamentMatchDataBean
import com.galvilor.alldevice.bean.TournamentTeamDataBean
import com.galvilor.alldevice.fragment.TopTwentyWalkersFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RoundedImageView

/**
 * The activity is passed to ArrayAdapter with !!, so a null context throws before init runs. The
 * list also goes to the superclass, but count and items are served from the field below.
 */
class TournamentSchduleTeamAdapter(context: GalviLorFragmentActivity?, textViewResourceId: Int, aTournamentMatches: ArrayList<TournamentMatchDataBean>,startDate: String?,endDate:String?) : ArrayAdapter<TournamentMatchDataBean>(context!!, textViewResourceId, aTournamentMatches) {
    private var mInflater: LayoutInflater? = null
    /**
     * getCount treats a null list as empty, while getItem indexes it directly.
     */
    var aTournamentMatches: ArrayList<TournamentMatchDataBean>? = null
    /**
     * Both dates are joined raw into the endpoint path; in Kotlin string concatenation a null date
     * appears as the text "null".
     */
    private var startDate:String? = null
    private var endDate:String? = null
    companion object{
        val TAG = "TournamentSchduleTeamAdapter"
    }

    var context:GalviLorFragmentActivity? = null

    /**
     * The constructor parameters share names with separately declared properties, so init copies
     * them across.
     */
    init {
        try {
            this.aTournamentMatches = aTournamentMatches
            this.mInflater = LayoutInflater.from(context)
            this.context = context
            this.startDate = startDate
            this.endDate = endDate
        }catch (e:java.lang.Exception){

        }
    }

    override fun getCount(): Int {
        return if (aTournamentMatches != null) aTournamentMatches!!.size else 0
    }

    override fun getItem(position: Int): TournamentMatchDataBean? {
        return aTournamentMatches!![position]
    }

    /**
     * The row position doubles as the stable id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A new row is inflated and its six views are looked up once. The holder is then cached in the
     * tag, and recycled rows reuse it without calling findViewById again.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var vConvertView = convertView
        try{
        val holder: ViewHolder

        if (vConvertView == null) {
            holder = ViewHolder()
            vConvertView = mInflater!!.inflate(R.layout.row_tournament_schedule, parent, false)

            holder.txtTeamName1 = vConvertView!!.findViewById<View>(R.id.txtTeamName1) as CustomTextView
            holder.txtTeamName2 =  vConvertView.findViewById<View>(R.id.txtTeamName2) as CustomTextView

            holder.imgTeam1 = vConvertView.findViewById<View>(R.id.imgTeam1) as RoundedImageView
            holder.imgTeam2 =  vConvertView.findViewById<View>(R.id.imgTeam2) as RoundedImageView

                holder.llTeam1 = vConvertView.findViewById<View>(R.id.llTeam1) as LinearLayout
                holder.llTeam2 =  vConvertView.findViewById<View>(R.id.llTeam2) as LinearLayout

            vConvertView.tag = holder
        } else {
            holder = vConvertView.tag as ViewHolder
        }
            val bean = aTournamentMatches?.get(position)
            if(bean!=null){

               var teamList = bean.teams
                // Nothing in the row is rebound unless a first team is present.
                if(teamList!=null &&teamList.get(0)!=null) {
                    val bean1 = teamList?.get(0)
                    if (bean1 != null) {
                        holder.txtTeamName1!!.setText(bean1.name)
                        Utils.loadImageInActivity(context, holder.imgTeam1, bean1.icon)
                        // Both branches set a colour, so a recycled row never keeps the highlight
                        // left by its previous match.
                        if(bean1.isMyTeam){
                            holder.llTeam1!!.setBackgroundColor(context!!.getResources().getColor(R.color.my_team_indicator))

                        }else{
                           holder.llTeam1!!.setBackgroundColor(context!!.getResources().getColor(R.color._FFFFFF))

                        }

                        // Setting a listener replaces the one from the row's earlier binding. The
                        // lambda captures this match's first team and the adapter's dates.
                        holder.llTeam1!!.setOnClickListener {
                            try {
                                // For a private group the tap is ignored and no fragment opens.
                                if(bean1.isGroupPrivacy == true){
                                    return@setOnClickListener;
                                }
                                // Example: with start S, end E and gid 42, the path is
                                // "expected_member_steps/S/E/42".
                                val endPoint = "expected_member_steps/"+startDate+"/"+endDate+"/"+bean1.gid

                                val newFragment = TopTwentyWalkersFragment()
                                val bundle = Bundle()
                                // The fragment receives the path under "uniQueParamString", the
                                // fixed label "Avg. steps", and whether this is the user's team.
                                bundle.putString("uniQueParamString",endPoint)
                                bundle.putString("statsType", "Avg. steps")
                                bundle.putBoolean("isMyTeam",bean1.isMyTeam)
                                newFragment.arguments = bundle
                                context!!.pushFragments(newFragment)

                            } catch (e: java.lang.Exception) {
                                // A failure while opening the fragment is logged, and the tap has
                                // no effect.
                                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
                            }

                        }

                        // The second team is optional. getOrNull means a match with one team goes
                        // to the else branch instead of throwing.
                        if (teamList.getOrNull(1) != null) {
                            val bean2: TournamentTeamDataBean? = teamList.get(1)
                            if (bean2 != null) {
                                holder.txtTeamName2!!.setText(bean2.name)
                                Utils.loadImageInActivity(context, holder.imgTeam2, bean2.icon)
                                if (bean2.isMyTeam) {
                                    holder.llTeam2!!.setBackgroundColor(context!!.resources.getColor(R.color.my_team_indicator))

                                } else {
                                    holder.llTeam2!!.setBackgroundColor(context!!.resources.getColor(R.color._FFFFFF))

                                }
                                // The second panel's tap works the same as the first, using the
                                // second team's gid and isMyTeam.
                                holder.llTeam2!!.setOnClickListener {
                                    try {
                                            if(bean2.isGroupPrivacy == true){
                                                return@setOnClickListener;
                                            }
                                            val endPoint = "expected_member_steps/"+startDate+"/"+endDate+"/"+bean2.gid

                                            val newFragment = TopTwentyWalkersFragment()
                                            val bundle = Bundle()
                                            bundle.putString("uniQueParamString",endPoint)
                                            bundle.putString("statsType", "Avg. steps")
                                            bundle.putBoolean("isMyTeam",bean2.isMyTeam)
                                            newFragment.arguments = bundle
                                            context!!.pushFragments(newFragment)

                                    } catch (e: java.lang.Exception) {
                                        AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
                                    }

                                }

                            }
                        } else {
                            // A recycled row is cleared here so it shows no stale second team, and
                            // the tap is removed.
                            holder.txtTeamName2!!.setText("")
                            holder.imgTeam2!!.setImageDrawable(null)
                            holder.llTeam2!!.setBackgroundColor(context!!.resources.getColor(R.color._FFFFFF))
                            holder.llTeam2!!.setOnClickListener(null)
                        }
                    }
                }
            }

        }catch (e:Exception){
            // Any binding failure is only logged, and the row view is still returned.
            AndroidLog.i(TAG,e.message+e.cause)
        }
        return vConvertView!!
    }

    /**
     * Holds the six views of one row. They are assigned once when the row is inflated and read on
     * every later bind.
     */
    inner class ViewHolder {
        var txtTeamName1: CustomTextView? = null
        var txtTeamName2: CustomTextView? = null
        var imgTeam1: RoundedImageView? = null
        var imgTeam2: RoundedImageView? = null
        var llTeam1: LinearLayout? = null
        var llTeam2: LinearLayout? = null
    }
}
