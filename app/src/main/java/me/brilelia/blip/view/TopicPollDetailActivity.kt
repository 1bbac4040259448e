/*
 * Shows one poll topic and lets the user vote, vote again, like, pin it, read and act on a short
 * comment digest with expandable replies, and browse a grid of recommended items, with translation
 * for the poll text, comments and recommended items. onData reads the TopicPoll from the intent
 * extra "data" and binds the three adapters to lists this activity owns. start() then asks the
 * presenter for the topic, share URL, comments and recommended items, and the View callbacks
 * (topicNext, commentsNext, hotContentsNext and the rest) change those lists and `data` in place
 * before notifying the adapters. commentList/commentIdList and
 * hotContentData.contentList/hotContentIdList are kept as index-aligned pairs, so every insert or
 * removal touches both. EventBus subscribers keep this screen in step with other screens, and most
 * user actions first pass through onActionCheck, which prompts for login, following or
 * registration when the action is not allowed.
 */
package me.brilelia.blip.view

import me.brilelia.blip.util.constants.ActionConstants
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment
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
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Random
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.adapter.TopicPollDetailAdapter
import me.brilelia.blip.databinding.ActivityTopicPollDetailBinding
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
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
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
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicObject
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollAndResult
import me.brilelia.blip.model.TopicPollReq
import me.brilelia.blip.model.TopicPollResultData
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.TopicPollDetailPresenter
import me.brilelia.blip.presenter.contract.TopicPollDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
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
import me.brilelia.blip.util.getTopicPollParsing
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isInVisibleAnimation
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.onInduce
import me.brilelia.blip.util.onReview
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_EXIT_TopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetailForPoll
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetailForPoll_Closed
import me.brilelia.blip.util.setFirebaseAnalyticsByRecommendedContentPressed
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
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment.LinkType
import me.brilelia.blip.view.custom.recylcerview.decoration.GridHotContentDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Besides the presenter contract, the activity implements the click callbacks of its adapters and
 * of every dialog it opens. Each dialog gets `this` as its listener, so a button pressed in a
 * dialog comes back here as one of the override methods below.
 */
class TopicPollDetailActivity : BaseActivityV2<ActivityTopicPollDetailBinding>(ActivityTopicPollDetailBinding::inflate), TopicPollDetailContract.View,
                                            ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
                                            ContentMoreReportDialogFragment.MoreClickListener, TopicPollDetailClickListener, CommentClickListener,
                                            CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
                                            CenterCommentDeleteDialogFragment.DeleteCommentClickListener, MarkArchiveClickListener,
                                            CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
                                            HotContentClickListener, InviteInduceDialogFragment.InviteInduceClickListener,
                                            CenterUserBlockDialogFragment.UserBlockClickListener,
                                            CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
                                            CenterFollowArtistDialogFragment.FollowArtistClickListener{
    /**
     * Set from data.topicId in onData. It is the key for every presenter request, and the EventBus
     * handlers compare it against event ids to decide whether an event concerns this screen.
     */
    private var topicId = 0L
    /**
     * True once the poll counts as finished, either from a past endDate, from result.isClosed, or
     * from the local end-time checks in onDataSet. While it is true, onConfirmVisible leaves the
     * buttons alone and modifyClick refuses to open the editor.
     */
    private var isResult = false
    /**
     * Becomes true in topicNext, so the page-view analytics in onDataSet wait for server data
     * instead of firing on the copy passed in the intent.
     */
    private var isFirstApi = false
    /**
     * Read from Hawk in onData. Together with isLogin and isSocialLogin it decides which branch
     * onActionCheck takes.
     */
    private var isPreview = false
    /**
     * Taken from the intent extra "isHot" and passed on unchanged to every screen opened from
     * here.
     */
    private var isHot = false
    private var isLogin = false
    /**
     * Holds the message from the vote response until the vote animation ends, when it is shown as
     * a toast.
     */
    private var voteMessage = ""
    /**
     * Stays empty until shareUrlNext supplies a URL. onShare shows an error toast instead of the
     * chooser while it is empty.
     */
    private var shareUrl = ""
    /**
     * Running comment total used for CommentCountEvent after local deletions. commentsNext resets
     * it from data.commentCount, and confirmDeleteClick lowers it.
     */
    private var commentCount = 0
    /**
     * Number of digest comments whose replies are still being fetched during a batched reload.
     * commentsChildrenNext counts it down and refreshes the whole list when it reaches zero.
     */
    private var commentMoreCount = 0
    /**
     * Set just before a full comments reload. While it is true, reply responses are batched into
     * one full notify instead of one item change each.
     */
    private var isCommentMoreApiCall = false
    /**
     * Starts from the stored "unitId" and is replaced by data.unitId when that is positive. It
     * scopes every request, deep link and event match.
     */
    private var unitId = 0
    /**
     * Set once the poll title and options have been translated. Switching back to the translation
     * then needs no new request.
     */
    private var isTranslateSuccess = false
    /**
     * Same caching flag for the recommended items' translations.
     */
    private var isTranslateHotSuccess = false

    /**
     * Sent as contentSubType and compared against event dataType. It equals the value the topic
     * branches elsewhere in this class treat as a TopicPoll.
     */
    private var dataType = 20

    private var isSocialLogin = false
    /**
     * Guards the page-view analytics in onDataSet so they are sent once per activity, even though
     * onDataSet runs after every reload.
     */
    private var isFirebaseEventSend = false

    /**
     * Last NestedScrollView offset, saved so onConfirmVisible can be called from places that are
     * not scroll callbacks.
     */
    private var scrollY = 0
    /**
     * Epoch seconds at the last onResume; 0 means no visible period is being timed.
     */
    private var stayTimeResume = 0L
    private var stayTimePause = 0L
    /**
     * Total visible seconds, built up by stayTimeAdd and reported as residenceTime in the exit
     * analytics.
     */
    private var stayTimeSec = 0L

    /**
     * Kept as a field so onDestroy can remove a likeRunnable that is still pending.
     */
    private val likeHandler = Handler(Looper.getMainLooper())

    /**
     * Once the user has tapped like, the hint chain started by likeRunnable skips the like
     * animation and begins at the comment animation.
     */
    private var isFirstLikeClick = false
    /**
     * Once the user has tapped the pin, the comment animation's end listener no longer starts the
     * pin hint animation.
     */
    private var isFirstMarkClick = false

    //<editor-fold defaultstate="collapsed" desc="References">
    private lateinit var presenter: TopicPollDetailPresenter
    /**
     * The signed-in user's stored profile. Its userId is compared with author ids to choose
     * between modify and report dialogs, and it keys the stored block start time.
     */
    private lateinit var profile: Profile
    /**
     * The same instance is given to TopicPollDetailAdapter, so flipping isTranslate switches the
     * title here and the option rows there together.
     */
    private lateinit var contentTranslate: ContentTranslate
    /**
     * Shared with HotContentAdapter in the same way, for the recommended grid.
     */
    private lateinit var contentTranslateHot: ContentTranslate
    /**
     * The poll being shown. topicNext replaces it with the server copy, and because it is lateinit
     * onDestroy checks isInitialized before using it.
     */
    private lateinit var data: TopicPoll
    /**
     * This exact instance is the TopicPollDetailAdapter's list. It is only ever cleared and
     * refilled, never reassigned, so the adapter stays bound to it.
     */
    private lateinit var topicPollAndResultList: ArrayList<TopicPollAndResult>
    /**
     * Its contentList is the HotContentAdapter's list and is changed in place for the same reason.
     */
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentAdapter: HotContentAdapter
    /**
     * The last vote request: dataType plus the ids of the selected options.
     */
    private lateinit var req: TopicPollReq
    private lateinit var topicPollDetailAdapter: TopicPollDetailAdapter

    /**
     * Posted one second after topicNext to start a hint animation chain: like, then comment, then
     * pin, chained through the animator listeners set in onClick. When the topic is already liked
     * or the user has tapped like, the chain starts at the comment animation.
     */
    private val likeRunnable: Runnable = Runnable {
        if (data.myLikeState == 1 || isFirstLikeClick) binding.lavComment.playAnimation()
        else binding.lavLike.playAnimation()
    }

    /**
     * Any screen started through this launcher that returns RESULT_OK causes a digest reload.
     * isCommentMoreApiCall is set first so that the reply fetches commentsNext then starts are
     * batched into one refresh.
     */
    private val commentDetailActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK.toInt()) {
            // Reload the comments sorted by popularity
            isCommentMoreApiCall = true
            presenter.comments(unitId, topicId, "popularity")
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Listeners">
    private lateinit var onClickIvTranslate: View.OnClickListener
    private lateinit var onClickIvTranslateHot: View.OnClickListener
    private lateinit var onClickIvShare: View.OnClickListener
    private lateinit var onClickVProfile: View.OnClickListener

    /**
     * Registered only while sharing (see onShare). Its action string must stay identical to the
     * one in the PendingIntent built there.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1023")
    /**
     * Created in init, registered in onShare and unregistered before each new registration and in
     * onDestroy.
     */
    lateinit var shareReceiver: BroadcastReceiver

    private lateinit var onClickIvMore: View.OnClickListener
    private lateinit var onClickTvWrite: View.OnClickListener
    private lateinit var onClickClCommentMore: View.OnClickListener
    private lateinit var onClickVLike: View.OnClickListener
    private lateinit var onClickVMark: View.OnClickListener
    private lateinit var onClickTvConfirm: View.OnClickListener
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentAdapter: CommentAdapter
    /**
     * Evaluated once during construction from dataType: 20 + 180 = 200. dataType is never
     * reassigned in this class, so contentType stays 200, the same value used to tag topic entries
     * in the recommended list.
     */
    private var contentType: Int = dataType + 180
    /**
     * Parallel to commentList: index i holds commentList[i].commentId. Lookups use indexOf on this
     * list, so any removal has to remove the same index from both lists.
     */
    private lateinit var commentIdList: ArrayList<Long>
    /**
     * Parallel to hotContentData.contentList. It is filled by setHotContentsParsing and searched
     * by getArchiveIndex, whose result is used directly as an index into contentList.
     */
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    /**
     * Artist id and name for the current unitId, used only as analytics arguments when a
     * recommended item is opened.
     */
    private lateinit var artistNameAndIdData: ArtistNameAndIdData
    //</editor-fold>

    companion object {
        /**
         * Namespace sent with the poll title and options translation request.
         */
        private const val CONTENT_NAMESPACE = 200
        private const val CONTENT_NAMESPACE_COMMENT = 201
    }
    //</editor-fold>

    init {
        // The listeners are built during construction but only touch binding, data and the
        // adapters when clicked. By then onData has set those lateinit fields, and onClick has
        // attached the listeners.
        onClickIvTranslate = View.OnClickListener {
            // The purpose is logged before the state flips: "original" when the translation is
            // showing and the tap will revert to the original text.
            setFirebaseAnalyticsByTranslateButtonPressed(topicId, 0, if (contentTranslate.isTranslate) "original" else "translate", "topicDetail")

            // There are three cases. A translation on screen is switched off. A translation
            // already received is switched back on without a request. Otherwise a translation is
            // requested.
            if (contentTranslate.isTranslate) {
                contentTranslate.isTranslate = false
                onDataSet()
                topicPollDetailAdapter.notifyDataSetChanged()
                binding.ivTranslate.isSelected = contentTranslate.isTranslate
            } else if (isTranslateSuccess) {
                contentTranslate.isTranslate = true
                onDataSet()
                topicPollDetailAdapter.notifyDataSetChanged()
                binding.ivTranslate.isSelected = contentTranslate.isTranslate
            } else {
                // The target language comes from the stored "translateLangCode", with "en" when
                // nothing is stored.
                val translateLangCode = Hawk.get("translateLangCode", "en")

                // Texts are sent in a fixed order: the poll title first, then each option title
                // that is not empty, in list order. contentTranslateDetailNext relies on this
                // order to map results back. For option titles ["Red", "", "Blue"] the request
                // holds [title, "Red", "Blue"].
                val translationDetailReq = TranslationDetailReq(translateLangCode, topicId, ArrayList())
                translationDetailReq.texts.add(data.title)
                for(version: TopicPollAndResult in topicPollAndResultList) {
                    val title = version.title ?: ""
                    if (title.isNotEmpty()) {
                        translationDetailReq.texts.add(title)
                    }
                }
                if (translationDetailReq.texts.isNotEmpty())  {
                    presenter.contentTranslateDetail(CONTENT_NAMESPACE, translationDetailReq)
                }
            }
        }

        // Follows the same three cases as the poll translation listener, but for the recommended
        // items. Only the shared flag changes, and the adapter picks the text when rebinding.
        onClickIvTranslateHot = View.OnClickListener {

            // Logged with contentId 0 because the request covers several recommended items rather
            // than one content.
            setFirebaseAnalyticsByTranslateButtonPressed(0, 0, if (contentTranslateHot.isTranslate) "original" else "translate", "hotContents")

            if (contentTranslateHot.isTranslate) {
                contentTranslateHot.isTranslate = false
                hotContentAdapter.notifyDataSetChanged()
                binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate
            } else if (isTranslateHotSuccess) {
                contentTranslateHot.isTranslate = true
                hotContentAdapter.notifyDataSetChanged()
                binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate
            } else {

                // Recommended entries are split by their ArchiveData type into four buckets.
                // Entries of any other type are left out of the request.
                val arrayListCollections: ArrayList<CollectionsData> = ArrayList()
                val arrayListTopics: ArrayList<TopicsData> = ArrayList()
                val arrayListRadars: ArrayList<RadarsData> = ArrayList()
                val arrayListFanLogs: ArrayList<FanLogData> = ArrayList()
                for(data in hotContentData.contentList) {
                    when(data.type) {
                        100 -> {
                            arrayListCollections.add(data.item as CollectionsData)
                        }
                        200 -> {
                            arrayListTopics.add(data.item as TopicsData)
                        }
                        300 -> {
                            arrayListRadars.add(data.item as RadarsData)
                        }
                        700 -> {
                            arrayListFanLogs.add(data.item as FanLogData)
                        }
                    }
                }

                // One TranslationCommon is built per bucket that has items, tagged with the same
                // type number. contentTranslateCommonNext switches on that tag to find where each
                // returned text belongs.
                val arrayListTranslationCommon: ArrayList<TranslationCommon> = ArrayList()
                if (arrayListCollections.size > 0) {

                    val translateLangCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(translateLangCode, ArrayList())
                    for (collectionsData: CollectionsData in arrayListCollections) {
                        // Each collection title is keyed by collectionId, the id getArchiveIndex
                        // later searches under "collection".
                        translationReq.texts.add(TranslationText(collectionsData.collectionId, collectionsData.title))
                    }
                    arrayListTranslationCommon.add(TranslationCommon(100, translationReq))
                }

                if (arrayListTopics.size > 0) {
                    val translateLangCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(translateLangCode, ArrayList())
                    for (topicsData: TopicsData in arrayListTopics) {
                        // This local topicId hides the activity's field inside the loop. A topic
                        // of any type other than 10, 20 or 21 is sent with id 0 and an empty
                        // title.
                        var topicId = 0L
                        var title = ""
                        when(topicsData.type) {
                            20 -> {
                                val topicPoll: TopicPoll = topicsData.item as TopicPoll
                                topicId = topicPoll.topicId
                                title = topicPoll.title
                            }
                            10 -> {
                                val topicAOrB: TopicAOrB = topicsData.item as TopicAOrB
                                topicId = topicAOrB.topicId
                                title = topicAOrB.title
                            }
                            21 -> {
                                val topicTalk: TopicTalk = topicsData.item as TopicTalk
                                topicId = topicTalk.topicId
                                title = topicTalk.title
                            }
                        }
                        translationReq.texts.add(TranslationText(topicId, title))
                    }
                    arrayListTranslationCommon.add(TranslationCommon(200, translationReq))
                }

                if (arrayListRadars.size > 0) {
                    val translateLangCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(translateLangCode, ArrayList())
                    for (radarsData: RadarsData in arrayListRadars) {
                        // Each radar sends its title, or its content when the title is empty, and
                        // radars with both empty are skipped. contentTranslateCommonNext repeats
                        // the same title-empty test to decide which field receives the returned
                        // text.
                        val title = radarsData.title
                        val content = radarsData.content
                        if (title.isNotEmpty()) {
                            translationReq.texts.add(TranslationText(radarsData.contentId, title))
                        } else if (content.isNotEmpty()) {
                            translationReq.texts.add(TranslationText(radarsData.contentId, content))
                        }
                    }
                    arrayListTranslationCommon.add(TranslationCommon(300, translationReq))
                }

                if (arrayListFanLogs.size > 0) {
                    val translateLangCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(translateLangCode, ArrayList())
                    // Fan logs with null or empty contents are skipped. If none are left, the
                    // group is dropped, unlike the collection and topic groups.
                    for (fanLogData: FanLogData in arrayListFanLogs) {
                        val contents = fanLogData.contents ?: ""
                        if (contents.isNotEmpty()) {
                            translationReq.texts.add(TranslationText(fanLogData.id, contents))
                        }
                    }
                    if (translationReq.texts.isNotEmpty())  {
                        arrayListTranslationCommon.add(TranslationCommon(700, translationReq))
                    }
                }

                // No request is made when no bucket produced a group, which covers an empty
                // recommended list.
                if (arrayListTranslationCommon.size > 0) {
                    presenter.contentTranslateCommon(arrayListTranslationCommon)
                }
            }
        }

        onClickIvShare = View.OnClickListener {
            onShare()
        }

        onClickVProfile = View.OnClickListener {
            data.author?.let { profileItemClick(it) }
        }

        // Receives the app the user picked in the share chooser. API 33+ reads
        // EXTRA_CHOSEN_COMPONENT with the typed getter and older versions cast the untyped result.
        // The package name is logged to share analytics with source "os". A null component does
        // nothing.
        shareReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val extra: ComponentName?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extra = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
                } else {
                    @Suppress("DEPRECATION") extra = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
                }

                extra?.let {
                    Dlog.e("packageName: ${it.packageName}")
                    setFirebaseAnalyticsByShare(contentType, dataType, -1, topicId, "os", it.packageName, unitId = unitId)
                }
            }
        }

        // A topic without an author gets no menu. The author sees the modify/delete dialog, and
        // anyone else sees the report dialog, which is built with the author's profile.
        onClickIvMore = View.OnClickListener {
            val author = data.author
            if (author != null) {
                if (author.userId == profile.userId) {
                    val contentMoreModifyDialogFragment = ContentMoreModifyDialogFragment.newInstance(true, this)
                    contentMoreModifyDialogFragment.show(supportFragmentManager, "content_detail_more_modify")
                } else {
                    val contentMoreReportDialogFragment = ContentMoreReportDialogFragment.newInstance(author, this)
                    contentMoreReportDialogFragment.show(supportFragmentManager, "content_detail_more_report")
                }
            }
        }

        // "focus" and "write" are passed as the mode extra to CommentDetailActivity. The same
        // screen opens either way, and only the mode value differs.
        onClickTvWrite = View.OnClickListener {
            startComment("focus")
        }

        onClickClCommentMore = View.OnClickListener {
            startComment("write")
        }

        // When onActionCheck is not ACTION_OK it has already shown its own prompt, so the tap
        // simply ends here.
        onClickVLike = View.OnClickListener {
            if (onActionCheck() == ActionConstants.ACTION_OK) {
                onLike()
            }
        }

        onClickVMark = View.OnClickListener {
            if (onActionCheck() == ActionConstants.ACTION_OK) {
                onMark()
            }
        }

        // The button's current label decides the action. The vote label submits the selection, and
        // the revote label resets the options for a new choice. The closed-poll label matches
        // neither, so a tap then does nothing.
        onClickTvConfirm = View.OnClickListener {
            if (onActionCheck() == ActionConstants.ACTION_OK) {
                val text = binding.tvConfirm.text.toString()
                if (text == getString(R.string.str_topic_vote)) {
                    val id: ArrayList<Int> = ArrayList()
                    for (topicPollAndResult in topicPollAndResultList) {
                        if (topicPollAndResult.isSelected) {
                            id.add(topicPollAndResult.id)
                        }
                    }
                    // Submitting with no option selected only shows a toast; no request is sent.
                    if (id.size == 0) {
                        onToastCustom(getString(R.string.str_quiz_schedule_choice_message))
                    } else {
                        // Both the inline and floating buttons stop taking taps until answersNext,
                        // error, crash or delay makes them clickable again, so one selection is
                        // not submitted twice.
                        binding.tvConfirm.isClickable = false
                        binding.tvConfirmFab.isClickable = false
                        req = TopicPollReq(dataType, id)
                        presenter.answers(unitId, topicId, req)

                        setFirebaseAnalyticsByVoteTopic(dataType, topicId, unitId = unitId)
                    }
                } else if (text == getString(R.string.str_topic_vote_re)) {
                    // Revoting is local only. The labels go back to vote, every option is
                    // unselected and the list is redrawn. The server sees nothing until the user
                    // submits again.
                    binding.tvConfirm.text = getString(R.string.str_topic_vote)
                    binding.tvConfirmFab.text = getString(R.string.str_topic_vote)
                    onConfirmVisible(scrollY)
                    for (topicPollAndResult in topicPollAndResultList) {
                        topicPollAndResult.apply {
                            isResult = false
                            isSelected = false
                        }
                    }
                    topicPollDetailAdapter.notifyDataSetChanged()

                    setFirebaseAnalyticsByTopicVoteAgainButtonPressed(dataType, topicId, unitId = unitId)
                }
            }
        }
    }

    /**
     * Teardown order matters. Leaving the bus and clearing the presenter's disposables stops
     * callbacks from reaching a dying screen, and the pending hint runnable is removed.
     * Unregistering a receiver that was never registered throws, which is silently ignored here.
     * Stay time is closed off before the exit analytics reads stayTimeSec.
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
        stayTimeAdd()
        // onData may have finished the activity without ever setting data, so the exit event is
        // sent only when data exists.
        if (::data.isInitialized) onResultCheckEvent()
        super.onDestroy()
    }

    /**
     * The closed flag here looks only at endDate: "0" when it has passed, otherwise "X".
     * result.isClosed is not consulted, so a poll closed early with a future endDate reports "X".
     */
    private fun onResultCheckEvent() {
        setFirebaseAnalyticsByPAGE_EXIT_TopicDetail(
            contentId = topicId,
            contentSubType = dataType,
            isTopicClosed = if (data.endDate != null && data.endDate!!.compareTo(Date()) < 0) "0" else "X",
            residenceTime = stayTimeSec,
            unitId = unitId
        )
    }

    override fun onPause() {
        super.onPause()

        stayTimeAdd()
    }

    /**
     * Adds the seconds since the last onResume. For example, resume at 1000 and pause at 1045 adds
     * 45. stayTimeResume is then zeroed, so the onDestroy call that follows onPause adds nothing
     * more. A pause within the same second adds nothing.
     */
    private fun stayTimeAdd() {
        stayTimePause = System.currentTimeMillis() / 1000
        if (stayTimeResume > 0 && stayTimePause > stayTimeResume) stayTimeSec += stayTimePause - stayTimeResume
        stayTimeResume = 0L
    }

    /**
     * Starts timing a visible period, and shows the invite dialog whenever onInduce() returns true
     * on resume.
     */
    override fun onResume() {
        super.onResume()

        stayTimeResume = System.currentTimeMillis() / 1000
        if (onInduce()) {
            val fragment = InviteInduceDialogFragment.newInstance(this)
            fragment.show(supportFragmentManager, "invite_induce")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscriber is registered before start(), so events posted during the first requests
        // are delivered to this screen.
        EventBus.getDefault().register(this)
        start()
    }

    /**
     * onData has to run first because onClick's listeners and every presenter request read
     * topicId, unitId and the adapters it sets up. The presenter is created only after that. The
     * four requests are independent of one another.
     */
    override fun start() {
        onData()
        onClick()

        presenter = TopicPollDetailPresenter(this)
        presenter.view = this

        presenter.topic(unitId, topicId)
        presenter.shareUrl(unitId, contentType, topicId)

        // Set before the comments request so the reply fetches started from commentsNext are
        // gathered into one refresh.
        isCommentMoreApiCall = true
        presenter.comments(unitId, topicId, "popularity")

        presenter.hotContents(unitId)

        // A quest passed in the intent shows its completion popup once, then the extra is removed
        // so the same intent does not show it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("completeQuest", Quest::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("completeQuest") as? Quest
        }?.let {
            questCompletePopup(it)
            intent.removeExtra("completeQuest")
        }

        setObserve()
    }

    /**
     * Quest popups reported by the presenter are observed with this activity as lifecycle owner,
     * so they are delivered only while the screen is active.
     */
    private fun setObserve() {
        presenter.completeQuestPopup.observe(this) {
            questCompletePopup(it)
        }
    }

    /**
     * The extra "data" must hold a TopicPoll. A missing or non-TopicObject extra ends at the `?:
     * finish()` below, and a TopicObject of another kind fails the cast. Everything else in this
     * method runs only when data was read.
     */
    fun onData() {
        unitId = Hawk.get("unitId", 0)
        profile = hawkProfile()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "data",
                TopicObject::class.java
            )
        } else {
            intent.getParcelableExtra<Parcelable>("data") as? TopicObject
        }?.let {
            data = it as TopicPoll
            Dlog.e("data: $data")
            // A positive unitId on the topic wins over the stored one. For example, a stored 3 and
            // a topic unitId of 7 give 7, while a topic unitId of 0 keeps 3.
            unitId = if (data.unitId > 0) data.unitId else unitId
            artistNameAndIdData = unitId.getFirebaseData()

            topicId = data.topicId

            isSocialLogin = Hawk.get("isSocialLogin", false)
            isPreview = Hawk.get("isPreview", false)
            isLogin = Hawk.get("isLogin", false)
            isHot = intent.getBooleanExtra("isHot", false)

            contentTranslate = ContentTranslate()
            // The parsed option list becomes the adapter's list. Later updates change this same
            // instance (see onDataSet) so the adapter never needs a new list.
            topicPollAndResultList = data.getTopicPollParsing()
            topicPollDetailAdapter = TopicPollDetailAdapter()
            topicPollDetailAdapter.list = topicPollAndResultList
            topicPollDetailAdapter.holderContentTranslate = contentTranslate
            topicPollDetailAdapter.listener = this
            binding.rvOption.apply {
                adapter = topicPollDetailAdapter

                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Change animations are turned off, so notifyItemChanged on an option row redraws
                // it in place without a cross-fade.
                val animator = itemAnimator as SimpleItemAnimator
                animator.supportsChangeAnimations = false
            }

            // tvConfirm.y is only meaningful after layout, and onConfirmVisible skips while it is
            // 0. Rechecking on every global layout keeps the choice between the inline and
            // floating buttons correct as content changes size.
            binding.tvConfirm.viewTreeObserver.addOnGlobalLayoutListener {
                onConfirmVisible(scrollY)
            }

            // The first bind uses the data passed in the intent. topicNext binds again when the
            // server copy arrives.
            onDataSet()

            commentList = ArrayList()
            commentIdList = ArrayList()
            commentAdapter = CommentAdapter()
            // Tells the comment adapter whether this topic carries the first-write flag. The same
            // flag controls firstLay below.
            commentAdapter.isFirstWrite = data.isFirst == true
            commentAdapter.where = 201
            commentAdapter.list = commentList
            commentAdapter.holderProfile = profile
            commentAdapter.holderUnitId = unitId
            commentAdapter.listener = this
            binding.rvComment.apply {
                adapter = commentAdapter

                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                setItemAnimator(null)
            }

            binding.cmtv.setListener(this)

            // Each scroll shows the header divider once the view has left the top, saves the
            // offset in scrollY and re-decides which confirm button to show. Exceptions are
            // logged, not rethrown.
            binding.nsv.viewTreeObserver.addOnScrollChangedListener {
                try {
                    binding.vHeaderLine.visibility =
                        if (binding.nsv.scrollY > 0) View.VISIBLE else View.INVISIBLE

                    scrollY = binding.nsv.scrollY
                    onConfirmVisible(binding.nsv.scrollY)

                } catch (e: java.lang.Exception) {
                    Dlog.e("e: $e")
                }
            }

            // Starts as an empty recommended list with the localized section title.
            // hotContentsNext fills it later.
            hotContentData = HotContentData(
                contentList = ArrayList<ArchiveData>(),
                page = 0,
                isFinished = 0,
                title = getString(R.string.str_schedule_hot_content_1)
            )
            hotContentIdList = ArrayList()
            binding.tvHotTitle.text = hotContentData.title
            contentTranslateHot = ContentTranslate()
            hotContentAdapter = HotContentAdapter()
            hotContentAdapter.list = hotContentData.contentList
            hotContentAdapter.holderContentTranslate = contentTranslateHot
            hotContentAdapter.listener = this
            binding.rvMain.apply {
                adapter = hotContentAdapter

                layoutManager = GridLayoutManager(context, 2)
                val animator = itemAnimator as SimpleItemAnimator
                animator.supportsChangeAnimations = false

                // Grid spacing is 10dp, converted to pixels for this screen's density.
                addItemDecoration(
                    GridHotContentDecoration(
                        dp2px(10f, context)
                            .toInt()
                    )
                )
            }
            // With "isCommentMove" the comment screen opens at once in write mode, through the
            // launcher, so its result still reloads the digest.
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

            binding.firstLay.visibility =
                if (data.isFirst == true) View.VISIBLE else View.GONE
        } ?: finish()
    }
    //endregion

    //region Common Method
    // Shows the inline confirm button once it is scrolled into view, otherwise the floating one
    private fun onConfirmVisible(scrollY: Int) {
        // Compares how far the inline button's top is below the visible bottom with a 62dp band.
        // For example, vHeight 2000px, 62dp = 186px, tvConfirm.y 2500 and scrollY 800 give 1814 −
        // 1700 = 114 > 0, so the inline button shows. At scrollY 600 the result is −86, so the
        // floating button shows. A closed poll or an unmeasured layout changes nothing, and errors
        // go to setFirebaseLog.
        try {
            if (!isResult) {
                val fabMoveH = 62f.dp2px(this)
                val viewHeight: Int = binding.vHeight.height
                val confirmY: Float = binding.tvConfirm.y
                if (confirmY > 0) {
                    val moveDp: Float = viewHeight - fabMoveH
                    val moveScrollY = moveDp - (confirmY - scrollY)
                    if (moveScrollY > 0) {
                        binding.tvConfirm.visibility = View.VISIBLE
                        binding.tvConfirmFab.visibility = View.INVISIBLE
                    } else {
                        binding.tvConfirm.visibility = View.INVISIBLE
                        binding.tvConfirmFab.visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            setFirebaseLog(e)
        }
    }
    //endregion

    //region Content Method
    private fun onDataSet() {
        // An author the user has blocked gets a toast and the screen finishes.
        if (data.author?.isBlocked == true) {
            onToastCustom(this.getString(R.string.str_user_block_content_detail_toast))
            this.finish()
        }

        binding.ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
        binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
        binding.tvName.setTextEmptyCheck(data.author?.nicknameLtr, "", true)
        binding.ivOfficial.visibility = if (data.author?.isOfficial == true) View.VISIBLE else View.GONE
        // A missing result or respondent total shows as 0.
        binding.tvCount.text = (data.result?.totalRespondents?.toLong() ?: 0L).getNumberComma()
        binding.tvDate.text = data.regDate.getContentDateConvert(this)
        // Shows titleTranslate or title depending on contentTranslate.isTranslate, the flag the
        // translate button flips.
        binding.tvTitle.text = getTranslateText(contentTranslate.isTranslate, data.titleTranslate, data.title)
        binding.tvMultiple.visibility = if (data.allowsMultipleSelection) View.VISIBLE else View.INVISIBLE
        // Selected confirm buttons mean an option is chosen. They are cleared on every rebind, and
        // optionItemClick sets them again.
        binding.tvConfirm.isSelected = false
        binding.tvConfirmFab.isSelected = false

        onConfirmVisible(scrollY)

        // 투표 결과 보기
        isResult = false

        // 투표 결과 보기 (endDate 경과)
        data.endDate?.let {
            if (it < Date()) isResult = true
        }

        // 투표 결과 보기 (종료 여부)
        data.result?.isClosed?.let {
            // When the server sends isClosed, it replaces the endDate verdict either way. An
            // endDate in the past with isClosed = false leaves isResult false, so the time checks
            // below decide instead.
            isResult = it
        }

        // In a finished poll both confirm buttons are removed and given the timeout label. Because
        // isResult is now true, the onConfirmVisible call that follows changes nothing.
        if (isResult) {
            binding.ivTimer.visibility = View.GONE
            binding.tvTimer.text = this.getString(R.string.str_topic_vote_close)
            binding.tvCountTmp.text = this.getString(R.string.str_topic_join_end) + " · "

            binding.tvConfirm.visibility = View.GONE
            binding.tvConfirm.text = this.getString(R.string.str_common_timeout)
            binding.tvConfirmFab.visibility = View.GONE
            binding.tvConfirmFab.text = this.getString(R.string.str_common_timeout)
            onConfirmVisible(scrollY)
        } else {
            // 투표하기, 다시 투표하기 확인
            if (data.result != null && data.result?.mySelection != null) {
                binding.tvConfirm.visibility = View.VISIBLE
                binding.tvConfirm.isSelected = false
                binding.tvConfirm.text = this.getString(R.string.str_topic_vote_re)
                binding.tvConfirmFab.visibility = View.VISIBLE
                binding.tvConfirmFab.isSelected = false
                binding.tvConfirmFab.text = this.getString(R.string.str_topic_vote_re)
                onConfirmVisible(scrollY)
            }

            // 투표 참여시간 확인
            val eCal = Calendar.getInstance()
            data.endDate?.let {
                eCal.time = it
                // 투표 종료 날짜 표시
                binding.ivTimer.visibility = View.VISIBLE
                // The timer text is built from the end date relative to now.
                binding.tvTimer.text = eCal.getTopicEndDate2String(Calendar.getInstance())
                // 4시간 이내
                val hour = eCal.getDateDiffHour(Calendar.getInstance())
                // When getDateDiffHour gives 0 to 3, the poll is shown as still open without
                // checking days. For example, 2 shows the join label.
                if (hour in 0..3) {
                    binding.tvCountTmp.text = this.getString(R.string.str_topic_join) + " · "
                } else {
                    val day = eCal.getDateDiffDay(Calendar.getInstance())
                    // 종료일이 오늘이면 참여 시간까지 비교
                    if (day > 0) {
                        binding.tvCountTmp.text = this.getString(R.string.str_topic_join) + " · "
                    } else if (day == 0) {
                        // eCal is set back to endDate right before the exact comparison, so
                        // compareTo measures the end instant itself against now.
                        eCal.time = it
                        val endComparison = eCal.compareTo(Calendar.getInstance())
                        // 참여시간이 이후(+)
                        if (endComparison == 1) {
                            binding.tvCountTmp.text = this.getString(R.string.str_topic_join) + " · "
                        } else {
                            binding.ivTimer.visibility = View.GONE
                            binding.tvTimer.text = this.getString(R.string.str_topic_vote_close)
                            binding.tvCountTmp.text = this.getString(R.string.str_topic_join_end) + " · "
                            // Closing the poll here also sends the page analytics below as closed
                            // and makes modifyClick show its warning.
                            isResult = true
                        }
                    } else {
                        binding.ivTimer.visibility = View.GONE
                        binding.tvTimer.text = this.getString(R.string.str_topic_vote_close)
                        binding.tvCountTmp.text = this.getString(R.string.str_topic_join_end) + " · "
                        isResult = true
                    }
                }
            }
        }


        // 내 좋아요 표시
        binding.ivLike.isSelected = data.myLikeState == 1
        binding.ivLike.visibility = if (data.myLikeState == 1) View.VISIBLE else View.INVISIBLE
        binding.lavLike.visibility = if (data.myLikeState == 1) View.INVISIBLE else View.VISIBLE
        binding.tvLikeCount.text = data.likeCount.toLong().getNumberComma()
        binding.tvCommentCount.text = data.commentCount.toLong().getNumberComma()
        binding.tvTotal.text =
            resources.getQuantityString(R.plurals.str_comment_reply_total, data.commentCount, data.commentCount)

        // 내 보관 표시
        binding.ivMark.isSelected = data.myPinState == 1
        // The pin toggles between the static icon and the Lottie view using the same rule, based
        // on myPinState.
        binding.ivMark.visibility = if (data.myPinState == 1) View.VISIBLE else View.INVISIBLE
        binding.lavMark.visibility = if (data.myPinState == 1) View.INVISIBLE else View.VISIBLE

        // List data 비교
        val tmpList = data.getTopicPollParsing()
        // The options are parsed again and the shared list is replaced only when it lacks some
        // parsed entry. containsAll relies on TopicPollAndResult.equals, so when every parsed
        // entry is already present the current rows, with their selection, stay.
        if (!topicPollAndResultList.containsAll(tmpList)) {
            topicPollAndResultList.clear()
            topicPollAndResultList.addAll(tmpList)
            topicPollDetailAdapter.notifyDataSetChanged()
        }

        // Sent once, after the server data has arrived, with "0" for a finished poll and "X" for
        // an open one, plus a second poll event that is either the closed or the open variant.
        // "where" comes from the intent and defaults to empty.
        if (!isFirebaseEventSend && isFirstApi) {
            // [ FirebaseAnalytics START ]
            val where = intent.getStringExtra("where") ?: ""
            setFirebaseAnalyticsByPAGE_TopicDetail(
                dataType,
                topicId,
                if (isResult) "0" else "X",
                where = where,
                unitId = unitId
            )
            if (isResult) setFirebaseAnalyticsByPAGE_TopicDetailForPoll_Closed(topicId, unitId)
            else setFirebaseAnalyticsByPAGE_TopicDetailForPoll(topicId, unitId)
            // [ FirebaseAnalytics END ]
            isFirebaseEventSend = true
        }
    }
    //endregion

    private fun onClick() {
        // Every tappable view gets its listener here. The translate and confirm controls use
        // setOnBlockShortClick and the rest use setOnBlockClick.
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivTranslate.setOnBlockShortClick(onClickIvTranslate)
        binding.vTranslateHot.setOnBlockShortClick(onClickIvTranslateHot)
        binding.ivShare.setOnBlockClick(onClickIvShare)
        binding.ivMore.setOnBlockClick(onClickIvMore)
        binding.vProfile.setOnBlockClick(onClickVProfile)
        binding.tvName.setOnBlockClick(onClickVProfile)
        binding.tvWrite.setOnBlockClick(onClickTvWrite)

        //comment
        binding.clCommentMore.setOnBlockClick(onClickClCommentMore)

        binding.vLike.setOnBlockClick(onClickVLike)
        // The comment icon opens the comment screen in write mode, the same as the "more comments"
        // row.
        binding.vComment.setOnBlockClick(onClickClCommentMore)
        binding.vMark.setOnBlockClick(onClickVMark)

        //confirm
        binding.tvConfirm.setOnBlockShortClick(onClickTvConfirm)
        binding.tvConfirmFab.setOnBlockShortClick(onClickTvConfirm)

        // Part of the hint chain: when the like animation ends, the comment animation starts.
        binding.lavLike.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.lavComment.playAnimation()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // When the comment animation ends, the pin animation follows only while the topic is
        // unpinned and the pin has not been tapped.
        binding.lavComment.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (data.myPinState != 1 && !isFirstMarkClick) {
                    binding.lavMark.playAnimation()
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // The center like burst is visible only while it plays.
        binding.lavLikeCenter.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.lavLikeCenter.isVisible = true
            }
            override fun onAnimationEnd(animation: Animator) {
                binding.lavLikeCenter.isVisible = false
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        //vote
        binding.lavVote.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.clVoteLottie.isVisible = true
            }
            override fun onAnimationEnd(animation: Animator) {
                isInVisibleAnimation(binding.clVoteLottie, 1000L)
                onToastCustom(voteMessage)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Shares the topic link as plain text through the system chooser.
     */
    private fun onShare() {
        if (shareUrl.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, shareUrl)
            // Request code 1023 and this action must match intentFilter so the chooser's pick
            // comes back to shareReceiver. API 31+ requires an explicit mutability flag, hence
            // FLAG_MUTABLE there, so the chooser can add the picked app.
            val broadcast = PendingIntent.getBroadcast(
                this, 1023, Intent("com.my.app.CHOOSER_ACTION1023").setPackage(packageName),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
            startActivity(Intent.createChooser(intent, "Blip", broadcast.intentSender))
            // The receiver is unregistered before it is registered again, so repeated shares do
            // not register it twice. It stays registered until the next share or onDestroy, and
            // RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
            runCatching { unregisterReceiver(shareReceiver) }
            ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    /**
     * Official authors open the notice screen. Other authors open their fan log with the unit and
     * origin in a bundle, unless the user has blocked them, which shows a toast.
     */
    private fun profileItemClick(author: Profile) {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            if (author.isOfficial == true) {
                startActivity(Intent(this, NoticeActivity::class.java))
            } else if (author.isBlocked != true) {
                val intent = Intent(this, FanLogContainActivity::class.java)
                intent.putExtra(
                    "data",
                    bundleOf("userProfile" to author, "where" to "topicDetail", "unitId" to unitId, "isHot" to isHot)
                )
                startActivity(intent)
            } else {
                onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            }
        }
    }

    /**
     * The like is applied on screen before any reply. The icon flips and likeCount moves by one,
     * so 10 becomes 11 on like and 9 on unlike. The matching request follows, and contentLikeNext
     * later writes the server values over these.
     */
    private fun onLike() {
        binding.ivLike.isSelected = !binding.ivLike.isSelected
        val selected = if (binding.ivLike.isSelected) 1 else 0
        data.myLikeState = selected
        data.likeCount = if (selected != 0) data.likeCount + 1 else data.likeCount - 1
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
        if (data.myLikeState == 1) {
            presenter.contentLike(unitId, data.topicId)
            setFirebaseAnalyticsByLike(contentType, dataType, -1, data.topicId, -1L, "like", "detail", unitId = unitId)
        } else {
            presenter.contentLikeCancel(unitId, data.topicId)
            setFirebaseAnalyticsByLike(contentType, dataType, -1, data.topicId, -1L, "unlike", "detail", unitId = unitId)
        }
        isFirstLikeClick = true
        // If the like hint is still playing, it is cancelled and the chain jumps to the comment
        // animation.
        if (binding.lavLike.isAnimating) {
            binding.lavLike.cancelAnimation()
            binding.lavComment.playAnimation()
        }
        binding.ivLike.visibility = if (selected != 0) View.VISIBLE else View.INVISIBLE
        binding.lavLike.visibility = if (selected != 0) View.INVISIBLE else View.VISIBLE
        if (selected != 0) {
            binding.lavLikeCenter.playAnimation()
        }
    }

    private fun onContentLikeFirst() {
        if (Hawk.get("isFirstContentLike", true)!!) {
            Hawk.put("isFirstContentLike", false)
            val fragment = ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            fragment.show(supportFragmentManager, "welcome")
        }
    }

    // 1: social login only, 2: not logged in or preview, 3: artist not joined, 4: action allowed
    private fun onActionCheck(isNextStep: Boolean = true): Int {
        var result = ActionConstants.ACTION_PREVIEW
        // A user who is neither previewing nor logged in, but has a social login, is sent to the
        // follow-artist dialog. Anyone else without a login gets the login dialog and
        // ACTION_PREVIEW.
        if (!isPreview && !isLogin) {
            if (isSocialLogin) {
                if (isNextStep) {
                    val fragment = CenterFollowArtistDialogFragment.newInstance(this)
                    fragment.show(supportFragmentManager, "follow_artist")
                }
                result = ActionConstants.ACTION_GO_FOLLOW
            } else if (isNextStep) {
                val fragment = CenterLoginOtherDialogFragment.newInstance(this)
                fragment.show(supportFragmentManager, "login_other_simple")
            }
        } else if (isPreview) {
            if (isNextStep) {
                val fragment = CenterLoginOtherDialogFragment.newInstance(this)
                fragment.show(supportFragmentManager, "login_other_simple")
            }
        } else if (!isMyArtist(unitId)) {
            if (isNextStep) {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "3")
                intent.putExtra("deepLinkUnitId", unitId)
                intent.putExtra(
                    "deepLinkUri",
                    getString(R.string.str_app_scheme) + "://home/topic?unitId=" + unitId + "&id=" + data.topicId
                )
                startActivity(intent)
            }
            result = ActionConstants.ACTION_NOT_FOLLOWER
        } else {
            result = ActionConstants.ACTION_OK
        }
        return result
    }

    /**
     * Pinning is also applied before any reply. The toggled icon sets myPinState, the mark or
     * unmark request is sent, and contentMarkNext applies the server state later.
     */
    private fun onMark() {
        binding.ivMark.isSelected = !binding.ivMark.isSelected
        data.myPinState = if (binding.ivMark.isSelected) 1 else 0
        if (data.myPinState == 1) {
            presenter.contentMark(unitId, data.topicId)
            setFirebaseAnalyticsByArchive(
                contentType,
                dataType,
                -1,
                data.topicId,
                "archive",
                "detail",
                unitId = unitId
            )
        } else {
            presenter.contentMarkCancel(unitId, data.topicId)
            setFirebaseAnalyticsByArchive(
                contentType,
                dataType,
                -1,
                data.topicId,
                "unarchive",
                "detail",
                unitId = unitId
            )
        }

        isFirstMarkClick = true

        if(binding.lavMark.isAnimating) {
            binding.lavMark.cancelAnimation()
        }

        binding.ivMark.visibility = if (data.myPinState != 0) View.VISIBLE else View.INVISIBLE
        binding.lavMark.visibility = if (data.myPinState != 0) View.INVISIBLE else View.VISIBLE

        if (data.myPinState != 0) {
            binding.lavMark.visibility = View.INVISIBLE
        }
    }

    // 토픽 데이터 세팅
    override fun topicNext(data: TopicsData) {
        isTranslateSuccess = false
        contentTranslate.isTranslate = false
        binding.ivTranslate.isSelected = false

        // getTopicParsing runs on the wrapper before its item is cast and stored as the new data.
        getTopicParsing(data)
        this.data = data.item as TopicPoll
        // Adds one to the local count for this view, once per loaded topic.
        this.data.viewCount = this.data.viewCount.plus(1)
        isFirstApi = true

        onDataSet()

        // isFirstApi was set just above, so the hint runnable is scheduled one second after every
        // topic load.
        if(isFirstApi) {
            likeHandler.postDelayed(likeRunnable, 1000L)
        }

        // Other screens receive the refreshed topic through TopicDetailEvent.
        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data))

        // The view is recorded on the server only for a logged-in member of this unit.
        if(isLogin && isMyArtist(unitId)) {
            presenter.contentView(unitId, topicId)
        }
    }

    override fun shareUrlNext(data: ShareData) {
        // A response without a URL leaves the previous shareUrl, which may still be empty.
        data.url?.let {
            shareUrl = it
        }
    }

    // 토픽 코멘트 digest 데이터 세팅
    override fun commentsNext(dataList: ArrayList<Comments>) {
        // Both lists are cleared first, then refilled together so their indexes stay aligned.
        binding.rvComment.visibility = View.VISIBLE

        commentList.clear()
        commentIdList.clear()

        val commentData = getCommentParsing(dataList, commentIdList, unitId, "topic", topicId)
        // Only the first five parsed comments are kept for the digest.
        val newDataList = ArrayList(commentData.dataList.filterIndexed { index, _ -> index < 5 })

        commentList.addAll(newDataList)
        commentIdList.addAll(commentData.idList)

        binding.clCommentMore.visibility = if (commentList.size > 0) View.VISIBLE else View.GONE
        // commentCount restarts from the topic's count here, so later local deletions subtract
        // from the current total.
        commentCount = data.commentCount
        commentMoreCount = 0

        // Each digest comment that has replies starts a reply fetch through commentItemMoreClick,
        // and the full notify waits for those responses. For example, five comments with two that
        // have replies give commentMoreCount 2, and the second reply response triggers the
        // refresh.
        for(item in newDataList) {
            if(item.childCount > 0) {
                commentMoreCount++
                commentItemMoreClick(item.commentId)
            }
        }

        if(commentMoreCount == 0) {
            commentAdapter.notifyDataSetChanged()
        }

    }

    // 토픽 추천 컨텐츠 데이터 세팅
    override fun hotContentsNext(dataList: ArrayList<ArchiveData>) {
        // Rebuilding from scratch clears both parallel lists first.
        hotContentData.contentList.clear()
        hotContentIdList.clear()

        val artistList = ArrayList<CollectionsData>()
        val topicList = ArrayList<TopicsData>()
        val blipList = ArrayList<RadarsData>()
        val linkList = ArrayList<FanLogData>()
        getHotContentsParsing(dataList, contentType, topicId, artistList, topicList, blipList, linkList)

        // Each bucket is shuffled, then at most one collection, one topic, three fan logs and
        // three radars are taken, eight items in total. For example, 0 collections, 4 topics, 5
        // fan logs and 1 radar give 0 + 1 + 3 + 1 = 5 items.
        artistList.shuffle()
        topicList.shuffle()
        blipList.shuffle()
        linkList.shuffle()

        if (artistList.size > 0) {
            hotContentData.contentList.add(ArchiveData(100, artistList[0]))
        }

        if (topicList.size > 0) {
            hotContentData.contentList.add(ArchiveData(200, topicList[0]))
        }

        for (i in linkList.indices) {
            if (i == 3) {
                break
            }
            hotContentData.contentList.add(ArchiveData(700, linkList[i]))
        }

        for (i in blipList.indices) {
            if (i == 3) {
                break
            }
            hotContentData.contentList.add(ArchiveData(300, blipList[i]))
        }

        // The chosen items are shuffled again, and only then is the id list built, so
        // hotContentIdList follows the final order.
        hotContentData.contentList.shuffle()

        setHotContentsParsing(hotContentData.contentList, hotContentIdList, unitId)

        // The section is revealed only when something was chosen. An empty result leaves its
        // visibility as it was.
        if(hotContentData.contentList.size > 0) {
            binding.clHot.visibility = View.VISIBLE
            hotContentAdapter.notifyDataSetChanged()
        }
    }

    // data like count 세팅
    override fun contentLikeNext(data: ContentLikeData, topicId: Long) {
        // The server's like state and count replace the values set on tap. Icon visibility is left
        // as onLike set it.
        this.data.myLikeState = data.myLikeState
        this.data.likeCount = data.likeCount

        binding.ivLike.isSelected = data.myLikeState != 0
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())

        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data))
    }

    // data mark 상태 세팅
    override fun contentMarkNext(markData: ContentMarkData, topicId: Long) {
        this.data.myPinState = markData.myPinState
        binding.ivMark.isSelected = markData.myPinState != 0

        // Three events go out: the updated topic, a general pin refresh, and the pin state for
        // this topic. This activity also receives the last one and applies it again in
        // onTopicDetailMarkEvent.
        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data))
        EventBus.getDefault().post(PinRefreshEvent())
        EventBus.getDefault().post(TopicDetailMarkEvent(dataType, topicId, this.data.myPinState))

        if (this.data .myPinState == 1) {
            // 서랍 생성 pop
            binding.cmtv.onContentMarkVisible("TOPIC")
        }
    }

    // 토픽 삭제
    override fun deleteNext(data: MessageData) {
        // After deletion other screens get TopicRemoveEvent and this screen closes.
        onToastCustom(getString(R.string.str_common_content_delete))
        EventBus.getDefault().post(TopicRemoveEvent(topicId, unitId))
        finish()
    }

    // 토픽 투표 결과, answer 등록
    override fun answersNext(data: TopicPollResultData, topicId: Long) {
        // Both confirm buttons accept taps again, now that the vote response has arrived.
        binding.tvConfirm.isClickable = true
        binding.tvConfirmFab.isClickable = true

        // With the returned result stored, onDataSet finds mySelection and switches the buttons to
        // the revote label.
        this.data.result = data.result
        onDataSet()

        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data))

        // The answered topic id is recorded through setReviewTopicAnswerIdList.
        setReviewTopicAnswerIdList(topicId)

        onVoteLottie(data)
    }


    // 투표 종료
    private fun onVoteLottie(data: TopicPollResultData) {

        voteMessage = data.message
        // nextInt(2) returns 0 or 1, and each picks one of the two vote animation files. The
        // overlay fades in over 1000ms and the animation plays, with the toast at its end.
        val randomNum = Random().nextInt(2)
        when (randomNum) {
            0 -> {
                binding.lavVote.setAnimation("content_detail_vote_draw.json")
            }
            1 -> {
                binding.lavVote.setAnimation("content_detail_vote_win.json")
            }
        }

        binding.clVoteLottie.isVisibleAnimation(true, 1000)
        binding.lavVote.playAnimation()
    }


    // 댓글 답글에 더보기
    override fun commentsChildrenNext(
        dataList: ArrayList<Comments>,
        paging: Paging?,
        commentId: Long
    ) {
        // Replies are matched to their parent by id. A parent that is no longer in the digest is
        // ignored.
        val nextData = getPaging(paging)
        val commentIndex = commentIdList.indexOf(commentId)
        if (commentIndex != -1) {
            val data = commentList[commentIndex]
            Dlog.e("data: $data")
            val parsingData =
                getCommentChildParsing(dataList, data.commentIdList, unitId, "topic", topicId)
            // New replies are appended to the parent's own lists. nextPath keeps the next page,
            // and endPosition is set to the reply count so everything loaded is shown.
            data.commentList.addAll(parsingData.dataList)
            data.commentIdList.addAll(parsingData.idList)
            data.nextPath = nextData
            data.endPosition = data.commentList.size

            // During a batched reload the counter goes down and one full refresh runs when it
            // reaches zero. Outside a batch, only the parent row is redrawn.
            if (isCommentMoreApiCall) {
                commentMoreCount--
                if (commentMoreCount <= 0) {
                    isCommentMoreApiCall = false
                    commentAdapter.notifyDataSetChanged()
                }
            } else {
                commentAdapter.notifyItemChanged(commentIndex)
            }
        }
    }

    // 댓글 답글에 더보기
    override fun commentsChildrenLoadMoreNext(
        dataList: ArrayList<Comments>,
        paging: Paging?,
        commentId: Long
    ) {
        // Loads a further page of replies for one parent and redraws just that row. Unlike the
        // first reply fetch, it never joins a batch.
        val nextData = getPaging(paging)
        val commentIndex = commentIdList.indexOf(commentId)
        if (commentIndex != -1) {
            val data = commentList[commentIndex]
            Dlog.e("data: $data")
            val parsingData =
                getCommentChildParsing(dataList, data.commentIdList, unitId, "topic", topicId)
            data.nextPath = nextData
            data.commentList.addAll(parsingData.dataList)
            data.commentIdList.addAll(parsingData.idList)
            data.endPosition = data.commentList.size
            commentAdapter.notifyItemChanged(commentIndex)
        }
    }

    //댓글 삭제
    override fun deleteCommentNext(data: MessageData) {
        // The comment was already removed on screen in confirmDeleteClick. This reply only shows
        // the server's message and hides the "more" row once the digest is empty.
        onToastCustom(data.message)
        binding.clCommentMore.isVisible = commentList.size > 0
    }

    //유저 차단
    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        val userBlockText = getString(R.string.str_block_user_toast)
        // The block toast's format string gets the blocked nickname. The screen then broadcasts
        // BlockUserEvent and closes.
        val message = String.format(userBlockText, nickname)
        onToastCustom(message)
        val event = BlockUserEvent(userId, unitId)
        EventBus.getDefault().post(event)
        finish()
    }

    //내용 번역
    override fun contentTranslateDetailNext(dataList: ArrayList<String>) {
        loading(false)

        // Entry 0 is the poll title, and entry i ≥ 1 belongs to the (i - 1)-th option with a
        // non-empty title, matching the request. Extra strings are dropped by the size checks.
        val optionIndexes = topicPollAndResultList.indices.filter { !topicPollAndResultList[it].title.isNullOrEmpty() }
        // For example, option titles ["Red", "", "Blue"] give optionIndexes [0, 2]. Results [T,
        // R', B'] map T to the poll title, R' to option 0 and B' to option 2. The code treats
        // data.options positions as matching topicPollAndResultList positions.
        for (i in 0 until dataList.size) {
            if (i == 0) {
                data.titleTranslate = dataList[i]
            } else if (optionIndexes.size > (i - 1)) {
                val optionIndex = optionIndexes[i - 1]
                if ((data.options?.size ?: 0) > optionIndex) {
                    data.options?.let { options ->
                        options[optionIndex].titleTranslate = dataList[i]
                    }
                }
            }
        }

        // After storing the texts, the translation is marked received and switched on, so later
        // taps only toggle it.
        isTranslateSuccess = true
        contentTranslate.isTranslate = true

        onDataSet()
        topicPollDetailAdapter.notifyDataSetChanged()
        binding.ivTranslate.isSelected = contentTranslate.isTranslate
    }

    //댓글 번역
    override fun contentTranslateNext(
        dataList: ArrayList<TranslationText>,
        langCode: String,
        parentId: Long
    ) {
        loading(false)
        // Entries with empty text are skipped. A positive parentId means the texts belong to
        // replies under that parent, and otherwise they belong to top-level comments.
        dataList.forEach {
            if (it.text.isNotEmpty()) {

                val contentId = it.contentId
                if (parentId > 0) {
                    val commentIndex = commentIdList.indexOf(parentId)
                    if (commentIndex != -1) {
                        val data = commentList[commentIndex]
                        Dlog.e("parentData: $data")
                        val commentChildIndex = data.commentIdList.indexOf(contentId)
                        if (commentChildIndex != -1) {
                            val childData = data.commentList[commentChildIndex]
                            childData.messageTranslate = it.text
                            childData.isTranslateSuccess = true
                            childData.isTranslate = true
                            // translateCode records the language of the stored translation. The
                            // translate click handlers reuse it only while the stored language is
                            // unchanged.
                            childData.translateCode = langCode
                            commentAdapter.notifyItemChanged(commentIndex)
                        }
                    }
                } else {
                    val commentIndex = commentIdList.indexOf(contentId)
                    if (commentIndex != -1) {
                        val data = commentList[commentIndex]
                        data.messageTranslate = it.text
                        data.isTranslateSuccess = true
                        data.isTranslate = true
                        data.translateCode = langCode
                        commentAdapter.notifyItemChanged(commentIndex)
                    }
                }
            }
        }
    }


    override fun contentTranslateCommonNext(dataList: ArrayList<TranslationText>) {
        loading(false)
        if (dataList.size > 0) {
            for (index in dataList.indices) {
                val textList = dataList[index]
                val namespace = textList.namespace
                val contentId = textList.contentId
                val content = textList.text
                // namespace: 100 collection, 200 topic, 300 radar, 700 fan log
                when (namespace) {
                    100 -> {
                        // getArchiveIndex finds the recommended entry by id and kind, and its
                        // result is used directly as the contentList index.
                        val indexAndType: Int = getArchiveIndex(contentId,
                                hotContentIdList, "collection")
                        val data: CollectionsData = hotContentData.contentList[indexAndType].item as CollectionsData
                        Dlog.e("data: $data")
                        data.titleTranslate = content
                    }
                    200 -> {
                        val indexAndType: Int = getArchiveIndex(contentId,
                                hotContentIdList, "topic")
                        val data: TopicsData = hotContentData.contentList[indexAndType].item as TopicsData
                        Dlog.e("data: $data")
                        val topicType = data.type
                        when (topicType) {
                            10 -> {
                                val topic = data.item as TopicAOrB
                                topic.titleTranslate = content

                            }
                            20 -> {
                                val topic = data.item as TopicPoll
                                topic.titleTranslate = content


                            }
                            21 -> {
                                val topic = data.item as TopicTalk
                                topic.titleTranslate = content

                            }
                        }
                    }
                    300 -> {
                        val indexAndType: Int = getArchiveIndex(contentId,
                                hotContentIdList, "radar")
                        val data: RadarsData = hotContentData.contentList[indexAndType].item as RadarsData
                        Dlog.e("data: $data")
                        val title = data.title
                        val descriptionR = data.content
                        // The same title-first test as in the request decides which radar field
                        // gets the text.
                        if (title.isNotEmpty()) {
                            data.titleTranslate = content
                        } else if (descriptionR.isNotEmpty()) {
                            data.contentTranslate = content
                        }
                    }
                    700 -> {
                        val indexAndType: Int = getArchiveIndex(contentId,
                                hotContentIdList, "fanLog")
                        val data: FanLogData = hotContentData.contentList[indexAndType].item as FanLogData
                        Dlog.e("data: $data")
                        data.contentsTranslate = content
                    }
                }
            }
            // The flags are set only when the response had entries. An empty response leaves the
            // translation off, so the next tap requests it again.
            isTranslateHotSuccess = true
            contentTranslateHot.isTranslate = true
            hotContentAdapter.notifyDataSetChanged()
            binding.ivTranslateHot.isSelected = contentTranslateHot.isTranslate

        }
    }

    override fun followNext(data: MessageData, userId: String, unitId: Int) {
        // The author's follow flag is updated, and FollowStateEvent carries the change to other
        // screens.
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
     * Once fresh profile data arrives, the author's follow state is refreshed, then the report
     * dialog opens with that updated author.
     */
    override fun profileNext(data: ProfileData) {
        if (data.profile != null) {
            this.data.author?.isUserFollowing = data.isUserFollowing
            ContentMoreReportDialogFragment.newInstance(this.data.author, this)
                    .show(supportFragmentManager, "content_detail_more_report")
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        // Follow errors only show toasts. For code 409 a second toast appears, chosen by
        // type.isUserFollowing.
        if (type.type == "follow") {
            loading(false)
            onToastCustom(data.message)
            when (data.code) {
                409 -> {
                    onToastCustom(if (type.isUserFollowing) getString(R.string.str_follow_user_ok_message)
                    else getString(R.string.str_follow_user_cancel_message))
                }
                else -> {

                }
            }
        } else {
            // Every other error makes the confirm buttons clickable again and closes the screen.
            // Codes 401, 465 and 466 return to the splash screen and finishAffinity ends the whole
            // task, while all other codes just finish this activity.
            loading(false)
            binding.tvConfirm.isClickable = true
            binding.tvConfirmFab.isClickable = true
            onToastCustom(data.message)
            when (data.code) {
                401, 465, 466 -> {
                    startActivity(Intent(this@TopicPollDetailActivity,
                            SplashActivity::class.java))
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
     * A crash or a delay only clears the loading state and re-enables voting, leaving the screen
     * open.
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
     * Users under a restriction never reach the editor. accumulation_report shows a report dialog
     * that cannot be dismissed. Another restriction shows the block dialog when the stored start
     * time differs from the current restriction's start time, and a toast otherwise. Without a
     * restriction, a finished poll or one with respondents only gets a warning, and an editable
     * poll opens the write screen with type "2".
     */
    override fun modifyClick(contentId: Long) {
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))
        if (blockData.blockDataCheck()) {
            val reason: String = blockData.limitation?.reason ?: ""
            if (reason == "accumulation_report") {
                CenterUserReportDialogFragment.newInstance(profile.userId).apply {
                    isCancelable = false
                }.show(supportFragmentManager, "user_report")

            } else {
                val saveBlockStartTime: String = Hawk.get("blockStartTime" + profile.userId, "")
                val apiBlockStartTime = blockData.limitation?.startTime ?: ""

                if (saveBlockStartTime != apiBlockStartTime) {
                    CenterUserBlockDialogFragment.newInstance(blockData.limitation, this).apply {
                        isCancelable = false
                    }.show(supportFragmentManager, "user_block")

                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            if (isResult) {
                CenterInfoDialogFragment.newInstance(getString(R.string.str_topic_detail_modify_warning))
                        .show(supportFragmentManager, "info")
            } else if ((data.result?.totalRespondents ?: 0) > 0) {
                CenterInfoDialogFragment.newInstance(getString(R.string.str_topic_detail_vote_warning))
                        .show(supportFragmentManager, "info")
            } else {
                Intent(this, TopicPollWriteActivity::class.java).apply {
                    putExtra("type", "2")
                    putExtra("data", this@TopicPollDetailActivity.data)
                    putExtra("unitId", unitId)
                    putExtra("isHot", isHot)
                    startActivity(this)
                }
            }
        }
    }

    /**
     * Deleting needs confirmation. The dialog calls confirmClick(contentId), which sends the
     * delete request.
     */
    override fun deleteClick(contentId: Long) {
        CenterContentDeleteDialogFragment.newInstance(this)
                .show(supportFragmentManager, "content_delete")
    }


    /**
     * Uses the same restriction checks as modifyClick, behind onActionCheck. An unrestricted user
     * opens the report screen for this topic.
     */
    override fun reportClick(contentId: Long) {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    val newFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                    newFragment.apply {
                        isCancelable = false
                    }
                    newFragment.show(supportFragmentManager, "user_report")
                } else {
                    val prevStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                    val currentStartTime = blockData.limitation?.startTime ?: ""
                    if (prevStartTime != currentStartTime) {
                        val newFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        newFragment.apply {
                            isCancelable = false
                        }
                        newFragment.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                val intent = Intent(this, ReportActivity::class.java)
                intent.putExtra("id", data.topicId)
                intent.putExtra("type", "topic")
                intent.putExtra("contentSubType", dataType)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    /**
     * Runs the same checks, then flips the follow state: a followed author is unfollowed and any
     * other is followed.
     */
    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    val newFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                    newFragment.apply {
                        isCancelable = false
                    }
                    newFragment.show(supportFragmentManager, "user_report")
                } else {
                    val prevStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                    val currentStartTime = blockData.limitation?.startTime ?: ""
                    if (prevStartTime != currentStartTime) {
                        val newFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        newFragment.apply {
                            isCancelable = false
                        }
                        newFragment.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                if (isUserFollowing) presenter.unFollow(unitId, author.userId)
                else presenter.follow(unitId, author.userId)
            }
        }
    }

    /**
     * Runs the same checks, then opens the user report screen prefilled with the topic author's id
     * and nickname.
     */
    override fun userReportClick(contentId: Long) {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    val newFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                    newFragment.apply {
                        isCancelable = false
                    }
                    newFragment.show(supportFragmentManager, "user_report")
                } else {
                    val prevStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                    val currentStartTime = blockData.limitation?.startTime ?: ""
                    if (prevStartTime != currentStartTime) {
                        val newFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        newFragment.apply {
                            isCancelable = false
                        }
                        newFragment.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                val intent = Intent(this, ReportUserActivity::class.java)
                intent.putExtra("id", data.topicId)
                intent.putExtra("type", "topic")
                intent.putExtra("userId", data.author?.userId ?: "")
                intent.putExtra("nickname", data.author?.nicknameLtr ?: "")
                intent.putExtra("contentSubType", dataType)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    override fun userBlockClick(author: Profile) {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            // The nickname shown comes from data.author, not from the author argument.
            val newFragment = CenterUserBlockConfirmDialogFragment.newInstance(data.author?.nicknameLtr ?: "", this)
            newFragment.show(supportFragmentManager, "user_report")
        }
    }

    override fun confirmClick(contentId: Long) {
        presenter.delete(unitId, topicId)
    }

    /**
     * Selection works only while the button shows the vote label, so the rows cannot change after
     * voting or in a finished poll. In single-choice polls every row is unselected first and every
     * row other than the tapped one is redrawn.
     */
    override fun optionItemClick(position: Int, isSelected: Boolean) {
        if (binding.tvConfirm.text.toString() == getString(R.string.str_topic_vote)) {
            if (!data.allowsMultipleSelection) {
                for (i in 0 until topicPollAndResultList.size) {
                    topicPollAndResultList[i].isSelected = false
                    if (position != i) {
                        topicPollDetailAdapter.notifyItemChanged(i)
                    }
                }
            }
            topicPollAndResultList[position].isSelected = isSelected
            // A newly selected row is redrawn after 500ms, and a deselected one at once.
            if (isSelected) {
                Handler(Looper.getMainLooper()).postDelayed({
                    topicPollDetailAdapter.notifyItemChanged(position)
                }, 500)
            } else {
                topicPollDetailAdapter.notifyItemChanged(position)
            }
            val list = ArrayList<Int>()
            for (data in topicPollAndResultList) {
                if (data.isSelected) list.add(data.id)
            }
            // The confirm buttons look selected while at least one option is chosen.
            binding.tvConfirm.isSelected = list.size != 0
            binding.tvConfirmFab.isSelected = list.size != 0
            onConfirmVisible(scrollY)
        }
    }

    override fun commentItemClick(commentId: Long) {
        startComment("write")
    }

    /**
     * Comment likes are shown before the reply arrives. A like redraws the row after 1500ms, while
     * an unlike redraws it at once. Since commentLikeNext is empty, the local count is not
     * corrected from the server reply.
     */
    override fun commentItemLikeClick(commentId: Long, isLike: Boolean) {
        if (onActionCheck() == ActionConstants.ACTION_OK) {
            val indexOf = commentIdList.indexOf(commentId)
            if (indexOf != -1) {
                commentList[indexOf].apply {
                    Dlog.e("data: $this")
                    myLikeState = if (isLike) 1 else 0
                    likeCount = if (isLike) likeCount.plus(1) else likeCount.minus(1)
                    if (isLike) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            commentAdapter.notifyItemChanged(indexOf)
                        }, 1500)
                        presenter.commentLike(unitId, topicId, commentId)
                        setFirebaseAnalyticsByLike(contentType, dataType, -1, topicId, commentId, "like", "list", unitId = unitId)
                    } else {
                        commentAdapter.notifyItemChanged(indexOf)
                        presenter.commentLikeCancel(unitId, topicId, commentId)
                        setFirebaseAnalyticsByLike(contentType, dataType, -1, topicId, commentId, "unlike", "list", unitId = unitId)
                    }
                }
            }
        }
    }


    /**
     * A reply is found through its parent, and the parent row is the one redrawn, because replies
     * are drawn inside it.
     */
    override fun commentItemChildrenLikeClick(commentId: Long, isLike: Boolean, parentId: Long) {
        when (onActionCheck()) {
            ActionConstants.ACTION_OK -> {
                val parentIdx = commentIdList.indexOf(parentId)
                if (parentIdx != -1) {
                    val parentData = commentList[parentIdx]
                    Dlog.e("parentData: $parentData")

                    val idx = parentData.commentIdList.indexOf(commentId)
                    if (idx != -1) {
                        val data = parentData.commentList[idx]
                        Dlog.e("data: $data")
                        data.myLikeState = if (isLike) 1 else 0
                        // 컨텐츠 좋아요 before/after 증감 처리
                        val likeCount = data.likeCount
                        data.likeCount = if (isLike) likeCount + 1 else likeCount - 1

                        if (isLike) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                commentAdapter.notifyItemChanged(parentIdx)
                            }, 1500)

                            presenter.commentChildrenLike(unitId, topicId, commentId, parentId)
                            // 좋아요 파이어베이스
                            setFirebaseAnalyticsByLike(
                                contentType,
                                dataType,
                                -1,
                                topicId,
                                commentId,
                                "like",
                                "list",
                                unitId = unitId
                            )
                        } else {
                            commentAdapter.notifyItemChanged(parentIdx)
                            presenter.commentChildrenLikeCancel(unitId, topicId, commentId, parentId)

                            setFirebaseAnalyticsByLike(
                                contentType,
                                dataType,
                                -1,
                                topicId,
                                commentId,
                                "unlike",
                                "list",
                                unitId = unitId
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * endPosition −1 means the replies are collapsed, otherwise it is the number of replies shown.
     * For example, with childCount 12, 5 loaded, endPosition 5 and nextPath set, a tap loads the
     * next page. Once all 12 are loaded a tap collapses them to −1, and the next tap expands them
     * to 12 again without a request.
     */
    override fun commentItemMoreClick(commentId: Long) {
        val idx = commentIdList.indexOf(commentId)
        if (idx != -1) {
            val data = commentList[idx]
            Dlog.e("data: $data")

            if (data.childCount > data.commentList.size || data.endPosition == -1) {
                // The replies have been fetched before, no page is left, and the list is expanded,
                // so this tap only toggles.
                if (data.isFirstCall && data.nextPath.isNullOrEmpty() && data.endPosition != -1) {
                    // nothing more to load: fall through to the expand/collapse toggle
                } else {
                    // Some replies are loaded but not all of them. A parent fetched before loads
                    // its next page when nextPath exists, and otherwise the first fetch is made.
                    if (data.commentList.size > 0 && data.childCount > data.commentList.size && data.endPosition != -1) {
                        if (data.isFirstCall) {
                            if (data.nextPath != null) {
                                // 대댓글 더보기
                                presenter.commentsChildrenLoadMore(data.nextPath!!, commentId)
                            }
                        } else {
                            data.isFirstCall = true
                            // 대댓글 더보기
                            presenter.commentsChildren(unitId, topicId, commentId)
                        }
                        data.isMoreVisible = true
                        return
                    } else if (data.endPosition == -1) {
                        if (data.isFirstCall) {
                            data.endPosition = data.commentList.size
                            commentAdapter.notifyItemChanged(idx)
                        } else {
                            data.isFirstCall = true
                            // 대댓글 가져오기
                            presenter.commentsChildren(unitId, topicId, commentId)
                        }
                        data.isMoreVisible = true
                        return
                    } else {
                        // This path covers a comment whose replies are not loaded yet.
                        if (data.isFirstCall) {
                            data.endPosition = data.commentList.size
                            commentAdapter.notifyItemChanged(idx)
                            return
                        } else {
                            data.isFirstCall = true
                            // 대댓글 가져오기
                            presenter.commentsChildren(unitId, topicId, commentId)
                            return
                        }
                    }
                }
            }

            // Flips between collapsed and fully expanded.
            if (data.isMoreVisible) {
                data.endPosition = -1
                data.isMoreVisible = false
                commentAdapter.notifyItemChanged(idx)
            } else {
                data.isMoreVisible = true
                data.endPosition = data.commentList.size
                commentAdapter.notifyItemChanged(idx)
            }
        }
    }

    /**
     * Opens the comment screen in reply mode for this comment. The result returns through the
     * launcher, so the digest reloads.
     */
    override fun commentItemWriteClick(commentId: Long) {
        when (onActionCheck()) {
            ActionConstants.ACTION_OK -> {
                with(Intent(this, CommentDetailActivity::class.java)) {
                    putExtra("contentId", topicId)
                    putExtra("type", "topic")
                    putExtra("commentCount", this@TopicPollDetailActivity.data.commentCount)
                    putExtra("mode", "reply")
                    putExtra("replyCommentId", commentId)

                    putExtra("contentSubType", dataType)
                    putExtra("unitId", unitId)
                    putExtra("isHot", isHot)
                    commentDetailActivityLauncher.launch(this)
                }
            }
        }
    }

    /**
     * Same as the reply above, but also carries the parent id so the reply is attached under the
     * right top-level comment.
     */
    override fun commentItemChildrenWriteClick(commentId: Long, parentId: Long) {
        when (onActionCheck()) {
            ActionConstants.ACTION_OK -> {
                with(Intent(this, CommentDetailActivity::class.java)) {
                    putExtra("contentId", topicId)
                    putExtra("type", "topic")
                    putExtra("commentCount", this@TopicPollDetailActivity.data.commentCount)
                    putExtra("mode", "reply")
                    putExtra("replyParentId", parentId)
                    putExtra("replyCommentId", commentId)

                    putExtra("contentSubType", dataType)
                    putExtra("unitId", unitId)
                    putExtra("isHot", isHot)
                    commentDetailActivityLauncher.launch(this)
                }
            }
        }
    }

    /**
     * Comments whose author the user has blocked, and comments already reported, open no menu. Own
     * comments open the modify menu, and others the report menu. The parent id 0 marks a top-level
     * comment for copyClick, modifyClick and confirmDeleteClick.
     */
    override fun commentItemLongClick(commentId: Long) {
        val idx = commentIdList.indexOf(commentId)
        if (idx != -1) {
            val data = commentList[idx]
            Dlog.e("data: $data")

            when {
                data.author?.isBlocked == true -> {
                }
                data.isReport -> {
                }
                data.author?.userId == profile.userId -> {
                    // modify and delete
                    CommentMoreModifyDialogFragment.newInstance(commentId, 0, this).show(
                        supportFragmentManager,
                        "comment_modify"
                    )
                }
                else -> {
                    // report and block
                    CommentMoreReportDialogFragment.newInstance(commentId, 0, this).show(
                        supportFragmentManager,
                        "comment_report"
                    )
                }
            }
        }
    }

    /**
     * Same rules as for top-level comments, but for a reply, with the real parent id passed along.
     */
    override fun commentItemChildrenLongClick(commentId: Long, parentId: Long) {
        val parentIdx = commentIdList.indexOf(parentId)
        if (parentIdx != -1) {
            val parentData = commentList[parentIdx]
            Dlog.e("parentData: $parentData")

            val idx = parentData.commentIdList.indexOf(commentId)
            if (idx != -1) {
                val data = parentData.commentList[idx]
                Dlog.e("data: $data")

                when {
                    data.author?.isBlocked == true -> {
                    }
                    data.isReport -> {
                    }
                    data.author?.userId == profile.userId -> {
                        // modify and delete
                        CommentMoreModifyDialogFragment.newInstance(
                            commentId,
                            parentId,
                            this
                        ).show(supportFragmentManager, "comment_modify")
                    }
                    else -> {
                        // report and block
                        CommentMoreReportDialogFragment.newInstance(commentId, parentId, this).show(
                            supportFragmentManager,
                            "comment_report"
                        )
                    }
                }
            }
        }
    }

    /**
     * Web links open the in-app browser, and any other link type opens the comment screen in write
     * mode.
     */
    override fun commentItemLink(linkText: String, linkType: TextViewClickMovementComment.LinkType) {
        linkType?.let {
            when (it) {
                LinkType.WEB_URL -> {
                    linkText?.let { link ->
                        with(Intent(this, InWebActivity::class.java)) {
                            putExtra("url", link)
                            startActivity(this)
                        }
                    } ?: startComment("write")
                }
                else -> {
                    startComment("write")
                }
            }
        } ?: startComment("write")
    }

    override fun commentItemProfileClick(commentId: Long) {
        val idx = commentIdList.indexOf(commentId)
        if (idx != -1) {
            val data = commentList[idx]
            Dlog.e("data: $data")
            data.author?.let { profileItemClick(it) }
        }
    }

    override fun commentItemChildrenProfileClick(commentId: Long, parentId: Long) {
        val parentIdx = commentIdList.indexOf(parentId)
        if (parentIdx != -1) {
            val parentData = commentList[parentIdx]
            Dlog.e("parentData: $parentData")

            val idx = parentData.commentIdList.indexOf(commentId)
            if (idx != -1) {
                val data = parentData.commentList[idx]
                Dlog.e("data: $data")
                data.author?.let { profileItemClick(it) }
            }
        }
    }

    /**
     * Opens the profile of the user tagged in a reply rather than its author.
     */
    override fun commentItemChildrenTaggedProfileClick(commentId: Long, parentId: Long) {
        val parentIdx = commentIdList.indexOf(parentId)
        if (parentIdx != -1) {
            val parentData = commentList[parentIdx]
            Dlog.e("parentData: $parentData")

            val idx = parentData.commentIdList.indexOf(commentId)
            if (idx != -1) {
                val data = parentData.commentList[idx]
                Dlog.e("data: $data")
                data.taggedUser?.let { profileItemClick(it) }
            }
        }
    }

    override fun commentEmptyItemClick() {
        startComment("focus")
    }


    /**
     * A translation on screen is switched back to the original. A stored translation in the
     * current language is reused. Otherwise the message is sent for translation under namespace
     * 201, and empty messages send nothing.
     */
    override fun commentItemTranslateClick(commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")
            setFirebaseAnalyticsByTranslateButtonPressed(data.commentId, purpose = if (data.isTranslate) "original" else "translate", where = "comment")
            if (data.isTranslate) { // 번역상태면 원문으로 원복
                data.isTranslate = false
                commentAdapter.notifyItemChanged(position)
            } else { // 원문 변역
                if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                    data.isTranslate = true
                    commentAdapter.notifyItemChanged(position)
                } else {
                    val translateLangCode = Hawk.get("translateLangCode", "en")
                    val req = TranslationReq(translateLangCode, arrayListOf())
                    val content = data.message?: ""
                    if (content.isNotEmpty()) {
                        req.texts.add(TranslationText(commentId, content))
                    }
                    if (req.texts.isNotEmpty()) {
                        presenter.contentTranslate(201, req)
                    }
                }
            }
        }
    }

    /**
     * A reply's translation request carries the parent id, so the response is stored on the reply,
     * and the parent row is redrawn.
     */
    override fun commentItemChildrenTranslateClick(commentId: Long, parentId: Long) {
        val position = commentIdList.indexOf(parentId)
        if (position != -1) {
            val parentData = commentList[position]
            Dlog.e("parentData: $parentData")
            val index = parentData.commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = parentData.commentList[index]
                setFirebaseAnalyticsByTranslateButtonPressed(data.commentId, purpose = if (data.isTranslate) "original" else "translate", where = "comment")
                if (data.isTranslate) { // 번역상태면 원문으로 원복
                    data.isTranslate = false
                    commentAdapter.notifyItemChanged(position)
                } else { // 원문 변역
                    if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                        data.isTranslate = true
                        commentAdapter.notifyItemChanged(position)
                    } else {
                        val translateLangCode = Hawk.get("translateLangCode", "en")
                        val req = TranslationReq(translateLangCode, arrayListOf())
                        val content = data.message?: ""
                        if (content.isNotEmpty()) {
                            req.texts.add(TranslationText(commentId, content))
                        }
                        if (req.texts.isNotEmpty()) {
                            presenter.contentTranslate(201, req, parentId)
                        }
                    }
                }
            }
        }
    }

    override fun copyClick(commentId: Long, parentId: Long) {
        // Parent id 0 means a top-level comment. Otherwise the reply is found inside its parent.
        // Clipboard errors are logged instead of being thrown.
        if (parentId == 0.toLong()) {
            val index = commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = commentList[index]
                Dlog.e("data: $data")
                try {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("copy", data.message))
                    onToastCustom(getString(R.string.str_common_copy_message))
                } catch (e: Exception) {
                    setFirebaseCrashLogRecord(e)
                }
            }
        } else {
            val parentIndex = commentIdList.indexOf(parentId)
            if (parentIndex != -1) {
                val parentData = commentList[parentIndex]
                Dlog.e("parentData: $parentData")
                val index = parentData.commentIdList.indexOf(commentId)
                if (index != -1) {
                    val data = parentData.commentList[index]
                    Dlog.e("data: $data")
                    try {
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("copy", data.message))
                        onToastCustom(getString(R.string.str_common_copy_message))
                    } catch (e: Exception) {
                        setFirebaseCrashLogRecord(e)
                    }
                }
            }
        }
    }

    /**
     * Runs the same restriction checks as the topic actions, then opens the comment screen in
     * modify mode with both ids through the launcher.
     */
    override fun modifyClick(commentId: Long, parentId: Long) {
        when (onActionCheck()) {
            ActionConstants.ACTION_OK -> {
                val blockData = Hawk.get("blockData", BlockData(null))
                if (blockDataCheck(blockData)) {
                    val reason = blockData.limitation?.reason ?: ""
                    if (reason == "accumulation_report") {
                        val centerUserReportDialogFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                        centerUserReportDialogFragment.isCancelable = false
                        centerUserReportDialogFragment.show(supportFragmentManager, "user_report")
                    } else {
                        val oldStartTime = Hawk.get("blockStartTime" + profile.userId, "")
                        val startTime = blockData.limitation?.startTime ?: ""
                        if (oldStartTime != startTime) {
                            val centerUserBlockDialogFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                            centerUserBlockDialogFragment.isCancelable = false
                            centerUserBlockDialogFragment.show(supportFragmentManager, "user_block")
                        } else {
                            onToastCustom(getString(R.string.str_user_block_toast))
                        }
                    }
                } else {
                    val intent = Intent(this, CommentDetailActivity::class.java).apply {
                        putExtra("contentId", topicId)
                        putExtra("type", "topic")
                        putExtra("commentCount", this@TopicPollDetailActivity.data.commentCount)
                        putExtra("mode", "modify")
                        putExtra("modifyCommentId", commentId)
                        putExtra("modifyParentId", parentId)
                        putExtra("contentSubType", dataType)
                        putExtra("unitId", unitId)
                        putExtra("isHot", isHot)
                    }
                    commentDetailActivityLauncher.launch(intent)
                }
            }
        }
    }

    override fun deleteClick(commentId: Long, parentId: Long) {
        val fragment = CenterCommentDeleteDialogFragment.newInstance(commentId, parentId ,this)
        fragment.show(supportFragmentManager, "comment_delete")
    }

    /**
     * The comment disappears from the screen before the server delete request is sent. Removing a
     * top-level comment takes its replies with it. For example, a total of 20 and a comment with 3
     * replies give 16. The CommentCountEvent posted here is also delivered to this activity, and
     * onCommentCountEvent updates the header count from it.
     */
    override fun confirmDeleteClick(commentId: Long, parentId: Long) {
        if (parentId == 0.toLong()) {
            val position = commentIdList.indexOf(commentId)
            if (position != -1) {
                val data = commentList[position]
                Dlog.e("data: $data")
                commentList.removeAt(position)
                commentIdList.removeAt(position)
                commentAdapter.notifyItemRemoved(position)
                commentCount -= 1
                commentCount -= data.childCount
                EventBus.getDefault().post(CommentCountEvent(topicId, "topic", commentCount))
                presenter.deleteComment(unitId, topicId, commentId, "topic")
            }
        } else {
            val position = commentIdList.indexOf(parentId)
            if (position != -1) {
                val parentData = commentList[position]
                Dlog.e("parentData: $parentData")

                val index = parentData.commentIdList.indexOf(commentId)
                if (index != -1) {
                    val data = parentData.commentList[index]
                    Dlog.e("data: $data")
                    parentData.commentList.removeAt(index)
                    parentData.commentIdList.removeAt(index)
                    // After a reply is deleted, every remaining reply is shown and the parent's
                    // reply count drops by one.
                    parentData.endPosition = parentData.commentList.size
                    parentData.childCount -= 1
                    commentAdapter.notifyItemChanged(position)

                    commentCount -= 1

                    EventBus.getDefault().post(CommentCountEvent(topicId, "topic", commentCount))
                    presenter.deleteComment(unitId, topicId, commentId, "topic")
                }
            }
        }
    }

    /**
     * Comment reporting uses early returns for the same checks. An unrestricted user opens the
     * comment report screen.
     */
    override fun reportClick(commentId: Long, parentId: Long) {
        if (onActionCheck() != ActionConstants.ACTION_OK) {
            return
        }
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            if ((blockData.limitation?.reason ?: "") == "accumulation_report") {
                val userReport = CenterUserReportDialogFragment.newInstance(profile.userId)
                userReport.isCancelable = false
                userReport.show(getSupportFragmentManager(), "user_report")
                return
            } else if (Hawk.get(
                    "blockStartTime" + profile.userId,
                    ""
                ) != (blockData.limitation?.startTime ?: "")
            ) {
                val userBlock = CenterUserBlockDialogFragment.newInstance(
                    blockData.limitation,
                    this
                )
                userBlock.isCancelable = false
                userBlock.show(getSupportFragmentManager(), "user_block")
                return
            } else {
                onToastCustom(getString(R.string.str_user_block_toast))
                return
            }
        }
        startActivity(Intent(this, ReportCommentActivity::class.java).apply {
            putExtra(
                "contentId",
                topicId
            )
            putExtra("commentId", commentId)
            putExtra("type", "topic")
            putExtra("contentSubType", dataType)
            putExtra("unitId", unitId)
        })
    }

    /**
     * Every comment-screen entry that goes through this helper is gated by onActionCheck and
     * passes the mode string unchanged.
     */
    private fun startComment(mode: String) {
        if (onActionCheck() != ActionConstants.ACTION_OK) {
            return
        }
        commentDetailActivityLauncher.launch(Intent(this, CommentDetailActivity::class.java).apply {
            putExtra("contentId", topicId)
            putExtra("type", "topic")
            putExtra("commentCount", this@TopicPollDetailActivity.data.commentCount)
            putExtra("mode", mode)
            putExtra("contentSubType", dataType)
            putExtra("unitId", unitId)
            putExtra("isHot", isHot)
        })
    }

    override fun markArchiveItemClick(page: String) {
        Dlog.e("page: " + page)
        val intent = Intent(this, ArchiveFullActivity::class.java).apply {
            putExtra("page", page)
            putExtra("unitId", unitId)
            putExtra("isHot", isHot)
        }
        startActivity(intent)
    }


    override fun userBlockConfirmClick(author: Profile?) {
        // Blocks the topic author from data.author, not the argument. An empty user id sends
        // nothing.
        data.author?.let { profile ->
            if (profile.userId.length > 0) {
                presenter.blockUser(unitId, profile.userId, profile.nicknameLtr)
            }
        }
    }

    /**
     * Finds the tapped entry by id and kind, opens the matching detail screen with this unitId
     * written onto the item, then logs the tap with the item's position and the list size. A poll
     * topic opens another instance of this activity.
     */
    override fun hotContentItemClick(contentId: Long, type: String) {
        when (type) {
            "topic" -> getArchiveIndex(
                contentId,
                hotContentIdList,
                type
            ).apply {
                val item = hotContentData.contentList[this]
                val topicsData = item.item as TopicsData
                Dlog.e("data: $topicsData")
                lateinit var intent: Intent
                when (topicsData.type) {
                    10 -> {
                        val data = topicsData.item as TopicAOrB
                        intent = Intent(this@TopicPollDetailActivity, TopicAOrBDetailActivity::class.java).apply {
                            data.unitId = unitId
                            putExtra("data", data)
                        }
                    }
                    20 -> {
                        val data = topicsData.item as TopicPoll
                        intent = Intent(this@TopicPollDetailActivity, TopicPollDetailActivity::class.java).apply {
                            data.unitId = unitId
                            putExtra("data", data)
                        }
                    }
                    21 -> {
                        val data = topicsData.item as TopicTalk
                        intent = Intent(this@TopicPollDetailActivity, TopicTalkDetailActivity::class.java).apply {
                            data.unitId = unitId
                            putExtra("data", data)
                            putExtra("dataType", topicsData.type)
                        }
                    }
                    else -> Unit
                }

                intent.apply {
                    putExtra("isHot", isHot)
                    putExtra("where", "recommendedContent")
                }.run {
                    startActivity(this)
                }

                setFirebaseAnalyticsByRecommendedContentPressed(
                    200,
                    topicsData.type,
                    -1,
                    when (topicsData.type) {
                        10 -> (topicsData.item as TopicAOrB).topicId
                        20 -> (topicsData.item as TopicPoll).topicId
                        21 -> (topicsData.item as TopicTalk).topicId
                        else -> 0L
                    },
                    when (topicsData.type) {
                        21 -> {
                            val topicTalkSubType = (topicsData.item as TopicTalk).subtype
                            // For talk topics the analytics subtype comes from getTalkType, with
                            // "none" when it is empty. Every other type logs "none".
                            getTalkType(topicTalkSubType).type.ifEmpty { "none" }
                        }
                        else -> "none"
                    },
                    this,
                    hotContentData.contentList.size,
                    "topicDetail",
                    topicId,
                    unitId
                )
                setFirebaseAnalyticsByShowTopicDetail(
                    artistNameAndIdData.artistId,
                    artistNameAndIdData.artistName,
                    topicsData.type,
                    when (topicsData.type) {
                        10 -> (topicsData.item as TopicAOrB).topicId
                        20 -> (topicsData.item as TopicPoll).topicId
                        21 -> (topicsData.item as TopicTalk).topicId
                        else -> 0L
                    },
                    "recommendedContent",
                    when (topicsData.type) {
                        21 -> {
                            val topicTalkSubType = (topicsData.item as TopicTalk).subtype
                            getTalkType(topicTalkSubType).type.ifEmpty { "none" }
                        }
                        else -> "none"
                    },
                    unitId
                )
            }
            "fanLog" -> getArchiveIndex(
                contentId,
                hotContentIdList,
                type
            ).apply {
                val item = hotContentData.contentList[this]
                val data = item.item as FanLogData
                Dlog.e("data: $data")
                startActivity(Intent(this@TopicPollDetailActivity, FanLogContainActivity::class.java).apply {
                    data.unitId = unitId
                    putExtra(
                        "data",
                        bundleOf(
                            "data" to data,
                            "isHot" to isHot,
                            "where" to "recommendedContent"
                        )
                    )
                    putExtra("startDestination", R.id.fanlog_detail)
                })
                setFirebaseAnalyticsByRecommendedContentPressed(
                    700,
                    -1,
                    -1,
                    data.id,
                    contentIndex = this,
                    contentsCount = hotContentData.contentList.size,
                    where = "topicDetail",
                    whereContentId = topicId,
                    unitId = unitId
                )
            }
            "collection" -> getArchiveIndex(
                contentId,
                hotContentIdList,
                type
            ).apply {
                val item = hotContentData.contentList[this]
                val collection = item.item as CollectionsData
                Dlog.e("data: $collection")
                startActivity(Intent(this@TopicPollDetailActivity, CollectionDetailActivity::class.java).apply {
                    collection.unitId = unitId
                    putExtra("data", collection)
                    putExtra("isHot", isHot)
                    putExtra("where", "recommendedContent")
                })
                setFirebaseAnalyticsByRecommendedContentPressed(
                    100,
                    -1,
                    -1,
                    collection.collectionId,
                    contentIndex = this,
                    contentsCount = hotContentData.contentList.size,
                    where = "topicDetail",
                    whereContentId = topicId,
                    unitId = unitId
                )
                setFirebaseAnalyticsByShowCollectionDetail(
                    artistNameAndIdData.artistId,
                    artistNameAndIdData.artistName,
                    collection.collectionId,
                    "recommendedContent",
                    unitId
                )
            }
            "radar" -> getArchiveIndex(
                contentId,
                hotContentIdList,
                type
            ).apply {
                val item = hotContentData.contentList[this]
                val radar = item.item as RadarsData
                Dlog.e("data: $radar")
                startActivity(Intent(this@TopicPollDetailActivity, RadarDetailActivity::class.java).apply {
                    radar.unitId = unitId
                    putExtra("data", radar)
                    putExtra("isHot", isHot)
                    putExtra("where", "recommendedContent")
                })
                setFirebaseAnalyticsByRecommendedContentPressed(
                    300,
                    -1,
                    radar.source,
                    radar.contentId,
                    contentIndex = this,
                    contentsCount = hotContentData.contentList.size,
                    where = "topicDetail",
                    whereContentId = topicId,
                    unitId = unitId
                )
                setFirebaseAnalyticsByShowRadarDetail(
                    artistNameAndIdData.artistId,
                    artistNameAndIdData.artistName,
                    radar.source,
                    radar.contentId,
                    "recommendedContent",
                    unitId
                )
            }
            else -> Unit
        }
    }

    override fun induceConfirmClick() {
        startActivity(Intent(this, InviteActivity::class.java))
    }


    /**
     * When the user ticks the check, the block dialog's start time is stored under this user's
     * key. Later restriction checks with the same start time show a toast instead of the dialog.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            Hawk.put("blockStartTime" + profile.userId, startTime)
        }
    }

    /**
     * The deepLinkUri argument is not used. The link back to this topic is rebuilt from unitId and
     * topicId.
     */
    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(this, LoginOtherActivity::class.java)
        intent.putExtra("unitId", unitId)
        intent.putExtra(
            "deepLinkUri",
            "${getString(R.string.str_app_scheme)}://home/topic?unitId=${unitId}&id=${data.topicId}"
        )
        startActivity(intent)
    }

    override fun followClick() {
        val intent = Intent(this, RegitActivity::class.java)
        intent.putExtra("type", "6")
        intent.putExtra("unitId", unitId)
        intent.putExtra(
            "deepLinkUri",
            "${getString(R.string.str_app_scheme)}://home/topic?unitId=${unitId}&id=${data.topicId}"
        )
        startActivity(intent)
    }

    /**
     * Reloads the topic and the comment digest, batching the reply fetches like the first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailRefreshEvent(event: TopicDetailRefreshEvent) {
        Dlog.e("event: $event")
        presenter.topic(unitId, topicId)
        isCommentMoreApiCall = true
        presenter.comments(unitId, topicId, "popularity")
    }

    /**
     * Only events for a topic with this topicId change the comment count and its plural label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        event.run {
            if (type == "topic" && contentId == topicId) {
                data.commentCount = commentCount
                binding.tvCommentCount.text = getNumberComma(data.commentCount.toLong())
                binding.tvTotal.text = resources.getQuantityString(
                    R.plurals.str_comment_reply_total,
                    data.commentCount,
                    data.commentCount
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailMarkEvent(event: TopicDetailMarkEvent) {
        event.run {
            // Applies a pin state coming from any screen, including this one, when both the
            // subtype and the topic id match.
            if (this@TopicPollDetailActivity.dataType == dataType && contentId == topicId) {
                data.myPinState = myPinState
                binding.ivMark.isSelected = data.myPinState == 1
                binding.ivMark.visibility = if (data.myPinState == 1) View.VISIBLE else View.INVISIBLE
                binding.lavMark.visibility =
                    if (data.myPinState == 1) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        event.run {
            // Blocking this topic's author in the same unit closes the screen at once.
            if (unitId == this@TopicPollDetailActivity.unitId && data.author?.userId == userId) {
                finish()
                return
            }
        }
        try {
            event.run {
                if (unitId == this@TopicPollDetailActivity.unitId && userId.length > 0) {
                    // Comments and replies by the blocked user are flagged, not removed. Only rows
                    // that changed are redrawn.
                    for (commentIndex in commentList.size - 1 downTo 0) {
                        val commentItem = commentList[commentIndex]
                        var isUpdate = false
                        val commentUserId = commentItem.author?.userId.orEmpty()
                        if (userId == commentUserId) {
                            isUpdate = true
                            commentItem.author?.isBlocked = true
                        }
                        for (replyIndex in commentItem.commentIdList.size - 1 downTo 0) {
                            val replyItem = commentItem.commentList[replyIndex]
                            val replyUserId = replyItem.author?.userId.orEmpty()
                            if (userId == replyUserId) {
                                isUpdate = true
                                replyItem.author?.isBlocked = true
                            }
                        }
                        if (isUpdate) {
                            commentAdapter.notifyItemChanged(commentIndex)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.setFirebaseCrashLogRecord()
        }
        // Recommended items by the blocked user are removed from both parallel lists. Walking
        // backwards means removeAt never shifts an index the loop still has to visit. This removal
        // does not compare unitId.
        for (hotContentIndex in hotContentData.contentList.size - 1 downTo 0) {
            val hotContentItem = hotContentData.contentList[hotContentIndex]
            when (hotContentItem.type) {
                // collection
                100 -> {
                    val cItem = hotContentItem.item as CollectionsData
                    if (cItem.author?.userId == event.userId) {
                        hotContentData.contentList.removeAt(hotContentIndex)
                        hotContentIdList.removeAt(hotContentIndex)
                        hotContentAdapter.notifyItemRemoved(hotContentIndex)
                    }
                }
                // fan log
                700 -> {
                    val fItem = hotContentItem.item as FanLogData
                    if (fItem.author?.userId == event.userId) {
                        hotContentData.contentList.removeAt(hotContentIndex)
                        hotContentIdList.removeAt(hotContentIndex)
                        hotContentAdapter.notifyItemRemoved(hotContentIndex)
                    }
                }
                // topic: A or B (10), poll (20), talk (21)
                200 -> {
                    val tItem = hotContentItem.item as TopicsData
                    val userId = when (tItem.type) {
                        10 -> {
                            (tItem.item as TopicAOrB).author?.userId.orEmpty()
                        }
                        20 -> {
                            (tItem.item as TopicPoll).author?.userId.orEmpty()
                        }
                        21 -> {
                            (tItem.item as TopicTalk).author?.userId.orEmpty()
                        }
                        else -> ""
                    }
                    if (userId == event.userId) {
                        hotContentData.contentList.removeAt(hotContentIndex)
                        hotContentIdList.removeAt(hotContentIndex)
                        hotContentAdapter.notifyItemRemoved(hotContentIndex)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportComment(event: ReportCommentEvent) {
        Dlog.e("event: $event")
        try {
            // Only the first comment or reply with the reported id is flagged, and the search
            // stops there.
            if (event.run { type == "topic" && contentId == topicId }) {
                for (commentIndex in commentList.size - 1 downTo 0) {
                    val commentItem = commentList[commentIndex]
                    var isUpdate = false
                    if (event.commentId == commentItem.commentId) {
                        isUpdate = true
                        commentItem.isReport = true
                    }
                    for (replyIndex in commentItem.commentIdList.size - 1 downTo 0) {
                        val replyItem = commentItem.commentList[replyIndex]
                        if (event.commentId == replyItem.commentId) {
                            isUpdate = true
                            replyItem.isReport = true
                            break
                        }
                    }
                    if (isUpdate) {
                        commentAdapter.notifyItemChanged(commentIndex)
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.setFirebaseCrashLogRecord()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarRemoveEvent(event: RadarRemoveEvent) {
        Dlog.e("data: ${event}")

        val contentId = event.contentId
        // A removed radar leaves both parallel lists at the same index, and the grid animates only
        // that removal.
        val contentIndex = getArchiveIndex(contentId, hotContentIdList, "radar")
        if (contentIndex != -1) {
            hotContentData.contentList.removeAt(contentIndex)
            hotContentIdList.removeAt(contentIndex)
            hotContentAdapter.notifyItemRemoved(contentIndex)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRemoveEvent(event: TopicRemoveEvent) {
        Dlog.e("data: $event")
        // Deleting this topic closes the screen. In the same unit, a recommended entry for it is
        // also removed.
        if (event.topicId == topicId) {
            finish()
        }
        if (unitId == event.unitId) {
            val i = getArchiveIndex(event.topicId, hotContentIdList, "topic")
            if (i != -1) {
                hotContentData.contentList.removeAt(i)
                hotContentIdList.removeAt(i)
                hotContentAdapter.notifyItemRemoved(i)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRemoveEvent(event: CollectionRemoveEvent) {
        Dlog.e("data: ${event.contentId}")
        // Collection removals apply only within the same unit.
        if (unitId == event.unitId) {
            val i = getArchiveIndex(event.contentId, hotContentIdList, "collection")
            if (i != -1) {
                hotContentData.contentList.removeAt(i)
                hotContentIdList.removeAt(i)
                hotContentAdapter.notifyItemRemoved(i)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: ${event.fanLogId}")
        // Fan log removals also apply only within the same unit.
        if (unitId == event.unitId) {
            val i = getArchiveIndex(event.fanLogId, hotContentIdList, "fanLog")
            if (i != -1) {
                hotContentData.contentList.removeAt(i)
                hotContentIdList.removeAt(i)
                hotContentAdapter.notifyItemRemoved(i)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        // Only the follow flag of this topic's author is updated. Nothing on screen is redrawn.
        if (unitId == event.unitId) {
            if (event.userId == data.author?.userId) {
                data.author?.isUserFollowing = event.isUserFollowing
            }
        }

    }

    /**
     * The empty callbacks below exist for the implemented interfaces. A call to any of them
     * changes nothing on this screen.
     */
    override fun resultAnimationDone() {
    }

    override fun rootClick() {
    }

    override fun optionItemClick(id: Int) {
    }

    override fun coverClick(contentId: Long) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    override fun hotContentItemMoreClick(position: Int) {
    }

    override fun deleteHighlight(id: Long) {
    }

    override fun hotContentItemTranslateClick(position: Int) {
    }

    override fun optionItemClick(position: Int, isSelected: Boolean, isResult: Boolean, callBack: () -> Unit) {
    }

    override fun commentItemMoreClick() {
    }

    override fun commentChildrenLikeNext(data: CommentLikeData?, commentId: Long, parentId: Long) {
    }

    override fun commentLikeNext(data: CommentLikeData, commentId: Long) {
    }

    override fun contentViewNext(data: ContentViewData, topicId: Long) {
    }
}
