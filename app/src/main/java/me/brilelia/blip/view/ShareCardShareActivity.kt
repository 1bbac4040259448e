/*
 * Shows a prepared share card image and sends it out by saving it to storage, sharing it to a
 * named app, sending a Kakao feed message or opening the system chooser. onCreate registers with
 * EventBus and runs onData, which reads the ShareCardData extra and fills in the preview, titles,
 * overlay graphics and analytics label by ShareType. Button taps go through onShareProcess to one
 * path each, and every path reads shareCardData and the fields onData set, so onData must have
 * found the extra first. The chooser path reports the picked app through shareReceiver, which
 * onDestroy unregisters along with the EventBus subscription and the pending Lottie callback.
 */
package me.brilelia.blip.view

import android.animation.Animator
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.orhanobut.hawk.Hawk
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutionException
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityShareCardShareBinding
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.ShareType
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getResizedDrawable
import me.brilelia.blip.util.loadUri
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.setFirebaseAnalyticsByShareCard
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareCardShareActivity : BaseActivityV2<ActivityShareCardShareBinding>(ActivityShareCardShareBinding::inflate), CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener {

    /**
     * Set only in onData when the intent carries the "shareCardData" extra; if it is missing the
     * activity finishes and this stays uninitialised, so reading it then throws.
     */
    private lateinit var shareCardData: ShareCardData
    private var unitId: Int = 0

    /**
     * Text sent as EXTRA_TEXT by the explicit-app and chooser shares; for FORTUNE cards it is the
     * title, a newline and the fortune link, otherwise a single string resource.
     */
    private var twitTitle = ""
    private var kakaoTitle = ""
    private var kakaoDescription = ""
    /**
     * Cleared in onData and filled only by a successful Kakao image upload, so onKakaoLink must
     * run after uploadImage succeeds.
     */
    private var kakaoImage = ""
    /**
     * Kakao feed image size. Width stays 1125, and height stays 1125 for the square ratios and
     * changes in onData for the others.
     */
    private var kakaoWidth = 1125
    private var kakaoHeight = 1125
    private var kakaoLink = ""

    /**
     * Analytics label sent with every share event, chosen per ShareType in onData and left empty
     * for unlisted types.
     */
    private var cardType = ""
    /**
     * Source screen taken from the "where" extra, empty when absent, and passed through to
     * analytics unchanged.
     */
    private var where = ""

    /**
     * Read from Hawk in onData; only the save path checks it, through onPreviewCheck, and shows
     * the login dialog instead of saving.
     */
    private var isPreview = false

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 18001 is the request code handed to permissionStorage after PermissionActivity returns
        // RESULT_OK, so only that flow lands here. Only the first result is checked.
        if (requestCode == 18001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onShareLink()
            } else {
                // Picks the same permission permissionStorageCheck asked for: READ_MEDIA_IMAGES on
                // API 33+, READ_EXTERNAL_STORAGE on API 29–32, and WRITE_EXTERNAL_STORAGE below
                // that.
                var access = android.Manifest.permission.WRITE_EXTERNAL_STORAGE

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    access = android.Manifest.permission.READ_MEDIA_IMAGES
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    access = android.Manifest.permission.READ_EXTERNAL_STORAGE
                }

                // When no rationale should be shown after a denial, the system will not prompt
                // again, so the toast points the user to the app's permission settings.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, access)) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }
    }

    override fun onDestroy() {
        // The receiver is registered only after the chooser opens, so unregistering throws when
        // the chooser was never used. The empty catch absorbs that case.
        try {
            unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
        }

        EventBus.getDefault().unregister(this)
        // Drops a still-pending delayed Lottie start so it cannot touch the binding after the
        // activity is destroyed.
        lottieHandler.removeCallbacks(lottieRunnable)

        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with the unregister in onDestroy; the subscription lets an ActivityFinishEvent
        // close this screen.
        EventBus.getDefault().register(this)

        start()
    }

    fun start() {
        setStatusBar(this, this, R.color.colorBlack)

        onData()

        onClick()
    }

    fun onData() {
        unitId = Hawk.get("unitId", 0)

        // On API 33+ the typed getParcelableExtra is used; older versions use the untyped call
        // with a safe cast, so an extra of another type also yields null.
        val extras = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("shareCardData", ShareCardData::class.java) else intent.getParcelableExtra<Parcelable>("shareCardData") as? ShareCardData

        if (extras != null) {
            shareCardData = extras
            where = intent.getStringExtra("where") ?: ""

            isPreview = Hawk.get("isPreview", false)

            Dlog.e("shareCardData: $shareCardData")

            // The preview's aspect ratio comes from the card data. With "H,1:1.4" the height is
            // worked out from the width, so a 1000 px wide image becomes 1400 px tall.
            val params = binding.ivMain.layoutParams as ConstraintLayout.LayoutParams

            // The three spellings of a square ratio all hide the shadows and bottom text image and
            // keep kakaoHeight at 1125.
            when (shareCardData.ratio) {
                "H,1:1.00" -> {
                    binding.vShadowBottom.visibility = View.GONE
                    binding.vShadow.visibility = View.GONE
                    binding.ivBlip.visibility = View.GONE
                }
                "H,1:1" -> {
                    binding.vShadowBottom.visibility = View.GONE
                    binding.vShadow.visibility = View.GONE
                    binding.ivBlip.visibility = View.GONE
                }
                "H,1:1.0" -> {
                    binding.vShadowBottom.visibility = View.GONE
                    binding.vShadow.visibility = View.GONE
                    binding.ivBlip.visibility = View.GONE
                }
                "H,1:1.4" -> {
                    // A 1:1.4 card shows the coloured shadows and bottom text, and its Kakao feed
                    // height is set to this fixed value.
                    kakaoHeight = 1572
                    binding.vShadowBottom.visibility = View.VISIBLE
                    binding.vShadow.visibility = View.VISIBLE
                    binding.ivBlip.visibility = View.VISIBLE
                }
                else -> {
                    // Any other ratio takes the Kakao feed height from the card data and shows the
                    // overlays.
                    kakaoHeight = shareCardData.height

                    binding.vShadowBottom.visibility = View.VISIBLE
                    binding.vShadow.visibility = View.VISIBLE
                    binding.ivBlip.visibility = View.VISIBLE
                }
            }

            params.dimensionRatio = shareCardData.ratio
            binding.ivMain.layoutParams = params

            binding.ivMain.loadUri(shareCardData.uri, thumb150(), thumb150())

            binding.tvTitle.text = shareCardData.title

            // FORTUNE cards share a text link to the fortune page with an empty Kakao description;
            // all other types share an app link with the generic title and description resources.
            if (shareCardData.shareType == ShareType.FORTUNE) {
                twitTitle = getString(R.string.str_fortune_share_card_share_title) + "\n" + "https://link.example/fortune"
                kakaoTitle = getString(R.string.str_fortune_share_card_share_title)
                kakaoDescription = ""
                kakaoLink = "https://link.example/fortune"
            } else {
                twitTitle = getString(R.string.str_share_card_download_url)
                kakaoTitle = getString(R.string.str_share_card_kakao_title)
                kakaoDescription = getString(R.string.str_share_card_kakao_description)
                kakaoLink = "https://link.example/app"
            }

            kakaoImage = ""

            // Hides the Lottie view once it finishes playing; lottieRunnable makes it visible
            // again just before it plays.
            binding.lav.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    binding.lav.visibility = View.GONE
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })

            var textDrawable: Drawable? = null

            // percent is the value from getDeviceWidth divided by 375 dp in pixels, and it scales
            // the bottom text image. For example, 756 px over a 1050 px base gives 0.72.
            val baseWidth = dp2px(375f, this)
            val percent = getDeviceWidth(0.7f, this).toFloat() / baseWidth

            // Each type sets the analytics label and the bottom text image. Types that call
            // setColorRgb also recolour the shadows, and types that post lottieRunnable start the
            // celebration 500 ms later.
            when (shareCardData.shareType) {
                ShareType.SCHEDULE_TODAY -> {
                    cardType = "todaySchedules"
                    textDrawable = AppCompatResources.getDrawable(this, R.drawable.img_text_share_card_bottom_detail_schedule)
                    setColorRgb()
                }
                ShareType.SCHEDULE_COMING -> {
                    cardType = "nextSchedules"
                    textDrawable = AppCompatResources.getDrawable(this, R.drawable.img_text_share_card_bottom_view_more_schedule)
                    setColorRgb()
                }
                ShareType.SCHEDULE_DETAIL -> {
                    cardType = "scheduleDetail"
                    textDrawable = AppCompatResources.getDrawable(this, R.drawable.img_text_share_card_bottom_view_more_contents)
                    setColorRgb()
                }
                ShareType.MUSIC_RANKING -> {
                    cardType = "musicRank"
                    textDrawable = AppCompatResources.getDrawable(this, R.drawable.img_text_share_card_bottom_another_rank)
                }
                ShareType.EXCEED -> {
                    cardType = "badge"
                    lottieHandler.postDelayed(lottieRunnable, 500)
                    textDrawable = AppCompatResources.getDrawable(this, R.drawable.img_txt_share_card_bottom_celebrate_mv)
                }
                ShareType.MUSIC_VIDEO -> {
                    cardType = "milestone"

                    if (shareCardData.isLottie == true) {
                        lottieHandler.postDelayed(lottieRunnable, 500)
                        textDrawable = AppCompatResources.getDrawable(this, R.drawable.img_txt_share_card_bottom_celebrate_mv)
                    } else {
                        textDrawable = AppCompatResources.getDrawable(this, R.drawable.img_txt_share_card_bottom_view_more_mv)
                    }
                }
                ShareType.BIRTH_DAY -> {
                    cardType = "birthday"
                    lottieHandler.postDelayed(lottieRunnable, 500)
                }
                ShareType.DEBUT -> {
                    cardType = "debut"
                    lottieHandler.postDelayed(lottieRunnable, 500)
                }
                ShareType.QUOTATION -> {
                    cardType = "artistTriviaQuotation"
                    textDrawable = AppCompatResources.getDrawable(this, R.drawable.img_text_share_card_bottom_wise)
                    setColorRgb()
                }
                ShareType.TMI -> {
                    cardType = "artistTriviaTMI"
                    textDrawable = AppCompatResources.getDrawable(this, R.drawable.img_text_share_card_bottom_tmi)
                    setColorRgb()
                }
                ShareType.FANLOG -> {
                    cardType = "fanLog"
                    textDrawable = AppCompatResources.getDrawable(this, R.drawable.img_text_share_card_bottom_tmi)
                    setColorRgb()
                }
                ShareType.FORTUNE -> {
                    cardType = "fortune"

                    if (shareCardData.isLottie == true) {
                        lottieHandler.postDelayed(lottieRunnable, 500)
                    }

                    // A non-null fortuneCardType replaces the "fortune" label, so analytics record
                    // the specific fortune card.
                    shareCardData.fortuneCardType?.let {
                        cardType = it
                    }
                }
                ShareType.SCHEDULE_DAILY -> {
                    cardType = "dailySchedule"
                    textDrawable = AppCompatResources.getDrawable(this, R.drawable.img_text_share_card_bottom_detail_schedule)
                    setColorRgb()
                }
                else -> {}
            }

            // BIRTH_DAY, DEBUT, FORTUNE and unlisted types leave textDrawable null, so ivBlip
            // keeps whatever image the layout gives it.
            textDrawable?.let {
                binding.ivBlip.setImageDrawable(it.getResizedDrawable(percent))
            }
        } else {
            // Without card data there is nothing to show or share, so the screen closes right
            // away.
            finish()
        }
    }

    private fun setColorRgb() {
        var colorRgb = shareCardData.colorRgb

        // A missing colour and 0, which is fully transparent black, are both treated as unset and
        // fall back to colorGray18.
        if (colorRgb == null || colorRgb == 0) {
            colorRgb = ContextCompat.getColor(this, R.color.colorGray18)
        }

        binding.vShadowBottom.setBackgroundColor(colorRgb)

        // solid colour at the bottom, fading through 40% alpha to transparent
        val argb = intArrayOf(colorRgb, Color.argb(102, Color.red(colorRgb), Color.green(colorRgb), Color.blue(colorRgb)), Color.TRANSPARENT)
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, argb)
        // Moves the middle 40% colour stop off the midpoint to 60% of the height, which shifts
        // where the fade sits.
        gradientDrawable.setGradientCenter(0f, 0.6f)

        binding.vShadow.background = gradientDrawable
    }

    private fun onClick() {
        // The confirm button only closes the screen and shares nothing.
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

    private fun onShareProcess(actionType: Int) {
        // Codes 1–5 match the five share buttons wired in onClick; any other value does nothing.
        when (actionType) {
            1 -> {
                permissionStorageCheck()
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

    /**
     * PermissionActivity appears to be an explanation screen. Only a RESULT_OK return goes on to
     * the real system permission request with code 18001, and cancelling ends the save flow.
     */
    private val shareCardSharePermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            permissionStorage(this, 18001)
        }
    }

    private fun permissionStorageCheck() {
        // In preview mode the login dialog is shown and nothing is saved.
        if (onPreviewCheck()) return

        var access = android.Manifest.permission.WRITE_EXTERNAL_STORAGE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            access = android.Manifest.permission.READ_MEDIA_IMAGES
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            access = android.Manifest.permission.READ_EXTERNAL_STORAGE
        }

        // If permission is already granted the image is saved at once; otherwise saving resumes
        // from onRequestPermissionsResult after the grant.
        if (ContextCompat.checkSelfPermission(this, access) != PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(this, PermissionActivity::class.java)

            shareCardSharePermission.launch(intent)
        } else {
            onShareLink()
        }
    }

    /**
     * Shows the login dialog as a side effect and returns isPreview, so callers can stop when it
     * is true.
     */
    private fun onPreviewCheck(): Boolean {
        if (isPreview) {
            val loginOtherDialogFragment = CenterLoginOtherDialogFragment.newInstance(this)

            loginOtherDialogFragment.show(supportFragmentManager, "login_other_simple")
        }

        return isPreview
    }

    private fun onShareLink() {
        // Glide's submit().get() blocks until the file is ready and may not be called on the main
        // thread, so the download runs on a new thread.
        object : Thread() {
            override fun run() {
                getImageDownload()
            }
        }.start()

        // The save event is logged as soon as the thread starts, before the download finishes, so
        // it is recorded even when saving later fails.
        setFirebaseAnalyticsByShareCard(cardType, "custom", "save", where)
    }

    private fun getImageDownload() {
        try {
            // Blocks this worker thread until Glide has the file for the card URI cached locally,
            // then hands it to downloadFileStorage with a .jpg extension.
            val imageFile: File = GlideApp.with(this).downloadOnly().load(shareCardData.uri).submit().get()
            downloadFileStorage(this, imageFile, ".jpg")

            // Toasts must be shown from the main thread, so the success message is posted there.
            runOnUiThread {
                onToastCustom(getString(R.string.str_main_toast_image_save))
            }
        } catch (e: ExecutionException) {
            e.printStackTrace()
            Dlog.e("ExecutionException")
        } catch (e: InterruptedException) {
            e.printStackTrace()
            Dlog.e("InterruptedException")
        } catch (e: IOException) {
            e.printStackTrace()
            Dlog.e("IOException")
        } catch (e: Exception) {
            e.printStackTrace()
            Dlog.e("Exception: $e")
        }
    }

    private fun onShareTwit() {
        // Both onShare targets send the image and twitTitle to one named package, and the event is
        // logged whether or not that app opens.
        onShare("com.twitter.android")
        setFirebaseAnalyticsByShareCard(cardType, "custom", "twitter", where)
    }

    private fun onShareFacebook() {
        onShare("com.facebook.katana")
        setFirebaseAnalyticsByShareCard(cardType, "custom", "facebook", where)
    }

    private fun onShareKakao() {
        onKakaoUpload()
        setFirebaseAnalyticsByShareCard(cardType, "custom", "kakao", where)
    }

    /**
     * The system chooser reports the picked app by firing this PendingIntent with
     * EXTRA_CHOSEN_COMPONENT. Request code 1019 and the action string must match intentFilter, and
     * the receiver is registered only after the chooser starts. On API 31+ a mutability flag is
     * mandatory, so FLAG_MUTABLE is added there to let the chooser fill in the extra.
     */
    private fun onShareEtc() {
        try {
            // A null card URI skips sharing without any message.
            val imageUri: Uri? = shareCardData.uri

            if (imageUri != null) {
                val intent = Intent(Intent.ACTION_SEND)

                // FORTUNE cards share only the text link; the other types attach the image as a
                // stream and grant the receiving app read access to the URI.
                if (shareCardData.shareType == ShareType.FORTUNE) {
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, twitTitle)
                } else {
                    intent.type = "image/*"
                    intent.setDataAndType(imageUri, "image/*")
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri)
                    intent.putExtra(Intent.EXTRA_TEXT, twitTitle)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                val pendingintent = PendingIntent.getBroadcast(this,
                                                               1019,
                                                               Intent("com.my.app.CHOOSER_ACTION1019").setPackage(packageName),
                                                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)

                // The chooser notifies pendingintent's IntentSender with the chosen component,
                // which shareReceiver logs.
                startActivity(Intent.createChooser(intent, "Blip", pendingintent.intentSender))

                // Removes any earlier registration before registering again, so repeated chooser
                // opens leave exactly one registration; runCatching ignores the error when none
                // exists.
                runCatching { unregisterReceiver(shareReceiver) }
                // RECEIVER_NOT_EXPORTED is enough because the broadcast is addressed to this app's
                // own package.
                ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    /**
     * string is the target app's package name. The share is sent only to that package with the
     * image, twitTitle and a read grant on the URI.
     */
    private fun onShare(string: String) {
        try {
            val imageUri: Uri? = shareCardData.uri

            if (imageUri != null) {
                val intent = Intent(Intent.ACTION_SEND)

                intent.type = "image/*"
                intent.setDataAndType(imageUri, "image/*")
                intent.putExtra(Intent.EXTRA_STREAM, imageUri)
                intent.putExtra(Intent.EXTRA_TEXT, twitTitle)
                intent.setPackage(string)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            // If that package is not installed, its store page opens through the market scheme,
            // and if no store app handles that, through the web store page.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$string".toUri()))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$string".toUri()))
            }
        }
    }

    //카카오
    private fun onKakaoUpload() {
        // The bitmap is decoded on the calling main thread. ImageDecoder is used on API 29+, and
        // the MediaStore call is used below that.
        var bitmap: Bitmap? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The URI is forced non-null here, so a card without a URI throws before decoding on
            // API 29+.
            val decode = ImageDecoder.createSource(applicationContext.contentResolver, shareCardData.uri!!)
            
            try {
                bitmap = ImageDecoder.decodeBitmap(decode)
            } catch (e: IOException) {
                e.printStackTrace()

                Dlog.e("29 >= e: $e")
            }
        } else {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(applicationContext.contentResolver, shareCardData.uri)
            } catch (e: IOException) {
                e.printStackTrace()

                Dlog.e("29 < e: $e")
            }
        }

        // The image is written to a fixed cache file that is overwritten on every Kakao share,
        // then uploaded.
        val storage = File(cacheDir, "sample1.png")
        val fOutputStream = FileOutputStream(storage)

        // A failed decode leaves bitmap null; the empty file is closed, an error toast shows and
        // the screen closes without uploading.
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream)

            Dlog.e("bitmap: ${bitmap.width} ${bitmap.height}")

            fOutputStream.close()
        } else {
            fOutputStream.close()
            onToastCustom(getString(R.string.str_common_error_1))
            finish()
            return
        }

        // Upload runs asynchronously. Only on success is kakaoImage set to the hosted URL and the
        // feed sent; an upload error is only logged.
        ShareClient.instance.uploadImage(storage) { result, error ->
            if (error != null) {
                Dlog.e("imageUploadResult: $result, error: $error")
            } else if (result != null) {
                try {
                    Dlog.e("업로드 성공: ${result.infos.original}")

                    kakaoImage = result.infos.original.url

                    onKakaoLink()
                } catch (e: Exception) {
                    onToastCustom(getString(R.string.str_common_error_1))
                }
            }
        }
    }

    /**
     * Builds a feed from the title, description, link and size set in onData plus the uploaded
     * image URL, and adds one download button with the same link.
     */
    private fun onKakaoLink() {
        val defaultFeed = FeedTemplate(
            content = Content(
                title = kakaoTitle,
                imageUrl = kakaoImage,
                link = Link(
                    webUrl = kakaoLink,
                    mobileWebUrl = kakaoLink
                ),
                description = kakaoDescription,
                imageWidth = kakaoWidth,
                imageHeight = kakaoHeight,
            ),
            buttons = listOf(
                Button(
                    title = getString(R.string.str_share_card_download),
                    link = Link(
                        webUrl = kakaoLink,
                        mobileWebUrl = kakaoLink
                    )
                )
            )
        )

        // Any sharing error is treated as the messenger app being missing and opens its store
        // page, with the same web fallback as onShare.
        ShareClient.instance.shareDefault(this, defaultFeed) { sharingResult, error ->
            if (error != null) {
                try {
                    val uri = "market://details?id=com.kakao.talk".toUri()
                    val intent = Intent(Intent.ACTION_VIEW, uri)

                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val uri = "https://play.google.com/store/apps/details?id=com.kakao.talk".toUri()
                    val intent = Intent(Intent.ACTION_VIEW, uri)

                    startActivity(intent)
                }
            } else if (sharingResult != null) {
                Dlog.e("카카오링크 보내기 성공: ${sharingResult.intent}")

                // A successful result carries an Intent that must be started to hand the feed to
                // the messenger app.
                startActivity(sharingResult.intent)

                // 카카오톡 공유에 성공했지만 아래 경고 메시지가 존재할 경우 일부 리소스가 정상적이지 않음을 의미합니다.
                Dlog.e("Warning Msg: ${sharingResult.warningMsg}")
                Dlog.e("Argument Msg: ${sharingResult.argumentMsg}")
            }
        }
    }

    /**
     * Must match the action of the broadcast Intent built in onShareEtc, or the chosen-component
     * callback never reaches shareReceiver.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1019")

    /**
     * Registered in onShareEtc and unregistered in onDestroy. It records which app was picked in
     * the system chooser.
     */
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The component reflects what the user chose. It is read with the typed call on API
            // 33+ and with a safe cast below, and a missing extra means nothing is logged.
            val packageName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }

            packageName?.let {
                Dlog.e("packageName: ${it.packageName}")

                // Logged with source "os" and the chosen package name, unlike the in-app buttons,
                // which log "custom" and a fixed channel name.
                setFirebaseAnalyticsByShareCard(cardType, "os", it.packageName, where)
            }
        }
    }

    /**
     * Called by the login dialog opened from onPreviewCheck; the deep link argument is ignored and
     * the login screen opens.
     */
    override fun loginClick(deepLinkUri: String) {
        startActivity(Intent(this, LoginOtherActivity::class.java))
    }

    //lottie
    private val lottieHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Posted 500 ms after onData for celebratory card types. It shows the animation view and plays
     * it, and the listener in onData hides it when playback ends.
     */
    private val lottieRunnable: Runnable = Runnable {
        binding.lav.visibility = View.VISIBLE
        binding.lav.playAnimation()
    }

    //eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(data: ActivityFinishEvent) {
        Dlog.e("event: $data")

        finish()
    }
}
