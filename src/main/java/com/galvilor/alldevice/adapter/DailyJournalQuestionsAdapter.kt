/*
 * Shows daily journal questions in a RecyclerView, each row built from a QuestionBean whose type
 * chooses the row widget: type 2 gets a MyCustomSlider row, every other type a radio-like button
 * row. getItemViewType supplies the type, onCreateViewHolder maps it to one of two inner holder
 * classes, and onBindViewHolder calls the holder's generateView to fill question text, answer
 * widget and icon or text. Both holders hand the shared DailyJournalAnswerListener to their answer
 * widget once, when created, so answers are reported through it. The data list is shared with the
 * caller and delete changes it in place.
 */
package com.galvilor.alldevice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.QuestionBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.MyCustomSlider
import com.galvilor.alldevice.views.RadioTypeButtonView
import com.galvilor.alldevice.webservice.listener.DailyJournalAnswerListener

/**
 * Adapter used by the daily journal tab for inflating questions in a recyclerview
 */
class DailyJournalQuestionsAdapter(private val context: GalviLorFragmentActivity, var data: MutableList<QuestionBean>, private var dailyJournalAnswerListener: DailyJournalAnswerListener) :

        RecyclerView.Adapter<DailyJournalQuestionsAdapter.MyViewHolder>() {
    private val inflater: LayoutInflater

    init {
        AndroidLog.i(TAG, "DailyJournalQuestionsAdapter called....")
        inflater = LayoutInflater.from(context)
    }

    /**
     * Removes the question from the shared list and then tells RecyclerView which position went
     * away, so only that row is animated out; the position must be within data or removeAt throws.
     */
    fun delete(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Returns the bean's own type, so rows with equal types share recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return data[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyJournalQuestionsAdapter.MyViewHolder {
        val view = inflater.inflate(R.layout.row_daily_journal_radio_like_button_que, parent, false)
        // The radio-like holder is built first as the default; any viewType other than 2,
        // including unknown ones, keeps it, and if building the slider row throws, the default is
        // returned instead.
        var holder: MyViewHolder = RadioLikeButtonQueViewHolder(view, viewType, dailyJournalAnswerListener)
        AndroidLog.i(TAG, "viewType :: $viewType")
        try {
            when (viewType) {
                2 -> {
                    val viewSlider = inflater.inflate(R.layout.row_daily_journal_drop_down_que, parent, false)
                    holder = DropdownQueViewHolder(viewSlider, viewType, dailyJournalAnswerListener)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception 1.." + e.message + e.cause)
        }

        return holder
    }

    /**
     * Binding errors are logged and swallowed, so a bad bean leaves the row as generateView left
     * it rather than crashing the list.
     */
    override fun onBindViewHolder(holder: DailyJournalQuestionsAdapter.MyViewHolder, position: Int) {
        val questionBean = data[position]
        AndroidLog.i(TAG, "QuestionBean.getType() :: " + questionBean.type)
        try {
            holder.generateView(questionBean)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    override fun getItemCount(): Int {
        AndroidLog.i(TAG, "count :: " + data.size)
        return data.size
    }

    /**
     * Inner so the holders can reach the adapter's context; type stores the view type passed at
     * creation.
     */
    open inner class MyViewHolder(itemView: View?, var type: Int) : RecyclerView.ViewHolder(itemView!!) {

        /**
         * Does nothing by default; each holder overrides it to fill its row from a QuestionBean.
         */
        open fun generateView(queBean: QuestionBean) {

        }
    }

    inner class RadioLikeButtonQueViewHolder(convertView: View, type: Int, dailyJournalAnswerListener: DailyJournalAnswerListener) : MyViewHolder(convertView, type) {

        val tag = RadioLikeButtonQueViewHolder::class.java.simpleName
        private var txtQue: CustomTextView
        var answer: RadioTypeButtonView
        private var txtTxt: CustomTextView
        var imgIcon: ImageView
        private var dailyJournalAnswerListener: DailyJournalAnswerListener

        init {
            txtQue = convertView.findViewById(R.id.txtQue)
            answer = convertView.findViewById(R.id.answer)
            txtTxt = convertView.findViewById(R.id.txtTxt)
            imgIcon = convertView.findViewById(R.id.imgIcon)
            this.dailyJournalAnswerListener = dailyJournalAnswerListener
            // Set once per holder, since every holder gets the same adapter-wide listener.
            answer.dailyJornalAnswerListener = dailyJournalAnswerListener

        }

        override fun generateView(questionBean: QuestionBean) {
            try {
                Utils.setClickableHTMLTextView(txtQue, questionBean.que, context)
                // Status and answers are reset from the bean on each bind, so a recycled row does
                // not keep the previous question's choice.
                answer.myStatus = questionBean.isStatus

                answer.myAnswers = questionBean.answers
                // Icon wins over text: with an icon the text is hidden, with only text the icon is
                // hidden, and with neither both are hidden. Visibility is set in every branch
                // because the holder may be reused from a row that showed the other.
                if (!Utils.checkNullorBlank(questionBean.icon)) {
                    imgIcon.visibility = View.VISIBLE
                    txtTxt.visibility = View.GONE
                    Utils.loadImage(context, imgIcon, questionBean.icon)
                } else if (!Utils.checkNullorBlank(questionBean.text)) {
                    imgIcon.visibility = View.GONE
                    txtTxt.visibility = View.VISIBLE
                    txtTxt.text = questionBean.text
                } else {
                    imgIcon.visibility = View.GONE
                    txtTxt.visibility = View.GONE
                }
            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception in RadioLikeButtonQueViewHolder.." + e.message + e.cause)
                e.printStackTrace()
            }

        }
    }

    //a viewholder for drop down widget
    inner class DropdownQueViewHolder(convertView: View, type: Int, dailyJournalAnswerListener: DailyJournalAnswerListener) : MyViewHolder(convertView, type) {

        val tag = DropdownQueViewHolder::class.java.simpleName
        private var txtQue: CustomTextView
        var answer: MyCustomSlider
        private var txtTxt: CustomTextView
        var imgIcon: ImageView
        private var dailyJournalAnswerListener: DailyJournalAnswerListener

        init {
            txtQue = convertView.findViewById(R.id.txtQue)
            answer = convertView.findViewById(R.id.answer)
            txtTxt = convertView.findViewById(R.id.txtTxt)
            imgIcon = convertView.findViewById(R.id.imgIcon)
            this.dailyJournalAnswerListener = dailyJournalAnswerListener
            answer.dailyJournalAnswerListener = dailyJournalAnswerListener

        }

        override fun generateView(questionBean: QuestionBean) {
            try {
                Utils.setClickableHTMLTextView(txtQue, questionBean.que, context)
                // Equal bounds leave no range to pick from, so the slider is hidden, for example
                // minValue 5 and maxValue 5. Otherwise the slider is shown and gets the status and
                // the whole bean.
                if (questionBean.minValue == questionBean.maxValue) {
                    answer.visibility = View.GONE
                } else {
                    answer.visibility = View.VISIBLE
                    answer.myStatus = questionBean.isStatus
                    answer.myQuestionBean = questionBean
                }
                // Same icon-over-text rule as the radio-like row.
                if (!Utils.checkNullorBlank(questionBean.icon)) {
                    imgIcon.visibility = View.VISIBLE
                    txtTxt.visibility = View.GONE
                    Utils.loadImage(context, imgIcon, questionBean.icon)
                } else if (!Utils.checkNullorBlank(questionBean.text)) {
                    imgIcon.visibility = View.GONE
                    txtTxt.visibility = View.VISIBLE
                    txtTxt.text = questionBean.text
                } else {
                    imgIcon.visibility = View.GONE
                    txtTxt.visibility = View.GONE
                }
            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception in DropdownQueViewHolder.." + e.message + e.cause)
                e.printStackTrace()
            }

        }
    }

    companion object {
        private val TAG = "DailyJournalQuestionsAdapter"
    }
}
