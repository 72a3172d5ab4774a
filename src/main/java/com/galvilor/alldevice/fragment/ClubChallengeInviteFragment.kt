/*
 * Shows a searchable list of the user's clubs and lets the user pick clubs to invite into a
 * challenge before moving on to the launch screen. onCreateView inflates the layout once, wires
 * the views in initView, reads the challenge template from the arguments and starts a search. The
 * POST response arrives in onTaskComplete, which turns each club into a MemberSearchBean and
 * attaches a new adapter. The adapter reports picks through requestListener, which edits the
 * selectedFriends map keyed by club id, and launchChallenge hands that same map on. initView must
 * run before searchClub, because the search reads edtSearch.
 */
package com.galvilor.alldevice.fragment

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.InviteClubChallengeAdapter
import com.galvilor.alldevice.bean.ChallengeTemplateBean
import com.galvilor.alldevice.bean.MemberSearchBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.MemberSelectedActionListener

/**
 * Acts as its own service callback and click handler, so searches and button taps both come back
 * to this instance.
 */
public class ClubChallengeInviteFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>, View.OnClickListener {
    
    /**
     * Cached root view, reused on later onCreateView calls so the list and the selection are kept
     * when the fragment is shown again.
     */
    private var mContentView: View? = null
    
    private lateinit var rvMembers: RecyclerView
    
    
    private lateinit var btnInvite: CustomButton
    
    
    private lateinit var edtSearch: CustomEditText
    
    
    /**
     * Replaced with a new list on every search response rather than appended to.
     */
    private var membersList = java.util.ArrayList<MemberSearchBean>()
    
   
    private lateinit var imgBtnClear: ImageButton
    
    
    /**
     * Picked clubs keyed by club id, so picking the same id twice keeps one entry; it is also the
     * value put into the Bundle for the next screen.
     */
    private val selectedFriends = HashMap<String, MemberSearchBean>()
    
    private var challengeTemplateBean: ChallengeTemplateBean? = null
    
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        
        // Inflating, wiring and the first search happen only on the first call.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_club_challenge_invite, container, false)
            initView()
            val bundle = arguments
            if (bundle != null) {
                if (bundle.containsKey("challengeTemplateBean")) {
                    // The template is read only when the view is first built;
                    // setChallengeTemplateBean can replace it later.
                    challengeTemplateBean = bundle.getSerializable("challengeTemplateBean") as ChallengeTemplateBean?
                }
            }
            // With the box still empty, this first request carries only the access token.
            searchClub()
        } else {
            // A reused view must be detached from its old parent before it is returned, or adding
            // it to the new container fails because a view may have only one parent.
            val parent = mContentView!!.parent
            if (parent is ViewGroup) {
                parent
                        .removeView(mContentView)
            }
        }
        
        return mContentView
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    
    override fun onClick(view: View) {
        val id = view.id
        
        when (id) {
            R.id.btnInvite -> {
                AndroidLog.i(TAG, "selected members.." + getSelectedFriends())
                
                // With nothing picked, getSelectedFriends returns an empty string, so the alert is
                // shown instead of moving on.
                if (Utils.checkNullorBlank(getSelectedFriends())) {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), "Please select atLeast one member")
                } else {
                    launchChallenge()
                }
            }
            
            R.id.imgBtnClear -> {
                // Emptying the box also hides the clear button through the TextWatcher; the search
                // then runs without a filter.
                edtSearch.setText("")
                searchClub()
            }
            else -> {
            }
        }
        
    }
    
    fun initView() {
        rvMembers = mContentView!!.findViewById(R.id.rvMembers)
        btnInvite = mContentView!!.findViewById(R.id.btnInvite)
        imgBtnClear = mContentView!!.findViewById(R.id.imgBtnClear)
        
        val layoutManager = LinearLayoutManager(mActivity)
        rvMembers.layoutManager = layoutManager
        
        rvMembers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, scrollState: Int) {}
            // canScrollVertically(-1) is false only when the list is at its top, and that flag
            // goes to Utils.handleOnScrolled. Any exception is logged so that scrolling never
            // crashes the screen.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                
                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    val canScrollUp = rvMembers
                            .canScrollVertically(-1)
                    Utils.handleOnScrolled(mActivity, canScrollUp)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                }
                
            }
        })
        
        btnInvite.setOnClickListener(this)
        imgBtnClear.setOnClickListener(this)
        
        edtSearch = mContentView!!
                .findViewById(R.id.edtSearch)
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            
            }
            
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                
                // The clear button is shown only while the box holds text.
                if (s.length > 0) {
                    imgBtnClear.visibility = View.VISIBLE
                } else {
                    imgBtnClear.visibility = View.GONE
                }
            }
            
            override fun afterTextChanged(s: Editable) {
            
            }
        })
        
        edtSearch.setOnEditorActionListener({ v, actionId, event ->
            var handled = false
            // Accepts the keyboard search action, a hardware Enter key-down, or any action with a
            // null event. Key-up events are skipped, so one key press starts one search.
            if ((event == null || event.action == KeyEvent.ACTION_DOWN) && (actionId == EditorInfo.IME_ACTION_SEARCH || event == null || event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                Utils.hideKeyboard(mActivity, v)
                searchClub()
                handled = true
            }
            // Returning true consumes the action; false lets the view handle it as usual.
            handled
        })
        
    }
    
    private fun searchClub() {
        val request = APIRequest(WsConstants.SERVICE_URL + "club/search/me")
        request.addParam("access_token", AppPreferences.getAccessToken())
        // The trim removes spaces and control characters, so a query of "   " sends no search
        // parameter.
        if ((edtSearch.text.toString()).trim { it <= ' ' }.length > 0) {
            request.addParam("search", (edtSearch.text.toString()).trim { it <= ' ' })
        }
        request.setRequestMethod(APIRequest.RequestMethod.POST)
        // The "search/me" tag must match the check in onTaskComplete, or the response is ignored.
        val serviceCallHelper = ServiceCallHelper(mActivity, request, "search/me", this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }
    
    private fun launchChallenge() {
        val fragment = LaunchChallengeFragment()
        val bundle = Bundle()
        
        bundle.putSerializable("challengeTemplateBean", challengeTemplateBean)
        // Passes the live map with whatever is selected at the moment Invite is tapped.
        bundle.putSerializable("selectedMembers", selectedFriends)
        bundle.putBoolean("isClub", true) // true = for club and false for friends
        fragment.arguments = bundle
        mActivity.pushFragments(fragment)
    }
    
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // Responses with no data or with another tag leave the current list and adapter unchanged.
        if (serviceResponse != null && serviceResponse.data != null && method == "search/me") {
            AndroidLog.i(TAG, "search response :" + serviceResponse.data)
            val tmpList = JSONParser.parseClubSearch(serviceResponse.data.toString())
            
            membersList = java.util.ArrayList<MemberSearchBean>()
            for (i in tmpList.indices) {
                val tmpBean = tmpList[i]
                val bean = MemberSearchBean()
                bean.image = tmpBean.groupImage
                bean.title = tmpBean.name
                // The numeric club id becomes the string key, e.g. 42 becomes "42".
                bean.id = "" + tmpBean.getgId()
                membersList.add(bean)
            }
            
            // Each new adapter gets the same selectedFriends map, so picks made before a new
            // search stay in the map.
            val adapter = InviteClubChallengeAdapter(mActivity, membersList, requestListener, selectedFriends)
            rvMembers.adapter = adapter
        }
    }
    
    private val requestListener: MemberSelectedActionListener = object : MemberSelectedActionListener {
        // Returns true once the pick has been stored under its id.
        override fun addFriend(id: String, memberSearchBean: MemberSearchBean): Boolean {
            AndroidLog.i(TAG, "friend $id will be added...")
            return if (selectedFriends != null) {
                // the selected bean is stored as given, even when it is null
                @Suppress("UNCHECKED_CAST")
                (selectedFriends as MutableMap<String, MemberSearchBean?>)[id!!] = memberSearchBean
                true
            } else {
                false
            }
        }
        
        override fun removeFriend(id: String) {
            AndroidLog.i(TAG, "friend $id will be removed...")
            // Removing an id that was never picked changes nothing.
            selectedFriends.remove(id)
        }
        
        override fun removeAll() {
            selectedFriends.clear()
        }
    }
    
    /**
     * Joins the selected ids, each followed by a comma. For example, keys "3" and "7" give "3,7,",
     * in HashMap order rather than the order they were picked. An empty map gives "".
     */
    fun getSelectedFriends(): String {
        var selectedId = ""
        val selectedFriendsKeySet = selectedFriends.keys
        for (id in selectedFriendsKeySet) {
            selectedId += id
            selectedId += ","
        }
        
        return selectedId
    }
    
    /**
     * @return challengeTemplateBean
     */
    @Suppress("unused")
    fun getChallengeTemplateBean(): ChallengeTemplateBean? {
        return challengeTemplateBean
    }
    
    /**
     * @param challengeTemplateBean challengeTemplateBean
     */
    @Suppress("unused")
    fun setChallengeTemplateBean(challengeTemplateBean: ChallengeTemplateBean?) {
        this.challengeTemplateBean = challengeTemplateBean
    }
    
    /**
     * Returns false, so this fragment does not handle the back press itself.
     */
    override fun onBackPressed(): Boolean {
        return false
    }
    
    companion object {
        private val TAG = "ClubChallengeInviteFragment"
    }
}
