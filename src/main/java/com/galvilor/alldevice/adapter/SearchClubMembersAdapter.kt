/*
 * Lists club search results by name and image and turns a tap on a row into navigation. The tapped
 * bean and the adapter's statsType and uniQueParamString go into a Bundle for a new
 * ClubDetailsFragment, which the host activity pushes. Both string fields are read when the row is
 * tapped, not when it is bound, so values set on the adapter after binding still reach the
 * fragment.
 */
package com.galvilor.alldevice.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.fragment.ClubDetailsFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CircularImageView
import com.galvilor.alldevice.views.CustomTextView

import java.util.ArrayList

class SearchClubMembersAdapter(private val mContext: GalviLorFragmentActivity, private val memberlist: ArrayList<CompareTeamsBean>) : androidx.recyclerview.widget.RecyclerView.Adapter<SearchClubMembersAdapter.ViewHolder>() {
    var statsType: String? = null
    var uniQueParamString: String? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.row_search_club, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val team = memberlist[position]
        holder.txtViewName.text = team.name
        // The listener is replaced on every bind, so a recycled row opens the team now at its
        // position.
        holder.llMainLayout.setOnClickListener(View.OnClickListener {

            val clubDetailsFragment = ClubDetailsFragment()
            val bundle = Bundle()
            // This is plain concatenation: with uniQueParamString "abc" and gId "12" the key is
            // "abc12". If uniQueParamString is still null, the text null comes before the id.
            bundle.putString("uniQueParamString", uniQueParamString + team.gId)
            bundle.putString("statsType", statsType)
            bundle.putBoolean("isMyTeam", team.isMyteams)
            bundle.putBoolean("isClub", true)
            bundle.putString("teamName", team.name)
            bundle.putString("gId", team.gId)
            // This marks the list's own bean, so the flag stays set for that row afterwards. It is
            // set before the bean goes into the bundle, so the fragment receives it as true.
            team.isJoin = true
            bundle.putSerializable("compareTeamsBean", team)
            clubDetailsFragment.arguments = bundle
            mContext.pushFragments(clubDetailsFragment)
        })

        Utils.loadImage(mContext, holder.groupImage, team.groupImage)


    }


    override fun getItemCount(): Int {
        return memberlist.size
    }


    //-------------------------- ViewHolder class starts here ------------------------//

    class ViewHolder(v: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(v) {

        var txtViewName: CustomTextView = v.findViewById<View>(R.id.txtViewName) as CustomTextView
        var groupImage: CircularImageView = v.findViewById<View>(R.id.groupImage) as CircularImageView
        var llMainLayout: LinearLayout = v.findViewById<View>(R.id.llMainLayout) as LinearLayout


    }

    companion object {

        val TAG = "SearchClubMembersAdapter"
    }
}
