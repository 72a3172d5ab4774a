/*
 * Shows a searchable, pull-to-refresh list of team members loaded from a POST web service.
 * onCreateView inflates and caches the view once, reads the uniQueParamString argument and starts
 * a load through callTeamUserList. ServiceCallHelper sends the request and hands the reply back to
 * onTaskComplete, which appends the parsed beans to userBeans. userBeans is the list the adapter
 * was built with. Pull-to-refresh, the keyboard search action and the clear button all reset the
 * two loading flags and reload from scratch.
 */
package com.galvilor.alldevice.fragment.newui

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
import com.galvilor.alldevice.adapter.newui.TeamUserListNewUIAdapter
import com.galvilor.alldevice.bean.TeamUserBean
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class TeamUsersListNewUIFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>, AbsListView.OnScrollListener, View.OnClickListener {


    /**
     * Set true once a response for this fragment has been handled, and reset to false before every
     * fresh reload and in onResume.
     */
    private var isLoadingDone: Boolean = false
    /**
     * Set true when a response parses to zero items.
     */
    private var isReachedToEnd: Boolean = false

    private var listTeams: ListView? = null
    /**
     * The same list instance is given to the adapter in initViews, so adding to it and then
     * calling notifyDataSetChanged updates the rows.
     */
    private var userBeans: ArrayList<TeamUserBean>? = null
    private var teamListAdapter: TeamUserListNewUIAdapter? = null
    private var refreshView: SwipeRefreshLayout? = null
    private var page: Int = 0
    private var mContentView: View? = null

    // Search view
    private var imgBtnClear: ImageButton? = null
    private var edtSearch: CustomEditText? = null

    /**
     * Appended as the last path segment of the members URL. It stays empty unless a non-null
     * argument replaces it.
     */
    var uniQueParamString: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept between onCreateView calls. On reuse it is removed from its
        // old parent first, because Android throws IllegalStateException when a view that already
        // has a parent is added again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_new_ui_team_user_list, container, false)
            initViews()

            val argument = arguments
            if (argument != null) {
                try {
                    if (argument.containsKey("uniQueParamString") && argument.getString("uniQueParamString") != null) {
                        uniQueParamString = argument.getString("uniQueParamString")
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in parsing arguments.." + e.message + e.cause)
                }
            }
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
        }

        // Runs on every onCreateView, including when the cached view is reused, so the list is
        // fetched again each time the view is recreated.
        callTeamUserList(false)

        return mContentView
    }

    /**
     * With isLoadMore false, page is reset and both the adapter and userBeans are emptied before
     * the request, so the reply replaces the list. With true, existing rows stay and the reply is
     * appended. This needs initViews to have run, because edtSearch is dereferenced with !!.
     */
    fun callTeamUserList(isLoadMore: Boolean) {
        if (!isLoadMore) {
            page = 0

            //Clear previous data
            teamListAdapter?.clear()
            userBeans?.clear()
        }
        // For example, a uniQueParamString of "abc" yields SERVICE_URL +
        // "account/team/members/abc".
        val request = APIRequest(WsConstants.SERVICE_URL + "account/team/members/" + uniQueParamString)
        AndroidLog.i(TAG, "team user url : " + request.url)
        request.requestMethod = APIRequest.RequestMethod.POST
        request.addParam("access_token", AppPreferences.getAccessToken())
        // The trim drops every char up to and including a space, so whitespace and control
        // characters are removed. An input of "  " sends no search term at all.
        if (edtSearch!!.text.toString().trim { it <= ' ' }.isNotEmpty()) request.addParam(WsConstants.TOP_WALKERS_KEY.TERM, edtSearch!!.text.toString().trim { it <= ' ' })

        // The method tag passed here must equal the string onTaskComplete compares against, or the
        // reply is ignored.
        val helper = ServiceCallHelper(mActivity, request, "account/team/members/", this@TeamUsersListNewUIFragment)
        helper.setShowProgressDialog(true, null)
        helper.callServiceAsyncTask()

    }

    private fun initViews() {

        // search view
        imgBtnClear = mContentView!!.findViewById(R.id.imgBtnClear) as ImageButton
        imgBtnClear!!.setOnClickListener(this@TeamUsersListNewUIFragment)
        edtSearch = mContentView!!.findViewById(R.id.edtSearch) as CustomEditText

        listTeams = mContentView!!.findViewById(R.id.listTeams) as ListView
        userBeans = ArrayList()


        teamListAdapter = TeamUserListNewUIAdapter(mActivity, 0, userBeans!!)
        listTeams!!.adapter = teamListAdapter

        refreshView = mContentView!!.findViewById(R.id.refreshView) as SwipeRefreshLayout
        // The spread operator passes the IntArray resource as the vararg colour list.
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            isLoadingDone = false
            isReachedToEnd = false
            callTeamUserList(false)
        }
        listTeams!!.setOnScrollListener(this@TeamUsersListNewUIFragment)

        // search view
        edtSearch!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // The clear button is shown only while the field holds text.
                if (s.length > 0) {
                    imgBtnClear!!.visibility = View.VISIBLE
                } else {
                    imgBtnClear!!.visibility = View.GONE

                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // The event is null when the soft keyboard sends an IME action. A hardware Enter key sends
        // both down and up events, and only the down event passes this check, so one key press
        // triggers one reload. Returning true consumes the action.
        edtSearch!!.setOnEditorActionListener { v, actionId, event ->
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH || event == null || event.keyCode == KeyEvent.KEYCODE_ENTER) {

                    Utils.hideKeyboard(mActivity, v)

                    isLoadingDone = false
                    isReachedToEnd = false
                    callTeamUserList(false)

                    return@setOnEditorActionListener true
                }
            }

            false
        }
    }

    /**
     * This callback runs for every reply. The refresh spinner is stopped first, so it also stops
     * when the response is null or has no data.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {

        try {
            refreshView!!.isRefreshing = false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        if (serviceResponse != null && serviceResponse.data != null && method == "account/team/members/") {
            AndroidLog.i(TAG, "team user response : " + serviceResponse.data)

            val jsonStr = serviceResponse.data.toString()

            // The !! throws if the parser returns null.
            val teamUsersList = JSONParser.parseTeamUserList(jsonStr)!!
            AndroidLog.i(TAG, "team user count : " + teamUsersList.size)

            for (x in 0..teamUsersList.size - 1) {
                userBeans!!.add(teamUsersList[x])
            }
            AndroidLog.i("team array", "" + userBeans)
            try {
                // The check uses the accumulated list, not this reply alone, so the "no team"
                // message appears only when nothing has been loaded at all. An alert is shown
                // while the fragment is attached and a toast otherwise.
                if (userBeans != null && userBeans!!.size > 0) {
                    teamListAdapter!!.notifyDataSetChanged()
                } else {
                    AndroidLog.i(TAG, "no challenge teams found...")
                    if (isAdded)
                        com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, mActivity.getString(R.string.app_name),
                                mActivity.getString(R.string.no_team_found_msg))
                    else
                        Toast.makeText(mActivity, mActivity.getString(R.string.no_team_found_msg), Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in parsing user teams.." + e.message + e.cause)
            }

            // An empty reply marks the end of the data.
            if (teamUsersList.size <= 0) {
                AndroidLog.i(TAG, "list empty..")
                isReachedToEnd = true
            }

            isLoadingDone = true
        }

    }

    override fun onResume() {
        super.onResume()
        // Coming back to the fragment clears both flags, so loading state starts fresh.
        isLoadingDone = false
        isReachedToEnd = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onClick(view: View) {
        when (view.id) {

            R.id.imgBtnClear -> {
                // Clearing the text triggers the TextWatcher, which hides this button, and the
                // list is then reloaded without a search term.
                edtSearch!!.setText("")
                isLoadingDone = false
                isReachedToEnd = false
                callTeamUserList(false)
            }

            else -> {
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {


    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

        try {
            // canScrollList(-1) is true when the list is scrolled away from its top. Refresh is
            // disabled then, so a downward swipe scrolls the list instead of starting a reload.
            // Failures here are only logged.
            val canScrollUp = listTeams!!.canScrollList(-1)

            Utils.handleOnScrolled(mActivity, canScrollUp)

            if (canScrollUp) {
                refreshView!!.isEnabled = false
            } else {

                refreshView!!.isEnabled = true

            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
        }

    }

    companion object {
        private val TAG = "TeamUsersListNewUIFragment"
    }
}
