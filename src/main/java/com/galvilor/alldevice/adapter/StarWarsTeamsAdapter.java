/*
 * Shows one row per team in a list and sizes each row's progress view in proportion to that team's
 * total against maxSteps. The width a bar can take is the screen width passed in, minus left and
 * right margins read from dimension resources once in the constructor. getView reuses rows through
 * a tag-held ViewHolder and sets the name and bar size on every call, so recycled rows never keep
 * old values.
 */
package com.galvilor.alldevice.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.galvilor.AndroidLog;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean;

import java.util.ArrayList;

public class StarWarsTeamsAdapter extends ArrayAdapter<BeTheBestTeamDataBean> {

    public static final String TAG = StarWarsTeamsAdapter.class.getSimpleName();
    ArrayList<BeTheBestTeamDataBean> alStarwarsTeams;
    Activity context;
    private Activity mContext;
    private LayoutInflater mInflater = null;
    private int screenHeight = 0;
    private int screenWidth = 0;

    /**
     * Pixel space to the left and right of the progress track, worked out once because it is the
     * same for every row.
     */
    private float marginLeftPixels = 0;
    private float marginRightPixels = 0;
    private long maxSteps;


    public StarWarsTeamsAdapter(Activity context, int textViewResourceId,
                                ArrayList<BeTheBestTeamDataBean> starwarsTeams,
                                int screenHeight, int screenWidth, long maxSteps) {
        super(context, textViewResourceId, starwarsTeams);
        try {
            this.mContext = context;
            this.alStarwarsTeams = starwarsTeams;
            mInflater = LayoutInflater.from(context);

            this.screenHeight = screenHeight;
            this.screenWidth = screenWidth;
            this.context = context;

            /*calculate distance need to deduct from screen for showing progress on correct position*/
            marginLeftPixels = context.getResources().getDimension(R.dimen.star_wars_margin_left);
            // Each side adds the shared challenge margin to its own margin; for example 24px plus
            // 16px gives 40px.
            marginLeftPixels = marginLeftPixels + context.getResources().getDimension(R.dimen.challenge_left_right_margin);
            marginRightPixels = context.getResources().getDimension(R.dimen.star_wars_margin_right);
            marginRightPixels = marginRightPixels + context.getResources().getDimension(R.dimen.challenge_left_right_margin);
            this.maxSteps = maxSteps;
        } catch (Exception e) {

        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view draws nothing instead of throwing.
        return alStarwarsTeams != null ? alStarwarsTeams.size() : 0;
    }

    @Override
    public BeTheBestTeamDataBean getItem(int position) {
        return alStarwarsTeams.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so ids are only stable while the list order does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        // Only a fresh inflate looks up child views; recycled views get their holder back from the
        // tag set here.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.row_star_wars_team,
                    parent, false);

            holder.textName = (TextView) view
                    .findViewById(R.id.teamName);
            holder.teamProgress = (TextView) view
                    .findViewById(R.id.teamProgress);
            holder.llTeamParent = (LinearLayout) view
                    .findViewById(R.id.llTeamParent);
            holder.imgPlane = (ImageView) view.findViewById(R.id.imgPlane);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        AndroidLog.i(TAG , "screenWidth : " + screenWidth + " screenHeight : " + screenHeight);
        AndroidLog.i(TAG , "marginLeftPixels : " + marginLeftPixels);
        AndroidLog.i(TAG , "marginRightPixels : " + marginRightPixels);
        AndroidLog.i(TAG , "maxSteps : " + maxSteps);
        // With a screen width of 1080 and 40px margins on each side, the bar has 1000px to grow
        // into.
        float total_Available = screenWidth - marginLeftPixels - marginRightPixels;
        AndroidLog.i(TAG , "total_Available : " + total_Available);

        if (alStarwarsTeams != null) {
            BeTheBestTeamDataBean bean = alStarwarsTeams.get(position);
            if (bean != null) {
                if (bean.getName() != null) {
                    holder.textName.setText(alStarwarsTeams.get(position)
                            .getName());
                } else {
                    // A null name is shown as an empty string so that a recycled row does not keep
                    // the previous team's name.
                    holder.textName.setText("");
                }
                AndroidLog.i(TAG , "total : " + bean.getTotal());
                // With total 1200 and maxSteps 5000 the percent is 24; a total of 6000 gives 120,
                // which the check below caps at 100.
                float progressPercent = bean.getTotal() * 100L / maxSteps;
                if (progressPercent > 100) {
                    progressPercent = 100;
                }
                AndroidLog.i(TAG , "progressPercent : " + progressPercent);
                // The percent becomes pixels of the usable track: 24% of 1000px is 240px wide.
                float progressPixels = progressPercent * total_Available / 100;
                AndroidLog.i(TAG , "progressPixels : " + progressPixels);
                float actualProgressWidth =  progressPixels;
                AndroidLog.i(TAG , "actualProgressWidth : " + actualProgressWidth);
                float actualProgressHeight = context.getResources().getDimension(R.dimen.star_wars_progress_height);
                AndroidLog.i(TAG , "actualProgressHeight : " + (int) actualProgressHeight);
                // Width and height are cast to int when the layout params are built, so a 240.6px
                // bar is given a width of 240.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) actualProgressWidth, (int) actualProgressHeight);
                holder.teamProgress.setLayoutParams(params);
            }
        }

        return view;
    }

    class ViewHolder {
        TextView textName;
        TextView teamProgress;
        LinearLayout llTeamParent;
        ImageView imgPlane;
    }
}
