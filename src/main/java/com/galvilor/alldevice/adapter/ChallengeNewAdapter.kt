/*
 * Renders a mixed list of fitness challenges in a RecyclerView, with one card layout for each kind
 * of challenge. getItemViewType reads the numeric type stored on each MainChallengeBean.
 * onCreateViewHolder inflates the matching view binding into an inner holder. onBindViewHolder
 * casts both the holder and the bean to the pair for that type and calls the holder's fill method.
 * Each fill method writes texts and a Glide-loaded image, may attach a child adapter for teams or
 * badges, and wires a tap that pushes a detail, map, rules or info fragment through the hosting
 * activity; some taps also reset values kept in AppPreferences in the same click.
 */
package com.galvilor.alldevice.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.adapter.newui.TournamentAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BadgeChallengeDataBean
import com.galvilor.alldevice.bean.BeTheBestDataBean
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.bean.BeatTheExecutivesDataBean
import com.galvilor.alldevice.bean.MainChallengeBean
import com.galvilor.alldevice.bean.StepTickerDataBean
import com.galvilor.alldevice.bean.TournamentDataBean
import com.galvilor.alldevice.bean.TournamentTeamDataBean
import com.galvilor.alldevice.bean.VirtualWalkDataBean
import com.galvilor.alldevice.databinding.BeatTheExecutiveBinding
import com.galvilor.alldevice.databinding.LayoutBadgeChallengeBinding
import com.galvilor.alldevice.databinding.LayoutOlympicChallengeBinding
import com.galvilor.alldevice.databinding.LayoutStarwarsChallengeBinding
import com.galvilor.alldevice.databinding.LayoutStepOffBinding
import com.galvilor.alldevice.databinding.LayoutTournamentChallengeBinding
import com.galvilor.alldevice.databinding.LayoutVirtualJourneyChallengeBinding
import com.galvilor.alldevice.databinding.StepTickerChallengeBinding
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
import com.galvilor.alldevice.views.CustomTextView

/**
 * mContext is the hosting activity. It is the Context for inflating, for strings and for child
 * adapters, and its pushFragments opens each follow-up screen. list is read through !! in count,
 * type and bind, so it must be non-null whenever the RecyclerView queries the adapter. It is
 * public and mutable, and a replaced list shows only after the RecyclerView is told of the change.
 */
class ChallengeNewAdapter(
    private var mContext: GalviLorFragmentActivity,
    var list: ArrayList<MainChallengeBean>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Tag used by every AndroidLog call in this adapter and its holders.
     */
    private val TAG: String = "ChallengeNewAdapter"

    /**
     * View-type ids compared against MainChallengeBean.type. One id decides both the holder built
     * in onCreateViewHolder and the bean subclass cast in onBindViewHolder, so each id must keep
     * those two in step. BETHEBEST, STARWARS and STEPOFF all expect a BeTheBestDataBean but draw
     * it in different layouts.
     */
    companion object {
        const val TICKER: Int = 1
        const val VIRTUAL_CHALLEGE: Int = 2
        const val BADGE_CHALLEGE: Int = 3
        const val BETHEBEST: Int = 4
        const val STARWARS: Int = 5
        const val TOURNAMENT: Int = 6
        const val STEPOFF: Int = 8
        const val BEAT_THE_EXECUTIVES: Int = 9
        const val CVW: Int = 11
    }

    /**
     * The bean's own type is returned as the view type, so rows of the same type share recycled
     * holders. The value from the super call is discarded.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return list!![position].type
    }

    /**
     * Card for type VIRTUAL_CHALLEGE. Its arrow opens ChallengeMapFragment, while CVWChallege
     * binds the same layout but opens VirtualWalkChallengeFragment.
     */
    inner class MyVirtualChallege(val binding: LayoutVirtualJourneyChallengeBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun getValue(virtualWalkDataBean: VirtualWalkDataBean) {
            // An exception here is printed and stops the fill, so fields not yet reached keep
            // whatever the holder showed before.
            try {
                binding.txtVirtualCategory.text = virtualWalkDataBean.category
                binding.txtTitle.text = virtualWalkDataBean.name
                // Utils.getDaysLeft receives the start and end dates, the pattern "yyyy-MM-dd" and
                // the activity, and its text is shown as returned.
                binding.txtDaysLeft.text = Utils.getDaysLeft(
                    virtualWalkDataBean.startDate,
                    virtualWalkDataBean.endDate,
                    "yyyy-MM-dd",
                    mContext
                )
                val imageUrl = virtualWalkDataBean.imageUrl
                // With a non-blank URL, Glide shows the local drawable while loading and again if
                // the load fails. A null or blank URL sets that drawable directly. Glide.with on
                // the root view ties the request to that view's lifecycle.
                if (!imageUrl.isNullOrBlank()) {
                    Glide.with(binding.getRoot())
                        .load(imageUrl)
                        .placeholder(R.drawable.virtual_walk_challenge_image)
                        .error(R.drawable.virtual_walk_challenge_image)
                        .into(binding.imgJourneyChallege)
                } else {
                    binding.imgJourneyChallege.setImageResource(R.drawable.virtual_walk_challenge_image)
                }

                // Step counts pass through Utils.formateNumber before display, and the total gets
                // a fixed English suffix.
                binding.txtStepsCount.text = Utils.formateNumber(virtualWalkDataBean.takenStep)
                binding.txtTotalSteps.text =
                    Utils.formateNumber(virtualWalkDataBean.totalStep) + " total steps"
                // stepPercent is converted with toInt before it is given to the progress bar.
                binding.pbSteps.progress = virtualWalkDataBean.stepPercent.toInt()

                // The listener captures the bean from this bind, and a later bind of the same
                // holder replaces it with a listener for its own bean.
                binding.imgRightArrow.setOnClickListener {
                    AndroidLog.i(TAG, "map button clicked...")
                    val virtualWalkChallengeFragment = ChallengeMapFragment()
                    val bundle = Bundle()
                    // The map fragment receives the challenge name and the whole bean as
                    // Serializable arguments under "challengeName" and "virtualWalkBean".
                    bundle.putSerializable("challengeName", virtualWalkDataBean.name)
                    bundle.putSerializable("virtualWalkBean", virtualWalkDataBean)
                    virtualWalkChallengeFragment.setArguments(bundle)
                    mContext.pushFragments(virtualWalkChallengeFragment)
                    AndroidLog.i(TAG, "node id : " + virtualWalkDataBean.nodeId)
                    // After the push call, the same click stores the walk's node id and sets the
                    // cached walkers and walk id in AppPreferences to null.
                    AppPreferences.setVirtualWalkNodeId(virtualWalkDataBean.nodeId)
                    AppPreferences.setVirtualMapWalkers(null)
                    AppPreferences.setVirtualWalkWalkID(null)

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Card for type CVW. It fills the same fields as MyVirtualChallege in the same way and differs
     * only in the fragment its arrow opens.
     */
    inner class CVWChallege(val binding: LayoutVirtualJourneyChallengeBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun getValue(virtualWalkDataBean: VirtualWalkDataBean) {
            try {
                binding.txtVirtualCategory.text = virtualWalkDataBean.category
                binding.txtTitle.text = virtualWalkDataBean.name
                binding.txtDaysLeft.text = Utils.getDaysLeft(
                    virtualWalkDataBean.startDate,
                    virtualWalkDataBean.endDate,
                    "yyyy-MM-dd",
                    mContext
                )
                val imageUrl = virtualWalkDataBean.imageUrl
                if (!imageUrl.isNullOrBlank()) {
                    Glide.with(binding.getRoot())
                        .load(imageUrl)
                        .placeholder(R.drawable.virtual_walk_challenge_image)
                        .error(R.drawable.virtual_walk_challenge_image)
                        .into(binding.imgJourneyChallege)
                } else {
                    binding.imgJourneyChallege.setImageResource(R.drawable.virtual_walk_challenge_image)
                }

                binding.txtStepsCount.text = Utils.formateNumber(virtualWalkDataBean.takenStep)
                binding.txtTotalSteps.text =
                    Utils.formateNumber(virtualWalkDataBean.totalStep) + " total steps"
                binding.pbSteps.progress = virtualWalkDataBean.stepPercent.toInt()

                try {
                    binding.imgRightArrow.setOnClickListener {
                        AndroidLog.i(TAG, "map button clicked...")
                        // VirtualWalkChallengeFragment gets the same "challengeName" and
                        // "virtualWalkBean" keys as the map screen, and the same preference writes
                        // follow.
                        val virtualWalkChallengeFragment = VirtualWalkChallengeFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("challengeName", virtualWalkDataBean.name)
                        bundle.putSerializable("virtualWalkBean", virtualWalkDataBean)
                        virtualWalkChallengeFragment.setArguments(bundle)
                        mContext.pushFragments(virtualWalkChallengeFragment)
                        AndroidLog.i(TAG, "node id : " + virtualWalkDataBean.nodeId)
                        AppPreferences.setVirtualWalkNodeId(virtualWalkDataBean.nodeId)
                        AppPreferences.setVirtualMapWalkers(null)
                        AppPreferences.setVirtualWalkWalkID(null)
                    }
                } catch (e: java.lang.Exception) {
                    AndroidLog.logException(TAG, e)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Card for type BADGE_CHALLEGE. fillData has no try of its own, so a failure here reaches
     * onBindViewHolder's catch and leaves the later fields and the rules listener unset for that
     * bind.
     */
    inner class BadgeChallege(val binding: LayoutBadgeChallengeBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun fillData(badgeChallengeDataBean: BadgeChallengeDataBean) {
            binding.txtIdividual.text = badgeChallengeDataBean.category
            binding.txtTitle.text = badgeChallengeDataBean.name
            binding.txtDaysLeft.text = Utils.getDaysLeft(
                badgeChallengeDataBean.startDate,
                badgeChallengeDataBean.endDate,
                "yyyy-MM-dd",
                mContext
            )
            // Joins the earned and goal counts with the localized out_of_c string. For example,
            // badgeEarned 3 and badgeGoal 10 give "3", the out_of_c text, then "10".
            binding.txtBadgesEarned.text =
                "${badgeChallengeDataBean.badgeEarned} ${mContext.getString(R.string.out_of_c)} ${badgeChallengeDataBean.badgeGoal}"

            val imageUrl = badgeChallengeDataBean.imageUrl
            if (imageUrl.isNullOrBlank()) {
                binding.imgJourneyChallege.setImageResource(R.drawable.badge_challenge_image)
            } else {
                Glide.with(binding.getRoot())
                    .load(imageUrl)
                    .placeholder(R.drawable.badge_challenge_image)
                    .error(R.drawable.badge_challenge_image)
                    .into(binding.imgJourneyChallege)
            }
            // Four badges per row. With null or empty badges the adapter is cleared.
            binding.rcvBagdeChallenge.layoutManager = GridLayoutManager(mContext, 4)
            if (badgeChallengeDataBean.badges != null && badgeChallengeDataBean.badges!!.size > 0) {
                val badgeChallengeAdapter =
                    BadgeChallengeAdapter(mContext, badgeChallengeDataBean.badges!!)
                binding.rcvBagdeChallenge.adapter = badgeChallengeAdapter
            } else {
                binding.rcvBagdeChallenge.adapter = null
            }

            // On this card the view bound as imgBack opens the rules screen. It first records a
            // RULES analytics event, then passes the rules text under the "Rules" key.
            binding.imgBack.setOnClickListener {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.RULES)
                AndroidLog.i(TAG, "Rules button clicked...")
                val challengeRulesFragment = ChallengeRulesFragment()
                val bundle = Bundle()
                bundle.putString("Rules", badgeChallengeDataBean.rules)
                challengeRulesFragment.setArguments(bundle)
                mContext.pushFragments(challengeRulesFragment)
            }
        }
    }

    /**
     * Card for type BEAT_THE_EXECUTIVES.
     */
    inner class BeatTheExecutive(val binding: BeatTheExecutiveBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun fillData(beatTheExecutivesDataBean: BeatTheExecutivesDataBean) {

            binding.txtVirtualCategory.text = beatTheExecutivesDataBean.category
            binding.txtTitle.text = beatTheExecutivesDataBean.name
            binding.tvOlyDaysLeft.text = Utils.getDaysLeft(
                beatTheExecutivesDataBean.startDate,
                beatTheExecutivesDataBean.endDate,
                "yyyy-MM-dd",
                mContext
            )
            val imageUrl = beatTheExecutivesDataBean.imageUrl
            if (!imageUrl.isNullOrBlank()) {
                Glide.with(binding.getRoot())
                    .load(imageUrl)
                    .placeholder(R.drawable.beat_the_executives_challenge_image)
                    .error(R.drawable.beat_the_executives_challenge_image)
                    .into(binding.imgStepOff)
            } else {
                binding.imgStepOff.setImageResource(R.drawable.beat_the_executives_challenge_image)
            }

            // teams is read through !!, so a null list throws. onBindViewHolder catches that, and
            // the arrow listener below is then not set in that bind. An empty list hides the team
            // list.
            if (beatTheExecutivesDataBean.teams!!.size > 0) {
                binding.rcvTeamchallenge.visibility = View.VISIBLE
                // A fresh child adapter with a vertical LinearLayoutManager is attached on every
                // bind, and the notify call comes after it is attached.
                val beatTheExcutiveTeamChallengeAdapterUser =
                    BeatTheExcutiveTeamChallengeAdapterUser(
                        mContext,
                        beatTheExecutivesDataBean.teams!!
                    )
                binding.rcvTeamchallenge.layoutManager = LinearLayoutManager(
                    mContext, LinearLayoutManager.VERTICAL, false
                )
                binding.rcvTeamchallenge.adapter = beatTheExcutiveTeamChallengeAdapterUser
                beatTheExcutiveTeamChallengeAdapterUser.notifyDataSetChanged()
            } else
                binding.rcvTeamchallenge.visibility = View.GONE

            // The arrow first clears the stored BTE members in AppPreferences. It then opens the
            // details fragment with the name and the whole bean as Serializable arguments.
            binding.imgRightArrow.setOnClickListener {
                AppPreferences.setBTEMembers(null)
                val beatTheExecutivesChallengeDetailsFragment =
                    BeatTheExecutivesChallengeDetailsFragment()
                val bundle = Bundle()
                bundle.putSerializable("challengeName", beatTheExecutivesDataBean.name)
                AndroidLog.i(TAG, "bte before click : $beatTheExecutivesDataBean")
                bundle.putSerializable("beatTheExecutivesDataBean", beatTheExecutivesDataBean)
                beatTheExecutivesChallengeDetailsFragment.setArguments(bundle)
                mContext.pushFragments(beatTheExecutivesChallengeDetailsFragment)
            }

        }
    }

    /**
     * Card for type BETHEBEST. It shows the bean's message in the days-left field and computes no
     * day count.
     */
    inner class BeTheBestChallenge(val binding: LayoutOlympicChallengeBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun fillBetheBestData(beTheBestDataBean: BeTheBestDataBean) {
            binding.txtCategory.text = beTheBestDataBean.category
            binding.txtTitle.text = beTheBestDataBean.name
            binding.tvDaysLeft.text = beTheBestDataBean.message
            val imageUrl = beTheBestDataBean.imageUrl
            if (imageUrl.isNullOrBlank()) {
                binding.imgJourneyChallege.setImageResource(R.drawable.be_the_best_challenge_image)
            } else {
                Glide.with(binding.getRoot())
                    .load(imageUrl)
                    .placeholder(R.drawable.be_the_best_challenge_image)
                    .error(R.drawable.be_the_best_challenge_image)
                    .into(binding.imgJourneyChallege)
            }

            // A null teams list throws here and skips the popup listener below for that bind. An
            // empty list hides the whole llyOlympicChallenge block, not just the list.
            if (beTheBestDataBean.teams!!.size > 0) {
                binding.llyOlympicChallenge.visibility = View.VISIBLE
                val olympicTeamChallenge =
                    OlympicTeamChallengeAdapter(mContext, beTheBestDataBean.teams!!)
                binding.rcvTeamchallenge.layoutManager =
                    LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                binding.rcvTeamchallenge.adapter = olympicTeamChallenge
                olympicTeamChallenge.notifyDataSetChanged()
            } else
                binding.llyOlympicChallenge.visibility = View.GONE

            // On this card imgBack opens a popup menu instead of a screen; showBeTheBestPopupMenu
            // decides which entries it offers.
            binding.imgBack.setOnClickListener {
                showBeTheBestPopupMenu(binding.imgBack, beTheBestDataBean)
            }
        }
    }

    /**
     * Returns the largest team total. The search starts from 0, so an empty list, or one whose
     * totals are all 0 or less, gives 0. For example, totals 800, 6100 and 2500 give 6100. A null
     * list throws at the !!, and the star-wars card calls this only after a null check.
     */
    fun getMaxSteps(starWarsTeams: ArrayList<BeTheBestTeamDataBean>?): Long {
        var maxSteps: Long = 0
        for (bean in starWarsTeams!!) {
            if (bean.total > maxSteps) {
                maxSteps = bean.total
            }
        }
        return maxSteps
    }

    /**
     * Card for type STARWARS. Teams are drawn as planes in up to five fixed slots, and a globe is
     * sized by the leading total.
     */
    inner class StartWarsChallenge(val binding: LayoutStarwarsChallengeBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {

        fun fillStarWarsData(beTheBestDataBean: BeTheBestDataBean) {

            binding.txtVirtualCategory.text = beTheBestDataBean.category
            binding.txtTitle.text = beTheBestDataBean.name
            binding.txtDaysLeft.text = Utils.getDaysLeft(
                beTheBestDataBean.startDate,
                beTheBestDataBean.endDate,
                "yyyy-MM-dd",
                mContext
            )
            // INVISIBLE keeps the total-steps field's space in the layout while hiding it.
            binding.txtTotalSteps.visibility = View.INVISIBLE

            // The arrow opens the rules screen with the "Rules" key, as on the badge card, after a
            // RULES analytics event.
            binding.imgRightArrow.setOnClickListener {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.RULES)
                AndroidLog.i(TAG, "Rules button clicked...")
                val challengeRulesFragment = ChallengeRulesFragment()
                val bundle = Bundle()
                bundle.putString("Rules", beTheBestDataBean.rules)
                challengeRulesFragment.setArguments(bundle)
                mContext.pushFragments(challengeRulesFragment)
            }

            // With null teams the whole globe and slot block is skipped, so those views keep their
            // state from the layout or from an earlier bind.
            if (beTheBestDataBean.teams != null) {
                try {
                    val teams = beTheBestDataBean.teams
                    val maxSteps = getMaxSteps(teams)

                    // A leading total above 5000 shows the big globe, 1000 to 5000 the medium one,
                    // and anything else the small one. Example: 4200 shows the medium globe.
                    if (maxSteps > 5000) {
                        binding.imgBigGlobe.visibility = View.VISIBLE
                        binding.imgMediumGlobe.visibility = View.GONE
                        binding.imgSmallGlobe.visibility = View.GONE
                    } else if (maxSteps <= 5000 && maxSteps >= 1000) {
                        binding.imgBigGlobe.visibility = View.GONE
                        binding.imgMediumGlobe.visibility = View.VISIBLE
                        binding.imgSmallGlobe.visibility = View.GONE
                    } else {
                        binding.imgBigGlobe.visibility = View.GONE
                        binding.imgMediumGlobe.visibility = View.GONE
                        binding.imgSmallGlobe.visibility = View.VISIBLE
                    }

                    // number counts from 1. Teams beyond the fifth have no slot and match no case.
                    // The list order decides which slot each team takes. Slots past the last team
                    // are hidden, so a reused holder shows no team of an earlier challenge.
                    val slots = arrayOf(binding.llTeam1, binding.llTeam2, binding.llTeam3, binding.llTeam4, binding.llTeam5)
                    slots.forEachIndexed { i, slot -> slot.visibility = if (i < teams!!.size) View.VISIBLE else View.INVISIBLE }
                    var number = 1
                    for (bean in teams!!) {
                        // Each case passes that slot's container, text views, image, plane
                        // drawable and name-and-steps row to setTeamView.
                        when (number) {
                            1 -> {
                                setTeamView(
                                    bean,
                                    binding.llTeam1,
                                    binding.txtTeam1Name,
                                    binding.txtTeam1Steps,
                                    binding.imgTeam1,
                                    R.drawable.star_wars_half_plane_green1,
                                    binding.llTeam1NameAndSteps
                                )
                            }
                            2 -> {
                                setTeamView(
                                    bean,
                                    binding.llTeam2,
                                    binding.txtTeam2Name,
                                    binding.txtTeam2Steps,
                                    binding.imgTeam2,
                                    R.drawable.star_wars_half_plane_green2,
                                    binding.llTeam2NameAndSteps
                                )
                            }
                            3 -> {
                                setTeamView(
                                    bean,
                                    binding.llTeam3,
                                    binding.txtTeam3Name,
                                    binding.txtTeam3Steps,
                                    binding.imgTeam3,
                                    R.drawable.star_wars_half_plane_green3,
                                    binding.llTeam3NameAndSteps
                                )
                            }
                            4 -> {
                                setTeamView(
                                    bean,
                                    binding.llTeam4,
                                    binding.txtTeam4Name,
                                    binding.txtTeam4Steps,
                                    binding.imgTeam4,
                                    R.drawable.star_wars_half_plane_green4,
                                    binding.llTeam4NameAndSteps
                                )
                            }
                            5 -> {
                                setTeamView(
                                    bean,
                                    binding.llTeam5,
                                    binding.txtTeam5Name,
                                    binding.txtTeam5Steps,
                                    binding.imgTeam5,
                                    R.drawable.star_wars_half_plane_green5,
                                    binding.llTeam5NameAndSteps
                                )
                            }
                        }
                        number++
                    }
                } catch (e: Exception) {
                    // A failure is only logged, and views changed before it keep their new state.
                    AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
                }
            }
        }
    }

    /**
     * Fills one plane slot with a team's name and formatted total, then places it either at once
     * or with a slide-in, depending on the total. A null team leaves the slot untouched. Any
     * exception during the fill is logged and not rethrown.
     */
    fun setTeamView(
        team: BeTheBestTeamDataBean?, linearTeamLayout: LinearLayout?,
        teamName: CustomTextView?, teamSteps: CustomTextView?,
        teamImage: ImageView?,
        teamImageResource: Int,
        linearTeamNameAndSteps: LinearLayout?
    ) {
        if (team != null) {
            try {
                teamName!!.text = team.name
                teamSteps!!.text = "" + Utils.formateNumber(team.total)

                // A total of 100 or less shows the name and steps at once and wraps the slot to
                // its content. It also sets the plane drawable as the image background and moves
                // the image down with a 10-pixel top margin. For example, a total of 100 takes
                // this branch and 101 takes the animated one.
                if (team.total <= 100) {
                    linearTeamNameAndSteps!!.visibility = View.VISIBLE
                    val layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    linearTeamLayout!!.layoutParams = layoutParams
                    teamImage!!.setBackgroundResource(teamImageResource)
                    // The cast requires the image's layout params to be LinearLayout.LayoutParams;
                    // any other type throws ClassCastException, which the catch below logs.
                    val linearParms = teamImage.layoutParams as LinearLayout.LayoutParams
                    linearParms.setMargins(0, 10, 0, 0)
                    teamImage.layoutParams = linearParms
                } else {
                    // post runs the block after the view is laid out, so the on-screen position
                    // read next is a real one. That position is only logged.
                    teamImage!!.post(Runnable {
                        val buttonLocation = IntArray(2)
                        teamImage.getLocationOnScreen(buttonLocation)
                        AndroidLog.i(
                            TAG,
                            "x new1: " + buttonLocation[0] + "y : " + buttonLocation[1]
                        )
                        val shiftInPixels = 150f

                        //let's create the animation from the outside of the screen to the button location
                        val slideAnimation = TranslateAnimation(
                            teamImage.translationX - shiftInPixels,
                            teamImage.translationX,
                            teamImage.translationY + shiftInPixels,
                            teamImage.translationY
                        )
                        slideAnimation.duration = 1000
                        slideAnimation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {
                            }

                            // The name and steps row is made visible only when the slide ends, so
                            // it keeps its earlier visibility while the plane moves.
                            override fun onAnimationEnd(animation: Animation) {
                                linearTeamNameAndSteps!!.visibility = View.VISIBLE
                            }

                            override fun onAnimationRepeat(animation: Animation) {
                            }
                        })
                        teamImage.startAnimation(slideAnimation)
                    })
                }
            } catch (ex: Exception) {
                AndroidLog.i(TAG, "Exception..." + ex.message + ex.cause)
            }
        }
    }

    /**
     * Card for type TOURNAMENT, as chosen in onCreateViewHolder.
     */
    inner class OlympicChallege(val binding: LayoutTournamentChallengeBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun fillData(tournamentDataBean: TournamentDataBean) {
            binding.txtCategory.text = tournamentDataBean.category
            binding.txtTitle.text = tournamentDataBean.name
            // This card uses the display variants of the start and end dates, not startDate and
            // endDate.
            binding.tvDaysLeft.text = Utils.getDaysLeft(
                tournamentDataBean.startDate_display,
                tournamentDataBean.endDate_display,
                "yyyy-MM-dd",
                mContext
            )


            val imageUrl = tournamentDataBean.imageUrl
            if (imageUrl.isNullOrBlank()) {
                binding.imgJourneyChallege.setImageResource(R.drawable.team_challenge_image_new)
            } else {
                Glide.with(binding.getRoot())
                    .load(imageUrl)
                    .placeholder(R.drawable.team_challenge_image_new)
                    .error(R.drawable.team_challenge_image_new)
                    .into(binding.imgJourneyChallege)
            }

            // The bundle goes through the two-argument pushFragments instead of setArguments, with
            // the bean under "tournamentBean". The listener is set before the team list, so a
            // failure below does not remove it.
            binding.imgBack.setOnClickListener {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.VIEW_DETAILS)
                AndroidLog.i(TAG, "View details button clicked...")
                val tournamentChallengeFragment = TournamentChallengeFragment()
                val bundle = Bundle()
                bundle.putSerializable("tournamentBean", tournamentDataBean)
                mContext.pushFragments(tournamentChallengeFragment, bundle)
            }

            // matches, and each match's teams, are read through !!. A null at either level throws
            // and is caught in onBindViewHolder, and that row's team list is then left as it was.
            if (tournamentDataBean.matches!!.size > 0) {

                binding.llyOlympicChallenge.visibility = View.VISIBLE
                // Gathers every match's teams into one list in match order. For example, two
                // matches of two teams each give four rows, with the first match's teams first.
                val teams: ArrayList<TournamentTeamDataBean> = ArrayList()
                for (matchBean in tournamentDataBean.matches!!) {
                    teams.addAll(matchBean.teams!!)
                }
                val tournamentAdapter = TournamentAdapter(mContext, teams)
                binding.rcvTeamchallenge.layoutManager = LinearLayoutManager(
                    mContext, LinearLayoutManager.VERTICAL, false
                )
                binding.rcvTeamchallenge.adapter = tournamentAdapter
                tournamentAdapter.notifyDataSetChanged()
            } else
                binding.llyOlympicChallenge.visibility = View.GONE

        }
    }

    /**
     * Card for type TICKER.
     */
    inner class StepTickerChallenge(val binding: StepTickerChallengeBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {

        fun fillStepTicketData(stepTickerDataBean: StepTickerDataBean) {

            binding.txtVirtualCategory.text = stepTickerDataBean.category
            binding.txtTitle.text = stepTickerDataBean.name

            binding.txtDaysLeft.text = Utils.getDaysLeft(
                stepTickerDataBean.startDate,
                stepTickerDataBean.endDate,
                "yyyy-MM-dd",
                mContext
            )
            val imageUrl = stepTickerDataBean.imageUrl
            if (!imageUrl.isNullOrBlank()) {
                Glide.with(binding.getRoot())
                    .load(imageUrl)
                    .placeholder(R.drawable.step_ticker_challenge_image)
                    .error(R.drawable.step_ticker_challenge_image)
                    .into(binding.imgStepTicker)
            } else {
                binding.imgStepTicker.setImageResource(R.drawable.step_ticker_challenge_image)
            }

            // The three counts are nullable and read through !!, so a null throws before the info
            // listener is set and is caught in onBindViewHolder. Each count is converted to Long
            // for formateNumber and given an English suffix.
            binding.txtTotalSteps.text =
                Utils.formateNumber(stepTickerDataBean.totalSteps!!.toLong()) + " total steps"
            binding.txtStepsCount.text =
                Utils.formateNumber(stepTickerDataBean.avgSteps!!.toLong()) + " avg. steps/day"
            binding.txtStepsTaken.text =
                Utils.formateNumber(stepTickerDataBean.takenSteps!!.toLong()) + " steps taken"


            // Opens ChallengeInfoFragment with the info text under the "Info" key, after an
            // INFORMATION analytics event.
            binding.imgRightArrow.setOnClickListener {
                AndroidLog.i(TAG, "info button clicked...")
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.INFORMATION)
                val challengeInofFragment = ChallengeInfoFragment()
                val bundle = Bundle()
                bundle.putString("Info", stepTickerDataBean.info)
                challengeInofFragment.setArguments(bundle)
                mContext.pushFragments(challengeInofFragment)
            }
        }
    }

    /**
     * Card for type STEPOFF.
     */
    inner class StepOffChallenge(val binding: LayoutStepOffBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun fillStepOff(stepOffDataBean: BeTheBestDataBean) {

            binding.txtVirtualCategory.text = stepOffDataBean.category
            binding.txtTitle.text = stepOffDataBean.name

            binding.txtDaysLeft.text = Utils.getDaysLeft(
                stepOffDataBean.startDate,
                stepOffDataBean.endDate,
                "yyyy-MM-dd",
                mContext
            )
            val imageUrl = stepOffDataBean.imageUrl
            if (!imageUrl.isNullOrBlank()) {
                Glide.with(binding.getRoot())
                    .load(imageUrl)
                    .placeholder(R.drawable.step_off_challenge_image)
                    .error(R.drawable.step_off_challenge_image)
                    .into(binding.imgJourneyChallege)
            } else {
                binding.imgJourneyChallege.setImageResource(R.drawable.step_off_challenge_image)
            }

            // There is no size check here. An empty teams list gives an empty child list. A null
            // list throws before the arrow listener is set.
            val stepOffAdapter = StepOffAdapter(mContext, stepOffDataBean.teams!!)
            binding.rcvStepOffUser.layoutManager = LinearLayoutManager(
                mContext, LinearLayoutManager.VERTICAL, false
            )
            binding.rcvStepOffUser.adapter = stepOffAdapter
            stepOffAdapter.notifyDataSetChanged()

            // The handler logs and tracks a RULES event, but it opens the step-off details
            // fragment with the whole bean under "BeTheBestDataBean".
            binding.imgRightArrow.setOnClickListener {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.RULES)
                AndroidLog.i(TAG, "Rules button clicked...")
                val stepOffChallengeDetailsFragment = StepOffChallengeDetailsFragment()
                val bundle = Bundle()
                bundle.putSerializable("BeTheBestDataBean", stepOffDataBean)
                stepOffChallengeDetailsFragment.setArguments(bundle)
                mContext.pushFragments(stepOffChallengeDetailsFragment)
            }
        }
    }

    /**
     * Builds a popup anchored to the tapped view. When Utils.checkNullorBlank does not flag the
     * rules, the popup uses be_the_best_menu; otherwise it uses be_the_best_menu_without_rules.
     */
    private fun showBeTheBestPopupMenu(view: View, beTheBestDataBean: BeTheBestDataBean) {
        AndroidLog.i(TAG, "showPopupMenu clicked...")
        val popup: PopupMenu = PopupMenu(view.context, view)
        val inflater: MenuInflater = popup.menuInflater
        if (!Utils.checkNullorBlank(beTheBestDataBean.rules)) {
            inflater.inflate(R.menu.be_the_best_menu, popup.menu)
        } else {
            inflater.inflate(R.menu.be_the_best_menu_without_rules, popup.menu)
        }

        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            // optRules opens the rules screen with the "Rules" text. optDetails opens
            // BeTheBestChallengeDetailsFragment with the whole bean under "BeTheBestDataBean".
            // Every click returns true, so it is reported as handled even for any other id.
            override fun onMenuItemClick(item: MenuItem): Boolean {

                if (item.getItemId() == R.id.optRules) {
                    GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.RULES)
                    AndroidLog.i(TAG, "Rules button clicked...")
                    val challengeRulesFragment = ChallengeRulesFragment()
                    val bundle = Bundle()
                    bundle.putString("Rules", beTheBestDataBean.rules)
                    challengeRulesFragment.setArguments(bundle)
                    mContext.pushFragments(challengeRulesFragment)
                } else if (item.getItemId() == R.id.optDetails) {
                    AndroidLog.i(TAG, "Details button clicked...")
                    AndroidLog.i(TAG, "Rules button clicked...")
                    val beTheBestChallengeDetailsFragment = BeTheBestChallengeDetailsFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("BeTheBestDataBean", beTheBestDataBean)
                    beTheBestChallengeDetailsFragment.setArguments(bundle)
                    mContext.pushFragments(beTheBestChallengeDetailsFragment)
                }

                return true
            }
        })
        popup.show()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Each binding is inflated without attaching it to parent, because the RecyclerView
        // attaches holders itself. A step-ticker holder is built first as the default, so a type
        // with no case below gets a step-ticker card that onBindViewHolder then leaves unfilled.
        var holder: RecyclerView.ViewHolder =
            StepTickerChallenge(StepTickerChallengeBinding.inflate(LayoutInflater.from(mContext), parent, false))
        when (viewType) {
            TICKER -> {
                val view = StepTickerChallengeBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = StepTickerChallenge(view)
            }
            VIRTUAL_CHALLEGE -> {
                val view =
                    LayoutVirtualJourneyChallengeBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = MyVirtualChallege(view)
            }
            BADGE_CHALLEGE -> {
                val view =
                    LayoutBadgeChallengeBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = BadgeChallege(view)
            }
            BETHEBEST -> {
                val view =
                    LayoutOlympicChallengeBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = BeTheBestChallenge(view)
            }
            STARWARS -> {
                val view =
                    LayoutStarwarsChallengeBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = StartWarsChallenge(view)
            }
            TOURNAMENT -> {
                val view =
                    LayoutTournamentChallengeBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = OlympicChallege(view)
            }
            STEPOFF -> {
                val view =
                    LayoutStepOffBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = StepOffChallenge(view)
            }
            BEAT_THE_EXECUTIVES -> {
                val view =
                    BeatTheExecutiveBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = BeatTheExecutive(view)
            }
            CVW -> {
                val view =
                    LayoutVirtualJourneyChallengeBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = CVWChallege(view)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        // The count reads list through !!, so a null list throws here rather than showing an empty
        // list.
        return list!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen again from the bean's type, and both holder and bean are cast to
        // the pair for that type. A bean of another class, or a failure inside a fill method, is
        // printed, and that row keeps whatever it showed before. A type with no branch leaves the
        // holder as inflated.
        try {
            if (list!![position].type == TICKER)
                (holder as StepTickerChallenge).fillStepTicketData(list!![position] as StepTickerDataBean)
            else if (list!![position].type == VIRTUAL_CHALLEGE) {
                (holder as MyVirtualChallege).getValue(list!![position] as VirtualWalkDataBean)
            } else if (list!![position].type == BADGE_CHALLEGE) {
                (holder as BadgeChallege).fillData(list!![position] as BadgeChallengeDataBean)
            } else if (list!![position].type == BETHEBEST) {
                (holder as BeTheBestChallenge).fillBetheBestData(list!![position] as BeTheBestDataBean)
            } else if (list!![position].type == STARWARS) {
                (holder as StartWarsChallenge).fillStarWarsData(list!![position] as BeTheBestDataBean)
            } else if (list!![position].type == TOURNAMENT) {
                (holder as OlympicChallege).fillData(list!![position] as TournamentDataBean)
            } else if (list!![position].type == STEPOFF) {
                (holder as StepOffChallenge).fillStepOff(list!![position] as BeTheBestDataBean)
            } else if (list!![position].type == BEAT_THE_EXECUTIVES) {
                (holder as BeatTheExecutive).fillData(list!![position] as BeatTheExecutivesDataBean)
            } else if (list!![position].type == CVW) {
                (holder as CVWChallege).getValue(list!![position] as VirtualWalkDataBean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
