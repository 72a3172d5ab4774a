/*
 * Drives the dashboard's grid of tile menus. It reorders tiles by drag and drop and turns a tap on
 * a tile into one of three actions: opening the store page, fetching invite-a-colleague email
 * text, or pushing the tile's fragment. Each holder keeps the MenuModel it last bound, and onClick
 * reads that model, so a recycled holder always acts on its current tile. Web-service results come
 * back to the same holder through onTaskComplete. There the method tag given to ServiceCallHelper
 * picks the branch that handles the response.
 */
package com.galvilor.alldevice.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.activity.GalviLorFragmentActivity;
import com.galvilor.alldevice.bean.ChallengeBean;
import com.galvilor.alldevice.bean.MenuModel;
import com.galvilor.alldevice.bean.UpcomingChallengeBean;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.parser.JSONParser;
import com.galvilor.alldevice.touchlistener.ItemTouchHelperAdapter;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Adapter for dashboard tile menus.
 */
public class DashboardTileMenuRecyclerAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperAdapter {

    public static final String TAG = DashboardTileMenuRecyclerAdpater.class.getSimpleName();
    private boolean isLongPressedEnabled = true;

    /**
     * Holds the caller's list directly; swaps and removals made here also change the caller's
     * list.
     */
    public List<MenuModel> tileMenus = new ArrayList<>();
    private DisplayImageOptions displayImageOptions;

    private GalviLorFragmentActivity context;

    public DashboardTileMenuRecyclerAdpater(GalviLorFragmentActivity context, List<MenuModel> tile) {
        this.tileMenus = tile;
        this.context = context;
        // Images are cached in memory and on disc, so scrolling a tile back into view does not
        // fetch its server icon again.
        displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    public List<MenuModel> getTileMenus() {
        return tileMenus;
    }

    public void setTileMenus(List<MenuModel> tileMenus) {
        this.tileMenus = tileMenus;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the item and then tells RecyclerView about that single position, so the rows
        // after it shift up with animation.
        tileMenus.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean canDropOverMenu(int position) {
        // A disabled tile refuses drops, which blocks another tile from being dropped onto its
        // position.
        return !tileMenus.get(position).getDisabled();
    }

    @Override
    public boolean isLongPressedEnabled() {
        return isLongPressedEnabled;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returns true without touching the list, so items keep their order while dragging; the
        // list only changes in onDrop.
        return true;
    }

    @Override
    public void onDrop(final Integer from, final Integer to) {
        AndroidLog.i(TAG, "from new: " + from + " To " + to);


        // Only the two tiles trade places, and the items between them stay put: dropping 0 onto 3
        // on A,B,C,D gives D,B,C,A, not B,C,D,A.
        Collections.swap(tileMenus,from,to);
        // Both positions are rebound, because after the swap each one holds a different model.
        notifyItemChanged(from);
        notifyItemChanged(to);
    }

    @Override
    public int getItemCount() {
        return tileMenus != null ? tileMenus.size() : 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dashboard_tile_menu, parent, false);
        // The activity goes into each holder because its click handlers open browsers, show
        // dialogs and push fragments through it.
        return new TileMenuHolder(view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MenuModel menuModel = tileMenus.get(position);
        final TileMenuHolder viewHolder = (TileMenuHolder) holder;
        viewHolder.populateData(menuModel, position);
    }

    /**
     * View Holder class of tile menu.
     */
    class TileMenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            AsyncTaskCompleteListener<ServiceResponse> {

        /**
         * Maps each challenge's order, as a string, to its title, in the order the parser returned
         * them; it is rebuilt on every challenge response.
         */
        private LinkedHashMap<String, String> mapChallengesCheck;
        private ArrayList<ChallengeBean> challengesList;
        View v;
        /**
         * Set in populateData and read in onClick, so a click uses whichever tile was bound last.
         */
        MenuModel menuModel;
        TextView txtTileMenuName;
        LinearLayout llTileMenu;
        ImageView imgTileMenu;

        GalviLorFragmentActivity context;

        public TileMenuHolder(View itemView, GalviLorFragmentActivity context) {
            super(itemView);
            this.context = context;
            // The whole row is the click target, so a tap anywhere on the tile reaches onClick.
            itemView.setOnClickListener(this);
            v = itemView;
            txtTileMenuName = (TextView) itemView.findViewById(R.id.txtTileMenuName);
            llTileMenu = (LinearLayout) itemView.findViewById(R.id.llTileMenu);
            imgTileMenu = (ImageView) itemView.findViewById(R.id.imgTileMenu);
        }

        public void populateData(MenuModel menuModel, int position) {
            this.menuModel = menuModel;
            txtTileMenuName.setText(menuModel.getName());
            // The bundled icon is set first so the tile shows something at once; a non-blank
            // server icon then loads over it.
            imgTileMenu.setImageResource(menuModel.getIcon());
            if (!Utils.checkNullorBlank(menuModel.getServerIcon())) {
                ImageLoader.getInstance().displayImage(menuModel.getServerIcon(), imgTileMenu, displayImageOptions);
            }
        }

        @Override
        public void onClick(View v) {

            // The key is checked for null first, so tiles without a key skip the special cases and
            // open their fragment.
            if (menuModel.getKey() != null && menuModel.getKey().equals(AppConstants.DASHBOARD_TILE_KEY.BUY_DEVICES)) {
                Utils.openBrowser(Utils.getStoreURL(context), context);
            } else if (menuModel.getKey() != null
                    && menuModel.getKey().equals(AppConstants.DASHBOARD_TILE_KEY.INVITE_COLLEAGUE)) {
                getInviteAColleagueEmailContent();
            } else {
                AndroidLog.i(TAG, "Fragment null..");
                BaseFragment fragment = menuModel.getFragment();
                if (fragment != null) {
                    try {
                        // Existing arguments are reused so that values already in the bundle are
                        // kept, and only screenTitle is added or replaced.
                        Bundle argument = fragment.getArguments();
                        if (argument == null) {
                            argument = new Bundle();
                        }
                        argument.putString("screenTitle", menuModel.getName());
                        fragment.setArguments(argument);
                    } catch (Exception ex) {
                        AndroidLog.i(TAG, "Exception in setting bundle value.." + ex.getMessage() + ex.getCause());
                    }

                }
                // The fragment goes onto the tab named by the model, and the screen title set
                // above travels with it.
                context.pushFragments(menuModel.getTabName(), fragment, true);
            }
        }


        /*Call Check Challege  Web Service*/
        public void callCheckChallenge() {
            // GET request authorised by the stored access token; the result comes back to
            // onTaskComplete under the tag "challenges/available_new".
            APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "challenges/available_new");
            request.addParam("access_token", AppPreferences.getAccessToken());
            request.setRequestMethod(APIRequest.RequestMethod.GET);
            new ServiceCallHelper(context, request,
                    "challenges/available_new", this)
                    .callServiceAsyncTask();
        }

        /*Call Invite a Colleague Email Contet Web Service*/
        public void getInviteAColleagueEmailContent() {
            // GET request for the invite email text; the tag "friends/invite_colleague" sends the
            // reply to the second branch of onTaskComplete.
            APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "friends/invite_colleague");
            request.addParam("access_token", AppPreferences.getAccessToken());
            request.setRequestMethod(APIRequest.RequestMethod.GET);
            new ServiceCallHelper(context, request,
                    "friends/invite_colleague", this)
                    .callServiceAsyncTask();
        }


        @Override
        public void onTaskComplete(ServiceResponse serviceResponse, String method) {
            String strResponse = null;
            // A null response or null data matches no branch, so nothing is shown to the user.
            if (serviceResponse != null && serviceResponse.getData() != null) {
                // The tags compared here must match the strings passed to ServiceCallHelper above,
                // or the response is dropped silently.
                if (method.equalsIgnoreCase("challenges/available_new")) {
                    AndroidLog.i(TAG, "Challenge check response : " + serviceResponse.getData().toString());
                    challengesList = JSONParser.parseCheckChallengesResponse(serviceResponse.getData().toString());
                    // The same response text is parsed twice: once as a list of available
                    // challenges and once for the upcoming challenge.
                    UpcomingChallengeBean upcomingChallengBean = JSONParser.parseUpcomingChallengesResponse(serviceResponse.getData().toString());

                    mapChallengesCheck = new LinkedHashMap<>();
                    for (ChallengeBean bean : challengesList) {
                        // Challenges with the same order share a key, so the later title replaces
                        // the earlier one while challengesList keeps both.
                        mapChallengesCheck.put(bean.getOrder() + "", bean.getTitle());
                    }
                    // No challenges leads to a dialog that can only be closed with OK; otherwise
                    // the challenge screen opens.
                    if (mapChallengesCheck != null && mapChallengesCheck.size() == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(context.getResources().getString(R.string.app_name));
                        builder.setMessage(context.getResources().getString(R.string.no_challenges))
                                .setCancelable(false).setPositiveButton(R.string.text_ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                }
                        );
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {

                        Bundle argument = new Bundle();
                        // The map, the full list and the upcoming bean are all passed as
                        // Serializable arguments under the keys the challenge screen is given.
                        argument.putSerializable("challenges", mapChallengesCheck);
                        argument.putSerializable("challengesList", challengesList);
                        argument.putSerializable("upcomingChallenge", upcomingChallengBean);
                        context.pushFragments(AppConstants.TAB_DASHBOARD, Utils.getChallengeUI(), true, argument);

                    }
                } else if (method.equalsIgnoreCase("friends/invite_colleague")) {
                    try {
                        strResponse = serviceResponse.getData().toString();
                        AndroidLog.i(TAG, "Invite a colleague email content response :" + strResponse);

                        JSONObject jObj;
                        String subject = "", emailBody = "";
                        if (strResponse != null) {
                            jObj = new JSONObject(strResponse);

                            // A missing or JSON-null field leaves an empty string, so the email
                            // still opens with that part blank.
                            if (jObj.has("subject") && !jObj.isNull("subject")) {
                                subject = jObj.optString("subject");
                            }
                            if (jObj.has("body") && !jObj.isNull("body")) {
                                emailBody = jObj.optString("body");
                            }
                            Utils.sendEmail(context, subject, emailBody);
                        }
                    } catch (Exception ex) {
                        Utils.displayToast(context, context.getString(R.string.str_try_again));
                    }
                }
            }
        }
    }
}
