/*
 * Shows a list of MainMenuModel entries as menu rows in a RecyclerView, one row per element of the
 * list as getItemCount reports. onCreateViewHolder inflates a row binding, and MyViewHolder reads
 * the title's inflated top and bottom margins once per holder. onBindViewHolder then fills the
 * title from a string resource and the icon from a drawable resource. It also sets the title
 * margins for that row and forwards row clicks to the OnItemClickListener with the bound position
 * and item.
 */
package com.galvilor.alldevice.adapter.newui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.MainMenuModel
import com.galvilor.alldevice.databinding.LayoutMenuMenuitemBinding

class MenuAdapter(
    private val mContext: Context,
    private val list: ArrayList<MainMenuModel>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<MenuAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val mItemHomeListBinding = LayoutMenuMenuitemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyViewHolder(mItemHomeListBinding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {


        val model = list[position]
        // Both title and icon are resource ids: the string is resolved through mContext and the
        // image is set by id.
        holder.binding.menuText.text = mContext.getString(model.title)
        holder.binding.imgMenuicon.setImageResource(model.icon)
        AndroidLog.i("", "${holder.binding.menuText.text as String}- ${holder.binding.menuText.lineCount}")
        // Titles spanning several lines drop their vertical margins
        if (holder.binding.menuText.text.contains("\n")) {
            (holder.binding.menuText.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
            (holder.binding.menuText.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                0
        } else {
            (holder.binding.menuText.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                holder.defaultTopMargin
            (holder.binding.menuText.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                holder.defaultBottomMargin
        }
        // The lambda captures this bind's position, hence the lint suppression on the parameter,
        // and reads the item from list only when clicked. Each rebind replaces the previous
        // listener.
        holder.binding.mainLayout.setOnClickListener {
            listener.onItemClick(position, list[position])
        }
    }

    inner class MyViewHolder(val binding: LayoutMenuMenuitemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Margins as inflated from the layout, kept so a reused row can restore them.
        val defaultTopMargin =
            (binding.menuText.layoutParams as ConstraintLayout.LayoutParams).topMargin
        val defaultBottomMargin =
            (binding.menuText.layoutParams as ConstraintLayout.LayoutParams).bottomMargin
    }


    interface OnItemClickListener {
        fun onItemClick(position: Int, model: MainMenuModel)
    }
}
