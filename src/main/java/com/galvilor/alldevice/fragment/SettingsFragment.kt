/*
 * Runs the settings screen: switches backed by AppPreferences, a unit spinner, links to other
 * screens, log upload and account deletion. onCreateView inflates the layout once and reuses it,
 * and each time it starts two server calls: the device list and the user settings. Every
 * ServiceCallHelper request here passes this fragment as listener, and onTaskComplete routes each
 * reply by the key string given with the request. Most switches only flip a local preference and
 * icon, but the sync-notification switch and the unit spinner go through the server first. Account
 * deletion ends in proceedDelete, which the success alert's OK button or a 5 second background
 * thread can reach, and deleteStarted lets only the first of them run.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.library.galvilor.gcm.utils.Utils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.WebViewActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.asynctask.CreateAndUploadLogFilesAsyncTask
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements the click, long-click, spinner and service-callback interfaces itself, so every
 * listener registered in this class and every request callback lands in one of its own methods.
 */
class SettingsFragment : BaseFragment(), View.OnClickListener, View.OnLongClickListener,
		AsyncTaskCompleteListener<ServiceResponse>, AdapterView.OnItemSelectedListener {

	/**
	 * Kept across onCreateView calls, so the inflated layout and all view fields bound in
	 * initializeViews are reused rather than rebuilt.
	 */
	private var mContentView: View? = null
	private val TAG: String = "SettingsFragment"

	private var llSetting: LinearLayout? = null
	private var imgNotifications: ImageView? = null
	private var imgFitbitData: ImageView? = null
	private var imgAutoSync: ImageView? = null
	private var imgGarminData: ImageView? = null
	private var imgCache: ImageView? = null
	private var imgSyncNotification: ImageView? = null

	private var llcache: LinearLayout? = null
	private var imgSyncError: ImageView? = null
	private var llSyncError: LinearLayout? = null
	private var spnUnit: Spinner? = null
	private var userProfileBean: UserBean? = null
	private val KEY_UPDATE_PROFILE: String = "update_profile"
	/**
	 * Last spinner position that was accepted; onItemSelected uses it to put the spinner back when
	 * the device is offline.
	 */
	var previousSelectedUnitPosition = 0
	/**
	 * Incremented on every onItemSelected call; only its first value, 0, matters, because that
	 * call is skipped.
	 */
	var shouldcallonUnitSelected = 0
	private var llFitbitData: LinearLayout? = null
	private var llGarminData: LinearLayout? = null
	private var llAutoSync: LinearLayout? = null
	private var llSyncDetails: LinearLayout? = null
	private var llTerms: LinearLayout? = null
	private var llAbout: LinearLayout? = null
	private var llPrivacy: LinearLayout? = null
	private var llSendLogFile: LinearLayout? = null
	private var btnSendLogs: Button? = null
	private var btnDeleteAccount: Button? = null
	/**
	 * Filled from the device-list reply in onTaskComplete and used there to hide the Fitbit and
	 * Garmin rows.
	 */
	var doesUserHasFitBitDevice = false
	var doesUserHasGarminDevice = false
	/**
	 * Flipped once by proceedDelete so that local data is deleted a single time, whichever trigger
	 * arrives first.
	 */
	private val deleteStarted = AtomicBoolean(false)

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		if (mContentView == null) {
			// Runs only on the first call; later calls keep the view fields already bound, so
			// initializeViews is not repeated.
			mContentView = inflater.inflate(R.layout.layout_settings_screen, null)
			initializeViews()
		} else {
			// A View can have only one parent, and the container adds the returned view again, so
			// the reused view is first detached from its old parent.
			val parent = mContentView!!.getParent()
			if (parent is ViewGroup)
				parent.removeView(mContentView)
		}
		// Both requests go out on every view creation; onResume also asks for the device list, so
		// the first display sends it twice.
		checkIfUserHasOtherDevice()
		getUserSettings()
		return mContentView
	}

	/**
	 * Re-reads the preferences each time the screen returns, so icons match values changed while
	 * it was hidden. It relies on initializeViews having bound the views, since every view access
	 * uses !!.
	 */
	override fun onResume() {
		super.onResume()
		checkIfUserHasOtherDevice()
		updateflags()
		updateUnitValue()
	}

	/**
	 * Maps each stored preference to the on or off drawable. Blocked Fitbit or Garmin rows are set
	 * to GONE, and nothing in this class makes them visible again, so on the reused view they stay
	 * hidden.
	 */
	fun updateflags() {

		if (AppPreferences.getNotificationsEnabled()) {

			imgNotifications!!.setImageResource(R.drawable.ic_switch_on)

		} else {

			imgNotifications!!.setImageResource(R.drawable.ic_switch_off)

		}

		if (AppPreferences.isCachingOn) {

			imgCache!!.setImageResource(R.drawable.ic_switch_on)

		} else {

			imgCache!!.setImageResource(R.drawable.ic_switch_off)

		}

		if (AppPreferences.isAutoSyncOn) {

			imgAutoSync!!.setImageResource(R.drawable.ic_switch_on)

		} else {

			imgAutoSync!!.setImageResource(R.drawable.ic_switch_off)

		}

		if (AppPreferences.loadDataFromFitBit) {

			imgFitbitData!!.setImageResource(R.drawable.ic_switch_on)

		} else {

			imgFitbitData!!.setImageResource(R.drawable.ic_switch_off)

		}

		if (AppPreferences.loadDataFromGarmin) {

			imgGarminData!!.setImageResource(R.drawable.ic_switch_on)

		} else {

			imgGarminData!!.setImageResource(R.drawable.ic_switch_off)

		}

		if (AppPreferences.isFitbitBlocked) {
			AndroidLog.i(TAG, "fitbit is bloacked..")
			llFitbitData!!.visibility = View.GONE
		}

		if (AppPreferences.isGarminBlocked) {
			AndroidLog.i(TAG, "garmin is bloacked..")
			llGarminData!!.visibility = View.GONE
		}

		if (AppPreferences.isSyncErrorOn) {

			imgSyncError!!.setImageResource(R.drawable.ic_switch_on)

		} else {

			imgSyncError!!.setImageResource(R.drawable.ic_switch_off)

		}

		// The sync-notification icon has its own method because the settings reply in
		// onTaskComplete also redraws it.
		updateSyncNotificationView()
	}

	/**
	 * Finds every view once and registers this fragment as listener. llcache gets no listener; it
	 * only becomes visible through the long press on llSetting.
	 */
	private fun initializeViews() {

		imgNotifications = mContentView!!.findViewById<View>(R.id.imgNotifications) as ImageView
		imgFitbitData = mContentView!!.findViewById<View>(R.id.imgFitbitData) as ImageView
		imgGarminData = mContentView!!.findViewById<View>(R.id.imgGarminData) as ImageView
		imgAutoSync = mContentView!!.findViewById<View>(R.id.imgAutoSync) as ImageView
		imgCache = mContentView!!.findViewById<View>(R.id.imgCache) as ImageView
		imgSyncError = mContentView!!.findViewById<ImageView>(R.id.imgSyncError)
		imgSyncNotification = mContentView!!.findViewById<ImageView>(R.id.imgSyncNotification)

		llSendLogFile = mContentView!!.findViewById<View>(R.id.llSendLogFile) as LinearLayout
		btnSendLogs = mContentView!!.findViewById<Button>(R.id.btnSendLogs)
		btnDeleteAccount = mContentView!!.findViewById<Button>(R.id.btnDeleteAccount)

		llAbout = mContentView!!.findViewById<View>(R.id.llAbout) as LinearLayout
		llSyncDetails = mContentView!!.findViewById<View>(R.id.llSyncDetails) as LinearLayout
		llTerms = mContentView!!.findViewById<View>(R.id.llTerms) as LinearLayout
		llPrivacy = mContentView!!.findViewById<View>(R.id.llPrivacy) as LinearLayout
		llcache = mContentView!!.findViewById<View>(R.id.llcache) as LinearLayout
		llFitbitData = mContentView!!.findViewById<View>(R.id.llFitbitData) as LinearLayout
		llGarminData = mContentView!!.findViewById<View>(R.id.llGarminData) as LinearLayout
		llAutoSync = mContentView!!.findViewById<View>(R.id.llAutoSync) as LinearLayout
		llSetting = mContentView!!.findViewById<View>(R.id.llSetting) as LinearLayout
		llSyncError = mContentView!!.findViewById<LinearLayout>(R.id.llSyncError)

		imgNotifications!!.setOnClickListener(this)
		imgFitbitData!!.setOnClickListener(this)
		imgGarminData!!.setOnClickListener(this)
		imgCache!!.setOnClickListener(this)
		imgAutoSync!!.setOnClickListener(this)
		imgSyncError!!.setOnClickListener(this)
		imgSyncNotification!!.setOnClickListener(this)
		llSetting!!.setOnLongClickListener(this)

		btnSendLogs!!.setOnClickListener(this)
		btnDeleteAccount!!.setOnClickListener(this)
		llAbout!!.setOnClickListener(this)
		llSyncDetails!!.setOnClickListener(this)
		llTerms!!.setOnClickListener(this)
		llPrivacy!!.setOnClickListener(this)

		// Runs before the spinner is set up because it touches only the image and row views bound
		// above.
		updateflags()

		spnUnit = mContentView!!.findViewById<Spinner>(R.id.spnUnit)
		val unitList = resources.getStringArray(R.array.unit)
		val mUnitAdapter = ArrayAdapter(requireActivity(), R.layout.row_spinner_item_new, unitList)
		try {
			spnUnit!!.setAdapter(mUnitAdapter)
			// Attaching the listener after the adapter is set still gets the spinner's first
			// selection callback, which is why onItemSelected skips its first call.
			spnUnit!!.setOnItemSelectedListener(this)
			updateUnitValue()
		} catch (e: Exception) {
			AndroidLog.i(TAG, "Exception in showing Unit" + e.message + e.cause)
		}
	}


	/**
	 * Loads the current user from the database and selects spinner position 1 when the stored unit
	 * is "1", otherwise 0; for example "0" or "2" both give position 0. A null profile or
	 * corporate profile throws inside the try, is logged, and leaves the selection unchanged.
	 * Selecting a position other than the current one notifies onItemSelected, which can post the
	 * profile.
	 */
	fun updateUnitValue() {
		try {
			userProfileBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(true)
			val corporateProfileBean = userProfileBean!!.corporateProfileBean

			if (corporateProfileBean!!.unit == "1") {
				spnUnit!!.setSelection(1)
			} else {
				spnUnit!!.setSelection(0)
			}
		} catch (e: java.lang.Exception) {
			AndroidLog.i(TAG, "Exception in updating Unit value" + e.message + e.cause)
		}
	}

	/**
	 * Dispatches on the view id. The local switches read the preference, then set the opposite
	 * icon and value, so the icon always shows the value just written, and nothing is sent to the
	 * server.
	 */
	override fun onClick(v: View) {
		when (v.id) {

			R.id.llTerms -> {
				GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.TERMS_AND_CONDITIONS)
				var intent = Intent(mActivity, WebViewActivity::class.java)
				startActivity(intent)
			}

			R.id.llPrivacy -> {
				GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.PRIVACY_POLICY)
				var intent = Intent(mActivity, WebViewActivity::class.java)
				intent.putExtra("URL", WsConstants.PRIVACY_POLICY_URL)
				intent.putExtra("Title", getString(R.string.privacy_policy_title))
				startActivity(intent)

			}
			R.id.llAbout -> {

				mActivity.pushFragments(AboutFragment())
			}

			R.id.llSyncDetails -> {
				mActivity.pushFragments(SyncDetailsFragment())
			}

			// Starts the upload on its own task; nothing in this fragment waits for or reads its
			// result.
			R.id.btnSendLogs -> {
				CreateAndUploadLogFilesAsyncTask(mActivity, true).execute()
			}

			R.id.btnDeleteAccount -> {
				confirmAccountDelete()
			}

			R.id.imgNotifications -> {
				if (!AppPreferences.getNotificationsEnabled()) {
					imgNotifications!!.setImageResource(R.drawable.ic_switch_on)
					AppPreferences.setNotificationsEnabled(true)
				} else {
					imgNotifications!!.setImageResource(R.drawable.ic_switch_off)
					AppPreferences.setNotificationsEnabled(false)

				}
			}
			R.id.imgFitbitData -> {
				if (!AppPreferences.loadDataFromFitBit) {
					imgFitbitData!!.setImageResource(R.drawable.ic_switch_on)
					AppPreferences.setLoadDataFromFitBit(true)

				} else {
					imgFitbitData!!.setImageResource(R.drawable.ic_switch_off)
					AppPreferences.setLoadDataFromFitBit(false)
				}
			}
			R.id.imgGarminData -> {
				if (!AppPreferences.loadDataFromGarmin) {
					imgGarminData!!.setImageResource(R.drawable.ic_switch_on)
					AppPreferences.setLoadDataFromGarmin(true)

				} else {
					imgGarminData!!.setImageResource(R.drawable.ic_switch_off)
					AppPreferences.setLoadDataFromGarmin(false)
				}

			}
			R.id.imgCache -> {
				if (!AppPreferences.isCachingOn) {
					imgCache!!.setImageResource(R.drawable.ic_switch_on)
					AppPreferences.setCachingOn(true)

				} else {
					imgCache!!.setImageResource(R.drawable.ic_switch_off)
					AppPreferences.setCachingOn(false)

				}
			}
			R.id.imgAutoSync -> {
				if (!AppPreferences.isAutoSyncOn) {
					imgAutoSync!!.setImageResource(R.drawable.ic_switch_on)
					AppPreferences.setAutoSynOn(true)

				} else {
					imgAutoSync!!.setImageResource(R.drawable.ic_switch_off)
					AppPreferences.setAutoSynOn(false)

				}
			}

			R.id.imgSyncError -> {
				if (!AppPreferences.isSyncErrorOn) {
					imgSyncError!!.setImageResource(R.drawable.ic_switch_on)
					AppPreferences.setSyncErrorOn(true)

				} else {
					imgSyncError!!.setImageResource(R.drawable.ic_switch_off)
					AppPreferences.setSyncErrorOn(false)
				}

			}

			// Unlike the other switches, nothing changes locally here; the icon only changes after
			// the settings reply is parsed in onTaskComplete.
			R.id.imgSyncNotification -> {
				sendSettingsToServer()
			}
		}
	}

	/**
	 * Shows a non-cancelable dialog whose delete button starts callDeleteAccountAPI; cancel only
	 * dismisses it.
	 */
	fun confirmAccountDelete() {
		AlertDialog.Builder(mActivity).apply {
			setTitle(getString(R.string.confirm_delete_account_title))
			setMessage(getString(R.string.confirm_delete_account_message))
					.setCancelable(false)
					.setPositiveButton(R.string.text_delete) { _, _ -> callDeleteAccountAPI() }
					.setNegativeButton(R.string.cancel) { dialog, _ ->
						dialog.dismiss()
					}
			// getButton returns the button only after the dialog is shown, so the color is applied
			// after show().
			val dialog = create()
			dialog.show()

			// Color for the positive button
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mActivity.resources.getColor(R.color._ff0000))
		}
	}

	/**
	 * Posts the sync-notification setting with the current AppPreferences value:
	 * isSyncNotificationOff true sends "1", false sends "0". Each failed connectivity check shows
	 * its own alert and sends nothing. The reply returns under
	 * "key_sync_notification_status_post".
	 */
	fun sendSettingsToServer() {
		try {
			if (Connectivity.isConnectedActual(mActivity)) {
				if (Connectivity.checkWIFIor3GConnectivityActual(mActivity)) {
					val url = WsConstants.SERVICE_URL + "account/user/settings";
					var request = APIRequest(url);
					request.requestMethod = APIRequest.RequestMethod.POST
					request.addParam("access_token", AppPreferences.getAccessToken());
					request.addParam(WsConstants.SETTINGS_UPDATE.SETTINGS, WsConstants.SETTINGS_UPDATE.SETTINGS_VALUE_SYNC_PUSH_NOTIFICATION)
					request.addParam(WsConstants.SETTINGS_UPDATE.TYPE, WsConstants.SETTINGS_UPDATE.TURN_OFF_USER_STEPS_SYNC_WARNING)
					var toggleSubscribedvalue = "0"
					if (AppPreferences.isSyncNotificationOff) {
						toggleSubscribedvalue = "1"
					} else {
						toggleSubscribedvalue = "0"
					}
					AndroidLog.i(TAG, "subscribed in post : " + toggleSubscribedvalue)
					request.addParam(WsConstants.SETTINGS_UPDATE.SUBSCRIBED, toggleSubscribedvalue);
					val helper = ServiceCallHelper(mActivity, request, "key_sync_notification_status_post", this);
					helper.setShowProgressDialog(true, null);
					helper.callServiceAsyncTask();
				} else {
					Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.str_goto_settings));
				}

			} else {
				Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.no_internet_connection));
			}
		} catch (e: Exception) {
			AndroidLog.logException(TAG, e)
		}
	}

	/**
	 * Shows a non-cancelable OK dialog saying a fit connection was made; the OK button only
	 * dismisses it and logs.
	 */
	fun displayFitConnectedAlert() {
		AndroidLog.i(TAG, "connected to fit from setting")
		val builder = AlertDialog.Builder(mActivity)
		builder.setTitle(resources.getString(R.string.app_name))
		builder.setMessage(resources.getString(R.string.fit_connected)).setCancelable(false)
				.setPositiveButton(R.string.text_ok) { dialog, _ ->
					dialog.dismiss()
					AndroidLog.i(TAG, "connected to fit from setting")

				}
		builder.create().show()
	}

	/**
	 * Routes each reply by the key passed to ServiceCallHelper. A null response or null data is
	 * ignored with no message to the user. Only the device-list key is compared ignoring case, and
	 * a key that matches no branch does nothing.
	 */
	override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
		if (serviceResponse != null && serviceResponse.data != null) {
			when {
				method.equals("account/current/device/list", ignoreCase = true) -> {
					doesUserHasFitBitDevice = JSONParser.doesUserHasFitbitDevice(serviceResponse.data.toString())
					doesUserHasGarminDevice = JSONParser.doesUserHasGarminDevice(serviceResponse.data.toString())
					// A row is hidden when the user has no such device or it is blocked; once
					// hidden it is not shown again by this method.
					if (!doesUserHasFitBitDevice || AppPreferences.isFitbitBlocked) {
						AndroidLog.i(TAG, "does user has fitbit device : ? " + doesUserHasFitBitDevice + "isFitbitBlocked ?" + AppPreferences.isFitbitBlocked)
						llFitbitData!!.visibility = View.GONE
					}

					if (!doesUserHasGarminDevice || AppPreferences.isGarminBlocked) {
						AndroidLog.i(TAG, "does user has garmin device : ? " + doesUserHasGarminDevice + "isGarminBlocked ?" + AppPreferences.isGarminBlocked)
						llGarminData!!.visibility = View.GONE
					}
				}

				method == KEY_UPDATE_PROFILE -> {

					try {
						// Only a true result from the parser saves the spinner's unit to the
						// database and refreshes the profile cache expiry; the local copy changes
						// only after the server reports success.
						val bolValue = JSONParser.parseUpdateHealthResponse(serviceResponse.data.toString())
						if (bolValue) {
							saveDataToLocalDB()
							updateCache()
						}
					} catch (e: Exception) {
						AndroidLog.i(TAG, "Exception in update profile response..." + e.message + e.cause)
					}

				}
				method == "key_sync_notification_status_post" -> {

					try {
						val memberResponse = serviceResponse.data.toString()
						AndroidLog.i(TAG, "Settings changed Response" + memberResponse)
						val jsonObject = JSONObject(memberResponse)
						// A message is shown only when both keys exist, success is false and the
						// message is not blank; a successful reply shows nothing.
						if (jsonObject.has("success") && jsonObject.has("message")) {
							if (!jsonObject.optBoolean("success")) {
								val strMessage = jsonObject.optString("message")
								if (!com.galvilor.alldevice.utils.Utils.checkNullorBlank(strMessage)) {
									Utils.displayAlert(mActivity, getString(R.string.app_name), strMessage)
								}
							}
						}

					} catch (e: Exception) {
						AndroidLog.logException(TAG, e)
					}

					// Kept in a separate try so a reply that fails to parse still refreshes the
					// cache expiry and re-fetches the settings, which redraws the switch through
					// the "account/user/settings" branch.
					try {
						updateCacheForSettings()
						getUserSettings()
					} catch (e: Exception) {
						AndroidLog.logException(TAG, e)
					}
				}

				method == "account/user/settings" -> {
					try {
						val memberResponse = serviceResponse.data.toString()
						AndroidLog.i(TAG, "Settings value Response" + memberResponse)
						JSONParser.parseSyncNotificationSettingResponse(memberResponse)
						// The icon is redrawn from AppPreferences.isSyncNotificationOff, not
						// directly from the reply.
						updateSyncNotificationView()

					} catch (e: Exception) {
						AndroidLog.logException(TAG, e)
					}
				}

				method == "account/user/remove" -> {
					try {
						val memberResponse = serviceResponse.data.toString()
						AndroidLog.i(TAG, "delete response : " + memberResponse)
						val jsonObject = JSONObject(memberResponse)
						// A missing "success" counts as failure and a missing "message" becomes
						// empty, which shows no alert. With success true and a blank message no
						// alert appears, so deletion then waits for the 5 second thread.
						val isSuccess = if (jsonObject.has("success")) jsonObject.optBoolean("success") else false
						val strMessage = if (jsonObject.has("message")) jsonObject.optString("message") else ""
						if (isSuccess) {
							if (!com.galvilor.alldevice.utils.Utils.checkNullorBlank(strMessage)) {
								displaySuccessAlert(mActivity, getString(R.string.app_name), strMessage)
							}

							try {
								// Deletion of local data runs either when the success alert's OK
								// is tapped or after the 5 second wait, whichever comes first, and
								// runs only once. A Thread can be started only once, so a
								// second successful response makes start() throw and that is
								// logged.
								waitForSecond.start()
							} catch (e: Exception) {
								AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
							}
						} else {
							if (!com.galvilor.alldevice.utils.Utils.checkNullorBlank(strMessage)) {
								Utils.displayAlert(mActivity, getString(R.string.app_name), strMessage)
							}
						}

					} catch (e: Exception) {
						AndroidLog.i(TAG, "Exception in update profile response..." + e.message + e.cause)
					}
				}
			}
		}

	}

	/**
	 * Looks up the expiry configured for the profile URL and writes it to the database; with no
	 * entry nothing is written. A null URLExpirationMap throws here, which the profile branch of
	 * onTaskComplete catches and logs.
	 */
	fun updateCache() {
		val mWeb_URl_MappingExpirationMap = WsConstants.URLExpirationMap!!
		var expirationTimeFromKeyURL: Int? = null
		expirationTimeFromKeyURL = mWeb_URl_MappingExpirationMap["account/current/profile"]
		if (expirationTimeFromKeyURL != null) {
			GalviLor.getDBHelper()!!.updateCacheExpirationTime(
					"account/current/profile", expirationTimeFromKeyURL
			)
		}
	}

	/**
	 * Returning true consumes the long press. The cache row, once shown, stays visible while the
	 * view is reused.
	 */
	override fun onLongClick(v: View): Boolean {
		if (v.id == R.id.llSetting) {
			AndroidLog.i(TAG, "long press event fired")
			llcache!!.visibility = View.VISIBLE
		}
		return true
	}

	/**
	 * Runs without a progress dialog; the reply sets the device flags and row visibility in
	 * onTaskComplete.
	 */
	private fun callDeviceListWs() {
		val url = WsConstants.SERVICE_URL + "account/current/device/list"
		val mAPIRequest = APIRequest(url)
		mAPIRequest.addParam("access_token", AppPreferences.getAccessToken())
		mAPIRequest.requestMethod = APIRequest.RequestMethod.GET
		val helper = ServiceCallHelper(mActivity, mAPIRequest, "account/current/device/list", this)
		helper.setShowProgressDialog(false, null)
		helper.callServiceAsyncTask()
	}

	fun checkIfUserHasOtherDevice() {
		callDeviceListWs()
	}

	/**
	 * After the skipped first call, a new position is accepted only when both connectivity checks
	 * pass; otherwise the spinner is reverted. An exception inside the try is logged, and the
	 * position is still recorded and posted. Example: previous 0, user picks 1 offline, so
	 * setSelection(0) fires again with position 0, which skips the check and reaches
	 * callServiceHealthProfile, whose own checks show the offline alert.
	 */
	override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
		try {
			// Skip the selection fired when the adapter is first set
			if (shouldcallonUnitSelected++ == 0) {
				return
			}
			if (previousSelectedUnitPosition != position) {
				// The choice is reverted when either connectivity check fails. Setting the
				// previous position fires this listener again with previousSelectedUnitPosition
				// equal to position, so that call skips this branch.
				if (!Connectivity.isConnectedActual(mActivity) || !Connectivity.checkWIFIor3GConnectivityActual(mActivity)) {
					spnUnit!!.setSelection(previousSelectedUnitPosition)
					return
				}
			}

		} catch (e: Exception) {
			AndroidLog.i(TAG, "Exception in setting spiiner value.." + e.message + e.cause)
		}
		previousSelectedUnitPosition = position
		callServiceHealthProfile()
	}

	override fun onNothingSelected(parent: AdapterView<*>?) {
	}

	/**
	 * Stores the spinner position as the unit string, so position 1 becomes "1", which
	 * updateUnitValue maps back to position 1. It needs userProfileBean loaded by updateUnitValue;
	 * a null profile or corporate profile saves nothing.
	 */
	fun saveDataToLocalDB() {

		try {
			if (userProfileBean != null) {
				val corporateProfileBean = userProfileBean!!.corporateProfileBean
				if (corporateProfileBean != null) {
					corporateProfileBean.unit = "" + spnUnit!!.selectedItemPosition
					userProfileBean!!.corporateProfileBean = corporateProfileBean
					GalviLor.getDBHelper()!!.createOrUpdateUserProfile(userProfileBean!!)
				}
			}
		} catch (e: Exception) {
			AndroidLog.i(TAG, "Exception  in saving unit to local DB" + e.message + e.cause)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

	}

	/**
	 * Posts only the unit, taken from the spinner position, under KEY_UPDATE_PROFILE. Each failed
	 * connectivity check shows its own alert and sends nothing.
	 */
	private fun callServiceHealthProfile() {

		try {
			if (Connectivity.isConnectedActual(mActivity)) {
				if (Connectivity.checkWIFIor3GConnectivityActual(mActivity)) {

					val url = WsConstants.SERVICE_URL + "account/current/profile";
					val request = APIRequest(url);
					request.setRequestMethod(APIRequest.RequestMethod.POST)
					request.addParam("access_token", AppPreferences.getAccessToken())

					request.addParam(WsConstants.USER_PROFILE_KEYS.UNIT, "" + spnUnit!!.selectedItemPosition);

					ServiceCallHelper(mActivity, request, KEY_UPDATE_PROFILE, this).callServiceAsyncTask();
					
				} else {

					Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.str_goto_settings));
				}
			} else {

				Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.no_internet_connection));
			}
		} catch (e: Exception) {

			AndroidLog.i(TAG, "Exception in callServiceHealthProfile.." + e.message + e.cause)
		}
	}

	/**
	 * Fetches the settings with a progress dialog and, unlike the POST calls here, checks no
	 * connectivity first; the reply is handled under "account/user/settings".
	 */
	fun getUserSettings() {
		try {
			val url = WsConstants.SERVICE_URL + "account/user/settings"
			val request = APIRequest(url)
			request.addParam("access_token", AppPreferences.getAccessToken())
			request.requestMethod = APIRequest.RequestMethod.GET
			val helper = ServiceCallHelper(mActivity, request, "account/user/settings",
					this)
			helper.setShowProgressDialog(true, null)
			helper.callServiceAsyncTask()

		} catch (e: Exception) {
			AndroidLog.logException(TAG, e)
		}
	}

	/**
	 * The switch shows the on drawable when isSyncNotificationOff is true. Exceptions, such as an
	 * unbound view, are logged.
	 */
	fun updateSyncNotificationView() {

		try {
			AndroidLog.i(TAG, "updateSyncNotificationView" + AppPreferences.isSyncNotificationOff)
			if (AppPreferences.isSyncNotificationOff) {
				imgSyncNotification!!.setImageResource(R.drawable.ic_switch_on)

			} else {
				imgSyncNotification!!.setImageResource(R.drawable.ic_switch_off)
			}
		} catch (e: Exception) {
			AndroidLog.logException(TAG, e)
		}
	}

	/**
	 * Same lookup as updateCache but for the settings URL, with its own try so a failure is logged
	 * here.
	 */
	fun updateCacheForSettings() {

		try {
			val mWeb_URl_MappingExpirationMap = WsConstants.URLExpirationMap!!
			var expirationTimeFromKeyURL: Int? = null
			expirationTimeFromKeyURL = mWeb_URl_MappingExpirationMap["account/user/settings"]
			if (expirationTimeFromKeyURL != null) {
				GalviLor.getDBHelper()!!.updateCacheExpirationTime(
						"account/user/settings", expirationTimeFromKeyURL
				)
			}
		} catch (e: Exception) {
			AndroidLog.logException(TAG, e)
		}
	}


	/**
	 * Sends the remove request with a progress dialog; the reply is handled in the
	 * "account/user/remove" branch of onTaskComplete.
	 */
	private fun callDeleteAccountAPI() {
		val url = WsConstants.SERVICE_URL + "account/user/remove"
		val mAPIRequest = APIRequest(url)
		mAPIRequest.addParam("access_token", AppPreferences.getAccessToken())
		mAPIRequest.requestMethod = APIRequest.RequestMethod.GET
		val helper = ServiceCallHelper(mActivity, mAPIRequest, "account/user/remove", this)
		helper.setShowProgressDialog(true, null)
		helper.callServiceAsyncTask()
	}

	/**
	 * Created along with the fragment and started only from the remove reply. It sleeps 5 seconds
	 * and then calls proceedDelete on this background thread. An interrupt during the sleep is
	 * logged and skips that call.
	 */
	var waitForSecond: Thread = Thread(Runnable {
		try {
			Thread.sleep(5000)
			proceedDelete()
		} catch (e: InterruptedException) {
			AndroidLog.e(TAG, e.message)
		}
	})

	/**
	 * All three steps share one try, so if logout throws, the database and preferences are not
	 * cleared.
	 */
	fun deleteAllLocalData() {
		try {
			// Logout reads the current user from the database, so it runs before the database and
			// preferences are cleared.
			com.galvilor.alldevice.utils.Utils.doUserLogoutProcess(mActivity)
			GalviLor.getDBHelper()!!.clearDataBase()
			AppPreferences.ClearData()
		} catch (e: Exception) {
			AndroidLog.logException(TAG, e)
		}

	}

	/**
	 * The OK button both dismisses the dialog and calls proceedDelete. If show() throws, the error
	 * is logged and the background thread still triggers deletion.
	 */
	fun displaySuccessAlert(contex: Context, strTitle: String, strMessage: String) {
		val builder = AlertDialog.Builder(contex)
		builder.setTitle(strTitle)
		builder.setMessage(strMessage).setCancelable(false)
				.setPositiveButton(R.string.text_ok) { dialog, _ ->
					dialog.dismiss()
					proceedDelete()
				}
		val alertDialog = builder.create()
		try {
			alertDialog.show()
		} catch (e: Exception) {
			AndroidLog.e(TAG, "Exception while showing alert box: " + e.message, e)
		}
	}

	/**
	 * compareAndSet lets only the first caller through. Example: OK tapped at 2 seconds deletes
	 * the data, and the thread reaching here at 5 seconds finds the flag true and returns.
	 */
	fun proceedDelete() {
		if (!deleteStarted.compareAndSet(false, true)) {
			return
		}
		deleteAllLocalData()
	}

	override fun onBackPressed(): Boolean {
		return false
	}
}
