package com.galvilor.alldevice.fragment.tabs

import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.Robo
import com.galvilor.alldevice.TestBackend
import com.galvilor.alldevice.UserTaps
import com.galvilor.alldevice.activity.FoodDeepLinkingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date

/** Issue 17: the food link opens the food diary with the day's meals and their total. */
@RunWith(RobolectricTestRunner::class)
class FoodJobTest {

    @Test
    fun theFoodLinkShowsTheDaysMealsAndTotal() {
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        TestBackend.put("service/food/$today", """{"status":"ok","CalsConsumed":200.5,"CalsGoal":2000,
            "Breakfast":[{"food_id":"1","meal":"Porridge","kcal":"120.5","serving":"1","size":"bowl"}],
            "Lunch":[{"food_id":"2","meal":"Apple","kcal":"80","serving":"1","size":"piece"}]}""")
        Robo.useWifi()
        Robo.mainWindow()
        val main = UserTaps.link(FoodDeepLinkingActivity::class.java, "https://members.fitapp.example/food")
        UserTaps.scrollTo(main.window.decorView, "Porridge")
        UserTaps.scrollTo(main.window.decorView, "Apple")
        assertEquals("200.5", UserTaps.scrollTo(main.findViewById<TextView>(R.id.txtCaloriesConsumed)).text.toString())
        Robo.picture(main, "issue17-food")
    }
}
