/*
 * Feeds a sticky-header list of food items: each row shows an item's meal text, and each header
 * shows its food_type, with rows grouped under a header by type_id. The list is sorted in place
 * with MyComparator once at construction, and every position used later refers to that sorted
 * order. Tapping a row opens FoodItemDetailsFragment for that item and the adapter's date through
 * the activity's pushFragments. A null list yields no rows.
 */
package com.galvilor.alldevice.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.FoodItemDetailsBean
import com.galvilor.alldevice.fragment.FoodItemDetailsFragment
import com.galvilor.alldevice.views.CustomTextView
import java.util.Collections
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

class AddFoodItemStickyListAdapter(
    private val mContext: GalviLorFragmentActivity,
    var alFoodItemDetails: ArrayList<FoodItemDetailsBean>?,
    private var date: String?
) : BaseAdapter(), StickyListHeadersAdapter, AdapterView.OnItemClickListener {
    /**
     * Built once in init and shared by getView and getHeaderView.
     */
    private val mInflater: LayoutInflater
    override fun getCount(): Int {
        return if (alFoodItemDetails != null) alFoodItemDetails!!.size else 0
    }

    override fun getItem(position: Int): Any {
        return if (alFoodItemDetails != null) alFoodItemDetails!![position] else 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Rows reuse their inflated view, and the found child views are kept in a ViewHolder stored as
     * the view's tag, so findViewById runs only on first inflation.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            convertView = mInflater.inflate(R.layout.row_recent_food_child_item, parent, false)
            holder.text = convertView.findViewById<View>(R.id.txtFoodChildItem) as TextView
            holder.txtKcal = convertView.findViewById<View>(R.id.txtKcal) as CustomTextView
            holder.txtKcal!!.visibility = View.GONE
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        if (alFoodItemDetails != null) {
            // The trim drops every char up to and including space, so a meal of only whitespace
            // counts as blank, and such a row shows empty text and is disabled.
            if (alFoodItemDetails!![position].meal != null && alFoodItemDetails!![position].meal!!.trim { it <= ' ' } != "") {
                holder.text!!.text = alFoodItemDetails!![position].meal
                convertView!!.isEnabled = true
            } else {
                holder.text!!.text = ""
                convertView!!.isEnabled = false
            }
        }
        // The listener is replaced on every bind, so the captured position matches the item now
        // shown in a reused view.
        convertView!!.setOnClickListener {
            val foodItemDetailsBean = alFoodItemDetails!![position]
            val foodItemDetailsFragment = FoodItemDetailsFragment(foodItemDetailsBean, date)
            val bundle = Bundle()
            bundle.putBoolean("shouldEdit", false)
            foodItemDetailsFragment.arguments = bundle
            mContext.pushFragments(foodItemDetailsFragment)
        }
        return convertView
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {}

    /**
     * Headers are reused the same way as rows, through a HeaderViewHolder tag, and both icons are
     * hidden once when the header is inflated.
     */
    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        val holder: HeaderViewHolder
        if (convertView == null) {
            holder = HeaderViewHolder()
            convertView = mInflater.inflate(R.layout.row_food_sticky_header, parent, false)
            holder.text = convertView.findViewById<View>(R.id.txtStickyHeader) as TextView
            holder.llHeaderRow = convertView.findViewById(R.id.llHeaderRow)
            holder.imgAddInCategory = convertView.findViewById<View>(R.id.imgAddInCategory) as ImageView
            holder.imgCategoryIcon = convertView.findViewById<View>(R.id.imgCategoryIcon) as ImageView
            holder.imgAddInCategory!!.visibility = View.GONE
            holder.imgCategoryIcon!!.visibility = View.GONE
            convertView.tag = holder
        } else {
            holder = convertView.tag as HeaderViewHolder
        }
        if (alFoodItemDetails != null) {
            // A food_type that is blank or the literal text null is skipped, and the label is
            // written only when it passes all three checks.
            if (alFoodItemDetails!![position].food_type != null && alFoodItemDetails!![position].food_type!!.trim { it <= ' ' } != "" && alFoodItemDetails!![position].food_type!!.trim { it <= ' ' } != "null") {
                holder.text!!.text = alFoodItemDetails!![position].food_type
            }
        }

        holder.llHeaderRow!!.setBackgroundColor(mContext.resources.getColor(R.color.recently_used_food_item))

        holder.imgAddInCategory!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
            }
        })
        return convertView
    }

    /**
     * Items with equal type_id share one header, and a new header starts when the id differs from
     * the row before, so ids 3, 3, 5 give two headers, the first over two rows.
     */
    override fun getHeaderId(position: Int): Long {
        return if (alFoodItemDetails != null) {
            alFoodItemDetails!![position].type_id.toLong()
        } else {
            0
        }
    }

    inner class HeaderViewHolder {
        var text: TextView? = null
        var llHeaderRow: View? = null
        var imgAddInCategory: ImageView? = null
        var imgCategoryIcon: ImageView? = null
    }

    internal inner class ViewHolder {
        var text: TextView? = null
        var txtKcal: CustomTextView? = null
    }

    /**
     * Collections.sort reorders the caller's list itself rather than a copy, so the caller sees
     * the new order too.
     */
    init {
        mInflater = LayoutInflater.from(mContext)
        if (alFoodItemDetails != null) Collections.sort(alFoodItemDetails, MyComparator())
    }
}
