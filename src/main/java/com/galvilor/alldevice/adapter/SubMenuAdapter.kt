/*
 * Binds MenuModel entries to sub-menu rows, caching each row's child views in a ViewHolder stored
 * as the row's tag. getCount and getItem read the adapter's own subMenus field, which the setter
 * can replace. getView switches between two layouts depending on whether a description exists: a
 * top-aligned icon with padding, or a centered icon without it. It then shows the connection
 * status block and the email line only when their strings are non-empty. Every branch sets
 * visibility and layout explicitly, because recycled rows keep the previous item's settings.
 */
package com.galvilor.alldevice.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.MenuModel
import com.galvilor.alldevice.views.CustomTextView

class SubMenuAdapter(
    context: GalviLorFragmentActivity?,
    textViewResourceId: Int,
    subMenus: ArrayList<MenuModel>
) : ArrayAdapter<MenuModel>(context!!, textViewResourceId, subMenus) {
    private val TAG = "SubMenuAdapter"
    private var subMenus: ArrayList<MenuModel>? = null
    private var mInflater: LayoutInflater? = null
    private var mContext: GalviLorFragmentActivity? = null

    /**
     * Logs each menu entry, then creates the inflater; an exception is swallowed and leaves the
     * later fields null.
     */
    init {
        try {
            this.mContext = context
            this.subMenus = subMenus
            for (menuModel in subMenus) {
                AndroidLog.i(TAG, "menuModel : " + menuModel)
            }
            this.mInflater = LayoutInflater.from(context)
        } catch (ex: Exception) {

        }
    }

    fun getSubMenus(): ArrayList<MenuModel>? {
        return subMenus
    }

    /**
     * Only swaps the list reference read by getCount and getItem; the caller must still trigger a
     * redraw.
     */
    fun setSubMenus(subMenus: ArrayList<MenuModel>?) {
        this.subMenus = subMenus
    }

    /**
     * A null list reports zero rows.
     */
    override fun getCount(): Int {
        return if (subMenus != null) {
            subMenus!!.size
        } else {
            0
        }
    }

    /**
     * Throws if the list is null or the position is out of range.
     */
    override fun getItem(position: Int): MenuModel {
        return subMenus!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var convertView = convertView
        // Inflates a new row only when no recycled view is supplied; otherwise the cached holder
        // is taken from the tag.
        if (convertView == null) {
            holder = ViewHolder()

            convertView = mInflater!!.inflate(
                R.layout.row_sub_menu_child_item,
                parent, false
            )
            holder.subMenuName = convertView.findViewById(R.id.subMenuName) as CustomTextView
            holder.subMenuIcon = convertView.findViewById(R.id.subMenuIcon) as ImageView
            holder.subMenuDescription = convertView.findViewById(R.id.subMenuDescription) as CustomTextView
            holder.llConnect = convertView.findViewById(R.id.llConnect) as LinearLayout
            holder.connectStatus = convertView.findViewById(R.id.connectStatus) as CustomTextView
            holder.txtEmail = convertView.findViewById(R.id.connectEmail) as CustomTextView

            convertView.setTag(holder)
        } else {
            holder = convertView.getTag() as ViewHolder
        }

        val menuModel: MenuModel? = getItem(position)
        // getItem's declared type is non-null, so this branch is taken whenever an element itself
        // is non-null; a null element is only logged and the row keeps its old content.
        if (menuModel != null) {


            holder.subMenuName!!.setText(menuModel.name)
            holder.subMenuIcon!!.setImageResource(menuModel.icon)
            // With a description, the name and icon get 10 pixels of top padding and the icon
            // aligns to the top, leaving room for the second line.
            if (menuModel.description != null) {
                holder.subMenuName!!.setPadding(0, 10, 0, 0)
                var layoutParams: ViewGroup.LayoutParams? = holder.subMenuIcon!!.layoutParams
                // This cast requires the icon's parent in the row layout to be a LinearLayout, or
                // it throws ClassCastException.
                var params: LinearLayout.LayoutParams = layoutParams as LinearLayout.LayoutParams
                params.gravity = Gravity.TOP
                holder.subMenuIcon!!.layoutParams = params
                holder.subMenuIcon!!.setPadding(0, 10, 0, 0)
                holder.subMenuDescription!!.setVisibility(View.VISIBLE)

                holder.subMenuDescription!!.text = menuModel.description
            } else {
                // Undoes every change from the description branch, so a recycled row that showed a
                // description returns to a centered, single-line layout.
                holder.subMenuName!!.setPadding(0, 0, 0, 0)
                var layoutParams: ViewGroup.LayoutParams? = holder.subMenuIcon!!.layoutParams
                var params: LinearLayout.LayoutParams = layoutParams as LinearLayout.LayoutParams
                params.gravity = Gravity.CENTER
                holder.subMenuIcon!!.layoutParams = params
                holder.subMenuIcon!!.setPadding(0, 0, 0, 0)
                holder.subMenuDescription!!.setVisibility(View.GONE)
            }
            // Each optional line has its own try, so a failure is only logged and the rest of the
            // row still binds.
            try {
                if (menuModel.connectStatus != null && menuModel.connectStatus != "") {
                    holder.llConnect!!.setVisibility(View.VISIBLE)
                    holder.connectStatus!!.setText(menuModel.connectStatus)
                } else {
                    holder.llConnect!!.setVisibility(View.GONE)
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }
            try {
                if (menuModel.email != null
                    && menuModel.email != ""
                ) {
                    holder.txtEmail!!.setVisibility(View.VISIBLE)
                    // The email is shown after the localized R.string.`as` text and a space.
                    holder.txtEmail!!.setText(
                        mContext!!.getString(R.string.`as`) + " "
                                + menuModel.email
                    )
                } else {
                    holder.txtEmail!!.setVisibility(View.GONE)
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }
        } else {
            AndroidLog.i(TAG, "Menu model null..")
        }
        // Either the new row or the recycled one, now bound to this position.
        return convertView!!
    }

    /**
     * Caches one row's six child views; a single instance lives in each row's tag.
     */
    inner class ViewHolder {
        var subMenuName: CustomTextView? = null
        var subMenuIcon: ImageView? = null
        var subMenuDescription: CustomTextView? = null
        var connectStatus: CustomTextView? = null
        var txtEmail: CustomTextView? = null
        var llConnect: LinearLayout? = null
    }
}
