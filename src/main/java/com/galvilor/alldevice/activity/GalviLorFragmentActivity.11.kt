package com.galvilor.alldevice.activity

import android.os.Build
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.MenuModel
import com.galvilor.alldevice.fragment.ArticleDetailFragment
import com.galvilor.alldevice.fragment.BeatTheExecutivesChallengeDetailsFragment
import com.galvilor.alldevice.fragment.ChallengeInfoFragment
import com.galvilor.alldevice.fragment.ChallengeMapDetailsFragment
import com.galvilor.alldevice.fragment.ChallengeMapFragment
import com.galvilor.alldevice.fragment.ChallengeRulesFragment
import com.galvilor.alldevice.fragment.ChatFragment
import com.galvilor.alldevice.fragment.ChooseMemberFragment
import com.galvilor.alldevice.fragment.CorporateProfileFragment
import com.galvilor.alldevice.fragment.DOBFragment
import com.galvilor.alldevice.fragment.DateRangeSelectionFragment
import com.galvilor.alldevice.fragment.FoodItemDetailsFragment
import com.galvilor.alldevice.fragment.GenderFragment
import com.galvilor.alldevice.fragment.GoogleFitSourcesFragment
import com.galvilor.alldevice.fragment.HeightFragment
import com.galvilor.alldevice.fragment.LeaveUsMessageFragment
import com.galvilor.alldevice.fragment.MapMarkerDetailFragment
import com.galvilor.alldevice.fragment.PointsProgramInfoFragment
import com.galvilor.alldevice.fragment.SamsungHealthSourcesFragment
import com.galvilor.alldevice.fragment.SearchBrand
import com.galvilor.alldevice.fragment.SelectAppsFragment
import com.galvilor.alldevice.fragment.TopTwentyWalkersFragment
import com.galvilor.alldevice.fragment.TournamentChallengeFragment
import com.galvilor.alldevice.fragment.TournamentChallengeWinnerFragment
import com.galvilor.alldevice.fragment.TrackGPSActivityFragment
import com.galvilor.alldevice.fragment.VirtualWalkChallengeFragment
import com.galvilor.alldevice.fragment.VirtualWalkChallengeWinnerFragment
import com.galvilor.alldevice.fragment.WeightFragment
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse
import com.galvilor.alldevice.webservice.listener.SyncingListener
import java.util.Stack

class GalviLorFragmentActivity : AppCompatActivity(),
	View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse>, DeviceSubsidyAlertListener,
	SamsungHealthListener, SamsungHealthPermissionNotGivenDialogResponse, SyncingListener {

	private lateinit var TAG: String
	private lateinit var bottomNavigationView: BottomNavigationView
	private var bottomTilesList = ArrayList<MenuModel>()
	private var shouldResetBottomMenuSelection = false

	private fun performBackClick() {
		try {
			// Each listed screen at the top of the current tab's stack is handed to onBackPressed,
			// which presumably has its own handling for it. Any other fragment is popped from the
			// tab's stack directly.
			if (mStacks[mCurrentTab]!!.lastElement() is DateRangeSelectionFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is ChallengeRulesFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is PointsProgramInfoFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is TournamentChallengeWinnerFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is TournamentChallengeFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is ChallengeInfoFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is ArticleDetailFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is LeaveUsMessageFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is MapMarkerDetailFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is ChallengeMapFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is VirtualWalkChallengeFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is BeatTheExecutivesChallengeDetailsFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is VirtualWalkChallengeWinnerFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is ChallengeMapDetailsFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is ChooseMemberFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is FoodItemDetailsFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is TopTwentyWalkersFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is GenderFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is HeightFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is WeightFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is DOBFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is CorporateProfileFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is SelectAppsFragment) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is SearchBrand) {
				onBackPressed()
			} else if (mStacks[mCurrentTab]!!.lastElement() is ChatFragment) {
				onBackPressed()
			} else if (mStacks.get(mCurrentTab)!!.lastElement() is GoogleFitSourcesFragment) {
				onBackPressed()
			} else if (mStacks.get(mCurrentTab)!!.lastElement() is SamsungHealthSourcesFragment) {
				onBackPressed()
			} else if (mStacks.get(mCurrentTab)!!.lastElement() is TrackGPSActivityFragment) {
				onBackPressed()
			} else {
				// Hiding the keyboard has its own catch so that a failure there still lets the
				// fragment be popped.
				try {
					Utils.hideKeyboard(this, getCurrentFocus())
				} catch (e: Exception) {
					AndroidLog.i(TAG,
						"Exception in closing keyboard in performBackClick" + e.message + e.cause
					)
				}
				popFragments()
			}
		} catch (e: Exception) {
			// A missing stack for mCurrentTab (the !! throws), an empty stack (lastElement throws)
			// or an uninitialized mCurrentTab all land here, so the back click is logged and
			// ignored.
			AndroidLog.i(
				TAG, "Exception while pressing back arrow: " + e.message + " cause :" + e.cause)
		}
	}

	fun showBackButton() {
		// The action bar is read once into a local, since supportActionBar can be null.
		var actionBar = supportActionBar
		if (actionBar != null) {
			actionBar!!.setDisplayHomeAsUpEnabled(true)
			actionBar!!.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
		}
	}

	fun hideBackButton() {
		var actionBar = supportActionBar
		if (actionBar != null) {
			actionBar!!.setDisplayHomeAsUpEnabled(false)
		}
	}

	//API call related to device subsidy alert buttons
	override fun onShopNow() {
		// These button names are sent as selectedButton for the tracking call.
		callDeviceSubsidyAlertClickedAPI("ShopNow")
	}

	override fun onRemindMeLaterDeviceSubsidy() {
		callDeviceSubsidyAlertClickedAPI("RemindMeLater")
	}

	fun callDeviceSubsidyAlertClickedAPI(btnName: String) {
		AndroidLog.i(TAG, "callDeviceSubsidyAlertClickedAPI called..")
		// Both values stay empty if the package lookup fails, and the request is still sent.
		// versionName may be null.
		var deviceOS: String
		var appVersion: String?
		appVersion = ""
		deviceOS = ""
		try {
			val pInfo = getPackageManager().getPackageInfo(getPackageName(), 0)
			appVersion = pInfo.versionName
			deviceOS = Build.VERSION.RELEASE
		} catch (e: Exception) {
			AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
		}

		// The access token goes in the query string, while the other fields are added as
		// parameters of the POST.
		var apiRequest: APIRequest = APIRequest(WsConstants.SERVICE_URL + "account/mobile_track" + "?access_token=" + AppPreferences.getAccessToken())
		apiRequest.addParam(WsConstants.REVIEW_APP_DATA_KEYS.OS, "Android")
		apiRequest.addParam(WsConstants.REVIEW_APP_DATA_KEYS.APP_VERSION, appVersion)
		apiRequest.addParam(WsConstants.REVIEW_APP_DATA_KEYS.OS_VERSION, deviceOS)
		apiRequest.addParam(WsConstants.REVIEW_APP_DATA_KEYS.ENTITY, "subsidy")
		apiRequest.addParam("selectedButton", btnName)
		apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
		AndroidLog.i(TAG, "device subsidy alert...app version : " + appVersion + " os : " + deviceOS)
		var serviceCallHelper: ServiceCallHelper =
			ServiceCallHelper(this, apiRequest, "account/mobile_track", this)
		// The call runs in the background with no progress dialog, so the user is not blocked.
		serviceCallHelper.setShowProgressDialog(false, null)
		serviceCallHelper.callServiceAsyncTask()
	}

	private fun initializeBottomMenu() {
		// With an empty list the current menu is left as it is, not cleared.
		if (bottomTilesList != null && bottomTilesList.size > 0) {
			bottomNavigationView.menu.clear()
			for (model in bottomTilesList) {
				// Each item starts with the default home icon, so it still has an icon when the
				// server or local icon fails to load or neither is set.
				bottomNavigationView.menu.add(
					0,
					model.uniqueId,
					0,
					model.name
				).setIcon(R.drawable.mobile_home_icon)
				var item: MenuItem = bottomNavigationView.menu.getItem(model.uniqueId)

				try {
					// A server icon takes priority over the local one. An icon value of 0 means no
					// local drawable.
					if (!Utils.checkNullorBlank(model.serverIcon)) {
						Utils.GlideLoadInto(this, item, model.serverIcon)
					} else if (model.icon != 0) {
						item.setIcon(getDrawable(model.icon))
					}
				} catch (e: Exception) {
					AndroidLog.logException(TAG, e)
				}

				try {
					// A stack is created only when the tab has none, so a tab's existing back
					// stack survives every menu rebuild. Keys are uniqueId as text, the same form
					// as mCurrentTab.
					if (mStacks.get(model.uniqueId.toString()) == null) {
						mStacks.put(model.uniqueId.toString(), Stack<Fragment>())

					}
				} catch (e: Exception) {
					AndroidLog.logException(TAG, e)
				}
			}
			try {
				// The flag is cleared before selecting, so the reset to home happens once for each
				// time the flag is set.
				if (shouldResetBottomMenuSelection) {
					shouldResetBottomMenuSelection = false
					bottomNavigationView.setSelectedItemId(AppConstants.HOME_POSITION)
				}
			} catch (e: Exception) {
				AndroidLog.logException(TAG, e)
			}
		}
	}

	/**
	 * Shared by every instance of this activity in the process, so tab stacks outlive a recreated
	 * activity. Reading either field before it is assigned throws.
	 */
	companion object {
		lateinit var mCurrentTab: String
		lateinit var mStacks: HashMap<String, Stack<Fragment>>
	}
}
