/*
 * Shows a tournament's score schedule one week at a time. onCreateView reads the tournament nid
 * and starts a POST request; onTaskComplete parses the reply into beans and moves weekPosition to
 * the week flagged as current. updateScores then draws that week's title, arrows, winner banner
 * and match list. The arrows, the week-picker dialog and its rows all change the shared
 * weekPosition and call updateScores again. Pull-to-refresh repeats the request while bypassing
 * the cached copy.
 */
package com.galvilor.alldevice.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.TournamentScoresAdapter
import com.galvilor.alldevice.bean.TournamentWeekDataBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.text.SimpleDateFormat

class TournamentScoresFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>,
    View.OnClickListener {
    private var mContentView: View? = null

    private var refreshView: SwipeRefreshLayout? = null
    /**
     * Tournament id from the fragment arguments. It is sent as the request parameter, forms part
     * of the cache key and is forwarded to the winner screen.
     */
    private var nid: String? = ""
    private lateinit var txtDefaultMsg: CustomTextView
    var imgLeft: ImageView? = null
    private lateinit var imgRight: ImageView
    private lateinit var txtWeekTitle: CustomTextView
    var weekDialog: Dialog? = null
    /**
     * Weeks parsed from the last successful response. They are read by both updateScores and the
     * week-picker dialog, whose Adapter receives this same list.
     */
    var beans: ArrayList<TournamentWeekDataBean>? = ArrayList()
    /**
     * Parses the service's week dates (year-month-day). toDateFormat then turns them into a month
     * abbreviation plus day for display.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd")
    var toDateFormat = SimpleDateFormat("MMM dd")
    private lateinit var llNoMatch: LinearLayout
    private lateinit var frameMatchWon: FrameLayout
    var txtTeamName: CustomTextView? = null
    /**
     * Index into beans of the week on screen. The arrows keep it within 0 to beans.size - 1 by
     * disabling themselves at either end, and updateScores draws nothing while it is not below
     * beans.size.
     */
    var weekPosition: Int = 0
    private lateinit var adapter: TournamentScoresAdapter
    var listScores: RecyclerView? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AndroidLog.i(TAG, "onCreateView called")

        mContentView = inflater.inflate(R.layout.layout_tournament_scores_screen, container, false)

        initializeViews()

        // Without arguments no request is made, so the list and week title stay empty.
        if (arguments != null) {
            nid = arguments!!.getSerializable("nid") as String?
            AndroidLog.i(TAG, "nid : $nid")
            callServiceTournamentScores(false)
        }

        return mContentView
    }

    /**
     * Binds the views and wires the click, scroll and refresh listeners. It runs before any
     * response arrives, which is why the left arrow starts disabled for the first week.
     */
    private fun initializeViews() {
        listScores = mContentView!!.findViewById<View>(R.id.listScores) as RecyclerView
        txtDefaultMsg = mContentView!!.findViewById<View>(R.id.txtDefaultMsg) as CustomTextView
        txtWeekTitle = mContentView!!.findViewById<View>(R.id.txtWeekTitle) as CustomTextView
        imgLeft = mContentView!!.findViewById<View>(R.id.imgLeft) as ImageView
        imgRight = mContentView!!.findViewById<View>(R.id.imgRight) as ImageView
        llNoMatch = mContentView!!.findViewById<View>(R.id.llNoMatch) as LinearLayout
        frameMatchWon = mContentView!!.findViewById<View>(R.id.frameMatchWon) as FrameLayout
        txtTeamName = mContentView!!.findViewById<View>(R.id.txtTeamName) as CustomTextView

        imgLeft!!.isEnabled = false
        imgLeft!!.alpha = 0.5.toFloat()

        imgLeft!!.setOnClickListener(this)
        imgRight.setOnClickListener(this)
        txtWeekTitle.setOnClickListener(this)
        frameMatchWon.setOnClickListener(this)


        refreshView = mContentView!!.findViewById<View>(R.id.refreshView) as SwipeRefreshLayout



        // Pull-to-refresh is allowed only while the list sits at its top. Otherwise a downward
        // drag in mid-list could start a refresh instead of scrolling.
        listScores!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(view: RecyclerView, scrollState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    // canScrollVertically(-1) is true when there is still content above, meaning
                    // the list is not at its top.
                    val scrollUp = listScores!!.canScrollVertically(-1)

                    // Also passes the same scroll flag to Utils.handleOnScrolled.
                    Utils.handleOnScrolled(mActivity, scrollUp)

                    AndroidLog.i(TAG, "scrollUp : $scrollUp")
                    if (scrollUp) {
                        refreshView!!.isEnabled = false
                    } else {
                        refreshView!!.isEnabled = true
                    }
                } catch (ex: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + ex.message + ex.cause)
                }


            }

        })

        refreshView = mContentView!!.findViewById<View>(R.id.refreshView) as SwipeRefreshLayout
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        // Refresh passes ignoreCaching = true so the cached response under the same key is
        // skipped.
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            callServiceTournamentScores(true)
        }
    }

    /**
     * Builds the POST request with nid as its only parameter and hands it to ServiceCallHelper.
     * The reply arrives in onTaskComplete, which recognises it by the
     * "challenge/tournament/score-schedule" url type passed here, so the two strings must match.
     */
    private fun callServiceTournamentScores(ignoreCaching: Boolean) {
        AndroidLog.i(TAG, "callServiceTournamentScores called")

        val sServiceURL =
            WsConstants.SERVICE_URL + "challenge/tournament/score-schedule?access_token=" + AppPreferences.getAccessToken()

        val apiRequest = APIRequest(sServiceURL)
        apiRequest.addParam(WsConstants.TOURNAMENT_DATA_KEYS.NID, nid)
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)

        // Putting nid in the cache key keeps each tournament's schedule cached separately.
        val newKey = "challenge/tournament/score-schedule/$nid"

        AndroidLog.i(TAG, "newKey : $newKey")

        val apiCall = ServiceCallHelper(
            mActivity, apiRequest, "challenge/tournament/score-schedule", this,
            newKey, ignoreCaching
        )
        apiCall.setShowProgressDialog(true, null)
        apiCall.isReturnWhenNoInternet = true
        apiCall.callServiceAsyncTask()
    }

    /**
     * Replies with null data only stop the refresh spinner. Replies of another url type are
     * ignored, and a null serviceData does nothing at all.
     */
    override fun onTaskComplete(serviceData: ServiceResponse?, urlType: String?) {
        if (serviceData != null) {
            if (serviceData.data != null) {
                if (urlType == "challenge/tournament/score-schedule") {
                    try {
                        AndroidLog.i(TAG, "score: ${serviceData.data}")

                        // Stopping the spinner before parsing means a parse exception caught below
                        // still leaves the refresh indicator off.
                        callRefreshDone()

                        beans = JSONParser.parseTournamentScores(serviceData.data.toString())

                        AndroidLog.i(TAG, "Weeks : $beans")
                        // Picks the first week flagged as current. If the second and third weeks
                        // are flagged, weekPosition becomes 1. If none is flagged, weekPosition
                        // keeps its previous value, which is 0 on first load.
                        var index = 0
                        for (key in beans!!) {
                            if (key.isCurrentWeek) {
                                weekPosition = index
                                break
                            }
                            index++
                        }
                        updateScores()

                    } catch (ex: Exception) {
                        AndroidLog.i(TAG, "Exception" + ex.message + ex.cause);
                    }
                }

            } else {
                callRefreshDone()
            }

        }

    }

    /**
     * Any exception from stopping the spinner is caught and logged rather than thrown.
     */
    private fun callRefreshDone() {
        try {
            refreshView!!.isRefreshing = false
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception..." + ex.message + ex.cause)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


    }

    /**
     * Returns false for every back press; the fragment adds no back handling of its own.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Both arrows change weekPosition by one and redraw. The title opens a dialog listing all
     * weeks, and the winner banner opens the winner screen for the same nid.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgLeft -> {
                weekPosition--
                updateScores()
            }
            R.id.imgRight -> {
                weekPosition++
                updateScores()
            }

            R.id.txtWeekTitle -> {

                weekDialog = Dialog(mActivity)

                weekDialog!!.setContentView(R.layout.layout_tournament_week_dialog)

                val listView = weekDialog!!.findViewById<View>(R.id.List) as ListView

                // The dialog's rows read weekPosition and dismiss weekDialog when tapped, so
                // weekDialog must be assigned before the list is shown.
                val adapter = Adapter(mActivity, R.layout.layout_tournament_week_dialog_row, beans)

                listView.adapter = adapter

                weekDialog!!.show()

            }
            R.id.frameMatchWon -> {

                //Navigate to go to Tournament Challenge Winner page with passing nid.
                val mContentFragment = TournamentChallengeWinnerFragment()
                val bundle = Bundle()
                bundle.putSerializable("nid", nid)
                mActivity.pushFragments(mContentFragment, bundle)
            }
        }
    }

    /**
     * Redraws everything for beans[weekPosition]. All exceptions are caught and logged, so a
     * failure leaves the earlier display partly updated.
     */
    fun updateScores() {
        try {
            if (beans != null && beans!!.size > weekPosition) {
                val key = beans!![weekPosition]

                var strStartDate = ""
                var strEndDate = ""
                try {
                    // If either date fails to parse, both values stay as they were before the
                    // failure. An empty start date gives a title such as "<week>: -".
                    strStartDate = toDateFormat.format(dateFormat.parse(key.weekStartDate)!!)
                    strEndDate = toDateFormat.format(dateFormat.parse(key.weekEndDate)!!)
                } catch (ex: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception.." + ex.message + ex.cause
                    );
                }
                val finalDate = strStartDate + "-" + strEndDate

                txtWeekTitle.setText(key.week + ": " + finalDate)

                //Disabling/Enabling Go left Button
                if (weekPosition == 0) {
                    imgLeft!!.isEnabled = false
                    imgLeft!!.alpha = 0.5.toFloat()
                } else {
                    imgLeft!!.isEnabled = true
                    imgLeft!!.alpha = 1.toFloat()
                }

                //Disabling/Enabling Go Right Button
                if ((weekPosition + 1) == beans!!.size) {
                    imgRight.isEnabled = false
                    imgRight.alpha = 0.5.toFloat()
                } else {
                    imgRight.isEnabled = true
                    imgRight.alpha = 1.toFloat()
                }

                if (key.isFinalMatchWinning) {
                    frameMatchWon.visibility = View.VISIBLE
                    try {
                        // The winner name is taken from the week's first match. If matches is null
                        // or empty, the exception is logged and the banner still shows whatever
                        // text it held before.
                        txtTeamName!!.setText(key.matches!!.get(0).winnerTeam)
                    } catch (ex: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Winner team not found..." + ex.message + ex.cause
                        )
                    }
                } else {
                    frameMatchWon.visibility = View.GONE
                }

                // A fresh adapter and layout manager are set for every week rather than the old
                // adapter being updated.
                if (key.matches != null && key.matches!!.size > 0) {
                    llNoMatch.visibility = View.GONE
                    adapter = TournamentScoresAdapter(
                        mActivity, key.matches!!, key.weekStartDate,
                        key.weekEndDate
                    )
                    listScores!!.layoutManager = LinearLayoutManager(mActivity)
                    listScores!!.adapter = adapter
                    adapter.notifyDataSetChanged()

                } else {
                    // An empty match list is stored as null. The adapter then gets a new empty
                    // list so the previous week's rows disappear, and the "no match" view is
                    // shown.
                    key.matches = null
                    adapter = TournamentScoresAdapter(
                        mActivity, ArrayList(), key.weekStartDate,
                        key.weekEndDate
                    )
                    listScores!!.layoutManager = LinearLayoutManager(mActivity)
                    listScores!!.adapter = adapter
                    adapter.notifyDataSetChanged()
                    llNoMatch.visibility = View.VISIBLE
                }
            }
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception : " + ex.message + ex.cause);
        }
    }

    /**
     * Supplies the rows of the week-picker dialog. weekNames must be non-null, because it is
     * force-unwrapped when passed to ArrayAdapter. getItem returns the typed bean, even though the
     * superclass is declared over Any.
     */
    inner class Adapter(var mContext: Context, private var resourceID: Int, private var weekNames: ArrayList<TournamentWeekDataBean>?) : ArrayAdapter<Any>(
        mContext, resourceID, weekNames!!) {

        override fun getItem(position: Int): TournamentWeekDataBean {
            return weekNames!![position]
        }

        /**
         * Inflates a new row on every call and ignores convertView. Because rows are not reused,
         * only the highlighted row ever gets the selected styling, and no reset is needed for the
         * others.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val rowView = LayoutInflater.from(mContext).inflate(resourceID, parent, false)
            val txtWeekName = rowView.findViewById<View>(R.id.txtWeekName) as CustomTextView
            val txtRange = rowView.findViewById<View>(R.id.txtWeekRange) as CustomTextView

            // Highlight the currently selected week
            if (position == weekPosition) {
                rowView.setBackgroundColor(resources.getColor(R.color.challenge_bg))
                txtWeekName.setTextAppearance(mActivity, R.style.font_semi_bold)
                txtRange.setTextAppearance(mActivity, R.style.font_semi_bold)
            }

            val key = weekNames!![position]

            var strStartDate = ""
            var strEndDate = ""
            try {
                strStartDate = toDateFormat.format(dateFormat.parse(key.weekStartDate)!!)
                strEndDate = toDateFormat.format(dateFormat.parse(key.weekEndDate)!!)
            } catch (ex: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception.." + ex.message + ex.cause
                );
            }

            txtWeekName.setText(key.week)
            txtRange.setText("$strStartDate-$strEndDate")

            // Tapping a row selects that week, closes the dialog if it is showing, and redraws the
            // main screen through updateScores.
            rowView.setOnClickListener {
                weekPosition = position
                if (weekDialog != null) {
                    if (weekDialog!!.isShowing) {
                        weekDialog!!.dismiss()
                    }
                }

                updateScores()
            }

            return rowView
        }
    }

    companion object {
        /**
         * Log tag for every AndroidLog call in this class, taken from the simple class name.
         */
        val TAG: String = TournamentScoresFragment::class.java.simpleName
    }


}
