/*
 * Supplies rows for a country dial-code picker that behaves like a spinner: the closed control and
 * the open list draw the same CountryCode item with different layouts, and both go through one
 * shared builder that fills a flag text and a dial-code text. Views are reused through a holder
 * kept in each view's tag.
 */
package com.galvilor.alldevice.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.CountryCode

/**
 * Both constructor arguments are forced non-null when handed to ArrayAdapter, so a null activity
 * or list throws here.
 */
class CountryCodeAdapter(private var mContext: Activity?, var countryCodeBeans: List<CountryCode>?)
    : ArrayAdapter<CountryCode>(mContext!!, R.layout.row_country_code, 0, countryCodeBeans!!) {
    private var mInflater: LayoutInflater? = null
    private val TAG = "CountryCodeAdapter"

    init {
        try {
            mInflater = LayoutInflater.from(mContext)
        } catch (e: Exception) {
        }
    }

    /**
     * Counts from countryCodeBeans, so replacing that property changes the row count, and a list
     * later set to null gives 0 rows.
     */
    override fun getCount(): Int = if (countryCodeBeans != null) {
        countryCodeBeans!!.size
    } else {
        0
    }

    override fun getItem(pos: Int): CountryCode {
        return countryCodeBeans!![pos]
    }

    override fun getItemId(pos: Int): Long {
        return pos.toLong()
    }

    /**
     * The closed control uses the selected layout while getDropDownView uses the plain row layout;
     * both layouts need txtFlag and txtDialCode ids because createItemView looks them up in
     * either.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent, R.layout.row_country_code_selected)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent, R.layout.row_country_code)
    }

    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup, customLayout: Int): View {
        val holder: ViewHolder
        val view: View
        // A fresh view has its two text views looked up once and cached in its tag; a reused view
        // reads them back from the tag instead of searching again.
        if (convertView == null) {
            holder = ViewHolder()
            view = mInflater!!.inflate(customLayout, parent, false)
            holder.txtFlag = view.findViewById(R.id.txtFlag)
            holder.txtDialCode = view.findViewById(R.id.txtDialCode)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        /*GET CURRENT ITEM FROM OUR LIST*****/
        val countryCode = getItem(position)
        if (countryCode != null) {
            try {
                holder.txtFlag!!.text = countryCode.flag
                holder.txtDialCode!!.text = countryCode.dialCode
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }

        }
        return view
    }


    inner class ViewHolder {
        var txtFlag: TextView? = null
        var txtDialCode: TextView? = null
    }
}
