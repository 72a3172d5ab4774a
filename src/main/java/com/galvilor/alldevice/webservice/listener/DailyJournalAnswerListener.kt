/*
 * Callback delivering a chosen journal answer, which may be null.
 */
package com.galvilor.alldevice.webservice.listener

import com.galvilor.alldevice.bean.AnswerBean

interface DailyJournalAnswerListener  {
    fun onAnswerSelected(answeredQuestionBean: AnswerBean?)
}
