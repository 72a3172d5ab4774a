/*
 * Binds a list of StepTickerDataBean records to list rows, inflating one row layout per item and
 * caching its child views in a ViewHolder kept as the row's tag so recycled rows skip the view
 * lookups. The adapter keeps its own reference to the list and to the activity; getCount and
 * getItem read that field, so the list handed to the setter is what later rows show. getView turns
 * the start and end dates into a month name plus an ordinal day, fills the step counts and
 * progress bar, and shows the info button and message only when their text is non-empty. Tapping
 * the info button pushes a ChallengeInfoFragment carrying the item's info text onto the activity.
 */
package com.galvilor.alldevice.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.StepTickerDataBean
import com.galvilor.alldevice.fragment.ChallengeInfoFragment
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RectangleProgressbar
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class StepTickerDataListAdapter(
    context: GalviLorFragmentActivity?,
    textViewResourceId: Int,
    alStepTickerDataBeans: ArrayList<StepTickerDataBean>?
) : ArrayAdapter<StepTickerDataBean>(context!!, textViewResourceId, alStepTickerDataBeans!!) {
    /**
     * Set once in init; getView dereferences it with !!, so it must be non-null before the first
     * row is built.
     */
    private var mInflater: LayoutInflater? = null
    private var alStepTickerDataBeans: ArrayList<StepTickerDataBean>? = null
    private var mContext: GalviLorFragmentActivity? = null

    companion object {
        private const val TAG = "StepTickerDataListAdapter"
    }

    /**
     * Any exception here is swallowed, which leaves the fields null rather than failing
     * construction.
     */
    init {
        try {
            this.mContext = context
            this.alStepTickerDataBeans = alStepTickerDataBeans
            this.mInflater = LayoutInflater.from(context)
        } catch (exception: Exception) {

        }
    }

    fun getAlStepTickerDataBeans(): ArrayList<StepTickerDataBean>? {
        return alStepTickerDataBeans
    }

    /**
     * Replaces the list that getCount and getItem read; it does not redraw the list itself, so the
     * caller must notify the view afterwards.
     */
    fun setAlStepTickerDataBeans(alStepTickerDataBeans: ArrayList<StepTickerDataBean>?) {
        this.alStepTickerDataBeans = alStepTickerDataBeans
    }

    /**
     * A null list yields zero rows, so getView is never asked for a position.
     */
    override fun getCount(): Int {
        return if (alStepTickerDataBeans != null) {
            alStepTickerDataBeans!!.size
        } else {
            0
        }
    }

    /**
     * The list must be non-null and the position in 0 until size, or this throws.
     */
    override fun getItem(position: Int): StepTickerDataBean {
        return alStepTickerDataBeans!![position]
    }

    /**
     * The id is just the position, so it names a different item once the list is reordered or
     * replaced.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        // A null convertView means the list has no recycled row to offer, so a new row is inflated
        // and its views are looked up once.
        if (convertView == null) {
            holder = ViewHolder()
            with(holder) {
                convertView = mInflater!!.inflate(
                    R.layout.row_step_ticker_child_item,
                    parent, false
                )

                txtName = convertView!!.findViewById(R.id.txtName) as CustomTextView
                txtStartDate = convertView!!.findViewById(R.id.txtStartDate) as CustomTextView
                txtEndDate = convertView!!.findViewById(R.id.txtEndDate) as CustomTextView
                txtSteps = convertView!!.findViewById(R.id.txtSteps) as CustomTextView
                txtTarget = convertView!!.findViewById(R.id.txtTarget) as CustomTextView
                stepsProgress = convertView!!.findViewById(R.id.stepsProgress) as RectangleProgressbar
                txtViewMsg = convertView!!.findViewById(R.id.txtViewMsg) as CustomTextView
                btnInfo = convertView!!.findViewById(R.id.btnInfo) as CustomButton
                convertView!!.setTag(holder)
            }

        } else {
            // A recycled row already carries its holder, so the lookups above are skipped.
            holder = convertView.getTag() as ViewHolder
        }

        val stepTickerDataBean: StepTickerDataBean = getItem(position)

        with(holder) {
            txtName!!.setText(stepTickerDataBean.name)
            // Dates must match yyyy-MM-dd. Calendar.MONTH is zero-based, so a month part of 03
            // picks index 2 of monthFull, and a day part of 21 becomes "21st".
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val calStartDate = Calendar.getInstance()
            val calEndDate = Calendar.getInstance()
            val monthsFull = mContext!!.resources.getStringArray(R.array.monthFull)
            // If either date fails to parse, the raw endDate string is shown as the end date.
            val endDate = try {
                val sDate: Date = sdf.parse(stepTickerDataBean.startDate)!!
                calStartDate.time = sDate
                val eDate: Date = sdf.parse(stepTickerDataBean.endDate)!!
                calEndDate.time = eDate
                monthsFull[calEndDate.get(Calendar.MONTH)] + " " +
                        getDateSuffix(calEndDate.get(Calendar.DAY_OF_MONTH))
            } catch (e: ParseException) {
                e.printStackTrace()
                stepTickerDataBean.endDate!!
            }
            // Built outside the try, so after a start-date parse failure it uses whatever time
            // calStartDate still holds.
            val startDay = monthsFull[calStartDate.get(Calendar.MONTH)] + " " +
                    getDateSuffix(calStartDate.get(Calendar.DAY_OF_MONTH))
            AndroidLog.i(TAG, "start day : " + startDay + "end day : " + endDate)
            txtStartDate!!.setText(startDay)
            txtEndDate!!.setText(endDate)
            txtSteps!!.setText(stepTickerDataBean.avgSteps)
            txtTarget!!.setText(stepTickerDataBean.avgGoal)
            // toInt() drops any fraction, so a value of 42.9 shows as 42.
            stepsProgress!!.setProgress(stepTickerDataBean.stepPercent.toInt())
            // Both branches set visibility because a recycled row keeps whatever state its
            // previous item left.
            if (stepTickerDataBean.info != null && stepTickerDataBean.info != "") {
                btnInfo!!.setVisibility(View.VISIBLE)
            } else {
                btnInfo!!.setVisibility(View.GONE)
            }
            if (stepTickerDataBean.msg != null && stepTickerDataBean.msg != "") {
                txtViewMsg!!.setVisibility(View.VISIBLE)
                txtViewMsg!!.setText(stepTickerDataBean.msg)
            } else {
                txtViewMsg!!.setVisibility(View.GONE)
            }
            // The listener is reassigned on every bind so that a recycled button opens the info of
            // the item now shown.
            btnInfo!!.setOnClickListener {
                AndroidLog.i(TAG, "info button clicked...")
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.INFORMATION)
                val fragment = ChallengeInfoFragment()
                val bundle = Bundle()
                // The info text is passed to the fragment under the key "Info".
                bundle.putString("Info", stepTickerDataBean.info)
                fragment.arguments = bundle
                mContext!!.pushFragments(fragment)
            }
        }
        return convertView!!
    }

    /**
     * Only 1, 21 and 31 get "st", 2 and 22 "nd", 3 and 23 "rd"; every other day, including 11, 12
     * and 13, gets "th", so 12 gives "12th".
     */
    private fun getDateSuffix(day: Int): String {
        return when (day) {
            1, 21, 31 -> "" + day + "st"
            2, 22 -> "" + day + "nd"
            3, 23 -> "" + day + "rd"
            else -> "" + day + "th"
        }
    }

    /**
     * Holds a row's child views after the first lookup; one instance is stored in each row's tag.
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
    }
}
