/*
 * Shows one attachment row with its file name and deletes that attachment when the close icon is
 * tapped. A tap opens a blocking progress dialog, then asks the Zendesk upload provider to delete
 * the upload by its token. On success the bound position goes to the listener and the dialog
 * closes; on error the failure is only logged and the dialog closes. The dialog field is shared by
 * the click handler and both callbacks.
 */
package com.galvilor.alldevice.adapter

import android.app.Activity
import android.app.ProgressDialog
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.FileAndResponse
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.listener.DeleteAttachmentListener
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import zendesk.support.Support

class AttachmentRowView(var mActivity: Activity, var v: View, var requestListener: DeleteAttachmentListener) : RecyclerView.ViewHolder(v) {
    /**
     * Holds the dialog from the latest tap; each callback dismisses whichever dialog is stored
     * when it runs.
     */
    private var progressDialog:ProgressDialog?=null
    var fileName: CustomTextView = v.findViewById(R.id.fileName)
    var imgClose: ImageView = v.findViewById(R.id.imgClose)

    /**
     * The position is captured here at bind time and is what onDelete later receives.
     */
    fun populateData(file: FileAndResponse, position: Int) {
        fileName.text = file.file!!.file!!.name
        imgClose.setOnClickListener {
            progressDialog = ProgressDialog.show(mActivity, mActivity.getString(R.string.app_name), mActivity.getString(R.string.please_wait))
            Support.provider()!!.uploadProvider().deleteAttachment(file.uploadResponse!!.token!!, object : ZendeskCallback<Void>() {
                override fun onSuccess(result: Void?) {
                    AndroidLog.i(TAG, "File delete success...")
                    // The listener is told first, so it can drop the row before the dialog closes.
                    requestListener.onDelete(position)
                    if(progressDialog!=null&&progressDialog!!.isShowing){
                        progressDialog!!.dismiss()
                    }
                }

                // On failure the listener is not called, so the row stays listed.
                override fun onError(errorResponse: ErrorResponse) {
                    AndroidLog.i(TAG, "File delete failure..." + errorResponse.reason)
                    if(progressDialog!=null&&progressDialog!!.isShowing){
                        progressDialog!!.dismiss()
                    }
                }
            })

        }


    }

    companion object {
        /**
         * The tag is taken from AttachmentsAdapter, so these logs appear under the adapter's name.
         */
        val TAG = AttachmentsAdapter::class.java.simpleName
    }

}
