/*
 * Shows a club search screen with a text field, a clear button and a result list. Searches started
 * from the keyboard's search action or the clear button go to the view model. Its loading,
 * membersList and displayAlertMessage live data then drive the progress dialog, the list and
 * alerts. A second path, searchClub and callSearchClubAPI, posts to club/search through
 * ServiceCallHelper with this fragment as listener, and onTaskComplete parses the reply. Both
 * paths end in refreshList, which builds the adapter using statsType and uniQueParamString from
 * the fragment arguments.
 */
package com.galvilor.alldevice.fragment

import android.app.ProgressDialog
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
import com.galvilor.alldevice.adapter.SearchClubMembersAdapter
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.viewmodel.vm.ClubSearchViewModel
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClubSearchFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>, View.OnClickListener {
    private val TAG = "ClubSearchFragment"
    private var mContentView: View? = null
    private var rvMembers: RecyclerView? = null
    private var imgBtnClear: ImageButton? = null
    /**
     * Read once from the arguments in onCreateView and handed unchanged to every adapter that
     * refreshList builds.
     */
    private var statsType: String? = null
    private var uniQueParamString: String? = null
    private var edtSearch: CustomEditText? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Holds the latest results; it is always replaced as a whole, never changed in place here.
     */
    private var membersList: ArrayList<CompareTeamsBean> = ArrayList()
    private val viewModel: ClubSearchViewModel by viewModel()

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated only once per fragment instance, so initView and getObserver also
        // run only once. A returning view is first detached from its old parent, because a view
        // with a parent cannot be added to another one.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_club_search, container, false)
            initView()
            getObserver()
            if (arguments != null) {

                // A key that is present but holds null leaves the field at its previous value,
                // which starts as null.
                if (arguments!!.containsKey("uniQueParamString")) {
                    if (arguments!!.getString("uniQueParamString") != null)
                        uniQueParamString = arguments!!.getString("uniQueParamString")
                }
                if (arguments!!.containsKey("statsType")) {
                    if (arguments!!.getString("statsType") != null)
                        statsType = arguments!!.getString("statsType")
                }
            }

        } else {
            val parent = mContentView!!.parent as? ViewGroup
            if (parent != null)
                parent.removeView(mContentView)
        }

        return mContentView
    }

    override fun onClick(view: View) {
        if (view.id == R.id.imgBtnClear) {
            // Setting empty text fires onTextChanged, which hides the clear button; the search
            // then runs with an empty term that is marked as not required.
            edtSearch!!.setText("")
            viewModel.callSearchClubAPI(edtSearch!!.text.toString(), isSearchTermMandatory = false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    fun initView() {
        rvMembers = mContentView!!.findViewById<View>(R.id.rvMembers) as RecyclerView
        imgBtnClear = mContentView!!.findViewById<View>(R.id.imgBtnClear) as ImageButton

        val manager = LinearLayoutManager(mActivity)
        rvMembers!!.layoutManager = manager
        rvMembers!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // canScrollVertically(-1) is false only when the list is at its top, and that flag is
            // passed on to Utils.handleOnScrolled. Any exception is logged, not thrown.
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)
                try {
                    AndroidLog.i(TAG, "onScroll called...")
                    Utils.handleOnScrolled(mActivity, rvMembers!!.canScrollVertically(-1))
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                }

            }

            override fun onScrollStateChanged(view: RecyclerView, scrollState: Int) {

            }
        })

        imgBtnClear!!.setOnClickListener(this)

        edtSearch = mContentView!!.findViewById<View>(R.id.edtSearch) as CustomEditText
        edtSearch!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The clear button is shown only while the field has at least one character.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty())
                    imgBtnClear!!.visibility = View.VISIBLE
                else
                    imgBtnClear!!.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Search on the IME search action or on an Enter key press
        edtSearch!!.setOnEditorActionListener { view, actionId, event ->
            var handled = false
            // A soft keyboard action arrives with a null event and passes both tests. A hardware
            // Enter sends both a down and an up event, and only the down event passes, so one key
            // press starts one search.
            if ((event == null || event.action == KeyEvent.ACTION_DOWN) &&
                (actionId == EditorInfo.IME_ACTION_SEARCH || event == null || event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                Utils.hideKeyboard(mActivity, view)
                viewModel.callSearchClubAPI(edtSearch!!.text.toString(), isSearchTermMandatory = true)
                handled = true
            }
            // Returning true marks the action as consumed.
            handled
        }
    }

    fun getObserver() {

        // Observers use the fragment as lifecycle owner, so they are removed when the fragment is
        // destroyed.
        viewModel.loading.observe(this, {
            // true shows the dialog and false dismisses it.
            if (it)
                showProgressDialog()
            else
                dismissDailog()
        })

        viewModel.membersList.observe(this, {
            // Null values are ignored; any other list replaces the current results before the
            // screen is redrawn.
            if (it != null) {
                membersList = it
                refreshList()
            }
        })

        viewModel.displayAlertMessage.observe(this, {
            if (it != null) {
                com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), it)
            }
        })
    }

    /**
     * Reads the current field text and uses this fragment's own service call, not the view model.
     */
    fun searchClub(isSearchTermMandatory: Boolean) {
        callSearchClubAPI(edtSearch!!.text.toString(), isSearchTermMandatory)
    }

    fun callSearchClubAPI(searchTermParam: String?, isSearchTermMandatory: Boolean) {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "club/search")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        // The term must not be null or the !! throws. The trim drops spaces and control characters
        // at both ends, so "  fc \n" becomes "fc".
        val searchTerm = searchTermParam!!.trim { it <= ' ' }
        // The "search" tag passed to the helper is the one onTaskComplete checks before parsing
        // the reply.
        if (!Utils.checkNullorBlank(searchTerm)) {
            apiRequest.addParam("search", searchTerm)
            apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
            val helper = ServiceCallHelper(mActivity, apiRequest, "search", this)
            helper.setShowProgressDialog(true, null)
            helper.callServiceAsyncTask()
        } else {
            // When the call comes from searchClub the field is blank too, so refreshList takes its
            // first branch and removes the adapter.
            membersList = ArrayList()
            refreshList()
            // The alert appears only when a term was required; an empty term that is not required
            // just clears the list.
            if (isSearchTermMandatory)
                com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), "Please enter search term")
        }
    }

    /**
     * A null response, null data or any tag other than "search" leaves the list untouched.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null) {
            if (serviceResponse.data != null) {

                if (method == "search") {
                    AndroidLog.i(TAG, "search response :" + serviceResponse.data)
                    membersList = JSONParser.parseClubSearch(serviceResponse.data.toString())
                    refreshList()
                }
            }
        }
    }

    fun refreshList() {

        // A blank search term only empties the list. An empty result of a search only shows an
        // alert. The adapter is not replaced, so any earlier results stay on screen.
        if (membersList.isEmpty() && Utils.checkNullorBlank(edtSearch!!.text.toString().trim { it <= ' ' })) {
            rvMembers!!.adapter = null
        } else if (membersList.isEmpty()) {
            // getString throws if the fragment is no longer attached, so the alert is wrapped and
            // any failure only logged.
            try {
                com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name),"Club not found")
            } catch (e: Exception) {
                e.printStackTrace()
                AndroidLog.e("",e.message)
            }

        } else {
            // A new adapter is built for each non-empty result. For example, three clubs for "fc"
            // give an adapter of three rows; a later empty search for "zz" only alerts, and those
            // three rows stay.
            val searchClubMembersAdapter = SearchClubMembersAdapter(mActivity, membersList)
            searchClubMembersAdapter.statsType = statsType
            searchClubMembersAdapter.uniQueParamString = uniQueParamString
            rvMembers!!.adapter = searchClubMembersAdapter
        }
    }

    /**
     * Each call builds a fresh dialog that back and outside touches cannot cancel, so it stays up
     * until dismissDailog runs. That method reaches only the dialog stored here most recently.
     */
    fun showProgressDialog() {
        try {
            progressDialog = ProgressDialog(mActivity)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setMessage(getString(R.string.please_wait))
            if (!progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AndroidLog.e("",e.message)
        }

    }

    fun dismissDailog() {
        try {
            // Covers the case where loading turns false before any dialog was created.
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            AndroidLog.e("",e.message)
        }
    }
}
