/*
 * Binds a list of MemberBean into winner rows, each showing the member's title, formatted step
 * count and image. The first row shows a trophy and every later row shows its 1-based rank
 * instead. onCreateViewHolder inflates the row and builds a ViewHolder, and onBindViewHolder fills
 * it from the item at that position.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.MemberBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.RoundedImageView

import java.util.ArrayList

/**
 *
 *
 * TournamentChallengeWinnerAdapter is a class to add the title and image in the winner list.
 *
 */
class TournamentChallengeWinnerAdapter
/**
 * constructor of the TournamentChallengeWinnerAdapter
 *
 * @param context        getting the context
 * @param memberBeanList getting the member data beanlist
 */
(context: Context, private var memberBeanList: ArrayList<MemberBean>) : RecyclerView.Adapter<TournamentChallengeWinnerAdapter.ViewHolder>() {

    // Assigned in init from the constructor parameter and used by onBindViewHolder to load member
    // images.
    lateinit var context: Context
    /**
     * ViewHolder is a class. the Holding of data in variables, which are type of TextView,ImageView
     *
     * @param itemView
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per inflated row, so binding never searches the layout again.
         */
        val tvRank: TextView = itemView.findViewById(R.id.tvRank)
        val ivTrophy: ImageView = itemView.findViewById(R.id.ivTrophy)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvSteps: TextView = itemView.findViewById(R.id.tvSteps)
        val ivMember: RoundedImageView = itemView.findViewById(R.id.ivMember)

    }

    init {
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TournamentChallengeWinnerAdapter.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.row_tournament_winner, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: TournamentChallengeWinnerAdapter.ViewHolder, position: Int) {
            val memberBean: MemberBean = memberBeanList[position]
            holder.tvTitle.text=memberBean.title
            // Each member needs a non-null steps value, because the !! throws otherwise.
            holder.tvSteps.text=Utils.formateNumber(memberBean.steps!!.toLong())
            Utils.loadImage(context,holder.ivMember, memberBean.image)

                // For example, position 0 shows the trophy, and position 4 hides it and shows "5".
                // Both branches set both visibilities because a recycled holder keeps the state
                // from its previous row.
                if (position == 0) {
                holder.ivTrophy.visibility = View.VISIBLE
                holder.tvRank.visibility = View.GONE
            } else {
                holder.tvRank.visibility = View.VISIBLE
                holder.ivTrophy.visibility = View.GONE
                holder.tvRank.text=(position+1).toString()
            }


    }

    override fun getItemCount(): Int {
        return memberBeanList.size
    }
}
