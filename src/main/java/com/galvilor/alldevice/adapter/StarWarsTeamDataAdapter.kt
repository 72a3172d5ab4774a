/*
 * Shows a list of teams in rows of the row_be_the_best_team layout, each with its name, formatted
 * step total, a progress bar and a picture. The constructor hands beTheBestDataBean.teams to
 * ArrayAdapter and keeps its own reference in arrayTeams, which getCount, getItem and getView all
 * read. When showAll is false only the first three teams are counted. getView inflates a row once,
 * caches its child views in a ViewHolder stored as the row's tag, and reuses that holder when the
 * list recycles the row.
 */
package com.galvilor.alldevice.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.BeTheBestDataBean
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RectangleProgressbar
import com.galvilor.alldevice.views.RoundedImageView

class
/**
 * Both context and beTheBestDataBean.teams are forced with !! in the superclass call, so a null
 * value for either throws before init runs.
 */
StarWarsTeamDataAdapter(context: Activity?, textViewResourceId: Int, beTheBestDataBean: BeTheBestDataBean,stepsType:String?,mode:String,showAll:Boolean)
    : ArrayAdapter<BeTheBestTeamDataBean>(context!!,textViewResourceId,beTheBestDataBean.teams!!) {

    private var mContext: Activity? = null
    var arrayTeams: ArrayList<BeTheBestTeamDataBean>? = null
    private var mInflater: LayoutInflater? = null
    private var stepsType:String?= null
    private var beTheBestDataBean:BeTheBestDataBean?= null
    var showAll:Boolean = true
    var mode=""
    companion object {
        val TAG: String = "StarWarsTeamDataAdapter"
    }

    // Assignments run in order inside one try, so if one throws, the later fields keep their
    // defaults, for example showAll stays true and mode stays empty. mContext must be set before
    // mInflater, which is built from it.
    init {
        try {
            mContext = context
            arrayTeams = beTheBestDataBean.teams
            this.stepsType = stepsType
            this.beTheBestDataBean = beTheBestDataBean
            this.mode = mode
            mInflater = LayoutInflater.from(mContext)
            this.showAll = showAll
        }catch (e:Exception){
            AndroidLog.logException(TAG,e)
        }

    }

    // With 5 teams this gives 3 when showAll is false and 5 when it is true. With 2 teams it gives
    // 2 either way, and with no list it gives 0.
    override fun getCount(): Int {
        return if(!showAll) {
            if (arrayTeams != null)
                if (arrayTeams!!.size > 3) 3 else arrayTeams!!.size
            else
                0
        }else{
            if (arrayTeams != null)
                arrayTeams!!.size
            else
                0
        }
    }

    // Unlike getCount, this does not check arrayTeams for null, so callers should pass only
    // positions below getCount.
    override fun getItem(position: Int): BeTheBestTeamDataBean? {
        return arrayTeams!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var holder: ViewHolder
        var view: View
        // A recycled convertView is expected to carry the ViewHolder tag set in this branch. Any
        // other view would fail the cast.
        if (convertView == null) {
            holder = ViewHolder()
            view = mInflater!!.inflate(R.layout.row_be_the_best_team, parent, false)
            holder.txtViewName = view.findViewById<View>(R.id.txtViewName) as CustomTextView
            holder.txtViewSteps = view.findViewById<View>(R.id.txtViewSteps) as CustomTextView
            holder.teamImage = view.findViewById<View>(R.id.teamImage) as RoundedImageView
            holder.stepsProgress = view.findViewById<View>(R.id.stepsProgress) as RectangleProgressbar
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        try {
            // Every field is written on each call because a recycled row still shows the previous
            // team's values. If bean is null, those old values stay.
            if (arrayTeams != null) {
                AndroidLog.i(TAG,"mode :::"+mode)
                var bean = arrayTeams!![position]
                if(bean!=null) {
                    holder.txtViewName!!.text= bean.name
                    holder.txtViewSteps!!.text = Utils.formateNumber(bean.total)
                    // toInt drops any fraction of percent, so 67.9 shows as 67.
                    holder.stepsProgress!!.progress = bean.percent.toInt()
                    AndroidLog.i(TAG, "picture ::" + bean.picture)

                    Utils.loadImage(context,holder.teamImage,bean.picture)
                }
            }

        } catch (e: Exception) {
            // Any exception is logged and the row is still returned, possibly only partly bound.
            AndroidLog.i(TAG,"Exception.." + e.message+e.cause)
        }
        return view
    }

    inner class ViewHolder {
        var txtViewName: CustomTextView? = null
        var txtViewSteps: CustomTextView? = null
        var teamImage: RoundedImageView? = null
        var stepsProgress: RectangleProgressbar? = null

    }


}
