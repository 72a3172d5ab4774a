/*
 * Fills one points-detail row from a PointsItem: steps, activity value, awarded points and label
 * come straight from its pointsBean, and the formula string is split into a leading points part
 * and the rest for two views. Nothing is written when pointsBean is null, so a recycled row then
 * keeps its earlier text.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.PointsItem
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView

class PointDetailsViewHolder(var context: Context, v: View) : RecyclerView.ViewHolder(v) {
	var txtStepsData: CustomTextView = v.findViewById<View>(R.id.txtStepsData) as CustomTextView
	var txtActivityValue: CustomTextView = v.findViewById<View>(R.id.txtActivityValue) as CustomTextView
	var txtPointsAwarded: CustomTextView = v.findViewById<View>(R.id.txtPointsAwarded) as CustomTextView
	var txtPointsFormula: CustomTextView = v.findViewById<View>(R.id.txtPointsFormula) as CustomTextView
	var txtViewPointsFormula: CustomTextView = v.findViewById<View>(R.id.txtViewPointsFormula) as CustomTextView
	var txtViewPoints: CustomTextView = v.findViewById<View>(R.id.txtViewPoints) as CustomTextView
	var llPointType: LinearLayout = v.findViewById<View>(R.id.llPointType) as LinearLayout
	fun populateData(pointsItem: PointsItem) {
		val pointsBean = pointsItem.pointsBean
		if (pointsBean != null) {
			try {
				txtStepsData.text = pointsBean.stepsData
				txtActivityValue.text = pointsBean.activityValue
				txtPointsAwarded.text = pointsBean.pointsAwarded
				txtViewPoints.text = pointsBean.pointsLabel
				// Split at the first space: "10 x steps" gives points "10" and pointsFormula "x
				// steps". No space makes indexOf -1 so substring throws, as does a null formula on
				// !!; both clear only the two formula views.
				try {
					val formula = pointsBean.formula
					
					val points = formula!!.substring(0, formula.indexOf(" "))
					
					val pointsFormula = formula.substring(formula.indexOf(" ") + 1, formula.length)
					AndroidLog.i(TAG, "formula : $formula")
					AndroidLog.i(TAG, "points : $points")
					AndroidLog.i(TAG, "pointsFormula : $pointsFormula")
					txtPointsFormula.text = points
					txtViewPointsFormula.text = pointsFormula
				} catch (e: Exception) {
					txtPointsFormula.text = ""
					txtViewPointsFormula.text = ""
					Utils.logException(TAG, e)
				}
			} catch (e: Exception) {
				Utils.logException(TAG, e)
			}
		}
	}
	
	companion object {
		val TAG = "PointDetailsViewHolder"
	}
}
