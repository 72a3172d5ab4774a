package com.galvilor.alldevice.views

import android.app.Activity
import com.galvilor.alldevice.R

/**
 * Shows the help text for the email field; OK closes it.
 */
class EmailHelpDialog(mActivity: Activity) : HelpDialog(mActivity, R.layout.popup_email_help)
