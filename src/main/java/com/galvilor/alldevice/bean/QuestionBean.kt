package com.galvilor.alldevice.bean

import java.io.Serializable
import org.json.JSONObject

class QuestionBean : Serializable {
    var questionObj: JSONObject? = null
    var id: String? = null
    var que: String? = null
    var icon: String? = null
    var text: String? = null
    var correctAnswer: String? = null
    var givenAnswer: String? = null
    var order: Int = 0
    var isStatus: Boolean = false
    var minValue: Double = 0.0
    var maxValue: Double = 0.0
    var interval: Double = 0.0
    var response: String? = null
    var type: Int = 0
    var answers: ArrayList<AnswerBean>? = null
    var journalId: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
