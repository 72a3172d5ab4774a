/*
 * Loads the logged food items for the day currently held in FoodFragment.gregCalendar and
 * publishes them, or a readable error text, through LiveData. getFoodDetails builds the request
 * from that shared calendar. It wraps this view model's onTaskComplete in a listener that drops
 * responses for a day the user has since moved away from. onTaskComplete parses a successful body
 * into FoodItemDetailsBean rows and maps a failed response, by its exception type, to an error
 * string.
 */
package com.galvilor.alldevice.viewmodel.vm

import android.content.Context
import android.text.format.DateFormat
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.galvilor.APIRequest
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.FoodStickyListAdapter
import com.galvilor.alldevice.bean.FoodItemDetailsBean
import com.galvilor.alldevice.fragment.tabs.FoodFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.util.ArrayList

class FoodViewModel(private val context: Context) : ViewModel(),
	AsyncTaskCompleteListener<ServiceResponse> {



	val mArrayListFoods = MutableLiveData<ArrayList<FoodItemDetailsBean>>()

	val erroStr = MutableLiveData<String>()

	fun getFoodDetails(ignoreCaching: Boolean) {
			val mBuilder = StringBuilder()
			mBuilder.append(WsConstants.SERVICE_URL)
			mBuilder.append("food/").append(DateFormat.format("yyyy-MM-dd", FoodFragment.gregCalendar))
			// Also writes the requested day into the adapter's shared static date, so it reflects
			// the latest request even before that request's response arrives.
			FoodStickyListAdapter.date = DateFormat.format("yyyy-MM-dd", FoodFragment.gregCalendar).toString()
			val request = APIRequest(mBuilder.toString())
			request.addParam("access_token", AppPreferences.getAccessToken())
			request.requestMethod = APIRequest.RequestMethod.GET
			// Captured once so the listener can compare it with the calendar at response time:
			// request day A, switch to day B, and A's late response is discarded because A no
			// longer equals B.
			val requestedDay = DateFormat.format("yyyy-MM-dd", FoodFragment.gregCalendar).toString()
			val listener = object : AsyncTaskCompleteListener<ServiceResponse> {
				override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
					if (requestedDay == DateFormat.format("yyyy-MM-dd", FoodFragment.gregCalendar).toString()) {
						this@FoodViewModel.onTaskComplete(serviceResponse, method)
					}
				}
			}
			// Besides the plain "food/" key used for dispatch, passes a string built from the day,
			// so each day gets a distinct value, along with the ignoreCaching flag.
			val serviceCallHelper = ServiceCallHelper(
				context,
				request,
				"food/",
				listener,
				"food/" + requestedDay,
				ignoreCaching
			)
			// Only a call that bypasses caching turns the progress dialog off; otherwise the
			// helper's own default applies.
			if (ignoreCaching) {
				serviceCallHelper.setShowProgressDialog(false, null)
			}
			serviceCallHelper.callServiceAsyncTask()

	}

	override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
		if (serviceResponse != null) {
			if (serviceResponse.data != null) {
				when (method) {
					"food/" -> {
						Log.e("json response", serviceResponse.data.toString())
						// The display date is read from gregCalendar at response time, and the !!
						// throws if it has become null by then.
						mArrayListFoods.value = JSONParser.parseUserFoodResponse(
								serviceResponse.data.toString(),
								DateFormat.format(
									"dd MMM yyyy",
									FoodFragment.gregCalendar!!.time
								).toString()
							)
					}
				}
			} else {
				// Timeout, IO and no-connection failures share one connection-lost message,
				// SETTING_OFF gets a settings prompt, and any other type gets a fixed English
				// text; a null response posts nothing at all.
				if (serviceResponse.responseExceptionType== ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT||
					serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT
					|| serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.IOEXCEPTION
					|| serviceResponse.responseExceptionType == ServiceResponse.ResponseExceptionType.NOCONNECTION) {
					erroStr.value = context.getString(R.string.inernet_connection_lost)
				}
				else if(serviceResponse.responseExceptionType ==ServiceResponse.ResponseExceptionType.SETTING_OFF ){
					erroStr.value = context.getString(R.string.str_goto_settings)
				}
				else{
					erroStr.value = "Error, please try again later!!"
				}
			}
		}
	}
}
