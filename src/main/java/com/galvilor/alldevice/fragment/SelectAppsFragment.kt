/*
 * Lets the user choose one Google Fit app as the step source or switch to a max-steps mode, and
 * stores both choices in AppPreferences. The view is inflated once and reused. initializeViews
 * wires the list and the switch image, then calls refreshView. refreshView sets the switch image
 * from the stored flag and rebuilds the list from the stored package names. Taps on the switch and
 * callbacks from the adapter write to preferences and then redraw, so the screen always reflects
 * preferences rather than local state.
 */
package com.galvilor.alldevice.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.GoogleFitAppsListAdapter
import com.galvilor.alldevice.bean.GoogleFitAppsBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.webservice.listener.GoogleFitAppListener

class SelectAppsFragment : BaseFragment(), View.OnClickListener {

    val TAG: String = "SelectAppsFragment"
    /**
     * Replaced with a new adapter on every refresh.
     */
    private var googleFitAppsListAdapter: GoogleFitAppsListAdapter? = null

    /**
     * Packages the user has selected; handed to the adapter along with the full list.
     */
    var googleUserFitAppsList: ArrayList<String>? = ArrayList()
    /**
     * All known Google Fit package names; each one becomes a row.
     */
    var googleFitAppsList: ArrayList<String>? = ArrayList()
    var googleFitAppsBeans: ArrayList<GoogleFitAppsBean>? = null

    private var listApps: ListView? = null
    private var imgAppWithMaxSteps: ImageView? = null
    private var mContentView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // The view is cached across view recreation. When it is reused it must be detached from
        // its old parent, because Android throws if a view that already has a parent is added
        // again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_select_apps_screen, null)
            initializeViews()
        } else {
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }
        return mContentView
    }

    private fun initializeViews() {
        listApps = mContentView!!.findViewById(R.id.listApps)
        imgAppWithMaxSteps = mContentView!!.findViewById(R.id.imgAppWithMaxSteps)

        googleUserFitAppsList = AppPreferences.getUserGoogleFitAppsList()
        googleFitAppsList = AppPreferences.getGoogleFitAppsList()

        imgAppWithMaxSteps!!.setOnClickListener(this)

        // This must run after imgAppWithMaxSteps is assigned, because refreshView dereferences it
        // with !!.
        refreshView()
    }

    // Rebuilds the app list from the stored Google Fit apps and binds it to the list view
    fun getAppsFromGoogleFit() {
        googleFitAppsBeans = ArrayList()
        // A null list from preferences becomes an empty list, so the loop and the adapter get
        // non-null lists. With no stored apps the list view shows no rows.
        googleUserFitAppsList = AppPreferences.getUserGoogleFitAppsList() ?: ArrayList()
        googleFitAppsList = AppPreferences.getGoogleFitAppsList() ?: ArrayList()
        googleFitAppsBeans = ArrayList()
        // Builds one bean per package name, in stored order; only packageName is filled in.
        for (packageName in googleFitAppsList!!) {
            val googleFitAppsBean = GoogleFitAppsBean()
            googleFitAppsBean.packageName = packageName
            googleFitAppsBeans!!.add(googleFitAppsBean)
        }

        AndroidLog.i(TAG, "app list : $googleUserFitAppsList")

        // The adapter receives googleFitAppListener, so add and remove actions on rows come back
        // to this fragment.
        googleFitAppsListAdapter = GoogleFitAppsListAdapter(mActivity,
            R.layout.row_select_app_child_item, googleFitAppsBeans, googleFitAppListener,
            googleUserFitAppsList, true)
        listApps!!.adapter = googleFitAppsListAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgAppWithMaxSteps -> {
                // Turning max-steps on clears every selected app, so a single-app choice and
                // max-steps mode never coexist, and the refresh redraws the list with nothing
                // selected. Turning it off only flips the flag and the image, so no app is
                // selected until the user picks one.
                if (!AppPreferences.isMaxStepsFromAppGF()) {
                    imgAppWithMaxSteps!!.setImageResource(R.drawable.ic_switch_on)
                    AppPreferences.removeAllUserGoogleFitApp()
                    AppPreferences.setMaxStepsFromAppGF(true)
                    refreshView()
                } else {
                    imgAppWithMaxSteps!!.setImageResource(R.drawable.ic_switch_off)
                    AppPreferences.setMaxStepsFromAppGF(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on resume picks up preference changes made while the screen was away.
        refreshView()
    }

    /**
     * The switch image is set before the list is rebuilt; both are read from preferences on each
     * call.
     */
    fun refreshView() {
        AndroidLog.i(TAG, "on refresh called...")
        if (AppPreferences.isMaxStepsFromAppGF()) {
            imgAppWithMaxSteps!!.setImageResource(R.drawable.ic_switch_on)
        } else {
            imgAppWithMaxSteps!!.setImageResource(R.drawable.ic_switch_off)
        }
        getAppsFromGoogleFit()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    private val googleFitAppListener = object : GoogleFitAppListener {
        // Clears all stored selections before adding this package, so it ends up as the only
        // selection, and turns max-steps off to keep the two modes exclusive.
        override fun addApp(googleFitAppsBean: GoogleFitAppsBean) {
            AndroidLog.i(TAG, "list :$googleUserFitAppsList")
            AndroidLog.i(TAG, "googleFitAppsBean : $googleFitAppsBean")
            AppPreferences.removeAllUserGoogleFitApp()
            AndroidLog.i(TAG, "list after remove all :${AppPreferences.getUserGoogleFitAppsList()}")
            AppPreferences.addUserGoogleFitApp(googleFitAppsBean!!.packageName!!)
            AndroidLog.i(TAG, "list after add :${AppPreferences.getUserGoogleFitAppsList()}")
            AppPreferences.setMaxStepsFromAppGF(false)
            refreshView()
        }

        // Removes only this package and leaves the max-steps flag unchanged.
        override fun removeApp(googleFitAppsBean: GoogleFitAppsBean) {
            AppPreferences.removeUserGoogleFitApp(googleFitAppsBean!!.packageName)
            refreshView()
        }
    }
}
