// Stand-in for the plumillonforge ChipView library (not served on Maven Central): the chips of a ChipView and how each looks.
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class ChipViewAdapter {
    private final Context context;
    private List<Chip> chipList = new ArrayList<>();

    public ChipViewAdapter(Context context) {
        this.context = context;
    }

    /** The layout of the chip at this position; its android:id/text1 TextView gets the chip's text. 0 for a plain text chip. */
    public abstract int getLayoutRes(int position);

    public abstract int getBackgroundColor(int position);

    public abstract int getBackgroundColorSelected(int position);

    /** A background drawable for the chip, or 0 for its background colour. */
    public abstract int getBackgroundRes(int position);

    /** Called with each chip's view once it is made. */
    public abstract void onLayout(View view, int position);

    public int getCount() {
        return chipList.size();
    }

    public Chip getChip(int position) {
        return chipList.get(position);
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    void setChipList(List<Chip> chipList) {
        this.chipList = chipList == null ? new ArrayList<Chip>() : new ArrayList<>(chipList);
    }
}
