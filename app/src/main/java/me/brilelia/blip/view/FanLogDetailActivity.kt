/*
 * Shows one fan log post in detail: its author, its images laid out by count, any linked schedule
 * and challenge or quest, up to three popular comments with their replies, users recommended to
 * follow, and a shuffled set of recommended contents. onCreate registers with EventBus and calls
 * start. start reads the post from the intent extra "data", builds the adapters over lists this
 * activity owns, and then asks the presenter for the fresh post, the share URL, the comments and
 * the hot contents. The presenter's "Next" callbacks write into those lists and into data, then
 * refresh the views. Comments are found by looking up an id in commentIdList and using that
 * position in commentList, and recommended contents work the same way through hotContentIdList.
 * Most user actions run only when onActionCheck returns 4 and may be held back by the block data
 * stored in Hawk, while EventBus events from this and other screens keep the post, follow state
 * and comments in sync.
 */
package me.brilelia.blip.view

import android.Manifest
import android.animation.Animator
import android.app.Activity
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
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.brilelia.blip.R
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
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentFirstJoinDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.FanLogDetailRefreshEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FanLogReportEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.eventbus.ReportCommentEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.FanLogMonthHistory
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.FanLogDetailPresenter
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.fanLogMonthWidgetBroadcast
import me.brilelia.blip.util.fanLogWeekWidgetBroadcast
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.getCommentChildParsing
import me.brilelia.blip.util.getCommentParsing
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getFirebaseData
import me.brilelia.blip.util.getHotContentsParsing
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRecommendFollowParsing
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.language
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.setFanLogTranslate
import me.brilelia.blip.util.setFirebaseAnalyticsByHashtagPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_FanLogDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByRecommendedContentPressed
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setHashtag
import me.brilelia.blip.util.setHotContentsParsing
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import me.brilelia.blip.view.custom.recylcerview.decoration.FanLogDetailImageGridDecoration
import me.brilelia.blip.view.custom.recylcerview.decoration.GridHotContentDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Besides the presenter's view contract, the activity implements the listener interfaces of its
 * adapters and dialogs, so each dialog or list row calls back straight into methods here. The view
 * binding comes from the base class, which inflates it with ActivityFanlogDetailBinding::inflate.
 */
class FanLogDetailActivity : BaseActivityV2<ActivityFanlogDetailBinding>(ActivityFanlogDetailBinding::inflate), FanLogDetailContract.View, FanLogRecommendClickListener, FanLogDetailImageClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    TextViewClickMovementHashtag.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    /**
     * Copied from data.id in onData. Every presenter request and every EventBus filter in this
     * class uses it to mean the post shown.
     */
    private var fanLogId: Long = 0
    /**
     * URL of the single image picked by a long press. It is set just before onImageSaveDialog and
     * read by permissionStorageCheckAfter when permissionType is 0.
     */
    private var imageUrl = ""

    private var isFirstApi = false
    private var isLogin = false
    /**
     * True once onDataSet has built more than one image URL. It is passed to the download dialog
     * to offer "save all", and it picks the plural toast after downloading.
     */
    private var isAllVisible = false
    /**
     * Whether the post's translated text has already been fetched. While it is true, switching
     * back to translated reuses the stored text instead of sending a new request. fanLogNext
     * resets it because freshly loaded data has no translation.
     */
    private var isTranslateSuccess = false
    /**
     * Same flag as isTranslateSuccess, but for the recommended contents section.
     */
    private var isTranslateHotSuccess = false
    /**
     * True while comments are loaded as a batch, as in start and after the comment screen returns.
     * In that mode commentsChildrenNext counts commentMoreCount down and refreshes the whole
     * adapter once, instead of refreshing each parent row.
     */
    private var isCommentMoreApiCall = false
    private var isHot = false
    private var isSubscribed = false
    private var isChallengeSuccess = false
    /**
     * 0 saves the single image in imageUrl and 1 saves every URL in imageUrlList. The download
     * dialog callbacks set it before the permission flow starts.
     */
    private var permissionType = 0
    /**
     * The fan log namespace (700). It is passed to the share URL request, the hot content parsing
     * and the share and like analytics.
     */
    private var contentType = CONTENT_NAMESPACE
    /**
     * Local comment total. commentsNext copies it from data.commentCount, confirmDeleteClick
     * lowers it, and it is posted in CommentCountEvent so other screens and this one update their
     * counters.
     */
    private var commentCount = 0
    /**
     * Number of reply fetches still pending in batch mode. commentsNext counts them up and
     * commentsChildrenNext counts them down.
     */
    private var commentMoreCount = 0

    /**
     * Read from Hawk key "unitId" first and replaced by the post's own unitId when that is
     * positive. Every presenter call and every deep link built here uses it.
     */
    private var unitId = 0
    /**
     * Read from Hawk in onData. In onActionCheck, preview mode makes every gated action return 2.
     */
    private var isPreview = false; // 미리보기 여부
    private var isSocialLogin = false

    /**
     * Runs translateRunnable on the main thread. onDestroy removes any pending callback so an
     * auto-translation cannot start after the screen is gone.
     */
    private val translateHandler = Handler(Looper.getMainLooper())

    /**
     * Taken from the intent extra "where" and used only in the page view analytics.
     */
    private var where = ""

    /**
     * Filled by shareUrlNext. onShare shows an error toast instead of the chooser while it is
     * still empty.
     */
    private var shareUrl = ""

    /**
     * Created in start after onData and onClick. Touching it before that throws, because it is
     * lateinit.
     */
    private lateinit var presenter: FanLogDetailPresenter
    /**
     * The post on screen. It comes from the intent, then is replaced by fanLogNext and by any
     * FanLogDetailEvent with the same id, and onDataSet renders it.
     */
    private lateinit var data: FanLogData
    private lateinit var profile: Profile
    /**
     * Holds the recommended content list. hotContentAdapter is given the same contentList object,
     * so filling it in hotContentsNext only needs a notify call.
     */
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentAdapter: HotContentAdapter

    /**
     * Auto-translation posted from fanLogNext for non-Korean languages. It logs the press with
     * autoTranslate = 1 and then runs the same toggle as the translate button.
     */
    private val translateRunnable = Runnable {
        setFirebaseAnalyticsByTranslateButtonPressed(data.id, purpose = if (contentTranslate.isTranslate) "original" else "translate", where = "fanLogDetail", autoTranslate = 1)
        onTranslate()
    }

    /**
     * Opens PermissionActivity first. Only when that screen returns RESULT_OK does
     * permissionStorage ask the system, and the answer arrives in onRequestPermissionsResult under
     * REQUEST_CODE_FANLOG_DETAIL_PERMISSION.
     */
    private val fanLogDetailPermission = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            permissionStorage(this, REQUEST_CODE_FANLOG_DETAIL_PERMISSION)
        }
    }

    /**
     * When the comment screen returns RESULT_OK, popular comments are reloaded as a batch. This
     * refetches the replies too and redraws the list once at the end.
     */
    private val commentDetailActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            isCommentMoreApiCall = true
            presenter.comments(unitId, fanLogId, "popularity")
        }
    }

    private lateinit var contentTranslate: ContentTranslate
    private lateinit var contentTranslateHot: ContentTranslate

    /**
     * The analytics purpose reflects the state before the toggle: "original" when the text is
     * currently translated and about to go back.
     */
    private var onClickVTranslate: View.OnClickListener = View.OnClickListener {
        setFirebaseAnalyticsByTranslateButtonPressed(data.id, purpose = if (contentTranslate.isTranslate) "original" else "translate", where = "fanLogDetail")
        onTranslate()
    }

    /**
     * Toggles translation of the recommended contents in one of three ways. If they are
     * translated, it shows the originals. If a translation was fetched before, it shows that
     * again. Otherwise it sends one translation request per content kind, and
     * contentTranslateCommonNext switches the section to translated.
     */
    private var onClickIvTranslateHot: View.OnClickListener = View.OnClickListener {
        setFirebaseAnalyticsByTranslateButtonPressed(purpose = if (contentTranslateHot.isTranslate) "original" else "translate", where = "hotContents")

        if (contentTranslateHot.isTranslate) {
            contentTranslateHot.isTranslate = false
            hotContentAdapter.notifyDataSetChanged()
            binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate
        } else {
            if (isTranslateHotSuccess) {
                contentTranslateHot.isTranslate = true
                hotContentAdapter.notifyDataSetChanged()
                binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate
            } else {
                // Sorts the recommended items by their type code, matching the casts: 100
                // collections, 200 topics, 300 radars, 700 fan logs. Any other code is left out of
                // the request.
                val collectionList = arrayListOf<CollectionsData>()
                val topicList = arrayListOf<TopicsData>()
                val radarList = arrayListOf<RadarsData>()
                val fanLogList = arrayListOf<FanLogData>()

                for (item in hotContentData.contentList) {
                    when (item.type) {
                        100 -> collectionList.add(item.item as CollectionsData)
                        200 -> topicList.add(item.item as TopicsData)
                        300 -> radarList.add(item.item as RadarsData)
                        700 -> fanLogList.add(item.item as FanLogData)
                    }
                }

                val listApi = arrayListOf<TranslationCommon>()

                if (collectionList.size > 0) {
                    // Target language comes from Hawk key "translateLangCode" and falls back to
                    // "en". Each kind reads it again.
                    val languageCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(languageCode, arrayListOf())
                    for (item in collectionList) {
                        val text = TranslationText(item.collectionId, item.title)
                        translationReq.texts.add(text)
                    }
                    listApi.add(TranslationCommon(100, translationReq))
                }

                if (topicList.size > 0) {
                    val languageCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(languageCode, arrayListOf())

                    for (item in topicList) {
                        var id = 0L
                        var title = ""
                        // A topic's id and title come from its subtype: 10 is TopicAOrB, 20 is
                        // TopicPoll and 21 is TopicTalk. A topic with any other subtype is still
                        // added, with id 0 and an empty title.
                        when (item.type) {
                            10 -> {
                                val content = item.item as TopicAOrB
                                id = content.topicId
                                title = content.title
                            }
                            20 -> {
                                val content = item.item as TopicPoll
                                id = content.topicId

                                title = content.title
                            }
                            21 -> {
                                val content = item.item as TopicTalk
                                id = content.topicId
                                title = content.title
                            }
                        }
                        val text = TranslationText(id, title)
                        translationReq.texts.add(text)
                    }
                    listApi.add(TranslationCommon(200, translationReq))
                }

                if (radarList.size > 0) {
                    val languageCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(languageCode, arrayListOf())

                    // For a radar the title is sent when present, and the body only when the title
                    // is empty. contentTranslateCommonNext writes the result back under the same
                    // rule, so the two must stay in step.
                    for (item in radarList) {
                        val title = item.title
                        val content = item.content
                        if (title.isNotEmpty()) {
                            val text = TranslationText(item.contentId, title)
                            translationReq.texts.add(text)
                        } else if (content.isNotEmpty()) {
                            val text = TranslationText(item.contentId, content)
                            translationReq.texts.add(text)
                        }
                    }
                    listApi.add(TranslationCommon(300, translationReq))
                }

                if (fanLogList.size > 0) {
                    val languageCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(languageCode, arrayListOf())

                    for (item in fanLogList) {
                        val content = item.contents ?: ""
                        if (content.isNotEmpty()) {
                            val text = TranslationText(item.id, content)
                            translationReq.texts.add(text)
                        }
                    }

                    // The fan log request is added only when at least one post had non-empty
                    // contents.
                    if (translationReq.texts.size > 0) {
                        listApi.add(TranslationCommon(700, translationReq))
                    }
                }

                // When no kind produced a request, nothing is sent and the button stays
                // unselected.
                if (listApi.size > 0) {
                    presenter.contentTranslateCommon(listApi)
                }
            }
        }
    }

    /**
     * Passes the author's current following flag to userFollowClick, which unfollows when it is
     * true and follows otherwise. contentId 0 goes to the recommendation request made on follow.
     */
    private var onClickTvFollow: View.OnClickListener = View.OnClickListener {
        data.author?.run {
            val isFollowing = data.author?.isUserFollowing ?: false
            setFirebaseAnalyticsByUserFollowStatusButtonPressed(if (!isFollowing) "follow" else "unfollow", "fanLogDetail")
            userFollowClick(this, isFollowing, 0L)
        }
    }

    private var onClickIvShare: View.OnClickListener = View.OnClickListener {
        onShare()
    }

    /**
     * This action must match the one in the broadcast PendingIntent built in onShare, or the
     * receiver never hears which app was chosen.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1011")
    /**
     * Receives the chooser's callback broadcast, which carries EXTRA_CHOSEN_COMPONENT. The package
     * name of the picked app is logged to share analytics with the "os" channel.
     */
    var shareReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The typed getParcelableExtra overload exists only from API 33. Older versions read a
            // Parcelable and cast it, which gives null when the type differs.
            val app = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            }

            app?.run {
                Dlog.e("packageName: $packageName")
                setFirebaseAnalyticsByShare(contentType, -1, -1, fanLogId, "os", packageName)
            }
        }
    }

    /**
     * Does nothing when the post has no author. On its own post the user gets the modify dialog,
     * and on others the report dialog.
     */
    private var onClickIvMore: View.OnClickListener = View.OnClickListener {

        data.author?.let {
            // accessLevel 0 counts as public, which enables the share entry in either dialog.
            val isPublic = data.accessLevel == 0

            if (it.userId == profile.userId) {
                val dialog = ContentMoreModifyDialogFragment.newInstance(true, this, isPublic = isPublic)
                dialog.show(supportFragmentManager, "content_detail_more_modify")
            } else {
                val dialog = ContentMoreReportDialogFragment.newInstance(it, this, isShare = isPublic)
                dialog.show(supportFragmentManager, "content_detail_more_report")
            }

        }
    }

    /**
     * 스케줄
     */
    private var onClickVSchedule: View.OnClickListener = View.OnClickListener {
        // Fetches the full schedule by its id. scheduleNext then opens the schedule detail screen.
        data.scheduleData?.run {
            presenter.schedule(unitId, scheduleId)
        }
    }

    /**
     * 공감 작성 화면 열기 (팬로그)
     */
    private var onClickVLike: View.OnClickListener = View.OnClickListener {
        // Opens the comment bottom screen in write mode with the like view. onActionCheck runs
        // with its default isNextStep = false, so a user who fails the check sees no prompt and
        // the tap does nothing.
        if (onActionCheck() == 4) {
            Intent(this, CommentDetailBottomActivity::class.java).run {
                putExtra("data", data as Parcelable)
                putExtra("type", "fanLog")
                putExtra("mode", "write")
                putExtra("viewType", "like")
                putExtra("where", "fanLogDetail")
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)

                startActivity(this)
            }
        }
    }

    /**
     * 포커스 공감
     */
    private var onClickIvLike: View.OnClickListener = View.OnClickListener {
        // Both like icons use this listener, so the top and bottom hearts toggle the same state.
        if (onActionCheck() == 4) {
            onLike()
        }
    }

    private var onClickClCommentMore: View.OnClickListener = View.OnClickListener {
        // "focus" mode is passed through to the comment screen. The empty comment row uses it too.
        startComment("focus")
    }

    private var onClickClChallenge: View.OnClickListener = View.OnClickListener {
        if (onActionCheck() == 4) {
            // A challenge without a notice id (0 or less) does nothing. Otherwise noticeNext opens
            // the notice.
            if (data.challengeNoticeId > 0) {
                presenter.notice(data.challengeNoticeId)
            }
        }
    }

    /**
     * Users recommended after a follow. The list is owned here, the adapter holds the same
     * instance, and it is cleared when the section is closed.
     */
    private lateinit var fanLogRecommendFollowList: ArrayList<Profile>
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
    private lateinit var mediaList: ArrayList<Media>
    private lateinit var fanLogDetailImageAdapter: FanLogDetailImageAdapter

    /**
     * Top-level comments shown below the post, at most three after commentsNext. Replies live
     * inside each comment's own commentList and commentIdList.
     */
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentAdapter: CommentAdapter

    /**
     * URLs built by onDataSet for "save all", one per image media item, in image order.
     */
    private lateinit var imageUrlList: ArrayList<String>
    /**
     * Filled by setHotContentsParsing. getArchiveIndex turns a content id plus its kind into a
     * position in hotContentData.contentList.
     */
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    /**
     * Ids of the parsed top-level comments. Every handler finds a comment's position with indexOf
     * on this list and then reads commentList at that same position.
     */
    private lateinit var commentIdList: ArrayList<Long>
    /**
     * Loaded from getFirebaseData(unitId) in onData. It supplies the artist id and name for the
     * detail analytics of recommended contents.
     */
    private lateinit var artistNameAndIdData : ArtistNameAndIdData

    companion object {
        /**
         * 700 is the fan log namespace used for post translation and analytics. 701 is used for
         * comment translation requests.
         */
        private const val CONTENT_NAMESPACE = 700
        private const val CONTENT_NAMESPACE_COMMENT = 701
        /**
         * Request code that ties the system permission result back to the image download flow.
         */
        private const val REQUEST_CODE_FANLOG_DETAIL_PERMISSION = 22001
    }

    /**
     * Order matters here. onData must run first, because it reads the intent, sets unitId and
     * fanLogId and creates the lists and adapters that the presenter callbacks fill. The presenter
     * is created only after that, and its view is pointed back at this activity.
     */
    override fun start() {

        setStatusBar(this, this, R.color.colorFanlogBg, true)

        onData()
        onClick()

        presenter = FanLogDetailPresenter(this).apply {
            view = this@FanLogDetailActivity
        }

        // 팬로그 요청
        presenter.fanLog(unitId, fanLogId)
        // The share URL is fetched up front, so the share button can work without waiting.
        presenter.shareUrl(unitId, contentType, fanLogId)

        // Comments load as a batch, so their replies are fetched too and the list is redrawn once.
        isCommentMoreApiCall = true
        presenter.comments(unitId, fanLogId, "popularity")

        presenter.hotContents(unitId)

        // A quest finished on the screen before arrives in the "completeQuest" extra. It is shown
        // once and then removed from the intent, so a later read does not show it again.
        val completeQuest = run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("completeQuest", Quest::class.java)
            } else {
                intent.getParcelableExtra("completeQuest") as? Quest
            }
        }
        if (completeQuest != null) {
            questCompletePopup(completeQuest)
            intent.removeExtra("completeQuest")
        }

        // Observed only after the presenter exists, because completeQuestPopup belongs to it.
        setObserve()
    }

    private fun setObserve() {
        presenter.completeQuestPopup.observe(this, Observer { quest ->
            questCompletePopup(quest) // 퀘스트 완료팝업
        })
    }

    /**
     * Handles the system answer to the storage request. If granted, the pending download runs. If
     * denied and the system will not show a rationale, a fixed toast is shown instead.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_FANLOG_DETAIL_PERMISSION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 동의
                permissionStorageCheckAfter()
            }else{
                // Uses the same permission choice as permissionStorageCheck: READ_MEDIA_IMAGES on
                // API 33 and up, READ_EXTERNAL_STORAGE on 29 to 32, and WRITE_EXTERNAL_STORAGE
                // below that.
                val permission = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) Manifest.permission.READ_EXTERNAL_STORAGE else  Manifest.permission.WRITE_EXTERNAL_STORAGE

                // After a denial, a false rationale result means the system will not prompt again,
                // as after "don't ask again", so the toast is the only feedback.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }
    }

    /**
     * Unregisters from EventBus, clears the presenter's subscriptions and drops any pending
     * auto-translation. unregisterReceiver throws when the receiver was never registered, which
     * happens when the user never shared, so the exception is swallowed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        translateHandler.removeCallbacks(translateRunnable)
        try {
            unregisterReceiver(shareReceiver)
        }catch (e:Exception){}
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume from Hawk, so a subscription changed on another screen is picked
        // up.
        isSubscribed = hawkIsSubscribed()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before start, so the FanLogDetailEvent that fanLogNext posts also reaches
        // this activity. The activity then replaces data with the same object and renders it
        // again.
        EventBus.getDefault().register(this)
        start()
    }



    /**
     * Sets everything up from Hawk and the intent. When the "data" extra is missing or is not a
     * FanLogData, the activity finishes and nothing else is set up. Otherwise it wires four
     * RecyclerViews, each to a list owned here, and renders the first frame from the passed post.
     */
    fun onData() {
        unitId = Hawk.get("unitId", 0)

        isSubscribed = hawkIsSubscribed()
        profile = hawkProfile()

        // Controls the celebration animation near the end of this method.
        isChallengeSuccess = intent.getBooleanExtra("isChallengeSuccess", false)
        // The typed getParcelableExtra overload exists only from API 33 on
        val parcelableData: FanLogData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", FanLogData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("data") as? FanLogData
        }
        parcelableData?.let {
            data = it
            Dlog.e("data: $data")
            // Example: with 12 stored in Hawk and a post whose unitId is 0, unitId stays 12, while
            // a post with unitId 5 switches it to 5.
            unitId = if(data.unitId > 0) data.unitId else unitId
            // Depends on the final unitId, so it must come after the line above.
            artistNameAndIdData = getFirebaseData(unitId)
            fanLogId = data.id
            isSocialLogin = Hawk.get("isSocialLogin", false)
            isPreview = Hawk.get("isPreview", false)
            isLogin = Hawk.get("isLogin", false)
            isHot = intent.getBooleanExtra("isHot", false)

            // Vertical list of recommended users. It stays hidden until recommendNext gets a
            // non-empty result.
            fanLogRecommendFollowList = arrayListOf()
            fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().also {
                it.list = fanLogRecommendFollowList
                it.listener = this
            }
            binding.rvRecommend.also {
                it.adapter = fanLogRecommendFollowAdapter
                it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            // mediaList is filled by onDataSet. The three-column grid adapter reads it only for
            // posts with five or more images.
            mediaList = arrayListOf()
            fanLogDetailImageAdapter = FanLogDetailImageAdapter().also {
                it.list = mediaList
                it.listener = this
            }
            binding.rvImage.also {
                it.adapter = fanLogDetailImageAdapter
                // Three columns with 4dp spacing. Change animations are turned off so item
                // refreshes do not cross-fade.
                it.layoutManager = GridLayoutManager(it.context, 3)
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                it.addItemDecoration(FanLogDetailImageGridDecoration(dp2px(4f, it.context).toInt()))
            }
            // Must exist before onDataSet, which reads contentTranslate.isTranslate to pick the
            // original or translated text.
            contentTranslate = ContentTranslate()
            // The first render uses the post from the intent, before the presenter returns fresh
            // data.
            onDataSet()


            commentList = arrayListOf()
            commentIdList = arrayListOf()
            // holderIsBottomComment and the current profile are handed to the adapter. The item
            // animator is removed entirely, so notifyItemChanged redraws without animation.
            commentAdapter = CommentAdapter().also {
                it.list = commentList
                it.holderProfile = profile
                it.holderUnitId = unitId
                it.holderIsBottomComment = true
                it.listener = this
            }
            binding.rvComment.also {
                it.adapter = commentAdapter
                it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
                it.itemAnimator = null
            }

            // The subscription badge shows only for authors marked as subscription users. The star
            // text falls back to "0" when the post has no author.
            binding.ivSuperBlip.visibility = if(data.author?.isSubscriptionUser == true) View.VISIBLE else View.GONE
            binding.tvStarText.text = data.author?.let { it -> setConvertStar(it.zodiacCount) } ?: "0"



            // Starts with an empty list and a fixed title string. The adapter receives this same
            // contentList and holderContentTranslate object, so later changes to either show after
            // a notify.
            hotContentData = HotContentData(
                arrayListOf(),
                0,
                0,
                getString(R.string.str_schedule_hot_content_1)
            )
            hotContentIdList = arrayListOf()

            binding.tvHotTitle.text = hotContentData.title
            contentTranslateHot = ContentTranslate()

            hotContentAdapter = HotContentAdapter().also {
                it.list = hotContentData.contentList
                it.holderContentTranslate = contentTranslateHot
                it.listener = this
            }
            binding.rvMain.also {
                it.adapter = hotContentAdapter
                it.layoutManager = GridLayoutManager(it.context, 2)
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                it.addItemDecoration(GridHotContentDecoration(dp2px(10f, it.context).toInt()))
            }

            // With "isCommentMove" set, the comment screen opens at once in write mode. It goes
            // through the launcher so that returning with RESULT_OK reloads the comments.
            if(intent.getBooleanExtra("isCommentMove", false)) {
                commentDetailActivityLauncher.launch(
                    Intent(this, CommentDetailBottomActivity::class.java).also {
                        it.putExtra("data", data)
                        it.putExtra("type", "fanLog")
                        it.putExtra("mode", "write")
                        it.putExtra("viewType", "comment")
                        it.putExtra("where", "fanLogDetail")
                        it.putExtra("unitId", unitId)
                        it.putExtra("isHot", isHot)
                    }
                )
            }

            where = intent.getStringExtra("where") ?: ""
            // Works out whether the cover image is animatable, only for the page view analytics.
            // The cover index comes from the metadata JSON and must be above 0 and below the image
            // count, or 0 is used. With 3 images, index 2 is kept, while 3 falls back to 0. Any
            // parse failure counts as not animatable.
            if((data.images?.size ?: 0) > 0){
                try {
                    val gson = GsonBuilder().create()
                    val fanLogMetadata: FanLogMetadata = gson.fromJson(data.metadata, FanLogMetadata::class.java)

                    val coverImageIndex: Int = if (fanLogMetadata.coverImageIndex > 0 && (data.images?.size ?: 0) > fanLogMetadata.coverImageIndex) fanLogMetadata.coverImageIndex else 0
                    data.images?.get(coverImageIndex)?.isAnimatable == true
                }catch (e: Exception){
                    false
                }
            }else{
                false
            }.let { isAnimatable ->
                setFirebaseAnalyticsByPAGE_FanLogDetail(fanLogId, where, if((data.images?.size ?: 0) > 0) 1 else 0, if(isAnimatable) 1 else 0)
            }

            // Plays the animation on binding.lav when the post arrived as a successful challenge,
            // and hides that view once it ends.
            if(isChallengeSuccess){
                binding.lav.playAnimation()
                binding.lav.addAnimatorListener(object: Animator.AnimatorListener{
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        try {
                            binding.lav.visibility = View.GONE
                        }catch (e: Exception){
                            Dlog.e("e: $e")
                        }
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }


            // Here it refers to the post from the intent, not to an inner lambda's parameter. The
            // first-post banner shows only when isFirst is true.
            binding.firstLay.visibility = if(it.isFirst == true) View.VISIBLE else View.GONE
        } ?: run {
            // Reached when the intent holds no FanLogData, so the screen closes.
            finish()
        }
    }


    /**
     * Renders every part of data. It runs on the first load, after each translation toggle, after
     * a fresh fetch and on a matching FanLogDetailEvent, so each step resets what it shows and
     * mediaList is rebuilt from scratch.
     */
    private fun onDataSet() {

        // A post by a blocked author shows a toast and closes the screen.
        if (data.author?.isBlocked == true) {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            finish()
        }

        // Each image of the post becomes a Media of type "I". The full-screen viewer and the grid
        // adapter both read this list.
        mediaList.clear()
        data.images?.forEach { image ->
            mediaList.add(
                Media("I", image, null, null, "", null)
            )
        }

        // accessLevel 0 hides the private badge, and accessLevel 1 hides the share button.
        binding.clPrivate.visibility = if (data.accessLevel == 0) View.GONE else View.VISIBLE
        binding.ivShare.visibility = if (data.accessLevel == 1) View.GONE else View.VISIBLE
        binding.ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
        binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
        binding.tvName.text = data.author?.nicknameLtr
        binding.tvDate.text = data.displayTimeDetail // 작성 시간

        // The follow button is hidden when the viewer wrote the post. Its selection and label
        // follow the author's isUserFollowing.
        binding.tvFollow.visibility = if (data.author?.userId != profile.userId) View.VISIBLE else View.GONE
        binding.tvFollow.isSelected = data.author?.isUserFollowing ?: false
        binding.tvFollow.text = if (data.author?.isUserFollowing == true) {
            getString(R.string.str_regit_artist_following)
        } else {
            getString(R.string.str_regit_artist_follow)
        }

        // Every image layout and the schedule box are hidden first. A re-render with a different
        // image count or no schedule then leaves no old layout showing.
        binding.clImage.visibility = View.GONE
        binding.cvMain1.visibility = View.GONE
        binding.cvMain2.visibility = View.GONE
        binding.cvMain3.visibility = View.GONE
        binding.clScheduleData.visibility = View.GONE

        if ((data.images?.size ?: 0) > 0) {
            binding.clImage.visibility = View.VISIBLE
            val list = data.images ?: arrayListOf()
            when (data.images?.size) {
                1 -> {
                    binding.cvMain1.visibility = View.VISIBLE
                    // A single image is drawn at the device width minus 70dp, with its height
                    // scaled to keep the image's ratio. Example: a 1080x1350 image on a 900px slot
                    // gives per = 1.2 and height = 1125.
                    val width = (getDeviceWidth(1f, this) - dp2px(70f, this)).toInt()
                    val imageWidth = list[0].size?.get(0) ?: 0
                    val imageHeight = list[0].size?.get(1) ?: 0
                    // 화면 폭에 맞춰 이미지 높이를 비율대로 조정
                    val per = imageWidth.toFloat() / width
                    val height = imageHeight / per
                    binding.ivMain.layoutParams.height = height.toInt()

                    val img = list[0]

                    // isSize is a nullable Boolean. true and null both load at the computed width,
                    // and only false loads without it.
                    when (img.isSize) {
                        true -> {
                            binding.ivMain.loadImageSizeWidth(img, 0, thumb150(), width)
                        }

                        false -> {
                            binding.ivMain.loadImageSize(img, 0, thumb150())
                        }

                        else -> {
                            binding.ivMain.loadImageSizeWidth(img, 0, thumb150(), width)
                        }
                    }
                }

                // With two images, the left column shows index 0 and the right top shows index 1.
                // The bottom cells stay hidden.
                2 -> {
                    binding.cvMain2.visibility = View.VISIBLE
                    binding.ivMainLeftBottom.visibility = View.GONE

                    binding.clRight.visibility = View.VISIBLE
                    binding.ivMainRightTop.visibility = View.VISIBLE
                    binding.ivMainRightBottom.visibility = View.GONE

                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                }

                // With three images, index 0 is on the left and indices 1 and 2 are stacked on the
                // right. ivMainRightBottom's click handler maps to 2 in this case.
                3 -> {
                    binding.cvMain2.visibility = View.VISIBLE
                    binding.ivMainLeftBottom.visibility = View.GONE

                    binding.clRight.visibility = View.VISIBLE
                    binding.ivMainRightTop.visibility = View.VISIBLE
                    binding.ivMainRightBottom.visibility = View.VISIBLE

                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                    onLoadImage(2, binding.ivMainRightBottom)
                }

                // With four images, the cells form a 2x2 grid in the order left top 0, right top
                // 1, left bottom 2, right bottom 3, matching the indices used by the click
                // handlers.
                4 -> {
                    binding.cvMain2.visibility = View.VISIBLE
                    binding.ivMainLeftBottom.visibility = View.VISIBLE

                    binding.clRight.visibility = View.VISIBLE
                    binding.ivMainRightTop.visibility = View.VISIBLE
                    binding.ivMainRightBottom.visibility = View.VISIBLE

                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                    onLoadImage(2, binding.ivMainLeftBottom)
                    onLoadImage(3, binding.ivMainRightBottom)
                }

                else -> {
                    // Five or more images switch to the three-column grid, which draws mediaList.
                    binding.cvMain3.visibility = View.VISIBLE
                    fanLogDetailImageAdapter.notifyDataSetChanged()
                }
            }
        }

        // 연계일정
        if (data.scheduleData != null) {
            binding.clScheduleData.visibility = View.VISIBLE
            // Picks the category icon for schedule types 1 to 8. Any other type keeps whatever
            // icon the view already had.
            when (data.scheduleData!!.typeId) {
                1 -> {
                    binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
                }

                2 -> {
                    binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
                }

                3 -> {
                    binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
                }

                4 -> { // 기념일
                    binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
                }

                5 -> { // 행사
                    binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
                }

                6 -> { // 기타
                    binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
                }

                7 -> { // 비공식
                    binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
                }

                8 -> { // sns
                    binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
                }
            }

            // The title shown follows the same translation flag as the post text.
            val scheduleTitle = contentTranslate.isTranslate.getTranslateText(data.scheduleData!!.titleTranslate, data.scheduleData!!.title)
            binding.tvTitle.text = scheduleTitle
            // When the schedule has an extra field value, it is appended after a comma, for
            // example "start - end, value".
            var scheduleDate = data.scheduleData!!.startAndEndTime
            data.scheduleData!!.extField?.value?.let {
                scheduleDate = "$scheduleDate, $it"
            }
            binding.tvDate.text = scheduleDate
            binding.tvMember.visibility = if (data.scheduleData!!.membersString.isEmpty()) View.GONE else View.VISIBLE
            binding.tvMember.text = data.scheduleData!!.membersString
        }


        // 게시글 내용
        val content = contentTranslate.isTranslate.getTranslateText(data.contentsTranslate, data.contents)
        // The text is the translated or original contents, by the flag. Hashtags and links in it
        // call back into onLinkClicked.
        binding.tvDesc.setTextEmptyCheck(content, "", false)
        binding.tvDesc.setHashtag(content, this, this)

        //// 번역
        binding.tvTranslate.text = if (contentTranslate.isTranslate) getString(R.string.str_translate_original) else getString(R.string.str_translate_translate)
        // 시간
        binding.tvDisplayTime.setTextEmptyCheck(data.displayTimeDetail, "", true)

        //// 작성 시간
        binding.tvWriteTime.text = String.format(getString(R.string.str_fanlog_detail_write), data.regTime)
        // 좋아요 (상단)
        binding.ivLike.isSelected = data.myLikeState == 1
        // 좋아요 (하단)
        binding.ivLikeBottom.isSelected = data.myLikeState == 1
        // The like and comment counts are shown with thousands separators, and the total line uses
        // the plural resource with the comment count.
        binding.tvLikeCount.text = data.likeCount.toLong().getNumberComma()
        binding.tvCommentCount.text = data.commentCount.toLong().getNumberComma()
        binding.tvTotal.text = resources.getQuantityString(R.plurals.str_comment_reply_total, data.commentCount, data.commentCount)

        // isAllVisible is worked out again from the current images. Example: three images give
        // imageCount 3 and true, and one image gives false.
        isAllVisible = false
        // 이미지
        var imageCount = 0
        imageUrlList = arrayListOf()
        mediaList.forEach { media ->
            if (media.mediaType == "I") {
                val image = media.image ?: return@forEach

                // A URL is the image path when it is non-empty, otherwise the image file URL plus
                // fileId, otherwise an empty string. The empty string is still added to the list.
                var albumImageUrl = if (image.path.isNullOrEmpty()) {
                    if (image.fileId != null) {
                        getString(R.string.url_image_file) + image.fileId
                    } else {
                        ""
                    }
                } else {
                    image.path!!
                }
                imageUrlList.add(albumImageUrl)
                imageCount++
                if (imageCount > 1) isAllVisible = true
            }
        }


        // The challenge box shows only when the post belongs to a challenge.
        binding.clChallenge.visibility = if (data.challenge != null) View.VISIBLE else View.GONE

        data.challenge?.run {
            binding.tvChallengeTitle.text = mainTitle

            // The stored day counts from 0, so day 0 is shown as day 1.
            binding.tvCount.text = getString(R.string.challenge_select_day_button, (this.day + 1))
            // 00일차

            // image
            val image = this.image
            // The image card shows when the challenge has an image, and the title card shows only
            // when it does not.
            binding.cvChallengeAdd.visibility = if (image != null) View.VISIBLE else View.GONE

            binding.ivChallengeMain.loadImage(image, thumb150(), thumb150())

            // add 일때 이 부분 사라짐
            binding.cvChallengeTitleAdd.visibility = if (image != null) View.GONE else View.VISIBLE
            binding.tvQuestion.run {
                text = getChallengeTitleByLanguage()
            }
        }

        binding.tvQuestTitle.text = data.questName

        // The quest name card is shown only when there is a quest name and no challenge, so the
        // two never show together.
        binding.cvQuestTitle.visibility  = if (data.questName.isNullOrEmpty() || data.challenge != null) View.GONE else View.VISIBLE

    }


    /**
     * Loads images[index] into the given cell. Callers pass only indices below the count handled
     * by onDataSet's branch for that layout.
     */
    private fun onLoadImage(index: Int, imageView: ImageView) {
        data.images?.let { images ->
            imageView.loadImageSize(images[index], 0, thumb150())
        }
    }

    /**
     * Wires every click once, at startup. The handlers read data when tapped, so they stay correct
     * after data is replaced.
     */
    private fun onClick() {
        binding.ivBack.setOnClickListener { finish() }
        binding.vTranslate.setOnBlockShortClick(onClickVTranslate)
        binding.vTranslateHot.setOnBlockShortClick(onClickIvTranslateHot)
        binding.vProfile.setOnClickListener {
            data.author?.let { item ->
                profileItemClick(item)
            }
        }
        binding.tvName.setOnClickListener {
            data.author?.let { item ->
                profileItemClick(item)
            }
        }
        binding.tvFollow.setOnBlockClick(onClickTvFollow)
        binding.ivShare.setOnBlockClick(onClickIvShare)
        binding.ivMore.setOnBlockClick(onClickIvMore)
        // Closing the recommendation box also empties its list, so later follow events find no
        // stale users there.
        binding.vRecommendDelete.setOnClickListener {
            binding.clRecommend.visibility = View.GONE
            fanLogRecommendFollowList.clear()
            fanLogRecommendFollowAdapter.notifyDataSetChanged()
        }
        binding.vSchedule.setOnBlockShortClick(onClickVSchedule)
        binding.ivMain.setOnClickListener { onImagePage(0) }
        // A long press on the single image picks its path, or else the file URL built from fileId,
        // and opens the save dialog. When both are missing, nothing opens. It returns false, so
        // the long click is not marked as consumed.
        binding.ivMain.setOnLongClickListener {
            data.images?.let { images ->
                val image = images[0]
                Dlog.e("image: $image")
                image.path?.let { path ->
                    if (path.isNotEmpty()) {
                        imageUrl = path
                        onImageSaveDialog()
                    } else {
                        image.fileId?.let { fileId ->
                            imageUrl = getString(R.string.url_image_file) + fileId
                            onImageSaveDialog()
                        }
                    }
                } ?: image.fileId?.let { fileId ->
                    imageUrl = getString(R.string.url_image_file) + fileId
                    onImageSaveDialog()
                }
            }
            return@setOnLongClickListener false
        }
        binding.ivMainLeftTop.setOnClickListener {
            onImagePage(0)
        }
        binding.ivMainLeftTop.setOnLongClickListener {
            data.images?.let { images ->
                val image = images[0]
                Dlog.e("image: $image")
                image.path?.let { path ->
                    if (path.isNotEmpty()) {
                        imageUrl = path
                        onImageSaveDialog()
                    } else {
                        image.fileId?.let { fileId ->
                            imageUrl = getString(R.string.url_image_file) + fileId
                            onImageSaveDialog()
                        }
                    }
                } ?: image.fileId?.let { fileId ->
                    imageUrl = getString(R.string.url_image_file) + fileId
                    onImageSaveDialog()
                }
            }
            return@setOnLongClickListener false
        }
        // The left bottom cell exists only in the four-image layout, where it shows index 2.
        binding.ivMainLeftBottom.setOnClickListener {
            onImagePage(2)
        }
        binding.ivMainLeftBottom.setOnLongClickListener {
            data.images?.let { images ->
                val image = images[2]
                Dlog.e("image: $image")
                image.path?.let { path ->
                    if (path.isNotEmpty()) {
                        imageUrl = path
                        onImageSaveDialog()
                    } else {
                        image.fileId?.let { fileId ->
                            imageUrl = getString(R.string.url_image_file) + fileId
                            onImageSaveDialog()
                        }
                    }
                } ?: image.fileId?.let { fileId ->
                    imageUrl = getString(R.string.url_image_file) + fileId
                    onImageSaveDialog()
                }
            }
            return@setOnLongClickListener false
        }
        binding.ivMainRightTop.setOnClickListener { onImagePage(1) }
        binding.ivMainRightTop.setOnLongClickListener {
            data.images?.let { images ->
                val image = images[1]
                Dlog.e("image: $image")
                image.path?.let { path ->
                    if (path.isNotEmpty()) {
                        imageUrl = path
                        onImageSaveDialog()
                    } else {
                        image.fileId?.let { fileId ->
                            imageUrl = getString(R.string.url_image_file) + fileId
                            onImageSaveDialog()
                        }
                    }
                } ?: image.fileId?.let { fileId ->
                    imageUrl = getString(R.string.url_image_file) + fileId
                    onImageSaveDialog()
                }
            }
            return@setOnLongClickListener false
        }
        // The right bottom cell shows index 2 with three images and index 3 with four, the same
        // way onDataSet fills it.
        binding.ivMainRightBottom.setOnClickListener {
            val position = if (mediaList.size == 3) 2 else 3
            onImagePage(position)
        }
        binding.ivMainRightBottom.setOnLongClickListener {
            data.images?.let { images ->
                val position = if (mediaList.size == 3) 2 else 3
                val image = images[position]
                Dlog.e("image: $image")
                image.path?.let { path ->
                    if (path.isNotEmpty()) {
                        imageUrl = path
                        onImageSaveDialog()
                    } else {
                        image.fileId?.let { fileId ->
                            imageUrl = getString(R.string.url_image_file) + fileId
                            onImageSaveDialog()
                        }
                    }
                } ?: image.fileId?.let { fileId ->
                    imageUrl = getString(R.string.url_image_file) + fileId
                    onImageSaveDialog()
                }

            }
            return@setOnLongClickListener false
        }
        // Both like icons share one listener, so either toggles the same state through onLike.
        binding.ivLike.setOnClickListener(onClickIvLike)
        binding.ivLikeBottom.setOnClickListener(onClickIvLike)

        binding.vLike.setOnClickListener(onClickVLike)
        binding.vComment.setOnBlockClick(onClickClCommentMore)
        binding.clCommentMore.setOnBlockClick(onClickClCommentMore)
        binding.clChallenge.setOnBlockShortClick(onClickClChallenge)
        binding.clBottom.setOnBlockClick(onClickClCommentMore)
    }

    /**
     * Toggles the post between original and translated. Stored text is reused when available.
     * Otherwise the post contents and the schedule title are sent, in that order, and
     * contentTranslateDetailNext turns translation on when results arrive.
     */
    private fun onTranslate() {
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            onDataSet()
        } else {
            if (isTranslateSuccess) {
                contentTranslate.isTranslate = true
                onDataSet()
            } else {
                val code: String = Hawk.get(
                    "translateLangCode",
                    "en"
                )
                val req =
                    TranslationDetailReq(
                        code,
                        data.id,
                        ArrayList()
                    )
                // Empty parts are not sent. When both are empty, no request goes out and the text
                // stays original.
                if ((data.contents ?: "").isNotEmpty()) {
                    req.texts.add(data.contents ?: "")
                }
                if ((data.scheduleData?.title ?: "").isNotEmpty()) {
                    req.texts.add(data.scheduleData?.title ?: "")
                }
                if (req.texts.size > 0) {
                    presenter.contentTranslateDetail(
                        CONTENT_NAMESPACE,
                        req
                    )
                }
            }
        }
    }

    /**
     * Opens the system share sheet with the share URL as plain text. A broadcast PendingIntent's
     * IntentSender is passed to the chooser, which reports the picked app to shareReceiver.
     */
    private fun onShare() {
        if (shareUrl.isNotEmpty()) {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_TEXT, shareUrl)
            // From Android S on, a PendingIntent must declare its mutability, so FLAG_MUTABLE is
            // added there, letting the chooser add the picked app. Older versions get the same request code and action without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val receiver = PendingIntent.getBroadcast(
                    this, 1011,
                    Intent("com.my.app.CHOOSER_ACTION1011").setPackage(packageName),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                startActivity(Intent.createChooser(share, "Blip", receiver.intentSender))
            } else {
                val receiver = PendingIntent.getBroadcast(
                    this, 1011,
                    Intent("com.my.app.CHOOSER_ACTION1011"),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                startActivity(Intent.createChooser(share, "Blip", receiver.intentSender))
            }
            // Any earlier registration is removed first, so sharing twice does not register the
            // same receiver twice. RECEIVER_NOT_EXPORTED keeps the receiver for this app's own
            // broadcasts only.
            runCatching { unregisterReceiver(shareReceiver) }
            ContextCompat.registerReceiver(
                this,
                shareReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            // Shown while shareUrlNext has not supplied a URL yet.
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /**
     * 액션 가능 여부 체크
     * @return 1: SNS 로그인, 2: 미리보기 또는 비로그인, 3: 팔로우하지 않은 유닛, 4: 가능
     */
    private fun onActionCheck(isNextStep: Boolean = false): Int {

        // Checks run in order: preview or logged out first, then whether the unit is followed.
        // Example: a logged-out social user not in preview gets 1, preview gives 2, and a
        // logged-in user who does not follow the unit gets 3. Only isNextStep = true shows a
        // dialog or screen, and every call in this class uses the default false.
        when {
            // 미리보기 페이지 또는 비로그인
            isPreview || !isLogin -> {

                // SNS 로그인
                if (!isPreview && isSocialLogin) {
                    // The social login case is tried first, but only outside preview, so preview
                    // returns 2 even for social users.
                    if (isNextStep) CenterFollowArtistDialogFragment.newInstance(this).show(supportFragmentManager, "follow_artist")
                    return 1
                }

                // 로그인 팝업
                return if (isPreview) {
                    if (isNextStep) CenterLoginOtherDialogFragment.newInstance(this)
                        .show(supportFragmentManager, "login_other_simple")
                    2
                } else {
                    if (isNextStep) CenterLoginOtherDialogFragment.newInstance(this)
                        .show(supportFragmentManager, "login_other_simple")
                    2
                }
            }

            // 해당 유닛 팔로워 체크
            !isMyArtist(unitId) -> {
                if (isNextStep) {
                    val intent = Intent(this, RegitActivity::class.java)
                    intent.putExtra("type", "3")
                    intent.putExtra("deepLinkUnitId", unitId)
                    // The deep link encodes the unit and post ids, so the follow flow can return
                    // to this post.
                    intent.putExtra(
                        "deepLinkUri",
                        "${getString(R.string.str_app_scheme)}://fanLog/detail?unitId=$unitId&id=${data.id}"
                    )

                    startActivity(intent)
                }
                return 3
            }

            else -> return 4
        }
    }

    private fun onLike() {
        // Optimistic update: the icons and count change at once, before the request. Example: 5
        // likes and not liked becomes liked with 6. contentLikeNext later writes the server's
        // values.
        binding.ivLike.isSelected = !binding.ivLike.isSelected
        binding.ivLikeBottom.isSelected = binding.ivLike.isSelected

        data.myLikeState = if (binding.ivLike.isSelected) 1 else 0
        data.likeCount = if (data.myLikeState == 1) data.likeCount.plus(1) else data.likeCount.minus(1)
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())


        // The new state decides whether a like or a cancel request goes out, each with matching
        // analytics.
        if (data.myLikeState == 1) { // 좋아요
            presenter.contentLike(unitId, data.id)

            setFirebaseAnalyticsByLike(
                contentType,
                -1,
                -1,
                data.id,
                -1L,
                "like",
                "fanLogDetail"
            )
        } else { // 좋아요 취소

            presenter.contentLikeCancel(unitId, data.id)

            setFirebaseAnalyticsByLike(
                contentType,
                -1,
                -1,
                data.id,
                -1L,
                "unlike",
                "fanLogDetail"
            )
        }
    }

    //좋아요 처음 버튼 눌렀을때.
    private fun onContentLikeFirst() {
        // Shown only while the Hawk flag is still true. The flag is cleared before the dialog, so
        // it appears once per install.
        if (Hawk.get<Boolean>("isFirstContentLike", true)) {
            Hawk.put("isFirstContentLike", false)
            ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
                .show(supportFragmentManager, "contentLikeFirst")
        }
    }

    /**
     * 미디어 이미지 전체 화면
     * @param position 선택한 미디어 위치
     */
    private fun onImagePage(position: Int) {

        // Opens the full-screen viewer with every image and the tapped position, so the user can
        // swipe through the rest.
        val intent = Intent(this, TopicTalkImageAllActivity::class.java)

        intent.putExtra("mediaList", mediaList)
        intent.putExtra("type", "2")
        intent.putExtra("position", position)
        intent.putExtra("contentType", "fanLogMediaDetail")
        intent.putExtra("contentId", data.id)
        intent.putExtra("unitId", unitId)
        startActivity(intent)
    }

    /**
     * 이미지 저장
     */
    private fun permissionStorageCheck() {
        // Needs onActionCheck to return 4. Without the permission, the flow goes through
        // PermissionActivity and then the system request. With it, the download starts at once.
        if (onActionCheck() == 4) {

            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 안드로이드 13
                Manifest.permission.READ_MEDIA_IMAGES
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // 안드로이드 10, 11, 12
                Manifest.permission.READ_EXTERNAL_STORAGE
            } else { // 그 외
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }

            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(this, PermissionActivity::class.java)
                fanLogDetailPermission.launch(intent)
            } else {
                permissionStorageCheckAfter()
            }
        }
    }

    /**
     * Uses permissionType to save either the long-pressed image or all images. Downloads run on a
     * new thread, because Glide's submit().get() blocks until each file is ready.
     */
    private fun permissionStorageCheckAfter() {
        if (permissionType == 0) { // 한 이미지 저장

            val imageList = arrayListOf<String>()
            imageList.add(imageUrl)

            object : Thread() {
                override fun run() {
                    getImageDownload(imageList)
                }
            }.start()

            // Analytics are sent right away on the calling thread, before any download finishes.
            setFirebaseAnalyticsBySHEET_SaveImage("saveImage", "fanLogDetail", fanLogId)
            setFirebaseAnalyticsBySaveImage("longPress", "fanLogDetail", fanLogId)
        } else { // 전체 이미지 저장
            object : Thread() {
                override fun run() {
                    getImageDownload(imageUrlList)
                }
            }.start()

            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveAllImages",
                "fanLogDetail",
                fanLogId
            )

            setFirebaseAnalyticsBySaveAllImages("longPress", "fanLogDetail", fanLogId)
        }
    }

    /**
     * isAllVisible decides whether the dialog offers "save all".
     */
    private fun onImageSaveDialog() {
        ImageDownloadDialogFragment.newInstance(isAllVisible, this).show(supportFragmentManager, "download")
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
     * Downloads each URL in turn into Glide's cache with a 60-second timeout, then copies the file
     * to storage with an extension taken from its type. A failure is logged and the loop moves on
     * to the next URL.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        val futures = GlideApp.with(this)

        for (data in imageUrlList) {
            try {

                futures.downloadOnly().load(data).timeout(60000).submit().get().apply {
                    downloadFileStorage(
                        this@FanLogDetailActivity,
                        this,
                        ".${getFile2MimeType(this)}"
                    )
                }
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

        // The toast goes back to the UI thread. It appears after the loop even when some downloads
        // failed.
        runOnUiThread {
            if (isAllVisible && imageUrlList.size > 1) onToastCustom(getString(R.string.str_main_toast_image_save_all))
            else onToastCustom(getString(R.string.str_main_toast_image_save))
        }
    }

    /**
     * Only records that the save sheet was cancelled.
     */
    override fun imageSaveCancelClick() {
        setFirebaseAnalyticsBySHEET_SaveImage("cancel", "fanLogDetail", fanLogId)
    }

    /**
     * Replaces the post with the fresh copy and renders it again. In any language but "ko",
     * translation state is reset and auto-translation is posted to the main thread, because the
     * fresh data has no stored translation.
     */
    override fun fanLogNext(data: FanLogData) {
        getFanLogParsing(data)
        this.data = data
        isFirstApi = true
        onDataSet()

        if (language != "ko") {
            contentTranslate.isTranslate = false
            isTranslateSuccess = false
            translateHandler.postDelayed(translateRunnable, 0)
        }

        // Tells other screens, and this activity's own subscriber, about the updated post.
        EventBus.getDefault().post(FanLogDetailEvent(this.data))
    }

    /**
     * A response without a URL keeps whatever was stored before.
     */
    override fun shareUrlNext(data: ShareData) {
        data.url?.let {
            shareUrl = it
        }
    }

    /**
     * After deleting, it removes the current month's entry from the cached month history for this
     * unit and user, broadcasts to the month and week widgets, posts FanLogRemoveEvent and closes.
     */
    override fun deleteNext(data: MessageData) {
        // "yyMM" gives a two-digit year followed by a two-digit month. It is parsed to Int and
        // turned back into a string for comparison with each stored month.
        val format = SimpleDateFormat("yyMM")
        val date = Calendar.getInstance()
        val yearMonth = format.format(date.time).toInt()
        val fanLogMonthHistoryList: ArrayList<FanLogMonthHistory> =
            Hawk.get("fanLogMonthHistoryList" + unitId + hawkProfile().userId, ArrayList())

        val iterator = fanLogMonthHistoryList.iterator()
        while (iterator.hasNext()) {
            val fanLogMonthHistory = iterator.next()

            if (yearMonth.toString() == fanLogMonthHistory.month) {
                iterator.remove()
                // Only the first matching month entry is removed.
                break
            }
        }

        Hawk.put("fanLogMonthHistoryList" + unitId + hawkProfile().userId, fanLogMonthHistoryList)

        fanLogMonthWidgetBroadcast(this)
        fanLogWeekWidgetBroadcast(this)

        onToastCustom(getString(R.string.str_common_content_delete))
        EventBus.getDefault().post(FanLogRemoveEvent(fanLogId, unitId))

        finish()
    }

    /**
     * Shows the blocked nickname, posts BlockUserEvent so other screens drop that user's content,
     * and closes.
     */
    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        val message = String.format(getString(R.string.str_block_user_toast), nickname)
        onToastCustom(message)

        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
        finish()
    }

    /**
     * The FollowStateEvent posted here also reaches this activity, which updates the follow button
     * and the recommended list.
     */
    override fun followNext(data: MessageData, userId: String, unitId: Int) {
        onToastCustom(getString(R.string.str_follow_user_ok_message))
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }
    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {
        onToastCustom(getString(R.string.str_follow_user_cancel_message))
        // 언팔로우 이벤트 전달
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    /**
     * The recommendation box appears only when the list is non-empty. The content id is kept on
     * the adapter for its callbacks.
     */
    override fun recommendNext(dataList: ArrayList<Profile>, contentId: Long) {
        getRecommendFollowParsing(dataList)
        binding.clRecommend.visibility =
            if (dataList.size > 0) View.VISIBLE else View.GONE
        fanLogRecommendFollowList.clear()
        fanLogRecommendFollowList.addAll(dataList)
        fanLogRecommendFollowAdapter.holderContentId = contentId
        fanLogRecommendFollowAdapter.notifyDataSetChanged()
    }

    /**
     * Shows at most the first three top-level comments, while every parsed id is appended to
     * commentIdList. Each shown comment with replies counts toward commentMoreCount and has its
     * replies fetched. The adapter is redrawn here only when none have replies. Example: of 3
     * shown, 2 with replies means two fetches and one redraw after the second.
     */
    override fun commentsNext(dataList: ArrayList<Comments>) {
        binding.rvComment.visibility = View.VISIBLE
        commentList.clear()
        commentIdList.clear()
        val commentParsing = getCommentParsing(
            dataList,
            commentIdList,
            unitId,
            "fanLog",
            fanLogId
        )
        val tempCommentList = commentParsing.dataList
        val tempCommentIdList = commentParsing.idList
        val addCommentList = java.util.ArrayList<Comments>()
        for (idx in tempCommentList.indices) {
            // Stops after index 2, which caps the list at three.
            if (idx == 3) break
            addCommentList.add(tempCommentList[idx])
        }
        commentList.addAll(addCommentList)
        commentIdList.addAll(tempCommentIdList)
        binding.clCommentMore.visibility =
            if (commentList.size > 0) View.VISIBLE else View.GONE
        // The local total starts again from the post's own count on every reload.
        commentCount = data.commentCount
        commentMoreCount = 0
        for (data in addCommentList) {
            if (data.childCount > 0) {
                commentMoreCount++
                commentItemMoreClick(data.commentId)
            }
        }
        // When replies are pending, the last commentsChildrenNext redraws instead.
        if (commentMoreCount == 0) commentAdapter.notifyDataSetChanged()
    }

    /**
     * Builds the recommended section by shuffling each kind and taking one collection, one topic,
     * up to three fan logs and up to three radars. That is at most eight items, shuffled again,
     * with their ids indexed for later lookups.
     */
    override fun hotContentsNext(dataList: ArrayList<ArchiveData>) {
        hotContentData.contentList.clear()
        hotContentIdList.clear()

        val tempCollectionList = ArrayList<CollectionsData>()
        val tempTopicList = ArrayList<TopicsData>()
        val tempRadarList = ArrayList<RadarsData>()
        val tempFanLogList = ArrayList<FanLogData>()

        // Splits the server list into the four typed lists passed in. contentType and fanLogId go
        // along with them.
        getHotContentsParsing(
            dataList,
            contentType,
            fanLogId,
            tempCollectionList,
            tempTopicList,
            tempRadarList,
            tempFanLogList
        )

        tempCollectionList.shuffle()
        tempTopicList.shuffle()
        tempRadarList.shuffle()
        tempFanLogList.shuffle()

        with(hotContentData.contentList) {
            if (tempCollectionList.size > 0) {
                add(ArchiveData(100, tempCollectionList[0]))
            }
            if (tempTopicList.size > 0) {
                add(ArchiveData(200, tempTopicList[0]))
            }

            for (idx in tempFanLogList.indices) {
                if (idx == 3) break
                add(ArchiveData(700, tempFanLogList[idx]))
            }

            for (idx in tempRadarList.indices) {
                if (idx == 3) break
                add(ArchiveData(300, tempRadarList[idx]))
            }
        }

        hotContentData.contentList.shuffle()

        val addContentList = hotContentData.contentList
        // Fills hotContentIdList in the same order as contentList. getArchiveIndex then finds
        // items by id and kind.
        setHotContentsParsing(addContentList, hotContentIdList, unitId)

        // With no items, the section is left as it was, without a redraw.
        if (hotContentData.contentList.size > 0) {
            binding.clHot.visibility = View.VISIBLE
            hotContentAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Adds a comment's first page of replies. The parent is located by id, the replies and their
     * ids are appended, the next page path is stored, and endPosition is set to show them all. In
     * batch mode the last pending fetch redraws everything. Example: commentMoreCount 2 goes to 1
     * and then to 0, which triggers the redraw.
     */
    override fun commentsChildrenNext(
        dataList: ArrayList<Comments>,
        paging: Paging,
        commentId: Long
    ) {
        val paths = getPaging(paging)
        val pos = commentIdList.indexOf(commentId)
        // A parent no longer in the list, for example one deleted while the fetch was running, is
        // ignored.
        if (pos == -1) return
        val data = commentList[pos]
        Dlog.e("data: $data")
        data.let { commentsData ->
            val childParsing = getCommentChildParsing(
                dataList,
                commentsData.commentIdList,
                unitId,
                "fanLog",
                fanLogId
            )
            commentsData.commentList.addAll(childParsing.dataList)
            commentsData.commentIdList.addAll(childParsing.idList)
            commentsData.nextPath = paths
            commentsData.endPosition = commentsData.commentList.size
            if (isCommentMoreApiCall) {
                commentMoreCount--
                if (commentMoreCount <= 0) {
                    isCommentMoreApiCall = false
                    commentAdapter.notifyDataSetChanged()
                }
            } else {
                // Outside batch mode only the parent row is redrawn, with its replies inside it.
                commentAdapter.notifyItemChanged(pos)
            }
        }
    }

    /**
     * Adds a further page of replies to an already loaded parent. It stores the new next path and
     * redraws only that parent's row.
     */
    override fun commentsChildrenLoadMoreNext(
        dataList: ArrayList<Comments>,
        paging: Paging,
        commentId: Long
    ) {
        val paths = getPaging(paging)
        val pos = commentIdList.indexOf(commentId)
        if (pos == -1) return
        val data = commentList[pos]
        Dlog.e("data: $data")
        data.let { commentsData ->
            commentsData.nextPath = paths
            val childParsing = getCommentChildParsing(
                dataList,
                commentsData.commentIdList,
                unitId,
                "fanLog",
                fanLogId
            )
            commentsData.commentList.addAll(childParsing.dataList)
            commentsData.commentIdList.addAll(childParsing.idList)
            commentsData.endPosition = commentsData.commentList.size
            commentAdapter.notifyItemChanged(pos)
        }
    }

    /**
     * The comment is already gone from the lists, removed in confirmDeleteClick. This shows the
     * server message and hides the "more" row when no comments are left.
     */
    override fun deleteCommentNext(data: MessageData) {
        onToastCustom(data.message)
        binding.clCommentMore.visibility =
            if (commentList.size > 0) View.VISIBLE else View.GONE
    }


    /**
     * Applies comment translations. A positive parentId means the result belongs to a reply inside
     * that parent. Otherwise it belongs to a top-level comment. Empty results and ids no longer
     * present are skipped, and each hit redraws the parent row.
     */
    override fun contentTranslateNext(
        dataList: ArrayList<TranslationText>,
        langCode: String,
        parentId: Long
    ) {
        loading(false)
        // The when below has only an else branch, so every non-empty result takes the same path.
        dataList.forEach { data ->
            val translateText = data.text
            if (translateText.isNotEmpty()) {
                when (data.contentId) {
                    else -> {
                        val id = data.contentId
                        if (parentId > 0) {
                            // Reply translation: the child lives inside its parent comment's item
                            val pos = commentIdList.indexOf(parentId)
                            if (pos == -1) return@forEach
                            val parentData = commentList[pos]
                            Dlog.e("parentData: $parentData")
                            val childPos = parentData.commentIdList.indexOf(id)
                            if (childPos == -1) return@forEach
                            val childData = parentData.commentList[childPos]
                            childData.let { translateData ->
                                translateData.apply {
                                    messageTranslate = translateText
                                    isTranslateSuccess = true
                                    isTranslate = true
                                    translateCode = langCode
                                    commentAdapter.notifyItemChanged(pos)
                                }
                            }
                        } else {
                            val pos = commentIdList.indexOf(id)
                            if (pos == -1) return@forEach
                            val childData = commentList[pos]
                            childData.let { translateData ->
                                translateData.apply {
                                    messageTranslate = translateText
                                    isTranslateSuccess = true
                                    isTranslate = true
                                    translateCode = langCode
                                    commentAdapter.notifyItemChanged(pos)
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Writes each translated text into its recommended item, found by namespace and id, and then
     * switches the section to translated. An empty result list changes nothing, so the button
     * stays off.
     */
    override fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>) {
        loading(false)
        if (dataList.size > 0) {
            for (result in dataList) {
                // Namespace: 100 collection, 200 topic, 300 radar, 700 fan log
                when (result.namespace) {
                    100 -> {
                        val index =
                            getArchiveIndex(result.contentId, hotContentIdList, "collection")
                        val archiveData = hotContentData.contentList[index]
                        val data = archiveData.item as CollectionsData
                        Dlog.e("data: $data")
                        data.titleTranslate = result.text
                    }
                    200 -> {
                        val index = getArchiveIndex(result.contentId, hotContentIdList, "topic")
                        val archiveData = hotContentData.contentList[index]
                        val data = archiveData.item as TopicsData
                        Dlog.e("data: $data")
                        // Topic subtypes 10, 20 and 21 map to the same classes used when the
                        // request was built.
                        when (data.type) {
                            20 -> {
                                val topic = data.item as TopicPoll
                                topic.titleTranslate = result.text
                            }
                            21 -> {
                                val topic = data.item as TopicTalk
                                topic.titleTranslate = result.text
                            }
                            10 -> {
                                val topic = data.item as TopicAOrB
                                topic.titleTranslate = result.text
                            }
                        }
                    }
                    300 -> {
                        val index = getArchiveIndex(result.contentId, hotContentIdList, "radar")
                        val archiveData = hotContentData.contentList[index]
                        val data = archiveData.item as RadarsData
                        Dlog.e("data: $data")
                        val title = data.title
                        val content = data.content
                        // Uses the same title-first rule as the request, so the text lands in the
                        // field it came from.
                        if (title.isNotEmpty()) {
                            data.titleTranslate = result.text
                        } else if (content.isNotEmpty()) {
                            data.contentTranslate = result.text
                        }
                    }
                    700 -> {
                        val index =
                            getArchiveIndex(result.contentId, hotContentIdList, "fanLog")
                        val archiveData = hotContentData.contentList[index]
                        val data = archiveData.item as FanLogData
                        Dlog.e("data: $data")
                        data.contentsTranslate = result.text
                    }
                }
            }

            // The stored translations are marked as fetched, so later toggles need no new request.
            isTranslateHotSuccess = true
            contentTranslateHot.isTranslate = true
            hotContentAdapter.notifyDataSetChanged()
            binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate
        }
    }

    /**
     * Replaces the optimistic like state with the server's values and tells other screens.
     */
    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {
        this.data.myLikeState = data.myLikeState
        this.data.likeCount = data.likeCount

        binding.ivLike.isSelected = data.myLikeState != 0
        binding.ivLikeBottom.isSelected = data.myLikeState != 0
        binding.tvLikeCount.text = data.likeCount.toLong().getNumberComma()

        EventBus.getDefault().post(FanLogDetailEvent(this.data))
    }

    /**
     * setFanLogTranslate stores the translated strings on data. The flags then mark it translated,
     * and the post is drawn again.
     */
    override fun contentTranslateDetailNext(
        dataList: ArrayList<String>,
        langCode: String,
        contentId: Long
    ) {
        loading(false)
        if (dataList.size > 0) {
            setFanLogTranslate(dataList, langCode, data)
            isTranslateSuccess = true
            contentTranslate.isTranslate = true
            onDataSet()
        }
    }

    override fun scheduleNext(data: ScheduleData) {
        // Prepares the schedule with the current tag id before it is handed to the detail screen.
        getScheduleParsing(data, getScheduleTagId())
        val intent = Intent(this, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLog")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    override fun noticeNext(data: NoticesData) {
        getNoticeParsing(data)
        val intent = Intent(this, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)
    }

    /**
     * Shows or hides the shared loading overlay from the base activity.
     */
    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        when (type.type) {
            "follow" -> {
                // A follow error shows the server message. For code 409 a second toast follows,
                // saying followed or unfollowed according to the flag in the error type.
                loading(false)
                onToastCustom(data.message)
                when (data.code) {
                    409 -> {
                        onToastCustom(
                            if (type.isUserFollowing) {
                                getString(R.string.str_follow_user_ok_message)
                            } else {
                                getString(R.string.str_follow_user_cancel_message)
                            }
                        )
                    }
                }
            }
            else -> {
                loading(false)
                onToastCustom(data.message)
                when (data.code) {
                    // Codes 401, 465 and 466 restart at SplashActivity, and finishAffinity closes
                    // every activity of this task below it.
                    401, 465, 466 -> {
                        val intent = Intent(this, SplashActivity::class.java)
                        startActivity(intent)
                        finishAffinity()
                    }
                    // Any other code, 500 included, shows the message and closes only this screen.
                    500 -> {
                        finish()
                    }
                    else -> {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Only hides the loading overlay.
     */
    override fun crash() {
        loading(false)
    }

    /**
     * Hides the loading overlay and shows the delay message.
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Opens the profile of the tapped recommended user, with the recommendation as the source.
     */
    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) {
        for (item in fanLogRecommendFollowList) {
            if (item.userId == userId) {
                profileItemClick(item, "fanLogUserRecommendation")
            }
        }
    }

    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) {
       if (onActionCheck() == 4) {
            // isBlockPeriod shows the matching block notice itself, so a blocked user gets
            // feedback here and nothing is sent.
            if (!isBlockPeriod()) {
                for (item in fanLogRecommendFollowList) {
                    if (item.userId == userId) {
                        // The local flag changes before the request, and the loop returns after
                        // the first matching user.
                        item.isUserFollowing = isFollow
                        setFirebaseAnalyticsByUserFollowStatusButtonPressed(
                            if (isFollow) {
                                "follow"
                            } else {
                                "unfollow"
                            },
                            "fanLogUserRecommendation"
                        )

                        fanLogRecommendFollowAdapter.notifyDataSetChanged()

                        if (isFollow) {
                            presenter.follow(unitId, item.userId)
                            return
                        } else {
                            presenter.unFollow(unitId, item.userId)
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * A grid cell tap opens the viewer at that cell's index.
     */
    override fun imageItemClick(position: Int) {
        onImagePage(position)
    }
    override fun imageItemLongClick(position: Int) {
        // Guards against a position outside mediaList. A cell with neither a path nor a fileId
        // opens no dialog.
        if (mediaList.size > position) {
            val image = mediaList[position].image
            Dlog.e("image: $image")
            if (image != null) {
                if (!image.path.isNullOrEmpty()) {
                    imageUrl = image.path!!
                    onImageSaveDialog()
                } else if (image.fileId != null) {
                    imageUrl = getString(R.string.url_image_file) + image.fileId
                    onImageSaveDialog()
                }
            }
        }
    }

    /**
     * The share entry in the more dialogs reuses the share sheet flow.
     */
    override fun shareClick(contentId: Long) {
        onShare()
    }

    /**
     * Block check before editing. A limitation with reason "accumulation_report" shows the report
     * notice. Any other limitation shows the block dialog until its start time matches the stored
     * one, and after that only a toast. With no limitation, the write screen opens in edit mode
     * ("type" "2") with this post.
     */
    override fun modifyClick(contentId: Long) {
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockData.blockDataCheck()) {
            if (blockData.limitation?.reason.orEmpty() == "accumulation_report") {
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    isCancelable = false
                }.show(supportFragmentManager, "user_report")
            } else {
                val hawkTime = Hawk.get<String>("blockStartTime${profile.userId}", "")
                // confirmClick stores the start time once the user confirms the block dialog with
                // its check. The same limitation then gets only a toast.
                if (hawkTime != blockData.limitation?.startTime.orEmpty()) {
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                        isCancelable = false
                    }.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            Intent(this, FanLogWriteActivity::class.java).run {
                putExtra("type", "2")
                putExtra("data", data)
                putExtra("where", "fanLogDetail")
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
                startActivity(this)
            }
        }
    }

    /**
     * Asks for confirmation. The dialog's confirmClick then deletes the post.
     */
    override fun deleteClick(contentId: Long) {
        CenterContentDeleteDialogFragment.newInstance(this).show(supportFragmentManager, "content_delete")
    }

    /**
     * Same block check as modifyClick, but it first needs onActionCheck to return 4. It opens the
     * post report screen.
     */
    override fun reportClick(contentId: Long) {
        if (onActionCheck() == 4) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockData.blockDataCheck()) {
                if (blockData.limitation?.reason.orEmpty() == "accumulation_report") {
                    CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                        isCancelable = false
                    }.show(supportFragmentManager, "user_report")
                } else {
                    val hawkTime = Hawk.get<String>("blockStartTime${profile.userId}", "")
                    if (hawkTime != blockData.limitation?.startTime.orEmpty()) {
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                            .apply {
                                isCancelable = false
                            }.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                Intent(this, ReportActivity::class.java).run {
                    putExtra("id", this@FanLogDetailActivity.data.id)
                    putExtra("type", "fanLog")
                    putExtra("unitId", unitId)
                    startActivity(this)
                }
            }
        }
    }

    /**
     * Follows or unfollows the author, and on follow also asks for users to recommend. The button
     * flips before the response, and followNext or unFollowNext then post the FollowStateEvent.
     */
    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        if (onActionCheck() == 4 && !isBlockPeriod()) {
            if (isUserFollowing) {
                presenter.unFollow(unitId = unitId, userId = author.userId)
            } else {
                presenter.follow(unitId = unitId, userId = author.userId)
                presenter.recommend(unitId, author.userId, contentId)
            }
            binding.tvFollow.isSelected = isUserFollowing.not()
            binding.tvFollow.text =
                if (isUserFollowing.not()) getString(R.string.str_regit_artist_following) else getString(
                    R.string.str_regit_artist_follow
                )
        }
    }

    // Shows the matching block notice when the user is restricted and returns whether they are
    private fun isBlockPeriod(): Boolean {
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockData.blockDataCheck()) {
            if (blockData.limitation?.reason.orEmpty() == "accumulation_report") {
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    isCancelable = false
                }.show(supportFragmentManager, "user_report")
            } else {
                val hawkTime = Hawk.get("blockStartTime${profile.userId}", "")
                if (hawkTime != blockData.limitation?.startTime.orEmpty()) {
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                        isCancelable = false
                    }.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
            // It returns true for every limitation kind, whichever notice was shown.
            return true
        }
        return false
    }

    /**
     * Same gating as reportClick, but it reports the author and passes their id and nickname.
     */
    override fun userReportClick(contentId: Long) {
        if (onActionCheck() == 4) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockData.blockDataCheck()) {
                if (blockData.limitation?.reason.orEmpty() == "accumulation_report") {
                    CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                        isCancelable = false
                    }.show(supportFragmentManager, "user_report")
                } else {
                    val hawkTime = Hawk.get("blockStartTime${profile.userId}", "")
                    if (hawkTime != blockData.limitation?.startTime.orEmpty()) {
                        CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                            .apply {
                                isCancelable = false
                            }.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                Intent(this, ReportUserActivity::class.java).run {
                    putExtra("id", this@FanLogDetailActivity.data.id)
                    putExtra("type", "fanLog")
                    putExtra("userId", this@FanLogDetailActivity.data.author?.userId.orEmpty())
                    putExtra("nickname", this@FanLogDetailActivity.data.author?.nicknameLtr.orEmpty())
                    putExtra("unitId", unitId)
                    startActivity(this)
                }
            }
        }
    }

    /**
     * The confirm dialog shows the post author's nickname. Its confirmation lands in
     * userBlockConfirmClick.
     */
    override fun userBlockClick(author: Profile) {
        if (onActionCheck() == 4) {
            CenterUserBlockConfirmDialogFragment.newInstance(data.author?.nicknameLtr.orEmpty(), this).show(supportFragmentManager, "user_report")
        }
    }

    /**
     * Deletes the whole post. deleteNext handles what follows.
     */
    override fun confirmClick(contentId: Long) {
        presenter.delete(unitId, fanLogId)
    }

    /**
     * Needs the action check. An official author opens the notice list, a blocked author only gets
     * a toast, and anyone else opens the profile container with userId, unitId and isHot bundled
     * in the "data" extra.
     */
    fun profileItemClick(author: Profile, where: String = "") {
        if (onActionCheck() == 4) {
            if (author.isOfficial == true) {
                startActivity(Intent(this, NoticeActivity::class.java))
            } else if (author.isBlocked == true) {
                onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            } else {
                bundleOf(
                    "userId" to author.userId,
                    "where" to "fanLogDetail",
                    "unitId" to unitId,
                    "isHot" to isHot
                ).run {
                    Intent(this@FanLogDetailActivity, FanLogContainActivity::class.java).putExtra(
                        "data",
                        this
                    ).run {
                        startActivity(this)
                    }
                }
            }
        }
    }

    override fun onLinkClicked(
        linkText: String?,
        linkType: TextViewClickMovementHashtag.LinkType?,
        isMoveLink: Boolean
    ) {
        // A tap that is not on a link is passed on as a click on the main layout.
        if (isMoveLink) {
            if (onActionCheck() == 4) {
                if (!linkText.isNullOrEmpty() && linkType != null) {
                    if (linkType == TextViewClickMovementHashtag.LinkType.WEB_URL) {
                        Intent(this, InWebActivity::class.java).run {
                            putExtra("url", linkText)
                            startActivity(this)
                        }
                    } else if (linkType == TextViewClickMovementHashtag.LinkType.HASHTAG) {
                        // A hashtag opens search within the fan log namespace (700) with the tag
                        // as the keyword.
                        Intent(this, SearchActivity::class.java).run {
                            putExtra("namespace", 700)
                            putExtra("keyword", linkText)
                            putExtra("unitId", unitId)
                            putExtra("isHot", isHot)
                            startActivity(this)
                            setFirebaseAnalyticsByHashtagPressed(linkText, "fanLog")
                        }
                    }
                }
            }
        } else {
            binding.clMain.performClick()
        }
    }

    /**
     * Finds the tapped recommended item by id and kind, gives it this screen's unitId, opens the
     * screen for its kind and logs its position and the list size.
     */
    override fun hotContentItemClick(contentId: Long, type: String) {
        // 아카이브 클릭 처리
        when (type) {
            "fanLog" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "fanLog")
                var archiveObj = hotContentData.contentList[index].item as FanLogData
                Dlog.e("data: $archiveObj")
                val intent = Intent(this, FanLogContainActivity::class.java)

                archiveObj.unitId = unitId
                intent.putExtra("data", bundleOf("data" to archiveObj, "isHot" to isHot, "where" to "recommendedContent"))
                intent.putExtra("startDestination",R.id.fanlog_detail)
                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(700, -1, -1, archiveObj.id, contentIndex = index, contentsCount = hotContentData.contentList.size, where = "fanLogDetail", whereContentId = fanLogId, unitId = unitId)

            }
            "collection" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "collection")
                var archiveObj = hotContentData.contentList[index].item as CollectionsData
                Dlog.e("data: $archiveObj")
                val intent = Intent(this, CollectionDetailActivity::class.java)

                archiveObj.unitId = unitId
                intent.putExtra("data", archiveObj)
                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")
                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(100, -1, -1, archiveObj.collectionId, contentIndex = index, contentsCount = hotContentData.contentList.size, where = "fanLogDetail", whereContentId = fanLogId, unitId = unitId)
                setFirebaseAnalyticsByShowCollectionDetail(artistNameAndIdData.artistId, artistNameAndIdData.artistName, archiveObj.collectionId, "recommendedContent", unitId)

            }
            "topic" -> {
                // A topic's subtype picks the detail screen. An unknown subtype returns before any
                // screen or analytics.
                val index = getArchiveIndex(contentId, hotContentIdList, "topic")
                val archiveObj = hotContentData.contentList[index].item as TopicsData
                Dlog.e("data: $archiveObj")

                lateinit var intent : Intent
                var topicId : Long = 0
                var receiveType = ""
                when (archiveObj.type) {
                    20 -> { // 투표
                        intent = Intent(this, TopicPollDetailActivity::class.java)
                        (archiveObj.item as TopicPoll).unitId = unitId
                        intent.putExtra("data", archiveObj.item as TopicPoll)
                        topicId = (archiveObj.item as TopicPoll).topicId
                    }
                    10 -> { // A vs B
                        intent = Intent(this, TopicAOrBDetailActivity::class.java)
                        (archiveObj.item as TopicAOrB).unitId = unitId
                        intent.putExtra("data", archiveObj.item as TopicAOrB)
                        topicId = (archiveObj.item as TopicAOrB).topicId
                    }
                    21 -> { // 토크
                        intent = Intent(this, TopicTalkDetailActivity::class.java)
                        (archiveObj.item as TopicTalk).unitId = unitId
                        intent.putExtra("data", archiveObj.item as TopicTalk)
                        intent.putExtra("dataType", archiveObj.type)
                        topicId = (archiveObj.item as TopicTalk).topicId
                        // Only talk topics have a receive type. The analytics send "none" when it
                        // is empty.
                        receiveType = getTalkType((archiveObj.item as TopicTalk).subtype).type
                    }
                    else -> return
                }
                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")
                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(200, archiveObj.type, -1, topicId, receiveType.ifEmpty { "none" }, index, hotContentData.contentList.size, "fanLogDetail", fanLogId, unitId)

                // 이벤트 트래킹 발송
                setFirebaseAnalyticsByShowTopicDetail(artistNameAndIdData.artistId, artistNameAndIdData.artistName, archiveObj.type, topicId, "recommendedContent", receiveType.ifEmpty { "none" }, unitId)

            }
            "radar" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "radar")
                var archiveObj = hotContentData.contentList[index].item as RadarsData
                Dlog.e("data: $archiveObj")
                val intent = Intent(this, RadarDetailActivity::class.java)

                archiveObj.unitId = unitId
                intent.putExtra("data", archiveObj)
                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")
                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(300, -1, archiveObj.source, archiveObj.contentId, contentIndex = index, contentsCount = hotContentData.contentList.size, where = "fanLogDetail", whereContentId = fanLogId, unitId = unitId)
                setFirebaseAnalyticsByShowRadarDetail(artistNameAndIdData.artistId, artistNameAndIdData.artistName, archiveObj.source, archiveObj.contentId, "recommendedContent", unitId)

            }
        }
    }

    /**
     * Blocks the post's author, but only when the author has a non-empty user id. blockUserNext
     * then closes the screen.
     */
    override fun userBlockConfirmClick(author: Profile?) {
        val author = data.author
        if (author != null && author.userId.isNotEmpty()) {
            presenter.blockUser(unitId, author.userId, author.nicknameLtr)
        }
    }

    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        // Unchecked, the dialog only shows a message. Checked, the block start time is stored
        // under this user, and later block checks show just a toast for that same limitation.
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            // Remember when the block started for this user
            Hawk.put("blockStartTime"+profile.userId,startTime)
        }
    }

    /**
     * Login from the prompt opens the other-login screen. The deep link is not passed on.
     */
    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(this, LoginOtherActivity::class.java)
        startActivity(intent)
    }

    override fun followClick() {

        val intent = Intent(this, RegitActivity::class.java)
        intent.putExtra("type", "6")
        intent.putExtra("unitId", unitId)
        // After registering, the deep link can bring the user back to this post.
        intent.putExtra("deepLinkUri", getString(R.string.str_app_scheme) + "://fanLog/detail?unitId=${unitId}&id=${data.id}")

        startActivity(intent)
    }

    /**
     * Copies a comment's text. parentId 0 means a top-level comment, and any other value looks the
     * reply up inside that parent. Missing ids return quietly, and clipboard errors go to the
     * crash log.
     */
    override fun copyClick(commentId: Long, parentId: Long) {
        if (parentId == 0L) { // comment - 댓글을 복사한다.
            val commentPosition = commentIdList.indexOf(commentId)
            if (commentPosition == -1) return

            val data = commentList[commentPosition]
            Dlog.e("data: $data")

            try {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    "copy",
                    data.message
                )
                clipboard.setPrimaryClip(clip)

                onToastCustom(getString(R.string.str_common_copy_message))
            } catch (e: Exception) {
                e.setFirebaseCrashLogRecord()
            }
        } else { // reply
            val commentPosition = commentIdList.indexOf(parentId)
            if (commentPosition == -1) return

            val parentData = commentList[commentPosition]
            Dlog.e("parentData: $parentData")

            val position = parentData.commentIdList.indexOf(commentId)
            if (position == -1) return

            val data = parentData.commentList[position]
            Dlog.e("data: $data")

            try {
                val clipboard =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    "copy",
                    data.message
                )
                clipboard.setPrimaryClip(clip)

                onToastCustom(getString(R.string.str_common_copy_message))
            } catch (e: Exception) {
                e.setFirebaseCrashLogRecord()
            }
        }
    }

    /**
     * Same block check as the post's modifyClick. With no limitation, the comment screen opens in
     * modify mode for this comment and its parent through the launcher, so the comments reload on
     * return.
     */
    override fun modifyClick(commentId: Long, parentId: Long) {
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            val reason = blockData.limitation?.reason ?: ""
            if (reason == "accumulation_report") {
                val confirmDialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                confirmDialog.isCancelable = false
                confirmDialog.show(supportFragmentManager, "user_report")
            } else {
                val blockStarTime: String = Hawk.get("blockStartTime${profile.userId}", "")
                if (blockStarTime != blockData.limitation?.startTime ?: "") {
                    val confirmDialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    confirmDialog.isCancelable = false
                    confirmDialog.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val intent =
                Intent(this, CommentDetailBottomActivity::class.java).apply {
                    this.putExtra("data", data)
                    this.putExtra("type", "fanLog")
                    this.putExtra("mode", "modify")
                    this.putExtra(
                        "modifyCommentId",
                        commentId
                    )
                    this.putExtra("modifyParentId", parentId)
                    this.putExtra("viewType", "comment")
                    this.putExtra("where", "fanLogDetail")
                    this.putExtra("unitId", unitId)
                    this.putExtra("isHot", isHot)
                }
            commentDetailActivityLauncher.launch(intent)
        }
    }

    /**
     * The dialog carries both ids back to confirmDeleteClick.
     */
    override fun deleteClick(commentId: Long, parentId: Long) {
        val viewDeleteDialog =
            CenterCommentDeleteDialogFragment.newInstance(
                commentId,
                parentId,
                this
            )
        viewDeleteDialog.show(supportFragmentManager, "comment_delete")
    }

    override fun confirmDeleteClick(commentId: Long, parentId: Long) {
        // The comment is removed locally before the request. For a top-level comment, its entries
        // in both lists go and the total drops by one plus its replies. Example: a total of 10 and
        // a comment with 3 replies gives 6.
        if (parentId == 0L) { // comment - comment가 삭제된다.
            val commentPosition = commentIdList.indexOf(commentId)

            if (commentPosition == -1) return

            val data = commentList[commentPosition]
            Dlog.e("data: $data")

            commentList.removeAt(commentPosition)
            commentIdList.removeAt(commentPosition)
            commentAdapter.notifyItemRemoved(commentPosition)
            commentCount--
            commentCount -= data.childCount
            EventBus.getDefault()
                .post(CommentCountEvent(fanLogId, "fanLog", commentCount))

            presenter.deleteComment(unitId, fanLogId, commentId, "fanLog")
        } else { // reply
            // For a reply, it is removed from the parent's own lists, the parent's childCount and
            // shown count shrink, the parent row is redrawn and the total drops by one.
            val commentPosition = commentIdList.indexOf(parentId)

            if (commentPosition == -1) return

            val parentData = commentList[commentPosition]
            Dlog.e("parentData: $parentData")

            val position = parentData.commentIdList.indexOf(commentId)
            if (position == -1) return

            val data = parentData.commentList[position]
            Dlog.e("data: $data")

            parentData.commentList.removeAt(position)
            parentData.commentIdList.removeAt(position)
            parentData.endPosition = parentData.commentList.size
            parentData.childCount = parentData.childCount - 1
            commentAdapter.notifyItemChanged(commentPosition)

            commentCount--
            EventBus.getDefault()
                .post(CommentCountEvent(fanLogId, "fanLog", commentCount))

            presenter.deleteComment(unitId, fanLogId, commentId, "fanLog")
        }
    }

    override fun reportClick(commentId: Long, parentId: Long) {
        // Same block check as the other report actions, then the comment report screen opens with
        // the post and comment ids.
        if (onActionCheck() != 4) {
            return
        }
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            val reason = blockData.limitation?.reason ?: ""
            if (reason == "accumulation_report") {
                val confirmDialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                confirmDialog.isCancelable = false
                confirmDialog.show(supportFragmentManager, "user_report")
            } else {
                val blockStarTime: String = Hawk.get("blockStartTime${profile.userId}", "")
                if (blockStarTime != blockData.limitation?.startTime ?: "") {
                    val confirmDialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    confirmDialog.isCancelable = false
                    confirmDialog.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val intent = Intent(this, ReportCommentActivity::class.java).apply {
                putExtra("contentId", fanLogId)
                putExtra(
                    "commentId",
                    commentId
                )
                putExtra("type", "fanLog")
                putExtra("unitId", unitId)
            }

            startActivity(intent)
        }
    }

    /**
     * Tapping a comment opens the comment screen in write mode, whatever comment was tapped.
     */
    override fun commentItemClick(commentId: Long) {
        val mode = "write"
        startComment(mode)
    }

    private fun startComment(mode: String) {
        // Every path into the comment screen goes through the launcher, so RESULT_OK reloads the
        // comments.
        if (onActionCheck() == 4) {
            val intent =
                Intent(this, CommentDetailBottomActivity::class.java).apply {
                    this.putExtra("data", data)
                    this.putExtra("type", "fanLog")
                    this.putExtra(
                        "mode", mode
                    )
                    this.putExtra("viewType", "comment")
                    this.putExtra("where", "fanLogDetail")
                    this.putExtra("unitId", unitId)
                    this.putExtra("isHot", isHot)
                }
            commentDetailActivityLauncher.launch(intent)
        }
    }

    /**
     * Optimistic comment like. The state and count change at once. On a like the row redraws 1500
     * ms later, while on an unlike it redraws immediately, and the request goes out either way.
     */
    override fun commentItemLikeClick(commentId: Long, isLike: Boolean) {
        if (onActionCheck() == 4) {
            val commentPosition = commentIdList.indexOf(commentId)

            if (commentPosition == -1) return

            val data = commentList[commentPosition]
            Dlog.e("data: $data")

            val myLikeState = if (isLike) 1 else 0
            data.myLikeState = myLikeState
            data.likeCount = if (isLike) (data.likeCount + 1) else (data.likeCount - 1)
            if (isLike) {
                Handler(Looper.getMainLooper()).postDelayed({
                    commentAdapter.notifyItemChanged(commentPosition)
                }, 1500)
                presenter.commentLike(unitId, fanLogId, commentId)

                setFirebaseAnalyticsByLike(
                    contentType,
                    -1, -1, fanLogId, commentId, "like", "list", unitId = unitId
                )
            } else {
                commentAdapter.notifyItemChanged(commentPosition)
                presenter.commentLikeCancel(unitId, fanLogId, commentId)

                setFirebaseAnalyticsByLike(
                    contentType,
                    -1, -1, fanLogId, commentId, "unlike", "list", unitId = unitId
                )
            }
        }
    }

    /**
     * Same as commentItemLikeClick, but for a reply. The parent row is redrawn, because replies
     * are drawn inside it.
     */
    override fun commentItemChildrenLikeClick(commentId: Long, isLike: Boolean, parentId: Long) {
        if (onActionCheck() == 4) {
            val parentIndex = commentIdList.indexOf(parentId)
            if (parentIndex != -1){
                val parentData = commentList[parentIndex]
                Dlog.e("parentData: $parentData")
                val dataIndex = parentData.commentIdList.indexOf(commentId)
                if (dataIndex != -1){
                    val data = parentData.commentList[dataIndex]
                    Dlog.e("data: $data")
                    data.myLikeState = if (isLike) 1 else 0
                    data.likeCount = if (isLike) data.likeCount + 1 else data.likeCount - 1
                    if (isLike){
                        Handler(Looper.getMainLooper()).postDelayed({ commentAdapter.notifyItemChanged(parentIndex) }, 1500)
                        presenter.commentChildrenLike(unitId, fanLogId, commentId, parentId)
                        setFirebaseAnalyticsByLike(contentType, -1, -1, fanLogId, commentId, "like", "list", unitId = unitId)
                    } else {
                        commentAdapter.notifyItemChanged(parentIndex)
                        presenter.commentChildrenLikeCancel(unitId, fanLogId, commentId, parentId)
                        setFirebaseAnalyticsByLike(contentType, -1, -1, fanLogId, commentId, "unlike", "list", unitId = unitId)
                    }
                }
            }
        }
    }

    /**
     * Expands, pages or collapses a comment's replies. Example: 5 replies, 2 loaded and shown,
     * first call done with a next path loads more. Once all 5 are loaded and the next path is
     * empty, a tap collapses them with endPosition -1, and the next tap shows all 5 again without
     * a request.
     */
    override fun commentItemMoreClick(commentId: Long) {
        val dataIndex = commentIdList.indexOf(commentId)
        if (dataIndex != -1){
            val data = commentList[dataIndex]
            Dlog.e("data: $data")
            // The first part is true while replies remain unloaded or the replies are collapsed.
            // The second part excludes a fully paged, expanded comment.
            if ((data.childCount > data.commentList.size || data.endPosition == -1) &&
                !(data.isFirstCall && data.nextPath.isNullOrEmpty() && data.endPosition != -1)) {
                // Some replies are loaded and more remain. After the first call this pages with
                // nextPath, and before it it makes the first fetch.
                if (data.commentList.size > 0 && data.childCount > data.commentList.size && data.endPosition != -1) {
                    if (data.isFirstCall) data.nextPath?.let { presenter.commentsChildrenLoadMore(it, commentId) }
                    else {
                        data.isFirstCall = true
                        presenter.commentsChildren(unitId, fanLogId, commentId)
                    }
                    data.isMoreVisible = true
                } else if (data.endPosition == -1) {
                    // Collapsed: after the first call it just shows the loaded replies again, and
                    // before it it fetches them.
                    if (data.isFirstCall) {
                        data.endPosition = data.commentList.size
                        commentAdapter.notifyItemChanged(dataIndex)
                    } else {
                        data.isFirstCall = true
                        presenter.commentsChildren(unitId, fanLogId, commentId)
                    }
                    data.isMoreVisible = true
                } else {
                    // Nothing loaded yet, or all loaded with no limit on the count: it shows what
                    // is loaded, or makes the first fetch.
                    if (data.isFirstCall) {
                        data.endPosition = data.commentList.size
                        commentAdapter.notifyItemChanged(dataIndex)
                    } else {
                        data.isFirstCall = true
                        presenter.commentsChildren(unitId, fanLogId, commentId)
                    }
                }
            } else {
                // Everything is loaded, so the tap only toggles between collapsed (-1) and showing
                // every loaded reply.
                if (data.isMoreVisible){
                    data.endPosition = -1
                    data.isMoreVisible = false
                    commentAdapter.notifyItemChanged(dataIndex)
                }else {
                    data.isMoreVisible = true
                    data.endPosition = data.commentList.size
                    commentAdapter.notifyItemChanged(dataIndex)
                }
            }
        }
    }

    /**
     * Opens the comment screen to reply to this comment.
     */
    override fun commentItemWriteClick(commentId: Long) {
        if (onActionCheck() == 4) {
            val intent = Intent(this, CommentDetailBottomActivity::class.java)
            intent.apply {
                putExtra("data", this@FanLogDetailActivity.data)
                putExtra("type", "fanLog")
                putExtra("mode", "reply")
                putExtra("replyCommentId", commentId)
                putExtra("viewType", "comment")
                putExtra("where", "fanLogDetail")
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
            }
            commentDetailActivityLauncher.launch(intent)
        }
    }

    /**
     * Replying to a reply sends both its id and its parent's id.
     */
    override fun commentItemChildrenWriteClick(commentId: Long, parentId: Long) {
        if (onActionCheck() == 4) {
            val intent = Intent(this, CommentDetailBottomActivity::class.java)
            intent.apply {
                putExtra("data", this@FanLogDetailActivity.data)
                putExtra("type", "fanLog")
                putExtra("mode", "reply")
                putExtra("replyParentId", parentId)
                putExtra("replyCommentId", commentId)
                putExtra("viewType", "comment")
                putExtra("where", "fanLogDetail")
                putExtra("unitId", unitId)
                putExtra("isHot", isHot)
            }
            commentDetailActivityLauncher.launch(intent)
        }
    }

    /**
     * Long press does nothing for comments by blocked authors or reported ones. The writer gets
     * modify options and everyone else gets report options, with parentId 0 marking a top-level
     * comment.
     */
    override fun commentItemLongClick(commentId: Long) {
        val dataIndex = commentIdList.indexOf(commentId)
        if (dataIndex != -1){
            val data = commentList[dataIndex]
            Dlog.e("data: $data")
            if (data.author?.isBlocked != true && !data.isReport) {
                if (data.author?.userId == profile.userId)
                    CommentMoreModifyDialogFragment.newInstance(commentId, 0L, this)
                        .show(supportFragmentManager, "comment_modify")
                else
                    CommentMoreReportDialogFragment.newInstance(commentId, 0L, this)
                        .show(supportFragmentManager, "comment_report")
            }
        }
    }

    override fun commentItemChildrenLongClick(commentId: Long, parentId: Long) {
        val parentIndex = commentIdList.indexOf(parentId)
        if (parentIndex != -1){
            val parentData = commentList[parentIndex]
            Dlog.e("parentData: $parentData")
            val dataIndex = parentData.commentIdList.indexOf(commentId)
            if (dataIndex != -1){
                val data = parentData.commentList[dataIndex]
                Dlog.e("data: $data")
                if (data.author?.isBlocked != true && !data.isReport) {
                    if (data.author?.userId == profile.userId)
                        CommentMoreModifyDialogFragment.newInstance(commentId, parentId, this).show(supportFragmentManager, "comment_modify")
                    else
                        CommentMoreReportDialogFragment.newInstance(commentId, parentId, this).show(supportFragmentManager, "comment_report")
                }
            }
        }
    }

    /**
     * A web link opens in the in-app browser, and any other link type opens the comment screen.
     */
    override fun commentItemLink(linkText: String, linkType: TextViewClickMovementComment.LinkType) {
        when(linkType){
            TextViewClickMovementComment.LinkType.WEB_URL -> {
                linkText?.let {
                    val intent = Intent(this, InWebActivity::class.java)
                    intent.putExtra("url", it)
                    startActivity(intent)
                } ?: startComment("write")
            }
            else -> startComment("write")
        }
    }

    /**
     * Opens the author's profile through profileItemClick, so the same action check and
     * blocked-author rules apply.
     */
    override fun commentItemProfileClick(commentId: Long) {
        val dataIndex = commentIdList.indexOf(commentId)
        if (dataIndex != -1){
            val data = commentList[dataIndex]
            Dlog.e("data: $data")
            data.author?.let { profileItemClick(it) }
        }
    }

    override fun commentItemChildrenProfileClick(commentId: Long, parentId: Long) {
        val parentIndex = commentIdList.indexOf(parentId)
        if (parentIndex != -1){
            val parentData = commentList[parentIndex]
            Dlog.e("parentData: $parentData")
            val dataIndex = parentData.commentIdList.indexOf(commentId)
            if (dataIndex != -1){
                val data = parentData.commentList[dataIndex]
                Dlog.e("data: $data")
                data.author?.let { profileItemClick(it) }
            }
        }
    }

    /**
     * Opens the profile of the user tagged in a reply, not the reply's author.
     */
    override fun commentItemChildrenTaggedProfileClick(commentId: Long, parentId: Long) {
        val parentIndex = commentIdList.indexOf(parentId)
        if (parentIndex != -1){
            val parentData = commentList[parentIndex]
            Dlog.e("parentData: $parentData")
            val dataIndex = parentData.commentIdList.indexOf(commentId)
            if (dataIndex != -1){
                val data = parentData.commentList[dataIndex]
                Dlog.e("data: $data")
                data.taggedUser?.let { profileItemClick(it) }
            }
        }
    }


    override fun onLongClick(text: String) {
    }

    override fun coverClick(contentId: Long) {
    }

    override fun fanLogRecommendCloseClick(contentId: Long) {
    }

    override fun hotContentItemMoreClick(position: Int) {
    }

    override fun hotContentItemTranslateClick(position: Int) {
    }

    /**
     * The empty-comments row opens the comment screen in focus mode.
     */
    override fun commentEmptyItemClick() {
        startComment("focus")
    }

    override fun commentItemMoreClick() {

    }

    /**
     * Toggles a top-level comment's translation. A stored translation is reused only when it was
     * made for the current language setting. Example: translated to "en" before and the setting is
     * now "ja" means a new request. The request goes out under namespace 701 without a parent id,
     * so the result lands on the comment itself.
     */
    override fun commentItemTranslateClick(commentId: Long) {
        var index = commentIdList.indexOf(commentId)
        if(index != -1) {
            var data = commentList[index]
            Dlog.e("data: $data")
            setFirebaseAnalyticsByTranslateButtonPressed(data.commentId, purpose = if(data.isTranslate) "original" else "translate", where = "comment")
            if(data.isTranslate) {
                //원본
                data.isTranslate = false
                commentAdapter.notifyItemChanged(index)
            } else {
                //번역
                if(data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                    // Reuses the stored text with no network call.
                    data.isTranslate = true
                    commentAdapter.notifyItemChanged(index)
                } else {
                    var req = TranslationReq(Hawk.get("translateLangCode", "en"), ArrayList())

                    var message = data.message?:""
                    if(message.length > 0) {
                        req.texts.add(TranslationText(commentId, message))
                    }

                    if(req.texts.size > 0) {
                        presenter.contentTranslate(CONTENT_NAMESPACE_COMMENT, req)
                    }
                }
            }
        }
    }

    /**
     * Same as commentItemTranslateClick for a reply. parentId goes with the request, so
     * contentTranslateNext can find the reply inside its parent.
     */
    override fun commentItemChildrenTranslateClick(commentId: Long, parentId: Long) {
        var index = commentIdList.indexOf(parentId)
        if(index != -1) {
            var parentData = commentList[index]
            Dlog.e("parentData: $parentData")
            var dataIndex = parentData.commentIdList.indexOf(commentId)
            if(dataIndex != -1) {
                var data = parentData.commentList[dataIndex]
                setFirebaseAnalyticsByTranslateButtonPressed(data.commentId, purpose = if(data.isTranslate) "original" else "translate", where = "comment")
                if(data.isTranslate) {
                    //원본
                    data.isTranslate = false
                    commentAdapter.notifyItemChanged(index)
                } else {
                    //번역
                    if(data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                        data.isTranslate = true
                        commentAdapter.notifyItemChanged(index)
                    } else {
                        var req = TranslationReq(Hawk.get("translateLangCode", "en"), ArrayList())

                        var message = data.message?:""
                        if(message.length > 0) {
                            req.texts.add(TranslationText(commentId, message))
                        }

                        if(req.texts.size > 0) {
                            presenter.contentTranslate(CONTENT_NAMESPACE_COMMENT, req, parentId)
                        }
                    }
                }
            }
        }
    }

    override fun commentLikeNext(data: CommentLikeData, commentId: Long) {
    }

    override fun commentChildrenLikeNext(data: CommentLikeData, commentId: Long, parentId: Long) {
    }

    override fun deleteHighlight(id: Long) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogDetailRefreshEvent(event: FanLogDetailRefreshEvent) {
        Dlog.e("event: $event")

        // Another screen asked for fresh data, so the post is fetched again and fanLogNext renders
        // it.
        presenter.fanLog(unitId, fanLogId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogDetailEvent(event: FanLogDetailEvent) {
        Dlog.e("data: ${event.data.id}")
        
        // Only an event for this post replaces data. Events posted by this activity's own
        // fanLogNext and contentLikeNext also arrive here.
        if(event.data.id == fanLogId) {
            data = event.data

            onDataSet()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        // Updates only the counters, for this post's "fanLog" type. The events posted by
        // confirmDeleteClick here come back through this path too.
        if("fanLog" == event.type && event.contentId == fanLogId) {
            data!!.commentCount = event.commentCount

            binding.tvCommentCount.text = getNumberComma(data!!.commentCount.toLong())
            binding.tvTotal.text = resources.getQuantityString(R.plurals.str_comment_reply_total, data!!.commentCount, data!!.commentCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")

        // When the blocked user wrote the post, the screen closes.
        if(event.unitId == unitId && data.author?.userId == event.userId) {
            finish()

            return
        }

        try {
            if(event.unitId == unitId && event.userId.length > 0) {
                // Otherwise every comment and reply by that user is marked blocked, and each
                // touched row is redrawn. Any exception goes to the crash log.
                for(i in commentList.size - 1 downTo 0) {
                    var data = commentList?.get(i)
                    var isUpdate = false

                    var userId = data?.author?.userId?:""
                    if(event.userId == userId) {
                        data?.author?.isBlocked = true
                        isUpdate = true
                    }


                    for(j in data!!.commentIdList.size - 1 downTo 0) {
                        var commentData = data!!.commentList?.get(j)
                        var userId = commentData?.author?.userId?:""
                        if(event.userId == userId) {
                            commentData?.author?.isBlocked = true
                            isUpdate = true
                        }
                    }

                    if(isUpdate) {
                        commentAdapter.notifyItemChanged(i)
                    }
                }
            }
        } catch(e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportComment(event: ReportCommentEvent) {

        Dlog.e("event: $event")
        try {
            // Marks the reported comment or reply. The scan runs from the end and stops after the
            // first row it updates, since a comment id occurs once.
            if(event.type == "fanLog" && event.contentId == fanLogId) {
                for (i in commentList.size - 1 downTo 0) {
                    var data = commentList[i]
                    var isUpdate = false

                    if(event.commentId == data.commentId) {
                        data.isReport = true
                        isUpdate = true
                    }

                    for(j in data.commentIdList.size - 1 downTo 0) {
                        var commentData = data.commentList[j]
                        if(event.commentId == commentData.commentId) {
                            commentData.isReport = true
                            isUpdate = true
                            break;
                        }
                    }

                    if(isUpdate)  {
                        commentAdapter.notifyItemChanged(i)
                        break;
                    }
                }
            }
        } catch(e: Exception) {
            setFirebaseCrashLogRecord(e)
        }

    }

    /**
     * Another screen reported this post, so the detail closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogReportEvent(event: FanLogReportEvent) {
        Dlog.e("data: $event")

        if(event.fanLogId == fanLogId) {
            finish()
        }
    }

    /**
     * This post was deleted, here or elsewhere, so the detail closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: $event")
        
        if(event.fanLogId == fanLogId) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        // When the event is about this post's author, their follow flag and the button change.
        if(event.userId == data?.author?.userId) {
            data?.author?.apply {
                this.isUserFollowing = event.isUserFollowing
            }

            binding.tvFollow.isSelected = event.isUserFollowing
            binding.tvFollow.text = if(event.isUserFollowing) getString(R.string.str_regit_artist_following) else getString(
                        R.string.str_regit_artist_follow)
        }

        // Any recommended user with the same id gets the new follow state as well.
        for(data in fanLogRecommendFollowList) {
            if(data.userId == event.userId) {
                data.isUserFollowing = event.isUserFollowing
                fanLogRecommendFollowAdapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")

        // Closes on any ActivityFinishEvent, whatever it carries.
        finish()
    }
}
