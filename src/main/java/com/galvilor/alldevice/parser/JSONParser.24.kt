package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.AnswerBean
import com.galvilor.alldevice.bean.DailyJournalArticle
import com.galvilor.alldevice.bean.MindfulnessActivityBean
import com.galvilor.alldevice.bean.MindfulnessActivityTypeBean
import com.galvilor.alldevice.bean.QuestionBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS
import com.galvilor.alldevice.utils.WsConstants.DASHBOARD_DATA_KEYS
import com.galvilor.alldevice.utils.WsConstants.MINDFULNESS_ACTIVITY_KEYS
import com.galvilor.alldevice.utils.WsConstants.MINDFULNESS_ACTIVITY_TYPE_KEYS
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

/**
 * Turns server JSON strings into beans. Parse failures are logged rather than thrown, so callers
 * get an empty or partial list. Some methods also write values to AppPreferences.
 */
class JSONParser {
    fun parseMindfulnessActivityTypeList(resonse: String):
            ArrayList<MindfulnessActivityTypeBean> {
        var mindfulnessActivityTypeBeans = ArrayList<MindfulnessActivityTypeBean>()
        try {
            val jsonArray = org.json.JSONArray(resonse)
            // The list is replaced only after the array has parsed. A malformed response therefore
            // returns an empty list, while a non-object element makes getJSONObject throw and
            // returns the items parsed before it.
            mindfulnessActivityTypeBeans = ArrayList<MindfulnessActivityTypeBean>()
            for (i in 0 until jsonArray.length()) {
                val mindfulnessActivityTypeBean = MindfulnessActivityTypeBean()
                val json = jsonArray.getJSONObject(i)
                // Each field is set only when its key is present and non-null, so absent fields
                // keep the bean's defaults. optString gives numbers as their text.
                if (json.has(MINDFULNESS_ACTIVITY_TYPE_KEYS.ID) && !json.isNull(
                        MINDFULNESS_ACTIVITY_TYPE_KEYS.ID
                    )
                )
                    mindfulnessActivityTypeBean.id = json.optString(MINDFULNESS_ACTIVITY_TYPE_KEYS.ID)
                if (json.has(MINDFULNESS_ACTIVITY_TYPE_KEYS.NAME) && !json.isNull(
                        MINDFULNESS_ACTIVITY_TYPE_KEYS.NAME
                    )
                )
                    mindfulnessActivityTypeBean.name = json.optString(MINDFULNESS_ACTIVITY_TYPE_KEYS.NAME)
                if (json.has(MINDFULNESS_ACTIVITY_TYPE_KEYS.DESC) && !json.isNull(
                        MINDFULNESS_ACTIVITY_TYPE_KEYS.DESC
                    )
                )
                    mindfulnessActivityTypeBean.desc = json.optString(MINDFULNESS_ACTIVITY_TYPE_KEYS.DESC)
                if (json.has(MINDFULNESS_ACTIVITY_TYPE_KEYS.MIN_DURATION) && !json.isNull(
                        MINDFULNESS_ACTIVITY_TYPE_KEYS.MIN_DURATION
                    )
                )
                    mindfulnessActivityTypeBean.minDuration =
                        json.optString(MINDFULNESS_ACTIVITY_TYPE_KEYS.MIN_DURATION)


                if (json.has(MINDFULNESS_ACTIVITY_TYPE_KEYS.MIN_DURATION_TEXT) && !json.isNull(
                        MINDFULNESS_ACTIVITY_TYPE_KEYS.MIN_DURATION_TEXT
                    )
                )
                    mindfulnessActivityTypeBean.minDurationText =
                        json.optString(MINDFULNESS_ACTIVITY_TYPE_KEYS.MIN_DURATION_TEXT)

                if (json.has(MINDFULNESS_ACTIVITY_TYPE_KEYS.REWARD_TYPE) && !json.isNull(
                        MINDFULNESS_ACTIVITY_TYPE_KEYS.REWARD_TYPE
                    )
                )
                    mindfulnessActivityTypeBean.rewardType =
                        json.optString(MINDFULNESS_ACTIVITY_TYPE_KEYS.REWARD_TYPE)


                mindfulnessActivityTypeBeans.add(mindfulnessActivityTypeBean)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return mindfulnessActivityTypeBeans
    }

    fun parseLoggedMindfulnessActivitiesResponse(response: String): ArrayList<MindfulnessActivityBean> {
        val mindfulnessActivityBeans = ArrayList<MindfulnessActivityBean>()
        try {
            val jsonArray = org.json.JSONArray(response)
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    // Array entries that are not JSON objects are skipped.
                    val json = jsonArray.optJSONObject(i) ?: continue

                    // Each item has its own try, so one bad item is logged and skipped while the
                    // rest still parse. For example, an id that toLong cannot read throws
                    // NumberFormatException.
                    try {

                        val mindfulnessActivityBean = MindfulnessActivityBean()
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.ID) && !json.isNull(
                                MINDFULNESS_ACTIVITY_KEYS.ID
                            )
                        )
                            mindfulnessActivityBean.id =
                                json.optString(MINDFULNESS_ACTIVITY_KEYS.ID).toLong()
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_ID) && !json.isNull(
                                MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_ID
                            )
                        )
                            mindfulnessActivityBean.activityId =
                                json.optString(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_ID).toLong()
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_NAME) && !json.isNull(
                                MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_NAME
                            )
                        )
                            mindfulnessActivityBean.activityName =
                                json.optString(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_NAME)
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DATE) && !json.isNull(
                                MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DATE
                            )
                        )
                            mindfulnessActivityBean.activityDate =
                                json.optString(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DATE)
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DURATION) && !json.isNull(
                                MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DURATION
                            )
                        )
                            mindfulnessActivityBean.activityDuration = json.optString(
                                MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DURATION
                            )
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DURATION_TEXT) && !json.isNull(
                                MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DURATION_TEXT
                            )
                        )
                            mindfulnessActivityBean.activityDurationText =
                                json.optString(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DURATION_TEXT)
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_ICON) && !json.isNull(
                                MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_ICON
                            )
                        )
                            mindfulnessActivityBean.activityIcon =
                                json.optString(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_ICON)
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DESC) && !json.isNull(
                                MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DESC
                            )
                        )
                            mindfulnessActivityBean.activityDesc =
                                json.optString(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DESC)
                        // Only presence is checked here. A JSON null or a non-boolean value reads
                        // as false from optBoolean.
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.STATUS)
                        )
                            mindfulnessActivityBean.status =
                                json.optBoolean(MINDFULNESS_ACTIVITY_KEYS.STATUS)
                        mindfulnessActivityBeans.add(mindfulnessActivityBean)
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in logged mindfulness activity list parsing.." + e.message + e.cause
                        )
                    }

                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return mindfulnessActivityBeans
    }

    fun getCreateClubPermission(response: String) {
        try {
            val resObj = org.json.JSONObject(response)
            if (resObj.has(DASHBOARD_DATA_KEYS.DASHBOARD_PERMISSION) && !resObj.isNull(
                    DASHBOARD_DATA_KEYS.DASHBOARD_PERMISSION
                )
            ) {
                // If this value is not an object, optJSONObject gives null, the has call below
                // fails, and the catch leaves the preference unchanged.
                val permissionObj =
                    resObj.optJSONObject(DASHBOARD_DATA_KEYS.DASHBOARD_PERMISSION)
                if (permissionObj.has(DASHBOARD_DATA_KEYS.PERMISSION_CREATE_CLUB)
                ) {
                    // The permission is stored as a side effect, not returned. When either key is
                    // absent, the earlier stored value stays.
                    AppPreferences.createClubPermission =
                        permissionObj.optBoolean(DASHBOARD_DATA_KEYS.PERMISSION_CREATE_CLUB)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in parsing dashboard create club permission" + e.message + e.cause
            )
        }

    }

    fun parseDailyJournalQuestions(response: String): ArrayList<QuestionBean> {
        val questionBeans = ArrayList<QuestionBean>()

        try {
            val resObj = JSONObject(response)
            if (resObj.has(DAILY_JOURNAL_KEYS.QUESTIONS) && !resObj.isNull(
                    DAILY_JOURNAL_KEYS.QUESTIONS
                )
            ) {
                val quesArr = resObj.optJSONArray(DAILY_JOURNAL_KEYS.QUESTIONS)
                if (quesArr != null && quesArr.length() > 0) {
                    for (i in 0 until quesArr.length()) {
                        val jo = quesArr.optJSONObject(i)
                        if (jo != null) {
                            val questionBean = QuestionBean()
                            // Keeps the raw question object alongside the parsed fields.
                            questionBean.questionObj = jo
                            if (jo.has(DAILY_JOURNAL_KEYS.ID) && !jo.isNull(
                                    DAILY_JOURNAL_KEYS.ID
                                )
                            )
                                questionBean.id = jo.optString(DAILY_JOURNAL_KEYS.ID)
                            if (jo.has(DAILY_JOURNAL_KEYS.QUESTION) && !jo.isNull(
                                    DAILY_JOURNAL_KEYS.QUESTION
                                )
                            )
                                questionBean.que = jo.optString(DAILY_JOURNAL_KEYS.QUESTION)
                            if (jo.has(DAILY_JOURNAL_KEYS.QUESTION_ICON) && !jo.isNull(
                                    DAILY_JOURNAL_KEYS.QUESTION_ICON
                                )
                            )
                                questionBean.icon = jo.optString(DAILY_JOURNAL_KEYS.QUESTION_ICON)
                            if (jo.has(DAILY_JOURNAL_KEYS.QUESTION_TEXT) && !jo.isNull(
                                    DAILY_JOURNAL_KEYS.QUESTION_TEXT
                                )
                            )
                                questionBean.text = jo.optString(DAILY_JOURNAL_KEYS.QUESTION_TEXT)

                            if (jo.has(DAILY_JOURNAL_KEYS.CORRECT_ANSWER) && !jo.isNull(
                                    DAILY_JOURNAL_KEYS.CORRECT_ANSWER
                                )
                            )
                                questionBean.correctAnswer =
                                    jo.optString(DAILY_JOURNAL_KEYS.CORRECT_ANSWER)
                            if (jo.has(DAILY_JOURNAL_KEYS.GIVEN_ANSWER) && !jo.isNull(
                                    DAILY_JOURNAL_KEYS.GIVEN_ANSWER
                                )
                            )
                                questionBean.givenAnswer =
                                    jo.optString(DAILY_JOURNAL_KEYS.GIVEN_ANSWER)
                            if (jo.has(DAILY_JOURNAL_KEYS.ORDER)
                            )
                                questionBean.order =
                                    jo.optInt(DAILY_JOURNAL_KEYS.ORDER)
                            if (jo.has(DAILY_JOURNAL_KEYS.STATUS)
                            ) {
                                // Only 0 and 1 change status. Other numbers leave the default, and
                                // a JSON null reads as 0, which gives false.
                                when (jo.optInt(DAILY_JOURNAL_KEYS.STATUS)) {
                                    0 -> {
                                        questionBean.status = false
                                    }
                                    1 -> {
                                        questionBean.status = true
                                    }
                                }
                            }
                            if (jo.has(DAILY_JOURNAL_KEYS.MIN_VAL)
                            )
                                questionBean.minValue =
                                    jo.optInt(DAILY_JOURNAL_KEYS.MIN_VAL)
                            if (jo.has(DAILY_JOURNAL_KEYS.MAX_VAL)
                            )

                                questionBean.maxValue =
                                    jo.optInt(DAILY_JOURNAL_KEYS.MAX_VAL)
                            if (jo.has(DAILY_JOURNAL_KEYS.INTERVAL)
                            )
                                questionBean.interval =
                                    jo.optDouble(DAILY_JOURNAL_KEYS.INTERVAL)

                            if (jo.has(DAILY_JOURNAL_KEYS.RESPONSE)
                            )
                                questionBean.response =
                                    jo.optString(DAILY_JOURNAL_KEYS.RESPONSE)
                            // This block must come after the given answer, min, max and interval
                            // are read above, because getYesNoAnswers and getDropDownAnswers build
                            // their lists from those fields.
                            if (jo.has(DAILY_JOURNAL_KEYS.ANSWER_TYPE) && !jo.isNull(
                                    DAILY_JOURNAL_KEYS.ANSWER_TYPE
                                )
                            ) {
                                val answerType = jo.optString(DAILY_JOURNAL_KEYS.ANSWER_TYPE)
                                if (answerType != null) {
                                    // Types are matched without regard to case. Any answer type
                                    // other than YES_NO or NUMERICAL leaves type and answers at
                                    // the bean's defaults.
                                    if (answerType.equals("YES_NO", ignoreCase = true)) {
                                        questionBean.type = 1
                                        questionBean.answers =
                                            getYesNoAnswers(questionBean.givenAnswer)
                                    } else if (answerType.equals("NUMERICAL", ignoreCase = true)) {
                                        questionBean.type = 2
                                        questionBean.answers = getDropDownAnswers(questionBean)
                                    }
                                }
                            }
                            if (jo.has(DAILY_JOURNAL_KEYS.JOURNAL_ID) && !jo.isNull(
                                    DAILY_JOURNAL_KEYS.JOURNAL_ID
                                )
                            )

                                questionBean.journalId =
                                    jo.optString(DAILY_JOURNAL_KEYS.JOURNAL_ID)



                            questionBeans.add(questionBean)
                        }
                    }
                    // Sorting only happens when the questions array is non-empty. Questions are
                    // added in array order first, and entries that are not objects are skipped.
                    Collections.sort(
                        questionBeans,
                        Utils.getDailyJournalQueOrderComparator()
                    )
                }
                // The information text is read only inside the QUESTIONS check, so it is stored
                // only when that key is present and non-null. Otherwise the earlier preference
                // value stays.
                if (resObj.has(DAILY_JOURNAL_KEYS.INFORMATION) && !resObj.isNull(
                        DAILY_JOURNAL_KEYS.INFORMATION
                    )
                ) {
                    val info = resObj.optString(DAILY_JOURNAL_KEYS.INFORMATION)
                    AppPreferences.dailyJournalInformation = info
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in parsing dashboard create club permission" + e.message + e.cause
            )
        }

        return questionBeans
    }

    fun getYesNoAnswers(givenAnswer: String?): ArrayList<AnswerBean> {
        val answers = ArrayList<AnswerBean>()
        try {
            var answerObj = AnswerBean()
            // Ids "1" and "2" are fixed for yes and no, in that order.
            answerObj.id = "1"
            // If appContext is null, the value is null and can never match, so neither option is
            // selected.
            answerObj.value =
                GalviLor.appContext?.resources?.getString(R.string.yes_daily_journal_questions)
            // Matching ignores case. A null or blank givenAnswer leaves both options unselected.
            if (!Utils.checkNullorBlank(givenAnswer) && answerObj.value.equals(
                    givenAnswer,
                    ignoreCase = true
                )
            )
                answerObj.selected = true
            answers.add(answerObj)

            answerObj = AnswerBean()
            answerObj.id = "2"
            answerObj.value =
                GalviLor.appContext?.resources?.getString(R.string.no_daily_journal_questions)
            if (!Utils.checkNullorBlank(givenAnswer) && answerObj.value.equals(
                    givenAnswer,
                    ignoreCase = true
                )
            )
                answerObj.selected = true
            answers.add(answerObj)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        return answers
    }

    fun getDropDownAnswers(questionBean: QuestionBean): ArrayList<AnswerBean> {
        val answers = ArrayList<AnswerBean>()

        try {
            var answerObj = AnswerBean()
            // The "-" entry always comes first, ahead of the minimum.
            answerObj.id = "-"
            answerObj.value = "-"
            answers.add(answerObj)

            answerObj = AnswerBean()
            answerObj.id = "" + questionBean.minValue
            answerObj.value =
                Utils.formateDecimalAndRemovePointZero(questionBean.minValue.toDouble())

            answers.add(answerObj)


            // Steps from zero by the interval, adding each multiple above the minimum
            var i = 0.0f
            // Steps from zero, not from the minimum, so only multiples of the interval are listed,
            // and only those strictly between minValue and maxValue. With min 1, max 5 and
            // interval 2, i takes 0, 2 and 4, and the list becomes "-", "1", "2", "4", "5". An
            // interval of zero or less skips the loop and leaves just "-", the minimum and the
            // maximum.
            while (questionBean.interval > 0.0 && i < questionBean.maxValue) {

                if (i > questionBean.minValue && i % questionBean.interval == 0.0) {

                    answerObj = AnswerBean()
                    // The id keeps Float's own text, such as "2.0", while the value comes from the
                    // formatter. Selection compares the value, not the id, with givenAnswer.
                    answerObj.id = "$i"
                    answerObj.value = Utils.formateDecimalAndRemovePointZero(i.toDouble())

                    if (!Utils.checkNullorBlank(questionBean.givenAnswer) && answerObj.value.equals(
                            questionBean.givenAnswer,ignoreCase = true
                        )
                    )
                        answerObj.selected = true
                    answers.add(answerObj)
                }
                val next = i + questionBean.interval.toFloat()
                // If the float sum does not grow, for example when the interval is too small to
                // change i at this magnitude, the loop would never end, so it stops here.
                if (next <= i)
                    break
                i = next
            }

            // The maximum is added after the loop and is never repeated by it, because the loop
            // only runs while i is below maxValue.
            answerObj = AnswerBean()
            answerObj.id = "" + questionBean.maxValue
            answerObj.value =
                Utils.formateDecimalAndRemovePointZero(questionBean.maxValue.toDouble())


            if (!Utils.checkNullorBlank(questionBean.givenAnswer) && answerObj.value.equals(
                    questionBean.givenAnswer,ignoreCase = true
                )
            )
                answerObj.selected = true
            answers.add(answerObj)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }


        return answers
    }

    fun parseDailyJournalArticles(questionBeans: ArrayList<QuestionBean>?): ArrayList<DailyJournalArticle> {
        val dailyJournalArticles = ArrayList<DailyJournalArticle>()
        try {
            // A null list yields an empty result. Articles are appended in question order,
            // flattening each question's list.
            if (questionBeans != null) {
                for (questionBean in questionBeans) {
                    val articles = getDailyJournalArticlesBasedOnAnswers(questionBean)
                    for (articleBean in articles) {
                        dailyJournalArticles.add(articleBean)
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }


        return dailyJournalArticles
    }

    companion object {

        private val TAG = JSONParser::class.java.simpleName
    }


}
