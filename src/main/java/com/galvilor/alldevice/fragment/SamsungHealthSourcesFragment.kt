/*
 * Lets the user choose where Samsung Health steps come from: all sources, the app with the most
 * steps, or packages ticked in a list. Each choice is written straight to AppPreferences, and
 * refreshView then redraws the two tick icons and rebuilds the list adapter from the stored
 * package lists. The preferences therefore hold the state that onClick, the adapter callback and
 * refreshView share. Leaving through the header button or back first checks that some source is
 * chosen. The settings icon connects to Samsung Health to show its permission screen.
 */
package com.galvilor.alldevice.fragment

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AbsListView.OnScrollListener
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import com.library.galvilor.AndroidLog
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.samsung.android.sdk.healthdata.HealthResultHolder
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.GoogleFitAppsListAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.GoogleFitAppsBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.SamsungHealthClient
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.listener.GoogleFitAppListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener

/**
 * For choosing the Samsung Health sources that steps are taken from.
 */

class SamsungHealthSourcesFragment : BaseFragment(), View.OnClickListener, OnScrollListener {

    /**
     * Tag for every AndroidLog call in this fragment.
     */
    private val TAG = "SamsungHealthSourcesFragment"


    /**
     * Root view, inflated once and kept across onCreateView calls so the view fields below stay
     * bound to the same views when the fragment is shown again.
     */
    private var mContentView: View? = null

    private var llApps: LinearLayout? = null
    private var listApps: ListView? = null
    private var llAllSteps: LinearLayout? = null
    private var llMaxSteps: LinearLayout? = null
    private var imgAppWithMaxSteps: ImageView? = null
    private var imgAllSteps: ImageView? = null
    var imgSettings: ImageView? = null

    private var samsungHealthAppsListAdapter: GoogleFitAppsListAdapter? = null

    private var pDialog: ProgressDialog? = null
    /**
     * One row per package in samsungHealthAppsList; rebuilt on every refresh.
     */
    var samsungHealthAppsBeans: ArrayList<GoogleFitAppsBean>? = null
    /**
     * Packages the user has ticked, read from AppPreferences and passed to the adapter along with
     * the rows.
     */
    var samsungUserHealthAppsList: ArrayList<String>? = ArrayList<String>()
    /**
     * Every package offered for selection, read from AppPreferences; each one becomes a row.
     */
    var samsungHealthAppsList: ArrayList<String>? = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AndroidLog.i(TAG, "oncreate called....")
        // Views are inflated and bound only on the first call; later calls reuse the cached view.
        if (mContentView == null) {
            mContentView =
                inflater.inflate(R.layout.layout_samsung_health_sources_screen, container, false)
            initializeViews()
        } else {
            // A View can have only one parent, so the cached view is detached from the container
            // it was last added to before being returned; adding it again while it still has a
            // parent would throw.
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        return mContentView
    }

    /**
     * Binds views and click and scroll listeners once per inflation, loads the stored package
     * lists and draws the starting state through refreshView. The llAllSteps and llMaxSteps casts
     * allow null, but the !! below still fails here if either view is missing.
     */
    private fun initializeViews() {
        llApps = mContentView!!.findViewById<View>(R.id.llApps) as LinearLayout
        listApps = mContentView!!.findViewById<View>(R.id.listApps) as ListView
        llAllSteps = mContentView!!.findViewById<View>(R.id.llAllSteps) as LinearLayout?
        llMaxSteps = mContentView!!.findViewById<View>(R.id.llMaxSteps) as LinearLayout?

        imgAppWithMaxSteps =
            mContentView!!.findViewById<View>(R.id.imgAppWithMaxSteps) as ImageView
        imgAllSteps = mContentView!!.findViewById<View>(R.id.imgAllSteps) as ImageView
        imgSettings = mContentView!!.findViewById<View>(R.id.imgSettings) as ImageView
        imgSettings!!.setOnClickListener(this)
        samsungUserHealthAppsList = AppPreferences.getUserSamsungHealthAppsList()
        samsungHealthAppsList = AppPreferences.getSamsungHealthAppsList()

        llAllSteps!!.setOnClickListener(this)
        llMaxSteps!!.setOnClickListener(this)

        listApps!!.setOnScrollListener(this)

        refreshView()


    }


    /**
     * The list adapter calls this when a row is ticked or unticked. Both paths write the change to
     * AppPreferences first and then call refreshView, which rebuilds the adapter from the updated
     * lists.
     */
    private val googleFitAppListener: GoogleFitAppListener = object : GoogleFitAppListener {
        override fun removeApp(googleFitAppsBean: GoogleFitAppsBean) {
            AppPreferences.removeUserSamsungHealthApp(googleFitAppsBean!!.packageName)
            refreshView()

        }

        // Ticking a specific app turns off max-steps mode, because that mode and a hand-picked
        // list are kept apart: the llMaxSteps branch of onClick clears the picked list. The
        // all-sources flag is left unchanged.
        override fun addApp(googleFitAppsBean: GoogleFitAppsBean) {
            AndroidLog.i(TAG, "list :$samsungUserHealthAppsList")
            AndroidLog.i(TAG, "googleFitAppsBean : $googleFitAppsBean")
            AndroidLog.i(TAG, "list after remove all :" + AppPreferences.getUserSamsungHealthAppsList())
            val packageName = googleFitAppsBean!!.packageName
            // Throws if the row carries no package name.
            AppPreferences.addUserSamsungHealthApp(packageName!!)
            AndroidLog.i(TAG, "list after add :" + AppPreferences.getUserSamsungHealthAppsList())
            AppPreferences.setMaxStepsFromAppSH(false)
            refreshView()
        }
    }

    /**
     * Rebuilds the list from scratch. It reads both package lists, treats a null list as empty,
     * makes a bean holding only the package name for each available package, and sets a new
     * adapter. Example: available [a, b] with picked [b] gives two rows, and [b] is passed to the
     * adapter as the selection.
     */
    fun getAppsFromSamsungHealth() {
        samsungHealthAppsBeans = ArrayList()
        samsungUserHealthAppsList = AppPreferences.getUserSamsungHealthAppsList()
        if (samsungUserHealthAppsList == null) samsungUserHealthAppsList = ArrayList()
        samsungHealthAppsList = AppPreferences.getSamsungHealthAppsList()
        if (samsungHealthAppsList == null) samsungHealthAppsList = ArrayList()

        samsungHealthAppsBeans = ArrayList()
        for (strPackage in samsungHealthAppsList!!) {
            val samsungHealthAppBean = GoogleFitAppsBean()
            samsungHealthAppBean.packageName = strPackage
            samsungHealthAppsBeans!!.add(samsungHealthAppBean)
        }

        AndroidLog.i(TAG, "app list : $samsungUserHealthAppsList")

        samsungHealthAppsListAdapter = GoogleFitAppsListAdapter(
            mActivity,
            R.layout.row_select_app_child_item,
            samsungHealthAppsBeans,
            googleFitAppListener,
            samsungUserHealthAppsList,
            false
        )
        listApps!!.adapter = samsungHealthAppsListAdapter
        // Runs after the adapter is set, so it works on the new rows.
        Utils.setListViewHeightBasedOnChildren(listApps!!)
    }

    override fun onClick(v: View) {
        when (v.id) {

            // All-sources toggle. Turning it on also turns max-steps off. Turning it off leaves
            // everything else alone, so if nothing else is chosen the save check in
            // onHeaderRightClick will ask for an app.
            R.id.llAllSteps -> {
                if (!AppPreferences.getStepsFromAllSourcesSH()) {
                    imgAllSteps!!.setImageResource(R.drawable.sources_ticked)
                    AppPreferences.setStepsFromAllSourcesSH(true)
                    AppPreferences.setMaxStepsFromAppSH(false)
                    imgAppWithMaxSteps!!.setImageResource(R.drawable.sources_unticked)
                    refreshView()
                } else {
                    imgAllSteps!!.setImageResource(R.drawable.sources_unticked)
                    AppPreferences.setStepsFromAllSourcesSH(false)
                    refreshView()
                }
            }

            // Turning max-steps on removes every hand-picked app and turns all-sources off, so at
            // most one mode is active afterwards. Turning it off only clears the flag and icon and
            // does not call refreshView, so the list is not rebuilt in that case.
            R.id.llMaxSteps -> {
                if (!AppPreferences.isMaxStepsFromAppSH()) {
                    imgAppWithMaxSteps!!.setImageResource(R.drawable.sources_ticked)
                    AppPreferences.removeAllUserSamsungHealthApp()
                    AppPreferences.setMaxStepsFromAppSH(true)
                    AppPreferences.setStepsFromAllSourcesSH(false)
                    imgAllSteps!!.setImageResource(R.drawable.sources_unticked)
                    refreshView()
                } else {
                    imgAppWithMaxSteps!!.setImageResource(R.drawable.sources_unticked)
                    AppPreferences.setMaxStepsFromAppSH(false)
                }
            }

            R.id.imgSettings -> {

                // Connects to Samsung Health. Once connected, the callback requests read access to
                // the daily step trend type, which shows the permission screen where the user can
                // change what is shared. The result map is only logged; any false value means at
                // least one permission was refused. Exceptions while requesting are logged and not
                // rethrown.
                val samsungHealthClient = SamsungHealthClient(
                    mActivity,
                    object : SamsungHealthListener {
                        override fun onConnectedWithPermission(
                            mStore: HealthDataStore?,
                            isPermissionErrorOnly: Boolean
                        ) {
                            // Show user permission UI for allowing user to change options
                            val pmsManager = HealthPermissionManager(mStore)
                            try {

                                // Show user permission UI for allowing user to change options
                                val pmsKeySet: MutableSet<HealthPermissionManager.PermissionKey> =
                                    HashSet()
                                pmsKeySet.add(
                                    HealthPermissionManager.PermissionKey(
                                        "com.samsung.shealth.step_daily_trend",
                                        HealthPermissionManager.PermissionType.READ
                                    )
                                )
                                val holder: HealthResultHolder<HealthPermissionManager.PermissionResult> =
                                    pmsManager.requestPermissions(pmsKeySet, mActivity)
                                holder.setResultListener {
                                        AndroidLog.i(TAG, "Permission callback is received.")
                                        val resultMap = it.resultMap
                                        if (resultMap.containsValue(false)) {
                                            AndroidLog.i(TAG, "User has not given the permision...")
                                        } else {
                                            AndroidLog.i(TAG, "User has given the permision...")
                                        }


                                    }
                            } catch (e: Exception) {
                                AndroidLog.i(TAG, "Permission setting fails.", e)
                            }


                        }
                    },
                    false
                )
                samsungHealthClient.buildSamsungStore()
            }
        }
    }

    /**
     * Reads everything from AppPreferences: each tick icon follows its flag, then the list is
     * rebuilt. Calling it after any preference change therefore redraws the whole screen.
     */
    fun refreshView() {
        AndroidLog.i(TAG, "on refresh called...")
        if (AppPreferences.isMaxStepsFromAppSH()) imgAppWithMaxSteps!!.setImageResource(R.drawable.sources_ticked) else imgAppWithMaxSteps!!.setImageResource(
            R.drawable.sources_unticked
        )
        if (AppPreferences.getStepsFromAllSourcesSH()) imgAllSteps!!.setImageResource(R.drawable.sources_ticked) else imgAllSteps!!.setImageResource(
            R.drawable.sources_unticked
        )
        getAppsFromSamsungHealth()
    }


    override
    /**
     * Back runs the same save-and-leave logic as the header button and returns true even when the
     * check keeps the user on this screen.
     */
    fun onBackPressed(): Boolean {
        this@SamsungHealthSourcesFragment.onHeaderRightClick()
        return true
    }

    /**
     * Leaves only when a source is chosen. Either mode flag is enough; otherwise the picked list
     * must exist and hold at least one package, or an info dialog is shown and the fragment stays.
     * Example: both flags false and picked list [] shows the dialog, while picked list [a] pops.
     * Exceptions are logged rather than propagated.
     */
    override fun onHeaderRightClick() {
        try {
            super.onHeaderRightClick()
            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.SAVE)
            val userSamsungHealthAppsList: ArrayList<String>?

            when {
                // Either mode counts as a valid choice by itself, so the list is not checked.
                AppPreferences.isMaxStepsFromAppSH() || AppPreferences.getStepsFromAllSourcesSH() -> {

                }
                AppPreferences.getUserSamsungHealthAppsList() == null -> {
                    Utils.displayInfoDialog(
                        mActivity,
                        getString(R.string.select_min_one_app_samsung_health)
                    )
                    return
                }
                else -> {
                    userSamsungHealthAppsList = AppPreferences.getUserSamsungHealthAppsList()
                    if (userSamsungHealthAppsList!!.size == 0) {
                        Utils.displayInfoDialog(
                            mActivity,
                            getString(R.string.select_min_one_app_samsung_health)
                        )
                        return
                    }
                }
            }
            mActivity.popFragments()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }


    /**
     * No activity result is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    /**
     * The fragment registers itself as the list's scroll listener, but both scroll callbacks have
     * empty bodies.
     */
    override fun onScroll(
        absListView: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
    }

    override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) {}


}
