/*
 * Feeds a list of member progress beans into a RecyclerView with a single row type. Each new row's
 * inflated layout is passed with the context to CompareViewHolder, and each bind hands that
 * holder's populateData the bean. clear empties the list in place and reports the removed range,
 * keeping RecyclerView in step with getItemCount.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.BteExecMemberProgressBean

class BteExecCompareAdapter(private val mActivity: Context,
                            private var bteExecCompareBeans: ArrayList<BteExecMemberProgressBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        ArrayList<BteExecMemberProgressBean>()
    }

    fun clear() {
        try {
            if (bteExecCompareBeans != null) {
                // The size is read before clearing because afterwards it is 0. With 5 items,
                // positions 0 to 4 are reported as removed.
                val size = bteExecCompareBeans!!.size
                bteExecCompareBeans!!.clear()
                notifyItemRangeRemoved(0, size)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in clear of BteExecMemberProgressBean clear" + e.message + e.cause)
        }

    }

    override fun getItemCount(): Int {
        return bteExecCompareBeans?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.row_bte_exec_compare_popup, parent, false);
        return CompareViewHolder(itemView, mActivity)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // This assumes a non-null list and that every holder is a CompareViewHolder. That second
        // part holds as long as onCreateViewHolder creates only that type.
        val checkBean = bteExecCompareBeans!![position]
        val bteExecViewHolder = viewHolder as CompareViewHolder
        bteExecViewHolder.populateData(checkBean)
    }
    companion object {
        val TAG = "BteExecCompareAdapter"
    }
}
