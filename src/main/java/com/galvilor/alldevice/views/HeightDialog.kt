/*
 * Collects a height either as feet plus inches or as centimetres, chosen by a spinner where index
 * 0 means feet and any other index means centimetres, and keeps the value internally in inches in
 * the inches field. Switching the spinner first converts what was typed in the unit being left
 * into inches, then refills the new unit's fields from that number. Pressing the set button
 * re-reads the current unit's fields and rejects heights outside 24 to 144 inches with a toast.
 * Otherwise it hands the inches and a readable label to the listener and dismisses the dialog.
 */
package com.galvilor.alldevice.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.ProfileActivity
import com.galvilor.alldevice.utils.Utils

/**
 * height is the starting value in inches; it seeds the inches field and, when non-zero and at most
 * 144, prefills the fields for the spinner's first selection.
 */
public class HeightDialog(
    var mActivity: Activity,
    height: Float,
    var heightListener: ProfileActivity.HeightInterface
) : Dialog(mActivity), View.OnClickListener {


    companion object {
        val TAG = "HeightDialog"
    }

    var d: Dialog? = null
    var llFt: LinearLayout? = null
    var llCm: LinearLayout? = null
    var edtft: EditText? = null
    var edtInch: EditText? = null
    var edtcm: EditText? = null

    var spnType: Spinner? = null

    var btnset: TextView? = null
    var inches = 0f
    /**
     * Guards the first onItemSelected call, which the spinner makes when it is first shown;
     * skipping the field read there keeps the constructor's height instead of overwriting it with
     * still-empty fields.
     */
    var isFirstTime = true

    init {
        inches = height
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_height)

        try {
            // The !! throws if the dialog has no window; the exception is only logged, so the
            // dialog still shows, just without the keyboard forced open.
            getWindow()!!.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception///" + ex.message + ex.cause)
        }
        llFt = findViewById<View>(R.id.llFt) as LinearLayout
        llCm = findViewById<View>(R.id.llCm) as LinearLayout

        edtft = findViewById<View>(R.id.edtft) as EditText
        edtInch = findViewById<View>(R.id.edtInch) as EditText
        edtcm = findViewById<View>(R.id.edtcm) as EditText

        spnType = findViewById<View>(R.id.spnType) as Spinner

        btnset = findViewById<View>(R.id.btnset) as TextView

        spnType!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, index: Int, id: Long) {
                if (isFirstTime == false) {
                    setPreviousHeightValue()
                } else {
                    isFirstTime = false
                }
                // Heights above 144 inches count as no value, so the new unit's fields are left as
                // they are rather than prefilled.
                if (inches > 144) {
                    inches = 0f
                }
                AndroidLog.i(TAG, "inches..." + inches)

                if (index == 0) {

                    llFt!!.visibility = View.VISIBLE
                    llCm!!.visibility = View.GONE
                    if (inches != 0f) {
                         // Integer split of the stored inches, e.g. 70.0 gives 5 ft and 10 in; any
                         // fraction is dropped.
                         val feet = inches.toInt() / 12
                         val inc = inches.toInt() % 12
                        edtft!!.setText("" + feet)
                        edtInch!!.setText("" + inc)
                    }
                } else {
                    llFt!!.visibility = View.GONE
                    llCm!!.visibility = View.VISIBLE
                    if (inches != 0f) {
                         val cm = Utils.inchToCm(inches)
                        edtcm!!.setText("" + cm)

                    }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }

        })

        btnset!!.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnset) {
            getActualInches()
            // The bounds are in inches whatever unit is shown; a failed parse leaves inches at 0,
            // so such input always lands here.
            if (inches < 24 || inches > 144) {
                if (spnType!!.getSelectedItemPosition() == 0) {
                    Toast.makeText(
                        mActivity,
                        "please enter height between 2 to 12 feets ",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        mActivity,
                        "please enter height between 62 to 366 cms ",
                        Toast.LENGTH_LONG
                    ).show()
                }
                return
            }
            if (spnType!!.getSelectedItemPosition() == 0) {
                // The listener gets the inches value plus a label rebuilt from the same fields,
                // e.g. "5 ft 10 in" or "178 cm".
                heightListener.onHeightSelected(inches, getHeightLabel())
                dismiss()

            } else {
                heightListener.onHeightSelected(inches, getHeightLabel())
                dismiss()
            }

        }
    }

    // Reads the fields of the unit shown before the spinner changed
    fun setPreviousHeightValue() {
        try {
            // The spinner already shows the new unit here, so position 1 means the user left feet
            // and the feet fields are read, while any other position reads the cm field; on a
            // parse error inches keeps its earlier value.
            if (spnType!!.getSelectedItemPosition() == 1) {
                 val feet =
                    if (Utils.checkNullorBlank(edtft!!.getText().toString())) 0 else edtft!!.getText()
                        .toString().toFloat().toInt()
                 val inc =
                    if (Utils.checkNullorBlank(edtInch!!.getText().toString())) 0 else edtInch!!.getText()
                        .toString().toFloat().toInt()

                // Decimals are cut by toInt before combining, e.g. "5.9" ft and "3" in give 5 * 12
                // + 3 = 63 inches.
                inches = (feet * 12.0 + inc).toInt().toFloat()
            } else {
                 val cm =
                    if (Utils.checkNullorBlank(edtcm!!.getText().toString())) 0 else edtcm!!.getText()
                        .toString().toFloat().toInt()
                inches = Utils.cmToInch(cm)
            }
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception.." + ex.message + ex.cause)
        }
    }

    /**
     * Each call re-parses the fields of the current unit into inches.
     */
    fun getActualInches() {
        try {
            if (spnType!!.getSelectedItemPosition() == 0) {
                //convert feet to inches
                val feet =
                    if (Utils.checkNullorBlank(edtft!!.getText().toString())) 0 else edtft!!.getText()
                        .toString().toFloat().toInt()
                val inc =
                    if (Utils.checkNullorBlank(edtInch!!.getText().toString())) 0 else edtInch!!.getText()
                        .toString().toFloat().toInt()

                // Same arithmetic as setPreviousHeightValue, e.g. "5" and "10" give 70.0.
                inches = (feet * 12.0 + inc).toInt().toFloat()
            } else {
                //convert to inches
                val cm = if (Utils.checkNullorBlank(edtcm!!.getText().toString())) 0 else edtcm!!.getText()
                    .toString().toFloat().toInt()
                inches = Utils.cmToInch(cm)
            }
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception.." + ex.message + ex.cause)
            // Zeroing here makes onClick reject the input, since 0 is below the 24 inch minimum.
            inches = 0f
        }
    }

    /**
     * Falls back to "0" when a field holds text that is not a number, because the exception is
     * swallowed.
     */
    fun getHeightLabel(): String {
        var label = "0"
        try {
            if (spnType!!.getSelectedItemPosition() == 0) {

                val feet =
                    if (Utils.checkNullorBlank(edtft!!.getText().toString())) 0 else edtft!!.getText()
                        .toString().toFloat().toInt()
                val inc =
                    if (Utils.checkNullorBlank(edtInch!!.getText().toString())) 0 else edtInch!!.getText()
                        .toString().toFloat().toInt()

                label = feet.toString() + " ft " + inc + " in"

            } else {

                val cm =
                    if (Utils.checkNullorBlank(edtcm!!.getText().toString())) 0 else edtcm!!.getText()
                        .toString().toFloat().toInt()

                label = cm.toString() + " cm"
            }
        } catch (ex: Exception) {
        }
        return label
    }
}
