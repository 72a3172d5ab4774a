/*
 * Shows a ranking list that is loaded from the server when the view is created and again on each
 * swipe-to-refresh. The endpoint path comes from the "uniQueParamString" fragment argument.
 * callTopWalkers posts the access token, and onTaskComplete parses the reply into a
 * TopWalkersListAdapter tagged with the "statsType" argument. Scroll callbacks enable the swipe
 * refresh only while the list is at its top.
 */
package com.galvilor.alldevice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.adapter.TopWalkersListAdapter;
import com.galvilor.alldevice.parser.JSONParser;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Handles Find My Ranking Functionality
 */
public class FindMyRankingFragment extends BaseFragment implements
		AsyncTaskCompleteListener<ServiceResponse>, AbsListView.OnScrollListener {

	private final String TAG = "FindMyRankingFragment";

	private View mContentView;

	private TopWalkersListAdapter topWalkersListAdapter;

	private ListView listTopWalkers;

	SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy | hh:mm aa");

	private SwipeRefreshLayout refreshView;

	/**
	 * Stays empty when the argument is missing, and the request then goes to SERVICE_URL with no
	 * path appended.
	 */
	private String uniQueParamString = "";

	/**
	 * Passed to every adapter built in onTaskComplete, including the empty one used on a parse
	 * failure.
	 */
	private String statsType = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

	Bundle savedInstanceState) {

		// The inflated view is cached and reused, so the arguments are read only on the first
		// call.
		if (mContentView == null) {

			mContentView = inflater.inflate(R.layout.layout_find_my_ranking,

			container, false);

			initviews();

			Bundle bundle = getArguments();
			if (bundle != null) {

				if (bundle.containsKey("uniQueParamString")
						&& bundle.getString("uniQueParamString") != null) {
					uniQueParamString = "account/findmyranking/"
							+ bundle.getString("uniQueParamString");
					AndroidLog.i(TAG, "uniQueParamString :: "
							+ uniQueParamString);
				}

				if (bundle.containsKey("statsType")
						&& bundle.getString("statsType") != null) {
					statsType = bundle.getString("statsType");
					AndroidLog.i(TAG, "statsType :: " + statsType);
				}
			}

		} else {

			// A view can have only one parent, and Android throws if a view that is still attached
			// is added again, so the cached view is detached from its old container first.
			ViewGroup parent = (ViewGroup) mContentView.getParent();

			if (parent != null) {

				parent.removeView(mContentView);

			}
		}

		// Runs on every onCreateView, including when the cached view is reused, so the list is
		// reloaded each time the fragment's view is recreated.
		callTopWalkers(false);

		return mContentView;

	}

	private void initviews() {
		listTopWalkers = (ListView) mContentView
				.findViewById(R.id.listTopWalkers);
		refreshView = (SwipeRefreshLayout) mContentView
				.findViewById(R.id.refreshView);

		refreshView.setColorSchemeColors(getResources().getIntArray(
				R.array.swipeRefreshColors));

		refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {

				AndroidLog.i(TAG, "onRefresh called..");
				callTopWalkers(true);
			}
		});

		// The fragment's own onScroll then decides whether pull-to-refresh is allowed.
		listTopWalkers.setOnScrollListener(FindMyRankingFragment.this);
	}

	/**
	 * The fixed string "account/findmyranking/" is the tag that onTaskComplete checks, so it must
	 * match there even when uniQueParamString adds a suffix to the URL. On a refresh the progress
	 * dialog is turned off.
	 */
	private void callTopWalkers(boolean isRefresh) {
		APIRequest apiRequest = new APIRequest(WsConstants.SERVICE_URL
				+ uniQueParamString);

		apiRequest.addParam("access_token",
				AppPreferences.getAccessToken());
		apiRequest.setRequestMethod(APIRequest.RequestMethod.POST);

		ServiceCallHelper csHelper = new ServiceCallHelper(mActivity,
				apiRequest, "account/findmyranking/", this, true);
		if (isRefresh) {

			csHelper.setShowProgressDialog(false, null);

		}
		csHelper.callServiceAsyncTask();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onTaskComplete(ServiceResponse result, String serviceName) {
		try {
			// The refresh spinner is stopped before the result is checked, so it also stops when
			// the result is null or has no data.
			refreshView.setRefreshing(false);

		} catch (Exception e) {

			AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());

		}
		// Any other result, or a result with no data, is ignored and the current list is left as
		// it is.
		if (result != null && result.getData() != null
				&& serviceName.equals("account/findmyranking/")) {
			try {
				AndroidLog.i(TAG, "find my team response : "
						+ result.getData().toString());

				ArrayList arrwalkersdata = JSONParser
						.parseTopWalkersResponse(mActivity, result.getData()
								.toString());

				AndroidLog
						.i(TAG, "top walkersdata array : " + arrwalkersdata);

				topWalkersListAdapter = new TopWalkersListAdapter(mActivity,
						R.layout.row_top_walkers_child_item, arrwalkersdata,
						false);

				topWalkersListAdapter.setStatsType(statsType);

				listTopWalkers.setAdapter(topWalkersListAdapter);

			} catch (JSONException je) {

				// On a parse failure the list is replaced with an empty adapter, so old rows are
				// cleared, and an alert says no walker was found.
				topWalkersListAdapter = new TopWalkersListAdapter(mActivity,
						R.layout.row_top_walkers_child_item, new ArrayList(), false);

				topWalkersListAdapter.setStatsType(statsType);
				listTopWalkers.setAdapter(topWalkersListAdapter);
				Utils.displayAlert(mActivity, getString(R.string.app_name),
						getString(R.string.no_walker_found));

			} catch (Exception e) {

				// Any other failure is only logged, and the list keeps whatever adapter it had
				// before.
				AndroidLog.i(TAG, "Exception in handling response of find my team"
						+  e.getMessage() + e.getCause());

			}

		}
	}

	@Override
	public void onResume() {
		
		super.onResume();
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		try {

			AndroidLog.i(TAG, "onScroll called...");
			// canScrollList(-1) is true when the list can still move upward, meaning it is not at
			// its first row.
			boolean scrollup = listTopWalkers.canScrollList(-1);

			Utils.handleOnScrolled(mActivity, scrollup);
			AndroidLog.i(TAG, "scrollup : " + scrollup);

			// Pull-to-refresh only while the list is at its top
			if (scrollup) {

				refreshView.setEnabled(false);

			} else {
				refreshView.setEnabled(true);
			}

		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in disabling refresh.." + e.getMessage()
					+ e.getCause());

		}

	}

}
