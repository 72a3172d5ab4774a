package com.galvilor.alldevice.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.CacheDataBean
import com.galvilor.alldevice.bean.DashboardTileBean
import com.galvilor.alldevice.bean.MenuModel
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.CalendarFragment
import com.galvilor.alldevice.fragment.CompareClubsFragment
import com.galvilor.alldevice.fragment.CorporateProfileFragment
import com.galvilor.alldevice.fragment.DailyJournalFragment
import com.galvilor.alldevice.fragment.DashboardTileWithWebPageFragment
import com.galvilor.alldevice.fragment.GoalsFragment
import com.galvilor.alldevice.fragment.HealthProfileFragment
import com.galvilor.alldevice.fragment.MindfulActivityFragment
import com.galvilor.alldevice.fragment.newui.BadgesNewUIFragment
import com.galvilor.alldevice.fragment.newui.CompareTeamsNewUIFragment
import com.galvilor.alldevice.fragment.newui.MenuFragment
import com.galvilor.alldevice.fragment.newui.MyFriendsFragment
import com.galvilor.alldevice.fragment.newui.NotificationFragment
import com.galvilor.alldevice.fragment.newui.PointsNewFragment
import com.galvilor.alldevice.fragment.newui.TopWalkersNewUIFragment
import com.galvilor.alldevice.fragment.tabs.ActivityFragment
import com.galvilor.alldevice.fragment.tabs.FoodFragment
import com.galvilor.alldevice.fragment.tabs.GPSTrackingListFragment
import com.galvilor.alldevice.fragment.tabs.HomeFragment
import com.galvilor.alldevice.fragment.tabs.NonTrackerActivityFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants.DASHBOARD_TILE_KEY
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Utils : com.library.galvilor.gcm.utils.Utils() {

	private val TAG: String

	private var alert: AlertDialog? = null

	init {
		TAG = Utils::class.java.simpleName
	}

	fun loadImageWithCallbackinActivity(activity: Activity?, imageView: ImageView?, url: String?,
										listener: RequestListener<Drawable>) {
		// Every argument except the listener is force-unwrapped, so a null activity, url or view
		// throws before any load starts. SIZE_ORIGINAL loads the image at its source dimensions.
		Glide.with(activity!!)
			.load(url!!)
			.listener(listener)
			.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
			.placeholder(R.drawable.ic_loading)
			.into(imageView!!)
	}


	fun loadImageInActivity(activity: GalviLorFragmentActivity?, imageView: ImageView?, url: String?) {
		Glide.with(activity!!)
			.load(url)
			.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
			.placeholder(R.drawable.ic_loading)
			.into(imageView!!)
	}


	// convert drawable image to bitmap
	fun convertDrawableToBitmap(drawable: Drawable?): Bitmap? {

		var bitmap: Bitmap?
		if (drawable is BitmapDrawable) {
			// This returns the drawable's own backing bitmap, so changes to it show wherever the
			// drawable is used.
			bitmap = (drawable as BitmapDrawable).getBitmap()
		} else {
			// For a non-bitmap drawable, the intrinsic size is used. A drawable reporting no
			// intrinsic size (-1) makes createBitmap throw. A null drawable fails here at `!!`.
			bitmap = Bitmap.createBitmap(
				drawable!!.intrinsicWidth,
				drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
			)
			val canvas = Canvas(bitmap)
			// Setting the bounds to the full canvas makes the drawable fill the new bitmap
			// exactly.
			drawable.setBounds(0, 0, canvas.width, canvas.height)
			drawable.draw(canvas)
		}

		return bitmap
	}

	fun clearGlideDiskCache(context: Context) {
		try {
			Glide
				.get(context)
				.clearDiskCache()
		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
		}
	}

	fun clearGlideMemoryCache(context: Context) {
		try {
			Glide
				.get(context)
				.clearMemory()
		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
		}
	}

	fun checkDateStringLength(dateVal: String): Boolean {
		// Trimming drops every char up to and including space, so "   " or a lone tab returns
		// false.
		return dateVal.trim { it <= ' ' }.length > 0
	}

	// Formats the date; with isDay set, today's date is shown as the "today" text
	fun dateFormatStr(date: Date, format: String, isDay: Boolean, mContext: Context): String {
		var strActivityDate = ""
		// An invalid format pattern or any other failure is swallowed, and the method returns "".
		try {
			val outputFormat = SimpleDateFormat(format)

			if (isDay) {
				// Both dates use the same day-level pattern, so any time on the current calendar
				// day counts as today.
				val dateToCheck: String = SimpleDateFormat("MMM dd, yyyy").format(Date())

				val activityDate: String = SimpleDateFormat("MMM dd, yyyy").format(date)

				if (dateToCheck == activityDate) {
					strActivityDate = mContext.getResources().getString(R.string.today_)
				} else {
					strActivityDate = outputFormat.format(date)
				}
			} else {
				strActivityDate = outputFormat.format(date)
			}
		} catch (ex: Exception) {
		}

		return strActivityDate
	}


	/**
	 * Returns number of days left from today to end date
	 *
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	fun getDaysLeft(
		startDate: String?, endDate: String?,
		format: String?, context: Context
	): String {
		var strDaysLeft = ""
		try {
			val daysLeft: Int = getDaysDifferenceFromToday(endDate, format)

			// A negative result reads as finished, a positive one as "N of T days left", and
			// exactly zero or any exception reads as indefinite. For example, 5 days left of 30
			// total gives "5 <of> 30 <days left>".
			if (daysLeft < 0) {
				strDaysLeft = context.getString(R.string.finished)
			} else if (daysLeft > 0) {
				try {
					val totalDays: Int = getDaysDifferenceAndIncludeEndDay(startDate, endDate, format)

					strDaysLeft = "$daysLeft " + context.getString(R.string.of__) + " " + totalDays + " " +
							context.getString(R.string.days_left)
				} catch (e: Exception) {
					// When the total cannot be computed, the text falls back to the days-left
					// count alone.
					strDaysLeft = "$daysLeft " + context.getString(R.string.days_left)
				}
			} else {
				strDaysLeft = context.getString(R.string.indefinite)
			}
		} catch (e: Exception) {
			strDaysLeft = context.getString(R.string.indefinite)
		}

		return strDaysLeft
	}


	/**
	 * This hashmap contains tile images according to tile key.
	 *
	 * @return
	 */
	val tileImageMap: HashMap<String, Int>
		get() {
			// A new map is built on every read; callers that need it repeatedly should hold the
			// result, as dashboardTilesNew does.
			val map: HashMap<String, Int> = HashMap()

			map.put(DASHBOARD_TILE_KEY.CHALLENGES, R.drawable.challenges_dashboard)

			map.put(DASHBOARD_TILE_KEY.CHALLENGES_1, R.drawable.challenges_dashboard)

			map.put(DASHBOARD_TILE_KEY.TOP_WALERS, R.drawable.topwalkers_dashboard)

			map.put(DASHBOARD_TILE_KEY.ACTIVITY_STATS, R.drawable.activity_dashboard)

			map.put(DASHBOARD_TILE_KEY.COMPARE_TEAMS, R.drawable.compare_teams_dashboard)

			map.put(DASHBOARD_TILE_KEY.FRIENDS, R.drawable.friends_dashboard)

			map.put(DASHBOARD_TILE_KEY.POINTS, R.drawable.points_sub_menu_icon)

			map.put(DASHBOARD_TILE_KEY.FOOD, R.drawable.food_dashboard)

			map.put(DASHBOARD_TILE_KEY.LOG_ACTIVITY, R.drawable.log_activity_dashboard)

			map.put(DASHBOARD_TILE_KEY.BUY_DEVICES, R.drawable.cart_menu_icon)

			map.put(DASHBOARD_TILE_KEY.BADGES, R.drawable.badge_dashboard)

			map.put(DASHBOARD_TILE_KEY.MY_CLUBS, R.drawable.compare_clubs_sub_menu_icon)

			map.put(DASHBOARD_TILE_KEY.CALENDAR, R.drawable.calander_menu_icon)

			map.put(DASHBOARD_TILE_KEY.GOALS, R.drawable.goal_slider_icon)

			map.put(DASHBOARD_TILE_KEY.LOG_MINDFUL_ACTIVITY, R.drawable.log_mindfulness_activity_dashboard)

			map.put(DASHBOARD_TILE_KEY.DAILY_JOURNAL, R.drawable.daily_journal_dashboard)

			map.put(DASHBOARD_TILE_KEY.INVITE_COLLEAGUE, R.drawable.invite_a_colleague_dashboard)

			map.put(DASHBOARD_TILE_KEY.TRACK_WALK, R.drawable.ic_launcher_new)

			map.put(DASHBOARD_TILE_KEY.HOME, R.drawable.mobile_home_icon)

			map.put(DASHBOARD_TILE_KEY.Notifications, R.drawable.notification)

			map.put(DASHBOARD_TILE_KEY.Menu, R.drawable.bottom_menu_icon)

			return map
		}

	/**
	 * This hash map contains fragments needs to be loaded according to tile key.
	 *
	 * @return
	 */
	val tileFragmentMap: HashMap<String, BaseFragment?>
		get() {
			// Every read of this property builds a new map and new fragment instances, so two
			// reads never share fragments except through challengeUI.
			val map: HashMap<String, BaseFragment?> = HashMap()

			// Both challenge keys get the same challengeUI value.
			map.put(DASHBOARD_TILE_KEY.CHALLENGES, challengeUI)

			map.put(DASHBOARD_TILE_KEY.CHALLENGES_1, challengeUI)

			map.put(DASHBOARD_TILE_KEY.TOP_WALERS, TopWalkersNewUIFragment())

			map.put(DASHBOARD_TILE_KEY.ACTIVITY_STATS, ActivityFragment())

			map.put(DASHBOARD_TILE_KEY.COMPARE_TEAMS, CompareTeamsNewUIFragment())

			map.put(DASHBOARD_TILE_KEY.FRIENDS, MyFriendsFragment())

			map.put(DASHBOARD_TILE_KEY.POINTS, PointsNewFragment())

			map.put(DASHBOARD_TILE_KEY.FOOD, FoodFragment())

			map.put(DASHBOARD_TILE_KEY.LOG_ACTIVITY, NonTrackerActivityFragment())

			// No fragment is mapped for this tile.
			map.put(DASHBOARD_TILE_KEY.BUY_DEVICES, null)

			map.put(DASHBOARD_TILE_KEY.BADGES, BadgesNewUIFragment())

			map.put(DASHBOARD_TILE_KEY.MY_CLUBS, CompareClubsFragment())

			map.put(DASHBOARD_TILE_KEY.CALENDAR, CalendarFragment())

			map.put(DASHBOARD_TILE_KEY.GOALS, GoalsFragment())

			map.put(DASHBOARD_TILE_KEY.LOG_MINDFUL_ACTIVITY, MindfulActivityFragment())

			map.put(DASHBOARD_TILE_KEY.DAILY_JOURNAL, DailyJournalFragment())

			// No fragment is mapped for this tile.
			map.put(DASHBOARD_TILE_KEY.INVITE_COLLEAGUE, null)

			map.put(DASHBOARD_TILE_KEY.TRACK_WALK, GPSTrackingListFragment())

			map.put(DASHBOARD_TILE_KEY.HOME, HomeFragment())

			map.put(DASHBOARD_TILE_KEY.Notifications, NotificationFragment())

			map.put(DASHBOARD_TILE_KEY.Menu, MenuFragment())

			return map
		}


	/**
	 * This function reads dashboard tiles response and parses it
	 * to create menu items from that.
	 *
	 * @param response
	 * @return
	 */
	fun dashboardTilesNew(response: String, isFromBottomMenu: Boolean): ArrayList<MenuModel> {
		val dashboardTileBeans: ArrayList<DashboardTileBean>? = JSONParser.parseCategoryCarouselResponse(response, isFromBottomMenu)

		val menuItemList: ArrayList<MenuModel> = ArrayList<MenuModel>()

		/**
		 * This hashmap returns tile image according to tile key
		 */
		val tileImageMap = tileImageMap

		/**
		 * This hashmap returns fragment according to dashboard tile key,
		 * except for web page url, which we get from server itself.
		 */
		val tileFragMap = tileFragmentMap

		if (dashboardTileBeans != null) {
			// The try wraps the entire loop, not each tile. Any failure, such as a null name or
			// description hitting `!!`, stops processing of all later tiles while returning those
			// already added.
			try {
				// The id only advances for tiles that are added, so ids run 0..n-1 in list order
				// with no gaps for skipped tiles.
				var uniqueId = 0
				for (dashboardTileBean in dashboardTileBeans) {
					val menuItemBean = MenuModel()
					// A tile counts as known when it has an image entry, not a fragment entry.
					// Known tiles with no fragment still get added, with a null fragment.
					if (tileImageMap[dashboardTileBean.key] != null) {
						menuItemBean.key = dashboardTileBean.key

						menuItemBean.name = dashboardTileBean.name!!

						menuItemBean.description = dashboardTileBean.description!!

						menuItemBean.icon = tileImageMap[dashboardTileBean.key]!!

						menuItemBean.serverIcon = dashboardTileBean.icon

						var tileFrag: BaseFragment? = tileFragMap[dashboardTileBean.key]

						// Daily journal always gets a new DailyJournalFragment here instead of the
						// instance taken from the fragment map.
						if (dashboardTileBean.key == DASHBOARD_TILE_KEY.DAILY_JOURNAL) {
							tileFrag = DailyJournalFragment()
						}

						if (dashboardTileBean.extras != null) {
							// BUY_DEVICES and INVITE_COLLEAGUE map to null, so a tile with one of
							// those keys that also carries extras throws here. The exception ends
							// the whole loop; tiles added before it are kept and the rest are
							// dropped.
							tileFrag!!.setArguments(dashboardTileBean.extras)
						}

						menuItemBean.fragment = tileFrag

						menuItemBean.category =
							dashboardTileBean.category

						menuItemBean.categoryTitle =
							dashboardTileBean.categoryTitle

						menuItemBean.categoryColor =
							dashboardTileBean.categoryColor

						menuItemBean.scrollTime =
							dashboardTileBean.scrollTime
						menuItemBean.setUniqueId(uniqueId++)

						menuItemList.add(menuItemBean)
					} else {
						if (Utils.checkNullorBlank(dashboardTileBean.url))
						/*
						 * In case cloud returns unknown tile and it does not have valid url, that tile should be ignored
						 */ {
							AndroidLog.i(
								TAG,
								"Tile will not be added as it's not known to app and it doesn't have URL"
							)
						} else {
							menuItemBean.key = dashboardTileBean.key

							menuItemBean.name = dashboardTileBean.name!!

							menuItemBean.description = dashboardTileBean.description!!

							menuItemBean.icon = R.drawable.ic_launcher_new

							menuItemBean.serverIcon = dashboardTileBean.icon

							val dashboardWebFragment: DashboardTileWithWebPageFragment =
								DashboardTileWithWebPageFragment()

							try {
								val bundleData: Bundle = Bundle()

								bundleData.putString("url", dashboardTileBean.url)

								bundleData.putBoolean(
									"should_pass_access_token",
									dashboardTileBean.shouldPassAccessToken
								)

								dashboardWebFragment.setArguments(bundleData)
							} catch (ex: Exception) {
								AndroidLog.i(
									TAG,
									"Exception in setting url to data from dashboard tile.." + ex.message + ex.cause
								)
							}

							menuItemBean.fragment = dashboardWebFragment

							menuItemBean.category =
								dashboardTileBean.category

							menuItemBean.categoryTitle =
								dashboardTileBean.categoryTitle

							menuItemBean.categoryColor =
								dashboardTileBean.categoryColor

							menuItemBean.scrollTime =
								dashboardTileBean.scrollTime
							menuItemBean.setUniqueId(uniqueId++)

							menuItemList.add(menuItemBean)
						}
					}
				}
			} catch (ex: Exception) {
				AndroidLog.i(
					TAG,
					"Exception in setting dashboard tiles" + ex.message + ex.cause
				)
			}
		}

		return menuItemList
	}

	fun roundOffDecimal(number: Double): Double? {
		// fixed symbols so the formatted text always parses back with a '.' separator
		val df = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
		// CEILING rounds toward positive infinity, so 2.341 becomes 2.35 and -2.349 becomes -2.34.
		// The "#.##" pattern also drops trailing zeros, so 2.0 formats as "2".
		df.roundingMode = RoundingMode.CEILING
		val finalResult = df.format(number)
		return finalResult.toDouble()
	}

	fun displayAlert(contex: Context?, strTitle: String?, strMessage: String?) {

		val builder = AlertDialog.Builder(contex)
		// The dialog is not cancelable, so only the OK button closes it.
		builder.setTitle(strTitle)
		builder.setMessage(strMessage)
				.setCancelable(false)
				.setPositiveButton(R.string.text_ok) { di, i -> di.dismiss() }

		// Only the last dialog created is kept; each call replaces the reference.
		alert = builder.create()
		try {
			// show() can fail, for example when the context cannot host a window. The failure is
			// logged rather than thrown.
			alert!!.show()
		} catch (e: Exception) {
			AndroidLog.e("Library-Utils", "Exception while showing alert box: " + e.message, e)
		}
	}

	/**
	 * Returns corporate profile fragment if health profile is already completed,
	 * otherwise health profile fragment.
	 *
	 * @return
	 */
	val completeProfileFragment: Fragment
		get() = if (AppPreferences.isHealthProfileCompleted()) {
			CorporateProfileFragment()
		} else {
			HealthProfileFragment()
		}

	fun getfontScale(context: Context): Float {
		val configuration: Configuration = Configuration(context.getResources().getConfiguration())

		return configuration.fontScale
	}

	fun addDebugDetailsToLog(context: Context?) {
		try {
			/**
			 * logs device and app details for debugging
			 */
			val debugInfoLogger: DeviceInfoLogger = DeviceInfoLogger(context!!)

			debugInfoLogger.logDebugInfo()

		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
		}
	}

	fun getStringFromInt(
		context: GalviLorFragmentActivity,
		id: Int
	): String {
		// A resolved string that is blank is returned as "" instead.
		return if (!checkNullorBlank(context.getResources().getString(id))) {
			context.getResources().getString(id)
		} else {
			""
		}
	}

	fun getStringFromIntWithParam(
		context: GalviLorFragmentActivity,
		id: Int,
		param: Long
	): String {
		return if (!checkNullorBlank(context.getResources().getString(id, param))) {
			context.getResources().getString(
				id,
				param
			)
		} else {
			""
		}
	}

	fun getCachedDeviceListData(): String? {
		// The result starts as "" and is replaced only by a non-null cached value. A missing
		// entry, a null dBHelper or any error therefore returns "".
		var value: String? = ""

		try {
			val cacheDataBean: CacheDataBean? = GalviLor.dBHelper!!.getCachedData("account/current/device/list")

			if (cacheDataBean != null && cacheDataBean.value != null) {
				value = cacheDataBean.value
			}
		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
		}

		return value
	}

	val language: String
		get() {
			var lang = Locale.getDefault().language

			try {
				// Only "zh" with the Hans script becomes "zh-" plus the script as reported, for
				// example "zh-Hans". Other Chinese scripts stay "zh".
				if (lang.equals("zh", ignoreCase = true)) {
					/**
					 * For simplified chinese (hans) append the script to lang
					 */
					val script = Locale.getDefault().script

					if (script.equals("hans", ignoreCase = true)) {
						lang = lang + "-" + script
					}
				}
			} catch (e: Exception) {
				AndroidLog.logException(TAG, e)
			}

			return lang
		}
}
