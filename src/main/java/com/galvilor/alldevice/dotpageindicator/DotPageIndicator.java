package com.galvilor.alldevice.dotpageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of dots, one per page of a paging RecyclerView, with the selected page's dot filled.
 * {@link #attachTo(RecyclerView)} makes the list snap page by page and keeps the dots in step.
 */
public class DotPageIndicator extends View {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;

    private RecyclerView recyclerView;
    private int selectedPosition = 0;

    public DotPageIndicator(Context context) {
        this(context, null);
    }

    public DotPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 8 * density;
        selectedPaint.setColor(Color.DKGRAY);
        unselectedPaint.setColor(Color.LTGRAY);
    }

    /** Makes the list snap one page at a time and shows its pages as dots. */
    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        new CustomPagerHelper(this).attachToRecyclerView(recyclerView);
        requestLayout();
        invalidate();
    }

    /** Marks this page as the current one; RecyclerView.NO_POSITION is ignored. */
    public void onPageSelected(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        selectedPosition = position;
        invalidate();
    }

    private int getPageCount() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return 0;
        }
        return recyclerView.getAdapter().getItemCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float total = count * 2 * radius + (count - 1) * spacing;
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == selectedPosition ? selectedPaint : unselectedPaint);
            x += 2 * radius + spacing;
        }
    }
}
