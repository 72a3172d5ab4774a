/*
 * Binds one member's progress row in a RecyclerView. It shows the name with formatted steps and
 * steps type, a bar filled to the rounded-up percent and coloured from a colour string, and a
 * profile image. Each field is set in its own try block, so a failure in one still lets the others
 * be set. The outer catch only logs.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.BteExecMemberProgressBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RectangleProgressbar
import com.galvilor.alldevice.views.RoundedImageView

class CompareViewHolder (v: View, context: Context) :
    RecyclerView.ViewHolder(v) {
    companion object {
        val TAG = CompareViewHolder::class.java.simpleName
    }

    private var txtNameAndSteps: CustomTextView = v.findViewById(R.id.txtNameAndSteps)
    var imgProfile: RoundedImageView = v.findViewById(R.id.imgProfile)
    var stepsProgress: RectangleProgressbar = v.findViewById(R.id.stepsProgress)
    /**
     * Assigned in init, so it is always set once construction finishes.
     */
    lateinit var context:Context

    init {
        this.context = context
    }

    fun populateData(bteExecMemberProgressBean: BteExecMemberProgressBean) {
        try {
            try {
                // A name of "Ann" with steps type "steps" shows as "Ann : <formatted steps>
                // steps".
                txtNameAndSteps.setText(
                    bteExecMemberProgressBean.getName().plus(" : ").plus(
                        Utils.formateNumber(
                            bteExecMemberProgressBean.getSteps()
                        )
                    ).plus(" ").plus(bteExecMemberProgressBean.getStepsType())
                )
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in setting name and steps..." + e.message + e.cause
                )
            }
            try {
                // Math.ceil rounds any fraction up, so 42.1 fills the bar to 43 and a small
                // non-zero percent never shows as 0.
                stepsProgress.setProgress(
                    Math.ceil(
                        bteExecMemberProgressBean.getPercent()
                    ).toInt()
                )
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in setting progress percent" + e.message + e.cause
                )
            }
            try {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse;
                // the catch then leaves the bar with whatever colour it already had.
                stepsProgress.setProgressColor(Color.parseColor(bteExecMemberProgressBean.getColor()))
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in setting progress color,so default added in xml will be used" + e.message + e.cause
                )
            }
            try {
                // A null or blank image skips loading, and the view is cleared of any image it
                // already shows.
                if (!Utils.checkNullorBlank(bteExecMemberProgressBean.getImage())) {
                    Utils.loadImage(context,imgProfile,bteExecMemberProgressBean.getImage())
                } else {
                    imgProfile.setImageDrawable(null)
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG,"Exception in setting image..."+e.message + e.cause)
            }


        } catch (e : Exception){
            // Catches anything thrown outside the inner blocks, so binding never crashes the list.
            AndroidLog.i(
                TAG,
                "Exception in populateData" + e.message + e.cause
            )
        }
    }

}
