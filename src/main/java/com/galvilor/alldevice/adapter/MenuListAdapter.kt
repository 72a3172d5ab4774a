/*
 * Supplies rows for a BaseAdapter-backed menu list from parallel arrays: titles, translated
 * titles, icon resource ids and flags for showing an arrow. getCount takes its size from the
 * untranslated titles, while getView reads every array at the same position, so each array must be
 * at least that long. The init block only stores the arguments.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.galvilor.alldevice.R

class MenuListAdapter(context: Context, title: Array<String>?, titleForTranslate: Array<String>?, icon: IntArray, showMenu: BooleanArray) : BaseAdapter() {

    var inflater: LayoutInflater? = null
    var context: Context
    private var mTitle: Array<String>? = null
    private var mTitleForTranslate: Array<String>? = null
    private var mIcon: IntArray
    var showMenu: BooleanArray
    override fun getCount(): Int {
        return mTitle!!.size
    }

    /**
     * Returns the untranslated title, the same value getView stores as the row's tag.
     */
    override fun getItem(position: Int): Any {
        return mTitle!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A fresh row is inflated on every call, whatever convertView holds. The icon and arrow are
     * made non-focusable, and the arrow is shown only where showMenu is true for this position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        convertView = inflater!!.inflate(R.layout.drawer_list_item, parent, false)
        val txtTitle = convertView.findViewById<TextView>(R.id.txtMenuOption)
        val imgIcon = convertView.findViewById<ImageView>(R.id.icon)
        imgIcon.isFocusable = false
        val imgArrow = convertView.findViewById<ImageView>(R.id.imgArrow)
        imgArrow.isFocusable = false
        if (showMenu[position])
            imgArrow.visibility = View.VISIBLE
        else
            imgArrow.visibility = View.GONE
        // The translated title is shown; the untranslated one is kept as the tag
        txtTitle.text = mTitleForTranslate!![position]
        txtTitle.tag = mTitle!![position]

        imgIcon.setImageResource(mIcon[position])

        return convertView
    }

    init {
        this.context = context
        this.mTitle = title
        mTitleForTranslate = titleForTranslate
        mIcon = icon
        this.showMenu = showMenu
    }
}
