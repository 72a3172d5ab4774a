/*
 * Shows a support form that collects a name, email, employer, problem category and help text, then
 * files it as a Zendesk request. Attachments come from a Belvedere picker; each chosen file is
 * uploaded through the Zendesk UploadProvider, and its returned token is kept so the request can
 * reference it. The files and attachmentsUploaded lists are filled together and indexed together,
 * so removing an attachment drops the same position from both. A counter of pending uploads
 * decides when the shared upload progress dialog closes. createRequestInProgress decides whether
 * onDestroy deletes the uploaded tokens. onCreateView must run first, because the views,
 * uploadProvider and belvedere it sets up are used by onClick and onActivityResult.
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
import zendesk.support.Support
import zendesk.support.UploadProvider
import zendesk.support.UploadResponse

class LeaveUsMessageFragmentLogin : BaseFragmentLogin(), View.OnClickListener {

    private lateinit var txtName: CustomEditText
    private lateinit var txtEmail: CustomEditText
    private lateinit var txtEmployer: CustomEditText
    /**
     * Public and nullable, unlike the other views; every use in this class goes through !! after
     * initializeViews has assigned it.
     */
    var spnProblems: Spinner? = null
    private lateinit var btnCancel: CustomButton
    private lateinit var btnSubmit: CustomButton
    private lateinit var btnAddAttachment: CustomButton
    private lateinit var rvFiles: RecyclerView
    private lateinit var txtHelp: CustomEditText
    /**
     * Inflated once and cached, so the form text, attachments and counters survive when the
     * fragment's view is rebuilt.
     */
    private var mContentView: View? = null
    /**
     * Blocking dialog shown while the ticket itself is being created; it is separate from
     * progressDialogFiles, which covers attachment uploads.
     */
    private var progressDialog: ProgressDialog? = null
    private var progressDialogFiles: ProgressDialog? = null
    private var uploadProvider: UploadProvider? = null
    /**
     * Set when a create call starts and cleared only on its error; while true, onDestroy leaves
     * the uploaded attachment tokens alone.
     */
    private var createRequestInProgress: Boolean = false
    /**
     * Prefilled into the help box; it stays "" when the fragment arguments carry no non-null
     * "subject".
     */
    private var subject: String? = ""
    private var attachmentsAdapter: AttachmentsAdapter? = null
    private lateinit var belvedere: Belvedere
    /**
     * Raised once per upload started and lowered by either callback; the upload dialog is
     * dismissed when it falls back to zero.
     */
    private var uploadRequestsInProgress = 0

    /**
     * Upload tokens sent as the request's attachments; position i matches files[i].
     */
    internal val attachmentsUploaded: MutableList<String> = ArrayList()
    internal val files = ArrayList<FileAndResponse>()

    /**
     * Removes the tapped attachment from both parallel lists, then builds a new adapter on the
     * updated list and passes itself as the delete listener again.
     */
    val requestListener = object : DeleteAttachmentListener {
        override fun onDelete(position: Int) {
            files.removeAt(position)
            attachmentsUploaded.removeAt(position)
            attachmentsAdapter =
                AttachmentsAdapter(mActivity, files, this)
            rvFiles.adapter = attachmentsAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the first call inflates and initializes; later calls reuse the cached view.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_leave_us_message, container, false)

            val arguments = arguments
            // The key must be present and hold a non-null value before it replaces the default
            // empty subject.
            if (arguments != null && arguments.containsKey("subject")) {
                if (arguments.get("subject") != null)
                    subject = arguments.getString("subject")
            }

            initializeViews()
            initializeZendeskProviders()
            initializeBelvedereFilePicker()
        } else {
            // A reused view has to be detached from its old parent first.
            if ((mContentView!!.parent as? ViewGroup) != null) {
                (mContentView!!.parent as? ViewGroup)!!.removeView(mContentView)
            }
        }
        return mContentView
    }

    private fun initializeZendeskProviders() {
        val provider = Support.INSTANCE.provider()!!
        uploadProvider = provider.uploadProvider()
    }

    private fun initializeBelvedereFilePicker() {
        belvedere = Belvedere.from(mActivity)
    }

    private fun initializeViews() {
        txtName = mContentView!!.findViewById(R.id.txtName) as CustomEditText
        txtEmail = mContentView!!.findViewById(R.id.txtEmail) as CustomEditText
        txtEmployer = mContentView!!.findViewById(R.id.txtEmployer) as CustomEditText
        txtHelp = mContentView!!.findViewById(R.id.txtHelp) as CustomEditText
        btnCancel = mContentView!!.findViewById(R.id.btnCancel) as CustomButton
        btnSubmit = mContentView!!.findViewById(R.id.btnSubmit) as CustomButton
        btnAddAttachment = mContentView!!.findViewById(R.id.btnAddAttachment) as CustomButton
        spnProblems = mContentView!!.findViewById(R.id.spnProblems) as Spinner
        rvFiles = mContentView!!.findViewById(R.id.rvFiles) as RecyclerView
        rvFiles.layoutManager = LinearLayoutManager(mActivity)

        // Each entry pairs the label shown in the spinner with the value sent in the problem
        // custom field.
        val list = ArrayList<ProblemBean>()
        list.add(ProblemBean("Activity Tracker Device Related", "device_related"))
        list.add(ProblemBean("Mobile App Related", "mobile_iphone_app_related"))
        list.add(ProblemBean("Shipping/Order Related", "fulfillment_related"))
        list.add(ProblemBean("Account Related", "account_related"))
        list.add(ProblemBean("Website Related", "website_related"))

        val problemAdapter =
            ArrayAdapter(mActivity, R.layout.row_spinner_item, list)
        spnProblems!!.adapter = problemAdapter

        btnCancel.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
        btnAddAttachment.setOnClickListener(this)

        // When the stored user has a corporate profile, its first name and corporate email prefill
        // the form; otherwise both fields start empty.
        val currentUser = GalviLor.getDBHelper()!!.getCurrentUserInfo(true)
        if (currentUser != null) {
            val mCorporateProfileBean = currentUser.corporateProfileBean
            if (mCorporateProfileBean != null) {
                val name = mCorporateProfileBean.firstName
                val corporateEmail = mCorporateProfileBean.corporateEmail

                txtName.setText(name)
                txtEmail.setText(corporateEmail)
            }

        }

        txtHelp.setText(subject)
    }

    /**
     * The dialog cannot be cancelled, so the user has to press OK, which pops the fragment back
     * stack.
     */
    fun showSuccessAlert() {
        val alert = AlertDialog.Builder(mActivity)
        alert.setTitle(mActivity.resources.getString(R.string.app_name))
        alert.setMessage(mActivity.resources.getString(R.string.ticket_submitted))
            .setCancelable(false)
            .setPositiveButton(
                R.string.text_ok
            ) { dialog, which ->
                mActivity.popFragments()
            }
        val alertDialog = alert.create()
        alertDialog.show()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnCancel -> mActivity.popFragments()
            // Opens the attachment picker while fewer than five tokens are stored; for example,
            // with 4 stored the picker opens, and with 5 the toast is shown instead.
            R.id.btnAddAttachment -> {
                if (attachmentsUploaded != null && attachmentsUploaded.size <= 4) {

                    val fragmentManager = mActivity.supportFragmentManager
                    val mediaIntents = ArrayList<MediaIntent>()

                    // Each media intent is built in its own try, so if the camera intent fails to
                    // build, the document picker can still be offered.
                    try {
                        mediaIntents.add(belvedere.camera().build())
                    } catch (ex: Exception) {
                        AndroidLog.logException(TAG, ex)
                    }

                    try {
                        mediaIntents.add(
                                Belvedere.from(mActivity).document().build()
                        )
                    } catch (ex: Exception) {
                        AndroidLog.logException(TAG, ex)
                    }

                    // If neither intent could be built, there is nothing to offer, so the user is
                    // told no chooser is available.
                    if (mediaIntents.size > 0) {
                        BelvedereUi.showDialog(fragmentManager, mediaIntents)
                    } else {
                        Utils.displayToast(
                                mActivity,
                                mActivity.getString(
                                        R.string.no_chooser_for_attachments
                                )
                        )
                    }

                } else {
                    Toast.makeText(mActivity, "You can not upload more than 5 attachments..", Toast.LENGTH_LONG).show()
                }


            }
            R.id.btnSubmit -> {
                // Submit request inputs
                if (validateFields()) {
                    progressDialog = ProgressDialog.show(
                        mActivity,
                        getString(R.string.app_name), getString(R.string.please_wait)
                    )
                    val name = txtName.text.toString()
                    val email = txtEmail.text.toString()
                    val employer = txtEmployer.text.toString()
                    val helpText = txtHelp.text.toString()

                    // Picks one of four identities depending on which of name and email pass
                    // Utils.checkNullorBlank. For example, name "Ann" with a blank email gives a
                    // name-only identity, and both blank falls back to setAnonymousIdentity.
                    try {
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
                        } else {
                            setAnonymousIdentity()
                        }
                    } catch (ex: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in setting identity in leave us a message" + ex.message + ex.cause
                        )
                    }


                    // Custom field ids are passed exactly as written here; the employer text and
                    // the selected ProblemBean value become their values.
                    val employerCustomField = CustomField(
                        36876, employer
                    )

                    val problemCustomField = CustomField(
                        22300860, (spnProblems!!.selectedItem as ProblemBean).value
                    )

                    val customFields = ArrayList<CustomField>()
                    customFields.add(employerCustomField)
                    customFields.add(problemCustomField)

                    // The help text serves as both subject and description, and the attachments
                    // are the tokens collected by earlier uploads.
                    val request = CreateRequest()
                    request.subject = helpText
                    request.description = helpText
                    request.customFields = customFields
                    request.attachments = attachmentsUploaded
                    // Marked before the call so that, if the fragment is destroyed meanwhile, the
                    // tokens about to be referenced by the ticket are not deleted.
                    createRequestInProgress = true

                    val provider = Support.INSTANCE.provider()!!
                    provider.requestProvider().createRequest(
                        request,
                        object : ZendeskCallback<zendesk.support.Request>() {
                            // createRequestInProgress stays true after success, so onDestroy keeps
                            // the tokens now attached to the ticket.
                            override fun onSuccess(request: zendesk.support.Request?) {
                                if (progressDialog != null && progressDialog!!.isShowing) {
                                    progressDialog!!.dismiss()
                                }
                                showSuccessAlert()
                                AndroidLog.i(TAG, "request submitted....")
                            }

                            override fun onError(errorResponse: ErrorResponse) {
                                // Cleared so that leaving the screen after a failed send deletes
                                // the uploaded attachments in onDestroy.
                                createRequestInProgress = false
                                if (progressDialog != null && progressDialog!!.isShowing) {
                                    progressDialog!!.dismiss()
                                }
                                Toast.makeText(mActivity, "Your message could not be sent. Please try again.", Toast.LENGTH_LONG).show()
                                AndroidLog.i(
                                    TAG,
                                    "error : " + errorResponse.reason + errorResponse.responseBody
                                )
                            }
                        }
                    )

                    Support.INSTANCE.provider()!!.uploadProvider()
                }
            }
        }
    }

    /**
     * Builds an identity with neither name nor email and installs it as the Zendesk identity.
     */
    fun setAnonymousIdentity() {

        val builder = AnonymousIdentity.Builder().build()
        Zendesk.INSTANCE.setIdentity(builder)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Belvedere turns the picker's activity result into MediaResults; each one is uploaded on
        // its own.
        belvedere.getFilesFromActivityOnResult(
            requestCode,
            resultCode,
            data,
            object : Callback<List<MediaResult>>() {
                override fun success(belvedereResults: List<MediaResult>?) {
                    if (belvedereResults != null && belvedereResults.isNotEmpty()) {
                        // One shared dialog covers the whole batch of uploads;
                        // checkUploadRequestsInProgress dismisses it.
                        progressDialog("Uploading your attachment...").show()
                        for (result in belvedereResults) {
                            // The file name is used as the upload name. The MIME type comes from
                            // the content resolver and falls back to DEFAULT_MIMETYPE when none is
                            // resolved.
                            uploadProvider!!.uploadAttachment(
                                result.file!!.name,
                                result.file!!,
                                getMimeType(mActivity, result.uri) ?: DEFAULT_MIMETYPE,
                                object : ZendeskCallback<UploadResponse>() {
                                    override fun onSuccess(uploadResponse: UploadResponse?) {
                                        // A file is listed, and its token kept, only when the
                                        // response carries an attachment; the adapter is then
                                        // rebuilt over the updated files list.
                                        if (uploadResponse != null && uploadResponse.attachment != null) {
                                            val responseAndFile = FileAndResponse()
                                            responseAndFile.file = result
                                            responseAndFile.uploadResponse = uploadResponse
                                            files.add(responseAndFile)
                                            attachmentsAdapter =
                                                    AttachmentsAdapter(mActivity, files, requestListener)
                                            rvFiles.adapter = attachmentsAdapter
                                            attachmentsUploaded.add(uploadResponse.token)
                                            AndroidLog.i(
                                                TAG,
                                                String.format(
                                                    "onSuccess: Image successfully uploaded: %s",
                                                    uploadResponse.attachment!!.contentUrl
                                                )
                                            )
                                        }
                                        // whether the upload was successful or not we keep track
                                        // of the responses.
                                        uploadRequestsInProgress--
                                        checkUploadRequestsInProgress()
                                    }

                                    // A failed upload adds nothing to the lists but still counts
                                    // as finished, so the dialog can close.
                                    override fun onError(errorResponse: ErrorResponse) {
                                        uploadRequestsInProgress--
                                        checkUploadRequestsInProgress()
                                    }
                                }
                            )
                            // Incremented per file right after its upload is issued, so a batch of
                            // three files leaves the counter at 3 until the callbacks bring it
                            // down.
                            uploadRequestsInProgress++
                        }
                    }
                }
            }
        )
    }

    /**
     * Closes the upload dialog once no uploads are pending and it is still showing.
     */
    internal fun checkUploadRequestsInProgress() {
        if (noUploadRequestsInProgress() && progressDialog().isShowing) {
            progressDialog().dismiss()
        }
    }

    /**
     * Creates the upload dialog lazily, one instance per fragment, as indeterminate and
     * non-cancellable, and returns that same instance on every later call.
     */
    private fun progressDialog(): ProgressDialog {
        if (progressDialogFiles == null) {
            progressDialogFiles = ProgressDialog(mActivity, android.R.style.Theme_DeviceDefault_Light_Dialog)
            progressDialogFiles!!.isIndeterminate = true
            progressDialogFiles!!.setCancelable(false)
        }
        return progressDialogFiles!!
    }

    /**
     * Changes the message on the shared upload dialog and returns it without showing it.
     */
    private fun progressDialog(dialogText: String): ProgressDialog {
        progressDialog().setMessage(dialogText)
        return progressDialog()
    }

    private fun noUploadRequestsInProgress() = uploadRequestsInProgress == 0

    /**
     * Unless a create request has been started and not failed, every stored token is deleted on
     * the server with no callback.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (!createRequestInProgress) {
            for (attachmentToken in attachmentsUploaded!!) {
                uploadProvider!!.deleteAttachment(attachmentToken, null)
            }
        }

    }

    /**
     * The name is not checked here; email, employer and help text must be non-empty after trimming
     * whitespace and control characters, and a problem must be selected. Every failing branch
     * shows the same fill-all-fields alert and returns false.
     */
    fun validateFields(): Boolean {
        try {
            if (txtEmail.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                if (txtEmployer.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    if (spnProblems!!.selectedItem != null) {
                        if (txtHelp.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                            return true
                        } else {
                            com.library.galvilor.gcm.utils.Utils.displayAlert(
                                mActivity,
                                getString(R.string.app_name),
                                getString(R.string.please_fill_all_fields)
                            )
                        }
                    } else {
                        com.library.galvilor.gcm.utils.Utils.displayAlert(
                            mActivity,
                            getString(R.string.app_name),
                            getString(R.string.please_fill_all_fields)
                        )
                    }
                } else {
                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                        mActivity,
                        getString(R.string.app_name),
                        getString(R.string.please_fill_all_fields)
                    )
                }
            } else {
                com.library.galvilor.gcm.utils.Utils.displayAlert(
                    mActivity,
                    getString(R.string.app_name),
                    getString(R.string.please_fill_all_fields)
                )

            }
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in field validation")
            ex.printStackTrace()
        }

        return false
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * toString returns the label, which is what ArrayAdapter shows in the spinner. For example,
     * choosing "Mobile App Related" submits "mobile_iphone_app_related".
     */
    private class ProblemBean internal constructor(private val name: String, val value: String) {

        override fun toString(): String {
            return name
        }
    }

    companion object {

        val TAG = "LeaveUsMessageFragmentLogin"
        private const val DEFAULT_MIMETYPE = "application/octet-stream"

        /**
         * For a null Uri this returns DEFAULT_MIMETYPE directly; otherwise it returns what the
         * ContentResolver reports, which can be null, and the caller then falls back to the
         * default.
         */
        private fun getMimeType(context: Context, file: Uri?): String? {
            val contentResolver = context.contentResolver
            return if(file != null) {
                contentResolver.getType(file)
            } else {
                DEFAULT_MIMETYPE
            }
        }
    }
}
