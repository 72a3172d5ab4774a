/*
 * Lets the user choose where Google Fit steps are counted from: all sources, the single app with
 * the most steps, or a hand-picked set of apps. AppPreferences holds every choice. Each click or
 * adapter callback writes the preference first and then calls refreshView, which sets both tick
 * images from the preferences and rebuilds the app list and its adapter. Leaving through the
 * header button or back runs onHeaderRightClick, which keeps the user here until a valid choice
 * exists.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.GoogleFitAppsListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.GoogleFitAppsBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.listener.GoogleFitAppListener

class GoogleFitSourcesFragment : BaseFragment(), View.OnClickListener, AbsListView.OnScrollListener {
    private val TAG = "GoogleFitSourcesFragment"
    //UI elements
    private var mContentView: View? = null
    private var llApps: LinearLayout? = null
    private var listApps: ListView? = null
    private var llAllSteps: LinearLayout? = null
    private var llMaxSteps: LinearLayout? = null
    private var imgAppWithMaxSteps: ImageView? = null
    private var imgAllSteps: ImageView? = null

    var googleFitAppsBeans: ArrayList<GoogleFitAppsBean>? = null
    var googleUserFitAppsList: ArrayList<String>? = ArrayList()
    var googleFitAppsList: ArrayList<String>? = ArrayList()
    private var googleFitAppsListAdapter: GoogleFitAppsListAdapter? = null

    /**
     * Callbacks from the list adapter for ticking or unticking an app. Adding an app turns the
     * max-steps mode off but leaves the all-sources flag as it is; removing one changes no mode.
     * Both then rebuild the list from preferences.
     */
    private val googleFitAppListener = object : GoogleFitAppListener {

        override fun removeApp(googleFitAppsBean: GoogleFitAppsBean) {
            AppPreferences.removeUserGoogleFitApp(googleFitAppsBean!!.packageName)
            refreshView()
        }

        override fun addApp(googleFitAppsBean: GoogleFitAppsBean) {
            AndroidLog.i(TAG, "list :" + googleUserFitAppsList)
            AndroidLog.i(TAG, "googleFitAppsBean : " + googleFitAppsBean)
            AndroidLog.i(TAG, "list after remove all :" + AppPreferences.getUserGoogleFitAppsList())
            AppPreferences.addUserGoogleFitApp(googleFitAppsBean!!.packageName!!)
            AndroidLog.i(TAG, "list after add :" + AppPreferences.getUserGoogleFitAppsList())
            AppPreferences.setMaxStepsFromAppGF(false)
            refreshView()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AndroidLog.i(TAG, "oncreate called....")
        // Inflate the layout for this fragment
        if (mContentView == null) {
            // Inflated once and reused; a reused view is detached from its old parent before it is
            // returned.
            mContentView = inflater.inflate(R.layout.layout_google_fit_sources_screen, container, false)
            initializeViews()
        } else {
            (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
        }
        return mContentView
    }

    private fun initializeViews() {

        llApps = mContentView!!.findViewById<View>(R.id.llApps) as LinearLayout?
        listApps = mContentView!!.findViewById<View>(R.id.listApps) as ListView?
        llAllSteps = mContentView!!.findViewById<View>(R.id.llAllSteps) as LinearLayout?
        llMaxSteps = mContentView!!.findViewById<View>(R.id.llMaxSteps) as LinearLayout?
        imgAppWithMaxSteps = mContentView!!.findViewById<View>(R.id.imgAppWithMaxSteps) as ImageView?
        imgAllSteps = mContentView!!.findViewById<View>(R.id.imgAllSteps) as ImageView?

        googleUserFitAppsList = AppPreferences.getUserGoogleFitAppsList()
        // refreshView at the end reloads both lists, so these values are replaced straight away.
        googleFitAppsList = AppPreferences.getGoogleFitAppsList()

        llAllSteps!!.setOnClickListener(this)
        llMaxSteps!!.setOnClickListener(this)
        imgAllSteps!!.setOnClickListener(this)

        listApps!!.setOnScrollListener(this)

        refreshView()
    }


    /**
     * Each call rebuilds the rows from preferences and attaches a new adapter.
     */
    fun getAppsFromGoogleFit() {
        googleFitAppsBeans = ArrayList()
        googleUserFitAppsList = AppPreferences.getUserGoogleFitAppsList()

        // A missing preference list is treated as empty so the loop and adapter never see null.
        if (googleUserFitAppsList == null) {
            googleUserFitAppsList = ArrayList()
        }
        googleFitAppsList = AppPreferences.getGoogleFitAppsList()

        if (googleFitAppsList == null) {
            googleFitAppsList = ArrayList()
        }
        googleFitAppsBeans = java.util.ArrayList()
        // Builds one row per known Google Fit package name. The user's chosen packages go to the
        // adapter as a separate list, not as row fields.
        for (packageName in googleFitAppsList!!) {
            var googleFitAppsBean = GoogleFitAppsBean()
            googleFitAppsBean.packageName = packageName
            googleFitAppsBeans!!.add(googleFitAppsBean)
        }
        AndroidLog.i(TAG, "app list : " + googleUserFitAppsList)
        googleFitAppsListAdapter = GoogleFitAppsListAdapter(mActivity, R.layout.row_select_app_child_item, googleFitAppsBeans, googleFitAppListener, googleUserFitAppsList, true)

        listApps!!.adapter = googleFitAppsListAdapter
        Utils.setListViewHeightBasedOnChildren(listApps!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Back is routed through the save check and always reported as handled, so the screen closes
     * only when onHeaderRightClick pops it.
     */
    override fun onBackPressed(): Boolean {
        onHeaderRightClick()
        return true
    }

    override fun onResume() {
        super.onResume()
        AndroidLog.i(TAG, "onResume called....")
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Turning all sources on also turns the max-steps mode off. Turning it off leaves the
            // max-steps flag unchanged, so both modes can end up off, and in that case a saved app
            // selection is required.
            R.id.llAllSteps, R.id.imgAllSteps -> if (AppPreferences.stepsFromAllSourcesGF) {
                imgAllSteps!!.setImageResource(R.drawable.sources_unticked)
                AppPreferences.setStepsFromAllSourcesGF(false)
                refreshView()
            } else {
                imgAllSteps!!.setImageResource(R.drawable.sources_ticked)
                AppPreferences.setStepsFromAllSourcesGF(true)
                AppPreferences.setMaxStepsFromAppGF(false)
                imgAppWithMaxSteps!!.setImageResource(R.drawable.sources_unticked)
                refreshView()
            }

            // Turning max-steps on clears every user-selected app and turns all sources off.
            // Turning it off only swaps the image and does not rebuild the list.
            R.id.llMaxSteps -> if (AppPreferences.isMaxStepsFromAppGF) {
                imgAppWithMaxSteps!!.setImageResource(R.drawable.sources_unticked)
                AppPreferences.setMaxStepsFromAppGF(false)
            } else {
                imgAppWithMaxSteps!!.setImageResource(R.drawable.sources_ticked)
                AppPreferences.removeAllUserGoogleFitApp()
                AppPreferences.setMaxStepsFromAppGF(true)
                AppPreferences.setStepsFromAllSourcesGF(false)
                imgAllSteps!!.setImageResource(R.drawable.sources_unticked)
                refreshView()
            }
        }
    }

    public fun refreshView() {
        AndroidLog.i(TAG, "on refresh called...")

        // Tick images come from preferences rather than from earlier clicks, so they match stored
        // state after any change.
        if (AppPreferences.isMaxStepsFromAppGF) {
            imgAppWithMaxSteps!!.setImageResource(R.drawable.sources_ticked)
        } else {
            imgAppWithMaxSteps!!.setImageResource(R.drawable.sources_unticked)
        }

        if (AppPreferences.stepsFromAllSourcesGF) {
            imgAllSteps!!.setImageResource(R.drawable.sources_ticked)
        } else {
            imgAllSteps!!.setImageResource(R.drawable.sources_unticked)
        }

        getAppsFromGoogleFit()
    }

    override fun onHeaderRightClick() {
        try {
            super.onHeaderRightClick()
            // The save event is tracked before validation, so it is recorded even when the save is
            // then refused.
            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SAVE)
            // With both modes off, at least one app must be selected. For example, all sources
            // off, max steps off and an empty user list shows the info dialog and returns without
            // popping.
            if (!AppPreferences.isMaxStepsFromAppGF && !AppPreferences.stepsFromAllSourcesGF) {
                if (AppPreferences.getUserGoogleFitAppsList() == null) {
                    Utils.displayInfoDialog(mActivity, getString(R.string.select_min_one_app_google_fit))
                    return
                }
                if (AppPreferences.getUserGoogleFitAppsList()!!.size == 0) {
                    Utils.displayInfoDialog(mActivity, getString(R.string.select_min_one_app_google_fit))
                    return
                }
            }

            mActivity.popFragments()
        } catch (e: Exception) {
            // Any exception during save is logged and the fragment stays open.
            AndroidLog.logException(TAG, e)
        }

    }

    /**
     * Scroll callbacks are required by the interface but do nothing.
     */
    override fun onScroll(absListView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

    }

    override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) {

    }

}
