/*
 * Binds a list of challenge entries to list rows, inflating one row layout per entry and reusing
 * recycled rows through a ViewHolder kept in each row's tag. The constructor stores the activity,
 * the entry list and an inflater, and getCount, getItem and getItemId all read that stored list.
 * getView fills a row from the entry at its position: it formats the start and end dates and fills
 * a nested badge grid when the entry has badges. It then looks up to three teams by rank through
 * getTeam to show or hide the three team blocks. The rules button pushes a rules fragment onto the
 * activity, carrying the entry's rules text.
 */
package com.galvilor.alldevice.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BeTheBestDataBean
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.fragment.ChallengeRulesFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.ExpandableHeightGridView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Lets getView's local var convertView shadow its parameter of the same name. The superclass call
 * applies !! to both the context and the list, so passing null for either throws before init runs.
 */
@Suppress("NAME_SHADOWING")
class BeTheBestDataListAdapter(
    mContext: GalviLorFragmentActivity?,
    textViewResourceId: Int,
    alBeTheBestDataBeans: ArrayList<BeTheBestDataBean>?
) : ArrayAdapter<BeTheBestDataBean>(mContext!!, textViewResourceId, alBeTheBestDataBeans!!) {
    /**
     * Set only by init below. These are declared above init because Kotlin runs property
     * initializers and init blocks in textual order, so an "= null" placed after init would
     * overwrite the assigned value.
     */
    private var mContext: GalviLorFragmentActivity? = null
    private var alBeTheBestDataBeans: ArrayList<BeTheBestDataBean>? = null
    private var mInflater: LayoutInflater? = null

    /**
     * The id is just the position, so ids shift when entries are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * The null branch yields 0, though the superclass call already rejects a null list at
     * construction.
     */
    override fun getCount(): Int {
        return if (alBeTheBestDataBeans != null)
            alBeTheBestDataBeans!!.size
        else
            0
    }

    /**
     * Indexes the stored list directly, so an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): BeTheBestDataBean {
        return alBeTheBestDataBeans!![position]
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        // A fresh row is inflated and its child views are looked up once. Recycled rows reuse
        // those lookups from the tag, so every id here must exist in the row layout.
        if (convertView == null) {
            holder = ViewHolder()
            convertView = mInflater!!.inflate(R.layout.row_be_the_best_child_item, parent, false)
            holder.txtName = convertView!!.findViewById<View>(R.id.txtName) as CustomTextView
            holder.txtMessage = convertView.findViewById<View>(R.id.txtMessage) as CustomTextView
            holder.txtStartDate = convertView.findViewById<View>(R.id.txtStartDate) as CustomTextView
            holder.txtEndDate = convertView.findViewById<View>(R.id.txtEndDate) as CustomTextView
            holder.txtStepsOne = convertView.findViewById<View>(R.id.txtStepsOne) as CustomTextView
            holder.txtStepsTypeOne = convertView.findViewById<View>(R.id.txtStepsTypeOne) as CustomTextView
            holder.txtStepsTwo = convertView.findViewById<View>(R.id.txtStepsTwo) as CustomTextView
            holder.txtStepsTypeTwo = convertView.findViewById<View>(R.id.txtStepsTypeTwo) as CustomTextView
            holder.txtStepsThree = convertView.findViewById<View>(R.id.txtStepsThree) as CustomTextView
            holder.txtStepsTypeThree = convertView.findViewById<View>(R.id.txtStepsTypeThree) as CustomTextView
            holder.txtTeamOne = convertView.findViewById<View>(R.id.txtTeamOne) as CustomTextView
            holder.txtTeamTwo = convertView.findViewById<View>(R.id.txtTeamTwo) as CustomTextView
            holder.txtTeamThree = convertView.findViewById<View>(R.id.txtTeamThree) as CustomTextView
            holder.llTeamOneSteps = convertView.findViewById<View>(R.id.llTeamOneSteps) as LinearLayout
            holder.llTeamTwoSteps = convertView.findViewById<View>(R.id.llTeamTwoSteps) as LinearLayout
            holder.llTeamThreeSteps = convertView.findViewById<View>(R.id.llTeamThreeSteps) as LinearLayout
            holder.llTeamOne = convertView.findViewById<View>(R.id.llTeamOne) as LinearLayout
            holder.llTeamTwo = convertView.findViewById<View>(R.id.llTeamTwo) as LinearLayout
            holder.llTeamThree = convertView.findViewById<View>(R.id.llTeamThree) as LinearLayout
            holder.btnRules = convertView.findViewById<View>(R.id.btnRules) as CustomButton
            holder.imgRank = convertView.findViewById<View>(R.id.imgRank) as ImageView
            holder.iconGrid = convertView.findViewById<View>(R.id.iconGrid) as ExpandableHeightGridView
            holder.iconGrid!!.isExpanded = true
            convertView.tag = holder

        } else
            holder = convertView.tag as ViewHolder
        // Any exception while binding is caught at the end and only logged. The row is still
        // returned, keeping the fields bound before the failure and, for the rest, whatever a
        // recycled view last held.
        try {
            // Month abbreviations are parsed in English, whatever the device's locale.
            val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)

            // cal takes the start date and calEnd the end date; both start at the current time
            // until parsing overwrites them.
            val cal = Calendar.getInstance()
            val calEnd = Calendar.getInstance()

            // Calendar.MONTH is zero-based, so it indexes this array directly: month index 0 picks
            // its first entry.
            val monthFullNames = mContext!!.resources.getStringArray(R.array.monthFull)
            val beTheBestDataBean = getItem(position)
            holder.txtName!!.text = beTheBestDataBean.name
            // Each bind sets a new listener that replaces the old one, so a recycled row's button
            // opens the rules of the entry it now shows.
            holder.btnRules!!.setOnClickListener{
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.RULES)
                AndroidLog.i(TAG, "Rules button clicked...")
                val challengeRulesFragment = ChallengeRulesFragment()
                val bundle = Bundle()
                bundle.putString("Rules", beTheBestDataBean.rules)
                challengeRulesFragment.arguments = bundle
                mContext!!.pushFragments(challengeRulesFragment)

            }

            // On success the end text is the full month name, a space, and the day of month passed
            // through Utils.getDateSuffix. If either string fails to parse, the raw endDateDisplay
            // is shown instead. A null from parse fails at !! and goes to the outer catch.
            val endDateDisplay: String? =
                try {
                    cal.time = sdf.parse(beTheBestDataBean.startDateDisplay)!!
                    calEnd.time = sdf.parse(beTheBestDataBean.endDateDisplay)!!
                    monthFullNames[calEnd.get(Calendar.MONTH)] + " " + Utils.getDateSuffix(
                        calEnd.get(
                            Calendar.DAY_OF_MONTH
                        )
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                    beTheBestDataBean.endDateDisplay
                }
            // Built from cal, which the block above set from startDateDisplay.
            val startDateDisplay =
                monthFullNames[cal.get(Calendar.MONTH)] + " " + Utils.getDateSuffix(
                    cal.get(
                        Calendar.DAY_OF_MONTH
                    )
                )
            AndroidLog.i(TAG, "start day : $startDateDisplay" + "end day : $endDateDisplay")
            holder.txtStartDate!!.text = startDateDisplay
            holder.txtEndDate!!.text = endDateDisplay
            // A stateType of "Total", for example, gives "Total steps", shown under all three
            // teams.
            val stepsText = beTheBestDataBean.stateType + " steps"
            holder.txtStepsTypeOne!!.text = stepsText
            holder.txtStepsTypeTwo!!.text = stepsText
            holder.txtStepsTypeThree!!.text = stepsText
            // A new badge adapter is built on every bind. The height helper is called after the
            // adapter is attached, so it works from this entry's badges.
            if (beTheBestDataBean.isBadgeResponse) {
                holder.iconGrid!!.visibility = View.VISIBLE
                val beTheBestBadgeGridAdapter =
                    BeTheBestBadgeGridAdapter(mContext, R.layout.row_be_the_best_badge_child_item, beTheBestDataBean.badges)
                holder.iconGrid!!.adapter = beTheBestBadgeGridAdapter
                Utils.setListViewHeightBasedOnChildren(holder.iconGrid!!)

            } else {
                holder.iconGrid!!.visibility = View.GONE
            }
            // GONE when there is no message, so a recycled row never shows the previous entry's
            // text.
            if (beTheBestDataBean.isMessageResponse) {
                holder.txtMessage!!.visibility = View.VISIBLE
                holder.txtMessage!!.text = beTheBestDataBean.message

            } else {
                holder.txtMessage!!.visibility = View.GONE
            }
            val arrayList = beTheBestDataBean.teams ?: ArrayList()
            // Every block is reset to visible first, because a recycled row may have had blocks
            // hidden for an earlier entry. The branches below hide only what this entry lacks.
            holder.llTeamOne!!.visibility = View.VISIBLE
            holder.llTeamOneSteps!!.visibility = View.VISIBLE
            holder.llTeamTwo!!.visibility = View.VISIBLE
            holder.llTeamTwoSteps!!.visibility = View.VISIBLE
            holder.llTeamThree!!.visibility = View.VISIBLE
            holder.llTeamThreeSteps!!.visibility = View.VISIBLE
            holder.imgRank!!.visibility = View.VISIBLE
            // When teams is null, it is treated as an empty list, so every team block is hidden.
            if (arrayList != null) {
                // Lookups cascade: rank 2 is sought only if rank 1 exists, and rank 3 only if rank
                // 2 exists, so teams ranked 1 and 3 with no 2 hide both blocks two and three. Name
                // blocks use GONE while steps blocks use INVISIBLE, which keeps the steps blocks'
                // space in the layout.
                val beTheBestTeamDataBean = getTeam(1, arrayList)
                if (beTheBestTeamDataBean != null) {
                    holder.txtStepsOne!!.text = "" + Utils.formateNumber(beTheBestTeamDataBean.total)
                    // A null team name throws at !! and lands in the outer catch, leaving the
                    // later team fields unbound.
                    holder.txtTeamOne!!.text = beTheBestTeamDataBean.name!!.uppercase(Locale.getDefault())
                    val beTheBestTeamTwoDataBean = getTeam(2, arrayList)
                    if (beTheBestTeamTwoDataBean != null) {
                        holder.txtStepsTwo!!.text = "" + Utils.formateNumber(beTheBestTeamTwoDataBean.total)
                        holder.txtTeamTwo!!.text = beTheBestTeamTwoDataBean.name!!.uppercase(Locale.getDefault())
                        val beTheBestTeamThreeDataBean = getTeam(3, arrayList)
                        if (beTheBestTeamThreeDataBean != null) {
                            holder.txtStepsThree!!.text = "" + Utils.formateNumber(beTheBestTeamThreeDataBean.total)
                            holder.txtTeamThree!!.text = beTheBestTeamThreeDataBean.name!!.uppercase(Locale.getDefault())
                        } else {
                            holder.llTeamThree!!.visibility = View.GONE
                            holder.llTeamThreeSteps!!.visibility = View.INVISIBLE
                        }
                    } else {
                        holder.llTeamTwo!!.visibility = View.GONE
                        holder.llTeamTwoSteps!!.visibility = View.INVISIBLE
                        holder.llTeamThree!!.visibility = View.GONE
                        holder.llTeamThreeSteps!!.visibility = View.INVISIBLE
                    }
                } else {
                    holder.llTeamOne!!.visibility = View.GONE
                    holder.llTeamOneSteps!!.visibility = View.INVISIBLE
                    holder.llTeamTwo!!.visibility = View.GONE
                    holder.llTeamTwoSteps!!.visibility = View.INVISIBLE
                    holder.llTeamThree!!.visibility = View.GONE
                    holder.llTeamThreeSteps!!.visibility = View.INVISIBLE
                    // The rank image is hidden only when no rank 1 team exists.
                    holder.imgRank!!.visibility = View.GONE
                }
            }

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in be the best adapter.." + e.message + e.cause)
        }

        // Never null here, since both branches of the first if leave convertView set.
        return convertView!!
    }

    /**
     * Returns the first entry in list order whose rank equals the argument, skipping null
     * elements. A null list or no match gives null, and with duplicate ranks the earlier entry
     * wins.
     */
    fun getTeam(rank: Int, arrayList: ArrayList<BeTheBestTeamDataBean>?): BeTheBestTeamDataBean? {
        arrayList?.forEach {
            if (it != null && it.rank == rank) {
                return it
            }
        }
        return null
    }

    /**
     * A failure here is only logged, leaving mInflater null, so getView's !! on it would then
     * throw.
     */
    init {
        try {
            this.mContext = mContext
            this.alBeTheBestDataBeans = alBeTheBestDataBeans
            mInflater = LayoutInflater.from(mContext)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    /**
     * Holds one row's child views, looked up once at inflation and stored as the row's tag.
     * getView's inflate branch sets every field before any read.
     */
    inner class ViewHolder {
        var txtName: CustomTextView? = null
        var txtMessage: CustomTextView? = null
        var txtStartDate: CustomTextView? = null
        var txtEndDate: CustomTextView? = null
        var txtStepsOne: CustomTextView? = null
        var txtStepsTypeOne: CustomTextView? = null

        var txtStepsTwo: CustomTextView? = null
        var txtStepsTypeTwo: CustomTextView? = null

        var txtStepsThree: CustomTextView? = null
        var txtStepsTypeThree: CustomTextView? = null

        var txtTeamOne: CustomTextView? = null
        var txtTeamTwo: CustomTextView? = null
        var txtTeamThree: CustomTextView? = null


        var llTeamOneSteps: LinearLayout? = null
        var llTeamTwoSteps: LinearLayout? = null
        var llTeamThreeSteps: LinearLayout? = null

        var llTeamOne: LinearLayout? = null
        var llTeamTwo: LinearLayout? = null
        var llTeamThree: LinearLayout? = null

        var btnRules: CustomButton? = null
        var iconGrid: ExpandableHeightGridView? = null

        var imgRank: ImageView? = null

    }

    companion object {
        /**
         * Log tag passed to every AndroidLog call in this class.
         */
        private val TAG = "BeTheBestDataListAdapter"
    }

}
