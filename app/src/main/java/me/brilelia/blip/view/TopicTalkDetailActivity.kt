/*
 * Shows the detail screen for one talk-type topic. It reads the topic from the launching intent
 * and puts it into a RecyclerView adapter with a short comment preview and a mixed list of
 * recommended contents. It also handles like, bookmark, follow, translate, report, block and
 * image-save actions through a presenter. Most user actions first change the local model and
 * views, then call the presenter. The presenter answers through the *Next callbacks, which update
 * model objects the adapter holds by reference and then refresh adapter items 0, 2 or 3. Changes
 * made on other screens arrive as EventBus events on the main thread, and this screen posts its
 * own events so those screens stay in step. onData must run before the presenter is created and
 * called in start, because every callback relies on the lateinit state that onData sets up.
 */
package me.brilelia.blip.view

import android.Manifest
import android.animation.Animator
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.ExecutionException
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TopicTalkDetailMainAdapter
import me.brilelia.blip.databinding.ActivityTopicTalkDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentFirstJoinDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CollectionRemoveEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.eventbus.PinRefreshEvent
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.eventbus.ReportCommentEvent
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.eventbus.TopicDetailMarkEvent
import me.brilelia.blip.eventbus.TopicDetailRefreshEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.CommentTotalCount
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.CustomViewHeight
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicObject
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TotalRespondentsData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.TopicTalkDetailPresenter
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.constants.ActionConstants
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getCommentChildParsing
import me.brilelia.blip.util.getCommentParsing
import me.brilelia.blip.util.getDateDiffDay
import me.brilelia.blip.util.getDateDiffHour
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getFirebaseData
import me.brilelia.blip.util.getHotContentsParsing
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isCommunityEndPopupShow
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.onInduce
import me.brilelia.blip.util.onReview
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_EXIT_TopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetailForTALK
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetailForTALK_Closed
import me.brilelia.blip.util.setFirebaseAnalyticsByRecommendedContentPressed
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTooltipClosed
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setHotContentsParsing
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement.LinkType
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the presenter's view contract together with the click-listener interfaces of the
 * adapter and of every dialog it opens. Each dialog and adapter callback therefore comes back to a
 * method on this activity, which passes itself as the listener to each newInstance or adapter
 * property.
 */
class TopicTalkDetailActivity : BaseActivityV2<ActivityTopicTalkDetailBinding>(
    ActivityTopicTalkDetailBinding::inflate
), TopicTalkDetailContract.View,
    // dialog 메뉴 관련
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    // 콘텐츠 관련
    ContentHeaderClickListener, TopicTalkDetailClickListener,
    // 댓글 관련
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    TextViewClickMovement.OnTextViewClickMovementListener,
    // 스토리지 관련
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    MarkArchiveClickListener,
    //유저 차단
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    //핫콘텐츠 관련
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    // 유저 차단
    CenterUserBlockDialogFragment.UserBlockClickListener,
    //아티스트 팔로우 관련
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {
    /**
     * isLogin, isSocialLogin and isPreview are read from Hawk once in onData. onActionCheck
     * branches on them to decide whether an action may go ahead or which sign-up dialog or screen
     * to show instead.
     */
    private var isLogin = false // 로그인 여부 확인
    private var isSocialLogin = false // 소셜 로그인 여부 확인
    private var isFirstLikeClick = false // 호감 이벤트 시작시
    private var isFirstMarkClick = false // 북마크 이벤트 시작시
    private var isFirebaseEventSend = false //fb 이벤트 send 여부
    /**
     * isPreview wins over isLogin: when it is true, onActionCheck treats the user as a guest even
     * if isLogin is also true.
     */
    private var isPreview = false // 미리보기
    /**
     * Stays true while a freshly loaded comment page is fetching replies for its parents. During
     * that time commentsChildrenNext counts down commentMoreCount and redraws the comment item
     * once at the end, instead of once per reply response.
     */
    private var isCommentMoreApiCall = false // 댓글 more api 호출 여부 점검
    /**
     * Stays false until the first topicNext. onDataSet gates the tooltip and the page-view
     * analytics on it, so they run only once server data has arrived and not on the first pass
     * with intent data.
     */
    private var isFirstApi = false
    /**
     * Set by onDataSet when the topic has more than one image URL. ImageDownloadDialogFragment
     * uses it to decide whether to offer "save all", and getImageDownload uses it to pick the
     * success toast.
     */
    private var isAllVisible = false
    /**
     * The closed/result state computed in onDataSet. modifyClick reads it to refuse edits of a
     * closed topic. onResultCheckEvent keeps its own local copy instead.
     */
    private var isResult = false

    private val likeHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Starts the hint animation chain 1 s after each topicNext. If the topic is already liked, or
     * the user has tapped like during this visit, the like animation is skipped and the chain
     * starts at the comment animation. The animator listeners set in onClick carry the chain on
     * from there.
     */
    private val likeRunnable = Runnable {
        if (data.myLikeState == 1 || isFirstLikeClick) {
            binding.lavComment.playAnimation()
        } else {
            binding.lavLike.playAnimation()
        }
    }

    private lateinit var profile: Profile
    private lateinit var topicTalk: TopicTalk
    /**
     * data and topicTalk start as the same object, but topicNext replaces data with the freshly
     * parsed topic. topicTalk stays the instance the adapter holds as holderData, so fields that
     * must appear in the list are copied into topicTalk; writing them only to data does not reach
     * the adapter.
     */
    private lateinit var data: TopicTalk
    private lateinit var presenter: TopicTalkDetailPresenter
    private lateinit var topicTalkDetailMainAdapter: TopicTalkDetailMainAdapter
    /**
     * 0 means save the single image in imageUrl and 1 means save every URL in imageUrlList.
     * imageSaveClick or imageSaveAllClick sets it before the permission check, and
     * permissionStorageCheckAfter reads it once permission is available, possibly after a round
     * trip through PermissionActivity.
     */
    private var permissionType = 0
    /**
     * The id of the shown topic. It is taken from the intent data and used in every presenter
     * call, in analytics, and to filter incoming events.
     */
    private var topicId = 0L

    /**
     * Set only by contentTranslateDetailNext and reset in topicNext. While it is true, the
     * translate button just toggles contentTranslate.isTranslate without another request.
     */
    private var isTranslateSuccess = false // topic talk 번역 성공 여부.
    private var isTranslateHotSuccess = false // hot topic 번역 성공 여부
    private var isHot = false //핫콘텐츠 페이지 여부
    /**
     * Result of CommentDetailActivity. RESULT_OK reloads the popular comments and the respondent
     * count. isCommentMoreApiCall is raised before the comment request so the reply loads that
     * commentsNext starts are batched into one redraw of the comment item.
     */
    private val commentDetailActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            isCommentMoreApiCall = true
            presenter.comments(unitId, topicId, "popularity")
            presenter.totalRespondents(unitId, topicId)
        }
    }

    /**
     * Time spent on screen, in seconds. stayTimeResume marks the start of the current visible
     * stretch, stayTimeAdd adds each finished stretch to stayTimeSec, and onResultCheckEvent
     * reports the total when the screen is destroyed.
     */
    private var stayTimePause = 0L
    private var stayTimeResume = 0L
    private var stayTimeSec = 0L
    /**
     * Talk subtype label from getTalkType, set in onDataSet. It is sent to analytics, with "none"
     * sent while it is empty, and passed to the comment and report screens.
     */
    private var topicTalkType: String = ""//fb용

    /**
     * Result of PermissionActivity. On RESULT_OK it calls permissionStorage with request code
     * 12004, which is the code onRequestPermissionsResult checks before continuing the image save.
     */
    private val topicTalkDetailPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            permissionStorage(12004)
        }
    }
    /**
     * Number of reply requests still outstanding from the last commentsNext. commentsChildrenNext
     * decrements it while isCommentMoreApiCall is true.
     */
    private var commentMoreCount = 0 // 코멘트 더 보기 count
    /**
     * Local total comment count. It is copied from data.commentCount in commentsNext, lowered in
     * confirmDeleteClick, and posted in CommentCountEvent.
     */
    private var commentCount = 0
    private var imageUrl: String = "" // 컨텐츠 이미지
    /**
     * Topic subtype sent by the caller, with 21 as the default. 21 is also the type that
     * hotContentItemClick maps to TopicTalkDetailActivity. It is included in events so that other
     * detail screens can filter by it.
     */
    private var dataType = 21
    private var contentType: Int = CONTENT_NAMESPACE // 컨텐츠 타입
    /**
     * Stays empty until shareUrlNext delivers a URL. onShare shows an error toast instead of the
     * chooser while it is empty.
     */
    private var shareUrl = ""
    /**
     * The same action string is used for the broadcast intent inside the chooser's PendingIntent
     * in onShare, so the filter only matches that callback.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1025")  // 공유 리시버 일치용 필터

    // 공유 리시버: 선택된 앱의 패키지명을 firebase 로 전송
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // On API 33 and later the typed getParcelableExtra is used. Older versions use the
            // untyped call with a safe cast, so a missing or different extra gives null and
            // nothing is logged or reported.
            val componentName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }
            if (componentName != null) {
                Dlog.e("packageName: ${componentName.packageName}")
                // The -1 argument is in the position where the like analytics pass a comment id,
                // so this share event refers to the topic itself.
                setFirebaseAnalyticsByShare(
                    contentType,
                    dataType,
                    -1,
                    topicId,
                    "os",
                    componentName.packageName,
                    topicTalkType.ifEmpty { "none" },
                    unitId
                )
            }
        }
    }

    // ========================================================================

    /**
     * ★★★★★★★★★ 번역 관련 ★★★★★★★★★
     */
    private lateinit var contentTranslate: ContentTranslate

    // ========================================================================

    /**
     * ★★★★★★★★★ 툴팁 관련★★★★★★★★★
     */
    private var isShowToolTip = false
    /**
     * isShowToolTip records that the tooltip was shown. isCloseToolTip makes onToolTipHide run
     * only once. isTapTooltip chooses between the "tapTooltip" and "relatedAction" labels in the
     * close event.
     */
    private var isTapTooltip = false//툴팁이 완전 떨어졌는지 여부
    private var isCloseToolTip = false//툴팁을 삭제하라는 파라메터
    /**
     * Read from Hawk in onData and then replaced by the topic's own unitId when that value is
     * positive.
     */
    private var unitId = 0

    /**
     * Toggles the topic header between original and translated text. Turning translation off, or
     * turning it on after a successful translation, only flips the flag and redraws. Otherwise the
     * header is not changed here: a request is sent with the title first and then the non-empty
     * content, and contentTranslateDetailNext reads the answer in that same order.
     */
    private var onClickIvTranslate: View.OnClickListener = View.OnClickListener {
        setFirebaseAnalyticsByTranslateButtonPressed(
            topicId,
            purpose = (if (contentTranslate.isTranslate) "original" else "translate"),
            where = "topicDetail"
        )
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            topicTalkDetailMainAdapter.notifyDataSetChanged()
            binding.ivTranslate.isSelected = contentTranslate.isTranslate
        } else {
            if (isTranslateSuccess) {//번역된 경우
                contentTranslate.isTranslate = true
                topicTalkDetailMainAdapter.notifyDataSetChanged()
                binding.ivTranslate.isSelected = contentTranslate.isTranslate
            } else {
                //공통 api 얻을 영역 모음
                val viewLang = Hawk.get("translateLangCode", "en")
                val req =
                    TranslationDetailReq(
                        lang = viewLang,
                        contentId = topicId,
                        texts = ArrayList(),
                    )
                //번역 대상문자들.
                req.texts.add(topicTalk.title)
                val contentForTranslate = topicTalk.content ?: ""
                if (contentForTranslate.isNotEmpty()) req.texts.add(contentForTranslate)
                if (req.texts.size > 0) presenter.contentTranslateDetail(CONTENT_NAMESPACE, req)
            }
        }
    }

    private var onClickIvShare: View.OnClickListener = View.OnClickListener { onShare() }

    /**
     * Authors get the modify/delete menu and everyone else gets the report menu. Nothing opens
     * when the topic has no author.
     */
    private var onClickIvMore: View.OnClickListener = View.OnClickListener {
        val author = data.author ?: return@OnClickListener
        if (author.userId == profile.userId) {
            // The modify dialog receives the negation of isCommunityEndPopupShow.
            val isNotOvered = isCommunityEndPopupShow().not()
            val fragment = ContentMoreModifyDialogFragment.newInstance(isNotOvered, this)
            fragment.show(supportFragmentManager, "content_detail_more_modify")
        } else {
            val fragment =
                ContentMoreReportDialogFragment.newInstance(author, this)
            fragment.show(supportFragmentManager, "content_detail_more_report")
        }
    }

    /**
     * Opening the comment screen in "focus" mode also counts as a related action that dismisses
     * the first-visit tooltip.
     */
    private var onClickTvWrite: View.OnClickListener = View.OnClickListener {
        startComment("focus")
        onToolTipHide()
    }

    private var onClickVComment: View.OnClickListener = View.OnClickListener {
        startComment("write")
    }

    /**
     * Like and bookmark go ahead only for a logged-in user who follows this unit's artist. In
     * every other case onActionCheck has already opened the matching login or follow prompt.
     */
    private var onClickVLike: View.OnClickListener = View.OnClickListener {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            onLike()
        }
    }

    private var onClickVMark: View.OnClickListener = View.OnClickListener {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            onMark()
        }
    }

    /**
     * commentList and commentIdList are parallel lists: index i of the id list is the id of
     * comment i. Every lookup uses indexOf on the id list, so any insert or removal must be made
     * on both lists at the same index.
     */
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentTotalCount: CommentTotalCount
    /**
     * The adapter holds hotContentData and draws its contentList. hotContentIdList runs in
     * parallel, is filled by setHotContentsParsing, and is searched by getArchiveIndex. Removals
     * are made at the same index in both.
     */
    private lateinit var hotContentData: HotContentData
    private lateinit var contentTranslateHot: ContentTranslate
    private lateinit var hotContentIdList: ArrayList<IdAndType>

    /**
     * A fixed 222 dp height is handed to the adapter as holderCustomViewHeight.
     */
    private lateinit var customViewHeight: CustomViewHeight
    private lateinit var mediaList: ArrayList<Media>
    private lateinit var imageUrlList: ArrayList<String>
    private lateinit var artistNameAndIdData: ArtistNameAndIdData

    companion object {
        /**
         * 200 is the namespace sent with topic translation requests and the content type sent to
         * analytics and hot-content parsing. Comment translations pass the literal 201 at their
         * call sites.
         */
        private const val CONTENT_NAMESPACE = 200
        private const val CONTENT_NAMESPACE_COMMENT = 201
    }

    /**
     * Attached to the centre like burst. When the burst ends, the mark flag is set first so that
     * lavComment's listener will not start the mark animation again, and then the mark animation
     * plays.
     */
    private inner class LikeCenterAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            isFirstMarkClick = true
            binding.lavMark.playAnimation()
        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
    }


    // ======================================================================
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 12004, the storage request for saving images, is handled. A grant
        // continues the save that was waiting. A denial where the system would no longer show a
        // rationale (for example after "don't ask again") leads to a toast pointing at app
        // settings.
        if (requestCode == 12004) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionStorageCheckAfter()
            } else {
                // 권한이 거부되었을 때
                val permission = when {
                    // Checks the same permission that permissionStorageCheck asks for on each API
                    // level: media images on 33 and later, read storage on 29 and later, write
                    // storage below that.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> android.Manifest.permission.READ_MEDIA_IMAGES
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> android.Manifest.permission.READ_EXTERNAL_STORAGE
                    else -> android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                }

                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }
    }

    // ======================================================================

    override fun onDestroy() {
        // Teardown order: stop events, drop the presenter's pending work so no callback reaches a
        // dead view, and stop the tooltip animation and the delayed like runnable.
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        binding.clToolTip.animate().cancel()//animation 중지
        likeHandler.removeCallbacks(likeRunnable)
        try {
            // The receiver is only registered once onShare has run, so unregistering can throw.
            // The error is ignored.
            unregisterReceiver(shareReceiver)
        } catch (_: Exception) {
        }
        // After the review hook, stayTimeAdd closes the last stretch before the exit event is
        // built. The exit event is skipped when onData finished the screen without topic data,
        // because data is still uninitialized.
        onReview(this)

        //stay time check
        stayTimeAdd()
        //firebase event send
        if (::data.isInitialized) onResultCheckEvent()

        super.onDestroy()
    }


    /**
     * 전송종료 상태_상세보기 페이지 체류시간
     */
    private fun onResultCheckEvent() {
        //true면 결과발표중
        var isResult = false
        // Uses its own isResult, based only on an endDate already in the past. It does not apply
        // the result.isClosed override or the same-day rules that onDataSet uses.
        if (data.endDate != null) {
            if (data.endDate!!.before(Date())) isResult = true
        }
        // The exit event uses "0" for closed topics and "X" for open ones, the same labels as the
        // page-view event in onDataSet.
        val isResultTF = if (isResult) "0" else "X"
        setFirebaseAnalyticsByPAGE_EXIT_TopicDetail(
            topicId,
            dataType,
            isResultTF,
            topicTalkType.ifEmpty { "none" },
            stayTimeSec, unitId
        )
    }

    /**
     * stay time checking
     */
    override fun onPause() {
        super.onPause()
        //stay time add
        stayTimeAdd()
    }

    /**
     * stay time 추가 메소드
     */
    private fun stayTimeAdd() {
        // Adds whole seconds since the last resume. For example, resuming at 1000 s and pausing at
        // 1090 s adds 90 and moves stayTimeResume to 1090. A later call in onDestroy then adds
        // only the time since that pause. A clock that reads earlier than the resume time adds
        // nothing.
        stayTimePause = System.currentTimeMillis() / 1000
        if (stayTimePause > stayTimeResume) {
            stayTimeSec += stayTimePause - stayTimeResume
        }
        stayTimeResume = stayTimePause
    }

    override fun onResume() {
        super.onResume()
        // Starts a new visible stretch. stayTimeAdd measures from this value.
        stayTimeResume = System.currentTimeMillis().div(1000)
        // The invite dialog is checked on every resume, not just the first time, so it can appear
        // after coming back from another screen.
        if (onInduce()) {
            InviteInduceDialogFragment.newInstance(this).show(supportFragmentManager, "invite_induce")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before start so events posted while the first requests are running are not
        // lost. It is unregistered at the top of onDestroy.
        EventBus.getDefault().register(this)
        start()
    }

    override fun start() {
        onData()
        onClick()

        // The presenter is created after onData and receives this activity as its view. If onData
        // found no topic it has already called finish, and the early return skips every request.
        presenter = TopicTalkDetailPresenter(this).apply { view = this@TopicTalkDetailActivity }
        if (!::data.isInitialized) return
        presenter.topic(unitId, topicId)
        presenter.shareUrl(unitId, contentType, topicId)
        // The flag goes up before the first comment request so commentsNext batches the reply
        // loads it starts.
        isCommentMoreApiCall = true
        presenter.comments(unitId, topicId, "popularity")
        presenter.hotContents(unitId)
    }

    fun onData() {
        // Builds all per-screen state from Hawk and the intent. Everything after the null check
        // needs topic data, so a missing extra only finishes the activity and leaves the lateinit
        // fields unset.
        unitId = Hawk.get("unitId", 0)
        profile = hawkProfile()
        val topicObject: TopicObject? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", TopicObject::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("data") as? TopicObject
        }
        topicObject?.let {
                // The "data" extra must be a TopicTalk. A TopicObject of any other subtype makes
                // this cast throw.
                data = it as TopicTalk
                dataType = intent.getIntExtra("dataType", 21)
                Dlog.e("data: $data")
                // A topic carrying unitId 7 overrides a stored unitId of 3. A topic with 0 keeps
                // the stored value.
                unitId = if (data.unitId > 0) data.unitId else unitId
                artistNameAndIdData = getFirebaseData(unitId)
                topicId = data.topicId
                isSocialLogin = Hawk.get("isSocialLogin", false)
                isPreview = Hawk.get("isPreview", false)
                isLogin = Hawk.get("isLogin", false)
                isHot = intent.getBooleanExtra("isHot", false)
                topicTalk = data

                // These lists and holders are created once and handed to the adapter by reference.
                // Later callbacks change their contents in place instead of replacing them, which
                // keeps the adapter pointing at live data.
                commentList = arrayListOf()
                commentIdList = arrayListOf()
                commentTotalCount = CommentTotalCount(data.commentCount, 0)
                customViewHeight = CustomViewHeight(
                    dp2px(222f, this).toInt()
                )
                hotContentData = HotContentData(
                    arrayListOf<ArchiveData>(),
                    0,
                    0,
                    getString(R.string.str_schedule_hot_content_1)
                )
                hotContentIdList = arrayListOf()
                contentTranslate = ContentTranslate()
                contentTranslateHot = ContentTranslate()

                topicTalkDetailMainAdapter = TopicTalkDetailMainAdapter().apply {
                    holderData = this@TopicTalkDetailActivity.topicTalk
                    holderDataType = dataType
                    holderCommentList = this@TopicTalkDetailActivity.commentList
                    holderProfile = this@TopicTalkDetailActivity.profile
                    holderCommentTotalCount = this@TopicTalkDetailActivity.commentTotalCount
                    holderCustomViewHeight = this@TopicTalkDetailActivity.customViewHeight
                    holderHotContentData = this@TopicTalkDetailActivity.hotContentData
                    holderUnitId = this@TopicTalkDetailActivity.unitId
                    holderContentTranslate = this@TopicTalkDetailActivity.contentTranslate
                    holderContentTranslateHot = this@TopicTalkDetailActivity.contentTranslateHot
                    contentHeaderClickListener = this@TopicTalkDetailActivity
                    topicTalkDetailClickListener = this@TopicTalkDetailActivity
                    commentClickListener = this@TopicTalkDetailActivity
                    hotContentClickListener = this@TopicTalkDetailActivity
                }

                binding.rvMain.apply {
                    adapter = topicTalkDetailMainAdapter
                    layoutManager = LinearLayoutManager(context).apply {
                        orientation = LinearLayoutManager.VERTICAL
                    }
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            // The header divider shows only once the list has been scrolled
                            val visibility = if (recyclerView.computeVerticalScrollOffset() > 0) {
                                View.VISIBLE
                            } else {
                                View.INVISIBLE
                            }
                            binding.vHeaderLine.visibility = visibility
                        }
                    })
                }
                // First pass over the intent data, before any server reply. isFirstApi is still
                // false, so the tooltip and page-view analytics wait for topicNext.
                onDataSet()

                binding.cmtv.listener = this

                // Callers can ask to jump straight into writing a comment. The result comes back
                // through commentDetailActivityLauncher like any other comment edit.
                if (intent.getBooleanExtra("isCommentMove", false)) {
                    Intent(this, CommentDetailActivity::class.java).run {
                        putExtra("contentId", topicId)
                        putExtra("type", "topic")
                        putExtra("commentCount", this@TopicTalkDetailActivity.data.commentCount)
                        putExtra("mode", "write")
                        putExtra("contentSubType", dataType)
                        putExtra("topicTalkType", topicTalkType)
                        commentDetailActivityLauncher.launch(this)
                    }
                }

            } ?: run {
            // Without topic data there is nothing to show
            finish()
        }
    }


    private fun onDataSet() {
        // A topic by a blocked user shows a toast and closes the screen.
        if ((data.author != null) && data.author!!.isBlocked == true) {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            finish()
        }
        topicTalkType = getTalkType(data.subtype).type

        mediaList = ArrayList()
        // Each topic image becomes a Media entry of type "I". detailItemClick, detailItemLongClick
        // and the URL loop below work on this list.
        data.images?.let {
            (data.images as List<Image>).forEachIndexed { _, image ->
                mediaList.add(
                    Media(
                        "I",
                        image,
                        null,
                        null,
                        "",
                        null
                    )
                )
            }
        }
        // Closed state, step one: an endDate before now counts as closed.
        isResult = false
        // 클로즈 DATE 가 있는 경우
        if (data.endDate != null && data.endDate!!.compareTo(Date()) < 0) {
            isResult = true
        }
        // result 가 있으면 마감 여부를 그대로 따른다
        if (data.result != null) {
            // A result object with a non-null isClosed overrides the date check, in either
            // direction.
            if (data.result!!.isClosed != null) {
                isResult = data.result!!.isClosed!!
            }
        }

        if (!isResult) {
            val startDate = Calendar.getInstance()
            if (data.endDate != null) {
                startDate.time = data.endDate!!
                val endDate = Calendar.getInstance()
                // For topics still open, getDateDiffHour between endDate and now is checked. A
                // value from 0 to 3 keeps the topic open. Otherwise the day difference decides: a
                // negative value closes it, and 0 (same day) closes it unless endDate is still
                // later than now. A topic without endDate counts as closed.
                val hour = getDateDiffHour(startDate, endDate)
                // 클로즈 4시간 전인 경우는 클로즈가 아니다..
                if (0L <= hour && hour < 4) {
                    isResult = false
                } else {
                    val diff = getDateDiffDay(startDate, Calendar.getInstance())
                    if (diff <= 0) {
                        if (diff == 0) {
                            // 당일인 경우..
                            val yyyyMMddStartDate = Calendar.getInstance()
                            yyyyMMddStartDate.time = data.endDate!!
                            val yyyyMMddEndDate = Calendar.getInstance()
                            // Calendar.compareTo returns 1 only when endDate is later than now.
                            // Any other result (equal or earlier) closes the topic.
                            val yyyyMMddDiff = yyyyMMddStartDate.compareTo(yyyyMMddEndDate)
                            // 마감 시각이 지금보다 늦지 않은 경우
                            if (yyyyMMddDiff != 1) {
                                isResult = true
                            }
                        } else {
                            isResult = true
                        }
                    }
                }
            } else {
                isResult = true
            }
            // 본인 글이 아니면 툴팁을 보여주기
            if (isFirstApi && !isResult && data.author?.userId != profile.userId && !isShowToolTip) {
                // The tooltip appears only after the first server reply, on an open topic written
                // by someone else, and only while the Hawk flag "isFirstTopicTalkDetail" is still
                // true. onToolTipHide clears that flag, so the tooltip is shown at most until it
                // is dismissed once.
                isShowToolTip =
                    Hawk.get<Boolean>("isFirstTopicTalkDetail", true)
                binding.clToolTip.visibility = if (isShowToolTip) View.VISIBLE else View.GONE
                if (isShowToolTip) {
                    isShowToolTip = true
                    binding.tvMessage.text = getString(R.string.str_tooltip_topic_talk_detail_title)
                    // Animates to full opacity and scale over 500 ms. The end action sets the
                    // final values again so the tooltip stays fully visible after the animation.
                    binding.clToolTip.animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(500)
                        .withEndAction {
                            binding.clToolTip.alpha = 1f
                            binding.clToolTip.scaleX = 1f
                            binding.clToolTip.scaleY = 1f
                        }.start()
                }
            }
        }

        // 좋아요
        binding.ivLike.isSelected = data.myLikeState == 1
        // Liked topics show the static selected icon and hide the Lottie view; unliked ones show
        // the animation. The bookmark icons below follow the same pairing.
        binding.ivLike.visibility = if (data.myLikeState == 1) View.VISIBLE else View.INVISIBLE
        binding.lavLike.visibility = if (data.myLikeState == 1) View.INVISIBLE else View.VISIBLE
        // 좋아요 수
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
        // 댓글 수
        binding.tvCommentCount.text = getNumberComma(data.commentCount.toLong())
        // 보관함
        binding.ivMark.isSelected = data.myPinState == 1
        binding.ivMark.visibility = if (data.myPinState == 1) View.VISIBLE else View.INVISIBLE
        binding.lavMark.visibility = if (data.myPinState == 1) View.INVISIBLE else View.VISIBLE

        // Redraws the whole list because the header, images and comment total may all have changed
        // with new topic data.
        topicTalkDetailMainAdapter.notifyDataSetChanged()

        isAllVisible = false

        // Counts usable images. A second URL sets isAllVisible. For example, two images produce
        // index 2 and enable "save all", while one image leaves it false.
        var index = 0
        imageUrlList = ArrayList()
        mediaList.forEach { item ->
            if (item.mediaType == "I") {
                if (item.image != null) {
                    // A non-empty path is used as is. Otherwise the URL is built from the file-URL
                    // string resource plus fileId. An image with neither still adds an empty
                    // string.
                    val url = if (item.image?.path.isNullOrEmpty()) {
                        if (item.image?.fileId != null) {
                            "${getString(R.string.url_image_file)}${item.image?.fileId}"
                        } else {
                            ""
                        }
                    } else {
                        item.image?.path!!
                    }
                    imageUrlList.add(url)
                    index++
                    if (index > 1) {
                        isAllVisible = true
                    }
                }
            }
        }

        // The page-view events are sent once per screen, after the first server reply, with "0"
        // for closed and "X" for open.
        if (!isFirebaseEventSend && isFirstApi) {
            setFirebaseAnalyticsByPAGE_TopicDetail(
                dataType,
                topicId,
                if (isResult) "0" else "X",
                topicTalkType
                    .ifEmpty { "none" },
                intent.getStringExtra("where") ?: "",
                unitId
            )
            if (isResult) {
                setFirebaseAnalyticsByPAGE_TopicDetailForTALK_Closed(
                    topicId,
                    unitId
                )
            } else {
                setFirebaseAnalyticsByPAGE_TopicDetailForTALK(
                    topicId,
                    unitId
                )
            }
            isFirebaseEventSend = true
        }

    }

    /**
     * Binds the header buttons and the animation chain: the like animation ends into the comment
     * animation, and the comment animation ends into the mark animation unless the topic is
     * already pinned or the user tapped mark.
     */
    private fun onClick() {

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivTranslate.setOnBlockShortClick(listener = onClickIvTranslate)

        binding.ivShare.setOnBlockClick(listener = onClickIvShare)

        binding.ivMore.setOnBlockClick(listener = onClickIvMore)

        binding.tvWrite.setOnBlockClick(listener = onClickTvWrite)

        binding.vLike.setOnBlockClick(listener = onClickVLike)

        binding.vComment.setOnBlockClick(listener = onClickVComment)

        binding.vMark.setOnBlockClick(listener = onClickVMark)

        binding.lavLike.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.lavComment.playAnimation()
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
        })

        binding.lavComment.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Stops the chain at the comment animation when the topic is pinned or the mark
                // flag is already set.
                if (!(data.myPinState == 1 || isFirstMarkClick)) {
                    binding.lavMark.playAnimation()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
        })

        binding.lavLikeCenter.addAnimatorListener(LikeCenterAnimatorListener())

        // Tapping the tooltip itself records "tapTooltip" as the close reason.
        binding.tvMessage.setOnClickListener {
            isTapTooltip = true
            onToolTipHide()
        }

    }

    /**
     * Sends the share URL as plain text through the system chooser. A broadcast PendingIntent,
     * matched by intentFilter, reports which app the user picked to shareReceiver.
     */
    private fun onShare() {
        if (shareUrl.isNotEmpty()) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)

            val customIntent =
                Intent("com.my.app.CHOOSER_ACTION1025").setPackage(packageName)
            // From Android 12 (API 31) a PendingIntent must declare its mutability, so
            // FLAG_MUTABLE is added there for the chooser to add the picked app. FLAG_UPDATE_CURRENT
            // makes the fixed request code reuse one PendingIntent and refresh its extras.
            val flag =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            val intentSender = PendingIntent.getBroadcast(
                this,
                1025,
                customIntent,
                flag
            )

            startActivity(
                Intent.createChooser(
                    sendIntent,
                    "Blip",
                    intentSender.intentSender
                )
            )

            // Unregistering first, with failures ignored, keeps a single registration no matter
            // how often share is tapped. The receiver is unregistered again in onDestroy.
            runCatching { unregisterReceiver(shareReceiver) }
            ContextCompat.registerReceiver(this, shareReceiver, intentFilter, 4)

        } else {
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /**
     * Updates the screen first: it flips the icon and changes the count straight away. For
     * example, 10 likes and not liked becomes 11 and liked. contentLikeNext later replaces both
     * values with the server's.
     */
    private fun onLike() {
        binding.ivLike.isSelected = !binding.ivLike.isSelected
        val isChecked = binding.ivLike.isSelected
        // model data update
        data.myLikeState = if (isChecked) 1 else 0
        data.likeCount = if (isChecked) data.likeCount + 1 else data.likeCount - 1
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
        // server update
        if (data.myLikeState == 1) {
            presenter.contentLike(unitId, data.topicId)
            // firebase
            setFirebaseAnalyticsByLike(contentType, dataType, -1, data.topicId, -1, "like", "detail", topicTalkType.ifEmpty { "none" }, unitId = unitId)
        } else {
            presenter.contentLikeCancel(unitId, data.topicId)
            // firebase
            setFirebaseAnalyticsByLike(contentType, dataType, -1, data.topicId, -1, "unlike", "detail", topicTalkType.ifEmpty { "none" }, unitId = unitId)
        }

        // Once the user has tapped like, likeRunnable no longer replays the like hint.
        isFirstLikeClick = true
        // ui update
        if (binding.lavLike.isAnimating) {
            // If the like hint is still playing it is cut short and the chain moves on to the
            // comment animation.
            binding.lavLike.cancelAnimation()
            binding.lavComment.playAnimation()
        }
        binding.ivLike.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE // false 동안만 off
        binding.lavLike.visibility = if (isChecked) View.INVISIBLE else View.VISIBLE // false 동안만 on
        if (isChecked) {
            // Only liking plays the centre burst. Its listener then sets isFirstMarkClick and
            // plays the mark animation.
            binding.lavLikeCenter.playAnimation()
        }
    }

    private fun onContentLikeFirst() {
        if (Hawk.get("isFirstContentLike", true)) {
            Hawk.put("isFirstContentLike", false)
            val dialog = ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            dialog.show(supportFragmentManager, "contentLikeFirst")
        }
    }

    /**
     * Classifies the user before any protected action and, when isNextStep is true, opens the
     * matching prompt. Guests and preview users get the login dialog, social-login users get the
     * follow-artist dialog, and members who do not follow this unit's artist are sent to
     * RegitActivity with a deep link back to this topic. Only members who follow the artist get
     * ACTION_OK.
     */
    private fun onActionCheck(isNextStep: Boolean = true): Int {
        val commentInputType: Int  // 1: 아티스트 팔로우 다이얼로그, 2: 로그인 다이얼로그, 3: 아티스트 팔로우 가입 화면, 4: 정상
        if (isPreview || !isLogin) { // 비회원
            if (isPreview) { // 비회원
                if (isNextStep) {
                    val dialog = CenterLoginOtherDialogFragment.newInstance(this)
                    dialog.show(supportFragmentManager, "login_other_simple")
                }
                commentInputType = ActionConstants.ACTION_PREVIEW
            } else { // 소셜 로그인 비회원
                if (isSocialLogin) { // 아티스트 팔로우 유도.
                    if (isNextStep) {
                        val dialog = CenterFollowArtistDialogFragment.newInstance(this)
                        dialog.show(supportFragmentManager, "follow_artist")
                    }
                    commentInputType = ActionConstants.ACTION_GO_FOLLOW
                } else {
                    if (isNextStep) {
                        val dialog = CenterLoginOtherDialogFragment.newInstance(this)
                        dialog.show(supportFragmentManager, "login_other_simple")
                    }
                    commentInputType = ActionConstants.ACTION_PREVIEW
                }
            }
        } else {  // 회원
            if (!isMyArtist(unitId)) {// 아티스트 팔로우 여부의 차이 (회원 && 비회원 아티스트 팔로우)
                if (isNextStep) { // 아티스트 팔로우 유도.
                    val intent = Intent(this, RegitActivity::class.java)
                    intent.putExtra("type", "3")
                    intent.putExtra("deepLinkUnitId", unitId)
                    // The deep link brings the user back to this topic in this unit after the
                    // follow flow.
                    val scheme = getString(R.string.str_app_scheme) + "://home/topic?unitId=$unitId&id=${data.topicId}"
                    intent.putExtra("deepLinkUri", scheme)
                    startActivity(intent)
                }
                commentInputType = ActionConstants.ACTION_NOT_FOLLOWER
            } else {
                commentInputType = ActionConstants.ACTION_OK// 정상
            }
        }
        return commentInputType
    }

    /**
     * Updates the bookmark icon and pin state on screen before the server call. The mark and
     * cancel analytics mirror the like ones, and contentMarkNext later sets myPinState from the
     * server.
     */
    private fun onMark() {
        binding.ivMark.isSelected = !binding.ivMark.isSelected
        val isChecked = binding.ivMark.isSelected

        // model update
        // server update
        data.myPinState = if (isChecked) 1 else 0
        if (data.myPinState == 1) {
            presenter.contentMark(unitId, data.topicId)
            setFirebaseAnalyticsByArchive(contentType, dataType, -1, data.topicId, "archive", "detail", topicTalkType.ifEmpty { "none" }, unitId = unitId)
        } else {
            presenter.contentMarkCancel(unitId, data.topicId)
            setFirebaseAnalyticsByArchive(contentType, dataType, -1, data.topicId, "unarchive", "detail", topicTalkType.ifEmpty { "none" }, unitId = unitId)
        }
        isFirstMarkClick = true

        // ui update
        if (binding.lavMark.isAnimating) {
            // Stops a mark hint that is still running so it cannot override the new state.
            binding.lavMark.cancelAnimation()
        }
        binding.ivMark.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE // false 동안만 off
        binding.lavMark.visibility = if (isChecked) View.INVISIBLE else View.VISIBLE // false 동안만 on
        if (isChecked) {
            binding.lavMark.visibility = View.INVISIBLE
        }
    }


    /**
     * Passes isNextStep = false, so users who are not allowed to save get no prompt and the tap
     * just does nothing. When the per-version permission is missing, PermissionActivity is opened
     * first and topicTalkDetailPermission continues the flow.
     */
    private fun permissionStorageCheck() {
        if (onActionCheck(false) == ActionConstants.ACTION_OK) {
            val permission =
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Manifest.permission.READ_EXTERNAL_STORAGE
                    else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
            val filter = ContextCompat.checkSelfPermission(this, permission)
            if (filter != PackageManager.PERMISSION_GRANTED) {
                var intent = Intent(this, PermissionActivity::class.java)
                topicTalkDetailPermission.launch(intent)
            } else {
                permissionStorageCheckAfter()
            }
        }
    }

    /**
     * Runs the download off the main thread because getImageDownload blocks on Glide. The
     * single-image case wraps imageUrl in a one-item list.
     */
    private fun permissionStorageCheckAfter() {
        if (permissionType == 0) {
            var imageUrlListTemp = ArrayList<String>()
            imageUrlListTemp.add(imageUrl)
            Thread { getImageDownload(imageUrlListTemp) }.start()
            // firebase log
            setFirebaseAnalyticsBySHEET_SaveImage("saveImage", "topicDetail", topicId, unitId)
            setFirebaseAnalyticsBySaveImage("longPress", "topicDetail", topicId, unitId)
        } else {
            Thread { getImageDownload(imageUrlList) }.start()
            // firebase log
            setFirebaseAnalyticsBySHEET_SaveImage("saveAllImages", "topicDetail", topicId, unitId)
            setFirebaseAnalyticsBySaveAllImages("longPress", "topicDetail", topicId, unitId)
        }
    }

    private fun onImageSaveDialog() {
        val dialog = ImageDownloadDialogFragment.newInstance(isAllVisible, this)
        dialog.show(supportFragmentManager, "download")
    }

    override fun imageSaveClick() {
        permissionType = 0
        permissionStorageCheck()
    }

    override fun imageSaveAllClick() {
        permissionType = 1
        permissionStorageCheck()
    }

    /**
     * Downloads each URL through Glide's download-only request with a 60 s timeout, waiting on
     * each future in turn, and stores the file with its detected extension. Each URL has its own
     * try block, so one failure does not stop the rest. savedCount tells the final toast whether
     * every file was saved.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        val iterator = imageUrlList.iterator()
        var savedCount = 0
        while (iterator.hasNext()) {
            val url = iterator.next()
            try {
                val futureTarget = GlideApp.with(this).downloadOnly().load(url).timeout(60000).submit()
                val file = futureTarget.get()
                val mimeType = file.getFile2MimeType()
                downloadFileStorage(this, file, ".$mimeType")
                savedCount++
            } catch (ee: ExecutionException) {
                ee.printStackTrace()
                Dlog.e("ExecutionException")
            } catch (ee: InterruptedException) {
                ee.printStackTrace()
                Dlog.e("InterruptedException")
            } catch (ee: IOException) {
                ee.printStackTrace()
                Dlog.e("IOException")
            } catch (e: Exception) {
                e.printStackTrace()
                Dlog.e("Exception: " + e)
            }
        }
        // The toast is posted back to the UI thread; an error toast is shown if any download failed.
        // The "all" message needs both isAllVisible and more than one URL, so a one-item list gets
        // the single-image message.
        runOnUiThread {
            if (savedCount < imageUrlList.size) onToastCustom(getString(R.string.str_common_error_1))
            else if (isAllVisible && imageUrlList.size > 1) onToastCustom(getString(R.string.str_main_toast_image_save_all))
            else onToastCustom(getString(R.string.str_main_toast_image_save))
        }
    }

    /**
     * Cancelling the save sheet is only reported to analytics.
     */
    override fun imageSaveCancelClick() {
        // firebase log
        setFirebaseAnalyticsBySHEET_SaveImage("cancel", "topicDetail", topicId, unitId)
    }


    /**
     * Handles the topic reply. It resets translation, because the text may have changed, parses
     * the item, copies the visible fields into the adapter's topicTalk, runs onDataSet as the
     * first server pass, starts the hint animation after 1 s, and tells other screens about the
     * new state.
     */
    override fun topicNext(data: TopicsData) {
        isTranslateSuccess = false
        contentTranslate.isTranslate = false
        binding.ivTranslate.isSelected = false

        // Runs before the cast so the item is ready as a TopicTalk.
        getTopicParsing(data)
        this.data = data.item as TopicTalk

        topicTalk.author = this.data.author
        topicTalk.regDate = this.data.regDate
        topicTalk.title = this.data.title
        topicTalk.content = this.data.content
        topicTalk.result?.totalRespondents = this.data.result?.totalRespondents
        topicTalk.images = this.data.images
        topicTalk.endDate = this.data.endDate

        isFirstApi = true
        onDataSet()
        if (isFirstApi) {
            likeHandler.postDelayed(likeRunnable, 1000)
        }

        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data))

        // View counts are reported only for logged-in followers of the artist. contentViewNext
        // ignores the reply.
        if (isLogin && isMyArtist(unitId)) {
            presenter.contentView(unitId, topicId)
        }

        // commentTotalCount is the adapter's holder, so changing its count and calling the
        // dedicated notify updates the comment header without rebuilding the list.
        commentTotalCount.count = this.data.commentCount
        topicTalkDetailMainAdapter.onNotifyCommentItemCommentTotalCount()
    }

    /**
     * Keeps the previous URL when the reply has none.
     */
    override fun shareUrlNext(data: ShareData) {
        data.url?.let { shareUrl = it }
    }

    /**
     * Replaces the comment preview in place in the shared lists. Each shown comment with replies
     * then gets a reply request through commentItemMoreClick. For example, five comments, two of
     * them with replies, set commentMoreCount to 2, and the comment item is redrawn when the
     * second reply response arrives.
     */
    override fun commentsNext(dataList: ArrayList<Comments>) {
        commentList.clear()
        commentIdList.clear()

        val commentParsing = getCommentParsing(dataList, commentIdList, unitId, "topic", topicId)

        // Only the first five comments are shown in the detail preview
        val list = ArrayList<Comments>()
        for (i in 0 until minOf(commentParsing.dataList.size, 5)) {
            list.add(commentParsing.dataList[i] as Comments)
        }

        commentList.addAll(list)
        commentIdList.addAll(commentParsing.idList)
        // The local count restarts from the topic's total each time comments are reloaded.
        commentCount = this.data.commentCount

        // Load replies for every shown comment that has children
        commentMoreCount = 0
        for (comments in list) {
            if (comments.childCount > 0) {
                commentMoreCount++
                commentItemMoreClick(comments.commentId)
            }
        }

        if (commentMoreCount == 0) {
            // No reply requests were started, so the comment item is redrawn right away instead of
            // waiting for commentsChildrenNext.
            topicTalkDetailMainAdapter.notifyItemChanged(2)
        }
    }

    /**
     * Builds the recommendation block from one shuffled random pick per kind, which gives at most
     * eight items (1 + 1 + 3 + 3). For example, 4 collections, no topics, 5 fan logs and 2 radars
     * give 1 + 0 + 3 + 2 = 6 items. The current topic's id is passed to the parser with topicId.
     */
    override fun hotContentsNext(dataList: ArrayList<ArchiveData>) {
        hotContentData.contentList.clear()
        hotContentIdList.clear()

        val collectionList = ArrayList<CollectionsData>()
        val topicList = ArrayList<TopicsData>()
        val radarList = ArrayList<RadarsData>()
        val fanLogList = ArrayList<FanLogData>()
        getHotContentsParsing(dataList, contentType, topicId, collectionList, topicList, radarList, fanLogList)

        Collections.shuffle(collectionList)
        Collections.shuffle(topicList)
        Collections.shuffle(radarList)
        Collections.shuffle(fanLogList)

        // Mix one collection, one topic, up to three fan logs and up to three radars
        if (collectionList.size > 0) {
            // ArchiveData type codes 100, 200, 300 and 700 wrap collections, topics, radars and
            // fan logs respectively. The translate and remove handlers branch on the same codes.
            hotContentData.contentList.add(ArchiveData(100, collectionList[0]))
        }
        if (topicList.size > 0) {
            hotContentData.contentList.add(ArchiveData(200, topicList[0]))
        }
        for (fanLog in fanLogList.take(3)) {
            hotContentData.contentList.add(ArchiveData(700, fanLog))
        }
        for (radar in radarList.take(3)) {
            hotContentData.contentList.add(ArchiveData(300, radar))
        }

        Collections.shuffle(hotContentData.contentList)
        // After the final shuffle, the parallel id list is rebuilt in the same order, so
        // getArchiveIndex positions match contentList.
        setHotContentsParsing(hotContentData.contentList, hotContentIdList, unitId)
        topicTalkDetailMainAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the values set on screen with the server's. Only the selected state and the count
     * are refreshed here; the icon visibility set by onLike stays.
     */
    override fun contentLikeNext(data: ContentLikeData, topicId: Long) {
        this.data.myLikeState = data.myLikeState
        this.data.likeCount = data.likeCount
        
        binding.ivLike.isSelected = data.myLikeState != 0
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
        
        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data))
    }

    /**
     * Runs once per screen, and only if the tooltip was shown. It clears the Hawk flag so the
     * tooltip never returns, fades it out over 500 ms, and reports why it closed.
     */
    private fun onToolTipHide() {
        if (!isCloseToolTip && isShowToolTip) {
            isCloseToolTip = true
            Hawk.put("isFirstTopicTalkDetail", false)
            binding.clToolTip.isVisibleAnimation(false, 500)

            setFirebaseAnalyticsByTooltipClosed(
                "detailJoinTopicTALK",
                if(isTapTooltip) "tapTooltip" else "relatedAction",
                unitId
            )
        }
    }

    /**
     * Syncs the pin state from the server and posts three events: the full topic, a pin list
     * refresh, and a mark change that onTopicDetailMarkEvent on this screen also receives. A fresh
     * pin also shows the archive notice in cmtv.
     */
    override fun contentMarkNext(markData: ContentMarkData, topicId: Long) {
        data.apply {
            myPinState = markData.myPinState
        }
        binding.ivMark.isSelected = markData.myPinState != 0
        EventBus.getDefault().post(TopicDetailEvent(dataType, data))
        EventBus.getDefault().post(PinRefreshEvent())
        EventBus.getDefault().post(TopicDetailMarkEvent(dataType, topicId, data.myPinState))

        if (data.myPinState == 1) {
            binding.cmtv.onContentMarkVisible("TOPIC")
        }
    }

    /**
     * After the server confirms the delete, other screens are told to drop this topic and the
     * screen closes.
     */
    override fun deleteNext(data: MessageData) {
        onToastCustom(getString(R.string.str_common_content_delete))
        EventBus.getDefault().post(TopicRemoveEvent(this.topicId, unitId))
        finish()
    }

    /**
     * Appends the first page of replies to its parent, stores the next-page path, and sets
     * endPosition to all loaded replies. During a batched load it only counts down and redraws the
     * comment item at zero. Otherwise only the parent's row changes. A parent that has since been
     * removed from the list is ignored.
     */
    override fun commentsChildrenNext(dataList: ArrayList<Comments>, paging: Paging?, commentId: Long) {
        val pagingData = getPaging(paging)
        val index = commentIdList.indexOf(commentId)
        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")
            getCommentChildParsing(dataList, data.commentIdList, unitId, "topic", topicId).apply {
                data.commentList.addAll(this.dataList)
                data.commentIdList.addAll(idList)
            }
            data.nextPath = pagingData
            data.endPosition = data.commentList.size

            if (isCommentMoreApiCall) {
                commentMoreCount--
                if (commentMoreCount <= 0) {
                    isCommentMoreApiCall = false
                    topicTalkDetailMainAdapter.notifyItemChanged(2)
                }
            } else {
                topicTalkDetailMainAdapter.onNotifyCommentItemChange(index)
            }
        }
    }

    /**
     * Appends a further page to the parent and shows all loaded replies. Unlike the first page it
     * never takes part in the batch count.
     */
    override fun commentsChildrenLoadMoreNext(dataList: ArrayList<Comments>,
        paging: Paging?,
        commentId: Long) {
        val pagingData = getPaging(paging)
        val index = commentIdList.indexOf(commentId)
        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")
            data.nextPath = pagingData
            getCommentChildParsing(dataList, data.commentIdList, unitId, "topic", topicId).apply {
                data.commentList.addAll(this.dataList)
                data.commentIdList.addAll(idList)
            }
            data.endPosition = data.commentList.size

            topicTalkDetailMainAdapter.onNotifyCommentItemChange(index)
        }
    }

    override fun totalRespondentsNext(data: TotalRespondentsData?) { val data = data!!
        this.data.result?.totalRespondents = data.count
        // Copies the count into topicTalk as well, because that is the object the header at
        // position 0 draws.
        topicTalk.result?.totalRespondents = this.data.result?.totalRespondents
        topicTalkDetailMainAdapter.notifyItemChanged(0)
        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data))
    }

    /**
     * The comment item was already removed from the lists in confirmDeleteClick, so here only the
     * adapter's comment visibility refresh runs.
     */
    override fun deleteCommentNext(data: MessageData) {
        onToastCustom(data.message)
        topicTalkDetailMainAdapter.onNotifyCommentItemCommentVisible()
    }

    /**
     * Blocking the topic's author closes the screen. BlockUserEvent lets other screens hide that
     * user's content too.
     */
    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        onToastCustom(getString(R.string.str_block_user_toast).format(nickname))
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
        finish()
    }

    override fun contentTranslateDetailNext(dataList: ArrayList<String>) {
        loading(false)

        // Index 0 is the title and index 1 the content, in the same order onClickIvTranslate added
        // them. A reply with a single entry leaves contentTranslate unchanged.
        dataList.forEachIndexed { index, _ ->
            when (index) {
                0 -> topicTalk.titleTranslate = dataList[0]
                1 -> topicTalk.contentTranslate = dataList[1]
            }
        }

        isTranslateSuccess = true
        contentTranslate.isTranslate = true
        topicTalkDetailMainAdapter.notifyDataSetChanged()
        binding.ivTranslate.isSelected = contentTranslate.isTranslate
    }

    /**
     * Routes comment translations by parentId. A positive parent means a reply, found inside its
     * parent's lists, and the parent row is redrawn. Otherwise a top-level comment is found by its
     * own id. The language code is stored so commentItemTranslateClick can reuse the text only
     * while the user's language is unchanged.
     */
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>,
        langCode: String,
        parentId: Long) {
        loading(false)
        dataList.forEachIndexed { index, data ->
            val message = data.text

            if (message.isNotEmpty()) {
                val contentId = data.contentId

                if (parentId > 0) {
                    val pos = commentIdList.indexOf(parentId)
                    if (pos != -1) {
                        val parentData = commentList[pos]
                        Dlog.e("parentData: $parentData")
                        val childPos = parentData.commentIdList.indexOf(contentId)
                        if (childPos != -1) {
                            val childData = parentData.commentList[childPos]
                            childData.messageTranslate = message
                            childData.isTranslateSuccess = true
                            childData.isTranslate = true
                            childData.translateCode = langCode
                            // the parent comment item holds the reply list, so it is the one refreshed
                            topicTalkDetailMainAdapter.onNotifyCommentItemChange(pos)
                        }
                    }
                } else {
                    val pos = commentIdList.indexOf(contentId)
                    if (pos != -1) {
                        val commentData = commentList[pos]
                        commentData.messageTranslate = message
                        commentData.isTranslateSuccess = true
                        commentData.isTranslate = true
                        commentData.translateCode = langCode
                        topicTalkDetailMainAdapter.onNotifyCommentItemChange(pos)
                    }
                }
            }
        }
    }



    /**
     * Writes each returned text into the recommended item it belongs to, picked by namespace and
     * content id. Marks the whole block as translated and redraws item 3. The namespace codes
     * match the groups built in hotContentItemTranslateClick.
     */
    override fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>) {

        loading(false)

        if (dataList.isNotEmpty()) {

            for (item in dataList) {

                val namespace = item.namespace

                when (namespace) {
                    100 -> {
                        val contentId = item.contentId
                        val index = getArchiveIndex(contentId, hotContentIdList, "collection")
                        val data = (hotContentData.contentList[index].item as CollectionsData)

                        Dlog.e("data: $data")
                        data.titleTranslate = item.text
                    }

                    200 -> {
                        val contentId = item.contentId
                        val index = getArchiveIndex(contentId, hotContentIdList, "topic")
                        val data = (hotContentData.contentList[index].item as TopicsData)

                        Dlog.e("data: $data")

                        when (data.type) {
                            10 -> (data.item as TopicAOrB).titleTranslate = item.text
                            20 -> (data.item as TopicPoll).titleTranslate = item.text
                            21 -> (data.item as TopicTalk).titleTranslate = item.text
                        }
                    }

                    300 -> {
                        val contentId = item.contentId
                        val index = getArchiveIndex(contentId, hotContentIdList, "radar")
                        val data = (hotContentData.contentList[index].item as RadarsData)

                        Dlog.e("data: $data")

                        val title = data.title
                        val contents = data.content

                        // Mirrors the request side: a radar with a title had its title sent,
                        // otherwise its content.
                        if (title.isNotEmpty()) {

                            data.titleTranslate = item.text

                        } else if (contents.isNotEmpty()) {
                            data.contentTranslate = item.text
                        }
                    }

                    700 -> {
                        val contentId = item.contentId
                        val index = getArchiveIndex(contentId, hotContentIdList, "fanLog")
                        val data = (hotContentData.contentList[index].item as FanLogData)

                        Dlog.e("data: $data")
                        data.contentsTranslate = item.text
                    }
                }
            }

            isTranslateHotSuccess = true
            contentTranslateHot.isTranslate = true

            topicTalkDetailMainAdapter.notifyItemChanged(3)
        }
    }

    /**
     * Follow and unfollow replies set the author's following flag locally and post
     * FollowStateEvent. onFollowStateEvent on this screen receives the same event.
     */
    override fun followNext(data: MessageData, userId: String, unitId: Int) {

        this.data.author?.isUserFollowing = true
        onToastCustom(getString(R.string.str_follow_user_ok_message))

        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }

    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {

        this.data.author?.isUserFollowing = false
        onToastCustom(getString(R.string.str_follow_user_cancel_message))

        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    /**
     * Updates the following flag from the fetched profile and then opens the report menu, so the
     * menu shows the current follow state.
     */
    override fun profileNext(data: ProfileData) {
        if (data.profile != null) {
            this.data.author?.isUserFollowing = data.isUserFollowing
            val dialogFragment = ContentMoreReportDialogFragment.newInstance(this.data.author, this)
            dialogFragment.show(supportFragmentManager, "content_detail_more_report")
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    /**
     * Follow errors only show the server message. Code 409 is followed by the success or cancel
     * message that matches isUserFollowing. For every other error the message is shown and the
     * screen closes. Codes 401, 465 and 466 restart the app at SplashActivity and clear the task's
     * activities.
     */
    override fun error(data: ErrorData, type : ErrorType) {

        if (type.type == "follow") {

            loading(false)
            onToastCustom(data.message)

            if (data.code == 409) {
                onToastCustom(getString(if (type.isUserFollowing) R.string.str_follow_user_ok_message else R.string.str_follow_user_cancel_message))
            }

        } else {

            loading(false)
            onToastCustom(data.message)

            when (data.code) {
                401, 465 -> {
                    startActivity(Intent(this, SplashActivity::class.java))
                    finishAffinity()
                }
                466 -> {
                    startActivity(Intent(this, SplashActivity::class.java))
                    finishAffinity()
                }
                500 -> {
                    finish()
                }
                else -> {
                    finish()
                }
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

    override fun shareClick(contentId: Long) {
        onShare()
    }

    /**
     * Decides whether the topic may be edited. Restricted users get the report-accumulation dialog
     * or the block dialog. Closed topics and topics that already have comments in the preview only
     * get an info dialog. Otherwise TopicTalkWriteActivity opens in mode "2" with the current
     * data.
     */
    override fun modifyClick(contentId: Long) {
        val blockData : BlockData = Hawk.get("blockData", BlockData(null))

        if (blockData.blockDataCheck()) {

            val reason : String = blockData.limitation?.reason ?: ""

            if (reason == "accumulation_report") {
                val dialogFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialogFragment.isCancelable = false
                dialogFragment.show(supportFragmentManager, "user_report")
            } else {
                // The block dialog appears only for a block start time the user has not yet
                // confirmed. confirmClick(startTime, isCheck) stores that time under
                // "blockStartTime" plus the user id, after which a toast is shown instead.
                val blockStartTime : String = Hawk.get("blockStartTime" + profile.userId, "")
                val limitationStartTime = if(null == blockData.limitation) "" else blockData.limitation?.startTime?:""

                if (blockStartTime != limitationStartTime) {
                    val dialogFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialogFragment.isCancelable = false
                    dialogFragment.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            if (isResult) {

                val warningTxt = getString(R.string.str_topic_detail_modify_warning)

                val dialogFragment = CenterInfoDialogFragment.newInstance(warningTxt)
                dialogFragment.show(supportFragmentManager, "info")

            } else if (commentList.size > 0) {

                val warningTxt = getString(R.string.str_topic_detail_vote_warning)

                val dialogFragment = CenterInfoDialogFragment.newInstance(warningTxt)
                dialogFragment.show(supportFragmentManager, "info")

            } else {

                val intent = Intent(this, TopicTalkWriteActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("data", data)
                intent.putExtra("dataType", dataType)

                startActivity(intent)
            }
        }
    }

    /**
     * Only asks for confirmation. confirmClick(contentId) sends the delete and deleteNext closes
     * the screen.
     */
    override fun deleteClick(contentId: Long) {

        val dialogFragment = CenterContentDeleteDialogFragment.newInstance(this)
        dialogFragment.show(supportFragmentManager, "content_delete")
    }

    /**
     * Reporting the topic needs a member who follows the artist and is not under a restriction. A
     * restriction is handled the same way as in modifyClick.
     */
    override fun reportClick( contentId: Long) {
        //블럭
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            val blockData: BlockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    CenterUserReportDialogFragment.newInstance(profile.userId)
                            .apply { isCancelable = false }
                            .show(supportFragmentManager, "user_report")
                } else {
                    val previousBlockTime: String =
                        Hawk.get("blockStartTime" + profile.userId, "")
                    val limitationStartTime = blockData.limitation?.startTime ?: ""
                    if (previousBlockTime != limitationStartTime) {
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                                .apply { isCancelable = false }
                                .show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                startActivity(Intent(this, ReportActivity::class.java).apply {
                    putExtra("id", this@TopicTalkDetailActivity.data.topicId)
                    putExtra("type", "topic")
                    putExtra("contentSubType", dataType)
                    putExtra("topicTalkType", topicTalkType)
                    putExtra("unitId", unitId) //chosen unit id extra에 추가
                })
            }
        }
    }

    /**
     * Sends unfollow when the author is currently followed and follow otherwise. The reply arrives
     * in followNext or unFollowNext.
     */
    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId : Long) {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            val blockData: BlockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    CenterUserReportDialogFragment.newInstance(profile.userId)
                            .apply { isCancelable = false }
                            .show(supportFragmentManager, "user_report")
                } else {
                    val previousBlockTime: String =
                        Hawk.get("blockStartTime" + profile.userId, "")
                    val limitationStartTime = blockData.limitation?.startTime ?: ""
                    if (previousBlockTime != limitationStartTime) {
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                                .apply { isCancelable = false }
                                .show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
            if (isUserFollowing){
                presenter.unFollow(unitId, author.userId) //unfollow function
            } else {
                presenter.follow(unitId, author.userId) //follow function
            }
            }
        }
    }

    override fun userReportClick( contentId: Long) {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            val blockData: BlockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    CenterUserReportDialogFragment.newInstance(profile.userId)
                            .apply { isCancelable = false }
                            .show(supportFragmentManager, "user_report")
                } else {
                    val previousBlockTime: String =
                        Hawk.get("blockStartTime" + profile.userId, "")
                    val limitationStartTime = blockData.limitation?.startTime ?: ""
                    if (previousBlockTime != limitationStartTime) {
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                                .apply { isCancelable = false }
                                .show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                startActivity(Intent(this, ReportUserActivity::class.java).apply {
                    putExtra("id", this@TopicTalkDetailActivity.data.topicId)
                    putExtra("type", "topic")
                    putExtra("userId", this@TopicTalkDetailActivity.data.author?.userId ?: "")
                    putExtra("nickname", this@TopicTalkDetailActivity.data.author?.nicknameLtr ?: "")
                    putExtra("contentSubType", dataType)
                    putExtra("topicTalkType", topicTalkType)
                    putExtra("unitId", unitId) //chosen unit id extra에 추가
                })
            }
        }
    }

    /**
     * Opens the confirmation with the topic author's nickname. userBlockConfirmClick then blocks
     * data.author, not the passed profile.
     */
    override fun userBlockClick( author: Profile) {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            CenterUserBlockConfirmDialogFragment.newInstance(data.author?.nicknameLtr ?: "", this)
                    .show(supportFragmentManager, "user_report")
        }
    }

    override fun confirmClick( contentId: Long) {
        presenter.delete(unitId, topicId)
    }

    /**
     * Official accounts open the notice screen. Other authors open their fan log, unless they are
     * blocked.
     */
    override fun profileItemClick(author: Profile) {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            if (author.isOfficial == true) {
                startActivity(Intent(this, NoticeActivity::class.java))
            } else {
                if (author.isBlocked != true) {
                    val intent = Intent(this, FanLogContainActivity::class.java)
                    intent.putExtra(
                        "data", bundleOf(
                            "userProfile" to author,
                            "where" to "topicDetail",
                            "unitId" to unitId
                        )
                    )
                    startActivity(intent)
                } else {
                    onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                }
            }
        }
    }

    /**
     * Opens the image viewer at the tapped position with the whole media list and share data.
     * Positions beyond the list are ignored.
     */
    override fun detailItemClick(position: Int) {
        if (mediaList.size > position) {
            val intent = Intent(this, TopicTalkImageAllActivity::class.java)
            intent.putExtra("mediaList", mediaList)
            // type "1" only when the third item is picked from a list that does not hold exactly three
            intent.putExtra("type", if (position == 2) { if (mediaList.size == 3) { "2" } else { "1" } } else { "2" })
            intent.putExtra("position", position)
            intent.putExtra("contentType", "topicMediaDetail")
            intent.putExtra("shareUrl", shareUrl)
            intent.putExtra("contentId", data.topicId)
            intent.putExtra("topicTalkType", topicTalkType)
            intent.putExtra("unitId", unitId)
            startActivity(intent)
        }
    }

    /**
     * A long press stores the image URL, built the same way as in onDataSet, and opens the save
     * sheet. An image with neither path nor fileId does nothing.
     */
    override fun detailItemLongClick(position: Int) {
        if (mediaList.size > position) {
            val image = mediaList[position].image
            Dlog.e("image: $image")
            image?.apply {
                if (!path.isNullOrEmpty()) {
                    imageUrl = path!!
                    onImageSaveDialog()
                } else if (fileId != null) {
                    imageUrl = getString(R.string.url_image_file) + fileId
                    onImageSaveDialog()
                }
            }
        }
    }

    override fun detailItemLink(linkText: String, linkType: TextViewClickMovement.LinkType) {
        if (linkType == TextViewClickMovement.LinkType.WEB_URL && linkText != null) {
            startActivity(Intent(this, InWebActivity::class.java).apply {
                putExtra("url", linkText)
            })
        }
    }

    override fun commentItemClick(commentId: Long) {
        startComment("write")
    }


    /**
     * Changes the comment's like state and count on screen straight away. For example, 4 likes
     * becomes 5 on like. Likes redraw the row 1.5 s later on a new main-thread Handler, while
     * unlikes redraw at once. commentLikeNext ignores the server reply, so these values stay.
     */
    override fun commentItemLikeClick(commentId : Long, isLike : Boolean) {
        if(onActionCheck()==ActionConstants.ACTION_OK) {
            val parentDataIndex = commentIdList.indexOf(commentId)
            if(parentDataIndex!=-1) {
                val parentData = commentList[parentDataIndex]
                Dlog.e("data: $parentData")
                parentData.myLikeState = if(isLike) 1 else 0
                parentData.likeCount += if(isLike) 1 else -1
                if(isLike) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        topicTalkDetailMainAdapter.onNotifyCommentItemChange(parentDataIndex)
                    }, 1500L)
                    presenter.commentLike(unitId, topicId, commentId)
                    setFirebaseAnalyticsByLike(
                        contentType, dataType, -1, topicId, commentId,
                        "like", "list", topicTalkType.ifEmpty { "none" }, unitId = unitId
                    )
                } else {
                    topicTalkDetailMainAdapter.onNotifyCommentItemChange(parentDataIndex)
                    presenter.commentLikeCancel(unitId, topicId, commentId)
                    setFirebaseAnalyticsByLike(
                        contentType, dataType, -1, topicId, commentId,
                        "unlike", "list", topicTalkType.ifEmpty { "none" }, unitId = unitId
                    )
                }
            }
        }
    }

    /**
     * Same flow as commentItemLikeClick for a reply. The reply is found inside its parent, and the
     * parent's row is redrawn because it draws the reply list.
     */
    override fun commentItemChildrenLikeClick(commentId : Long, isLike : Boolean, parentId : Long) {
        if(onActionCheck()==ActionConstants.ACTION_OK) {
            val parentDataIndex = commentIdList.indexOf(parentId)
            if(parentDataIndex!=-1) {
                val parentData = commentList[parentDataIndex]
                Dlog.e("parentData: $parentData")
                val dataIndex = parentData.commentIdList.indexOf(commentId)
                if(dataIndex!=-1) {
                    val data = parentData.commentList[dataIndex]
                    Dlog.e("data: $data")
                    data.myLikeState = if(isLike) 1 else 0
                    data.likeCount += if(isLike) 1 else -1
                    if(isLike) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            topicTalkDetailMainAdapter.onNotifyCommentItemChange(parentDataIndex)
                        }, 1500L)
                        presenter.commentChildrenLike(unitId, topicId, commentId, parentId)
                        setFirebaseAnalyticsByLike(
                            contentType, dataType, -1, topicId, commentId,
                            "like", "list", topicTalkType.ifEmpty { "none" }, unitId = unitId
                        )
                    } else {
                        topicTalkDetailMainAdapter.onNotifyCommentItemChange(parentDataIndex)
                        presenter.commentChildrenLikeCancel(
                            unitId,
                            topicId,
                            commentId,
                            parentId
                        )
                        setFirebaseAnalyticsByLike(
                            contentType, dataType, -1, topicId, commentId,
                            "unlike", "list", topicTalkType.ifEmpty { "none" }, unitId = unitId
                        )
                    }
                }
            }
        }
    }

    /**
     * Drives reply paging and collapse for one comment. endPosition is how many loaded replies are
     * shown, with -1 meaning collapsed, and isFirstCall records that the first page was requested.
     * While replies remain to load or the thread is collapsed, it loads or shows them; otherwise
     * the tap toggles between collapsed and fully shown.
     */
    override fun commentItemMoreClick(commentId : Long) {
        val parentDataIndex = commentIdList.indexOf(commentId)
        if(parentDataIndex!=-1) {
            val parentData = commentList[parentDataIndex]
            Dlog.e("data: $parentData")
            // Replies still to load or show; otherwise only toggle the visible replies
            if((parentData.childCount>parentData.commentList.size||parentData.endPosition==-1)&&!(parentData.isFirstCall&&parentData.nextPath.isNullOrEmpty()&&parentData.endPosition!=-1)) {
                // Some replies are loaded and shown but more exist. For example, childCount 12
                // with 10 loaded fetches the next page via nextPath, or the first page if none was
                // requested yet.
                if(parentData.commentList.size>0&&parentData.childCount>parentData.commentList.size&&parentData.endPosition!=-1) {
                    if(parentData.isFirstCall) {
                        if(parentData.nextPath!=null) {
                            presenter.commentsChildrenLoadMore(parentData.nextPath!!, commentId)
                        }
                    } else {
                        parentData.isFirstCall = true
                        presenter.commentsChildren(unitId, topicId, commentId)
                    }
                    parentData.isMoreVisible = true
                } else if(parentData.endPosition==-1) {
                    if(parentData.isFirstCall) {
                        parentData.endPosition = parentData.commentList.size
                        topicTalkDetailMainAdapter.onNotifyCommentItemChange(parentDataIndex)
                    } else {
                        parentData.isFirstCall = true
                        presenter.commentsChildren(unitId, topicId, commentId)
                    }
                    parentData.isMoreVisible = true
                } else {
                    // Nothing loaded yet, or all loaded. This either shows what is loaded or makes
                    // the first request.
                    if(parentData.isFirstCall) {
                        parentData.endPosition = parentData.commentList.size
                        topicTalkDetailMainAdapter.onNotifyCommentItemChange(parentDataIndex)
                    } else {
                        parentData.isFirstCall = true
                        presenter.commentsChildren(unitId, topicId, commentId)
                    }
                }
            } else {
                // Everything is loaded, so the tap only hides or re-shows all loaded replies.
                if(parentData.isMoreVisible) {
                    parentData.endPosition = -1
                    parentData.isMoreVisible = false
                    topicTalkDetailMainAdapter.onNotifyCommentItemChange(parentDataIndex)
                } else {
                    parentData.isMoreVisible = true
                    parentData.endPosition = parentData.commentList.size
                    topicTalkDetailMainAdapter.onNotifyCommentItemChange(parentDataIndex)
                }
            }
        }
    }

    /**
     * Opens the comment screen in "reply" mode targeting this comment.
     * commentItemChildrenWriteClick also passes the parent id when replying to a reply.
     */
    override fun commentItemWriteClick(commentId : Long) {
        if(onActionCheck()==ActionConstants.ACTION_OK) {
            Intent(this, CommentDetailActivity::class.java).apply {
                putExtra("contentId", topicId)
                putExtra("type", "topic")
                putExtra("commentCount", this@TopicTalkDetailActivity.data.commentCount)
                putExtra("mode", "reply")
                putExtra("replyCommentId", commentId)
                putExtra("contentSubType", dataType)
                putExtra("topicTalkType", topicTalkType)
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
            }.run {
                commentDetailActivityLauncher.launch(this)
            }
        }
    }

    override fun commentItemChildrenWriteClick(commentId : Long, parentId : Long) {
        if(onActionCheck()==ActionConstants.ACTION_OK) {
            Intent(this, CommentDetailActivity::class.java).apply {
                putExtra("contentId", topicId)
                putExtra("type", "topic")
                putExtra("commentCount", this@TopicTalkDetailActivity.data.commentCount)
                putExtra("mode", "reply")
                putExtra("replyParentId", parentId)
                putExtra("replyCommentId", commentId)
                putExtra("contentSubType", dataType)
                putExtra("topicTalkType", topicTalkType)
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
            }.run {
                commentDetailActivityLauncher.launch(this)
            }
        }
    }

    /**
     * Blocked or reported comments get no menu. Own comments get edit/delete and others get
     * report. Passing 0 as parent id marks a top-level comment for the dialog callbacks.
     */
    override fun commentItemLongClick(commentId : Long) {
        val dataIndex = commentIdList.indexOf(commentId)
        if(dataIndex!=-1) {
            val data = commentList[dataIndex]
            Dlog.e("data: $data")
            if(data.author?.isBlocked==true||data.isReport) {
                return
            }
            if(data.author?.userId==profile.userId) {
                CommentMoreModifyDialogFragment.newInstance(commentId, 0L,
                    this
                ).show(supportFragmentManager, "comment_modify")
            } else {
                CommentMoreReportDialogFragment.newInstance(commentId, 0L,
                    this
                ).show(supportFragmentManager, "comment_report")
            }
        }
    }


    override fun commentItemChildrenLongClick(commentId: Long, parentId: Long) {
        var index = commentIdList.indexOf(parentId)
        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")

            index = parentData.commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = parentData.commentList[index]
                Dlog.e("data: $data")
                if (data.author?.isBlocked != true && !data.isReport) {
                    if (data.author?.userId == profile.userId) {
                        val fragment = CommentMoreModifyDialogFragment.newInstance(
                            commentId, parentId, this@TopicTalkDetailActivity
                        )
                        fragment.show(supportFragmentManager, "comment_modify")
                    } else {
                        val fragment = CommentMoreReportDialogFragment.newInstance(
                            commentId, parentId,
                            this@TopicTalkDetailActivity
                        )
                        fragment.show(supportFragmentManager, "comment_report")
                    }
                }
            }
        }
    }

    /**
     * Web links open in the in-app browser. Any other link type, or no link text, opens the
     * comment screen in "write" mode.
     */
    override fun commentItemLink(
        linkText: String,
        linkType: TextViewClickMovementComment.LinkType
    ) {
        if (linkType != null) {
            when (linkType) {
                TextViewClickMovementComment.LinkType.WEB_URL -> {
                    linkText?.let {
                        val intent = Intent(this, InWebActivity::class.java)
                        intent.putExtra("url", it)
                        startActivity(intent)
                    } ?: run {
                        startComment("write")
                    }
                }
                else -> {
                    startComment("write")
                }
            }
        } else {
            startComment("write")
        }
    }

    override fun commentItemMoreClick() {
        startComment("write")
    }

    /**
     * Opens the profile of a comment author through profileItemClick, so the same action, official
     * and blocked checks apply.
     */
    override fun commentItemProfileClick(commentId: Long) {
        val index = commentIdList.indexOf(commentId)
        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")
            data.author?.let {
                profileItemClick(it)
            }
        }
    }

    override fun commentItemChildrenProfileClick(commentId: Long, parentId: Long) {
        val index = commentIdList.indexOf(parentId)
        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")

            val childInx = parentData.commentIdList.indexOf(commentId)
            if (childInx != -1) {
                val data = parentData.commentList[childInx]
                Dlog.e("data: $data")
                data.author?.let {
                    profileItemClick(it)
                }
            }
        }
    }

    override fun commentItemChildrenTaggedProfileClick(commentId: Long, parentId: Long) {
        val index = commentIdList.indexOf(parentId)
        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")

            val childInx = parentData.commentIdList.indexOf(commentId)
            if (childInx != -1) {
                val data = parentData.commentList[childInx]
                Dlog.e("data: $data")
                data.taggedUser?.let {
                    profileItemClick(it)
                }
            }
        }
    }

    override fun commentEmptyItemClick() {
        startComment("focus")
    }

    /**
     * Switches a comment between original and translation. A stored translation is reused only if
     * it was made for the current translate language. Otherwise a namespace 201 request with the
     * comment's non-empty message goes out and contentTranslateNext fills in the result.
     */
    override fun commentItemTranslateClick(commentId: Long) {
        val index = commentIdList.indexOf(commentId)
        if (index != -1) {
            val data = commentList[index]
            Dlog.e("data: $data")
            setFirebaseAnalyticsByTranslateButtonPressed(
                data.commentId,
                0,
                if (data.isTranslate) "original" else "translate",
                "comment",
                0
            )
            if (data.isTranslate) {
                data.isTranslate = false
                topicTalkDetailMainAdapter.onNotifyCommentItemChange(index)
            } else {
                if (data.isTranslateSuccess && data.translateCode == Hawk.get(
                        "translateLangCode",
                        "en"
                    )
                ) {
                    data.isTranslate = true
                    topicTalkDetailMainAdapter.onNotifyCommentItemChange(index)
                } else {
                    val translationReq = TranslationReq(
                        Hawk.get("translateLangCode", "en"),
                        arrayListOf()
                    )
                    val message = data.message ?: ""
                    if (message.isNotEmpty()) {
                        translationReq.texts.add(
                            TranslationText(
                                commentId,
                                message
                            )
                        )
                    }
                    if (translationReq.texts.isNotEmpty()) {
                        presenter.contentTranslate(201, translationReq)
                    }
                }
            }
        }
    }

    /**
     * Same as commentItemTranslateClick for a reply. The parentId argument makes
     * contentTranslateNext look inside that parent, and the parent row is redrawn.
     */
    override fun commentItemChildrenTranslateClick(commentId: Long, parentId: Long) {
        val index = commentIdList.indexOf(parentId)
        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")

            val childInx = parentData.commentIdList.indexOf(commentId)
            if (childInx != -1) {
                val data = parentData.commentList[childInx]

                setFirebaseAnalyticsByTranslateButtonPressed(
                    data.commentId,
                    0,
                    if (data.isTranslate) "original" else "translate",
                    "comment",
                    0
                )
                if (data.isTranslate) {
                    data.isTranslate = false
                    topicTalkDetailMainAdapter.onNotifyCommentItemChange(index)
                } else {
                    if (data.isTranslateSuccess && data.translateCode == Hawk.get(
                            "translateLangCode",
                            "en"
                        )
                    ) {
                        data.isTranslate = true
                        topicTalkDetailMainAdapter.onNotifyCommentItemChange(index)
                    } else {

                        val translationReq = TranslationReq(
                            Hawk.get("translateLangCode", "en"),
                            arrayListOf()
                        )
                        val message = data.message ?: ""
                        if (message.isNotEmpty()) {
                            translationReq.texts.add(
                                TranslationText(
                                    commentId,
                                    message
                                )
                            )
                        }
                        if (translationReq.texts.isNotEmpty()) {
                            presenter.contentTranslate(201, translationReq, parentId)
                        }
                    }
                }
            }
        }
    }

    /**
     * parentId 0 means a top-level comment; anything else is looked up among that parent's replies
     * before the message is copied to the clipboard.
     */
    override fun copyClick(commentId: Long, parentId: Long) {
        if (parentId == 0L) {
            val index = commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = commentList[index]
                Dlog.e("data: $data")

                val clipboardManager =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("copy", data.message)
                clipboardManager.setPrimaryClip(clipData)

                onToastCustom(getString(R.string.str_common_copy_message))
            }
        } else {
            val index = commentIdList.indexOf(parentId)
            if (index != -1) {
                val parentData = commentList[index]
                Dlog.e("parentData: $parentData")

                val childInx = parentData.commentIdList.indexOf(commentId)
                if (childInx != -1) {
                    val data = parentData.commentList[childInx]
                    Dlog.e("data: $data")
                    val clipboardManager =
                        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("copy", data.message)
                    clipboardManager.setPrimaryClip(clipData)

                    onToastCustom(getString(R.string.str_common_copy_message))
                }
            }
        }
    }

    /**
     * Restricted users get the same dialogs as in modifyClick(contentId). Otherwise the comment
     * screen opens in "modify" mode for this comment and its parent.
     */
    override fun modifyClick(commentId : Long, parentId : Long) {
        val blockData : BlockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)){
            val reason = blockData.limitation?.reason ?: ""
            if (reason == "accumulation_report"){
                val userReportDialogFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                userReportDialogFragment.isCancelable = false
                userReportDialogFragment.show(supportFragmentManager, "user_report")
            } else {
                // Show the block dialog only when the stored start time differs from the current block's.
                val blockStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                if (blockStartTime != (blockData.limitation?.startTime ?: "")){
                    val userBlockDialogFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    userBlockDialogFragment.isCancelable = false
                    userBlockDialogFragment.show(supportFragmentManager, "user_block")
                }
                else onToastCustom(getString(R.string.str_user_block_toast))
            }
        } else {
            val intent = Intent(this, CommentDetailActivity::class.java)
            intent.putExtra("contentId", topicId)
            intent.putExtra("type", "topic")
            intent.putExtra("commentCount", data.commentCount)
            intent.putExtra("mode", "modify")
            intent.putExtra("modifyCommentId", commentId)
            intent.putExtra("modifyParentId", parentId)
            intent.putExtra("contentSubType", dataType)
            intent.putExtra("topicTalkType", topicTalkType)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            commentDetailActivityLauncher.launch(intent)
        }
    }

    override fun deleteClick(commentId : Long, parentId : Long) {
        CenterCommentDeleteDialogFragment.newInstance(commentId, parentId, this)
            .show(supportFragmentManager, "comment_delete")
    }

    /**
     * Removes the comment from the local lists before the server call. A top-level delete also
     * subtracts its replies: 20 comments minus one with 3 replies gives 20 - 1 - 3 = 16.
     * CommentCountEvent is also received by this screen's own onCommentCountEvent, which refreshes
     * the header count.
     */
    override fun confirmDeleteClick(commentId : Long, parentId : Long) {
        if (parentId == 0L) {
            val idIndex = commentIdList.indexOf(commentId)
            if (idIndex != -1){
                val data = commentList[idIndex]
                Dlog.e("data: $data")
                commentList.removeAt(idIndex)
                commentIdList.removeAt(idIndex)
                topicTalkDetailMainAdapter.notifyItemChanged(2)

                commentCount--
                commentCount -= data.childCount
                EventBus.getDefault().post(CommentCountEvent(topicId, "topic", commentCount))
                presenter.deleteComment(unitId, topicId, commentId, "topic")
            }
        } else {
            val index = commentIdList.indexOf(parentId)
            if (index != -1) {
                val parentData = commentList[index]
                Dlog.e("parentData: $parentData")
                val idIndex = parentData.commentIdList.indexOf(commentId)
                if (idIndex != -1) {
                    val data = parentData.commentList[idIndex]
                    Dlog.e("data: $data")
                    parentData.commentList.removeAt(idIndex)
                    parentData.commentIdList.removeAt(idIndex)
                    // After a reply is removed all remaining replies stay visible, and the
                    // parent's reply total drops by one so paging checks in commentItemMoreClick
                    // stay correct.
                    parentData.endPosition = parentData.commentList.size
                    parentData.childCount = parentData.childCount - 1

                    topicTalkDetailMainAdapter.onNotifyCommentItemChange(index)

                    commentCount--
                    EventBus.getDefault().post(CommentCountEvent(topicId, "topic", commentCount))
                    presenter.deleteComment(unitId, topicId, commentId, "topic")
                }
            }
        }
    }

    /**
     * Reporting a comment follows the same gate and restriction dialogs as reporting the topic,
     * then opens ReportCommentActivity.
     */
    override fun reportClick(commentId : Long, parentId : Long) {
        // 4: the user is logged in
        if (onActionCheck() == ActionConstants.ACTION_OK){
            val blockData : BlockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)){
                val reason = blockData.limitation?.reason ?: ""
                if (reason == "accumulation_report"){
                    val userReportDialogFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                    userReportDialogFragment.isCancelable = false
                    userReportDialogFragment.show(supportFragmentManager, "user_report")
                } else {
                    // Show the block dialog only when the stored start time differs from the current block's.
                    val blockStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                    if (blockStartTime != (blockData.limitation?.startTime ?: "")){
                        val userBlockDialogFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        userBlockDialogFragment.isCancelable = false
                        userBlockDialogFragment.show(supportFragmentManager, "user_block")
                    }
                    else onToastCustom(getString(R.string.str_user_block_toast))
                }
            } else {
                val intent = Intent(this, ReportCommentActivity::class.java)
                intent.putExtra("contentId", topicId)
                intent.putExtra("commentId", commentId)
                intent.putExtra("type", "topic")
                intent.putExtra("contentSubType", dataType)
                intent.putExtra("topicTalkType", topicTalkType)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    /**
     * Every comment entry point goes through the same gate. Results come back through
     * commentDetailActivityLauncher, which reloads comments on RESULT_OK.
     */
    private fun startComment(mode : String){
        // 4: the user is logged in
        if (onActionCheck() == ActionConstants.ACTION_OK){
            val intent = Intent(this, CommentDetailActivity::class.java)
            intent.putExtra("contentId", topicId)
            intent.putExtra("type", "topic")
            intent.putExtra("commentCount", data.commentCount)
            intent.putExtra("mode", mode)
            intent.putExtra("contentSubType", dataType)
            intent.putExtra("topicTalkType", topicTalkType)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            commentDetailActivityLauncher.launch(intent)
        }
    }

    override fun onLinkClicked(linkText : String?, linkType : LinkType?) {
        if (linkType == LinkType.WEB_URL){
            if (linkText != null){
                val intent = Intent(this, InWebActivity::class.java)
                intent.putExtra("url", linkText)
                startActivity(intent)
            }
        }
    }

    override fun markArchiveItemClick(page: String) {
        Dlog.e("page: $page")
        val intent = Intent(this, ArchiveFullActivity::class.java)
        intent.putExtra("page", page)
        startActivity(intent)
    }

    /**
     * Blocks the topic's author only when it has a non-empty user id. The author argument is not
     * used.
     */
    override fun userBlockConfirmClick(author : Profile?) {
        val talkAuthor = data.author
        if (talkAuthor?.userId?.isNotEmpty() == true) {
            presenter.blockUser(unitId, talkAuthor.userId, talkAuthor.nicknameLtr)
        }
    }

    // Opens the detail screen of a tapped recommended item and reports the event.
    override fun hotContentItemClick(contentId: Long, type: String) {
        // Opens the detail screen for a recommended item, found through the parallel id list, and
        // reports which slot out of how many was pressed. The current unitId is written into the
        // item before it is sent, so the next screen works in this unit.
        when (type) {
            "collection" -> {
                val hotContentIndex = getArchiveIndex(contentId, hotContentIdList,
                        "collection")

                val data = hotContentData.contentList[hotContentIndex].item as CollectionsData
                Dlog.e("data: $data")

                val intent = Intent(this, CollectionDetailActivity::class.java)

                data.unitId = unitId
                intent.putExtra("data", data)
                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")

                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(
                    100,
                    -1,
                    -1,
                    data.collectionId,
                    contentIndex = hotContentIndex,
                    contentsCount = hotContentData.contentList.size,
                    where = "topicDetail",
                    whereContentId = topicId,
                    unitId = unitId
                )

                setFirebaseAnalyticsByShowCollectionDetail(
                    artistNameAndIdData.artistId,
                    artistNameAndIdData.artistName,
                    data.collectionId,
                    "recommendedContent",
                    unitId
                )
            }

            "fanLog" -> {
                val hotContentIndex = getArchiveIndex(contentId, hotContentIdList,
                        "fanLog")

                val data = hotContentData.contentList[hotContentIndex].item as FanLogData
                Dlog.e("data: $data")

                val intent = Intent(this, FanLogContainActivity::class.java)

                intent.putExtra("data", bundleOf(
                    "data" to data,
                    "isHot" to isHot,
                    "where" to "recommendedContent"
                ))
                intent.putExtra("startDestination", R.id.fanlog_detail)

                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(
                    700,
                    -1,
                    -1,
                    data.id,
                    contentIndex = hotContentIndex,
                    contentsCount = hotContentData.contentList.size,
                    where = "topicDetail",
                    whereContentId = topicId,
                    unitId = unitId
                )
            }

            "radar" -> {
                val hotContentIndex = getArchiveIndex(contentId, hotContentIdList,
                        "radar")

                val data = hotContentData.contentList[hotContentIndex].item as RadarsData
                Dlog.e("data: $data")

                val intent = Intent(this, RadarDetailActivity::class.java)

                data.unitId = unitId
                intent.putExtra("data", data)
                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")

                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(
                    300,
                    -1,
                    data.source,
                    data.contentId,
                    contentIndex = hotContentIndex,
                    contentsCount = hotContentData.contentList.size,
                    where = "topicDetail",
                    whereContentId = topicId,
                    unitId = unitId
                )

                setFirebaseAnalyticsByShowRadarDetail(
                    artistNameAndIdData.artistId,
                    artistNameAndIdData.artistName,
                    data.source,
                    data.contentId,
                    "recommendedContent",
                    unitId
                )
            }

            "topic" -> {
                val hotContentIndex = getArchiveIndex(contentId, hotContentIdList,
                        "topic")

                val topicData = hotContentData.contentList[hotContentIndex].item as TopicsData
                Dlog.e("data: $topicData")

                val topicId: Long
                val topicType: String

                // Chooses the detail screen by topic subtype: 10 opens TopicAOrBDetailActivity, 20
                // TopicPollDetailActivity and 21 another instance of this activity with its
                // dataType. Only talks carry a subtype label for analytics.
                val intent = when (topicData.type) {
                    10 -> {
                        topicId = (topicData.item as TopicAOrB).topicId
                        topicType = ""

                        Intent(this, TopicAOrBDetailActivity::class.java).apply {
                            val aOrBData = topicData.item as TopicAOrB
                            aOrBData.unitId = unitId
                            putExtra("data", aOrBData)
                        }
                    }

                    20 -> {
                        topicId = (topicData.item as TopicPoll).topicId
                        topicType = ""

                        Intent(this, TopicPollDetailActivity::class.java).apply {
                            val pollData = topicData.item as TopicPoll
                            pollData.unitId = unitId
                            putExtra("data", pollData)
                        }
                    }

                    21 -> {
                        val typeValue = (topicData.item as TopicTalk).subtype

                        topicType = getTalkType(typeValue).type
                        topicId = (topicData.item as TopicTalk).topicId

                        Intent(this, TopicTalkDetailActivity::class.java).apply {
                            val talkdData = topicData.item as TopicTalk
                            talkdData.unitId = unitId
                            putExtra("data", talkdData)
                            putExtra("dataType", topicData.type)
                        }
                    }

                    else -> {
                        topicId = 0
                        topicType = ""
                        null
                    }
                }

                // Unknown topic types leave no screen to open.
                if (intent == null) {
                    throw UninitializedPropertyAccessException("lateinit property intent has not been initialized")
                }

                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")

                startActivity(intent)

                // Reports the pressed topic's id next to this.topicId, the topic shown on this
                // screen.
                setFirebaseAnalyticsByRecommendedContentPressed(
                    200,
                    topicData.type,
                    -1,
                    topicId,
                    topicType.ifEmpty { "none" },
                    hotContentIndex,
                    hotContentData.contentList.size,
                    "topicDetail",
                    this.topicId,
                    unitId
                )

                setFirebaseAnalyticsByShowTopicDetail(
                    artistNameAndIdData.artistId,
                    artistNameAndIdData.artistName,
                    topicData.type,
                    topicId,
                    "recommendedContent",
                    topicType.ifEmpty { "none" },
                    unitId
                )
            }
        }
    }

    override fun induceConfirmClick() {
        startActivity(Intent(this@TopicTalkDetailActivity, InviteActivity::class.java))
    }

    /**
     * Storing the start time only when the box is checked is what turns later restricted actions
     * into a toast instead of this dialog.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            Hawk.put("blockStartTime" + profile.userId, startTime)
        }
    }

    /**
     * The deep link returns the user to this topic once login or artist follow is done.
     */
    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(this@TopicTalkDetailActivity, LoginOtherActivity::class.java)
        intent.putExtra("unitId", unitId)
        intent.putExtra("deepLinkUri", getString(R.string.str_app_scheme) + "://home/topic?unitId=$unitId&id=${data.topicId}")
        startActivity(intent)
    }

    override fun followClick() {
        val intent = Intent(this@TopicTalkDetailActivity, RegitActivity::class.java)
        intent.putExtra("type", "6")
        intent.putExtra("unitId", unitId)
        intent.putExtra("deepLinkUri", getString(R.string.str_app_scheme) + "://home/topic?unitId=$unitId&id=${data.topicId}")
        startActivity(intent)
    }

    /**
     * A refresh reloads the topic and the comments, with reply loads batched as in start. Hot
     * contents are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailRefreshEvent(event: TopicDetailRefreshEvent) {
        Dlog.e("event: $event")

        presenter.topic(unitId, topicId)
        isCommentMoreApiCall = true
        presenter.comments(unitId, topicId,"popularity")
    }

    /**
     * Accepts count changes for this topic from any screen, including this one after a delete. It
     * updates the bar count, the adapter's comment header and the result's respondent count, which
     * is set equal to the comment count, and passes the topic on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {

        if (event.type == "topic" && event.contentId == topicId) {
            data.commentCount = event.commentCount

            binding.tvCommentCount.text = data.commentCount.toLong().getNumberComma()
            commentTotalCount.count = data.commentCount
            topicTalkDetailMainAdapter.onNotifyCommentItemCommentTotalCount()

            data.result?.let {
                it.totalRespondents = data.commentCount
            }

            EventBus.getDefault().post(TopicDetailEvent(dataType, data))
        }
    }

    /**
     * Keeps the bookmark icons in step when this topic is pinned elsewhere. Both dataType and id
     * must match. contentMarkNext on this screen triggers this handler too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailMarkEvent(event: TopicDetailMarkEvent) {
        if (dataType == event.dataType && event.contentId == topicId) {
            data.myPinState = event.myPinState

            binding.ivMark.isSelected = data.myPinState == 1
            binding.ivMark.visibility = if (data.myPinState == 1) View.VISIBLE else View.INVISIBLE
            binding.lavMark.visibility = if (data.myPinState == 1) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Toggles translation of the whole recommendation block. The first time, it groups the items
     * by kind and sends one TranslationCommon per kind; later taps only flip
     * contentTranslateHot.isTranslate and redraw item 3.
     */
    override fun hotContentItemTranslateClick(position: Int) {
        setFirebaseAnalyticsByTranslateButtonPressed(
            purpose = if (contentTranslateHot.isTranslate) "original" else "translate",
            where = "hotContents")
        if (contentTranslateHot.isTranslate) {
            contentTranslateHot.isTranslate = false
            topicTalkDetailMainAdapter.notifyItemChanged(3)
        } else if (isTranslateHotSuccess) {
            contentTranslateHot.isTranslate = true
            topicTalkDetailMainAdapter.notifyItemChanged(3)
        } else {
            val collectionList = arrayListOf<CollectionsData>()
            val topicList = arrayListOf<TopicsData>()
            val radarList = arrayListOf<RadarsData>()
            val fanLogList = arrayListOf<FanLogData>()

            // Group the hot contents by content type; each group becomes one translation request
            hotContentData.contentList.forEach {
                when (it.type) {
                    200 -> {
                        topicList.add(it.item as TopicsData)
                    }
                    100 -> {
                        collectionList.add(it.item as CollectionsData)
                    }
                    300 -> {
                        radarList.add(it.item as RadarsData)
                    }
                    700 -> {
                        fanLogList.add(it.item as FanLogData)
                    }
                }
            }

            val list = arrayListOf<TranslationCommon>()

            if (collectionList.size > 0) {
                val translationReq = TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                collectionList.forEach {
                    translationReq.texts.add(TranslationText(it.collectionId, it.title))
                }
                list.add(TranslationCommon(100, translationReq))
            }

            // Topics are translated by title, read from the subtype's own class. An unknown
            // subtype sends id 0 with an empty title.
            if (topicList.size > 0) {
                val translationReq = TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                topicList.forEach {
                    val contentId: Long
                    val title: String
                    when (it.type) {
                        21 -> {
                            val item = it.item as TopicTalk
                            contentId = item.topicId
                            title = item.title
                        }
                        10 -> {
                            val item = it.item as TopicAOrB
                            contentId = item.topicId
                            title = item.title
                        }
                        20 -> {
                            val item = it.item as TopicPoll
                            contentId = item.topicId
                            title = item.title
                        }
                        else -> {
                            contentId = 0L
                            title = ""
                        }
                    }
                    translationReq.texts.add(TranslationText(contentId, title))
                }
                list.add(TranslationCommon(200, translationReq))
            }

            if (radarList.size > 0) {
                val translationReq = TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                radarList.forEach {
                    val title = it.title
                    val content = it.content
                    // The title is translated when present, otherwise the content
                    when {
                        title.isNotEmpty() -> translationReq.texts.add(TranslationText(it.contentId, title))
                        content.isNotEmpty() -> translationReq.texts.add(TranslationText(it.contentId, content))
                    }
                }
                list.add(TranslationCommon(300, translationReq))
            }

            if (fanLogList.size > 0) {
                val translationReq = TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())
                fanLogList.forEach {
                    val contents = it.contents ?: ""
                    if (contents.isNotEmpty()) {
                        translationReq.texts.add(TranslationText(it.id, contents))
                    }
                }
                // The fan-log group is sent only if at least one fan log has text. The other
                // groups are added as soon as the kind is present.
                if (translationReq.texts.size > 0) {
                    list.add(TranslationCommon(700, translationReq))
                }
            }

            if (list.size > 0) {
                presenter.contentTranslateCommon(list)
            }
        }
    }




    /**
     * When the topic's author is blocked the screen closes. Otherwise comments and replies by that
     * user in this unit are marked blocked, and their collections, topics and fan logs are removed
     * from the recommendations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        if (event.unitId == unitId && event.userId == data.author?.userId) {
            finish()
            return
        }

        try {
            if (event.unitId == unitId && event.userId.isNotEmpty()) {
                // Walks backwards so that the removals further down do not shift indices still to
                // be visited; the same applies to the parallel id list.
                for (i in commentList.size - 1 downTo 0) {
                    val comments = commentList[i]
                    var isRefresh = false

                    if (event.userId == comments.author?.userId ?: "") {
                        comments.author?.isBlocked = true
                        isRefresh = true
                    }

                    for (j in comments.commentIdList.size - 1 downTo 0) {
                        val reComments = comments.commentList[j]

                        if (event.userId == reComments.author?.userId ?: "") {
                            reComments.author?.isBlocked = true
                            isRefresh = true
                        }
                    }

                    if (isRefresh) {
                        topicTalkDetailMainAdapter.notifyItemChanged(2)
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }

        for (i in hotContentData.contentList.size - 1 downTo 0) {
            when (hotContentData.contentList[i].type) {
                100 -> {
                    val item = hotContentData.contentList[i].item as CollectionsData
                    if (event.userId == item.author?.userId) {
                        hotContentData.contentList.removeAt(i)
                        hotContentIdList.removeAt(i)
                        topicTalkDetailMainAdapter.notifyItemChanged(3)
                    }
                }
                200 -> {
                    val item = hotContentData.contentList[i].item as TopicsData

                    val userId = when(item.type) {
                        10 -> (item.item as TopicAOrB).author?.userId ?: ""
                        20 -> (item.item as TopicPoll).author?.userId ?: ""
                        21 -> (item.item as TopicTalk).author?.userId ?: ""
                        else -> ""
                    }

                    if (event.userId == userId) {
                        hotContentData.contentList.removeAt(i)
                        hotContentIdList.removeAt(i)
                        topicTalkDetailMainAdapter.notifyItemChanged(3)
                    }
                }
                700 -> {
                    val item = hotContentData.contentList[i].item as FanLogData
                    if (event.userId == item.author?.userId) {
                        hotContentData.contentList.removeAt(i)
                        hotContentIdList.removeAt(i)
                        topicTalkDetailMainAdapter.notifyItemChanged(3)
                    }
                }
            }
        }
    }

    /**
     * Marks the first comment or reply with the reported id and stops searching, since one id
     * appears only once in the lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportComment(event: ReportCommentEvent) {
        Dlog.e("event: $event")
        try {
            if (event.type == "topic" && event.contentId == topicId) {
                for (i in commentList.size - 1 downTo 0) {
                    val comments = commentList[i]
                    var isRefresh = false

                    if (event.commentId == comments.commentId) {
                        comments.isReport = true
                        isRefresh = true
                    }

                    for (j in comments.commentIdList.size - 1 downTo 0) {
                        val reComments = comments.commentList[j]

                        if (event.commentId == reComments.commentId) {
                            reComments.isReport = true
                            isRefresh = true
                            break
                        }
                    }
                    if (isRefresh) {
                        topicTalkDetailMainAdapter.notifyItemChanged(2)
                        break
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    /**
     * Drops a deleted radar from the recommendations, removing it from both parallel lists at the
     * same index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarRemoveEvent(event: RadarRemoveEvent) {
        Dlog.e("data: $event")
        val index = getArchiveIndex(event.contentId, hotContentIdList, "radar")
        if (index != -1) {
            hotContentData.contentList.removeAt(index)
            hotContentIdList.removeAt(index)
            topicTalkDetailMainAdapter.notifyItemChanged(3)
        }
    }

    /**
     * Closes the screen when this topic was deleted. Deletions in the same unit are also removed
     * from the recommendation block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRemoveEvent(event: TopicRemoveEvent) {
        Dlog.e("data: $event")
        if (event.topicId == topicId) {
            finish()
        }

        if (unitId == event.unitId) {
            val index = getArchiveIndex(event.topicId, hotContentIdList, "topic")
            if (index != -1) {
                hotContentData.contentList.removeAt(index)
                hotContentIdList.removeAt(index)
                topicTalkDetailMainAdapter.notifyItemRemoved(3)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRemoveEvent(event: CollectionRemoveEvent) {
        Dlog.e("data: ${event.contentId}")
        if (unitId == event.unitId) {
            val index = getArchiveIndex(event.contentId, hotContentIdList, "collection")
            if (index != -1) {
                hotContentData.contentList.removeAt(index)
                hotContentIdList.removeAt(index)
                topicTalkDetailMainAdapter.notifyItemRemoved(3)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: " + event.fanLogId)
        if (unitId == event.unitId) {
            val fanLogId = event.fanLogId
            val index = getArchiveIndex(fanLogId, hotContentIdList, "fanLog")
            if (index != -1) {
                hotContentData.contentList.removeAt(index)
                hotContentIdList.removeAt(index)
                topicTalkDetailMainAdapter.notifyItemRemoved(3)
            }
        }
    }

    /**
     * Keeps the author's following flag in step with follow changes made elsewhere in the same
     * unit, which later decides follow versus unfollow in userFollowClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        if (unitId == event.unitId) {
            val userId = event.userId
            if (userId == data.author?.userId) {
                data.author?.isUserFollowing = event.isUserFollowing
            }
        }
    }

    /**
     * Any ActivityFinishEvent closes this screen, whatever the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: ${event}")
        finish()
    }

    override fun deleteHighlight(id: Long) {

    }

    override fun coverClick(contentId: Long) {

    }

    override fun commentLikeNext(data: CommentLikeData, commentId: Long) {

    }

    override fun commentChildrenLikeNext(data: CommentLikeData?, commentId: Long, parentId: Long) {

    }

    override fun hotContentItemMoreClick(position: Int) {

    }

    override fun contentViewNext(data: ContentViewData, topicId: Long) {

    }

    override fun onLongClick(text: String) {

    }

}
