/*
 * Shows a form that creates a club, or updates one when a CompareTeamsBean arrives in the
 * arguments, and hands the submission to CreateClubViewModel. onCreateView inflates the layout
 * once, calls initView to bind widgets and click listeners, and calls getObserver to route the
 * view model's LiveData to toasts, alerts and a progress dialog. The upload button opens a
 * Belvedere chooser. onActivityResult turns the picked file into a Base64 JPEG held in
 * encodedImage. Submit validates the name, builds a JSON body from the fields and sends it with
 * that image string to callCreateClubAPI.
 */
package com.galvilor.alldevice.fragment

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.Observer

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.utils.ImageUtils
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.viewmodel.vm.CreateClubViewModel
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomEditText

import java.io.ByteArrayOutputStream

import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

import zendesk.belvedere.Belvedere
import zendesk.belvedere.BelvedereUi
import zendesk.belvedere.Callback
import zendesk.belvedere.MediaIntent
import zendesk.belvedere.MediaResult

/**
 * The fragment keeps one inflated view in mContentView and its widget references for its whole
 * life, so entered values survive when its view is requested again.
 */
class CreateClubFragment : BaseFragment(), View.OnClickListener {
    private val TAG = "CreateClubFragment"

    private var mContentView: View? = null
    private var txtName: CustomEditText? = null
    private var txtDesc: CustomEditText? = null
    private var btnUploadImage: CustomButton? = null
    private var btnCancel: CustomButton? = null
    private var btnSubmit: CustomButton? = null
    private var chkInviteOnly: CheckBox? = null
    private var imgClub: ImageView? = null
    private var imgclose: ImageView? = null
    private var frameClubImage: FrameLayout? = null
    /**
     * Starts empty, holds the Base64 JPEG after a pick, and becomes null when the image is removed
     * or processing fails.
     */
    private var encodedImage: String? = ""
    private var belvedere: Belvedere? = null
    /**
     * Non-null only in update mode; it decides the header and button text, the "nid" key in the
     * request and how many fragments are popped after success.
     */
    private var compareTeamsBean: CompareTeamsBean? = null
    private var progressDialog: ProgressDialog? = null
    private var message = ""
    private val attachmentsUploaded: List<String> = ArrayList()

    /**
     * Setting a widget through these accessors does not attach a click listener; only initView
     * does that.
     */
    fun getTxtName(): CustomEditText? {
        return txtName
    }

    fun setTxtName(txtName: CustomEditText?) {
        this.txtName = txtName
    }

    fun getTxtDesc(): CustomEditText? {
        return txtDesc
    }

    fun setTxtDesc(txtDesc: CustomEditText?) {
        this.txtDesc = txtDesc
    }

    fun getBtnUploadImage(): CustomButton? {
        return btnUploadImage
    }

    fun setBtnUploadImage(btnUploadImage: CustomButton?) {
        this.btnUploadImage = btnUploadImage
    }

    fun getBtnCancel(): CustomButton? {
        return btnCancel
    }

    fun setBtnCancel(btnCancel: CustomButton?) {
        this.btnCancel = btnCancel
    }

    fun getBtnSubmit(): CustomButton? {
        return btnSubmit
    }

    fun setBtnSubmit(btnSubmit: CustomButton?) {
        this.btnSubmit = btnSubmit
    }

    fun getChkInviteOnly(): CheckBox? {
        return chkInviteOnly
    }

    fun setChkInviteOnly(chkInviteOnly: CheckBox?) {
        this.chkInviteOnly = chkInviteOnly
    }

    fun getEncodedImage(): String? {
        return encodedImage
    }

    fun setEncodedImage(encodedImage: String?) {
        this.encodedImage = encodedImage
    }

    fun getMessage(): String {
        return message
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun getCompareTeamsBean(): CompareTeamsBean? {
        return compareTeamsBean
    }

    fun setCompareTeamsBean(compareTeamsBean: CompareTeamsBean?) {
        this.compareTeamsBean = compareTeamsBean
    }

    /**
     * Resolved lazily by Koin on first access, which happens in getObserver during the first
     * onCreateView.
     */
    private val viewModel by viewModel<CreateClubViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating only when mContentView is null keeps the same view and its values; the else
        // branch detaches that view from its old parent, because a view can have only one parent
        // and adding it again would throw.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_create_club, container, false)
            initView()
            getObserver()
            // Update mode: a serialized CompareTeamsBean in the arguments prefills the form,
            // switches header and button to update wording and shows the existing group image.
            val bundle = arguments
            if (bundle != null) {
                try {
                    if (bundle.containsKey("compareTeamsBean") && bundle.getSerializable("compareTeamsBean") != null) {
                        compareTeamsBean = bundle.getSerializable("compareTeamsBean") as CompareTeamsBean
                        if (compareTeamsBean!=null) {
                            try {
                                // A failure to change the header is logged and does not stop the
                                // fields from being filled.
                                mActivity!!.changeScreenHeader(getString(R.string.update_club))
                            } catch (ex: Exception) {
                                AndroidLog.logException(TAG, ex)
                            }
                        }
                        txtName!!.setText(compareTeamsBean!!.name)
                        txtDesc!!.setText(compareTeamsBean!!.description)
                        btnSubmit!!.text = getString(R.string.update)
                        frameClubImage!!.visibility = View.VISIBLE
                        Utils.loadImage(mActivity, imgClub, compareTeamsBean!!.groupImage)
                        // The checkbox starts unchecked, so only a true value needs setting.
                        if (compareTeamsBean!!.isInviteOnly()) {
                            chkInviteOnly!!.isChecked = true
                        }
                    }
                } catch (ex: Exception) {
                    // Any failure while prefilling, such as a bad cast, is logged and leaves the
                    // remaining fields unchanged.
                    AndroidLog.i(TAG, "Exception.." + ex.message + ex.cause)
                }
            }
            // belvedere must be set before the upload button is used and before onActivityResult
            // runs, since both dereference it with !!.
            initializeBelvedereFilePicker()
        } else {
            val parent = mContentView!!.parent
            if (parent is ViewGroup) parent.removeView(mContentView)
        }
        return mContentView
    }

    private fun initializeBelvedereFilePicker() {
        belvedere = Belvedere.from(mActivity)
    }

    /**
     * Must run after mContentView is inflated and before any widget field is used, because every
     * lookup and listener call dereferences with !!.
     */
    fun initView() {
        txtName = mContentView!!.findViewById(R.id.txtName)
        txtDesc = mContentView!!.findViewById(R.id.txtDesc)
        btnUploadImage = mContentView!!.findViewById(R.id.btnUploadImage)
        btnCancel = mContentView!!.findViewById(R.id.btnCancel)
        btnSubmit = mContentView!!.findViewById(R.id.btnSubmit)
        chkInviteOnly = mContentView!!.findViewById(R.id.chkInviteOnly)
        imgClub = mContentView!!.findViewById(R.id.imgClub)
        imgclose = mContentView!!.findViewById(R.id.imgclose)
        frameClubImage = mContentView!!.findViewById(R.id.frameClubImage)
        btnUploadImage!!.setOnClickListener(this)
        btnCancel!!.setOnClickListener(this)
        btnSubmit!!.setOnClickListener(this)
        imgclose!!.setOnClickListener(this)
    }

    private fun getObserver() {
        // Observers are tied to the fragment's lifecycle, and they stay registered for as long as
        // this fragment lives.
        viewModel.alertMessage.observe(this, Observer {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        })
        viewModel.showSuccessAlert.observe(this, Observer {
            showSuccessAlert(it)
        })
        viewModel.showFailureAlert.observe(this, Observer {
            showFailureAlert(it)
        })
        // true creates and shows a new dialog; false dismisses the one most recently created.
        viewModel.loading.observe(this, Observer {
            if (it) {
                showProgressDialog()
            } else {
                dismissDailog()
            }
        })

    }


    override fun onClick(v: View) {
        when (v.id) {
            // Cancel leaves the screen without sending any request.
            R.id.btnCancel -> mActivity.popFragments()
            R.id.btnSubmit -> {
                if (validateFields()) {
                    // an empty string means no image was chosen
                    viewModel.callCreateClubAPI(getCreateClub(), encodedImage ?: "")
                }
            }
            R.id.btnUploadImage -> {

                val fragmentManager = mActivity.supportFragmentManager
                // Camera and document sources are added in separate try blocks so one failing to
                // build does not drop the other; an empty list shows a toast instead of the
                // chooser.
                val mediaIntents: MutableList<MediaIntent> = ArrayList()
                try {
                    mediaIntents.add(belvedere!!.camera().build())
                } catch (ex: Exception) {
                    AndroidLog.logException(TAG, ex)
                }
                try {
                    // The document intent is built from a new Belvedere.from(mActivity) instance,
                    // not from the stored belvedere field.
                    mediaIntents.add(Belvedere.from(mActivity)
                        .document()
                        .build())
                } catch (ex: java.lang.Exception) {
                    AndroidLog.logException(TAG, ex)
                }

                if (mediaIntents.size > 0) {
                    BelvedereUi.showDialog(fragmentManager, mediaIntents)
                } else {
                    Utils.displayToast(
                        mActivity,
                        mActivity.getString(R.string.no_chooser_for_attachments)
                    )
                }
            }
            R.id.imgclose -> {
                // Only the preview frame is hidden; imgClub keeps its bitmap until another file is
                // picked.
                encodedImage = null
                frameClubImage!!.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * Only the name is required: a name that trims to nothing, such as "   ", shows an alert and
     * returns false, and any exception during the check also blocks submission. The description
     * may be empty.
     */
    fun validateFields(): Boolean {
        try {
            // trim with it <= ' ' strips spaces and control characters at both ends.
            if (txtName!!.getText().toString().trim { it <= ' ' }.length <= 0) {
                com.library.galvilor.gcm.utils.Utils.displayAlert(
                    mActivity,
                    getString(R.string.app_name),
                    getString(R.string.please_enter_club_name)
                )
                return false
            }
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in field validation")
            ex.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Builds the request body with trimmed name and description, invite_only as the string "true"
     * or "false" rather than a JSON boolean, and nid only when updating, for example
     * {"name":"Hikers","description":"","invite_only":"false"}. A JSONException is logged and the
     * partly filled object is still returned.
     */
    private fun getCreateClub(): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("name", txtName!!.text.toString().trim({ it <= ' ' }))
            jsonObject.put("description", txtDesc!!.text.toString().trim({ it <= ' ' }))
            jsonObject.put("invite_only", chkInviteOnly!!.isChecked.toString() + "")
            if (compareTeamsBean != null) {
                jsonObject.put("nid", compareTeamsBean!!.getnId())
            }
        } catch (ex: JSONException) {
            AndroidLog.e(TAG, "Exception ==> " + ex.message)
        }
        AndroidLog.i(TAG, "create club  request.." + jsonObject)
        return jsonObject.toString()
    }

    /**
     * JSONObject.put with a null value removes the key, so when encodedImage is null the body
     * holds only "nid".
     */
    private fun getUploadClubImage(nid: String): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("nid", nid)
            jsonObject.put("data", encodedImage)
        } catch (ex: JSONException) {
            AndroidLog.e(TAG, "Exception ==> " + ex.message)
        }
        AndroidLog.i(TAG, "upload club image request.." + jsonObject)
        return jsonObject.toString()
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out; OK pops one fragment after a
     * create and two after an update.
     */
    fun showSuccessAlert(message: String?) {
        val alertDialog = AlertDialog.Builder(mActivity)
        alertDialog.setTitle(mActivity.resources.getString(R.string.app_name))
        alertDialog
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(
                R.string.text_ok,
                DialogInterface.OnClickListener { dialog, which ->
                    if (compareTeamsBean != null) {
                        mActivity.popFragments()
                    }
                    mActivity.popFragments()
                })
        alertDialog.create().show()
    }

    /**
     * OK only dismisses the dialog, so the form keeps its values and can be submitted again.
     */
    fun showFailureAlert(message: String?) {
        val alertDialog = AlertDialog.Builder(mActivity)
        alertDialog.setTitle(mActivity.resources.getString(R.string.app_name))
        alertDialog
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.text_ok, DialogInterface.OnClickListener { d, id -> d.dismiss() })
        alertDialog.create().show()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Belvedere matches the request code to its own chooser and reports the picked files
        // through the callback.
        belvedere!!.getFilesFromActivityOnResult(
            requestCode,
            resultCode,
            data,
            object : Callback<List<MediaResult>>() {
                override fun success(result: List<MediaResult>) {
                    try {
                        // With several results, each one overwrites the preview and encodedImage,
                        // so the last file wins.
                        for (i in result.indices) {
                            frameClubImage!!.visibility = View.VISIBLE
                            val media = result[i]
                            imgClub!!.setImageURI(media.uri)
                            // The return value of compressImage is ignored, so its effect on the
                            // upload can only come through the file at that path.
                            ImageUtils.compressImage(mActivity, media.file!!.absolutePath)
                            // decodeFile returns null for an unreadable or non-image file; the
                            // exception that compress then throws lands in the catch below.
                            val bitmap = BitmapFactory.decodeFile(media.file!!.absolutePath)
                            val stream = ByteArrayOutputStream()
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                            val byte_arr = stream.toByteArray()
                            // Base64.DEFAULT wraps the output with line breaks every 76
                            // characters; a 3000-byte JPEG becomes 4000 characters spread over 53
                            // lines.
                            encodedImage = Base64.encodeToString(byte_arr, Base64.DEFAULT)
                            AndroidLog.i(TAG, "encodedImage : $encodedImage")
                        }
                    } catch (e: Exception) {
                        // On any failure the image is discarded and the preview hidden, so the
                        // next submit carries an empty image string.
                        AndroidLog.i(TAG, "Exception in uploading/compressing image" + e.message + e.cause)
                        encodedImage = null
                        frameClubImage!!.visibility = View.GONE
                        Toast.makeText(mActivity, "Unable to use the selected file", Toast.LENGTH_LONG).show()
                    }
                }
            })
    }

    fun showProgressDialog() {
        try {
            // The dialog ignores back presses and outside touches, so only dismissDailog closes
            // it.
            progressDialog = ProgressDialog(mActivity)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setMessage(getString(R.string.please_wait))
            if (!progressDialog!!.isShowing()) progressDialog!!.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
            AndroidLog.e("", ex.message)
        }
    }

    fun dismissDailog() {
        try {
            // The null and isShowing checks let this run harmlessly when no dialog was created,
            // for example when the first loading value is false.
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
        } catch (ex: java.lang.Exception) {
            AndroidLog.e("", ex.message)
        }

    }


}
