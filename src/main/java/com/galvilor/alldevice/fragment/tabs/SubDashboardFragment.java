/*
 * Shows one day's dashboard page as four arc gauges: the personal goal plus 7-day, month and
 * quarter figures. The data comes from a DashboardDataBean for the date that lies `position` days
 * before today. AppPreferences chooses between steps mode and points mode, and each mode has its
 * own labels and bean getters. The owner sets position, the date-change listener and the animation
 * flags, then calls refreshView, which hides any goal GIFs and reloads. The inflated view is kept
 * between onCreateView calls. The arrow buttons only forward clicks to the listener, and a
 * celebration GIF can play when today's goal fill ends at 100% or more.
 */
package com.galvilor.alldevice.fragment.tabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.animation.ProgressBarAnimation;
import com.galvilor.alldevice.bean.DashboardDataBean;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.views.ArcProgress;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SubDashboardFragment extends BaseFragment implements View.OnClickListener,
		AsyncTaskCompleteListener<ServiceResponse> {

	private final String TAG = "SubDashboardFragment";
	
	/**
	 * Inflated only once and then reused, so the views found in initializeViews and their click
	 * listeners stay valid when the page is recreated.
	 */
	private View mContentView;
	private ImageView imgbtnLeft, imgbtnRight;
	private TextView txtCalDate,txtViewDaily, txt7Day, txtMonth, txtQuarter ;
	/**
	 * Reset to the current time in initializeViews and setDate, so it holds "now" rather than the
	 * date this page displays.
	 */
	public GregorianCalendar currentDate;
	private GifImageView personalGoalAnimation,weekGoalAnimation,monthGoalAnimation,quarterGoalAnimation;
	/**
	 * Number of days back from today: 0 shows today, 1 shows yesterday, and so on.
	 */
	private int position;
	/**
	 * One-shot flag: animateProgress clears it before animating, so only the first animateProgress
	 * call after it is set animates the personal goal arc.
	 */
	private boolean shouldAnimate;

	DashboardFragment.DateChange dateChangeListener;
	private Context mApplicationContext;
	/**
	 * Gates the fill animation of the three average or total arcs; the load methods clear it after
	 * a non-null bean has been shown.
	 */
	private boolean shouldAnimateAvg;
	/**
	 * Fallback of 1000 ms, kept if the personal goal GIF's duration cannot be read;
	 * animateGoalAchieve uses it as the display time for any goal GIF.
	 */
	int personalGoalAnimationDuration =1000;

	private ArcProgress arcPersonalGoal;

	private ArcProgress arcWeekAvg;

	private ArcProgress arcMonthAvg;

	private ArcProgress arcQuarterAvg;
	
	public DashboardFragment.DateChange getDateChangeListener() {
		return dateChangeListener;
	}

	public void setDateChangeListener(DashboardFragment.DateChange dateChangeListener) {
		this.dateChangeListener = dateChangeListener;
	}
	
	public boolean isShouldAnimate() {
		return shouldAnimate;
	}

	public void setShouldAnimate(boolean shouldAnimate) {
		this.shouldAnimate = shouldAnimate;
	}
	
	public boolean isShouldAnimateAvg() {
		return shouldAnimateAvg;
	}

	public void setShouldAnimateAvg(boolean shouldAnimateAvg) {
		this.shouldAnimateAvg = shouldAnimateAvg;
	}
	
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onTaskComplete(ServiceResponse result, String requestCode) {
	}

	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		mApplicationContext = activity.getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		AndroidLog.i(TAG, "on create view called.."+position);
		// The first call inflates the layout and wires the views; later calls reuse the stored
		// view.
		if (mContentView == null) {
			AndroidLog.i(TAG, "view is null...");
			mContentView = inflater.inflate(R.layout.layout_sub_dashboard,
					container, false);
			initializeViews();
		} else {
			AndroidLog.i(TAG, "view is not null...");
			// A reused view may still belong to the container of an earlier creation, and Android
			// refuses to add a view that already has a parent, so it is detached first.
			ViewGroup parent = (ViewGroup) mContentView.getParent();
			if (parent != null) {
				parent.removeView(mContentView);
			}
		}

		return mContentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AndroidLog.i(TAG, "on destroy view called.."+position);
	}

	public void initializeViews() {
		currentDate = (GregorianCalendar)GregorianCalendar.getInstance();
		
		arcPersonalGoal = (ArcProgress)mContentView.findViewById(R.id.arcPersonalGoal);
		arcWeekAvg = (ArcProgress)mContentView.findViewById(R.id.arcWeekAvg);
		arcMonthAvg = (ArcProgress)mContentView.findViewById(R.id.arcMonthAvg);
		arcQuarterAvg = (ArcProgress)mContentView.findViewById(R.id.arcQuarterAvg);
		
		
		personalGoalAnimation = (GifImageView)mContentView.findViewById(R.id.personalGoalAnimation);
		weekGoalAnimation = (GifImageView)mContentView.findViewById(R.id.weekGoalAnimation);
		monthGoalAnimation = (GifImageView)mContentView.findViewById(R.id.monthGoalAnimation);
		quarterGoalAnimation = (GifImageView)mContentView.findViewById(R.id.quarterGoalAnimation);
		
		imgbtnLeft = (ImageView) mContentView.findViewById(R.id.imgbtnLeft);
		imgbtnRight = (ImageView) mContentView.findViewById(R.id.imgbtnRight);
		
		txtCalDate = (TextView) mContentView.findViewById(R.id.txtCalDate);
		txtViewDaily = (TextView) mContentView.findViewById(R.id.txtViewDaily);
		txt7Day = (TextView) mContentView.findViewById(R.id.txt7Day);
		txtMonth = (TextView) mContentView.findViewById(R.id.txtMonth);
		txtQuarter = (TextView) mContentView.findViewById(R.id.txtQuarter);
		
		imgbtnLeft.setOnClickListener(this);
		imgbtnRight.setOnClickListener(this);
		
		// Every GIF starts hidden and stopped, so nothing plays until a goal is reached.
		hideViewAndStopAnimation(personalGoalAnimation);
		hideViewAndStopAnimation(weekGoalAnimation);
		hideViewAndStopAnimation(monthGoalAnimation);
		hideViewAndStopAnimation(quarterGoalAnimation);

		// Reads the GIF's own length so it is hidden just as one play-through ends; if the
		// background is not a GifDrawable, the exception is logged and the 1000 ms default stays.
		try {
			personalGoalAnimationDuration = ((GifDrawable)personalGoalAnimation.getBackground()).getDuration();
			AndroidLog.i(TAG, "Duration : "+personalGoalAnimationDuration);
		}catch (Exception ex) {
			AndroidLog.i(TAG, "Exception in getting duration of personal goal animation..");
		}
	}

	/**
	 * Hides the view first; a missing or non-GIF background only throws on the cast after that,
	 * and the exception is caught and logged.
	 */
	public void hideViewAndStopAnimation(GifImageView view) {
		try {
			view.setVisibility(View.GONE);
			((GifDrawable)view.getBackground()).stop();
		}catch (Exception ex) {
			AndroidLog.i(TAG, "Exception in hideViewAndStopAnimation"+ex.getMessage()+ex.getCause());
		}
	}

	public void refreshView() {
		hideViewAndStopAnimation(personalGoalAnimation);
		hideViewAndStopAnimation(weekGoalAnimation);
		hideViewAndStopAnimation(monthGoalAnimation);
		hideViewAndStopAnimation(quarterGoalAnimation);
		
		// A failure while loading is logged here instead of reaching the caller.
		try {			
			refreshDashbaordUI();
		}catch (Exception ex) {
			AndroidLog.i(TAG, "Exception.."+ex.getMessage()+ex.getCause());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AndroidLog.i(TAG, "on resume called..."+position);
	}

	@Override
	public void onClick(View v) {
		// The click is ignored whenever Utils.lockedView returns false for this view.
		if(!Utils.lockedView(v)) return;
		
		switch (v.getId()) {
		case R.id.imgbtnLeft:
			// Requires setDateChangeListener to have been called beforehand; this method does not
			// check for null.
			dateChangeListener.onLeftClick();
			break;

		case R.id.imgbtnRight:
			dateChangeListener.onRightClick();
			break;

		default:
			break;
		}
	}


	public void setDate(GregorianCalendar calendar) {
		
		// Refreshed on every call so the comparison below always uses the current clock.
		currentDate = (GregorianCalendar)GregorianCalendar.getInstance();
		
		// A date counts as today when its day of month and its month match the current ones; the
		// right arrow is then disabled and dimmed to half opacity.
		if(calendar.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH)
				&& calendar.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) {
 			txtCalDate.setText(Utils.getTodayDate());
			imgbtnRight.setEnabled(false);
			imgbtnRight.setAlpha(0.5f);
		}else {
			imgbtnRight.setEnabled(true);
			imgbtnRight.setAlpha(1f);
			// Other days show the full weekday name, the short month name and a two-digit day.
			txtCalDate.setText(DateFormat.format("EEEE, MMM dd", calendar.getTime()).toString());
		}
		
	}
	
	public void refreshDashbaordUI() {
		// The preference is read on each refresh, so switching modes takes effect at the next
		// refreshView.
		if(AppPreferences.isDashboardViewTypePoints()) {
			loadDashboardWithPointsView();
		}else {
			loadDashboardWithStepsView();
		}
	}

	/**
	 * Animate the goal achieve gif when user reach the personal goal
	 */
	public void animateGoalAchieve(final GifImageView v) {
		try {
			// The GIF is made visible and started, then a delayed task hides and stops it again.
			v.setVisibility(View.VISIBLE);
			((GifDrawable)v.getBackground()).start();

			try {
				// The Handler is bound to the calling thread's looper, which for these UI calls is
				// the main thread, so the delayed hide runs there as well.
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						hideViewAndStopAnimation(v);
					}
				}, personalGoalAnimationDuration);
			}catch (Exception ex) {
				AndroidLog.e(TAG, "Exception in starting personal goal animation "+ex.getMessage()+ex.getCause());
			}

		}catch (Exception ex) {
			AndroidLog.e(TAG, "Exception in starting personal goal animation "+ex.getMessage()+ex.getCause());
		}
	}




	public void animateProgress(final ArcProgress arcProgress)
		 {

		try {
			if (shouldAnimate) {
				shouldAnimate = false;
				// Animates the arc from 0 up to the progress value the load method has just set.
				ProgressBarAnimation anim = new ProgressBarAnimation(arcProgress, 0, arcProgress.getProgress());
				// The duration grows by 10 ms per percent: 75 gives 750 ms, 0 gives an instant
				// animation, and 120 gives 1200 ms.
				anim.setDuration(arcProgress.getProgress() * 10);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The goal GIF plays only on the page at position 0 (today), at 100% or
						// more, and while the preference allows it. The preference is cleared first
						// so the celebration shows once until it is set again.
						if (arcProgress.getProgress() >= 100 && position ==0
								&& AppPreferences.shouldShowAnimation()) {
							AppPreferences.setShowAnimation(false);
							animateGoalAchieve(personalGoalAnimation);
						}
					}
				});

				arcProgress.startAnimation(anim);
			}
		}catch (Exception ex) {
			AndroidLog.i(TAG, "Exception in animating progress bar.."+ex.getMessage()+ex.getCause());
		}
	}	


	public void animateAvgProgress(final ArcProgress arcProgress, final GifImageView animation) {
		// This flag is not cleared here, so the week, month and quarter arcs all animate within
		// one load; the caller clears it after the third arc.
		if (shouldAnimateAvg) {
			try{
				ProgressBarAnimation anim = new ProgressBarAnimation(arcProgress, 0, arcProgress.getProgress());
				anim.setDuration(arcProgress.getProgress() * 10);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
					}
				});

				arcProgress.startAnimation(anim);
			}catch (Exception ex) {
				AndroidLog.i(TAG, "Exception in animating progress bar.."+ex.getMessage()+ex.getCause());
			}
		}
	}

	public void loadDashboardWithStepsView() {
		try {
			AndroidLog.i(TAG, "Refresh dashboard UI called..");
			GregorianCalendar basedate =  (GregorianCalendar)GregorianCalendar.getInstance();
			
			// Moves back `position` days from now, for example position 3 gives the day three days
			// before today.
			basedate.add(Calendar.DAY_OF_MONTH, -position);

			// This string is used only for the log line below.
			String date = new SimpleDateFormat("yyyy-MM-dd").format(basedate.getTime());
			AndroidLog.i(TAG, "dashboard selected date : "+date);
			
			// A clone is passed, so basedate remains a separate object from the calendar setDate
			// receives, and basedate is used for the data lookup.
			setDate((GregorianCalendar)basedate.clone());
			DashboardDataBean dashboardDataBean = Utils.getDashbaordDataForDate(basedate);
			AndroidLog.i(TAG, "dashboard data : "+dashboardDataBean);
			
			// The labels are set in their own try block, so a failure here is only logged and the
			// arcs below are still updated.
			try {
				txtViewDaily.setText(getString(R.string.daily_steps));
				txt7Day.setText(getString(R.string._7_day_avg));
				txtMonth.setText(getString(R.string.month_avg));
				txtQuarter.setText(getString(R.string.quarter_avg));
			}catch (Exception ex) {
				AndroidLog.logException(TAG, ex);
			}

			if(dashboardDataBean != null) {
				
				// Personal Goal Percentage
				arcPersonalGoal.setBottomText(""+dashboardDataBean.getSteps());
				// The cast drops any fractional part of the percentage before it is given to the
				// arc.
				arcPersonalGoal.setProgress((int)Utils.getPercentage(dashboardDataBean.getSteps(), dashboardDataBean.getPersonalGoal()));
				arcPersonalGoal.setProgressText(Utils.getPercentageText(dashboardDataBean.getSteps(), dashboardDataBean.getPersonalGoal()));
				animateProgress(arcPersonalGoal);
				
				// 7 days Avg Percentage
				arcWeekAvg.setBottomText(""+dashboardDataBean.getWeekSteps());
				arcWeekAvg.setProgress((int)dashboardDataBean.getWeekProgress());
				// The centre text shows the same truncated value without a percent sign.
				arcWeekAvg.setProgressText(""+(int)dashboardDataBean.getWeekProgress());
				animateAvgProgress(arcWeekAvg,weekGoalAnimation);

				// Month Avg Percentage
				arcMonthAvg.setBottomText(""+dashboardDataBean.getMonthSteps());
				arcMonthAvg.setProgress((int)dashboardDataBean.getMonthProgress());
				arcMonthAvg.setProgressText(""+(int)dashboardDataBean.getMonthProgress());
				animateAvgProgress(arcMonthAvg,monthGoalAnimation);

				// Quarter Avg Percentage
				arcQuarterAvg.setBottomText(""+dashboardDataBean.getQuarterSteps());
				arcQuarterAvg.setProgress((int)dashboardDataBean.getQuarterProgress());
				arcQuarterAvg.setProgressText(""+(int)dashboardDataBean.getQuarterProgress());
				animateAvgProgress(arcQuarterAvg,quarterGoalAnimation);
				
				// Later refreshes of this page skip the fill animation for these three arcs until
				// the owner sets the flag again; the flag is left unchanged when the bean is null.
				shouldAnimateAvg = false;
			}else {
				// With no data, every arc shows 0 with empty progress, nothing animates, and the
				// progress texts keep whatever they showed before.
				AndroidLog.i(TAG, "dashboardDataBean is null");
				
				arcPersonalGoal.setBottomText("0");
				arcPersonalGoal.setProgress(0);
				
				arcWeekAvg.setBottomText("0");
				arcWeekAvg.setProgress(0);

				arcMonthAvg.setBottomText("0");
				arcMonthAvg.setProgress(0);
				
				arcQuarterAvg.setBottomText("0");
				arcQuarterAvg.setProgress(0);
			}
			
		}catch (Exception ex) {
			AndroidLog.i(TAG, "Exception in refreshing dashboard UI"+ex.getMessage()+ex.getCause());
		}
	}

	public void loadDashboardWithPointsView() {
		try {
			AndroidLog.i(TAG, "Refresh dashboard UI called for points..");
			
			GregorianCalendar basedate =  (GregorianCalendar)GregorianCalendar.getInstance();
			
			// The day is chosen exactly as in steps mode, so both modes show the same day for a
			// given position.
			basedate.add(Calendar.DAY_OF_MONTH, -position);

			String date = new SimpleDateFormat("yyyy-MM-dd").format(basedate.getTime());
			AndroidLog.i(TAG, "dashboard selected date : "+date);
			
			setDate((GregorianCalendar)basedate.clone());
			// The bean lookup is the same as in steps mode; only the getters and labels below
			// differ.
			DashboardDataBean dashboardDataBean = Utils.getDashbaordDataForDate(basedate);
			
			AndroidLog.i(TAG, "dashboard data : "+dashboardDataBean);
			
			try {
				txtViewDaily.setText(getString(R.string.daily_points));
				txt7Day.setText(getString(R.string.seven_day_points_total));
				txtMonth.setText(getString(R.string.month_total_points));
				txtQuarter.setText(getString(R.string.quarter_total_points));
			}catch (Exception ex) {
				AndroidLog.logException(TAG, ex);
			}
			
			if(dashboardDataBean != null) {
				
				// Personal Goal Percentage
				arcPersonalGoal.setBottomText(""+dashboardDataBean.getPoints());
				// The personal arc uses the same percentage helpers as steps mode, applied to
				// points against the personal points goal.
				arcPersonalGoal.setProgress((int)Utils.getPercentage(dashboardDataBean.getPoints(), dashboardDataBean.getPersonalPointsGoal()));
				arcPersonalGoal.setProgressText(Utils.getPercentageText(dashboardDataBean.getPoints(), dashboardDataBean.getPersonalPointsGoal()));
				animateProgress(arcPersonalGoal);
				
				// 7 days Total Points
				arcWeekAvg.setBottomText(""+dashboardDataBean.getWeekTotalPoints());
				arcWeekAvg.setProgress((int)dashboardDataBean.getWeekTotalPointsProgress());
				// In points mode the period arcs show only their totals in the bottom text, and
				// the centre text is cleared.
				arcWeekAvg.setProgressText("");
				animateAvgProgress(arcWeekAvg,weekGoalAnimation);
				
				// Month Total Points
				arcMonthAvg.setBottomText(""+dashboardDataBean.getMonthTotalPoints());
				arcMonthAvg.setProgress((int)dashboardDataBean.getMonthTotalPointsProgress());
				arcMonthAvg.setProgressText("");
				animateAvgProgress(arcMonthAvg,monthGoalAnimation);

				// Quarter Total Points
				arcQuarterAvg.setBottomText(""+dashboardDataBean.getQuarterTotalPoints());
				arcQuarterAvg.setProgress((int)dashboardDataBean.getQuarterTotalPointsProgress());
				arcQuarterAvg.setProgressText("");
				animateAvgProgress(arcQuarterAvg,quarterGoalAnimation);

				// Cleared after the three period arcs have been queued for animation, as in steps
				// mode.
				shouldAnimateAvg = false;
			}else {
				AndroidLog.i(TAG, "dashboardDataBean is null");
				
				// The zero state is the same as in steps mode.
				arcPersonalGoal.setBottomText("0");
				arcPersonalGoal.setProgress(0);
				
				arcWeekAvg.setBottomText("0");
				arcWeekAvg.setProgress(0);

				arcMonthAvg.setBottomText("0");
				arcMonthAvg.setProgress(0);
				
				arcQuarterAvg.setBottomText("0");
				arcQuarterAvg.setProgress(0);
			}

		}catch (Exception ex) {
			AndroidLog.i(TAG, "Exception in refreshing dashboard UI"+ex.getMessage()+ex.getCause());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

}
