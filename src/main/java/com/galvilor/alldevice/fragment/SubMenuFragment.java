/*
 * Builds and shows the sub-menu list for one main tab, named by the "tagName" argument, and reacts
 * when a row is tapped. On each resume the code rebuilds default lists for all five tabs into a
 * map, binds the one for tagName to the shared list view, and starts a background web request for
 * that tab. The responses arrive in onTaskComplete or in an anonymous listener, and they may
 * rebuild the visible list through updateList. Row taps either push the row's fragment onto the
 * activity's stack for that tab or run a special action: a challenge check, SMS, browser pages or
 * support chat. The list view, the current rows, the pending row name and the feature flags are
 * static, so they are shared across instances, and onDestroyView and updateList check that the
 * static list view still belongs to this instance.
 */
package com.galvilor.alldevice.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.adapter.SubMenuAdapter;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.bean.ChallengeBean;
import com.galvilor.alldevice.bean.MenuModel;
import com.galvilor.alldevice.bean.UpcomingChallengeBean;
import com.galvilor.alldevice.fragment.tabs.ActivityFragment;
import com.galvilor.alldevice.fragment.tabs.BadgesFragment;
import com.galvilor.alldevice.fragment.tabs.ConnectFitBitFragment;
import com.galvilor.alldevice.fragment.tabs.ConnectGarminFragment;
import com.galvilor.alldevice.fragment.tabs.ConnectGoogleFitFragment;
import com.galvilor.alldevice.fragment.tabs.ConnectSamsungHealthFragment;
import com.galvilor.alldevice.fragment.tabs.FoodFragment;
import com.galvilor.alldevice.fragment.tabs.NonTrackerActivityFragment;
import com.galvilor.alldevice.parser.JSONParser;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Connectivity;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class SubMenuFragment extends BaseFragment implements AdapterView.OnItemClickListener, AsyncTaskCompleteListener<ServiceResponse> {

    private static final String TAG = "SubMenuFragment";
    /**
     * Static and public, so it holds the list of whichever instance last ran initviews. updateList
     * and onDestroyView compare it with this instance's own view to tell whether this fragment
     * still owns it.
     */
    public static ListView listSubMenu;
    /**
     * Inflated once and reused across view re-creations, so the rows and the visibility of the
     * help messages survive while the fragment is kept.
     */
    private View mContentView;
    private String tagName;
    /**
     * The rows currently bound to the list. It is static, and it is replaced together with the
     * adapter so that onItemClick and getSubMenuPosition index the same rows the user sees.
     */
    private static ArrayList<MenuModel> subMenus;
    //Challenges
    private ArrayList<ChallengeBean> challengesList;
    private CustomTextView txtMaxStepsAppMsg, txtHelpMsg;
    /**
     * Maps a tab name to that tab's default rows. It is refilled on every resume, so entries from
     * an earlier resume are overwritten.
     */
    private HashMap<String, ArrayList<MenuModel>> tagSubMenuMapping = new HashMap<>();
    /**
     * Static flags that keep the last server answers across instances. showPoints starts true and
     * the others start false. updateYourActivity chooses among four row sets from showAllSteps and
     * showPoints, and the two device flags pick the Fitbit and Garmin button labels.
     */
    private static boolean showPoints = true, showAllSteps, doesUserHasFitbitDevice, doesUserHasGarminDevice, doesUserHasGoogleFitDevice;
    /**
     * Challenge titles keyed by their order as a string, kept in insertion order by the
     * LinkedHashMap and passed on to the challenge screen.
     */
    private LinkedHashMap<String, String> mapChallengesCheck;
    /**
     * corporateURL stays empty until a corporate profile response carries a non-null "url". It is
     * then handed to the corporate profile screen when that row is tapped.
     */
    public String corporateURL = "", inspireSerial = "";
    /**
     * Account labels shown as the email of the Fitbit and Garmin rows. They are filled only from
     * the device list response.
     */
    private String connectedAsFitbit = "", connectedAsGarmin = "";
    private SubMenuAdapter subMenuAdapter;
    /**
     * Name of a row to open automatically. The one-argument constructor sets it, and clickSubMenu
     * consumes it and resets it to empty.
     */
    public static String submenuFragment = "";

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public SubMenuFragment() {
    }

    /**
     * Writes the static field, so the name is used by whichever instance next runs clickSubMenu,
     * not only by this one.
     */
    public SubMenuFragment(String submenuFragment) {
        SubMenuFragment.submenuFragment = submenuFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view is inflated only on the first call. On later calls the cached view is detached
        // from its old parent, because a view attached to one parent cannot be added to the new
        // container.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_sub_menu_screen, container, false);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    /**
     * Builds the four device rows from parallel arrays indexed by i. The names, icons, fragments
     * and statuses must keep the same length and order (Fitbit, Garmin, Google Fit, Samsung
     * Health), or a row gets another device's icon or status.
     */
    public ArrayList<MenuModel> generateConnectDeviceList() {
        ArrayList<MenuModel> connectSubMenuList = new ArrayList<>();
        String[] connectDeviceArry = {AppConstants.TAB_CONNECT_FITBIT, AppConstants.TAB_CONNECT_GARMIN, AppConstants.TAB_CONNECT_GOOGLE_FIT, AppConstants.TAB_CONNECT_S_HEALTH};
        int[] imgConnectDeviceArry = {R.drawable.fitbit_sub_menu_icon, R.drawable.garmin_sub_menu_icon, R.drawable.google_fit_sub_menu_icon,
                R.drawable.samsung_health_sub_menu_icon};

        // Creates fresh fragment instances on every call, so each rebuild of this tab hands new
        // fragments to its rows.
        BaseFragment fragConnectDeviceArry[] = {
                new ConnectFitBitFragment(),
                new ConnectGarminFragment(),
                new ConnectGoogleFitFragment(),
                new ConnectSamsungHealthFragment()
        };
        // The statuses come from the current static flags and preferences. For example, with
        // doesUserHasFitbitDevice true, entry 0 is the uninstall label, so the Fitbit row below
        // receives connectedAsFitbit as its email.
        String[] connectArray = getConnectArray();

        for (int i = 0; i < connectDeviceArry.length; i++) {
            MenuModel model = new MenuModel();
            model.setName(connectDeviceArry[i]);
            model.setIcon(imgConnectDeviceArry[i]);
            model.setFragment(fragConnectDeviceArry[i]);
            model.setConnectStatus(connectArray[i]);
            model.setConnectStatus(connectArray[i]);
            // getString needs the fragment to be attached to a context. If it throws, for example
            // when a late response arrives after detach, the error is logged and the row is added
            // without an email.
            try {
                if (connectDeviceArry[i].equals(AppConstants.TAB_CONNECT_FITBIT) && connectArray[i].equalsIgnoreCase(getString(R.string.btn_un_install))) {
                    model.setEmail(connectedAsFitbit);
                }
            } catch (Exception e) {
                AndroidLog.i(TAG, "Fitbit Account Detail : ", e);
            }
            // The same check for Garmin. The email is set only when the status equals the
            // uninstall label, which means the device is connected.
            try {
                if (connectDeviceArry[i].equals(AppConstants.TAB_CONNECT_GARMIN) && connectArray[i].equalsIgnoreCase(getString(R.string.btn_un_install))) {
                    model.setEmail(connectedAsGarmin);
                }
            } catch (Exception e) {
                AndroidLog.i(TAG, "Fitbit Account Detail : ", e);
            }
            // The tab name selects the fragment stack that pushFragments uses when this row is
            // tapped.
            model.setTabName(AppConstants.TAB_CONNECT_DEVICE);
            connectSubMenuList.add(model);
        }
        return connectSubMenuList;
    }

    /**
     * The entries must follow the order of the device names in generateConnectDeviceList, because
     * both arrays are read by the same index.
     */
    public String[] getConnectArray() {
        return new String[]{getConnectMsg(doesUserHasFitbitDevice), getConnectMsg(doesUserHasGarminDevice), getGoogleFitConnectMsg(),
                getSamsungConnectMsg()};
    }

    /**
     * A connected device shows the uninstall label, so the button offers to disconnect; a device
     * that is not connected shows the install label.
     */
    public String getConnectMsg(boolean isConnected) {
        if (isConnected)
            return getResources().getString(R.string.btn_un_install);
        else
            return getResources().getString(R.string.btn_install);
    }

    /**
     * The Google Fit status comes from the stored slider label, not from a device flag. When the
     * label equals CONNECT_FIT the install label is shown; any other value shows uninstall.
     */
    public String getGoogleFitConnectMsg() {
        if (AppPreferences.getFitLabelSlider().equals(AppConstants.CONNECT_FIT))
            return getResources().getString(R.string.btn_install);
        else
            return getResources().getString(R.string.btn_un_install);
    }

    /**
     * Samsung Health follows the same rule, compared against CONNECT_SAMSUNG.
     */
    public String getSamsungConnectMsg() {
        if (AppPreferences.getSamsungLabelSlider().equals(AppConstants.CONNECT_SAMSUNG))
            return getResources().getString(R.string.btn_install);
        else
            return getResources().getString(R.string.btn_un_install);
    }

    /**
     * To get corporate profile display or not
     */
    public void callCorporateProfile() {

        // A GET with the access token. The tag "account/corporate_profile" routes the response to
        // the onTaskComplete branch that may add the corporate profile row.
        APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "account/corporate_profile");
        request.addParam("access_token", AppPreferences.getAccessToken());
        request.setRequestMethod(APIRequest.RequestMethod.GET);

        ServiceCallHelper helper = new ServiceCallHelper(mActivity, request, "account/corporate_profile", this);
        // The progress dialog is turned off because this request runs in the background each time
        // the Settings tab resumes.
        helper.setShowProgressDialog(false, null);
        helper.callServiceAsyncTask();
    }

    /**
     * Must run before anything uses listSubMenu in onResume. It reassigns the static list view to
     * this instance's list, which hands ownership to this instance.
     */
    private void initviews() {
        listSubMenu = (ListView) mContentView.findViewById(R.id.listSubMenu);
        txtMaxStepsAppMsg = (CustomTextView) mContentView.findViewById(R.id.txtMaxStepsAppMsg);
        txtHelpMsg = (CustomTextView) mContentView.findViewById(R.id.txtHelpMsg);
    }

    //region OnResume
    @Override
    public void onResume() {
        // Every resume rebuilds all five default lists, binds the list named by tagName, then
        // starts that tab's refresh request. Later responses may replace the default list with a
        // longer or shorter one.
        super.onResume();

        // Group Activities
        ArrayList<MenuModel> groupActivitySubMenuList = new ArrayList<>();

        // Six group rows. The names, icons and fragments are parallel arrays and must stay
        // aligned. Top walkers sits at index 1, and updateGroupActivities rebuilds the list
        // without it.
        String[] groupActivitiesArray = {getResources().getString(R.string.tab_program_info), getResources().getString(R.string.tab_top_walkers), getResources().getString(R.string.tab_challenges),
                getResources().getString(R.string.tab_compare_teams), getResources().getString(R.string.tab_clubs), getResources().getString(R.string.tab_buddies)
        };
        int[] imgGROUPArray = {R.drawable.program_info_sub_menu_icon, R.drawable.top_walkers_sub_menu_icon, R.drawable.challenges_sub_menu_icon, R.drawable.compare_teams_sub_menu_icon,
                R.drawable.compare_clubs_sub_menu_icon, R.drawable.friends_sub_menu_icon
        };

        BaseFragment fragGROUPArray[] = {
                new ProgramInfoFragment(), new TopWalkersFragment(), Utils.getChallengeUI(), new CompareTeamsFragment(), new CompareClubsFragment(), new ViewBuddiesFragment()
        };

        for (int i = 0; i < groupActivitiesArray.length; i++) {
            MenuModel model = new MenuModel();
            model.setName(groupActivitiesArray[i]);
            model.setIcon(imgGROUPArray[i]);
            model.setFragment(fragGROUPArray[i]);
            model.setTabName(AppConstants.TAB_GROUP_ACTIVITY);
            groupActivitySubMenuList.add(model);
        }
        tagSubMenuMapping.put(AppConstants.TAB_GROUP_ACTIVITY, groupActivitySubMenuList);

        // Your Activities
        ArrayList<MenuModel> yourActivitySubMenuList = new ArrayList<>();
        // The default has five rows without points or all steps. updateYourActivity adds those two
        // rows once the responses set the flags.
        String[] yourActivitiesArray = {getResources().getString(R.string.tab_activity), getResources().getString(R.string.tab_non_tracker_activity), getResources().getString(R.string.tab_food),
                getResources().getString(R.string.tab_badges), getResources().getString(R.string.tab_calendar)
        };
        int[] imgYourActivitiesArray = {R.drawable.activity_stats_sub_menu_icon, R.drawable.log_activity_sub_menu_icon, R.drawable.food_tracking_sub_menu_icon,
                R.drawable.badges_sub_menu_icon, R.drawable.calendar_sub_menu_icon
        };
        BaseFragment fragYourActivitiesArray[] = {
                new ActivityFragment(), new NonTrackerActivityFragment(), new FoodFragment(), new BadgesFragment(), new CalendarFragment()
        };
        for (int i = 0; i < yourActivitiesArray.length; i++) {
            MenuModel model = new MenuModel();
            model.setName(yourActivitiesArray[i]);
            model.setIcon(imgYourActivitiesArray[i]);
            model.setFragment(fragYourActivitiesArray[i]);
            model.setTabName(AppConstants.TAB_YOUR_ACTIVITY);
            yourActivitySubMenuList.add(model);
        }
        tagSubMenuMapping.put(AppConstants.TAB_YOUR_ACTIVITY, yourActivitySubMenuList);

        // Connect device
        tagSubMenuMapping.put(AppConstants.TAB_CONNECT_DEVICE, generateConnectDeviceList());


        // Settings
        ArrayList<MenuModel> settingsSubMenuList = new ArrayList<>();
        // Six settings rows by default. updateSettings adds a corporate profile row at index 3
        // when the server says to show it.
        String[] settingsArray = {getResources().getString(R.string.tab_goals), getResources().getString(R.string.tab_profile), getResources().getString(R.string.tab_health_profile),
                getResources().getString(R.string.tab_change_password), getResources().getString(R.string.tab_settings),
                getResources().getString(R.string.tab_about)
        };
        int[] imgSettingArray = {R.drawable.set_goals_sub_menu_icon, R.drawable.user_profile_sub_menu_icon, R.drawable.health_profile_sub_menu_icon,
                R.drawable.change_password_sub_menu_icon, R.drawable.setting_sub_menu_icon,
                R.drawable.about_sub_menu_icon
        };
        BaseFragment fragSettingsArray[] = {
                new GoalsFragment(), new CorporateProfileFragment(), new HealthProfileFragment(), new ChangePasswordFragment(),
                new SettingsFragment(), new AboutFragment()
        };

        for (int i = 0; i < settingsArray.length; i++) {
            MenuModel model = new MenuModel();
            model.setName(settingsArray[i]);
            model.setIcon(imgSettingArray[i]);
            model.setFragment(fragSettingsArray[i]);
            model.setTabName(AppConstants.TAB_SETTINGS);
            settingsSubMenuList.add(model);
        }
        tagSubMenuMapping.put(AppConstants.TAB_SETTINGS, settingsSubMenuList);

        // Help
        ArrayList<MenuModel> helpSubMenuList = new ArrayList<>();
        // help SubMenu
        String[] helpItem = {AppConstants.TAB_FAQS, AppConstants.TAB_SEND_SMS, AppConstants.TAB_CREATE_TICKET, AppConstants.TAB_SUPPORT_CHAT};
        int[] helpIcon = {R.drawable.faqs_sub_menu_icons, R.drawable.sms_sub_menu_icons, R.drawable.ticket_sub_menu_icons, R.drawable.live_chat_sub_menu_icons};
        BaseFragment fragHelpArray[] = {
                new GoalsFragment(), new CorporateProfileFragment(), new HealthProfileFragment(), new HealthProfileFragment()
        };
        // The descriptions are indexed like helpItem. The support chat row gets an empty
        // description.
        String[] helpDescriptionArray = {getResources().getString(R.string.faq_help_description), getResources().getString(R.string.msg_help_description),
                getResources().getString(R.string.ticket_help_description), ""};

        for (int i = 0; i < helpItem.length; i++) {
            MenuModel model = new MenuModel();
            model.setName(helpItem[i]);
            model.setIcon(helpIcon[i]);
            model.setFragment(fragHelpArray[i]);
            model.setTabName(AppConstants.TAB_HELP);
            model.setDescription(helpDescriptionArray[i]);
            helpSubMenuList.add(model);
        }
        tagSubMenuMapping.put(AppConstants.TAB_HELP, helpSubMenuList);

        initviews();

        // The arguments must carry "tagName". Without it, or with a null value, only a log line is
        // written and the list stays unbound.
        Bundle data = getArguments();
        if (data != null) {
            if (data.containsKey("tagName")) {
                tagName = data.getString("tagName");
                if (tagName != null) {
                    // The rows shown are the map entry for tagName. subMenus is replaced before
                    // the click listener is attached, so taps index these rows.
                    subMenus = tagSubMenuMapping.get(tagName);

                    subMenuAdapter = new SubMenuAdapter(mActivity, R.layout.row_sub_menu_child_item, subMenus);
                    listSubMenu.setAdapter(subMenuAdapter);
                    listSubMenu.setOnItemClickListener(this);

                    // Each tab starts its own follow-up. Group activities checks top walker
                    // privacy, your activity asks for the steps conversion and points settings,
                    // settings asks for the corporate profile, and connect device loads the device
                    // list and shows its message. Help only shows its message.
                    if (tagName.equals(AppConstants.TAB_GROUP_ACTIVITY)) {
                        AndroidLog.i(TAG, "group activity clicked..");
                        callTopWalkers();

                    } else if (tagName.equals(AppConstants.TAB_YOUR_ACTIVITY)) {
                        AndroidLog.i(TAG, "your activity clicked..");
                        // The two requests are independent, and each response calls
                        // updateYourActivity with both static flags, so the response that arrives
                        // last decides the final rows. For example, with showAllSteps still true
                        // from before and a points reply of show false, the list becomes six rows
                        // starting with all steps.
                        callAllSteps();
                        callPoints();

                    } else if (tagName.equals(AppConstants.TAB_SETTINGS)) {
                        AndroidLog.i(TAG, "settingsclicked..");
                        callCorporateProfile();

                    } else if (tagName.equals(AppConstants.TAB_CONNECT_DEVICE)) {
                        txtMaxStepsAppMsg.setVisibility(View.VISIBLE);
                        AndroidLog.i(TAG, "connect device..");
                        callDeviceListWsForInspire();

                    } else if (tagName.equals(AppConstants.TAB_HELP)) {
                        txtHelpMsg.setVisibility(View.VISIBLE);
                    }
                    // Runs after binding so that getSubMenuPosition searches the new rows when a
                    // row name is pending.
                    clickSubMenu();

                } else {
                    AndroidLog.i(TAG, "tagName is null");
                }
            } else {
                AndroidLog.i(TAG, "tagName not found");
            }

        } else {
            AndroidLog.i(TAG, "data is null");
        }
    }

    /**
     * Uses an anonymous listener instead of this fragment, so the device list response bypasses
     * onTaskComplete and is handled entirely below.
     */
    private void callDeviceListWsForInspire() {
        APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "account/current/device/list");
        request.addParam("access_token", AppPreferences.getAccessToken());
        request.setRequestMethod(APIRequest.RequestMethod.GET);

        ServiceCallHelper helper = new ServiceCallHelper(mActivity, request, "account/current/device/list", new AsyncTaskCompleteListener<ServiceResponse>() {

            @Override
            public void onTaskComplete(ServiceResponse result, String requestTag) {
                if (result != null) {
                    if (result.getData() != null) {
                        AndroidLog.i(TAG, "device list response : " + result.getData().toString());
                        try {
                            // The three flags are parsed from the same payload and stored in
                            // static fields, so later instances of the connect tab start from
                            // these values.
                            doesUserHasFitbitDevice = JSONParser.doesUserHasFitbitDevice(result.getData().toString());
                            doesUserHasGarminDevice = JSONParser.doesUserHasGarminDevice(result.getData().toString());
                            doesUserHasGoogleFitDevice = JSONParser.doesUserHasGoogleFitDevice(result.getData().toString());

                            if (doesUserHasFitbitDevice) {
                                JSONObject jsonObject = new JSONObject(result.getData().toString());
                                // Reads "fitbit" then "device" then "connectedAs". If either
                                // nested object is absent, optJSONObject returns null and the next
                                // call throws; the catch below logs it and the list is not
                                // refreshed.
                                connectedAsFitbit = JSONParser.getConnectedAs(jsonObject.optJSONObject("fitbit").optJSONObject("device").optString("connectedAs"));
                            }
                            if (doesUserHasGarminDevice) {
                                JSONObject jsonObject = new JSONObject(result.getData().toString());
                                connectedAsGarmin = JSONParser.getConnectedAs(jsonObject.optJSONObject("garmin").optJSONObject("device").optString("connectedAs"));
                            }
                            AndroidLog.i(TAG, " doesUserHasFitbitDevice : " + doesUserHasFitbitDevice
                                    + "  doesUserHasGarminDevice : " + doesUserHasGarminDevice
                                    + "doesUserHasGoogleFitDevice : " + doesUserHasGoogleFitDevice);
                            // Rebuilds the device rows with the new flags and account labels.
                            // updateList drops the result if another tab has taken the shared list
                            // view in the meantime.
                            updateList(generateConnectDeviceList());
                        } catch (Exception e) {
                            AndroidLog.i(TAG, "exception in handling response of show points...");
                        }
                    }
                }
            }
        });
        helper.setShowProgressDialog(false, null);
        helper.callServiceAsyncTask();
    }
    //endregion

    //region On Item Click

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        AndroidLog.i(TAG, "onItemClick clicked... position :: " + position);
        // position indexes the static subMenus, which updateList keeps in step with the adapter,
        // so the row model matches the tapped row.
        MenuModel subMenu = subMenus.get(position);
        AndroidLog.i(TAG, "subMenu : " + subMenu);
        // A challenges tap does not push the row's fragment directly. It first asks the server for
        // available challenges, and onTaskComplete decides between an alert and the challenge
        // screen.
        if (subMenu.getName() != null && subMenu.getName().equals(AppConstants.TAB_CHALLENGES)) {
            AndroidLog.i(TAG, "Challenges clicked...");
            callCheckChallenge();
        } else if (subMenu.getName() != null && subMenu.getName().equals(AppConstants.TAB_SEND_SMS)) {
            AndroidLog.i(TAG, "send sms clicked...");
            composeSmsMessage();
        } else if (subMenu.getName() != null && subMenu.getName().equals(AppConstants.TAB_CREATE_TICKET)) {
            AndroidLog.i(TAG, "create ticket clicked...");
            // The access token is appended as a query parameter. The log line prints only the base
            // URL, without the token.
            String ticketUrl = WsConstants.CREATE_TICKET_URL + "?access_token=" + AppPreferences.getAccessToken();
            AndroidLog.i(TAG, "Ticket URL : " + WsConstants.CREATE_TICKET_URL);
            openBrowser(ticketUrl);
        } else if (subMenu.getName() != null && subMenu.getName().equals(AppConstants.TAB_FAQS)) {
            AndroidLog.i(TAG, "FAQs clicked...");
            // The FAQ page gets the token and a return_to target built from
            // WsConstants.REDIRECT_FAQs_URL.
            String faqUrl = WsConstants.FAQs_URL + "?access_token=" + AppPreferences.getAccessToken() + "&return_to=" + WsConstants.REDIRECT_FAQs_URL;
            AndroidLog.i(TAG, "FAQ URL : " + WsConstants.FAQs_URL);
            openBrowser(faqUrl);
        } else if (subMenu.getName() != null && subMenu.getName().equals(AppConstants.TAB_SUPPORT_CHAT)) {
            AndroidLog.i(TAG, "Support chat clicked...");
            GalviLor.getDBHelper().getCurrentUserInfo(true);
        } else if (subMenu.getName() != null && subMenu.getName().equals(AppConstants.TAB_CORPORATE_PROFILE)) {
            AndroidLog.i(TAG, "corporate profile clicked...");
            Bundle data = new Bundle();
            data.putString("corporateURL", corporateURL);
            data.putBoolean("isAfterLogin", false);
            mActivity.pushFragments(subMenu.getTabName(), subMenu.getFragment(), true, data);
        } else {
            AndroidLog.i(TAG, "Fragment null..");
            // Every other row pushes its own fragment onto the stack of the tab named in the
            // model.
            mActivity.pushFragments(subMenu.getTabName(), subMenu.getFragment(), true);
        }
    }
    //endregion

    //region Check Challenges
    public void callCheckChallenge() {

        // There are two separate checks with different alerts. With no connection at all the user
        // sees no_internet_connection; with a connection that is neither Wi-Fi nor mobile data the
        // user sees str_goto_settings.
        if (Connectivity.isConnected(mActivity)) {

            if (Connectivity.checkWIFIor3GConnectivity(mActivity)) {

                APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "challenges/available_new");
                request.addParam("access_token", AppPreferences.getAccessToken());
                request.setRequestMethod(APIRequest.RequestMethod.GET);

                // This helper does not call setShowProgressDialog, unlike the background requests
                // in this class.
                ServiceCallHelper helper = new ServiceCallHelper(mActivity, request, "challenges/available_new", this);
                helper.callServiceAsyncTask();

            } else {
                Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.str_goto_settings));
            }
        } else {
            Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.no_internet_connection));
        }
    }

    //endregion

    @Override
    public void onTaskComplete(ServiceResponse result, String requestTag) {
        // Dispatches on the request tag, ignoring case. A null result or null data is dropped
        // without any message.
        if (result != null) {
            if (result.getData() != null) {
                if (requestTag.equalsIgnoreCase("challenges/available_new")) {
                    //Check Challenge
                    AndroidLog.i(TAG, "Challenge check response : " + result.getData().toString());

                    // The challenge list and the upcoming challenge are parsed from the same
                    // payload.
                    challengesList = JSONParser.parseCheckChallengesResponse(result.getData().toString());
                    UpcomingChallengeBean upcomingChallengeBean = JSONParser.parseUpcomingChallengesResponse(result.getData().toString());

                    mapChallengesCheck = new LinkedHashMap<>();
                    // Keys are the order values turned into strings. Duplicate orders collapse:
                    // with orders 1, 2, 1 the map keeps two keys, and key "1" holds the third
                    // title but stays in first position.
                    for (ChallengeBean bean : challengesList) {
                        mapChallengesCheck.put("" + bean.getOrder(), bean.getTitle());
                    }

                    // When no challenge is available, an alert that cannot be cancelled with back
                    // is shown with a single OK button, and no screen is pushed.
                    if (mapChallengesCheck != null && mapChallengesCheck.size() == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setTitle(getResources().getString(R.string.app_name));
                        builder.setMessage(getResources().getString(R.string.no_challenges)).setCancelable(
                                false).setPositiveButton(R.string.text_ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        // Otherwise the challenge screen is pushed on the group activity stack
                        // with the map, the full list and the upcoming challenge as serializable
                        // extras.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("challenges", mapChallengesCheck);
                        bundle.putSerializable("challengesList", challengesList);
                        bundle.putSerializable("upcomingChallenge", upcomingChallengeBean);
                        mActivity.pushFragments(AppConstants.TAB_GROUP_ACTIVITY, Utils.getChallengeUI(), true, bundle);
                    }
                } else if (requestTag.equalsIgnoreCase("account/corporate_profile")) {
                    AndroidLog.i(TAG, "corporate profile show response : " + result.getData().toString());
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData().toString());
                        // The response must have "show" and a non-null "url". The URL is stored
                        // even when show is false, but only show true rebuilds the settings list,
                        // giving seven rows with corporate profile at index 3.
                        if (jsonObject.has("show") && jsonObject.has("url") && !jsonObject.isNull("url")) {
                            boolean show = jsonObject.optBoolean("show");
                            corporateURL = jsonObject.optString("url");
                            if (show) {
                                updateSettings();
                            }
                        }
                    } catch (Exception e) {
                        AndroidLog.i(TAG, "exception in handling response of tap walkers...");
                    }
                } else if (requestTag.equalsIgnoreCase("account/current/point-summary")) {
                    AndroidLog.i(TAG, "points show response : " + result.getData().toString());
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData().toString());
                        // showPoints changes only when "show" is present. The list is then rebuilt
                        // with the current value of showAllSteps.
                        if (jsonObject.has("show")) {
                            showPoints = jsonObject.optBoolean("show");
                            updateYourActivity();
                        }
                    } catch (Exception e) {
                        AndroidLog.i(TAG, "exception in handling response of show points...");
                    }
                } else if (requestTag.equalsIgnoreCase("account/getgroupmemberprivacy")) {
                    AndroidLog.i(TAG, "top walkers show response : " + result.getData().toString());
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData().toString());
                        AndroidLog.i(TAG, "show : true");
                        // Only an explicit false for "topwalkers" removes the top walkers row. A
                        // true value or a missing key keeps the default six rows.
                        if (jsonObject.has("topwalkers") && !jsonObject.optBoolean("topwalkers")) {
                            updateGroupActivities();
                        }
                    } catch (Exception e) {
                        AndroidLog.i(TAG, "exception in handling response of tap walkers...");
                    }
                } else if (requestTag.equalsIgnoreCase("nonpedometer/steps_conversion")) {
                    AndroidLog.i(TAG, "step conversion response : " + result.getData().toString());
                    try {
                        // The parsed flag replaces the static value before the rebuild, so later
                        // instances also see it.
                        showAllSteps = JSONParser.parseStepsConversionResponse(result.getData().toString());
                        updateYourActivity();
                    } catch (Exception e) {
                        AndroidLog.i(TAG, "exception in handling response of tap walkers...");
                    }
                }
            }
        }
    }

    /**
     * Five rows without top walkers. Every later row moves up by one, so challenges is at index 1
     * here instead of 2.
     */
    public void updateGroupActivities() {
        ArrayList<MenuModel> groupActivitySubMenuList = new ArrayList<>();

        String[] groupActivitiesArray = {getResources().getString(R.string.tab_program_info), getResources().getString(R.string.tab_challenges),
                getResources().getString(R.string.tab_compare_teams), getResources().getString(R.string.tab_clubs), getResources().getString(R.string.tab_buddies)
        };
        int[] imgGROUPArray = {R.drawable.program_info_sub_menu_icon, R.drawable.challenges_sub_menu_icon,
                R.drawable.compare_teams_sub_menu_icon, R.drawable.compare_clubs_sub_menu_icon, R.drawable.friends_sub_menu_icon
        };

        BaseFragment fragGROUPArray[] = {
                new ProgramInfoFragment(), Utils.getChallengeUI(), new CompareTeamsFragment(), new CompareClubsFragment(), new ViewBuddiesFragment()
        };

        for (int i = 0; i < groupActivitiesArray.length; i++) {
            MenuModel model = new MenuModel();
            model.setName(groupActivitiesArray[i]);
            model.setIcon(imgGROUPArray[i]);
            model.setFragment(fragGROUPArray[i]);
            model.setTabName(AppConstants.TAB_GROUP_ACTIVITY);
            AndroidLog.i(TAG, "i : " + i + " menumodal : " + model);
            groupActivitySubMenuList.add(model);
        }
        updateList(groupActivitySubMenuList);
    }

    /**
     * Seven rows, with the corporate profile row and CompanyCorporateProfileFragment inserted at
     * index 3 between health profile and change password.
     */
    public void updateSettings() {
        ArrayList<MenuModel> settingsSubMenuList = new ArrayList<>();
        String[] settingsArray = {getResources().getString(R.string.tab_goals), getResources().getString(R.string.tab_profile), getResources().getString(R.string.tab_health_profile),
                getResources().getString(R.string.tab_corporate_profile), getResources().getString(R.string.tab_change_password), getResources().getString(R.string.tab_settings),
                getResources().getString(R.string.tab_about)
        };
        int[] imgSettingArray = {R.drawable.set_goals_sub_menu_icon, R.drawable.user_profile_sub_menu_icon, R.drawable.health_profile_sub_menu_icon,
                R.drawable.corporate_profile_sub_menu_icon, R.drawable.change_password_sub_menu_icon, R.drawable.setting_sub_menu_icon,
                R.drawable.about_sub_menu_icon
        };
        BaseFragment fragSettingsArray[] = {
                new GoalsFragment(), new CorporateProfileFragment(), new HealthProfileFragment(), new CompanyCorporateProfileFragment(), new ChangePasswordFragment(),
                new SettingsFragment(), new AboutFragment()
        };

        for (int i = 0; i < settingsArray.length; i++) {
            MenuModel model = new MenuModel();
            model.setName(settingsArray[i]);
            model.setIcon(imgSettingArray[i]);
            model.setFragment(fragSettingsArray[i]);
            model.setTabName(AppConstants.TAB_SETTINGS);
            settingsSubMenuList.add(model);
        }
        updateList(settingsSubMenuList);
    }

    //region Update List
    public void updateList(ArrayList<MenuModel> arraySubMenu) {
        // The static subMenus is swapped together with the adapter, so onItemClick and
        // getSubMenuPosition index the displayed rows. A late update for a tab that is no longer
        // shown is dropped; that tab reloads its list on its next resume.
        if (listSubMenu != mContentView.findViewById(R.id.listSubMenu)) {
            return;
        }
        subMenus = arraySubMenu;
        AndroidLog.i(TAG, "show : true 0 ");
        // A new adapter is built for each update instead of changing the old one, and setAdapter
        // makes the list draw the new rows.
        subMenuAdapter = new SubMenuAdapter(mActivity, R.layout.row_sub_menu_child_item, arraySubMenu);
        AndroidLog.i(TAG, "show : true 1 ");
        subMenuAdapter.notifyDataSetChanged();
        AndroidLog.i(TAG, "show : true 2");
        listSubMenu.setAdapter(subMenuAdapter);
    }
    //endregion

    //region Update Your Activity
    public void updateYourActivity() {
        ArrayList<MenuModel> yourActivitySubMenuList = new ArrayList<>();
        // Picks one of four row sets from the two flags: both true gives seven rows, points then
        // all steps first; only all steps gives six; only points gives six; neither gives the five
        // default rows.
        if (showAllSteps && showPoints) {
            String[] yourActivitiesArray = {getResources().getString(R.string.tab_points), getResources().getString(R.string.tab_all_steps), getResources().getString(R.string.tab_activity),
                    getResources().getString(R.string.tab_non_tracker_activity), getResources().getString(R.string.tab_food), getResources().getString(R.string.tab_badges),
                    getResources().getString(R.string.tab_calendar)
            };
            int[] imgYourActivitiesArray = {R.drawable.points_sub_menu_icon, R.drawable.all_steps_sub_menu_icon, R.drawable.activity_stats_sub_menu_icon,
                    R.drawable.log_activity_sub_menu_icon, R.drawable.food_tracking_sub_menu_icon,
                    R.drawable.badges_sub_menu_icon, R.drawable.calendar_sub_menu_icon
            };
            BaseFragment fragYourActivitiesArray[] = {
                    new PointsFragment(), new AllStepsFragment(), new ActivityFragment(), new NonTrackerActivityFragment(), new FoodFragment(), new BadgesFragment(), new CalendarFragment()
            };
            for (int i = 0; i < yourActivitiesArray.length; i++) {
                MenuModel model = new MenuModel();
                model.setName(yourActivitiesArray[i]);
                model.setIcon(imgYourActivitiesArray[i]);
                model.setFragment(fragYourActivitiesArray[i]);
                model.setTabName(AppConstants.TAB_YOUR_ACTIVITY);
                yourActivitySubMenuList.add(model);
            }
        } else if (showAllSteps) {
            String[] yourActivitiesArray = {getResources().getString(R.string.tab_all_steps), getResources().getString(R.string.tab_activity),
                    getResources().getString(R.string.tab_non_tracker_activity), getResources().getString(R.string.tab_food), getResources().getString(R.string.tab_badges),
                    getResources().getString(R.string.tab_calendar)
            };
            int[] imgYourActivitiesArray = {R.drawable.all_steps_sub_menu_icon, R.drawable.activity_stats_sub_menu_icon, R.drawable.log_activity_sub_menu_icon, R.drawable.food_tracking_sub_menu_icon,
                    R.drawable.badges_sub_menu_icon, R.drawable.calendar_sub_menu_icon
            };
            BaseFragment fragYourActivitiesArray[] = {
                    new AllStepsFragment(), new ActivityFragment(), new NonTrackerActivityFragment(), new FoodFragment(), new BadgesFragment(), new CalendarFragment()
            };
            for (int i = 0; i < yourActivitiesArray.length; i++) {
                MenuModel model = new MenuModel();
                model.setName(yourActivitiesArray[i]);
                model.setIcon(imgYourActivitiesArray[i]);
                model.setFragment(fragYourActivitiesArray[i]);
                model.setTabName(AppConstants.TAB_YOUR_ACTIVITY);
                yourActivitySubMenuList.add(model);
            }
        } else if (showPoints) {
            String[] yourActivitiesArray = {getResources().getString(R.string.tab_points), getResources().getString(R.string.tab_activity),
                    getResources().getString(R.string.tab_non_tracker_activity), getResources().getString(R.string.tab_food), getResources().getString(R.string.tab_badges),
                    getResources().getString(R.string.tab_calendar)
            };
            int[] imgYourActivitiesArray = {R.drawable.points_sub_menu_icon, R.drawable.activity_stats_sub_menu_icon, R.drawable.log_activity_sub_menu_icon,
                    R.drawable.food_tracking_sub_menu_icon, R.drawable.badges_sub_menu_icon, R.drawable.calendar_sub_menu_icon
            };
            BaseFragment fragYourActivitiesArray[] = {
                    new PointsFragment(), new ActivityFragment(), new NonTrackerActivityFragment(), new FoodFragment(), new BadgesFragment(), new CalendarFragment()
            };
            for (int i = 0; i < yourActivitiesArray.length; i++) {
                MenuModel model = new MenuModel();
                model.setName(yourActivitiesArray[i]);
                model.setIcon(imgYourActivitiesArray[i]);
                model.setFragment(fragYourActivitiesArray[i]);
                model.setTabName(AppConstants.TAB_YOUR_ACTIVITY);
                yourActivitySubMenuList.add(model);
            }
        } else {
            String[] yourActivitiesArray = {getResources().getString(R.string.tab_activity), getResources().getString(R.string.tab_non_tracker_activity),
                    getResources().getString(R.string.tab_food), getResources().getString(R.string.tab_badges), getResources().getString(R.string.tab_calendar)
            };
            int[] imgYourActivitiesArray = {R.drawable.activity_stats_sub_menu_icon, R.drawable.log_activity_sub_menu_icon, R.drawable.food_tracking_sub_menu_icon,
                    R.drawable.badges_sub_menu_icon, R.drawable.calendar_sub_menu_icon
            };
            BaseFragment fragYourActivitiesArray[] = {
                    new ActivityFragment(), new NonTrackerActivityFragment(), new FoodFragment(), new BadgesFragment(), new CalendarFragment()
            };
            for (int i = 0; i < yourActivitiesArray.length; i++) {
                MenuModel model = new MenuModel();
                model.setName(yourActivitiesArray[i]);
                model.setIcon(imgYourActivitiesArray[i]);
                model.setFragment(fragYourActivitiesArray[i]);
                model.setTabName(AppConstants.TAB_YOUR_ACTIVITY);
                yourActivitySubMenuList.add(model);
            }
        }
        updateList(yourActivitySubMenuList);
    }
    //endregion

    //region Call Service
    public void callTopWalkers() {
        AndroidLog.i(TAG, "callTopWalkers called...");
        // The tag string must match the "account/getgroupmemberprivacy" branch in onTaskComplete,
        // or the response is ignored.
        APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "account/getgroupmemberprivacy");
        request.addParam("access_token", AppPreferences.getAccessToken());
        request.setRequestMethod(APIRequest.RequestMethod.GET);

        ServiceCallHelper helper = new ServiceCallHelper(mActivity, request, "account/getgroupmemberprivacy", this);
        helper.setShowProgressDialog(false, null);
        helper.callServiceAsyncTask();
    }

    public void callAllSteps() {
        // Its response sets showAllSteps through the "nonpedometer/steps_conversion" branch.
        APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "nonpedometer/steps_conversion");
        request.addParam("access_token", AppPreferences.getAccessToken());
        request.setRequestMethod(APIRequest.RequestMethod.GET);

        ServiceCallHelper helper = new ServiceCallHelper(mActivity, request, "nonpedometer/steps_conversion", this);
        helper.setShowProgressDialog(false, null);
        helper.callServiceAsyncTask();
    }

    public void callPoints() {
        AndroidLog.i(TAG, "callPoints called...");
        // Its response sets showPoints through the "account/current/point-summary" branch.
        APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "account/current/point-summary");
        request.addParam("access_token", AppPreferences.getAccessToken());
        request.setRequestMethod(APIRequest.RequestMethod.GET);

        ServiceCallHelper helper = new ServiceCallHelper(mActivity, request, "account/current/point-summary", this);
        helper.setShowProgressDialog(false, null);
        helper.callServiceAsyncTask();
    }
    //endregion

    public static void clickSubMenu() {
        // Static, so it works on the shared list view and the shared rows. Any exception, such as
        // a null list view after the view is destroyed, is caught and logged.
        try{
            // based on submenufragment variable, position has been evaluated.
            int position = getSubMenuPosition(submenuFragment);
            // The pending name is cleared before the click, so a later resume does not open the
            // same row again.
            submenuFragment = "";
            AndroidLog.i(TAG, "sub menu position :: "+position);
            // performItemClick calls onItemClick with a row view built by the adapter, which runs
            // the same path as a user tap on that position.
            listSubMenu.performItemClick(listSubMenu.getAdapter().getView(position, null, null), position, listSubMenu.getAdapter().getItemId(position));
        } catch(Exception e) {
            AndroidLog.i(TAG, "Exception.."+e.getMessage()+" : "+e.getCause());
        }
    }
    public static int getSubMenuPosition(String submenuFragment) {
        // The result is the first row whose name equals the argument, found by indexOf, or -1 when
        // no row has that name. If subMenus is null, the loop throws, the exception is caught, and
        // 0 is returned.
        int position = 0;

        try {
            List<String> listSubMenuTitle = new ArrayList<>();
            for (MenuModel subMenu : subMenus) {
                listSubMenuTitle.add(subMenu.getName());
            }
            // return position based on sub menu fragment
            position = listSubMenuTitle.indexOf(submenuFragment);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in finding position of menu item when notification is clicked.."+e.getMessage());
        }
        return position;
    }

    /**
     * Compose sms message to send sms to support
     */
    public void composeSmsMessage() {

        try {
            // ACTION_SENDTO with an "smsto:" URI opens a messaging app addressed to
            // AppConstants.SMS_MOBILE_NO. If no app can handle it, the exception is caught and a
            // toast is shown instead.
            Uri smsUri = Uri.parse("smsto:" + AppConstants.SMS_MOBILE_NO);
            Intent i = new Intent(Intent.ACTION_SENDTO, smsUri);
            startActivity(i);
        } catch (Exception e) {
            // The inner try guards the toast, because getResources also fails when the fragment is
            // no longer attached.
            try {
                AndroidLog.i(TAG, "Exception in sms sending" + e.getMessage() + e.getMessage());
                Toast toast = Toast.makeText(mActivity, getResources().getString(R.string.app_name), Toast.LENGTH_LONG);
                toast.show();
            } catch (Exception exception) {
                AndroidLog.i(TAG, "Exception in displaying toast" + exception.getMessage() + exception.getCause());
            }
        }
    }
    public void openBrowser(String url) {
        try {
            // ACTION_VIEW on an http URL opens a browser. If no app can open it, the exception is
            // only logged and the user sees nothing.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in opening browser.."+e.getMessage()+e.getCause());
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static list view only if it still points to this instance's list, so a newer
        // instance's list is left alone. After the clear, updateList in this instance sees a
        // mismatch and returns.
        if (mContentView != null && listSubMenu == mContentView.findViewById(R.id.listSubMenu)) {
            listSubMenu = null;
        }
    }

    /**
     * The empty body means activity results delivered to this fragment are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
