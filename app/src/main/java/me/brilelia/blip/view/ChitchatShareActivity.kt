/*
 * Shows one chitchat item and lets the user share a link to it by clipboard, Twitter, Facebook,
 * KakaoTalk or the system chooser. onCreate registers with EventBus, and start then reads the
 * "data" extra, fills the author views and a one-page pager, wires five buttons to action codes
 * 1–5 and creates the presenter. The share URL is fetched lazily: the first tap asks the
 * presenter, and shareUrlNext caches the URL and runs the same action, so later taps use the
 * cached value directly. Only the chooser path registers shareReceiver, which logs the picked app;
 * onDestroy undoes that registration and the EventBus one.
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
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ViewPagerNoTitleVarAdapter
import me.brilelia.blip.databinding.ActivityChitchatShareBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.presenter.ChitchatSharePresenter
import me.brilelia.blip.presenter.contract.ChitchatShareContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChitchatShareActivity : BaseActivityV2<ActivityChitchatShareBinding>(ActivityChitchatShareBinding::inflate), ChitchatShareContract.View {

    private lateinit var viewPagerNoTitleVarAdapter: ViewPagerNoTitleVarAdapter

    // DATA
    private lateinit var data: ChitchatData
    /**
     * Read from the "dataType" extra (0 if absent) and only passed on to the share analytics
     * calls.
     */
    private var dataType = 0
    /**
     * Read from Hawk under "unitId" (0 if absent) and sent with every share URL request.
     */
    private var unitId = 0
    private var chitchatId = 0L
    /**
     * Holds the single ChitchatShareFragment that the pager adapter shows.
     */
    private lateinit var chitchatTopFragList: ArrayList<Fragment>

    // PRESENTER
    private lateinit var presenter: ChitchatSharePresenter

    // SHARE
    private var kakaoTitle = ""
    private var kakaoImage = ""
    private var kakaoDescription = ""
    /**
     * An empty string means no URL has been fetched yet, and onShareProcess uses that to choose
     * between sharing and asking the presenter. Only shareUrlNext sets it, and nothing clears it.
     */
    private var shareUrl = ""

    /**
     * The action must match the Intent that onShareEtc wraps in its PendingIntent, or the chooser
     * callback never reaches shareReceiver.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1006")

    /**
     * The system sends the chooser's IntentSender broadcast here after the user picks a target,
     * and the chosen component's package is logged with the "os" source.
     */
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // 선택된 앱의 패키지명을 가져옴
            val component = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                // Before API 33 the untyped getter is cast, so a missing or wrong-typed extra
                // gives null and nothing is logged.
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }
            component?.let {
                Dlog.e("packageName: ${it.packageName}")
                setFirebaseAnalyticsByShare(500, dataType, -1, chitchatId, "os", it.packageName)
            }
        }
    }

    /**
     * The receiver is registered only after the chooser has been opened, so unregistering can
     * throw, and that exception is swallowed here.
     */
    override fun onDestroy() {
        try {
            unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before start so onActivityFinishEvent can arrive while the screen is open,
        // and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        start()
    }

    override fun start() {
        setStatusBar(this, this, R.color.colorBlack)
        onData()
        onClick()

        // Giving the presenter this view lets its callbacks (shareUrlNext, delay, crash) reach the
        // activity.
        presenter = ChitchatSharePresenter(this).also {
            it.view = this
        }
    }

    fun onData() {
        // UNIT ID
        unitId = Hawk.get("unitId", 0)

        // DATA TYPE
        dataType = intent.getIntExtra("dataType", 0)

        // DATA
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", ChitchatData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("data") as? ChitchatData
        }

        // With a missing or wrong-typed extra the activity finishes and data stays uninitialized;
        // start still goes on to attach the click listeners and create the presenter.
        if (data != null) {
            // CHITCHAT DATA
            this.data = data
            // TOP FRAGMENT
            this.chitchatTopFragList = ArrayList()
            Dlog.e("data: $data")
            // CHITCHAT ID
            chitchatId = this.data.chitchatId
            this.chitchatTopFragList.add(ChitchatShareFragment.newInstance(this.data))
            // CHITCHAT DESC
            binding.tvDesc.setTextEmptyCheck(this.data.title, "", true)
            // AUTHOR PROFILE IMAGE VIEW
            binding.ivProfile.loadImageCircle(this.data.author?.image, noneFace(), noneFace())
            // AUTHOR NAME
            binding.tvName.setTextEmptyCheck(this.data.author?.nicknameLtr, "", true)
            // KAKAO SHARE TITLE: CHITCHAT TITLE
            kakaoTitle = this.data.title
            // KAKAO SHARE DESCRIPTION: NONE
            kakaoDescription = ""
            // KAKAO SHARE IMAGE: BASIC IMAGE
            kakaoImage = "http://static.sharecdn.example/contentSources/chat_share.png"
            // VIEW PAGER SETTING
            viewPagerNoTitleVarAdapter = ViewPagerNoTitleVarAdapter(supportFragmentManager, chitchatTopFragList).also { adapter ->
                binding.vp.adapter = adapter
            }
            // Pager height is 85% of the 0.80f device width plus 15dp, truncated. If
            // getDeviceWidth returns 864 and dp2px(15f) is 45, the height is 864*0.85 + 45 =
            // 779.4, so 779.
            binding.vp.layoutParams.also {
                val width = getDeviceWidth(0.80f, this)
                val imageWidth = (width * 0.85) + dp2px(15f, this)
                it.height = imageWidth.toInt()
            }

            // Equal side padding of the 0.10f device width on both sides of the pager.
            binding.vp.setPadding(getDeviceWidth(0.10f, this).toInt(), 0, getDeviceWidth(0.10f, this).toInt(), 0)
        } else {
            finish()
        }
    }

    private fun onClick() {
        // CONFIRM
        binding.tvConfirm.setOnClickListener {
            finish()
        }
        /**
         * 1. LINK
         * 2. TWITTER
         * 3. FACEBOOK
         * 4. KAKAO
         * 5. ETC
         */
        // LINK
        binding.ivLink.setOnClickListener { onShareProcess(1) }
        // TWITTER
        binding.ivTwitter.setOnClickListener { onShareProcess(2) }
        // FACEBOOK
        binding.ivFacebook.setOnClickListener { onShareProcess(3) }
        // KAKAO
        binding.ivKakao.setOnClickListener { onShareProcess(4) }
        // ETC
        binding.ivEtc.setOnClickListener { onShareProcess(5) }
    }

    /**
     * Any code other than 1–5 does nothing once a URL is cached. Without a URL, the code goes to
     * the presenter so shareUrlNext can resume the same action after the fetch.
     */
    private fun onShareProcess(actionType: Int) {
        if (shareUrl.isNotEmpty()) {
            /**
             * 1. LINK
             * 2. TWITTER
             * 3. FACEBOOK
             * 4. KAKAO
             * 5. ETC
             */
            when (actionType) {
                // LINK
                1 -> onShareLink()
                // TWITTER
                2 -> onShareTwit()
                // FACEBOOK
                3 -> onShareFacebook()
                // KAKAO
                4 -> onShareKakao()
                // ETC
                5 -> onShareEtc()
            }
        } else {
            presenter.shareUrl(unitId, 500, chitchatId, actionType)
        }
    }

    /**
     * 1. LINK
     */
    private fun onShareLink() {
        // Clipboard failures are only sent to the crash log, with no toast and no analytics event.
        try {
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("copy", shareUrl)
            clipboardManager.setPrimaryClip(clipData)

            onToastCustom(getString(R.string.str_common_copy_message))
            setFirebaseAnalyticsByShare(500, dataType, -1, chitchatId, "custom", "copy")
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    /**
     * 2. TWITTER
     */
    private fun onShareTwit() {
        // The analytics event is logged even when onShare falls back to the store or shows the
        // error toast.
        onShare("com.twitter.android")
        setFirebaseAnalyticsByShare(500, dataType, -1, chitchatId, "custom", "twitter")
    }

    /**
     * 3. FACEBOOK
     */
    private fun onShareFacebook() {
        onShare("com.facebook.katana")
        setFirebaseAnalyticsByShare(500, dataType, -1, chitchatId, "custom", "facebook")
    }

    /**
     * 4. KAKAO
     */
    private fun onShareKakao() {
        onKakaoLink()
        setFirebaseAnalyticsByShare(500, dataType, -1, chitchatId, "custom", "kakao")
    }

    /**
     * 5. ETC
     */
    private fun onShareEtc() {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)

        // Request code 1006 with FLAG_UPDATE_CURRENT reuses one PendingIntent across taps, and
        // setPackage limits the broadcast to this app. On S and later it must be mutable so the
        // system can add EXTRA_CHOSEN_COMPONENT.
        val pendingIntent = PendingIntent.getBroadcast(
            this, 1006, Intent("com.my.app.CHOOSER_ACTION1006").setPackage(packageName), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Passing the IntentSender is what makes the system report the user's choice to
        // shareReceiver.
        startActivity(Intent.createChooser(sendIntent, "Blip", pendingIntent.intentSender))
        // Any registration left from an earlier chooser tap is dropped first, with failures
        // ignored, so the receiver is registered once per tap.
        runCatching { unregisterReceiver(shareReceiver) }
        // Not exported, so only this app's own broadcasts reach it.
        ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun onShare(packageName: String) {
        if (shareUrl.isNotEmpty()) {
            // 지정한 앱으로 공유, 미설치 시 스토어로 이동
            try {
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
                sendIntent.setPackage(packageName)
                startActivity(sendIntent)
            } catch (anfe: ActivityNotFoundException) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, ("market://details?id=$packageName").toUri()))
                } catch (anfe2: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, ("https://play.google.com/store/apps/details?id=$packageName").toUri()))
                }
            }
        } else {
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /**
     * KAKAO LINK
     */
    private fun onKakaoLink() {
        // The card title comes from the chitchat title, with the fixed image and an empty
        // description. The content link and the first button open shareUrl, and the second button
        // carries the app execution parameters instead of a URL.
        val feedTemplate = FeedTemplate(content = Content(
            title = kakaoTitle,
            imageUrl = kakaoImage,
            link = Link(mobileWebUrl = shareUrl, webUrl = shareUrl),
            description = kakaoDescription
        ), buttons = listOf(
            Button("웹으로 보기", link = Link(mobileWebUrl = shareUrl, webUrl = shareUrl)), Button("앱으로 보기", link = Link(androidExecutionParams = mapOf("key1" to "value1", "key2" to "value2"), iosExecutionParams = mapOf("key1" to "value1", "key2" to "value2")))
        ))
        // 피드 메시지 보내기
        ShareClient.instance.shareDefault(this, feedTemplate) { sharingResult, error ->
            if (error != null) {
                // 공유 실패: 카카오톡 스토어 페이지로 이동
                try {
                    // Any sharing error sends the user to the KakaoTalk store listing, falling
                    // back to the web listing.
                    val intent = Intent(Intent.ACTION_VIEW, "market://details?id=com.kakao.talk".toUri())
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val intent = Intent(
                        Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.kakao.talk".toUri()
                    )
                    startActivity(intent)
                }
            } else if (sharingResult != null) {
                Dlog.e("카카오링크 보내기 성공: ${sharingResult.intent}")
                // Success only returns an Intent from the SDK, and starting it is what opens
                // KakaoTalk with the card.
                startActivity(sharingResult.intent)
                // 카카오톡 공유 성공 msg
                Dlog.e("Warning Msg: ${sharingResult.warningMsg}")
                Dlog.e("Argument Msg: ${sharingResult.argumentMsg}")
            }
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
    }

    /**
     * Hides the loading state first. A null url stops here and leaves shareUrl empty, so the next
     * tap asks the presenter again.
     */
    override fun shareUrlNext(data: ShareData, actionType: Int) {
        loading(false)
        data.url?.let {
            shareUrl = it
            /**
             * 1. LINK
             * 2. TWITTER
             * 3. FACEBOOK
             * 4. KAKAO
             * 5. ETC
             */
            when (actionType) {
                // LINK
                1 -> onShareLink()
                // TWITTER
                2 -> onShareTwit()
                // FACEBOOK
                3 -> onShareFacebook()
                // KAKAO
                4 -> onShareKakao()
                // ETC
                5 -> onShareEtc()
            }
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            super.onShowLoading(this)
        } else {
            super.onHideLoading()
        }
    }

    /**
     * Only hides the loading state, with no message to the user.
     */
    override fun crash() {
        loading(false)
    }

    /**
     * Hides the loading state and shows the delay toast.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Any ActivityFinishEvent posted anywhere closes this screen, delivered on the main thread
     * while the EventBus registration from onCreate is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
