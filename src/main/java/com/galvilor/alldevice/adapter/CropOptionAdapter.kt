/*
 * Builds the rows of a crop option chooser, showing each CropOption's icon and title.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.CropOption

class CropOptionAdapter(context: Context?, arrayList: ArrayList<CropOption>) : ArrayAdapter<CropOption>(context!!, R.layout.crop_selector, arrayList) {

    private val mOptions: ArrayList<CropOption>
    private val mInflater: LayoutInflater

    init {

        // mOptions is the same list given to the superclass, so positions match its count.
        mOptions = arrayList
        mInflater = LayoutInflater.from(context)
    }

    /**
     * A new row is inflated on every call, whatever convertView holds, and filled from mOptions at
     * the given position, which must be in range.
     */
    override fun getView(position: Int, convertView: View?, group: ViewGroup): View {

        var convertView = convertView


        convertView = mInflater.inflate(R.layout.crop_selector, null)

        val item = mOptions[position]

        if (item != null) {
            (convertView!!.findViewById<View>(R.id.imgIcon) as ImageView).setImageDrawable(item.icon)
            (convertView.findViewById<View>(R.id.txtName) as TextView).text = item.title

            return convertView
        }

        return convertView!!
    }
}
