package com.galvilor.alldevice.parser

import android.content.Context
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.BadgeCategoryBean
import com.galvilor.alldevice.bean.BadgesBean
import com.galvilor.alldevice.bean.FoodItemDetailsBean
import com.galvilor.alldevice.bean.FoodMeasuresBean
import com.galvilor.alldevice.bean.UserGoalsBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

public class JSONParser {

    companion object {

        // JSON Node names
        private val TAG: kotlin.String = JSONParser::class.java.simpleName
        private val KEY_ERROR = "error"
        private val KEY_STATUS = "status"
        private val KEY_ID = "id"
        private val KEY_NAME = "name"
        private val KEY_DESCRIPTION = "description"
        private val KEY_ORDER = "order"
        private val KEY_BADGES = "badges"
        private val KEY_ICON = "icon"
        private val KEY_AWARDED = "awarded"
        private val KEY_COUNT = "count"
        private val KEY_LAST_DT_AWARDED = "last_datetime_awarded"
    }

    //Parse Badges Response
    fun parseBadgesResponse(response: kotlin.String?): LinkedHashMap<kotlin.String, BadgeCategoryBean>? {
        val map = LinkedHashMap<kotlin.String, BadgeCategoryBean>()
        val arrayListBadgeCategoryBeans = ArrayList<BadgeCategoryBean>()
        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.has(KEY_ERROR)) {
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val mapKey = iterator.next()
                    val badgeCategoryBean = BadgeCategoryBean()
                    // A category value that is not an object makes the has() call below throw. The
                    // outer catch then stops the loop, keeping the categories already collected.
                    val jsonObjectBadgeCategory = jsonObject.optJSONObject(mapKey)

                    if (jsonObjectBadgeCategory.has(KEY_ID) && !jsonObjectBadgeCategory.isNull(
                            KEY_ID
                        )
                    ) {
                        badgeCategoryBean.categoryId =
                            jsonObjectBadgeCategory.optString(KEY_ID)
                    }

                    if (jsonObjectBadgeCategory.has(KEY_NAME) && !jsonObjectBadgeCategory.isNull(
                            KEY_NAME
                        )
                    ) {
                        badgeCategoryBean.categoryName =
                            jsonObjectBadgeCategory.optString(KEY_NAME)
                    }

                    if (jsonObjectBadgeCategory.has(KEY_DESCRIPTION) && !jsonObjectBadgeCategory.isNull(
                            KEY_DESCRIPTION
                        )
                    ) {
                        badgeCategoryBean.categoryDesc =
                            jsonObjectBadgeCategory.optString(KEY_DESCRIPTION)
                    }

                    // Only presence is checked here. A null or non-numeric order becomes 0 through
                    // optInt.
                    if (jsonObjectBadgeCategory.has(KEY_ORDER)) {
                        badgeCategoryBean.order = jsonObjectBadgeCategory.optInt(KEY_ORDER)
                    }

                    if (jsonObjectBadgeCategory.has(KEY_BADGES) && !jsonObjectBadgeCategory.isNull(
                            KEY_BADGES
                        )
                    ) {
                        val jsonArrayAllBadges =
                            jsonObjectBadgeCategory.getJSONArray(KEY_BADGES)
                        val arrayListAllBadges = ArrayList<BadgesBean>()
                        val jLen = jsonArrayAllBadges.length()
                        for (i in 0 until jLen) {
                            val badgesBean = BadgesBean()
                            val jsonObjectAllBadges = jsonArrayAllBadges.getJSONObject(i)

                            if (jsonObjectAllBadges.has(KEY_ID) && !jsonObjectAllBadges.isNull(
                                    KEY_ID
                                )
                            ) {
                                // optInt also converts numeric strings, so "12" becomes 12.
                                // Non-numeric ids become 0.
                                badgesBean.badgeId = jsonObjectAllBadges.optInt(KEY_ID)
                            }

                            if (jsonObjectAllBadges.has(KEY_ICON) && !jsonObjectAllBadges.isNull(
                                    KEY_ICON
                                )
                            ) {
                                badgesBean.imageIcon = jsonObjectAllBadges.optString(KEY_ICON)
                            }

                            if (jsonObjectAllBadges.has(KEY_NAME) && !jsonObjectAllBadges.isNull(
                                    KEY_NAME
                                )
                            ) {
                                badgesBean.badgeName = jsonObjectAllBadges.optString(KEY_NAME)
                            }

                            if (jsonObjectAllBadges.has(KEY_DESCRIPTION) && !jsonObjectAllBadges.isNull(
                                    KEY_DESCRIPTION
                                )
                            ) {
                                badgesBean.badgeDesc =
                                    jsonObjectAllBadges.optString(KEY_DESCRIPTION)
                            }

                            if (jsonObjectAllBadges.has(KEY_ORDER)) {
                                badgesBean.order = jsonObjectAllBadges.optInt(KEY_ORDER)
                            }

                            arrayListAllBadges.add(badgesBean)
                        }//for(int i = 0; i < jLen; i++) ENDS

                        badgeCategoryBean.arrayListAllBadges = arrayListAllBadges
                    }//if(jsonObjectBadgeCategory.has(KEY_BADGES) ENDS

                    if (jsonObjectBadgeCategory.has(KEY_AWARDED) && !jsonObjectBadgeCategory.isNull(
                            KEY_AWARDED
                        )
                    ) {
                        val jsonArrayAwardedBadges =
                            jsonObjectBadgeCategory.getJSONArray(KEY_AWARDED)
                        val arrayListAwardedBadges = ArrayList<BadgesBean>()
                        val jLen = jsonArrayAwardedBadges.length()
                        for (i in 0 until jLen) {
                            val badgesBean = BadgesBean()
                            val jsonObjectAwardedBadges = jsonArrayAwardedBadges.getJSONObject(i)

                            if (jsonObjectAwardedBadges.has(KEY_ID) && !jsonObjectAwardedBadges.isNull(
                                    KEY_ID
                                )
                            ) {
                                badgesBean.badgeId = jsonObjectAwardedBadges.optInt(KEY_ID)
                            }

                            if (jsonObjectAwardedBadges.has(KEY_ICON) && !jsonObjectAwardedBadges.isNull(
                                    KEY_ICON
                                )
                            ) {
                                badgesBean.imageIcon = jsonObjectAwardedBadges.optString(KEY_ICON)
                            }

                            if (jsonObjectAwardedBadges.has(KEY_NAME) && !jsonObjectAwardedBadges.isNull(
                                    KEY_NAME
                                )
                            ) {
                                badgesBean.badgeName = jsonObjectAwardedBadges.optString(KEY_NAME)
                            }

                            if (jsonObjectAwardedBadges.has(KEY_DESCRIPTION) && !jsonObjectAwardedBadges.isNull(
                                    KEY_DESCRIPTION
                                )
                            ) {
                                badgesBean.badgeDesc =
                                    jsonObjectAwardedBadges.optString(KEY_DESCRIPTION)
                            }

                            if (jsonObjectAwardedBadges.has(KEY_COUNT) && !jsonObjectAwardedBadges.isNull(
                                    KEY_COUNT
                                )
                            ) {
                                // The count is kept as text, exactly as the server sent it.
                                badgesBean.badgeCount = jsonObjectAwardedBadges.optString(KEY_COUNT)
                            }

                            if (jsonObjectAwardedBadges.has(KEY_LAST_DT_AWARDED) && !jsonObjectAwardedBadges.isNull(
                                    KEY_LAST_DT_AWARDED
                                )
                            ) {
                                badgesBean.lastDateAwarded =
                                    jsonObjectAwardedBadges.optString(KEY_LAST_DT_AWARDED)
                            }

                            arrayListAwardedBadges.add(badgesBean)

                        }//for(int i = 0; i < jLen; i++) ENDS

                        badgeCategoryBean.arrayListAwardedBadges = arrayListAwardedBadges
                    }//if(jsonObjectBadgeCategory.has(KEY_AWARDED)) ENDS

                    // The JSON property name becomes the map key after sorting. Keys of one
                    // JSONObject are unique, so no category is overwritten.
                    badgeCategoryBean.key = mapKey
                    arrayListBadgeCategoryBeans.add(badgeCategoryBean)
                }
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so callers never see an exception from this method.
            AndroidLog.e(TAG, e.message)
        }

        // The list is sorted before the map is filled so that LinkedHashMap iteration follows
        // comparator order, not JSON key order. Categories parsed before an exception are still
        // sorted and returned. An error response yields an empty map.
        Collections.sort(arrayListBadgeCategoryBeans, Utils.badgeCategoryComparator)
        for(badgeCategoryBean in arrayListBadgeCategoryBeans) {
            map.put(badgeCategoryBean.key, badgeCategoryBean)
        }

        return map
    }

    fun parseSearchFood(response: kotlin.String?): ArrayList<FoodItemDetailsBean>? {

        var searchResultBean: FoodItemDetailsBean? = null
        var searchFoodBeanList: ArrayList<FoodItemDetailsBean>? = null
        try {
            val jsonObjectAllKeys = JSONObject(response)

            if (jsonObjectAllKeys.has("status") && !jsonObjectAllKeys.isNull(
                    "status"
                )
            ) {

                val strStatusWithSpace = jsonObjectAllKeys.optString("status")
                // Strips leading and trailing characters at or below a space, including control
                // characters, so " 200\n" still matches "200".
                val strStatusWithoutSpace = strStatusWithSpace.trim({ it <= ' ' })

                if (strStatusWithoutSpace == "200") {

                    if (jsonObjectAllKeys.has(WsConstants.SEARCH_FOOD.GROUPS) && !jsonObjectAllKeys.isNull(
                            WsConstants.SEARCH_FOOD.GROUPS
                        )
                    ) {

                        // The list is created only once status is 200 and groups is present and
                        // non-null. Otherwise the method returns null, not an empty list. A groups
                        // value that is not an object gives an empty list.
                        searchFoodBeanList = ArrayList<FoodItemDetailsBean>()
                        val foodGroupType =
                            jsonObjectAllKeys.opt(WsConstants.SEARCH_FOOD.GROUPS)
                        if (foodGroupType is JSONObject) {
                            val JsonObjectfoodGrouptypes =
                                jsonObjectAllKeys.optJSONObject(WsConstants.SEARCH_FOOD.GROUPS)
                            val iterator = JsonObjectfoodGrouptypes.keys()

                            // Every group key is counted, including keys whose value is not an
                            // array. type_id is therefore the key's position in the order keys()
                            // yields: breakfast, lunch, dinner give 0, 1, 2.
                            var foodTypeID = 0
                            while (iterator.hasNext()) {
                                val foodType = iterator.next()
                                val jsonArrayFoodList =
                                    JsonObjectfoodGrouptypes.optJSONArray(foodType)
                                if (null != jsonArrayFoodList) {
                                    // The array is walked from the end, so items are added in
                                    // reverse. For [a, b, c] the list gets c, b, a.
                                    for (i in jsonArrayFoodList.length() - 1 downTo 0) {

                                        // A non-object element throws ClassCastException, which
                                        // the JSONException catch below does not handle. A missing
                                        // id makes getString throw JSONException, which ends the
                                        // loop and returns the items collected so far.
                                        val jsonObjectFoodItem = jsonArrayFoodList.get(i) as JSONObject
                                        searchResultBean = FoodItemDetailsBean()
                                        //ID
                                        searchResultBean.food_id =
                                            jsonObjectFoodItem.getString(WsConstants.SEARCH_FOOD.ID)
                                        //index of the food group
                                        searchResultBean.type_id = foodTypeID
                                        //String key in JsonObject "breakfast" etc
                                        searchResultBean.food_type = foodType
                                        //desc
                                        if (!jsonObjectFoodItem.isNull(WsConstants.SEARCH_FOOD.DESC)) {
                                            searchResultBean.meal =
                                                jsonObjectFoodItem.optString(WsConstants.SEARCH_FOOD.DESC)
                                        }

                                        //add it to list
                                        searchFoodBeanList.add(searchResultBean)

                                    }//for(int i = jsonArrayFoodList.length() - 1; i >= 0; i--) ENDS
                                }//if(null != jsonArrayFoodList) ENDS
                                foodTypeID++
                            }//while(iterator.hasNext()) ENDS
                        }// if(foodGroupType instanceof JSONObject) ENDS
                    }//if(jsonObjectAllKeys.has(GROUPS) && !jsonObjectAllKeys.isNull(GROUPS))
                }//if("200".equals(strStatusWithoutSpace))
            }//if(jsonObjectAllKeys.has(STATUS) && !jsonObjectAllKeys.isNull(STATUS))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return searchFoodBeanList
    }

    fun parseRecentlySearched(context: Context,response: kotlin.String?): ArrayList<FoodItemDetailsBean>? {
        var searchResultBean: FoodItemDetailsBean? = null
        val recentlySearchedFoodList = ArrayList<FoodItemDetailsBean>()
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has(KEY_STATUS) && !jsonObject.isNull(KEY_STATUS)) {
                val strStatus = jsonObject.optString(KEY_STATUS)
                // This status is compared untrimmed, unlike parseSearchFood, so " 200" is treated
                // as a failure here.
                if (strStatus == "200") {
                    if (jsonObject.has(WsConstants.RECENTLY_SEARCHED_FOOD.FOODS) && !jsonObject.isNull(
                            WsConstants.RECENTLY_SEARCHED_FOOD.FOODS
                        )
                    ) {
                        val jsonObjectFoods = jsonObject.optJSONArray(WsConstants.RECENTLY_SEARCHED_FOOD.FOODS)


                        if(jsonObjectFoods.length()>0){
                            // Reversed like the other food lists: the last server entry becomes
                            // the first list item.
                            for (i in jsonObjectFoods.length() - 1 downTo 0) {
                                val jsonObjectFoodItem = jsonObjectFoods.getJSONObject(i)
                                if (jsonObjectFoodItem != null) {
                                    searchResultBean = FoodItemDetailsBean()
                                    searchResultBean.food_id = jsonObjectFoodItem.optString(WsConstants.RECENTLY_SEARCHED_FOOD.FOOD_ID)
                                    searchResultBean.meal = jsonObjectFoodItem.optString(WsConstants.RECENTLY_SEARCHED_FOOD.NAME)
                                    //Hardcode the type as recently used
                                    searchResultBean.food_type= context.resources.getString(
                                        R.string.recently_used)
                                    // All recent entries share type 0 and the localized "recently
                                    // used" label, whatever their original group was.
                                    searchResultBean.type_id = 0

                                    recentlySearchedFoodList.add(searchResultBean)

                                }
                            }
                        }

                    }//if(jsonObject.has(FOODS) && !jsonObject.isNull(FOODS)) ENDS
                }//if("200".equals(strStatus)) ENDS
            }//if(jsonObject.has(KEY_STATUS) && !jsonObject.isNull(KEY_STATUS)) ENDS
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return recentlySearchedFoodList

    }

    fun parseChangePasswordResponse(response: kotlin.String?): Boolean {

        var isPasswordChangedSuccessfully = false

        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has(WsConstants.CHANGE_PASSWORD_KEYS.HASH) && !jsonObject.isNull(
                    WsConstants.CHANGE_PASSWORD_KEYS.HASH
                )
            ) {
                // Success is decided only by the presence of a non-null hash. Its value is not
                // inspected.
                isPasswordChangedSuccessfully = true
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return isPasswordChangedSuccessfully
    }

    fun parseUpdateHealthResponse(response: kotlin.String?): Boolean {

        var isPasswordChangedSuccessfully = false

        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has(WsConstants.UPDATE_HEALTH_PROFILE_KEYS.STATUS) && !jsonObject.isNull(
                    WsConstants.UPDATE_HEALTH_PROFILE_KEYS.STATUS
                )
            ) {
                // "OK", "ok" and "Ok" all count as success. Any other status, a missing status or
                // malformed JSON returns false.
                if (jsonObject.optString(WsConstants.UPDATE_HEALTH_PROFILE_KEYS.STATUS).equals(
                        "OK",
                        ignoreCase = true
                    )
                ) {
                    isPasswordChangedSuccessfully = true
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return isPasswordChangedSuccessfully
    }

    fun parseFoodMeasures(response: kotlin.String?): ArrayList<FoodMeasuresBean>? {
        var measureBean: FoodMeasuresBean

        val arrayFoodMeasures = ArrayList<FoodMeasuresBean>()
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("status") && !jsonObject.isNull("status")) {
                val strStatus = jsonObject.optString("status")

                //status: 200 for sucessful ops
                if ("200" == strStatus) {
                    if (jsonObject.has(WsConstants.GET_FOOD_MEASURES_KEYS.MEASURES) && !jsonObject.isNull(
                            WsConstants.GET_FOOD_MEASURES_KEYS.MEASURES
                        )
                    ) {
                        // Despite its name this holds the measures array itself. It is read in
                        // reverse, so the last measure comes first.
                        val lenReversed = jsonObject.optJSONArray(WsConstants.GET_FOOD_MEASURES_KEYS.MEASURES)
                        if (null != lenReversed && lenReversed.length() > 0) {
                            for (i in lenReversed.length() - 1 downTo 0) {
                                measureBean = FoodMeasuresBean()
                                val jsonObjectFoodItem = lenReversed.getJSONObject(i)
                                measureBean.measure_id =
                                    jsonObjectFoodItem.optString(WsConstants.GET_FOOD_MEASURES_KEYS.MEASURE_ID)
                                measureBean.name =
                                    jsonObjectFoodItem.optString(WsConstants.GET_FOOD_MEASURES_KEYS.NAME)
                                measureBean.calorie_count =
                                    jsonObjectFoodItem.optString(WsConstants.GET_FOOD_MEASURES_KEYS.CALORIE_COUNT)
                                arrayFoodMeasures.add(measureBean)
                            }//for(int i = lenReversed.length() - 1; i >= 0 ; i--) ENDS
                        }//if(null != lenReversed && lenReversed.length() > 0) ENDS
                    }//if(jsonObject.has(MEASURES) && !jsonObject.isNull(MEASURES)) ENDS
                }//if("200".equals(strStatus)) ENDS
            }//if(jsonObject.has("status")) ENDS
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return arrayFoodMeasures
    }

    fun parseUserGoalsResponse(response: kotlin.String?):ArrayList<UserGoalsBean>? {
        var userGoalsBean: UserGoalsBean
        val arrListUserGoalsBeans = ArrayList<UserGoalsBean>()
        val arrListProgramGoalsBeans = ArrayList<UserGoalsBean>()
        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.has(KEY_ERROR)) {

                val keys : Iterator<String> = jsonObject.keys()
                while(keys.hasNext()){
                    val key = keys.next()
                    userGoalsBean= UserGoalsBean()
                    userGoalsBean.goalName = key

                    // A key from keys() is always present, so this only skips null goals. Such a
                    // goal is still added with just its name.
                    if (jsonObject.has(key) && !jsonObject.isNull(key)) {

                        // A goal value that is not an object throws here. The outer catch then
                        // returns the goals gathered so far, without a "programGoal" entry.
                        val jsonObjSingleGoalInfo = jsonObject.getJSONObject(key)

                        //Set the goal target
                        if(jsonObjSingleGoalInfo.has(WsConstants.GET_USER_GOALS.TARGET) && !jsonObjSingleGoalInfo.isNull(WsConstants.GET_USER_GOALS.TARGET)) {
                            /** The target is read as an array first, otherwise as a plain value **/
                            try {
                                val arrayTarget = jsonObjSingleGoalInfo.getJSONArray(WsConstants.GET_USER_GOALS.TARGET)
                                // An empty target array makes get(0) throw, and the fallback below
                                // then stores the array's text, "[]". getBeanWithMinAmount cannot
                                // convert that to a number.
                                userGoalsBean.target = arrayTarget.get(0).toString()
                            }catch (e: Exception){
                                userGoalsBean.target=jsonObjSingleGoalInfo.optString(WsConstants.GET_USER_GOALS.TARGET)
                            }

                        }

                        //is Editable
                        if(jsonObjSingleGoalInfo.has(WsConstants.GET_USER_GOALS.ISEDITABLE) && !jsonObjSingleGoalInfo.isNull(WsConstants.GET_USER_GOALS.ISEDITABLE)) {
                            // optBoolean also accepts the strings "true" and "false". Other values
                            // give false.
                            userGoalsBean.editable = jsonObjSingleGoalInfo.optBoolean(WsConstants.GET_USER_GOALS.ISEDITABLE)
                        }

                        //Added Date - metric.restrictions.time.between_on[0]
                        if(jsonObjSingleGoalInfo.has(WsConstants.GET_USER_GOALS.METRIC) && !jsonObjSingleGoalInfo.isNull(WsConstants.GET_USER_GOALS.METRIC)) {
                            // A metric value that is not an object makes this call throw, which
                            // ends parsing through the outer catch.
                            if(jsonObjSingleGoalInfo.optJSONObject(WsConstants.GET_USER_GOALS.METRIC).has(WsConstants.GET_USER_GOALS.RESTRICTIONS) && !jsonObjSingleGoalInfo.optJSONObject(WsConstants.GET_USER_GOALS.METRIC).isNull(WsConstants.GET_USER_GOALS.RESTRICTIONS)) {
                                val jsonObjRestrictions = jsonObjSingleGoalInfo.optJSONObject(WsConstants.GET_USER_GOALS.METRIC).optJSONObject(WsConstants.GET_USER_GOALS.RESTRICTIONS)
                                if(jsonObjRestrictions.has(WsConstants.GET_USER_GOALS.TIME) && !jsonObjRestrictions.isNull(WsConstants.GET_USER_GOALS.TIME)) {
                                    val jsonObjTime = jsonObjRestrictions.optJSONObject(WsConstants.GET_USER_GOALS.TIME)
                                    val arrayBetweenOnDate = jsonObjTime.optJSONArray(WsConstants.GET_USER_GOALS.BETWEEN_ON)
                                    if(null != arrayBetweenOnDate){
                                        // The first between_on entry is taken as the added date. A
                                        // missing first entry gives an empty string.
                                        userGoalsBean.addedDate =arrayBetweenOnDate.optString(0)
                                    }
                                }
                            }
                        }

                        //Description may not be present
                        if(jsonObjSingleGoalInfo.has(WsConstants.GET_USER_GOALS.DESCRIPTION) && !jsonObjSingleGoalInfo.isNull(WsConstants.GET_USER_GOALS.DESCRIPTION)) {
                            userGoalsBean.description =jsonObjSingleGoalInfo.optString(WsConstants.GET_USER_GOALS.DESCRIPTION)
                        }

                        //Provided by ns
                        if(jsonObjSingleGoalInfo.has(WsConstants.GET_USER_GOALS.PROVIDEDBY) && !jsonObjSingleGoalInfo.isNull(WsConstants.GET_USER_GOALS.PROVIDEDBY)) {
                            val jsonObjProvidedBy = jsonObjSingleGoalInfo.getJSONObject(WsConstants.GET_USER_GOALS.PROVIDEDBY)
                            if(jsonObjProvidedBy.has(WsConstants.GET_USER_GOALS.NS) && !jsonObjProvidedBy.isNull(WsConstants.GET_USER_GOALS.NS)) {
                                userGoalsBean.providedById=jsonObjProvidedBy.optString(WsConstants.GET_USER_GOALS.NS)
                            }
                        }
                    }

                    //Goals with "-cs" in the key are program goals, except personal-cs

                    arrListUserGoalsBeans.add(userGoalsBean)
                    // This is a substring match, so any key containing "-cs" counts, for example
                    // "steps-cs". Only the exact key "personal-cs" is excluded. Program goals stay
                    // in arrListUserGoalsBeans as well.
                    if(key.contains("-cs") && key !="personal-cs"){
                        arrListProgramGoalsBeans.add(userGoalsBean)
                    }

                }
            }

            //The selected program goal is added as the last bean
            val lastUserGoalsBean = processProgramGoalBeans(arrListProgramGoalsBeans)
            AndroidLog.i(TAG,"selected program goal bean name:"+lastUserGoalsBean.goalName+" target : "+lastUserGoalsBean.target)
            // The selected bean is the same instance already added to arrListUserGoalsBeans above.
            // Renaming it also renames that earlier entry, so the list then holds this one object
            // twice, both times named "programGoal".
            lastUserGoalsBean.goalName="programGoal"
            arrListUserGoalsBeans.add(lastUserGoalsBean)

        } catch ( e:Exception) {
            e.printStackTrace()
        }

        return arrListUserGoalsBeans
    }

    /**
     * Picks one program goal from the list.
     * Goals provided by group come first, then goals with an empty or default provider,
     * then all others. Within the chosen set, a single goal is returned as is,
     * otherwise the goal with the minimum target is returned.
     */
    fun processProgramGoalBeans( arrListProgramGoalsBeans:ArrayList<UserGoalsBean>):UserGoalsBean{
        // This first element is returned when no bean has a non-null providedById, because then
        // none of the three groups below gets an entry.
        var selectedProgramGoal = arrListProgramGoalsBeans[0]
        val arrUserAdded = ArrayList<UserGoalsBean>() //provided by is empty or default
        val arrGroupProvided =ArrayList<UserGoalsBean>() //provided by is group
        val arrOtherProvided = ArrayList<UserGoalsBean>() //provided by is other than group, default or empty

        for (userGoalsBean in arrListProgramGoalsBeans){
            // Beans whose providedById is null are left out of every group.
            if(null != userGoalsBean && null != userGoalsBean.providedById){
                // Both "default" and "group" are compared ignoring case, so "Default" and "GROUP"
                // also match.
                if(userGoalsBean.providedById==""||
                    userGoalsBean.providedById.equals("default",true)){
                    arrUserAdded.add(userGoalsBean)
                }else if(userGoalsBean.providedById.equals("group",true)){
                    arrGroupProvided.add(userGoalsBean)
                }else{
                    arrOtherProvided.add(userGoalsBean)
                }
            }
        }
        // Priority is group, then empty or default, then any other provider. A lower-priority
        // group is used only when every higher one is empty.
        if(arrGroupProvided.size!=0){
            if(arrGroupProvided.size==1){
                return arrGroupProvided[0]
            }else{
                selectedProgramGoal =getBeanWithMinAmount(arrGroupProvided)
            }
        }else if(arrUserAdded.size!=0){
            if(arrUserAdded.size==1){
                return arrUserAdded[0]
            }else{
                selectedProgramGoal =getBeanWithMinAmount(arrUserAdded)
            }
        }else if(arrOtherProvided.size!=0){
            if(arrOtherProvided.size==1){
                return arrOtherProvided[0]
            }else{
                selectedProgramGoal =getBeanWithMinAmount(arrOtherProvided)
            }
        }
        return selectedProgramGoal
    }

    /**Method to return bean with the minimum target**/
    fun getBeanWithMinAmount(arrListProgramGoalsBeans:ArrayList<UserGoalsBean>):UserGoalsBean{
        var selectedProgramGoal = arrListProgramGoalsBeans[0]
        for (userGoalsBean in arrListProgramGoalsBeans){
            // A null target throws NullPointerException and a non-numeric target throws
            // NumberFormatException. Either one escapes to the caller's catch. Only strictly
            // smaller values replace the choice, so ties keep the earliest bean. For targets
            // "10000", "7500", "12000" the result is the "7500" bean.
            val targetTmp = selectedProgramGoal.target!!.toInt()
            val current = userGoalsBean.target!!.toInt()
            if(current<targetTmp){
                selectedProgramGoal =userGoalsBean
            }
        }
        return selectedProgramGoal
    }

    fun parseAboutResponse(response: kotlin.String?): kotlin.String? {


        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.has(KEY_ERROR) && jsonObject.has("about") && !jsonObject.isNull(
                    "about"
                )
            ) {
                // A response containing an error key returns null even when "about" is present.
                return jsonObject.optString("about")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Null covers malformed JSON, an error key, and a missing or null "about".
        return null
    }

    fun parseGetAssetResponse(response: kotlin.String?): kotlin.String? {


        try {
            val jsonObject = JSONObject(response)
            // Unlike parseAboutResponse, an error key is not checked. Only a non-null "url" is
            // returned.
            if (jsonObject.has("url") && !jsonObject.isNull("url")) {
                return jsonObject.optString("url")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

}
