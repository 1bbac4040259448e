/*
 * Shows the result screen of a schedule quiz. It reads the awarded point and a date from the
 * launching intent, records the date, spins a wheel image so it stops on the slot for that point,
 * and then pops up the point, formatted per app language. Buttons lead back, to a web page, to the
 * schedule tab, to an alarm set-up gated by notification permission, or to sharing by clipboard,
 * Twitter, a Kakao feed or the system chooser. The alarm path and the permission callback share
 * touchMillis. The chooser path registers shareReceiver, which onDestroy unregisters. An EventBus
 * subscription lets other screens close this one.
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
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityEventScheduleRouletteBinding
import me.brilelia.blip.dialog.CenterMessageDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.util.*
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bound through BaseActivityV2 with the generated view binding, so every view is reached through
 * binding after super.onCreate.
 */
class EventScheduleRouletteActivity :
    BaseActivityV2<ActivityEventScheduleRouletteBinding>({ ActivityEventScheduleRouletteBinding.inflate(it) }) {
    // 룰렛 칸 순서대로의 지급 포인트
    private val points = arrayOf(
        10000, 5000, 3000, 1000, 500, 300, 200, 100
    )
    // Set in onData from points.indexOf, so it is the wheel slot of the received point, or -1 when
    // the point is none of the slot values. onPointPopup reads the point back through it.
    private var pointIndex = 0

    // Stamped by permissionNotificationCheck just before it asks for permission. The launcher
    // callback compares the denial time with it to decide whether to open app settings.
    private var touchMillis = 0L

    // Share 변수
    private var twitTitle = ""

    // Filled from string resources in onData and passed as the feed content title in onKakaoLink.
    private var kakaoTitle = ""
    private var kakaoDescription = ""
    // Empty until a Kakao image upload succeeds; onKakaoUpload sets it to the uploaded URL just
    // before it calls onKakaoLink.
    private var kakaoImage = ""
    // Image width and height declared to Kakao for the feed image; they are not read from the
    // bitmap.
    private var kakaoWidth = 1200
    private var kakaoHeight = 600

    // Must be registered as a field, before the activity is started, as the activity result API
    // requires. A grant runs permissionNotificationCheck again, which now sets the alarm if
    // notifications are enabled.
    private val notificationSettingAppRequestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (!isGranted) {
            // Example: notifications found off at t, denial arrives at t+300 ms with no rationale
            // due, and 300 < 1000, so app settings open. A slower denial, or one with a rationale
            // due, does nothing.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS) && System.currentTimeMillis() - touchMillis < 1000L) {
                onSettingApp()
            }
        } else {
            permissionNotificationCheck()
        }
    }

    // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that the user can only be
    // sent to the settings page; from 33 a request is made only if not yet granted.
    private fun permissionNotificationSettingAppCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionNotificationSettingApp(this)
            }
        } else {
            onSettingApp()
        }
    }

    /**
     * 알림 권한이 없으면 권한을 요청하는 메서드
     */
    fun permissionNotificationSettingApp(activity: Activity): Unit {
        // Both rationale branches launch the same request, so the outcome is always handled in the
        // launcher callback.
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                notificationSettingAppRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                notificationSettingAppRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * 앱 상세 설정 화면으로 이동
     */
    private fun onSettingApp() {
        // The "package" URI opens this app's own details page in system settings.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onDestroy() {
        // The receiver is registered only once the chooser has been opened, so unregistering can
        // throw here; the exception is ignored.
        try {
            unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
        }

        // Pairs with the register call in onCreate so the event bus holds no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before start so a finish event can reach this screen from the moment it is
        // created.
        EventBus.getDefault().register(this)
        start()
    }

    // onData sets the share texts before onClick wires the buttons that read them.
    fun start() {
        onData()
        onClick()
    }

    fun onData() {
        // 퀴즈 결과값을 반환 받자.
        val point = intent?.getIntExtra("point", 0) ?: 0
        val date = intent?.getStringExtra("date") ?: ""

        // 결과값을 저장해 두자.
        setEventScheduleQuizHistory(date)

        // 최종일이면 알람 설정 문구를 해제 해주자!
        val isLastDate = getEventScheduleQuizLastDay(date)
        // On the last quiz day both the alarm button and its title are hidden.
        binding.tvAlarm.visibility = if (isLastDate) View.GONE else View.VISIBLE
        binding.tvAlarmTitle.visibility = if (isLastDate) View.GONE else View.VISIBLE

        // Example: point 1000 is at position 3 in points.
        pointIndex = points.indexOf(point)

        // 1. 회전각 구하기
        // 퀴즈를 이미 풀어놓은 상태이기에, point 값으로 구한 index 를 토대로 칸의 중앙까지의 각도를 계산 (7바퀴 회전 포함)
        val rotateAngle = (360 / 8) * pointIndex + ((360 / 8) / 2f) + 2520

        // The angle is 45 per slot times the index, plus half a slot (22.5), plus 2520 (seven
        // turns). Index 3 gives 135 + 22.5 + 2520 = 2677.5 degrees, pivoting on the centre of the
        // wheel view.
        val rotate = RotateAnimation(
            0f,
            rotateAngle.toFloat(),
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
        )

        // Spin lasts three seconds.
        rotate.duration = 3000

        rotate.interpolator = DecelerateInterpolator()
        // DecelerateInterpolator slows the spin toward the end. fillAfter keeps the final angle,
        // so the wheel stays on the slot instead of snapping back to 0.
        rotate.fillAfter = true

        rotate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // The popup waits for the spin to end, so the point is revealed only when the
                // wheel stops.
                onPointPopup()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        binding.ivRoulette.startAnimation(rotate)

        // 제목
        twitTitle = getString(R.string.str_quiz_schedule_share_title)
        // One newline-separated text of title, description and share URL. It is used by the
        // chooser, the clipboard copy and the Twitter intent.
        twitTitle += ("\n" +
                getString(R.string.str_quiz_schedule_share_description) + "\n" +
                getString(R.string.str_app_share_url_quiz_schedule))

        // 카카오
        kakaoTitle = getString(R.string.str_quiz_schedule_share_title)
        // Kakao takes title and description separately; the URL goes into the feed Link instead.
        kakaoDescription = getString(R.string.str_quiz_schedule_share_description)

        setFirebaseAnalyticsByPAGE_ScheduleQuizSuccess()
    }

    // point 획득 팝업
    fun onPointPopup() {
        // Korean shows the raw value, Japanese a tenth (3000 to 300), and other languages
        // thousands. Under 1000 keeps one decimal (500 to 0.5, 100 to 0.1); from 1000 it is
        // integer division (5000 to 5).
        val point = points[pointIndex]
        var pointString = ""

        val lang = getLanguage()
        if (lang == "ko") {
            pointString = getNumberComma(point.toLong())
        } else if (lang == "ja") {
            pointString = getNumberComma((point / 10).toLong())
        } else {
            pointString = if (point < 1000) {
                // String.format without a locale uses the default locale, so the decimal separator
                // follows the device.
                String.format("%,.1f", point / 1000f)
            } else {
                getNumberComma((point / 1000).toLong())
            }
        }

        var stringValue = getString(R.string.str_quiz_schedule_roulette_point_popup)
        // The resource string must hold one string placeholder, which receives pointString.
        stringValue = String.format(stringValue, pointString)


        val centerMessageDialogFragment = CenterMessageDialogFragment.newInstance(stringValue)
        // Shown through supportFragmentManager under the tag "message".
        centerMessageDialogFragment.show(supportFragmentManager, "message")
    }

    fun onClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivShare.setOnClickListener {
            onShareEtc()
        }

        binding.tvPoint.setOnBlockClick {
            val intent = Intent(this, InWebActivity::class.java)
            intent.putExtra("url", getString(R.string.url_market_my))
            intent.putExtra("where", "my")
            startActivity(intent)
        }

        binding.tvSchedule.setOnClickListener {
            setFirebaseAnalyticsByScheduleQuizScheduleButtonPressed("quizSuccess")
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("tab", "artist")
            intent.putExtra("subType", "schedule")
            startActivity(intent)
            // MainActivity is started first, then finishAffinity closes this activity and those
            // below it in the task.
            finishAffinity()
        }

        binding.tvAlarm.setOnClickListener {
            // Same entry as a permission grant: sets the alarm or starts the permission flow.
            permissionNotificationCheck()
        }

        // Share Btns
        binding.ivLink.setOnClickListener {
            // Codes 1, 2, 4 and 5 are dispatched in onShareProcess to copy, Twitter, Kakao and the
            // system chooser.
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

    // region 공유하기
    private fun onShareEtc() {
        var shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, twitTitle)

        // The chooser sends the picked app to this broadcast as EXTRA_CHOSEN_COMPONENT. The action
        // must match intentFilter. From API 31 FLAG_MUTABLE lets the chooser add that extra.
        val pendingIntent = PendingIntent.getBroadcast(this, 1034, Intent("com.my.app.CHOOSER_ACTION1034").setPackage(packageName), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
        // The chooser is titled "Blip". The PendingIntent's IntentSender is passed as the chooser
        // callback.
        this.startActivity(Intent.createChooser(shareIntent, "Blip", pendingIntent.intentSender))
        // Unregistering first means repeated share taps leave one registration. runCatching
        // absorbs the failure on the first call, when nothing is registered.
        runCatching { unregisterReceiver(shareReceiver) }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, which the
        // PendingIntent's setPackage(packageName) satisfies.
        ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun onShareProcess(actionType: Int) {
        // Any code other than 1, 2, 4 or 5 does nothing.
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
        }
    }

    // The action must equal the one in onShareEtc's PendingIntent, or the chosen app is never
    // reported.
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1034")
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val extra: Parcelable?
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Below API 33 the untyped getter is used; from 33 the class-typed overload.
                extra = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
            } else {
                extra = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            }

            // The safe cast yields null for a missing or non-ComponentName extra, and then nothing
            // is logged or tracked.
            val chosenComponent = (extra as? ComponentName)

            chosenComponent?.let {
                Dlog.e("packageName: ${it.packageName}")
                val packageName = it.packageName
                setFirebaseAnalyticsByShareEvent(1, "os", packageName, "scheduleQuiz")
            }
        }
    }

    private fun onShareLink() {
        try {
            // The copied text is twitTitle. Any exception from the clipboard is sent to the crash
            // log instead of a toast.
            val android_clipboard = getSystemService(AppCompatActivity.CLIPBOARD_SERVICE) as ClipboardManager
            val android_clipData = ClipData.newPlainText("copy", twitTitle)
            android_clipboard.setPrimaryClip(android_clipData)
            onToastCustom(getString(R.string.str_common_copy_message))
            setFirebaseAnalyticsByShareEvent(1, "custom", "copy", "scheduleQuiz")
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    private fun onShareTwit() {
        onShare("com.twitter.android")
        // Logged after onShare returns, including when onShare fell back to a store page.
        setFirebaseAnalyticsByShareEvent(1, "custom", "twitter", "scheduleQuiz")
    }

    private fun onShareKakao() {
        onKakaoUpload()
        setFirebaseAnalyticsByShareEvent(1, "custom", "kakao", "scheduleQuiz")
    }

    private fun onShare(packageName: String) {
        val lang = getLanguage()
        // The share image is chosen by app language, with English for anything not "ko" or "ja".
        val imagePathResource = if (lang == "ko") {
            R.drawable.quiz_share_kor
        } else if (lang == "ja") {
            R.drawable.quiz_share_jap
        } else {
            R.drawable.quiz_share_eng
        }

        // 공유하기 이미지
        val bitmap_share = BitmapFactory.decodeResource(resources, imagePathResource)

        // 캐시에 저장
        val imageUri: Uri = getImageCacheBitmap2Uri(this, bitmap_share!!)

        try {
            // Sends the cached image and twitTitle to one named package, with read access to the
            // URI. If that app is missing, ActivityNotFoundException leads to its store page,
            // first by market URI and then by web URL.
            val intent = Intent("android.intent.action.SEND")
            intent.type = "image/*"
            intent.setDataAndType(imageUri, "image/*")
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            intent.putExtra(Intent.EXTRA_TEXT, twitTitle)
            intent.setPackage(packageName)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=$packageName"
                    )
                )
                startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                val intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=$packageName"
                    )
                )
                // This last fallback is outside any try, so a failure here propagates.
                startActivity(intent)
            }
        }
    }

    private fun onKakaoUpload() {
        val lang = getLanguage()
        // Same language choice as onShare, but as a resource URI so it can be decoded through the
        // content resolver.
        val imagePathResource = if (lang == "ko") {
            Uri.parse(getResourceUri(R.drawable.quiz_share_kor, this))
        } else if (lang == "ja") {
            Uri.parse(getResourceUri(R.drawable.quiz_share_jap, this))
        } else {
            Uri.parse(getResourceUri(R.drawable.quiz_share_eng, this))
        }

        // ImageDecoder is used from API 29, MediaStore.getBitmap below. An IOException in either
        // gives a null bitmap.
        val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val source = ImageDecoder.createSource(applicationContext.contentResolver, imagePathResource)
            try {
                ImageDecoder.decodeBitmap(source)
            } catch (e: IOException) {
                e.printStackTrace()
                Dlog.e("29 >= e: $e")
                null
            }
        } else {
            try {
                MediaStore.Images.Media.getBitmap(applicationContext.contentResolver, imagePathResource)
            } catch (e: IOException) {
                e.printStackTrace()
                Dlog.e("29 < e: $e")
                null
            }
        }

        // The same cache file is overwritten on each Kakao share and is the file uploaded below.
        val file = File(cacheDir, "sample1.png")
        val fOut = FileOutputStream(file)

        // A null bitmap closes the stream, shows an error toast and finishes the whole screen.
        if (bitmap != null) {
            fOut.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            Dlog.e("bitmap: ${bitmap.width} ${bitmap.height}")
        } else {
            fOut.close()
            onToastCustom(getString(R.string.str_common_error_1))
            finish()
            return
        }

        // 카카오에 이미지 업로드
        ShareClient.instance.uploadImage(file) { imageUploadResult, error ->
            if (error != null) {
                // Upload errors are only logged, so the user gets no feed and no message.
                Dlog.e("imageUploadResult: $imageUploadResult, error: $error")
            } else if (imageUploadResult != null) {
                try {
                    Dlog.e("업로드 성공: ${imageUploadResult.infos.original}")
                    // kakaoImage must be set before onKakaoLink, because the feed Content reads
                    // it.
                    kakaoImage = imageUploadResult.infos.original.url
                    onKakaoLink()
                } catch (ex: Exception) {
                    onToastCustom(getString(R.string.str_common_error_1))
                }
            }
        }
    }

    private fun onKakaoLink() {
        // Both the web and mobile links, and the download button below, point to the same share
        // URL.
        val link = Link(
            webUrl = getString(R.string.str_app_share_url_quiz_schedule),
            mobileWebUrl = getString(R.string.str_app_share_url_quiz_schedule),
        )
        val content = Content(
            title = kakaoTitle,
            imageUrl = kakaoImage,
            link = link,
            description = kakaoDescription,
            imageWidth = kakaoWidth,
            imageHeight = kakaoHeight
        )

        val downloadButton = Button(
            getString(R.string.str_share_card_download),
            link = Link(
                getString(R.string.str_app_share_url_quiz_schedule),
                getString(R.string.str_app_share_url_quiz_schedule)
            )
        )

        val feed = FeedTemplate(content = content, buttons = listOf(downloadButton))

        // 피드 메시지 보내기
        ShareClient.instance.shareDefault(this, feed) { sharingResult, error ->
            if (error != null) {
                // Any sharing error is treated as KakaoTalk being unavailable and opens its store
                // page, market URI first, web URL second.
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "market://details?id=com.kakao.talk"
                        )
                    )
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {

                    val intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.kakao.talk"
                        )
                    )
                    startActivity(intent)
                }
            } else if (sharingResult != null) {
                Dlog.e("카카오링크 보내기 성공: ${sharingResult.intent}")
                // The SDK returns an intent rather than sending the feed, so it is started here to
                // open KakaoTalk.
                startActivity(sharingResult.intent)
                Dlog.e("Warning Msg: ${sharingResult.warningMsg}")
                Dlog.e("Argument Msg: ${sharingResult.argumentMsg}")
            }
        }
    }

    //endregion


    private fun permissionNotificationCheck() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Below API 24 the method does nothing, so the alarm button has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (notificationManager.areNotificationsEnabled()) {
                setFirebaseAnalyticsByScheduleQuizRemindButtonPressed("quizSuccess")
                setEventScheduleAlarm(this)
                onToastCustom(getString(R.string.str_quiz_schedule_alarm_toast_message))
            } else {
                // Stamped before the request so the launcher callback can time the denial against
                // it.
                touchMillis = System.currentTimeMillis()
                permissionNotificationSettingAppCheck()
            }
        }
    }

    // A posted ActivityFinishEvent is handled on the main thread and closes this screen; delivery
    // needs the registration made in onCreate.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
