package com.galvilor.alldevice.customtab

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Open a web page in a WebView if a custom tabs Activity isn't found.
 */
class WebviewFallback : CustomTabActivityHelper.CustomTabFallback {
    /**
     * The uri goes in as a string extra that WebviewActivity reads and loads.
     */
    override fun openUri(activity: Activity, uri: Uri) {
        val intent = Intent(activity, WebviewActivity::class.java)
        intent.putExtra(WebviewActivity.EXTRA_URL, uri.toString())
        activity.startActivity(intent)
    }
}
