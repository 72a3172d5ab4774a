/*
 * Shows a list of CompanyDataBean entries with one row per company that displays only its name.
 * The constructor keeps the list and a LayoutInflater, and getCount and getItem read that same
 * list. getView inflates row_company_list_item only when no recycled view is passed in, keeps the
 * name TextView in a ViewHolder stored as the view's tag, and then writes the name for the row.
 */
package com.galvilor.alldevice.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.CompanyDataBean

/**
 * Both the context and the list are force-unwrapped when passed to ArrayAdapter, so a null
 * argument throws before init runs, and the try in init does not catch it.
 */
class CompanyDataListAdapter(
    context: Activity?,
    textViewResourceId: Int,
    alcompanyDetails: ArrayList<CompanyDataBean?>?
) :
    ArrayAdapter<CompanyDataBean?>(context!!, textViewResourceId, alcompanyDetails!!) {
    private var mContext: Activity? = null
    /**
     * getCount, getItem and getView read this field, not the superclass's list, so reassigning it
     * changes which rows are shown.
     */
    var alcompanyDetails: ArrayList<CompanyDataBean?>? = null
    private var mInflater: LayoutInflater? = null
    inner class ViewHolder {
        var textCompanyName: TextView? = null

    }

    init {
        try {
            mContext = context
            this.alcompanyDetails = alcompanyDetails
            mInflater = LayoutInflater.from(context)
        } catch (e: Exception) {
        }
    }

    override fun getCount(): Int {
        return if (alcompanyDetails != null) {
            alcompanyDetails!!.size
        } else {
            // A null list gives zero rows rather than an error.
            0
        }
    }

    override fun getItem(position: Int): CompanyDataBean {
        // A null entry at this position throws here, because of the force-unwrap.
        return alcompanyDetails!![position]!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        // A null convertView means no row is being recycled, so this is the only place a row is
        // inflated and its TextView looked up.
        if (convertView == null) {
            holder = ViewHolder()
            convertView =
                mInflater!!.inflate(R.layout.row_company_list_item, parent, false)
            holder.textCompanyName =
                convertView.findViewById<View>(R.id.txtCompanyName) as TextView
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        if (alcompanyDetails != null) {
            if (alcompanyDetails!![position]!!.companyName != null) {
                // The trim drops every character up to and including a space, so a name such as "
                // " counts as blank, while a non-blank name is shown untrimmed.
                if (alcompanyDetails!![position]!!.companyName!!
                        .trim { it <= ' ' } != ""
                ) {
                    holder.textCompanyName!!
                        .text = alcompanyDetails!![position]!!.companyName
                } else {
                    // The text is cleared explicitly so that a recycled row does not keep the
                    // previous company's name.
                    holder.textCompanyName!!.text = ""
                }
            } else {
                holder.textCompanyName!!.text = ""
            }
        }


        return convertView!!
    }

}
