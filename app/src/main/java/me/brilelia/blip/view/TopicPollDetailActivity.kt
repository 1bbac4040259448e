package me.brilelia.blip.view

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import java.util.ArrayList
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.adapter.TopicPollDetailAdapter
import me.brilelia.blip.databinding.ActivityTopicPollDetailBinding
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
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollAndResult
import me.brilelia.blip.model.TopicPollReq
import me.brilelia.blip.presenter.TopicPollDetailPresenter
import me.brilelia.blip.presenter.contract.TopicPollDetailContract
import me.brilelia.blip.view.base.BaseActivityV2

/**
 * The activity implements every dialog and adapter listener itself, so this one instance can be
 * handed to each of them as the callback target.
 */
class TopicPollDetailActivity : BaseActivityV2<ActivityTopicPollDetailBinding>(),
    TopicPollDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    TopicPollDetailClickListener, CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    MarkArchiveClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener, InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    /**
     * Starts as null, so every call made on it before assignment has to be a safe call.
     */
    private var presenter: TopicPollDetailPresenter? = null
    /**
     * Holds 0 until a real id is assigned.
     */
    private var topicId = 0L
    private var req: TopicPollReq? = null
    private var isResult = false
    private var data: TopicPoll? = null
    private var profile: Profile? = null
    private var artistNameAndIdData: ArtistNameAndIdData? = null

    private var topicPollDetailAdapter: TopicPollDetailAdapter? = null
    private var commentAdapter: CommentAdapter? = null
    private var hotContentAdapter: HotContentAdapter? = null
    private var isFirstApi = false
    private var isPreview = false
    private var isHot = false
    private var isLogin = false
    private var voteMessage = ""
    private var shareUrl = ""
    /**
     * These lists start as null rather than empty, so every reader has to handle both the null
     * case and the empty case.
     */
    private var topicPollAndResultList: ArrayList<TopicPollAndResult>? = null
    private var commentIdList: ArrayList<Long>? = null
    private var commentList: ArrayList<Comments>? = null
    private var commentCount = 0
    private var commentMoreCount = 0
    private var isCommentMoreApiCall = false
    private var unitId = 0
    private var hotContentIdList: ArrayList<IdAndType>? = null
    private var hotContentData: HotContentData? = null

    private var contentTranslate: ContentTranslate? = null
    private var contentTranslateHot: ContentTranslate? = null
    private var isTranslateSuccess = false
    private var isTranslateHotSuccess = false

    private var dataType = 20
    /**
     * Starts at 200, the same value as CONTENT_NAMESPACE.
     */
    private var contentType = 200

    private var isSocialLogin = false
    private var isFirebaseEventSend = false

    private var scrollY = 0
    private var stayTimeResume = 0L
    private var stayTimePause = 0L
    private var stayTimeSec = 0L

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread and may touch views.
     * A callback still queued runs unless it is removed from this handler.
     */
    private val likeHandler = Handler(Looper.getMainLooper())
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var likeRunnable: Runnable

    /**
     * An ActivityResultLauncher has to be registered before the activity reaches STARTED, because
     * registering later throws. Launching it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var commentDetailActivityLauncher: ActivityResultLauncher<Intent>

    private lateinit var intentFilter: IntentFilter
    /**
     * Nullable, so it may never be set. Only a receiver that was assigned here can later be
     * unregistered.
     */
    private var shareReceiver: BroadcastReceiver? = null

    private var isFirstLikeClick = false
    private var isFirstMarkClick = false
    private var onClickIvTranslate: View.OnClickListener? = null
    private var onClickIvTranslateHot: View.OnClickListener? = null
    private var onClickIvShare: View.OnClickListener? = null
    private var onClickVProfile: View.OnClickListener? = null
    private var onClickIvMore: View.OnClickListener? = null
    private var onClickTvWrite: View.OnClickListener? = null
    private var onClickClCommentMore: View.OnClickListener? = null
    private var onClickVLike: View.OnClickListener? = null
    private var onClickVMark: View.OnClickListener? = null
    private var onClickTvConfirm: View.OnClickListener? = null

    companion object {
        private const val CONTENT_NAMESPACE = 200
        private const val CONTENT_NAMESPACE_COMMENT = 201
    }
}
