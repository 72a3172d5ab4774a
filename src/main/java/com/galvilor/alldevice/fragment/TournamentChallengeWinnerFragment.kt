/*
 * Shows the winners of one tournament challenge. It reads "nid" from the arguments, sends a GET to
 * challenge/tournament/<nid>/congrats with the stored access token, and fills the team-steps text,
 * team image and member list from the reply. The inflated view is kept in a field and reused when
 * onCreateView runs again. Arguments and views are set up only on the first inflation, but the
 * request is sent on every onCreateView. Replies come back through onTaskComplete, keyed by the
 * "/congrats" method tag.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.TournamentChallengeWinnerAdapter
import com.galvilor.alldevice.bean.MemberBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CircularImageView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import org.json.JSONException
import org.json.JSONObject

class TournamentChallengeWinnerFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> {

    private var rvTournamentWinner: RecyclerView? = null
    private var mAdapter: TournamentChallengeWinnerAdapter? = null
    private var image: CircularImageView? = null
    private var tvTeamRank: TextView? = null
    private var mContentView: View? = null
    private var ivCross: ImageView? = null
    private var nid: String? = null
    private val TAG = "TournamentChallengeWinnerFragment"

    /**
     * The list is replaced, not appended to, on each successful reply.
     */
    private var memberBeans = ArrayList<MemberBean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On reuse, the nid and the view setup from the first inflation are kept, and the
        // arguments are not read again.
        if (mContentView != null) {
            // Detach the retained view from its old parent before reuse
            val parent = mContentView!!.parent
            if (parent is ViewGroup)
                parent.removeView(mContentView)
        } else {
            mContentView = inflater.inflate(R.layout.layout_tournament_challenge_winner, container, false)
            if (arguments != null) {
                nid = arguments!!.getSerializable("nid") as String?
            }
            initializeViews()
        }

        callTournamentChallengeDetails()
        return mContentView
    }

    private fun initializeViews() {

        tvTeamRank = mContentView!!.findViewById(R.id.tvTeamRank) as TextView
        image = mContentView!!.findViewById(R.id.teamImage) as CircularImageView
        ivCross = mContentView!!.findViewById(R.id.ivCross) as ImageView
        rvTournamentWinner = mContentView!!.findViewById(R.id.rvTournamentWinner) as RecyclerView
        rvTournamentWinner!!.layoutManager = LinearLayoutManager(mActivity)

        rvTournamentWinner!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                try {

                    AndroidLog.i(TAG, "onScroll called...")
                    // canScrollVertically(-1) is true when the list can still scroll up, meaning
                    // it is not at its top. This value is passed on for every scroll event.
                    val enable = rvTournamentWinner!!.canScrollVertically(-1)
                    Utils.handleOnScrolled(mActivity, enable)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                }
            }
        })

        ivCross!!.setOnClickListener({
            mActivity.popFragments()
        })

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    private fun callTournamentChallengeDetails() {

        // For example, nid "42" gives SERVICE_URL + "challenge/tournament/42/congrats".
        val url = WsConstants.SERVICE_URL + "challenge/tournament/" + nid + "/congrats"

        AndroidLog.i(TAG, "URL : " + url)
        val request = APIRequest(url)
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)

        // The "/congrats" tag is echoed back as the method argument of onTaskComplete and must
        // match the when branch there.
        val serviceCallHelper = ServiceCallHelper(mActivity, request, "/congrats", this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {

        // When the response or its data is null, the screen keeps whatever it last showed.
        if (serviceResponse != null && serviceResponse.data != null) {

            when (method) {

                "/congrats" -> {
                    AndroidLog.i(TAG, "Tournament challenge winner response : " + serviceResponse.data)
                    try {
                        val data_objects = JSONObject(serviceResponse.data.toString())

                        // optString returns an empty string for a missing key, so the empty check
                        // leaves the previous rank text in place.
                        val team_stpes = data_objects.optString(WsConstants.TOURNAMENT_MEMBER_KEY.TEAM_STEPS)
                        if (team_stpes != null && !team_stpes.isEmpty()) {

                            // API 24 and above use the flag-taking overload; older releases only
                            // have the single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                tvTeamRank!!.text = Html.fromHtml(team_stpes, Html.FROM_HTML_MODE_COMPACT)
                            } else {
                                tvTeamRank!!.text = Html.fromHtml(team_stpes)
                            }
                        }

                        val imageUrl = data_objects.optString(WsConstants.TOURNAMENT_MEMBER_KEY.IMAGE)
                        if (imageUrl != null && !imageUrl.isEmpty()) {
                            Utils.loadImage(mActivity, image, imageUrl)
                        }

                        // The member list is parsed separately from the same raw response string,
                        // and a new adapter replaces the previous one on each reply.
                        memberBeans = JSONParser.parseTournamentMemberDataResponse(serviceResponse.data.toString())

                        mAdapter = TournamentChallengeWinnerAdapter(mActivity, memberBeans)
                        rvTournamentWinner!!.adapter = mAdapter

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

}
