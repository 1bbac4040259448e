package me.brilelia.blip.view

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import java.util.ArrayList
import kotlin.Lazy
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.adapter.FanLogDetailImageAdapter
import me.brilelia.blip.adapter.FanLogRecommendFollowAdapter
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.databinding.ActivityFanlogDetailBinding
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
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.FanLogDetailPresenter
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * Fan log detail screen. Keeps the shared state of the screen, including adapters,
 * comment and translation data, and click listeners.
 */
class FanLogDetailFragment : BaseFragmentV2<ActivityFanlogDetailBinding>(), FanLogDetailContract.View,
    FanLogRecommendClickListener, FanLogDetailImageClickListener, TextViewClickMovementHashtag.OnTextViewClickMovementListener,
    ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener, CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    /**
     * These flags are plain vars with false defaults because lateinit is not allowed on primitive
     * types, so each reads false until it is set.
     */
    private var isSocialLogin = false
    private var isCommentMoreApiCall = false
    private var isFirstApi = false
    private var isPreview = false
    private var isChallengeSuccess = false
    private var isLogin = false

    private var isSubscribed = false
    private var isAllVisible = false
    private var isHot = false

    private var isTranslateSuccess = false
    private var isTranslateHotSuccess = false

    /**
     * Numeric state starts at zero, so a zero here cannot be told apart from a value that was
     * never assigned.
     */
    private var fanLogId = 0L
    private var permissionType = 0

    /**
     * Internal rather than private, so other code in the same module can read and write it.
     */
    internal var unitId = 0

    private var commentCount = 0
    private var commentMoreCount = 0

    /**
     * The handler and runnable are separate lateinit fields, so both must be assigned before the
     * runnable is posted to or removed from the handler.
     */
    private lateinit var translateHandler: Handler
    private lateinit var translateRunnable: Runnable

    private var contentType = 0
    private lateinit var where: String

    /**
     * Every lateinit field below throws UninitializedPropertyAccessException if read before it is
     * assigned, so code that can run before setup has to check isInitialized first.
     */
    private lateinit var mediaList: ArrayList<Media>
    private lateinit var imageUrlList: ArrayList<String>
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    private lateinit var fanLogRecommendFollowList: ArrayList<Profile>
    private lateinit var imageUrl: String
    private lateinit var shareUrl: String

    private lateinit var data: FanLogData
    private lateinit var profile: Profile
    private lateinit var artistNameAndIdData: ArtistNameAndIdData
    private lateinit var hotContentData: HotContentData
    private lateinit var contentTranslate: ContentTranslate
    private lateinit var contentTranslateHot: ContentTranslate

    /**
     * The Lazy holders are themselves lateinit; once a holder is assigned, its value is computed
     * on the first read of value and typed as Any, so readers must cast it.
     */
    private lateinit var historyViewModelDelegate: Lazy<Any>
    private lateinit var playPresenterDelegate: Lazy<Any>

    private lateinit var presenter: FanLogDetailPresenter
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
    private lateinit var fanLogDetailImageAdapter: FanLogDetailImageAdapter
    private lateinit var commentAdapter: CommentAdapter
    private lateinit var hotContentAdapter: HotContentAdapter

    /**
     * Launchers come from registerForActivityResult, which throws IllegalStateException once the
     * fragment is STARTED, so these must be registered while the fragment is being created.
     */
    private lateinit var fanLogDetailPermission: ActivityResultLauncher<Intent>
    private lateinit var commentDetailActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * This callback intercepts back presses only while it is enabled.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    private lateinit var onClickVTranslate: View.OnClickListener
    private lateinit var onClickIvTranslateHot: View.OnClickListener
    private lateinit var onClickTvFollow: View.OnClickListener
    private lateinit var onClickIvShare: View.OnClickListener
    private lateinit var intentFilter: IntentFilter
    private lateinit var shareReceiver: BroadcastReceiver

    private lateinit var onClickIvMore: View.OnClickListener
    private lateinit var onClickVSchedule: View.OnClickListener
    private lateinit var onClickVLike: View.OnClickListener
    private lateinit var onClickIvLike: View.OnClickListener
    private lateinit var onClickClCommentMore: View.OnClickListener
    private lateinit var onClickClChallenge: View.OnClickListener

    companion object {

        private const val CONTENT_NAMESPACE_COMMENT = 701
        private const val CONTENT_NAMESPACE = 700
    }

}
