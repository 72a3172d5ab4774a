/*
 * Shows a searchable, pull-to-refresh list of team members fetched from a web service for the team
 * named by a string in the fragment arguments. onCreateView builds or reuses the content view,
 * wires the widgets in initViews and starts a request through callTeamUserList. ServiceCallHelper
 * then calls back onTaskComplete, which parses the JSON and appends rows to userBeans, the same
 * list the adapter displays. Submitting a search, tapping the clear button and swiping to refresh
 * each reset the paging flags and reload from page zero, and the scroll listener allows swipe
 * refresh only while the list is at its top.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.TeamUserListAdapter
import com.galvilor.alldevice.bean.TeamUserBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.util.ArrayList

class TeamUsersListFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse?>, AbsListView.OnScrollListener, OnClickListener {

    private var edtSearch : CustomEditText? = null
    private var listTeams: ListView? = null
    private var imgBtnClear: ImageButton? = null
    private var teamListAdapter: TeamUserListAdapter? = null
    /**
     * Root view cached across view recreation, so the widgets, adapter and rows survive when the
     * fragment returns from the back stack.
     */
    private var mContentView: View? = null
    private var userBeans: ArrayList<TeamUserBean>? = null
    private var page = 0
    private var isReachedToEnd = false
    private var isLoadingDone = false
    private var refreshView: SwipeRefreshLayout? = null
    /**
     * Appended to the request path after "account/team/members/"; it stays empty unless the
     * arguments carry a non-null "uniQueParamString".
     */
    var uniQueParamString = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_team_user_list, container, false)
            initViews()
            val bundle = arguments
            if (bundle != null) {
                try {
                    if (bundle.containsKey("uniQueParamString") && bundle.getString("uniQueParamString") != null) {
                        uniQueParamString = bundle.getString("uniQueParamString")!!
                    }
                } catch (ex: Exception) {
                    AndroidLog.i(TAG, "Exception in parsing arguments.." + ex.message + ex.cause)
                }
            }
        } else {
            // A reused view can still be attached to its previous container, and returning it
            // without detaching would make the framework reject it as a view that already has a
            // parent.
            val parent = mContentView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(mContentView)
            }
        }
        // Runs on every onCreateView, including reuse, so coming back to this screen always
        // reloads the list.
        callTeamUserList(false)
        return mContentView
    }

    fun callTeamUserList(isLoadMore: Boolean) {
        // A fresh load empties the adapter and its backing list so new results replace old rows
        // instead of being appended to them.
        if (!isLoadMore) {
            page = 0
            if (teamListAdapter != null) teamListAdapter!!.clear()
            if (userBeans != null) userBeans!!.clear()
        }
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "account/team/members/" + uniQueParamString)
        AndroidLog.i(TAG, "team user url : " + apiRequest.url)
        apiRequest.requestMethod = APIRequest.RequestMethod.POST
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        // The search term is sent only when the trimmed text is non-empty: "  bob " sends "bob",
        // while "   " sends no term and requests the full list.
        if (edtSearch!!.text.toString().trim { it <= ' ' }.isNotEmpty()) apiRequest.addParam(WsConstants.TOP_WALKERS_KEY.TERM, edtSearch!!.text.toString().trim { it <= ' ' })
        // This method tag must match the string compared in onTaskComplete, or the response is
        // ignored.
        val helper = ServiceCallHelper(mActivity, apiRequest, "account/team/members/",
                this)
        helper.setShowProgressDialog(true, null)
        helper.callServiceAsyncTask()
    }

    private fun initViews() {
        imgBtnClear = mContentView!!.findViewById(R.id.imgBtnClear)
        imgBtnClear!!.setOnClickListener(this)
        edtSearch = mContentView!!.findViewById(R.id.edtSearch)
        listTeams = mContentView!!.findViewById(R.id.listTeams)
        userBeans = ArrayList()
        // The adapter wraps the same userBeans instance that onTaskComplete appends to, which is
        // why only notifyDataSetChanged is needed after parsing.
        teamListAdapter = TeamUserListAdapter(mActivity, 0,
                userBeans!!)
        listTeams!!.adapter = teamListAdapter
        refreshView = mContentView!!.findViewById(R.id.refreshView)
        // The spread operator passes the colour resource array as the varargs of
        // setColorSchemeColors.
        refreshView!!.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        refreshView!!.setOnRefreshListener {
            AndroidLog.i(TAG, "onRefresh called..")
            isLoadingDone = false
            isReachedToEnd = false
            callTeamUserList(false)
        }
        listTeams!!.setOnScrollListener(this)
        // The clear button is shown only while the field holds at least one character.
        edtSearch!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    imgBtnClear!!.visibility = View.VISIBLE
                } else {
                    imgBtnClear!!.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        // A null event means the soft keyboard sent an IME action. Otherwise only ACTION_DOWN is
        // handled, so a hardware Enter key, which sends both down and up events, triggers a single
        // search.
        edtSearch!!.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || event == null
                        || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    Utils.hideKeyboard(mActivity, v)
                    isLoadingDone = false
                    isReachedToEnd = false
                    callTeamUserList(false)
                    // Returning true consumes the action, so the keyboard does not also perform
                    // its default behaviour.
                    return@OnEditorActionListener true
                }
            }
            false
        })
    }

    override fun onResume() {
        super.onResume()
        isLoadingDone = false
        isReachedToEnd = false
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

    /**
     * canScrollList(-1) is true when rows lie above the viewport. Swipe refresh is disabled there
     * so a downward drag mid-list scrolls instead of reloading.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        try {
            val canScrollUp = listTeams!!.canScrollList(-1)
            Utils.handleOnScrolled(mActivity, canScrollUp)
            if (canScrollUp) {
                refreshView!!.isEnabled = false
            } else {
                refreshView!!.isEnabled = true
            }
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in disabling refresh.." + ex.message + ex.cause)
        }
    }

    override fun onTaskComplete(response: ServiceResponse?, method: String?) {
        try {
            // The refresh spinner is stopped before anything else, so it also stops when the
            // response is null or has no data.
            refreshView!!.isRefreshing = false
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception.." + ex.message + ex.cause)
        }
        // A null response or null data leaves the list, the flags and the alerts untouched.
        if (response != null && response.data != null) {
            if (method == "account/team/members/") {
                AndroidLog.i(TAG, "team user response : " + response.data)
                // The parsed rows are appended after any rows already shown. The !! throws if the
                // parser returns null, and this line is outside the try blocks.
                val userBeanList = JSONParser.parseTeamUserList(response.data.toString())!!
                AndroidLog.i(TAG, "team user count : " + userBeanList.size)
                for (i in userBeanList.indices) {
                    userBeans!!.add(userBeanList[i])
                }
                AndroidLog.i("team array", "" + userBeans)
                try {
                    // An empty list after appending shows a dialog while the fragment is attached
                    // to its activity and falls back to a long toast otherwise.
                    if (userBeans != null && userBeans!!.isNotEmpty()) {
                        teamListAdapter!!.notifyDataSetChanged()
                    } else {
                        AndroidLog.i(TAG, "no challenge teams found...")
                        if (isAdded) {
                            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity,
                                    mActivity!!.getString(R.string.app_name),
                                    mActivity!!.getString(R.string.no_team_found_msg))
                        } else {
                            Toast.makeText(mActivity, mActivity!!.getString(R.string.no_team_found_msg), Toast.LENGTH_LONG).show()
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in parsing user teams.." + e.message + e.cause)
                }
                // A response with no rows marks the end of the data, even when earlier rows are
                // already shown.
                if (userBeanList.size <= 0) {
                    AndroidLog.i(TAG, "list empty..")
                    isReachedToEnd = true
                }
                isLoadingDone = true
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgBtnClear -> {
                // Clearing the text also fires the TextWatcher, which hides this button, and the
                // reload that follows sends no search term.
                edtSearch!!.setText("")
                isLoadingDone = false
                isReachedToEnd = false
                callTeamUserList(false)
            }
        }
    }

    companion object {
        private val TAG = TeamUsersListFragment::class.java.simpleName
    }
}
