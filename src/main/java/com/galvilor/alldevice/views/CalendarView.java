package com.galvilor.alldevice.views;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvilor.alldevice.bean.Day;
import com.galvilor.alldevice.bean.Event;
import com.galvilor.alldevice.databinding.DayOfWeekBinding;
import com.galvilor.alldevice.databinding.DayViewBinding;
import com.galvilor.alldevice.utils.CalendarProvider;
import com.library.galvilor.AndroidLog;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * A month calendar: a header with the month name and previous/next arrows, then a grid of the
 * weekday names and the days of the month. Each day shows the mark of the event stored for it in
 * {@link CalendarProvider} (column "color", one of the {@link Event} colour codes, over the Julian
 * days "start_day".."end_day"). A tap on a day calls the {@link OnDayClickListener}; the arrows
 * move the month and call the {@link OnMonthChangedListener} with the new month.
 */
public class CalendarView extends LinearLayout {

    private static final String TAG = "CalendarView";

    private final TextView txtMonth;
    private final GridView grid;
    private final CalendarAdapter adapter;

    /** The month shown, on its first day (the current month keeps today's date). */
    private Calendar cal;

    /** Grid position of the selected cell, or -1 for none. */
    private int pos = -1;

    private OnDayClickListener dayClickListener;
    private OnMonthChangedListener monthChangedListener;

    public interface OnDayClickListener {
        void onDayClicked(AdapterView<?> adapter, View view, int position, long id, Day day);
    }

    public interface OnMonthChangedListener {
        void onMonthClicked(Calendar c);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = createArrow(context, "\u2039");
        txtMonth = new TextView(context);
        txtMonth.setGravity(Gravity.CENTER);
        txtMonth.setTextSize(18);
        TextView next = createArrow(context, "\u203A");
        header.addView(prev, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(txtMonth, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The grid takes the height of all its rows, each as tall as its first cell (the weekday
        // names are shorter than the days), so the calendar also shows whole inside a scroll view.
        grid = new GridView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
                int height = getListPaddingTop() + getListPaddingBottom();
                for (int i = 0; i < getAdapter().getCount(); i += 7) {
                    View cell = getAdapter().getView(i, null, this);
                    cell.measure(MeasureSpec.makeMeasureSpec(getColumnWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
                    height += cell.getMeasuredHeight() + (i > 0 ? getVerticalSpacing() : 0);
                }
                setMeasuredDimension(getMeasuredWidth(), height);
            }
        };
        grid.setNumColumns(7);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        adapter = new CalendarAdapter();
        prev.setOnClickListener(v -> changeMonth(-1));
        next.setOnClickListener(v -> changeMonth(1));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Day day = adapter.getItem(position);
            if (day != null && dayClickListener != null) {
                dayClickListener.onDayClicked(parent, view, position, id, day);
            }
        });

        grid.setAdapter(adapter);
        init(Calendar.getInstance());
    }

    private TextView createArrow(Context context, String text) {
        TextView arrow = new TextView(context);
        arrow.setText(text);
        arrow.setTextSize(26);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        arrow.setPadding(padding, 0, padding, 0);
        return arrow;
    }

    /** Shows the month of the given calendar. */
    public void init(Calendar calendar) {
        cal = calendar;
        refreshCalendar();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        dayClickListener = listener;
    }

    public void setOnMonthClicked(OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    public int getPos() {
        return pos;
    }

    /** Marks the cell at this grid position as selected; -1 clears the selection. */
    public void setPos(int pos) {
        this.pos = pos;
        adapter.notifyDataSetChanged();
    }

    /** Reloads the event marks of the shown month from the provider and redraws. */
    public void refreshCalendar() {
        txtMonth.setText(DateFormat.format("MMMM yyyy", cal));
        adapter.load();
    }

    private void changeMonth(int amount) {
        Calendar calendar = (Calendar) cal.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, amount);
        Calendar today = Calendar.getInstance();
        if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
            calendar = today;
        }
        cal = calendar;
        refreshCalendar();
        if (monthChangedListener != null) {
            monthChangedListener.onMonthClicked((Calendar) cal.clone());
        }
    }

    /** Julian day of the given date, in the default time zone, as the callers store it. */
    private static int julianDay(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        long millis = c.getTimeInMillis();
        return Time.getJulianDay(millis, TimeUnit.MILLISECONDS.toSeconds(TimeZone.getDefault().getOffset(millis)));
    }

    /**
     * Grid cells: 7 weekday names, the blank cells before the 1st, then one cell per day.
     */
    private class CalendarAdapter extends BaseAdapter {

        private int leadingBlanks;
        private int daysInMonth;
        /** Event colour code per day of month. */
        private final SparseIntArray colors = new SparseIntArray();

        void load() {
            Calendar first = (Calendar) cal.clone();
            first.set(Calendar.DAY_OF_MONTH, 1);
            leadingBlanks = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
            int year = first.get(Calendar.YEAR);
            int month = first.get(Calendar.MONTH);

            colors.clear();
            int firstDay = julianDay(year, month, 1);
            int lastDay = julianDay(year, month, daysInMonth);
            Cursor cursor = null;
            try {
                cursor = getContext().getContentResolver().query(CalendarProvider.CONTENT_URI,
                        new String[]{"color", "start_day", "end_day"},
                        "start_day <= ? AND end_day >= ?",
                        new String[]{String.valueOf(lastDay), String.valueOf(firstDay)}, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        int color = cursor.getInt(0);
                        int from = Math.max(cursor.getInt(1), firstDay);
                        int to = Math.min(cursor.getInt(2), lastDay);
                        for (int julian = from; julian <= to; julian++) {
                            colors.put(julian - firstDay + 1, color);
                        }
                    }
                }
            } catch (Exception e) {
                AndroidLog.logException(TAG, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return 7 + leadingBlanks + daysInMonth;
        }

        /** The day at this position, or null for a weekday name or a blank cell. */
        @Override
        public Day getItem(int position) {
            int dayOfMonth = position - 7 - leadingBlanks + 1;
            if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                return null;
            }
            return new Day(dayOfMonth, cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position < 7 ? 0 : 1;
        }

        @Override
        public boolean isEnabled(int position) {
            return getItem(position) != null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (position < 7) {
                DayOfWeekBinding binding = convertView == null
                        ? DayOfWeekBinding.inflate(inflater, parent, false)
                        : DayOfWeekBinding.bind(convertView);
                String[] names = new DateFormatSymbols().getShortWeekdays();
                binding.txtCalDay.setText(names[Calendar.SUNDAY + position]);
                return binding.getRoot();
            }
            DayViewBinding binding = convertView == null
                    ? DayViewBinding.inflate(inflater, parent, false)
                    : DayViewBinding.bind(convertView);
            binding.imgGreenFlag.setVisibility(GONE);
            binding.imgRedFlag.setVisibility(GONE);
            binding.imgVeryBadFlag.setVisibility(GONE);
            binding.imgBadFlag.setVisibility(GONE);
            binding.imgGoodFlag.setVisibility(GONE);
            binding.imgVeryGoodFlag.setVisibility(GONE);
            binding.imgStar.setVisibility(GONE);
            binding.todayFrame.setVisibility(GONE);
            binding.rlmain.setBackgroundColor(position == pos ? Color.LTGRAY : Color.TRANSPARENT);

            Day day = getItem(position);
            if (day == null) {
                binding.txtDate.setText("");
                return binding.getRoot();
            }
            binding.txtDate.setText(String.valueOf(day.getDay()));
            Calendar today = Calendar.getInstance();
            if (today.get(Calendar.YEAR) == day.getYear() && today.get(Calendar.MONTH) == day.getMonth()
                    && today.get(Calendar.DAY_OF_MONTH) == day.getDay()) {
                binding.todayFrame.setVisibility(VISIBLE);
            }
            switch (colors.get(day.getDay(), Event.NO_COLOR)) {
                case Event.COLOR_GREEN:
                    binding.imgGreenFlag.setVisibility(VISIBLE);
                    break;
                case Event.COLOR_RED:
                    binding.imgRedFlag.setVisibility(VISIBLE);
                    break;
                case Event.COLOR_VERY_BAD:
                    binding.imgVeryBadFlag.setVisibility(VISIBLE);
                    break;
                case Event.COLOR_BAD:
                    binding.imgBadFlag.setVisibility(VISIBLE);
                    break;
                case Event.COLOR_GOOD:
                case Event.COLOR_YELLOW:
                    binding.imgGoodFlag.setVisibility(VISIBLE);
                    break;
                case Event.COLOR_VERY_GOOD:
                    binding.imgVeryGoodFlag.setVisibility(VISIBLE);
                    break;
                case Event.COLOR_RED_STAR:
                    binding.imgRedFlag.setVisibility(VISIBLE);
                    binding.imgStar.setVisibility(VISIBLE);
                    break;
                case Event.COLOR_GREEN_STAR:
                    binding.imgGreenFlag.setVisibility(VISIBLE);
                    binding.imgStar.setVisibility(VISIBLE);
                    break;
                default:
                    break;
            }
            return binding.getRoot();
        }
    }
}
