package com.galvilor.alldevice.views

import android.app.Activity
import com.galvilor.alldevice.R

/**
 * Shows the help text for the company field; OK closes it.
 */
class CompanyHelpDialog(mActivity: Activity) : HelpDialog(mActivity, R.layout.popup_company_help)
