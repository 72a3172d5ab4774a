package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.CacheDataBean
import com.galvilor.alldevice.bean.CompareTeamOptionBean
import com.galvilor.alldevice.bean.DailyJournalArticle
import com.galvilor.alldevice.bean.DayWiseDailyJournalCalendarBean
import com.galvilor.alldevice.bean.QuestionBean
import com.galvilor.alldevice.bean.TierBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.Utils.checkNullorBlank
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS.ARTICLES_FOR_NO_OR_NUMERIC_GREATER_THAN
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS.ARTICLES_FOR_YES_OR_NUMERIC_LESS_THAN
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS.ARTICLE_ID
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS.ARTICLE_TITLE
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS.ARTICLE_TOKEN
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS.ARTICLE_URL
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS.CALENDAR_ANSWERED
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS.READ_ONLY
import com.galvilor.alldevice.utils.WsConstants.DASHBOARD_DATA_KEYS.ACTIVITY_LIST_UPDATE_TIME
import com.galvilor.alldevice.utils.WsConstants.SETTINGS_UPDATE.SETTINGS_VALUE_SYNC_PUSH_NOTIFICATION
import com.galvilor.alldevice.utils.WsConstants.SETTINGS_UPDATE.TURN_OFF_USER_STEPS_SYNC_WARNING
import com.galvilor.alldevice.utils.WsConstants.USER_SCHEMA_KEY.SCREEN_NAME
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

public class JSONParser private constructor() {

    fun getDailyJournalArticlesBasedOnAnswers(questionBean: QuestionBean): ArrayList<DailyJournalArticle> {
        val dailyJournalArticleList: ArrayList<DailyJournalArticle> = ArrayList()
        try {
            if (questionBean.type == 1) //type yes/no
            {
                if (!checkNullorBlank(questionBean.givenAnswer)) {
                    // Answers other than "yes" or "no" fall through to the empty list.
                    if (questionBean.givenAnswer.equals("yes", ignoreCase = true)) //yes
                    {
                        return getDailyJournalArticles(questionBean.questionObj, ARTICLES_FOR_YES_OR_NUMERIC_LESS_THAN)
                    } else if (questionBean.givenAnswer.equals("no", ignoreCase = true)) //no
                    {
                        return getDailyJournalArticles(questionBean.questionObj, ARTICLES_FOR_NO_OR_NUMERIC_GREATER_THAN)
                    }
                }
            } else if (questionBean.type == 2) // type numeric
            {
                val givenAnswer: String? = questionBean.givenAnswer
                if (!checkNullorBlank(questionBean.givenAnswer)) {
                    // Strictly smaller answers get the less-than list; equal or larger ones get
                    // the greater-than list. With answer "5" and response "8", 5.0 < 8.0 selects
                    // the less-than list. A non-numeric answer throws, is logged, and gives an
                    // empty list.
                    if (givenAnswer!!.toDouble() < questionBean.response!!.toDouble()) //given answer is less than the response
                    {
                        return getDailyJournalArticles(questionBean.questionObj, ARTICLES_FOR_YES_OR_NUMERIC_LESS_THAN)
                    } else {
                        return getDailyJournalArticles(questionBean.questionObj, ARTICLES_FOR_NO_OR_NUMERIC_GREATER_THAN)
                    }
                }
            } else {
                AndroidLog.i(TAG, "question type is not known")
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return dailyJournalArticleList
    }

    fun getDailyJournalArticles(question: JSONObject?, which: String?): ArrayList<DailyJournalArticle> {
        val dailyJournalArticleList: ArrayList<DailyJournalArticle> = ArrayList()
        try {
            if (question != null) {
                // A key that is absent, null or not an array gives an empty list. Entries that are
                // not objects are skipped.
                if (question.has(which) && !question.isNull(which)) {
                    val articleList: JSONArray? = question.optJSONArray(which)
                    if (articleList != null && articleList.length() > 0) {
                        for (i in 0 until articleList.length()) {
                            val articleObject: JSONObject? = articleList.optJSONObject(i)
                            if (articleObject != null) {
                                val bean = DailyJournalArticle()
                                if (articleObject.has(ARTICLE_ID) && !articleObject.isNull(ARTICLE_ID)) {
                                    bean.id = articleObject.optString(ARTICLE_ID)
                                }
                                if (articleObject.has(ARTICLE_TITLE) && !articleObject.isNull(ARTICLE_TITLE)) {
                                    bean.text = articleObject.optString(ARTICLE_TITLE)
                                }
                                if (articleObject.has(ARTICLE_URL) && !articleObject.isNull(ARTICLE_URL)) {
                                    bean.url = articleObject.optString(ARTICLE_URL)
                                }
                                // Only presence is checked. A null or non-numeric token gives
                                // optInt's default of 0.
                                if (articleObject.has(ARTICLE_TOKEN)) {
                                    bean.token = articleObject.optInt(ARTICLE_TOKEN)
                                }
                                dailyJournalArticleList.add(bean)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return dailyJournalArticleList
    }

    /**
     * Parse Daily Journal Calendar Details
     */
    public fun parseDailyJournalCalendarDetails(response: String?): DayWiseDailyJournalCalendarBean? {
        val dataList: ArrayList<String> = ArrayList()
        val calendarKeyList: ArrayList<Int> = ArrayList()
        var bean: DayWiseDailyJournalCalendarBean? = null
        try {
            val dailyJournalObject: JSONObject = JSONObject(response)
            if (dailyJournalObject.has("data") && !dailyJournalObject.isNull("data")) {
                val calendarObject: JSONObject? = dailyJournalObject.getJSONObject("data")
                val iterator: MutableIterator<String> = calendarObject?.keys() as MutableIterator<String>
                while (iterator.hasNext()) {
                    val dateKey: String = iterator.next()
                    dataList.add(dateKey)
                }

                // Sorts the date keys, latest first
                Collections.sort(dataList, object : Comparator<String> {
                    override fun compare(s1: String?, s2: String?): Int {
                        var compareValue = 0
                        try {
                            val date1: Date? = if (!checkNullorBlank(s1)) SimpleDateFormat("yyyy/M/d").parse(s1) else null
                            val date2: Date? = if (!checkNullorBlank(s2)) SimpleDateFormat("yyyy/M/d").parse(s2) else null
                            if (date1 == date2) {
                                compareValue = 0
                            } else compareValue = if (date1!!.after(date2)) -1 else 1
                        } catch (e: Exception) {
                            AndroidLog.logException(TAG, e)
                        }
                        return compareValue
                    }
                })
                val size: Int = dataList.size
                for (i in 0 until size) {
                    try {
                        // queAnswered gets an entry only when the day object has the answered key,
                        // or 0 when reading it throws. It lines up index for index with date only
                        // when every day object has that key.
                        val dataObject: JSONObject? = calendarObject?.optJSONObject(if (!checkNullorBlank(dataList[i])) dataList[i] else "")
                        if (dataObject != null) {
                            if (dataObject.has(CALENDAR_ANSWERED)) {
                                calendarKeyList.add(
                                    dataObject.optInt(CALENDAR_ANSWERED)
                                )
                            }
                        }
                    } catch (e: Exception) {
                        calendarKeyList.add(0)
                    }
                }
            }
            // The bean is built even when "data" is missing or null, giving empty lists. Null is
            // returned only when the response itself cannot be read.
            bean = DayWiseDailyJournalCalendarBean()
            bean.date = dataList
            bean.queAnswered = calendarKeyList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bean
    }

    public fun parseIsDailyJournalReadOnly(response: String?): Boolean {
        try {
            val readOnlyObject = JSONObject(response)
            if (readOnlyObject.has(READ_ONLY)) {
                val readOnly: Int = readOnlyObject.optInt(READ_ONLY)
                // Only the exact value 1 means read-only. A missing key, other numbers or an
                // unreadable response all give false.
                if (readOnly == 1) {
                    return true
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return false
    }

    public fun parseTopWalkersOptions(response: String?): ArrayList<CompareTeamOptionBean>? {
        val compareTeamOptionList: ArrayList<CompareTeamOptionBean> = ArrayList()
        try {
            val rootArray = JSONArray(response)
            if (rootArray.length() > 0) {
                for (i in 0 until rootArray.length()) {
                    // An entry that is not an object throws on the next line. Parsing stops there,
                    // and the options parsed so far are kept.
                    val optionObject = rootArray.optJSONObject(i)
                    val bean = CompareTeamOptionBean()
                    if (optionObject.has("key") && !optionObject.isNull("key")) {
                        bean.key = optionObject.optString("key")
                    }
                    if (optionObject.has("value") && !optionObject.isNull("value")) {
                        bean.value = optionObject.optString("value")
                    }
                    if (optionObject.has("order") && !optionObject.isNull("order")) {
                        bean.order = optionObject.optInt("order")
                    }
                    compareTeamOptionList.add(bean)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing compare team response${e.message}${e.cause}")
        }

        // Sorting runs even after a parse failure, so any partial list is still ordered.
        Collections.sort(compareTeamOptionList, Utils.compareTeamOptionComparator)
        return compareTeamOptionList
    }

    fun shouldRefreshActivityListAPIAsAllStepsSettingsChanged(): Boolean {
        try {
            // The cache key is the dashboard path plus today's dashboard URL part. Only today's
            // cached dashboard is checked.
            val dashboardHideShowResponse: String = "dashboard/detail/" + Utils.getDashboardURL(GregorianCalendar.getInstance() as GregorianCalendar)
            val cachedDataBean: CacheDataBean? = GalviLor.Companion.getDBHelper()!!.getCachedData(dashboardHideShowResponse)
            val dashboardStoreData: String? = cachedDataBean?.value
            if (dashboardStoreData != null) {
                val rootObject = JSONObject(dashboardStoreData)
                if (rootObject.has(ACTIVITY_LIST_UPDATE_TIME) && !rootObject.isNull(ACTIVITY_LIST_UPDATE_TIME)) {
                    val activityListUpdateTime: String = rootObject.optString(ACTIVITY_LIST_UPDATE_TIME)
                    val format1: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    format1.setTimeZone(TimeZone.getTimeZone("UTC"))

                    val format2: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    format2.setTimeZone(TimeZone.getDefault())
                    // Formatting and parsing with the same local-zone format round-trips to the
                    // same instant. The result is the epoch millis of the UTC time from the server
                    // string.
                    val currentListUpdateTime = format2.parse(format2.format(format1.parse(activityListUpdateTime))).time
                    // The stored time moves forward here, so each newer update time reports true
                    // once. Later calls with the same cached time return false.
                    if (AppPreferences.lastAllStepsSettingsUpdateTime < currentListUpdateTime) {
                        AppPreferences.lastAllStepsSettingsUpdateTime = currentListUpdateTime
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing dashboard store hide/show${e.message}${e.cause}")
        }

        return false
    }


    public fun parseSyncNotificationSettingResponse(response: String?): Unit {
        try {
            val rootObj = JSONObject(response)
            if (rootObj.has(SETTINGS_VALUE_SYNC_PUSH_NOTIFICATION) && !rootObj.isNull(SETTINGS_VALUE_SYNC_PUSH_NOTIFICATION)) {
                val syncPushNotificationSettingRootObj = rootObj.optJSONObject(SETTINGS_VALUE_SYNC_PUSH_NOTIFICATION)
                if (syncPushNotificationSettingRootObj != null && syncPushNotificationSettingRootObj.has(TURN_OFF_USER_STEPS_SYNC_WARNING) &&
                    !syncPushNotificationSettingRootObj.isNull(TURN_OFF_USER_STEPS_SYNC_WARNING)
                ) {
                    val syncNotificationValue = syncPushNotificationSettingRootObj.optString(TURN_OFF_USER_STEPS_SYNC_WARNING)
                    // "0" turns sync notifications off and "1" turns them on. Any other value
                    // leaves the stored preference unchanged.
                    if (syncNotificationValue.equals("0")) {
                        AppPreferences.syncNotificationOff = true
                    } else if (syncNotificationValue.equals("1")) {
                        AppPreferences.syncNotificationOff = false
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }


    public fun parseTierOptions(response: String?, screen: String): ArrayList<TierBean>? {
        val tierBeanList: ArrayList<TierBean> = ArrayList()
        try {
            val teams = JSONArray(response)

            for (i in 0 until teams.length()) {
                val jsonObject = teams.optJSONObject(i)
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    if (key != null) {
                        // Only the object under the key equal to screen is used. Each of its keys
                        // and their string values becomes one TierBean. Matches in later array
                        // items are appended too.
                        if (key == screen) {
                            val screenObject = jsonObject.optJSONObject(screen)
                            val screenTierOptionIterator = screenObject.keys()
                            while (screenTierOptionIterator.hasNext()) {
                                val tierOptionKey = screenTierOptionIterator.next()
                                val tierOption = screenObject.optString(tierOptionKey)
                                // Beans added before an exception are kept in the returned list.
                                tierBeanList.add(TierBean(tierOptionKey!!, tierOption!!))
                            }
                        }
                    }

                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return tierBeanList
    }

    fun getScreenName(response: String?): String? {
        try {
            val rootObject = JSONObject(response)
            // The outer catch handles only JSONException. Other failures inside the screen-name
            // lookup are caught by the inner block.
            if (rootObject.has(SCREEN_NAME)) {
                try {
                    val screenNameObj = rootObject.optJSONObject(SCREEN_NAME)
                    if (screenNameObj != null) {
                        if (screenNameObj.has("value") && !screenNameObj.isNull("value")) {
                            return screenNameObj.optString("value")
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in parsing manatory fields")
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            AndroidLog.i(TAG, "Exception in parsing user screen name")
        }
        return null
    }

    companion object {
        private val TAG: String = JSONParser::class.java.simpleName

        @JvmStatic
        fun getAdPopupStartDate(): Long {
            var startDate: Long = 0
            try {
                val adPopupString: String? = AppPreferences.getFullScreenPopupData()
                // Popup data that cannot be parsed throws here. Each of these ad-popup getters
                // then falls back to its default.
                val adPopupObject: JSONObject? = JSONObject(adPopupString)
                if (adPopupObject != null) {
                    if (adPopupObject.has("from") && !adPopupObject.isNull("from")) {
                        val c: Calendar? = Calendar.getInstance()
                        val dateString: String? = adPopupObject.optString("from")
                        val dateFormatter: SimpleDateFormat? = SimpleDateFormat("yyyy-MM-dd")
                        try {
                            // The "from" day is taken at local midnight. A missing key or
                            // unparsable date leaves the start at 0.
                            c?.setTime(dateFormatter?.parse(dateString))
                            c?.set(Calendar.HOUR_OF_DAY, 0)
                            c?.set(Calendar.MINUTE, 0)
                            c?.set(Calendar.SECOND, 0)
                            c?.set(Calendar.MILLISECOND, 0)
                            startDate = c?.getTimeInMillis()!!
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
            return startDate
        }

        @JvmStatic
        fun getAdPopupEndDate(): Long {
            var endDate: Long = 0
            try {
                val adPopupString: String? = AppPreferences.getFullScreenPopupData()
                val adPopupObject: JSONObject? = JSONObject(adPopupString)
                if (adPopupObject != null) {
                    if (adPopupObject.has("to") && !adPopupObject.isNull("to")) {
                        val c: Calendar? = Calendar.getInstance()
                        val dateString: String? = adPopupObject.optString("to")
                        val dateFormatter: SimpleDateFormat? = SimpleDateFormat("yyyy-MM-dd")
                        try {
                            // The "to" day is taken at 23:59:59 and 59 ms local time. An
                            // unparsable date leaves the end at 0.
                            c?.setTime(dateFormatter?.parse(dateString))
                            c?.set(Calendar.HOUR_OF_DAY, 23)
                            c?.set(Calendar.MINUTE, 59)
                            c?.set(Calendar.SECOND, 59)
                            c?.set(Calendar.MILLISECOND, 59)
                            endDate = c?.getTimeInMillis()!!
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    } else {
                        // Without a "to" date, the end is one day after the current moment.
                        val c: Calendar? = Calendar.getInstance()
                        c?.add(Calendar.DATE, 1)
                        endDate = c?.getTimeInMillis()!!
                    }
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
            return endDate
        }

        @JvmStatic
        fun getNoOfDaysAdPopup(): Int {
            val defaultFrequency = 1
            try {
                val adPopupString: String? = AppPreferences.getFullScreenPopupData()
                val adPopupObject: JSONObject? = JSONObject(adPopupString)
                if (adPopupObject != null) {
                    // A present but non-numeric "frequency" gives optInt's 0, not the default of
                    // 1. Unreadable popup data gives the default.
                    if (adPopupObject.has("frequency")) {
                        return adPopupObject.optInt("frequency")
                    }
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
            return defaultFrequency
        }
    }
}
