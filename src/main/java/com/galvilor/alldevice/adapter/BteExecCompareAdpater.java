/*
 * Shows a list of member-progress beans in a RecyclerView, one row per bean, each row inflated
 * from row_bte_exec_compare_popup. The adapter works on the list reference it is given rather than
 * a copy. It only tells RecyclerView about changes in clear(), so a caller that swaps the list
 * must notify the view itself.
 */
package com.galvilor.alldevice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.library.galvilor.AndroidLog;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.bean.BteExecMemberProgressBean;

import java.util.ArrayList;
import java.util.List;

public class BteExecCompareAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = BteExecCompareAdpater.class.getSimpleName();
    private ArrayList<BteExecMemberProgressBean> BtwExecCompareBeans = new ArrayList<>();
    private Context mActivity;

    public BteExecCompareAdpater(Context activity, ArrayList<BteExecMemberProgressBean> btwExecCompareBeans) {
        // Only the reference is stored, so any later edit to the caller's list also changes what
        // this adapter shows.
        this.BtwExecCompareBeans = btwExecCompareBeans;
        mActivity = activity;
    }

    public List<BteExecMemberProgressBean> getBtwExecCompareBeans() {
        return BtwExecCompareBeans;
    }

    /**
     * Replaces the backing list without a notify call, so the caller must refresh the RecyclerView
     * afterwards.
     */
    public void setBtwExecCompareBeans(ArrayList<BteExecMemberProgressBean> btwExecCompareBeans) {
        this.BtwExecCompareBeans = btwExecCompareBeans;
    }

    public void clear() {
        try {
            if (BtwExecCompareBeans != null) {
                // The count is read before clear() because it drops to 0 afterwards; removing 5
                // rows reports the range 0 to 5 to RecyclerView.
                int size = this.BtwExecCompareBeans.size();
                this.BtwExecCompareBeans.clear();
                notifyItemRangeRemoved(0, size);
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in clear of BteExecMemberProgressBean " + "clear" + e.getMessage() + e.getCause());
        }

    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, so RecyclerView shows no rows instead of failing.
        return BtwExecCompareBeans != null ? BtwExecCompareBeans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Every row uses the same layout, so there is only one view type.
        return 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bte_exec_compare_popup, parent, false);
        return new CompareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BteExecMemberProgressBean bean = BtwExecCompareBeans.get(position);
        // The cast always holds because onCreateViewHolder only ever creates CompareViewHolder
        // instances.
        CompareViewHolder compare = (CompareViewHolder) holder;
        compare.populateData(bean);
    }
}
