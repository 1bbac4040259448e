/*
 * Lets a user compose a new fan log entry or edit an existing one (type "2"): text with coloured
 * hashtags, photos or a single calendar image, at most one schedule, an emotion, a challenge, a
 * display date and a private switch. onCreate calls start, which loads extras and stored values in
 * onData, wires listeners in onClick, creates the presenter, then applies deep-link extras. Picker
 * screens answer through activity-result launchers that update the image list shared with the
 * adapter and the request object req. Posting runs write, optional uploads, a share-card image,
 * then presenter.write or modify, while isWriteTry blocks a second tap.
 */
package me.brilelia.blip.view

import android.Manifest
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern
import me.brilelia.blip.R
import me.brilelia.blip.adapter.SelectImageFanLogAdapter
import me.brilelia.blip.databinding.ActivityFanlogWriteBinding
import me.brilelia.blip.databinding.ItemEmotionToolTipBinding
import me.brilelia.blip.dialog.CenterContentTemporaryDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeCloseDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeProgressDialogFragment
import me.brilelia.blip.dialog.CenterSubscribeImageDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.dialog.FanLogWriteProgressDialog
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.FanLogChallengeRefreshEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.FanLogDetailRefreshEvent
import me.brilelia.blip.eventbus.FanLogRefreshEvent
import me.brilelia.blip.listener.SelectImageFanlogClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.model.FanLogShareCardData
import me.brilelia.blip.model.FanLogTemporary
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.GuideData
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ScheduleImage
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.playbook.CompleteQuest
import me.brilelia.blip.presenter.ChallengePresenter
import me.brilelia.blip.presenter.FanLogWritePresenter
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.contract.ChallengeContract
import me.brilelia.blip.presenter.contract.FanLogWriteContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.constants.RequestConstants.Companion.REQUEST_CODE_FANLOG_WRITE_PERMISSION
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.fanLogMonthWidgetBroadcast
import me.brilelia.blip.util.fanLogWeekWidgetBroadcast
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getCalendarToUtcString
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.getCompactScheduleData
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getFanLogTemporary
import me.brilelia.blip.util.getImageUriBitmap
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getRemoveCharacter
import me.brilelia.blip.util.getStringToDate
import me.brilelia.blip.util.getUri2ImageInfo
import me.brilelia.blip.util.getUri2MimeTypeV2
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.isCompareFanLogTemporary
import me.brilelia.blip.util.isFanLogTemporary
import me.brilelia.blip.util.isUriStorageCheck
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadUri
import me.brilelia.blip.util.parseUTC
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.resizeBitmapImage
import me.brilelia.blip.util.setFanLogMetadataScheduleData
import me.brilelia.blip.util.setFanLogWriteDateText
import me.brilelia.blip.util.setFanLogWriteDateVisible
import me.brilelia.blip.util.setFanlogEmoji
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateFanLog
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_CreateFanLog
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_CannotAddMoreImage
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.custom.layoutview.crop.BitmapUtils
import me.brilelia.blip.view.custom.layoutview.sharecard.ShareCardFanLogView
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener
import me.brilelia.blip.view.custom.recylcerview.touch.SimpleItemTouchHelperCallbackFanlog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

// This file shows one part of the FanLogWriteActivity class. This part wires up the
// click and text listeners of the write screen, and handles the date picker dialog.
// Members used here but declared in other parts:
//   private fun setButtonDim(enable: Boolean, iv: ImageView, tv: TextView)
//   fun onBackProcess()
//   private fun selectedWriteButton(isSelect: Boolean)
//   private fun showEmotionToolTip()
//   private fun checkCalendarImage(): Boolean
//   private fun onTimePicker(calendar: Calendar, hour: Int, min: Int, type: String)
//   fun write()
//   fun onHashtag(text: String)
//   private fun permissionStorageCheck()
class FanLogWriteActivity : BaseActivityV2<ActivityFanlogWriteBinding>(ActivityFanlogWriteBinding::inflate),
    FanLogWriteContract.View,
    SelectImageFanlogClickListener,
    OnStartDragListener,
    CenterWriteCancelDialogFragment.WriteCancelClickListener,
    CenterFanLogChallengeCloseDialogFragment.FanLogChallengeCloseClickListener,
    CenterFanLogChallengeProgressDialogFragment.FanLogChallengeProgressClickListener,
    ShareCardResultListener,
    CenterSubscribeImageDialogFragment.SubscribeImageClickListener,
    CenterContentTemporaryDialogFragment.ContentTemporaryClickListener {

    /**
     * Maximum number of attached images. onResume sets it to 30 for subscribers and 4 otherwise,
     * and both the photo button check and the gallery picker extras use it as the limit.
     */
    private var totalCount = 4
    /**
     * Entry source taken from the "where" extra. It chooses what happens after a successful post
     * ("vote" closes, "floating" may show the notification guide, anything else opens the detail)
     * and is sent with every analytics call.
     */
    private var where = ""
    private var hint = ""
    /**
     * One list object shared with selectImageFanLogAdapter, whose list is set to this same
     * instance in onData. Every add, remove or isCover change here must be followed by a notify
     * call on the adapter. While a calendar image is attached, the list holds that image as its
     * only item.
     */
    private lateinit var selectImageFanLogList: ArrayList<Media>
    private lateinit var selectImageFanLogAdapter: SelectImageFanLogAdapter
    /**
     * Schedule attached to the entry, at most one. While it is set, the calendar button is drawn
     * dimmed, and the schedule and calendar add buttons both refuse to run.
     */
    private var scheduleData: ScheduleData? = null
    private var fanLogChallenge: FanLogChallenge? = null

    /**
     * Request body built up across the screen. emoji, viewType, accessLevel, isAllDay and
     * userQuestId change as the user edits. contents, metadata, displayTime, images and ogImage
     * are filled in during write and the upload steps that follow it.
     */
    private lateinit var req: FanLogWriteReq

    /**
     * True from the end of a drag until dragAndDropRunnable runs 300 ms later. While it is set,
     * delete and cover taps on image items are ignored, so a drop is not read as a tap.
     */
    private var isDragAndDropMove = false
    private val dragAndDropHandler = Handler(Looper.getMainLooper())
    /**
     * Refreshes every adapter row after a drag so the rows match the reordered list, then
     * re-enables item taps. onEndDrag posts it, and onDestroy removes it so it cannot run after
     * the views are gone.
     */
    private val dragAndDropRunnable = Runnable {
        selectImageFanLogAdapter.notifyDataSetChanged()
        isDragAndDropMove = false
    }

    /**
     * Return from the permission guide screen. Only a RESULT_OK return asks for the storage
     * permission again, and the answer arrives in onRequestPermissionsResult.
     */
    private val fanLogWritePermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) { //설정 갔다 온 후
            permissionStorage(this, REQUEST_CODE_FANLOG_WRITE_PERMISSION)
        }
    }

    //갤러리 이미지 선택
    private val fanLogMediaImageActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Hides the loading indicator that onPhotoActivity showed before launching the picker,
        // whatever result comes back.
        loading(false)
        when (it.resultCode) {
            RESULT_OK -> {
                var cover = false

                val data = it.data!!
                // isCancel defaults to true, so a result without that extra counts as a cancel and
                // adds nothing.
                if (!data.getBooleanExtra("isCancel", true)) {
                    //강제 대표이미지 설정
                    if (selectImageFanLogList.size == 0) {
                        cover = true
                    }

                    // Newer platforms use the typed getter and older ones the deprecated untyped
                    // overload. A missing extra gives null, and the forEach below is then skipped.
                    val payload: ArrayList<DeviceImageUri>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableArrayListExtra("selectImageList", DeviceImageUri::class.java)
                    } else {
                        @Suppress("Deprecation")
                        data.getParcelableArrayListExtra("selectImageList")
                    }

                    // Each picked item becomes an image Media with type "I" and no cover flag,
                    // appended after the current images. For example, 2 existing images plus 3
                    // picked ones gives 5 items in that order.
                    payload?.forEach { uri ->
                        selectImageFanLogList.add(Media("I", uri.image, null, null, "", null))
                    }

                    if (cover) {
                        // Guards an empty payload: with nothing added there is no item 0 to flag.
                        if (selectImageFanLogList.size > 0) {
                            selectImageFanLogList[0].isCover = true
                        }
                    }

                    selectImageFanLogAdapter.notifyDataSetChanged()

                    binding.nsv.post {
                        binding.nsv.smoothScrollTo(0, 0)
                    }
                }

                // Also runs for a cancelled pick, so the list visibility and the calendar button
                // state always match the current list. The calendar button gets its normal look
                // only when there are no images and no schedule.
                binding.rvMain.visibility = if (selectImageFanLogList.size == 0) View.GONE else View.VISIBLE
                setButtonDim(selectImageFanLogList.size == 0 && scheduleData == null, binding.ivCalendar, binding.tvCalendar)
                selectedWriteButton(true)
            }
            else -> {}
        }
    }

    //챌린지 리스트 - 선택 후
    private val challengeListActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            RESULT_OK -> {
                // Requires a challenge extra. Any other return leaves the current challenge as it
                // was.
                if (it.data != null && it.data!!.hasExtra("challenge")) {

                    val challenge: FanLogChallenge? = it.data?.let { data ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra("challenge", FanLogChallenge::class.java)
                        } else {
                            @Suppress("Deprecation")
                            data.getParcelableExtra<FanLogChallenge>("challenge")
                        }
                    }

                    if (challenge != null) {
                        // Replaces any challenge chosen before. onChallenge then redraws the card
                        // with its default type "1", which may start the quest.
                        fanLogChallenge = challenge

                        //챌린지 정보 가져옴
                        onChallenge()
                    }
                }
            }
        }
    }

    //월간, 주간 캘린더 선택 후
    private val calendarChoiceActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            RESULT_OK -> {
                // A missing extra becomes an empty string, which adds nothing and hides the
                // calendar area below.
                val uriStr = it.data?.getStringExtra("calendarImage") ?: ""

                if (uriStr.isNotEmpty()) {
                    // The same string is kept in calendarUri and added to the list as a Media
                    // entry, so the calendar image is also counted among the selected images. A
                    // calendar picked again replaces the one attached before.
                    selectImageFanLogList.removeAll { calendarUri.isNotEmpty() && it.image?.path == calendarUri }
                    calendarUri = uriStr
                    selectImageFanLogList.add(Media("I", Image(uriStr, Uri.parse(calendarUri)), null, null, "", null))

                    // calendarType 1 loads the week preview and 2 the month preview. The value is
                    // stored as req.viewType. Any other value, including the default 0, loads no
                    // preview.
                    val type = it.data?.getIntExtra("calendarType", 0) ?: 0
                    req.viewType = type

                    when (type) {
                        1 -> binding.ivAddWeekCalendar.loadUri(Uri.parse(uriStr))
                        2 -> {
                            // A newly picked month image is stretched to the view. Stored month
                            // images loaded in onData and onFanLogTemporary use CENTER instead.
                            binding.ivAddCalendar.scaleType = ImageView.ScaleType.FIT_XY
                            binding.ivAddCalendar.loadUri(Uri.parse(uriStr))
                        }
                    }

                    selectedWriteButton(true)
                    // With a calendar attached, the schedule and photo buttons are drawn dimmed.
                    // Their click handlers still run and turn the action down through
                    // checkCalendarImage.
                    setButtonDim(false, binding.ivSchedule, binding.tvSchedule)
                    setButtonDim(false, binding.ivPhoto, binding.tvPhoto)
                }

                binding.calendarLay.visibility = if (uriStr.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    //개인 일정 등록하기 선택 후
    private val scheduleChoiceActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            RESULT_OK -> {
                // it.data is taken as present on RESULT_OK. The "data" extra may still be null:
                // nothing is attached then, but the write button is still highlighted.
                val data = it.data!!
                val receiveData: ScheduleData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("data", ScheduleData::class.java)
                } else {
                    @Suppress("Deprecation")
                    data.getParcelableExtra<ScheduleData>("data")
                }

                Dlog.e("scheduleData: $receiveData")

                receiveData?.let {
                    // Attaching a schedule dims the calendar button, in line with the
                    // clCalendarAdd check that refuses a calendar while a schedule exists.
                    setButtonDim(false, binding.ivCalendar, binding.tvCalendar)
                    scheduleData = it
                    onScheduleData()

                    binding.nsv.post {
                        binding.nsv.smoothScrollTo(0, 0)
                    }
                }

                selectedWriteButton(true)
            }
        }
    }

    //구독 리스트 - 선택 후(커넥션 완료)
    private val subscribeActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            RESULT_OK -> {
                // A RESULT_OK from the subscribe screen only shows the success dialog. The higher
                // image limit takes effect through onResume.
                SubscribeSuccessDialogFragment.newInstance().show(supportFragmentManager, "subscribe_success")
            }
        }
    }

    //백버튼 클릭
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        // Registered in onCreate as enabled, so every back press goes through onBackProcess
        // instead of closing the screen directly.
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * Read from the launch extras, with true as the default when the extra is absent.
     */
    private var isFanLogChallenge = true
    /**
     * Stays -1 with an empty title and is only passed on to analytics.
     */
    private var initInProgressChallengeId = -1
    private var initInProgressChallengeTitle = ""

    /**
     * Non-empty while a calendar image is attached. checkCalendarImage and the calendar handlers
     * use it to tell the calendar entry in selectImageFanLogList apart from photos.
     */
    private var calendarUri: String = ""

    /**
     * Built on first use, so the tooltip layout is inflated only when it is first shown. Each icon
     * passes its localized emotion label to setTextEmotion, which maps the label to an emoji code.
     * The default icon passes an empty string, which clears the emoji.
     */
    private val emotionPopup: PopupWindow by lazy {
        val itemView = ItemEmotionToolTipBinding.inflate(LayoutInflater.from(this))
        val popupWindow = PopupWindow(itemView.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Lets a touch outside the popup dismiss it, which fires the dismiss listener below.
        popupWindow.isOutsideTouchable = true

        val veryHappy = getString(R.string.fanlog_write_emotion_happy)
        val happy = getString(R.string.fanlog_write_emotion_good)
        val normal = getString(R.string.fanlog_write_emotion_okay)
        val sad = getString(R.string.fanlog_write_emotion_sad)
        val verySad = getString(R.string.fanlog_write_emotion_angry)

        itemView.ivDefault.setOnClickListener {
            setTextEmotion("")
            popupWindow.dismiss()
        }

        itemView.ivVeryHappy.setOnClickListener {
            setTextEmotion(veryHappy)
            popupWindow.dismiss()
        }
        itemView.ivHappy.setOnClickListener {
            setTextEmotion(happy)
            popupWindow.dismiss()
        }
        itemView.ivNormal.setOnClickListener {
            setTextEmotion(normal)
            popupWindow.dismiss()
        }
        itemView.ivSad.setOnClickListener {
            setTextEmotion(sad)
            popupWindow.dismiss()
        }
        itemView.ivVerySed.setOnClickListener {
            setTextEmotion(verySad)
            popupWindow.dismiss()
        }

        // Records when the popup closed. The vEmotion click handler ignores taps within 100 ms of
        // this time, so the tap that dismissed the popup by touching outside does not reopen it at
        // once.
        popupWindow.setOnDismissListener {
            this.emotionPopupDismissTime = System.currentTimeMillis()
        }
        popupWindow
    }
    private var emotionPopupDismissTime = 0L

    /**
     * Progress dialog for image uploads. onDestroy sets it to null, so every use goes through a
     * safe call.
     */
    private var fileUploadDialog: FanLogWriteProgressDialog? = null

    private lateinit var presenter : FanLogWritePresenter
    private lateinit var startCalendar: Calendar
    private var fanLogTemporary: FanLogTemporary? = null
    private lateinit var type: String
    private var unitId = 0
    /**
     * Comes from the edited entry's metadata and is written back unchanged into the new metadata
     * and share card. It is null for a new entry.
     */
    var coverDate : String? = null
    private var isSubscribed = false

    /**
     * Both presenters are created lazily, so playBookPresenter and challengePresenter exist only
     * once something uses them.
     */
    private val playBookPresenter : PlayBookPresenter by lazy { PlayBookPresenter(this) }
    private val challengePresenter : ChallengePresenter by lazy{ChallengePresenter(this)}
    /**
     * -1 means the extra was absent. An eventId above 0 makes writeNext store the nudge-close flag
     * in Hawk.
     */
    private var nudgeId: Long = -1L
    private var eventId: Long = -1L

    private lateinit var touchHelper: ItemTouchHelper
    /**
     * Passed unchanged to the detail screen opened after a new post.
     */
    private var isHot: Boolean = false
    private lateinit var unitData: ArtistUnitsData
    private lateinit var data: FanLogData
    /**
     * Challenge day used in the DAYn hashtag and in the metadata. onData sets it from an edited
     * entry, and onChallenge sets it from the shown day.
     */
    private var challengeProgress = 0
    /**
     * Indexes of items in uploadMediaTotalList that have a path or a local uri. write rebuilds it
     * on each attempt, and a non-empty list starts the background upload.
     */
    private lateinit var uploadMediaIndexList: ArrayList<Int>
    private lateinit var uploadMediaTotalList: ArrayList<Media>

    private lateinit var unitArtist: UnitArtist
    /**
     * Blocks a second submit. The write click sets it. Every path that ends an attempt without
     * posting clears it: empty content, removed images, errors, delays, crashes and failed
     * uploads.
     */
    private var isWriteTry: Boolean = false
    /**
     * False on the first pass through fanLogWrite, which collects file ids and builds the share
     * card. True once the share card step is done, so the next fanLogWrite sends the request.
     */
    private var isShareCardApi: Boolean = false

    /**
     * write resets it to 0 and uploadPatchNext increments it once per confirmed file.
     */
    private var checkIndex = 0 // upload 파일배열 위치
    private lateinit var uploadMediaImageReq: UploadMediaImageReq

    /**
     * Index into uploadMediaTotalList that onMediaUpload, uploadImageRequestNext and
     * uploadFileNext read to pick the item being uploaded.
     */
    private var nextIdx = 0
    private lateinit var profile: Profile

    private lateinit var fanLogShareCardData: FanLogShareCardData
    /**
     * Sent to analytics only.
     */
    private var tryRemind = 0

    /**
     * Created when the activity object is constructed, before onCreate. It is not cancelable, so
     * the user cannot dismiss it during an upload. onDestroy dismisses it and drops the reference.
     */
    init {
        fileUploadDialog = FanLogWriteProgressDialog().also {
            it.isCancelable = false
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_CODE_FANLOG_WRITE_PERMISSION -> {
                // A grant on the first entry opens the image picker straight away.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPhotoActivity()
                } else {
                    // Android 10 and newer check the read permission, older versions the write
                    // permission. shouldShowRequestPermissionRationale returns false once the user
                    // has chosen not to be asked again, and in that case a toast points to the
                    // app's permission settings.
                    val permissionsForCheck: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }

                    val isDenied : Boolean = !ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsForCheck)

                    if (isDenied) {
                        onToastCustom("\uc571 > \uad8c\ud55c\uc5d0\uc11c \ubcc0\uacbd\ud560 \uc218 \uc788\uc5b4\uc694")
                    }
                }
            }
        }
    }

    /**
     * Hides the loading indicator whenever the screen leaves the foreground, for example when a
     * picker opens, so it is not still showing on return.
     */
    override fun onPause() {
        super.onPause()
        loading(false)
    }

    /**
     * Reads the subscription again each time the screen comes back. After subscribing from the
     * image-limit popup, the limit rises from 4 to 30 without a restart.
     */
    override fun onResume() {
        super.onResume()
        isSubscribed = hawkIsSubscribed()
        totalCount = if (isSubscribed) 30 else 4
    }

    /**
     * Unregisters from EventBus to match the register in onCreate, clears the presenter's pending
     * work and drops the queued drag refresh. The upload dialog is dismissed with state loss
     * allowed, because the instance state may already be saved at this point.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()

        dragAndDropHandler.removeCallbacks(dragAndDropRunnable)

        fileUploadDialog?.let{ dlg ->
            if(dlg.isAdded) {
                dlg.dismissAllowingStateLoss()
            }
        }

        fileUploadDialog = null
        super.onDestroy()
    }



    /**
     * Edit mode always asks for confirmation before leaving. For a new entry restored from a
     * draft, the prompt to save appears when isCompareFanLogTemporary returns true for the draft
     * and the current content. Without a draft, it appears when isFanLogTemporary returns true for
     * the text, images and schedule. Otherwise analytics are logged with submit 0 and the screen
     * closes.
     */
    fun onBackProcess() {
        if (type == "2") {
            val dialog: DialogFragment = CenterWriteCancelDialogFragment.newInstance("", this)
            dialog.show(supportFragmentManager, "cancel")
        } else {
            fanLogTemporary?.run {
                // Takes a snapshot of the same fields that contentTemporaryClick saves: text,
                // images, schedule, time, emoji and view type.
                val temporary = getFanLogTemporary(binding.etDesc, selectImageFanLogList, scheduleData, startCalendar.timeInMillis, req.emoji, req.viewType)
                if (isCompareFanLogTemporary(this, temporary)) {
                    val dialog: DialogFragment = CenterContentTemporaryDialogFragment.newInstance(this@FanLogWriteActivity)
                    dialog.show(supportFragmentManager, "temporary")
                } else {
                    onFirebase(0)
                    finish()
                }
            } ?: run {
                if (isFanLogTemporary(binding.etDesc, selectImageFanLogList, scheduleData)) {
                    val dialog: DialogFragment = CenterContentTemporaryDialogFragment.newInstance(this@FanLogWriteActivity)
                    dialog.show(supportFragmentManager, "temporary")
                } else {
                    onFirebase(0)
                    finish()
                }
            }
        }
    }

    /**
     * true gives the normal look, black at full alpha. false greys the icon and label at 0.25
     * alpha. Only the look changes: the click handlers make their own checks.
     */
    private fun setButtonDim(isEnable: Boolean, iv: ImageView, tv: TextView) {
        val color = if(isEnable) R.color.newBlipBlack else R.color.colorFont16
        val alpha = if(isEnable) 1f else 0.25f
        iv.imageTintList = ColorStateList.valueOf(getColor(color))
        tv.setTextColor(getColor(color))
        iv.alpha = alpha
        tv.alpha = alpha
    }

    /**
     * true colours the write label primary and false grey. The text watcher also recolours it from
     * whether the text is empty, so the last caller wins.
     */
    private fun selectedWriteButton(isSelect: Boolean = true) {
        val color = if(isSelect) R.color.colorPrimary else R.color.colorGray39
        binding.ivWrite.setTextColor(getColor(color))
    }

    /**
     * Registers before start so an ActivityFinishEvent can close this screen from its first
     * moment. The back callback is tied to this activity's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        this.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        start()
    }

    /**
     * Called by the presenter and by checkDeepLink. onChallenge runs with its default type "1", so
     * the day comes from the checked day and the quest may start.
     */
    override fun setChallenge(data: FanLogChallenge) {
        fanLogChallenge = data
        onChallenge()
    }

    /**
     * Stores the schedule and redraws its card. It does not dim the calendar button the way the
     * schedule picker result does.
     */
    override fun setSchedule(data: ScheduleData) {
        scheduleData = data
        onScheduleData()
    }

    /**
     * onData must run first, because onClick and checkDeepLink use the list, adapter, req and type
     * it sets up. The presenter is created after onData, so onData must not call it, but before
     * checkDeepLink, which does.
     */
    override fun start() {

        onData()

        onClick()

        presenter = FanLogWritePresenter(this).apply {
            view = this@FanLogWriteActivity
        }

        checkDeepLink()
    }

    /**
     * Applies optional link extras on top of what onData loaded. A scheduleId is looked up through
     * the presenter. A challengeId is matched against the cached quest list, or a freshly fetched
     * one when the cache is empty. A fileId adds an already uploaded image. Text fills the
     * description.
     */
    private fun checkDeepLink() {
        val scheduleId = intent.getStringExtra("scheduleId") ?: ""
        val challengeId = intent.getIntExtra("challengeId", -1)
        val fileId = intent.getStringExtra("fileId") ?: ""
        val text = intent.getStringExtra("text") ?: ""

        // 일정
        if(scheduleId.isNotEmpty()){
            // The scheduleId arrives as a string and is converted to the numeric id the presenter
            // takes.
            presenter.getQuestScheduleData(unitId, scheduleId.toLong())
        }

        // 챌린지
        if(challengeId > -1){
            // 챌린지
            if(BaseApplication.instance.isEmptyQuestList()){
                // The list arrives in the callback. The first quest whose challenge id matches is
                // applied, and no match leaves the screen without a challenge.
                playBookPresenter.getQuestList(this.unitId) { ret ->
                    val quest = ret.firstOrNull { q -> q.challenge?.id == challengeId}
                    quest?.run {
                        challenge?.let {
                            setChallenge(it)
                        }
                    }
                }
            }else{
                BaseApplication.instance.getChallengeTargetQuest(challengeId)?.run {
                    challenge?.let {
                        setChallenge(it)
                    }
                }
            }
        }

        // 팬로그 이미지
        if(fileId.isNotEmpty()){
            // The image is known only by fileId, with no local uri, so the missing-file check in
            // write skips it and it is not counted in the progress maximum.
            Media("I", Image(fileId = fileId), null, null, "", null).let {
                selectImageFanLogList.add(it)
                binding.rvMain.visibility = if(selectImageFanLogList.isEmpty()) View.GONE else View.VISIBLE
                selectImageFanLogAdapter.notifyDataSetChanged()
            }
        }

        // 팬로그 텍스트
        if(text.isNotEmpty()){
            // The leading newline leaves an empty first line above the passed text.
            binding.etDesc.setText("\n$text")
        }
    }

    /**
     * Loads unit and profile data from Hawk and the launch extras, sets up the image list with
     * drag support and an empty req, then fills the screen. An existing entry fills it in edit
     * mode ("2"); a new entry uses the draft, date, schedule and image extras. It ends with
     * onChallenge(type), so the card shows whichever challenge was loaded.
     */
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        // unitData must already be stored in Hawk. Its unitArtist supplies the artist name in the
        // generated emotion sentence.
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist

        type = intent.getStringExtra("type") ?: "1"
        profile = hawkProfile()

        where = intent.getStringExtra("where") ?: ""
        nudgeId = intent.getLongExtra("nudgeId", -1L)
        eventId = intent.getLongExtra("eventId", -1L)
        hint = intent.getStringExtra("hint") ?: ""
        // A unitId extra above 0 overrides the stored one. 0 or a negative value keeps the Hawk
        // value.
        intent.getIntExtra("unitId", 0).let {
            if (it > 0) unitId = it
        }
        isHot = intent.getBooleanExtra("isHot", false)

        fanLogChallenge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("fanLogChallenge", FanLogChallenge::class.java)
        } else {
            intent.getParcelableExtra("fanLogChallenge")
        }
        // Checks only the day equal to the challenge's current day. onChallenge later reads the
        // checked day.
        fanLogChallenge?.days?.forEach { day ->
            day.isCheck = fanLogChallenge?.day == day.day
        }
        isFanLogChallenge = intent.getBooleanExtra("isFanLogChallenge", true)

        selectImageFanLogList = ArrayList()
        selectImageFanLogAdapter = SelectImageFanLogAdapter().apply {
            list = selectImageFanLogList
            listener = this@FanLogWriteActivity
        }
        binding.rvMain.apply {
            adapter = selectImageFanLogAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()

            // The callback reports drag start and end to this activity through onStartDrag and
            // onEndDrag. touchHelper is kept so onStartDrag can begin a drag for a given holder.
            val callback = SimpleItemTouchHelperCallbackFanlog(selectImageFanLogAdapter, this@FanLogWriteActivity)
            touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(binding.rvMain)
            selectImageFanLogAdapter.onStartDragListener = this@FanLogWriteActivity
        }

        uploadMediaTotalList = ArrayList()
        // accessLevel starts from the private switch: 1 when checked, 0 when not. isAllDay starts
        // true, so the date picker skips the time picker unless an edited entry says otherwise.
        req = FanLogWriteReq(
            contents = "",
            images = arrayListOf(),
            scheduleId = null, displayTime = "",
            metadata = "{}",
            isAllDay = true,
            emoji = "",
            accessLevel = if (binding.smPrivate.isChecked) 1 else 0
        )
        uploadMediaIndexList = ArrayList()

        when (type) {
            "2" -> { // 수정 write mode
                binding.tvHeader.text = getString(R.string.str_common_modify)
                val fanLogData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("data", FanLogData::class.java)
                } else {
                    intent.getParcelableExtra("data")
                }

                // A missing data extra closes the screen, though the analytics call after this
                // block still runs.
                fanLogData?.let {
                    data = it

                    Dlog.e("data: $data")

                    fanLogChallenge = data.challenge
                    fanLogChallenge?.days?.forEach { day ->
                        day.isCheck = fanLogChallenge?.day == day.day
                    }
                    challengeProgress = fanLogChallenge?.day ?: 0

                    startCalendar = Calendar.getInstance()

                    binding.ivEmotion.setFanlogEmoji(data.emoji)
                    req.emoji = data.emoji ?: ""
                    binding.ivWrite.setTextColor(getColor(R.color.colorPrimary))
                    // displayTime is a UTC string. parseUTC turns it into the local calendar shown
                    // in the date text.
                    startCalendar.time = data.displayTime.parseUTC()
                    binding.tvStartTime.setFanLogWriteDateText(binding.tvStartDate, startCalendar)

                    req.isAllDay = data.isAllDay
                    binding.tvStartTime.setFanLogWriteDateVisible(binding.tvStartDate, req.isAllDay)

                    // Strips the challenge hashtags that write appended, using the
                    // challengeProgress set just above. The user then edits only their own text,
                    // and write can append the hashtags again on save.
                    val removedContents = removeChallengeHashtag(data.contents)
                    binding.etDesc.setText(removedContents)
                    onHashtag(removedContents)

                    // setSelection runs inside a try; a failure only goes to the crash log and
                    // editing continues.
                    try {
                        binding.etDesc.setSelection(binding.etDesc.text.length)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().log(e.message.toString())
                    }

                    data.images?.let {
                        for (i in it) {
                            val media = Media("I", i, null, null, "", null)
                            selectImageFanLogList.add(media)
                        }
                        selectImageFanLogAdapter.notifyDataSetChanged()
                    }

                    req.viewType = data.viewType
                    // viewType 0 means ordinary photos, shown in the list. Any other value means
                    // the images hold a calendar image, shown in calendarLay with the list hidden.
                    binding.rvMain.visibility = if (selectImageFanLogList.size == 0 || data.viewType != 0) View.GONE else View.VISIBLE
                    binding.calendarLay.visibility = if (data.viewType != 0) View.VISIBLE else View.GONE

                    when(data.viewType) {
                        1 -> { // 주간 캘린더 이미지
                            // Only the first stored image is used as the calendar preview.
                            binding.ivAddWeekCalendar.loadImage(data.images?.firstOrNull(), thumb150(), thumb150())
                        }
                        2 -> { // 월간 캘린더 이미지
                            binding.ivAddCalendar.scaleType = ImageView.ScaleType.CENTER
                            binding.ivAddCalendar.loadImage(data.images?.firstOrNull(), thumb150(), thumb150())
                        }
                    }

                    setTextEmotion(data.emoji ?: "")

                    // A metadata parse failure is logged and leaves the schedule, cover flags and
                    // coverDate unset. The challenge fields keep the values set earlier in this
                    // block.
                    try {
                        val gson = GsonBuilder().create()
                        val metadata = gson.fromJson<FanLogMetadata>(data.metadata, FanLogMetadata::class.java)

                        metadata.schedule?.let {
                            // A scheduleId of 0 or less counts as no schedule.
                            if (it.scheduleId > 0) {
                                scheduleData = it.getCompactScheduleData()
                                onScheduleData()
                            }
                        }

                        coverDate = metadata.coverDate

                        // Flags only the item whose index equals coverImageIndex. With four images
                        // and index 2, the third item is the cover. An index past the end leaves
                        // no cover at all.
                        for (i in 0 until selectImageFanLogList.size) {
                            selectImageFanLogList[i].isCover = i == metadata.coverImageIndex
                        }
                        selectImageFanLogAdapter.notifyDataSetChanged()

                        fanLogChallenge = data.challenge
                        challengeProgress = fanLogChallenge?.day ?: 0
                    } catch (e: Exception) {
                        setFirebaseLog(e)
                    }

                    // onData runs before onClick, so the switch listener is not attached yet.
                    // req.accessLevel is therefore also set directly here.
                    binding.smPrivate.isChecked = (data.accessLevel == 1)
                    binding.tvPrivate.isSelected = (data.accessLevel == 1)
                    req.accessLevel = data.accessLevel
                } ?: run {
                    finish()
                }

                setFirebaseAnalyticsByPAGE_CreateFanLog("modify", where, nudgeId, eventId, fanLogChallenge, initInProgressChallengeId, initInProgressChallengeTitle)
            }
            else -> { // 신규 write mode
                fanLogTemporary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("fanLogTemporary", FanLogTemporary::class.java)
                } else {
                    intent.getParcelableExtra("fanLogTemporary")
                }

                onFanLogTemporary()

                // The emotion tooltip opens by itself only for a new entry with neither a draft
                // nor a challenge.
                if (fanLogTemporary == null && fanLogChallenge == null) {
                    showEmotionToolTip()
                }

                if (hint.isNotEmpty()) {
                    binding.etDesc.hint = hint
                }

                // startCalendar is set from the date extra or now. It is then replaced below by a
                // calendar whose time comes from the draft, else from a positive timeInMillis
                // extra, else from now. For example, a draft time of 0 with a positive
                // timeInMillis extra uses the extra.
                startCalendar = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("date", Calendar::class.java)
                } else {
                    intent.getSerializableExtra("date") as? Calendar
                }) ?: Calendar.getInstance()

                val calendar = Calendar.getInstance()
                val timeInMillis = intent.getLongExtra("timeInMillis", 0)
                (fanLogTemporary?.timeInMillis ?: 0L).let {
                    if (it > 0) {
                        calendar.timeInMillis = it
                    } else if (timeInMillis > 0) {
                        calendar.timeInMillis = timeInMillis
                    }
                }
                startCalendar = calendar

                binding.tvStartTime.setFanLogWriteDateText(binding.tvStartDate, startCalendar)
                binding.tvStartTime.setFanLogWriteDateVisible(binding.tvStartDate, req.isAllDay)

                // A schedule saved in the draft takes priority over the scheduleData extra.
                // onScheduleData does nothing when both are null.
                scheduleData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("scheduleData", ScheduleData::class.java)
                } else {
                    intent.getParcelableExtra("scheduleData")
                }
                fanLogTemporary?.scheduleData?.let {
                    scheduleData = it
                }
                onScheduleData()

                val imageUri = intent.getStringExtra("imageUri") ?: ""
                // An imageUri extra starts the entry with that single image as the cover, fills
                // the description with a fixed hint string and colours any hashtags in it.
                if (imageUri.isNotEmpty()) {
                    val media = Media("I", Image(imageUri = Uri.parse(imageUri)), null, null, "", null)
                    selectImageFanLogList.add(media)
                    selectImageFanLogList[0].isCover = true
                    selectImageFanLogAdapter.notifyDataSetChanged()

                    binding.rvMain.visibility = if (selectImageFanLogList.size == 0) View.GONE else View.VISIBLE

                    binding.etDesc.setText(getString(R.string.str_common_vote_youtube_hint))
                    onHashtag(getString(R.string.str_common_vote_youtube_hint))
                }

                setFirebaseAnalyticsByPAGE_CreateFanLog("create", where, nudgeId, eventId, fanLogChallenge, initInProgressChallengeId, initInProgressChallengeTitle)
            }
        }

        // Passing type makes onChallenge use the stored day in edit mode and the checked day for a
        // new entry.
        onChallenge(type)
    }


    /**
     * Shows the card for fanLogChallenge and does nothing when it is null. In edit mode ("2") the
     * shown day is the challenge's own day. Otherwise it is the checked day, or 1 when none is
     * checked. For a new entry whose shown day equals the challenge's day and whose starting day
     * is not deleted, the quest starts through playBookPresenter and its userQuestId goes into
     * req.
     */
    private fun onChallenge(type: String = "1") {
        fanLogChallenge?.let {
            binding.etDesc.hint = getString(R.string.fanlog_challenge_writer_placeholder)
            binding.cvChallenge.visibility = View.VISIBLE

            val image = it.image
            // With an image, the add badge and the image are shown. Without one, the question text
            // takes its place.
            binding.cvChallengeAdd.isVisible = image != null
            binding.ivChallengeMain.apply {

                this.loadImage(
                    image = image,
                    placeholder = thumb150(),
                    emptyResource = thumb150()
                )
            }
            binding.tvQuestion.isVisible = image == null
            binding.tvQuestion.text = it.getChallengeTitleByLanguage()
            val day = when (type == "2") {
                true -> it.day
                false -> it.days?.firstOrNull { day -> day.isCheck }?.day ?: 1
            }
            val countText = getString(R.string.challenge_select_day_button, day)
            // Uses the checked day, or the first day when none is checked. A null days list gives
            // null and so skips the quest start.
            val startWeek =
                it.days?.firstOrNull { day -> day.isCheck } ?: it.days?.first()

            challengeProgress = day
            // For example, a challenge whose day is 3, with day 3 checked, shows day 3, which
            // equals it.day, so the quest starts. With day 1 checked instead, nothing starts.
            if (type == "1" && day == it.day && (startWeek != null && !startWeek.wasDeleted)) {
                playBookPresenter.nextStart(unitId, this.fanLogChallenge?.userQuestId ?: 0)
                req.userQuestId = it.userQuestId
            }
            binding.tvCount.text = countText
            binding.tvChallengeTitle.text = it.mainTitle

            selectedWriteButton(true)

            // Tells the adapter that a challenge is attached and redraws every row.
            selectImageFanLogAdapter.isChallenge = true
            selectImageFanLogAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Restores a draft: text, images, calendar preview, emotion and viewType. Images saved as uri
     * strings are first turned back into Uri objects on the draft's own items. Each item is then
     * copied into the shared list, so that list stays separate from the draft's list.
     */
    private fun onFanLogTemporary() {
        val fanLogTemporary = this.fanLogTemporary
        fanLogTemporary?.let {
            binding.etDesc.setText(it.description)
            onHashtag(it.description)
            it.selectImageFanLogList.forEach { media ->
                media.image?.let { fanLogImage ->
                    val uriString = fanLogImage.imageUriString

                    // Converts only entries that have a stored string, then clears the string so
                    // each image keeps a single source.
                    if (!uriString.isNullOrEmpty()) {
                        fanLogImage.imageUri = Uri.parse(uriString)
                        fanLogImage.imageUriString = null
                    }
                }
            }

            selectImageFanLogList.clear()
            it.selectImageFanLogList.forEach { media ->
                val copy = media.copy()
                selectImageFanLogList.add(copy)
            }

            selectImageFanLogAdapter.notifyDataSetChanged()

            // viewType 0 shows the list when it has items and hides the calendar area. A null
            // viewType hides the list and shows the calendar area. Any other value also shows the
            // calendar area.
            binding.rvMain.isVisible = selectImageFanLogList.size != 0 && it.viewType?.let { viewType ->
                viewType == 0
            } ?: false
            binding.calendarLay.isVisible = it.viewType?.let { viewType ->
                viewType != 0
            } ?: true

            if (binding.calendarLay.isVisible) {
                // The preview uses the draft's first image: viewType 2 goes to the month view and
                // 1 to the week view.
                val fanLogImage = it.selectImageFanLogList.firstOrNull()?.image
                when (it.viewType) {
                    2 -> {
                        binding.ivAddCalendar.scaleType = ImageView.ScaleType.CENTER
                        binding.ivAddCalendar.apply {
                            this.loadImage(
                                image = fanLogImage,
                                placeholder = thumb150(),
                                emptyResource = thumb150()
                            )
                        }
                    }
                    1 -> {
                        binding.ivAddWeekCalendar.apply {
                            this.loadImage(
                                image = fanLogImage,
                                placeholder = thumb150(),
                                emptyResource = thumb150()
                            )
                        }
                    }
                    else -> { }
                }
            }

            setTextEmotion(it.emoji ?: "")

            selectedWriteButton(true)

            // A null viewType is stored as 0 here, while the visibility above treats it as a
            // calendar.
            req.viewType = it.viewType ?: 0
        }
    }

    /**
     * Fills the schedule card from scheduleData and does nothing when it is null. typeId 1 to 8
     * pick a category icon; any other value keeps the current icon. In edit mode, an entry with
     * keepType 400 hides the delete button and shows the keep label, so its schedule cannot be
     * removed here.
     */
    private fun onScheduleData() {
        scheduleData?.let {
            binding.clSchedule.visibility = View.VISIBLE
            when (it.typeId) {
                1 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
                2 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
                3 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
                4 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
                5 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
                6 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
                7 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
                8 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
            }
            binding.tvTitle.text = scheduleData?.title
            // Ends up as "<startAndEndTime>, <extField value>" when an extra field value is
            // present.
            var date = scheduleData?.startAndEndTime
            if (scheduleData?.extField?.value != null) {
                date += ", "
                date += scheduleData?.extField?.value
            }
            binding.tvDate.text = date
            binding.tvMember.isVisible = !scheduleData?.membersString.isNullOrEmpty()
            binding.tvMember.text = scheduleData?.membersString

            // data is read only in edit mode, where onData has set it.
            binding.ivScheduleDelete.visibility = if (type == "2") {
                if (data.keepType != null && data.keepType == 400)
                    View.GONE
                else
                    View.VISIBLE
            } else
                View.VISIBLE
            binding.tvKeep.visibility = if (type == "2") {
                if (data.keepType != null && data.keepType == 400)
                    View.VISIBLE
                else
                    View.GONE
            } else
                View.GONE
        }
    }


    /**
     * Posted so vEmotion has been laid out and its width is known. The x offset moves the popup
     * left by dp2px(116) plus the anchor width, then back by half the emotion icon width. For
     * example, 232 px, a 100 px anchor and a 48 px icon give -232 - 100 + 24 = -308 px.
     */
    private fun showEmotionToolTip() {
        binding.vEmotion.post {
            emotionPopup.showAsDropDown(
                binding.vEmotion,
                -(dp2px(116f, this).toInt()) - binding.vEmotion.width + binding.ivEmotion.width / 2, 0, Gravity.RIGHT
            )
        }
    }

    /**
     * Applies an emotion to the text and to req.emoji. The description is replaced only when it is
     * empty or exactly one of the five generated sentences, so typed text is kept. The emoji is
     * matched against the stored emoji codes, as when restoring an entry, or the localized labels.
     * Anything else, including "", clears the emoji and shows the unselected icon.
     */
    private fun setTextEmotion(emotion: String) {
        val set_desc = binding.etDesc.text.toString()

        // The generated sentence includes the artist name in the current language. A sentence
        // produced under another language or artist therefore counts as user text and is left
        // alone.
        val emotion_ment =
            String.format(getString(R.string.str_mypage_user_title), getArtistNameByLanguage(unitArtist, getLanguage()))
        val desc = getString(R.string.fanlog_write_emotion_complete, emotion_ment)

        val happy = getString(R.string.fanlog_write_emotion_happy)
        val good = getString(R.string.fanlog_write_emotion_good)
        val okay = getString(R.string.fanlog_write_emotion_okay)
        val sad = getString(R.string.fanlog_write_emotion_sad)
        val angry = getString(R.string.fanlog_write_emotion_angry)

        // Only replace the description while it is still empty or one of the generated emotion texts
        if (set_desc == desc + happy || set_desc == desc + good || set_desc == desc + okay || set_desc == desc + sad  || set_desc == desc + angry || set_desc.isEmpty() ) {
            if (emotion.isEmpty()) {
                // Clearing and then setting the text both go through the text watcher, which
                // colours hashtags again and recolours the write button.
                binding.etDesc.text.clear()
                binding.etDesc.setText("")
            } else {
                binding.etDesc.text.clear()
                binding.etDesc.setText(desc + emotion)
                binding.etDesc.setSelection(binding.etDesc.text.length)
            }
        }
        if (emotion.equals(FanLogWriteReq.EMOJI_VERY_HAPPY) || emotion.equals(happy)) {
            req.emoji = FanLogWriteReq.EMOJI_VERY_HAPPY
            binding.ivEmotion.setImageResource(R.drawable.icon_emotion_very_happy)
        } else if (emotion.equals(FanLogWriteReq.EMOJI_HAPPY) || emotion.equals(good)) {
            req.emoji = FanLogWriteReq.EMOJI_HAPPY
            binding. ivEmotion.setImageResource(R.drawable.icon_emotion_happy)
        } else if (emotion.equals(FanLogWriteReq.EMOJI_NORMAL) || emotion.equals(okay)) {
            req.emoji = FanLogWriteReq.EMOJI_NORMAL
            binding. ivEmotion.setImageResource(R.drawable.icon_emotion_normal)
        } else if (emotion.equals(FanLogWriteReq.EMOJI_SAD) || emotion.equals(sad)) {
            req.emoji = FanLogWriteReq.EMOJI_SAD
            binding. ivEmotion.setImageResource(R.drawable.icon_emotion_sad)
        } else if (emotion.equals(FanLogWriteReq.EMOJI_VERY_SAD) || emotion.equals(angry)) {
            req.emoji = FanLogWriteReq.EMOJI_VERY_SAD
            binding. ivEmotion.setImageResource(R.drawable.icon_emotion_very_sad)
        }else{
            req.emoji = "" //초기값
            binding. ivEmotion.setImageResource(R.drawable.icon_fanlog_emotion_non_select)
        }
    }

    /**
     * Returns true after a toast when a calendar image is attached. The photo and schedule
     * handlers use it to refuse the action.
     */
    private fun checkCalendarImage(): Boolean {
        if (calendarUri.isNotEmpty()) {
            onNewToastCustom(
                getString(R.string.str_content_add_false)
            )
        }
        return calendarUri.isNotEmpty()
    }


    private fun onClick() {
        // Removing the calendar clears the whole image list, because the calendar image is its
        // only item while one is attached. The photo and schedule buttons then get their normal
        // look again.
        binding.ivCalendarDelete.setOnClickListener {
            calendarUri = ""
            selectImageFanLogList.clear()

            req.viewType = 0
            binding.calendarLay.visibility = View.GONE
            binding.ivAddCalendar.setImageResource(0)
            binding.ivAddWeekCalendar.setImageResource(0)
            this@FanLogWriteActivity.selectedWriteButton(binding.etDesc.text.isNotEmpty())
            setButtonDim(true, binding.ivPhoto, binding.tvPhoto)
            setButtonDim(true, binding.ivSchedule, binding.tvSchedule)
        }
        binding.vEmotion.setOnClickListener {
            // Uses the dismiss time recorded by the popup's dismiss listener to ignore the tap
            // that just closed it.
            if (System.currentTimeMillis() - emotionPopupDismissTime > 100) {
                showEmotionToolTip()
            }
        }
        binding.ivBack.setOnClickListener {
            onBackProcess()
        }
        binding.ivWrite.setOnClickListener {
            // Repeated taps do nothing until write, or one of the failure callbacks, clears
            // isWriteTry.
            if (!isWriteTry) {
                isWriteTry = true
                write()
            }
        }
        binding.vWriteTime.setOnClickListener {
            onDatePicker(startCalendar, "fanLog")
        }
        // Keeps req.accessLevel in step with the switch: checked is 1 (private), unchecked is 0.
        binding.smPrivate.setOnCheckedChangeListener { _, isChecked ->
            req.accessLevel = if (isChecked) 1 else 0
            binding.tvPrivate.isSelected = (req.accessLevel == 1)
        }
        // Challenge removal is offered only for new entries. In edit mode this button is hidden,
        // and clChallenge also refuses to change an attached challenge.
        binding.ivChallengeDelete.run {
            visibility = if (type == "1") View.VISIBLE else View.GONE
        }

        binding.ivChallengeDelete.setOnClickListener {
            // Confirming the dialog calls fanLogChallengeCloseMoveClick, which detaches the
            // challenge and its quest.
            CenterFanLogChallengeCloseDialogFragment.newInstance(this).show(supportFragmentManager, "challenge_close")
        }

        binding.cvChallenge.setOnClickListener {
            fanLogChallenge?.let { }
        }
        binding.clPhoto.setOnClickListener {
            if (checkCalendarImage()) {
                return@setOnClickListener
            }

            // At the limit, for example 4 images without a subscription, subscribers get a toast
            // and others get the subscribe popup. Below the limit, the storage permission is
            // checked before the picker opens.
            if (selectImageFanLogList.size >= totalCount) {
                setFirebaseAnalyticsByPOPUP_CannotAddMoreImage("registerFanLog")
                if (isSubscribed) {
                    onToastCustom(getString(R.string.str_subscribe_fanlog_image_max))
                } else {
                    CenterSubscribeImageDialogFragment.newInstance(this).show(supportFragmentManager, "subscribe_image")
                }

                return@setOnClickListener
            }

            permissionStorageCheck()
        }
        binding.ivScheduleDelete.setOnClickListener {
            // Removing the schedule hides its card. The write button follows the text alone after
            // this.
            scheduleData = null
            binding.clSchedule.visibility = View.GONE

            this@FanLogWriteActivity.selectedWriteButton(binding.etDesc.text.isNotEmpty())
            // The calendar button gets its normal look again only when no images remain either.
            setButtonDim((scheduleData == null && selectImageFanLogList.isEmpty()), binding.ivCalendar, binding.tvCalendar)
        }
        binding.clScheduleAdd.setOnClickListener {
            if (checkCalendarImage()) {
                return@setOnClickListener
            }

            // Only one schedule is allowed per entry.
            if (scheduleData != null) {
                onToastCustom(getString(R.string.str_content_add_false))
                return@setOnClickListener
            }

            val scheduleChoiceActivityIntent = Intent(this@FanLogWriteActivity, ScheduleChoiceActivity::class.java)
            // The picker receives the current display date and the unit.
            scheduleChoiceActivityIntent.putExtra("date", startCalendar)
            scheduleChoiceActivityIntent.putExtra("unitId", unitId)
            scheduleChoiceActivityLauncher.launch(scheduleChoiceActivityIntent)
        }
        binding.clCalendarAdd.setOnClickListener {
            // A calendar can be picked again while one is already attached
            if (scheduleData != null || (selectImageFanLogList.isNotEmpty() && calendarUri.isEmpty())) {
                onNewToastCustom(getString(R.string.str_content_add_false))
                return@setOnClickListener
            }

            calendarChoiceActivityLauncher.launch(Intent(this@FanLogWriteActivity, FanlogCalendarViewActivity::class.java))
        }

        binding.clChallenge.setOnClickListener {
            // In edit mode an attached challenge cannot be changed. Without a challenge, the list
            // opens even when editing.
            if (fanLogChallenge != null && this.type == "2") {
                this@FanLogWriteActivity.onNewToastCustom(getString(R.string.challenge_edited_toast))
                return@setOnClickListener
            }

            challengeListActivityLauncher.launch(Intent(this@FanLogWriteActivity, ChallengeListActivity::class.java))
        }
        binding.vEmpty.setOnClickListener {
            try {
                // Taps on empty areas focus the text field and open the keyboard; a failing
                // requestFocus is ignored.
                binding.etDesc.requestFocus()
            } catch (ignore: Exception) { }
            showKeyboard(this, binding.etDesc)
        }
        binding.vNsv.setOnClickListener {
            try {
                binding.etDesc.requestFocus()
            } catch (ignore: Exception) { }
            showKeyboard(this, binding.etDesc)
        }
        binding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Each edit removes every foreground colour span and lets onHashtag colour the current
            // hashtags again, so a hashtag broken by typing loses its colour. The write button
            // colour follows whether the text is empty.
            override fun afterTextChanged(editable: Editable) {
                val content = editable.toString()

                val imageRes = if (content.isNotEmpty()) R.color.colorPrimary else R.color.colorGray39
                binding.ivWrite.setTextColor(getColor(imageRes))
                val spans = editable.getSpans(0, content.length, ForegroundColorSpan::class.java)
                for (span in spans) {
                    editable.removeSpan(span)
                }
                onHashtag(content)
            }
        })

        // Posted so focus and the keyboard are requested once the field is attached to the window.
        binding.etDesc.post {
            try {
                binding.etDesc.isFocusableInTouchMode = true
                binding.etDesc.requestFocus()
                showKeyboard(this, binding.etDesc)
            } catch (ignore: Exception) { }
        }
    }

    /**
     * Opens a date dialog at calendar's date. For "fanLog", the chosen year, month and day are
     * copied into startCalendar, keeping its time, and the date text is redrawn. When the entry is
     * not all day, the time picker follows, starting at the hour and minute calendar held when
     * this dialog opened.
     */
    private fun onDatePicker(calendar: Calendar, type: String) {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        DatePickerDialog(this, { _, y, m, d ->
            Dlog.e("$y $m, $d")

            // The picked numbers go through getStringToDate and back into a Calendar, and the
            // copied fields come from that result.
            val dateStr = getStringToDate(y, m, d)
            val calendar = Calendar.getInstance()
            calendar.time = dateStr

            when (type) {
                "fanLog" -> {
                    startCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
                    startCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
                    // DAY_OF_YEAR is set after YEAR and MONTH, so it decides the day within the
                    // chosen year.
                    startCalendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR))

                    setFanLogWriteDateText(binding.tvStartTime, binding.tvStartDate, startCalendar)

                    if (!req.isAllDay) {
                        onTimePicker(calendar, hour, minute, type)
                    }
                }
            }
        }, year, month, dayOfMonth).apply {
            // The cancel button does nothing of its own, so closing the dialog leaves
            // startCalendar unchanged.
            setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.str_common_cancel)
            ) { _, _ -> }
            // The dialog handles its own OK button so the date set callback fires
            setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.str_common_ok), this)
        }.show()
    }

    /**
     * Opens a 12-hour time dialog. The picked hour and minute are applied to a copy of calendar,
     * and only those two fields are copied into startCalendar, keeping the date chosen before.
     * Picking 14:30, for example, sets startCalendar to 14:30 on the same day.
     */
    private fun onTimePicker(calendar: Calendar, hour: Int, min: Int, type: String) {
        TimePickerDialog(this, { _, hourOfDay, minute ->
            Dlog.e("$hourOfDay $minute")
            if(type == "fanLog") {
                val selectedCalendar = Calendar.getInstance()
                selectedCalendar.time = calendar.time
                selectedCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                selectedCalendar.set(Calendar.MINUTE, minute)
                startCalendar.run {
                    set(Calendar.HOUR_OF_DAY, selectedCalendar.get(Calendar.HOUR_OF_DAY))
                    set(Calendar.MINUTE, selectedCalendar.get(Calendar.MINUTE))
                }
                setFanLogWriteDateText(binding.tvStartTime, binding.tvStartDate, startCalendar)
                setFanLogWriteDateVisible(binding.tvStartTime, binding.tvStartDate, req.isAllDay)
            }
        }, hour, min, false).apply {
            setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.str_common_cancel)) { _, _ ->
            }
            // As in the date dialog, the dialog's own listener serves as the OK button, so the
            // time set callback fires.
            setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.str_common_ok), this)
        }.show()
    }

    /**
     * Prepares req and starts posting. With no image, text or schedule, nothing is sent: the view
     * scrolls up and the text is focused. Local images that no longer exist are removed and the
     * attempt stops. Otherwise, items with a path or local uri go to the background upload behind
     * a progress dialog. With none, fanLogWrite runs at once.
     */
    fun write() {
        var contents = getRemoveCharacter(binding.etDesc.text.toString())

        if(fanLogChallenge != null) {
            // For example, hashTag "#x" and challengeProgress 3 give "#x\n#x_DAY3", appended after
            // a newline to the user's text, or used alone when the text is empty.
            val contentTemp = "DAY${challengeProgress}"
            val hashTag = fanLogChallenge?.hashTag
            val challengeHashtagFull = "$hashTag\n${fanLogChallenge?.hashTag}_$contentTemp"
            contents = if(contents.isNotEmpty()) {
                "${contents}\n$challengeHashtagFull"
            } else {
                challengeHashtagFull
            }
        }

        // The empty check uses contents, which already includes the challenge hashtags, so a
        // challenge alone is enough to post.
        if (selectImageFanLogList.size > 0 || contents.isNotEmpty() || scheduleData != null) {
            req.contents = contents
            //업로드 이미지의 CoverIndex
            var selectIdx = 0
            if (selectImageFanLogList.size > 0) {
                for (i in 0 until selectImageFanLogList.size) {
                    if (selectImageFanLogList[i].isCover) {
                        selectIdx = i
                        break
                    }
                }
            }
            val fanlogMetadata = FanLogMetadata(coverImageIndex = selectIdx, coverDate = coverDate, challengeId = fanLogChallenge?.id, challengeProgress = challengeProgress, challengeRound = fanLogChallenge?.round)
            req.metadata = Gson().toJson(fanlogMetadata)

            // schedule
            if(scheduleData != null) {
                // Called with req and the same cover, coverDate and challenge values used for the
                // metadata above.
                setFanLogMetadataScheduleData(scheduleData!!, selectIdx, req, coverDate, fanLogChallenge?.day, fanLogChallenge?.id, fanLogChallenge?.round)
            }

            val ca = Calendar.getInstance()
            ca.time = startCalendar.time
            // For all-day entries, the current hour and minute are put on the chosen date before
            // conversion to UTC, so the stored moment falls on that date at the present time of
            // day.
            if(req.isAllDay) {
                val now = Calendar.getInstance()
                val hour = now.get(Calendar.HOUR_OF_DAY)
                val min = now.get(Calendar.MINUTE)
                ca.run {
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, min)
                }
            }
            req.displayTime = getCalendarToUtcString(ca)

            // 이미지 등록
            var isRemove = false
            // Iterator removal is needed because items are dropped while walking the list. Only
            // image items with a local uri are checked; items known only by fileId stay. A storage
            // check that throws IOException counts as missing.
            val iterator = selectImageFanLogList.iterator()
            while (iterator.hasNext()) {
                val media = iterator.next()
                if (media.mediaType == "I") {
                    val imageUri = media.image?.imageUri ?: continue
                    val isExist = try {
                        isUriStorageCheck(this, imageUri)
                    }catch (e: IOException) {
                        Dlog.e("e: $e")
                        false
                    }

                    if (!isExist) {
                        iterator.remove()
                        isRemove = true
                    }
                }
            }
            // Stops with isWriteTry cleared, so the user sees the shorter list and can tap write
            // again.
            if (isRemove) {
                selectImageFanLogAdapter.notifyDataSetChanged()
                binding.rvMain.visibility = if(selectImageFanLogList.size == 0) View.GONE else View.VISIBLE
                isWriteTry = false
                return
            }

            // 실제 업로드 프로세스 시작
            uploadMediaTotalList.clear()
            uploadMediaTotalList.addAll(selectImageFanLogList)
            uploadMediaIndexList = ArrayList()
            checkIndex = 0

            // image upload list
            for( i  in 0 until uploadMediaTotalList.size) {
                if(uploadMediaTotalList[i].image?.path?.isNotEmpty() == true)
                    uploadMediaIndexList.add(i)
                if(uploadMediaTotalList[i].image?.imageUri != null)
                    uploadMediaIndexList.add(i)
            }

            // req.images is emptied so ids from an earlier attempt are not sent again.
            // isShareCardApi false marks the first pass through fanLogWrite.
            req.images.clear()
            isShareCardApi = false
            if( uploadMediaIndexList.size > 0) {
                presenter.asyncFileUpdate(uploadMediaTotalList, this)
                fileUploadDialog?.also {
                    // progress starts at 1 for a single item and 0 otherwise. max counts only
                    // items with a local uri; for example, two new photos and one stored image
                    // give max 2.
                    it.arguments = bundleOf("progress" to if(uploadMediaTotalList.size == 1) 1 else 0, "max" to uploadMediaTotalList.filter{ it.image?.imageUri != null }.size)
                    it.show(supportFragmentManager, "progress")
                }
            } else {
                loading(true)
                fanLogWrite()
            }

        } else {
            isWriteTry = false
            binding.nsv.post {
                binding.nsv.smoothScrollTo(0, 0)
            }
            try {
                binding.etDesc.requestFocus()
            } catch (e: Exception) {
            }
            showKeyboard(this, binding.etDesc)
        }
    }

    /**
     * Colours every hashtag in the description: a "#" followed by 1 to 50 letters, digits or
     * underscores, with no word character after. For example, "#hello world" colours "#hello".
     * Spans are set on etDesc's own text, so text must match it position for position. Errors are
     * logged, not thrown.
     */
    fun onHashtag(text: String?) {
        if (text != null) {
            try {
                val p: Pattern = Pattern.compile("#[\\p{L}\\p{Nd}_]{1,50}(?!\\w)")
                val m: Matcher = p.matcher(text)
                val list = mutableListOf<String>()
                while (m.find()) {
                    list.add(text.substring(m.start(), m.end()))
                    binding.etDesc.text.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTodayRankingDown)),
                        m.start(),
                        m.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            } catch (e: Exception) {
                setFirebaseLog(e)
            }
        }
    }

    /**
     * Removes the exact block that write appends, "<hashTag>\n<hashTag>_DAY<n>", for the current
     * challengeProgress. A block for a different day stays in the text. Null content gives "".
     */
    private fun removeChallengeHashtag(etContent: String?): String {
        val challengeHashtag: String = "DAY" + challengeProgress
        val challengeHashtagFull = fanLogChallenge?.hashTag + "\n" + fanLogChallenge?.hashTag + "_" + challengeHashtag
        return etContent?.replace(challengeHashtagFull, "") ?: ""
    }

    /**
     * Builds an upload request for the item at nextIdx from its local uri: mime type, width,
     * height, size and file name. Only image items are handled, and the item must have both an
     * image and a local uri. The request goes out through presenter.uploadImageRequest.
     * uploadImageRequestNext, uploadFileNext and uploadPatchNext then continue with the same item.
     */
    private fun onMediaUpload() {
        val item = uploadMediaTotalList[nextIdx]
        val image = item.image
        if (item.mediaType == "I") {
            // The empty and zero fields here are filled in by the apply block from the image info.
            uploadMediaImageReq = UploadMediaImageReq(
                "3",
                "",
                "",
                0,
                0,
                0,
                null
            ).apply {
                mimeType = getUri2MimeTypeV2(this@FanLogWriteActivity, image!!.imageUri!!)
                val imageInfo = getUri2ImageInfo(this@FanLogWriteActivity, image.imageUri!!)
                width = imageInfo.width
                height = imageInfo.height
                fileSize = imageInfo.volume.toLong()
                fileName = imageInfo.fileName
            }
            setFirebaseLog("uploadMediaImageReq: $uploadMediaImageReq")
            presenter.uploadImageRequest(uploadMediaImageReq)
        }
    }

    /**
     * Stores the returned fileId on the item, then builds the file body. GIF bytes are sent
     * unchanged. Other images are decoded, passed to resizeBitmapImage with 2048, rotated and
     * compressed to JPEG at quality 100. When no bitmap can be decoded, the original bytes are
     * sent.
     */
    override fun uploadImageRequestNext(data: UploadImageRequestData) {
        if (data != null) {
            val item = uploadMediaTotalList[nextIdx]
            item.image?.fileId = data.fileId

            val rbFile: RequestBody
            if (uploadMediaImageReq.mimeType.contains("gif")) {
                val inputStream = contentResolver.openInputStream(item.image!!.imageUri!!)!!
                val bytes = inputStream.use { it.readBytes() }
                rbFile = bytes.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
            } else {
                var orientation = 0
                // Below Android 9, the EXIF orientation is read and applied by hand as 90, 180 or
                // 270 degrees. On newer versions it stays 0.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && item.image != null) {
                    val inputStream = item.image!!.imageUri?.let { contentResolver.openInputStream(it) }
                    val exif = if (inputStream != null) ExifInterface(inputStream) else null
                    orientation = when (exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                        ExifInterface.ORIENTATION_ROTATE_180 -> {
                            180
                        }

                        ExifInterface.ORIENTATION_ROTATE_90 -> {
                            90
                        }

                        ExifInterface.ORIENTATION_ROTATE_270 -> {
                            270
                        }

                        else -> 0
                    }
                }

                // gif 가 아닌 경우만, resize
                val image = getImageUriBitmap(this, item.image!!.imageUri!!)
                if (image != null) {
                    val rotateBitmap: Bitmap = BitmapUtils.rotateBitmap(resizeBitmapImage(image, 2048), orientation)
                    val stream = ByteArrayOutputStream()
                    rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    val byteArray: ByteArray = stream.toByteArray()
                    rbFile = byteArray.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                } else {
                    val inputStream = contentResolver.openInputStream(item.image!!.imageUri!!)!!
                    val bytes = inputStream.use { it.readBytes() }
                    rbFile = bytes.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                }
            }
            // Sends the body to the uploadPath returned with the fileId, using the mime type from
            // the request.
            presenter.uploadFile(uploadMediaImageReq.mimeType, data.uploadPath, rbFile)
        } else {
            isWriteTry = false
            loading(false)
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /**
     * Confirms the uploaded file by the fileId that uploadImageRequestNext stored on the item.
     */
    override fun uploadFileNext() {
        val item = uploadMediaTotalList[nextIdx]
        val image = item.image
        presenter.uploadPatch(image?.fileId!!)
    }

    /**
     * Counts a confirmed file and goes back into fanLogWrite. With isShareCardApi still false,
     * that collects ids and builds the share card.
     */
    override fun uploadPatchNext() {
        checkIndex++
        fanLogWrite()
    }

    override fun uploadProgress(progress: Int, max: Int) {
        // Safe call, since the dialog reference is null after onDestroy.
        fileUploadDialog?.updateUi(progress, max)
    }

    /**
     * Ends the attempt: write can be tapped again, the indicators close and a generic error toast
     * appears.
     */
    override fun failAsyncUpload() {
        isWriteTry = false
        loading(false)
        fileUploadDialog?.dismissAllowingStateLoss()
        onToastCustom(getString(R.string.str_common_error_1))
    }

    /**
     * Takes the list returned with file ids and adds a ScheduleImage for each non-empty id, in
     * list order. Items without an id are skipped. Then it goes on to the share card step.
     */
    override fun updateAsyncDone(list: ArrayList<Media>) {
        this.uploadMediaTotalList = list
        // scheduleImage 리스트를 req에 담기
        for (item in uploadMediaTotalList) {
            val fileId = item.image?.fileId ?: ""
            if (fileId.isNotEmpty()) {
                req.images.add(ScheduleImage(fileId))
            }
        }
        onShareCard()
    }

    // 공유 카드 처리 후에는 ogImage를 지정해 작성(type "1") 또는 수정 요청, 그 전에는 이미지 목록을 담고 공유 카드 처리
    private fun fanLogWrite() {
        // Each item with a fileId overwrites ogImage, so the last one wins. After shareCardSuccess
        // the list holds only the share card image.
        if (isShareCardApi) {
            uploadMediaTotalList.forEach { item ->
                val fileId = item.image?.fileId ?: ""
                if (fileId.isNotEmpty()) {
                    req.ogImage = fileId
                }
            }
            if (type == "1") {
                // 퀘스트 연동
                val userQuestId = intent.getIntExtra("userQuestId", 0)
                intent.removeExtra("userQuestId")
                if (userQuestId > 0) {
                    req.userQuestId = userQuestId
                }
                // Tells analytics whether the entry started from a draft.
                val temporary = if (fanLogTemporary != null) 1 else 0
                onFirebase(withResult = 1, contentSave = temporary)
                presenter.write(unitId, req)
            } else {
                // An edit sends data.id, the id of the entry loaded in onData.
                presenter.modify(unitId, data.id, req)
            }
        } else {
            // scheduleImage 리스트를 req에 담기
            uploadMediaTotalList.forEach { item ->
                val fileId = item.image?.fileId ?: ""
                if (fileId.isNotEmpty()) {
                    req.images.add(ScheduleImage(fileId))
                }
            }
            onShareCard()
        }
    }
    /**
     * Reads the cover index back from req.metadata. An index of 0 or less, or one past the end of
     * req.images, falls back to 0; for example, index 2 with two ids uses index 0. The cover id,
     * text and any schedule form FanLogShareCardData, rendered by ShareCardFanLogView with this
     * activity as its ShareCardResultListener.
     */
    private fun onShareCard() {

        val metadata = GsonBuilder().create().fromJson(req.metadata, FanLogMetadata::class.java)
        val coverImageIndex = if(metadata.coverImageIndex >0 && req.images.size > metadata.coverImageIndex) metadata.coverImageIndex else 0

        val coverImageItem = if(req.images.size > coverImageIndex) {
            req.images[coverImageIndex]
        }
        else {
            null
        }

        // No image ids, or an item that is not a ScheduleImage, gives a card without a cover
        // image.
        val coverImage = if(coverImageItem is ScheduleImage) {
            val fileId = coverImageItem.fileId
            Image(fileId = fileId)
        }else {
            null
        }

        fanLogShareCardData = FanLogShareCardData(unitId = unitId, contents = req.contents, coverImage = coverImage)
        metadata.schedule?.let {
            // As in onData, a scheduleId of 0 or less means the card carries no schedule.
            if(it.scheduleId > 0) {
                fanLogShareCardData.scheduleData = it.getCompactScheduleData()
            }
        }

        val shareCardView = ShareCardFanLogView(this)
        shareCardView.initView(fanLogShareCardData, this)
    }
    //팬로그 뷰처리
    override fun writeNext(data: FanLogData, quest: CompleteQuest?) {
        BaseApplication.apply {
            // The app-wide write count decides below whether the notification guide is shown.
            fanlogWriteCount++
        }
        loading(false)
        if (fileUploadDialog?.isVisible == true) {
            // Dismissed only while visible; when no upload dialog was shown, there is nothing to
            // close.
            fileUploadDialog?.dismissAllowingStateLoss()
        }
        getFanLogParsing(data)

        if (eventId > 0) {
            Hawk.put("isFanLogEventNudgeClose", true)
        }
        // The current month is formatted as yyMM, read as an Int and turned back into a string to
        // compare with item.month. Only the first matching entry is removed.
        val currentDate = SimpleDateFormat("yyMM").format(Calendar.getInstance().time)
        val currentMonth = currentDate.toInt()
        // The history is kept per unit and per user, so the key joins unitId and userId.
        val key = "fanLogMonthHistoryList$unitId${hawkProfile()?.userId}"
        val fanLogMonthHistoryList = Hawk.get<ArrayList<FanLogMonthHistory>>(key, ArrayList())
        val iterator = fanLogMonthHistoryList.iterator()
        while(iterator.hasNext()) {
            val item = iterator.next()

            if(currentMonth.toString() == item.month) {
                iterator.remove()
                break
            }
        }
        Hawk.put(key, fanLogMonthHistoryList)
        fanLogMonthWidgetBroadcast()
        fanLogWeekWidgetBroadcast()

        when (type) {
            "1" -> {
                // Uses the same key that contentTemporaryClick saves under, so a successful post
                // removes the draft.
                Hawk.delete("fanLogTemporary_${unitId}_${hawkProfile()?.userId}")

                // When the post is tied to a quest, the generic success toast is skipped.
                if(req.userQuestId == null) {
                    onToastCustom(getString(R.string.str_fanlog_write_message))
                }

                EventBus.getDefault().post(FanLogRefreshEvent())
                EventBus.getDefault().post(FanLogChallengeRefreshEvent())
                //플로팅 버튼 진입
                when (where) {
                    "vote" -> {
                        finish()
                    }
                    "floating" -> {
                        val intent = Intent(this, FanLogContainActivity::class.java)
                        data.unitId = unitId
                        val bundle = bundleOf(
                            "data" to data,
                            "where" to "register",
                            "isHot" to isHot,
                            "isChallengeSuccess" to false)

                        quest?.let {
                            bundle.putParcelable("completeQuest", it.getCompleteQuestModel())
                        }


                        intent.putExtra("data", bundle)
                        intent.putExtra("startDestination", R.id.fanlog_detail)

                        val alarmIntent= Intent(this, GuideActivityV2::class.java)
                        val list = ArrayList<GuideData>()
                        list.add(
                            GuideData("notification", getString(R.string.notification_agree_title), getString(R.string.notification_agree_desc), R.drawable.on_boarding_01_alarm)
                        )
                        alarmIntent.putExtra("guideList", list as Serializable)

                        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        val data = Hawk.get<AlarmData>("alarmData${profile.userId}")
                        // The guide is added only when the write count is 1 or a multiple of 5 and
                        // notifications are not on both in the system (Android 7+ only) and in the
                        // stored alarm setting. For example, the 5th write with the stored alarm
                        // setting off opens the guide as well; the 3rd write never does.
                        if(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                BaseApplication.fanlogWriteCount != 1 && BaseApplication.fanlogWriteCount % 5 != 0 || notificationManager.areNotificationsEnabled() && data.isEnabled
                            }else {
                                BaseApplication.fanlogWriteCount != 1 && BaseApplication.fanlogWriteCount % 5 != 0 || data.isEnabled
                            }) {
                            startActivity(intent)
                        }else {
                            startActivities(arrayOf(alarmIntent, intent))
                        }
                        finish()
                    }
                    else -> {
                        val intent = Intent(this, FanLogContainActivity::class.java)
                        data.unitId = unitId
                        val bundle = bundleOf(
                            "data" to data,
                            "where" to "register",
                            "isHot" to isHot,
                            "isChallengeSuccess" to false)
                        quest?.let {
                            bundle.putParcelable("completeQuest", it.getCompleteQuestModel())
                        }

                        intent.putExtra("data", bundle)
                        intent.putExtra("startDestination", R.id.fanlog_detail)

                        startActivity(intent)

                        finish()
                    }
                }
            }
            //수정일 경우
            else -> {
                onToastCustom(getString(R.string.str_common_content_modify))
                EventBus.getDefault().post(FanLogDetailRefreshEvent())
                EventBus.getDefault().post(FanLogDetailEvent(data))
                finish()
            }
        }

        // finish only schedules closing, so a result set here is still delivered to the caller.
        if(where == "fanlogHighlight") {
            setResult(RESULT_OK)
        }

    }

    //공지사항 뷰처리
    override fun noticeNext(data: NoticesData) {
        getNoticeParsing(data)
        val intent = Intent(this, NoticeDetailActivity::class.java)
        // Passed as Parcelable so the detail screen can read it back with getParcelableExtra.
        intent.putExtra("data", data as Parcelable)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)
    }
    //공통 뷰처리
    override fun loading(isShow: Boolean) {
        // Shows or hides the shared loading indicator; onPause also calls it with false.
        if (isShow) onShowLoading(this)
        else onHideLoading()
    }

    /**
     * Every error ends the attempt and shows the server message. 401, 465 and 466 restart from the
     * splash screen and close every activity in the task. 412 adds an edit-specific toast and 409
     * a fixed message. 500 and other codes add nothing more.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        isWriteTry = false
        loading(false)
        onToastCustom(data.message)
        when (data.code) {
            401, 465, 466 -> {
                startActivity(Intent(this@FanLogWriteActivity, SplashActivity::class.java))
                finishAffinity()
            }
            412 -> {
                onNewToastCustom(getString(R.string.fanlog_edit_toast))
            }
            500 -> {}
            409 -> {
                onNewToastCustom("이미 등록한 챌린지입니다.")
            }
        }
    }
    /**
     * Ends the attempt silently, with no toast.
     */
    override fun crash() {
        isWriteTry = false
        loading(false)
    }

    /**
     * Ends the attempt with a delay toast.
     */
    override fun delay() {
        isWriteTry = false
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Picks the permission by version: READ_MEDIA_IMAGES on Android 13 and newer,
     * READ_EXTERNAL_STORAGE on 10 to 12, WRITE_EXTERNAL_STORAGE below that. Without it,
     * PermissionActivity opens, and its OK result asks again. With it, the picker opens.
     */
    private fun permissionStorageCheck() {
        val storagePermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.READ_EXTERNAL_STORAGE
            else Manifest.permission.WRITE_EXTERNAL_STORAGE


        if (
            ContextCompat.checkSelfPermission(
                this,
                storagePermission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(this, PermissionActivity::class.java)
            fanLogWritePermission.launch(intent)
        } else {
            onPhotoActivity()
        }
    }
    /**
     * Shows loading until the picker returns and passes the limit and the current count. For
     * example, totalCount 4 and nowCount 1 leave 3 free slots. The keyboard is hidden as the
     * picker opens.
     */
    private fun onPhotoActivity() {
        loading(true)

        val intent = Intent(this, CollectionMediaImageActivity::class.java)
        intent.putExtra("totalCount", totalCount)
        intent.putExtra("nowCount", selectImageFanLogList.size)
        intent.putExtra("isImageEdit", true)
        intent.putExtra("where", "fanLog")
        fanLogMediaImageActivityLauncher.launch(intent)

        hideKeyboard(this@FanLogWriteActivity)
    }




    /**
     * Ignored during the post-drag window. When the removed item was the cover, the new first item
     * becomes the cover and every row is refreshed. Otherwise, rows from the removed position on
     * are refreshed so their positions update. The list visibility and the calendar button then
     * follow the new size.
     */
    override fun selectImageDeleteItemClick(position: Int) {
        Dlog.e("position: ${position}")
        if (!isDragAndDropMove) {
            val isCover = selectImageFanLogList[position].isCover
            selectImageFanLogList.removeAt(position)
            selectImageFanLogAdapter.notifyItemRemoved(position)

            if (isCover) {
                if (selectImageFanLogList.size > 0) {
                    selectImageFanLogList[0].isCover = true
                    selectImageFanLogAdapter.notifyItemRangeChanged(0, selectImageFanLogList.size)
                } else {
                    selectImageFanLogAdapter.notifyItemRangeChanged(
                        position,
                        selectImageFanLogList.size + 1
                    )
                }
            } else {
                selectImageFanLogAdapter.notifyItemRangeChanged(
                    position,
                    selectImageFanLogList.size + 1
                )
            }
            binding.rvMain.visibility = if (selectImageFanLogList.size == 0) View.GONE else View.VISIBLE
            val enable = selectImageFanLogList.size == 0 && scheduleData == null

            setButtonDim(enable, binding.ivCalendar, binding.tvCalendar)
        }
    }

    /**
     * Makes the tapped item the only cover; it is also ignored during the post-drag window.
     */
    override fun selectImageItemClick(position: Int) {
        Dlog.e("position: ${position}")
        if (!isDragAndDropMove) {
            for (i in 0 until selectImageFanLogList.size) {
                selectImageFanLogList[i].isCover = i == position
            }
            selectImageFanLogAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Leaving an edit is logged with submit 0 before the screen closes.
     */
    override fun writeCancelClick() {
        onFirebase(0)
        finish()
    }

    /**
     * data is read only when type is "2", where onData has set it. Other screens send keepType -1.
     */
    private fun onFirebase(withResult: Int, contentSave: Int = 0) {
        setFirebaseAnalyticsByCreateFanLog(
            imageCount = selectImageFanLogList.size,
            hasSchedule = if (scheduleData != null) 1 else 0,
            messageLength = binding.etDesc.text.toString().length,
            submit = withResult,
            where = where,
            nudgeId = nudgeId,
            tryRemind = tryRemind,
            remindCount = 0,
            validRemindCount = 0,
            keepType = if (type == "2" && data.keepType == 400) 400 else -1,
            temporary = contentSave,
            fanLogChallenge = fanLogChallenge,
            inProgressChallengeId = initInProgressChallengeId,
            inProgressChallengeTitle = initInProgressChallengeTitle
        )
    }

    /**
     * Hides the keyboard and clears focus so the text field does not react during the drag, then
     * hands the holder to the ItemTouchHelper. A null holder does nothing.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        Dlog.e("onStartDrag")
        hideKeyboard(this)
        clearFocus()
        viewHolder?.let { touchHelper.startDrag(it) }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
    }

    override fun onDismiss(position: Int) {
    }

    private fun clearFocus() {
        binding.etDesc.clearFocus()
    }

    /**
     * Turns on the tap block and schedules the refresh 300 ms later. A second drop within that
     * time posts another runnable.
     */
    override fun onEndDrag() {
        Dlog.e("onEndDrag")
        isDragAndDropMove = true
        dragAndDropHandler.postDelayed(dragAndDropRunnable, 300)
    }

    /**
     * Marks the share card step as done and adds the ids in uploadMediaTotalList to req.images, so
     * the fanLogWrite call that follows sends the request.
     */
    override fun doneUploadImage() {
        isShareCardApi = true
        for(t in uploadMediaTotalList) {
            val fileId = t.image?.fileId ?: ""
            if(fileId.isNotEmpty()) {
                req.images.add(ScheduleImage(fileId))
            }
        }
        fanLogWrite()
    }

    /**
     * With a rendered card uri, the list is replaced by one Media for that image, which is
     * uploaded. The callback writes the returned id into that item, so fanLogWrite uses it as
     * ogImage. Without a uri, the post goes ahead and ogImage is the last id already in
     * uploadMediaTotalList.
     */
    override fun shareCardSuccess(data: ShareCardData) {
        isShareCardApi = true
        if(data.uri != null) {
            uploadMediaTotalList.clear()
            uploadMediaTotalList.add(Media(
                mediaType = "I",
                image = Image(imageUri = data.uri)
            ))

            presenter.asyncFileUpdate(arrayListOf(Media(
                mediaType = "I",
                image = Image(imageUri = data.uri)
            )), this, true) { ids ->
                for(t in uploadMediaTotalList) {
                    t.image?.fileId = ids
                }

                fanLogWrite()
            }
        }else{
            fanLogWrite()
        }
    }

    /**
     * Opens the subscribe screen; after a successful return, onResume raises the image limit.
     */
    override fun popupMoveClick(subscribeType: String) {
        val i = Intent(this@FanLogWriteActivity,SubscribeActivity::class.java)
        i.putExtra("subscribeType",subscribeType)
        i.putExtra("where","cannotAddMoreImage")
        subscribeActivityLauncher.launch(i)
    }

    /**
     * "save" stores a draft under the per-unit, per-user key that writeNext deletes after a new
     * post. Any other type discards the draft. Both log analytics with the draft flag and close
     * the screen.
     */
    override fun contentTemporaryClick(type: String) {
        if(type == "save") {
            val fanLogTemporary = getFanLogTemporary(binding.etDesc,selectImageFanLogList,scheduleData,startCalendar.timeInMillis,req.emoji,req.viewType)
            Hawk.put("fanLogTemporary_"+unitId+"_"+ hawkProfile().userId,fanLogTemporary)
        }


        onFirebase(0,if(type == "save") 1 else 0)

        finish()
    }


    /**
     * Detaches the challenge and its quest, so write no longer appends challenge hashtags or a
     * challenge id in the metadata. The hint and the adapter go back to the plain state.
     */
    override fun fanLogChallengeCloseMoveClick() {
        fanLogChallenge = null
        req.userQuestId = null

        binding.cvChallenge.visibility = View.GONE
        binding.etDesc.hint = getString(R.string.fanlog_write_placeholder)
        selectImageFanLogAdapter.isChallenge = false
        selectImageFanLogAdapter.notifyDataSetChanged()
    }

    /**
     * Only clears the challenge and hides its card. req.userQuestId and the adapter's challenge
     * flag stay as they were.
     */
    override fun fanLogChallengeProgressCancelClick() {
        fanLogChallenge = null
        binding.cvChallenge.visibility = View.GONE
    }

    /**
     * Delivered on the main thread while this activity is registered, so other screens can close
     * it by posting ActivityFinishEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: ${event}")

        finish()
    }

}
