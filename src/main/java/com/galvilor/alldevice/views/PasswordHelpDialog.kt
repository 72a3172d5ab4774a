package com.galvilor.alldevice.views

import android.app.Activity
import com.galvilor.alldevice.R

/**
 * Shows the help text for the password field; OK closes it.
 */
class PasswordHelpDialog(mActivity: Activity) : HelpDialog(mActivity, R.layout.popup_password_help)
