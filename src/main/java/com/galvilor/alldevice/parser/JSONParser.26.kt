package com.galvilor.alldevice.parser

import android.os.Bundle
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.DashboardTileBean
import com.galvilor.alldevice.bean.GPSTrackingActivityBean
import com.galvilor.alldevice.bean.MapCoordinateBean
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import java.util.Collections
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JSONParser {

    @Throws(JSONException::class)
    fun parseCoordinatesList(response: String?): List<MapCoordinateBean> {
        val coordinateBeanList = ArrayList<MapCoordinateBean>()

        // A malformed response throws JSONException to the caller. A missing or null coordinates
        // key returns an empty list instead.
        val jsonObject = JSONObject(response)
        if (jsonObject.has(WsConstants.COORDINATE_KEY.COORDINATES_LIST)
                && !jsonObject.isNull(WsConstants.COORDINATE_KEY.COORDINATES_LIST)
        ) {

            val jsonArray = jsonObject.optJSONArray(WsConstants.COORDINATE_KEY.COORDINATES_LIST)

            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val coordinateBean = MapCoordinateBean()
                    // getJSONObject throws for a non-object element, so one bad entry fails the
                    // whole parse rather than being skipped.
                    val coordinateObject = jsonArray.getJSONObject(i)
                    if (coordinateObject.has(WsConstants.COORDINATE_KEY.LATITUDE)
                            && !coordinateObject.isNull(WsConstants.COORDINATE_KEY.LATITUDE)
                    ) {
                        // Each field is set only when present and non-null; otherwise the bean
                        // keeps its default. optDouble yields NaN for a value that is not numeric.
                        coordinateBean.latitude = coordinateObject.optDouble(WsConstants.COORDINATE_KEY.LATITUDE)
                    }
                    if (coordinateObject.has(WsConstants.COORDINATE_KEY.LONGITUDE)
                            && !coordinateObject.isNull(WsConstants.COORDINATE_KEY.LONGITUDE)
                    ) {
                        coordinateBean.longitude = coordinateObject.optDouble(WsConstants.COORDINATE_KEY.LONGITUDE)
                    }
                    // Every element is added, even one without latitude or longitude, so list
                    // positions match the response array.
                    coordinateBeanList.add(coordinateBean)
                }
            }

        }
        return coordinateBeanList
    }

   

    /**
     * JSONException never reaches the caller. It is caught below and the list is returned as
     * filled so far, which can be a partial list if a later activity fails to parse.
     */
    fun parseGPSActivityList(
        response: String,
        distanceUnit: Int
    ): ArrayList<GPSTrackingActivityBean> {
        var gpsActivityList: ArrayList<GPSTrackingActivityBean> = ArrayList()
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.WALKS)
                && !jsonObject.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.WALKS)
            ) {
                val jsonArray = jsonObject.optJSONArray(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.WALKS)
                // Activities are appended in response order. Only the coordinates inside each
                // activity are sorted.
                gpsActivityList = ArrayList()
                for (i in 0 until jsonArray.length()) {
                    val gpsActivityBean = GPSTrackingActivityBean()
                    val jsonObject1 = jsonArray.getJSONObject(i)
                    if (jsonObject1.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.ID)
                        && !jsonObject1.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.ID)
                    ) {
                        gpsActivityBean.id = jsonObject1.optLong(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.ID)
                    }
                    if (jsonObject1.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.TITLE)
                        &&
                        !jsonObject1.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.TITLE)
                    ) {
                        gpsActivityBean.title =
                            jsonObject1.optString(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.TITLE)
                    }

                    if (jsonObject1.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DATE_TIME) && !jsonObject1.isNull(
                            WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DATE_TIME
                        )
                    ) {
                        val strTime = jsonObject1.optString(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DATE_TIME)
                        // The server sends UTC as "yyyy-MM-dd HH:mm:ss". The stored string is
                        // local time on a 12-hour clock with an AM/PM marker.
                        gpsActivityBean.dateTime = Utils.UTCToLocalString(strTime, "yyyy-MM-dd HH:mm:ss",
                                                "dd MMM yyyy hh:mm aa")
                    }

                    if (jsonObject1.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DURATION)
                        &&
                        !jsonObject1.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DURATION)
                    ) {
                        gpsActivityBean.duration =
                            jsonObject1.optLong(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DURATION)
                    }

                    if (jsonObject1.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DISTANCE)
                        &&
                        !jsonObject1.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DISTANCE)
                    ) {
                        gpsActivityBean.distance =
                            jsonObject1.optDouble(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DISTANCE)
                    }

                    if (jsonObject1.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.PACE)
                        &&
                        !jsonObject1.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.PACE)
                    ) {
                        val pace = jsonObject1.optLong(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.PACE)
                        try {
                            gpsActivityBean.pace = pace
                        } catch (e: Exception) {
                            AndroidLog.logException(TAG, e)
                        }
                    }

                    if (jsonObject1.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.COORDINATES)
                        && !jsonObject1.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.COORDINATES)
                    ) {
                        val jsonArray1 =
                            jsonObject1.optJSONArray(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.COORDINATES)
                        // A null or non-array coordinates value still produces an empty list, so
                        // the bean gets an empty list rather than keeping its default.
                        val coordinatesList = ArrayList<MapCoordinateBean>()
                        if (jsonArray1 != null) {
                            for (j in 0 until jsonArray1.length()) {
                                val coordinatesBean = MapCoordinateBean()
                                val jsonObject2 = jsonArray1.getJSONObject(j)
                                if (jsonObject2.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.GPS_ID)
                                    &&
                                    !jsonObject2.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.GPS_ID)
                                ) {
                                    coordinatesBean.gps_id =
                                        jsonObject2.optLong(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.GPS_ID)
                                }

                                if (jsonObject2.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.COORDINATES_TYPE)
                                    &&
                                    !jsonObject2.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.COORDINATES_TYPE)
                                ) {
                                    coordinatesBean.coordinates_type =
                                        jsonObject2.optString(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.COORDINATES_TYPE)
                                }

                                if (jsonObject2.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.LATITUDE)
                                    &&
                                    !jsonObject2.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.LATITUDE)
                                ) {
                                    coordinatesBean.latitude =
                                        jsonObject2.optDouble(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.LATITUDE)
                                }

                                if (jsonObject2.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.LONGITUDE)
                                    &&
                                    !jsonObject2.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.LONGITUDE)
                                ) {
                                    coordinatesBean.longitude =
                                        jsonObject2.optDouble(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.LONGITUDE)
                                }

                                if (jsonObject2.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.ORDER)
                                    &&
                                    !jsonObject2.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.ORDER)
                                ) {
                                    // The order is read as a string and parsed, so both 3 and "3"
                                    // give 3. A value such as "3.0" throws NumberFormatException,
                                    // which the JSONException catch below does not handle, so it
                                    // reaches the caller.
                                    coordinatesBean.order =
                                        Integer.parseInt(jsonObject2.optString(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.ORDER))
                                }

                                coordinatesList.add(coordinatesBean)
                            }
                        }
                        // Sorting happens after every point of this activity has been read, using
                        // the shared comparator. Callers receive points in comparator order, not
                        // response order.
                        Collections.sort(coordinatesList, Utils.mapCoordinateBeanComparator)
                        gpsActivityBean.coordinates = coordinatesList
                    }

                    gpsActivityList.add(gpsActivityBean)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return gpsActivityList
    }


    fun setDashboardViewType(response: String?) {
        try {
            val jsonObject = JSONObject(response)
            // Only presence is checked here. optInt turns a null or non-numeric value into 0, and
            // that 0 is stored as the view type.
            if (jsonObject.has(WsConstants.DASHBOARD_DATA_KEYS.DASHBOARD_VIEW_TYPE)) {
                val viewType = jsonObject.optInt(WsConstants.DASHBOARD_DATA_KEYS.DASHBOARD_VIEW_TYPE)
                AppPreferences.setDashboardViewType(viewType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including an unparsable response, is only logged. The stored preference
            // is left unchanged.
            AndroidLog.i(TAG, "Exception...." + e.message+e.cause)
        }

    }

    fun setHLA187Enabled(response: String?){
        try {

            val jsonObject = JSONObject(response)
            // optBoolean turns null or unrecognised values into false, so those store false. The
            // strings "true" and "false" are accepted as booleans.
            if (jsonObject.has(WsConstants.DASHBOARD_DATA_KEYS.IS_HLA_187_ENABLED)) {
                try {
                    AppPreferences.setHLA187Enabled(jsonObject.optBoolean(WsConstants.DASHBOARD_DATA_KEYS.IS_HLA_187_ENABLED))
                }catch (e:Exception){
                    AndroidLog.i(TAG, "Exception in setting HLA-187 preference")
                }

            }
        }catch (e:Exception){
            AndroidLog.i(TAG, "Exception in parsing dashboard hla-187 hide/show" + e.message+e.cause)

        }

    }

    companion object{

        private val TAG = JSONParser::class.java.name


       /**
        * JSONException from the top-level object or the bottom menu object reaches the caller.
        * Failures inside the tiles block are logged and return the tiles parsed before the
        * failure, left unsorted.
        */
       @JvmStatic
       @Throws(JSONException::class)
       fun parseBottomTilesResponse(response: String,isFromBottomMenu: Boolean): ArrayList<DashboardTileBean>{
           val dashboardTileBeanList = ArrayList<DashboardTileBean>()
           val jsonObject = JSONObject(response)
           if (jsonObject.has(WsConstants.BOTTOM_MENU_KEYS.BOTTOM_MENU)
               &&
               !jsonObject.isNull(WsConstants.BOTTOM_MENU_KEYS.BOTTOM_MENU)
           ) {

               // The bottom menu value is turned back into text and reparsed as an object. A value
               // that is not an object, such as a number, throws JSONException here.
               val bottomMenuObject =
                   JSONObject(jsonObject.optString(WsConstants.BOTTOM_MENU_KEYS.BOTTOM_MENU))

               if (bottomMenuObject.has(WsConstants.BOTTOM_MENU_KEYS.TILES)
                   &&
                   !bottomMenuObject.isNull(WsConstants.BOTTOM_MENU_KEYS.TILES)
               ) {
                   try {
                       val tilesArray =
                           bottomMenuObject.optJSONArray(WsConstants.BOTTOM_MENU_KEYS.TILES)

                       // An empty tiles array returns an empty list and skips the sort.
                       if (tilesArray.length() > 0) {
                           for (i in 0 until tilesArray.length()) {
                               // optJSONObject skips non-object entries silently, unlike the GPS
                               // parser, which fails on them.
                               val tileObj = tilesArray.optJSONObject(i)
                               if (tileObj != null) {

                                   val dashboardTileBean = DashboardTileBean()
                                   // Only presence is checked for order. A null order becomes 0
                                   // through optInt, which affects where the tile sorts.
                                   if (tileObj.has(WsConstants.BOTTOM_MENU_KEYS.ORDER)) {
                                       dashboardTileBean.order =
                                           tileObj.optInt(WsConstants.BOTTOM_MENU_KEYS.ORDER)
                                   }
                                   if (tileObj.has(WsConstants.BOTTOM_MENU_KEYS.TILE_NAME)
                                       &&
                                       !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.TILE_NAME)
                                   ) {
                                       dashboardTileBean.name =
                                           tileObj.optString(WsConstants.BOTTOM_MENU_KEYS.TILE_NAME)
                                   }
                                   if (tileObj.has(WsConstants.BOTTOM_MENU_KEYS.TILE_KEY)
                                       &&
                                       !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.TILE_KEY)
                                   ) {
                                       dashboardTileBean.key =
                                           tileObj.optString(WsConstants.BOTTOM_MENU_KEYS.TILE_KEY)
                                   }
                                   if (tileObj.has(WsConstants.BOTTOM_MENU_KEYS.SHOULD_PASS_ACCESS_TOKEN)
                                       &&
                                       !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.SHOULD_PASS_ACCESS_TOKEN)
                                   ) {
                                       dashboardTileBean.shouldPassAccessToken =
                                           tileObj.optBoolean(WsConstants.BOTTOM_MENU_KEYS.SHOULD_PASS_ACCESS_TOKEN)
                                   }

                                   if (tileObj.has(WsConstants.BOTTOM_MENU_KEYS.URL)
                                       &&
                                       !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.URL)
                                   ) {
                                       dashboardTileBean.url =
                                           tileObj.optString(WsConstants.BOTTOM_MENU_KEYS.URL)
                                   }
                                   if (tileObj.has(WsConstants.BOTTOM_MENU_KEYS.ICON)
                                       &&
                                       !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.ICON)
                                   ) {
                                       dashboardTileBean.icon =
                                           tileObj.optString(WsConstants.BOTTOM_MENU_KEYS.ICON)
                                   }
                                   if (tileObj.has(WsConstants.BOTTOM_MENU_KEYS.DESCRIPTION)
                                       &&
                                       !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.DESCRIPTION)
                                   ) {
                                       dashboardTileBean.description = tileObj.optString(WsConstants.BOTTOM_MENU_KEYS.DESCRIPTION)
                                   }

                                   // To get daily journal tile data
                                   if (tileObj.has(WsConstants.BOTTOM_MENU_KEYS.TILE_IS_DAILY_JOURNAL)&&
                                       tileObj.optBoolean(WsConstants.BOTTOM_MENU_KEYS.TILE_IS_DAILY_JOURNAL)
                                   ) {
                                       dashboardTileBean.key = AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL
                                       // Extras are created only when a journal id is present.
                                       // Otherwise the bean's extras are left as they were. The id
                                       // key comes from AppConstants, not WsConstants.
                                       if(tileObj.has(AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID)) {
                                           val tempId: Int = tileObj.optInt(AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID)
                                           val extras = Bundle()
                                           extras.putInt(AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID, tempId)
                                           dashboardTileBean.extras = extras
                                       }
                                   }

                                   // Presence only, as with order: a null category becomes 0.
                                   if(tileObj.has(WsConstants.BOTTOM_MENU_KEYS.CATEGORY)){
                                       dashboardTileBean.category= tileObj.optInt(WsConstants.BOTTOM_MENU_KEYS.CATEGORY)

                                   }
                                   if(tileObj.has(WsConstants.BOTTOM_MENU_KEYS.CATEGORY_TITLE) && !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.CATEGORY_TITLE))
                                   {
                                       dashboardTileBean.categoryTitle = tileObj.optString(WsConstants.BOTTOM_MENU_KEYS.CATEGORY_TITLE)

                                   }
                                   if(tileObj.has(WsConstants.BOTTOM_MENU_KEYS.CATEGORYCOLOR) && !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.CATEGORYCOLOR))
                                   {
                                       dashboardTileBean.categoryColor = tileObj.optString(WsConstants.BOTTOM_MENU_KEYS.CATEGORYCOLOR)

                                   }
                                   if(tileObj.has(WsConstants.BOTTOM_MENU_KEYS.SCROLLTIME) && !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.SCROLLTIME))
                                   {
                                       dashboardTileBean.scrollTime = tileObj.optDouble(WsConstants.BOTTOM_MENU_KEYS.SCROLLTIME)

                                   }

                                   dashboardTileBeanList.add(dashboardTileBean)
                               }
                           }

                           // Tiles are sorted only for the bottom menu. Other callers get the
                           // server's order.
                           if (isFromBottomMenu)
                               Collections.sort(dashboardTileBeanList, Utils.dashboardTIleComparator)

                       }
                   } catch (e: Exception) {
                       AndroidLog.i(TAG, "Exception in parsing dashboard store hide/show" + e.message+e.cause)

                   }


               }
           }
           return dashboardTileBeanList
       }

        /**
         * The response here is a bare JSON array of tiles, not wrapped in an object, and the keys
         * are literal strings. This method never throws. Any failure is logged and the tiles
         * parsed so far are returned unsorted.
         */
        @JvmStatic
        fun parseCategoryCarouselResponse(response: String,isFromBottomMenu: Boolean): ArrayList<DashboardTileBean>{
            val dashboardTileBeanList = ArrayList<DashboardTileBean>()
            try {

                val jsonCategoryArray = JSONArray(response)
                if (jsonCategoryArray.length() > 0) {
                    for (i in 0 until jsonCategoryArray.length()) {
                        // Non-object entries are skipped without affecting the rest.
                        val categoryObj = jsonCategoryArray.optJSONObject(i)

                        if (categoryObj != null) {
                            val dashboardTileBean = DashboardTileBean()
                            if (categoryObj.has("order")) {

                                dashboardTileBean.order = categoryObj.optInt("order")
                            }
                            if (categoryObj.has("tile_name") &&
                                !categoryObj.isNull("tile_name")) {

                                dashboardTileBean.name = categoryObj.optString("tile_name")
                            }
                            if (categoryObj.has("tile_key") &&
                                !categoryObj.isNull("tile_key")) {

                                dashboardTileBean.key = categoryObj.optString("tile_key")
                            }
                            if (categoryObj.has("should_pass_access_token") &&
                                !categoryObj.isNull("should_pass_access_token")) {

                                dashboardTileBean.shouldPassAccessToken = categoryObj.optBoolean("should_pass_access_token")
                            }
                            if (categoryObj.has("url") &&
                                !categoryObj.isNull("url")) {

                                dashboardTileBean.url = categoryObj.optString("url")
                            }
                            if (categoryObj.has("icon") &&
                                !categoryObj.isNull("icon")) {

                                dashboardTileBean.icon = categoryObj.optString("icon")
                            }
                            if (categoryObj.has("description") &&
                                !categoryObj.isNull("description")) {

                                dashboardTileBean.description = categoryObj.optString("description")
                            }

                            // Must follow the tile_key read above, since a daily journal tile
                            // overrides the server key.
                            if (categoryObj.has("tile_is_daily_journal")&&
                                categoryObj.optBoolean("tile_is_daily_journal")
                            ) {
                                dashboardTileBean.key = AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL
                                if(categoryObj.has(AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID)) {
                                    val tempId: Int = categoryObj.optInt(AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID)
                                    val extras = Bundle()
                                    extras.putInt(AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID, tempId)
                                    dashboardTileBean.extras = extras
                                }

                            }
                            if(categoryObj.has("category")){
                                dashboardTileBean.category= categoryObj.optInt("category")

                            }
                            if(categoryObj.has("category_title") && !categoryObj.isNull("category_title"))
                            {
                                dashboardTileBean.categoryTitle = categoryObj.optString("category_title")

                            }
                            if(categoryObj.has("categoryColor") && !categoryObj.isNull("categoryColor"))
                            {
                                dashboardTileBean.categoryColor = categoryObj.optString("categoryColor")

                            }
                            if(categoryObj.has("scrollTime") && !categoryObj.isNull("scrollTime"))
                            {
                                dashboardTileBean.scrollTime = categoryObj.optDouble("scrollTime")
                            }

                            dashboardTileBeanList.add(dashboardTileBean)
                        }
                    }
                    // As in the bottom menu parser, the list is sorted only when isFromBottomMenu
                    // is true.
                    if (isFromBottomMenu)
                        Collections.sort(dashboardTileBeanList, Utils.dashboardTIleComparator)
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in parsing dashboard store hide/show" + e.message+e.cause)

            }

            return dashboardTileBeanList
        }

    }

}
