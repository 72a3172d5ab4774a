/*
 * Feeds JSONParser and the dashboard lookup in Utils with replies shaped like the backend's, and
 * checks what they return and what they leave in AppPreferences and the database helper. The login
 * test depends on order: the account is stored before the profile is parsed, and the profile's
 * userId then comes out as the account's. The dashboard test puts its reply straight into the
 * cache under the key the lookup builds for the day.
 */
package com.galvilor.alldevice.parser

import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.CacheDataBean
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.GregorianCalendar

/**
 * The parse functions that the start, login and home jobs rest on, fed with replies of
 * the shape the backend sends, and what they return, store and decide.
 */
@RunWith(RobolectricTestRunner::class)
class JSONParserTest {

    @Test
    fun versionCheckBlocksOnlyAnInstalledVersionBelowTheMinimum() {
        val reply = """{"Android_Minimum_App_Version":"120"}"""
        // The minimum is 120: 118 is blocked and 120 itself passes, so the check is
        // greater-or-equal.
        assertFalse(JSONParser.isMinimumSupportedVersionInstalled(reply, 118))
        assertTrue(JSONParser.isMinimumSupportedVersionInstalled(reply, 120))
        // A minimum that is no number, a reply without the key and a null reply all let the app
        // run.
        assertTrue(JSONParser.isMinimumSupportedVersionInstalled("""{"Android_Minimum_App_Version":"new"}""", 1))
        assertTrue(JSONParser.isMinimumSupportedVersionInstalled("{}", 1))
        assertTrue(JSONParser.isMinimumSupportedVersionInstalled(null, 1))
    }

    @Test
    fun loginRepliesFillTheUserItsBlockedDevicesAndItsMissingFields() {
        val account = JSONParser.parseUserAccount(
            """{"id":"1001","uid":"demo","cp":{"policies":{"upload_device.blacklist":["google:fit","garmin","other.app"]}}}"""
        )!!
        assertEquals("1001", account.userId)
        assertEquals("demo", account.username)
        // The blocked flags come from the blacklist: google:fit and garmin block Fit and Garmin,
        // and with no Fitbit entry Fitbit stays open.
        assertTrue(AppPreferences.isFitBlocked)
        assertTrue(AppPreferences.isGarminBlocked)
        assertFalse(AppPreferences.isFitbitBlocked)
        // The stored list keeps the reply's order, with google:fit written as googleFit and other
        // entries kept as they are.
        assertEquals(listOf("googleFit", "garmin", "other.app"), AppPreferences.getBlackList())
        // Stores the account so that the profile parsed below, whose reply has no id, gets userId
        // 1001.
        GalviLor.getDBHelper().createOrUpdateUser(account)

        // the schema decides which fields registration needs; address fields never count
        val schema = JSONParser.parseUserSchema("""{"phone_mobile":{"mandatory":true},"zip":{"mandatory":true},"dob":{"mandatory":false}}""")
        assertEquals(true, schema["phone_mobile"])
        assertEquals(false, schema["dob"])
        // The returned map follows the reply's flags, but the map kept in AppPreferences has zip
        // false despite its true.
        assertEquals(false, AppPreferences.getSchemaMap()["zip"])

        val profile = JSONParser.parseUserProfile("""{"fname":"Demo","phone_mobile":"","weight":"0","height":"170"}""")!!
        assertEquals("1001", profile.userId)
        assertEquals("Demo", profile.corporateProfileBean!!.firstName)
        // A weight of 0 comes back as null, while height 170 is kept.
        assertNull(profile.corporateProfileBean!!.weight)
        assertEquals("170", profile.corporateProfileBean!!.height)
        // An empty phone_mobile leaves the number unfilled; a later profile with a number sets it.
        assertFalse(AppPreferences.isMobileNoFilled)
        JSONParser.parseUserProfile("""{"phone_mobile":"5550100"}""")
        assertTrue(AppPreferences.isMobileNoFilled)
    }

    @Test
    fun bottomMenuTilesAreReadAndSortedForTheBottomBar() {
        val reply = """{"bottom_menu":{"tiles":[
            {"order":3,"tile_name":"Menu","tile_key":"menu"},
            "not a tile",
            {"order":1,"tile_name":"Home","tile_key":"home","icon":"https://icons.example/home.png"},
            {"order":2,"tile_name":"Journal","tile_key":"x","tile_is_daily_journal":true,"journal_id":7}]}}"""
        val tiles = JSONParser.parseBottomTilesResponse(reply, true)
        // The string entry is skipped and the journal tile gets the daily-journal key in place of
        // x. With sorting on, the order runs 1, 2, 3.
        assertEquals(listOf("home", AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL, "menu"), tiles.map { it.key })
        assertEquals("https://icons.example/home.png", tiles[0].icon)
        assertEquals(7, tiles[1].extras!!.getInt(AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID))
        // With false, the reply's order is kept, still without the string entry.
        assertEquals(listOf("menu", "home", AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL),
            JSONParser.parseBottomTilesResponse(reply, false).map { it.key })
        assertTrue(JSONParser.parseBottomTilesResponse("{}", true).isEmpty())
    }

    @Test
    fun homeDashboardReplyGivesTheSelectedDaysValues() {
        // Calendar months count from 0, so this is 2024-05-02.
        val day = GregorianCalendar(2024, 4, 2)
        val entry = CacheDataBean()
        entry.key = "dashboard/detail/" + Utils.getDashboardURL(day)
        entry.value = """{
            "personal_goal":{"2024-05-01":"9000","2024-05-02":"10000"},
            "program_goal":{"2024-05-02":"bad"},
            "week_activity_data":{"steps":{"2024-05-02":6500},"calories_burned":{"2024-05-02":210.5}},
            "log_activity_data":{"calories":{"2024-05-02":120.0}},
            "pointsTypeInAppDashboard":"Weekly"}"""
        GalviLor.getDBHelper().insertCache(entry)

        val data = Utils.getDashbaordDataForDate(day)!!
        // Each map is read at the day's key, so the goal is 10000 rather than the day before's
        // 9000, and the unreadable program goal becomes 0.
        assertEquals(10000L, data.personalGoal)
        assertEquals(0L, data.programGoal)
        assertEquals(6500L, data.steps)
        // The burned 210.5 plus the logged 120.0 gives 330.5.
        assertEquals(330.5, data.calorie, 0.001)
        assertEquals("Weekly", data.pointsTypeInAppDashboard)
        // May 3 has no cache entry, so the lookup returns null.
        assertNull(Utils.getDashbaordDataForDate(GregorianCalendar(2024, 4, 3)))
    }
}
