/*
 * Team search screen: typing in the search field shows a clear button, and pressing the keyboard
 * search action or Enter hides the keyboard and runs callSearchTeams. That method checks
 * connectivity, then sends a GET to "search" with the access token and the trimmed query, with
 * this fragment as the completion listener. If there is no connection, an alert is shown instead.
 */
package com.galvilor.alldevice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.galvilor.APIRequest;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Connectivity;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.views.CustomEditText;
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;

public class TeamSearchFragment extends BaseFragment implements
		View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse> {

	private final String TAG = "TeamSearchFragment";
	private View mContentView;
	private RecyclerView rvTeam;
	private ImageButton imgBtnClear;
	private CustomEditText edtSearch;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

	Bundle savedInstanceState) {

		// The inflated view is cached, so listeners are attached only once.
		if (mContentView == null) {

			mContentView = inflater.inflate(R.layout.layout_club_search,

			container, false);

			initView();

		} else {

			// A reused view must be removed from its old parent before the framework attaches it
			// again.
			ViewGroup parent = (ViewGroup) mContentView.getParent();

			if (parent != null) {

				parent.removeView(mContentView);

			}
		}

		return mContentView;

	}

	public void initView() {
		rvTeam = (RecyclerView) mContentView.findViewById(R.id.rvTeam);
		imgBtnClear = (ImageButton) mContentView.findViewById(R.id.imgBtnClear);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
		rvTeam.setLayoutManager(layoutManager);
		imgBtnClear.setOnClickListener(this);
		edtSearch = (CustomEditText) mContentView.findViewById(R.id.edtSearch);
		edtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The clear button shows only while the field holds at least one character,
				// including spaces.
				if (s.length() > 0) {
					imgBtnClear.setVisibility(View.VISIBLE);
				} else {
					imgBtnClear.setVisibility(View.GONE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only key-down events trigger a search, so the key-up that follows Enter does not
				// send a second request. Returning false leaves the event to default handling.
				if ((event != null && (event.getAction() != KeyEvent.ACTION_DOWN)))
					return false;
				// With a null event, as soft keyboards often send, any action proceeds. With a
				// non-null event, a non-search action needs the Enter key, so pressing Enter on a
				// hardware keyboard passes, while other keys are rejected.
				if (actionId != EditorInfo.IME_ACTION_SEARCH && event != null
						&& event.getKeyCode() != KeyEvent.KEYCODE_ENTER)
					return false;
				Utils.hideKeyboard(mActivity, v);
				callSearchTeams();
				return true;
			}
		});

	}

	private void callSearchTeams() {
		// Two separate checks give two separate alerts: no connection at all, or a connection that
		// fails the Wi-Fi or mobile test.
		if (Connectivity.isConnected(mActivity)) {
			if (Connectivity.checkWIFIor3GConnectivity(mActivity)) {
				APIRequest apiRequest = new APIRequest(
						WsConstants.SERVICE_URL + "search");
				apiRequest.addParam("access_token",
						AppPreferences.getAccessToken());
				// The query is trimmed but not checked for length, so an empty or blank field
				// still sends an empty search value.
				apiRequest.addParam("search", edtSearch.getText().toString().trim());
				apiRequest.setRequestMethod(APIRequest.RequestMethod.GET);
				ServiceCallHelper csHelper = new ServiceCallHelper(mActivity,
						apiRequest, "search", this);
				// No progress dialog is shown for this request.
				csHelper.setShowProgressDialog(false, null);
				csHelper.callServiceAsyncTask();
			} else {
				Utils.displayAlert(mActivity, getString(R.string.app_name),
						getString(R.string.str_goto_settings));
			}
		} else {
			Utils.displayAlert(mActivity, getString(R.string.app_name),
					getString(R.string.no_internet_connection));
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
	public void onClick(View v) {
	}

	@Override
	public void onTaskComplete(ServiceResponse result, String serviceName) {
	}

}
