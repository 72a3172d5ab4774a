/*
 * A stepper control that shows one AnswerBean at a time, with an up and a down button to move
 * through the list. The layout is inflated and its three buttons are looked up in every
 * constructor before anything else can use them. A click changes selectedAnswerIndex and calls
 * updateAnswerValue(true). That call shows the answer's value, tells the listener, then enables or
 * greys the buttons according to the position. Setting isStatus to true greys all three buttons,
 * and later updates then leave the button states alone.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.AnswerBean
import com.galvilor.alldevice.webservice.listener.DailyJournalAnswerListener

class CustomDropdownView : LinearLayout, View.OnClickListener {
    // the button used to move to the next answer
    var buttonup: ImageButton? = null
    // the button used to move to the previous answer
    var buttondown: ImageButton? = null
    // the button used to display the selected value to the user
    var buttonvalue: CustomButton? = null

    /**
     * Called only from manual updates, which are button clicks, and passed the current
     * selectedAnswer.
     */
    var dailyJornalAnswerListener: DailyJournalAnswerListener? = null

    var myAnswers: ArrayList<AnswerBean>? = ArrayList()

    /**
     * Index into myAnswers; onClick does not clamp it, so the ends of the list are guarded only by
     * the disabled buttons.
     */
    var selectedAnswerIndex = 0

    var selectedAnswer: AnswerBean? = null

    /**
     * While true, updateAnswerValue returns before changing any button state, so the controls stay
     * greyed out.
     */
    var myStatus = false

    constructor(context: Context) : super(context) {
        myInit(context)
    }

    var answers: ArrayList<AnswerBean>?
        get() = myAnswers
        set(answerList) {
            // The first answer flagged isSelected becomes current. If none is flagged, the
            // previous selectedAnswerIndex is kept while it is still inside the new list.
            myAnswers = answerList
            if (answerList != null) {
                try {
                    if (answerList.size > 0) {
                        // Reset before the scan: an old index of 4 with a new list of 3 becomes 0
                        // unless some answer is flagged as selected.
                        if (selectedAnswerIndex >= answerList.size) selectedAnswerIndex = 0
                        for (i in answerList.indices) {
                            val ans = answerList[i]
                            if (ans.isSelected) {
                                selectedAnswerIndex = i
                                break
                            }
                        }
                        // Passed false so that loading a list does not fire the listener.
                        updateAnswerValue(false)
                    }
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
            }
            invalidate()
        }

    var isStatus: Boolean
        get() = myStatus
        set(status) {
            myStatus = status
            AndroidLog.i(TAG, "isStatus : $status")
            if (status) {
                disableDownButton()
                disableUpButton()
                // Depends on initComponents having found buttonvalue during construction.
                buttonvalue!!.alpha = 0.5f
            }
            invalidate()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        myInit(context)

    }

    fun updateAnswerValue(isManualUpdate: Boolean) {

        try {
            // An index past the end leaves the previous selectedAnswer and button text in place.
            if (myAnswers != null && myAnswers!!.size > selectedAnswerIndex) {
                selectedAnswer = myAnswers!![selectedAnswerIndex]
                if (selectedAnswer != null) {
                    buttonvalue!!.isSelected = true
                    buttonvalue!!.text = selectedAnswer!!.value
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        // The listener gets the answer even when the index did not change.
        if (isManualUpdate) {
            try {
                if (dailyJornalAnswerListener != null)
                    dailyJornalAnswerListener!!.onAnswerSelected(
                        selectedAnswer
                    )
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
        }
        try {
            if (myStatus)
                return

            // if there is only one answer, disable both buttons
            if (selectedAnswerIndex == 0 && selectedAnswerIndex == myAnswers!!.size - 1) {

                disableDownButton()

                disableUpButton()

            } else if (selectedAnswerIndex == 0) {

                // Down decrements the index, so it is off at the first answer; with 3 answers,
                // index 0 enables only up, index 2 only down, and index 1 both.
                disableDownButton()
                enableUpButton()
            } else if (selectedAnswerIndex == myAnswers!!.size - 1) {
                disableUpButton()
                enableDownButton()
            } else {
                enableUpButton()
                enableDownButton()
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    fun disableUpButton() {
        buttonup!!.isEnabled = false
        buttonup!!.alpha = 0.5f
    }

    fun disableDownButton() {
        buttondown!!.isEnabled = false
        buttondown!!.alpha = 0.5f
    }

    fun enableUpButton() {
        buttonup!!.isEnabled = true
        buttonup!!.alpha = 1.0f
    }

    fun enableDownButton() {
        buttondown!!.isEnabled = true
        buttondown!!.alpha = 1.0f

    }

    private fun myInit(context: Context) {


        // Attaches the layout as children of this view, which must happen before the findViewById
        // calls in initComponents.
        inflate(context, R.layout.custom_drop_down_layout, this)

        initComponents()

    }

    private fun initComponents() {
        buttonup = findViewById<View>(R.id.buttonup) as ImageButton?
        buttondown = findViewById<View>(R.id.buttondown) as ImageButton?
        buttonvalue = findViewById<View>(R.id.buttonvalue) as CustomButton?

        buttonup!!.setOnClickListener(this)
        // buttonvalue gets no click listener; onClick handles only up and down.
        buttondown!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.buttondown -> {
                try {
                    // Moves to the previous answer; index 0 is unreachable here only because the
                    // down button is disabled there.
                    selectedAnswerIndex--
                    updateAnswerValue(true)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in answer selection" + e.message + e.cause)
                }

            }
            R.id.buttonup -> try {
                // Moves to the next answer; the last index is guarded by the disabled up button.
                selectedAnswerIndex++
                updateAnswerValue(true)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in answer selection" + e.message + e.cause)
            }

        }
    }

    companion object {


        val TAG = "CustomDropdownView"
    }
}
