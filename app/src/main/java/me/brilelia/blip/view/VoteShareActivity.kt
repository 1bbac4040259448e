/*
 * Shows the user's confirmed vote choices from the launching intent and offers four ways to share
 * the vote page: copying text, sending text to one app, a system chooser, or a Kakao feed message.
 * onCreate registers with EventBus and calls start. start sets the status bar, then onData reads
 * the extras and builds the list and share texts for the vote type, and onClick wires the buttons.
 * Each share button goes through onShareProcess to its handler, and every handler except the
 * chooser logs its channel to analytics. The Kakao path first loads the share image with Glide so
 * its size can go into the feed, and it keeps the bitmap for later taps.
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import me.brilelia.blip.R
import me.brilelia.blip.adapter.VoteConfirmListAdapter
import me.brilelia.blip.databinding.ActivityVoteShareBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.CommonVoteTabChangeEvent
import me.brilelia.blip.model.VoteConfirmData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.setFirebaseAnalyticsByShareVote
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoteShareActivity : BaseActivityV2<ActivityVoteShareBinding>(ActivityVoteShareBinding::inflate) {

    /**
     * Set from the "voteType" extra. Only "worldview", "track" and "design" choose a title, share
     * texts and a tab index; any other value leaves the title unset and description empty.
     */
    private var voteType = ""

    private var kakaoTitle = ""
    private var kakaoImage = ""
    /**
     * Image size sent in the Kakao feed. It stays 0 until onLoadBitmap receives a bitmap whose
     * width is positive.
     */
    private var kakaoWidth = 0
    private var kakaoHeight = 0
    private var kakaoDescription = ""
    /**
     * Text used by copy, the single-app share and the chooser: the vote type's message, a newline,
     * then shareUrl.
     */
    private var description = ""
    private var shareUrl = ""

    private lateinit var voteConfirmListAdapter: VoteConfirmListAdapter
    private lateinit var voteConfirmList : ArrayList<VoteConfirmData>

    /**
     * Cached after the first successful load, so later Kakao taps skip the download and call
     * onKakaoLink directly.
     */
    private var shareBitmap : Bitmap? = null

    /**
     * Action of the broadcast that the chooser sends back through the PendingIntent built in
     * onShareEtc; shareReceiver is registered with this same filter.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1029")
    /**
     * Logs the chosen app's package to analytics under "os" and does nothing when the extra is
     * missing.
     */
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Android 13 added the typed getParcelableExtra. Older versions use the untyped call
            // with a safe cast, so any value that is not a ComponentName becomes null.
            val chosenComponent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            else
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            if (chosenComponent != null) {
                Dlog.e("packageName: ${chosenComponent.packageName}")
                setFirebaseAnalyticsByShareVote("os",chosenComponent.packageName)
            }
        }
    }

    override fun onDestroy() {
        // The receiver is registered only after the chooser has been opened at least once, so
        // unregistering can throw, and that error is ignored.
        try {
            unregisterReceiver(shareReceiver)
        } catch (e: Exception) {}
        // Matches the register call in onCreate, so the bus stops holding this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before start, so onActivityFinishEvent can close this screen from the moment
        // it is created.
        EventBus.getDefault().register(this)

        start()
    }

    fun start(){
        setStatusBar(this,this, R.color.colorBlack)

        onData()

        onClick()

    }


    fun onData(){

        voteType = intent.getStringExtra("voteType") ?: ""
        // A missing list extra becomes an empty list, so the adapter always receives a non-null
        // list.
        voteConfirmList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableArrayListExtra("voteConfirmList", VoteConfirmData::class.java) ?: arrayListOf()
        else intent.getParcelableArrayListExtra("voteConfirmList") ?: arrayListOf()

        voteConfirmListAdapter = VoteConfirmListAdapter().apply{
            list = voteConfirmList
        }

        binding.rvMain.apply {
            adapter = voteConfirmListAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        }


        // The share URL, Kakao title and image URL are the same for every vote type; only the
        // heading and the two descriptions change.
        shareUrl = getString(R.string.url_conference)
        kakaoTitle = getString(R.string.str_common_vote_share_kakao_title)
        when(voteType){
            "worldview" -> {
                binding.tvTitle.text = getString(R.string.str_common_vote_share_worldview_title)
                // For example, "worldview" gives description = the worldview message + "\n" + the
                // conference URL.
                description = "${getString(R.string.str_common_vote_share_app_worldview_message)}\n$shareUrl"
                kakaoDescription = getString(R.string.str_common_vote_share_kakao_worldview_description)
            }
            "track" -> {
                binding.tvTitle.text = getString(R.string.str_common_vote_share_track_title)
                description = "${getString(R.string.str_common_vote_share_app_track_message)}\n$shareUrl"
                kakaoDescription = getString(R.string.str_common_vote_share_kakao_track_description)
            }
            "design" -> {
                binding.tvTitle.text = getString(R.string.str_common_vote_share_design_title)
                description = "${getString(R.string.str_common_vote_share_app_design_message)}\n$shareUrl"
                kakaoDescription = getString(R.string.str_common_vote_share_kakao_design_description)
            }
        }
        kakaoImage = getString(R.string.url_conference_share_kakao)


    }


    private fun onClick(){
        // Posts the tab index for the vote screen to show and then closes this screen; this button
        // always asks for tab 3.
        binding.tvState.setOnClickListener {
            EventBus.getDefault().post(CommonVoteTabChangeEvent(3))
            finish()
        }
        binding.tvOther.setOnClickListener {
            // Maps the vote type to tab 0, 1 or 2. An unknown type posts nothing but the screen
            // still finishes.
            when(voteType){
                "worldview" -> { EventBus.getDefault().post(CommonVoteTabChangeEvent(0)) }
                "track" -> { EventBus.getDefault().post(CommonVoteTabChangeEvent(1)) }
                "design" -> { EventBus.getDefault().post(CommonVoteTabChangeEvent(2)) }
            }
            finish()
        }
        // The buttons send action codes 1, 2, 4 and 5 to onShareProcess; none of them sends 3.
        binding.ivLink.setOnClickListener { onShareProcess(1) }
        binding.ivTwitter.setOnClickListener { onShareProcess(2) }
        binding.ivKakao.setOnClickListener { onShareProcess(4) }
        binding.ivEtc.setOnClickListener { onShareProcess(5) }
    }


    private fun onShareProcess(actionType: Int){
        // Any code outside these four does nothing.
        when(actionType){
            1 -> { onShareLink() }
            2 -> { onShareTwit() }
            4 -> { onShareKakao() }
            5 -> { onShareEtc()}
        }
    }


    /**
     * 카카오 링크
     */
    private fun onShareKakao(){
        // On the first tap this downloads the image, and onLoadBitmap calls onKakaoLink once the
        // image arrives; later taps reuse the cached bitmap.
        if(shareBitmap != null){
            onKakaoLink()
        }else{
            onShareBitmap()
        }
        // Logged on every tap, before the share finishes and whether or not it succeeds.
        setFirebaseAnalyticsByShareVote("custom","kakao")
    }


    /**
     * 트위터 공유
     */
    private fun onShareTwit(){
        onShare("com.twitter.android")
        setFirebaseAnalyticsByShareVote("custom","twitter")
    }


    /**
     * 링크 복사 공유
     */
    private fun onShareLink(){
        // Copies description under the label "copy". The toast and analytics run only after the
        // copy succeeds, and any exception goes to the crash log instead of crashing the app.
        try {
            (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText("copy",description))
            onToastCustom(getString(R.string.str_common_copy_message))
            setFirebaseAnalyticsByShareVote("custom","copy")
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }


    /**
     * 기타 공유
     */
    private fun onShareEtc(){
        // A plain-text send of description with no package set, so the chooser lists every app
        // that accepts it.
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, description)

        val source = this
        // A broadcast limited to this app's package, matching the receiver registered below as not
        // exported.
        val intent = Intent(intentFilter.getAction(0)).setPackage(packageName)
        // On Android S and later a PendingIntent must declare its mutability, so FLAG_MUTABLE is
        // added there, letting the chooser add the picked app. FLAG_UPDATE_CURRENT with the fixed request code 1029 reuses one
        // PendingIntent across taps.
        val sender = PendingIntent.getBroadcast(
            source, 1029, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            }else{
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        // Passing the IntentSender makes the chooser fire that broadcast, with the chosen
        // component, after the user picks an app.
        val createShare = Intent.createChooser(share, "Blip", sender.intentSender)
        startActivity(createShare)
        // The old registration is dropped first so repeated taps never register the receiver
        // twice; runCatching swallows the error that the first tap raises.
        runCatching { unregisterReceiver(shareReceiver) }
        ContextCompat.registerReceiver(
            source,
            shareReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }



    private fun onShareBitmap() {
        onLoadBitmap(kakaoImage)
    }


    /**
     * Loads url as a bitmap with automatic disk caching and delivers it to a CustomTarget bound to
     * this activity through Glide's with(this).
     */
    private fun onLoadBitmap(url : String){
        GlideApp
            .with(this)
            .asBitmap()
            .load(url)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .into(object : CustomTarget<Bitmap>(){
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    shareBitmap = resource
                    shareBitmap?.let{
                        // Both size fields change only when the bitmap's width is positive; for
                        // example, an 800x400 bitmap sets kakaoWidth to 800 and kakaoHeight to
                        // 400.
                        kakaoWidth = if(it.width > 0 ) it.width else kakaoWidth
                        kakaoHeight = if(it.width > 0 ) it.height else kakaoHeight
                    }
                    // On the first tap the Kakao share starts only here, so a failed load means no
                    // feed is sent.
                    onKakaoLink()
                }
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }



    /**
     * Sends description to the given package. If that app is missing, it opens the store page
     * through a market URI, and if nothing handles that URI, it opens the web store page.
     */
    private fun onShare(packageName: String) {
        try {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_TEXT, description)
            share.setPackage(packageName)
            startActivity(share)
        } catch (e: ActivityNotFoundException) {
            try {
                val uri = Uri.parse("market://details?id=$packageName")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                startActivity(goToMarket)
            } catch (e2: ActivityNotFoundException) {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                startActivity(goToMarket)
            }
        }
    }


    private fun onKakaoLink(){

        val title = kakaoTitle
        val imageUrl = kakaoImage
        // The feed content and the first button both point at shareUrl for web and mobile web.
        val link = Link(shareUrl,shareUrl)
        val width = kakaoWidth
        val height = kakaoHeight
        val description = kakaoDescription

        val defaultFeed = Content(
            title = title,
            imageUrl = imageUrl,
            link = link,
            description = description,
            imageWidth = width,
            imageHeight = height
        )

        // The first button opens shareUrl in a browser; the second carries execution parameters
        // for opening the app.
        val buttons = listOf(
            Button(
                title = "웹으로 보기",
                link = Link(webUrl = shareUrl, mobileWebUrl = shareUrl),
            ),
            Button(
                title = "앱으로 보기",
                link = Link(
                    androidExecutionParams = mapOf("key1" to "value1", "key2" to "value2"),
                    iosExecutionParams = mapOf("key1" to "value1", "key2" to "value2")
                ),
            ),

            )

        val defaultFeedTemplate = FeedTemplate(
            content = defaultFeed,
            buttons = buttons,
        )

        // 피드 메시지 보내기
        ShareClient.instance.shareDefault(this, defaultFeedTemplate) { sharingResult: SharingResult?, error: Throwable? ->
            if (error != null) {
                // On any share error this opens the store page for the Kakao app, falling back to
                // the web store page in the same way as onShare.
                try {
                    val uri = Uri.parse("market://details?id=" + "com.kakao.talk")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(goToMarket)
                } catch (e2: ActivityNotFoundException) {
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + "com.kakao.talk")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(goToMarket)
                }
            } else if (sharingResult != null) {
                Dlog.e("카카오링크 보내기 성공: ${sharingResult.intent}")
                // On success the SDK returns an intent that must be started to hand the feed to
                // the Kakao app; the warning and argument messages are only logged.
                startActivity(sharingResult.intent)

                Dlog.e("Warning Msg: ${sharingResult.warningMsg}")
                Dlog.e("Argument Msg: ${sharingResult.argumentMsg}")
            }
        }
    }


    /**
     * ACTIVITY 종료 요청 이벤트 처리
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent){
        // Any ActivityFinishEvent posted on the default bus closes this screen, delivered on the
        // main thread.
        Dlog.e("event: $event")
        finish()
    }


}
