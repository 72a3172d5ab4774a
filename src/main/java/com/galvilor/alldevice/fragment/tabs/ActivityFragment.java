/*
 * Shows one activity's totals for a chosen period and reloads whenever the spinners, the date
 * arrows, the date title or a returned date range change it. Each load runs callActivityData:
 * setPeriodDates first turns selectedDate and the period into startDate and endDate, then the
 * query is posted. onTaskComplete parses the reply, sorts it by date and passes it to
 * showDataList, which builds a new adapter with those dates. The chosen activity, period and range
 * grouping live in static enum constants, so they are state shared beyond this fragment. A date
 * range is picked on DateRangeSelectionFragment and comes back through AppPreferences, which
 * onResume reads and clears.
 */
package com.galvilor.alldevice.fragment.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.adapter.ActivityDataListAdapter;
import com.galvilor.alldevice.bean.ActivityDataBean;
import com.galvilor.alldevice.databinding.LayoutActivityScreenBinding;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.fragment.DatePickerDialogFragment;
import com.galvilor.alldevice.fragment.DateRangeSelectionFragment;
import com.galvilor.alldevice.parser.JSONParser;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * Activity stats: one activity (steps, calories, active time or distance) over a period, as the
 * rows of ActivityDataListAdapter. The adapter reads the chosen activity and period from
 * CurrentSelection.
 */
public class ActivityFragment extends BaseFragment implements AsyncTaskCompleteListener<ServiceResponse>,
        AdapterView.OnItemSelectedListener, View.OnClickListener {

    private static final String TAG = "ActivityFragment";

    /**
     * ACTIVITIES: 0 steps, 1 calories, 2 active time (minutes), 3 distance.
     * PERIOD: 0 the days of a week, 1 the weeks of a month, 2 the months of a year, 3 the quarters
     * of a year, 4 years, 5 a date range.
     */
    public enum CurrentSelection {
        /**
         * Enum constants are single process-wide instances, so value is global mutable state. It
         * outlives this fragment and is seen by every reader until initViews or a spinner sets it
         * again.
         */
        ACTIVITIES, PERIOD;

        /**
         * Starts at 0 for both constants, that is steps and the week period.
         */
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * How a date range is grouped: 0 hours, 1 days, 2 weeks, 3 and 4 months, 5 years.
     */
    public enum dailyRangeResponseFormat {
        RESPONSETYPE;

        /**
         * Starts at 2 and is changed only by getGroupingPrecision, so for periods other than the
         * date range it still holds whatever the last range set.
         */
        private int value = 2;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * The month from onDateSet goes straight into Calendar.set, so it must be zero-based, with 0
     * for January.
     */
    public interface OnDialogButtonClick {
        void onDateSet(int year, int monthOfYear, int dayOfMonth);

        void onCancel();
    }

    /** Values sent as "measurable", in the order of the activity spinner. */
    private static final String[] MEASURABLES = {"steps", "calories burned", "duration", "distance"};
    /** PERIOD of each position of the range spinner. */
    private static final int[] PERIODS = {0, 1, 2, 3, 5};

    /**
     * Built once and returned again by later onCreateView calls, so the views, listeners and
     * loaded list survive the view being recreated.
     */
    private View mContentView;
    private LayoutActivityScreenBinding binding;
    /**
     * Header whose txtTime and txtSteps labels showDataList rewrites on each reply; it stays in
     * place when the adapter is replaced.
     */
    private View listHeaderView;
    /**
     * Anchor from which setPeriodDates builds the week, month or year. The arrows and the date
     * picker move it, and a new range selection resets it to now.
     */
    private Calendar selectedDate = Calendar.getInstance();
    /**
     * For periods 0 to 3 both dates are rebuilt on every load. For a date range they hold the
     * range from the range screen, or the default last seven days.
     */
    private Calendar startDate;
    private Calendar endDate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and initializes. A later call just detaches the kept view
        // from its old parent, since a view can have only one parent.
        if (mContentView == null) {
            binding = LayoutActivityScreenBinding.inflate(inflater, container, false);
            mContentView = binding.getRoot();
            initViews();
        } else if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }

    private void initViews() {
        // Resets the shared selections, which would otherwise keep values from an earlier visit,
        // to match the spinners' first items.
        CurrentSelection.ACTIVITIES.setValue(0);
        CurrentSelection.PERIOD.setValue(0);
        listHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.row_activity_list_header, binding.lvActivityData, false);
        // Added as not selectable, so taps on the header reach no item listener.
        binding.lvActivityData.addHeaderView(listHeaderView, null, false);
        binding.graphView.setVisibility(View.GONE);

        // The order must match MEASURABLES, since the selected position indexes it.
        String[] activities = {getString(R.string.steps_s), getString(R.string.calories_s),
                getString(R.string.active_time), getString(R.string.distance)};
        // The order must match PERIODS: the fifth item maps to PERIOD 5, so PERIOD 4 is never
        // chosen here.
        String[] ranges = {getString(R.string.week_), getString(R.string.month_), getString(R.string.year_),
                getString(R.string.quarter_), getString(R.string.date_range)};
        // Setting the adapters makes each spinner report its first selection, which loads the data.
        binding.spinnerActivity.setAdapter(new ArrayAdapter<>(mActivity, R.layout.row_spinner_item, activities));
        binding.spinnerRange.setAdapter(new ArrayAdapter<>(mActivity, R.layout.row_spinner_item, ranges));
        binding.spinnerActivity.setOnItemSelectedListener(this);
        binding.spinnerRange.setOnItemSelectedListener(this);
        binding.imgDateLeft.setOnClickListener(this);
        binding.imgDateRight.setOnClickListener(this);
        binding.txtDateTitle.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the range spinner listener that openDateRangeSelection removed.
        if (binding != null) binding.spinnerRange.setOnItemSelectedListener(this);
        // a date range chosen in DateRangeSelectionFragment comes back through the preferences
        if (CurrentSelection.PERIOD.getValue() == 5 && AppPreferences.getStartDate() != 0L && AppPreferences.getEndDate() != 0L) {
            startDate = Calendar.getInstance();
            startDate.setTimeInMillis(AppPreferences.getStartDate());
            endDate = Calendar.getInstance();
            endDate.setTimeInMillis(AppPreferences.getEndDate());
            AppPreferences.INSTANCE.setStartDate(0);
            AppPreferences.INSTANCE.setEndtDate(0);
            callActivityData();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Changing the activity keeps the period and selectedDate; changing the range starts again
        // from today.
        if (parent.getId() == R.id.spinnerActivity) {
            CurrentSelection.ACTIVITIES.setValue(position);
        } else {
            // Example: position 4 gives PERIODS[4] = 5. That opens the range screen and returns
            // without loading; the load follows in onResume once dates come back.
            CurrentSelection.PERIOD.setValue(PERIODS[position]);
            selectedDate = Calendar.getInstance();
            if (CurrentSelection.PERIOD.getValue() == 5) {
                openDateRangeSelection();
                return;
            }
        }
        callActivityData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        int period = CurrentSelection.PERIOD.getValue();
        if (v.getId() == R.id.txtDateTitle) {
            // In range mode the title reopens the range screen. Otherwise it opens a date picker
            // on selectedDate, and the picked day becomes the new anchor.
            if (period == 5) {
                openDateRangeSelection();
            } else {
                new DatePickerDialogFragment(mActivity, new OnDialogButtonClick() {
                    @Override
                    public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
                        selectedDate.set(year, monthOfYear, dayOfMonth);
                        callActivityData();
                    }

                    @Override
                    public void onCancel() {
                    }
                }, selectedDate, false).show(mActivity.getSupportFragmentManager(), null);
            }
        } else if (period != 5) {
            // the arrows move by one week, month or year; never past today
            int field = period == 0 ? Calendar.WEEK_OF_YEAR : period == 1 ? Calendar.MONTH : Calendar.YEAR;
            // Quarter and year views both step by a year. The clone leaves selectedDate untouched
            // until the new date has been checked.
            Calendar newDate = (Calendar) selectedDate.clone();
            newDate.add(field, v.getId() == R.id.imgDateLeft ? -1 : 1);
            // Example: on a month view anchored at now, the right arrow gives a date a month
            // ahead. That is after now, so the anchor stays at now and the same month reloads.
            if (newDate.after(Calendar.getInstance())) newDate = Calendar.getInstance();
            selectedDate = newDate;
            callActivityData();
        }
    }

    private void openDateRangeSelection() {
        // Without a range yet, the default covers seven days including today: the start is today
        // minus 6.
        if (startDate == null || endDate == null) {
            endDate = Calendar.getInstance();
            startDate = Calendar.getInstance();
            startDate.add(Calendar.DATE, -6);
        }
        // no range selection events while the range screen is up; onResume listens again
        binding.spinnerRange.setOnItemSelectedListener(null);
        DateRangeSelectionFragment dateRangeSelectionFragment = new DateRangeSelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("StartDate", startDate);
        bundle.putSerializable("EndDate", endDate);
        dateRangeSelectionFragment.setArguments(bundle);
        mActivity.pushFragments(dateRangeSelectionFragment);
    }

    /**
     * Sets startDate and endDate for the selected period around selectedDate and returns the
     * grouping precision the server is asked for.
     */
    private String setPeriodDates() {
        int period = CurrentSelection.PERIOD.getValue();
        Calendar today = Calendar.getInstance();
        // A date range keeps the dates the range screen gave; only its grouping is worked out.
        if (period == 5) {
            return getGroupingPrecision();
        }
        // Clones, so shaping the range never moves selectedDate.
        endDate = (Calendar) selectedDate.clone();
        startDate = (Calendar) selectedDate.clone();
        // Week and month views group by day. A period no case handles, such as 4, leaves a one-day
        // range on selectedDate.
        String precision = "day";
        switch (period) {
            case 0:
                // Week: seven days ending on selectedDate; a Wednesday anchor starts on the
                // previous Thursday.
                startDate.add(Calendar.DATE, -6);
                break;
            case 1:
                startDate.set(Calendar.DAY_OF_MONTH, 1);
                // Month: first to last day of selectedDate's month. getActualMaximum gives 29 for
                // February of a leap year and 28 otherwise.
                endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
            case 2:
            case 3:
                // Year and quarter views both span the first to the last day of selectedDate's
                // year; only the grouping differs.
                startDate.set(Calendar.DAY_OF_YEAR, 1);
                endDate.set(Calendar.MONTH, Calendar.DECEMBER);
                endDate.set(Calendar.DAY_OF_MONTH, 31);
                precision = period == 2 ? "month" : "quarter";
                break;
        }
        // An end in the future is cut to now, so the current week, month or year stops at today;
        // the start is not moved.
        if (endDate.after(today)) endDate = today;
        return precision;
    }

    /**
     * A date range is grouped by its length: a single day by hours, up to 15 days by days, up to
     * eleven weeks by weeks (the days are summed by the adapter, which has room for twelve), up to
     * two years by months, longer by years.
     */
    private String getGroupingPrecision() {
        // Whole days between the two instants, truncated: an end 9 days and some hours after the
        // start gives 9, so type 1 and "day". An end at or before the start gives 0 or less and
        // falls into hourly grouping.
        long days = (endDate.getTimeInMillis() - startDate.getTimeInMillis()) / (24 * 60 * 60 * 1000);
        if (days < 1) {
            dailyRangeResponseFormat.RESPONSETYPE.setValue(0);
            return "hour";
        } else if (days < 16) {
            dailyRangeResponseFormat.RESPONSETYPE.setValue(1);
            return "day";
        } else if (days < 77) {
            dailyRangeResponseFormat.RESPONSETYPE.setValue(2);
            return "day";
        } else if (days < 365) {
            dailyRangeResponseFormat.RESPONSETYPE.setValue(3);
            return "month";
        } else if (days <= 2 * 365) {
            dailyRangeResponseFormat.RESPONSETYPE.setValue(4);
            return "month";
        }
        dailyRangeResponseFormat.RESPONSETYPE.setValue(5);
        return "year";
    }

    /**
     * POST data/pedometer with one "activity" query: the total of the chosen measurable, sampled
     * per day and grouped by the period's precision, between startDate and endDate.
     */
    private void callActivityData() {
        try {
            // Must run first: the title, arrows and query below all read the dates it sets.
            String precision = setPeriodDates();
            String from = DateFormat.format("yyyy-MM-dd", startDate).toString();
            String to = DateFormat.format("yyyy-MM-dd", endDate).toString();
            // When the start and end fall on one day, a single date is shown; otherwise "start -
            // end", both in MMM d, yyyy form.
            binding.txtDateTitle.setText(from.equals(to) ? DateFormat.format("MMM d, yyyy", startDate)
                    : DateFormat.format("MMM d, yyyy", startDate) + " - " + DateFormat.format("MMM d, yyyy", endDate));
            // INVISIBLE rather than GONE keeps the arrows' space, so the title does not shift in
            // range mode.
            binding.imgDateRight.setVisibility(CurrentSelection.PERIOD.getValue() == 5 ? View.INVISIBLE : View.VISIBLE);
            binding.imgDateLeft.setVisibility(CurrentSelection.PERIOD.getValue() == 5 ? View.INVISIBLE : View.VISIBLE);

            JSONObject activity = new JSONObject();
            activity.put(WsConstants.GET_ACTIVITY_DATA.STATISTIC, "total");
            activity.put(WsConstants.GET_ACTIVITY_DATA.MEASURABLE, MEASURABLES[CurrentSelection.ACTIVITIES.getValue()]);
            JSONObject sampling = new JSONObject();
            sampling.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time");
            // Samples are hourly only for hourly grouping; every coarser grouping, including the
            // weekly range view, is built from daily samples.
            sampling.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, "hour".equals(precision) ? "hour" : "day");
            activity.put(WsConstants.GET_ACTIVITY_DATA.SAMPLING, sampling);
            JSONObject grouping = new JSONObject();
            grouping.put(WsConstants.GET_ACTIVITY_DATA.DIMENSION, "time");
            grouping.put(WsConstants.GET_ACTIVITY_DATA.PRECISION, precision);
            activity.put(WsConstants.GET_ACTIVITY_DATA.GROUPING, grouping);
            JSONArray betweenOn = new JSONArray();
            betweenOn.put(from);
            betweenOn.put(to);
            JSONObject time = new JSONObject();
            time.put(WsConstants.GET_ACTIVITY_DATA.BETWEEN_ON, betweenOn);
            JSONObject restrictions = new JSONObject();
            restrictions.put(WsConstants.GET_ACTIVITY_DATA.TIME, time);
            activity.put(WsConstants.GET_ACTIVITY_DATA.RESTRICTIONS, restrictions);
            JSONObject postData = new JSONObject();
            // The whole query is nested under the ACTIVITY key and sent as the POST body.
            postData.put(WsConstants.GET_ACTIVITY_DATA.INSTANCE.getACTIVITY(), activity);

            APIRequest request = new APIRequest(WsConstants.SERVICE_URL + WsConstants.KEY_GET_ACTIVITY + "?access_token=" + AppPreferences.getAccessToken());
            request.setRequestMethod(APIRequest.RequestMethod.POST);
            request.setStringEntity(postData.toString());
            // KEY_GET_ACTIVITY is both the endpoint path and the name onTaskComplete checks before
            // using a reply.
            ServiceCallHelper serviceCallHelper = new ServiceCallHelper(mActivity, request, WsConstants.KEY_GET_ACTIVITY, this);
            serviceCallHelper.setShowProgressDialog(true, null);
            serviceCallHelper.callServiceAsyncTask();
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }

    @Override
    public void onTaskComplete(ServiceResponse serviceResponse, String method) {
        // Replies that are empty, belong to another call or arrive after the fragment is detached
        // are dropped. isAdded guards the getString and view work in showDataList.
        if (serviceResponse == null || serviceResponse.getData() == null || !isAdded()
                || !WsConstants.KEY_GET_ACTIVITY.equals(method)) {
            return;
        }
        AndroidLog.i(TAG, "activity data response : " + serviceResponse.getData());
        // In the sort below, String.valueOf turns a missing date into "null", which sorts after
        // every date starting with a digit.
        ArrayList<ActivityDataBean> list = JSONParser.INSTANCE.parseActivityResponse(serviceResponse.getData().toString());
        // ISO dates sort as text; the week rows need them in ascending order
        Collections.sort(list, (first, second) -> String.valueOf(first.getDate()).compareTo(String.valueOf(second.getDate())));
        showDataList(list);
    }

    private void showDataList(ArrayList<ActivityDataBean> list) {
        TextView txtTime = listHeaderView.findViewById(R.id.txtTime);
        TextView txtSteps = listHeaderView.findViewById(R.id.txtSteps);
        // The left header names the chosen range and the right one the measure.
        txtTime.setText(binding.spinnerRange.getSelectedItem().toString());
        // Steps by month, or a range shown by weeks (type 2), are labelled as averages; every
        // other case uses the activity's name.
        txtSteps.setText(CurrentSelection.ACTIVITIES.getValue() == 0 && (CurrentSelection.PERIOD.getValue() == 1
                || (CurrentSelection.PERIOD.getValue() == 5 && dailyRangeResponseFormat.RESPONSETYPE.getValue() == 2))
                ? getString(R.string.average_steps_) : binding.spinnerActivity.getSelectedItem().toString());
        // An empty reply hides the list and shows the no-data text, but an adapter is still set.
        boolean empty = list.isEmpty();
        binding.txtNoDataFound.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.lvActivityData.setVisibility(empty ? View.GONE : View.VISIBLE);
        // endDate fills two argument positions, and getWeekCount is computed from the same dates.
        binding.lvActivityData.setAdapter(new ActivityDataListAdapter(mActivity, R.layout.row_activity_list_item, list,
                startDate, endDate, getWeekCount(), endDate));
    }

    /**
     * Weeks (ending on Saturday) between startDate and endDate, as the adapter counts them for a
     * date range shown by weeks.
     */
    private int getWeekCount() {
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so adding 8 minus it always lands on the
        // next Sunday: 4 days from a Wednesday, 7 from a Sunday. Each jump counts one
        // Sunday-to-Saturday week the range touches.
        int weeks = 0;
        Calendar cal = (Calendar) startDate.clone();
        // Example: a Wednesday start and a Monday end 12 days later. The loop jumps to 4, then 11,
        // then 18 days after the start and gives 3 weeks. A start equal to the end gives 0.
        while (endDate.compareTo(cal) > 0) {
            cal.add(Calendar.DATE, 8 - cal.get(Calendar.DAY_OF_WEEK));
            weeks++;
        }
        return weeks;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }
}
