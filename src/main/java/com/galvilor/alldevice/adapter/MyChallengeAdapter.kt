/*
 * Binds a list of MyChallengeBean items into RecyclerView rows showing the challenge title,
 * description, start date and an optional end date. Rows whose mode is friends, in any letter
 * case, get an invite button. Tapping it builds a ChallengeTemplateBean carrying only the
 * challenge's nId and pushes a FriendChallengeInviteFragment through the hosting activity in edit
 * mode. View lookups happen once per row in ViewHolder. onBindViewHolder sets the invite button
 * and end-date visibility on each bind, since recycled rows keep their earlier state.
 */
package com.galvilor.alldevice.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.ChallengeTemplateBean
import com.galvilor.alldevice.bean.MyChallengeBean
import com.galvilor.alldevice.fragment.FriendChallengeInviteFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.RoundedImageView

class MyChallengeAdapter(private val mActivity: GalviLorFragmentActivity, private val MyChallengeBeans: ArrayList<MyChallengeBean>) : RecyclerView.Adapter<MyChallengeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mActivity).inflate(R.layout.row_my_challenge, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = MyChallengeBeans[position]
        holder.txtName.text = model.title
        holder.txtDesc.text = model.desc
        // With a null or blank mode, btnInvite is hidden.
        if (!Utils.checkNullorBlank(model.mode)) {
            // Only the word friends, in any letter case, shows the button; any other non-blank
            // mode hides it.
            if ("friends".equals(model.mode, ignoreCase = true)) {
                holder.btnInvite.visibility = View.VISIBLE
            } else {
                holder.btnInvite.visibility = View.GONE
            }
        } else {
            holder.btnInvite.visibility = View.GONE
        }
        try {
            // Reformats a year-month-day string into abbreviated month, day and year. On failure
            // the text is cleared.
            holder.txtStartDate.text = Utils.convertTime("yyyy-MM-dd", "MMM d, yyyy", model.startDate)
        } catch (e: Exception) {
            // The failure is logged and the start date is cleared, so a recycled row does not keep
            // the date from an earlier challenge.
            AndroidLog.i(TAG, "Exception in setting start date.." + e.message + e.cause)
            holder.txtStartDate.text = ""
        }
        try {
            // When end is zero, the whole end-date row is hidden. Otherwise the row is shown and
            // the endDate string is reformatted the same way as the start date.
            if (model.end != 0L) {
                holder.llEndDate.visibility = View.VISIBLE
                holder.txtEndDate.text = Utils.convertTime("yyyy-MM-dd", "MMM d, yyyy", model.endDate)
            } else {
                holder.llEndDate.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Here the failure is only logged. llEndDate was already made visible before the
            // conversion, and txtEndDate is left as it was.
            AndroidLog.i(TAG, "Exception in setting end date.." + e.message + e.cause)
        }
        holder.mainView.setOnClickListener {
        }
        holder.btnInvite.setOnClickListener {
            val fragment = FriendChallengeInviteFragment()
            val bundle = Bundle()
            // Only nid is set on the template bean. It travels in the bundle under those keys,
            // together with an isEditMode flag of true.
            val challengeTemplateBean = ChallengeTemplateBean()
            challengeTemplateBean.nid = (model.nId)
            bundle.putSerializable("challengeTemplateBean", challengeTemplateBean)
            bundle.putSerializable("isEditMode", true)
            fragment.arguments = bundle
            mActivity!!.pushFragments(fragment)
        }
    }

    override fun getItemCount(): Int {
        return MyChallengeBeans.size
    }

    companion object {
        val TAG = MyChallengeAdapter::class.java.simpleName
    }

    /**
     * Finds each row view once when the holder is created. mainView keeps the row's root so its
     * click listener can be set during binding.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private var imgChallenge: RoundedImageView
        var txtName: TextView
        var txtDesc: TextView
        var txtStartDate: TextView
        var txtEndDate: TextView
        var btnInvite: CustomButton
        var llEndDate: LinearLayout
        var mainView: View

        init {
            imgChallenge = v.findViewById(R.id.imgChallenge)
            txtName = v.findViewById(R.id.txtName)
            txtDesc = v.findViewById(R.id.txtDesc)
            txtStartDate = v.findViewById(R.id.txtStartDate)
            txtEndDate = v.findViewById(R.id.txtEndDate)
            btnInvite = v.findViewById(R.id.btnInvite)
            llEndDate = v.findViewById(R.id.llEndDate)
            mainView = v
        }
    }
}
