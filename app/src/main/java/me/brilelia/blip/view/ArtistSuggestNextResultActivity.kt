/*
 * Shows the result screen after an artist is suggested and lets the user share that suggestion.
 * onCreate registers for EventBus and back handling; onData then reads the image and name extras
 * and builds the share URL and texts that every share path reuses. Each share button routes
 * through onShareProcess to clipboard, a named app, KakaoTalk or the system chooser, and each path
 * logs an analytics event. The screen ends with a "move" result extra: true from the confirm
 * button, false from back. It also finishes whenever an ActivityFinishEvent arrives, and onDestroy
 * undoes the EventBus and receiver registrations.
 */
package me.brilelia.blip.view

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat

import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityArtistSuggestNextResultBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.Image
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getImageUrl
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_ShareSuggest
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_ShareSuggest_AddArtistUnit_Next
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_ShareSuggest_Signup_Next
import me.brilelia.blip.util.setFirebaseAnalyticsByShareSuggest
import me.brilelia.blip.util.setFirebaseAnalyticsByShareSuggestDoneButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByShareSuggestDone_AddArtistUnit_Next
import me.brilelia.blip.util.setFirebaseAnalyticsByShareSuggestDone_Signup_Next
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArtistSuggestNextResultActivity : BaseActivityV2<ActivityArtistSuggestNextResultBinding>(ActivityArtistSuggestNextResultBinding::inflate) {
    private var artistName: String = ""
    private var artistNameEn: String = ""
    private var kakaoTitle: String = ""
    private var kakaoImage: String = ""
    private var kakaoDescription: String = ""
    private var description: String = ""
    private var shareUrl: String = ""
    /**
     * Fixed suggestion kind passed to every analytics call on this screen; nothing here changes
     * it.
     */
    private var suggestType: String = "next"
    /**
     * Stays empty unless the "enterState" extra is present, so confirm-button analytics then take
     * the non-signup branch.
     */
    private var enterState: String = ""
    /**
     * Guards against registering the chooser receiver more than once when the other-apps button is
     * tapped repeatedly.
     */
    private var isShareReceiverRegistered = false

    override fun onDestroy() {
        // The receiver is registered only after the other-apps share has run, so unregistering can
        // throw when it never was; the empty catch swallows that.
        try {
            unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    fun onBackProcess() {
        // Reports "move" as false so the caller can tell a back exit from the confirm button,
        // which sends true.
        var intent = Intent()
        intent.putExtra("move", false)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        start()
    }

    fun start() {
        setStatusBar(this, this, R.color.colorBlack)

        onData()

        onClick()
    }

    fun onData() {
        // Parcelable extras are read with the typed API on Android 13 and later and with the older
        // untyped call plus a safe cast before that; either way image is null if missing or of
        // another type.
        val image = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("image", Image::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("image") as? Image
        }

        artistName = intent.getStringExtra("name") ?: ""
        artistNameEn = intent.getStringExtra("nameEn") ?: ""

        binding.ivMain.apply {
            // The default drawable is passed for both the placeholder and error slots, so a null
            // or failed image still shows it.
            loadImage(image, R.drawable.blip_default_img, R.drawable.blip_default_img)
        }

        binding.tvTitle.text = String.format(getString(R.string.str_suggest_next_result_title), artistName)

        // Spaces in the English name become underscores before being appended, so "Ab Cd" yields
        // the URL resource followed by "Ab_Cd"; a missing "nameEn" leaves only the resource
        // prefix.
        shareUrl = getString(R.string.url_share_suggest_next) + artistNameEn.replace(" ", "_")

        kakaoTitle = artistName + " 블립, 오픈 예정!"
        kakaoDescription = "내 손안의 덕메이트 블립(blip)"

        // A non-null image is turned into a URL for the Kakao feed; with no image the default
        // share image URL is used.
        kakaoImage = image?.run {
            getImageUrl(image, this@ArtistSuggestNextResultActivity)
        } ?: run {
            getString(R.string.url_share_suggest_default)
        }

        // Title and tagline joined by a newline; the text-based shares append a blank line and
        // shareUrl after this.
        description = kakaoTitle + "\n" + kakaoDescription

        // Firebase Analytics
        if (intent.getStringExtra("enterState") != null) {
            enterState = intent.getStringExtra("enterState") ?: ""
            setFirebaseAnalyticsByPOPUP_ShareSuggest(suggestType, artistName, enterState)

            // Only the exact value "signup" picks the signup event; any other value, including
            // empty, logs the add-artist event.
            if(enterState.isNotEmpty() && enterState == "signup") setFirebaseAnalyticsByPOPUP_ShareSuggest_Signup_Next()
            else setFirebaseAnalyticsByPOPUP_ShareSuggest_AddArtistUnit_Next()
        }
    }

    private fun onClick() {
        binding.tvConfirm.setOnClickListener {
            // Firebase Analytics
            setFirebaseAnalyticsByShareSuggestDoneButtonPressed(suggestType, artistName, enterState)

            // Same signup rule as in onData; when no enterState extra came in, the value is empty
            // and the add-artist event is logged.
            if(enterState.isNotEmpty() && enterState == "signup") setFirebaseAnalyticsByShareSuggestDone_Signup_Next()
            else setFirebaseAnalyticsByShareSuggestDone_AddArtistUnit_Next()

            val intent = Intent()
            intent.putExtra("move", true)
            setResult(RESULT_OK, intent)
            finish()
        }

        binding.ivLink.setOnClickListener {
            onShareProcess(1)
        }

        binding.ivTwitter.setOnClickListener {
            onShareProcess(2)
        }

        binding.ivFacebook.setOnClickListener {
            onShareProcess(3)
        }

        binding.ivKakao.setOnClickListener {
            onShareProcess(4)
        }

        binding.ivEtc.setOnClickListener {
            onShareProcess(5)
        }
    }

    // type: 1(링크 복사), 2(트위터), 3(페이스북), 4(카카오톡), 5(기타)
    private fun onShareProcess(type: Int) {
        // Nothing happens while shareUrl is empty, and types outside 1 to 5 match no branch and
        // are ignored.
        if (shareUrl.isNotEmpty()) {
            when(type) {
                1 -> onShareLink()
                2 -> onShareTwit()
                3 -> onShareFacebook()
                4 -> onShareKakao()
                5 -> onShareEtc()
            }
        }
    }

    private fun onShareLink() {
        try {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Clipboard failures are caught below and sent to crash logging, so the toast and
            // analytics event are skipped in that case.
            val clipData = ClipData.newPlainText("copy", shareUrl)
            clipboard.setPrimaryClip(clipData)

            onToastCustom( getString(R.string.str_common_copy_message) )

            // Firebase Analytics
            setFirebaseAnalyticsByShareSuggest(artistName, suggestType, "custom", "copy")
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    private fun onShareTwit() {
        val packageName = "com.twitter.android"
        // The analytics event is logged right after onShare returns, whether the app opened or the
        // store page was shown.
        onShare(packageName)

        // Firebase Analytics
        setFirebaseAnalyticsByShareSuggest(artistName, suggestType, "custom", "twitter")
    }

    private fun onShareFacebook() {
        val packageName = "com.facebook.katana"
        onShare(packageName)

        // Firebase Analytics
        setFirebaseAnalyticsByShareSuggest(artistName, suggestType, "custom", "facebook")
    }

    private fun onShareKakao() {
        // Analytics is logged as soon as the Kakao request is sent; its result arrives later in
        // the callback.
        onKakaoLink()

        // Firebase Analytics
        setFirebaseAnalyticsByShareSuggest(artistName, suggestType, "custom", "kakao")
    }

    private fun onShareEtc() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, description + "\n\n" + shareUrl)

        val context = this
        // The broadcast is limited to this app's package and uses the same action as intentFilter,
        // so only shareReceiver gets the chosen-app report.
        val intent = Intent("com.my.app.CHOOSER_ACTION1003").setPackage(context.packageName)
        // FLAG_MUTABLE is required on Android 12 and later so the system can add the chosen
        // component to this intent; FLAG_UPDATE_CURRENT keeps reusing the one PendingIntent for
        // request code 1003.
        val pendingIntent = PendingIntent.getBroadcast(context, 1003, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)

        startActivity(Intent.createChooser(shareIntent, "Blip", pendingIntent.intentSender))

        // The receiver is registered only after the chooser opens, once per screen. It stays
        // registered until onDestroy, so the chosen app can still be reported after the chooser
        // closes.
        if (!isShareReceiverRegistered) {
            ContextCompat.registerReceiver(context, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            isShareReceiverRegistered = true
        }
    }

    /**
     * Must keep the same action string as the broadcast built in onShareEtc, or shareReceiver
     * would never fire.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1003")

    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("NewApi")
        override fun onReceive (context: Context?, intent: Intent) {
            // The chosen component is present only when the user picked a target in the chooser;
            // if it is absent, nothing is logged.
            var clickedComponent: ComponentName? = null

            clickedComponent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }

            clickedComponent?.apply {
                Dlog.e("packageName: " + packageName)
                // Logged with source "os" and the chosen app's package, unlike the fixed "custom"
                // labels used by the dedicated share buttons.
                setFirebaseAnalyticsByShareSuggest(artistName, suggestType, "os", this.packageName)
            }
        }
    }

    private fun onShare(packageName: String) {
        try {
            // The same text as the chooser share is sent, but pinned to one package so no chooser
            // appears.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, description + "\n\n" + shareUrl)
            shareIntent.setPackage(packageName)

            startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            try{
                val uri = Uri.parse("market://details?id=$packageName")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    private fun onKakaoLink() {
        // Both the content link and the first button point at shareUrl for web and mobile web; the
        // second button carries only fixed execution parameters for the Android and iOS apps.
        val defaultFeed = FeedTemplate(
            content = Content(
                title = kakaoTitle,
                imageUrl = kakaoImage,
                link = Link(
                    webUrl = shareUrl,
                    mobileWebUrl = shareUrl,
                ),
                description = kakaoDescription
            ),
            buttons = listOf(
                Button(
                    title = "웹으로 보기",
                    link = Link(
                        webUrl = shareUrl,
                        mobileWebUrl = shareUrl,
                    )
                ),
                Button(
                    title = "앱으로 보기",
                    link = Link(
                        androidExecutionParams = mapOf("key1" to "value1", "key2" to "value2"),
                        iosExecutionParams = mapOf("key1" to "value1", "key2" to "value2")
                    )
                )
            )
        )

        ShareClient.instance.shareDefault(this, defaultFeed) { sharingResult, error ->
            if (error != null) {
                try{
                    val uri = Uri.parse("market://details?id=com.kakao.talk")
                    var intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.kakao.talk")
                    var intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            } else if (sharingResult != null) {
                Dlog.e("카카오링크 보내기 성공: ${sharingResult.intent}")
                // Sharing is not finished until the returned intent is started, which hands the
                // prepared message to KakaoTalk.
                startActivity(sharingResult.intent)

                // 카카오톡 공유에 성공했지만 아래 경고 메시지가 존재할 수 있습니다. 일부 톡 전송에 실패할 수 있으므로 확인이 필요합니다.
                Dlog.e("Warning Msg: ${sharingResult.warningMsg}")
                Dlog.e("Argument Msg: ${sharingResult.argumentMsg}")
            }
        }
    }

    /**
     * Delivered on the main thread, so finish runs safely even if the event was posted from a
     * background thread; no result is set on this path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: " + event)
        finish()
    }
}
