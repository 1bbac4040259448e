/*
 * Shows the closing screen of the schedule quiz in one of two variants, chosen by the isQuiz
 * extra: after a wrong answer, or when the user will come back tomorrow. From that screen the user
 * can set a reminder alarm, jump to the schedule tab or share. onCreate registers with EventBus
 * and calls start(), which fills texts and records quiz history from the intent extras, then
 * attaches click handlers. Sharing branches through onShareProcess to the clipboard, a direct
 * image send, a KakaoTalk feed built from an uploaded image, or the system chooser, whose picked
 * app is reported back to shareReceiver. The reminder path checks notification state and, when
 * notifications are blocked, requests the permission or opens app settings; touchMillis ties the
 * tap to the permission result.
 */
package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityEventScheduleQuizEndBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_ScheduleQuizFailure
import me.brilelia.blip.util.setFirebaseAnalyticsByScheduleQuizRemindButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByScheduleQuizScheduleButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByShareEvent
import me.brilelia.blip.util.getEventScheduleQuizLastDay
import me.brilelia.blip.util.setEventScheduleAlarm
import me.brilelia.blip.util.setEventScheduleQuizHistory
import me.brilelia.blip.util.getImageCacheBitmap2Uri
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.getResourceUri
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The base class inflates the binding that every method here reads. The activity also closes
 * itself when an ActivityFinishEvent is posted on the default bus.
 */
class EventScheduleQuizEndActivity : BaseActivityV2<ActivityEventScheduleQuizEndBinding>(
    ActivityEventScheduleQuizEndBinding::inflate
) {
    /**
     * True after a wrong answer. onData uses it to pick the failure header texts and analytics
     * value; otherwise the come-back-tomorrow variant is shown.
     */
    private var isQuiz = false
    /**
     * Time of the last alarm tap that found notifications disabled. The permission callback
     * measures its delay from this value.
     */
    private var touchMillis = 0L

    // share
    private var twitTitle = ""
    /**
     * The first two are set in onData. kakaoImage is set only inside a successful uploadImage
     * callback, right before onKakaoLink reads it into the feed.
     */
    private var kakaoTitle = ""
    private var kakaoDescription = ""
    private var kakaoImage = ""
    /**
     * Sent as the card image size, so 1200 by 600 asks for a 2:1 card.
     */
    private val kakaoWidth = 1200
    private val kakaoHeight = 600

    /**
     * Created as a field initializer so it is registered before the activity starts, as the
     * Activity Result API requires. On grant it reruns permissionNotificationCheck, which can now
     * set the alarm.
     */
    private val notificationSettingAppRequestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            if (granted) {
                permissionNotificationCheck()
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    // A denial with no rationale to show that arrives within a second of the tap
                    // is treated as the system refusing without a dialog. For example, a tap at t
                    // with a denial at t+300 ms opens settings, while a denial at t+4000 ms, after
                    // the user saw the dialog, does nothing.
                    if (System.currentTimeMillis() - touchMillis < 1000) {
                        /* 거절 */
                        onSettingApp()
                    }
                }
            }
        }

    /**
     * Reached only when notifications are disabled. From API 33 it requests POST_NOTIFICATIONS if
     * that permission is not yet granted. Below API 33 no runtime permission exists, so the user
     * goes straight to the app settings page.
     */
    private fun permissionNotificationSettingAppCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionNotificationSettingApp(this)
            }
        } else {
            onSettingApp()
        }
    }

    /**
     * When the permission is already granted nothing happens. Both other branches launch the same
     * request, whether or not a rationale is due.
     */
    fun permissionNotificationSettingApp(activity: Activity) {
        when {
            ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {

            }
            ActivityCompat.shouldShowRequestPermissionRationale(
                activity, Manifest.permission.POST_NOTIFICATIONS
            ) -> {
                notificationSettingAppRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            else -> {
                notificationSettingAppRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Opens this app's details page in system settings, addressed by a package URI built from
     * packageName.
     */
    private fun onSettingApp() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                "package", packageName, null
            )
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onDestroy() {
        // Unregistering throws if no chooser share ever registered shareReceiver, so the error is
        // swallowed. The EventBus unregister below still runs, pairing the register in onCreate.
        try {
            unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
        }

        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be registered for onActivityFinishEvent to receive events posted while this screen
        // is open.
        EventBus.getDefault().register(this)

        start()
    }

    /**
     * Fills the screen first, then attaches handlers that read the share texts onData sets.
     */
    fun start() {
        onData()
        onClick()
    }

    fun onData() {
        binding.nsv.setScrollingEnabled(false)

        isQuiz = intent.getBooleanExtra("isQuiz", false)

        // The same date both records this quiz in the history and decides whether the alarm row is
        // shown.
        val date = intent.getStringExtra("date").orEmpty()
        setEventScheduleQuizHistory(date)

        binding.tvHeaderTitle.text = getString(
            when {
                isQuiz -> R.string.str_quiz_schedule_end_fail_title

                else -> R.string.str_quiz_schedule_end_tomorrow_title
            }
        )

        binding.tvHeaderDesc.text = getString(
            when {
                isQuiz -> R.string.str_quiz_schedule_end_fail_description

                else -> R.string.str_quiz_schedule_end_tomorrow_description
            }
        )

        // When the helper reports the last day, the alarm title and button are hidden, so the
        // reminder flow can't be started from this screen.
        val isLastDay = getEventScheduleQuizLastDay(date)

        binding.tvAlarmTitle.visibility = if (isLastDay) View.GONE else View.VISIBLE

        binding.tvAlarm.visibility = if (isLastDay) View.GONE else View.VISIBLE

        twitTitle = getString(R.string.str_quiz_schedule_share_title)
        // twitTitle becomes title, description and share URL joined by newlines. This single
        // string is the text used by the chooser, the clipboard copy and the direct image send.
        twitTitle =
            twitTitle + "\n" + getString(R.string.str_quiz_schedule_share_description) + "\n" + getString(
                R.string.str_app_share_url_quiz_schedule
            )

        kakaoTitle = getString(R.string.str_quiz_schedule_share_title)
        kakaoDescription = getString(R.string.str_quiz_schedule_share_description)

        // Logs the page view as wrongAnswer or seeTomorrow, following the same isQuiz choice as
        // the header.
        setFirebaseAnalyticsByPAGE_ScheduleQuizFailure(
            when {
                isQuiz -> "wrongAnswer"

                else -> "seeTomorrow"
            }
        )
    }

    fun onClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // share
        binding.ivShare.setOnClickListener {
            onShareEtc()
        }

        // Opens MainActivity on the artist tab's schedule section via extras. finishAffinity then
        // closes this activity and those below it in the task that share its affinity.
        binding.tvSchedule.setOnClickListener {
            setFirebaseAnalyticsByScheduleQuizScheduleButtonPressed("quizFailure")

            val newIntent = Intent(this, MainActivity::class.java)
            newIntent.putExtra("tab", "artist")
            newIntent.putExtra("subType", "schedule")
            startActivity(newIntent)
            finishAffinity()
        }

        binding.tvAlarm.setOnClickListener {
            permissionNotificationCheck()
        }

        // share
        binding.ivLink.setOnClickListener {
            // Codes 1, 2, 4 and 5 select copy, the image send to the Twitter package, KakaoTalk
            // and the chooser. ivShare above reaches the same chooser directly.
            onShareProcess(1)
        }

        binding.ivTwitter.setOnClickListener {
            onShareProcess(2)
        }

        binding.ivKakao.setOnClickListener {
            onShareProcess(4)
        }

        binding.ivEtc.setOnClickListener {
            onShareProcess(5)
        }
    }

    //-------------------------------------------
    // Share
    //-------------------------------------------
    private fun onShareEtc() {
        // Shares only the text. The chooser gets the PendingIntent's IntentSender, so the system
        // broadcasts the picked target back to this app.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, twitTitle)
        }

        // The broadcast action must match intentFilter so that shareReceiver gets the chooser
        // callback. API 31 and up require an explicit mutability flag; FLAG_MUTABLE lets the
        // chooser add the chosen component.
        val pendingIntent = PendingIntent.getBroadcast(
            this, 1035, Intent("com.my.app.CHOOSER_ACTION1035").setPackage(packageName), when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

                else ->
                    PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        startActivity(Intent.createChooser(sendIntent, "Blip", pendingIntent.intentSender))
        // Any earlier registration from a previous share is removed first, ignoring the error if
        // there was none, so at most one registration is live before the new one.
        runCatching { unregisterReceiver(shareReceiver) }
        ContextCompat.registerReceiver(this, shareReceiver, intentFilter, 4)
    }

    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1035")
    /**
     * Receives the chooser's callback broadcast and logs which app was picked. API 33 added the
     * typed getParcelableExtra; older versions use the untyped form with an as? cast. A missing or
     * wrong-type extra gives null, and then nothing is logged.
     */
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val componentName: ComponentName? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        Intent.EXTRA_CHOSEN_COMPONENT,
                        ComponentName::class.java
                    )
                } else {
                    intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
                }

            componentName?.let {
                Dlog.e("packageName: ${it.packageName}")

                setFirebaseAnalyticsByShareEvent(
                    1,
                    "os",
                    it.packageName,
                    "scheduleQuiz"
                )
            }
        }
    }

    /**
     * Unknown codes, such as 3, match no branch and do nothing.
     */
    private fun onShareProcess(type: Int) {
        when (type) {
            // 링크 카피
            1 -> {
                onShareLink()
            }
            2 -> { // 트위터
                onShareTwit()
            }
            4 -> { //카카오톡
                onShareKakao()
            }
            5 -> { // 기타
                onShareEtc()
            }
        }
    }

    private fun onShareLink() {
        // Copies twitTitle under the label copy, shows a toast and logs the share. Any exception
        // on the way goes to the crash log instead of propagating.
        try {
            //copy function
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("copy", twitTitle)
            clipboard.setPrimaryClip(clipData)

            onToastCustom(getString(R.string.str_common_copy_message))

            setFirebaseAnalyticsByShareEvent(
                1,
                "custom",
                "copy",
                "scheduleQuiz"
            )
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    private fun onShareTwit() {
        // The analytics event is logged after onShare returns, including when onShare opened a
        // store page instead.
        onShare("com.twitter.android")

        setFirebaseAnalyticsByShareEvent(
            1,
            "custom",
            "twitter",
            "scheduleQuiz"
        )
    }

    private fun onShareKakao() {
        // onKakaoUpload only starts an asynchronous upload, so this event is logged before the
        // share outcome is known.
        onKakaoUpload()

        setFirebaseAnalyticsByShareEvent(
            1,
            "custom",
            "kakao",
            "scheduleQuiz"
        )
    }

    /**
     * The parameter packageName shadows the activity's own packageName. The image is chosen by
     * language: ko and ja get their own drawable, and any other language gets the English one.
     */
    private fun onShare(packageName: String) {
        val language = getLanguage()
        val resId: Int = when {
            language == "ko" -> {
                R.drawable.quiz_share_kor
            }
            language == "ja" -> {
                R.drawable.quiz_share_jap
            }

            else -> {
                R.drawable.quiz_share_eng
            }
        }

        val bitmap = BitmapFactory.decodeResource(resources, resId)
        // The decoded drawable is written out through getImageCacheBitmap2Uri. That URI is sent as
        // both the data and the stream, with read permission granted to the target package.
        val imageUrI = getImageCacheBitmap2Uri(this, bitmap!!)

        try {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "image/*"
                setDataAndType(imageUrI, "image/*")
                putExtra(Intent.EXTRA_STREAM, imageUrI)
                putExtra(Intent.EXTRA_TEXT, twitTitle)
                setPackage(packageName)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivity(sendIntent)
        } catch (anfe: ActivityNotFoundException) {
            // ActivityNotFoundException means the target package can't take the send. The market
            // URI for that package is tried next, and if no store app handles it, the web store
            // page.
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = "market://details?id=${packageName}".toUri()
                }

                startActivity(intent)
            } catch (ignored: ActivityNotFoundException) {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = "https://play.google.com/store/apps/details?id=${packageName}".toUri()
                }

                startActivity(intent)
            }
        }
    }

    /**
     * Resolves the language-specific drawable to a URI, decodes it to a bitmap and writes it to
     * cacheDir/sample1.png as JPEG at quality 100. It then uploads that file with ShareClient; a
     * successful upload leads to onKakaoLink.
     */
    private fun onKakaoUpload() {
        val language = getLanguage()
        val data = when {
            language == "ko" -> {
                getResourceUri(R.drawable.quiz_share_kor, this)
            }
            language == "ja" -> {
                getResourceUri(R.drawable.quiz_share_jap, this)
            }
            else -> {
                getResourceUri(R.drawable.quiz_share_eng, this)
            }
        }.toUri()

        // ImageDecoder is used from API 29 and MediaStore.Images.Media.getBitmap below that. In
        // both branches an IOException yields a null bitmap.
        val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val source: ImageDecoder.Source = ImageDecoder.createSource(
                applicationContext.contentResolver,
                data
            )
            try {
                ImageDecoder.decodeBitmap(source)
            } catch (e: IOException) {
                e.printStackTrace()
                Dlog.e("29 >= e: $e")
                null
            }
        } else {
            try {
                MediaStore.Images.Media.getBitmap(applicationContext.contentResolver, data)
            } catch (e: IOException) {
                e.printStackTrace()
                Dlog.e("29 < e: $e")
                null
            }
        }

        val file: File = File(cacheDir, "sample1.png")
        val out = FileOutputStream(file)
        // A null bitmap shows the error toast and requests finish.
        bitmap?.let {
            it.compress(Bitmap.CompressFormat.JPEG, 100, out) //JPEG, PNG
            Dlog.e("bitmap: ${it.width} ${it.height}")
            out.close()
        } ?: run {
            onToastCustom(getString(R.string.str_common_error_1))
            finish()
        }

        // The callback continues only when error is null and a result exists. kakaoImage must be
        // assigned before onKakaoLink builds the feed from it.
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

    private fun onKakaoLink() {
        // The card content and its single download button both link to the same share URL for web
        // and mobile web.
        val feed = FeedTemplate(
            content = Content(
                title = kakaoTitle,
                imageUrl = kakaoImage,
                link = Link(
                    webUrl = getString(R.string.str_app_share_url_quiz_schedule),
                    mobileWebUrl = getString(R.string.str_app_share_url_quiz_schedule)
                ),
                description = kakaoDescription,
                imageWidth = kakaoWidth,
                imageHeight = kakaoHeight
            ),
            buttons = listOf(
                Button(
                    title = getString(R.string.str_share_card_download),
                    link = Link(
                        webUrl = getString(R.string.str_app_share_url_quiz_schedule),
                        mobileWebUrl = getString(R.string.str_app_share_url_quiz_schedule)
                    )
                )
            )
        )

        // 콜백
        ShareClient.instance.shareDefault(this, feed) { sharingResult, error ->
            if (error != null) {
                // Any sharing error is handled as KakaoTalk being unavailable and opens its store
                // page: the market URI first, and the web page if no app handles that.
                try {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = "market://details?id=com.kakao.talk".toUri()
                    }
                    startActivity(intent)
                } catch (ignored: ActivityNotFoundException) {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = "https://play.google.com/store/apps/details?id=com.kakao.talk".toUri()
                    }
                    startActivity(intent)
                }
            } else if (sharingResult != null) {
                Dlog.e("카카오링크 보내기 성공: ${sharingResult.intent}")
                // Starting the returned intent is what actually opens KakaoTalk with the message.
                // The warning and argument messages below are only logged.
                startActivity(sharingResult.intent)

                // 카카오톡 공유 성공
                // 카카오톡 내에서 공유 결과 화면으로 전환: sharingResult

                // 메시지 전달 후 경고메시지가 있는 경우
                Dlog.e("Warning Msg: ${sharingResult.warningMsg}")
                // 메시지 전달 후 인자 관련 메시지가 있는 경우
                Dlog.e("Argument Msg: ${sharingResult.argumentMsg}")
            }
        }
    }

    /**
     * The check runs only from API 24 (N); on older versions the tap does nothing. With
     * notifications on, it logs the tap, sets the alarm and confirms with a toast. Otherwise it
     * stores the tap time before starting the permission flow, so the launcher callback can
     * measure the delay.
     */
    private fun permissionNotificationCheck() {
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (nm.areNotificationsEnabled()) {
                //  setting alarm
                setFirebaseAnalyticsByScheduleQuizRemindButtonPressed("quizFailure")
                setEventScheduleAlarm(this)
                onToastCustom(getString(R.string.str_quiz_schedule_alarm_toast_message))
            } else {
                touchMillis = System.currentTimeMillis()
                permissionNotificationSettingAppCheck()
            }
        }
    }

    /**
     * Delivered on the main thread for any ActivityFinishEvent posted to the default bus while
     * this activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
