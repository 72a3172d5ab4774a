/*
 * Displays a pair of answers read-only. Both buttons are disabled at creation, and the myAnswers
 * setter labels them from the first two AnswerBeans and copies whichever answer is marked selected
 * onto the button state.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.AnswerBean

class RadioTypeButtonViewForCarousel : LinearLayout {

    var button1: CustomButton? = null
    var button2: CustomButton? = null

    var answer1: AnswerBean? = null
    var answer2: AnswerBean? = null

    var myAnswers: ArrayList<AnswerBean>? = null
        set(answers){
            try {
                answer1 = answers!!.get(0)
                answer2 = answers.get(1)
                button1!!.text = answer1!!.value
                button2!!.text = answer2!!.value

                // When neither answer is selected, the buttons keep their previous selection
                // state; when both are, only the first is shown selected. Fewer than two answers
                // makes get throw, which is logged and skips the rest.
                if (answer1!!.isSelected) {
                    button1!!.setSelected(true)
                    button2!!.isSelected = false
                } else if (answer2!!.isSelected) {
                    button2!!.setSelected(true)
                    button1!!.isSelected = false
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

            invalidate()
        }

    constructor(context: Context):super(context){
        myInit(context)
    }

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
        myInit(context)
    }

    private fun myInit(context: Context){

        inflate(context, R.layout.radio_type_button_for_carousel_layout, this)

        initComponents();

    }

    private fun initComponents(){
        button1 = findViewById(R.id.button1)
        button2 = findViewById(R.id.button2)
        button1!!.isEnabled = false
        button2!!.isEnabled = false
    }

    companion object{
        /**
         * Same tag string as RadioTypeButtonView, so both views log under one name.
         */
        val TAG: String = "RadioTypeButtonView"
    }
}
