/*
 * A form control that pairs a Material Slider with a text view and reports a numeric answer to a
 * DailyJournalAnswerListener. Setting myQuestionBean shows the minimum or the given answer, sets
 * the slider range and syncs the slider without notifying. After a touch, each value change is
 * snapped to the question's interval and shown in the text. updateAnswerValue then builds an
 * AnswerBean from that text and passes it to the listener. Text color marks whether an answer
 * exists: grey means none, black means one was given or picked, and getmySelectedAnswerCustom
 * reads that color.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.slider.Slider
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.AnswerBean
import com.galvilor.alldevice.bean.QuestionBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.webservice.listener.DailyJournalAnswerListener

class MyCustomSlider : LinearLayout, View.OnTouchListener, Slider.OnChangeListener {
    var sliderAnswer: Slider? = null
    var txtValue: CustomTextView? = null
    var myQuestionBean: QuestionBean? = null
        set(questionBean) {
            field = questionBean
            // Cleared so that the value changes made while loading the question are not treated as
            // user input.
            isUserInteraction = false
            if (questionBean != null) {

                // The minimum is shown first as a fallback. A non-numeric givenAnswer throws on
                // parsing, and the catch then skips the color and range lines below.
                setAnswerValue(questionBean.minValue.toDouble())
                try {
                    if (!Utils.checkNullorBlank(questionBean.givenAnswer)) {
                        setAnswerValue(
                            questionBean.givenAnswer!!
                                .toFloat().toDouble()
                        )
                        txtValue!!.setTextColor(getResources().getColor(R.color._000000))
                    } else {
                        txtValue!!.setTextColor(getResources().getColor(R.color.textview_grey))
                    }

                    // The range is set before updateAnswerValue below assigns the slider value
                    // from the text.
                    sliderAnswer!!.setValueFrom(questionBean.minValue.toFloat())
                    sliderAnswer!!.setValueTo(questionBean.maxValue.toFloat())
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }

                try {
                    isManualUpdate = false
                    updateAnswerValue()
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }

                invalidate()
            }
        }
    var dailyJournalAnswerListener: DailyJournalAnswerListener? = null
    var mySelectedAnswer: AnswerBean? = null
    var isManualUpdate: Boolean = false
    var isUserInteraction: Boolean = false

    lateinit var myContext: Context
    /**
     * Only true changes the slider, dimming and disabling it; false leaves it as it was.
     */
    var myStatus: Boolean = false
        /**
         * @return the isStatus
         */
        get() = field

        /**
         * @param isStatus the isStatus to set
         */
        set(isStatus) {
            field = isStatus
            AndroidLog.i(TAG, "isStatus : " + isStatus)
            if (field == true) {
                sliderAnswer!!.alpha = 0.5f
                sliderAnswer!!.isEnabled = false
            }
            invalidate()
        }

    fun getmySelectedAnswerCustom(): AnswerBean? {
        try {
            // Grey text means nothing was answered, so a bean with blank id and value is returned
            // instead of mySelectedAnswer.
            if (txtValue!!.getCurrentTextColor() == getResources().getColor(
                    R.color.textview_grey
                )
            ) {
                val answerBean = AnswerBean()
                answerBean.id = ""
                answerBean.value = ""
                return answerBean
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return mySelectedAnswer
    }

    constructor(context: Context) : super(context) {
        myContext = context
        myInit()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        myContext = context
        myInit()
    }

    private fun myInit() {
        inflate(myContext, R.layout.my_custom_slider_layout, this)
        initComponents(myContext)
    }

    private fun initComponents(context: Context) {
        sliderAnswer = findViewById<Slider>(R.id.sliderAnswer)
        txtValue = findViewById<CustomTextView>(R.id.txtValue)
        sliderAnswer!!.setOnTouchListener(this)
        sliderAnswer!!.addOnChangeListener(this)
    }

    /**
     * Returning false lets the slider still receive the drag. The flag stays set until
     * myQuestionBean is assigned again.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        isUserInteraction = true

        return false
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (isUserInteraction) {
            isManualUpdate = true
            // Black text makes getmySelectedAnswerCustom return the real answer from then on.
            txtValue!!.setTextColor(getResources().getColor(R.color._000000))
        }

        try {
            val minValue = myQuestionBean!!.minValue.toDouble()
            val maxValue = myQuestionBean!!.maxValue.toDouble()
            val interval = myQuestionBean!!.interval
            val currentValue = value.toDouble()
            // The exact ends of the range are shown as they are, without snapping.
            if (currentValue == minValue || currentValue == maxValue) {
                setAnswerValue(currentValue)
            } else {
                // Snap down to the interval step, kept within the question's range
                val remainder = (currentValue - minValue) % interval
                if (remainder == 0.0) {
                    setAnswerValue(currentValue)
                } else {
                    // Worked example: min 1, max 10, interval 2 and value 6.5 give remainder 1.5,
                    // so 5.0 is shown. The result is clamped to min or max.
                    val roundValue = currentValue - remainder
                    if (roundValue <= minValue) {
                        setAnswerValue(minValue)
                    } else if (roundValue >= maxValue) {
                        setAnswerValue(maxValue)
                    } else {
                        setAnswerValue(roundValue)
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        try {
            updateAnswerValue()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Only the text changes here; updateAnswerValue later reads this formatted text back as the
     * answer.
     */
    fun setAnswerValue(value: Double) {
        try {
            txtValue!!.setText(Utils.formateDecimalAndRemovePointZero(value))
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    fun updateAnswerValue() {
        try {
            // A new bean is built on each call, with id and value both set to the shown text. It
            // is stored before the slider is set, so a parse failure on the next line still leaves
            // it in mySelectedAnswer.
            val answerBean = AnswerBean()
            answerBean.isSelected = true
            answerBean.value = txtValue!!.getText().toString()
            answerBean.id = txtValue!!.getText().toString()
            mySelectedAnswer = answerBean
            sliderAnswer!!.value = mySelectedAnswer!!.value!!.toFloat()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }


        try {
            if (isManualUpdate) {
                try {
                    if (dailyJournalAnswerListener != null) {
                        // Only user-driven changes reach the listener.
                        dailyJournalAnswerListener!!.onAnswerSelected(mySelectedAnswer)
                    }
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
            } else if (null != mySelectedAnswer) {
                // On the non-user path, the stored value is written back to the slider and the
                // text, and the listener is not called.
                sliderAnswer!!.value = mySelectedAnswer!!.value!!.toFloat()
                txtValue!!.setText(mySelectedAnswer!!.value)
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    companion object {
        val TAG: String = "MyCustomSlider"
    }
}
