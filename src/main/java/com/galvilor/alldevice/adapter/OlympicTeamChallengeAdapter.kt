/*
 * Binds BeTheBestTeamDataBean entries into RecyclerView rows built from
 * LayoutOlympicChallengeUserlistBinding, showing each team's picture, name and formatted total.
 * Every bind sets the icon background, image and name explicitly, restoring defaults captured when
 * the holder was created, so a recycled row does not keep a previous team's styling or picture.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.databinding.LayoutOlympicChallengeUserlistBinding
import com.galvilor.alldevice.utils.Utils

class OlympicTeamChallengeAdapter(
    private var mContext: Context,
    var teams: ArrayList<out BeTheBestTeamDataBean?>
) :
    RecyclerView.Adapter<OlympicTeamChallengeAdapter.MyViewHolder>() {
    
    inner class MyViewHolder(val binding: LayoutOlympicChallengeUserlistBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once at construction, before any bind alters these views, so they keep the
         * layout's originals for later restoring.
         */
        val defaultIconBackground = binding.flUserIcon.background
        val defaultUserImage = binding.imgUserIcon.drawable
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = LayoutOlympicChallengeUserlistBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        
        return MyViewHolder(binding)
    }
    
    override fun getItemCount(): Int {
        return teams.size
    }
    
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Any exception, including a null team element hitting !!, is printed and stops binding
        // for that row, leaving the remaining views as the recycled row had them.
        try {
            // Only positions 1 and 2 get a circle background (gray, then orange). Every other
            // position gets flUserIcon's original layout background.
            when (position) {
                1 -> {
                    holder.binding.flUserIcon.background =
                        mContext.getDrawable(R.drawable.ic_gray_circle)
                }
                
                2 -> {
                    holder.binding.flUserIcon.background =
                        mContext.getDrawable(R.drawable.ic_orange_circle)
                }
                
                else -> {
                    holder.binding.flUserIcon.background = holder.defaultIconBackground
                }
            }
            
            
            // Picture and name are written only when non-blank; otherwise the views are reset.
            if (!Utils.checkNullorBlank(teams[position]!!.picture)) {
                Utils.loadImage(mContext, holder.binding.imgUserIcon, teams[position]!!.picture)
            } else {
                holder.binding.imgUserIcon.setImageDrawable(holder.defaultUserImage)
            }
            
            
            if (!Utils.checkNullorBlank(teams[position]!!.name)) {
                holder.binding.txtUserName.text = teams[position]!!.name
            } else {
                holder.binding.txtUserName.text = ""
            }
            
            // total is handed straight to Utils.formateNumber; this line is reached for every
            // non-null team.
            holder.binding.txtUserStepCnt.text = Utils.formateNumber(teams[position]!!.total)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
}
