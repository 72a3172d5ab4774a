/*
 * Lets the user search for members by a typed term and pick some of them to invite to the club
 * whose id, nodeId, comes from the fragment arguments. A search posts the trimmed term to
 * club/members/search, and onTaskComplete parses the reply into membersList. That list is shown
 * through an InviteClubMembersAdapter, which is given requestListener and the selectedFriends map
 * so that ticking or unticking a member updates the picks. The invite button joins the picked ids
 * into one comma-separated string and posts it to club/<nodeId>/invite. Both calls go through
 * ServiceCallHelper and return to onTaskComplete, which tells them apart by their method tag
 * string.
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
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.InviteClubMembersAdapter
import com.galvilor.alldevice.bean.MemberSearchBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class ClubInviteFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>,
    View.OnClickListener {
    private val TAG = "ClubInviteFragment"
    private var mContentView: View? = null
    private var rvMembers: RecyclerView? = null
    private var btnInvite: CustomButton? = null
    private var edtSearch: CustomEditText? = null
    private var imgBtnClear: ImageButton? = null
    /**
     * Starts as "" and is replaced only by a non-null "nodeId" argument. It goes into the invite
     * URL and is passed with !! to every adapter.
     */
    var nodeId: String? = ""
    /**
     * Replaced rather than cleared on each search or clear, and a new adapter is built over the
     * new list each time.
     */
    private var membersList = ArrayList<MemberSearchBean>()
    /**
     * Keyed by member id. The same map is handed to every new adapter and this class never clears
     * it, so picks made before a new search or a clear are still sent with the invite.
     */
    private val selectedFriends = HashMap<String, MemberSearchBean>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * The first call inflates the layout, binds the views and reads the arguments. Later calls
     * return the cached view, so its state survives being shown again.
     */
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_club_invite, viewGroup, false)
            initView()
            arguments?.apply {
                // If the key is absent or its value is null, nodeId keeps its previous value,
                // which is "" on first creation.
                if (containsKey("nodeId") && getString("nodeId") != null) {
                    try {
                        nodeId = getString("nodeId")
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "exception in getting invite list.." + e.message + e.cause)
                    }
                }
            }
        } else {
            // A view can have only one parent, so it is detached from its old container before
            // being returned; otherwise adding it to the new container would throw.
            val parent = mContentView!!.parent
            val viewgroup = if (parent is ViewGroup) parent else null
            viewgroup?.removeView(mContentView)
        }
        return mContentView
    }

    override fun onClick(view: View) {
        when (view.id) {

            R.id.btnInvite -> {
                AndroidLog.i(TAG, "selected members.." + getSelectedFriends())
                // With nothing selected, getSelectedFriends returns "", so the alert is shown and
                // no request is sent.
                if (!Utils.checkNullorBlank(getSelectedFriends())) {
                    callInviteMember();
                } else {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), "Please select atleast one member")
                }
            }

            // Empties the search box and shows an empty list by swapping in an adapter over a
            // fresh list. selectedFriends is left as it is.
            R.id.imgBtnClear -> {
                edtSearch!!.setText("")
                membersList = ArrayList<MemberSearchBean>()
                rvMembers!!.adapter = InviteClubMembersAdapter(mActivity, membersList, nodeId!!, requestListener, selectedFriends)
            }
        }
    }

    fun initView() {
        rvMembers = mContentView!!.findViewById<RecyclerView>(R.id.rvMembers)
        btnInvite = mContentView!!.findViewById<CustomButton>(R.id.btnInvite)
        imgBtnClear = mContentView!!.findViewById<ImageButton>(R.id.imgBtnClear)
        val layoutManager = LinearLayoutManager(mActivity)
        rvMembers!!.layoutManager = layoutManager
        // On every scroll, passes whether the list can still scroll upward (false only at the top)
        // to Utils.handleOnScrolled. Any exception from that is logged, not rethrown.
        rvMembers!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    val enable = rvMembers!!.canScrollVertically(-1)
                    Utils.handleOnScrolled(mActivity, enable)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }

        })
        btnInvite!!.setOnClickListener(this)
        imgBtnClear!!.setOnClickListener(this)
        edtSearch = mContentView!!.findViewById<CustomEditText>(R.id.edtSearch)
        edtSearch!!.addTextChangedListener(object : TextWatcher {
            // The clear button is visible only while the box has text. Typing "a" shows it, and
            // deleting back to empty hides it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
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
        // A soft-keyboard action arrives with a null keyEvent and always triggers the search. A
        // hardware Enter key triggers it only on ACTION_DOWN, so one press searches once rather
        // than again on key-up. Returning true marks the event consumed.
        edtSearch!!.setOnEditorActionListener({ view: TextView, actionId: Int, keyEvent: KeyEvent? ->
            var handled = false
            if ((keyEvent == null || keyEvent.action == KeyEvent.ACTION_DOWN) && (actionId == EditorInfo.IME_ACTION_SEARCH || keyEvent == null || keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
                Utils.hideKeyboard(mActivity, view)
                searchMember();
                handled = true
            }
            return@setOnEditorActionListener handled
        })
    }

    /**
     * The term is trimmed of every char up to ' ' (spaces and control characters). A blank term
     * shows an alert and returns before the request, which has already been built, is sent.
     */
    fun searchMember() {
        var request: APIRequest

        request = APIRequest(WsConstants.SERVICE_URL + "club/members/search")
        request.addParam("access_token", AppPreferences.getAccessToken());
        if (edtSearch!!.text.toString().trim({ it <= ' ' }).length == 0) {
            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), "Please enter search term")
            return;
        }
        request.addParam("q", edtSearch!!.text.toString().trim({ it <= ' ' }))

        request.requestMethod = APIRequest.RequestMethod.POST;

        // The "members/search" tag must match the string that onTaskComplete compares against.
        var serviceCallHelper = ServiceCallHelper(mActivity, request, "members/search", this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask();
    }

    /**
     * The members parameter is the joined id string, e.g. picks "12" and "40" give "12,40," or
     * "40,12," depending on HashMap order.
     */
    fun callInviteMember() {
        var request: APIRequest

        request = APIRequest(WsConstants.SERVICE_URL + "club/" + nodeId + "/invite")
        request.addParam("access_token", AppPreferences.getAccessToken());
        request.addParam("members", getSelectedFriends())

        request.requestMethod = APIRequest.RequestMethod.POST;

        // The "/invite" tag is what onTaskComplete uses to route the reply to the invite branch.
        var serviceCallHelper = ServiceCallHelper(mActivity, request, "/invite", this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask();
    }

    /**
     * A null response or null data is ignored without any message. A successful search replaces
     * the list and adapter, and a failed one shows the server message as a toast. A successful
     * invite shows an alert whose OK leaves this screen, while a failed one shows an alert and
     * stays.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null && serviceResponse.data != null) {
            if ("members/search" == method) {
                AndroidLog.i(TAG, "search response :" + serviceResponse.data)
                if (Utils.checkSuccess(serviceResponse.data.toString())) {
                    membersList = JSONParser.parseMemberSearch(serviceResponse.data.toString())
                    var inviteAdapter = InviteClubMembersAdapter(mActivity, membersList, nodeId!!, requestListener, selectedFriends)
                    rvMembers!!.adapter = inviteAdapter
                } else {
                    AndroidLog.i(TAG, "search failed.." + serviceResponse.data)
                    Toast.makeText(mActivity, Utils.getMessage(serviceResponse.data.toString()), Toast.LENGTH_LONG).show()
                }
            } else if ("/invite" == method) {
                AndroidLog.i(TAG, "member invite response..." + serviceResponse.data)
                if (Utils.checkSuccess(serviceResponse.data.toString())) {
                    displayAlert(Utils.getMessage(serviceResponse.data.toString()))
                } else {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), Utils.getMessage(serviceResponse.data.toString()))
                }
            }

        }
    }

    /**
     * Appends each selected id followed by a comma, so the result ends with a trailing comma, and
     * no selection gives "".
     */
    fun getSelectedFriends(): String {
        var selectedFriendidStr: String = ""
        for (entry in selectedFriends.keys) {
            selectedFriendidStr += entry.toString() + ","
        }
        return selectedFriendidStr;
    }

    /**
     * Not cancelable, so the user must press OK, which dismisses the dialog and then calls
     * mActivity.popFragments().
     */
    private fun displayAlert(msg: String) {
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(mActivity.resources.getString(R.string.app_name))
        builder.setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(R.string.text_ok) { dialog, id ->
                dialog.dismiss()
                mActivity.popFragments()
            }
        val alert = builder.create()
        alert.show()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Used by InviteClubMembersAdapter to report a member being ticked or unticked.
     */
    interface MemberSelectedActionListener {
        fun addFriend(id: String, bean: MemberSearchBean): Boolean
        fun removeFriend(id: String)
    }

    /**
     * addFriend stores id to bean, and a repeated id overwrites the earlier entry, so each member
     * appears once in the invite string. selectedFriends is a non-null val, so the true branch is
     * the one taken.
     */
    private val requestListener = object : MemberSelectedActionListener {
        override fun addFriend(id: String, bean: MemberSearchBean): Boolean {
            AndroidLog.i(TAG, "friend " + id + " will be added...")
            return if (selectedFriends != null) {
                selectedFriends.put(id, bean)
                true
            } else
                false
        }

        override fun removeFriend(id: String) {
            AndroidLog.i(TAG, "friend " + id + " will be removed...")
            selectedFriends.remove(id)
        }
    }
}
