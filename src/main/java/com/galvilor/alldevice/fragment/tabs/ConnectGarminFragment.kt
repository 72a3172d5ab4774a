/*
 * Shows whether the user's Garmin account is linked and lets them link or unlink it through a web
 * page opened in a Custom Tab. onCreateView reads one-shot connect/disconnect flags from the
 * arguments, inflates and wires the view once, and asks the view model for the current Garmin info
 * each time it runs. The garminInfoBean observer expires the device-list cache, switches the
 * Garmin/FitBit read preferences when a flag is pending, and sets the button label. A button click
 * leads to connectDisconnectDevice, which sets a flag, builds the Custom Tab URL from the bean's
 * href and the access token, and attaches a done action whose PendingIntent carries the current
 * tab and both flags to CctBroadcastReceiver under the same keys onCreateView reads.
 */
package com.galvilor.alldevice.fragment.tabs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.LifecycleOwner

import com.library.galvilor.AndroidLog
import com.library.galvilor.gcm.utils.Utils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.MenuModel
import com.galvilor.alldevice.bean.OtherDeviceInfoBean
import com.galvilor.alldevice.broadcastreceiver.CctBroadcastReceiver
import com.galvilor.alldevice.customtab.CustomTabActivityHelper
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.viewmodel.vm.ConnectGarminViewModel
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the click listener for the install button and as the CustomTabFallback passed to
 * CustomTabActivityHelper.openCustomTab, so openUri is this screen's fallback path.
 */
class ConnectGarminFragment : BaseFragment(), View.OnClickListener,
        CustomTabActivityHelper.CustomTabFallback {

    companion object {
        private const val TAG = "ConnectGarminFragment"
    }

    /**
     * Resolved through Koin's viewModel() delegate, so the instance is created lazily on first
     * access and scoped to this fragment.
     */
    private val viewModel: ConnectGarminViewModel by viewModel()

    private var menuModel: MenuModel? = null

    /**
     * Kept across onCreateView calls so the layout is inflated and its listeners and observers set
     * up only once per fragment instance.
     */
    private var mContentView: View? = null
    /**
     * Used for toasts when the fragment is not added, because mActivity-based dialogs need an
     * attached fragment.
     */
    private var mApplicationContext: Context? = null
    private var btnInstall: CustomButton? = null
    private var txtGarminDesc: CustomTextView? = null
    private var txtConnectedAs: CustomTextView? = null
    /**
     * Latest status from the service, null until the first non-null emission; its isInstall picks
     * the button label and its href builds the Custom Tab URL.
     */
    private var garminInfoBean: OtherDeviceInfoBean? = null
    /**
     * isConnectClicked and isDisConnectClicked are one-shot flags: set just before the Custom Tab
     * opens, sent out in the PendingIntent, read back from arguments, and cleared by the observer
     * once it has applied the matching preference change.
     */
    private var isConnectClicked = false
    private var isDisConnectClicked = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mApplicationContext = activity.applicationContext
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        AndroidLog.i(TAG, "onCreate called....")

        //get connect/disconnect clicked flag from bundle,here apply garmin connected or disconnected behavior
        val bundle = arguments
        // The keys are removed after reading so that a later onCreateView with the same arguments
        // bundle does not apply the same connect or disconnect a second time.
        bundle?.let {
            if (bundle.containsKey("isConnectClicked")) {
                isConnectClicked = bundle.getBoolean("isConnectClicked")
            }

            if (bundle.containsKey("isDisConnectClicked")) {
                isDisConnectClicked = bundle.getBoolean("isDisConnectClicked")
            }

            AndroidLog.i(TAG, "get bundle :: connect : " + isConnectClicked + " Disconnect : " + isDisConnectClicked)
            bundle.remove("isConnectClicked")
            bundle.remove("isDisConnectClicked")
        }

        //inflate the layout only once and reuse it afterwards.
        if (mContentView == null) {

            mContentView = inflater.inflate(R.layout.layout_connect_garmin_screen, container, false)
            initializeViews()
            // Observers are registered only on first inflation. Registering them again on view
            // reuse would add duplicate observers, since they are bound to the fragment.
            observer()

        } else {  //the view is reused, so detach it from its old parent.

            // A View can have only one parent, so the reused view must be detached from its old
            // container before it is returned and attached again.
            val content = mContentView!!.parent

            if (content is ViewGroup) {

                content.removeView(mContentView)
            }
        }
        // Runs on every onCreateView, including when the view is reused, so the status is
        // refetched each time the screen is shown.
        callServiceGarminInfo()
        return mContentView
    }

    private fun callServiceGarminInfo() {
        // With no connection an alert is shown; if the first check passes but the WiFi/3G check
        // fails, no request is made and no message appears.
        if (Connectivity.isConnectedActual(mActivity)) {
            if (Connectivity.checkWIFIor3GConnectivityActual(mActivity))
                viewModel.callServiceGarminInfo()
        } else {
            Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.no_internet_connection))
        }
    }

    private fun initializeViews() {
        txtGarminDesc = mContentView!!.findViewById<View>(R.id.txtGarminDesc) as CustomTextView
        txtConnectedAs = mContentView!!.findViewById<View>(R.id.txtConnectedAs) as CustomTextView

        // A null or empty email leaves the connected-as text blank.
        if (menuModel?.email != null && menuModel?.email != "")
            txtConnectedAs!!.text = "Connected as " + menuModel?.email
        else
            txtConnectedAs!!.text = ""

        btnInstall = mContentView!!.findViewById<View>(R.id.btnInstall) as CustomButton
        btnInstall!!.setOnClickListener(this)
    }

    /******************* observing for View model data *********************/
    @SuppressLint("FragmentLiveDataObserve")
    private fun observer() {

        // Bound to the fragment's lifecycle, not the view's, since the view is reused. The isAdded
        // checks below keep a toast fallback for callbacks arriving while not added.
        viewModel.garminInfoBeanObserver.observe(this, { garmin ->
            garmin?.let {
                garminInfoBean = garmin
                AndroidLog.i(TAG, "Garmin info bean : $garminInfoBean")

                AndroidLog.i(TAG, "connect : " + isConnectClicked + " Disconnect : " + isDisConnectClicked)

                //For Fetching connected/disconnected value from api while fragment load
                //we need to update cache whenever status changed.
                updateCache()
                garminInfoBean?.let { bean ->
                    when (bean.isInstall) {
                        // isInstall false is treated as linked: the button offers uninstall. Only
                        // when connect was just clicked are reads moved from FitBit to Garmin, and
                        // the flag is cleared so later emissions leave the preferences alone.
                        false -> {
                            // here install button changes to un-install so disable fitbit and enable garmin ,to show data in logs
                            if (isConnectClicked) {
                                AndroidLog.i(TAG, "garmin just connected..turn on read")
                                AppPreferences.setLoadDataFromFitBit(false)
                                AppPreferences.setLoadDataFromGarmin(true)
                                isConnectClicked = false
                            }
                            btnInstall!!.text = mActivity.resources.getString(R.string.btn_un_install)
                            txtGarminDesc!!.text = ""
                        }
                        // isInstall true is treated as not linked: a pending disconnect turns
                        // Garmin reads off, and the bean's description is rendered as HTML.
                        true -> {
                            // here un-install button changes to install so stop reading data from garmin
                            if (isDisConnectClicked) {
                                AndroidLog.i(TAG, "garmin just disconnected..turn off read")
                                AppPreferences.setLoadDataFromGarmin(false)
                                isDisConnectClicked = false
                            }
                            btnInstall!!.text = mActivity.resources.getString(R.string.btn_install)
                            txtGarminDesc!!.text = Html.fromHtml(garminInfoBean!!.description)
                        }
                    }
                }
            }
        })

        // Both message observers show an alert when the fragment is added and otherwise fall back
        // to a toast on the application context.
        viewModel.internetConnectionStr.observe(this, { internetConnectionStr ->

            if (isAdded) {
                Utils.displayAlert(mActivity, mActivity.getString(R.string.app_name), internetConnectionStr)
            } else {
                Toast.makeText(mApplicationContext!!, internetConnectionStr, Toast.LENGTH_LONG).show()
            }
        })

        viewModel.displayAlertStr.observe(this, { displayAlertStr ->

            if (isAdded) {
                Utils.displayAlert(mActivity, getString(R.string.app_name), displayAlertStr)
            } else {
                Toast.makeText(mApplicationContext!!, displayAlertStr, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Public so code holding this fragment can expire the device-list cache.
     */
    fun updateCache() {
        com.galvilor.alldevice.utils.Utils.expireDeviceListRelatedCache()
    }

    /**
     * Only logs and returns false; nothing is handled here.
     */
    override fun onBackPressed(): Boolean {
        AndroidLog.i(TAG, "back pressed..")
        return false
    }

    override fun onResume() {
        super.onResume()
        AndroidLog.i(TAG, "onResume called....")
    }

    /**
     * @Desc : dialog for blocked alert in install button click
     */
    private fun displayGarminBlockedAlert() {
        AndroidLog.i(TAG, "Garmin blocked...")
        // The dialog cannot be dismissed by back or an outside tap, and its OK button only closes
        // it, so a blocked user never reaches the Custom Tab.
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(resources.getString(R.string.app_name))
        builder.setMessage(resources.getString(R.string.garmin_blocked))
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok) { dialog, _ ->
                    dialog.dismiss()
                }
        val alert = builder.create()
        alert.show()
    }

    override fun onClick(v: View) {

        when (v.id) {

            // The button's current label is sent as the tracking event name; a tracking failure is
            // logged and does not stop the connect or disconnect flow.
            R.id.btnInstall -> {

                try {
                    btnInstall?.let {
                        if (it.text != null) {
                            GalviLor.trackEvent(it.text.toString())
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in tracking garmin connect/disconnect event")
                }

                btnInstall?.let {
                    if (it.text != null) {
                        // Only the install label shows the Garmin-account alert first, whose OK
                        // button then calls connectDisconnectDevice; any other label goes straight
                        // there.
                        if (it.text == getString(R.string.btn_install)) {
                            showUserShouldHaveGarminAccountAlert()
                            return
                        }
                    }
                }

                connectDisconnectDevice()
            }
        }
    }

    override fun openUri(activity: Activity, uri: Uri) {

        // The fallback message depends on isInstall: true gets the connect message, false the
        // uninstall message.
        if (garminInfoBean!!.isInstall)
            Utils.displayAlert(mActivity, mActivity.getString(R.string.app_name), mActivity.getString(R.string.custom_tab_not_supported_garmin))
        else
            Utils.displayAlert(mActivity, mActivity.getString(R.string.app_name), mActivity.getString(R.string.custom_tab_not_supported_unistall_garmin))
    }

    private fun createPendingIntent(): PendingIntent {
        val actionIntent = Intent(mActivity, CctBroadcastReceiver::class.java)
        actionIntent.putExtra("tabName", GalviLorFragmentActivity.mCurrentTab)
        actionIntent.putExtra("isConnectClicked", isConnectClicked)
        actionIntent.putExtra("isDisConnectClicked", isDisConnectClicked)
        AndroidLog.i(TAG, "pending intent :: connect : " + isConnectClicked + " Disconnect : " + isDisConnectClicked)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so each call
        // replaces the extras with the flag values set just before it.
        return PendingIntent.getBroadcast(mActivity, 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun showUserShouldHaveGarminAccountAlert() {
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(mActivity.resources.getString(R.string.app_name))
        builder.setMessage(mActivity.resources.getString(R.string.garmin_account_necessary))
                .setCancelable(false)
                .setPositiveButton(R.string.str_ok) { _, _ ->
                    connectDisconnectDevice()
                }
        val alert = builder.create()
        alert.show()
    }

    private fun connectDisconnectDevice() {

        //if banned from webservice call don't open garmin cct
        if (AppPreferences.isGarminBlocked()) {
            displayGarminBlockedAlert()
            return
        }

        if (Connectivity.isConnectedActual(mActivity) && Connectivity.isConnectedFastActual(mActivity)) {
            if (Connectivity.isConnectedWifi(mActivity) || Connectivity.isConnectedMobile(mActivity)) {

                AndroidLog.i(TAG, "install/uninstall button clicked...")
                // The URL is the base upload URL, then the bean's href, then the access token as a
                // query parameter; it stays null until Garmin info has arrived.
                val url = if (garminInfoBean != null) {
                    WsConstants.BASE_UPLOAD_URL_1 + garminInfoBean!!.href + "?access_token=" + AppPreferences.getAccessToken()
                } else {
                    null
                }
                // log the url without the access token
                AndroidLog.i(TAG, "url to be called : " + url?.substringBefore("?access_token="))

                val customTabsIntent = CustomTabsIntent.Builder()

                //for setting the custom toolbar color
                customTabsIntent.setToolbarColor(resources.getColor(R.color.actionbar_blue))

                //CustomTab done button title and image.
                val doneStr = getString(R.string.fitibit_done)
                val doneButtonImage = BitmapFactory.decodeResource(resources, R.drawable.done_custom_image)

                customTabsIntent.setStartAnimations(mActivity, R.anim.swipe_left_new_activity, R.anim.swipe_left_current_activity)
                customTabsIntent.setExitAnimations(mActivity, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                try {
                    try {
                        //remember whether connect or disconnect was clicked
                        if (btnInstall?.text != null) {

                            // The flag must be set before createPendingIntent, which copies the
                            // flags into the intent. For example, a label equal to btn_install
                            // sets isConnectClicked, so the broadcast carries
                            // isConnectClicked=true.
                            if (mActivity.resources.getString(R.string.btn_install) == btnInstall!!.text)
                                isConnectClicked = true
                            else
                                isDisConnectClicked = true
                        } else {
                            isDisConnectClicked = true
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in setting click flag" + e.message + e.cause)
                    }

                    val pi = createPendingIntent()

                    // The same PendingIntent backs both the toolbar action button and the menu
                    // item, so either one sends the same broadcast.
                    customTabsIntent.setActionButton(doneButtonImage, doneStr, pi)

                    try {
                        customTabsIntent.addMenuItem(doneStr, pi)
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in adding done button" + e.message + e.cause)
                    }

                    CustomTabActivityHelper.openCustomTab(mActivity, customTabsIntent.build(), Uri.parse(url), this)
                } catch (e: java.lang.Exception) {

                    // Any exception while building or opening the Custom Tab ends here and shows a
                    // try-again message, as an alert when added or otherwise as a toast.
                    if (isAdded)
                        Utils.displayAlert(mActivity, mActivity.getString(R.string.app_name), mActivity.getString(R.string.str_try_again))
                    else
                        Toast.makeText(mApplicationContext!!, mApplicationContext!!.getString(R.string.str_try_again), Toast.LENGTH_LONG).show()
                    AndroidLog.i(TAG, "Exception in opening custom tab.." + e.message + e.cause)
                }
            }
        } else {
            // Reached only when the first connectivity pair fails; when connected but neither WiFi
            // nor mobile, nothing is shown.
            if (isAdded)
                Utils.displayAlert(mActivity, mActivity.getString(R.string.app_name), mActivity.getString(R.string.no_internet_connection))
            else
                Toast.makeText(mApplicationContext!!, mApplicationContext!!.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Left empty, so activity results are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

}
