package com.galvilor.alldevice.utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthUserProfile
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.MainActivity
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.GoogleFitAccountBean
import com.galvilor.alldevice.bean.MapCoordinateBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.views.DownloadGoogleFitDialog
import com.galvilor.alldevice.views.SamsungHealthInfoDialog
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DialogListener
import com.galvilor.alldevice.webservice.listener.GoogleFitConnectionListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object Utils : com.library.galvilor.gcm.utils.Utils() {

	private val TAG = Utils::class.java.simpleName
	/**
	 * Must be assigned before first use. Reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var mapCoordinateBeanComparator: Comparator<MapCoordinateBean>

	fun sendEmail(context: Activity, subject: String?, body: String) {
		try {
			val uriString = "mailto:?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(getFormattedEmail(body))
			val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
			val infos = context.packageManager.queryIntentActivities(sendIntent, 0)
			// Checks for a handler first, because starting an intent nothing can handle would
			// throw.
			if (infos.isNotEmpty())
				context.startActivityForResult(sendIntent, 1000)
			else
				Utils.displayToast(context, context.getString(R.string.no_email_app_installed))
		} catch (t: Exception) {
			AndroidLog.logException(TAG, t)
		}
	}

	/**
	 * Only the exact form <br/> is replaced. Variants such as <br> pass through unchanged.
	 */
	fun getFormattedEmail(body: String): String = body.replace("<br/>", "\n")

	@JvmStatic
	fun displaySamsungHealthInfoAlert(activity: Activity, samsungHealthListener: SamsungHealthListener, isAutoSync: Boolean): HealthDataStore? {
		SamsungHealthInfoDialog(activity, object : DialogListener {
			override fun onOk() {
				connectSamsungHealth(activity, samsungHealthListener, isAutoSync)
			}
		}).show()
		// Always returns null. The store reaches the caller only through the listener, after OK is
		// pressed.
		return null
	}

	fun connectSamsungHealth(activity: Activity, samsungHealthListener: SamsungHealthListener, isAutoSync: Boolean) {

		AndroidLog.i(TAG, "connect to samsung clicked...")

		// The user cannot dismiss this dialog. Only the wrapper listener below closes it, on
		// either connection outcome.
		val progressDialog = ProgressDialog(activity)
		progressDialog.setCancelable(false)
		progressDialog.setCanceledOnTouchOutside(false)
		progressDialog.setMessage(activity.getString(R.string.please_wait))
		progressDialog.show()

		// Closes the wait dialog before handing the result on to the caller's listener
		val samsungHealthClient = SamsungHealthClient(activity, object : SamsungHealthListener {
			override fun onConnected(healthDataStore: HealthDataStore?) {
				if (progressDialog.isShowing)
					progressDialog.dismiss()
				samsungHealthListener.onConnected(healthDataStore)
			}

			override fun onConnectionFailed() {
				if (progressDialog.isShowing)
					progressDialog.dismiss()
				samsungHealthListener.onConnectionFailed()
			}
		}, isAutoSync)
		samsungHealthClient.buildSamsungStore()
	}


	fun getAccount(handler: Handler, activity: Activity, asyncTaskCompleteListener: AsyncTaskCompleteListener<ServiceResponse>?, mStoreGlobal: HealthDataStore?): GoogleFitAccountBean {

		// Fallback: link the device after 30 seconds in case reading the profile hangs; getAllDetails clears it
		try {
			// This runs on the caller's thread while the 30-second fallback waits on the handler.
			// getAllDetails then removes every pending callback and message on that handler, so
			// the fallback fires only if the profile read takes longer than 30 seconds.
			handler.postDelayed({
										callDeviceConnect(activity, asyncTaskCompleteListener)
									}, 30000)
		} catch (exception: Exception) {
			AndroidLog.i(TAG, "Exception in starting waiting for Samsung Health.." + exception.message + exception.cause)
		}

		val googleFitAccountBean = getAllDetails(handler, mStoreGlobal)
		// Runs even when reading the profile failed, so the device link request is always sent
		// once from here.
		callDeviceConnect(activity, asyncTaskCompleteListener)
		return googleFitAccountBean
	}

	fun getAllDetails(handler: Handler?, mStoreGlobal: HealthDataStore?): GoogleFitAccountBean {
		val googleFitAccountBean = GoogleFitAccountBean()
		try {
			// If this or any later step throws, the bean is returned with only the fields set
			// before the failure.
			val healthUserProfile = HealthUserProfile.getProfile(mStoreGlobal)

			val userName = healthUserProfile.userName
			if (!checkNullorBlank(userName))
				googleFitAccountBean.firstName = userName

			val birthDate = healthUserProfile.birthDate
			if (!checkNullorBlank(birthDate)) {
				// Reformats the date, so 19850314 becomes 1985-03-14.
				googleFitAccountBean.birthdate = convertTime("yyyyMMdd", "yyyy-MM-dd", birthDate)
			}

			val gender = healthUserProfile.gender
			// Maps 1 to 0 and 2 to 1. Zero and any other value leave the bean's default gender
			// unchanged.
			when (gender) {
				0 -> {
				}
				1 -> googleFitAccountBean.gender = 0
				2 -> googleFitAccountBean.gender = 1
			}

			val height = healthUserProfile.height
			AndroidLog.i(TAG, "Height : $height")
			AndroidLog.i(TAG, "Height in meter: " + centiToMeter(height))
			// Zero means the profile has no height, so it is skipped rather than stored as 0.
			if (height != 0f) googleFitAccountBean.height = centiToMeter(height)

			val weight = healthUserProfile.weight
			if (weight != 0f) googleFitAccountBean.weight = weight

			AndroidLog.i(TAG, "Samsung account details..." + googleFitAccountBean.toString())
		} catch (e: Exception) {
			AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
		}

		if (handler != null) {
			try {
				// Passing null clears every pending callback and message on this handler, not only
				// the fallback posted by getAccount.
				handler.removeCallbacksAndMessages(null)
			} catch (e: Exception) {
				AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
			}
		}

		return googleFitAccountBean
	}

	fun callDeviceConnect(activity: Activity, asyncTaskCompleteListener: AsyncTaskCompleteListener<ServiceResponse>?) {

		var versionName = ""
		try {
			// If the lookup fails, versionName stays empty and the User-Agent ends with a bare
			// slash.
			versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
		}

		val request = APIRequest(WsConstants.BASE_URL + "service/data/device/link")
		request.addHeader("User-Agent", "Galvilor Client App AllDevice(Android)/$versionName")

		// Requires a stored user id. Colons are stripped and the id lowercased, so AB:CD:12 is
		// sent as abcd12.
		val serial = AppPreferences.getUserId()!!.replace(":", "").lowercase(Locale.getDefault())
		request.addParam("model", "samsung:health")
		request.addParam("serial", serial)
		request.addParam("access_token", AppPreferences.getAccessToken())
		request.setRequestMethod(APIRequest.RequestMethod.POST)

		val serviceCallHelper = ServiceCallHelper(activity, request, "service/data/device/link", asyncTaskCompleteListener)
		serviceCallHelper.setShowProgressDialog(true, "Please wait...")
		serviceCallHelper.callServiceAsyncTask()

	}

	@JvmStatic
	fun connectGoogleFitDuringSignUp(activity: Activity, googleFitConnectionListener: GoogleFitConnectionListener, progressDialog: ProgressDialog?) {

		AndroidLog.i(TAG, "connect to fit clicked...")

		//First,ask user to install GF if needed..
		if (appInstalledOrNot(activity, "com.google.android.apps.fitness")) {
			// progressDialog must be non-null when Google Fit is installed. It is untouched
			// otherwise.
			progressDialog!!.setCancelable(false)
			progressDialog.setCanceledOnTouchOutside(false)
			progressDialog.setMessage(activity.getString(R.string.please_wait))
			progressDialog.show()
			doGoogleSignIn(activity, progressDialog, googleFitConnectionListener)
		} else {
			showDownloadGoogleFitAlert(activity)
		}


	}


	fun doGoogleSignIn(activity: Activity, progressDialog: ProgressDialog?, googleFitConnectionListener: GoogleFitConnectionListener) {

		try {

			val account = GoogleSignIn.getLastSignedInAccount(activity)
			if (account == null) {
				// The sign-in result comes back through onActivityResult with
				// WsConstants.GOOGLE_SIGN_IN.
				doActualGooglesignIn(activity)
			} else {
				askGFPermissions(activity, progressDialog, googleFitConnectionListener)
			}

		} catch (exception: Exception) {
			AndroidLog.i(TAG, "Exception in doGoogleSignIn " + exception.message + exception.cause)
		}
	}


	fun showDownloadGoogleFitAlert(activity: Activity?) {
		DownloadGoogleFitDialog(activity!!, true).show()
	}

	private fun doActualGooglesignIn(activity: Activity) {
		activity.startActivityForResult(getGoogleSignInClient(activity).signInIntent, WsConstants.GOOGLE_SIGN_IN)
	}


	fun askGFPermissions(activity: Activity?, progressDialog: ProgressDialog?, googleFitConnectionListener: GoogleFitConnectionListener) {

		try {

			val fitnessOptions = getAllGoogleFitPermissionsOrFitnessOptionsForSignIn()

			val account = GoogleSignIn.getAccountForExtension(activity!!, fitnessOptions)
			val hasGrantedAllPermissions = GoogleSignIn.hasPermissions(account, fitnessOptions)

			progressDialog?.let{
				try {
					if (progressDialog.isShowing)
						progressDialog.dismiss()
				} catch (e: Exception) {
					AndroidLog.e("", e.message)
				}
			}

			// The listener is called here only when permissions are already granted. Otherwise the
			// grant result arrives through onActivityResult with
			// WsConstants.GOOGLE_FIT_PERMISSION.
			if (hasGrantedAllPermissions)
				googleFitConnectionListener.onConnectedWithPermission()
			 else
				GoogleSignIn.requestPermissions(activity, WsConstants.GOOGLE_FIT_PERMISSION, account, fitnessOptions)


		} catch (exception: Exception) {
			AndroidLog.i(TAG, "Exception in doGoogleSignIn " + exception.message + exception.cause)
		}
	}

	fun callDeviceConnectGoogleFit(activity: Activity, asyncTaskCompleteListener: AsyncTaskCompleteListener<ServiceResponse>?) {

		var versionName = ""
		try {
			versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
		}

		val request = APIRequest(WsConstants.BASE_URL + "service/data/device/link")
		request.addHeader("User-Agent", "Galvilor Client App AllDevice(Android)/$versionName")

		val serial = AppPreferences.getUserId()!!.replace(":", "").lowercase(Locale.getDefault())
		request.addParam("model", "google:fit")
		request.addParam("serial", serial)
		request.addParam("access_token", AppPreferences.getAccessToken())
		request.setRequestMethod(APIRequest.RequestMethod.POST)

		// Same endpoint as callDeviceConnect. Only the model parameter and the key given to
		// ServiceCallHelper differ.
		val serviceCallHelper = ServiceCallHelper(activity, request, "key_device_link_google_fit", asyncTaskCompleteListener)
		serviceCallHelper.setShowProgressDialog(true, "Please wait...")
		serviceCallHelper.callServiceAsyncTask()

	}

	fun isDeviceConnected(deviceType: WsConstants.DEVICE_TYPE?): Boolean {

		try {
			val dbHelper = GalviLor.getDBHelper()
			val cacheDataBean = dbHelper!!.getCachedData("account/current/device/list")
			if (cacheDataBean != null) {
				val responseString = cacheDataBean.value
				// A null or unlisted device type falls through to false, as do a missing cache
				// entry and any exception.
				when (deviceType) {
					WsConstants.DEVICE_TYPE.GOOGLE_FIT   -> return JSONParser.doesUserHasGoogleFitDevice(responseString)
					WsConstants.DEVICE_TYPE.SAMSUNG_HEALTH   -> return JSONParser.doesUserHasSamsungHealthDevice(responseString)
					WsConstants.DEVICE_TYPE.FITBIT   -> return JSONParser.doesUserHasFitbitDevice(responseString)
					WsConstants.DEVICE_TYPE.GARMIN  -> return JSONParser.doesUserHasGarminDevice(responseString)
				}
			}
		} catch (t: Exception) {
			AndroidLog.logException(TAG, t)
		}

		return false
	}

	fun moveUserToLoginScreen(context: Context) {
		try {
			try {
				AndroidLog.i(TAG, "is App Foreground ?? " + Foreground.Companion.get()!!.isForeground)
			} catch (exception: Exception) {
				AndroidLog.i(TAG, "Exception printing foreground status.." + exception.message + exception.cause)
			}

			if (Foreground.Companion.get()!!.isForeground) {
				AndroidLog.i(TAG, "App is in foreground...so we will launch login activity..")
				//Finish the current activity, if any, and launch the login screen..
				try {
					if (context is Activity) {
						if (context is GalviLorFragmentActivity) {
							// Clears the remembered tab before finishing, so the next launch does
							// not restore it.
							GalviLorFragmentActivity.mCurrentTab = null
						}
						context.finish()
					}
				} catch (ex: Exception) {
					AndroidLog.logException(TAG, ex)
				}

				val i = Intent(context, MainActivity::class.java)
				// Needed because context may not be an Activity, and starting an activity from
				// such a context requires a new task.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				context.startActivity(i)
			} else {
				AndroidLog.i(TAG, "App is in background...so we will not launch login activity..")
			}
		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
		}

	}


	fun UTCToLocalString(time: String?, fromFormate: String?, toFormate: String?): String {
		try {
			val sdfInputDate = SimpleDateFormat(fromFormate)
			val sdfOutputDate = SimpleDateFormat(toFormate)

			// Input is read as UTC and output written in the device zone. With HH:mm, 10:00
			// becomes 15:30 in a UTC+5:30 zone.
			sdfInputDate.timeZone = TimeZone.getTimeZone("UTC")
			val input = time
			try {
				val datetime = sdfInputDate.parse(input)
				sdfOutputDate.timeZone = TimeZone.getDefault()
				val result = sdfOutputDate.format(datetime)
				return result
			} catch (exception: Exception) {
				AndroidLog.i(TAG, "Exception in last sync time parsing" + exception.message + exception.cause)
				// Unparseable input yields an empty string, not the original text.
				return ""
			}


		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
		}

		return ""
	}


	fun checkIfTimeToShowBatteryOptimisationPopup(): Boolean {

		try {
			// Zero means the popup was never shown, so it is due at once.
			if (AppPreferences.getLastTimeOfBatteryOptimisationAsked() == 0L) {
				return true
			} else {
				val currentDate = Calendar.getInstance()
				val diff = currentDate.timeInMillis - AppPreferences.getLastTimeOfBatteryOptimisationAsked()
				// Ten days is 864,000,000 ms.
				return diff >= TimeUnit.DAYS.toMillis(10)
			}
		} catch (exception: Exception) {
			AndroidLog.logException(TAG, exception)
		}

		return false

	}


	/**
	@param timeInseconds pass time in seconds
	return hour:minute:second
	 */
	fun secondsToTime(timeInseconds: Long): String {
		try {
			// For example, 3725 seconds becomes 01:02:05. Hours are not capped, so 100 hours or
			// more gives three digits.
			val millis = timeInseconds * 1000
			val hours: Long = TimeUnit.MILLISECONDS.toHours(millis)
			val minute: Long = TimeUnit.MILLISECONDS.toMinutes(millis - TimeUnit.HOURS.toMillis(hours))
			val second: Long = TimeUnit.MILLISECONDS.toSeconds(millis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minute))

			var string_hrs = "" + hours
			var string_min = "" + minute
			var string_sec = "" + second
			if (hours < 10)
				string_hrs = "0$string_hrs"
			if (minute < 10)
				string_min = "0$string_min"
			if (second < 10)
				string_sec = "0$string_sec"


			return "$string_hrs:$string_min:$string_sec"
		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
			return ""
		}

	}

	fun secondsToMinutes(timeInseconds: Long): String {
		try {
			val minute: Long = timeInseconds / 60
			val second: Long = timeInseconds % 60

			// Neither field is zero-padded, so 125 seconds gives 2:5.
			val timeInMinSeconds: String = String.format("%d:%d", minute, second)

			return timeInMinSeconds

		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
			return ""
		}

	}

	fun calculatePace(duration: Long, distance: Double): String {
		try {
			// Pace is seconds per unit of distance, rounded. For example, 1800 seconds over 5.0
			// gives 360, shown as 00:06:00.
			val pace = secondsToTime(Math.round(duration / distance))
			AndroidLog.i(TAG, "pace : $pace")
			return pace
		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
			return ""
		}
	}

	fun calculatePaceTime(duration: Long, distance: Double): String {
		try {
			val pace = secondsToMinutes(Utils.calculatePaceSeconds(duration, Utils.formateDecimal(distance).toDouble()))
			AndroidLog.i(TAG, "pace : $pace")
			return pace
		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
			return ""
		}
	}
}
