/*
 * Shows one row per CompareTeamsBean in a team comparison list and opens a club detail screen when
 * a row is tapped. The constructor keeps the activity, an inflater and three progress colors.
 * getView reuses rows through a ViewHolder kept in the row's tag, then fills in text, images and
 * progress and sets a click listener. statsType is read each time a row is drawn, while
 * statsTypeArg, fromDate and toDate are read only when a row is tapped. A tap builds a Bundle for
 * a ClubDetailsFragment and passes it to the activity's pushFragments.
 */
package com.galvilor.alldevice.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.fragment.ClubDetailsFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CircularImageView
import com.galvilor.alldevice.views.CircularImageViewTwoBorder
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RectangleProgressbar

class CompareClubListAdapter(context: GalviLorFragmentActivity, textViewResourceId: Int,
                             var compareTeamsBeans: ArrayList<CompareTeamsBean>?) : ArrayAdapter<CompareTeamsBean>(context, textViewResourceId, compareTeamsBeans!!) {

    private val TAG = "CompareClubListAdapter"
    private var mContext: GalviLorFragmentActivity? = null
    private var mInflater: LayoutInflater? = null
    private var colors: ArrayList<Int>? = null


    var statsTypeArg: String? = null
    var fromDate: String? = null
    var toDate: String? = null
    var statsType: String? = null

    init {
        try {
            mContext = context
            this.compareTeamsBeans = compareTeamsBeans
            this.mInflater = LayoutInflater.from(context)

            // The order matters because getView picks a color by position % 3: index 0 is green, 1
            // is red and 2 is yellow.
            this.colors = ArrayList<Int>()
            colors!!.add(context.resources.getColor(R.color.compare_team_graph_green))
            colors!!.add(context.resources.getColor(R.color.graph_red))
            colors!!.add(context.resources.getColor(R.color.graph_yellow))
        } catch (ex: Exception) {
        }

    }

    /**
     * A null list counts as empty, so the list view asks for no rows.
     */
    override fun getCount(): Int {
        if (compareTeamsBeans != null)
            return compareTeamsBeans!!.size
        else
            return 0
    }

    /**
     * There is no bounds or null check, so a null list or an out-of-range position throws.
     */
    override fun getItem(position: Int): CompareTeamsBean {
        return compareTeamsBeans!![position]
    }

    /**
     * The row id is just the position, so it does not stay with a bean if the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView

        val holder: ViewHolder

        // A row is inflated and its child views are looked up only when no recycled view is given;
        // otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            holder = ViewHolder()
            convertView = mInflater!!.inflate(R.layout.row_compare_club_child_item, parent, false)
            holder.txtSteps = convertView!!.findViewById(R.id.txtSteps) as CustomTextView
            holder.txtViewName = convertView.findViewById(R.id.txtViewName) as CustomTextView
            holder.groupImage = convertView.findViewById(R.id.groupImage) as CircularImageView
            holder.groupImageBorder = convertView.findViewById(R.id.groupImageBorder) as CircularImageViewTwoBorder
            holder.stepsProgress = convertView.findViewById(R.id.stepsProgress) as RectangleProgressbar
            holder.txtRank = convertView.findViewById(R.id.txtRank) as CustomTextView
            holder.txtViewStatsType = convertView.findViewById(R.id.txtViewStatsType) as CustomTextView
            holder.llCompareTeam = convertView.findViewById(R.id.llCompareTeam) as LinearLayout
            holder.imgbtnRight = convertView.findViewById(R.id.imgbtnRight) as ImageButton

            convertView.tag = holder
        } else
            holder = convertView.tag as ViewHolder


        val compareTeamsBean = getItem(position)
        if (compareTeamsBean != null) {

            // The background and both image visibilities are set again on every bind so a recycled
            // row does not keep another row's state.
            holder.llCompareTeam!!.setBackgroundColor(mContext!!.resources.getColor(R.color._FFFFFF))

            holder.groupImageBorder!!.visibility = View.GONE
            holder.groupImage!!.visibility = View.VISIBLE

            holder.txtSteps!!.text = compareTeamsBean.totalSum
            holder.txtViewName!!.text = compareTeamsBean.name
            holder.txtRank!!.text = "#" + compareTeamsBean.rank


            holder.stepsProgress!!.progress = compareTeamsBean.percent.toInt()

            Utils.loadImage(context, holder.groupImage as ImageView?, compareTeamsBean.groupImage)
            Utils.loadImage(context, holder.groupImageBorder as ImageView?, compareTeamsBean.groupImage)

            holder.txtViewStatsType!!.text = statsType

            try {
                // For example, position 4 gives 4 % 3 = 1, which is red. If setting the color
                // fails, the failure is logged and the row still shows.
                holder.stepsProgress!!.setProgressColor(colors!![position % 3])
            } catch (ex: Exception) {
                AndroidLog.i(TAG, "Exception in setting progress color")
            }


            // The listener is replaced on each bind and captures this position's bean, so a
            // recycled row opens the team it currently shows.
            holder.llCompareTeam!!.setOnClickListener {
                try {
                    val gId = compareTeamsBean.gId
                    AndroidLog.i(TAG, "GId : " + gId)

                    // With statsTypeArg "a", fromDate "b", toDate "c" and gId "7", this gives
                    // "a/b/c/7". Any null field appears as the text "null".
                    val uniQueParamString = statsTypeArg + "/" + fromDate + "/" + toDate + "/" + gId
                    val clubDetailsFragment = ClubDetailsFragment()
                    val bundle = Bundle()
                    bundle.putString("uniQueParamString", uniQueParamString)
                    bundle.putString("statsType", statsType)
                    bundle.putBoolean("isMyTeam", compareTeamsBean.isMyteams())
                    bundle.putBoolean("isClub", true)
                    bundle.putString("teamName", compareTeamsBean.name)
                    bundle.putString("gId", gId)
                    bundle.putSerializable("compareTeamsBean", compareTeamsBean)
                    clubDetailsFragment.arguments = bundle

                    // Failures while building or pushing the fragment are caught below and only
                    // logged, so a tap can do nothing visible.
                    mContext!!.pushFragments(clubDetailsFragment)
                } catch (ex: Exception) {
                    AndroidLog.i(TAG, "Exception in drill down of team.." + ex.message + ex.cause)
                }
            }

        }

        return convertView!!
    }

    /**
     * Holds the child views found once per inflated row, so later binds skip findViewById.
     */
    inner class ViewHolder {
        var txtSteps: CustomTextView? = null

        var txtViewName: CustomTextView? = null

        var groupImage: CircularImageView? = null

        var groupImageBorder: CircularImageViewTwoBorder? = null

        var stepsProgress: RectangleProgressbar? = null

        var txtRank: CustomTextView? = null

        var txtViewStatsType: CustomTextView? = null

        var llCompareTeam: LinearLayout? = null

        var imgbtnRight: ImageButton? = null
    }

}
