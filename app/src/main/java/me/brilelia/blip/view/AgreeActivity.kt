/*
 * Opens a terms or privacy page in a WebView: onCreate registers the back handler, reads the type
 * extra into the title via onData, then configures and loads the WebView in onWebView. The back
 * press walks the WebView's history before closing, and onDestroy swaps in a blank page.
 */
package me.brilelia.blip.view

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityAgreeBinding
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.view.base.BaseActivityV2

/**
 * Shows a terms page in a WebView. The "type" extra picks it: "policy" is the privacy policy;
 * "terms", "agree" and "suggest" show the terms of use.
 */
class AgreeActivity : BaseActivityV2<ActivityAgreeBinding>(ActivityAgreeBinding::inflate) {

    private var type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back goes through this callback, so WebView history is stepped before the activity
        // finishes.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        onData()
        onWebView()
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        if (checkBinding()) binding.wvMain.loadUrl("about:blank")
        super.onDestroy()
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.wvMain.canGoBack()) binding.wvMain.goBack() else finish()
        }
    }

    private fun onData() {
        // A missing extra becomes "", which, like any value except "policy", gives the
        // terms-of-use title and url.
        type = intent.getStringExtra("type") ?: ""
        binding.tvTitle.text = getString(if (type == "policy") R.string.str_login_policy_title else R.string.str_login_agree_title)
    }

    /**
     * Reads type, so onData must run first; onCreate calls it before onWebView.
     */
    fun getUrl(): String = getString(if (type == "policy") R.string.url_privacy_terms else R.string.url_terms_use)

    private fun onWebView() {
        binding.wvMain.settings.javaScriptEnabled = true
        binding.wvMain.settings.domStorageEnabled = true
        binding.wvMain.webViewClient = WebViewClient()
        binding.pbGauge.max = 100
        binding.wvMain.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress can arrive after the binding is gone, so updates stop there.
                if (!checkBinding()) return
                binding.pbGauge.progress = newProgress
                // Hidden at 100, shown again when a later load reports less.
                binding.pbGauge.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        val url = getUrl()
        Dlog.e("url: $url")
        binding.wvMain.loadUrl(url)
    }
}
