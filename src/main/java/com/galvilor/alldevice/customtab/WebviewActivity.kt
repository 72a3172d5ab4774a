/*
 * Shows the URL from the EXTRA_URL extra in a WebView with JavaScript enabled and a fixed user
 * agent, and closes on the home action.
 */
package com.galvilor.alldevice.customtab

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galvilor.alldevice.R

class WebviewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val url = intent.getStringExtra(EXTRA_URL)
        val wv = findViewById<View>(R.id.webview) as WebView
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        wv.webViewClient = WebViewClient()
        val webSettings: WebSettings = wv.settings
        webSettings.javaScriptEnabled = true
        // Replaces the default user agent string entirely rather than appending to it.
        webSettings.userAgentString = "Galvilor Client App AllDevice(Android)/"
        // A missing EXTRA_URL extra makes url null, so this throws.
        wv.loadUrl(url!!)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val EXTRA_URL = "extra.url"
    }
}
