/*
 * Shows a dialog that cannot be cancelled and asks the user to turn on notifications. The caller
 * may set isMessageShouldShownAgain before the dialog is created to swap in a "shown again"
 * description. "No thanks" records the time through Utils. "Turn on" first notifies the
 * EnableNotificationAlertShown callback, then resets the preference day count and opens the system
 * notification settings screen that fits the OS level and the current enabled state. Each click
 * ends in dismiss, and exceptions are logged instead of rethrown.
 */
package com.galvilor.alldevice.views

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.webservice.listener.EnableNotificationAlertShown

class EnableNotificationDialog(var mActivity: GalviLorFragmentActivity,
                               var enableNotificationAlertShown: EnableNotificationAlertShown
) : Dialog(mActivity), View.OnClickListener {
    var txtTurnOn: TextView? = null
    var txtNoThanks: TextView? = null
    var txtDesc: TextView? = null
    /**
     * This flag is read only in onCreate, so it must be set before the dialog is first shown to
     * have any effect.
     */
    var isMessageShouldShownAgain = false
    var d: Dialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches are ignored, so only a button click, through onClick,
        // closes the dialog.
        setCancelable(false)
        setContentView(R.layout.popup_enable_notification)
        txtTurnOn = findViewById<View>(R.id.txtTurnOn) as TextView?
        txtTurnOn!!.setOnClickListener(this)
        txtNoThanks = findViewById<View>(R.id.txtNoThanks) as TextView?
        txtNoThanks!!.setOnClickListener(this)
        txtDesc = findViewById<View>(R.id.txtDesc) as TextView?
        if (isMessageShouldShownAgain) {
            txtDesc!!.setText(mActivity.getString(R.string.enable_notification_popup_again_desc))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // If recording the time fails, the error is only logged, and the dialog is still
            // dismissed below.
            R.id.txtNoThanks -> try {
                Utils.updateEnableNotificationsTime()
                AndroidLog.i(TAG, "no thanks..clicked...")
            } catch (e: Exception) {
                AndroidLog.i(TAG,
                    "Exception in no thanks" + e.message + e.cause
                )
            }
            R.id.txtTurnOn -> try {
                // The inner try stops a failing callback from skipping the preference reset and
                // the settings launch.
                try {
                    enableNotificationAlertShown.onEnableNotificationClicked()
                } catch (e: Exception) {
                    AndroidLog.i(TAG,
                        "Exception in giving callback to fragment.." + e.message + e.cause
                    )
                }
                AppPreferences.resetEnableNotificationDays()
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // On API 26 and above, there are two cases. If notifications are off for the whole
                // app, the app-level settings open. If they are on, the settings for the channel
                // "GeneralChannelId" open instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationManagerCompat = NotificationManagerCompat.from(mActivity)
                    // Use this to check notifications are enabled
                    if (!notificationManagerCompat.areNotificationsEnabled()) {
                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.packageName)
                    } else {
                        intent.action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.packageName)
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, "GeneralChannelId")
                    }
                } else {
                    // Below API 26, the package and uid are passed as the plain-string extras
                    // "app_package" and "app_uid" instead of EXTRA_APP_PACKAGE.
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", mActivity.packageName)
                    intent.putExtra("app_uid", mActivity.applicationInfo.uid)
                }
                mActivity.startActivity(intent)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in turning on notification" +
                            e.message + e.cause)
            }
        }
        // This runs after either branch, even when an exception was caught, and also for any other
        // view id.
        dismiss()
    }

    companion object {
        val TAG = "EnableNotificationDialog"
    }
}
