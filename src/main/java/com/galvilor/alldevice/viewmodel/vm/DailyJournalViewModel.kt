/*
 * Fetches one day's journal questions, submits answers and fetches per-day calendar data for a
 * journal from the web service, then republishes the results through LiveData for an observing
 * screen. Each call method builds a URL from SERVICE_URL, a date formatted as yyyy-MM-dd and the
 * journal id. It then hands the request to ServiceCallHelper with a fixed key string and this
 * object as listener. onTaskComplete receives that same key as method and uses it to pick which
 * LiveData to update, so each key passed to ServiceCallHelper must match a branch string exactly.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.bean.DayWiseDailyJournalCalendarBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.util.Calendar
import java.util.GregorianCalendar

import org.json.JSONObject

class DailyJournalViewModel(private val context: Context) : ViewModel(),
	AsyncTaskCompleteListener<ServiceResponse> {

	private val TAG = DailyJournalViewModel::class.java.simpleName

	/**
	 * Raised by callDailyJournalDetails and callSubmitAnswerAPI and lowered in onTaskComplete for
	 * those two keys; neither the calendar call nor its response branch touches it.
	 */
	val showProgress = MutableLiveData<Boolean>()

	val journalDetailsObserver = MutableLiveData<String>()

	val submitAnswerAPIMessage = MutableLiveData<String>()

	val submitAnswerAPIButtonText = MutableLiveData<String>()

	/**
	 * Set to true on every submit response that carries data, before its status is examined, so it
	 * fires on failed submits too.
	 */
	val doMainAPICalls = MutableLiveData<Boolean>()

	val dayWiseDailyJournalCalendarBeanObserver = MutableLiveData<DayWiseDailyJournalCalendarBean>()

	fun callDailyJournalDetails(
		currentSelectedCal: GregorianCalendar,
		journalId: Int
	) {

		showProgress.value = true
		// With journalId 7 the path ends in get_daily_journal/<day as yyyy-MM-dd>/7; the access
		// token is added as a request param rather than placed in the path.
		val dailyJournalUrl = WsConstants.SERVICE_URL + "nonpedometer/get_daily_journal/" +
				android.text.format.DateFormat.format(
					"yyyy-MM-dd",
					currentSelectedCal
				) + "/" + journalId

		val request = APIRequest(dailyJournalUrl)

		request.addParam("access_token", AppPreferences.getAccessToken())
		request.requestMethod = APIRequest.RequestMethod.GET

		val serviceCallHelper = ServiceCallHelper(
			context,
			request,
			"nonpedometer/get_daily_journal/",
			this
		)
		serviceCallHelper.setShowProgressDialog(true, null)
		serviceCallHelper.isReturnWhenNoInternet = true
		serviceCallHelper.callServiceAsyncTask()
	}

	fun callSubmitAnswerAPI(questionAnswerBeans:String){
		try {
			showProgress.value = true
			// Unlike the two GET calls, the token is placed in the URL query here, while
			// questionAnswerBeans is sent unchanged as the request body through stringEntity.
			val dailyJournalUrl = WsConstants.SERVICE_URL + "nonpedometer/daily_journal/add?access_token=" + AppPreferences.getAccessToken()

			val request = APIRequest(dailyJournalUrl)

			request.requestMethod = APIRequest.RequestMethod.POST

			request.stringEntity = questionAnswerBeans

			val serviceCallHelper = ServiceCallHelper(
				context,
				request,
				"nonpedometer/daily_journal/add",
				this
			)
			serviceCallHelper.setShowProgressDialog(true, null)
			serviceCallHelper.isReturnWhenNoInternet = true
			serviceCallHelper.callServiceAsyncTask()
		}catch (e: Exception) {
			AndroidLog.logException(TAG,e)
		}
	}

	/**
	 * Accepts any Calendar rather than only GregorianCalendar; the response is parsed by
	 * JSONParser into a DayWiseDailyJournalCalendarBean in onTaskComplete.
	 */
	fun callCalendarAPI(selectedCalDate : Calendar, journalId : Int){
		val calendarAPIURL = WsConstants.SERVICE_URL + "nonpedometer/get_daily_journal_rewaers/" +
				android.text.format.DateFormat.format(
					"yyyy-MM-dd",
					selectedCalDate
				) + "/" + journalId
		AndroidLog.i(
			TAG,
							"calendar API URL $calendarAPIURL"
		)
		val request = APIRequest(calendarAPIURL)
		request.addParam("access_token", AppPreferences.getAccessToken())
		request.requestMethod = APIRequest.RequestMethod.GET
		val serviceCallHelper = ServiceCallHelper(
			context,
			request,
			"nonpedometer/get_daily_journal_rewaers/",
			this
		)
		serviceCallHelper.setShowProgressDialog(true, null)
		serviceCallHelper.callServiceAsyncTask()
	}

	/**
	 * A null response or null data only clears showProgress for the journal details and submit
	 * calls and posts nothing else, and keys with no matching branch are ignored.
	 */
	override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
		// This check must sit outside the nested null checks below, because those skip every
		// branch when the response or its data is null.
		if (serviceResponse?.data == null && (method == "nonpedometer/get_daily_journal/" || method == "nonpedometer/daily_journal/add")) {
			showProgress.value = false
		}
		if (serviceResponse != null) {
			if (serviceResponse.data != null) {
				when (method) {
					"nonpedometer/get_daily_journal/" -> {

						showProgress.value = false
						AndroidLog.i(
							TAG,
							"Questions response : " + serviceResponse.data
						)

						journalDetailsObserver.value = serviceResponse.data.toString()

					}


					"nonpedometer/daily_journal/add"  -> {

						showProgress.value = false

						AndroidLog.i(
							TAG,
							"Submit question response : " + serviceResponse.data
						)

						doMainAPICalls.value = true

						try {
							// A message is posted only when the status check fails. A status of
							// "200", or the number 200, which optString turns into "200", posts
							// nothing. A status of "500" or a missing key posts the message if it
							// is non-blank.
							if (!getSubmitAnswerAPIStatus(serviceResponse.data.toString())) {
								val message = getSubmitAnswerAPIMessage(serviceResponse.data.toString())
								if (!Utils.checkNullorBlank(message)) {
									submitAnswerAPIMessage.value = message
								}

							}
						} catch (e: java.lang.Exception) {
							AndroidLog.logException(TAG, e)
						}

						try {
							// Button text is handled independently of the status, so it updates on
							// success and failure alike, but only when it is non-blank.
							val submitanswerAPIButtonText =
								getSubmitAnswerAPIButtonText(serviceResponse.data.toString())
							if (!Utils.checkNullorBlank(submitanswerAPIButtonText)) {
								submitAnswerAPIButtonText.value = submitanswerAPIButtonText
							}
						} catch (e: java.lang.Exception) {
							AndroidLog.logException(TAG, e)
						}
					}

					"nonpedometer/get_daily_journal_rewaers/" -> {
						AndroidLog.i(TAG, "Calendar response : ${serviceResponse.data}")
						try {
							// A parser exception is logged and leaves the previous calendar value
							// in place for observers.
							dayWiseDailyJournalCalendarBeanObserver.value =
								JSONParser.parseDailyJournalCalendarDetails(serviceResponse.data.toString()
								)
						} catch (e: Exception) {
							AndroidLog.logException(TAG,e)
						}

					}
				}
			}
		}
	}

	/**
	 * The three helpers below share one pattern: parse the body and return the key's value only if
	 * the key is present and not JSON null. Otherwise, or on a malformed body, they log and return
	 * a fallback, which is "" here.
	 */
	private fun getSubmitAnswerAPIButtonText(response: String): String {
		try {
			val jsonObject = JSONObject(response)
			if (jsonObject.has(WsConstants.DAILY_JOURNAL_KEYS.ADD_QUESTIONS_BUTTON_TEXT) && !jsonObject.isNull(
					WsConstants.DAILY_JOURNAL_KEYS.ADD_QUESTIONS_BUTTON_TEXT)) {
				return jsonObject.optString(WsConstants.DAILY_JOURNAL_KEYS.ADD_QUESTIONS_BUTTON_TEXT)
			}
		} catch (e: Exception) {
			AndroidLog.e(TAG, "Exception ==> " + e.message)
		}
		return ""
	}

	private fun getSubmitAnswerAPIMessage(response: String): String {
		try {
			val jsonObject = JSONObject(response)
			if (jsonObject.has(WsConstants.DAILY_JOURNAL_KEYS.ADD_QUESTIONS_RESPONSE_MESSAGE) && !jsonObject.isNull(
					WsConstants.DAILY_JOURNAL_KEYS.ADD_QUESTIONS_RESPONSE_MESSAGE)) {
				return jsonObject.optString(WsConstants.DAILY_JOURNAL_KEYS.ADD_QUESTIONS_RESPONSE_MESSAGE)
			}
		} catch (e: Exception) {
			AndroidLog.e(TAG, "Exception ==> " + e.message)
		}
		return ""
	}

	/**
	 * Returns true only when the value reads exactly "200"; a missing key, JSON null, any other
	 * value or unparsable JSON all give false, which the submit branch treats as failure.
	 */
	private fun getSubmitAnswerAPIStatus(response: String): Boolean {
		try {
			val jsonObject = JSONObject(response)
			if (jsonObject.has(WsConstants.DAILY_JOURNAL_KEYS.ADD_QUESTIONS_RESPONSE_STATUS) && !jsonObject.isNull(
					WsConstants.DAILY_JOURNAL_KEYS.ADD_QUESTIONS_RESPONSE_STATUS)) {
				return jsonObject.optString(WsConstants.DAILY_JOURNAL_KEYS.ADD_QUESTIONS_RESPONSE_STATUS) == "200"
			}
		} catch (e: Exception) {
			AndroidLog.e(TAG, "Exception ==> " + e.message)
		}
		return false
	}
}
