/*
 * Shows one row per MapMemberBean in a RecyclerView, with the member's name, rank, steps,
 * distance, completion percent and picture. onCreateViewHolder inflates the row layout and wraps
 * it in a MemberProgressHolder. onBindViewHolder hands the bean at that position to populateData,
 * which fills the row. The mapMemberBeans list is public and may be null, in which case the
 * adapter reports no rows.
 */
package com.galvilor.alldevice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.MapMemberBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView
import java.util.Locale

class MemberProgressMapAdapter(private val context: GalviLorFragmentActivity,
                               var mapMemberBeans: ArrayList<MapMemberBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mapMemberBeans?.size ?: 0
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns a MemberProgressHolder. The list
     * is forced non-null here, relying on getItemCount having reported zero rows while it is null.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val memberProgressHolder = viewHolder as MemberProgressHolder
        val memberBean = mapMemberBeans!!.get(position)
        memberProgressHolder.populateData(memberBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_member_progress_map, parent, false);
        return MemberProgressHolder(view, context)
    }

    inner class MemberProgressHolder(v: View, var context: GalviLorFragmentActivity) : RecyclerView.ViewHolder(v) {

        var txtName: CustomTextView = v.findViewById(R.id.txtName)
        var txtRank: CustomTextView = v.findViewById(R.id.txtRank)
        var txtSteps: CustomTextView = v.findViewById(R.id.txtSteps)
        var txtDistance: CustomTextView = v.findViewById(R.id.txtDistance)
        var txtComplete: CustomTextView = v.findViewById(R.id.txtcomplete)
        private var imgMember: ImageView = v.findViewById(R.id.imgMember)

        fun populateData(mapMemberBean: MapMemberBean) {
            txtName.setText(mapMemberBean.title!!.uppercase(Locale.getDefault()))
            txtRank.setText("#" + mapMemberBean.rank)
            txtSteps.setText(Utils.formateNumber(mapMemberBean.steps))
            try {
                // Formats the distance to two decimal places in the default locale, so 3.14159
                // becomes 3.14. If formatting fails, the failure is only logged and the view keeps
                // whatever text it already had.
                txtDistance.text = String.format("%.02f", mapMemberBean.distance)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in setting distance")
            }

            try {
                // Shows the percent after Utils.removeDecimal with a percent sign appended. If
                // that throws, the raw percent value is shown instead, without the percent sign.
                txtComplete.setText(Utils.removeDecimal(mapMemberBean.percent) + "%")
            } catch (e: Exception) {
                txtComplete.setText(mapMemberBean.percent.toString() + "")
                AndroidLog.i(TAG, "Exception in setting percentage")
            }

            Utils.loadImage(context, imgMember, mapMemberBean.img)
        }

    }

    companion object {
        val TAG = MemberProgressMapAdapter::class.java.getSimpleName()
    }
}
