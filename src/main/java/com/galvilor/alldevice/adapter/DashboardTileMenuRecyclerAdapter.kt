/*
 * Shows dashboard tiles from a list of MenuModel items and turns tile taps into navigation, a
 * browser launch or web-service calls. Each holder keeps the MenuModel it last bound, and onClick
 * acts on it. The holder passes itself as the listener to ServiceCallHelper, and onTaskComplete
 * chooses how to handle a response by comparing the method string against the same literal used
 * when the call was made. Those strings must stay identical in both places, or responses are
 * ignored. The challenge response either shows a dialog or opens the challenge screen. The invite
 * response opens an email with the server's subject and body.
 */
package com.galvilor.alldevice.adapter

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.ChallengeBean
import com.galvilor.alldevice.bean.MenuModel
import com.galvilor.alldevice.bean.UpcomingChallengeBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedHashMap

class DashboardTileMenuRecyclerAdapter(private val context: GalviLorFragmentActivity, var tileMenus: List<MenuModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG = DashboardTileMenuRecyclerAdapter::class.java.simpleName
    }

    val isLongPressedEnabled = true

    private var tileMenusFiltered: List<MenuModel?> = ArrayList()


    /**
     * A null tileMenus counts as zero items, so RecyclerView never binds a position and the
     * non-null assertion in onBindViewHolder is not reached.
     */
    override fun getItemCount(): Int {
        return tileMenus?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // getting new view and instantiate
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_dashboard_tile_menu, parent, false)

        return TileMenuHolder(view, context)
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val tileMenu = tileMenus!![position]
        (viewHolder as TileMenuHolder).populateData(tileMenu)
    }

    /**
     * Being an inner class gives access to the adapter's TAG. The holder is both the click
     * listener for its row and the async callback for the requests it starts.
     */
    inner class TileMenuHolder(var v: View, var context: GalviLorFragmentActivity): RecyclerView.ViewHolder(v),
            View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse> {

        private var txtTileMenuName: TextView = v.findViewById(R.id.txtTileMenuName) as TextView
        private var llTileMenu: LinearLayout = v.findViewById(R.id.llTileMenu) as LinearLayout
        private var imgTileMenu: ImageView = v.findViewById(R.id.imgTileMenu) as ImageView
        var menuModel: MenuModel? = null
        /**
         * Rebuilt on each challenge response. It maps each challenge's order, as a string, to its
         * title.
         */
        private var mapChallengesCheck: LinkedHashMap<String, String?>? = null
        private var challengesList: ArrayList<ChallengeBean>? = null

        init {
            v.setOnClickListener(this)
        }

        fun populateData(menuModel: MenuModel?) {

            this.menuModel = menuModel

            //set title
            txtTileMenuName.text = menuModel!!.name

            // The bundled icon is set first so the tile always shows something. A non-blank
            // serverIcon is then loaded into the same view on top of it.
            imgTileMenu.setImageResource(menuModel.icon)


            if (!Utils.checkNullorBlank(menuModel.serverIcon)) {
                Utils.loadImage(context, imgTileMenu, menuModel.serverIcon)
            }
        }

        override fun onClick(view: View) {

            // Two tile keys are handled without fragments and return early. Every other key falls
            // through to fragment navigation.
            if (this.menuModel!!.key != null && this.menuModel!!.key == AppConstants.DASHBOARD_TILE_KEY.BUY_DEVICES) {
                Utils.openBrowser(Utils.getStoreURL(context), context)
                return
            } else if (this.menuModel!!.key != null && this.menuModel!!.key == AppConstants.DASHBOARD_TILE_KEY.INVITE_COLLEAGUE) {
                getInviteAColleagueEmailContent()
                return
            }

            AndroidLog.i(TAG, "Fragment null..")
            val pushFragment = this.menuModel!!.fragment


            if (pushFragment != null) {
                //set screen title here
                try {
                    // Existing arguments are kept and only screenTitle is added or overwritten. A
                    // new Bundle is created when the fragment has none.
                    var bundle = pushFragment.arguments
                    bundle = bundle ?: Bundle()
                    bundle.putString("screenTitle", this.menuModel!!.name)
                    pushFragment.arguments = bundle

                } catch (e: Exception) {
                    // A failure while setting arguments is only logged, and the fragment is still
                    // pushed below.
                    AndroidLog.i(TAG, "Exception in setting bundle value.." + e.message + e.cause)
                }

            }

            context.pushFragments(pushFragment)

        }

        fun callCheckChallenge() {

            val request = APIRequest(WsConstants.SERVICE_URL + "challenges/available_new")
            request.addParam("access_token", AppPreferences.getAccessToken())
            request.requestMethod = APIRequest.RequestMethod.GET

            // The tag string passed here is what onTaskComplete receives as method, so it must
            // match the comparison there.
            val serviceCallHelper = ServiceCallHelper(context, request, "challenges/available_new", this)
            serviceCallHelper.callServiceAsyncTask()
        }

        /**
         * This method calls the API to get the content, subject of the invite colleague email
         * Web service: **\/friends/invite_colleague**
         */
        private fun getInviteAColleagueEmailContent() {
            val request = APIRequest(WsConstants.SERVICE_URL + "friends/invite_colleague")
            request.addParam("access_token", AppPreferences.getAccessToken())
            request.requestMethod = APIRequest.RequestMethod.GET

            val serviceCallHelper = ServiceCallHelper(context, request, "friends/invite_colleague", this)
            serviceCallHelper.callServiceAsyncTask()
        }

        /**
         * Nothing happens when the response or its data is null. A null method matches neither
         * branch, because Kotlin's nullable equals returns false.
         */
        override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
            if (serviceResponse != null) {
                if (serviceResponse.data != null) {
                    if (method.equals("challenges/available_new", true)) {
                        AndroidLog.i(TAG, "Challenge check response : " + serviceResponse.data)

                        // Both parsers read the same raw response. The loop below needs the parsed
                        // list to be non-null.
                        challengesList = JSONParser.parseCheckChallengesResponse(serviceResponse.data.toString())
                        val upcomingChallengeBean: UpcomingChallengeBean? = JSONParser.parseUpcomingChallengesResponse(serviceResponse.data.toString())

                        mapChallengesCheck = LinkedHashMap()

                        for (ch in challengesList!!) {
                            // A LinkedHashMap keeps list order, and a repeated order overwrites
                            // the earlier title. For example, orders 1, 2, 1 with titles A, B, C
                            // give {"1"=C, "2"=B}.
                            mapChallengesCheck!!.put("" + ch.order, ch.title)
                        }

                        // An empty map means no challenges. The user then gets a non-cancelable
                        // dialog that only OK closes, and no navigation happens.
                        if (mapChallengesCheck != null && mapChallengesCheck!!.size == 0) {
                            // Display Alert Message
                            val alertDialog = AlertDialog.Builder(context)
                            alertDialog.setTitle(context.resources.getString(R.string.app_name))
                            alertDialog.setMessage(context.resources.getString(R.string.no_challenges))
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.text_ok
                                    ) { dialog, _ -> dialog.dismiss() }

                            val displayMessageDialog = alertDialog.create()
                            displayMessageDialog.show()
                        } else {
                            // The map, the full list and the upcoming challenge travel together as
                            // Serializable extras under fixed keys that the challenge screen
                            // reads.
                            val bundle = Bundle()
                            bundle.putSerializable("challenges", mapChallengesCheck)
                            bundle.putSerializable("challengesList", challengesList)
                            bundle.putSerializable("upcomingChallenge", upcomingChallengeBean)
                            context.pushFragments(Utils.getChallengeUI(), bundle)
                        }

                    } else if (method.equals("friends/invite_colleague", true)) {
                        try {
                            val response = serviceResponse.data.toString()
                            AndroidLog.i(TAG, "Invite a colleague email content response :$response")
                            val inviteJson = JSONObject(response)
                            var message = ""
                            var subject = ""

                            // Checking isNull first keeps a JSON null from being read as text, so
                            // a missing or null field stays an empty string.
                            if (inviteJson.has("subject") && !inviteJson.isNull("subject")) {
                                subject = inviteJson.optString("subject")
                            }
                            if (inviteJson.has("body") && !inviteJson.isNull("body")) {
                                message = inviteJson.optString("body")
                            }

                            Utils.sendEmail(context, subject, message)


                        } catch (e: Exception) {
                            // Any parse or email failure shows a retry toast instead of crashing.
                            Utils.displayToast(context, context.getString(R.string.str_try_again))
                        }

                    }
                }
            }
        }
    }
}
