/*
 * Shows a bottom-anchored, full-width popup that lists executive members' progress for one
 * challenge, with a summary line of team steps and state type. The constructor builds and shows
 * the dialog, binds its views and then starts a GET request whose result comes back through
 * onTaskComplete. That callback, matched on the "/executive_members_progress" tag, fills a
 * RecyclerView through BteExecCompareAdapter, switches between the list and a no-data panel, and
 * writes the summary text. API errors surface as a toast. Closing goes through onClick, which
 * dismisses the dialog and then notifies the optional listener.
 */
package com.galvilor.alldevice.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.BteExecCompareAdapter
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import org.json.JSONObject

class BTEExecCompareDialog(context: Context, nid: String) : View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse> {

    private val dialog: Dialog
    private lateinit var llClose : LinearLayout
    private lateinit var rvBteCompare : RecyclerView
    private lateinit var txtStepsTypeAndValue : CustomTextView

    var context: Context
    private var bteExecCompareAdapter : BteExecCompareAdapter? = null
    private var listener: OnDialogMenuListener? = null
    private lateinit var llNoData : LinearLayout

    /**
     * Challenge id spliced into the request path by callExecutiveMemberProgressAPI.
     */
    private val nid = nid

    init {
        AndroidLog.i(TAG, "challengeId.."+nid)
        this.context = context
        dialog = Dialog(this.context, R.style.btw_member_popup_theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_bte_exec_compare)

        // Window setup makes the dialog a white sheet pinned to the bottom, as wide as the screen
        // and as tall as its content.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()

        llClose = dialog.findViewById(R.id.llClose)
        llClose.setOnClickListener (this)
        llNoData = dialog.findViewById(R.id.llNoData)
        txtStepsTypeAndValue = dialog.findViewById(R.id.txtStepsTypeAndValue)
        rvBteCompare = dialog.findViewById(R.id.rvbteCompare)
        // The request is started last so that every lateinit view is already bound before
        // onTaskComplete can write to it.
        callExecutiveMemberProgressAPI()
    }

    companion object {
        val TAG: String = BTEExecCompareDialog::class.java.simpleName
    }

    /**
     * The listener may be null or set after construction; onClick calls it only if one is
     * registered at that moment.
     */
    fun setListener(listener: OnDialogMenuListener?) {
        this.listener = listener
    }

    interface OnDialogMenuListener {
        fun onCloseClicked()
    }

    /**
     * A close click dismisses the dialog only if it is still showing, but it calls the listener in
     * either case.
     */
    override fun onClick(view: View) {
        when (view.id) {

            R.id.llClose ->{
                if (dialog != null)
                    if (dialog.isShowing)
                        dialog.dismiss()
                listener?.onCloseClicked()
            }
        }
    }
    /**
     * Ignores null responses, null data and any tag other than the one passed to ServiceCallHelper
     * in callExecutiveMemberProgressAPI.
     */
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null && serviceResponse.data != null && method == "/executive_members_progress") {

            try {
                AndroidLog.i(TAG, "BTE exec. member progress response..."+serviceResponse.data)
                val strResponse = serviceResponse.data.toString()
                if(!JSONParser.checkisAPIError(strResponse))
                {
                    // The list and the summary line are parsed in separate try blocks, so a
                    // failure in one still lets the other update.
                    try {
                        val memberProgressDetailsList = JSONParser.parseBTEExecutiveMemberProgress(strResponse)

                        bteExecCompareAdapter = BteExecCompareAdapter(context,memberProgressDetailsList)
                        rvBteCompare.layoutManager = LinearLayoutManager(context)
                        rvBteCompare.adapter = bteExecCompareAdapter

                        // A null or empty list shows the no-data panel and hides the RecyclerView;
                        // otherwise the reverse.
                        if (memberProgressDetailsList == null || memberProgressDetailsList.size==0) {
                            llNoData.visibility = View.VISIBLE
                            rvBteCompare.visibility = View.GONE
                        } else {
                            llNoData.visibility = View.GONE
                            rvBteCompare.visibility = View.VISIBLE
                        }

                    }catch (listException : Exception){
                        AndroidLog.i(TAG, "Exception in response of BTE Exc member progress processing adapter..." + listException.message + listException.cause)
                    }
                    try{

                        // The summary reads the same response again as a raw JSONObject instead of
                        // through JSONParser.
                        val json = JSONObject(strResponse)
                        val isExecutiveSteps = json.has(WsConstants.BTE_EXEC_MEM_PROGRESS.EXECUTIVE_TEAM_STEPS);
                        var executiveStepsText: String? = ""
                        var btwStateType: String? = ""

                        // The steps value must be present and non-null. A non-numeric value makes
                        // toLong throw, and the catch below then leaves the text view unchanged.
                        if (isExecutiveSteps && !json.isNull(WsConstants.BTE_EXEC_MEM_PROGRESS.EXECUTIVE_TEAM_STEPS)) {
                            val executiveTeamSteps = json.optString(WsConstants.BTE_EXEC_MEM_PROGRESS.EXECUTIVE_TEAM_STEPS)
                            executiveStepsText = Utils.formateNumber(executiveTeamSteps.toLong())
                        }

                        if (json.has(WsConstants.BTE_EXEC_MEM_PROGRESS.STATE_TYPE) && !json.isNull(WsConstants.BTE_EXEC_MEM_PROGRESS.STATE_TYPE)) {
                            btwStateType = json.optString(WsConstants.BTE_EXEC_MEM_PROGRESS.STATE_TYPE)
                        }

                        // optString never returns null and both values start as "", so both
                        // appends always run. Steps formatted as X with state Y give "X Y",
                        // missing steps give " Y", and a missing state gives "X ".
                        var strStepsTypeAndValue=""
                        if (executiveStepsText != null) {
                            strStepsTypeAndValue = strStepsTypeAndValue + executiveStepsText

                        }

                        if (btwStateType != null) {
                            strStepsTypeAndValue = strStepsTypeAndValue+ " "+ btwStateType

                        }

                        txtStepsTypeAndValue.text= strStepsTypeAndValue

                    }catch (memberPercentException : Exception){
                        AndroidLog.i(TAG, "Exception in response of BTE Exc member progress processing steps..." + memberPercentException.message + memberPercentException.cause)
                    }

                }
                else
                {
                    // The error branch shows a toast only when JSONParser finds a non-blank
                    // message; otherwise it only logs.
                    AndroidLog.i(TAG, "BTE exec. member progress response... has error")
                    val strErrorMessage = JSONParser.getAPIErrorMessage(strResponse)
                    AndroidLog.i(TAG, "error message.." + strErrorMessage)
                    if (!Utils.checkNullorBlank(strErrorMessage))
                        Utils.displayToast(context, strErrorMessage)
                }
            }catch (e:Exception){
                AndroidLog.i(TAG, "Exception in response of BTE Exc member progress processing..." + e.message + e.cause)
            }
        }
    }

    private fun callExecutiveMemberProgressAPI() {
        val serviceURL = WsConstants.SERVICE_URL + "challenge/beat-the-executives/" + nid + "/executive_members_progress"

        AndroidLog.i(TAG, "URL: $serviceURL")
        val request = APIRequest(serviceURL)
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        // The stored access token is sent as a query parameter on the GET.
        request.addParam("access_token", AppPreferences.getAccessToken())
        // This tag must equal the string compared in onTaskComplete, or the response is silently
        // dropped.
        val serviceCallHelper = ServiceCallHelper(context, request, "/executive_members_progress",this)
        serviceCallHelper.setShowProgressDialog(false,null)
        serviceCallHelper.callServiceAsyncTask()
    }


}
