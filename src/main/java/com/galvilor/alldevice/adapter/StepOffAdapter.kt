/*
 * Binds up to three entries from stepOffUserList into StepOffUserListBinding rows in a
 * RecyclerView. Each row shows the name, a formatted step total, the rank prefixed with "#", a
 * progress bar and the user's picture. Rows are inflated through view binding from the parent's
 * context, while images are loaded with the Context passed to the constructor.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.databinding.StepOffUserListBinding
import com.galvilor.alldevice.utils.Utils

class StepOffAdapter(context: Context, var stepOffUserList: ArrayList<BeTheBestTeamDataBean>?)
    : RecyclerView.Adapter<StepOffAdapter.MyViewHolder>() {

    private var mContext: Context = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        var binding: StepOffUserListBinding = StepOffUserListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {

        // Caps the list at its first three entries. Six users give 3, two give 2, and a null list
        // gives 0.
        return if(stepOffUserList!=null){
            if (stepOffUserList!!.size > 3) 3 else stepOffUserList!!.size
        } else 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Because the outer catch wraps all the text bindings, an exception on one field leaves
        // the later fields of that row unset.
        try {
            holder.binding.txtUserName.text = stepOffUserList!![position].name
            holder.binding.txtStepCount.text = Utils.formateNumber(stepOffUserList!![position].total)
            // Rank 2 is shown as "#2".
            holder.binding.txtNumber.text = "#"+stepOffUserList!![position].rank
            // toInt drops any fraction of percent, so a value of 42.7 sets the bar to 42.
            holder.binding.pbSteps.progress = stepOffUserList!![position].percent.toInt()


            try {
                // Pictures containing ".gif" are not loaded, so the image is cleared first.
                // A null picture throws, and the inner catch skips only the image.
                holder.binding.imgUser.setImageDrawable(null)
                if(!stepOffUserList!![position].picture!!.contains(".gif"))

                    Utils.loadImage(mContext,
                        holder.binding.imgUser,
                        stepOffUserList!![position].picture
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Holds the row's binding so onBindViewHolder can reach its views directly, without looking
     * them up.
     */
    inner class MyViewHolder(val binding: StepOffUserListBinding) : RecyclerView.ViewHolder(binding.root) {

    }

}
