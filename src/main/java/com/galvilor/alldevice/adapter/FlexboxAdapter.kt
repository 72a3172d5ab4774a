/*
 * Shows TierBean values as boxes and highlights at most one selected box. The adapter never
 * changes the selection on a tap. It reports the tapped position, the item and the current
 * selection to OnActionClick, and the caller decides whether to call selectItem.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.TierBean
import com.galvilor.alldevice.databinding.ChallengesBoxLayoutBinding
import java.util.ArrayList

class FlexboxAdapter(var context: Context, var list: ArrayList<TierBean>?, private val onActionClick: OnActionClick) : RecyclerView.Adapter<FlexboxAdapter.MyViewHolder>() {

    /**
     * -1 means nothing is selected, and it matches no position.
     */
    private var posSelect=-1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val binding = ChallengesBoxLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    fun selectItem(pos:Int){
        posSelect=pos
        // Rebinds every row, so the old selection loses its highlight and the new one gains it.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Requires a non-null list.
        return list!!.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.binding.txtTitle.text = list!![position].value

        if (posSelect==position){
            holder.binding.layoutFlexBox.background=context.getDrawable(R.drawable.select_gray_rectagle)
            holder.binding.imgCancel.visibility=View.VISIBLE
        }else{
            holder.binding.layoutFlexBox.background=context.getDrawable(R.drawable.gray_rectagle)
            holder.binding.imgCancel.visibility=View.GONE
        }

        holder.binding.layoutFlexBox.setOnClickListener {
            val item = list!![position]
            // posSelect is read when the tap happens, so the callback can compare the tapped
            // position with the current selection, for example to toggle it off.
            onActionClick.onItemClick(position, item,posSelect)
        }

    }

    inner class MyViewHolder(val binding: ChallengesBoxLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnActionClick {
        fun onItemClick(pos:Int, tierBean: TierBean, selectedItem :Int)
    }
}
