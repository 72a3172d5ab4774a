/*
 * Binds each team bean in teams to a row showing its icon, name and step count. teams is read on
 * every count and bind, so after it is replaced or changed the adapter must be notified before the
 * list redraws.
 */
package com.galvilor.alldevice.adapter.newui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.TournamentTeamDataBean
import com.galvilor.alldevice.databinding.LayoutTournamentTeamListBinding
import com.galvilor.alldevice.utils.Utils

/**
 * The teams of a tournament match on the challenge card: icon, name and steps of each team.
 */
class TournamentAdapter(
    private var mContext: GalviLorFragmentActivity,
    var teams: ArrayList<TournamentTeamDataBean>
) : RecyclerView.Adapter<TournamentAdapter.MyViewHolder>() {

    inner class MyViewHolder(val binding: LayoutTournamentTeamListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = LayoutTournamentTeamListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return teams.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val team = teams[position]
        try {
            // A blank icon skips the image load.
            if (!Utils.checkNullorBlank(team.icon)) {
                Utils.loadImage(mContext, holder.binding.imgUserIcon, team.icon)
            }
            holder.binding.txtUserName.text = team.name ?: ""
            // Steps come as text; a value that is not a number is shown as it is.
            val steps = team.steps?.toDoubleOrNull()
            // For example, "12500" is formatted by Utils.formateNumberDouble, "n/a" is shown
            // unchanged, and null shows as empty.
            holder.binding.txtUserStepCnt.text =
                if (steps != null) Utils.formateNumberDouble(steps) else team.steps ?: ""
        } catch (e: Exception) {
            // A failure while binding is printed and dropped, which can leave the row partly
            // filled.
            e.printStackTrace()
        }
    }
}
