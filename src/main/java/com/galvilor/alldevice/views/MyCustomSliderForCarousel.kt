/*
 * Shows a question's numeric answer as text next to a Slider that the user cannot move. Assigning
 * myQuestionBean drives everything: it sets the slider range, puts the minimum or the parsed given
 * answer into txtValue, and then calls updateAnswerValue. updateAnswerValue rebuilds
 * mySelectedAnswer from that text and moves the thumb to match. The constructors inflate the
 * layout and find both child views before any of this runs, and every later step depends on those
 * views.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.material.slider.Slider
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.AnswerBean
import com.galvilor.alldevice.bean.QuestionBean
import com.galvilor.alldevice.utils.Utils
import android.widget.LinearLayout

class MyCustomSliderForCarousel : LinearLayout, View.OnTouchListener {
    companion object {
        val TAG = "MyCustomSlider"
    }

    var myContext: Context
    var mySelectedAnswer: AnswerBean? = null
    var txtValue: CustomTextView? = null
    var sliderAnswer: Slider? = null
    var myQuestionBean: QuestionBean? = null
        set(questionBean) {
            field = questionBean
            if (questionBean == null) return
            setAnswerValue(questionBean.minValue.toDouble())
            try {
                sliderAnswer!!.valueFrom = questionBean.minValue.toFloat()
                sliderAnswer!!.valueTo = questionBean.maxValue.toFloat()

                if (!Utils.checkNullorBlank(questionBean.givenAnswer)) {
                    // parseFloat throws on non-numeric text, and the minimum stays shown.
                    val valueF = java.lang.Float.parseFloat(questionBean.givenAnswer!!)
                    setAnswerValue(valueF.toDouble())
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

            // This is a separate try block so that the answer is still rebuilt from whatever text
            // is shown, even when setting the range or parsing the answer threw.
            try {
                updateAnswerValue()
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

            invalidate()
        }


    constructor(context: Context) : super(context) {
        this.myContext = context
        myInit()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.myContext = context
        myInit()
    }

    private fun myInit() {
        inflate(myContext, R.layout.my_custom_slider_for_carousel_layout, this)
        initComponents(myContext)
    }

    private fun initComponents(context: Context) {
        sliderAnswer = findViewById(R.id.sliderAnswer)
        txtValue = findViewById(R.id.txtValue)
        // The slider only displays a value. Code sets its position and the user cannot drag it.
        sliderAnswer!!.isEnabled = false
    }

    fun setAnswerValue(value: Double) {
        try {
            this.txtValue!!.text = Utils.formateDecimalAndRemovePointZero(value)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    fun updateAnswerValue() {
        try {
            // The answer's value and id are both the displayed text. For example, a given answer
            // "7" gives value "7", id "7" and a thumb at 7.0.
            val answerBean = AnswerBean()
            answerBean.isSelected = true
            answerBean.value = this.txtValue!!.text.toString()
            answerBean.id = this.txtValue!!.text.toString()

            this.mySelectedAnswer = answerBean
            // mySelectedAnswer is already replaced before this line, so it keeps the new answer
            // even if toFloat throws and the error is logged.
            sliderAnswer!!.value = mySelectedAnswer!!.value!!.toFloat()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    /**
     * Returning false means this listener never consumes a touch event.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        return false

    }
}
