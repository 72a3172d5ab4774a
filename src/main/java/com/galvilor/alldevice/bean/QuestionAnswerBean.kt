/*
 * Serializable pairing of a question with its answer; either side may be null.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class QuestionAnswerBean(var questionBean: QuestionBean?, var answerBean: AnswerBean?) : Serializable {

    companion object {

        private val serialVersionUID: Long = 1
    }
}
