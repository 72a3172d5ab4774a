package antistatic.spinnerwheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

/**
 * Abstract spinner wheel: the adapter, the current item, the cyclic flag and the listeners.
 * Subclasses lay the items out, draw them and turn touches into scrolling.
 */
public abstract class AbstractWheel extends View {

    /** The items shown. */
    protected WheelViewAdapter mViewAdapter;

    /** Index of the item in the centre. */
    protected int mCurrentItemIdx = 0;

    /** When true, the item after the last one is the first one. */
    protected boolean mIsCyclic = false;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onAdapterChanged();
        }

        @Override
        public void onInvalidated() {
            onAdapterChanged();
        }
    };

    public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the view adapter. Usually new adapters contain different views, so the wheel is redrawn. */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.mViewAdapter != null) {
            this.mViewAdapter.unregisterDataSetObserver(mDataObserver);
        }
        this.mViewAdapter = viewAdapter;
        if (this.mViewAdapter != null) {
            this.mViewAdapter.registerDataSetObserver(mDataObserver);
        }
        onAdapterChanged();
    }

    private void onAdapterChanged() {
        int count = getItemsCount();
        if (count > 0 && mCurrentItemIdx >= count) {
            mCurrentItemIdx = count - 1;
        }
        invalidate();
    }

    /** Number of items of the adapter, 0 without one. */
    protected int getItemsCount() {
        return mViewAdapter == null ? 0 : Math.max(0, mViewAdapter.getItemsCount());
    }

    /** Gets the index of the current item. */
    public int getCurrentItem() {
        return mCurrentItemIdx;
    }

    /**
     * Makes the item at this index current, without animation. On a cyclic wheel the index wraps
     * around; otherwise an index out of range is ignored.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (mIsCyclic) {
                index = ((index % count) + count) % count;
            } else {
                return;
            }
        }
        if (index != mCurrentItemIdx) {
            int old = mCurrentItemIdx;
            mCurrentItemIdx = index;
            onCurrentItemSet();
            notifyChangingListeners(old, mCurrentItemIdx);
            invalidate();
        }
    }

    /** Called when setCurrentItem moves the wheel, so a subclass can drop its scroll state. */
    protected void onCurrentItemSet() {
    }

    /** Tells whether the wheel is cyclic. */
    public boolean isCyclic() {
        return mIsCyclic;
    }

    /** Sets the wheel cyclic flag. */
    public void setCyclic(boolean isCyclic) {
        this.mIsCyclic = isCyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    protected void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : clickingListeners) {
            listener.onItemClicked(this, item);
        }
    }
}
