/*
 * Lays out a tournament schedule as a RecyclerView of weeks, each row holding a week number, a
 * formatted date range and a nested ListView of that week's matches. Every position reports view
 * type 1, so onCreateViewHolder always inflates the week layout into a TournamentWeekHolder, and
 * onBindViewHolder hands the week bean to that holder's generateView. That method builds a fresh
 * TournamentSchduleTeamAdapter for the matches on each bind and passes along the week's raw start
 * and end dates. Errors during binding are logged through AndroidLog and do not propagate, so a
 * row can be left partly filled.
 */
package com.galvilor.alldevice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.galvilor.AndroidLog;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.activity.GalviLorFragmentActivity;
import com.galvilor.alldevice.bean.TournamentMatchDataBean;
import com.galvilor.alldevice.bean.TournamentWeekDataBean;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.views.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TournamentSchduleAdapter extends
        RecyclerView.Adapter<TournamentSchduleAdapter.MyViewHolder> {
    private static final String TAG = TournamentSchduleAdapter.class
            .getSimpleName();
    /**
     * Starts as an immutable empty list, but the constructor replaces it with the caller's list,
     * which is held by reference.
     */
    List<TournamentWeekDataBean> data = Collections.emptyList();
    private LayoutInflater inflater;
    private GalviLorFragmentActivity context;

    public TournamentSchduleAdapter(GalviLorFragmentActivity context,
                                    List<TournamentWeekDataBean> currentSeasonStats) {
        AndroidLog.i(TAG, "TournamentSchduleAdapter called....");
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = currentSeasonStats;
    }

    // remove the RecyclerView item at the given position
    public void delete(int position) {
        // This shrinks the caller's own list, so that list must support remove and the position
        // must be in range. notifyItemRemoved then updates just that row instead of rebinding
        // every row.
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Only one row type exists, and this constant must match the case handled in
        // onCreateViewHolder.
        return 1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AndroidLog.i(TAG, "viewType :: " + viewType);
        MyViewHolder holder = null;
        switch (viewType) {
            case 1:
                try {
                    View v = inflater.inflate(
                            R.layout.layout_tournament_schdule_week_screen, parent,
                            false);
                    holder = new TournamentWeekHolder(v, viewType);
                } catch (Exception e) {
                    AndroidLog.i(TAG, "Exception 1.." + e.getMessage() + e.getCause());
                }
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AndroidLog.i(TAG, "onBindViewHolder called...");
        TournamentWeekDataBean dataBean = data.get(position);
        try {
            // Because of the catch, a week that fails to bind is logged and its row keeps whatever
            // the holder last displayed.
            holder.generateView(dataBean);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
    }

    @Override
    public int getItemCount() {
        AndroidLog.i(TAG, "count :: " + data.size());
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        int type;

        public MyViewHolder(View itemView, int type) {
            super(itemView);
            this.type = type;
        }

        /**
         * The base version does nothing, and subclasses override it to fill their views, so a
         * plain MyViewHolder binds nothing.
         */
        public void generateView(TournamentWeekDataBean tournamentWeekDataBean) {

        }
    }

    class TournamentWeekHolder extends MyViewHolder {
        /**
         * Shadows the outer TAG, so this holder's log lines carry its own class name.
         */
        public final String TAG = TournamentWeekHolder.class.getSimpleName();
        ListView listSchdule;
        CustomTextView txtWeekNo, txtWeekRange;

        public TournamentWeekHolder(View itemView, int type) {
            super(itemView, type);
            listSchdule = (ListView) itemView.findViewById(R.id.listSchdule);
            txtWeekNo = (CustomTextView) itemView.findViewById(R.id.txtWeekNo);
            txtWeekRange = (CustomTextView) itemView.findViewById(R.id.txtWeekRange);
        }

        @Override
        public void generateView(TournamentWeekDataBean tournamentWeekDataBean) {
            try {
                if (tournamentWeekDataBean != null) {
                    txtWeekNo.setText(tournamentWeekDataBean.getWeek());
                    try {
                        // Parses the stored yyyy-MM-dd strings and reprints them as an abbreviated
                        // month plus a two-digit day, using the device's default locale. If either
                        // date fails to parse, the range is cleared so a recycled row does not
                        // keep the previous week's dates.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd");
                        String startDate = sdf1.format(sdf.parse(tournamentWeekDataBean.getWeekStartDate()));
                        String endDate = sdf1.format(sdf.parse(tournamentWeekDataBean.getWeekEndDate()));
                        txtWeekRange.setText(startDate + "-" + endDate);
                    } catch (Exception e) {
                        txtWeekRange.setText("");
                        AndroidLog.i(TAG, "Exception..." + e.getMessage() + e.getCause());
                    }
                    ArrayList<TournamentMatchDataBean> aMatches = tournamentWeekDataBean.getMatches();
                    // Clearing first matters because holders are recycled; without it, a week with
                    // no matches would keep showing the previous week's match list.
                    listSchdule.setAdapter(null);
                    if (aMatches != null) {
                        // A null or empty match list leaves the inner list without an adapter.
                        if (aMatches.size() > 0) {
                            // A new inner adapter is made on every bind, and the week's start and
                            // end dates are passed through unchanged in their stored format.
                            TournamentSchduleTeamAdapter adapter = new TournamentSchduleTeamAdapter(context, R.layout.row_tournament_schedule, aMatches, tournamentWeekDataBean.getWeekStartDate(), tournamentWeekDataBean.getWeekEndDate());
                            listSchdule.setAdapter(adapter);
                            Utils.setListViewHeightBasedOnChildren(listSchdule);
                            adapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    AndroidLog.i(TAG, "tournamentWeekDataBean is null...");
                }
            } catch (Exception e) {
                AndroidLog.i(TAG, "Exception in tournament scores.." + e.getMessage() + e.getCause());
                e.printStackTrace();
            }
        }


    }
}
