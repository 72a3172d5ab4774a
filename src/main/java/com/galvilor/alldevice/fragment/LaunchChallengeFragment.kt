/*
 * Builds and sends a request to create a challenge from a template, with optional members or
 * clubs. onCreateView inflates the layout once, calls initView, then reads the fragment arguments
 * to fill the form and work out the default dates. The date pickers share startCal and endCal and
 * keep the start on or before the end. The launch button validates the fields and shows a progress
 * dialog, then posts the form as JSON. onTaskComplete closes the dialog and shows an alert, and a
 * success first refreshes the challenge cache.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.library.galvilor.gcm.utils.Utils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.ChallengeTemplateBean
import com.galvilor.alldevice.bean.MemberSearchBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.util.Calendar
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

class LaunchChallengeFragment : BaseFragment(), View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse> {

    /**
     * Kept across onCreateView calls, so the layout is inflated and filled from the arguments only
     * on the first call; later calls return the same view with the values already typed.
     */
    private var mContentView: View? = null

    private var btnLaunch: CustomButton? = null
   var txtName: CustomEditText? = null
   var txtDesc: CustomEditText? = null
   var txtStartDate: CustomTextView? = null
    var txtEndDate: CustomTextView? = null
   private var txtLength: CustomTextView? = null

   // The default start is today at midnight, like a picked start, so an end picked for today
   // compares equal to it.
   var startCal: Calendar = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
   /**
    * Until a template or a pick sets it, this holds the current time of day. That is later than
    * the midnight startCal, so picking today as the start still passes the start-after-end check.
    */
   var endCal = Calendar.getInstance()

   /**
    * Chooses the request key for the selected ids: "clubs" when true, "members" otherwise.
    */
   var isCLub: Boolean = false
    /**
     * Holds the server message from the last create response, which is shown in the success or
     * failure alert.
     */
    var message: String = ""
    private var progressDialog: ProgressDialog? = null
   /**
    * Only the keys are used. They are sent as the id list, and the MemberSearchBean values are
    * never read here.
    */
   private var selectedMembers: HashMap<String, MemberSearchBean>? = null

    /**
     * Supplies the prefilled title, description and length, and its id is sent as "template". The
     * start picker also reads its default length to move the end date.
     */
    var challengeTemplateBean: ChallengeTemplateBean? = null

    override final fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                             savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_launch_challenge, container, false)
            // Must run right after inflation, because initView looks up every child from
            // mContentView and the code below writes into those views.
            initView()

            val args = arguments

            if (args != null) {

                if (args!!.containsKey("isClub")) {
                    isCLub = args!!.getBoolean("isClub")
                }

                if (args!!.containsKey("challengeTemplateBean")) {
                    challengeTemplateBean = args!!.getSerializable("challengeTemplateBean") as ChallengeTemplateBean?
                    if (challengeTemplateBean != null) {
                        try {
                            txtName!!.setText(challengeTemplateBean!!.getTitle())
                            txtDesc!!.setText(challengeTemplateBean!!.getDescription())
                            // Shows the raw default length text from the template, followed by "
                            // Days"; it is not parsed here.
                            txtLength!!.setText(challengeTemplateBean!!.getDefaultLength() + " " + "Days")

                            try {
                                txtStartDate!!.setText(DateFormat.format("MMM d, yyyy", startCal))
                                // The end is a copy of the start, so adding days leaves startCal
                                // unchanged. With a default length of "30", the end becomes
                                // today's midnight plus 30 days. A null or non-numeric length is
                                // caught and logged, and the end text stays blank.
                                endCal = startCal.clone() as Calendar
                                endCal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(challengeTemplateBean!!.getDefaultLength()!!))
                                txtEndDate!!.setText(DateFormat.format("MMM d, yyyy", endCal))

                            } catch (e: Exception) {
                                AndroidLog.i(TAG, "Exception in populating challenge dates.." + e.message + e.cause)
                            }

                            // An allow-end-date value of "0" turns the end field into plain text:
                            // it cannot be clicked and shows no background or icons. The end then
                            // only changes when a new start is picked.
                            if (challengeTemplateBean!!.getAllowEndDate() != null && challengeTemplateBean!!.getAllowEndDate() == "0") {
                                txtEndDate!!.setEnabled(false)
                                txtEndDate!!.setBackground(null)
                                txtEndDate!!.setCompoundDrawables(null, null, null, null)

                            }
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in populating challenge details.." + e.message + e.cause)
                        }

                    }
                }

                if (args!!.containsKey("selectedMembers")) {
                    selectedMembers = args!!.getSerializable("selectedMembers") as HashMap<String, MemberSearchBean>?
                }
            }
        } else {

            // A view can have only one parent, and the fragment manager adds the returned view to
            // its new container. The cached view is detached from its old parent first, or that
            // add would throw IllegalStateException.
            val parent = mContentView!!.parent
            (if (parent is ViewGroup) parent else null)?.removeView(mContentView)
        }
        return mContentView
    }

   fun initView() {
        txtName = mContentView!!.findViewById(R.id.txtName) as CustomEditText
        txtDesc = mContentView!!.findViewById(R.id.txtDesc) as CustomEditText
        txtStartDate = mContentView!!.findViewById(R.id.txtStartDate) as CustomTextView
        txtEndDate = mContentView!!.findViewById(R.id.txtEndDate) as CustomTextView
        txtLength = mContentView!!.findViewById(R.id.txtLength) as CustomTextView

        btnLaunch = mContentView!!.findViewById(R.id.btnLaunch) as CustomButton
        // The fragment is the single click listener for the button and both date fields, and
        // onClick tells them apart by view id.
        btnLaunch!!.setOnClickListener(this)

        txtStartDate!!.setOnClickListener(this)
        txtEndDate!!.setOnClickListener(this)
    }

    override final fun onClick(view: View) {


        when (view.getId()) {

            R.id.btnLaunch -> if (validateFields()) {

                // This dialog is stored so that closeLoading can dismiss it when the response
                // arrives.
                progressDialog = ProgressDialog.show(mActivity!!, getString(R.string.app_name), getString(R.string.please_wait))
                callLaunchChallengeAPI()
            }

            R.id.txtStartDate -> {
                val startdialog = DatePickerDialog(mActivity!!,
                        DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                            val sCal = Calendar.getInstance()
                            // set(year, month, day) keeps the current time of day, so the next
                            // lines zero it. Otherwise two picks of the same day would compare by
                            // clock time.
                            sCal.set(year, month, day)
                            sCal.set(Calendar.SECOND, 0)
                            sCal.set(Calendar.MILLISECOND, 0)
                            sCal.set(Calendar.MINUTE, 0)
                            sCal.set(Calendar.HOUR_OF_DAY, 0)
                            // A start after the current end is rejected with an alert, and both
                            // dates stay as they were. Otherwise the end is recomputed as start
                            // plus the template's default length, which replaces any end the user
                            // picked. If the length cannot be read, that step is logged and the
                            // old end stays.
                            if (sCal.compareTo(endCal) > 0) {
                                Utils.displayAlert(mActivity!!, getString(R.string.app_name), getString(R.string.startdate_greater_than_enddate_msg))
                            } else {
                                txtStartDate!!.setText(DateFormat.format("MMM d, yyyy", sCal))
                                startCal = sCal
                                try {
                                    endCal = sCal.clone() as Calendar
                                    endCal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(challengeTemplateBean!!.getDefaultLength()!!))
                                    txtEndDate!!.setText(DateFormat.format("MMM d, yyyy", endCal))
                                } catch (e: Exception) {
                                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                                }

                            }
                        }, startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DATE))

                try {
                    // The earliest selectable day is today. The limit is the current time, not
                    // midnight.
                    startdialog.datePicker.minDate = Calendar.getInstance().timeInMillis
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in setting min date" + e.message + e.cause)
                }

                startdialog.show()
            }

            R.id.txtEndDate -> {
                val enddialog = DatePickerDialog(mActivity!!,
                        DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                            val eCal = Calendar.getInstance()
                            eCal.set(year, month, day)
                            eCal.set(Calendar.SECOND, 0)
                            eCal.set(Calendar.MILLISECOND, 0)
                            eCal.set(Calendar.MINUTE, 0)
                            eCal.set(Calendar.HOUR_OF_DAY, 0)
                            // Both calendars are at midnight, so an end on the same day as the
                            // start compares equal and is accepted. Only a strictly earlier day
                            // brings up the alert.
                            if (eCal.compareTo(startCal) < 0) {
                                Utils.displayAlert(mActivity!!, getString(R.string.app_name), getString(R.string.enddate_less_than_startdate_msg))
                            } else {
                                txtEndDate!!.setText(DateFormat.format("MMM d, yyyy", eCal))
                                endCal = eCal
                            }
                        }, endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH), endCal.get(Calendar.DATE))

                try {
                    // The same today-or-later limit as the start picker, even when the start is
                    // later than today.
                    enddialog.datePicker.minDate = Calendar.getInstance().timeInMillis
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in setting min date" + e.message + e.cause)
                }

                enddialog.show()
            }
        }
    }

    /**
     * progressDialog is null until the first launch, so the check avoids a null dereference when a
     * response or error arrives first.
     */
    private fun closeLoading() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
        }
    }


   /**
    * Checks title, description, start date and end date in that order. The first field that is
    * empty after trimming spaces and control characters shows its own alert and returns false. An
    * exception also returns false, and no alert is shown for it.
    */
   fun validateFields(): Boolean {

        try {
            if (txtName!!.text.toString().trim({ it <= ' ' }).length == 0) {
                Utils.displayAlert(mActivity!!, getString(R.string.app_name), getString(R.string.please_enter_challenge_title))
                return false
            } else if (txtDesc!!.text.toString().trim({ it <= ' ' }).length == 0) {
                Utils.displayAlert(mActivity!!, getString(R.string.app_name), getString(R.string.please_enter_challenge_Desc))
                return false
            } else if (txtStartDate!!.text.toString().trim({ it <= ' ' }).length == 0) {
                Utils.displayAlert(mActivity!!, getString(R.string.app_name), getString(R.string.please_enter_challenge_start_date))
                return false
            } else if (txtEndDate!!.text.toString().trim({ it <= ' ' }).length == 0) {
                Utils.displayAlert(mActivity!!, getString(R.string.app_name), getString(R.string.please_enter_challenge_end_date))
                return false
            }

            return true
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in field validation")
            e.printStackTrace()
        }

        return false
    }

    private fun callLaunchChallengeAPI() {
        // The access token goes in the query string, and the JSON from getChallengeDetails is the
        // POST body.
        val strUrl = WsConstants.KEY_CHALLENGE + "create?access_token=" + AppPreferences.getAccessToken()
        val mApiRequest = APIRequest(strUrl)
        mApiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        mApiRequest.setStringEntity(getChallengeDetails())
        // "create" is the tag handed back as method in onTaskComplete, which ignores responses
        // with any other tag.
        val serviceCallHelper = ServiceCallHelper(mActivity!!, mApiRequest, "create",
                this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()

    }

    private fun getChallengeDetails():String {
        val createChallReq = JSONObject()
        try {


            createChallReq.put("template", challengeTemplateBean!!.getId())
            createChallReq.put("title", txtName!!.text.toString().trim({ it <= ' ' }))
            createChallReq.put("desc", txtDesc!!.text.toString().trim({ it <= ' ' }))
            // The dates are read back from the displayed text in the pattern MMM d, yyyy and sent
            // as yyyy-MM-dd. The conversion helper is given both patterns so that text shown in
            // the local language can be turned into the server format.
            createChallReq.put("start_date", com.galvilor.alldevice.utils.Utils.convertTimeLocalLanguageToEnglish("MMM d, yyyy","yyyy-MM-dd",txtStartDate!!.text.toString()))
            createChallReq.put("end_date", com.galvilor.alldevice.utils.Utils.convertTimeLocalLanguageToEnglish("MMM d, yyyy","yyyy-MM-dd",txtEndDate!!.text.toString()))

            try {

                // The list is added only when at least one id is selected. Ids come out in HashMap
                // key order, which is not the order they were picked.
                if (selectedMembers != null) {
                    if (selectedMembers!!.size > 0) {
                        val memberArray = JSONArray()
                        for (key in selectedMembers!!.keys) {
                            memberArray.put(key)
                        }

                        if (isCLub) {
                            createChallReq.put("clubs", memberArray)
                        } else {
                            createChallReq.put("members", memberArray)
                        }

                    }
                }

            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }

        } catch (e: Exception) {
            // Any exception in this outer block is only logged, and the JSON built up to that
            // point is still returned and sent.
            AndroidLog.e(TAG, "Exception ==> " + e.message)
        }

        AndroidLog.i(TAG, "create challenge  request.." + createChallReq)
        return createChallReq.toString()
    }

    override final fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {

        // A null response, null data, or another tag only closes the loading dialog.
        if (serviceResponse != null && serviceResponse.getData() != null && method.equals("create")) {
            try {
                AndroidLog.i(TAG, "create challenge response :" + serviceResponse.getData())
                // Success and message are both parsed by the shared utils from the same response
                // text. The loading dialog is closed on every branch, including a parse exception,
                // and that case shows no alert.
                val success = com.galvilor.alldevice.utils.Utils.checkSuccess(serviceResponse.getData().toString())
                message = com.galvilor.alldevice.utils.Utils.getMessage(serviceResponse.getData().toString())
                if (success) {

                    // Refreshes the cached challenges before the alert, so screens shown after the
                    // pops below can see the new challenge.
                    com.galvilor.alldevice.utils.Utils.updateChallengeCache()

                    closeLoading()
                    showSuccessAlert(message)
                } else {
                    closeLoading()
                    showFailureAlert(message)
                }

            } catch (e: Exception) {
                closeLoading()
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }

        } else {
            closeLoading()
        }
    }

    /**
     * The alert cannot be cancelled, so OK is the only way out. OK pops four fragments off the
     * activity's stack, and a failure there is only logged.
     */
    private fun showSuccessAlert(message: String) {

        val builder = AlertDialog.Builder(mActivity!!)

        builder.setTitle(mActivity!!.getResources().getString(R.string.app_name))
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok, { dialogInterface, i ->
                    try {

                        mActivity!!.popFragments()
                        mActivity!!.popFragments()
                        mActivity!!.popFragments()
                        mActivity!!.popFragments()
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in popping fragment.." + e.message + e.cause)
                    }
                })

        val alert = builder.create()
        alert.show()

    }

    /**
     * The failure alert only dismisses itself, so the form stays filled in and the user can change
     * it and launch again.
     */
    private fun showFailureAlert(message: String) {

        val builder = AlertDialog.Builder(mActivity!!)

        builder.setTitle(mActivity!!.getResources().getString(R.string.app_name))
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok, { dialogInterface, i ->
                    dialogInterface.dismiss()
                })

        val alert = builder.create()
        alert.show()

    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed():Boolean {
        return false
    }

    companion object {
        /**
         * Tag used in every log line from this fragment.
         */
        private val TAG = "LaunchChallengeFragment"
    }

}
