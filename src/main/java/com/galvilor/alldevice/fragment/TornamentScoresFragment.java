/*
 * Shows one tournament's matches a week at a time. When the view is created, the "nid" argument is
 * posted to the score-schedule service. The response is parsed into a list of weeks, the week
 * flagged as current is selected, and updateScores renders that week. The arrow buttons and a
 * week-picker dialog change the shared weekposition index and render again, and swipe-to-refresh
 * repeats the request. Both the dialog adapter and updateScores read the beans list and
 * weekposition, so the current selection is the same wherever it is shown.
 */
package com.galvilor.alldevice.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.activity.GalviLorFragmentActivity;
import com.galvilor.alldevice.adapter.TournamentScoresAdapter;
import com.galvilor.alldevice.bean.TournamentMatchDataBean;
import com.galvilor.alldevice.bean.TournamentWeekDataBean;
import com.galvilor.alldevice.parser.JSONParser;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TornamentScoresFragment extends BaseFragment implements
		AsyncTaskCompleteListener<ServiceResponse>, View.OnClickListener {

	public static final String TAG = TornamentScoresFragment.class
			.getSimpleName();

	private View mContentView;
	/**
	 * Static, so all instances of this fragment share it; onDestroyView clears it only while it
	 * still holds this fragment's own list.
	 */
	public static RecyclerView listScores;
	private TournamentScoresAdapter adapter;
	/**
	 * Stays empty until read from the arguments; it is sent as the request parameter and also
	 * forms part of the service key.
	 */
	private String nid = "";
	private SwipeRefreshLayout refreshView;
	private CustomTextView txtDefaultMsg;
	CustomTextView txtWeekTitle, txtTeamName;

	ImageView imgLeft, imgRight;
	/**
	 * Starts empty so that updateScores and the week dialog can run safely before any response;
	 * each response replaces the whole list.
	 */
	ArrayList<TournamentWeekDataBean> beans=new ArrayList<TournamentWeekDataBean>();
	/**
	 * Index into beans of the week on screen; updateScores renders nothing while it is at or past
	 * beans.size().
	 */
	int weekposition=0;
	/**
	 * dateFormat parses the service's yyyy-MM-dd strings, and todateFormat turns them into short
	 * month-day labels for the titles and dialog rows.
	 */
	SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd"),todateFormat=new SimpleDateFormat("MMM dd");
	LinearLayout llNoMatch;
	FrameLayout frameMatchWon;
	/**
	 * Kept as a field so that a click on a row inside the dialog can dismiss it.
	 */
	Dialog weekdialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		AndroidLog.i(TAG, "onCreateView called");
		mContentView = inflater.inflate(
				R.layout.layout_tournament_scores_screen, container, false);
		initializeViews();

		// Without arguments no request is made, and the screen stays empty with the left arrow
		// disabled.
		if (getArguments() != null) {
			nid = (String) getArguments().getSerializable("nid");
				AndroidLog.i(TAG, "nid : " + nid);
			// false marks this as the first load rather than a pull-to-refresh.
			callServiceTournamentScores(false);
		}
		return mContentView;
	}

	private void initializeViews() {
		listScores = (RecyclerView) mContentView.findViewById(R.id.listScores);
		txtDefaultMsg = (CustomTextView) mContentView
				.findViewById(R.id.txtDefaultMsg);
		txtWeekTitle=(CustomTextView) mContentView.findViewById(R.id.txtWeekTitle);
		imgLeft=(ImageView) mContentView.findViewById(R.id.imgLeft);
		imgRight=(ImageView) mContentView.findViewById(R.id.imgRight);
		llNoMatch=(LinearLayout) mContentView.findViewById(R.id.llNoMatch);
		frameMatchWon=(FrameLayout) mContentView.findViewById(R.id.frameMatchWon);
		txtTeamName=(CustomTextView) mContentView.findViewById(R.id.txtTeamName);
		
		// weekposition starts at 0, so there is no earlier week at first; updateScores recomputes
		// this state on every render.
		imgLeft.setEnabled(false);
		imgLeft.setAlpha(0.5f);
		imgLeft.setOnClickListener(this);
		imgRight.setOnClickListener(this);
		txtWeekTitle.setOnClickListener(this);
		frameMatchWon.setOnClickListener(this);
		
		refreshView = (SwipeRefreshLayout) mContentView.findViewById(R.id.refreshView);
		listScores.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				try {
					AndroidLog.i(TAG, "onScroll called...");
					// Pull-to-refresh is only allowed when the list is scrolled to the top
					boolean scrollup = listScores.canScrollVertically(-1);
					Utils.handleOnScrolled(mActivity, scrollup);
					AndroidLog.i(TAG, "scrollup : " + scrollup);
					// Disabling the refresh layout while the list can still scroll up keeps a
					// downward scroll from starting a refresh.
					if (scrollup) {
						refreshView.setEnabled(false);
					} else {
						refreshView.setEnabled(true);
					}
				} catch (Exception e) {
					AndroidLog.i(TAG,
							"Exception in disabling refresh.."
									+ e.getMessage() + e.getCause());
				}
			}

		});
		
	 refreshView = (SwipeRefreshLayout) mContentView.findViewById(R.id.refreshView);
		refreshView.setColorSchemeColors(getResources().getIntArray(
				R.array.swipeRefreshColors));
		refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				AndroidLog.i(TAG, "onRefresh called..");
				// true tells the helper that this load came from a pull-to-refresh.
				callServiceTournamentScores(true);
			}
		});
	}

	private void callServiceTournamentScores(boolean isonRefresh) {
		AndroidLog.i(TAG, "callServiceTournamentScores called");
		// The access token travels in the query string, while nid goes as a POST parameter.
		String serviceURL = WsConstants.SERVICE_URL
				+ "challenge/tournament/score-schedule" + "?"
				+ "access_token" + "="
				+ AppPreferences.getAccessToken();
		APIRequest request = new APIRequest(serviceURL);
		request.addParam("nid", nid);
		request.setRequestMethod(APIRequest.RequestMethod.POST);
		// Adding nid gives each tournament its own key.
		String serviceKey = "challenge/tournament/score-schedule" + "/"
				+nid;
		AndroidLog.i(TAG, "newkey : " + serviceKey);
		ServiceCallHelper sch = new ServiceCallHelper(mActivity, request,
				"challenge/tournament/score-schedule", this, serviceKey,
				isonRefresh);
		// Shows a progress dialog and returns at once when there is no internet connection.
		sch.setShowProgressDialog(true, null);
		sch.setReturnWhenNoInternet(true);
		sch.callServiceAsyncTask();
	}

	@Override
	public void onTaskComplete(ServiceResponse response, String serviceKey) {
		// A null response ends handling here, without touching the refresh indicator.
		if (response == null) {
			return;
		}
		if (response.getData() != null) {
			if (serviceKey
					.equals("challenge/tournament/score-schedule")) {
				try {
					AndroidLog.i(TAG,
							"scrore: " + response.getData().toString());
					// Called before parsing, so the spinner stops even if parsing throws.
					callRefreshDone();
			beans=JSONParser.parseTournamentScores(response.getData()
							.toString());
					AndroidLog.i(TAG,
							"Weeks : " + beans);
					// Selects the first week flagged as current. For weeks [past, current,
					// future], the loop stops with weekposition = 1. If no week is flagged,
					// weekposition keeps its previous value.
					int position=0;
					for (TournamentWeekDataBean bean : beans) {
						if (bean.isCurrentWeek()) {
							weekposition=position;
							break;
						}
						position++;
					}

					
					updateScores();
				} catch (Exception e) {
					AndroidLog.i(TAG, "Exception" + e.getMessage()
							+ e.getCause());
				}
			} 
		} else {
			// A response without data still stops the refresh spinner.
			callRefreshDone();
		}
	}

	public void callRefreshDone() {
		try {
			refreshView.setRefreshing(false);
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception..." + e.getMessage()
					+ e.getCause());
		}
	}

	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	
	}

	@Override
	public boolean onBackPressed() {
	return false;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The comparison keeps this fragment from clearing the static reference after another
		// instance has taken it over.
		if (mContentView != null && listScores == mContentView.findViewById(R.id.listScores)) {
			listScores = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The arrows move one week at a time; updateScores disables each arrow at its end of the
		// list, and its size check ignores any index out of range.
		case R.id.imgLeft:
			weekposition--;
			updateScores();
			break;
		case R.id.imgRight:
			weekposition++;
			updateScores();
			break;
		case R.id.txtWeekTitle:
			// A new dialog is built on each tap, listing every week; picking a row updates the
			// selection through Adapter.
			weekdialog=new Dialog(mActivity);
			weekdialog.setContentView(R.layout.layout_tournament_week_dialog);
			ListView listView=(ListView) weekdialog.findViewById(R.id.List);
			Adapter adapter=new Adapter(mActivity, R.layout.layout_tournament_week_dialog_row, beans);
			listView.setAdapter(adapter);
			weekdialog.show();
			break;
		case R.id.frameMatchWon:
			// Opens the winner screen for the same tournament by passing nid along.
			TournamentChallengeWinnerFragment fragment=new TournamentChallengeWinnerFragment();
			Bundle b=new Bundle();
			b.putSerializable("nid", nid);
			mActivity.pushFragments(
					GalviLorFragmentActivity.mCurrentTab, fragment,
					true, b);
		default:
			break;
		}
	}

	public void updateScores(){
		try {
			// Example: with 3 weeks, weekposition 3 fails this check and leaves the screen as it
			// is.
			if(beans != null && beans.size() > weekposition) {
				TournamentWeekDataBean bean=beans.get(weekposition);
				String sdate="",edate="";
				try {
					// If parsing fails, both labels stay empty and the title ends in "-".
					sdate=todateFormat.format(dateFormat.parse(bean.getWeekStartDate()));
					edate=todateFormat.format(dateFormat.parse(bean.getWeekEndDate()));
				} catch (Exception e) {
					AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
				}
				txtWeekTitle.setText(bean.getWeek()+": "+sdate+"-"+edate);

				if(weekposition==0){
					imgLeft.setEnabled(false);
					imgLeft.setAlpha(0.5f);
				}else{
					imgLeft.setEnabled(true);
					imgLeft.setAlpha(1f);
				}
				// Example: with 3 weeks, weekposition 2 is the last week, so the right arrow is
				// dimmed and disabled.
				if(weekposition+1==beans.size()){
					imgRight.setEnabled(false);
					imgRight.setAlpha(0.5f);
				}else{
					imgRight.setEnabled(true);
					imgRight.setAlpha(1f);
				}
				// Check for the winning..
				if(bean.isfinalMatchWinning()){
					frameMatchWon.setVisibility(View.VISIBLE);
					try {
						// The winner name comes from the first match of the week; if the list is
						// empty or the cast fails, the text keeps its previous value.
						txtTeamName.setText(((TournamentMatchDataBean) bean.getMatches().get(0)).getWinnerTeam());
					} catch (Exception e) {
						AndroidLog.i(TAG, "Winner team not found..."
								+ e.getMessage() + e.getCause());
					}
				} else{
					frameMatchWon.setVisibility(View.GONE);
				}
				
				// A week with matches gets an adapter over them. Otherwise the adapter gets an
				// empty list and the no-match message is shown.
				if (bean.getMatches() != null  && bean.getMatches().size()>0
						) {
					llNoMatch.setVisibility(View.GONE);
					adapter = new TournamentScoresAdapter(mActivity,
							bean.getMatches(),bean.getWeekStartDate(),bean.getWeekEndDate());
					// A new adapter and layout manager are set on each render, so the list always
					// reflects the selected week.
					listScores.setLayoutManager(new LinearLayoutManager(
							mActivity));
					listScores.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					// Sets an empty match list on the bean to null, so it is treated the same as a
					// missing list.
					bean.setMatches(null);
					adapter = new TournamentScoresAdapter(mActivity,
							new ArrayList<>(),bean.getWeekStartDate(),bean.getWeekEndDate());
					listScores.setLayoutManager(new LinearLayoutManager(
							mActivity));
					listScores.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					llNoMatch.setVisibility(View.VISIBLE);
				}

			}
		} catch(Exception e) {
			AndroidLog.i(TAG, "Exception : " + e.getMessage() + e.getCause());	
		}
		
	}
	/**
	 * Backs the week-picker dialog. As an inner class it reads weekposition and the date formats
	 * straight from the fragment.
	 */
	public class Adapter extends ArrayAdapter{
		Context mContext; int resourceID; ArrayList<TournamentWeekDataBean> weekNames;
		
		public Adapter(Context context, int resource, ArrayList<TournamentWeekDataBean> objects) {
			super(context, resource, objects);
			mContext=context;
			resourceID=resource;
			weekNames=objects;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, so styling from a reused view never carries
			// over to another row.
			convertView=LayoutInflater.from(mContext).inflate(resourceID, parent, false);
			CustomTextView txtWeekName=(CustomTextView) convertView.findViewById(R.id.txtWeekName);
			CustomTextView txtWeekRange=(CustomTextView) convertView.findViewById(R.id.txtWeekRange);
			// Highlights the week now on screen with a background colour and semi-bold text.
			if (position==weekposition) {
				convertView.setBackgroundColor(getResources().getColor(R.color.challenge_bg));
				txtWeekName.setTextAppearance(mActivity, R.style.font_semi_bold);
				txtWeekRange.setTextAppearance(mActivity, R.style.font_semi_bold);
			}
			TournamentWeekDataBean bean=weekNames.get(position);
			String sdate="",edate="";
			try {
				sdate=todateFormat.format(dateFormat.parse(bean.getWeekStartDate()));
				edate=todateFormat.format(dateFormat.parse(bean.getWeekEndDate()));
			} catch (Exception e) {
				AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
			}
			txtWeekName.setText(bean.getWeek());
			txtWeekRange.setText(sdate+"-"+edate);
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// position is final so the listener can capture it; a tap makes that week
					// current, closes the dialog and renders the week.
					weekposition=position;
					if(weekdialog!=null && weekdialog.isShowing()){
						weekdialog.dismiss();
					}
					updateScores();
				}
			});
			return convertView;
		}
		
		@Override
		public TournamentWeekDataBean getItem(int position) {
			return weekNames.get(position);
	    }
	}

}
