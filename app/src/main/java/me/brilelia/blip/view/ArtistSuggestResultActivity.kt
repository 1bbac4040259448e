/*
 * Shows the result screen after an artist suggestion and lets the user spread a share link for
 * that artist by clipboard copy, Twitter, Facebook, KakaoTalk or the system share chooser.
 * onCreate runs start, which calls onData to read the "image" and "name" extras, fill the image
 * view and build the share URL and text, and then onClick to wire the buttons. Every share button
 * goes through onShareProcess, and each route logs an analytics event. The Kakao route may first
 * load the image as a bitmap to learn its size, and the chooser route learns the picked app
 * through shareReceiver. Closing sets a result whose "move" extra tells the caller whether the
 * confirm button was used.
 */
package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityArtistSuggestResultBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.Image
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.getImageUrl
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_ShareSuggest
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_ShareSuggest_AddArtistUnit_Suggest
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_ShareSuggest_Signup_Suggest
import me.brilelia.blip.util.setFirebaseAnalyticsByShareSuggest
import me.brilelia.blip.util.setFirebaseAnalyticsByShareSuggestDoneButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByShareSuggestDone_AddArtistUnit_Suggest
import me.brilelia.blip.util.setFirebaseAnalyticsByShareSuggestDone_Signup_Suggest
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArtistSuggestResultActivity : BaseActivityV2<ActivityArtistSuggestResultBinding>(
    ActivityArtistSuggestResultBinding::inflate
) {
    /**
     * Cached image used for the Kakao share; once set, later Kakao taps skip reloading it and
     * reuse the size already stored in kakaoWidth and kakaoHeight.
     */
    private var shareBitmap: Bitmap? = null

    private var artistName = ""

    /**
     * Title, image URL, text and image size for the Kakao feed template; width and height stay 0
     * unless onLoadBitmap measured a bitmap.
     */
    private var kakaoTitle = ""
    private var kakaoImage = ""
    private var kakaoDescription = ""
    private var kakaoHeight = 0
    private var kakaoWidth = 0
    /**
     * Plain share text, built in onData as title, newline, Kakao description; sent with two
     * newlines and shareUrl after it.
     */
    private var description = ""
    private var shareUrl = ""
    /**
     * Fixed type label sent with the popup and done-button analytics events.
     */
    private var suggestType = "suggest"
    /**
     * Empty unless the "enterState" extra is given; the value "signup" picks the signup analytics
     * events, any other value picks the add-artist ones.
     */
    private var enterState = ""
    /**
     * Guards against registering shareReceiver more than once when the chooser is opened several
     * times.
     */
    private var isShareReceiverRegistered = false

    /**
     * Enabled from the start, so the system back action always goes through onBackProcess instead
     * of plainly finishing.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackProcess()
            }
        }

    /**
     * Action must match the broadcast Intent built in onShareEtc, or the chooser callback never
     * reaches shareReceiver.
     */
    private val intentFilter = IntentFilter(
        "com.my.app.CHOOSER_ACTION1004"
    )

    // Receives the app the user picked in the share chooser
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val targetedShareIntent: Intent = intent
            // API 33 and later use the typed getParcelableExtra; older releases use the untyped
            // form and a safe cast, and a missing or non-ComponentName extra skips the logging.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (targetedShareIntent.getParcelableExtra(
                    Intent.EXTRA_CHOSEN_COMPONENT,
                    ComponentName::class.java
                ) as ComponentName?)?.apply {
                    Dlog.e("packageName: " + packageName)
                    // Logs the chosen app's package name as an OS-chooser share for this artist.
                    setFirebaseAnalyticsByShareSuggest(artistName, "next", "os", packageName)
                }
            } else {
                (targetedShareIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName)?.apply {
                    Dlog.e("packageName: " + packageName)
                    setFirebaseAnalyticsByShareSuggest(artistName, "next", "os", packageName)
                }
            }
        }
    }

    override fun onDestroy() {
        // shareReceiver is registered only after the chooser has been opened once, and
        // unregistering a receiver that was never registered throws, so the error is swallowed
        // here.
        try {
            unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
        }

        // Pairs with the register call in onCreate so finish events stop reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Back result: RESULT_OK with "move" false, unlike the confirm button, which sends "move"
     * true.
     */
    fun onBackProcess() {
        Intent().apply {
            putExtra("move", false)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before start so an ActivityFinishEvent posted while the screen is open closes
        // it.
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    fun start() {
        // Order matters: onData fills shareUrl, description and enterState that the click handlers
        // read later.
        setStatusBar(this, this, R.color.colorBlack)
        onData()
        onClick()
    }

    fun onData() {
        // Same API 33 split as in shareReceiver; a missing "image" extra gives null and the
        // default-image path below.
        val image = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("image", Image::class.java)
        } else {
            intent.getParcelableExtra("image") as? Image
        }

        artistName = intent.getStringExtra("name").orEmpty()

        // First pass at the Kakao image: the image's URL if an image came in, else the default
        // share URL; the block below may still replace it.
        image?.apply {
            kakaoImage = getImageUrl(this@ArtistSuggestResultActivity)
        } ?: getString(R.string.url_share_suggest_default).run {
            kakaoImage = this
        }

        image?.apply {
            getImageUrl(this@ArtistSuggestResultActivity).run {
                // An empty URL hides the image area, shows the no-image area and falls back to the
                // default Kakao image.
                if (this.isEmpty()) {
                    binding.clArtistImage.visibility = View.GONE
                    binding.clArtistImageNone.visibility = View.VISIBLE
                    getString(R.string.url_share_suggest_default).run {
                        kakaoImage = this
                    }
                } else {
                    // Loads the URL into ivMain; the listener runs later, so kakaoImage can switch
                    // to the default only after a failed load.
                    GlideApp.with(this@ArtistSuggestResultActivity)
                        .load(this)
                        .placeholder(R.drawable.blip_default_img)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // On failure the view and Kakao image fall back exactly as for an
                                // empty URL; returning false lets Glide go on with its own failure
                                // handling.
                                Dlog.e("onLoadFailed: ${this@run}")
                                binding.clArtistImage.visibility = View.GONE
                                binding.clArtistImageNone.visibility = View.VISIBLE
                                getString(R.string.url_share_suggest_default).run {
                                    kakaoImage = this
                                }
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                Dlog.e("onResourceReady")
                                // A loaded image shows the artist image area; returning false lets
                                // Glide set the drawable itself.
                                binding.clArtistImage.visibility = View.VISIBLE
                                binding.clArtistImageNone.visibility = View.GONE
                                return false
                            }
                        })
                        .into(binding.ivMain)
                }
            }
        } ?: binding.apply {
            clArtistImage.visibility = View.GONE
            clArtistImageNone.visibility = View.VISIBLE
        }

        binding.tvTitle.text =
            String.format(getString(R.string.str_suggest_result_title), artistName)

        // Spaces in the artist name become underscores in the URL, so a name "Red Velvet" adds
        // "Red_Velvet" after the prefix string.
        getString(R.string.url_share_suggest).run {
            shareUrl = this + artistName.replace(" ", "_")
        }
        kakaoTitle = "내 손안의 덕메이트 블립(blip)"
        kakaoDescription = "$artistName 블립을 제안해 주세요!"
        description = kakaoTitle + "\n" + kakaoDescription

        // The popup analytics are sent only when the caller passed "enterState"; without it
        // enterState stays empty.
        if (intent.getStringExtra("enterState") != null) {
            enterState = intent.getStringExtra("enterState") ?: ""
            setFirebaseAnalyticsByPOPUP_ShareSuggest(suggestType, artistName, enterState)

            if (enterState.isNotEmpty() && enterState == "signup") {
                setFirebaseAnalyticsByPOPUP_ShareSuggest_Signup_Suggest()
            } else {
                setFirebaseAnalyticsByPOPUP_ShareSuggest_AddArtistUnit_Suggest()
            }
        }
    }

    private fun onClick() {
        // Confirm logs the done events with the same signup check as onData, then returns
        // RESULT_OK with "move" true.
        binding.tvConfirm.setOnClickListener {
            setFirebaseAnalyticsByShareSuggestDoneButtonPressed(suggestType, artistName, enterState)

            if (enterState.isNotEmpty() && enterState == "signup") {
                setFirebaseAnalyticsByShareSuggestDone_Signup_Suggest()
            } else {
                setFirebaseAnalyticsByShareSuggestDone_AddArtistUnit_Suggest()
            }

            Intent().apply {
                putExtra("move", true)
                setResult(RESULT_OK, this)
                finish()
            }
        }

        // Each share icon passes a fixed code to onShareProcess: 1 link copy, 2 Twitter, 3
        // Facebook, 4 Kakao, 5 system chooser.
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

    /**
     * Does nothing while shareUrl is empty; a code outside 1 to 5 is ignored.
     */
    private fun onShareProcess(actionType: Int) {
        if (shareUrl.isNotEmpty()) {
            when (actionType) {
                1 -> {
                    onShareLink()
                }
                2 -> {
                    onShareTwit()
                }
                3 -> {
                    onShareFacebook()
                }
                4 -> {
                    onShareKakao()
                }
                5 -> {
                    onShareEtc()
                }
            }
        }
    }

    /**
     * Copies only shareUrl, without the description, to the clipboard; any error is sent to the
     * crash log and no analytics event is logged.
     */
    private fun onShareLink() {
        try {
            val clipboardManager =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData: ClipData = ClipData.newPlainText("copy", shareUrl)
            clipboardManager.setPrimaryClip(clipData)
            onToastCustom(getString(R.string.str_common_copy_message))

            setFirebaseAnalyticsByShareSuggest(artistName, "suggest", "custom", "copy")
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    /**
     * onShare handles a missing Twitter app by opening its store page, and the analytics event is
     * logged either way.
     */
    private fun onShareTwit() {
        onShare("com.twitter.android")

        setFirebaseAnalyticsByShareSuggest(artistName, "suggest", "custom", "twitter")
    }

    private fun onShareFacebook() {
        onShare("com.facebook.katana")

        setFirebaseAnalyticsByShareSuggest(artistName, "suggest", "custom", "facebook")
    }

    /**
     * With the default image the bitmap is loaded first so its size can go into the template; any
     * other image is shared with the size fields as they stand.
     */
    private fun onShareKakao() {
        if (kakaoImage == getString(R.string.url_share_suggest_default)) {
            // A cached bitmap means the size is already known, so the Kakao share starts at once.
            shareBitmap?.apply {
                onKakaoLink()
            } ?: onShareBitmap()
        } else {
            onKakaoLink()
        }

        // Logged when the tap happens, before any bitmap load or Kakao result.
        setFirebaseAnalyticsByShareSuggest(artistName, "suggest", "custom", "kakao")
    }

    private fun onShareEtc() {
        // Same text as onShare, but with no target package, so the system chooser lists every app
        // that accepts plain text.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "${description}\n\n$shareUrl")

        // The chooser fires this broadcast, sent only to this app's package, when the user picks
        // an app. On Android 12 and later FLAG_MUTABLE lets the system add EXTRA_CHOSEN_COMPONENT
        // to it, and FLAG_UPDATE_CURRENT makes repeated opens reuse one PendingIntent for request
        // code 1004.
        val broadcastIntent =
            PendingIntent.getBroadcast(
                this,
                1004, // any request code
                Intent("com.my.app.CHOOSER_ACTION1004").setPackage(packageName),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )

        startActivity(
            Intent.createChooser(intent, "Blip", broadcastIntent.intentSender)
        )

        // This registers after the chooser is started and is not exported, so only broadcasts from
        // inside this app reach it. The receiver is registered only once per screen.
        if (!isShareReceiverRegistered) {
            ContextCompat.registerReceiver(
                this,
                shareReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            isShareReceiverRegistered = true
        }
    }

    private fun onShareBitmap() {
        onLoadBitmap(kakaoImage)
    }

    /**
     * Loads the image as a Bitmap through the disk cache, keeps it in shareBitmap, records its
     * size when the width is positive and then starts the Kakao share.
     */
    private fun onLoadBitmap(url: String) {
        GlideApp.with(this)
            .asBitmap()
            .load(url)
            .apply(
                RequestOptions
                    .diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
            )
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    shareBitmap = resource
                    shareBitmap?.apply {
                        kakaoWidth = if (width > 0) width else kakaoWidth
                        kakaoHeight = if (width > 0) height else kakaoHeight
                    }
                    onKakaoLink()
                }

                // Nothing to release here, because the bitmap is kept in shareBitmap.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Sends the share text to one named app. If it is not installed, this opens its Play Store
     * page with the market scheme, and if that scheme cannot be handled either, with the web Play
     * Store URL.
     */
    private fun onShare(packageName: String) {
        try {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, "${description}\n\n$shareUrl")
                this.setPackage(packageName)
                type = "text/plain"
            }
            startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            try {
                val uri = Uri.parse("market://details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val uri =
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    /**
     * Builds a Kakao feed whose card and first button open shareUrl on web and mobile web, while
     * the second button opens the app with fixed execution parameters.
     */
    private fun onKakaoLink() {
        val template = FeedTemplate(
            content = Content(
                title = kakaoTitle,
                description = kakaoDescription,
                imageUrl = "${kakaoImage}",
                imageWidth = kakaoWidth,
                imageHeight = kakaoHeight,
                link = Link(
                    webUrl = "$shareUrl",
                    mobileWebUrl = "$shareUrl"
                )
            ),
            buttons = listOf(
                Button(
                    "웹으로 보기",
                    Link(
                        webUrl = "$shareUrl",
                        mobileWebUrl = "$shareUrl"
                    )
                ),
                Button(
                    "앱으로 보기",
                    Link(
                        androidExecutionParams = mapOf("key1" to "value1", "key2" to "value2"),
                        iosExecutionParams = mapOf("key1" to "value1", "key2" to "value2")
                    )
                )
            )
        )

        // On error the KakaoTalk store page opens, using the same market-then-web fallback as
        // onShare; on success the returned intent is started to open KakaoTalk's share screen.
        ShareClient.instance.shareDefault(this, template) { sharingResult, error ->
            if (error != null) {
                try {
                    val uri = Uri.parse("market://details?id=com.kakao.talk")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val uri =
                        Uri.parse("https://play.google.com/store/apps/details?id=com.kakao.talk")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            } else if (sharingResult != null) {
                Dlog.e("카카오링크 보내기 성공: ${sharingResult.intent}")
                startActivity(sharingResult.intent)

                Dlog.e("Warning Msg: ${sharingResult.warningMsg}")
                Dlog.e("Argument Msg: ${sharingResult.argumentMsg}")
            }
        }
    }

    /**
     * Delivered on the main thread, so finish runs there; no activity result is set on this path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
