/*
 * Lets the user search their friends, tick some of them, and then either invite them to an
 * existing challenge or pass them on to a challenge setup screen. onCreateView builds the binding
 * once, reads the arguments, wires the listeners and starts a search with an empty query; later
 * calls reuse that same view tree. Search and invite requests both go through ServiceCallHelper
 * with this fragment as the callback, and onTaskComplete tells them apart by the tag string given
 * to each helper. The selectedFriends map is shared with the list adapter through requestListener,
 * and both the invite request and the launch screen read from it. isEditMode, taken from the
 * arguments, decides which of those two actions the invite button runs.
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
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.InviteFriendsChallengeAdapter
import com.galvilor.alldevice.bean.ChallengeTemplateBean
import com.galvilor.alldevice.bean.MemberSearchBean
import com.galvilor.alldevice.databinding.LayoutFriendChallengeInviteBinding
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.MemberSelectedActionListener
import org.json.JSONArray
import org.json.JSONObject

/**
 * Serves as its own click listener and as the callback for every web service call it makes.
 */
class FriendChallengeInviteFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse?>,
    View.OnClickListener {
    private var mContentView: View? = null
    /**
     * Kept across onCreateView calls, so the search text and list survive when the fragment's view
     * is created again.
     */
    private var binding: LayoutFriendChallengeInviteBinding? = null

    var nodeId: String = ""
    /**
     * Replaced as a whole by each successful search response.
     */
    private var membersList: ArrayList<MemberSearchBean> = ArrayList()
    /**
     * Stays false when the argument is missing, so by default the button opens the launch screen.
     */
    private var isEditMode = false
    /**
     * Its nid builds the invite URL, and it is forwarded unchanged to LaunchChallengeFragment.
     */
    var challengeTemplateBean: ChallengeTemplateBean? = null
    /**
     * Keyed by member id, so ticking the same member twice keeps one entry. Only the list and
     * adapter are replaced on a new search, so picks made under an earlier query are kept.
     */
    private val selectedFriends = HashMap<String, MemberSearchBean>()

    /**
     * Handed to each new adapter, which reports ticks and unticks through it.
     */
    private val requestListener: MemberSelectedActionListener =
        object : MemberSelectedActionListener {
            // Does nothing, so selectedFriends is left unchanged by this call.
            override fun removeAll() {}
            override fun removeFriend(memberId: String) {
                AndroidLog.i(
                    TAG, "friend "
                            + memberId + " will be removed..."
                )
                // Removing an id that was never added is a no-op on the HashMap.
                selectedFriends.remove(memberId)
            }

            // Stores the bean under memberId, replacing any earlier entry for that id, and reports
            // true.
            override fun addFriend(memberId: String, bean: MemberSearchBean): Boolean {
                AndroidLog.i(TAG, "friend $memberId will be added...")
                if (selectedFriends != null) {
                    selectedFriends[memberId!!] = bean
                    return true
                }
                return false
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // First creation: inflate, then read arguments, which needs the binding because it sets
        // the button label.
        if (binding == null) {
            binding = LayoutFriendChallengeInviteBinding.inflate(layoutInflater, container, false)
            getItentValue()
            initView()
            searchMember()

        } else {
            // On reuse, the old root is still attached to its previous container. A View can have
            // only one parent, so it must be detached before being returned.
            val parent = binding!!.root.parent as? ViewGroup

            parent?.removeView(binding!!.root)
        }

        return binding!!.root
    }

    private fun getItentValue() {
        val args = arguments
        if (args != null) {
            if (args.containsKey("challengeTemplateBean")) {
                challengeTemplateBean =
                    args.getSerializable("challengeTemplateBean") as ChallengeTemplateBean?
            }
            // The label is set only when the key is present; otherwise the layout's own text
            // stays.
            if (args.containsKey("isEditMode")) {
                isEditMode = args.getBoolean("isEditMode")
                if (isEditMode) {
                    binding!!.btnInvite.text = getString(R.string.invite_friends_challenge)
                } else {
                    binding!!.btnInvite.text = getString(R.string.customize_details)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnInvite -> {
                AndroidLog.i(
                    TAG, "selected members.." + getSelectedFriends()
                )
                // Edit mode sends invites straight away; otherwise the picks go on to the launch
                // screen with no count check.
                if (isEditMode) {
                    // getSelectedFriends yields an empty string when nothing is ticked, and the
                    // check runs on that joined string.
                    if (!com.galvilor.alldevice.utils.Utils.checkNullorBlank(
                            getSelectedFriends()
                        )
                    ) {
                        if (challengeTemplateBean != null) {
                            callInviteFriendsAPI(challengeTemplateBean!!.nid)
                        } else {
                            Toast.makeText(
                                mActivity,
                                getString(R.string.str_try_again),
                                Toast.LENGTH_LONG
                            ).show()
                            AndroidLog.i(
                                TAG, "Challenge nID is null.."
                            )
                        }
                    } else {
                        com.library.galvilor.gcm.utils.Utils.displayAlert(
                            mActivity, getString(R.string.app_name),
                            "Please select at least one member"
                        )
                    }
                } else {
                    launchChallenge()
                }
            }
            // Clearing the text also hides the clear button through the text watcher, and the new
            // search runs with no query.
            R.id.imgBtnClear -> {
                binding!!.edtSearch.setText("")
                searchMember()
            }
        }
    }

    /**
     * Posts {"friends":[ids]} to the challenge's invite URL. For example, with "12" and "40"
     * ticked the body is {"friends":["12","40"]}, in HashMap iteration order. The reply comes back
     * under the "/invite_friends" tag.
     */
    private fun callInviteFriendsAPI(nId: String) {
        val jsoObject = JSONObject()
        val jsonArray = JSONArray()
        for (memberId in selectedFriends.keys) {
            jsonArray.put(memberId)
        }
        try {
            jsoObject.put("friends", jsonArray)
        } catch (e: Exception) {
            AndroidLog.i(
                TAG, "Exception..."
                        + e.message + e.cause
            )
        }
        // Unlike the search, the access token goes in the URL query string rather than as a
        // request param.
        val params = APIRequest(
            WsConstants.KEY_CHALLENGE + nId
                    + "/invite_friends?access_token=" + AppPreferences.getAccessToken()
        )
        params.setStringEntity(jsoObject.toString())
        params.requestMethod = APIRequest.RequestMethod.POST
        val helper =
            ServiceCallHelper(mActivity, params, "/invite_friends", this)
        helper.setShowProgressDialog(true, null)
        helper.callServiceAsyncTask()
        AndroidLog.i(
            TAG, "send invite request.." + jsoObject
                .toString()
        )
    }

    fun initView() {
        val mLinearLayoutManager = LinearLayoutManager(mActivity)
        binding!!.rvMembers.layoutManager = mLinearLayoutManager

        // Reports on each scroll whether the list can still scroll up; canScrollVertically(-1) is
        // false at the top. Errors are logged and never stop scrolling.
        binding!!.rvMembers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    val canScrollUp = binding!!.rvMembers.canScrollVertically(-1)
                    Utils.handleOnScrolled(mActivity, canScrollUp)

                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG, "Exception in disabling refresh.."
                                + e.message + e.cause
                    )
                }
            }
        })

        binding!!.btnInvite.setOnClickListener(this)
        binding!!.imgBtnClear.setOnClickListener(this)
        binding!!.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
                // The clear button is shown whenever the field holds at least one character.
                if (s.isNotEmpty()) {
                    binding!!.imgBtnClear.visibility = View.VISIBLE
                } else {
                    binding!!.imgBtnClear.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // A null event, which comes from soft keyboard actions, passes for any actionId. A key
        // event passes only on key-down, with the search action or the Enter key. So Enter's
        // key-up falls through and returns false.
        binding!!.edtSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if ((event == null || event.action == KeyEvent.ACTION_DOWN)
                && (actionId == EditorInfo.IME_ACTION_SEARCH
                        || event == null || event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                com.galvilor.alldevice.utils.Utils.hideKeyboard(mActivity, v)
                // On search
                searchMember()
                // Consumes the action so the editor does not handle it further.
                return@OnEditorActionListener true
            }
            false
        })
    }

    /**
     * Sends a POST to friends/search. It adds q only when the trimmed text is non-empty; trim
     * drops every char up to space, so control chars go too. For example, "  ann " sends q=ann,
     * while "   " sends no q at all.
     */
    fun searchMember() {

        val params = APIRequest(WsConstants.KEY_CHALLENGE + "friends/search")
        params.addParam("access_token", AppPreferences.getAccessToken())
        if (binding!!.edtSearch.text.toString().trim { it <= ' ' }
                .isNotEmpty()) {
            params.addParam(
                "q",
                binding!!.edtSearch.text.toString()
                    .trim { it <= ' ' })
            params.requestMethod = APIRequest.RequestMethod.POST
            val helper = ServiceCallHelper(
                mActivity,
                params, "friends/search", this
            )
            helper.setShowProgressDialog(true, null)
            helper.callServiceAsyncTask()
        } else {
            params.requestMethod = APIRequest.RequestMethod.POST
            val helper = ServiceCallHelper(
                mActivity,
                params, "friends/search", this
            )
            helper.setShowProgressDialog(true, null)
            helper.callServiceAsyncTask()
        }
    }

    /**
     * Passes the shared HashMap itself as the selected members, with isClub set to false.
     */
    private fun launchChallenge() {
        val fragment = LaunchChallengeFragment()
        val args = Bundle()
        args.putSerializable("challengeTemplateBean", challengeTemplateBean)
        args.putSerializable("selectedMembers", selectedFriends)
        args.putBoolean("isClub", false)
        fragment.arguments = args
        mActivity.pushFragments(fragment)
    }

    override fun onTaskComplete(
        serviceResponse: ServiceResponse?,
        method: String?
    ) {
        // A null response or null data is dropped with no message to the user.
        if (serviceResponse != null && serviceResponse.data != null) {
            if (method == "friends/search") {
                AndroidLog.i(
                    TAG, "search response :"
                            + serviceResponse.data
                )
                if (com.galvilor.alldevice.utils.Utils.checkSuccess(
                        serviceResponse.data
                            .toString()
                    )
                ) {
                    // Each successful search builds a new adapter. It is given the shared map and
                    // listener, so ticks keep going to selectedFriends.
                    membersList = JSONParser.parseMemberSearch(
                        serviceResponse
                            .data.toString()
                    )
                    val adapter = InviteFriendsChallengeAdapter(
                        mActivity, membersList,
                        requestListener, selectedFriends
                    )
                    binding!!.rvMembers.adapter = adapter
                } else {
                    AndroidLog.i(TAG, "search failed.." + serviceResponse.data)
                    // On failure the old list stays on screen and the server message is shown as a
                    // toast.
                    Toast.makeText(
                        mActivity,
                        com.galvilor.alldevice.utils.Utils.getMessage(
                            serviceResponse
                                .data.toString()
                        ),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else if (method == "/invite_friends") {
                // Any exception while reading the reply or showing the alert is only logged.
                try {
                    AndroidLog.i(
                        TAG, "invite members to challenge response :"
                                + serviceResponse.data
                    )
                    if (com.galvilor.alldevice.utils.Utils.checkSuccess(
                            serviceResponse.data
                                .toString()
                        )
                    ) {
                        AndroidLog.i(
                            TAG, "Challenge invitation was  successful.."
                        )
                        showSuccessAlert(
                            com.galvilor.alldevice.utils.Utils.getMessage(
                                serviceResponse.data.toString()
                            )
                        )
                    } else {
                        AndroidLog.i(
                            TAG, "Challenge invitation was not successful.."
                        )
                        showFailureAlert(
                            com.galvilor.alldevice.utils.Utils.getMessage(
                                serviceResponse.data.toString()
                            )
                        )
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG, "Exception.."
                                + e.message + e.cause
                    )
                }
            }
        }
    }

    /**
     * Not cancelable, so the user must press OK, which pops this fragment off the stack.
     */
    private fun showSuccessAlert(message: String) {
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(mActivity.resources.getString(R.string.app_name))
        builder
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(
                R.string.text_ok
            ) { dialog, which ->
                try {
                    mActivity.popFragments()
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG, "Exception in popping fragment.."
                                + e.message + e.cause
                    )
                }
            }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Dismissing leaves the user on this screen with the selection intact, so the invite can be
     * retried.
     */
    private fun showFailureAlert(message: String) {
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(mActivity.resources.getString(R.string.app_name))
        builder.setMessage(message).setCancelable(false).setPositiveButton(
            R.string.text_ok
        ) { dialog, which -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Joins the ids with a trailing comma, such as "12,40,". The order follows the HashMap, and
     * the result is empty when nothing is picked.
     */
    fun getSelectedFriends(): String {
        var s = ""
        for (memberId in selectedFriends.keys) {
            s += memberId
            s += ","
        }
        return s
    }

    companion object {
        /**
         * Log tag for every AndroidLog call in this class.
         */
        private const val TAG = "FriendChallengeInviteFragment"
    }
}
