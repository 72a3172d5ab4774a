/*
 * Turns a list of tournament team standings into ListView rows that show the team name, win-loss
 * record, rank, step total and icon. getView inflates a row layout once, keeps its views in a
 * ViewHolder stored as the view's tag, and on every bind resets the background, divider and click
 * handler, because a recycled row still holds the last team's state. Tapping a team that is not
 * private builds a bundle with the date range and group id and pushes a TopTwentyWalkersFragment
 * through the stored activity. getCount, getItem and getView all read the aTournamentStandings
 * field, and the activity field must be non-null by the time rows are bound.
 */
package com.galvilor.alldevice.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.bean.TournamentTeamStandingDataBean
import com.galvilor.alldevice.fragment.TopTwentyWalkersFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RoundedImageView

class TournamentStandingAdapter(
    activity: GalviLorFragmentActivity?,
    textViewResourceId: Int,
    aTournamentStandings: ArrayList<TournamentTeamStandingDataBean>?,
    private val startDate: String?,
    private val endDate: String?
) : ArrayAdapter<TournamentTeamStandingDataBean>(activity!!, textViewResourceId, aTournamentStandings!!) {
    private var mInflater: LayoutInflater?=null
    /**
     * Row count and row data come from this field, not from the ArrayAdapter superclass, so
     * assigning a new list here changes what the rows show.
     */
    var aTournamentStandings: ArrayList<TournamentTeamStandingDataBean>?=null
    var activity: GalviLorFragmentActivity? = null
        private set

    init {
        try {
            this.aTournamentStandings = aTournamentStandings
            mInflater = LayoutInflater.from(activity)
            this.activity = activity
        } catch (e: Exception) {

        }
    }

    /**
     * Replaces the activity used for row colours, click navigation and image loading in later
     * binds.
     */
    fun setContext(context: GalviLorFragmentActivity?) {
        activity = context
    }

    override fun getCount(): Int {
        // A null list reports zero rows, so the ListView never asks getView for one.
        return if (aTournamentStandings != null) aTournamentStandings!!.size else 0
    }

    override fun getItem(position: Int): TournamentTeamStandingDataBean {
        // Throws if the list is null or the position is outside 0 until size, so callers must stay
        // within getCount.
        return aTournamentStandings!![position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertViewLocal: View? = convertView
        try {
            val holder: ViewHolder
            if (convertViewLocal == null) {
                holder = ViewHolder()
                convertViewLocal = mInflater!!.inflate(R.layout.row_tournament_standings, parent, false)

                holder.txtTeamName = convertViewLocal.findViewById<View>(R.id.txtTeamName) as CustomTextView
                holder.txtTeamWins = convertViewLocal.findViewById<View>(R.id.txtTeamWins) as CustomTextView
                holder.txtTeamRank = convertViewLocal.findViewById<View>(R.id.txtTeamRank) as CustomTextView
                holder.txtTeamSteps = convertViewLocal.findViewById<View>(R.id.txtTeamSteps) as CustomTextView
                holder.dividerView = convertViewLocal.findViewById(R.id.dividerView)
                holder.llMainRow = convertViewLocal.findViewById<View>(R.id.llMainRow) as LinearLayout
                // Keeps the layout's own background so that rows recycled from a striped or
                // custom-coloured position can be put back to it.
                holder.defaultBackground = holder.llMainRow.background
                holder.imgIcon = convertViewLocal.findViewById<View>(R.id.imgIcon) as RoundedImageView

                convertViewLocal.setTag(holder)
            } else {
                holder = convertViewLocal.tag as ViewHolder
            }

            if (null != aTournamentStandings) {
                // Positions are zero-based, so odd positions such as 1 and 3 are the second and
                // fourth rows on screen and get the stripe colour.
                if (position % 2 != 0) {
                    //even location, different colour
                    holder.llMainRow.setBackgroundColor(activity!!.resources.getColor(R.color.tournament_ranking_row))
                } else {
                    holder.llMainRow.background = holder.defaultBackground
                }
                val tournamentStandingObject = aTournamentStandings!![position]

                // Runs after striping, so a team colour overrides the stripe. An unparsable value
                // throws, and the outer catch then skips the rest of this row's binding.
                if (!Utils.checkNullorBlank(tournamentStandingObject.bgColor)) {
                    holder.llMainRow.setBackgroundColor(Color.parseColor(tournamentStandingObject.bgColor))
                }
                holder.txtTeamName.text = tournamentStandingObject.name
                // For example, wins 3 and loss 2 show as "3-2".
                holder.txtTeamWins.text = tournamentStandingObject.wins.toString() + "-" + tournamentStandingObject.loss
                holder.txtTeamRank.text = tournamentStandingObject.rank
                // A missing or non-numeric steps value is shown as received.
                val stepStr = tournamentStandingObject.steps
                holder.txtTeamSteps.text = stepStr?.toLongOrNull()?.let { Utils.formateNumber(it) } ?: stepStr


                // Row 0 has no previous row, so the lookup throws and is logged. The divider
                // is then hidden.
                try {
                    val previousObject = aTournamentStandings!![position - 1]
                    // A divider appears only where a top team is followed by a team that is not
                    // top. For rows top, top, other, only the third row shows it.
                    if (previousObject.isTop && !tournamentStandingObject.isTop) {
                        holder.dividerView.visibility = View.VISIBLE
                    } else {
                        holder.dividerView.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    holder.dividerView.visibility = View.GONE
                    AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
                }


                try {
                    // The listener is set again on each bind so that a recycled row captures the
                    // team now at this position. Private groups take the click and do nothing.
                    holder.llMainRow.setOnClickListener { view ->
                        try {
                            if (tournamentStandingObject.groupPrivacy) {
                                return@setOnClickListener
                            }
                            // With start "a", end "b" and gid "7" this gives
                            // "expected_member_steps/a/b/7". A null date is written as the text
                            // "null".
                            val uniQueParamString = "expected_member_steps/" + startDate + "/" + endDate + "/" +
                                    tournamentStandingObject.gid
                            val fragment: Fragment = TopTwentyWalkersFragment()
                            val bundle = Bundle()
                            bundle.putString("uniQueParamString", uniQueParamString)
                            bundle.putString("statsType", "Avg. steps")
                            bundle.putString("teamName", tournamentStandingObject.name)
                            bundle.putString("gId", tournamentStandingObject.gid)

                            val compareTeamsBean = CompareTeamsBean()
                            compareTeamsBean.setgId(tournamentStandingObject.gid)
                            compareTeamsBean.setGroupImage(tournamentStandingObject.icon)
                            compareTeamsBean.setMessage(tournamentStandingObject.isMessage)

                            bundle.putSerializable("compareTeamsBean", compareTeamsBean)

                            fragment.arguments = bundle
                            // A null activity throws here, the catch below logs it, and the tap
                            // does nothing.
                            activity!!.pushFragments(fragment)
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
                Utils.loadImageInActivity(activity, holder.imgIcon,
                    tournamentStandingObject.icon)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, e.message + e.cause)
        }

        return convertViewLocal!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every lateinit field is assigned in getView's inflate branch before the holder is stored as
     * the tag, so reading the tag later never meets an uninitialised field.
     */
    inner class ViewHolder {
        lateinit var txtTeamName: CustomTextView
        lateinit var txtTeamWins: CustomTextView
        lateinit var txtTeamRank: CustomTextView
        lateinit var dividerView: View
        lateinit var txtTeamSteps: CustomTextView
        lateinit var llMainRow: LinearLayout
        lateinit var imgIcon: RoundedImageView
        var defaultBackground: Drawable? = null
    }

    companion object {
        val TAG: String = TournamentStandingAdapter::class.java.simpleName
    }


}
