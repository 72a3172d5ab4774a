package com.galvilor.alldevice.views

import android.app.Activity
import com.galvilor.alldevice.R

/**
 * Shows the help text for the phone field; OK closes it.
 */
class PhoneHelpDialog(mActivity: Activity) : HelpDialog(mActivity, R.layout.popup_phone_help)
