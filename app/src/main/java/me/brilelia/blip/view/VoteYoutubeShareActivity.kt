/*
 * Shows the confirmed vote items passed in by the launching intent and lets the user share the
 * vote page link by clipboard, by one named app, through the Kakao share SDK or through the system
 * chooser. onCreate registers with EventBus and runs start, which fills the share texts and list
 * in onData before onClick wires the buttons, so every share path reads fields that are already
 * set. A share card view reports back through shareCardSuccess, and the stored card data lets the
 * user open the fan log writer. A chooser pick comes back as a broadcast to shareReceiver, which
 * logs the chosen package to analytics. The screen closes on an ActivityFinishEvent or after it
 * posts a tab change.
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
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import me.brilelia.blip.R
import me.brilelia.blip.adapter.VoteConfirmListAdapter
import me.brilelia.blip.databinding.ActivityVoteYoutubeShareBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.CommonVoteTabChangeEvent
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.VoteConfirmData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.util.setFirebaseAnalyticsByShareVote
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardVoteYoutubeView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class VoteYoutubeShareActivity : BaseActivityV2<ActivityVoteYoutubeShareBinding>(
    ActivityVoteYoutubeShareBinding::inflate
), ShareCardResultListener {

    /**
     * Set from the intent in onData; "content" and "music" pick their own tab label and tab index,
     * and any other value, including empty, takes the youtube branch.
     */
    private var voteType = ""
    private lateinit var voteConfirmList : ArrayList<VoteConfirmData>
    private lateinit var voteConfirmListAdapter: VoteConfirmListAdapter
    /**
     * Stays null until shareCardSuccess runs; while it is null, a tap on tvState does nothing.
     */
    private var shareCardData : ShareCardData? = null
    private var kakaoTitle = ""
    private var kakaoDescription = ""
    private var kakaoImage = ""
    /**
     * kakaoWidth and kakaoHeight are passed as the image size of the Kakao feed content.
     */
    private var kakaoWidth = 1_200
    private var kakaoHeight = 600
    /**
     * Text used by clipboard, single-app and chooser sharing: the tweet title resource, a space,
     * then shareUrl.
     */
    private var description = ""
    private var shareUrl = ""

    /**
     * This action must equal the one built in onShareEtc from the same prefix and requestCode
     * 1030, or the chooser broadcast will not reach shareReceiver.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION" + "1030")

    /**
     * The receiver is registered only after the first chooser share, so unregisterReceiver throws
     * when that never happened; the empty catch swallows that case.
     */
    override fun onDestroy() {
        try{
            unregisterReceiver(shareReceiver)
        }catch (e:Exception){ }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before start so an ActivityFinishEvent can close the screen at any time until
        // onDestroy unregisters it.
        EventBus.getDefault().register(this)
        start()
    }

    fun start() {
        setStatusBar(this, this, R.color.colorBlack )
        onData()
        onClick()
    }

    fun onData() {
        val tag_voteType = "voteType"
        val tag_voteConfirmList = "voteConfirmList"

        voteType  = intent.getStringExtra(tag_voteType)?: ""

        // API 33 and up use the typed overload, older versions the deprecated one; a missing extra
        // becomes an empty list, so the adapter and card view never get null.
        voteConfirmList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(tag_voteConfirmList, VoteConfirmData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra(tag_voteConfirmList)
        }?: ArrayList()

        voteConfirmListAdapter = VoteConfirmListAdapter().apply { list = voteConfirmList }
        binding.rvMain.apply {
            adapter = voteConfirmListAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }.apply {

            shareUrl = getString(R.string.str_app_share_url_vote_youtube)
            description =  "${getText(R.string.str_common_vote_youtube_share_twit_title)} $shareUrl"
            kakaoTitle =  getString(R.string.str_common_vote_youtube_share_kakao_title)
            kakaoDescription =  getString(R.string.str_common_vote_youtube_share_kakao_description)
            // getLanguage picks the Open Graph image: "ko" and "ja" have their own files, and
            // every other language uses the default one.
            kakaoImage = when (getLanguage()) {
                "ko" -> "https://static.assets.example/share-page/opengraph/2023-ddeokbab.png"
                "ja" -> "https://static.assets.example/share-page/opengraph/2023-ddeokbab-ja.png"
                else -> "https://static.assets.example/share-page/opengraph/2023-ddeokbab-en.png"
            }

            // For example, voteType "music" puts the music tab label into the share title format
            // string.
            val title = when(voteType){
                "content" -> String.format(getString(R.string.str_common_vote_youtube_share_title), getString(R.string.str_common_vote_youtube_tab_content))
                "music" -> String.format(getString(R.string.str_common_vote_youtube_share_title), getString(R.string.str_common_vote_youtube_tab_music))
                else -> String.format(getString(R.string.str_common_vote_youtube_share_title), getString(R.string.str_common_vote_youtube_tab_youtube))
            }
            // The formatted title may hold HTML markup, which fromHtml renders as styled text.
            binding.tvTitle.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)

            val shareCartLayout = ShareCardVoteYoutubeView(this@VoteYoutubeShareActivity)
            // The activity is passed as the ShareCardResultListener, so the card data arrives in
            // shareCardSuccess.
            shareCartLayout.initView(title, voteConfirmList,  this@VoteYoutubeShareActivity)
        }

    }

    private fun onClick() {
        binding.run {
            tvState.setOnClickListener {
                shareCardData?.let {
                    val intent = Intent(this@VoteYoutubeShareActivity, FanLogWriteActivity::class.java).apply {
                        // Calendar is Serializable, so the current time travels as an extra.
                        putExtra("date", Calendar.getInstance())
                        putExtra("imageUri", it.uri.toString())
                        putExtra("where", "vote")
                    }
                    startActivity(intent)
                }
            }
            tvOther.setOnClickListener {
                // Maps the current vote type to the tab index to show next: content gives 2, music
                // gives 0, anything else gives 1.
                val number = when(voteType){
                    "content" -> 2
                    "music" -> 0
                    else -> 1
                }
                // The event is posted before finish, so the subscriber switches tabs while this
                // screen closes.
                EventBus.getDefault().post(CommonVoteTabChangeEvent(number))
                finish()
            }
            ivLink.setOnClickListener {
                onShareProcess(1)
            }
            ivTwitter.setOnClickListener {
                onShareProcess(2)
            }
            ivKakao.setOnClickListener {
                onShareProcess(4)
            }
            ivEtc.setOnClickListener {
                onShareProcess(5)
            }
        }
    }

    /**
     * Codes 1, 2, 4 and 5 match the four buttons; any other code does nothing.
     */
    private fun onShareProcess(actionType: Int) {
        when (actionType) {
            1 -> onShareLink()
            2 -> onShareTwit()
            4 -> onShareKakao()
            5 -> onShareEtc()
        }
    }

    /**
     * If any step throws, the error goes to the crash log, and the toast and analytics event are
     * skipped.
     */
    private fun onShareLink() {
        try {
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("copy", description)
            clipboardManager.setPrimaryClip(clipData)
            onToastCustom(getString(R.string.str_common_copy_message))
            setFirebaseAnalyticsByShareVote("custom", "copy")
        } catch (e : Exception){
            setFirebaseCrashLogRecord(e)
        }
    }

    private fun onShareTwit(){
        onShare("com.twitter.android")
        // Logged once onShare returns, including when it opened the store page instead of the app.
        setFirebaseAnalyticsByShareVote("custom", "twitter")
    }

    private fun onShareKakao(){
        onKakaoLink()
        setFirebaseAnalyticsByShareVote("custom", "kakao")
    }

    private fun onShareEtc(){
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, description)
        }

        // Used both as the PendingIntent request code and as the suffix of the broadcast action.
        val requestCode = 1030
        // From Android S on, a PendingIntent must state its mutability; it stays mutable so the
        // chooser can add EXTRA_CHOSEN_COMPONENT to the broadcast it sends. Its intent names this
        // package, since Android 14 refuses a mutable PendingIntent with an implicit intent.
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = flags or PendingIntent.FLAG_MUTABLE
        }

        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the same request code and
        // action and replaces its extras, so repeated taps do not pile up callbacks.
        val callback = PendingIntent.getBroadcast(
            this,
            requestCode,
            Intent("com.my.app.CHOOSER_ACTION" + requestCode.toString()).setPackage(packageName),
            flags
        )

        // The chooser sends the callback broadcast through this IntentSender once the user picks a
        // target.
        startActivity(Intent.createChooser(intent, "Blip", callback.intentSender))

        // Registered on the first etc-share tap, after the chooser is started; onDestroy is the only
        // place it is removed.
        if (!shareReceiverRegistered) {
            ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            shareReceiverRegistered = true
        }
    }

    /**
     * Keeps repeated chooser taps from registering the same receiver twice.
     */
    private var shareReceiverRegistered = false

    //기타 앱 공유
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Receives the chooser callback; the context argument is not used.
        override fun onReceive(context: Context?, intent: Intent) {
            val clickedComponent: ComponentName?
            clickedComponent = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            }else{
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }

            // The extra is absent or not a ComponentName when no target was reported, and then
            // nothing is logged.
            if (clickedComponent != null) {
                val selectedPackageName = clickedComponent.packageName
                Dlog.e("packageName: $selectedPackageName")
                setFirebaseAnalyticsByShareVote("os", selectedPackageName)
            }
        }
    }

    /**
     * Sends description straight to the given package; if no activity handles it, it opens the
     * store page via the market scheme, then via the web store URL.
     */
    private fun onShare(packageName: String){
        try {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, description)
                .setPackage(packageName)
            startActivity(intent)
        }catch (e:ActivityNotFoundException){
            try{
                Uri.parse("market://details?id=$packageName").let { marketUri ->
                    val intent = Intent(Intent.ACTION_VIEW, marketUri)
                    startActivity(intent)
                }
            }catch (e:ActivityNotFoundException){
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName").let { marketUri ->
                    val intent = Intent(Intent.ACTION_VIEW, marketUri)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Builds a feed with the localized title, description and image, linking to shareUrl, plus one
     * button for the web link and one with app execution parameters.
     */
    private fun onKakaoLink(){
        // 템플릿 생성
        val defaultFeed = FeedTemplate(
            content = Content(
                title = kakaoTitle,  //제목
                imageUrl = kakaoImage,
                link = Link(
                    webUrl = shareUrl,
                    mobileWebUrl = shareUrl,
                    androidExecutionParams = null,
                    iosExecutionParams = null
                ),
                description = kakaoDescription,  //설명문
                imageWidth = kakaoWidth,
                imageHeight = kakaoHeight
            ),
            buttons = listOf(
                Button(
                    title = "웹으로 보기",
                    link = Link(
                        webUrl = shareUrl,
                        mobileWebUrl = shareUrl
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

        // 공유 실패 시 카카오톡 설치 페이지로 이동
        ShareClient.instance.shareDefault(this, defaultFeed) { sharingResult, error ->
            if (error != null) {
                // On any share error, opens the Kakao Talk store page, first by market URI and
                // then by web URL, as in onShare.
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + "com.kakao.talk")
                    )
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.kakao.talk")
                    )
                    startActivity(intent)
                }

            } else if (sharingResult != null) {
                Dlog.e("카카오링크 보내기 성공: ${sharingResult.intent}")
                // shareDefault only returns the intent; this line launches it.
                startActivity(sharingResult.intent)

                // Kakao Talk 공유 인텐트 실행 시 발생하는 warning, argument 프로퍼티 확인용 로그
                Dlog.e("Warning Msg: ${sharingResult.warningMsg}")
                Dlog.e("Argument Msg: ${sharingResult.argumentMsg}")
            }
        }
    }

    /**
     * Called from the share card view; each call replaces the stored data used by the tvState
     * handler.
     */
    override fun shareCardSuccess(data: ShareCardData) {
        this.shareCardData = data
    }

    /**
     * MAIN thread mode makes finish run on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

}
