/*
 * Shows a searchable, paged list of virtual walk members fetched from the web service, and lets
 * the user pick up to three of them, with the picks shown as chips above the list. initView must
 * run first: it builds the views, loads the saved picks from AppPreferences into selectedFriends,
 * and binds the adapter to the shared mOrders list. callSearchBuddiesService then sends a GET
 * request carrying the trimmed search text and page number. onTaskComplete appends the parsed page
 * to mOrders and sets getMoreData, which onScroll reads to decide whether to load the next page.
 * The update button saves selectedFriends back to preferences and pops two fragments.
 */
package com.galvilor.alldevice.fragment

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.plumillonforge.android.chipview.Chip
import com.plumillonforge.android.chipview.ChipView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ChooseMemberListAdapter
import com.galvilor.alldevice.adapter.MapMembersAdapter
import com.galvilor.alldevice.bean.ChipViewTag
import com.galvilor.alldevice.bean.VirtualWalkMemberBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.utils.WsUtils
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class ChooseMemberFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>, AbsListView.OnScrollListener, View.OnClickListener {

    private lateinit var lstBuddies: ListView
    private lateinit var mAdapter: ChooseMemberListAdapter
    /**
     * True while a request is in flight or after a short page; false means onScroll may request
     * the next page.
     */
    private var getMoreData = true


    /**
     * Number of rows from the end of the list at which onScroll starts loading the next page.
     */
    private val visibleThreshold = 2
    private var previousTotal = 0
    /**
     * Zero-based page index sent as the "page" parameter; reset to 0 for each new search.
     */
    private var page: Int = 0
    private var progressDialog: ProgressDialog? = null

    /**
     * Backing list shared with every ChooseMemberListAdapter built here; pages accumulate in it
     * until a new search clears it.
     */
    private var mOrders: ArrayList<VirtualWalkMemberBean>? = null
    /**
     * Holds only the most recently parsed page, before it is appended to mOrders.
     */
    private var alBuddyBean: ArrayList<VirtualWalkMemberBean>? = null

    private var mContentView: View? = null

    private lateinit var edtSearch: EditText
    private lateinit var imgReload: ImageView
    private lateinit var txtNotFound: TextView
    private lateinit var btnUpdateMap: CustomButton

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is cached, so a fragment returning from the back stack reuses it
        // without fetching again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_choose_member, container, false)
            try {
                // The header comes from the "challengeName" argument; a missing arguments bundle
                // throws inside the try and is only logged.
                if (arguments!!.get("challengeName") != null) {
                    var challengeName = arguments!!.getSerializable("challengeName") as String
                    mActivity!!.changeScreenHeader(challengeName)
                }
            } catch (ex: Exception) {
                AndroidLog.i(ChallengeMapDetailsFragment.TAG, "Exception in setting challenge name.." + ex.message + ex.cause)
            }
            initView()
            AndroidLog.i(TAG, "----Search Buddies From OnCreateView-----")
            getMoreData = true
            callSearchBuddiesService(false)

            // The dialog is shown here and dismissed in onTaskComplete, because
            // ServiceCallHelper's own dialog is switched off.
            progressDialog = ProgressDialog.show(mActivity, getString(R.string.app_name), getString(R.string.please_wait))

        } else {
            val parent = mContentView!!.parent

            val parentViewGroup = parent as? ViewGroup

            // A cached view can still be attached to its old container, and a view can have only
            // one parent, so it is detached first.
            parentViewGroup?.removeView(mContentView)

        }

        return mContentView
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnUpdateMap) {
            try {
                // Saves the whole id-to-member map, including members picked in earlier sessions,
                // since selectedFriends was seeded from preferences.
                AppPreferences.setVirtualMapWalkers(selectedFriends)
                mActivity!!.popFragments()
                mActivity!!.popFragments()
            } catch (ex: Exception) {
                AndroidLog.i(TAG, "Exception in updating map")
            }
        }
    }

    /**
     * Joins the selected ids with a trailing comma, in HashMap iteration order: ids "a" and "b"
     * give "a,b," or "b,a,", and an empty map gives "".
     */
    fun getSelectedFriends(): String {
        var users = ""
        for (s in selectedFriends!!.keys) {
            users += s
            users += ","
        }
        return users
    }

    private val clickListener = View.OnClickListener { v ->
        if (v === imgReload) {
            WsUtils.closekeypad(edtSearch, mActivity)
            AndroidLog.i(TAG, "----Search Buddies From Reload Click-----")
            getMoreData = true
            callSearchBuddiesService(false)
            progressDialog = ProgressDialog.show(mActivity, getString(R.string.app_name), getString(R.string.please_wait))
        }
    }


    private fun initView() {
        txtNotFound = mContentView!!.findViewById(R.id.txtNotFound)
        btnUpdateMap = mContentView!!.findViewById(R.id.btnUpdateMap)

        imgReload = mContentView!!.findViewById(R.id.imgReload)
        imgReload.setOnClickListener(clickListener)

        edtSearch = mContentView!!.findViewById(R.id.edtSearch)
        // Runs a fresh search from page 0 when the keyboard action fires.
        edtSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (event != null && event.action != KeyEvent.ACTION_DOWN) {
                return@OnEditorActionListener false
            }
            // A null event is accepted as well, so an editor action sent without a key event also
            // triggers the search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event == null || event.keyCode == KeyEvent.KEYCODE_ENTER) {

                WsUtils.closekeypad(edtSearch, mActivity)
                AndroidLog.i(TAG, "----Search Buddies From Search Action-----")
                getMoreData = true
                callSearchBuddiesService(false)
                progressDialog = ProgressDialog.show(mActivity, getString(R.string.app_name), getString(R.string.please_wait))
                return@OnEditorActionListener true
            }
            false
        })

        lstBuddies = mContentView!!.findViewById(R.id.lstBuddies)
        lstBuddies.setOnScrollListener(this)
        mOrders = ArrayList()
        selectedFriends = AppPreferences.getVirtualMapWalkers()
        if (this.selectedFriends == null) selectedFriends = HashMap()

        mAdapter = ChooseMemberListAdapter(this.mActivity!!, R.layout.row_choose_member, mOrders!!, true, this.requestListener, selectedFriends!!)
        lstBuddies.adapter = mAdapter
        btnUpdateMap.setOnClickListener(this)

    }

    /**
     * Selected members keyed by member id; the same map instance is handed to every list adapter,
     * so their row state follows it.
     */
    private var selectedFriends: HashMap<String, VirtualWalkMemberBean>? = null

    /**
     * Passed to both the list adapter and the chip adapter, so selections from either place update
     * one map.
     */
    private val requestListener: VirtualWalkMemberSelectedActionListener = object : VirtualWalkMemberSelectedActionListener {
        override fun addFriend(id: String, bean: VirtualWalkMemberBean): Boolean {
            AndroidLog.i(TAG, "friend $id will be added...")
            // at most three members can be chosen
            if (selectedFriends != null && selectedFriends!!.size < 3) {
                selectedFriends!![id] = bean
                configureChips()
                // The adapter is rebuilt with the same mOrders and map and set again so that every
                // row is redrawn with its new selected state.
                mAdapter = ChooseMemberListAdapter(mActivity!!, R.layout.row_choose_member, mOrders!!, true, this,
                        selectedFriends!!)
                lstBuddies.adapter = mAdapter
                return true
            }
            return false
        }

        override fun removeFriend(id: String) {
            AndroidLog.i(TAG, "friend $id will be removed...")
            // Removing an id that is not in the map leaves it unchanged, but the chips and list
            // are still rebuilt.
            selectedFriends!!.remove(id)
            configureChips()
            mAdapter = ChooseMemberListAdapter(mActivity!!, R.layout.row_choose_member, mOrders!!, true, this,
                    selectedFriends!!)
            lstBuddies.adapter = mAdapter
        }
    }

    private fun callSearchBuddiesService(isLoadMore: Boolean) {
        // A new search resets paging and empties the list; a load-more keeps the earlier rows so
        // that the next page is appended.
        if (!isLoadMore) {
            page = 0
            mAdapter.clear()
            mOrders?.clear()
        }
        alBuddyBean?.clear()
        AndroidLog.e(TAG, "---clear from callSearchBuddies---")
        // The walkers endpoint is scoped by the virtual walk node id stored in preferences.
        var url = WsConstants.SERVICE_URL + "challenge/vw/" + AppPreferences.getVirtualWalkNodeId() + "/walkers"

        AndroidLog.i(TAG, "URL: $url")
        val request = APIRequest(url)
        request.setRequestMethod(APIRequest.RequestMethod.GET)

        request.addParam("access_token", AppPreferences.getAccessToken())

        // trim leading and trailing characters up to and including space
        var searchText = edtSearch.text.toString()
        // Example: "  ab " gives s = 2 and e = 3, so "ab" is sent. For "" or all-blank text, s
        // ends past e and an empty string is sent.
        var s = 0
        var e = searchText.length - 1

        var seenFirstNonWhiteSpace = false
        while (s <= e) {
            val isWhiteSpace = searchText[if (seenFirstNonWhiteSpace) e else s].toInt() <= ' '.toInt()
            if (!seenFirstNonWhiteSpace) {
                if (!isWhiteSpace) {
                    seenFirstNonWhiteSpace = true
                } else {
                    s++
                }
            } else {
                if (!isWhiteSpace) {
                    break
                } else {
                    e--
                }
            }
        }
        request.addParam("search", searchText.subSequence(s, e + 1).toString())
        request.addParam("page", page.toString())

        // The tag "challenge/vw/" is what onTaskComplete matches to recognise this response.
        val serviceHelper = ServiceCallHelper(mActivity!!, request, "challenge/vw/", this)
        serviceHelper.setShowProgressDialog(false, null)
        serviceHelper.callServiceAsyncTask()
        // The chip view is looked up here, and this call runs from onCreateView before any add or
        // remove can reach configureChips.
        chipDefault = mContentView!!.findViewById(R.id.chipview)
        configureChips()
    }

    private lateinit var chipDefault: ChipView

    /**
     * Builds a new chip adapter each time and replaces the chip list with one chip per entry in
     * selectedFriends.
     */
    fun configureChips() {
        val mapMembersAdapter = MapMembersAdapter(mActivity!!, requestListener, true)
        chipDefault.setAdapter(mapMembersAdapter)
        val chipList = getSelectedMembers()
        chipDefault.setChipList(chipList)
    }

    fun getSelectedMembers(): ArrayList<Chip> {
        val chipTextList = ArrayList<Chip>()
        for ((_, vwMember) in selectedFriends!!) {
            // Throws if a selected member has a null title.
            chipTextList.add(ChipViewTag(vwMember.title!!, vwMember.id))
        }
        return chipTextList
    }

    override fun onTaskComplete(result: ServiceResponse?, method: String?) {
        // A null result is ignored altogether, so nothing dismisses the dialog in that case.
        if (result != null) {
            if (result.data != null) {
                val response = result.data

                // Responses carrying any other method tag are ignored.
                if (method == "challenge/vw/") {
                    AndroidLog.i(TAG, "virtual walk members response :" + response!!)
                    alBuddyBean = JSONParser.parseVirtualWalkMemberList(response.toString())
                    AndroidLog.i(TAG, "virtual walk members response list :" + alBuddyBean)

                    try {
                        if (progressDialog != null)
                            if (progressDialog!!.isShowing) {
                                progressDialog!!.dismiss()
                            }
                        for (i in alBuddyBean!!.indices) {
                            mOrders!!.add(alBuddyBean!![i])
                        }
                        mAdapter.notifyDataSetChanged()
                        // With zero rows after the append, the list is hidden and the not-found
                        // text is shown.
                        if (mAdapter.count > 0) {
                            lstBuddies.visibility = View.VISIBLE
                            txtNotFound.visibility = View.GONE
                        } else {
                            lstBuddies.visibility = View.GONE
                            txtNotFound.visibility = View.VISIBLE
                        }
                        // A full page leaves getMoreData false, which is the state onScroll needs
                        // before it loads the next page. A shorter page sets it true and stops
                        // further loads.
                        if (alBuddyBean!!.size < PAGE_SIZE)
                            // Example with PAGE_SIZE 50: a page of 50 leaves paging open, while a
                            // page of 12 closes it.
                            getMoreData = true
                        else
                            getMoreData = false
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } else {
                if (progressDialog != null)
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                AndroidLog.e(TAG, "---dismiss from task data not found---")
                // With no data, getMoreData becomes false, so the next scroll near the end
                // requests the same next page again.
                getMoreData = false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

    }

    /**
     * The scroll check runs on every scroll callback, including when the adapter is set or its
     * data changes.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

        if (getMoreData) {
            if (totalItemCount > previousTotal) {
                previousTotal = totalItemCount
            }
        }
        // Example: with 50 rows, 10 visible and the first visible row at 38, 50 - 10 = 40 <= 38 +
        // 2, so page increments and the next page is requested.
        if (!getMoreData && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            page++
            AndroidLog.i(TAG, "----Search Buddies From onScroll-----")
            // Set before the call so that further scroll callbacks cannot start a second request
            // while this one is pending.
            getMoreData = true
            callSearchBuddiesService(true)
            progressDialog = ProgressDialog.show(mActivity, getString(R.string.app_name), getString(R.string.please_wait))
        }
    }

    /**
     * addFriend returns whether the member was accepted, which lets the caller undo a selection
     * that was refused.
     */
    interface VirtualWalkMemberSelectedActionListener {
        fun addFriend(id: String, bean: VirtualWalkMemberBean): Boolean
        fun removeFriend(id: String)
    }

    companion object {
        private val TAG = "ChooseMemberFragment"
        /**
         * Each response's count is compared with this value to decide whether another page may
         * exist.
         */
        private val PAGE_SIZE = 50
    }

}
