package com.galvilor.alldevice.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The month calendar of {@link CalendarView} as the buddy month view uses it: it starts on the
 * current month and selects a cell with {@link #setPOS(int)}.
 */
public class ExtendedCalendarView extends CalendarView {

    public interface OnDayClickListener extends CalendarView.OnDayClickListener {
    }

    public interface OnMonthChangedListener extends CalendarView.OnMonthChangedListener {
    }

    public ExtendedCalendarView(Context context) {
        super(context);
    }

    public ExtendedCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPOS(int pos) {
        setPos(pos);
    }
}
