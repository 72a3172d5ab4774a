package com.galvilor.alldevice.parser

import android.content.Context
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.bean.TopWalkersBean
import com.galvilor.alldevice.utils.WsConstants
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JSONParser {

	fun getCompareTeamBeans(): ArrayList<CompareTeamsBean>? {
		return compareTeamBeans
	}

	fun setCompareTeamBeans(compareTeamBeans: ArrayList<CompareTeamsBean>?) {
		JSONParser.compareTeamBeans = compareTeamBeans
	}

	// this method is used to parse the compare teams response
	fun parseCompareTeamsResponse(response: String?): ArrayList<CompareTeamsBean>? {
		// Reset first so sortTeams builds on this response only. If the JSON fails to parse, the
		// list stays null and an empty teamBeans is returned.
		compareTeamBeans = null
		var bean: CompareTeamsBean
		var teamBeans: ArrayList<CompareTeamsBean>? = ArrayList<CompareTeamsBean>()
		try {
			var jo = JSONObject(response)
			compareTeamBeans = ArrayList()
			var itr = jo.keys()
			var key: String
			var teamObj: JSONObject
			while (itr.hasNext()) {
				key = itr.next()
				try {
					// A key whose value is not an object fails inside the inner try, and only that
					// key is skipped.
					teamObj = jo.optJSONObject(key)
					bean = CompareTeamsBean()
					if ((teamObj.has(WsConstants.COMPARE_TEAMS.G_ID) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.G_ID))) bean.setgId(teamObj.optString(WsConstants.COMPARE_TEAMS.G_ID))

					if ((teamObj.has(WsConstants.COMPARE_TEAMS.N_ID) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.N_ID))) bean.setnId(teamObj.optInt(WsConstants.COMPARE_TEAMS.N_ID))

					if ((teamObj.has(WsConstants.COMPARE_TEAMS.RANK) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.RANK)))
						bean.setRank(teamObj.optInt(WsConstants.COMPARE_TEAMS.RANK))

					if ((teamObj.has(WsConstants.COMPARE_TEAMS.NAME) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.NAME)))
						bean.setName(teamObj.optString(WsConstants.COMPARE_TEAMS.NAME))
					if ((teamObj.has(WsConstants.COMPARE_TEAMS.MSG) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.MSG)))
						bean.setMsg(teamObj.optString(WsConstants.COMPARE_TEAMS.MSG))

					if ((teamObj.has(WsConstants.COMPARE_TEAMS.TOTAL_STEPS) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.TOTAL_STEPS)))
						bean.setTotalSteps(teamObj.optLong(WsConstants.COMPARE_TEAMS.TOTAL_STEPS))
					if ((teamObj.has(WsConstants.COMPARE_TEAMS.TOTAL_DAYS) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.TOTAL_DAYS)))
						bean.setTotalDays(teamObj.optInt(WsConstants.COMPARE_TEAMS.TOTAL_DAYS))

					if ((teamObj.has(WsConstants.COMPARE_TEAMS.TOTAL_MEMBERS) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.TOTAL_MEMBERS)))
						bean.setTotalMembers(teamObj.optInt(WsConstants.COMPARE_TEAMS.TOTAL_MEMBERS))
					if ((teamObj.has(WsConstants.COMPARE_TEAMS.PERCENT) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.PERCENT)))
						bean.setPercent(teamObj.optDouble(WsConstants.COMPARE_TEAMS.PERCENT))

					if ((teamObj.has(WsConstants.COMPARE_TEAMS.TOTAL_SUM) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.TOTAL_SUM)))
						bean.setTotalSum(teamObj.optString(WsConstants.COMPARE_TEAMS.TOTAL_SUM))

					if ((teamObj.has(WsConstants.COMPARE_TEAMS.GROUP_IMAGE) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.GROUP_IMAGE)))
						bean.setGroupImage(teamObj.optString(WsConstants.COMPARE_TEAMS.GROUP_IMAGE))

					// These flags check only has(), so an explicit JSON null reads as false.
					if (teamObj.has(WsConstants.COMPARE_TEAMS.MY_TEAMS)) bean.setMyteams(teamObj.optBoolean(WsConstants.COMPARE_TEAMS.MY_TEAMS))

					if (teamObj.has(WsConstants.COMPARE_TEAMS.GROUP_PRIVACY)) bean.setGroupPrivacy(teamObj.optBoolean(WsConstants.COMPARE_TEAMS.GROUP_PRIVACY))

					if (teamObj.has(WsConstants.COMPARE_TEAMS.LEAVE)) bean.setLeave(teamObj.optBoolean(WsConstants.COMPARE_TEAMS.LEAVE))

					if (teamObj.has(WsConstants.COMPARE_TEAMS.JOIN)) bean.setJoin(teamObj.optBoolean(WsConstants.COMPARE_TEAMS.JOIN))

					if (teamObj.has(WsConstants.COMPARE_TEAMS.NONE)) bean.setNone(teamObj.optBoolean(WsConstants.COMPARE_TEAMS.NONE))


					if (teamObj.has(WsConstants.COMPARE_TEAMS.NO_OF_MEMBERS)) bean.setNoOfMembers(teamObj.optInt(WsConstants.COMPARE_TEAMS.NO_OF_MEMBERS))

					if (teamObj.has(WsConstants.COMPARE_TEAMS.MESSAGE)) bean.setMessage(teamObj.optBoolean(WsConstants.COMPARE_TEAMS.MESSAGE))

					// sortTeams returns the shared list, so after any entry teamBeans is the same
					// list as compareTeamBeans.
					teamBeans = sortTeams(bean)

				} catch (e: Exception) {
					AndroidLog.i(TAG, "Exception in compare teams.." + e.message + e.cause)
				}

			}
		} catch (e: JSONException) {
			e.printStackTrace()
		}
		return teamBeans
	}

	// this method is used to parse the compare friends response
	fun parseCompareBuddiesResponse(response: String?, selectedFriends: HashMap<String, BuddyBean>?): ArrayList<BuddyBean>? {
		// Stays null if the response is not valid JSON, and is an empty list if it has no keys.
		var buddieBeans: ArrayList<BuddyBean>? = null
		compareFriendsBeans = null
		var buddyBean: BuddyBean? = null
		var buddyId: String? = null
		try {
			var jsonObj = JSONObject(response)
			var itr = jsonObj.keys()
			var innerObject: JSONObject? = null
			compareFriendsBeans = ArrayList()
			buddieBeans = ArrayList()
			while (itr.hasNext()) {
				buddyId = itr.next()
				try {
					// The bean from selectedFriends is updated in place. An id missing from the
					// map, or a null map, throws inside the inner try, and that id is skipped.
					buddyBean = selectedFriends!![buddyId]
					innerObject = jsonObj.getJSONObject(buddyId)
					if ((innerObject.has(WsConstants.COMPARE_FRIENDS.TOTAL) && !innerObject.isNull(WsConstants.COMPARE_FRIENDS.TOTAL))) buddyBean!!.stepsTaken = innerObject.optString(WsConstants.COMPARE_FRIENDS.TOTAL)

					if ((innerObject.has(WsConstants.COMPARE_FRIENDS.DISPLAY_ACTIVE_MINS) && !innerObject.isNull(WsConstants.COMPARE_FRIENDS.DISPLAY_ACTIVE_MINS))) buddyBean!!.displayMinutes = innerObject.optString(WsConstants.COMPARE_FRIENDS.DISPLAY_ACTIVE_MINS)

					if (innerObject.has(WsConstants.COMPARE_FRIENDS.MESSAGE)) buddyBean!!.messageDisabled = innerObject.optBoolean(WsConstants.COMPARE_FRIENDS.MESSAGE)

					buddieBeans = sortMyWalkingFriends(buddyBean!!)
				} catch (innerException: Exception) {
					AndroidLog.i(TAG, "error in taking steps from comapre buddie response" + innerException.message + innerException.cause)
				}
			}
		} catch (e: JSONException) {
			e.printStackTrace()
		}
		return buddieBeans
	}

	// this method is used to sort the compare firnds beans
	fun sortMyWalkingFriends(buddyBean: BuddyBean): ArrayList<BuddyBean>? {
		try {
			var i = 0
			val size = compareFriendsBeans!!.size
			while (i < size) {
				val friendBean = compareFriendsBeans!!.get(i)
				// Keeps friends in descending step order, with ties placed after existing entries.
				// A null or non-numeric stepsTaken throws, is logged below, and that friend is
				// never added.
				if (buddyBean.stepsTaken!!.toDouble() > friendBean.stepsTaken!!.toDouble()) {
					var swpMapCount = compareFriendsBeans!!.size
					var b = i + 1
					if (b <= swpMapCount) {
						while (true) {
							try {
								// Same shifting as in sortTeams: set past the end throws and falls
								// back to add, so each insertion grows the list by exactly one.
								compareFriendsBeans!!.set(swpMapCount, compareFriendsBeans!!.get(swpMapCount - 1))
							} catch (e: Exception) {
								compareFriendsBeans!!.add(swpMapCount, compareFriendsBeans!!.get(swpMapCount - 1))
							}

							if (swpMapCount == b) {
								break
							}
							--swpMapCount
						}
					}

					compareFriendsBeans!!.set(i, buddyBean)
					return compareFriendsBeans
				}
				i++
			}

			compareFriendsBeans!!.add(compareFriendsBeans!!.size, buddyBean)
		} catch (e: Exception) {
			AndroidLog.i(TAG, "Exception in sorting of my walking friends" + e.message + " cause " + e.cause)
		}

		return compareFriendsBeans
	}

	// this method is used to sort the compare teams
	fun sortTeams(compareTeamsBean: CompareTeamsBean): ArrayList<CompareTeamsBean>? {
		try {
			var i = 0
			val size = compareTeamBeans!!.size
			while (i < size) {
				val bean = compareTeamBeans!!.get(i)
				// Keeps the list in ascending rank order; the strict comparison places a new team
				// after any team with an equal rank.
				if (compareTeamsBean.rank < bean.rank) {
					var mapCount = compareTeamBeans!!.size
					var b = i + 1
					if (b <= mapCount) {
						while (true) {
							try {
								// An index equal to the size makes set throw; the catch appends a
								// copy of the last element instead, growing the list by one before
								// shifting. Example with ranks [1,3], inserting 2: i=1,
								// mapCount=2, b=2; add gives [1,3,3], the loop stops, and set(1)
								// gives [1,2,3].
								compareTeamBeans!!.set(mapCount, compareTeamBeans!!.get(mapCount - 1))
							} catch (e: Exception) {
								compareTeamBeans!!.add(mapCount, compareTeamBeans!!.get(mapCount - 1))
							}

							if (mapCount == b) {
								break
							}
							--mapCount
						}
					}

					compareTeamBeans!!.set(i, compareTeamsBean)
					return compareTeamBeans
				}
				i++
			}
			compareTeamBeans!!.add(compareTeamBeans!!.size, compareTeamsBean)
			return compareTeamBeans
		} catch (e: Exception) {
			AndroidLog.i(TAG, "Exception in sorting of compare friends" + e.message + " cause " + e.cause)

		}

		return compareTeamBeans
	}

	// this method is used to get the maximum steps out of all comapred buddies
	fun getMaxSteps(response: String?): Double {
		var buddieBeans: ArrayList<BuddyBean> = ArrayList()
		var buddyId: String? = null
		var jsonObj: JSONObject
		// Starting at zero means an empty or unparsable response returns 0.0, and negative totals
		// never replace it.
		var maxSteps = 0.0
		try {
			jsonObj = JSONObject(response)
			var itr = jsonObj.keys()
			var innerObject: JSONObject
			while (itr.hasNext()) {

				buddyId = itr.next()
				try {
					innerObject = jsonObj.getJSONObject(buddyId)
					if ((innerObject.has(WsConstants.COMPARE_FRIENDS.TOTAL)) && !(innerObject.isNull(WsConstants.COMPARE_FRIENDS.TOTAL))) {
						// A non-numeric total throws into the inner catch and is left out of the
						// maximum.
						var totalSteps = java.lang.Double.parseDouble(innerObject.optString(WsConstants.COMPARE_FRIENDS.TOTAL))
						if (totalSteps > maxSteps) maxSteps = totalSteps
					}

				} catch (innerException: Exception) {
					AndroidLog.i(TAG, "error in taking steps from comapre buddie response")
				}

			}
		} catch (e: JSONException) {
			e.printStackTrace()
		}

		return maxSteps
	}

	@Throws(JSONException::class)
	fun parseTopWalkersResponse(context: Context, response: String?): ArrayList<TopWalkersBean> {
		var topWalkersBeans: ArrayList<TopWalkersBean> = ArrayList<TopWalkersBean>()
		var topWalkerObject: JSONObject
		var bean: TopWalkersBean
		// get the topwalkers  by using constants
		var topWalkersArray = JSONArray(response)
		if (topWalkersArray.length() > 0) {
			var topWalkArraLength = topWalkersArray.length()
			for (i in 0..topWalkArraLength - 1) {
				topWalkerObject = topWalkersArray.optJSONObject(i)
				bean = TopWalkersBean()

				if ((topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.TOTAL) && !topWalkerObject.isNull(WsConstants.TOP_WALKERS_KEY.TOTAL))) bean.setTotal(topWalkerObject.optString(WsConstants.TOP_WALKERS_KEY.TOTAL))

				if ((topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.NAME) && !topWalkerObject.isNull(WsConstants.TOP_WALKERS_KEY.NAME))) bean.setName(topWalkerObject.optString(WsConstants.TOP_WALKERS_KEY.NAME))

				if ((topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.IMAGE) && !topWalkerObject.isNull(WsConstants.TOP_WALKERS_KEY.IMAGE))) bean.setImage(topWalkerObject.optString(WsConstants.TOP_WALKERS_KEY.IMAGE))

				if ((topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.U_ID) && !topWalkerObject.isNull(WsConstants.TOP_WALKERS_KEY.U_ID))) bean.setuId(topWalkerObject.optString(WsConstants.TOP_WALKERS_KEY.U_ID))

				if ((topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.G_ID) && !topWalkerObject.isNull(WsConstants.TOP_WALKERS_KEY.G_ID))) bean.setgId(topWalkerObject.optInt(WsConstants.TOP_WALKERS_KEY.G_ID))

				if ((topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.RANK) && !topWalkerObject.isNull(WsConstants.TOP_WALKERS_KEY.RANK)))
					bean.setRank(topWalkerObject.optInt(WsConstants.TOP_WALKERS_KEY.RANK))

				if ((topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.DISPLAY_ACTIVE_MINS) && !topWalkerObject.isNull(WsConstants.TOP_WALKERS_KEY.DISPLAY_ACTIVE_MINS))) bean.setDisplayMinutes(topWalkerObject.optString(WsConstants.TOP_WALKERS_KEY.DISPLAY_ACTIVE_MINS))

				if ((topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.FRIEND) && !topWalkerObject.isNull(WsConstants.TOP_WALKERS_KEY.FRIEND))) bean.setFriend(topWalkerObject.optBoolean(WsConstants.TOP_WALKERS_KEY.FRIEND))

				if (topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.LOGGED_USER)) bean.setLoggedUser(topWalkerObject.optBoolean(WsConstants.TOP_WALKERS_KEY.LOGGED_USER))

				// The logged-in user is moved to the front and shown under a localized label. If
				// several entries carry the flag, the last one ends up first.
				if (bean.isLoggedUser) {
					try {
						bean.setName(context.resources.getString(R.string.top_walkers_you))
					} catch (e: Exception) {
						bean.setName("You")
					}

					topWalkersBeans.add(0, bean)
				} else topWalkersBeans.add(bean)
			}
		}
		return topWalkersBeans
	}

	companion object {

		private val TAG: String = JSONParser::class.java.simpleName
		private var compareFriendsBeans: ArrayList<BuddyBean>? = null
		/**
		 * Kept in the companion object, so the same list is shared by every JSONParser instance.
		 * Each parse call replaces it, and the getter returns whatever the last parse left.
		 */
		private var compareTeamBeans: ArrayList<CompareTeamsBean>? = null

		// to check google fit device is there
		@JvmStatic
		fun doesUserHasGoogleFitDevice(response: String?): Boolean {
			try{
				var jsonObject = JSONObject(response)
				// True only when the key is present and not JSON null. Unparsable input returns
				// false.
				if ((jsonObject.has("google:fit") && !jsonObject.isNull("google:fit"))) {
					AndroidLog.i(TAG, "Google Fit Device found")
					return true
				}
			} catch (e: JSONException) {
				e.printStackTrace()
			}

			return false
		}

		// to check samsung health device is there
		@JvmStatic
		fun doesUserHasSamsungHealthDevice(response: String?): Boolean {
			try{
				var jsonObject = JSONObject(response)
				// True only when the key is present and not JSON null. Unparsable input returns
				// false.
				if ((jsonObject.has("samsung:health") && !jsonObject.isNull("samsung:health"))) {
					AndroidLog.i(TAG, "Samsung Health Device found")
					return true
				}
			} catch (e: JSONException) {
				e.printStackTrace()
			}

			return false
		}
	}
}
