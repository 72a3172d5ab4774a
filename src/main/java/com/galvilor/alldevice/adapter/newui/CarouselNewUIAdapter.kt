/*
 * Renders dashboard carousel tiles in a RecyclerView and picks a view holder for each item by its
 * tileType. getItemViewType returns that code, onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder casts the holder back and calls its fill method. Each holder keeps the last
 * bound MainCarouselBean in a field, so the touch listeners it installs once in init act on the
 * current item. All touch listeners feed handleTouch, which shares one timer, one down time and
 * one long-press flag across every tile. handleTouch reports long-press state through
 * OnActionClick and, on a short tap, pushes a fragment on the hosting GalviLorFragmentActivity.
 */
package com.galvilor.alldevice.adapter.newui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.MainCarouselBean
import com.galvilor.alldevice.databinding.LayoutCarouselAchivementBinding
import com.galvilor.alldevice.databinding.LayoutCarouselAvgStepsBinding
import com.galvilor.alldevice.databinding.LayoutCarouselBinding
import com.galvilor.alldevice.databinding.LayoutCarouselChallengeUpdateBinding
import com.galvilor.alldevice.databinding.LayoutCarouselCustomCardBinding
import com.galvilor.alldevice.databinding.LayoutCarouselLastBadgeEarnedBinding
import com.galvilor.alldevice.databinding.LayoutCarouselProgramInformationBinding
import com.galvilor.alldevice.databinding.LayoutCarouselTopFriendRankBinding
import com.galvilor.alldevice.databinding.LayoutCarouselWellBeingBinding
import com.galvilor.alldevice.fragment.DailyJournalFragment
import com.galvilor.alldevice.fragment.DashboardTileWithWebPageFragment
import com.galvilor.alldevice.fragment.ProgramInfoFragment
import com.galvilor.alldevice.fragment.newui.BadgesNewUIFragment
import com.galvilor.alldevice.fragment.newui.MyFriendsFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.Utils
import java.util.Timer
import java.util.TimerTask

/**
 * mContext is also the navigation host: every tap branch casts it to GalviLorFragmentActivity, so
 * any other Context type makes those casts throw ClassCastException. list is nullable, but
 * getItemCount, getItemViewType and onBindViewHolder all dereference it with !!, so it must be set
 * before the RecyclerView asks for items.
 */
class CarouselNewUIAdapter(private val mContext: Context, private var list: ArrayList<MainCarouselBean>?,private var onActionClick: OnActionClick) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    /**
     * The timer task sets this to true on the Timer's thread, and handleTouch reads and clears it
     * on the main thread, hence volatile. One flag serves every tile, so only one long press is
     * tracked at a time.
     */
    @Volatile
    var longPressBol=false
    /**
     * Wall-clock time of the latest ACTION_DOWN on any tile, in milliseconds from
     * System.currentTimeMillis. ACTION_UP subtracts it to tell a tap from a long press.
     */
    @Volatile
    var then:Long=0
    /**
     * At most one pending timer exists for the whole adapter. Each ACTION_DOWN cancels the
     * previous one before scheduling, and UP and CANCEL cancel it and set this to null.
     */
    private var longPressTimer: Timer? = null

    inner class MyViewHolder(val binding: LayoutCarouselBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for tileType 1. It installs no touch listener, so handleTouch never runs for this
     * tile.
     */
    inner class CarouselAchivement(val binding: LayoutCarouselAchivementBinding) : RecyclerView.ViewHolder(binding.root){

        /**
         * Copies title and data.value into the two text views. An empty value leaves the view's
         * previous text, which on a recycled holder belongs to an earlier item. A null data makes
         * the !! throw, which the catch prints, possibly after the title was already set.
         */
        fun setAchivement(achivementBean: MainCarouselBean){
            try{
                if(!achivementBean.title.isNullOrEmpty()){
                    binding.txtAchivementSteps.text = achivementBean.title
                }
                if(!achivementBean.data!!.value.isNullOrEmpty()){
                    binding.txtAchivementDesc.text = achivementBean.data!!.value
                }

            }catch (e:Exception){
                e.printStackTrace()
            }

        }

    }

    /**
     * Holder for tileType 2, with one arc for the month-to-date average and one for the quarterly
     * average.
     */
    inner class CarouselAvgSteps(val binding: LayoutCarouselAvgStepsBinding) : RecyclerView.ViewHolder(binding.root){
        /**
         * Placeholder until the first getMTDData. The touch listeners read this field at touch
         * time, so they always act on the bean bound last.
         */
        var mtdBeanNew = MainCarouselBean()


        /**
         * Gives both arcs a starting progress of 60, plus their colours and stroke widths, once
         * per holder. Binding replaces only the progress.
         */
        init {
            binding.arcAvgSteps.setMyProgress(60)
            binding.arcAvgSteps.setFinishedStrokeColor(ContextCompat.getColor(mContext, R.color.personal_arc))
            binding.arcAvgSteps.setThickstrokeWidth(16f)
            binding.arcAvgSteps.setStrokeWidth(8f)


            binding.arcQuaAvgSteps.setMyProgress(60)
            binding.arcQuaAvgSteps.setFinishedStrokeColor(ContextCompat.getColor(mContext, R.color.orange_500))
            binding.arcQuaAvgSteps.setThickstrokeWidth(16f)
            binding.arcQuaAvgSteps.setStrokeWidth(8f)

            // Each listener returns false, so the event is not consumed here and the view's own
            // handling still runs. handleTouch has no tap action for type 2, so a short tap on
            // this tile only reports onLongPress(false).
            binding.llyPersonalGoal.setOnTouchListener{
                    _,motionEvent->
                handleTouch(motionEvent,2,mtdBeanNew)
                false
            }
            binding.arcAvgSteps.setOnTouchListener{
                    _,motionEvent->
                handleTouch(motionEvent,2,mtdBeanNew)
                false
            }
            binding.arcQuaAvgSteps.setOnTouchListener{
                    _,motionEvent->
                handleTouch(motionEvent,2,mtdBeanNew)
                false
            }
        }
        fun getMTDData(mtdBean: MainCarouselBean){
            mtdBeanNew=mtdBean
            try {
                if (!mtdBean.title.isNullOrEmpty()) {
                    binding.txtAverageTitle.text = mtdBean.title
                }

                // The value is parsed to Double, rounded by Utils.roundOffDecimal, truncated with
                // toInt, then turned back into a Double for formatting. Example: if rounding
                // yields 1234.56, toInt gives 1234 and 1234.0 is formatted. A null anywhere in the
                // chain, or a non-numeric string, throws and jumps to the catch, so the later
                // fields keep their previous values.
                binding.txtMonthValue.text = Utils.formateNumberDouble(Utils.roundOffDecimal(mtdBean.data!!.mtdAverageStep!!.value!!.toDouble())!!.toInt().toString().toDouble())
                // The percentage is truncated, not rounded: "72.9" becomes 72.
                binding.arcAvgSteps.setMyProgress(mtdBean.data!!.mtdAverageStep!!.percentage!!.toDouble().toInt())
                binding.txtQuaValue.text = Utils.formateNumberDouble(Utils.roundOffDecimal(mtdBean.data!!.quarterlyAverageStep!!.value!!.toDouble())!!.toInt().toString().toDouble())
                binding.arcQuaAvgSteps.setMyProgress(mtdBean.data!!.quarterlyAverageStep!!.percentage!!.toDouble().toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Holder for tileType 4, a ranked friends list with an empty-state view.
     */
    inner class CarouselTopFriendRank(val binding: LayoutCarouselTopFriendRankBinding) : RecyclerView.ViewHolder(binding.root){

        var friendBeanNew = MainCarouselBean()
        init {
            // The add-friend button navigates at once. It skips handleTouch's long-press check and
            // does not change the screen header.
            binding.btnAddFriend.setOnClickListener{
                (mContext as GalviLorFragmentActivity).pushFragments(MyFriendsFragment())

            }
            binding.rcvFriendRank.setOnTouchListener{
                    _,motionEvent->
                handleTouch(motionEvent,4,friendBeanNew)
                false
            }
            binding.cnLayoutFriends.setOnTouchListener{
                    _,motionEvent->
                handleTouch(motionEvent,4,friendBeanNew)
                false
            }
            binding.noFriends.setOnTouchListener{
                    _,motionEvent->
                handleTouch(motionEvent,4,friendBeanNew)
                false
            }
        }

        /**
         * When data has at least one friend, this builds a new LinearLayoutManager and
         * TopFriendCarouselListAdapter on every bind and hides the empty state. Null data or an
         * empty friends list shows the empty state instead, with the add-friend title from
         * resources.
         */
        fun getFriendData(friendBean: MainCarouselBean){
            friendBeanNew=friendBean
            if(friendBean.data!=null && !friendBean.data!!.friends.isNullOrEmpty()){
                binding.txtFriendTitle.text=friendBean.title
                binding.rcvFriendRank.layoutManager=LinearLayoutManager(mContext)
                binding.rcvFriendRank.adapter=friendBean.data!!.friends?.let { TopFriendCarouselListAdapter(mContext, it) }
                binding.noFriends.visibility = View.GONE
            }else{
                binding.txtFriendTitle.text=mContext.resources.getString(R.string.friend_carousel_add_friend)
                binding.noFriends.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Holder for tileType 3. A tap opens BadgesNewUIFragment through handleTouch.
     */
    inner class CarouselLastBadgeEarned(val binding: LayoutCarouselLastBadgeEarnedBinding) : RecyclerView.ViewHolder(binding.root){
        var lastBadgeBeanNew = MainCarouselBean()
        init {
            binding.flMonthDate.setOnTouchListener{
                    _,motionEvent->
                handleTouch(motionEvent,3,lastBadgeBeanNew)
                false
            }
            binding.llyPersonalGoal.setOnTouchListener{
                    _,motionEvent->
                handleTouch(motionEvent,3,lastBadgeBeanNew)
                false
            }
        }
        /**
         * Fills the title, value, description and badge image, each only when non-empty, so an
         * empty field keeps what the view showed before. A null data throws here, because unlike
         * setAchivement this method has no catch.
         */
        fun getLastBadge(lastBadgeBean: MainCarouselBean){
            lastBadgeBeanNew= lastBadgeBean
            if(!lastBadgeBean.title.isNullOrEmpty()){
                binding.txtBadgeTitle.text=lastBadgeBean.title
            }
            if(!lastBadgeBean.data!!.value.isNullOrEmpty()){
                binding.txtBadgeSteps.text= lastBadgeBean.data!!.value
            }
            if(!lastBadgeBean.data!!.description.isNullOrEmpty()){
                binding.txtBadgeDes.text=lastBadgeBean.data!!.description
            }
            if(!lastBadgeBean.data!!.imageLink.isNullOrEmpty()){
                Utils.loadImage(mContext, binding.imgBadge, lastBadgeBean.data!!.imageLink)
            }

        }
    }

    /**
     * Holder for tileType 5. onCreateViewHolder also returns it by default for unknown types.
     */
    inner class CarouselProgramInformation(val binding: LayoutCarouselProgramInformationBinding) : RecyclerView.ViewHolder(binding.root){
        var programInfoBeanNew = MainCarouselBean()
        init{
            binding.imgProgramInfo.setOnTouchListener{
                    _,motionEvent->
                handleTouch(motionEvent,5,programInfoBeanNew)
                false
            }
            binding.layoutCommonImg.setOnTouchListener{
                    _,motionEvent->
                handleTouch(motionEvent,5,programInfoBeanNew)
                false
            }
            binding.layoutCommonText.setOnTouchListener{
                    _,motionEvent->
                handleTouch(motionEvent,5,programInfoBeanNew)
                false
            }
        }

        /**
         * Resets visibility on every bind: layoutCommon is shown, and the image and text
         * sub-layouts are hidden. Image and text are filled only when non-empty. A null data
         * throws, since there is no catch.
         */
        fun setFillData(programInfoBean: MainCarouselBean){
            programInfoBeanNew = programInfoBean
            binding.layoutCommon.visibility = View.VISIBLE
            binding.layoutCommonImg.visibility=View.GONE
            binding.layoutCommonText.visibility=View.GONE
            if(!programInfoBean.data!!.imageLink.isNullOrEmpty()){
                Utils.loadImage(mContext,binding.imgProgramInfo,programInfoBean.data!!.imageLink)
            }
            if (!programInfoBean.data!!.value.isNullOrEmpty()){
                binding.txtPrograminfo.text=programInfoBean.data!!.value
            }
        }
    }

    /**
     * Holder for tileType 6. Only the challenge image carries a touch listener.
     */
    inner class CarouselChallengeUpdate(val binding: LayoutCarouselChallengeUpdateBinding) : RecyclerView.ViewHolder(binding.root){
        var challengeUpdateBeanNew = MainCarouselBean()
        init {
            binding.imgChallenge.setOnTouchListener{
                    _,motionEvent->
                handleTouch(motionEvent,6,challengeUpdateBeanNew)
                false }
        }

        /**
         * Loads the image, and sets data.title as the challenge name when it is non-empty.
         */
        fun setFillChallenge(challengeUpdateBean: MainCarouselBean){
            challengeUpdateBeanNew=challengeUpdateBean
            if(!challengeUpdateBean.data!!.imageLink.isNullOrEmpty()){
                Utils.loadImage(mContext, binding.imgChallenge, challengeUpdateBean.data!!.imageLink)
            }
            challengeUpdateBean.data!!.title
            if(!challengeUpdateBean.data!!.title.isNullOrEmpty()){

                binding.txtChallengeName.text=challengeUpdateBean.data!!.title
            }
        }
    }
    /**
     * Holder for tileType 8. It shows the first daily journal question with either answer buttons
     * or a progress control.
     */
    inner class CarouselDAILYJOURNAL(val binding: LayoutCarouselWellBeingBinding) : RecyclerView.ViewHolder(binding.root) {

        var dailyJournalBeanNew = MainCarouselBean()
        init {
            // Unlike the other tiles, this listener returns true and consumes the events. llMain
            // therefore receives the rest of the gesture, including ACTION_UP, and the view's own
            // click handling does not run.
            binding.llMain.setOnTouchListener{
                    _,motionEvent->
                handleTouch(motionEvent,8,dailyJournalBeanNew)
                true }
        }


        /**
         * The title is set and the bean stored before the questions are parsed, so after a parse
         * failure taps still use the new bean. Only question 0 is shown. Type 1 shows the button
         * row with its answers. Any other type hides the buttons and shows the progress control
         * only when minValue and maxValue differ: min 0 and max 10 shows it, min 5 and max 5 hides
         * it. Errors are logged with TAG.
         */
        fun setFillDailyJournal(dailyJournalBean: MainCarouselBean) {
            try {
                if (!Utils.checkNullorBlank(dailyJournalBean.title)) {
                    binding.txtTitle.text = dailyJournalBean.title
                }
                dailyJournalBeanNew=dailyJournalBean
                val questionsList = JSONParser.parseDailyJournalQuestions(dailyJournalBean.data!!.value)
                if(questionsList!=null && questionsList.size>0) {
                    val singleQuestionBean = questionsList.get(0)

                    binding.txtDailyQuestion.text=singleQuestionBean.que

                    if(singleQuestionBean.type==1){
                        binding.llyButton.visibility=View.VISIBLE
                        binding.llyProgress.visibility=View.GONE
                        binding.answerRadio.myAnswers = singleQuestionBean.answers
                    }else{
                        binding.llyButton.visibility=View.GONE
                        if(singleQuestionBean.minValue==singleQuestionBean.maxValue){
                            binding.llyProgress.visibility=View.GONE
                        }else{
                            binding.llyProgress.visibility=View.VISIBLE
                            binding.answer.myQuestionBean = singleQuestionBean
                        }
                    }
                }
            }catch(e:Exception){
                AndroidLog.logException(TAG,e)
            }
        }
    }

    /**
     * Holder for tileType 9, a card that opens a web page on tap when its data carries a URL.
     */
    inner class CarouselCustomCard(val binding: LayoutCarouselCustomCardBinding) : RecyclerView.ViewHolder(binding.root) {
        var customcardbeanNew = MainCarouselBean()

        init {
            binding.imgCustomCard.setOnTouchListener{
                    _,motionEvent->
                handleTouch(motionEvent,9,customcardbeanNew)
                false
            }
            binding.flCustomCardtext.setOnTouchListener{
                    _,motionEvent->
                handleTouch(motionEvent,9,customcardbeanNew)
                false
            }
        }
        /**
         * Stores the bean for the listeners, then loads the image and sets data.title as the card
         * text, each only when non-empty.
         */
        fun setFillData(customCardBean: MainCarouselBean){

            customcardbeanNew=customCardBean
            if(!customCardBean.data!!.imageLink.isNullOrEmpty()){
                Utils.loadImage(mContext,binding.imgCustomCard,customCardBean.data!!.imageLink)

            }

            if(!customCardBean.data!!.title.isNullOrEmpty()){
                binding.txtCustomCardText.text=customCardBean.data!!.title
            }
        }
    }

    /**
     * Returns the item's tileType unchanged, so the view-type codes are the same numbers that
     * onCreateViewHolder and onBindViewHolder switch on.
     */
    override fun getItemViewType(position: Int):Int {
        super.getItemViewType(position)
        return list!!.get(position).tileType
    }

    /**
     * Starts from a program-information holder, so a viewType outside 1–6, 8 and 9 (7, for
     * instance) still gets a holder. onBindViewHolder has no branch for such types, so that holder
     * stays unfilled.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder :RecyclerView.ViewHolder = CarouselProgramInformation(LayoutCarouselProgramInformationBinding.inflate(LayoutInflater.from(mContext), parent, false))
        when(viewType){
            1-> viewHolder = CarouselAchivement(LayoutCarouselAchivementBinding.inflate(LayoutInflater.from(mContext), parent, false))
            2-> viewHolder = CarouselAvgSteps(LayoutCarouselAvgStepsBinding.inflate(LayoutInflater.from(mContext), parent, false))
            3-> viewHolder = CarouselLastBadgeEarned(LayoutCarouselLastBadgeEarnedBinding.inflate(LayoutInflater.from(mContext), parent, false))
            4-> viewHolder = CarouselTopFriendRank(LayoutCarouselTopFriendRankBinding.inflate(LayoutInflater.from(mContext), parent, false))
            5-> viewHolder = CarouselProgramInformation(LayoutCarouselProgramInformationBinding.inflate(LayoutInflater.from(mContext), parent, false))
            6-> viewHolder = CarouselChallengeUpdate(LayoutCarouselChallengeUpdateBinding.inflate(LayoutInflater.from(mContext), parent, false))
            8-> viewHolder = CarouselDAILYJOURNAL(LayoutCarouselWellBeingBinding.inflate(LayoutInflater.from(mContext), parent, false))
            9-> viewHolder = CarouselCustomCard(LayoutCarouselCustomCardBinding.inflate(LayoutInflater.from(mContext), parent, false))
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    /**
     * Picks the fill method by the item's tileType. The casts hold because onCreateViewHolder
     * built the holder from the same code through getItemViewType. Types with no branch are not
     * bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        if(list!!.get(position).tileType==1){
            (holder as CarouselAchivement).setAchivement(list!!.get(position))
        }else if(list!!.get(position).tileType==2){
            (holder as CarouselAvgSteps).getMTDData(list!!.get(position))
        }else if(list!!.get(position).tileType==3){
            (holder as CarouselLastBadgeEarned).getLastBadge(list!!.get(position))
        }else if(list!!.get(position).tileType==4){
            (holder as CarouselTopFriendRank).getFriendData(list!!.get(position))
        }else if(list!!.get(position).tileType==5){
            (holder as CarouselProgramInformation).setFillData(list!!.get(position))
        }else if(list!!.get(position).tileType==6){
            (holder as CarouselChallengeUpdate).setFillChallenge(list!!.get(position))
        }else if(list!!.get(position).tileType==9){
            (holder as CarouselCustomCard).setFillData(list!!.get(position))
        }else if(list!!.get(position).tileType==8){
            (holder as CarouselDAILYJOURNAL).setFillDailyJournal(list!!.get(position))
        }
    }

    /**
     * Detects long presses on tiles. ACTION_DOWN records `then` and starts a new Timer whose task
     * fires 2000 ms later on the Timer's own thread, not the main thread. That task sets
     * `longPressBol` and reports onLongPress(true). ACTION_UP cancels the Timer and either runs the
     * tile's tap action or ends the long press; ACTION_CANCEL cancels it and ends the press.
     */
    private fun handleTouch(motionEvent: MotionEvent,type:Int,carouselBean: MainCarouselBean){
        // Only DOWN, UP, CANCEL and MOVE are handled; any other action is ignored.
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN-> {
                // Cancelling before replacing means a new touch on any tile discards the pending
                // long press of an earlier one.
                longPressTimer?.cancel()
                then = System.currentTimeMillis()
                longPressTimer = Timer()
                // This 2000 ms delay must match the 2000 ms threshold in ACTION_UP, so that a
                // press which outlives the timer is not also treated as a tap.
                longPressTimer!!.schedule(object : TimerTask() {
                    override fun run() {
                        longPressBol=true
                        onActionClick.onLongPress(true)
                    }
                }, 2000)

            }
            MotionEvent.ACTION_UP -> {
                longPressTimer?.cancel()
                longPressTimer = null
                // `then` holds the down time. An up less than 2000 ms after the down clears the
                // flag and is handled as a tap.
                // Example: down at t=5000 and up at t=6500 gives 1500 < 2000, so the flag
                // is cleared and the up is handled as a tap.
                if (System.currentTimeMillis() - then < 2000){
                    longPressBol=false
                }
                // A false flag means a tap. The press is reported as ended, then the tile's action
                // runs by type. Types 1 and 2 have no action here.
                if(!longPressBol){
                    onActionClick.onLongPress(false)

                    when (type) {

                        // Types 3, 4 and 5 push their fragment and then set the header from
                        // nextTileTitle. A null nextTileTitle throws after the push has already
                        // happened.
                        4 -> {
                            (mContext as GalviLorFragmentActivity).pushFragments(MyFriendsFragment())
                            (mContext as GalviLorFragmentActivity).changeScreenHeader(carouselBean.nextTileTitle!!)
                        }
                        else -> when(type){
                            //To view Badge Detail screen
                            3 -> {
                                (mContext as GalviLorFragmentActivity).pushFragments(BadgesNewUIFragment())
                                (mContext as GalviLorFragmentActivity).changeScreenHeader(carouselBean.nextTileTitle!!)
                            }
                            5 -> {
                                (mContext as GalviLorFragmentActivity).pushFragments(ProgramInfoFragment())
                                (mContext as GalviLorFragmentActivity).changeScreenHeader(carouselBean.nextTileTitle!!)
                            }
                            // A challenge with data and an nid that Utils.checkNullorBlankorZero
                            // accepts goes to the listener. Null data, or a blank or zero nid,
                            // opens the main challenge screen instead.
                            6 -> if (carouselBean.data!= null && !Utils.checkNullorBlankorZero(carouselBean.data!!.nid))
                                onActionClick.onChallengeClick(carouselBean)
                            else{
                                (mContext as GalviLorFragmentActivity).redirectToMainChallengeScreen(carouselBean.nextTileTitle)
                            }
                            8 -> {
                                redirectToDailyJournalDetailScreen(carouselBean)

                            }
                            // Passes the URL and the shouldPassAccessToken flag under the keys
                            // "url" and "should_pass_access_token". A blank URL only logs and does
                            // not navigate. Exceptions here are logged with Utils.TAG rather than
                            // this class's TAG.
                            9 -> {
                                try {
                                    val mBundle = Bundle()
                                    if(!Utils.checkNullorBlank(carouselBean.data!!.url)) {
                                        mBundle.putString("url", carouselBean.data!!.url)
                                        mBundle.putBoolean(
                                            "should_pass_access_token",
                                            carouselBean.data!!.shouldPassAccessToken
                                        )
                                        (mContext as GalviLorFragmentActivity).pushFragments(DashboardTileWithWebPageFragment(), mBundle)
                                        (mContext as GalviLorFragmentActivity).changeScreenHeader(carouselBean.nextTileTitle!!)
                                    }
                                    else{
                                        AndroidLog.i(TAG,"URL of custom card is null or blank so we will not redirect")
                                    }
                                } catch (e: Exception) {
                                    AndroidLog.i(Utils.TAG,"Exception in setting url to data from dashboard tile.." + e.message + e.cause)
                                }
                            }
                        }
                    }
                }else{
                    // Release after a long press: the flag is cleared and the end is reported, and
                    // no tap action runs.
                    longPressBol=false
                    onActionClick.onLongPress(false)
                }
            }
            // A cancelled touch (the list took over the gesture) stops the timer and ends the press.
            MotionEvent.ACTION_CANCEL -> {
                longPressTimer?.cancel()
                longPressTimer = null
                longPressBol=false
                onActionClick.onLongPress(false)
            }
            // While a long press is active, every move repeats onLongPress(true). Before the timer
            // fires, moves report nothing.
            MotionEvent.ACTION_MOVE->
                if (longPressBol){

                    onActionClick.onLongPress(true)
                }
        }
    }

    /**
     * Uses the journalId of the first parsed question only. Any failure, including an empty list,
     * is logged and no fragment is pushed. The header is changed only after the fragment is pushed.
     */
    private fun redirectToDailyJournalDetailScreen(dailyJournalBean: MainCarouselBean) {
        try {
            // The question's journalId string is converted with toInt, so a null or non-numeric id
            // also ends in the catch. The id goes under the key named by
            // AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID.
            val questionsList = JSONParser.parseDailyJournalQuestions(dailyJournalBean.data!!.value)
            val journalId = AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID
            val bundle = Bundle()
            bundle.putInt(AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID, questionsList[0].journalId!!.toInt())
            val dailyJournalFragment = DailyJournalFragment()
            dailyJournalFragment.arguments = bundle
            (mContext as GalviLorFragmentActivity).pushFragments(dailyJournalFragment)
            (mContext as GalviLorFragmentActivity).changeScreenHeader(dailyJournalBean.nextTileTitle!!)
        } catch (e: Exception) {
            AndroidLog.logException(TAG,e)
        }

    }



    /**
     * Callbacks to the adapter's host. onLongPress(true) can arrive on the Timer thread or on the
     * main thread from ACTION_MOVE, while onLongPress(false) comes from the main thread.
     * onChallengeClick is called only for type-6 taps with a usable nid.
     */
    interface OnActionClick {
        fun onChallengeClick(mainCarouselBean: MainCarouselBean)
        fun onLongPress(isLongPress: Boolean)
    }
    companion object {
        /**
         * Log tag used by the daily journal code and by the custom-card branch of handleTouch.
         */
        val TAG = "CarouselNewUIAdapter"
    }


}
