/*
 * Binds ActivityDataBean items to list rows that each show a date label and a value, and can group
 * them into per-week rows. getCount and getView both branch on the shared
 * ActivityFragment.CurrentSelection.PERIOD value, and period 5 branches again on
 * ActivityFragment.dailyRangeResponseFormat.RESPONSETYPE, so the row count and the row layout
 * follow the same switches. The value text branches on
 * ActivityFragment.CurrentSelection.ACTIVITIES: 3 gives two decimals, 2 gives an hours and minutes
 * text from convertToHour, and anything else gives a whole number through Utils.formateNumber. In
 * the two weekly layouts a row is not one list item but a span of days that is recomputed on every
 * getView call, and the list entries falling in that span are summed into it.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.ActivityDataBean
import com.galvilor.alldevice.fragment.tabs.ActivityFragment
import com.galvilor.alldevice.utils.Utils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Both list and weekEndDate must be non-null when the adapter is built, because the superclass
 * call asserts list and init logs weekEndDate with a non-null assertion; startDate, endDate and
 * weekCountInDateRange are read only by the multi-week date-range layout.
 */
class ActivityDataListAdapter(context: Context, resourceId: Int, var list: ArrayList<ActivityDataBean>?, private var startDate: Calendar?, private var endDate: Calendar?, private var weekCountInDateRange: Int, private var weekEndDate: Calendar?) :ArrayAdapter<ActivityDataBean>(context, resourceId, list!!) {
    private val mContext: Context
    private val mResourceId: Int
    /**
     * Holder of the row being bound; getView sets it before dispatching, and every show method
     * writes through it, so those methods give correct results only when called from getView.
     */
    private var holder: ViewHolder? = null
    /**
     * The formatters are built with the default locale, so the month names that MMM produces
     * follow the device language.
     */
    var dateTimeSdf: SimpleDateFormat
    var dateSdfYMD: SimpleDateFormat
    private var dateSdfMDY: SimpleDateFormat
    private var dateSdfYM: SimpleDateFormat
    private var dateSdfMON: SimpleDateFormat
    private var dateSdfMONY: SimpleDateFormat
    // Rows are read by position from the current list
    private val arrListActivity get() = list!!
    /**
     * Week rows produced by the latest showNewWeeklyData call, which rewrites it on every row it
     * binds.
     */
    private var weekCount = 1


    /**
     * Must return the number of rows the matching show method can index. Periods 0 and 3 use one
     * row per list item, and period 1 uses ceil(day / 7) weeks, so day 17 gives 3 rows. Period 5
     * with response type 2 uses the week count passed in. Other periods fall back to
     * ArrayAdapter's count of its backing list. If the weekly branch throws, count stays 0 and the
     * list shows no rows.
     */
    override fun getCount(): Int {
        return  when(ActivityFragment.CurrentSelection.PERIOD.value){
            0->list!!.size
            1->{
                ActivityFragment()
                val cal = Calendar.getInstance()
                var count = 0
                try {
                    // When weekEndDate falls in the current month, weeks run only up to today,
                    // which has the same effect as ending at today; otherwise they run up to
                    // weekEndDate's day.
                    if (cal.get(Calendar.MONTH) == weekEndDate!!.get(Calendar.MONTH) && cal.get(Calendar.YEAR) == weekEndDate!!.get(Calendar.YEAR)) {
                        count = getWeekCount(cal.get(Calendar.DAY_OF_MONTH))
                    } else {
                        count = getWeekCount(weekEndDate!!.get(Calendar.DAY_OF_MONTH))
                    }

                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in getCount of activity adapter in weekView")
                }
                count
            }
            3 -> list!!.size
            5 ->{
                if (ActivityFragment.dailyRangeResponseFormat.RESPONSETYPE.value==2){
                    weekCountInDateRange
                }else{
                    list!!.size
                }

            }
            else -> super.getCount()
        }
    }



    init {
        mContext = context
        mResourceId = resourceId
        dateTimeSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        dateSdfYMD = SimpleDateFormat("yyyy-MM-dd")
        dateSdfMDY = SimpleDateFormat("MMM d, yyyy")
        dateSdfYM = SimpleDateFormat("yyyy-MM")
        dateSdfMON = SimpleDateFormat("MMM")
        dateSdfMONY = SimpleDateFormat("MMM yyyy")
        AndroidLog.i("Dev1","week end date : "+weekEndDate!!.get(Calendar.DAY_OF_MONTH))

    }

    /**
     * A freshly inflated row gets a new ViewHolder that caches its two TextViews, and a recycled
     * row takes the holder back from its tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResourceId, parent, false)
            holder = ViewHolder()
            holder!!.txtDate = convertView!!.findViewById<View>(R.id.txtDate) as TextView
            holder!!.txtStepsCount = convertView.findViewById<View>(R.id.txtStepsCount) as TextView
        } else {
            holder = convertView!!.tag as ViewHolder
        }

        // A PERIOD value outside 0 to 5 binds nothing, so a recycled row keeps the text of
        // whatever it showed before.
        when(ActivityFragment.CurrentSelection.PERIOD.value){
            0->showDailyDataDayView(position)
            1->showNewWeeklyData(position)

            2->showMonthlyData(position)
            3->showQuarterlyData(position)
            4->showYearlyData(position)
            5->showDifferentData(position)
        }


        // The tag is stored after binding so that the recycled branch above finds a holder the
        // next time this view comes back.
        convertView!!.tag = holder
        return convertView
    }

    /**
     * The stored date text is shown as it is, with no parsing.
     */
    private fun showYearlyData(position: Int) {
        holder!!.txtDate!!.text=list!!.get(position).date
        when(ActivityFragment.CurrentSelection.ACTIVITIES.value){
            3-> holder!!.txtStepsCount!!.text = String.format("%.2f", list!!.get(position).count!!.toDouble())
            2-> holder!!.txtStepsCount!!.text =convertToHour(list!!.get(position).count!!.toDouble())
            else-> holder!!.txtStepsCount!!.text =Utils.formateNumber(list!!.get(position).count!!.toDouble().toLong())
        }
    }

    /**
     * The date must be a year-month string, which is shown as the short month name only; a
     * ParseException leaves the row's previous text in place.
     */
    private fun showMonthlyData(position: Int) {
        if (arrListActivity != null && arrListActivity.get(position).date != null) {
            try {
                holder!!.txtDate!!.text = dateSdfMON.format(dateSdfYM.parse(arrListActivity.get(position).date!!))
                when(ActivityFragment.CurrentSelection.ACTIVITIES.value){
                    3-> holder!!.txtStepsCount!!.text = String.format("%.2f", arrListActivity.get(position).count!!.toDouble())
                    2-> holder!!.txtStepsCount!!.text = convertToHour(arrListActivity.get(position).count!!.toDouble())
                    else-> holder!!.txtStepsCount!!.text = Utils.formateNumber(arrListActivity.get(position).count!!.toDouble().toLong())
                }

            } catch (e: ParseException) {
                e.printStackTrace()
            } catch (e: Exception) {

                AndroidLog.logException(TAG, e)
            }

        }
    }

    private fun showQuarterlyData(position: Int) {
        // The label is the localized quarter string placed directly before the stored date text.
        holder!!.txtDate!!.text = mContext.getString( R.string.quarter)+list!!.get(position).date
        when(ActivityFragment.CurrentSelection.ACTIVITIES.value){
            3-> holder!!.txtStepsCount!!.text = String.format("%.2f", list!!.get(position).count!!.toDouble())
            2-> holder!!.txtStepsCount!!.text =convertToHour(list!!.get(position).count!!.toDouble())
            else-> holder!!.txtStepsCount!!.setText(Utils.formateNumber(list!!.get(position).count!!.toDouble().toLong()))

        }
    }

    /**
     * Works out the week spans of one month on every call, sums all list entries into them and
     * then shows only the span at position. The cost therefore grows with rows times list size,
     * and weekCount must match getCount's weekly branch for position to stay inside the arrays.
     */
    private fun showNewWeeklyData(position: Int) {
        Calendar.getInstance()
        val cal: Calendar
        var totals:DoubleArray? = null
        var dataAvailable:IntArray? = null
        var start:IntArray? = null
        var end:IntArray? = null
        try {
            // Today at midnight, so it can be compared exactly with parsed day-only dates further
            // down.
            cal= Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            var currentDay = cal.get(Calendar.DAY_OF_MONTH)
            if (cal.get(Calendar.MONTH) == weekEndDate!!.get(Calendar.MONTH) && cal.get(Calendar.YEAR) == weekEndDate!!.get(Calendar.YEAR)) {
                currentDay = cal.get(Calendar.DAY_OF_MONTH)
            } else {
                currentDay = weekEndDate!!.get(Calendar.DAY_OF_MONTH)
                AndroidLog.i("Dev1","week end date : "+weekEndDate!!.get(Calendar.DAY_OF_MONTH))
            }
            AndroidLog.i("Dev1", "current date  : " + currentDay)
            // For example, currentDay 17 gives weekCount 3.
            weekCount = getWeekCount(currentDay)
            AndroidLog.i("Dev1", "Week Count ::" + weekCount)
            totals = DoubleArray(weekCount)
            dataAvailable = IntArray(weekCount)
            start = IntArray(weekCount)
            end = IntArray(weekCount)
            // Spans are cut backwards from currentDay in 7-day blocks, and a start at or below
            // zero is clamped to 1. For currentDay 17 this gives 11 to 17, 4 to 10 and 1 to 3, so
            // the earliest span can be shorter than seven days.
            var temp = currentDay - 6
            var index = weekCount - 1
            while (index >= 0) {
                end!![index] = currentDay
                if (temp <= 0) {
                    start!![index] = 1
                } else {
                    start!![index] = temp
                }
                currentDay = currentDay - 7
                temp = temp - 7
                try {
                    // The divisor later used for the step average comes from
                    // Utils.getDaysDifference; if it throws, the entry stays 0 and no average is
                    // shown for that week.
                    dataAvailable!![index] = Utils.getDaysDifference(start!![index], end!![index])
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in calculating total days,.," + e.message+e.cause)
                }

                index--
            }

            // Each date must parse as yyyy-MM-dd. Only the day of the month is matched, so the
            // month of an entry is not checked against the spans.
            for (i in 0 until list!!.size) {
                val activityDate = Calendar.getInstance()
                activityDate.time = dateSdfYMD.parse(list!!.get(i).date!!)
                activityDate.set(Calendar.HOUR_OF_DAY, 0)
                activityDate.set(Calendar.MINUTE, 0)
                activityDate.set(Calendar.SECOND, 0)
                activityDate.set(Calendar.MILLISECOND, 0)
                val date = activityDate.get(Calendar.DAY_OF_MONTH)
                // A day that matches no span is added to week 0.
                var weekNo = 0
                for (k in 0 until weekCount) {
                    if (date >= start!![k] && date <= end!![k]) {
                        weekNo = k
                        break
                    }
                }
                AndroidLog.i("Dev1","activityDate : "+date+"weekNo : "+weekNo)
                // For steps, today's partial data is left out of the week's total
                if (ActivityFragment.CurrentSelection.ACTIVITIES.value == 0) {
                    // Both sides are at midnight, so this is true only for entries dated today.
                    if (activityDate.compareTo(cal) != 0) {
                        totals!![weekNo] = totals!![weekNo] + list!!.get(i).count!!.toDouble()
                    }
                } else {
                    totals!![weekNo] = totals!![weekNo] + list!!.get(i).count!!.toDouble()
                }
            }


            for (count in 0 until weekCount) {
                AndroidLog.i("Dev1 ", "Start Date : " + start!![count] + " End Date : " + end!![count] + " Total " + totals!![count] + " data Available : " + dataAvailable!![count])
            }
            // A one-day span such as 1 to 1 is labelled with the single day.
            if (start!![position]==end!![position]){
                holder!!.txtDate!!.text = start!![position].toString() + ""
            }else{
                holder!!.txtDate!!.text = start!![position].toString() + "-" + end!![position]
            }



            if (ActivityFragment.CurrentSelection.ACTIVITIES.value == 0) {
                // For steps the row shows the daily average, and a zero total shows 0 without
                // dividing. A nonzero total with a zero day count sets no text.
                if (totals!![position] == 0.0) {
                    holder!!.txtStepsCount!!.text = 0.toString() + ""
                } else if (dataAvailable!![position] != 0) {
                    // This is integer division, so a total of 20000 over 3 days shows 6666.
                    var stepsCount=totals!![position].toInt() /dataAvailable!![position]
                    holder!!.txtStepsCount!!.text = Utils.formateNumber(stepsCount)
                }
            } else {
                when (ActivityFragment.CurrentSelection.ACTIVITIES.value) {
                    3 -> holder!!.txtStepsCount!!.text = String.format("%.2f", totals!![position])
                    2 -> holder!!.txtStepsCount!!.text = convertToHour(totals!![position])

                    else -> holder!!.txtStepsCount!!.text =Utils.formateNumber(totals!![position].toInt())
                }
            }
        }catch(e:Exception){
            e.printStackTrace()
        }



    }



    private fun showDailyDataDayView(position: Int) {
        if (arrListActivity != null) {
            if (arrListActivity.get(position).date != null) {
                val date = Calendar.getInstance()
                try {
                    date.time = dateTimeSdf.parse(arrListActivity.get(position).date!!)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                try {
                    holder!!.txtDate!!.text = dateSdfMDY.format(dateSdfYMD.parse(arrListActivity.get(position).date!!))
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            }
            if (arrListActivity.get(position).count != null) {
                when(ActivityFragment.CurrentSelection.ACTIVITIES.value){
                    3-> holder!!.txtStepsCount!!.text = String.format("%.2f", arrListActivity.get(position).count!!.toDouble())
                    2->holder!!.txtStepsCount!!.text = convertToHour(arrListActivity.get(position).count!!.toDouble())
                    else -> holder!!.txtStepsCount!!.text = Utils.formateNumber(arrListActivity.get(position).count!!.toDouble().toLong())
                }


            }

        }
    }

    /**
     * Caches the row's TextViews so that findViewById runs once per inflated view, not on every
     * bind.
     */
    inner class ViewHolder {
        var txtDate: TextView? = null
        var txtStepsCount: TextView? = null
    }

    /**
     * Maps the response type to a row layout: 0 is a single day, 1 is one row per day of a range,
     * 2 is weeks, 3 and 4 are both month rows and 5 is year rows. Any other value binds nothing.
     */
    fun showDifferentData(position: Int) {
        when(ActivityFragment.dailyRangeResponseFormat.RESPONSETYPE.value){
            0->{
                showDailyDataDayView(position)
            }
            1->{
                showDateRangeData(position)
            }
            2-> {
                showMultipleWeekData(position)
            }
            3->{
                showMultipleMonthData(position)

            }
            4->{
                showMultipleMonthData(position)
            }
            5->{
                showYearlyData(position)
            }
            else ->{

            }

        }

    }

    /**
     * Only a ParseException is caught here, so a null count would throw out of getView.
     */
    fun showDateRangeData(position: Int) {
        if (arrListActivity != null && arrListActivity.get(position).date != null) {
            try {
                holder!!.txtDate!!.text = dateSdfMDY.format(dateSdfYMD.parse(arrListActivity.get(position).date!!))
                when(ActivityFragment.CurrentSelection.ACTIVITIES.value){
                    3-> holder!!.txtStepsCount!!.text = String.format("%.2f", arrListActivity.get(position).count!!.toDouble())
                    2-> holder!!.txtStepsCount!!.text = convertToHour(arrListActivity.get(position).count!!.toDouble())
                    else-> holder!!.txtStepsCount!!.text = Utils.formateNumber(arrListActivity.get(position).count!!.toDouble().toLong())
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Splits the range from startDate to endDate into weeks running Sunday to Saturday and sums
     * the list into them. It walks the list once from its start, so the list must be sorted by
     * date in ascending order with at most one entry per day.
     */
    private fun showMultipleWeekData(position: Int) {
        var dataAvailable:IntArray? = null
        var start :IntArray? = null
        var end :IntArray? = null
        var k = 0
        try {
            // The arrays are fixed at 12, so the range may cover at most 12 weekly chunks; only a
            // ParseException is caught here.
            dataAvailable = IntArray(12)
            start = IntArray(12)
            end = IntArray(12)
            var totalValuePerWeek = DoubleArray(12)
            val cal = Calendar.getInstance()
            // The walk starts at startDate, including its time of day.
            cal.time = startDate!!.getTime()
            // This local shadows the weekEndDate property, and inside this method it always means
            // the end of the current chunk.
            var weekEndDate:Calendar
            var current: Calendar
            var dayToAdd = 0
            var activityDate: Calendar
            var weekNo = 0
            var i = 0
            AndroidLog.i("activity data list adapter","position"+position)
            while (endDate!!.compareTo(cal) > 0) {
                // DAY_OF_WEEK runs from 1 on Sunday to 7 on Saturday. A Wednesday (4) therefore
                // adds 4 days, which makes the chunk Wednesday to Saturday, and a Sunday adds a
                // full 7.
                dayToAdd = 8 - cal.get(Calendar.DAY_OF_WEEK)
                weekEndDate = Calendar.getInstance()
                weekEndDate.time = cal.getTime()
                weekEndDate.add(Calendar.DATE, dayToAdd) //first day after the end of this week
                weekEndDate.set(Calendar.HOUR_OF_DAY, 0)
                weekEndDate.set(Calendar.MINUTE, 0)
                weekEndDate.set(Calendar.SECOND, 0)
                weekEndDate.set(Calendar.MILLISECOND, 0)
                current = Calendar.getInstance()
                current.set(Calendar.HOUR_OF_DAY, 0)
                current.set(Calendar.MINUTE, 0)
                current.set(Calendar.SECOND, 0)
                current.set(Calendar.MILLISECOND, 0)

                // The list index i carries over between weeks, so each entry is counted at most
                // once. The inner loop ends early at the first entry dated on or after the chunk's
                // end, and that entry is left for the next chunk.
                k = 0
                while (k < dayToAdd) {
                    if (i >= list!!.size) break
                    activityDate = Calendar.getInstance()
                    activityDate.time = dateSdfYMD.parse(list!!.get(i).date!!)


                    // For steps, reaching today's entry ends the scan. Because i then stays on
                    // that entry, it and every later entry stay out of all following weeks as
                    // well.
                    if (ActivityFragment.CurrentSelection.ACTIVITIES.value==0) {
                        if (activityDate.compareTo(weekEndDate) < 0 && current
                                .compareTo(activityDate) != 0) {
                            totalValuePerWeek[weekNo] = totalValuePerWeek[weekNo] + list!!.get(i).count!!.toDouble()
                        } else {
                            break
                        }
                    } else {
                        if (activityDate.compareTo(weekEndDate) < 0) {
                            totalValuePerWeek[weekNo] = totalValuePerWeek[weekNo] + list!!.get(i).count!!.toDouble()
                        } else {
                            break
                        }
                    }

                    i++
                    k++

                }
                // Only the day of the month is kept, so the labels do not show the month.
                start[weekNo] = cal.get(Calendar.DATE)

                cal.add(Calendar.DATE, dayToAdd) //increases date value by number of days to be added.

                // Moves from the following Sunday back to the chunk's Saturday. The last chunk is
                // clamped to endDate's day.
                weekEndDate.add(Calendar.DATE, -1)
                if (weekEndDate.compareTo(endDate) > 0) {
                    end[weekNo] = endDate!!.get(Calendar.DATE)
                } else {
                    end[weekNo] = weekEndDate.get(Calendar.DATE)
                }

                try {
                    dataAvailable[weekNo] = Utils.getDaysDifference(start[weekNo], end[weekNo])


                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in calculating total days,.," + e.message+e.cause)
                }
                weekNo++

            }

            // The label and value rules are the same as in showNewWeeklyData, including the
            // integer daily average for steps.
            if (start[position]==end[position]){
                holder!!.txtDate!!.text = start[position].toString() + ""
            }else {
                holder!!.txtDate!!.text = start[position].toString() + "-" + end[position]
            }

            if (ActivityFragment.CurrentSelection.ACTIVITIES.value== 0)
            {
                if (totalValuePerWeek[position] == 0.0) {
                    holder!!.txtStepsCount!!.text = 0.toString() + ""
                } else if (dataAvailable[position] != 0) {
                    var stepsCount=totalValuePerWeek[position].toInt() /dataAvailable[position]
                    holder!!.txtStepsCount!!.text = Utils.formateNumber(stepsCount)
                }
            } else {
                when (ActivityFragment.CurrentSelection.ACTIVITIES.value) {
                    3 -> holder!!.txtStepsCount!!.text = String.format("%.2f", totalValuePerWeek[position])
                    2-> holder!!.txtStepsCount!!.text = convertToHour(totalValuePerWeek[position])
                    else -> holder!!.txtStepsCount!!.text = Utils.formateNumber(totalValuePerWeek[position].toInt())
                }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }


    }

    /**
     * A year-month date becomes the short month name followed by the year.
     */
    private fun showMultipleMonthData(position: Int) {
        if (arrListActivity != null && arrListActivity.get(position).date != null) {
            try {
                holder!!.txtDate!!.text = dateSdfMONY.format(dateSdfYM.parse(arrListActivity.get(position).date!!))
                when(ActivityFragment.CurrentSelection.ACTIVITIES.value){
                    3-> holder!!.txtStepsCount!!.text = String.format("%.2f", arrListActivity.get(position).count!!.toDouble())
                    2-> holder!!.txtStepsCount!!.text = convertToHour(arrListActivity.get(position).count!!.toDouble())
                    else-> holder!!.txtStepsCount!!.text = Utils.formateNumber(arrListActivity.get(position).count!!.toDouble().toLong())
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }

    }

    /**
     * The count is taken as minutes. 135 gives 2 h 15 m, 45 gives 45 m and 120 gives 2 h with a
     * trailing space. Anything under one whole minute, including 0.5, gives 0, because the
     * fractions are truncated.
     */
    private fun  convertToHour( count: Double):String{
        val hours = (count / 60).toInt()

        val minutes = (count % 60).toInt()

        return if (hours == 0 && minutes == 0) {
            0.toString()
        } else if (hours == 0) {
            minutes.toString() +" m"
        } else if (minutes == 0) {
            hours.toString() +" h "
        } else {
            hours.toString() + " h " + minutes + " m"
        }
    }

    companion object {
        private const val TAG = "ActivityDataListAdapter"
    }

    /**
     * Gives ceil(date / 7), so 7 gives 1, 8 gives 2, 31 gives 5 and 0 gives 0.
     */
    private fun getWeekCount(date: Int): Int {
        val weeks = (date.toFloat() / 7).toDouble()
        AndroidLog.i("Dev", "Math.ceil(date/7) ::" + Math.ceil(weeks))
        return Math.ceil(weeks).toInt()
    }

}
