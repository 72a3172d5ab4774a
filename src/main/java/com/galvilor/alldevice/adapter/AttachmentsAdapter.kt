/*
 * Lists pending attachments in a RecyclerView, one AttachmentRowView per FileAndResponse. Every
 * row gets the same activity and delete listener. There is a single view type, 0, and a null list
 * shows no rows.
 */
package com.galvilor.alldevice.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.FileAndResponse
import com.galvilor.alldevice.webservice.listener.DeleteAttachmentListener

class AttachmentsAdapter(private val mActivity:Activity,consolidatedList: List<FileAndResponse>?, requestListener: DeleteAttachmentListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The empty default is replaced in init by the constructor list, which may be null.
     */
    private var belvedereResults:List<FileAndResponse>? = ArrayList()
    var requestListener:DeleteAttachmentListener

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so a null list is never indexed.
        return belvedereResults?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_attachment, parent, false)
        return AttachmentRowView(mActivity,view,requestListener)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            // getItemViewType always returns 0, so every row is bound through this branch.
            0 -> {
                val response = belvedereResults!![position]
                (viewHolder as AttachmentRowView).populateData(response,position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }



    companion object {
        val TAG = AttachmentsAdapter::class.java.simpleName
    }




    /**
     * Init runs after the property initializers above, so the constructor arguments win over the
     * defaults.
     */
    init {
        belvedereResults = consolidatedList
        this.requestListener=requestListener
    }
}
