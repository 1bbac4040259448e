/*
 * Shows one radar item's web page in a WebView, with toolbar actions for marking (archiving),
 * sharing, reporting, translating and saving long-pressed images. start() runs onData (reads the
 * RadarsData extra and the login flags stored in Hawk), then onWebView (sets up and loads the
 * page) and onClick, then creates RadarDetailPresenter and asks it for the item and its share URL.
 * The presenter answers through RadarDetailContract.View callbacks such as radarNext, shareUrlNext
 * and contentMarkNext. Actions that need an account go through onActionCheck, which either returns
 * ACTION_OK or opens a login, follow or registration step. The mark state lives in data.myPinState
 * and is mirrored on ivMark and lavMark, both directly and through EventBus events that this
 * activity also subscribes to.
 */
package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.view.ContextMenu
import android.view.MotionEvent
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.bumptech.glide.RequestManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URISyntaxException
import java.net.URL
import java.util.concurrent.ExecutionException
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityRadarDetailBinding
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InWebMoreDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.PinRefreshEvent
import me.brilelia.blip.eventbus.RadarDetailEvent
import me.brilelia.blip.eventbus.RadarDetailMarkEvent
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.presenter.RadarDetailPresenter
import me.brilelia.blip.presenter.contract.RadarDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.constants.ActionConstants
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.getRadarParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.onReview
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByOpenInOtherBrowser
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_RadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByPageBackwardButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPageForwardButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPageRefreshButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setReviewRadarDetailCount
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.progress.ProgressBarAnimation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RadarDetailActivity : BaseActivityV2<ActivityRadarDetailBinding>(ActivityRadarDetailBinding::inflate),
    RadarDetailContract.View,
    InWebMoreDialogFragment.InWebMoreClickListener,
    MarkArchiveClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    /**
     * Starts as the Hawk value "unitId" and is replaced in onData by the intent data's unitId when
     * that is above zero. Presenter calls, analytics events and deep links all use it.
     */
    private var unitId = 0
    private var isLogin = false
    /**
     * The login flags are read from Hawk in onData, and together they decide which branch
     * onActionCheck takes.
     */
    private var isSocialLogin = false
    private var isPreview = false

    /**
     * Read from the intent and only passed on to ArchiveFullActivity.
     */
    private var isHot = false
    private var contentId: Long = 0
    private var url: String = ""
    /**
     * Set from the WebView hit test when an image is long-pressed. The save path then reads it on
     * a background thread.
     */
    private var imageUrl: String = ""
    /**
     * Stays empty until shareUrlNext delivers a non-null URL. While it is empty, moreShareClick
     * shows an error toast instead of sharing.
     */
    private var shareUrl: String = ""
    /**
     * Assigned in onData from the intent extra and replaced by the server copy in radarNext.
     */
    private lateinit var data: RadarsData

    /* 웹 */
    private var nowProgress = 0
    /**
     * nowProgress holds the highest page progress (0 to 100) animated so far. isResult turns true
     * two seconds after a progress of 100, and from then on onProgressChanged stops animating the
     * gauge. Neither value is reset elsewhere in this class.
     */
    private var isResult = false

    private lateinit var presenter: RadarDetailPresenter

    private lateinit var profile: Profile
    /**
     * Set once radarNext has delivered the server data.
     */
    private var isFirstApi = false
    /**
     * Set by the first tap on the mark button. Once it is true, markRunnable no longer plays the
     * mark animation.
     */
    private var isFirstMarkClick = false

    /**
     * Handles request code 11001, the code passed to permissionStorage after PermissionActivity
     * returns RESULT_OK. A grant continues the image save through onImageAfter. On denial, it
     * checks the same SDK-dependent permission chosen in permissionStorageCheck.
     * shouldShowRequestPermissionRationale returns false when the system will no longer show the
     * prompt, and only then does a toast point the user to the app's permission settings.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            11001 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onImageAfter()
                } else {
                    val sysPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, sysPermission)) {
                        onToastCustom("앱 > 권한에서 변경할 수 있어요")
                    }
                }
            }
        }
    }

    /**
     * Tears down in this order: stops EventBus delivery, clears the presenter's subscriptions,
     * drops a pending markRunnable so it cannot touch the binding later, and blanks the WebView.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        markHandler.removeCallbacks(markRunnable)
        binding.wvMain.loadUrl("")
        // shareReceiver is registered only after a share has started, so unregistering throws when
        // it never was. That exception is ignored.
        try {
            unregisterReceiver(shareReceiver)
        } catch (_: Exception) {}
        onReview(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        try {
            // Resumes the page processing that onPause paused. The same public method is called by
            // reflection and then directly, and a failure of the reflective call is ignored.
            Class.forName("android.webkit.WebView").getMethod("onResume", null).invoke(binding.wvMain, null);
        } catch (ignored: Exception) { }
        binding.wvMain.onResume()
    }

    override fun onPause() {
        super.onPause()
        try {
            Class.forName("android.webkit.WebView").getMethod("onPause", null).invoke(binding.wvMain, null);
        } catch (ignored: Exception) { }
        binding.wvMain.onPause()
    }

    override fun getAssets(): AssetManager {
        return resources.assets
    }

    /**
     * System back first walks the WebView's own history, and only when there is no earlier page
     * does it close the activity. Example: after following two links, two backs return to the
     * first page and a third back calls finish().
     */
    fun onBackProcess() {
        if (binding.wvMain.canGoBack()) {
            binding.wvMain.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens before start() so that events posted while data loads reach the
        // subscribers below. onDestroy undoes it.
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    /**
     * Shows the quest completion popup whenever the presenter's completeQuestPopup emits. It needs
     * the presenter, so it runs at the end of start().
     */
    private fun setObserve() {
        presenter.completeQuestPopup.observe(this) { quest ->
            questCompletePopup(quest)
        }
    }

    /**
     * The order matters: onData fills unitId, contentId and url before onWebView loads url and
     * before the presenter requests the item and share URL with those ids.
     */
    override fun start() {
        onData()
        onWebView()
        onClick()
        presenter = RadarDetailPresenter(this)
        presenter.view = this
        presenter.radar(unitId, contentId)
        presenter.shareUrl(unitId, 300, contentId)
        setObserve()
    }

    /* Data */
    private fun onData() {
        // The stored unitId is only a fallback, kept below unless the intent data carries a unitId
        // above zero.
        unitId = Hawk.get("unitId", 0)

        // API 33 added the typed getParcelableExtra. Older releases use the deprecated untyped
        // form with an as? cast, which yields null for a missing extra or one of another type.
        val intentData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", RadarsData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("data") as? RadarsData
        }
        if (intentData != null) {
            data = intentData
            Dlog.e("data: " + data)

            url = data.path
            if (url.startsWith("http://")) {
                url = url.replace("http://", "https://")
            }

            // Example: Hawk holds 5 and the extra's unitId is 0, so unitId stays 5. An extra
            // unitId of 7 replaces it with 7.
            unitId = if (intentData.unitId > 0) {
                intentData.unitId
            } else unitId

            profile = hawkProfile()
            contentId = data.contentId
            isSocialLogin = Hawk.get("isSocialLogin", false)
            isPreview = Hawk.get("isPreview", false)
            isLogin = Hawk.get("isLogin", false)
            isHot = intent.getBooleanExtra("isHot", false)
            val where = intent.getStringExtra("where") ?: ""

            // Shows the mark state carried by the intent data; radarNext later redraws it with the
            // server copy.
            onDataSet()
            binding.cmtv.setListener(this)

            // The translate button is hidden for sources 6 and 53, and other sources keep it.
            when (data.source) {
                6, 53 -> {
                    binding.ivTranslate.visibility = View.GONE
                }
            }

            setFirebaseAnalyticsByPAGE_RadarDetail(data.source, contentId, where, unitId)
            setReviewRadarDetailCount()
        } else {
            finish()
        }
    }

    /* Data Set */
    private fun onDataSet() {
        // A pinned item (myPinState 1) shows the selected ivMark and hides lavMark. Any other
        // value hides ivMark and shows lavMark, so exactly one of the two is visible.
        binding.ivMark.isSelected = data.myPinState == 1
        binding.ivMark.visibility = if (data.myPinState == 1) View.VISIBLE else View.INVISIBLE
        binding.lavMark.visibility = if (data.myPinState == 1) View.INVISIBLE else View.VISIBLE
    }

    /* Hides the progress gauge once loading has finished */
    private class NonLeakHandler(act: RadarDetailActivity) : Handler(Looper.getMainLooper()) {
        /**
         * Held weakly so that a message still queued after the activity is gone does not keep it
         * alive; handleMessage then does nothing.
         */
        private val ref = WeakReference(act)
        /**
         * Runs on the main looper, so it may touch views. The message content is ignored, and any
         * message hides the gauge.
         */
        override fun handleMessage(msg: Message) {
            ref.get()?.run {
                try {
                    binding.pbGauge.visibility = View.GONE
                } catch (e : Exception) {
                    Dlog.e("e: $e")
                }
            }
        }
    }

    /* Webview */
    private fun onWebView() {
        // Configures the WebView, installs both clients and finally loads url. JavaScript and DOM
        // storage are enabled for the page.
        binding.wvMain.run {
            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = true
            isHapticFeedbackEnabled = false
            settings.run {
                mixedContentMode = 0
                // A wide viewport with overview mode fits the page width to the screen. Pinch zoom
                // is on, with the on-screen zoom buttons hidden.
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = true
                displayZoomControls = false
            }
            webViewClient = object : WebViewClient() {

                @Suppress("DEPRECATION", "OverridingDeprecatedMember")
                /* 외부 Scheme Open */
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Dlog.e("shouldOverrideUrlLoading: $url")
                    // Returning true keeps the WebView from loading the URL. Only http and https
                    // return false and load in place; every other scheme is turned into an Intent
                    // and handed to another app.
                    when {
                        url.startsWith("intent://") -> {
                            val intent = try {
                                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            } catch (e: URISyntaxException) {
                                return true
                            }
                            // Adding CATEGORY_BROWSABLE and clearing component and selector means
                            // the page cannot name a target class. The system resolves the intent
                            // from its action, data and package among browsable activities.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            val packageName = intent.`package`
                            Dlog.e("packageName : $packageName")
                            try {
                                if (packageName != null) {
                                    if (packageManager.getLaunchIntentForPackage(packageName) != null) {
                                        startActivity(intent)
                                    } else {
                                        startActivity(Intent(Intent.ACTION_VIEW).apply {
                                            data = "market://details?id=$packageName".toUri()
                                        })
                                    }
                                }
                            } catch (e: ActivityNotFoundException) {
                                // When no app handles the intent or the market link, the store's
                                // https page for the package is opened instead.
                                if (packageName != null) {
                                    startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$packageName".toUri()))
                                }
                            }
                            return true
                        }
                        url.startsWith("market://") -> {
                            try {
                                val marketIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                                if (marketIntent != null) {
                                    startActivity(marketIntent)
                                }
                            } catch (ex: ActivityNotFoundException) {
                                val marketId = url.toUri().getQueryParameter("id")
                                if (marketId != null) {
                                    try {
                                        startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$marketId".toUri()))
                                    } catch (e: Exception) {
                                        setFirebaseCrashLogRecord(e)
                                    }
                                }
                            }
                            return true
                        }
                        url.startsWith("https://") || url.startsWith("http://") -> {
                            // Plain web links stay inside this WebView.
                            return false
                        }
                        else -> {
                            val intent = try {
                                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            } catch (e: URISyntaxException) {
                                return true
                            }
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            val packageName = intent.`package`
                            Dlog.e("packageName : $packageName")
                            try {
                                packageName?.run {
                                    if (packageManager.getLaunchIntentForPackage(this) != null) {
                                        startActivity(intent)
                                    } else {
                                        startActivity(Intent(Intent.ACTION_VIEW).apply {
                                            data = "market://details?id=$packageName".toUri()
                                        })
                                    }
                                } ?: run {
                                    if (url != "about:blank") {
                                        startActivity(Intent(Intent.ACTION_VIEW).apply {
                                            data = url.toUri()
                                        })
                                    }
                                }
                            } catch (e: ActivityNotFoundException) {
                                if (packageName != null) {
                                    startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$packageName".toUri()))
                                }
                            }
                            return true
                        }
                    }
                }

                // The platform default of this overload passes request.url as a string to the
                // overload above, so both routes reach the same scheme handling.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return super.shouldOverrideUrlLoading(view, request)
                }

                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    failingUrl?.run {
                        if (failingUrl.startsWith("http://")) {
                            binding.wvMain.loadUrl(failingUrl.replace("http://", "https://"))
                        }
                    }
                    return
                }
            }
            webChromeClient = object : WebChromeClient() {
                // Called repeatedly while a page loads. It refreshes the toolbar state every time
                // and animates the gauge only while isResult is false.
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    try {
                        // The translate button counts as on whenever the current page is under the
                        // translator website URL, which is the state onClickIvTranslate checks.
                        binding.ivTranslate.isSelected = (view?.url ?: "").contains("https://papago.naver.net/website")
                        binding.ivPrev.isSelected = binding.wvMain.canGoBack()
                        binding.ivNext.isSelected = binding.wvMain.canGoForward()
                        if (!isResult) {
                            // Only rising progress is animated. Example: progress 40 animates the
                            // bar from its current value to 400 over one second, and a later 30 is
                            // ignored.
                            if (nowProgress < newProgress) {
                                nowProgress = newProgress
                                val anim = ProgressBarAnimation(binding.pbGauge, binding.pbGauge.progress, nowProgress * 10)
                                anim.duration = 1000
                                binding.pbGauge.startAnimation(anim)
                                // The thread waits two seconds so the last animation can run. Only
                                // the thread started for progress 100 sets isResult and posts to
                                // handler, which hides the gauge on the main thread.
                                Thread {
                                    try {
                                        Thread.sleep(2000)
                                        if (newProgress == 100) {
                                            isResult = true
                                            val msg = this@RadarDetailActivity.handler.obtainMessage()
                                            this@RadarDetailActivity.handler.sendMessage(msg)
                                        }
                                    } catch (e: InterruptedException) {
                                        e.printStackTrace()
                                    }
                                }.start()
                            }
                        }
                    } catch (e: Exception) {
                        Dlog.e("e: $e")
                    }
                }

                // Shows fullscreen video content. A second request while one is already shown is
                // refused at once by telling its callback the view is hidden.
                override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                    if (customView != null) {
                        callback.onCustomViewHidden()
                        return
                    }
                    // The current orientation is saved so that onHideCustomView can restore it
                    // after the forced landscape.
                    originalOrientation = requestedOrientation
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    val decor = window.decorView as FrameLayout
                    // The holder has a black background, swallows touches and is laid over the
                    // whole decor view.
                    fullscreenContainer = FullscreenHolder(applicationContext)
                    fullscreenContainer?.addView(view, screenParams)
                    decor.addView(fullscreenContainer, screenParams)
                    customView = view
                    setFullscreen(true)
                    customViewCallback = callback
                    super.onShowCustomView(view, callback)
                }

                // The requested orientation argument is ignored, and the two-argument version
                // always switches to landscape.
                override fun onShowCustomView(view: View, requestedOrientation: Int, callback: CustomViewCallback) {
                    onShowCustomView(view, callback)
                }

                // Reverses onShowCustomView: it leaves immersive mode, removes the holder and
                // clears the state, then tells the WebView through the saved callback that the
                // view is gone. Last, it restores the saved orientation.
                override fun onHideCustomView() {
                    if (customView == null) return
                    setFullscreen(false)
                    val decor = window.decorView as FrameLayout
                    decor.removeView(fullscreenContainer)
                    fullscreenContainer = null
                    customView = null
                    customViewCallback!!.onCustomViewHidden()
                    requestedOrientation = originalOrientation
                    try {
                        binding.wvMain.clearFocus()
                    } catch (ignored: Exception) {
                    }
                }

                // true sets immersive-sticky flags that hide the status and navigation bars. false
                // restores the visible system UI on the decor view and, while it still exists, on
                // the custom view.
                private fun setFullscreen(enabled: Boolean) {
                    val win = window
                    if (enabled) {
                        win.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    } else {
                        win.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                        if (customView != null) {
                            customView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                        }
                    }
                }

                // Returns a new 50 by 50 ARGB_8888 bitmap, which starts transparent, as the poster
                // for videos that lack one. If creating it fails, the error is logged to
                // Crashlytics and the default poster is used.
                override fun getDefaultVideoPoster(): Bitmap? {
                    var result: Bitmap?
                    try {
                        result = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
                    } catch (e: java.lang.Exception) {
                        FirebaseCrashlytics.getInstance().log(e.toString())
                        result = super.getDefaultVideoPoster()
                    }
                    return result
                }
            }

            // Registering the WebView for a context menu is what makes long presses reach
            // onCreateContextMenu.
            registerForContextMenu(this)
            loadUrl(this@RadarDetailActivity.url)
        }
    }

    /* Consumes touches while a video is shown fullscreen */
    private class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        init {
            setBackgroundColor(ContextCompat.getColor(ctx, android.R.color.black))
        }
        /**
         * Returning true consumes every touch that reaches the holder, so touches do not pass to
         * the page underneath.
         */
        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * The same match-parent params are used for the holder and for the video view inside it.
     */
    private val screenParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
    )
    /**
     * Fullscreen video state. A non-null customView means a video is showing, and it gates both
     * showing and hiding.
     */
    private var fullscreenContainer: FrameLayout? = null
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var originalOrientation = 0

    /**
     * Only image long presses act: the image URL from the hit test is stored and the save dialog
     * opens. No menu items are added here.
     */
    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        /* Implements Context Menu */
        val result = binding.wvMain.hitTestResult
        when (result.type) {
            WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                // For these hit types, extra is the image source URL. When it is null, the
                // previous imageUrl stays and the dialog still opens.
                result.extra?.run {
                    imageUrl = result.extra.toString()
                }
                onImageSaveDialog()
            }
            else -> { /*NONE*/ }
        }
    }

    /**
     * Runs only for ACTION_OK from onActionCheck. The permission depends on the SDK:
     * READ_MEDIA_IMAGES on API 33 and up, READ_EXTERNAL_STORAGE on API 29 to 32,
     * WRITE_EXTERNAL_STORAGE below. Without it, PermissionActivity is shown first; with it, the
     * save starts right away.
     */
    private fun permissionStorageCheck() {
        when(onActionCheck()) {
            ActionConstants.ACTION_OK -> {
                val sysPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                } else {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                if (ContextCompat.checkSelfPermission(this, sysPermission) != PackageManager.PERMISSION_GRANTED) {
                    radarDetailPermission.launch(Intent(this, PermissionActivity::class.java))
                } else {
                    onImageAfter()
                }
            }
            else -> { /*NONE*/ }
        }
    }

    /**
     * Registered as a property initializer so that the launcher exists before the activity starts,
     * as the Activity Result API requires. When PermissionActivity returns RESULT_OK, the system
     * request is made with code 11001; any other result ends the flow.
     */
    private val radarDetailPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            permissionStorage(this, 11001)
        }
    }
    /**
     * Moves the work to a new thread because the header request and Glide's blocking get cannot
     * run on the main thread. Both analytics events are sent whether or not the URL was valid.
     */
    private fun onImageAfter() {
        try {
            if (URLUtil.isValidUrl(imageUrl)) {
                object : Thread() {
                    override fun run() {
                        getImageExtension()
                    }
                }.start()
            } else {
                Toast.makeText(this, "존재하지 않는 사진입니다", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "존재하지 않는 사진입니다", Toast.LENGTH_LONG).show()
        }

        setFirebaseAnalyticsBySHEET_SaveImage("saveImage", "radarDetail", contentId, unitId)
        setFirebaseAnalyticsBySaveImage("longPress", "radarDetail", contentId, unitId)
    }

    private fun onImageSaveDialog() {
        ImageDownloadDialogFragment.newInstance(false, this)
            .show(supportFragmentManager, "download")
    }

    /* 이미지 확장자 체크 */
    fun getImageExtension() {
        // Must run off the main thread, because it opens a connection to read the response headers
        // before the download.
        val url = URL(imageUrl)
        val connection = url.openConnection()
        // headerFields is read first, and the connection is disconnected in finally even when
        // reading fails.
        val headers: Map<String, List<String>> = try {
            connection.headerFields
        } finally {
            (connection as? HttpURLConnection)?.disconnect()
        }
        // The default is .jpg, and any header value containing .gif or /gif switches it to .gif.
        // Example: Content-Type image/gif gives .gif, while image/png keeps .jpg.
        var extension = ".jpg"
        for (key in headers.keys) for (s in headers[key]!!) {
            if (s.contains(".gif") || s.contains("/gif")) {
                extension = ".gif"
            }
        }
        // The URL and its extension are wrapped in parallel one-item lists, the shape
        // getImageDownload takes.
        val images = ArrayList<String>()
        val extensions = ArrayList<String>()
        images.add(imageUrl)
        extensions.add(extension)
        getImageDownload(images, extensions)
    }

    /* 이미지 저장 */
    private fun getImageDownload(imageUrlList: ArrayList<String>, extensionList: ArrayList<String>) {
        // Downloads each URL through Glide and stores the file with the extension at the same
        // index, so both lists must be the same length. submit().get() blocks the calling thread,
        // with a 60000 ms timeout per image. A failure only sets isFailed, so later images are
        // still tried, and one toast reports the overall result on the UI thread.
        val requestManager: RequestManager = GlideApp.with(this)
        var isFailed = false
        for (i in imageUrlList.indices) {
            val imageUrl = imageUrlList[i]
            val extension = extensionList[i]
            try {
                val file = requestManager
                    .downloadOnly()
                    .load(imageUrl)
                    .timeout(60000)
                    .submit()
                    .get()
                downloadFileStorage(this, file, extension)
            } catch (e: ExecutionException) {
                isFailed = true
                e.printStackTrace()
                Dlog.e("ExecutionException")
            } catch (e: InterruptedException) {
                isFailed = true
                e.printStackTrace()
                Dlog.e("InterruptedException")
            } catch (e: IOException) {
                isFailed = true
                e.printStackTrace()
                Dlog.e("IOException")
            } catch (e: Exception) {
                isFailed = true
                e.printStackTrace()
                Dlog.e("Exception: $e")
            }
        }
        runOnUiThread {
            if (isFailed) {
                onToastCustom(getString(me.brilelia.blip.R.string.str_common_error_1))
            } else {
                onToastCustom(getString(me.brilelia.blip.R.string.str_main_toast_image_save))
            }
        }
    }

    /* Click Listener */
    private fun onClick() {
        /* Top */
        binding.ivBack.setOnClickListener { finish() }
        // Unlike system back, which goes through onBackProcess and the page history, the top back
        // button above finishes right away.
        binding.ivTranslate.setOnBlockClick(onClickIvTranslate)
        binding.ivMore.setOnBlockClick(onClickIvMore)
        /* Bottom */
        binding.vPrev.setOnBlockShortClick(onClickVPrev)
        binding.vNext.setOnBlockShortClick(onClickVNext)
        binding.vRefresh.setOnBlockShortClick(onClickVRefresh)
        binding.vMark.setOnBlockClick(onClickVMark)
    }

    /* 번역 */
    private val onClickIvTranslate = View.OnClickListener {
        // Toggles translation based on the button's selected state, which onProgressChanged keeps
        // up to date. When off, the current page URL is wrapped in the translator URL. When on,
        // the original url from onData is loaded again, not the page that was being translated.
        val url = binding.wvMain.url
        if (!binding.ivTranslate.isSelected) {
            // Only en, ko, ja, zh-CN and zh-TW are passed as the target language. Any other stored
            // code, such as fr, falls back to en, and so does a missing value.
            val lang = when(val langCode = Hawk.get("translateLangCode", "en")) {
                "en", "ko", "ja", "zh-CN", "zh-TW" -> {
                    langCode!!
                }
                else -> {
                    "en"
                }
            }
            val translateUrl = "https://papago.naver.net/website?locale=ko&source=ko&target=$lang&url=$url"
            binding.wvMain.loadUrl(translateUrl)
        } else {
            binding.wvMain.loadUrl(this.url)
        }
    }

    /**
     * Gate for actions that need a followed artist. Not logged in and not in preview: social login
     * shows the follow dialog and returns ACTION_GO_FOLLOW, otherwise the login dialog shows and
     * ACTION_PREVIEW is returned. Preview mode shows the login dialog and returns ACTION_PREVIEW.
     * Logged in without following unitId opens RegitActivity and returns ACTION_NOT_FOLLOWER. Only
     * a logged-in follower gets ACTION_OK, the one result any caller here acts on.
     */
    private fun onActionCheck(): Int {
        if (!isPreview && !isLogin) {
            if (isSocialLogin) {
                CenterFollowArtistDialogFragment.newInstance(this)
                    .show(supportFragmentManager, "follow_artist")
                return ActionConstants.ACTION_GO_FOLLOW
            } else {
                CenterLoginOtherDialogFragment.newInstance(this)
                    .show(supportFragmentManager, "login_other_simple")
            }
        } else if (isPreview) {
            CenterLoginOtherDialogFragment.newInstance(this)
                .show(supportFragmentManager, "login_other_simple")
        } else if (!isMyArtist(unitId)) {
            startActivity(Intent(this, RegitActivity::class.java).apply {
                putExtra("type", "3")
                putExtra("deepLinkUnitId", unitId)
                // The deep link carries unitId and the content id so that registration can return
                // to this radar item.
                putExtra("deepLinkUri", "${getString(R.string.str_app_scheme)}://home/radar?unitId=$unitId&id=${this@RadarDetailActivity.data.contentId}")
            })
            return ActionConstants.ACTION_NOT_FOLLOWER
        } else {
            return ActionConstants.ACTION_OK
        }
        return ActionConstants.ACTION_PREVIEW
    }

    /* 기타 */
    private val onClickIvMore = View.OnClickListener {
        val moreDialog = InWebMoreDialogFragment.newInstance(true, this)
        moreDialog.show(supportFragmentManager, "radar_content_more")
    }

    /* Bottom */
    private val onClickVPrev = View.OnClickListener {
        // goBack and goForward do nothing when there is no history in that direction. The
        // analytics event is sent either way.
        binding.wvMain.goBack()
        setFirebaseAnalyticsByPageBackwardButtonPressed(unitId)
    }

    private val onClickVNext = View.OnClickListener {
        binding.wvMain.goForward()
        setFirebaseAnalyticsByPageForwardButtonPressed(unitId)
    }

    private val onClickVRefresh = View.OnClickListener {
        binding.wvMain.reload()
        setFirebaseAnalyticsByPageRefreshButtonPressed(unitId)
    }

    private val onClickVMark = View.OnClickListener {
        // Toggles the mark only for ACTION_OK. Other results have already opened their own dialog
        // or screen inside onActionCheck.
        when(onActionCheck()) {
            ActionConstants.ACTION_OK -> onMark()
            else -> { /*NONE*/ }
        }
    }

    /**
     * Added to the dispatcher in onCreate so that system back reaches onBackProcess.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * Created with the activity. The progress thread posts to it to hide the gauge on the main
     * thread.
     */
    private val handler = NonLeakHandler(this)

    /* Mark */
    private fun onMark() {
        // Flips the mark locally first, then calls the presenter; contentMarkNext later overwrites
        // the state with the server's answer. Example: an unpinned item (0) becomes 1 and
        // contentMark is sent, while a pinned one becomes 0 and contentMarkCancel is sent.
        binding.ivMark.isSelected = !binding.ivMark.isSelected
        data.myPinState = if (binding.ivMark.isSelected) 1 else 0
        if (data.myPinState == 1) {
            presenter.contentMark(unitId, data.contentId)
            setFirebaseAnalyticsByArchive(300, -1, data.source, data.contentId, "archive", "detail", unitId = unitId)
        } else {
            presenter.contentMarkCancel(unitId, data.contentId)
            setFirebaseAnalyticsByArchive(300, -1, data.source, data.contentId, "unarchive", "detail", unitId = unitId)
        }
        // Keeps a pending markRunnable from playing its animation after the user has already
        // tapped.
        isFirstMarkClick = true

        // A running animation is cancelled before lavMark is hidden or shown, so it does not keep
        // playing.
        if (binding.lavMark.isAnimating) binding.lavMark.cancelAnimation()
        binding.ivMark.visibility = if (binding.ivMark.isSelected) View.VISIBLE else View.INVISIBLE
        binding.lavMark.visibility = if (binding.ivMark.isSelected) View.INVISIBLE else View.VISIBLE
        binding.lavMark.visibility = if (data.myPinState == 1) View.INVISIBLE else View.VISIBLE
    }

    /**
     * markRunnable is posted one second after radarNext and removed in onDestroy. It plays lavMark
     * only while the item is unpinned and the user has not yet tapped mark.
     */
    private val markHandler = Handler(Looper.getMainLooper())
    private val markRunnable = Runnable {
        if (data.myPinState != 1) {
            if (!isFirstMarkClick) binding.lavMark.playAnimation()
        }
    }

    /* ============================================================================================ */
    /* API */
    /* ============================================================================================ */

    override fun radarNext(data: RadarsData) {
        // Replaces the intent data with the server's copy after getRadarParsing has run on it. It
        // then redraws the mark, schedules the mark animation, announces the data with
        // RadarDetailEvent, and records a view only for a logged-in follower of unitId.
        getRadarParsing(data)
        this.data = data

        isFirstApi = true
        onDataSet()
        markHandler.postDelayed(markRunnable, 1000)
        EventBus.getDefault().post(RadarDetailEvent(data, "detail"))

        if (isLogin && isMyArtist(unitId)) {
            presenter.contentView(unitId, data.contentId)
        }
    }

    override fun shareUrlNext(data: ShareData) {
        // A null URL leaves shareUrl unchanged.
        data.url?.let { shareUrl = it }
    }

    override fun contentViewNext(data: ContentViewData, contentId: Long) {

    }

    override fun contentLikeNext(likeData: ContentLikeData, contentId: Long) {

    }

    /**
     * Takes the server's pin state and count. The RadarDetailMarkEvent posted here also reaches
     * this activity's own subscriber, which sets ivMark and lavMark visibility for the new state.
     * The other two events go to any other subscribers.
     */
    override fun contentMarkNext(markData: ContentMarkData, contentId: Long) {
        data.myPinState = markData.myPinState
        data.pinCount = markData.pinCount
        binding.ivMark.isSelected = markData.myPinState.toInt() != 0
        EventBus.getDefault().post(RadarDetailEvent(data, "detail"))
        EventBus.getDefault().post(PinRefreshEvent())
        EventBus.getDefault().post(RadarDetailMarkEvent(contentId, data.myPinState))
        if (data.myPinState == 1) binding.cmtv.onContentMarkVisible("RADAR")
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    /**
     * Every error hides loading and shows the server message. Codes 401, 465 and 466 restart from
     * SplashActivity and close this task's activities with finishAffinity. Every other code, 500
     * included, only closes this screen.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)
        when(data.code) {
            401, 465, 466 -> {
                startActivity(Intent(this, SplashActivity::class.java))
                finishAffinity()
            }
            500 -> finish()
            else -> finish()
        }
    }

    /**
     * Only hides the loading indicator, and the screen stays open.
     */
    override fun crash() {
        loading(false)
    }

    /**
     * Hides loading and shows the delay message, and the screen stays open.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(me.brilelia.blip.R.string.str_common_delay))
    }

    /* ============================================================================================ */
    /* MoreClickListener */
    /* ============================================================================================ */

    /* Share Url Receiver */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1015")
    /**
     * Receives the broadcast that the chooser sends through the PendingIntent built in
     * moreShareClick, with the picked app in EXTRA_CHOSEN_COMPONENT, and reports that app's
     * package to share analytics. The filter above holds the action used both for that
     * PendingIntent and for registering this receiver.
     */
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val clickedComponent: ComponentName? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }
            // A broadcast without a chosen component is ignored.
            if (clickedComponent != null) {
                Dlog.e("packageName: ${clickedComponent.packageName}")
                setFirebaseAnalyticsByShare(300, -1, data.source, data.contentId, "os", clickedComponent.packageName,
                    unitId = unitId
                )
            }
        }
    }
    /**
     * Sends shareUrl as plain text through the system chooser, which reports the picked app to
     * shareReceiver. The receiver is first unregistered (ignoring failure) and then registered as
     * not exported. Repeated shares therefore keep a single registration, and other apps cannot
     * send to it.
     */
    override fun moreShareClick() {
        if (shareUrl.isNotEmpty()) {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareUrl)
            }
            // setPackage limits the broadcast to this app's own package.
            val showIntent = Intent(intentFilter.getAction(0)).setPackage(packageName)
            // Mutable so the chooser can fill in the chosen component.
            val showFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            // Request code 1015 with FLAG_UPDATE_CURRENT reuses one PendingIntent across shares
            // and updates its extras.
            val withShareList = PendingIntent.getBroadcast(this,1015,showIntent,showFlag)
            startActivity(Intent.createChooser(shareIntent,"Blip", withShareList.intentSender))
            runCatching { unregisterReceiver(shareReceiver) }
            ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            onToastCustom(getString(me.brilelia.blip.R.string.str_common_error_1))
        }
    }
    /**
     * Hands the page currently shown to another app with ACTION_VIEW. After navigation, that page
     * may differ from url.
     */
    override fun moreOtherClick() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(binding.wvMain.url)))
        setFirebaseAnalyticsByOpenInOtherBrowser(300, unitId)
    }
    /**
     * Acts only for ACTION_OK. A user with an active block, as judged by blockDataCheck, cannot
     * report. Reason accumulation_report shows a non-cancelable report notice. Other reasons show
     * the non-cancelable block dialog until the user confirms it for that block's startTime, after
     * which only a toast appears. Unblocked users go to ReportActivity with the content id, source
     * and unitId.
     */
    override fun moreReportClick() {
        when(onActionCheck()) {
            ActionConstants.ACTION_OK -> {
                val blockData = Hawk.get("blockData", BlockData(null))
                if (blockDataCheck(blockData)) {
                    if ((blockData.limitation?.reason ?: "") == "accumulation_report") {
                        CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                            isCancelable = false
                        }.show(supportFragmentManager, "user_report")
                    } else {
                        // The stored start time is kept per user id, so the dialog returns when a
                        // new block with a different startTime arrives.
                        val blockStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                        if (blockStartTime != (blockData.limitation?.startTime ?: "")) {
                            CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                                isCancelable = false
                            }.show(supportFragmentManager, "user_block")
                        } else {
                            onToastCustom(getString(me.brilelia.blip.R.string.str_user_block_toast))
                        }
                    }
                } else {
                    val intent = Intent(this, ReportActivity::class.java)
                    intent.putExtra("id", data.contentId)
                    intent.putExtra("type", "radar")
                    intent.putExtra("contentSourceId", data.source)
                    intent.putExtra("unitId", unitId)
                    startActivity(intent)
                }
            }
            else -> { /*NONE*/ }
        }
    }
    /**
     * Opens ArchiveFullActivity for the tapped page, passing unitId and the isHot flag from the
     * intent.
     */
    override fun markArchiveItemClick(page: String) {
        Dlog.e("page: $page")
        val intent = Intent(this, ArchiveFullActivity::class.java)
        intent.putExtra("page", page)
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }
    /**
     * Saving from the long-press dialog goes through the account and permission checks before any
     * download.
     */
    override fun imageSaveClick() {
        permissionStorageCheck()
    }
    override fun imageSaveCancelClick() {
        // Cancel only records the sheet analytics event.
        setFirebaseAnalyticsBySHEET_SaveImage("cancel", "radarDetail", contentId, unitId)
    }
    override fun imageSaveAllClick() {

    }

    /* CenterUserBlock Item Click */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        // Only a checked confirmation stores the block's startTime under the user id, which
        // moreReportClick compares against to skip the dialog later. An unchecked one shows a
        // message and stores nothing.
        if (!isCheck) {
            onToastCustom(getString(me.brilelia.blip.R.string.str_user_block_dialog_check_false_message))
        } else {
            Hawk.put("blockStartTime${profile.userId}", startTime)
        }
    }
    /**
     * Builds the return deep link itself from unitId and the content id, the same form used in
     * onActionCheck and followClick.
     */
    override fun loginClick(deepLinkUri: String) {
        startActivity(Intent(this, LoginOtherActivity::class.java).apply {
            putExtra("unitId", unitId)
            putExtra("deepLinkUri", "${getString(R.string.str_app_scheme)}://home/radar?unitId=$unitId&id=${this@RadarDetailActivity.data.contentId}")
        })
    }

    /* ============================================================================================ */
    /* EVENTBUS */
    /* ============================================================================================ */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarDetailMarkEvent(event: RadarDetailMarkEvent) {
        // Posted by this or another screen when a mark changes. Only an event for this contentId
        // updates the state, with the same ivMark and lavMark rules as onDataSet.
        if (event.contentId == contentId) {
            data.myPinState = event.myPinState
            binding.ivMark.isSelected = data.myPinState == 1
            binding.ivMark.visibility = if (data.myPinState == 1) View.VISIBLE else View.INVISIBLE
            binding.lavMark.visibility = if (data.myPinState == 1) View.INVISIBLE else View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarRemoveEvent(event: RadarRemoveEvent) {
        Dlog.e("data: $event")
        // Closes the screen when the removed item is the one shown here.
        if (event.contentId == contentId) {
            finish()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        // Any ActivityFinishEvent closes this screen, whatever it carries.
        Dlog.e("event: $event")
        finish()
    }

    /**
     * Confirming the follow dialog opens RegitActivity with type 6 and the deep link back to this
     * item, whereas the non-follower path in onActionCheck uses type 3.
     */
    override fun followClick() {
        startActivity(Intent(this, RegitActivity::class.java).apply {
            putExtra("type", "6")
            putExtra("unitId", unitId)
            putExtra("deepLinkUri", "${getString(R.string.str_app_scheme)}://home/radar?unitId=$unitId&id=${this@RadarDetailActivity.data.contentId}")
        })
    }

}
