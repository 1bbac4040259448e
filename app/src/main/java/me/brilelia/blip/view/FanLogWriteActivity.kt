package me.brilelia.blip.view

import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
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
import me.brilelia.blip.listener.SelectImageFanlogClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.presenter.contract.ChallengeContract
import me.brilelia.blip.presenter.contract.FanLogWriteContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.loadUri
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener
import org.koin.android.ext.android.inject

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
     * Koin's inject resolves lazily, on first access.
     */
    private val playBookPresenter: FanLogWriteContract.Presenter by inject()
    private val challengePresenter: ChallengeContract.Presenter by inject()

    private var totalCount = 4
    private var where = ""
    private var hint = ""
    private lateinit var selectImageFanLogList: ArrayList<Media>
    private lateinit var selectImageFanLogAdapter: SelectImageFanLogAdapter

    private var data: FanLogData? = null
    private var scheduleData: ScheduleData? = null
    private var fanLogChallenge: FanLogChallenge? = null

    private lateinit var req: FanLogWriteReq

    private var isDragAndDropMove = false
    private val dragAndDropHandler = Handler(Looper.getMainLooper())
    /**
     * Defers the full refresh and clears isDragAndDropMove together, so the flag stays set until
     * the posted rebind actually runs.
     */
    private val dragAndDropRunnable = Runnable {
        selectImageFanLogAdapter.notifyDataSetChanged()
        isDragAndDropMove = false
    }

    /**
     * Result launchers are registered as property initializers, so they exist before the activity
     * is STARTED, as the Activity Result API requires.
     */
    private val fanLogWritePermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) { //설정 갔다 온 후
            // Storage permission is requested again only when the settings screen returns
            // RESULT_OK.
            permissionStorage(this, 22002)
        }
    }

    //갤러리 이미지 선택
    private val fanLogMediaImageActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        loading(false)
        when (it.resultCode) {
            RESULT_OK -> {
                var cover = false

                // A RESULT_OK without an Intent throws here, because of the non-null assertion.
                val data = it.data!!
                // A missing "isCancel" extra counts as a cancel, since the default is true, so no
                // images are added.
                if (!data.getBooleanExtra("isCancel", true)) {
                    //강제 대표이미지 설정
                    if (selectImageFanLogList.size == 0) {
                        cover = true
                    }

                    // From API 33 the typed overload is used, and the untyped one is deprecated.
                    val payload: ArrayList<DeviceImageUri>? = if (Build.VERSION.SDK_INT >= 33) {
                        data.getParcelableArrayListExtra("selectImageList", DeviceImageUri::class.java)
                    } else {
                        @Suppress("Deprecation")
                        data.getParcelableArrayListExtra("selectImageList")
                    }

                    payload?.forEach { uri ->
                        selectImageFanLogList.add(Media("I", uri.image, null, null, "", null))
                    }

                    if (cover) {
                        // Guards the case where the list was empty and the payload was null or
                        // empty, so index 0 does not exist.
                        if (selectImageFanLogList.size > 0) {
                            selectImageFanLogList[0].cover = true
                        }
                    }

                    selectImageFanLogAdapter.notifyDataSetChanged()

                    // Posted so the scroll runs after the layout pass triggered by
                    // notifyDataSetChanged. Scrolling straight away could use stale heights.
                    binding.nsv.post {
                        binding.nsv.smoothScrollTo(0, 0)
                    }
                }

                // Runs even when the picker reported a cancel, so visibility and button state
                // always match the current list.
                binding.rvMain.visibility = if (selectImageFanLogList.size == 0) View.GONE else View.VISIBLE
                // The calendar button stays dimmed only while there are no images and no schedule.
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
                // Both checks are needed. getParcelableExtra may still return null, which leaves
                // fanLogChallenge unchanged.
                if (it.data != null && it.data!!.hasExtra("challenge")) {

                    val challenge: FanLogChallenge? = it.data?.let { data ->
                        if (Build.VERSION.SDK_INT >= 33) {
                            data.getParcelableExtra("challenge", FanLogChallenge::class.java)
                        } else {
                            @Suppress("Deprecation")
                            data.getParcelableExtra<FanLogChallenge>("challenge")
                        }
                    }

                    if (challenge != null) {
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
                val uriStr = it.data?.getStringExtra("calendarImage") ?: ""

                if (uriStr.isNotEmpty()) {
                    // The same string is kept in calendarUri and added to the list as a Media
                    // entry, so the calendar image is also counted among the selected images.
                    calendarUri = uriStr
                    selectImageFanLogList.add(Media("I", Image(uriStr, Uri.parse(calendarUri)), null, null, "", null))

                    // A missing "calendarType" gives 0. viewType is still set to 0, but neither
                    // preview view loads the image.
                    val type = it.data?.getIntExtra("calendarType", 0) ?: 0
                    req.viewType = type

                    when (type) {
                        1 -> binding.ivAddWeekCalendar.loadUri(Uri.parse(uriStr))
                        2 -> {
                            binding.ivAddCalendar.scaleType = ImageView.ScaleType.FIT_XY
                            binding.ivAddCalendar.loadUri(Uri.parse(uriStr))
                        }
                    }

                    selectedWriteButton(true)
                    setButtonDim(false, binding.ivSchedule, binding.tvSchedule)
                    setButtonDim(false, binding.ivPhoto, binding.tvPhoto)
                }

                // An empty or missing "calendarImage" hides the calendar layout, even if one was
                // shown before.
                binding.calendarLay.visibility = if (uriStr.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    //개인 일정 등록하기 선택 후
    private val scheduleChoiceActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            RESULT_OK -> {
                // As with the gallery result, a RESULT_OK without an Intent throws here.
                val data = it.data!!
                val receiveData: ScheduleData? = if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableExtra("data", ScheduleData::class.java)
                } else {
                    @Suppress("Deprecation")
                    data.getParcelableExtra<ScheduleData>("data")
                }

                Dlog.e("scheduleData: $receiveData")

                receiveData?.let {
                    setButtonDim(false, binding.ivCalendar, binding.tvCalendar)
                    scheduleData = it
                    onScheduleData()

                    binding.nsv.post {
                        binding.nsv.smoothScrollTo(0, 0)
                    }
                }

                // Called even when the schedule extra is missing or null.
                selectedWriteButton(true)
            }
        }
    }

    //구독 리스트 - 선택 후(커넥션 완료)
    private val subscribeActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            RESULT_OK -> {
                SubscribeSuccessDialogFragment.newInstance().show(supportFragmentManager, "subscribe_success")
            }
        }
    }

    //백버튼 클릭
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    private var isFanLogChallenge = true
    private var initInProgressChallengeId = -1
    private var initInProgressChallengeTitle = ""

    private var calendarUri: String = ""

    /**
     * Built lazily on first access, after the activity has a context. The emotion labels are read
     * once here and reused for every later pick.
     */
    private val emotionPopup: PopupWindow by lazy {
        val itemView = ItemEmotionToolTipBinding.inflate(LayoutInflater.from(this))
        val popupWindow = PopupWindow(itemView.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isOutsideTouchable = true

        val veryHappy = getString(R.string.fanlog_write_emotion_happy)
        val happy = getString(R.string.fanlog_write_emotion_good)
        val normal = getString(R.string.fanlog_write_emotion_okay)
        val sad = getString(R.string.fanlog_write_emotion_sad)
        val verySad = getString(R.string.fanlog_write_emotion_angry)

        itemView.ivDefault.setOnClickListener {
            // An empty string clears the chosen emotion.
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

        popupWindow.setOnDismissListener {
            // The dismiss time is wall-clock milliseconds, so any comparison against it shifts if
            // the device clock changes.
            this.emotionPopupDismissTime = System.currentTimeMillis()
        }
        popupWindow
    }
    private var emotionPopupDismissTime = 0L

    private var fileUploadDialog: FanLogWriteProgressDialog? = null

    /**
     * Created when the activity is constructed. It is not cancelable, so back presses and outside
     * taps do not close it.
     */
    init {
        fileUploadDialog = FanLogWriteProgressDialog().also {
            it.isCancelable = false
        }
    }

}
