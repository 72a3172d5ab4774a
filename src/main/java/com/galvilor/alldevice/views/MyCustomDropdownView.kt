/*
 * A form control that shows a list of answers in a spinner and reports the user's pick to a
 * DailyJournalAnswerListener. Setting answers builds the spinner's adapter, selects the first bean
 * marked isSelected and calls updateAnswerValue with both flags cleared, so the listener is not
 * told. A touch on the spinner sets isUserInteraction; after that, onItemSelected stores the
 * position, sets isManualUpdate and calls updateAnswerValue, which passes the chosen AnswerBean to
 * the listener. Setting isStatus to true dims and disables the spinner.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.AnswerBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.webservice.listener.DailyJournalAnswerListener

class MyCustomDropdownView : LinearLayout, View.OnClickListener,
    AdapterView.OnItemSelectedListener, View.OnTouchListener {
    /**
     * Assigned in initComponents during construction; the !! uses in the setters depend on that
     * having run.
     */
    var spinnerAnswer: NewSpinner? = null
    var dailyJornalAnswerListener: DailyJournalAnswerListener? = null

    /**
     * Chooses the branch in updateAnswerValue: true tells the listener, false pushes
     * selectedAnswerIndex into the spinner.
     */
    var isManualUpdate: Boolean = false

    /**
     * Set on a touch of the spinner; cleared when answers are loaded from data.
     */
    var isUserInteraction: Boolean = false

    /**
     * Backing value for isStatus; while true, updateAnswerValue skips the up/down button calls.
     */
    var myStatus: Boolean = false

    var isStatus: Boolean
        /**
         * @return the isStatus
         */
        get() = myStatus

        /**
         * @param isStatus the isStatus to set
         */
        set(isStatus) {
            myStatus = isStatus
            AndroidLog.i(TAG, "isStatus : " + isStatus)
            // Only true changes the spinner; setting false leaves alpha and enabled state as they
            // were.
            if (isStatus) {
                spinnerAnswer!!.alpha = 0.5f
                spinnerAnswer!!.isEnabled = false
            }
            invalidate()
        }

    var selectedAnswer: AnswerBean? = null
    var selectedAnswerIndex: Int = 0
    /**
     * The answers setter may replace this with null, so readers check for null first.
     */
    var myAnswers: ArrayList<AnswerBean>? = ArrayList()

    var answers: ArrayList<AnswerBean>?
        /**
         * @return the answers
         */
        get() = myAnswers

        /**
         * @param answers the answers to set
         */
        set(answers) {
            myAnswers = answers
            if (null != answers) {
                try {
                    // An empty list is stored but the adapter and selection are left unchanged.
                    if (answers.size > 0) {
                        try {//Setting array for spinner drop down
                            // Labels are filled in list order, so adapter position i is
                            // answers[i], which onItemSelected relies on.
                            val answerList = arrayOfNulls<String>(
                                answers.size
                            )
                            var index = 0
                            for (answer in answers) {
                                answerList[index] = answer.value
                                index++
                            }


                            val adapter = ArrayAdapter(
                                myContext,
                                R.layout.row_spinner_item, answerList
                            )
                            spinnerAnswer!!.setAdapter(adapter)
                        } catch (e: Exception) {
                            AndroidLog.i(
                                TAG,
                                "Exception in setting answers list.." + e.message
                                        + e.cause
                            )
                        }

                        //To check was there any selected value
                        for (i in answers.indices) {
                            val answerBean = answers[i]
                            if (answerBean.isSelected) {
                                selectedAnswerIndex = i
                                break
                            }
                        }

                        //update answer selected text
                        isManualUpdate = false
                        isUserInteraction = false
                        updateAnswerValue()
                    }
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
            }

            invalidate()
        }
    lateinit var myContext: Context

    constructor(context: Context) : super(context) {
        myContext = context
        myInit()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        myContext = context
        myInit()
    }

    private fun myInit() {
        inflate(myContext, R.layout.my_custom_drop_down_layout, this)
        initComponents(myContext)
    }

    private fun initComponents(context: Context) {
        spinnerAnswer = findViewById<NewSpinner>(R.id.spinnerAnswer)
        spinnerAnswer!!.setOnTouchListener(this)
        spinnerAnswer!!.setOnItemSelectedListener(this)
    }

    /**
     * Takes the bean at selectedAnswerIndex when that index is in range; otherwise selectedAnswer
     * keeps its previous value.
     */
    fun updateAnswerValue() {
        try {
            if (myAnswers != null) {
                if (myAnswers!!.size > selectedAnswerIndex) {
                    selectedAnswer = myAnswers!![selectedAnswerIndex]
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        if (isManualUpdate) {
            try {
                if (dailyJornalAnswerListener != null) {
                    // Reached only after a touch, so loading answers from data never calls the
                    // listener.
                    dailyJornalAnswerListener!!.onAnswerSelected(selectedAnswer)
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
        } else {     //update GUI on [Record Update Initiate From SYSTEM]
            if (selectedAnswer != null) {
                // Can call onItemSelected again; isUserInteraction is false on this path, so no
                // listener call follows.
                spinnerAnswer!!.setSelection(selectedAnswerIndex)
            }
        }

        try {
            if (!myStatus) {
                // Picks the up/down calls by position. With one answer, index 0 is both first and
                // last, so both are disabled. With three answers, index 2 disables up and enables
                // down. A null list throws here and is logged.
                if ((selectedAnswerIndex == 0) && (selectedAnswerIndex == myAnswers!!.size - 1)) {
                    disableDownButton()
                    disableUpButton()
                } else if (selectedAnswerIndex == 0) {
                    disableDownButton()
                    enableUpButton()
                } else if (selectedAnswerIndex == myAnswers!!.size - 1) {
                    disableUpButton()
                    enableDownButton()
                } else {
                    enableUpButton()
                    enableDownButton()
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }


    fun enableUpButton() {
    }

    fun disableUpButton() {
    }

    fun enableDownButton() {
    }

    fun disableDownButton() {
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        Utils.changeRightPadding(parent)

        // Only the spinner with id spinnerAnswer is handled; other ids are ignored.
        when ((parent as Spinner).id) {
            R.id.spinnerAnswer -> {
                // Stored for every selection, including programmatic ones, so the next
                // updateAnswerValue reads the current position.
                selectedAnswerIndex = position
                if (isUserInteraction) {
                    isManualUpdate = true
                    updateAnswerValue()
                }
            }
            else -> {}
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onClick(v: View) {
    }

    /**
     * Returning false lets the spinner still handle the touch and open its list. The flag stays
     * set until answers is assigned again.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        isUserInteraction = true

        return false
    }

    companion object {
        val TAG: String = "MyCustomDropdownView"
    }
}
