/*
 * Drives the food diary end to end under Robolectric. Each test serves a day's reply with
 * TestBackend.put, brings up the network and main window through Robo, opens the food link with
 * UserTaps.link and then checks what the window shows. Replies and network are set before the
 * link, since the screen's first content comes from them. Days are written as yyyy-MM-dd from the
 * device clock, so the paths match whatever day the tests run. Later tests move between days with
 * the arrow views and cut the network to check what a failed refresh does to the shown day and its
 * spinner.
 */
package com.galvilor.alldevice.fragment.tabs

import android.app.Activity
import android.net.ConnectivityManager
import android.text.format.DateFormat
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.galvilor.alldevice.activity.FoodDeepLinkingActivity
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.fragment.FoodItemDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/** The food link opens the food diary with the day's meals and their total. */
@RunWith(RobolectricTestRunner::class)
class FoodJobTest {

    @Test
    fun theFoodLinkShowsTheDaysMealsAndTotal() {
        // The backend path holds the day as yyyy-MM-dd from the device clock, so the reply is
        // found on whatever day the test runs.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // CalsConsumed 200.5 equals the two meals' kcal, 120.5 plus 80. The total asserted below
        // therefore agrees with the reply whether the screen shows the reply's figure or adds up
        // the meals.
        TestBackend.put("service/food/$today", """{"status":"ok","CalsConsumed":200.5,"CalsGoal":2000,
            "Breakfast":[{"food_id":"1","meal":"Porridge","kcal":"120.5","serving":"1","size":"bowl"}],
            "Lunch":[{"food_id":"2","meal":"Apple","kcal":"80","serving":"1","size":"piece"}]}""")
        // Network and main window come before the link, so the screen the link opens can fetch the
        // day online.
        Robo.useWifi()
        Robo.mainWindow()
        val main = UserTaps.link(FoodDeepLinkingActivity::class.java, "https://members.fitapp.example/food")
        UserTaps.scrollTo(main.window.decorView, "Porridge")
        UserTaps.scrollTo(main.window.decorView, "Apple")
        assertEquals("200.5", UserTaps.scrollTo(main.findViewById<TextView>(R.id.txtCaloriesConsumed)).text.toString())
        Robo.picture(main, "food")
    }

    @Test
    fun aServingsCountThatIsNoNumberGetsTheServingsAlert() {
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        TestBackend.put("service/food/$today", """{"status":"ok","CalsConsumed":120.5,"CalsGoal":2000,
            "Breakfast":[{"food_id":"1","meal":"Porridge","kcal":"120.5","serving":"bowl","size":"1"}]}""")
        // Measures for food_id 1, the id of the only meal: one bowl is worth 100 calories, which
        // is what makes two servings come to 200 further down.
        TestBackend.put("service/food/GetMeasure/1", """{"status":"200","measures":[{"measure_id":"7","name":"bowl","calorie_count":"100"}]}""")
        Robo.useWifi()
        Robo.mainWindow()
        val main = UserTaps.link(FoodDeepLinkingActivity::class.java, "https://members.fitapp.example/food")
        var row = UserTaps.scrollTo(main.window.decorView, "Porridge")
        // The name's text view sits inside its row. Climbing parents until a view holds llEdit
        // reaches the row that owns Porridge's edit controls.
        while (row.findViewById<View>(R.id.llEdit) == null) row = row.parent as View
        row.findViewById<View>(R.id.imgEdit).performClick()
        // llEdit is clicked only once the edit icon has made it shown; the wait hands back the
        // view itself.
        Robo.waitUntil { row.findViewById<View>(R.id.llEdit).takeIf { it.isShown } }.performClick()
        // The details view is read only once Robo.shown reports the FoodItemDetailsFragment.
        val details = Robo.waitUntil { Robo.shown(main) as? FoodItemDetailsFragment }.view!!
        val servings = details.findViewById<EditText>(R.id.edtServings)
        // the measures have come once two servings count as 200 calories
        Robo.waitUntil { servings.setText("2"); details.findViewById<TextView>(R.id.txtCaloriesConsumed).text.startsWith("200") }
        // A lone dot does not parse as a number, so Update must answer with the servings alert.
        servings.setText(".")
        details.findViewById<View>(R.id.btnUpdate).performClick()
        UserTaps.alert(main.getString(R.string.please_enter_no_of_servings))
    }

    @Test
    fun anOpenFoodItemLetsTheWindowBeRebuilt() {
        val main = todaysPorridgeFromTheFoodLink()
        var row = UserTaps.scrollTo(main.window.decorView, "Porridge")
        while (row.findViewById<View>(R.id.llEdit) == null) row = row.parent as View
        row.findViewById<View>(R.id.imgEdit).performClick()
        Robo.waitUntil { row.findViewById<View>(R.id.llEdit).takeIf { it.isShown } }.performClick()
        Robo.waitUntil { Robo.shown(main) as? FoodItemDetailsFragment }
        // Recreating with the details fragment on top must not fail. recreate().get() hands back
        // the new activity, whose window must still list Porridge.
        val again = Robo.controller(main).recreate().get() as Activity
        UserTaps.scrollTo(again.window.decorView, "Porridge")
    }

    @Test
    fun yesterdaysLateReplyLeavesTodaysMealsShown() {
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // Yesterday is now minus 24 hours in the same format, so its reply sits on the
        // neighbouring day's path.
        val yesterday = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)))
        TestBackend.put("service/food/$today", """{"status":"ok","CalsConsumed":120.5,"Breakfast":[{"food_id":"1","meal":"Porridge","kcal":"120.5","serving":"1","size":"bowl"}]}""")
        // Every value in yesterday's reply differs from today's (640 calories, Pasta), so a late
        // reply that took over the screen would show.
        TestBackend.put("service/food/$yesterday", """{"status":"ok","CalsConsumed":640,"Dinner":[{"food_id":"3","meal":"Pasta","kcal":"640","serving":"1","size":"plate"}]}""")
        Robo.useWifi()
        Robo.mainWindow()
        val main = UserTaps.link(FoodDeepLinkingActivity::class.java, "https://members.fitapp.example/food")
        UserTaps.scrollTo(main.window.decorView, "Porridge")
        // back a day and forward again before yesterday's reply is in; today's comes from the cache
        main.findViewById<View>(R.id.imgLeft).performClick()
        main.findViewById<View>(R.id.imgRight).performClick()
        // Waiting until yesterday's reply is cached under food/<day>, which is its path without
        // the service/ prefix, makes sure it has landed before the checks.
        Robo.waitUntil { GalviLor.getDBHelper()!!.getCachedData("food/$yesterday") }
        assertEquals("120.5", main.findViewById<TextView>(R.id.txtCaloriesConsumed).text.toString())
        UserTaps.scrollTo(main.window.decorView, "Porridge")
    }

    @Test
    fun aDayWithNoMealsShowsNoMealsAndNoCalories() {
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val yesterday = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)))
        TestBackend.put("service/food/$today", """{"status":"ok","CalsConsumed":120.5,"Breakfast":[{"food_id":"1","meal":"Porridge","kcal":"120.5","serving":"1","size":"bowl"}]}""")
        TestBackend.put("service/food/$yesterday", """{"status":"ok","CalsConsumed":0}""")
        Robo.useWifi()
        Robo.mainWindow()
        val main = UserTaps.link(FoodDeepLinkingActivity::class.java, "https://members.fitapp.example/food")
        UserTaps.scrollTo(main.window.decorView, "Porridge")
        main.findViewById<View>(R.id.imgLeft).performClick()
        // The total is shown as a decimal, so zero reads 0.0, and today's Porridge must be gone.
        // Both are polled together because yesterday's reply lands after the tap.
        Robo.waitUntil { main.findViewById<TextView>(R.id.txtCaloriesConsumed).text.toString() == "0.0" && !UserTaps.shows(main, "Porridge") }
    }

    @Test
    fun aFailedRefreshStopsItsSpinner() {
        val main = todaysPorridgeFromTheFoodLink()
        UserTaps.scrollTo(main.window.decorView, "Porridge")
        // The network is cut only after the day has loaded, so only the pull to refresh meets the
        // missing connection.
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        UserTaps.pullToRefresh(main.window.decorView)
        UserTaps.alert(main.getString(R.string.inernet_connection_lost))
        // After the connection-lost alert, the pull's spinner must have been turned off.
        assertFalse(main.findViewById<SwipeRefreshLayout>(R.id.refreshView).isRefreshing)
    }

    @Test
    fun failedRefreshesOfflineUndoTheDayBackOnlyOnce() {
        Robo.useWifi()
        Robo.mainWindow()
        // Here the network is gone before the link, set on the application's ConnectivityManager,
        // so nothing loads at all.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val main = UserTaps.link(FoodDeepLinkingActivity::class.java, "https://members.fitapp.example/food")
        val title = main.findViewById<TextView>(R.id.txtDateTitle)
        val today = title.text.toString()
        main.findViewById<View>(R.id.imgLeft).performClick()
        UserTaps.pullToRefresh(main.window.decorView)
        // The first alert is kept so the second pull's alert can be told apart by identity.
        val first = UserTaps.alert(main.getString(R.string.inernet_connection_lost))
        // The failed load undid the day back: the title shows today again.
        assertEquals(today, title.text.toString())
        UserTaps.pullToRefresh(main.window.decorView)
        Robo.waitUntil { UserTaps.alert(main.getString(R.string.inernet_connection_lost)).takeIf { it !== first } }
        // A second failure must not undo again, which would move the title past today.
        assertEquals(today, title.text.toString())
    }

    @Test
    fun aFailedRefreshAfterADayBackStaysOnThatDay() {
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val yesterday = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))
        TestBackend.put("service/food/$today", """{"status":"ok","CalsConsumed":120.5,"Breakfast":[{"food_id":"1","meal":"Porridge","kcal":"120.5","serving":"1","size":"bowl"}]}""")
        TestBackend.put("service/food/" + SimpleDateFormat("yyyy-MM-dd").format(yesterday), """{"status":"ok","CalsConsumed":640,"Dinner":[{"food_id":"3","meal":"Pasta","kcal":"640","serving":"1","size":"plate"}]}""")
        Robo.useWifi()
        Robo.mainWindow()
        val main = UserTaps.link(FoodDeepLinkingActivity::class.java, "https://members.fitapp.example/food")
        UserTaps.scrollTo(main.window.decorView, "Porridge")
        main.findViewById<View>(R.id.imgLeft).performClick()
        UserTaps.scrollTo(main.window.decorView, "Pasta")
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        UserTaps.pullToRefresh(main.window.decorView)
        UserTaps.alert(main.getString(R.string.inernet_connection_lost))
        // The title keeps yesterday in the MMM d, yyyy form. A day back that loaded is not undone
        // by a later failed refresh.
        assertEquals(DateFormat.format("MMM d, yyyy", yesterday).toString(), main.findViewById<TextView>(R.id.txtDateTitle).text.toString())
        UserTaps.scrollTo(main.window.decorView, "Pasta")
    }

    /** Today's log with one Porridge breakfast, opened from the food link. */
    private fun todaysPorridgeFromTheFoodLink(): GalviLorFragmentActivity {
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        TestBackend.put("service/food/$today", """{"status":"ok","CalsConsumed":120.5,"Breakfast":[{"food_id":"1","meal":"Porridge","kcal":"120.5","serving":"1","size":"bowl"}]}""")
        Robo.useWifi()
        Robo.mainWindow()
        return UserTaps.link(FoodDeepLinkingActivity::class.java, "https://members.fitapp.example/food")
    }
}
