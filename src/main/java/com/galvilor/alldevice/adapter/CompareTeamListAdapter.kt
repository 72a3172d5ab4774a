/*
 * Turns a list of team beans into rows that each show a rank, name, total, progress bar and group
 * image. Row views are looked up once and cached in a ViewHolder stored in the row's tag. What a
 * row shows and what a tap opens depend on the public fields statsTypeArg, statsType, rangeString,
 * fromDate and toDate, which are read every time a row is bound or tapped. Tapping a team that is
 * not private resets the stored start and end dates to 0. It then pushes either a team users list
 * or a top walkers fragment through the hosting activity.
 */
package com.galvilor.alldevice.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.LinearLayout
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.fragment.CompareTeamsFragment
import com.galvilor.alldevice.fragment.TeamUsersListFragment
import com.galvilor.alldevice.fragment.TopTwentyWalkersFragment
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CircularImageView
import com.galvilor.alldevice.views.CircularImageViewTwoBorder
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RectangleProgressbar

/**
 * The list is forced with !!, so passing null throws before init runs. getCount and getItem read
 * the public compareTeamsBeans field, not ArrayAdapter's own copy of the list.
 */
class CompareTeamListAdapter(context: GalviLorFragmentActivity,
                             textViewResourceId: Int,
                             compareTeamsBeans: ArrayList<CompareTeamsBean>?,
                             detailsListener: CompareTeamsFragment.detailsListener?) : ArrayAdapter<CompareTeamsBean>(context, textViewResourceId, compareTeamsBeans!!){
    private val TAG: String="CompareTeamListAdapter"
    private var mContext: GalviLorFragmentActivity? = null
    var compareTeamsBeans: ArrayList<CompareTeamsBean>? = null
    private var mInflater: LayoutInflater? = null
    /**
     * Progress bar colours in the order green, red, yellow; getView picks one by position % 3.
     */
    private val colors = java.util.ArrayList<Int>()
    private var detailsListener: CompareTeamsFragment.detailsListener? = null
    var statsType: String?= null
    var fromDate: String?= null
    var toDate: String?= null
    var statsTypeArg: String? = null
    var rangeString: String?=null

    /**
     * Any exception here is swallowed, which can leave later fields such as mInflater or
     * detailsListener null; getView then fails on mInflater!!.
     */
    init {
        try {
            this.mContext = context
            this.compareTeamsBeans = compareTeamsBeans
            this.mInflater = LayoutInflater.from(context)
            colors.add(context.getResources().getColor(R.color.compare_team_graph_green))
            colors.add(context.getResources().getColor(R.color.graph_red))
            colors.add(context.getResources().getColor(R.color.graph_yellow))
            this.detailsListener = detailsListener
        } catch (e: Exception) {
        }

    }

    /**
     * A null list reports zero rows instead of throwing.
     */
    override fun getCount(): Int {
        return if (compareTeamsBeans != null) compareTeamsBeans!!.size else 0
    }

    /**
     * Throws if the list is null or the position is out of range.
     */
    override fun getItem(position: Int): CompareTeamsBean {
        return compareTeamsBeans!![position]
    }

    /**
     * The row id is the position itself, so ids are not stable when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var convertView1 = convertView
        // A new row is inflated with attachToRoot false, because the list view attaches it itself;
        // its subviews are then looked up once and cached.
        if (convertView1 == null) {
            holder = ViewHolder()
            convertView1 = this.mInflater!!.inflate(
                    R.layout.row_compare_team_child_item, parent, false)
            holder.txtSteps = convertView1.findViewById<View>(R.id.txtSteps) as CustomTextView
            holder.txtViewName = convertView1.findViewById<View>(R.id.txtViewName) as CustomTextView
            holder.groupImage = convertView1.findViewById<View>(R.id.groupImage) as CircularImageView
            holder.groupImageBorder = convertView1.findViewById<View>(R.id.groupImageBorder) as CircularImageViewTwoBorder
            holder.stepsProgress = convertView1.findViewById<View>(R.id.stepsProgress) as RectangleProgressbar
            holder.txtRank = convertView1.findViewById<View>(R.id.txtRank) as CustomTextView
            holder.txtViewStatsType = convertView1.findViewById<View>(R.id.txtViewStatsType) as CustomTextView
            holder.llCompareTeam = convertView1.findViewById<View>(R.id.llCompareTeam) as LinearLayout
            holder.imgbtnRight = convertView1.findViewById<View>(R.id.imgbtnRight) as ImageButton


            convertView1.tag = holder
        } else {
            // A recycled row may have shown another team, so every view state below is set again
            // on each bind.
            holder = convertView1!!.tag as ViewHolder
        }

        val compareTeamsBean = getItem(position)
        if (compareTeamsBean!=null) {

            // Exactly one of the two image views stays visible: the bordered one with a highlight
            // background for the user's own teams, and the plain one on white for the others.
            if (compareTeamsBean.isMyteams()) {
                holder.llCompareTeam!!.setBackgroundColor(mContext!!.getResources().getColor(R.color.my_team_indicator))
                holder.groupImageBorder!!.visibility = View.VISIBLE
                holder.groupImage!!.visibility = View.GONE
            } else {
                holder.llCompareTeam!!.setBackgroundColor(mContext!!.getResources().getColor(R.color._FFFFFF))
                holder.groupImageBorder!!.visibility = View.GONE
                holder.groupImage!!.visibility = View.VISIBLE
            }
            // Hiding the arrow matches the click handler, which ignores taps on private groups.
            if (compareTeamsBean.isGroupPrivacy()) {
                holder.imgbtnRight!!.visibility = View.GONE
            }
            else{
                holder.imgbtnRight!!.visibility = View.VISIBLE
            }
            holder.txtSteps!!.text = compareTeamsBean.getTotalSum()
            holder.txtViewName!!.text = compareTeamsBean.getName()
            holder.txtRank!!.setText("#" + compareTeamsBean.getRank())
            // The progress bar and stats label are reset to visible on every bind, so a recycled
            // row does not keep a GONE set for an earlier stats type.
            holder.stepsProgress!!.visibility = View.VISIBLE
            holder.txtViewStatsType!!.visibility = View.VISIBLE
            /* If data type is no of registrants no need to show the progress */
            if (statsTypeArg != null && statsTypeArg == "no_of_registrants") {
                holder.stepsProgress!!.visibility = View.GONE
                holder.txtViewStatsType!!.visibility = View.GONE
                holder.txtSteps!!.text = compareTeamsBean.getTotalSum() + " " + mContext!!.getString(R.string.members)
            }
            // The label is hidden but the bar stays. The "Life to Date" match ignores case and
            // shows the percent, then total members out of total sum, e.g. members 8 and sum 20
            // give "… ( 8 <out_of> 20)". Any other range shows only the member count.
            if (statsTypeArg != null && statsTypeArg == "registered_of_eligible") {
                holder.txtViewStatsType!!.visibility = View.GONE
                if (rangeString != null && rangeString.equals("Life to Date", true)) {
                    holder.txtSteps!!.text = compareTeamsBean.getPercent().toString() + "% " + mContext!!.getString(R.string.registered) + " ( " + compareTeamsBean.getTotalMembers() + " " + mContext!!.getString(R.string.out_of) + " " + compareTeamsBean.getTotalSum() + ")"
                }else {
                    holder.txtSteps!!.text = compareTeamsBean.getTotalMembers().toString() + " " + mContext!!.getString(R.string.registered) + " "
                }
            }
            // toInt drops any fraction of the percent.
            holder.stepsProgress!!.setProgress(compareTeamsBean.getPercent().toInt())
            // Both image views get the same image, so switching visibility between them needs no
            // reload.
            Utils.loadImage(context, holder.groupImage, compareTeamsBean.getGroupImage())
            Utils.loadImage(context, holder.groupImageBorder, compareTeamsBean.getGroupImage())

            holder.txtViewStatsType!!.setText(statsType)
            try {
                // Colours cycle by position: rows 0 and 3 are green, 1 and 4 red, 2 and 5 yellow.
                holder.stepsProgress!!.setProgressColor(colors.get(position % 3))
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in setting progress color")
            }

            // Each bind replaces the previous listener, so a recycled row acts on the team it
            // currently shows, captured at bind time.
            holder.llCompareTeam!!.setOnClickListener {
                try {
                    AndroidLog.i(TAG, "group privacy ::" + compareTeamsBean.isGroupPrivacy())
                    if (!compareTeamsBean.isGroupPrivacy()) {
                        // The argument string is fromDate/toDate/gId; a null date becomes the text
                        // "null" in it.
                        if (statsTypeArg != null && statsTypeArg == "no_of_registrants") {
                            AppPreferences.setStartDate(0)
                            AppPreferences.setEndtDate(0)
                            val teamUsersListFragment = TeamUsersListFragment()
                            val args = Bundle()
                            args.putString("uniQueParamString", fromDate + "/" + toDate + "/" + compareTeamsBean.getgId())
                            teamUsersListFragment.setArguments(args)
                            mContext!!.pushFragments(teamUsersListFragment)

                        } else {
                            // The listener is told before navigation. The argument string here
                            // also leads with statsTypeArg, and the whole bean is passed as a
                            // Serializable.
                            AppPreferences.setStartDate(0)
                            AppPreferences.setEndtDate(0)
                            if (null != detailsListener) {
                                detailsListener!!.onDetailsClicked()
                            }
                            val gId = compareTeamsBean.getgId()
                            AndroidLog.i(TAG, "GId : $gId")
                            val uniQueParamString = statsTypeArg + "/" + fromDate + "/" + toDate + "/" + gId
                            val topTwentyWalkersFragment = TopTwentyWalkersFragment()
                            val args = Bundle()
                            args.putString("uniQueParamString", uniQueParamString)
                            args.putString("statsType", statsType)
                            args.putBoolean("isMyTeam", compareTeamsBean.isMyteams())
                            args.putString("teamName", compareTeamsBean.getName())
                            args.putString("gId", gId)
                            args.putSerializable("compareTeamsBean", compareTeamsBean)
                            topTwentyWalkersFragment.setArguments(args)
                            mContext!!.pushFragments(topTwentyWalkersFragment)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure in the tap only gets logged, and no fragment is pushed.
                    AndroidLog.i(TAG, "Exception in drill down of team.." + e.message + e.cause)
                }

            }


        }
        return convertView1
    }

    /**
     * Holds the row's subviews so findViewById runs only when a row is first inflated.
     */
    inner class ViewHolder {

        var txtSteps: CustomTextView? = null
        var txtViewName: CustomTextView? = null
        var txtViewStatsType: CustomTextView? = null
        var txtRank: CustomTextView? = null
        var stepsProgress: RectangleProgressbar? = null
        var groupImage: CircularImageView? = null
        var groupImageBorder: CircularImageViewTwoBorder? = null
        var llCompareTeam: LinearLayout? = null
        var imgbtnRight: ImageButton? = null

    }
}
