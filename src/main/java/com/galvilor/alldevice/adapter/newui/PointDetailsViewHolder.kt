/*
 * Holds one points-detail row: init looks up six CustomTextViews by id, and populateData fills
 * them from the item's pointsBean. The formula string is split into a points part and a formula
 * part for two separate views. Failures are logged, not thrown, so a bad bean leaves some views
 * unset instead of crashing the list.
 */
package com.galvilor.alldevice.adapter.newui

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.PointsItem
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView

class PointDetailsViewHolder(mContext: Context, v: View) : RecyclerView.ViewHolder(v) {
    var context: Context
    var txtStepsData: CustomTextView
    var txtActivityValue: CustomTextView
    var txtPointsAwarded: CustomTextView
    var txtPointsFormula: CustomTextView
    var txtViewPointsFormula: CustomTextView
    var txtViewPoints: CustomTextView

    fun populateData(item: PointsItem) {
        // With no bean, the views keep the text from whatever item this recycled holder showed
        // before.
        val pointsBean = item.pointsBean ?: return
        try {
            txtStepsData.text = pointsBean.stepsData
            txtActivityValue.text = pointsBean.activityValue
            txtPointsAwarded.text = pointsBean.pointsAwarded
            txtViewPoints.text = pointsBean.pointsLabel
            try {
                // Formula text is "<points> <formula>", split at the first space
                val formula = pointsBean.formula!!
                // A formula of "12 steps/1000" gives points "12" and pointsFormula "steps/1000". A
                // null formula or one with no space throws here, and the formula views are
                // cleared.
                val points = formula.substring(0, formula.indexOf(" "))
                val pointsFormula = formula.substring(formula.indexOf(" ") + 1, formula.length)
                AndroidLog.i(TAG, "formula : $formula")
                AndroidLog.i(TAG, "points : $points")
                AndroidLog.i(TAG, "pointsFormula : $pointsFormula")
                txtPointsFormula.text = points
                txtViewPointsFormula.text = pointsFormula
            } catch (e: Exception) {
                // Clearing both views stops a recycled holder from showing the previous item's
                // formula.
                txtPointsFormula.text = ""
                txtViewPointsFormula.text = ""
                Utils.logException(TAG, e)
            }
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }
    }

    /**
     * Every view field is assigned only here. If an id is missing from the layout, or names a view
     * of another type, the cast fails and the constructor throws.
     */
    init {
        context = mContext
        txtStepsData = v.findViewById<View>(R.id.txtStepsCount) as CustomTextView
        txtActivityValue = v.findViewById<View>(R.id.txtPointTitle) as CustomTextView
        txtPointsAwarded = v.findViewById<View>(R.id.txtPoint) as CustomTextView
        txtPointsFormula = v.findViewById<View>(R.id.txtPoint1) as CustomTextView
        txtViewPointsFormula = v.findViewById<View>(R.id.txtViewPointsFormula) as CustomTextView
        txtViewPoints = v.findViewById<View>(R.id.txtViewPoints) as CustomTextView
    }

    companion object {
        val TAG = "PointsNewUIRecyclerAdpater"
    }
}
