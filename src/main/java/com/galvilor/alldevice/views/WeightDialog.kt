/*
 * A dialog for entering a weight in pounds or kilograms, with the unit chosen by a spinner. The
 * value is always kept in pounds in `weight`. Each spinner change after the first saves the field
 * of the unit that was showing, then shows the other unit's field, prefilled. The set button reads
 * the visible field and rejects anything outside 12 to 500 pounds. A valid value goes to
 * weightListener with a text label, and the dialog is then dismissed.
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

class WeightDialog(var mActivity: Activity, var weight: Float , var weightListener:ProfileActivity.weightInterface) : Dialog(mActivity), View.OnClickListener {
    var d: Dialog? = null

    var llPound: LinearLayout? = null
    var llkg: LinearLayout? = null
    var edtpound: EditText? = null
    var edtkg: EditText? = null
    var spnType: Spinner? = null
    var btnset: TextView? = null

    /**
     * The first onItemSelected call is skipped so the weight passed to the constructor is not
     * overwritten by the still-empty fields.
     */
    var isFirstTime = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.popup_weight)
        try {
            // The window can be null here, so the call is guarded; it keeps the soft keyboard
            // visible while the dialog is open.
            window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        } catch (e: Exception) {
            AndroidLog.i(Companion.TAG, "Exception///${e.message}${e.cause}")
        }

        llPound = findViewById<View>(R.id.llPound) as LinearLayout
        llkg = findViewById<View>(R.id.llkg) as LinearLayout
        edtpound = findViewById<View>(R.id.edtpound) as EditText
        edtkg = findViewById<View>(R.id.edtkg) as EditText
        spnType = findViewById<View>(R.id.spnType) as Spinner
        btnset = findViewById<View>(R.id.btnset) as TextView


        spnType!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {

                // By now selectedItemPosition already holds the new unit, so
                // setPreviousWeightValue reads the other field. For example, switching from pounds
                // to kg with "150" typed stores 150, and edtkg then shows Utils.poundToKg(150).
                if (!isFirstTime)
                    setPreviousWeightValue()
                else
                    isFirstTime = false

                // A weight above 500 is treated as no value, so the newly shown field keeps
                // whatever text it had.
                if (weight > 500)
                    weight = 0.0f

                AndroidLog.i(TAG, "weight..." + weight)

                if (position == 0) {
                    llPound!!.visibility = View.VISIBLE
                    llkg!!.visibility = View.GONE

                    if (weight != 0.0f)
                        edtpound!!.setText("" + weight)

                } else {
                    llPound!!.visibility = View.GONE
                    llkg!!.visibility = View.VISIBLE

                    if (weight != 0.0f)
                        edtkg!!.setText("" + Utils.poundToKg(weight))


                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
        btnset!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.btnset -> {
                getActualPounds()
                // Both units are compared in pounds, with kilograms converted first; 12 and 500
                // themselves are accepted.
                if (weight < 12f || weight > 500f) {
                    if (spnType!!.selectedItemPosition == 0)
                        Toast.makeText(mActivity, "please enter weight between 12 to 500 pounds ", Toast.LENGTH_LONG).show()
                    else
                        Toast.makeText(mActivity, "please enter weigth between 5 to 226 kgs ", Toast.LENGTH_LONG).show()
                    return
                }
                if (spnType!!.selectedItemPosition == 0) {
                    // The listener always receives pounds; only the label reflects the unit shown.
                    weightListener.onWeightSelected(weight, getWeightLabel())
                    dismiss()

                } else {
                    weightListener.onWeightSelected(weight, getWeightLabel())
                    dismiss()

                }
            }

        }
    }

    // Reads the field of the unit shown before the spinner changed and stores it in pounds
    fun setPreviousWeightValue() {

        try {

            // Position 1 means the user has just switched to kg, so the pound field holds the last
            // entry.
            if (spnType!!.selectedItemPosition == 1) {

                weight = if (Utils.checkNullorBlank(edtpound!!.text.toString())) 0f else edtpound!!.text.toString().toFloat()

            } else {
                weight = Utils.kgToPound(if (Utils.checkNullorBlank(edtkg!!.text.toString())) 0f else edtkg!!.text.toString().toFloat())
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    /**
     * Refreshes weight, in pounds, from whichever field is visible. A blank field gives 0, which
     * fails the 12 lb minimum; unparsable text also gives 0.
     */
    fun getActualPounds() {

        try {

            if (spnType!!.selectedItemPosition == 0) {

                weight = if (Utils.checkNullorBlank(edtpound!!.text.toString())) 0f else edtpound!!.text.toString().toFloat()

            } else {
                weight = Utils.kgToPound(if (Utils.checkNullorBlank(edtkg!!.text.toString())) 0f else edtkg!!.text.toString().toFloat())
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            weight = 0f
        }

    }

    /**
     * Builds the label from the visible field using Float formatting, so "150" becomes "150.0 lbs
     * ". If parsing throws, for example on a blank kg field, the label stays "0".
     */
    fun getWeightLabel(): String {

        var label = "0"
        try {

            if (spnType!!.selectedItemPosition == 0)
                label = (if (Utils.checkNullorBlank(edtpound!!.text.toString())) 0f else edtpound!!.text.toString().toFloat()).toString()+" lbs "
            else
                label = (edtkg!!.text.toString().toFloat()).toString()+" kg"
        } catch (e: Exception) {
        }
        return label
    }

    companion object {
        val TAG = "WeightDialog"
    }


}
