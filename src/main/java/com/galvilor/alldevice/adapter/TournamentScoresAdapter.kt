/*
 * Binds a list of tournament match records to RecyclerView rows, each showing an optional match
 * title, a background colour and two teams with name, formatted step count and icon. The adapter
 * creates the same holder class for every position, and onBindViewHolder hands the record at that
 * position to the holder's generateView, which fills the views and sets click listeners. Tapping a
 * team that is not private opens a TopTwentyWalkersFragment through the host activity, with
 * arguments built from that team and the adapter's start and end dates. Exceptions during binding
 * are caught and logged at several levels, so a bad record leaves its row partly filled instead of
 * stopping the list.
 */
package com.galvilor.alldevice.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.bean.TournamentMatchDataBean
import com.galvilor.alldevice.fragment.TopTwentyWalkersFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RoundedImageView

/**
 * The context is typed as GalviLorFragmentActivity because the team click listeners call its
 * pushFragments. startDate and endDate are read only inside those listeners, when the path string
 * is built.
 */
class TournamentScoresAdapter(private val context: GalviLorFragmentActivity, data: List<TournamentMatchDataBean>, private val startDate: String?, private val endDate: String?) : RecyclerView.Adapter<TournamentScoresAdapter.MyViewHolder>() {
    /**
     * Assigned in init from the activity and used once per onCreateViewHolder call.
     */
    private val inflater: LayoutInflater
    /**
     * Set from the constructor list in init. Assigning a new list here does not notify
     * RecyclerView by itself, so rows already on screen keep their old content until the caller
     * reports the change.
     */
    var data = emptyList<TournamentMatchDataBean>()

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // The same constant for every position, so RecyclerView keeps one pool of recycled rows.
        // The value reaches onCreateViewHolder as viewType and is stored in the holder's type.
        return 1
    }

    /**
     * Every row is a TournamentMatchHolder. There is no branch on viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the layout params from the row's XML are applied.
        val convertView: View? = inflater.inflate(R.layout.row_tournament_scores, parent, false)
        return TournamentMatchHolder(convertView!!, viewType)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        AndroidLog.i(TAG, "onBindViewHolder called...")
        // The record is read outside the try, so only exceptions thrown while filling the row are
        // caught and logged here.
        val tournamentMatchDataBean = data[position]
        try {
            // Runs TournamentMatchHolder's override, since every holder this adapter creates is of
            // that class.
            holder.generateView(tournamentMatchDataBean)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    override fun getItemCount(): Int {
        // Logs on every call, and RecyclerView calls this often during layout and scrolling.
        AndroidLog.i(TAG, "count :: " + data.size)
        return data.size
    }

    /**
     * Base holder whose generateView does nothing. It is open so the inner subclass can override
     * it.
     */
    open inner class MyViewHolder(itemView: View?, var type: Int) : RecyclerView.ViewHolder(itemView!!) {
        open fun generateView(tournamentMatchDataBean: TournamentMatchDataBean?) {

        }


    }

    companion object {
        private val TAG = "TournamentScoresAdapter"
    }

    /**
     * Runs after the property initializers. inflater has no initializer, so this block assigns it
     * before any holder is created.
     */
    init {
        this.inflater = LayoutInflater.from(context)
        this.data = data
        AndroidLog.i(TAG, "TournamentScoresAdapter called....")
    }

    /**
     * Looks up every child view once, when the holder is built, so each later bind only sets their
     * contents.
     */
    inner class TournamentMatchHolder(convertView: View, type: Int) : MyViewHolder(convertView, type) {
        /**
         * Log tag for this holder's messages, separate from the adapter's TAG.
         */
        val tag = TournamentMatchHolder::class.java.simpleName

        private var txtTeamName2: CustomTextView = convertView.findViewById<View>(R.id.txtTeamName2) as CustomTextView
        private var txtTeamSteps1: CustomTextView = convertView.findViewById<View>(R.id.txtTeamSteps1) as CustomTextView
        private var txtTeamSteps2: CustomTextView = convertView.findViewById<View>(R.id.txtTeamSteps2) as CustomTextView
        private var txtMatchTitle: CustomTextView = convertView.findViewById<View>(R.id.txtMatchTitle) as CustomTextView
        var txtTeamName1: CustomTextView = convertView.findViewById<View>(R.id.txtTeamName1) as CustomTextView
        var llTeam1: LinearLayout = convertView.findViewById<View>(R.id.llTeam1) as LinearLayout
        var llTeam2: LinearLayout = convertView.findViewById<View>(R.id.llTeam2) as LinearLayout
        var llMain: LinearLayout = convertView.findViewById<View>(R.id.llMain) as LinearLayout
        var imgTeam1: RoundedImageView = convertView.findViewById<View>(R.id.imgTeam1) as RoundedImageView
        var imgTeam2: RoundedImageView = convertView.findViewById<View>(R.id.imgTeam2) as RoundedImageView

        /**
         * Order of work: return at once on a null record, set the title and background, then bind
         * the first and second team from the teams list.
         */
        override fun generateView(tournamentMatchDataBean: TournamentMatchDataBean?) {

            if (tournamentMatchDataBean == null) {
                return
            }

            try {
                // Match title header; the row background takes the match colour when a title is present

                if (!Utils.checkNullorBlank(tournamentMatchDataBean.matchTitle)) {
                    txtMatchTitle.visibility = View.VISIBLE
                    txtMatchTitle.text = tournamentMatchDataBean.matchTitle

                    try {
                        // mutate gives this row its own drawable state. Drawables loaded from the
                        // same resource share that state, so setColor without it could recolour
                        // other rows too.
                        val llMainBackgroundDrawable = llMain.background.mutate()
                        if (llMainBackgroundDrawable is GradientDrawable) {
                            // White is set first on every bind, so a recycled row never keeps an
                            // earlier match's colour. For example, a matchColor of "#FF0000" then
                            // turns the row red.
                            llMainBackgroundDrawable.setColor(context.resources.getColor(R.color._FFFFFF))
                            if (!Utils.checkNullorBlank(tournamentMatchDataBean.matchColor)) {
                                // Color.parseColor throws on a string it cannot parse, such as a
                                // name without '#'. The inner catch only logs it and the row
                                // stays white.
                                llMainBackgroundDrawable.setColor(Color.parseColor(tournamentMatchDataBean.matchColor))
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in parsing colour" + e.message + e.cause)
                    }

                } else {
                    // GONE removes the title's space from the layout, unlike INVISIBLE.
                    txtMatchTitle.visibility = View.GONE

                    try {
                        val llMainBackgroundDrawable = llMain.background.mutate()
                        if (llMainBackgroundDrawable is GradientDrawable) {

                            // With no title the row is always white, and matchColor is ignored.
                            llMainBackgroundDrawable.setColor(context.resources.getColor(R.color._FFFFFF))
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in parsing colour" + e.message + e.cause)
                    }

                }


                val teamBeans = tournamentMatchDataBean.teams
                if (teamBeans != null) {

                    if (teamBeans[0] != null) {
                        // Copied into a val so the click listener below captures this team's bean.
                        val bean1 = teamBeans[0]
                        if (bean1 != null) {
                            txtTeamName1.text = bean1.name

                            try {
                                // A null steps value throws on !! and is logged. The steps
                                // text is then cleared.
                                txtTeamSteps1.text = Utils.formateNumber(bean1.steps!!.toLong())
                            } catch (e: Exception) {
                                AndroidLog.i(tag, "Exception in parsing steps" + e.message + e.cause)
                                txtTeamSteps1.text = ""
                            }

                            Utils.loadImage(context, imgTeam1, bean1.icon)


                            // setOnClickListener replaces any listener a recycled row had before,
                            // so the tap always follows the team bound last.
                            llTeam1.setOnClickListener {
                                try {
                                    // Teams marked private ignore the tap and open nothing.
                                    if (bean1.isGroupPrivacy) {
                                        return@setOnClickListener
                                    }
                                    // With start date S, end date E and group id G this builds
                                    // "expected_member_steps/S/E/G".
                                    val uniQueParamString = "expected_member_steps/" + startDate + "/" + endDate + "/" + bean1.gid
                                    val topTwentyWalkersFragment = TopTwentyWalkersFragment()
                                    val bundle = Bundle()
                                    bundle.putString("uniQueParamString", uniQueParamString)
                                    bundle.putString("statsType", "Avg. steps")
                                    bundle.putBoolean("isMyTeam", bean1.isMyTeam)
                                    bundle.putString("teamName", bean1.name)
                                    bundle.putString("gId", bean1.gid)
                                    // CompareTeamsBean carries the group id, icon and isMyTeam
                                    // flag. It is passed as a Serializable inside the same bundle.
                                    val bean = CompareTeamsBean()
                                    bean.setgId(bean1.gid)
                                    bean.setGroupImage(bean1.icon)
                                    bean.setMessage(bean1.isMyTeam)
                                    bundle.putSerializable("compareTeamsBean", bean)
                                    topTwentyWalkersFragment.arguments = bundle

                                    // Hands the prepared fragment to the host activity, which is
                                    // why the adapter needs the activity type and not a plain
                                    // Context.
                                    context.pushFragments(topTwentyWalkersFragment)
                                } catch (e: Exception) {
                                    AndroidLog.i(tag, "Exception..." + e.message + e.cause)
                                }

                            }

                        }

                    }

                        // Team 2 is bound apart from the check on the first slot. A list with
                        // fewer than two entries throws here, and the outer catch only logs it, so
                        // the row keeps whatever the recycled view last showed.
                        if (teamBeans.get(1) != null) {
                            val bean2 = teamBeans.get(1)
                            if (bean2 != null) {
                                // The second team follows the same steps as the first one, using
                                // its own views and bean2.
                                txtTeamName2.text = bean2.name

                                try {
                                    txtTeamSteps2.text = Utils.formateNumber(bean2.steps!!.toLong())
                                } catch (e: Exception) {
                                    AndroidLog.i(tag, "Exception in parsing steps" + e.message + e.cause)
                                    txtTeamSteps2.text = ""
                                }

                                Utils.loadImage(context, imgTeam2, bean2.icon)
                                llTeam2.setOnClickListener {
                                    try {
                                        if (bean2.isGroupPrivacy) {
                                            return@setOnClickListener
                                        }
                                        // Same path shape as for team 1, ending with the second
                                        // team's gid.
                                        val uniQueParamString = "expected_member_steps/" + startDate + "/" + endDate + "/" + bean2.gid
                                        val topTwentyWalkersFragment = TopTwentyWalkersFragment()
                                        val bundle = Bundle()
                                        bundle.putString("uniQueParamString", uniQueParamString)
                                        bundle.putString("statsType", "Avg. steps")
                                        bundle.putBoolean("isMyTeam", bean2.isMyTeam)
                                        bundle.putString("teamName", bean2.name)
                                        bundle.putString("gId", bean2.gid)
                                        val bean = CompareTeamsBean()
                                        bean.setgId(bean2.gid)
                                        bean.setGroupImage(bean2.icon)
                                        bean.setMessage(bean2.isMyTeam)
                                        bundle.putSerializable("compareTeamsBean", bean)
                                        topTwentyWalkersFragment.arguments = bundle

                                        context.pushFragments(topTwentyWalkersFragment)
                                    } catch (e: Exception) {
                                        AndroidLog.i(tag, "Exception..." + e.message + e.cause)
                                    }

                                }
                            }
                        }
                }


            } catch (e: Exception) {
                // Catches anything thrown outside the inner try blocks. Views already set before
                // the exception keep their new values.
                AndroidLog.i(tag, "Exception in tournament scores.." + e.message + e.cause)
                e.printStackTrace()
            }

        }
    }


}
