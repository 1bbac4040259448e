/*
 * Shows a friend-invitation event screen as a RecyclerView whose items are first filled from
 * values cached in Hawk and then refreshed by InviteFriendPresenter callbacks. Each callback
 * writes the new data into the objects the adapter already holds and notifies fixed adapter
 * positions. Share actions, from the adapter or the top share button, go to one of four paths:
 * clipboard copy, a Twitter send intent, a Kakao image upload followed by a feed share, or the
 * system chooser, which reports the chosen app back through a broadcast receiver for analytics.
 * Reward clicks open other activities, and their results either send a reward request or refresh
 * the invite info. Loading, caching and presenter requests only happen while the event time-range
 * helper returns true; otherwise only a toast is shown.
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
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.SimpleItemAnimator
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.orhanobut.hawk.Hawk
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.adapter.InviteFriendAdapter
import me.brilelia.blip.databinding.ActivityInviteFriendBinding
import me.brilelia.blip.dialog.CenterMessageDialogFragment
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.InviteFriendClickListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.InviteCode
import me.brilelia.blip.model.InviteFriend
import me.brilelia.blip.model.InviteFriendInfo
import me.brilelia.blip.model.InviteRewardReq
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.SystemEventInviteFriend
import me.brilelia.blip.presenter.InviteFriendPresenter
import me.brilelia.blip.presenter.contract.InviteFriendContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getInviteFriendEndTimeInMillis
import me.brilelia.blip.util.getImageCacheBitmap2Uri
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getResourceUri
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isInviteFriendStartTimeAndEndTimeRange
import me.brilelia.blip.util.setFirebaseAnalyticsByCopyInviteCodeButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByInviteFriendGetRewardButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_InviteFriend
import me.brilelia.blip.util.setFirebaseAnalyticsByShareApp
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as both the presenter's view, receiving the `*Next`, `error`, `crash` and `delay`
 * callbacks, and the adapter's click listener. All of these callbacks assume the adapter and the
 * invite data fields were set up in onData.
 */
class InviteFriendActivity : BaseActivityV2<ActivityInviteFriendBinding>(ActivityInviteFriendBinding::inflate), InviteFriendContract.View, InviteFriendClickListener {
    private lateinit var presenter: InviteFriendPresenter
    private lateinit var profile: Profile
    /**
     * Carries only the event end time, read once from the helper in onData; it is handed to the
     * adapter and never replaced.
     */
    private lateinit var inviteFriend: InviteFriend
    /**
     * This field and the three below are initialised only inside the event time range. Reading
     * them outside that range throws UninitializedPropertyAccessException, so every path that
     * touches them must be reachable only when the adapter exists.
     */
    private lateinit var inviteCode: InviteCode
    private lateinit var inviteFriendInfo: InviteFriendInfo
    private lateinit var systemEventInviteFriend: SystemEventInviteFriend

    private lateinit var inviteFriendAdapter: InviteFriendAdapter
    private val inviteLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }

    /**
     * Read from the launching intent; when true, onData scrolls the list so position 5 sits at the
     * top.
     */
    private var inviteFocus = false

    /**
     * Holds the invite text plus share URL, built by setShareText and reused by the link copy, the
     * Twitter intent and the chooser. It stays empty if the event range check fails.
     */
    private var twitTitle = ""
    private var kakaoTitle = ""
    private var kakaoDescription = ""
    private var kakaoImage = ""
    /**
     * Sent as the image dimensions in the Kakao feed template; nothing in this class changes them.
     */
    private var kakaoWidth = 1200
    private var kakaoHeight = 600

    /**
     * Taken from the intent extra "where", defaulting to empty, and passed only to the page-view
     * analytics call.
     */
    private var where = ""

    /**
     * Releases resources in reverse of setup: the chooser receiver, the presenter's subscriptions,
     * then the EventBus registration, before the base class teardown.
     */
    override fun onDestroy() {
        try {
            // The receiver is registered only after onShareEtc runs, so unregistering can throw
            // when the chooser was never opened; the exception is ignored.
            unregisterReceiver(shareReceiver)
        } catch (_: Exception) {
        }
        presenter.disposablesClear()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering before start() lets an ActivityFinishEvent posted at any later point close
        // this screen.
        EventBus.getDefault().register(this)
        start()
    }

    /**
     * onData must run before the presenter requests, because the callbacks write into the adapter
     * and the cached objects that onData creates.
     */
    override fun start() {
        onData()
        onClick()

        presenter = InviteFriendPresenter(this)
        presenter.view = this

        // The same range check as in onData, so requests are sent only when the adapter exists to
        // receive their results.
        if (isInviteFriendStartTimeAndEndTimeRange()) {
            presenter.inviteCode()
            presenter.inviteInfo()
            presenter.systemInviteFriend()
        }
    }

    private fun onData() {
        // Its userId makes up the per-user Hawk keys for the cached code and info.
        profile = hawkProfile()

        inviteFocus = intent.getBooleanExtra("inviteFocus", false)
        where = intent.getStringExtra("where") ?: ""

        val inviteTime = getInviteFriendEndTimeInMillis()
        inviteFriend = InviteFriend(Date(inviteTime))

        if (isInviteFriendStartTimeAndEndTimeRange()) {
            // Cached values from an earlier visit are shown at once, with an empty code or a
            // default info object on a first visit, until the presenter callbacks replace them.
            inviteCode = Hawk.get("inviteCode${profile.userId}", InviteCode(""))
            inviteFriendInfo = Hawk.get("inviteInfo${profile.userId}", InviteFriendInfo())
            // This key has no userId suffix, so the cached event data is shared by all accounts on
            // the device.
            systemEventInviteFriend = Hawk.get("systemEventInviteFriend", SystemEventInviteFriend(arrayListOf()))
            inviteFriendAdapter = InviteFriendAdapter().apply {
                holderInviteFriend = inviteFriend
                holderInviteCode = inviteCode
                holderInviteFriendInfo = inviteFriendInfo
                holderSystemEventInviteFriend = systemEventInviteFriend
                listener = this@InviteFriendActivity
            }
            binding.rvMain.run {
                adapter = inviteFriendAdapter
                layoutManager = inviteLayoutManager
                // Turning off change animations stops the cross-fade when the `*Next` callbacks
                // call notifyItemChanged on single items.
                val simpleItemAnimator: SimpleItemAnimator = itemAnimator as SimpleItemAnimator
                simpleItemAnimator.supportsChangeAnimations = false
            }
            // Built here with the cached code, which may be empty, and built again in
            // inviteCodeNext once the server code arrives.
            setShareText()

            if (inviteFocus) {
                // SNAP_TO_START places the target item's top at the top of the list rather than
                // scrolling the least distance needed to show it.
                val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(this) {
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
                smoothScroller.targetPosition = 5
                inviteLayoutManager.startSmoothScroll(smoothScroller)
            }
            setFirebaseAnalyticsByPAGE_InviteFriend(1, where) // 파베로그, 1:내친구초대 페이지 접속
        } else {
            // The screen stays open with an empty list; no presenter request is made in this case.
            onToastCustom(getString(R.string.str_common_event_end))
        }
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivShare.setOnClickListener {
            onShareEtc()
        }
    }

    /**
     * Formats the invite code into the Twitter and Kakao strings. It must be called again whenever
     * inviteCode.code changes, or shares keep the old code.
     */
    private fun setShareText() {
        // 트윗 및 복사
        twitTitle = String.format(getString(R.string.str_invite_share_progress_twit_title), inviteCode.code)
        twitTitle = "$twitTitle\n${getString(R.string.str_app_share_url_invite_friend)}"

        // 카카오톡
        kakaoTitle = getString(R.string.str_invite_share_wait_kakao_title)
        kakaoDescription = String.format(getString(R.string.str_invite_share_progress_kakao_description), inviteCode.code)
    }

    /**
     * Caches the server code per user and copies only the code into the existing instance, because
     * the adapter holds that same object; assigning `inviteCode = data` would leave the adapter
     * showing the old code.
     */
    override fun inviteCodeNext(data: InviteCode) {
        Hawk.put("inviteCode${profile.userId}", data)
        inviteCode.code = data.code

        inviteFriendAdapter.notifyItemChanged(4)
        setShareText()
    }

    /**
     * Copies the three fields into the instance the adapter holds, in the same way as
     * inviteCodeNext, and caches the full server object per user.
     */
    override fun inviteInfoNext(data: InviteFriendInfo) {
        Hawk.put("inviteInfo${profile.userId}", data)
        inviteFriendInfo.stampCount = data.stampCount
        inviteFriendInfo.inviteCount = data.inviteCount
        inviteFriendInfo.rewards = data.rewards

        // Refreshes two items, positions 5 and 6.
        inviteFriendAdapter.notifyItemRangeChanged(5, 2)
    }

    override fun systemInviteFriendNext(data: SystemEventInviteFriend?) {
        // A null result leaves the cached event data and the list unchanged.
        data ?: return
        Hawk.put("systemEventInviteFriend", data)
        systemEventInviteFriend.winners = data.winners

        inviteFriendAdapter.notifyItemChanged(7)
    }

    /**
     * Shows the result dialog, then reuses inviteInfoNext so the cache and items 5–6 reflect the
     * counts returned after the reward request.
     */
    override fun inviteRewardNext(data: InviteFriendInfo) {
        loading(false)

        val title = getString(R.string.str_invite_friend_concat_result_title)
        val description = getString(R.string.str_invite_friend_concat_result_description)
        val genericInfoDialog: CenterMessageDialogFragment = CenterMessageDialogFragment.newInstance(title, description)
        genericInfoDialog.show(supportFragmentManager, "message")

        inviteInfoNext(data)
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    /**
     * Reward errors are handled in place and keep the screen open; any other error shows the
     * server message and then leaves the screen.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        // For example, code 400 refreshes the info and shows the fixed message, 409 only
        // refreshes, 467 only shows the string resource, and any other code does nothing visible.
        if (type.type == "reward") {
            var message = ""
            when (data.code) {
                400 -> {
                    presenter.inviteInfo()
                    message = "스탬프가 부족합니다"
                }
                409 -> {
                    presenter.inviteInfo()
                }
                467 -> message = getString(R.string.str_invite_friend_super_blip_error_message_1)
            }

            if (message.isNotEmpty()) {
                val genericInfoDialog: CenterMessageDialogFragment = CenterMessageDialogFragment.newInstance(message)
                genericInfoDialog.show(supportFragmentManager, "message")
            }
        } else {
            // Codes 401, 465 and 466 restart from SplashActivity and clear this task through
            // finishAffinity. Every other code, 500 included, just closes this activity.
            onToastCustom(data.message)
            when {
                data.code == 401 -> {
                    startActivity(Intent(this, SplashActivity::class.java))
                    finishAffinity()
                }
                data.code == 465 -> {
                    startActivity(Intent(this, SplashActivity::class.java))
                    finishAffinity()
                }
                data.code == 466 -> {
                    startActivity(Intent(this, SplashActivity::class.java))
                    finishAffinity()
                }
                data.code == 500 -> finish()
                else -> finish()
            }
        }
    }

    /**
     * Only hides the loading indicator; no message is shown.
     */
    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Copies only the bare invite code, not the full share text that onShareLink copies. Any
     * exception is sent to the crash log instead of being raised.
     */
    override fun inviteFriendCopyItemClick() {
        try {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("copy", inviteCode.code)
            clipboard.setPrimaryClip(clip)
            onToastCustom(getString(R.string.str_common_copy_message))

            setFirebaseAnalyticsByCopyInviteCodeButtonPressed()
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    override fun inviteFriendShareItemClick(type: Int) {
        onShareProcess(type)
    }

    /**
     * Type 3, or any value not listed, does nothing.
     */
    private fun onShareProcess(actionType: Int) {
        when (actionType) { // 1:링크공유, 2:트위터, 4:카카오톡, 5:기타방법
            1 -> onShareLink()
            2 -> onShareTwit()
            4 -> onShareKakao()
            5 -> onShareEtc()
        }
    }

    /**
     * Copies twitTitle, so the clipboard gets both the formatted code and the share URL.
     */
    private fun onShareLink() {
        try {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("copy", twitTitle)
            clipboard.setPrimaryClip(clip)
            onToastCustom(getString(R.string.str_common_copy_message))

            setFirebaseAnalyticsByShareApp(1, "custom", "copy")
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    /**
     * Analytics are sent even if Twitter is missing and onShare falls back to the store page.
     */
    private fun onShareTwit() {
        onShare("com.twitter.android")
        setFirebaseAnalyticsByShareApp(1, "custom", "twitter")
    }

    private fun onShareKakao() {
        onKakaoUpload()
        setFirebaseAnalyticsByShareApp(1, "custom", "kakao")
    }

    /**
     * Used both by the top share button and by adapter type 5. The chosen target is not known when
     * the chooser returns; it arrives later through shareReceiver.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun onShareEtc() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, twitTitle)
        // The action and request code 1014 must match intentFilter below. From Android 12 (S) a
        // PendingIntent must state its mutability, so FLAG_MUTABLE is added there to let the
        // chooser fill in the chosen component. Older versions pass FLAG_UPDATE_CURRENT alone.
        val receiver = PendingIntent.getBroadcast(this, 1014, Intent("com.my.app.CHOOSER_ACTION1014").setPackage(packageName), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
        startActivity(Intent.createChooser(intent, "Blip", receiver.intentSender))
        // Unregistering first keeps repeated taps from registering the same receiver twice; the
        // exception thrown on the first call is ignored.
        runCatching { unregisterReceiver(shareReceiver) }
        ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Picks the language-specific image, saves it to the cache and returns a Uri through a helper,
     * then sends it to the given package together with twitTitle.
     */
    private fun onShare(packageName: String) {
        val type = getLanguage()
        val share = when(type) {
            "ko" -> {
                R.drawable.app_down_timline_share_kor
            }
            "ja" -> {
                R.drawable.app_down_timline_share_jap
            }
            else -> {
                R.drawable.app_down_timline_share_eng
            }
        }

        val bitmap = BitmapFactory.decodeResource(resources, share)
        val uri = getImageCacheBitmap2Uri(this, bitmap)

        try {
            val intent = Intent(Intent.ACTION_SEND) // ACTION_SEND : 다른 app 으로 데이터 전송
            intent.type = "image/*" // 전송할 데이터 타입(image)
            intent.setDataAndType(uri, "image/*")
            intent.putExtra(Intent.EXTRA_STREAM, uri) // 전송할 데이터
            intent.putExtra(Intent.EXTRA_TEXT, twitTitle)
            intent.setPackage(packageName) // 전송할 app 의 패키지 명
            // Lets the receiving app read the cached image Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            try { // 해당앱 없을 경우 마켓으로 이동
                val uriMarket = Uri.parse("market://details?id=$packageName")
                startActivity(Intent(Intent.ACTION_VIEW, uriMarket))
            } catch (anfe: ActivityNotFoundException) {
                // Used when no app handles the `market:` scheme, for example on devices without a
                // store app.
                val uriPlay = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                startActivity(Intent(Intent.ACTION_VIEW, uriPlay))
            }
        }
    }

    /**
     * Reads the language-specific drawable as a bitmap through a resource Uri, writes it to
     * `sample1.png` in the cache dir, and uploads that file. onKakaoLink runs only after the
     * upload returns a URL.
     */
    private fun onKakaoUpload() {
        val type = getLanguage()
        val uri: Uri

        when(type) {
            "ko" -> { uri = Uri.parse(getResourceUri(R.drawable.app_down_timline_share_kor, this)) }
            "ja" -> { uri = Uri.parse(getResourceUri(R.drawable.app_down_timline_share_jap, this)) }
            else -> { uri = Uri.parse(getResourceUri(R.drawable.app_down_timline_share_eng, this)) }
        }

        // ImageDecoder is available from API 29 (Q); older versions use the MediaStore bitmap
        // call. Both give null on IOException.
        val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val source = ImageDecoder.createSource(getApplicationContext().getContentResolver(), uri)
            try {
                ImageDecoder.decodeBitmap(source)
            } catch (e: IOException) {
                e.printStackTrace()
                Dlog.e("29 >= e: $e")
                null
            }
        } else {
            try {
                MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), uri)
            } catch (e: IOException) {
                e.printStackTrace()
                Dlog.e("29 < e: $e")
                null
            }
        }

        val photoFile = File(cacheDir, "sample1.png")
        val bufferedOutputStream = FileOutputStream(photoFile)
        if (bitmap != null) {
            // Written with JPEG encoding at quality 100, whatever the file name suggests.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream)
            Dlog.e("bitmap: ${bitmap.width} ${bitmap.height}")
            bufferedOutputStream.close()
        } else {
            onToastCustom(getString(R.string.str_common_error_1))
            finish()
        }

        // The callback runs asynchronously. An error only shows a toast; a result without error
        // and without data does nothing.
        ShareClient.instance.uploadImage(photoFile) { imageUploadResult, error ->
            if (error != null) {
                Dlog.e("imageUploadResult: $imageUploadResult, error: $error")
                onToastCustom(getString(R.string.str_common_error_1))
            } else if (imageUploadResult != null) {
                try {
                    Dlog.e("업로드 성공: ${imageUploadResult.infos.original}")
                    // Stored in a field because onKakaoLink reads it when building the template.
                    kakaoImage = imageUploadResult.infos.original.url
                    onKakaoLink()
                } catch (e: Exception) {
                    onToastCustom(getString(R.string.str_common_error_1))
                }
            }
        }
    }

    /**
     * Builds a feed with the title and description from setShareText, the uploaded image URL and
     * 1200×600 dimensions. The card link and its single button both point to the invite share URL.
     */
    private fun onKakaoLink() {
        val feedTemplate = FeedTemplate(
            content = Content(
                title = kakaoTitle,
                imageUrl = kakaoImage,
                link = Link(
                    webUrl = getString(R.string.str_app_share_url_invite_friend),
                    mobileWebUrl = getString(R.string.str_app_share_url_invite_friend)
                ),
                description = kakaoDescription,
                imageWidth = kakaoWidth,
                imageHeight = kakaoHeight
            ),
            buttons = listOf(
                Button(
                    title = getString(R.string.str_share_card_download),
                    link = Link(
                        webUrl = getString(R.string.str_app_share_url_invite_friend),
                        mobileWebUrl = getString(R.string.str_app_share_url_invite_friend)
                    )
                )
            )
        )

        // Any share error is treated as the Kakao app being unavailable and opens its store
        // listing, falling back to the web listing when no store app exists.
        ShareClient.instance.shareDefault(this, feedTemplate) { sharingResult, error ->
            if (error != null) {
                try {
                    val uriMarket = Uri.parse("market://details?id=com.kakao.talk")
                    startActivity(Intent(Intent.ACTION_VIEW, uriMarket))
                } catch (anfe: ActivityNotFoundException) {
                    val uriPlay = Uri.parse("https://play.google.com/store/apps/details?id=com.kakao.talk")
                    startActivity(Intent(Intent.ACTION_VIEW, uriPlay))
                }
            } else if (sharingResult != null) {
                Dlog.e("카카오링크 보내기 성공: ${sharingResult.intent}")
                // The SDK only returns the intent; starting it is what opens the share screen.
                startActivity(sharingResult.intent)
                Dlog.e("Warning Msg: ${sharingResult.warningMsg}")
                Dlog.e("Argument Msg: ${sharingResult.argumentMsg}")
            }
        }
    }

    /**
     * SUPER_BLIP rewards go to SubscribeActivity and GIFT rewards go to
     * InviteFriendConcatActivity, each through its own result launcher. Any other value launches
     * nothing but is still logged.
     */
    override fun inviteFriendRewardItemClick(reward: String) {
        when (reward) {
            "SUPER_BLIP_7", "SUPER_BLIP_30" -> {
                val intent = Intent(this, SubscribeActivity::class.java)
                intent.putExtra("where", "invite")
                intent.putExtra("reward", reward)
                subscribeActivityLauncher.launch(intent)
            }
            "GIFT_5", "GIFT_10" -> {
                val intent = Intent(this, InviteFriendConcatActivity::class.java)
                intent.putExtra("reward", reward)
                inviteFriendConcatActivityLauncher.launch(intent)
            }
        }

        // Maps the reward to an analytics name; for example "GIFT_10", or any unknown value,
        // becomes "giftCard". inviteFriendRewardFailItemClick repeats the same mapping.
        val rewardType = when (reward) {
            "SUPER_BLIP_7" -> "superBlip7"
            "SUPER_BLIP_30" -> "superBlip30"
            "GIFT_5" -> "coffeeCoupon"
            else -> "giftCard"
        }
        setFirebaseAnalyticsByInviteFriendGetRewardButtonPressed(rewardType, 1) // 파베로그, 1:리워드버튼 클릭
    }

    /**
     * Logs the same reward name with status 0 and shows a toast; no request is sent.
     */
    override fun inviteFriendRewardFailItemClick(reward: String) {
        val rewardType = when (reward) {
            "SUPER_BLIP_7" -> "superBlip7"
            "SUPER_BLIP_30" -> "superBlip30"
            "GIFT_5" -> "coffeeCoupon"
            else -> "giftCard"
        }
        setFirebaseAnalyticsByInviteFriendGetRewardButtonPressed(rewardType, 0) // 파베로그, 0:리워드버튼 클릭

        onToastCustom(getString(R.string.str_invite_friend_gift_stemp_not_found))
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so finish() is called on the UI thread
     * whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    /**
     * Launchers are created as property initializers so they are registered during construction,
     * before the activity is started, which registerForActivityResult requires.
     */
    private val inviteFriendConcatActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val reward = data?.getStringExtra("reward") ?: ""
            val concat = data?.getStringExtra("concat") ?: ""
            // A cancelled result, or a missing or empty extra, sends no request.
            if (reward.isNotEmpty() && concat.isNotEmpty()) {
                // The count depends only on the reward: "GIFT_5" sends 2, and any other value,
                // such as "GIFT_10", sends 5.
                val req = InviteRewardReq(reward, if (reward == "GIFT_5") 2 else 5, concat)
                presenter.inviteReward(req)
            }
        }
    }

    /**
     * On RESULT_OK, shows the success dialog and applies the returned info if present; otherwise
     * it asks the presenter for fresh info.
     */
    private val subscribeActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data

            val inviteFriendInfo = if (data != null) {
                // The typed getParcelableExtra overload exists from API 33; older versions fetch
                // an untyped Parcelable and cast it, which gives null on a type mismatch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("inviteFriendInfo", InviteFriendInfo::class.java)
                } else {
                    data.getParcelableExtra<Parcelable>("inviteFriendInfo") as? InviteFriendInfo
                }
            } else null

            if (inviteFriendInfo != null) {
                val subscribeSuccessDialogFragment: SubscribeSuccessDialogFragment = SubscribeSuccessDialogFragment.newInstance()
                subscribeSuccessDialogFragment.show(supportFragmentManager, "subscribe_success")

                inviteInfoNext(inviteFriendInfo)
            } else presenter.inviteInfo()
        }
    }

    /**
     * Declared after onShareEtc in the source, but as a property it is set at construction, so it
     * is ready whenever that method runs.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1014")
    /**
     * Receives the chooser callback set up in onShareEtc, and is unregistered again on the next
     * share or in onDestroy.
     */
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Reads the component the user picked; the same API 33 split as in the subscribe
            // launcher applies.
            val shareClientPackageName = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            })

            // If no component is present, nothing is logged; otherwise the chosen package is
            // recorded with source "os".
            shareClientPackageName?.let {
                Dlog.e("packageName: ${it.packageName}")
                setFirebaseAnalyticsByShareApp(1, "os", it.packageName)
            }
        }
    }

}
