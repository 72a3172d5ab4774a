package com.galvilor.alldevice.customtab

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a URL in a Custom Tab when a browser that supports them is installed, and otherwise hands
 * it to a [CustomTabFallback].
 */
object CustomTabActivityHelper {

    /**
     * Opens the URL on a Custom Tab if possible. Otherwise calls the fallback, if there is one.
     */
    @JvmStatic
    fun openCustomTab(activity: Activity, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: CustomTabFallback?) {
        val packageName = CustomTabsClient.getPackageName(activity, null)
        if (packageName == null) {
            // No browser supports Custom Tabs.
            fallback?.openUri(activity, uri)
        } else {
            customTabsIntent.intent.setPackage(packageName)
            // Keeps this app's process alive while the tab is in front.
            customTabsIntent.intent.putExtra(
                EXTRA_CUSTOM_TABS_KEEP_ALIVE,
                Intent().setClassName(activity.packageName, KeepAliveService::class.java.canonicalName!!)
            )
            customTabsIntent.launchUrl(activity, uri)
        }
    }

    private const val EXTRA_CUSTOM_TABS_KEEP_ALIVE = "android.support.customtabs.extra.KEEP_ALIVE"

    /**
     * Opens the URI when no browser that supports Custom Tabs is installed.
     */
    interface CustomTabFallback {
        fun openUri(activity: Activity, uri: Uri)
    }
}
