/*
 * Collects a support message (name, email, employer text, problem category and help text) and
 * files it as a Zendesk support request, with optional file attachments. The view is inflated once
 * in onCreateView, which also fills in name and email from the stored user's corporate profile and
 * sets up the Zendesk upload provider and the Belvedere picker. Picked files come back through
 * onActivityResult and are uploaded. Each returned token is kept in attachmentsUploaded, in step
 * with the files list that feeds the RecyclerView. Submit validates the form, sets an anonymous
 * identity and creates the request with those tokens, while onDestroy deletes the tokens unless a
 * request was started.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.AttachmentsAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.FileAndResponse
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.webservice.listener.DeleteAttachmentListener
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback

import zendesk.belvedere.Belvedere
import zendesk.belvedere.BelvedereUi
import zendesk.belvedere.Callback
import zendesk.belvedere.MediaIntent
import zendesk.belvedere.MediaResult
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.CustomField
import zendesk.support.Request
import zendesk.support.Support
import zendesk.support.UploadProvider
import zendesk.support.UploadResponse

class LeaveUsMessageFragment : BaseFragment() , View.OnClickListener {

    private var txtName : CustomEditText? = null
    private var txtEmail: CustomEditText? = null
    private var txtEmployer: CustomEditText? = null
    var spnProblems : Spinner? = null
    private var txtHelp: CustomEditText? = null
    private var btnCancel : CustomButton? = null
    private var btnSubmit: CustomButton? = null
    private var btnAddAttachment: CustomButton? = null
    private var subject: String? = ""
    private var mContentView: View? = null
    /**
     * Set true just before the create call and reset to false only in its error callback;
     * onDestroy reads it to decide whether uploaded attachments should be deleted.
     */
    private var createRequestInProgress = false
    private var uploadProvider: UploadProvider? = null
    /**
     * Number of uploads issued but not yet answered; each upload callback decrements it, and the
     * attachment progress dialog closes once it is back to zero.
     */
    internal var uploadRequestsInProgress = 0
    /**
     * Built lazily by progressDialog() and used only for attachment uploads, separate from
     * progressDialog, which covers request submission.
     */
    private var progressDialogFiles: ProgressDialog? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Upload tokens in the same order as files; onDelete removes one position from both lists, so
     * the two must keep the same length and order.
     */
    val attachmentsUploaded: MutableList<String> = ArrayList<String>()
    private var belvedere: Belvedere? = null
    internal var attachmentsAdapter: AttachmentsAdapter? = null
    internal var rvFiles: RecyclerView? = null
    val files: ArrayList<FileAndResponse> = ArrayList()

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Every AttachmentsAdapter gets this listener, and a new adapter is built after each removal
     * instead of notifying the old one.
     */
    val requestListener: DeleteAttachmentListener = object : DeleteAttachmentListener {
        override fun onDelete(position: Int) {
            files.removeAt(position)
            attachmentsUploaded.removeAt(position)

            attachmentsAdapter = AttachmentsAdapter(mActivity, files, this)
            rvFiles!!.adapter = attachmentsAdapter

        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // When the view already exists, for example on return from the back stack, the same view
        // and its typed-in form are returned, so arguments, views and providers are set up only
        // once.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_leave_us_message, container, false)

            // get arguments
            val args = arguments
            // The optional subject argument later becomes the initial text of the help field.
            if (args != null && args.containsKey("subject") && args.get("subject") != null) {
                subject = args.getString("subject")
            }

            initializeViews()

            this.initializeZendeskProviders()
            this.initializeBelvedereFilePicker()
        } else {
            // reuse the existing view: detach it from its previous parent first
            val parent = mContentView!!.parent as? ViewGroup
            // A view can have only one parent, so it is detached from its old container before the
            // framework adds it again.
            parent?.removeView(mContentView)

        }

        return mContentView
    }

    private fun initializeZendeskProviders() {

        //region initialize all zendesk providers
        val provider = Support.INSTANCE.provider()
        // The !! throws if Support has no provider yet, so Support must already be initialized
        // when this view is first created.
        uploadProvider = provider!!.uploadProvider()

        //endregion
    }

    private fun initializeBelvedereFilePicker() {
        this.belvedere = Belvedere.from(mActivity)
    }

    private fun initializeViews() {
        txtName = mContentView!!.findViewById<View>(R.id.txtName) as CustomEditText
        txtEmail = mContentView!!.findViewById<View>(R.id.txtEmail) as CustomEditText
        txtEmployer = mContentView!!.findViewById<View>(R.id.txtEmployer) as CustomEditText
        txtHelp = mContentView!!.findViewById<View>(R.id.txtHelp) as CustomEditText
        btnCancel = mContentView!!.findViewById<View>(R.id.btnCancel) as CustomButton
        btnSubmit = mContentView!!.findViewById<View>(R.id.btnSubmit) as CustomButton
        btnAddAttachment = mContentView!!.findViewById<View>(R.id.btnAddAttachment) as CustomButton

        spnProblems = mContentView!!.findViewById<View>(R.id.spnProblems) as Spinner
        rvFiles = mContentView!!.findViewById<View>(R.id.rvFiles) as RecyclerView

        // Initialize recyclerview attachments
        val mLayoutManager: RecyclerView.LayoutManager
        mLayoutManager = LinearLayoutManager(mActivity)
        rvFiles!!.layoutManager = mLayoutManager

        // The spinner shows each name through toString, while value is the key sent later as a
        // custom field.
        val problems = ArrayList<ProblemBean>()
        problems.add(ProblemBean("Activity Tracker Device Related", "device_related"))
        problems.add(ProblemBean("Mobile App Related", "mobile_iphone_app_related"))
        problems.add(ProblemBean("Shipping/Order Related", "fulfillment_related"))
        problems.add(ProblemBean("Account Related", "account_related"))
        problems.add(ProblemBean("Website Related", "website_related"))

        val problemsAdapter = ArrayAdapter<ProblemBean>(mActivity, R.layout.row_spinner_item, problems)
        spnProblems!!.adapter = problemsAdapter

        btnCancel!!.setOnClickListener(this)
        btnSubmit!!.setOnClickListener(this)
        btnAddAttachment!!.setOnClickListener(this)



        // When a current user with a corporate profile is stored, the name field gets the first
        // name and the email field the corporate email.
        val dbHelper = GalviLor.getDBHelper()!!
        val userBean = dbHelper.getCurrentUserInfo(true)

            if (null != userBean) {
                val profile = userBean.corporateProfileBean

                if (profile != null) {

                    val name = profile.firstName
                    val email = profile.corporateEmail
                    txtName!!.setText(name)
                    txtEmail!!.setText(email)
                }
            }

        // Shows the subject argument, or nothing when none was passed.
        txtHelp!!.setText(subject)

    }

    /**
     * Spinner item pairing a display name with the value that is submitted.
     */
    private inner class ProblemBean(private val name: String, val value: String) {

        override fun toString(): String {
            return name
        }
    }

     /**
      * The alert cannot be cancelled, so the user must press OK, which pops this fragment.
      */
     fun showSuccessAlert() {
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(mActivity.resources.getString(R.string.app_name))
             .setMessage(mActivity.resources.getString(R.string.ticket_submitted))
             .setCancelable(false).setPositiveButton(R.string.text_ok)
             { dialog, id ->
                 mActivity.popFragments()
             }
        val alert = builder.create()
        alert.show()
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.btnCancel -> mActivity.popFragments()
            R.id.btnAddAttachment -> {
                // The picker opens only while four or fewer tokens are stored: with 4 it opens,
                // with 5 the toast is shown.
                if (attachmentsUploaded != null && attachmentsUploaded.size <= 4) {

                    val fm = mActivity.supportFragmentManager
                    val belvedereIntents = ArrayList<MediaIntent>()
                    // Camera and document sources are built in separate try blocks, so a failure
                    // in one still leaves the other on offer.
                    try {
                        belvedereIntents.add(this.belvedere!!.camera().build())
                    } catch (e: Exception) {
                        AndroidLog.logException(TAG, e)
                    }


                    try {
                        belvedereIntents.add(Belvedere.from(mActivity)
                                .document().build())
                    } catch (e: Exception) {
                        AndroidLog.logException(TAG, e)
                    }

                    // The chooser dialog appears only if at least one source could be built.
                    if (belvedereIntents.size > 0)
                        BelvedereUi.showDialog(fm, belvedereIntents)
                    else
                        Utils.displayToast(mActivity, mActivity.getString(R.string.no_chooser_for_attachments))

                } else
                    Toast.makeText(mActivity, "You can not upload more than 5 attachments..", Toast.LENGTH_LONG).show()


            }

            R.id.btnSubmit -> {

                if (validateFields()) {

                    // This dialog is dismissed in both callbacks. On error the reason is logged,
                    // a toast is shown and the form stays filled.
                    progressDialog = ProgressDialog.show(mActivity, getString(R.string.app_name),
                            getString(R.string.please_wait))

                    val name = txtName!!.text.toString()
                    val email = txtEmail!!.text.toString()
                    // The employer field's text is what is sent as the first custom field.
                    val problem = txtEmployer!!.text.toString()
                    val messageContent = txtHelp!!.text.toString()

                    // Set the identity

                    try {
                        // Picks an identity with name and email, name only, email only, or
                        // neither; an exception here is only logged and the submission goes ahead.
                        if (!Utils.checkNullorBlank(name) && !Utils.checkNullorBlank(email)) {
                            val identity = AnonymousIdentity.Builder()
                                    .withNameIdentifier(name)
                                    .withEmailIdentifier(email)
                                    .build()
                            Zendesk.INSTANCE.setIdentity(identity)

                        } else if (!Utils.checkNullorBlank(name)) {
                            val identity = AnonymousIdentity.Builder()
                                    .withNameIdentifier(name)
                                    .build()
                            Zendesk.INSTANCE.setIdentity(identity)
                        } else if (!Utils.checkNullorBlank(email)) {
                            val identity = AnonymousIdentity.Builder()
                                    .withEmailIdentifier(email)
                                    .build()
                            Zendesk.INSTANCE.setIdentity(identity)
                        } else
                            setAnonymousIdentity()
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in setting identity in leave us a message" + e.message + e.cause)
                    }


                    // Custom fields pass fixed numeric field ids, carrying the employer text and
                    // the selected ProblemBean value.
                    val problemNameField = CustomField(36876L, problem)
                    val problemTypeField = CustomField(22300860L, (spnProblems!!.selectedItem as ProblemBean).value)
                    val customFields = ArrayList<CustomField>()
                    customFields.add(problemNameField)
                    customFields.add(problemTypeField)

                    val createRequest = CreateRequest()
                    // The help text serves as both the subject and the description.
                    createRequest.subject = messageContent
                    createRequest.description = messageContent
                    createRequest.customFields = customFields
                    // Tokens from finished uploads link the attachments to the new request.
                    createRequest.attachments = attachmentsUploaded


                    //region create request
                    createRequestInProgress = true
                    val createRequestProvider = Support.INSTANCE.provider()!!.requestProvider()
                    createRequestProvider.createRequest(createRequest, object : ZendeskCallback<Request>() {
                        // createRequestInProgress stays true here, so onDestroy keeps the
                        // attachments that now belong to the request.
                        override fun onSuccess(createRequest: Request?) {
                            if (progressDialog != null) {
                                if (progressDialog!!.isShowing) {
                                    progressDialog!!.dismiss()
                                }
                            }

                            showSuccessAlert()
                            AndroidLog.i(TAG, "request submitted....")

                        }

                        // Resetting the flag lets onDestroy delete the uploaded tokens if the user
                        // leaves, while the form stays filled for a retry.
                        override fun onError(errorResponse: ErrorResponse) {

                            if (progressDialog != null) {
                                if (progressDialog!!.isShowing) {
                                    progressDialog!!.dismiss()
                                }
                            }

                            AndroidLog.i(TAG, "error : " + errorResponse.getReason() + errorResponse.getResponseBody())
                            createRequestInProgress = false
                            Toast.makeText(mActivity, "Your message could not be sent. Please try again.", Toast.LENGTH_LONG).show()
                        }
                    })
                    //endregion


                    val zendeskBaseProvider = Support.INSTANCE.provider()
                    val zendeskUploadProvider = zendeskBaseProvider!!.uploadProvider()


                }
            }
        }

    }

    fun setAnonymousIdentity() {
        val identity = AnonymousIdentity.Builder()
                .build()
        Zendesk.INSTANCE.setIdentity(identity)
    }

    /**
     * Belvedere matches the request code to its own picker and delivers the chosen files through
     * the callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        belvedere!!.getFilesFromActivityOnResult(requestCode, resultCode, data, object : Callback<List<MediaResult>>() {
            override fun success(belvedereResults: List<MediaResult>?) {

                if (belvedereResults != null && belvedereResults.size > 0) {

                    // One shared dialog covers the whole batch and is dismissed by
                    // checkUploadRequestsInProgress.
                    val dialog = progressDialog("Uploading your attachment...")
                    dialog.show()

                    for (i in belvedereResults.indices) {
                        val result = belvedereResults.get(i)
                        // Each file is uploaded under its own name; when the content resolver
                        // gives no type for the uri, DEFAULT_MIMETYPE is sent.
                        uploadProvider!!.uploadAttachment(result.file!!.getName(), result.file!!, getMimeType(mActivity, result.uri) ?: DEFAULT_MIMETYPE, object : ZendeskCallback<UploadResponse>() {


                            override fun onSuccess(uploadResponse: UploadResponse?) {
                                // Only a response with an attachment is added to files and tokens,
                                // but the counter is decremented either way so the dialog can
                                // still close.
                                if (uploadResponse != null && uploadResponse.attachment != null) {
                                    //region to bind attachment data
                                    var fileAndResponse = FileAndResponse()
                                    fileAndResponse.file = result
                                    fileAndResponse.uploadResponse = uploadResponse
                                    files.add(fileAndResponse)
                                    // A fresh adapter over the whole files list is set so the new
                                    // row shows up.
                                    attachmentsAdapter = AttachmentsAdapter(mActivity, files, requestListener)
                                    rvFiles!!.adapter = attachmentsAdapter
                                    //endregion
                                    attachmentsUploaded.add(uploadResponse.token)
                                    AndroidLog.i(TAG, String.format("onSuccess: Image successfully uploaded: %s", uploadResponse.getAttachment()!!.getContentUrl()))
                                }
                                uploadRequestsInProgress--
                                checkUploadRequestsInProgress()
                            }

                            override fun onError(error: ErrorResponse) {
                                uploadRequestsInProgress--
                                checkUploadRequestsInProgress()
                            }

                        })
                        // The counter rises once per file issued, so a batch of three starts at 3
                        // and the dialog closes when the third callback brings it to 0.
                        uploadRequestsInProgress++
                    }
                }
            }
        })
    }

    /**
     * Called from both upload callbacks; it dismisses the attachment dialog only when no uploads
     * remain and the dialog is showing.
     */
    internal fun checkUploadRequestsInProgress() {
        if (noUploadRequestsInProgress() && progressDialog().isShowing) {
            progressDialog().dismiss()
        }
    }

    /**
     * Creates the dialog once and reuses it; it is indeterminate and cannot be cancelled, so the
     * user cannot dismiss it during uploads.
     */
    private fun progressDialog(): ProgressDialog {
        if (progressDialogFiles == null) {
            progressDialogFiles = ProgressDialog(mActivity,
                    android.R.style.Theme_DeviceDefault_Light_Dialog)
            progressDialogFiles!!.isIndeterminate = true
            progressDialogFiles!!.setCancelable(false)
        }
        return progressDialogFiles!!
    }

    /**
     * Sets the message on the shared attachment dialog and returns that same instance.
     */
    private fun progressDialog(dialogText: String): ProgressDialog {
        progressDialog().setMessage(dialogText)
        return progressDialog()
    }

    private fun noUploadRequestsInProgress(): Boolean {
        return uploadRequestsInProgress == 0
    }

    /**
     * Without a started request, every stored token is deleted on the server with no callback,
     * going through a copy of the list.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!createRequestInProgress) {
            for (attachmentToken in attachmentsUploaded.toMutableList()) {
                uploadProvider!!.deleteAttachment(attachmentToken, null)
            }
        }
    }

    /**
     * Name is not required; email, employer text, a spinner selection and help text are checked in
     * that order, and the first empty one shows the same alert and returns false.
     */
    fun validateFields(): Boolean {

        try {
            // The trim drops every char up to the space code, so a field holding only spaces or
            // tabs counts as empty.
            if (txtEmail!!.text.toString().trim { it <= ' ' }.isEmpty()) {
                com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_fill_all_fields))
                return false
            } else if (txtEmployer!!.text.toString().trim { it <= ' ' }.isEmpty()) {
                com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_fill_all_fields))
                return false
            } else if (spnProblems!!.selectedItem == null) {
                com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_fill_all_fields))
                return false
            } else if (txtHelp!!.text.toString().trim { it <= ' ' }.isEmpty()) {
                com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.please_fill_all_fields))
                return false
            }
            return true
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in field validation")
            e.printStackTrace()
        }

        return false
    }

    companion object {

        /**
         * Log tag used by every log call in the fragment.
         */
        val TAG = "LeaveUsMessageFragment"

        private const val DEFAULT_MIMETYPE = "application/octet-stream"

        private fun getMimeType(context: Context, file: Uri?): String? {
            val contentResolver = context.contentResolver
            // A null uri yields DEFAULT_MIMETYPE; otherwise the resolver's type is returned and
            // may be null, which the caller replaces with DEFAULT_MIMETYPE.
            return if(file != null) contentResolver.getType(file) else DEFAULT_MIMETYPE
        }
    }
}
