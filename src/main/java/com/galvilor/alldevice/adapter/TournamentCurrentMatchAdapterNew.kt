/*
 * Shows the current tournament match as a single list row with two teams side by side: each team's
 * name, formatted step count and icon, with the viewer's own team in bold. The constructor keeps
 * the match list, an inflater and the activity. getView inflates the row layout once, caches its
 * six views in a ViewHolder stored as the row's tag, and then fills them from the match at the
 * requested position. Because getCount returns at most one, only the first match is ever bound.
 * Any exception while binding is logged, and the row is returned as it stands.
 */
package com.galvilor.alldevice.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.TournamentDataBean
import com.galvilor.alldevice.bean.TournamentMatchDataBean
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RoundedImageView
import com.galvilor.alldevice.utils.Utils

class TournamentCurrentMatchAdapterNew : ArrayAdapter<TournamentMatchDataBean> {
     var tournamentDataBean: TournamentDataBean? = null
     var aTournamentMatches: ArrayList<TournamentMatchDataBean>? = null
    private var mInflater: LayoutInflater? = null
    var activity: GalviLorFragmentActivity? = null
        @JvmName("setContext") set

    constructor(
        context: GalviLorFragmentActivity?, textViewResourceId: Int,
        aTournamentMatches: ArrayList<TournamentMatchDataBean>?
    ) : super(context!!, textViewResourceId, aTournamentMatches!!) {
        try {
            this.aTournamentMatches = aTournamentMatches
            mInflater = LayoutInflater.from(context)
            activity = context
        } catch (e: Exception) {
        }
    }

    // Only a single row (the current match) is ever shown.
    override fun getCount(): Int {
        // For example, a list of three matches gives a count of 1, while a null or empty list
        // gives 0, so getView is never called.
        return if (aTournamentMatches != null && aTournamentMatches!!.size >= 1) 1 else 0
    }

    override fun getItem(position: Int): TournamentMatchDataBean {
        // This indexes the list directly, and !! throws if that entry is null.
        return aTournamentMatches!![position]!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        try {
            val holder: ViewHolder
            // A null convertView means no row can be reused, so the layout is inflated with
            // attachToRoot false and the list attaches it. Storing the holder in the tag lets
            // recycled rows skip the findViewById lookups.
            if (convertView == null) {
                holder = ViewHolder()
                val rowView: View = mInflater!!.inflate(R.layout.row_current_tournament_challenge_teams_new, parent, false)
                view = rowView
                holder.txtTeamName1 = rowView.findViewById<View>(R.id.txtTeamName1) as CustomTextView
                holder.txtTeamName2 = rowView.findViewById<View>(R.id.txtTeamName2) as CustomTextView
                holder.txtTeamSteps1 = rowView.findViewById<View>(R.id.txtTeamSteps1) as CustomTextView
                holder.txtTeamSteps2 = rowView.findViewById<View>(R.id.txtTeamSteps2) as CustomTextView
                holder.imgTeam1 = rowView.findViewById<View>(R.id.imgTeam1) as RoundedImageView
                holder.imgTeam2 = rowView.findViewById<View>(R.id.imgTeam2) as RoundedImageView
                rowView.tag = holder
            } else {
                // A recycled row always comes from the branch above, so its tag is the ViewHolder.
                holder = convertView.tag as ViewHolder
            }
            if (aTournamentMatches != null) {
                val match = aTournamentMatches!![position]
                if (match != null) {
                    val teams = match.teams
                    // Nothing is bound unless the match has a teams list whose first entry is
                    // non-null.
                    if (teams != null && teams[0] != null) {
                        val tournamentTeamDataBean1 = teams[0]
                        if (tournamentTeamDataBean1 != null) {
                            holder.txtTeamName1!!.text = tournamentTeamDataBean1.name
                            // A null steps value throws and is caught here. The name and icon are
                            // still bound, and the steps text is cleared.
                            try {
                                holder.txtTeamSteps1!!.text = Utils.formateNumber(tournamentTeamDataBean1.steps!!.toLong())
                            } catch (e: Exception) {
                                holder.txtTeamSteps1!!.text = ""
                                e.printStackTrace()
                            }

                            Utils.loadImageInActivity(activity, holder.imgTeam1, tournamentTeamDataBean1.icon)
                            // Both branches set the typeface because holders are reused, so
                            // without the NORMAL branch a bold style from a previously bound team
                            // would carry over.
                            if (tournamentTeamDataBean1.isMyTeam) {
                                holder.txtTeamName1!!.setTypeface(null, Typeface.BOLD)
                                holder.txtTeamSteps1!!.setTypeface(null, Typeface.BOLD)
                            } else {
                                holder.txtTeamName1!!.setTypeface(null, Typeface.NORMAL)
                                holder.txtTeamSteps1!!.setTypeface(null, Typeface.NORMAL)
                            }
                        }
                        // A teams list with one entry leaves the second team's views cleared.
                        val tournamentTeamDataBean2 = teams.getOrNull(1)
                        if (tournamentTeamDataBean2 != null) {
                            holder.txtTeamName2!!.text = tournamentTeamDataBean2.name
                            try {
                                holder.txtTeamSteps2!!.text = Utils.formateNumber(tournamentTeamDataBean2.steps!!.toLong())
                            } catch (e: Exception) {
                                holder.txtTeamSteps2!!.text = ""
                                e.printStackTrace()
                            }

                            Utils.loadImageInActivity(activity, holder.imgTeam2, tournamentTeamDataBean2.icon)
                            if (tournamentTeamDataBean2.isMyTeam) {
                                holder.txtTeamName2!!.setTypeface(null, Typeface.BOLD)
                                holder.txtTeamSteps2!!.setTypeface(null, Typeface.BOLD)
                            } else {
                                holder.txtTeamName2!!.setTypeface(null, Typeface.NORMAL)
                                holder.txtTeamSteps2!!.setTypeface(null, Typeface.NORMAL)
                            }
                        } else {
                            // The second team's views are cleared so that a recycled row does not
                            // keep the previous match's second team.
                            holder.txtTeamName2!!.text = ""
                            holder.txtTeamSteps2!!.text = ""
                            holder.imgTeam2!!.setImageDrawable(null)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The message and cause are logged together, and the possibly partly bound row is
            // still returned below.
            AndroidLog.i(TAG, e.message + e.cause)
        }

        // view is either the recycled convertView or the newly inflated row.
        return view!!
    }

    /**
     * The holder fields are filled once when the row is inflated and are nullable, so each use in
     * getView asserts them with !!.
     */
    inner class ViewHolder {
        var txtTeamName1: CustomTextView? = null
        var txtTeamName2: CustomTextView? = null
        var txtTeamSteps1: CustomTextView? = null
        var txtTeamSteps2: CustomTextView? = null
        var imgTeam1: RoundedImageView? = null
        var imgTeam2: RoundedImageView? = null

    }

    companion object {
        /**
         * This tag is used by the exception log in getView.
         */
        val TAG: String = "TournamentCurrentMatchAdapterNew"
    }
}
