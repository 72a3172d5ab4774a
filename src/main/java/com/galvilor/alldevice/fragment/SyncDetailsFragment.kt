/*
 * Shows a pull-to-refresh table of step counts for each synced device or source. On resume, and on
 * each refresh, the device list is requested first; its response clears the screen and starts the
 * steps summary request. The summary is parsed into ordered entries and drawn as a grid: a header
 * row, a connection row, a last-sync row, then one row per distinct step key, with one column per
 * entry. The ignoreCaching flag is shared by both requests and also decides whether a progress
 * dialog is shown.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.SyncDetailsBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import org.json.JSONObject

class SyncDetailsFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> {


    companion object {
        val TAG = SyncDetailsFragment::class.java!!.getSimpleName()
    }

    /**
     * Kept across view recreation, so the layout is inflated and wired only once per fragment
     * instance.
     */
    private var mContentView: View? = null
    private var mainLayout: ScrollView? = null
    private var refreshView: SwipeRefreshLayout? = null
    /**
     * Passed into every ServiceCallHelper this fragment builds; while true, each request also
     * shows a progress dialog.
     */
    private var ignoreCaching = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View? {
        // A reused view may still be attached to the old container, and a View with a parent
        // cannot be added again, so it is detached before being returned.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_sync_details, container, false)
            initializeViews()
        } else {
            var oParent: ViewGroup? = null
            val mParent = mContentView!!.getParent()
            if (mParent is ViewGroup)
                oParent = mParent
            oParent?.removeView(mContentView)
        }
        return mContentView
    }

    override fun onResume() {
        super.onResume()
        callDeviceListWs()
    }

    /**
     * Always the first request of a load, since its response is what triggers
     * callServiceSyncDetails.
     */
    private fun callDeviceListWs() {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "account/current/device/list")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest,
                "account/current/device/list", this@SyncDetailsFragment, ignoreCaching)
        if (ignoreCaching)
            serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()


    }

    private fun initializeViews() {
        mainLayout = mContentView!!.findViewById(R.id.mainLayout)
        refreshView = mContentView!!.findViewById(R.id.refreshView)
        // The colour array is spread into the varargs setter, so the spinner cycles through every
        // colour in the resource.
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            // This flag is set back to false once the summary request has been made, so later
            // calls use the cache again.
            ignoreCaching = true
            callDeviceListWs()
        }
    }


    private fun callServiceSyncDetails() {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "data/steps/summary")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest,
                "data/steps/summary", this@SyncDetailsFragment, ignoreCaching)
        if (ignoreCaching)
            serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
        // The helper already took the flag in its constructor, so resetting it here does not
        // affect the request just started.
        ignoreCaching = false

    }


    override fun onTaskComplete(result: ServiceResponse?, callFor: String?) {
        try {
            // Stops the spinner for every response, including failed ones; if the view is not
            // initialised, the NPE is caught and logged.
            refreshView!!.isRefreshing = false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        // A null response or null data leaves the current table as it is.
        if (result != null && result.data != null) {
            if (callFor.equals("account/current/device/list", ignoreCase = true)) {
                // The ScrollView can hold only one direct child, so it is emptied before the
                // summary request adds the new table.
                mainLayout!!.removeAllViews()
                AndroidLog.i(TAG, "Device list response : " + result.data)
                callServiceSyncDetails()
            } else {
                // The device-list branch matches ignoring case, but this branch needs an exact
                // match.
                if (callFor == "data/steps/summary") {

                    // deviceType gathers the distinct step keys across all entries, keeping the
                    // first title seen for each; its size becomes the row count. dateType maps
                    // each entry key to its title; its size becomes the column count.
                    val deviceType = LinkedHashMap<String, String?>()
                    val dateType = LinkedHashMap<String, String?>()

                    AndroidLog.i(TAG, "Sync Details : " + result.data)
                    val arrSyncDetails =
                            JSONParser.parseSyncDetails(result.data.toString())
                    if (arrSyncDetails != null) {
                        for (syncDetails in arrSyncDetails) {
                            dateType[syncDetails.key] = syncDetails.value.title
                            AndroidLog.i(TAG, "\n Key : " + syncDetails.key + "\n Device data : " + syncDetails.value)
                            for (stepsDetails in syncDetails.value.stepsDetails!!) {
                                if (deviceType[stepsDetails.key] == null) {
                                    deviceType[stepsDetails.key] = stepsDetails.value.title
                                }
                            }
                        }
                        val rows = deviceType.size
                        val columns = dateType.size
                        // No table is added if there are no step keys or no entries, so the screen
                        // stays empty.
                        if (rows > 0 && columns > 0) {
                            val tablesLayout = createTableLayout(rows, columns, arrSyncDetails)
                            // Wrapping in a HorizontalScrollView lets wide tables scroll sideways
                            // inside the vertical ScrollView.
                            val horizontalScroll = HorizontalScrollView(mActivity)
                            horizontalScroll.addView(tablesLayout)
                            try {
                                mainLayout!!.addView(horizontalScroll)

                            } catch (e: Exception) {
                                AndroidLog.i(TAG, "Exception in adding view to scroll view..." + e.message + e.cause)
                            }

                        }
                    }
                }
            }


        }

    }

    /**
     * Returns "No" for a blank model. The cached device-list JSON is read and parsed before the
     * model is checked. A missing or unparsable cache therefore yields "No" even for google:fit
     * and samsung:health, because the exception is caught.
     */
    fun getConnectionStatus(model: String): String {
        if (!Utils.checkNullorBlank(model)) {
            try {
                val cachedData = GalviLor.getDBHelper()!!.getCachedData("account/current/device/list")
                val responceData = cachedData!!.value
                val mObj = JSONObject(responceData!!)
                if (model == "google:fit") {
                    return Utils.googleFitConnectMsg(mActivity, isAdded, true)
                } else if (model == "samsung:health") {
                    return Utils.samsungConnectMsg(mActivity, isAdded, true)
                } else {
                    // Any other model counts as connected only if the cached JSON object has a
                    // non-null value under that exact key.
                    if (mObj.has(model) && !mObj.isNull(model)) {
                        return "Yes"
                    }
                }

            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in getting device connection status " + e.message + e.cause)
                e.printStackTrace()
            }

        }
        return "No"
    }

    /**
     * Builds rows+3 rows and columns+1 cells per row. Column 0 holds labels, and column i shows
     * dateWiseDeviceData[i-1]. For example, 2 step keys and 3 entries give 5 rows of 4 cells.
     */
    private fun createTableLayout(rows: Int, columns: Int, dateWiseDeviceData: List<Map.Entry<String, SyncDetailsBean>>): TableLayout {


        val tableRowParams = TableLayout.LayoutParams()
        val lp = TableRow.LayoutParams()

        //create a table
        val table = TableLayout(mActivity)
        // Together with the 1-pixel cell margins, the black table background shows through as grid
        // lines between the white cells.
        table.setBackgroundColor(Color.BLACK)

        lp.setMargins(1, 1, 1, 1)

        // Equal weight gives every cell in a row the same share of the width.
        lp.weight = 1.0f
        val rowTitles = LinkedHashMap<String, String?>()
        // Repeats the key collection done in onTaskComplete, so rowTitles.size matches the rows
        // argument.
        for (entry in dateWiseDeviceData) {
            for (stepsDetails in entry.value.stepsDetails!!) {
                if (rowTitles[stepsDetails.key] == null) {
                    rowTitles[stepsDetails.key] = stepsDetails.value.title
                }
            }
        }
        // Insertion order is kept, so step row k reads key rowKeys[k-3]; for example, k=3 is the
        // first key seen.
        val rowKeys = rowTitles.keys.toList()
        var k = 0
        AndroidLog.i(TAG, "Row : $rows Column : $columns")
        try {
            // header, connection and last sync rows, followed by one row per step entry
            while (k <= rows + 2) {

                //create a table row


                val tableRow = TableRow(mActivity)
                tableRow.setBackgroundColor(Color.BLACK)


                // The range is inclusive: cell 0 is the label column, and cells 1..columns are the
                // entries.
                for (i in 0..columns) {
                    //create textview cell of the row
                    val textView = TextView(mActivity)
                    textView.setBackgroundColor(Color.WHITE)
                    textView.gravity = Gravity.CENTER
                    textView.setPadding(20, 20, 20, 20)


                    if (k == 0 && i == 0) {
                        textView.text = ""
                    } else if (k == 0) {
                        AndroidLog.i(TAG, "set Column Headers")
                        textView.text = dateWiseDeviceData[i - 1].value.title
                        textView.setTypeface(null, Typeface.BOLD)
                        textView.setTextColor(Color.BLACK)
                    } else if (k == 1) {
                        if (i == 0) {
                            textView.text = getString(R.string.connected)
                            textView.setTypeface(null, Typeface.BOLD)
                            textView.setTextColor(Color.BLACK)
                        } else {
                            textView.text = getConnectionStatus(dateWiseDeviceData[i - 1].key)
                        }
                    } else if (k == 2) {
                        if (i == 0) {
                            textView.text = getString(R.string.last_sync)
                            textView.setTextColor(Color.BLACK)
                            textView.setTypeface(null, Typeface.BOLD)
                            textView.setTextColor(Color.BLACK)
                        } else {
                            textView.text = getLastSyncTimeOfDevice(dateWiseDeviceData[i - 1].value.lastSyncTime)
                        }
                    } else {
                        if (i == 0) {
                            AndroidLog.i(TAG, "Set Row Headers")
                            textView.setTextColor(Color.BLACK)
                            // Row labels are the distinct step keys across all entries, with the
                            // first title seen for each key.
                            textView.text = rowTitles[rowKeys[k - 3]]
                            textView.setTypeface(null, Typeface.BOLD)
                            textView.setTextColor(Color.BLACK)
                        } else {
                            try {
                                // If this entry has no step record for the row's key, first
                                // throws. The exception is caught and the cell is still added,
                                // empty.
                                val stepsDetailsBean = dateWiseDeviceData[i - 1].value.stepsDetails!!.first { it.key == rowKeys[k - 3] }.value
                                textView.text = Utils.formateNumberDouble(("" + stepsDetailsBean.steps).toDouble())
                                if (stepsDetailsBean.isHighest) {
                                    textView.setTextColor(Color.BLACK)
                                    textView.setTypeface(null, Typeface.BOLD)
                                    textView.setTextColor(Color.BLACK)

                                }
                            } catch (e: Exception) {
                                AndroidLog.i(TAG, "Exception.." + e.cause + e.message)
                            }

                        }
                    }


                    // Added outside the inner try, so every row keeps the same cell count even
                    // when a value failed.
                    tableRow.addView(textView, lp)
                }

                table.addView(tableRow, tableRowParams)
                k++
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in creating table..." + e.message + e.cause)
        }


        return table
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * Parses the time as UTC. It then formats and re-parses it in the device zone, which gives the
     * same instant, and takes the difference from now. Only the largest non-zero unit is shown,
     * with months counted as 30 days and years as 12 such months. For example, 90,061,000 ms is 1
     * day, 1 hour, 1 minute and 1 second, so the result is "1" plus the day text; 45 days gives
     * "1" plus the month text.
     */
    fun getLastSyncTimeOfDevice(dateTime: String?): String {
        // Stays as the result for a null or unparsable time, and also when every unit is zero or
        // negative: under one second old, or in the future.
        var strLastSyncTime = getString(R.string.never)
        try {
            val date: Calendar = Calendar.getInstance()
            val utcToCalendar: Calendar = Calendar.getInstance()
            val utcFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            utcFormatter.setTimeZone(TimeZone.getTimeZone("UTC"))
            val localFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            localFormatter.setTimeZone(TimeZone.getDefault())

            val formattedDate = utcFormatter.parse(dateTime!!)!!

            var localDate: Date = localFormatter.parse(localFormatter.format(formattedDate))!!
            utcToCalendar.setTime(localDate)


            val diff = date.getTimeInMillis() - utcToCalendar.getTimeInMillis()
            // Seconds, minutes and hours are remainders within their larger unit, while days is
            // the total. That is why the checks run from largest to smallest.
            val seconds = diff / 1000 % 60
            val minutes = diff / (60 * 1000) % 60
            val hours = diff / (60 * 60 * 1000) % 24
            val days = diff / (24 * 60 * 60 * 1000)
            val months = days / 30
            val years = months / 12

            if (years > 0) {
                strLastSyncTime = years.toString() + " " + getString(R.string.year)
            } else if (months > 0) {
                strLastSyncTime = months.toString() + " " + getString(R.string.month_s)
            } else if (days > 0) {
                strLastSyncTime = days.toString() + " " + getString(R.string.day__)
            } else if (hours > 0) {
                strLastSyncTime = hours.toString() + " " + getString(R.string.hour)
            } else if (minutes > 0) {
                strLastSyncTime = minutes.toString() + " " + getString(R.string.minute)
            } else if (seconds > 0) {
                strLastSyncTime = getString(R.string.just_now)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return strLastSyncTime
    }

    override fun onBackPressed(): Boolean {
        return false
    }

}
