/*
 * Binds a list of VirtualWalkDataBean entries to list rows, one row layout per challenge. getView
 * inflates a row or reuses a recycled one, caching its child views in a ViewHolder stored as the
 * view's tag. It then formats the start and end dates from "yyyy-MM-dd" into a month name plus a
 * day suffix. Whether the dates parse decides which panels show: the average panels, or the
 * steps-to-go panel. The info button and message appear only when their text is non-empty, and
 * tapping info pushes a ChallengeInfoFragment onto the hosting activity. The list, inflater and
 * activity are kept in fields set by the init block, and getCount and getItem read that list.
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
import com.galvilor.alldevice.bean.VirtualWalkDataBean
import com.galvilor.alldevice.fragment.ChallengeInfoFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RectangleProgressbar
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The !! on context and list means a null for either throws while the superclass is being
 * constructed, before init runs.
 */
class VirtualWalkDataListAdapter(context: GalviLorFragmentActivity?, textViewResourceId: Int, alVirtualWalkDataBeans: ArrayList<VirtualWalkDataBean>?) : ArrayAdapter<VirtualWalkDataBean>(context!!, textViewResourceId, alVirtualWalkDataBeans!!) {

    private var mContext: GalviLorFragmentActivity? = null
    private var mInflater: LayoutInflater? = null
    /**
     * Same list instance handed to the superclass; getCount and getItem read this field, not the
     * superclass storage.
     */
    private var alVirtualWalkDataBeans: ArrayList<VirtualWalkDataBean>? = null

    /**
     * Returns 0 while the field is null, so an empty list is shown instead of a crash.
     */
    override fun getCount(): Int {
        var count = 0
        if (alVirtualWalkDataBeans != null) {
            count = alVirtualWalkDataBeans!!.size
        }
        return count
    }

    override fun getItem(position: Int): VirtualWalkDataBean {
        return alVirtualWalkDataBeans!![position]
    }

    /**
     * Row ids are just positions, so an id does not follow a bean if the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        // A null convertView means no recycled row is available, so a fresh row is inflated and
        // its children are looked up once.
        if (convertView == null) {
            holder = ViewHolder()
            convertView = mInflater!!.inflate(R.layout.row_virtual_walk_child_item, parent, false)
            holder.txtName = convertView!!.findViewById<View>(R.id.txtName) as CustomTextView
            holder.txtStartDate = convertView.findViewById<View>(R.id.txtStartDate) as CustomTextView
            holder.txtEndDate = convertView.findViewById<View>(R.id.txtEndDate) as CustomTextView
            holder.txtSteps = convertView.findViewById<View>(R.id.txtSteps) as CustomTextView
            holder.txtTarget = convertView.findViewById<View>(R.id.txtTarget) as CustomTextView
            holder.stepsProgress = convertView.findViewById<View>(R.id.stepsProgress) as RectangleProgressbar
            holder.txtViewMsg = convertView.findViewById<View>(R.id.txtViewMsg) as CustomTextView
            holder.btnInfo = convertView.findViewById<View>(R.id.btnInfo) as CustomButton
            holder.txtStepsToGo = convertView.findViewById<View>(R.id.txtStepsToGo) as CustomTextView
            holder.llAvgGoal = convertView.findViewById<View>(R.id.llAvgGoal) as LinearLayout
            holder.llAvgSteps = convertView.findViewById<View>(R.id.llAvgSteps) as LinearLayout
            holder.llStepsToGo = convertView.findViewById<View>(R.id.llStepsToGo) as LinearLayout
            // Storing the holder as the tag lets recycled rows skip every findViewById lookup.
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val virtualWalkDataBean = getItem(position)
        holder.txtName!!.text = virtualWalkDataBean.name
        var endDate: String
        // Calendar.MONTH is zero-based, so a parsed sixth month gives index 5 and picks the sixth
        // entry of the monthFull array.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val calStart = Calendar.getInstance()
        val calEnd = Calendar.getInstance()
        val months = mContext!!.resources.getStringArray(R.array.monthFull)
        try {
            // Both parses must succeed for the average layout; if the end date fails, the catch
            // branch handles the whole row.
            calStart.time = simpleDateFormat.parse(virtualWalkDataBean.startDate)!!
            calEnd.time = simpleDateFormat.parse(virtualWalkDataBean.endDate)!!
            endDate = months[calEnd[Calendar.MONTH]] + " " + Utils.getDateSuffix(calEnd[Calendar.DAY_OF_MONTH])
            // Visibility is set in both branches because recycled rows keep whatever state their
            // previous item left.
            holder.llAvgGoal!!.visibility = View.VISIBLE
            holder.llAvgSteps!!.visibility = View.VISIBLE
            holder.llStepsToGo!!.visibility = View.GONE
        } catch (e: ParseException) {
            // Dates not parseable: show the raw end date and the steps still to go instead of averages
            e.printStackTrace()
            endDate = virtualWalkDataBean.endDate!!
            holder.llAvgGoal!!.visibility = View.GONE
            holder.llAvgSteps!!.visibility = View.GONE
            holder.llStepsToGo!!.visibility = View.VISIBLE
            // Prefixing with "" turns the formatted result into a String for setText.
            holder.txtStepsToGo!!.text = "" + Utils.formateNumber(virtualWalkDataBean.stepsToGo)
        }

        // Built after the try so both branches share the same start-date formatting from calStart.
        val startDate = months[calStart[Calendar.MONTH]] + " " + Utils.getDateSuffix(calStart[Calendar.DAY_OF_MONTH])
        AndroidLog.i(TAG, "start day : $startDate" + "end day : " + endDate)
        holder.txtStartDate!!.text = startDate
        holder.txtEndDate!!.text = endDate
        holder.txtSteps!!.text = virtualWalkDataBean.avgSteps
        holder.txtTarget!!.text = virtualWalkDataBean.avgGoal
        // stepPercent is truncated by toInt, so a value of 45.9 gives a progress of 45.
        holder.stepsProgress!!.progress = virtualWalkDataBean.stepPercent.toInt()
        // Both the null check and the empty-string check are needed: either one hides the button.
        if (virtualWalkDataBean.info != null && virtualWalkDataBean.info != "") {
            holder.btnInfo!!.visibility = View.VISIBLE
        } else {
            holder.btnInfo!!.visibility = View.GONE
        }
        if (virtualWalkDataBean.msg != null && virtualWalkDataBean.msg != "") {
            holder.txtViewMsg!!.visibility = View.VISIBLE
            holder.txtViewMsg!!.text = virtualWalkDataBean.msg
        } else {
            holder.txtViewMsg!!.visibility = View.GONE
        }

        // The listener is reassigned on every bind so a recycled row opens the info of its current
        // bean, not a previous one.
        holder.btnInfo!!.setOnClickListener {
            AndroidLog.i(TAG, "info button clicked...")
            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.INFORMATION)
            val challengeInfoFragment = ChallengeInfoFragment()
            val bundle = Bundle()
            // The info text travels to the fragment under the "Info" key, read back from its
            // arguments.
            bundle.putString("Info", virtualWalkDataBean.info)
            challengeInfoFragment.arguments = bundle
            mContext!!.pushFragments(challengeInfoFragment)
        }

        return convertView
    }

    /**
     * Holds one row's child views; every field is filled in getView before the holder is attached
     * as a tag.
     */
    inner class ViewHolder {
        var txtName: CustomTextView? = null
        var txtStartDate: CustomTextView? = null
        var txtEndDate: CustomTextView? = null
        var txtSteps: CustomTextView? = null
        var txtTarget: CustomTextView? = null
        var stepsProgress: RectangleProgressbar? = null
        var txtViewMsg: CustomTextView? = null
        var btnInfo: CustomButton? = null
        var txtStepsToGo: CustomTextView? = null
        var llAvgSteps: LinearLayout? = null
        var llStepsToGo: LinearLayout? = null
        var llAvgGoal: LinearLayout? = null
    }

    companion object {
        private const val TAG = "VirtualWalkDataListAdapter"
    }

    /**
     * Runs after the superclass constructor, so these fields are null until it finishes; the empty
     * catch leaves them unset if any step throws.
     */
    init {
        try {
            mContext = context
            this.alVirtualWalkDataBeans = alVirtualWalkDataBeans
            mInflater = LayoutInflater.from(context)
        } catch (e: Exception) {
        }
    }
}
