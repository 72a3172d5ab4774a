/*
 * Wraps a platform DatePickerDialog in a DialogFragment so it can be shown through a fragment
 * manager and report a picked date or a cancel to an ActivityFragment.OnDialogButtonClick
 * callback. The full constructor builds the dialog up front. It starts the dialog on the given
 * date and wires both the date-set listener and a Cancel button to the callback. onCreateDialog
 * then narrows that same dialog before returning it: a birth date may be any day up to now, while
 * other dates follow ActivityFragment.CurrentSelection.PERIOD, which limits the range or hides the
 * day and month columns. The shared isCancelDialog flag stops a date from being reported after a
 * cancel or more than once.
 */
package com.galvilor.alldevice.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.fragment.tabs.ActivityFragment
import java.util.Calendar
import java.util.TimeZone

class DatePickerDialogFragment : DialogFragment {
    /**
     * Built only by the full constructor, then adjusted and returned by onCreateDialog; it stays
     * null after the empty constructor.
     */
    var datePickerDialog: DatePickerDialog? = null
    private val TAG = "DatePickerDialogFragment"
    /**
     * True makes onCreateDialog skip the period rules and only cap the picker at the current
     * moment.
     */
    private var isBirthDate: Boolean = false
    private var selectedDate: Calendar? = null
    private var listener :ActivityFragment.OnDialogButtonClick?=null
    /**
     * Starts false and is never reset, so each instance reports at most one picked date; the
     * Cancel button also sets it, so a later date-set does nothing.
     */
    private var isCancelDialog:Boolean = false

    /**
     * Used when the system recreates the fragment; it leaves datePickerDialog null, which onCreate
     * checks for.
     */
    constructor() : super()

    /**
     * Preconditions: date must be non-null, since its fields are read with !!, and callBack must
     * be non-null before a date is set or Cancel is pressed. The month is zero-based, as
     * Calendar.MONTH returns it and DatePickerDialog both takes and passes it back.
     */
    constructor(context: Context, callBack: ActivityFragment.OnDialogButtonClick?, date: Calendar?,
                isBirthDate: Boolean) {
        this.isBirthDate = isBirthDate
        listener = callBack
        selectedDate = date
        val dateListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            if (!isCancelDialog) {

                listener!!.onDateSet(year, monthOfYear, dayOfMonth)
                isCancelDialog = true
            }
        }
        val year = selectedDate!!.get(Calendar.YEAR)
        val month = selectedDate!!.get(Calendar.MONTH)
        val day = selectedDate!!.get(Calendar.DAY_OF_MONTH)
        datePickerDialog = DatePickerDialog(context, dateListener, year, month, day)
        // Replaces the dialog's negative button, so Cancel marks the dialog as done before
        // dismissing it and tells the callback through onCancel.
        datePickerDialog!!.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> {
                            isCancelDialog = true
                            dialog.dismiss()
                            listener!!.onCancel()
                        }
                        else -> {
                        }
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system through the empty constructor, it has no dialog and no listener to
        // hand a date to, so it closes instead of showing.
        if (datePickerDialog == null) {
            showsDialog = false
            dismiss()
        }
    }

    /**
     * Applies the date limits to the dialog built in the constructor and returns that same
     * instance, so every limit set here acts on what the user sees.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        if (!isBirthDate) {
            // Holds the current moment, time of day included; it is the upper limit in every
            // branch below.
            val maxDate = Calendar.getInstance()
            maxDate.timeZone = TimeZone.getDefault()
            AndroidLog.i(TAG, "Period value in datePickerDialog " + ActivityFragment.CurrentSelection.PERIOD.getValue())


            // Values 0 to 4 get their own handling; any other value only caps the picker at now.
            when (ActivityFragment.CurrentSelection.PERIOD.getValue()) {
                0 -> {
                    // Allow only today and the six days before it
                    datePickerDialog!!.datePicker.maxDate = maxDate.timeInMillis
                    // Example: if now is the 10th at 15:00, this moves maxDate to the 4th at
                    // 15:00, which becomes minDate below, so the range runs from the 4th at 15:00
                    // to the 10th at 15:00.
                    maxDate.add(Calendar.DAY_OF_MONTH, -6)
                    if (selectedDate!!.before(maxDate)) {
                        datePickerDialog!!.updateDate(selectedDate!!.get(Calendar.YEAR), selectedDate!!.get(Calendar.MONTH), selectedDate!!.get(Calendar.DATE) - 1)
                    }
                    datePickerDialog!!.datePicker.minDate = maxDate.timeInMillis
                }

                1 -> {
                    // Reads the fields of the DatePickerDialog by reflection to
                    // hide the day view
                    try {
                        // Finds the DatePicker the dialog keeps in its private mDatePicker field
                        // and hides any day view among the fields declared by that field's type.
                        // If no field has one of the names checked, nothing is hidden, but maxDate
                        // is still set below.
                        val filds = datePickerDialog!!.javaClass.declaredFields
                        for (currField in filds) {
                            if (currField.name == "mDatePicker") {
                                currField.isAccessible = true
                                // Fields of the mDatePicker object
                                val datePicker = currField.get(datePickerDialog) as DatePicker
                                for (innerFieldObj in currField.type.declaredFields) {
                                    if (innerFieldObj.name == "mDayPicker" || innerFieldObj.name == "mDaySpinner") {
                                        innerFieldObj.isAccessible = true
                                        val view = innerFieldObj.get(datePicker) as View
                                        view.visibility = View.GONE
                                    }
                                }
                            }
                        }
                        // Inside the try, so if any reflective step throws, the empty catch skips
                        // this cap along with the remaining hiding.
                        datePickerDialog!!.datePicker.maxDate = maxDate.timeInMillis
                    } catch (e: Exception) {
                    }
                }
                // Same lookup as case 1, but the month views are hidden too, leaving only the
                // year; case 3 below runs the same steps.
                2, 4 -> {
                    // Reads the fields of the DatePickerDialog by reflection to
                    // hide the day view and the month view
                    try {
                        val filds = datePickerDialog!!.javaClass.declaredFields
                        for (currField in filds) {
                            if (currField.name == "mDatePicker") {
                                currField.isAccessible = true
                                // Fields of the mDatePicker object
                                val datePicker = currField.get(datePickerDialog) as DatePicker
                                for (innerFieldObj in currField.type.declaredFields) {
                                    // Logs every field of the picker type, whether or not it
                                    // matches.
                                    AndroidLog.e(TAG, "Field Name ==> $innerFieldObj")
                                    if (innerFieldObj.name == "mDayPicker" || innerFieldObj.name == "mDaySpinner" || innerFieldObj.name == "mMonthPicker" || innerFieldObj.name == "mMonthSpinner") {
                                        innerFieldObj.isAccessible = true
                                        val view = innerFieldObj.get(datePicker) as View
                                        view.visibility = View.GONE
                                    }
                                }
                            }
                        }
                        datePickerDialog!!.datePicker.maxDate = maxDate.timeInMillis
                    } catch (e: Exception) {
                    }
                }
                // Identical to the 2 and 4 branch, including an exception skipping the cap.
                3 -> {
                    // Reads the fields of the DatePickerDialog by reflection to
                    // hide the day view and the month view
                    try {
                        val filds = datePickerDialog!!.javaClass.declaredFields
                        for (currField in filds) {
                            if (currField.name == "mDatePicker") {
                                currField.isAccessible = true
                                // Fields of the mDatePicker object
                                val datePicker = currField.get(datePickerDialog) as DatePicker
                                for (innerFieldObj in currField.type.declaredFields) {
                                    AndroidLog.e(TAG, "Field Name ==> $innerFieldObj")
                                    if (innerFieldObj.name == "mDayPicker" || innerFieldObj.name == "mDaySpinner" || innerFieldObj.name == "mMonthPicker" || innerFieldObj.name == "mMonthSpinner") {
                                        innerFieldObj.isAccessible = true
                                        val view = innerFieldObj.get(datePicker) as View
                                        view.visibility = View.GONE
                                    }
                                }
                            }
                        }
                        datePickerDialog!!.datePicker.maxDate = maxDate.timeInMillis
                    } catch (e: Exception) {
                    }
                }

                else -> {
                    datePickerDialog!!.datePicker.maxDate = maxDate.timeInMillis
                }
            }
        } else {
            // A birth date may be any earlier day, so only the upper limit is set.
            val maxDate = Calendar.getInstance()
            maxDate.timeZone = TimeZone.getDefault()

            datePickerDialog!!.datePicker.maxDate = maxDate.timeInMillis
        }

        // Non-null only when the full constructor built the fragment; onCreate dismisses the other
        // case.
        return datePickerDialog!!
    }
}
