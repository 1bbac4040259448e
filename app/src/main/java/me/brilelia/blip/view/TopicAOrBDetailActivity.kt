/*
 * Shows one A-or-B topic. The user picks one of two option images and votes, and the screen shows
 * results as percentages and bars, a closing countdown, like and pin buttons, a preview of five
 * comments with replies, and a grid of recommended content. onData reads the topic from the intent
 * and fills the lateinit state that every later call reads. The presenter answers the requests
 * made in start() through the *Next methods, which update that state and redraw through onDataSet
 * or the adapters. Dialogs, adapters and cmtv report back through the listener interfaces
 * implemented here. EventBus events from other screens keep the shown data in step.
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
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.RequestManager
import com.orhanobut.hawk.Hawk
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.concurrent.ExecutionException
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CollectionImageFullAdapter
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.databinding.ActivityTopicAorbDetailBinding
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
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBReq
import me.brilelia.blip.model.TopicAOrBResultData
import me.brilelia.blip.model.TopicObject
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.TopicAOrBDetailPresenter
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.constants.ActionConstants
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.Dlog.e
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getCommentChildParsing
import me.brilelia.blip.util.getCommentParsing
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.getDateDiffDay
import me.brilelia.blip.util.getDateDiffHour
import me.brilelia.blip.util.getFirebaseData
import me.brilelia.blip.util.getHotContentsParsing
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.getTopicEndDate2String
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isInVisibleAnimation
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.onInduce
import me.brilelia.blip.util.onReview
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_EXIT_TopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetailForAorB
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetailForAorB_Closed
import me.brilelia.blip.util.setFirebaseAnalyticsByRecommendedContentPressed
import me.brilelia.blip.util.setFirebaseAnalyticsBySHEET_SaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveAllImages
import me.brilelia.blip.util.setFirebaseAnalyticsBySaveImage
import me.brilelia.blip.util.setFirebaseAnalyticsByShare
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTopicVoteAgainButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByVoteTopic
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.setHotContentsParsing
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setReviewTopicAnswerIdList
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment
import me.brilelia.blip.view.custom.progress.ProgressBarAnimation
import me.brilelia.blip.view.custom.recylcerview.SnapPagerScrollListener
import me.brilelia.blip.view.custom.recylcerview.decoration.GridHotContentDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * This one instance is the presenter's view and the listener for every dialog, adapter and custom
 * view it opens, so all their callbacks land here. Two pairs of lists must stay index-aligned:
 * commentList with commentIdList, and hotContentData.contentList with hotContentIdList. Lookups
 * find an id's index in the id list and then read the item at that same index in the data list, so
 * every removal or insertion has to touch both lists at the same position.
 */
class TopicAOrBDetailActivity :
    BaseActivityV2<ActivityTopicAorbDetailBinding>(ActivityTopicAorbDetailBinding::inflate),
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

    /**
     * URL of the single image the save dialog acts on. The long-press handlers and onImageDownload
     * set it just before the dialog opens, and permissionStorageCheckAfter reads it when
     * permissionType is 0.
     */
    private var imageUrl = ""
    /**
     * Page shown in the full-screen image pager: 0 for option A, 1 for option B. The snap scroll
     * listener updates it, and the download button saves the image on that page.
     */
    private var fullPosition = 0
    /**
     * Limits the page-view analytics in onDataSet to one send per screen. onDataSet runs again
     * after every topic reload, vote and translation toggle, so without this flag each of those
     * would log another page view.
     */
    private var isFirebaseEventSend = false
    /**
     * Stay-time bookkeeping in whole seconds. The resume and pause stamps are
     * System.currentTimeMillis() / 1000, and stayTimeSec adds up the visible spans for the exit
     * analytics event.
     */
    private var stayTimePause: Long = 0
    private var stayTimeResume: Long = 0
    private var stayTimeSec: Long = 0
    /**
     * True while the full-screen image overlay clFull is shown. Back presses then close the
     * overlay instead of the screen.
     */
    private var isFullMode = false
    /**
     * True while a batch of comment and reply loads is running. commentsChildrenNext then counts
     * the reply answers down and redraws the whole comment list once, instead of redrawing row by
     * row.
     */
    private var isCommentMoreApiCall = false
    private var isLogin = false
    /**
     * Set by topicNext after the first server response. Until then onDataSet skips analytics and
     * onAOrBResult skips the progress bar animation, because only the data passed in the intent is
     * on screen.
     */
    private var isFirstApi = false
    /**
     * Last NestedScrollView offset. It is kept so onConfirmVisible can be re-run from layout
     * callbacks and redraws that carry no scroll event.
     */
    private var scrollY = 0

    private var isHot = false
    /**
     * Set once the user taps like or pin. They stop the intro animation chain from playing the
     * like or pin animation over a state the user has just changed.
     */
    private var isFirstLikeClick = false
    private var isFirstMarkClick = false
    /**
     * Number of reply loads still outstanding in a comment batch. commentsNext counts them up and
     * commentsChildrenNext counts them down to the single redraw.
     */
    private var commentMoreCount = 0
    /**
     * Local total of comments plus replies. It restarts from the topic's count on each comment
     * load, is lowered on every delete, and is broadcast in CommentCountEvent so other screens
     * show the same number.
     */
    private var commentCount = 0
    /**
     * True when voting is closed. That is decided by the end date, by the server's isClosed flag,
     * or by the countdown check in onDataSet. While true, onConfirmVisible leaves the buttons
     * alone and modifyClick refuses editing.
     */
    private var isResult = false
    private var isTranslateSuccess = false//번역하기 API 응답 성공 여부
    /**
     * Whether the recommended-content translation has already arrived. Once true, later toggles
     * switch between original and translated text without sending a new request.
     */
    private var isTranslateHotSuccess = false
    private var isSocialLogin = false
    private var isPreview = false

    private var topicId: Long = 0
    private var unitId = 0
    /**
     * Chooses what a save covers: 0 saves only imageUrl and 1 saves every URL in imageUrlList. The
     * save dialog callbacks set it just before the permission check.
     */
    private var permissionType = 0

    private var isAllVisible = true//전체보기(true)/결과만 보기(false) 변수
    /**
     * Only picks the analytics label. It is true for saves started from the topic view and false
     * for saves started in the full-screen pager.
     */
    private var isDetailMode = true
    /**
     * Topic subtype sent with analytics, reports and comment-screen extras. It matches the 10 that
     * maps to TopicAOrB in the recommended-content code below.
     */
    private var dataType = 10
    /**
     * Content namespace 200, used for analytics and for the share URL request.
     */
    private var contentType = CONTENT_NAMESPACE
    /**
     * Empty until shareUrlNext arrives. While it is empty, onShare shows an error toast instead of
     * opening the chooser.
     */
    private var shareUrl = ""
    /**
     * Server message from the last vote. It is shown as a toast when the vote animation ends.
     */
    private var voteMessage = ""
    /**
     * Main-thread handler that delays likeRunnable. onDestroy removes the pending callback so the
     * animation cannot start on a destroyed screen.
     */
    private val likeHandler = Handler(Looper.getMainLooper())

    /**
     * Vote request body. Its answer is "" for no choice, or "A" or "B". onImageClick changes it,
     * and the vote-again branch clears it.
     */
    private lateinit var req: TopicAOrBReq
    /**
     * The topic being shown. onData sets it from the intent and topicNext replaces it with server
     * data. Nearly every method reads it, so it must be set before onClick runs or any presenter
     * call is made.
     */
    private lateinit var data: TopicAOrB

    private lateinit var contentTranslate: ContentTranslate
    private lateinit var hotContentData: HotContentData
    private lateinit var contentTranslateHot: ContentTranslate
    private lateinit var hotContentAdapter: HotContentAdapter

    private lateinit var presenter: TopicAOrBDetailPresenter

    private lateinit var profile: Profile

    /**
     * Intro animation, posted one second after topic data loads. If the topic is already liked, or
     * the user has already tapped like, it starts at the comment animation. Otherwise it starts at
     * the like animation, whose end listener in onClick chains on to the comment animation and
     * then the pin animation.
     */
    private val likeRunnable = Runnable {
        if (data.myLikeState == 1 || isFirstLikeClick) {
            binding.lavComment.playAnimation()
        } else {
            binding.lavLike.playAnimation()
        }
    }

    /**
     * Analytics label for how a save was started: "longPress" or "downloadButton".
     */
    private var method = "longPress"

    /**
     * Launcher for the comments screen. A RESULT_OK return means comments may have changed, so the
     * popular-comment preview is reloaded with batch mode on.
     */
    private val commentDetailActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                isCommentMoreApiCall = true
                presenter.comments(unitId, topicId, "popularity")
            }
        }

    /**
     * Runs when PermissionActivity returns. On RESULT_OK it asks the system for the storage
     * permission with request code 12002, and the answer arrives in onRequestPermissionsResult.
     */
    private val topicAOrBDetailPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                permissionStorage(this@TopicAOrBDetailActivity, 12002)
            }
        }

    /**
     * Sends system back presses to onBackProcess, so the full-screen overlay closes before the
     * screen does.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackProcess()
        }
    }

    /**
     * Toggles the topic between original and translated text. Turning it off, or back on after a
     * successful request, only redraws. The first time it is turned on, it sends the title and any
     * non-empty option titles in the language stored under translateLangCode, default "en". The
     * actual switch happens in contentTranslateDetailNext when the answer arrives.
     */
    private var onClickIvTranslate = View.OnClickListener {
        val topicId = topicId
        if (contentTranslate.isTranslate) {
            setFirebaseAnalyticsByTranslateButtonPressed(topicId, purpose = "original", where = "topicDetail")
        } else {
            setFirebaseAnalyticsByTranslateButtonPressed(topicId, purpose = "translate", where = "topicDetail")
        }
        if (contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            onDataSet()
            binding.ivTranslate.isSelected = contentTranslate.isTranslate
        } else {
            if (isTranslateSuccess) {
                contentTranslate.isTranslate = true
                onDataSet()
                binding.ivTranslate.isSelected = contentTranslate.isTranslate
            } else {
                val lang = Hawk.get("translateLangCode", "en")
                // Texts go in a fixed order: title, then A, then B. When the A title is empty, the
                // B title takes the second slot, and contentTranslateDetailNext accounts for that.
                val req = TranslationDetailReq(lang,
                    topicId,
                    arrayListOf())
                req.texts.add(data.title)
                val aText = data.aOptionTitle ?: ""
                val bText = data.bOptionTitle ?: ""
                if (aText.isNotEmpty()) req.texts.add(aText)
                if (bText.isNotEmpty()) req.texts.add(bText)
                if (req.texts.size > 0) {
                    presenter.contentTranslateDetail(CONTENT_NAMESPACE, req)
                }

            }
        }
    }

    /**
     * Same toggle for the recommended-content grid. One request covers every item, split into one
     * sub-request per namespace, and contentTranslateCommonNext writes the answers back.
     */
    private var onClickIvTranslateHot = View.OnClickListener {
        if (contentTranslateHot.isTranslate) {
            setFirebaseAnalyticsByTranslateButtonPressed(purpose = "original", where = "hotContents")
        } else {
            setFirebaseAnalyticsByTranslateButtonPressed(purpose = "translate", where = "hotContents")
        }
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
                val collectionsList: MutableList<CollectionsData> = mutableListOf()
                val topicList: MutableList<TopicsData> = mutableListOf()
                val radarList: MutableList<RadarsData> = mutableListOf()
                val fanList: MutableList<FanLogData> = mutableListOf()

                // Items are sorted into lists by namespace, and any other type is left out of the
                // request. The casts hold only while hotContentsNext builds type 100, 200, 300 and
                // 700 entries with the matching item classes.
                hotContentData.contentList.forEach {
                    when (it.type) {
                        100 -> collectionsList.add(it.item as CollectionsData)
                        200 -> topicList.add(it.item as TopicsData)
                        300 -> radarList.add(it.item as RadarsData)
                        700 -> fanList.add(it.item as FanLogData)
                    }
                }

                val requestList = arrayListOf<TranslationCommon>()
                if (collectionsList.size > 0) {
                    val lang = Hawk.get("translateLangCode", "en")
                    val req = TranslationReq(lang, arrayListOf())
                    collectionsList.forEach {
                        req.texts.add(TranslationText(it.collectionId, it.title))
                    }
                    requestList.add(TranslationCommon(100, req))
                }
                if (topicList.size > 0) {
                    val lang = Hawk.get("translateLangCode", "en")
                    val req = TranslationReq(lang, arrayListOf())
                    topicList.forEach {
                        val topicId: Long
                        val title: String
                        // The subtype decides which class to read the id and title from. An
                        // unrecognised subtype still adds an entry, with id 0 and empty text.
                        when (it.type) {
                            10 -> {
                                val data = it.item as TopicAOrB
                                topicId = data.topicId
                                title = data.title
                            }
                            20 -> {
                                val data = it.item as TopicPoll
                                topicId = data.topicId
                                title = data.title
                            }
                            21 -> {
                                val data = it.item as TopicTalk
                                topicId = data.topicId
                                title = data.title
                            }
                            else -> {
                                topicId = 0L
                                title = ""
                            }
                        }
                        req.texts.add(TranslationText(topicId, title))
                    }
                    requestList.add(TranslationCommon(200, req))
                }
                if (radarList.size > 0) {
                    val lang = Hawk.get("translateLangCode", "en")
                    val req = TranslationReq(lang, arrayListOf())
                    // A radar sends its title, or its content when the title is empty. With
                    // neither, it sends nothing. contentTranslateCommonNext makes the same
                    // title-or-content choice when it stores the answer.
                    radarList.forEach {
                        val title = it.title
                        val content = it.content
                        if (title.isNotEmpty()) {
                            req.texts.add(TranslationText(it.contentId, title))
                        } else if (content.isNotEmpty()) {
                            req.texts.add(TranslationText(it.contentId, content))
                        }
                    }
                    requestList.add(TranslationCommon(300, req))
                }
                if (fanList.size > 0) {
                    val lang = Hawk.get("translateLangCode", "en")
                    val req = TranslationReq(lang, arrayListOf())
                    // Fan logs with empty contents are skipped, and the namespace-700 request is
                    // added only when at least one text remains.
                    fanList.forEach {
                        val content = it.contents ?: ""
                        if (content.isNotEmpty()) {
                            req.texts.add(TranslationText(it.id, content))
                        }
                    }
                    if (req.texts.size > 0) {
                        requestList.add(TranslationCommon(700, req))
                    }
                }

                // No request is sent when the grid has nothing to translate.
                if (requestList.size > 0) {
                    presenter.contentTranslateCommon(requestList)
                }
            }
        }
    }
    private var onClickIvShare = View.OnClickListener {
        onShare()
    }

    /**
     * The download button saves the image on the current pager page, and the analytics record it
     * as a save from the full-screen view.
     */
    private var onClickIvDown = View.OnClickListener {
        isDetailMode = false
        method = "downloadButton"
        onImageDownload(fullPosition)
    }

    private var onClickVProfile = View.OnClickListener {
        data.author?.let { profileItemClick(it) }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////

    // 스토리 or SNS 공유 신고를 위한 broadcast receiver 등록.
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1022")
    /**
     * Receives the chooser's callback broadcast, built in onShare, after the user picks an app. It
     * logs a share event with that app's package name. On API 33 and above the typed
     * getParcelableExtra is used. Older versions read a Parcelable and check that it is a
     * ComponentName.
     */
    var shareReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            var callerPkgName: ComponentName? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)?.let {
                    callerPkgName = it
                }
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT)?.let {
                    if (it is ComponentName) {
                        callerPkgName = it
                    }
                }
            }

            // No event is logged when the extra is missing or is not a ComponentName.
            callerPkgName?.packageName?.let {
                Dlog.e("packageName: $it")
                setFirebaseAnalyticsByShare(
                    contentType,
                    dataType,
                    -1,
                    topicId,
                    "os",
                    it,
                    unitId = unitId,
                )
            }
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////////////

    private var onClickIvMore = View.OnClickListener {
        // 게시글 수정 삭제 메뉴는 본인 게시글일 경우만 보여줌.
        data.author?.let {
            // Only the author gets the edit and delete menu, and everyone else gets the report
            // menu. Nothing opens when the topic has no author.
            if (it.userId == profile.userId)
                ContentMoreModifyDialogFragment.newInstance(
                    isModify = true, moreClickListener = this@TopicAOrBDetailActivity
                ).show(supportFragmentManager, "content_detail_more_modify")
            else
                ContentMoreReportDialogFragment.newInstance(
                    author = it, moreClickListener = this@TopicAOrBDetailActivity
                ).show(supportFragmentManager, "content_detail_more_report")
        }
    }

    /**
     * The confirm button's label is its state. With the "vote" label it submits req.answer, or
     * asks for a choice when none is made. Both buttons then stop taking clicks until answersNext,
     * error, crash or delay turns them back on, so one tap sends one request. With the "vote
     * again" label it clears the answer and hides the results, so the images become selectable
     * again through onImageClick. Any other label, such as the closed text, does nothing.
     */
    private var onClickTvConfirm = View.OnClickListener {

        if (onActionCheck() == ActionConstants.ACTION_OK) {
            val confirmLabel = "${binding.tvConfirm.text}"
            // Labels are compared with string resources, so the button text must only ever be set
            // from these same resources.
            if (confirmLabel == getString(R.string.str_topic_vote)) {
                if (req.answer.isEmpty()) {
                    onToastCustom(getString(R.string.str_quiz_schedule_choice_message))
                } else {
                    binding.tvConfirm.isClickable = false
                    binding.tvConfirmFab.isClickable = false
                    presenter.answers(unitId, topicId, req)
                    setFirebaseAnalyticsByVoteTopic(dataType, topicId, unitId = unitId)
                }
            } else if (confirmLabel == getString(R.string.str_topic_vote_re)) {
                req.answer = ""
                binding.tvConfirm.text = getString(R.string.str_topic_vote)
                binding.tvConfirmFab.text = getString(R.string.str_topic_vote)
                onConfirmVisible(scrollY)
                binding.clAChoiceResult.visibility = View.GONE
                binding.clBChoiceResult.visibility = View.GONE
                binding.ivADesc.loadResId(R.drawable.blip_topic_label_a)
                binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b)
                setFirebaseAnalyticsByTopicVoteAgainButtonPressed(dataType, topicId, unitId = unitId)
            }
        }
    }

    /**
     * Opens the comments screen in "focus" mode. The comment-more area and the comment counter use
     * "write" mode instead.
     */
    private var onClickTvWrite = View.OnClickListener {
        startComment("focus")
    }

    private var onClickClCommentMore = View.OnClickListener {
        startComment("write")
    }

    private var onClickVLike = View.OnClickListener {
        if (onActionCheck() == ActionConstants.ACTION_OK)
            onLike()
    }

    private var onClickVMark = View.OnClickListener {
        if (onActionCheck() == ActionConstants.ACTION_OK)
            onMark()
    }
    private lateinit var imageUrlList: ArrayList<String>

    private lateinit var commentAdapter: CommentAdapter
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var collectionImageFullAdapter: CollectionImageFullAdapter

    private lateinit var mediaA: Media
    private lateinit var mediaB: Media
    private lateinit var collectionDetailList: ArrayList<Media>

    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    private lateinit var artistNameAndIdData: ArtistNameAndIdData

    companion object {
        private const val CONTENT_NAMESPACE = 200
        private const val CONTENT_NAMESPACE_COMMENT = 201
    }

    /**
     * Handles the answer to request 12002, which is made after PermissionActivity returns. If
     * granted, the pending download starts. If denied and the system has no rationale to show, the
     * user has turned off further prompts, so a toast points to the app's settings.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 12002) {
            if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                permissionStorageCheckAfter()
            } else {
                // The permission depends on the API level: READ_MEDIA_IMAGES on 33 and above,
                // READ_EXTERNAL_STORAGE on 29 to 32, and WRITE_EXTERNAL_STORAGE below that.
                // permissionStorageCheck makes the same choice.
                val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                } else {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    onToastCustom("앱 > 권한에서 변경할 수 있어요")
                }
            }
        }
    }

    /**
     * Sends the page-exit event with the time spent on screen. The flag is "0" when the end date
     * has passed and "X" otherwise. Example: an endDate of yesterday gives "0", and a missing
     * endDate gives "X".
     */
    private fun onResultCheckEvent() {
        val isExpired = data.endDate != null && data.endDate!!.before(Date())
        setFirebaseAnalyticsByPAGE_EXIT_TopicDetail(
            topicId, dataType, if (isExpired) "0" else "X",
            residenceTime = stayTimeSec, unitId = unitId
        )
    }

    /**
     * Undoes the setup: EventBus, presenter subscriptions, the pending intro animation and the
     * share receiver. The receiver is registered only after a share, so unregistering it otherwise
     * throws, and the empty catch absorbs that.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        likeHandler.removeCallbacks(likeRunnable)
        try {
            unregisterReceiver(shareReceiver)
        } catch (e: Exception) {
        }
        onReview(this)
        super.onDestroy()
    }

    /**
     * Starts a new visible span for stay time. onInduce decides whether the invite dialog opens.
     */
    override fun onResume() {
        super.onResume()
        stayTimeResume = System.currentTimeMillis() / 1000
        if (onInduce()) {
            InviteInduceDialogFragment.newInstance(this).show(supportFragmentManager, "invite_induce")
        }
    }

    /**
     * Each pause closes the current visible span through stayTimeAdd.
     */
    override fun onPause() {
        super.onPause()
        stayTimeAdd()
    }

    /**
     * Adds the seconds since the last resume. Example: resumed at 1000 s and paused at 1045 s adds
     * 45. A pause in the same second as the resume adds nothing.
     */
    private fun stayTimeAdd() {
        stayTimePause = System.currentTimeMillis() / 1000
        if (stayTimePause > stayTimeResume) {
            stayTimeSec = stayTimeSec + (stayTimePause - stayTimeResume)
        }
    }

    /**
     * Back handling. With the full-screen image open, only the overlay closes. Otherwise the stay
     * time is closed off, the exit event is sent, and the screen finishes.
     */
    fun onBackProcess() {
        if (isFullMode) {
            binding.clFull.visibility = View.INVISIBLE
            isFullMode = false
        } else {
            stayTimeAdd()
            onResultCheckEvent()
            finish()
        }
    }

    /**
     * The EventBus registration here is matched by the unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        start()
    }

    /**
     * Order matters here. onData fills topicId, unitId and the lateinit fields that onClick's
     * listeners and the presenter calls use, and presenter.view is set before any request goes
     * out. Four requests start together: the topic, the share URL, popular comments and
     * recommended content. Their answers come back through topicNext, shareUrlNext, commentsNext
     * and hotContentsNext.
     */
    override fun start() {
        onData()
        onClick()

        presenter = TopicAOrBDetailPresenter(this)
        presenter.view = this
        presenter.topic(unitId, topicId)
        presenter.shareUrl(unitId, contentType, topicId)

        // Batch mode for the first comment load. The reply loads that commentsNext starts are
        // counted down before one full redraw.
        isCommentMoreApiCall = true
        presenter.comments(unitId, topicId, "popularity")

        presenter.hotContents(unitId)

        // A completed quest passed by the caller is shown once and then removed from the intent,
        // so later reads of the intent no longer find it.
        val completeQuest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("completeQuest", Quest::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("completeQuest") as? Quest
        }
        if (completeQuest != null) {
            questCompletePopup(completeQuest)
            intent.removeExtra("completeQuest")
        }
        setObserve()
    }

    /**
     * Quest popups the presenter reports later arrive through this LiveData, which is tied to this
     * activity's lifecycle.
     */
    private fun setObserve() {
        presenter.completeQuestPopup.observe(this) { completeQuest ->
            questCompletePopup(completeQuest)
        }
    }

    // Reads the topic from the intent and sets up the comment, hot content and image lists;
    // closes the screen when no topic was passed.
    fun onData() {
        // Default unit id from storage. It is replaced by the topic's own unit id when that id is
        // positive.
        unitId = Hawk.get("unitId", 0)
        profile = hawkProfile()

        val topicObject: TopicObject?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            topicObject = intent.getParcelableExtra("data", TopicObject::class.java)
        } else {
            @Suppress("DEPRECATION")
            topicObject = intent.getParcelableExtra<Parcelable>("data") as? TopicObject
        }

        // Without a topic extra the screen finishes at once. The cast assumes the TopicObject is a
        // TopicAOrB.
        topicObject?.let {
            data = it as TopicAOrB

            Dlog.e("data: $data")

            unitId = if (data.unitId > 0) data.unitId
                else unitId

            // Artist name and id for this unit, used later by the recommended-content analytics.
            artistNameAndIdData = getFirebaseData(unitId)

            topicId = data.topicId

            isSocialLogin = Hawk.get("isSocialLogin", false)
            isPreview = Hawk.get("isPreview", false)
            isLogin = Hawk.get("isLogin", false)
            // isHot is only passed on to the screens opened from here.
            isHot = intent.getBooleanExtra("isHot", false)

            // tvConfirm.y is 0 until layout, and onConfirmVisible ignores that case. So the check
            // is re-run after each layout pass to choose between the inline and floating buttons.
            binding.tvConfirm.viewTreeObserver.addOnGlobalLayoutListener {
                onConfirmVisible(scrollY)
            }

            // contentTranslate must exist before onDataSet, which reads its isTranslate flag.
            contentTranslate = ContentTranslate()

            onDataSet()

            commentList = arrayListOf()
            commentIdList = arrayListOf()

            // commentList is shared with the adapter by reference. Methods here change the list
            // and then call notify on the adapter.
            commentAdapter = CommentAdapter().apply {
                isFirstWrite = data.isFirst == true
                where = CONTENT_NAMESPACE_COMMENT
                list = commentList
                holderProfile = profile
                holderUnitId = unitId
                listener = this@TopicAOrBDetailActivity
            }

            binding.rvComment.apply {
                adapter = commentAdapter
                layoutManager = LinearLayoutManager(context).also {
                    it.orientation = LinearLayoutManager.VERTICAL
                }
                // With no item animator, rows change through notifyItemChanged and
                // notifyDataSetChanged without animation.
                itemAnimator = null
            }

            // hotContentData.contentList is the adapter's list. hotContentsNext refills it in
            // place so the adapter keeps the same reference.
            hotContentData = HotContentData(
                arrayListOf(),
                0,
                0,
                getString(R.string.str_schedule_hot_content_1)
            )
            hotContentIdList = arrayListOf()

            // The grid title is fixed to this string resource.
            binding.tvHotTitle.text = hotContentData.title

            contentTranslateHot = ContentTranslate()

            hotContentAdapter = HotContentAdapter().apply {
                list = hotContentData.contentList
                holderContentTranslate = contentTranslateHot
                listener = this@TopicAOrBDetailActivity
            }

            binding.rvMain.apply {
                adapter = hotContentAdapter
                layoutManager = GridLayoutManager(context, 2)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                val itemDecoration = GridHotContentDecoration(
                    dp2px(10f, context).toInt()
                )
                addItemDecoration(itemDecoration)
            }

            // Both options go into the full-screen pager, A at index 0 and B at index 1.
            // onImageZoom and onImageDownload rely on that order.
            collectionDetailList = arrayListOf<Media>().apply {
                mediaA = Media("I", data.aOptionImage, null, 0, null, null)
                mediaB = Media("I", data.bOptionImage, null, 0, null, null)

                add(mediaA)
                add(mediaB)
            }

            collectionImageFullAdapter = CollectionImageFullAdapter().apply {
                list = collectionDetailList
                listener = this@TopicAOrBDetailActivity
            }

            binding.rvImageFull.apply {
                adapter = collectionImageFullAdapter
                layoutManager = LinearLayoutManager(context).also {
                    it.orientation = LinearLayoutManager.HORIZONTAL
                }
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            // Snapping makes the pager stop on one image. The listener stores the page and shows
            // it one-based, so page 1 shows "2".
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(binding.rvImageFull)

            binding.rvImageFull.addOnScrollListener(
                SnapPagerScrollListener(
                    snapHelper,
                    0,
                    true,
                    SnapPagerScrollListener.OnChangeListener { page ->
                        fullPosition = page

                        binding.tvNowPage.text = (page + 1).toString()
                    }
                )
            )

            // req starts with no answer and carries dataType as the topic subtype.
            req = TopicAOrBReq(
                dataType,
                "",
            )

            binding.cmtv.setListener(this)

            // On each scroll: show the header divider once the view has moved down, store the
            // offset, and choose the confirm button again.
            binding.nsv.viewTreeObserver.addOnScrollChangedListener {
                try {
                    binding.vHeaderLine.visibility =
                        if (binding.nsv.scrollY > 0) VISIBLE
                        else INVISIBLE

                    scrollY = binding.nsv.scrollY

                    onConfirmVisible(binding.nsv.scrollY)
                } catch (e: Exception) {
                    Dlog.e("e: $e")
                }
            }

            // Collects one download URL per image option: its path when set, otherwise the
            // url_image_file prefix followed by fileId. Example: no path and fileId 42 give that
            // prefix plus "42". An image with neither still adds an empty string.
            imageUrlList = arrayListOf()

            var count = 0

            collectionDetailList.forEach { collectionItem ->
                if (collectionItem.mediaType == "I") {
                    collectionItem.image?.let { collectionImage ->
                        var url = ""

                        if (!collectionImage.path.isNullOrEmpty()) {
                            url = collectionImage.path ?: ""
                        } else {
                            collectionImage.fileId?.let { fileId ->
                                url = getString(R.string.url_image_file) + fileId
                            }
                        }

                        imageUrlList.add(url)

                        count++

                        if (count > 1) isAllVisible = true
                    }
                }
            }

            // Callers can ask for the comments screen to open in write mode right away. Its result
            // reloads comments through commentDetailActivityLauncher.
            if (intent.getBooleanExtra("isCommentMove", false)) {
                val intent = Intent(this, CommentDetailActivity::class.java)
                intent.putExtra("contentId", topicId)
                intent.putExtra("type", "topic")
                intent.putExtra("commentCount", data.commentCount)
                intent.putExtra("mode", "write")
                intent.putExtra("contentSubType", dataType)
                intent.putExtra("unitId", unitId)
                intent.putExtra("isHot", isHot)
                commentDetailActivityLauncher.launch(intent)
            }

            binding.firstLay.visibility = if (data.isFirst == true) VISIBLE else GONE
        } ?: run {
            finish()
        }
    }

    /**
     * Chooses between the inline confirm button and its floating copy. If the inline button's top,
     * minus the scroll, lies at or beyond the visible height less 62 dp, it is off screen and the
     * floating copy shows. Example with 62 dp = 186 px: height 2000, top 2100 and scroll 0 give
     * 1814 <= 2100, so floating. After scrolling 400, 1814 <= 1700 is false, so inline. Does
     * nothing once voting is closed or before layout.
     */
    private fun onConfirmVisible(scrollY: Int) {
        try {
            if (!isResult) {
                val confirmHeight = dp2px(62f, this)
                val scrollViewHeight = binding.vHeight.height
                val confirmTop = binding.tvConfirm.y

                if (confirmTop > 0) {
                    if (scrollViewHeight - confirmHeight <= confirmTop - scrollY) {
                        binding.tvConfirm.visibility = INVISIBLE
                        binding.tvConfirmFab.visibility = VISIBLE
                    } else {
                        binding.tvConfirm.visibility = VISIBLE
                        binding.tvConfirmFab.visibility = INVISIBLE
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseLog(e)
        }
    }

    /**
     * Redraws the whole topic from data and contentTranslate. It runs after the first load, each
     * vote, each refresh and each translation toggle. A blocked author gets a toast and the screen
     * finishes. It resets the choice overlays and isResult, works out whether voting is closed and
     * which confirm label and results to show, then updates the like, pin and count views.
     */
    private fun onDataSet(){
        if(data.author?.isBlocked == true) {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            finish()
        }
        binding.ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
        binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
        binding.tvName.setTextEmptyCheck(data.author?.nicknameLtr, "", true)
        binding.ivOfficial.isVisible = data.author?.isOfficial == true
        // Respondent count with thousands separators, or 0 when the topic has no result yet.
        binding.tvCount.text = (data.result?.totalRespondents ?: 0).toLong().getNumberComma()
        binding.tvDate.text = data.regDate.getContentDateConvert(this)
        binding.tvTitle.text = contentTranslate.isTranslate.getTranslateText(data.titleTranslate, data.title)
        binding.tvADesc.text = contentTranslate.isTranslate.getTranslateText(data.aOptionTitleTranslate, data.aOptionTitle)
        binding.tvBDesc.text = contentTranslate.isTranslate.getTranslateText(data.bOptionTitleTranslate, data.bOptionTitle)
        binding.ivA.loadImageMeta(data.aOptionImage, 0, 0, 2)
        binding.ivB.loadImageMeta(data.bOptionImage, 0, 0, 2)

        // 카운트 및 진행 상태
        binding.tvConfirm.isSelected = false
        binding.tvConfirmFab.isSelected = false
        onConfirmVisible(scrollY)
        binding.clAChoice.isVisibleAnimation(false, 0L)
        binding.clBChoice.isVisibleAnimation(false, 0L)
        isResult = false
        // Voting counts as closed when the end date has passed. When the server sends isClosed,
        // that value wins either way. Example: an endDate in the past with isClosed false leaves
        // voting open.
        if(data.endDate?.let { it < Date() } == true) isResult = true
        data.result?.isClosed?.let { isResult = it }

        if(isResult) {
            binding.ivTimer.isVisible = false
            binding.tvTimer.text = getString(R.string.str_topic_vote_close)
            binding.tvCountTmp.text = "${getString(R.string.str_topic_join_end)} · "
            onAOrBResult()

            binding.tvConfirm.isVisible = false
            binding.tvConfirm.text = getString(R.string.str_common_timeout)
            binding.tvConfirmFab.isVisible = false
            binding.tvConfirmFab.text = getString(R.string.str_common_timeout)
            onConfirmVisible(scrollY)
        } else {
            // The topic is still open but already voted on: show the results and offer "vote
            // again".
            if(data.result?.mySelection != null) {
                binding.tvConfirm.isVisible = true
                binding.tvConfirm.isSelected = false
                binding.tvConfirm.text = getString(R.string.str_topic_vote_re)
                binding.tvConfirmFab.isVisible = true
                binding.tvConfirmFab.isSelected = false
                binding.tvConfirmFab.text = getString(R.string.str_topic_vote_re)
                onConfirmVisible(scrollY)
                onAOrBResult()
            }

            // Countdown label and closing check. An hour difference of 0 to 3 from
            // getDateDiffHour, or a positive day difference, means still open. With a day
            // difference of 0, the end time is compared with now. A negative day difference means
            // closed, and isResult is set.
            val cal = Calendar.getInstance()
            data.endDate?.let {
                cal.time = it
                binding.ivTimer.isVisible = true
                binding.tvTimer.text = cal.getTopicEndDate2String(Calendar.getInstance())
                if(cal.getDateDiffHour(Calendar.getInstance()) in 0..3) {
                    binding.tvCountTmp.text = "${getString(R.string.str_topic_join)} · "
                } else {
                    val dateDiffDay = cal.getDateDiffDay(Calendar.getInstance())
                    if(dateDiffDay > 0) {
                        binding.tvCountTmp.text = "${getString(R.string.str_topic_join)} · "
                    } else if(dateDiffDay == 0) {
                        cal.time = it
                        if(cal <= Calendar.getInstance()) {
                            binding.ivTimer.isVisible = false
                            binding.tvTimer.text = getString(R.string.str_topic_vote_close)
                            binding.tvCountTmp.text = "${getString(R.string.str_topic_join_end)} · "
                            isResult = true
                        } else {
                            binding.tvCountTmp.text = "${getString(R.string.str_topic_join)} · "
                        }
                    } else {
                        binding.ivTimer.isVisible = false
                        binding.tvTimer.text = getString(R.string.str_topic_vote_close)
                        binding.tvCountTmp.text = "${getString(R.string.str_topic_join_end)} · "
                        isResult = true
                    }
                }
            }
        }

        // When liked or pinned, the static selected icon shows and the animation view is hidden.
        // Otherwise the animation view shows.
        binding.ivLike.isSelected = data.myLikeState == 1
        binding.ivLike.isInvisible = data.myLikeState != 1
        binding.lavLike.isInvisible = data.myLikeState == 1
        binding.tvLikeCount.text = data.likeCount.toLong().getNumberComma()
        binding.tvCommentCount.text = data.commentCount.toLong().getNumberComma()
        binding.tvTotal.text = resources.getQuantityString(R.plurals.str_comment_reply_total, data.commentCount, data.commentCount)
        binding.ivMark.isSelected = data.myPinState == 1
        binding.ivMark.isInvisible = data.myPinState != 1
        binding.lavMark.isInvisible = data.myPinState == 1

        // Page-view events go out once, after the first server response. isResult picks the closed
        // or the open A-or-B event.
        if(!isFirebaseEventSend && isFirstApi) {
            setFirebaseAnalyticsByPAGE_TopicDetail(dataType, topicId, if (isResult) "0" else "X", where = intent.getStringExtra("where") ?: "", unitId = unitId)
            if(isResult) {
                setFirebaseAnalyticsByPAGE_TopicDetailForAorB_Closed(topicId, unitId)
            } else {
                setFirebaseAnalyticsByPAGE_TopicDetailForAorB(topicId, unitId)
            }
            isFirebaseEventSend = true
        }
    }

    /**
     * Draws the results. The user's side gets a check mark and a full-strength label, and the
     * other label is dimmed. It also shows vote counts per option, a one-decimal percentage and
     * progress bars. A count of 0 uses the _zero string, and other counts use the plurals
     * resource.
     */
    private fun onAOrBResult() {
        binding.ivAChoiceResult.visibility = View.GONE
        binding.ivBChoiceResult.visibility = View.GONE
        binding.ivADesc.loadResId(R.drawable.blip_topic_label_a_dim)
        binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b_dim)

        if (!data.result?.mySelection.isNullOrEmpty()) {
            if (data.result?.mySelection == "A") {
                binding.ivAChoiceResult.visibility = View.VISIBLE
                binding.ivADesc.loadResId(R.drawable.blip_topic_label_a)
            } else {
                binding.ivBChoiceResult.visibility = View.VISIBLE
                binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b)
            }
        }

        binding.clAChoiceResult.visibility = View.VISIBLE
        binding.clBChoiceResult.visibility = View.VISIBLE

        // The totalPercent values are shown as text. totalPercentA and totalPercentBB are tenths
        // of a percent, fed to the progress bars. Example: 3 of 8 votes for A give 37.5% and 375.
        // 1 of 3 gives 33.3% and 333 after HALF_EVEN rounding. With zero votes for an option, or
        // zero respondents, both values stay 0.0.
        var totalPercent = 0.0
        var totalPercentA = 0.0
        var totalPercentB = 0.0
        var totalPercentBB = 0.0

        val totalRespondents = data.result?.totalRespondents // 전체
        val respondentsA = data.result?.respondentsA // A

        if (respondentsA != null) {
            if (respondentsA == 0) {
                binding.tvAChoiceResultCount.text = String.format(
                    getString(R.string.str_topic_poll_option_vote_person_zero),
                    respondentsA
                )
            } else {
                binding.tvAChoiceResultCount.text = resources.getQuantityString(
                    R.plurals.str_topic_poll_option_vote_person,
                    respondentsA,
                    respondentsA
                )
            }
        }
        val respondentsB = data.result?.respondentsB // B

        if (respondentsB != null) {
            if (respondentsB == 0) {
                binding.tvBChoiceResultCount.text = String.format(
                    getString(R.string.str_topic_poll_option_vote_person_zero),
                    respondentsB
                )
            } else {
                binding.tvBChoiceResultCount.text = resources.getQuantityString(
                    R.plurals.str_topic_poll_option_vote_person,
                    respondentsB,
                    respondentsB
                )
            }
        }

        if (respondentsA != null && respondentsA != 0 && totalRespondents != 0) {
            totalPercent = (respondentsA.toDouble() / totalRespondents!! * 100).toDouble()
            totalPercentA = (respondentsA.toDouble() / totalRespondents * 1000).toDouble()
        }
        if (respondentsB != null && respondentsB != 0 && totalRespondents != 0) {
            totalPercentB = (respondentsB.toDouble() / totalRespondents!! * 100).toDouble()
            totalPercentBB = (respondentsB.toDouble() / totalRespondents * 1000).toDouble()
        }

        val decimalA = BigDecimal(totalPercent).setScale(1, RoundingMode.HALF_EVEN)
        val decimalAA = BigDecimal(totalPercentA).setScale(0, RoundingMode.HALF_EVEN)
        val decimalB = BigDecimal(totalPercentB).setScale(1, RoundingMode.HALF_EVEN)
        val decimalBB = BigDecimal(totalPercentBB).setScale(0, RoundingMode.HALF_EVEN)

        binding.tvAChoiceResultPercent.text = "$decimalA%"
        binding.tvBChoiceResultPercent.text = "$decimalB%"

        // The bars animate from 0 over one second, and only once server data has arrived.
        if (isFirstApi) {
            val pbAAnim = ProgressBarAnimation(binding.pbA, 0f, decimalAA.toFloat())
            pbAAnim.duration = 1000L
            binding.pbA.startAnimation(pbAAnim)

            val pbBAnim = ProgressBarAnimation(binding.pbB, 0f, decimalBB.toFloat())
            pbBAnim.duration = 1000L
            binding.pbB.startAnimation(pbBAnim)
        }
    }

    /**
     * Wires every view listener once. Most actions go through setOnBlockClick or
     * setOnBlockShortClick. The animation listeners chain the like, comment and pin animations,
     * and the vote animation fades its layer out and shows voteMessage when it ends.
     */
    private fun onClick() = binding.run {
        // Unlike onBackProcess, this always leaves the screen, even with the full-screen image
        // open.
        ivBack.setOnClickListener {
            this@TopicAOrBDetailActivity.stayTimeAdd()
            this@TopicAOrBDetailActivity.onResultCheckEvent()
            this@TopicAOrBDetailActivity.finish()
        }
        ivTranslate.setOnBlockShortClick(onClickIvTranslate)
        vTranslateHot.setOnBlockShortClick(onClickIvTranslateHot)
        ivCloseFull.setOnClickListener {
            onBackProcess()
        }

        // A tap on an image picks that option, and a long press offers to save it.
        vAMain.setOnClickListener {
            onImageClick("A")
        }
        vBMain.setOnClickListener {
            onImageClick("B")
        }

        // Returning true when the save dialog opens consumes the long press, so the tap handler
        // onImageClick does not also run when the finger lifts; without an image the tap still runs.
        vAMain.setOnLongClickListener {
            isDetailMode = true
            method = "longPress"
            if (!data.aOptionImage?.path.isNullOrEmpty()) {
                imageUrl = data.aOptionImage?.path!!
                onImageSaveDialog()
            } else {
                if (data.aOptionImage?.fileId != null) {
                    imageUrl = getString(R.string.url_image_file) + data.aOptionImage?.fileId!!
                    onImageSaveDialog()
                }
            }
            !data.aOptionImage?.path.isNullOrEmpty() || data.aOptionImage?.fileId != null
        }

        vBMain.setOnLongClickListener {
            isDetailMode = true
            method = "longPress"
            if (!data.bOptionImage?.path.isNullOrEmpty()) {
                imageUrl = data.bOptionImage?.path!!
                onImageSaveDialog()
            } else {
                if (data.bOptionImage?.fileId != null) {
                    imageUrl = getString(R.string.url_image_file) + data.bOptionImage?.fileId!!
                    onImageSaveDialog()
                }
            }
            !data.bOptionImage?.path.isNullOrEmpty() || data.bOptionImage?.fileId != null
        }

        // The zoom areas open the full-screen pager at that option.
        vAZoom.setOnClickListener {
            onImageZoom("A")
        }
        vBZoom.setOnClickListener {
            onImageZoom("B")
        }
        ivShare.setOnBlockClick(onClickIvShare)
        ivDown.setOnBlockClick(onClickIvDown)
        ivMore.setOnBlockClick(onClickIvMore)

        vProfile.setOnBlockClick(onClickVProfile)
        tvName.setOnBlockClick(onClickVProfile)

        tvWrite.setOnBlockClick(onClickTvWrite)
        clCommentMore.setOnBlockClick(onClickClCommentMore)
        vLike.setOnBlockClick(onClickVLike)
        vComment.setOnBlockClick(onClickClCommentMore)
        vMark.setOnBlockClick(onClickVMark)

        tvConfirm.setOnBlockShortClick(onClickTvConfirm)
        tvConfirmFab.setOnBlockShortClick(onClickTvConfirm)

        // Intro chain: when the like animation ends, the comment animation plays. When that ends,
        // the pin animation plays, unless the topic is pinned or the user has touched pin.
        lavLike.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                lavComment.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        lavComment.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                if (data.myPinState != 1 && !isFirstMarkClick) {
                    lavMark.playAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        lavLikeCenter.addAnimatorListener(TopicPollDetailAnimatorListener())

        // The vote layer becomes visible when the animation starts and fades out over one second
        // after it ends.
        lavVote.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                clVoteLottie.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                clVoteLottie.isInVisibleAnimation(1000L)
                onToastCustom(voteMessage)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }


    /** 사진 선택 */
    private fun onImageClick(type: String) {
        // Picking works only while the button reads "vote", so not after a vote or once voting has
        // closed. req.answer moves between "", "A" and "B". Tapping the chosen image clears it,
        // tapping the other image switches to it, and tapping with nothing chosen picks it. The
        // unchosen label is dimmed.
        if (binding.tvConfirm.text.toString() == getString(R.string.str_topic_vote)) {
            when (req.answer) { // 기존에 선택한 사진
                "A" -> {
                    when (type) {
                        "A" -> { // 다시 눌러서 취소
                            req.answer = ""
                            binding.clAChoice.isVisibleAnimation(false, 0)
                            binding.ivADesc.loadResId(R.drawable.blip_topic_label_a)
                            binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b)
                        }
                        "B" -> { // A -> B 로 변경
                            req.answer = "B"
                            binding.clAChoice.isVisibleAnimation(false, 0)
                            binding.clBChoice.isVisibleAnimation(true, 500)
                            binding.ivADesc.loadResId(R.drawable.blip_topic_label_a_dim)
                            binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b)
                        }
                    }
                }
                "B" -> {
                    when (type) {
                        "A" -> { // B -> A 로 변경
                            req.answer = "A"
                            binding.clAChoice.isVisibleAnimation(true, 500)
                            binding.clBChoice.isVisibleAnimation(false, 0)
                            binding.ivADesc.loadResId(R.drawable.blip_topic_label_a)
                            binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b_dim)
                        }
                        "B" -> { // 다시 눌러서 취소
                            req.answer = ""
                            binding.clBChoice.visibility = View.GONE
                            binding.ivADesc.loadResId(R.drawable.blip_topic_label_a)
                            binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b)
                        }
                    }
                }
                else -> { // 첫 선택
                    req.answer = type
                    when (type) {
                        "A" -> {
                            binding.clAChoice.isVisibleAnimation(true, 500)
                            binding.clBChoice.isVisibleAnimation(false, 500)
                            binding.ivADesc.loadResId(R.drawable.blip_topic_label_a)
                            binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b_dim)
                        }
                        "B" -> {
                            binding.clAChoice.isVisibleAnimation(false, 500)
                            binding.clBChoice.isVisibleAnimation(true, 500)
                            binding.ivADesc.loadResId(R.drawable.blip_topic_label_a_dim)
                            binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b)
                        }
                    }
                }
            }
            // The confirm buttons are marked selected only while a choice exists.
            binding.tvConfirm.isSelected = req.answer.isNotEmpty()
            binding.tvConfirmFab.isSelected = req.answer.isNotEmpty()
            onConfirmVisible(scrollY)
        }
    }

    /**
     * Opens the full-screen pager at A (page 0) or B (page 1). The list is rebuilt from mediaA and
     * mediaB each time, so its order is always A, B.
     */
    private fun onImageZoom(type: String) {
        binding.tvNowPage.text = if (type == "A") "1" else "2"
        collectionDetailList.clear()
        collectionDetailList.apply {
            add(mediaA)
            add(mediaB)
        }
        collectionImageFullAdapter.notifyDataSetChanged()

        binding.clFull.visibility = View.VISIBLE
        isFullMode = true

        binding.rvImageFull.scrollToPosition(if (type == "A") 0 else 1)
    }

    /** 공유 */
    private fun onShare() {
        // Shares shareUrl as plain text through the system chooser. The chooser gets a
        // PendingIntent broadcast aimed at this app's package, using the action shareReceiver
        // listens for, so the picked app can be reported back. The receiver is unregistered first,
        // ignoring any failure, so a second share does not register it twice.
        val context = this@TopicAOrBDetailActivity

        if (shareUrl.isNotEmpty()) {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND // 액션
                type = "text/plain" // 텍스트 타입
                putExtra(Intent.EXTRA_TEXT, shareUrl) // 전달할 내용
            }
            val receiver = Intent("com.my.app.CHOOSER_ACTION1022").setPackage(context.packageName)
            // From Android 12 (API 31) a PendingIntent must declare its mutability, so
            // FLAG_MUTABLE is added only there, letting the chooser add the picked app.
            var flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // The fixed request code 1022 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
            // shares and refreshes its extras.
            val pendingIntent = PendingIntent.getBroadcast(context, 1022, receiver, flag)
            val shareIntent = Intent.createChooser(sendIntent, "Blip", pendingIntent.intentSender)
            startActivity(shareIntent)

            runCatching { unregisterReceiver(shareReceiver) }
            // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from inside the app, which
            // matches the package set on the callback intent.
            ContextCompat.registerReceiver(context, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            // 공유할 URL이 없을 때 에러 토스트
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /**
     * Optimistic like toggle: the icon, myLikeState and count change before the request, and
     * contentLikeNext later replaces them with server values. Example: with 10 likes, tapping like
     * shows 11 at once. A running like animation is cut short and the chain moves on to the
     * comment animation. The center animation plays only on like.
     */
    private fun onLike() {
        binding.ivLike.isSelected = !binding.ivLike.isSelected
        val isLike = binding.ivLike.isSelected
        data.myLikeState = if (isLike) 1 else 0
        data.likeCount = if (isLike) data.likeCount + 1 else data.likeCount - 1
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())

        if (data.myLikeState == 1) {
            presenter.contentLike(unitId, data.topicId) // like 통신
            setFirebaseAnalyticsByLike(contentType, dataType, -1, data.topicId, -1L, "like", "detail", unitId = unitId)
        } else {
            presenter.contentLikeCancel(unitId, data.topicId) // like_cancel 통신
            setFirebaseAnalyticsByLike(contentType, dataType, -1, data.topicId, -1L, "unlike", "detail", unitId = unitId)
        }

        isFirstLikeClick = true

        if (binding.lavLike.isAnimating) {
            binding.lavLike.cancelAnimation()
            binding.lavComment.playAnimation()
        }

        // like 상태
        binding.ivLike.visibility = if (isLike) View.VISIBLE else View.INVISIBLE
        binding.lavLike.visibility = if (isLike) View.INVISIBLE else View.VISIBLE

        if (isLike) {
            binding.lavLikeCenter.playAnimation()
        }
    }

    /** 프로필 클릭 공통 */
    private fun profileItemClick(author: Profile) {
        // Official authors open NoticeActivity. Other authors open their fan log, unless they are
        // blocked, in which case only a toast appears.
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            if (author.isOfficial == true) {
                val intent = Intent(this, NoticeActivity::class.java)
                startActivity(intent)
            } else {
                if (author.isBlocked != true) {
                    val intent = Intent(this, FanLogContainActivity::class.java)
                    intent.putExtra("data", bundleOf(
                        "userProfile" to author,
                        "where" to "topicDetail",
                        "unitId" to unitId,
                        "isHot" to isHot
                    ))
                    startActivity(intent)
                } else {
                    onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                }
            }
        }
    }

    // Returns 1: follow artist needed, 2: login needed, 3: registration needed, 4: action allowed
    private fun onActionCheck(isNextStep: Boolean = true): Int {
        // Preview mode is checked first and shows the login-other dialog. A logged-in user who
        // follows this unit's artist gets ACTION_OK. A logged-in non-follower is sent to
        // RegitActivity with a deep link back to this topic. Without login and without social
        // login, the login dialog shows. The remaining case shows the follow dialog. With
        // isNextStep false, only the code is returned and no UI opens.
        val statusGuide = when {
            isPreview || isLogin -> {
                if (isPreview) {
                    if (isNextStep) {
                        val dialog = CenterLoginOtherDialogFragment.newInstance(this)
                        dialog.show(supportFragmentManager, "login_other_simple")
                    }
                    ActionConstants.ACTION_PREVIEW
                } else {
                    if (isMyArtist(unitId)) {
                        ActionConstants.ACTION_OK
                    } else {
                        if (isNextStep) {
                            val intent = Intent(this, RegitActivity::class.java)
                            intent.putExtra("type", "3")
                            intent.putExtra("deepLinkUnitId", unitId)
                            intent.putExtra("deepLinkUri", getString(me.brilelia.blip.R.string.str_app_scheme) +
                                    "://home/topic?unitId=$unitId&id=${data.topicId}")
                            startActivity(intent)
                        }
                        ActionConstants.ACTION_NOT_FOLLOWER
                    }
                }
            }
            !isSocialLogin -> {
                if (isNextStep) {
                    val dialog = CenterLoginOtherDialogFragment.newInstance(this)
                    dialog.show(supportFragmentManager, "login_other_simple")
                }
                ActionConstants.ACTION_PREVIEW
            }
            else -> {
                if (isNextStep) {
                    val dialog = CenterFollowArtistDialogFragment.newInstance(this)
                    dialog.show(supportFragmentManager, "follow_artist")
                }
                ActionConstants.ACTION_GO_FOLLOW
            }
        }
        return statusGuide
    }

    private fun onContentLikeFirst() {
        // The first-join dialog shows only while the stored flag isFirstContentLike is true. The
        // flag is cleared before the dialog opens.
        val isNeedContentLike = Hawk.get("isFirstContentLike", true)
        if (isNeedContentLike) {
            Hawk.put("isFirstContentLike", false)
            val dialog = ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            dialog.show(supportFragmentManager, "contentLikeFirst")
        }
    }

    /**
     * Optimistic pin toggle, like onLike, which contentMarkNext later confirms. A running pin
     * animation is stopped so it cannot play over the new state, and a pinned topic shows the
     * static icon.
     */
    private fun onMark() {
        binding.ivMark.isSelected = !binding.ivMark.isSelected
        val myPinState = if (binding.ivMark.isSelected) {
            1
        } else {
            0
        }

        data.myPinState = myPinState
        if (data.myPinState == 1) {
            presenter.contentMark(unitId, data.topicId)
            setFirebaseAnalyticsByArchive(contentType, dataType, -1, data.topicId, "archive", "detail", unitId=unitId)
        } else {
            presenter.contentMarkCancel(unitId, data.topicId)
            setFirebaseAnalyticsByArchive(contentType, dataType, -1, data.topicId, "unarchive", "detail", unitId=unitId)
        }
        isFirstMarkClick = true
        if (binding.lavMark.isAnimating) {
            binding.lavMark.cancelAnimation()
        }
        binding.ivMark.visibility = if (myPinState == 1) View.VISIBLE else View.INVISIBLE
        binding.lavMark.visibility = if (myPinState == 1) View.INVISIBLE else View.VISIBLE
        if (myPinState == 1) {
            binding.lavMark.visibility = View.INVISIBLE
        }
    }


    /**
     * Fresh topic from the server. Translation state is reset, because translated text was stored
     * on the previous data object. getTopicParsing prepares the item before the cast, and
     * viewCount is raised by one locally. The intro animation is scheduled, other screens get the
     * new data, and a content view is recorded only for logged-in followers.
     */
    override fun topicNext(data: TopicsData) {
        this.isTranslateSuccess = false
        contentTranslate.isTranslate = false
        binding.ivTranslate.isSelected = false
        getTopicParsing(data)
        this.data = data.item as TopicAOrB
        this.data.viewCount += 1
        this.isFirstApi = true

        onDataSet()

        if (isFirstApi) {
            likeHandler.postDelayed(likeRunnable, 1000)
        }

        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data))

        //컨텐츠 itemView 내역 확인
        if (isLogin) {
            if (isMyArtist(unitId)) {
                presenter.contentView(
                    unitId = unitId,
                    topicId = this.topicId
                )
            }
        }
    }

    override fun shareUrlNext(data: ShareData) {
        // A missing URL leaves shareUrl as it was.
        data.url?.let {
            shareUrl = it
        }
    }


    /**
     * Rebuilds the comment preview. Each shown comment with replies starts a reply load through
     * commentItemMoreClick, and commentMoreCount counts those loads so commentsChildrenNext can
     * redraw once after the last one. With no replies to load, the list redraws at once. Example:
     * 5 comments shown, 2 of them with replies, give a count of 2 and one redraw after both loads.
     */
    override fun commentsNext(dataList: ArrayList<Comments>) {
        binding.rvComment.visibility = View.VISIBLE
        commentList.clear()
        commentIdList.clear()
        val parsing =
            getCommentParsing(dataList, commentIdList, unitId, "topic", topicId)

        // only the first 5 comments are shown
        val addList = ArrayList<Comments>()
        parsing.dataList.forEachIndexed { index, it ->
            if (index < 5) {
                addList.add(it)
            }
        }

        commentList.addAll(addList)

        commentIdList.addAll(parsing.idList)
        binding.clCommentMore.visibility =
            commentList.size.let {
                if (it > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        // commentCount restarts from the topic's count on every reload.
        commentCount = data.commentCount

        //pre-heat commentMore
        commentMoreCount = 0
        addList.forEach {
            if (it.childCount > 0) {
                commentMoreCount++
                commentItemMoreClick(it.commentId)
            }
        }

        if (commentMoreCount == 0) {
            commentAdapter.notifyDataSetChanged()
        }
    }



    /**
     * Builds the recommended grid. getHotContentsParsing sorts items into four lists and each list
     * is shuffled. Then at most one collection, one topic, three fan logs and three radars are
     * taken, eight items at most. The result is shuffled again, and setHotContentsParsing fills
     * hotContentIdList in the same order. The section appears only when something is left.
     */
    override fun hotContentsNext(dataList: ArrayList<ArchiveData>) {
        hotContentData.contentList.clear()
        hotContentIdList.clear()
        val collections = ArrayList<CollectionsData>()
        val topics = ArrayList<TopicsData>()
        val radars = ArrayList<RadarsData>()
        val cheers = ArrayList<FanLogData>()
        getHotContentsParsing(dataList, contentType, topicId, collections, topics, radars, cheers)

        collections.shuffle()
        topics.shuffle()
        radars.shuffle()
        cheers.shuffle()

        if (collections.size > 0) {
            hotContentData.contentList.add(ArchiveData(100, collections[0]))
        }
        if (topics.size > 0) {
            hotContentData.contentList.add(ArchiveData(200, topics[0]))
        }

        // at most 3 fan logs and 3 radars
        cheers.forEachIndexed { index, it ->
            if (index < 3) {
                hotContentData.contentList.add(ArchiveData(700, it))
            } else {
                return@forEachIndexed
            }
        }

        radars.forEachIndexed { index, it ->
            if (index < 3) {
                hotContentData.contentList.add(ArchiveData(300, it))
            } else {
                return@forEachIndexed
            }
        }

        // Shuffling after the caps mixes the types, so the grid order differs on each load.
        hotContentData.contentList.shuffle()

        setHotContentsParsing(hotContentData.contentList, hotContentIdList, unitId)

        if (hotContentData.contentList.size > 0) {
            binding.clHot.visibility = View.VISIBLE
            hotContentAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Server values after a like request. Other screens get them through TopicDetailEvent.
     */
    override fun contentLikeNext(data: ContentLikeData, topicId: Long) {
        this.data.myLikeState = data.myLikeState
        this.data.likeCount = data.likeCount
        binding.ivLike.isSelected = data.myLikeState != 0
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data))
    }

    /**
     * Confirms the pin and tells other screens through three events. On pin it calls
     * cmtv.onContentMarkVisible with "TOPIC". Taps on that view come back through
     * markArchiveItemClick.
     */
    override fun contentMarkNext(markData: ContentMarkData, topicId: Long) {
        data.myPinState = markData.myPinState
        binding.ivMark.isSelected = markData.myPinState != 0
        EventBus.getDefault().post(TopicDetailEvent(dataType, data))
        EventBus.getDefault().post(PinRefreshEvent())
        EventBus.getDefault().post(TopicDetailMarkEvent(dataType, topicId, data.myPinState))
        if (data.myPinState == 1) {
            binding.cmtv.onContentMarkVisible("TOPIC")
        }
    }

    /**
     * After the server deletes the topic, TopicRemoveEvent lets list screens drop it before this
     * screen closes.
     */
    override fun deleteNext(data: MessageData) {
        onToastCustom(getString(R.string.str_common_content_delete))
        EventBus.getDefault().post(TopicRemoveEvent(topicId, unitId))
        finish()
    }

    /**
     * Vote accepted. The buttons are enabled again and the server's result is taken. The redraw
     * then shows the results and "vote again". Other screens are told, the topic id is recorded
     * with setReviewTopicAnswerIdList, and the vote animation plays.
     */
    override fun answersNext(data: TopicAOrBResultData, topicId: Long) {
        binding.tvConfirm.isClickable = true
        binding.tvConfirmFab.isClickable = true
        this.data.result = data.result
        onDataSet()
        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data))
        setReviewTopicAnswerIdList(topicId)
        onVoteLottie(data)
    }

    /**
     * The animation file is picked by Random().nextInt(2), 0 or 1 with equal chance. It does not
     * depend on the result data.
     */
    private fun onVoteLottie(data: TopicAOrBResultData) {
        voteMessage = data.message
        when (Random().nextInt(2)) {
            0 -> {
                // 비김
                binding.lavVote.setAnimation("content_detail_vote_draw.json")
            }
            1 -> {
                // 투표 완료
                binding.lavVote.setAnimation("content_detail_vote_win.json")
            }
        }

        isVisibleAnimation(binding.clVoteLottie, true, 1000)
        binding.lavVote.playAnimation()
    }

    /**
     * Appends the first page of replies to the parent found by id. If the parent is no longer
     * listed, the answer is dropped. getCommentChildParsing is given the parent's id list. Setting
     * endPosition to the list size shows every loaded reply. In batch mode the redraw waits until
     * commentMoreCount reaches 0; otherwise only the parent row redraws.
     */
    override fun commentsChildrenNext(dataList: ArrayList<Comments>, paging: Paging?, commentId: Long) {
        val getPaging = getPaging(paging)
        val index = commentIdList.indexOf(commentId).takeIf { it != -1 } ?: return
        val data = commentList[index]
        e("data: $data")

        val result = getCommentChildParsing(dataList, data.commentIdList, unitId, "topic", topicId)
        data.commentList.addAll(result.dataList)
        data.commentIdList.addAll(result.idList)
        data.nextPath = getPaging
        data.endPosition = data.commentList.size

        if (isCommentMoreApiCall) {
            commentMoreCount--
            if (commentMoreCount <= 0) {
                isCommentMoreApiCall = false
                commentAdapter.notifyDataSetChanged()
            }
        } else {
            commentAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Next page of replies, fetched with the stored nextPath. The new path is saved for the
     * following page, and only the parent row redraws.
     */
    override fun commentsChildrenLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging?, commentId: Long) {
        val getPaging = getPaging(paging)
        val index = commentIdList.indexOf(commentId).takeIf { it != -1 } ?: return
        val data = commentList[index]
        e("data: $data")

        data.nextPath = getPaging
        val result = getCommentChildParsing(dataList, data.commentIdList, unitId, "topic", topicId)
        data.commentList.addAll(result.dataList)
        data.commentIdList.addAll(result.idList)
        data.endPosition = data.commentList.size
        commentAdapter.notifyItemChanged(index)
    }

    /**
     * The row was already removed in confirmDeleteClick. This only shows the message and hides the
     * "more" area when no comments are left.
     */
    override fun deleteCommentNext(data: MessageData) {
        onToastCustom(data.message)
        binding.clCommentMore.visibility = if (commentList.size <= 0) View.GONE else View.VISIBLE
    }

    /**
     * After the author is blocked, BlockUserEvent tells other screens, and this screen closes
     * because its content belongs to that user.
     */
    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        onToastCustom(String.format(getString(R.string.str_block_user_toast), nickname))
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
        finish()
    }

    /*
        콘텐츠 번역 결과 [성공]
     */
    override fun contentTranslateDetailNext(dataList: ArrayList<String>) {
        // Answers arrive in request order. Index 1 holds the A title unless A was empty, in which
        // case the request sent B in that slot. Example: A "" and B "Cats" send [title, Cats], so
        // index 1 fills bOptionTitleTranslate.
        loading(false)

        // 번역 항목은 총 3개[ 제목, A 옵션 제목, B 옵션 제목 ]로 고정
        dataList.forEachIndexed { index, data ->
            when (index) {
                0 -> {
                    this.data.titleTranslate = data
                }
                1 -> {
                    if (this.data.aOptionTitle.isNullOrEmpty()) this.data.bOptionTitleTranslate = data
                    else this.data.aOptionTitleTranslate = data
                }
                2 -> {
                    this.data.bOptionTitleTranslate = data
                }
            }
        }

        isTranslateSuccess = true
        contentTranslate.isTranslate = true
        onDataSet()
        binding.ivTranslate.isSelected = contentTranslate.isTranslate
    }

    /*
        댓글 번역 결과 [성공]
     */
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, parentId: Long) {
        // Stores comment translations by id. With parentId > 0 the text belongs to a reply under
        // that parent; otherwise it belongs to a top-level comment. Empty texts and ids that are
        // no longer listed are skipped. The language code is kept so commentItemTranslateClick
        // reuses the text only for the same language.
        loading(false)

        dataList.forEach {
            val text = it.text
            if (text.isEmpty()) return@forEach

            val contentId = it.contentId
            if (parentId > 0) {
                val index = commentIdList.indexOf(parentId).takeIf { it != -1 } ?: return@forEach
                val parentData = commentList[index]
                e("parentData: $parentData")

                val childIndex = parentData.commentIdList.indexOf(contentId).takeIf { it != -1 } ?: return@forEach
                val childData = parentData.commentList[childIndex]
                childData.messageTranslate = text
                childData.isTranslateSuccess = true
                childData.isTranslate = true
                childData.translateCode = langCode
                commentAdapter.notifyItemChanged(index)
            } else {
                val index = commentIdList.indexOf(contentId).takeIf { it != -1 } ?: return@forEach
                val data = commentList[index]
                data.messageTranslate = text
                data.isTranslateSuccess = true
                data.isTranslate = true
                data.translateCode = langCode
                commentAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>) {
        // Writes each translation back onto its grid item, found through getArchiveIndex by
        // namespace and type name. An empty answer changes nothing and leaves the toggle off.
        loading(false)

        if(dataList.size > 0){
            dataList.forEach {
                when (it.namespace) {
                    100 -> {
                        val index = getArchiveIndex(it.contentId, hotContentIdList, "collection")
                        val item = hotContentData.contentList[index].item as CollectionsData
                        Dlog.e("data: $item")

                        item.titleTranslate = it.text
                    }
                    200 -> {
                        val index = getArchiveIndex(it.contentId, hotContentIdList, "topic")
                        val item = hotContentData.contentList[index].item as TopicsData
                        Dlog.e("data: $item")

                        when (item.type) {
                            10 -> {
                                val details = item.item as TopicAOrB

                                details.titleTranslate = it.text
                            }
                            20 -> {
                                val details = item.item as TopicPoll

                                details.titleTranslate = it.text
                            }
                            21 -> {
                                val details = item.item as TopicTalk

                                details.titleTranslate = it.text
                            }
                        }
                    }
                    300 -> {
                        val index = getArchiveIndex(it.contentId, hotContentIdList, "radar")
                        val item = hotContentData.contentList[index].item as RadarsData
                        Dlog.e("data: $item")

                        val title = item.title
                        val content = item.content

                        // Makes the same title-or-content choice as when the request was built, so
                        // the text lands in the field it came from.
                        if (title.isNotEmpty()) {
                            item.titleTranslate = it.text
                        } else if (content.isNotEmpty()) {
                            item.contentTranslate = it.text
                        }
                    }
                    700 -> {
                        val index = getArchiveIndex(it.contentId, hotContentIdList, "fanLog")
                        val item = hotContentData.contentList[index].item as FanLogData
                        Dlog.e("data: $item")

                        item.contentsTranslate = it.text
                    }
                }
            }

            isTranslateHotSuccess = true

            contentTranslateHot.isTranslate = true

            hotContentAdapter.notifyDataSetChanged()

            this.binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate
        }
    }

    /**
     * Follow state lives on data.author, which the report dialog reads. FollowStateEvent keeps
     * other screens in step.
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
     * Once the author's profile has loaded, opens the report menu with fresh follow state. Nothing
     * opens when the profile is missing.
     */
    override fun profileNext(data: ProfileData) {
        if (data.profile != null) {
            this.data.author?.isUserFollowing = data.isUserFollowing

            val moreReportDialogFragment = ContentMoreReportDialogFragment.newInstance(this.data.author, this)
            moreReportDialogFragment.show(supportFragmentManager, "content_detail_more_report")
        }
    }

    override fun loading(isShow: Boolean) {
        if(isShow){
            onShowLoading(this)
        }else{
            onHideLoading()
        }
    }

    /**
     * Follow errors only show toasts, and a 409 adds the message for the state given in
     * type.isUserFollowing. Other errors enable the vote buttons again and show a toast. Codes
     * 401, 465 and 466 restart at SplashActivity and finishAffinity closes this task's activities.
     * Every other code closes this screen.
     */
    override fun error(data: ErrorData, type: ErrorType) {
        if(type.type == "follow"){
            loading(false)

            onToastCustom(data.message)

            if (data.code == 409) {
                if (type.isUserFollowing) {
                    onToastCustom(getString(R.string.str_follow_user_ok_message))
                } else {
                    onToastCustom(getString(R.string.str_follow_user_cancel_message))
                }
            }
        }else {
            loading(false)

            binding.tvConfirm.isClickable = true
            binding.tvConfirmFab.isClickable = true

            onToastCustom(data.message)

            when (data.code) {
                401, 465, 466 -> {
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
     * Crash and delay enable the vote buttons again, so a failed vote can be retried.
     */
    override fun crash() {
        loading(false)

        binding.tvConfirm.isClickable = true
        binding.tvConfirmFab.isClickable = true
    }

    override fun delay() {
        loading(false)

        binding.tvConfirm.isClickable = true
        binding.tvConfirmFab.isClickable = true

        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun shareClick(contentId: Long) {
        onShare()
    }

    /**
     * Topic editing is allowed only when the user is not restricted, voting is open and nobody has
     * voted yet. A restriction for accumulated reports opens a report dialog that cannot be
     * cancelled. Other restrictions show the block dialog until the user confirms it; after that,
     * confirmClick stores the start time and only a toast appears. Example: 3 respondents give the
     * vote warning, and the editor does not open.
     */
    override fun modifyClick(contentId: Long) {
        val block: BlockData = Hawk.get("blockData", BlockData(null))

        if (block.blockDataCheck()) {
            if (block.limitation?.reason ?: "" == "accumulation_report") {
                val reportDialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                reportDialog.isCancelable = false
                reportDialog.show(supportFragmentManager, "user_report")
            } else {
                val blockStartTime = Hawk.get("blockStartTime" + profile.userId, "")
                if (blockStartTime != (block.limitation?.startTime ?: "")) {
                    val dialogUserBlock = CenterUserBlockDialogFragment.newInstance(block.limitation, this)
                    dialogUserBlock.isCancelable = false
                    dialogUserBlock.show(supportFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else if (isResult) {
            val infoDialog =
                CenterInfoDialogFragment.newInstance(getString(R.string.str_topic_detail_modify_warning))
            infoDialog.show(supportFragmentManager, "info")
        } else if (data.result!!.totalRespondents > 0) {
            val infoDialog = CenterInfoDialogFragment.newInstance(getString(R.string.str_topic_detail_vote_warning))
            infoDialog.show(supportFragmentManager, "info")
        } else {
            /** 수정 **/
            val intent = Intent(this, TopicAOrBWriteActivity::class.java)
            intent.putExtra("type", "2")
            intent.putExtra("data", data)
            intent.putExtra("unitId", this.unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
        }
    }

    /**
     * Asks for confirmation first; confirmClick(contentId) then deletes.
     */
    override fun deleteClick(contentId: Long) {
        val dialog = CenterContentDeleteDialogFragment.newInstance(this)
        dialog.show(supportFragmentManager, "content_delete")
    }


    override fun reportClick(contentId: Long) {
        // Reporting the topic passes onActionCheck and the same restriction checks as editing.
        // Unrestricted users go to ReportActivity with the topic id and subtype.
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                when(blockData.limitation?.reason ?: String()) {
                    "accumulation_report" -> {
                        val centerReportFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                        centerReportFragment.isCancelable = false
                        centerReportFragment.show(supportFragmentManager, "user_report")
                    }
                    else -> {
                        val blockTime = Hawk.get("blockStartTime${profile.userId}", "")
                        val blockInfo = blockData.limitation?.startTime ?: ""
                        if (blockTime != blockInfo) {
                            val myBlockFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                            myBlockFragment.isCancelable = false
                            myBlockFragment.show(supportFragmentManager, "user_block")
                        } else {
                            onToastCustom(getString(R.string.str_user_block_toast))
                        }
                    }
                }
            } else {
                val intent = Intent(this, ReportActivity::class.java).apply {
                    putExtra("id", this@TopicAOrBDetailActivity.data.topicId) 
                    putExtra("type", "topic") 
                    putExtra("contentSubType", dataType) 
                    putExtra("unitId", unitId) 
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Follows or unfollows the author, depending on the state the dialog passes in. The results
     * arrive in followNext or unFollowNext. For codes other than ACTION_OK, nothing happens beyond
     * what onActionCheck already showed.
     */
    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        when (onActionCheck()) {
            ActionConstants.ACTION_OK -> {
                val blockData = Hawk.get("blockData", BlockData(null))
                if (blockDataCheck(blockData)) {
                    when (blockData.limitation?.reason ?: String()) {
                        "accumulation_report" -> {
                            val centerReportFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                            centerReportFragment.isCancelable = false
                            centerReportFragment.show(supportFragmentManager, "user_report")
                        }
                        else -> {
                            val blockTime = Hawk.get("blockStartTime${profile.userId}", "")
                            val blockInfo = blockData.limitation?.startTime ?: ""
                            if (blockTime != blockInfo) {
                                val myBlockFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                                myBlockFragment.isCancelable = false
                                myBlockFragment.show(supportFragmentManager, "user_block")
                            } else {
                                onToastCustom(getString(R.string.str_user_block_toast))
                            }
                        }
                    }
                } else {
                    if (isUserFollowing) {
                        presenter.unFollow(unitId, author.userId)
                    } else {
                        presenter.follow(unitId, author.userId)
                    }
                }
            }
        }
    }

    /**
     * Reports the user behind this topic through ReportUserActivity, with the topic id as context.
     */
    override fun userReportClick(contentId: Long) {
        when (onActionCheck()) {
            ActionConstants.ACTION_OK -> {
                val blockData = Hawk.get("blockData", BlockData(null))
                if (blockDataCheck(blockData)) {
                    when (blockData.limitation?.reason ?: String()) {
                        "accumulation_report" -> {
                            val centerReportFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                            centerReportFragment.isCancelable = false
                            centerReportFragment.show(supportFragmentManager, "user_report")
                        }
                        else -> {
                            val blockTime = Hawk.get("blockStartTime${profile.userId}", "")
                            val blockInfo = blockData.limitation?.startTime ?: ""
                            if (blockTime != blockInfo) {
                                val myBlockFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                                myBlockFragment.isCancelable = false
                                myBlockFragment.show(supportFragmentManager, "user_block")
                            } else {
                                onToastCustom(getString(R.string.str_user_block_toast))
                            }
                        }
                    }
                } else {
                    val intent = Intent(this, ReportUserActivity::class.java).apply {
                        putExtra("id", this@TopicAOrBDetailActivity.data.topicId) // 글번호 필요
                        putExtra("type", "topic") // 신고 타입 필요 (topic, user)
                        putExtra("userId", this@TopicAOrBDetailActivity.data.author?.userId ?: String())
                        putExtra("nickname", this@TopicAOrBDetailActivity.data.author?.nicknameLtr ?: String())
                        putExtra("contentSubType", dataType) // Topic 타입
                        putExtra("unitId", unitId) // 유닛 아이디 필요
                    }
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Asks for block confirmation; userBlockConfirmClick then calls the API.
     */
    override fun userBlockClick(author: Profile) {
        when (onActionCheck()) {
            ActionConstants.ACTION_OK -> {
                val centerUserBlockConfirmFragment = CenterUserBlockConfirmDialogFragment.newInstance(data.author?.nicknameLtr ?: String(), this)
                centerUserBlockConfirmFragment.show(supportFragmentManager, "user_report")
            }
        }
    }

    /**
     * Delete confirmed in CenterContentDeleteDialogFragment; deleteNext handles the answer.
     */
    override fun confirmClick(contentId: Long) {
        presenter.delete(unitId, topicId)
    }

    /**
     * A tap on a comment row opens the full comments screen rather than acting in place.
     */
    override fun commentItemClick(commentId: Long) {
        startComment("write")
    }

    /**
     * Optimistic comment like. On like the row redraws 1.5 s later; on unlike it redraws at once.
     * commentLikeNext does nothing with the answer, so the local count stays as set here. Example:
     * 4 likes become 5.
     */
    override fun commentItemLikeClick(commentId: Long, isLike: Boolean) {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            val index = commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = commentList[index]
                Dlog.e("data: $data")
                data.myLikeState = if (isLike) 1 else 0
                data.likeCount = if (isLike) data.likeCount + 1 else data.likeCount - 1

                if (isLike) { // 좋아요
                    Handler(Looper.getMainLooper()).postDelayed({
                        commentAdapter.notifyItemChanged(index)
                    }, 1500) // 1.5초 딜레이

                    presenter.commentLike(unitId, topicId, commentId)
                    setFirebaseAnalyticsByLike(
                            contentType = contentType,
                            contentSubType = dataType,
                            contentSourceId = -1,
                            contentId = topicId,
                            commentId = commentId,
                            action = "like",
                            where = "list",
                            unitId = unitId
                    )
                } else { // 좋아요 취소
                    commentAdapter.notifyItemChanged(index)

                    presenter.commentLikeCancel(unitId, topicId, commentId)
                    setFirebaseAnalyticsByLike(
                            contentType = contentType,
                            contentSubType = dataType,
                            contentSourceId = -1,
                            contentId = topicId,
                            commentId = commentId,
                            action = "unlike",
                            where = "list",
                            unitId = unitId
                    )
                }
            }
        }
    }

    /**
     * Same for a reply. The parent row is found by parentId and the reply by commentId inside it.
     * The parent row redraws, because replies are drawn inside it.
     */
    override fun commentItemChildrenLikeClick(commentId: Long, isLike: Boolean, parentId: Long) {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            val parentIndex = commentIdList.indexOf(parentId)
            if (parentIndex != -1) {
                val parentData = commentList[parentIndex]
                Dlog.e("parentData: $parentData")
                val childrenIndex = parentData.commentIdList.indexOf(commentId)

                if (childrenIndex != -1) {
                    val data  = parentData.commentList[childrenIndex]
                    Dlog.e("data: $data")
                    data.myLikeState = if (isLike) 1 else 0
                    data.likeCount = if (isLike) data.likeCount + 1 else data.likeCount - 1

                    if (isLike) { // 좋아요
                        Handler(Looper.getMainLooper()).postDelayed({
                            commentAdapter.notifyItemChanged(parentIndex)
                        }, 1500) // 1.5초 딜레이

                        presenter.commentChildrenLike(unitId, topicId, commentId, parentId)
                        setFirebaseAnalyticsByLike(
                                contentType = contentType,
                                contentSubType = dataType,
                                contentSourceId = -1,
                                contentId = topicId,
                                commentId = commentId,
                                action = "like",
                                where = "list",
                                unitId = unitId
                        )
                    } else { // 좋아요 취소
                        commentAdapter.notifyItemChanged(parentIndex)

                        presenter.commentChildrenLikeCancel(unitId, topicId, commentId, parentId)
                        setFirebaseAnalyticsByLike(
                                contentType = contentType,
                                contentSubType = dataType,
                                contentSourceId = -1,
                                contentId = topicId,
                                commentId = commentId,
                                action = "unlike",
                                where = "list",
                                unitId = unitId
                        )
                    }
                }
            }
        }
    }


    /**
     * Expands, loads or collapses a comment's replies. endPosition is how many loaded replies are
     * shown, with -1 meaning collapsed. isFirstCall records that the first page was requested. The
     * branch below runs when more replies exist than are loaded, or the row is collapsed. It is
     * skipped when the first page came back with no next page and the row is expanded. When the
     * branch is skipped, the tap only toggles between collapsed and showing every loaded reply.
     */
    override fun commentItemMoreClick(commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")

            if (data.childCount > data.commentList.size || data.endPosition == -1) {
                if (!(data.isFirstCall && data.nextPath.isNullOrEmpty() && data.endPosition != -1)) {
                    // More replies exist than are loaded and the row is expanded. The next page is
                    // fetched if a path is known, or the first page if none was ever requested.
                    // Example: childCount 12, 10 loaded, nextPath set → load more.
                    if (data.commentList.size > 0 && data.childCount > data.commentList.size && data.endPosition != -1) {
                        if (data.isFirstCall) {
                            if (data.nextPath?.isNotEmpty() == true) {
                                presenter.commentsChildrenLoadMore(data.nextPath!!, commentId)
                            }
                        }
                        else {
                            data.isFirstCall = true
                            presenter.commentsChildren(unitId, topicId, commentId)
                        }

                        data.isMoreVisible = true
                    }
                    else if (data.endPosition == -1) {
                        if (data.isFirstCall) {
                            data.endPosition = data.commentList.size
                            commentAdapter.notifyItemChanged(position)
                        }
                        else {
                            data.isFirstCall = true
                            presenter.commentsChildren(unitId, topicId, commentId)
                        }

                        data.isMoreVisible = true
                    }
                    else {
                        if (data.isFirstCall) {
                            data.endPosition = data.commentList.size
                            commentAdapter.notifyItemChanged(position)
                        }
                        else {
                            data.isFirstCall = true
                            presenter.commentsChildren(unitId, topicId, commentId)
                        }
                    }
                    return
                }
            }

            if (data.isMoreVisible) {
                data.endPosition = -1
                data.isMoreVisible = false
                commentAdapter.notifyItemChanged(position)
            }
            else {
                data.isMoreVisible = true
                data.endPosition = data.commentList.size
                commentAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Reply to a top-level comment in the comments screen.
     */
    override fun commentItemWriteClick(commentId: Long) {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            val intent = Intent(this, CommentDetailActivity::class.java)
            intent.putExtra("contentId", topicId)
            intent.putExtra("type", "topic")
            intent.putExtra("commentCount", data.commentCount)
            intent.putExtra("mode", "reply")
            intent.putExtra("replyCommentId", commentId)
            intent.putExtra("contentSubType", dataType)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            commentDetailActivityLauncher.launch(intent)
        }
    }

    /**
     * Reply to a reply. Both the parent id and the replied-to id go to the comments screen.
     */
    override fun commentItemChildrenWriteClick(commentId: Long, parentId: Long) {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            val intent = Intent(this, CommentDetailActivity::class.java)
            intent.putExtra("contentId", topicId)
            intent.putExtra("type", "topic")
            intent.putExtra("commentCount", data.commentCount)
            intent.putExtra("mode", "reply")
            intent.putExtra("replyParentId", parentId)
            intent.putExtra("replyCommentId", commentId)
            intent.putExtra("contentSubType", dataType)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            commentDetailActivityLauncher.launch(intent)
        }
    }

    override fun commentItemLongClick(commentId: Long) {
        // Comments by blocked authors and reported comments get no menu. Own comments get edit and
        // delete, and others get report. parentId 0L marks a top-level comment for the dialog
        // callbacks.
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")

            if (data.author?.isBlocked == true || data.isReport) {
                // pass
            }
            else {
                if (data.author?.userId == profile.userId) {
                    val dialog = CommentMoreModifyDialogFragment.newInstance(commentId, 0L, this)
                    dialog.show(supportFragmentManager, "comment_modify")
                }
                else {
                    val dialog = CommentMoreReportDialogFragment.newInstance(commentId, 0L, this)
                    dialog.show(supportFragmentManager, "comment_report")
                }
            }
        }
    }

    override fun commentItemChildrenLongClick(commentId: Long, parentId: Long) {
        // Same menu choice for a reply, found inside its parent, with the parent id passed to the
        // dialog.
        val position = commentIdList.indexOf(parentId)
        if (position != -1) {
            val parentData = commentList[position]
            Dlog.e("parentData: $parentData")

            val childPosition = parentData.commentIdList.indexOf(commentId)
            if (childPosition != -1) {
                val data = parentData.commentList[childPosition]
                Dlog.e("data: $data")

                if (data.author?.isBlocked == true || data.isReport) {
                    // pass
                }
                else {
                    if (data.author?.userId == profile.userId) {
                        val dialog = CommentMoreModifyDialogFragment.newInstance(commentId, parentId, this)
                        dialog.show(supportFragmentManager, "comment_modify")
                    }
                    else {
                        val dialog = CommentMoreReportDialogFragment.newInstance(commentId, parentId, this)
                        dialog.show(supportFragmentManager, "comment_report")
                    }
                }
            }
        }
    }

    override fun commentItemLink(linkText: String, linkType: TextViewClickMovementComment.LinkType) {
        // Web links open in InWebActivity. Any other link type, and a null link, opens the
        // comments screen instead.
        linkType?.let {
            if (it == TextViewClickMovementComment.LinkType.WEB_URL) {
                linkText?.let { url ->
                    val intent = Intent(this, InWebActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                } ?: run {
                    startComment("write")
                }
            }
            else {
                startComment("write")
            }
        } ?: run {
            startComment("write")
        }
    }

    override fun commentItemProfileClick(commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")

            data.author?.let { profileItemClick(it) }
        }
    }

    override fun commentItemChildrenProfileClick(commentId: Long, parentId: Long) {
        val position = commentIdList.indexOf(parentId)
        if (position != -1) {
            val parentData = commentList[position]
            Dlog.e("parentData: $parentData")

            val childPosition = parentData.commentIdList.indexOf(commentId)
            if (childPosition != -1) {
                val data = parentData.commentList[childPosition]
                Dlog.e("data: $data")

                data.author?.let { profileItemClick(it) }
            }
        }
    }

    override fun commentItemChildrenTaggedProfileClick(commentId: Long, parentId: Long) {
        val position = commentIdList.indexOf(parentId)
        if (position != -1) {
            val parentData = commentList[position]
            Dlog.e("parentData: $parentData")

            val childPosition = parentData.commentIdList.indexOf(commentId)
            if (childPosition != -1) {
                val data = parentData.commentList[childPosition]
                Dlog.e("data: $data")

                data.taggedUser?.let { profileItemClick(it) }
            }
        }
    }

    override fun commentEmptyItemClick() {
        startComment("focus")
    }

    override fun commentItemTranslateClick(commentId: Long) {
        // Toggles a comment's translation. A stored translation is reused only when its
        // translateCode matches the current language setting; otherwise a new request goes out and
        // contentTranslateNext turns the translation on. Example: translated into "en" with the
        // setting now "ko" sends a new request.
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")

            setFirebaseAnalyticsByTranslateButtonPressed(data.commentId, purpose = if (data.isTranslate) "original" else "translate", where = "comment")

            if (data.isTranslate) {
                data.isTranslate = false
                commentAdapter.notifyItemChanged(position)
            }
            else {
                if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                    data.isTranslate = true
                    commentAdapter.notifyItemChanged(position)
                }
                else {
                    val req = TranslationReq(Hawk.get("translateLangCode", "en"), arrayListOf())

                    if (data.message?.isNotEmpty() == true) {
                        req.texts.add(TranslationText(commentId, data.message ?: ""))
                    }

                    if (req.texts.size > 0) {
                        presenter.contentTranslate(CONTENT_NAMESPACE_COMMENT, req)
                    }
                }
            }
        }
    }
    

    override fun commentItemChildrenTranslateClick(commentId: Long, parentId: Long) {
        // Same for a reply. parentId goes with the request so the answer can find the reply.
        val parentPosition = commentIdList.indexOf(parentId)
        if(parentPosition != -1) {
            val parentData = commentList[parentPosition]
            Dlog.e("parentData: $parentData")

            val position = parentData.commentIdList.indexOf(commentId)
            if(position != -1) {
                val data = parentData.commentList[position]

                setFirebaseAnalyticsByTranslateButtonPressed(
                    contentId = data.commentId,
                    purpose = if(data.isTranslate) "original" else "translate",
                    where = "comment"
                )

                if(data.isTranslate) {
                    data.isTranslate = false
                    commentAdapter.notifyItemChanged(parentPosition)
                    return
                }

                if(data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")){
                    data.isTranslate = true
                    commentAdapter.notifyItemChanged(parentPosition)
                    return
                }

                val language = Hawk.get("translateLangCode", "en")
                val translateReq = TranslationReq(language, arrayListOf())
                if(data.message.isNullOrEmpty().not()) translateReq.texts.add(TranslationText(commentId, data.message!!))

                if(translateReq.texts.size > 0) presenter.contentTranslate(CONTENT_NAMESPACE_COMMENT, translateReq, parentId)
            }

        }
    }


    override fun copyClick(commentId: Long, parentId: Long) {
        // parentId 0L means a top-level comment; otherwise the reply is found inside its parent.
        // Copy failures are logged, not shown to the user.
        if(parentId == 0L) {
            val position = commentIdList.indexOf(commentId)
            if(position != -1) {
                val data = commentList[position]
                Dlog.e("data: $data")
                try {
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("copy", data.message)
                    clipboard.setPrimaryClip(clip)
                    onToastCustom(getString(R.string.str_common_copy_message))
                }catch (e: Exception){
                    setFirebaseCrashLogRecord(e)
                }
            }
        }else{
            val parentPosition = commentIdList.indexOf(parentId)
            if(parentPosition != -1) {
                val parentData = commentList[parentPosition]
                Dlog.e("parentData: $parentData")

                val position = parentData.commentIdList.indexOf(commentId)
                if(position != -1) {
                    val data = parentData.commentList[position]
                    Dlog.e("data: $data")
                    try {
                        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("copy", data.message)
                        clipboard.setPrimaryClip(clip)
                        onToastCustom(getString(R.string.str_common_copy_message))
                    }catch (e: Exception){
                        setFirebaseCrashLogRecord(e)
                    }
                }
            }
        }
    }

    override fun modifyClick(commentId: Long, parentId: Long) {
        // Comment edit goes through the same restriction checks as topic edit, then opens the
        // comments screen in modify mode with both ids.
        val blockData = Hawk.get("blockData", BlockData(null))
        if(blockDataCheck(blockData)) {

            var reason = ""
            blockData.limitation?.reason?.let { reason = it }

            if(reason == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "user_report")
            }else{
                var blockTime = Hawk.get<String>("blockStartTime"+profile.userId, "")

                var startTime = ""
                blockData.limitation?.startTime?.let { startTime = it }
                if(blockTime != startTime) {
                    val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "user_block")
                }else{
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }

        }else{
            val intent = Intent(this, CommentDetailActivity::class.java)
            intent.putExtra("contentId", topicId)
            intent.putExtra("type", "topic")
            intent.putExtra("commentCount", data.commentCount)
            intent.putExtra("mode", "modify")
            intent.putExtra("modifyCommentId", commentId)
            intent.putExtra("modifyParentId", parentId)
            intent.putExtra("contentSubType", dataType)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            commentDetailActivityLauncher.launch(intent)
        }
    }

    override fun deleteClick(commentId: Long, parentId: Long) {
        val dialog = CenterCommentDeleteDialogFragment.newInstance(commentId, parentId, this)
        dialog.show(supportFragmentManager, "comment_delete")
    }

    /**
     * Removes the comment locally, from both index-aligned lists, before the server call. A
     * top-level delete also takes its replies off the count: with commentCount 20 and 4 replies,
     * the count becomes 15. A reply delete lowers the parent's childCount and the total by one,
     * and shows the parent's remaining replies.
     */
    override fun confirmDeleteClick(commentId: Long, parentId: Long) {
        if(parentId == 0L){
            val position = commentIdList.indexOf(commentId)
            if(position != -1){
                val data = commentList[position]
                Dlog.e("data: $data")
                commentList.removeAt(position)
                commentIdList.removeAt(position)
                commentAdapter.notifyItemRemoved(position)
                commentCount-- // 댓글삭제
                commentCount -= data.childCount // 답글삭제
                EventBus.getDefault().post(CommentCountEvent(topicId, "topic", commentCount))
                presenter.deleteComment(unitId, topicId, commentId, "topic")
            }
        }else{
            val parentPosition = commentIdList.indexOf(parentId)
            if(parentPosition != -1){
                val parentData = commentList[parentPosition]
                Dlog.e("parentData: $parentData")

                val position = parentData.commentIdList.indexOf(commentId)
                if(position != -1) {
                    val data = parentData.commentList[position]
                    Dlog.e("data: $data")
                    parentData.commentList.removeAt(position)
                    parentData.commentIdList.removeAt(position)
                    parentData.endPosition = parentData.commentList.size
                    parentData.childCount--
                    commentAdapter.notifyItemChanged(parentPosition)
                    commentCount--
                    EventBus.getDefault().post(CommentCountEvent(topicId, "topic", commentCount))
                    presenter.deleteComment(unitId, topicId, commentId, "topic")
                }
            }
        }
    }

    override fun reportClick(commentId: Long, parentId: Long) {
        // A comment report goes to ReportCommentActivity after the same restriction checks.
        // parentId is not sent.
        if(onActionCheck() == ActionConstants.ACTION_OK) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if(blockDataCheck(blockData)) {

                var reason = ""
                blockData.limitation?.reason?.let { reason = it }

                if(reason == "accumulation_report") {
                    val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "user_report")
                }else{
                    var blockTime = Hawk.get<String>("blockStartTime"+profile.userId, "")

                    var startTime = ""
                    blockData.limitation?.startTime?.let { startTime = it }
                    if(blockTime != startTime) {
                        val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        dialog.isCancelable = false
                        dialog.show(supportFragmentManager, "user_block")
                    }else{
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }

            }else{
                val intent = Intent(this, ReportCommentActivity::class.java)
                intent.putExtra("contentId", topicId)
                intent.putExtra("commentId", commentId)
                intent.putExtra("type", "topic")
                intent.putExtra("contentSubType", dataType)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    /**
     * Every path into the comments screen goes through the action check and this same launcher, so
     * a RESULT_OK return reloads the preview.
     */
    private fun startComment(mode: String) {
        if(onActionCheck() == ActionConstants.ACTION_OK) {
            val intent = Intent(this, CommentDetailActivity::class.java)
            intent.putExtra("contentId", topicId)
            intent.putExtra("type", "topic")
            intent.putExtra("commentCount", data.commentCount)
            intent.putExtra("mode", mode)
            intent.putExtra("contentSubType", dataType)
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            commentDetailActivityLauncher.launch(intent)
        }
    }

    /**
     * Opens the full archive page chosen in the pin notice.
     */
    override fun markArchiveItemClick(page: String) {
        Dlog.e("page: $page")
        val intent = Intent(this, ArchiveFullActivity::class.java)
        intent.putExtra("page", page)
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    /**
     * A long press in the full-screen pager saves that page's image.
     */
    override fun collectionImageFullItemLongClick(position: Int) {
        isDetailMode = false
        method = "longPress"
        onImageDownload(position)
    }


    /**
     * Saves the image at position, 0 for A and 1 for B. The URL is its path, or else the
     * url_image_file prefix plus fileId. No dialog opens when the image has neither.
     */
    private fun onImageDownload(position: Int) {
        if (collectionDetailList[position].image != null) {
            if (!collectionDetailList[position].image!!.path.isNullOrEmpty()) {
                imageUrl = collectionDetailList[position].image!!.path!!
                onImageSaveDialog()
            } else if (collectionDetailList[position].image!!.fileId != null) {
                imageUrl = getString(R.string.url_image_file) + collectionDetailList[position].image!!.fileId
                onImageSaveDialog()
            }
        }
    }

    /**
     * Permission flow for saving. Without the permission, PermissionActivity runs first, and its
     * result leads to the system request with code 12002. With the permission, the download starts
     * at once.
     */
    private fun permissionStorageCheck() {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            val permission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                android.Manifest.permission.READ_MEDIA_IMAGES
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            } else{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(this, PermissionActivity::class.java)
                topicAOrBDetailPermission.launch(intent)
            } else {
                permissionStorageCheckAfter()
            }
        }
    }

    /**
     * Starts the download on a new thread, because getImageDownload blocks on each file.
     * permissionType picks one image or all of them.
     */
    private fun permissionStorageCheckAfter() {
        if (permissionType == 0) {
            val binaryUrlList = ArrayList<String>()
            binaryUrlList.add(imageUrl)
            val imageDownload : Thread = object : Thread() {
                override fun run() {
                    getImageDownload(binaryUrlList)
                }
            }
            imageDownload.start()
            setFirebaseAnalyticsBySHEET_SaveImage("saveImage", if (isDetailMode) "topicDetail" else "topicMediaDetail", topicId, unitId, method)
            setFirebaseAnalyticsBySaveImage(method, if (isDetailMode) "topicDetail" else "topicMediaDetail", topicId, unitId)
        } else {
            val imageDownload : Thread = object : Thread() {
                override fun run() {
                    getImageDownload(imageUrlList)
                }
            }
            imageDownload.start()
            setFirebaseAnalyticsBySHEET_SaveImage("saveAllImages", if (isDetailMode) "topicDetail" else "topicMediaDetail", topicId, unitId, method)
            setFirebaseAnalyticsBySaveAllImages(method, if (isDetailMode) "topicDetail" else "topicMediaDetail", topicId, unitId)
        }
    }

    /**
     * isAllVisible tells the dialog whether to offer saving every image.
     */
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

    //이미지 파일 다운로드 (호출 시간으로 인한 백그라운드 스레드로 동작)
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        // Glide's downloadOnly().submit() returns a FutureTarget whose get() blocks until the file
        // is ready. Each URL is tried with a 60-second timeout. Failures are logged and skipped,
        // and savedCount decides which summary toast appears. Example: 2 URLs with 1 failure give
        // the error toast.
        val manager: RequestManager = GlideApp.with(this)
        val arr = imageUrlList.toTypedArray()
        var savedCount = 0
        for (url in arr) {
            try {
                val futureTarget = manager
                    .downloadOnly()
                    .load(url)
                    .timeout(60 * 1000)
                    .submit()

                val file: File = futureTarget.get()
                // The extension is taken from getFile2MimeType on the downloaded file.
                val extension = ".${getFile2MimeType(file)}"

                downloadFileStorage(this, file, extension)
                savedCount++
            } catch (e: ExecutionException) {
                e.printStackTrace()
                Dlog.e("ExecutionException")
            } catch (e: InterruptedException) {
                e.printStackTrace()
                Dlog.e("InterruptedException")
            } catch (e: IOException){
                e.printStackTrace()
                Dlog.e("IOException")
            } catch (e: Exception){
                e.printStackTrace()
                Dlog.e("Exception: $e")
            }
        }

        // Called from the worker thread, so the toast must be posted back to the main thread. It
        // shows the error message if any download failed.
        runOnUiThread {
            if (savedCount < arr.size) {
                onToastCustom(getString(R.string.str_common_error_1))
                return@runOnUiThread
            }
            // A single save passes a one-item list, so it always gets the single-image message.
            if (isAllVisible && imageUrlList.size > 1) {
                onToastCustom(getString(R.string.str_main_toast_image_save_all))
            } else {
                onToastCustom(getString(R.string.str_main_toast_image_save))
            }
        }
    }

    override fun imageSaveCancelClick() {
        setFirebaseAnalyticsBySHEET_SaveImage("cancel", if (isDetailMode) "topicDetail" else "topicMediaDetail", topicId, unitId, method)
    }

    override fun userBlockConfirmClick(author: Profile?) {
        // Blocks this topic's author, taken from data rather than from the dialog's argument.
        // Nothing happens without an author id.
        val dataAuthor = data.author
        if (dataAuthor != null && dataAuthor.userId.isNotEmpty()) {
            //프로필 유저 차단 API 호출
            presenter.blockUser(unitId, dataAuthor.userId, dataAuthor.nicknameLtr)
        }
    }

    /**
     * Opens a recommended item. The item is found through hotContentIdList by id and type name,
     * stamped with this screen's unitId, and sent to the matching detail screen with where set to
     * "recommendedContent". Analytics then record the tap with its position and the list size.
     */
    override fun hotContentItemClick(contentId: Long, type: String) {
        when (type) {
            "topic" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "topic")
                val data = hotContentData.contentList[index].item as TopicsData
                Dlog.e("data: $data")

                lateinit var intent: Intent
                var id = 0L
                var topicType = ""

                // The topic subtype picks the screen: 10 opens another instance of this activity,
                // 20 the poll screen, and 21 the talk screen, which also gets dataType.
                when (data.type) {
                    10 -> {
                        intent = Intent(
                            this,
                            TopicAOrBDetailActivity::class.java
                        ).apply {
                            this.putExtra("data", (data.item as TopicAOrB).apply {
                                this.unitId = this@TopicAOrBDetailActivity.unitId
                            })
                        }
                        id = (data.item as TopicAOrB).topicId
                    }
                    20 -> {
                        intent = Intent(
                            this,
                            TopicPollDetailActivity::class.java
                        ).apply {
                            this.putExtra("data", (data.item as TopicPoll).apply {
                                this.unitId = this@TopicAOrBDetailActivity.unitId
                            })
                        }
                        id = (data.item as TopicPoll).topicId
                    }
                    21 -> {
                        intent = Intent(
                            this,
                            TopicTalkDetailActivity::class.java
                        ).apply {
                            this.putExtra("data", (data.item as TopicTalk).apply {
                                this.unitId = this@TopicAOrBDetailActivity.unitId
                            })
                            this.putExtra("dataType", data.type)
                        }

                        id = (data.item as TopicTalk).topicId
                        topicType = (data.item as TopicTalk).subtype.getTalkType().type
                    }
                }
                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")
                this.startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(
                    200,
                    data.type,
                    -1,
                    id,
                    topicType.ifEmpty { "none" },
                    index,
                    hotContentData.contentList.size,
                    "topicDetail",
                    topicId,
                    unitId
                )
                setFirebaseAnalyticsByShowTopicDetail(
                    artistNameAndIdData.artistId,
                    artistNameAndIdData.artistName,
                    data.type,
                    id,
                    "recommendedContent",
                    topicType.ifEmpty { "none" },
                    unitId
                )
            }
            "radar" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "radar")
                val data = hotContentData.contentList[index].item as RadarsData
                Dlog.e("data: $data")

                val intent = Intent(this, RadarDetailActivity::class.java).apply {
                    this.putExtra("data", data.apply {
                        this.unitId = this@TopicAOrBDetailActivity.unitId
                    })
                    this.putExtra("isHot", isHot)
                    this.putExtra("where", "recommendedContent")
                }
                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(
                    300,
                    -1,
                    data.source,
                    data.contentId,
                    "none",
                    index,
                    hotContentData.contentList.size,
                    "topicDetail",
                    topicId,
                    unitId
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
            "collection" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "collection")
                val data = hotContentData.contentList[index].item as CollectionsData
                Dlog.e("data: $data")

                val intent = Intent(this, CollectionDetailActivity::class.java).apply {
                    this.putExtra("data", data.apply {
                        this.unitId = this@TopicAOrBDetailActivity.unitId
                    })
                    this.putExtra("isHot", isHot)
                    this.putExtra("where", "recommendedContent")
                }
                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(
                    100,
                    -1,
                    -1,
                    data.collectionId,
                    "none",
                    index,
                    hotContentData.contentList.size,
                    "topicDetail",
                    topicId,
                    unitId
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
                val index = getArchiveIndex(contentId, hotContentIdList, "fanLog")
                val data = hotContentData.contentList[index].item as FanLogData
                Dlog.e("data: $data")

                val intent = Intent(this, FanLogContainActivity::class.java).apply {
                    this.putExtra("data", bundleOf("data" to data.apply {
                        this.unitId = this@TopicAOrBDetailActivity.unitId
                    }, "isHot" to isHot, "where" to "recommendedContent"))
                    this.putExtra("startDestination", R.id.fanlog_detail)
                }
                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(
                    700,
                    -1,
                    -1,
                    data.id,
                    "none",
                    index,
                    hotContentData.contentList.size,
                    "topicDetail",
                    topicId,
                    unitId
                )
            }
        }
    }

    /**
     * Called when the block dialog closes. Only if the user ticked the check is the block start
     * time stored for this user. Later restriction checks compare against it and show a toast
     * instead of the dialog again.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
            return
        }

        Hawk.put("blockStartTime${profile.userId}", startTime)
    }

    override fun induceConfirmClick() {
        startActivity(Intent(this, InviteActivity::class.java))
    }

    /**
     * Deep link back to this topic, so logging in returns here. Example: unitId 5 and topic 77
     * give <scheme>://home/topic?unitId=5&id=77.
     */
    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(this, LoginOtherActivity::class.java).apply {
            this.putExtra("unitId", unitId)
            this.putExtra("deepLinkUri", "${getString(R.string.str_app_scheme)}://home/topic?unitId=$unitId&id=${this@TopicAOrBDetailActivity.data.topicId}")
        }
        startActivity(intent)
    }

    override fun followClick() {
        // Registration with type "6" and the same deep link back to this topic.
        val intent = Intent(this, RegitActivity::class.java).apply {
            this.putExtra("type", "6")
            this.putExtra("unitId", unitId)
            this.putExtra("deepLinkUri", "${getString(R.string.str_app_scheme)}://home/topic?unitId=$unitId&id=${this@TopicAOrBDetailActivity.data.topicId}")
        }
        startActivity(intent)
    }


    /**
     * Another screen asked for a refresh. The topic and comments are reloaded; the recommended
     * grid is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailRefreshEvent(event: TopicDetailRefreshEvent) {
        Dlog.e("event: $event")
        presenter.topic(unitId, topicId)
        isCommentMoreApiCall = true
        presenter.comments(unitId, topicId, "popularity")
    }

    /**
     * Keeps the counters in step when the comments screen changes the count for this topic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        if (event.type == "topic" && event.contentId == topicId) {
            data.apply {
                this.commentCount = event.commentCount

                binding.tvCommentCount.text = getNumberComma(this.commentCount.toLong())
                binding.tvTotal.text = resources.getQuantityString(R.plurals.str_comment_reply_total, this.commentCount, this.commentCount)
            }
        }
    }


        /**
         * A pin change made elsewhere for this topic. Only the views are updated, and no request
         * is sent.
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
         * If the topic's author was blocked, the screen closes. Otherwise every comment and reply
         * by that user is flagged as blocked and its row redrawn, and recommended items by that
         * user are removed. The loops run from the end, so removing index i does not shift items
         * not yet visited.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onBlockUserEvent(event: BlockUserEvent) {
            Dlog.e("event: $event")
            if (event.unitId == unitId && data.author?.userId == event.userId) {
                finish()
            } else {
                try {
                    if (event.unitId == unitId && event.userId.isNotEmpty()) {
                        var flag: Boolean
                        for (i in commentList.size - 1 downTo 0) {
                            flag = false

                            val comment = commentList[i]
                            if (event.userId == comment.author?.userId ?: "") {
                                flag = true
                                comment.author?.isBlocked = true
                            }

                            for (j in comment.commentIdList.size - 1 downTo 0) {
                                val nestedComment = comment.commentList[j]
                                if (event.userId == nestedComment.author?.userId ?: "") {
                                    flag = true
                                    nestedComment.author?.isBlocked = true
                                }
                            }

                            if (flag) {
                                commentAdapter.notifyItemChanged(i)
                            }
                        }
                    }
                } catch (e: Exception) {
                    setFirebaseCrashLogRecord(e)
                }

                // Content types: 100 collection, 200 topic, 700 fan log
                for (i in hotContentData.contentList.size - 1 downTo 0) {
                    when (hotContentData.contentList[i].type) {
                        700 -> {
                            val item = hotContentData.contentList[i].item as FanLogData
                            if (item.author?.userId == event.userId) {
                                // 차단 타겟 및 목록에서 제거
                                hotContentData.contentList.removeAt(i)
                                // Both grid lists lose the same index so they stay aligned.
                                hotContentIdList.removeAt(i)
                                hotContentAdapter.notifyItemRemoved(i)
                            }
                        }
                        100 -> {
                            val item = hotContentData.contentList[i].item as CollectionsData
                            if (item.author?.userId == event.userId) {
                                hotContentData.contentList.removeAt(i)
                                hotContentIdList.removeAt(i)
                                hotContentAdapter.notifyItemRemoved(i)
                            }
                        }
                        200 -> {
                            val item = hotContentData.contentList[i].item as TopicsData
                            // Topic types: 10 A or B, 20 poll, 21 talk
                            val author = when (item.type) {
                                10 -> {
                                    (item.item as TopicAOrB).author?.userId ?: ""
                                }
                                20 -> {
                                    (item.item as TopicPoll).author?.userId ?: ""
                                }
                                21 -> {
                                    (item.item as TopicTalk).author?.userId ?: ""
                                }
                                else -> {
                                    ""
                                }
                            }
                            if (author == event.userId) {
                                // 차단 타겟을 포함한 Topic인경우 목록에서 제거
                                hotContentData.contentList.removeAt(i)
                                hotContentIdList.removeAt(i)
                                hotContentAdapter.notifyItemRemoved(i)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Marks the reported comment or reply and redraws its row. The search stops after the
         * first matching row.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onReportComment(event: ReportCommentEvent) {
            Dlog.e("event: $event")
            try {
                if (event.type == "topic" && event.contentId == this.topicId) {
                    var flag: Boolean
                    for (i in commentList.size - 1 downTo 0) {
                        flag = false

                        val comment = commentList[i]
                        if (event.commentId == comment.commentId) {
                            flag = true
                            comment.isReport = true
                        }

                        for (j in comment.commentIdList.size - 1 downTo 0) {
                            val nestedComment = comment.commentList[j]
                            if (event.commentId == nestedComment.commentId) {
                                flag = true
                                nestedComment.isReport = true
                                break
                            }
                        }

                        if (flag) {
                            commentAdapter.notifyItemChanged(i)
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                setFirebaseCrashLogRecord(e)
            }
        }

        /**
         * Drops a deleted radar from the grid. getArchiveIndex returns -1 when it is not listed.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onRadarRemoveEvent(event: RadarRemoveEvent) {
            Dlog.e("data: $event")
            val index = getArchiveIndex(event.contentId, hotContentIdList, "radar")
            if (index != -1) {
                hotContentData.contentList.removeAt(index)
                hotContentIdList.removeAt(index)
                hotContentAdapter.notifyItemRemoved(index)
            }
        }

        /**
         * The deleted topic may be this one, which closes the screen, or one shown in the grid for
         * the same unit.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTopicRemoveEvent(event: TopicRemoveEvent) {
            Dlog.e("data: $event")
            if (event.topicId == this.topicId) {
                finish()
            }
            if (unitId == event.unitId) {
                //아카이브에서 삭제
                val index = getArchiveIndex(event.topicId, hotContentIdList, "topic")
                if (index != -1) {
                    hotContentData.contentList.removeAt(index)
                    hotContentIdList.removeAt(index)
                    hotContentAdapter.notifyItemRemoved(index)
                }
            }
        }

        /**
         * Drops a deleted collection from the grid when it belongs to this unit.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onCollectionRemoveEvent(event: CollectionRemoveEvent) {
            Dlog.e("data: ${event.contentId}")
            if (unitId == event.unitId) {
                //아카이브에서 삭제
                val index = getArchiveIndex(event.contentId, hotContentIdList, "collection")
                if (index != -1) {
                    hotContentData.contentList.removeAt(index)
                    hotContentIdList.removeAt(index)
                    hotContentAdapter.notifyItemRemoved(index)
                }
            }
        }

    /**
     * Drops a deleted fan log from the grid when it belongs to this unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: ${event.fanLogId}")
        if (unitId == event.unitId) {
            val index = getArchiveIndex(event.fanLogId, hotContentIdList, "fanLog")
            if (index != -1) {
                hotContentData.contentList.removeAt(index)
                hotContentIdList.removeAt(index)
                hotContentAdapter.notifyItemRemoved(index)
            }
        }
    }

    /**
     * Copies a follow change made elsewhere onto this topic's author.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        if (unitId == event.unitId) {
            if (event.userId == data.author?.userId) {
                data.author?.isUserFollowing = event.isUserFollowing
            }
        }
    }

    /**
     * Any ActivityFinishEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    /**
     * This and the empty overrides below satisfy the interfaces; their events need no action on
     * this screen.
     */
    override fun contentViewNext(data: ContentViewData, topicId: Long) {
    }

    override fun deleteHighlight(id: Long) {
    }

    override fun coverClick(contentId: Long) {
    }

    override fun commentItemMoreClick() {
    }

    override fun commentLikeNext(data: CommentLikeData, commentId: Long) {
    }

    override fun commentChildrenLikeNext(
        data: CommentLikeData?,
        commentId: Long,
        parentId: Long
    ) {
    }

    override fun collectionImageFullItemClick(position: Int) {
    }

    override fun hotContentItemMoreClick(position: Int) {
    }

    override fun hotContentItemTranslateClick(position: Int) {
    }

}
