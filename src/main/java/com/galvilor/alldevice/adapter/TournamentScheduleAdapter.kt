/*
 * RecyclerView adapter that shows one card per tournament week: the week label, a date range, and
 * a nested ListView of that week's matches. Every position reports view type 1 and is built as a
 * TournamentWeekHolder; MyViewHolder is the open base, and its generateView does nothing.
 * onBindViewHolder hands each week to generateView. That method formats the dates and attaches a
 * fresh TournamentSchduleTeamAdapter built with the week's matches and its start and end dates.
 * Errors at each level are logged rather than thrown.
 */
package com.galvilor.alldevice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.TournamentWeekDataBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView

import java.text.SimpleDateFormat

/**
 * The public data list is read directly by getItemCount and onBindViewHolder, and each position
 * indexes into it.
 */
class TournamentScheduleAdapter(private val context: GalviLorFragmentActivity, var data: List<TournamentWeekDataBean>) : RecyclerView.Adapter<TournamentScheduleAdapter.MyViewHolder>() {
    companion object{
        private val TAG = "TournamentScheduleAdapter"
    }

    /**
     * The inflater is created once from the activity and shared by every holder.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)


    init {
        AndroidLog.i(TAG,"TournamentScheduleAdapter called....")
        this.data = data

    }

    /**
     * The super call's result is discarded, so every position reports type 1.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        return 1
    }
    /**
     * viewType is stored on the holder but does not affect which class is built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
       return TournamentWeekHolder(inflater.inflate(R.layout.layout_tournament_schdule_week_screen, parent, false),viewType)

    }

    /**
     * Only failures inside generateView are caught and logged here.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        AndroidLog.i(TAG,"onBindViewHolder called...")
        val tournamentWeekDataBean = data[position]
        try {
                holder.generateView(tournamentWeekDataBean)
        }catch (e:Exception){
            AndroidLog.i(TAG,"Exception.."+e.message+e.cause)
        }
    }

    override fun getItemCount(): Int {

        AndroidLog.i(TAG, "count :: " + (data.size))
        return data.size
    }

    /**
     * itemView!! requires a non-null view. The empty generateView is the hook that subclasses
     * override.
     */
    open inner class MyViewHolder(itemView: View?, var type: Int) : RecyclerView.ViewHolder(itemView!!) {
      open fun generateView(tournamentWeekDataBean: TournamentWeekDataBean?){

        }
    }

    inner class TournamentWeekHolder(convertView: View, type: Int) : MyViewHolder(convertView,type) {
        private val listSchedule: ListView
        private val txtWeekNo: CustomTextView
        private val txtWeekRange: CustomTextView
        /**
         * This TAG hides the companion's inside the holder, so its logs use the class's simple
         * name.
         */
        val TAG = TournamentWeekHolder::class.java.simpleName

        /**
         * For a null week the card is left as it was from its previous binding, and only a log
         * line is written.
         */
        override fun generateView(tournamentWeekDataBean: TournamentWeekDataBean?) {
            try{
                if(tournamentWeekDataBean!=null) {
                    txtWeekNo.setText(tournamentWeekDataBean?.week)
                    try{
                        // Dates are read as "yyyy-MM-dd" and shown as "MMM dd", with month names
                        // from the default locale. A parse failure clears the range text; the
                        // matches are still bound below.
                        val prevFormat =  SimpleDateFormat("yyyy-MM-dd")
                        val newFormat = SimpleDateFormat("MMM dd")
                        val starDate = newFormat.format(prevFormat.parse(tournamentWeekDataBean?.weekStartDate))
                        val endDate = newFormat.format(prevFormat.parse(tournamentWeekDataBean.weekEndDate))
                        // The two formatted dates are joined by "-" with no spaces.
                        txtWeekRange.setText(starDate+"-"+endDate)
                    }catch (e:java.lang.Exception){
                        txtWeekRange.setText("")
                        AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
                    }

                    // A new adapter is set only when the week has matches. Otherwise the recycled
                    // ListView's adapter is cleared.
                    val aScheduleArrayList = tournamentWeekDataBean.matches
                    if (aScheduleArrayList != null && aScheduleArrayList.size > 0) {
                        // Each bind builds a new match adapter from this week's data, so the
                        // recycled ListView never shows another week's rows.
                        val adapter = TournamentSchduleTeamAdapter(context, R.layout.row_tournament_schedule, aScheduleArrayList,tournamentWeekDataBean.weekStartDate,tournamentWeekDataBean.weekEndDate)
                        listSchedule.adapter = adapter
                        Utils.setListViewHeightBasedOnChildren(listSchedule)
                        adapter.notifyDataSetChanged()
                    } else {
                        listSchedule.adapter = null
                    }
                }else{
                    AndroidLog.i(TAG,"tournamentWeekDataBean is null...")
                }
            }catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in tournament scores.." + e.message + e.cause)
                e.printStackTrace()
            }
        }

        init {
         // These views are looked up once per holder, and the casts throw if the layout lacks
         // these ids.
         listSchedule = convertView.findViewById<View>(R.id.listSchdule) as ListView
            txtWeekNo = convertView.findViewById<View>(R.id.txtWeekNo) as CustomTextView
            txtWeekRange = convertView.findViewById<View>(R.id.txtWeekRange) as CustomTextView
        }



    }


}
