/*
 * Shows the result screen for a finished virtual walk challenge: a team rank line, a team image, a
 * completion time, a list of top contributors and a five-column grid of destination marker images.
 * Each onCreateView requests the congrats endpoint for the node id stored in AppPreferences.
 * onTaskComplete then fills the header views from the JSON and parses members and destinations
 * from the same response body. The destination list is cut to one entry per id before the inner
 * DestinationAdapter reads it, and a section title is hidden when its list comes back empty or
 * null. initializeViews must have found the views before a response arrives, because
 * onTaskComplete uses them through non-null assertions.
 */
package com.galvilor.alldevice.fragment

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.TournamentChallengeWinnerAdapter
import com.galvilor.alldevice.bean.DestinationBean
import com.galvilor.alldevice.bean.MemberBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CircularImageView
import com.galvilor.alldevice.views.ExpandableHeightGridView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import org.json.JSONException
import org.json.JSONObject

class VirtualWalkChallengeWinnerFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> {
    private var mContentView: View? = null
    private var nScroll: NestedScrollView? = null
    private var rvDestination: RecyclerView? = null
    private var distributorGrid: ExpandableHeightGridView? = null
    private var txtTopContributors: TextView? = null
    private var txtTopDestinations: TextView? = null
    private var tvCompletedTime: TextView? = null
    private var tvTeamRank: TextView? = null
    /**
     * Starts as an empty list so the contributor adapter built in initializeViews has a list to
     * show before the response is in. onTaskComplete replaces it with the parsed list.
     */
    private var memberBeans: ArrayList<MemberBean>? = ArrayList()
    /**
     * Raw destinations parsed from the response, which may repeat an id.
     */
    private var destinationBeans: List<DestinationBean>? = null
    /**
     * Copy with duplicate ids removed, built by removeDuplicate. This is the list
     * DestinationAdapter reads.
     */
    private var destinationBeansNew: List<DestinationBean>? = null
    private var ivCross: ImageView? = null
    private var rvContributor: RecyclerView? = null
    private var image: CircularImageView? = null
    private var mContributorAdapter: TournamentChallengeWinnerAdapter? = null
    private var mDestinationAdapter: DestinationAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated and wired once, then kept across view re-creation. A reused view is
        // first detached from its old parent, because adding a view that still has a parent
        // throws.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_virtual_walk_winner, container, false)
            initializeViews()
        } else {
            val parent = mContentView!!.parent as ViewGroup?
            parent?.removeView(mContentView)
        }

        // Runs on every onCreateView, including when the cached view is reused, so returning to
        // this screen loads the data again.
        callVirtualWalkWinnerDetails()
        return mContentView
    }

    private fun initializeViews() {
        tvTeamRank = mContentView!!.findViewById(R.id.tvTeamRank)
        txtTopContributors = mContentView!!.findViewById(R.id.txtTopContributors)
        txtTopDestinations = mContentView!!.findViewById(R.id.txtTopDestinations)
        tvCompletedTime = mContentView!!.findViewById(R.id.tvCompletedTime)
        nScroll = mContentView!!.findViewById(R.id.nScroll)
        image = mContentView!!.findViewById(R.id.teamImage)
        ivCross = mContentView!!.findViewById(R.id.ivCross)

        rvContributor = mContentView!!.findViewById(R.id.rvContributor)
        rvContributor!!.layoutManager = LinearLayoutManager(mActivity)
        mContributorAdapter = TournamentChallengeWinnerAdapter(mActivity, memberBeans!!)
        rvContributor!!.adapter = mContributorAdapter

        rvDestination = mContentView!!.findViewById(R.id.rvDestination)
        // Destination markers are laid out five per row. The adapter is set only when the response
        // arrives.
        rvDestination!!.layoutManager = GridLayoutManager(mActivity, 5)
        distributorGrid = mContentView!!.findViewById(R.id.destinationGrid)


        nScroll!!.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            try {
                AndroidLog.i(
                    TAG,
                    "onScroll called..."
                )
                // Reports whether the scroll view can still move up (direction -1), so Utils can
                // tell whether the content is at its top.
                Utils.handleOnScrolled(mActivity, nScroll!!.canScrollVertically(-1))
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in disabling refresh.." + e.message + e.cause
                )
            }
        })


        ivCross!!.setOnClickListener(View.OnClickListener {
            // The close icon leaves this screen through the activity's fragment stack.
            mActivity.popFragments()
        })
    }

    private fun callVirtualWalkWinnerDetails() {
        // For a stored node id of 42, this builds SERVICE_URL + "challenge/vw/42/congrats".
        val string = StringBuilder(WsConstants.SERVICE_URL)
        string.append("challenge")
        string.append("/vw/")
        string.append(AppPreferences.getVirtualWalkNodeId())
        string.append("/congrats")
        AndroidLog.i(TAG, "URL : $string" )
        val request = APIRequest(string.toString())
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        // The "/congrats" tag is passed back as the method argument of onTaskComplete, which
        // ignores responses carrying any other tag.
        val helper = ServiceCallHelper(mActivity, request, "/congrats", this)
        helper.setShowProgressDialog(true, null)
        helper.callServiceAsyncTask()
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        // Nothing is changed when the response, its data or the tag is missing.
        if (serviceResponse != null && serviceResponse.getData() != null && method.equals("/congrats")) {
            AndroidLog.i(TAG, "virtual walk challenge winner response : " + serviceResponse.getData())
            try {
                var res = JSONObject(serviceResponse.getData().toString())
                // If status is false or missing, an alert shows the server's msg text and the
                // header views are not filled.
                if (res.optBoolean("status")) {
                    // optString returns an empty string for a missing key. The length check
                    // therefore skips absent fields and leaves the layout's default text in place.
                    var temp = res.optString(WsConstants.MEMBER_KEY.TEAM_STEPS)
                    if (temp != null && temp.length != 0) {
                        // Html.fromHtml with a mode flag exists only from API 24, so older devices
                        // use the single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            tvTeamRank!!.setText(
                                Html.fromHtml(
                                    temp,
                                    Html.FROM_HTML_MODE_COMPACT
                                )
                            )
                        } else {
                            tvTeamRank!!.setText(Html.fromHtml(temp))
                        }
                    }

                    temp = res.optString(WsConstants.MEMBER_KEY.IMAGE)
                    if (temp != null && temp.length != 0) {
                        Utils.loadImage(mActivity, image, temp)
                    }

                    temp = res.optString(WsConstants.MEMBER_KEY.COMPLETED_TIME)
                    if (temp != null && temp.length != 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            tvCompletedTime!!.setText(
                                Html.fromHtml(
                                    temp,
                                    Html.FROM_HTML_MODE_COMPACT
                                )
                            )
                        } else {
                            tvCompletedTime!!.setText(Html.fromHtml(temp))
                        }
                    }

                } else {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        mActivity,
                        getString(R.string.app_name),
                        res.optString("msg")
                    )
                }
            } catch (e: JSONException) {
                // A malformed body only skips the header fields. The member and destination
                // parsing below still runs on the same data.
                e.printStackTrace()
            }

            // Members are parsed whatever the status flag was, so the contributor list is rebuilt
            // even after an alert.
            memberBeans = JSONParser.parseMemberDataResponse(serviceResponse.getData().toString())
            if (memberBeans != null) {
                if (memberBeans!!.size <= 0) {
                    // Titles are only ever set to GONE here and never back to visible.
                    txtTopContributors!!.setVisibility(View.GONE)
                }
            } else {
                txtTopContributors!!.setVisibility(View.GONE)
            }
            // A new adapter is set because the earlier one still holds the earlier list object,
            // not the newly parsed one.
            mContributorAdapter = TournamentChallengeWinnerAdapter(mActivity, memberBeans!!)
            rvContributor!!.adapter = mContributorAdapter

            destinationBeans = JSONParser.parseDestinationDataResponse(serviceResponse.getData().toString())
            // Must run before the size check and the adapter below, since both read
            // destinationBeansNew.
            removeDuplicate()

            if (destinationBeansNew != null) {
                if (destinationBeansNew!!.size <= 0) {
                    txtTopDestinations!!.setVisibility(View.GONE)
                }
            } else {
                txtTopDestinations!!.setVisibility(View.GONE)
            }

            mDestinationAdapter = DestinationAdapter()
            rvDestination!!.adapter = mDestinationAdapter
        }
    }

    // Keeps only the first destination for each id
    private fun removeDuplicate() {
        val seen = HashSet<Any?>()
        // HashSet.add returns false for an id already seen. Ids [3, 5, 3] therefore keep the first
        // 3 and the 5, in their original order.
        destinationBeansNew =  destinationBeans!!.filterTo(ArrayList()) { seen.add(it.id) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        val TAG: String = VirtualWalkChallengeWinnerFragment::class.java.simpleName
    }

    /**
     * Reads destinationBeansNew at bind time instead of holding its own copy, so it shows whatever
     * list the fragment holds when a row is bound.
     */
    inner class DestinationAdapter : RecyclerView.Adapter<DestinationAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_be_the_best_badge_child_item, null)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Each cell shows only the destination's marker image.
            Utils.loadImage(mActivity, holder.imgDestination, destinationBeansNew!![position].markerImage)
        }

        override fun getItemCount() = destinationBeansNew!!.size

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var imgDestination: ImageView = itemView.findViewById(R.id.imgDestination)
        }

    }
}
