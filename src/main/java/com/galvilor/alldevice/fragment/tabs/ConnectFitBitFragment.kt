/*
 * Lets the user connect or disconnect a Fitbit link by opening a server page in a Custom Tab, and
 * keeps the local Fitbit and Garmin read preferences in step with the result. onCreateView
 * inflates the layout once, registers the observers and asks the view model for the Fitbit info.
 * Each info response sets the button label and description from isInstall. If a connect or
 * disconnect flag is pending, the response also updates the read preferences. A button tap, after
 * an account notice for connects, reaches connectDisconnectDevice. That method checks the block
 * flag and the network, records which action was tapped and opens the tab with a Done action whose
 * broadcast carries those flags and the current tab.
 */
package com.galvilor.alldevice.fragment.tabs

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
import org.koin.androidx.viewmodel.ext.android.viewModel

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
import com.galvilor.alldevice.viewmodel.vm.ConnectFitBitViewModel
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView

/**
 * Acts as the CustomTabFallback handed to CustomTabActivityHelper.openCustomTab, so openUri below
 * is the path the helper can take instead of a tab.
 */
class ConnectFitBitFragment : BaseFragment(), View.OnClickListener, CustomTabActivityHelper.CustomTabFallback {
    
    /**
     * Kept across onCreateView calls so the same view tree is reused rather than inflated again.
     */
    private var mContentView: View? = null
    val viewModel by viewModel<ConnectFitBitViewModel>()
    private var txtFitbitDesc: CustomTextView? = null
    private var txtConnectedAs: CustomTextView? = null
    private var btnInstall: CustomButton? = null
    /**
     * Read only in initializeViews, for the optional email in the connected-as line.
     */
    private var menuModel: MenuModel? = null
    private var fitBitInfoBean: OtherDeviceInfoBean? = null
    /**
     * Taken in onAttach and used for toasts when the fragment is no longer added and fragment
     * resources cannot be used.
     */
    private var mApplicationContext: Context? = null
    /**
     * Set from the arguments or by a tap in connectDisconnectDevice, and cleared by the info
     * observer once the matching state arrives.
     */
    private var isConnectClicked = false
    private var isDisConnectClicked = false
    
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mApplicationContext = activity.applicationContext
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        
        AndroidLog.i(TAG, "onCreate called....")
        // Flags are taken from the arguments once and then removed from them. The observer
        // consumes them once the next info response arrives.
        arguments?.let {
            if (it.containsKey("isConnectClicked")) {
                isConnectClicked = it.getBoolean("isConnectClicked")
                it.remove("isConnectClicked")
            }
            
            if (it.containsKey("isDisConnectClicked")) {
                isDisConnectClicked = it.getBoolean("isDisConnectClicked")
                it.remove("isDisConnectClicked")
            }
            
            
            AndroidLog.i(
                TAG,
                "get bundle :: connect : " + isConnectClicked + " Disconnect : " + isDisConnectClicked
            )
            
        }
        // The view and observers are built only on the first call. Later calls detach the kept
        // view from its old parent, because a view can have only one parent at a time.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_connect_fitbit_screen, container, false)
            initializeViews()
            observer()
        } else {
            (this.mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
        }
        // Runs on every onCreateView, so returning from the Custom Tab refreshes the label and
        // applies any pending flag.
        viewModel.callServiceFitbitInfo()
        
        return mContentView
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    
    }
    
    
    /**
     * Dereferences mContentView with !!, so it must run after inflation.
     */
    private fun initializeViews() {
        txtFitbitDesc = mContentView!!.findViewById<View>(R.id.txtFitbitDesc) as CustomTextView
        txtConnectedAs = mContentView!!.findViewById<View>(R.id.txtConnectedAs) as CustomTextView
        txtConnectedAs?.run {
            // Stays empty when the email is null or an empty string.
            this.text =
                if (menuModel?.email != null && menuModel?.email != "") "Connected as " + menuModel?.email else ""
        }
        btnInstall = mContentView!!.findViewById<View>(R.id.btnInstall) as CustomButton
        btnInstall!!.setOnClickListener(this)
    }
    
    /**
     * All three observers use the activity as lifecycle owner, so they outlive the fragment's view
     * and are removed explicitly in onDestroy.
     */
    private fun observer() {
        viewModel.noInternetStr.observe(mActivity, {
            Utils.displayAlert(mActivity, mActivity.getString(R.string.app_name), it)
        })
        viewModel.displayAlertStr.observe(mActivity, {
            // getString on the fragment needs it to be attached, so a detached fragment falls back
            // to a toast built from the application context.
            if (isAdded) {
                Utils.displayAlert(mActivity, getString(R.string.app_name), it)
            } else {
                Toast.makeText(
                    mApplicationContext!!,
                    it, Toast.LENGTH_LONG
                ).show()
                
            }
        })
        
        viewModel.fitBitInfoBeanObserver.observe(mActivity, {
            
            fitBitInfoBean = it
            AndroidLog.i(TAG, "connect : " + isConnectClicked + " Disconnect : " + isDisConnectClicked)
            AndroidLog.i(TAG, "Fitbit info bean : " + fitBitInfoBean)
            // Every info response expires the device-list cache, whether or not the state changed.
            updateCache()
            fitBitInfoBean?.let {
                // isInstall false is treated as connected, and the button then offers disconnect.
                // For example, if a connect was tapped and the response has isInstall false,
                // Fitbit reads are turned on, Garmin reads off, and the flag is cleared. If the
                // response still has isInstall true, the connect flag stays set for a later
                // response.
                if (!it.isInstall) {
                    if (isConnectClicked) {
                        AndroidLog.i(TAG, "fitbit just connected..turn on read")
                        AppPreferences.setLoadDataFromFitBit(true)
                        AppPreferences.setLoadDataFromGarmin(false)
                        isConnectClicked = false
                    }
                    btnInstall!!.text = mActivity.resources.getString(R.string.btn_un_install)
                    txtFitbitDesc!!.text = ""
                } else {
                    if (isDisConnectClicked) {
                        AndroidLog.i(TAG, "fitbit just disconnected..turn off read")
                        AppPreferences.setLoadDataFromFitBit(false)
                        isDisConnectClicked = false
                    }
                    btnInstall!!.text = mActivity.resources.getString(R.string.btn_install)
                    // The server description is rendered as HTML only in the not-connected state.
                    txtFitbitDesc!!.text = Html.fromHtml(it.description)
                }
            }
        })
    }
    
    override fun onBackPressed(): Boolean {
        AndroidLog.i(TAG, "back pressed..")
        return false
    }
    
    override fun onResume() {
        super.onResume()
        AndroidLog.i(TAG, "onResume called....")
    }
    
    /**
     * Without removing these, LiveData would keep calling this fragment's observers for as long as
     * the activity lives.
     */
    override fun onDestroy() {
        viewModel.noInternetStr.removeObservers(mActivity)
        viewModel.displayAlertStr.removeObservers(mActivity)
        viewModel.fitBitInfoBeanObserver.removeObservers(mActivity)
        super.onDestroy()
    }
    
    fun updateCache() {
        // Calls the app's own utils class, not the imported gcm Utils used for alerts.
        com.galvilor.alldevice.utils.Utils.expireDeviceListRelatedCache()
    }
    
    /**
     * Shown instead of opening the tab whenever AppPreferences marks Fitbit as blocked.
     */
    private fun displayFitbitBlockedAlert() {
        AndroidLog.i(TAG, "Fitbit blocked...")
        val alertDialogBuilder = AlertDialog.Builder(mActivity)
        alertDialogBuilder.setTitle(resources.getString(R.string.app_name))
        alertDialogBuilder.setMessage(resources.getString(R.string.fitbit_blocked))
            .setCancelable(false)
            .setPositiveButton(
                R.string.text_ok
            ) { dialog, id -> dialog.dismiss() }
        
        // create alert dialog
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        
        
        alertDialog.show()
    }
    
    /**
     * The analytics event uses the current button label as its name. A failure there is only
     * logged, so the tap still goes ahead.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnInstall -> {
                try {
                    btnInstall?.let {
                        it.text?.let {
                            GalviLor.trackEvent(it.toString())
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in tracking fitbit connect/disconnect event")
                }
                
                
                // The label decides the path: the install label goes through the account notice
                // first, and any other label goes straight to connect or disconnect.
                if (btnInstall?.text == getString(R.string.btn_install)) {
                    showUserShouldHaveFitbitAccountAlert()
                } else {
                    connectDisconnectDevice()
                }
            }
        }
        
    }
    
    /**
     * The dialog cannot be cancelled, and its only button continues to connectDisconnectDevice, so
     * a connect tap always proceeds once the user confirms.
     */
    private fun showUserShouldHaveFitbitAccountAlert() {
        val alertDialogBuilder = AlertDialog.Builder(mActivity)
        alertDialogBuilder.setTitle(mActivity.resources.getString(R.string.app_name))
        alertDialogBuilder.setMessage(mActivity.resources.getString(R.string.fitbit_account_necessary))
            .setCancelable(false)
            .setPositiveButton(R.string.str_ok) { dialog, id ->
                connectDisconnectDevice()
            }
        
        // create alert dialog
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        
        
        alertDialog.show()
    }
    
    private fun connectDisconnectDevice() {
        // The block check comes before the network checks, so a blocked user sees the blocked
        // alert even when offline.
        if (AppPreferences.isFitbitBlocked) {
            displayFitbitBlockedAlert()
            return
        }
        
        if (Connectivity.isConnectedActual(mActivity) && Connectivity.isConnectedFastActual(mActivity)) {
            // If the connection counts as fast but is neither Wi-Fi nor mobile, nothing is shown
            // and no tab opens.
            if (Connectivity.isConnectedWifi(mActivity) || Connectivity.isConnectedMobile(mActivity)) {
                AndroidLog.i(TAG, "install/uninstall button clicked...")
                // Built as BASE_UPLOAD_URL_1 + href from the latest info response +
                // "?access_token=" + the stored token. The result is null while no info response
                // has arrived.
                val url =
                    fitBitInfoBean?.let { WsConstants.BASE_UPLOAD_URL_1 + it.href + "?access_token=" + AppPreferences.getAccessToken() }
                // the access token is left out of the log
                AndroidLog.i(TAG, "url to be called : " + url?.substringBefore("?access_token="))
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(resources.getColor(R.color.actionbar_blue))
                val customActionDone = getString(R.string.fitibit_done)
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.done_custom_image)
                builder.setStartAnimations(
                    mActivity,
                    R.anim.swipe_left_new_activity,
                    R.anim.swipe_left_current_activity
                )
                builder.setExitAnimations(
                    mActivity, android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right
                )
                // Any exception while building or opening the tab ends in a try-again message,
                // shown as an alert if the fragment is attached and as a toast otherwise.
                try {
                    try {
                        // Only a label equal to the install string counts as a connect. A null
                        // label or a null button counts as a disconnect.
                        btnInstall?.let {
                            if (it.text != null) {
                                if (mActivity.resources.getString(R.string.btn_install) == it.text) {
                                    isConnectClicked = true
                                } else {
                                    isDisConnectClicked = true
                                }
                            } else {
                                isDisConnectClicked = true
                            }
                        } ?: run {
                            isDisConnectClicked = true
                        }
                        
                        
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in setting click flag" + e.message + e.cause)
                    }
                    // The flags are set above before this call because the pending intent copies
                    // their values at creation time.
                    val pendingIntent = createPendingIntent()
                    builder.setActionButton(bitmap, customActionDone, pendingIntent)
                    try {
                        // The same pending intent backs both the toolbar action and the menu item.
                        // A failure adding the menu item is logged and the tab still opens.
                        builder.addMenuItem(customActionDone, pendingIntent)
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in adding done button" + e.message + e.cause
                        )
                    }
                    
                    
                    val customTabsIntent = builder.build()
                    
                    
                    val webpage = Uri.parse(url)
                    
                    CustomTabActivityHelper.openCustomTab(
                        mActivity,
                        customTabsIntent,
                        webpage,
                        this
                    )
                    
                } catch (e: Exception) {
                    if (isAdded) {
                        Utils.displayAlert(
                            mActivity,
                            mActivity.getString(R.string.app_name),
                            mActivity.getString(R.string.str_try_again)
                        )
                    } else {
                        Toast.makeText(
                            mApplicationContext!!,
                            mApplicationContext!!.getString(R.string.str_try_again), Toast.LENGTH_LONG
                        ).show()
                        
                    }
                    AndroidLog.i(
                        TAG,
                        "Exception in opening custom tab.." + e.message + e.cause
                    )
                }
            }
        } else {
            if (isAdded) {
                Utils.displayAlert(
                    mActivity,
                    mActivity.getString(R.string.app_name),
                    mActivity.getString(R.string.no_internet_connection)
                )
            } else {
                Toast.makeText(
                    mApplicationContext!!,
                    mApplicationContext!!.getString(R.string.no_internet_connection), Toast.LENGTH_LONG
                ).show()
                
            }
        }
    }
    
    /**
     * Builds the Done action's broadcast to CctBroadcastReceiver, carrying the current tab and
     * both click flags. With request code 0 and FLAG_UPDATE_CURRENT, each call reuses one pending
     * intent and replaces its extras. FLAG_IMMUTABLE keeps the receiving side from changing them.
     */
    private fun createPendingIntent(): PendingIntent {
        val actionIntent = Intent(mActivity, CctBroadcastReceiver::class.java)
        actionIntent.putExtra("tabName", GalviLorFragmentActivity.mCurrentTab)
        actionIntent.putExtra("isConnectClicked", isConnectClicked)
        actionIntent.putExtra("isDisConnectClicked", isDisConnectClicked)
        AndroidLog.i(
            TAG,
            "pending intent :: connect : " + isConnectClicked + " Disconnect : " + isDisConnectClicked
        )
        return PendingIntent.getBroadcast(
            mActivity,
            0,
            actionIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
    
    /**
     * The message depends on the direction: isInstall true means a connect was attempted, and
     * false means a disconnect. fitBitInfoBean must already be loaded, since it is dereferenced
     * with !!.
     */
    override fun openUri(activity: Activity, uri: Uri) {
        if (fitBitInfoBean!!.isInstall) {
            Utils.displayAlert(
                mActivity,
                mActivity.getString(R.string.app_name),
                mActivity.getString(R.string.custom_tab_not_supported)
            )
        } else {
            Utils.displayAlert(
                mActivity,
                mActivity.getString(R.string.app_name),
                mActivity.getString(R.string.custom_tab_not_supported_unistall)
            )
        }
    }
    
    companion object {
        private val TAG = "ConnectFitBitFragment"
    }
    
    
}
