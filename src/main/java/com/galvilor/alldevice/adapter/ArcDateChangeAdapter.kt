/*
 * Renders a one-item dashboard card with two overlapping progress arcs: one for steps against a
 * personal goal and one for points. It also shows the weekday and date of currentSelectedCal.
 * onBindViewHolder fills the labels and arc progress from dashboardDataBean. Tapping either arc's
 * layout enlarges it, raises it and gives it full colour, while the other arc shrinks and fades;
 * the choice is stored through AppPreferences.setDashboardViewType (0 steps, 1 points). Each arc's
 * first measured size is stored in adapter-wide fields as the big or small size, and highlightView
 * then replays the saved choice with a programmatic click.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.os.Handler
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.DashboardDataBean
import com.galvilor.alldevice.databinding.LayoutArcDateChageBinding
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.ArcProgress
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Adapter for the two-arc card. The width and height fields are shared by every holder it creates,
 * so the first measured holder fixes the sizes used by all later clicks.
 */
class ArcDateChangeAdapter(
    context: Context,
    resourceId: Int,
    dashboardDataBean: DashboardDataBean,
    currentSelectedCal: GregorianCalendar
) : RecyclerView.Adapter<ArcDateChangeAdapter.MyViewHolder>() {
    /**
     * Log tag used by the label-fitting helpers when their parsing throws.
     */
    private val TAG = "ArcDateChangeAdapter"

    /**
     * Public and read on every bind, so a replacement takes effect the next time onBindViewHolder
     * runs.
     */
    var dashboardDataBean: DashboardDataBean = dashboardDataBean
    private var mResourceId:Int = 0
    private var mContext: Context
    /**
     * Big and small arc sizes in pixels; 0 means not measured yet, which the layout listeners
     * below test before storing a value.
     */
    var bigArcWidth:Int = 0
    var bigArcHeight:Int = 0
    var smallArcWidth:Int = 0
    var smallArcHeight:Int = 0
    var isShouldAnimate:Boolean = false
    /**
     * Only read in onBindViewHolder for the weekday and date labels.
     */
    var currentSelectedCal:GregorianCalendar = currentSelectedCal

    init {
        mResourceId=resourceId
        mContext=context
    }

    /**
     * Holds one inflated card and wires its click and layout listeners once, when the holder is
     * created.
     */
    inner class MyViewHolder(binding: LayoutArcDateChageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding:LayoutArcDateChageBinding
        init {
            this.binding=binding
            // Both arcs start at zero progress, with colours matching the steps-selected look
            // (full personal colour, faded point colour).
            binding.arcPersonalGoal.setMyProgress(0)
            binding.arcPoint.setMyProgress(0)
            binding.arcPersonalGoal.setFinishedStrokeColor(ContextCompat.getColor(mContext, R.color.personal_arc))
            binding.arcPoint.setFinishedStrokeColor(ContextCompat.getColor(mContext, R.color.point_arc_alpha))

            // Steps selection: stores view type 0, gives layoutStep the big size and layoutPoint
            // the small size, then restyles both arcs and labels.
            binding.layoutStep.setOnClickListener { view ->
                AppPreferences.setDashboardViewType(0)
                val lp = LinearLayout.LayoutParams(
                    smallArcWidth,
                    smallArcHeight
                )
                // The negative start margin pulls the small points layout 25 px back over the
                // steps layout so the arcs overlap; translationZ below decides which one is drawn
                // on top.
                lp.marginStart = -25
                binding.layoutPoint.layoutParams = lp

                val newlpStep = LinearLayout.LayoutParams(
                    bigArcWidth,
                    bigArcHeight
                )
                binding.layoutStep.layoutParams = newlpStep

                // Only the selected arc gets the white circle behind it; the other background is
                // cleared to transparent.
                binding.arcPersonalGoal.background=mContext.getDrawable(R.drawable.white_circle)
                binding.arcPoint.background=mContext.getDrawable(android.R.color.transparent)

                // The selected layout is raised to 90 so it covers the overlapping edge of the
                // other one.
                binding.layoutStep.translationZ = 90f
                binding.layoutPoint.translationZ = 0f

                binding.arcPersonalGoal.setFinishedStrokeColor(ContextCompat.getColor(mContext, R.color.personal_arc))
                binding.arcPoint.setFinishedStrokeColor(ContextCompat.getColor(mContext, R.color.point_arc_alpha))

                binding.txtPersonalValue.setTextColor(ContextCompat.getColor(mContext, R.color.personal_arc))
                binding.txtPointValue.setTextColor(ContextCompat.getColor(mContext, R.color.point_arc_alpha))

                // The selected arc is drawn heavier (thick 14 vs 10, stroke 6 vs 4); this replaces
                // the 12/10 set when the holder was created.
                binding.arcPersonalGoal.setThickstrokeWidth(14f)
                binding.arcPoint.setThickstrokeWidth(10f)

                binding.arcPersonalGoal.setStrokeWidth(6f)
                binding.arcPoint.setStrokeWidth(4f)

                binding.txtPersonalValue.setTextColor(ContextCompat.getColor(mContext, R.color.personal_arc))
                binding.txtPointValue.setTextColor(ContextCompat.getColor(mContext, R.color.point_arc_alpha))

                binding.txtSteps.setTextColor(ContextCompat.getColor(mContext, R.color.default_icon))
                binding.txtPoint.setTextColor(ContextCompat.getColor(mContext, R.color.personal_per_alpha))

                // The selected label is 20 sp and the other 16 sp; the fitting helpers may lower
                // them to 18/14 through decreaseFontSize.
                binding.txtSteps.textSize = 20f
                binding.txtPoint.textSize = 16f


                // Fresh wrap-content params are built on every click, so margins left by the
                // previous selection do not carry over.
                val lpStepDate = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                val stepTopMarginDp = 50
                // handleStepsUI returns the same params object without changing it; the top margin
                // is set afterwards, so it applies in every case.
                var paramStepsText = handleStepsUI(lpStepDate, binding.txtSteps, binding.txtPoint, isStepsSelected = true)
                // The selected label gets the larger top margin (50 for steps here, against 30 for
                // points); the points path uses 20 and 50.
                paramStepsText.topMargin=stepTopMarginDp
                binding.txtSteps.layoutParams = paramStepsText

                val lpPointDate = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                val pointTopMarginDp = 30

                // handlePointsUI may set leftMargin to 20 and wrap the label; the top margin is
                // set after it returns.
                var pparamPointText = handlePointsUI(lpPointDate,binding.txtSteps, binding.txtPoint, isStepsSelected = true)
                pparamPointText.topMargin=pointTopMarginDp
                binding.txtPoint.layoutParams = pparamPointText

                // Only the newly selected arc shakes.
                val animShake: Animation =
                    AnimationUtils.loadAnimation(mContext, R.anim.shake)
                binding.arcPersonalGoal.startAnimation(animShake)

            }

            // Points selection mirrors the steps path: stores view type 1, makes layoutPoint big,
            // and puts the -25 overlap on the end side of the small steps layout.
            binding.layoutPoint.setOnClickListener { view ->
                AppPreferences.setDashboardViewType(1)
                val lpPoint = LinearLayout.LayoutParams(
                    bigArcWidth,
                    bigArcHeight
                )

                binding.layoutPoint.layoutParams = lpPoint

                val lpStep = LinearLayout.LayoutParams(
                    smallArcWidth,
                    smallArcHeight
                )
                lpStep.marginEnd = -25
                binding.layoutStep.layoutParams = lpStep

                binding.arcPoint.background=mContext.getDrawable(R.drawable.white_circle)
                binding.arcPersonalGoal.background=mContext.getDrawable(android.R.color.transparent)

                binding.layoutStep.translationZ = 0f
                binding.layoutPoint.translationZ = 90f

                // Here the personal arc and its value use the faded colours and the point arc uses
                // the full ones.
                binding.arcPersonalGoal.setFinishedStrokeColor(ContextCompat.getColor(mContext, R.color.personal_arc_alpha))
                binding.arcPoint.setFinishedStrokeColor(ContextCompat.getColor(mContext, R.color.point_arc))

                binding.txtPersonalValue.setTextColor(ContextCompat.getColor(mContext, R.color.personal_arc_alpha))
                binding.txtPointValue.setTextColor(ContextCompat.getColor(mContext, R.color.point_arc))

                binding.txtSteps.setTextColor(ContextCompat.getColor(mContext, R.color.personal_per_alpha))
                binding.txtPoint.setTextColor(ContextCompat.getColor(mContext, R.color.default_icon))

                binding.txtSteps.textSize = 16f
                binding.txtPoint.textSize = 20f


                val lpStepDate = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                val stepTopMarginDp = 20
                var paramStepsText = handleStepsUI(lpStepDate, binding.txtSteps, binding.txtPoint, isStepsSelected = false)
                paramStepsText.topMargin=stepTopMarginDp
                binding.txtSteps.layoutParams = paramStepsText

                val lpPointDate = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                val pointTopMarginDp = 50

                var pparamPointText = handlePointsUI(lpPointDate,binding.txtSteps, binding.txtPoint, isStepsSelected = false)
                pparamPointText.topMargin=pointTopMarginDp
                binding.txtPoint.layoutParams = pparamPointText

                binding.layoutPoint.layoutParams = lpPoint

                // Heavier strokes move to the point arc, which is now the selected one.
                binding.arcPoint.setThickstrokeWidth(14f)
                binding.arcPersonalGoal.setThickstrokeWidth(10f)

                binding.arcPoint.setStrokeWidth(6f)
                binding.arcPersonalGoal.setStrokeWidth(4f)

                val animShake: Animation =
                    AnimationUtils.loadAnimation(mContext, R.anim.shake)
                binding.arcPoint.startAnimation(animShake)
            }

            // Widths used before any click has run; the personal arc's thick stroke is 12 here and
            // 14 once it has been clicked.
            binding.arcPersonalGoal.setThickstrokeWidth(12f)
            binding.arcPoint.setThickstrokeWidth(10f)

            binding.arcPersonalGoal.setStrokeWidth(6f)
            binding.arcPoint.setStrokeWidth(4f)


            // Stores layoutStep's first measured size as the big size, so the inflated layout's
            // initial steps size defines the enlarged size.
            binding.layoutStep.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Remove after the first run so it doesn't fire forever
                override fun onGlobalLayout() {

                        // Removed before anything else, so later layout passes, including those
                        // triggered by the new params a click sets, do not run this again.
                        binding.layoutStep.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Stored only if still 0, so with several holders the first measurement
                        // wins.
                        if (bigArcWidth == 0 && bigArcHeight == 0) {
                            bigArcWidth = binding.layoutStep.measuredWidth
                            bigArcHeight = binding.layoutStep.measuredHeight
                        }

                        // Both listeners call highlightView. A click that runs before the other
                        // size pair is stored builds params with 0 for that pair, and the later
                        // call reapplies the selection once both pairs are set.
                        highlightView(binding)

                }
            })

            // Stores layoutPoint's first measured size as the small size used for whichever arc is
            // not selected.
            binding.layoutPoint.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Remove after the first run so it doesn't fire forever
                override fun onGlobalLayout() {

                        binding.layoutPoint.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (smallArcWidth == 0 && smallArcHeight == 0) {
                            smallArcWidth = binding.layoutPoint.measuredWidth
                            smallArcHeight = binding.layoutPoint.measuredHeight
                        }

                        highlightView(binding)
                }

            })


        }


    }


    /**
     * Flags the points label as too long when a space-separated word has more than 9 characters or
     * the whole text has more than 12. For example, a label "Quarterly Points" has words of 9 and
     * 6, which pass, but its length is 16, so it is flagged and becomes "Quarterly \nPoints" with
     * leftMargin 20. The same params object passed in is returned.
     */
    private fun handlePointsUI(
        paramPointText: LinearLayout.LayoutParams,
        txtStep: TextView,
        txtPoint: TextView,
        isStepsSelected: Boolean
    ): LinearLayout.LayoutParams {


        var fontScale: Float = Utils.getfontScale(mContext)

        val pointText = getPointsText()

        var isPointTextExceedLimit = false

        try {
            val pValueTextArr: List<String?>
            // Splitting on single spaces means a label of three or more words skips both word
            // checks and is judged only by the 12-character total.
            if (pointText.split(" ").also { pValueTextArr = it }.size == 2) {
                val leftPValueText = pValueTextArr[0]
                val rightPValueText = pValueTextArr[1]

                if (leftPValueText!!.length > 9) {
                    isPointTextExceedLimit = true
                }

                if (rightPValueText!!.length > 9) {
                    isPointTextExceedLimit = true
                }


            } else if (pValueTextArr.size == 1) {
                val leftPValueText = pValueTextArr[0]

                if (leftPValueText!!.length > 9) {
                    isPointTextExceedLimit = true
                }


            }

            if (pointText.length > 12) {
                isPointTextExceedLimit = true
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        // Fonts shrink only when the system font scale is above 1.1 and the label was flagged.
        if (fontScale.toDouble() > 1.1) {
            if (isPointTextExceedLimit) {
                decreaseFontSize(txtStep, txtPoint, isStepsSelected)
            }

        }


        // Replacing " " with " \n" keeps the space and breaks the line after each word, so every
        // word gets its own line.
        if (isPointTextExceedLimit) {
            paramPointText.leftMargin = 20
            txtPoint.text = pointText.replace(" ", " \n")
        }

        // Re-wraps the label when Utils.checkNullorBlank reports it non-blank and calls
        // decreaseFontSize again; that method sets fixed sizes, so a repeated call gives the same
        // result.
        if (fontScale.toDouble() > 1.1 && isPointTextExceedLimit) {
            if (!Utils.checkNullorBlank(pointText)) {
                paramPointText.leftMargin = 20
                txtPoint.text = pointText.replace(" ", " \n")
            }
            decreaseFontSize(txtStep, txtPoint, isStepsSelected)
        }



        return paramPointText
    }

    /**
     * Steps counterpart of handlePointsUI. It returns the params unchanged and leaves the text
     * alone when isPointsDashboardEnabled is false.
     */
    private fun handleStepsUI(
        paramStepsText: LinearLayout.LayoutParams,
        txtStep: TextView,
        txtPoint: TextView,
        isStepsSelected: Boolean
    ): LinearLayout.LayoutParams {
        // The params are never modified in this method on any path; the caller sets the top margin
        // after it returns.
        var paramStepsText = paramStepsText

        if(!AppPreferences.isPointsDashboardEnabled) return paramStepsText

        var fontScale: Float = Utils.getfontScale(mContext)

        val stepText = getStepsText()

        var isStepTextExceedLimit = false

        try {
            val valueTextArr: List<String>
            // Same length rules as the points label (a word over 9 characters or a total over 12),
            // but no margin is changed here.
            if (stepText.split(" ").also { valueTextArr = it }.size == 2) {
                val leftValueText: String = valueTextArr.get(0)
                val rightValueText: String = valueTextArr.get(1)

                if (leftValueText.length > 9) {
                    isStepTextExceedLimit = true
                }

                if (rightValueText.length > 9) {
                    isStepTextExceedLimit = true
                }


            } else if (valueTextArr.size == 1) {
                val leftValueText: String = valueTextArr.get(0)

                if (leftValueText.length > 9) {
                    isStepTextExceedLimit = true
                }


            }

            if (stepText.length > 12) {
                isStepTextExceedLimit = true
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }


        // Wraps each word onto its own line, as the points helper does.
        if (isStepTextExceedLimit) {
            txtStep.text=stepText.replace(" ", " \n")
        }

        // At a font scale above 1.1, a flagged steps label also shrinks both labels.
        if (fontScale > 1.1 && isStepTextExceedLimit) {
            if (!Utils.checkNullorBlank(stepText)) {
                txtStep.text=stepText.replace(" ", " \n")
            }
            decreaseFontSize(txtStep, txtPoint, isStepsSelected)
        }


        return paramStepsText
    }

    /**
     * Sets the selected label to 18 sp and the other to 14 sp, 2 sp below the 20/16 that the click
     * handlers set.
     */
    private fun decreaseFontSize(
        txtStep: TextView,
        txtPoint: TextView,
        isStepsSelected: Boolean
    ) {
        if (isStepsSelected) {
            txtStep.textSize = 18f
            txtPoint.textSize = 14f
        } else {
            txtStep.textSize = 14f
            txtPoint.textSize = 18f
        }
    }


    /**
     * A stored type of 1 selects points; any other value, including 0, selects steps. The replay
     * goes through performClick, so every click side effect repeats, including saving the type
     * again and the shake.
     */
    private fun highlightView(binding: LayoutArcDateChageBinding) {
        if (AppPreferences.getDashboardViewType() == 1) binding.layoutPoint.performClick() else binding.layoutStep.performClick()
    }
    /**
     * Shows only the steps arc for 0 or only the points arc for 1 and clicks the one that is
     * visible; any other value shows both and selects steps.
     */
    private fun showSingleArc(
        binding: LayoutArcDateChageBinding,
        arcShowNo: Int
    ) {

        when (arcShowNo) {
            0 -> {
                binding.llyPersonalGoal.visibility = View.VISIBLE
                binding.llyPoint.visibility = View.GONE
                binding.layoutStep.performClick()
            }
            1 -> {
                binding.llyPersonalGoal.visibility = View.GONE
                binding.llyPoint.visibility = View.VISIBLE
                binding.layoutPoint.performClick()
            }
            else -> {
                binding.llyPersonalGoal.visibility = View.VISIBLE
                binding.llyPoint.visibility = View.VISIBLE
                binding.layoutStep.performClick()
            }
        }
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val binding = LayoutArcDateChageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return MyViewHolder(binding)
    }

    /**
     * The whole bind runs in one try block: an exception, such as a null pointsTypeInAppDashboard
     * reaching a !!, is logged and the remaining bind steps are skipped.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        try {
            // Weekday label from currentSelectedCal using the "EEEE" pattern through
            // Utils.dateFormatStr.
            holder.binding.txtDay.text = Utils.dateFormatStr(
                currentSelectedCal.time, "EEEE", true,
                mContext
            )
            val calendar = GregorianCalendar.getInstance()as GregorianCalendar
            val todayDate = calendar[GregorianCalendar.DAY_OF_MONTH]
            val selectedDate = currentSelectedCal[GregorianCalendar.DAY_OF_MONTH]
            if (selectedDate == todayDate && currentSelectedCal[GregorianCalendar.MONTH] == calendar[GregorianCalendar.MONTH]) {
                holder.binding.txtDate.text =
                    DateFormat.format("MMM dd, yyyy", currentSelectedCal.time).toString()
            } else {
                holder.binding.txtDate.text =
                    DateFormat.format("MMM dd, yyyy", currentSelectedCal.time).toString()
            }
            // Both arcs are reset before filling, so if a fill throws, the arc keeps this reset
            // value instead of the previous bind's progress.
            holder.binding.arcPersonalGoal.setMyProgress(
                Utils.getPercentage(
                    0,
                    0
                ).toInt()
            )
            holder.binding.arcPoint.setMyProgress(Utils.getPercentage(0, 0).toInt())

            if (dashboardDataBean != null) {
                // The points arc is shown only when isPointsDashboardEnabled is true. Its values are filled
                // either way.
                if (!AppPreferences.isPointsDashboardEnabled) {
                    holder.binding.llyPoint.visibility = View.GONE
                } else {
                    holder.binding.llyPoint.visibility = View.VISIBLE
                }
                // The step arc is filled whether or not the points arc is visible.
                fillStepArcValue(
                    dashboardDataBean, holder.binding.txtSteps,
                    holder.binding.txtPersonalValue, holder.binding.arcPersonalGoal
                )
                fillPointsArcValue(
                    dashboardDataBean, holder.binding.txtPoint,
                    holder.binding.txtPointValue, holder.binding.arcPoint
                )

            }

            val UPDATE_DELAY = 2000
            Handler().postDelayed({
            }, UPDATE_DELAY.toLong())

        } catch (e: Exception) {
            AndroidLog.logException("Megha", e)
        }

    }

    fun fillStepArcValue(
        dashboardDataBean: DashboardDataBean,
        txtSteps: TextView,
        txtValue: TextView,
        arcPersonalGoal: ArcProgress
    ) {
        txtValue.text= Utils.formateNumberDouble(dashboardDataBean.steps.toString().toDouble())
        arcPersonalGoal.setMyProgress(
            Utils.getPercentage(
                dashboardDataBean.steps,
                dashboardDataBean.personalGoal
            ).toInt()
        )
    }

    /**
     * Chooses the points source from pointsTypeInAppDashboard, compared case-insensitively. Daily
     * computes progress from points and personalPointsGoal; Weekly and Quarterly use their
     * precomputed progress fields; any other value falls to the monthly totals.
     */
    fun fillPointsArcValue(
        dashboardDataBean: DashboardDataBean,
        txtPoint: TextView,
        txtPointValue: TextView,
        arcPoint: ArcProgress
    ) {
        // A null type throws here; in onBindViewHolder that exception is caught and logged.
        if (dashboardDataBean.pointsTypeInAppDashboard!!
                .equals("Daily", ignoreCase = true)
        ) {
            txtPoint.text = getPointsText()
            txtPointValue.text= Utils.formateNumberDouble(dashboardDataBean.points.toString().toDouble())
            arcPoint.setMyProgress(
                Utils.getPercentage(
                    dashboardDataBean.points,
                    dashboardDataBean.personalPointsGoal
                ).toInt()
            )
        } else if (dashboardDataBean.pointsTypeInAppDashboard!!
                .equals("Weekly", ignoreCase = true)
        ) {
            txtPoint.text = getPointsText()
            txtPointValue.text= Utils.formateNumberDouble(dashboardDataBean.weekTotalPoints.toString().toDouble())
            arcPoint.setMyProgress(dashboardDataBean.weekTotalPointsProgress.toInt())
        } else if (dashboardDataBean.pointsTypeInAppDashboard!!
                .equals("Quarterly", ignoreCase = true)
        ) {
            txtPoint.text = getPointsText()
            txtPointValue.text= Utils.formateNumberDouble(dashboardDataBean.quarterTotalPoints.toString().toDouble())
            arcPoint.setMyProgress(dashboardDataBean.quarterTotalPointsProgress.toInt())
        } else {
            txtPoint.text = getPointsText()
            txtPointValue.text= Utils.formateNumberDouble(dashboardDataBean.monthTotalPoints.toString().toDouble())
            arcPoint.setMyProgress(dashboardDataBean.monthTotalPointsProgress.toInt())
        }
    }

    /**
     * Maps the points type to its label resource. A null bean or type becomes "" and therefore
     * gets the monthly label, the same fallback fillPointsArcValue uses.
     */
    fun getPointsText(): String {
        var pType = dashboardDataBean?.pointsTypeInAppDashboard?: ""
        // Lowercasing with Locale.ROOT keeps the match independent of the device language's casing
        // rules.
        var strId = when (pType.lowercase(Locale.ROOT)) {
            "daily" -> R.string.daily_points
            "weekly" -> R.string.Weekly_points
            "quarterly" -> R.string.quarterly_points
            else -> R.string.monthly_points
        }
        return if (strId==0) "" else mContext.getString( strId)
    }

    /**
     * Returns the same label resource whatever the data is.
     */
    fun getStepsText(): String {
        return mContext.getString( R.string.daily_steps)
    }

    /**
     * The adapter always shows exactly one card.
     */
    override fun getItemCount(): Int {
        return 1
    }


}
