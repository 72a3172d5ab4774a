/*
 * Shows the details of a virtual-walk challenge. Each time the view is created, it requests the
 * walk's info from the server using the stored node id, the access token and, if one is saved, the
 * walk id. It then fills the date, mode and status labels, a member-progress list and a spinner of
 * walk paths, all from that one JSON response. The inflated view is cached in mContentView and
 * reused, so views are looked up only once, but the request is sent on every creation. Choosing a
 * path saves the selected walk id and pops this screen; choosing members pushes
 * ChooseMemberFragment with the challenge name.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.plumillonforge.android.chipview.Chip
import com.plumillonforge.android.chipview.ChipView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.MapMembersAdapter
import com.galvilor.alldevice.adapter.MemberProgressMapAdapter
import com.galvilor.alldevice.bean.ChipViewTag
import com.galvilor.alldevice.bean.MapMemberBean
import com.galvilor.alldevice.bean.VirtualWalkMapDetailBean
import com.galvilor.alldevice.bean.VirtualWalkMemberBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import org.json.JSONObject

class ChallengeMapDetailsFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>, View.OnClickListener {

    private var llProgress: LinearLayout? = null
    private var llWalks: LinearLayout? = null
    private var spnWalks: Spinner? = null
    private var rvMemberProgress: RecyclerView? = null
    private var btnChooseMember: CustomButton? = null
    private var btnChoosePath: CustomButton? = null
    private var chipDefault: ChipView? = null
    private var mContentView: View? = null

    private var txtStartDate: CustomTextView? = null
    private var txtMode: CustomTextView? = null
    private var txtEndDate: CustomTextView? = null
    private var txtStatus: CustomTextView? = null

    private var memberProgressMapAdapter: MemberProgressMapAdapter? = null
    /**
     * Backs the path spinner: its indices match the spinner positions, which onClick relies on to
     * map the selection to a walk id.
     */
    private var mapWalks: ArrayList<VirtualWalkMemberBean>? = ArrayList()
    private var virtualWalkMapDetailBean: VirtualWalkMapDetailBean? = null

    var challengeName: String? = null
    /**
     * Replaced from each response; when it is null or empty, the progress section is hidden.
     */
    var mapMemberBeans: ArrayList<MapMemberBean>? = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // The view is built only once and kept for later calls, so findViewById and the chip setup
        // do not run again on reuse.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_map_details_screen, container, false)

            try {
                // A missing arguments bundle or a non-String value throws; the exception is caught
                // and logged, and the header is left unchanged.
                if (arguments!!.get("challengeName") != null) {
                    challengeName = arguments!!.getSerializable("challengeName") as String?
                    mActivity!!.changeScreenHeader(challengeName!!)
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in setting challenge name.." + e.message + e.cause)
            }

            initializeViews();
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned; otherwise the new container throws when it adds the
            // view.
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }

        // Runs for both fresh and reused views, so coming back to this screen reloads the data and
        // sends any walk id saved in the meantime.
        callVirtualWalkMapDetails()



        return mContentView;
    }

    private fun initializeViews() {
        txtStartDate = mContentView!!.findViewById<View>(R.id.txtStartDate) as CustomTextView
        txtMode = mContentView!!.findViewById<View>(R.id.txtMode) as CustomTextView
        txtEndDate = mContentView!!.findViewById<View>(R.id.txtEndDate) as CustomTextView
        txtStatus = mContentView!!.findViewById<View>(R.id.txtStatus) as CustomTextView

        llWalks = mContentView!!.findViewById<View>(R.id.llWalks) as LinearLayout
        llProgress = mContentView!!.findViewById<View>(R.id.llProgress) as LinearLayout
        spnWalks = mContentView!!.findViewById<View>(R.id.spnWalks) as Spinner
        rvMemberProgress = mContentView!!.findViewById<View>(R.id.rvMemberProgress) as RecyclerView
        btnChooseMember = mContentView!!.findViewById<View>(R.id.btnChooseMember) as CustomButton
        btnChoosePath = mContentView!!.findViewById<View>(R.id.btnChoosePath) as CustomButton
        chipDefault = mContentView!!.findViewById<View>(R.id.chipview) as ChipView


        // Must run after chipDefault has been looked up, because configureChips dereferences it
        // with !!.
        configureChips()

        btnChooseMember!!.setOnClickListener(this)
        btnChoosePath!!.setOnClickListener(this)

    }

    private fun callVirtualWalkMapDetails() {

        // For example, a stored node id of 42 gives SERVICE_URL + "challenge/vw/42/info".
        val requestUrl: String = WsConstants.SERVICE_URL +
                "challenge/vw/" +
        AppPreferences.getVirtualWalkNodeId() + "/info"

        val apiRequest = APIRequest(requestUrl)
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())

        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)

        AndroidLog.i(TAG, "Walk id : " + AppPreferences.getVirtualWalkWalkID())
        // The walk id parameter is added only when a value is stored; otherwise the request
        // carries only the access token.
        if (AppPreferences.getVirtualWalkWalkID() != null) {
            apiRequest.addParam(WsConstants.VIRTUAL_WALK_MAP_KEY.W_IDX, AppPreferences.getVirtualWalkWalkID())
        }

        // The tag "challenge/vw/" must match the string compared in onTaskComplete, or the
        // response is ignored.
        val serviceCallHelper = ServiceCallHelper(mActivity,
            apiRequest, "challenge/vw/", this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }


    private fun configureChips() {
        /*  Assign the members adapter to the chip view */
        val adapter = MapMembersAdapter(mActivity, null, false)
        chipDefault!!.setAdapter(adapter)

        val selectedMember: ArrayList<Chip>? = getSelectedMembers()
        chipDefault!!.setChipList(selectedMember)
    }

    /**
     * Builds one chip per saved walker, using its title and id, in the order the saved map
     * iterates. The result is empty when nothing is saved, and a walker with a null title throws
     * at the !! below.
     */
    fun getSelectedMembers(): ArrayList<Chip> {
        var selectedMembers: ArrayList<Chip> = ArrayList<Chip>()

        val virtualMapWalkers = AppPreferences.getVirtualMapWalkers()
        if (virtualMapWalkers != null) {
            for ((_, value) in virtualMapWalkers) {
                var bean: VirtualWalkMemberBean = value
                var chipTag = ChipViewTag(bean.title!!, bean.id)
                selectedMembers.add(chipTag)
            }
        }
        return selectedMembers
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnChooseMember -> {
                // The challenge name is forwarded in the arguments so the pushed screen receives
                // the same "challengeName" key.
                var chooseMemberfragment: ChooseMemberFragment = ChooseMemberFragment()
                var bundle = Bundle()
                bundle.putSerializable("challengeName", challengeName)
                chooseMemberfragment.setArguments(bundle)
                mActivity.pushFragments(chooseMemberfragment)
            }

            R.id.btnChoosePath -> {
                try {
                    // The spinner position indexes mapWalks directly. When no walks are loaded,
                    // the position is -1 and get throws; the catch logs the error, and nothing is
                    // saved and the screen stays open.
                    var walkID = mapWalks!!.get(spnWalks!!.getSelectedItemPosition()).id
                    AndroidLog.i(TAG, "Walk id : " + walkID)
                    // Saved as a string; the next request sends it as the W_IDX parameter.
                    AppPreferences.setVirtualWalkWalkID("" + walkID)
                    mActivity.popFragments();
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in updating path..." + e.message + e.cause)
                }
            }
        }
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {

        // Only a non-null response that carries data for this screen's tag is handled; anything
        // else is ignored.
        if (serviceResponse != null && serviceResponse.getData() != null &&
            method == "challenge/vw/") {
            AndroidLog.i(TAG, "virtual walk map details : " + serviceResponse.getData())
            // The three sections parse the same payload in separate try blocks, so a failure in
            // one still lets the others display.
            try {
                virtualWalkMapDetailBean = JSONParser.parseVirtualWalkMapDetail(serviceResponse.getData().toString())
                txtStatus!!.setText(virtualWalkMapDetailBean!!.status)
                txtMode!!.setText(virtualWalkMapDetailBean!!.mode)
                txtEndDate!!.setText(virtualWalkMapDetailBean!!.endDate)
                txtStartDate!!.setText(virtualWalkMapDetailBean!!.startDate)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in showing map detail.." + e.message + e.cause)
            }

            try {
                mapMemberBeans = JSONParser.parseVirtualWalMembers(serviceResponse.getData().toString())
                if (mapMemberBeans != null && mapMemberBeans!!.size > 0) {
                    llProgress!!.visibility = View.VISIBLE
                    memberProgressMapAdapter = MemberProgressMapAdapter(mActivity, mapMemberBeans)
                    val mLayoutManager = LinearLayoutManager(mActivity)
                    rvMemberProgress!!.layoutManager = mLayoutManager
                    rvMemberProgress!!.adapter = memberProgressMapAdapter
                } else {
                    llProgress!!.visibility = View.GONE
                }

            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in showing member progress.." + e.message + e.cause)
            }

            try {
                mapWalks = JSONParser.parseVirtualWalks(serviceResponse.getData().toString())
                // The adapter is built before the size check and shows each bean through its
                // toString. If the parser returns null, the !! throws into the outer catch and the
                // spinner keeps its previous adapter.
                var adapter = ArrayAdapter<VirtualWalkMemberBean>(mActivity, R.layout.row_spinner_item, mapWalks!!);

                if (spnWalks != null) {
                    spnWalks!!.setAdapter(adapter)
                }

                if (mapWalks != null && mapWalks!!.size > 0) {
                    llWalks!!.visibility = View.VISIBLE

                    try {
                        var jsonObject: JSONObject = JSONObject(serviceResponse.getData().toString())

                        // The path is preselected only when PATH_ID is present and not JSON null;
                        // otherwise the spinner stays at its default first item.
                        if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.PATH_ID) &&
                            !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.PATH_ID)) {
                            var pathID = jsonObject.optInt(WsConstants.VIRTUAL_WALK_MAP_KEY.PATH_ID)
                            // A PATH_ID that matches no walk falls back to position 0.
                            var position: Int = getWalkPosition(pathID)
                            AndroidLog.i(TAG, "PATH id: " + pathID + " position : " + position)
                            spnWalks!!.setSelection(position)
                        }

                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in selecting walk path" + e.message + e.cause)
                    }

                } else {
                    llWalks!!.visibility = View.GONE
                }

            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in showing member progress.." + e.message + e.cause)
            }
        }
    }


    /**
     * Linear search that compares each walk id with pathID widened to Long and returns the first
     * matching index. It returns 0 when there is no match or the list is empty. For example, walk
     * ids [7, 12, 30] with pathID 12 give 1, and pathID 99 gives 0.
     */
    private fun getWalkPosition(pathID: Int): Int {
        try {
            var position: Int = 0

            if (mapWalks != null && mapWalks!!.size > 0) {
                var count = mapWalks!!.size
                var i: Int = 0
                while (i < count) {
                    println("Current index is: " + i);

                    if (mapWalks!!.get(i).id == pathID.toLong()) {
                        position = i
                        break
                    }
                    i++
                }
            }
            return position
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting walk position" + e.message + e.cause)
        }
        return 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    companion object {
        val TAG = "ChallengeMapDetailsFragment"
    }

    override fun onBackPressed(): Boolean {
        return false
    }

}
