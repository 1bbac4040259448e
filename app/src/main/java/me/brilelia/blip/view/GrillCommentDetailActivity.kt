package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import java.util.Timer
import java.util.TimerTask
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CollectionImageFullAdapter
import me.brilelia.blip.adapter.CommentTagAdapter
import me.brilelia.blip.adapter.GrillCommentDetailAdapter
import me.brilelia.blip.adapter.GrillMemberAdapter
import me.brilelia.blip.databinding.ActivityGrillCommentDetailBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterCommunityInfoDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.GrillImageDialogFragment
import me.brilelia.blip.dialog.GrillOpenGraphDialogFragment
import me.brilelia.blip.dialog.GrillTextDialogFragment
import me.brilelia.blip.dialog.GrillWelcomeDialogFragment
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.GrillCommentDetailClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CommentTag
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillCommentChildrenWriteReq
import me.brilelia.blip.model.GrillCommentWriteReq
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.GrillOpenGraph
import me.brilelia.blip.model.ImageInfo
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.VisionDetect
import me.brilelia.blip.presenter.GrillCommentDetailPresenter
import me.brilelia.blip.presenter.contract.GrillCommentDetailContract
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.setFirebaseAnalyticsByDidShowImagePicker
import me.brilelia.blip.util.setFirebaseAnalyticsByExitThread
import me.brilelia.blip.util.setInduceGrillDetailCount
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment
import org.greenrobot.eventbus.EventBus

/**
 * Screen for one thread's comments. It polls for new comments, ticks a one-second clock, and
 * leaves through onBackProcess so the stay time is reported before it closes.
 */
class GrillCommentDetailActivity :
    BaseActivityV2<ActivityGrillCommentDetailBinding>(ActivityGrillCommentDetailBinding::inflate),
    GrillCommentDetailContract.View,
    TextViewClickMovement.OnTextViewClickMovementListener,
    TextViewClickMovementGrillComment.OnTextViewClickMovementListener,
    GrillCommentDetailClickListener,
    GrillTextDialogFragment.GrillTextClickListener,
    GrillImageDialogFragment.GrillImageClickListener,
    GrillOpenGraphDialogFragment.GrillOpenGraphClickListener,
    CommentTagClickListener,
    CollectionImageFullClickListener,
    GrillWelcomeDialogFragment.GrillWelcomeClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityInfoDialogFragment.CommunityInfoClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener {

    internal lateinit var presenter: GrillCommentDetailPresenter

    // 유저정보
    private lateinit var profile: Profile

    // 그릴 정보
    private lateinit var data: GrillData

    // 게시판 정보
    private var unitId = 0

    // 그릴 아이디
    private var grillId = 0L

    private var commentId = 0L

    // 아이템이 전부 보이는지 여부
    private var isAllVisible = true

    // 쓰레드 참여 유무
    private var isSolo = true

    // 쓰레드 상태값
    internal var recyclerViewState = 0

    // 나 이전detail 공유
    internal var previousPath = ""

    // 나 이후detail 공유
    private var nextPath = ""

    // 그릴 초기 준비 시간
    private var endTimeValue = 21600

    // 그릴 종료 시간
    private var endTimerValue = 2592000

    // 참여 타입
    private var writeType: String? = null

    // 글쓰기 reply
    private var writeReq: GrillCommentWriteReq? = null
    private var writeChildrenReq: GrillCommentChildrenWriteReq? = null

    // 첨부 이미지
    private var imageInfo: ImageInfo? = null

    // 썸네일 이미지 url
    private var imageUrl = ""

    // 이미지 타입
    private var imageType = 1

    // 이미지 업로드 reply
    private var uploadMediaImageReq: UploadMediaImageReq? = null

    // 이미지 업로드 실패 페이지 idx 전달
    private var nextIdx = 0

    // 텍스트 미입력 신호
    private var oldTextString = ""

    private var isFirst = true

    private var contentType = 1000
    private var contentSubType = -1

    // 멤버 리스트
    private var memberList: ArrayList<Profile>? = null
    private var memberIdList: ArrayList<String>? = null

    // 그릴 카운팅
    private var newMessageCount = 0
    private var commentCount = 0

    // 그릴 썸네일 리스트
    private var collectionDetailList: ArrayList<Media>? = null

    // 그릴 스레드 타이머
    lateinit var grillTimer: Timer

    // 그릴 스레드 아이템 폴링
    lateinit var grillCommentTimer: Timer

    // 그릴 아이템 포지션
    internal val grillDetailLayoutManager: LinearLayoutManager by lazy {
        // With reverseLayout true, position 0 sits at the bottom and later positions stack upward.
        LinearLayoutManager(this, RecyclerView.VERTICAL, true)
    }
    internal var grillCommentDetailAdapter: GrillCommentDetailAdapter? = null

    private val commentTagLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }
    private var commentTagAdapter: CommentTagAdapter? = null

    private val grillMemberLayoutManager: LinearLayoutManager by lazy {
        // Reversed horizontal layout, so position 0 sits at the end edge rather than the start.
        LinearLayoutManager(this, RecyclerView.HORIZONTAL, true)
    }
    private var grillMemberAdapter: GrillMemberAdapter? = null

    private var collectionImageFullAdapter: CollectionImageFullAdapter? = null

    private var fullGrillComment: GrillComment? = null
    private lateinit var grillCommentList: ArrayList<GrillComment>
    private var unitData: ArtistUnitsData? = null
    private var unitArtist: UnitArtist? = null
    private var isPreview = false
    private var isGrillEnd = false
    private var isFullMode = false
    private var targetProfile: Profile? = null
    private var visionDetectList: ArrayList<VisionDetect>? = null
    private var openGraphMap: HashMap<String, GrillOpenGraph>? = null

    // 부정 유무 담는 리스트
    private var uploadImageList: ArrayList<String>? = null

    // 이미지 업로드 시 라벨링 해서 사용할 배열
    private var uploadMediaIndexList: ArrayList<Int>? = null
    private var uploadMediaTotalList: ArrayList<Media>? = null
    private lateinit var selectImageScheduleList: ArrayList<Media>

    // 쓰레드 최대 업로드 개수
    private var totalCount = 1
    private var isThreadJoin = true

    private var threadKeywordList: ArrayList<String>? = null

    private var commentTagSelectPositionList: ArrayList<Int>? = null
    private var commentTagList: ArrayList<CommentTag>? = null
    private var grillCommentIdList: ArrayList<Long>? = null

    private var stayTimePause = 0L
    private var stayTimeResume = 0L
    private var stayTimeSec = 0L

    private var checkIndex: Int = 0
    private var clHeaderMinHeight = 0

    private val grillCommentMediaImageActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            loading(false)

            if (result.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK result must carry an Intent; the non-null assertion throws if it is
                // missing.
                val data = result.data!!

                // A missing "isCancel" extra defaults to true and is treated as a cancel, so
                // nothing is posted.
                if (!data.getBooleanExtra("isCancel", true)) {
                    // Clear first so images from an earlier pick are not posted again with this
                    // one.
                    selectImageScheduleList.clear()

                    // The typed overload exists only from API 33; older versions fall back to the
                    // untyped call.
                    val selectImageList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableArrayListExtra(
                            "selectImageList",
                            DeviceImageUri::class.java
                        )
                    } else {
                        data.getParcelableArrayListExtra<DeviceImageUri>("selectImageList")
                    }

                    selectImageList?.let { list ->
                        for (image in list) {
                            val thread = Media(
                                "I",
                                image.image,
                                null,
                                null,
                                "",
                                null
                            )
                            selectImageScheduleList.add(thread)
                        }
                    }

                    // An empty or absent selection posts nothing.
                    if (selectImageScheduleList.size > 0) {
                        writeImage()
                    }
                }
            }
        }

    private val grillCommentDetailPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // Uses the same request code as the check in onRequestPermissionsResult, so a
                // grant continues to onImageAfter.
                permissionStorage(this, 15001)
            }
        }

    private var totalIdx = 0
    private var testIndex = 0
    private var testTotalIndex = 0


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 15001) {
            // grantResults is empty when the request is interrupted, and that case is handled as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onImageAfter()
            } else {
                // The permission checked must match the one requested for this API level, or the
                // rationale check below answers for the wrong permission.
                val readPermission = when {
                    Build.VERSION.SDK_INT >= 33 -> {
                        Manifest.permission.READ_MEDIA_IMAGES
                    }
                    Build.VERSION.SDK_INT >= 29 -> {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    }
                    else -> {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                }

                // After a denial, a false answer means the system will not show the prompt again,
                // so the user is sent to app settings instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, readPermission)) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }
    }

    /**
     * Always enabled, so every system back press goes through onBackProcess.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    // 이용 제한 상태면 안내 다이얼로그, 아니면 이미지 선택으로 이동
    private var onClickIvPhoto = View.OnClickListener {
        // Falls back to BlockData(null) when nothing is stored.
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))

        if (blockDataCheck(blockData)) {
            val reason = blockData.limitation?.reason ?: ""

            if (reason == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "user_report")
            } else {
                val blockStartTime: String = Hawk.get("blockStartTime" + profile.userId, "")

                // The block dialog shows while the start time stored for this user differs from
                // the current limitation's start time. Otherwise only a toast is shown.
                if (blockStartTime != (blockData.limitation?.startTime ?: "")) {
                    val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            setFirebaseAnalyticsByDidShowImagePicker("thread")
            // Set before the permission check, because the image flow continues later from the
            // permission or picker callbacks.
            imageType = 1
            permissionStorageCheck()
        }
    }

    override fun onResume() {
        super.onResume()
        // Both timers are rebuilt on each resume because onPause cancels them.
        grillCommentTimerStart()
        grillTimerStart()

        stayTimeResume = System.currentTimeMillis() / 1000
        setInduceGrillDetailCount()
    }

    private fun grillCommentTimerStart() {
        // Polling is skipped while isFirst is still true.
        if (!isFirst) {
            // A cancelled Timer throws IllegalStateException on schedule, so a fresh Timer is made
            // each time instead of reusing the old one.
            if (::grillCommentTimer.isInitialized) {
                grillCommentTimer.cancel()
            }

            try {
                grillCommentTimer = Timer()

                grillCommentTimer.schedule(object : TimerTask() {
                    override fun run() {
                        // This runs on the Timer's own thread, not the UI thread. An empty list
                        // triggers a full load. Otherwise only newer items are fetched through
                        // nextPath, and nothing is fetched while nextPath is empty.
                        if (grillCommentList.size == 0) {
                            presenter.grillComment(unitId, grillId)
                        } else {
                            if (nextPath.isNotEmpty()) {
                                presenter.grillCommentLowerLoadMore(nextPath)
                            }
                        }
                    }
                }, 3000, 3000)
            } catch (e: Exception) {
            }
        }
    }

    private fun grillTimerStart() {
        if (::grillTimer.isInitialized) {
            grillTimer.cancel()
        }

        try {
            grillTimer = Timer()

            grillTimer.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on a background thread, so the clock update is posted to the
                    // UI thread.
                    runOnUiThread {
                        onDateTimer()
                    }
                }
            }, 0, 1000)
        } catch (e: Exception) {
        }
    }

    /**
     * Cancelling here stops polling and clock ticks while the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        loading(false)
        if (::grillCommentTimer.isInitialized) {
            grillCommentTimer.cancel()
        }
        if (::grillTimer.isInitialized) {
            grillTimer.cancel()
        }
        stayTimeAdd()
    }

    /**
     * Times are in whole seconds. For example, a resume at 1000 and a pause at 1045 add 45. A
     * pause that is not later than the resume adds nothing.
     */
    private fun stayTimeAdd() {
        stayTimePause = System.currentTimeMillis() / 1000

        if (stayTimePause > stayTimeResume) {
            stayTimeSec += stayTimePause - stayTimeResume
        }
    }

    override fun onDestroy() {
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        if (::grillCommentTimer.isInitialized) {
            grillCommentTimer.cancel()
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before start() so events raised during setup are received.
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    fun onBackProcess() {
        // In full mode, back only leaves full mode and the activity stays open.
        if (isFullMode) {
            binding.clFull.visibility = View.INVISIBLE
            onFullMode(false)
            isFullMode = false
        } else {

            // onPause has not run yet for this session, so its time is added here before it is
            // reported.
            stayTimeAdd()


            setFirebaseAnalyticsByExitThread(
                data.id,
                data.type ?: "none",
                stayTimeSec,
                "exitButton"
            )
            // The result is set before finish so the caller receives RESULT_OK.
            setResult(RESULT_OK, Intent())
            finish()
        }

    }

    companion object {
        private var isArrowFullMode = false
    }

}
