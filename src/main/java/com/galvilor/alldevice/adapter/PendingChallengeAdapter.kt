/*
 * Shows pending challenge invites in a RecyclerView using row_challenge_invite, filling name,
 * description and image from each PendingChallengeBean. Tapping a row copies that bean's fields
 * into a new ChallengeTemplateBean, puts it in a Bundle and pushes a
 * FriendsChallengeDetailsFragment through the hosting GalviLorFragmentActivity.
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
import com.galvilor.alldevice.bean.PendingChallengeBean
import com.galvilor.alldevice.fragment.FriendsChallengeDetailsFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.RoundedImageView

class PendingChallengeAdapter(private val mActivity: GalviLorFragmentActivity, private val pendingChallengeBeans: ArrayList<PendingChallengeBean>) : RecyclerView.Adapter<PendingChallengeAdapter.ViewHolder>() {
	
	companion object {
		val TAG: String = PendingChallengeAdapter::class.java.simpleName
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val v = LayoutInflater.from(mActivity).inflate(R.layout.row_challenge_invite, parent, false)
		return ViewHolder(v!!)
	}
	
	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val item = pendingChallengeBeans[position]
		holder.txtName.text = item.name
		holder.txtDesc.text = item.desc
		
		Utils.loadImage(mActivity, holder.imgChallenge, item.image)
		
		// The listener is replaced on every bind and captures this position's item, so a recycled
		// row opens the challenge it currently shows.
		holder.mainView.setOnClickListener {
			AndroidLog.i(TAG, "Pending invites click...")
			val friendsChallengeDetailsFragment = FriendsChallengeDetailsFragment()
			val bundle = Bundle()
			// Field names differ between the beans: nId becomes nid, name becomes title and desc
			// becomes description; the rest copy under the same names.
			val templateBean = ChallengeTemplateBean()
			templateBean.nid = item.nId
			templateBean.title = item.name
			templateBean.description = item.desc
			templateBean.defaultLength = item.defaultLength
			templateBean.thumb = item.thumb
			templateBean.image = item.image
			templateBean.steps = item.steps
			templateBean.rules = item.rules
			// putSerializable requires ChallengeTemplateBean to be Serializable, and the reading
			// side must use this same key string.
			bundle.putSerializable("challengeTemplateBean", templateBean)
			friendsChallengeDetailsFragment.arguments = bundle
			mActivity.pushFragments(friendsChallengeDetailsFragment)
		}
	}
	
	override fun getItemCount(): Int {
		return pendingChallengeBeans.size
	}
	
	/**
	 * Views are looked up once per holder; a layout missing any of these ids makes construction
	 * throw.
	 */
	class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
		var imgChallenge: RoundedImageView = v.findViewById<View>(R.id.imgChallenge) as RoundedImageView
		var txtName: TextView = v.findViewById<View>(R.id.txtName) as TextView
		var txtDesc: TextView = v.findViewById<View>(R.id.txtDesc) as TextView
		var mainView: View = v
	}
}
