/*
 * Builds a seven-row list of a buddy's step results, one row per day from today back six days. The
 * constructor takes the date, calorie, step and goal lists from the buddy's DayWiseStepsCalsBean.
 * It then builds one Calendar and one weekday name per row and calls getWeekTotal, which sums the
 * matched steps and passes the sum to the WeekviewUpdateListener. getView formats each row's date
 * as yyyy-MM-dd, finds the bean entry with that date string and fills the goal text, the step
 * count and two progress bars from it. Dates and steps share index i, while getView reads goals by
 * day of month.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.TextView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.bean.DayWiseStepsCalsBean
import com.galvilor.alldevice.fragment.BuddyProfileFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RectangleProgressbar
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Context and items must be non-null because both are asserted with !!; buddyBean must also carry
 * day-wise data or the init block throws.
 */
class WeekViewListAdapter(context: Context?, resourceId: Int, items: ArrayList<String>?, buddyBean: BuddyBean, updateListener: BuddyProfileFragment.WeekviewUpdateListener?) : ArrayAdapter<String>(context!!, resourceId, items!!) {

    private val TAG = "WeekViewListAdapter"


    //Degree Values
    private val minRPMDegree = 15.0f

    private val maxRPMDegree = 340.0f

    //Max value of steps/steps goal in angle scale
    private val targetMaxDegree = 270.0f

    private val RPM_MAX_VALUE = 5000.0f

    private var dayWiseStepsCalsBean: DayWiseStepsCalsBean ?= null

    private var alCals: ArrayList<String> ?= null
    private var alDate: ArrayList<String> ?= null
    private var alSteps: ArrayList<String> ?= null
    private var alGoalSteps: ArrayList<String> ?= null


    private var updateListener: BuddyProfileFragment.WeekviewUpdateListener ?= null

    private var cal: Calendar ?= null

    private var alWeekCal: ArrayList<Calendar>? = null

    /**
     * Sum of steps over every bean entry whose date falls in the seven-day window; rebuilt from
     * zero by getWeekTotal and only logged by getView.
     */
    private var total: Long = 0

    // Day names of the last 7 days, separate from the list handed to the adapter
    private val items: ArrayList<String>

    init

    {
        // Throws NullPointerException if the bean has no day-wise data; the four lists themselves
        // may still be null and are checked before use later.
        dayWiseStepsCalsBean = buddyBean.dayWiseStepsCalsBean
        alCals = dayWiseStepsCalsBean!!.calsBurned
        alDate = dayWiseStepsCalsBean!!.date
        alSteps = dayWiseStepsCalsBean!!.stepsTaken
        alGoalSteps = dayWiseStepsCalsBean!!.alGoalSteps
        this.updateListener = updateListener

        try {
            //print date, calsburnt, steps taken, goal steps
            for (i in alDate!!.indices) {
                // Indexes all four lists with the date index, so a shorter list throws here; the
                // catch only logs it and construction goes on.
                AndroidLog.i(TAG, "date ::" + alDate!![i] + " calorie :: " + alCals!![i] + " steps :: " + alSteps!![i] + " goal :: " + alGoalSteps!![i])
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        //Get the current date
        cal = Calendar.getInstance()
        cal!!.get(Calendar.DAY_OF_WEEK)

        //Get the 7 days including current day
        alWeekCal = ArrayList()
        val dayName = arrayOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")
        this.items = ArrayList()
        for (i in 0..6) {
            // cal is a fresh instance on each pass (reset at the end of the loop), so subtracting
            // i gives today minus i days, e.g. on a Wednesday i=3 gives Sunday. Each row also
            // keeps its own Calendar object, because cal is replaced rather than moved back.
            cal!!.add(Calendar.DAY_OF_MONTH, -i)
            alWeekCal!!.add(cal!!)
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val date = sdf.format(cal!!.time)//date is date of the last 7 day from today. parsed using date format
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the index
            // into dayName.
            val dayNo = cal!!.get(Calendar.DAY_OF_WEEK) //returns 1 for Sunday
            AndroidLog.i(TAG, "date ::$date day no ::$dayNo")
            this.items.add(dayName[dayNo - 1])
            cal = Calendar.getInstance()
        }
        // Runs during construction, so the listener gets the week's total before any row is drawn.
        getWeekTotal()
    }


    fun getWeekTotal() {
        try {
            total = 0

            // alWeekCal.size = 7
            for (i in alWeekCal!!.indices) {
                val day = items[i]
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val date = sdf.format(alWeekCal!![i].time)

                val calendar = Calendar.getInstance()
                calendar.time = alWeekCal!![i].time
                AndroidLog.i(TAG, "position :: $i date : $date")
                if (alDate != null && alGoalSteps != null && alSteps != null && alCals != null) {
                    // alDate.size is no of days of entry available for the buddy
                    // Compare each entry's date with the date of the current day of the week
                    for (i in alDate!!.indices) {
                        // Matches on the exact formatted string, ignoring case; if the same date
                        // appears in several entries, each of them is added.
                        if (date.equals(alDate!![i], ignoreCase = true)) {
                            AndroidLog.i(TAG,"stepss ::" + alSteps!![i])
                            // Non-numeric steps add 0, and fractions are truncated, e.g. "1234.9"
                            // adds 1234.
                            total += alSteps!![i].toDoubleOrNull()?.toLong() ?: 0L
                        }
                    }
                }
            }

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }
        AndroidLog.i(TAG, "Total : $total")

        // Without a listener the total stays internal and is only logged.
        if (updateListener != null) {
            updateListener!!.onWeekDataChanged(total)
        } else {
            AndroidLog.i(TAG, "updateListener is null...")
        }

    }

    override fun getCount(): Int {
        // Always 7, taken from alWeekCal, whatever list was handed to the superclass.
        return alWeekCal!!.size
    }

    inner class ViewHolder {
        var stepsProgress: RectangleProgressbar ?= null
        var txtSelectedDateData: CustomTextView ?= null
        var txtCount: CustomTextView ?= null
        var stepsProgressCircle: ProgressBar ?= null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        // Inflates only when no view is recycled, and caches the child views in a ViewHolder
        // stored as the view's tag so later binds skip the lookups.
        if (convertView == null) {
            holder = ViewHolder()
            val vi = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = vi.inflate(R.layout.row_week_view, null)
            holder.txtSelectedDateData = convertView
                    .findViewById<View>(R.id.txtSelectedDateData) as CustomTextView

            holder.txtCount = convertView.findViewById<View>(R.id.txtCount) as CustomTextView
            holder.stepsProgress = convertView
                    .findViewById<View>(R.id.stepsProgress) as RectangleProgressbar
            holder.stepsProgressCircle = convertView
                    .findViewById<View>(R.id.stepsProgressCircle) as ProgressBar
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        holder.stepsProgressCircle!!.rotation = -90f

        try {
            val day = items[position]
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val date = sdf.format(alWeekCal!![position].time)

            val calendar = Calendar.getInstance()
            calendar.time = alWeekCal!![position].time
            // Goals are read by day of month minus one, e.g. the 15th reads alGoalSteps[14], no
            // matter which index i the matching date entry has.
            val dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1

            AndroidLog.i(TAG, "position :: $position date : $date")
            if (alDate != null && alGoalSteps != null && alSteps != null && alCals != null) {
                // Each non-matching entry before the match writes zeros into the row. A match
                // overwrites them and breaks the loop, so the zeros remain only when no entry
                // matches.
                for (i in alDate!!.indices) {
                    if (date.equals(alDate!![i], ignoreCase = true)) {
                        // getOrElse gives an empty string when dayIndex is past the end, and that
                        // is shown as " 0".
                        val goal = alGoalSteps!!.getOrElse(dayIndex) { "" }
                        val steps = alSteps!![i]

                        if (goal.isNotEmpty()) {
                            holder.txtSelectedDateData!!.text =Utils.formateNumberDouble(goal.toDoubleOrNull() ?: 0.0)
                        } else {
                            holder.txtSelectedDateData!!.text = " 0"
                        }


                        holder.txtCount!!.text =Utils.formateNumberDouble(steps.toDoubleOrNull() ?: 0.0)

                        AndroidLog.i(TAG, "total :: $total" )


                        var goalStepFloat = 0.0f
                        var stepsFloat = 0.0f
                        try {
                            // If the goal index is out of range or the value fails to parse,
                            // goalStepFloat stays 0.
                            if (dayIndex < alGoalSteps!!.size)
                                goalStepFloat =
                                        alGoalSteps!![calendar.get(Calendar.DAY_OF_MONTH) - 1].toFloat()
                            else
                                goalStepFloat = 0.0f
                        } catch (e: java.lang.NumberFormatException) {
                            if (dayIndex < alGoalSteps!!.size)
                                AndroidLog.e(TAG, "NumberFormatException while parsing stepsFloat as " + alGoalSteps!![calendar.get(Calendar.DAY_OF_MONTH) - 1])
                        }

                        try {
                            // If the steps fail to parse, stepsFloat stays 0.
                            stepsFloat = alSteps!![i].toFloat()
                        } catch (e: java.lang.NumberFormatException) {
                            AndroidLog.e(TAG, "NumberFormatException while parsing goalStepFloat as " + alSteps!![i])
                        }
                        //Show 100% if steps is not below the step goal
                        if (goalStepFloat > stepsFloat) {
                            // Percentage of the goal, rounded to two places and then truncated:
                            // 3000 steps against 8000 gives 37.5, shown as 37.
                            val offset = stepsFloat *100 / goalStepFloat
                            holder.stepsProgress!!.progress = Utils.round(offset,2).toInt()
                            holder.stepsProgressCircle!!.progress = Utils.round(offset,2).toInt()
                            AndroidLog.i(TAG, "percent---->" + offset)
                        } else {
                            // Steps at or above the goal set both bars to 100. A goal of 0 also
                            // lands here, so a day without a goal shows 100 even with zero steps.
                            val offset = stepsFloat / (goalStepFloat/targetMaxDegree)
                            if (offset < maxRPMDegree) {
                                holder.stepsProgress!!.progress = 100
                                holder.stepsProgressCircle!!.progress = 100
                            } else {
                                holder.stepsProgress!!.progress = 100
                                holder.stepsProgressCircle!!.progress = 100
                            }
                        }

                        break
                    } else {

                        // alGoalSteps is already known non-null inside this branch, so the goal
                        // text always comes from the day-of-month lookup.
                        val goal = alGoalSteps!!.getOrElse(dayIndex) { "" }
                        if (alGoalSteps != null) {
                            if (goal.isNotEmpty()) {
                                holder.txtSelectedDateData!!.text =Utils.formateNumberDouble(goal.toDoubleOrNull() ?: 0.0)
                            } else {
                                holder.txtSelectedDateData!!.text = " 0"
                            }
                        } else {
                            holder.txtSelectedDateData!!.text = " 0"
                        }

                        holder.txtCount!!.text = "0"
                        holder.stepsProgress!!.progress = 0
                        holder.stepsProgressCircle!!.progress = 0
                    }
                }
            } else {
                // Reached when any of the four lists is null, so no step data is shown.
                if (alGoalSteps != null) {
                    if (calendar.get(Calendar.DAY_OF_MONTH) - 1 < alGoalSteps!!.size) {
                        // Shows the raw goal string without the number formatting used in the
                        // branch above.
                        holder.txtSelectedDateData!!.text = ("" + (alGoalSteps?.get(calendar.get(Calendar.DAY_OF_MONTH) - 1) ?: 0))
                    } else {
                        holder.txtSelectedDateData!!.text = " 0"
                    }
                } else {
                    holder.txtSelectedDateData!!.text = " 0"
                }

                holder.txtCount!!.text = "0"
                holder.stepsProgress!!.progress = 0
                holder.stepsProgressCircle!!.progress = 0

            }
            // The weekday label is not cached in the holder and is looked up on every bind. It is
            // set last, so an exception earlier in the try leaves the recycled view's old label.
            val txtSelectedDate = convertView!!.findViewById<View>(R.id.txtSelectedDate) as TextView
            txtSelectedDate.text = day

        } catch (e: Exception) {
            // Failures are only logged, and the view is returned with whatever fields were set
            // before the exception.
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return convertView!!
    }
}
