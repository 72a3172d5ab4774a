/*
 * Binds team beans to RecyclerView rows through a view binding, each row showing the team name and
 * formatted step total. onCreateViewHolder inflates one binding per holder, and onBindViewHolder
 * fills it from teams at the given position. getItemCount reads the public teams list directly, so
 * changing or replacing it is reflected only after the adapter is notified.
 */
package com.galvilor.alldevice.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.databinding.LayoutBeatTheExecutiveChallengeUserlistBinding
import com.galvilor.alldevice.utils.Utils

class BeatTheExcutiveTeamChallengeAdapterUser(context: Context, public var teams: ArrayList<BeTheBestTeamDataBean>) :
    RecyclerView.Adapter<BeatTheExcutiveTeamChallengeAdapterUser.MyViewHolder>() {
    /**
     * The holder keeps the whole binding, so binds reach the row's views without lookups.
     */
    inner class MyViewHolder(binding: LayoutBeatTheExecutiveChallengeUserlistBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        val binding: LayoutBeatTheExecutiveChallengeUserlistBinding

        init {
            this.binding = binding
        }
    }

    private var mContext: Context = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemBinding: LayoutBeatTheExecutiveChallengeUserlistBinding =
            LayoutBeatTheExecutiveChallengeUserlistBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
            )
        return MyViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return teams.size
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        try {
            // A blank name clears the text and skips the colour, but the step count below is still bound.
            if (!Utils.checkNullorBlank(teams[position].name)) {
                // Both branches set the same text and colour. Only rows after the first also reset
                // the typeface to normal, so the first row keeps whatever typeface its view
                // already has.
                if (position == 0) {
                    holder.binding.txtUserName.text = teams[position].name
                    holder.binding.txtUserName.text = teams[position].name
                    holder.binding.txtUserName.setTextColor(
                        ContextCompat.getColor(
                            holder.binding.txtUserName.getContext(),
                            R.color.default_icon
                        )
                    )
                } else {
                    holder.binding.txtUserName.text = teams[position].name
                    holder.binding.txtUserName.setTextColor(
                        ContextCompat.getColor(
                            holder.binding.txtUserName.getContext(),
                            R.color.default_icon
                        )
                    )
                    holder.binding.txtUserName.setTypeface(null, Typeface.NORMAL)
                }
            } else {
                holder.binding.txtUserName.text = ""
            }
            holder.binding.txtUserStepCnt.text = Utils.formateNumber(teams[position].total)
        } catch (e: Exception) {
            // An exception while binding, such as a position past the end of teams, is printed,
            // and the row stays partly bound.
            e.printStackTrace()
        }
    }
}
