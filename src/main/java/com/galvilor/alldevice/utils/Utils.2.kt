package com.galvilor.alldevice.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import android.widget.ListView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.Wearable
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.BadgeCategoryBean
import com.galvilor.alldevice.bean.BadgesBean
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.bean.CompareTeamOptionBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.bean.Conversation
import com.galvilor.alldevice.bean.GoogleMapMarkerBean
import com.galvilor.alldevice.bean.MainChallengeBean
import com.galvilor.alldevice.bean.MemberBean
import com.galvilor.alldevice.bean.MyChallengeBean
import com.galvilor.alldevice.bean.PointsBean
import com.galvilor.alldevice.bean.QuestionBean
import com.galvilor.alldevice.bean.TournamentMatchDataBean
import com.galvilor.alldevice.bean.TournamentTeamDataBean
import com.galvilor.alldevice.bean.TournamentTeamStandingDataBean
import com.galvilor.alldevice.bean.TournamentWeekDataBean
import com.galvilor.alldevice.views.ExpandableHeightGridView
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject

object Utils : com.library.galvilor.gcm.utils.Utils() {

    private val TAG = Utils::class.java.simpleName

    /**
     * Reading any of these comparators before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bageComparator: Comparator<BadgesBean>
    lateinit var compareTeamOptionComparator: Comparator<CompareTeamOptionBean>
    lateinit var dailyJournalQueOrderComparator: Comparator<QuestionBean>
    lateinit var conversionComparator: Comparator<Conversation>
    lateinit var badgeCategoryComparator: Comparator<BadgeCategoryBean>
    lateinit var challengeComparator: Comparator<MyChallengeBean>
    lateinit var memberComparator: Comparator<MemberBean>
    lateinit var clubsComparator: Comparator<CompareTeamsBean>
    lateinit var markerComparator: Comparator<GoogleMapMarkerBean>

    lateinit var tournamentWeekOrderComparator: Comparator<TournamentWeekDataBean>
    lateinit var tournamentTeamOrderComparator: Comparator<TournamentTeamDataBean>
    lateinit var tournamentMatchOrderComparator: Comparator<TournamentMatchDataBean>
    lateinit var tournamentStandingComparator: Comparator<TournamentTeamStandingDataBean>

    lateinit var beTheBestTeamComparator: Comparator<BeTheBestTeamDataBean>

    var client: GoogleApiClient? = null

    lateinit var mainChallengeComparator: Comparator<MainChallengeBean>
    lateinit var pointsComparator: Comparator<PointsBean>

    @JvmStatic
    fun getTargetRatio(strGoalSteps: String, strSteps: String): Float {
        // Non-numeric input throws NumberFormatException. The division is in float, so a goal of 0
        // gives Infinity, or NaN when steps are also 0.
        val iGoalSteps = Integer.parseInt(strGoalSteps)
        val iSteps = Integer.parseInt(strSteps)

        val fRatio = iSteps.toFloat() / iGoalSteps
        AndroidLog.i("Utils", "Target Ratio: $fRatio")
        return fRatio
    }

    @JvmStatic
    fun formateDecimalAndRemovePointZero(number: Double): String {
        // Whole values lose the ".0", e.g. 3.0 becomes "3", while 2.5 stays "2.5".
        if (number % 1 == 0.0) {
            return "" + number.toInt()
        } else {
            return "" + number

        }
    }

    /**
     * Function to check whether token is expired or not
     */
    @JvmStatic
    fun isTokenExpired(jsonObject: JSONObject): Boolean {
        // A missing "error" object makes optJSONObject return null, so has() throws; the catch
        // then yields false. The message match is case-sensitive, and "code" must be present and
        // equal 0.
        try {
            val errorObject = jsonObject.optJSONObject("error")
            if (errorObject.has("message")) {
                val message = errorObject.optString("message")
                if (message.contains("Request action token code expired at", false)) {
                    if (errorObject.has("code") && errorObject.optInt("code") == 0)
                        return true
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in checking whether the error was of token expire or other")
        }

        return false
    }

    fun getBitmapImage(filePath: String): Bitmap? {
        val BMMAX_SIZE = 1024
        val options = BitmapFactory.Options()
        options.inPurgeable = true
        options.inDither = true
        options.inJustDecodeBounds = false
        // RGB_565 uses 2 bytes per pixel and drops alpha. Out of memory, a missing file or an IO
        // error are all logged and end in null.
        options.inPreferredConfig = Bitmap.Config.RGB_565

        try {
            val `is` = FileInputStream(filePath)
            val output = ByteArrayOutputStream()
            var size = Math.min(BMMAX_SIZE, `is`.available())
            val buffer = ByteArray(size)
            var len = `is`.read(buffer)
            while (len > 0) {
                output.write(buffer, 0, size)
                size = Math.min(`is`.available(), BMMAX_SIZE)
                len = `is`.read(buffer, 0, size)
            }
            `is`.close()
            return BitmapFactory.decodeByteArray(output.toByteArray(), 0,
                    output.toByteArray().size, options)
        } catch (e: OutOfMemoryError) {
            run {
                e.printStackTrace()
                System.gc()
            }
        } catch (e: FileNotFoundException) {
            run { e.printStackTrace() }
        } catch (e: IOException) {
            run { e.printStackTrace() }
        }

        return null
    }

   fun round(value: Float, places: Int): Float {
        // A negative places value throws IllegalArgumentException.
        require(places >= 0)

        var factor = Math.pow(10.0, places.toDouble()).toLong()
        // Math.round rounds half up. For round(1.2345f, 2), 123.45 becomes 123, which gives 1.23.
        return Math.round(value * factor).toFloat() / factor
    }

    fun round(value: Double, places: Int): Double {
        require(places >= 0)

        var factor = Math.pow(10.0, places.toDouble()).toLong()
        return Math.round(value * factor).toDouble() / factor
    }

    fun formateNumber(number: Long): String {
        // Values below 99999, negatives included, are printed in full with the default locale's
        // grouping, e.g. "12,345".
        if (number < 99999) {
            return NumberFormat.getNumberInstance(Locale.getDefault()).format(number)
        }

        val value = number.toDouble()

        // Abbreviate large numbers with a k, M, G, T, P or E suffix
        val exp = (Math.log(value) / Math.log(1000.0)).toInt()

        // Exponent is the power of 1000 rounded down. For 123456, exp is 1, giving "123.5 k".
        // String.format uses the default locale, so the decimal separator can vary.
        return String.format("%.1f %c", value / Math.pow(1000.0, exp.toDouble()), "kMGTPE"[exp - 1])
    }

    fun formateNumberDouble(number: Double): String {
        // toLong truncates toward zero, so 1234.9 is formatted as 1234.
        return formateNumber(number.toLong())
    }

    /**
     * Function to get Key of specified value from Map
     *
     * @return the first key mapped to an equal value, or null. The key can be of any type like (String, Integer, Long, etc...)
     */
    fun getKeyFromValue(hm: Map<*, *>, value: Any): Any? {
        // Returns the first match in the map's iteration order. Keys mapped to null never match,
        // since value is non-null.
        for (o in hm.keys) {
            if (hm[o] == value) {
                return o
            }
        }
        return null
    }

    fun setListViewHeightBasedOnChildren(listView: ListView) {
        if (listView.adapter == null) {
            return
        }

        var totalHeight = listView.paddingTop + listView.paddingBottom
        // Each row is measured at most 300dp wide, with unbounded height, so the sum is each row's
        // full wrapped height.
        var desiredWidth = 300 * listView.resources.displayMetrics.density

        for (i in 0..listView.adapter.count - 1) {
            // A null convertView makes the adapter build a fresh view for every row.
            val listItem = listView.adapter.getView(i, null, listView)
            if (listItem is ViewGroup) {
                listItem.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            listItem.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth.toInt(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            totalHeight += listItem.measuredHeight
        }

        val layoutParams = listView.layoutParams
        // Dividers sit only between rows, hence count - 1 of them.
        layoutParams.height = (totalHeight + listView.dividerHeight * (listView.adapter.count - 1))
        // Reassigning the layout params makes the list lay itself out again at the new height.
        listView.layoutParams = layoutParams

    }

    fun setListViewHeightBasedOnChildren(listView: ListView, heightToAdded: Int) {
        if (listView.adapter == null) {
            return
        }

        var totalHeight = listView.paddingTop + listView.paddingBottom
        val desiredWidth = 300 * listView.resources.displayMetrics.density

        for (i in 0..listView.adapter.count - 1) {
            val listItem = listView.adapter.getView(i, null, listView)
            if (listItem is ViewGroup) {
                listItem.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            listItem.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth.toInt(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            totalHeight += listItem.measuredHeight
        }

        val layoutParams = listView.layoutParams
        // heightToAdded is added once to the total, not once per row.
        layoutParams.height = (totalHeight + heightToAdded + listView.dividerHeight * (listView.adapter.count - 1))
        listView.layoutParams = layoutParams

    }


    fun setListViewHeightBasedOnChildren(listView: ExpandableHeightGridView) {
        val listAdapter: ListAdapter? = listView.adapter
        if (listAdapter == null) {
            return
        }

        var totalHeight = listView.paddingTop + listView.paddingBottom
        val desiredWidth = 300 * listView.resources.displayMetrics.density

        for (i in 0..listAdapter.count - 1) {
            val listItem = listAdapter.getView(i, null, listView)
            if (listItem is ViewGroup) {
                listItem.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            listItem.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth.toInt(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            totalHeight += listItem.measuredHeight
        }

        val layoutParams = listView.layoutParams
        // Item heights are summed as if the grid had one column, with no dividers or spacing.
        layoutParams.height = (totalHeight)
        listView.layoutParams = layoutParams

    }


    fun sendDataToWear(context: Context?) {
        try {
            AndroidLog.i(TAG, "sendMessageToWear called..")
            // Each call replaces the stored client. connect() is asynchronous, and its results
            // arrive through GoogleApiClientCallbacks.
            client = getGoogleApiClient(context)
            client!!.connect()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    fun getGoogleApiClient(context: Context?): GoogleApiClient {
        AndroidLog.i(TAG, "getGoogleApiClient called..")
        // A null context throws here, which sendDataToWear catches and logs. The Wearable API is
        // added only when it is available on the device.
        return GoogleApiClient.Builder(context!!)
                .addApiIfAvailable(Wearable.API)
                .addConnectionCallbacks(GoogleApiClientCallbacks()).addOnConnectionFailedListener { AndroidLog.i(TAG, "onConnectionFailed : Exception in connecting to play service for wearable API") }
                .build()
    }

    fun checkValidRangeForGoogleFit(fromCal: Long, toCal: Long): Boolean {
        // The formatter is used only for logging. Equal bounds count as a valid range.
        val sdf = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
        AndroidLog.i(TAG, "compare range start" + sdf.format(fromCal))
        AndroidLog.i(TAG, "compare range end" + sdf.format(toCal))
        return if (fromCal > toCal) false else true
    }

    /**
     * Returns the day of month followed by its ordinal suffix
     */
    fun getDateSuffix(day: Int): String {
        // Days 11, 12 and 13 fall through to "th", e.g. 12 gives "12th" and 22 gives "22nd".
        when (day) {
            1, 21, 31 -> return "" + day + "st"
            2, 22 -> return "" + day + "nd"
            3, 23 -> return "" + day + "rd"
            else -> return "" + day + "th"
        }
    }

}
