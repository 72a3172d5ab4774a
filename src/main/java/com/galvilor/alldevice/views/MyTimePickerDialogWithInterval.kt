package com.galvilor.alldevice.views

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TimePicker
import com.galvilor.alldevice.R

/**
 * A time picker dialog. A [TimePickerDialog.OnTimeSetListener] can be passed in
 * the constructor to be called back when the user selects the time.
 *
 */
class MyTimePickerDialogWithInterval
(context: Context?,
 themeResId: Int,
 private val mTimeSetListener: TimePickerDialog.OnTimeSetListener?,
 private val mInitialHourOfDay: Int,
 minute: Int,
 private val mIs24HourView: Boolean) : AlertDialog(context, themeResId), DialogInterface.OnClickListener,
        TimePicker.OnTimeChangedListener {
    // This holds the minute picker's index (minute / 5), not the minute itself.
    private var mInitialMinute: Int = 0
    val timePicker: TimePicker

    companion object {
        private const val TIME_PICKER_INTERVAL = 5
        private const val MINUTE = "minute"
        private const val HOUR = "hour"
        private const val IS_24_HOUR = "is24hour"
    }

    /**
     * @param context Parent.
     * @param listener How parent is notified.
     * @param hourOfDay The initial hour.
     * @param minute The initial minute.
     * @param is24HourView Whether this is a 24 hour view, or AM/PM.
     */
    constructor(context: Context?,
                listener: TimePickerDialog.OnTimeSetListener?,
                hourOfDay: Int,
                minute: Int,
                is24HourView: Boolean) : this(context, 0, listener, hourOfDay,
            minute, is24HourView)

    /**
     * Creates a new time picker dialog with the specified theme.
     *
     * @param context the parent context
     * @param themeResId the theme to apply to this dialog
     * @param mTimeSetListener the listener to call when the time is set
     * @param mInitialHourOfDay the initial hour
     * @param minute the initial minute
     * @param is24HourView whether this is a 24 hour view or AM/PM
     */
    init {
        // Integer division rounds down, so minute 37 becomes index 7, shown as "35".
        mInitialMinute = minute / TIME_PICKER_INTERVAL
        // This is the dialog's own context, so the inflated layout uses themeResId.
        val context: Context = this.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.my_time_picker_dialog, null)
        setView(view)

        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.text_ok), this)
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), this)

        // initialize state
        timePicker = view.findViewById<View>(R.id.mytimePicker) as TimePicker
        timePicker.setIs24HourView(mIs24HourView)
        timePicker.currentHour = mInitialHourOfDay
        // For minutes 0..59 the index stays within 0..11, the range the minute picker is narrowed
        // to below.
        timePicker.currentMinute = mInitialMinute
        timePicker.setOnTimeChangedListener(this)

        // Find the number pickers inside the time picker to set their min/max values.
        val listNoPicker = findNumberPicker(timePicker)
        if (listNoPicker != null) {

            // create sample array to display in N.P.
            val minutes = ArrayList<String>()

            // This yields 00, 05 … 55: twelve labels, one for each index from 0 to 11.
            for (no in 0..59 step TIME_PICKER_INTERVAL) {
                minutes.add(String.format("%02d", no))
            }

            for (no in listNoPicker) {

                // The minute picker is recognised by its id appearing in its toString text. Hour
                // and AM/PM pickers keep their own range.
                if (no.toString().contains("id/minute")) {
                    no.minValue = 0
                    no.maxValue = 11
                    // The number of labels must equal maxValue - minValue + 1, which is 12 here.
                    no.displayedValues = minutes.toTypedArray<String>()
                }
            }
        }
    }

    /**
     * Searches recursively through given view to find the number pickers in
     * time picker.

     */
    private fun findNumberPicker(viewGroup: ViewGroup?): List<NumberPicker> {

        val list: MutableList<NumberPicker> = ArrayList<NumberPicker>()
        var childView: View?
        var childNPicker: List<NumberPicker>

        if (viewGroup != null) {

            // The first LinearLayout branch that yields any picker is returned at once. Pickers in
            // later sibling branches are not collected.
            for (childId in 0 until viewGroup.childCount) {

                childView = viewGroup.getChildAt(childId)

                if (childView is NumberPicker) {
                    list.add(childView)
                } else if (childView is LinearLayout) {
                    childNPicker = this.findNumberPicker(childView)
                    if (childNPicker.size > 0) {
                        return childNPicker
                    }
                }
            }
        }
        return list
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            // cancel() closes the dialog without calling mTimeSetListener.
            DialogInterface.BUTTON_NEGATIVE -> cancel()

            // The index is turned back into minutes, so index 7 becomes minute 35.
            DialogInterface.BUTTON_POSITIVE -> if (null != mTimeSetListener) {

                mTimeSetListener.onTimeSet(timePicker,
                        timePicker.currentHour,
                        timePicker.currentMinute * TIME_PICKER_INTERVAL)
            }
        }
    }

    /**
     * How parent is notified.
     */
    interface OnTimeSetListener {
        /**
         * Called when the user sets the time.

         * @param view The view associated with this listener.
         * *
         * @param hourOfDay The hour that was set.
         * *
         * @param minute The minute that was set.
         */
        fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int)
    }

    fun updateTime(hourOfDay: Int, minuteOfHour: Int) {
        timePicker.currentHour = hourOfDay
        // This truncates like init does: minute 59 becomes index 11, shown as "55".
        timePicker.currentMinute = minuteOfHour / TIME_PICKER_INTERVAL
    }

    // Intermediate changes are ignored. Only OK reports the time.
    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {}

    override fun onSaveInstanceState(): Bundle {
        val state: Bundle = super.onSaveInstanceState()
        state.putInt(HOUR, timePicker.currentHour)
        // The index is saved, not the minute. onRestoreInstanceState writes it back unchanged, so
        // both sides must stay in index units.
        state.putInt(MINUTE, timePicker.currentMinute)
        state.putBoolean(IS_24_HOUR, timePicker.is24HourView)
        return state
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val hourOfDay = savedInstanceState.getInt(HOUR)
        val minute = savedInstanceState.getInt(MINUTE)
        timePicker.setIs24HourView(savedInstanceState.getBoolean(IS_24_HOUR))
        timePicker.currentHour = hourOfDay
        timePicker.currentMinute = minute
    }
}
