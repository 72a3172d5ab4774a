/*
 * Draws a three-slot horizontal wheel with the current item in the middle slot. Touches go to a
 * GestureDetector: a drag hands pixel deltas to doScroll, and a fling starts the Scroller, whose
 * per-frame deltas mScrollRunnable hands to doScroll. When the Scroller stops, justify runs a
 * short scroll onto the nearest item, and finishScrolling then sends the end notice. doScroll
 * turns mScrollingOffset into whole item steps, and onDraw places each item by whatever offset
 * remains.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * A horizontal spinner wheel: VISIBLE_ITEMS items side by side, the current one in the middle
 * and the others faded. It scrolls and flings with the finger, settles on the nearest item, and
 * a tap on a side item reports that item to the click listeners.
 */
public class WheelHorizontalView extends AbstractWheel {

    /**
     * Item width is the inner width divided by this count; onDraw also draws one extra item on
     * each side.
     */
    private static final int VISIBLE_ITEMS = 3;
    private static final int SIDE_ITEM_ALPHA = 0x70;

    /** Offset of the items from their resting place, in px; positive moves them right. */
    private int mScrollingOffset = 0;
    /**
     * Set from the first drag or fling until finishScrolling, so the start and end notices go out
     * once per gesture; taps are ignored while it is set.
     */
    private boolean mIsScrollingPerformed = false;
    /**
     * Fling and justify both start the Scroller at x 0, so this is reset to 0 at each start.
     */
    private int mLastScrollX;

    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;

    /** Item views kept per item index, for reuse as convertView. */
    private final SparseArray<View> mItemViews = new SparseArray<>();

    /**
     * Each frame passes doScroll the change in Scroller x; for example, positions 0, 35, 60 give
     * deltas 35 and then 25. When the Scroller stops, a fling leads to justify and a justify leads
     * to finishScrolling.
     */
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            boolean more = mScroller.computeScrollOffset();
            int currX = mScroller.getCurrX();
            int delta = currX - mLastScrollX;
            mLastScrollX = currX;
            if (delta != 0) {
                doScroll(delta);
            }
            // doScroll force-finishes the Scroller at either end of a non-cyclic wheel, which ends
            // a fling here.
            if (more && !mScroller.isFinished()) {
                postOnAnimation(this);
            } else if (!mIsJustifying) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };
    private boolean mIsJustifying = false;

    public WheelHorizontalView(Context context) {
        this(context, null);
    }

    public WheelHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceX is the old x minus the new x, so it is negated to match
                // mScrollingOffset, where positive means rightward.
                doScroll((int) -distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                mIsJustifying = false;
                mLastScrollX = 0;
                mScroller.fling(0, 0, (int) velocityX, 0, -0x7FFFFFFF, 0x7FFFFFFF, 0, 0);
                removeCallbacks(mScrollRunnable);
                postOnAnimation(mScrollRunnable);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int itemWidth = getItemWidth();
                if (itemWidth > 0 && !mIsScrollingPerformed) {
                    // Gives the tap's slot offset from the middle. With width 300, no padding and
                    // itemWidth 100: x 250 gives floor(1.5) = 1, x 120 gives floor(0.2) = 0, and x
                    // 40 gives floor(-0.6) = -1.
                    int shift = (int) Math.floor((e.getX() - getWidth() / 2f + itemWidth / 2f) / itemWidth);
                    int index = mCurrentItemIdx + shift;
                    if (isValidItemIndex(index)) {
                        notifyClickListenersAboutClick(wrap(index));
                    }
                }
                return true;
            }
        });
    }

    private int getItemWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / VISIBLE_ITEMS;
    }

    private boolean isValidItemIndex(int index) {
        int count = getItemsCount();
        return count > 0 && (mIsCyclic || (index >= 0 && index < count));
    }

    private int wrap(int index) {
        int count = getItemsCount();
        // For example, -1 with 5 items: -1 % 5 = -1, plus 5 is 4, and 4 % 5 = 4. Callers make sure
        // count is above 0 first.
        return ((index % count) + count) % count;
    }

    @Override
    protected void onCurrentItemSet() {
        // setCurrentItem jumps straight to the item, so no offset may remain.
        mScrollingOffset = 0;
    }

    @Override
    public void setViewAdapter(antistatic.spinnerwheel.adapters.WheelViewAdapter viewAdapter) {
        // Views made by the old adapter must not reach the new one as convertView.
        mItemViews.clear();
        super.setViewAdapter(viewAdapter);
    }

    private void startScrolling() {
        if (!mIsScrollingPerformed) {
            mIsScrollingPerformed = true;
            notifyScrollingListenersAboutStart();
        }
    }

    private void finishScrolling() {
        if (mIsScrollingPerformed) {
            mIsScrollingPerformed = false;
            notifyScrollingListenersAboutEnd();
        }
        mIsJustifying = false;
    }

    /** Moves the items by delta px, stepping the current item each time a whole item passes. */
    private void doScroll(int delta) {
        // Integer division truncates toward zero, so steps counts whole items passed in either
        // direction. With itemWidth 100, offset 30 and delta 90, the offset becomes 120, the
        // previous item becomes current, and 20 is left. An offset of -120 moves to the next item
        // with -20 left.
        int itemWidth = getItemWidth();
        int count = getItemsCount();
        if (itemWidth <= 0 || count == 0) {
            return;
        }
        mScrollingOffset += delta;
        int steps = mScrollingOffset / itemWidth;
        int newItem = mCurrentItemIdx - steps;
        if (mIsCyclic) {
            newItem = wrap(newItem);
        } else if (newItem < 0) {
            steps = mCurrentItemIdx;
            newItem = 0;
            mScrollingOffset = Math.min(mScrollingOffset - steps * itemWidth, itemWidth / 2);
            steps = 0;
            mScroller.forceFinished(true);
        } else if (newItem >= count) {
            steps = mCurrentItemIdx - count + 1;
            newItem = count - 1;
            mScrollingOffset = Math.max(mScrollingOffset - steps * itemWidth, -itemWidth / 2);
            steps = 0;
            mScroller.forceFinished(true);
        }
        mScrollingOffset -= steps * itemWidth;
        if (newItem != mCurrentItemIdx) {
            int old = mCurrentItemIdx;
            mCurrentItemIdx = newItem;
            notifyChangingListeners(old, newItem);
        }
        invalidate();
    }

    /** Settles on the nearest item. */
    private void justify() {
        int itemWidth = getItemWidth();
        int offset = mScrollingOffset;
        // Beyond half an item the neighbour is nearer, so the target moves to it if it exists.
        // With itemWidth 100, an offset of 70 becomes -30; a scroll of 30 then brings the offset
        // to 100, which doScroll turns into the previous item with 0 left.
        if (itemWidth > 0 && Math.abs(offset) > itemWidth / 2
                && isValidItemIndex(mCurrentItemIdx + (offset > 0 ? -1 : 1))) {
            offset += offset > 0 ? -itemWidth : itemWidth;
        }
        if (offset == 0 || itemWidth <= 0) {
            mScrollingOffset = 0;
            invalidate();
            finishScrolling();
            return;
        }
        mIsJustifying = true;
        mLastScrollX = 0;
        // A 200 ms scroll, which the runnable feeds through doScroll like a fling.
        mScroller.startScroll(0, 0, -offset, 0, 200);
        removeCallbacks(mScrollRunnable);
        postOnAnimation(mScrollRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch halts a running fling or justify; the offset it leaves is justified on
            // release.
            mScroller.forceFinished(true);
            removeCallbacks(mScrollRunnable);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // The Scroller was halted on ACTION_DOWN, so a running Scroller at ACTION_UP means onFling
        // has just started it. In that case the runnable, not this method, justifies.
        boolean flung = mGestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP
                && !mScroller.isFinished();
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && !flung) {
            if (mIsScrollingPerformed || mScrollingOffset != 0) {
                justify();
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the current item measured at one item width, plus the vertical padding.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int itemWidth = (width - getPaddingLeft() - getPaddingRight()) / VISIBLE_ITEMS;
        View view = getItemView(mCurrentItemIdx);
        if (view != null && itemWidth > 0) {
            view.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private View getItemView(int index) {
        if (mViewAdapter == null || !isValidItemIndex(index)) {
            return null;
        }
        int item = wrap(index);
        // Views are cached per wrapped index, so on a cyclic wheel with few items one view can
        // serve several slots in a single draw. This works because each slot is measured, laid out
        // and drawn before the next one is fetched.
        View view = mViewAdapter.getItem(item, mItemViews.get(item), null);
        if (view != null) {
            mItemViews.put(item, view);
        }
        return view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemWidth = getItemWidth();
        int itemHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (itemWidth <= 0 || itemHeight <= 0 || getItemsCount() == 0) {
            return;
        }
        int half = VISIBLE_ITEMS / 2 + 1;
        float centreLeft = getPaddingLeft() + (VISIBLE_ITEMS / 2) * itemWidth;
        for (int i = -half; i <= half; i++) {
            View view = getItemView(mCurrentItemIdx + i);
            if (view == null) {
                continue;
            }
            view.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, itemWidth, itemHeight);
            // For example, with itemWidth 100, no padding and offset 30, slot -1 starts at 100 -
            // 100 + 30 = 30.
            float left = centreLeft + i * itemWidth + mScrollingOffset;
            int save;
            // The item nearest the middle is drawn unfaded: the current one until the offset
            // passes half an item, then the neighbour that has moved past the midpoint.
            boolean isCentre = i == 0 && Math.abs(mScrollingOffset) <= itemWidth / 2
                    || i == -1 && mScrollingOffset > itemWidth / 2
                    || i == 1 && mScrollingOffset < -itemWidth / 2;
            if (isCentre) {
                save = canvas.save();
            } else {
                save = canvas.saveLayerAlpha(left, getPaddingTop(), left + itemWidth, getPaddingTop() + itemHeight, SIDE_ITEM_ALPHA);
            }
            // Views are laid out at 0,0, so the canvas is moved to the slot.
            canvas.translate(left, getPaddingTop());
            view.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
