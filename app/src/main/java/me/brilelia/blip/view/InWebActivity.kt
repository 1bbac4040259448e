/*
 * Runs an in-app browser screen around one main WebView, which loads the URL passed in the
 * launching intent after cookies have been seeded from stored data and intent extras. When a page
 * calls window.open, a child WebView is stacked over the main one and pushed onto
 * childWebViewList, whose first entry is the main view and whose last entry is the topmost popup.
 * Back navigation and the previous button unwind that stack before the main view's history. Two
 * WebViewClients decide which links stay in the view and which go to other apps or the store.
 * JavaScript bridges let pages ask for reports, image saves, the alarm sheet, challenge screens
 * and the user id. onCreate must run onData before onWebView, because onWebView reads the url,
 * isMarket and childWebViewList that onData sets.
 */
package me.brilelia.blip.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ContextMenu
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import co.ab180.airbridge.Airbridge

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URISyntaxException
import java.net.URL
import java.util.Locale
import java.util.concurrent.ExecutionException

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityInWebBinding
import me.brilelia.blip.dialog.AlarmBottomSheetFinishListener
import me.brilelia.blip.dialog.AlarmBottomSheetFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterMarketCancelDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InWebMoreDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.OpenAlarmEvent
import me.brilelia.blip.listener.WebViewBridgeActionListener
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.WebViewBridgeData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.constants.RequestConstants.Companion.REQUEST_CODE_IN_WEB_PERMISSION
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getVersionName
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setFirebaseAnalyticsByPageBackwardButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPageForwardButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPageRefreshButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByBlipMarketExit
import me.brilelia.blip.util.setFirebaseAnalyticsByBlipMarketEnter
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebasePlayBookPAGE_blings
import me.brilelia.blip.util.setFirebaseAnalyticsByOpenInOtherBrowser
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.progress.ProgressBarAnimation

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The activity is itself the listener for the dialogs it shows and for both JavaScript bridges, so
 * button taps and page messages all end up in its override methods.
 */
class InWebActivity : BaseActivityV2<ActivityInWebBinding>(ActivityInWebBinding::inflate),
    InWebMoreDialogFragment.InWebMoreClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterMarketCancelDialogFragment.ConfirmClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    MarketBridgeListener, WebViewBridgeActionListener, AlarmBottomSheetFinishListener {

    /**
     * When true, onData hides the header and bottom bar, the same as for market pages.
     */
    private var isFullWebView = false
    /**
     * Decided once in onData from the raw url extra. It selects the WebViewClient, the bridge
     * class, the cookie target URL and whether back shows a confirm dialog.
     */
    private var isMarket = false
    /**
     * Set once the load reports 100 and the two second delay has passed; after that, progress
     * updates no longer animate the bar.
     */
    private var isResult = false
    /**
     * The highest progress seen so far. The bar only animates when a new value is larger, so a
     * drop from 60 to 20 during a redirect is ignored.
     */
    private var nowProgress = 0
    /**
     * Assigned in onData and possibly rewritten by languageSetting or by onReceivedError. Its host
     * is the reference for the same-host checks in webViewClient and sendUserId.
     */
    private lateinit var url: String
    /**
     * False switches the main view to a desktop user agent string in onWebView.
     */
    private var isMobile = true

    /**
     * Holds either a network URL from a long-pressed image or a data: URI sent by the page.
     * onImageAfter picks the download path by which format it matches.
     */
    private var imageUrl = ""
    /**
     * Kept only while the permission screen is open, so that onRequestPermissionsResult can pass
     * the page's callback on to onImageAfter after a grant.
     */
    private var imageSaveCallback: () -> Unit = {}

    /**
     * Read lazily and empty when absent. "playBook" suppresses the market exit dialog and forces
     * the unit and user cookies, and "playSystem" logs a playback analytics event.
     */
    private val where: String by lazy {
        intent.getStringExtra("where") ?: ""
    }

    /**
     * PermissionActivity is only a front screen. Only when it returns RESULT_OK is the system
     * permission request made, using the request code that onRequestPermissionsResult filters on.
     */
    private val inWebPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            permissionStorage(this, REQUEST_CODE_IN_WEB_PERMISSION)
        }
    }

    /**
     * Always enabled, so every back press, both hardware and gesture, goes to onBackProcess
     * instead of finishing the activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }
    /**
     * Toggled by the page through the "toggleBack" bridge action. While it is false, back presses
     * are passed to the page as a DOM event.
     */
    private var isEnableSoftBackKey = true

    /**
     * Only the first grant result is checked. A denial picks the same permission per API level as
     * permissionStorageCheck. When the system says no rationale should be shown, as happens after
     * a permanent denial, the toast points the user to the app settings instead.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CODE_IN_WEB_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onImageAfter(imageSaveCallback)
            } else {
                val permission = when {
                    SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
                    SDK_INT >= Build.VERSION_CODES.Q -> Manifest.permission.READ_EXTERNAL_STORAGE
                    else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    // 해당 권한 이용에 대한 진입 막음
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }
    }

    /**
     * EventBus registration from onCreate is undone here before super.onDestroy. The market exit
     * analytics event pairs with the enter event that onData logs.
     */
    override fun onDestroy() {
        if (isMarket) {
            setFirebaseAnalyticsByBlipMarketExit()
        }
        binding.wvMain.loadUrl("")
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Resumes the main WebView's processing that onPause suspended. Any exception from the
     * reflective call is swallowed, and the direct call runs either way.
     */
    override fun onResume() {
        super.onResume()
        try {
            val webView = binding.wvMain
            Class.forName("android.webkit.WebView")
                .getMethod("onResume", null)
                .invoke(webView, null)
        }catch (e:Exception) {}
        binding.wvMain.onResume()
    }

    /**
     * Pauses the main WebView while the activity is in the background. Any exception from the
     * reflective call is ignored before the direct call.
     */
    override fun onPause() {
        super.onPause()
        try {
            val webView = binding.wvMain
            Class.forName("android.webkit.WebView")
                .getMethod("onPause", null)
                .invoke(webView, null)
        }catch (e:Exception) {}
        binding.wvMain.onPause()
    }

    override fun getAssets(): AssetManager {
        return resources.assets
    }

    /**
     * Back is handled in this order: the page itself if it asked to intercept, then the topmost
     * popup's history or closing that popup, then the main view's history, and finally leaving.
     * Because index 0 of childWebViewList is the main view, a size above 1 means a popup is open.
     * For example, with the main view plus one popup that has no history, one back press removes
     * the popup and the next one goes back in the main view.
     */
    fun onBackProcess() {
        if (!isEnableSoftBackKey) {
            // The page gets a receivedBackKeyClick event and decides what to do; native navigation
            // is skipped completely.
            binding.wvMain.evaluateJavascript("window.dispatchEvent(new CustomEvent('receivedBackKeyClick'))") {}
            return
        }
        if (childWebViewList.size > 1) {
            val childWebView = childWebViewList[childWebViewList.size - 1]
            Dlog.e("childWebView.canGoBack(): ${childWebView.canGoBack()}")
            if (childWebView.canGoBack()) {
                childWebView.goBack()
            } else {
                Dlog.e("clMain.removeView")
                binding.clMain.removeView(childWebView)
                childWebViewList.remove(childWebView)
                onWebViewHistory()
            }
        } else {
            if (binding.wvMain.canGoBack()) {
                Dlog.e("wvMain.canGoBack()")
                binding.wvMain.goBack()
            } else {
                // RESULT_OK is set before either way out, so the caller gets it even when the
                // market dialog later ends in confirmClick.
                setResult(RESULT_OK)
                if (isMarket && where != "playBook") {
                    CenterMarketCancelDialogFragment.newInstance(this)
                        .show(supportFragmentManager, "cancel")
                } else {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the WebView is built, so finish and alarm events posted while the page
        // loads are received.
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    /**
     * The order matters: onWebView needs the url and flags from onData, and onClick hooks up
     * buttons on the views that are already set up.
     */
    fun start() {
        onData()
        onWebView()
        onClick()
    }

    private fun onData() {
        url = intent.getStringExtra("url") ?: ""
        isFullWebView = intent.getBooleanExtra("isFullWebView", false)
        // Checked against the raw extra before any scheme prefix is added.
        isMarket = url.contains(getString(R.string.url_market_domain))
        url = if (!url.lowercase(Locale.ROOT).contains("http")) {
            if (isMarket) {
                "https://$url"
            } else {
                "http://$url"
            }
        } else {
            url
        }

        // Market and full-screen pages lose the native header and bottom bar. Only English and
        // Japanese get a language segment inserted into the URL.
        if ((isMarket || isFullWebView)) {
            val language = getLanguage()
            if (language == "en" || language == "ja") {
                languageSetting()
            }
            binding.vHeader.visibility = View.GONE
            binding.clBottom.visibility = View.GONE
        }

        if (isMarket) {
            setFirebaseAnalyticsByBlipMarketEnter(where)
        }

        isMobile = intent.getBooleanExtra("isMobile", true)
        Dlog.e("url: $url, isMobile: $isMobile, isMarket: $isMarket")
        // Created empty here; onWebView then adds the main view as its first entry.
        childWebViewList = ArrayList()
    }

    private fun languageSetting() {
        try {
            val now = getLanguage()

            if (url.split("/").size == 3) {
                url = "$url/$now"
            } else {
                val first = url.indexOf("//")

                val start = url.indexOf("/", first + 2)
                val second = url.substring(start + 1, url.length)
                val path: String
                if (second.length >= 2) {
                    val country = second.substring(0, 2)
                    path = if (country != "en" && country != "ja") {
                        url.substring(0, start + 1) + now + "/" + second
                    } else {
                        url
                    }
                } else {
                    path = url.substring(0, start + 1) + now + "/" + second
                }

                url = path
                Dlog.e("url: $url")
            }
        }catch (e:Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun onWebView() {
        // 쿠키 세팅
        CookieManager.getInstance().removeAllCookies(null)
        // Every cookie is cleared first, so nothing from an earlier screen or session reaches this
        // page. flush writes the emptied store to disk.
        CookieManager.getInstance().flush()

        // In preview mode the page loads with an empty cookie store.
        if (Hawk.get<Boolean>("isPreview", false)) {
            //미리보기 기능에서 호출될 경우 어떠한 쿠키도 적용하지 않는다
        } else {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(binding.wvMain, true)

            // The stored cookie strings are applied to either the market URL or the base URL,
            // never to both, depending on isMarket.
            val cookieList: MutableSet<String>? = Hawk.get("cookie")
            if (cookieList != null) {
                for (cookie in cookieList) {
                    if (isMarket) {
                        cookieManager.setCookie(getString(R.string.url_market), cookie)
                    } else {
                        cookieManager.setCookie(getString(R.string.url_base), cookie)
                    }
                }
            }

            val baseURL = getString(R.string.url_base)
            // Unit and user id cookies are added for the playBook entry point or whenever the
            // target is on the base URL. This assumes "unitData" and the profile are already
            // stored in Hawk.
            if (where == "playBook" || url.contains(baseURL)) {
                val unitId = (Hawk.get("unitData") as ArtistUnitsData).unitId
                val userId = hawkProfile().userId
                cookieManager.setCookie(baseURL,"unitID=$unitId; Domain=.webapp.example;")
                cookieManager.setCookie(baseURL,"userID=$userId; Domain=.webapp.example;")
            }

            // Missing extras default to 0, and 0 means "not sent": each of these cookies below is
            // skipped when its value is 0.
            var userQuestId = intent.getIntExtra("userQuestId",0)
            var point = intent.getIntExtra("point",0)
            var superBlipPoint = intent.getIntExtra("superblipPoint",0)
            var star = intent.getIntExtra("star",0)
            var superBlipStar = intent.getIntExtra("superblipStar",0)

            val challenge: FanLogChallenge? = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("challenge", FanLogChallenge::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("challenge") as? FanLogChallenge
            }
            // The challenge adds a day cookie and a JSON button-state cookie. Both flags default
            // to true, so with only isWriteChallenge=false the cookie value is
            // {"view":true,"write":false}.
            challenge?.let {
                //Day 구분값
                cookieManager.setCookie(getString(R.string.url_base),"challengeDay=${it.day}; Domain=.webapp.example;")
                //버튼 상태값
                val writeState = intent.getBooleanExtra("isWriteChallenge", true)
                val viewState = intent.getBooleanExtra("isViewChallenge", true)
                val buttonStatus = JSONObject()
                buttonStatus.put("view", viewState)
                buttonStatus.put("write", writeState)

                cookieManager.setCookie(getString(R.string.url_base),"challengeButtonStatus=$buttonStatus; Domain=.webapp.example;")
            }

            if (point != 0) {
                cookieManager.setCookie(getString(R.string.url_base),"point=$point; Domain=.webapp.example;")
            }

            if (superBlipPoint != 0) {
                cookieManager.setCookie(getString(R.string.url_base),"superblipPoint=$superBlipPoint; Domain=.webapp.example;")
            }

            if (star != 0) {
                cookieManager.setCookie(getString(R.string.url_base),"star=$star; Domain=.webapp.example;")
            }

            if (superBlipStar != 0) {
                cookieManager.setCookie(getString(R.string.url_base),"superblipStar=$superBlipStar; Domain=.webapp.example;")
            }

            if (userQuestId != 0) {
                cookieManager.setCookie(getString(R.string.url_base),"userQuestId=$userQuestId; Domain=.webapp.example;")
            }
        }

        binding.wvMain.settings.javaScriptEnabled = true
        binding.wvMain.settings.domStorageEnabled = true
        binding.wvMain.isHorizontalScrollBarEnabled = false //스크롤바 안생기게
        binding.wvMain.isVerticalScrollBarEnabled = true
        // LOAD_NO_CACHE makes every navigation and reload go to the network, not to the HTTP
        // cache.
        binding.wvMain.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        binding.wvMain.isHapticFeedbackEnabled = false
        // Lets HTTPS pages load HTTP subresources, which WebView blocks by default.
        binding.wvMain.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        // Together with useWideViewPort, the page is laid out at its viewport width and scaled to
        // fit. Pinch zoom works, but the on-screen zoom buttons are hidden.
        binding.wvMain.settings.loadWithOverviewMode = true
        binding.wvMain.settings.useWideViewPort = true
        binding.wvMain.settings.builtInZoomControls = true
        binding.wvMain.settings.setDisplayZoomControls(false)

        // Gives pages the Airbridge JavaScript interface, using the token from resources.
        Airbridge.setJavascriptInterface(binding.wvMain, getString(R.string.airbridge_web_token))

        // Both settings are needed for WebView to call onCreateWindow when a page uses window.open
        // or target=_blank.
        binding.wvMain.settings.javaScriptCanOpenWindowsAutomatically = true //자바스크립트가 window.open()사용 가능 여부 설정
        binding.wvMain.settings.setSupportMultipleWindows(true) //멀티 윈도우 지원 여부

        if (!isMobile) {
            binding.wvMain.settings.userAgentString = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.135 Safari/537.36 Edge/12.246 BLIP AOS ${getVersionName(this)}"
        }

        // The market client keeps every network URL in the view, while the regular client keeps
        // only links on the starting host and hands the rest to other apps.
        binding.wvMain.webViewClient = if (isMarket) marketWebViewClient else webViewClient

        binding.wvMain.webChromeClient = object : WebChromeClient() {

            //로딩 progress바 설정
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                try {
                    onWebViewHistory()
                    if (!isResult && nowProgress < newProgress) {
                        nowProgress = newProgress
                        val mProgressBarAnimation =
                            ProgressBarAnimation(binding.pbGauge, binding.pbGauge.progress, newProgress * 10)
                        mProgressBarAnimation.duration = 1000
                        binding.pbGauge.startAnimation(mProgressBarAnimation)
                        Thread {
                            try {
                                Thread.sleep(2000)
                                if (newProgress == 100) {
                                    isResult = true
                                    val message = handler.obtainMessage()
                                    handler.sendMessage(message)
                                }
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }.start()
                    }
                } catch (e: Exception) {
                    Dlog.e("e: $e")
                }
            }

            //팝업창 띄우기
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                Dlog.e("1 onCreateWindow 입장")
                val childWebView = WebView(view.context)
                childWebView.settings.javaScriptEnabled = true
                childWebView.settings.domStorageEnabled = true
                childWebView.isHorizontalScrollBarEnabled = false //스크롤바 안생기게
                childWebView.isVerticalScrollBarEnabled = true
                childWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                childWebView.isHapticFeedbackEnabled = false
                childWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

                childWebView.settings.javaScriptCanOpenWindowsAutomatically = true //자바스크립트가 window.open()사용 가능 여부 설정
                childWebView.settings.setSupportMultipleWindows(true) //멀티 윈도우 지원 여부

                childWebView.settings.userAgentString = binding.wvMain.settings.userAgentString

                childWebView.layoutParams = view.layoutParams


                childWebView.webViewClient = marketWebViewClient

                childWebView.webChromeClient = InWebChildWindowClient(this@InWebActivity)

                // 쿠키 세팅
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                cookieManager.setAcceptThirdPartyCookies(childWebView, true)

                binding.clMain.addView(childWebView)
                childWebViewList.add(childWebView)
                onWebViewHistory()

                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = childWebView
                resultMsg.sendToTarget()
                return true
            }

            // Called when page script closes a window. The main view is never removed. The view
            // passed in is taken off the layout, and the last stack entry is popped from the list.
            override fun onCloseWindow(window: WebView) {
                /**
                 * 생성한 WebView를 종료하는 함수입니다.
                 */
                Dlog.e("1 onCloseWindow 입장")
                super.onCloseWindow(window)
                if (window == binding.wvMain) return
                val childWebView = childWebViewList[childWebViewList.size - 1]
                binding.clMain.removeView(window)
                childWebViewList.remove(childWebView)
                onWebViewHistory()
            }

            // The deprecated overload drops the requested orientation and forwards to this
            // client's two-argument onShowCustomView.
            @Deprecated("Deprecated in Java")
            override fun onShowCustomView(
                view: View,
                requestedOrientation: Int,
                callback: WebChromeClient.CustomViewCallback
            ) {
                Dlog.e("1 onShowCustomView 입장")
                onShowCustomView(view, callback)
            }

            // Returns a blank 50x50 ARGB_8888 bitmap as the poster for video elements that have
            // none. If creating it throws, the exception is logged to Crashlytics and the default
            // poster is used.
            override fun getDefaultVideoPoster(): Bitmap? {
                /**
                 * This function is used to resolve the lack of Posterimage
                 */
                var result: Bitmap? = null

                try {
                    result = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().log(e.toString())
                    result = super.getDefaultVideoPoster()
                }

                return result
            }

        }

        // Long-press image saving and the general bridge exist only for non-market pages. Market
        // pages get MarketWebViewBridge under the same JavaScript name, so page code calls
        // window.WebViewBridge in both cases.
        if (!isMarket) {
            registerForContextMenu(binding.wvMain)
            binding.wvMain.addJavascriptInterface(WebViewBridge(this, this), "WebViewBridge")
        } else {
            binding.wvMain.addJavascriptInterface(MarketWebViewBridge(supportFragmentManager, this, this), "WebViewBridge")
        }

        // The main view becomes index 0 of the stack, which is what the size > 1 checks in the
        // back and previous handlers rely on.
        childWebViewList.add(binding.wvMain)

        binding.wvMain.settings.userAgentString = binding.wvMain.settings.userAgentString + " BLIP AOS ${getVersionName(this)}"

        // Loaded only after cookies, clients, bridges and the user agent are all in place, so the
        // first request already carries them.
        binding.wvMain.loadUrl(url)

        // Playback analytics for the playSystem entry point. bling defaults to "0" and
        // artistUnitId to -1 when the extras are missing.
        if (where == "playSystem") {
            //재생 분석이벤트
            val bling = intent.getStringExtra("bling") ?: "0"
            val artistUnitId = intent.getIntExtra("artistUnitId", -1)
            val artistUnitName = intent.getStringExtra("artistUnitName")
            setFirebasePlayBookPAGE_blings(artistUnitId, artistUnitName ?: "", bling)
        }
    }

    /**
     * Called from the bridge thread with the page's "toggleBack" state; onBackProcess reads it on
     * the next back press.
     */
    override fun backKeyState(isEnable: Boolean) {
        isEnableSoftBackKey = isEnable
    }

    /**
     * Reads the challenge from the launching intent again. When the intent has none, the bridge
     * request does nothing.
     */
    override fun openChallengeAllFanlogList() {
        val challenge: FanLogChallenge? = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("challenge", FanLogChallenge::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("challenge") as? FanLogChallenge
        }
        challenge?.let {
            val intent = Intent(this, ChallengeDayAllListActivity::class.java)
            intent.putExtra("goal", it.goal)
            intent.putExtra("challengeId", it.id)
            startActivity(intent)
        }
    }

    /**
     * finish only schedules the close, so the write screen still starts, and this screen is gone
     * when the user comes back.
     */
    override fun openChallengeStart() {
        val challenge: FanLogChallenge? = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("challenge", FanLogChallenge::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("challenge") as? FanLogChallenge
        }
        challenge?.let {
            finish()
            val intent = Intent(this, FanLogWriteActivity::class.java)
            intent.putExtra("fanLogChallenge", it)
            startActivity(intent)
        }
    }

    /**
     * The client for non-market pages. API 24 and later call the WebResourceRequest overload
     * first; its super call in WebViewClient delegates to the string overload below, so most links
     * end up there.
     */
    private val webViewClient = object : WebViewClient() {

        @Suppress("DEPRECATION")
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Dlog.e("1 shouldOverrideUrlLoading url: $url")
            if (url.startsWith("intent://")) {
                Dlog.e("intent://")
                val intent = try { parseWebIntent(url) } catch (e: URISyntaxException) { return true }
                val packageName = intent.`package`
                Dlog.e("packageName : $packageName")
                if (packageName != null) {
                    try {
                        if (packageManager.getLaunchIntentForPackage(packageName) != null) {
                            startActivity(intent)
                        } else {
                            val marketIntent = Intent()
                            marketIntent.action = ACTION_VIEW
                            marketIntent.data = Uri.parse("market://details?id=$packageName")
                            startActivity(marketIntent)
                        }
                    } catch (e: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                ACTION_VIEW,
                                Uri.parse(
                                    "https://play.google.com/store/apps/details?id=$packageName"
                                )
                            )
                        )
                    }
                }
                return true
            } else if (url.startsWith("market://")) {
                Dlog.e("market://")
                try {
                    val intent = parseWebIntent(url)
                    intent?.let {
                        startActivity(it)
                    }
                } catch (e: ActivityNotFoundException) {
                    val id = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).data?.getQueryParameter("id") ?: ""
                    if (id.isNotEmpty()) {
                        val intent = Intent(ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id"))
                        startActivity(intent)
                    }
                }
                return true
            } else if ((url.startsWith("https://") || url.startsWith("http://")) && Uri.parse(url).host.equals(Uri.parse(this@InWebActivity.url).host, true)) {
                return false
            } else {
                Dlog.e("https:// http://")
                val intent = try { parseWebIntent(url) } catch (e: URISyntaxException) { return true }
                val packageName = intent.`package`
                Dlog.e("packageName : $packageName")
                try {
                    if (packageName != null) {
                        if (packageManager.getLaunchIntentForPackage(packageName) != null) {
                            startActivity(intent)
                        } else {
                            val marketIntent = Intent()
                            marketIntent.action = ACTION_VIEW
                            marketIntent.data = Uri.parse("market://details?id=$packageName")
                            startActivity(marketIntent)
                        }
                    } else if (url != "about:blank") {
                        val viewIntent = Intent(ACTION_VIEW)
                        viewIntent.data = Uri.parse(url)
                        startActivity(viewIntent)
                    }
                } catch (e: ActivityNotFoundException) {
                    packageName?.let {
                        val playIntent = Intent(ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$it"))
                        startActivity(playIntent)
                    }
                }
                return true
            }
        }

        // For intent: URLs the target app opens when it resolves; otherwise the
        // browser_fallback_url extra loads in this view. Parse errors and intents that have no
        // fallback fall through to the string overload by way of super.
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            Dlog.e("1 shouldOverrideUrlLoading request.url: ${request.url}")
            if (request.url.scheme == "intent") {
                try {
                    val intent = parseWebIntent(request.url.toString())
                    // 앱이 설치되어 있는지 확인하고 앱 실행
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                        return true
                    }
                    // 앱이 설치되어 있지 않은 경우 폴백 URL 처리
                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                    if (fallbackUrl != null) {
                        view.loadUrl(fallbackUrl)
                        return true
                    }
                } catch (e: URISyntaxException) {
                    Dlog.e("Invalid intent request: $e")
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            // http 주소 로드에 실패하면 https로 바꿈
            if (failingUrl != null && failingUrl.startsWith("http://")) {
                val httpsUrl = failingUrl.replace("http://", "https://")
                binding.wvMain.loadUrl(httpsUrl)
                if (url == failingUrl) {
                    url = httpsUrl
                }
            }
        }

    }

    /**
     * Used for market pages and for every popup window. http(s), data-free network URLs and
     * javascript: URLs load in place. intent: goes to startSchemeIntent, and any other scheme is
     * offered to ACTION_VIEW. Any exception, such as no app for the scheme, returns false, and the
     * WebView then tries to load the URL itself.
     */
    val marketWebViewClient: WebViewClient = object : WebViewClient() {

        @Suppress("DEPRECATION")
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Dlog.e("2 shouldOverrideUrlLoading url: $url")
            if (URLUtil.isNetworkUrl(url) || URLUtil.isJavaScriptUrl(url)) {
                // This is my web site, so do not override; let my WebView load the page
                return false
            }
            // Otherwise allow the OS to handle it
            val hasLoaded = try {
                val uri = Uri.parse(url)
                when (uri.scheme) {
                    "intent" -> {
                        startSchemeIntent(url)
                    }
                    else -> {
                        startActivity(Intent(ACTION_VIEW, uri))
                        true
                    }
                }
            } catch (e: Exception) {
                false
            }

            return hasLoaded
        }

        /**
         * Handle schemes () from url
         * @param url The scheme loaded by WebView
         * @return true if an activity was started for the url, otherwise false.
         */
        private fun startSchemeIntent(url: String): Boolean {
            val schemeIntent: Intent = try {
                parseWebIntent(url)
            } catch (e: URISyntaxException) {
                return false
            }

            return try {
                startActivity(schemeIntent)
                true
            } catch (e: ActivityNotFoundException) {
                val packageName = schemeIntent.getPackage()
                if (!packageName.isNullOrBlank()) {
                    try {
                        startActivity(Intent(ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    } catch (e: ActivityNotFoundException) {
                        val intent = Intent(ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                        startActivity(intent)
                    }
                    return true
                }
                false
            }
        }

    }

    /**
     * Created with the activity; the progress threads post their completion message through it.
     */
    private val handler = NonLeakHandler(this)

    /**
     * The parsed intent can only reach activities that accept BROWSABLE. Clearing component and
     * selector means resolution goes through action and data, never through a class named in the
     * URI.
     */
    private fun parseWebIntent(uri: String): Intent {
        val intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        return intent
    }

    /**
     * Runs on the main looper, so view changes are allowed. The weak reference lets a pending
     * message find the activity gone instead of keeping it alive. Any message hides the progress
     * bar.
     */
    private class NonLeakHandler(act : InWebActivity) : Handler(Looper.getMainLooper()) {
        private val ref: WeakReference<InWebActivity> = WeakReference(act)
        override fun handleMessage(msg: Message) {
            val activity = ref.get()
            if (activity != null) {
                //로딩 완료 후 진행바를 삭제합니다.
                try {
                    activity.binding.pbGauge.visibility = View.GONE
                } catch (e: Exception) {
                    Dlog.e("e: $e")
                }
            }
        }
    }

    /**
     * Uses the same stack logic as onBackProcess, but never asks the page, never finishes the
     * screen, and always logs the analytics event.
     */
    private var onClickVPrev = View.OnClickListener {
        if (childWebViewList.size > 1) {
            val childWebView = childWebViewList[childWebViewList.size - 1]
            if (childWebView.canGoBack()) {
                childWebView.goBack()
            } else {
                binding.clMain.removeView(childWebView)
                childWebViewList.remove(childWebView)
                onWebViewHistory()
            }
        } else {
            if (binding.wvMain.canGoBack()) {
                binding.wvMain.goBack()
            }
        }

        setFirebaseAnalyticsByPageBackwardButtonPressed()
    }

    /**
     * Forward and refresh act only on the main view, even while a popup is on top.
     */
    private var onClickVNext = View.OnClickListener {
        binding.wvMain.goForward()
        setFirebaseAnalyticsByPageForwardButtonPressed()
    }

    private var onClickVRefresh = View.OnClickListener {
        binding.wvMain.reload()
        setFirebaseAnalyticsByPageRefreshButtonPressed()
    }

    /**
     * The chosen item comes back through moreShareClick, moreOtherClick or moreReportClick.
     */
    private var onClickIvMore = View.OnClickListener {
        val dialog = InWebMoreDialogFragment.newInstance(false, this)
        dialog.show(supportFragmentManager, "radar_content_more")
    }

    /**
     * A stack of open WebViews. Index 0 is the main view once onWebView has run, and each popup is
     * appended and removed from the end.
     */
    internal lateinit var childWebViewList: ArrayList<WebView>

    private var alarmBottomSheet: AlarmBottomSheetFragment? = null

    /**
     * Created on first use and reused after that, so opening it more than once shows the same
     * fragment. Its arguments come from intent extras that default to 0 or "", and this activity
     * receives alarmBottomSheetFinish.
     */
    private fun getAlarmBottomSheet(): AlarmBottomSheetFragment {
        if (alarmBottomSheet == null) {
            alarmBottomSheet = AlarmBottomSheetFragment()
            val questType = intent.getStringExtra("questType") ?: ""
            val unitId = intent.getIntExtra("unitId", 0)
            val userQuestId = intent.getIntExtra("userQuestId", 0)
            val bundle = bundleOf(
                "unitId" to unitId,
                "userQuestId" to userQuestId,
                "questType" to questType
            )
            alarmBottomSheet?.arguments = bundle
            alarmBottomSheet?.listener = this
        }
        return alarmBottomSheet!!
    }

    /**
     * The sheet is dismissed allowing state loss, since the activity finishes right after.
     */
    override fun alarmBottomSheetFinish() {
        getAlarmBottomSheet().dismissAllowingStateLoss()
        finish()
    }

    /**
     * Previous is highlighted when the main view has history or any popup is open. Next reflects
     * only the main view's forward history.
     */
    fun onWebViewHistory() {
        binding.ivPrev.isSelected = binding.wvMain.canGoBack() || childWebViewList.size > 1
        binding.ivNext.isSelected = binding.wvMain.canGoForward()
    }

    /**
     * Registered only for non-market main views. The hit test's extra is the image source, either
     * a URL or a data: URI. When it is null, the earlier imageUrl stays and the dialog still
     * opens.
     */
    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val hitTestResult = binding.wvMain.hitTestResult
        // 이미지를 길게 누른 경우 저장 다이얼로그를 띄운다
        if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE ||
            hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
        ) {
            hitTestResult.extra?.let {
                imageUrl = it
            }
            onImageSaveDialog()
        }
    }

    /**
     * ivBack finishes straight away and skips onBackProcess's history and dialog handling. In
     * close-button mode the icon changes and the more menu is hidden.
     */
    private fun onClick() {
        binding.ivBack.setOnClickListener { finish() }

        if (intent.getBooleanExtra("isNeedCloseButton", false)) {
            binding.ivBack.setImageResource(R.drawable.blip_popupbar_close)
            binding.ivMore.visibility = View.GONE
        } else {
            binding.ivBack.setImageResource(R.drawable.blip_subbar_back)
            binding.ivMore.visibility = View.VISIBLE
        }

        binding.ivMore.setOnBlockClick(onClickIvMore)
        binding.vPrev.setOnBlockShortClick(onClickVPrev)
        binding.vNext.setOnBlockShortClick(onClickVNext)
        binding.vRefresh.setOnBlockShortClick(onClickVRefresh)
    }

    /**
     * Shares url, which is the starting address after any rewrite, not the page currently shown.
     */
    override fun moreShareClick() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(intent, "Blip"))
    }

    /**
     * The current page URL is checked against installed activities with MATCH_DEFAULT_ONLY before
     * it is started; a toast shows when there are none. The analytics event is logged either way.
     */
    override fun moreOtherClick() {
        val intent = Intent(ACTION_VIEW, Uri.parse(binding.wvMain.url))
        val flags = PackageManager.MATCH_DEFAULT_ONLY
        val list = packageManager.queryIntentActivities(intent, flags)
        if (list.isNotEmpty()) {
            startActivity(intent)
        } else {
            runOnUiThread {
                onToastCustom(getString(R.string.str_main_toast_no_browser))
            }
        }
        setFirebaseAnalyticsByOpenInOtherBrowser()
    }

    override fun moreReportClick() {

    }

    /**
     * Comes from the long-press dialog and uses the default empty callback, so the page is not
     * notified.
     */
    override fun imageSaveClick() {
        permissionStorageCheck()
    }

    override fun imageSaveAllClick() {

    }

    override fun imageSaveCancelClick() {
        setFirebaseAnalyticsBySHEET_SaveImage("cancel", "inAppBrowser", 0L)
    }

    /**
     * Preview mode shows the login dialog and stops. API 33 and later need READ_MEDIA_IMAGES, API
     * 29 to 32 READ_EXTERNAL_STORAGE, and older versions WRITE_EXTERNAL_STORAGE. When the
     * permission is missing, the callback is kept and the flow continues in
     * onRequestPermissionsResult after PermissionActivity.
     */
    private fun permissionStorageCheck(callback: () -> Unit = {}) {
        if (onPreviewCheck()) {
            return
        }

        val permission = when {
            SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
            SDK_INT >= Build.VERSION_CODES.Q -> Manifest.permission.READ_EXTERNAL_STORAGE
            else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
        }

        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(this, PermissionActivity::class.java)
            imageSaveCallback = callback
            inWebPermission.launch(intent)
        } else {
            onImageAfter(callback)
        }
    }

    /**
     * A network URL gets its extension from the response headers on a background thread, and this
     * path never runs the callback. A data: URI gets its extension from its MIME subtype, and an
     * unsupported subtype saves nothing. The toast covers only exceptions thrown before a thread
     * starts. The sheet analytics event is logged in every case.
     */
    private fun onImageAfter(callback: () -> Unit = {}) {
        try {
            if (URLUtil.isValidUrl(imageUrl)) {
                Thread { getImageExtension() }.start()
                setFirebaseAnalyticsBySaveImage("longPress", "inAppBrowser", 0L)
            } else if (isValidBase64Image(imageUrl)) {
                val extension = getExtensionFromBase64(imageUrl)
                extension?.let {
                    Thread { downloadImage(it, callback) }.start()
                }
            }
        } catch (e: Exception) {
            Toast.makeText(this, "존재하지 않는 사진입니다", Toast.LENGTH_LONG).show()
        }
        setFirebaseAnalyticsBySHEET_SaveImage("saveImage", "inAppBrowser", 0L)
    }

    /**
     * Returns whether the Hawk "isPreview" flag is set. When it is, the login dialog is shown as a
     * side effect.
     */
    private fun onPreviewCheck() : Boolean {
        val isPreview = Hawk.get("isPreview", false)
        if (isPreview) {
            CenterLoginOtherDialogFragment.newInstance(this)
                .show(supportFragmentManager, "login_other_simple")
        }
        return isPreview
    }

    /**
     * Reached from the market cancel dialog and from the bridge's forceCloseMarket action.
     */
    override fun confirmClick() {
        finish()
    }

    override fun loginClick(deepLinkUri: String) {
        startActivity(Intent(this, LoginOtherActivity::class.java))
    }

    /**
     * Both subscribers run on the main thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarm(event: OpenAlarmEvent) {
        openAlarm()
    }

    private fun onImageSaveDialog() {
        val dialog = ImageDownloadDialogFragment.newInstance(false, this)
        dialog.show(supportFragmentManager, "download")
    }

    /**
     * Blocks on network I/O, so it is started on its own thread. Reading headerFields sends the
     * request. The extension defaults to ".jpg" and becomes ".gif" when any header value contains
     * ".gif" or "/gif", such as a Content-Type of image/gif.
     */
    fun getImageExtension() {
        val conn = URL(imageUrl).openConnection()
        val headerFields = conn.headerFields
        (conn as? HttpURLConnection)?.disconnect()
        var ext = ".jpg"
        for (name in headerFields.keys) {
            for (value in headerFields[name]!!) {
                if (value.contains(".gif") || value.contains("/gif")) {
                    ext = ".gif"
                }
            }
        }
        val imageUrlList = ArrayList<String>()
        val extensionList = ArrayList<String>()
        imageUrlList.add(imageUrl)
        extensionList.add(ext)
        getImageDownload(imageUrlList, extensionList)
    }

    /**
     * submit().get() blocks, so this runs on the caller's background thread. Each image has 60
     * seconds. Failures are only logged, and the success toast shows only when every item was
     * saved; for example, 1 saved out of 1 shows it, and 0 of 1 stays silent.
     */
    private fun getImageDownload(imageUrlList: ArrayList<String>, extensionList: ArrayList<String>) {
        GlideApp.with(this).run {
            var savedCount = 0
            for (i in imageUrlList.indices) {
                val imageUrl = imageUrlList[i]
                val ext = extensionList[i]
                try {
                    val file = downloadOnly().load(imageUrl).timeout(60000).submit().get()
                    downloadFileStorage(this@InWebActivity, file, ext)
                    savedCount++
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                    Dlog.e("ExecutionException")
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    Dlog.e("InterruptedException")
                } catch (e: IOException) {
                    e.printStackTrace()
                    Dlog.e("IOException")
                } catch (e: Exception) {
                    e.printStackTrace()
                    Dlog.e("Exception: $e")
                }
            }
            if (savedCount == imageUrlList.size) runOnUiThread {
                onToastCustom(getString(R.string.str_main_toast_image_save))
            }
        }
    }

    /**
     * The whole string must match: a letters-only subtype, then any payload without a double
     * quote. "data:image/png;base64,AAAA" matches, while "data:image/svg+xml;base64,AAAA" does
     * not.
     */
    private fun isValidBase64Image(base64Data: String): Boolean {
        val pattern = "^data:image/([a-zA-Z]*);base64,([^\"]*)$"
        return Regex(pattern).matches(base64Data)
    }

    /**
     * Maps the subtype to a file extension, with both jpg and jpeg becoming ".jpg". A subtype such
     * as tiff gives null, and onImageAfter then skips the download.
     */
    private fun getExtensionFromBase64(base64Str: String): String? {
        val regex = Regex("^data:image/(\\w+);base64,")
        return regex.find(base64Str)?.groups?.get(1)?.value?.let { mime ->
            when (mime) {
                "jpg", "jpeg" -> ".jpg"
                "png" -> ".png"
                "gif" -> ".gif"
                "bmp" -> ".bmp"
                "webp" -> ".webp"
                else -> null
            }
        }
    }

    /**
     * Glide loads the data: URI in imageUrl and blocks until it is done. The callback runs on the
     * UI thread only after the file is stored, and a failure only prints the stack trace.
     */
    private fun downloadImage(extension: String, callback: () -> Unit = {}) {
        try {
            val myFile = GlideApp.with(this)
                .downloadOnly()
                .load(imageUrl)
                .submit()
                .get()
            downloadFileStorage(this, myFile, extension)
            runOnUiThread {
                callback()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * contentId is converted with toLong. unitId comes from Hawk and defaults to 0, and the report
     * type is always "cheering".
     */
    override fun openReport(contentId: String) {
        val unitId = Hawk.get("unitId", 0)
        val intent = Intent(this, ReportActivity::class.java)
        intent.putExtra("id", contentId.toLong())
        intent.putExtra("unitId", unitId)
        intent.putExtra("type", "cheering")
        startActivity(intent)
    }

    override fun closeWebView() {
        finish()
    }

    /**
     * The page's data replaces imageUrl before the permission check. On success the callback
     * reaches downloadImageSuccess, which notifies the page.
     */
    override fun downloadWebViewImage(base64Image: String, callback: () -> Unit) {
        imageUrl = base64Image
        permissionStorageCheck(callback)
    }

    /**
     * Sends a receivedDownloadImageState event with isSuccess true, but only while the binding
     * exists.
     */
    override fun downloadImageSuccess() {
        if (checkBinding()) {
            binding.wvMain.evaluateJavascript("window.dispatchEvent(new CustomEvent('receivedDownloadImageState', { detail: { 'isSuccess': true } }))") {}
        }
    }

    data class JavaScriptDownloadData(val isSuccess: Boolean = true)

    /**
     * The argument is JSON such as {"detail":{"sessionID":"abc"}}. Gson serializes detail by its
     * runtime class, and the session id defaults to "" when none is stored.
     */
    override fun sendSessionID() {
        val sessionId = Hawk.get<String>("sessionId", "")
        binding.wvMain.loadUrl("javascript:receivedSessionIDFromNative(${Gson().toJson(JavaScriptDataBody(JavaScripSessionData(sessionId)))})")
    }

    data class JavaScripUserIdData(
        val userID: String
    )

    /**
     * Called from the bridge's background thread, so the view is read only inside runOnUiThread.
     * The id is sent only when the shown page's host equals url's host, ignoring case; a
     * popup-free page that has moved to another host gets nothing.
     */
    override fun sendUserId() {
        val userId = (Hawk.get("loginData") as LoginData).id
        runOnUiThread {
            if (!Uri.parse(binding.wvMain.url ?: "").host.equals(Uri.parse(url).host, true)) return@runOnUiThread
            binding.wvMain.loadUrl("javascript:receivedUserID(${Gson().toJson(JavaScriptDataBody(JavaScripUserIdData(userId)))})")
        }
    }

    data class JavaScripSessionData(
        val sessionID: String
    )

    data class JavaScriptDataBody(
        val detail: Any
    )

    /**
     * Reached both from the page bridge and from OpenAlarmEvent on EventBus, and both show the
     * same cached sheet.
     */
    override fun openAlarm() {
        getAlarmBottomSheet().show(supportFragmentManager, "alarmQuest")
    }

    /**
     * Reads the AlarmData stored under "alarmData" plus the user id and sends its isEnabled value
     * to the page as isAgree.
     */
    override fun receivedAlarmState() {
        val value = "window.dispatchEvent(new CustomEvent('receivedAlarmState', { detail: { 'isAgree': ${(Hawk.get("alarmData${hawkProfile().userId}") as AlarmData).isEnabled} } }))"
        binding.wvMain.evaluateJavascript(value) {}
    }

    /**
     * A black frame that consumes every touch it receives, so nothing underneath reacts.
     */
    private class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }

        init {
            setBackgroundColor(ContextCompat.getColor(ctx, android.R.color.black))
        }
    }

    /**
     * Called by page script on a background thread. The JSON string is parsed into
     * WebViewBridgeData, and unknown actions are ignored. closeMarket asks for confirmation, while
     * forceCloseMarket closes right away through confirmClick.
     */
    class MarketWebViewBridge(
        private val fragmentManager: FragmentManager,
        private val listener: CenterMarketCancelDialogFragment.ConfirmClickListener, //닫기 실행용
        private val marketListener: MarketBridgeListener
    ) {

        @JavascriptInterface
        fun showMessage(data: String) {
            val bridgeData = Gson().fromJson(data, WebViewBridgeData::class.java)
            when (bridgeData.action) {
                "closeMarket" -> {
                    CenterMarketCancelDialogFragment.newInstance(listener)
                        .show(fragmentManager, "cancel")
                }
                "forceCloseMarket" -> {
                    listener.confirmClick()
                }
                "sendUserID" -> {
                    marketListener.sendUserId()
                }
            }
        }

        /**
         * Handles only sendUserID, the same as the branch in showMessage.
         */
        @JavascriptInterface
        fun sendData(data: String) {
            val bridgeData = Gson().fromJson(data, WebViewBridgeData::class.java)
            when (bridgeData.action) {
                "sendUserID" -> {
                    marketListener.sendUserId()
                }
            }
        }
    }

    /**
     * The bridge for non-market pages. Each action string maps to one listener call on the
     * activity, and unknown actions do nothing.
     */
    class WebViewBridge(
        private val listener: WebViewBridgeActionListener,
        private val marketListener: MarketBridgeListener
    ){

        @JavascriptInterface
        fun sendData(data: String) {
            val bridgeData = Gson().fromJson(data, WebViewBridgeData::class.java)
            when (bridgeData.action) {
                "report" -> {
                    listener.openReport(bridgeData.contentId)
                }
                "toggleBack" -> {
                    listener.backKeyState(bridgeData.state)
                }
                "downloadImage" -> {
                    // A missing image becomes "", which matches neither the URL nor the data:
                    // format, so nothing is saved and no success event is sent.
                    listener.downloadWebViewImage(bridgeData.image ?: "") {
                        listener.downloadImageSuccess()
                    }
                }
                "close" -> listener.closeWebView()
                "sendUserID" -> {
                    marketListener.sendUserId()
                }
                "challengeStart" -> {
                    listener.openChallengeStart()
                }
                "challengeFanlogList" -> {
                    listener.openChallengeAllFanlogList()
                }
                "openAlarm" -> {
                    listener.openAlarm()
                }
            }
        }
    }

}
