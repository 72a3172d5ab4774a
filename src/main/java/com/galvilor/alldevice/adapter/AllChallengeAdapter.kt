/*
 * Binds a mixed list of challenge beans to a RecyclerView, with one row layout and one holder
 * class per challenge type number. RecyclerView asks getItemViewType for each bean's type.
 * onCreateViewHolder inflates the matching layout into a holder, and onBindViewHolder passes the
 * bean to that holder's generateView. generateView casts the bean to its own bean class and fills
 * the row. Adapter-level helpers build the day-count texts, pick teams by rank or by the user's
 * team flag, and build the overflow popup menus. Every navigation goes through the activity's
 * pushFragments, with the bean or its rules text in a Bundle.
 */
package com.galvilor.alldevice.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BadgeChallengeDataBean
import com.galvilor.alldevice.bean.BeTheBestDataBean
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.bean.BeatTheExecutivesDataBean
import com.galvilor.alldevice.bean.MainChallengeBean
import com.galvilor.alldevice.bean.StepTickerDataBean
import com.galvilor.alldevice.bean.TournamentDataBean
import com.galvilor.alldevice.bean.VirtualWalkDataBean
import com.galvilor.alldevice.fragment.BeTheBestChallengeDetailsFragment
import com.galvilor.alldevice.fragment.BeatTheExecutivesChallengeDetailsFragment
import com.galvilor.alldevice.fragment.ChallengeInfoFragment
import com.galvilor.alldevice.fragment.ChallengeMapFragment
import com.galvilor.alldevice.fragment.ChallengeRulesFragment
import com.galvilor.alldevice.fragment.StepOffChallengeDetailsFragment
import com.galvilor.alldevice.fragment.TournamentChallengeFragment
import com.galvilor.alldevice.fragment.VirtualWalkChallengeFragment
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.ExpandableHeightGridView
import com.galvilor.alldevice.views.RectangleProgressbar
import com.galvilor.alldevice.views.RoundedImageView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The activity passed in serves as the Context for inflating layouts, reading string resources and
 * loading images, and as the navigator through pushFragments. data is a public var read directly
 * by position. Replacing it changes nothing on screen until RecyclerView is notified through one
 * of the standard notify calls.
 */
class AllChallengeAdapter(private val context: GalviLorFragmentActivity, var data: List<MainChallengeBean>) : RecyclerView.Adapter<AllChallengeAdapter.MyViewHolder>() {

    /**
     * Built once from the activity and shared by every onCreateViewHolder call, so all rows
     * inflate with the activity's theme.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        AndroidLog.i(tag, "AllChallengeAdapter called....")
    }

    /**
     * RecyclerView keeps a separate pool of recycled holders for each value returned here, so a
     * holder built for one challenge type is only rebound to beans of that same type.
     * onCreateViewHolder switches on this same number, so the two must agree.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return data[position].type
    }

    /**
     * Maps the challenge type number to a layout and holder class. Types 1 to 11 are all listed,
     * and each type gets its own holder class. Inflation uses attachToRoot false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        // Starts as null and stays null if the type is not one of the listed values or if
        // inflation throws inside the try.
        var holder: MyViewHolder? = null

        AndroidLog.i(tag, "viewType :: $viewType")

        // The view type is the challenge type of the bean
        try {
            when (viewType) {
                1 -> {
                    holder = StepTickerHolder(inflater.inflate(R.layout.row_step_ticker_child_item_new, parent, false), viewType)
                }
                3 -> {
                    holder = BadgeChallengeHolder(inflater.inflate(R.layout.layout_badge_challenge_screen_new, parent, false), viewType)
                }
                6 -> {
                    holder = TournamentChallengeHolder(inflater.inflate(R.layout.row_tournament_challenge_new, parent, false), viewType)
                }
                7 -> {
                    holder = WonTournamentChallengeHolder(inflater.inflate(R.layout.layout_won_tournament_challenge, parent, false), viewType)
                }
                2 -> {
                    holder = VirtualWalkHolder(inflater.inflate(R.layout.row_virtual_walk_child_item_new, parent, false), viewType)
                }
                // Type 11 inflates the same layout as type 2 but uses a different holder. The two
                // differ only in which fragment a tap opens.
                11 -> {
                    holder = CustomVirtualWalkHolder(inflater.inflate(R.layout.row_virtual_walk_child_item_new, parent, false), viewType)
                }
                8 -> {
                    holder = StepOffChallengeHolder(inflater.inflate(R.layout.row_step_off_challenge_child_item_new, parent, false), viewType)
                }
                5 -> {
                    holder = StarWarsHolder(inflater.inflate(R.layout.row_star_wars_child_item_stars_and_plane_new, parent, false), viewType)
                }
                9 -> {
                    holder = BeatTheExecutivesChallengeHolder(inflater.inflate(R.layout.row_beat_the_executives_challenge_child_item_new, parent, false), viewType)
                }
                4 -> {
                    holder = BeTheBestHolder(inflater.inflate(R.layout.row_be_the_best_child_item_new, parent, false), viewType)
                }
                10 -> {
                    holder = WonBeatTheExecutivesChallengeHolder(inflater.inflate(R.layout.row_won_beat_the_executives_challenge_child_item_new, parent, false), viewType)
                }
            }

        } catch (e: Exception) {
            // An inflation failure is only logged here. The non-null assertion below then throws,
            // because holder is still null.
            AndroidLog.i(tag, "Exception 1.." + e.message + e.cause)
        }
        // Every bean type in data must be one of the numbers above. Any other value reaches this
        // line with holder null and throws a NullPointerException out of onCreateViewHolder.
        return holder!!
    }

    /**
     * Called for the first bind and again every time RecyclerView reuses a holder for another
     * position of the same type. The holder's generateView must therefore overwrite whatever the
     * previous bean left in the row.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val mainChallengeBean = data[position]
        AndroidLog.i(tag, "mainChallengeBean.getType() :: " + mainChallengeBean.type)
        // Most holders also wrap their own work in try blocks, so this outer catch mainly guards
        // against the base generateView or a holder throwing outside its own guards. A failure
        // here only logs, and the row keeps its earlier content.
        try {
            holder.generateView(mainChallengeBean)
        } catch (e: Exception) {
            AndroidLog.i(tag, "Exception.." + e.message + e.cause)
        }
    }

    override fun getItemCount(): Int {
        // The count is logged on every call, and RecyclerView calls this often during layout and
        // scrolling.
        AndroidLog.i(tag, "count :: " + data.size)
        return data.size
    }

    /**
     * Anchors the popup to the tapped view and inflates the step ticker menu into it.
     * StepTickerHolder calls this with its llOption, and only when the bean has info text.
     */
    private fun showPopupMenu(view: View, stepTickerDataBean: StepTickerDataBean) {
        AndroidLog.i(tag, "showPopupMenu clicked...")
        val popup = PopupMenu(view.context, view)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.step_ticker_challenge_menu, popup.menu)
        // The listener ignores menuItem, so any entry in this menu opens the info screen.
        // Returning true marks the click as handled.
        popup.setOnMenuItemClickListener { menuItem ->
            AndroidLog.i(tag, "info button clicked...")
            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.INFORMATION)
            val challengeInfoFragment = ChallengeInfoFragment()
            val bundle = Bundle()
            // The key "Info" is the one ChallengeInfoFragment is given here. Changing it on one
            // side requires the same change on the other.
            bundle.putString("Info", stepTickerDataBean.info)
            challengeInfoFragment.arguments = bundle
            context.pushFragments(challengeInfoFragment)
            true

        }
        popup.show()

    }


    /**
     * Only the exact values 1, 2, 3, 21, 22, 23 and 31 get st, nd or rd. Every other value gets
     * th. For example, 22 gives "22nd", 12 gives "12th" and 11 gives "11th". Values outside 1 to
     * 31 are not rejected, so 0 gives "0th". Called by WonTournamentChallengeHolder; the virtual
     * walk holders use Utils.getDateSuffix instead.
     */
    fun getDateSuffix(day: Int): String {
        return if (day == 1) {
            "" + day + "st"
        } else if (day == 2) {
            "" + day + "nd"
        } else if (day == 3) {
            "" + day + "rd"
        } else if (day == 31) {
            "" + day + "st"
        } else if (day == 21) {
            "" + day + "st"
        } else if (day == 22) {
            "" + day + "nd"
        } else if (day == 23) {
            "" + day + "rd"
        } else {
            "" + day + "th"
        }
    }

    /**
     * Turns a challenge's dates into the row's days-left text. A negative count means finished,
     * and a positive count gives "N of T days left" built from string resources. A count of
     * exactly zero, or any exception, gives the indefinite text. The format string must match how
     * startDate and endDate are written, for example "yyyy-MM-dd" or "MMM dd, yyyy" as the holders
     * pass it.
     */
    fun getDaysLeft(startDate: String?, endDate: String?, format: String?): String {
        var sub: String? = null
        try {
            // Only the end date decides which of the three branches runs. The start date is used
            // only for the total in the positive branch.
            val days = Utils.getDaysDifferenceFromToday(endDate, format)
            if (days < 0) {
                sub = context.getString(R.string.finished)
            } else if (days > 0) {
                try {
                    // If the total cannot be worked out, the inner catch still shows the remaining
                    // count without "of T". For example, 5 days left of a 30-day challenge gives
                    // "5 of 30 days left", and the fallback gives "5 days left".
                    val totalDays = Utils.getDaysDifferenceAndIncludeEndDay(startDate, endDate, format)
                    sub = days.toString() + " " + context.getString(R.string.of__) + " " + totalDays + " " + context.getString(R.string.days_left)
                } catch (e: Exception) {
                    sub = days.toString() + " " + context.getString(R.string.days_left)
                }
            } else {
                // Zero falls here together with parse failures. A challenge on its final counted
                // day therefore shows the indefinite text, not a count.
                sub = context.getString(R.string.indefinite)
            }
        } catch (e: Exception) {
            // Any exception from the date helper ends here, including a null or unparsable end
            // date. The method never throws, and the final non-null assertion always has a value.
            sub = context.getString(R.string.indefinite)
        }

        return sub!!
    }

    /**
     * Beat-the-executives variant of getDaysLeft. It has no "of T" total and chooses between
     * singular and plural resources. After the end date, it counts down to syncDate, read with the
     * same format string.
     */
    fun getDaysLeftBTE(endDate: String?, format: String?, syncDate: String?): String {
        var sub: String? = null
        try {
            val days = Utils.getDaysDifferenceFromToday(endDate, format)

            if (days < 0) {
                // After the end, members may still have days left to sync their steps
                val lastSyncDays = Utils.getDaysDifferenceFromToday(syncDate, format)
                // A positive count to syncDate gives "finished, N day(s) left to sync steps". Zero
                // or a negative count gives plain finished. For example, ended yesterday with sync
                // in 2 days gives the plural sync text with 2.
                if (lastSyncDays > 0) {
                    if (lastSyncDays == 1)
                        sub = context.getString(R.string.finished_) + " " + lastSyncDays + " " + context.getString(R.string.day_left_to_sync_steps)
                    else
                        sub = context.getString(R.string.finished_) + " " + lastSyncDays + " " + context.getString(R.string.days_left_to_sync_steps)
                } else
                    sub = context.getString(R.string.finished)
            } else if (days > 0) {
                // Exactly 1 uses the singular day_left resource, and any larger count uses
                // days_left. For example, 1 gives "1 day left" and 4 gives "4 days left".
                if (days == 1)
                    sub = days.toString() + " " + context.getString(R.string.day_left)
                else
                    sub = days.toString() + " " + context.getString(R.string.days_left)
            } else {
                sub = context.getString(R.string.indefinite)
            }
        } catch (e: Exception) {
            sub = context.getString(R.string.indefinite)
        }

        return sub!!
    }

    /**
     * Used by StarWarsHolder. The view may be null in the signature, but it is asserted non-null
     * on the first use, so a null anchor throws before any popup exists.
     */
    private fun showPopupMenuStarWars(view: View?, beTheBestDataBean: BeTheBestDataBean) {
        AndroidLog.i(tag, "showPopupMenu clicked...")
        val popup = PopupMenu(view!!.context, view)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.star_wars_challenge_menu, popup.menu)
        // menuItem is not checked, so any entry in this menu opens the rules screen with the
        // bean's rules text under the key "Rules".
        popup.setOnMenuItemClickListener { menuItem ->
            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.RULES)
            AndroidLog.i(tag, "Rules button clicked...")
            val challengeRulesFragment = ChallengeRulesFragment()
            val bundle = Bundle()
            bundle.putString("Rules", beTheBestDataBean.rules)
            challengeRulesFragment.arguments = bundle
            context.pushFragments(challengeRulesFragment)
            true
        }
        popup.show()

    }

    /**
     * Fills one team slot of the plane-style layout: name, formatted total, and either a slide-in
     * animation or a static image. All view parameters may be null in the signature. A null where
     * it is asserted throws, the catch below logs it, and the remaining steps for that slot are
     * skipped.
     */
    fun setTeamView(team: BeTheBestTeamDataBean?, linearTeamLayout: LinearLayout?, teamName: CustomTextView?, teamSteps: CustomTextView?, teamImage: ImageView?, teamImageResource: Int, linearTeamNameAndSteps: LinearLayout?) {
        try {
            if (team != null) {
                teamName!!.text = team.name
                teamSteps!!.text = "" + Utils.formateNumber(team.total)
                // The threshold is strict: a total of 101 animates and 100 does not. Only the
                // non-animated branch sets teamImageResource and the top margin. An animated image
                // keeps whatever background it already has.
                if (team.total > 100) {

                    // Slide the plane in from the lower left
                    teamImage!!.post {
                        // The block runs through post, so it executes on a later pass of the UI
                        // thread's message queue. The screen location read here is only logged.
                        val location = IntArray(2)
                        teamImage.getLocationOnScreen(location)
                        AndroidLog.i(tag, "x new1: " + location[0] + "y : " + location[1])

                        val translationX = teamImage.translationX
                        val translationY = teamImage.translationY

                        // The values are pixel offsets: from x minus 150 to x, and from y plus 150
                        // to y. With both translations at 0, the plane starts 150 px left of and
                        // 150 px below its resting place and ends exactly there.
                        val translateAnimation = TranslateAnimation(translationX - 150, translationX, translationY + 150, translationY)

                        // One second. The name and steps block stays hidden for this whole time,
                        // because it is revealed only in onAnimationEnd.
                        translateAnimation.duration = 1000
                        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {
                            }

                            // The safe call means a null block is skipped quietly here, unlike in
                            // the static branch, where a null block throws.
                            override fun onAnimationEnd(animation: Animation) {
                                linearTeamNameAndSteps?.visibility = View.VISIBLE
                            }

                            override fun onAnimationRepeat(animation: Animation) {
                            }
                        })

                        teamImage.startAnimation(translateAnimation)

                    }
                } else {
                    // A low total shows the name and steps at once, with no animation, and shrinks
                    // the team's container to wrap its content.
                    linearTeamNameAndSteps!!.visibility = View.VISIBLE

                    var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    linearTeamLayout!!.layoutParams = params

                    teamImage!!.setBackgroundResource(teamImageResource)
                    // The cast assumes the image sits directly inside a LinearLayout. Any other
                    // parent makes the cast throw, and the catch below logs it.
                    params = teamImage.layoutParams as LinearLayout.LayoutParams
                    // Margins here are raw pixels, not dp, so the gap above the image varies with
                    // screen density.
                    params.setMargins(0, 10, 0, 0)
                    teamImage.layoutParams = params
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(tag, "Exception..." + e.message + e.cause)
        }

    }

    /**
     * Starts from the first team's total and keeps the smallest. For example, totals 300, 120 and
     * 450 give 120. A null first entry returns 0 at once. The list must be non-empty, and every
     * entry after a non-null first one must be non-null, because each is asserted inside the loop.
     */
    fun getMinSteps(starWarsTeams: ArrayList<BeTheBestTeamDataBean?>): Long {
        var minSteps: Long = 0
        if (starWarsTeams[0] == null)
            return minSteps
        minSteps = starWarsTeams[0]!!.total
        for (team in starWarsTeams) {
            if (team!!.total < minSteps) {
                minSteps = team.total
            }
        }
        return minSteps
    }

    /**
     * Returns the largest total, starting from 0, so a null list, an empty list or all totals at
     * or below 0 give 0. For example, 800, 4200 and 3000 give 4200. A null entry inside the list
     * throws at the assertion, which StarWarsHolder's surrounding try catches.
     */
    fun getMaxSteps(starWarsTeams: ArrayList<out BeTheBestTeamDataBean?>?): Long {
        var maxSteps: Long = 0
        if (starWarsTeams != null) {
            for (team in starWarsTeams) {
                if (team!!.total > maxSteps) {
                    maxSteps = team.total
                }
            }
        }
        return maxSteps
    }

    /**
     * Builds the be-the-best overflow menu. The menu resource depends on whether the bean has
     * rules, so the Rules entry appears only when there is rules text to show.
     */
    private fun showBeTheBestPopupMenu(view: View, beTheBestDataBean: BeTheBestDataBean) {
        AndroidLog.i(tag, "showPopupMenu clicked...")
        val popup = PopupMenu(view.context, view)
        val inflater = popup.menuInflater
        // checkNullorBlank decides. Blank rules select the menu file without rules, and the
        // listener below still handles both item ids.
        if (!Utils.checkNullorBlank(beTheBestDataBean.rules))
            inflater.inflate(R.menu.be_the_best_menu, popup.menu)
        else
            inflater.inflate(R.menu.be_the_best_menu_without_rules, popup.menu)

        // Dispatches on the item id: optRules opens the rules text and optDetails opens the
        // details screen with the whole bean. Any other id does nothing but still returns true, so
        // the click counts as handled.
        popup.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.optRules) {

                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.RULES)
                AndroidLog.i(tag, "Rules button clicked...")
                val challengeRulesFragment = ChallengeRulesFragment()
                val bundle = Bundle()
                bundle.putString("Rules", beTheBestDataBean.rules)
                challengeRulesFragment.arguments = bundle
                context.pushFragments(challengeRulesFragment)
            } else if (menuItem.itemId == R.id.optDetails) {
                AndroidLog.i(tag, "Details button clicked...")
                AndroidLog.i(tag, "Rules button clicked...")
                val beTheBestChallengeDetailsFragment = BeTheBestChallengeDetailsFragment()
                val bundle = Bundle()
                // The whole bean goes into the Bundle as Serializable, so BeTheBestDataBean and
                // everything it holds must stay serializable.
                bundle.putSerializable("BeTheBestDataBean", beTheBestDataBean)
                beTheBestChallengeDetailsFragment.arguments = bundle
                context.pushFragments(beTheBestChallengeDetailsFragment)
            }
            true
        }
        popup.show()

    }

    /**
     * Linear search for the first team with the given rank, skipping null entries. If two teams
     * share a rank, the earlier one in the list wins. A null list or no match returns null, which
     * BeTheBestHolder treats as a missing rank.
     */
    fun getTeam(rank: Int, bestTeamDataBeans: ArrayList<out BeTheBestTeamDataBean?>?): BeTheBestTeamDataBean? {
        if (bestTeamDataBeans != null) {
            for (beTheBestTeamDataBean in bestTeamDataBeans) {
                if (beTheBestTeamDataBean != null && beTheBestTeamDataBean.rank == rank)
                    return beTheBestTeamDataBean
            }
        }
        return null
    }

    /**
     * The menu always comes from badge_challenge_menu. BadgeChallengeHolder hides the button that
     * opens it when the bean has no rules.
     */
    private fun showBadgeChallengePopupMenu(view: View, badgeChallengeDataBean: BadgeChallengeDataBean) {
        AndroidLog.i(tag, "showPopupMenu clicked...")
        val popup = PopupMenu(view.context, view)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.badge_challenge_menu, popup.menu)

        // Only optRules has an action. Any other id in this menu is consumed with no effect.
        popup.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.optRules) {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.RULES)
                AndroidLog.i(tag, "Rules button clicked...")
                val challengeRulesFragment = ChallengeRulesFragment()
                val bundle = Bundle()
                bundle.putString("Rules", badgeChallengeDataBean.rules)
                challengeRulesFragment.arguments = bundle
                context.pushFragments(challengeRulesFragment)
            }
            true
        }
        popup.show()

    }

    /**
     * Same two-menu choice as showBeTheBestPopupMenu, keyed on blank rules. Its details entry
     * opens the step-off details screen instead of the be-the-best one.
     */
    private fun showStepOffPopupMenu(view: View, beTheBestDataBean: BeTheBestDataBean) {
        AndroidLog.i(tag, "showPopupMenu clicked...")
        val popup = PopupMenu(view.context, view)
        val inflater = popup.menuInflater
        if (!Utils.checkNullorBlank(beTheBestDataBean.rules))
            inflater.inflate(R.menu.step_off_challange_menu, popup.menu)
        else
            inflater.inflate(R.menu.step_off_challange_menu_without_rules, popup.menu)

        popup.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.optRules) {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.RULES)
                AndroidLog.i(tag, "Rules button clicked...")
                val challengeRulesFragment = ChallengeRulesFragment()
                val bundle = Bundle()
                bundle.putString("Rules", beTheBestDataBean.rules)
                challengeRulesFragment.arguments = bundle
                context.pushFragments(challengeRulesFragment)
            } else if (menuItem.itemId == R.id.optDetails) {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.RULES)
                AndroidLog.i(tag, "Rules button clicked...")
                val stepOffChallengeDetailsFragment = StepOffChallengeDetailsFragment()
                val bundle = Bundle()
                bundle.putSerializable("BeTheBestDataBean", beTheBestDataBean)
                stepOffChallengeDetailsFragment.arguments = bundle
                context.pushFragments(stepOffChallengeDetailsFragment)
            }
            true
        }
        popup.show()

    }

    /**
     * Returns its argument unchanged after logging it. A null category reaches the TextView as
     * null.
     */
    fun getChallengeType(type: String?): String? {
        AndroidLog.i(tag, "Type : " + type)
        return type
    }

    /**
     * Builds the countdown shown before a challenge begins. A positive difference gives "starting
     * in N day(s)" with a trailing space. Zero, a negative difference or any exception gives the
     * indefinite text. The caller passes today already formatted as "yyyy-MM-dd".
     */
    fun getDaysLeftInStarting(todayDate: String?, startDate: String?): String {
        var sub: String? = null
        try {
            val days = Utils.getDaysDifference(todayDate, startDate)
            if (days > 0) {
                if (days == 1)
                    // Exactly 1 picks the singular resource, so 1 gives "starting in 1 day " and 3
                    // gives "starting in 3 days ".
                    sub = context.getString(R.string.starting_in) + " " + days + " " + context.getString(R.string.day__) + " "
                else
                    sub = context.getString(R.string.starting_in) + " " + days + " " + context.getString(R.string.days__) + " "
            } else {
                sub = context.getString(R.string.indefinite)
            }
        } catch (e: Exception) {
            sub = context.getString(R.string.indefinite)
        }

        return sub!!
    }

    /**
     * Treats a difference of zero or less between today and startDate as started. Any exception,
     * such as an unparsable start date, leaves the result false. The holder then orders the teams
     * as it does before the start.
     */
    fun isChallengeStarted(beatTheExecutivesDataBean: BeatTheExecutivesDataBean): Boolean {
        var isStarted = false
        try {
            // SimpleDateFormat here uses the device's default locale and time zone, so "today" is
            // the local calendar day.
            val todayDate = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
            val days = Utils.getDaysDifference(todayDate, beatTheExecutivesDataBean.startDate)
            if (days <= 0)
                isStarted = true
        } catch (e: Exception) {
            AndroidLog.i(tag, "Exception in setting days left.." + e.message + e.cause)
        }

        return isStarted
    }

    /**
     * Reads only indexes 0 and 1. A list with fewer than two entries throws, and the catch turns
     * that into null. The first entry wins if it is the user's team, otherwise the second entry if
     * it is. If neither is marked, the second entry is returned anyway.
     */
    fun getMyTeam(teamsBeans: ArrayList<out BeTheBestTeamDataBean?>?): BeTheBestTeamDataBean? {
        try {
            if (teamsBeans != null) {
                // Both reads come before any check. For example, a one-team list fails on index 1
                // even when index 0 is the user's team, so null is returned.
                val teamsBean1 = teamsBeans[0]
                val teamsBean2 = teamsBeans[1]
                if (teamsBean1 != null && teamsBean1.isMyTeam)
                    return teamsBean1
                else if (teamsBean2 != null && teamsBean2.isMyTeam)
                    return teamsBean2
                else if (teamsBean2 != null)
                    return teamsBean2
            }
        } catch (e: Exception) {
            AndroidLog.i(tag, "Exception in getMyTeam" + e.message + e.cause)
        }

        return null
    }

    /**
     * Mirror of getMyTeam for the team that is not the user's. With [A mine, B not], getMyTeam
     * gives A and this gives B. With [A not, B mine], this gives A. If both are flagged as the
     * user's, both methods fall back to B, and the row shows B twice.
     */
    fun getOtherTeam(teamsBeans: ArrayList<out BeTheBestTeamDataBean?>?): BeTheBestTeamDataBean? {
        try {
            if (teamsBeans != null) {

                val teamsBean1 = teamsBeans[0]
                val teamsBean2 = teamsBeans[1]

                if (teamsBean1 != null && !teamsBean1.isMyTeam)
                    return teamsBean1
                else if (teamsBean2 != null && !teamsBean2.isMyTeam)
                    return teamsBean2
                else if (teamsBean2 != null)
                    return teamsBean2


            }
        } catch (e: Exception) {
            AndroidLog.i(tag, "Exception in getOtherTeam" + e.message + e.cause)
        }

        return null
    }

    /**
     * Base class for all eleven holders. type records the view type the holder was created for.
     * itemView is asserted non-null because RecyclerView.ViewHolder requires a view.
     */
    open inner class MyViewHolder(itemView: View?, var type: Int) : RecyclerView.ViewHolder(itemView!!) {
        /**
         * Default bind that leaves the row untouched. Each holder overrides it, casts the bean to
         * its own class and fills its views.
         */
        open fun generateView(mainChallengeBean: MainChallengeBean) {

        }
    }

    /**
     * Row for type 1. All view references are resolved once, when the holder is built, and reused
     * for every bean it is later bound to.
     */
    inner class StepTickerHolder constructor(convertView: View, type: Int) : MyViewHolder(convertView, type) {

        val tag: String = StepTickerHolder::class.java.simpleName

        var llTop: LinearLayout = convertView.findViewById<LinearLayout>(R.id.llTop)
        /**
         * The title, type label and option button are searched only inside llTop. The layout must
         * nest them there, or findViewById returns null and construction fails.
         */
        var txtName : CustomTextView = llTop.findViewById<CustomTextView>(R.id.txtName)
        var txtType : CustomTextView = llTop.findViewById<CustomTextView>(R.id.txtType)
        var llOption: LinearLayout = llTop.findViewById<LinearLayout>(R.id.llOption)

        var txtSteps : CustomTextView = convertView.findViewById<CustomTextView>(R.id.txtSteps)
        private var txtAvg: CustomTextView = convertView.findViewById<CustomTextView>(R.id.txtAvg)
        var txtDaysLeft: CustomTextView = convertView.findViewById<CustomTextView>(R.id.txtDaysLeft)
        var txtTarget: CustomTextView = convertView.findViewById<CustomTextView>(R.id.txtTarget)
        var stepsProgress: RectangleProgressbar = convertView.findViewById<RectangleProgressbar>(R.id.stepsProgress)

        /**
         * A bean that is not a StepTickerDataBean fails the cast, and the outer catch skips the
         * whole bind.
         */
        override fun generateView(mainChallengeBean: MainChallengeBean) {


            try {
                val stepTickerDataBean = mainChallengeBean as StepTickerDataBean
                AndroidLog.i(tag, "stepTickerDataBean : " + stepTickerDataBean)

                txtName.text = stepTickerDataBean.name
                txtType.text = getChallengeType(mainChallengeBean.category)



                // The listener is set on every bind, so a recycled row always opens the info of
                // the bean it currently shows.
                llOption.setOnClickListener { view ->
                    AndroidLog.i(tag, "overflow menu clicked...")
                    showPopupMenu(llOption, stepTickerDataBean)
                }
                try {
                    // getDaysLeft already catches its own errors, so this try only matters if the
                    // call itself throws.
                    txtDaysLeft.text = getDaysLeft(stepTickerDataBean.startDate, stepTickerDataBean.endDate, "yyyy-MM-dd")
                } catch (e: Exception) {
                    AndroidLog.i(tag, "Exception in setting days left.." + e.message + e.cause)
                }


                try {
                    // Each number sits in its own try. A null takenSteps fails only this
                    // assertion, and the target and average still get set. The steps view then
                    // keeps whatever text it had before.
                    txtSteps.text = Utils.formateNumber(stepTickerDataBean.takenSteps!!.toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    txtTarget.text = Utils.formateNumber(stepTickerDataBean.totalSteps!!.toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    txtAvg.text = Utils.formateNumber(stepTickerDataBean.avgSteps!!.toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // toInt truncates, so a percent of 45.9 gives progress 45.
                stepsProgress.progress = stepTickerDataBean.stepPercent.toInt()

                // An empty or null info string hides the option button, because the popup's only
                // action is to show that info.
                if (stepTickerDataBean.info == null || stepTickerDataBean.info == "") {
                    llOption.visibility = View.GONE
                } else
                    llOption.visibility = View.VISIBLE

            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception in stepTicker.." + e.message + e.cause)
                e.printStackTrace()
            }

        }
    }

    /**
     * Row for type 3. It shows steps against a goal, badges earned against a badge goal, and a
     * grid of badge icons. View references are final vals resolved at construction.
     */
    inner class BadgeChallengeHolder constructor(convertView: View, type: Int) : MyViewHolder(convertView, type) {

        private val llTop: LinearLayout = convertView.findViewById<LinearLayout>(R.id.llTop)
        private val txtName : CustomTextView = llTop.findViewById<CustomTextView>(R.id.txtName)
        private val txtType : CustomTextView = llTop.findViewById<CustomTextView>(R.id.txtType)
        private val llOption: LinearLayout = llTop.findViewById<LinearLayout>(R.id.llOption)

        private val txtSteps : CustomTextView = convertView.findViewById<CustomTextView>(R.id.txtSteps)
        private val txtBadgesEarned : CustomTextView = convertView.findViewById<CustomTextView>(R.id.txtBadgesEarned)
        private val txtDaysLeft : CustomTextView = convertView.findViewById<CustomTextView>(R.id.txtDaysLeft)

        private val iconGrid: ExpandableHeightGridView = convertView.findViewById<ExpandableHeightGridView>(R.id.iconGrid)


        val tag: String = BadgeChallengeHolder::class.java.simpleName

        private var badgeChallengeIconGridAdapter: BadgeChallengeIconGridAdapter? = null

        private val llSteps: LinearLayout = convertView.findViewById<LinearLayout>(R.id.llSteps)

        private val llDaysLeft: LinearLayout = convertView.findViewById<LinearLayout>(R.id.llDaysLeft)

        private val llBadge: LinearLayout = convertView.findViewById<LinearLayout>(R.id.llBadge)

        private val ivDivider: ImageView = convertView.findViewById<ImageView>(R.id.ivDivider)
        init {
            // Set once for the holder's lifetime, because it does not depend on the bean bound
            // later.
            iconGrid.isExpanded = true
        }

        override fun generateView(mainChallengeBean: MainChallengeBean) {


            try {
                val badgeChallengeDataBean = mainChallengeBean as BadgeChallengeDataBean

                AndroidLog.i(tag, "badge data : " + badgeChallengeDataBean)

                txtType.text = getChallengeType(mainChallengeBean.category)
                txtName.text = badgeChallengeDataBean.name

                // The option button exists only to open the rules menu, so it is hidden when the
                // rules text is blank. The listener is still attached either way.
                if (!Utils.checkNullorBlank(badgeChallengeDataBean.rules))
                    llOption.visibility = View.VISIBLE
                else
                    llOption.visibility = View.GONE

                llOption.setOnClickListener { view ->
                    showBadgeChallengePopupMenu(llOption, badgeChallengeDataBean)
                }

                try {
                    txtDaysLeft.text = getDaysLeft(badgeChallengeDataBean.startDate, badgeChallengeDataBean.endDate, "yyyy-MM-dd")
                } catch (e: Exception) {
                    AndroidLog.i(tag, "Exception in setting days left.." + e.message + e.cause)
                }



                try {
                    // Utils.checkIfLathamUser decides whether the days-left row is shown. Both
                    // branches set visibility explicitly, so a recycled row never keeps the other
                    // user state.
                    if (Utils.checkIfLathamUser()){
                        llDaysLeft.visibility = View.GONE
                    }else{
                        llDaysLeft.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    AndroidLog.i(tag, "Exception in hiding days left view" + e.message + e.cause)
                }

                // Built as "mySteps steps_out_of totalSteps steps__a" from string resources. Both
                // numbers pass through Utils.formateNumber.
                txtSteps.text = Utils.formateNumber(badgeChallengeDataBean.mySteps) + " " + context.getString(R.string.steps_out_of) + " " + Utils.formateNumber(badgeChallengeDataBean.totalSteps) + " " + context.getString(R.string.steps__a)

                // badgeEarned and badgeGoal are joined as they are, without number formatting. For
                // example, 3 and 10 give "3 out_of 10 badges_s".
                txtBadgesEarned.text = badgeChallengeDataBean.badgeEarned.toString() + " " + context.getString(R.string.out_of) + " " + badgeChallengeDataBean.badgeGoal + " " + context.getString(R.string.badges_s)
                AndroidLog.i(tag, "UI HIde Overview :" + badgeChallengeDataBean.uiHideOverview)

                try{
                    // With isShowBadgeProgress false, steps, badges and the divider are all
                    // hidden. Otherwise the divider and badges show, and steps hide only when
                    // uiHideOverview is exactly the string "1". Any other value, including null,
                    // shows them.
                    if(!badgeChallengeDataBean.isShowBadgeProgress){
                        llSteps.visibility = View.GONE
                        llBadge.visibility = View.GONE
                        ivDivider.visibility = View.GONE
                    }else {
                        ivDivider.visibility = View.VISIBLE
                        if ("1" == badgeChallengeDataBean.uiHideOverview) {
                            llSteps.visibility = View.GONE
                            llBadge.visibility = View.VISIBLE
                        } else {
                            llSteps.visibility = View.VISIBLE
                            llBadge.visibility = View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(tag, "Exception in hide/show badge challenge progress")
                }



                // A new grid adapter is created on every bind, with the bean's badge list. The
                // grid therefore never shows the badges of the bean this holder showed before.
                badgeChallengeIconGridAdapter = BadgeChallengeIconGridAdapter(context, R.layout.row_badge_challenge_icon_child_item_new, badgeChallengeDataBean.badges)
                iconGrid.adapter = badgeChallengeIconGridAdapter


            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception in be the best adapter.." + e.message + e.cause)
            }

        }
    }

    /**
     * Row for type 4. It shows up to three teams by rank with steps, names and pictures, plus an
     * optional HTML message above them.
     */
    inner class BeTheBestHolder constructor(convertView: View, type: Int) : MyViewHolder(convertView, type) {

        val tag: String = BeTheBestHolder::class.java.simpleName

        private var llTop: LinearLayout = convertView.findViewById<LinearLayout>(R.id.llTop)
        var txtName : CustomTextView = llTop.findViewById<CustomTextView>(R.id.txtName)
        var txtType : CustomTextView = llTop.findViewById<CustomTextView>(R.id.txtType)
        private var llOption: LinearLayout = llTop.findViewById<LinearLayout>(R.id.llOption)

        var txtStepsToWin: CustomTextView = convertView.findViewById<CustomTextView>(R.id.txtStepsToWin)
        private var txtStepsOne: CustomTextView = convertView.findViewById<CustomTextView>(R.id.tvTeamOneSteps)
        private var txtStepsTwo: CustomTextView = convertView.findViewById<CustomTextView>(R.id.tvTeamTwoSteps)
        private var txtStepsThree: CustomTextView = convertView.findViewById<CustomTextView>(R.id.tvTeamThreeSteps)

        private var txtTeamOne: CustomTextView = convertView.findViewById<CustomTextView>(R.id.txtTeamOne)
        private var txtTeamTwo: CustomTextView = convertView.findViewById<CustomTextView>(R.id.txtTeamTwo)
        private var txtTeamThree: CustomTextView = convertView.findViewById<CustomTextView>(R.id.txtTeamThree)

        private var rlTeamOne : RelativeLayout = convertView.findViewById<RelativeLayout>(R.id.rlTeamOne)
        private var rlTeamTwo : RelativeLayout = convertView.findViewById<RelativeLayout>(R.id.rlTeamTwo)
        private var rlTeamThree : RelativeLayout = convertView.findViewById<RelativeLayout>(R.id.rlTeamThree)

        private var imgRank: ImageView = convertView.findViewById<ImageView>(R.id.imgRank)

        private var viewTeamOne : ImageView = convertView.findViewById<ImageView>(R.id.viewTeamOne)
        private var viewTeamTwo : ImageView = convertView.findViewById<ImageView>(R.id.viewTeamTwo)
        private var ivTeamOne : RoundedImageView = convertView.findViewById<RoundedImageView>(R.id.ivTeamOne)
        private var ivTeamTwo : RoundedImageView = convertView.findViewById<RoundedImageView>(R.id.ivTeamTwo)
        private var ivTeamThree : RoundedImageView = convertView.findViewById<RoundedImageView>(R.id.ivTeamThree)


        override fun generateView(mainChallengeBean: MainChallengeBean) {
            try {
                val beTheBestDataBean = mainChallengeBean as BeTheBestDataBean


                txtType.text = getChallengeType(mainChallengeBean.category)
                txtName.text = beTheBestDataBean.name


                llOption.setOnClickListener { view -> showBeTheBestPopupMenu(llOption, beTheBestDataBean) }
                // The message is shown only when isMessageResponse is true and the text is
                // non-empty. A true flag with a null message fails the assertion, and the outer
                // catch skips the rest of the bind.
                if (beTheBestDataBean.isMessageResponse) {
                    val message = beTheBestDataBean.message!!
                    if (message.length > 0) {
                        txtStepsToWin.visibility = View.VISIBLE
                        // API 24 and later take the two-argument fromHtml with compact mode, and
                        // older versions use the single-argument form. Both render the message's
                        // HTML tags as styled text.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            txtStepsToWin.text = Html.fromHtml(beTheBestDataBean.message, Html.FROM_HTML_MODE_COMPACT)
                        } else {
                            txtStepsToWin.text = Html.fromHtml(beTheBestDataBean.message)
                        }
                    } else
                        txtStepsToWin.visibility = View.GONE
                } else {
                    txtStepsToWin.visibility = View.GONE
                }
                // A null team list becomes an empty list. getTeam then finds no rank 1, and all
                // three rows are hidden.
                val teams = beTheBestDataBean.teams ?: ArrayList()
                // Every team row, divider and the rank image are made visible first, because a
                // recycled holder may still carry rows hidden by an earlier bind.
                rlTeamOne.visibility = View.VISIBLE
                rlTeamTwo.visibility = View.VISIBLE
                rlTeamThree.visibility = View.VISIBLE
                viewTeamOne.visibility = View.VISIBLE
                viewTeamTwo.visibility = View.VISIBLE
                imgRank.visibility = View.VISIBLE

                // Teams are shown by rank; missing ranks hide their rows
                if (teams != null) {
                    // Each lower rank is looked up only when the one above it exists. For example,
                    // teams with ranks 1 and 3 show team 1 only, because rank 2 is missing and
                    // both rows 2 and 3 are hidden even though rank 3 exists.
                    val team1 = getTeam(1, teams)
                    if (team1 != null) {
                        txtStepsOne.text = "" + Utils.formateNumber(team1.total)
                        // The name is asserted non-null and uppercased with the device's default
                        // locale.
                        txtTeamOne.text = team1.name!!.uppercase(Locale.getDefault())

                        // A blank picture skips loadImage, so the image view keeps whatever it
                        // showed before.
                        if (!Utils.checkNullorBlank(team1.picture)) {
                            Utils.loadImage(context, ivTeamOne, team1.picture)
                        }

                        val team2 = getTeam(2, teams)
                        if (team2 != null) {
                            txtStepsTwo.text = "" + Utils.formateNumber(team2.total)
                            txtTeamTwo.text = team2.name!!.uppercase(Locale.getDefault())

                            if (!Utils.checkNullorBlank(team2.picture)) {
                                Utils.loadImage(context, ivTeamTwo, team2.picture)
                            }

                            val team3 = getTeam(3, teams)
                            if (team3 != null) {
                                txtStepsThree.text = "" + Utils.formateNumber(team3.total)
                                txtTeamThree.text = team3.name!!.uppercase(Locale.getDefault())

                                if (!Utils.checkNullorBlank(team3.picture)) {
                                    Utils.loadImage(context, ivTeamThree, team3.picture)
                                }
                            } else {
                                // Only rank 3 is missing, so the third row and the divider before
                                // it are hidden.
                                rlTeamThree.visibility = View.GONE
                                viewTeamTwo.visibility = View.GONE
                            }
                        } else {
                            // Rank 2 is missing, so rows 2 and 3 and both dividers are hidden, and
                            // only team 1 remains.
                            rlTeamTwo.visibility = View.GONE
                            rlTeamThree.visibility = View.GONE
                            viewTeamTwo.visibility = View.GONE
                            viewTeamOne.visibility = View.GONE
                        }
                    } else {
                        // Rank 1 is missing, so every team row, both dividers and the rank image
                        // are hidden.
                        rlTeamOne.visibility = View.GONE
                        rlTeamTwo.visibility = View.GONE
                        rlTeamThree.visibility = View.GONE
                        viewTeamOne.visibility = View.GONE
                        viewTeamTwo.visibility = View.GONE
                        imgRank.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception in be the best adapter.." + e.message + e.cause)
            }

        }
    }

    /**
     * Row for type 5. Up to five teams appear as planes around a globe whose size follows the
     * highest team total. All views are nullable fields filled in init, so any that the layout
     * lacks stay null.
     */
    inner class StarWarsHolder constructor(convertView: View, type: Int) : MyViewHolder(convertView, type) {

        /**
         * Remembered at each bind, so startStarWarsAnimation can read the teams of the bean this
         * holder currently shows.
         */
        var mainChallengeBean: MainChallengeBean? = null
        val tag: String = StarWarsHolder::class.java.simpleName
        var llTop: LinearLayout? = null
        var txtName : CustomTextView? = null
        var txtType : CustomTextView? = null
        var llOption: LinearLayout? = null
        var txtDaysLeft : CustomTextView? = null

        private var imgSmallGlobe: ImageView? = null
        private var imgMediumGlobe: ImageView? = null
        private var imgBigGlobe: ImageView? = null


        var llTeam1: LinearLayout? = null
        var llTeam2: LinearLayout? = null
        private var llTeam3: LinearLayout? = null
        private var llTeam4: LinearLayout? = null
        private var llTeam5: LinearLayout? = null

        private var txtTeam1Name: CustomTextView? = null
        private var txtTeam2Name: CustomTextView? = null
        private var txtTeam3Name: CustomTextView? = null
        private var txtTeam4Name: CustomTextView? = null
        private var txtTeam5Name: CustomTextView? = null

        private var txtTeam1Steps: CustomTextView? = null
        private var txtTeam2Steps: CustomTextView? = null
        private var txtTeam3Steps: CustomTextView? = null
        private var txtTeam4Steps: CustomTextView? = null
        private var txtTeam5Steps: CustomTextView? = null

        var imgTeam1: ImageView? = null
        var imgTeam2: ImageView? = null
        private var imgTeam3: ImageView? = null
        private var imgTeam4: ImageView? = null
        private var imgTeam5: ImageView? = null

        private var llTeam1NameAndSteps: LinearLayout? = null
        private var llTeam2NameAndSteps: LinearLayout? = null
        private var llTeam3NameAndSteps: LinearLayout? = null
        private var llTeam4NameAndSteps: LinearLayout? = null
        private var llTeam5NameAndSteps: LinearLayout? = null

        private var animSlide: Animation? = null


        init {

            // One try covers every lookup. An exception partway leaves the later fields null, and
            // their assertions in generateView then throw into its catch.
            try {
                llTop = convertView.findViewById<LinearLayout>(R.id.llTop)
                txtName = llTop!!.findViewById<CustomTextView>(R.id.txtName)
                txtType = llTop!!.findViewById<CustomTextView>(R.id.txtType)
                llOption = llTop!!.findViewById<LinearLayout>(R.id.llOption)

                txtDaysLeft = convertView.findViewById<CustomTextView>(R.id.txtDaysLeft)

                imgSmallGlobe = convertView.findViewById<ImageView>(R.id.imgsmallGlobe)
                imgMediumGlobe = convertView.findViewById<ImageView>(R.id.imgmediumGlobe)
                imgBigGlobe = convertView.findViewById<ImageView>(R.id.imgbigGlobe)

                llTeam1 = convertView.findViewById<LinearLayout>(R.id.llTeam1)
                llTeam2 = convertView.findViewById<LinearLayout>(R.id.llTeam2)
                llTeam3 = convertView.findViewById<LinearLayout>(R.id.llTeam3)
                llTeam4 = convertView.findViewById<LinearLayout>(R.id.llTeam4)
                llTeam5 = convertView.findViewById<LinearLayout>(R.id.llTeam5)

                txtTeam1Name = convertView.findViewById<CustomTextView>(R.id.txtTeam1Name)
                txtTeam2Name = convertView.findViewById<CustomTextView>(R.id.txtTeam2Name)
                txtTeam3Name = convertView.findViewById<CustomTextView>(R.id.txtTeam3Name)
                txtTeam4Name = convertView.findViewById<CustomTextView>(R.id.txtTeam4Name)
                txtTeam5Name = convertView.findViewById<CustomTextView>(R.id.txtTeam5Name)

                txtTeam1Steps = convertView.findViewById<CustomTextView>(R.id.txtTeam1Steps)
                txtTeam2Steps = convertView.findViewById<CustomTextView>(R.id.txtTeam2Steps)
                txtTeam3Steps = convertView.findViewById<CustomTextView>(R.id.txtTeam3Steps)
                txtTeam4Steps = convertView.findViewById<CustomTextView>(R.id.txtTeam4Steps)
                txtTeam5Steps = convertView.findViewById<CustomTextView>(R.id.txtTeam5Steps)

                imgTeam1 = convertView.findViewById<ImageView>(R.id.imgTeam1)
                imgTeam2 = convertView.findViewById<ImageView>(R.id.imgTeam2)
                imgTeam3 = convertView.findViewById<ImageView>(R.id.imgTeam3)
                imgTeam4 = convertView.findViewById<ImageView>(R.id.imgTeam4)
                imgTeam5 = convertView.findViewById<ImageView>(R.id.imgTeam5)

                llTeam1NameAndSteps = convertView.findViewById<LinearLayout>(R.id.llTeam1NameAndSteps)
                llTeam2NameAndSteps = convertView.findViewById<LinearLayout>(R.id.llTeam2NameAndSteps)
                llTeam3NameAndSteps = convertView.findViewById<LinearLayout>(R.id.llTeam3NameAndSteps)
                llTeam4NameAndSteps = convertView.findViewById<LinearLayout>(R.id.llTeam4NameAndSteps)
                llTeam5NameAndSteps = convertView.findViewById<LinearLayout>(R.id.llTeam5NameAndSteps)

                animSlide = AnimationUtils.loadAnimation(context, R.anim.slide_in)
            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception.." + e.message + e.cause)

            }


        }

        /**
         * Sets the header, the days-left text, the globe size and which team slots are visible.
         * The team names, steps and plane images are filled only by startStarWarsAnimation.
         */
        override fun generateView(mainChallengeBean: MainChallengeBean) {

            try {
                this.mainChallengeBean = mainChallengeBean
                val beTheBestDataBean = mainChallengeBean as BeTheBestDataBean


                txtType!!.text = getChallengeType(mainChallengeBean.category)
                txtName!!.text = beTheBestDataBean.name
                // The option button is hidden when there are no rules, because
                // showPopupMenuStarWars can only open rules.
                if (!Utils.checkNullorBlank(beTheBestDataBean.rules)) {
                    llOption!!.visibility = View.VISIBLE
                } else
                    llOption!!.visibility = View.GONE

                try {
                    llOption!!.setOnClickListener { view ->
                        AndroidLog.i(tag, "overflow menu clicked...")
                        showPopupMenuStarWars(llOption, beTheBestDataBean)
                    }

                } catch (e: Exception) {
                    AndroidLog.i(tag, "Exception in setting rules click.." + e.message + e.cause)
                }

                try {
                    // Dates for this type are read with "MMM dd, yyyy", not the "yyyy-MM-dd" most
                    // other holders use.
                    txtDaysLeft!!.text = getDaysLeft(beTheBestDataBean.startDate, beTheBestDataBean.endDate, "MMM dd, yyyy")
                } catch (e: Exception) {
                    AndroidLog.i(tag, "Exception in setting days left.." + e.message + e.cause)
                }

                if (beTheBestDataBean.teams != null) {
                    // The globe choice and the slot visibility share this try. A null team entry
                    // makes getMaxSteps throw, and then neither the globe nor the slots are
                    // updated for this bind.
                    try {
                        // The globe size follows the highest team total
                        val teams = beTheBestDataBean.teams
                        val max = getMaxSteps(teams)
                        // Above 5000 shows the big globe, and 1000 to 5000 the medium one.
                        // Totals under 1000 show the small one.
                        if (max > 5000) {
                            imgBigGlobe!!.visibility = View.VISIBLE
                            imgMediumGlobe!!.visibility = View.GONE
                            imgSmallGlobe!!.visibility = View.GONE
                        } else if (max <= 5000 && max >= 1000) {
                            imgBigGlobe!!.visibility = View.GONE
                            imgMediumGlobe!!.visibility = View.VISIBLE
                            imgSmallGlobe!!.visibility = View.GONE
                        } else {
                            imgBigGlobe!!.visibility = View.GONE
                            imgMediumGlobe!!.visibility = View.GONE
                            imgSmallGlobe!!.visibility = View.VISIBLE
                        }
                        // Slots past the last team are hidden, so a reused holder shows no team of an earlier challenge.
                        arrayOf(llTeam1, llTeam2, llTeam3, llTeam4, llTeam5).forEachIndexed { i, slot -> slot!!.visibility = if (i < teams!!.size) View.VISIBLE else View.INVISIBLE }
                    } catch (e: Exception) {
                        AndroidLog.i(tag, "Exception..." + e.message + e.cause)
                    }

                }
            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception in be the best adapter.." + e.message + e.cause)
            }

        }

        /**
         * Must run after generateView, because it reads the bean stored there. Before any bind,
         * the cast of a null field throws and the catch only logs it. All five name blocks are
         * hidden first, and setTeamView reveals each one at once or when its slide-in ends.
         */
        fun startStarWarsAnimation() {
            try {
                llTeam1NameAndSteps!!.visibility = View.INVISIBLE
                llTeam2NameAndSteps!!.visibility = View.INVISIBLE
                llTeam3NameAndSteps!!.visibility = View.INVISIBLE
                llTeam4NameAndSteps!!.visibility = View.INVISIBLE
                llTeam5NameAndSteps!!.visibility = View.INVISIBLE

                AndroidLog.i(tag, "StartStarWarsAnimation called..")

                val beTheBestDataBean = mainChallengeBean as BeTheBestDataBean
                if (beTheBestDataBean.teams != null) {
                    val teams = beTheBestDataBean.teams

                    // i is the 1-based slot number. Each slot has its own plane drawable, and the
                    // when has no branch past 5, so a sixth team and later are skipped.
                    var i = 1
                    if (teams != null) {
                        for (teamsBean in teams) {
                            when (i) {
                                1 -> setTeamView(teamsBean, llTeam1, txtTeam1Name, txtTeam1Steps, imgTeam1, R.drawable.star_wars_half_plane_green1, llTeam1NameAndSteps)
                                2 -> setTeamView(teamsBean, llTeam2, txtTeam2Name, txtTeam2Steps, imgTeam2, R.drawable.star_wars_half_plane_green2, llTeam2NameAndSteps)
                                3 -> setTeamView(teamsBean, llTeam3, txtTeam3Name, txtTeam3Steps, imgTeam3, R.drawable.star_wars_half_plane_green3, llTeam3NameAndSteps)
                                4 -> setTeamView(teamsBean, llTeam4, txtTeam4Name, txtTeam4Steps, imgTeam4, R.drawable.star_wars_half_plane_green4, llTeam4NameAndSteps)
                                5 -> setTeamView(teamsBean, llTeam5, txtTeam5Name, txtTeam5Steps, imgTeam5, R.drawable.star_wars_half_plane_green5, llTeam5NameAndSteps)
                            }
                            i++
                        }
                    }
                }
            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception..." + e.message + e.cause)
            }

        }
    }

    /**
     * Row for type 9. It shows two teams and a countdown that reads as "starting in" before the
     * start date and as days left or sync days afterwards. The option button opens the details
     * screen.
     */
    inner class BeatTheExecutivesChallengeHolder constructor(convertView: View, type: Int) : MyViewHolder(convertView, type) {

        val tag: String = BeatTheExecutivesChallengeHolder::class.java.simpleName

        var llTop: LinearLayout? = null
        var llOption: LinearLayout? = null
        var txtName: CustomTextView? = null
        var txtType: CustomTextView? = null
        private var imgOption: ImageView? = null

        private var txtTeam1Name: CustomTextView? = null
        private var txtTeam1Steps: CustomTextView? = null

        private var txtTeam2Name: CustomTextView? = null
        private var txtTeam2Steps: CustomTextView? = null
        var txtDaysLeft: CustomTextView? = null

        init {

            // View lookups sit in one try. The arrow image is set once here, because it never
            // changes per bean.
            try {
                llTop = convertView.findViewById<LinearLayout>(R.id.llTop)
                llOption = llTop!!.findViewById<LinearLayout>(R.id.llOption)
                txtName = llTop!!.findViewById<CustomTextView>(R.id.txtName)
                txtType = llTop!!.findViewById<CustomTextView>(R.id.txtType)
                imgOption = llTop!!.findViewById<ImageView>(R.id.imgOption)

                imgOption!!.setImageResource(R.drawable.arrow_white)

                txtTeam1Name = convertView.findViewById<CustomTextView>(R.id.txtTeam1Name)
                txtTeam1Steps = convertView.findViewById<CustomTextView>(R.id.txtTeam1Steps)

                txtTeam2Name = convertView.findViewById<CustomTextView>(R.id.txtTeam2Name)
                txtTeam2Steps = convertView.findViewById<CustomTextView>(R.id.txtTeam2Steps)

                txtDaysLeft = convertView.findViewById<CustomTextView>(R.id.txtDaysLeft)


            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception in initializing beat the executives view" + e.message + e.cause)
            }

        }

        /**
         * Team order depends on whether the challenge has started. Before the start, the user's
         * team is on the left, and after it the server's list order is used.
         */
        override fun generateView(mainChallengeBean: MainChallengeBean) {

            try {

                AndroidLog.i(tag, "beatTheExecutivesDataBean generateView ")
                val beatTheExecutivesDataBean = mainChallengeBean as BeatTheExecutivesDataBean

                AndroidLog.i(tag, "bte : " + beatTheExecutivesDataBean)
                txtType!!.text = getChallengeType(mainChallengeBean.category)
                txtName!!.text = beatTheExecutivesDataBean.name

                try {
                    // Today is formatted as "yyyy-MM-dd" and compared with the start date. This is
                    // the same test isChallengeStarted repeats below, so both decisions agree for
                    // the same bean.
                    val todayDate = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
                    val days = Utils.getDaysDifference(todayDate, beatTheExecutivesDataBean.startDate)
                    // A positive difference, for example 3, shows "starting in 3 days". Zero or
                    // less uses getDaysLeftBTE with the end date and the sync date.
                    if (days > 0)
                        txtDaysLeft!!.text = getDaysLeftInStarting(todayDate, beatTheExecutivesDataBean.startDate)
                    else
                        txtDaysLeft!!.text = getDaysLeftBTE(beatTheExecutivesDataBean.endDate, "yyyy-MM-dd", beatTheExecutivesDataBean.syncDate)

                } catch (e: Exception) {
                    AndroidLog.i(tag, "Exception in setting days left.." + e.message + e.cause)
                }


                val teams = beatTheExecutivesDataBean.teams
                if (teams != null) {
                    // Before the start the user's own team is shown first
                    val challengeStarted = isChallengeStarted(beatTheExecutivesDataBean)
                    if (!challengeStarted) {
                        try {
                            // Before the start, the left side gets getMyTeam and the right side
                            // gets getOtherTeam, each in its own try. A failure on one side leaves
                            // the other filled.
                            val myTeam = getMyTeam(teams)
                            if (myTeam != null) {
                                txtTeam1Name!!.text = myTeam.name
                                txtTeam1Steps!!.text = Utils.formateNumber(myTeam.total)
                            }
                        } catch (e: Exception) {
                            AndroidLog.i(tag, "Exception in setting team1 in beat the executive challenge" + e.message + e.cause)
                        }

                        try {
                            val otherTeam = getOtherTeam(teams)
                            if (otherTeam != null) {
                                txtTeam2Name!!.text = otherTeam.name
                                txtTeam2Steps!!.text = Utils.formateNumber(otherTeam.total)
                            }
                        } catch (e: Exception) {
                            AndroidLog.i(tag, "Exception in setting team2 in beat the executive challenge" + e.message + e.cause)
                        }

                    } else {
                        try {
                            AndroidLog.i(tag, "teams : " + teams)

                            // After the start, indexes 0 and 1 are shown as they are. A list with
                            // fewer than two teams fails only the second try, and team 2's views
                            // keep their earlier text.
                            val teamsBean1 = teams[0]
                            if (teamsBean1 != null) {

                                txtTeam1Name!!.text = teamsBean1.name
                                txtTeam1Steps!!.text = Utils.formateNumber(teamsBean1.total)
                            }

                        } catch (e: Exception) {
                            AndroidLog.i(tag, "Exception in setting team1 in beat the executive challenge" + e.message + e.cause)
                        }

                        try {

                            val teamsBean2 = teams[1]
                            if (teamsBean2 != null) {

                                txtTeam2Name!!.text = teamsBean2.name
                                txtTeam2Steps!!.text = Utils.formateNumber(teamsBean2.total)
                            }
                        } catch (e: Exception) {
                            AndroidLog.i(tag, "Exception in setting team2 in beat the executive challenge" + e.message + e.cause)
                        }

                    }
                }

                // Wired on every bind, so a recycled row opens the details of its current bean.
                llOption!!.setOnClickListener {
                    // The stored BTE members value is cleared before the details screen is pushed.
                    // WonBeatTheExecutivesChallengeHolder's listener does not clear it.
                    AppPreferences.setBTEMembers(null)
                    val beatTheExecutivesChallengeDetailsFragment = BeatTheExecutivesChallengeDetailsFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("challengeName", beatTheExecutivesDataBean.name)
                    AndroidLog.i(tag, "bte before click : " + beatTheExecutivesDataBean)
                    bundle.putSerializable("beatTheExecutivesDataBean", beatTheExecutivesDataBean)
                    beatTheExecutivesChallengeDetailsFragment.arguments = bundle
                    context.pushFragments(beatTheExecutivesChallengeDetailsFragment)
                }


            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception in beat the executives adapter.." + e.message + e.cause)
            }

        }
    }

    /**
     * Row for type 6. It shows the tournament's current matches in a nested ListView, and a
     * view-details tap opens the tournament screen.
     */
    inner class TournamentChallengeHolder constructor(convertView: View, type: Int) : MyViewHolder(convertView, type) {

        val tag: String = TournamentChallengeHolder::class.java.simpleName

        var txtName: CustomTextView
        private var listMatches: ListView
        var llTop: LinearLayout
        var txtType: CustomTextView
        var txtDaysLeft: CustomTextView
        var llOption: LinearLayout
        private var imgOption: ImageView

        init {
            // txtName is looked up first in the whole row and then again inside llTop. The second
            // lookup is the one kept.
            txtName = convertView.findViewById<CustomTextView>(R.id.txtName)
            listMatches = convertView.findViewById<ListView>(R.id.listMatches)

            llTop = convertView.findViewById<LinearLayout>(R.id.llTop)
            txtName = llTop.findViewById<CustomTextView>(R.id.txtName)
            txtType = llTop.findViewById<CustomTextView>(R.id.txtType)
            txtDaysLeft = convertView.findViewById<CustomTextView>(R.id.txtDaysLeft)




            llOption = llTop.findViewById<LinearLayout>(R.id.llOption)
            imgOption = llTop.findViewById<ImageView>(R.id.imgOption)

            imgOption.setImageResource(R.drawable.arrow_white)

        }

        /**
         * A new match adapter is built on every bind, so the nested list always shows the matches
         * of the bound tournament.
         */
        override fun generateView(mainChallengeBean: MainChallengeBean) {
            try {
                val tournamentBean = mainChallengeBean as TournamentDataBean

                txtType.text = getChallengeType(mainChallengeBean.category)

                txtName.text = tournamentBean.name

                val currentMatches = tournamentBean.matches
                val currentMatchAdapter = TournamentCurrentMatchAdapterNew(context, R.layout.row_current_tournament_challenge_teams_new, currentMatches)

                // The adapter also receives the whole tournament bean, not just its match list.
                currentMatchAdapter.tournamentDataBean = tournamentBean
                listMatches.adapter = currentMatchAdapter
                // The ListView's height is set after the adapter is attached, so it works on the
                // new match rows.
                Utils.setListViewHeightBasedOnChildren(listMatches)
                currentMatchAdapter.notifyDataSetChanged()
                llOption.setOnClickListener { view ->
                    GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.VIEW_DETAILS)
                    AndroidLog.i(tag, "View details button clicked...")
                    val tournamentChallengeFragment = TournamentChallengeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("tournamentBean", tournamentBean)
                    tournamentChallengeFragment.arguments = bundle
                    context.pushFragments(tournamentChallengeFragment)
                }

                try {
                    // The display dates are read as "yyyy-MM-dd".
                    txtDaysLeft.text = getDaysLeft(tournamentBean.startDate_display, tournamentBean.endDate_display, "yyyy-MM-dd")
                } catch (e: Exception) {
                    AndroidLog.i(tag, "Exception in setting days left.." + e.message + e.cause)
                }


            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception in tournament challenge.." + e.message + e.cause)
                e.printStackTrace()
            }

        }
    }

    /**
     * Row for type 7. It shows a finished tournament's dates, the winning team's name and icon,
     * and the win message, with buttons for rules and details.
     */
    inner class WonTournamentChallengeHolder constructor(convertView: View, type: Int) : MyViewHolder(convertView, type) {

        val tag: String = WonTournamentChallengeHolder::class.java.simpleName
        var txtName : CustomTextView
        var txtStartDate : CustomTextView
        var txtEndDate : CustomTextView
        var txtTeamName1 : CustomTextView
        private var txtWonMsg: CustomTextView
        var imgTeam1 : RoundedImageView
        var btnRules: CustomButton
        private var btnViewDetails: CustomButton
        private var llWinner: LinearLayout

        init {
                txtName = convertView.findViewById<CustomTextView>(R.id.txtName)
                txtStartDate = convertView.findViewById<CustomTextView>(R.id.txtStartDate)
                txtEndDate = convertView.findViewById<CustomTextView>(R.id.txtEndDate)
                txtTeamName1 = convertView.findViewById<CustomTextView>(R.id.txtTeamName1)
                txtWonMsg = convertView.findViewById<CustomTextView>(R.id.txtWonMsg)
                imgTeam1 = convertView.findViewById<RoundedImageView>(R.id.imgTeam1)
                btnRules = convertView.findViewById<CustomButton>(R.id.btnRules)
                btnViewDetails = convertView.findViewById<CustomButton>(R.id.btnViewDetails)
                llWinner = convertView.findViewById<LinearLayout>(R.id.llWinner)
        }



        /**
         * The start and end labels are built as a month name plus a suffixed day. winners[0] and
         * its first team supply the winner section.
         */
        override fun generateView(mainChallengeBean: MainChallengeBean) {
            try {
                val tournamentBean = mainChallengeBean as TournamentDataBean

                txtName.text = tournamentBean.name

                val format = SimpleDateFormat("yyyy-MM-dd")
                val startCal = Calendar.getInstance()
                val endCal = Calendar.getInstance()

                val months: Array<String>
                // Calendar.MONTH counts from 0 for January, so the monthFull array is indexed from
                // 0 and needs all twelve months in calendar order.
                months = context.resources.getStringArray(R.array.monthFull)

                var endDay = ""
                try {
                    // If the start date fails to parse, startCal keeps the current time, so the start
                    // label shows today's month and day. If the end date fails, the raw end string
                    // is shown instead.
                    var date = format.parse(tournamentBean.startDate_display)
                    startCal.time = date

                    date = format.parse(tournamentBean.endDate_display)
                    endCal.time = date

                    // For example, a parsed end date with month index 2 and day 3 gives months[2]
                    // followed by "3rd".
                    endDay = months[endCal.get(Calendar.MONTH)] + " " + getDateSuffix(endCal.get(Calendar.DAY_OF_MONTH))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The raw end string is shown when parsing fails. A null endDate_display then
                    // fails this assertion inside the catch, and the outer catch ends the bind.
                    endDay = tournamentBean.endDate_display!!
                }

                val day = months[startCal.get(Calendar.MONTH)] + " " + getDateSuffix(startCal.get(Calendar.DAY_OF_MONTH))

                AndroidLog.i(tag, "start day : " + day + "end day : " + endDay)
                txtStartDate.text = day
                txtEndDate.text = endDay

                // Only the first winner is read. With no winners, the message, team name and icon
                // keep whatever the recycled row showed before.
                if (tournamentBean.winners != null && tournamentBean.winners!!.size > 0) {
                    val winnerBean = tournamentBean.winners!![0]

                    // Reads as "won_by wonBySteps label". The winner entry is asserted non-null,
                    // and its label is appended as it is.
                    txtWonMsg.text = context.getString(R.string.won_by) + " " + winnerBean!!.wonBySteps + " " + winnerBean.label

                    val tournamentTeamDataBeans = winnerBean.teams
                    // Only the first team of the first winner is shown, by name and by icon
                    // through Utils.loadImage.
                    if (tournamentTeamDataBeans != null && tournamentTeamDataBeans.size > 0) {
                        val teamDataBean = tournamentTeamDataBeans[0]
                        txtTeamName1.text = teamDataBean!!.name
                        Utils.loadImage(context, imgTeam1, teamDataBean.icon)
                    }
                }

                // The rules button hides when the rules text is blank. Its listener below is still
                // attached either way.
                if (!Utils.checkNullorBlank(tournamentBean.rules))
                    btnRules.visibility = View.VISIBLE
                else
                    btnRules.visibility = View.GONE

                btnRules.setOnClickListener {
                    GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.RULES)
                    AndroidLog.i(tag, "Rules button clicked...")
                    val challengeRulesFragment = ChallengeRulesFragment()
                    val bundle = Bundle()
                    bundle.putString("Rules", tournamentBean.rules)
                    challengeRulesFragment.arguments = bundle
                    context.pushFragments(challengeRulesFragment)
                }

                // The winner block and the view-details button open the same tournament screen
                // with the same bean. Only the button sends the VIEW_DETAILS analytics event.
                llWinner.setOnClickListener {
                    AndroidLog.i(tag, "llWinner clicked....")
                    val tournamentChallengeFragment = TournamentChallengeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("tournamentBean", tournamentBean)
                    tournamentChallengeFragment.arguments = bundle
                    context.pushFragments(tournamentChallengeFragment)
                }

                btnViewDetails.setOnClickListener {
                    GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.VIEW_DETAILS)
                    AndroidLog.i(tag, "View details button clicked...")
                    val tournamentChallengeFragment = TournamentChallengeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("tournamentBean", tournamentBean)
                    tournamentChallengeFragment.arguments = bundle
                    context.pushFragments(tournamentChallengeFragment)
                }

            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception in tournament challenge.." + e.message + e.cause)
                e.printStackTrace()
            }

        }
    }

    /**
     * Row for type 8. It shows the step-off teams in a nested ListView built by
     * StarWarsTeamDataAdapter, and the option button opens rules or details.
     */
    inner class StepOffChallengeHolder constructor(convertView: View, type: Int) : MyViewHolder(convertView, type) {

        val tag: String = StepOffChallengeHolder::class.java.simpleName

        var llTop: LinearLayout = convertView.findViewById<LinearLayout>(R.id.llTop)
        var llOption: LinearLayout = llTop.findViewById<LinearLayout>(R.id.llOption)
        var txtName: CustomTextView = llTop.findViewById<CustomTextView>(R.id.txtName)
        var txtType: CustomTextView = llTop.findViewById<CustomTextView>(R.id.txtType)
        var llTeams: ListView = convertView.findViewById<ListView>(R.id.llTeams)
        var txtDaysLeft: CustomTextView = convertView.findViewById<CustomTextView>(R.id.txtDaysLeft)
        var txtStartDate: CustomTextView? = null
        var txtEndDate: CustomTextView? = null
        var txtMessage: CustomTextView? = null


        /**
         * The step-off type uses BeTheBestDataBean, the same bean class as types 4 and 5, with its
         * own display dates and mode.
         */
        override fun generateView(mainChallengeBean: MainChallengeBean) {
            try {
                val beTheBestDataBean = mainChallengeBean as BeTheBestDataBean

                txtType.text = getChallengeType(mainChallengeBean.category)

                txtName.text = beTheBestDataBean.name
                // The footer text is the bean's stateType with " steps" appended. It is passed to
                // the team list adapter below.
                val footerType = beTheBestDataBean.stateType + " steps"
                try {
                    // Display dates are read with "MMM dd, yyyy", the same format StarWarsHolder
                    // uses.
                    txtDaysLeft.text = getDaysLeft(beTheBestDataBean.startDateDisplay, beTheBestDataBean.endDateDisplay, "MMM dd, yyyy")
                } catch (e: Exception) {
                    AndroidLog.i(tag, "Exception in setting days left.." + e.message + e.cause)
                }

                val mode = beTheBestDataBean.mode
                // mode is asserted non-null. A null mode stops the bind here, before the list or
                // the option listener is set.
                val starWarsTeamDataAdapter = StarWarsTeamDataAdapter(context, 0, beTheBestDataBean, footerType, mode!!, false)
                starWarsTeamDataAdapter.notifyDataSetChanged()
                llTeams.adapter = starWarsTeamDataAdapter
                // The ListView's height is set after the adapter is attached, so it works on the
                // new team rows.
                Utils.setListViewHeightBasedOnChildren(llTeams)

                // Uses the two-menu popup, so the details entry is always offered and the rules
                // entry only when rules exist.
                llOption.setOnClickListener { view -> showStepOffPopupMenu(llOption, beTheBestDataBean) }

            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception in be the best adapter.." + e.message + e.cause)
            }

        }
    }

    /**
     * Row for type 10. It shows the name of a finished beat-the-executives challenge's winner, and
     * the option button opens the same details screen as the active row.
     */
    inner class WonBeatTheExecutivesChallengeHolder constructor(convertView: View, type: Int) : MyViewHolder(convertView, type) {

        val tag: String = WonBeatTheExecutivesChallengeHolder::class.java.simpleName
        var llTop: LinearLayout? = null
        var txtName: CustomTextView? = null
        var txtType: CustomTextView? = null
        var llOption: LinearLayout? = null
        private var imgOption: ImageView? = null
        var txtTeamName: TextView? = null

        init {

            // Lookups sit in one try. The arrow image is fixed here because it never changes per
            // bean.
            try {
                llTop = convertView.findViewById<LinearLayout>(R.id.llTop)
                txtName = llTop!!.findViewById<CustomTextView>(R.id.txtName)
                txtType = llTop!!.findViewById<CustomTextView>(R.id.txtType)
                llOption = llTop!!.findViewById<LinearLayout>(R.id.llOption)
                imgOption = llTop!!.findViewById<ImageView>(R.id.imgOption)
                imgOption!!.setImageResource(R.drawable.arrow_white)

                txtTeamName = convertView.findViewById<TextView>(R.id.txtTeamName)

            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception in initializing beat the executives view" + e.message + e.cause)
            }

        }

        override fun generateView(mainChallengeBean: MainChallengeBean) {

            try {
                AndroidLog.i(tag, "beatTheExecutivesDataBean generateView ")
                val beatTheExecutivesDataBean = mainChallengeBean as BeatTheExecutivesDataBean

                AndroidLog.i(tag, "bte : " + beatTheExecutivesDataBean)
                txtName!!.text = beatTheExecutivesDataBean.name
                txtType!!.text = getChallengeType(mainChallengeBean.category)
                // This listener does not clear the stored BTE members before pushing the details
                // screen, unlike BeatTheExecutivesChallengeHolder's.
                llOption!!.setOnClickListener { view ->
                    val beatTheExecutivesChallengeDetailsFragment = BeatTheExecutivesChallengeDetailsFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("challengeName", beatTheExecutivesDataBean.name)
                    bundle.putSerializable("beatTheExecutivesDataBean", beatTheExecutivesDataBean)
                    beatTheExecutivesChallengeDetailsFragment.arguments = bundle
                    context.pushFragments(beatTheExecutivesChallengeDetailsFragment)
                }

                // With no winner, txtTeamName keeps whatever text the row had before.
                if (beatTheExecutivesDataBean.winner != null) {
                    txtTeamName!!.text = beatTheExecutivesDataBean.winner!!.text
                }


            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception in beat the executives adapter.." + e.message + e.cause)
            }

        }
    }

    /**
     * Row for type 2. It shows steps taken against the target, a progress bar, the next
     * destination and days left. A tap on the header or the option button opens
     * ChallengeMapFragment.
     */
    inner class VirtualWalkHolder constructor(convertView: View, type: Int) : MyViewHolder(convertView, type) {

        var txtEndDate: CustomTextView? = null
        var txtStartDate: CustomTextView? = null
        var txtViewMsg: CustomTextView? = null
        val tag: String = VirtualWalkHolder::class.java.simpleName

        var llTop: LinearLayout? = null
        var txtName: CustomTextView? = null
        var txtType: CustomTextView? = null
        var llOption: LinearLayout? = null
        var txtSteps: CustomTextView? = null
        var txtTarget: CustomTextView? = null
        var stepsProgress: RectangleProgressbar? = null
        var txtDaysLeft: CustomTextView? = null
        private var txtDestination: CustomTextView? = null
        private var imgOption: ImageView? = null

        init {
            // Every lookup is in one try. A missing view leaves later fields null, and their
            // assertions in generateView throw into its catch.
            try {
                llTop = convertView.findViewById<LinearLayout>(R.id.llTop)
                txtName = llTop!!.findViewById<CustomTextView>(R.id.txtName)
                txtType = llTop!!.findViewById<CustomTextView>(R.id.txtType)
                llOption = llTop!!.findViewById<LinearLayout>(R.id.llOption)

                txtSteps = convertView.findViewById<CustomTextView>(R.id.txtSteps)
                txtTarget = convertView.findViewById<CustomTextView>(R.id.txtTarget)

                stepsProgress = convertView.findViewById<RectangleProgressbar>(R.id.stepsProgress)
                txtDaysLeft = convertView.findViewById<CustomTextView>(R.id.txtDaysLeft)

                txtDestination = convertView.findViewById<CustomTextView>(R.id.txtDestination)
                imgOption = llTop!!.findViewById<ImageView>(R.id.imgOption)

            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception.." + e.cause + e.message)
                e.printStackTrace()
            }

        }

        /**
         * The start and end labels are computed and logged, but the views that are set are the
         * steps, target, days left, destination and progress.
         */
        override fun generateView(mainChallengeBean: MainChallengeBean) {
            try {
                val virtualWalkBean = mainChallengeBean as VirtualWalkDataBean
                txtType!!.text = getChallengeType(mainChallengeBean.category)
                txtName!!.text = virtualWalkBean.name
                val format = SimpleDateFormat("yyyy-MM-dd")
                val startCal = Calendar.getInstance()
                val endCal = Calendar.getInstance()

                val months: Array<String>
                months = context.resources.getStringArray(R.array.monthFull)

                var endDay = ""
                try {
                    // The arrow image is set at the top of the date try. If imgOption is null, the
                    // dates are not parsed, and the catch falls back to the raw end string.
                    imgOption!!.setImageResource(R.drawable.arrow_white)
                    var date = format.parse(virtualWalkBean.startDate)
                    startCal.time = date

                    date = format.parse(virtualWalkBean.endDate)
                    endCal.time = date

                    endDay = months[endCal.get(Calendar.MONTH)] + " " + Utils.getDateSuffix(endCal.get(Calendar.DAY_OF_MONTH))
                } catch (e: Exception) {
                    e.printStackTrace()
                    endDay = virtualWalkBean.endDate!!
                }

                val day = months[startCal.get(Calendar.MONTH)] + " " + Utils.getDateSuffix(startCal.get(Calendar.DAY_OF_MONTH))

                AndroidLog.i(tag, "start day : " + day + "end day : " + endDay)


                // The whole header row opens the map screen, not only the option button. Both
                // listeners do the same work.
                llTop!!.setOnClickListener {
                    AndroidLog.i(tag, "map button clicked...")
                    val challengeMapFragment = ChallengeMapFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("challengeName", virtualWalkBean.name)
                    bundle.putSerializable("virtualWalkBean", virtualWalkBean)
                    challengeMapFragment.arguments = bundle
                    context.pushFragments(challengeMapFragment)
                    AndroidLog.i(tag, "node id : " + virtualWalkBean.nodeId)
                    // Each tap stores this bean's node id and clears the stored walkers and walk
                    // ID. These writes run after pushFragments has been called.
                    AppPreferences.setVirtualWalkNodeId(virtualWalkBean.nodeId)
                    AppPreferences.setVirtualMapWalkers(null)
                    AppPreferences.setVirtualWalkWalkID(null)

                }

                try {
                    llOption!!.setOnClickListener {
                        AndroidLog.i(tag, "map button clicked...")
                        val challengeMapFragment = ChallengeMapFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("challengeName", virtualWalkBean.name)
                        bundle.putSerializable("virtualWalkBean", virtualWalkBean)
                        challengeMapFragment.arguments = bundle
                        context.pushFragments(challengeMapFragment)
                        AndroidLog.i(tag, "node id : " + virtualWalkBean.nodeId)
                        AppPreferences.setVirtualWalkNodeId(virtualWalkBean.nodeId)
                        AppPreferences.setVirtualMapWalkers(null)
                        AppPreferences.setVirtualWalkWalkID(null)
                    }
                } catch (e: Exception) {
                    AndroidLog.logException(tag, e)
                }


                // The step counts are set outside the inner try. A failure here skips days left,
                // destination and progress through the outer catch.
                txtSteps!!.text = Utils.formateNumber(virtualWalkBean.takenStep)
                txtTarget!!.text = Utils.formateNumber(virtualWalkBean.totalStep)
                try {
                    txtDaysLeft!!.text = getDaysLeft(virtualWalkBean.startDate, virtualWalkBean.endDate, "yyyy-MM-dd")
                    txtDestination!!.text = virtualWalkBean.nextDestination
                    AndroidLog.i(tag, "TxtTargetValue" + txtTarget!!.text)
                    // The percent is truncated by toInt, so 99.9 shows as 99. It sits in the same
                    // try as days left and destination, so a failure before it leaves the bar
                    // unchanged.
                    stepsProgress!!.progress = virtualWalkBean.stepPercent.toInt()
                } catch (e: Exception) {
                    AndroidLog.i(tag, "Exception in setting days left.." + e.message + e.cause)
                }

            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception.." + e.cause + e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * Row for type 11. It is built on the same layout and fills the same fields as
     * VirtualWalkHolder, but a header or option tap opens VirtualWalkChallengeFragment instead of
     * the map.
     */
    inner class CustomVirtualWalkHolder constructor(convertView: View, type: Int) : MyViewHolder(convertView, type) {

        var txtEndDate: CustomTextView? = null
        var txtStartDate: CustomTextView? = null
        var txtSteps: CustomTextView? = null
        var txtViewMsg: CustomTextView? = null
        val tag: String = CustomVirtualWalkHolder::class.java.simpleName

        var llTop: LinearLayout? = null
        var txtName: CustomTextView? = null
        var txtType: CustomTextView? = null
        var llOption: LinearLayout? = null
        var txtTarget: CustomTextView? = null
        var stepsProgress: RectangleProgressbar? = null
        var txtDaysLeft: CustomTextView? = null
        private var txtDestination: CustomTextView? = null
        private var imgOption: ImageView? = null

        init {
            try {
                llTop = convertView.findViewById<LinearLayout>(R.id.llTop)
                txtName = llTop!!.findViewById<CustomTextView>(R.id.txtName)
                txtType = llTop!!.findViewById<CustomTextView>(R.id.txtType)
                llOption = llTop!!.findViewById<LinearLayout>(R.id.llOption)

                txtSteps = convertView.findViewById<CustomTextView>(R.id.txtSteps)
                txtTarget = convertView.findViewById<CustomTextView>(R.id.txtTarget)

                stepsProgress = convertView.findViewById<RectangleProgressbar>(R.id.stepsProgress)
                txtDaysLeft = convertView.findViewById<CustomTextView>(R.id.txtDaysLeft)

                txtDestination = convertView.findViewById<CustomTextView>(R.id.txtDestination)
                imgOption = llTop!!.findViewById<ImageView>(R.id.imgOption)

            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception.." + e.cause + e.message)
                e.printStackTrace()
            }

        }

        /**
         * Binding matches VirtualWalkHolder step for step: the date labels are only logged, and
         * the steps, target, days left, destination and progress are set the same way.
         */
        override fun generateView(mainChallengeBean: MainChallengeBean) {
            try {
                val virtualWalkBean = mainChallengeBean as VirtualWalkDataBean
                txtType!!.text = getChallengeType(mainChallengeBean.category)
                txtName!!.text = virtualWalkBean.name
                val format = SimpleDateFormat("yyyy-MM-dd")
                val startCal = Calendar.getInstance()
                val endCal = Calendar.getInstance()

                val months: Array<String>
                months = context.resources.getStringArray(R.array.monthFull)

                var endDay = ""
                try {
                    imgOption!!.setImageResource(R.drawable.arrow_white)
                    var date = format.parse(virtualWalkBean.startDate)
                    startCal.time = date

                    date = format.parse(virtualWalkBean.endDate)
                    endCal.time = date

                    endDay = months[endCal.get(Calendar.MONTH)] + " " + Utils.getDateSuffix(endCal.get(Calendar.DAY_OF_MONTH))
                } catch (e: Exception) {
                    e.printStackTrace()
                    endDay = virtualWalkBean.endDate!!
                }

                val day = months[startCal.get(Calendar.MONTH)] + " " + Utils.getDateSuffix(startCal.get(Calendar.DAY_OF_MONTH))

                AndroidLog.i(tag, "start day : " + day + "end day : " + endDay)


                // Tapping the header or the option button pushes VirtualWalkChallengeFragment and
                // then updates the same AppPreferences values as the map version: node id set,
                // walkers and walk ID cleared.
                llTop!!.setOnClickListener {
                    AndroidLog.i(tag, "map button clicked...")
                    val virtualWalkChallengeFragment = VirtualWalkChallengeFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("challengeName", virtualWalkBean.name)
                    bundle.putSerializable("virtualWalkBean", virtualWalkBean)
                    virtualWalkChallengeFragment.arguments = bundle
                    context.pushFragments(virtualWalkChallengeFragment)
                    AndroidLog.i(tag, "node id : " + virtualWalkBean.nodeId)
                    AppPreferences.setVirtualWalkNodeId(virtualWalkBean.nodeId)
                    AppPreferences.setVirtualMapWalkers(null)
                    AppPreferences.setVirtualWalkWalkID(null)

                }

                try {
                    llOption!!.setOnClickListener {
                        AndroidLog.i(tag, "map button clicked...")
                        val virtualWalkChallengeFragment = VirtualWalkChallengeFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("challengeName", virtualWalkBean.name)
                        bundle.putSerializable("virtualWalkBean", virtualWalkBean)
                        virtualWalkChallengeFragment.arguments = bundle
                        context.pushFragments(virtualWalkChallengeFragment)
                        AndroidLog.i(tag, "node id : " + virtualWalkBean.nodeId)
                        AppPreferences.setVirtualWalkNodeId(virtualWalkBean.nodeId)
                        AppPreferences.setVirtualMapWalkers(null)
                        AppPreferences.setVirtualWalkWalkID(null)
                    }
                } catch (e: Exception) {
                    AndroidLog.logException(tag, e)
                }


                // Outside the inner try as in VirtualWalkHolder. A failure here ends the bind
                // before days left and progress are set.
                txtSteps!!.text = Utils.formateNumber(virtualWalkBean.takenStep)
                txtTarget!!.text = Utils.formateNumber(virtualWalkBean.totalStep)
                try {
                    txtDaysLeft!!.text = getDaysLeft(virtualWalkBean.startDate, virtualWalkBean.endDate, "yyyy-MM-dd")
                    txtDestination!!.text = virtualWalkBean.nextDestination
                    AndroidLog.i(tag, "TxtTargetValue" + txtTarget!!.text)
                    stepsProgress!!.progress = virtualWalkBean.stepPercent.toInt()
                } catch (e: Exception) {
                    AndroidLog.i(tag, "Exception in setting days left.." + e.message + e.cause)
                }

            } catch (e: Exception) {
                AndroidLog.i(tag, "Exception.." + e.cause + e.message)
                e.printStackTrace()
            }
        }
    }

    private class SampleView(context: Context) : View(context) {
        init {

            isFocusable = true
        }
        override fun onDraw(canvas: Canvas) {
            val paint = Paint()
            paint.color = Color.YELLOW
            paint.textSize = 60f

            canvas.drawText("Hello world!", 0f, 50f, paint)
        }
    }

    companion object {

        /**
         * Used by the adapter's own methods, including the popup helpers even when a holder calls
         * them. Inside each holder, its own tag property takes precedence.
         */
        private val tag: String = "AllChallengeAdapter"
    }
}
