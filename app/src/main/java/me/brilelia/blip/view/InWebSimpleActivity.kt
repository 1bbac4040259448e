/*
 * Shows one web page in a WebView, taking its address and header text from the launching intent's
 * "url" and "title" extras. The start sequence reads the extras, clears cookies, configures the
 * view, loads the page and wires the close button. Links with http or https stay in the WebView,
 * while other schemes are handed to installed apps or to a store page. Loading progress drives an
 * animated gauge that a main-thread handler hides two seconds after the page reports 100. Back
 * steps through web history before closing, and any ActivityFinishEvent posted on the default
 * EventBus closes the screen too.
 */
package me.brilelia.blip.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback

import java.lang.ref.WeakReference
import java.net.URISyntaxException

import me.brilelia.blip.databinding.ActivityInWebSimpleBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.progress.ProgressBarAnimation

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InWebSimpleActivity : BaseActivityV2<ActivityInWebSimpleBinding>(ActivityInWebSimpleBinding::inflate) {

    /**
     * Assigned in onData, so anything reading it must run after onData in start.
     */
    private lateinit var url: String
    private var title: String = ""
    /**
     * Highest progress value accepted so far; it only grows, so a report of 20 after 30 is
     * ignored.
     */
    private var nowProgress = 0
    /**
     * Becomes true once a 100 report has waited two seconds; from then on no further progress is
     * animated, even for later page loads.
     */
    private var isResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy so events stop arriving once the activity is
        // gone.
        EventBus.getDefault().register(this)
        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    override fun onDestroy() {
        binding.wvMain.loadUrl("")
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Order matters: onWebView loads the url that onData sets.
     */
    fun start() {
        onData()
        onWebView()
        onClick()
    }

    /**
     * Created enabled and never disabled, so every system back press reaches onBackProcess.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) { // default to enabled
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }
    /**
     * Back walks the WebView history first and closes the activity only when there is no earlier
     * page.
     */
    fun onBackProcess() {
        if(binding.wvMain.canGoBack()){
            binding.wvMain.goBack()
        }else
            finish()
    }

    private fun onData() {
        // Missing extras become empty strings rather than null.
        url = intent.getStringExtra("url") ?: ""
        title = intent.getStringExtra("title") ?: ""
        Dlog.e("url: " + url)
        binding.tvHeader.text = title
    }

    private fun onWebView() {
        /* ------------------------------------ Web ------------------------------------ */
        val cookieManager = CookieManager.getInstance()
        // Removal runs asynchronously with no callback, and flush writes the cookie store to disk.
        cookieManager.removeAllCookies(null)
        //쿠키 제거 완료
        CookieManager.getInstance().flush()
        /* ----------------------------------End Web ----------------------------------- */
        binding.wvMain.settings.javaScriptEnabled = true
        binding.wvMain.settings.domStorageEnabled = true
        binding.wvMain.isHorizontalScrollBarEnabled = false
        binding.wvMain.isVerticalScrollBarEnabled = true
        binding.wvMain.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Lets an https page load http subresources.
        binding.wvMain.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.wvMain.isHapticFeedbackEnabled = false

        binding.wvMain.webViewClient = object : WebViewClient() {
            // Returning true keeps the WebView from loading the address, and false lets it load.
            // The request-based overload below calls super, and the platform's default forwards to
            // this string version, so all routing happens here.
            override fun shouldOverrideUrlLoading(view: WebView, urlNewString: String): Boolean {
                if (urlNewString.startsWith("intent://")) { // Intent 프로토콜 처리
                    val intent = try {
                        parseBrowsableIntent(urlNewString)
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                        return true
                    }
                    // A link with no package does nothing and is still consumed by the return true
                    // below.
                    val packageName = intent.getPackage()
                    if (packageName != null) {
                        try {
                            // A null launch intent means the package is not installed, so the
                            // store page opens instead.
                            val existPackage = packageManager.getLaunchIntentForPackage(packageName)
                            if (existPackage != null) {
                                startActivity(intent)
                            } else {
                                val marketIntent = Intent(Intent.ACTION_VIEW)
                                marketIntent.data = Uri.parse("market://details?id=" + packageName)
                                startActivity(marketIntent)
                            }
                        } catch (e: ActivityNotFoundException) {
                            // 만일 Play 마켓조차 열리지 않는 예외 상황이 있을 때
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                        }
                    }
                    // Intent links are never loaded inside the WebView.
                    return true
                } else if (urlNewString.startsWith("market://")) {
                    try {
                        // 전달 URL parsing
                        val uri = parseBrowsableIntent(urlNewString)
                        // Because parseBrowsableIntent returns a non-null Intent, this check
                        // always passes.
                        if (uri != null) {
                            // 전달 URL로 앱 실행 실행 시도
                            startActivity(uri)
                        }
                        return true
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        // No app can handle the link, so it is dropped instead of loaded.
                        return true
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                        // An unparsable market link is returned to the WebView to load itself.
                        return false
                    }
                } else if (urlNewString.startsWith("https://") || urlNewString.startsWith("http://")) {
                    return false
                } else {
                    // Any other scheme is handled like an intent link: launch the package if it is
                    // installed, else open its store page.
                    val intent = try {
                        parseBrowsableIntent(urlNewString)
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                        return true
                    }
                    val packageName = intent.getPackage()
                    if (packageName != null) {
                        try {
                            val packages = packageManager.getLaunchIntentForPackage(packageName)
                            if (packages != null) {
                                startActivity(intent)
                            } else {
                                val marketIntent = Intent(Intent.ACTION_VIEW)
                                marketIntent.data = Uri.parse("market://details?id=" + packageName)
                                startActivity(marketIntent)
                            }
                        } catch (e: ActivityNotFoundException) {
                            // 만일 Play 마켓조차 열리지 않는 예외 상황이 있을 때
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                        }
                    }
                    return true
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        binding.wvMain.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                try {
                    // Example: reports of 10, 40 and 100 each animate; a repeated 40 or any report
                    // after isResult is set is skipped.
                    if (!isResult && nowProgress < newProgress) {
                        nowProgress = newProgress
                        // The gauge value is ten times the page percentage, so 45 becomes 450,
                        // animated from the bar's current progress.
                        val anim = ProgressBarAnimation(binding.pbGauge, binding.pbGauge.progress, newProgress * 10)
                        anim.duration = 1000
                        binding.pbGauge.startAnimation(anim)
                        // Each accepted update starts its own thread, but only the one for 100
                        // marks the load complete and posts the hide message after two seconds.
                        object : Thread() {
                            override fun run() {
                                try {
                                    sleep(2000)
                                    if (newProgress == 100) {
                                        isResult = true
                                        val msg: Message = handler.obtainMessage()
                                        handler.sendMessage(msg)
                                    }
                                } catch (e: InterruptedException) {
                                    e.printStackTrace()
                                }
                            }
                        }.start()
                    }
                } catch (e: Exception) {
                    Dlog.e("e: $e")
                }
            }
        }

        binding.wvMain.loadUrl(url)
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener{
            finish()
        }
    }

    /**
     * URI_INTENT_SCHEME parses the intent: form. Adding BROWSABLE and clearing the component and
     * selector makes the result resolve only through intent filters that accept browsable
     * launches, not a named class.
     */
    private fun parseBrowsableIntent(uri: String): Intent {
        val intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        return intent
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }


    /* ---------------------------------- Handler ----------------------------------- */
    private val handler = NonLeakHandler(this@InWebSimpleActivity)
    /**
     * Holds the activity weakly, so a pending message does not keep a finished activity in memory;
     * if it has been collected, the message is ignored.
     */
    private class NonLeakHandler(act: InWebSimpleActivity) : Handler(Looper.getMainLooper()) {
        private val ref: WeakReference<InWebSimpleActivity>
        init {
            ref = WeakReference(act)
        }
        override fun handleMessage(msg: Message) {
            val act = ref.get()
            if (act != null) {
                try {
                    // Hides the gauge once loading has finished, and any failure while touching
                    // the view is only logged.
                    act.binding.pbGauge.visibility = View.GONE
                } catch (e: Exception) {
                    Dlog.e("e: $e")
                }
            }
        }
    }
    /* -------------------------------End Handler ---------------------------------- */
}
