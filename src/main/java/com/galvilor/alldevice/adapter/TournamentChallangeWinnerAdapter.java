/*
 * Shows a ranked list of challenge members in a RecyclerView, one row per MemberBean in the order
 * the list holds them. Each bind fills the title, the formatted step count and the avatar, loading
 * the image through the shared Universal Image Loader instance with memory and disk caching. The
 * first row gets a trophy instead of a number, and every later row shows its one-based rank, so
 * the caller must put the list in rank order.
 */
package com.galvilor.alldevice.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.bean.MemberBean;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.views.RoundedImageView;

import java.util.ArrayList;

public class TournamentChallangeWinnerAdapter extends RecyclerView.Adapter<TournamentChallangeWinnerAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list by reference, so later changes to that
     * list need a notify call before they appear.
     */
    private ArrayList<MemberBean> memberBeanList=new ArrayList<>();
    private DisplayImageOptions displayImageOptions;
    private ImageLoader loader;


    public TournamentChallangeWinnerAdapter(ArrayList<MemberBean> memberBeanList) {
        this.memberBeanList = memberBeanList;
        displayImageOptions=new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        loader= ImageLoader.getInstance();
    }

    public TournamentChallangeWinnerAdapter() {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView=LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tournament_winner, null);
        ViewHolder viewHolder=new ViewHolder(layoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MemberBean memberBean=memberBeanList.get(position);
        holder.tvTitle.setText(memberBean.getTitle());
        // getSteps must hold a plain whole number for Long.parseLong; a value such as "1,200" or
        // "12.5" would throw from this bind.
        holder.tvSteps.setText(Utils.formateNumber(Long.parseLong(memberBean.getSteps())));
        loader.displayImage(memberBean.getImage(),holder.ivMember,displayImageOptions);

        // Both branches set the visibility of both views because rows are recycled, and a holder
        // that showed the trophy may later bind a lower position. For example, position 2 hides
        // the trophy and shows "3".
        if(position==0){
            //show Trophy icon
            holder.ivTrophy.setVisibility(View.VISIBLE);
            holder.tvRank.setVisibility(View.GONE);
        }else {
            holder.tvRank.setVisibility(View.VISIBLE);
            holder.ivTrophy.setVisibility(View.GONE);
            holder.tvRank.setText(String.valueOf(position+1));
        }

    }

    @Override
    public int getItemCount() {

        return memberBeanList.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tvRank,tvTitle,tvSteps;
        private ImageView ivTrophy;
        private RoundedImageView ivMember;

        public ViewHolder(View itemView) {
            super(itemView);

            tvRank=(TextView)itemView.findViewById(R.id.tvRank);
            ivTrophy=(ImageView) itemView.findViewById(R.id.ivTrophy);
            tvTitle=(TextView)itemView.findViewById(R.id.tvTitle);
            tvSteps=(TextView)itemView.findViewById(R.id.tvSteps);
            ivMember=(RoundedImageView)itemView.findViewById(R.id.ivMember);

        }
    }

}
