/*
 * Shows a share screen for a topic passed in the launching intent, and sends its link by
 * clipboard, one chosen app, a Kakao feed message or the system chooser. start() reads the intent
 * extra, fills the header views and a one-page pager with a fragment picked by dataType, and
 * builds the Kakao message fields; the presenter is created after that. Each share button goes
 * through onShareProcess: the first tap asks the presenter for a URL, and shareUrlNext stores it
 * and replays the same action, so later taps use the cached shareUrl. Share paths log an analytics
 * event, and an EventBus event or the confirm button closes the screen.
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
import androidx.fragment.app.Fragment

import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ViewPagerNoTitleVarAdapter
import me.brilelia.blip.databinding.ActivityTopicShareBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.ShareHistoryReq
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicObject
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.presenter.TopicSharePresenter
import me.brilelia.blip.presenter.contract.TopicShareContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the contract's View, so the presenter reports loading, delay, crash, error and the
 * fetched share URL back through the overrides below.
 */
class TopicShareActivity :
    BaseActivityV2<ActivityTopicShareBinding>(ActivityTopicShareBinding::inflate),
    TopicShareContract.View {

    /**
     * Created at the end of start(), after the click listeners are set; its view is assigned right
     * after construction.
     */
    private lateinit var presenter: TopicSharePresenter
    /**
     * Read from Hawk storage in onData, 0 when nothing is stored; sent with both the URL request
     * and ShareHistoryReq.
     */
    private var unitId: Int = 0
    private var topicId: Long = 0
    /**
     * Picks the branch in onData: 10, 20 and 21 map to TopicAOrB, TopicPoll and TopicTalk; any
     * other value leaves the pager empty and topicId at 0.
     */
    private var dataType: Int = 0
    /**
     * Built at the end of onData; shareUrlNext writes the fetched URL into it.
     */
    private lateinit var req: ShareHistoryReq
    private lateinit var dataPoll: TopicPoll
    private lateinit var dataAOrB: TopicAOrB
    private lateinit var dataTalk: TopicTalk
    private lateinit var topicTopFragList: ArrayList<Fragment>
    private lateinit var viewPagerNoTitleVarAdapter: ViewPagerNoTitleVarAdapter
    /**
     * These three are filled per topic type in onData and read by onKakaoLink; they stay empty for
     * an unknown dataType.
     */
    private var kakaoTitle: String = ""
    private var kakaoImage: String = ""
    private var kakaoDescription: String = ""
    /**
     * Empty until the presenter returns a URL; onShareProcess uses emptiness to choose between
     * sharing now and fetching first.
     */
    private var shareUrl: String = ""
    /**
     * Only set for talk topics; analytics calls send "none" while it is empty.
     */
    private var topicTalkType: String = ""
    /**
     * The action must match the Intent wrapped in onShareEtc's PendingIntent, or the chooser's
     * callback never reaches shareReceiver.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1024")
    /**
     * Receives the broadcast the chooser fires after the user picks a target;
     * EXTRA_CHOSEN_COMPONENT names the picked app, and its package is logged as an "os" share. If
     * the component is missing, nothing is logged.
     */
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val shareTarget: ComponentName? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        Intent.EXTRA_CHOSEN_COMPONENT,
                        ComponentName::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
                }

            if (shareTarget != null) {
                Dlog.e("packageName: " + shareTarget.packageName)
                setFirebaseAnalyticsByShare(
                    200,
                    dataType,
                    -1,
                    topicId,
                    shareType = "os",
                    "${shareTarget.packageName}",
                    topicTalkType.ifEmpty { "none" }
                )
            }
        }
    }

    override fun onDestroy() {
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, which is the case unless onShareEtc ran, so the exception is swallowed.
        try {
            unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
        }

        // Pairs with the register in onCreate so the bus stops holding this activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before start() so an ActivityFinishEvent posted elsewhere can close this
        // screen.
        EventBus.getDefault().register(this)

        start()
    }

    override fun start() {
        setStatusBar(this@TopicShareActivity, this@TopicShareActivity, R.color.colorBlack)

        // onData and onClick run before the presenter exists; the listeners only reach presenter
        // on a tap, by which time it is set.
        onData()
        onClick()

        presenter = TopicSharePresenter(this@TopicShareActivity)
        presenter.view = this@TopicShareActivity
    }

    override fun loading(isShow: Boolean) {
        if (isShow)
            onShowLoading(this@TopicShareActivity)
        else
            onHideLoading()
    }

    /**
     * Hides the spinner and tells the user the request was slow; crash() below only hides it.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun crash() {
        loading(false)
    }

    override fun error(data: ErrorData, type: ErrorType) {/*Nothing*/
    }

    fun onData() {
        unitId = Hawk.get("unitId", 0)
        dataType = intent.getIntExtra("dataType", 0)

        // Same version split as in shareReceiver; a missing or differently typed extra gives null.
        val dataObject: TopicObject? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("data", TopicObject::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("data") as? TopicObject
            }

        // Without a topic there is nothing to show, so the screen closes.
        if (dataObject == null) {
            finish()
        } else {
            topicTopFragList = arrayListOf()

            when (dataType) {
                10 -> {
                    // The cast throws ClassCastException if the Parcelable's class does not match
                    // dataType, so callers must send the two consistently.
                    dataAOrB = dataObject as TopicAOrB
                    Dlog.e("data: " + dataAOrB)
                    topicId = dataAOrB.topicId

                    topicTopFragList.add(TopicAOrBShareFragment.newInstance(dataAOrB))

                    binding.tvDesc.setTextEmptyCheck(dataAOrB.title, "", true)
                    binding.ivProfile.loadImageCircle(
                        dataAOrB.author?.image,
                        noneFace(),
                        noneFace()
                    )
                    binding.tvName.setTextEmptyCheck(dataAOrB.author?.nicknameLtr, "", true)
                    binding.tvTitle.text = getString(R.string.str_topic_aorb_share)

                    // kakao
                    kakaoTitle = dataAOrB.title
                    // For example, option titles "Yes" and "No" give "Yes vs No".
                    kakaoDescription = dataAOrB.aOptionTitle + " vs " + dataAOrB.bOptionTitle
                    kakaoImage = "http://static.share.example/contentSources/ab_share.png"
                }
                20 -> {
                    dataPoll = dataObject as TopicPoll
                    Dlog.e("data: " + dataPoll)
                    topicId = dataPoll.topicId

                    topicTopFragList.add(TopicPollShareFragment.newInstance(dataPoll))

                    binding.tvDesc.setTextEmptyCheck(dataPoll.title, "", true)
                    binding.ivProfile.loadImageCircle(
                        dataPoll.author?.image,
                        noneFace(),
                        noneFace()
                    )
                    binding.tvName.setTextEmptyCheck(dataPoll.author?.nicknameLtr, "", true)
                    binding.tvTitle.text = getString(R.string.str_topic_pol_share)

                    // kakao
                    kakaoTitle = dataPoll.title
                    // Builds a numbered list: every option but the last ends in a newline, and the
                    // last gets a space after the dot, so options A, B, C give "1.A\n2.B\n3. C".
                    // The !! requires options to be non-null; an empty list leaves the description
                    // empty.
                    for (index in dataPoll.options!!.indices) {
                        kakaoDescription += if (index == dataPoll.options!!.size - 1) "${index + 1}. ${dataPoll.options!![index].title}" else "${index + 1}.${dataPoll.options!![index].title}" + "\n"
                    }
                    kakaoImage = "http://static.share.example/contentSources/poll_share.png"
                }
                21 -> {
                    dataTalk = dataObject as TopicTalk
                    Dlog.e("data: " + dataTalk)
                    topicId = dataTalk.topicId

                    // Only the talk fragment also receives dataType.
                    topicTopFragList.add(
                        TopicTalkShareFragment.newInstance(
                            dataTalk,
                            dataType
                        )
                    )

                    binding.tvDesc.setTextEmptyCheck(dataTalk.title, "", true)
                    binding.ivProfile.loadImageCircle(
                        dataTalk.author?.image,
                        noneFace(),
                        noneFace()
                    )
                    binding.tvName.setTextEmptyCheck(dataTalk.author?.nicknameLtr, "", true)
                    binding.tvTitle.text = getString(R.string.str_topic_talk_share)

                    // kakao
                    kakaoTitle = dataTalk.title
                    kakaoDescription = ""
                    kakaoImage = "http://static.share.example/contentSources/talk_share.png"

                    // Stored so analytics events for talk topics carry the subtype's type.
                    topicTalkType = getTalkType(dataTalk.subtype).type
                }
                else -> {}
            }

            // The pager holds at most one page, the fragment added in the branch above.
            viewPagerNoTitleVarAdapter =
                ViewPagerNoTitleVarAdapter(supportFragmentManager, topicTopFragList)
            binding.vp.adapter = viewPagerNoTitleVarAdapter
            // Height is the getDeviceWidth(0.8f) result times 0.85 plus dp2px(15f), truncated: if
            // those return 864 and 45, then 864 * 0.85 = 734.4, plus 45 is 779.4, so 779 px.
            binding.vp.layoutParams.height =
                (getDeviceWidth(0.8f, this@TopicShareActivity) * 0.85 + dp2px(
                    15f,
                    this@TopicShareActivity
                )).toInt()

            // The same value pads left and right, with no top or bottom padding, which insets the
            // page horizontally.
            val padding = getDeviceWidth(0.1f, this@TopicShareActivity)
            binding.vp.setPadding(padding.toInt(), 0, padding.toInt(), 0)

            // Uses the same unitId, 200 and topicId as the URL request; the two trailing strings
            // start empty, and shareUrlNext later sets req.url.
            req = ShareHistoryReq(
                unitId,
                200,
                topicId,
                "android",
                "",
                ""
            )
        }
    }

    /**
     * Actions 1 to 5 map to copy link, the ivTwitter and ivFacebook shares, Kakao and the system
     * chooser; onShareProcess and shareUrlNext rely on the same numbering.
     */
    private fun onClick() {
        binding.tvConfirm.setOnClickListener {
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

    /**
     * With a cached URL the action runs at once; otherwise the presenter fetches a URL and passes
     * actionType back through shareUrlNext, which dispatches with an identical when, so both
     * tables must stay in step.
     */
    private fun onShareProcess(actionType: Int) {
        if (shareUrl.isNotEmpty()) {
            when (actionType) {
                1 -> onShareLink()
                2 -> onShareTwit()
                3 -> onShareFacebook()
                4 -> onShareKakao()
                5 -> onShareEtc()
            }
        } else {
            presenter.shareUrl(unitId, 200, topicId, actionType)
        }
    }

    /**
     * Copies the URL as plain text and logs a copy share; any exception from the clipboard service
     * is recorded as a crash log instead of reaching the user.
     */
    private fun onShareLink() {
        try {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("copy", shareUrl)
            clipboard.setPrimaryClip(clip)

            onToastCustom(getString(R.string.str_common_copy_message))
            setFirebaseAnalyticsByShare(
                200,
                dataType,
                -1,
                topicId,
                shareType = "custom",
                "copy",
                topicTalkType.ifEmpty { "none" }
            )
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    /**
     * The analytics event is logged after onShare returns, even when onShare fell back to a store
     * page.
     */
    private fun onShareTwit() {
        onShare("com.twitter.android")
        setFirebaseAnalyticsByShare(
            200,
            dataType,
            -1,
            topicId,
            shareType = "custom",
            "twitter",
            topicTalkType.ifEmpty { "none" }
        )
    }

    private fun onShareFacebook() {
        onShare("com.facebook.katana")
        setFirebaseAnalyticsByShare(
            200,
            dataType,
            -1,
            topicId,
            shareType = "custom",
            "facebook",
            topicTalkType.ifEmpty { "none" }
        )
    }

    /**
     * Logged right after the Kakao request starts, before its callback reports success or failure.
     */
    private fun onShareKakao() {
        onKakaoLink()
        setFirebaseAnalyticsByShare(
            200,
            dataType,
            -1,
            topicId,
            shareType = "custom",
            "kakao",
            topicTalkType.ifEmpty { "none" }
        )
    }

    private fun onShareEtc() {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareUrl)
        }

        // Request code 1024 with FLAG_UPDATE_CURRENT reuses one PendingIntent across taps. From
        // API 31 a mutability flag is required, and it must be mutable so the chooser can add
        // EXTRA_CHOSEN_COMPONENT to the broadcast; setPackage limits delivery to this app.
        val receiver =
            PendingIntent.getBroadcast(
                this@TopicShareActivity,
                1024,
                Intent("com.my.app.CHOOSER_ACTION1024").setPackage(packageName),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
        startActivity(
            Intent.createChooser(
                sendIntent,
                "Blip",
                receiver.intentSender
            )
        )
        // Unregistering first keeps shareReceiver registered once, however many times the chooser
        // opens; on the first open there is nothing to remove and the exception is ignored.
        try {
            unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
        }
        // Registering after startActivity still works, because the broadcast only arrives once the
        // user picks a target.
        ContextCompat.registerReceiver(
            this,
            shareReceiver,
            intentFilter,
            4
        ) // 4 = RECEIVER_NOT_EXPORTED
    }

    /**
     * Sends the URL to one app by package. If that app is not installed, it opens the app's store
     * page through the market scheme, then through the web store page when nothing handles market
     * links. An empty URL only shows an error toast.
     */
    private fun onShare(packageName: String) {
        if (shareUrl.isNotEmpty()) {
            try {
                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareUrl)
                    `package` = packageName
                }
                startActivity(sendIntent)
            } catch (e1: ActivityNotFoundException) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (e2: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }
        } else {
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /**
     * The content link and the first button point at shareUrl for web and mobile web; the second
     * button opens the app with fixed execution parameters.
     */
    private fun onKakaoLink() {
        val template = FeedTemplate(
            content = Content(
                title = kakaoTitle,
                imageUrl = kakaoImage,
                link = Link(
                    webUrl = shareUrl,
                    mobileWebUrl = shareUrl
                ),
                description = kakaoDescription
            ),
            buttons = listOf(
                Button(
                    "웹으로 보기",
                    Link(
                        webUrl = shareUrl,
                        mobileWebUrl = shareUrl
                    )
                ),
                Button(
                    "앱으로 보기", Link(
                        androidExecutionParams = mapOf("key1" to "value1", "key2" to "value2"),
                        iosExecutionParams = mapOf("key1" to "value1", "key2" to "value2")
                    )
                )
            )
        )

        // The callback gets a throwable when sharing cannot start, and the user is sent to the
        // Kakao app's store page with the same market-then-web fallback as onShare. On success the
        // returned intent must be started to open the share screen.
        ShareClient.instance.shareDefault(this@TopicShareActivity, template) { sharingResult, throwable ->
            if (throwable != null) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.kakao.talk")
                        )
                    )
                } catch (e2: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.kakao.talk")
                        )
                    )
                }
            } else if (sharingResult != null) {
                Dlog.e("카카오링크 보내기 성공: ${sharingResult.intent}")
                startActivity(sharingResult.intent)

                // 카카오링크 보내기에 성공했지만 아래 경고 메시지가 존재할 경우 일부 컨텐츠가 정상 동작하지 않을 수 있습니다.
                Dlog.e("Warning Msg: ${sharingResult.warningMsg}")
                Dlog.e("Argument Msg: ${sharingResult.argumentMsg}")
            }
        }
    }

    /**
     * Delivered on the main thread, so finish() runs there whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: " + event)
        finish()
    }

    /**
     * The !! requires the presenter to pass non-null data; a null url leaves shareUrl empty, so
     * only the spinner is hidden and the next tap fetches again.
     */
    override fun shareUrlNext(data: ShareData?, actionType: Int) {
        loading(false)
        data!!.url?.let {
            shareUrl = it
            req.url = it

            when (actionType) {
                1 -> onShareLink()
                2 -> onShareTwit()
                3 -> onShareFacebook()
                4 -> onShareKakao()
                5 -> onShareEtc()
            }
        }
    }
}
