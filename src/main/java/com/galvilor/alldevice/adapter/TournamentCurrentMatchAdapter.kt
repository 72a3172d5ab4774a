/*
 * Shows tournament matches as rows that each pair up to two teams with their names, labelled step
 * counts and icons, with the user's own team highlighted. The constructor keeps the match list, an
 * inflater, the activity and nextGame, and getView reuses rows through a ViewHolder stored in each
 * view's tag. A null or blank nextGame shows the final-game label, and any other value shows a
 * next-game bar with that text and the match name. Tapping the bar pushes a
 * TournamentChallengeFragment carrying tournamentDataBean onto the activity. Exceptions inside
 * getView are logged, and the current row view is still returned.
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
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.TournamentDataBean
import com.galvilor.alldevice.bean.TournamentMatchDataBean
import com.galvilor.alldevice.fragment.TournamentChallengeFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RoundedImageView

import java.util.ArrayList

/**
 * Both context and aTournamentMatches must be non-null, since they are unwrapped with !! for the
 * ArrayAdapter constructor before init runs.
 */
class TournamentCurrentMatchAdapter(context: GalviLorFragmentActivity?, textViewResourceId: Int,
                                    aTournamentMatches: ArrayList<TournamentMatchDataBean>?, nextGame: String?) : ArrayAdapter<TournamentMatchDataBean>(context!!, textViewResourceId, aTournamentMatches!!) {
    /**
     * getCount, getItem and getView read this field rather than ArrayAdapter's own storage, and a
     * null list gives a count of 0.
     */
    var aTournamentMatches: ArrayList<TournamentMatchDataBean>? = null
    /**
     * Whatever this holds when the next-game bar is tapped, including null, is what gets sent to
     * the new fragment.
     */
    var tournamentDataBean: TournamentDataBean? = null
    private var mInflater: LayoutInflater? = null
    var context: GalviLorFragmentActivity? = null
    /**
     * A null or blank value marks the match as the final game, and any other value is shown as the
     * next-game text.
     */
    private var nextGame: String? = null
    override fun getCount(): Int {
        return if (aTournamentMatches != null) aTournamentMatches!!.size else 0
    }

    override fun getItem(position: Int): TournamentMatchDataBean {
        return aTournamentMatches!![position]
    }

    /**
     * The row id is just its position, so it stays valid only while the list order does not
     * change.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        try {
            if (convertView == null) {
                holder = ViewHolder()
                // Inflating against the parent with attach false applies the parent's layout
                // params and leaves attaching to the list view.
                convertView = mInflater!!.inflate(R.layout.row_current_tournament_challenge_teams, parent, false)
                holder.txtTeamName1 = convertView.findViewById(R.id.txtTeamName1)
                holder.txtTeamName2 = convertView.findViewById(R.id.txtTeamName2)
                holder.txtTeamSteps1 = convertView.findViewById(R.id.txtTeamSteps1)
                holder.txtTeamSteps2 = convertView.findViewById(R.id.txtTeamSteps2)
                holder.txtNextGame = convertView.findViewById(R.id.txtNextGame)
                holder.imgTeam1 = convertView.findViewById(R.id.imgTeam1)
                holder.imgTeam2 = convertView.findViewById(R.id.imgTeam2)
                holder.llNextGame = convertView.findViewById(R.id.llNextGame)
                holder.txtMatchNo = convertView.findViewById(R.id.txtMatchNo)
                holder.txtFinalGame = convertView.findViewById(R.id.txtFinalGame)
                convertView.tag = holder
            } else holder = convertView.tag as ViewHolder
            if (aTournamentMatches != null) {
                val tournamentMatchDataBean = aTournamentMatches!![position]
                if (tournamentMatchDataBean != null) {
                    // This choice depends only on nextGame, so every row in the list shows the
                    // same mode.
                    if (Utils.checkNullorBlank(nextGame)) {
                        holder.llNextGame!!.visibility = View.GONE
                        holder.txtFinalGame!!.visibility = View.VISIBLE
                    } else {
                        holder.llNextGame!!.visibility = View.VISIBLE
                        holder.txtFinalGame!!.visibility = View.GONE
                        holder.txtNextGame!!.text = nextGame
                        // The match name is written only in this branch, which is the next-game
                        // mode.
                        holder.txtMatchNo!!.text = tournamentMatchDataBean.name
                    }
                    val teams = tournamentMatchDataBean.teams
                    // A list with one team leaves the second team's views cleared.
                    if (teams != null && teams[0] != null) {
                        val tournamentTeamDataBean = teams[0]
                        if (tournamentTeamDataBean != null) {
                            holder.txtTeamName1!!.text = tournamentTeamDataBean.name
                            // The step text is the team label, then ": ", then the output of
                            // Utils.formateNumber, and steps must be non-null for the !! to pass.
                            holder.txtTeamSteps1!!.text = tournamentTeamDataBean.label + ": " + Utils.formateNumber(tournamentTeamDataBean.steps!!.toLong())
                            Utils.loadImageInActivity(context, holder.imgTeam1, tournamentTeamDataBean.icon)
                            // The user's team gets a blue name and black steps, while other teams
                            // get dark grey for both.
                            if (tournamentTeamDataBean.isMyTeam) {
                                holder.txtTeamName1!!.setTextColor(context!!.resources.getColor(R.color.tournament_blue))
                                holder.txtTeamSteps1!!.setTextColor(context!!.resources.getColor(R.color._000000))
                            } else {
                                holder.txtTeamName1!!.setTextColor(context!!.resources.getColor(R.color.textview_dark_grey))
                                holder.txtTeamSteps1!!.setTextColor(context!!.resources.getColor(R.color.textview_dark_grey))
                            }
                        }
                        // getOrNull(1) returns null instead of throwing when the list holds only
                        // one team.
                        if (teams.getOrNull(1) != null) {
                            val tournamentTeamDataBean1 = teams[1]
                            if (tournamentTeamDataBean1 != null) {
                                holder.txtTeamName2!!.text = tournamentTeamDataBean1.name
                                holder.txtTeamSteps2!!.text = tournamentTeamDataBean1.label + ": " + Utils.formateNumber(tournamentTeamDataBean1.steps!!.toLong())
                                Utils.loadImageInActivity(context, holder.imgTeam2, tournamentTeamDataBean1.icon)
                                if (tournamentTeamDataBean1.isMyTeam) {
                                    holder.txtTeamName2!!.setTextColor(context!!.resources.getColor(R.color.tournament_blue))
                                    holder.txtTeamSteps2!!.setTextColor(context!!.resources.getColor(R.color._000000))
                                } else {
                                    holder.txtTeamName2!!.setTextColor(context!!.resources.getColor(R.color.textview_dark_grey))
                                    holder.txtTeamSteps2!!.setTextColor(context!!.resources.getColor(R.color.textview_dark_grey))
                                }
                            }
                        } else {
                            // Clearing all three views stops a recycled row from showing the
                            // previous match's second team.
                            holder.txtTeamName2!!.text = ""
                            holder.txtTeamSteps2!!.text = ""
                            holder.imgTeam2!!.setImageDrawable(null)
                        }
                    }
                }
            }
            // The listener is replaced on every bind and reads tournamentDataBean when clicked,
            // not when bound, so the fragment gets the latest value.
            holder.llNextGame!!.setOnClickListener {
                AndroidLog.i(TAG, "llNextGame clicked....")
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.NEXT_GAME)
                AndroidLog.i(TAG, "next button clicked...")
                val tournamentChallengeFragment = TournamentChallengeFragment()
                val bundle = Bundle()
                // The fragment receives the bean under the key "tournamentBean".
                bundle.putSerializable("tournamentBean", tournamentDataBean)
                tournamentChallengeFragment.arguments = bundle
                context!!.pushFragments(tournamentChallengeFragment)
            }
        } catch (e: Exception) {
            // The log line is the message joined with the cause, so an exception without a message
            // logs "null" as its start.
            AndroidLog.i(TAG, e.message + e.cause)
        }
        return convertView!!
    }

    /**
     * The fields stay null until getView fills them once when a row is first inflated, and then
     * they are reused through the view's tag.
     */
    inner class ViewHolder {
        var txtTeamName1: CustomTextView? = null
        var txtTeamName2: CustomTextView? = null
        var txtNextGame: CustomTextView? = null
        var txtMatchNo: CustomTextView? = null
        var txtFinalGame: CustomTextView? = null
        var txtTeamSteps1: CustomTextView? = null
        var txtTeamSteps2: CustomTextView? = null
        var llNextGame: LinearLayout? = null
        var imgTeam1: RoundedImageView? = null
        var imgTeam2: RoundedImageView? = null
    }

    companion object {
        /**
         * Tags every log line this adapter writes.
         */
        val TAG : String = TournamentCurrentMatchAdapter::class.java.getSimpleName()
    }

    /**
     * This runs after the ArrayAdapter constructor has already received the same list and context,
     * and sets the copies this class reads. An exception here is swallowed, so any field not yet
     * assigned stays null.
     */
    init {
        try {
            this.aTournamentMatches = aTournamentMatches
            mInflater = LayoutInflater.from(context)
            this.context = context
            this.nextGame = nextGame
        } catch (e: Exception) {
        }
    }
}
