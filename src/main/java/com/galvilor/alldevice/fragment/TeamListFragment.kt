/*
 * Shows a searchable, paged list of teams fetched by POST from the team search service, and lets
 * the user pick one for the top walkers screen that opened it. onCreateView builds the views once
 * and reuses them, then always starts a fresh first-page search. callTeamList sends the request,
 * and onTaskComplete appends the parsed teams to the list the adapter shows. Three flags control
 * paging: isRequestPending marks a request in flight, isLoadingDone lets onScroll ask for the next
 * page, and isReachedToEnd stops paging after an empty page. Pull to refresh, the search key and
 * the clear button all reset these flags and restart at page zero.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.ImageButton
import android.widget.ListView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.TeamDataListAdapter
import com.galvilor.alldevice.bean.TeamDataBean
import com.galvilor.alldevice.fragment.newui.TopWalkersNewUIFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.TeamSelectedListener
import java.util.ArrayList

/**
 * Serves as its own listener for service responses, list scrolling, clear-button clicks and team
 * taps passed up from the adapter.
 */
class TeamListFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse?>, AbsListView.OnScrollListener, View.OnClickListener, TeamSelectedListener {
    private var mContentView: View? = null
    private var refreshView: SwipeRefreshLayout? = null
    private var listTeams: ListView? = null
    private var teamListAdapter: TeamDataListAdapter? = null
    /**
     * Set true when a response brings no teams, which stops onScroll from requesting more pages
     * until something resets it.
     */
    private var isReachedToEnd = false
    /**
     * Starts false and stays false until the first response arrives, so scrolling cannot request
     * page 1 before page 0 is back.
     */
    private var isLoadingDone = false
    private var isRequestPending = false
    /**
     * Zero-based page index sent as the "page" parameter. onScroll increments it, and a fresh
     * search resets it to 0.
     */
    private var page = 0
    private var edtSearch: CustomEditText? = null
    private var imgBtnClear: ImageButton? = null
    /**
     * This same list instance is given to the adapter, so teams appended here appear after
     * notifyDataSetChanged. Reassigning it would cut that link.
     */
    private var teamBeans: ArrayList<TeamDataBean>? = null
    /**
     * A selected team reaches this only if it is a TopWalkersFragment or a
     * TopWalkersNewUIFragment. For any other value the pick is dropped, but the list is still
     * popped.
     */
    var parentContext: BaseFragment? = null
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated once and kept. On later calls it is detached from its old parent
        // first, because a view that already has a parent cannot be added to another.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_team_list, container, false)
            initViews()
        } else {
            val parent = mContentView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(mContentView)
            }
        }
        // Runs on every view creation, including a return from the back stack, so earlier results
        // and the page number are discarded each time.
        callTeamList(false)
        return mContentView
    }

    private fun callTeamList(isLoadMore: Boolean) {
        // Only a fresh search resets the page and empties both the adapter and its backing list. A
        // load-more call keeps them so the new page is appended.
        if (!isLoadMore) {
            page = 0
            if (teamListAdapter != null) {
                teamListAdapter!!.clear()
            }
            if (teamBeans != null) {
                teamBeans!!.clear()
            }
        }
        val teamRequestUrl = WsConstants.SERVICE_URL + "account/team/search"
        AndroidLog.i(TAG, "base team url : account/team/search")
        val request = APIRequest(teamRequestUrl)
        request.setRequestMethod(APIRequest.RequestMethod.POST)
        // The query is sent only when the text is not blank, trimmed at both ends, so "  red " is
        // sent as "red".
        if (!Utils.checkNullorBlank(edtSearch!!.text.toString())) {
            request.addParam("q", edtSearch!!.text.toString().trim { it <= ' ' })
        }
        request.addParam("page", page.toString())
        request.addParam("access_token", AppPreferences.accessToken)
        // onTaskComplete matches responses on this exact method string, so it must stay identical
        // to the one compared there.
        val helper = ServiceCallHelper(mActivity, request, "account/team/search", this)
        helper.setShowProgressDialog(true, null)
        // Set before the call so that an onResume during the request keeps paging disabled.
        isRequestPending = true
        helper.callServiceAsyncTask()
    }

    private fun initViews() {
        imgBtnClear = mContentView!!.findViewById(R.id.imgBtnClear)
        imgBtnClear!!.setOnClickListener(this)
        edtSearch = mContentView!!.findViewById(R.id.edtSearch)
        listTeams = mContentView!!.findViewById(R.id.listTeams)
        teamBeans = ArrayList()
        teamListAdapter = TeamDataListAdapter(mActivity, 0, teamBeans!!, this)
        listTeams!!.adapter = teamListAdapter

        // setup swipe refresh view and colors
        refreshView = mContentView!!.findViewById(R.id.refreshView)
        val colors = resources.getIntArray(R.array.swipeRefreshColors)
        refreshView!!.setColorSchemeColors(*colors)
        // A pull to refresh clears both paging flags and reloads from page 0.
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            isLoadingDone = false
            isReachedToEnd = false
            callTeamList(false)
        }
        listTeams!!.setOnScrollListener(this)
        edtSearch!!.addTextChangedListener(object : TextWatcher {
            // The clear button is shown only while the search box holds text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    imgBtnClear!!.visibility = View.VISIBLE
                } else {
                    imgBtnClear!!.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        edtSearch!!.setOnEditorActionListener { v, actionId, event ->
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event == null || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    Utils.hideKeyboard(mActivity, v)
                    isLoadingDone = false
                    isReachedToEnd = false
                    callTeamList(false)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onTaskComplete(result: ServiceResponse?, methodNames: String?) {
        // Only this method name clears the pending flag. Responses for other names leave all
        // paging state unchanged.
        if (methodNames == "account/team/search") isRequestPending = false
        // stop the refresh indicator
        try {
            refreshView!!.isRefreshing = false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        // A null result or missing data skips everything below. isLoadingDone then stays false, so
        // paging stays off until a refresh, search or resume.
        if (result != null && result.data != null && methodNames == "account/team/search") {
            AndroidLog.i(TAG, "team response : " + result.data)
            val teamList = JSONParser.parseTeamList(result.data.toString())
            if (teamList != null) {
                var i = 0
                val len = teamList.size
                while (i < len) {
                    // Pages are appended, never replaced. A fresh search therefore relies on
                    // callTeamList having cleared the list first.
                    teamBeans!!.add(teamList[i])
                    i++
                }
            }
            AndroidLog.i("team array", "" + teamBeans)
            try {
                // The "no team" message appears only when the whole accumulated list is empty. An
                // empty later page after earlier results shows nothing.
                if (teamBeans != null && teamBeans!!.size > 0) {
                    teamListAdapter!!.notifyDataSetChanged()
                } else {
                    AndroidLog.i(TAG, "no challenge teams found...")
                    if (isAdded) {
                        com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, mActivity.getString(R.string.app_name), mActivity.getString(R.string.no_team_found_msg))
                    } else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.no_team_found_msg), Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in parsing user teams.." + e.message + e.cause)
            }
            // An empty page marks the end. For example, if page 3 returns no teams, onScroll stops
            // asking for page 4.
            if (teamList == null || teamList.size <= 0) {
                AndroidLog.i(TAG, "list empty..")
                isReachedToEnd = true
            }
            isLoadingDone = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Paging stays off while a request is in flight, until its response sets isLoadingDone again.
        isLoadingDone = !isRequestPending
        // Clearing the end flag means a list that had already ended asks for one more page if it
        // is scrolled to the bottom after resuming.
        isReachedToEnd = false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgBtnClear -> {
                edtSearch!!.setText("")
                isLoadingDone = false
                isReachedToEnd = false
                callTeamList(false)
            }
        }
    }

    /**
     * Asks for confirmation first. Yes hands the team to the parent screen and closes the list,
     * and No only dismisses the dialog.
     */
    override fun onTeamSelected(teams: TeamDataBean) {
        if (teams != null) {
            val builder = AlertDialog.Builder(mActivity)
            builder.setTitle(mActivity.resources.getString(R.string.app_name))
            builder.setMessage("Do you want to select " + teams.name + " team ?")
                    .setCancelable(false)
                    .setPositiveButton(R.string.text_yes) { dialog, id ->
                        dialog.dismiss()
                        try {
                            // The pick goes to whichever top walkers screen opened the list,
                            // the old UI's or the new UI's.
                            when (val parent = parentContext) {
                                is TopWalkersFragment -> parent.defaultTeamDataBean = teams
                                is TopWalkersNewUIFragment -> parent.defaultTeamDataBean = teams
                            }
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in setting selected team" + e.message + e.cause)
                        }
                        // Runs even if setting the team threw, so the list always closes after
                        // Yes.
                        mActivity.popFragments()
                    }
                    .setNegativeButton(R.string.text_no) { dialog, id -> dialog.dismiss() }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        try {
            AndroidLog.i(TAG, "onScroll called...")

            // handling pagination.
            if (isLoadingDone && !isReachedToEnd) {
                AndroidLog.i(TAG, "firstVisibleItem : $firstVisibleItem")
                AndroidLog.i(TAG, "visibleItemCount : $visibleItemCount")
                AndroidLog.i(TAG, "totalItemCount : $totalItemCount")
                val visibleItems = firstVisibleItem + visibleItemCount
                // Fires when the last row is visible. For example, 10 + 8 >= 18 requests the next
                // page when 18 rows are loaded.
                if (visibleItems >= totalItemCount) {
                    page++
                    AndroidLog.i(TAG, "----Search Buddies From onScroll-----")
                    // Cleared before the request so that the many onScroll calls made while
                    // resting at the bottom do not send duplicate requests.
                    isLoadingDone = false
                    callTeamList(true)
                }
            }
            // canScrollList(-1) is true while the list is not at its top. Pull to refresh is
            // enabled only at the top, so it cannot conflict with scrolling up.
            val canScroll = listTeams!!.canScrollList(-1)
            Utils.handleOnScrolled(mActivity, canScroll)
            if (canScroll) {
                refreshView!!.isEnabled = false
            } else {
                refreshView!!.isEnabled = true
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
        }
    }

    companion object {
        private const val TAG = "TeamListFragment"
    }
}
