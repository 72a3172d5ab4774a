/*
 * Shows a pair of answers as two mutually exclusive, toggleable buttons and reports the user's
 * choice to a DailyJournalAnswerListener. The myAnswers setter labels the buttons from the first
 * two AnswerBeans. It replays any preselected answer by clicking that button in code, with
 * isAutoClick set, so onClick updates selectedAnswer without notifying the listener. onClick keeps
 * at most one button selected and passes the new selection to updateSelectedAnswer, or null when a
 * selected button is tapped again. Setting myStatus to true dims and disables both buttons.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.AnswerBean
import com.galvilor.alldevice.webservice.listener.DailyJournalAnswerListener

class RadioTypeButtonView : LinearLayout, View.OnClickListener {

    var button1: CustomButton? = null
    var button2: CustomButton? = null
    var dailyJornalAnswerListener: DailyJournalAnswerListener? = null
    var answer1: AnswerBean? = null
    var answer2: AnswerBean? = null
    var selectedAnswer: AnswerBean? = null
    /**
     * True only from a performClick in the myAnswers setter to the end of the onClick it triggers;
     * updateSelectedAnswer reads it to hold back the listener call.
     */
    private var isAutoClick = false
    var myAnswers: ArrayList<AnswerBean>? = null
        set(answers){
            try {
                // With fewer than two answers, get throws and the catch logs it, so no labels or
                // selection are applied; if both answers are marked selected, only the first is
                // replayed.
                answer1 = answers!!.get(0)
                answer2 = answers.get(1)
                button1!!.text = answer1!!.value
                button2!!.text = answer2!!.value

                if (answer1!!.isSelected) {
                    isAutoClick = true
                    // Cleared first because onClick toggles: a button that is already selected
                    // would be switched off by the click instead of on.
                    button1!!.isSelected = false
                    button1!!.performClick()
                } else if (answer2!!.isSelected) {
                    isAutoClick = true
                    button2!!.isSelected = false
                    button2!!.performClick()
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

            invalidate()
        }

    var myStatus : Boolean = false
        set(isStatus){
            field = isStatus
            AndroidLog.i(TAG, "isStatus : $isStatus")
            // Only disables; setting false afterwards leaves the buttons disabled and at 0.5
            // alpha.
            if (isStatus) {
                button1!!.setEnabled(false)
                button1!!.alpha = 0.5F
                button2!!.setEnabled(false)
                button2!!.alpha = 0.5F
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

        inflate(context, R.layout.radio_type_button_layout, this)

        initComponents();

    }

    private fun initComponents(){
        button1 = findViewById(R.id.button1)
        button2 = findViewById(R.id.button2)

        button1!!.setOnClickListener(this)
        button2!!.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.button1 -> {
               try {
                   // Tapping the selected button clears the choice, so the listener receives null.
                   if (!v.isSelected) {
                       v.isSelected = true
                       selectedAnswer = answer1
                       button2!!.isSelected = false
                   } else {
                       v.isSelected = false
                       selectedAnswer = null
                   }
                   updateSelectedAnswer()
                   isAutoClick = false
               }catch (e: Exception) {
                   AndroidLog.i(TAG, "Exception in answer selection" + e.message + e.cause)
               }
            }
            R.id.button2 -> {
              try {
                  if (!v.isSelected) {
                      v.isSelected = true
                      selectedAnswer = answer2
                      button1!!.isSelected = false
                  } else {
                      v.isSelected = false
                      selectedAnswer = null
                  }
                  updateSelectedAnswer()
                  isAutoClick = false
              }catch (e: Exception) {
                  AndroidLog.i(TAG, "Exception in answer selection" + e.message + e.cause)
              }
            }
        }

    }

    // Notifies the listener unless the selection came from an automatic click
    fun updateSelectedAnswer() {
        try {
            if (!isAutoClick){
                if (dailyJornalAnswerListener != null) {
                    dailyJornalAnswerListener!!.onAnswerSelected(selectedAnswer)
                }
            }

        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    companion object{
        val TAG: String = "RadioTypeButtonView"
    }
}
