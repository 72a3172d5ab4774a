/*
 * Binds a list of CompareTeamsBean rows into team comparison rows and turns a tap on a row into a
 * drill-down screen. getView inflates or reuses a row, caches its child views in a ViewHolder
 * stored as the view's tag, then styles the row for the caller's own teams and formats the value
 * text according to statsTypeArg. The public fields statsTypeArg, statsType, rangeString, fromDate
 * and toDate must be set by the caller before rows are drawn. The click handler reads them again
 * when the row is tapped, so later changes also affect taps on rows already shown.
 */
package com.galvilor.alldevice.adapter.newui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.fragment.newui.CompareTeamsNewUIFragment
import com.galvilor.alldevice.fragment.newui.TeamUsersListNewUIFragment
import com.galvilor.alldevice.fragment.newui.TopTwentyWalkersNewUIFragment
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CircularImageView
import com.galvilor.alldevice.views.CircularImageViewTwoBorder
import com.galvilor.alldevice.views.CustomTextView

/**
 * The superclass call applies !! to compareTeamsBeans, so passing null throws here even though the
 * parameter type is nullable.
 */
class CompareTeamListNewUIAdapter(
    context: GalviLorFragmentActivity,
    textViewResourceId: Int,
    compareTeamsBeans: ArrayList<CompareTeamsBean>?,
    detailsListener: CompareTeamsNewUIFragment.detailsListenerNew?,
) : ArrayAdapter<CompareTeamsBean>(
    context,
    textViewResourceId, compareTeamsBeans!!
) {
    /**
     * Log tag, used only inside the row click handler.
     */
    private val TAG = "CompareTeamListAdapter"

    private var mContext: GalviLorFragmentActivity? = null
    private var detailsListener: CompareTeamsNewUIFragment.detailsListenerNew? = null
    /**
     * getCount and getItem read this field, not the list held by the superclass, so assigning a
     * new list changes which rows are shown.
     */
    var compareTeamsBeans: ArrayList<CompareTeamsBean>? = null
    private var mInflater: LayoutInflater? = null
    private val colors: ArrayList<Int> =
        ArrayList<Int>()
    /**
     * Key that picks the row layout and drill-down; the code compares it with "no_of_registrants"
     * and "registered_of_eligible".
     */
    var statsTypeArg: String? = null
    /**
     * Label shown under each value and passed on to the top-walkers screen.
     */
    var statsType: String? = null
    /**
     * Compared, ignoring case, with "Life to Date" to choose the registered_of_eligible text.
     */
    var rangeString: String? = null
    /**
     * fromDate and toDate are joined with "/" into the uniQueParamString argument of both
     * drill-down screens.
     */
    var fromDate: String? = null
    var toDate: String? = null


    /**
     * Any exception in this block is swallowed, and the assignments after the failing line are
     * skipped, leaving those fields null.
     */
    init {
        try {
            this.mContext = context
            this.compareTeamsBeans = compareTeamsBeans
            mInflater = LayoutInflater.from(context);
            colors.add(context.getResources().getColor(R.color.compare_team_graph_green))
            colors.add(context.getResources().getColor(R.color.graph_red))
            colors.add(context.getResources().getColor(R.color.graph_yellow))
            this.detailsListener = detailsListener
        } catch (e: Exception) {
        }
    }

    override fun getCount(): Int {
        // A null list counts as empty, giving zero rows.
        return if (compareTeamsBeans != null) compareTeamsBeans!!.size else 0;
    }

    override fun getItem(position: Int): CompareTeamsBean {
        // Throws if the list is null or position is out of range; the list view only asks for
        // positions below getCount.
        return compareTeamsBeans!![position]
    }

    /**
     * The id is just the position, so it does not follow an item if the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var view: View? = null
        // A new row is inflated only when there is no view to recycle; the child lookups happen
        // once here and are reused through the tag.
        if (convertView == null) {
            holder = ViewHolder()
            view = mInflater!!.inflate(R.layout.row_new_ui_compare_team_child_item, parent, false);
            holder.txtSteps = view.findViewById(R.id.txtSteps) as CustomTextView
            holder.txtViewName = view.findViewById(R.id.txtViewName) as CustomTextView
            holder.groupImage = view.findViewById(R.id.groupImage) as CircularImageView
            holder.groupImageBorder =
                view.findViewById(R.id.groupImageBorder) as CircularImageViewTwoBorder
            holder.stepsProgress = view.findViewById(R.id.stepsProgress) as ProgressBar
            holder.txtRank = view.findViewById(R.id.txtRank) as CustomTextView
            holder.txtViewStatsType = view.findViewById(R.id.txtViewStatsType) as CustomTextView
            holder.llCompareTeam = view.findViewById(R.id.llCompareTeam) as LinearLayout
            holder.imgbtnRight = view.findViewById(R.id.imgbtnRight) as ImageButton
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        val item = getItem(position)

        if (item != null) {
            // Recycled rows keep their old styling, so both branches set image visibility, text
            // colours and font on every view. Own teams show the bordered image, a darker name
            // colour and the bold font.
            if (item.isMyteams) {
                holder.groupImageBorder!!.visibility = View.VISIBLE
                holder.groupImage!!.visibility = View.GONE
                holder.txtViewName!!.setTextColor(ContextCompat.getColor(context, R.color.blue_800))
                holder.txtRank!!.setTextColor(ContextCompat.getColor(context, R.color.blue_500))
                holder.txtSteps!!.setTextColor(ContextCompat.getColor(context, R.color.blue_500))
                val typeFace =
                    ResourcesCompat.getFont(context, R.font.montserrat_bold)
                holder.txtSteps!!.typeface = typeFace
                holder.txtViewName!!.typeface = typeFace
                holder.txtRank!!.typeface = typeFace
                holder.txtViewStatsType!!.typeface = typeFace
            } else {
                holder.groupImageBorder!!.visibility = View.GONE
                holder.groupImage!!.visibility = View.VISIBLE
                holder.txtViewName!!.setTextColor(ContextCompat.getColor(context, R.color.blue_500))
                holder.txtRank!!.setTextColor(ContextCompat.getColor(context, R.color.blue_500))
                holder.txtSteps!!.setTextColor(ContextCompat.getColor(context, R.color.blue_500))
                val typeFace =
                    ResourcesCompat.getFont(context, R.font.montserrat_medium)
                holder.txtSteps!!.typeface = typeFace
                holder.txtViewName!!.typeface = typeFace
                holder.txtRank!!.typeface = typeFace
                holder.txtViewStatsType!!.typeface = typeFace
            }
            // Private groups hide the arrow, and the click handler below does nothing for them.
            if (item.isGroupPrivacy) {
                holder.imgbtnRight!!.visibility = View.GONE
            } else
                holder.imgbtnRight!!.visibility = View.VISIBLE
            holder.txtSteps!!.text = item.totalSum
            holder.txtViewName!!.text = item.name
            holder.txtRank!!.text = "#" + item.rank
            // Both views are made visible again first, because a recycled row may still have them
            // hidden from an earlier stats type.
            holder.stepsProgress!!.visibility = View.VISIBLE
            holder.txtViewStatsType!!.visibility = View.VISIBLE
            // Registrant counts show no progress bar or label, only totalSum followed by the
            // members string.
            if (statsTypeArg == "no_of_registrants") {
                holder.stepsProgress!!.visibility = View.GONE
                holder.txtViewStatsType!!.visibility = View.GONE
                holder.txtSteps!!.text =
                    item.totalSum + " " + mContext!!.getString(R.string.members)
            }
            // For "Life to Date" the text reads "<percent>% <registered> ( <totalMembers> <out_of>
            // <totalSum>)"; for any other range it is just "<totalMembers> <registered> ".
            if (statsTypeArg == "registered_of_eligible") {
                holder.txtViewStatsType!!.visibility = View.GONE
                if (rangeString != null && rangeString!!.equals("Life to Date", true))
                    holder.txtSteps!!.text =
                        (item.getPercent()
                            .toString() + "% " + mContext!!.getString(R.string.registered) + " ( " + item.totalMembers + " " + mContext!!.getString(
                            R.string.out_of
                        ) + " " + item.getTotalSum()
                            .toString() + ")")
                else
                    holder.txtSteps!!.text =
                        (item.totalMembers.toString() + " " + mContext!!.getString(R.string.registered) + " ")
            }
            // Progress is set even when the bar is hidden; toInt drops any fractional part of the
            // percent.
            holder.stepsProgress!!.progress = item.getPercent().toInt()
            // The image is loaded into both image views, so whichever one is visible already has
            // it.
            Utils.loadImage(getContext(), holder.groupImage, item.groupImage)
            Utils.loadImage(getContext(), holder.groupImageBorder, item.groupImage)

            holder.txtViewStatsType!!.text = statsType
            // A new listener is set on every bind so that a recycled row never opens the previous
            // item. The lambda captures this row's item.
            holder.llCompareTeam!!.setOnClickListener {
                try {
                    AndroidLog.i(TAG, "group privacy ::" + item.isGroupPrivacy)
                    if (!item.isGroupPrivacy) {
                        if (statsTypeArg == "no_of_registrants") {
                            // Stored start and end dates are reset to 0 before either drill-down
                            // screen opens.
                            AppPreferences.setStartDate(0L)
                            AppPreferences.setEndtDate(0L)
                            val teamUsersListFragment = TeamUsersListNewUIFragment()
                            val details_list_bundle = Bundle()
                            // Yields "fromDate/toDate/gId", e.g. "a/b/7"; a null field is written
                            // as the text "null".
                            details_list_bundle.putString(
                                "uniQueParamString",
                                fromDate + "/" + toDate + "/" + item.gId
                            );
                            teamUsersListFragment.setArguments(details_list_bundle)
                            mContext!!.pushFragments(teamUsersListFragment);

                        } else {
                            AppPreferences.setStartDate(0L)
                            AppPreferences.setEndtDate(0L)
                            // The fragment's listener, when present, is notified before the new
                            // screen is pushed.
                            detailsListener?.onDetailsClicked()
                            val gId = item.gId
                            AndroidLog.i(TAG, "GId : $gId")
                            // Same format with statsTypeArg as the first segment, e.g.
                            // "steps/a/b/7".
                            val uniParamString =
                                statsTypeArg + "/" + fromDate + "/" + toDate + "/" + gId
                            val topTwentyWalkersNewUIFragment = TopTwentyWalkersNewUIFragment()
                            val args = Bundle()
                            args.putString("uniQueParamString", uniParamString)
                            args.putString("statsType", statsType);
                            args.putBoolean("isMyTeam", item.isMyteams)
                            args.putString("teamName", item.name)
                            args.putString("gId", gId)
                            // The whole bean is passed as a Serializable, along with the team
                            // name, id and own-team flag.
                            args.putSerializable("compareTeamsBean", item);
                            topTwentyWalkersNewUIFragment.arguments = args
                            mContext!!.pushFragments(topTwentyWalkersNewUIFragment)
                        }

                    }
                } catch (e: Exception) {
                    // A failure during drill-down is only logged; the tap then has no visible
                    // effect.
                    AndroidLog.i(
                        TAG,
                        "Exception in drill down of team.." + e.message + e.cause
                    )
                }
            }

        }
        // view is assigned in both branches above, so the !! does not throw.
        return view!!
    }

    /**
     * Holds the row's child views, found once at inflation and stored as the row's tag, so
     * rebinding avoids repeated findViewById calls.
     */
    inner class ViewHolder {
        var imgbtnRight: ImageButton? = null
        var txtViewName: CustomTextView? = null
        var groupImage: CircularImageView? = null
        var groupImageBorder: CircularImageViewTwoBorder? = null
        var txtSteps: CustomTextView? = null
        var stepsProgress: ProgressBar? = null
        var txtRank: CustomTextView? = null
        var txtViewStatsType: CustomTextView? = null
        var llCompareTeam: LinearLayout? = null
    }


}
