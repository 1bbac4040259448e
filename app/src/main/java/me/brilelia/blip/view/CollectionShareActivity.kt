/*
 * Shows a shared collection's cover, author, view count, date, title and tags, and offers share
 * targets: copy link, two fixed apps by package name, KakaoTalk and the system chooser. The share
 * URL is fetched lazily: the first tap asks the presenter for it, shareUrlNext stores it and
 * replays the tapped action, and later taps use the stored URL directly. Each share path records
 * an analytics event keyed by the collection id. For the chooser path, a broadcast receiver
 * registered at share time reports which app the user picked; onDestroy unregisters it along with
 * the EventBus subscription.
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
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TagMiniAdapter
import me.brilelia.blip.databinding.ActivityCollectionShareBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.CollectionHeaderClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.Tag
import me.brilelia.blip.presenter.CollectionSharePresenter
import me.brilelia.blip.presenter.contract.CollectionShareContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionShareActivity : BaseActivityV2<ActivityCollectionShareBinding>({ ActivityCollectionShareBinding.inflate(it) }), CollectionShareContract.View, CollectionHeaderClickListener {

    // Set in onData only when the launching intent carries a "data" extra; the receiver and every
    // share method read it.
    private lateinit var data: CollectionsData
    private var profile: Profile? = null

    private lateinit var tagMiniAdapter: TagMiniAdapter

    private lateinit var tagMiniList: ArrayList<Tag>

    private lateinit var presenter: CollectionSharePresenter

    private lateinit var unitData: ArtistUnitsData
    private var unitId: Int = 0

    // The three Kakao fields are filled once in onData and read when the Kakao feed template is
    // built.
    private var kakaoTitle = ""
    private var kakaoImage = ""
    private var kakaoDescription = ""

    // Stays empty until the presenter returns a URL; onShareProcess uses emptiness to decide
    // between sharing now and fetching first.
    private var shareUrl = ""
    // The action must match the callback intent built in onShareEtc, or the chooser's result
    // broadcast never reaches shareReceiver.
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1009")

    // Receives the broadcast the chooser fires through the PendingIntent's IntentSender after the
    // user picks a target, reading the chosen component to log that app's package name as an "os"
    // share.
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // API 33 added the typed getParcelableExtra; older releases use the untyped call and a
            // safe cast, which yields null for a missing or wrong-type extra.
            val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java) else intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName

            if (extra != null) {
                val packageName = extra.packageName
                Dlog.e("packageName: $packageName")

                setFirebaseAnalyticsByShare(100, -1, -1, data.collectionId, "os", packageName)
            }
        }
    }

    override fun onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException if the chooser was never opened
            // and the receiver never registered, so the failure is swallowed.
            unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
        }

        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
        start()
    }

    override fun start() {
        setStatusBar(this, this, R.color.colorBlack)

        onData()
        onClick()

        // The presenter is created after the click listeners are wired, but clicks are handled on
        // the main thread only after onCreate returns, so it exists before any tap reaches
        // onShareProcess.
        presenter = CollectionSharePresenter(this)
        presenter.view = this
    }

    fun onData() {
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get<ArtistUnitsData>("unitData")

        profile = hawkProfile()

        // With no collection extra the activity finishes, and data stays uninitialised.
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("data", CollectionsData::class.java) else intent.getParcelableExtra<Parcelable>("data") as? CollectionsData

        if (extra != null) {
            data = extra
            Dlog.e("data: $data")

            tagMiniList = data.tags

            tagMiniAdapter = TagMiniAdapter()
            tagMiniAdapter.list = tagMiniList
            tagMiniAdapter.listener = this

            binding.rvTag.apply {
                adapter = tagMiniAdapter
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            binding.ivMain.loadImage(data.coverImage, thumb150(), thumb150())
            binding.ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())

            binding.tvName.text = data.author?.nicknameLtr
            // The pre-increment updates viewCount before use, so the plural form and the displayed
            // number both reflect the new count; for example, 0 becomes 1 and the singular form
            // shows "1".
            binding.tvView.text = resources.getQuantityString(R.plurals.str_topic_view_count, ++data.viewCount, getNumberComma(data.viewCount.toLong()))
            binding.tvDate.text = data.regDate.getContentDateConvert(this)
            binding.tvDesc.text = data.title

            kakaoTitle = data.title

            // Joins tag names with commas and no trailing comma, so tags a, b, c give "a,b,c";
            // with no tags the description stays empty.
            for (i in 0 until data.tags.size) {
                kakaoDescription += if (i == (data.tags.size - 1)) data.tags[i].tagName else data.tags[i].tagName + ","
            }
            // The image URL is the base string resource with the cover's file id appended.
            kakaoImage = getString(R.string.url_image_file) + data.coverImage.fileId
        } else {
            finish()
        }
    }

    private fun onClick() {
        binding.run {
            tvConfirm.setOnClickListener {
                finish()
            }

            ivLink.setOnClickListener {
                onShareProcess(1)
            }

            ivTwitter.setOnClickListener {
                onShareProcess(2)
            }

            ivFacebook.setOnClickListener {
                onShareProcess(3)
            }

            ivKakao.setOnClickListener {
                onShareProcess(4)
            }

            ivEtc.setOnClickListener {
                onShareProcess(5)
            }
        }
    }

    // Action codes are 1 copy, 2 and 3 the fixed-package apps, 4 Kakao and 5 the chooser. The same
    // code is passed to the presenter so shareUrlNext can resume the tapped action once the URL
    // arrives.
    private fun onShareProcess(actionType: Int) {
        if (shareUrl.isNotEmpty()) {
            when(actionType) {
                1 -> onShareLink()
                2 -> onShareTwit()
                3 -> onShareFacebook()
                4 -> onShareKakao()
                5 -> onShareEtc()
            }
        } else {
            presenter.shareUrl(unitId, 100, data.collectionId, actionType)
        }
    }

    // Copies the URL to the clipboard as plain text and shows a toast; any failure is sent to the
    // crash log instead of propagating.
    private fun onShareLink() {
        try {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("copy", shareUrl))

            onToastCustom(getString(R.string.str_common_copy_message))
            setFirebaseAnalyticsByShare(100, -1, -1, data.collectionId, "custom", "copy")
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    // Analytics is recorded after onShare returns, including when the app was missing and the
    // store was opened instead.
    private fun onShareTwit() {
        onShare("com.twitter.android")
        setFirebaseAnalyticsByShare(100, -1, -1, data.collectionId, "custom", "twitter")
    }

    private fun onShareFacebook() {
        onShare("com.facebook.katana")
        setFirebaseAnalyticsByShare(100, -1, -1, data.collectionId, "custom", "facebook")
    }

    private fun onShareKakao() {
        onKakaoLink()
        setFirebaseAnalyticsByShare(100, -1, -1, data.collectionId, "custom", "kakao")
    }

    private fun onShareEtc() {
        val shareIntent = android.content.Intent()
        shareIntent.action = android.content.Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareUrl)

        // setPackage limits the callback broadcast to this app, pairing with the not-exported
        // receiver registration below.
        val callbackIntent = android.content.Intent("com.my.app.CHOOSER_ACTION1009").setPackage(packageName)

        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is added
        // only there, letting the chooser add the picked app.
        val piFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        // Request code 1009 with FLAG_UPDATE_CURRENT makes repeat taps reuse one PendingIntent and
        // refresh its contents rather than create new ones.
        val pendingIntent = PendingIntent.getBroadcast(this, 1009, callbackIntent, piFlag)

        startActivity(android.content.Intent.createChooser(shareIntent, "Blip", pendingIntent.intentSender))

        // Unregistering first, ignoring failure, keeps repeat taps from stacking registrations of
        // the same receiver.
        runCatching { unregisterReceiver(shareReceiver) }
        ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun onShare(packageName: String) {
        try {
            val share = android.content.Intent(android.content.Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(android.content.Intent.EXTRA_TEXT, shareUrl)
            share.setPackage(packageName)

            startActivity(share)
        } catch (e: ActivityNotFoundException) {
            try {
                val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                startActivity(intent)
            } catch (e2: ActivityNotFoundException) {
                val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                startActivity(intent)
            }

        }

    }

    // Builds a feed with the collection title, cover and tag list, linking both the card and the
    // web button to shareUrl. The second button carries execution params for opening the app.
    private fun onKakaoLink() {
        val defaultFeed = FeedTemplate(
            content = Content(title = kakaoTitle,
                imageUrl = kakaoImage,
                description = kakaoDescription,
                link = Link(mobileWebUrl = shareUrl,
                    webUrl = shareUrl)
            ),
            buttons = listOf(
                Button("웹으로 보기", Link(mobileWebUrl = shareUrl, webUrl = shareUrl)),
                Button("앱으로 보기", Link(androidExecutionParams = mapOf("key1" to "value1", "key2" to "value2"), iosExecutionParams = mapOf("key1" to "value1", "key2" to "value2")))
            )
        )

        // On error the KakaoTalk store page is opened, with the same market-then-web fallback as
        // onShare. On success the SDK's returned intent must still be started to hand the feed to
        // KakaoTalk.
        ShareClient.instance.shareDefault(this, defaultFeed) { linkResult, error ->
            if (error != null) {
                try {
                    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.talk"))
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.kakao.talk"))
                    startActivity(intent)
                }
            }
            else if (linkResult != null) {
                Dlog.e("카카오링크 보내기 성공: ${linkResult.intent}")
                startActivity(linkResult.intent)

                // 카카오링크 보내기에 성공했지만 아래 경고 메시지가 존재할 경우 일부 컨텐츠가 정상 동작하지 않을 수 있습니다.
                Dlog.e("Warning Msg: ${linkResult.warningMsg}")
                Dlog.e("Argument Msg: ${linkResult.argumentMsg}")
            }
        }
    }

    // Called by the presenter with the fetched URL. Loading is hidden first; a null url leaves
    // shareUrl empty, so the next tap fetches again.
    override fun shareUrlNext(data: ShareData, actionType: Int) {
        loading(false)

        data.url?.let {
            shareUrl = it

            when(actionType) {
                1 -> onShareLink()
                2 -> onShareTwit()
                3 -> onShareFacebook()
                4 -> onShareKakao()
                5 -> onShareEtc()
            }
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {

    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this)
        else onHideLoading()
    }

    // Crash and delay both hide the loading indicator so a failed fetch does not leave it showing;
    // delay also shows a toast.
    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun profileItemClick(author: Profile) {

    }

    override fun tagItemClick(position: Int) {

    }

    // Any ActivityFinishEvent posted on the default bus closes this screen, delivered on the main
    // thread so finish runs there.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
