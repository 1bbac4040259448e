/*
 * Shows one fan log post and handles what a viewer can do with it: its images, schedule,
 * challenge, likes, a short comment preview, recommended users to follow and a grid of hot
 * content. onData reads the post from the fragment arguments and builds the adapters. start then
 * creates FanLogDetailPresenter and sends the post, share URL, comment and hot content requests.
 * Results return through the FanLogDetailContract.View callbacks whose names end in Next; these
 * refill the shared lists and either call onDataSet or notify an adapter. Most actions first need
 * onActionCheck to return 4, and many also pass a block check on the BlockData stored in Hawk.
 * EventBus events keep the screen in step with other screens, and onDestroyView releases the bus
 * registration, the presenter's disposables, the pending translate runnable and the share
 * receiver.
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
import android.view.View.OnClickListener
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.ExecutionException
import kotlin.Lazy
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
import me.brilelia.blip.dialog.dm.CommonDialogFragment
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
import me.brilelia.blip.presenter.FanLogHistoryViewModel
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.constants.RequestConstants.Companion.REQUEST_CODE_FANLOG_DETAIL_PERMISSION
import me.brilelia.blip.util.downloadFileStorage
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.fanLogMonthWidgetBroadcast
import me.brilelia.blip.util.fanLogWeekWidgetBroadcast
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.getCommentChildParsing
import me.brilelia.blip.util.getCommentParsing
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getFanLogParsing
import me.brilelia.blip.util.getFile2MimeType
import me.brilelia.blip.util.getFirebaseData
import me.brilelia.blip.util.getHotContentsParsing
import me.brilelia.blip.util.getNoticeParsing
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRecommendFollowParsing
import me.brilelia.blip.util.getScheduleParsing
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
import me.brilelia.blip.util.removeCombiningMarks
import me.brilelia.blip.util.scheduleTagId
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.setFanLogTranslate
import me.brilelia.blip.util.setFanlogEmoji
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
import me.brilelia.blip.util.setFullscreen
import me.brilelia.blip.util.setHashtag
import me.brilelia.blip.util.setHotContentsParsing
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.util.setStatusBarDarkIcons
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import me.brilelia.blip.view.custom.recylcerview.decoration.FanLogDetailImageGridDecoration
import me.brilelia.blip.view.custom.recylcerview.decoration.GridHotContentDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fan log detail screen. Keeps the shared state of the screen, including adapters,
 * comment and translation data, and click listeners.
 */
class FanLogDetailFragment : BaseFragmentV2<ActivityFanlogDetailBinding>(ActivityFanlogDetailBinding::inflate),
    FanLogDetailContract.View,
    FanLogRecommendClickListener,
    FanLogDetailImageClickListener,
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
     * Read from Hawk in onData. onActionCheck returns 1 for a user who is neither in preview nor
     * logged in but has this flag set.
     */
    private var isSocialLogin = false
    /**
     * Set to true just before a comment reload. While it is true, commentsChildrenNext counts
     * commentMoreCount down and redraws the whole comment list once, after the last reply batch.
     * When it is false, each reply batch redraws only its parent row.
     */
    private var isCommentMoreApiCall = false
    private var isFirstApi = false
    /**
     * Preview is checked before login in onActionCheck, so a preview user always gets 2 even when
     * isLogin is also true.
     */
    private var isPreview = false
    /**
     * Comes from the arguments. When true, onData plays the lav animation once and hides the view
     * when the animation ends.
     */
    private var isChallengeSuccess = false
    private var isLogin = false

    /**
     * Refreshed from hawkIsSubscribed in onData and again on every onResume, so it follows
     * subscription changes made on other screens.
     */
    private var isSubscribed = false
    /**
     * True when onDataSet finds more than one image URL. It is passed to
     * ImageDownloadDialogFragment and also picks which toast getImageDownload shows.
     */
    private var isAllVisible = false
    /**
     * Comes from the arguments and is forwarded as the "isHot" extra to every screen this fragment
     * opens.
     */
    private var isHot = false

    /**
     * Once the post's translation has arrived, switching between original and translated text only
     * flips contentTranslate.isTranslate and redraws. fanLogNext resets this flag when the
     * language is not Korean, so a reloaded post is translated again.
     */
    private var isTranslateSuccess = false
    /**
     * Same role for the hot content grid. It is set in contentTranslateCommonNext, so later taps
     * on the hot translate button only toggle the display.
     */
    private var isTranslateHotSuccess = false

    /**
     * Id of the post on screen, taken from data.id in onData. It is used for presenter calls and
     * to match EventBus events to this screen.
     */
    private var fanLogId = 0L
    /**
     * Chooses what permissionStorageCheckAfter saves: 0 saves only imageUrl, and 1 saves every
     * entry of imageUrlList. The dialog callbacks set it before the permission check, so it
     * survives the round trip through the permission screen.
     */
    private var permissionType = 0

    /**
     * Starts from the Hawk "unitId" value. onData replaces it with the post's own unitId when that
     * value is positive: for example a Hawk value of 3 and a post unitId of 7 give 7, while a post
     * unitId of 0 keeps 3.
     */
    internal var unitId = 0

    /**
     * Copied from data.commentCount when comments load and lowered on each local delete. The new
     * value is posted in a CommentCountEvent so other screens and onCommentCountEvent can show it.
     */
    private var commentCount = 0
    /**
     * Number of reply loads started by commentsNext that have not yet answered.
     * commentsChildrenNext counts it down.
     */
    private var commentMoreCount = 0

    private var contentType = 0

    /**
     * Rebuilt by onDataSet from data.images, one Media of type "I" per image. It backs the grid
     * adapter for five or more images and is sent whole to the image viewer.
     */
    private lateinit var mediaList: ArrayList<Media>
    /**
     * Full-size URLs of the post's images in display order. It is rebuilt on each onDataSet and
     * used by "save all".
     */
    private lateinit var imageUrlList: ArrayList<String>
    /**
     * Top-level comments shown in the preview. A comment's position is found by searching
     * commentIdList for its id and then reading commentList at that index. Replies live in each
     * parent's own commentList and commentIdList.
     */
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentIdList: ArrayList<Long>
    /**
     * Filled by setHotContentsParsing in the final display order. getArchiveIndex uses it to turn
     * a content id and a type tag into a position in hotContentData.contentList.
     */
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    /**
     * Shared by reference with fanLogRecommendFollowAdapter, so clear or addAll followed by a
     * notify is enough to refresh the list.
     */
    private lateinit var fanLogRecommendFollowList: ArrayList<Profile>

    /**
     * The post being shown. onData sets it from the arguments, and fanLogNext, onFanlogDetailEvent
     * and the like callbacks replace or change it. Every view in onDataSet is drawn from it.
     */
    private lateinit var data: FanLogData
    /**
     * The signed-in user's profile from Hawk. Comparing its userId with an author's decides
     * between the edit menus and the report menus.
     */
    private lateinit var profile: Profile
    /**
     * Artist id and name for unitId, used only in the "show detail" analytics calls when hot
     * content is opened.
     */
    private lateinit var artistNameAndIdData: ArtistNameAndIdData
    /**
     * Its contentList is the same list object the hot content adapter renders, so changes to it
     * show after a notify.
     */
    private lateinit var hotContentData: HotContentData
    /**
     * Holds only the isTranslate switch for the post. onDataSet reads it to choose translated or
     * original text.
     */
    private lateinit var contentTranslate: ContentTranslate
    /**
     * The same object is handed to the hot content adapter as holderContentTranslate, so flipping
     * isTranslate here and notifying the adapter switches every hot card at once.
     */
    private lateinit var contentTranslateHot: ContentTranslate

    private lateinit var historyViewModelDelegate: Lazy<Any>
    private lateinit var playPresenterDelegate: Lazy<Any>

    /**
     * Created in start after onData and onClick, so neither of those may call the presenter
     * directly. Its view is this fragment, and every Next, error, delay and crash callback below
     * comes from it.
     */
    private lateinit var presenter: FanLogDetailPresenter
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
    private lateinit var fanLogDetailImageAdapter: FanLogDetailImageAdapter
    private lateinit var commentAdapter: CommentAdapter
    private lateinit var hotContentAdapter: HotContentAdapter

    /**
     * Set by the long-press handlers just before the save dialog opens.
     * permissionStorageCheckAfter reads it when permissionType is 0.
     */
    private var imageUrl = ""
    /**
     * The arguments' "where" value, used only as the analytics source of the page view.
     */
    private var where = ""
    /**
     * Empty until shareUrlNext delivers a URL. While it is empty, onShare shows an error toast
     * instead of opening the share sheet.
     */
    private var shareUrl = ""

    /**
     * Posts to the main looper so the auto-translate runs on the UI thread. onDestroyView removes
     * translateRunnable so a pending run cannot touch a destroyed view.
     */
    private val translateHandler = Handler(Looper.getMainLooper())
    /**
     * Automatic translation after the post loads. It sends the same analytics as a manual tap,
     * with autoTranslate set to 1, and then goes through the same onTranslate toggle.
     */
    private val translateRunnable: Runnable = Runnable {
        setFirebaseAnalyticsByTranslateButtonPressed(
            contentId = data.id,
            purpose = if (contentTranslate.isTranslate) "original" else "translate",
            where = "fanLogDetail",
            autoTranslate = 1
        )

        onTranslate()
    }

    /**
     * Opens PermissionActivity. Only when that screen returns RESULT_OK is the storage permission
     * requested with REQUEST_CODE_FANLOG_DETAIL_PERMISSION; the answer arrives in
     * onRequestPermissionsResult.
     */
    private val fanLogDetailPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                requireActivity().permissionStorage(REQUEST_CODE_FANLOG_DETAIL_PERMISSION)
            }
        }

    /**
     * Used for every comment sheet opened from this screen. RESULT_OK reloads comments in
     * popularity order, and isCommentMoreApiCall is set first so the reply loads that follow are
     * redrawn together.
     */
    private val commentDetailActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                isCommentMoreApiCall = true
                presenter.comments(unitId, fanLogId, "popularity")
            }
        }

    /**
     * Registered in onCreate with the fragment as lifecycle owner, so system back always goes
     * through moveBack while the fragment is alive.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            moveBack()
        }
    }

    /**
     * Manual translate tap. The analytics purpose is chosen before onTranslate flips the state:
     * "original" when a translation is showing, otherwise "translate".
     */
    private var onClickVTranslate = View.OnClickListener {
        setFirebaseAnalyticsByTranslateButtonPressed(
            contentId = data.id,
            purpose = if (contentTranslate.isTranslate) "original" else "translate",
            where = "fanLogDetail"
        )
        onTranslate()
    }

    /**
     * Three-way toggle for the hot grid. If a translation is showing it switches back to the
     * original. If a translation was already received it shows it without a request. Otherwise it
     * groups the cards by type and sends one request for all groups.
     */
    private var onClickIvTranslateHot = View.OnClickListener {
        setFirebaseAnalyticsByTranslateButtonPressed(
            purpose = if (contentTranslateHot.isTranslate) "original" else "translate",
            where = "hotContents"
        )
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
                // Sorts hot items by their ArchiveData type and casts each item to the class that
                // type carries: 100 to collection, 200 to topic, 300 to radar, 700 to fan log. Any
                // other type is left out of the request.
                val collections = ArrayList<CollectionsData>()
                val topics = ArrayList<TopicsData>()
                val radars = ArrayList<RadarsData>()
                val fanLogs = ArrayList<FanLogData>()
                for (item in hotContentData.contentList) {
                    when (item.type) {
                        100 -> collections.add(item.item as CollectionsData)
                        200 -> topics.add(item.item as TopicsData)
                        300 -> radars.add(item.item as RadarsData)
                        700 -> fanLogs.add(item.item as FanLogData)
                    }
                }

                // 분류해서 통번역
                val translationDatas = ArrayList<TranslationCommon>()
                // Each collection title is keyed by its collectionId, so the reply can be matched
                // back through getArchiveIndex with the "collection" tag in
                // contentTranslateCommonNext.
                if (collections.size > 0) {
                    val req = TranslationReq(
                        lang = Hawk.get("translateLangCode", "en"),
                        texts = ArrayList()
                    )
                    for (item in collections) {
                        req.texts.add(TranslationText(item.collectionId, item.title))
                    }
                    translationDatas.add(
                        TranslationCommon(
                            namespace = 100,
                            req = req
                        )
                    )
                }

                // The topic title sits on a different class for each topic type (10, 20 or 21), so
                // each case casts before reading topicId and title.
                if (topics.size > 0) {
                    val req = TranslationReq(
                        lang = Hawk.get("translateLangCode", "en"),
                        texts = ArrayList()
                    )
                    for (item in topics) {
                        when (item.type) {
                            10 -> {
                                val topic = item.item as TopicAOrB
                                req.texts.add(TranslationText(topic.topicId, topic.title))
                            }

                            20 -> {
                                val topic = item.item as TopicPoll
                                req.texts.add(TranslationText(topic.topicId, topic.title))
                            }

                            21 -> {
                                val topic = item.item as TopicTalk
                                req.texts.add(TranslationText(topic.topicId, topic.title))
                            }

                            else -> {
                                // A topic of any other type still adds one entry, with id 0 and
                                // empty text, so the request holds one text per topic.
                                req.texts.add(TranslationText(0, ""))

                            }
                        }

                    }
                    translationDatas.add(
                        TranslationCommon(
                            namespace = 200,
                            req = req
                        )
                    )
                }

                // A radar sends its title when it has one and its content otherwise. The reply
                // handler uses the same title-first rule to pick the field it writes. A radar with
                // neither is skipped, and this group is added even when no radar contributed text.
                if (radars.size > 0) {
                    val req = TranslationReq(
                        lang = Hawk.get("translateLangCode", "en"),
                        texts = ArrayList()
                    )
                    for (item in radars) {
                        if (item.title.isNotEmpty()) {
                            req.texts.add(TranslationText(item.contentId, item.title))
                        } else if (item.content.isNotEmpty()) {
                            req.texts.add(TranslationText(item.contentId, item.content))
                        }
                    }
                    translationDatas.add(
                        TranslationCommon(
                            namespace = 300,
                            req = req
                        )
                    )
                }

                // Only fan logs whose contents are non-null and non-empty are sent, keyed by post
                // id. The group is added only when at least one text was collected.
                if (fanLogs.size > 0) {
                    val req = TranslationReq(
                        lang = Hawk.get("translateLangCode", "en"),
                        texts = ArrayList()
                    )
                    for (item in fanLogs) {
                        val contentText = item.contents ?: ""
                        if (contentText.isNotEmpty()) {
                            req.texts.add(TranslationText(item.id, contentText))
                        }
                    }

                    if (req.texts.isNotEmpty()) {
                        translationDatas.add(
                            TranslationCommon(
                                namespace = 700,
                                req = req
                            )
                        )
                    }
                }

                // No request is made when every group is empty. The reply is handled in
                // contentTranslateCommonNext, which sets isTranslateHotSuccess and switches the
                // grid to translated text.
                if (translationDatas.size > 0) {
                    presenter.contentTranslateCommon(translationDatas)
                }
            }
        }
    }


    /**
     * Does nothing when the post has no author. contentId 0 is passed on, so a follow made from
     * here also asks for recommendations with content id 0.
     */
    private var onClickTvFollow = View.OnClickListener {
        val author = data.author ?: return@OnClickListener
        val isUserFollowing = data.author?.isUserFollowing ?: false
        setFirebaseAnalyticsByUserFollowStatusButtonPressed(
            purpose = if (isUserFollowing) "unfollow" else "follow",
            where = "fanLogDetail"
        )
        userFollowClick(author, isUserFollowing, 0L)
    }

    private var onClickIvShare = View.OnClickListener {
        onShare()
    }

    /**
     * Matches the action of the PendingIntent built in onShare, so shareReceiver hears only the
     * chooser's callback.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1011")

    /**
     * Called by the system chooser after the user picks an app. The chosen ComponentName arrives
     * in EXTRA_CHOSEN_COMPONENT; API 33 and above use the typed getter and older versions cast.
     * The package name is logged to share analytics with "os" as the method.
     */
    var shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val componentName =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        Intent.EXTRA_CHOSEN_COMPONENT,
                        ComponentName::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
                }
            // No ComponentName means nothing is logged.
            componentName?.let {
                val packageName = it.packageName
                // 클릭된 앱의 패키지 이름이 componentName.packageName에 있습니다.
                Dlog.e("packageName: $packageName")
                setFirebaseAnalyticsByShare(
                    contentType,
                    -1,
                    -1,
                    fanLogId,
                    "os",
                    packageName
                )
            }
        }
    }

    /**
     * Opens a menu only when the post has an author. The author of the post gets the modify menu;
     * accessLevel 0 counts as public there, and the "isHighlight" argument is passed along. Anyone
     * else gets the report menu, which offers sharing only for accessLevel 0.
     */
    private var onClickIvMore = View.OnClickListener {
        data.author?.let { author ->
            val isProfilePublic = data.accessLevel == 0
            if (author.userId == profile.userId) {
                val args = ContentMoreModifyDialogFragment.newInstance(
                    isModify = true,
                    moreClickListener = this,
                    isPublic = isProfilePublic,
                    isHighlight = arguments?.getBoolean("isHighlight",false) ?: false
                )
                args.show(
                    parentFragmentManager,
                    "content_detail_more_modify"
                )
            } else {
                val args = ContentMoreReportDialogFragment.newInstance(
                    author = author,
                    moreClickListener = this,
                    isShare = isProfilePublic
                )
                args.show(
                    parentFragmentManager,
                    "content_detail_more_report"
                )
            }
        }
    }

    /**
     * Does nothing for posts without a schedule. The schedule is fetched first, and scheduleNext
     * opens its detail screen.
     */
    private var onClickVSchedule = View.OnClickListener {
        data.scheduleData?.let {
            presenter.schedule(unitId, it.scheduleId)
        }
    }

    /**
     * The like area opens the comment sheet on its like tab instead of toggling the like. This
     * needs onActionCheck to return 4, and any other result does nothing.
     */
    private var onClickVLike = View.OnClickListener {
        if (onActionCheck() == 4) {
            val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("type", "fanLog")
            intent.putExtra("mode", "write")
            intent.putExtra("viewType", "like")
            intent.putExtra("where", "fanLogDetail")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            startActivity(intent)
        }
    }

    /**
     * Both heart buttons share this listener. onLike toggles the like at once and then tells the
     * server.
     */
    private var onClickIvLike = View.OnClickListener {
        if (onActionCheck() == 4) {
            onLike()
        }
    }

    private var onClickClCommentMore = View.OnClickListener {
        startComment("focus")
    }

    /**
     * The challenge notice is loaded only for a positive challengeNoticeId, and noticeNext opens
     * it.
     */
    private var onClickClChallenge = View.OnClickListener {
        if (onActionCheck() == 4) {
            if (data.challengeNoticeId > 0) {
                presenter.notice(data.challengeNoticeId)
            }
        }
    }
    /**
     * Scoped to this fragment through viewModels(). onData uses it to record the visit with
     * addTypeDetail.
     */
    private val historyViewModel: FanLogHistoryViewModel by viewModels()
    /**
     * Created lazily, so it exists only once a challenge title is tapped while the quest list is
     * still empty.
     */
    private val playPresenter: PlayBookPresenter by lazy { PlayBookPresenter(mContext) }

    companion object {

        /**
         * Translation namespaces sent to the presenter: 701 for comments and replies, 700 for the
         * post body. The hot fan log group in the common request also uses 700.
         */
        private const val CONTENT_NAMESPACE_COMMENT = 701
        private const val CONTENT_NAMESPACE = 700
    }


    /**
     * Handles the storage permission request made through fanLogDetailPermission. A grant
     * continues straight to the download. A denial picks the same permission name as
     * permissionStorageCheck for the running API level. If the system would not show a rationale
     * for it, a toast points the user to the app's permission settings.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_CODE_FANLOG_DETAIL_PERMISSION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionStorageCheckAfter()
                } else {
                    val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), storagePermission)) {
                        onToastCustom("앱 > 권한에서 변경할 수 있어요")
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Unregistering first stops EventBus handlers from reaching views that are about to go
        // away. The presenter's subscriptions are cleared next so no Next callback lands on a dead
        // binding.
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        translateHandler.removeCallbacks(translateRunnable)
        // unregisterReceiver throws when the receiver was never registered, for example when
        // nothing was shared, so the call is wrapped and the error ignored.
        val mActivity = activity
        if (mActivity != null) {
            try {
                mActivity.unregisterReceiver(shareReceiver)
            } catch (e: Exception) {
            }
        }
        // Empties the scroll container before the base class releases the view.
        binding.nsv.removeAllViews()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        isSubscribed = hawkIsSubscribed()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Registering here, before the view exists, means events posted while the view is being built
     * are still delivered. The back callback is tied to this fragment's lifecycle, so it is
     * removed when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroyView unregisters, but onCreate does not run again when the fragment comes back
        // from the back stack with a new view, so registration is repeated here when missing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        activity?.let {
            setFullscreen(it.window, false)
            setStatusBarDarkIcons(it.window, true)
        }
        start()
    }

    /**
     * Order matters here: onData must run first because it sets data, unitId, fanLogId and every
     * adapter that the listeners and presenter callbacks use. The four requests then run in
     * parallel; isCommentMoreApiCall is set before the comment request so its reply loads are
     * redrawn together.
     */
    override fun start() {
        setStatusBar(requireActivity(), mContext, R.color.colorFanlogBg, true)

        onData()
        onClick()

        presenter = FanLogDetailPresenter(mContext)

        presenter.view = this
        presenter.fanLog(unitId, fanLogId)
        presenter.shareUrl(unitId, contentType, fanLogId)

        isCommentMoreApiCall = true
        presenter.comments(unitId, fanLogId, "popularity")

        presenter.hotContents(unitId)

        // Quest is read with the typed getParcelable on API 33 and above, and with a cast on older
        // versions.
        val completeQuest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("completeQuest", Quest::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("completeQuest") as? Quest
        }
        // The "isOpenReward" flag is written into the activity's intent after the popup is shown,
        // so another start in the same activity finds it set and skips the popup.
        val isOpenReward = this@FanLogDetailFragment.activity?.intent?.getBooleanExtra("isOpenReward", false) ?: false

        // Show the reward popup only once per activity intent
        if (completeQuest != null && !isOpenReward) {
            questCompletePopup(completeQuest)
            this@FanLogDetailFragment.activity?.intent?.putExtra("isOpenReward", true)
        }
        setObserve()
    }

    /**
     * Both observers use viewLifecycleOwner, so they stop when the view is destroyed. A quest
     * completion shows the reward popup. A highlight deletion shows a toast and closes the whole
     * activity rather than navigating up.
     */
    private fun setObserve() {
        presenter.completeQuestPopup.observe(viewLifecycleOwner) { quest ->
            questCompletePopup(quest)
        }
        presenter.deleteHighlightLiveData.observe(viewLifecycleOwner) {
            onNewToastCustom(getString(R.string.fanlog_highlight_delete_toast))
            requireActivity().finish()
        }
    }


    /**
     * Reads the post and user state and builds the four lists with their adapters. The outer let
     * returns what data?.let returns, which is null when there is no "data" parcel. So moveBack
     * runs both when the arguments are missing and when they carry no post.
     */
    fun onData(){
        // Hawk 👉 항목을 찾지 못하면 파라미터 defaultValue 값을 반환한다.
        unitId = Hawk.get("unitId", 0)
        isSubscribed = hawkIsSubscribed()
        profile = hawkProfile()
        isChallengeSuccess = arguments?.getBoolean("isChallengeSuccess", false) ?: false

        arguments?.let { bundle ->
            // 통신 데이터
            val data: FanLogData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("data", FanLogData::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("data") as? FanLogData
            }

            // 팬로그 상세 데이터가 있다면
            data?.let { fanLogData ->
                this.data = fanLogData
                Dlog.e("data: ${this.data}")

                unitId = if(this.data.unitId > 0) this.data.unitId else unitId
                // Artist name and id are looked up for the final unitId, after the post's own
                // unitId has had its chance to replace the stored one.
                artistNameAndIdData = getFirebaseData(unitId)
                fanLogId = this.data.id

                isSocialLogin = Hawk.get("isSocialLogin", false)
                isPreview = Hawk.get("isPreview", false)
                isLogin = Hawk.get("isLogin", false)
                isHot = arguments?.getBoolean("isHot", false) ?: false

                // The emoji view is set from the post's emoji value before any other view is
                // filled.
                binding.ivEmoji.setFanlogEmoji(this.data.emoji)

                // 추천 팔로우
                fanLogRecommendFollowList = arrayListOf()
                fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().apply {
                    list = fanLogRecommendFollowList
                    listener = this@FanLogDetailFragment
                }
                // Change animations are turned off so that toggling a follow and calling
                // notifyDataSetChanged does not cross-fade the rows.
                binding.rvRecommend.apply {
                    adapter = fanLogRecommendFollowAdapter
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                }

                // 팬로그 상세 이미지, 비디오
                mediaList = arrayListOf()
                fanLogDetailImageAdapter = FanLogDetailImageAdapter().apply {
                    list = mediaList
                    listener = this@FanLogDetailFragment
                }
                // A three-column grid with 4 dp spacing. It is shown only when the post has five
                // or more images; smaller counts use the fixed layouts in onDataSet.
                binding.rvImage.apply {
                    adapter = fanLogDetailImageAdapter
                    layoutManager = GridLayoutManager(context, 3)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    addItemDecoration(FanLogDetailImageGridDecoration(4f.dp2px(context).toInt()))
                }

                // Must exist before onDataSet runs, because onDataSet reads isTranslate for the
                // schedule title and the body text.
                contentTranslate = ContentTranslate()

                // onDataSet runs here, before the comment and hot content adapters are created. It
                // touches neither of them, only mediaList, imageUrlList and the fixed views.
                onDataSet()


                // 팬로그 대댓글
                commentList = arrayListOf()
                commentIdList = arrayListOf()
                // Works on the same commentList object held here, so list changes in this fragment
                // show after a notify. It also receives the user's profile and unitId for its rows
                // and this fragment as the click listener.
                commentAdapter = CommentAdapter().apply {
                    isFirstWrite = fanLogData.isFirst == true
                    where = 701
                    list = commentList
                    holderProfile = profile
                    holderUnitId = unitId
                    holderIsBottomComment = true
                    listener = this@FanLogDetailFragment
                }
                binding.rvComment.apply {
                    adapter = commentAdapter
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    // No item animator at all. The delayed notifyItemChanged calls after a comment
                    // like redraw without animation.
                    itemAnimator = null
                }


                // 팬로그 상세 핫 콘텐츠
                binding.ivSuperBlip.visibility = if (this.data.author?.isSubscriptionUser == true) View.VISIBLE else View.GONE
                // Shows "0" when there is no author; otherwise it shows the converted zodiac
                // count.
                binding.tvStarText.setText(
                    this.data.author?.let {
                        setConvertStar(it.zodiacCount)
                    } ?: "0"
                )
                // The hot section starts empty with its title set. hotContentsNext fills the same
                // contentList that the adapter was given below.
                hotContentData = HotContentData(
                    contentList = arrayListOf(),
                    totalSize = 0,
                    totalPageNumber = 0,
                    title = getString(R.string.str_schedule_hot_content_1)
                )
                hotContentIdList = arrayListOf()
                binding.tvHotTitle.text = hotContentData.title
                contentTranslateHot = ContentTranslate()
                hotContentAdapter = HotContentAdapter().apply {
                    list = hotContentData.contentList
                    holderContentTranslate = contentTranslateHot
                    listener = this@FanLogDetailFragment
                }
                // A two-column grid with 10 dp spacing for the hot content cards.
                binding.rvMain.apply {
                    adapter = hotContentAdapter
                    layoutManager = GridLayoutManager(context, 2)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    addItemDecoration(GridHotContentDecoration(10f.dp2px(context).toInt()))
                }

                // 본문에서 댓글을 선택하여 들어온 경우
                if (arguments?.getBoolean("isCommentMove", false) == true) {
                    // Entering from a comment opens the comment sheet straight away. Because it
                    // goes through commentDetailActivityLauncher, returning with RESULT_OK reloads
                    // the comment preview.
                    mContext.apply {
                        val intent = Intent(this, CommentDetailBottomActivity::class.java).apply {
                            putExtra("data", this@FanLogDetailFragment.data) // 글 데이터
                            putExtra("type", "fanLog")
                            putExtra("mode", "write") // 들어오자마자 댓글 작성 상태가 되도록.
                            putExtra("viewType", "comment")
                            putExtra("where", "fanLogDetail") // 필수값 구분자
                            putExtra("unitId", unitId)
                            putExtra("isHot", isHot) // 핫 콘텐츠 여부
                        }
                        commentDetailActivityLauncher.launch(intent)
                    }
                }

                where = arguments?.getString("where") ?: ""

                // 애니메이션 팬로그 클릭 여부 파악을 위함, 커버 이미지의 isAnimatable 값을 파악한다.
                var isAnimatable = false
                // Reading the metadata or the images may throw. In that case isAnimatable stays
                // false and the page view is logged as having no animated cover.
                try{
                    val images = this@FanLogDetailFragment.data.images
                    val imageCount = images?.size ?: 0
                    if(imageCount > 0){
                        // The post's metadata is a JSON string parsed into FanLogMetadata with
                        // Gson, only to find the cover image.
                        val data = GsonBuilder().create().fromJson<FanLogMetadata>(this@FanLogDetailFragment.data.metadata, FanLogMetadata::class.java)
                        // The cover index is used only when it is positive and points at an
                        // existing image; otherwise the first image is used. For example, index 2
                        // with 3 images gives 2, while index 3 with 3 images falls back to 0.
                        val coverImageIndex = if(data.coverImageIndex > 0 && imageCount > data.coverImageIndex) data.coverImageIndex else 0
                        this@FanLogDetailFragment.data.images?.get(coverImageIndex)?.isAnimatable?.let {
                            isAnimatable = it
                        }
                    }
                }catch (exception: Exception){
                    // 메타데이터를 읽지 못하면 애니메이션이 아닌 것으로 처리
                }
                // hasImages is 1 when the post has at least one image. isCoverGif is 1 when the
                // chosen cover image is animatable.
                setFirebaseAnalyticsByPAGE_FanLogDetail(
                    contentId = fanLogId,
                    where = where,
                    hasImages = if((this@FanLogDetailFragment.data.images?.size ?: 0) > 0) 1 else 0,
                    isCoverGif = if(isAnimatable) 1 else 0
                )

                // 챌린지 성공 애니메이션 처리
                if(isChallengeSuccess == true){
                    // The listener hides the lav view when the animation ends. The try stops a
                    // failure to reach the view at that moment from crashing the app.
                    binding.lav.playAnimation()
                    binding.lav.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            try{
                                binding.lav.visibility = View.GONE
                            }catch(e: Exception){
                                Dlog.e("e: $e")
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }

                // 로컬 저장
                val isBack = arguments?.getBoolean("isBack", false) ?: false
                // The visit is stored in local history only when the screen was not reached with
                // "isBack" true, so going back to a post does not add it twice.
                val isHighlight = arguments?.getBoolean("isHighlight", false) ?: false
                val highlightId = arguments?.getLong("highlightId", 0L) ?: 0L
                if(isBack != true) {
                    historyViewModel.addTypeDetail(fanLogData = fanLogData, where = where, isHot = isHot, isHighlight = isHighlight, highlightId = highlightId)
                }
                // firstLay is shown only for posts marked isFirst; the same flag also makes the
                // comment adapter's isFirstWrite true.
                binding.firstLay.visibility = if(fanLogData.isFirst == true) View.VISIBLE else View.GONE
            }
        } ?: kotlin.run {
            moveBack()
        }
    }
    /**
     * Leaves the screen. navigateUp returns false when the navigation graph has nothing to pop,
     * and in that case the hosting activity is finished instead.
     */
    private fun moveBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    /**
     * Fills the detail screen views from the loaded fan log data: author, images, schedule,
     * text, likes, comments, challenge and quest sections.
     */
    private fun onDataSet() {
        // A post whose author is blocked shows a toast and leaves the screen.
        if (data.author?.isBlocked == true) {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            moveBack()
        }
        // Cleared first so a repeated onDataSet after a reload or an event does not add the images
        // twice.
        mediaList.clear()
        data.images?.let {
            it.forEach { item ->
                mediaList.add(Media("I", item, null, null, "", null))
            }
        }
        // The private badge is hidden only for accessLevel 0, and the share icon is hidden only
        // for accessLevel 1.
        binding.clPrivate.visibility = if (data.accessLevel == 0) View.GONE else View.VISIBLE
        binding.ivShare.visibility = if (data.accessLevel == 1) View.GONE else View.VISIBLE
        binding.ivProfile.loadImageCircle(
            data.author?.image,
            noneFace(),
            noneFace()
        )
        binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
        binding.tvName.text = (data.author?.nicknameLtr ?: "").removeCombiningMarks()
        binding.tvDate.text = data.displayTimeDetail

        // The follow button is hidden on the user's own posts. Its selected state and label come
        // from the author's isUserFollowing.
        binding.tvFollow.visibility = if (data.author?.userId != profile.userId) View.VISIBLE else View.GONE
        val follow = data.author?.isUserFollowing ?: false
        binding.tvFollow.isSelected = follow
        binding.tvFollow.text = getString(if (follow) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)


        // Every image container is hidden before one is chosen, so redrawing after the image count
        // changes, say from 4 to 1, does not leave the old layout visible.
        binding.clImage.visibility = View.GONE
        binding.cvMain1.visibility = View.GONE
        binding.cvMain2.visibility = View.GONE
        binding.cvMain3.visibility = View.GONE
        binding.clScheduleData.visibility = View.GONE
        if ((data.images?.size ?: 0) > 0) {
            binding.clImage.visibility = View.VISIBLE
            val images = data.images ?: arrayListOf()
            when {
                data.images?.size == 1 -> {
                    binding.cvMain1.visibility = View.VISIBLE
                    // The single image is scaled to the device width minus 70 dp, keeping the
                    // stored aspect ratio.
                    val width = (getDeviceWidth(1f, mContext) - dp2px(70f, mContext)).toInt()
                    val resolution = images[0]
                    val originWidth = resolution.size?.get(0) ?: 0
                    val originHeight = resolution.size?.get(1) ?: 0
                    // Example: an available width of 1000 px and a 2000 by 1500 source give per =
                    // 2.0 and a height of 750 px. When the size array is missing, both dimensions
                    // are 0, 0 divided by 0f is NaN, and NaN.toInt() sets the height to 0.
                    val per = originWidth / width.toFloat()
                    val height = originHeight / per
                    binding.ivMain.layoutParams.height = height.toInt()
                    // isSize true, or null, loads the image by width. Only false uses the plain
                    // sized load.
                    when (resolution.isSize) {
                        true -> binding.ivMain.loadImageSizeWidth(
                            resolution,
                            0,
                            thumb150(),
                            width
                        )

                        false -> binding.ivMain.loadImageSize(resolution, 0, thumb150())
                        else -> {
                            binding.ivMain.loadImageSizeWidth(
                                resolution,
                                0,
                                thumb150(),
                                width
                            )
                        }
                    }
                }

                // Two images use the left-top and right-top cells, with both bottom cells hidden.
                data.images?.size == 2 -> {
                    binding.cvMain2.visibility = View.VISIBLE
                    binding.ivMainLeftBottom.visibility = View.GONE
                    binding.clRight.visibility = View.VISIBLE
                    binding.ivMainRightTop.visibility = View.VISIBLE
                    binding.ivMainRightBottom.visibility = View.GONE
                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                }

                // Three images put one image on the left and stack the second and third on the
                // right. This is why the right-bottom click handlers map to index 2 when mediaList
                // has three entries.
                data.images?.size == 3 -> {
                    binding.cvMain2.visibility = View.VISIBLE
                    binding.ivMainLeftBottom.visibility = View.GONE
                    binding.clRight.visibility = View.VISIBLE
                    binding.ivMainRightTop.visibility = View.VISIBLE
                    binding.ivMainRightBottom.visibility = View.VISIBLE
                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                    onLoadImage(2, binding.ivMainRightBottom)
                }

                // Four images fill a two-by-two grid: 0 left top, 1 right top, 2 left bottom, 3
                // right bottom. The click and long-press handlers in onClick use the same indexes.
                data.images?.size == 4 -> {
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
                    // Five or more images use the grid adapter, which reads mediaList, so a notify
                    // is enough after mediaList was refilled above.
                    binding.cvMain3.visibility = View.VISIBLE
                    fanLogDetailImageAdapter.notifyDataSetChanged()
                }
            }
        }
        if (data.scheduleData != null) {
            binding.clScheduleData.visibility = View.VISIBLE
            // Category icons exist for typeId 1 to 8. Any other value keeps whatever icon the view
            // already had.
            when (data.scheduleData!!.typeId) {
                1 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
                2 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
                3 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
                4 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
                5 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
                6 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
                7 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
                8 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
            }
            // The schedule title follows the same translate switch as the body. It is sent to
            // translation as the second text in onTranslate.
            binding.tvTitle.text = contentTranslate.isTranslate.getTranslateText(
                data.scheduleData!!.titleTranslate, data.scheduleData!!.title
            )
            // The date line is overwritten with the schedule's time range, with the extra field
            // added after a comma when present; for example "time range, ext value".
            binding.tvDate.text = data.scheduleData!!.startAndEndTime.let {
                val extText = data.scheduleData!!.extField?.value
                if (extText != null) "$it, $extText" else it
            }
            binding.tvMember.visibility =
                if (data.scheduleData!!.membersString.isEmpty()) View.GONE else View.VISIBLE
            binding.tvMember.text = data.scheduleData!!.membersString
        }
        // getTranslateText is called on the isTranslate flag with the translated text first and
        // the original second.
        val contents = contentTranslate.isTranslate.getTranslateText(
            data.contentsTranslate, data.contents
        )
        binding.tvDesc.setTextEmptyCheck(
            contents, "", false
        )
        // setHashtag turns hashtags and web links in the body into clickable spans. Taps come back
        // to onLinkClicked on this fragment.
        setHashtag(binding.tvDesc,
            text = contents,
            context = mContext,
            listener = this
        )
        // The button label names the state a tap will switch to: the original label while a
        // translation shows, the translate label otherwise.
        binding.tvTranslate.text =
            if (contentTranslate.isTranslate) getString(R.string.str_translate_original) else getString(
                R.string.str_translate_translate
            )
        binding.tvDisplayTime.setTextEmptyCheck(data.displayTimeDetail, "", true)
        // Both heart buttons reflect myLikeState 1 as selected. onLike and contentLikeNext keep
        // them equal.
        binding.ivLike.isSelected = data.myLikeState == 1
        binding.ivLikeBottom.isSelected = data.myLikeState == 1
        binding.tvLikeCount.text = data.likeCount.toLong().getNumberComma()
        binding.tvCommentCount.text = data.commentCount.toLong().getNumberComma()
        // The plural resource gets the count twice: once to pick the plural form and once as the
        // value in the text.
        binding.tvTotal.text =
            resources.getQuantityString(R.plurals.str_comment_reply_total, data.commentCount, data.commentCount)
        // isAllVisible is worked out again on every redraw. It becomes true at the second image
        // URL, so one image gives false and the save dialog offers single save only.
        isAllVisible = false
        var imageCount = 0
        imageUrlList = arrayListOf()
        mediaList.forEach { media ->
            if (media.mediaType == "I") {
                // Media entries without an image object are skipped, so they add no URL and do not
                // count toward imageCount.
                media.image?.also { image ->
                    imageUrlList.add(
                        if (image.path.isNullOrEmpty()) {
                            // A stored path is used as is. Otherwise the URL is the
                            // R.string.url_image_file prefix plus fileId, or an empty string when
                            // the fileId is missing too.
                            image.fileId?.let {
                                getString(R.string.url_image_file) + it
                            } ?: ""
                        } else {
                            image.path!!
                        }
                    )
                    imageCount += 1
                    if (imageCount > 1) {
                        isAllVisible = true
                    }
                }
            }
        }

        // The challenge card shows only when the post belongs to a challenge.
        binding.clChallenge.visibility = if (data.challenge != null) View.VISIBLE else View.GONE
        data.challenge?.let { challenge ->
            binding.tvChallengeTitle.text = challenge.mainTitle
            binding.tvCount.text = getString(R.string.challenge_select_day_button, challenge.day)
            // A challenge with an image shows the image card; one without shows the title card
            // instead. Both show the question text for the current language.
            challenge.image.let {
                binding.cvChallengeAdd.visibility =
                    if (it != null) View.VISIBLE else View.GONE
                binding.ivChallengeMain.loadImage(
                    it,
                    thumb150(),
                    thumb150()
                )
                binding.cvChallengeTitleAdd.visibility =
                    if (it == null) View.VISIBLE else View.GONE
                binding.tvQuestion.text = challenge.getChallengeTitleByLanguage()
            }
        }
        // The click looks up the challenge's quest and opens it through the hosting activity,
        // which must be a FanLogContainActivity for the cast to work. When the app's quest list is
        // still empty it is fetched first, and the lookup runs in the callback.
        binding.clChallengeTitle.setOnClickListener {
            data.challenge?.also { challenge ->
                if (BaseApplication.instance.isEmptyQuestList()) {
                    // Quest list not loaded yet: fetch it first, then open the challenge's quest
                    playPresenter.getQuestList(unitId) {
                        BaseApplication.instance.getChallengeTargetQuest(challenge.id)?.also { quest ->
                            (requireActivity() as FanLogContainActivity).openQuest(quest, unitId)
                        }
                    }
                } else {
                    // Nothing opens when no quest matches the challenge id.
                    BaseApplication.instance.getChallengeTargetQuest(challenge.id)?.also {
                        (requireActivity() as FanLogContainActivity).openQuest(it, unitId)
                    }
                }
            }
        }

        binding.tvQuestTitle.text = data.questName
        // The quest title shows only when questName is non-empty and the post has no challenge, so
        // the quest and challenge sections never show together.
        binding.cvQuestTitle.visibility =
            if (data.questName.isNullOrEmpty() || data.challenge != null) View.GONE else View.VISIBLE
    }


    /*
    * UI Item Setting
    * */

    private fun onLoadImage(position: Int, iv: ImageView) {
        // Expects position to exist in images. onDataSet only calls this for counts 2 to 4 with
        // indexes below the count.
        data.images?.let {
            iv.loadImageSize(it[position], 0, thumb150())
        }
    }

    /*
    * Listener
    * */

    private fun onClick() {
        // Wires every fixed view once per view creation. The listeners read data at tap time, so
        // they always act on the current post, even after a reload.
        binding.ivBack.setOnClickListener {
            moveBack()
        }

        binding.vTranslate.setOnBlockShortClick(onClickVTranslate)
        binding.vTranslateHot.setOnBlockShortClick(onClickIvTranslateHot)
        binding.vProfile.setOnClickListener {
            data.author?.let { author ->
                profileItemClick(author)
            }
        }

        binding.tvName.setOnClickListener {
            data.author?.let { author ->
                profileItemClick(author)
            }
        }

        binding.tvFollow.setOnBlockClick(onClickTvFollow)
        binding.ivShare.setOnBlockClick(onClickIvShare)

        binding.ivMore.setOnBlockClick(onClickIvMore)

        // Closing the recommendation box hides it and empties the shared list. A later follow
        // fills it again through recommendNext.
        binding.vRecommendDelete.setOnClickListener {
            binding.clRecommend.visibility = View.GONE
            fanLogRecommendFollowList.clear()
            fanLogRecommendFollowAdapter.notifyDataSetChanged()
        }

        binding.vSchedule.setOnBlockShortClick(onClickVSchedule)

        binding.ivMain.setOnClickListener {
            onImagePage(0)
        }

        // Long press resolves the image URL the same way as onDataSet, path first and then the
        // base URL plus fileId, and opens the save dialog. With neither, nothing happens.
        binding.ivMain.setOnLongClickListener {
            data.images?.let { images ->
                images[0].let { image ->
                    Dlog.e("image: $image")
                    if (image.path.isNullOrEmpty()) {
                        image.fileId?.let {
                            imageUrl = "${getString(R.string.url_image_file)}$it"
                            onImageSaveDialog()
                        }
                    } else {
                        imageUrl = image.path!!
                        onImageSaveDialog()
                    }
                }
            }

            // Returning false reports the long press as not consumed, so the view's normal click
            // handling can still run after it.
            false
        }

        binding.ivMainLeftTop.setOnClickListener {
            onImagePage(0)
        }

        binding.ivMainLeftTop.setOnLongClickListener {
            data.images?.let { images ->
                images[0].let { image ->
                    Dlog.e("image: $image")
                    if (image.path.isNullOrEmpty()) {
                        image.fileId?.let {
                            imageUrl = "${getString(R.string.url_image_file)}$it"
                            onImageSaveDialog()
                        }
                    } else {
                        imageUrl = image.path!!
                        onImageSaveDialog()
                    }
                }
            }

            false
        }

        // The left-bottom cell exists only in the four-image layout, where it holds index 2.
        binding.ivMainLeftBottom.setOnClickListener {
            onImagePage(2)
        }

        binding.ivMainLeftBottom.setOnLongClickListener {
            data.images?.let { images ->
                images[2].let { image ->
                    Dlog.e("image: $image")
                    if (image.path.isNullOrEmpty()) {
                        image.fileId?.let {
                            imageUrl = "${getString(R.string.url_image_file)}$it"
                            onImageSaveDialog()
                        }
                    } else {
                        imageUrl = image.path!!
                        onImageSaveDialog()
                    }
                }
            }

            false
        }

        binding.ivMainRightTop.setOnClickListener {
            onImagePage(1)
        }

        binding.ivMainRightTop.setOnLongClickListener {
            data.images?.let { images ->
                images[1].let { image ->
                    Dlog.e("image: $image")
                    if (image.path.isNullOrEmpty()) {
                        image.fileId?.let {
                            imageUrl = "${getString(R.string.url_image_file)}$it"
                            onImageSaveDialog()
                        }
                    } else {
                        imageUrl = image.path!!
                        onImageSaveDialog()
                    }
                }
            }

            false
        }

        binding.ivMainRightBottom.setOnClickListener {
            // The right-bottom cell holds index 2 with three images and index 3 with four. For
            // example, mediaList.size 3 opens the viewer at 2.
            onImagePage(if(mediaList.size == 3) 2 else 3)
        }

        binding.ivMainRightBottom.setOnLongClickListener {
            data.images?.let { images ->
                images[if(mediaList.size == 3) 2 else 3].let { image ->
                    Dlog.e("image: $image")
                    if (image.path.isNullOrEmpty()) {
                        image.fileId?.let {
                            imageUrl = "${getString(R.string.url_image_file)}$it"
                            onImageSaveDialog()
                        }
                    } else {
                        imageUrl = image.path!!
                        onImageSaveDialog()
                    }
                }
            }

            false
        }

        binding.ivLike.setOnClickListener(onClickIvLike)
        binding.ivLikeBottom.setOnClickListener(onClickIvLike)
        binding.vLike.setOnClickListener(onClickVLike)

        // The comment icon, the "more" area and the bottom bar all open the comment sheet in
        // "focus" mode.
        binding.vComment.setOnBlockClick(onClickClCommentMore)
        binding.clCommentMore.setOnBlockClick(onClickClCommentMore)

        binding.clChallenge.setOnBlockShortClick(onClickClChallenge)

        binding.clBottom.setOnBlockClick(onClickClCommentMore)
    }

    private fun onTranslate() {
        // Three cases: a translation showing switches back to the original; a translation already
        // received is shown again without a request; otherwise the texts are sent. In the first
        // two cases, onDataSet redraws from contentTranslate.
        if(contentTranslate.isTranslate) {
            contentTranslate.isTranslate = false
            onDataSet()
        } else {
            if(isTranslateSuccess) {
                contentTranslate.isTranslate = true
                onDataSet()
            } else {
                // The target language comes from the Hawk "translateLangCode" value, defaulting to
                // "en".
                var languageCode = Hawk.get("translateLangCode", "en")
                val translationReq = TranslationDetailReq(languageCode, data.id, ArrayList())

                // The body goes first and the schedule title second, and setFanLogTranslate
                // receives the reply list together with data. When both are empty no request is
                // made and the tap changes nothing.
                val contents = data.contents ?: ""
                val scheduleTitle = data.scheduleData?.title ?: ""
                if (contents.isNotEmpty()) {
                    translationReq.texts.add(contents)
                }

                if (scheduleTitle.isNotEmpty()) {
                    translationReq.texts.add(scheduleTitle)
                }

                if(translationReq.texts.size > 0){
                    presenter.contentTranslateDetail(CONTENT_NAMESPACE, translationReq)
                }
            }
        }
    }

    private fun onShare() {
        // Shares shareUrl as plain text through the system chooser. The chooser reports the picked
        // app through the PendingIntent to shareReceiver.
        if (shareUrl.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, shareUrl)

            // On Android 12 (S) and later a PendingIntent must declare its mutability, hence
            // FLAG_MUTABLE there, letting the chooser add the picked app; FLAG_UPDATE_CURRENT reuses
            // an existing matching intent.
            val callback = PendingIntent.getBroadcast(
                mContext,
                1011,
                Intent("com.my.app.CHOOSER_ACTION1011").setPackage(mContext.packageName),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            );

            // The receiver is unregistered before being registered again, so repeated shares never
            // leave two registrations. runCatching ignores the case where it was not registered
            // yet. RECEIVER_NOT_EXPORTED and setPackage keep the broadcast inside this app.
            startActivity(Intent.createChooser(intent, "Blip", callback.intentSender))
            runCatching { mContext.unregisterReceiver(shareReceiver) }
            ContextCompat.registerReceiver(mContext, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /**
     * Returns the user's access level for an action. 4 means logged in, not in preview, with the
     * artist for unitId followed. 3 means logged in but the artist is not followed. 2 covers
     * preview or no login of any kind, and 1 covers social login only. With isNextStep false, as
     * in every call in this file, it only returns the value and shows nothing.
     */
    private fun onActionCheck(isNextStep: Boolean = false): Int {
        // Example: isPreview true and isLogin true gives 2, because preview is tested first inside
        // this branch.
        return if (isPreview || isLogin) {
            // 회원 프리뷰, 일반 회원
            if (isPreview) {
                // 프리뷰
                // 팬로그 서비스 로그인 레이어
                if (isNextStep) {
                    val dialog = CenterLoginOtherDialogFragment.newInstance(this)
                    dialog.show(parentFragmentManager, "login_other_simple")
                }
                2
            } else {
                // 아티스트를 팔로우했는지 여부 처리
                if (isMyArtist(unitId)) {
                    // 아티스트를 팔로우 함
                    // 컨텐츠 좋아요 기능 작동
                    4
                } else {
                    // 아티스트를 팔로우 하지 않음
                    // 아티스트 팔로우 기능 작동
                    // 컨텐츠 좋아요 기능 정지
                    if (isNextStep) {
                        val intent = Intent(mContext, RegitActivity::class.java)
                        intent.putExtra("type", "3")
                        intent.putExtra("deepLinkUnitId", unitId)
                        // The deep link points back to this post; for example unitId 5 and post id
                        // 12 give "<scheme>://fanLog/detail?unitId=5&id=12".
                        intent.putExtra("deepLinkUri", getString(R.string.str_app_scheme) + "://fanLog/detail?unitId=" + unitId + "&id=" + data.id)
                        startActivity(intent)
                    }
                    3
                }
            }
        } else {
            if (isSocialLogin) {
                // 소셜 로그인 상태
                if (isNextStep) {
                    val dialog = CenterFollowArtistDialogFragment.newInstance(this)
                    dialog.show(parentFragmentManager, "follow_artist")
                }
                1
            } else {
                // 팬로그에 가입하지 않음
                // 팬로그 서비스 로그인 레이어
                if (isNextStep) {
                    val dialog = CenterLoginOtherDialogFragment.newInstance(this)
                    dialog.show(parentFragmentManager, "login_other_simple")
                }
                2
            }
        }
    }

    private fun onLike() {
        // Optimistic toggle: the UI and data change before the server answers. For example,
        // likeCount 10 while not liked becomes 11 with myLikeState 1, and contentLike is sent.
        // contentLikeNext later overwrites both with the server's values.
        binding.ivLike.isSelected = !binding.ivLike.isSelected
        binding.ivLikeBottom.isSelected = binding.ivLike.isSelected
        data.myLikeState = if (binding.ivLike.isSelected) 1 else 0
        data.likeCount = if (data.myLikeState == 1) {
            data.likeCount + 1
        } else {
            data.likeCount - 1
        }

        // 좋아요 카운트
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
        if (data.myLikeState == 1) {
            presenter.contentLike(unitId, data.id)
            // Firebase Analytics > 좋아요 이벤트 저장
            setFirebaseAnalyticsByLike(
                contentType,
                -1,
                -1,
                data.id,
                -1L,
                "like",
                "fanLogDetail"
            )
        } else {
            // Unliking sends contentLikeCancel and logs "unlike" with the same arguments as the
            // like path.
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

    private fun onContentLikeFirst() {
        // Shows the first-like dialog once per install. The Hawk flag is cleared before the dialog
        // opens, so it cannot show twice even if showing fails.
        val isFirst = Hawk.get("isFirstContentLike", true)
        if (isFirst) {
            Hawk.put("isFirstContentLike", false)

            val dialog = ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            dialog.show(parentFragmentManager, "contentLikeFirst")
        }
    }

    private fun onImagePage(position: Int) {
        // The viewer receives the whole mediaList as a Serializable, and position picks the page
        // it opens on.
        val intent = Intent(mContext, TopicTalkImageAllActivity::class.java)
        intent.putExtra("mediaList", mediaList as Serializable)
        intent.putExtra("type", "2")
        intent.putExtra("position", position)
        intent.putExtra("contentType", "fanLogMediaDetail")
        intent.putExtra("contentId", data.id)
        intent.putExtra("unitId", unitId)
        startActivity(intent)
    }

    private fun permissionStorageCheck() {
        // 아티스트를 팔로우하지 않았을 경우 이미지 저장 기능 동작하지 않음
        if (onActionCheck() == 4) {
            // The permission depends on the API level: READ_MEDIA_IMAGES from API 33,
            // READ_EXTERNAL_STORAGE from API 29, and WRITE_EXTERNAL_STORAGE below that.
            // onRequestPermissionsResult uses the same choice. Saving needs onActionCheck to
            // return 4.
            val permissionName: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Manifest.permission.READ_EXTERNAL_STORAGE
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
            if (ContextCompat.checkSelfPermission(
                    mContext,
                    permissionName
                ) != PermissionChecker.PERMISSION_GRANTED
            ) {
                // Without the permission, PermissionActivity is shown first. Its RESULT_OK leads
                // to the system request and then back to permissionStorageCheckAfter.
                val intent = Intent(mContext, PermissionActivity::class.java)
                fanLogDetailPermission.launch(intent)
            } else {
                permissionStorageCheckAfter()
            }
        }
    }

    private fun permissionStorageCheckAfter() {
        // The download runs on a new Thread because getImageDownload blocks on each Glide request.
        // The analytics calls run right away on the calling thread and do not wait for the
        // download.
        if (permissionType == 0) {
            // This local one-element list, holding imageUrl, shadows the field of the same name
            // for the single-image save.
            val imageUrlList = ArrayList<String>()
            imageUrlList.add(imageUrl)
            object : Thread() {
                override fun run() {
                    getImageDownload(imageUrlList)
                }
            }.start()

            // Firebase Analytics > 이미지 저장 이벤트 저장
            // 모달창 버튼 클릭 이벤트 저장
            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveImage",
                "fanLogDetail",
                fanLogId
            )
            // 이미지 저장 이벤트 저장
            setFirebaseAnalyticsBySaveImage(
                "longPress",
                "fanLogDetail",
                fanLogId
            )
        } else {
            // Save all uses the imageUrlList field as onDataSet last built it.
            object : Thread() {
                override fun run() {
                    getImageDownload(
                        imageUrlList
                    )
                }
            }.start()

            // Firebase Analytics > 전체 이미지 저장 이벤트 저장
            // 모달창 버튼 클릭 이벤트 저장
            setFirebaseAnalyticsBySHEET_SaveImage(
                "saveAllImages",
                "fanLogDetail",
                fanLogId
            )
            setFirebaseAnalyticsBySaveAllImages(
                "longPress",
                "fanLogDetail",
                fanLogId
            )
        }
    }

    private fun onImageSaveDialog() {
        // isAllVisible decides whether the dialog offers "save all". Its buttons call back into
        // imageSaveClick, imageSaveAllClick or imageSaveCancelClick.
        val dialog = ImageDownloadDialogFragment.newInstance(isAllVisible, this)
        dialog.show(parentFragmentManager, "download")
    }

    override fun imageSaveClick() {
        // Sets the mode before the permission check, so the choice is still known after the
        // permission screen returns.
        permissionType = 0
        permissionStorageCheck()
    }

    override fun imageSaveAllClick() {
        permissionType = 1
        permissionStorageCheck()
    }

    /**
     * Runs off the main thread. Each URL is downloaded synchronously through Glide with a 60
     * second timeout, and the file is saved with an extension taken from its MIME type.
     */
    fun getImageDownload(imageUrlList: ArrayList<String>) {
        for (i in imageUrlList) {
            try {
                // Any failure on one URL is logged and the loop goes on, so the other images are
                // still tried.
                val file = GlideApp.with(this).downloadOnly().load(i).timeout(60000).submit().get()
                val mimeType = getFile2MimeType(file)
                downloadFileStorage(mContext, file, ".$mimeType")
            } catch (e: ExecutionException) {
                e.printStackTrace()
                Dlog.e("ExecutionException")
            } catch (e: InterruptedException) {
                e.printStackTrace()
                Dlog.e("InterruptedException")
            } catch (e: IOException) {
                e.printStackTrace()
                Dlog.e("IOException")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Dlog.e("Exception: $e")
            }
        }
        // The toast is posted to the UI thread after the loop, whatever failed. With isAllVisible
        // true, a one-element single-save list still gets the single-image toast because its size
        // is not above 1. Nothing shows if the fragment has lost its activity.
        activity?.runOnUiThread {
            if (isAllVisible && imageUrlList.size > 1) {
                onToastCustom(getString(R.string.str_main_toast_image_save_all))
            } else {
                onToastCustom(getString(R.string.str_main_toast_image_save))
            }
        }
    }

    override fun imageSaveCancelClick() {
        // Firebase Analytics > 모달창 취소 버튼 클릭 이벤트 저장
        setFirebaseAnalyticsBySHEET_SaveImage(
            "cancel",
            "fanLogDetail",
            fanLogId
        )
    }

    override fun fanLogNext(data: FanLogData) {
        // Called with the server's copy of the post. It is prepared by getFanLogParsing, becomes
        // the shown data and is redrawn.
        getFanLogParsing(data)
        this.data = data
        isFirstApi = true
        onDataSet()
        // For any app language other than "ko", the translation state is reset and the
        // auto-translate runnable is posted. It therefore runs after this callback returns, on the
        // main thread.
        if (language != "ko") {
            contentTranslate.isTranslate = false
            isTranslateSuccess = false
            translateHandler.postDelayed(translateRunnable, 0)
        }
        // This fragment is subscribed to FanLogDetailEvent too, so onFanlogDetailEvent also
        // receives this post, matches the id and redraws with the same data.
        EventBus.getDefault().post(FanLogDetailEvent(this.data))
    }

    override fun shareUrlNext(data: ShareData) {
        // A null URL leaves shareUrl as it was, so sharing stays unavailable until a URL arrives.
        data.url?.let { shareUrl = it }
    }

    override fun deleteNext(data: MessageData) {
        // 유저 팬로그 기록 삭제
        val simpleDateFormat = SimpleDateFormat("yyMM")
        // The current year and month are formatted as "yyMM", parsed to an Int and turned back
        // into a string to compare against each history entry's month.
        val date = Calendar.getInstance().time
        val month = simpleDateFormat.format(date).toInt()

        // The history is kept per unit and user; the key joins the unitId and the user's id after
        // a fixed prefix.
        val historyList = Hawk.get(
            "fanLogMonthHistoryList${unitId}${hawkProfile().userId}", ArrayList<FanLogMonthHistory>()
        )
        for (history in historyList) {
            if (month.toString() == history.month) {
                // Removing while iterating is followed at once by break, so the iterator is not
                // used again after the change.
                historyList.remove(history)
                break
            }
        }
        Hawk.put("fanLogMonthHistoryList${unitId}${hawkProfile().userId}", historyList)

        // Both calendar widgets are told to refresh after the local history changes.
        fanLogMonthWidgetBroadcast(mContext)
        fanLogWeekWidgetBroadcast(mContext)
        onToastCustom(getString(R.string.str_common_content_delete))
        // Other screens drop the removed post through FanLogRemoveEvent before this screen leaves.
        EventBus.getDefault().post(FanLogRemoveEvent(fanLogId, unitId))
        moveBack()
    }

    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        val messageTemplate = getString(R.string.str_block_user_toast)
        // The nickname fills the placeholder of the block toast template.
        val message = String.format(messageTemplate, nickname)

        onToastCustom(message)
        // Listeners remove the blocked user's content. This screen's own onBlockUserEvent sees
        // that the post's author matches.
        EventBus.getDefault().post(BlockUserEvent(userId, unitId))
        moveBack()
    }

    override fun followNext(data: MessageData, userId: String, unitId: Int) {
        onToastCustom(getString(R.string.str_follow_user_ok_message))

        // onFollowStateEvent on this and other screens updates the follow buttons from this event.
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, true))
    }

    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {
        onToastCustom(getString(R.string.str_follow_user_cancel_message))

        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    override fun recommendNext(dataList: ArrayList<Profile>, contentId: Long) {
        getRecommendFollowParsing(dataList)
        // The recommendation box is shown only when the list is not empty. The content id is
        // passed to the adapter so its clicks can report it.
        binding.clRecommend.visibility = if (dataList.size > 0) View.VISIBLE else View.GONE
        this.fanLogRecommendFollowList.clear()
        this.fanLogRecommendFollowList.addAll(dataList)
        this.fanLogRecommendFollowAdapter.holderContentId = contentId
        this.fanLogRecommendFollowAdapter.notifyDataSetChanged()
    }

    override fun commentsNext(dataList: ArrayList<Comments>) {
        // Rebuilds the comment preview. For example, five comments from the server give three
        // shown rows. Each shown comment with replies is expanded through commentItemMoreClick,
        // and commentMoreCount counts these so the adapter redraws once after the last reply batch
        // arrives.
        binding.rvComment.visibility = View.VISIBLE
        commentList.clear()
        commentIdList.clear()
        // The parser reads the server list, fills commentIdList and returns both the comments and
        // their ids.
        val parsing = getCommentParsing(dataList, commentIdList, unitId, "fanLog", fanLogId)
        val parsingList = arrayListOf<Comments>()
        // Only the first three comments are shown on the detail screen
        for (index in parsing.dataList.indices) {
            if (index == 3){
                break
            }
            parsingList.add(parsing.dataList[index])
        }
        commentList.addAll(parsingList)
        // commentIdList receives every id the parser returned, not only those of the shown rows.
        commentIdList.addAll(parsing.idList)
        binding.clCommentMore.visibility = if (commentList.size > 0) View.VISIBLE else View.GONE
        // The running count restarts from the post's comment count on each reload, so earlier
        // local deletes are not counted twice.
        commentCount = data.commentCount
        commentMoreCount = 0
        for (data in parsingList){
            if (data.childCount > 0){
                commentMoreCount += 1
                commentItemMoreClick(data.commentId)
            }
        }
        // With no replies to load, the preview is redrawn at once; otherwise commentsChildrenNext
        // redraws it.
        if (commentMoreCount == 0){
            commentAdapter.notifyDataSetChanged()
        }
    }

    override fun hotContentsNext(dataList: ArrayList<ArchiveData>) {
        // Both the shown list and its id list are cleared first so a reload does not mix old and
        // new cards.
        hotContentData.contentList.clear()
        hotContentIdList.clear()
        val collections= arrayListOf<CollectionsData>()
        val topics = arrayListOf<TopicsData>()
        val radars = arrayListOf<RadarsData>()
        val fanLogs = arrayListOf<FanLogData>()
        getHotContentsParsing(dataList, contentType, fanLogId, collections, topics, radars, fanLogs)
        // Each type is shuffled so a different item can be picked on each load. At most one
        // collection, one topic, three fan logs and three radars are taken, so the grid holds at
        // most 8 cards; for example 5 fan logs and 1 radar give 3 fan log cards and 1 radar card.
        collections.shuffle()
        topics.shuffle()
        radars.shuffle()
        fanLogs.shuffle()
        if (collections.size > 0) hotContentData.contentList.add(ArchiveData(100, collections[0]))
        if (topics.size > 0) hotContentData.contentList.add(ArchiveData(200, topics[0]))
        for (index in fanLogs.indices) {
            if (index == 3){
                break
            }
            hotContentData.contentList.add(ArchiveData(700, fanLogs[index]))
        }
        for (index in radars.indices) {
            if (index == 3){
                break
            }
            hotContentData.contentList.add(ArchiveData(300, radars[index]))
        }
        // The final shuffle mixes the types. setHotContentsParsing must run after it, because
        // getArchiveIndex maps ids to positions in this final order.
        hotContentData.contentList.shuffle()
        setHotContentsParsing(hotContentData.contentList, hotContentIdList, unitId)
        // The section is made visible only when at least one card exists.
        if (hotContentData.contentList.size > 0) {
            binding.clHot.visibility = View.VISIBLE
            hotContentAdapter.notifyDataSetChanged()
        }
    }

    override fun commentsChildrenNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long) {
        // Appends a reply page to its parent. A parent id that is not in commentIdList is ignored.
        val page = getPaging(paging)
        val index = commentIdList.indexOf(commentId)
        if (index != -1){
            val data = commentList[index]
            Dlog.e("data: $data")
            // The parent's own id list is passed to the parser and then extended with the new ids,
            // so later lookups by reply id find the new replies.
            val parsing = getCommentChildParsing(dataList, data.commentIdList, unitId, "fanLog", fanLogId)
            data.commentList.addAll(parsing.dataList)
            data.commentIdList.addAll(parsing.idList)
            // The paging path is kept for commentsChildrenLoadMore. endPosition set to the list
            // size shows every reply loaded so far.
            data.nextPath = page
            data.endPosition = data.commentList.size
            // In a batch reload each reply load lowers the counter, and the full redraw happens
            // only when it reaches zero. Outside a batch only the parent row changes.
            if (isCommentMoreApiCall){
                commentMoreCount -= 1
                if (commentMoreCount <= 0){
                    isCommentMoreApiCall = false
                    commentAdapter.notifyDataSetChanged()
                }
            } else {
                commentAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun commentsChildrenLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long) {
        // Next page of replies for a parent already on screen; only that parent's row is redrawn.
        val page = getPaging(paging)
        val index = commentIdList.indexOf(commentId)
        if (index != -1){
            val data = commentList[index]
            Dlog.e("data: $data")
            data.nextPath = page
            // As with the first reply load, these items are parsed and their ids are added to the
            // parent's commentIdList.
            val parsing = getCommentChildParsing(dataList, data.commentIdList, unitId, "fanLog", fanLogId)
            data.commentList.addAll(parsing.dataList)
            data.commentIdList.addAll(parsing.idList)
            data.endPosition = data.commentList.size
            commentAdapter.notifyItemChanged(index)
        }
    }

    override fun deleteCommentNext(data: MessageData) {
        // The comment was already removed from the lists in confirmDeleteClick, so this only shows
        // the server message and hides the "more" area if no comments remain.
        onToastCustom(data.message)
        binding.clCommentMore.visibility = if (commentList.size > 0) View.VISIBLE else View.GONE
    }

    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, parentId: Long) {
        // Applies comment translations. A positive parentId means the text belongs to a reply,
        // which is found inside its parent; the parent row is redrawn because replies are drawn
        // inside it. Empty texts are skipped.
        loading(false)
        for (data in dataList){
            val text = data.text
            if (text.isNotEmpty()){
                val contentId = data.contentId
                if (parentId > 0L){
                    val index = commentIdList.indexOf(parentId)
                    if (index != -1){
                        val parentData = commentList[index]
                        Dlog.e("parentData: $parentData")
                        val parentIndex = parentData.commentIdList.indexOf(contentId)
                        if (parentIndex != -1){
                            val commentData = parentData.commentList[parentIndex]
                            commentData.messageTranslate = text
                            // isTranslateSuccess and translateCode let a later tap reuse this
                            // text, as long as the chosen language still equals langCode.
                            commentData.isTranslateSuccess = true
                            commentData.isTranslate = true
                            commentData.translateCode = langCode
                            commentAdapter.notifyItemChanged(index)
                        }
                    }
                } else {
                    // Without a parent, the content id is looked up among the top-level comments.
                    val index = commentIdList.indexOf(contentId)
                    if (index != -1){
                        val commentData = commentList[index]
                        commentData.messageTranslate = text
                        commentData.isTranslateSuccess = true
                        commentData.isTranslate = true
                        commentData.translateCode = langCode
                        commentAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }


    /**
     * 팬로그 핫 컨텐츠 번역 요청 후 결과 전달
     */
    override fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>) {
        // Applies hot content translations. Every namespace writes the text to the same field that
        // the request builder read.
        loading(false)
        if (dataList.size > 0) {
            var arrayIndex = 0
            for (translate in dataList) {
                when (translate.namespace) {
                    100 -> {
                        // Hot translations arrive as a flat list. getArchiveIndex turns contentId
                        // plus the "collection" tag into a position in hotContentData.contentList,
                        // using hotContentIdList for the lookup. The casts assume that entry's
                        // item type matches the namespace.
                        arrayIndex = getArchiveIndex(translate.contentId, hotContentIdList, "collection")
                        val collection = (hotContentData.contentList[arrayIndex].item as CollectionsData)
                        Dlog.e("data: $collection")
                        collection.titleTranslate = translate.text
                    }
                    200 -> {
                        arrayIndex = getArchiveIndex(translate.contentId, hotContentIdList, "topic")
                        val topic = (hotContentData.contentList[arrayIndex].item as TopicsData)
                        Dlog.e("data: $topic")
                        // Topics of a type other than 10, 20 or 21 get no translated title.
                        when (topic.type) {
                            10 -> (topic.item as TopicAOrB).titleTranslate = translate.text
                            20 -> (topic.item as TopicPoll).titleTranslate = translate.text
                            21 -> (topic.item as TopicTalk).titleTranslate = translate.text
                        }
                    }
                    300 -> {
                        arrayIndex = getArchiveIndex(translate.contentId, hotContentIdList, "radar")
                        val radar = (hotContentData.contentList[arrayIndex].item as RadarsData)
                        Dlog.e("data: $radar")
                        val title = radar.title
                        val content = radar.content
                        // Radars use the same title-first rule as the request, so a radar with a
                        // title gets titleTranslate and one with only content gets
                        // contentTranslate.
                        when {
                            title.isNotEmpty() -> radar.titleTranslate = translate.text
                            content.isNotEmpty() -> radar.contentTranslate = translate.text
                        }
                    }
                    700 -> {
                        arrayIndex = getArchiveIndex(translate.contentId, hotContentIdList, "fanLog")
                        val fanLog = (hotContentData.contentList[arrayIndex].item as FanLogData)
                        Dlog.e("data: $fanLog")
                        fanLog.contentsTranslate = translate.text
                    }
                }
            }
            // The flags are set only when the reply list is not empty, so an empty reply leaves
            // the grid on the original text and the next tap asks again.
            isTranslateHotSuccess = true
            contentTranslateHot.isTranslate = true
            hotContentAdapter.notifyDataSetChanged()
            binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate
        }
    }

    /**
     * 좋아요 결과 전달
     */
    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {
        // The server's like state and count overwrite the optimistic values from onLike. The
        // updated post is posted so other screens, and this one, redraw.
        this.data.myLikeState = data.myLikeState
        this.data.likeCount = data.likeCount
        binding.ivLike.isSelected = data.myLikeState != 0
        binding.ivLikeBottom.isSelected = data.myLikeState != 0
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
        EventBus.getDefault().post(FanLogDetailEvent(this.data))
    }

    /**
     * 팬로그 번역 결과 전달
     */
    override fun contentTranslateDetailNext(dataList: ArrayList<String>, langCode: String, contentId: Long) {
        // An empty list leaves the post in its current state. Otherwise setFanLogTranslate stores
        // the texts on data and the screen switches to the translation.
        loading(false)
        if (dataList.size > 0) {
            setFanLogTranslate(dataList, langCode, data)
            isTranslateSuccess = true
            contentTranslate.isTranslate = true
            onDataSet()
        }
    }

    /**
     * 팬로그 스케줄 상세 이동 결과 전달
     */
    override fun scheduleNext(data: ScheduleData) {
        // The schedule is prepared with getScheduleParsing and scheduleTagId before it is sent to
        // the detail screen.
        getScheduleParsing(data, scheduleTagId)
        val intent = Intent(mContext, ScheduleDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLog")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    /**
     * 팬로그 챌린지 공지 상세 이동 결과 전달
     */
    override fun noticeNext(data: NoticesData) {
        // The notice is prepared with getNoticeParsing before the notice detail screen opens.
        getNoticeParsing(data)
        val intent = Intent(mContext, NoticeDetailActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLogChallenge")
        startActivity(intent)
    }

    /**
     * 프레젠터에서 진행 로딩 콜백
     * @param isShow : 로딩 가시 여부
     */
    override fun loading(isShow: Boolean) { if (isShow) onShowLoading(mContext) else onHideLoading() }

    /**
     * 프레젠터에서 에러 결과 콜백
     * @param data : 에러 내용[code, message]
     * @param type : 요청 데이터 type
     */
    override fun error(data: ErrorData, type: ErrorType) {
        // Follow errors keep the screen open and show the server message; code 409 adds a second
        // toast whose text depends on the request's isUserFollowing.
        if (type.type == "follow") {
            loading(false)
            onToastCustom(data.message)
            if (data.code == 409) {
                onToastCustom(getString(if (type.isUserFollowing) R.string.str_follow_user_ok_message else R.string.str_follow_user_cancel_message))
            } else when (data.code) {}
        } else {
            loading(false)
            onToastCustom(data.message)
            // For any other request the server message is shown first. Codes 401, 465 and 466
            // restart the app at SplashActivity and close the whole task with finishAffinity. 412
            // shows the deleted-post toast and stays. Every other code, 500 included, leaves the
            // screen.
            when (data.code) {
                401, 465, 466 -> {
                    startActivity(Intent(mContext, SplashActivity::class.java))
                    activity?.finishAffinity()
                }
                500 -> {
                    moveBack()
                }
                412 -> onNewToastCustom(getString(R.string.fanlog_delete_toast))
                else -> {
                    moveBack()
                }
            }
        }
    }

    /**
     * 프레젠터에서 크래시 발생 콜백
     */
    override fun crash() { loading(false) }

    /**
     * 프레젠터에서 지연 전달 콜백
     */
    override fun delay() {
        // A slow response hides the loading indicator and shows the delay toast.
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * 팬로그 상세 팔로우 유저 추천 프로필 이미지 선택
     */
    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) {
        // Every recommended profile with a matching userId is opened, tagged with
        // "fanLogUserRecommendation" as the source.
        for (profile in fanLogRecommendFollowList) {
            if (profile.userId == userId) {
                profileItemClick(profile, "fanLogUserRecommendation")
            }
        }
    }

    /**
     * 팬로그 상세 팔로우 유저 추천 팔로우 버튼 선택
     */
    override fun fanLogRecommendFollowClick(contentId: Long, userId: String, isFollow: Boolean) {
        // Needs onActionCheck to return 4 and no active block. The adapter redraws with the new
        // follow state before the request goes out, and only the first matching profile is
        // changed.
        if (onActionCheck() == 4 && !isBlockPeriod()) {
            for (profile in fanLogRecommendFollowList) {
                if (profile.userId == userId) {
                    profile.isUserFollowing = isFollow
                    setFirebaseAnalyticsByUserFollowStatusButtonPressed(if (isFollow) "follow" else "unfollow", "fanLogUserRecommendation")
                    fanLogRecommendFollowAdapter.notifyDataSetChanged()
                    if (isFollow) presenter.follow(unitId, profile.userId) else presenter.unFollow(unitId, profile.userId)
                    break
                }
            }
        }
    }

    /**
     * 팬로그 상세 이미지영역 아이템 선택
     */
    override fun imageItemClick(position: Int) { onImagePage(position) }

    /**
     * 팬로그 상세 이미지영역 아이템 롱클릭
     */
    override fun imageItemLongClick(position: Int) {
        // Ignores positions past mediaList. A path is preferred; otherwise the URL is the base
        // prefix plus fileId. An image with neither opens nothing.
        if (mediaList.size > position) {
            val image = mediaList[position].image
            Dlog.e("image: $image")
            if (image != null) {
                val path = image.path
                if (!path.isNullOrEmpty()) {
                    imageUrl = path
                    onImageSaveDialog()
                } else {
                    image.fileId?.let {
                        imageUrl = getString(R.string.url_image_file) + it
                        onImageSaveDialog()
                    }
                }
            }
        }
    }

    /**
     * Share chosen from the more menu goes through the same chooser flow as the share icon.
     */
    override fun shareClick(contentId: Long) { onShare() }


    override fun modifyClick(contentId: Long) {
        // Block gate shared by several actions. An "accumulation_report" block shows a dialog that
        // cannot be cancelled. Any other block shows the block dialog only while its startTime
        // differs from the one stored for this user. After the user confirms it in confirmClick,
        // the same block only shows a toast.
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))

        if (blockDataCheck(blockData)){

            val reason = blockData.limitation?.reason ?: ""
            if (reason == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(parentFragmentManager, "user_report")
                return
            } else {
                val blockTime: String = Hawk.get("blockStartTime" + profile.userId, "")
                val startTime: String = blockData?.limitation?.startTime ?: ""

                if (blockTime != startTime) {
                    val dialog = CenterUserBlockDialogFragment.newInstance(blockData?.limitation, this)
                    dialog.isCancelable = false
                    dialog.show(parentFragmentManager, "user_block")
                    return
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                    return
                }
            }
        }

        // With no block, the editor opens in mode "2" with the current post.
        val intent = Intent(mContext, FanLogWriteActivity::class.java)
        intent.putExtra("type", "2")
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLogDetail")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    override fun deleteClick(contentId: Long) {
        // The confirm dialog is told whether the post belongs to a challenge. Its confirmation
        // comes back to confirmClick(contentId), which deletes the post.
        if (!isDetached) {
            val confirmDialog = CenterContentDeleteDialogFragment.newInstance(this, isChallenge = data.challenge != null)
            confirmDialog.show(parentFragmentManager, "content_delete")
        }
    }

    override fun deleteHighlight(id: Long) {
        if (!isDetached) {
            // The id sent to deleteHighlight is read from the fragment arguments. Success comes
            // back through deleteHighlightLiveData, which closes the activity.
            val highlightId = arguments?.getLong("highlightId", 0) ?: 0L
            val dialog = CommonDialogFragment({
                presenter.deleteHighlight(unitId, highlightId)
            }).apply {
                arguments = bundleOf("commonDialogType" to CommonDialogFragment.HIGHLIGHT_DELETE)
            }
            dialog.show(parentFragmentManager, "deleteHighlight")
        }
    }

    override fun reportClick(contentId: Long) {
        // Reporting the post needs onActionCheck to return 4 and passes the same block gate as
        // modifyClick before ReportActivity opens.
        when (onActionCheck()) {
            4 -> {
                val blockData: BlockData = Hawk.get("blockData", BlockData(null))

                if (blockDataCheck(blockData)){

                    val reason = blockData.limitation?.reason ?: ""
                    if (reason == "accumulation_report") {
                        val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                        dialog.isCancelable = false
                        dialog.show(parentFragmentManager, "user_report")
                        return
                    } else {
                        val blockTime: String = Hawk.get("blockStartTime" + profile.userId, "")
                        val startTime: String = blockData?.limitation?.startTime ?: ""

                        if (blockTime != startTime) {
                            val dialog = CenterUserBlockDialogFragment.newInstance(blockData?.limitation, this)
                            dialog.isCancelable = false
                            dialog.show(parentFragmentManager, "user_block")
                            return
                        } else {
                            onToastCustom(getString(R.string.str_user_block_toast))
                            return
                        }
                    }
                }

                val intent = Intent(mContext, ReportActivity::class.java)
                intent.putExtra("id", data.id)
                intent.putExtra("type", "fanLog")
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }


    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        when (onActionCheck()) {
            4 -> {
                if (isBlockPeriod()) {
                    return
                }
                // Following also asks for recommendations based on the author. The button is
                // switched before the server answers, and onFollowStateEvent later updates the
                // author's isUserFollowing from followNext or unFollowNext.
                when (isUserFollowing) {
                    true -> presenter.unFollow(unitId, author.userId)
                    else -> {
                        presenter.follow(unitId, author.userId)
                        presenter.recommend(unitId, author.userId, contentId)
                    }
                }
                binding.tvFollow.isSelected = isUserFollowing.not()
                binding.tvFollow.text = if (isUserFollowing) getString(R.string.str_regit_artist_follow) else getString(R.string.str_regit_artist_following)
            }
        }
    }

    private fun isBlockPeriod(): Boolean {
        // Returns whether the user is under a block, and shows the same dialogs or toast as the
        // inline gates when one applies. Callers only need to return when it is true.
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))

        return blockDataCheck(blockData).also { block ->
            if (block){
                val reason = blockData.limitation?.reason ?: ""
                if (reason == "accumulation_report") {
                    val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                    dialog.isCancelable = false
                    dialog.show(parentFragmentManager, "user_report")
                } else {
                    val blockTime: String = Hawk.get("blockStartTime" + profile.userId, "")
                    val startTime: String = blockData?.limitation?.startTime ?: ""

                    if (blockTime != startTime) {
                        val dialog = CenterUserBlockDialogFragment.newInstance(blockData?.limitation, this)
                        dialog.isCancelable = false
                        dialog.show(parentFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            }
        }
    }

    override fun userReportClick(contentId: Long) {
        when (onActionCheck()) {
            4 -> {
                val blockData: BlockData = Hawk.get("blockData", BlockData(null))

                if (blockDataCheck(blockData)){

                    val reason = blockData.limitation?.reason ?: ""
                    if (reason == "accumulation_report") {
                        val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                        dialog.isCancelable = false
                        dialog.show(parentFragmentManager, "user_report")
                        return
                    } else {
                        val blockTime: String = Hawk.get("blockStartTime" + profile.userId, "")
                        val startTime: String = blockData?.limitation?.startTime ?: ""

                        if (blockTime != startTime) {
                            val dialog = CenterUserBlockDialogFragment.newInstance(blockData?.limitation, this)
                            dialog.isCancelable = false
                            dialog.show(parentFragmentManager, "user_block")
                            return
                        } else {
                            onToastCustom(getString(R.string.str_user_block_toast))
                            return
                        }
                    }
                }

                // Reporting the author sends the post id, the author's id and nickname, empty when
                // the author is missing.
                val intent = Intent(mContext, ReportUserActivity::class.java)
                intent.putExtra("id", data.id)
                intent.putExtra("type", "fanLog")
                intent.putExtra("userId", data.author?.userId ?: "")
                intent.putExtra("nickname", data.author?.nicknameLtr ?: "")
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    /**
     * 사용자 차단 클릭
     *
     */
    override fun userBlockClick(author: Profile) {
        when (onActionCheck()) {
            4 -> {
                // The confirm dialog shows the post author's nickname; its answer arrives in
                // userBlockConfirmClick.
                val dialog = CenterUserBlockConfirmDialogFragment.newInstance(
                    data.author?.nicknameLtr ?: "", this)
                dialog.show(parentFragmentManager, "user_report")
            }
        }
    }


    override fun confirmClick(contentId: Long) {
        // Sends the delete. deleteNext then clears history, refreshes the widgets and leaves.
        presenter.delete(unitId, fanLogId)
    }

    /**
     * 작성자 프로필 클릭
     *
     * @param author 작성자 정보
     */
    fun profileItemClick(author: Profile, where: String = "") {
        // Needs onActionCheck to return 4. Official authors open the notice list, blocked authors
        // only get a toast, and anyone else opens their fan log calendar in the navigation graph.
        if (onActionCheck() == 4) {
            when {
                author.isOfficial == true -> startActivity(Intent(mContext, NoticeActivity::class.java))
                author.isBlocked != true -> {
                    findNavController().navigate(
                        R.id.fanlog_calendar,
                        bundleOf(
                            "userId" to author.userId,
                            "where" to "fanLogDetail",
                            "unitId" to unitId,
                            "isHot" to isHot
                        )
                    )
                }
                else -> onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            }
        }
    }

    override fun onLinkClicked(
        linkText: String?, linkType: TextViewClickMovementHashtag.LinkType?, isMoveLink: Boolean
    ) {
        // Taps on plain text, where isMoveLink is false, are passed to clMain as a click. Link
        // taps need onActionCheck to return 4 and a non-empty text with a type.
        if (isMoveLink) {
            if (onActionCheck() == 4) {
                if (!linkText.isNullOrEmpty() && linkType != null) {
                    if (linkType == TextViewClickMovementHashtag.LinkType.WEB_URL) {
                        val intent = Intent(
                            mContext, InWebActivity::class.java
                        )
                        intent.putExtra("url", linkText)
                        startActivity(intent)
                    } else if (linkType == TextViewClickMovementHashtag.LinkType.HASHTAG) {
                        val intent = Intent(
                            mContext, SearchActivity::class.java
                        )
                        // Hashtag search is limited to namespace 700 and logged with the tag text.
                        intent.putExtra("namespace", 700)
                        intent.putExtra("keyword", linkText)
                        intent.putExtra("unitId", unitId)
                        intent.putExtra("isHot", isHot)
                        startActivity(intent)
                        setFirebaseAnalyticsByHashtagPressed(linkText, "fanLog")
                    }
                }
            }
        } else {
            binding?.clMain?.performClick()
        }
    }

    override fun userBlockConfirmClick(author: Profile?) {
        // Uses the post's author, not the parameter, and sends nothing when the author or the
        // author's id is missing.
        val userData = data.author
        if (!(userData == null || userData.userId.isEmpty())) presenter.blockUser(
            unitId, userData.userId, userData.nicknameLtr
        )
    }

    override fun hotContentItemClick(contentId: Long, type: String) {
        // Each case turns the id into a grid position with getArchiveIndex and the type tag, sets
        // the item's unitId, and opens its screen with isHot and "recommendedContent". The
        // position and grid size are sent to analytics.
        when (type) {
            "collection" -> {
                val position =
                    getArchiveIndex(contentId, hotContentIdList, "collection")
                val data = hotContentData.contentList[position].item as CollectionsData
                Dlog.e("data: $data")
                val intent = Intent(mContext, CollectionDetailActivity::class.java).apply {
                    data.unitId = unitId
                    putExtra("data", data)
                    putExtra("isHot", isHot)
                    putExtra("where", "recommendedContent")
                }
                startActivity(intent)
                setFirebaseAnalyticsByRecommendedContentPressed(
                    100,
                    -1,
                    -1,
                    data.collectionId,
                    "none",
                    position,
                    hotContentData.contentList.size,
                    "fanLogDetail",
                    fanLogId,
                    unitId
                )
                setFirebaseAnalyticsByShowCollectionDetail(
                    artistNameAndIdData.artistId, artistNameAndIdData.artistName,
                    data.collectionId, "recommendedContent", unitId
                )
            }

            "fanLog" -> {
                // A fan log opens another instance of this detail destination through the
                // navigation graph, so back returns to this post.
                val position = getArchiveIndex(contentId, hotContentIdList, "fanLog")
                val data = hotContentData.contentList[position].item as FanLogData
                Dlog.e("data: $data")
                data.unitId = unitId
                val bundle = bundleOf(
                    "data" to data, "isHot" to isHot, "where" to "recommendedContent"
                )
                findNavController().navigate(R.id.fanlog_detail, bundle)
                setFirebaseAnalyticsByRecommendedContentPressed(
                    700,
                    -1,
                    -1,
                    data.id,
                    "none",
                    position,
                    hotContentData.contentList.size,
                    "fanLogDetail",
                    fanLogId,
                    unitId
                )
            }

            "radar" -> {
                val position = getArchiveIndex(contentId, hotContentIdList, "radar")
                val data = hotContentData.contentList[position].item as RadarsData
                Dlog.e("data: $data")
                val intent = Intent(mContext, RadarDetailActivity::class.java).apply {
                    data.unitId = unitId
                    putExtra("data", data)
                    putExtra("isHot", isHot)
                    putExtra("where", "recommendedContent")
                }
                startActivity(intent)
                // Radars also send their source value to both analytics calls.
                setFirebaseAnalyticsByRecommendedContentPressed(
                    300,
                    -1,
                    data.source,
                    data.contentId,
                    "none",
                    position,
                    hotContentData.contentList.size,
                    "fanLogDetail",
                    fanLogId,
                    unitId
                )
                setFirebaseAnalyticsByShowRadarDetail(
                    artistNameAndIdData.artistId, artistNameAndIdData.artistName,
                    data.source, data.contentId, "recommendedContent", unitId
                )
            }

            "topic" -> {
                // intent is assigned only for data.type 10, 20 or 21. Any other type returns
                // before it is read.
                lateinit var intent: Intent
                val position = getArchiveIndex(contentId, hotContentIdList, "topic")
                val data = hotContentData.contentList[position].item as TopicsData
                Dlog.e("data: $data")
                var targetId: Long = 0
                var subType = ""
                // Topic types: 10 = A or B, 20 = poll, 21 = talk
                when (data.type) {
                    10 -> {
                        intent = Intent(mContext, TopicAOrBDetailActivity::class.java)
                        val dataObject = data.item as TopicAOrB
                        dataObject.unitId = unitId
                        intent.putExtra("data", dataObject)
                        val topicData = data.item as TopicAOrB
                        targetId = topicData.topicId
                    }

                    20 -> {
                        intent = Intent(mContext, TopicPollDetailActivity::class.java)
                        val dataObject = data.item as TopicPoll
                        dataObject.unitId = unitId
                        intent.putExtra("data", dataObject)
                        val topicData = data.item as TopicPoll
                        targetId = topicData.topicId
                    }

                    21 -> {
                        intent = Intent(mContext, TopicTalkDetailActivity::class.java)
                        val dataObject = data.item as TopicTalk
                        dataObject.unitId = unitId
                        intent.putExtra("data", dataObject)
                        intent.putExtra("dataType", data.type)
                        val topicData = data.item as TopicTalk
                        targetId = topicData.topicId
                        // Only talk topics have a subtype; the other topic types log "none".
                        subType = getTalkType((data.item as TopicTalk).subtype).type
                    }

                    else -> return
                }

                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")
                startActivity(intent)
                setFirebaseAnalyticsByRecommendedContentPressed(
                    200,
                    data.type,
                    -1,
                    targetId,
                    subType.ifEmpty { "none" },
                    position,
                    hotContentData.contentList.size,
                    "fanLogDetail",
                    fanLogId,
                    unitId
                )
                setFirebaseAnalyticsByShowTopicDetail(
                    artistNameAndIdData.artistId, artistNameAndIdData.artistName,
                    data.type, targetId, "recommendedContent",
                    subType.ifEmpty { "none" }, unitId
                )
            }

            else -> {}
        }
    }


    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        // Storing the block's start time stops the block dialog from showing again for this same
        // block; the gates then show a toast until a block with another start time comes.
        if (isCheck) {
            Hawk.put("blockStartTime" + profile.userId, startTime)
        } else {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        }
    }

    override fun loginClick(deepLinkUri: String) {
        // deepLinkUri is not passed on; login always opens LoginOtherActivity.
        startActivity(Intent(mContext, LoginOtherActivity::class.java))
    }

    override fun followClick() {
        // Registration opens in mode "6" with a deep link back to this post, built the same way as
        // in onActionCheck.
        startActivity(Intent(mContext, RegitActivity::class.java).apply {
            putExtra("type", "6")
            putExtra("unitId", unitId)
            putExtra("deepLinkUri", getString(R.string.str_app_scheme) + "://fanLog/detail?unitId=" + unitId + "&id=" + this@FanLogDetailFragment.data.id)
        })
    }
    /**
     * 공통
     **/
    override fun copyClick(commentId: Long, parentId: Long) {
        // parentId 0 means a top-level comment. Otherwise the reply is looked up inside its
        // parent. Clipboard failures go to the crash log instead of crashing.
        if(parentId == 0L) {
            val commentIndex = commentIdList.indexOf(commentId)
            if(commentIndex != -1) {
                val commentData = commentList[commentIndex]
                Dlog.e("data: $commentData")
                try {
                    val clipboard: ClipboardManager =
                        activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("copy", commentData.message))
                    onToastCustom(getString(R.string.str_common_copy_message))
                } catch (e: Exception) {
                    setFirebaseCrashLogRecord(e)
                }
            }
        } else {
            val commentIndex = commentIdList.indexOf(parentId)
            if(commentIndex != -1) {
                val commentData = commentList[commentIndex]
                Dlog.e("parentData: $commentData")
                val replyIndex = commentData.commentIdList.indexOf(commentId)
                if(replyIndex != -1) {
                    val replyData = commentData.commentList[replyIndex]
                    Dlog.e("data: $replyData")
                    try {
                        val clipboard: ClipboardManager =
                            activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText("copy", replyData.message)
                        )
                        onToastCustom(getString(R.string.str_common_copy_message))
                    } catch (e: Exception) {
                        setFirebaseCrashLogRecord(e)
                    }
                }
            }
        }
    }

    override fun modifyClick(commentId: Long, parentId: Long) {
        // Same block gate as the post actions, without the onActionCheck requirement. With no
        // block, the sheet opens in "modify" mode for that comment or reply, and RESULT_OK reloads
        // the preview.
        val blockData = Hawk.get("blockData", BlockData(null))
        if(blockDataCheck(blockData)) {
            val reason = blockData.limitation?.reason ?: ""
            if(reason == "accumulation_report") {
                val dialogFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialogFragment.isCancelable = false
                dialogFragment.show(parentFragmentManager, "user_report")
            } else {
                val previousBlockStartTime = Hawk.get("blockStartTime" + profile.userId, "")
                val blockStartTime = blockData.limitation?.startTime ?: ""
                if(previousBlockStartTime != blockStartTime) {
                    val dialogFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    dialogFragment.isCancelable = false
                    dialogFragment.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("type", "fanLog")
            intent.putExtra("mode", "modify")
            intent.putExtra("modifyCommentId", commentId)
            intent.putExtra("modifyParentId", parentId)
            intent.putExtra("viewType", "comment")
            intent.putExtra("where", "fanLogDetail")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            commentDetailActivityLauncher.launch(intent)
        }
    }

    override fun deleteClick(commentId: Long, parentId: Long) {
        // Confirmation arrives in confirmDeleteClick with the same commentId and parentId.
        if (isDetached.not()) {
            val dialogFragment = CenterCommentDeleteDialogFragment.newInstance(commentId, parentId, this)
            dialogFragment.show(parentFragmentManager, "comment_delete")
        }
    }

    override fun confirmDeleteClick(commentId: Long, parentId: Long) {
        // Deletes locally first, then tells the server. Both lists lose the same index so their
        // positions keep matching.
        if(parentId == 0L) {
            val commentIndex = commentIdList.indexOf(commentId)
            if(commentIndex != -1) {
                val commentData = commentList[commentIndex]
                Dlog.e("data: $commentData")
                commentList.removeAt(commentIndex)
                commentIdList.removeAt(commentIndex)
                commentAdapter.notifyItemRemoved(commentIndex)
                // A top-level comment takes its replies with it. For example, a comment with
                // childCount 2 lowers commentCount by 3.
                commentCount -= 1 + commentData.childCount
                EventBus.getDefault().post(CommentCountEvent(fanLogId, "fanLog", commentCount))
                presenter.deleteComment(unitId, fanLogId, commentId, "fanLog")
            }
        } else {
            // Removing a reply lowers the parent's childCount by one, shows all remaining replies
            // and redraws only the parent row.
            val commentIndex = commentIdList.indexOf(parentId)
            if(commentIndex != -1) {
                val commentData = commentList[commentIndex]
                Dlog.e("parentData: $commentData")
                val replyIndex = commentData.commentIdList.indexOf(commentId)
                if(replyIndex != -1) {
                    val replyData = commentData.commentList[replyIndex]
                    Dlog.e("data: $replyData")
                    commentData.commentList.removeAt(replyIndex)
                    commentData.commentIdList.removeAt(replyIndex)
                    commentData.endPosition = commentData.commentList.size
                    commentData.childCount -= 1
                    commentAdapter.notifyItemChanged(commentIndex)
                    commentCount -= 1
                    EventBus.getDefault().post(CommentCountEvent(fanLogId, "fanLog", commentCount))
                    presenter.deleteComment(unitId, fanLogId, commentId, "fanLog")
                }
            }
        }
    }

    override fun reportClick(commentId: Long, parentId: Long) {
        // Reporting a comment needs onActionCheck to return 4 and the block gate. The report
        // screen receives the post id, comment id, type and unit.
        if(onActionCheck() == 4) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if(blockDataCheck(blockData)) {
                val reason = blockData.limitation?.reason ?: ""
                if(reason == "accumulation_report") {
                    val dialogFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                    dialogFragment.isCancelable = false
                    dialogFragment.show(parentFragmentManager, "user_report")
                } else {
                    val previousBlockStartTime = Hawk.get("blockStartTime" + profile.userId, "")
                    val blockStartTime = blockData.limitation?.startTime ?: ""
                    if(previousBlockStartTime != blockStartTime) {
                        val dialogFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        dialogFragment.isCancelable = false
                        dialogFragment.show(parentFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                val intent = Intent(mContext, ReportCommentActivity::class.java)
                intent.putExtra("contentId", fanLogId)
                intent.putExtra("commentId", commentId)
                intent.putExtra("type", "fanLog")
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    override fun commentItemClick(commentId: Long) {
        // A tap on a comment opens the sheet in "write" mode.
        startComment("write")
    }

    private fun startComment(mode : String) {
        // Every sheet opened here uses commentDetailActivityLauncher, so RESULT_OK reloads the
        // preview. mode is "focus" or "write" from the callers in this file.
        if(onActionCheck() == 4) {
            val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("type", "fanLog")
            intent.putExtra("mode", mode)
            intent.putExtra("viewType", "comment")
            intent.putExtra("where", "fanLogDetail")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)
            commentDetailActivityLauncher.launch(intent)
        }
    }

    override fun commentItemLikeClick(commentId: Long, isLike: Boolean) {
        if(onActionCheck() == 4) {
            // Optimistic comment like. For example, likeCount 4 becomes 5 on like, and the row is
            // redrawn 1.5 seconds later. An unlike redraws at once.
            val commentIndex = commentIdList.indexOf(commentId)
            if(commentIndex != -1) {
                val commentData = commentList[commentIndex]
                Dlog.e("data: $commentData")
                commentData.myLikeState = if(isLike) 1 else 0
                commentData.likeCount += if(isLike) 1 else -1
                if(isLike) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        commentAdapter.notifyItemChanged(commentIndex)
                    }, 1500)
                    presenter.commentLike(unitId, fanLogId, commentId)
                    setFirebaseAnalyticsByLike(contentType, -1, -1, fanLogId, commentId, "like", "list", unitId = unitId)
                } else {
                    commentAdapter.notifyItemChanged(commentIndex)
                    presenter.commentLikeCancel(unitId, fanLogId, commentId)
                    setFirebaseAnalyticsByLike(contentType, -1, -1, fanLogId, commentId, "unlike", "list", unitId = unitId)
                }
            }
        }
    }


    /**
     * 코멘트 좋아요 클릭
     * @param commentId Long
     */
    //-----------------------------------------------------------------
    // Comment
    //-----------------------------------------------------------------
    override fun commentItemChildrenLikeClick(commentId: Long, isLike: Boolean, parentId: Long) {
        if (onActionCheck() == 4) {
            // RecyclerView.NO_POSITION is -1, the same value indexOf returns when nothing matches.
            // The parent row is redrawn because replies are drawn inside it.
            val commentParentPosition: Int = commentIdList.indexOf(parentId)
            if (commentParentPosition != RecyclerView.NO_POSITION) {
                val parentData = commentList[commentParentPosition]
                Dlog.e("parentData: $parentData")

                val commentPosition = parentData.commentIdList.indexOf(commentId)
                if (commentPosition != RecyclerView.NO_POSITION) {
                    val data = parentData.commentList[commentPosition]
                    Dlog.e("data: $data")

                    data.myLikeState = if (isLike) 1 else 0
                    data.likeCount = if (isLike) data.likeCount + 1 else data.likeCount - 1
                    if (isLike) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            commentAdapter.notifyItemChanged(commentParentPosition)
                        }, 1500L)
                        presenter.commentChildrenLike(unitId, fanLogId, commentId, parentId)
                        setFirebaseAnalyticsByLike(contentType, -1, -1, fanLogId, commentId, "like", "list", unitId = unitId)
                    } else {
                        commentAdapter.notifyItemChanged(commentParentPosition)
                        presenter.commentChildrenLikeCancel(unitId, fanLogId, commentId, parentId)
                        setFirebaseAnalyticsByLike(contentType, -1, -1, fanLogId, commentId, "unlike", "list", unitId = unitId)
                    }
                }
            }

        }
    }

    /**
     * 부모 코멘트 더보기 클릭
     * @param commentId Long
     */
    override fun commentItemMoreClick(commentId: Long) {
        // 코멘트 부모리스트에 id 가 있는지 확인
        val commentPosition = commentIdList.indexOf(commentId)
        // Expands or collapses a comment's replies. endPosition -1 means collapsed. isFirstCall
        // records that the first page was requested, and nextPath holds the next page. Example: 5
        // replies and a first page of 3 give endPosition 3. The next tap loads more through
        // nextPath. Once all 5 are in and nextPath is empty, taps switch between collapsed (-1)
        // and showing all 5.
        if (commentPosition != RecyclerView.NO_POSITION) {
            val data = commentList[commentPosition]
            Dlog.e("data: $data")

            // Loading is still needed when replies are missing or the list is collapsed. The
            // exception is a first page already loaded with no next page while the list is
            // expanded.
            if ((data.childCount > data.commentList.size || data.endPosition == -1) &&
                !(data.isFirstCall && data.nextPath.isNullOrEmpty() && data.endPosition != -1)) {    // 로드한 자식 개수 보다 많은경우. 새로 받아와야하는 경우
                // 자식 코멘트 데이터 개수보다 많은 경우
                if (data.commentList.size > 0 && data.childCount > data.commentList.size && data.endPosition != -1) {
                    // Some replies are loaded but more exist and the list is expanded: the next
                    // page is fetched, or the first page if none was requested yet.
                    if (data.isFirstCall) {
                        data.nextPath?.let { nextPath ->
                            presenter.commentsChildrenLoadMore(nextPath, commentId)
                        }
                    } else {
                        data.isFirstCall = true
                        presenter.commentsChildren(unitId, fanLogId, commentId)
                    }
                    data.isMoreVisible = true
                    return
                }

                // A collapsed list whose first page was already loaded just expands to what it
                // holds without a request.
                if (data.endPosition == -1) {
                    if (data.isFirstCall) {
                        data.endPosition = data.commentList.size
                        commentAdapter.notifyItemChanged(commentPosition)
                    } else {
                        data.isFirstCall = true
                        presenter.commentsChildren(unitId, fanLogId, commentId)
                    }
                    data.isMoreVisible = true
                    return
                }

                // Only the first request remains; commentsChildrenNext sets endPosition when it
                // answers.
                if (data.isFirstCall) {
                    data.endPosition = data.commentList.size
                    commentAdapter.notifyItemChanged(commentPosition)
                    return
                }
                data.isFirstCall = true
                presenter.commentsChildren(unitId, fanLogId, commentId)
                return
            }

            // Everything is loaded, so the tap toggles between collapsed and showing all replies.
            if (data.isMoreVisible) {
                data.endPosition = -1
                data.isMoreVisible = false
                commentAdapter.notifyItemChanged(commentPosition)
            } else {
                data.isMoreVisible = true
                data.endPosition = data.commentList.size
                commentAdapter.notifyItemChanged(commentPosition)
            }
        }
    }

    /**
     * 부모 코멘트 쓰기
     * @param commentId Long
     */
    override fun commentItemWriteClick(commentId: Long) {
        if (onActionCheck() == 4) {
            // A reply to a top-level comment sends only replyCommentId.
            val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("type", "fanLog")
            intent.putExtra("mode", "reply")
            intent.putExtra("replyCommentId", commentId)
            intent.putExtra("viewType", "comment")
            intent.putExtra("where", "fanLogDetail")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)

            commentDetailActivityLauncher.launch(intent)
        }
    }

    /**
     * 자식 코멘트 쓰기 클릭
     * @param commentId Long
     * @param parentId Long
     */
    override fun commentItemChildrenWriteClick(commentId: Long, parentId: Long) {
        if (onActionCheck() == 4) {
            // A reply to a reply also sends the parent's id, so the sheet can place it under the
            // right top-level comment.
            val intent = Intent(mContext, CommentDetailBottomActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("type", "fanLog")
            intent.putExtra("mode", "reply")
            intent.putExtra("replyParentId", parentId)
            intent.putExtra("replyCommentId", commentId)
            intent.putExtra("viewType", "comment")
            intent.putExtra("where", "fanLogDetail")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", isHot)

            commentDetailActivityLauncher.launch(intent)
        }
    }

    /**
     * 부모 코멘트 롱클릭
     * @param commentId Long
     */
    override fun commentItemLongClick(commentId: Long) {
        val commentPosition: Int = commentIdList.indexOf(commentId)
        if (commentPosition != RecyclerView.NO_POSITION) {
            val data = commentList[commentPosition]
            Dlog.e("data: $data")

            // Blocked or reported comments open no menu. The user's own comments get the modify
            // menu, and others get the report menu; parent id 0 marks a top-level comment.
            if ((data.author?.isBlocked == true).not() && data.isReport.not()) {
                if (data.author?.userId == profile.userId) {
                    val commentModifyDialogFragment = CommentMoreModifyDialogFragment.newInstance(commentId, 0, this)
                    commentModifyDialogFragment.show(parentFragmentManager, "comment_modify")
                } else {
                    val commentReportDialogFragment = CommentMoreReportDialogFragment.newInstance(commentId, 0, this)
                    commentReportDialogFragment.show(parentFragmentManager, "comment_report")
                }
            }
        }
    }

    /**
     * 자식 코멘트 롱클릭
     * @param commentId Long
     */
    override fun commentItemChildrenLongClick(commentId: Long, parentId: Long) {
        val commentParentPosition: Int = commentIdList.indexOf(parentId)
        if (commentParentPosition != RecyclerView.NO_POSITION) {
            val parentData = commentList[commentParentPosition]
            Dlog.e("parentData: $parentData")

            val commentPosition = parentData.commentIdList.indexOf(commentId)
            if (commentPosition != RecyclerView.NO_POSITION) {
                val data = parentData.commentList[commentPosition]
                Dlog.e("data: $data")

                // Same rule for replies, passing the parent id so the follow-up actions can find
                // the reply.
                if ((data.author?.isBlocked == true).not() && data.isReport.not()) {
                    if (data.author?.userId == profile.userId) {
                        val commentModifyDialogFragment = CommentMoreModifyDialogFragment.newInstance(commentId, parentId, this)
                        commentModifyDialogFragment.show(parentFragmentManager, "comment_modify")
                    } else {
                        val commentReportDialogFragment = CommentMoreReportDialogFragment.newInstance(commentId, parentId, this)
                        commentReportDialogFragment.show(parentFragmentManager, "comment_report")
                    }
                }
            }
        }
    }

    /**
     * 코멘트 링크 클릭
     * @param linkText String?
     * @param linkType LinkType?
     */
    override fun commentItemLink(
        linkText: String,
        linkType: TextViewClickMovementComment.LinkType
    ) {
        // Web links open in InWebActivity. Any other link type opens the comment sheet in "write"
        // mode.
        linkType?.let {
            when (linkType) {
                TextViewClickMovementComment.LinkType.WEB_URL -> {
                    linkText?.let {
                        val intent = Intent(mContext, InWebActivity::class.java)
                        intent.putExtra("url", linkText)
                        startActivity(intent)
                    } ?: kotlin.run {
                        startComment("write")
                    }
                }
                else -> startComment("write")
            }
        } ?: kotlin.run {
            startComment("write")
        }
    }

    /**
     * 코멘트 부모 프로필 클릭
     * @param commentId Long
     */
    override fun commentItemProfileClick(commentId: Long) {
        val commentPosition: Int = commentIdList.indexOf(commentId)
        if (commentPosition != RecyclerView.NO_POSITION) {
            val data: Comments = commentList[commentPosition]
            Dlog.e("data: $data")
            data.author?.let {
                profileItemClick(it)
            }
        }
    }

    /**
     * 코멘트 자식 프로필 클릭
     * @param commentId Long
     */
    override fun commentItemChildrenProfileClick(commentId: Long, parentId: Long) {
        val commentParentPosition: Int = commentIdList.indexOf(parentId)
        if (commentParentPosition != RecyclerView.NO_POSITION) {
            val parentData = commentList[commentParentPosition]
            Dlog.e("parentData: $parentData")

            val commentPosition = parentData.commentIdList.indexOf(commentId)
            if (commentPosition != RecyclerView.NO_POSITION) {
                val data = parentData.commentList[commentPosition]
                Dlog.e("data: $data")

                data.author?.let {
                    profileItemClick(it)
                }
            }
        }
    }

    /**
     * 코멘트 자식 태그된 프로필 클릭
     * @param commentId Long
     */
    override fun commentItemChildrenTaggedProfileClick(commentId: Long, parentId: Long) {
        val commentParentPosition: Int = commentIdList.indexOf(parentId)
        if (commentParentPosition != RecyclerView.NO_POSITION) {
            val parentData = commentList[commentParentPosition]
            Dlog.e("parentData: $parentData")

            val commentPosition = parentData.commentIdList.indexOf(commentId)
            if (commentPosition != RecyclerView.NO_POSITION) {
                val data = parentData.commentList[commentPosition]
                Dlog.e("data: $data")

                // Opens the profile of the user tagged in the reply, through the same checks as
                // any profile tap.
                data.taggedUser?.let {
                    profileItemClick(it)
                }
            }
        }
    }

    /**
     * 코멘트가 없을때 클릭
     */
    override fun commentEmptyItemClick() {
        // The empty-list placeholder opens the sheet in "focus" mode, like the comment icon.
        startComment("focus")
    }


    override fun coverClick(contentId: Long) {
        // Empty
    }

    override fun hotContentItemTranslateClick(position: Int) {
        // Empty
    }

    override fun hotContentItemMoreClick(position: Int) {
        // Empty
    }

    override fun commentItemMoreClick() {}

    /**
     * Reloads the post; fanLogNext applies the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogDetailRefreshEvent(event: FanLogDetailRefreshEvent) {
        Dlog.e("event: $event")

        // Need to refresh content
        presenter.fanLog(unitId = this.unitId, fanLogId = this.fanLogId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogDetailEvent(event: FanLogDetailEvent) {
        Dlog.e("data: ${event.data.id}")
        // Only events for this post replace data and redraw, including those this fragment posts
        // itself.
        if (event.data.id == this.fanLogId) {
            this.data = event.data

            onDataSet()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        // Only fan log events for this post update the count, and both count texts change while
        // the comment list stays as it is.
        if (event.type == "fanLog") {
            if (event.contentId == this.fanLogId) {
                this.data.commentCount = event.commentCount

                binding.tvCommentCount.text = this.data.commentCount.toLong().getNumberComma()
                binding.tvTotal.text =
                    resources.getQuantityString(
                        R.plurals.str_comment_reply_total,
                        this.data.commentCount,
                        this.data.commentCount
                    )

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")

        // A block of this post's author leaves the screen. Otherwise comments and replies by that
        // user in this unit are marked blocked, and only the rows that changed are redrawn.
        if (event.unitId == unitId && this.data.author?.userId == event.userId) {
            this.moveBack()

            return
        }

        // comment 의 경우 바로 block 처리
        try {
            if (event.unitId == unitId && event.userId.isNotEmpty()) {
                for (q in this.commentList.size - 1 downTo 0) {
                    val data = this.commentList[q]

                    var isCommentChange = false
                    if (event.userId == data.author?.userId ?: "") {
                        data.author?.isBlocked = true

                        isCommentChange = true
                    }

                    // The reply loop runs over the id list's indexes and reads the same index in
                    // the reply list. The surrounding try sends any failure to the crash log
                    // instead of crashing.
                    for (r in data.commentIdList.size - 1 downTo 0) {
                        val childData = data.commentList[r]
                        if (event.userId == childData.author?.userId ?: "") {
                            childData.author?.isBlocked = true

                            isCommentChange = true
                        }
                    }

                    if (isCommentChange) {
                        this.commentAdapter.notifyItemChanged(q)
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportComment(event: ReportCommentEvent) {
        Dlog.e("event: $event")

        try {
            if (event.type == "fanLog") {
                if (event.contentId == this.fanLogId) {
                    // Marks the first comment or reply with the reported id as reported, redraws
                    // that row and stops.
                    for (q in this.commentList.size - 1 downTo 0) {
                        val data = this.commentList[q]

                        var isCommentChange = false
                        if (event.commentId == data.commentId) {
                            data.isReport = true

                            isCommentChange = true
                        }

                        for (r in data.commentIdList.size - 1 downTo 0) {
                            val childData = data.commentList[r]
                            if (event.commentId == childData.commentId) {
                                childData.isReport = true

                                isCommentChange = true
                                break
                            }
                        }

                        if (isCommentChange) {
                            this.commentAdapter.notifyItemChanged(q)
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogReportEvent(event: FanLogReportEvent) {
        Dlog.e("data: $event")

        // A report of this post leaves the screen, the same as a removal.
        if (event.fanLogId == this.fanLogId) {
            moveBack()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: $event")

        if (event.fanLogId == this.fanLogId) {
            moveBack()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        // Updates the author's follow state and button, then every recommended profile with that
        // id. The adapter is notified once for each matching profile.
        if (event.userId == this.data.author?.userId) {
            this.data.author?.isUserFollowing = event.isUserFollowing

            binding.tvFollow.isSelected = event.isUserFollowing
            binding.tvFollow.text = getString(if (event.isUserFollowing) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
        }

        this.fanLogRecommendFollowList.forEach {
            if (it.userId == event.userId) {
                it.isUserFollowing = event.isUserFollowing

                this.fanLogRecommendFollowAdapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
    }

    override fun fanLogRecommendCloseClick(contentId: Long) {
        // Empty
    }

    override fun commentItemTranslateClick(commentId: Long) {
        // Three-way toggle for a comment's text. A translation showing switches back to the
        // original. A stored translation in the current Hawk language is shown again. Otherwise
        // the message is sent with namespace 701. For example, a comment translated to "en" is
        // requested again after the language changes to "ja".
        val idx = this.commentIdList.indexOf(commentId)
        if (idx != -1) {
            val data = this.commentList[idx]
            Dlog.e("data: $data")

            setFirebaseAnalyticsByTranslateButtonPressed(
                    contentId = data.commentId,
                    purpose = if (data.isTranslate) "original" else "translate",
                    where = "comment"
            )

            if (data.isTranslate) {
                // Show Origin
                data.isTranslate = false

                this.commentAdapter.notifyItemChanged(idx)

            } else if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                data.isTranslate = true

                this.commentAdapter.notifyItemChanged(idx)

            } else {
                val translateReq = TranslationReq(
                    lang = Hawk.get("translateLangCode", "en"),
                    texts = arrayListOf()
                )

                data.message?.let {
                    // Need translation
                    if (it.isNotEmpty()) {
                        translateReq.texts.add(TranslationText(commentId, it))
                    }
                }

                if (translateReq.texts.size > 0) {
                    this.presenter.contentTranslate(CONTENT_NAMESPACE_COMMENT, translateReq)
                }
            }
        }
    }

    override fun commentItemChildrenTranslateClick(commentId: Long, parentId: Long) {
        // Same toggle for a reply. parentId goes with the request so contentTranslateNext can find
        // the reply inside its parent, and the parent row is redrawn.
        val parentIdx = this.commentIdList.indexOf(parentId)

        if (parentIdx != -1) {
            val parentData = this.commentList[parentIdx]
            Dlog.e("parentData: $parentData")

            val idx = parentData.commentIdList.indexOf(commentId)
            if (idx != -1) {
                val data = parentData.commentList[idx]

                setFirebaseAnalyticsByTranslateButtonPressed(
                        contentId = data.commentId,
                        purpose = if (data.isTranslate) "original" else "translate",
                        where = "comment"
                )

                if (data.isTranslate) {
                    // Show Origin
                    data.isTranslate = false

                    this.commentAdapter.notifyItemChanged(parentIdx)

                } else if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                    data.isTranslate = true

                    this.commentAdapter.notifyItemChanged(parentIdx)

                } else {
                    val translateReq = TranslationReq(
                        lang = Hawk.get("translateLangCode", "en"),
                        texts = arrayListOf()
                    )

                    data.message?.let {
                        // Need translation
                        if (it.isNotEmpty()) {
                            translateReq.texts.add(TranslationText(commentId, it))
                        }
                    }

                    if (translateReq.texts.size > 0) {
                        this.presenter.contentTranslate(CONTENT_NAMESPACE_COMMENT, translateReq, parentId)
                    }
                }
            }
        }
    }

    override fun onLongClick(text: String) {
        // empty
    }

    override fun commentChildrenLikeNext(data: CommentLikeData, commentId: Long, parentId: Long) {
        // Empty
    }

    override fun commentLikeNext(data: CommentLikeData, commentId: Long) {
        // Empty
    }
}
