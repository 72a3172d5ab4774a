/*
 * Fills each ListView row with one tournament match, showing two competing teams, using an
 * ArrayAdapter over the match list with a view holder kept in each row's tag. The first team in a
 * match goes into the views numbered 1 and the second into those numbered 2. Each team gets its
 * name, formatted steps, icon, a highlight colour when it is the user's team, and a click
 * listener. Clicking a team that is not private opens TopTwentyWalkersFragment in the group
 * activity tab, passing a path built from the week dates given to the constructor and the team's
 * gid.
 */
package com.galvilor.alldevice.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.library.galvilor.AndroidLog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.activity.GalviLorFragmentActivity;
import com.galvilor.alldevice.bean.TournamentMatchDataBean;
import com.galvilor.alldevice.bean.TournamentTeamDataBean;
import com.galvilor.alldevice.fragment.TopTwentyWalkersFragment;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.RoundedImageView;

import java.util.ArrayList;

public class TournamentScoreTeamAdapter extends ArrayAdapter<TournamentMatchDataBean> {
    public static final String TAG = TournamentScoreTeamAdapter.class.getSimpleName();
    GalviLorFragmentActivity context;
    /**
     * This is the same list handed to the ArrayAdapter super constructor. getCount, getItem and
     * getView read this field directly, so a null list gives a count of zero.
     */
    ArrayList<TournamentMatchDataBean> aTournamentMatches;
    private LayoutInflater mInflater;
    /**
     * The week bounds are copied into every team's click path exactly as given, with no
     * reformatting.
     */
    private String startDate;
    private String endDate;

    public TournamentScoreTeamAdapter(GalviLorFragmentActivity context, int resource, ArrayList<TournamentMatchDataBean> aTournamentMatches, String startDate, String endDate) {
        super(context, resource, aTournamentMatches);
        try {
            this.aTournamentMatches = aTournamentMatches;
            mInflater = LayoutInflater.from(context);
            this.context = context;
            this.startDate = startDate;
            this.endDate = endDate;
        } catch (Exception e) {

        }
    }

    @Override
    public int getCount() {
        // A null list gives an empty ListView instead of an exception.
        if (aTournamentMatches != null) {
            return aTournamentMatches.size();
        }
        return 0;
    }

    @Override
    public TournamentMatchDataBean getItem(int position) {
        return aTournamentMatches.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        try {
            // Inflation and view lookups happen only for a new row. Recycled rows reuse the holder
            // stored in the tag, so findViewById runs once per row view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.row_tournament_scores, parent, false);
                holder.txtTeamName1 = (CustomTextView) convertView.findViewById(R.id.txtTeamName1);
                holder.txtTeamName2 = (CustomTextView) convertView.findViewById(R.id.txtTeamName2);
                holder.txtTeamSteps1 = (CustomTextView) convertView.findViewById(R.id.txtTeamSteps1);
                holder.txtTeamSteps2 = (CustomTextView) convertView.findViewById(R.id.txtTeamSteps2);
                holder.llTeam1 = (LinearLayout) convertView.findViewById(R.id.llTeam1);
                holder.llTeam2 = (LinearLayout) convertView.findViewById(R.id.llTeam2);
                holder.imgTeam1 = (RoundedImageView) convertView.findViewById(R.id.imgTeam1);
                holder.imgTeam2 = (RoundedImageView) convertView.findViewById(R.id.imgTeam2);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Text, colour and listener are set on every bind, not just at creation, because a
            // recycled row still carries the previous match's values.
            if (aTournamentMatches != null) {
                final TournamentMatchDataBean tournamentMatchDataBean = aTournamentMatches.get(position);
                if (tournamentMatchDataBean != null) {
                    final ArrayList<TournamentTeamDataBean> aTeams = tournamentMatchDataBean.getTeams();
                    if (aTeams != null) {
                        // Indexes 0 and 1 are read directly, so a match is expected to carry at
                        // least two team entries; a null entry skips just that side.
                        if (aTeams.get(0) != null) {

                            final TournamentTeamDataBean team = aTeams.get(0);
                            if (team != null) {
                                holder.txtTeamName1.setText(team.getName());
                                // A non-numeric steps value is shown as received.
                                holder.txtTeamSteps1.setText(formatSteps(team.getSteps()));
                                ImageLoader.getInstance().displayImage(team.getIcon(), holder.imgTeam1);
                                // The colour is set in both branches so that a recycled row which
                                // showed the user's team does not keep the highlight for another
                                // team.
                                if (team.isMyTeam()) {
                                    holder.llTeam1.setBackgroundColor(context.getResources().getColor(R.color.my_team_indicator));
                                } else {
                                    holder.llTeam1.setBackgroundColor(context.getResources().getColor(R.color._FFFFFF));
                                }
                                // The listener captures this team and the adapter's dates.
                                // Replacing it on every bind keeps a recycled row from opening the
                                // previous team.
                                holder.llTeam1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // private teams do not open their member list
                                            if (!team.isGroupPrivacy()) {
                                                // Example: for gid 42 the argument becomes
                                                // "expected_member_steps/<startDate>/<endDate>/42",
                                                // with the dates exactly as the constructor received
                                                // them.
                                                String params = "expected_member_steps" + "/" + startDate + "/" + endDate + "/" + team.getGid();
                                                TopTwentyWalkersFragment topTwentyWalkersFragment = new TopTwentyWalkersFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("uniQueParamString", params);
                                                bundle.putString("statsType", "Avg. steps");
                                                bundle.putBoolean("isMyTeam", team.isMyTeam());
                                                topTwentyWalkersFragment.setArguments(bundle);
                                                // Opens in the group activity tab; any exception
                                                // inside the click is logged instead of escaping the
                                                // handler.
                                                context.pushFragments(AppConstants.TAB_GROUP_ACTIVITY, topTwentyWalkersFragment, true);
                                            }
                                        } catch (Exception e) {
                                            AndroidLog.i(TAG, "Exception..." + e.getMessage() + e.getCause());
                                        }
                                    }
                                });

                            }
                        }
                            // Mirrors the first team's block for the second team, with the same
                            // dates, bundle keys and privacy check.
                            if (aTeams.get(1) != null) {
                                final TournamentTeamDataBean team2 = aTeams.get(1);
                                if (team2 != null) {
                                    holder.txtTeamName2.setText(team2.getName());
                                    holder.txtTeamSteps2.setText(formatSteps(team2.getSteps()));
                                    ImageLoader.getInstance().displayImage(team2.getIcon(), holder.imgTeam2);
                                    if (team2.isMyTeam()) {
                                        holder.llTeam2.setBackgroundColor(context.getResources().getColor(R.color.my_team_indicator));
                                    } else {
                                        holder.llTeam2.setBackgroundColor(context.getResources().getColor(R.color._FFFFFF));
                                    }
                                    holder.llTeam2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (!team2.isGroupPrivacy()) {
                                                    String params = "expected_member_steps" + "/" + startDate + "/" + endDate + "/" + team2.getGid();
                                                    TopTwentyWalkersFragment topTwentyWalkersFragment = new TopTwentyWalkersFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("uniQueParamString", params);
                                                    bundle.putString("statsType", "Avg. steps");
                                                    bundle.putBoolean("isMyTeam", team2.isMyTeam());
                                                    topTwentyWalkersFragment.setArguments(bundle);
                                                    context.pushFragments(AppConstants.TAB_GROUP_ACTIVITY, topTwentyWalkersFragment, true);
                                                }
                                            } catch (Exception e) {
                                                AndroidLog.i(TAG, "Exception..." + e.getMessage() + e.getCause());
                                            }
                                        }
                                    });
                                }
                            }
                    }
                }
            }

        } catch (Exception e) {
            AndroidLog.i(TAG, e.getMessage() + e.getCause());
        }
        return convertView;
    }

    /**
     * Returns the text from Utils.formateNumber for a plain whole number. Long.parseLong throws
     * NumberFormatException for null, an empty string, "1,200", "12.5" or anything beyond
     * Long.MAX_VALUE, and each of these comes back unchanged; a null result leaves the TextView
     * empty.
     */
    private CharSequence formatSteps(String steps) {
        try {
            return Utils.formateNumber(Long.parseLong(steps));
        } catch (NumberFormatException e) {
            return steps;
        }
    }

    /**
     * Caches the eight views a row needs, so getView looks them up only once per inflated row.
     */
    class ViewHolder {
        CustomTextView txtTeamName1, txtTeamName2, txtTeamSteps1, txtTeamSteps2;
        LinearLayout llTeam1, llTeam2;
        RoundedImageView imgTeam1, imgTeam2;
    }
}
