/*
 * Binds challenge templates to a `RecyclerView`, and a tap on a row opens a details fragment for
 * that template. `onCreateViewHolder` inflates a row and the `ViewHolder` looks up its text views
 * once. `onBindViewHolder` then fills those views from the template at that position, and
 * `getItemCount` reads the same list. The click handler passes the template and the
 * `isFriendTemplate` flag in a `Bundle` and pushes the fragment through the activity.
 */
package com.galvilor.alldevice.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.ChallengeTemplateBean
import com.galvilor.alldevice.fragment.FriendsChallengeDetailsFragment
import com.galvilor.alldevice.utils.Utils

import java.util.ArrayList

class ChallengeTemplatesAdapter(
    private val mActivity : GalviLorFragmentActivity,
    private val templateBeanArrayList : ArrayList<ChallengeTemplateBean>,
    private val isFriendTemplate : Boolean) : RecyclerView.Adapter<ChallengeTemplatesAdapter.ViewHolder>()
{
    companion object {
        val TAG: String = ChallengeTemplatesAdapter::class.java.simpleName
    }

    class ViewHolder(v : View) : RecyclerView.ViewHolder(v)
    {
        var txtName : TextView
        var txtDesc : TextView
        var txtDays : TextView
        var txtSteps : TextView
        var mainView : View

        init {
            txtName = v.findViewById(R.id.txtName)
            txtDesc = v.findViewById(R.id.txtDesc)
            txtDays = v.findViewById(R.id.txtDays)
            txtSteps = v.findViewById(R.id.txtSteps)
            // The whole row view is kept so the entire row can take clicks.
            mainView = v
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeTemplatesAdapter.ViewHolder {
        val v = LayoutInflater.from(mActivity).inflate(R.layout.row_friends_challenge, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ChallengeTemplatesAdapter.ViewHolder, position: Int) {

        val listItem = templateBeanArrayList[position]

        holder.txtName.setText(listItem.title)
        holder.txtDesc.setText(listItem.description)

        // Both optional fields set visibility in each branch, so a recycled row that showed days
        // or steps for one template hides them for a template that has none.
        if (!Utils.checkNullorBlank(listItem.defaultLength)) {

            holder.txtDays.setVisibility(View.VISIBLE)
            // A `defaultLength` of "30" shows as "30 Days".
            holder.txtDays.setText(listItem.defaultLength + " Days")
        } else {

            holder.txtDays.setVisibility(View.GONE)
        }

        if (!Utils.checkNullorBlank(listItem.steps)) {

            holder.txtSteps.setVisibility(View.VISIBLE)
            // `steps` must parse as a `Long`, and any other non-blank text throws here. A value of
            // "10000" is passed to `Utils.formateNumber` as 10000 and gets " Steps" appended.
            holder.txtSteps.setText(Utils.formateNumber(listItem.steps!!.toLong()) + " Steps")
        } else {

            holder.txtSteps.setVisibility(View.GONE)
        }

        // The listener is set again on each bind, so it captures this position's `listItem` even
        // after the row is recycled.
        holder.mainView.setOnClickListener {
            AndroidLog.i(TAG, "challenge template click...")
            val friendsChallengeDetailsFragment = FriendsChallengeDetailsFragment()
            val bundle = Bundle()
            bundle.putSerializable("challengeTemplateBean", listItem)
            bundle.putBoolean("isFriend", isFriendTemplate)
            friendsChallengeDetailsFragment.setArguments(bundle)
            mActivity.pushFragments(friendsChallengeDetailsFragment)
        }
    }

    override fun getItemCount(): Int {
        return templateBeanArrayList.size
    }
}
