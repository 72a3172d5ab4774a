/*
 * Shows challenge teams in a list, one row each, and opens a team's top-walkers screen when a
 * public team's row is tapped. The constructor keeps the list and activity, `getCount`/`getItem`
 * read from the public `compareTeamsBeans` field, and `getView` inflates or reuses a row through
 * the `ViewHolder` kept in the view's tag. Each bind sets every toggled view both ways and
 * installs a fresh click listener. The listener builds a path string from `getParameterString` and
 * the team's `gId`, packs it into a `Bundle` and pushes the new fragment through the activity.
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
import com.galvilor.alldevice.fragment.ChallengeTopWalkersFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CircularImageView
import com.galvilor.alldevice.views.CircularImageViewTwoBorder
import com.galvilor.alldevice.views.CustomTextView

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Challenge team
 */
class ChallengeTeamListAdapter(context : GalviLorFragmentActivity?, textViewResourceId : Int ,
                               compareTeamsBeans : ArrayList<CompareTeamsBean>?) : ArrayAdapter<CompareTeamsBean>(context!!, textViewResourceId, compareTeamsBeans!!) {

    /**
     * Public and nullable, so it can be replaced or cleared after construction; `getCount` reports
     * 0 when it is null.
     */
    var compareTeamsBeans: ArrayList<CompareTeamsBean>? = null
    private var colors: ArrayList<Int>? = null
    private var mInflater: LayoutInflater? = null
    private var mContext: GalviLorFragmentActivity? = null

    /**
     * Failures in setup are logged and not rethrown, so the adapter can exist with `mInflater`
     * still null, and `getView` would then fail on `mInflater!!`.
     */
    init {
        try {

            mContext = context
            this.compareTeamsBeans = compareTeamsBeans

            mInflater = LayoutInflater.from(context)

            colors = ArrayList()
            colors!!.add(R.drawable.compare_team_progress_green)
            colors!!.add(R.drawable.compare_team_progress_red)
            colors!!.add(R.drawable.compare_team_progress_yellow)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    override fun getCount() : Int {
        var size = 0
        if (compareTeamsBeans != null) {
            size = compareTeamsBeans!!.size
        }
        return size
    }

    override fun getItem(position: Int) : CompareTeamsBean {

        // Reads the adapter's own field rather than the `ArrayAdapter` storage, and throws if that
        // field was set to null.
        return compareTeamsBeans!![position]
    }

    override fun getItemId(position: Int) : Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup) : View {

        var currentView : View
        var holder : ViewHolder

        // A null `convertView` means there is no recycled row, so the layout is inflated and its
        // child views are looked up once and cached in the holder stored as the tag.
        if (convertView == null) {

            holder = ViewHolder()

            currentView = mInflater!!.inflate(R.layout.row_challenge_team_child_item, parent, false)


            holder.txtViewName = currentView
                    .findViewById(R.id.txtViewName) as CustomTextView

            holder.txtViewMsg = currentView
                    .findViewById(R.id.txtViewMsg) as CustomTextView

            holder.groupImage = currentView
                    .findViewById(R.id.groupImage) as CircularImageView

            holder.groupImageBorder = currentView
                    .findViewById(R.id.groupImageBorder) as CircularImageViewTwoBorder

            holder.txtNoOfMembers = currentView
                    .findViewById(R.id.txtNoOfMembers) as CustomTextView

            holder.llChallengeTeam = currentView
                    .findViewById(R.id.llChallengeTeam) as LinearLayout

            holder.imgBtnRight = currentView
                    .findViewById(R.id.imgbtnRight) as ImageButton

            currentView.tag = holder
        } else {
            // A reused row carries the holder set when it was inflated, so no lookups are
            // repeated.
            holder = convertView.tag as ViewHolder
            currentView = convertView
        }

        val item = getItem(position)

        // Any exception while binding is logged and the row is returned as far as it got.
        try {
            // Each flag sets both states because a recycled row keeps whatever the previous item
            // left. "My team" rows get the highlight colour and show the bordered image in place
            // of the plain one.
            if (item.isMyteams) {

                holder.llChallengeTeam!!.setBackgroundColor(mContext!!.resources.getColor(R.color.my_team_indicator))
                holder.groupImageBorder!!.visibility = android.view.View.VISIBLE
                holder.groupImage!!.visibility = android.view.View.GONE
            } else {
                holder.llChallengeTeam!!.setBackgroundColor(mContext!!.resources.getColor(R.color._FFFFFF))
                holder.groupImageBorder!!.visibility = android.view.View.GONE
                holder.groupImage!!.visibility = android.view.View.VISIBLE
            }
            // Private groups hide the right-hand button, and the click handler below returns early
            // for them, so their rows do not drill down.
            if (item.isGroupPrivacy) {
                holder.imgBtnRight!!.visibility = android.view.View.GONE
            } else {
                holder.imgBtnRight!!.visibility = android.view.View.VISIBLE
            }
            if (Utils.checkNullorBlank(item.msg)) {
                holder.txtViewMsg!!.visibility = android.view.View.GONE
            } else {
                holder.txtViewMsg!!.visibility = android.view.View.VISIBLE
                holder.txtViewMsg!!.text = item.msg
            }
            holder.txtViewName!!.text = item.name

            // Appending "" turns the count into text, so a value of 5 shows as "5".
            holder.txtNoOfMembers!!.text = item.noOfMembers.toString() + ""

            // Both image views load the same picture because only one of them is visible,
            // depending on `isMyteams`.
            Utils.loadImage(context, holder.groupImage,item.groupImage)
            Utils.loadImage(context,holder.groupImageBorder,item.groupImage)


            // Setting the listener again on every bind makes it capture the current `item`, not
            // the item the recycled row last showed.
            holder.llChallengeTeam!!.setOnClickListener {
                try
                {
                    AndroidLog.i(TAG, "group privacy ::"+item.isGroupPrivacy)
                    if(item.isGroupPrivacy)
                        return@setOnClickListener
                    val gId = item.gId
                    AndroidLog.i(TAG, "GId : " + gId)

                    // This gives "sum_of_steps/<start>/<end>/<gId>", so a `gId` of 42 ends the
                    // string with "/42".
                    val uniQueParamString = getParameterString() + "/" + gId

                    val challengeTopWalkersFragment = ChallengeTopWalkersFragment()

                    val bundle = Bundle()

                    bundle.putString("uniQueParamString",
                            uniQueParamString)
                    // Always false here, whatever `item.isMyteams` holds.
                    bundle.putBoolean("isMyTeam", false)

                    bundle.putString("teamName", item.name)
                    bundle.putSerializable("compareTeamsBean", item)

                    challengeTopWalkersFragment.arguments = bundle

                    mContext!!.pushFragments(challengeTopWalkersFragment)
                } catch (e: Exception) {
                    AndroidLog.i(TAG,
                            "Exception in drill down of team.." + e.message
                                    + e.cause)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG,
                    "Exception.." + e.message + e.cause)
        }

        return currentView
    }

    private fun getParameterString() : String{
        // step sum over the last seven days up to today
        val c = Calendar.getInstance()
        // `add` with -7 days rolls across month and year boundaries, so the start date is always
        // exactly seven calendar days before the end date.
        val last_seven = Calendar.getInstance()
        last_seven.add(Calendar.DAY_OF_MONTH, -7)
        // Uses the default locale and time zone, so both dates follow the device's local calendar.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val end_date = sdf.format(c.timeInMillis)
        val start_date = sdf.format(last_seven.timeInMillis)

        return "sum_of_steps" + "/" + start_date + "/" + end_date
    }

    /**
     * Caches the row's child views so that rebinding a recycled row skips `findViewById`.
     */
    inner class ViewHolder
    {
        var txtViewName: CustomTextView? = null
        var txtViewMsg: CustomTextView? = null
        var txtNoOfMembers: CustomTextView? = null

        var groupImage: CircularImageView? = null
        var groupImageBorder: CircularImageViewTwoBorder? = null

        var llChallengeTeam: LinearLayout? = null
        var imgBtnRight: ImageButton? = null

    }

    companion object {

        private val TAG = "ChallengeTeamListAdapter"
    }

}// End of class
