/*
 * Shows a tournament's team standings in a list that can be refreshed by pulling down. The layout
 * is inflated once, and then `nid` is read from the arguments and a POST request is made through
 * `ServiceCallHelper`. The reply comes back to `onTaskComplete`, which parses the beans, switches
 * between the empty message and the standings block, and binds a fresh adapter. A pull-to-refresh
 * repeats the same request with `isRefresh` set to true. `initializeViews` must run before any
 * reply arrives, because the callback dereferences the views with `!!`.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.TournamentStandingAdapter
import com.galvilor.alldevice.bean.TournamentTeamStandingDataBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.util.ArrayList

class TornamentStandingsFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> {

    /**
     * Replaced as a whole by each parsed response, never appended to, and checked for null before
     * its size is read.
     */
    var beans: ArrayList<TournamentTeamStandingDataBean>? = ArrayList()
    private var mContentView: View? = null
    private var nid: String? = ""
    private var adapter: TournamentStandingAdapter?=null
    private var llStandings: LinearLayout ?= null
    private var txtTeamSteps: CustomTextView ?= null
    private var txtDefaultMsg: CustomTextView? = null
    private var refreshView: SwipeRefreshLayout? = null
    /**
     * Listview to handle Standings of Teams
     */
    var listStanding: ListView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AndroidLog.i(TAG,"onCreateView called")
        // The inflated view is kept across view re-creation, so the service call happens only on
        // the first creation. Later calls just detach the cached view from its previous parent,
        // because a view that already has a parent cannot be added to another container.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_tournament_staning_screen,container,false)
            initializeViews()

            // Without arguments `nid` stays empty and no request is sent until the user pulls to
            // refresh, which then posts the empty `nid`.
            if (arguments != null) {
                nid = arguments!!.getSerializable("nid") as String?
                AndroidLog.i(TAG,"nid : "+nid)
                callServiceTournamentStanings(false)
            }
        } else {
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)

        }
        return mContentView
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    private fun initializeViews(){
        listStanding = mContentView!!.findViewById(R.id.listStanding) as ListView
        txtDefaultMsg = mContentView!!.findViewById(R.id.txtDefaultMsg) as CustomTextView
        llStandings = mContentView!!.findViewById(R.id.llStandings) as LinearLayout
        txtTeamSteps = mContentView!!.findViewById(R.id.txtTeamSteps) as CustomTextView
        refreshView = mContentView!!.findViewById(R.id.refreshView) as SwipeRefreshLayout

        // The list is scrolled to its very top only when it cannot scroll up. Pull-to-refresh is
        // enabled only then, so a downward drag in the middle of the list scrolls it rather than
        // starting a refresh.
        listStanding!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int,
                                  totalItemCount: Int) {
                try {
                    AndroidLog.i(TAG, "onScroll called...")

                    // A negative direction asks whether content lies above. For example, with the
                    // first row partly off screen this is true and refresh is disabled.
                    val canScrollUp = listStanding!!.canScrollVertically(-1)
                    Utils.handleOnScrolled(mActivity, canScrollUp)
                    AndroidLog.i(TAG, "scrollup : $canScrollUp")
                    if (canScrollUp) {
                        refreshView!!.isEnabled = false
                    } else {
                        refreshView!!.isEnabled = true
                    }

                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                }
            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

            }
        })

        refreshView =  mContentView!!.findViewById(R.id.refreshView) as SwipeRefreshLayout
        // The spinner colours come from the `swipeRefreshColors` array resource.
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
                // Passing true marks this request as a refresh, unlike the initial load in
                // `onCreateView`.
                callServiceTournamentStanings(true)


        }

    }

    /**
     * Method to call tournament Standing webService here
     */
    private fun callServiceTournamentStanings(isRefresh: Boolean) {
        AndroidLog.i(TAG,"callServiceTournamentStanings called")
        // The access token travels in the query string, while `nid` is sent as a POST parameter.
        val url = WsConstants.SERVICE_URL + "challenge/tournament/standings?access_token=" +AppPreferences.getAccessToken()
        val request = APIRequest(url)
        request.addParam(WsConstants.TOURNAMENT_DATA_KEYS.NID,nid)
        request.setRequestMethod(APIRequest.RequestMethod.POST)

        // The key includes `nid`, so each tournament gets its own key. For example, `nid` "42"
        // gives "challenge/tournament/standings/42".
        var newkey = "challenge/tournament/standings/"+nid
        AndroidLog.i(TAG,"newkey : "+newkey)
        // The method string passed here must equal the one compared in `onTaskComplete`, or the
        // response is ignored.
        val helper = ServiceCallHelper(mActivity, request, "challenge/tournament/standings", this,newkey,isRefresh)
        helper.setShowProgressDialog(true, null)
        helper.isReturnWhenNoInternet = true
        helper.callServiceAsyncTask()
    }
    companion object {
        val TAG = "TornamentStandingsFragment"
    }


    override fun onTaskComplete(result: ServiceResponse?, method: String?) {
        if (result != null) {
            // When the response carries no data, only the refresh spinner is stopped and the
            // current list stays as it was.
            if (result.data != null) {
                if(method== "challenge/tournament/standings"){
                    var response = result.data.toString()
                    AndroidLog.e(TAG,"standing response :" + result.data)
                    // The spinner is stopped before parsing, so it ends even if the parse gives no
                    // rows.
                    callRefreshDone()
                    beans = JSONParser.parseTournamentStandings(result.data.toString())
                    // A null or empty result shows the default message and hides the whole
                    // standings block, including the label.
                    if (beans!=null && beans!!.size>0){
                        txtDefaultMsg!!.visibility = View.GONE
                        llStandings!!.visibility= View.VISIBLE
                    }else{
                        txtDefaultMsg!!.visibility = View.VISIBLE
                        llStandings!!.visibility= View.GONE
                    }
                    // The label and both dates are parsed from the same raw response string as the
                    // beans.
                    var str_teamsteps =JSONParser.parseTournamentStandingsLable(response)
                    txtTeamSteps!!.text= str_teamsteps
                    AndroidLog.i(TAG,"Standings : " + beans)
                   var str_startDate =JSONParser.parseTournamentStandingsStartDate(response)
                    var str_endDate = JSONParser.parseTournamentStandingsEndDate(response)
                    // A new adapter is built for every response, which carries the parsed start
                    // and end dates along with the rows.
                    adapter = TournamentStandingAdapter(mActivity, R.layout.row_tournament_standings, beans,str_startDate,str_endDate)
                    listStanding!!.adapter = adapter
                    adapter!!.notifyDataSetChanged()
                    // This runs after the adapter is attached, because the height is computed from
                    // the adapter's rows.
                    Utils.setListViewHeightBasedOnChildren(listStanding!!, 25)

                }

            } else {
                callRefreshDone()
            }
        }
    }

    /**
     * SwipeRefresh callRefresh
     */
    fun callRefreshDone() {
        // The catch covers `refreshView` still being null, which is the case if this runs before
        // `initializeViews`.
        try {
            refreshView!!.isRefreshing = false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

    }

}
