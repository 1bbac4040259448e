/*
 * Shows the schedule-quiz event screen: a list of seven localized info strings, a row of share
 * buttons, and a quiz button that asks the presenter for quiz data. Presenter results come back
 * through the EventScheduleContract.View callbacks. Artist names are cached in Hawk, and quiz data
 * opens either the quiz screen or the end screen. Errors with certain codes restart the app at the
 * splash screen. Sharing can copy text to the clipboard, send an image to one package, go through
 * the Kakao share SDK (decode, cache, upload, then send a feed template), or open the system
 * chooser, which reports the picked target to shareReceiver. onData fills the share strings, so it
 * has to run before any share handler.
 */
package me.brilelia.blip.view

import android.app.Activity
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
import me.brilelia.blip.R
import me.brilelia.blip.adapter.EventScheduleInfoAdapter
import me.brilelia.blip.databinding.ActivityEventScheduleBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.ArtistNamesData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.EventScheduleQuizData
import me.brilelia.blip.presenter.EventSchedulePresenter
import me.brilelia.blip.presenter.contract.EventScheduleContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getEventScheduleQuizHistory
import me.brilelia.blip.util.getImageCacheBitmap2Uri
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getResourceUri
import me.brilelia.blip.util.isEventScheduleQuizStartTimeAndEndTimeRange
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ScheduleQuizEnter
import me.brilelia.blip.util.setFirebaseAnalyticsByShareEvent
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EventScheduleActivity : BaseActivityV2<ActivityEventScheduleBinding>(ActivityEventScheduleBinding::inflate),
    EventScheduleContract.View {

    /**
     * Created lazily on first access, which happens when onData attaches it to the info
     * RecyclerView.
     */
    private val mainLayoutManager by lazy { LinearLayoutManager(this@EventScheduleActivity, LinearLayoutManager.VERTICAL, false) }
    private lateinit var eventScheduleInfoAdapter: EventScheduleInfoAdapter
    private lateinit var infoList: ArrayList<String>
    /**
     * Assigned in start after onClick has set the listeners; that works because the listeners read
     * it only when clicked, once start has finished.
     */
    private lateinit var presenter: EventSchedulePresenter
    /**
     * Holds the share title, description and share URL joined by newlines; the clipboard copy, the
     * chooser text and the single-package image share all use it.
     */
    private var twitTitle = ""
    private var kakaoTitle = ""
    /**
     * Empty until an image upload succeeds in onKakaoUpload, which stores the uploaded original
     * URL here before building the feed template.
     */
    private var kakaoImage = ""
    private var kakaoDescription = ""
    /**
     * These sizes, 1200 by 600, are sent as the feed content's image dimensions; they are fixed
     * values, not read from the decoded bitmap.
     */
    private var kakaoWidth = 1200
    private var kakaoHeight = 600

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; only RESULT_OK from the quiz screen closes this screen, and
     * any other result leaves it open.
     */
    private val eventScheduleQuizActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {

                finish()
            }
        }

    /**
     * The action matches the broadcast built in onShareEtc, where "com.my.app.CHOOSER_ACTION" +
     * 1032 joins into this same string.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1032")
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // On API 33 and above the typed getParcelableExtra is used; older versions read a
            // Parcelable and cast it. If the extra is missing or is not a ComponentName, the
            // result is null and nothing is logged.
            val clickedComponent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }

            clickedComponent?.let {
                Dlog.e("packageName: ${clickedComponent.packageName}")
                setFirebaseAnalyticsByShareEvent(1, "os", clickedComponent.packageName, "scheduleQuiz")
            }
        }
    }

    /**
     * The receiver is registered only after onShareEtc has run, and unregistering a receiver that
     * was never registered throws, so the exception is swallowed here to let EventBus
     * unregistering and super.onDestroy still run.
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
        // Registered before start so that an ActivityFinishEvent posted from this point on reaches
        // onActivityFinishEvent.
        EventBus.getDefault().register(this)
        start()
    }

    override fun start() {
        onData()
        onClick()

        presenter = EventSchedulePresenter(this)
        presenter.view = this

        val artistNames = Hawk.get("artistNames", ArrayList<ArtistNamesData>())
        // The artist names are requested only when the Hawk cache is empty; artistNamesNext stores
        // a non-empty reply, so later launches skip the request.
        if (artistNames.size == 0) {
            val queryStr = getString(R.string.url_artist_names)
            presenter.artistNames(queryStr)
        }
    }

    fun onData() {
        infoList = ArrayList<String>().apply {
            add(getString(R.string.str_quiz_schedule_event_info_1))
            add(getString(R.string.str_quiz_schedule_event_info_2))
            add(getString(R.string.str_quiz_schedule_event_info_3))
            add(getString(R.string.str_quiz_schedule_event_info_4))
            add(getString(R.string.str_quiz_schedule_event_info_5))
            add(getString(R.string.str_quiz_schedule_event_info_6))
            add(getString(R.string.str_quiz_schedule_event_info_7))
        }

        eventScheduleInfoAdapter = EventScheduleInfoAdapter().apply {
            setList(infoList)
        }

        with(binding.rvInfo) {
            adapter = eventScheduleInfoAdapter
            layoutManager = mainLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        twitTitle = getString(R.string.str_quiz_schedule_share_title) + "\n" + getString(R.string.str_quiz_schedule_share_description) + "\n" + getString(R.string.str_app_share_url_quiz_schedule)
        kakaoTitle = getString(R.string.str_quiz_schedule_share_title)
        kakaoDescription = getString(R.string.str_quiz_schedule_share_description)

        setFirebaseAnalyticsByPAGE_ScheduleQuizEnter()
    }

    /**
     * Delivered on the main thread, so finish() is called from the UI thread whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")

        finish()
    }

    fun onClick(){
        with(binding) {
            ivBack.setOnClickListener {
                finish()
            }

            ivShare.setOnClickListener {
                onShareEtc()
            }

            tvQuiz.setOnBlockClick {
                // The presenter is asked for quiz data only inside the event's time window;
                // outside it, the user sees an event-ended toast and no request is made.
                val isEventOngoing = isEventScheduleQuizStartTimeAndEndTimeRange()
                if (isEventOngoing) {
                    presenter.eventQuiz()
                } else {
                    onToastCustom(getString(R.string.str_common_event_end))
                }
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
     * Opens the system chooser for plain text and passes an IntentSender, so the system broadcasts
     * the picked component back to shareReceiver.
     */
    private fun onShareEtc() {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, twitTitle)
        }

        val activity: Activity = this@EventScheduleActivity
        // Request code 1032 together with FLAG_UPDATE_CURRENT reuses one PendingIntent across
        // shares. API 31+ requires an explicit mutability flag, and FLAG_MUTABLE lets the chooser
        // add the chosen component extra.
        val pending = PendingIntent.getBroadcast(
            activity, 1032, Intent("com.my.app.CHOOSER_ACTION" + 1032).setPackage(activity.packageName),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        startActivity(Intent.createChooser(intent, "Blip", pending.intentSender))
        // Any earlier registration is removed first, so pressing share again does not register the
        // same receiver twice; runCatching absorbs the failure on the first share, when nothing is
        // registered yet.
        runCatching { unregisterReceiver(shareReceiver) }
        ContextCompat.registerReceiver(activity, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Maps button codes to handlers: 1 copies the text, 2 sends the image to one package, 4 uses
     * the Kakao share flow, and 5 opens the chooser; any other code does nothing.
     */
    private fun onShareProcess(actionType: Int) {
        when (actionType) {
            1 -> {
                onShareLink()
            }
            2 -> {
                onShareTwit()
            }
            4 -> {
                onShareKakao()
            }
            5 -> {
                onShareEtc()
            }
            else -> {

            }
        }
    }

    /**
     * Copies twitTitle as a plain-text clip, then shows a toast and logs the share event. An
     * exception goes to the crash log, and in that case neither the toast nor the event happens.
     */
    private fun onShareLink() {
        try {
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("copy", twitTitle)
            clipboardManager.setPrimaryClip(clipData)

            onToastCustom(getString(R.string.str_common_copy_message))
            setFirebaseAnalyticsByShareEvent(1, "custom", "copy", "scheduleQuiz")
        } catch (e: Exception) {
            e.setFirebaseCrashLogRecord()
        }
    }

    private fun onShareTwit() {
        onShare("com.twitter.android")
        // Logged after onShare returns, whether the target app opened or a store page opened as a
        // fallback.
        setFirebaseAnalyticsByShareEvent(1, "custom", "twitter", "scheduleQuiz")
    }

    private fun onShareKakao() {
        onKakaoUpload()
        setFirebaseAnalyticsByShareEvent(1, "custom", "kakao", "scheduleQuiz")
    }

    /**
     * Picks a drawable by language ("ko", "ja", or English for anything else), decodes it, and
     * turns it into a content URI through the cache helper; FLAG_GRANT_READ_URI_PERMISSION lets
     * the target app read that URI.
     */
    private fun onShare(packageName: String) {
        val resource = when (getLanguage()) {
            "ko" -> R.drawable.quiz_share_kor
            "ja" -> R.drawable.quiz_share_jap
            else -> R.drawable.quiz_share_eng
        }
        val bitmap = BitmapFactory.decodeResource(resources, resource)
        val contentUri = this.getImageCacheBitmap2Uri(bitmap)
        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                setDataAndType(contentUri, "image/*")
                putExtra(Intent.EXTRA_STREAM, contentUri)
                putExtra(Intent.EXTRA_TEXT, twitTitle)
                setPackage(packageName)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            try {
                val uri = Uri.parse("market://details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }

        }
    }

    private fun onKakaoUpload() {
        // Chooses the same language-specific drawable as onShare, but as a resource URI, so it can
        // be decoded through the content resolver.
        val bitmapUri = when (getLanguage()) {
            "ko" -> {
                Uri.parse(getResourceUri(R.drawable.quiz_share_kor, this))
            }
            "ja" -> {
                Uri.parse(getResourceUri(R.drawable.quiz_share_jap, this))
            }
            else -> {
                Uri.parse(getResourceUri(R.drawable.quiz_share_eng, this))
            }
        }

        // ImageDecoder is used on API 29 and above and MediaStore.getBitmap below that; in both
        // cases an IOException is logged and gives a null bitmap.
        val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val source = ImageDecoder.createSource(this.applicationContext.contentResolver, bitmapUri)
            try {
                ImageDecoder.decodeBitmap(source)
            } catch (e: IOException) {
                e.printStackTrace()
                Dlog.e("29 >= e: $e")

                null
            }
        } else {
            try {
                MediaStore.Images.Media.getBitmap(this.applicationContext.contentResolver, bitmapUri)
            } catch (e: IOException) {
                e.printStackTrace()
                Dlog.e("29 < e: $e")

                null
            }
        }

        val fos: FileOutputStream
        // Uses a fixed name in cacheDir, so every Kakao share overwrites the previous file; the
        // bitmap is compressed as JPEG at quality 100.
        val file = File(cacheDir, "sample1.png")

        fos = FileOutputStream(file)

        try {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                Dlog.e("bitmap: ${bitmap.width} ${bitmap.height}")
            } else {
                // A null bitmap shows an error toast, finishes this activity and returns before
                // uploading; the finally block still closes the stream.
                onToastCustom(getString(R.string.str_common_error_1))
                finish()
                return
            }
        } finally {
            fos.close()
        }

        // Upload errors are only logged, so the user gets no message. On success the original
        // image URL is stored and the feed is sent, and an exception while reading the result
        // shows an error toast.
        ShareClient.instance.uploadImage(file) { imageUploadResult, error ->
            if (error != null) {
                Dlog.e("imageUploadResult: $imageUploadResult, error: $error")
            } else if (imageUploadResult != null) {
                try {
                    Dlog.e("업로드 성공: ${imageUploadResult.infos.original}")

                    kakaoImage = imageUploadResult.infos.original.url
                    onKakaoLink()
                } catch (e: Exception) {
                    onToastCustom(getString(R.string.str_common_error_1))
                }
            }
        }
    }

    /**
     * Must run after a successful upload, because the content image is kakaoImage; the title and
     * description come from onData, and both the content link and the button link point to the
     * same share URL.
     */
    private fun onKakaoLink() {
        val link = Link(
            webUrl = getString(R.string.str_app_share_url_quiz_schedule),
            mobileWebUrl = getString(R.string.str_app_share_url_quiz_schedule)
        )

        val content = Content(
            title = kakaoTitle,
            imageUrl = kakaoImage,
            link = link,
            description = kakaoDescription,
            imageWidth = kakaoWidth,
            imageHeight = kakaoHeight,
        )

        val button = Button(
            title = getString(R.string.str_share_card_download),
            link = Link(
                webUrl = getString(R.string.str_app_share_url_quiz_schedule),
                mobileWebUrl = getString(R.string.str_app_share_url_quiz_schedule)
            )
        )

        val buttons = listOf(button)

        val feedTemplate = FeedTemplate(content = content, buttons = buttons)

        ShareClient.instance.shareDefault(this@EventScheduleActivity, feedTemplate) { sharingResult, error ->
            if (error != null) {
                try {
                    val uri = Uri.parse("market://details?id=com.kakao.talk")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.kakao.talk")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }

            } else if (sharingResult != null) {
                Dlog.e("카카오링크 보내기 성공: ${sharingResult.intent}")
                // On success the SDK returns an intent, which has to be started here for the share
                // to open.
                startActivity(sharingResult.intent)

                // 카카오링크 보내기에 성공했지만 아래 경고 메시지가 존재할 경우 일부 컨텐츠가 정상 동작하지 않을 수 있습니다.
                Dlog.e("Warning Msg: ${sharingResult.warningMsg}")
                Dlog.e("Argument Msg: ${sharingResult.argumentMsg}")
            }
        }
    }

    override fun artistNamesNext(dataList: ArrayList<ArtistNamesData>) {
        // An empty reply is not cached, so the next start requests the names again.
        if (dataList.size > 0) {
            Hawk.put("artistNames", dataList)
        }
    }

    override fun eventQuizNext(data: EventScheduleQuizData) {
        Dlog.e("data: $data")

        // Hides the loading indicator before choosing a screen, so it never stays over the next
        // activity.
        loading(false)

        val isHistory = getEventScheduleQuizHistory(data.date)
        // The quiz opens only when getEventScheduleQuizHistory returns true for data.date and
        // data.withinBudget is true; in every other case the end screen opens with the date, and
        // this screen finishes.
        if (isHistory && data.withinBudget) {
            val intent = Intent(this@EventScheduleActivity, EventScheduleQuizActivity::class.java).apply {
                putExtra("data", data)
            }

            // Launched through the result launcher so that RESULT_OK from the quiz also closes
            // this screen.
            eventScheduleQuizActivityLauncher.launch(intent)
        } else {
            val intent = Intent(this@EventScheduleActivity, EventScheduleQuizEndActivity::class.java).apply {
                putExtra("date", data.date)
            }

            startActivity(intent)

            finish()
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this@EventScheduleActivity) else onHideLoading()
    }

    /**
     * Always hides loading and shows the server message. For codes 401, 465 and 466 it starts
     * SplashActivity and calls finishAffinity, which closes this activity and the same-affinity
     * activities beneath it in the task; any other code leaves the screen open.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)

        onToastCustom(data.message)

        when (data.code) {
            401, 465, 466 -> {
                val intent = Intent(this@EventScheduleActivity, SplashActivity::class.java).apply {

                }
                startActivity(intent)
                finishAffinity()
            }
            else -> {

            }
        }
    }

    /**
     * Only hides the loading indicator, and no message is shown to the user.
     */
    override fun crash() {
        loading(false)
    }

    /**
     * Hides loading and shows the common delay toast, leaving the screen open so the user can tap
     * the quiz button again.
     */
    override fun delay() {
        loading(false)

        onToastCustom(getString(R.string.str_common_delay))
    }
}
