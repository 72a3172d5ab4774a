package com.galvilor.alldevice.activity

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.galvilor.alldevice.R
import com.galvilor.alldevice.databinding.LayoutTermsAndConditionsScreenBinding
import com.galvilor.alldevice.databinding.LayoutTermsHeaderBinding
import com.galvilor.alldevice.utils.WsConstants

/**
 * Shows a web page under a header with a back button and a title. The extras "URL" and "Title"
 * name the page; without them it shows the terms and conditions.
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutTermsAndConditionsScreenBinding.inflate(layoutInflater)
        val header = LayoutTermsHeaderBinding.inflate(layoutInflater, binding.urlContainer, false)
        binding.urlContainer.addView(header.root, 0)
        setContentView(binding.root)

        val url = intent.getStringExtra(EXTRA_URL) ?: WsConstants.TERMS_AND_CONDITIONS_URL
        header.txtHeaderTitle.text = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.terms_of_services)
        header.llBack.setOnClickListener { finish() }
        header.imgBack.setOnClickListener { finish() }

        // Links open inside this view.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(url)
    }

    companion object {
        const val EXTRA_URL = "URL"
        const val EXTRA_TITLE = "Title"
    }
}
