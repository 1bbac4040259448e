package me.brilelia.blip.view

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.orhanobut.hawk.Hawk
import java.util.Date
import me.brilelia.blip.adapter.TopicTalkDetailMainAdapter
import me.brilelia.blip.databinding.ActivityTopicTalkDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.CommentTotalCount
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.CustomViewHeight
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.presenter.TopicTalkDetailPresenter
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.isCommunityEndPopupShow
import me.brilelia.blip.util.onReview
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_EXIT_TopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import org.greenrobot.eventbus.EventBus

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

    companion object {
        /**
         * The namespace for the topic itself. It is the default contentType and the one passed
         * with translation requests.
         */
        private const val CONTENT_NAMESPACE = 200
        /**
         * The namespace for comments on the topic.
         */
        private const val CONTENT_NAMESPACE_COMMENT = 201
    }

    private var mediaList: ArrayList<Media>? = null // media 리스트
    private var isLogin = false // 로그인 여부 확인
    private var isSocialLogin = false // 소셜 로그인 여부 확인
    private var isFirstLikeClick = false // 호감 이벤트 시작시
    private var isFirstMarkClick = false // 북마크 이벤트 시작시
    private var isFirebaseEventSend = false //fb 이벤트 send 여부
    private var isPreview = false // 미리보기
    private var customViewHeight: CustomViewHeight? = null
    private var isCommentMoreApiCall = false // 댓글 more api 호출 여부 점검
    private var isFirstApi = false
    private var isAllVisible = false
    private var isResult = false

    private val likeHandler: Handler = Handler(Looper.getMainLooper())
    private val likeRunnable = Runnable {
        // If the topic is already liked or this is the first like click, the comment animation
        // plays; otherwise the like animation plays.
        if (data.myLikeState == 1 || isFirstLikeClick) {
            binding.lavComment.playAnimation()
        } else {
            binding.lavLike.playAnimation()
        }
    }

    private lateinit var profile: Profile
    private lateinit var topicTalk: TopicTalk
    private lateinit var data: TopicTalk
    private lateinit var presenter: TopicTalkDetailPresenter
    private lateinit var topicTalkDetailMainAdapter: TopicTalkDetailMainAdapter
    private var permissionType = 0
    private var topicId = 0L

    private var isTranslateSuccess = false // topic talk 번역 성공 여부.
    private var isTranslateHotSuccess = false // hot topic 번역 성공 여부
    private var isHot = false //핫콘텐츠 페이지 여부
    private val commentDetailActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            isCommentMoreApiCall = true
            presenter.comments(unitId, topicId, "popularity")
            presenter.totalRespondents(unitId, topicId)
        }
    }

    private var stayTimePause = 0L
    private var stayTimeResume = 0L
    private var stayTimeSec = 0L
    private var topicTalkType: String = ""//fb용

    private val topicTalkDetailPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // 12004 is the request code that onRequestPermissionsResult matches.
            permissionStorage(12004)
        }
    }

    // ======================================================================
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 12004) {
            // grantResults is empty when the request was interrupted, which is treated as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionStorageCheckAfter()
            } else {
                // 권한이 거부되었을 때
                val permission = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> android.Manifest.permission.READ_MEDIA_IMAGES
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> android.Manifest.permission.READ_EXTERNAL_STORAGE
                    else -> android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                }

                // A false rationale after a denial means the system will not prompt again, so the
                // user is pointed to app settings.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }
    }

    // ======================================================================

    override fun onDestroy() {
        // Teardown runs before super.onDestroy(), so binding and presenter are still usable here.
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        binding.clToolTip.animate().cancel()//animation 중지
        // Drops a pending like animation so likeRunnable never touches binding after the activity
        // is gone.
        likeHandler.removeCallbacks(likeRunnable)
        // unregisterReceiver throws IllegalArgumentException if shareReceiver was never
        // registered, so the failure is swallowed to let the rest of teardown run.
        try {
            unregisterReceiver(shareReceiver)
        } catch (_: Exception) {
        }
        onReview(this)

        //stay time check
        stayTimeAdd()
        //firebase event send
        onResultCheckEvent()

        super.onDestroy()
    }


    /**
     * 전송종료 상태_상세보기 페이지 체류시간
     */
    private fun onResultCheckEvent() {
        //true면 결과발표중
        var isResult = false
        // Results count as announced only once endDate is strictly before now. A null endDate
        // reports "X".
        if (data.endDate != null) {
            if (data.endDate!!.before(Date())) isResult = true
        }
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
        // Clock is read in whole seconds. Only the stretch since stayTimeResume is added, and only
        // when it is positive. With resume at 1000 and pause at 1030, 30 is added, while a pause
        // in the same second adds nothing.
        stayTimePause = System.currentTimeMillis() / 1000
        if (stayTimePause > stayTimeResume) {
            stayTimeSec += stayTimePause - stayTimeResume
        }
    }

    // ======================================================================

    /**
     * ★★★★★★★★★ 컨텐츠 ★★★★★★★★★
     */
    private var commentIdList: ArrayList<Long>? = null // 댓글 id 리스트
    private var commentMoreCount = 0 // 코멘트 더 보기 count
    private var commentCount = 0
    private var commentTotalCount: CommentTotalCount? = null
    private var imageUrl: String = "" // 컨텐츠 이미지
    private var commentList: ArrayList<Comments>? = null // 댓글 리스트
    private var dataType = 21
    private var contentType: Int = CONTENT_NAMESPACE // 컨텐츠 타입
    private var artistNameAndIdData: ArtistNameAndIdData? = null
    private var imageUrlList: ArrayList<String>? = null
    private var shareUrl = ""
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1025")  // 공유 리시버 일치용 필터

    // 공유 리시버: 선택된 앱의 패키지명을 firebase 로 전송
    private var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // From API 33 the typed getParcelableExtra is used. Older versions use the untyped
            // call with a safe cast, so a missing or wrong-typed extra yields null and nothing is
            // sent.
            val componentName = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }
            if (componentName != null) {
                Dlog.e("packageName: ${componentName.packageName}")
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
    private var contentTranslateHot: ContentTranslate? = null // 핫 번역용

    // ========================================================================

    /**
     * ★★★★★★★★★ hotContent(핫콘텐츠) ★★★★★★★★★
     */
    private var hotContentData: HotContentData? = null // 핫콘텐츠용 데이터.
    private var hotContentIdList: ArrayList<IdAndType>? =
        null// 핫콘텐츠 idList

    // ========================================================================

    /**
     * ★★★★★★★★★ 툴팁 관련★★★★★★★★★
     */
    private var isShowToolTip = false
    private var isTapTooltip = false//툴팁이 완전 떨어졌는지 여부
    private var isCloseToolTip = false//툴팁을 삭제하라는 파라메터
    private var unitId = 0

    private var onClickIvTranslate: View.OnClickListener = View.OnClickListener {
        setFirebaseAnalyticsByTranslateButtonPressed(
            topicId,
            type = (if (contentTranslate.isTranslate) "original" else "translate"),
            page = "topicDetail"
        )
        // The event reports the action about to happen: "original" when switching back from a
        // translation.
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            topicTalkDetailMainAdapter.notifyDataSetChanged()
            binding.ivTranslate.isSelected = contentTranslate.isTranslate
        } else {
            // Once a translation has succeeded, toggling only flips the flag and redraws without a
            // new request.
            if (isTranslateSuccess) {//번역된 경우
                contentTranslate.isTranslate = true
                topicTalkDetailMainAdapter.notifyDataSetChanged()
                binding.ivTranslate.isSelected = contentTranslate.isTranslate
            } else {
                //공통 api 얻을 영역 모음
                val viewLang = Hawk.get("translateLangCode", "en")
                val req =
                    TranslationDetailReq(
                        language = viewLang,
                        contentId = topicId,
                        texts = ArrayList(),
                    )
                //번역 대상문자들.
                req.texts.add(topicTalk.title)
                // The title is always sent. The content is added only when non-null and non-empty,
                // so texts holds one or two entries.
                val contentForTranslate = topicTalk.content ?: ""
                if (contentForTranslate.isNotEmpty()) req.texts.add(contentForTranslate)
                if (req.texts.size > 0) presenter.contentTranslateDetail(CONTENT_NAMESPACE, req)
            }
        }
    }

    private var onClickIvShare: View.OnClickListener = View.OnClickListener { onShare() }

    private var onClickIvMore: View.OnClickListener = View.OnClickListener {
        // With no author the more menu does not open.
        val author = data.author ?: return@OnClickListener
        // The author gets the modify dialog; anyone else gets the report dialog for that author.
        if (author.userId == profile.userId) {
            val isNotOvered = isCommunityEndPopupShow().not()
            val fragment = ContentMoreModifyDialogFragment.newInstance(isNotOvered, this)
            fragment.show(supportFragmentManager, "content_detail_more_modify")
        } else {
            val fragment =
                ContentMoreReportDialogFragment.newInstance(author, this)
            fragment.show(supportFragmentManager, "content_detail_more_report")
        }
    }

    private var onClickTvWrite: View.OnClickListener = View.OnClickListener {
        startComment("focus")
        onToolTipHide()
    }

    private var onClickVComment: View.OnClickListener = View.OnClickListener {
        startComment("write")
    }

    private var onClickVLike: View.OnClickListener = View.OnClickListener {
        // Like and bookmark run only when onActionCheck() returns 4.
        val action = onActionCheck()
        if (action == 4) {
            onLike()
        }
    }

    private var onClickVMark: View.OnClickListener = View.OnClickListener {
        val action = onActionCheck()
        if (action == 4) {
            onMark()
        }
    }

}
