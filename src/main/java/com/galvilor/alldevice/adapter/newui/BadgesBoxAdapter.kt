/*
 * Shows TierBean values as selectable boxes in a RecyclerView, with at most one selected at a
 * time. posSelect holds that position, or -1 for none. Tapping a box or calling selectItem toggles
 * it and reports the item with a flag saying whether it became selected or was cleared. A selected
 * box gets the highlighted background and a visible cancel icon.
 */
package com.galvilor.alldevice.adapter.newui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.TierBean
import com.galvilor.alldevice.databinding.ChallengesBoxLayoutBinding

class BadgesBoxAdapter( var context: Context,  var list:ArrayList<TierBean>?, private var onActionClick: OnActionClick) :
    RecyclerView.Adapter<BadgesBoxAdapter.MyViewHolder>() {
    private var posSelect = -1
    inner class MyViewHolder(val binding:ChallengesBoxLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MyViewHolder(
        ChallengesBoxLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )
    /**
     * Unlike a tap, this does not call notifyDataSetChanged, so bound rows keep their old
     * highlight until the caller refreshes the adapter.
     */
    fun selectItem(pos: Int){
        if(posSelect==pos){
            posSelect = -1
            onActionClick.onItemClick(list!![pos], false)
        }
        else{
            posSelect = pos
            onActionClick.onItemClick(list!![pos], true)
        }

    }

    override fun getItemCount(): Int {
        // Throws when list is null, so a list must be supplied before the adapter is attached.
        return list!!.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.binding.txtTitle.text = list!![position].value


        if(posSelect == position){
            holder.binding.layoutFlexBox.setBackground(context.getDrawable(R.drawable.select_gray_rectagle))
            holder.binding.imgCancel.visibility = View.VISIBLE
        }
        else{
            holder.binding.layoutFlexBox.setBackground(context.getDrawable(R.drawable.gray_rectagle))
            holder.binding.imgCancel.visibility = View.GONE
        }
        holder.binding.layoutFlexBox.setOnClickListener {
            // position is captured at bind time; rebinding every row after each tap keeps it
            // current.
            if(posSelect==position){

                posSelect = -1
                onActionClick.onItemClick(list!![position], false)
            }
            else{
                posSelect = position
                onActionClick.onItemClick(list!![position], true)
            }

            // Rebinds every row so the previously selected box also loses its highlight.
            notifyDataSetChanged()

        }

    }
    interface OnActionClick{
        fun onItemClick(tierBean: TierBean,isFilterSelect:Boolean)
    }
}
