/*
 * Runs the screen for one time-limited discussion thread: it shows the thread header, a
 * reverse-ordered comment list and a reply bar, and posts text, quoted-reply and image comments
 * through GrillCommentDetailPresenter. A 1-second timer updates the remaining-time views and
 * leaves for the result screen once the end date passes. A 3-second timer fetches newer comments
 * through nextPath after the first full load, and a scroll listener pulls older ones through
 * previousPath. Comments live in two index-aligned lists, grillCommentList and grillCommentIdList;
 * id lookups go through the id list, and both lists change together. Image comments go through a
 * fixed chain of presenter callbacks (request, file upload, patch, write). EventBus events for
 * reports, blocked users and finishing edit the lists or close the screen.
 */
package me.brilelia.blip.view

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutionException
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.min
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
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.GrillCommentReport
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.GrillCommentDetailClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.CommentTag
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.model.DeviceImageUri
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillCommentChildrenWriteReq
import me.brilelia.blip.model.GrillCommentData
import me.brilelia.blip.model.GrillCommentOriginal
import me.brilelia.blip.model.GrillCommentWriteReq
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.GrillImage
import me.brilelia.blip.model.GrillOpenGraph
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.ImageInfo
import me.brilelia.blip.model.ImageOriginal
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileOriginal
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.VisionData
import me.brilelia.blip.model.VisionDetect
import me.brilelia.blip.model.VisionFeatures
import me.brilelia.blip.model.VisionImage
import me.brilelia.blip.model.VisionImageUri
import me.brilelia.blip.model.VisionReq
import me.brilelia.blip.model.VisionRequests
import me.brilelia.blip.model.VisionResponses
import me.brilelia.blip.presenter.GrillCommentDetailPresenter
import me.brilelia.blip.presenter.contract.GrillCommentDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.compressFormatOf
import me.brilelia.blip.util.constants.RequestConstants.Companion.REQUEST_CODE_GRILL_COMMENT_DETAIL_PERMISSION
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getChitchatParsing
import me.brilelia.blip.util.getCollectionParsing
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getGrillCommentParsing
import me.brilelia.blip.util.getGrillParsing
import me.brilelia.blip.util.getImageUriBitmap
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getPagingPrevious
import me.brilelia.blip.util.getQuickComments
import me.brilelia.blip.util.getRadarParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getStatusBarHeight
import me.brilelia.blip.util.getTopicEndDate2String
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.getUri2ImageInfo
import me.brilelia.blip.util.getUri2MimeTypeV2
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.isCommunityEndPopupShow
import me.brilelia.blip.util.isCommunityInfoPopupShow
import me.brilelia.blip.util.isUriStorageCheck
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.measureHeight
import me.brilelia.blip.util.parseUTC
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.resizeBitmapImage
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateComment
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateImageComment
import me.brilelia.blip.util.setFirebaseAnalyticsByDidShowImagePicker
import me.brilelia.blip.util.setFirebaseAnalyticsByExitThread
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_EXIT_BlipBrowseInduceSignup
import me.brilelia.blip.util.setFirebaseAnalyticsByQuickCommentUsed
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsByThreadDisallowed
import me.brilelia.blip.util.setFirebaseAnalyticsByThreadNoMorePreviousMessage
import me.brilelia.blip.util.setFirebaseAnalyticsByThreadOpenLink
import me.brilelia.blip.util.setFirebaseAnalyticsByThreadPlayAnimation
import me.brilelia.blip.util.setFirebaseAnalyticsByThreadRefuseToRegister
import me.brilelia.blip.util.setFirebaseAnalyticsByToggleThreadDescription
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.setFullscreen
import me.brilelia.blip.util.setInduceGrillDetailCount
import me.brilelia.blip.util.setMarginsTop
import me.brilelia.blip.util.setMarkDown
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.util.setStatusBarDarkIcons
import me.brilelia.blip.util.setStatusBarHeight
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.crop.BitmapUtils
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment
import me.brilelia.blip.view.custom.opengraph.OgTagParser
import me.brilelia.blip.view.custom.opengraph.OgTagUrlParser
import me.brilelia.blip.view.custom.recylcerview.decoration.OverlapDecoration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the presenter's View contract and the listener interfaces of its adapters and
 * dialogs. Every dialog and list item created here receives this activity as its listener, so user
 * actions in them come back to the override methods below.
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

    /**
     * Created in start() after onData has run, so nothing reached from onData may touch it. Every
     * network call goes through it, and results come back through the override methods whose names
     * end in Next, or through error, crash and delay.
     */
    internal lateinit var presenter: GrillCommentDetailPresenter

    // 유저정보
    private lateinit var profile: Profile

    // 그릴 정보
    private lateinit var data: GrillData

    // 게시판 정보
    private var unitId = 0

    // 그릴 아이디
    private var grillId = 0L

    /**
     * Id of the comment being answered while writeType is "2". onEnter uses it to find the quoted
     * original, and onGrillCommentReport uses it to leave reply mode when that comment is
     * reported.
     */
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

    // 썸네일 이미지 url
    private var imageUrl = ""

    // 이미지 타입
    private var imageType = 1

    // 이미지 업로드 실패 페이지 idx 전달
    private var nextIdx = 0

    // 텍스트 미입력 신호
    private var oldTextString = ""

    /**
     * Stays true until the first grillCommentNext. While true, grillCommentTimerStart does
     * nothing, so onResume does not start polling before the first full load; that load then
     * starts the poll itself.
     */
    private var isFirst = true

    /**
     * Passed unchanged to getQuickComments and to the quick-comment and create-comment analytics
     * calls; nothing in this class reassigns it or contentSubType.
     */
    private var contentType = 1000
    private var contentSubType = -1

    // 그릴 카운팅
    private var newMessageCount = 0
    private var commentCount = 0

    // 그릴 스레드 타이머
    lateinit var grillTimer: Timer

    // 그릴 스레드 아이템 폴링
    lateinit var grillCommentTimer: Timer

    // 그릴 아이템 포지션
    internal val grillDetailLayoutManager: LinearLayoutManager by lazy {
        // The third argument turns on reverseLayout, so position 0 is drawn at the bottom. Newest
        // comments are kept at index 0 and older pages are appended at the end, which is the top
        // of the screen.
        LinearLayoutManager(this, RecyclerView.VERTICAL, true)
    }

    private val commentTagLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    private val grillMemberLayoutManager: LinearLayoutManager by lazy {
        // Reverse horizontal layout for the member avatars. stackFromEnd is set in onData, and
        // onJoinUser reverses memberList before notifying.
        LinearLayoutManager(this, RecyclerView.HORIZONTAL, true)
    }
    /**
     * The same list instance is given to GrillCommentDetailAdapter, so every change here must be
     * followed by a notify call. Index i here and in grillCommentIdList always refers to the same
     * comment.
     */
    private lateinit var grillCommentList: ArrayList<GrillComment>
    private var unitArtist: UnitArtist? = null
    /**
     * Read from Hawk in onData. It turns off joining, and onPreviewCheck turns away profile,
     * report and image actions with a login dialog.
     */
    private var isPreview = false
    /**
     * Set by onDateTimer from the end date, and by error on an end response. onJoinUser uses it to
     * choose the ended wording.
     */
    private var isGrillEnd = false
    /**
     * True while the full-screen image viewer is open. The back handler closes the viewer first
     * instead of leaving.
     */
    private var isFullMode = false
    /**
     * Author of the comment being answered. It is set in commentReplyItemClick and cleared when
     * reply mode closes.
     */
    private var targetProfile: Profile? = null

    // 부정 유무 담는 리스트
    private var uploadImageList: ArrayList<String>? = null
    private lateinit var selectImageScheduleList: ArrayList<Media>

    // 쓰레드 최대 업로드 개수
    private var totalCount = 1
    /**
     * Starts true and stays true when the profile has no followingTime. onData sets it false for
     * accounts followed for 24 hours or less, for preview and for a community-end state, and the
     * adapter and dialogs receive it.
     */
    private var isThreadJoin = true

    /**
     * Seconds since the epoch. stayTimeSec sums the resumed spans and is sent with the exit
     * analytics.
     */
    private var stayTimePause = 0L
    private var stayTimeResume = 0L
    private var stayTimeSec = 0L

    /**
     * Position in uploadMediaIndexList of the image being uploaded; uploadPatchNext advances it.
     */
    private var checkIndex: Int = 0
    /**
     * First positive header height, measured once, used for the list's top padding and the banner
     * line margin.
     */
    private var clHeaderMinHeight = 0

    /**
     * Handles the picker's result. It hides the loading shown by onPhotoActivity, treats a missing
     * "isCancel" extra as a cancel, and rebuilds selectImageScheduleList from the returned URIs
     * before writeImage starts the upload.
     */
    private val grillCommentMediaImageActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            loading(false)

            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data!!

                if (!data.getBooleanExtra("isCancel", true)) {
                    selectImageScheduleList.clear()

                    // API 33 added the class-typed extra getter; older versions use the untyped
                    // one.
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
                            // Each picked image becomes a Media of type "I" holding only the
                            // device image; onMediaUpload handles only that type.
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

                    if (selectImageScheduleList.size > 0) {
                        writeImage()
                    }
                }
            }
        }

    /**
     * PermissionActivity is shown first. When it returns RESULT_OK, permissionStorage asks the
     * system for access with REQUEST_CODE_GRILL_COMMENT_DETAIL_PERMISSION, and the answer arrives
     * in onRequestPermissionsResult.
     */
    private val grillCommentDetailPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                permissionStorage(this, REQUEST_CODE_GRILL_COMMENT_DETAIL_PERMISSION)
            }
        }

    /**
     * Number of entries in uploadMediaIndexList; the upload chain finishes when checkIndex reaches
     * it.
     */
    private var totalIdx = 0
    /**
     * testIndex counts the test messages sent so far, and testTotalIndex is the count that stops
     * the run.
     */
    private var testIndex = 0
    private var testTotalIndex = 0

    /**
     * Enabled from creation, so every system back press goes through onBackProcess.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    // 이용 제한 상태면 안내 다이얼로그, 아니면 이미지 선택으로 이동
    private var onClickIvPhoto = View.OnClickListener {
        // BlockData(null) is the default when nothing is stored, and blockDataCheck decides from
        // it whether a limitation applies.
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))

        if (blockDataCheck(blockData)) {
            val reason = blockData.limitation?.reason ?: ""

            // A limitation with reason "accumulation_report" always shows the report dialog,
            // whatever the stored start time.
            if (reason == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "user_report")
            } else {
                // The block dialog appears only while the start time stored for this user differs
                // from the limitation's start time. confirmClick(startTime, isCheck) stores it
                // once the user ticks the dialog, and later taps only get the toast.
                val blockStartTime: String = Hawk.get("blockStartTime" + profile.userId, "")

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
            imageType = 1
            permissionStorageCheck()
        }
    }

    // Adapters
    internal lateinit var grillCommentDetailAdapter: GrillCommentDetailAdapter

    private lateinit var collectionImageFullAdapter: CollectionImageFullAdapter

    private lateinit var grillMemberAdapter: GrillMemberAdapter
    private lateinit var commentTagAdapter: CommentTagAdapter
    private lateinit var unitData: ArtistUnitsData

    // 가이드 금지어 리스트
    private lateinit var threadKeywordList: ArrayList<String>

    // 썸필터 금지어
    private lateinit var visionDetectList: ArrayList<VisionDetect>
    /**
     * Link-preview cache loaded from Hawk. It is passed to getGrillCommentParsing and OgTagParser
     * so known URLs need no new fetch.
     */
    private lateinit var openGraphMap: HashMap<String, GrillOpenGraph>

    // 삭제 체크한 그릴 Id 리스트
    private lateinit var grillCommentIdList: ArrayList<Long>

    /**
     * Positions in commentTagList of quick tags inserted into the current draft, each at most
     * once. They are used only for analytics when sending, and cleared after a send or a reply
     * cancel.
     */
    private lateinit var commentTagSelectPositionList: ArrayList<Int>
    private lateinit var commentTagList: ArrayList<CommentTag>

    /**
     * Author ids already counted during one onJoinUser pass, used to count each author once.
     */
    private lateinit var memberIdList: ArrayList<String>
    private lateinit var memberList: ArrayList<Profile>

    /**
     * Holds only the single image shown in the full-screen viewer.
     */
    private lateinit var collectionDetailList: ArrayList<Media>

    // 업로드 대상 전체 미디어 리스트
    private lateinit var uploadMediaTotalList: ArrayList<Media>

    // 컨텐츠 요청 타입
    private lateinit var writeType: String
    /**
     * Both request objects are reused for every send, so onEnter clears their image lists before a
     * text send.
     */
    private lateinit var writeReq: GrillCommentWriteReq
    private lateinit var writeChildrenReq: GrillCommentChildrenWriteReq
    private lateinit var imageInfo: ImageInfo
    private lateinit var uploadMediaIndexList: ArrayList<Int>
    /**
     * Metadata of the image being uploaded. uploadImageRequestNext reads its mime type again to
     * choose how to encode the body.
     */
    private lateinit var uploadMediaImageReq: UploadMediaImageReq
    /**
     * Comment whose image the full-screen viewer shows. It is set before the viewer opens, and the
     * viewer's long-press reads it.
     */
    private lateinit var fullGrillComment: GrillComment

    companion object {
        /**
         * Kept on the companion, so one value is shared by all instances of this activity.
         * onArrowClick derives it anew from ivArrow's selected state on every toggle.
         */
        private var isArrowFullMode = false
    }



    /**
     * Called after permissionStorage's system request. A grant goes on to onImageAfter. On a
     * denial, when the system will no longer show a rationale, as after a permanent denial, a
     * toast points the user to the app's permission settings.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CODE_GRILL_COMMENT_DETAIL_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onImageAfter()
            } else {
                // Chooses the same permission per API level as permissionStorageCheck, so the
                // rationale check is about the permission that was requested.
                val readPermission = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        Manifest.permission.READ_MEDIA_IMAGES
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    }
                    else -> {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                }

                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, readPermission)) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }
    }

    /**
     * Restarts both timers each time the screen returns; the poll still waits for isFirst to
     * clear. The resume second starts a new span for stayTimeAdd.
     */
    override fun onResume() {
        super.onResume()
        grillCommentTimerStart()
        grillTimerStart()

        stayTimeResume = System.currentTimeMillis() / 1000
        setInduceGrillDetailCount()
    }

    /**
     * Cancels any earlier poll timer first, so only one poll runs. The task runs on the Timer's
     * own thread: with an empty list it asks for a full load, and otherwise it asks for newer
     * comments when nextPath is set, first after 3 seconds and then every 3 seconds.
     */
    private fun grillCommentTimerStart() {
        if (!isFirst) {
            if (::grillCommentTimer.isInitialized) {
                grillCommentTimer.cancel()
            }

            try {
                grillCommentTimer = Timer()

                grillCommentTimer.schedule(object : TimerTask() {
                    override fun run() {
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

    /**
     * Ticks at once and then every second. The task posts onDateTimer to the UI thread because it
     * changes views. Unlike the poll, it does not wait for the first load.
     */
    private fun grillTimerStart() {
        if (::grillTimer.isInitialized) {
            grillTimer.cancel()
        }

        try {
            grillTimer = Timer()

            grillTimer.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        onDateTimer()
                    }
                }
            }, 0, 1000)
        } catch (e: Exception) {
        }
    }

    /**
     * Stopping both timers here keeps the screen from polling or ticking while in the background,
     * and the visible span is added to stayTimeSec.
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
     * Adds the seconds from the last resume to now. Example: resumed at 1000 and paused at 1090
     * adds 90. The guard skips the addition when the clock reads no later than the resume second.
     */
    private fun stayTimeAdd() {
        stayTimePause = System.currentTimeMillis() / 1000

        if (stayTimePause > stayTimeResume) {
            stayTimeSec += stayTimePause - stayTimeResume
        }
    }

    /**
     * Unregisters from EventBus to match the registration in onCreate and has the presenter drop
     * its pending work before the activity goes away.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        if (::grillCommentTimer.isInitialized) {
            grillCommentTimer.cancel()
        }
        super.onDestroy()
    }

    /**
     * Registering with EventBus before start means the subscriber methods below can receive events
     * from the moment the screen is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        start()
    }

    /**
     * The first back press closes the image viewer and restores the status bar; only a back press
     * with the viewer closed records the stay time, sends the exit event and finishes with
     * RESULT_OK.
     */
    fun onBackProcess() {
        if (isFullMode) {
            binding.clFull.visibility = View.INVISIBLE
            onFullMode(false)
            isFullMode = false
        } else {

            stayTimeAdd()


            setFirebaseAnalyticsByExitThread(
                data.id,
                data.type ?: "none",
                stayTimeSec,
                "exitButton"
            )
            setResult(RESULT_OK, Intent())
            finish()
        }

    }



    /**
     * onData builds every adapter and list from the intent before the presenter exists. The first
     * full comment load is then requested, and its result arrives in grillCommentNext.
     */
    override fun start() {
        setStatusBar(this, this, R.color.colorGrillBg, true)

        onData()
        onClick()

        presenter = GrillCommentDetailPresenter(this)
        presenter.view = this
        presenter.grillComment(unitId, grillId)
    }

    private fun onData() {
        // unitId defaults to 0 when nothing is stored.
        unitId = Hawk.get("unitId", 0)
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        isSolo = unitData.isSolo

        visionDetectList = Hawk.get("visionDetectList", arrayListOf())
        threadKeywordList = Hawk.get("threadKeywordList", arrayListOf())

        // 미리보기 여부
        isPreview = Hawk.get("isPreview", false)

        // 커뮤니티 종료 페이지 조회
        val communityEndPopupShow = isCommunityEndPopupShow()

        // 서비스 이용 기간 > 24시간 (1일)
        profile.followingTime?.let {
            // Seconds since followingTime. Example: followed 30 hours ago gives 108000, which is
            // more than 86400, so joining is allowed; 20 hours gives 72000 and joining is turned
            // off.
            val diff = (Date().time - parseUTC(it).time) / 1000
            Dlog.e("diffSec: $diff, min: ${diff / 60}, hour: ${diff / 60 / 60}")

            isThreadJoin = diff > 86400
        }

        // Preview mode and a community-end state turn off joining regardless of how long the
        // account has followed.
        if (isPreview || communityEndPopupShow) {
            isThreadJoin = false
        }

        // Exactly one bottom bar shows: the reply bar when joining is allowed, otherwise the
        // not-joined bar together with its shadow.
        binding.run {
            clBottomReply.visibility = if (isThreadJoin) View.VISIBLE else View.GONE
            clBottomNotJoin.visibility = if (isThreadJoin) View.GONE else View.VISIBLE

            ivBottomShadow.visibility = if (isThreadJoin) View.GONE else View.VISIBLE
        }

        // Only preview mode keeps tvConfirm, the login button, visible. Community end and the
        // plain newcomer case hide it.
        if (isPreview) {
            binding.tvNotJoinTitle.text = getString(R.string.str_preview_dialog_login_case_title_1)
            binding.tvNotJoinSubTitle.text = getString(R.string.str_preview_dialog_login_case_sub_title_1)
        } else if (communityEndPopupShow) {   // 커뮤니티 종료
            binding.tvNotJoinTitle.text = getString(R.string.str_comment_end_title)
            binding.tvNotJoinSubTitle.text = getString(R.string.str_comment_end_description)

            binding.tvConfirm.visibility = View.GONE
        } else {
            binding.tvConfirm.visibility = View.GONE
        }

        // The thread arrives as the "data" extra; API 33 and later use the class-typed getter.
        val grillData: GrillData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", GrillData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("data") as? GrillData
        }

        // Without thread data the elvis branch finishes the screen, and none of the lists or
        // adapters below is created.
        grillData?.run {
            data = this   // 그릴 데이터 (결과 데이터)
            Dlog.e("data: $data")

            grillId = data.id

            // openGraph
            openGraphMap = Hawk.get("openGraphMap", hashMapOf())

            // 섹션
            grillCommentList = arrayListOf()

            // 삭제 그릴 Id
            grillCommentIdList = arrayListOf()

            // 데이터 초기화
            grillCommentDetailAdapter = GrillCommentDetailAdapter().also {
                it.holderGrillCommentList = grillCommentList
                it.holderProfile = profile
                it.holderIsThreadJoin = isThreadJoin
                it.grillCommentDetailClickListener = this@GrillCommentDetailActivity
            }
            binding.rvMain.run {
                adapter = grillCommentDetailAdapter
                layoutManager = grillDetailLayoutManager

                // With the item animator removed, the inserts, changes and removals notified below
                // take effect without animation.
                itemAnimator = null

                val layoutManager = layoutManager
                // The scroll listener gets this activity and the list's layout manager.
                addOnScrollListener(GrillCommentDetailLoadMoreListener(this@GrillCommentDetailActivity, layoutManager!!))
            }


            // 빠른 말하기
            commentTagSelectPositionList = arrayListOf()
            // Quick-comment tags for this unit; the tag row is hidden when none come back.
            commentTagList = getQuickComments(contentType, contentSubType, unitId)
            commentTagAdapter = CommentTagAdapter().also {
                it.holderCommentTagList = commentTagList
                it.commentTagClickListener = this@GrillCommentDetailActivity
            }
            binding.rvTag.run {
                adapter = commentTagAdapter
                layoutManager = commentTagLayoutManager

                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            binding.rvTag.visibility = if (commentTagList.size > 0) View.VISIBLE else View.GONE


            // 멤버 아이디 리스트
            memberList = arrayListOf()
            memberIdList = arrayListOf()
            grillMemberAdapter = GrillMemberAdapter().also {
                it.list = memberList
            }
            // Together with reverseLayout, stackFromEnd packs the avatars against the end side,
            // and onJoinUser reverses memberList to set their order.
            grillMemberLayoutManager.stackFromEnd = true
            binding.rvMember.run {
                adapter = grillMemberAdapter
                setHasFixedSize(true)
                layoutManager = grillMemberLayoutManager

                // OverlapDecoration spaces the avatar items in this row.
                addItemDecoration(OverlapDecoration())
            }


            // 이미지 전체보기
            collectionDetailList = arrayListOf()
            collectionImageFullAdapter = CollectionImageFullAdapter().also {
                it.list = collectionDetailList
                it.listener = this@GrillCommentDetailActivity
            }
            binding.rvImageFull.run {
                adapter = collectionImageFullAdapter
                // The full-screen viewer pages horizontally through collectionDetailList.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }


            // 미디어 리스트
            selectImageScheduleList = arrayListOf()
            uploadMediaTotalList = arrayListOf()

            // 쓰기 요청 유형
            writeType = "1"
            writeReq = GrillCommentWriteReq(null, arrayListOf())
            writeChildrenReq = GrillCommentChildrenWriteReq(null, arrayListOf(), null)

            // 최상위 뷰 Width
            binding.vHeaderTitle.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
                val isUpdate = right - left

                binding.tvHeaderTitle.layoutParams.let { params ->
                    if (isUpdate != params.width) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            params.width = isUpdate
                            binding.tvHeaderTitle.layoutParams = params
                        }, 0L)
                    }
                }
            }

            // Draws the header, the time views and the empty member row at once. onDateTimer can
            // already finish the screen here if the thread has ended.
            onDataSet()
            onDateTimer()

            onJoinUser()

            // The welcome dialog shows until confirmClick stores isFirstGrillWelcome false.
            // Outside preview it is otherwise followed by the community-info popup, or failing
            // that by the community-end popup, and confirmClick runs the same chain after the
            // welcome.
            if (Hawk.get("isFirstGrillWelcome", true)) {

                GrillWelcomeDialogFragment.newInstance(this@GrillCommentDetailActivity).run {
                    isCancelable = false
                    show(supportFragmentManager, "welcome")
                }
            } else if (!isPreview) {

                // 스레드 말하기 방법 보기
                if (isCommunityInfoPopupShow()) {

                    CenterCommunityInfoDialogFragment.newInstance(this@GrillCommentDetailActivity).run {
                        show(supportFragmentManager, "community_info")
                    }
                } else if (communityEndPopupShow) {
                    CenterCommunityEndDialogFragment.newInstance(this@GrillCommentDetailActivity).run {
                        show(supportFragmentManager, "community_end")
                    }
                }
            }

            binding.tvBannerDesc.text = HtmlCompat.fromHtml(getString(R.string.str_grill_comment_banner_description), HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.tvBannerDescTmp.text = HtmlCompat.fromHtml(getString(R.string.str_grill_comment_banner_description_2), HtmlCompat.FROM_HTML_MODE_LEGACY)

            // The banner shows unless this grillId is in the dismissed list that vBannerClose adds
            // to.
            if (!Hawk.get("grillBannerList", arrayListOf<Long>()).contains(grillId)) {
                binding.clBanner.visibility = View.VISIBLE
            }

            // FirebaseAnalytics 이벤트
            if (isPreview) {
                setFirebaseAnalyticsByThreadDisallowed(data.id, data.type ?: "none", "browse")
            } else if (!isThreadJoin) {
                setFirebaseAnalyticsByThreadDisallowed(data.id, data.type ?: "none", "newbie")
            }
        } ?: run {
            finish()
        }
    }
    

    /**
     * Lays the header out from data; grillInitNext calls it again after a refresh.
     */
    private fun onDataSet() {

        // 헤더 영역 크기
        binding.clHeader.measureHeight { it ->
            if (it > 0 && clHeaderMinHeight == 0) {
                clHeaderMinHeight = it
                binding.rvMain.setPadding(
                    0,
                    clHeaderMinHeight + 12f.dp2px(this).toInt(),
                    0,
                    5f.dp2px(this).toInt()
                )
                binding.vBannerLine.setMarginsTop(clHeaderMinHeight + 12f.dp2px(this).toInt())
            }
        }

        // 주제 분류
        binding.tvType.setTextEmptyCheck(data.type, "", true)

        // 제목
        if (binding.tvHeaderTitle.text.toString() != data.title) {
            binding.tvHeaderTitle.setTextEmptyCheck(data.title, "", true)
            binding.tvHeaderTitle.isSelected = true
        }

        // 설명
        binding.tvDesc.setTextEmptyCheck(data.subject, "", true)

        // 메시지
        binding.tvMessage.setMarkDown(data.description, this, this)
    }

    // 종료 날짜 및 타이머
    private fun onDateTimer() {

        try {
            val calendar: Calendar = Calendar.getInstance()

            if (data.endDate != null) {
                calendar.time = data.endDate

                val nowDate = Date()
                val endTime = data.endDate!!.time / 1000
                val nowTime = nowDate.time / 1000

                // 남은 시간 - 초 단위
                val subTime: Long = endTime - nowTime

                // Example: an end date 5 hours ahead gives 18000 seconds, which is below 21600, so
                // clTime shows; it is also below 2592000, so clTimer shows too.
                binding.clTime.visibility = if (subTime < endTimeValue) View.VISIBLE else View.GONE

                // 종료 날짜
                binding.tvMessageTime.text =
                    getTopicEndDate2String(calendar, Calendar.getInstance())

                // 종료 카운트
                binding.clTimer.visibility = if (subTime < endTimerValue) View.VISIBLE else View.GONE

                isGrillEnd = data.endDate!! < nowDate
            } else {
                binding.clTime.visibility = View.GONE
                isGrillEnd = false
            }

            // 그릴 종료
            if (isGrillEnd) {
                stayTimeAdd()
                setFirebaseAnalyticsByExitThread(
                    data.id, data.type ?: "none", stayTimeSec, "closedPopup"
                )

                startActivity(
                    Intent(
                        this,
                        GrillCommentResultActivity::class.java
                    )
                )
                finish()
            }


        } catch (e: Exception) {
            setFirebaseLog(e)
        }
    }

    // 참여자
    private fun onJoinUser() {

        try {

            memberList.clear()
            memberIdList.clear()

            var msg = ""
            var count = 0

            grillCommentList.forEach {
                if (it.author != null) {
                    if (!memberIdList.contains(it.author!!.userId)) {
                        if ((it.author!!.nickname ?: "").isNotEmpty()) {

                            count++
                            memberIdList.add(it.author!!.userId)

                            // 메시지
                            if (count < 3) {
                                msg += "${it.author!!.nickname}, "
                            }
                            // 이미지
                            if (count < 4) {
                                memberList.add(it.author!!)
                            }

                        }
                    }
                }
            }

            binding.clMember.visibility = if (memberList.size > 0) View.VISIBLE else View.GONE

            if (memberList.size > 0) {
                // 참여자 10명 미만
                if (count < 10 && data.count < 10) {
                    // Drops the trailing ", ". Example: "A, B, " becomes "A, B".
                    if (msg.isNotEmpty() && msg.length > 2)
                        binding.tvJoinName.text = msg.substring(0, msg.length - 2)
                    else
                        binding.tvJoinName.text = ""
                    // The "ready" wording is used only while both the local count and data.count
                    // are 2 or less; the ended variants replace both strings once isGrillEnd is
                    // set.
                    binding.tvJoin.text = if (isGrillEnd) {
                        if (count <= 2) {
                            if (data.count <= 2)
                                getString(R.string.str_grill_comment_join_ready_end)
                            else
                                getString(R.string.str_grill_comment_join_end)
                        } else {
                            getString(R.string.str_grill_comment_join_end)
                        }
                    } else {
                        if (count <= 2) {
                            if (data.count <= 2)
                                getString(R.string.str_grill_comment_join_ready)
                            else
                                getString(R.string.str_grill_comment_join)
                        } else {
                            getString(R.string.str_grill_comment_join)
                        }
                    }
                } else {
                    binding.tvJoinName.text = String.format(
                        getString(
                            if (isGrillEnd)
                                R.string.str_grill_comment_join_ready_count_end
                            else
                                R.string.str_grill_comment_join_ready_count
                        ),
                        if (count > data.count) count.toLong().getNumberComma() else data.count.toLong()
                            .getNumberComma()
                    )
                    binding.tvJoin.text = ""
                }
            }

            // 역순
            memberList.reverse()

            grillMemberAdapter.notifyDataSetChanged()


        } catch (e: Exception) {
            setFirebaseLog(e)
        }
    }

    /**
     * Plays the fanfare for new comments flagged isLottie that are on screen. The range runs from
     * the first fully visible item to the last visible one, clamped to the list size. Each flagged
     * item in the range has its flag cleared, so it triggers at most once, even when an animation
     * is already running.
     */
    fun onLottie() {


        val firstVisibleItemPosition =
            grillDetailLayoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleItemPosition = min(
            grillDetailLayoutManager.findLastVisibleItemPosition(),
            grillCommentList.size - 1
        )

        // All four conditions must hold: both positions exist, the list state is 0 and the range
        // is not inverted, as it could be after the clamp.
        if (lastVisibleItemPosition != -1 && firstVisibleItemPosition != -1 && recyclerViewState == 0 && firstVisibleItemPosition <= lastVisibleItemPosition) {

            for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                val item = grillCommentList[index]

                if (item.isLottie) {
                    item.isLottie = false
                    if (!binding.lav.isAnimating) {
                        // Posted to the main looper so playback starts after the current layout
                        // work.
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.lav.visibility = View.VISIBLE
                            // 애니메이션
                            binding.lav.playAnimation()
                            // 애니메이션 재생 로그
                            setFirebaseAnalyticsByThreadPlayAnimation(
                                data.id, data.type, "fanfare", item.message, "newComment",
                            )

                        }, 0)
                    }
                }

            }
        }

    }


    /**
     * Wires every view click. ivClose leaves at once with the same analytics as a back press,
     * without checking the image viewer.
     */
    private fun onClick() {
        binding.ivClose.setOnClickListener {
            stayTimeAdd()
            setFirebaseAnalyticsByExitThread(
                data.id,
                data.type ?: "none",
                stayTimeSec,
                "exitButton"
            )
            setResult(RESULT_OK, Intent())
            finish()
        }
        binding.ivCloseFull.setOnClickListener {
            onBackProcess()
        }
        binding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // The snapshot lets onTextChanged skip calls whose text is unchanged, such as
                // setting the same text again.
                oldTextString = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (oldTextString == s.toString()) {
                    return
                }

                val editTextString = s.toString()

                // The enter button is enabled only while the comment has non-blank text
                when (writeType) {
                    "1" -> {
                        binding.ivEnter.isSelected = editTextString.trim().isNotEmpty()
                    }
                    "2" -> {
                        try {
                            if (editTextString.length >= 0) {
                                val substring = editTextString.substring(0)
                                binding.ivEnter.isSelected = substring.trim().isNotEmpty()
                            }
                        } catch (e: Exception) {
                            setFirebaseCrashLogRecord(e)
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // Tapping the reply header's close view leaves reply mode and clears the draft.
        binding.vCommentOtherClose.setOnClickListener {
            onCommentOtherClose()
        }
        binding.ivPhoto.setOnBlockShortClick(onClickIvPhoto)
        binding.ivEnter.setOnBlockShortClick {
            onEnter()
        }
        binding.clHeader.setOnClickListener {
            onArrowClick()
        }
        binding.vArrow.setOnClickListener {
            onArrowClick()
        }
        // The new-message pill does a full rebind, jumps to position 0, the newest comment at the
        // bottom, and hides itself.
        binding.vNewMessage.setOnClickListener {
            grillCommentDetailAdapter.notifyDataSetChanged()
            grillDetailLayoutManager.scrollToPositionWithOffset(
                0,
                0
            )
            binding.cvNewMessage.visibility = View.GONE
        }

        binding.tvBannerDesc.setOnClickListener {
            startActivity(Intent(this, GrillWelcomeActivity::class.java))
        }
        binding.clBanner.setOnClickListener {
            startActivity(Intent(this, GrillWelcomeActivity::class.java))
        }
        // Dismissing the banner stores this grillId so the banner stays hidden on later visits and
        // in onArrowClick.
        binding.vBannerClose.setOnClickListener {
            val grillBannerList: ArrayList<Long> =
                Hawk.get("grillBannerList", arrayListOf())

            grillBannerList.add(grillId)
            Hawk.put("grillBannerList", grillBannerList)

            binding.clBanner.isVisibleAnimation(
                false,
                200L
            )
        }

        binding.lav.addAnimatorListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(p0: Animator) {
            }

            // The animation view is hidden when playback ends, so it takes up the screen only
            // while playing.
            override fun onAnimationEnd(p0: Animator) {
                binding.lav.visibility = View.GONE
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })

        binding.tvConfirm.setOnBlockClick {
            startActivity(Intent(this, LoginOtherActivity::class.java))

            setFirebaseAnalyticsByPOPUP_EXIT_BlipBrowseInduceSignup(5, "ok")
        }
    }

    private fun onTestSend15Click(view: View) {
        onTestSend(15)
    }

    private fun onTestSend50Click(view: View) {
        onTestSend(50)
    }

    private fun onTestSend100Click(view: View) {
        onTestSend(100)
    }

    /**
     * Sends max numbered test comments one after another. Polling stops and the enter button is
     * disabled. This method sends number 1, and each success in grillCommentWriteTestNext sends
     * the next until testIndex equals testTotalIndex. Example: max 15 sends the draft text with
     * suffixes _1 to _15.
     */
    private fun onTestSend(max: Int) {
        testIndex = 0
        testTotalIndex = max

        if (::grillCommentTimer.isInitialized) {
            grillCommentTimer.cancel()
        }

        binding.ivEnter.isClickable = false

        testIndex++
        presenter.grillCommentWriteTest(
            unitId,
            grillId,
            GrillCommentWriteReq(
                message = "${binding.etDesc.text}_${testIndex}",
                arrayListOf()
            )
        )
    }

    /**
     * Preview mode stops here with the login dialog. Otherwise a missing permission goes through
     * PermissionActivity and then the system request, and a granted one goes on to onImageAfter.
     */
    private fun permissionStorageCheck() {
        if (onPreviewCheck()) {
            return
        }

        val permission: String
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                permission = Manifest.permission.READ_MEDIA_IMAGES
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                permission = Manifest.permission.READ_EXTERNAL_STORAGE
            }
            else -> {
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        }
        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(this, PermissionActivity::class.java)
            grillCommentDetailPermission.launch(intent)
        } else {
            onImageAfter()
        }
    }

    /**
     * imageType 1 opens the picker. Any other value downloads imageUrl on a new thread, because
     * getImageDownload blocks on Glide's submit().get(), and logs two save events.
     */
    private fun onImageAfter() {
        if (imageType == 1) {
            onPhotoActivity()
        } else {
            val imageList = arrayListOf(imageUrl)

            object : Thread() {
                override fun run() {
                    getImageDownload(imageList)
                }
            }.start()

            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveImage",
                "thread",
                grillId
            )
            setFirebaseAnalyticsBySaveImage(
                "longPress",
                "thread",
                grillId
            )
        }
    }

    /**
     * The loading shown here is hidden by the picker's result callback. The picker is told the
     * maximum count, that none are chosen yet, and the thread and user it is for.
     */
    private fun onPhotoActivity() {
        loading(true)
        val intent = Intent(this, CollectionMediaImageActivity::class.java)
        intent.putStringArrayListExtra("uploadImageList", arrayListOf())
        intent.putExtra("totalCount", totalCount)
        intent.putExtra("nowCount", 0)
        intent.putExtra("isGrill", true)
        intent.putExtra("grillId", grillId)
        intent.putExtra("userId", profile.userId)

        grillCommentMediaImageActivityLauncher.launch(intent)

        hideKeyboard(this)
    }


    /**
     * Sends the draft. A limited account gets the same dialogs as the photo button. Otherwise new
     * comments go through grillCommentUrlCheck. Replies go straight to the presenter with a
     * snapshot of the quoted comment and no keyword or link screening. A blank draft sends
     * nothing.
     */
    private fun onEnter() {
        var blockData: BlockData = Hawk.get<BlockData>("blockData", BlockData(null))
        val blockDataCheckValue: Boolean = blockDataCheck(blockData)

        if (blockDataCheckValue) {
            val blockReason = blockData.limitation?.reason ?: ""
            if(blockReason == "accumulation_report") {
                var dialog = CenterUserReportDialogFragment.newInstance(
                    profile.userId
                )
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "user_report")
            } else {
                val blockStartTimeOrigin: String = Hawk.get("blockStartTime${profile.userId}", "")
                val blockStartTime: String = blockData.limitation?.startTime ?: ""
                if(blockStartTimeOrigin != blockStartTime) {
                    var dialog = CenterUserBlockDialogFragment.newInstance(
                        blockData.limitation,
                        this@GrillCommentDetailActivity
                    )
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // Clearing both image lists keeps image ids left from an earlier image send out of
            // this text send.
            writeReq.images.clear()
            writeChildrenReq.images.clear()

            if(writeType == "1"){
                writeReq.message = binding.etDesc.text.toString()
                if(writeReq.message?.trim()?.isNotEmpty() == true) {
                    // The enter button stays disabled until a write callback, an error, a crash, a
                    // delay or a screening refusal enables it again.
                    binding.ivEnter.isClickable = false
                    setCommentEvent(writeReq.message ?: "")
                    grillCommentUrlCheck()
                }
            } else if(writeType == "2"){
                writeChildrenReq.message = binding.etDesc.text.toString()
                // The quoted original is found through the id list; when it is not found,
                // originalMessage is not rebuilt.
                val originalIdPosition = grillCommentIdList.indexOf(commentId)

                if(originalIdPosition != -1) {
                    var data = grillCommentList[originalIdPosition]
                    Dlog.e("data: $data")
                    writeChildrenReq.originalMessage = GrillCommentOriginal(
                        data.id,
                        ProfileOriginal(
                            data.author?.userId ?: "",
                            data.author?.nickname,
                            data.author?.image?.let {
                                ImageOriginal(
                                    it.path,
                                    it.fileId,
                                    it.size,
                                    it.isAnimatable
                                )
                            },
                            data.author?.isOfficial
                        ),
                        // The quoted original message is cut to 35 characters
                        data.message?.let {
                            Dlog.e("${it.length} - $it")

                            // 35 characters or more are cut: a 40-character message sends its
                            // first 35 followed by "...", and a 35-character message also gets
                            // "..." added.
                            if(it.length >= 35){
                                "${it.substring(0,35)}..."
                            } else {
                                it
                            }
                        },
                        data.images,
                        data.regTime
                    )
                }
                if(writeChildrenReq.message?.trim()?.isNotEmpty() == true) {
                    binding.ivEnter.isClickable = false
                    setCommentEvent(writeChildrenReq.message ?: "")
                    presenter.grillCommentChildrenWrite(
                        unitId,
                        grillId,
                        writeChildrenReq,
                        "text"
                    )
                }
            }
        }
    }

    // Rejects comments with banned keywords and screens a contained link's preview image before writing
    private fun grillCommentUrlCheck(){
        // Screens writeReq.message in order: banned keywords, then the first URL in the text, then
        // that URL's preview image. Each refusal enables the enter button again, shows a toast and
        // logs the reason.
        val message = writeReq.message ?: ""
        var matcher: Matcher? = null
        var targetUrl = ""
        val pattern = Pattern.compile("(https?://(?:www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?://(?:www\\.|(?!www))[a-zA-Z0-9]+\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]+\\.[^\\s]{2,})")

        var isKeywordCheck = false

        // Case-insensitive contains, stopping at the first match. Example: a list entry "abc"
        // rejects "ABCdef".
        for(item : String in threadKeywordList){
            if(message.contains(item, true)){
                isKeywordCheck = true
                break
            }
        }

        if(isKeywordCheck) {
            binding.ivEnter.isClickable = true
            onToastCustom(getString(R.string.str_grill_comment_text_error))

            setFirebaseAnalyticsByThreadRefuseToRegister(grillId, profile.userId, "keyword")
            return
        }

        try {
            matcher = pattern.matcher(message)

            if(matcher.find()){
                targetUrl = matcher.group(0) ?: ""
            }
        } catch (e: Exception){
        }

        // Deferred write, so the same call serves the cached, no-image and no-link paths.
        var completeFun : () -> Unit = {
            presenter.grillCommentWrite(unitId, grillId, writeReq, "text")
        }

        if(targetUrl.isNotEmpty()){
            // A URL already in visionDetectList uses its stored verdict, so each link's preview
            // image is checked once across sessions.
            var dataDetect = visionDetectList.find { item -> item.target == targetUrl }
            if(dataDetect != null) {
                if(dataDetect.isVisionFail){
                    binding.ivEnter.isClickable = true
                    onToastCustom(getString(R.string.str_grill_comment_link_vision_error))
                    setFirebaseAnalyticsByThreadRefuseToRegister(grillId, profile.userId, "link")
                    return
                }

                completeFun.invoke()
            } else {
                loading(true)
                // Fetches the page's preview image URL. With one, a safe-search request goes to
                // the presenter and visionNext finishes the write. Without one, the comment is
                // written directly, and grillCommentWriteNext hides the loading shown here.
                OgTagUrlParser().getUrl(targetUrl, object : OgTagUrlParser.LinkViewCallback {
                    override fun onAfterLoading(imageUrl: String?) {
                        if(!imageUrl.isNullOrEmpty()){
                            var visionImage = VisionImage(
                                source = VisionImageUri(imageUrl)
                            )
                            var visionFeatures = VisionFeatures("SAFE_SEARCH_DETECTION")

                            var visionReqs = arrayListOf<VisionRequests>().apply {
                                add(VisionRequests(visionImage, visionFeatures))
                            }
                            var visionReq = VisionReq(visionReqs)

                            presenter.vision(visionReq, targetUrl)
                        } else {
                            completeFun.invoke()
                        }
                    }
                })
            }
        } else{
            completeFun.invoke()
        }
    }


    /* Head Arrow */
    private fun onArrowClick() {
        isArrowFullMode = !binding.ivArrow.isSelected
        binding.ivArrow.isSelected = isArrowFullMode
        binding.clMessage.visibility = if (isArrowFullMode) View.VISIBLE else View.GONE
        if (isArrowFullMode) {
            binding.vShadow.visibility = View.INVISIBLE
            presenter.grillInit(unitId, grillId)
        } else {
            binding.vShadow.visibility = View.INVISIBLE
        }

        setFirebaseAnalyticsByToggleThreadDescription(
            data.id,
            data.type ?: "none",
            if (isArrowFullMode) "open" else "close"
        )
        // 저장된 배너 목록에 grillId 가 없을 때만 배너 표시를 토글
        if (!Hawk.get("grillBannerList", ArrayList<Long>()).contains(grillId)) {
            binding.clBanner.isVisibleAnimation(!isArrowFullMode, 200)
        }

    }

    /* 다른 답글 클릭시 닫기 E */
    private fun onCommentOtherClose() {
        hideKeyboard(this@GrillCommentDetailActivity)
        binding.clCommentChildren.visibility = View.GONE
        binding.ivPhoto.visibility = View.VISIBLE
        binding.etDesc.setText("")
        commentTagSelectPositionList.clear()
        writeType = "1"
        targetProfile = null
        binding.ivEnter.isSelected = false
    }

    /**
     * Counts only selected tags whose text is still in the final comment. Example: tags at
     * positions 0 and 2 were inserted but tag 2's text was deleted, so tagCount is 1 and one
     * quick-comment event is sent. The last create-comment argument is 1 for replies.
     */
    private fun setCommentEvent(comment: String) {
        val tagCount = commentTagSelectPositionList.filter { commentTagList[it].tag?.let { tag -> comment.contains(tag) } == true }.size
        commentTagSelectPositionList.forEach {
            val tag = commentTagList[it]
            if (tag.tag?.let { item -> comment.contains(item) } == true) {
                setFirebaseAnalyticsByQuickCommentUsed(
                    contentType,
                    contentSubType,
                    if (tag.type == 1) 1 else 0,
                    tag.tag,
                    "thread"
                )
            }
        }
        setFirebaseAnalyticsByCreateComment(
            contentType,
            contentSubType,
            tagCount,
            "thread",
            if (writeType != "1") 1 else 0
        )
    }

    /**
     * 이미지 Multi Send to Server
     */
    private fun writeImage() {
        var deleteFlag = false
        val iterator = selectImageScheduleList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.mediaType == "I") {
                item.image?.let { image ->
                    if (image.imageUri != null) {
                        val check = try {
                            isUriStorageCheck(this, image.imageUri!!)
                        } catch (e: IOException) {
                            Dlog.e("e: $e")
                            false
                        }
                        // Removal goes through the iterator so the list can shrink during the
                        // loop.
                        if (!check) {
                            iterator.remove()
                            deleteFlag = true
                        }
                    }
                }
            }
        }

        if (deleteFlag) {
            onToastCustom("이미지가 존재하지 않습니다")
            return
        }

        uploadMediaTotalList.clear()
        uploadMediaTotalList.addAll(selectImageScheduleList)

        uploadMediaIndexList = ArrayList()
        checkIndex = 0

        // Each check that matches adds the index: one for a non-empty path and one for a non-null
        // URI. Uploads then walk this list in order.
        for (i in 0 until uploadMediaTotalList.size) {
            if (!uploadMediaTotalList[i].image?.path.isNullOrEmpty()) {
                uploadMediaIndexList.add(i)
            }
            if (uploadMediaTotalList[i].image?.imageUri != null) {
                uploadMediaIndexList.add(i)
            }
        }
        loading(true)

        // With no index to upload, nothing is sent after the loading indicator is shown.
        if (uploadMediaIndexList.size > 0) {
            nextIdx = uploadMediaIndexList[checkIndex]
            totalIdx = uploadMediaIndexList.size

            onMediaUpload()
        }
    }

    /**
     * 이미지 Multi Upload
     */
    private fun onMediaUpload() {

        val item = uploadMediaTotalList[nextIdx]
        val image = item.image

        when (item.mediaType) {
            "I" -> {
                uploadMediaImageReq = UploadMediaImageReq("11", "", "", 0, 0, 0, null, grillId.toString())
                image?.imageUri!!.apply {
                    uploadMediaImageReq.mimeType = getUri2MimeTypeV2(this@GrillCommentDetailActivity, this)

                    imageInfo = getUri2ImageInfo(this@GrillCommentDetailActivity, image.imageUri!!)
                    uploadMediaImageReq.width = imageInfo.width
                    uploadMediaImageReq.height = imageInfo.height
                    uploadMediaImageReq.fileSize = imageInfo.volume
                    uploadMediaImageReq.fileName = imageInfo.fileName

                    item.width = uploadMediaImageReq.width
                    item.height = uploadMediaImageReq.height

                    setFirebaseLog("uploadMediaImageReq: $uploadMediaImageReq")
                    presenter.uploadImageRequest(uploadMediaImageReq)
                }
            }
        }
    }

    /**
     * 그릴 정상 초기화
     */
    override fun grillInitNext(data: GrillData) {
        getGrillParsing(data)
        this.data = data

        onDataSet()
        onDateTimer()
        onJoinUser()
    }


    /**
     * Full reload: both lists are cleared and refilled, and both paging paths are reset. Links
     * that still need a preview go to openGraphParsing. The first such load clears isFirst and
     * starts the 3-second poll.
     */
    override fun grillCommentNext(dataList: ArrayList<GrillComment>, paging: Paging) {

        grillCommentList.clear()
        grillCommentIdList.clear()

        previousPath = getPagingPrevious(paging)
        nextPath = getPaging(paging)

        val openGraphTargetList = ArrayList<GrillOpenGraph>()

        // The id list is passed in so the parser can check comments against those already held,
        // and openGraphTargetList collects the links that need a preview.
        val commentParsing = getGrillCommentParsing(
            dataList,
            grillCommentIdList,
            grillId,
            openGraphTargetList,
            openGraphMap,
            false
        )

        commentParsing.let {

            grillCommentList.addAll(it.dataList)
            grillCommentIdList.addAll(it.idList)

            /**
             * 링크 가져오기
             */
            openGraphParsing(openGraphTargetList)
        }

        if (isFirst) {
            isFirst = false
            grillCommentTimerStart()
        }
        grillCommentDetailAdapter.notifyDataSetChanged()
        onLottie()

        commentCount = grillCommentList.size

        onJoinUser()
    }

    /**
     * Fetches each pending link preview. The callback finds the comment by id at that moment,
     * because inserts at index 0 can shift positions between request and reply. A comment removed
     * in the meantime is skipped.
     */
    private fun openGraphParsing(openGraphTargetList: ArrayList<GrillOpenGraph>) {
        for (f in openGraphTargetList) {
            val mPreview = OgTagParser()

            mPreview.getContents(f!!, openGraphMap, object : OgTagParser.LinkViewCallback {
                override fun onAfterLoading(grillOpenGraph: GrillOpenGraph) {
                    val position = grillCommentIdList.indexOf(grillOpenGraph.id)
                    if (position != -1) {
                        grillCommentList[position].openGraph = grillOpenGraph
                        grillCommentDetailAdapter.notifyItemChanged(position)
                    }
                }
            })
        }
    }

    /**
     * Appends an older page at the end, the top of the screen. Only previousPath moves. An empty
     * page marks the top reached in the adapter, and after 25 or more older-page calls the end is
     * also logged.
     */
    override fun grillCommentLoadMoreNext(dataList: ArrayList<GrillComment>, paging: Paging) {
        previousPath = getPagingPrevious(paging)

        val beforeSize = grillCommentList.size

        val openGraphTargetList = ArrayList<GrillOpenGraph>()

        val commentParsing = getGrillCommentParsing(
            dataList,
            grillCommentIdList,
            grillId,
            openGraphTargetList,
            openGraphMap,
            false
        )

        commentParsing.let {

            grillCommentList.addAll(it.dataList)
            grillCommentIdList.addAll(it.idList)

            /**
             * 링크 가져오기
             */
            openGraphParsing(openGraphTargetList)

            grillCommentDetailAdapter.notifyItemRangeInserted(
                beforeSize,
                it.dataList.size
            )

            // The item that was last before this page is rebound too, now that older items follow
            // it.
            grillCommentDetailAdapter.notifyItemChanged(
                if (beforeSize > 0) beforeSize - 1 else beforeSize
            )
        }

        onJoinUser()


        if (commentParsing.dataList.size == 0) {
            grillCommentDetailAdapter.holderUpperCommentEnd = true

            if (grillCommentDetailAdapter.holderUpperApiCallCount >= 25) {
                setFirebaseAnalyticsByThreadNoMorePreviousMessage(
                    data.id,
                    data.type ?: "none"
                )
            }
        }
    }

    /**
     * 그릴 마지막 comment 및 실시간 더 불러오기
     */
    override fun grillCommentLowerLoadMoreNext(dataList: ArrayList<GrillComment>, paging: Paging) {
        val size = dataList.size

        if (size > 0) {
            nextPath = getPaging(paging)

            val openGraphTargetList = ArrayList<GrillOpenGraph>()

            val commentParsing = getGrillCommentParsing(
                dataList,
                grillCommentIdList,
                grillId,
                openGraphTargetList,
                openGraphMap,
                true
            )

            commentParsing.let {

                grillCommentList.addAll(0, it.dataList)
                grillCommentIdList.addAll(0, it.idList)

                /**
                 * 링크 가져오기
                 */
                openGraphParsing(openGraphTargetList)

                val size = it.dataList.size

                if (size > 0) {
                    // Position 0 fully visible means the newest comment is on screen, so the list
                    // can jump to the new bottom without losing the reader's place.
                    if (grillDetailLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {

                        grillCommentDetailAdapter.notifyDataSetChanged()

                        onLottie()

                        grillDetailLayoutManager.scrollToPositionWithOffset(0, 0)
                    } else {
                        grillCommentDetailAdapter.notifyItemRangeInserted(
                            0,
                            it.dataList.size
                        )
                        // Rebinds the comment that was newest before the insert, which now sits
                        // just above the new ones.
                        grillCommentDetailAdapter.notifyItemChanged(
                            it.dataList.size
                        )

                        onLottie()

                        newMessageCount = it.dataList.size
                        binding.cvNewMessage.visibility = View.VISIBLE
                    }

                    onJoinUser()

                    // A full page hints at more waiting, so the next page is fetched at once
                    // instead of on the next poll. Example: itemsPerPage 20 and 20 returned fetch
                    // again; 7 returned wait for the poll.
                    if (paging != null && paging.itemsPerPage == dataList.size) {
                        if (grillCommentList.size == 0)
                            presenter.grillComment(unitId, grillId)
                        else {
                            if (nextPath.isNotEmpty())
                                presenter.grillCommentLowerLoadMore(nextPath)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the server's fileId on the media item and builds the upload body. GIFs are sent as
     * raw bytes. Other images are decoded, resized with a 1024 limit, rotated and re-encoded; when
     * decoding fails the raw bytes are sent instead. A null response ends the chain with an error
     * toast.
     */
    override fun uploadImageRequestNext(data: UploadImageRequestData) {
        data?.let {
            uploadMediaTotalList[nextIdx].image?.fileId = it.fileId
            val body: RequestBody
            // 업로드 파일 확인
            if (uploadMediaImageReq.mimeType.contains("gif")) {
                val inputStream = contentResolver.openInputStream(uploadMediaTotalList[nextIdx].image?.imageUri!!)
                val byteArray = inputStream!!.use { it.readBytes() }
                body = byteArray.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
            } else {
                var degree = 0

                val bitmap: Bitmap
                // Only below API 28 is the EXIF orientation read and applied as 90, 180 or 270
                // degrees; on API 28 and later the rotation stays 0.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    val inputStream = uploadMediaTotalList[nextIdx].image?.imageUri?.let { uri ->
                        contentResolver.openInputStream(
                            uri
                        )
                    }
                    // ExifInterface reads the tags while it is built, so the stream can be closed
                    // right after.
                    val exifInterface = inputStream?.use { ExifInterface(it) }
                    if (exifInterface != null) {
                        when (exifInterface.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL
                        )) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90

                            ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180

                            ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                        }
                    }
                }

                val imageUriBitmap = getImageUriBitmap(this, uploadMediaTotalList[nextIdx].image?.imageUri!!)
                if (imageUriBitmap != null) {
                    bitmap = BitmapUtils.rotateBitmap(
                        resizeBitmapImage(imageUriBitmap, 1024),
                        degree
                    )
                    val stream = ByteArrayOutputStream()
                    // Decoded images are re-encoded at quality 100 as PNG or WebP when their mime
                    // type names one, else as JPEG.
                    val format = compressFormatOf(uploadMediaImageReq.mimeType)
                    bitmap.compress(format, 100, stream)
                    val byteArray = stream.toByteArray()
                    body = byteArray.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                } else {
                    val inputStream = contentResolver.openInputStream(uploadMediaTotalList[nextIdx].image?.imageUri!!)
                    val byteArray = inputStream!!.use { it.readBytes() }
                    body = byteArray.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                }
            }
            presenter.uploadFile(uploadMediaImageReq.mimeType, it.uploadPath, body)
        } ?: kotlin.run {
            loading(false)
            onToastCustom(getString(R.string.str_common_error_1))
        }

    }

    /**
     * Second step: once the file is stored, the patch call for the same fileId finishes
     * registering it.
     */
    override fun uploadFileNext() {
        presenter.uploadPatch(uploadMediaTotalList[nextIdx].image?.fileId!!)
    }

    /**
     * Advances the chain. Example: with indexes 0, 1 and 2, totalIdx is 3, and after the third
     * patch checkIndex is 3, so the comment is written.
     */
    override fun uploadPatchNext() {
        checkIndex++
        Dlog.e("${checkIndex}개 업로드 진행")
        if (checkIndex < totalIdx) {
            nextIdx = uploadMediaIndexList[checkIndex]
            onMediaUpload()
        } else {
            grillCommentWrite()
        }
    }

    /**
     * Builds the image comment from the uploaded items. The size list holds width and height only
     * when both are positive, otherwise it is empty. With the message set to null, the comment
     * carries no text.
     */
    private fun grillCommentWrite() {
        Dlog.e("${checkIndex}개 업로드 완료")
        for (i in uploadMediaTotalList) {
            val fileId = i.image?.fileId ?: ""
            if (fileId.isNotEmpty()) {
                val w = i.width ?: 0
                val h = i.height ?: 0
                val imageSizeArr = arrayListOf<Int>()
                if (w > 0 && h > 0) {
                    imageSizeArr.clear()
                    imageSizeArr.add(w)
                    imageSizeArr.add(h)
                }
                writeReq.images.clear()
                writeReq.images.add(GrillImage(fileId, imageSizeArr, i.mediaType))
            }
        }
        writeReq.message = null
        presenter.grillCommentWrite(unitId, grillId, writeReq, type = "image")
    }

    /**
     * After any successful write, resets the draft, the tags and reply mode and enables the enter
     * button again. It then either reloads fully or jumps to the bottom and fetches newer
     * comments, so the new comment shows at once.
     */
    override fun grillCommentWriteNext(data: GrillCommentData, type: String) {
        loading(false)
        binding.etDesc.setText("")
        binding.ivEnter.isClickable = true
        commentTagSelectPositionList.clear()
        writeType = "1"
        binding.clCommentChildren.visibility = View.GONE
        binding.ivPhoto.visibility = View.VISIBLE

        if (grillCommentList.size == 0) {
            presenter.grillComment(unitId, grillId)
        } else {
            if (nextPath.isNotEmpty()) {
                // 리스트의 최상단으로 스크롤
                grillDetailLayoutManager.scrollToPositionWithOffset(0, 0)
                // 코멘트 업데이트를 위해 추가로 코멘트 리스트를 로드한다.
                presenter.grillCommentLowerLoadMore(nextPath)
            }
        }

        when (type) {
            "image" -> {
                setFirebaseAnalyticsByCreateImageComment("thread")
            }
        }
    }

    /**
     * Ends the test run once the last numbered message is written, refreshing like a normal write
     * and restarting the poll; otherwise it sends the next number.
     */
    override fun grillCommentWriteTestNext(data: GrillCommentData) {
        if (testIndex == testTotalIndex) {
            loading(false)
            binding.etDesc.setText("")
            binding.ivEnter.isClickable = true
            commentTagSelectPositionList.clear()

            if (grillCommentList.size == 0) {
                presenter.grillComment(unitId, grillId)
            } else {
                if (nextPath.isNotEmpty()) {
                    // 리스트의 최상단으로 스크롤
                    grillDetailLayoutManager.scrollToPositionWithOffset(0, 0)
                    // 코멘트 업데이트를 위해 추가로 코멘트 리스트를 로드한다.
                    presenter.grillCommentLowerLoadMore(nextPath)
                }
            }
            grillCommentTimerStart()
        } else {
            testIndex++
            presenter.grillCommentWriteTest(unitId, grillId, GrillCommentWriteReq(
                message = "${binding.etDesc.text}_$testIndex", images = arrayListOf()
            ))
        }
    }

    override fun radarNext(data: RadarsData) {
        loading(false)
        getRadarParsing(data)
        val i = Intent(this, RadarDetailActivity::class.java)
        i.putExtra("data", data)
        startActivity(i)
    }

    /**
     * Opens the screen for the topic's type. Only types 10, 20 and 21 assign the intent, and type
     * 21 also passes the type.
     */
    override fun topicNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)
        lateinit var intent: Intent
        when (data.type) {
            10 -> intent = Intent(this, TopicAOrBDetailActivity::class.java).apply { putExtra("data", data.item as TopicAOrB) }
            20 -> intent = Intent(this, TopicPollDetailActivity::class.java).apply { putExtra("data", data.item as TopicPoll) }
            21 -> intent = Intent(this, TopicTalkDetailActivity::class.java).apply { putExtra("data", data.item as TopicTalk); putExtra("dataType", data.type) }
        }
        startActivity(intent)
    }

    override fun topicIdHashNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)
        lateinit var intent: Intent
        when (data.type) {
            10 -> {
                intent = Intent(this, TopicAOrBDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicAOrB)
            }
            20 -> {
                intent = Intent(this, TopicPollDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicPoll)
            }
            21 -> {
                intent = Intent(this, TopicTalkDetailActivity::class.java)
                intent.putExtra("data", data.item as TopicTalk)
                intent.putExtra("dataType", data.type)
            }
        }
        startActivity(intent)
    }
    override fun collectionNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)
        val intent = Intent(this, CollectionDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }
    override fun collectionIdHashNext(data: CollectionsData) {
        loading(false)
        getCollectionParsing(data)
        val intent = Intent(this, CollectionDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }
    override fun chitchatNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)
        val intent = Intent(this, ChitchatDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }
    override fun chitchatIdHashNext(data: ChitchatData) {
        loading(false)
        getChitchatParsing(data)
        val intent = Intent(this, ChitchatDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }
    /**
     * The fan-log screen takes its data inside a nested bundle plus the destination it should open
     * at.
     */
    override fun fanLogNext(data: FanLogData) {
        loading(false)
        getFanLogParsing(data)
        val intent = Intent(this, FanLogContainActivity::class.java)
        intent.putExtra("data", bundleOf("data" to data))
        intent.putExtra("startDestination", R.id.fanlog_detail)
        startActivity(intent)
    }

    /**
     * Schedules open in NoticeDetailActivity after parsing with the schedule tag id.
     */
    override fun scheduleNext(data: ScheduleData) {
        loading(false)
        getScheduleParsing(data, getScheduleTagId())
        val intent = Intent(this, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }
    override fun noticeNext(data: NoticesData) {
        loading(false)
        getNoticeParsing(data)
        val intent = Intent(this, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }
    override fun triviaNext(data: TriviaData) {
        loading(false)
        val intent = Intent(this, TriviaDetailActivity::class.java)
        intent.putExtra("data", data)
        startActivity(intent)
    }

    /**
     * An ended thread only shows a toast; a live one opens in a new instance of this activity.
     */
    override fun grillNext(data: GrillData) {
        loading(false)
        getGrillParsing(data)
        if (data.endDate != null && data.endDate!! < Date()) {
            onToastCustom(getString(R.string.str_grill_comment_end))
        } else {
            val intent = Intent(this, GrillCommentDetailActivity::class.java)
            intent.putExtra("data", data)
            startActivity(intent)
        }
    }

    /**
     * Stores the verdict for this URL in visionDetectList and in Hawk before acting, so later
     * sends of the same link skip the check. Only the first response is read.
     */
    override fun visionNext(data: VisionData, url: String) {
        var r_data: ArrayList<VisionResponses> = data.responses ?: arrayListOf()
        // A link whose image is rated as very likely adult content is refused
        var detect = false
        if (r_data.size > 0 && r_data[0].safeSearchAnnotation?.adult == "VERY_LIKELY")
            detect = true

        visionDetectList.add(VisionDetect(url, detect))
        Hawk.put("visionDetectList", visionDetectList)

        if (detect) {
            loading(false)
            binding.ivEnter.isClickable = true
            onToastCustom(getString(R.string.str_grill_comment_link_vision_error))
            setFirebaseAnalyticsByThreadRefuseToRegister(grillId, profile.userId, "link")
        } else {
            loading(false)
            presenter.grillCommentWrite(unitId, grillId, writeReq, "text")
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow)
            onShowLoading(this)
        else
            onHideLoading()
    }

    /**
     * Handles failures by the type the presenter reports. Codes 401, 465 and 466 restart the app
     * from SplashActivity and clear the task in every branch except "vision" and "content".
     */
    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "grillFinish" -> {
                loading(false)
                binding.ivEnter.isClickable = true
                when (data.code) {
                    // Here 404 and 419 count as the thread's end: the stay time is logged and the
                    // result screen replaces this one.
                    404,419 -> {
                        onToastCustom(getString(R.string.str_grill_comment_end))
                        isGrillEnd = true

                        stayTimeAdd()
                        setFirebaseAnalyticsByExitThread(this.data.id, this.data.type ?: "none", stayTimeSec, "closedPopup")

                        startActivity(Intent(this, GrillCommentResultActivity::class.java))
                        finish()
                    }
                    // A 500 only hides the loading and enables the enter button again.
                    500 -> {

                    }
                    401, 465, 466 -> {
                        onToastCustom(data.message)
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }
                    else -> {
                        onToastCustom(data.message)
                    }
                }
            }
            "grillDeep" -> {
                loading(false)
                when (data.code) {
                    404, 419 -> {
                        onToastCustom(getString(R.string.str_grill_comment_end))
                    }
                    401, 465, 466 -> {
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }
                }
            }
            "vision" -> {
                loading(false)
                presenter.grillCommentWrite(unitId, grillId, writeReq, "text")
            }
            "content" -> {
                loading(false)
                when (data.code) {
                    404 -> {
                        onToastCustom(data.message)
                    }
                    else -> {
                        onToastCustom(data.message)
                    }
                }
            }
            else -> {
                loading(false)
                binding.ivEnter.isClickable = true
                onToastCustom(data.message)
                when (data.code) {
                    401, 465, 466 -> {
                        startActivity(Intent(this, SplashActivity::class.java))
                        finishAffinity()
                    }
                }
            }
        }
    }
    override fun crash() {
        loading(false)
        binding.ivEnter.isClickable = true
    }
    override fun delay() {
        loading(false)
        binding.ivEnter.isClickable = true

        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Links in the description are turned into deep-link data, which onDeepLinkData only logs.
     */
    override fun onLinkClicked(linkText: String?, linkType: TextViewClickMovement.LinkType?) {
        if (linkType == TextViewClickMovement.LinkType.WEB_URL && linkText != null) {
            onDeepLinkData(getDeepLinkType(linkText, this))
        }
    }
    private fun onDeepLinkData(data: DeepLinkData) {
        Dlog.e("data: $data")
    }

    override fun onLinkClicked(linkText: String?, linkType: TextViewClickMovementGrillComment.LinkType?) {
        if (linkType == TextViewClickMovementGrillComment.LinkType.WEB_URL && linkText != null) {
            onDeepLinkData(getDeepLinkType(linkText, this))
        }
    }

    /**
     * Deleted comments open no menu. Others open the text menu, told whether the viewer wrote the
     * comment and whether they may join.
     */
    override fun commentItemLongClick(commentId: Long) {
        val idx = grillCommentIdList.indexOf(commentId)
        if (idx != -1) {
            val data = grillCommentList[idx]
            Dlog.e("data: $data")
            when (data.isDelete) {
                true -> { }
                else -> {
                    GrillTextDialogFragment.newInstance(commentId, data.author?.userId == profile.userId, isThreadJoin,this).show(supportFragmentManager, "grill_text")
                }
            }
        }
    }

    /**
     * Comment links open in the in-app browser and are logged with the "comment" source.
     */
    override fun commentItemLink(linkText: String, linkType: TextViewClickMovementGrillComment.LinkType) {
        if (linkType == TextViewClickMovementGrillComment.LinkType.WEB_URL && linkText != null) {
            val intent = Intent(this, InWebActivity::class.java)
            intent.putExtra("url", linkText)
            startActivity(intent)

            setFirebaseAnalyticsByThreadOpenLink(data.id, data.type, linkText, "comment")
        }
    }

    // region CommentClickListener
    override fun commentItemLottieClick(text: String) {
        // 중복 실행 방지를 위해 애니메이션이 실행 중일 때 체크 추가
        if (!binding.lav.isAnimating) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    binding.lav.visibility = View.VISIBLE
                    binding.lav.playAnimation()
                    setFirebaseAnalyticsByThreadPlayAnimation(data.id, data.type, "fanfare", text, "tapWord")
                },
                0L
            )
        }
    }

    /**
     * Opens the author's profile through profileItemClick, which applies the preview, official and
     * blocked rules.
     */
    override fun commentItemProfileClick(commentId: Long) {
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            val data: GrillComment = grillCommentList[index]
            Dlog.e("data: $data")
            data.author?.let {
                profileItemClick(it)
            }
        }
    }

    /**
     * Opens the profile of the author of the quoted original message, not of the reply.
     */
    override fun commentReplyTaggedProfileItemClick(commentId: Long) {
        Dlog.e("commentId: $commentId")
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            val data: GrillComment = grillCommentList[index]
            Dlog.e("data: $data")
            data.originalMessage?.let {
                it.author?.let { profile ->
                    profileItemClick(profile)
                }
            }
        }
    }

    /**
     * Switches to reply mode for the tapped comment. It shows the author's name and the message,
     * or a photo label and thumbnail of the first image. It hides the photo button, since replies
     * are text only, focuses the input and scrolls to the comment. writeType, commentId and
     * targetProfile change only after these steps.
     */
    override fun commentReplyItemClick(commentId: Long) {
        Dlog.e("commentId: $commentId")
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            targetProfile = null
            binding.etDesc.setText("")
            commentTagSelectPositionList.clear()
            val data: GrillComment = grillCommentList[index]
            Dlog.e("data: $data")
            binding.clCommentChildren.visibility = View.VISIBLE
            binding.ivPhoto.visibility = View.GONE
            binding.tvCommentChildrenName.setText(
                String.format(
                    getString(R.string.str_grill_comment_reply_write_bottom),
                    data.author?.nicknameLtr
                )
            )
            var images = data.images
            if (images == null) {
                images = ArrayList()
            }
            binding.tvCommentChildrenMessage.setText(
                if (images.size > 0) getString(R.string.str_grill_comment_reply_write_bottom_photo) else data.message
            )
            binding.cvCommentChildren.visibility = if (images.size > 0) View.VISIBLE else View.GONE
            if (images.size > 0) {
                val image = images[0]
                // image
                binding.ivCommentChildren.loadImage(
                    Image(fileId = image.fileId),
                    thumb150(),
                    thumb150()
                )
            }

            // show keyboard
            onShowKeyboard(index)

            // info
            writeType = "2"
            this.commentId = data.id
            targetProfile = data.author

            binding.etDesc.setText("")
        }
    }

    /**
     * Opens the full-screen viewer with only the comment's first image and remembers the comment
     * for the viewer's long-press menu.
     */
    override fun commentImageItemClick(commentId: Long) {
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            val data: GrillComment = grillCommentList[index]
            Dlog.e("data: $data")
            var images = data.images
            if (images != null) {
                if (images.size > 0) {
                    val image = images[0]
                    // clear and add
                    collectionDetailList.clear()
                    collectionDetailList.add(
                        Media(
                            if (image.mediaType != null) image.mediaType!! else "",
                            Image(
                                "",
                                null,
                                image.fileId,
                                image.size
                            ),
                            null,
                            0,
                            null,
                            null
                        )
                    )

                    collectionImageFullAdapter.notifyDataSetChanged()
                    binding.clFull.visibility = View.VISIBLE
                    // full mode
                    onFullMode(true)
                    isFullMode = true

                    fullGrillComment = data
                }
            }
        }
    }

    override fun commentOpenGraphItemClick(commentId: Long) {
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            val data: GrillComment = grillCommentList[index]
            Dlog.e("data: $data")
            val openGraph = data.openGraph
            if (openGraph != null) {
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", openGraph.url)
                startActivity(intent)
                // analytics
                setFirebaseAnalyticsByThreadOpenLink(this.data.id, this.data.type, openGraph.url, "preview")
            }
        }
    }

    /**
     * Stores the first image's URL in imageUrl, so the menu's save action can download it, and
     * opens the image menu.
     */
    override fun commentImageItemLongClick(commentId: Long) {
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            val data: GrillComment = grillCommentList[index]
            Dlog.e("data: $data")
            var images = data.images
            if (images != null) {
                if (images.size > 0) {
                    val image = images[0]
                    imageUrl =
                        getString(R.string.url_image_file) + image.fileId
                    GrillImageDialogFragment.newInstance(
                        commentId,
                        (data.author?.userId == profile.userId),
                        isThreadJoin,
                        this
                    ).show(supportFragmentManager, "grill_text")
                }
            }
        }
    }

    override fun commentOpenGraphItemLongClick(commentId: Long) {
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            val data: GrillComment = grillCommentList[index]
            Dlog.e("data: $data")
            if (data.isDelete != true) {
                GrillOpenGraphDialogFragment.newInstance(
                    commentId,
                    this
                ).show(supportFragmentManager, "grill_text")
            }
        }
    }
    // endregion

    // region private function
    private fun onFullMode(flag: Boolean) {
        if (flag) {
            hideKeyboard(this@GrillCommentDetailActivity)
            setFullscreen(window, true)
            setStatusBarDarkIcons(window, false)
            window.statusBarColor = Color.TRANSPARENT
            val statusBarHeight = resources.getStatusBarHeight()
            setStatusBarHeight(statusBarHeight, binding.vHeader)
            setStatusBarHeight(statusBarHeight, binding.vHeaderFull)
        } else {
            setFullscreen(window, false)
            setStatusBar(this, this, R.color.colorGrillBg, true)
            setStatusBarHeight(0, binding.vHeader)
            setStatusBarHeight(0, binding.vHeaderFull)
        }
    }

    /**
     * A delay of 0, the default, acts at once. Any other value waits a fixed 300 ms; the number
     * itself is not used as the wait.
     */
    private fun onShowKeyboard(index: Int, delay: Int? = 0) {
        if (delay == 0) {
            try {
                binding.etDesc.requestFocus()
            } catch (e: Exception) {
            }
            showKeyboard(this@GrillCommentDetailActivity, binding.etDesc)
            onSmoothScroll(index)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    try {
                        binding.etDesc.requestFocus()
                    } catch (e: Exception) {

                    }
                    showKeyboard(this@GrillCommentDetailActivity, binding.etDesc)
                    onSmoothScroll(index)
                },
                300L
            )
        }
    }
    // endregion

    private fun onSmoothScroll(index: Int) {
        // SNAP_TO_START lines the target up with the start edge of the reverse list. The scroll
        // waits 300 ms after the keyboard request.
        val smoothScroller = object : LinearSmoothScroller(this) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        smoothScroller.targetPosition = index
        Handler(Looper.getMainLooper()).postDelayed({
            grillDetailLayoutManager
                .startSmoothScroll(smoothScroller)
        }, 300)
    }

    private fun onCommentSelection(index: Int) {
        try {
            // setSelection throws when the index is past the text length; the error is logged
            // instead.
            binding.etDesc.setSelection(index)
        } catch (e: Exception) {
            setFirebaseLog(e)
        }
    }

    /**
     * Preview mode gets the login dialog. Official authors open the notice screen, blocked authors
     * get a toast, and others open their fan log, marked as coming from the thread.
     */
    private fun profileItemClick(author: Profile) {
        if (!onPreviewCheck()) {
            if (author.isOfficial == true) { //운영자일 경우 운영자 탭으로 이동
                startActivity(Intent(this, NoticeActivity::class.java))
            } else {
                if (author.isBlocked == true) {
                    onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                } else {
                    val intent = Intent(this, FanLogContainActivity::class.java)
                    intent.putExtra("data", bundleOf("userProfile" to author, "where" to "thread"))
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Shows the login dialog in preview mode and returns true so the caller stops.
     */
    private fun onPreviewCheck(): Boolean {
        if (isPreview) {
            val dialog = CenterLoginOtherDialogFragment.newInstance(this)
            dialog.show(supportFragmentManager, "login_other_simple")
        }
        return isPreview
    }

    override fun replyClick(commentId: Long) {
        commentReplyItemClick(commentId)
    }

    /**
     * Copies the comment text to the clipboard as plain text and confirms with a toast.
     */
    override fun copyClick(commentId: Long) {
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            val data = grillCommentList[index]
            Dlog.e("data: $data")
            try {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("copy", data.message)
                clipboard.setPrimaryClip(clip)
                onToastCustom(getString(R.string.str_common_copy_message))
            } catch (e: Exception) {
                setFirebaseCrashLogRecord(e)
            }
        }
    }

    /**
     * Applies the same limitation checks as sending before opening the report screen with the
     * thread and comment ids.
     */
    override fun reportClick(commentId: Long) {
        if (!onPreviewCheck()) {
            val blockData: BlockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                if ((blockData.limitation?.reason ?: "") == "accumulation_report") {
                    val dialog = CenterUserReportDialogFragment.newInstance(userId = profile.userId)
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "user_report")
                } else {
                    if (Hawk.get(
                            "blockStartTime" + profile.userId, ""
                        ) != (blockData.limitation?.startTime ?: "")
                    ) {
                        val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this@GrillCommentDetailActivity)
                        dialog.isCancelable = false
                        dialog.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                val intent = Intent(this@GrillCommentDetailActivity, ReportGrillCommentActivity::class.java)
                intent.putExtra("grillId", grillId)
                intent.putExtra("commentId", commentId)
                startActivity(intent)
            }
        }
    }

    override fun imageReplyClick(commentId: Long) {
        commentReplyItemClick(commentId)
    }

    /**
     * The commentId is not used; the image to save is the imageUrl set by the preceding
     * long-press.
     */
    override fun imageCopyClick(commentId: Long) {
        imageType = 2
        permissionStorageCheck()
    }

    override fun imageReportClick(commentId: Long) {
        if (!onPreviewCheck()) {
            val blockData: BlockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                if ((blockData.limitation?.reason ?: "") == "accumulation_report") {
                    val dialog = CenterUserReportDialogFragment.newInstance(userId = profile.userId)
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "user_report")
                } else {
                    if (Hawk.get("blockStartTime" + profile.userId, "") != (blockData.limitation?.startTime ?: "")) {
                        val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this@GrillCommentDetailActivity)
                        dialog.isCancelable = false
                        dialog.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                val intent = Intent(this@GrillCommentDetailActivity, ReportGrillCommentActivity::class.java)
                intent.putExtra("grillId", grillId)
                intent.putExtra("commentId", commentId)
                startActivity(intent)
            }
        }
    }

    override fun openGraphCopyClick(commentId: Long) {
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            val data = grillCommentList[index]
            Dlog.e("data: ${this.data}")
            data.openGraph?.let { openGraph ->
                try {
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("copy", openGraph.url)
                    clipboard.setPrimaryClip(clip)
                    onToastCustom(getString(R.string.str_common_copy_message))
                } catch (e: Exception) {
                    setFirebaseCrashLogRecord(e)
                }
            }
        }
    }

    /**
     * Shares the link's URL as plain text through the system chooser.
     */
    override fun openGraphShareClick(commentId: Long) {
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            val data = grillCommentList[index]
            Dlog.e("data: ${this.data}")
            data.openGraph?.let { openGraph ->
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, openGraph.url)
                    type = "text/plain"
                }

                val shareIntent = Intent.createChooser(sendIntent, "Blip")
                startActivity(shareIntent)
            }
        }
    }

    /**
     * Records the tag position once and inserts the tag at the cursor only while the total stays
     * within 500 characters. Example: 490 characters plus an 8-character tag gives 498 and
     * inserts, while a 12-character tag gives 502 and is skipped; the position is recorded in both
     * cases. The cursor then moves past the inserted tag.
     */
    override fun commentTagItemClick(position: Int) {
        if (writeType == "1" || writeType == "2") {
            if (commentTagSelectPositionList.indexOf(position) == -1) commentTagSelectPositionList.add(position)
        }
        if (binding.etDesc.text!!.length + commentTagList[position].tag.length <= 500) {
            val index = binding.etDesc.selectionStart
            var sb = binding.etDesc.text.toString()
            sb = StringBuilder(sb).insert(index, commentTagList[position].tag).toString()
            binding.etDesc.setText(sb)
            onCommentSelection(index + commentTagList[position].tag.length)
        }
    }

    /**
     * Long-pressing the full-screen image builds its URL and opens the image menu for the comment
     * stored when the viewer opened.
     */
    override fun collectionImageFullItemLongClick(position: Int) {
        val image = collectionDetailList[position].image
        image?.let {
            it.fileId?.let { fileId ->
                val baseUrl = getString(R.string.url_image_file)
                imageUrl = baseUrl + fileId
                val dialog = GrillImageDialogFragment.newInstance(commentId = fullGrillComment.id,
                    isSelf = fullGrillComment.author?.userId == profile.userId, isThreadJoin = isThreadJoin, grillImageClickListener = this@GrillCommentDetailActivity)
                dialog.show(supportFragmentManager, "grill_text")
            }
        }
    }

    /**
     * Blocks the calling thread, so it runs off the main thread. Each URL gets up to 60 seconds
     * and is saved with an extension taken from the file's mime type; a failure is logged and the
     * loop goes on. The toast on the UI thread appears even when every download fails.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        for (imageUrl in imageUrlList) {
            try {
                val file: File = GlideApp.with(this)
                    .downloadOnly()
                    .load(imageUrl)
                    .timeout(60000)
                    .submit()
                    .get()
                val fileMimeType = getFile2MimeType(file)
                downloadFileStorage(this, file, ".$fileMimeType")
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
        runOnUiThread {
            if (isAllVisible && imageUrlList.size > 1) {
                onToastCustom(getString(R.string.str_main_toast_image_save_all))
            } else {
                onToastCustom(getString(R.string.str_main_toast_image_save))
            }
        }
    }

    override fun guideClick() {
        //가이드
        startActivity(Intent(this@GrillCommentDetailActivity, GrillWelcomeActivity::class.java))
    }

    /**
     * Marks the welcome as seen, then shows the community-info or community-end popup outside
     * preview, the same chain onData uses.
     */
    override fun confirmClick() {
        //확인
        Hawk.put("isFirstGrillWelcome", false)
        if (!isPreview) {
            val infoExist = isCommunityInfoPopupShow()
            val endExist = isCommunityEndPopupShow()
            if (infoExist) {
                CenterCommunityInfoDialogFragment.newInstance(this)
                    .show(supportFragmentManager, "community_info")
            } else if (endExist) {
                CenterCommunityEndDialogFragment.newInstance(this)
                    .show(supportFragmentManager, "community_end")
            }
        }

    }

    /**
     * With the box ticked, the limitation's start time is stored, so later blocked actions only
     * show a toast. Unticked, nothing is stored and the dialog returns next time.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            Hawk.put("blockStartTime" + profile.userId, startTime)
        }
    }

    /**
     * Requests notice 223; the result opens through noticeNext.
     */
    override fun popupMoveClick() {
        presenter.notice(223)
    }

    override fun popupCloseClick() {
        Hawk.put("isCommunityPopupClose", true)
    }

    /**
     * The deep link argument is ignored; the login screen opens without it.
     */
    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(this@GrillCommentDetailActivity, LoginOtherActivity::class.java)
        startActivity(intent)
    }

    override fun collectionImageFullItemClick(position: Int) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    /**
     * A reported comment stays in place but is marked deleted with its images, preview and quote
     * removed. If the user was replying to it, reply mode closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGrillCommentReport(event: GrillCommentReport) {
        val position = grillCommentIdList.indexOf(event.id)
        if (position != -1) {
            val grillComment = grillCommentList[position]
            grillComment.isDelete = true
            grillComment.images?.clear()
            grillComment.isImage = false
            grillComment.openGraph = null
            grillComment.originalMessage = null
            grillCommentDetailAdapter.notifyItemChanged(position)
            if (writeType == "2") {
                if (commentId == event.id) {
                    onCommentOtherClose()
                }
            }
        }
    }

    /**
     * Removes every comment by the blocked user in this unit, and marks the quoted author blocked
     * on comments that quote them. The loop runs from the end so a removal does not shift the
     * indexes still to be visited. Example: removing index 3 of 5 leaves indexes 0 to 2 unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        try {
            if (event.unitId == unitId && event.userId.isNotEmpty()) {
                for (i in grillCommentList.indices.reversed()) {
                    val grillComment = grillCommentList[i]
                    val userId = grillComment.author?.userId ?: ""
                    if (event.userId == userId) {
                        grillCommentList.removeAt(i)
                        grillCommentIdList.removeAt(i)
                        grillCommentDetailAdapter.notifyItemRemoved(i)
                    } else {
                        if (grillComment.isOriginalMessage) {
                            if (event.userId == grillComment.originalMessage?.author?.userId) {
                                grillComment.originalMessage?.author?.isBlocked = true
                                grillCommentDetailAdapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    /**
     * These interface callbacks are left empty; they do nothing on this screen.
     */
    override fun onUserProfileClick() {
    }

    override fun onLongClick(text: String?) {
    }

    override fun onBirthLottie(text: String) {
    }
}
