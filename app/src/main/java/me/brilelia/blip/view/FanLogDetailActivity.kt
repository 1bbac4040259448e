package me.brilelia.blip.view

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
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
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * This activity is the presenter's view and the target for each listed dialog and adapter
 * callback, so every interface here must stay implemented while those callbacks are used.
 */
class FanLogDetailActivity : BaseActivityV2<ActivityFanlogDetailBinding>()
    , FanLogDetailContract.View
    , FanLogRecommendClickListener
    , FanLogDetailImageClickListener
    , ContentMoreModifyDialogFragment.MoreClickListener
    , CenterContentDeleteDialogFragment.DeleteClickListener
    , ContentMoreReportDialogFragment.MoreClickListener
    , TextViewClickMovementHashtag.OnTextViewClickMovementListener
    , ImageDownloadDialogFragment.ImageDownloadClickListener
    , CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener
    , HotContentClickListener
    , CenterUserBlockDialogFragment.UserBlockClickListener
    , CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener
    , CenterFollowArtistDialogFragment.FollowArtistClickListener
    , CommentClickListener
    , CommentMoreReportDialogFragment.MoreClickListener
    , CommentMoreModifyDialogFragment.MoreClickListener
    , CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    // Two distinct codes for contentType. 700 is the default and 701 is the comment variant, so
    // they must stay different.
    companion object {
        private const val CONTENT_NAMESPACE = 700
        private const val CONTENT_NAMESPACE_COMMENT = 701
    }

    // Null until assigned, so each call through it must be null-safe.
    private var presenter: FanLogDetailPresenter? = null

    private var artistNameAndIdData: ArtistNameAndIdData? = null
    private var profile: Profile? = null
    private var data: FanLogData? = null
    // These lists stay null until filled, so readers must handle null separately from empty.
    private var commentList: ArrayList<Comments>? = null
    private var mediaList: ArrayList<Media>? = null
    private var fanLogRecommendFollowList: ArrayList<Profile>? = null
    private var imageUrlList: ArrayList<String>? = null
    private var commentIdList: ArrayList<Long>? = null
    private var contentTranslate: ContentTranslate? = null
    private var contentTranslateHot: ContentTranslate? = null

    private var commentAdapter: CommentAdapter? = null
    private var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter? = null
    private var fanLogDetailImageAdapter: FanLogDetailImageAdapter? = null
    private var hotContentAdapter: HotContentAdapter? = null

    // Holds 0 until an id is assigned.
    private var fanLogId: Long = 0
    private var imageUrl = ""

    private var isFirstApi = false
    private var isLogin = false
    private var isAllVisible = false
    private var isTranslateSuccess = false
    private var isTranslateHotSuccess = false
    private var isCommentMoreApiCall = false
    private var isHot = false
    private var isSubscribed = false
    private var isChallengeSuccess = false
    private var permissionType = 0
    // Starts as CONTENT_NAMESPACE (700) until something reassigns it.
    private var contentType = CONTENT_NAMESPACE
    private var commentCount = 0
    private var commentMoreCount = 0

    private var hotContentData: HotContentData? = null
    private var hotContentIdList: ArrayList<IdAndType>? = null

    private var unitId = 0
    private var isPreview = false; // 미리보기 여부
    private var isSocialLogin = false

    // Reading either launcher before it is assigned throws UninitializedPropertyAccessException.
    private lateinit var fanLogDetailPermission: ActivityResultLauncher<Intent>
    private lateinit var commentDetailActivityLauncher: ActivityResultLauncher<Intent>

    // Runnables posted here always run on the main thread, whichever thread posts them. A pending
    // one keeps this activity reachable until it runs or is removed.
    private val translateHandler = Handler(Looper.getMainLooper())
    // Reading this before it is assigned throws UninitializedPropertyAccessException, so removing
    // it from translateHandler must wait until it is set.
    private lateinit var translateRunnable: Runnable

    private var where = ""

    private var shareUrl = ""
    private var onClickIvShare: View.OnClickListener? = null
    private var onClickTvFollow: View.OnClickListener? = null
    private var onClickVTranslate: View.OnClickListener? = null
    private var onClickIvTranslateHot: View.OnClickListener? = null
    private var onClickIvMore: View.OnClickListener? = null
    private var onClickVSchedule: View.OnClickListener? = null
    private var onClickVLike: View.OnClickListener? = null
    private var onClickIvLike: View.OnClickListener? = null
    private var onClickClCommentMore: View.OnClickListener? = null
    private var onClickClChallenge: View.OnClickListener? = null

    // Created once and empty. It matches nothing until actions are added.
    private val intentFilter: IntentFilter = IntentFilter()
    // Null until a receiver is created.
    private var shareReceiver: BroadcastReceiver? = null
}
