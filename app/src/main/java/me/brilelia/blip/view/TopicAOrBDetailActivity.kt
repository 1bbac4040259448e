package me.brilelia.blip.view

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import java.util.ArrayList

import me.brilelia.blip.adapter.CollectionImageFullAdapter
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.databinding.ActivityTopicAorbDetailBinding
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
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBReq
import me.brilelia.blip.presenter.TopicAOrBDetailPresenter
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.view.base.BaseActivityV2

/**
 * One activity implements every dialog and adapter listener interface listed here, so all of their
 * callbacks arrive on this instance and share its fields.
 */
class TopicAOrBDetailActivity :
        BaseActivityV2<ActivityTopicAorbDetailBinding>(),
        TopicAOrBDetailContract.View,
        ContentMoreModifyDialogFragment.MoreClickListener,
        CenterContentDeleteDialogFragment.DeleteClickListener,
        ContentMoreReportDialogFragment.MoreClickListener,
        CommentClickListener,
        CommentMoreReportDialogFragment.MoreClickListener,
        CommentMoreModifyDialogFragment.MoreClickListener,
        CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
        MarkArchiveClickListener,
        CollectionImageFullClickListener,
        ImageDownloadDialogFragment.ImageDownloadClickListener,
        CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
        HotContentClickListener,
        InviteInduceDialogFragment.InviteInduceClickListener,
        CenterUserBlockDialogFragment.UserBlockClickListener,
        CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
        CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private var imageUrl = ""

    private var artistNameAndIdData: ArtistNameAndIdData? = null
    /**
     * These lists stay null until they are assigned, so every reader has to handle null as well as
     * an empty list.
     */
    private var collectionDetailList: ArrayList<Media>? = null
    private var collectionImageFullAdapter: CollectionImageFullAdapter? = null
    private var commentAdapter: CommentAdapter? = null
    private var commentIdList: ArrayList<Long>? = null
    private var commentList: ArrayList<Comments>? = null
    private var contentTranslate: ContentTranslate? = null
    private var contentTranslateHot: ContentTranslate? = null
    private var fullPosition = 0
    private var hotContentAdapter: HotContentAdapter? = null
    private var hotContentIdList: ArrayList<IdAndType>? = null
    private var imageUrlList: ArrayList<String>? = null
    private var isFirebaseEventSend = false
    private var stayTimePause: Long = 0
    private var stayTimeResume: Long = 0
    private var stayTimeSec: Long = 0

    private var mediaA: Media? = null
    private var mediaB: Media? = null
    private var isFullMode = false
    private var isCommentMoreApiCall = false
    private var isLogin = false
    private var isFirstApi = false
    private var scrollY = 0

    private var isHot = false
    private var isFirstLikeClick = false
    private var isFirstMarkClick = false
    private var commentMoreCount = 0
    private var commentCount = 0
    private var isResult = false
    private var isTranslateSuccess = false//번역하기 API 응답 성공 여부
    private var isTranslateHotSuccess = false
    private var isSocialLogin = false
    private var isPreview = false

    private var topicId: Long = 0
    private var unitId = 0
    private var permissionType = 0
    private var profile: Profile? = null
    /**
     * Stays null until assigned, so code that reads it has to handle the null case.
     */
    private var data: TopicAOrB? = null
    private var req: TopicAOrBReq? = null
    private var hotContentData: HotContentData? = null
    private var presenter: TopicAOrBDetailPresenter? = null

    private var isAllVisible = true//전체보기(true)/결과만 보기(false) 변수
    private var isDetailMode = true
    private var dataType = 10
    private var contentType = 200
    private var shareUrl = ""
    private var voteMessage = ""
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread and may touch views
     * directly.
     */
    private val likeHandler = Handler(Looper.getMainLooper())
    /**
     * Must be assigned before it is posted to or removed from likeHandler; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var likeRunnable: Runnable

    /**
     * contentType starts at the same value as CONTENT_NAMESPACE.
     */
    companion object {
        private const val CONTENT_NAMESPACE = 200
        private const val CONTENT_NAMESPACE_COMMENT = 201
    }

    private var method: String? = null

    /**
     * The Activity Result API requires both launchers to be registered before the activity reaches
     * STARTED; reading either one before assignment throws.
     */
    private lateinit var commentDetailActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var topicAOrBDetailPermission: ActivityResultLauncher<Intent>
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    /**
     * These listeners stay null until they are assigned, so any code that attaches them to views
     * has to allow for null.
     */
    private var onClickIvTranslate: View.OnClickListener? = null
    private var onClickIvTranslateHot: View.OnClickListener? = null
    private var onClickIvShare: View.OnClickListener? = null
    private var onClickIvDown: View.OnClickListener? = null
    private var onClickVProfile: View.OnClickListener? = null

    /**
     * Must be assigned before first use; reading it earlier throws.
     */
    private lateinit var intentFilter: IntentFilter
    private var shareReceiver: BroadcastReceiver? = null
    private var onClickIvMore: View.OnClickListener? = null
    private var onClickTvConfirm: View.OnClickListener? = null
    private var onClickTvWrite: View.OnClickListener? = null
    private var onClickClCommentMore: View.OnClickListener? = null
    private var onClickVLike: View.OnClickListener? = null
    private var onClickVMark: View.OnClickListener? = null
}
